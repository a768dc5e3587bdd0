/*
 * Starts BillingServer on the profile file, points config_Android.serverUrl at it and sets the SIM
 * values, then walks AndroidBilling screen by screen. Each press clicks one button and waits for a
 * view that only the next screen has, then saves a PNG, or stops with an AssertionError. A second
 * AndroidBilling instance walks the unlock-code path. Stopping the server before the last press
 * leads to the no-connection screen.
 */
package com.solsatra.android.HEP.GloftA6HP.billing;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import com.solsatra.android.HEP.GloftA6HP.R;
import com.solsatra.android.HEP.GloftA6HP.Screens;
import com.solsatra.glf.config_Android;

import billingserver.BillingServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Opens the full-version purchase screens with the billing server stand-in on loopback and walks
 * them by pressing their buttons as a player would. Not a test: run it with the README's command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class StartAndroidBilling
{
    /**
     * Reassigned when the second purchase screen is built, so press and type always act on the
     * current one.
     */
    private AndroidBilling billing;

    /**
     * next is a view id found only on the expected screen; waiting up to 10000 ms lets an answer
     * posted to the UI thread reach the screen first.
     */
    private void press(int button, int next, String screen) throws Exception
    {
        billing.findViewById(button).performClick();
        Screens.waitFor(() -> billing.findViewById(next) != null, 10000);
        if (billing.findViewById(next) == null)
            throw new AssertionError("the screen " + screen + " did not show");
        System.out.println("pressed " + billing.getResources().getResourceEntryName(button) + " -> " + screen);
        Screens.save(billing, "billing-" + screen);
    }

    /**
     * Sets the text directly, with no key events.
     */
    private void type(int field, String text)
    {
        ((EditText) billing.findViewById(field)).setText(text);
    }

    @Test
    public void start() throws Exception
    {
        Screens.printLog();
        BillingServer server = new BillingServer(new File("res/raw/hdprofiles.xml"));
        // Set before the purchase screen is built, so the screen starts with it in place.
        config_Android.serverUrl = server.url();
        // the SIM of a US T-Mobile phone: the profile file's HTTP entry
        TelephonyManager phone = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setSimCountryIso("us");
        shadowOf(phone).setSimOperator("310260");
        shadowOf(phone).setSimOperatorName("T-Mobile");

        billing = Robolectric.buildActivity(AndroidBilling.class).setup().get();
        Screens.save(billing, "billing-1-question");
        press(R.id.bt_ly_get_full_version_question_get_now, R.id.bt_ly_transaction_failed_retry, "2-transaction-failed");
        press(R.id.bt_ly_transaction_failed_ccard, R.id.bt_ly_create_new_account_buy_now, "3-create-account");
        // This address has no @, so it does not match DataValidator's e-mail pattern, and the
        // wrong-data screen is expected next.
        type(R.id.ab_email, "player.example.com");
        press(R.id.bt_ly_create_new_account_buy_now, R.id.bt_ly_create_new_account_wrong_data_buy_now, "4-wrong-data");
        type(R.id.ab_email, "player@example.com");
        type(R.id.ab_password, "secret");
        // These values pass DataValidator's card checks: 16 digits lie within 12 to 19, 12/29
        // matches month 12 and two year digits, and 123 is three digits; the walk still expects
        // the card-failure screen.
        type(R.id.ab_card_number, "4111111111111111");
        type(R.id.ab_card_expiry, "12/29");
        type(R.id.ab_card_cvv, "123");
        press(R.id.bt_ly_create_new_account_wrong_data_buy_now, R.id.bt_ly_cc_transaction_failed_yes, "5-card-transaction-failed");
        press(R.id.bt_ly_cc_transaction_failed_no, R.id.bt_ly_create_new_account_login, "6-create-account");
        press(R.id.bt_ly_create_new_account_login, R.id.bt_ly_login_forgot_password, "7-login");
        press(R.id.bt_ly_login_tcs, R.id.bt_ly_tcs_back, "8-terms");
        press(R.id.bt_ly_tcs_back, R.id.bt_ly_login_forgot_password, "9-login");
        type(R.id.ab_email, "player@example.com");
        press(R.id.bt_ly_login_forgot_password, R.id.bt_ly_forgot_password_ok, "10-forgot-password");
        press(R.id.bt_ly_forgot_password_ok, R.id.bt_ly_login_buy_now, "11-login");
        // No press here, because the exit has no next view to wait for, so only isFinishing is
        // printed.
        billing.findViewById(R.id.bt_ly_login_exit).performClick();
        System.out.println("purchase screen finishing: " + billing.isFinishing());

        billing = Robolectric.buildActivity(AndroidBilling.class).setup().get();
        press(R.id.bt_ly_get_full_version_question_ticketcode, R.id.bt_ly_enter_unlock_code_get_it_now, "13-enter-unlock-code");
        type(R.id.ab_unlock_code, "A6-1234");
        press(R.id.bt_ly_enter_unlock_code_get_it_now, R.id.bt_ly_enter_unlock_code_failed_retry, "14-unlock-code-failed");
        press(R.id.bt_ly_enter_unlock_code_failed_retry, R.id.bt_ly_get_full_version_question_get_now, "15-question");
        // With the server stopped, the next request cannot connect, and the no-data-connection
        // screen is expected.
        server.stop();
        press(R.id.bt_ly_get_full_version_question_get_now, R.id.bt_ly_no_data_connection_detected_retry, "16-no-data-connection");
    }
}
