/*
 * Connects to the Samsung Health data store, checks that the daily step trend read permission is
 * held, and reports the outcome to a SamsungHealthListener through onConnectedWithPermission.
 * Callers start with buildSamsungStore. The connection listener then hands over the store, asks
 * for permission, or, on auto sync, posts a reminder and a broadcast instead of prompting. A
 * progress dialog covers the connect and permission steps and is never shown when isAutoSync is
 * set. Every later step reads mStore, which buildSamsungStore must set before the listener or the
 * permission code runs.
 */
package com.galvilor.alldevice.utils

import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import com.library.galvilor.AndroidLog
import com.samsung.android.sdk.healthdata.HealthConnectionErrorResult
import com.samsung.android.sdk.healthdata.HealthDataStore
import com.samsung.android.sdk.healthdata.HealthPermissionManager
import com.samsung.android.sdk.healthdata.HealthPermissionManager.PermissionKey
import com.samsung.android.sdk.healthdata.HealthPermissionManager.PermissionResult
import com.samsung.android.sdk.healthdata.HealthPermissionManager.PermissionType
import com.samsung.android.sdk.healthdata.HealthResultHolder
import com.galvilor.alldevice.R
import com.galvilor.alldevice.activity.ConnectPhoneActivity
import com.galvilor.alldevice.activity.ConnectPhoneTrackerActivity
import com.galvilor.alldevice.activity.ConnectTrackerActivity
import com.galvilor.alldevice.activity.GalviLorFragmentActivity
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.webservice.listener.SamsungHealthListener
import java.util.Calendar

/**
 * mActivity is typed only as a Context, but the dialog, permission and resolution steps cast it to
 * Activity types. isAutoSync turns off dialogs, permission prompts and reconnects.
 */
