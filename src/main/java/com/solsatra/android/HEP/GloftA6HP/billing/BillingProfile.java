package com.solsatra.android.HEP.GloftA6HP.billing;

/** How the full version is bought: "HTTP", "SMS", "WAP", "CC" or "MRC". */
public final class BillingProfile
{
	private String billingType;

	public String getBillingType()
	{
		return billingType;
	}

	public void setBillingType(String type)
	{
		billingType = type;
	}
}
