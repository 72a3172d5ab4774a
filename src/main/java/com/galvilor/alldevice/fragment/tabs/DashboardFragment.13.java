package com.galvilor.alldevice.fragment.tabs;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.library.galvilor.AndroidLog;
import com.library.galvilor.Globals;
import com.library.galvilor.ServiceResponse;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.IoUtils;
import com.galvilor.alldevice.R;
import com.galvilor.alldevice.application.GalviLor;
import com.galvilor.alldevice.bean.CacheDataBean;
import com.galvilor.alldevice.bean.TierBean;
import com.galvilor.alldevice.fragment.BaseFragment;
import com.galvilor.alldevice.parser.JSONParser;
import com.galvilor.alldevice.touchlistener.DeviceErrorClosed;
import com.galvilor.alldevice.touchlistener.OnStartDragListener;
import com.galvilor.alldevice.utils.AppPreferences;
import com.galvilor.alldevice.utils.Utils;
import com.galvilor.alldevice.utils.WsConstants;
import com.galvilor.alldevice.views.AllowBatteryOptimisationDialog;
import com.galvilor.alldevice.views.CustomTextView;
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener;
import com.galvilor.alldevice.webservice.listener.ConnectOtherDeviceListener;
import com.galvilor.alldevice.webservice.listener.DeviceSubsidyAlertListener;
import com.galvilor.alldevice.webservice.listener.ReviewAppListener;
import com.galvilor.alldevice.webservice.listener.SamsungHealthListener;
import com.galvilor.alldevice.webservice.listener.SamsungHealthPermissionNotGivenDialogResponse;
import com.galvilor.alldevice.webservice.listener.TierOptionClickedListener;
import com.galvilor.alldevice.webservice.listener.TwilioErrorMessageListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import org.json.JSONObject;

/**
 * Dashboard tab. It drives date-based syncing for Google Fit and Samsung Health, pending-day
 * uploads, the corporate logo, the tier switch and permission and battery prompts.
 */
public class DashboardFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, AsyncTaskCompleteListener<ServiceResponse>, ReviewAppListener, TwilioErrorMessageListener, DeviceSubsidyAlertListener, OnStartDragListener, SamsungHealthListener, DeviceErrorClosed, SamsungHealthPermissionNotGivenDialogResponse, ConnectOtherDeviceListener, TierOptionClickedListener {

    public GregorianCalendar currentSelectedcal;
    private final String TAG;
    ImageView imgCorporateLogo;
    String selectedTierKey;
    private String url;
    private int totalDevices, noOfDevicesSynced, uploadCount;
    private boolean isSyncInProcess;
    // Launcher for the notification permission request.
    ActivityResultLauncher<String> notificationRequest;
    LinearLayout llDSwitchDashboardView;

    // Interfaces
    public interface DateChange {
        void onLeftClick();

        void onRightClick();
    }

    public enum DevicePosition {
        PositionNotFound,
        OnlyOneDevice,
        TwoDeviceNo1,
        TwoDeviceNo2
    }

    public void updatePersonalGoalUI() {
    }

    public void updateProgramGoalUI() {
    }

