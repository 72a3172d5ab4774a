package com.galvilor.alldevice.activity

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.R
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.DeviceLinkBean
import com.galvilor.alldevice.dbhelper.GalviLorDBHelper
import com.galvilor.alldevice.fragment.newui.NewSyncingFragment
import com.galvilor.alldevice.fragment.tabs.ChallengesNewFragment
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppConstants
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Connectivity
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.views.CustomTextView
import com.galvilor.alldevice.views.DownloadGoogleFitDialog
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener
import com.galvilor.alldevice.webservice.listener.DeviceSubsidyAlertListener
import com.galvilor.alldevice.webservice.listener.SamsungHealthListener
import com.galvilor.alldevice.webservice.listener.SamsungHealthPermissionNotGivenDialogResponse
import com.galvilor.alldevice.webservice.listener.SyncingListener
import java.io.File
import java.util.GregorianCalendar
import java.util.Locale

class GalviLorFragmentActivity : AppCompatActivity(), View.OnClickListener,
    AsyncTaskCompleteListener<ServiceResponse>, DeviceSubsidyAlertListener,
    SamsungHealthListener, SamsungHealthPermissionNotGivenDialogResponse, SyncingListener {

    // class name constants
    val TAG: String = GalviLorFragmentActivity::class.java.simpleName
    private var pDialogSync: ProgressDialog? = null

    private val dialogFragment: NewSyncingFragment? = null

    private var currentSelectedCal: GregorianCalendar? = null


    fun disconnectSamsungHealth() {
        try {
            // Any sync progress dialog is closed first, because the unlink call below shows its
            // own progress dialog.
            if (pDialogSync != null) {
                if ((pDialogSync as ProgressDialog).isShowing()) {
                    AndroidLog.w(
                        TAG,
                        "pDialog: Dismiss"
                    )
                    (pDialogSync as ProgressDialog).dismiss()
                }
            }
            AndroidLog.i(
                TAG,
                "Disconnect Samsung Health called.."
            )
            val request1 = APIRequest(WsConstants.BASE_URL + "service/data/device/unlink")

            val persistWp = GalviLor.getDBHelper()!!

            // The serial sent to the server is derived from the current user's id. Colons are
            // removed and the result is lowercased with the default locale, so "AB:CD:12" is sent
            // as "abcd12". A missing user or id throws here, and the catch below only logs it.
            var macAddress: String = persistWp.getCurrentUserInfo(false)!!.userId!!
            macAddress = macAddress.replace(":", "")
            macAddress = macAddress.lowercase(Locale.getDefault())


            request1.addParam("model", "samsung:health")
            request1.addParam("serial", macAddress)

            request1.addParam("access_token", AppPreferences.getAccessToken())

            request1.setRequestMethod(APIRequest.RequestMethod.POST)
            val serviceHelperSync = ServiceCallHelper(
                this,
                request1,
                "service/data/device/unlink",
                object : AsyncTaskCompleteListener<ServiceResponse> {
                    // A null result or null data ends the callback silently, with no alert. An
                    // alert appears only when the response could not be parsed or carries an
                    // error.
                    override fun onTaskComplete(result: ServiceResponse?, callbackMethod: String?) {
                        var errorMessage: String?

                        if (result != null && result.data != null) {
                            AndroidLog.i(
                                TAG,
                                "samsung health disconnect response : " + result.data
                            )

                            val disconnectData: DeviceLinkBean? =
                                JSONParser.parseDeviceLinkResponse(result.data.toString())

                            if (disconnectData != null) {
                                if (disconnectData.error == null) {
                                    // On success the Samsung slider label goes back to its connect
                                    // state before the cache is refreshed.
                                    AppPreferences.setSamsungLabelSlider(AppConstants.CONNECT_SAMSUNG)

                                    updateCache()
                                } else {
                                    errorMessage = disconnectData.error

                                    com.library.galvilor.gcm.utils.Utils.displayAlert(
                                        this@GalviLorFragmentActivity,
                                        getResources().getString(R.string.app_name),
                                        errorMessage
                                    )
                                }
                            } else {

                                com.library.galvilor.gcm.utils.Utils.displayAlert(
                                    this@GalviLorFragmentActivity,
                                    getResources().getString(R.string.app_name),
                                    getResources().getString(R.string.str_try_again)
                                )
                            }
                        }
                    }
                })
            serviceHelperSync.setShowProgressDialog(true, null)
            serviceHelperSync.callServiceAsyncTask()
        } catch (ex: Exception) {
            AndroidLog.i(TAG, "Exception.." + ex.message + ex.cause)
        }
    }


    fun disconnectGoogleFit() {
        try {
            AndroidLog.i(TAG, "Disconnect Google Fit called..")

            val request1 = APIRequest(WsConstants.BASE_URL + "service/data/device/unlink")

            val persistWp = GalviLor.getDBHelper()!!

            // The serial is built the same way as for Samsung Health, so "AB:CD:12" becomes
            // "abcd12".
            var macAddress: String = persistWp.getCurrentUserInfo(false)!!.userId!!
            macAddress = macAddress.replace(":", "")
            macAddress = macAddress.lowercase(Locale.getDefault())


            request1.addParam("model", "google:fit")
            request1.addParam("serial", macAddress)

            request1.addParam("access_token", AppPreferences.getAccessToken())

            request1.setRequestMethod(APIRequest.RequestMethod.POST)
            val serviceHelperSync = ServiceCallHelper(
                this,
                request1,
                "service/data/device/unlink",
                object : AsyncTaskCompleteListener<ServiceResponse> {
                    // A null result or null data ends the callback silently, with no alert.
                    override fun onTaskComplete(result: ServiceResponse?, callbackMethod: String?) {
                        var errorMessage: String?

                        if (result != null && result.data != null) {
                            AndroidLog.i(
                                TAG,
                                "Google fit disconnect response : " + result.data
                            )

                            val disconnectData: DeviceLinkBean? =
                                JSONParser.parseDeviceLinkResponse(result.data.toString())

                            if (disconnectData != null) {
                                if (disconnectData.error == null) {
                                    // On success the Fit slider label goes back to its connect
                                    // state before the cache is refreshed.
                                    AppPreferences.setFitLabelSlider(AppConstants.CONNECT_FIT)

                                    updateCache()
                                } else {
                                    errorMessage = disconnectData.error

                                    com.library.galvilor.gcm.utils.Utils.displayAlert(
                                        this@GalviLorFragmentActivity,
                                        getString(R.string.app_name),
                                        errorMessage
                                    )
                                }
                            } else {

                                com.library.galvilor.gcm.utils.Utils.displayAlert(
                                    this@GalviLorFragmentActivity,
                                    getString(R.string.app_name),
                                    getString(R.string.str_try_again)
                                )
                            }
                        }
                    }
                })
            // Unlike the Samsung Health unlink, this call runs without a progress dialog.
            serviceHelperSync.setShowProgressDialog(false, null)
            serviceHelperSync.callServiceAsyncTask()
        } catch (ex: Exception) {
            AndroidLog.i(TAG, "Exception.." + ex.message + ex.cause)
        }
    }


    private fun displaySamsungBlockedAlert() {
        AndroidLog.i(TAG, "Samsung blocked...")
        val songBlockedBuilder = AlertDialog.Builder(this)

        songBlockedBuilder.setTitle(resources.getString(R.string.app_name))// Alert title

        // The dialog cannot be cancelled, so the OK button is the only way to close it.
        songBlockedBuilder.setMessage(resources.getString(R.string.samsung_blocked))
            .setCancelable(false)
            .setPositiveButton(R.string.text_ok,
                DialogInterface.OnClickListener { dialog, id -> dialog.dismiss() })


        val alerts = songBlockedBuilder.create()
        alerts.show()
    }

    fun showDownloadGoogleFitAlert() {
        DownloadGoogleFitDialog(this).show()
    }

    companion object {
        var icon: IntArray? = null
        var title: Array<String>? = null

        var txtPendingChallengeCount: CustomTextView? = null

        /**
         * Deletes depth first: every child is removed before the directory itself. The first child
         * that fails to delete makes this return false at once, leaving the remaining children and
         * the directory in place. A plain file skips the loop and is deleted directly.
         */
        fun deleteDir(dir: File?): Boolean {
            AndroidLog.i("clearCache", "deleteDir called..")
            if (dir != null && dir.isDirectory) {
                val children = dir.list()
                if (children != null) {
                    AndroidLog.i("clearCache", "child size :" + children.size)
                } else {
                    AndroidLog.i("clearCache", "child size is zero")
                }
                for (j in children!!.indices) {
                    val success = deleteDir(File(dir, children[j]))
                    AndroidLog.i("clearCache", "children : " + j + " success ? " + success)
                    if (!success) {
                        return false
                    }
                }
            }
            return dir!!.delete()
        }

        fun updatePendingChallengeCount(data: Int) {
            try {
                // A count of 0 hides the badge. Any other value shows it with the number as text.
                // If the badge view has not been assigned, the exception is caught and logged.
                if (data == 0) {
                    txtPendingChallengeCount!!.visibility = View.GONE
                } else {
                    txtPendingChallengeCount!!.visibility = View.VISIBLE
                    txtPendingChallengeCount!!.setText("" + data)
                }
            } catch (ex: Exception) {
                AndroidLog.i(
                    "updatePendingCount",
                    "Exception in setting pending count.." + ex.message + ex.cause
                )
            }
        }
    }


    enum class DevicePosition {
        PositionNotFound,
        OnlyOneDevice,
        TwoDeviceNo1,
        TwoDeviceNo2
    }


    private var isSyncInProcess = false // flag to keep track whether a sync process is in progress

    private var totalDevices = 0
    private var noOfDevicesSynced = 0
    private var uploadCount = 0


    private fun doPendingDaysSyncing() {
        try {
            AndroidLog.i(TAG, "pending days sync : doPendingDaysSyncing called")

            val persistWp: GalviLorDBHelper = GalviLor.getDBHelper()!!

            val cacheData =
                persistWp.getCachedData("account/current/device/list")

            // Syncing runs only when a cached device list exists and at least one of Google Fit or
            // Samsung Health is connected.
            if (!(Utils.checkNullorBlank(cacheData?.value)) && (Utils.isGFConnected() || Utils.isSHConnected())) {
                totalDevices = 0
                noOfDevicesSynced = 0


                // totalDevices becomes 2 only when both sources are connected; otherwise it stays
                // at the 0 set above.
                if (Utils.isGFConnected() && Utils.isSHConnected()) {
                    totalDevices = 2
                }

                if (Utils.isGFConnected()) {
                    AndroidLog.i(
                        TAG,
                        "pending days sync : doPendingDaysSyncing for GF called"
                    )

                    val pendingDaysList: LinkedHashMap<Long, Long>? = AppPreferences.getPendingDaysList()

                    // The upload counter restarts for each source before that source's pending
                    // days are processed.
                    uploadCount = 0

                    // An absent or empty pending list means nothing is left to upload for this
                    // source, so no syncing state is set.
                    if ((pendingDaysList == null) || (pendingDaysList.size == 0)) {
                    } else {
                        AndroidLog.i(
                            TAG,
                            "pending days sync : doPendingDaysSyncing for GF called for sync"
                        )

                        setSyncingVariables()
                        setRefreshing1(true)
                        doPendingDaysSyncingForGoogleFit()
                    }
                }

                if (Utils.isSHConnected()) {
                    AndroidLog.i(
                        TAG,
                        "pending days sync : doPendingDaysSyncing for SH called"
                    )

                    val samsungHealthPendingDaysList: LinkedHashMap<Long, Long>? =
                        AppPreferences.getSamsungHealthPendingDaysList()

                    uploadCount = 0


                    if ((samsungHealthPendingDaysList == null) || (samsungHealthPendingDaysList.size == 0)) {
                    } else {
                        AndroidLog.i(
                            TAG,
                            "pending days sync : doPendingDaysSyncing for SH called for sync"
                        )

                        setSyncingVariables()
                        setRefreshing1(true)
                        doPendingDaysSyncingForSamsungHealth()
                    }
                }
            }
        } catch (ex: Exception) {
            AndroidLog.logException(TAG, ex)
        }
    }

    // Handler to schedule & execute the pending days syncing
    private lateinit var syncHandler: Handler

    // runnable to encapsulate the job to be done at scheduled time interval
    private var syncRunnable: Runnable? = null

    /**
     * handles the job to be done at scheduled time interval to trigger pending days syncing
     * checks the connectivity
     * checks if sync process is already running
     *
     */
    private fun pendingDataHandler() {
        try {
            // The runnable reposts itself with the same 60000 ms delay before doing any work, so
            // pending-day syncing is attempted once a minute for as long as the handler keeps it.
            // The first run also waits 60 s rather than starting immediately. syncHandler must be
            // assigned before this is called; otherwise the access throws and is only logged.
            syncRunnable = object : Runnable {
                override fun run() {
                    AndroidLog.i(
                        TAG,
                        "pending days sync will be attempted"
                    )

                    // setting the handler for repeat execution after specified time interval
                    syncHandler!!.postDelayed(syncRunnable!!, 60000L)

                    // Connectivity and the running-sync flag are checked only after the next run
                    // has been posted. A tick that is offline, or that finds a sync already
                    // running, still keeps the cycle alive.
                    if (Connectivity.isConnectedActual(this@GalviLorFragmentActivity)) {
                        if (!isSyncInProcess) {
                            AndroidLog.i(
                                TAG,
                                "pending days sync : other sync not in progress"
                            )

                            // upload resumes
                            doPendingDaysSyncing()
                        } else {
                            AndroidLog.i(
                                TAG,
                                "pending days sync : other sync in progress"
                            )
                            AndroidLog.i(
                                TAG,
                                "pending days sync attempted but other sync is already running"
                            )
                        }
                    }
                }
            }

            // setting the handler to execute the job at the specified time interval
            syncHandler!!.postDelayed(syncRunnable!!, 60000L)
        } catch (ex: Exception) {
            AndroidLog.logException(TAG, ex)
        }
    }


    /****************************************
     * S Y N C I N G   F R A G M E N T
     **************************************** */

    override fun OnStepsUpdate(steps: Long, position: Int) {
        dialogFragment?.OnStepsUpdate(steps, position)
    }


    /******************************************
     * S Y N C I N G   F R A G M E N T :   T H E   E N D
     ******************************************/

    /**
     * invoked to redirect to the main challenge list screen
     * @param setHeader header to show, if any
     */
    fun redirectToMainChallengeScreen(setHeader: String?) {
        try {
            pushFragments(ChallengesNewFragment())
            // The header is changed only after the challenge list has been pushed, and only when
            // one is given.
            if (setHeader != null) changeScreenHeader(setHeader)
        } catch (ex: java.lang.Exception) {
            AndroidLog.logException(TAG, ex)
        }
    }

    fun updateCurrentCal(currentSelectedCalLocal: GregorianCalendar) {
        currentSelectedCal = currentSelectedCalLocal
    }

    fun syncAsUserNavigates(leftShift: Boolean) {
        try {
            if (leftShift) {
                // When the user moves back while a sync is running, no second sync is started.
                // Instead, the days on either side of the selected day are queued to the pending
                // lists for each linked source, and the periodic runner uploads them later.
                if (isSyncInProcess) {
                    val persistWp: GalviLorDBHelper =
                        GalviLor.getDBHelper()!!

                    val cacheData =
                        persistWp.getCachedData("account/current/device/list")

                    val currentDeviceDetails: String? = cacheData?.value

                    // The selected calendar is cloned so that shifting by a day leaves
                    // currentSelectedCal untouched. currentSelectedCal must already have been set
                    // through updateCurrentCal. add() rolls across month and year boundaries, so
                    // on the 1st of a month previousDay becomes the last day of the month before.
                    val previousDay: GregorianCalendar =
                        (currentSelectedCal!!.clone() as GregorianCalendar)
                    previousDay.add(GregorianCalendar.DATE, -1)

                    val nextDay: GregorianCalendar =
                        (currentSelectedCal!!.clone() as GregorianCalendar)
                    nextDay.add(GregorianCalendar.DATE, 1)

                    // checking which devices the user has linked and adding the previous and next days for them
                    if (!Utils.checkNullorBlank(currentDeviceDetails)) {
                        if (JSONParser.doesUserHasGoogleFitDevice(currentDeviceDetails)) {
                            Utils.addpreviousDays(previousDay, nextDay)
                        }
                        if (JSONParser.doesUserHasSamsungHealthDevice(currentDeviceDetails)) {
                            Utils.addpreviousDaysSamsung(previousDay, nextDay)
                        }
                    }
                } else {
                    startSyncing()
                }
            } else {
                // Moving forward starts a sync only when none is in progress. Moving back with no
                // sync running also starts one.
                if (!isSyncInProcess) {
                    startSyncing()
                }
            }
        } catch (ex: java.lang.Exception) {
            AndroidLog.logException(TAG, ex)
        }
    }


    fun displayErrorAlert() {

    }


    private inner class AddNewDeviceListAdapter(
        context: Context,
        mResource: Int,
        objects: List<String>
    ) : ArrayAdapter<String>(context, mResource, objects) {

        private val mResourceId = mResource
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var convertViews = convertView
            val holder: CustomTextView
            // A new row is inflated only when there is no view to recycle. A recycled row carries
            // its text view in its tag, so findViewById is not repeated.
            if (convertViews == null) {
                convertViews = LayoutInflater.from(this@GalviLorFragmentActivity)
                    .inflate(mResourceId, parent, false)
                holder = convertViews.findViewById<View>(R.id.txtNewDeviceName) as CustomTextView
            } else {
                holder = convertViews.tag as CustomTextView
            }
            holder.setText(getItem(position))
            // The tag is set on every call so that the row keeps its holder when it is recycled
            // later.
            convertViews!!.tag = holder
            return convertViews
        }
    }

}
