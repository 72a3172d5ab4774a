package com.galvilor.alldevice.fragment.tabs;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.library.galvilor.APIRequest;
import com.library.galvilor.AndroidLog;
import com.library.galvilor.ServiceResponse;
import com.galvilor.alldevice.R;
import com.galvilor.alldevice.activity.GalviLorFragmentActivity;
import com.galvilor.alldevice.adapter.SubDashboardAdapter;
import com.galvilor.alldevice.application.GalviLor;
import com.galvilor.alldevice.bean.BluetoothDeviceBeanDB;
import com.galvilor.alldevice.bean.DashboardDataBean;
import com.galvilor.alldevice.enums.DeviceTypeObject;
import com.galvilor.alldevice.fragment.BaseFragment;
import com.galvilor.alldevice.fragment.CorporateProfileFragment;
import com.galvilor.alldevice.touchlistener.DeviceErrorClosed;
import com.galvilor.alldevice.touchlistener.OnStartDragListener;
import com.galvilor.alldevice.utils.AppConstants;
import com.galvilor.alldevice.utils.AppPreferences;
import com.galvilor.alldevice.utils.Connectivity;
import com.galvilor.alldevice.utils.Utils;
import com.galvilor.alldevice.utils.WsConstants;
import com.galvilor.alldevice.views.CustomPager;
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper;
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener;
import com.galvilor.alldevice.webservice.listener.ConnectOtherDeviceListener;
import com.galvilor.alldevice.webservice.listener.DeviceSubsidyAlertListener;
import com.galvilor.alldevice.webservice.listener.ReviewAppListener;
import com.galvilor.alldevice.webservice.listener.SamsungHealthListener;
import com.galvilor.alldevice.webservice.listener.SamsungHealthPermissionNotGivenDialogResponse;
import com.galvilor.alldevice.webservice.listener.TierOptionClickedListener;
import com.galvilor.alldevice.webservice.listener.TwilioErrorMessageListener;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class DashboardFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, AsyncTaskCompleteListener<ServiceResponse>, ReviewAppListener, TwilioErrorMessageListener, DeviceSubsidyAlertListener, OnStartDragListener, SamsungHealthListener, DeviceErrorClosed, SamsungHealthPermissionNotGivenDialogResponse, ConnectOtherDeviceListener, TierOptionClickedListener {

	private SubDashboardAdapter subDashboardAdapter;

	JSONObject responseObject;
	private boolean isAutomaticSyncing;
	private int totalDevices;
	private int noOfDevicesSynced;
	String startDate;
	private String versionName;
	private final String TAG;

	private TextView txtLastSyncTime, txtNoNewDatadevice;

	private TextView txtLastSyncTimeDevice1, txtLastSyncTimeDevice2;

	private TextView txtNoNewDatadevice1, txtNoNewDatadevice2;


	public static CustomPager pager;

	/**
	 * Updates the necessary views according to the new steps that are received.
	 * Also updates the last successful sync time.
	 * @param dashbaordBeanFromServer
	 */
	public void UpdateStepsandTime(DashboardDataBean dashbaordBeanFromServer, DevicePosition position) {
		// Today's local data is read before loadDataFromDataBase runs at the end, so the
		// comparison is against the values shown before this upload.
		DashboardDataBean dashbaordDataForDate = Utils.getDashbaordDataForDate(Calendar.getInstance());
		// The last sync time is recorded whether or not the upload brought new steps.
		GalviLor.getDBHelper().createOrUpdateLastSyncTime();
		// Both counts start at 0. If reading the server steps throws, neither count is assigned,
		// so both stay 0 and the no-new-data branch below runs. If only the local read throws,
		// oldSteps stays 0.
		long uploadedSteps = 0, oldSteps = 0;
		if (dashbaordDataForDate != null) {
			try {
				uploadedSteps = dashbaordBeanFromServer.getSteps();
				oldSteps = dashbaordDataForDate.getSteps();
			} catch (Exception e) {
				AndroidLog.i(TAG, "Exception in parsing uploaded steps or steps from local DB");
			}
			AndroidLog.i(TAG, "uploaded steps : " + uploadedSteps);
			AndroidLog.i(TAG, "steps from local db : " + oldSteps);

			try{
				long personalGoal = dashbaordDataForDate.getPersonalGoal();
				// The animation flag is set only when this upload crosses the goal, and both
				// comparisons are strict. With a goal of 10000, old 9500 and uploaded 10200 set
				// it. Old 10000, or uploaded exactly 10000, do not.
				if (oldSteps < personalGoal && uploadedSteps > personalGoal){
					//device steps updated..we should animate dashboard according to old steps
					//but that thing we will do when page selected
					//so for that, we are making this ..animate flag true
					AppPreferences.setShowAnimation(true);
				}
			}catch(Exception e){
				AndroidLog.i(TAG, "Exception in setting animation flag");
			}


			// Only the step count decides whether the data is new. Other changed fields still
			// count as no new data.
			if (oldSteps == uploadedSteps) {
				//no new data found
				try {

					// PositionNotFound matches no case, so no label is toggled. The delayed
					// restore below still starts.
					switch (position) {
						case OnlyOneDevice:
							txtLastSyncTime.setVisibility(View.GONE);
							txtNoNewDatadevice.setVisibility(View.VISIBLE);
							break;

						case TwoDeviceNo1:
							txtLastSyncTimeDevice1.setVisibility(View.GONE);
							txtNoNewDatadevice1.setVisibility(View.VISIBLE);
							break;
						case TwoDeviceNo2:
							txtLastSyncTimeDevice2.setVisibility(View.GONE);
							txtNoNewDatadevice2.setVisibility(View.VISIBLE);
							break;
					}

					// The no-new-data notice stays up for 3 seconds, then the restore runs on the
					// UI thread. The restore hides all three no-data labels, so a notice shown for
					// the other device position is cleared as well.
					new Thread(new Runnable() {

						@Override
						public void run() {
							try {

								Thread.sleep(3000);
								mActivity.runOnUiThread(new Runnable() {

									@Override
									public void run() {
										txtNoNewDatadevice.setVisibility(View.GONE);
										txtNoNewDatadevice1.setVisibility(View.GONE);
										txtNoNewDatadevice2.setVisibility(View.GONE);
										switch (position) {
											case OnlyOneDevice:
												txtLastSyncTime.setVisibility(View.VISIBLE);
												break;

											case TwoDeviceNo1:
												txtLastSyncTimeDevice1.setVisibility(View.VISIBLE);
												break;
											case TwoDeviceNo2:
												txtLastSyncTimeDevice2.setVisibility(View.VISIBLE);
												break;
										}

									}
								});

							} catch (Exception e) {
								AndroidLog.e(TAG, "Exception ==> " + e.getMessage());
							}
						}
					}).start();
				} catch (Exception e) {
					try {
						AndroidLog.i(TAG, "Exception in showing No New Step Data" + e.getMessage() + e.getCause());
					} catch (Exception ex) {
						AndroidLog.i(TAG, "Exception in showing No New Step Data" + ex.getMessage() + ex.getCause());
					}
				}
			}
		}

		// This runs on every call, including when there is no local data for today.
		AndroidLog.i(TAG, "data will be loaded from localDB");
		loadDataFromDataBase();
	}


	public void refreshDashbaordUI() {
//		refresh the dashboard page currently shown in the pager
		try {
			AndroidLog.i(TAG, "current item : " + pager.getCurrentItem());
			AndroidLog.i(TAG, "count : " + subDashboardAdapter.getCount());
			// The adapter holds its pages in reverse order to the pager, so the index is mirrored.
			// With 5 pages, pager item 4 maps to adapter fragment 0 and item 0 maps to fragment 4.
			int i = subDashboardAdapter.getCount() - 1 - pager.getCurrentItem();
			AndroidLog.i(TAG, "refreshDashbaordUI actual position,..." + i);
			SubDashboardFragment mFragment = subDashboardAdapter.getFragment(i);
			if (mFragment != null) {
				mFragment.refreshView();
			}
		} catch (Exception e) {
			AndroidLog.i(TAG, "Exception in refreshing view child view" + e.getMessage() + e.getCause());
		}

		// Each refresh step has its own try, so a failure in one does not skip the steps after it.
		try {
			String lastSyncTime = GalviLor.getDBHelper().getLastSyncTime();
			if (lastSyncTime != null) {
				updateSyncTime(lastSyncTime);
			}
		} catch (Exception e) {
			AndroidLog.i(TAG, "Exception in refreshing last sync view" + e.getMessage() + e.getCause());
		}


		try {
			callSyncedDeviceDataFordate(true);
		} catch (Exception e) {
			AndroidLog.i(TAG, "Exception in refreshing date wise sync data..." + e.getMessage() + e.getCause());
		}

	}


	private void callDeviceListWs() {
		/**
		 * Creating url for calling Web Service
		 */
		APIRequest apiRequest = new APIRequest(WsConstants.SERVICE_URL + "account/current/device/list");
		apiRequest.addParam("access_token", AppPreferences.getAccessToken());
		apiRequest.setRequestMethod(APIRequest.RequestMethod.GET);
		ServiceCallHelper mServiceCallHelper = new ServiceCallHelper(mActivity, apiRequest, "account/current/device/list", DashboardFragment.this);
		mServiceCallHelper.setShowProgressDialog(false, null);
		mServiceCallHelper.callServiceAsyncTask();
	}


	private void callAutoConfig() {
		try {
			// If no Google Fit device is found, the bean is null. The getSerial call below then
			// throws into the catch, and no request is sent.
			BluetoothDeviceBeanDB bluetoothDeviceBean = Utils.getDeviceFromResponse(DeviceTypeObject.GoogleFit);
			AndroidLog.i(TAG, "bluetooth device : " + bluetoothDeviceBean);

			/**
			 * Creating url for calling Web Service
			 */
			APIRequest apiRequest = new APIRequest(WsConstants.BASE_UPLOAD_URL + "dataupload/pedometer/jp1303/autoconfigure?access_token=" + AppPreferences.getAccessToken());
			// The version is read from the package info here. getPackageInfo failures are also
			// caught by the outer catch.
			apiRequest.addHeader("User-Agent",
					"Galvilor Client App AllDevice(Android)/" + mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0).versionName);
			AndroidLog.i(TAG, "serial :: " + bluetoothDeviceBean.getSerial() + " model : " + bluetoothDeviceBean.getModel());
			apiRequest.addParam("serial", bluetoothDeviceBean.getSerial());
			apiRequest.addParam("model", bluetoothDeviceBean.getModel());
			apiRequest.setRequestMethod(APIRequest.RequestMethod.POST);
			ServiceCallHelper mServiceCallHelper = new ServiceCallHelper(mActivity, apiRequest, "dataupload/pedometer/jp1303/autoconfigure", DashboardFragment.this);
			mServiceCallHelper.setShowProgressDialog(false, null);
			mServiceCallHelper.callServiceAsyncTask();
		} catch (Exception e) {
			AndroidLog.e(TAG, "Exception ==> " + e.getMessage() + " cause : " + e.getCause());
		}
	}

	/**
	 * bluetoothDeviceBean must be non-null. Unlike callAutoConfig, this method has no catch around
	 * the request.
	 */
	private void callValidate(BluetoothDeviceBeanDB bluetoothDeviceBean) {


		/**
		 * Creating url for calling Web Service
		 */
		APIRequest apiRequest = new APIRequest(WsConstants.BASE_UPLOAD_URL + "dataupload/pedometer/validate?access_token=" + AppPreferences.getAccessToken());
		// This uses the versionName field, which must be assigned before this call. If it is still
		// null, the header ends in "null".
		apiRequest.addHeader("User-Agent", "Galvilor Client App AllDevice(Android)/" + versionName);
		apiRequest.addParam("upKey", bluetoothDeviceBean.getUpKey());
		apiRequest.addParam("serial", bluetoothDeviceBean.getSerial());
		apiRequest.addParam("model", bluetoothDeviceBean.getModel());
		apiRequest.setRequestMethod(APIRequest.RequestMethod.POST);
		ServiceCallHelper mServiceCallHelper = new ServiceCallHelper(mActivity, apiRequest, "dataupload/pedometer/validate", DashboardFragment.this);
		mServiceCallHelper.setShowProgressDialog(false, null);
		mServiceCallHelper.callServiceAsyncTask();
	}

	private void displayAddMobileAlert() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
		builder.setTitle(mActivity.getResources().getString(R.string.app_name));
		builder.setMessage(mActivity.getResources().getString(R.string.want_to_add_mobile_no)).setCancelable(false).setPositiveButton(R.string.text_ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
						// The current tab must be set before pushFragments, which is passed this
						// value.
						GalviLorFragmentActivity.mCurrentTab = AppConstants.TAB_PROFILE;
						CorporateProfileFragment corporateProfileFragment = new CorporateProfileFragment();
						mActivity.pushFragments(GalviLorFragmentActivity.mCurrentTab, corporateProfileFragment, true);
					}
				}).setNegativeButton(R.string.str_cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				});

		AlertDialog alert = builder.create();
		alert.show();
	}


	private void uploadSuccess() {
		updateCache();
	}


	/**
	 * Shows device 1 syncing area.
	 * Checks if the current user has a bluetooth device and calls the data load/fitness data fetch functions accordingly.
	 * @param responseOfDeviceList
	 */
	public void getDevice(int typeOfDevice, String responseOfDeviceList) {
		// The counters are reset on every call. totalDevices becomes nonzero only in case 8 and
		// stays 0 for single-device codes.
		totalDevices = 0;
		noOfDevicesSynced = 0;
		startDate = Utils.getLastSyncTimeString();

		// If parsing fails, responseObject keeps whatever it held from an earlier call, and the
		// device lookups below read that value.
		try {
			responseObject = new JSONObject(responseOfDeviceList);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// 0 means the user has no device and leads to the add-device path. 3 to 7 each sync one
		// source. 8 syncs Google Fit and Samsung Health. Any other value does nothing.
		switch (typeOfDevice) {
			case 0:
				syncDevice(null);
				break;
			case 4:
				//fitbit
				BluetoothDeviceBeanDB device = Utils.getFitbitDevice(responseObject);
				syncDevice(device);
				break;
			case 5:
				syncDevice(Utils.getGarminDevice(responseObject));
				break;
			case 3:
				syncDevice(Utils.getGoogleFitDevice(responseObject));
				break;
			case 6:
				syncDevice(Utils.getSamsungHealthDevice(responseObject));
				break;
			case 7:
				syncDevice(Utils.getAppleHealthDevice(responseObject));
				break;
			case 8:
				// Google Fit is always started before Samsung Health.
				totalDevices = 2;
				AndroidLog.i(TAG, "Both Google Fit and Samsung Health will be synced");
				syncDevice(Utils.getGoogleFitDevice(responseObject));
				syncDevice(Utils.getSamsungHealthDevice(responseObject));
				break;
		}
	}


	public void DisconnectGoogleFitLocal() {
		AndroidLog.i(TAG, "DisconnectGoogleFitLocal called...");
		// This is set before the asynchronous disable starts, so it is already true when either
		// callback runs.
		GalviLorFragmentActivity.calledAfterPermission = true;
		FitnessOptions fitnessOptions = Utils.getAllGoogleFitPermissionsOrFitnessOptions();
		GoogleSignInAccount account = GoogleSignIn.getAccountForExtension(mActivity, fitnessOptions);
		// DisconnectGoogleFit runs on both success and failure, so the server unlink is attempted
		// even when the local disable fails. The Fit preference flags are cleared only on success.
		Fitness.
				getConfigClient(mActivity, account)
				.disableFit()
				.addOnSuccessListener(new OnSuccessListener<Void>() {
					@Override
					public void onSuccess(Void aVoid) {
						AppPreferences.setFitLabelSlider(AppConstants.CONNECT_FIT);
						AndroidLog.i(TAG, "fit lable  slider 2" + AppPreferences.getFitLabelSlider());
						AppPreferences.setUserHasFitDevice(false);
						AppPreferences.setFitDeviceRegistered(false);
						DisconnectGoogleFit();
					}
				})
				.addOnFailureListener(new OnFailureListener() {
					@Override
					public void onFailure(Exception e) {
						AndroidLog.i(TAG, "Disconnect GF exception..." + e.getMessage() + e.getCause());

						DisconnectGoogleFit();
						AndroidLog.i(TAG, "client null or not connected..");
						AndroidLog.i(TAG, "some error occured while disconnecting from Google fit..please try again after some time");
					}
				});
	}

	public void DisconnectGoogleFit() {
		try {
			AndroidLog.i(TAG, "Disconnect Google Fit called..");
			// With no connection, nothing is sent and the callback never runs. The fit label and
			// the device list cache then stay as they were.
			if (Connectivity.isConnected(mActivity) && Connectivity.checkWIFIor3GConnectivity(mActivity)) {
				APIRequest apiRequest = new APIRequest(WsConstants.BASE_URL + "service/data/device/unlink");
				// The serial is the user id with colons removed and lowercased, so "AB:CD:12"
				// becomes "abcd12".
				String serial = GalviLor.getDBHelper().getCurrentUserInfo(false).getUserId().replace(":", "").toLowerCase();
				apiRequest.addParam("model", "google:fit");
				apiRequest.addParam("serial", serial);
				apiRequest.addParam("access_token", AppPreferences.getAccessToken());
				apiRequest.setRequestMethod(APIRequest.RequestMethod.POST);
				ServiceCallHelper mServiceCallHelper = new ServiceCallHelper(mActivity, apiRequest, "service/data/device/unlink", new AsyncTaskCompleteListener<ServiceResponse>() {

					@Override
					public void onTaskComplete(ServiceResponse result, String url) {
						// A null result still resets the fit label and refreshes the device list
						// cache.
						if (result != null) {
							AndroidLog.i(TAG, "disconnect Google fit response ::" + result.getData().toString());
						}
						AppPreferences.setFitLabelSlider(AppConstants.CONNECT_FIT);

						updateDeviceListCache();

					}
				});
				mServiceCallHelper.setShowProgressDialog(false, null);
				mServiceCallHelper.callServiceAsyncTask();
			}
		} catch (Exception e) {
			AndroidLog.i(TAG, "Exception.." + e.getMessage() + e.getCause());
		}
	}


	/**
	 * Logs whether the device 1 is being synced automatically and tries to fetch google fit/samsung health data for this account
	 * When done, calls updateCache.
	 * @param bluetoothDeviceBean
	 */
	public void syncDevice(BluetoothDeviceBeanDB bluetoothDeviceBean) {
		// With no device, syncing stops, and the add-device alert shows only for a manual refresh.
		// The flag is then cleared, so the next call counts as manual unless something sets it
		// again.
		if (bluetoothDeviceBean != null) {
			// The syncing-started message goes out for every non-null device before the model is
			// checked, including models that are ignored below.
			Utils.sendSyncingStartedMessageToServer(mActivity, bluetoothDeviceBean, this);
			AndroidLog.i(TAG, "current bluetooth device : " + bluetoothDeviceBean.getDeviceName() + " model :: " + bluetoothDeviceBean.getModel() + " serial :: " + bluetoothDeviceBean.getSerial());
			GalviLor.getDBHelper().createOrUpdateBluetoothDevice(bluetoothDeviceBean);
			AndroidLog.i(TAG, "device model : " + bluetoothDeviceBean.getModel());
			// Models are matched case-insensitively. For these three, data comes only from the
			// backend through updateCache, and no local fetch is made.
			if ("fitbit".equalsIgnoreCase(bluetoothDeviceBean.getModel()) || "garmin".equalsIgnoreCase(bluetoothDeviceBean.getModel()) || "apple:health".equalsIgnoreCase(bluetoothDeviceBean.getModel())) {
				try {
					updateSyncingMessageTwoDevice(getString(R.string.normal_syncing_message), bluetoothDeviceBean.getModel());
					updateSyncingMessageoneDevice(getString(R.string.normal_syncing_message));
				} catch (Exception e) {
					AndroidLog.i(TAG, "Exception in processing device 1 steps update message" + e.getMessage() + e.getCause());
				}
				AndroidLog.i(TAG, "FitBit/garmin/Apple health found, just getting steps and other things from backend");
				AppPreferences.setUserHasDevice(true);
				updateCache();
				AndroidLog.i(TAG, "after profile load in fitbit/garmin/Apple health case ");

//				in case of fitbit...no handlers will get called
//				so in this case..permission should be checked from black list data
				if (AppPreferences.isFitbitBlocked()) {
					AndroidLog.i(TAG, "onreferesh :black List apps contains  fitbit");
					AndroidLog.i(TAG, "fitActivityHandlerForFitBit :fitbit block");
					stopSyncning();
					displayFitbitBlockedAlert();
				} else if (AppPreferences.isGarminBlocked()) {
					AndroidLog.i(TAG, "onreferesh :black List apps contains  garmin");
					AndroidLog.i(TAG, "fitActivityHandlerForFitBit :garmin block");
					stopSyncning();
					displayGarminBlockedAlert();
				} else {
					AndroidLog.i(TAG, "Refresh  : Fitbit/Garmin/Apple health profile called..");
					// The syncing indicator is kept for 2 seconds before stopSyncning runs on the
					// UI thread.
					new Thread(new Runnable() {

						@Override
						public void run() {
							try {

								Thread.sleep(2000);
								mActivity.runOnUiThread(new Runnable() {

									@Override
									public void run() {
										stopSyncning();

									}
								});

							} catch (Exception e) {
								AndroidLog.e(TAG, "Exception ==> " + e.getMessage());
								stopSyncning();
							}
						}
					}).start();
				}
			} else if ("google:fit".equalsIgnoreCase(bluetoothDeviceBean.getModel())) {
				fetchDataFromGoogleFit();


			} else if ("samsung:health".equalsIgnoreCase(bluetoothDeviceBean.getModel())) {
				fetchDataFromSamsungHealth();
			} else {
				AndroidLog.i(TAG, "Some other device found,so we will ignore");
				// Unrecognised models still mark the user as having a device, so the add-device
				// alert is not shown for them.
				AppPreferences.setUserHasDevice(true);
				stopSyncning();
			}
		} else {
			AndroidLog.appendLog(TAG, "Current User Bluetooth Device not found......");

			stopSyncning();

			AndroidLog.i(TAG, "is automatic syncing ? " + isAutomaticSyncing);
			if (!isAutomaticSyncing)
				displayAddDeviceAlert();

			isAutomaticSyncing = false;
		}
	}


	public void updateSyncTime(String lastSyncTime) {
		updateNoOfDevices();
	}

	public void displayFitBlockedAlert() {
		AndroidLog.i(TAG, "Fit blocked...");
		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
		builder.setTitle(getResources().getString(R.string.app_name));
		builder.setMessage(getResources().getString(R.string.fit_blocked)).setCancelable(false).setPositiveButton(R.string.text_ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}

	public void displayFitbitBlockedAlert() {
		AndroidLog.i(TAG, "Fitbit blocked...");
		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
		builder.setTitle(getResources().getString(R.string.app_name));
		builder.setMessage(getResources().getString(R.string.fitbit_blocked)).setCancelable(false).setPositiveButton(R.string.text_ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}


	/**
	 * PositionNotFound has no case in UpdateStepsandTime, so no label changes for it.
	 */
	public enum DevicePosition {
		PositionNotFound,
		OnlyOneDevice,
		TwoDeviceNo1,
		TwoDeviceNo2,
		;
	}
}
