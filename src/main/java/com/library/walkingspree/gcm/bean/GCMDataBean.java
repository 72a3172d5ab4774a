package com.library.walkingspree.gcm.bean;

import android.content.Context;
import android.content.Intent;

import com.library.galvilor.AndroidLog;

public class GCMDataBean {


	public String getSenderId() {
		return SENDER_ID;
	}
	public void setSenderId(String SenderId) {
		SENDER_ID = SenderId;
	}
	
	
	/**
	 * Returns the broadcast action used for registration messages.
	 */
	public String getDisplayMessageLocation() {
		return DISPLAY_MESSAGE_ACTION;
	}

	/**
	 * Sets the broadcast action used for registration messages.
	 */
	public void setDisplayMessageLocation(String displayMessageLocation) {
		// The action is static, so setting it through any instance changes it for every instance
		// and for the static display methods.
		DISPLAY_MESSAGE_ACTION = displayMessageLocation;
	}

	private static final String TAG = GCMDataBean.class.getSimpleName();
	/**
	 * Unlike the action and the registration id, the sender id is kept per instance.
	 */
	private String SENDER_ID;

	/**
	 * display registration message action.
	 */
	private static String DISPLAY_MESSAGE_ACTION;

	
	/**
	 * Broadcasts a message to the display message action.
	 * 
	 * @param context
	 *            application's context.
	 * @param message 
	 *            message.
	 *            
	 * @throws Exception
	 */
	public static void displayMessage(Context context, String message) throws Exception{
		// A null action throws before anything is broadcast, so setDisplayMessageLocation must be
		// called first.
		if (DISPLAY_MESSAGE_ACTION==null) 
		{
			throw new Exception("Set Pacakge Path.");
		}
		else 
		{
			AndroidLog.e(TAG, "Send Brodcast "+DISPLAY_MESSAGE_ACTION);
			Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
			intent.putExtra(EXTRA_MESSAGE, message);
			context.sendBroadcast(intent);
			
		}
		
	}

	
	/**
	 * Stores the registration id and broadcasts it to the display message action.
	 * 
	 * @param context
	 *            application's context.
	 *            
	 * @param regId 
	 * 				RegistrationID.
	 *            
	 * @throws Exception
	 */
	public static void displayRegistration(Context context,String regId) throws Exception{
		
		if (DISPLAY_MESSAGE_ACTION==null) 
		{
			throw new Exception("Set Pacakge Path.");
		}
		else 
		{
			AndroidLog.e(TAG, "Send Brodcast "+DISPLAY_MESSAGE_ACTION);
			// The id is stored only after the action check passes. When the action is null, the
			// previous id stays in place.
			REGISTRATION_ID=regId;
			Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
			intent.putExtra(EXTRA_REGID, regId);
			context.sendBroadcast(intent);
			
		}
	}
	
	/**
	 * Returns the stored GCM registration id.
	 */
	public static String getRegistrationId() {
		return REGISTRATION_ID;
	}
	
	/**
	  * Registration ID For GCM Push Notification.
	  */
	private static String REGISTRATION_ID;
	
	 /**
	  * Resets the stored registration id.
	  */
	public final void setRegistrationId()
	{
		// Takes no value and only clears the id, so the next GCMRegister() registers again instead
		// of re-broadcasting.
		REGISTRATION_ID=null;
	}
	  
	 /**
	  * Intent's extra that contains the message to be displayed.
	  */
	public static final String EXTRA_MESSAGE = "message";
	 /**
	  * Intent's extra that contains the GCM RegistrationID to be displayed.
	  */
	public static final String EXTRA_REGID = "regId";

}
