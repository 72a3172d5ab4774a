/*
 * Lets the user connect or disconnect Google Fit and choose which step sources are read, storing
 * every choice in AppPreferences. Connecting goes from the install button through a check for the
 * Fit app, Google sign-in (request 11115), a Fitness permission request (11113) and device
 * registration, with onActivityResult resuming each step. Disconnecting syncs first: an
 * autoconfigure call starts ReadGoogleFitDataTask, whose handler message starts the upload, and
 * either the transmit result or a 10-second timeout disables Fit, signs out and unlinks the device
 * on the server. The static calledAfterPermission flag makes onResume skip its refresh once after
 * these flows.
 */
package com.galvilor.alldevice.fragment.tabs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.library.galvilor.APIRequest;
import com.library.galvilor.AndroidLog;
import com.library.galvilor.ServiceResponse;
import com.galvilor.alldevice.R;
import com.galvilor.alldevice.activity.GalviLorFragmentActivity;
import com.galvilor.alldevice.adapter.GoogleFitAppsListAdapter;
import com.galvilor.alldevice.application.GalviLor;
import com.galvilor.alldevice.bean.AutoConfigureBean;
import com.galvilor.alldevice.bean.BluetoothDeviceBeanDB;
import com.galvilor.alldevice.bean.CacheDataBean;
import com.galvilor.alldevice.bean.DeviceLinkBean;
import com.galvilor.alldevice.bean.GoogleFitAppsBean;
import com.galvilor.alldevice.enums.DeviceTypeObject;
import com.galvilor.alldevice.fragment.BaseFragment;
import com.galvilor.alldevice.parser.JSONParser;
import com.galvilor.alldevice.utils.AppConstants;
import com.galvilor.alldevice.utils.AppPreferences;
import com.galvilor.alldevice.utils.Connectivity;
import com.galvilor.alldevice.utils.Utils;
import com.galvilor.alldevice.utils.WsConstants;
import com.galvilor.alldevice.views.CustomButton;
import com.galvilor.alldevice.views.DownloadGoogleFitDialog;
import com.galvilor.alldevice.webservice.asynctask.ReadGoogleFitDataTask;
import com.galvilor.alldevice.webservice.asynctask.RegisterFitDeviceAsyncTask;
import com.galvilor.alldevice.webservice.asynctask.UploadGoogleFitDataAsyncTask;
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper;
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener;
import com.galvilor.alldevice.webservice.listener.GoogleFitAppListener;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Acts as its own listener for the service calls it starts (device list, autoconfigure, transmit),
 * for clicks on the install button and the two mode switches, and for list scrolling, whose
 * callbacks are empty.
 */
