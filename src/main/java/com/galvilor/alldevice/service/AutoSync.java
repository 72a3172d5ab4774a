/*
 * Runs one background sync of the user's step data: after preference, user and blacklist checks it
 * fetches the account's device list, picks the data source, reads that source's local data through
 * a read task, uploads it and refreshes cached dashboard data. Each step is asynchronous. Web
 * service results come back through onTaskComplete, keyed by request path. Read-task results come
 * back as messages to readFitHandler, and the Samsung store arrives through
 * onConnectedWithPermission. Every finishing path calls updateDashboardUI, which counts finished
 * sources against totalDevices and, once all are done, cancels the timeout, broadcasts completion
 * and stops the service.
 */
package com.galvilor.alldevice.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;

import androidx.core.app.NotificationCompat;

import com.library.galvilor.APIRequest;
import com.library.galvilor.AndroidLog;
import com.library.galvilor.ServiceResponse;
import com.samsung.android.sdk.healthdata.HealthDataStore;
import com.galvilor.alldevice.R;
import com.galvilor.alldevice.activity.GalviLorFragmentActivity;
import com.galvilor.alldevice.application.GalviLor;
import com.galvilor.alldevice.bean.AutoConfigureBean;
import com.galvilor.alldevice.bean.BluetoothDeviceBeanDB;
import com.galvilor.alldevice.bean.DashboardDataBean;
import com.galvilor.alldevice.enums.DeviceTypeObject;
import com.galvilor.alldevice.parser.JSONParser;
import com.galvilor.alldevice.utils.AppConstants;
import com.galvilor.alldevice.utils.AppPreferences;
import com.galvilor.alldevice.utils.Connectivity;
import com.galvilor.alldevice.utils.SamsungHealthClient;
import com.galvilor.alldevice.utils.Utils;
import com.galvilor.alldevice.utils.WsConstants;
import com.galvilor.alldevice.webservice.asynctask.ReadGoogleFitDataTask;
import com.galvilor.alldevice.webservice.asynctask.ReadSamsungHealthDataTask;
import com.galvilor.alldevice.webservice.asynctask.UploadGoogleFitDataAsyncTask;
import com.galvilor.alldevice.webservice.asynctask.UploadSamsungHealthDataAsyncTask;
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper;
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener;
import com.galvilor.alldevice.webservice.listener.SamsungHealthListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts both as the web-service callback (onTaskComplete) and as the Samsung Health connection
 * callback (onConnectedWithPermission), so each asynchronous step hands control back into this
 * same instance and its shared fields.
 */
public class AutoSync extends IntentService implements AsyncTaskCompleteListener<ServiceResponse>,SamsungHealthListener {
	public static final String TAG = "AutoSync";
	/**
	 * Ten seconds in milliseconds (10 * 1000).
	 */
	private static final long SCAN_PERIOD = 10 * 1000;
	/**
	 * Filled from the auto configure response and passed to the Google Fit upload; callOnRefresh
	 * resets it to null at the start of each run so an old configuration is not reused.
	 */
	private AutoConfigureBean beanAutoConfigure;
	private ReadGoogleFitDataTask readGoogleFitDataTask;
	private UploadGoogleFitDataAsyncTask uploadGoogleFitDataAsyncTask;
	private Handler mHandler;
	private ReadSamsungHealthDataTask readSamsungHealthDataTask;
	private UploadSamsungHealthDataAsyncTask uploadSamsungHealthDataAsyncTask;
	/**
	 * Start of the read window for both Google Fit and Samsung reads; set when the instance is
	 * built and refreshed again in getDevice.
	 */
	String startDate=Utils.getLastSyncTimeString();
	/**
	 * Number of sources that must finish before the run completes; stays 0 except when both Google
	 * Fit and Samsung Health are synced (2), so with 0 the first updateDashboardUI call completes
	 * the run.
	 */
	private int totalDevices = 0;
	/**
	 * Incremented by each updateDashboardUI call; compared with totalDevices to decide whether the
	 * run is over.
	 */
	private int noOfDevicesSynced = 0;
	/**
	 * Samsung Health store kept from onConnectedWithPermission so that pending-day reads after an
	 * upload can reuse the same connection.
	 */
	HealthDataStore mStore;
	public AutoSync() {
		super(TAG);

	}

