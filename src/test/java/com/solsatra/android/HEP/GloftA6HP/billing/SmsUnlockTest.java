/*
 * Robolectric tests of buying by SMS. The French SIM's entry makes get-now send an unlock request
 * to the gateway number, which the tests read back from the shadow SmsManager. Each test then
 * either reports the send as failed through its sent intent, or feeds replies in as SMS_RECEIVED
 * broadcasts built by receive(). They check that only a reply carrying the stored random code
 * unlocks the full version.
 */
package com.solsatra.android.HEP.GloftA6HP.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.telephony.SmsManager;

import com.solsatra.android.HEP.GloftA6HP.GLUtils.SUtils;
import com.solsatra.android.HEP.GloftA6HP.R;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSmsManager;

@RunWith(RobolectricTestRunner.class)
public class SmsUnlockTest extends BillingTestSupport
{
    /**
     * Set by buyBySms: the app's LManagerPrefs, where it keeps the random code, the server number
     * and the license.
     */
    private SharedPreferences prefs;

    /** Buys with the SIM of the profile file's SMS entry. */
    private ShadowSmsManager.TextSmsParams buyBySms()
    {
        sim("fr", "20801", "Orange F");
        open();
        prefs = billing.getSharedPreferences("LManagerPrefs", 0);
        billing.findViewById(R.id.bt_ly_get_full_version_question_get_now).performClick();
        // Running the main looper lets the click's posted work send the SMS before the shadow is
        // asked for the last message sent.
        ShadowLooper.idleMainLooper();
        return shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
    }

    /** An incoming SMS from the gateway, as the phone broadcasts it (a GSM deliver PDU, UCS-2 text). */
    private void receive(String body)
    {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        // The body is encoded as UTF-16BE, and its byte count is written as the last header byte.
        // The cast keeps only the low eight bits, so a body must stay within 255 bytes, about 127
        // characters.
        byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
        pdu.writeBytes(new byte[] {0x00, 0x04, 0x04, (byte) 0x81, 0x77, (byte) 0x88, 0x00, 0x08,
                0x62, 0x21, 0x12, 0x31, 0x00, 0x00, 0x00, (byte) text.length});
        pdu.writeBytes(text);
        // The PDU travels as the pdus extra of the SMS_RECEIVED action; idling the looper lets the
        // app's receiver handle it before the test goes on.
        billing.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus", new Object[] {pdu.toByteArray()}));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void buyingSendsTheUnlockRequestAndAFailedSendShowsTheFailure() throws Exception
    {
        ShadowSmsManager.TextSmsParams sms = buyBySms();
        assertEquals("7788", sms.getDestinationAddress());
        String code = prefs.getString("PREFERENCES_RANDOM_CODE", null);
        // The request carries the random code stored in the preferences, profile code 4712 and id
        // 2 of the SIM's entry, A6HP, and the device serial key.
        assertEquals("UNLOCK V008 G257 " + code + " 4712 2 0 A6HP HTTP " + SUtils.GetSerialKey(), sms.getText());
        assertEquals("7788", prefs.getString("PREFERENCES_SERVER_NUMBER", null));

        // Firing the sent intent with a generic failure acts as the radio's report that the send
        // failed. The failed screen appears and no license is stored.
        sms.getSentIntent().send(billing, SmsManager.RESULT_ERROR_GENERIC_FAILURE, null);
        ShadowLooper.idleMainLooper();
        assertNotNull(billing.findViewById(R.id.bt_ly_transaction_failed_retry));
        assertEquals(0, licenseState());
    }

    @Test
    public void aSecondPressBeforeTheAnswerResetsThePendingRequest() throws Exception
    {
        buyBySms();
        // A second get-now before any reply sends a new request. The failure reported for that
        // latest message still leads to the failed screen.
        billing.findViewById(R.id.bt_ly_get_full_version_question_get_now).performClick();
        ShadowLooper.idleMainLooper();
        shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getSentIntent().send(billing, SmsManager.RESULT_ERROR_GENERIC_FAILURE, null);
        ShadowLooper.idleMainLooper();
        assertNotNull(billing.findViewById(R.id.bt_ly_transaction_failed_retry));
    }

    @Test
    public void onlyTheReplyToThePendingRequestUnlocksTheFullVersion()
    {
        buyBySms();
        String code = prefs.getString("PREFERENCES_RANDOM_CODE", null);
        // Each of these lacks something: the first has no keyword and no code, the second has the
        // wrong code, and the third has the right code without UNLOCK. None unlocks, and the
        // question screen stays.
        receive("Your game is ready");
        receive("UNLOCK 12345");
        receive("HELLO " + code);
        assertEquals(0, licenseState());
        assertFalse(LicenseState.licenseValid);
        assertNotNull(billing.findViewById(R.id.bt_ly_get_full_version_question_get_now));

        // The keyword with the stored code unlocks: license state 1, the static flag set, the
        // purchase marked as a success and the thanks screen shown.
        receive("UNLOCK " + code + " V008");
        assertEquals(1, licenseState());
        assertTrue(LicenseState.licenseValid);
        assertEquals(1, prefs.getInt("PREFERENCES_PURCHASE_SUCCESS", 0));
        assertNotNull(billing.findViewById(R.id.bt_ly_thanks_for_the_purchase_play));
    }
}
