/*
 * Lists fifty-six int constants from 2130903040 to 2130903095, each a literal one above the field
 * written before it. As constant variables they are inlined into reading classes and can serve as
 * switch case labels.
 */
package com.solsatra.android.HEP.GloftA6HP;

public final class LayoutIds {
	public static final int main = 2130903040;
	public static final int gameview = 2130903041;
	public static final int alert = 2130903042;
	public static final int k10button = 2130903043;
	public static final int k10slowdown = 2130903044;
	public static final int gift = 2130903045;
	public static final int granny = 2130903046;
	public static final int ohb = 2130903047;
	public static final int bunny = 2130903048;
	public static final int k10heroselection = 2130903049;
	public static final int aibox = 2130903050;
	public static final int basket = 2130903051;
	/**
	 * gunner here is 2130903052, while StringIds.gunner is 2131034169; the same simple name holds
	 * different values in the two classes, so static-importing both would make the bare name
	 * ambiguous.
	 */
	public static final int gunner = 2130903052;
	public static final int levelselect = 2130903053;
	public static final int perk = 2130903054;
	public static final int pet = 2130903055;
	public static final int k10inbattlebuttons = 2130903056;
	public static final int gameup = 2130903057;
	public static final int gamedown = 2130903058;
	public static final int shop = 2130903059;
	public static final int gameover = 2130903060;
	public static final int gamekeysk = 2130903061;
	public static final int tutorialk = 2130903062;
	public static final int k10info = 2130903063;
	public static final int tutorialKeys = 2130903064;
	public static final int upgrades = 2130903065;
	public static final int level4shop = 2130903066;
	public static final int upgradesnv2 = 2130903067;
	public static final int upgra = 2130903068;
	public static final int hummer = 2130903069;
	public static final int cine = 2130903070;
	public static final int merc = 2130903071;
	public static final int shopnv = 2130903072;
	public static final int shopnvu = 2130903073;
	public static final int shopnvs = 2130903074;
	public static final int tstore = 2130903075;
	public static final int feature_selection = 2130903076;
	public static final int abilities = 2130903077;
	public static final int merc_upgrade = 2130903078;
	/**
	 * newfeature through newfeature_crate, with newfeaturem among them, take six adjacent values,
	 * 2130903079 to 2130903084, with newfeature_mshop at 2130903082.
	 */
	public static final int newfeature = 2130903079;
	public static final int newfeaturem = 2130903080;
	public static final int newfeature_aibox = 2130903081;
	public static final int newfeature_mshop = 2130903082;
	public static final int newfeature_basket = 2130903083;
	public static final int newfeature_crate = 2130903084;
	public static final int cutscane = 2130903085;
	public static final int perks = 2130903086;
	/**
	 * mapselect, mapselect2 and mapselect3 take 2130903087, 2130903088 and 2130903089, and
	 * mappurchase follows at 2130903090.
	 */
	public static final int mapselect = 2130903087;
	public static final int mapselect2 = 2130903088;
	public static final int mapselect3 = 2130903089;
	public static final int mappurchase = 2130903090;
	/**
	 * The three aibox_newfeature_ entries, 2130903091 to 2130903093, are not adjacent to
	 * newfeature_aibox at 2130903081.
	 */
	public static final int aibox_newfeature_menu = 2130903091;
	public static final int aibox_newfeature_credits = 2130903092;
	public static final int aibox_newfeature_campaign = 2130903093;
	public static final int shop_season2 = 2130903094;
	public static final int secondarycategory = 2130903095;
}
