/*
 * Registers the app for push messages with GCM and keeps the sender data bean. The constructor
 * puts the newest instance and its context into static fields, and the static accessors rely on
 * those fields. For that reason a GCMLibrary must be built before GCMRegister, isRegister or
 * getContext are used.
 */
package com.library.walkingspree.gcm;

import android.content.Context;

import com.google.android.gcm.GCMRegistrar;
import com.galvilor.alldevice.R;
import com.library.walkingspree.gcm.bean.GCMDataBean;
import com.library.galvilor.gcm.utils.Utils;

public class GCMLibrary  {

	private final GCMDataBean gcmDataBean;
	private static Context mContext;

	 public GCMLibrary( GCMDataBean gcmDataBean, Context context) {
	    	// Each new instance replaces the static one, so getApp returns the instance built most
	    	// recently.
	    	gcmApplication = this;
	    	mContext=context;
	    	this.gcmDataBean = gcmDataBean;
		} 

	 /**
	  * Registers with GCM, or re-broadcasts the stored registration id.
	  */
	public void GCMRegister() {
	  	// Check if already registered
	        	if (GCMDataBean.getRegistrationId() != null )
				{

	        		try 
					{
	        			// Already registered: the stored id is broadcast again instead of asking
	        			// GCM for a new one.
	        			GCMDataBean.displayRegistration(getContext(),GCMDataBean.getRegistrationId());
	        		}
					catch (Exception e) 
					{
						// Errors from the broadcast, such as an unset display action, are shown in
						// an alert that uses the exception message.
						Utils.displayAlert(getContext(), getContext()
								.getString(R.string.app_name), e.getMessage());
					}
	        		
	            }
				else
				{
	                // Registration is not present, register now with GCM
	            	GCMRegistrar.register(getContext(), gcmApplication.getGCMDataBean().getSenderId());
	            }
	}
	public void GCMUnRegister() {
		// Uses the static context, so it must run after a GCMLibrary has been built.
		GCMRegistrar.unregister(mContext);
	}
	/**
	 * Checks whether the device is registered with GCM.
	 */
	public boolean isRegister() {
		return GCMRegistrar.isRegistered((getContext()));
	}
	
	


	public static GCMLibrary getApp(){ return  gcmApplication; }
	
	public static Context getContext(){ return (mContext); }
	
	public GCMDataBean getGCMDataBean() {
		return gcmDataBean;
	}

	/**
	 * Declared volatile so that a thread calling getApp sees the instance stored by the
	 * constructor on another thread.
	 */
	private static volatile GCMLibrary gcmApplication = null;

	

}