    public void updateCaloriGoalUI() {
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /*
    When the user navigates between dates:
        a. while a sync is running, the day before and the day after the selected date are queued for syncing
        b. otherwise a refresh is started
     */
    public void syncAsUserNavigates(boolean click) {
        try {
            Calendar cal_previousDate;
            Calendar cal_nextDate;
            String oldCache = null;
            // A click during a running sync only queues neighbouring days. A non-click during a
            // running sync does nothing. With no sync running, both cases start a refresh.
            if (click) {
                if (isSyncInProcess) {
                    CacheDataBean cacheDataBean = GalviLor.getDBHelper()
                            .getCachedData("account/current/device/list");
                    if (cacheDataBean != null) {
                        oldCache = cacheDataBean.getValue();
                    }
                    // Clones keep currentSelectedcal unchanged. For a selected day D, the queued
                    // range is D-1 to D+1.
                    cal_previousDate = (GregorianCalendar) currentSelectedcal.clone();
                    cal_previousDate.add(Calendar.DATE, -1);
                    cal_nextDate = (GregorianCalendar) currentSelectedcal.clone();
                    cal_nextDate.add(Calendar.DATE, 1);
                    // Days are queued only for sources present in the cached device list. An empty
                    // or missing cache queues nothing.
                    if (!Utils.checkNullorBlank(oldCache)) {
                        if (JSONParser.doesUserHasGoogleFitDevice(oldCache)) {
                            Utils.addpreviousDays(cal_previousDate, cal_nextDate);
                        }//end if
                        if (JSONParser.doesUserHasSamsungHealthDevice(oldCache)) {
                            Utils.addpreviousDaysSamsung(cal_previousDate, cal_nextDate);
                        }
                    }//end if
                } else {
                    //no sync is running
                    setRefreshing(true);
                    callOnRefresh(null);
                }
            } else {
                if (!isSyncInProcess) {
                    setRefreshing(true);
                    callOnRefresh(null);
                }
            }//end if-else
        } catch (Exception e) {
            AndroidLog.logException(TAG, e);
        }
    }

    /**
     * Scans glance data for google:fit and samsung:health days reporting 0 steps. It queues each
     * such day for a resync with the matching source, at most once per day and source. Other
     * device keys are ignored.
     */
    public void AddDaysWith0StepsToSyncingList(String glanceData) {
        try {
            JSONObject root = new JSONObject(glanceData);
            if (root.has("data")) {
                JSONObject data = root.optJSONObject("data");
                if (data != null) {
                    Iterator<String> keys = data.keys();
                    try {
                        while (keys.hasNext()) {
                            String deviceModel = keys.next();
                            AndroidLog.i(TAG, "deviceModel AddDaysWith0StepsToSyncingList: " + deviceModel);
                            if (deviceModel == null) {
                                continue;
                            }
                            if (deviceModel.equals("google:fit") || deviceModel.equals("samsung:health")) {
                                JSONObject deviceModelData = data.getJSONObject(deviceModel);
                                AndroidLog.i(TAG, "deviceModel : " + deviceModel + " : " + deviceModelData.toString());
                                if (deviceModelData == null) continue;
                                if (deviceModelData.has("data") && !deviceModelData.isNull("data")) {
                                    // Keys must be "yyyy-MM-dd". A key that fails to parse throws,
                                    // and the catch sits outside both loops. The remaining dates
                                    // and devices are then skipped for this response.
                                    SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd");
                                    JSONObject deviceModelDatas = deviceModelData.optJSONObject("data");
                                    Iterator<String> keys2 = deviceModelDatas.keys();
                                    while (keys2.hasNext()) {
                                        String date = keys2.next();
                                        // getJSONObject throws when a date's value is not an
                                        // object. That also ends the whole scan through the outer
                                        // catch.
                                        JSONObject dateJson = deviceModelDatas.getJSONObject(date);
                                        if (dateJson != null) {
                                            if (dateJson.has("steps")) {
                                                // optLong gives 0 when the value is not a number. A
                                                // non-numeric "steps" is therefore handled like a
                                                // zero-step day.
                                                long steps = dateJson.optLong("steps");
                                                if (steps == 0) {
                                                    AndroidLog.i(TAG, "date : " + date + " has 0 steps");
                                                    Calendar zeroStepsDate = Calendar.getInstance();
                                                    zeroStepsDate.setTime(mFormat.parse(date));
                                                    // cal_previousDate is the same object as
                                                    // zeroStepsDate, not a copy. Only the end is cloned,
                                                    // so adding a day to it leaves the start on the
                                                    // zero-step day. A key for day D queues the range D
                                                    // to D+1.
                                                    Calendar cal_previousDate = zeroStepsDate;
                                                    Calendar cal_nextDate = (GregorianCalendar) zeroStepsDate.clone();
                                                    cal_nextDate.add(Calendar.DATE, 1);
                                                    //add the query if it's not already added to the list of queries pending to be sent
                                                    if (deviceModel.equals("google:fit")) {
                                                        // A null list counts as empty. Recording the date
                                                        // before queuing stops later glance responses from
                                                        // queuing the same day again for this source.
                                                        if (AppPreferences.getListOfDaysAlreadyAddedForSyncingGF() == null || !AppPreferences.getListOfDaysAlreadyAddedForSyncingGF().contains(date)) {
                                                            AppPreferences.addToListOfDaysAlreadyAddedForSyncingGF(date);
                                                            Utils.addpreviousDays(cal_previousDate, cal_nextDate);
                                                        }//end if
                                                    } else if (deviceModel.equals("samsung:health")) {
                                                        // This is the Samsung Health counterpart of the
                                                        // Google Fit check, with its own list. The same date
                                                        // can be queued once per source.
                                                        if (AppPreferences.getListOfDaysAlreadyAddedForSyncingSH() == null || !AppPreferences.getListOfDaysAlreadyAddedForSyncingSH().contains(date)) {
                                                            AppPreferences.addToListOfDaysAlreadyAddedForSyncingSH(date);
                                                            Utils.addpreviousDaysSamsung(cal_previousDate, cal_nextDate);
                                                        }//end if
                                                    }//end if-else
                                                }//end if
                                            } else continue;//end if
                                        }//end if
                                    }//end while
                                }//end if
                            } else {
                                continue;
                            }//end if-else
                        }//end while

                    } catch (Exception e) {
                        AndroidLog.i(TAG, "Exception in  getting today's step from sync bar info" + e.getMessage() + e.getCause());
                    }//end try-catch
                } //end if

            }//end if

        } catch (Exception e) {
            AndroidLog.logException(TAG, e);
        }
    }//end method


    /**
     * Starts uploading stored pending days for each locally connected source. It does nothing when
     * there is no cached device list or neither source is connected locally.
     */
    public void doPendingDaysSyncing() {
        try {
            AndroidLog.i(TAG, "pending days sync : doPendingDaysSyncing called");
            //get the cached data
            CacheDataBean cacheDataBean = GalviLor.getDBHelper()
                    .getCachedData("account/current/device/list");
            String oldCache = null;
            if (cacheDataBean != null) {
                oldCache = cacheDataBean.getValue();
            }
            if (!Utils.checkNullorBlank(oldCache)) {
                //if a device is connected locally
                if (JSONParser.isGFConnectedLocallyToo(oldCache) || JSONParser.isSHConnectedLocallyToo(oldCache)) {
                    setSyncingVariables();

                    // totalDevices becomes 2 only when both sources are connected locally. With
                    // one source it stays 0.
                    totalDevices = 0;
                    noOfDevicesSynced = 0;
                    //check the connected devices list
                    if (JSONParser.isGFConnectedLocallyToo(oldCache) && JSONParser.isSHConnectedLocallyToo(oldCache)) {
                        totalDevices = 2;
                    }
                    if (JSONParser.isGFConnectedLocallyToo(oldCache)) {
                        AndroidLog.i(TAG, "pending days sync : doPendingDaysSyncing for GF called");
                        //start syncing the pending one by one
                        LinkedHashMap<Long, Long> map = AppPreferences.getPendingDaysList();
                        // uploadCount is zeroed before each source's pending run starts.
                        uploadCount = 0;
                        // A null or empty pending map ends the syncing state instead of leaving
                        // the refresh indicator on.
                        if (map != null && map.size() != 0) {
                            AndroidLog.i(TAG, "pending days sync : doPendingDaysSyncing for GF called for sync");
                            setRefreshing(true);
                            doPendingDaysSyncingForGoogleFit();
                        } else {
                            stopSyncning();
                        }
                    }
                    if (JSONParser.isSHConnectedLocallyToo(oldCache)) {
                        AndroidLog.i(TAG, "pending days sync : doPendingDaysSyncing for SH called");
                        //start syncing the pending one by one
                        LinkedHashMap<Long, Long> map = AppPreferences.getSamsungHealthPendingDaysList();
                        uploadCount = 0;
                        if (map != null && map.size() != 0) {
                            AndroidLog.i(TAG, "pending days sync : doPendingDaysSyncing for SH called for sync");
                            setRefreshing(true);
                            doPendingDaysSyncingForSamsungHealth();
                        } else {
                            stopSyncning();
                        }

                    }

                }

            }
        } catch (Exception e) {
            AndroidLog.logException(TAG, e);
        }
    }

    /**
     * Runs once per install. It queues the current year's May for Google Fit users.
     */
    public void checkIfAppUpdateToVersionSix() {
        try {
            if (!AppPreferences.isAppUpdateToVersionSix()) {
                AndroidLog.i(TAG, "AppPreferences.isAppUpdateToVersionSix() : " + AppPreferences.isAppUpdateToVersionSix());
                CacheDataBean cacheDataBean = GalviLor.getDBHelper()
                        .getCachedData("account/current/device/list");
                if (cacheDataBean != null) {
                    if (cacheDataBean.getValue() != null) {
                        AndroidLog.i(TAG, "AppPreferences.isAppUpdateToVersionSix() : cache bean not null");
                        // The flag is set before queuing, so a later failure is not retried. It is
                        // set only when a cached list exists, so users without one are checked
                        // again on the next call.
                        AppPreferences.setAppUpdateToVersionSix(true);
                        boolean doesUserHasGoogleFitDevice = JSONParser.doesUserHasGoogleFitDevice(cacheDataBean.getValue());
                        if (doesUserHasGoogleFitDevice) {
                            AndroidLog.i(TAG, "AppPreferences.isAppUpdateToVersionSix() : doesUserHasGoogleFitDevice : " + doesUserHasGoogleFitDevice);
                            // Both calendars keep the current year and time of day. Only day and
                            // month change, giving May 1 to May 31.
                            Calendar firstDayOfMayCal = Calendar.getInstance();
                            Calendar lastDayOfMayCal = Calendar.getInstance();
                            firstDayOfMayCal.set(Calendar.DAY_OF_MONTH, 1);
                            firstDayOfMayCal.set(Calendar.MONTH, Calendar.MAY);
                            lastDayOfMayCal.set(Calendar.DAY_OF_MONTH, 31);
                            lastDayOfMayCal.set(Calendar.MONTH, Calendar.MAY);
                            AndroidLog.i(TAG, "AppPreferences.isAppUpdateToVersionSix() : Add may month data");
                            // Clones are passed so the callee cannot alter these calendars.
                            Utils.addpreviousDays((Calendar) firstDayOfMayCal.clone(), (Calendar) lastDayOfMayCal.clone());
                        }//end if
                    }//end if
                }//end if
            }//end if
        } catch (Exception e) {
            AndroidLog.i(TAG, "Exception in checkIfAppUpdateToVersionSix" + e.getMessage() + e.getCause());
        }//end try-catch
    }//end method

    public void checkAndDisplayBatteryOptimisationPopup() {
        try {
            // isIgnoringBatteryOptimizations exists only from API 23.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // only asked when Google Fit or Samsung Health is connected
                PowerManager powerManager = (PowerManager) mActivity.getSystemService(Context.POWER_SERVICE);
                if (powerManager.isIgnoringBatteryOptimizations(mActivity.getPackageName())) {
                    AndroidLog.i(TAG, "no battery optimisation");
                } else {
                    // The prompt is shown only when Google Fit or Samsung Health is connected.
                    if (Utils.isDeviceConnected(WsConstants.DEVICE_TYPE.GOOGLE_FIT) || Utils.isDeviceConnected(WsConstants.DEVICE_TYPE.SAMSUNG_HEALTH)) {
                        if (Utils.checkIfTimeToShowBatteryOptimisationPopup()) {
                            //since it's time to ask the question again, set as last time
                            try {
                                // The time is stored before the dialog is shown, so the next
                                // prompt is postponed even if showing fails. A failure to store
                                // does not stop the dialog.
                                AppPreferences.setLastTimeOfBatteryOptimisationAsked(Calendar.getInstance().getTimeInMillis());
                            } catch (Exception e) {
                                AndroidLog.i(TAG, "Exception in setting last time of battery optimisation popup" + e.getMessage() + e.getCause());
                            }//end try-catch
                            AllowBatteryOptimisationDialog allowBatteryOptimisationDialog = new AllowBatteryOptimisationDialog(mActivity);
                            allowBatteryOptimisationDialog.show();
                        } else {
                            AndroidLog.i(TAG, "battery optimisation is on but it's not time to show the popup to user");
                        }//end if-else
                    }//end if

                }//end if-else

            }//end if
        } catch (Exception e) {
            AndroidLog.logException(TAG, e);
        }//end try-catch
    }//end method

