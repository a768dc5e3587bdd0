package com.solsatra.android.HEP.GloftA6HP.billing;

/** Reports an unlock SMS that was not delivered, as a failed send is. */
final class SmsDeliveredReceiver extends SmsSentReceiver
{
	SmsDeliveredReceiver(SMS sms)
	{
		super(sms);
	}
}
