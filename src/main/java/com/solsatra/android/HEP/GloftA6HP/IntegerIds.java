/*
 * Declares five compile-time int constants, 2131296256 through 2131296260, in declaration order.
 */
package com.solsatra.android.HEP.GloftA6HP;

public final class IntegerIds {
	public static final int bowlingNum = 2131296256;
	public static final int bowlingNumAway = 2131296257;
	public static final int offsetNum = 2131296258;
	public static final int kegelMaxSpin = 2131296259;
	public static final int kegelMaxSideSpin = 2131296260;
}
