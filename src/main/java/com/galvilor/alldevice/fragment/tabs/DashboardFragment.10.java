package com.galvilor.alldevice.fragment.tabs;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.FitnessOptions;
import com.library.galvilor.APIRequest;
import com.library.galvilor.AndroidLog;
import com.library.galvilor.ServiceResponse;
import com.galvilor.alldevice.R;
import com.galvilor.alldevice.application.GalviLor;
import com.galvilor.alldevice.bean.CacheDataBean;
import com.galvilor.alldevice.bean.SyncedDeviceBean;
import com.galvilor.alldevice.fragment.BaseFragment;
import com.galvilor.alldevice.touchlistener.DeviceErrorClosed;
import com.galvilor.alldevice.touchlistener.OnStartDragListener;
import com.galvilor.alldevice.utils.AppConstants;
import com.galvilor.alldevice.utils.AppPreferences;
import com.galvilor.alldevice.utils.Utils;
import com.galvilor.alldevice.utils.WsConstants;
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper;
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener;
import com.galvilor.alldevice.webservice.listener.ConnectOtherDeviceListener;
import com.galvilor.alldevice.webservice.listener.DeviceSubsidyAlertListener;
import com.galvilor.alldevice.webservice.listener.ReviewAppListener;
import com.galvilor.alldevice.webservice.listener.SamsungHealthListener;
import com.galvilor.alldevice.webservice.listener.SamsungHealthPermissionNotGivenDialogResponse;
import com.galvilor.alldevice.webservice.listener.TierOptionClickedListener;
import com.galvilor.alldevice.webservice.listener.TwilioErrorMessageListener;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import org.json.JSONObject;

/**
 * Dashboard tab. It is the callback target for its own service calls, the dialogs and device-row
 * events, and it drives the one- and two-device sync rows.
 */
