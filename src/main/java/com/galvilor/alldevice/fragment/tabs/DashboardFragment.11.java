package com.galvilor.alldevice.fragment.tabs;

import android.bluetooth.BluetoothAdapter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.library.galvilor.AndroidLog;
import com.library.galvilor.ServiceResponse;
import com.galvilor.alldevice.R;
import com.galvilor.alldevice.bean.SyncedDeviceBean;
import com.galvilor.alldevice.fragment.BaseFragment;
import com.galvilor.alldevice.touchlistener.DeviceErrorClosed;
import com.galvilor.alldevice.touchlistener.OnStartDragListener;
import com.galvilor.alldevice.utils.AppConstants;
import com.galvilor.alldevice.utils.AppPreferences;
import com.galvilor.alldevice.utils.Utils;
import com.galvilor.alldevice.views.deviceerrors.AppForceClosedDialog;
import com.galvilor.alldevice.views.deviceerrors.NoSteps14DaysGoogleFitBLEOnDialog;
import com.galvilor.alldevice.views.deviceerrors.NoSteps14DaysSamsungHealthBLEOnDialog;
import com.galvilor.alldevice.views.deviceerrors.NoSteps24HourBLEOffDialog;
import com.galvilor.alldevice.views.deviceerrors.NoSteps24HourBLEOnDialog;
import com.galvilor.alldevice.views.deviceerrors.PermissionNotRevokedBLEOffDialog;
import com.galvilor.alldevice.views.deviceerrors.PermissionNotRevokedFitbitDialog;
import com.galvilor.alldevice.views.deviceerrors.PermissionNotRevokedGarminDialog;
import com.galvilor.alldevice.views.deviceerrors.PermissionRevokedFGDialog;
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
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class DashboardFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener,
        AsyncTaskCompleteListener<ServiceResponse>, ReviewAppListener, TwilioErrorMessageListener, DeviceSubsidyAlertListener, OnStartDragListener, SamsungHealthListener, DeviceErrorClosed, SamsungHealthPermissionNotGivenDialogResponse, ConnectOtherDeviceListener, TierOptionClickedListener {

    private final String TAG;

    private ImageView imgSyncNow, imgLastSyncedDevice, imgDevice1, imgDevice2, imgError;

    private LinearLayout llErrorDevice1, llErrorDevice2, llMainStepsDevice1, llMainStepsDevice2;
    private TextView txtLastSyncedDevice2, txtLastSyncedDevice1, txtLastSyncTime, txtLastSyncedDevice, txtLastSyncTimeDevice1, txtLastSyncTimeDevice2;
    /**
     * This is read by getFormattedLastSyncTime to choose between relative and absolute labels. It
     * must be set before labels are built.
     */
    public GregorianCalendar currentSelectedcal;


    public void checkIfNeedToSendTimeZone() {
        try {
            Calendar calCurrent = Calendar.getInstance();
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(AppPreferences.getNextSchduledTimeForTimeZone());
            // A stored value of 0 means no time was ever scheduled, and it counts as due, the same
            // as a time already reached.
            if (cal.compareTo(calCurrent) <= 0 || cal.getTimeInMillis() == 0) {
                callSendTimeZoneAndLaunguage();
            }
        } catch (Exception e) {
            AndroidLog.i(TAG, "Exception.." + e.getMessage() + e.getCause());
        }
    }


    /**
     * OnlyOneDevice uses the single-device views. TwoDeviceNo1 and TwoDeviceNo2 are the two slots
     * of the two-device layout. PositionNotFound means no slot holds the model.
     */
    public enum DevicePosition {
        PositionNotFound, OnlyOneDevice, TwoDeviceNo1, TwoDeviceNo2
    }

    /**
     * Returns null for null or PositionNotFound. Callers must check the result before using it.
     */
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

    public DevicePosition getDevicePosition(String deviceModel) {
        // Never returns null. PositionNotFound is the result when no slot holds the model or when
        // reading the tags throws, for example on a bean of another type.
        DevicePosition model = DevicePosition.PositionNotFound;

        try {
            SyncedDeviceBean deviceBeantagOnlyDevice = (SyncedDeviceBean) imgSyncNow
                    .getTag(R.string.device_tag_for_syncing);
            SyncedDeviceBean deviceBeantagFirst = (SyncedDeviceBean) imgDevice1
                    .getTag(R.string.device_tag_for_syncing);
            SyncedDeviceBean deviceBeantagSecond = (SyncedDeviceBean) imgDevice2
                    .getTag(R.string.device_tag_for_syncing);

            // The three slots are checked in order and later matches overwrite earlier ones. If
            // the same model is tagged on several views, TwoDeviceNo2 wins over TwoDeviceNo1,
            // which wins over OnlyOneDevice. The comparison ignores case. A null deviceModel never
            // matches, so the result is PositionNotFound.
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

    /**
     * Returns null for null or PositionNotFound, the same as the other view lookups.
     */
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

    /**
     * Returns null for null or PositionNotFound.
     */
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
                    // The single-device slot keeps its bean on the sync-now icon, not on
                    // imgLastSyncedDevice. getDevicePosition reads it from there.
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

        // A null device or null last sync time gives the empty string.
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
                SimpleDateFormat localdateFormat = new SimpleDateFormat(AppConstants.DATE_FORMAT.YMDHMS);
                serverdateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                SimpleDateFormat formater = new SimpleDateFormat(" 'at' hh:mm aa");
                SimpleDateFormat dateFormat = new SimpleDateFormat(" 'on' MMM dd");
                AndroidLog.i(TAG, "last sync date string " + dateStr);
                Date dateee = null;
                try {
                    // The server string is read as UTC and re-expressed in the device's default
                    // zone. This makes the midnight truncation below fall on local days. If
                    // parsing fails, dateee stays null and lastSyncTime keeps the current
                    // un-truncated time.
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
                    AndroidLog.i(TAG, "Exception in last sync time parsing" + ex.getMessage() + ex.getCause());
                }

                try {
                    // If formatting fails, steps becomes a single space so the label still has a
                    // steps part.
                    steps = Utils.formateNumber(device.getLatestSteps());
                } catch (Exception ex) {
                    steps = " ";
                    AndroidLog.i(TAG, "Exception in getting last synced steps" + ex.getMessage() + ex.getCause());
                }

                try {
                    // Both calendars were cut to local midnight, so this difference counts
                    // calendar days rather than 24-hour spans. For example, a sync at 23:50
                    // yesterday viewed at 00:10 today gives exactly 1 day and reads "yesterday".
                    long millionSeconds = timeServer.getTimeInMillis() - lastSyncTime.getTimeInMillis();
                    long diff_in_days = millionSeconds / (24 * 60 * 60 * 1000);
                    // Months are taken as 30 days and years as 12 such months, so 45 days gives "a
                    // month ago" and 400 days gives 13 months, which is "a year ago". The integer
                    // constant 86,400,000 fits in an int.
                    long diff_in_months = diff_in_days / 30;
                    long diff_in_years = diff_in_months / 12;
                    // When the selected day is today, the label is relative ("3 days ago", or just
                    // a time). When a previous day is selected, it shows an absolute date " on MMM
                    // dd" or a time " at hh:mm aa".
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

                                    // When dateee is null after a failed parse, formatting it
                                    // throws. The exception is caught below, returnDate stays
                                    // empty, and only the steps part is returned.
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

                // A step count of "0" is replaced by the no-data text. The check below relies on
                // this to return that text without the " steps " suffix.
                if (!Utils.checkNullorBlank(steps)) {
                    if (steps.equalsIgnoreCase("0")) {
                        steps = getResources().getString(
                                R.string.no_data_for_day);
                    }
                }

                // Order of fallbacks: steps with a date label, then the no-data text alone, then
                // steps alone. The empty string is returned when there is no device, no last sync
                // time, or nothing usable.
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

        if (device != null) {
            try {
                String iconName = AppConstants.getDeviceIconFromSource(device.getName());
                // A null or "Unknown" icon name hides the icon. A name with no matching drawable
                // yields id 0, which clears the background instead of failing.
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
        // Error detection runs only while the sync error switch is on. Otherwise nothing is added.
        if (AppPreferences.isSyncErrorOn()) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(AppConstants.DATE_FORMAT.DMYHMS);
                AndroidLog.i(TAG, "last time background sync run" + sdf.format(AppPreferences.getLastTimeOfBackgroundSyncedTried()));
                AndroidLog.i(TAG, "current time" + sdf.format(Calendar.getInstance().getTimeInMillis()));
                if (AppPreferences.getLastTimeOfBackgroundSyncedTried() != 0) {
                    // Fires only when the last background sync attempt is at least 2 days old,
                    // which is 172,800,000 ms. A stored time of 0 is treated as "never recorded"
                    // and is skipped by the check above.
                    if ((Calendar.getInstance().getTimeInMillis() - AppPreferences.getLastTimeOfBackgroundSyncedTried()) >= TimeUnit.DAYS.toMillis(2)) {
                        Calendar calenderCurrentTime = Calendar.getInstance();
                        Calendar calenderNextErrorToBeAlerted = Calendar.getInstance();
                        calenderNextErrorToBeAlerted.setTimeInMillis(AppPreferences.getNextSchduledTimeForAppForceKilledErrorAlert());
                        AndroidLog.i(TAG, "next time scheduled for app force error " + sdf.format(calenderNextErrorToBeAlerted.getTimeInMillis()));
                        // The alert is due when the scheduled time has passed or was never set
                        // (0). The same APP_FORCE_CLOSED error is then added to both google:fit
                        // and samsung:health. This method does not move the scheduled time
                        // forward.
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

        // PositionNotFound matches no case, so no error view is shown. Sync has still been stopped
        // above.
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
     * This is the reverse of showErrorView. It restores the steps view and hides the error view
     * for the slot. It does nothing for null or PositionNotFound, and it does not restart sync.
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
            // Tag keys must be app resource ids, because View.setTag(int, Object) rejects other
            // keys. The R.string ids serve only as keys here. getDeviceErrorType and
            // getDeviceModelWithError read back these same keys.
            v.setTag(R.string.device_error_tag_for_error_type, error);
            v.setTag(R.string.device_error_tag_for_model, deviceModel);
        } catch (Exception e) {
            AndroidLog.i(TAG, "Exception in setTag : " + e.getMessage() + e.getCause());
        }
    }

    public void setDeviceTag(View v, SyncedDeviceBean deviceBean) {
        try {
            // A null deviceBean clears the slot. getDevicePosition then no longer finds a model on
            // this view.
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
        AndroidLog.i(TAG, "device error alert :" + error + "deviceModel : " + deviceModel);
        // Cached sync details are expired before any dialog opens. This happens even when no
        // dialog ends up being shown.
        Utils.expireSyncDetailsData();
        // error must not be null, because switching on a null enum throws NullPointerException.
        // Error types not listed here show no dialog. Every dialog gets this fragment as its close
        // callback, which leads to onDeviceErrorClosed.
        switch (error) {

            case NO_STEPS_24_HOURS_FG: {
                try {
                    BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    // Without a Bluetooth adapter, no dialog is shown for this error type.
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
                            // With Bluetooth off, this dialog is shown whatever the model is. With
                            // Bluetooth on, only google:fit and samsung:health get a dialog.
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
                                // Only fitbit and garmin have a Bluetooth-on dialog. Other models
                                // show nothing.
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

    public AppPreferences.DEVICE_ERROR_TYPES getDeviceErrorType(View view) {
        // Returns null when no error has been tagged on the view. A tag of another type would
        // throw ClassCastException, which is not caught here.
        return (AppPreferences.DEVICE_ERROR_TYPES) view
                .getTag(R.string.device_error_tag_for_error_type);

    }

    public String getDeviceModelWithError(View view) {
        String device = null;
        device = (String) view.getTag(R.string.device_error_tag_for_model);
        AndroidLog.i(TAG, "deviceModel : " + device);
        return device;

    }

    public SyncedDeviceBean getDeviceTag(View view) {

        try {
            // Returns null both when the view has no tag and when the tag is not a
            // SyncedDeviceBean.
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
        // Cached sync details are expired first, so that the pedometer service started next
        // fetches fresh data.
        try {
            Utils.expireSyncDetailsData();
            startPadometerService(false, true);
        } catch (Exception e) {
            AndroidLog.i(TAG, "Exception in onDeviceErrorClosed..." + e.getMessage() + e.getCause());
        }

    }
}
