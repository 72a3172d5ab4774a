package com.galvilor.alldevice.fragment.tabs;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.library.galvilor.APIRequest;
import com.library.galvilor.AndroidLog;
import com.library.galvilor.ServiceResponse;
import com.galvilor.alldevice.R;
import com.galvilor.alldevice.activity.GalviLorFragmentActivity;
import com.galvilor.alldevice.application.GalviLor;
import com.galvilor.alldevice.bean.SyncedDeviceBean;
import com.galvilor.alldevice.fragment.BaseFragment;
import com.galvilor.alldevice.fragment.ConnectDeviceFragment;
import com.galvilor.alldevice.fragment.GoalsFragment;
import com.galvilor.alldevice.touchlistener.DeviceErrorClosed;
import com.galvilor.alldevice.touchlistener.OnStartDragListener;
import com.galvilor.alldevice.utils.AppConstants;
import com.galvilor.alldevice.utils.AppPreferences;
import com.galvilor.alldevice.utils.SamsungHealthClient;
import com.galvilor.alldevice.utils.Utils;
import com.galvilor.alldevice.utils.WsConstants;
import com.galvilor.alldevice.views.CustomPager;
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

public class DashboardFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener,
        AsyncTaskCompleteListener<ServiceResponse>, ReviewAppListener, TwilioErrorMessageListener,
        DeviceSubsidyAlertListener, OnStartDragListener, SamsungHealthListener, DeviceErrorClosed,
        SamsungHealthPermissionNotGivenDialogResponse, ConnectOtherDeviceListener, TierOptionClickedListener {
    private final String TAG;
    /**
     * The pager is static, so every instance of this fragment shares one pager.
     */
    public static CustomPager pager;
    public GregorianCalendar dateBeforeWeek;
    public GregorianCalendar currentDate;
    public GregorianCalendar currentSelectedcal;
    private ImageView imgbtnRight, imgSyncNow, imgDevice1, imgDevice2,imgSyncDevice1,imgSyncDevice2,imgError;
    private TextView txtCalDate;
    private LinearLayout llErrorDevice1, llErrorDevice2;
    private boolean calledAfterLocationPermission;
    ArrayList<ServiceCallHelper> dashboardAPICallstoBeTerminated;
    private boolean clickedButtonProgramatically;
    public int deviceNoSynced;

    /**
     * This identifies which device slot a view belongs to: a single device, or the first or second
     * of two.
     */
    public enum DevicePosition {
        PositionNotFound,
        OnlyOneDevice,
        TwoDeviceNo1,
        TwoDeviceNo2
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            // Google sign-in followed by registration
            case 11114:
                if (resultCode == Activity.RESULT_OK) {
                    // Failures in the post-sign-in flow are only logged, so the dashboard stays
                    // usable.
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

                    // The user declined sign-in although Google Fit is registered on the server,
                    // so Fit is disconnected and syncing stops.
                    AndroidLog.i(TAG, "disconnect google fir..user has it on server..but he was not giving permission after new install...");
                    DisconnectGoogleFit();
                    stopSyncning();
                }
                break;
            // both Google Fit and Samsung Health found without a server registration
            case 11115:

                // This request comes after both Google Fit and Samsung Health were found with no
                // server registration. Only on RESULT_OK are Fit permissions requested.
                if (resultCode == Activity.RESULT_OK) {

                    askGFPermissions();

                } else {

                    // If the user cancels, Google Fit is disconnected and syncing stops, the same
                    // as the 11113 cancel path.
                    DisconnectGoogleFit();
                    stopSyncning();
                }

                break;
            default:
                break;
        }
    }

    public void signInDoneDoFurtherProcessing() {
        // The connected state is saved before auto-configuration starts.
        AppPreferences.setFitLabelSlider(AppConstants.FIT_CONNECTED);
        callAutoConfig();
        Utils.printGoogleAccountDetail(TAG, mActivity);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        AndroidLog.i(TAG, "permissiom result ::" + requestCode);
        // These flags are set for every permission result, whatever its request code, before the
        // code is checked.
        calledAfterLocationPermission = true;
        GalviLorFragmentActivity.calledAfterPermission = true;
        // activity recognition permission request
        if (requestCode == 5) {

            // Both branches go on to Google sign-in. A denied activity permission only adds a
            // toast, so a user who refuses still reaches the sign-in flow.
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

    public void fetchDataFromGoogleFit() {
        AndroidLog.i(TAG, "google fit found,fetching data from fit...");
        askForActivityPermission();
    }

    public void fetchDataFromSamsungHealth() {
        // Both Samsung flags are set before the store is built, so they are already true while the
        // client starts.
        AppPreferences.setUserHasSamsungDevice(true);
        AppPreferences.setSamsungDeviceRegistered(true);
        new SamsungHealthClient(mActivity, this, false).buildSamsungStore();
    }

    public void fetchDataFromGoogleFitAfterPermission() {
        AppPreferences.setUserHasFitDevice(true);
        AppPreferences.setFitDeviceRegistered(true);
        doGoogleSignIn();
    }

    public void askForActivityPermission() {
        // Activity recognition is a runtime permission only from API 29. Older devices skip the
        // request and go straight to sign-in.
        if (Build.VERSION.SDK_INT >= 29) {
            int permissionCheck = ContextCompat.checkSelfPermission(mActivity,
                    Manifest.permission.ACTIVITY_RECOGNITION);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(mActivity,
                        Manifest.permission.ACTIVITY_RECOGNITION)) {
                    AndroidLog.i(TAG, "Activity permission was denied before...");
                }
                // Request code 5 must match the check in onRequestPermissionsResult, which
                // continues the flow once the user answers.
                ActivityCompat.requestPermissions(mActivity,
                        new String[]{Manifest.permission.ACTIVITY_RECOGNITION},
                        5);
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

        switch (v.getId()) {
            case R.id.llErrorDevice1:
            {
                AndroidLog.i(TAG,"llErrorDevice1 clicked...");
                try {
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
                SyncedDeviceBean syncedDeviceBean = getDeviceTag(imgSyncNow);
                AndroidLog.i(TAG, "Device to sync.." + syncedDeviceBean);
                // deviceNoSynced records which button started the sync: 0 for the single sync
                // button, 1 and 2 for the first and second device icons.
                deviceNoSynced = 0;
                onSyncNowClick(syncedDeviceBean);
                break;

            case R.id.imgDevice1:
                hideErrorView(DevicePosition.TwoDeviceNo1);
                imgSyncDevice1.setVisibility(View.VISIBLE);
                imgSyncDevice2.setVisibility(View.VISIBLE);
                SyncedDeviceBean syncedDeviceBean1 = getDeviceTag(imgDevice1);
                // Both devices' messages are reset to the normal syncing text. If either tag is
                // missing, the exception is logged and the sync below still runs.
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
                // User taps clear this flag, marking that the navigation did not come from code.
                clickedButtonProgramatically = false;
                clickLeft();
                syncAsUserNavigates(true);
                break;
            case R.id.imgbtnRight:
                clickedButtonProgramatically = false;
                clickRight();
                break;


            case R.id.imgError:
                AndroidLog.i(TAG, "Error icon clicked...");
                try {
                    showDeviceErrorAlert(getDeviceErrorType(imgError), getDeviceModelWithError(imgError));
                } catch (Exception e) {
                    AndroidLog.i(TAG, "Exception in showing device alert...one device" + e.getMessage() + e.getCause());
                }
                break;

            case R.id.imgLastSyncedDevice:

                // This sends the tap through onClick again as an imgSyncNow click, so the same
                // sync path and lock check apply.
                if (imgSyncNow != null) {
                    imgSyncNow.performClick();
                }
                break;

            default:
                break;
        }
    }

    private void callUserAccountWs() {
        // Both account and challenge requests send the stored access token as a GET parameter and
        // report back to this fragment. They are not added to the cancel list, so navigation does
        // not stop them.
        APIRequest request = new APIRequest(WsConstants.SERVICE_URL + "account/current");
        request.addParam("access_token", AppPreferences.getAccessToken());
        request.setRequestMethod(APIRequest.RequestMethod.GET);
        ServiceCallHelper serviceCallHelper = new ServiceCallHelper(mActivity, request, "account/current", this);
        serviceCallHelper.callServiceAsyncTask();
    }

    public void callCheckChallenge() {
        String url = "challenges/available_new";
        APIRequest request = new APIRequest(WsConstants.SERVICE_URL + url);
        request.addParam("access_token", AppPreferences.getAccessToken());
        request.setRequestMethod(APIRequest.RequestMethod.GET);
        ServiceCallHelper serviceCallHelper = new ServiceCallHelper(mActivity, request, url, this);
        serviceCallHelper.callServiceAsyncTask();
    }

    /**
     * When the selected day and month equal currentDate's, the label shows today's text and the
     * right arrow is disabled and dimmed to half opacity. Otherwise the arrow is enabled and the
     * label reads like "Mar 05".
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

    public void clickLeft() {

        // Pending dashboard calls are cancelled before the page changes, so requests made for the
        // day being left are stopped before the new day's page is shown.
        TerminateAPICallsAsUsernavigates();
        GalviLor.trackEvent("Previous Day");
        pager.setCurrentItem(pager.getCurrentItem() - 1);
    }

    /**
     * The list is created lazily on the first add. Entries are kept, including null, until
     * cancellation walks them.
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
     * The list is never cleared here, so tasks cancelled on an earlier move are visited again. The
     * isCancelled check skips them, and null helpers or null tasks are passed over. cancel(true)
     * may interrupt a running task. Any exception is logged and the rest of the loop is abandoned.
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
     * The right arrow pages forward and then refreshes the UI. The left arrow's caller instead
     * starts a sync after paging.
     */
    public void clickRight() {
        TerminateAPICallsAsUsernavigates();
        GalviLor.trackEvent("Next Day");
        pager.setCurrentItem(pager.getCurrentItem() + 1);
        refreshDashbaordUI();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        GoalsFragment frag;
        Bundle b = new Bundle();


        AndroidLog.i(TAG, "dashboard item clicked...");
        // Positions 1, 2 and 3 all open GoalsFragment for the selected day, passed as epoch millis
        // under "selectedDate". Other positions are ignored.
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
}
