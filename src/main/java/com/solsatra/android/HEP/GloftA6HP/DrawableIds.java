/*
 * Lists ninety-three int constants numbered 2130837504 through 2130837596, one apart in the order
 * declared. Several families share a prefix with a numeric suffix, and the suffix equals the
 * offset from the family's _0 member in every family except ability_.
 */
package com.solsatra.android.HEP.GloftA6HP;

public final class DrawableIds {
	public static final int fishdrink = 2130837504;
	public static final int button = 2130837505;
	public static final int buttonclick = 2130837506;
	public static final int exit = 2130837507;
	public static final int fish1 = 2130837508;
	public static final int loftlogo = 2130837509;
	public static final int applebg = 2130837510;
	public static final int button_blue = 2130837511;
	public static final int button_lblue = 2130837512;
	public static final int button_llblue = 2130837513;
	public static final int button_purple = 2130837514;
	public static final int button_white = 2130837515;
	public static final int circle = 2130837516;
	public static final int fishhat = 2130837517;
	public static final int gameskybg = 2130837518;
	public static final int gamingbg = 2130837519;
	public static final int icon = 2130837520;
	public static final int info1 = 2130837521;
	public static final int info2 = 2130837522;
	public static final int info3 = 2130837523;
	public static final int info4 = 2130837524;
	public static final int loftios = 2130837525;
	public static final int sky = 2130837526;
	public static final int splash = 2130837527;
	public static final int timerright = 2130837528;
	public static final int upsky = 2130837529;
	/**
	 * The ability_ members are ordered as text, so ability_10 and ability_11 sit between ability_1
	 * and ability_2: ability_0 + 2 gives 2130837532, which is ability_10, while ability_2 is
	 * 2130837534.
	 */
	public static final int ability_0 = 2130837530;
	public static final int ability_1 = 2130837531;
	public static final int ability_10 = 2130837532;
	public static final int ability_11 = 2130837533;
	public static final int ability_2 = 2130837534;
	public static final int ability_3 = 2130837535;
	public static final int ability_4 = 2130837536;
	public static final int ability_5 = 2130837537;
	public static final int ability_6 = 2130837538;
	public static final int ability_7 = 2130837539;
	public static final int ability_8 = 2130837540;
	public static final int ability_9 = 2130837541;
	public static final int alert_popup = 2130837542;
	/**
	 * apple_0 through apple_5 run 2130837543 to 2130837548, so apple_0 + n matches apple_n for n
	 * from 0 to 5; apple_shad and apple_wild follow at 2130837549 and 2130837550.
	 */
	public static final int apple_0 = 2130837543;
	public static final int apple_1 = 2130837544;
	public static final int apple_2 = 2130837545;
	public static final int apple_3 = 2130837546;
	public static final int apple_4 = 2130837547;
	public static final int apple_5 = 2130837548;
	public static final int apple_shad = 2130837549;
	public static final int apple_wild = 2130837550;
	public static final int arrow_left = 2130837551;
	public static final int arrow_right = 2130837552;
	/**
	 * bat_0 through bat_6 are 2130837553 to 2130837559, so bat_3 equals bat_0 + 3 = 2130837556.
	 */
	public static final int bat_0 = 2130837553;
	public static final int bat_1 = 2130837554;
	public static final int bat_2 = 2130837555;
	public static final int bat_3 = 2130837556;
	public static final int bat_4 = 2130837557;
	public static final int bat_5 = 2130837558;
	public static final int bat_6 = 2130837559;
	public static final int bg_popup = 2130837560;
	/**
	 * The button_ names do not form one run: button_blue to button_white sit at 2130837511 to
	 * 2130837515, while button_green starts a second run at 2130837561 that ends with button_yello
	 * at 2130837569.
	 */
	public static final int button_green = 2130837561;
	public static final int button_lgreen = 2130837562;
	public static final int button_grey = 2130837563;
	public static final int button_rect = 2130837564;
	public static final int button_rect_red = 2130837565;
	public static final int button_red = 2130837566;
	public static final int button_red_click = 2130837567;
	public static final int button_red2 = 2130837568;
	public static final int button_yello = 2130837569;
	public static final int clouds = 2130837570;
	/**
	 * fish_0 to fish_6 occupy 2130837571 to 2130837577, and fish_wild at 2130837578 is the next
	 * value, so fish_0 + 7 lands on fish_wild.
	 */
	public static final int fish_0 = 2130837571;
	public static final int fish_1 = 2130837572;
	public static final int fish_2 = 2130837573;
	public static final int fish_3 = 2130837574;
	public static final int fish_4 = 2130837575;
	public static final int fish_5 = 2130837576;
	public static final int fish_6 = 2130837577;
	public static final int fish_wild = 2130837578;
	/**
	 * gift_0 through gift_9 span ten values, 2130837579 to 2130837588, and gift_aibox, gift_basket
	 * and gift_cage continue from 2130837589.
	 */
	public static final int gift_0 = 2130837579;
	public static final int gift_1 = 2130837580;
	public static final int gift_2 = 2130837581;
	public static final int gift_3 = 2130837582;
	public static final int gift_4 = 2130837583;
	public static final int gift_5 = 2130837584;
	public static final int gift_6 = 2130837585;
	public static final int gift_7 = 2130837586;
	public static final int gift_8 = 2130837587;
	public static final int gift_9 = 2130837588;
	public static final int gift_aibox = 2130837589;
	public static final int gift_basket = 2130837590;
	public static final int gift_cage = 2130837591;
	public static final int green_checkbox = 2130837592;
	public static final int green_star = 2130837593;
	public static final int grey_star = 2130837594;
	public static final int help = 2130837595;
	public static final int heroslot_bg = 2130837596;
}
