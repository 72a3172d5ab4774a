package com.galvilor.alldevice.fragment.tabs;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.library.galvilor.APIRequest;
import com.library.galvilor.AndroidLog;
import com.library.galvilor.ServiceResponse;
import com.galvilor.alldevice.R;
import com.galvilor.alldevice.adapter.DashboardTileMenuRecyclerAdpater;
import com.galvilor.alldevice.adapter.SubDashboardAdapter;
import com.galvilor.alldevice.application.GalviLor;
import com.galvilor.alldevice.bean.MenuModel;
import com.galvilor.alldevice.bean.TierBean;
import com.galvilor.alldevice.fragment.BaseFragment;
import com.galvilor.alldevice.fragment.CompareTeamsFragment;
import com.galvilor.alldevice.fragment.SubMenuFragment;
import com.galvilor.alldevice.fragment.TopWalkersFragment;
import com.galvilor.alldevice.fragment.ViewBuddiesFragment;
import com.galvilor.alldevice.touchlistener.DeviceErrorClosed;
import com.galvilor.alldevice.touchlistener.OnStartDragListener;
import com.galvilor.alldevice.utils.AppConstants;
import com.galvilor.alldevice.utils.AppPreferences;
import com.galvilor.alldevice.utils.Utils;
import com.galvilor.alldevice.utils.WsConstants;
import com.galvilor.alldevice.views.CustomPager;
import com.galvilor.alldevice.views.ReviewDialogClass;
import com.galvilor.alldevice.views.TierView;
import com.galvilor.alldevice.views.TwilioMessageErrorDialogClass;
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper;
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

/**
 * This is the dashboard tab. It has a day pager that can be extended backwards without limit, the
 * tile menu, the sync status rows, and the handlers for the review, Twilio, device and Samsung
 * Health dialogs.
 */
public class DashboardFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, AsyncTaskCompleteListener<ServiceResponse>, ReviewAppListener, TwilioErrorMessageListener, DeviceSubsidyAlertListener,OnStartDragListener,SamsungHealthListener,DeviceErrorClosed, SamsungHealthPermissionNotGivenDialogResponse, ConnectOtherDeviceListener, TierOptionClickedListener {

    private final String TAG;
   
    private View mContentView;
    public RecyclerView rvMenu;
    private ImageView imgbtnLeft, imgbtnRight;
    private ImageView imgLastSyncedDevice;
    private TextView txtLastSyncedDevice, txtLastSyncTime,txtNoNewDatadevice,txtNoNewDatadevice1,txtNoNewDatadevice2;
    private FrameLayout llSyncNow;
    private ImageView imgSyncNow;
    private ImageView imgError;
    private DashboardTileMenuRecyclerAdpater tileMenuAdapter;
    private TextView txtCalDate;
    public GregorianCalendar currentSelectedcal, currentDate, dateBeforeWeek;
    private boolean calledAfterLocationPermission;
    ImageView imgCorporateLogo;
    private ItemTouchHelper mItemTouchHelper;
    private boolean isForAccountSelection,isForConnectSamsungHealth;
    ArrayList<MenuModel> menuList;
    private SubDashboardAdapter subDashboardAdapter;
    public static CustomPager pager;
    private LinearLayout llLastSyncRow,llFetchSyncBarInfo,llNoDevice,llTwoDevices,llMainStepsDevice1,llMainStepsDevice2, llErrorDevice1, llErrorDevice2;
    private ImageView imgDevice1, imgDevice2, imgSyncDevice1, imgSyncDevice2;
    private TextView txtLastSyncedDevice1, txtLastSyncTimeDevice1, txtLastSyncedDevice2, txtLastSyncTimeDevice2;
    public boolean isDashboardOpened;
    NestedScrollView dashboardScroll;
    TierView tierView;
    LinearLayout llDSwitchDashboardView;
    
    DateChange dateChangeListener;

