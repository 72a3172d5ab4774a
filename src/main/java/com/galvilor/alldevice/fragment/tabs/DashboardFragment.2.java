package com.galvilor.alldevice.fragment.tabs;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import com.library.galvilor.AndroidLog;
import com.library.galvilor.ServiceResponse;
import com.galvilor.alldevice.R;
import com.galvilor.alldevice.activity.GalviLorFragmentActivity;
import com.galvilor.alldevice.application.GalviLor;
import com.galvilor.alldevice.bean.AutoConfigureBean;
import com.galvilor.alldevice.bean.BluetoothDeviceBeanDB;
import com.galvilor.alldevice.bean.MenuModel;
import com.galvilor.alldevice.bean.SyncedDeviceBean;
import com.galvilor.alldevice.bean.UserGoalsBean;
import com.galvilor.alldevice.enums.DeviceTypeObject;
import com.galvilor.alldevice.fragment.BaseFragment;
import com.galvilor.alldevice.touchlistener.DeviceErrorClosed;
import com.galvilor.alldevice.touchlistener.OnStartDragListener;
import com.galvilor.alldevice.utils.AppConstants;
import com.galvilor.alldevice.utils.AppPreferences;
import com.galvilor.alldevice.utils.Foreground;
import com.galvilor.alldevice.utils.Utils;
import com.galvilor.alldevice.webservice.asynctask.ReadGoogleFitDataTask;
import com.galvilor.alldevice.webservice.asynctask.ReadSamsungHealthDataTask;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import org.json.JSONObject;

/**
 * Dashboard tab. It reacts to sync broadcasts, reports user-profile load results, uploads step
 * data read from Google Fit or Samsung Health, and shows sync progress messages.
 */
