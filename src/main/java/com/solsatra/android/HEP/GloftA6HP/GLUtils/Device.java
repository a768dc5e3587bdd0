package com.solsatra.android.HEP.GloftA6HP.GLUtils;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.solsatra.android.HEP.GloftA6HP.billing.ServerInfo;
import com.solsatra.glf.config_Android;

/** The phone's telephony values and the billing profile chosen for its SIM. */
public final class Device
{
	private static ServerInfo serverInfo;

	private static TelephonyManager telephony()
	{
		return (TelephonyManager) SUtils.getContext().getSystemService(Context.TELEPHONY_SERVICE);
	}

	/** "0" when the device gives no id. */
	public static String getDeviceId()
	{
		String id = null;
		try
		{
			id = telephony().getDeviceId();
		}
		catch (Exception e) {}
		return (id == null || id.length() == 0) ? "0" : id;
	}

	public static String getIMEI()
	{
		return getDeviceId();
	}

	/** Made on first use, not in the constructor: ServerInfo's constructor makes a Device. */
	public static ServerInfo getServerInfo()
	{
		if (serverInfo == null)
		{
			serverInfo = new ServerInfo();
			serverInfo.loadProfiles(SUtils.getContext());
		}
		return serverInfo;
	}

	public static String getProfileType()
	{
		return getServerInfo().getProfileType();
	}

	public String getDemoCode()
	{
		return config_Android.gameCode;
	}

	public String getSimCountryIso()
	{
		return telephony().getSimCountryIso();
	}

	public String getSimOperator()
	{
		return telephony().getSimOperator();
	}

	public String getSimOperatorName()
	{
		return telephony().getSimOperatorName();
	}
}
