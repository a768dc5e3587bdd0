/*
 * Holds the app's build settings as public static fields with starting values and no methods.
 * Because none is final, none is a compile-time constant: other classes read the current value at
 * runtime, and any class can overwrite a field, with the change seen process-wide. Most fields are
 * ints set to 0 or 1. The rest are names, identifiers, paths, limits and timings, held as strings
 * or larger ints.
 */
package com.solsatra.glf;

public class config_Android
{
	/**
	 * These flags are ints, not booleans, so Java code must compare them (for example == 1 or !=
	 * 0) rather than use a field directly as a condition.
	 */
	public static int mainFeatureFlag = 1;

	public static int extraFeatureFlag = 0;

	/**
	 * retryLimit (5) and maxRetries (7) are separate fields with different values; changing one
	 * leaves the other untouched.
	 */
	public static int retryLimit = 5;

	public static String versionName = "3.4.2282";

	public static String buildNumber = "105";

	public static String sdkVersion = "1.0.5";

	/**
	 * This package string is repeated word for word inside c2dmPermission, externalFilesPath and
	 * internalDataPath. Nothing derives those from it, so a rename must edit all four.
	 */
	public static String packageName = "com.solsatra.android.HEP.GloftA6HP";

	public static String c2dmPermission = "com.solsatra.android.HEP.GloftA6HP.permission.C2D_MESSAGE";

	public static String gameTag = "GLGame";

	/**
	 * gameId and gameIdString hold the same number, as an int and as text. They are not linked, so
	 * both must be changed together to stay equal.
	 */
	public static int gameId = 1102;

	public static String gameIdString = "1102";

	public static String gameCode = "G257";

	public static String platformCode = "A6HP";

	public static String deviceBrand = "ALCATEL";

	public static String gameKey = "asphalt6";

	/**
	 * Equals "." followed by gameTag, but it is a separate literal and does not follow later
	 * changes to gameTag.
	 */
	public static String launcherSuffix = ".GLGame";

	public static String gameTitle = "Asphalt 6";

	public static String extraInfo = "";

	public static int offlineMode = 0;

	public static int analyticsEnabled = 1;

	public static int crashReporting = 1;

	public static int cacheEnabled = 1;

	public static int testMode = 0;

	public static int notificationsEnabled = 1;

	public static int debugLogging = 0;

	public static int autoUpdate = 0;

	public static int trialMode = 0;

	public static int demoMode = 0;

	public static int soundEnabled = 1;

	public static int vibrationEnabled = 1;

	public static int maxRetries = 7;

	public static int localeFlag = 1;

	public static int cheatsEnabled = 0;

	public static int touchControls = 1;

	public static int verboseLogs = 0;

	public static int profilerEnabled = 0;

	public static int fullscreen = 1;

	public static int fpsCounter = 0;

	public static int skipIntro = 0;

	public static int tutorialSkip = 0;

	public static int resetProgress = 0;

	public static int maxPlayers = 20;

	public static int pollInterval = 5;

	public static int langOverride = 0;

	public static int regionOverride = 0;

	/**
	 * Several strings here start as "" rather than null, so calling length() or equals() on them
	 * cannot throw a NullPointerException unless some code assigns null.
	 */
	public static String regionCode = "";

	public static int sessionTimeout = 0;

	public static int reservedFlag = 0;

	public static int spareFlag = 0;

	public static int extraFlag = 0;

	public static String marketName = "google_market";

	public static String externalFilesPath = "/sdcard/Android/data/com.solsatra.android.HEP.GloftA6HP/files";

	public static String internalDataPath = "/data/data/com.solsatra.android.HEP.GloftA6HP";

	public static int storageMode = 0;

	public static String adConfigName = "bird75v2";

	public static String adModelName = "Bird75";

	public static String adNetworkName = "alps";

	public static int adsEnabled = 1;

	public static int iapEnabled = 0;

	public static int lbsEnabled = 0;

	public static int socialEnabled = 0;

	public static int leaderboardsEnabled = 0;

