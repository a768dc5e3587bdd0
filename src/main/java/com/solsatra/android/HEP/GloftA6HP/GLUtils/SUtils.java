/*
 * Keeps the process-wide Context that billing and IGP code reach through static getters, along
 * with a lazily made LManager. setContext must run before GetSerialKey or setPreference, because
 * both use the context directly.
 */
package com.solsatra.android.HEP.GloftA6HP.GLUtils;

import android.content.Context;
import android.content.SharedPreferences;

import com.solsatra.android.HEP.GloftA6HP.IGPInfo;
import com.solsatra.android.HEP.GloftA6HP.billing.common.LManager;

import java.util.UUID;

/** Shared context and small helpers of the billing and IGP parts. */
public final class SUtils
{
	private static final String SERIAL_KEY = "PREFERENCES_SERIAL_KEY";
	private static Context context;
	private static LManager lManager;

	public static void setContext(Context ctx)
	{
		context = ctx;
	}

	public static Context getContext()
	{
		return context;
	}

	public static String[] getIGPInfo()
	{
		return IGPInfo.getIGPInfo();
	}

	/** A random id made once per install and kept in the preferences. */
	public static String GetSerialKey()
	{
		// The key lives in LManager's preferences file under SERIAL_KEY.
		SharedPreferences prefs = context.getSharedPreferences(LManager.PREFERENCES_NAME, 0);
		String key = prefs.getString(SERIAL_KEY, null);
		if (key == null)
		{
			// A random UUID with its dashes removed gives 32 hex characters.
			key = UUID.randomUUID().toString().replace("-", "");
			prefs.edit().putString(SERIAL_KEY, key).commit();
		}
		return key;
	}

	public static LManager getLManager()
	{
		// Made on the first call and returned on every later call.
		if (lManager == null)
			lManager = new LManager();
		return lManager;
	}

	public static void setPreference(String key, boolean value, String prefsFile)
	{
		context.getSharedPreferences(prefsFile, 0).edit().putBoolean(key, value).commit();
	}
}
