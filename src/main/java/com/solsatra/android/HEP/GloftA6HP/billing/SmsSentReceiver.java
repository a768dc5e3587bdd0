/*
 * A broadcast receiver for SMS results: any result code other than RESULT_OK adds one to
 * SMS.errorCount and then calls SMS.handleValidateLicense(false, 0), while RESULT_OK does nothing.
 */
package com.solsatra.android.HEP.GloftA6HP.billing;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Reports a failed unlock SMS to the purchase screen. */
class SmsSentReceiver extends BroadcastReceiver
{
	final SMS sms;

	SmsSentReceiver(SMS sms)
	{
		this.sms = sms;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		if (getResultCode() != Activity.RESULT_OK)
		{
			SMS.errorCount++;
			SMS.handleValidateLicense(false, 0);
		}
	}
}
