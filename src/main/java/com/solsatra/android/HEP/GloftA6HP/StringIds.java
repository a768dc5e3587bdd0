/*
 * Lists one hundred eighty-eight int constants running from 2131034112 to 2131034299, one apart in
 * written order. Many names form numbered families whose members sit in consecutive slots, but
 * chunk and sicimg start at 2 and size skips 4, so an offset from a family's first member has to
 * be checked against this list.
 */
package com.solsatra.android.HEP.GloftA6HP;

public final class StringIds {
	/**
	 * hom1 to hom4 are 2131034112 to 2131034115, the lowest values in the class.
	 */
	public static final int hom1 = 2131034112;
	public static final int hom2 = 2131034113;
	public static final int hom3 = 2131034114;
	public static final int hom4 = 2131034115;
	/**
	 * good, fine, soso, bad and awful take five adjacent values, 2131034116 to 2131034120, in that
	 * written order.
	 */
	public static final int good = 2131034116;
	public static final int fine = 2131034117;
	public static final int soso = 2131034118;
	public static final int bad = 2131034119;
	public static final int awful = 2131034120;
	public static final int arkname = 2131034121;
	public static final int DT = 2131034122;
	public static final int plname = 2131034123;
	public static final int d_1 = 2131034124;
	public static final int d_2 = 2131034125;
	public static final int d_3 = 2131034126;
	public static final int standunit = 2131034127;
	public static final int no = 2131034128;
	public static final int des = 2131034129;
	/**
	 * dc1 through dc10 run 2131034130 to 2131034139; dc10 follows dc9 directly, so dc1 + 9 gives
	 * dc10.
	 */
	public static final int dc1 = 2131034130;
	public static final int dc2 = 2131034131;
	public static final int dc3 = 2131034132;
	public static final int dc4 = 2131034133;
	public static final int dc5 = 2131034134;
	public static final int dc6 = 2131034135;
	public static final int dc7 = 2131034136;
	public static final int dc8 = 2131034137;
	public static final int dc9 = 2131034138;
	public static final int dc10 = 2131034139;
	/**
	 * The air, boat, tank, tractor and warHel entries come as def, att, hea triples in that order,
	 * 2131034140 to 2131034154, so within a triple hea is def + 2; the tank, tractor and warHel
	 * triples spell Def, Att, Hea with capitals.
	 */
	public static final int airdef = 2131034140;
	public static final int airatt = 2131034141;
	public static final int airhea = 2131034142;
	public static final int boatdef = 2131034143;
	public static final int boatatt = 2131034144;
	public static final int boathea = 2131034145;
	public static final int tankDef = 2131034146;
	public static final int tankAtt = 2131034147;
	public static final int tankHea = 2131034148;
	public static final int tractorDef = 2131034149;
	public static final int tractorAtt = 2131034150;
	public static final int tractorHea = 2131034151;
	public static final int warHelDef = 2131034152;
	public static final int warHelAtt = 2131034153;
	public static final int warHelHea = 2131034154;
	/**
	 * buy here is 2131034155, while ViewIds.buy is 2131492886; the two share only a simple name.
	 */
	public static final int buy = 2131034155;
	public static final int cancel = 2131034156;
	/**
	 * keysk (2131034157) differs only in case from ViewIds.Keysk (2131492930); Java treats them as
	 * separate names with separate values.
	 */
	public static final int keysk = 2131034157;
	public static final int disarm = 2131034158;
	public static final int full = 2131034159;
	public static final int smdamage = 2131034160;
	public static final int shdamage = 2131034161;
	public static final int tmdamage = 2131034162;
	public static final int addsolder = 2131034163;
	/**
	 * The as_ entries run air, tank, tractor, warHel, boat, an order unlike the triples above:
	 * as_air + 1 is as_tank, whereas airdef + 3 is boatdef.
	 */
	public static final int as_air = 2131034164;
	public static final int as_tank = 2131034165;
	public static final int as_tractor = 2131034166;
	public static final int as_warHel = 2131034167;
	public static final int as_boat = 2131034168;
	public static final int gunner = 2131034169;
	public static final int amulet = 2131034170;
	public static final int rocket = 2131034171;
	public static final int meteor = 2131034172;
	public static final int poison = 2131034173;
	public static final int freeze = 2131034174;
	public static final int electro = 2131034175;
	public static final int arson = 2131034176;
	public static final int gt100 = 2131034177;
	public static final int gt200 = 2131034178;
	public static final int gt1000 = 2131034179;
	public static final int Upgrade1 = 2131034180;
	public static final int Upgrade2 = 2131034181;
	public static final int Upgrade3 = 2131034182;
	public static final int carDefence = 2131034183;
	public static final int carAttack = 2131034184;
	public static final int carHeadquarters = 2131034185;
	/**
	 * sbname1 to sbname7 and sbspec1 to sbspec7 are two runs of seven, 2131034186 to 2131034192
	 * and 2131034193 to 2131034199, so sbspecN is sbnameN + 7; sbpic stops at 3.
	 */
	public static final int sbname1 = 2131034186;
	public static final int sbname2 = 2131034187;
	public static final int sbname3 = 2131034188;
	public static final int sbname4 = 2131034189;
	public static final int sbname5 = 2131034190;
	public static final int sbname6 = 2131034191;
	public static final int sbname7 = 2131034192;
	public static final int sbspec1 = 2131034193;
	public static final int sbspec2 = 2131034194;
	public static final int sbspec3 = 2131034195;
	public static final int sbspec4 = 2131034196;
	public static final int sbspec5 = 2131034197;
	public static final int sbspec6 = 2131034198;
	public static final int sbspec7 = 2131034199;
	public static final int sbpic1 = 2131034200;
	public static final int sbpic2 = 2131034201;
	public static final int sbpic3 = 2131034202;
	/**
	 * apname1 to apname7 and apspec1 to apspec7 repeat that shape, starting at 2131034203 and
	 * 2131034210, so apspecN equals apnameN + 7.
	 */
	public static final int apname1 = 2131034203;
	public static final int apname2 = 2131034204;
	public static final int apname3 = 2131034205;
	public static final int apname4 = 2131034206;
	public static final int apname5 = 2131034207;
	public static final int apname6 = 2131034208;
	public static final int apname7 = 2131034209;
	public static final int apspec1 = 2131034210;
	public static final int apspec2 = 2131034211;
	public static final int apspec3 = 2131034212;
	public static final int apspec4 = 2131034213;
	public static final int apspec5 = 2131034214;
	public static final int apspec6 = 2131034215;
	public static final int apspec7 = 2131034216;
	/**
	 * carname has four members but carspec and carpic only three, so carspecN is carnameN + 4:
	 * carname1 is 2131034217 and carspec1 is 2131034221.
	 */
	public static final int carname1 = 2131034217;
	public static final int carname2 = 2131034218;
	public static final int carname3 = 2131034219;
	public static final int carname4 = 2131034220;
	public static final int carspec1 = 2131034221;
	public static final int carspec2 = 2131034222;
	public static final int carspec3 = 2131034223;
	public static final int carpic1 = 2131034224;
	public static final int carpic2 = 2131034225;
	public static final int carpic3 = 2131034226;
	public static final int paname1 = 2131034227;
	public static final int paname2 = 2131034228;
	public static final int paspec1 = 2131034229;
	public static final int paspec2 = 2131034230;
	/**
	 * uname, uspec, uimg and price each run 1 to 5 in back-to-back blocks from 2131034231, so
	 * matching members are five apart: uname2 is 2131034232, uspec2 2131034237, uimg2 2131034242
	 * and price2 2131034247.
	 */
	public static final int uname1 = 2131034231;
	public static final int uname2 = 2131034232;
	public static final int uname3 = 2131034233;
	public static final int uname4 = 2131034234;
	public static final int uname5 = 2131034235;
	public static final int uspec1 = 2131034236;
	public static final int uspec2 = 2131034237;
	public static final int uspec3 = 2131034238;
	public static final int uspec4 = 2131034239;
	public static final int uspec5 = 2131034240;
	public static final int uimg1 = 2131034241;
	public static final int uimg2 = 2131034242;
	public static final int uimg3 = 2131034243;
	public static final int uimg4 = 2131034244;
	public static final int uimg5 = 2131034245;
	public static final int price1 = 2131034246;
	public static final int price2 = 2131034247;
	public static final int price3 = 2131034248;
	public static final int price4 = 2131034249;
	public static final int price5 = 2131034250;
	/**
	 * sname1 to sname10 and sspec1 to sspec10 are two blocks of ten, 2131034251 to 2131034260 and
	 * 2131034261 to 2131034270, so sspecN is snameN + 10.
	 */
	public static final int sname1 = 2131034251;
	public static final int sname2 = 2131034252;
	public static final int sname3 = 2131034253;
	public static final int sname4 = 2131034254;
	public static final int sname5 = 2131034255;
	public static final int sname6 = 2131034256;
	public static final int sname7 = 2131034257;
	public static final int sname8 = 2131034258;
	public static final int sname9 = 2131034259;
	public static final int sname10 = 2131034260;
	public static final int sspec1 = 2131034261;
	public static final int sspec2 = 2131034262;
	public static final int sspec3 = 2131034263;
	public static final int sspec4 = 2131034264;
	public static final int sspec5 = 2131034265;
	public static final int sspec6 = 2131034266;
	public static final int sspec7 = 2131034267;
	public static final int sspec8 = 2131034268;
	public static final int sspec9 = 2131034269;
	public static final int sspec10 = 2131034270;
	/**
	 * There is no chunk1: chunk2 to chunk4 take 2131034271 to 2131034273.
	 */
	public static final int chunk2 = 2131034271;
	public static final int chunk3 = 2131034272;
	public static final int chunk4 = 2131034273;
	/**
	 * size4 is absent, so size5 at 2131034277 comes right after size3 at 2131034276, and size1 + 4
	 * gives size6 at 2131034278.
	 */
	public static final int size1 = 2131034274;
	public static final int size2 = 2131034275;
	public static final int size3 = 2131034276;
	public static final int size5 = 2131034277;
	public static final int size6 = 2131034278;
	public static final int siec1 = 2131034279;
	public static final int siec2 = 2131034280;
	public static final int siec3 = 2131034281;
	public static final int siec4 = 2131034282;
	public static final int siec5 = 2131034283;
	public static final int siec6 = 2131034284;
	public static final int siec7 = 2131034285;
	public static final int siec8 = 2131034286;
	public static final int siec9 = 2131034287;
	/**
	 * sicname1 to sicname4 and sicspec1 to sicspec4 are four apart, but sicimg starts at 2:
	 * sicimg2 is 2131034296, and sicimg5 holds the class's last value, 2131034299.
	 */
	public static final int sicname1 = 2131034288;
	public static final int sicname2 = 2131034289;
	public static final int sicname3 = 2131034290;
	public static final int sicname4 = 2131034291;
	public static final int sicspec1 = 2131034292;
	public static final int sicspec2 = 2131034293;
	public static final int sicspec3 = 2131034294;
	public static final int sicspec4 = 2131034295;
	public static final int sicimg2 = 2131034296;
	public static final int sicimg3 = 2131034297;
	public static final int sicimg4 = 2131034298;
	public static final int sicimg5 = 2131034299;
}
