/*
 * Holds the profile given to its constructor and returns that same object from getCurrentProfile.
 */
package com.solsatra.android.HEP.GloftA6HP.billing;

final class BillingManager
{
	private final BillingProfile current;

	BillingManager(BillingProfile current)
	{
		this.current = current;
	}

	BillingProfile getCurrentProfile()
	{
		return current;
	}
}
