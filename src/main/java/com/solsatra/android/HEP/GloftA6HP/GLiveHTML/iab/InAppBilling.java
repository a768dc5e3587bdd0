/*
 * Holds one static item id shared within the package; it starts null.
 */
package com.solsatra.android.HEP.GloftA6HP.GLiveHTML.iab;

final class InAppBilling {
	static String itemId;
}
