package com.solsatra.android.HEP.GloftA6HP.billing.common;

import android.content.SharedPreferences;
import android.util.Log;

import com.solsatra.android.HEP.GloftA6HP.GLUtils.SUtils;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.List;

/**
 * The licence state, kept in its preferences file. The full version is recorded only by
 * setLicenseState(1), after a purchase or an unlock reply; nothing here grants it by default.
 */
public final class LManager
{
	public static final String PREFERENCES_NAME = "LManagerPrefs";
	private static final String LICENSE_STATE = "PREFERENCES_LICENSE_STATE";
	private static final String RANDOM_CODE = "PREFERENCES_RANDOM_CODE";
	private static final String SERVER_NUMBER = "PREFERENCES_SERVER_NUMBER";
	private static final String PURCHASES = "PREFERENCES_PURCHASE_SUCCESS";
	private static final SecureRandom random = new SecureRandom();

	private static SharedPreferences prefs()
	{
		return SUtils.getContext().getSharedPreferences(PREFERENCES_NAME, 0);
	}

	/** Counts a completed purchase. */
	public static void TrackingPurchaseSuccess()
	{
		int count = prefs().getInt(PURCHASES, 0) + 1;
		prefs().edit().putInt(PURCHASES, count).commit();
		Log.i("LManager", "purchase success #" + count);
	}

	/** True only for a reply holding the unlock word and the code of the pending request. */
	public boolean isUnlockMessage(String body)
	{
		String code = prefs().getString(RANDOM_CODE, null);
		if (code == null || body == null)
			return false;
		List words = Arrays.asList(body.trim().split("\\s+"));
		return words.contains("UNLOCK") && words.contains(code);
	}

	public void setLicenseState(int state)
	{
		prefs().edit().putInt(LICENSE_STATE, state).commit();
	}

	/** Makes the random code of a new unlock request and keeps it for the reply. */
	public String getRandomCodeNumber()
	{
		String code = String.valueOf(100000 + random.nextInt(900000));
		prefs().edit().putString(RANDOM_CODE, code).commit();
		return code;
	}

	public void setServerNumber(String number)
	{
		prefs().edit().putString(SERVER_NUMBER, number).commit();
	}
}