	/**
	 * Entry point on the IntentService worker thread. Early exits (auto sync off, no user, manual
	 * sync running, errors) all go through updateDashboardUI so the completion broadcasts still
	 * fire. Otherwise it ends by starting the asynchronous chain in callOnRefresh.
	 */
	@Override
	protected void onHandleIntent(Intent intent) {
		AndroidLog.i(TAG, "onHandleIntent called..");
		AndroidLog.i(TAG, "AutoSync() constructor");

		try {

			// The attempt time is stored before any check, so it is recorded even when auto sync
			// is off or the run ends early.
			AppPreferences.setLastTimeOfBackgroundSyncedTried(Calendar.getInstance().getTimeInMillis());

		} catch (Exception e) {
			AndroidLog.i(TAG, "Exception in setting last time of background sync process..."+e.getMessage()+e.getCause());
		}
		
		try {
			Utils.removeAppForceClosedError();
		} catch (Exception e1) {
			AndroidLog.i(TAG, "Exception in removing app force killed error..."+e1.getMessage()+e1.getCause());
		}
		
		try {
			// This exit happens before the timeout message is queued, so no delayed message is
			// left pending when auto sync is disabled; an exception here is only logged and the
			// run continues.
			if(!AppPreferences.isAutoSyncOn()){
				//if auto sync mode is set to false then we will not proceed with other tasks and service will be stopped from here
				AndroidLog.i(TAG, "Auto sync flag is set to false");
				updateDashboardUI();
				return;
			}
		} catch (Exception e) {
			AndroidLog.i(TAG, "Exception.."+e.getMessage()+e.getCause());
		}
		
		try {
			//this is to make sure that sync call should not get stucked for more than 5 minute, so 
			//via this message we will stop sync call
			Message msg=new Message();
			msg.what=AppConstants.HANDLER_MSG_SYNC_TIME_EXCEEDED;
			msg.obj="SyncTimeExceededMsg";
			// If no path has reached updateDashboardUI within 5 minutes, the handler forces
			// completion. updateDashboardUI removes this message when the run ends normally.
			handler.sendMessageDelayed(msg, AppConstants.AUTO_SYNC_TIME_EXCEEDED);
		} catch (Exception e1) {
			updateDashboardUI();
			AndroidLog.i(TAG, "Exception in setting message"+e1.getMessage()+e1.getCause());
		}
		try {

			// Both a missing user record and a record without a user id end the run; the timeout
			// message was already queued and is removed by updateDashboardUI.
			if(GalviLor.getDBHelper().getCurrentUserInfo(false)==null || GalviLor.getDBHelper().getCurrentUserInfo(false).getUserId()==null){
				//if user object is not found then we will hide all things from here and will return
				AndroidLog.i(TAG, "User not found");
				updateDashboardUI();
				return;
			}
		} catch (Exception e2) {
			AndroidLog.i(TAG, "check User ID",e2); 
		}
		
		try {
			try {

				SimpleDateFormat dateFormat = new SimpleDateFormat(AppConstants.DATE_FORMAT.DMYHMS);
				Calendar cal=Calendar.getInstance();
				AndroidLog.i(TAG, "current time :"+dateFormat.format(cal.getTimeInMillis()));
			} catch (Exception e2) {
				updateDashboardUI();
				AndroidLog.i(TAG, "Exception.. "+e2.getMessage()+e2.getCause());
			}
			
			// A manual sync in progress ends this background run at once rather than running two
			// syncs side by side.
			if (AppPreferences.isManualSyncingRunning()) {
				updateDashboardUI();
			
				AndroidLog.i(TAG, "Manual sync is already in process.");
			} else {
				mHandler = new Handler(this.getMainLooper());
				// The running flag and the "syncStart" broadcast are set before the device-list
				// request, and updateDashboardUI clears the flag again when the run ends.
				sendSyncStartBroadcast();
				callOnRefresh();
			}
		} catch (Exception e) {
			updateDashboardUI();
			AndroidLog.i(TAG, "Exception in background syncing.." + e.getMessage()+e.getCause());
		}

	}

