/*
 * Settings screen for linking the app to Samsung Health and choosing how daily step counts are
 * sourced: steps from all sources, steps from the single app with the most steps, or steps from
 * the apps the user picks. The two source switches and the per-app list are all stored in
 * AppPreferences; each change writes the preferences first and then calls refreshView, which
 * redraws the switches and rebuilds the list adapter from those preferences. Connecting builds a
 * Samsung Health store, then registers the device. Disconnecting first reads steps since the last
 * sync and uploads them. It then drops the store locally and unlinks the device on the server,
 * driven by two Handlers and a 10-second timeout message. The static calledAfterPermission flag
 * tells the next onResume to skip its refresh after one of these flows.
 */
package com.galvilor.alldevice.fragment.tabs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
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

import com.library.galvilor.APIRequest;
import com.library.galvilor.AndroidLog;
import com.library.galvilor.ServiceResponse;
import com.samsung.android.sdk.healthdata.HealthDataStore;
import com.samsung.android.sdk.healthdata.HealthPermissionManager;
import com.samsung.android.sdk.healthdata.HealthResultHolder;
import com.galvilor.alldevice.R;
import com.galvilor.alldevice.activity.GalviLorFragmentActivity;
import com.galvilor.alldevice.adapter.GoogleFitAppsListAdapter;
import com.galvilor.alldevice.application.GalviLor;
import com.galvilor.alldevice.bean.BluetoothDeviceBeanDB;
import com.galvilor.alldevice.bean.DeviceLinkBean;
import com.galvilor.alldevice.bean.GoogleFitAppsBean;
import com.galvilor.alldevice.enums.DeviceTypeObject;
import com.galvilor.alldevice.fragment.BaseFragment;
import com.galvilor.alldevice.fragment.HelpFragment;
import com.galvilor.alldevice.parser.JSONParser;
import com.galvilor.alldevice.utils.AppConstants;
import com.galvilor.alldevice.utils.AppPreferences;
import com.galvilor.alldevice.utils.Connectivity;
import com.galvilor.alldevice.utils.SamsungHealthClient;
import com.galvilor.alldevice.utils.Utils;
import com.galvilor.alldevice.utils.WsConstants;
import com.galvilor.alldevice.views.CustomButton;
import com.galvilor.alldevice.views.SamsungHealthInfoDialog;
import com.galvilor.alldevice.views.SamsungHealthPermissionNotGivenDialog;
import com.galvilor.alldevice.webservice.asynctask.ReadSamsungHealthDataTask;
import com.galvilor.alldevice.webservice.asynctask.RegisterSamsungHealthAsyncTask;
import com.galvilor.alldevice.webservice.asynctask.UploadSamsungHealthDataAsyncTask;
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper;
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener;
import com.galvilor.alldevice.webservice.listener.DialogListener;
import com.galvilor.alldevice.webservice.listener.GoogleFitAppListener;
import com.galvilor.alldevice.webservice.listener.SamsungHealthListener;
import com.galvilor.alldevice.webservice.listener.SamsungHealthPermissionNotGivenDialogResponse;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Serves as the completion listener for web-service calls, the click and scroll listener for its
 * views, the Samsung Health connection listener, and the handler for the three buttons of the
 * permission-not-given dialog.
 */
