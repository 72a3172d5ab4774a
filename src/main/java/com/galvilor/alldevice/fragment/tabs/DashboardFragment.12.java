package com.galvilor.alldevice.fragment.tabs;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import androidx.core.app.NotificationManagerCompat;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.FitnessOptions;
import com.library.galvilor.APIRequest;
import com.library.galvilor.AndroidLog;
import com.library.galvilor.ServiceResponse;
import com.samsung.android.sdk.healthdata.HealthDataStore;
import com.galvilor.alldevice.R;
import com.galvilor.alldevice.activity.GalviLorFragmentActivity;
import com.galvilor.alldevice.application.GalviLor;
import com.galvilor.alldevice.bean.DeviceLinkBean;
import com.galvilor.alldevice.fragment.BaseFragment;
import com.galvilor.alldevice.fragment.HelpFragment;
import com.galvilor.alldevice.parser.JSONParser;
import com.galvilor.alldevice.touchlistener.DeviceErrorClosed;
import com.galvilor.alldevice.touchlistener.OnStartDragListener;
import com.galvilor.alldevice.utils.AppConstants;
import com.galvilor.alldevice.utils.AppPreferences;
import com.galvilor.alldevice.utils.Connectivity;
import com.galvilor.alldevice.utils.SamsungHealthClient;
import com.galvilor.alldevice.utils.Utils;
import com.galvilor.alldevice.utils.WsConstants;
import com.galvilor.alldevice.views.ChangePasswordDialog;
import com.galvilor.alldevice.views.ConnectOtherDevicesDialog;
import com.galvilor.alldevice.webservice.asynctask.ReadGoogleFitDataTask;
import com.galvilor.alldevice.webservice.asynctask.ReadSamsungHealthDataTask;
import com.galvilor.alldevice.webservice.asynctask.RegisterFitDeviceAsyncTask;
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
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Dashboard tab that starts the server calls made from the dashboard, manages linking and
 * unlinking Google Fit and Samsung Health, and uploads pending day ranges from either source. It
 * also acts as the callback target for the dialogs and tasks it starts.
 */
