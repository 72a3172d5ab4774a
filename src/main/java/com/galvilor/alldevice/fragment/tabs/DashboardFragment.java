/*
 * Runs the dashboard tab of a step-tracking app: a pager with one page per day, a sync bar for up
 * to two step sources, and manual and background syncing of Google Fit and Samsung Health data.
 * Server calls go through ServiceCallHelper and return to onTaskComplete, which branches on the
 * request key, so each key must match a branch there. A Google Fit sync runs permission, sign-in,
 * autoconfigure, a read task, readFitHandler, an upload and a pending-days pass; Samsung Health
 * enters at onConnectedWithPermission. stopSyncning ends a sync once noOfDevicesSynced reaches
 * totalDevices, and preference flags keep manual and background syncs apart.
 */
package com.galvilor.alldevice.fragment.tabs;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.library.galvilor.ServiceResponse;
import com.samsung.android.sdk.healthdata.HealthDataStore;
import com.galvilor.alldevice.adapter.DashboardTileMenuRecyclerAdpater;
import com.galvilor.alldevice.adapter.SubDashboardAdapter;
import com.galvilor.alldevice.bean.AutoConfigureBean;
import com.galvilor.alldevice.bean.ChallengeBean;
import com.galvilor.alldevice.bean.DashboardAvgDataBean;
import com.galvilor.alldevice.bean.DeviceConnectBean;
import com.galvilor.alldevice.bean.DeviceLinkBean;
import com.galvilor.alldevice.bean.MenuModel;
import com.galvilor.alldevice.bean.SyncedDeviceBean;
import com.galvilor.alldevice.bean.UserGoalsBean;
import com.galvilor.alldevice.fragment.BaseFragment;
import com.galvilor.alldevice.touchlistener.DeviceErrorClosed;
import com.galvilor.alldevice.touchlistener.OnStartDragListener;
import com.galvilor.alldevice.views.CustomPager;
import com.galvilor.alldevice.views.PullToRefreshGraphic;
import com.galvilor.alldevice.views.TierView;
import com.galvilor.alldevice.webservice.asynctask.ReadGoogleFitDataTask;
import com.galvilor.alldevice.webservice.asynctask.ReadSamsungHealthDataTask;
import com.galvilor.alldevice.webservice.asynctask.UploadGoogleFitDataAsyncTask;
import com.galvilor.alldevice.webservice.asynctask.UploadSamsungHealthDataAsyncTask;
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
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import org.json.JSONObject;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import androidx.activity.result.contract.ActivityResultContracts;
import com.library.galvilor.AndroidLog;
import com.galvilor.alldevice.R;
import com.galvilor.alldevice.activity.GalviLorFragmentActivity;
import com.galvilor.alldevice.application.GalviLor;
import com.galvilor.alldevice.bean.BluetoothDeviceBeanDB;
import com.galvilor.alldevice.enums.DeviceTypeObject;
import com.galvilor.alldevice.utils.AppConstants;
import com.galvilor.alldevice.utils.AppPreferences;
import com.galvilor.alldevice.utils.Foreground;
import com.galvilor.alldevice.utils.Utils;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.job.JobScheduler;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Messenger;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import com.library.galvilor.APIRequest;
import com.galvilor.alldevice.parser.JSONParser;
import com.galvilor.alldevice.service.AutoSync;
import com.galvilor.alldevice.service.DashboardGetUserDataService;
import com.galvilor.alldevice.service.DeleteCacheService;
import com.galvilor.alldevice.service.NotificationStatusService;
import com.galvilor.alldevice.utils.CacheDeleteWorker;
import com.galvilor.alldevice.utils.Connectivity;
import com.galvilor.alldevice.utils.NotificationStatusWorker;
import com.galvilor.alldevice.utils.SyncWorkerNew;
import com.galvilor.alldevice.utils.WsConstants;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;
import android.content.DialogInterface;
import android.widget.ArrayAdapter;
import com.galvilor.alldevice.utils.SamsungHealthClient;
import com.galvilor.alldevice.views.CustomTextView;
import com.galvilor.alldevice.views.DownloadGoogleFitDialog;
import com.galvilor.alldevice.views.SamsungHealthInfoDialog;
import com.galvilor.alldevice.views.SamsungHealthPermissionNotGivenDialog;
import com.galvilor.alldevice.webservice.asynctask.RegisterFitDeviceAsyncTask;
import com.galvilor.alldevice.webservice.asynctask.RegisterSamsungHealthAsyncTask;
import com.galvilor.alldevice.webservice.listener.DialogListener;
import java.util.List;
import android.content.ActivityNotFoundException;
import android.net.Uri;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager.widget.ViewPager;
import com.galvilor.alldevice.bean.TierBean;
import com.galvilor.alldevice.fragment.CompareTeamsFragment;
import com.galvilor.alldevice.fragment.SubMenuFragment;
import com.galvilor.alldevice.fragment.TopWalkersFragment;
import com.galvilor.alldevice.fragment.ViewBuddiesFragment;
import com.galvilor.alldevice.views.ReviewDialogClass;
import com.galvilor.alldevice.views.TwilioMessageErrorDialogClass;
import android.Manifest;
import android.widget.Toast;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.galvilor.alldevice.fragment.ConnectDeviceFragment;
import com.galvilor.alldevice.fragment.GoalsFragment;
import com.galvilor.alldevice.bean.DashboardDataBean;
import com.galvilor.alldevice.bean.UpcomingChallengeBean;
import com.galvilor.alldevice.bean.UserBean;
import java.util.Iterator;
import java.util.Locale;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.galvilor.alldevice.fragment.CorporateProfileFragment;
import org.json.JSONException;
import android.graphics.Bitmap;
import com.library.galvilor.Globals;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.galvilor.alldevice.bean.CacheDataBean;
import com.galvilor.alldevice.fragment.SettingsFragment;
import java.io.File;
import java.text.ParseException;
import android.text.Html;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.bluetooth.BluetoothAdapter;
import com.galvilor.alldevice.views.deviceerrors.AppForceClosedDialog;
import com.galvilor.alldevice.views.deviceerrors.NoSteps14DaysGoogleFitBLEOnDialog;
import com.galvilor.alldevice.views.deviceerrors.NoSteps14DaysSamsungHealthBLEOnDialog;
import com.galvilor.alldevice.views.deviceerrors.NoSteps24HourBLEOffDialog;
import com.galvilor.alldevice.views.deviceerrors.NoSteps24HourBLEOnDialog;
import com.galvilor.alldevice.views.deviceerrors.PermissionNotRevokedBLEOffDialog;
import com.galvilor.alldevice.views.deviceerrors.PermissionNotRevokedFitbitDialog;
import com.galvilor.alldevice.views.deviceerrors.PermissionNotRevokedGarminDialog;
import com.galvilor.alldevice.views.deviceerrors.PermissionRevokedFGDialog;
import java.util.Date;
import java.util.TimeZone;
import androidx.core.app.NotificationManagerCompat;
import com.galvilor.alldevice.fragment.HelpFragment;
import com.galvilor.alldevice.views.ChangePasswordDialog;
import com.galvilor.alldevice.views.ConnectOtherDevicesDialog;
import java.util.Set;
import android.os.AsyncTask;
import android.os.PowerManager;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.IoUtils;
import com.galvilor.alldevice.views.AllowBatteryOptimisationDialog;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Implements many listener interfaces so that dialogs, async tasks, adapters and custom views
 * created here can be handed `this` and report back into one object. The interface methods share
 * fields such as isSyncInProcess, the device tags on the sync-bar views and the two sync counters,
 * so callbacks arriving from different sources all change the same sync state. Most callbacks end
 * by calling stopSyncning, displayToast or startPadometerService, which are the common exits of a
 * sync.
 */