    /**
     * This must run after mContentView is inflated, since every view is looked up from it.
     */
    public void initializeViews() {

        currentSelectedcal = (GregorianCalendar) GregorianCalendar.getInstance();
        currentDate = (GregorianCalendar) GregorianCalendar.getInstance();
        dateBeforeWeek = (GregorianCalendar) GregorianCalendar.getInstance();
        // This is one week before the moment of creation. onResume recomputes it, so it follows
        // the clock after the app has been in the background.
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
        // Today is selected at start, so moving forward is disabled and shown dimmed.
        imgbtnRight.setEnabled(false);
        imgbtnRight.setAlpha(0.5f);

        txtCalDate.setText(getString(R.string.today__) + DateFormat.format("MMM dd", currentSelectedcal.getTime()));
        imgCorporateLogo = (ImageView) mContentView.findViewById(R.id.imgCorporateLogo);
        menuWithTopWalkers();
        pager = (CustomPager) mContentView.findViewById(R.id.pager);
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
            public void onPageSelected(int position) {
                AndroidLog.i(TAG, "on page selected.." + position);
                GregorianCalendar currentDate = (GregorianCalendar) GregorianCalendar.getInstance();
                // This is the same object as the local currentDate, so the shift below moves both.
                // A fresh instance is stored in the field on each selection, so calendars read
                // earlier are not changed.
                GregorianCalendar currentSelectedcal = currentDate;
                // Pages map to days back from today: with seven pages, position 6 is 0 days back
                // (today) and position 0 is 7 - 1 - 0 = 6 days back.
                int visibleDays = subDashboardAdapter.getCount() - 1 - position;
                currentSelectedcal.add(Calendar.DATE, -visibleDays);
                DashboardFragment.this.currentSelectedcal = currentSelectedcal;
                enableAnimation();
                setDate();
                startPadometerService(false, false);
                // Reaching the first page appends another day so the pager can keep scrolling back
                if (position == 0) {
                    subDashboardAdapter.addFragment(subDashboardAdapter.getCount());
                    // After the append the count is 8, so page 1 gives 8 - 1 - 1 = 6 days back.
                    // That is the same day page 0 showed before, so the selected date does not
                    // jump.
                    pager.setCurrentItem(1);
                }

            }

            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            public void onPageScrollStateChanged(int arg0) {
            }
        });
        // The last of the seven pages is 0 days back, so the pager opens on today.
        pager.setCurrentItem(6);

        tierView = mContentView.findViewById(R.id.tierView);
        tierView.setTierOptionClickedListener(this);
        llDSwitchDashboardView = mContentView.findViewById(R.id.llDSwitchDashboardView);
        
        ArrayList<TierBean> titleList = Utils.getDashboardViewOptions();
        tierView.setTierBeans(titleList);
        tierView.setButtonDrawable(R.drawable.dashboard_view_type_button);
        tierView.setButtonTextColor(R.color.dashboard_view_type_button_text_color);
    }
    
    /**
     * The tiles come from Utils.getDashboardTiles() and are laid out in a two-column grid.
     */
    public void initializeDashboardTileMenu() {
        ArrayList<MenuModel> dashboardTiles = Utils.getDashboardTiles();
        tileMenuAdapter = new DashboardTileMenuRecyclerAdpater(mActivity, dashboardTiles);
        int spanCount = 2; // 2 columns
        // Orientation 1 is RecyclerView.VERTICAL, so tiles fill two columns row by row and the
        // list scrolls vertically.
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, spanCount,1, false);
        rvMenu.setLayoutManager(layoutManager);
        rvMenu.setAdapter(tileMenuAdapter);

    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        mItemTouchHelper.startDrag(viewHolder);
    }
    
    public void enableAnimation() {
        try {
            // The same count - 1 - position formula is used, so the adapter is indexed by days
            // back, not by page position.
            int visibleDays = subDashboardAdapter.getCount() - 1 - pager.getCurrentItem();
            AndroidLog.i(TAG, "enableAnimation actual position,..." + visibleDays);
            SubDashboardFragment test = subDashboardAdapter.getFragment(visibleDays);

            if (test != null) {
                SubDashboardFragment subDashboardFragment = (SubDashboardFragment) test;
                subDashboardFragment.setShouldAnimate(true);
            }

            if (test != null) {
                SubDashboardFragment subDashboardFragment = (SubDashboardFragment) test;
                subDashboardFragment.setShouldAnimateAvg(true);
            }
        } catch (Exception e) {
            AndroidLog.i(TAG, "Exception in refreshing view child view" + e.getMessage() + e.getCause());
        }
    }
    
    /**
     * This builds the eight dashboard menu entries, all tagged with the dashboard tab name.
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
        // Every menu fragment is created here, each time this method runs, even if it is never
        // opened.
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
     * This has the same effect as loadUserData: both only refresh the dashboard UI from stored
     * data.
     */
    public void loadDataFromDataBase() {
        refreshDashbaordUI();
    }

    private void loadUserData() {
        AndroidLog.i(TAG, "loaduserData called..");
        refreshDashbaordUI();
    }

    public void callReviewAPI(String selectedButton) {
        String version = "";
        String osVersion = "";
        AndroidLog.i(TAG, "callReviewAPI called..");
        try {
            PackageInfo pInfo = null;
            pInfo = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0);
            // If the package lookup fails, version and osVersion stay empty strings and the review
            // is still sent.
            version = pInfo.versionName;
            osVersion = Build.VERSION.RELEASE;
        } catch (Exception e) {
            AndroidLog.i(TAG, "Exception.." + e.getMessage() + e.getCause());
        }
        // The access token goes in the query string, and the other values are sent as POST
        // parameters.
        APIRequest request = new APIRequest(WsConstants.SERVICE_URL + "account/app_review" + "?access_token=" + AppPreferences.getAccessToken());
        request.addParam("os", "Android");
        request.addParam("app_version", version);
        request.addParam("os_version", osVersion);
        request.addParam("selectedButton", selectedButton);
        request.setRequestMethod(APIRequest.RequestMethod.POST);
        AndroidLog.i(TAG, "review...app version : " + version + " os : " + osVersion);
        ServiceCallHelper callHelper = new ServiceCallHelper(mActivity, request, "account/app_review", this);
        // The call runs without a progress dialog, so the review buttons do not block the
        // dashboard.
        callHelper.setShowProgressDialog(false, null);
        callHelper.callServiceAsyncTask();
    }

    @Override
    public void onRateUS() {
        AndroidLog.i(TAG, "onRateUS clicked...");
        // The pending flag and message are cleared before anything else. A failure in the API call
        // or the store launch therefore cannot make the review dialog appear again.
        AppPreferences.setReviewPending(false);
        AppPreferences.setReviewMessage(null);
        callReviewAPI("RateUs");
        try {
            Uri uri = Uri.parse("market://details?id=" + mActivity.getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            // NO_HISTORY keeps the store screen off the back stack. NEW_DOCUMENT with
            // MULTIPLE_TASK opens it as a separate task.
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
        // Remind me later clears the pending flag just like the other two buttons. Whether the
        // dialog appears again depends on the flag being set once more.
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

    public void checkIfAppReviewPending() {
        try {
            AndroidLog.i(TAG, "checkIfAppReviewPending called...");
            // The dialog appears only while the review flag is set. Each of its three buttons
            // clears that flag.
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
            // A non-null stored message triggers the dialog. Clearing the message right after
            // showing it means each stored message is shown once.
            if (AppPreferences.getTwilioMobileErrorMessage() != null) {
                TwilioMessageErrorDialogClass tmedc = new TwilioMessageErrorDialogClass(mActivity, this);
                // The dialog cannot be dismissed by back or an outside tap, so the user has to act
                // on it.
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
        // Other code can read this public flag to tell whether the dashboard is in the foreground.
        isDashboardOpened = false;
        AndroidLog.i(TAG, "isDashboardOpened pause: " + isDashboardOpened);
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            isDashboardOpened = true;
            AndroidLog.i(TAG, "isDashboardOpened resume: " + isDashboardOpened);
            // With sync turned off for both mobile data and WiFi, background syncing is stopped
            // and its flag cleared first. The check below then does not show the refreshing
            // indicator.
            if (!AppPreferences.getSyncOver3G() && !AppPreferences.getSyncOverWIFI()) {
                stopSyncning();
                AppPreferences.setBackgroundSyncingRunning(false);
               displayTurnOnSettingAlert();
            }

            if (AppPreferences.isBackgroundSyncingRunning())
                setRefreshing(true);

            // This is a one-shot skip. The flag is reset so that the next resume runs the full
            // path. Returning here also skips the service start, profile call, sync time update
            // and argument handling.
            if (calledAfterLocationPermission) {
                calledAfterLocationPermission = false;
                return;
            }

            startPadometerService(true, true);
            callUserProfile();

            AndroidLog.i(TAG, "onresume called...");
            currentDate = (GregorianCalendar) GregorianCalendar.getInstance();
            dateBeforeWeek = (GregorianCalendar) GregorianCalendar.getInstance();
            dateBeforeWeek.add(Calendar.DATE, -7);
            // When the database has no last sync time, the sync time labels keep their current
            // text.
            String lastSyncTime = GalviLor.getDBHelper().getLastSyncTime();
            if (lastSyncTime != null) {
                updateSyncTime(lastSyncTime);
            }

            try {
                // The flags are read from the arguments on every resume and nothing here clears
                // them. While they stay true, account selection or the Samsung Health fetch runs
                // again on each resume.
                Bundle bundle = this.getArguments();
                if (bundle != null) {
                    if (bundle.containsKey("isForAccountSelection")) {
                        isForAccountSelection = bundle.getBoolean("isForAccountSelection");
                    }
                    if (bundle.containsKey("isForConnectSamsungHealth")) {
                        isForConnectSamsungHealth = bundle.getBoolean("isForConnectSamsungHealth");
                    }
                }
                // Account selection takes precedence, so the Samsung Health fetch runs only when
                // account selection is not requested.
                if (isForAccountSelection) {
                    AndroidLog.i(TAG, "isForAccountSelection true...");
                    askForGoogleFitAccountSelection();
                }else if (isForConnectSamsungHealth){
                    AndroidLog.i(TAG, "isForConnectSamsungHealth true...");
                    fetchDataFromSamsungHealth();
                }

            } catch (Exception e) {
                AndroidLog.i(TAG, "Exception in onresume on dashboard..." + e.getMessage() + e.getCause());
            }
        } catch (Exception e) {
            AndroidLog.i(TAG, "Exception in onresume on dashboard..." + e.getMessage() + e.getCause());
        }
    }
}