public class DashboardFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener,
        AsyncTaskCompleteListener<ServiceResponse>, ReviewAppListener, TwilioErrorMessageListener, DeviceSubsidyAlertListener, OnStartDragListener, SamsungHealthListener, DeviceErrorClosed, SamsungHealthPermissionNotGivenDialogResponse, ConnectOtherDeviceListener, TierOptionClickedListener {
    private final String TAG;
    private ProgressDialog pDialog;
    /**
     * Phase flag for the pending-days sync. 0 means no read in progress, so the next call starts a
     * read. Any other value means the next call finishes the range that was read.
     */
    private int uploadCount;
    /**
     * Start key of the range being read. It must stay unchanged until the finishing call, because
     * that call removes the entry by this key.
     */
    Long lastSync;
    Long toSync;

    private ReadSamsungHealthDataTask readSamsungHealthDataTask;

    private Handler readFitHandler;
    private ReadGoogleFitDataTask readGoogleFitDataTask;
    private Context mApplicationContext;

    /**
     * Sends the device's time zone and language to the server.
     */
    public void callSendTimeZoneAndLaunguage() {
        String url = WsConstants.SERVICE_URL + "account/update_timezone";

        APIRequest apiRequest = new APIRequest(url);
        apiRequest.addParam("access_token", AppPreferences.getAccessToken());

        // The display name is built with an English locale, so the server receives the same time
        // zone text whatever the device language is.
        apiRequest.addParam("time_zone", TimeZone.getDefault().getDisplayName(new Locale("en")));

        // A failure reading the language only skips those parameters. The time zone update is
        // still sent.
        try {
            apiRequest.addParam("language", Locale.getDefault().getLanguage());
            apiRequest.addParam("language_full", Locale.getDefault().getDisplayLanguage());
        } catch (Exception e) {
            AndroidLog.i(TAG, "Exception in passing language to server");
        }
        apiRequest.setRequestMethod(APIRequest.RequestMethod.POST);
        ServiceCallHelper loginServiceHelper = new ServiceCallHelper(mActivity, apiRequest, "account/update_timezone", this);

        loginServiceHelper.setShowProgressDialog(false, null);
        loginServiceHelper.callServiceAsyncTask();

    }


    @Override
    public void onTryAgainClicked() {
        // Click callbacks catch everything, so a failure only logs and does not crash the
        // dashboard.
        try {
            fetchDataFromSamsungHealth();
        } catch (Exception e) {
            AndroidLog.logException(TAG, e);
        }
    }

    @Override
    public void onHelpClicked() {
        try {
            mActivity.pushFragments(GalviLorFragmentActivity.mCurrentTab, new HelpFragment(),
                    true);
        } catch (Exception e) {
            AndroidLog.logException(TAG, e);
        }
    }

    @Override
    public void onDoNotConnectClicked() {
        try {
            DisconnectSamsungHealthLocal();
        } catch (Exception e) {
            AndroidLog.logException(TAG, e);
        }
    }

    /**
     * Local Samsung state is cleared and the store is disconnected before the server unlink is
     * requested. The preference flags are reset even if the server call later fails.
     */
    public void DisconnectSamsungHealthLocal(){
        try{
            AndroidLog.i(TAG, "DisconnectSamsungHealthLocal called...");
            pDialog = new ProgressDialog(mActivity);
            // The dialog cannot be dismissed by the user. It is closed at the start of
            // DisconnectSamsungHealth, before any connectivity check, so it does not stay up when
            // offline.
            pDialog.setCancelable(false);
            pDialog.setCanceledOnTouchOutside(false);
            pDialog.setMessage(getString(R.string.please_wait));
            pDialog.show();
            SamsungHealthClient samsungHealthClient=new SamsungHealthClient(mActivity,DashboardFragment.this,false);
            samsungHealthClient.disconnectSamsungStore();
            AppPreferences.setSamsungLabelSlider(AppConstants.CONNECT_SAMSUNG);
            AndroidLog.i(TAG, "Samsung lable  slider 2" + AppPreferences.getSamsungLabelSlider());
            AppPreferences.setUserHasSamsungDevice(false);
            AppPreferences.setSamsungDeviceRegistered(false);
            GalviLor.setSamsungHealthStore(null);
            DisconnectSamsungHealth();
        }catch (Exception e){
            AndroidLog.i(TAG, "Exception.." + e.getMessage() + e.getCause());
        }
    }


    public void DisconnectSamsungHealth(){
        try{
            if (pDialog != null){
                if (pDialog.isShowing()){
                    AndroidLog.w(TAG, "pDialog: Dismiss");
                    pDialog.dismiss();
                }
            }

            AndroidLog.i(TAG, "Disconnect Samsung Health called..");

            if (Connectivity.isConnected(mActivity)) {
                if (Connectivity.checkWIFIor3GConnectivity(mActivity)) {
                    APIRequest dataConnection = new APIRequest(WsConstants.BASE_URL + "service/data/device/unlink");
                    String serial;
                    serial = GalviLor.getDBHelper().getCurrentUserInfo(false).getUserId();
                    // The serial is the user id with colons removed, in lower case. For example,
                    // "AB:CD:12" becomes "abcd12".
                    serial = serial.replace(":", "").toLowerCase();
                    dataConnection.addParam("model", "samsung:health");
                    dataConnection.addParam("serial", serial);
                    dataConnection.addParam("access_token", AppPreferences.getAccessToken());
                    dataConnection.setRequestMethod(APIRequest.RequestMethod.POST);
                    ServiceCallHelper serviceCallHelper = new ServiceCallHelper(mActivity, dataConnection, "service/data/device/unlink", new AsyncTaskCompleteListener<ServiceResponse>() {
                        @Override
                        public void onTaskComplete(ServiceResponse result, String requestFor) {
                            AndroidLog.i(TAG, "samsung health disconnect response : " + result.getData().toString());
                            DeviceLinkBean deviceLinkBean = JSONParser.parseDeviceLinkResponse(result.getData().toString());
                            // A response that cannot be parsed shows the generic retry alert. A
                            // parsed response with an error shows the server's message instead.
                            if (deviceLinkBean != null) {
                                if (deviceLinkBean.getError() == null) {
                                    AppPreferences.setSamsungLabelSlider(AppConstants.CONNECT_SAMSUNG);
                                    // Only a successful unlink resets the slider label and
                                    // refreshes the cache.
                                    updateCache();
                                } else {
                                    Utils.displayAlert(mActivity, getResources().getString(R.string.app_name), deviceLinkBean.getError());
                                }
                            } else {
                                Utils.displayAlert(mActivity, getResources().getString(R.string.app_name), getResources().getString(R.string.str_try_again));
                            }
                        }
                    });
                    serviceCallHelper.setShowProgressDialog(true, null);
                    serviceCallHelper.callServiceAsyncTask();
                } else {
                    Utils.displayAlert(mActivity, getString(R.string.app_name), getString(R.string.str_goto_settings));
                }
            } else {
                Utils.displayAlert(mActivity, getString(R.string.app_name), getString(R.string.no_internet_connection));
            }

        }catch (Exception e){
            AndroidLog.i(TAG, "Exception.." + e.getMessage() + e.getCause());
        }
    }

    /**
     * Requests the dashboard tiles list from the server.
     */
    public void getDashboardTiles() {
        AndroidLog.i(TAG, "getDashboardTiles called.. ");
        String url = WsConstants.SERVICE_URL + "dashboard/mobile/tiles";

        APIRequest apiRequest = new APIRequest(url);
        apiRequest.addParam("access_token", AppPreferences.getAccessToken());

        apiRequest.setRequestMethod(APIRequest.RequestMethod.GET);
        ServiceCallHelper loginServiceHelper = new ServiceCallHelper(mActivity, apiRequest,
                "dashboard/mobile/tiles", this, true);

        loginServiceHelper.setShowProgressDialog(false, null);
        loginServiceHelper.callServiceAsyncTask();

    }

    /**
     * Sends the notification status to the server, at most once every 24 hours.
     */
    public void sendNotificationStatusToServer() {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(AppConstants.DATE_FORMAT.DMYHMS);
            AndroidLog.i(TAG, "last time notification status run" + formatter.format(AppPreferences.getLastTimeOfNotificationSent()));
            AndroidLog.i(TAG, "current time" + formatter.format(Calendar.getInstance().getTimeInMillis()));
            // A stored time of 0 means the status was never sent, so the call goes out. Otherwise
            // it is skipped while less than a day has passed. For example, a send at 10:00
            // followed by a check at 09:00 the next day is 23 hours, so it is skipped. This method
            // does not write the timestamp.
            if ((AppPreferences.getLastTimeOfNotificationSent() != 0) && (Calendar.getInstance().getTimeInMillis() - AppPreferences.getLastTimeOfNotificationSent() < TimeUnit.DAYS.toMillis(1))) {
                AndroidLog.i(TAG, "Notification status already sent in last 24 hours");
            } else {
                callNotificationStatusAPI();
            }
        } catch (Exception e) {
            AndroidLog.i(TAG, "Exception in Detecting the errors.." + e.getMessage() + e.getCause());
        }
    }

    /**
     * Silent API call that sends the notification status to the server.
     */
    public void callNotificationStatusAPI() {
        String OSVersion = "";
        AndroidLog.i(TAG, "callNotificationStatusAPI called..");
        String appVersion = "";
        try {
            // If the version lookup fails, both versions stay empty strings and the request is
            // still sent.
            appVersion = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0).versionName;
            OSVersion = Build.VERSION.RELEASE;
        } catch (Exception e) {
            AndroidLog.i(TAG, "Exception.." + e.getMessage() + e.getCause());
        }
        APIRequest apiRequest = new APIRequest(WsConstants.SERVICE_URL + "account/mobile_track");
        apiRequest.addParam("access_token", AppPreferences.getAccessToken());
        apiRequest.addParam("os", "Android");
        apiRequest.addParam("app_version", appVersion);
        apiRequest.addParam("os_version", OSVersion);
        apiRequest.addParam("entity", "notification");
        try {
            boolean isEnabled = NotificationManagerCompat.from(mActivity).areNotificationsEnabled();
            AndroidLog.i(TAG, "notification enabled ? " + isEnabled);
            apiRequest.addParam("selectedButton", isEnabled ? "on" : "off");
            apiRequest.setRequestMethod(APIRequest.RequestMethod.POST);
            // The request tag differs from the endpoint path. The shared onTaskComplete handler
            // tells this response apart by the tag.
            ServiceCallHelper notificationStatus = new ServiceCallHelper(mActivity, apiRequest, "KEY_NOTIFICATION_STATUS_SENT", this);
            notificationStatus.setShowProgressDialog(false, null);
            notificationStatus.callServiceAsyncTask();
        } catch (Exception e) {
            AndroidLog.logException(TAG, e);
        }
    }


    /**
     * this method will ask for permission either for GF Or SH
     */
    public void askToConnectMoreDevice() {
        // The dialog appears only when the ask interval has elapsed and the user is not a Latham
        // user.
        if (Utils.isTimeToAskUserToConnectOtherDevices()) {
            if (!Utils.checkIfLathamUser()) {
                new ConnectOtherDevicesDialog(mActivity, this).show();
            }
        }

    }

    @Override
    public void onConnectGoogleFit() {
        connectGoogleFit();
    }

    @Override
    public void onConnectSamsungHealth() {
        displaySamsungHealthInfoAlert();
    }

    public void connectGoogleFit() {
        doGoogleSignInAndRegisterGF();
    }

    /**
     * do google signin and then show registration flow
     */
    public void doGoogleSignInAndRegisterGF() {
        try {
            FitnessOptions fitnessOptions = Utils.getAllGoogleFitPermissionsOrFitnessOptions();
            GoogleSignInAccount account = GoogleSignIn.getAccountForExtension(mActivity, fitnessOptions);

            // The permission request result returns to the activity under request code 11114.
            // Registration runs directly only when all fitness permissions are already granted.
            if (!GoogleSignIn.hasPermissions(account, fitnessOptions)) {
                GoogleSignIn.requestPermissions(
                        mActivity, // your activity
                        11114,
                        account,
                        fitnessOptions);
            } else {
                signInDoneDoRegisterProcess();
            }
        } catch (Exception e) {
            AndroidLog.i(TAG, "doGoogleSignInAndRegisterGF Exception in doGoogleSignIn " + e.getMessage() + e.getCause());
        }
    }

    public void signInDoneDoRegisterProcess() {
        new RegisterFitDeviceAsyncTask(mActivity, this).executeRequest();
    }

    /**
     * check whehter auto login is done through magic link
     * so user can change password
     */
    public void isAutoLoginWithMagicLink() {
        try {
            if (AppPreferences.isAutoLoginThroughMagicLink()) {
                // The flag is cleared before the dialog is shown, so the change-password prompt
                // appears only once per magic-link login.
                AppPreferences.setAutoLoginThroughMagicLink(false);
                new ChangePasswordDialog(mActivity).show();
            }
        } catch (Exception e) {
            AndroidLog.logException(TAG, e);
        }
    }

    public void testSHNotification() {
        AndroidLog.i(TAG, "askToConnectSamsungHealth called..");

        try {
            int notificationID = 7;
            Intent intent = new Intent(mActivity, GalviLorFragmentActivity.class);
            AndroidLog.i(TAG, "notification ID :" + notificationID);
            intent.putExtra("menuFragment", AppConstants.TAB_DASHBOARD);
            intent.putExtra("isForConnectSamsungHealth", true);
            Utils.generateNotification(mActivity, mActivity.getString(R.string.connect_samsung_health_account), notificationID, intent);
            Calendar cal = Calendar.getInstance();

            // Schedules the next Samsung Health reminder two days from now. isTimeToShowPopup
            // compares against this value.
            cal.add(Calendar.DATE, 2);
            SimpleDateFormat formatter = new SimpleDateFormat(AppConstants.DATE_FORMAT.DMYHMS);
            AndroidLog.i(TAG, "next time for SH after " + 2 + " day:" + formatter.format(cal.getTimeInMillis()));
            AppPreferences.setNextSchduledTimeForSHNotification(cal.getTimeInMillis());

        } catch (Exception e) {
            AndroidLog.i(TAG, "Exception.." + e.getMessage() + e.getCause());
        }
    }

    public boolean isTimeToShowPopup() {

        try {
            Calendar currentCal = Calendar.getInstance();
            Calendar shNotificationCal = Calendar.getInstance();

            SimpleDateFormat formatter = new SimpleDateFormat(AppConstants.DATE_FORMAT.DMYHMS);
            shNotificationCal.setTimeInMillis(AppPreferences.getNextSchduledTimeForSHNotification());
            AndroidLog.i(TAG, "current time for SH:" + formatter.format(currentCal.getTimeInMillis()));
            AndroidLog.i(TAG, "next time for SH:" + formatter.format(shNotificationCal.getTimeInMillis()));
            AndroidLog.i(TAG, "next time for SH in preference : " + shNotificationCal.getTimeInMillis());
            AndroidLog.i(TAG, "next time for SH condition : " + shNotificationCal.compareTo(currentCal));

            // The popup is due when the scheduled time has passed or was never set (0).
            if (shNotificationCal.compareTo(currentCal) <= 0 || shNotificationCal.getTimeInMillis() == 0) {
                return true;
            }
        } catch (Exception e) {
            AndroidLog.logException(TAG, e);
        }
        return false;
    }

    public void testGFNotification() {
        try {
            int notificationID = 2;
            Intent intent = new Intent(mActivity, GalviLorFragmentActivity.class);
            AndroidLog.i(TAG, "notification ID :" + notificationID);
            intent.putExtra("menuFragment", AppConstants.TAB_DASHBOARD);
            intent.putExtra("isForAccountSelection", true);
            Utils.generateNotification(mActivity, mActivity.getString(R.string.select_google_fit_account), notificationID, intent);

        } catch (Exception e) {
            AndroidLog.i(TAG, "Exception.." + e.getMessage() + e.getCause());
        }
    }

    /**
     * Reads the first pending day range from Google Fit; on the next call removes
     * that range and finishes syncing.
     */
    public void doPendingDaysSyncingForGoogleFit() {

        // The pending-days methods run in two phases on one field. With uploadCount at 0 and a
        // non-empty map, the first call starts a read and returns. The next call removes that
        // range and resets the flag. With a null or empty map, no read happens and the method goes
        // straight to the finishing branch.
        LinkedHashMap<Long, Long> pendingDaysList = AppPreferences.getPendingDaysList();

        if (pendingDaysList != null && pendingDaysList.size() != 0 && uploadCount == 0) {
            uploadCount++;
            // read data for dates from first key from preference
            try {
                // The map is a LinkedHashMap, so the first key is the earliest inserted range.
                // Only that single range is read per cycle, and the loop breaks after one entry.
                Set<Long> keys = pendingDaysList.keySet();
                for (Long lastSyncDate : keys) {
                    lastSync = lastSyncDate;
                    toSync = pendingDaysList.get(lastSync);
                    AndroidLog.i("Pending dates :: ", "from = " + lastSync + " to =" + toSync);
                    break;
                }
                readGoogleFitDataTask = new ReadGoogleFitDataTask(mActivity, readFitHandler, Utils.longToDate(lastSync),  Utils.longToDate(toSync));
                readGoogleFitDataTask.execute();
            } catch (Exception e) {
                AndroidLog.i(TAG, "Exception.." + e.getMessage() + e.getCause());
                // If the read cannot start, syncing stops, but uploadCount stays at 1. A later
                // call will therefore take the finishing branch.
                stopSyncning();
            }
            return;
        }

        // remove the range that was read and finish syncing
        try {
            // Removal is by the key captured in the reading phase. The shortened map is written
            // back so the same range is not read again.
            pendingDaysList.remove(lastSync);
            AppPreferences.setPendingDaysList(pendingDaysList);
        } catch (Exception e) {
            AndroidLog.i(TAG, "Exception..." + e.getMessage() + e.getCause());
        }
        // Reset so the next sync cycle can start a new read.
        uploadCount = 0;
        stopSyncning();
        // uploadSuccess runs only while the fragment is attached. The toast uses the application
        // context, so it can still be shown after the fragment is detached.
        if (isAdded()) {
            uploadSuccess();
            displayToast(mApplicationContext.getString(R.string.data_uploaded_successfully));
        } else
            displayToast(mApplicationContext.getString(R.string.data_uploaded_successfully));
    }

    /**
     * Reads the first pending day range from Samsung Health; on the next call removes
     * that range and finishes syncing.
     */
    public void doPendingDaysSyncingForSamsungHealth() {

        LinkedHashMap<Long, Long> pendingDaysList = AppPreferences.getSamsungHealthPendingDaysList();

        if (pendingDaysList != null && pendingDaysList.size() != 0 && uploadCount == 0) {
            uploadCount++;
            // read data for dates from first key from preference
            try {
                Set<Long> keys = pendingDaysList.keySet();
                for (Long lastSyncDate : keys) {
                    lastSync = lastSyncDate;
                    toSync = pendingDaysList.get(lastSync);
                    AndroidLog.i("Pending dates :: ", "from = " + lastSync + " to =" + toSync);
                    break;
                }
                // The read starts only inside the connection callback. lastSync and toSync are
                // therefore read when the store connects, not when this method is called.
                new SamsungHealthClient(mActivity, new SamsungHealthListener() {
                    @Override
                    public void onConnectedWithPermission(HealthDataStore healthDataStore, boolean hasAllPermission) {

                        readSamsungHealthDataTask = new ReadSamsungHealthDataTask(mActivity, readFitHandler, Utils.longToDate(lastSync), Utils.longToDate(toSync), healthDataStore);
                        readSamsungHealthDataTask.execute();
                    }
                },false).buildSamsungStore();

            } catch (Exception e) {
                AndroidLog.i(TAG, "Exception.." + e.getMessage() + e.getCause());
                AndroidLog.i(TAG, "Refresh  : data uploaded");
                stopSyncning();
            }
            return;
        }

        // remove the range that was read and finish syncing
        try {
            // Same finishing step as the Google Fit path, but it uses the Samsung Health pending
            // list.
            pendingDaysList.remove(lastSync);
            AppPreferences.setSamsungHealthPendingDaysList(pendingDaysList);
        } catch (Exception e) {
            AndroidLog.i(TAG, "Exception..." + e.getMessage() + e.getCause());
        }
        uploadCount = 0;
        stopSyncning();
        if (isAdded()) {
            uploadSuccess();
            displayToast(mApplicationContext.getString(R.string.data_uploaded_successfully));
        } else
            displayToast(mApplicationContext.getString(R.string.data_uploaded_successfully));
    }
}
