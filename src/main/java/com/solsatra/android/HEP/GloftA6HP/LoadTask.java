package com.solsatra.android.HEP.GloftA6HP;

import android.content.Intent;
import android.os.AsyncTask;

import com.daldetra.DataInstallActivity;

/**
 * Holds the splash for a moment off the main thread, then moves on to the data install. A
 * cancelled task starts nothing.
 */
final class LoadTask extends AsyncTask<Void, Void, Void>
{
    static final long SPLASH_MS = 1500;

    private final LogoScreen screen;

    LoadTask(LogoScreen screen)
    {
        this.screen = screen;
    }

    @Override
    protected Void doInBackground(Void... params)
    {
        try
        {
            Thread.sleep(SPLASH_MS);
        }
        catch (InterruptedException e)
        {
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result)
    {
        LogoScreen.splashDone = true;
        screen.startActivity(new Intent(screen, DataInstallActivity.class));
        screen.finish();
    }
}
