/*
 * Robolectric tests that drive AndroidBilling's purchase screens against the local BillingServer.
 * Each test picks a SIM with sim() before open(), then moves through the screens with press(),
 * which waits for each next screen. The server declines every purchase, card and unlock request
 * until answerPaid(true) is called, so most paths end on a failure screen. The tests check which
 * screen follows, what the last request's query carried (through assertSent) and the stored
 * license state. The first two tests instead call Device.getServerInfo directly to check how the
 * SIM and the server's list pick an entry.
 */
package com.solsatra.android.HEP.GloftA6HP.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.solsatra.android.HEP.GloftA6HP.GLUtils.Device;
import com.solsatra.android.HEP.GloftA6HP.R;
import com.solsatra.android.HEP.GloftA6HP.Screens;
import com.solsatra.glf.config_Android;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AndroidBillingTest extends BillingTestSupport
{
    @Test
    public void theProfileIsChosenBySimThenByTheServersListAndByMethod()
    {
        // An empty SIM leaves the choice to the server's list, so before requestProfiles the info
        // has no selection, a null name and code -1.
        sim("", "", "");
        ServerInfo none = Device.getServerInfo();
        assertFalse(none.hasSelection());
        assertNull(none.getName());
        assertEquals(-1, none.getCode());

        // requestProfiles asks the running server for the list and selects its HTTP entry first.
        // selectByType then switches to the SMS entry, and it gives false for a type the list
        // lacks.
        assertTrue(none.requestProfiles());
        assertEquals("Full version", none.getName());   // the list's connection type: HTTP
        assertTrue(none.selectByType("SMS"));
        assertEquals("7788", none.getName());
        assertEquals("102", none.getCodeString());
        assertFalse(none.selectByType("NFC"));

        // With the server stopped, the same request on the same info returns false.
        server.stop();
        assertFalse(none.requestProfiles());
    }

    @Test
    public void theSimPicksItsEntryOfTheProfileFile()
    {
        // The French SIM has an entry of its own, so getServerInfo gives it without any
        // requestProfiles call. SmsUnlockTest expects these same values (entry 2, profile 4712,
        // A6HP) in the SMS it sends.
        sim("fr", "20801", "Orange F");
        ServerInfo info = Device.getServerInfo();
        assertEquals("2", info.getId());
        assertEquals("SMS", info.getType());
        assertEquals("A6HP", info.getParamA());
        assertEquals("4712", info.getProfileCode());
        assertEquals(3, info.getMaxCount());
    }

    @Test
    public void buyingIsDeclinedRetriedAndLeftAndTheTermsGoBack() throws Exception
    {
        // The server declines the US SIM's purchase while answerPaid is false, so get-now leads to
        // the failed screen. Retry must build a new failed screen, because press waits for a
        // different view instance.
        sim("us", "310260", "T-Mobile");
        open();
        press(R.id.bt_ly_get_full_version_question_tcs, R.id.bt_ly_tcs_back);
        press(R.id.bt_ly_tcs_back, R.id.bt_ly_get_full_version_question_get_now);
        press(R.id.bt_ly_get_full_version_question_get_now, R.id.bt_ly_transaction_failed_retry);
        press(R.id.bt_ly_transaction_failed_retry, R.id.bt_ly_transaction_failed_exit);
        // Exit is clicked directly, since it leaves no next screen to wait for; the activity must
        // be finishing with no license stored.
        billing.findViewById(R.id.bt_ly_transaction_failed_exit).performClick();
        assertTrue(billing.isFinishing());
        assertEquals(0, licenseState());
    }

    @Test
    public void withNoServerTheNoConnectionScreenShowsAndRetryAsksAgain() throws Exception
    {
        // The server is stopped only after open, so the screen opens normally and only the
        // purchase finds no connection. The second retry must produce a fresh no-connection
        // screen, which shows that retry asked again instead of leaving the old screen in place.
        open();
        server.stop();
        press(R.id.bt_ly_get_full_version_question_get_now, R.id.bt_ly_no_data_connection_detected_retry);
        press(R.id.bt_ly_no_data_connection_detected_retry, R.id.bt_ly_no_data_connection_detected_retry);
    }

    private void assertSent(String values)
    {
        // The query itself is the failure message, so a failing check shows what was sent. Callers
        // wrap values in '&' on both sides, so that '&entry=5&' does not match a query holding
        // entry=51.
        assertTrue(server.lastQuery(), server.lastQuery().contains(values));
    }

    /** Subscribes, and the payment finds no server. */
    private void subscribeWithNoConnection() throws Exception
    {
        press(R.id.bt_ly_get_full_version_question_mrc_suscribe, R.id.bt_ly_get_full_version_mrc_confirmation_pay);
        // Port 1 on loopback, where the test relies on nothing listening, makes the payment fail
        // to connect. BillingServer keeps running, so a caller that needs it again must set
        // serverUrl back to server.url().
        config_Android.serverUrl = "http://127.0.0.1:1";
        press(R.id.bt_ly_get_full_version_mrc_confirmation_pay, R.id.bt_ly_no_data_connection_detected_retry);
    }

    @Test
    public void theSubscriptionIsConfirmedThenPaidAndItsFailureOffersTheFullVersion() throws Exception
    {
        sim("us", "310260", "T-Mobile");
        open();
        // Subscribing passes through a confirmation screen before pay. The declined MRC payment
        // (profile 4712, entry 5) then offers the full version instead.
        press(R.id.bt_ly_get_full_version_question_mrc_suscribe, R.id.bt_ly_get_full_version_mrc_confirmation_pay);
        press(R.id.bt_ly_get_full_version_mrc_confirmation_pay, R.id.bt_ly_mrc_transaction_failed_full);
        assertSent("&method=MRC&profile=4712&entry=5&");
        // Taking the full version switches the current billing to HTTP and sends a new purchase
        // for entry 1 of the same profile, which the server also declines.
        press(R.id.bt_ly_mrc_transaction_failed_full, R.id.bt_ly_transaction_failed_retry);
        assertEquals("HTTP", billing.currentBilling.getBillingType());
        assertSent("&method=HTTP&profile=4712&entry=1&");
    }

    @Test
    public void withNoEntryForTheSimThePurchaseGoesWithTheEntryOfTheServersList() throws Exception
    {
        sim("", "", "");
        open();
        // With no SIM entry, the selection comes from the server's list after the screen opens.
        // The test therefore waits up to 5000 ms for it; without the wait, the purchase could
        // start before any entry is chosen.
        Screens.waitFor(() -> Device.getServerInfo().hasSelection(), 5000);
        press(R.id.bt_ly_get_full_version_question_get_now, R.id.bt_ly_transaction_failed_retry);
        assertSent("&method=HTTP&profile=4712&entry=1&");
    }

    @Test
    public void aPurchaseAfterAnUnansweredSubscriptionGoesByTheProfilesMethod() throws Exception
    {
        sim("us", "310260", "T-Mobile");
        open();
        subscribeWithNoConnection();
        // The server is back before retry, which returns to the question screen. The purchase then
        // goes by HTTP with entry 1, not by the MRC method of the failed subscription.
        config_Android.serverUrl = server.url();
        press(R.id.bt_ly_no_data_connection_detected_retry, R.id.bt_ly_get_full_version_question_get_now);
        press(R.id.bt_ly_get_full_version_question_get_now, R.id.bt_ly_transaction_failed_retry);
        assertSent("&method=HTTP&profile=4712&entry=1&");
    }

    /**
     * Fills the account and card form. Callers vary only the email and the expiry to hit each
     * check; password, card number and CVV stay fixed.
     */
    private void account(String email, String expiry)
    {
        type(R.id.ab_email, email);
        type(R.id.ab_password, "secret");
        type(R.id.ab_card_number, "4111111111111111");
        type(R.id.ab_card_expiry, expiry);
        type(R.id.ab_card_cvv, "123");
    }

    @Test
    public void cardFormsRefuseWrongDataAndSendGoodDataThatIsDeclined() throws Exception
    {
        open();
        // setState(12) jumps straight to the screen holding the new-account form, without pressing
        // through the menus.
        billing.setState(12);
        account("player.example.com", "12/29");
        // An email without '@' is refused before the server's decline is reached, so a plain click
        // suffices and the wrong-data screen appears.
        billing.findViewById(R.id.bt_ly_create_new_account_buy_now).performClick();
        assertTrue(billing.findViewById(R.id.bt_ly_create_new_account_wrong_data_buy_now) != null);

        // Month 13 is refused the same way, while 12/29 with a proper email passes on to the
        // server.
        account("player@example.com", "13/29");
        billing.findViewById(R.id.bt_ly_create_new_account_wrong_data_buy_now).performClick();
        assertTrue(billing.findViewById(R.id.bt_ly_create_new_account_wrong_data_buy_now) != null);

        account("player@example.com", "12/29");
        // Valid data reaches the server, which declines the card, so the card failure screen
        // appears and retryState records 7 for this form.
        press(R.id.bt_ly_create_new_account_wrong_data_buy_now, R.id.bt_ly_cc_transaction_failed_yes);
        assertEquals(7, billing.retryState);
        press(R.id.bt_ly_cc_transaction_failed_yes, R.id.bt_ly_cc_transaction_failed_no);
        // Answering no returns to the account screen, from which the login form is opened.
        press(R.id.bt_ly_cc_transaction_failed_no, R.id.bt_ly_create_new_account_pay_wo_account);

        press(R.id.bt_ly_create_new_account_login, R.id.bt_ly_login_buy_now);
        // An email with no dotted domain, with no password typed on this screen, is refused before
        // any decline from the server.
        type(R.id.ab_email, "player@example");
        billing.findViewById(R.id.bt_ly_login_buy_now).performClick();
        assertTrue(billing.findViewById(R.id.bt_ly_login_wrong_email_password_buy_now) != null);
        type(R.id.ab_email, "player@example.com");
        type(R.id.ab_password, "secret");
        // With good data the login purchase is declined too, leaving retryState 31, so the two
        // forms record different retry states.
        press(R.id.bt_ly_login_wrong_email_password_buy_now, R.id.bt_ly_cc_transaction_failed_yes);
        assertEquals(31, billing.retryState);
        assertEquals(0, licenseState());
    }

    @Test
    public void forgotPasswordSendsTheEmailAndReturnsToLogin() throws Exception
    {
        open();
        // State 8 shows the login screen, whose forgot-password button is pressed next; the server
        // answers OK to every password and connection request.
        billing.setState(8);
        type(R.id.ab_email, "player@example.com");
        press(R.id.bt_ly_login_forgot_password, R.id.bt_ly_forgot_password_ok);
        press(R.id.bt_ly_forgot_password_ok, R.id.bt_ly_login_buy_now);
    }

    @Test
    public void anUnlockCodeFailsUnlessTheServerTakesIt() throws Exception
    {
        open();
        press(R.id.bt_ly_get_full_version_question_ticketcode, R.id.bt_ly_enter_unlock_code_get_it_now);
        type(R.id.ab_unlock_code, "A6-1234");
        // While unpaid, the server answers INVALID, so the failed screen shows and nothing is
        // stored.
        press(R.id.bt_ly_enter_unlock_code_get_it_now, R.id.bt_ly_enter_unlock_code_failed_retry);
        assertEquals(0, licenseState());
        assertFalse(LicenseState.licenseValid);

        // From here on the server answers VALID. Retry leads back to the question screen, so the
        // code has to be entered again.
        server.answerPaid(true);
        press(R.id.bt_ly_enter_unlock_code_failed_retry, R.id.bt_ly_get_full_version_question_ticketcode);
        press(R.id.bt_ly_get_full_version_question_ticketcode, R.id.bt_ly_enter_unlock_code_get_it_now);
        type(R.id.ab_unlock_code, "A6-1234");
        // A valid code stores license state 1 and sets the static licenseValid, which startServer
        // resets before each test.
        press(R.id.bt_ly_enter_unlock_code_get_it_now, R.id.bt_ly_enter_unlock_code_success_play);
        assertEquals(1, licenseState());
        assertTrue(LicenseState.licenseValid);
    }

    @Test
    public void theWapPageShowsItsErrorAsADialogAndNextAsksTheServer() throws Exception
    {
        sim("de", "26201", "Telekom.de");
        open();
        // The German SIM's entry buys through a WAP page shown in the screen's WebView.
        // Robolectric loads nothing, so the test reads the recorded URL and calls onPageFinished
        // itself.
        press(R.id.bt_ly_get_full_version_question_get_now, R.id.bt_ly_wap_billing_next);
        WebView web = (WebView) billing.findViewById(R.id.webview);
        assertEquals("http://server.example:20000/wap", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        ShadowLooper.idleMainLooper();
        // After the looper runs the posted work, the plain WebView has led to no dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // the page now shows the error text (a WebView here renders nothing, so this one says it does)
        ViewGroup parent = (ViewGroup) web.getParent();
        // This subclass reports one match only when asked for billing.webErrorText, so a search
        // for the error text succeeds.
        WebView erroneous = new WebView(billing)
        {
            @Override
            public int findAll(String find)
            {
                return find.equals(billing.webErrorText) ? 1 : 0;
            }
        };
        // It takes the old view's id and place, so findViewById(R.id.webview) now returns it.
        erroneous.setId(R.id.webview);
        parent.removeView(web);
        parent.addView(erroneous);
        // The client is read from the old view's shadow, since the new view has none set, and is
        // handed the new view.
        shadowOf(web).getWebViewClient().onPageFinished(erroneous, shadowOf(web).getLastLoadedUrl());
        ShadowLooper.idleMainLooper();
        // On the error, the page is hidden and an alert titled Error shows. Next then asks the
        // server, whose decline leads to the failed screen.
        assertEquals(View.INVISIBLE, erroneous.getVisibility());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("Error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        press(R.id.bt_ly_wap_billing_next, R.id.bt_ly_transaction_failed_retry);
    }

    @Test
    public void theWapPageAfterAnUnansweredSubscriptionIsTheSimsOwn() throws Exception
    {
        sim("de", "26201", "Telekom.de");
        open();
        subscribeWithNoConnection();
        // After the failed subscription, retry opens the WAP page at the same URL as a direct
        // purchase, so the SIM's own entry is kept.
        press(R.id.bt_ly_no_data_connection_detected_retry, R.id.bt_ly_wap_billing_next);
        assertEquals("http://server.example:20000/wap", shadowOf((WebView) billing.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
