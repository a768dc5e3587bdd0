package com.solsatra.android.HEP.GloftA6HP.billing.common;

import android.app.Activity;
import android.os.Bundle;

import com.solsatra.android.HEP.GloftA6HP.GLUtils.Device;
import com.solsatra.android.HEP.GloftA6HP.GLUtils.SUtils;
import com.solsatra.android.HEP.GloftA6HP.billing.BillingController;

import java.util.Map;

/** An activity the billing model works for. */
public abstract class AModelActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		SUtils.setContext(this);
		AModel.activity = this;
		AModel.device = new Device();
	}

	/** The values a request of XPlayer carries. */
	public abstract Map getPlayerSettings();

	public abstract BillingController getBillingController();
}
