/*
 * Starts one purchase on the owner's helper, chosen by matching the billing profile's type against
 * four type values held by the helper. The item-taking starts receive InAppBilling.itemId.
 */
package com.solsatra.android.HEP.GloftA6HP.GLiveHTML.iab;

final class BillingActionRunnable implements Runnable {
	final BillingContext owner;
	
	BillingActionRunnable(final BillingContext owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		// The checks run in order and the first equal value wins. A type that matches none of the
		// four makes run do nothing.
		if(owner.helper.billingProfile.getBillingType().equals(owner.helper.primaryItemType))
			owner.helper.startPrimaryPurchase(InAppBilling.itemId);
		else if(owner.helper.billingProfile.getBillingType().equals(owner.helper.primaryType))
			owner.helper.startPrimaryPurchaseDefault();
		else if(owner.helper.billingProfile.getBillingType().equals(owner.helper.secondaryItemType))
			owner.helper.startSecondaryPurchase(InAppBilling.itemId);
		else if(owner.helper.billingProfile.getBillingType().equals(owner.helper.secondaryType))
			owner.helper.startSecondaryPurchaseDefault();
	}

}
