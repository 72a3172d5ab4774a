package com.galvilor.alldevice.fragment.tabs;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;
import com.library.galvilor.APIRequest;
import com.library.galvilor.AndroidLog;
import com.library.galvilor.Globals;
import com.library.galvilor.ServiceResponse;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.galvilor.alldevice.R;
import com.galvilor.alldevice.activity.GalviLorFragmentActivity;
import com.galvilor.alldevice.application.GalviLor;
import com.galvilor.alldevice.bean.AutoConfigureBean;
import com.galvilor.alldevice.bean.CacheDataBean;
import com.galvilor.alldevice.bean.SyncedDeviceBean;
import com.galvilor.alldevice.fragment.BaseFragment;
import com.galvilor.alldevice.fragment.SettingsFragment;
import com.galvilor.alldevice.fragment.SubMenuFragment;
import com.galvilor.alldevice.parser.JSONParser;
import com.galvilor.alldevice.touchlistener.DeviceErrorClosed;
import com.galvilor.alldevice.touchlistener.OnStartDragListener;
import com.galvilor.alldevice.utils.AppConstants;
import com.galvilor.alldevice.utils.AppPreferences;
import com.galvilor.alldevice.utils.Connectivity;
import com.galvilor.alldevice.utils.Utils;
import com.galvilor.alldevice.utils.WsConstants;
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper;
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener;
import com.galvilor.alldevice.webservice.listener.ConnectOtherDeviceListener;
import com.galvilor.alldevice.webservice.listener.DeviceSubsidyAlertListener;
import com.galvilor.alldevice.webservice.listener.ReviewAppListener;
import com.galvilor.alldevice.webservice.listener.SamsungHealthListener;
import com.galvilor.alldevice.webservice.listener.SamsungHealthPermissionNotGivenDialogResponse;
import com.galvilor.alldevice.webservice.listener.TierOptionClickedListener;
import com.galvilor.alldevice.webservice.listener.TwilioErrorMessageListener;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Dashboard tab. It runs manual and automatic sync, checks blocked data sources, prompts for the
 * mobile number and shows the corporate logo.
 */
public class DashboardFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, AsyncTaskCompleteListener<ServiceResponse>, ReviewAppListener, TwilioErrorMessageListener, DeviceSubsidyAlertListener, OnStartDragListener, SamsungHealthListener, DeviceErrorClosed, SamsungHealthPermissionNotGivenDialogResponse, ConnectOtherDeviceListener, TierOptionClickedListener {

    private final String TAG;
    ImageView imgCorporateLogo;
    private String versionName;
    private boolean isAutomaticSyncing;
    private int totalDevices, noOfDevicesSynced;
    private boolean isSyncInProcess;
    private Context mApplicationContext;
    private AutoConfigureBean beanAutoConfigure;
    private Handler handler;