    //when user changes their current selected tier from the drop down then when user clicks on the option from the drop down
    @Override
    public void onTierOptionClicked(TierBean item) {
        try{
            if(item != null){
                AndroidLog.i(TAG,"TierBean :"+item);
                selectedTierKey = item.getKey();
                // Only the key "Steps" selects view type 0. Any other key, including null, selects
                // 1.
                if(selectedTierKey!=null && selectedTierKey.equals("Steps")){
                    AppPreferences.setDashboardViewType(0);
                }else{
                    AppPreferences.setDashboardViewType(1);
                }//end if-else
                refreshDashbaordUI();
            }else{
              // A null item clears the key to empty and does not refresh the UI.
              selectedTierKey = "";
            }//end if-else
        }catch (Exception e){
            AndroidLog.logException(TAG,e);
        }//end try-catch
    }//end method

    public void showPointsAndStepsSwitch() {
        try{
            llDSwitchDashboardView.setVisibility(View.VISIBLE);
        }catch (Exception e){
            AndroidLog.logException(TAG,e);
        }//end try-catch
    }

    public void hidePointsAndStepsSwitch() {
        try{
            llDSwitchDashboardView.setVisibility(View.GONE);
        }catch (Exception e){
            AndroidLog.logException(TAG,e);
        }//end try-catch
    }

