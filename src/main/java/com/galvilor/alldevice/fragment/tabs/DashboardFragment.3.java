package com.galvilor.alldevice.fragment.tabs;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Messenger;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import com.library.galvilor.APIRequest;
import com.library.galvilor.AndroidLog;
import com.library.galvilor.ServiceResponse;
import com.galvilor.alldevice.R;
import com.galvilor.alldevice.application.GalviLor;
import com.galvilor.alldevice.fragment.BaseFragment;
import com.galvilor.alldevice.parser.JSONParser;
import com.galvilor.alldevice.service.AutoSync;
import com.galvilor.alldevice.service.DashboardGetUserDataService;
import com.galvilor.alldevice.service.DeleteCacheService;
import com.galvilor.alldevice.service.NotificationStatusService;
import com.galvilor.alldevice.touchlistener.DeviceErrorClosed;
import com.galvilor.alldevice.touchlistener.OnStartDragListener;
import com.galvilor.alldevice.utils.AppConstants;
import com.galvilor.alldevice.utils.AppPreferences;
import com.galvilor.alldevice.utils.CacheDeleteWorker;
import com.galvilor.alldevice.utils.Connectivity;
import com.galvilor.alldevice.utils.NotificationStatusWorker;
import com.galvilor.alldevice.utils.SyncWorkerNew;
import com.galvilor.alldevice.utils.Utils;
import com.galvilor.alldevice.utils.WsConstants;
import com.galvilor.alldevice.views.PullToRefreshGraphic;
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
import java.util.GregorianCalendar;
import java.util.concurrent.TimeUnit;

/**
 * Dashboard tab. It keeps one content view across recreation, schedules periodic background work,
 * and retries pending-day syncing every minute while a network connection is present.
 */
public class DashboardFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, AsyncTaskCompleteListener<ServiceResponse>, ReviewAppListener, TwilioErrorMessageListener, DeviceSubsidyAlertListener, OnStartDragListener, SamsungHealthListener, DeviceErrorClosed, SamsungHealthPermissionNotGivenDialogResponse, ConnectOtherDeviceListener, TierOptionClickedListener {

    private final String TAG;
    private View mContentView;
    private Context mApplicationContext;
    public GregorianCalendar currentSelectedcal;
    public boolean isSyncBarAPIResponseReceived;
    private boolean isForAccountSelection, isForConnectSamsungHealth;

    Runnable syncrunnable;
    private boolean isSyncInProcess;

    private BroadcastReceiver mReceiver;
    private IntentFilter mIntentFilter;
    Handler synchandler;

    private String versionName;

    Handler userProfileLoadCompletedHandler;

