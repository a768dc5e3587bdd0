/*
 * Lists forty-one int constants whose values climb by one per field from 2131165184 to 2131165224,
 * in written order rather than by name. Being constant variables, they are inlined into reading
 * classes and can serve as switch case labels.
 */
package com.solsatra.android.HEP.GloftA6HP;

public final class DimenIds {
	/**
	 * Numeric suffixes do not track the values: climb202 is 2131165184 and climb204 is 2131165185,
	 * a step of one for a suffix gap of two, so no value can be worked out from a name's digits.
	 */
	public static final int climb202 = 2131165184;
	public static final int climb204 = 2131165185;
	public static final int climb304 = 2131165186;
	public static final int park220 = 2131165187;
	public static final int center_weight = 2131165188;
	public static final int two_player_soldier = 2131165189;
	public static final int million_dollars = 2131165190;
	public static final int hole_1_width = 2131165191;
	public static final int press_next = 2131165192;
	public static final int found401 = 2131165193;
	public static final int level405 = 2131165194;
	public static final int found11 = 2131165195;
	public static final int level9404 = 2131165196;
	public static final int cargo205 = 2131165197;
	public static final int level306 = 2131165198;
	public static final int evermore361 = 2131165199;
	public static final int level305 = 2131165200;
	public static final int faced402 = 2131165201;
	public static final int climb401 = 2131165202;
	public static final int total_times_player = 2131165203;
	public static final int obstacle_times = 2131165204;
	public static final int waiting_more_time = 2131165205;
	public static final int warden_chief_gray = 2131165206;
	public static final int warden_freeze = 2131165207;
	public static final int destroyed_jail = 2131165208;
	public static final int oneminute = 2131165209;
	public static final int sevena1a = 2131165210;
	public static final int lockanx10 = 2131165211;
	public static final int blocks_table = 2131165212;
	public static final int engine005 = 2131165213;
	public static final int deep_hole = 2131165214;
	public static final int escape_vehicle2 = 2131165215;
	public static final int using_lortar5 = 2131165216;
	/**
	 * Written order decides the value here too: marriedb202 gets 2131165217, and marriedb15,
	 * declared after it, gets 2131165218.
	 */
	public static final int marriedb202 = 2131165217;
	public static final int marriedb15 = 2131165218;
	public static final int ready_again = 2131165219;
	public static final int have_learned = 2131165220;
	public static final int immigrants = 2131165221;
	public static final int crusaders = 2131165222;
	public static final int powerful_from_rain = 2131165223;
	public static final int player_weak = 2131165224;
}