	/**
	 * Returns the current moment moved back by one calendar day, keeping the time of day.
	 */
	public Calendar getPreviousCal() {
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DAY_OF_MONTH, -1);
		return cal;
	}

	/**
	 * Parses the stored last-sync text in the "dd MMM yyyy | hh:mm aa" pattern; a null value or a
	 * parse failure falls through to the six-day fallback below.
	 */
	public Calendar getLastSyncCal() {


		SimpleDateFormat sdf=new SimpleDateFormat("dd MMM yyyy | hh:mm aa");
		Calendar cal=Calendar.getInstance();
		String lastSync=GalviLor.getDBHelper().getLastSyncTime();
		if(lastSync !=null){
			try {
				
				cal.setTime(sdf.parse(lastSync));
				AndroidLog.i(TAG, "last sync dateTime : "+cal.get(Calendar.DAY_OF_MONTH)+"/"+
						(cal.get(Calendar.MONTH)+1)+"/"+
						cal.get(Calendar.YEAR));


				return cal;


			} catch (ParseException e) {
				e.printStackTrace();
			}
		}

		
		// Fallback window: if today is the 10th, this returns the 4th at the current time of day.
		cal.add(Calendar.DAY_OF_MONTH, -6);
		return cal;
	}

	/**
	 * Checks the blocked data sources in order; any match ends the run through updateDashboardUI.
	 * Google Fit and Samsung Health block the sync outright, while Fitbit and Garmin block it only
	 * when data is loaded from them.
	 */
	public void callOnRefresh() {
		AndroidLog.i(TAG, "callOnRefresh called..");
		AndroidLog.i(TAG, "black List apps onrefresh: " + AppPreferences.getBlackList());
		/*
		 * We will not proceed with this background syncing if a data source
		 * application is in the black list.
		 */
		if (AppPreferences.isFitBlocked()) {
			// If Google Fit app is blocked then the background sync process stops here.
			updateDashboardUI();
		} else if (AppPreferences.getLoadDataFromFitBit() && AppPreferences.isFitbitBlocked()) {
			// If Fitbit data is loaded and Fitbit is blocked then we will not
			// proceed further and we will refresh UI and will return..
			updateDashboardUI();
		} else if (AppPreferences.getLoadDataFromGarmin() && AppPreferences.isGarminBlocked()) {
			// If Garmin data is loaded and Garmin is blocked then we will not
			// proceed further and we will refresh UI and will return..
			updateDashboardUI();
		} else if (AppPreferences.isSamsungBlocked()) {
			//If samsung health data source is blocked then sync process will be stopped
			updateDashboardUI();
		}  else {

			// Cleared so the Google Fit upload only gets a configuration returned during this run.
			beanAutoConfigure = null;
			// Without an actual connection nothing can be fetched, so the run finishes instead of
			// starting the device-list request.
			if (Connectivity.isConnectedActual(this)) {
				callDeviceListWs();
			} else {
				AndroidLog.i(TAG, "No internet available..");
				updateDashboardUI();
			}
		}
	}

	

	/**
	 * Requests the account's device list with a GET carrying the access token; the response comes
	 * back to onTaskComplete.
	 */
	private void callDeviceListWs() {
		AndroidLog.i(TAG, "callDeviceListWs called..");
		APIRequest req = new APIRequest(WsConstants.SERVICE_URL + "account/current/device/list");
		req.addParam("access_token", AppPreferences.getAccessToken());
		req.setRequestMethod(APIRequest.RequestMethod.GET);

		// The key string must match the first branch in onTaskComplete, which routes the response
		// to getDevice.
		ServiceCallHelper callhelper = new ServiceCallHelper(this, req, "account/current/device/list", this);
		callhelper.setShowProgressDialog(false, null);
		callhelper.callServiceAsyncTask();
	}

	/**
	 * Dispatches one device by its model string; every branch either ends with an
	 * updateDashboardUI call (directly or through updateCache) or starts an asynchronous read that
	 * ends in one. A null device counts as one finished source.
	 */
	public void syncDevice(BluetoothDeviceBeanDB device) {
		if (device == null) {
			updateDashboardUI();
			AndroidLog.i(TAG, "Current User Bluetooth Device not found......");
			return;
		}
		
			AndroidLog.i(TAG, "bluetoothDeviceBeanDB name.." + device.getDeviceName());
			// Lets save device data in db
			GalviLor.getDBHelper().createOrUpdateBluetoothDevice(device);

			AndroidLog.i(TAG, "device model : " + device.getModel());
			// we will check for device model
			if ("fitbit".equalsIgnoreCase(device.getModel()) || "garmin".equalsIgnoreCase(device.getModel())) {
				// If device model is fitbit or garmin then we will call
				// Refresh.

				AndroidLog.i(TAG, "FitBit/garmin found, just getting steps and other things from backend");
				AppPreferences.setUserHasDevice(true);

				AndroidLog.i(TAG, "after profile load in fitbit/garmin case ");

				
				AndroidLog.i(TAG, "Dashboard Fit activity data processed...fitbit/garmin");
				
				// All three branches call updateCache, so for Fitbit and Garmin the blocked flags
				// only change which branch runs, not the result.
				if(AppPreferences.isFitbitBlocked()){
					
					updateCache();
				} else if (AppPreferences.isGarminBlocked()) {
					updateCache();
				} else {

					AndroidLog.i(TAG, "Refresh lstDashboard : Fitbit/Garmin profile called..");
					updateCache();
				}

			} else if ("google:fit".equalsIgnoreCase(device.getModel())) {
				/*
				 * If Device is Google Fit then we will call Auto configuration
				 * service after getting response from device list service Call.
				 */
				AndroidLog.i(TAG, "google fit found,fetching data from fit...");
				AppPreferences.setUserHasFitDevice(true);
				// Without a Google sign-in the user is prompted to choose an account and this
				// source is counted as finished; if the check itself throws, auto configuration is
				// attempted anyway.
				try {
					if (Utils.isGoogleSignInDone(this)) {
						callAutoConfig();
					} else {
						Utils.askForAccountSelection(this);
						updateDashboardUI();

					}
				} catch (Exception e) {
					callAutoConfig();
				}

			} else if ("samsung:health".equalsIgnoreCase(device.getModel())) {
				//In case of samsung health we will fetch local data from each authorized application of our user(upto last sync date)
				//and will upload automatically:
				fetchDataFromSamsungHealth();

			} else {
				//any other data source model will be ignored
				AndroidLog.i(TAG, "Some other device found,so we will ignore");
				AppPreferences.setUserHasDevice(true);
				updateDashboardUI();

			}
		
	}
	
	
	/**
	 * Syncs the device(s) of the given device type, taken from the device
	 * list web service response.
	 */
	public void getDevice(int deviceId, String response) {
		/*
		 * Reinitializing total no of devices and no of devices synced and start date on every method call
		 */
		totalDevices = 0;
		noOfDevicesSynced = 0;
		startDate=Utils.getLastSyncTimeString();

		BluetoothDeviceBeanDB connectedBluetoothDevice = null;

		// If the response is not valid JSON, an empty object is kept so the device getters below
		// still receive a non-null argument.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject = new JSONObject(response);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The number comes from JSONParser.parseDeviceListWsNew: 0 means no device, 1 means no
		// source chosen yet, 2 to 7 each pick one source, and 8 syncs Google Fit and Samsung
		// Health together.
		switch (deviceId) {
		case 0:
			syncDevice(null);
			break;
		case 1:
			AndroidLog.i(TAG, "user has not selected between inspire and google fit");
			updateDashboardUI();
			break;

		case 2:

			connectedBluetoothDevice = Utils.getInspireDevice(jsonObject);
			syncDevice(connectedBluetoothDevice);

			break;
		case 3:

			connectedBluetoothDevice = Utils.getGoogleFitDevice(jsonObject);
			syncDevice(connectedBluetoothDevice);

			break;

		case 4:
			connectedBluetoothDevice = Utils.getFitbitDevice(jsonObject);
			syncDevice(connectedBluetoothDevice);

			break;

		case 5:

			connectedBluetoothDevice = Utils.getGarminDevice(jsonObject);
			syncDevice(connectedBluetoothDevice);

			break;

		case 6:

			connectedBluetoothDevice = Utils.getSamsungHealthDevice(jsonObject);
			syncDevice(connectedBluetoothDevice);
			
			break;
			
		case 7:

			connectedBluetoothDevice = Utils.getAppleHealthDevice(jsonObject);
			syncDevice(connectedBluetoothDevice);
			
			break;
			
		case 8:

			// Setting the total to 2 makes updateDashboardUI wait for both sources. For example,
			// the Fit upload finishing raises the count to 1 (1 < 2, keep running) and the Samsung
			// finish raises it to 2, which ends the run.
			totalDevices=2;
			AndroidLog.i(TAG, "Both Google Fit and Samsung Health will be synced");
			
			connectedBluetoothDevice = Utils.getGoogleFitDevice(jsonObject);
			syncDevice(connectedBluetoothDevice);
			
			connectedBluetoothDevice = Utils.getSamsungHealthDevice(jsonObject);
			syncDevice(connectedBluetoothDevice);
			
			break;

		// An unknown id neither syncs nor calls updateDashboardUI, so such a run is ended only by
		// the timeout message.
		default:
			break;
		}
	}

	/**
	 * Routes every web-service response by its request key. A null result or null data ends the
	 * source through updateDashboardUI, and keys not listed here are ignored.
	 */
	@Override
	public void onTaskComplete(ServiceResponse result, String key) {

		if (result != null) {

			if (result.getData() != null) {
				// The device-list response is parsed twice: once for the source id and once inside
				// getDevice for the device details.
				if (key.equalsIgnoreCase("account/current/device/list")) {
					// We will parse device list service response
					int deviceId = JSONParser.parseDeviceListWsNew(result.getData().toString());
					AndroidLog.i(TAG, "Device Type :: " + deviceId);

					getDevice(deviceId, result.getData().toString());

				}
				else if (key.equalsIgnoreCase("key_google_fit_transmit")) {
					AndroidLog.i(TAG, "Dashboard data uploaded successfully...");
					AndroidLog.i(TAG, "data upload response " + result.getData().toString());

					// An upload counts as done when the response contains "Success" or, ignoring
					// case, the app's data-not-found text; any other reply ends the source without
					// updating steps or the cache.
					if (result.getData().toString().trim().contains("Success")
							|| result.getData().toString().toLowerCase(Locale.getDefault())
									.contains(getString(R.string.data_not_found).toLowerCase(Locale.getDefault()))) {
				
						DashboardDataBean beanUploaded=null;
						try {
							beanUploaded = uploadGoogleFitDataAsyncTask.updateDashboard();
						} catch (Exception e1) {
							AndroidLog.i(TAG, "Exception after taking steps from method..");
						}
						
						// Runs even when updateDashboard threw; beanUploaded is then null and
						// UpdateStepsandTime still records the sync time.
						UpdateStepsandTime(beanUploaded);
						
						
						LinkedHashMap<Long, Long> pendingDays=AppPreferences.getPendingDaysList();
						
						// Pending days are handled at most once per run: uploadCount goes from 0
						// to 1 here, so the next upload response takes the else branch. For
						// example, with map {A to B, C to D}, A to B is read and uploaded, then A
						// is removed and C to D waits for a later run.
						if(pendingDays!=null && pendingDays.size()!=0 && uploadCount==0){
							
							//this means we have some more pending days to be synced now,so we go through the map:
							uploadCount++;
							
							try {
								//we got next pending date,picking that from this map
								Iterator<Long> it=pendingDays.keySet().iterator();
								// Only the first entry of the insertion-ordered map is used; its
								// key is the start of the range and its value the end.
								while(it.hasNext()){
									Long key1=it.next();
									toSync=pendingDays.get(key1);
									lastSync=key1;
									break; 
								}
								
								AndroidLog.i("Pending dates :: ","from = "+lastSync+" to ="+toSync);
								
								// The new read reports to readFitHandler, which uploads again, and
								// that response returns to this same branch.
								readGoogleFitDataTask = new ReadGoogleFitDataTask(this, readFitHandler,
										Utils.longToDate(lastSync),Utils.longToDate(toSync));
								readGoogleFitDataTask.execute();
							} catch (Exception e) {
								
								AndroidLog.i(TAG, "Exception.."+e.getMessage()+e.getCause());
								updateDashboardUI();
							}
							
							
							
						}
						else{
							
							try {
								// Removes the range just uploaded by its start key and saves the
								// map. When no pending range was read, lastSync holds the previous
								// value or 0. Any exception, such as a null map, is only logged.
								pendingDays.remove(lastSync);
								AppPreferences.setPendingDaysList(pendingDays);
							} catch (Exception e) {
								AndroidLog.i(TAG, "Exception..."+ e.getMessage()+e.getCause());
							}
							uploadCount=0;
							AndroidLog.i(TAG, "Refresh lstDashboard : data uploaded");
							AndroidLog.i(TAG, "data will be loaded from localDB");
							// With no read task in this instance nothing was read here, and
							// neither the cache nor the dashboard is refreshed from this branch.
							if (readGoogleFitDataTask != null) {
								uploadSuccess();
							}
						}

						
					} else {
						updateDashboardUI();
						AndroidLog.i(TAG, "Refresh lstDashboard : data not uploaded");
					}

				} 
				else if (key.equalsIgnoreCase("key_samsung_health_transmit")) {
					AndroidLog.i(TAG, "Dashboard data uploaded successfully...");
					AndroidLog.i(TAG, "data upload response " + result.getData().toString());

					if (result.getData().toString().trim().contains("Success")
							|| result.getData().toString().toLowerCase(Locale.getDefault())
									.contains(getString(R.string.data_not_found).toLowerCase(Locale.getDefault()))) {
						DashboardDataBean beanUploaded=null;
						try {
							beanUploaded = uploadSamsungHealthDataAsyncTask.updateDashboard();
						} catch (Exception e1) {
							AndroidLog.i(TAG, "Exception after taking steps from method..");
						}
						
						UpdateStepsandTime(beanUploaded);
						
						
						LinkedHashMap<Long, Long> pendingDays=AppPreferences.getSamsungHealthPendingDaysList();
						
						// Same one-pending-range-per-run scheme as the Google Fit branch, but it
						// uses the Samsung pending-days map and reuses the stored mStore
						// connection for the read.
						if(pendingDays!=null && pendingDays.size()!=0 && uploadCount==0){
							
							//this means we have some more pending days to be synced now,so we go through the map:
							uploadCount++;
							
							try {
								//we got next pending date,chose that from this map
								Iterator<Long> it=pendingDays.keySet().iterator();
								while(it.hasNext()){
									Long key1=it.next();
									toSync=pendingDays.get(key1);
									lastSync=key1;
									break; 
								}
								
								AndroidLog.i("Pending dates :: ","from = "+lastSync+" to ="+toSync);
								
								
								readSamsungHealthDataTask = new ReadSamsungHealthDataTask(this, readFitHandler,
										Utils.longToDate(lastSync), Utils.longToDate(toSync),mStore);
								readSamsungHealthDataTask.execute();
							} catch (Exception e) {
								AndroidLog.i(TAG, "Exception.."+e.getMessage()+e.getCause());
								updateDashboardUI();
							}
							
							
							
						}
						else{
							
							try {
								pendingDays.remove(lastSync);
								AppPreferences.setSamsungHealthPendingDaysList(pendingDays);
							} catch (Exception e) {
								AndroidLog.i(TAG, "Exception..."+ e.getMessage()+e.getCause());
							}
							uploadCount=0;
							AndroidLog.i(TAG, "Refresh lstDashboard : data uploaded");
							AndroidLog.i(TAG, "data will be loaded from localDB");
							if (readSamsungHealthDataTask != null) {
								uploadSuccess();
							}
						}

						
					} else {
						updateDashboardUI();
						AndroidLog.i(TAG, "Refresh lstDashboard : data not uploaded");
					}

				} else if (key.equalsIgnoreCase("dataupload/pedometer/jp1303/autoconfigure")) {
					// After getting response from auto configure web service we
					// will call read service.

					beanAutoConfigure = JSONParser.parseAutoConfigureWs(result.getData().toString());
					// The Google Fit read starts only after auto configure answers, covering
					// startDate to now; its completion arrives as FIT_DATA_PROCESSED in
					// readFitHandler.
					AndroidLog.i(TAG, "Auto configure response :" + result.getData().toString());

					// call activity after getting response from auto configure
					// to sync data.

					 readGoogleFitDataTask = new ReadGoogleFitDataTask(this, readFitHandler,
					 startDate,Utils.getCurrentTimeString());
					 readGoogleFitDataTask.execute();

				}else if (key.equalsIgnoreCase("account/update_timezone")) {
					// Setting this flag stops updateDashboardUI from sending the time zone again
					// on later runs.
					AppPreferences.setTimeZoneSentAfterUserChanged(true);
				}

			} else {
				/*
				 * If service response data is empty,we will stop this service
				 * and will broadcast completed job message
				 */
				AndroidLog.i(TAG, "response data is null..");
				// An empty response body is treated like a failed call and ends this source.
				updateDashboardUI();
			}
		} else {
			/*
			 * If service response is null then we will stop this service and
			 * will broadcast completed job message
			 */
			AndroidLog.i(TAG, "response is null..");
			updateDashboardUI();
		}

	}

	
	/*handler added for fit activity */

	private int uploadCount=0;
	/**
	 * lastSync and toSync hold the start and end of the pending range being read, and uploadCount
	 * records whether a pending range has already been started in this run; all three are shared
	 * by the Google Fit and Samsung branches.
	 */
	Long lastSync=0l;
	Long toSync=0l;
	/**
	 * Created without a looper argument while the service is being constructed, so it runs on the
	 * main thread. Both read tasks post here, and msg.what tells which source finished.
	 */
	private Handler readFitHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			AndroidLog.e("AMIT", "Dashboard Message Received : " + msg.what);
			// The message is acted on only if this instance started a Google Fit read, since the
			// upload needs that task's step map and source map.
			if (msg.what == AppConstants.FIT_DATA_PROCESSED) {
				AndroidLog.i(TAG, "Dashboard Fit data processed...");

				if (readGoogleFitDataTask != null) {
					/*
					 * After data processing we will upload data to server
					 * with the UP key and model of the user's Google Fit
					 * data source.
					 */
					BluetoothDeviceBeanDB bluetoothDeviceBeanDB=Utils.getDeviceFromResponse(DeviceTypeObject.GoogleFit);
					// The upload needs the stored Google Fit device's up key and model; without
					// that device the message is only logged, and the run later ends through the
					// timeout.
					if(bluetoothDeviceBeanDB!=null){
						
						
						String upKey=bluetoothDeviceBeanDB.getUpKey();
						AndroidLog.appendLog(TAG, "upKey: "+upKey);
						String model=bluetoothDeviceBeanDB.getModel();
						AndroidLog.appendLog(TAG, "model: "+model);
						AndroidLog.appendLog(TAG, "device name: "+bluetoothDeviceBeanDB.getDeviceName());
						
						AndroidLog.i(TAG, "Uploading dashboard Fit data ...");

						uploadGoogleFitDataAsyncTask = new UploadGoogleFitDataAsyncTask(AutoSync.this, AutoSync.this, true);
						// The upload result comes back to onTaskComplete under the Google Fit
						// transmit key.
						uploadGoogleFitDataAsyncTask.executeRequest(GalviLor.getDBHelper().getCurrentUserInfo(false).getUserId(),
								upKey, model, beanAutoConfigure, readGoogleFitDataTask.getHighestStepsMap(),readGoogleFitDataTask.getDateWiseDeviceSources());
					}
					else{
						AndroidLog.appendLog(TAG, "**************FIT upKey and Model not found***********");
					}
					
				}
			} 
			
			else if (msg.what == AppConstants.SAMSUNG_DATA_PROCESSED) {
				AndroidLog.i(TAG, "Dashboard Samsung data processed...");
				// Mirrors the Google Fit branch for Samsung Health, except that no auto configure
				// bean is sent with the upload.
				if (readSamsungHealthDataTask != null) {
					/*
					 * After data processing we will upload data to server
					 * with the UP key and model of the user's Samsung Health
					 * data source.
					 */
					BluetoothDeviceBeanDB bluetoothDeviceBeanDB=Utils.getDeviceFromResponse(DeviceTypeObject.SamsungHealth);
					if(bluetoothDeviceBeanDB!=null){
						
						
						String upKey=bluetoothDeviceBeanDB.getUpKey();
						AndroidLog.appendLog(TAG, "upKey: "+upKey);
						String model=bluetoothDeviceBeanDB.getModel();
						AndroidLog.appendLog(TAG, "model: "+model);
						AndroidLog.appendLog(TAG, "device name: "+bluetoothDeviceBeanDB.getDeviceName());
						
						AndroidLog.i(TAG, "Uploading dashboard Samsung data ...");

						uploadSamsungHealthDataAsyncTask = new UploadSamsungHealthDataAsyncTask(AutoSync.this, AutoSync.this, true);
						uploadSamsungHealthDataAsyncTask.executeRequest(GalviLor.getDBHelper().getCurrentUserInfo(false).getUserId(),
								upKey, model, readSamsungHealthDataTask.getHighestStepsMap(),readSamsungHealthDataTask.getDateWiseDeviceSources());
					}
					else{
						AndroidLog.appendLog(TAG, "**************SAMSUNG upKey and Model not found***********");
					}
					
				}
			} 
			else if (msg.what == AppConstants.SAMSUNG_DEVELOPER_MODE_OFF) {
				// With Samsung developer mode off no data can be read, so this source is counted
				// as finished.
				AndroidLog.i(TAG, "Dashboard Samsung developer mode off");
				updateDashboardUI();
			}
		}

		@Override
		public String toString() {
			return "MY DASHBOARD FIT HANDLER";
		}
	};
	/**
	 * Overrides dispatchMessage without calling super, so every message is handled only here. A
	 * bundle with the completed key ends a source whether the status is true or false, and a
	 * bundle without the key is ignored.
	 */
	Handler padometerDataLoadCompletedHandler = new Handler() {

		@Override
		public void dispatchMessage(Message msg) {
			if (msg == null || msg.getData() == null) {
				return;
			}
			Bundle data = msg.getData();
			if (data.containsKey(AppConstants.KEY_STATUS_COMPLETED)) {
				if (data.getBoolean(AppConstants.KEY_STATUS_COMPLETED)) {
					AndroidLog.i(TAG, "padometer data load completed");
					updateDashboardUI();
				} else {
					updateDashboardUI();
				}
			}

		}

	};

	/**
	 * Handles the reply from the user profile service. On success it marks the profile loaded and
	 * refreshes the slider, and it counts a finished source either way. When Google Fit is blocked
	 * the success path calls updateDashboardUI twice.
	 */
	Handler userProfileLoadCompletedHandler = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			super.dispatchMessage(msg);
			if (msg == null || msg.getData() == null) {
				return;
			}
			Bundle data = msg.getData();
			if (data.containsKey(AppConstants.KEY_STATUS_COMPLETED)) {

				if (data.getBoolean(AppConstants.KEY_STATUS_COMPLETED)) {
					
					if (AppPreferences.isFitBlocked()) {
						updateDashboardUI();
					}
					
					AppPreferences.setLoadUserProfile(true);

					AndroidLog.i(TAG, "Before updating slider");

					try {

						GalviLorFragmentActivity.setUserDataSlider();
					} catch (Exception e) {
						AndroidLog.i(TAG, "Exception in updating user slider.." + e.getMessage() + e.getCause());
					}

					AndroidLog.i(TAG, "user profile completed...");

					AndroidLog.i(TAG, "after updating slider");

					updateDashboardUI();
				} else {
					updateDashboardUI();
					AppPreferences.setLoadUserProfile(false);

				}
			}
		}
	};

	/**
	 * Receives the delayed timeout message queued in onHandleIntent; updateDashboardUI removes it
	 * when a run ends normally.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if(msg.what==AppConstants.HANDLER_MSG_SYNC_TIME_EXCEEDED){
				try {
					AndroidLog.i(TAG, "Sync time exceeded..sync will be stopped");
					// Setting the count equal to the total means the increment inside
					// updateDashboardUI pushes it past the total, so the run completes. For
					// example, with total 2 and only 1 done, it becomes 2 and then 3.
					noOfDevicesSynced = totalDevices;
					updateDashboardUI();
				} catch (Exception e) {
					AndroidLog.i(TAG, "Exception.."+e.getMessage()+e.getCause());
				}
			}
		}
		
		@Override
		public String toString() {
			return "MY DASHBOARD HANDLER";
		}
	};

	

	/**
	 * Records the sync time first, then compares the uploaded steps with today's local dashboard
	 * data to decide whether to show the goal animation; with no local record for today, only the
	 * sync time is saved.
	 */
	public void UpdateStepsandTime(DashboardDataBean beanUploaded) {
		DashboardDataBean beanLocal = null;
		beanLocal = Utils.getDashbaordDataForDate(Calendar.getInstance());

		// update sync time after a successful upload
		GalviLor.getDBHelper().createOrUpdateLastSyncTime();

		if (beanLocal != null) {
			long uploaded_step = 0;
			long local_step = 0;
			// If beanUploaded is null or a getter throws, the exception stops the remaining reads,
			// and steps not yet read keep their value of 0.
			try {
				uploaded_step = beanUploaded.getSteps();
				local_step = beanLocal.getSteps();
			} catch (Exception e) {
				AndroidLog.i(TAG, "Exception in parsing uploaded steps or steps from local DB");
			}

			AndroidLog.i(TAG, "uploaded steps : " + uploaded_step);
			AndroidLog.i(TAG, "steps from local db : " + local_step);
			try {
				long goal = beanLocal.getPersonalGoal();

				// The animation flag is set only when today's goal is crossed by this upload. For
				// example, with goal 10000, local 8000 and uploaded 10500 it is set. Uploaded
				// exactly 10000 does not set it. If beanUploaded is null, both step values stay 0.
				if (local_step < goal && uploaded_step > goal) {
					AppPreferences.setShowAnimation(true);

				}
			} catch (Exception e) {
				AndroidLog.i(TAG, "Exception in setting animation flag");
			}
		}

	}

	
	
	/*
	 * Calls the auto configure service for the Google Fit device; its
	 * response starts reading Google Fit data.
	 */
	private void callAutoConfig() {

		try {
			// Uses the stored Google Fit device's serial and model as the request parameters. If
			// the device is missing or anything else throws, the error is only logged, and the
			// timeout message is left to end the run.
			BluetoothDeviceBeanDB device = Utils.getDeviceFromResponse(DeviceTypeObject.GoogleFit);

			AndroidLog.i(TAG, "bluetooth device : " + device);
			APIRequest req = new APIRequest(WsConstants.BASE_UPLOAD_URL
					+ "dataupload/pedometer/jp1303/autoconfigure?access_token=" + AppPreferences.getAccessToken());
			
			// The User-Agent carries the installed version name read from the package manager.
			req.addHeader("User-Agent", "Galvilor Client App " + "AllDevice" + "(" + "Android" + ")" + "/"
					+ getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
			

			req.addParam("serial", device.getSerial());
			req.addParam("model", device.getModel());
			req.setRequestMethod(APIRequest.RequestMethod.POST);

			// The response key routes to the auto configure branch of onTaskComplete, which starts
			// the Google Fit read.
			ServiceCallHelper ch = new ServiceCallHelper(this, req, "dataupload/pedometer/jp1303/autoconfigure", this);
			ch.setShowProgressDialog(false, null);
			ch.callServiceAsyncTask();

		} catch (Exception e) {

			AndroidLog.e(TAG, "Exception ==> " + e.getMessage() + " cause : " + e.getCause());
		}
	}

	



	/*
	 * Expires today's dashboard data and refreshes the dashboard buddy
	 * cache entry.
	 */
	public void updateCache() {

		// Expires today's dashboard data first, then sets a new expiry for the buddy cache entry.
		// The run finishes through updateDashboardUI even if the cache step throws.
		Utils.expireDashboardDataAfterSync(Calendar.getInstance());

		try {
			String uid = GalviLor.getDBHelper().getCurrentUserInfo(true).getUserId();
			// The expiry comes from the URL expiration map. The key includes Calendar.MONTH, which
			// starts at 0, so March gives month 2 in the key. No entry in the map means no cache
			// update.
			Integer dashboardBuddyDefaultTimeMap = WsConstants.getURLExpirationMap().get("stepTaken" + "/" + "Buddie");

			if (dashboardBuddyDefaultTimeMap != null) {
				/*
				 * We are going to make an entry in cache for dashboard buddy.
				 */

				GalviLor.getDBHelper().updateCacheExpirationTime(
						"stepTaken" + "/" + "Buddie" + "/" + Calendar.getInstance().get(Calendar.MONTH) + "/"
								+ Calendar.getInstance().get(Calendar.YEAR) + "/" + uid,
						dashboardBuddyDefaultTimeMap);
			}

			/* End cache updation process */

		} catch (Exception e) {
			AndroidLog.i(TAG, "exception.." + e.getMessage() + e.getCause());
		}

		updateDashboardUI();

	}

	/**
	 * Same parsing and six-day fallback as getLastSyncCal, but returns epoch milliseconds.
	 */
	public long getLastSyncTime() {

		SimpleDateFormat sdf=new SimpleDateFormat("dd MMM yyyy | hh:mm aa");
		Calendar cal=Calendar.getInstance();
		String lastSync=GalviLor.getDBHelper().getLastSyncTime();
		if(lastSync !=null){
			try {
				cal.setTime(sdf.parse(lastSync));
				AndroidLog.i(TAG, "last sync dateTime : "+cal.get(Calendar.DAY_OF_MONTH)+"/"+
						(cal.get(Calendar.MONTH)+1)+"/"+
						cal.get(Calendar.YEAR));
				return cal.getTimeInMillis();
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		
		
		cal.add(Calendar.DAY_OF_MONTH, -6);
		return cal.getTimeInMillis();
	}

	/**
	 * Returns the current time in epoch milliseconds.
	 */
	public long getCurrentTime() {

		SimpleDateFormat sdf=new SimpleDateFormat("dd MMM yyyy | hh:mm aa");
		Calendar cal=Calendar.getInstance();

		return cal.getTimeInMillis();
	}

	

	/**
	 * Starts DashboardGetUserDataService; userProfileLoadCompletedHandler is
	 * notified on completion of this service.
	 */
	private void startUserProfileService() {
		// The Messenger is passed in the intent so the profile service can post its completion
		// status back to userProfileLoadCompletedHandler.
		Intent intent = new Intent(this, DashboardGetUserDataService.class);
		Messenger userProfileLoadCompletedMessenger = new Messenger(userProfileLoadCompletedHandler);
		intent.putExtra(AppConstants.KEY_MESSANGER, userProfileLoadCompletedMessenger);
		startService(intent);

	}

	
	/**
	 * A finished upload refreshes the cache, and updateCache then counts the source as finished.
	 */
	private void uploadSuccess() {
		updateCache();
		
	}
	/**
	 * Called once per finished source. Only when the count reaches totalDevices does it cancel the
	 * timeout, push data to the wearable, send the time zone if it has not been sent, clear the
	 * running flag, broadcast "syncDone" and the job-completed event, and stop the service.
	 */
	public void updateDashboardUI() {
		
		noOfDevicesSynced++;
		if(noOfDevicesSynced >= totalDevices){
			try {
				handler.removeMessages(AppConstants.HANDLER_MSG_SYNC_TIME_EXCEEDED);
			} catch (Exception e) {
				AndroidLog.i(TAG, "Exception.."+e.getMessage()+e.getCause());
			}

			try {
				Utils.sendDataToWear(this);
			} catch (Exception e) {
				AndroidLog.i(TAG, "Exception in sending message to wearable from background sync.."+e.getMessage()+e.getCause());
			}


					try {
						// The time zone call is made only on a fast actual connection, and only
						// until the server has acknowledged it once.
						if (Connectivity.isConnectedActual(this) && Connectivity.isConnectedFastActual(this)) {
							AndroidLog.i(TAG, "isTimeZoneSentAfterUserChanged..."+AppPreferences.isTimeZoneSentAfterUserChanged());
							if(!AppPreferences.isTimeZoneSentAfterUserChanged()){
								callSendTimeZoneAndLaunguage(this);
							}
						}
						else{
							AndroidLog.i(TAG, "no internet so timezone call will not be done");
						}
					} catch (Exception e) {
						AndroidLog.i(TAG, "Exception in sending time zone to server..."+e.getMessage()+e.getCause());
					}

					AndroidLog.i(TAG, "update dashboard broadcast will be send.");
					// Cleared before the broadcasts so receivers see that no background sync is
					// running.
					AppPreferences.setBackgroundSyncingRunning(false);
					Intent intent=new Intent();
					intent.setAction("syncDone");
					//send broadcast to update dashboard
					sendBroadcast(intent);

					//send job is completed broadcast for schedular 
					//start again for next sync process
					sendAutoSyncJobCompletedBroadcast();
					// Stops the service explicitly, because completion is reached from
					// asynchronous callbacks after onHandleIntent has already returned.
					stopSelf();
		}
		else{
			AndroidLog.i(TAG, "All devices are not yet synced so we will not stop syncing process");
		}
		

	}

	/**
	 * Sets the background-running flag and broadcasts "syncStart" so listeners can show that a
	 * sync is in progress.
	 */
	public void sendSyncStartBroadcast() {
		AppPreferences.setBackgroundSyncingRunning(true);
		AndroidLog.i(TAG, "syncStart broadcast will be send.");
		Intent intent=new Intent();
		intent.setAction("syncStart");
		sendBroadcast(intent);
	}

	/*
	 * we are overriding onDestroy for logging purpose of life cycle
	 */ @Override public void
	onDestroy() { super.onDestroy(); 
	AndroidLog.i(TAG,"onDestroy called.."); }
	 
	
	/**
	 * Broadcasts "broadcast_auto_sync_job_completed" so the scheduler can plan the next sync.
	 */
	public void sendAutoSyncJobCompletedBroadcast(){
		AndroidLog.i(TAG, "auto sync job completed broadcast will be send.");
		Intent intent=new Intent();
		intent.setAction("broadcast_auto_sync_job_completed");
		sendBroadcast(intent);
	}

	/**
	 * A non-null store is kept globally and in mStore, and a Samsung read from startDate to now is
	 * started; its result comes back as SAMSUNG_DATA_PROCESSED. A null store counts this source as
	 * finished.
	 */
	@Override
	public void onConnectedWithPermission(HealthDataStore mStore, boolean hasPermission) {
		if(mStore!=null){
			GalviLor.setSamsungHealthStore(mStore);
			AppPreferences.setSamsungLabelSlider(AppConstants.SAMSUNG_CONNECTED);
			this.mStore=mStore;
			readSamsungHealthDataTask = new ReadSamsungHealthDataTask(AutoSync.this, readFitHandler,
					startDate,Utils.getCurrentTimeString(),mStore);
			readSamsungHealthDataTask.execute();
		}
		else{
			AndroidLog.i(TAG, "Samsung Health auto sync... permission not asked...or thier is failure in connection");
			updateDashboardUI();
		}
		
		
	}
	
	/**
	 * Marks the user as having a registered Samsung device, then builds the store; the connection
	 * result arrives asynchronously in onConnectedWithPermission on this instance.
	 */
	public void fetchDataFromSamsungHealth(){
		AppPreferences.setUserHasSamsungDevice(true);
		AppPreferences.setSamsungDeviceRegistered(true);
		new SamsungHealthClient(this, AutoSync.this,true).buildSamsungStore();
	}
	
	
	/**
	 * Posts a notification with the developer-mode message that opens the main activity and passes
	 * the message as an extra.
	 */
	public void askToTurnOnDeveloperMode(){
		
		AndroidLog.i(TAG, "askForAccountSelection called..");
		try {

			Intent intent=new Intent(AutoSync.this, GalviLorFragmentActivity.class);
			String message=getResources().getString(R.string.samsung_health_developer_mode_turned_off);

			// The same id is used as the PendingIntent request code and the notification id, so
			// repeated calls replace the earlier notification, and FLAG_CANCEL_CURRENT replaces
			// its intent.
			int notification_id=8;
			AndroidLog.i(TAG, "notification ID :"+notification_id);
			intent.putExtra("message",message);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			PendingIntent activity=PendingIntent.getActivity(this, notification_id, intent, PendingIntent.FLAG_CANCEL_CURRENT|PendingIntent.FLAG_IMMUTABLE);
			Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher_new);
			NotificationCompat.BigTextStyle bigTextStyle=new NotificationCompat.BigTextStyle();
			bigTextStyle.setBigContentTitle(getString(R.string.app_name));
			bigTextStyle.bigText(message);
			NotificationCompat.Builder builder=new NotificationCompat.Builder(this);

					NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

			builder.setSmallIcon(R.drawable.ic_notify_new).setAutoCancel(true)
					.setLargeIcon(icon).setStyle(bigTextStyle).setDefaults(Notification.DEFAULT_ALL)
					.setContentTitle(getString(R.string.app_name))
					.setContentText(message)
					.setContentIntent(activity);

					notificationManager.notify(notification_id, builder.build());

		} catch (Exception e) {
			
			AndroidLog.i(TAG, "Exception.."+e.getMessage()+e.getCause());
		}
	}
	

	/**
	 * Posts the device time zone and language to the server; the reply is handled by the
	 * update_timezone branch of onTaskComplete, which records that it was sent.
	 */
	public void callSendTimeZoneAndLaunguage(Context context){
		String URL_GET=WsConstants.SERVICE_URL+ "account/update_timezone";

		APIRequest req = new APIRequest(URL_GET);
		req.addParam("access_token", AppPreferences.getAccessToken());
		// The time zone display name is built with an English locale so the server gets the same
		// language whatever the device language is; the language fields use the device locale.
		req.addParam("time_zone", TimeZone.getDefault().getDisplayName(new Locale("en")));
		try {
			req.addParam("language", Locale.getDefault().getLanguage());
			req.addParam("language_full", Locale.getDefault().getDisplayLanguage());
		} catch (Exception e) {
			AndroidLog.i(TAG, "Exception in passing language to server");
		}
		req.setRequestMethod(APIRequest.RequestMethod.POST);
		
		ServiceCallHelper ch = new ServiceCallHelper(context, req, "account/update_timezone", this);
		ch.setShowProgressDialog(false, null);
		ch.callServiceAsyncTask();
	}
}
