/*
 * Runs DirectIGPActivity under Robolectric and drives its WebView client by hand, saving PNGs and
 * printing what each step led to. The order matters: the page is built and saved, and
 * onPageFinished is fed the resolved URL. Then an outside link and a buy link go to
 * shouldOverrideUrlLoading, and last the exit view is tapped.
 */
package com.solsatra.android.HEP.GloftA6HP.DirectIGP;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solsatra.android.HEP.GloftA6HP.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Opens the "more games" page as the game does, then does the page's part (there is no IGP server
 * here): a link to another game, a buy link. Not a test: run it with the README's command;
 * -Dlanguage=N picks the page's language.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class StartDirectIGPActivity
{
    @Test
    public void start() throws Exception
    {
        Screens.printLog();
        // a device has an Android id; Robolectric's has none until it is set
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5f3c9a2e7d1b4c60");
        // The system property language goes in as the intent's language extra, and it is 0 when
        // unset.
        Intent intent = new Intent().putExtra("language", Integer.getInteger("language", 0));
        DirectIGPActivity page = Robolectric.buildActivity(DirectIGPActivity.class, intent).setup().get();
        // The content frame's first child is the page's root; its second child must be the WebView
        // and its third the exit view, so changing the layout's child order breaks the cast and
        // both lookups.
        ViewGroup root = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        WebView web = (WebView) root.getChildAt(1);
        System.out.println("page URL: " + shadowOf(web).getLastLoadedUrl());
        Screens.save(page, "igp-1-page");

        WebViewClient client = shadowOf(web).getWebViewClient();
        // Robolectric's WebView loads nothing, so the finished-page callback is called by hand
        // before any link is tried.
        client.onPageFinished(web, DirectIGPActivity.resolvedUrl);
        client.shouldOverrideUrlLoading(web, "http://games.example/another-game");
        System.out.println("link opened outside: " + shadowOf(page).getNextStartedActivity());

        client.shouldOverrideUrlLoading(web, "buy:platform_id:1102|product_id:42");
        // Waits up to 5000 ms for a dialog other than the processing one, so the saved PNG shows
        // the buy result.
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != DirectIGPActivity.processingDialog, 5000);
        ShadowDialog.getLatestDialog().getWindow().getDecorView().measure(0, 0);
        Screens.save(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "igp-2-buy-result");
        ShadowDialog.getLatestDialog().dismiss();

        android.view.View exit = root.getChildAt(2);
        long now = SystemClock.uptimeMillis();
        // A DOWN and an UP at (5, 5) with the same timestamp make a tap on the exit view.
        exit.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        exit.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        System.out.println("exit button pressed; page finishing: " + page.isFinishing());
    }
}