public class ConnectSamsungHealthFragment extends BaseFragment implements AsyncTaskCompleteListener<ServiceResponse>
        , View.OnClickListener, AbsListView.OnScrollListener, SamsungHealthListener, SamsungHealthPermissionNotGivenDialogResponse {
    private final String TAG = "ConnectSamsungHealthFragment";
    private View mContentView;
    private Context mApplicationContext;
    private CustomButton btnInstall;
    /**
     * Receives only the sync-timeout message posted by connectSamsungHealth(String);
     * onTaskComplete removes that message again when the upload response comes back first.
     */
    private Handler handler;

    private ImageView imgAppWithMaxSteps;
    private ImageView imgAllSteps;
    private ListView listApps;
    /**
     * Rebuilt on every refreshView with one bean per package in the stored list of all Samsung
     * Health apps; it backs listApps.
     */
    ArrayList<GoogleFitAppsBean> samsungHealthAppsBeans = null;
    private ReadSamsungHealthDataTask readSamsungHealthDataTask;
    private LinearLayout llApps;
    private GoogleFitAppsListAdapter samsungHealthAppsListAdapter;
    ImageView imgSettings;

    /**
     * Packages the user has picked as step sources, reloaded from AppPreferences on each refresh
     * and handed to the adapter so it can mark them as selected.
     */
    ArrayList<String> samsungUserHealthAppsList = new ArrayList<String>();
    /**
     * Every Samsung Health source app package known to AppPreferences; each one becomes a row in
     * listApps.
     */
    ArrayList<String> samsungHealthAppsList = new ArrayList<String>();

    /**
     * Progress dialog for the pre-disconnect sync; syncAllData shows it and
     * DisconnectSamsungHealth dismisses it.
     */
    private ProgressDialog pDialog;
    /**
     * Only dismissed in onResume; nothing shown here assigns it.
     */
    private ProgressDialog progressDialog;

    /**
     * Store taken from GalviLor in syncAllData and passed to the data-reading task.
     */
    HealthDataStore mStore;

    /**
     * set when a Samsung Health flow has been started, so that the next onResume skips the refresh.
     */
    public static boolean calledAfterPermission;
    /**
     * Holds the upload task started once the read task reports SAMSUNG_DATA_PROCESSED; it reports
     * back to this fragment through onTaskComplete.
     */
    private UploadSamsungHealthDataAsyncTask uploadSamsungHealthDataAsyncTask;

    /**
     * Row callbacks from the app list adapter; both the add and remove paths write to
     * AppPreferences and then redraw the whole screen.
     */
    private GoogleFitAppListener googleFitAppListener = new GoogleFitAppListener() {
        @Override
        public void removeApp(GoogleFitAppsBean googleFitAppsBean) {
            // remove the removed item.
            AppPreferences.removeUserSamsungHealthApp(googleFitAppsBean.getPackageName());
            refreshView();

        }

        // Picking a specific app switches off both aggregate modes, so the per-app list and the
        // two switches never apply at the same time.
        @Override
        public void addApp(GoogleFitAppsBean googleFitAppsBean) {
            AndroidLog.i(TAG, "list :" + samsungUserHealthAppsList);
            AndroidLog.i(TAG, "googleFitAppsBean : " + googleFitAppsBean);
            AndroidLog.i(TAG, "list after remove all :" + (AppPreferences.getUserSamsungHealthAppsList()));
            // The package is stored before the mode flags are cleared, so the refreshView below
            // reads a consistent state.
            AppPreferences.addUserSamsungHealthApp(googleFitAppsBean.getPackageName());

            AndroidLog.i(TAG, "list after add :" + (AppPreferences.getUserSamsungHealthAppsList()));
            AppPreferences.setMaxStepsFromAppSH(false);
            AppPreferences.setStepsFromAllSourcesSH(false);
            refreshView();
        }
    };

    /**
     * The Handler is created here, so it binds to the looper of the thread that constructs the
     * fragment.
     */
    public ConnectSamsungHealthFragment() {

        handler = new Handler() {
            public void handleMessage(android.os.Message msg) {
                // Only the sync-timeout message is acted on; any other message code is ignored.
                if (msg.what == AppConstants.HANDLER_MSG_SYNC_TIME_EXCEEDED_SAMSUNG_HEALTH_DISCONNECT) {
                    try {
                        AndroidLog.i(TAG, "Sync time exceeded..Disconnect Samsung Health Called..");
                        DisconnectSamsungHealthLocal();
                    } catch (Exception e) {
                        AndroidLog.i(TAG, "Exception.." + e.getMessage() + e.getCause());
                    }
                }
            }

            public String toString() {
                return "MY DISCONNECT SAMSUNG HEALTH HANDLER";
            }


        };

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The application context is kept so it outlives the Activity passed in.
        mApplicationContext = activity.getApplicationContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AndroidLog.i(TAG, "oncreate called....");
        // The view is inflated once and reused across onCreateView calls; a reused view still
        // belongs to its old container, so it is detached before being returned, because a View
        // can have only one parent.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.layout_connect_samsung_health_screen, container, false);
            initializeViews();
        } else {

            // detach the cached view from its previous parent
            ViewGroup p = (ViewGroup) mContentView.getParent();
            if (p != null) {
                p.removeView(mContentView);
            }

        }
        return mContentView;
    }

    /**
     * Binds the widgets and listeners and loads both app lists. refreshView must run after all the
     * ImageViews are found, because it sets their images immediately.
     */
    private void initializeViews() {
        // install button.
        btnInstall = (CustomButton) mContentView.findViewById(R.id.btnInstall);
        btnInstall.setOnClickListener(this);

        // populate linear layout
        llApps = (LinearLayout) mContentView.findViewById(R.id.llApps);

        //populate lists.
        listApps = (ListView) mContentView.findViewById(R.id.listApps);

        imgAppWithMaxSteps = (ImageView) mContentView.findViewById(R.id.imgAppWithMaxSteps);
        imgAllSteps = (ImageView) mContentView.findViewById(R.id.imgAllSteps);
        imgSettings = (ImageView) mContentView.findViewById(R.id.imgSettings);
        imgSettings.setOnClickListener(this);

        // apps selected by the user.
        samsungUserHealthAppsList = AppPreferences.getUserSamsungHealthAppsList();
        // all Samsung Health apps.
        samsungHealthAppsList = AppPreferences.getSamsungHealthAppsList();

        // The switch images act as toggle buttons, and the click handler flips the stored
        // preference.
        imgAppWithMaxSteps.setOnClickListener(this);
        imgAllSteps.setOnClickListener(this);
        listApps.setOnScrollListener(this);

        refreshView();

        // Chooses install or uninstall wording and hides or shows the app list from the stored
        // connection label.
        updateLable();

    }

    /**
     * Rebuilds the adapter from scratch rather than updating the old one. A null list from
     * preferences becomes empty, so with nothing stored the list shows no rows instead of failing.
     */
    public void getAppsFromSamsungHealth() {
        samsungHealthAppsBeans = new ArrayList<GoogleFitAppsBean>();
        samsungUserHealthAppsList = AppPreferences.getUserSamsungHealthAppsList();
        if (samsungUserHealthAppsList == null) {
            samsungUserHealthAppsList = new ArrayList<String>();
        }

        // all Samsung Health apps.
        samsungHealthAppsList = AppPreferences.getSamsungHealthAppsList();

        if (samsungHealthAppsList == null) {
            samsungHealthAppsList = new ArrayList<String>();
        }


        // All samsung health apps

        samsungHealthAppsBeans = new ArrayList<GoogleFitAppsBean>();

        // Only the package name is set on each bean; for example, a stored list of two packages
        // gives two rows.
        for (String packageName : samsungHealthAppsList) {
            GoogleFitAppsBean bean = new GoogleFitAppsBean();
            bean.setPackageName(packageName);
            samsungHealthAppsBeans.add(bean);
        }

        AndroidLog.i(TAG, "app list : " + samsungUserHealthAppsList);
        // The selected-packages list and googleFitAppListener let each row show its checked state
        // and report add or remove back to this fragment.
        samsungHealthAppsListAdapter = new GoogleFitAppsListAdapter(mActivity, R.layout.row_select_app_child_item, samsungHealthAppsBeans, googleFitAppListener, samsungUserHealthAppsList, false);
        listApps.setAdapter(samsungHealthAppsListAdapter);
        // Resizes the ListView to fit all its rows, so it can sit inside a scrolling parent
        // layout.
        Utils.setListViewHeightBasedOnChildren(listApps);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The stored label decides whether this button connects or disconnects; see
            // connectSamsungHealth(String).
            case R.id.btnInstall:
                connectSamsungHealth(AppPreferences.getSamsungLabelSlider());
                break;
            // The all-sources and max-steps switches are mutually exclusive, and turning either on
            // also clears the user's per-app choices.
            case R.id.imgAllSteps:
                // all steps
                if (!AppPreferences.getStepsFromAllSourcesSH()) {
                    imgAllSteps.setImageResource(R.drawable.ic_switch_on);
                    // The picked apps are cleared before the mode is saved, so refreshView shows
                    // no checked rows.
                    AppPreferences.removeAllUserSamsungHealthApp();
                    AppPreferences.setStepsFromAllSourcesSH(true);

                    // need to set max steps is false if steps from all source is true.

                    AppPreferences.setMaxStepsFromAppSH(false);
                    imgAppWithMaxSteps.setImageResource(R.drawable.ic_switch_off);


                    // now refresh the list.
                    refreshView();
                } else {
                    // Turning the switch off only clears the flag. The list is not rebuilt, and no
                    // other mode is switched on.
                    imgAllSteps.setImageResource(R.drawable.ic_switch_off);
                    AppPreferences.setStepsFromAllSourcesSH(false);

                }

                break;
            // Mirrors the all-sources case: with max steps on, the all-sources flag and the picked
            // apps are both cleared.
            case R.id.imgAppWithMaxSteps:
                // max steps
                if (!AppPreferences.isMaxStepsFromAppSH()) {
                    imgAppWithMaxSteps.setImageResource(R.drawable.ic_switch_on);
                    AppPreferences.removeAllUserSamsungHealthApp();
                    AppPreferences.setMaxStepsFromAppSH(true);

                    // need to set steps from all source is false if max step is true;
                    AppPreferences.setStepsFromAllSourcesSH(false);
                    imgAllSteps.setImageResource(R.drawable.ic_switch_off);

                    // now refresh the list.
                    refreshView();
                } else {
                    imgAppWithMaxSteps.setImageResource(R.drawable.ic_switch_off);

                    AppPreferences.setMaxStepsFromAppSH(false);
                }
                break;
            // Reconnects to Samsung Health only to show its permission screen again, so the user
            // can change access after linking.
            case R.id.imgSettings:
                // Uses its own anonymous listener rather than this fragment, so granting access
                // here does not start registration or sync.
                SamsungHealthClient currentStatus = new SamsungHealthClient(mActivity, new SamsungHealthListener() {
                    @Override
                    public void onConnectedWithPermission(HealthDataStore store, boolean permSuccess) {
                        HealthPermissionManager pmsManager = new HealthPermissionManager(store);
                        try {
                            // request read permission for daily step data
                            Set<HealthPermissionManager.PermissionKey> pmsKeySet = new HashSet<>();
                            // Requests read-only access to the daily step trend data type and
                            // nothing else.
                            pmsKeySet.add(new HealthPermissionManager.PermissionKey("com.samsung.shealth.step_daily_trend", HealthPermissionManager.PermissionType.READ));

                            // Show user permission UI
                            HealthResultHolder<HealthPermissionManager.PermissionResult> resultHolder = pmsManager.requestPermissions(pmsKeySet, mActivity);
                            resultHolder.setResultListener(new HealthResultHolder.ResultListener<HealthPermissionManager.PermissionResult>() {

                                @Override
                                public void onResult(HealthPermissionManager.PermissionResult result) {
                                    AndroidLog.i(TAG, "Permission callback is received.");
                                    // Any denied key in the result map counts as not granted; the
                                    // outcome is only logged.
                                    if (result.getResultMap().containsValue(Boolean.FALSE)) {
                                        AndroidLog.i(TAG, "User has not given the permision...");
                                    } else {
                                        AndroidLog.i(TAG, "User has given the permision...");
                                    }
                                }
                            });

                        } catch (Exception e) {
                            AndroidLog.i(TAG, "Permission setting fails.", e);
                        }

                    }
                }, false);
                // The permission request above runs once the store connects and calls back
                // onConnectedWithPermission.
                currentStatus.buildSamsungStore();

                break;
        }
    }

    /**
     * update the step source switches and the list of apps.
     */
    public void refreshView() {
        AndroidLog.i(TAG, "on refresh called...");
        // set the values of imgAppWithMaxSteps && imgAllSteps
        if (AppPreferences.isMaxStepsFromAppSH()) {
            imgAppWithMaxSteps.setImageResource(R.drawable.ic_switch_on);
        } else {
            imgAppWithMaxSteps.setImageResource(R.drawable.ic_switch_off);
        }

        if (AppPreferences.getStepsFromAllSourcesSH()) {
            imgAllSteps.setImageResource(R.drawable.ic_switch_on);
        } else {
            imgAllSteps.setImageResource(R.drawable.ic_switch_off);
        }

        // Reloads the lists from preferences, so changes the adapter made through
        // googleFitAppListener show up at once.
        getAppsFromSamsungHealth();

    }

    /**
     * Runs again after registration, after a server unlink and from initializeViews, so the button
     * text always follows the stored label.
     */
    public void updateLable() {
        AndroidLog.i(TAG, "samsung lable : " + AppPreferences.getSamsungLabelSlider());
        // Only CONNECT_SAMSUNG shows the install state with the apps list and settings hidden.
        // Every other label value shows the uninstall state.
        if (AppPreferences.getSamsungLabelSlider().equals(AppConstants.CONNECT_SAMSUNG)) {
            btnInstall.setText(mActivity.getResources().getString(R.string.btn_install));
            llApps.setVisibility(View.GONE);
            imgSettings.setVisibility(View.GONE);
        } else {
            btnInstall.setText(mActivity.getResources().getString(R.string.btn_un_install));
            llApps.setVisibility(View.VISIBLE);
            imgSettings.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onBackPressed() {
        AndroidLog.i(TAG, "back pressed..");
        return false;
    }

    /**
     * Dismisses any leftover progress dialog. The refresh is skipped exactly once after a connect
     * or disconnect flow set calledAfterPermission, and the flag is reset so the next resume
     * refreshes normally.
     */
    @Override
    public void onResume() {
        super.onResume();
        AndroidLog.i(TAG, "onResume called....");
        AndroidLog.i(TAG, "calledAfterPermission :: " + calledAfterPermission);
        if (null != progressDialog && progressDialog.isShowing()) {

            AndroidLog.w(TAG, "ProgressDialog: Dismiss");
            progressDialog.dismiss();
        }

        if (calledAfterPermission) {
            calledAfterPermission = false;
        } else {
            refreshView();
        }

    }

    /**
     * Results from the Samsung Health permission screen do not come back here; they arrive through
     * the HealthResultHolder listener.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * Expires cached device-list data so the linked-device state is fetched again.
     */
    public void updateCache() {
        Utils.expireDeviceListRelatedCache();
    }

    /**
     * Server-side unlink of Samsung Health. It runs after DisconnectSamsungHealthLocal has already
     * reset local state, and on success it writes the label again and refreshes the button.
     */
    public void DisconnectSamsungHealth() {
        // Closes the sync progress dialog opened by syncAllData, whether the sync ended by upload
        // response or by timeout.
        if (null != pDialog && pDialog.isShowing()) {

            AndroidLog.w(TAG, "pDialog: Dismiss");
            pDialog.dismiss();
        }
        try {
            AndroidLog.i(TAG, "Disconnect Samsung Health called..");
            // Without a network it shows the no-internet alert; with a connection but no Wi-Fi or
            // mobile data it asks the user to check settings instead.
            if (Connectivity.isConnected(mActivity)) {
                if (Connectivity.checkWIFIor3GConnectivity(mActivity)) {
                    APIRequest request = new APIRequest(WsConstants.BASE_URL + "service/data/device/unlink");
                    String ser = GalviLor.getDBHelper().getCurrentUserInfo(false).getUserId();
                    // The device serial is the user id with colons removed and lowercased; for
                    // example, a user id of AB:CD:12 sends serial abcd12.
                    String serial = ser.replace(":", "").toLowerCase();
                    // The model string names which integration to unlink; disconnectGoogleFit
                    // sends google:fit to the same endpoint.
                    request.addParam("model", "samsung:health");
                    request.addParam("serial", serial);
                    request.addParam("access_token", AppPreferences.getAccessToken());
                    request.setRequestMethod(APIRequest.RequestMethod.POST);
                    ServiceCallHelper callHelper = new ServiceCallHelper(mActivity, request, "service/data/device/unlink", new AsyncTaskCompleteListener<ServiceResponse>() {
                        @Override
                        public void onTaskComplete(ServiceResponse serviceResponse, String serviceName) {
                            // A missing response or missing data body gets a generic try-again
                            // alert and leaves the label unchanged.
                            if (serviceResponse == null || serviceResponse.getData() == null) {
                                Utils.displayAlert(mActivity, getResources().getString(R.string.app_name), getResources().getString(R.string.str_try_again));
                                return;
                            }
                            AndroidLog.i(TAG, "samsung health disconnect response : " + serviceResponse.getData().toString());
                            DeviceLinkBean deviceLinkBeans = JSONParser.parseDeviceLinkResponse(serviceResponse.getData().toString());


                            if (deviceLinkBeans != null) {
                                // A parsed response with no error counts as success; a non-null
                                // error string is shown to the user as it stands.
                                if (deviceLinkBeans.getError() == null) {
                                    AppPreferences.setSamsungLabelSlider(AppConstants.CONNECT_SAMSUNG);
                                    updateCache();
                                    updateLable();
                                } else {
                                    Utils.displayAlert(mActivity, getResources().getString(R.string.app_name), deviceLinkBeans.getError());
                                }
                            } else
                                Utils.displayAlert(mActivity, getResources().getString(R.string.app_name), getResources().getString(R.string.str_try_again));
                        }
                    });
                    // ServiceCallHelper shows its own progress dialog while the request runs.
                    callHelper.setShowProgressDialog(true, null);
                    callHelper.callServiceAsyncTask();
                } else {
                    Utils.displayAlert(mActivity, getString(R.string.app_name), getString(R.string.str_goto_settings));
                }
            } else {
                Utils.displayAlert(mActivity, getString(R.string.app_name), getString(R.string.no_internet_connection));
            }
        } catch (Exception e) {
            AndroidLog.i(TAG, "Exception.." + e.getMessage() + e.getCause());
        }

    }

    /**
     * method to display alert to user that samsung is blocked.
     */
    public void displaySamsungBlockedAlert() {
        // Shown instead of any connect or disconnect attempt while AppPreferences marks Samsung as
        // blocked.
        AndroidLog.i(TAG, "Samsung blocked...");
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mActivity);
        // set title
        alertDialogBuilder.setTitle(getResources().getString(R.string.app_name));
        // set dialog message
        alertDialogBuilder
                .setMessage(getResources().getString(R.string.samsung_blocked))
                .setCancelable(false)
                .setPositiveButton(R.string.text_ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });

        alertDialogBuilder.create().show();
    }

    /**
     * method to connect samsung health.
     */
    public void connectSamsungHealth(String label) {
        // The button's entry point. The blocked check comes first, so a blocked user never reaches
        // the network checks.
        AndroidLog.i(TAG, "connectSamsungHealth called...");
        if (AppPreferences.isSamsungBlocked()) {
            displaySamsungBlockedAlert();
        } else if (!Connectivity.isConnectedActual(mActivity)) {
            Utils.displayAlert(mActivity, getString(R.string.app_name), getString(R.string.no_internet_connection));
        } else if (Connectivity.checkWIFIor3GConnectivityActual(mActivity)) {
            // CONNECT_SAMSUNG means not yet linked, so the info dialog is shown, and its OK button
            // leads to the no-argument connectSamsungHealth.
            if (label.equals(AppConstants.CONNECT_SAMSUNG)) {
                //connect samsung health
                displaySamsungHealthInfoAlert();
            } else if (label.equals(AppConstants.SAMSUNG_CONNECTED)) {

                // first sync all the data.
                Message msg = new Message();
                // Posting the timeout before the sync starts means a sync that never answers still
                // ends with a disconnect after 10000 ms, which is 10 seconds.
                msg.what = AppConstants.HANDLER_MSG_SYNC_TIME_EXCEEDED_SAMSUNG_HEALTH_DISCONNECT;
                handler.sendMessageDelayed(msg, 10000L);
                // Disconnect waits for this sync, so steps recorded since the last sync are
                // uploaded before the link is removed.
                syncAllData();

            }

        }
    }


    /**
     * methos to sync all samsung health data...
     */
    public void syncAllData() {
        // Shows a non-cancelable progress dialog, then reads Samsung Health data from the last
        // sync time up to now on a background task that reports to readFitHandler.
        try {
            pDialog = new ProgressDialog(mActivity);
            pDialog.setCancelable(false);
            pDialog.setCanceledOnTouchOutside(false);
            pDialog.setMessage(getString(R.string.please_wait));
            pDialog.show();
            // The store kept in GalviLor from the earlier connection is reused;
            // DisconnectSamsungHealthLocal later sets it to null.
            mStore = GalviLor.getSamsungHealthStore();

            String syncTimeString = Utils.getLastSyncTimeString();
            String currentTimeString = Utils.getCurrentTimeString();
            readSamsungHealthDataTask = new ReadSamsungHealthDataTask(mActivity, readFitHandler, syncTimeString, currentTimeString, mStore);
            readSamsungHealthDataTask.execute();
        } catch (Exception e) {
            AndroidLog.i(TAG, "Exception.." + e.getMessage() + e.getCause());
        }
    }

    /**
     * Receives progress messages from ReadSamsungHealthDataTask and starts the upload once the
     * data is processed.
     */
    private Handler readFitHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            AndroidLog.e(TAG, " Message Received : " + msg.what);
            try {
                String upKey = null;
                String model = null;

                // Only the processed-data message triggers work; other message codes are only
                // logged.
                if (msg.what == AppConstants.SAMSUNG_DATA_PROCESSED) {
                    AndroidLog.i(TAG, "Samsung data processed...");
                    // The read task must still be held, because the highest-steps map and
                    // date-wise sources passed to the upload come from it.
                    if (null != readSamsungHealthDataTask) {
                        // The upload needs the up key and model of the Samsung Health device
                        // record; without one nothing is uploaded.
                        BluetoothDeviceBeanDB bluetoothDeviceBeanDB = Utils.getDeviceFromResponse(DeviceTypeObject
                                .SamsungHealth);

                        if (null != bluetoothDeviceBeanDB) {
                            upKey = bluetoothDeviceBeanDB.getUpKey();
                            AndroidLog.appendLog(TAG, "upKey: " + upKey);
                            model = bluetoothDeviceBeanDB.getModel();
                            AndroidLog.appendLog(TAG, "model: " + model);
                            AndroidLog.appendLog(TAG, "device name: " + bluetoothDeviceBeanDB.getDeviceName());
                            AndroidLog.i(TAG, "Uploading Samsung data ...");
                            uploadSamsungHealthDataAsyncTask = new UploadSamsungHealthDataAsyncTask(mActivity, ConnectSamsungHealthFragment.this);
                            // The upload's completion comes back through onTaskComplete, whose
                            // transmit branch then cancels the timeout and disconnects.
                            uploadSamsungHealthDataAsyncTask.executeRequest(GalviLor.getDBHelper().getCurrentUserInfo(false).getUserId(), upKey,
                                    model, readSamsungHealthDataTask.getHighestStepsMap(), readSamsungHealthDataTask.getDateWiseDeviceSources());
                        } else {
                            // No upload is made in this case, so the sync only ends when the
                            // timeout message disconnects.
                            AndroidLog.appendLog(TAG, "**************SAMSUNG upKey and Model not found***********");
                        }


                    }
                }
            } catch (Exception e) {
                AndroidLog.i(TAG, "Exception :" + e.getMessage() + e.getCause());
            }
        }

        public String toString() {
            return "MY SAMSUNG HEALTH HANDLER";
        }


    };

    /**
     * Handles responses for this fragment by service name; a null response or missing data body is
     * ignored for every name.
     */
    @Override
    public void onTaskComplete(ServiceResponse result, String serviceName) {
        if (result != null && result.getData() != null) {
            // Device-list response: the label is reapplied, and if the stored flag says the device
            // is registered, the user is marked as having a Samsung device.
            if (serviceName.equalsIgnoreCase("account/current/device/list")) {
                updateLable();
                if (AppPreferences.isSamsungDeviceRegistered()) {
                    AppPreferences.setUserHasSamsungDevice(true);

                }

            } else if (serviceName.equalsIgnoreCase("key_samsung_health_transmit")) {

                try {
                    // The pending timeout is removed before disconnecting, so
                    // DisconnectSamsungHealthLocal runs once per sync and not again when the
                    // 10-second message fires.
                    // If the timeout has already fired, the disconnect has already run.
                    if (handler.hasMessages(AppConstants.HANDLER_MSG_SYNC_TIME_EXCEEDED_SAMSUNG_HEALTH_DISCONNECT)) {
                        // hasMessages followed by removeMessages makes the disconnect run once,
                        // whether the upload response or the timeout arrives first.
                        handler.removeMessages(AppConstants.HANDLER_MSG_SYNC_TIME_EXCEEDED_SAMSUNG_HEALTH_DISCONNECT);
                        DisconnectSamsungHealthLocal();
                    }
                    // Runs even when the timeout has already disconnected, so cached data is
                    // refreshed after every transmit response.
                    Utils.updateCacheDataAfterDisconnect();
                } catch (Exception e) {
                    AndroidLog.i(TAG, "exception.." + e.getMessage() + e.getCause());
                }
            }
        }
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    /**
     * Tells the user Samsung Health developer mode is off; the negative button opens the Samsung
     * Health app.
     */
    public void showTurnOnDeveloperModeAlert() {
        AndroidLog.i(TAG, "show turn on developer mode alert...");
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mActivity);
        // set title
        alertDialogBuilder.setTitle(getResources().getString(R.string
                .samsung_health_developer_mode_turned_off_title));
        // set dialog message
        alertDialogBuilder
                .setMessage(getResources().getString(R.string
                        .samsung_health_developer_mode_turned_off))
                .setCancelable(false)
                .setPositiveButton(R.string.text_ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        })
                .setNegativeButton("Open Samsung Health", new DialogInterface
                        .OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        try {
                            // Uses the platform launch intent for the Samsung Health package; any
                            // failure to start it is caught and logged.
                            PackageManager pkgManager = mActivity.getPackageManager();

                            Intent launchSamsungHealth = pkgManager.getLaunchIntentForPackage
                                    ("com.sec.android.app.shealth");
                            mActivity.startActivity(launchSamsungHealth);

                        } catch (Exception exception) {
                            AndroidLog.i(TAG, "Exception in opening samsung health." + exception
                                    .getMessage() + exception.getCause());
                        }
                    }
                });

        alertDialogBuilder.create().show();
    }

    /**
     * methos to disconnect google fit.
     */

    public void disconnectGoogleFit() {
        // Unlinks the Google Fit device on the server with the same endpoint and serial rule as
        // DisconnectSamsungHealth.
        try {
            AndroidLog.i(TAG, "Disconnect Google Fit called..");
            APIRequest request = new APIRequest(WsConstants.BASE_URL + "service/data/device/unlink");
            String ser = GalviLor.getDBHelper().getCurrentUserInfo(false).getUserId();
            String serial = ser.replace(":", "").toLowerCase();
            request.addParam("model", "google:fit");
            request.addParam("serial", serial);
            request.addParam("access_token", AppPreferences.getAccessToken());
            request.setRequestMethod(APIRequest.RequestMethod.POST);
            ServiceCallHelper callHelper = new ServiceCallHelper(mActivity, request, "service/data/device/unlink", new AsyncTaskCompleteListener<ServiceResponse>() {
                @Override
                public void onTaskComplete(ServiceResponse serviceResponse, String serviceName) {
                    if (serviceResponse != null && serviceResponse.getData() != null) {
                        AndroidLog.i(TAG, "Google fit disconnect response : " + serviceResponse
                                .getData().toString());
                    }
                    // The Fit label is reset whether or not the response had data, so the local
                    // state always shows Fit as disconnected.
                    AppPreferences.setFitLabelSlider(AppConstants.CONNECT_FIT);
                    updateCache();
                }
            });
            callHelper.setShowProgressDialog(true, null);
            callHelper.callServiceAsyncTask();

        } catch (Exception e) {
            AndroidLog.i(TAG, "Exception.." + e.getMessage() + e.getCause());
        }
    }


    /**
     * method to disconnect samsung health and update the labels.
     */

    public void DisconnectSamsungHealthLocal() {
        // Set first so the onResume that follows this flow does not rebuild the screen.
        calledAfterPermission = true;
        AndroidLog.i(TAG, "DisconnectSamsungHealthLocal called...");
        try {
            // This fragment is passed as the listener, but only disconnectSamsungStore is called
            // on the client here.
            SamsungHealthClient currentStatus = new SamsungHealthClient(mActivity, this, false);
            currentStatus.disconnectSamsungStore();
            // The local label and both device flags are reset before the server call, so the
            // screen shows disconnected even if the unlink request later fails.
            AppPreferences.setSamsungLabelSlider(AppConstants.CONNECT_SAMSUNG);
            AndroidLog.i(TAG, "Samsung lable  slider 2" + AppPreferences.getSamsungLabelSlider());
            AppPreferences.setUserHasSamsungDevice(false);
            AppPreferences.setSamsungDeviceRegistered(false);
            // Clearing the shared store means a later sync has to connect again.
            GalviLor.setSamsungHealthStore(null);
            // The server unlink comes last and is skipped with an alert when there is no network.
            DisconnectSamsungHealth();
        } catch (Exception e) {
            AndroidLog.i(TAG, "Exception.." + e.getMessage() + e.getCause());
        }

    }

    /**
     * method to sync samsung health
     */
    public void syncSamsungHealth() {
        AndroidLog.i(TAG, "samsung lable  slider 1" + AppPreferences.getSamsungLabelSlider());

        // Registers this device with the service after a successful connection, with this fragment
        // as the completion listener.
        new RegisterSamsungHealthAsyncTask(mActivity, ConnectSamsungHealthFragment.this).executeRequest();

    }


    /**
     * method to call Dashboard.
     */
    public void callDashboard() {
        // The bundle flag reafFromGoogleFitAfterConnect is set to true, and the Dashboard tab is
        // shown with this fragment.
        DashboardFragment dashBoardFragment = new DashboardFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("reafFromGoogleFitAfterConnect", true);
        dashBoardFragment.setArguments(bundle);

        AndroidLog.i(TAG, "callDashboard called..");
        mActivity.pushFragments(AppConstants.TAB_DASHBOARD,
                dashBoardFragment, false);
    }

    /**
     * The dialog's OK button starts the actual connection.
     */
    public void displaySamsungHealthInfoAlert() {
        SamsungHealthInfoDialog dialog = new SamsungHealthInfoDialog(mActivity, new DialogListener() {
            @Override
            public void onOk() {
                connectSamsungHealth();
            }
        });
        dialog.show();
    }

    public void displayGoogleFitAlreadyConnectedAlert() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mActivity);
        // set title
        alertDialogBuilder.setTitle(mActivity.getResources().getString(R.string.app_name));
        // set dialog message
        alertDialogBuilder
                .setMessage(Html.fromHtml(getResources().getString(R.string.google_fit_already_connected)))
                .setCancelable(false)
                .setPositiveButton(R.string.str_ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });

        alertDialogBuilder.create().show();
    }

    /**
     * Marks the flow first so the resume after the Samsung Health UI skips the refresh, then
     * builds the store with this fragment as the listener.
     */
    public void connectSamsungHealth() {
        calledAfterPermission = true;
        /**
         * connect to samsung health...
         */
        AndroidLog.i(TAG, "connect to samsung health clicked...");
        SamsungHealthClient currentStatus = new SamsungHealthClient(mActivity, ConnectSamsungHealthFragment.this, false);
        currentStatus.buildSamsungStore();
    }

    /**
     * A non-null store means the connection succeeded and registration follows. A null store shows
     * the permission-not-given dialog, which reports back through the three callbacks below.
     */
    @Override
    public void onConnectedWithPermission(HealthDataStore store, boolean permSuccess) {
        if (null != store) {
            calledAfterPermission = true;
            syncSamsungHealth();
        } else {
            AndroidLog.i(TAG, "Samsung health connection failed...");
            new SamsungHealthPermissionNotGivenDialog(mActivity, this).show();
        }
    }

    /**
     * Restarts the whole connection, so the permission request can run again.
     */
    @Override
    public void onTryAgainClicked() {
        try {
            connectSamsungHealth();
        } catch (Exception e) {
            AndroidLog.logException(TAG, e);
        }
    }

    /**
     * Opens the help screen on the tab that is currently selected.
     */
    @Override
    public void onHelpClicked() {
        try {
            mActivity.pushFragments(GalviLorFragmentActivity.mCurrentTab, new HelpFragment(), true);
        } catch (Exception e) {
            AndroidLog.logException(TAG, e);
        }
    }

    /**
     * Pops the current fragment, leaving Samsung Health unlinked.
     */
    @Override
    public void onDoNotConnectClicked() {
        try {
            mActivity.popFragments();
        } catch (Exception e) {
            AndroidLog.logException(TAG, e);
        }
    }
}