class SamsungHealthClient(
    private var mActivity: Context?,
    private var samsungHealthListener: SamsungHealthListener,
    private var isAutoSync: Boolean
)
    {
        companion object {
            val TAG = "SamsungHealthClient"
        }

        /**
         * Set by buildSamsungStore, or by disconnectSamsungStore when still null. The permission
         * checks, the connection callbacks and the listener results all read it.
         */
        private var mStore: HealthDataStore? = null
        /**
         * Assigned only outside auto sync; closeProgress copes with it being null.
         */
        private var progressDialog: ProgressDialog? = null
        /**
         * Holds one key, added in init: READ access to the daily step trend. The acquired check
         * and the permission request both use this same set.
         */
        private val permKey: MutableSet<PermissionKey> = HashSet()

        init {
            permKey.add(PermissionKey("com.samsung.shealth.step_daily_trend", PermissionType.READ))
        }

        fun getSamsungHealthListener(): SamsungHealthListener {
            return samsungHealthListener
        }

        fun setSamsungHealthListener(samsungHealthListener: SamsungHealthListener) {
            this.samsungHealthListener = samsungHealthListener
        }


        fun showProgress() {
            try {

                // Background syncs show no UI, so no dialog is created here.
                if(isAutoSync) return


                // A Context that is not an Activity makes this cast throw; the exception is caught
                // and logged, and no dialog appears. A finishing Activity also gets no dialog.
                if (!(mActivity as Activity).isFinishing) {
                    progressDialog = ProgressDialog(mActivity)
                    progressDialog!!.setCancelable(false)
                    progressDialog!!.setCanceledOnTouchOutside(false)
                    progressDialog!!.setMessage(mActivity!!.getString(R.string.please_wait))
                    progressDialog!!.show()
                }
            } catch (e: Exception) {
                AndroidLog.logException(TAG, e)
            }
        }

        /**
         * Starts the flow. Only when both connectivity checks pass is the dialog shown and
         * connectService called, with the result arriving later through mConnectionListener.
         * Otherwise the listener is told at once with (null, false).
         */
        fun buildSamsungStore() {
            if (Connectivity.isConnectedActual(mActivity!!)) {
                if (Connectivity.isConnectedFastActual(mActivity!!)) {
                    showProgress()
                    mStore = HealthDataStore(mActivity, mConnectionListener)
                    (mStore as HealthDataStore).connectService()
                    return
                }
            }
            AndroidLog.i(TAG, "No internet Connection..")
            samsungHealthListener.onConnectedWithPermission(null,false)
        }

        /**
         * When no store exists yet, a new one is created only so that disconnectService has an
         * object to act on.
         */
        fun disconnectSamsungStore() {
            if (mStore == null) mStore = HealthDataStore(mActivity, mConnectionListener)
            mStore?.disconnectService()
        }

        fun closeProgress() {

            // Matches showProgress: no dialog exists during auto sync.
            if(isAutoSync) return

            // Only IllegalArgumentException is caught; any other exception from dismiss reaches
            // the caller.
            try {
                if (progressDialog != null && progressDialog!!.isShowing) {
                    AndroidLog.w(TAG, "ProgressDialog: Dismiss")
                    progressDialog!!.dismiss()
                }
            } catch (e: IllegalArgumentException) {
                AndroidLog.logException(TAG, e)
            }

        }

        /**
         * Prompts for permKey. If any value in the result map is false, this counts as refused and
         * reports (null, true); if all are granted, it reports (mStore, false). An exception while
         * requesting also closes the dialog and reports (null, true).
         */
        private fun requestPermission() {
            val pmsManager = HealthPermissionManager(mStore)
            try {
                // Picks the Activity for the prompt from four known types; any other Context gives
                // null, which is passed on to requestPermissions.
                val activity: Activity? =
                    if(mActivity!! as?GalviLorFragmentActivity!= null){
                        mActivity as GalviLorFragmentActivity
                    }else if(mActivity as? ConnectPhoneActivity!= null){
                        mActivity as ConnectPhoneActivity
                    }else if(mActivity as? ConnectPhoneTrackerActivity!= null){
                        mActivity as ConnectPhoneTrackerActivity
                    }else if(mActivity as? ConnectTrackerActivity!= null){
                        mActivity as ConnectTrackerActivity
                    }else{
                        null
                    }
                // The answer arrives later in onResult, which closes the dialog before telling the
                // listener.
                pmsManager.requestPermissions(permKey, activity)
                    .setResultListener(object : HealthResultHolder.ResultListener<PermissionResult> {
                        override fun onResult(result: PermissionResult) {
                            closeProgress()
                            AndroidLog.i(TAG, "Permission callback is received.")
                            val resultMap = result.resultMap
                            if (resultMap.containsValue(false)) {
                                AndroidLog.i(TAG, "User has not given the permission...")
                                samsungHealthListener.onConnectedWithPermission(null,true)
                            } else {
                                AndroidLog.i(TAG, "User has given the permission...")
                                samsungHealthListener.onConnectedWithPermission(mStore,false)

                            }
                        }
                    })
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Permission setting fails.", e)
                closeProgress()
                samsungHealthListener.onConnectedWithPermission(null,true)
            }
        }

        /*
     * Handles the connection state of the Samsung Health data store
     */
        private val mConnectionListener = object:HealthDataStore.ConnectionListener{
            // The store is saved with GalviLor only on this path, where permission was already
            // held. A grant through requestPermission reports mStore without saving it.
            override fun onConnected() {
                AndroidLog.i(TAG, "Health data service is connected.")
                closeProgress()
                // With permission already held, the store goes to the listener. Otherwise an
                // interactive run prompts the user, while auto sync only sends a reminder and
                // reports (null, true) with no store.
                if (isPermissionAcquired()) {
                    AndroidLog.i(TAG, "we got all permission...")
                    GalviLor.setSamsungHealthStore(mStore)
                    samsungHealthListener.onConnectedWithPermission(mStore,false)
                } else {
                    AndroidLog.i(TAG, "request permission...")
                    if (!isAutoSync) {
                        requestPermission()
                    } else {
                        AndroidLog.i(TAG,"Samsung permission not given..but it's autoSync.so we will not ask for permission")
                        // The reminder and broadcast go out before the listener hears of the
                        // refusal.
                        askToConnectSamsungHealth()
                        samsungHealthListener.onConnectedWithPermission(null,true)
                    }
                }
            }

            override fun onConnectionFailed(error: HealthConnectionErrorResult) {
                AndroidLog.i(TAG, "Health data service is not available.")
                closeProgress()

                // A failed connection reports (null, false), the same result as having no network,
                // before the dialog explains the error.
                samsungHealthListener.onConnectedWithPermission(null,false)

                showConnectionFailureDialog(error)
            }

            override fun onDisconnected() {
                AndroidLog.i(TAG, "Health data service is disconnected.")
                closeProgress()

                // Outside auto sync the service is reconnected, unless the host Activity is
                // finishing.
                if (!isAutoSync) {
                    val activity: Activity? =
                        when {
                            (mActivity as? GalviLorFragmentActivity != null) -> {
                                mActivity as GalviLorFragmentActivity
                            }
                            (mActivity as? ConnectPhoneActivity != null) -> {
                                mActivity as ConnectPhoneActivity
                            }
                            (mActivity as? ConnectPhoneTrackerActivity != null) -> {
                                mActivity as ConnectPhoneTrackerActivity
                            }
                            (mActivity as? ConnectTrackerActivity != null) -> {
                                mActivity as ConnectTrackerActivity
                            }
                            else -> {
                                null
                            }
                        }
                    // For an unknown Context type activity is null, and null != true holds, so the
                    // service still reconnects; only a known Activity that is finishing stops it.
                    if (activity?.isFinishing != true) {
                        mStore!!.connectService()
                    }
                }
            }

        }

        /**
         * Returns true only when no key in permKey maps to false. If the check throws, the
         * exception is logged and true is returned, so onConnected goes on as if permission were
         * held.
         */
        private fun isPermissionAcquired(): Boolean {
            val pmsManager = HealthPermissionManager(mStore)
            try {
                val resultMap = pmsManager.isPermissionAcquired(permKey)
                return !resultMap.containsValue(false)
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Permission request fails.", e)
            }

            return true
        }

        /**
         * For a resolvable error, picks a message by error code and offers OK, which runs resolve,
         * plus Cancel. An unresolvable error gets one fixed message and an OK that does nothing.
         * Any exception is logged together with the error code.
         */
        private fun showConnectionFailureDialog(error: HealthConnectionErrorResult) {

            try {
                val alert = AlertDialog.Builder(mActivity)
                AndroidLog.i(TAG, "Error ode from Samsung Health : " + error.errorCode)

                if (error.hasResolution()) {
                    when (error.errorCode) {
                        HealthConnectionErrorResult.PLATFORM_NOT_INSTALLED -> alert.setMessage(R.string.msg_req_install)
                        HealthConnectionErrorResult.OLD_VERSION_PLATFORM -> alert.setMessage(R.string.msg_req_upgrade)
                        HealthConnectionErrorResult.PLATFORM_DISABLED -> alert.setMessage(R.string.msg_req_enable)
                        HealthConnectionErrorResult.USER_AGREEMENT_NEEDED -> alert.setMessage(R.string.msg_req_agree)
                        else -> alert.setMessage(R.string.msg_req_available)
                    }
                } else {
                    alert.setMessage(R.string.msg_conn_not_available)
                }

                alert.setPositiveButton(R.string.str_ok) { _, _ ->
                    if (error.hasResolution()) {

                        // resolve gets its Activity from the same four-type check; other Contexts
                        // pass null.
                        val activity: Activity? =
                            when {
                                (mActivity as? GalviLorFragmentActivity != null) -> {
                                    mActivity as GalviLorFragmentActivity
                                }
                                (mActivity as? ConnectPhoneActivity != null) -> {
                                    mActivity as ConnectPhoneActivity
                                }
                                (mActivity as? ConnectPhoneTrackerActivity != null) -> {
                                    mActivity as ConnectPhoneTrackerActivity
                                }
                                (mActivity as? ConnectTrackerActivity != null) -> {
                                    mActivity as ConnectTrackerActivity
                                }
                                else -> {
                                    null
                                }
                            }

                        error.resolve(activity)
                    }
                }

                if (error.hasResolution()) {
                    alert.setNegativeButton(R.string.cancel, null)
                }
                alert.show()
            } catch (e: Exception) {
                AndroidLog.i(
                    TAG,
                    "Error code : " + error.errorCode + " Exception.." + e.message + e.cause
                )
            }

        }




        /**
         * Called on auto sync when permission is missing. It posts a notification that opens the
         * permission screen at most once per two-day window, but sends the broadcast on every
         * call.
         */
        fun askToConnectSamsungHealth() {
            AndroidLog.i(TAG, "askToConnectSamsungHealth called..")
            try {
                if (isTimeToShowPopup()) {
                    val intent =
                        Intent(mActivity, GalviLorFragmentActivity::class.java)
                    AndroidLog.i(TAG, "notification ID :7")
                    intent.putExtra(
                        "menuFragment",
                        AppConstants.NAVIGATE_TO_SAMSUNG_HEALTH_PERMISSION_SELECTION
                    )
                    Utils.generateNotification(
                        mActivity!!,
                        mActivity!!.getString(R.string.connect_samsung_health_account),
                        AppConstants.SAMSUNG_HEALTH_NOTIFICATION_ID, intent
                    )
                    // The next reminder is due two days from now. For example, a reminder shown at
                    // 10:00 on a Monday blocks the next one until 10:00 on Wednesday.
                    val newScheduleTime = Calendar.getInstance()
                    newScheduleTime.add(Calendar.DATE, 2)
                    AppPreferences.setNextSchduledTimeForSHNotification(
                        newScheduleTime.timeInMillis
                    )
                }
                val intent = Intent()
                intent.action = "broadcast_connect_samsung_health"
                try {
                    // Limits the broadcast to this app's own package; if setting the package
                    // throws, the broadcast is still sent without it.
                    intent.setPackage(mActivity!!.packageName)
                } catch (e: Exception) {
                    AndroidLog.logException(TAG, e)
                }
                mActivity!!.sendBroadcast(intent)
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
            }

        }

        /**
         * Returns true when the stored time is 0 or not later than now. Any error while reading it
         * gives false, which skips the notification.
         */
        private fun isTimeToShowPopup(): Boolean {
            try {
                val currentTime = Calendar.getInstance()
                val nextNotificationSchedule = Calendar.getInstance()
                nextNotificationSchedule.timeInMillis =
                    AppPreferences.nextSchduledTimeForSHNotification
                // A stored 0 becomes the epoch, which is already before now, so it passes the
                // first test too; a stored time one hour ahead gives false.
                if (nextNotificationSchedule <= currentTime || nextNotificationSchedule.timeInMillis == 0L) {
                    return true
                }
            } catch (e: Exception) {
                AndroidLog.logException(TAG, e)
            }
            return false
        }

    }
