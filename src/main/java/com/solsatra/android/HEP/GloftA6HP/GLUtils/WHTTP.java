package com.solsatra.android.HEP.GloftA6HP.GLUtils;

/** The body of the last answer of the billing server. */
public final class WHTTP
{
	public String response;
}
