package com.solsatra.android.HEP.GloftA6HP.billing;

import com.solsatra.android.HEP.GloftA6HP.billing.common.AModel;

/** The billing model: hands each answer of the server, and the SMS result, to the purchase screen. */
public final class BillingController extends AModel
{
	@Override
	public void load()
	{
		final AndroidBilling billing = (AndroidBilling) activity;
		final int request = currentState;
		final int error = player.getLastErrorCode();
		final String answer = player.getWHTTP().response;
		billing.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				billing.onAnswer(request, error, answer);
			}
		});
	}

	public void onSmsResult()
	{
		final AndroidBilling billing = (AndroidBilling) activity;
		billing.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				billing.onSmsResult();
			}
		});
	}
}