	public static String storeAppId = "APP_ID_PLACEHOLDER";

	public static int rewardsEnabled = 0;

	public static int pushEnabled = 0;

	public static int syncEnabled = 1;

	public static String billingAppId = "APP_ID_PLACEHOLDER";

	public static int betaFlag = 0;

	public static int promoFlag = 0;

	public static String storeAccountName = "sample_account01";

	public static int channelFlag = 0;

	public static int sponsorFlag = 0;

	public static int kidsMode = 0;

	public static int ageGate = 0;

	public static int ratingEnabled = 1;

	public static int achievementsEnabled = 1;
	public static int cloudSaveEnabled = 1;
	public static int chatEnabled = 0;
	public static int newsEnabled = 1;

	/**
	 * ratingValue and flagValue are digit strings, not ints; code that needs their numbers has to
	 * parse them, e.g. Integer.parseInt("4") gives 4.
	 */
	public static String ratingValue = "4";

	public static String flagValue = "1";

	public static int videoAdsEnabled = 0;
	public static int offerwallEnabled = 0;
	public static int giftsEnabled = 0;
	public static int couponsEnabled = 0;
	public static int surveyEnabled = 0;
	public static int locationEnabled = 0;
	public static int smsBillingEnabled = 0;
	public static int carrierBillingEnabled = 0;
	public static int wapBillingEnabled = 0;
	public static int webBillingEnabled = 0;
	public static int subscriptionEnabled = 0;
	public static int dailyBonusEnabled = 0;
	public static int eventsEnabled = 0;
	public static int tournamentsEnabled = 0;
	public static int downloaderEnabled = 1;
	public static int wifiOnlyDownload = 0;
	public static int resumeDownloads = 1;
	/**
	 * timeoutMs is 8000 and retryDelayMs below is 3000; read as milliseconds, these are 8 and 3
	 * seconds.
	 */
	public static int timeoutMs = 8000;
	public static int checkFreeSpace = 1;
	public static int unzipOnDevice = 0;
	public static int verifyChecksums = 0;
	public static int retryDelayMs = 3000;
	public static int showProgress = 1;

	public static int landscapeOnly = 1;
	public static int keepScreenOn = 1;
	public static int hideNavigation = 1;
	public static int useGyroscope = 0;
	public static int useTilt = 0;
	public static int multitouchEnabled = 1;
	public static int gamepadSupport = 0;
	public static int keyboardSupport = 0;
	public static int splashEnabled = 1;
	public static int logoEnabled = 1;
	public static int loadingScreenEnabled = 1;
	public static int tvMode = 0;

	public static String customerTag = "";

	public static String operatorName = "";

	public static String operatorCode = "";

	public static String countryCode = "";

	public static String carrierTag = "";

	public static int customBillingEnabled = 0;

	public static String billingProfile = "";

	public static String billingType = "";

	public static String billingChannel = "";

	public static int billingMode = 0;

	public static String productId = "";

	public static int priceTier = 0;
	public static int discountLevel = 0;

	public static String contentId = "";

	public static String contentVersion = "";

	public static String contentProvider = "";

	public static String contentRegion = "";

	public static int contentSize = 0;

	public static String bannerAdId = "";

	public static String interstitialAdId = "";

	public static int bannerAdsEnabled = 0;
	public static int interstitialAdsEnabled = 0;
	public static int rewardedAdsEnabled = 1;
	public static int nativeAdsEnabled = 0;
	public static int adPreloadEnabled = 0;
	public static int adTestMode = 0;
	public static int adDebugEnabled = 0;

	/**
	 * Host and port live in this one string, while serverPath is a separate empty field; nothing
	 * in this class joins the two.
	 */
	public static String serverUrl = "http://server.example:20000";

	public static String serverPath = "";

	public static int useHttps = 0;
	public static int useProxy = 0;
	public static int compressRequests = 0;
	public static int encryptRequests = 0;
	public static int batchRequests = 0;

	public static String platformTag = "UNO";
}