public class ConnectGoogleFitFragment extends BaseFragment implements AsyncTaskCompleteListener<ServiceResponse>,
		View.OnClickListener, AbsListView.OnScrollListener {

	private final String TAG = "ConnectGoogleFitFragment";
	/**
	 * Inflated once and kept across onCreateView calls, so the views and their listeners survive
	 * when the fragment's view is recreated.
	 */
	private View mContentView;

	private CustomButton btnInstall;

	private Context mApplicationContext;
	/**
	 * Set in the autoconfigure branch of onTaskComplete; readFitHandler reads its step maps when
	 * FIT_DATA_PROCESSED arrives and ignores that message while this is null.
	 */
	private ReadGoogleFitDataTask readGoogleFitDataTask;

	private ImageView imgAppWithMaxSteps, imgAllSteps;
	/**
	 * One bean per package in the stored Google Fit app list, rebuilt on every
	 * getAppsFromGoogleFit call.
	 */
	ArrayList<GoogleFitAppsBean> googleFitAppsBeans = null;
	/**
	 * Package names the user has picked, reloaded from AppPreferences on each refresh; the adapter
	 * receives it together with the full list in googleFitAppsList.
	 */
	ArrayList<String> googleUserFitAppsList = new ArrayList<String>();
	ArrayList<String> googleFitAppsList = new ArrayList<String>();
	private ListView listApps;

	private GoogleFitAppsListAdapter googleFitAppsListAdapter;
	private LinearLayout llApps;
	private UploadGoogleFitDataAsyncTask uploadGoogleFitDataAsyncTask;
	/**
	 * Parsed autoconfigure response; the read task starts only after parsing succeeds, so it is
	 * set before readFitHandler passes it to the upload.
	 */
	private AutoConfigureBean beanAutoConfigure;
	/**
	 * Shown by connectGogoleClient while the pre-disconnect sync runs, and dismissed when
	 * DisconnectGoogleFit starts.
	 */
	private ProgressDialog pDialog;
	/**
	 * Shown by the no-argument connectGoogleFit during sign-in and permission requests; dismissed
	 * in onResume, onRequestPermissionsResult, dismissProgressDialog and after request 11113
	 * returns.
	 */
	private ProgressDialog progressDialog;
	
	/**
	 * Static, so it outlives this instance; set around the sign-in, permission and disconnect
	 * flows so that the next onResume returns early without refreshView, then cleared there.
	 */
	public static boolean calledAfterPermission = false;
	
	

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mApplicationContext = activity.getApplicationContext();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		AndroidLog.i(TAG, "oncreate called....");
		// The first call inflates and wires the views; later calls return the same tree.
		if (mContentView == null) {
			mContentView = inflater.inflate(R.layout.layout_connect_google_fit_screen, container, false);
			initializeViews();
		} else {
			// A View can have only one parent, so the kept view is detached from its previous
			// container before being returned; adding it again while it still has a parent would
			// throw.
			ViewGroup parent = (ViewGroup) mContentView.getParent();
			if (null != parent) {
				parent.removeView(mContentView);
			}
		}

		return mContentView;
	}

	private void initializeViews() {
		btnInstall = (CustomButton) mContentView.findViewById(R.id.btnInstall);
		btnInstall.setOnClickListener(this);
		llApps = (LinearLayout) mContentView.findViewById(R.id.llApps);
		listApps = (ListView) mContentView.findViewById(R.id.listApps);

		imgAppWithMaxSteps = (ImageView) mContentView.findViewById(R.id.imgAppWithMaxSteps);
		imgAllSteps = (ImageView) mContentView.findViewById(R.id.imgAllSteps);
		// getAppsFromGoogleFit, reached through refreshView below, reloads both lists and
		// substitutes empty ones for null.
		googleUserFitAppsList = AppPreferences.getUserGoogleFitAppsList();
		googleFitAppsList = AppPreferences.getGoogleFitAppsList();
		imgAppWithMaxSteps.setOnClickListener(this);
		imgAllSteps.setOnClickListener(this);

		listApps.setOnScrollListener(this);

		// refreshView needs imgAppWithMaxSteps, imgAllSteps and listApps, so it runs only after
		// all three are found.
		refreshView();

		updateLable();
	}

	/**
	 * Rebuilds the list from AppPreferences each time instead of patching the adapter, so any
	 * change made through the listener or the switches shows after a refresh. Example: a stored
	 * list of two packages with one of them picked gives two rows and a selection list of one.
	 */
	public void getAppsFromGoogleFit() {
		googleFitAppsBeans = new ArrayList<GoogleFitAppsBean>();
		googleUserFitAppsList = AppPreferences.getUserGoogleFitAppsList();
		if (googleUserFitAppsList == null)
			googleUserFitAppsList = new ArrayList<String>();
		googleFitAppsList = AppPreferences.getGoogleFitAppsList();
		if (googleFitAppsList == null)
			googleFitAppsList = new ArrayList<String>();

		googleFitAppsBeans = new ArrayList<GoogleFitAppsBean>();
		// Beans carry only the package name; the rows come from the full list, not from the user's
		// picks.
		for (String packageName : googleFitAppsList) {
			GoogleFitAppsBean googleFitAppsBean = new GoogleFitAppsBean();
			googleFitAppsBean.setPackageName(packageName);
			googleFitAppsBeans.add(googleFitAppsBean);
		}

		AndroidLog.i(TAG, "app list : " + googleUserFitAppsList);
		// A new adapter is made on every refresh and receives googleFitAppListener, so row actions
		// write to AppPreferences and call refreshView again.
		googleFitAppsListAdapter = new GoogleFitAppsListAdapter(mActivity, R.layout.row_select_app_child_item,
				googleFitAppsBeans, googleFitAppListener, googleUserFitAppsList, true);
		listApps.setAdapter(googleFitAppsListAdapter);
		Utils.setListViewHeightBasedOnChildren(listApps);

	}

	/**
	 * Row callbacks from the adapter. Both store the change first and then call refreshView, which
	 * reloads the lists from AppPreferences, so the rows reflect stored state rather than the
	 * in-memory lists.
	 */
	private GoogleFitAppListener googleFitAppListener = new GoogleFitAppListener() {

		@Override
		public void removeApp(GoogleFitAppsBean googleFitAppsBean) {
			AppPreferences.removeUserGoogleFitApp((googleFitAppsBean.getPackageName()));
			refreshView();
		}

		@Override
		public void addApp(GoogleFitAppsBean googleFitAppsBean) {
			AndroidLog.i(TAG, "list :" + googleUserFitAppsList);
			AndroidLog.i(TAG, "googleFitAppsBean : " + googleFitAppsBean);
			AndroidLog.i(TAG, "list after remove all :" + AppPreferences.getUserGoogleFitAppsList());
			AppPreferences.addUserGoogleFitApp((googleFitAppsBean.getPackageName()));
			AndroidLog.i(TAG, "list after add :" + AppPreferences.getUserGoogleFitAppsList());
			// Picking a single app turns off both whole-source modes, keeping the three choices
			// exclusive; the switch handlers in onClick clear the picked apps for the same reason.
			AppPreferences.setMaxStepsFromAppGF(false);
			AppPreferences.setStepsFromAllSourcesGF(false);
			refreshView();

		}

	};

	@Override
	public void onTaskComplete(ServiceResponse response, String serviceName) {
		// A null response or null data ends here silently, so none of the three branches runs for
		// a failed call.
		if (response == null || response.getData() == null)
			return;
		// Device-list result: the button label is refreshed from the stored label, and a
		// registered Fit device also marks the user as having one.
		if (serviceName.equalsIgnoreCase("account/current/device/list")) {
			updateLable();
			if (AppPreferences.isFitDeviceRegistered()) {
				AppPreferences.setUserHasFitDevice(true);
			}
		} else if (serviceName.equalsIgnoreCase("dataupload/pedometer/jp1303/autoconfigure")) {
			try {
				beanAutoConfigure = JSONParser.parseAutoConfigureWs(response.getData().toString());
				readGoogleFitDataTask = new ReadGoogleFitDataTask(mActivity, readFitHandler,
						Utils.getLastSyncTimeString(), Utils.getCurrentTimeString());
				readGoogleFitDataTask.execute();
			} catch (Exception e) {
				AndroidLog.i(TAG, "Exception : " + e.getMessage() + e.getCause());
			}
		} else if (serviceName.equalsIgnoreCase("key_google_fit_transmit")) {
			try {
				// Cancel the pending timeout first, so DisconnectGoogleFitLocal does not run a
				// second time from handler.
				// If the timeout already ran, the disconnect is not started again here.
				boolean timeoutPending = handler
						.hasMessages(AppConstants.HANDLER_MSG_SYNC_TIME_EXCEEDED_GOOGLE_FIT_DISCONNECT);
				handler.removeMessages(AppConstants.HANDLER_MSG_SYNC_TIME_EXCEEDED_GOOGLE_FIT_DISCONNECT);
				if (timeoutPending)
					DisconnectGoogleFitLocal();
				// Runs whether or not the timeout had already fired, so the cache is updated in
				// both cases.
				Utils.updateCacheDataAfterDisconnect();
			} catch (Exception e) {
				AndroidLog.i(TAG, "Exception : " + e.getMessage() + e.getCause());
			}
		}
	}

	@Override
	public void onClick(View v) {
		// The two switches only change the stored modes; the install button connects or
		// disconnects depending on the stored label.
		switch (v.getId()) {
		case R.id.btnInstall:
			connectGoogleFit(AppPreferences.getFitLabelSlider());
			break;
		case R.id.imgAppWithMaxSteps:
			// Turning a mode on clears the picked apps and the other mode, then refreshes the
			// list; turning it off only stores false and flips its own icon, leaving the app list
			// unchanged. Example: with max-steps off and all-sources on, a tap here leaves
			// max-steps on, all-sources off and no picked apps.
			if (!AppPreferences.isMaxStepsFromAppGF()) {
				imgAppWithMaxSteps.setImageResource(R.drawable.ic_switch_on);
				AppPreferences.removeAllUserGoogleFitApp();
				AppPreferences.setMaxStepsFromAppGF(true);
				AppPreferences.setStepsFromAllSourcesGF(false);
				imgAllSteps.setImageResource(R.drawable.ic_switch_off);
				refreshView();

			} else {
				imgAppWithMaxSteps.setImageResource(R.drawable.ic_switch_off);
				AppPreferences.setMaxStepsFromAppGF(false);
			}
			break;
		case R.id.imgAllSteps:
			if (!AppPreferences.getStepsFromAllSourcesGF()) {
				imgAllSteps.setImageResource(R.drawable.ic_switch_on);
				AppPreferences.removeAllUserGoogleFitApp();
				AppPreferences.setStepsFromAllSourcesGF(true);
				AppPreferences.setMaxStepsFromAppGF(false);
				imgAppWithMaxSteps.setImageResource(R.drawable.ic_switch_off);
				refreshView();
			} else {
				imgAllSteps.setImageResource(R.drawable.ic_switch_off);
				AppPreferences.setStepsFromAllSourcesGF(false);
			}
			break;

		}
	}

	/**
	 * Syncs both switch icons with the stored preferences and rebuilds the app list; called at
	 * view setup, after each listener change, when a switch is turned on, and from onResume.
	 */
	public void refreshView() {
		AndroidLog.i(TAG, "on refresh called...");
		if (AppPreferences.isMaxStepsFromAppGF()) {
			imgAppWithMaxSteps.setImageResource(R.drawable.ic_switch_on);
		} else
			imgAppWithMaxSteps.setImageResource(R.drawable.ic_switch_off);

		if (AppPreferences.getStepsFromAllSourcesGF()) {
			imgAllSteps.setImageResource(R.drawable.ic_switch_on);
		} else
			imgAllSteps.setImageResource(R.drawable.ic_switch_off);

		getAppsFromGoogleFit();

	}

	/**
	 * Called at view setup, after a device-list result and after a successful server unlink.
	 */
	public void updateLable() {
		AndroidLog.i(TAG, "fit lable : " + AppPreferences.getFitLabelSlider());
		// CONNECT_FIT means Fit is not connected, so the button offers install and the app
		// list is hidden.
		if (AppPreferences.getFitLabelSlider().equals(AppConstants.CONNECT_FIT)) {
			btnInstall.setText(mActivity.getResources().getString(R.string.btn_install));
			llApps.setVisibility(View.GONE);
		} else {
			btnInstall.setText(mActivity.getResources().getString(R.string.btn_un_install));
			llApps.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public boolean onBackPressed() {
		AndroidLog.i(TAG, "back pressed..");
		return false;
	}

	@Override
	public void onResume() {
		super.onResume();
		AndroidLog.i(TAG, "onResume called....");
		AndroidLog.i(TAG, "calledAfterPermission :: " + calledAfterPermission);
		// The progress dialog is dismissed on every resume, before the flag check, because
		// returning from sign-in or permissions also passes through here.
		if (progressDialog != null && progressDialog.isShowing()) {
			AndroidLog.w(TAG, "ProgressDialog: Dismiss");
			progressDialog.dismiss();
		}
		// Consumes the flag once: the resume that follows the sign-in, permission or disconnect
		// flows skips refreshView.
		if(calledAfterPermission) {
			calledAfterPermission = false;
			return;
		}

		refreshView();

	}

	/**
	 * Any exception from dismissing is logged and swallowed instead of being thrown.
	 */
	public void dismissProgressDialog() {
		try {
			if (progressDialog != null && progressDialog.isShowing()) {
				AndroidLog.w(TAG, "ProgressDialog: Dismiss");
				progressDialog.dismiss();
			}
		} catch (Exception e) {
			AndroidLog.logException(TAG, e);
		}
	}

	public void updateCache() {
		Utils.expireDeviceListRelatedCache();
	}

	/**
	 * Server-side unlink, reached from doDisconnectAndSignout after the local Fit preferences are
	 * cleared. It first closes the sync dialog opened by connectGogoleClient.
	 */
	public void DisconnectGoogleFit() {
		if (pDialog != null && pDialog.isShowing()) {
			AndroidLog.w(TAG, "pDialog: Dismiss");
			pDialog.dismiss();
		}
		try {
			AndroidLog.i(TAG, "Disconnect Google Fit called..");
			// Both checks must pass; otherwise an alert names the problem and no request is sent.
			if (Connectivity.isConnected(mActivity)) {
				if (Connectivity.checkWIFIor3GConnectivity(mActivity)) {

					APIRequest request = new APIRequest(WsConstants.BASE_URL + "service/data/device/unlink");
					// The serial is the current user id with colons removed and lowercased; for
					// example "AB:CD:12" becomes "abcd12".
					String userSerial = GalviLor.getDBHelper().getCurrentUserInfo(false).getUserId()
							.replace(":", "").toLowerCase();
					request.addParam("model", "google:fit");
					request.addParam("serial", userSerial);
					request.addParam("access_token", AppPreferences.getAccessToken());

					request.setRequestMethod(APIRequest.RequestMethod.POST);
					ServiceCallHelper serviceCallHelper = new ServiceCallHelper(mActivity, request,
							"service/data/device/unlink", new AsyncTaskCompleteListener<ServiceResponse>() {

								@Override
								public void onTaskComplete(ServiceResponse result, String serviceName) {
									// A missing body or an unparseable link response asks the user
									// to try again; only a response without an error resets the
									// label to CONNECT_FIT and refreshes the cache and the button.
									if (result == null || result.getData() == null) {
										Utils.displayAlert(mActivity, getResources()
												.getString(R.string.app_name), getResources().getString(
												R.string.str_try_again));
										return;
									}
									AndroidLog.i(TAG, "Google fit disconnect response : "
											+ result.getData().toString());

									DeviceLinkBean deviceLinkBean = JSONParser.parseDeviceLinkResponse(result
											.getData().toString());
									if (deviceLinkBean != null) {
										if (deviceLinkBean.getError() == null) {
											AppPreferences.setFitLabelSlider(AppConstants.CONNECT_FIT);
											updateCache();
											updateLable();
										} else {
											Utils.displayAlert(mActivity, getResources()
													.getString(R.string.app_name), deviceLinkBean.getError());
										}
									} else {
										Utils.displayAlert(mActivity, getResources()
												.getString(R.string.app_name), getResources().getString(
												R.string.str_try_again));
									}
								}

							});
					serviceCallHelper.setShowProgressDialog(true, null);
					serviceCallHelper.callServiceAsyncTask();
				} else {
					Utils.displayAlert(mActivity, getString(R.string.app_name),
							getString(R.string.str_goto_settings));
				}
			} else {
				Utils.displayAlert(mActivity, getString(R.string.app_name),
						getString(R.string.no_internet_connection));
			}
		} catch (Exception e) {
			AndroidLog.i(TAG, "Exception.." + e.getMessage() + e.getCause());
		}

	}

	/**
	 * Both scroll callbacks are required by OnScrollListener and do nothing here.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		AndroidLog.i(TAG, "permissiom result ::" + requestCode);
		GalviLorFragmentActivity.calledAfterPermission= true;
		calledAfterPermission = true; 
		if (progressDialog != null && progressDialog.isShowing()) {
			AndroidLog.w(TAG, "ProgressDialog: Dismiss");
			progressDialog.dismiss();
		}
	}

	/**
	 * Non-cancelable alert shown in place of any connect or disconnect attempt while Fit is
	 * blocked in preferences.
	 */
	public void displayFitBlockedAlert() {
		AndroidLog.i(TAG, "Fit blocked...");
		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
		builder.setTitle(getResources().getString(R.string.app_name));
		builder.setMessage(getResources().getString(R.string.fit_blocked)).setCancelable(false)
				.setPositiveButton(R.string.text_ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}

	/**
	 * Entry point for the install button, with fitLable as the stored label. CONNECT_FIT starts
	 * connecting, FIT_CONNECTED starts the sync-then-disconnect path, and any other label is
	 * ignored.
	 */
	public void connectGoogleFit(String fitLable) {
		AndroidLog.i(TAG, "connectGoogleFit called...");
		if (AppPreferences.isFitBlocked()) {
			displayFitBlockedAlert();
		} else {

			// The actual-connectivity checks gate both directions; with no connection an alert is
			// shown.
			if (!Connectivity.isConnectedActual(mActivity)) {
				Utils.displayAlert(mActivity, getString(R.string.app_name),
						getString(R.string.no_internet_connection));
			} else if (Connectivity.checkWIFIor3GConnectivityActual(mActivity)) {
				if (fitLable.equals(AppConstants.CONNECT_FIT)) {
					// Both outcomes lead to the same info alert; only the log line differs.
					if (AppPreferences.getSamsungLabelSlider().equals(AppConstants.CONNECT_SAMSUNG)) {
						AndroidLog.i(TAG, "Samsung Health is not connected...");
						displayGoogleFitInfoAlert();
					} else {
						AndroidLog.i(TAG, "Samsung Health is already connected...");
						displayGoogleFitInfoAlert();
					}
				} else if (fitLable.equals(AppConstants.FIT_CONNECTED)) {
					// Arms a 10-second timeout before syncing: if the transmit result has not
					// arrived by then, handler disconnects anyway; the transmit branch of
					// onTaskComplete removes this message when the result arrives first.
					Message message = new Message();
					message.what = AppConstants.HANDLER_MSG_SYNC_TIME_EXCEEDED_GOOGLE_FIT_DISCONNECT;
					handler.sendMessageDelayed(message, 10000L);
					syncAllData();
				}
			}

		}
	}

	
	/**
	 * Bound to the looper of the thread that creates the fragment, so its messages run there. Only
	 * the sync-timeout message is acted on.
	 */
	private Handler handler=new Handler(){

		@Override
		public void handleMessage(Message msg) {
            if (msg.what == AppConstants.HANDLER_MSG_SYNC_TIME_EXCEEDED_GOOGLE_FIT_DISCONNECT) {
				try {
					AndroidLog.i(TAG, "Sync time exceeded..Disconnect Google Fit Called..");
					DisconnectGoogleFitLocal();
				} catch (Exception e) {
					AndroidLog.i(TAG, "Exception.." + e.getMessage() + e.getCause());
				}

			}
		}

		@Override
		public String toString() {
			return "MY DISCONNECT GOOGLE FIT HANDLER";
		}
		
		
		
	};

	/**
	 * Non-cancelable alert whose message string is read as HTML.
	 */
	public void displaySamsungHealthAlreadyConnectedAlert() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
		builder.setTitle(mActivity.getResources().getString(R.string.app_name))
				.setMessage(Html.fromHtml(getResources().getString(R.string.samsung_health_already_connected)))
				.setCancelable(false)
				.setPositiveButton(R.string.str_ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}

	/**
	 * Marks Fit as connected and registered, shows pDialog and starts the autoconfigure call;
	 * these flags stay set until doDisconnectAndSignout clears them.
	 */
	public void connectGogoleClient() {
		try {
			AppPreferences.setUserHasFitDevice(true);
			AppPreferences.setFitDeviceRegistered(true);
			AppPreferences.setFitLabelSlider(AppConstants.FIT_CONNECTED);
			pDialog = new ProgressDialog(mActivity);
			pDialog.setCancelable(false);
			pDialog.setCanceledOnTouchOutside(false);
			pDialog.setMessage(getString(R.string.please_wait));
			pDialog.show();
			callAutoConfig();

		} catch (Exception e) {
			AndroidLog.i(TAG, "Exception :" + e.getMessage() + e.getCause());
		}
	}

	/**
	 * Skips the interactive sign-in when an account is already signed in and goes straight to the
	 * permission check.
	 */
	public void doGoogleSignIn() {
		try {
			GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(mActivity);
			if (account == null) {
				doActualGooglesignIn();
			} else {
				askGFPermissions();
			}
		} catch (Exception e) {
			AndroidLog.i(TAG, "Exception in doGoogleSignIn " + e.getMessage() + e.getCause());
		}

	}

	private void doActualGooglesignIn() {
		GoogleSignInClient googleSignInClient = Utils.getGoogleSignInClient(mActivity);
		Intent signInIntent = googleSignInClient.getSignInIntent();
		// The result returns to onActivityResult under 11115, which continues with
		// askGFPermissions on success.
		startActivityForResult(signInIntent, 11115);
	}

	/**
	 * Requests every Fitness scope from Utils when any is missing, with the result coming back as
	 * 11113; when all are granted it closes the progress dialog and registers the device at once.
	 */
	private void askGFPermissions() {
		try {
			final FitnessOptions allPermissionsFitnessOptions = Utils.getAllGoogleFitPermissionsOrFitnessOptions();
			GoogleSignInAccount googleSignInAccount = GoogleSignIn.getAccountForExtension(mActivity,
					allPermissionsFitnessOptions);
			if (!GoogleSignIn.hasPermissions(googleSignInAccount, allPermissionsFitnessOptions)) {
				GoogleSignIn.requestPermissions(mActivity, 11113, googleSignInAccount,
						allPermissionsFitnessOptions);
			} else {
				dismissProgressDialog();
				signInDoneDoFurtherProcessing();
			}
		} catch (Exception e) {
			AndroidLog.i(TAG, "Exception in doGoogleSignIn " + e.getMessage() + e.getCause());
		}
	}

	/**
	 * Called from connectGoogleFit when the label is FIT_CONNECTED; it runs the connect and
	 * autoconfigure steps so data is uploaded before disconnecting.
	 */
	public void syncAllData() {
		connectGogoleClient();
	}

	/**
	 * Receives progress from ReadGoogleFitDataTask; only FIT_DATA_PROCESSED is acted on, and only
	 * when the read task field is set.
	 */
	private Handler readFitHandler = new Handler() {
		@Override
		public void handleMessage(Message message) {
			try {
				AndroidLog.e(TAG, "Message Received : " + message.what);
				if (message.what == AppConstants.FIT_DATA_PROCESSED) {
					AndroidLog.i(TAG, "Fit data processed...");
					if (readGoogleFitDataTask != null) {
						// The upload needs the Fit device's upKey and model from the device list;
						// without a matching device no data is uploaded and only a log line is
						// written.
						BluetoothDeviceBeanDB device = Utils.getDeviceFromResponse(DeviceTypeObject.GoogleFit);
						if (device != null) {
							String upKey = device.getUpKey();
							AndroidLog.appendLog(TAG, "upKey: " + upKey);

							String model = device.getModel();
							AndroidLog.appendLog(TAG, "model: " + model);
							AndroidLog.appendLog(TAG, "device name: " + device.getDeviceName());

							AndroidLog.i(TAG, "Uploading Fit data ...");
							// This fragment is the upload's listener, so its result arrives in
							// onTaskComplete.
							uploadGoogleFitDataAsyncTask = new UploadGoogleFitDataAsyncTask(mActivity, ConnectGoogleFitFragment.this);
							uploadGoogleFitDataAsyncTask.executeRequest(GalviLor.getDBHelper()
									.getCurrentUserInfo(false).getUserId(),
									upKey, model,
									beanAutoConfigure,
									readGoogleFitDataTask.getHighestStepsMap(),
									readGoogleFitDataTask.getDateWiseDeviceSources());

						} else {
							AndroidLog.appendLog(TAG, "**************FIT upKey and Model not found***********");
						}
					}
				}
			} catch (Exception e) {
				AndroidLog.i(TAG, "Exception.." + e.getMessage() + e.getCause());
			}
		}

		@Override
		public String toString() {

			return "MY CONNECT GOOGLE FIT HANDLER";
		}
	};

	/**
	 * Builds the autoconfigure POST from the Fit device found in the cached device-list JSON,
	 * sending its serial and model, with the access token in the URL. Any exception while reading
	 * the cache or building the request is logged and no call is made.
	 */
	private void callAutoConfig() {
		try {
			CacheDataBean cacheDataBean = GalviLor.getDBHelper().getCachedData("account/current/device/list");
			JSONObject jsonObject = new JSONObject(cacheDataBean.getValue());
			BluetoothDeviceBeanDB deviceFromResponse = Utils.getGoogleFitDevice(jsonObject);
			AndroidLog.i(TAG, "bluetooth device : " + deviceFromResponse);

			APIRequest request = new APIRequest(WsConstants.BASE_UPLOAD_URL
					+ "dataupload/pedometer/jp1303/autoconfigure?access_token="
					+ AppPreferences.getAccessToken());
			// The User-Agent carries the installed app's versionName.
			request.addHeader("User-Agent",
					"Galvilor Client App AllDevice(Android)/"
							+ mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0).versionName);

			AndroidLog.i(TAG, "serial :: " + deviceFromResponse.getSerial() + " model : "
					+ deviceFromResponse.getModel());
			request.addParam("serial", deviceFromResponse.getSerial());
			request.addParam("model", deviceFromResponse.getModel());

			request.setRequestMethod(APIRequest.RequestMethod.POST);
			ServiceCallHelper serviceCallHelper = new ServiceCallHelper(mActivity, request,
					"dataupload/pedometer/jp1303/autoconfigure", this);
			// No helper dialog here, since pDialog is already showing.
			serviceCallHelper.setShowProgressDialog(false, null);
			serviceCallHelper.callServiceAsyncTask();
		} catch (Exception e) {
			AndroidLog.e(TAG, "Exception ==> " + e.getMessage() + " cause : " + e.getCause());
		}
	}

	/**
	 * Local disconnect, reached from the timeout or the transmit result. With a signed-in account
	 * Fit is disabled here and again in doDisconnectAndSignout; without one it goes straight
	 * there.
	 */
	public void DisconnectGoogleFitLocal() {
		GalviLorFragmentActivity.calledAfterPermission= true;
		calledAfterPermission = true; 
		AndroidLog.i(TAG, "DisconnectGoogleFitLocal called...");
		try {
			GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(mActivity);
			if (account == null) {
				doDisconnectAndSignout();
			} else {
				FitnessOptions allPermissionsFitnessOptions = Utils.getAllGoogleFitPermissionsOrFitnessOptions();
				GoogleSignInAccount googleSignInAccount = GoogleSignIn.getAccountForExtension(mActivity,
						allPermissionsFitnessOptions);
				Fitness.getConfigClient(mActivity, googleSignInAccount).disableFit()
						.addOnCompleteListener(new OnCompleteListener<Void>() {

							// Runs on success or failure of disableFit, so the disconnect
							// continues either way.
							@Override
							public void onComplete(Task<Void> task) {
								doDisconnectAndSignout();

							}

						});
			}
		} catch (Exception e) {
			AndroidLog.i(TAG, "Exception.." + e.getMessage() + e.getCause());
		}
	}

	/**
	 * Completes the disconnect: after disableFit finishes, whatever its outcome, it clears the
	 * three Fit preferences, asks the server to unlink and signs out of Google.
	 */
	public void doDisconnectAndSignout() {
		FitnessOptions allPermissionsFitnessOptions = Utils.getAllGoogleFitPermissionsOrFitnessOptions();
		GoogleSignInAccount googleSignInAccount = GoogleSignIn.getAccountForExtension(mActivity,
				allPermissionsFitnessOptions);

		Fitness.getConfigClient(mActivity, googleSignInAccount).disableFit()
				.addOnCompleteListener(new OnCompleteListener<Void>() {
					@Override
					public void onComplete(Task<Void> task) {
						AppPreferences.setFitLabelSlider(AppConstants.CONNECT_FIT);
						AndroidLog.i(TAG, "fit lable  slider 2" + AppPreferences.getFitLabelSlider());
						AppPreferences.setUserHasFitDevice(false);
						AppPreferences.setFitDeviceRegistered(false);
						DisconnectGoogleFit();
						signOut();
					}
				});
	}

	/**
	 * Registers the Fit device with this fragment as listener; this is the last step of the
	 * connect flow.
	 */
	public void syncGoogleFit() {
		AndroidLog.i(TAG, "fit lable  slider 1" + AppPreferences.getFitLabelSlider());
		new RegisterFitDeviceAsyncTask(mActivity, this).executeRequest();
	}

	/**
	 * Fetches the device list; its result updates the button label in onTaskComplete.
	 */
	private void callDeviceListWs() {
		APIRequest request = new APIRequest(WsConstants.SERVICE_URL + "account/current/device/list");
		request.addParam("access_token", AppPreferences.getAccessToken());
		request.setRequestMethod(APIRequest.RequestMethod.GET);
		ServiceCallHelper serviceCallHelper = new ServiceCallHelper(mActivity, request,
				"account/current/device/list", this);
		serviceCallHelper.setShowProgressDialog(false, null);
		serviceCallHelper.callServiceAsyncTask();
	}

	/**
	 * OK clears the two other read-from flags before opening the dashboard; No opens it with those
	 * flags unchanged.
	 */
	public void getFromWhereToRead() {
		AndroidLog.i(TAG, "getFromWhereToRead called...");
		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
		builder.setTitle(getResources().getString(R.string.app_name));
		builder.setMessage(getResources().getString(R.string.read_from_google_fit)).setCancelable(false)
				.setPositiveButton(R.string.text_ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
						AppPreferences.setLoadDataFromFitBit(false);
						AppPreferences.setLoadDataFromGarmin(false);
						callDashboard();
					}
				}).setNegativeButton(R.string.text_no, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
						callDashboard();
					}
				});
		builder.create().show();
	}

	/**
	 * Pushes a fresh dashboard onto the dashboard tab with the after-connect read flag set in its
	 * arguments.
	 */
	public void callDashboard() {
		DashboardFragment dashBoardFragment = new DashboardFragment();
		Bundle args = new Bundle();
		args.putBoolean("reafFromGoogleFitAfterConnect", true);
		dashBoardFragment.setArguments(args);
		AndroidLog.i(TAG, "callDashboard called..");
		mActivity.pushFragments(AppConstants.TAB_DASHBOARD, dashBoardFragment, false);

	}

	/**
	 * Sets the skip-refresh flags first so that the following resume does not rebuild the view.
	 * 11115 is the sign-in result and leads to the permission check; 11113 is the permission
	 * result and leads to device registration; failures show a toast.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		GalviLorFragmentActivity.calledAfterPermission= true;
		calledAfterPermission = true; 
		AndroidLog.i(TAG, "onActivityResult ::" + requestCode);
		switch (requestCode) {
		case 11113:
			dismissProgressDialog();
			if (resultCode == Activity.RESULT_OK) {
				try {
					signInDoneDoFurtherProcessing();
				} catch (Exception e) {
					AndroidLog.i(TAG, "Exception in signing in..." + e.getMessage() + e.getCause());
				}
			} else {
				Toast.makeText(mActivity, "Error occurred while connecting with Google Fit", Toast.LENGTH_LONG).show();
			}
			break;
		case 11115:
			if (resultCode == Activity.RESULT_OK) {
				askGFPermissions();
			} else {
				Toast.makeText(mActivity, "Error occurred while connecting with Google Fit", Toast.LENGTH_LONG).show();
			}
			break;
		default:
			break;
		}
	}

	public void signInDoneDoFurtherProcessing() {
		syncGoogleFit();
	}

	/**
	 * Stops at a download dialog when the Google Fit app package is not installed; otherwise
	 * starts sign-in.
	 */
	public void displayGoogleFitInfoAlert() {
		if (!Utils.appInstalledOrNot(mActivity, "com.google.android.apps.fitness")) {
			showDownloadGoogleFitAlert();
			return;
		}
		connectGoogleFit();
	}

	public void showDownloadGoogleFitAlert() {
		new DownloadGoogleFitDialog(mActivity).show();
	}

	/**
	 * Sets the skip-refresh flags before leaving for sign-in, shows a non-cancelable progress
	 * dialog and starts sign-in; the dialog is closed on resume or when the permission step ends.
	 */
	public void connectGoogleFit() {
		GalviLorFragmentActivity.calledAfterPermission= true;
		calledAfterPermission = true; 
		AndroidLog.i(TAG, "connect to fit clicked...");
		progressDialog = new ProgressDialog(mActivity);
		progressDialog.setCancelable(false);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setMessage(getString(R.string.please_wait));
		progressDialog.show();
		doGoogleSignIn();
	}

	/**
	 * Signs out of the Google account; the completion callback is empty and any exception is
	 * logged.
	 */
	private void signOut() {
		try {
			GoogleSignInClient googleSignInClient = Utils.getGoogleSignInClient(mActivity);
			if (googleSignInClient != null) {
				googleSignInClient.signOut().addOnCompleteListener(mActivity, new OnCompleteListener<Void>() {
					@Override
					public void onComplete(Task<Void> task) {
					}
				});
			}
		} catch (Exception e) {
			AndroidLog.i(TAG, "Exception in Google Sign Out..." + e.getMessage() + e.getCause());
		}
	}

}
