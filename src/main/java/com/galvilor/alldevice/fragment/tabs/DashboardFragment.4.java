package com.galvilor.alldevice.fragment.tabs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import com.library.galvilor.APIRequest;
import com.library.galvilor.AndroidLog;
import com.library.galvilor.ServiceResponse;
import com.samsung.android.sdk.healthdata.HealthDataStore;
import com.galvilor.alldevice.R;
import com.galvilor.alldevice.activity.GalviLorFragmentActivity;
import com.galvilor.alldevice.application.GalviLor;
import com.galvilor.alldevice.fragment.BaseFragment;
import com.galvilor.alldevice.touchlistener.DeviceErrorClosed;
import com.galvilor.alldevice.touchlistener.OnStartDragListener;
import com.galvilor.alldevice.utils.AppConstants;
import com.galvilor.alldevice.utils.AppPreferences;
import com.galvilor.alldevice.utils.SamsungHealthClient;
import com.galvilor.alldevice.utils.Utils;
import com.galvilor.alldevice.utils.WsConstants;
import com.galvilor.alldevice.views.CustomTextView;
import com.galvilor.alldevice.views.DownloadGoogleFitDialog;
import com.galvilor.alldevice.views.SamsungHealthInfoDialog;
import com.galvilor.alldevice.views.SamsungHealthPermissionNotGivenDialog;
import com.galvilor.alldevice.webservice.asynctask.ReadSamsungHealthDataTask;
import com.galvilor.alldevice.webservice.asynctask.RegisterFitDeviceAsyncTask;
import com.galvilor.alldevice.webservice.asynctask.RegisterSamsungHealthAsyncTask;
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper;
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener;
import com.galvilor.alldevice.webservice.listener.ConnectOtherDeviceListener;
import com.galvilor.alldevice.webservice.listener.DeviceSubsidyAlertListener;
import com.galvilor.alldevice.webservice.listener.DialogListener;
import com.galvilor.alldevice.webservice.listener.ReviewAppListener;
import com.galvilor.alldevice.webservice.listener.SamsungHealthListener;
import com.galvilor.alldevice.webservice.listener.SamsungHealthPermissionNotGivenDialogResponse;
import com.galvilor.alldevice.webservice.listener.TierOptionClickedListener;
import com.galvilor.alldevice.webservice.listener.TwilioErrorMessageListener;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class DashboardFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, AsyncTaskCompleteListener<ServiceResponse>, ReviewAppListener,
		TwilioErrorMessageListener, DeviceSubsidyAlertListener, OnStartDragListener, SamsungHealthListener, DeviceErrorClosed,
		SamsungHealthPermissionNotGivenDialogResponse, ConnectOtherDeviceListener, TierOptionClickedListener {
	private final String TAG;
	
	public boolean isPastDaysSyncing = false;
	private int deviceChooseOption;
	public static boolean isDeviceConnectPopupShowing = false;

	HealthDataStore mStore;
	public GregorianCalendar currentSelectedcal;
	String startDate;

	public boolean isDashboardOpened = false;

	private ReadSamsungHealthDataTask readSamsungHealthDataTask;

	private Handler readFitHandler;


	//show add device dialog which will allow users to add new device
	public void displayAddDeviceAlert() {

		// The flag is static, so it is shared by every instance and stops a second add-device
		// dialog from opening while one is up. It must be cleared on every path that closes the
		// dialog, or the dialog can never be shown again.
		if (!isDeviceConnectPopupShowing && isAdded()) {
			isDeviceConnectPopupShowing = true;
			
			final List<String> list = Utils.getDeviceOptions(mActivity);
			AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
			builder.setTitle(mActivity.getResources().getString(R.string.add_new_device_title));
			builder.setSingleChoiceItems(new AddNewDeviceListAdapter(mActivity, R.layout.row_add_new_device,
					list), deviceChooseOption,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {

							// Remembering the picked index makes the dialog preselect the same row
							// the next time it opens.
							deviceChooseOption = which;
							String selection =  list.get(deviceChooseOption);
							
							try {

								if (getString(R.string.add_fitbit).equalsIgnoreCase(selection)) {
									dialog.dismiss();
									
									isDeviceConnectPopupShowing = false;
									GalviLorFragmentActivity.mCurrentTab = AppConstants.TAB_CONNECT_FITBIT;
									// The second argument to selectFragment depends on whether
									// that tab's fragment stack already holds entries.
									if (GalviLorFragmentActivity.mStacks.get(AppConstants.TAB_CONNECT_FITBIT).size() == 0) {
										mActivity.selectFragment(AppConstants.TAB_CONNECT_FITBIT, false);
									} else {
										mActivity.selectFragment(AppConstants.TAB_CONNECT_FITBIT, true);
									}
									
								} else if (getString(R.string.add_garmin)
										.equalsIgnoreCase(selection)) {
									dialog.dismiss();
									
									isDeviceConnectPopupShowing = false;
									GalviLorFragmentActivity.mCurrentTab = AppConstants.TAB_CONNECT_GARMIN;
									if (GalviLorFragmentActivity.mStacks.get(AppConstants.TAB_CONNECT_GARMIN).size() == 0) {
										mActivity.selectFragment(AppConstants.TAB_CONNECT_GARMIN, false);
									} else {
										mActivity.selectFragment(AppConstants.TAB_CONNECT_GARMIN, true);
									}
								} else if (getString(R.string.add_google_fit)
										.equalsIgnoreCase(selection)) {
									dialog.dismiss();

									// Google Fit must be installed before it can be registered.
									// Otherwise the user is offered a download instead.
									if (Utils.appInstalledOrNot(mActivity, "com.google.android.apps.fitness")) {
										if (AppPreferences.isFitBlocked()) {
											displayFitBlockedAlert();
										} else {
											isDeviceConnectPopupShowing = false;
											AndroidLog.i(TAG,"Dashboard : on google client connected...");
											// Turning off the Fitbit and Garmin data flags before
											// registering makes Google Fit the only active source,
											// and the slider menu is refreshed to match.
											AppPreferences.setLoadDataFromFitBit(false);
											AppPreferences.setLoadDataFromGarmin(false);
											GalviLorFragmentActivity.updateSliderMenu(mActivity);
		
											new RegisterFitDeviceAsyncTask(mActivity, DashboardFragment.this).executeRequest();
										}
									} else {
										isDeviceConnectPopupShowing = false;
										showDownloadGoogleFitAlert();
									}

								} else if (getString(R.string.add_samsung_health)
										.equalsIgnoreCase(selection)) {
									dialog.dismiss();
									
									// The flag is not cleared here. The Samsung Health client
									// callback clears it once the connection attempt finishes.
									displaySamsungHealthInfoAlert();
								}
								else if (getString(R.string.add_buy_device)
										.equalsIgnoreCase(selection)) {
									dialog.dismiss();
									isDeviceConnectPopupShowing = false;
									Utils.openBrowser(Utils.getStoreURL(mActivity), mActivity);
								}else if (getString(R.string.download_google_fit)
										.equalsIgnoreCase(selection)) {
									
									dialog.dismiss();
									isDeviceConnectPopupShowing = false;
									Utils.openAppInPlayStore(mActivity,"com.google.android.apps.fitness");
								} else if (getString(R.string.download_samsung_health)
										.equalsIgnoreCase(selection)) {
									
									dialog.dismiss();
									isDeviceConnectPopupShowing = false;
									Utils.openAppInPlayStore(mActivity,"com.sec.android.app.shealth");
								}
								
							} catch (Exception e) {
								isDeviceConnectPopupShowing = false;
								dialog.dismiss();
							}

						}
					});
			// Only non-Latham users get a dialog that cannot be cancelled, and their flag stays
			// set until a row is picked. Latham users can cancel without picking a row, which
			// would leave the flag set, so it is cleared at once.
			if (!Utils.checkIfLathamUser()) {
				builder.setCancelable(false);
			} else {
				isDeviceConnectPopupShowing = false;
			}
			AlertDialog dialog = builder.create();
			if (!dialog.isShowing()) {
				dialog.show();
			}
		} else {
			AndroidLog.i(TAG, "Add device dialog is already showing or dashboard is not visible.."
						+ isDeviceConnectPopupShowing);
		} 
		

	}

	
	private class AddNewDeviceListAdapter extends ArrayAdapter<String> {
		 
		private int mResourceId;

		public AddNewDeviceListAdapter(Context context, int textViewResourceId, List<String> objects) {
			super(context, textViewResourceId, objects);
			mResourceId = textViewResourceId;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CustomTextView textView;
			
			// Row views are recycled. The text view is kept in the view's tag so a reused row
			// skips findViewById.
			if (convertView == null) {
				LayoutInflater inflater = LayoutInflater.from(mActivity);
				convertView = inflater.inflate(mResourceId, parent, false);	
				textView = (CustomTextView)convertView.findViewById(R.id.txtNewDeviceName);
			} else {
				textView = (CustomTextView)convertView.getTag();
			}

			textView.setText(getItem(position));
			convertView.setTag(textView);
			
			return convertView;
		}
		

	}
	
	
	public void showDownloadGoogleFitAlert() {
		new DownloadGoogleFitDialog(mActivity).show();
	} //showDownloadGoogleFitAlert

	public void displaySamsungHealthInfoAlert() {
		new SamsungHealthInfoDialog(mActivity, new DialogListener() {
			@Override
			public void onOk() {
				new SamsungHealthClient(mActivity, new SamsungHealthListener() {

					@Override
					public void onConnectedWithPermission(
							HealthDataStore store, boolean isPermissionAcquired) {
						// This runs whether or not a store came back, so the add-device dialog can
						// be shown again after a failed connection.
						isDeviceConnectPopupShowing = false;

						if (store != null) {
							registerSamsungHealth();
						} else {
							AndroidLog.i(TAG, "Samsung health connection failed...");
						}
					}
				},false).buildSamsungStore();
			}

		}).show();

	} //displaySamsungHealthInfoAlert

	
	public void registerSamsungHealth() {
		AndroidLog.i(TAG, "samsung lable  slider 1" + AppPreferences.getSamsungLabelSlider() );
		new RegisterSamsungHealthAsyncTask(mActivity, this).executeRequest();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The flag is cleared on destroy so code checking it knows the dashboard is no longer
		// open.
		isDashboardOpened = false;
		
		AndroidLog.i(TAG, "isDashboardOpened destroy: " + isDashboardOpened);
		
		AndroidLog.d(TAG, "onDestroy Called, disconnecting from device");

	} //onDestroy
	
	@Override
	public void onConnectedWithPermission(HealthDataStore store, boolean isPermissionAcquired) {
		
		if ( store != null) {
			
			// The store is kept globally as well as on this fragment so other screens can read
			// Samsung Health data without reconnecting.
			GalviLor.setSamsungHealthStore(store);
			AppPreferences.setSamsungLabelSlider(AppConstants.SAMSUNG_CONNECTED);
			mStore = store;
			
			String currentDate = Utils.getCurrentTimeString();
			
			
			isPastDaysSyncing = false;
			
			try {
				// Only clones are passed or changed, so the user's selected day is never moved. If
				// currentSelectedcal is null, the exception path falls back to a normal sync from
				// the last sync time.
				if (Utils.isPreviousDate( (GregorianCalendar) currentSelectedcal.clone() )) {
					AndroidLog.i(TAG, "Process previous dates syncing....");
					
					// For a selected past day D, the range runs from D-1 to D+1, both as
					// yyyy-MM-dd strings. This covers the whole of day D whatever the reader's
					// boundary handling.
					Calendar startCal = (GregorianCalendar) currentSelectedcal.clone();
					startCal.add(Calendar.DATE, -1);
					
					Calendar endCal = (GregorianCalendar) currentSelectedcal.clone();
					endCal.add(Calendar.DATE, 1);
					
					startDate =  DateFormat.format("yyyy-MM-dd", startCal).toString();
					currentDate = DateFormat.format("yyyy-MM-dd", endCal).toString();
					isPastDaysSyncing = true;
					AndroidLog.i(TAG, "date range which will be synced..." + startDate + " - " + currentDate);
				} 
			} catch (Exception e) {
				AndroidLog.i(TAG , "Exception in previous date range, so we will do normal syncing");
				startDate = Utils.getLastSyncTimeString();
				currentDate = Utils.getCurrentTimeString();
				isPastDaysSyncing = false;
				AndroidLog.i(TAG, "Process normal dates syncing....");
			}
			
			
			
			readSamsungHealthDataTask = new ReadSamsungHealthDataTask(mActivity, readFitHandler, startDate, currentDate, store);
			readSamsungHealthDataTask.execute();

		 } else {
			// A null store means permission was not granted or the connection failed. Syncing
			// stops, and the explanation dialog is shown only while the activity is not finishing.
			stopSyncning();
			try {
				if ( !mActivity.isFinishing()) {
					SamsungHealthPermissionNotGivenDialog  dialog = new SamsungHealthPermissionNotGivenDialog(mActivity, this);
					dialog.show();
					AndroidLog.i(TAG, "Samsung health connection failed...");	
				}
			} catch (Exception e) {
				AndroidLog.logException(TAG, e);
			}
			
		 }
	} //onConnectedWithPermission

	@Override
	public void onYesClicked() {
		AndroidLog.i(TAG, "OnYes Clicked...");
		callTwilioMessageAPI("btnOkMobile");
	} //onYesClicked

	public void callTwilioMessageAPI(String stepName) {
		AndroidLog.i(TAG, "callTwilioAPI called..");
		// The access token goes in the query string because this endpoint is called with GET.
		String twilioServiceCallURL = WsConstants.SERVICE_URL
				+ "register/mobile-verify" + "?access_token="
				+ AppPreferences.getAccessToken();

		APIRequest request = new APIRequest(twilioServiceCallURL);
		request.setRequestMethod(APIRequest.RequestMethod.GET);
		ServiceCallHelper serviceCallHelper = new ServiceCallHelper(
				mActivity, request, "register/mobile-verify",
				this);
		// This call runs in the background with no progress dialog.
		serviceCallHelper.setShowProgressDialog(false, null);
		serviceCallHelper.callServiceAsyncTask();
	} //callTwilioMessageAPI

} //class
