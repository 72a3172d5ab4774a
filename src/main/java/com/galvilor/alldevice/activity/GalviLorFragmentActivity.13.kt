package com.galvilor.alldevice.activity

import android.app.AlertDialog
import android.app.ProgressDialog
import android.os.Handler
import android.text.format.DateFormat
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.samsung.android.sdk.healthdata.HealthDataStore
import com.galvilor.alldevice.R
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.SyncedDeviceBean
import com.galvilor.alldevice.fragment.HelpFragment
import com.galvilor.alldevice.utils.AppConstants
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.SamsungHealthClient
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.views.SamsungHealthInfoDialog
import com.galvilor.alldevice.views.SamsungHealthPermissionNotGivenDialog
import com.galvilor.alldevice.webservice.asynctask.ReadGoogleFitDataTask
import com.galvilor.alldevice.webservice.asynctask.ReadSamsungHealthDataTask
import com.galvilor.alldevice.webservice.asynctask.RegisterSamsungHealthAsyncTask
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener
import com.galvilor.alldevice.webservice.listener.DeviceSubsidyAlertListener
import com.galvilor.alldevice.webservice.listener.DialogListener
import com.galvilor.alldevice.webservice.listener.SamsungHealthListener
import com.galvilor.alldevice.webservice.listener.SamsungHealthPermissionNotGivenDialogResponse
import com.galvilor.alldevice.webservice.listener.SyncingListener
import java.util.Calendar
import java.util.GregorianCalendar

