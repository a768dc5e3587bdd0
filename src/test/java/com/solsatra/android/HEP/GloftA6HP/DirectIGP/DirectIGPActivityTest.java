/*
 * Tests the in-game promotion page: the address it loads for a language, how its exit button and
 * back key close it, and which links leave the web view for an outside viewer. It also covers the
 * installed-app query the page's script can call, and the buy flow with its processing, result and
 * retry dialogs. Each test opens the activity through open, which finds the background, web view
 * and exit views by their child positions. The test then acts on the shadow web view or on the
 * activity's static dialogs and fields.
 */
package com.solsatra.android.HEP.GloftA6HP.DirectIGP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solsatra.android.HEP.GloftA6HP.R;
import com.solsatra.android.HEP.GloftA6HP.Screens;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DirectIGPActivityTest
{
    private DirectIGPActivity page;
    private ViewGroup root;
    private WebView web;

    @Before
    public void setUp()
    {
        // A fixed device id makes the udid parameter of the loaded address predictable.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
    }

    /**
     * The language extra picks the page's language. Children 0, 1 and 2 of the root are the
     * background image, the web view and the exit button, and 100 ms of idling lets work posted
     * during setup run before the checks.
     */
    private void open(int language)
    {
        page = Robolectric.buildActivity(DirectIGPActivity.class, new Intent().putExtra("language", language)).setup().get();
        root = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        web = (WebView) root.getChildAt(1);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /**
     * Sends one single-pointer event, with equal down and event times, straight to the view's
     * dispatch.
     */
    private static void touch(View view, int action, float x, float y)
    {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void thePageOpensInTheAskedLanguageAndClosesByExitOrBack()
    {
        // Language 1 selects FR, both in the lg parameter and in the background drawable.
        open(1);
        // The address carries the device id from setUp, the maker and model joined by an
        // underscore, and the release version, all read from Build at run time.
        assertEquals("https://ads.publisher.example/redir/freemium/hddirectigp.php?from=G257&country=US&lg=FR&udid=a1b2c3&ver=0.0.3"
                + "&d=" + Build.MANUFACTURER + "_" + Build.MODEL + "&f=" + Build.VERSION.RELEASE + "&game_ver=0.0.3",
                shadowOf(web).getLastLoadedUrl());
        assertEquals(R.drawable.digpwindow_fr, shadowOf(root.getChildAt(0).getBackground()).getCreatedFromResId());
        View exit = root.getChildAt(2);
        touch(exit, MotionEvent.ACTION_DOWN, 2, 2);
        // A release 50 pixels left of the button counts as leaving it, so the page stays open; a
        // release inside closes it.
        touch(exit, MotionEvent.ACTION_UP, -50, 2);
        assertFalse(page.isFinishing());
        touch(exit, MotionEvent.ACTION_DOWN, 2, 2);
        touch(exit, MotionEvent.ACTION_UP, 2, 2);
        assertTrue(page.isFinishing());

        // Language 12 gets EN in the address.
        open(12);
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("&lg=EN&"));
        // the page has moved on to a second page
        shadowOf(web).pushEntryToHistory(DirectIGPActivity.resolvedUrl);
        // With two history entries, back first steps the web view back; only on the first page
        // does back close the activity.
        shadowOf(web).pushEntryToHistory("https://ads.publisher.example/second-page");
        page.onBackPressed();
        assertFalse(page.isFinishing());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void otherGamesOpenOutsideAndThePageLearnsWhichAreInstalled()
    {
        open(0);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // The page's own resolved address and other pages on the same secure site stay in the web
        // view and start nothing.
        assertFalse(client.shouldOverrideUrlLoading(web, DirectIGPActivity.resolvedUrl));
        assertFalse(client.shouldOverrideUrlLoading(web, "https://ads.publisher.example/digp/second-page.html"));
        assertNull(shadowOf(page).getNextStartedActivity());
        // the same site without encryption is not the page's own
        assertTrue(client.shouldOverrideUrlLoading(web, "http://ads.publisher.example/digp/second-page.html"));
        // Every overridden link is handed on in an ACTION_VIEW intent carrying the same address.
        assertEquals("http://ads.publisher.example/digp/second-page.html", shadowOf(page).getNextStartedActivity().getDataString());
        assertTrue(client.shouldOverrideUrlLoading(web, "http://games.example/another"));
        Intent view = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://games.example/another", view.getDataString());

        // Only the test app's own package is installed under Robolectric, so of the two names only
        // it comes back; text that is not a JSON array yields an empty array.
        IGPInterface js = new IGPInterface(page);
        assertEquals("[\"com.solsatra.android.HEP.GloftA6HP\"]",
                js.getInstalledApps("[\"com.solsatra.android.HEP.GloftA6HP\", \"com.example.absent\"]"));
        assertEquals("[]", js.getInstalledApps("not a list"));
    }

    @Test
    public void aBuyLinkIsStoredAndTheUnpaidAnswerSaysThePurchaseFailed() throws Exception
    {
        open(1);
        // an empty buy link gets no result; the next buy's result closes the one processing dialog
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "buy:");
        ProgressDialog first = DirectIGPActivity.processingDialog;
        // The %7C in the link is decoded to a pipe before the item is stored under
        // itemBuyInformation.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "buy:platform_id:1102%7Cproduct_id:42");
        assertEquals("platform_id:1102|product_id:42",
                page.getSharedPreferences(DirectIGPActivity.PREFS_NAME, 0).getString("itemBuyInformation", ""));
        // The buy reaches the engine as the fourth A6Engine log message, quoting the decoded item.
        assertEquals("buyItem(\"platform_id:1102|product_id:42\")", ShadowLog.getLogsForTag("A6Engine").get(3).msg);
        // Waits until a dialog other than the processing one is the latest, which is the buy
        // result.
        Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != DirectIGPActivity.processingDialog, 5000);
        AlertDialog result = ShadowAlertDialog.getLatestAlertDialog();
        // Both processing dialogs, the one from the empty link and the one from this buy, must be
        // closed by the single result.
        assertFalse(first.isShowing());
        assertFalse(DirectIGPActivity.processingDialog.isShowing());
        assertEquals(page.getString(R.string.DIGP_BUY_FAIL_FR), shadowOf(result).getMessage().toString());
        // Accepting the failure message opens nothing.
        result.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void aPaidResultWhoseDownloadLinkFailsIsRetriedAndReportsTheError() throws Exception
    {
        open(0);
        // Stores a bought item as if a buy link had already been followed, so the result has an
        // item to deliver.
        page.getSharedPreferences(DirectIGPActivity.PREFS_NAME, 0).edit().putString("itemBuyInformation", "platform_id:1102|product_id:42").commit();
        // Called by reflection with 0, which this test treats as a paid result; it must show the
        // loading dialog at once.
        ReflectionHelpers.callStaticMethod(DirectIGPActivity.class, "showBuyResult", ReflectionHelpers.ClassParameter.from(int.class, 0));
        assertTrue(DirectIGPActivity.loadingDialog.isShowing());
        Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != DirectIGPActivity.loadingDialog, 10000);
        assertEquals(page.getString(R.string.DIGP_BUY_OK_EN), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The failed download link leaves downloadFailed set to yes in the same preferences.
        assertEquals("yes", page.getSharedPreferences(DirectIGPActivity.PREFS_NAME, 0).getString("downloadFailed", ""));

        // The retry fails again and reports the error text, and no other activity is started.
        DirectIGPActivity.RetryDownload();
        ShadowLooper.idleMainLooper();
        assertEquals("Error: Cannot download", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
