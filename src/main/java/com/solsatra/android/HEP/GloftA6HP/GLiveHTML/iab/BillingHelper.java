/*
 * Each start method writes only a log line under the tag GLiveIAB and starts no purchase. The type
 * strings and the profile are held as fields.
 */
package com.solsatra.android.HEP.GloftA6HP.GLiveHTML.iab;

import android.util.Log;

import com.solsatra.android.HEP.GloftA6HP.billing.BillingProfile;

/** The in-app purchases of the GLive pages. There is no store here: every purchase is declined. */
final class BillingHelper {
	final BillingProfile billingProfile = new BillingProfile();
	final String primaryItemType = "PRIMARY_ITEM";
	final String primaryType = "PRIMARY";
	final String secondaryItemType = "SECONDARY_ITEM";
	final String secondaryType = "SECONDARY";

	/**
	 * For example, startPrimaryPurchase("x") logs "primary purchase of x: declined, no store
	 * here".
	 */
	private void declined(String purchase) {
		Log.i("GLiveIAB", purchase + ": declined, no store here");
	}

	void startPrimaryPurchase(String itemId) {
		declined("primary purchase of " + itemId);
	}

	/**
	 * The default variants log without an item id.
	 */
	void startPrimaryPurchaseDefault() {
		declined("primary purchase");
	}

	void startSecondaryPurchase(String itemId) {
		declined("secondary purchase of " + itemId);
	}

	void startSecondaryPurchaseDefault() {
		declined("secondary purchase");
	}
}
