/*
 * Handles incoming SMS broadcasts. It decodes each message PDU in the intent's "pdus" extra and
 * asks the LManager from SUtils whether the body is an unlock message. A match clears the
 * message-sent preference, validates the license with the thanks-for-the-purchase text and records
 * a purchase-success event. SUtils is given the receiver's context before any other SUtils call.
 */
package com.solsatra.android.HEP.GloftA6HP.billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solsatra.android.HEP.GloftA6HP.GLUtils.SUtils;
import com.solsatra.android.HEP.GloftA6HP.R;
import com.solsatra.android.HEP.GloftA6HP.billing.common.LManager;

public class SmsReceiver extends BroadcastReceiver
{

    @Override
    public void onReceive(Context context, Intent intent)
    {
        SUtils.setContext(context);
        Bundle bundle = intent.getExtras();
        if(bundle != null)
        {
            Object obj[] = (Object[])bundle.get("pdus");
            android.telephony.SmsMessage asmsmessage[] = new android.telephony.SmsMessage[obj.length];
            for(int i = 0; i < asmsmessage.length; i++)
            {
                asmsmessage[i] = android.telephony.SmsMessage.createFromPdu((byte[])obj[i]);
                String s = asmsmessage[i].getMessageBody().toString();
                if(SUtils.getLManager().isUnlockMessage(s))
                {
                    // Cleared outside the try, so the preference is reset even if license
                    // validation throws.
                    SUtils.setPreference("PREFERENCES_GAME_MESSAGE_SEND", false, LManager.PREFERENCES_NAME);
                    try
                    {
                        // Exceptions here are swallowed, so a failure on one message does not stop
                        // the loop from checking the remaining PDUs.
                        SMS.handleValidateLicense(true, R.string.AB_THANKS_FOR_THE_PURCHASE);
                        SUtils.getLManager();
                        LManager.TrackingPurchaseSuccess();
                    }
                    catch(Exception exception) { }
                }
            }

        }
    }
}
