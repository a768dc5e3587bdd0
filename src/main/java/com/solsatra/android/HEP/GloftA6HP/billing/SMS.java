package com.solsatra.android.HEP.GloftA6HP.billing;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.telephony.SmsManager;

import com.solsatra.android.HEP.GloftA6HP.GLUtils.Device;
import com.solsatra.android.HEP.GloftA6HP.GLUtils.SUtils;
import com.solsatra.android.HEP.GloftA6HP.billing.common.AModelActivity;

public class SMS 
{
	public static final int STATUS_NONE = 0;
	public static final int STATUS_SENDING = 1;
	public static final int STATUS_SENT = 2;
	
	private static int state = STATUS_NONE;
	private static Device device;
	private static AModelActivity activity;
	private static int messageId;
	
	private final String unlockWord = "UNLOCK";
	/**
	 *  The Module Version used to create & parse SMS requests<br>
	 */
	private final String formatVersion = "V008";
	private BroadcastReceiver sentReceiver = null;
	private BroadcastReceiver deliveredReceiver = null;
	
	static int retryCount = 0;
	static int errorCount = 0;
	
	public SMS(AModelActivity act, Device dev) {
		device = dev;
		activity = act;
		state = STATUS_NONE;
		retryCount = 0;
		errorCount = 0;
	}
	
	private void sendText(String phoneNo, String message) {        
	    String SENT = "SMS_SENT";
	    String DELIVERED = "SMS_DELIVERED";
	 
	    PendingIntent sentPI = PendingIntent.getBroadcast(activity, 0,
	        new Intent(SENT), 0);
	 
	    PendingIntent deliveredPI = PendingIntent.getBroadcast(activity, 0,
	        new Intent(DELIVERED), 0);
	 
	    //---when the SMS has been sent---
	    sentReceiver = new SmsSentReceiver(this);	    
	    activity.registerReceiver(sentReceiver, new IntentFilter(SENT));
	 
	    //---when the SMS has been delivered---
	    deliveredReceiver = new SmsDeliveredReceiver(this);
	    activity.registerReceiver(deliveredReceiver, new IntentFilter(DELIVERED));        
	 
	    SmsManager sms = SmsManager.getDefault();
	    sms.sendTextMessage(phoneNo, null, message, sentPI, deliveredPI);   
	    state = STATUS_SENDING;
	}
	
	private static String getFormatUnlockWord() {
		return "UNLOCK";
	}
	
	private static String getFormatVersion() {
		return "V008";
	}
	
	public static int getMessageID() {
		return messageId;
	}
	
	private static String getPlatformId() {
		String models[][] = new String[][]{
				{"Droid", "4233"},
				{"Nexus One", "4281"},
				{"HTC Desire", "4337"},
				{"PC36100", "4524"},
				{"GT-I9000", "4350"},
				{"SGH-T959", "4215"},
				{"MB810", "0000"},
				{"XT720", "4183"},
				{"Milestone", "4184"},
				{"X10i", "4225"},
				{"ADR6300", "4410"}
		};
		
		for(int i=0; i<models.length; ++i) {
			if( models[i][0].equals(Build.MODEL) )
				return models[i][1];
		}
		
		return "-1"; //unknown platform id for this device
	}
	
	public static String getServerNumber() {
		return "" + device.getServerInfo().getName();
	}
	
	/**
	 *  Notifies the system that SMS processing has completed.<br>
	 */
	public static void handleValidateLicense(boolean result, int msgID) {
		state = STATUS_SENT;
		messageId = msgID;
		if(result) {
			SUtils.getLManager().setLicenseState(1);
		}
		LicenseState.licenseValid = result;
		activity.getBillingController().onSmsResult();
	}
	
	/**
	 * Returns whether the SMS message sending process has completed
	 */
	public static boolean isCompleted () {
		return (state == STATUS_SENT);
	}
	
	/**
	 * Resets the receivers used for SMS Notification This should
	 * be called after we finish with sending SMS
	 */
	public final void reset() {
		activity.unregisterReceiver(deliveredReceiver);
		activity.unregisterReceiver(sentReceiver);
		
		deliveredReceiver = null;
		sentReceiver = null;
		
		device = null;
		activity = null;
		
		state = STATUS_NONE;
		retryCount = 0;
		errorCount = 0;
		messageId = 0;
	}
	
    public final void sendUnlockRequest() {
    	String body  = "";
    	
    	// Optional Tag <UNLOCK>
    	body += ( device.getServerInfo().getDescription().length() == 0 ? unlockWord : (device.getServerInfo().getDescription()+" "+unlockWord) ) + " ";
    	
    	//version identifier
    	body += getFormatVersion() + " ";
    	
    	//demo code
    	body += device.getDemoCode() + " ";
    	
    	//random number
    	body += SUtils.getLManager().getRandomCodeNumber() + " ";
    	
		//platform ID
    	if(device.getServerInfo().getProfileCode() != null)
    		body += device.getServerInfo().getProfileCode() + " ";
    	else //try to associate a known platform ID to model
			body += getPlatformId() + " "; 
    	

		body += device.getServerInfo().getId();
		
		if(!getFormatVersion().equals("V007")) {
			//IMEI
			body += " " + Device.getIMEI();
			
			body += " " + device.getServerInfo().getParamA();
		}
		
		//profile type
		body += " " + Device.getProfileType();
		
		//bill transaction id
		body += " " + SUtils.GetSerialKey();
		
		//Now form the gateway number
        String bgTxGatewayNumber = device.getServerInfo().getName();
        
        SUtils.getLManager().setServerNumber(device.getServerInfo().getName()+""); //save this to access later
		
		String SENT = "SMS_SENT";
	    String DELIVERED = "SMS_DELIVERED";
	 
	    PendingIntent sentPI = PendingIntent.getBroadcast(activity, 0,
	        new Intent(SENT), 0);
	 
	    PendingIntent deliveredPI = PendingIntent.getBroadcast(activity, 0,
	        new Intent(DELIVERED), 0);
	 
	    //---when the SMS has been sent---
	    sentReceiver = new SmsSentReceiver(this);    	
	    activity.registerReceiver(sentReceiver, new IntentFilter(SENT));
	 
	    //---when the SMS has been delivered---
	    deliveredReceiver = new SmsDeliveredReceiver(this);
	    activity.registerReceiver(deliveredReceiver, new IntentFilter(DELIVERED));        
	 
	    SmsManager sms = SmsManager.getDefault();
	    sms.sendTextMessage(bgTxGatewayNumber, null, body, sentPI, deliveredPI);    

	    state = STATUS_SENDING;		
    }	
}
