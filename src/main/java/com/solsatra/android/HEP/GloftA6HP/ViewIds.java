/*
 * Lists two hundred twenty-eight int constants running from 2131492864 to 2131493091, each one
 * above the field before it. Numbered families here are often split, with later members far from
 * earlier ones, so Shield12 is not Shield11 + 1 and rock5 is not rock4 + 1. Several names differ
 * from others only by letter case.
 */
package com.solsatra.android.HEP.GloftA6HP;

public final class ViewIds {
	public static final int gameView = 2131492864;
	public static final int back = 2131492865;
	/**
	 * bird1 to bird3 (2131492866 to 2131492868) and buySkill1 to buySkill3 (2131492869 to
	 * 2131492871) are each contiguous, so birdN + 3 equals buySkillN.
	 */
	public static final int bird1 = 2131492866;
	public static final int bird2 = 2131492867;
	public static final int bird3 = 2131492868;
	public static final int buySkill1 = 2131492869;
	public static final int buySkill2 = 2131492870;
	public static final int buySkill3 = 2131492871;
	public static final int buySpeed = 2131492872;
	public static final int buySize = 2131492873;
	/**
	 * buySpeedChunk2 (2131492874) and buySpeedChunk3 (2131492875) come before buySpeedChunk itself
	 * at 2131492879, and buySpeedChunk4 sits far off at 2131492947.
	 */
	public static final int buySpeedChunk2 = 2131492874;
	public static final int buySpeedChunk3 = 2131492875;
	public static final int buySmall = 2131492876;
	public static final int buyChunk4 = 2131492877;
	public static final int buyBig = 2131492878;
	public static final int buySpeedChunk = 2131492879;
	public static final int buyChunk3 = 2131492880;
	/**
	 * buySize1 to buySize5 occupy 2131492881 to 2131492885 with no gaps, so buySize1 + n - 1 gives
	 * buySizeN for n from 1 to 5.
	 */
	public static final int buySize1 = 2131492881;
	public static final int buySize2 = 2131492882;
	public static final int buySize3 = 2131492883;
	public static final int buySize4 = 2131492884;
	public static final int buySize5 = 2131492885;
	/**
	 * This buy is 2131492886; StringIds.buy is a different value under the same simple name.
	 */
	public static final int buy = 2131492886;
	/**
	 * buyTrap is 2131492887, buyTrap2 2131492888 and buyTrap1 2131492889, so buyTrap1 is not
	 * buyTrap + 1; buyTrap3 comes later at 2131492894.
	 */
	public static final int buyTrap = 2131492887;
	public static final int buyTrap2 = 2131492888;
	public static final int buyTrap1 = 2131492889;
	public static final int upDamageTrap = 2131492890;
	public static final int bombDamage = 2131492891;
	public static final int shockDamage = 2131492892;
	public static final int gleuDamage = 2131492893;
	public static final int buyTrap3 = 2131492894;
	public static final int buyBomb = 2131492895;
	public static final int buyShock = 2131492896;
	public static final int buyGleu = 2131492897;
	public static final int buyChunk2 = 2131492898;
	public static final int buyChunk = 2131492899;
	public static final int buyRight = 2131492900;
	public static final int buyLeft = 2131492901;
	public static final int buyUp = 2131492902;
	public static final int buyDown = 2131492903;
	public static final int tutoLeft = 2131492904;
	public static final int tutoRight = 2131492905;
	public static final int tutoSpeedUp = 2131492906;
	public static final int tutorial = 2131492907;
	public static final int tutoTrap = 2131492908;
	public static final int tutoKey = 2131492909;
	public static final int tutoBomb = 2131492910;
	public static final int tutoSZ = 2131492911;
	public static final int tutoHoney = 2131492912;
	public static final int tutoRocket = 2131492913;
	public static final int tutoFuse = 2131492914;
	public static final int tutoChunk = 2131492915;
	public static final int tutoStones = 2131492916;
	public static final int tutoGleu = 2131492917;
	/**
	 * gleuDamage is 2131492893, gleuDamage2 and gleuDamage3 are 2131492918 and 2131492919, and
	 * gleuDamage4 is 2131492945.
	 */
	public static final int gleuDamage2 = 2131492918;
	public static final int gleuDamage3 = 2131492919;
	public static final int tutoGrass = 2131492920;
	public static final int tutoBats1 = 2131492921;
	public static final int upDamageBats = 2131492922;
	/**
	 * btsDamage1 to btsDamage3 are 2131492923 to 2131492925, but btsDamage4 is 2131493083.
	 */
	public static final int btsDamage1 = 2131492923;
	public static final int btsDamage2 = 2131492924;
	public static final int btsDamage3 = 2131492925;
	public static final int upDamageBats2 = 2131492926;
	/**
	 * upDamageTrap is 2131492890, while upDamageTrap2 and upDamageTrap3 sit together at 2131492927
	 * and 2131492928.
	 */
	public static final int upDamageTrap2 = 2131492927;
	public static final int upDamageTrap3 = 2131492928;
	public static final int upBomb = 2131492929;
	/**
	 * Keysk (2131492930) and Keysk2 (2131493023) are far apart, and Keysk differs only in case
	 * from StringIds.keysk.
	 */
	public static final int Keysk = 2131492930;
	public static final int SZ = 2131492931;
	public static final int upLvSpeed = 2131492932;
	public static final int upTrap2 = 2131492933;
	public static final int upLvSize = 2131492934;
	public static final int tutoGleu2 = 2131492935;
	public static final int tutoFuse2 = 2131492936;
	public static final int upBombImg = 2131492937;
	public static final int upGleu = 2131492938;
	public static final int upBonus = 2131492939;
	public static final int upBonusFuse = 2131492940;
	public static final int upBonusDamage = 2131492941;
	public static final int upBonusGleu = 2131492942;
	public static final int upGleuDamage = 2131492943;
	public static final int upBonusGleu2 = 2131492944;
	public static final int gleuDamage4 = 2131492945;
	public static final int tutoSpeedUp2 = 2131492946;
	public static final int buySpeedChunk4 = 2131492947;
	public static final int bobNextX = 2131492948;
	public static final int bobNumber = 2131492949;
	public static final int rocketSpeedUp = 2131492950;
	public static final int shockDamage2 = 2131492951;
	public static final int shockDamage3 = 2131492952;
	public static final int tutoRocket2 = 2131492953;
	public static final int bulletNumber = 2131492954;
	public static final int changed = 2131492955;
	/**
	 * bulletsToShot to bulletsToShot3 are 2131492956 to 2131492958, while bulletsToShot4 and
	 * bulletsToShot5 are 2131493007 and 2131493017.
	 */
	public static final int bulletsToShot = 2131492956;
	public static final int bulletsToShot2 = 2131492957;
	public static final int bulletsToShot3 = 2131492958;
	public static final int changeTutoSpeedUp = 2131492959;
	public static final int tutoSpeedUpChunk4 = 2131492960;
	public static final int CoopTimer = 2131492961;
	public static final int secondsTimer = 2131492962;
	public static final int tutoSpeed2 = 2131492963;
	public static final int tutoSize2 = 2131492964;
	public static final int tutoSpeed3 = 2131492965;
	public static final int WarningCB = 2131492966;
	public static final int WarningTrap = 2131492967;
	public static final int WarningRK = 2131492968;
	public static final int chunkWar = 2131492969;
	public static final int tutoSize3 = 2131492970;
	public static final int explosion = 2131492971;
	public static final int bonusChunk = 2131492972;
	public static final int WarningSave = 2131492973;
	/**
	 * TutoName values are scattered among the tuto entries: TutoName is 2131492974, TutoName2
	 * 2131492978, TutoName3 2131492980 and TutoName10 2131492990, so no fixed offset from TutoName
	 * gives TutoNameN.
	 */
	public static final int TutoName = 2131492974;
	public static final int tutoDamage1 = 2131492975;
	public static final int tutoSecondary = 2131492976;
	public static final int tutoMSensitive = 2131492977;
	public static final int TutoName2 = 2131492978;
	public static final int tutoMSensitive2 = 2131492979;
	public static final int TutoName3 = 2131492980;
	public static final int TutoName4 = 2131492981;
	public static final int tutoWhipp = 2131492982;
	public static final int TutoName5 = 2131492983;
	public static final int TutoName6 = 2131492984;
	public static final int TutoName7 = 2131492985;
	public static final int tutoWorm = 2131492986;
	public static final int TutoName8 = 2131492987;
	public static final int TutoName9 = 2131492988;
	public static final int tutoCSleep = 2131492989;
	public static final int TutoName10 = 2131492990;
	public static final int tutoToMap = 2131492991;
	/**
	 * ableName is 2131492992, ableName3 (2131492994) comes before ableName2 (2131492995), and
	 * ableName4 and ableName5 are 2131492997 and 2131493000.
	 */
	public static final int ableName = 2131492992;
	/**
	 * warnChunk is 2131492993, warnChunk3 at 2131492999 comes before warnChunk2 at 2131493002, and
	 * warnChunk4 and warnChunk5 follow warnChunk2 directly.
	 */
	public static final int warnChunk = 2131492993;
	public static final int ableName3 = 2131492994;
	public static final int ableName2 = 2131492995;
	public static final int WarningCS = 2131492996;
	public static final int ableName4 = 2131492997;
	public static final int WarningSD = 2131492998;
	public static final int warnChunk3 = 2131492999;
	public static final int ableName5 = 2131493000;
	public static final int WarningW = 2131493001;
	public static final int warnChunk2 = 2131493002;
	public static final int warnChunk4 = 2131493003;
	public static final int warnChunk5 = 2131493004;
	public static final int ChunkROp = 2131493005;
	public static final int rocketBird = 2131493006;
	public static final int bulletsToShot4 = 2131493007;
	public static final int rocketBird2 = 2131493008;
	public static final int lifeBird = 2131493009;
	/**
	 * TutoSZ (2131493010) and tutoSZ (2131492911) differ only in the case of the first letter and
	 * hold different values; tutoSZ2, tutoSZ3 and tutoSZ4 are 2131493011, 2131493015 and
	 * 2131493016.
	 */
	public static final int TutoSZ = 2131493010;
	public static final int tutoSZ2 = 2131493011;
	public static final int bulletNumber2 = 2131493012;
	public static final int bobNumber2 = 2131493013;
	public static final int bobScore = 2131493014;
	public static final int tutoSZ3 = 2131493015;
	public static final int tutoSZ4 = 2131493016;
	public static final int bulletsToShot5 = 2131493017;
	/**
	 * ab1cdLife and ab2cdLife (2131493018, 2131493019) come before ab1cdEne and ab2cdEne
	 * (2131493020, 2131493021), whereas ab3cdLife and ab3cdEne sit together at 2131493026 and
	 * 2131493027.
	 */
	public static final int ab1cdLife = 2131493018;
	public static final int ab2cdLife = 2131493019;
	public static final int ab1cdEne = 2131493020;
	public static final int ab2cdEne = 2131493021;
	public static final int KC2 = 2131493022;
	public static final int Keysk2 = 2131493023;
	public static final int tutoKey2 = 2131493024;
	public static final int earnRock = 2131493025;
	public static final int ab3cdLife = 2131493026;
	public static final int ab3cdEne = 2131493027;
	public static final int TutoKeyInfo = 2131493028;
	public static final int BonusKey = 2131493029;
	public static final int ROSpeed = 2131493030;
	public static final int chunkB = 2131493031;
	public static final int tutoKey4 = 2131493032;
	public static final int tutoKeyA = 2131493033;
	public static final int linesv2 = 2131493034;
	public static final int linesg2 = 2131493035;
	public static final int howKeys = 2131493036;
	public static final int imgSecondary = 2131493037;
	public static final int tutoSkipButton = 2131493038;
	public static final int tutoKey3 = 2131493039;
	public static final int tutoLive = 2131493040;
	public static final int buySZ = 2131493041;
	/**
	 * SZDamage through SZDamage6 take 2131493042, 2131493058, 2131493075, 2131493077, 2131493087
	 * and 2131493089, so the suffix gives no usable offset.
	 */
	public static final int SZDamage = 2131493042;
	public static final int gSensitive = 2131493043;
	public static final int wbullnumb = 2131493044;
	/**
	 * rock1 to rock4 are 2131493045 to 2131493048, while rock5 is 2131493088 and rockC is
	 * 2131493090.
	 */
	public static final int rock1 = 2131493045;
	public static final int rock2 = 2131493046;
	public static final int rock3 = 2131493047;
	public static final int rock4 = 2131493048;
	public static final int PoinsChunk = 2131493049;
	public static final int BonusMerc = 2131493050;
	public static final int imgShield = 2131493051;
	public static final int tutoShield = 2131493052;
	public static final int tutoShield2 = 2131493053;
	public static final int upLvSpeedRecovery = 2131493054;
	public static final int upMSensitive = 2131493055;
	public static final int upSZ = 2131493056;
	public static final int upSZRecovery = 2131493057;
	public static final int SZDamage2 = 2131493058;
	public static final int upKS = 2131493059;
	public static final int upShield = 2131493060;
	public static final int upShieldRecovery = 2131493061;
	public static final int upShield2 = 2131493062;
	public static final int bsDamage = 2131493063;
	/**
	 * Shield1 to Shield11 run 2131493064 to 2131493074, so Shield1 + 10 is Shield11, but Shield12
	 * is 2131493086 and Shield13 is the class's highest value, 2131493091.
	 */
	public static final int Shield1 = 2131493064;
	public static final int Shield2 = 2131493065;
	public static final int Shield3 = 2131493066;
	public static final int Shield4 = 2131493067;
	public static final int Shield5 = 2131493068;
	public static final int Shield6 = 2131493069;
	public static final int Shield7 = 2131493070;
	public static final int Shield8 = 2131493071;
	public static final int Shield9 = 2131493072;
	public static final int Shield10 = 2131493073;
	public static final int Shield11 = 2131493074;
	public static final int SZDamage3 = 2131493075;
	public static final int ShieldLv = 2131493076;
	public static final int SZDamage4 = 2131493077;
	public static final int upSZRecovery2 = 2131493078;
	public static final int upBFSpeed = 2131493079;
	public static final int bsDamage2 = 2131493080;
	public static final int upBat = 2131493081;
	public static final int upKS2 = 2131493082;
	public static final int btsDamage4 = 2131493083;
	public static final int upSZRecovery3 = 2131493084;
	public static final int upSZ2 = 2131493085;
	public static final int Shield12 = 2131493086;
	public static final int SZDamage5 = 2131493087;
	public static final int rock5 = 2131493088;
	public static final int SZDamage6 = 2131493089;
	public static final int rockC = 2131493090;
	public static final int Shield13 = 2131493091;
}
