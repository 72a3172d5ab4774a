package com.galvilor.alldevice.fragment.tabs;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.AdapterView;
import com.library.galvilor.AndroidLog;
import com.library.galvilor.ServiceResponse;
import com.galvilor.alldevice.R;
import com.galvilor.alldevice.application.GalviLor;
import com.galvilor.alldevice.bean.AutoConfigureBean;
import com.galvilor.alldevice.bean.ChallengeBean;
import com.galvilor.alldevice.bean.DashboardDataBean;
import com.galvilor.alldevice.bean.DeviceLinkBean;
import com.galvilor.alldevice.bean.SyncedDeviceBean;
import com.galvilor.alldevice.bean.UpcomingChallengeBean;
import com.galvilor.alldevice.bean.UserBean;
import com.galvilor.alldevice.fragment.BaseFragment;
import com.galvilor.alldevice.parser.JSONParser;
import com.galvilor.alldevice.touchlistener.DeviceErrorClosed;
import com.galvilor.alldevice.touchlistener.OnStartDragListener;
import com.galvilor.alldevice.utils.AppConstants;
import com.galvilor.alldevice.utils.AppPreferences;
import com.galvilor.alldevice.utils.Utils;
import com.galvilor.alldevice.views.TierView;
import com.galvilor.alldevice.webservice.asynctask.ReadGoogleFitDataTask;
import com.galvilor.alldevice.webservice.asynctask.UploadGoogleFitDataAsyncTask;
import com.galvilor.alldevice.webservice.asynctask.UploadSamsungHealthDataAsyncTask;
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener;
import com.galvilor.alldevice.webservice.listener.ConnectOtherDeviceListener;
import com.galvilor.alldevice.webservice.listener.DeviceSubsidyAlertListener;
import com.galvilor.alldevice.webservice.listener.ReviewAppListener;
import com.galvilor.alldevice.webservice.listener.SamsungHealthListener;
import com.galvilor.alldevice.webservice.listener.SamsungHealthPermissionNotGivenDialogResponse;
import com.galvilor.alldevice.webservice.listener.TierOptionClickedListener;
import com.galvilor.alldevice.webservice.listener.TwilioErrorMessageListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;

/**
 * Dashboard tab. Most server replies for this screen come back through onTaskComplete, and the
 * other interfaces are callbacks from dialogs, drag handling and device sync.
 */
public class DashboardFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener,AsyncTaskCompleteListener<ServiceResponse>, ReviewAppListener, TwilioErrorMessageListener, DeviceSubsidyAlertListener,OnStartDragListener, SamsungHealthListener, DeviceErrorClosed,SamsungHealthPermissionNotGivenDialogResponse, ConnectOtherDeviceListener, TierOptionClickedListener {
    private final String TAG;
    /**
     * Used for the connection-lost toast in the error branch.
     */
    private Context mApplicationContext;
    private Handler readFitHandler;
    private UploadGoogleFitDataAsyncTask uploadGoogleFitDataAsyncTask;
    private UploadSamsungHealthDataAsyncTask uploadSamsungHealthDataAsyncTask;
    private AutoConfigureBean beanAutoConfigure;
    private ReadGoogleFitDataTask readGoogleFitDataTask;
    private String url;
    private ArrayList<ChallengeBean> challengesList;
    private LinkedHashMap<String, String> mapChallengesCheck;
    ArrayList<SyncedDeviceBean> syncedDeviceBeans;
    /**
     * Set only after a sync bar reply has been parsed without an exception.
     */
    public boolean isSyncBarAPIResponseReceived;
    /**
     * True only while a selected past day is being re-synced. It is set by the autoconfigure reply
     * and read by both transmit handlers.
     */
    public boolean isPastDaysSyncing;
    String startDate;
    TierView tierView;
    private DeviceLinkBean linkBean;
    /**
     * Passed with the refreshed bean to UpdateStepsandTime to say which device slot the steps
     * belong to.
     */
    public enum DevicePosition {
        PositionNotFound,OnlyOneDevice,TwoDeviceNo1,TwoDeviceNo2
    }
    public GregorianCalendar currentSelectedcal,currentDate;