class GalviLorFragmentActivity : AppCompatActivity(), View.OnClickListener,
    AsyncTaskCompleteListener<ServiceResponse>, DeviceSubsidyAlertListener, SamsungHealthListener,
    SamsungHealthPermissionNotGivenDialogResponse, SyncingListener {

    val TAG = this::class.java.simpleName

    private var isPastDaysSyncing: Boolean = false
    /**
     * A no-argument Handler binds to the looper of the thread that creates the activity. The read
     * tasks use it to post work back to that thread.
     */
    private val readFitHandler = Handler()
    private var currentSelectedCal: GregorianCalendar? = null
    private var startDate: String? = null
    private var pDialogSync: ProgressDialog? = null
    private var imgSync: ImageView? = null

    /**
     * lastSync is the start key of the pending range being uploaded. toSync is its end. Both the
     * Google Fit and the Samsung Health pending flows share these fields.
     */
    private var lastSync: Long = 0L
    private var toSync: Long? = null
    private var uploadCount: Int = 0


    private var readGoogleFitDataTask: ReadGoogleFitDataTask? = null
    private var readSamsungHealthDataTask: ReadSamsungHealthDataTask? = null

    private var mStore: HealthDataStore? = null

    enum class DevicePosition {
        PositionNotFound,
        OnlyOneDevice,
        TwoDeviceNo1,
        TwoDeviceNo2
    }



    private var dashboardAPICallsToBeTerminated: ArrayList<ServiceCallHelper>? = null


    private fun signInDoneDoFurtherProcessing() {
        AppPreferences.fitLabelSlider = AppConstants.FIT_CONNECTED
         var endDate = Utils.getCurrentTimeString()
        isPastDaysSyncing = false

        try {
            // If currentSelectedCal is null, the cast of null to GregorianCalendar throws, so the
            // catch below falls back to the normal range from the last sync time to now.
            val previousCal = currentSelectedCal?.clone() as GregorianCalendar
            if (Utils.isPreviousDate(previousCal)) {
                AndroidLog.i(TAG, "Process previous dates syncing....")

                val previousCal1 = currentSelectedCal?.clone() as GregorianCalendar
                previousCal1.add(Calendar.DATE, -1)

                val previousDayCal = currentSelectedCal?.clone() as GregorianCalendar
                previousDayCal.add(Calendar.DATE, 1)

                // For a past selected day D this gives startDate D-1 and endDate D+1 as
                // yyyy-MM-dd, a three-day window around D.
                startDate = DateFormat.format("yyyy-MM-dd", previousCal1).toString()
                endDate = DateFormat.format("yyyy-MM-dd", previousDayCal).toString()
                isPastDaysSyncing = true
                AndroidLog.i(TAG, "date range which will be synced..." + startDate + " - " + endDate)
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in previous date range, so we will do normal syncing")
            startDate = Utils.getLastSyncTimeString()
            endDate = Utils.getCurrentTimeString()
            isPastDaysSyncing = false
            AndroidLog.i(TAG, "Process normal dates syncing....")
        }

        onGForSHConnnectedLocally(2)
        val readGoogleFitDataTask = ReadGoogleFitDataTask(this@GalviLorFragmentActivity, readFitHandler, startDate, endDate)
        this.readGoogleFitDataTask = readGoogleFitDataTask
        readGoogleFitDataTask.execute()
        Utils.printGoogleAccountDetail(TAG, this)
    }

    private fun displayFitbitBlockedAlert() {
        AndroidLog.i(TAG, "Fitbit blocked...")
        val builder = AlertDialog.Builder(this)
        builder.setTitle(this@GalviLorFragmentActivity.resources.getString(R.string.app_name))
        builder.setMessage(this@GalviLorFragmentActivity.resources.getString(R.string.fitbit_blocked)).setCancelable(false).setPositiveButton(R.string.text_ok) { dialog, _ -> dialog.dismiss() }

        val alert = builder.create()
        alert.show()
    }

    private fun displayGarminBlockedAlert() {
        AndroidLog.i(TAG, "Garmin blocked...")
        val builder = AlertDialog.Builder(this)
        builder.setTitle(this@GalviLorFragmentActivity.resources.getString(R.string.app_name))
        builder.setMessage(this@GalviLorFragmentActivity.resources.getString(R.string.garmin_blocked)).setCancelable(false).setPositiveButton(R.string.text_ok) { dialog, _ -> dialog.dismiss() }

        val alert = builder.create()
        alert.show()
    }

    fun displaySamsungHealthInfoAlert() {
        val listener = object : DialogListener {
            override fun onOk() {
                // The Samsung store is built only after the user confirms the info dialog. The
                // connect result is forwarded to this activity's own handler.
                SamsungHealthClient(this@GalviLorFragmentActivity, object : SamsungHealthListener {
                    override fun onConnectedWithPermission(mStore: HealthDataStore?, isPermissionErrorOnly: Boolean) {
                        this@GalviLorFragmentActivity.onConnectedWithPermission(mStore, isPermissionErrorOnly)
                    }
                }, false).buildSamsungStore()
            }
        }

        val alert = SamsungHealthInfoDialog(this, listener)
        alert!!.show()
    }

    private fun doPendingDaysSyncingForSamsungHealth() {
        val samsungHealthPendingDaysList = AppPreferences.samsungHealthPendingDaysList

        if (samsungHealthPendingDaysList == null || samsungHealthPendingDaysList.size == 0) {
            uploadCount = 0
            try {
                // For a null list the !! throws and the catch only logs. For an empty list remove
                // does nothing. Either way syncing stops and uploadSuccess still runs.
                samsungHealthPendingDaysList!!.remove(lastSync)
                AppPreferences.samsungHealthPendingDaysList = samsungHealthPendingDaysList
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception..." + e.message + e.cause)
            }
            stopSyncing()
            uploadSuccess()
        } else if (uploadCount == 0) {
            // uploadCount is a two-step flag shared with the Google Fit flow. When it is 0, the
            // first pending range is read and it becomes 1. The next call takes the removal branch
            // and resets it to 0.
            uploadCount++
            try {
                // Only the first entry of the map is read, because the loop breaks at once. The
                // key is the range start and the value is the range end, both longs passed to
                // Utils.longToDate.
                for ((key, value) in samsungHealthPendingDaysList) {
                    val from = key
                    toSync = value
                    val to = value
                    // lastSync and toSync must be set before buildSamsungStore, because the read
                    // task is created later in the connect callback and reads its range from
                    // getLastSync() and getToSync().
                    lastSync = from
                    AndroidLog.i("Pending dates :: ", "from = $from to =$to")
                    break
                }
                val samsungHealthClient = SamsungHealthClient(this@GalviLorFragmentActivity, object : SamsungHealthListener {
                    override fun onConnectedWithPermission(mStore: HealthDataStore?, isPermissionErrorOnly: Boolean) {
                        readSamsungHealthDataTask = ReadSamsungHealthDataTask(this@GalviLorFragmentActivity,
                                readFitHandler, Utils.longToDate(getLastSync()), Utils.longToDate(getToSync()!!), mStore)
                        readSamsungHealthDataTask!!.execute()
                    }
                }, false)
                samsungHealthClient.buildSamsungStore()
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
                AndroidLog.i(TAG, "Refresh  : data uploaded")
                stopSyncing()
            }

        } else {
            // The pending day has been uploaded, so it is dropped from the stored list
            try {
                samsungHealthPendingDaysList.remove(lastSync)
                AppPreferences.samsungHealthPendingDaysList = samsungHealthPendingDaysList
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception..." + e.message + e.cause)
            }
            uploadCount = 0
            stopSyncing()
            uploadSuccess()
        }
    }


    fun registerSamsungHealth() {
        AndroidLog.i(TAG, "samsung label  slider 1" + AppPreferences.samsungLabelSlider)
        RegisterSamsungHealthAsyncTask(this, this).executeRequest()
    }


    /**
     * The cache is updated before the sync popup and home screen are told to refresh.
     */
    private fun uploadSuccess() {
        updateCache()
        updateSyncPopupAndHomeToRefreshAPI()
    }

    private fun getDevicePosition(model: String?): DevicePosition {

        var devicePosition = DevicePosition.PositionNotFound

        try {
            // All three checks read the same view tag and run in order, so a later match
            // overwrites an earlier one. A missing tag or a null model leaves PositionNotFound. A
            // null imgSync throws and is caught, which has the same result.
            val device1 = imgSync!!.getTag(R.string.device_tag_for_syncing) as SyncedDeviceBean?
            val device2 = imgSync!!.getTag(R.string.device_tag_for_syncing) as SyncedDeviceBean?
            val device3 = imgSync!!.getTag(R.string.device_tag_for_syncing) as SyncedDeviceBean?

            if (device1 != null) {
                // The model comparison ignores case. A null model argument never matches.
                if (device1.model != null && device1.model!!.equals(model, ignoreCase = true)) {
                    devicePosition = DevicePosition.OnlyOneDevice
                }
            }

            if (device2 != null) {
                if (device2.model != null && device2.model!!.equals(model, ignoreCase = true)) {
                    devicePosition = DevicePosition.TwoDeviceNo1
                }
            }

            if (device3 != null) {
                if (device3.model != null && device3.model!!.equals(model, ignoreCase = true)) {
                    devicePosition = DevicePosition.TwoDeviceNo2
                }
            }
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }

        AndroidLog.i(TAG, "Model : $model Position :$devicePosition")
        return devicePosition
    }

    private fun updateStepsAndTime() {
        val dbHelper = GalviLor.DBHelper
        // This throws if GalviLor.DBHelper is null, because nothing here catches the
        // exception.
        dbHelper!!.createOrUpdateLastSyncTime()
        AndroidLog.i(TAG, "data will be loaded from localDB")
    }

    private fun doPendingDaysSyncingForGoogleFit() {
        val pendingDaysList = AppPreferences.pendingDaysList

        if (pendingDaysList == null || pendingDaysList.size == 0) {
            uploadCount = 0
            try {
                // For a null list the !! throws and the catch only logs. For an empty list remove
                // does nothing. Either way syncing stops and uploadSuccess still runs.
                pendingDaysList!!.remove(lastSync)
                AppPreferences.pendingDaysList = pendingDaysList
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception..." + e.message + e.cause)
            }
            stopSyncing()
            uploadSuccess()
        } else if (uploadCount == 0) {
            // The first call starts reading the first pending range and sets uploadCount to 1. The
            // next call removes that range by its start key lastSync and resets uploadCount to 0.
            uploadCount++
            try {
                for ((key, value) in pendingDaysList) {
                    val from = key
                    toSync = value
                    val to = value
                    lastSync = from
                    AndroidLog.i("Pending dates :: ", "from = $from to =$to")
                    break
                }

                readGoogleFitDataTask = ReadGoogleFitDataTask(this, readFitHandler, Utils.longToDate(lastSync), Utils.longToDate(toSync!!))
                readGoogleFitDataTask!!.execute()
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
                stopSyncing()
            }

        } else {
            // The pending day has been uploaded, so it is dropped from the stored list
            try {
                pendingDaysList.remove(lastSync)
                AppPreferences.pendingDaysList = pendingDaysList
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception..." + e.message + e.cause)
            }
            uploadCount = 0
            stopSyncing()
            uploadSuccess()
        }
    }

    private fun addToTerminateList(serviceCallHelper: ServiceCallHelper) {
        try {
            // The list is created on first use, so it stays null until a call is added.
            if (dashboardAPICallsToBeTerminated == null) {
                dashboardAPICallsToBeTerminated = ArrayList()
            }
            dashboardAPICallsToBeTerminated!!.add(serviceCallHelper)
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }

    }

    fun askForGoogleFitAccountSelection() {
        try {
            setRefreshing1(true)
            // The manual syncing flag is set before the fetch starts, so it is already true while
            // the fetch runs.
            AppPreferences.manualSyncingRunning = true
            fetchDataFromGoogleFit()
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception..." + e.message + e.cause)
        }

    }

    /**
     * Handles the result of connecting with Samsung Health.
     */
    override fun onConnectedWithPermission(mStore: HealthDataStore?, isPermissionErrorOnly: Boolean) {
        // A null store means the connection or permission step failed. Syncing is stopped and the
        // permission dialog is offered instead of reading data.
        if (mStore != null) {
            // The store is kept both app-wide and on this activity before the read task gets it.
            GalviLor.samsungHealthStore = mStore

            AppPreferences.samsungLabelSlider = AppConstants.SAMSUNG_CONNECTED

            this.mStore = mStore

            var endDate = Utils.getCurrentTimeString()
            isPastDaysSyncing = false

            try {
                // This builds the same date window as signInDoneDoFurtherProcessing. A null
                // currentSelectedCal falls back to the last-sync-to-now range here as well.
                val previousCal = currentSelectedCal?.clone() as GregorianCalendar
                if (Utils.isPreviousDate(previousCal)) {
                    AndroidLog.i(TAG, "Process previous dates syncing....")

                    val previousCal1 = currentSelectedCal?.clone() as GregorianCalendar
                    previousCal1.add(Calendar.DATE, -1)

                    val previousDayCal = currentSelectedCal?.clone() as GregorianCalendar
                    previousDayCal.add(Calendar.DATE, 1)

                    startDate = DateFormat.format("yyyy-MM-dd", previousCal1).toString()
                    endDate = DateFormat.format("yyyy-MM-dd", previousDayCal).toString()
                    isPastDaysSyncing = true
                    AndroidLog.i(TAG, "date range which will be synced..." + startDate + " - " + endDate)
                }
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception in previous date range, so we will do normal syncing")
                startDate = Utils.getLastSyncTimeString()
                endDate = Utils.getCurrentTimeString()
                isPastDaysSyncing = false
                AndroidLog.i(TAG, "Process normal dates syncing....")
            }

            onGForSHConnnectedLocally(3)
            readSamsungHealthDataTask = ReadSamsungHealthDataTask(this@GalviLorFragmentActivity,
                    readFitHandler, startDate, endDate, mStore)
            readSamsungHealthDataTask!!.execute()
        } else {

            stopSyncing()

            try {
                // Showing a dialog on a finishing activity throws a window token error, so the
                // dialog is skipped then.
                if (!isFinishing) {
                    SamsungHealthPermissionNotGivenDialog(this@GalviLorFragmentActivity, this).show()
                    AndroidLog.i(TAG, "Samsung health connection failed...")
                }
            } catch (e: Exception) {
                AndroidLog.logException(TAG, e)
            }

        }
    }

    override fun onTryAgainClicked() {
        try {
            fetchDataFromSamsungHealth()
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }

    }

    override fun onHelpClicked() {
        try {
            pushFragments(HelpFragment())
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }

    }

    override fun onDoNotConnectClicked() {
        try {
            disconnectSamsungHealthLocal()
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }

    }

    private fun disconnectSamsungHealthLocal() {
        try {
            AndroidLog.i(TAG, "DisconnectSamsungHealthLocal called...")
            // The progress dialog cannot be cancelled by back or an outside touch, so the user
            // waits while the disconnect runs.
            pDialogSync = ProgressDialog(this@GalviLorFragmentActivity)
            pDialogSync!!.setCancelable(false)
            pDialogSync!!.setCanceledOnTouchOutside(false)
            pDialogSync!!.setMessage(getString(R.string.please_wait))
            pDialogSync!!.show()
            SamsungHealthClient(this@GalviLorFragmentActivity, this, false).disconnectSamsungStore()
            // The local Samsung state is reset in this order: the label, the device flags, and
            // then the app-wide store, before disconnectSamsungHealth runs.
            AppPreferences.samsungLabelSlider = AppConstants.CONNECT_SAMSUNG
            AndroidLog.i(TAG, "Samsung label  slider 2" + AppPreferences.samsungLabelSlider)
            AppPreferences.userHasSamsungDevice = false
            AppPreferences.samsungDeviceRegistered = false
            GalviLor.samsungHealthStore = null
            disconnectSamsungHealth()
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }

    }




}
