/*
 * Carries one BillingHelper in a final field.
 */
package com.solsatra.android.HEP.GloftA6HP.GLiveHTML.iab;

final class BillingContext {
	final BillingHelper helper;

	BillingContext(BillingHelper helper) {
		this.helper = helper;
	}
}
