/*
 * Abstract base for billing models that all share one static activity, player, device and current
 * state. Each public startState method builds a new XPlayer from the shared device, configures it
 * with the activity's player settings, stores its state number and sends that number as a request.
 * Because these fields are static, the last call from any model wins, and after release a start
 * call throws on the null activity.
 */
package com.solsatra.android.HEP.GloftA6HP.billing.common;

import com.solsatra.android.HEP.GloftA6HP.GLUtils.Device;
import com.solsatra.android.HEP.GloftA6HP.GLUtils.XPlayer;

public abstract class AModel{
	public static boolean enabled=false;
	protected static AModelActivity activity;
	protected static XPlayer player;
	protected static Device device;
	AModel linkedModel;
	/**
	 * Static, so it holds the state most recently started by any model instance.
	 */
	protected static int currentState;
	
	
	//************************************ Constructor ************************************
	
	public AModel(){}
	
	//************************************** Abstract Methods ***************************************
	
	public abstract void load();
	
	//******************************************* Methods *******************************************
	
	public void release(){
		player = null;
		device = null;
		activity = null;
	}
	
	private void startState8()
	{
		player = new XPlayer(device, this);
		player.configure(activity.getPlayerSettings());
		currentState = 8;
		player.sendRequest(currentState);
	}
	
	public final void startState3()
	{
		// The previous player is replaced, not reused, on every start call.
		player = new XPlayer(device, this);
		player.configure(activity.getPlayerSettings());
		// The state is stored before sendRequest, which is passed the same value.
		currentState = 3;
		player.sendRequest(currentState);
	}
	
	public final void startState4()
	{
		player = new XPlayer(device, this);
		player.configure(activity.getPlayerSettings());
		currentState = 4;
		player.sendRequest(currentState);
	}
	
	public final void startState5()
	{
		player = new XPlayer(device, this);
		player.configure(activity.getPlayerSettings());
		currentState = 5;
		player.sendRequest(currentState);
	}
	
	public final void startState6()
	{
		player = new XPlayer(device, this);
		player.configure(activity.getPlayerSettings());
		currentState = 6;
		player.sendRequest(currentState);
	}
	
	public final void startState7()
	{
		player = new XPlayer(device, this);
		player.configure(activity.getPlayerSettings());
		currentState = 7;
		player.sendRequest(currentState);
	}
	
	/**
	 * These lifecycle hooks do nothing by default, so subclasses override only the ones they need.
	 */
	public void onStart(){}
	
	public void onStop(){}
	
	public void onPause(){}
	
	public void onResume(){}
}

//	ABSTRACT CLASS END...