public class DashboardFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, AsyncTaskCompleteListener<ServiceResponse>, ReviewAppListener, TwilioErrorMessageListener,
		DeviceSubsidyAlertListener, OnStartDragListener, SamsungHealthListener, DeviceErrorClosed, SamsungHealthPermissionNotGivenDialogResponse, ConnectOtherDeviceListener, TierOptionClickedListener {
	private final String TAG;

	private LinearLayout llFetchSyncBarInfo;
	private LinearLayout llNoDevice;
	private LinearLayout llLastSyncRow;
	private TextView txtLastSyncTime;
	private ImageView imgSyncNow;
	private LinearLayout llTwoDevices;
	private ImageView imgSyncDevice1;
	private ImageView imgSyncDevice2;
	private TextView txtLastSyncTimeDevice1;
	private TextView txtLastSyncTimeDevice2;
	public GregorianCalendar currentSelectedcal;
	public GregorianCalendar currentDate;
	public boolean isDashboardOpened;
	private boolean isAutomaticSyncing;
	public boolean isSyncBarAPIResponseReceived;
	public void checkIfDeviceSubsidyPending() {
		try {
			AndroidLog.i(TAG, "checkIfDeviceSubsidyPending CALLED...");
			Calendar calCurrent = Calendar.getInstance();
			Calendar calCurrentDeviceSubsidy = Calendar.getInstance();
			SimpleDateFormat formatDMYHMS = new SimpleDateFormat(AppConstants.DATE_FORMAT.DMYHMS);
			calCurrentDeviceSubsidy.setTimeInMillis(AppPreferences.getNextSchduledTimeForDeviceSubsidy());
			AndroidLog.i(TAG, "current time for device subsidy:" + formatDMYHMS.format(calCurrent.getTimeInMillis()));
			AndroidLog.i(TAG, "next time for device subsidy:" + formatDMYHMS.format(calCurrentDeviceSubsidy.getTimeInMillis()));
			AndroidLog.i(TAG, "next time for device subsidy in preference : " + calCurrentDeviceSubsidy.getTimeInMillis());
			AndroidLog.i(TAG, "next time for device subsidy condition : " + calCurrentDeviceSubsidy.compareTo(calCurrent));
			// A stored time of 0 means nothing has been scheduled yet, so that case also triggers
			// the check, as does any time at or before now.
			if (calCurrentDeviceSubsidy.compareTo(calCurrent) <= 0 || calCurrentDeviceSubsidy.getTimeInMillis() == 0) {
				AndroidLog.i(TAG, "callDeviceSubsidyPending will be called.");
				callDeviceSubsidyPending();
			}
		}

		catch (Exception e) {
			// Any failure here is only logged, and the unused-subsidy request is not sent.
			AndroidLog.i(TAG, "Exception.." + e.getMessage() + e.getCause());
		}
	}

	public void callDeviceSubsidyPending() {
		AndroidLog.i(TAG, "callDeviceSubsidyPending called..");
		String strService = WsConstants.SERVICE_URL + "account/unusedsubsidy";
		APIRequest request = new APIRequest(strService);
		request.addParam("access_token", AppPreferences.getAccessToken());
		request.setRequestMethod(APIRequest.RequestMethod.GET);
		// The response comes back to this fragment as the completion listener, keyed by the
		// "account/unusedsubsidy" tag. No progress dialog is shown, so the call runs unnoticed.
		ServiceCallHelper serviceCall = new ServiceCallHelper(mActivity, request, "account/unusedsubsidy", this);
		serviceCall.setShowProgressDialog(false, null);
		serviceCall.callServiceAsyncTask();
	}

	@Override
	public void onShopNow() {
		callDeviceSubsidyAlertClickedAPI("ShopNow");
	}

	@Override
	public void onRemindMeLaterDeviceSubsidy() {
		callDeviceSubsidyAlertClickedAPI("RemindMeLater");
	}

	/**
	 * The button label is sent to the tracking endpoint as "selectedButton", with entity
	 * "subsidy".
	 */
	public void callDeviceSubsidyAlertClickedAPI(String buttonSelected) {
		AndroidLog.i(TAG, "callDeviceSubsidyAlertClickedAPI called..");
		// If the package lookup throws, both values stay empty and the tracking request is still
		// sent with blank version fields.
		String appVersion = "";
		String mOS = "";
		try {
			appVersion = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0).versionName;
			mOS = Build.VERSION.RELEASE;
		} catch (Exception e) {
			AndroidLog.i(TAG, "Exception.." + e.getMessage() + e.getCause());
		}
		// The access token goes in the query string here, not as a request parameter as in the
		// other calls.
		APIRequest request = new APIRequest(WsConstants.SERVICE_URL + "account/mobile_track?access_token=" + AppPreferences.getAccessToken());
		request.addParam("os", "Android");
		request.addParam("app_version", appVersion);
		request.addParam("os_version", mOS);
		request.addParam("entity", "subsidy");
		request.addParam("selectedButton", buttonSelected);
		request.setRequestMethod(APIRequest.RequestMethod.POST);
		AndroidLog.i(TAG, "device subsidy alert...app version : " + appVersion + " os : " + mOS);
		ServiceCallHelper serviceCall = new ServiceCallHelper(mActivity, request, "account/mobile_track", this);
		serviceCall.setShowProgressDialog(false, null);
		serviceCall.callServiceAsyncTask();
	}

	public void displayErrorAlert() {
		AndroidLog.i(TAG, "isDashboardOpened : " + isDashboardOpened);
		if (isDashboardOpened) {
			// The toast appears only for a manual sync while the fragment is attached. Automatic
			// syncs fail silently and only log.
			if (isAdded() && !isAutomaticSyncing) {
				displayToast("Error, please try again later!!");
			}
			AndroidLog.i(TAG, "Refresh  : data not uploaded");
		}
	}

	@Override
	public void onSyncNowClick(SyncedDeviceBean syncedDeviceBean) {
		AndroidLog.i(TAG, "onSyncNowClick.....");
		int daysDiff = 0;
		try {
			daysDiff = Utils.getDaysDifferenceFromCal(currentSelectedcal, currentDate);
		} catch (Exception e) {
			AndroidLog.i(TAG, "Exception in getting days diff during sync.." + e.getMessage() + e.getCause());
		}
		// Exactly 30 days back is still allowed. If the day difference can't be computed, it stays
		// 0 and only the activation-date check applies.
		if (daysDiff > 30) {
			try {
				stopSyncning();
				Toast.makeText(mActivity, getString(R.string.str_can_not_sync_this_old_data), Toast.LENGTH_LONG).show();
			} catch (Exception e) {
				AndroidLog.i(TAG, "user trying to sync too old data.." + e.getMessage() + e.getCause());
			}
		} else if (Utils.isSelectedDateIsBeforeActivation(currentSelectedcal)) {
			try {
				AndroidLog.i(TAG, "User is trying to sync data before his activation date");
				stopSyncning();
				Toast.makeText(mActivity, getString(R.string.str_can_not_sync_data_before_activation), Toast.LENGTH_LONG).show();
			} catch (Exception e) {
				AndroidLog.i(TAG, "user trying to sync too old data.." + e.getMessage() + e.getCause());
			}

		} else {
			// The animation starts before the refresh call, so the icons are already disabled
			// while the sync runs.
			setRefreshing(true);
			callOnRefresh(syncedDeviceBean);
		}
	}

	/**
	 * Setting Sync animation
	 */
	public void setRefreshing(boolean refreshing) {
		if (refreshing) {
			// The device icons must be made visible first, because startSyncingAnimation skips any
			// view that isn't VISIBLE. imgSyncNow animates only if it is already visible.
			imgSyncDevice1.setVisibility(View.VISIBLE);
			imgSyncDevice2.setVisibility(View.VISIBLE);
			startSyncingAnimation(imgSyncNow);
			startSyncingAnimation(imgSyncDevice1);
			startSyncingAnimation(imgSyncDevice2);
		} else {
			stopSyncingAnimation(imgSyncNow);
			stopSyncingAnimation(imgSyncDevice1);
			stopSyncingAnimation(imgSyncDevice2);
			// The animations are cleared before the icons are hidden, which leaves them enabled at
			// full alpha for the next time they are shown.
			imgSyncDevice1.setVisibility(View.GONE);
			imgSyncDevice2.setVisibility(View.GONE);
		}
	}

	/**
	 * 
	 * This method will update the program-info cache's expiration time
	 */
	public void updateProgramInfoCache() {
		try {
			// If the URL has no expiration entry, the cached program-info expiry is left
			// unchanged.
			Integer timeInSec = (Integer) WsConstants.getURLExpirationMap().get("start/program-info");
			if (timeInSec != null) {
				GalviLor.getDBHelper().updateCacheExpirationTime("start/program-info", timeInSec);
			}
		} catch (Exception e) {
			AndroidLog.i(TAG, "exception.." + e.getMessage() + e.getCause());
		}
	}

	/**
	 * check if user came from corporate profile & latham flag is true then
	 * display the latham alert for "agreed using apps"
	 */

	public void checkIFLathamUserCameFromCorporateProfile() {
		try {
			if (AppPreferences.isUserCameFromCorporateProfile()) {
				CacheDataBean cacheDataBean = GalviLor.getDBHelper().getCachedData("account/corporate_profile");
				if (cacheDataBean != null) {
					if (!Utils.checkNullorBlank(cacheDataBean.getValue())) {
						JSONObject jsonObject = new JSONObject(cacheDataBean.getValue());
						// The alert is considered only when the cached profile has the flag.
						// optBoolean yields false for a value that isn't a boolean.
						if (jsonObject.has("latham_popup_flag")) {
							Boolean is_show_alert = jsonObject.optBoolean("latham_popup_flag");
							if (is_show_alert) {
								showLathamConsentWaiverAgreedAlert(jsonObject);
							} else {
								AndroidLog.i(TAG, "checkIFLathamUserCameFromCorporateProfile ::show flag is false");
							}
						}
					}
				} else {
					AndroidLog.i(TAG, "checkIFLathamUserCameFromCorporateProfile ::profile cache is null..");
				}
			}
		} catch (Exception e) {
			AndroidLog.i(TAG, "Exception in checkIFLathamUserCameFromCorporateProfile.." + e.getMessage() + e.getCause());
		}
	}

	/**
	 * It is used to show the latham alert for "agreed using apps"
	 * 
	 */
	public void showLathamConsentWaiverAgreedAlert(JSONObject apiResult) {
		AndroidLog.i(TAG, "showLathamConsetWaiverAgreedAlert called...");
		String lathamTitle = "";
		String lathamMessage = "";

		try {
			if (apiResult.has("latham_popup_title") && !apiResult.isNull("latham_popup_title")) {
				lathamTitle = apiResult.optString("latham_popup_title");
			}
			if (apiResult.has("latham_popup_message") && !apiResult.isNull("latham_popup_message")) {
				lathamMessage = apiResult.optString("latham_popup_message");
			}
		} catch (Exception e) {
			AndroidLog.logException(TAG, e);
		}

		try {
			// If the message is blank, no dialog is shown. The corporate-profile flag then stays
			// set, so the check runs again next time.
			if (Utils.checkNullorBlank(lathamMessage)) {
				return;
			}

			AlertDialog.Builder dlgBuilder = new AlertDialog.Builder(mActivity);
			dlgBuilder.setTitle(lathamTitle);
			// The message is rendered as HTML. Because the dialog can't be cancelled, OK is the
			// only way out, and OK is what clears the corporate-profile flag.
			dlgBuilder.setMessage(Html.fromHtml(lathamMessage)).setCancelable(false).setPositiveButton(mActivity.getResources().getString(R.string.str_ok), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// make flag is false, so that it does't show alert
					// everytime
					AppPreferences.setUserCameFromCorporateProfile(false);
					dialog.dismiss();
				}
			});
			AlertDialog alert = dlgBuilder.create();
			alert.show();

		} catch (Exception e) {
			AndroidLog.i(TAG, "Exception.." + e.getMessage() + e.getCause());
		}
	}

	/**
	 * Latest Google Fit sign in
	 */
	public void doGoogleSignIn() {
		try {
			GoogleSignInAccount signedInAccount = GoogleSignIn.getLastSignedInAccount(mActivity);
			// With no previous Google account, the interactive sign-in starts first. Otherwise the
			// flow goes straight to the Fit permission check.
			if (signedInAccount == null)
				doActualGooglesignIn();
			else {
				askGFPermissions();
			}
		} catch (Exception e) {
			AndroidLog.i(TAG, "Exception in doGoogleSignIn " + e.getMessage() + e.getCause());
		}
	}

	/**
	 * 
	 * Getting login from Google
	 **/

	private void doActualGooglesignIn() {
		// The sign-in result comes back to this fragment with request code 11115.
		startActivityForResult(Utils.getGoogleSignInClient(mActivity).getSignInIntent(), 11115);
	}

	private void askGFPermissions() {
		try {
			FitnessOptions fitnessOptions = Utils.getAllGoogleFitPermissionsOrFitnessOptions();
			GoogleSignInAccount account = GoogleSignIn.getAccountForExtension(mActivity, fitnessOptions);
			if (!GoogleSignIn.hasPermissions(account, fitnessOptions)) {
				// This request is started from the activity, so its result comes back to the
				// activity with code 11113, not to the fragment.
				GoogleSignIn.requestPermissions(mActivity, 11113, account, fitnessOptions);
			} else {
				signInDoneDoFurtherProcessing();
			}
		} catch (Exception e) {
			AndroidLog.i(TAG, "Exception in doGoogleSignIn " + e.getMessage() + e.getCause());
		}
	}

	/**
	 * These positions choose which row's text and icon views a device is bound to.
	 */
	public enum DevicePosition {
		PositionNotFound, OnlyOneDevice, TwoDeviceNo1, TwoDeviceNo2
	}

	private int noofDevices;

	/**
	 * Until the sync-bar response arrives, only the loading row is shown. A device count other
	 * than 0, 1 or 2 leaves the visibilities unchanged.
	 */
	public void showDeviceConnectedView() {
		if (isSyncBarAPIResponseReceived) {
			switch (noofDevices) {
			case 0:
				llNoDevice.setVisibility(View.VISIBLE);
				llLastSyncRow.setVisibility(View.GONE);
				llTwoDevices.setVisibility(View.GONE);
				llFetchSyncBarInfo.setVisibility(View.GONE);
				break;
			case 1:
				llNoDevice.setVisibility(View.GONE);
				llLastSyncRow.setVisibility(View.VISIBLE);
				llTwoDevices.setVisibility(View.GONE);
				llFetchSyncBarInfo.setVisibility(View.GONE);
				break;
			case 2:
				llNoDevice.setVisibility(View.GONE);
				llLastSyncRow.setVisibility(View.GONE);
				llTwoDevices.setVisibility(View.VISIBLE);
				llFetchSyncBarInfo.setVisibility(View.GONE);
				break;
			}

		} else {
			llNoDevice.setVisibility(View.GONE);
			llLastSyncRow.setVisibility(View.GONE);
			llTwoDevices.setVisibility(View.GONE);
			llFetchSyncBarInfo.setVisibility(View.VISIBLE);

		}
	}

	public void startSyncingAnimation(ImageView imageView) {
		// A spinning icon is dimmed and disabled so it can't be tapped again mid-sync. A view that
		// isn't visible is left untouched.
		if (imageView.getVisibility() == View.VISIBLE) {
			imageView.setAlpha(0.5f);
			imageView.setEnabled(false);
			try {
				// This rotates about the view's centre, one full turn per second, and repeats
				// until clearAnimation is called.
				RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
				rotate.setInterpolator(new LinearInterpolator());
				rotate.setDuration(1000);
				rotate.setRepeatCount(Animation.INFINITE);
				imageView.startAnimation(rotate);
			} catch (Exception e) {
				Utils.logException(TAG, e);
			}

		} else {
			AndroidLog.i(TAG, "View is not visible");
		}

	}

	public void stopSyncingAnimation(ImageView imageView) {
		// Alpha and enabled state are restored even if no animation was running.
		imageView.setAlpha(1f);
		imageView.setEnabled(true);
		try {
			imageView.clearAnimation();
		} catch (Exception e) {
			Utils.logException(TAG, e);
		}
	}

	public void updateSyncingMessageoneDevice(String message) {

		try {
			txtLastSyncTime.setText(message);
		} catch (Exception e) {
			Utils.logException(TAG, e);
		}
	}

	public void updateSyncingMessageTwoDevice(String message, String modelname) {

		try {
			// If the model has no matching row, textview is null. The resulting exception is
			// caught and only logged.
			TextView textview = getDeviceViewNo(modelname);
			textview.setText(message);
		} catch (Exception e) {
			Utils.logException(TAG, e);
		}
	}

	/**
	 * Returns null when the model has no position or the position is PositionNotFound.
	 */
	public TextView getDeviceViewNo(String model) {
		try {
			DevicePosition position = getDevicePosition(model);
			if (position != null) {
				switch (position) {
				case OnlyOneDevice:
					return txtLastSyncTime;

				case TwoDeviceNo1:
					return txtLastSyncTimeDevice1;

				case TwoDeviceNo2:
					return txtLastSyncTimeDevice2;

				default:
					break;
				}
			} else {
				return null;
			}

		} catch (Exception e) {
			AndroidLog.logException(TAG, e);
		}
		return null;
	}

	ArrayList<SyncedDeviceBean> syncedDeviceBeans;

	public void updateNoOfDevices() {
		// With more than two devices, only the first two are shown, and the count is capped at 2.
		if (syncedDeviceBeans != null && syncedDeviceBeans.size() > 0) {
			if (syncedDeviceBeans.size() == 1) {
				noofDevices = 1;
				updateOneDevice(syncedDeviceBeans.get(0));
			} else {
				noofDevices = 2;
				updateTwoDevices(syncedDeviceBeans.get(0), syncedDeviceBeans.get(1));
			}
		} else {
			AndroidLog.i(TAG, "syncedDeviceBeans null or 0");
			noofDevices = 0;
		}
		// Visibility is refreshed on every path, including the empty one.
		showDeviceConnectedView();
	}

	public void updateOneDevice(SyncedDeviceBean syncedDeviceBean) {
		if (syncedDeviceBean != null) {
			try {
				syncDetails(DevicePosition.OnlyOneDevice, syncedDeviceBean);
			} catch (Exception e) {
				AndroidLog.i(TAG, "Exception in updateOneDevice..." + e.getMessage() + e.getCause());
			}
		}

	}

	public void updateTwoDevices(SyncedDeviceBean syncedDeviceBean1, SyncedDeviceBean syncedDeviceBean2) {
		try {
			if (syncedDeviceBean1 != null) {
				try {
					syncDetails(DevicePosition.TwoDeviceNo1, syncedDeviceBean1);
				} catch (Exception e1) {
					AndroidLog.i(TAG, "Exception in updateTwoDevices..." + e1.getMessage() + e1.getCause());

				}

			}
			if (syncedDeviceBean2 != null) {

				try {
					syncDetails(DevicePosition.TwoDeviceNo2, syncedDeviceBean2);
				} catch (Exception e1) {
					AndroidLog.i(TAG, "Exception in updateTwoDevices..." + e1.getMessage() + e1.getCause());
				}
			}

		} catch (Exception e) {
			AndroidLog.i(TAG, "Exception in updateOneDevice..." + e.getMessage() + e.getCause());
		}

	}

	/**
	 * Each step has its own try block, so a failure setting the name or icon doesn't stop the tag,
	 * time or error rows from updating.
	 */
	public void syncDetails(DevicePosition position, SyncedDeviceBean syncedDeviceBean) {
		AndroidLog.i(TAG, "syncedDeviceBean : " + syncedDeviceBean);
		if (syncedDeviceBean != null) {
			// Updating device data
			try {
				getLastSyncedViewReference(position).setText(syncedDeviceBean.getName());
				ImageView imageView = getimgLastSyncedViewReference(position);
				updateDeviceIcon(imageView, syncedDeviceBean);

			} catch (Exception e) {
				AndroidLog.i(TAG, "Exception in setting device icon and name " + e.getMessage() + e.getCause());
			}
			try {
				updateDeviceTag(position, syncedDeviceBean);

			} catch (Exception e) {
				AndroidLog.i(TAG, "Exception in setting device tag" + e.getMessage() + e.getCause());
			}

			try {
				// Updating last synced time
				String syncTime = "";
				syncTime = getFormattedLastSyncTime(syncedDeviceBean);

				if (position == DevicePosition.TwoDeviceNo1 || position == DevicePosition.TwoDeviceNo2) {
					// Shorter text for the two-device layout
					if (syncTime != null) {
						// The replacements match anywhere in the string, not only whole words. For
						// example, "1,234 steps at 10:15 on Mon" becomes "1,234 - 10:15 Mon".
						syncTime = syncTime.replace("steps", "-").replace("at ", "").replace("on ", "");
					}
				} else if (position == DevicePosition.OnlyOneDevice) {
					// With a single device, "steps" is removed only when the text is the no-data
					// message.
					if (syncTime != null && syncTime.contains(getResources().getString(R.string.no_data_for_day))) {
						syncTime = syncTime.replace("steps", "");
					}
				}
				getLastSyncedTimeViewReference(position).setText(syncTime);

			} catch (Exception e) {
				AndroidLog.i(TAG, "Exception in setting last sync time when user has one device" + e.getMessage() + e.getCause());
			}

			// Show error if exist
			if (AppPreferences.isSyncErrorOn()) {
				try {
					AppPreferences.DEVICE_ERROR_TYPES deviceErrorType = AppPreferences.getDeviceError(syncedDeviceBean.getModel());
					if (deviceErrorType != null) {
						// The error view is looked up by model, while hiding it uses the row
						// position.
						showErrorView(deviceErrorType, syncedDeviceBean.getModel());
						AndroidLog.i(TAG, "Device : " + syncedDeviceBean.getModel() + " has errors " + deviceErrorType);
					} else {
						hideErrorView(position);
						AndroidLog.i(TAG, "Device : " + syncedDeviceBean.getModel() + " don't have any errors");
					}
				} catch (Exception e) {
					AndroidLog.i(TAG, "Exception in showing errors" + e.getMessage() + e.getCause());
				}
			} else {
				AndroidLog.i(TAG, "sync error is turned off by user");
				hideErrorView(position);
			}

		}
	}

}