    private class DownloadLogoAsyncTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            try {
                // The folder includes the app version, so each version keeps its own copy of the
                // logo.
                File file = new File(Globals.FOLDER_MAIN_DIR, Globals.FOLDER_NAME + "/V" + Globals.APP_VERSION);
                if (!file.exists()) {
                    file.mkdirs();
                }
                File logoFile = new File(file + "/splash_logo.png");
                // The image loader's disc cache is used when it holds the file. Otherwise the logo
                // is streamed from url.
                File cachedLogo = ImageLoader.getInstance().getDiscCache().get(url);
                final InputStream imagesIs = cachedLogo != null && cachedLogo.exists() ? new FileInputStream(cachedLogo) : new BaseImageDownloader(mActivity).getStream(url, null);
                if (imagesIs != null) {
                    try {
                        OutputStream imagesOs = new FileOutputStream(logoFile);
                        try {
                            IoUtils.copyStream(imagesIs, imagesOs, null);
                            // The copy runs on the background thread. The logo view is updated
                            // through the main looper, since views may only be changed there.
                            Handler mainHandler = new Handler(mActivity.getMainLooper());
                            Runnable myRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    updateCorporateLogo();

                                }
                            };
                            mainHandler.post(myRunnable);

                        } catch (Exception e) {
                            AndroidLog.i(TAG, "Exception saving logo or updating adapter" + e.getMessage() + e.getCause());
                        } finally {
                            // The output stream is closed in the inner finally and the input
                            // stream in the outer one. Both close even when the copy fails.
                            imagesOs.close();
                        }
                    } finally {
                        imagesIs.close();
                    }
                }
            } catch (Exception e) {
                // Any failure in locating, downloading or saving hides the logo instead of leaving
                // an empty view. The hide is posted to the view's thread.
                try {
                    imgCorporateLogo.post(new Runnable() {
                        @Override
                        public void run() {
                            imgCorporateLogo.setVisibility(View.GONE);
                        }
                    });
                } catch (Exception ex) {
                    AndroidLog.i(TAG, "Exception in hiding logo" + ex.getMessage() + ex.getCause());
                }//end try-catch

                e.printStackTrace();
                AndroidLog.i(TAG, "Exception in downloading logo" + e.getMessage() + e.getCause());

            }//end try-catch
            return null;
        }
    }

    private class AddNewDeviceListAdapter extends ArrayAdapter<String> {
        private int mResourceId;


        public AddNewDeviceListAdapter(Context context, int resourceId, List<String> data) {
            super(context, resourceId, data);
            this.mResourceId = resourceId;

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CustomTextView txtName;
            // A new row looks up its text view once. A reused row takes it from the tag set below.
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(mActivity);
                convertView = inflater.inflate(mResourceId, parent, false);
                txtName = (CustomTextView) convertView.findViewById(R.id.txtNewDeviceName);
            } else {
                txtName = (CustomTextView) convertView.getTag();
            }//end if-else

            String device = getItem(position);
            txtName.setText(device);
            // The tag is set on every call, so a recycled view always carries its text view.
            convertView.setTag(txtName);
            return convertView;
        }
    }


    public void getNotificationPermission() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            // Check identifies whether the permission is granted.
            int checkPermission = ContextCompat.checkSelfPermission(mActivity,
                    Manifest.permission.POST_NOTIFICATIONS);
            if (checkPermission == PackageManager.PERMISSION_GRANTED) {
                // Permission is already given.
                AndroidLog.i(TAG,"Notification permission already given");
            } else {
                // Permission has not been granted.
                if (ActivityCompat.shouldShowRequestPermissionRationale(mActivity, Manifest.permission.POST_NOTIFICATIONS)) {
                        // Notification permission has not been granted and we should notify the user.
                    AlertDialog.Builder rationaleBuilder = new AlertDialog.Builder(mActivity);
                    rationaleBuilder.setTitle(getResources().getString(R.string.permission_rationale_dialog_title));
                    rationaleBuilder.setMessage(getString(R.string.notification_permission_rationale_dialog_message))
                            .setCancelable(false).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setPositiveButton(R.string.text_ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    //ask for permission
                                    requestNotificationPermission();
                                }
                            });
                    AlertDialog rationaleDialog = rationaleBuilder.create();
                    rationaleDialog.show();
                } else {
                    // Notification permission has not been granted yet. Request it directly.
                    requestNotificationPermission();
                }
            }
        }
    }

    public void requestNotificationPermission() {
        try {
            // Ask the user for the notification permission.
            notificationRequest.launch(Manifest.permission.POST_NOTIFICATIONS);
        } catch (Exception e) {
            AndroidLog.logException(TAG, e);
        }
    }//end method

}