    /**
     * Guards the one-time setup of dashboard view type and tier options.
     */
    boolean isDefaultDashboardViewLoaded;



    /**
     * Replies are routed by request key. Some keys match exactly and others ignore case, so a key
     * must be written here in the form its request uses. A null response is ignored entirely. A
     * reply with data and an unknown key does nothing.
     */
    @Override
    public void onTaskComplete(ServiceResponse serviceResponse, String key) {
        if (serviceResponse != null) {
            if (serviceResponse.getData() != null) {


                // These pedometer keys are only logged here.
                if(key.equals("dataupload/isUp"))
                {
                    AndroidLog.e(TAG, serviceResponse.getData().toString());
                }
                else if(key.equals("dataupload/pedometer/findAccount"))
                {
                    AndroidLog.e(TAG, serviceResponse.getData().toString());
                }
                else if(key.equals("dataupload/pedometer/getKey"))
                {
                    AndroidLog.e(TAG, serviceResponse.getData().toString());
                }
                else if(key.equals("data-upload/pedometer/initiate"))
                {
                    AndroidLog.i(TAG, "KEY_PEDOMETER_INITIATE response :" + serviceResponse.getData().toString());
                }
                else if(key.equalsIgnoreCase("key_google_fit_transmit"))
                {
                    AndroidLog.i(TAG, "Dashboard data uploaded successfully...");
                    AndroidLog.i(TAG, "data upload response "+serviceResponse.getData().toString());
                    // Either reply counts as a finished upload. "Success" is matched
                    // case-sensitively on the raw text, while the localized data_not_found text is
                    // matched case-insensitively. A not-found reply must stay on this path, or the
                    // pending-day chain below would stop at a day with no data.
                    if(serviceResponse.getData().toString().trim().contains("Success") ||
                            serviceResponse.getData().toString().toLowerCase(Locale.getDefault()).contains(mActivity.getString(R.string.data_not_found).toLowerCase(Locale.getDefault())))
                    {
                        DevicePosition position = getDevicePosition("google:fit");

                        DashboardDataBean bean = null;
                        // isPastDaysSyncing is decided in the autoconfigure branch before the read
                        // starts. While it is true, the dashboard numbers are left alone and only
                        // the pending-day chain continues.
                        if(!isPastDaysSyncing) {
                            AndroidLog.i(TAG, "Normal days syncing transmit complete");
                            try {
                                // If updateDashboard throws, bean stays null and
                                // UpdateStepsandTime is still called with it, so that method has
                                // to accept a null bean for this position.
                                bean = uploadGoogleFitDataAsyncTask.updateDashboard();
                            } catch (Exception e) {
                                AndroidLog.i(TAG, "Exception after taking steps from method..");
                            }
                            UpdateStepsandTime(bean, position);
                        }else
                        {
                            AndroidLog.i(TAG, "Past days syncing transmit complete");
                        }
                        // This runs after every successful transmit, normal or past-day, so the
                        // next pending day is picked up without another user action.
                        doPendingDaysSyncingForGoogleFit();

                    }else
                    {
                        // On an unrecognized reply the chain is broken. The user is alerted,
                        // syncing stops and the pedometer service is restarted with both flags
                        // false.
                        displayErrorAlert();
                        stopSyncning();
                        startPadometerService(false, false);
                    }

                }
                else if(key.equalsIgnoreCase("key_samsung_health_transmit"))
                {
                    AndroidLog.i(TAG, "Dashboard data uploaded successfully...");
                    AndroidLog.i(TAG, "data upload response "+serviceResponse.getData().toString());
                    if(serviceResponse.getData().toString().trim().contains("Success") ||
                            serviceResponse.getData().toString().toLowerCase(Locale.getDefault()).contains(mActivity.getString(R.string.data_not_found).toLowerCase(Locale.getDefault())))
                    {
                        DevicePosition position = getDevicePosition("samsung:health");

                        DashboardDataBean bean = null;
                        if(!isPastDaysSyncing) {
                            AndroidLog.i(TAG, "Normal days syncing transmit complete");
                            try {
                                bean = uploadSamsungHealthDataAsyncTask.updateDashboard();
                            } catch (Exception e) {
                                AndroidLog.i(TAG, "Exception after taking steps from method..");
                            }
                            UpdateStepsandTime(bean, position);
                        }else
                        {
                            AndroidLog.i(TAG, "Past days syncing transmit complete");
                        }
                        doPendingDaysSyncingForSamsungHealth();

                    }else
                    {
                        displayErrorAlert();
                        stopSyncning();
                        startPadometerService(false, false);
                    }

                }
                else if(key.equalsIgnoreCase("account/app_review"))
                {
                    AndroidLog.i(TAG, "review response.."+serviceResponse.getData().toString());

                }
                else if(key.equalsIgnoreCase("register/mobile-verify"))
                {
                    AndroidLog.i(TAG, "Twilio message errorresponse.."+serviceResponse.getData().toString());

                }
                else if(key.equalsIgnoreCase("account/mobile_track"))
                {
                    AndroidLog.i(TAG, "device credit alert response.."+serviceResponse.getData().toString());

                }
                else if (key.equalsIgnoreCase("account/current/device/list")) {
                    // The parsed device type and the raw reply are both passed on, so getDevice
                    // can read further fields itself.
                    int deviceType = JSONParser.parseDeviceListWsNew(serviceResponse.getData().toString());
                    AndroidLog.i(TAG, "Device Type :: " + deviceType);
                    getDevice(deviceType, serviceResponse.getData().toString());

                } else if (key.equalsIgnoreCase("dataupload/pedometer/jp1303/autoconfigure")) {
                    beanAutoConfigure = JSONParser.parseAutoConfigureWs(serviceResponse.getData().toString());
                    AndroidLog.i(TAG, "Auto configure response :" + serviceResponse.getData().toString());
                    String endDate = Utils.getCurrentTimeString();
                    // The flag is reset before the date check so a previous past-day run cannot
                    // leak into this one. On the normal path startDate is not assigned here and
                    // keeps whatever the field already holds. Only endDate is set to now.
                    isPastDaysSyncing  = false;
                    //checking for previous date
                    try {
                        // Each use works on a clone, so neither isPreviousDate nor the add calls
                        // change currentSelectedcal. The window is the selected day minus one to
                        // plus one, both formatted as yyyy-MM-dd. A selected 10th gives 9th to
                        // 11th, and a selected 1st gives the last day of the previous month as its
                        // start, because Calendar.add rolls the month.
                        if(Utils.isPreviousDate((GregorianCalendar)currentSelectedcal.clone())) {
                            AndroidLog.i(TAG,"Process previous dates syncing....");
                            Calendar yesterdayCal = (GregorianCalendar)currentSelectedcal.clone();
                            yesterdayCal.add(Calendar.DATE, -1);

                            Calendar tomorrowCal = (GregorianCalendar) currentSelectedcal.clone();
                            tomorrowCal.add(Calendar.DATE, 1);
                            startDate = android.text.format.DateFormat.format("yyyy-MM-dd", yesterdayCal).toString();
                            endDate = android.text.format.DateFormat.format("yyyy-MM-dd", tomorrowCal).toString();
                            isPastDaysSyncing = true;
                            AndroidLog.i(TAG, "date range which will be synced..." + startDate + " - " + endDate);

                        }
                    }catch(Exception e)
                    {
                        // Any failure while building the past range, including a null
                        // currentSelectedcal, falls back to last sync time until now as a normal
                        // sync.
                        AndroidLog.i(TAG,"Exception in previous date range, so we will do normal syncing");
                        startDate = Utils.getLastSyncTimeString();
                        endDate = Utils.getCurrentTimeString();
                        isPastDaysSyncing = false;
                        AndroidLog.i(TAG,"Process normal dates syncing....");

                    }
                    // The read reports back through readFitHandler, not through onTaskComplete.
                    readGoogleFitDataTask = new ReadGoogleFitDataTask(mActivity, readFitHandler, startDate, endDate);
                    readGoogleFitDataTask.execute();


                } else if (key.equalsIgnoreCase("account/current")) {
                    UserBean bean = JSONParser.parseUserAccount(serviceResponse.getData().toString());
                    // A null user is not written to the database, but the screen is still reloaded
                    // from whatever the database holds.
                    if (bean != null) {
                        GalviLor.getDBHelper().createOrUpdateUser(bean);
                    }
                    loadDataFromDataBase();

                } else if (key.equalsIgnoreCase("account/current/profile")) {
                    JSONParser.parseUserProfile(serviceResponse.getData().toString());
                    checkWhetherUserFilledMobileNo();

                } else if (key.equalsIgnoreCase("service/data/device/link")) {
                    linkBean = JSONParser.parseDeviceLinkResponse(serviceResponse.getData().toString());
                    // A parsed bean carrying an error stops syncing and shows that error. A clean
                    // bean marks the fit device as registered and reloads the device list. An
                    // unparsable reply stops syncing and shows the generic alert.
                    if (linkBean != null) {
                       if(linkBean.getError() != null)
                        {
                            stopSyncning();
                            displayToast(linkBean.getError());
                       }else
                       {
                           AppPreferences.setFitDeviceRegistered(true);
                           callDeviceListWs();
                           AndroidLog.i(TAG,"device link call successful...");
                       }
                    }else
                    {
                        AndroidLog.i(TAG,"Refresh  : some error in onTaskComplete 1");
                        stopSyncning();
                        displayErrorAlert();
                    }
                }else if(key.equals("start/mobile/logo"))
                {
                    try {
                        url = JSONParser.parseGetAssetResponse(serviceResponse.getData().toString());
                        AndroidLog.i(TAG, "URL :: " + url);
                        // A new download task is started on every logo reply.
                        new DownloadLogoAsyncTask().execute();
                    }catch(Exception e)
                    {
                        AndroidLog.i(TAG,"Exception in parsing assets response");

                    }
                } else if(key.equals("data/steps/syncbar")) {
                    try {
                        AndroidLog.i(TAG, "synced device data response :: " + serviceResponse.getData().toString());
                        // If parsing throws, syncedDeviceBeans keeps its earlier value and
                        // isSyncBarAPIResponseReceived is not set. The check below still runs on
                        // the old list; a null list throws there and is caught by its own catch.
                        syncedDeviceBeans =  JSONParser.parseSyncedDeviceDataResponse(serviceResponse.getData().toString());
                        isSyncBarAPIResponseReceived =  true;
                        updateNoOfDevices();
                        AndroidLog.i(TAG,"syncedDeviceBeans"+syncedDeviceBeans);
                    }catch(Exception e)
                    {
                        AndroidLog.i(TAG,"Exception in parsing synced device data"+e.getMessage()+e.getCause());
                    }
                    try {

                        DashboardDataBean dashboardDataBean =  Utils.getDashbaordDataForDate(currentSelectedcal);
                        if(dashboardDataBean != null)
                        {
                            AndroidLog.i(TAG,"Today's dashboard data.."+dashboardDataBean.getSteps());
                            // Any single device reporting more steps today than the cached
                            // dashboard means the cache is stale. Example: devices at 4200 and
                            // 6100 against a cached 5000 gives a highest of 6100, so today's cache
                            // is expired and the dashboard is fetched again. With no devices the
                            // highest stays 0 and nothing is reloaded.
                            long highestStepsToday = 0l;
                            Iterator<SyncedDeviceBean> it = syncedDeviceBeans.iterator();
                            while (it.hasNext())
                            {
                                SyncedDeviceBean syncedDeviceBean = it.next();
                                if(syncedDeviceBean.getTodaysSteps() > highestStepsToday)
                                {
                                    highestStepsToday = syncedDeviceBean.getTodaysSteps();
                                }
                            }
                            AndroidLog.i(TAG,"Today's Highest steps.."+highestStepsToday);
                            if(dashboardDataBean.getSteps()< highestStepsToday)
                            {
                                AndroidLog.i(TAG,"dashboard steps are less then highest...we will expire the cache and recall dashboard data");
                                // The expiry always uses the current day from
                                // Calendar.getInstance, not currentSelectedcal.
                                Utils.expireDashboardDataAfterSync(Calendar.getInstance());
                                callDashboardData();
                            }
                        }
                    }
                    catch(Exception e)
                    {
                        AndroidLog.i(TAG,"Exception in response handling of synced device data"+e.getMessage()+e.getCause());
                    }

                }
                else if(key.equals("data/steps/syncbar/date/")) {
                    try {
                        AndroidLog.i(TAG, "synced device data response for date:: " + serviceResponse.getData().toString());
                        String dateOfResponse = JSONParser.parseDayWiseSyncedDeviceDataResponseDate(serviceResponse.getData().toString());
                        String dateOfSelected =  android.text.format.DateFormat.format("yyyy-MM-dd", currentSelectedcal).toString();
                        AndroidLog.i(TAG,"responsedate :: "+dateOfResponse+" selectedDate :: "+dateOfSelected);
                        // The reply is applied only when its date equals the selected day. A late
                        // reply for a day the user has already moved away from therefore does not
                        // replace the devices shown.
                        if(dateOfResponse!=null && dateOfSelected!=null && dateOfResponse.equalsIgnoreCase(dateOfSelected))
                        {
                            syncedDeviceBeans =  JSONParser.parseDayWiseSyncedDeviceDataResponse(serviceResponse.getData().toString());
                            isSyncBarAPIResponseReceived =  true;
                            updateNoOfDevices();
                            AndroidLog.i(TAG,"syncedDeviceBeans"+syncedDeviceBeans);
                            try {
                                // The cache check runs only when day-of-month and month of the
                                // selected day equal those of currentDate. The year is not
                                // compared.
                                if(currentSelectedcal.get(Calendar.DAY_OF_MONTH) == currentDate.get(Calendar.DAY_OF_MONTH) && currentSelectedcal.get(Calendar.MONTH) == currentDate.get(Calendar.MONTH)) {
                                    DashboardDataBean dashboardDataBean =  Utils.getDashbaordDataForDate(currentSelectedcal);
                                    if(dashboardDataBean != null)
                                    {
                                        AndroidLog.i(TAG,"Today's dashboard data.."+dashboardDataBean.getSteps());
                                        long highestStepsToday = 0l;
                                        Iterator<SyncedDeviceBean> it = syncedDeviceBeans.iterator();
                                        while (it.hasNext())
                                        {
                                            SyncedDeviceBean syncedDeviceBean = it.next();
                                            if(syncedDeviceBean.getTodaysSteps() > highestStepsToday)
                                            {
                                                highestStepsToday = syncedDeviceBean.getTodaysSteps();
                                            }
                                        }
                                        AndroidLog.i(TAG,"Today's Highest steps.."+highestStepsToday);
                                        if(dashboardDataBean.getSteps() < highestStepsToday)
                                        {
                                            AndroidLog.i(TAG,"dashboard steps are less then highest...we will expire the cache and recall dashboard data");
                                            Utils.expireDashboardDataAfterSync(Calendar.getInstance());
                                            callDashboardData();
                                        }
                                    }
                                }
                            }
                            catch(Exception e)
                            {
                                AndroidLog.i(TAG,"Exception in response handling of synced device data date wise"+e.getMessage()+e.getCause());
                            }

                        }

                        // This is independent of the selected-day match above. Any reply whose
                        // date is the device's current day is handed, as raw text, to
                        // AddDaysWith0StepsToSyncingList.
                        try {
                            String todayDate = android.text.format.DateFormat.format("yyyy-MM-dd", Calendar.getInstance()).toString();
                            AndroidLog.i(TAG,"responsedate :: "+dateOfResponse+" todayDate :: "+todayDate);
                            if(dateOfResponse!=null && todayDate!=null && dateOfResponse.equalsIgnoreCase(todayDate))
                            {
                                AndroidLog.i(TAG,"synced device data response is for today so check steps in last 14 days:: ");
                                String  syncedDevicesData = serviceResponse.getData().toString();
                                AndroidLog.i(TAG,"synced device data response :: "+syncedDevicesData);
                                AddDaysWith0StepsToSyncingList(syncedDevicesData);
                            }
                        }catch(Exception e)
                        {
                            AndroidLog.i(TAG,"Exception in parsing synced device data"+e.getMessage()+e.getCause());
                        }
                    }catch(Exception e)
                    {
                        AndroidLog.i(TAG,"Exception in parsing selected/response date"+e.getMessage()+e.getCause());
                    }

                }else if(key.equals("dashboard/detail/"))
                {
                    // Each part of the dashboard reply has its own try, so a parse failure in one
                    // part does not skip the ones after it. The order is view type, logo, UI
                    // refresh, tiles, program info, feature flags and the points switch.
                    try
                    {
                        AndroidLog.i(TAG, "Dashboard response :: " + serviceResponse.getData().toString());
                        try
                        {
                            // Dashboard view type and tier options are set from the first
                            // dashboard reply only. Later replies in the same fragment instance
                            // leave them unchanged.
                            if(!isDefaultDashboardViewLoaded) {
                                isDefaultDashboardViewLoaded = true;
                                JSONParser.setDashboardViewType(serviceResponse.getData().toString());

                                tierView.setTierBeans(Utils.getDashboardViewOptions());

                            }
                        }catch(Exception e)
                        {
                            AndroidLog.i(TAG,"Exception in getting dashboard view type"+e.getMessage()+e.getCause());

                        }
                        try {
                            url = JSONParser.getCorporateLogoURL(serviceResponse.getData().toString());
                            AndroidLog.i(TAG, "CORPORATE LOGO URL :: " + url);
                            new DownloadLogoAsyncTask().execute();
                        }catch(Exception e)
                        {
                            AndroidLog.i(TAG,"Exception in parsing corpoarate url"+e.getMessage()+e.getCause());
                        }

                        try
                        {
                            refreshDashbaordUI();
                        }catch(Exception e)
                        {
                            AndroidLog.i(TAG,"Exception in parsing dashboard data"+e.getMessage()+e.getCause());
                        }

                        try {
                            boolean shouldDoTileUpdate = JSONParser.shouldDoTileUpdate(serviceResponse.getData().toString());
                            if (shouldDoTileUpdate) {
                                getDashboardTiles();
                            }
                        }catch(Exception e)
                        {
                            AndroidLog.i(TAG,"Exception in parsing tile update time"+e.getMessage()+e.getCause());
                        }
                        try
                        {
                            JSONParser.parseProgramInfoTimeStamp(serviceResponse.getData().toString());
                            // The preference is read right after the timestamp is parsed, so the
                            // cache refresh and the activity callback act on this reply.
                            if(AppPreferences.isProgramInfoUpdate())
                            {
                                 updateProgramInfoCache();
                                mActivity.programInfoUpdated();
                            }
                        }catch(Exception e)
                        {
                            AndroidLog.i(TAG,"Exception in parsing program info timestamp"+e.getMessage()+e.getCause());
                        }
                        try
                        {

                            JSONParser.setManualStepsEnabled(serviceResponse.getData().toString());
                        }catch(Exception e)
                        {
                            AndroidLog.i(TAG,"Exception in parsing manual steps enabled or not "+e.getMessage()+e.getCause());
                        }
                        try
                        {

                            JSONParser.getTopWalkersByTeamEnabled(serviceResponse.getData().toString());
                        }catch(Exception e)
                        {
                            AndroidLog.i(TAG,"Exception in parsing top walkers by team enabled/disabled "+e.getMessage()+e.getCause());
                        }
                        try
                        {

                            JSONParser.getCreateClubPermission(serviceResponse.getData().toString());
                        }catch(Exception e)
                        {
                            AndroidLog.i(TAG,"Exception in parsing if user has create club permission"+e.getMessage()+e.getCause());
                        }
                        try
                        {

                            JSONParser.checkIfPoints(serviceResponse.getData().toString());
                        }catch(Exception e)
                        {
                            AndroidLog.i(TAG,"Exception in parsing if points enabled/disabled "+e.getMessage()+e.getCause());
                        }
                        try
                        {

                            JSONParser.setHLA187Enabled(serviceResponse.getData().toString());
                            if(AppPreferences.isHLA187Enabled())
                                showPointsAndStepsSwitch();
                            else {
                                // When the feature is off, the view type is forced to 0 before the
                                // switch is hidden, so a stored non-zero type is not left in use.
                                AppPreferences.setDashboardViewType(0);
                                hidePointsAndStepsSwitch();
                            }
                        }catch(Exception e)
                        {
                            AndroidLog.i(TAG,"Exception in parsing if hla-187 enabled or not"+e.getMessage()+e.getCause());
                        }

                    }catch(Exception e)
                    {
                        AndroidLog.i(TAG,"Exception in parsing dashboard response");
                    }

                }
                else if(key.equals("account/unusedsubsidy"))
                {
                    try
                    {
                        AndroidLog.i(TAG, "Device subsidy response : " + serviceResponse.getData().toString());
                        boolean isSubsidyPending = JSONParser.parseDeviceSubsidyResponse(serviceResponse.getData().toString());
                        AndroidLog.i(TAG, "issubsidyPending : " + isSubsidyPending);
                        // Only a pending subsidy writes the preference. A false reply does not
                        // clear an earlier true.
                        if (isSubsidyPending) {
                            AppPreferences.setSubsidyPending(true);
                            Utils.displayDeviceSubsidyPendingAlert(mActivity, this);
                        }
                    }catch(Exception e)
                    {
                        AndroidLog.i(TAG,"Exception in parsing device subsidy response");
                    }

                }
                else if(key.equals("account/update_timezone"))
                {
                    try
                    {
                        AndroidLog.i(TAG, "Time zone response : " + serviceResponse.getData().toString());
                        Calendar nextSyncCal = Calendar.getInstance();
                        // The next time-zone update is due seven days after this reply is handled,
                        // at the same clock time.
                        nextSyncCal.add(Calendar.DATE, 7);
                        AppPreferences.setNextSchduledTimeForTimeZone(nextSyncCal.getTimeInMillis());
                    }catch(Exception e)
                    {
                        AndroidLog.i(TAG,"Exception in parsing update time zone response..."+e.getMessage()+e.getCause());
                    }

                }
                else if(key.equalsIgnoreCase("challenges/available_new"))
                {
                    AndroidLog.i(TAG, "Challenge check response : "+serviceResponse.getData().toString());
                    challengesList = JSONParser.parseCheckChallengesResponse(serviceResponse.getData().toString());
                    UpcomingChallengeBean bean = JSONParser.parseUpcomingChallengesResponse(serviceResponse.getData().toString());
                    mapChallengesCheck = new LinkedHashMap<String, String>();
                    // Keys are the challenge order as text and values are titles. LinkedHashMap
                    // keeps list order. Two challenges with the same order leave one map entry
                    // holding the later title, while challengesList keeps both.
                    for (ChallengeBean b : challengesList) {
                        mapChallengesCheck.put(""+b.getOrder(), b.getTitle());
                    }

                    // An empty result shows a message instead of opening the challenge screen. The
                    // dialog cannot be cancelled and only dismisses itself.
                    if(mapChallengesCheck!=null && mapChallengesCheck.size()==0)
                    {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                        builder.setTitle(getResources().getString(R.string.app_name));
                        builder.setMessage(getResources().getString(R.string.no_challenges)).setCancelable(false).setPositiveButton(R.string.text_ok,new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }

                        });
                        final AlertDialog alert = builder.create();
                        alert.show();
                    }
                    else
                    {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("challenges", mapChallengesCheck);
                        bundle.putSerializable("challengesList", challengesList);
                        bundle.putSerializable("upcomingChallenge", bean);
                        // The challenge screen receives the map, the full list and the upcoming
                        // challenge under these three keys.
                        mActivity.pushFragments(AppConstants.TAB_GROUP_ACTIVITY, Utils.getChallengeUI(), true, bundle);

                    }
                }
                else if(key.equalsIgnoreCase("dashboard/mobile/tiles"))
                {
                    AndroidLog.i(TAG,"Dashboard tiles response"+serviceResponse.getData().toString());
                    initializeDashboardTileMenu();

                }else if(key.equalsIgnoreCase("KEY_NOTIFICATION_STATUS_SENT"))
                {
                    AndroidLog.i(TAG,"notification status response.."+serviceResponse.getData().toString());
                    try {
                        // The send time is recorded only after a reply with data has arrived.
                        AppPreferences.setLastTimeOfNotificationSent(Calendar.getInstance().getTimeInMillis());
                    }catch(Exception e)
                    {
                        AndroidLog.i(TAG,"Exception in setting last time of notification status process..."+e.getMessage()+e.getCause());
                    }

                }
            } else {
                // Alert for error cases
                AndroidLog.i(TAG,"Refresh  : some error in onTaskComplete 2");
                // A reply without data always stops syncing first. Only network-type failures and
                // FUTURE_DATE show anything, SETTING_OFF is silent, and other types do nothing
                // more.
                stopSyncning();
                if (serviceResponse.getResponseExceptionType() == ServiceResponse.ResponseExceptionType.RESPONSE_TIMEOUT
                        || serviceResponse.getResponseExceptionType() == ServiceResponse.ResponseExceptionType.CONNECTION_TIMEOUT
                        || serviceResponse.getResponseExceptionType() == ServiceResponse.ResponseExceptionType.IOEXCEPTION
                        || serviceResponse.getResponseExceptionType() == ServiceResponse.ResponseExceptionType.NOCONNECTION) {
                    AndroidLog.i(TAG, "no internet connection");
                    displayToast(mApplicationContext.getString(R.string.inernet_connection_lost));
                } else if (serviceResponse.getResponseExceptionType() == ServiceResponse.ResponseExceptionType.SETTING_OFF) {
                    // nothing is shown when the setting is off
                } else if (serviceResponse.getResponseExceptionType() == ServiceResponse.ResponseExceptionType.FUTURE_DATE) {
                    // The server message is shown only when it is not null or blank, with line
                    // breaks removed so it fits a single toast line.
                    String message = serviceResponse.getExceptionMessage();
                    if(!Utils.checkNullorBlank(message))
                    {
                        try {
                            displayToast(message.replace("\n", ""));
                        }catch(Exception e)
                        {
                            AndroidLog.i(TAG,"exception in replacing \n when mobile date is of future and user uploads the steps");
                        }
                    }
                }
            }

        }

    }


}