public class DashboardFragment extends BaseFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, AsyncTaskCompleteListener<ServiceResponse>, ReviewAppListener,
        TwilioErrorMessageListener, DeviceSubsidyAlertListener, OnStartDragListener,
        SamsungHealthListener, DeviceErrorClosed, SamsungHealthPermissionNotGivenDialogResponse,
        ConnectOtherDeviceListener, TierOptionClickedListener {
    private final String TAG = "DashboardFragment";
    private AutoConfigureBean beanAutoConfigure;
    private Context mApplicationContext;
    private ImageView imgbtnLeft, imgbtnRight;
    private ReadGoogleFitDataTask readGoogleFitDataTask;
    private ReadSamsungHealthDataTask readSamsungHealthDataTask;
    private UploadGoogleFitDataAsyncTask uploadGoogleFitDataAsyncTask;
    private UploadSamsungHealthDataAsyncTask uploadSamsungHealthDataAsyncTask;
    private boolean isForAccountSelection = false;
    private boolean isForConnectSamsungHealth = false;
    public boolean isLeftClicked = false, isRightClciked = false;
    private int deviceChooseOption = -1;
    private String url = null;
    private boolean calledAfterLocationPermission = false;
    private boolean isAutomaticSyncing = false;
    private boolean isSyncInProcess = false;
    private boolean clickedButtonProgramatically = false;
    private int uploadCount = 0;

    /**
     * SimpleDateFormat is not thread-safe, so this shared instance should be used from one thread
     * only. The pattern gives zero-padded year-month-day text.
     */
    SimpleDateFormat dateFormatYMD = new SimpleDateFormat("yyyy-MM-dd");
    ArrayList<MenuModel> menuList = new ArrayList<MenuModel>();
    public boolean isDashboardOpened = true;
    private int noofDevices = 0;
    ArrayList<SyncedDeviceBean> syncedDeviceBeans = new ArrayList<SyncedDeviceBean>();
    public int deviceNoSynced = -1;
    JSONObject responseObject = new JSONObject();
    public boolean isSyncBarAPIResponseReceived = false;
    public boolean isPastDaysSyncing = false;
    /**
     * Evaluated once, when the fragment instance is constructed. It is not refreshed afterwards.
     */
    String startDate = com.galvilor.alldevice.utils.Utils.getLastSyncTimeString();
    private int totalDevices = 0;
    private int noOfDevicesSynced = 0;
    String selectedTierKey = "";
    boolean isDefaultDashboardViewLoaded = false;

    public final String TAG_PERIODIC_WORK_REQUEST_STEPS = "TAG_PERIODIC_WORK_REQUEST_STEPS";
    public final String TAG_PERIODIC_WORK_REQUEST_CACHE_DELETE = "TAG_PERIODIC_WORK_REQUEST_CACHE_DELETE";
    public final String TAG_PERIODIC_WORK_REQUEST_NOTIFICATION_STATUS = "TAG_PERIODIC_WORK_REQUEST_NOTIFICATION_STATUS";

    /**
     * These are boxed Longs, so compare them with equals or unbox them, not ==.
     */
    Long lastSync = 0L;
    Long toSync = 0L;

    UserGoalsBean personalGoalBean = null;
    UserGoalsBean programGoalBean = null;
    UserGoalsBean caloriesGoalBean = null;

    /**
     * Dispatches on the broadcast action string. A null action throws on equals and lands in the
     * outer catch, which only logs it. The two permission branches have their own catch, so a
     * failure there is logged with its own message.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (intent.getAction().equals("syncDone")) {
                    AndroidLog.i(TAG, "syncDone broadcast received.....");
                    AppPreferences.setBackgroundSyncingRunning(false);

                    // A manual sync may still be running when a background sync ends. In that case
                    // the refresh indicator stays on and the pedometer service is not restarted
                    // here.
                    if (!AppPreferences.isManualSyncingRunning()) {
                        setRefreshing(false);
                        startPadometerService(false, false);
                    }
                } else if (intent.getAction().equals("syncStart")) {
                    AndroidLog.i(TAG, "syncStart broadcast received.....");
                    setRefreshing(true);
                } else if (intent.getAction().equals("notificationReceived")) {
                    updateCache();
                } else if (intent.getAction().equals("syncTimeNotificationReceived")) {
                    loadDataFromDataBase();
                } else if (intent.getAction().equals("broadcast_account_selection")) {
                    AndroidLog.i(TAG, "askPermission broadcast received.....");

                    try {
                        // The background-sync flag is cleared before the checks, so it is false
                        // even when the prompt is skipped.
                        AppPreferences.setBackgroundSyncingRunning(false);
                        // The prompt is shown only if no manual sync is running, the dashboard tab
                        // is current, and its back stack holds only the root screen (size 1), so
                        // it never appears over another screen. A missing stack entry throws here
                        // and is caught below.
                        if (!AppPreferences.isManualSyncingRunning() &&
                                GalviLorFragmentActivity.mCurrentTab == AppConstants.TAB_DASHBOARD &&
                                GalviLorFragmentActivity.mStacks.get(GalviLorFragmentActivity.mCurrentTab).size() == 1) {

                            // When the app is in the background, the notification stays up and the
                            // prompt waits until the user taps it.
                            if (Foreground.get().isForeground()) {
                                // Notifications 2 and 9 are closed before the account prompt is
                                // shown, so they do not stay visible while the user answers it.
                                Intent intent1 = new Intent();
                                intent1.setAction("closeNotification");
                                intent1.putExtra("notificationId", 2);
                                context.sendBroadcast(intent1);

                                Intent intent4 = new Intent();
                                intent4.setAction("closeNotification");
                                intent4.putExtra("notificationId", 9);
                                context.sendBroadcast(intent4);

                                AndroidLog.i(TAG, "Manual sync not in process");
                                askForGoogleFitAccountSelection();
                            } else {
                                AndroidLog.i(TAG, "GF connect broadcast received, but app is in backgrond/may be in recent list so we will not remove the notification and will not ask for GF permission until user clicks the notification");
                            }
                        } else {
                            if (AppPreferences.isManualSyncingRunning()) {
                                AndroidLog.i(TAG, "Manual sync already in process");
                            } else {
                                AndroidLog.i(TAG, "Current tab is not dashboard");
                            }
                        }
                    } catch (Exception e) {
                        AndroidLog.i(TAG, "Exception in account selection broadcast.." + e.getMessage() + e.getCause());
                    }
                } else if (intent.getAction().equals("broadcast_connect_samsung_health")) {
                    AndroidLog.i(TAG, "connect samsung health broadcast received.....");

                    try {
                        // As in the account-selection branch, the background-sync flag is cleared
                        // whether or not the Samsung Health fetch starts.
                        AppPreferences.setBackgroundSyncingRunning(false);
                        if (!AppPreferences.isManualSyncingRunning() &&
                                GalviLorFragmentActivity.mCurrentTab == AppConstants.TAB_DASHBOARD &&
                                GalviLorFragmentActivity.mStacks.get(GalviLorFragmentActivity.mCurrentTab).size() == 1) {

                            AndroidLog.i(TAG, "Is app foreground ? " + Foreground.get().isForeground());

                            if (Foreground.get().isForeground()) {
                                Intent intent1 = new Intent();
                                intent1.setAction("closeNotification");
                                intent1.putExtra("notificationId", 7);
                                context.sendBroadcast(intent1);

                                AndroidLog.i(TAG, "Manual sync not in process");
                                fetchDataFromSamsungHealth();
                            } else {
                                AndroidLog.i(TAG, "SH connect broadcast received, but app is in backgrond/may be in recent list so we will not remove the notification and will not ask for SH permission until user clicks the notification");
                            }
                        } else {
                            if (AppPreferences.isManualSyncingRunning()) {
                                AndroidLog.i(TAG, "Manual sync already in process");
                            } else {
                                AndroidLog.i(TAG, "Current tab is not dashboard");
                            }
                        }
                    } catch (Exception e) {
                        AndroidLog.i(TAG, "Exception in account selection broadcast.." + e.getMessage() + e.getCause());
                    }
                }
            } catch (Exception e) {
                AndroidLog.i(TAG, "Exception in receiver... " + e.getMessage() + e.getCause());
            }
        }
    };

    /**
     * Overrides dispatchMessage rather than handleMessage, and calls super first so any callback
     * or handleMessage still runs. Messages without KEY_STATUS_COMPLETED are ignored.
     */
    Handler userProfileLoadCompletedHandler = new Handler() {
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (msg != null && msg.getData() != null) {
                Bundle data = msg.getData();
                if (data.containsKey(AppConstants.KEY_STATUS_COMPLETED)) {
                    boolean status = data.getBoolean(AppConstants.KEY_STATUS_COMPLETED);

                    if (status) {
                        // If Fit is blocked, it is disconnected and the slider label reset before
                        // the profile is marked as loaded.
                        if (AppPreferences.isFitBlocked()) {
                            mActivity.disconnectFromFit();
                            AndroidLog.i(TAG, "disconnected google fit..change menu label..");
                            AppPreferences.setFitLabelSlider(AppConstants.CONNECT_FIT);
                            GalviLorFragmentActivity.updateSliderMenu(mActivity);
                        }
                        AppPreferences.setLoadUserProfile(true);
                        // A failure while updating the slider is caught, so loading user data and
                        // starting the pedometer service still happen.
                        try {
                            GalviLorFragmentActivity.setUserDataSlider();
                        } catch (Exception e) {
                            AndroidLog.i(TAG, "Exception in updating user slider.." + e.getMessage() + e.getCause());
                        }
                        AndroidLog.i(TAG, "user profile completed...");
                        loadUserData();
                        startPadometerService(false, true);

                    } else {
                        if (data.containsKey(AppConstants.KEY_EXCEPTION_TYPE)) {
                            // Exception type 0 means the internet connection was lost
                            if (data.getInt(AppConstants.KEY_EXCEPTION_TYPE) == 0) {
                                displayToast(mApplicationContext.getString(R.string.inernet_connection_lost));
                            } else {
                                displayToast(data.getString(AppConstants.KEY_EXCEPTION_MESSAGE));
                            }
                        }
                        // The profile-loaded flag is cleared on every failure, whether or not an
                        // exception type was supplied.
                        AppPreferences.setLoadUserProfile(false);
                    }
                }
            }
        }
    };

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that creates the
     * fragment, so posted work runs on that thread. The same applies to the other handlers here.
     */
    Handler synchandler = new Handler();

    public interface DateChange {
        void onLeftClick();

        void onRightClick();
    }

    /**
     * Forwards to performClick, so date changes run the same click handling as tapping the arrows.
     * imgbtnLeft and imgbtnRight must be assigned before either method is called.
     */
    DateChange dateChangeListener = new DateChange() {
        @Override
        public void onLeftClick() {
            imgbtnLeft.performClick();
        }

        @Override
        public void onRightClick() {
            imgbtnRight.performClick();
        }
    };

    // Uploads data read from Google Fit / Samsung Health and shows step sync progress
    private Handler readFitHandler = new Handler() {
        // The first chain handles at most one of the processed or developer-mode messages. The two
        // step-update checks below are separate ifs and run no matter which branch matched.
        @Override
        public void handleMessage(Message msg) {
            AndroidLog.e("DEV", "Dashboard Message Received : " + msg.what);
            if (msg.what == AppConstants.FIT_DATA_PROCESSED) {
                AndroidLog.i(TAG, "Dashboard Fit data processed...");
                // The upload needs the read task, because the step map and per-date sources come
                // from it. Without it the message is ignored.
                if (readGoogleFitDataTask != null) {
                    BluetoothDeviceBeanDB deviceFromResponse = Utils.getDeviceFromResponse(DeviceTypeObject.GoogleFit);
                    if (deviceFromResponse != null) {
                        String upKey = deviceFromResponse.getUpKey();
                        AndroidLog.appendLog(TAG, "upKey: " + upKey);
                        String model = deviceFromResponse.getModel();
                        AndroidLog.appendLog(TAG, "model: " + model);
                        AndroidLog.appendLog(TAG, "device name: " + deviceFromResponse.getDeviceName());
                        AndroidLog.i(TAG, "Uploading dashboard Fit data ...");
                        // Any exception here, including a null current user, stops the sync and
                        // restarts the pedometer service, so the refresh indicator is not left on.
                        try {
                            uploadGoogleFitDataAsyncTask = new UploadGoogleFitDataAsyncTask(mActivity, DashboardFragment.this);
                            uploadGoogleFitDataAsyncTask.executeRequest(GalviLor.getDBHelper().getCurrentUserInfo(false).getUserId(),
                                    upKey, model, beanAutoConfigure,
                                    readGoogleFitDataTask.getHighestStepsMap(),
                                    readGoogleFitDataTask.getDateWiseDeviceSources());
                        } catch (Exception e) {
                            AndroidLog.i(TAG, "Exception in uploading dashboard Google fit data ..." + e.getMessage() + e.getCause());
                            stopSyncning();
                            startPadometerService(false, false);
                        }
                    } else {
                        AndroidLog.appendLog(TAG, "**************FIT upKey and Model not found***********");
                    }
                }
            } else if (msg.what == AppConstants.SAMSUNG_DATA_PROCESSED) {
                AndroidLog.i(TAG, "Dashboard Samsung data processed...");
                if (readSamsungHealthDataTask != null) {
                    BluetoothDeviceBeanDB deviceFromResponse = Utils.getDeviceFromResponse(DeviceTypeObject.SamsungHealth);
                    if (deviceFromResponse != null) {
                        String upKey = deviceFromResponse.getUpKey();
                        AndroidLog.appendLog(TAG, "upKey: " + upKey);
                        String model = deviceFromResponse.getModel();
                        AndroidLog.appendLog(TAG, "model: " + model);
                        AndroidLog.appendLog(TAG, "device name: " + deviceFromResponse.getDeviceName());
                        AndroidLog.i(TAG, "Uploading dashboard Samsung data ...");
                        // This task is constructed outside the try, so only executeRequest
                        // failures take the stop-and-restart path.
                        uploadSamsungHealthDataAsyncTask = new UploadSamsungHealthDataAsyncTask(mActivity, DashboardFragment.this);
                        try {
                            uploadSamsungHealthDataAsyncTask.executeRequest(GalviLor.getDBHelper().getCurrentUserInfo(false).getUserId(),
                                    upKey, model,
                                    readSamsungHealthDataTask.getHighestStepsMap(),
                                    readSamsungHealthDataTask.getDateWiseDeviceSources());
                        } catch (Exception e) {
                            AndroidLog.i(TAG, "Exception in uploading dashboard Samsung data ..." + e.getMessage() + e.getCause());
                            stopSyncning();
                            startPadometerService(false, false);
                        }
                    } else {
                        AndroidLog.appendLog(TAG, "**************SAMSUNG upKey and Model not found***********");
                    }
                }
            } else if (msg.what == AppConstants.SAMSUNG_DEVELOPER_MODE_OFF) {
                AndroidLog.i(TAG, "Dashboard Samsung developer mode off");
                stopSyncning();
            }

            if (msg.what == AppConstants.FIT_STEPS_DATA_UPDATE) {
                AndroidLog.i(TAG, "Google Fit steps update received..");
                try {
                    Bundle data = msg.getData();
                    if (data != null) {
                        // Both message keys may be present, and both updates are applied. The
                        // two-device text is tagged with its source.
                        String message = data.getString("google_fit_steps_update_msg_key");
                        if (!Utils.checkNullorBlank(message)) {
                            updateSyncingMessageoneDevice(message);
                        }
                        String messageForTwoDevices = data.getString("google_fit_steps_update_msg_key_for_2_devices");
                        if (!Utils.checkNullorBlank(messageForTwoDevices)) {
                            updateSyncingMessageTwoDevice(messageForTwoDevices, "google:fit");
                        }
                    }
                } catch (Exception e) {
                    AndroidLog.i(TAG, "Exception in processing google fit steps update message" + e.getMessage() + e.getCause());
                }
            }

            if (msg.what == AppConstants.SAMSUNG_HEALTH_STEPS_DATA_UPDATE) {
                AndroidLog.i(TAG, "Samsung Health steps update received..");
                try {
                    Bundle data = msg.getData();
                    if (data != null) {
                        String message = data.getString("samsung_health_steps_update_msg_key");
                        if (!Utils.checkNullorBlank(message)) {
                            updateSyncingMessageoneDevice(message);
                        }
                        String messageForTwoDevices = data.getString("samsung_health_steps_update_msg_key_for_2_devices");
                        if (!Utils.checkNullorBlank(messageForTwoDevices)) {
                            updateSyncingMessageTwoDevice(messageForTwoDevices, "samsung:health");
                        }
                    }
                } catch (Exception e) {
                    AndroidLog.i(TAG, "Exception in processing samsung health steps update message" + e.getMessage() + e.getCause());
                }
            }
        }

        // A readable name for this handler in logs and message dumps.
        @Override
        public String toString() {
            return "MY DASHBOARD FIT HANDLER";
        }
    };

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only the connection-lost message is handled. On it the sync stops and the pedometer
            // service restarts, and any other message is ignored.
            if (msg.what == AppConstants.HANDLER_MSG_SYNC_DEVICE_CONNECTION_LOST) {
                AndroidLog.i(TAG, "Refresh  : connection lost");
                stopSyncning();
                startPadometerService(false, false);
            }
        }

        @Override
        public String toString() {
            return "MY DASHBOARD HANDLER";
        }
    };

    /**
     * registerForActivityResult must be called before the fragment is created, which a field
     * initializer satisfies. The grant result is not used.
     */
    ActivityResultLauncher<String> notificationRequest = registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
    });

}
