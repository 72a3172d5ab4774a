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

/**
 * The fragment is its own handler for clicks, list item clicks, async task results and the dialog
 * and health callbacks, so it must implement every method of each interface listed here.
 */
public class DashboardFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener,
        AsyncTaskCompleteListener<ServiceResponse>, ReviewAppListener, TwilioErrorMessageListener, DeviceSubsidyAlertListener,
        OnStartDragListener, SamsungHealthListener, DeviceErrorClosed, SamsungHealthPermissionNotGivenDialogResponse, ConnectOtherDeviceListener, TierOptionClickedListener {

    UserGoalsBean personalGoalBean, programGoalBean, caloriesGoalBean;

    private static final int REQUEST_ACTIVITY = 5;
    /**
     * This is final and has no initializer, so every constructor must assign it exactly once or
     * the class will not compile.
     */
    private final String TAG;

    private IntentFilter mIntentFilter;
    private ProgressDialog pDialog;


    private TextView txtNoNewDatadevice, txtNoNewDatadevice1, txtNoNewDatadevice2;

    private boolean calledAfterLocationPermission;

    private SubDashboardAdapter subDashboardAdapter;
    public GregorianCalendar currentDate, currentSelectedcal;
    public GregorianCalendar dateBeforeWeek;
    private boolean isForAccountSelection, isForConnectSamsungHealth;

    private LinearLayout llMainStepsDevice1, llMainStepsDevice2, llFetchSyncBarInfo;


    /**
     * This is static, so one dialog reference is shared by all DashboardFragment instances and
     * stays set after a fragment is gone, until code clears or replaces it.
     */
    public static AlertDialog alerterror;


    private DashboardAvgDataBean dashboardAvgDataBean;



    private ImageView imgbtnLeft, imgbtnRight;

    private LinkedHashMap<String, String> mapChallengesCheck;
    private AutoConfigureBean beanAutoConfigure;
    private ArrayList<ChallengeBean> challengesList;

    private DeviceConnectBean connectionBean;
    private DeviceLinkBean linkBean;

    public RecyclerView rvMenu;
    private DashboardTileMenuRecyclerAdpater tileMenuAdapter;
    private ItemTouchHelper mItemTouchHelper;
    /**
     * This is static and public, so every instance and any other class read and replace the same
     * pager.
     */
    public static CustomPager pager;

    /**
     * This is static, so the flag is shared across instances. It starts false and is not reset
     * when a new fragment is created.
     */
    public static boolean isDeviceConnectPopupShowing;


    private String versionName;
    public boolean isRightClciked, isLeftClicked;
    private boolean isAutomaticSyncing, isSyncInProcess;

    private ReadSamsungHealthDataTask readSamsungHealthDataTask;
    private ReadGoogleFitDataTask readGoogleFitDataTask;
    private Context mApplicationContext;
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
    private String url;
    private int totalDevices;
    private int noOfDevicesSynced;
    SimpleDateFormat dateFormatYMD;
    /**
     * This is a public constant whose value equals its own name. Other classes can refer to it as
     * DashboardFragment.KEY_NOTIFICATION_STATUS_SENT.
     */
    public static final String KEY_NOTIFICATION_STATUS_SENT = "KEY_NOTIFICATION_STATUS_SENT";
    boolean isDefaultDashboardViewLoaded;
    private int noofDevices;
    private boolean clickedButtonProgramatically;
    private UploadSamsungHealthDataAsyncTask uploadSamsungHealthDataAsyncTask;
    private UploadGoogleFitDataAsyncTask uploadGoogleFitDataAsyncTask;
    private int uploadCount;
    ArrayList<ServiceCallHelper> dashboardAPICallstoBeTerminated;
    HealthDataStore mStore;
    private FrameLayout llSyncNow;
    LinearLayout llDSwitchDashboardView;

    private Handler handler, readFitHandler;
    Handler synchandler;
    Handler userProfileLoadCompletedHandler;
    Runnable syncrunnable;
    private BroadcastReceiver mReceiver;
    TierView tierView;
    String selectedTierKey;
    private int deviceChooseOption;
    ArrayList<MenuModel> menuList;
    public boolean isDashboardOpened;
    ArrayList<SyncedDeviceBean> syncedDeviceBeans;
    public int deviceNoSynced;
    public boolean isSyncBarAPIResponseReceived;
    public boolean isPastDaysSyncing;
    String startDate;
    /**
     * These three tags are final with no initializer, so each constructor must assign all of them.
     */
    public final String TAG_PERIODIC_WORK_REQUEST_STEPS;
    public final String TAG_PERIODIC_WORK_REQUEST_CACHE_DELETE;
    public final String TAG_PERIODIC_WORK_REQUEST_NOTIFICATION_STATUS;

    DateChange dateChangeListener;

    /**
     * These are boxed Long values, so they can be null. Unboxing a null one into a long throws
     * NullPointerException.
     */
    Long lastSync, toSync;
    JSONObject responseObject;

    ActivityResultLauncher<String> notificationRequest;

    /**
     * This interface is nested and public, so other classes implement it as
     * DashboardFragment.DateChange. The fragment holds its implementer in dateChangeListener.
     */
    public interface DateChange{
        public void onLeftClick();
        public void onRightClick(); }

}
