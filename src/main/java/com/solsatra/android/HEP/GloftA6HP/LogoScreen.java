/*
 * Activity that shows the logo_screen layout while a LoadTask runs, cancelling the task on pause
 * if it is running and starting a fresh one on resume if it was cancelled.
 */
package com.solsatra.android.HEP.GloftA6HP;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;

public class LogoScreen extends Activity {

	public static boolean splashDone;
	private LoadTask loadTask;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.logo_screen);
		loadTask = new LoadTask(this);
		loadTask.execute();
	}

	@Override
	protected void onDestroy() {
		loadTask.cancel(true);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// cancel the splash threadTask when the game is paused
		if (loadTask.getStatus() == AsyncTask.Status.RUNNING)
			loadTask.cancel(true);
		super.onPause();
	}

	@Override
	protected void onResume() {
		// start the splashTask again
		if (loadTask.isCancelled()) {
			// A cancelled AsyncTask cannot be executed again, so a new LoadTask replaces it.
			loadTask = new LoadTask(this);
			loadTask.execute();
		}
		super.onResume();
	}
}