public class DashboardFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener,
        AsyncTaskCompleteListener<ServiceResponse>, ReviewAppListener, TwilioErrorMessageListener, DeviceSubsidyAlertListener,
        OnStartDragListener, SamsungHealthListener, DeviceErrorClosed, SamsungHealthPermissionNotGivenDialogResponse, ConnectOtherDeviceListener, TierOptionClickedListener {


    /**
     * Any request code that reaches onRequestPermissionsResult sets the two after-permission
     * flags, but only this code continues the Google Fit fetch; a permission result for another
     * code starts nothing and still makes the next onResume return early.
     */
    private static final int REQUEST_ACTIVITY = 5;

    private IntentFilter mIntentFilter;
    private ProgressDialog pDialog;


    private TextView txtNoNewDatadevice, txtNoNewDatadevice1, txtNoNewDatadevice2;

    private SubDashboardAdapter subDashboardAdapter;
    /**
     * currentSelectedcal is the day the pager shows and drives every date-scoped request, the read
     * window for past days and the relative sync-time text. currentDate holds today and is
     * refreshed in onResume. The two are compared by day and month to decide whether the right
     * arrow is enabled and whether the step comparison in the per-date sync-bar reply runs.
     */
    public GregorianCalendar currentDate, currentSelectedcal;
    /**
     * Set to seven days before now in initializeViews and again in onResume; it is read only in
     * setDate.
     */
    public GregorianCalendar dateBeforeWeek;

    private LinearLayout llMainStepsDevice1, llMainStepsDevice2, llFetchSyncBarInfo;


    public static AlertDialog alerterror;


    private DashboardAvgDataBean dashboardAvgDataBean;

    /**
     * Built from the challenges/available_new reply, keyed by each challenge's order as a string
     * and mapping to its title. The LinkedHashMap keeps the reply's order when it is put into the
     * bundle for the challenge screen.
     */
    private LinkedHashMap<String, String> mapChallengesCheck;
    private ArrayList<ChallengeBean> challengesList;

    private DeviceConnectBean connectionBean;
    private DeviceLinkBean linkBean;

    public RecyclerView rvMenu;
    private DashboardTileMenuRecyclerAdpater tileMenuAdapter;
    private ItemTouchHelper mItemTouchHelper;
    /**
     * Static, so it refers to the pager of the most recently built dashboard view; initializeViews
     * assigns it, and the arrows, refreshDashbaordUI and enableAnimation all read the current page
     * from it.
     */
    public static CustomPager pager;

    /**
     * Static guard that stops displayAddDeviceAlert from opening a second copy of its dialog. Each
     * branch that closes the dialog resets it to false; the Samsung Health branch leaves it set
     * until the store connection listener clears it, so the dialog stays blocked while that
     * connection is pending.
     */
    public static boolean isDeviceConnectPopupShowing;


    private String versionName;
    private TextView txtCalDate, txtLastSyncedDevice, txtLastSyncTime;
    private TextView txtLastSyncedDevice1, txtLastSyncedDevice2, txtLastSyncTimeDevice1, txtLastSyncTimeDevice2;
    private ImageView imgError, imgDevice1, imgSyncDevice1,imgDevice2, imgSyncDevice2,imgLastSyncedDevice,imgSyncNow;
    ImageView imgCorporateLogo;
    private LinearLayout llTwoDevices, llErrorDevice1, llErrorDevice2, llNoDevice, llLastSyncRow;
    private View mContentView;
    private FloatingActionButton floatingMenuIcon;
    NestedScrollView dashboardScroll;
    PullToRefreshGraphic pullToRefreshGraphic;
    String nodeId;
    /**
     * Its value is the request key passed by callNotificationStatusAPI and matched in
     * onTaskComplete; both of those places spell the literal rather than reading this constant, so
     * all three must change together.
     */
    public static final String KEY_NOTIFICATION_STATUS_SENT = "KEY_NOTIFICATION_STATUS_SENT";
    /**
     * Helpers of the date-scoped calls, the dashboard detail and the per-date sync bar, which
     * TerminateAPICallsAsUsernavigates cancels when the user changes day. The list is created
     * lazily and entries are only added, so it keeps every helper added during the fragment's
     * life.
     */
    ArrayList<ServiceCallHelper> dashboardAPICallstoBeTerminated;
    HealthDataStore mStore;
    private FrameLayout llSyncNow;
    LinearLayout llDSwitchDashboardView;
    /**
     * Holds the self-rescheduling one-minute runnable so that onDestroyView can remove it from
     * synchandler by identity; a new runnable is created on every onCreateView call.
     */
    Runnable syncrunnable;
    TierView tierView;

    /**
     * Callback handed to SubDashboardAdapter so that pages can move the date; the implementation
     * in dateChangeListener taps the arrow buttons programmatically, so page-driven moves take
     * exactly the same onClick path as real taps.
     */
    public interface DateChange{
        public void onLeftClick();
        public void onRightClick(); }

    private static final String TAG = "DashboardFragment";
    private AutoConfigureBean beanAutoConfigure;
    private Context mApplicationContext;
    private ImageView imgbtnLeft, imgbtnRight;
    private ReadGoogleFitDataTask readGoogleFitDataTask;
    private ReadSamsungHealthDataTask readSamsungHealthDataTask;
    private UploadGoogleFitDataAsyncTask uploadGoogleFitDataAsyncTask;
    private UploadSamsungHealthDataAsyncTask uploadSamsungHealthDataAsyncTask;
    /**
     * Both flags are copied from the fragment arguments in onResume and cleared once the matching
     * flow starts, so Google Fit account selection or the Samsung Health fetch runs once per
     * request.
     */
    private boolean isForAccountSelection = false;
    private boolean isForConnectSamsungHealth = false;
    public boolean isLeftClicked = false, isRightClciked = false;
    /**
     * Index of the last row chosen in the add-device dialog, passed back as the checked item when
     * the dialog opens again; -1 means no row is checked, as AlertDialog single-choice lists
     * expect.
     */
    private int deviceChooseOption = -1;
    /**
     * Logo address shared between onTaskComplete, which sets it from the logo or dashboard reply,
     * and DownloadLogoAsyncTask, which reads it on a background thread. A later reply can replace
     * it while a download started earlier is still running.
     */
    private String url = null;
    /**
     * Set for every permission result; the next onResume clears it and returns before the
     * device-list fetch and profile call, so closing the permission dialog does not start a second
     * round of requests.
     */
    private boolean calledAfterLocationPermission = false;
    /**
     * When true, syncDevice does not offer the add-device dialog for a missing device and
     * displayErrorAlert does not show its toast. syncDevice's no-device branch and displayToast
     * both reset it to false.
     */
    private boolean isAutomaticSyncing = false;
    /**
     * Fragment-local guard against overlapping syncs: setSyncingVariables sets it, and only
     * stopSyncning clears it, once noOfDevicesSynced has reached totalDevices. callOnRefresh
     * returns at once while it is true, the one-minute loop skips its pending-days pass, and
     * syncAsUserNavigates queues neighbour days instead of starting a refresh.
     */
    private boolean isSyncInProcess = false;
    private boolean clickedButtonProgramatically = false;
    /**
     * Two-phase switch shared by the Google Fit and Samsung Health pending-days passes: 0 means
     * the next call reads the first pending range, 1 means the next call removes that range and
     * finishes the sync. doPendingDaysSyncing resets it to 0 before starting each source.
     */
    private int uploadCount = 0;

    SimpleDateFormat dateFormatYMD = new SimpleDateFormat("yyyy-MM-dd");
    ArrayList<MenuModel> menuList = new ArrayList<MenuModel>();
    /**
     * True between onResume and onPause and set false again in onDestroy; displayErrorAlert only
     * shows its error while this is true.
     */
    public boolean isDashboardOpened = true;
    /**
     * Number of sync-bar slots in use, 0, 1 or 2, derived from syncedDeviceBeans in
     * updateNoOfDevices; showDeviceConnectedView picks the visible row from it. A list of three or
     * more rows still counts as 2, and only the first two are shown.
     */
    private int noofDevices = 0;
    /**
     * Latest sync-bar rows from the server; index 0 fills the single-device row or the first of
     * two slots, index 1 the second slot. Replaced by each sync-bar reply.
     */
    ArrayList<SyncedDeviceBean> syncedDeviceBeans = new ArrayList<SyncedDeviceBean>();
    /**
     * Slot whose sync button was tapped: 0 for the single sync-now button, 1 or 2 for the two
     * device icons. It is assigned only by onClick.
     */
    public int deviceNoSynced = -1;
    /**
     * Device-list JSON parsed in getDevice and handed to the Utils device lookups. If parsing
     * fails the previous object stays in place and is read again.
     */
    JSONObject responseObject = new JSONObject();
    /**
     * Until a sync-bar reply arrives, showDeviceConnectedView shows only the fetching row. The
     * sync-bar calls reset it to false when passed true, so the fetching row comes back while each
     * new request is in flight.
     */
    public boolean isSyncBarAPIResponseReceived = false;
    /**
     * True when the current read covers a window around an earlier selected day instead of last
     * sync to now; the transmit branches of onTaskComplete then skip UpdateStepsandTime, so
     * past-day uploads do not change the last-sync time or the no-new-data note.
     */
    public boolean isPastDaysSyncing = false;
    /**
     * Start of the read window. getDevice resets it to the last sync time before each sync;
     * onConnectedWithPermission and the autoconfigure reply replace it with the day before a
     * selected past day.
     */
    String startDate = com.galvilor.alldevice.utils.Utils.getLastSyncTimeString();
    /**
     * stopSyncning increments noOfDevicesSynced and ends the sync only when it reaches
     * totalDevices. For one source totalDevices stays 0, so the first call ends the sync; for both
     * sources it is 2. Example from getDevice case 8: the Fit path finishes and calls stopSyncning
     * (1 < 2, spinner keeps turning), then the Samsung path calls it (2 >= 2, sync ends).
     */
    private int totalDevices = 0;
    private int noOfDevicesSynced = 0;
    String selectedTierKey = "";
    /**
     * Makes the dashboard view type from the first dashboard/detail reply apply once; later
     * replies leave the tier the user picked alone.
     */
    boolean isDefaultDashboardViewLoaded = false;

    /**
     * scheduleBackgroundWork passes the same literals as unique work names instead of reading
     * these fields, so a rename here must be repeated there to keep KEEP matching the
     * already-enqueued work.
     */
    public final String TAG_PERIODIC_WORK_REQUEST_STEPS = "TAG_PERIODIC_WORK_REQUEST_STEPS";
    public final String TAG_PERIODIC_WORK_REQUEST_CACHE_DELETE = "TAG_PERIODIC_WORK_REQUEST_CACHE_DELETE";
    public final String TAG_PERIODIC_WORK_REQUEST_NOTIFICATION_STATUS = "TAG_PERIODIC_WORK_REQUEST_NOTIFICATION_STATUS";

    /**
     * Key and value of the pending-days entry being read. lastSync is also the key removed from
     * the pending map in the second phase, so it must not change between the read and the removal.
     */
    Long lastSync = 0L;
    Long toSync = 0L;

    UserGoalsBean personalGoalBean = null;
    UserGoalsBean programGoalBean = null;
    UserGoalsBean caloriesGoalBean = null;

    /**
     * Reacts to app-internal broadcasts by action name; every action tested here must also be
     * added to the filter built in onCreateView, or it never arrives.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // An intent without an action makes getAction return null and equals throws; the
                // outer catch logs that and nothing else runs.
                if (intent.getAction().equals("syncDone")) {
                    AndroidLog.i(TAG, "syncDone broadcast received.....");
                    // The background pass is over. The spinner stops only when no manual sync is
                    // running, because a manual sync stops its own spinner through stopSyncning;
                    // with false, startPadometerService reloads the dashboard detail for the
                    // selected day.
                    AppPreferences.setBackgroundSyncingRunning(false);

                    if (!AppPreferences.isManualSyncingRunning()) {
                        setRefreshing(false);
                        startPadometerService(false, false);
                    }
                } else if (intent.getAction().equals("syncStart")) {
                    AndroidLog.i(TAG, "syncStart broadcast received.....");
                    setRefreshing(true);
                } else if (intent.getAction().equals("notificationReceived")) {
                    // updateCache expires today's cached dashboard data and the buddies cache,
                    // then reloads the detail.
                    updateCache();
                } else if (intent.getAction().equals("syncTimeNotificationReceived")) {
                    // loadDataFromDataBase only refreshes the visible page and requests the sync
                    // bar for the selected date.
                    loadDataFromDataBase();
                } else if (intent.getAction().equals("broadcast_account_selection")) {
                    AndroidLog.i(TAG, "askPermission broadcast received.....");

                    try {
                        // Cleared before the checks below, so the background flag is off even when
                        // the prompt is put off.
                        AppPreferences.setBackgroundSyncingRunning(false);
                        // The prompt runs only when no manual sync is running, the dashboard tab
                        // is current and that tab's back stack holds just its root fragment, that
                        // is, the dashboard itself is on screen.
                        if (!AppPreferences.isManualSyncingRunning() &&
                                GalviLorFragmentActivity.mCurrentTab == AppConstants.TAB_DASHBOARD &&
                                GalviLorFragmentActivity.mStacks.get(GalviLorFragmentActivity.mCurrentTab).size() == 1) {

                            // When the app is not in the foreground nothing happens and the
                            // notification is left in place.
                            if (Foreground.get().isForeground()) {
                                // Sends closeNotification broadcasts for ids 2 and 9; id 2 is the
                                // id testGFNotification uses for the account selection
                                // notification.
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
                        AppPreferences.setBackgroundSyncingRunning(false);
                        if (!AppPreferences.isManualSyncingRunning() &&
                                GalviLorFragmentActivity.mCurrentTab == AppConstants.TAB_DASHBOARD &&
                                GalviLorFragmentActivity.mStacks.get(GalviLorFragmentActivity.mCurrentTab).size() == 1) {

                            AndroidLog.i(TAG, "Is app foreground ? " + Foreground.get().isForeground());

                            if (Foreground.get().isForeground()) {
                                // Id 7 is the id testSHNotification uses for the Samsung Health
                                // connect notification.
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
     * Receives the result of DashboardGetUserDataService through the Messenger built in
     * startUserProfileService. It overrides dispatchMessage and calls super first, so a callback
     * or handleMessage on the message runs before this code. The bundle carries a completed flag
     * and, on failure, an exception type and message.
     */
    Handler userProfileLoadCompletedHandler = new Handler() {
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (msg != null && msg.getData() != null) {
                Bundle data = msg.getData();
                if (data.containsKey(AppConstants.KEY_STATUS_COMPLETED)) {
                    boolean status = data.getBoolean(AppConstants.KEY_STATUS_COMPLETED);

                    if (status) {
                        // On success a Google Fit entry in the blocked list disconnects Google Fit
                        // and resets its slider label before the profile is marked loaded and the
                        // slider refreshed.
                        if (AppPreferences.isFitBlocked()) {
                            mActivity.disconnectGoogleFit();
                            AndroidLog.i(TAG, "disconnected google fit..change menu label..");
                            AppPreferences.setFitLabelSlider(AppConstants.CONNECT_FIT);
                            GalviLorFragmentActivity.updateSliderMenu(mActivity);
                        }
                        AppPreferences.setLoadUserProfile(true);
                        try {
                            GalviLorFragmentActivity.setUserDataSlider();
                        } catch (Exception e) {
                            AndroidLog.i(TAG, "Exception in updating user slider.." + e.getMessage() + e.getCause());
                        }
                        AndroidLog.i(TAG, "user profile completed...");
                        // Refreshes the visible page and sync bar, then requests the dashboard
                        // detail for the selected day.
                        loadUserData();
                        startPadometerService(false, true);

                    } else {
                        if (data.containsKey(AppConstants.KEY_EXCEPTION_TYPE)) {
                            // Exception type 0 means the internet connection was lost
                            if (data.getInt(AppConstants.KEY_EXCEPTION_TYPE) == 0) {
                                // Type 0 shows the localized connection-lost text; any other type
                                // shows the message the service supplied.
                                displayToast(mApplicationContext.getString(R.string.inernet_connection_lost));
                            } else {
                                displayToast(data.getString(AppConstants.KEY_EXCEPTION_MESSAGE));
                            }
                        }
                        // Failure marks the profile as not loaded in preferences.
                        AppPreferences.setLoadUserProfile(false);
                    }
                }
            }
        }
    };

    /**
     * Main-thread handler that carries the one-minute pending-days loop, kept as a field so
     * onDestroyView can remove the runnable from it.
     */
    Handler synchandler = new Handler();

    /**
     * performClick runs the full onClick path, including the Utils.lockedView guard and the
     * cancellation of in-flight date calls.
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
        @Override
        public void handleMessage(Message msg) {
            AndroidLog.e("DEV", "Dashboard Message Received : " + msg.what);
            if (msg.what == AppConstants.FIT_DATA_PROCESSED) {
                AndroidLog.i(TAG, "Dashboard Fit data processed...");
                // A message arriving while no Google Fit read task was started here is ignored,
                // and the spinner keeps its state.
                if (readGoogleFitDataTask != null) {
                    // The upload needs the up key and model stored for the Google Fit device;
                    // without them stopSyncning ends this source and nothing is uploaded.
                    BluetoothDeviceBeanDB deviceFromResponse = Utils.getDeviceFromResponse(DeviceTypeObject.GoogleFit);
                    if (deviceFromResponse != null) {
                        String upKey = deviceFromResponse.getUpKey();
                        AndroidLog.appendLog(TAG, "upKey: " + upKey);
                        String model = deviceFromResponse.getModel();
                        AndroidLog.appendLog(TAG, "model: " + model);
                        AndroidLog.appendLog(TAG, "device name: " + deviceFromResponse.getDeviceName());
                        AndroidLog.i(TAG, "Uploading dashboard Fit data ...");
                        try {
                            uploadGoogleFitDataAsyncTask = new UploadGoogleFitDataAsyncTask(mActivity, DashboardFragment.this);
                            // The key_google_fit_transmit branch of onTaskComplete calls
                            // updateDashboard on uploadGoogleFitDataAsyncTask, so this field must
                            // still hold the upload started here when that branch runs. The
                            // highest-steps map and per-date sources come from the read task that
                            // just finished.
                            uploadGoogleFitDataAsyncTask.executeRequest(GalviLor.getDBHelper().getCurrentUserInfo(false).getUserId(),
                                    upKey, model, beanAutoConfigure,
                                    readGoogleFitDataTask.getHighestStepsMap(),
                                    readGoogleFitDataTask.getDateWiseDeviceSources());
                        } catch (Exception e) {
                            AndroidLog.i(TAG, "Exception in uploading dashboard Google fit data ..." + e.getMessage() + e.getCause());
                            // A failed start ends this source and reloads the dashboard detail.
                            stopSyncning();
                            startPadometerService(false, false);
                        }
                    } else {
                        AndroidLog.appendLog(TAG, "**************FIT upKey and Model not found***********");
                        stopSyncning();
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
                        // The task is built outside the try, so only failures of executeRequest
                        // are caught here.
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
                        stopSyncning();
                    }
                }
            } else if (msg.what == AppConstants.SAMSUNG_DEVELOPER_MODE_OFF) {
                // Developer mode off ends this source without an upload.
                AndroidLog.i(TAG, "Dashboard Samsung developer mode off");
                stopSyncning();
            }

            // Progress text from the Google Fit read: the one-device text goes to the single sync
            // row, the two-device text to the row whose tagged model is google:fit.
            if (msg.what == AppConstants.FIT_STEPS_DATA_UPDATE) {
                AndroidLog.i(TAG, "Google Fit steps update received..");
                try {
                    Bundle data = msg.getData();
                    if (data != null) {
                        String message = data.getString("google_fit_steps_update_msg_key");
                        if (!Utils.checkNullorBlank(message)) {
                            updateSyncingMessageoneDevice(message);
                        }
                        String messageForTwoDevices = data.getString("google_fit_steps_update_msg_key_for_2_devices");
                        if (!Utils.checkNullorBlank(messageForTwoDevices)) {
                            // getDeviceViewNo returns null when no slot is tagged with this model;
                            // the setText that follows throws, and updateSyncingMessageTwoDevice
                            // catches and logs it.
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

        @Override
        public String toString() {
            return "MY DASHBOARD FIT HANDLER";
        }
    };

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only the connection-lost code is handled; callOnRefresh posts it from its offline
            // branch, and it ends the sync and reloads the dashboard detail on the main thread.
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
     * Registered at construction, because registerForActivityResult must be called before the
     * fragment is created; the granted result is not acted on.
     */
    ActivityResultLauncher<String> notificationRequest = registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
    });

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The application context is used for strings and toasts in callbacks that may run after
        // the fragment is detached from its activity.
        mApplicationContext = activity.getApplicationContext();
    }

    /**
     * Runs the one-time prompts and throttled checks on every call, then builds the view only the
     * first time; a kept view is returned again after detaching it from its previous parent. It
     * also registers the receiver and starts the one-minute loop, both undone in onDestroyView.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AndroidLog.i(TAG, "onCreate called...");
        try{
            // versionName is later used in the User-Agent of callValidate and callDeviceLink; it
            // stays null when the package lookup fails.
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
        // Registered on each onCreateView call and unregistered in onDestroyView, so the pair
        // stays balanced even though the view itself is reused.
        mActivity.registerReceiver(mReceiver, mIntentFilter);

        // These checks run before the view exists, so the dialogs they open are built on the
        // activity. Several are throttled by next-time preferences and return quickly until their
        // time comes.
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

        // The content view is kept across onDestroyView and onCreateView, so views, listeners, the
        // pager and the background schedule are set up once per fragment instance.
        if(mContentView == null){
            AndroidLog.i(TAG, "view is null...");
            mContentView = inflater.inflate(R.layout.layout_dashboard_new, container, false);

            initializeViews();

            // Enqueues the WorkManager jobs, then cancels old alarms and job ids 1 to 3.
            scheduleBackgroundService();
            try{
                loadDataFromDataBase();
                startUserProfileService();
            }catch (Exception e){
                AndroidLog.e(TAG, e.getMessage());
            }

        } else {
            AndroidLog.i(TAG, "view is not null...");
            // A kept view still attached to its previous container would throw when the fragment
            // adds it again, so it is removed from that parent first.
            ViewGroup parent = (ViewGroup) mContentView.getParent();
            if(parent != null){
                parent.removeView(mContentView);
            }
        }

        // updateSyncTime ignores its argument and only redraws the sync bar from
        // syncedDeviceBeans.
        String lastSyncedLocalTime = GalviLor.getDBHelper().getLastSyncTime();
        if(lastSyncedLocalTime != null){
            updateSyncTime(lastSyncedLocalTime);
        }

        // retries the pending days sync every minute
        try{
            // First run after one minute; the runnable re-posts itself before doing any work, so
            // an exception in the work does not stop the loop.
            synchandler.postDelayed(syncrunnable = new Runnable() {
                @Override
                public void run() {
                    AndroidLog.i(TAG, "pending days sync will be attempted");
                    synchandler.postDelayed(syncrunnable, 60 * 1000);
                    // Only with a working connection and no sync in progress; doPendingDaysSyncing
                    // then decides from the cached device list whether anything is pending.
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


    /**
     * Enqueues the WorkManager jobs first and then cancels the alarms and jobs that older
     * scheduling used.
     */
    public void scheduleBackgroundService(){
        scheduleBackgroundWork(mActivity);
        removePreviousSchduledJobsAndAlarms();
    }

    /** Enqueues the periodic background work; the new UI's home screen schedules it too. */
    public static void scheduleBackgroundWork(Context context){

        final WorkManager workManager = WorkManager.getInstance(context);

        // steps sync every 15 minutes
        try{
            // Fifteen minutes is the shortest interval WorkManager accepts for periodic work. The
            // job needs a connected network and receives Frequency set to Periodic as its input
            // data.
            PeriodicWorkRequest workRequestSteps = new PeriodicWorkRequest.Builder(SyncWorkerNew.class, 15, TimeUnit.MINUTES)
                    .setConstraints(new Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED).build())
                            .setInputData(new Data.Builder().putString("Frequency", "Periodic").build())
                    .build();
            // KEEP leaves existing work with the same unique name untouched, so calling this on
            // every view creation neither resets the 15-minute period nor queues duplicates.
            workManager.enqueueUniquePeriodicWork("TAG_PERIODIC_WORK_REQUEST_STEPS", ExistingPeriodicWorkPolicy.KEEP, workRequestSteps);
        }catch (Exception e){
            AndroidLog.i(TAG, "Exception in enquing steps sync request.." + e.getMessage() + e.getCause());
        }

        // cache delete schedule
        try{
            // 12 * 60 minutes is twelve hours; this job has no constraints, so it can run without
            // a network.
            PeriodicWorkRequest workRequestCacheDelete = new PeriodicWorkRequest.Builder(CacheDeleteWorker.class, 12 * 60, TimeUnit.MINUTES)
                    .build();
            workManager.enqueueUniquePeriodicWork("TAG_PERIODIC_WORK_REQUEST_CACHE_DELETE", ExistingPeriodicWorkPolicy.KEEP, workRequestCacheDelete);
        }catch (Exception e){
            AndroidLog.i(TAG, "Exception in enquing steps sync request.." + e.getMessage() + e.getCause());
        }

        // notification status update
        try{
            // Twelve hours between runs and only with a connected network.
            PeriodicWorkRequest workRequestNotificationStatus = new PeriodicWorkRequest.Builder(NotificationStatusWorker.class, 12 * 60, TimeUnit.MINUTES)
                    .setConstraints(new Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED).build())
                    .build();
            workManager.enqueueUniquePeriodicWork("TAG_PERIODIC_WORK_REQUEST_NOTIFICATION_STATUS", ExistingPeriodicWorkPolicy.KEEP, workRequestNotificationStatus);
        }catch (Exception e){
            AndroidLog.i(TAG, "Exception in enquing notification status request.." + e.getMessage() + e.getCause());
        }
    }

    /**
     * AlarmManager.cancel removes alarms whose PendingIntent matches, so each one is rebuilt for
     * the same service with request code 0; an alarm set with another request code or intent
     * action would not match and stays.
     */
    public void removePreviousSchduledJobsAndAlarms(){
        try{
            AlarmManager alarmMgr = (AlarmManager) mActivity.getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent(mActivity, AutoSync.class);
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
            // JobScheduler exists from API 21; ids 1, 2 and 3 are cancelled by number, and
            // cancelling an id with no job does nothing.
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


    /**
     * Clears the first-login flag, then shows the pull-to-refresh hint unless a copy is already on
     * screen.
     */
    public void displayPullToRefreshGraphics(){
        AndroidLog.i(TAG, "displayPullToRefreshGraphics called...");
        try{
            AppPreferences.setFirstLogin(false);
            if(pullToRefreshGraphic == null ||
                    (pullToRefreshGraphic != null && !pullToRefreshGraphic.isShowing())){
                pullToRefreshGraphic = new PullToRefreshGraphic(mActivity);
                pullToRefreshGraphic.show();
            }
        }catch (Exception e){
            AndroidLog.i(TAG, "Exception.." + e.getMessage() + e.getCause());
        }

    }

    /**
     * Starts the spinner and marks a manual sync as running before the permission and sign-in
     * chain; the chain's failure branches call stopSyncning to clear it.
     */
    public void askForGoogleFitAccountSelection(){
        try{
            setRefreshing(true);
            AppPreferences.setManualSyncingRunning(true);

            fetchDataFromGoogleFit();
        }catch (Exception e){
            AndroidLog.i(TAG, "Exception..." + e.getMessage() + e.getCause());
        }
    }


    /**
     * Fetches the detail for currentSelectedcal. The reply is routed by the fixed key
     * dashboard/detail/, while the last argument carries the date-specific path. The helper goes
     * on the terminate list so changing day cancels it.
     */
    private void callDashboardData() {
        AndroidLog.i(TAG, "callDashboardData called..");
        String dashboardUrl = "dashboard/detail/" + Utils.getDashboardURL(currentSelectedcal);
        AndroidLog.i(TAG, "dashboard url :" + dashboardUrl);

        // The access token travels in the query string here, and only the address without the
        // token is logged.
        String mergerdDashboardUrl = WsConstants.SERVICE_URL + dashboardUrl + "?access_token=" + AppPreferences.getAccessToken();
        AndroidLog.i(TAG, "merged dashboard URL: " + WsConstants.SERVICE_URL + dashboardUrl);

        APIRequest apiRequest = new APIRequest(mergerdDashboardUrl);
        apiRequest.setRequestMethod(APIRequest.RequestMethod.GET);
        ServiceCallHelper serviceHelper = new ServiceCallHelper(mActivity, apiRequest, "dashboard/detail/", this, dashboardUrl);
        serviceHelper.setShowProgressDialog(false, null);
        serviceHelper.callServiceAsyncTask();
        addtoTerminateList(serviceHelper);
    }


    /**
     * Requests the sync bar across days; it is not date-scoped and not added to the terminate
     * list. Its reply replaces syncedDeviceBeans and compares cached steps with the highest device
     * total.
     */
    private void callSyncedDeviceData(boolean isManualSyncClicked){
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

    /**
     * The reply key is the fixed prefix data/steps/syncbar/date/, while the date-specific path is
     * passed separately; the reply handler checks the date inside the reply against the current
     * selection and drops replies for another day.
     */
    private void callSyncedDeviceDataFordate(boolean isManualSyncClicked) {
        try {
            if(isManualSyncClicked){
                isSyncBarAPIResponseReceived = false;
            }
            AndroidLog.i(TAG, "callSyncedDeviceDataFordate called..");
            String selectedDateStr = DateFormat.format("yyyy-MM-dd", ((GregorianCalendar) currentSelectedcal.clone()).getTime()).toString();


            String urlParamString = "data/steps/syncbar/date/" + selectedDateStr;
            String to_be_calledUrl = WsConstants.SERVICE_URL + urlParamString;

            AndroidLog.i(TAG, "current selected date..." + selectedDateStr);
            AndroidLog.i(TAG, "sync bar date dashboard url : " + urlParamString);
            AndroidLog.i(TAG, "date wise dashboard sync bar url : " + to_be_calledUrl);

            APIRequest apiRequest = new APIRequest(to_be_calledUrl);
            apiRequest.addParam("access_token", AppPreferences.getAccessToken());
            apiRequest.setRequestMethod(APIRequest.RequestMethod.GET);
            // Added to the terminate list so moving to another day cancels it.
            ServiceCallHelper serviceHelper = new ServiceCallHelper(mActivity, apiRequest, "data/steps/syncbar/date/", this, urlParamString);
            serviceHelper.setShowProgressDialog(false, null);
            serviceHelper.callServiceAsyncTask();
            addtoTerminateList(serviceHelper);
        } catch (Exception e) {
            AndroidLog.logException(TAG, e);
        }
    }


    /**
     * The reply is parsed into preferences by JSONParser.parseUserProfile, after which the
     * mobile-number prompt check runs again with the fresh profile.
     */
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

            // The Messenger wraps userProfileLoadCompletedHandler so that the service can post its
            // result back to the main thread.
            Messenger messenger = new Messenger(userProfileLoadCompletedHandler);
            in.putExtra(AppConstants.KEY_MESSANGER, messenger);

            // On Android 8 and later, starting a service while the app is in the background throws
            // IllegalStateException, which is caught and logged.
            mActivity.startService(in);
        } catch (IllegalStateException e) {
            AndroidLog.i(TAG, "Exception JIRA- BUGS-2172" + e.getMessage() + e.getCause());
        } catch (Exception e) {
            AndroidLog.i(TAG, "Parent Exception JIRA- BUGS-2172" + e.getMessage() + e.getCause());
        }
    }

    /**
     * Both branches only make server calls. With true it fetches the device list through an inline
     * listener that bypasses onTaskComplete and then recurses with false; with false it requests
     * the dashboard detail for the selected day.
     */
    private void startPadometerService(boolean isCalledFromOnResume, boolean isNeedToCountSteps) {
        AndroidLog.i(TAG, "does user have device ? " + AppPreferences.isUserHasDevice() + "does user has fit device ? " + AppPreferences.isUserHasFitDevice());
        AndroidLog.i(TAG, "isCalledFromOnResume : " + isCalledFromOnResume);


        if(isCalledFromOnResume){
            String userProfileUrl = WsConstants.SERVICE_URL + "account/current/device/list";
            APIRequest apiRequest = new APIRequest(userProfileUrl);
            apiRequest.addParam("access_token", AppPreferences.getAccessToken());
            apiRequest.setRequestMethod(APIRequest.RequestMethod.GET);
            // The inline listener means the account/current/device/list branch of onTaskComplete,
            // which starts getDevice, is not reached from this call, so no device sync starts
            // here.
            ServiceCallHelper serviceHelper = new ServiceCallHelper(mActivity, apiRequest, "account/current/device/list", new AsyncTaskCompleteListener<ServiceResponse>() {
                @Override
                public void onTaskComplete(final ServiceResponse response, final String urlParam) {
                    if(response != null){
                        if(response.getData() != null){
                            AndroidLog.i(TAG, "list response resume : " + response.getData().toString());
                            int deviceType = JSONParser.parseDeviceListWsNew(response.getData().toString());
                            AndroidLog.i(TAG, "device type resume :" + deviceType);
                            // A device type of 0 means the list had no device; both outcomes end
                            // in a dashboard detail request, and the no-device case also ends the
                            // current source with stopSyncning.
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

	//show add device dialog which will allow users to add new device
	public void displayAddDeviceAlert() {

		// Shows a single-choice list of connect options from Utils.getDeviceOptions, only when no
		// copy is showing and the fragment is attached. Each choice is matched by comparing its
		// label with string resources, ignoring case, so the labels getDeviceOptions returns must
		// equal those resources.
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

							// The tapped row is remembered so it is shown checked when the dialog
							// opens again.
							deviceChooseOption = which;
							String selection =  list.get(deviceChooseOption);
							
							try {

								if (getString(R.string.add_fitbit).equalsIgnoreCase(selection)) {
									dialog.dismiss();
									
									isDeviceConnectPopupShowing = false;
									// Switches to the connect tab; selectFragment gets true when
									// that tab's stack already holds fragments and false when it
									// is empty.
									GalviLorFragmentActivity.mCurrentTab = AppConstants.TAB_CONNECT_FITBIT;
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

									// Connecting Google Fit needs its app installed; otherwise the
									// download dialog is shown instead.
									if (Utils.appInstalledOrNot(mActivity, "com.google.android.apps.fitness")) {
										if (AppPreferences.isFitBlocked()) {
											isDeviceConnectPopupShowing = false;
											displayFitBlockedAlert();
										} else {
											isDeviceConnectPopupShowing = false;
											AndroidLog.i(TAG,"Dashboard : on google client connected...");
											// Choosing Google Fit clears the two load-from flags
											// for the other sources and refreshes the slider
											// before registering Google Fit on the server.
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
									
									// The guard stays set here; the store listener inside
									// displaySamsungHealthInfoAlert clears it once the connection
									// attempt returns.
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
								// Any failure clears the guard and closes the dialog, so the
								// dialog can be offered again later.
								isDeviceConnectPopupShowing = false;
								dialog.dismiss();
							}

						}
					});
			// When the Utils user check returns false the dialog cannot be cancelled and the guard
			// stays set until a choice is made; when it returns true the dialog can be dismissed
			// with back, so the guard is cleared at once rather than left set with no choice made.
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

	
	/**
	 * Row adapter for the add-device list; each row shows one label from the list passed in.
	 */
	private class AddNewDeviceListAdapter extends ArrayAdapter<String> {
		 
		private int mResourceId;

		public AddNewDeviceListAdapter(Context context, int textViewResourceId, List<String> objects) {
			super(context, textViewResourceId, objects);
			mResourceId = textViewResourceId;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CustomTextView textView;
			
			// The text view is looked up once per new row and stored as the row's tag, so a
			// recycled row gets it back from getTag without another lookup.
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

	/**
	 * The info dialog's OK connects to the Samsung Health store; a store registers Samsung Health
	 * on the server, a null store only logs. Either way the add-device guard is cleared.
	 */
	public void displaySamsungHealthInfoAlert() {
		new SamsungHealthInfoDialog(mActivity, new DialogListener() {
			@Override
			public void onOk() {
				new SamsungHealthClient(mActivity, new SamsungHealthListener() {

					@Override
					public void onConnectedWithPermission(
							HealthDataStore store, boolean isPermissionAcquired) {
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

	
	/**
	 * The register task reports back to this fragment through its listener.
	 */
	public void registerSamsungHealth() {
		AndroidLog.i(TAG, "samsung lable  slider 1" + AppPreferences.getSamsungLabelSlider() );
		new RegisterSamsungHealthAsyncTask(mActivity, this).executeRequest();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// onCreateView registers the receiver and starts the polling loop, so both end here.
		try {
			// unregisterReceiver throws when the receiver is not registered; the catch keeps that
			// from escaping.
			mActivity.unregisterReceiver(mReceiver);
		} catch (Exception e) {
			AndroidLog.i(TAG, "Exception in unregistering receiver.." + e.getMessage() + e.getCause());
		}
		// Stops the one-minute pending-days loop along with the view.
		synchandler.removeCallbacks(syncrunnable);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cleared here as well as in onPause.
		isDashboardOpened = false;
		
		AndroidLog.i(TAG, "isDashboardOpened destroy: " + isDashboardOpened);
		
		AndroidLog.d(TAG, "onDestroy Called, disconnecting from device");

	} //onDestroy
	
	/**
	 * Store callback for the Samsung Health sync: a store is saved app-wide and starts the read, a
	 * null store ends this source and offers the permission dialog.
	 */
	@Override
	public void onConnectedWithPermission(HealthDataStore store, boolean isPermissionAcquired) {
		
		if ( store != null) {
			
			// The store is kept in the application and in mStore, and the Samsung slider label
			// switches to connected.
			GalviLor.setSamsungHealthStore(store);
			AppPreferences.setSamsungLabelSlider(AppConstants.SAMSUNG_CONNECTED);
			mStore = store;
			
			// This local string shadows the currentDate calendar field and becomes the end of the
			// read window.
			String currentDate = Utils.getCurrentTimeString();
			
			
			isPastDaysSyncing = false;
			
			try {
				// For a past selected day the window spans from the day before to the day after;
				// for example, with the 10th selected the read runs from the 9th to the 11th. For
				// today the window stays from startDate, the last sync time, to now.
				if (Utils.isPreviousDate( (GregorianCalendar) currentSelectedcal.clone() )) {
					AndroidLog.i(TAG, "Process previous dates syncing....");
					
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
				// A failure while building the past-day window falls back to the normal
				// last-sync-to-now window.
				AndroidLog.i(TAG , "Exception in previous date range, so we will do normal syncing");
				startDate = Utils.getLastSyncTimeString();
				currentDate = Utils.getCurrentTimeString();
				isPastDaysSyncing = false;
				AndroidLog.i(TAG, "Process normal dates syncing....");
			}
			
			
			
			// The read task posts SAMSUNG_DATA_PROCESSED to readFitHandler, which starts the
			// upload.
			readSamsungHealthDataTask = new ReadSamsungHealthDataTask(mActivity, readFitHandler, startDate, currentDate, store);
			readSamsungHealthDataTask.execute();

		 } else {
			stopSyncning();
			try {
				// The permission dialog is skipped while the activity is finishing.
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

	/**
	 * Called from the mobile-number error dialog; it asks the server to verify the mobile number
	 * again.
	 */
	@Override
	public void onYesClicked() {
		AndroidLog.i(TAG, "OnYes Clicked...");
		callTwilioMessageAPI("btnOkMobile");
	} //onYesClicked

	/**
	 * The reply is only logged in onTaskComplete.
	 */
	public void callTwilioMessageAPI(String stepName) {
		AndroidLog.i(TAG, "callTwilioAPI called..");
		String twilioServiceCallURL = WsConstants.SERVICE_URL
				+ "register/mobile-verify" + "?access_token="
				+ AppPreferences.getAccessToken();

		APIRequest request = new APIRequest(twilioServiceCallURL);
		request.setRequestMethod(APIRequest.RequestMethod.GET);
		ServiceCallHelper serviceCallHelper = new ServiceCallHelper(
				mActivity, request, "register/mobile-verify",
				this);
		serviceCallHelper.setShowProgressDialog(false, null);
		serviceCallHelper.callServiceAsyncTask();
	} //callTwilioMessageAPI

    /**
     * Must run after mContentView is inflated. It binds views and click listeners, builds the tile
     * menu and the day pager, and fills the tier switch.
     */
    public void initializeViews() {

        // All three calendars start at now, so currentSelectedcal keeps the current time of day.
        currentSelectedcal = (GregorianCalendar) GregorianCalendar.getInstance();
        currentDate = (GregorianCalendar) GregorianCalendar.getInstance();
        dateBeforeWeek = (GregorianCalendar) GregorianCalendar.getInstance();
        dateBeforeWeek.add(Calendar.DATE, -7);
        imgbtnLeft = (ImageView) mContentView.findViewById(R.id.imgbtnLeft);
        imgbtnRight = (ImageView) mContentView.findViewById(R.id.imgbtnRight);
        txtCalDate = (TextView) mContentView.findViewById(R.id.txtCalDate);
        dashboardScroll = (NestedScrollView) mContentView.findViewById(R.id.dashboardScroll);
        rvMenu = (RecyclerView) mContentView.findViewById(R.id.rvMenu);
        initializeDashboardTileMenu();
        imgLastSyncedDevice = (ImageView) mContentView.findViewById(R.id.imgLastSyncedDevice);
        imgLastSyncedDevice.setOnClickListener(this);
        txtLastSyncedDevice = (TextView) mContentView.findViewById(R.id.txtLastSyncedDevice);
        txtLastSyncTime = (TextView) mContentView.findViewById(R.id.txtLastSyncTime);
        txtNoNewDatadevice = (TextView) mContentView.findViewById(R.id.txtNoNewDatadevice);
        txtNoNewDatadevice1 = (TextView) mContentView.findViewById(R.id.txtNoNewDatadevice1);
        txtNoNewDatadevice2 = (TextView) mContentView.findViewById(R.id.txtNoNewDatadevice2);
        imgbtnLeft.setOnClickListener(this);
        imgbtnRight.setOnClickListener(this);
        llSyncNow = (FrameLayout) mContentView.findViewById(R.id.llSyncNow);
        imgSyncNow = (ImageView) mContentView.findViewById(R.id.imgSyncNow);
        imgSyncNow.setOnClickListener(this);

        imgError = (ImageView) mContentView.findViewById(R.id.imgError);
        imgError.setOnClickListener(this);

        llLastSyncRow = (LinearLayout) mContentView.findViewById(R.id.llLastSyncRow);
        llFetchSyncBarInfo = (LinearLayout) mContentView.findViewById(R.id.llFetchSyncBarInfo);
        llNoDevice = (LinearLayout) mContentView.findViewById(R.id.llNoDevice);
        llNoDevice.setOnClickListener(this);
        llTwoDevices = (LinearLayout) mContentView.findViewById(R.id.llTwoDevices);
        llTwoDevices.setOnClickListener(this);

        llMainStepsDevice1 = (LinearLayout) mContentView.findViewById(R.id.llMainStepsDevice1);
        llMainStepsDevice2 = (LinearLayout) mContentView.findViewById(R.id.llMainStepsDevice2);

        llErrorDevice1 = (LinearLayout) mContentView.findViewById(R.id.llErrorDevice1);
        llErrorDevice2 = (LinearLayout) mContentView.findViewById(R.id.llErrorDevice2);
        llErrorDevice1.setOnClickListener(this);
        llErrorDevice2.setOnClickListener(this);

        imgDevice1 = (ImageView) mContentView.findViewById(R.id.imgDevice1);
        imgDevice2 = (ImageView) mContentView.findViewById(R.id.imgDevice2);
        txtLastSyncedDevice1 = (TextView) mContentView.findViewById(R.id.txtLastSyncedDevice1);
        txtLastSyncedDevice2 = (TextView) mContentView.findViewById(R.id.txtLastSyncedDevice2);
        txtLastSyncTimeDevice1 = (TextView) mContentView.findViewById(R.id.txtLastSyncTimeDevice1);
        txtLastSyncTimeDevice2 = (TextView) mContentView.findViewById(R.id.txtLastSyncTimeDevice2);

        imgSyncDevice1 = (ImageView) mContentView.findViewById(R.id.imgSyncDevice1);
        imgSyncDevice2 = (ImageView) mContentView.findViewById(R.id.imgSyncDevice2);
        imgDevice1.setOnClickListener(this);
        imgDevice2.setOnClickListener(this);
        // The right arrow starts disabled at half opacity because the first page shown is today.
        imgbtnRight.setEnabled(false);
        imgbtnRight.setAlpha(0.5f);

        txtCalDate.setText(getString(R.string.today__) + DateFormat.format("MMM dd", currentSelectedcal.getTime()));
        imgCorporateLogo = (ImageView) mContentView.findViewById(R.id.imgCorporateLogo);
        menuWithTopWalkers();
        pager = (CustomPager) mContentView.findViewById(R.id.pager);
        // Seven pages, 0 to 6, with page 6 as today: the day offset of a page is count - 1 -
        // position, so with 7 pages position 4 is two days ago.
        subDashboardAdapter = new SubDashboardAdapter(mActivity.getSupportFragmentManager(), dateChangeListener);
        subDashboardAdapter.addFragment(0);
        subDashboardAdapter.addFragment(1);
        subDashboardAdapter.addFragment(2);
        subDashboardAdapter.addFragment(3);
        subDashboardAdapter.addFragment(4);
        subDashboardAdapter.addFragment(5);
        subDashboardAdapter.addFragment(6);
        pager.setAdapter(subDashboardAdapter);

        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // The selected day is rebuilt from now on each selection, so it is always that many
            // days before the current day.
            public void onPageSelected(int position) {
                AndroidLog.i(TAG, "on page selected.." + position);
                GregorianCalendar currentDate = (GregorianCalendar) GregorianCalendar.getInstance();
                // Both locals refer to the same calendar object; the currentDate field is not
                // changed.
                GregorianCalendar currentSelectedcal = currentDate;
                int visibleDays = subDashboardAdapter.getCount() - 1 - position;
                currentSelectedcal.add(Calendar.DATE, -visibleDays);
                DashboardFragment.this.currentSelectedcal = currentSelectedcal;
                // Each page change marks the new page to animate, updates the date label and
                // arrows, and requests that day's dashboard detail.
                enableAnimation();
                setDate();
                startPadometerService(false, false);
                // Reaching the first page appends another day so the pager can keep scrolling back
                if (position == 0) {
                    // Example: with 7 pages, position 0 is offset 6; after the append the count is
                    // 8 and position 1 gives 8 - 1 - 1 = 6, so the same day stays visible while
                    // one more page opens to the left. Moving to page 1 selects a page again,
                    // which recomputes that same day.
                    subDashboardAdapter.addFragment(subDashboardAdapter.getCount());
                    pager.setCurrentItem(1);
                }

            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            public void onPageScrollStateChanged(int state) {
            }
        });
        // Starts on the last page, today.
        pager.setCurrentItem(6);

        tierView = mContentView.findViewById(R.id.tierView);
        tierView.setTierOptionClickedListener(this);
        llDSwitchDashboardView = mContentView.findViewById(R.id.llDSwitchDashboardView);
        
        // These options are replaced once the first dashboard detail reply sets the default view
        // type.
        ArrayList<TierBean> titleList = Utils.getDashboardViewOptions();
        tierView.setMyTierBeans(titleList);
        tierView.setMyButtonDrawable(R.drawable.dashboard_view_type_button);
        tierView.setMyButtonTextColor(R.color.dashboard_view_type_button_text_color);
    }
    
    /**
     * Rebuilds the tile grid with a new adapter from Utils.getDashboardTiles; it runs at start-up
     * and again after a dashboard/mobile/tiles reply.
     */
    public void initializeDashboardTileMenu() {
        ArrayList<MenuModel> dashboardTiles = Utils.getDashboardTiles();
        tileMenuAdapter = new DashboardTileMenuRecyclerAdpater(mActivity, dashboardTiles);
        int spanCount = 2; // 2 columns
        // Vertical orientation: tiles fill two columns row by row and the list scrolls
        // vertically.
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, spanCount,RecyclerView.VERTICAL, false);
        rvMenu.setLayoutManager(layoutManager);
        rvMenu.setAdapter(tileMenuAdapter);

    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        mItemTouchHelper.startDrag(viewHolder);
    }
    
    /**
     * Finds the fragment of the visible page with the same offset formula used by the pager and
     * sets both of its animation flags; nothing happens when that fragment has not been created.
     */
    public void enableAnimation() {
        try {
            int visibleDays = subDashboardAdapter.getCount() - 1 - pager.getCurrentItem();
            AndroidLog.i(TAG, "enableAnimation actual position,..." + visibleDays);
            SubDashboardFragment visibleFragment = subDashboardAdapter.getFragment(visibleDays);

            if (visibleFragment != null) {
                visibleFragment.setShouldAnimate(true);
            }

            if (visibleFragment != null) {
                visibleFragment.setShouldAnimateAvg(true);
            }
        } catch (Exception e) {
            AndroidLog.i(TAG, "Exception in refreshing view child view" + e.getMessage() + e.getCause());
        }
    }
    
    /**
     * The three arrays are parallel: entry i of names, drawables and fragments forms one menu
     * item, so they must keep the same length and order. All eight fragments are created up front,
     * one per item.
     */
    public void menuWithTopWalkers() {

        menuList = new ArrayList<MenuModel>();
        String tabName = AppConstants.TAB_DASHBOARD;
        String[] names = {
                getResources().getString(R.string.tab_connect_device),
                getResources().getString(R.string.tab_top_walkers),
                getResources().getString(R.string.tab_challenges),
                getResources().getString(R.string.tab_compare_teams),
                getResources().getString(R.string.tab_food),
                getResources().getString(R.string.tab_non_tracker_activity),
                getResources().getString(R.string.tab_buddies),
                getResources().getString(R.string.tab_badges),
        };
        int[] drawables = {R.drawable.connect_device_menu, R.drawable.topwalkers_menu, R.drawable.challenges_menu,
                R.drawable.compare_teams_menu, R.drawable.food_menu, R.drawable.log_activity_menu,
                R.drawable.friends_menu, R.drawable.badge_menu};
        BaseFragment[] fragments = {new SubMenuFragment(), new TopWalkersFragment(), Utils.getChallengeUI(), new CompareTeamsFragment(),
                new FoodFragment(), new NonTrackerActivityFragment(), new ViewBuddiesFragment(), new BadgesFragment()};

        // Populating the Models
        for (int i = 0; i < names.length; i++) {
            MenuModel menuModel = new MenuModel();
            menuModel.setName(names[i]);
            menuModel.setIcon(drawables[i]);
            menuModel.setFragment(fragments[i]);
            menuModel.setTabName(tabName);
            menuList.add(menuModel);
        }
    }

    /**
     * Reads nothing itself; refreshDashbaordUI refreshes the visible page, the sync bar and
     * requests the per-date sync bar.
     */
    public void loadDataFromDataBase() {
        refreshDashbaordUI();
    }

    private void loadUserData() {
        AndroidLog.i(TAG, "loaduserData called..");
        refreshDashbaordUI();
    }

    /**
     * Posts which button was chosen with the app and OS versions; if the package lookup fails both
     * versions stay empty and the call still goes out.
     */
    public void callReviewAPI(String selectedButton) {
        String version = "";
        String osVersion = "";
        AndroidLog.i(TAG, "callReviewAPI called..");
        try {
            PackageInfo pInfo = null;
            pInfo = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0);
            version = pInfo.versionName;
            osVersion = Build.VERSION.RELEASE;
        } catch (Exception e) {
            AndroidLog.i(TAG, "Exception.." + e.getMessage() + e.getCause());
        }
        APIRequest request = new APIRequest(WsConstants.SERVICE_URL + "account/app_review" + "?access_token=" + AppPreferences.getAccessToken());
        request.addParam("os", "Android");
        request.addParam("app_version", version);
        request.addParam("os_version", osVersion);
        request.addParam("selectedButton", selectedButton);
        request.setRequestMethod(APIRequest.RequestMethod.POST);
        AndroidLog.i(TAG, "review...app version : " + version + " os : " + osVersion);
        ServiceCallHelper callHelper = new ServiceCallHelper(mActivity, request, "account/app_review", this);
        callHelper.setShowProgressDialog(false, null);
        callHelper.callServiceAsyncTask();
    }

    @Override
    public void onRateUS() {
        AndroidLog.i(TAG, "onRateUS clicked...");
        // Each review answer clears the pending flag and message first, so the dialog does not
        // come back on the next view creation.
        AppPreferences.setReviewPending(false);
        AppPreferences.setReviewMessage(null);
        callReviewAPI("RateUs");
        try {
            Uri uri = Uri.parse("market://details?id=" + mActivity.getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            // Opens the store page as a new document task that is not kept in history, separate
            // from this app's task.
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                // No market app installed, fall back to the web store page
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + mActivity.getPackageName())));
            }
        } catch (Exception e) {
            AndroidLog.i(TAG, "Exception.." + e.getMessage() + e.getCause());
        }
    }

    @Override
    public void onRemindMeLater() {
        AndroidLog.i(TAG, "onRemindMeLater clicked...");
        AppPreferences.setReviewPending(false);
        AppPreferences.setReviewMessage(null);
        callReviewAPI("RemindMeLater");
    }

    @Override
    public void onNoThanks() {
        AndroidLog.i(TAG, "onNoThanks clicked...");
        AppPreferences.setReviewPending(false);
        AppPreferences.setReviewMessage(null);
        callReviewAPI("NoThanks");
    }

    /**
     * The review dialog reports through onRateUS, onRemindMeLater and onNoThanks above.
     */
    public void checkIfAppReviewPending() {
        try {
            AndroidLog.i(TAG, "checkIfAppReviewPending called...");
            if (AppPreferences.isReviewPending()) {
                ReviewDialogClass rdc = new ReviewDialogClass(mActivity, this);
                rdc.show();
            }
        } catch (Exception e) {
            AndroidLog.i(TAG, "Exception.." + e.getMessage() + e.getCause());
        }

    }

    public void CheckIfValidMobileNoFromTwilio() {
        try {
            AndroidLog.i(TAG, "check if Valid Mobile No From Twilio called...");
            // The stored error message is shown once: it is cleared right after the dialog opens.
            if (AppPreferences.getTwilioMobileErrorMessage() != null) {
                TwilioMessageErrorDialogClass tmedc = new TwilioMessageErrorDialogClass(mActivity, this);
                tmedc.setCancelable(false);
                tmedc.show();
                AppPreferences.setTwilioMobileErrorMessage(null);
            }
        } catch (Exception e) {
            AndroidLog.i(TAG, "Exception.." + e.getMessage() + e.getCause());
        }

    }
    
    public void openBrowser(String url) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }catch (Exception e){
            AndroidLog.i(TAG, "Exception in opening browser.." + e.getMessage() + e.getCause());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isDashboardOpened = false;
        AndroidLog.i(TAG, "isDashboardOpened pause: " + isDashboardOpened);
    }

    /**
     * Order matters here: sync settings check, spinner restore, permission early return, then
     * device-list fetch, profile reload, date refresh and the notification-driven flows.
     */
    @Override
    public void onResume() {
        try {
            super.onResume();
            isDashboardOpened = true;
            AndroidLog.i(TAG, "isDashboardOpened resume: " + isDashboardOpened);
            // With syncing allowed over neither mobile data nor Wi-Fi, the current source is
            // ended, the background flag cleared and the settings dialog shown; the rest of
            // onResume still runs.
            if (!AppPreferences.getSyncOver3G() && !AppPreferences.getSyncOverWIFI()) {
                stopSyncning();
                AppPreferences.setBackgroundSyncingRunning(false);
               displayTurnOnSettingAlert();
            }

            // A background sync still running when the screen returns keeps the spinner visible;
            // the syncDone broadcast stops it.
            if (AppPreferences.isBackgroundSyncingRunning())
                setRefreshing(true);

            // This return also skips the date refresh and the notification-driven flows for that
            // resume.
            if (calledAfterLocationPermission) {
                calledAfterLocationPermission = false;
                return;
            }

            // Fetches the device list through the inline listener, which ends with a dashboard
            // detail request, then reloads the user profile.
            startPadometerService(true, true);
            callUserProfile();

            AndroidLog.i(TAG, "onresume called...");
            // currentDate is refreshed so comparisons with today in setDate and the sync-bar
            // handler stay right after midnight.
            currentDate = (GregorianCalendar) GregorianCalendar.getInstance();
            dateBeforeWeek = (GregorianCalendar) GregorianCalendar.getInstance();
            dateBeforeWeek.add(Calendar.DATE, -7);
            String lastSyncTime = GalviLor.getDBHelper().getLastSyncTime();
            if (lastSyncTime != null) {
                updateSyncTime(lastSyncTime);
            }

            try {
                // The flags are read from the arguments on resume and then removed from them, so
                // account selection or the Samsung Health fetch runs once per request.
                Bundle bundle = this.getArguments();
                if (bundle != null) {
                    if (bundle.containsKey("isForAccountSelection")) {
                        isForAccountSelection = bundle.getBoolean("isForAccountSelection");
                        bundle.remove("isForAccountSelection");
                    }
                    if (bundle.containsKey("isForConnectSamsungHealth")) {
                        isForConnectSamsungHealth = bundle.getBoolean("isForConnectSamsungHealth");
                        bundle.remove("isForConnectSamsungHealth");
                    }
                }
                // When both flags are set, only account selection runs now;
                // isForConnectSamsungHealth stays true in its field and runs on a later resume.
                if (isForAccountSelection) {
                    AndroidLog.i(TAG, "isForAccountSelection true...");
                    isForAccountSelection = false;
                    askForGoogleFitAccountSelection();
                }else if (isForConnectSamsungHealth){
                    AndroidLog.i(TAG, "isForConnectSamsungHealth true...");
                    isForConnectSamsungHealth = false;
                    fetchDataFromSamsungHealth();
                }

            } catch (Exception e) {
                AndroidLog.i(TAG, "Exception in onresume on dashboard..." + e.getMessage() + e.getCause());
            }
        } catch (Exception e) {
            AndroidLog.i(TAG, "Exception in onresume on dashboard..." + e.getMessage() + e.getCause());
        }
    }

    /**
     * Slot a device model occupies in the sync bar, found from the view tags by getDevicePosition;
     * PositionNotFound means no tag carries that model.
     */
    public enum DevicePosition {
        PositionNotFound,
        OnlyOneDevice,
        TwoDeviceNo1,
        TwoDeviceNo2
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Code 11115 is started by doActualGooglesignIn, 11113 by askGFPermissions and 11114 by
        // doGoogleSignInAndRegisterGF.
        switch (requestCode) {
            // Google sign-in followed by registration
            case 11114:
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        signInDoneDoRegisterProcess();
                    } catch (Exception e) {
                        AndroidLog.i(TAG, "Exception in signing in..." + e.getMessage() + e.getCause());
                    }
                } else {
                    AndroidLog.i(TAG, "during GOOGLE_SIGN_IN_AND_REGISTER_CODE , user has not giving permission");
                }
                break;
            // Google sign-in when Google Fit is already registered on the server
            case 11113:

                if (resultCode == Activity.RESULT_OK) {


                    try {
                        signInDoneDoFurtherProcessing();
                    } catch (Exception e) {
                        AndroidLog.i(TAG, "Exception in signing in..." + e.getMessage() + e.getCause());
                    }


                } else {

                    AndroidLog.i(TAG, "disconnect google fir..user has it on server..but he was not giving permission after new install...");
                    // Refusing the permission unlinks Google Fit on the server and ends this
                    // source.
                    DisconnectGoogleFit();
                    stopSyncning();
                }
                break;
            // both Google Fit and Samsung Health found without a server registration
            case 11115:

                if (resultCode == Activity.RESULT_OK) {

                    // A finished sign-in goes on to the Fitness permission check.
                    askGFPermissions();

                } else {

                    DisconnectGoogleFit();
                    stopSyncning();
                }

                break;
            default:
                break;
        }
    }

    /**
     * With sign-in and permissions in place the label shows connected and autoconfigure is
     * requested; its reply in onTaskComplete starts the Google Fit read.
     */
    public void signInDoneDoFurtherProcessing() {
        AppPreferences.setFitLabelSlider(AppConstants.FIT_CONNECTED);
        callAutoConfig();
        Utils.printGoogleAccountDetail(TAG, mActivity);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        AndroidLog.i(TAG, "permissiom result ::" + requestCode);
        // Both after-permission flags are set for every result, so the following resume returns
        // before its normal start.
        calledAfterLocationPermission = true;
        GalviLorFragmentActivity.calledAfterPermission = true;
        // activity recognition permission request
        if (requestCode == REQUEST_ACTIVITY) {

            // Grant and refusal both continue with the Google Fit fetch; refusal only adds a toast
            // first.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                AndroidLog.i(TAG, "activity permission granted..");
                fetchDataFromGoogleFitAfterPermission();
            } else {

                try {
                    Toast.makeText(mActivity, getString(R.string.give_activity_permission), Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    AndroidLog.i(TAG, "Exception in displaying activity permission toast");
                }

                fetchDataFromGoogleFitAfterPermission();
            }

        }


    }

    /**
     * First step of the Google Fit chain: activity permission, sign-in, Fitness permissions,
     * autoconfigure, read, upload.
     */
    public void fetchDataFromGoogleFit() {
        AndroidLog.i(TAG, "google fit found,fetching data from fit...");
        askForActivityPermission();
    }

    /**
     * Marks Samsung Health as present and registered, then connects; the store arrives at this
     * fragment's onConnectedWithPermission.
     */
    public void fetchDataFromSamsungHealth() {
        AppPreferences.setUserHasSamsungDevice(true);
        AppPreferences.setSamsungDeviceRegistered(true);
        new SamsungHealthClient(mActivity, this, false).buildSamsungStore();
    }

    /**
     * Marks Google Fit as present and registered before sign-in.
     */
    public void fetchDataFromGoogleFitAfterPermission() {
        AppPreferences.setUserHasFitDevice(true);
        AppPreferences.setFitDeviceRegistered(true);
        doGoogleSignIn();
    }

    /**
     * ACTIVITY_RECOGNITION is a runtime permission only from API 29, so earlier versions go
     * straight on.
     */
    public void askForActivityPermission() {
        if (Build.VERSION.SDK_INT >= 29) {
            int permissionCheck = ContextCompat.checkSelfPermission(mActivity,
                    Manifest.permission.ACTIVITY_RECOGNITION);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(mActivity,
                        Manifest.permission.ACTIVITY_RECOGNITION)) {
                    // The rationale case only logs; the request is made in both cases.
                    AndroidLog.i(TAG, "Activity permission was denied before...");
                }
                // REQUEST_ACTIVITY must match the check in onRequestPermissionsResult, which
                // continues the flow once the user answers.
                ActivityCompat.requestPermissions(mActivity,
                        new String[]{Manifest.permission.ACTIVITY_RECOGNITION},
                        REQUEST_ACTIVITY);
            } else {
                fetchDataFromGoogleFitAfterPermission();
            }
        } else {
            fetchDataFromGoogleFitAfterPermission();
        }
    }


    @Override
    public void onClick(View v) {

        // implemented if we have to stop re clicking
        if (!Utils.lockedView(v)) {
            return;
        }

        // Each view id maps to one action. The two device icons also reset both rows' messages and
        // record the tapped slot in deviceNoSynced before syncing that device.
        switch (v.getId()) {
            case R.id.llErrorDevice1:
            {
                AndroidLog.i(TAG,"llErrorDevice1 clicked...");
                try {
                    // Error type and model come from the tags showErrorView set on this view.
                    showDeviceErrorAlert(getDeviceErrorType(llErrorDevice1),getDeviceModelWithError(llErrorDevice1));
                } catch (Exception e) {
                    AndroidLog.i(TAG,"Exception in showing device alert...1st device device"+e.getMessage()+e.getCause());
                }
            }
            break;

            case R.id.llErrorDevice2:
            {
                try {
                    showDeviceErrorAlert(getDeviceErrorType(llErrorDevice2),getDeviceModelWithError(llErrorDevice2));
                } catch (Exception e) {
                    AndroidLog.i(TAG,"Exception in showing device alert...2nd device device"+e.getMessage()+e.getCause());
                }
            }
            break;

            case R.id.llNoDevice:
            {
                try {

                    ConnectDeviceFragment connectDeviceFragment = new ConnectDeviceFragment();
                    mActivity.pushFragments(GalviLorFragmentActivity.mCurrentTab,connectDeviceFragment,true);
                } catch (Exception e) {
                    AndroidLog.i(TAG,"Exception in redirecting to connect device screen from tap to connect"+e.getMessage()+e.getCause());
                }
            }
            break;

            case R.id.imgSyncNow:
                // The bean is the tag updateDeviceTag set; before any sync-bar reply it is null,
                // and callOnRefresh then fetches a new device list instead of reading the cached
                // one.
                SyncedDeviceBean syncedDeviceBean = getDeviceTag(imgSyncNow);
                AndroidLog.i(TAG, "Device to sync.." + syncedDeviceBean);
                deviceNoSynced = 0;
                onSyncNowClick(syncedDeviceBean);
                break;

            case R.id.imgDevice1:
                // Tapping a device icon clears that slot's error view and makes both spinners
                // visible before syncing only that device.
                hideErrorView(DevicePosition.TwoDeviceNo1);
                imgSyncDevice1.setVisibility(View.VISIBLE);
                imgSyncDevice2.setVisibility(View.VISIBLE);
                SyncedDeviceBean syncedDeviceBean1 = getDeviceTag(imgDevice1);
                try{
                    SyncedDeviceBean syncedDeviceBeanSecond = getDeviceTag(imgDevice2);
                    updateSyncingMessageTwoDevice(getString(R.string.normal_syncing_message), syncedDeviceBeanSecond.getModel());
                    updateSyncingMessageTwoDevice(getString(R.string.normal_syncing_message), syncedDeviceBean1.getModel());
                }catch (Exception e)
                {
                    AndroidLog.i(TAG,"Exception in updating message for 2nd device..."+e.getMessage()+e.getCause());
                }

                AndroidLog.i(TAG,"Device to sync.."+syncedDeviceBean1);
                deviceNoSynced = 1;
                onSyncNowClick(syncedDeviceBean1);
                break;

            case R.id.imgDevice2:
                hideErrorView(DevicePosition.TwoDeviceNo2);
                imgSyncDevice1.setVisibility(View.VISIBLE);
                imgSyncDevice2.setVisibility(View.VISIBLE);
                SyncedDeviceBean syncedDeviceBean2 = getDeviceTag(imgDevice2);
                try {
                    SyncedDeviceBean syncedDeviceBeanSecond2 = getDeviceTag(imgDevice1);
                    updateSyncingMessageTwoDevice(getString(R.string.normal_syncing_message), syncedDeviceBeanSecond2.getModel());
                    updateSyncingMessageTwoDevice(getString(R.string.normal_syncing_message), syncedDeviceBean2.getModel());
                } catch (Exception e) {
                    AndroidLog.i(TAG,"Exception in updating message for 2nd device..."+e.getMessage()+e.getCause());
                }

                AndroidLog.i(TAG,"Device to sync.."+syncedDeviceBean2);
                deviceNoSynced = 2;
                onSyncNowClick(syncedDeviceBean2);
                break;



            case R.id.imgbtnLeft:
                clickedButtonProgramatically = false;
                clickLeft();
                // Going back a day also triggers syncing: while a sync runs, the neighbours of the
                // newly selected day are queued; otherwise a full refresh starts.
                syncAsUserNavigates(true);
                break;
            case R.id.imgbtnRight:
                clickedButtonProgramatically = false;
                clickRight();
                // Moving forward does not start any sync.
                break;


            case R.id.imgError:
                AndroidLog.i(TAG, "Error icon clicked...");
                try {
                    showDeviceErrorAlert(getDeviceErrorType(imgError), getDeviceModelWithError(imgError));
                } catch (Exception e) {
                    AndroidLog.i(TAG, "Exception in showing device alert...one device" + e.getMessage() + e.getCause());
                }
                break;

            // Tapping the single device icon acts as the sync-now button.
            case R.id.imgLastSyncedDevice:

                if (imgSyncNow != null) {
                    imgSyncNow.performClick();
                }
                break;

            default:
                break;
        }
    }

    /**
     * The reply is stored as the current user and the page refreshes.
     */
    private void callUserAccountWs() {
        APIRequest request = new APIRequest(WsConstants.SERVICE_URL + "account/current");
        request.addParam("access_token", AppPreferences.getAccessToken());
        request.setRequestMethod(APIRequest.RequestMethod.GET);
        ServiceCallHelper serviceCallHelper = new ServiceCallHelper(mActivity, request, "account/current", this);
        serviceCallHelper.callServiceAsyncTask();
    }

    /**
     * The reply either opens the challenge screen with the list or shows a no-challenges message.
     */
    public void callCheckChallenge() {
        String url = "challenges/available_new";
        APIRequest request = new APIRequest(WsConstants.SERVICE_URL + url);
        request.addParam("access_token", AppPreferences.getAccessToken());
        request.setRequestMethod(APIRequest.RequestMethod.GET);
        ServiceCallHelper serviceCallHelper = new ServiceCallHelper(mActivity, request, url, this);
        serviceCallHelper.callServiceAsyncTask();
    }

    /**
     * When the selected day matches today by day and month, the label shows today's date and the
     * right arrow is disabled at half opacity; other days show a short month and day and enable
     * the arrow.
     */
    public void setDate() {
        // set the date
        if (currentSelectedcal.get(Calendar.DATE) == currentDate.get(Calendar.DATE)
                && currentSelectedcal.get(Calendar.MONTH) == currentDate.get(Calendar.MONTH)) {
            txtCalDate.setText(Utils.getTodayDate());
            imgbtnRight.setEnabled(false);
            imgbtnRight.setAlpha(.5f);
        } else {
            imgbtnRight.setEnabled(true);
            imgbtnRight.setAlpha(1);
            txtCalDate.setText(DateFormat.format("MMM dd", currentSelectedcal.getTime()).toString());
        }

        currentSelectedcal.get(Calendar.DATE);
        dateBeforeWeek.get(Calendar.DATE);
    }

    /**
     * Cancels in-flight date calls, then moves the pager, whose page listener updates the day and
     * requests its detail.
     */
    public void clickLeft() {

        TerminateAPICallsAsUsernavigates();
        GalviLor.trackEvent("Previous Day");
        pager.setCurrentItem(pager.getCurrentItem() - 1);
    }

    /**
     * Creates the list on first use.
     */
    public void addtoTerminateList(ServiceCallHelper serviceCallHelper) {
        try {
            if (dashboardAPICallstoBeTerminated == null) {
                dashboardAPICallstoBeTerminated = new ArrayList<>();
            }
            dashboardAPICallstoBeTerminated.add(serviceCallHelper);
        } catch (Exception e) {
            AndroidLog.logException(TAG, e);
        }
    }

    /**
     * Cancels every listed task that is not already cancelled; the list itself keeps its entries.
     */
    public void TerminateAPICallsAsUsernavigates() {

        try {
            if (dashboardAPICallstoBeTerminated != null) {

                for (ServiceCallHelper serviceCallHelper : dashboardAPICallstoBeTerminated) {
                    if (serviceCallHelper != null && serviceCallHelper.getApiReqTask() != null && !serviceCallHelper.getApiReqTask().isCancelled()) {

                        serviceCallHelper.getApiReqTask().cancel(true);

                    }

                }
            }
        } catch (Exception e) {
            AndroidLog.i(TAG, "Exception in cancelling Dashboard API call");
        }


    }

    /**
     * Unlike clickLeft, it also calls refreshDashbaordUI after the move.
     */
    public void clickRight() {
        TerminateAPICallsAsUsernavigates();
        GalviLor.trackEvent("Next Day");
        pager.setCurrentItem(pager.getCurrentItem() + 1);
        refreshDashbaordUI();
    }

    /**
     * Positions 1, 2 and 3 all open the goals screen with the selected day in its arguments; other
     * positions do nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        GoalsFragment frag;
        Bundle b = new Bundle();


        AndroidLog.i(TAG, "dashboard item clicked...");
        switch (position) {
            case 3:

                frag = new GoalsFragment();
                mActivity.pushFragments(AppConstants.TAB_DASHBOARD, frag, true);
                b.putLong("selectedDate", currentSelectedcal.getTimeInMillis());
                frag.setArguments(b);
                break;

            case 1:

                frag = new GoalsFragment();
                mActivity.pushFragments(AppConstants.TAB_DASHBOARD, frag, true);
                b.putLong("selectedDate", currentSelectedcal.getTimeInMillis());
                frag.setArguments(b);
                break;

            case 2:
                frag = new GoalsFragment();
                mActivity.pushFragments(AppConstants.TAB_DASHBOARD, frag, true);
                b.putLong("selectedDate", currentSelectedcal.getTimeInMillis());
                frag.setArguments(b);
                break;

            default:
                break;
        }

    }

    /**
     * Central router for server replies: the key is the string given to ServiceCallHelper. Some
     * branches compare with equals and others ignore case. A null reply does nothing; a reply
     * without data takes the error branch at the end, which ends the current source for any key.
     */
    @Override
    public void onTaskComplete(ServiceResponse serviceResponse, String key) {
        if (serviceResponse != null) {
            if (serviceResponse.getData() != null) {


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
                    // Success is a reply containing Success or the data-not-found text in any
                    // case; both continue the sync, while anything else shows the error and ends
                    // this source.
                    if(serviceResponse.getData().toString().trim().contains("Success") ||
                            serviceResponse.getData().toString().toLowerCase(Locale.getDefault()).contains(mActivity.getString(R.string.data_not_found).toLowerCase(Locale.getDefault())))
                    {
                        // The slot is found from the device tags so the no-new-data note goes to
                        // the right row.
                        DevicePosition position = getDevicePosition("google:fit");

                        DashboardDataBean bean = null;
                        // Past-day reads skip UpdateStepsandTime, so neither the last sync time
                        // nor the note changes for them.
                        if(!isPastDaysSyncing) {
                            AndroidLog.i(TAG, "Normal days syncing transmit complete");
                            try {
                                bean = uploadGoogleFitDataAsyncTask.updateDashboard();
                            } catch (Exception e) {
                                AndroidLog.i(TAG, "Exception after taking steps from method..");
                            }
                            UpdateStepsandTime(bean, position);
                        }else
                        {
                            AndroidLog.i(TAG, "Past days syncing transmit complete");
                        }
                        // Continues with the pending-days pass, which either reads one pending
                        // range or finishes the sync.
                        doPendingDaysSyncingForGoogleFit();

                    }else
                    {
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
                    // Reached by callDeviceListWs and other device-list calls routed here; the
                    // parsed device type picks which device getDevice syncs.
                    int deviceType = JSONParser.parseDeviceListWsNew(serviceResponse.getData().toString());
                    AndroidLog.i(TAG, "Device Type :: " + deviceType);
                    getDevice(deviceType, serviceResponse.getData().toString());

                } else if (key.equalsIgnoreCase("dataupload/pedometer/jp1303/autoconfigure")) {
                    // The autoconfigure reply is kept for the Fit upload, the read window is
                    // chosen as in onConnectedWithPermission, and the Google Fit read starts.
                    beanAutoConfigure = JSONParser.parseAutoConfigureWs(serviceResponse.getData().toString());
                    AndroidLog.i(TAG, "Auto configure response :" + serviceResponse.getData().toString());
                    String endDate = Utils.getCurrentTimeString();
                    isPastDaysSyncing  = false;
                    //checking for previous date
                    try {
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
                        AndroidLog.i(TAG,"Exception in previous date range, so we will do normal syncing");
                        startDate = Utils.getLastSyncTimeString();
                        endDate = Utils.getCurrentTimeString();
                        isPastDaysSyncing = false;
                        AndroidLog.i(TAG,"Process normal dates syncing....");

                    }
                    readGoogleFitDataTask = new ReadGoogleFitDataTask(mActivity, readFitHandler, startDate, endDate);
                    readGoogleFitDataTask.execute();


                } else if (key.equalsIgnoreCase("account/current")) {
                    // The user is saved only when the reply parses; the page refreshes either way.
                    UserBean bean = JSONParser.parseUserAccount(serviceResponse.getData().toString());
                    if (bean != null) {
                        GalviLor.getDBHelper().createOrUpdateUser(bean);
                    }
                    loadDataFromDataBase();

                } else if (key.equalsIgnoreCase("account/current/profile")) {
                    JSONParser.parseUserProfile(serviceResponse.getData().toString());
                    checkWhetherUserFilledMobileNo();

                } else if (key.equalsIgnoreCase("service/data/device/link")) {
                    // A link error ends this source with a toast; success marks Google Fit
                    // registered and fetches the device list, whose reply leads back into
                    // getDevice.
                    linkBean = JSONParser.parseDeviceLinkResponse(serviceResponse.getData().toString());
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
                        new DownloadLogoAsyncTask().execute();
                    }catch(Exception e)
                    {
                        AndroidLog.i(TAG,"Exception in parsing assets response");

                    }
                } else if(key.equals("data/steps/syncbar")) {
                    // The new rows replace syncedDeviceBeans and the sync bar redraws from them.
                    try {
                        AndroidLog.i(TAG, "synced device data response :: " + serviceResponse.getData().toString());
                        syncedDeviceBeans =  JSONParser.parseSyncedDeviceDataResponse(serviceResponse.getData().toString());
                        isSyncBarAPIResponseReceived =  true;
                        updateNoOfDevices();
                        AndroidLog.i(TAG,"syncedDeviceBeans"+syncedDeviceBeans);
                    }catch(Exception e)
                    {
                        AndroidLog.i(TAG,"Exception in parsing synced device data"+e.getMessage()+e.getCause());
                    }
                    try {

                        // If any device reports more of today's steps than the cached dashboard
                        // for the selected day, the cache is expired and the detail fetched again.
                        // Example: cached 4,000 and devices 3,500 and 5,200 give a highest of
                        // 5,200, which exceeds 4,000, so the detail is fetched again.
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
                            if(dashboardDataBean.getSteps()< highestStepsToday)
                            {
                                AndroidLog.i(TAG,"dashboard steps are less then highest...we will expire the cache and recall dashboard data");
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
                        // A reply for a day other than the current selection is not applied, since
                        // the user may have moved while the call was in flight.
                        if(dateOfResponse!=null && dateOfSelected!=null && dateOfResponse.equalsIgnoreCase(dateOfSelected))
                        {
                            syncedDeviceBeans =  JSONParser.parseDayWiseSyncedDeviceDataResponse(serviceResponse.getData().toString());
                            isSyncBarAPIResponseReceived =  true;
                            updateNoOfDevices();
                            AndroidLog.i(TAG,"syncedDeviceBeans"+syncedDeviceBeans);
                            try {
                                // The step comparison runs only when the selected day is today.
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

                        try {
                            String todayDate = android.text.format.DateFormat.format("yyyy-MM-dd", Calendar.getInstance()).toString();
                            AndroidLog.i(TAG,"responsedate :: "+dateOfResponse+" todayDate :: "+todayDate);
                            // A reply for today also queues days with zero steps for a resync.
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
                    try
                    {
                        AndroidLog.i(TAG, "Dashboard response :: " + serviceResponse.getData().toString());
                        try
                        {
                            // The server's default view type is applied once, and the tier options
                            // are rebuilt from it.
                            if(!isDefaultDashboardViewLoaded) {
                                isDefaultDashboardViewLoaded = true;
                                JSONParser.setDashboardViewType(serviceResponse.getData().toString());

                                tierView.setMyTierBeans(Utils.getDashboardViewOptions());

                            }
                        }catch(Exception e)
                        {
                            AndroidLog.i(TAG,"Exception in getting dashboard view type"+e.getMessage()+e.getCause());

                        }
                        try {
                            // Each detail reply with a logo address starts a new download,
                            // rewriting the saved logo file each time.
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
                            // A changed tile list on the server triggers a tiles request, whose
                            // reply rebuilds the grid.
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
                            // When the program info changed, its cache lifetime is reset and the
                            // activity is told.
                            JSONParser.parseProgramInfoTimeStamp(serviceResponse.getData().toString());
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

                            JSONParser.setPointsDashboardEnabled(serviceResponse.getData().toString());
                            // With the points dashboard off, the view type falls back to steps, 0,
                            // and the switch hides.
                            if(AppPreferences.isPointsDashboardEnabled())
                                showPointsAndStepsSwitch();
                            else {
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
                        // A pending subsidy is stored and the alert shown; its buttons call
                        // onShopNow or onRemindMeLaterDeviceSubsidy.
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
                        // Pushes the next time-zone send seven days ahead;
                        // checkIfNeedToSendTimeZone compares against this time.
                        Calendar nextSyncCal = Calendar.getInstance();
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
                    // Order of each challenge as a string maps to its title.
                    mapChallengesCheck = new LinkedHashMap<String, String>();
                    for (ChallengeBean b : challengesList) {
                        mapChallengesCheck.put(""+b.getOrder(), b.getTitle());
                    }

                    // An empty list shows a message instead of opening the challenge screen.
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
                        mActivity.pushFragments(AppConstants.TAB_GROUP_ACTIVITY, Utils.getChallengeUI(), true, bundle);

                    }
                }
                else if(key.equalsIgnoreCase("dashboard/mobile/tiles"))
                {
                    AndroidLog.i(TAG,"Dashboard tiles response"+serviceResponse.getData().toString());
                    // Rebuilds the tile grid after the tiles reply.
                    initializeDashboardTileMenu();

                }else if(key.equalsIgnoreCase("KEY_NOTIFICATION_STATUS_SENT"))
                {
                    AndroidLog.i(TAG,"notification status response.."+serviceResponse.getData().toString());
                    try {
                        // Recording the send time limits sendNotificationStatusToServer to once
                        // every 24 hours.
                        AppPreferences.setLastTimeOfNotificationSent(Calendar.getInstance().getTimeInMillis());
                    }catch(Exception e)
                    {
                        AndroidLog.i(TAG,"Exception in setting last time of notification status process..."+e.getMessage()+e.getCause());
                    }

                }
            } else {
                // Alert for error cases
                AndroidLog.i(TAG,"Refresh  : some error in onTaskComplete 2");
                // Timeouts, IO errors and no connection show the connection-lost toast;
                // SETTING_OFF shows nothing; FUTURE_DATE shows the server's message with line
                // breaks removed when it is not blank.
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

	/**
	 * Updates the necessary views according to the new steps that are received.
	 * Also updates the last successful sync time.
	 * @param dashbaordBeanFromServer
	 */
	public void UpdateStepsandTime(DashboardDataBean dashbaordBeanFromServer, DevicePosition position) {
		// Compares the uploaded steps with today's cached steps to decide whether to show the
		// no-new-data note and whether to set the goal animation flag, then reloads. It always
		// records now as the last successful sync first.
		DashboardDataBean dashbaordDataForDate = Utils.getDashbaordDataForDate(Calendar.getInstance());
		GalviLor.getDBHelper().createOrUpdateLastSyncTime();
		long uploadedSteps = 0, oldSteps = 0;
		if (dashbaordDataForDate != null) {
			try {
				// If the server bean is null this getter throws before oldSteps is read, both
				// counts stay 0, and the no-new-data note is shown.
				uploadedSteps = dashbaordBeanFromServer.getSteps();
				oldSteps = dashbaordDataForDate.getSteps();
			} catch (Exception e) {
				AndroidLog.i(TAG, "Exception in parsing uploaded steps or steps from local DB");
			}
			AndroidLog.i(TAG, "uploaded steps : " + uploadedSteps);
			AndroidLog.i(TAG, "steps from local db : " + oldSteps);

			try{
				long personalGoal = dashbaordDataForDate.getPersonalGoal();
				// Example: goal 10,000, cached 9,500, uploaded 10,300 crosses the goal and sets
				// the flag; an upload of exactly 10,000 does not, since both comparisons are
				// strict.
				if (oldSteps < personalGoal && uploadedSteps > personalGoal){
					//device steps updated..we should animate dashboard according to old steps
					//but that thing we will do when page selected
					//so for that, we are making this ..animate flag true
					AppPreferences.setShowAnimation(true);
				}
			}catch(Exception e){
				AndroidLog.i(TAG, "Exception in setting animation flag");
			}


			// Equal counts mean the upload added nothing for today, so the slot's time row is
			// swapped for the note.
			if (oldSteps == uploadedSteps) {
				//no new data found
				try {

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

					// The note stays for three seconds on a background thread; then the UI thread
					// hides all three notes and restores only this slot's time row.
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

		AndroidLog.i(TAG, "data will be loaded from localDB");
		// Reloads whether or not today's cache row existed.
		loadDataFromDataBase();
	}


	public void refreshDashbaordUI() {
//		refresh the dashboard page currently shown in the pager
		try {
			AndroidLog.i(TAG, "current item : " + pager.getCurrentItem());
			AndroidLog.i(TAG, "count : " + subDashboardAdapter.getCount());
			// Same page-to-day formula as the pager: with 7 pages and item 6, fragment 0, today,
			// is refreshed.
			int i = subDashboardAdapter.getCount() - 1 - pager.getCurrentItem();
			AndroidLog.i(TAG, "refreshDashbaordUI actual position,..." + i);
			SubDashboardFragment mFragment = subDashboardAdapter.getFragment(i);
			if (mFragment != null) {
				mFragment.refreshView();
			}
		} catch (Exception e) {
			AndroidLog.i(TAG, "Exception in refreshing view child view" + e.getMessage() + e.getCause());
		}

		try {
			String lastSyncTime = GalviLor.getDBHelper().getLastSyncTime();
			if (lastSyncTime != null) {
				updateSyncTime(lastSyncTime);
			}
		} catch (Exception e) {
			AndroidLog.i(TAG, "Exception in refreshing last sync view" + e.getMessage() + e.getCause());
		}


		try {
			// Every refresh also requests the sync bar for the selected day, passing true so the
			// fetching row shows until it answers.
			callSyncedDeviceDataFordate(true);
		} catch (Exception e) {
			AndroidLog.i(TAG, "Exception in refreshing date wise sync data..." + e.getMessage() + e.getCause());
		}

	}


	/**
	 * The reply goes to the account/current/device/list branch of onTaskComplete, which starts
	 * getDevice.
	 */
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


	/**
	 * Needs the stored Google Fit device; without one, getSerial throws, the catch logs it and the
	 * read does not start.
	 */
	private void callAutoConfig() {
		try {
			BluetoothDeviceBeanDB bluetoothDeviceBean = Utils.getDeviceFromResponse(DeviceTypeObject.GoogleFit);
			AndroidLog.i(TAG, "bluetooth device : " + bluetoothDeviceBean);

			/**
			 * Creating url for calling Web Service
			 */
			APIRequest apiRequest = new APIRequest(WsConstants.BASE_UPLOAD_URL + "dataupload/pedometer/jp1303/autoconfigure?access_token=" + AppPreferences.getAccessToken());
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
	 * Sends the up key, serial and model for validation with the app version in the User-Agent.
	 */
	private void callValidate(BluetoothDeviceBeanDB bluetoothDeviceBean) {


		/**
		 * Creating url for calling Web Service
		 */
		APIRequest apiRequest = new APIRequest(WsConstants.BASE_UPLOAD_URL + "dataupload/pedometer/validate?access_token=" + AppPreferences.getAccessToken());
		apiRequest.addHeader("User-Agent", "Galvilor Client App AllDevice(Android)/" + versionName);
		apiRequest.addParam("upKey", bluetoothDeviceBean.getUpKey());
		apiRequest.addParam("serial", bluetoothDeviceBean.getSerial());
		apiRequest.addParam("model", bluetoothDeviceBean.getModel());
		apiRequest.setRequestMethod(APIRequest.RequestMethod.POST);
		ServiceCallHelper mServiceCallHelper = new ServiceCallHelper(mActivity, apiRequest, "dataupload/pedometer/validate", DashboardFragment.this);
		mServiceCallHelper.setShowProgressDialog(false, null);
		mServiceCallHelper.callServiceAsyncTask();
	}

	/**
	 * OK switches to the profile tab and opens the corporate profile screen; cancel only closes
	 * the dialog.
	 */
	private void displayAddMobileAlert() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
		builder.setTitle(mActivity.getResources().getString(R.string.app_name));
		builder.setMessage(mActivity.getResources().getString(R.string.want_to_add_mobile_no)).setCancelable(false).setPositiveButton(R.string.text_ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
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


	/**
	 * Expires and reloads cached data after an upload.
	 */
	private void uploadSuccess() {
		updateCache();
	}


	/**
	 * Shows device 1 syncing area.
	 * Checks if the current user has a bluetooth device and calls the data load/fitness data fetch functions accordingly.
	 * @param responseOfDeviceList
	 */
	public void getDevice(int typeOfDevice, String responseOfDeviceList) {
		// Resets the per-sync counters and the read window, then syncs by the type code from
		// JSONParser.parseDeviceListWsNew: 0 no device, 3 Google Fit, 6 Samsung Health, 8 both of
		// those; 4, 5 and 7 use Utils.getFitbitDevice, getGarminDevice and getAppleHealthDevice.
		// Codes not listed do nothing.
		totalDevices = 0;
		noOfDevicesSynced = 0;
		startDate = Utils.getLastSyncTimeString();

		try {
			responseObject = new JSONObject(responseOfDeviceList);
		} catch (JSONException e) {
			e.printStackTrace();
		}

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
				// Only the two-source case raises totalDevices, so stopSyncning must run once for
				// each source before the sync ends.
				totalDevices = 2;
				AndroidLog.i(TAG, "Both Google Fit and Samsung Health will be synced");
				syncDevice(Utils.getGoogleFitDevice(responseObject));
				syncDevice(Utils.getSamsungHealthDevice(responseObject));
				break;
		}
	}


	/**
	 * Disables Fit for the account on this phone, then unlinks on the server whether that worked
	 * or not; only success clears the local device flags and label.
	 */
	public void DisconnectGoogleFitLocal() {
		AndroidLog.i(TAG, "DisconnectGoogleFitLocal called...");
		GalviLorFragmentActivity.calledAfterPermission = true;
		FitnessOptions fitnessOptions = Utils.getAllGoogleFitPermissionsOrFitnessOptions();
		GoogleSignInAccount account = GoogleSignIn.getAccountForExtension(mActivity, fitnessOptions);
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
			if (Connectivity.isConnected(mActivity) && Connectivity.checkWIFIor3GConnectivity(mActivity)) {
				APIRequest apiRequest = new APIRequest(WsConstants.BASE_URL + "service/data/device/unlink");
				// The serial is the user id with colons removed and lower-cased, the same
				// derivation callDeviceLink uses; for example AB:CD becomes abcd.
				String serial = GalviLor.getDBHelper().getCurrentUserInfo(false).getUserId().replace(":", "").toLowerCase();
				apiRequest.addParam("model", "google:fit");
				apiRequest.addParam("serial", serial);
				apiRequest.addParam("access_token", AppPreferences.getAccessToken());
				apiRequest.setRequestMethod(APIRequest.RequestMethod.POST);
				ServiceCallHelper mServiceCallHelper = new ServiceCallHelper(mActivity, apiRequest, "service/data/device/unlink", new AsyncTaskCompleteListener<ServiceResponse>() {

					@Override
					public void onTaskComplete(ServiceResponse result, String url) {
						if (result != null && result.getData() != null) {
							AndroidLog.i(TAG, "disconnect Google fit response ::" + result.getData().toString());
						}
						// The label and the device-list cache are reset whatever the reply.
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
		// Dispatches by model string: the three backend-fed models only refresh from the server,
		// Google Fit and Samsung Health start their read chains, other models end the sync; a null
		// device ends the sync and may offer the add-device dialog.
		if (bluetoothDeviceBean != null) {
			// Tells the server the sync has started before anything is read.
			Utils.sendSyncingStartedMessageToServer(mActivity, bluetoothDeviceBean, this);
			AndroidLog.i(TAG, "current bluetooth device : " + bluetoothDeviceBean.getDeviceName() + " model :: " + bluetoothDeviceBean.getModel() + " serial :: " + bluetoothDeviceBean.getSerial());
			GalviLor.getDBHelper().createOrUpdateBluetoothDevice(bluetoothDeviceBean);
			AndroidLog.i(TAG, "device model : " + bluetoothDeviceBean.getModel());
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
					// For backend-fed sources the spinner stays for two seconds, then stopSyncning
					// runs on the UI thread.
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
				AppPreferences.setUserHasDevice(true);
				stopSyncning();
			}
		} else {
			AndroidLog.appendLog(TAG, "Current User Bluetooth Device not found......");

			stopSyncning();

			AndroidLog.i(TAG, "is automatic syncing ? " + isAutomaticSyncing);
			// isAutomaticSyncing is reset after every no-device run.
			if (!isAutomaticSyncing)
				displayAddDeviceAlert();

			isAutomaticSyncing = false;
		}
	}


	/**
	 * The argument is not used; it redraws the sync bar.
	 */
	public void updateSyncTime(String lastSyncTime) {
		updateNoOfDevices();
	}

	/**
	 * The four blocked alerts share one layout and differ only in their message.
	 */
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

    public void displayGarminBlockedAlert() {
        AndroidLog.i(TAG, "Garmin blocked...");
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle(getResources().getString(R.string.app_name));
        builder.setMessage(getResources().getString(R.string.garmin_blocked)).setCancelable(false)
                .setPositiveButton(R.string.text_ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    public void displaySamsungBlockedAlert() {
        AndroidLog.i(TAG, "Samsung blocked...");
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle(getResources().getString(R.string.app_name));
        builder.setMessage(getResources().getString(R.string.samsung_blocked)).setCancelable(false)
                .setPositiveButton(R.string.text_ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Now minus one day, keeping the time of day.
     */
    public Calendar getPreviousCal() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -1);
        return cal;
    }

    /**
     * Parses the stored last sync with the dd MMM yyyy | hh:mm aa layout; a missing or unparseable
     * value gives now minus six days, so a call on the 20th returns the 14th.
     */
    public Calendar getLastSyncCal() {
        Calendar cal = Calendar.getInstance();
        String lastStep = GalviLor.getDBHelper().getLastSyncTime();
        SimpleDateFormat format = new SimpleDateFormat("dd MMM yyyy | hh:mm aa");
        if (lastStep != null) {
            try {
                cal.setTime(format.parse(lastStep));
                AndroidLog.i(TAG, "last sync dateTime : " + cal.get(Calendar.DATE) + "/" + (cal.get(Calendar.MONTH) + 1) + "/" + cal.get(Calendar.YEAR));
                return cal;
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        cal.add(Calendar.DATE, -6);
        return cal;
    }


    /**
     * The second button opens the Samsung Health app by package name; a missing app throws and is
     * logged.
     */
    public void showTurnOnDeveloperModeAlert() {
        AndroidLog.i(TAG, "show turn on developer mode alert...");
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle(getResources().getString(R.string.samsung_health_developer_mode_turned_off_title));
        builder.setMessage(getResources().getString(R.string.samsung_health_developer_mode_turned_off)).setCancelable(false)
                .setPositiveButton(R.string.text_ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                }).setNegativeButton("Open Samsung Health", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        try {
                            Intent intent = mActivity.getPackageManager().getLaunchIntentForPackage("com.sec.android.app.shealth");
                            mActivity.startActivity(intent);
                        } catch (Exception e) {
                            AndroidLog.i(TAG, "Exception in opening samsung health." + e.getMessage() + e.getCause());
                        }
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Links Google Fit on the server for this user; the reply goes to the service/data/device/link
     * branch of onTaskComplete.
     */
    private void callDeviceLink() {
        APIRequest request = new APIRequest(WsConstants.BASE_URL + "service/data/device/link");
        request.addHeader("User-Agent", "Galvilor Client App AllDevice(Android)/" + versionName);

        String userId = GalviLor.getDBHelper().getCurrentUserInfo(false)
                .getUserId();

        //Replacing ":" with blank in user id to get serial.
        String serial = userId.replace(":", "");
        String model = "google:fit";

        request.addParam("model", model);
        request.addParam("serial", serial.toLowerCase());
        request.addParam("access_token", AppPreferences.getAccessToken());
        request.setRequestMethod(APIRequest.RequestMethod.POST);
        ServiceCallHelper helper = new ServiceCallHelper(mActivity, request, "service/data/device/link", this);
        helper.setShowProgressDialog(false, null);
        helper.callServiceAsyncTask();
    }

    /**
     * Expires today's dashboard cache and the buddies step cache for this month, then animates the
     * page and reloads the detail.
     */
    public void updateCache() {
        Calendar cal = Calendar.getInstance();

        // Expiring dashboard data after sync.
        Utils.expireDashboardDataAfterSync(cal);

        try {
            String userId = GalviLor.getDBHelper().getCurrentUserInfo(true).getUserId();
            Integer bftime = WsConstants.getURLExpirationMap().get("stepTaken/Buddie");
            if (bftime != null) {
                // Calendar.MONTH is zero-based, so the key built in the third month carries 2
                // before the year and user id.
                GalviLor.getDBHelper().updateCacheExpirationTime("stepTaken/Buddie" + "/" + Calendar.getInstance().get(Calendar.MONTH) + "/" + Calendar.getInstance().get(Calendar.YEAR) + "/" + userId, bftime);
            }
        } catch (Exception e) {
            AndroidLog.i(TAG, "exception.." + e.getMessage() + e.getCause());
        }
        enableAnimation();
        startPadometerService(false, false);
    }

    public void updateDeviceListCache() {
        Utils.expireDeviceListRelatedCache();
    }

    /**
     * Also the common end of many sync paths: unless the message is the connection-lost text it
     * expires and reloads data, and it always pushes data to the wearable and clears
     * isAutomaticSyncing. A null message also refreshes. The upload-success text is never shown as
     * a toast.
     */
    public void displayToast(String message) {

        SimpleDateFormat formatter = new SimpleDateFormat(AppConstants.DATE_FORMAT.DMYHMS);
        AndroidLog.i(TAG, "megha....sync end time :: " + formatter.format(Calendar.getInstance().getTime()));

        try {
            if (!Utils.checkNullorBlank(message) && message.equalsIgnoreCase(mApplicationContext.getString(R.string.inernet_connection_lost))) {
            } else {
                updateCache();
            }
        } catch (Exception e) {
            updateCache();
            AndroidLog.logException(TAG, e);
        }
        Utils.sendDataToWear(mActivity);
        if (isAutomaticSyncing)
            isAutomaticSyncing = false;
        try {
            if (isAdded()) {
                if (message != null && !message.equalsIgnoreCase(getString(R.string.data_uploaded_successfully)))
                    Toast.makeText(mApplicationContext, message, Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            AndroidLog.i(TAG, "Exception in showing sync successful toast..." + e.getMessage() + e.getCause());
        }
    }

    /**
     * The settings button pops to the root and pushes settings when the settings stack is deeper,
     * pushes settings when only the root is there, and pushes a settings submenu when there is no
     * stack map or the stack is empty.
     */
    public void displayTurnOnSettingAlert() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    mActivity);
            builder.setTitle(mActivity.getResources().getString(
                    R.string.app_name));
            builder.setMessage(mActivity.getResources().getString(R.string.str_goto_settings))
                    .setCancelable(false)
                    .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            AndroidLog.i(TAG, "Settings Selected:::::");
                            dialog.dismiss();
                            GalviLorFragmentActivity.mCurrentTab = AppConstants.TAB_SETTINGS;
                            if (GalviLorFragmentActivity.mStacks != null && GalviLorFragmentActivity.mStacks.get(GalviLorFragmentActivity.mCurrentTab).size() > 1) {
                                mActivity.popFragmentToFirst();
                                SettingsFragment settingFragment = new SettingsFragment();
                                mActivity.pushFragments(GalviLorFragmentActivity.mCurrentTab, settingFragment, true);
                            } else if (GalviLorFragmentActivity.mStacks != null && GalviLorFragmentActivity.mStacks.get(GalviLorFragmentActivity.mCurrentTab).size() == 1) {
                                SettingsFragment settingFragment = new SettingsFragment();
                                mActivity.pushFragments(GalviLorFragmentActivity.mCurrentTab, settingFragment, true);
                            } else {
                                SubMenuFragment settingFragment = new SubMenuFragment(AppConstants.TAB_SETTING);
                                mActivity.pushFragments(GalviLorFragmentActivity.mCurrentTab, settingFragment, true);
                            }
                        }
                    }).setNegativeButton(R.string.text_ok, null);
            AlertDialog alert = builder.create();
            alert.show();
        } catch (Exception e) {
            AndroidLog.i(TAG, "Exception.." + e.getMessage() + e.getCause());
        }
    }

    /**
     * Marks a manual sync as running in preferences and in isSyncInProcess.
     */
    public void setSyncingVariables() {
        try {
            AppPreferences.setManualSyncingRunning(true);
            isSyncInProcess = true;
        } catch (Exception e) {
            AndroidLog.logException(TAG, e);
        }
    }

    /**
     * Checks in order: sync settings, a running sync, then blocked Google Fit, the two backend-fed
     * sources when their load flags are set, and Samsung Health. The first blocking check ends the
     * sync with its alert; only if none blocks does syncing start.
     */
    public void callOnRefresh(SyncedDeviceBean deviceBean) {

        // if syncing is turned off over both mobile data and WiFi then ask the user to turn it on
        if ((!AppPreferences.getSyncOver3G() && !AppPreferences.getSyncOverWIFI())) {
            stopSyncning();
            AppPreferences.setBackgroundSyncingRunning(false);
            displayTurnOnSettingAlert();
            return;
        }
        AndroidLog.i(TAG, "onrefresh : sync is in process ? " + isSyncInProcess);
        if (isSyncInProcess) {
            return;
        }

        // The guard is set before the block checks, so each early exit below calls stopSyncning to
        // clear it.
        setSyncingVariables();
        ArrayList<String> list = AppPreferences.getBlackList();
        AndroidLog.i(TAG, "black List apps onrefresh: " + list);
        boolean isFitBlocked = AppPreferences.isFitBlocked();
        if (isFitBlocked) {
            AndroidLog.i(TAG, "onreferesh :black List apps contains Google fit ");
        }
        if (isFitBlocked) {
            AndroidLog.i(TAG, "Refresh  : " + "Google fit block" + " : adapter not null");
            stopSyncning();
            displayFitBlockedAlert();

        } else {
            if (AppPreferences.getLoadDataFromFitBit() && AppPreferences.isFitbitBlocked()) {
                AndroidLog.i(TAG, "onreferesh :black List apps contains  fitbit");
                AndroidLog.i(TAG, "Refresh  :" + "fitbit block" + " : adapter not null");
                stopSyncning();
                displayFitbitBlockedAlert();

            } else {
                if (AppPreferences.getLoadDataFromGarmin() && AppPreferences.isGarminBlocked()) {
                    AndroidLog.i(TAG, "onreferesh :black List apps contains  garmin");
                    AndroidLog.i(TAG, "Refresh  :" + "garmin block" + " : adapter not null");
                    stopSyncning();
                    displayGarminBlockedAlert();
                } else {
                    boolean isSamsungBlocked = AppPreferences.isSamsungBlocked();
                    if (isSamsungBlocked) {
                        AndroidLog.i(TAG, "onreferesh :black List apps contains  samsung");
                        AndroidLog.i(TAG, "Refresh  :" + "samsung block" + " : adapter not null");
                        stopSyncning();
                        displaySamsungBlockedAlert();
                    } else {
                        //Determine whether Connected device or google fit and proceed with syncing
                        beanAutoConfigure = null;
                        if (Connectivity.isConnectedActual(mActivity)) {
                            // Without a tapped device a fresh device list is requested; with one,
                            // the cached device list is parsed and synced directly, an empty cache
                            // being parsed as an empty string.
                            if (deviceBean == null) {
                                callDeviceListWs();
                            } else {
                                CacheDataBean cacheDataBean = GalviLor.getDBHelper()
                                        .getCachedData("account/current/device/list");
                                String response = "";
                                if (cacheDataBean != null && cacheDataBean.getValue() != null) {
                                    response = cacheDataBean.getValue();
                                }
                                int parsedDevices = JSONParser.parseDeviceListWsNew(response);
                                getDevice(parsedDevices, response);
                            }
                        } else {
                            displayToast(mApplicationContext.getString(R.string.inernet_connection_lost));
                            // Offline: the toast first, then a short-lived thread posts the
                            // connection-lost code so the stop and reload run through handler on
                            // the main thread.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Thread.sleep(10);
                                    } catch (Exception e) {
                                        AndroidLog.e(TAG, "Exception ==> " + e.getMessage());
                                    }
                                    handler.sendEmptyMessage(AppConstants.HANDLER_MSG_SYNC_DEVICE_CONNECTION_LOST);
                                }
                            }).start();

                        }
                    }
                }
            }
        }
    }

    /**
     * Prompts for a mobile number when it is missing and the next prompt time has passed or was
     * never set, 0. If the schema marks the number as not required the next prompt moves ten years
     * out, otherwise three days out; the prompt is shown in both cases.
     */
    public void checkWhetherUserFilledMobileNo() {
        try {
            if (!AppPreferences.isRegistration()) {

                String dateTimeFormat = AppConstants.DATE_FORMAT.DMYHMS;
                Calendar calendar = Calendar.getInstance();

                Calendar calNextSchduletime = Calendar.getInstance();
                SimpleDateFormat formatter = new SimpleDateFormat(dateTimeFormat);
                calNextSchduletime.setTimeInMillis(AppPreferences.getNextSchduledTimeForMobileNo());
                AndroidLog.i(TAG, "current time for mobile:" + formatter.format(calendar.getTimeInMillis()));
                AndroidLog.i(TAG, "next time for mobile:" + formatter.format(calNextSchduletime.getTimeInMillis()));
                AndroidLog.i(TAG, "next time for mobile in preference : " + calNextSchduletime.getTimeInMillis());
                AndroidLog.i(TAG, "next time for mobile condition : " + calNextSchduletime.compareTo(calendar));
                if (!AppPreferences.isMobileNoFilled()
                        && (calNextSchduletime.compareTo(calendar) <= 0 || calNextSchduletime.getTimeInMillis() == 0)) {
                    try {
                        if (AppPreferences.getSchemaMap() != null
                                && AppPreferences.getSchemaMap().get("phone_mobile") != null
                                && !AppPreferences.getSchemaMap().get(
                                "phone_mobile")) {
                            AndroidLog.i(TAG, "Mobile No. is not required");
                            Calendar calMobileNoSchdueleTime10Year = Calendar.getInstance();
                            calMobileNoSchdueleTime10Year.add(Calendar.YEAR, 10);
                            AndroidLog.i(TAG, "next time for mobile after 10 year:" + formatter.format(calMobileNoSchdueleTime10Year.getTimeInMillis()));
                            AppPreferences.setNextSchduledTimeForMobileNo(
                                    calMobileNoSchdueleTime10Year.getTimeInMillis());
                            displayAddMobileAlert();
                        } else {
                            AndroidLog.i(TAG, "Mobile No.is required");
                            Calendar calMobileNoSchdueleTime = Calendar.getInstance();
                            calMobileNoSchdueleTime.add(Calendar.DATE, 3);
                            AndroidLog.i(TAG, "next time for mobile after 3 day:" + formatter.format(calMobileNoSchdueleTime.getTimeInMillis()));
                            AppPreferences.setNextSchduledTimeForMobileNo(
                                    calMobileNoSchdueleTime.getTimeInMillis());
                            displayAddMobileAlert();
                        }
                    } catch (Exception e) {
                        AndroidLog.i(TAG, "Exception in displaying add mobile alert" + e.getMessage() + e.getCause());
                    }
                }
            } else {
                AndroidLog.i(TAG, "Mobile no. not filled..but it's registration is required");
            }
        } catch (Exception e) {
        }

    }

    public void stopSyncning() {
        // Each call counts one finished source, errors included, so a path that calls it twice for
        // one source ends a two-source sync early. With totalDevices 0 the first call gives 1 >= 0
        // and stops.
        noOfDevicesSynced++;
        AndroidLog.i(TAG, "noOfDevicesSynced : " + noOfDevicesSynced + " totalDevices : " + totalDevices);
        if (noOfDevicesSynced >= totalDevices) {
            isSyncInProcess = false;
            setRefreshing(false);
            AppPreferences.setManualSyncingRunning(false);
        } else {
            AndroidLog.i(TAG, "All devices are not yet synced so we will not stop syncing process");
        }
    }

    /**
     * Loads the saved logo from the versioned app folder, hides the view when loading fails, and
     * sizes it by screen density to fit within 155 by 280 dp.
     */
    public void updateCorporateLogo() {
        File file = new File(Globals.FOLDER_MAIN_DIR, Globals.FOLDER_NAME + "/V" + Globals.APP_VERSION);
        if (!file.exists()) {
            file.mkdirs();
        }
        String imagePath = file + "/splash_logo.png";

        ImageLoader imageLoader = ImageLoader.getInstance();

        imageLoader.displayImage("file://" + imagePath, imgCorporateLogo, new ImageLoadingListener() {

            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                //Set the corporatelogo gone and set the image as null if image can not be loaded and is corrupted.
                try {
                    view.setVisibility(View.GONE);
                    AndroidLog.i(TAG, "fail reason : " + failReason.getCause());
                    ImageView imageView = ((ImageView) view);
                    imageView.setImageBitmap(null);
                } catch (Exception e) {
                    AndroidLog.i(TAG, "Exception in setting corporate logo in dashboard");
                }
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                view.setVisibility(View.VISIBLE);
                ((ImageView) view).setImageBitmap(loadedImage);
                try {
                    ImageView imageView = ((ImageView) view);

                    // Determine the image height and width.
                    imageView.setImageBitmap(loadedImage);
                    int imageHeight = loadedImage.getHeight();
                    int imageWidth = loadedImage.getWidth();

                    // Density turns dp into pixels, and adding 0.5 before the int cast rounds to
                    // the nearest pixel.
                    float scale = getResources().getDisplayMetrics().density;

                    // Scaling by the display density
                    imageHeight = (int) ((imageHeight * scale) + 0.5f);
                    imageWidth = (int) ((imageWidth * scale) + 0.5f);

                    // Defining maximum for height and width (155dp and 280dp in pixels).
                    int maxHeight = (int) ((155 * scale) + 0.5f);
                    int maxWidth = (int) ((280 * scale) + 0.5f);

                    //  if the height is larger than 155dp, resize image as per 155 dp.
                    if (imageHeight > maxHeight) {
                        // setting the height and width to the image
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
                        // Example at density 2: a 300 by 200 image becomes 600 by 400; max height
                        // is 310, so the cut is (400 - 310) * 100 / 400 = 22 percent and the width
                        // becomes 600 - 132 = 468, below the 560 maximum.
                        params.height = maxHeight;

                        // Reducing width of image with reduction in height.
                        int percentageToReduce = ((imageHeight - maxHeight) * 100) / imageHeight;
                        int reducedWidth = imageWidth - (int) ((float) imageWidth * percentageToReduce / 100.0f);
                        params.width = reducedWidth;
                        if (params.width > maxWidth)
                            params.width = maxWidth;
                        view.setLayoutParams(params);
                        view.setVisibility(View.VISIBLE);

                    } else if (imageWidth > maxWidth) {
                        //if image width is larger than 280 dp, resize image as per 280 dp.

                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
                        // Example at density 2: a 350 by 100 image becomes 700 by 200; the width
                        // cut is (700 - 560) * 100 / 700 = 20 percent, so the height becomes 200 -
                        // 40 = 160. The integer percentage keeps the ratio only approximately.
                        params.width = maxWidth;

                        // Reducing height of image with reduction in width.
                        int percentageToReduce = ((imageWidth - maxWidth) * 100) / imageWidth;
                        int reducedHeight = imageHeight - (int) ((float) imageHeight * percentageToReduce / 100.0f);
                        params.height = reducedHeight;
                        if (params.height > maxHeight)
                            params.height = maxHeight;
                        view.setLayoutParams(params);
                        view.setVisibility(View.VISIBLE);
                    } else {
                        // in this case image width and height is less than 280dp and 155dp. So we will not change the dimensions of image.
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
                        params.width = imageWidth;
                        params.height = imageHeight;
                        view.setLayoutParams(params);
                        view.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    AndroidLog.i(TAG, "Exception in resizing corporate logo image : " + e.getMessage() + e.getCause());
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
    }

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
			// Calls the server when the next subsidy time has passed or was never set; the reply
			// stores the pending flag and shows the alert.
			if (calCurrentDeviceSubsidy.compareTo(calCurrent) <= 0 || calCurrentDeviceSubsidy.getTimeInMillis() == 0) {
				AndroidLog.i(TAG, "callDeviceSubsidyPending will be called.");
				callDeviceSubsidyPending();
			}
		}

		catch (Exception e) {
			AndroidLog.i(TAG, "Exception.." + e.getMessage() + e.getCause());
		}
	}

	public void callDeviceSubsidyPending() {
		AndroidLog.i(TAG, "callDeviceSubsidyPending called..");
		String strService = WsConstants.SERVICE_URL + "account/unusedsubsidy";
		APIRequest request = new APIRequest(strService);
		request.addParam("access_token", AppPreferences.getAccessToken());
		request.setRequestMethod(APIRequest.RequestMethod.GET);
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
	 * Logs the chosen button to account/mobile_track with entity subsidy;
	 * callNotificationStatusAPI uses the same endpoint with entity notification and its own reply
	 * key.
	 */
	public void callDeviceSubsidyAlertClickedAPI(String buttonSelected) {
		AndroidLog.i(TAG, "callDeviceSubsidyAlertClickedAPI called..");
		String appVersion = "";
		String mOS = "";
		try {
			appVersion = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0).versionName;
			mOS = Build.VERSION.RELEASE;
		} catch (Exception e) {
			AndroidLog.i(TAG, "Exception.." + e.getMessage() + e.getCause());
		}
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

	/**
	 * Goes through displayToast, so the error path also expires and reloads the cache.
	 */
	public void displayErrorAlert() {
		AndroidLog.i(TAG, "isDashboardOpened : " + isDashboardOpened);
		if (isDashboardOpened) {
			if (isAdded() && !isAutomaticSyncing) {
				displayToast("Error, please try again later!!");
			}
			AndroidLog.i(TAG, "Refresh  : data not uploaded");
		}
	}

	/**
	 * Rejects days more than 30 days back and days before the account's activation with a toast,
	 * otherwise starts the spinner and callOnRefresh. A day 31 days back is rejected, one 30 days
	 * back is allowed; each rejection also counts one finished source in stopSyncning.
	 */
	@Override
	public void onSyncNowClick(SyncedDeviceBean syncedDeviceBean) {
		AndroidLog.i(TAG, "onSyncNowClick.....");
		int daysDiff = 0;
		try {
			daysDiff = Utils.getDaysDifferenceFromCal(currentSelectedcal, currentDate);
		} catch (Exception e) {
			AndroidLog.i(TAG, "Exception in getting days diff during sync.." + e.getMessage() + e.getCause());
		}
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
			setRefreshing(true);
			callOnRefresh(syncedDeviceBean);
		}
	}

	/**
	 * Setting Sync animation
	 */
	public void setRefreshing(boolean refreshing) {
		if (refreshing) {
			imgSyncDevice1.setVisibility(View.VISIBLE);
			imgSyncDevice2.setVisibility(View.VISIBLE);
			startSyncingAnimation(imgSyncNow);
			startSyncingAnimation(imgSyncDevice1);
			startSyncingAnimation(imgSyncDevice2);
		} else {
			stopSyncingAnimation(imgSyncNow);
			stopSyncingAnimation(imgSyncDevice1);
			stopSyncingAnimation(imgSyncDevice2);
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
			Integer timeInSec = WsConstants.getURLExpirationMap().get("start/program-info");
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
			if (Utils.checkNullorBlank(lathamMessage)) {
				return;
			}

			AlertDialog.Builder dlgBuilder = new AlertDialog.Builder(mActivity);
			dlgBuilder.setTitle(lathamTitle);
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
		// With no signed-in account a full sign-in starts under 11115; otherwise it goes straight
		// to the Fitness permission check.
		try {
			GoogleSignInAccount signedInAccount = GoogleSignIn.getLastSignedInAccount(mActivity);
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
		startActivityForResult(Utils.getGoogleSignInClient(mActivity).getSignInIntent(), 11115);
	}

	/**
	 * Missing Fitness scopes request permission under 11113; scopes already granted go on to
	 * autoconfigure.
	 */
	private void askGFPermissions() {
		try {
			FitnessOptions fitnessOptions = Utils.getAllGoogleFitPermissionsOrFitnessOptions();
			GoogleSignInAccount account = GoogleSignIn.getAccountForExtension(mActivity, fitnessOptions);
			if (!GoogleSignIn.hasPermissions(account, fitnessOptions)) {
				GoogleSignIn.requestPermissions(mActivity, 11113, account, fitnessOptions);
			} else {
				signInDoneDoFurtherProcessing();
			}
		} catch (Exception e) {
			AndroidLog.i(TAG, "Exception in doGoogleSignIn " + e.getMessage() + e.getCause());
		}
	}

	/**
	 * Exactly one of four rows shows: no device, one device, two devices, or the fetching row
	 * while no sync-bar reply has arrived.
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

	/**
	 * While spinning the view is half transparent and disabled; one full turn takes 1000 ms around
	 * the view's centre and repeats until cleared.
	 */
	public void startSyncingAnimation(ImageView imageView) {
		if (imageView.getVisibility() == View.VISIBLE) {
			imageView.setAlpha(0.5f);
			imageView.setEnabled(false);
			try {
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

	/**
	 * Restores full opacity, re-enables the view and clears the rotation.
	 */
	public void stopSyncingAnimation(ImageView imageView) {
		imageView.setAlpha(1f);
		imageView.setEnabled(true);
		try {
			imageView.clearAnimation();
		} catch (Exception e) {
			Utils.logException(TAG, e);
		}
	}

	/**
	 * Sets the single-device row's text; failures are logged.
	 */
	public void updateSyncingMessageoneDevice(String message) {

		try {
			txtLastSyncTime.setText(message);
		} catch (Exception e) {
			Utils.logException(TAG, e);
		}
	}

	public void updateSyncingMessageTwoDevice(String message, String modelname) {

		try {
			TextView textview = getDeviceViewNo(modelname);
			textview.setText(message);
		} catch (Exception e) {
			Utils.logException(TAG, e);
		}
	}

	/**
	 * PositionNotFound falls to the default case and null is returned.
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

	/**
	 * One row fills the single-device view, two or more fill the two slots from rows 0 and 1, and
	 * none sets the count to 0; the visible row is chosen afterwards in every case.
	 */
	public void updateNoOfDevices() {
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
	 * Fills one slot: name, icon, device tag, last-sync text and error view. Each step has its own
	 * try, so a failure in one does not skip the rest.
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
						// Two-device rows shorten the text: 1234 steps  at 09:15 AM becomes 1234 -
						// 09:15 AM.
						syncTime = syncTime.replace("steps", "-").replace("at ", "").replace("on ", "");
					}
				} else if (position == DevicePosition.OnlyOneDevice) {
					// getFormattedLastSyncTime builds the no-data case as the no-data text
					// followed by steps, so the word is removed here.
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

    /**
     * Sends when the stored next time has passed or is 0; the reply moves it seven days ahead.
     */
    public void checkIfNeedToSendTimeZone() {
        try {
            Calendar calCurrent = Calendar.getInstance();
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(AppPreferences.getNextSchduledTimeForTimeZone());
            if (cal.compareTo(calCurrent) <= 0 || cal.getTimeInMillis() == 0) {
                callSendTimeZoneAndLaunguage();
            }
        } catch (Exception e) {
            AndroidLog.i(TAG, "Exception.." + e.getMessage() + e.getCause());
        }
    }

    public ImageView getimgLastSyncedViewReference(DevicePosition model) {
        if (model != null) {
            switch (model) {

                case OnlyOneDevice:
                    return imgLastSyncedDevice;

                case TwoDeviceNo1:
                    return imgDevice1;

                case TwoDeviceNo2:
                    return imgDevice2;

            }
        }
        return null;
    }

    /**
     * Checks the single-device tag, then slot 1, then slot 2, and a later match overwrites an
     * earlier one. Tags are not cleared when the layout changes, so a model tagged both as single
     * device and in a two-device slot reports the two-device slot.
     */
    public DevicePosition getDevicePosition(String deviceModel) {
        DevicePosition model = DevicePosition.PositionNotFound;

        try {
            SyncedDeviceBean deviceBeantagOnlyDevice = (SyncedDeviceBean) imgSyncNow
                    .getTag(R.string.device_tag_for_syncing);
            SyncedDeviceBean deviceBeantagFirst = (SyncedDeviceBean) imgDevice1
                    .getTag(R.string.device_tag_for_syncing);
            SyncedDeviceBean deviceBeantagSecond = (SyncedDeviceBean) imgDevice2
                    .getTag(R.string.device_tag_for_syncing);

            if (deviceBeantagOnlyDevice != null && deviceBeantagOnlyDevice.getModel() != null && deviceBeantagOnlyDevice.getModel().equalsIgnoreCase(deviceModel)) {
                model = DevicePosition.OnlyOneDevice;
            }
            if (deviceBeantagFirst != null && deviceBeantagFirst.getModel() != null && deviceBeantagFirst.getModel().equalsIgnoreCase(deviceModel)) {
                model = DevicePosition.TwoDeviceNo1;
            }
            if (deviceBeantagSecond != null && deviceBeantagSecond.getModel() != null && deviceBeantagSecond.getModel().equalsIgnoreCase(deviceModel)) {
                model = DevicePosition.TwoDeviceNo2;
            }
        } catch (Exception e) {
            AndroidLog.logException(TAG, e);
        }
        AndroidLog.i(TAG, "Model : " + deviceModel + " Position :" + model);
        return model;
    }

    public TextView getLastSyncedViewReference(DevicePosition model) {
        if (model != null) {
            switch (model) {

                case OnlyOneDevice:
                    return txtLastSyncedDevice;

                case TwoDeviceNo1:
                    return txtLastSyncedDevice1;

                case TwoDeviceNo2:
                    return txtLastSyncedDevice2;

            }
        }
        return null;
    }

    public TextView getLastSyncedTimeViewReference(DevicePosition model) {
        if (model != null) {
            switch (model) {

                case OnlyOneDevice:
                    return txtLastSyncTime;

                case TwoDeviceNo1:
                    return txtLastSyncTimeDevice1;

                case TwoDeviceNo2:
                    return txtLastSyncTimeDevice2;

            }
        }
        return null;
    }

    /**
     * This method updates the tag for sync now icon ,device1 and device2 for the device bean object
     *
     * @param model      The position of the device
     * @param syncedBean The device bean object based on selection
     */
    public void updateDeviceTag(DevicePosition model, SyncedDeviceBean syncedBean) {
        if (model != null) {
            switch (model) {

                case OnlyOneDevice:
                    setDeviceTag(imgSyncNow, syncedBean);
                    break;

                case TwoDeviceNo1:
                    setDeviceTag(imgDevice1, syncedBean);
                    break;

                case TwoDeviceNo2:
                    setDeviceTag(imgDevice2, syncedBean);
                    break;

            }
        }
    }

    /**
     * This method returns the last sync date and last sync steps formatted based on the current
     * time and the curren selected calendar
     *
     * @param device The selected device bean object
     * @return The formatted value ,last sync time and steps
     */
    public String getFormattedLastSyncTime(SyncedDeviceBean device) {

        if (device != null) {
            String dateStr = device.getLastSyncTime();
            if (dateStr != null) {
                String returnDate = "";
                String steps = "";
                Calendar timeServer = Calendar.getInstance();
                timeServer.set(Calendar.HOUR_OF_DAY, 0);
                timeServer.set(Calendar.MINUTE, 0);
                timeServer.set(Calendar.SECOND, 0);
                timeServer.set(Calendar.MILLISECOND, 0);
                Calendar lastSyncTime = Calendar.getInstance();
                SimpleDateFormat serverdateFormat = new SimpleDateFormat(AppConstants.DATE_FORMAT.YMDHMS);
                // Two formats with one pattern: one parses in UTC, the other formats and parses
                // again in the default zone, turning the server instant into local wall time.
                SimpleDateFormat localdateFormat = new SimpleDateFormat(AppConstants.DATE_FORMAT.YMDHMS);
                serverdateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                SimpleDateFormat formater = new SimpleDateFormat(" 'at' hh:mm aa");
                SimpleDateFormat dateFormat = new SimpleDateFormat(" 'on' MMM dd");
                AndroidLog.i(TAG, "last sync date string " + dateStr);
                Date dateee = null;
                try {
                    Date serverDate = serverdateFormat.parse(dateStr);
                    localdateFormat.setTimeZone(TimeZone.getDefault());

                    dateStr = localdateFormat.format(serverDate);
                    AndroidLog.i(TAG, "last sync date string localTime" + dateStr);

                    dateee = localdateFormat.parse(dateStr);

                    lastSyncTime.setTime(dateee);
                    lastSyncTime.set(Calendar.HOUR_OF_DAY, 0);
                    lastSyncTime.set(Calendar.MINUTE, 0);
                    lastSyncTime.set(Calendar.SECOND, 0);
                    lastSyncTime.set(Calendar.MILLISECOND, 0);
                } catch (Exception ex) {
                    // When parsing fails lastSyncTime stays at now and dateee stays null, so
                    // formatting it later throws and the phrase stays blank, leaving only the
                    // steps part.
                    AndroidLog.i(TAG, "Exception in last sync time parsing" + ex.getMessage() + ex.getCause());
                }

                try {
                    steps = Utils.formateNumber(device.getLatestSteps());
                } catch (Exception ex) {
                    steps = " ";
                    AndroidLog.i(TAG, "Exception in getting last synced steps" + ex.getMessage() + ex.getCause());
                }

                try {
                    // Both calendars were cut to local midnight, so this difference counts
                    // calendar days rather than 24-hour spans. For example, a sync at 23:50
                    // yesterday viewed at 00:10 today gives exactly 1 day and reads "yesterday".
                    // Half a day is added so that a 23- or 25-hour day across a clock change
                    // still counts as one.
                    long millionSeconds = timeServer.getTimeInMillis() - lastSyncTime.getTimeInMillis() + 12 * 60 * 60 * 1000;
                    long diff_in_days = millionSeconds / (24 * 60 * 60 * 1000);
                    // Months are 30-day blocks and years 12 such months: 65 days gives 2 months,
                    // and 400 days gives 13 months, which is 1 year.
                    long diff_in_months = diff_in_days / 30;
                    long diff_in_years = diff_in_months / 12;
                    if (!Utils.isPreviousDate(currentSelectedcal)) {
                        if (diff_in_years > 0) {
                            if (diff_in_years == 1) {
                                returnDate = "a year ago";
                            } else {
                                returnDate = diff_in_years + " years ago";
                            }

                        } else {
                            if (diff_in_months > 0) {
                                if (diff_in_months == 1) {
                                    returnDate = "a month ago";
                                } else {
                                    returnDate = diff_in_months + " months ago";
                                }

                            } else {
                                if (diff_in_days > 0) {
                                    if (diff_in_days == 1) {
                                        returnDate = "yesterday";
                                    } else {
                                        returnDate = diff_in_days + " days ago";
                                    }
                                } else {

                                    returnDate = formater.format(dateee);
                                }
                            }
                        }
                    } else {
                        if (diff_in_days > 0) {
                            try {
                                returnDate = dateFormat.format(dateee);
                            } catch (Exception ex) {
                                AndroidLog.logException(TAG, ex);
                            }
                        } else {
                            try {
                                returnDate = formater.format(dateee);
                            } catch (Exception ex) {
                                AndroidLog.logException(TAG, ex);
                            }
                        }

                    }
                } catch (Exception ex) {
                    AndroidLog.i(TAG, "Exception in parsing last sync time" + ex.getMessage() + ex.getCause());
                }

                if (!Utils.checkNullorBlank(steps)) {
                    // A count of 0 is replaced by the no-data text.
                    if (steps.equalsIgnoreCase("0")) {
                        steps = getResources().getString(
                                R.string.no_data_for_day);
                    }
                }

                // With a phrase the result is steps, the word steps and the phrase; without one
                // the no-data text stands alone and any other count gets the word steps appended.
                if (!Utils.checkNullorBlank(returnDate)) {
                    return steps + " steps " + returnDate;
                } else if (!Utils.checkNullorBlank(steps)) {
                    if (steps.equalsIgnoreCase(getResources().getString(
                            R.string.no_data_for_day))) {
                        return steps;
                    } else {
                        return steps + " steps ";
                    }

                }
            }
        }
        return "";

    }

    /**
     * This method updates the drawable icon of the device
     *
     * @param deviceIcon The device icon for the device bean
     * @param device     The device bean object
     */
    public void updateDeviceIcon(ImageView deviceIcon, SyncedDeviceBean device) {

        // The drawable name comes from the device name; null or Unknown hides the icon.
        // getIdentifier returns 0 for a missing drawable, and a background resource of 0 clears
        // the background.
        if (device != null) {
            try {
                String iconName = AppConstants.getDeviceIconFromSource(device.getName());
                if (iconName != null && !iconName.equals("Unknown")) {
                    deviceIcon.setVisibility(View.VISIBLE);
                    deviceIcon.setBackgroundResource(getResources().getIdentifier(
                            iconName, "drawable",
                            mActivity.getPackageName()));
                } else {
                    deviceIcon.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                AndroidLog.i(TAG, "Exception in updateDeviceIcon.." + e.getMessage() + e.getCause());
            }
        }
    }

    /**
     * This method checks the last background run time and if it was 2 days ago or more than that
     * it sets the error App Force killed for both the device Samsung Health and Google fit
     */
    public void detectAndSetAppForceClosed() {
        if (AppPreferences.isSyncErrorOn()) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(AppConstants.DATE_FORMAT.DMYHMS);
                AndroidLog.i(TAG, "last time background sync run" + sdf.format(AppPreferences.getLastTimeOfBackgroundSyncedTried()));
                AndroidLog.i(TAG, "current time" + sdf.format(Calendar.getInstance().getTimeInMillis()));
                if (AppPreferences.getLastTimeOfBackgroundSyncedTried() != 0) {
                    // A last attempt value of 0 means no background sync was recorded. Example: an
                    // attempt 49 hours ago is at least 48 hours, so both sources get the
                    // force-closed error, unless the next alert time is still ahead.
                    if ((Calendar.getInstance().getTimeInMillis() - AppPreferences.getLastTimeOfBackgroundSyncedTried()) >= TimeUnit.DAYS.toMillis(2)) {
                        Calendar calenderCurrentTime = Calendar.getInstance();
                        Calendar calenderNextErrorToBeAlerted = Calendar.getInstance();
                        calenderNextErrorToBeAlerted.setTimeInMillis(AppPreferences.getNextSchduledTimeForAppForceKilledErrorAlert());
                        AndroidLog.i(TAG, "next time scheduled for app force error " + sdf.format(calenderNextErrorToBeAlerted.getTimeInMillis()));
                        if (calenderNextErrorToBeAlerted.compareTo(calenderCurrentTime) <= 0 || calenderNextErrorToBeAlerted.getTimeInMillis() == 0) {
                            AppPreferences.addDeviceError("google:fit", AppPreferences.DEVICE_ERROR_TYPES.APP_FORCE_CLOSED);
                            AppPreferences.addDeviceError("samsung:health", AppPreferences.DEVICE_ERROR_TYPES.APP_FORCE_CLOSED);
                        }
                    }
                }
            } catch (Exception ex) {
                AndroidLog.i(TAG, "Exception in Detecting the errors.." + ex.getMessage() + ex.getCause());
            }
        } else {
            AndroidLog.i(TAG, "detectErrors : Error detection is turned off");
        }
    }

    /**
     * This method shows the device error layout by depending on the device model and error type
     *
     * @param ERROR_TYPE  The error to be shown
     * @param deviceModel on wich device the error has to be show
     */
    public void showErrorView(AppPreferences.DEVICE_ERROR_TYPES ERROR_TYPE, String deviceModel) {

        //stop the sync while a device shows an error
        syncAsUserNavigates(false);

        // PositionNotFound matches no case, so nothing changes when the model has no tag.
        DevicePosition model = getDevicePosition(deviceModel);
        if (model != null) {
            switch (model) {

                case OnlyOneDevice:

                    //hide main view and show error layout
                    imgSyncNow.setVisibility(View.GONE);
                    imgError.setVisibility(View.VISIBLE);

                    //set the tag for error
                    setTag(imgError, ERROR_TYPE, deviceModel);
                    break;

                case TwoDeviceNo1:

                    //hide main view and show error layout
                    llMainStepsDevice1.setVisibility(View.GONE);
                    llErrorDevice1.setVisibility(View.VISIBLE);

                    //set the tag for error
                    setTag(llErrorDevice1, ERROR_TYPE, deviceModel);
                    break;

                case TwoDeviceNo2:

                    //hide main view and show error layout
                    llMainStepsDevice2.setVisibility(View.GONE);
                    llErrorDevice2.setVisibility(View.VISIBLE);

                    //set the tag for error
                    setTag(llErrorDevice2, ERROR_TYPE, deviceModel);
                    break;

            }
        }

    }

    /**
     * Shows the normal row of the slot and hides its error view.
     */
    public void hideErrorView(DevicePosition model) {
        if (model != null) {
            switch (model) {
                case OnlyOneDevice:
                    imgSyncNow.setVisibility(View.VISIBLE);
                    imgError.setVisibility(View.GONE);
                    break;

                case TwoDeviceNo1:
                    llMainStepsDevice1.setVisibility(View.VISIBLE);
                    llErrorDevice1.setVisibility(View.GONE);
                    break;

                case TwoDeviceNo2:
                    llMainStepsDevice2.setVisibility(View.VISIBLE);
                    llErrorDevice2.setVisibility(View.GONE);
                    break;

            }
        }
    }

    /**
     * This method sets the tag to the view with error and device which has the error
     *
     * @param v           View on which we need to set the tag
     * @param error       The error
     * @param deviceModel The device on which there is an error
     */
    public void setTag(View v, AppPreferences.DEVICE_ERROR_TYPES error, String deviceModel) {
        AndroidLog.i(TAG, "setTag error" + error + "deviceModel : " + deviceModel);
        try {
            v.setTag(R.string.device_error_tag_for_error_type, error);
            v.setTag(R.string.device_error_tag_for_model, deviceModel);
        } catch (Exception e) {
            AndroidLog.i(TAG, "Exception in setTag : " + e.getMessage() + e.getCause());
        }
    }

    public void setDeviceTag(View v, SyncedDeviceBean deviceBean) {
        try {
            v.setTag(R.string.device_tag_for_syncing, deviceBean);
        } catch (Exception e) {
            AndroidLog.i(TAG, "Exception in setDeviceTag : " + e.getMessage() + e.getCause());
        }
    }

    /**
     * This method shows the Dialog based upon which error shows up and on which device
     *
     * @param error       The error
     * @param deviceModel device on which the error is shown
     */
    public void showDeviceErrorAlert(AppPreferences.DEVICE_ERROR_TYPES error, String deviceModel) {
        // Picks a dialog by error type and, for some types, by Bluetooth state and model; with no
        // Bluetooth adapter nothing is shown. Sync details are expired first so the next sync-bar
        // reply is fresh.
        AndroidLog.i(TAG, "device error alert :" + error + "deviceModel : " + deviceModel);
        Utils.expireSyncDetailsData();
        switch (error) {

            case NO_STEPS_24_HOURS_FG: {
                try {
                    BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    if (mBluetoothAdapter == null) {
                        // Device does not support Bluetooth
                        AndroidLog.i(TAG, "BLE is not supported...");
                    } else {
                        if (!mBluetoothAdapter.isEnabled()) {
                            // Bluetooth is not enabled
                            AndroidLog.i(TAG, "Bluetooth is not enabled");
                            new NoSteps24HourBLEOffDialog(mActivity, deviceModel, this).show();
                        } else {
                            AndroidLog.i(TAG, "Bluetooth is  enabled");
                            new NoSteps24HourBLEOnDialog(mActivity, deviceModel, this).show();
                        }
                    }
                } catch (Exception e) {
                    AndroidLog.i(TAG, "Exception in no steps in 24 hours alert..." + e.getMessage() + e.getCause());
                }
                break;
            }

            case NO_STEPS_14_DAYS_GS: {
                try {
                    BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    if (mBluetoothAdapter == null) {
                        // Device does not support Bluetooth
                        AndroidLog.i(TAG, "BLE is not supported...");
                    } else {
                        if (!mBluetoothAdapter.isEnabled()) {
                            // Bluetooth is not enabled
                            AndroidLog.i(TAG, "Bluetooth is not enabled");
                            new PermissionNotRevokedBLEOffDialog(mActivity, deviceModel, this).show();
                        } else {
                            AndroidLog.i(TAG, "Bluetooth is  enabled");
                            if (deviceModel != null) {
                                if (deviceModel.equals("google:fit")) {
                                    new NoSteps14DaysGoogleFitBLEOnDialog(mActivity, deviceModel, this).show();
                                } else if (deviceModel.equals("samsung:health")) {
                                    new NoSteps14DaysSamsungHealthBLEOnDialog(mActivity, deviceModel, this).show();
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    AndroidLog.i(TAG, "Exception in 14 days permission not revoked alert..." + e.getMessage() + e.getCause());
                }
                break;
            }

            // Shown whatever the Bluetooth state.
            case NO_STEPS_14_DAYS_PERMISSION_REVOKED_FG:
                try {
                    new PermissionRevokedFGDialog(mActivity, deviceModel, this).show();
                } catch (Exception e) {
                    AndroidLog.i(TAG, "Exception in 14 days permission revoked alert..." + e.getMessage() + e.getCause());
                }
                break;

            case APP_FORCE_CLOSED:
                try {
                    new AppForceClosedDialog(mActivity, deviceModel, this).show();
                } catch (Exception e) {
                    AndroidLog.i(TAG, "Exception in showing app force closed alert..." + e.getMessage() + e.getCause());
                }
                break;

            case NO_STEPS_14_DAYS_PERMISSION_NOT_REVOKED_FG:
                try {
                    BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    if (mBluetoothAdapter == null) {
                        // Device does not support Bluetooth
                        AndroidLog.i(TAG, "BLE is not supported...");
                    } else {
                        if (!mBluetoothAdapter.isEnabled()) {
                            // Bluetooth is not enabled
                            AndroidLog.i(TAG, "Bluetooth is not enabled");
                            new PermissionNotRevokedBLEOffDialog(mActivity, deviceModel, this).show();
                        } else {
                            AndroidLog.i(TAG, "Bluetooth is  enabled");
                            if (deviceModel != null) {
                                if (deviceModel.equals("fitbit")) {
                                    new PermissionNotRevokedFitbitDialog(mActivity, deviceModel, this).show();
                                } else if (deviceModel.equals("garmin")) {
                                    new PermissionNotRevokedGarminDialog(mActivity, deviceModel, this).show();
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    AndroidLog.i(TAG, "Exception in 14 days permission not revoked alert..." + e.getMessage() + e.getCause());
                }
                break;

        }
    }

    /**
     * Returns null when showErrorView never tagged this view; showDeviceErrorAlert's switch then
     * throws on the null value, and the onClick catch logs it.
     */
    public AppPreferences.DEVICE_ERROR_TYPES getDeviceErrorType(View view) {
        return (AppPreferences.DEVICE_ERROR_TYPES) view
                .getTag(R.string.device_error_tag_for_error_type);

    }

    public String getDeviceModelWithError(View view) {
        String device = null;
        device = (String) view.getTag(R.string.device_error_tag_for_model);
        AndroidLog.i(TAG, "deviceModel : " + device);
        return device;

    }

    /**
     * Returns null when no bean was tagged or the cast fails.
     */
    public SyncedDeviceBean getDeviceTag(View view) {

        try {
            return (SyncedDeviceBean) view
                    .getTag(R.string.device_tag_for_syncing);
        } catch (Exception e) {
            AndroidLog.i(TAG, "Exception in getDeviceTag..." + e.getMessage() + e.getCause());
        }

        return null;
    }

    /*
     * Called when a device error dialog is closed
     */
    @Override
    public void onDeviceErrorClosed() {
        try {
            Utils.expireSyncDetailsData();
            startPadometerService(false, true);
        } catch (Exception e) {
            AndroidLog.i(TAG, "Exception in onDeviceErrorClosed..." + e.getMessage() + e.getCause());
        }

    }

    /**
     * Sends the device's time zone and language to the server.
     */
    public void callSendTimeZoneAndLaunguage() {
        String url = WsConstants.SERVICE_URL + "account/update_timezone";

        APIRequest apiRequest = new APIRequest(url);
        apiRequest.addParam("access_token", AppPreferences.getAccessToken());

        // Sends the display name of the default zone in English, not its id, plus the language
        // code and its display name in the default locale.
        apiRequest.addParam("time_zone", TimeZone.getDefault().getDisplayName(new Locale("en")));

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


    /**
     * Called from the Samsung Health permission dialog; it retries the connection.
     */
    @Override
    public void onTryAgainClicked() {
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
     * A progress dialog covers the local disconnect; DisconnectSamsungHealth dismisses it before
     * its server call, which shows its own progress.
     */
    public void DisconnectSamsungHealthLocal(){
        try{
            AndroidLog.i(TAG, "DisconnectSamsungHealthLocal called...");
            pDialog = new ProgressDialog(mActivity);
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
                    serial = serial.replace(":", "").toLowerCase();
                    dataConnection.addParam("model", "samsung:health");
                    dataConnection.addParam("serial", serial);
                    dataConnection.addParam("access_token", AppPreferences.getAccessToken());
                    dataConnection.setRequestMethod(APIRequest.RequestMethod.POST);
                    ServiceCallHelper serviceCallHelper = new ServiceCallHelper(mActivity, dataConnection, "service/data/device/unlink", new AsyncTaskCompleteListener<ServiceResponse>() {
                        @Override
                        public void onTaskComplete(ServiceResponse result, String requestFor) {
                            // A missing reply shows a retry alert; a parsed reply without an error
                            // resets the label and refreshes, otherwise the server's error is
                            // shown.
                            if (result == null || result.getData() == null) {
                                Utils.displayAlert(mActivity, getResources().getString(R.string.app_name), getResources().getString(R.string.str_try_again));
                                return;
                            }
                            AndroidLog.i(TAG, "samsung health disconnect response : " + result.getData().toString());
                            DeviceLinkBean deviceLinkBean = JSONParser.parseDeviceLinkResponse(result.getData().toString());
                            if (deviceLinkBean != null) {
                                if (deviceLinkBean.getError() == null) {
                                    AppPreferences.setSamsungLabelSlider(AppConstants.CONNECT_SAMSUNG);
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
            // Example: a send 20 hours ago is skipped; one 25 hours ago, or never, 0, sends again.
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
            // Reports on or off from whether the app's notifications are enabled.
            boolean isEnabled = NotificationManagerCompat.from(mActivity).areNotificationsEnabled();
            AndroidLog.i(TAG, "notification enabled ? " + isEnabled);
            apiRequest.addParam("selectedButton", isEnabled ? "on" : "off");
            apiRequest.setRequestMethod(APIRequest.RequestMethod.POST);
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
        // Asks only when the Utils schedule says it is time and the Utils user check returns
        // false.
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
        // Uses request code 11114; when permissions already exist it registers Google Fit at once.
        doGoogleSignInAndRegisterGF();
    }

    /**
     * do google signin and then show registration flow
     */
    public void doGoogleSignInAndRegisterGF() {
        try {
            FitnessOptions fitnessOptions = Utils.getAllGoogleFitPermissionsOrFitnessOptions();
            GoogleSignInAccount account = GoogleSignIn.getAccountForExtension(mActivity, fitnessOptions);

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
            // The flag is cleared before the dialog shows, so it appears once.
            if (AppPreferences.isAutoLoginThroughMagicLink()) {
                AppPreferences.setAutoLoginThroughMagicLink(false);
                new ChangePasswordDialog(mActivity).show();
            }
        } catch (Exception e) {
            AndroidLog.logException(TAG, e);
        }
    }

    /**
     * Posts notification 7 with an intent carrying isForConnectSamsungHealth and records the next
     * allowed time two days later.
     */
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

            // True when the stored time has passed or was never set, 0; false on any failure.
            if (shNotificationCal.compareTo(currentCal) <= 0 || shNotificationCal.getTimeInMillis() == 0) {
                return true;
            }
        } catch (Exception e) {
            AndroidLog.logException(TAG, e);
        }
        return false;
    }

    /**
     * Posts notification 2 with an intent carrying isForAccountSelection.
     */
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

        // uploadCount gates two phases: the first call with pending entries sets it to 1 and reads
        // the first range; the upload's success path calls back here, finds 1, removes lastSync
        // from the map, resets to 0 and finishes. One range per sync: with entries A to B and C to
        // D, this sync reads A to B and removes A, and C to D waits for a later run.
        LinkedHashMap<Long, Long> pendingDaysList = AppPreferences.getPendingDaysList();

        if (pendingDaysList != null && pendingDaysList.size() != 0 && uploadCount == 0) {
            uploadCount++;
            // read data for dates from first key from preference
            try {
                Set<Long> keys = pendingDaysList.keySet();
                // Only the first entry is taken; a LinkedHashMap iterates in insertion order, so
                // the earliest-added range goes first.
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
                stopSyncning();
            }
            return;
        }

        // remove the range that was read and finish syncing
        try {
            // A null map throws here and is logged; the sync still finishes below.
            pendingDaysList.remove(lastSync);
            AppPreferences.setPendingDaysList(pendingDaysList);
        } catch (Exception e) {
            AndroidLog.i(TAG, "Exception..." + e.getMessage() + e.getCause());
        }
        uploadCount = 0;
        stopSyncning();
        // Both branches end with the success text, which displayToast never shows but which still
        // triggers its cache refresh and wearable push; only an attached fragment also runs
        // uploadSuccess.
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

        // Same two-phase flow as the Google Fit pass, sharing uploadCount, lastSync and toSync.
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
                // The read starts from the store callback, so it may begin after this method has
                // returned.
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
            if (click) {
                if (isSyncInProcess) {
                    CacheDataBean cacheDataBean = GalviLor.getDBHelper()
                            .getCachedData("account/current/device/list");
                    if (cacheDataBean != null) {
                        oldCache = cacheDataBean.getValue();
                    }
                    // Neighbours of the selected day are queued for each source found in the
                    // cached device list; with the 15th selected, the 14th to the 16th.
                    cal_previousDate = (GregorianCalendar) currentSelectedcal.clone();
                    cal_previousDate.add(Calendar.DATE, -1);
                    cal_nextDate = (GregorianCalendar) currentSelectedcal.clone();
                    cal_nextDate.add(Calendar.DATE, 1);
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
     * Walks data, then model, then data, then date, then steps in the reply. For Google Fit and
     * Samsung Health each date with 0 steps is queued once as that day to the next, and per-source
     * lists of dates already added keep a date from being queued twice across replies.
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
                                // A value that is not a JSON object makes getJSONObject throw,
                                // which ends the whole walk through the inner catch.
                                JSONObject deviceModelData = data.getJSONObject(deviceModel);
                                AndroidLog.i(TAG, "deviceModel : " + deviceModel + " : " + deviceModelData.toString());
                                if (deviceModelData == null) continue;
                                if (deviceModelData.has("data") && !deviceModelData.isNull("data")) {
                                    SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd");
                                    JSONObject deviceModelDatas = deviceModelData.optJSONObject("data");
                                    Iterator<String> keys2 = deviceModelDatas.keys();
                                    while (keys2.hasNext()) {
                                        String date = keys2.next();
                                        JSONObject dateJson = deviceModelDatas.getJSONObject(date);
                                        if (dateJson != null) {
                                            if (dateJson.has("steps")) {
                                                long steps = dateJson.optLong("steps");
                                                // Only a steps value of exactly 0 queues the date; a
                                                // missing steps key skips it.
                                                if (steps == 0) {
                                                    AndroidLog.i(TAG, "date : " + date + " has 0 steps");
                                                    Calendar zeroStepsDate = Calendar.getInstance();
                                                    zeroStepsDate.setTime(mFormat.parse(date));
                                                    Calendar cal_previousDate = zeroStepsDate;
                                                    Calendar cal_nextDate = (GregorianCalendar) zeroStepsDate.clone();
                                                    cal_nextDate.add(Calendar.DATE, 1);
                                                    //add the query if it's not already added to the list of queries pending to be sent
                                                    if (deviceModel.equals("google:fit")) {
                                                        if (AppPreferences.getListOfDaysAlreadyAddedForSyncingGF() == null || !AppPreferences.getListOfDaysAlreadyAddedForSyncingGF().contains(date)) {
                                                            AppPreferences.addToListOfDaysAlreadyAddedForSyncingGF(date);
                                                            Utils.addpreviousDays(cal_previousDate, cal_nextDate);
                                                        }//end if
                                                    } else if (deviceModel.equals("samsung:health")) {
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
     * Called by the one-minute loop. The cached device list tells which sources are connected on
     * this phone; nothing happens when neither is.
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
                    // Sets the running guard and counts 2 sources when both are connected.
                    // Example: both connected, Fit has pending days and Samsung none, so Samsung's
                    // stopSyncning counts 1 of 2 at once and the Fit pass finishes the second.
                    setSyncingVariables();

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
                        uploadCount = 0;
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
     * One-time step: once a cached device list exists the flag is set and, for Google Fit users,
     * days 1 to 31 of the fixed month set here in the current year are queued for resync.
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
                        AppPreferences.setAppUpdateToVersionSix(true);
                        boolean doesUserHasGoogleFitDevice = JSONParser.doesUserHasGoogleFitDevice(cacheDataBean.getValue());
                        if (doesUserHasGoogleFitDevice) {
                            AndroidLog.i(TAG, "AppPreferences.isAppUpdateToVersionSix() : doesUserHasGoogleFitDevice : " + doesUserHasGoogleFitDevice);
                            Calendar firstDayOfMayCal = Calendar.getInstance();
                            Calendar lastDayOfMayCal = Calendar.getInstance();
                            firstDayOfMayCal.set(Calendar.DAY_OF_MONTH, 1);
                            firstDayOfMayCal.set(Calendar.MONTH, Calendar.MAY);
                            lastDayOfMayCal.set(Calendar.DAY_OF_MONTH, 31);
                            lastDayOfMayCal.set(Calendar.MONTH, Calendar.MAY);
                            AndroidLog.i(TAG, "AppPreferences.isAppUpdateToVersionSix() : Add may month data");
                            Utils.addpreviousDays((Calendar) firstDayOfMayCal.clone(), (Calendar) lastDayOfMayCal.clone());
                        }//end if
                    }//end if
                }//end if
            }//end if
        } catch (Exception e) {
            AndroidLog.i(TAG, "Exception in checkIfAppUpdateToVersionSix" + e.getMessage() + e.getCause());
        }//end try-catch
    }//end method

    /**
     * Shows the battery dialog only from API 23, when the app is still battery-optimised, Google
     * Fit or Samsung Health is connected and the Utils schedule allows; the time is recorded
     * before showing.
     */
    public void checkAndDisplayBatteryOptimisationPopup() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // only asked when Google Fit or Samsung Health is connected
                PowerManager powerManager = (PowerManager) mActivity.getSystemService(Context.POWER_SERVICE);
                if (powerManager.isIgnoringBatteryOptimizations(mActivity.getPackageName())) {
                    AndroidLog.i(TAG, "no battery optimisation");
                } else {
                    if (Utils.isDeviceConnected(WsConstants.DEVICE_TYPE.GOOGLE_FIT) || Utils.isDeviceConnected(WsConstants.DEVICE_TYPE.SAMSUNG_HEALTH)) {
                        if (Utils.checkIfTimeToShowBatteryOptimisationPopup()) {
                            //since it's time to ask the question again, set as last time
                            try {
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
                if(selectedTierKey!=null && selectedTierKey.equals("Steps")){
                    AppPreferences.setDashboardViewType(0);
                }else{
                    AppPreferences.setDashboardViewType(1);
                }//end if-else
                refreshDashbaordUI();
            }else{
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

    /**
     * Copies the logo from the image loader's disk cache when present, otherwise downloads it,
     * into splash_logo.png in the versioned folder, then posts updateCorporateLogo to the main
     * thread. Any failure hides the logo view through post.
     */
    private class DownloadLogoAsyncTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            try {
                File file = new File(Globals.FOLDER_MAIN_DIR, Globals.FOLDER_NAME + "/V" + Globals.APP_VERSION);
                if (!file.exists()) {
                    file.mkdirs();
                }
                File logoFile = new File(file + "/splash_logo.png");
                File cachedLogo = ImageLoader.getInstance().getDiscCache().get(url);
                final InputStream imagesIs = cachedLogo != null && cachedLogo.exists() ? new FileInputStream(cachedLogo) : new BaseImageDownloader(mActivity).getStream(url, null);
                if (imagesIs != null) {
                    try {
                        OutputStream imagesOs = new FileOutputStream(logoFile);
                        try {
                            IoUtils.copyStream(imagesIs, imagesOs, null);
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
                            // Streams close in nested finally blocks, output inside input, so both
                            // close even when the copy fails.
                            imagesOs.close();
                        }
                    } finally {
                        imagesIs.close();
                    }
                }
            } catch (Exception e) {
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


    /**
     * Checks only above API 23; the rationale dialog appears when the system says to explain,
     * otherwise the request goes straight through notificationRequest.
     */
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

    /**
     * Launching the registered launcher shows the system permission dialog; failures are logged.
     */
    public void requestNotificationPermission() {
        try {
            // Ask the user for the notification permission.
            notificationRequest.launch(Manifest.permission.POST_NOTIFICATIONS);
        } catch (Exception e) {
            AndroidLog.logException(TAG, e);
        }
    }//end method
}