    PullToRefreshGraphic pullToRefreshGraphic;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The application context is kept because it outlives the activity this fragment is
        // attached to.
        mApplicationContext = activity.getApplicationContext();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AndroidLog.i(TAG, "onCreate called...");
        try{
            // This reads this app's own package info. If the lookup fails, versionName stays null.
            PackageInfo pInfo = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0);
            versionName = pInfo.versionName;
        }catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // register to receive sync and notification broadcasts
        mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("syncDone");
        mIntentFilter.addAction("broadcast_account_selection");
        mIntentFilter.addAction("broadcast_connect_samsung_health");
        mIntentFilter.addAction("notificationReceived");
        mIntentFilter.addAction("syncTimeNotificationReceived");
        mIntentFilter.addAction("syncStart");
        // The receiver is registered with the activity each time this method runs, for the six
        // actions above.
        mActivity.registerReceiver(mReceiver, mIntentFilter);

        // These checks run on every onCreateView, including calls that reuse the retained view.
        checkWhetherUserFilledMobileNo();
        checkIfAppReviewPending();
        CheckIfValidMobileNoFromTwilio();
        checkIfNeedToSendTimeZone();
        checkIfDeviceSubsidyPending();
        getNotificationPermission();
        checkIFLathamUserCameFromCorporateProfile();
        detectAndSetAppForceClosed();
        sendNotificationStatusToServer();
        askToConnectMoreDevice();
        isAutoLoginWithMagicLink();
        checkIfAppUpdateToVersionSix();

        AndroidLog.i(TAG, "isForAccountSelection ::" + isForAccountSelection);
        AndroidLog.i(TAG, "isForConnectSamsungHealth ::" + isForConnectSamsungHealth);

        // The inflated view is kept in mContentView across view recreation. Inflation, view setup,
        // background scheduling and the initial data loads therefore run only on the first call.
        // Later calls reuse the view.
        if(mContentView == null){
            AndroidLog.i(TAG, "view is null...");
            mContentView = inflater.inflate(R.layout.layout_dashboard_new, container, false);

            initializeViews();

            scheduleBackgroundService();
            try{
                loadDataFromDataBase();
                startUserProfileService();
            }catch (Exception e){
                AndroidLog.e(TAG, e.getMessage());
            }

        } else {
            AndroidLog.i(TAG, "view is not null...");
            // A View can have only one parent. The retained view must be detached from its
            // previous container before it is returned, or adding it again throws
            // IllegalStateException.
            ViewGroup parent = (ViewGroup) mContentView.getParent();
            if(parent != null){
                parent.removeView(mContentView);
            }
        }

        // The last sync time is refreshed on every call, including reuse. A null value means no
        // sync time is stored, and the label is left as is.
        String lastSyncedLocalTime = GalviLor.getDBHelper().getLastSyncTime();
        if(lastSyncedLocalTime != null){
            updateSyncTime(lastSyncedLocalTime);
        }

        // retries the pending days sync every minute
        try{
            // This polling loop starts 60 seconds after the view is returned. The whole chain is
            // skipped if posting throws. A null synchandler, for example, ends up in the catch
            // below and is only logged.
            synchandler.postDelayed(syncrunnable = new Runnable() {
                @Override
                public void run() {
                    AndroidLog.i(TAG, "pending days sync will be attempted");
                    // Reposting before doing any work keeps the 60 000 ms loop alive even when the
                    // sync attempt below throws, is skipped because the device is offline, or is
                    // skipped because another sync is running.
                    synchandler.postDelayed(syncrunnable, 60 * 1000);
                    if(Connectivity.isConnectedActual(mActivity)){
                        if(!isSyncInProcess){
                            AndroidLog.i(TAG, "pending days sync : other sync not in progress");
                            doPendingDaysSyncing();
                        }else{
                            AndroidLog.i(TAG, "pending days sync : other sync in progress");
                            AndroidLog.i(TAG, "pending days sync attempted but other sync is already running");
                        }
                    }
                }
            }, 60 * 1000);
        }catch (Exception e){
            AndroidLog.logException(TAG, e);
        }

        return mContentView;
    }


    public void scheduleBackgroundService(){

        final WorkManager workManager = WorkManager.getInstance(mActivity);

        // steps sync every 15 minutes
        try{
            PeriodicWorkRequest workRequestSteps = new PeriodicWorkRequest.Builder(SyncWorkerNew.class, 15, TimeUnit.MINUTES)
                    .setConstraints(new Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED).build())
                            .setInputData(new Data.Builder().putString("Frequency", "Periodic").build())
                    .build();
            // KEEP leaves an already enqueued request with this unique name untouched, so repeated
            // calls do not restart the 15-minute period. Fifteen minutes is the shortest interval
            // WorkManager accepts for periodic work.
            workManager.enqueueUniquePeriodicWork("TAG_PERIODIC_WORK_REQUEST_STEPS", ExistingPeriodicWorkPolicy.KEEP, workRequestSteps);
        }catch (Exception e){
            AndroidLog.i(TAG, "Exception in enquing steps sync request.." + e.getMessage() + e.getCause());
        }

        // cache delete schedule
        try{
            // 12 * 60 = 720 minutes, a 12-hour period. Unlike the steps and notification requests,
            // this one has no network constraint.
            PeriodicWorkRequest workRequestCacheDelete = new PeriodicWorkRequest.Builder(CacheDeleteWorker.class, 12 * 60, TimeUnit.MINUTES)
                    .build();
            workManager.enqueueUniquePeriodicWork("TAG_PERIODIC_WORK_REQUEST_CACHE_DELETE", ExistingPeriodicWorkPolicy.KEEP, workRequestCacheDelete);
        }catch (Exception e){
            AndroidLog.i(TAG, "Exception in enquing steps sync request.." + e.getMessage() + e.getCause());
        }

        // notification status update
        try{
            PeriodicWorkRequest workRequestNotificationStatus = new PeriodicWorkRequest.Builder(NotificationStatusWorker.class, 12 * 60, TimeUnit.MINUTES)
                    .setConstraints(new Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED).build())
                    .build();
            workManager.enqueueUniquePeriodicWork("TAG_PERIODIC_WORK_REQUEST_NOTIFICATION_STATUS", ExistingPeriodicWorkPolicy.KEEP, workRequestNotificationStatus);
        }catch (Exception e){
            AndroidLog.i(TAG, "Exception in enquing notification status request.." + e.getMessage() + e.getCause());
        }

        // Legacy alarms and jobs are cancelled only after the WorkManager requests have been
        // enqueued.
        removePreviousSchduledJobsAndAlarms();
    }

    public void removePreviousSchduledJobsAndAlarms(){
        try{
            AlarmManager alarmMgr = (AlarmManager) mActivity.getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent(mActivity, AutoSync.class);
            // To cancel, the PendingIntent must match the one the alarm was set with: same service
            // component and request code 0. The flag does not affect the match.
            PendingIntent alarmIntentCancel =  PendingIntent.getService(mActivity, 0, intent, PendingIntent.FLAG_IMMUTABLE);
            alarmMgr.cancel(alarmIntentCancel);

            Intent cacheIntent = new Intent(mActivity, DeleteCacheService.class);
            PendingIntent cacheDeleteAlarmIntentCancel =  PendingIntent.getService(mActivity, 0, cacheIntent, PendingIntent.FLAG_IMMUTABLE);
            alarmMgr.cancel(cacheDeleteAlarmIntentCancel);

            Intent notificationUpdateIntent = new Intent(mActivity, NotificationStatusService.class);
            PendingIntent notificationUpdateAlarmIntentCancel =  PendingIntent.getService(mActivity, 0, notificationUpdateIntent, PendingIntent.FLAG_IMMUTABLE);
            alarmMgr.cancel(notificationUpdateAlarmIntentCancel);
        }catch (Exception e){
            AndroidLog.i(TAG, "Exception in removing alarms..." + e.getMessage() + e.getCause());
        }

        try{
            // JobScheduler exists only from API 21. Job ids 1, 2 and 3 are cancelled whether or
            // not they are scheduled.
            if(Build.VERSION.SDK_INT >= 21){
                JobScheduler scheduler = (JobScheduler) mActivity.getSystemService(Context.JOB_SCHEDULER_SERVICE);
                scheduler.cancel(1);
                scheduler.cancel(2);
                scheduler.cancel(3);
            }
        }catch (Exception e){
            AndroidLog.i(TAG, "Exception in removing job service" + e.getMessage() + e.getCause());
        }

    }


    public void displayPullToRefreshGraphics(){
        AndroidLog.i(TAG, "displayPullToRefreshGraphics called...");
        try{
            // The first-login flag is cleared before showing, so it stays cleared even if showing
            // the graphic throws.
            AppPreferences.setFirstLogin(false);
            // A new graphic is created only when none exists or the previous one is no longer
            // showing, so repeated calls never stack dialogs.
            if(pullToRefreshGraphic == null ||
                    (pullToRefreshGraphic != null && !pullToRefreshGraphic.isShowing())){
                pullToRefreshGraphic = new PullToRefreshGraphic(mActivity);
                pullToRefreshGraphic.show();
            }
        }catch (Exception e){
            AndroidLog.i(TAG, "Exception.." + e.getMessage() + e.getCause());
        }

    }

    public void askForGoogleFitAccountSelection(){
        try{
            // The refresh indicator and the manual-sync flag are set before fetching. If the fetch
            // throws, the catch only logs and leaves both set.
            setRefreshing(true);
            AppPreferences.setManualSyncingRunning(true);

            fetchDataFromGoogleFit();
        }catch (Exception e){
            AndroidLog.i(TAG, "Exception..." + e.getMessage() + e.getCause());
        }
    }


    private void callDashboardData() {
        AndroidLog.i(TAG, "callDashboardData called..");
        String dashboardUrl = "dashboard/detail/" + Utils.getDashboardURL(currentSelectedcal);
        AndroidLog.i(TAG, "dashboard url :" + dashboardUrl);

        // Here the access token is appended to the query string by hand. The other calls pass it
        // through addParam.
        String mergerdDashboardUrl = WsConstants.SERVICE_URL + dashboardUrl + "?access_token=" + AppPreferences.getAccessToken();
        AndroidLog.i(TAG, "merged dashboard URL: " + mergerdDashboardUrl);

        APIRequest apiRequest = new APIRequest(mergerdDashboardUrl);
        apiRequest.setRequestMethod(APIRequest.RequestMethod.GET);
        ServiceCallHelper serviceHelper = new ServiceCallHelper(mActivity, apiRequest, "dashboard/detail/", this, dashboardUrl);
        serviceHelper.setShowProgressDialog(false, null);
        serviceHelper.callServiceAsyncTask();
        addtoTerminateList(serviceHelper);
    }


    private void callSyncedDeviceData(boolean isManualSyncClicked){
        // Only a manual sync clears the received flag, so a fresh syncbar response is awaited.
        // Automatic calls leave whatever state the last response set.
        if(isManualSyncClicked){
            isSyncBarAPIResponseReceived = false;
        }
        AndroidLog.i(TAG, "callSyncedDeviceData called..");

        String syncedDeviceDataUrl = WsConstants.SERVICE_URL + "data/steps/syncbar";
        APIRequest apiRequest = new APIRequest(syncedDeviceDataUrl);
        apiRequest.addParam("access_token", AppPreferences.getAccessToken());
        apiRequest.setRequestMethod(APIRequest.RequestMethod.GET);
        ServiceCallHelper serviceHelper = new ServiceCallHelper(mActivity, apiRequest, "data/steps/syncbar", this, "data/steps/syncbar");
        serviceHelper.setShowProgressDialog(false, null);
        serviceHelper.callServiceAsyncTask();
    }

    private void callSyncedDeviceDataFordate(boolean isManualSyncClicked) {
        try {
            if(isManualSyncClicked){
                isSyncBarAPIResponseReceived = false;
            }
            AndroidLog.i(TAG, "callSyncedDeviceDataFordate called..");
            // The date is formatted from a clone of currentSelectedcal, so the shared selection is
            // never touched. The path gets a four-digit year and a zero-padded month and day
            // separated by hyphens.
            String selectedDateStr = DateFormat.format("yyyy-MM-dd", ((GregorianCalendar) currentSelectedcal.clone()).getTime()).toString();


            String urlParamString = "data/steps/syncbar/date/" + selectedDateStr;
            String to_be_calledUrl = WsConstants.SERVICE_URL + urlParamString;

            AndroidLog.i(TAG, "current selected date..." + selectedDateStr);
            AndroidLog.i(TAG, "sync bar date dashboard url : " + urlParamString);
            AndroidLog.i(TAG, "date wise dashboard sync bar url : " + to_be_calledUrl);

            APIRequest apiRequest = new APIRequest(to_be_calledUrl);
            apiRequest.addParam("access_token", AppPreferences.getAccessToken());
            apiRequest.setRequestMethod(APIRequest.RequestMethod.GET);
            // The helper receives the path prefix without the date as its key, and the full dated
            // path as the last argument.
            ServiceCallHelper serviceHelper = new ServiceCallHelper(mActivity, apiRequest, "data/steps/syncbar/date/", this, urlParamString);
            serviceHelper.setShowProgressDialog(false, null);
            serviceHelper.callServiceAsyncTask();
            addtoTerminateList(serviceHelper);
        } catch (Exception e) {
            AndroidLog.logException(TAG, e);
        }
    }


    public void callUserProfile() {
        String userProfileUrl = WsConstants.SERVICE_URL + "account/current/profile";
        APIRequest apiRequest = new APIRequest(userProfileUrl);
        apiRequest.addParam("access_token", AppPreferences.getAccessToken());
        apiRequest.setRequestMethod(APIRequest.RequestMethod.GET);
        ServiceCallHelper serviceHelper = new ServiceCallHelper(mActivity, apiRequest, "account/current/profile", this);
        serviceHelper.setShowProgressDialog(false, null);
        serviceHelper.callServiceAsyncTask();
    }

    /**
     * This method will start service to get the user info in background
     */

    private void startUserProfileService() {
        try {
            AndroidLog.i(TAG, "intent : DashboardGetUserDataService" + mActivity);
            Intent in = new Intent(mActivity, DashboardGetUserDataService.class);

            // The Messenger wraps userProfileLoadCompletedHandler so the service can post its
            // result back to this fragment. Messenger is Parcelable, which lets it travel as an
            // intent extra.
            Messenger messenger = new Messenger(userProfileLoadCompletedHandler);
            in.putExtra(AppConstants.KEY_MESSANGER, messenger);

            // From API 26, startService throws IllegalStateException when the app is not allowed
            // to start background services. That case is caught and logged.
            mActivity.startService(in);
        } catch (IllegalStateException e) {
            AndroidLog.i(TAG, "Exception JIRA- BUGS-2172" + e.getMessage() + e.getCause());
        } catch (Exception e) {
            AndroidLog.i(TAG, "Parent Exception JIRA- BUGS-2172" + e.getMessage() + e.getCause());
        }
    }

    /**
     * When called from onResume, this fetches the device list and then calls itself again with
     * isCalledFromOnResume false. That second call takes the else branch and loads the dashboard,
     * so the recursion is one level deep.
     */
    private void startPadometerService(boolean isCalledFromOnResume, boolean isNeedToCountSteps) {
        AndroidLog.i(TAG, "does user have device ? " + AppPreferences.isUserHasDevice() + "does user has fit device ? " + AppPreferences.isUserHasFitDevice());
        AndroidLog.i(TAG, "isCalledFromOnResume : " + isCalledFromOnResume);


        if(isCalledFromOnResume){
            String userProfileUrl = WsConstants.SERVICE_URL + "account/current/device/list";
            APIRequest apiRequest = new APIRequest(userProfileUrl);
            apiRequest.addParam("access_token", AppPreferences.getAccessToken());
            apiRequest.setRequestMethod(APIRequest.RequestMethod.GET);
            ServiceCallHelper serviceHelper = new ServiceCallHelper(mActivity, apiRequest, "account/current/device/list", new AsyncTaskCompleteListener<ServiceResponse>() {
                @Override
                public void onTaskComplete(final ServiceResponse response, final String urlParam) {
                    if(response != null){
                        if(response.getData() != null){
                            AndroidLog.i(TAG, "list response resume : " + response.getData().toString());
                            int deviceType = JSONParser.parseDeviceListWsNew(response.getData().toString());
                            AndroidLog.i(TAG, "device type resume :" + deviceType);
                            // Both branches re-enter with isCalledFromOnResume false. The 0
                            // branch, which the log treats as no device found, stops syncing
                            // first.
                            if (deviceType != 0) {
                                startPadometerService(false, true);
                            } else {
                                AndroidLog.i(TAG, "Refresh  : No device found : ask for connecting to Google fit");

                                stopSyncning();
                                startPadometerService(false, true);

                                try{
                                    Calendar current_cal = Calendar.getInstance();
                                    Calendar nextSyncCal = Calendar.getInstance();
                                    SimpleDateFormat yyyy_MM_dd_formater = new SimpleDateFormat(AppConstants.DATE_FORMAT.DMYHMS);
                                    nextSyncCal.setTimeInMillis(AppPreferences.getNextSchduledTimeForDeviceAlert());

                                    AndroidLog.i(TAG, "current time for device alert:" + yyyy_MM_dd_formater.format(current_cal.getTimeInMillis()));
                                    AndroidLog.i(TAG, "next time for device alert:" + yyyy_MM_dd_formater.format(nextSyncCal.getTimeInMillis()));
                                    AndroidLog.i(TAG, "next time fordevice alert: in preference : " + nextSyncCal.getTimeInMillis());
                                    AndroidLog.i(TAG, "next time fordevice alert:condition : " + nextSyncCal.compareTo(current_cal));

                                    // The add-device alert is suppressed while the stored next
                                    // alert time is nonzero and later than now. A stored 0 makes
                                    // the preference time the epoch, which never counts as later.
                                    if(nextSyncCal.compareTo(current_cal) > 0 && nextSyncCal.getTimeInMillis() != 0){
                                        AndroidLog.i(TAG, "no need to display add device alert...");
                                    }else{
                                        if(Utils.checkIfLathamUser()){
                                            AndroidLog.i(TAG, "Latham user so device alert will not be shown");
                                        }
                                    }

                                }catch (Exception e){
                                    AndroidLog.i(TAG, "Exception in displaying add device alert" + e.getMessage());
                                }
                            }
                        }
                    }

                }
            });
            serviceHelper.setShowProgressDialog(false, null);
            serviceHelper.callServiceAsyncTask();

        } else {
            callDashboardData();
        }

    }

}