    /**
     * Not cancelable, so only OK closes it.
     */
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
     * Same time of day, one calendar day back.
     */
    public Calendar getPreviousCal() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -1);
        return cal;
    }

    /**
     * The stored time must match "dd MMM yyyy | hh:mm aa" in the default locale. A null value or a
     * parse failure falls back to six days before now.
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

        // Fallback reached both on no stored time and on ParseException.
        cal.add(Calendar.DATE, -6);
        return cal;
    }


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
                            // A failure to launch, including the app not being installed, is only
                            // logged.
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

    private void callDeviceLink() {
        APIRequest request = new APIRequest(WsConstants.BASE_URL + "service/data/device/link");
        request.addHeader("User-Agent", "Galvilor Client App AllDevice(Android)/" + versionName);

        String userId = GalviLor.getDBHelper().getCurrentUserInfo(false)
                .getUserId();

        //Replacing ":" with blank in user id to get serial.
        String serial = userId.replace(":", "");
        // Model is fixed to "google:fit" whatever device is in use.
        String model = "google:fit";

        request.addParam("model", model);
        // Serial is the user id with colons removed and lowercased, so "AB:CD" becomes "abcd".
        request.addParam("serial", serial.toLowerCase());
        request.addParam("access_token", AppPreferences.getAccessToken());
        request.setRequestMethod(APIRequest.RequestMethod.POST);
        ServiceCallHelper helper = new ServiceCallHelper(mActivity, request, "service/data/device/link", this);
        // No progress dialog. The result comes back through this fragment's
        // AsyncTaskCompleteListener callback.
        helper.setShowProgressDialog(false, null);
        helper.callServiceAsyncTask();
    }

    public void updateCache() {
        Calendar cal = Calendar.getInstance();

        // Expiring dashboard data after sync.
        Utils.expireDashboardDataAfterSync(cal);

        // A failure here is only logged. The animation and service restart below still run.
        try {
            String userId = GalviLor.getDBHelper().getCurrentUserInfo(true).getUserId();
            Integer bftime = (Integer) WsConstants.getURLExpirationMap().get("stepTaken/Buddie");
            // Skipped when no expiration time is configured for this URL.
            if (bftime != null) {
                // Key is URL/month/year/userId. Calendar.MONTH is zero-based, so January is stored
                // as 0.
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

    public void displayToast(String message) {

        SimpleDateFormat formatter = new SimpleDateFormat(AppConstants.DATE_FORMAT.DMYHMS);
        AndroidLog.i(TAG, "megha....sync end time :: " + formatter.format(Calendar.getInstance().getTime()));

        try {
            // The cache is refreshed for every message except the connection-lost one. A null or
            // blank message also refreshes, and so does any exception while comparing.
            if (!Utils.checkNullorBlank(message) && message.equalsIgnoreCase(mApplicationContext.getString(R.string.inernet_connection_lost))) {
            } else {
                updateCache();
            }
        } catch (Exception e) {
            updateCache();
            AndroidLog.logException(TAG, e);
        }
        // Sent to the wearable whatever the sync result was.
        Utils.sendDataToWear(mActivity);
        if (isAutomaticSyncing)
            isAutomaticSyncing = false;
        try {
            // getString needs an attached fragment. The toast uses the application context so it
            // outlives the fragment.
            if (isAdded()) {
                // A null message or the upload success message shows no toast.
                if (message != null && !message.equalsIgnoreCase(getString(R.string.data_uploaded_successfully)))
                    Toast.makeText(mApplicationContext, message, Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            AndroidLog.i(TAG, "Exception in showing sync successful toast..." + e.getMessage() + e.getCause());
        }
    }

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
                            // Switches the current tab before pushing, so the push goes onto the
                            // settings stack.
                            GalviLorFragmentActivity.mCurrentTab = AppConstants.TAB_SETTINGS;
                            // With more than one fragment on the settings stack, pop to the root
                            // first so SettingsFragment sits directly on it. With exactly one,
                            // push directly. With no stacks, open the settings submenu instead.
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

    public void setSyncingVariables() {
        // Both the preference and the field are set, so background code and callOnRefresh see the
        // same running state.
        try {
            AppPreferences.setManualSyncingRunning(true);
            isSyncInProcess = true;
        } catch (Exception e) {
            AndroidLog.logException(TAG, e);
        }
    }

    public void callOnRefresh(SyncedDeviceBean deviceBean) {

        // if syncing is turned off over both mobile data and WiFi then ask the user to turn it on
        if ((!AppPreferences.getSyncOver3G() && !AppPreferences.getSyncOverWIFI())) {
            // stopSyncning also bumps noOfDevicesSynced, even though no sync was started here.
            stopSyncning();
            AppPreferences.setBackgroundSyncingRunning(false);
            displayTurnOnSettingAlert();
            return;
        }
        AndroidLog.i(TAG, "onrefresh : sync is in process ? " + isSyncInProcess);
        // Re-entry guard. setSyncingVariables sets this flag, and it stays set until stopSyncning
        // has been called totalDevices times, so repeated pulls to refresh are ignored meanwhile.
        if (isSyncInProcess) {
            return;
        }

        setSyncingVariables();
        ArrayList<String> list = AppPreferences.getBlackList();
        AndroidLog.i(TAG, "black List apps onrefresh: " + list);
        // Blocked sources are checked in order: Google Fit, Fitbit (only when loading from it),
        // Garmin (only when loading from it), then Samsung. The first match stops the sync and
        // shows its alert.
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
                            // A null bean fetches the device list from the service. Otherwise the
                            // cached device list response is reused, and an empty string is parsed
                            // when nothing is cached.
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
                            // The connection-lost message makes displayToast skip the cache
                            // expiry. The handler message is then sent from a background thread
                            // after about 10 ms, so handler must already be set.
                            displayToast(mApplicationContext.getString(R.string.inernet_connection_lost));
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
     * Prompts only when registration is not required and the mobile number is missing. A stored
     * next time of 0 or any time not after now counts as due.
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
                        // A null schema map or a missing entry counts as required. Only an
                        // explicit false pushes the next prompt ten years ahead.
                        if (AppPreferences.getSchemaMap() != null
                                && AppPreferences.getSchemaMap().get("phone_mobile") != null
                                && !(Boolean) AppPreferences.getSchemaMap().get(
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
                            // When required, the user is asked again in three days. Either way the
                            // alert is shown now.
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

    /**
     * Each call counts one device as finished. Sync state is cleared only once the count reaches
     * totalDevices. For example, with totalDevices 2 the first call keeps syncing on and the
     * second clears it. With totalDevices 0 the first call clears it. The counter is not reset
     * here.
     */
    public void stopSyncning() {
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
     * The logo is read from FOLDER_MAIN_DIR/FOLDER_NAME/V<APP_VERSION>/splash_logo.png, so each
     * app version has its own folder. The folder is created if missing.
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
                    // A missing or unreadable file hides the logo entirely and clears any earlier
                    // bitmap.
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
                // The bitmap is shown before resizing, so the logo stays visible even if resizing
                // throws.
                view.setVisibility(View.VISIBLE);
                ((ImageView) view).setImageBitmap(loadedImage);
                try {
                    ImageView imageView = ((ImageView) view);

                    // Determine the image height and width.
                    imageView.setImageBitmap(loadedImage);
                    int imageHeight = loadedImage.getHeight();
                    int imageWidth = loadedImage.getWidth();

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
}
