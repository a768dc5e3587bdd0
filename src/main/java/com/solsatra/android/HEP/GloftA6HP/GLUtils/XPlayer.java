/*
 * Builds a GET url from the server base, the request kind, the game code and each configured
 * setting, then fetches it on a new thread. The worker stores the body in the shared WHTTP and
 * sets lastErrorCode, then sets complete back to true, then calls the model's load on that same
 * worker thread. Callers poll isRequestComplete or wait for load, then read getWHTTP and
 * getLastErrorCode.
 */
package com.solsatra.android.HEP.GloftA6HP.GLUtils;

import com.solsatra.android.HEP.GloftA6HP.billing.common.AModel;
import com.solsatra.glf.config_Android;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Client of the billing server at config_Android.serverUrl. Each request is one GET off the
 * calling thread, carrying the request kind, the game code and the configured values; the model,
 * if any, is told through load() when the answer is in.
 */
public final class XPlayer
{
	/** Request kind of the profile list. */
	public static final int REQUEST_PROFILES = 1;

	private final Device device;
	private final AModel model;
	private Map settings;
	private final WHTTP whttp = new WHTTP();
	/**
	 * Starts true, so isRequestComplete holds before any request. It is volatile because the
	 * worker thread writes it.
	 */
	private volatile boolean complete = true;
	private volatile int lastErrorCode = 0;

	public XPlayer(Device device)
	{
		this(device, null);
	}

	public XPlayer(Device device, AModel model)
	{
		this.device = device;
		this.model = model;
	}

	public void configure(Map settings)
	{
		this.settings = settings;
	}

	public void sendProfileRequest()
	{
		sendRequest(REQUEST_PROFILES);
	}

	public void sendRequest(int kind)
	{
		final StringBuilder url = new StringBuilder(config_Android.serverUrl);
		url.append("/billing?req=").append(kind).append("&game=").append(encode(device.getDemoCode()));
		if (settings != null)
			for (Object key : settings.keySet())
				url.append('&').append(encode(key.toString())).append('=').append(encode(String.valueOf(settings.get(key))));
		// Set before the thread starts, so a poll right after sending sees false.
		complete = false;
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				get(url.toString());
			}
		}, "XPlayer").start();
	}

	private static String encode(String value)
	{
		try
		{
			// Form encoding turns a space into '+'. UTF-8 is a charset every Java platform must
			// support.
			return URLEncoder.encode(value, "UTF-8");
		}
		catch (Exception e)
		{
			return "";
		}
	}

	private void get(String url)
	{
		try
		{
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(config_Android.timeoutMs);
			connection.setReadTimeout(config_Android.timeoutMs);
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0; )
				body.write(buf, 0, n);
			in.close();
			// The response is written before the volatile complete is set, so a poller that sees
			// true also sees this body.
			whttp.response = body.toString("UTF-8");
			lastErrorCode = 0;
		}
		catch (Exception e)
		{
			// Any failure, whether connect, read or timeout, leaves a null body and error -1.
			whttp.response = null;
			lastErrorCode = -1;
		}
		complete = true;
		// load runs on the worker thread, not on the UI thread.
		if (model != null)
			model.load();
	}

	public boolean isRequestComplete()
	{
		return complete;
	}

	/** 0 when the server answered. */
	public int getLastErrorCode()
	{
		return lastErrorCode;
	}

	public WHTTP getWHTTP()
	{
		return whttp;
	}
}
