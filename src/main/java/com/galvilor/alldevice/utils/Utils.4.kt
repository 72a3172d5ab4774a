package com.galvilor.alldevice.utils

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.AdapterView
import android.widget.TextView
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.activity.GalviLorFragmentActivity
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.AllStepsDataBean
import com.galvilor.alldevice.bean.DashboardDataBean
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.webservice.listener.DeviceSubsidyAlertListener
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.FileInputStream
import java.io.FileOutputStream
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.LinkedHashMap
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.json.JSONObject

object Utils : com.library.galvilor.gcm.utils.Utils() {
    private val TAG = Utils::class.java.simpleName
    var alert: AlertDialog? = null

    /**
     * Adds the days from startCal up to the day before endCal, split into 10-day ranges, to the
     * Samsung Health pending days stored in preferences (map of range start to range end).
     */
    @JvmStatic
    fun addpreviousDaysSamsung(startCal: Calendar, endCal: Calendar) {
        try {
            AndroidLog.i(TAG, "addpreviousDaysSamsung called...")
            var samsungHealthPendingDaysList = AppPreferences.getSamsungHealthPendingDaysList()
            val sdf = SimpleDateFormat("dd MMM yyyy | hh:mm aa")
            if (samsungHealthPendingDaysList == null) samsungHealthPendingDaysList = LinkedHashMap()
            // The caller's endCal is changed here and below, and so is startCal. Stepping back one
            // day makes the end exclusive, so each chunk covers 10 inclusive days.
            endCal.add(Calendar.DATE, -1)
            val minLimitDate = endCal.clone() as Calendar
            minLimitDate.add(Calendar.DATE, -9)

            // iterate over a copy, entries may be removed from the map below
            for ((key, value) in LinkedHashMap(samsungHealthPendingDaysList)) {
                val fromTime = key
                val toTime = value
                val startDate = startCal.timeInMillis
                val endDate = endCal.timeInMillis
                // check if already present in map.
                if (startDate in fromTime..toTime && endDate in fromTime..toTime)
                    return
                /*check if start date lies within a stored range and adjust the start date with earlier start date if found*/
                if (startDate in fromTime..toTime)
                    startCal.timeInMillis = fromTime
                /*check if end date lies within a stored range and adjust the end date with later end date if found*/
                if (endDate in fromTime..toTime) {
                    samsungHealthPendingDaysList.remove(fromTime)
                    endCal.timeInMillis = toTime
                }
            }
            // Splits backwards from the end in 10-day chunks. For example, with end Jan 31 and
            // start Jan 5, the chunks are Jan 21–30 and Jan 11–20, and the line below adds Jan
            // 5–10. Only ranges that pass checkValidRangeForGoogleFit are stored.
            while (startCal < minLimitDate) {
                if (checkValidRangeForGoogleFit(minLimitDate.timeInMillis, endCal.timeInMillis))
                    samsungHealthPendingDaysList.put(minLimitDate.timeInMillis, endCal.timeInMillis)
                minLimitDate.add(Calendar.DATE, -10)
                endCal.add(Calendar.DATE, -10)
            }
            /*add the remaining range if it is valid*/
            if (checkValidRangeForGoogleFit(startCal.timeInMillis, endCal.timeInMillis))
                samsungHealthPendingDaysList.put(startCal.timeInMillis, endCal.timeInMillis)
            AppPreferences.setSamsungHealthPendingDaysList(samsungHealthPendingDaysList)
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception..." + e.message + e.cause)
        }

    }

    fun longToDate(date: Long): String {
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }

    val lastSyncTimeString: String
        get() {
            val dateFormat = SimpleDateFormat("dd MMM yyyy | hh:mm aa")
            val outputFormat = SimpleDateFormat("yyyy-MM-dd")
            val cal = Calendar.getInstance()
            val dbHelper = GalviLor.getDBHelper()
            val lastSyncTime = dbHelper!!.lastSyncTime
            // Returns two days before the last sync. With no sync time, or one that fails to
            // parse, it returns six days before now, because cal still holds the current time.
            if (!checkNullorBlank(lastSyncTime)) {
                try {
                    cal.time = dateFormat.parse(lastSyncTime)
                    AndroidLog.i(
                        TAG,
                        "last sync dateTime : " + cal.get(Calendar.DATE) + "/" + (cal.get(Calendar.MONTH) + 1) + "/" + cal.get(
                                Calendar.YEAR
                        )
                    )
                    try {
                        cal.add(Calendar.DATE, -2)
                    } catch (e: Exception) {
                        AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
                    }
                    return outputFormat.format(cal.timeInMillis)
                } catch (e: ParseException) {
                    e.printStackTrace()
                }

            }
            cal.add(Calendar.DATE, -6)
            return outputFormat.format(cal.timeInMillis)
        }

    fun getCurrentTimeString(): String {
        val outputFormat = SimpleDateFormat("yyyy-MM-dd")
        val cal = Calendar.getInstance()
        return outputFormat.format(cal.timeInMillis)
    }

    fun displayDeviceSubsidyPendingAlert(mActivity: GalviLorFragmentActivity, deviceSubsidyAlertListener: DeviceSubsidyAlertListener) {
        AndroidLog.i(TAG, "displayDeviceSubsidyPendingAlert called...")
        try {
            // The dialog is kept in a field so repeated calls never stack a second subsidy alert
            // over a visible one.
            if (alert != null && alert!!.isShowing) {
                AndroidLog.i(TAG, "subsidy alert already showing")
                return
            }
            val builder = AlertDialog.Builder(mActivity)
            builder.setTitle(mActivity.resources.getString(R.string.app_name))
            // The dialog cannot be cancelled, so it ends through one of the buttons. Both buttons
            // call updateTime, which clears the pending flag and message and schedules the next
            // alert.
            builder.setMessage(AppPreferences.getSubsidyMessage()).setCancelable(false).setPositiveButton(mActivity.resources.getString(R.string.shop_now)) { dialog, _ ->
                dialog.dismiss()
                try {
                    updateTime()
                    deviceSubsidyAlertListener.onShopNow()
                    openBrowser(getStoreURL(mActivity), mActivity)
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
                }
            }.setNegativeButton(R.string.text_ask_later) { dialog, _ ->
                dialog.dismiss()
                deviceSubsidyAlertListener.onRemindMeLaterDeviceSubsidy()
                updateTime()
            }
            alert = builder.create()
            alert!!.show()
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }
    }


    fun displayPopupNotification(mActivity: GalviLorFragmentActivity, deviceSubsidyAlertListener: DeviceSubsidyAlertListener?) {
        AndroidLog.i(TAG, "displayPopupNotification called...")
        try {
            val builder = AlertDialog.Builder(mActivity)
            val appName = mActivity.resources.getString(R.string.app_name)
            // Falls back to the app name when no title is stored. OK clears both title and message
            // once the user acknowledges them.
            builder.setTitle(if (AppPreferences.getPopupNotificationTitle() != null) AppPreferences.getPopupNotificationTitle() else appName)
            builder.setMessage(AppPreferences.getPopupNotificationMessage()).setCancelable(false).setPositiveButton(mActivity.resources.getString(R.string.str_ok)) { dialog, _ ->
                dialog.dismiss()
                try {
                    AppPreferences.setPopupNotificationTitle(null)
                    AppPreferences.setPopupNotificationMessage(null)
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
                }
            }
            val alert1 = builder.create()
            alert1.show()
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }

    }

    @JvmStatic
    fun openBrowser(url: String?, context: Context) {
        try {
            val i = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // NEW_TASK lets this start from a non-Activity context. A missing browser or a null
            // url is only logged.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(i)
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in opening browser.." + e.message + e.cause)
        }

    }

    fun updateTime() {
        AppPreferences.setSubsidyPending(false)
        AppPreferences.setSubsidyMessage(null)
        val sdf = SimpleDateFormat("dd MMM yyyy HH:mm:ss")
        val currentDate = Calendar.getInstance()
        try {
            // Each call pushes the next subsidy alert out by the stored hours and then doubles
            // them, so the waits grow 1, 2, 4… hours. If this throws, the fallback is one day from
            // now.
            currentDate.add(Calendar.HOUR, AppPreferences.getDeviceSubsidyHours())
            AndroidLog.i(TAG, "new device subsidy Time:" + sdf.format(currentDate.timeInMillis))
            AppPreferences.setDeviceSubsidyHours(AppPreferences.getDeviceSubsidyHours() * 2)
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception..." + e.message + e.cause)
            currentDate.add(Calendar.DATE, 1)
            AndroidLog.i(TAG, "new device subsidy Time:" + sdf.format(currentDate.timeInMillis))
        }

        AndroidLog.i(TAG, "next time for device subsidy after 1 hour:" + sdf.format(currentDate.timeInMillis))
        AppPreferences.setNextSchduledTimeForDeviceSubsidy(currentDate.timeInMillis)
    }

    fun getDashboardData(cal: Calendar): JSONObject? {
        var dashboardData: JSONObject? = null
        try {
            // Reads the cache only, never the network. Returns null on a cache miss or on JSON
            // that fails to parse.
            val dashboardURL = getDashboardURL(cal)
            AndroidLog.i(TAG, "dashboard url : $dashboardURL")
            val cacheURL = "dashboard/detail/" + dashboardURL
            AndroidLog.i(TAG, "cacheURL : $cacheURL")
            val dbHelper = GalviLor.getDBHelper()
            val cacheDataBean = dbHelper!!.getCachedData(cacheURL)
            if (cacheDataBean != null) {
                dashboardData = JSONObject(cacheDataBean.value)
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in getting dashboard data.." + e.message + e.cause)
        }

        return dashboardData
    }

    fun getAllStepsData(cal: Calendar): JSONObject? {
        var dashboardData: JSONObject? = null
        try {
            val allStepsURL = getAllStepsURL(cal)
            AndroidLog.i(TAG, "allStepsURL : $allStepsURL")
            val cacheURL = "allsteps/" + allStepsURL
            AndroidLog.i(TAG, "cacheURL : $cacheURL")
            val dbHelper = GalviLor.getDBHelper()
            val cacheDataBean = dbHelper!!.getCachedData(cacheURL)
            if (cacheDataBean != null) {
                dashboardData = JSONObject(cacheDataBean.value)
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in getting dashboard data.." + e.message + e.cause)
        }

        return dashboardData
    }

    fun getDashboardActivityData(cal: Calendar): JSONObject? {
        try {
            // Passing a clone keeps the caller's Calendar unchanged by the lookup.
            val dashboardData = getDashboardData((cal.clone() as Calendar))
            if (dashboardData != null && dashboardData.has(WsConstants.DASHBOARD_DATA_KEYS.WEEK_ACTIVITY_DATA) && !(dashboardData.isNull(WsConstants.DASHBOARD_DATA_KEYS.WEEK_ACTIVITY_DATA))) {
                return dashboardData.optJSONObject(WsConstants.DASHBOARD_DATA_KEYS.WEEK_ACTIVITY_DATA)
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in getting dashboard data.." + e.message + e.cause)
        }

        return null
    }

    fun getDashbaordDataForDate(cal: Calendar): DashboardDataBean? {
        try {
            val dashboardData = getDashboardData((cal.clone() as Calendar))
            if (dashboardData != null) {
                val pointsType = JSONParser.parsePointsType(dashboardData.toString())
                val map = JSONParser.parseDashboardData(dashboardData.toString())
                val sdf = SimpleDateFormat("yyyy-MM-dd")
                val dashboardLogDate = sdf.format(cal.time)
                AndroidLog.i(TAG, "dashboard selected date : $dashboardLogDate")
                // The map is keyed by yyyy-MM-dd. If the date is missing, the !! throws, the
                // exception is caught, and null is returned.
                val dashboardDataBean = map[dashboardLogDate]
                dashboardDataBean!!.setPointsTypeInAppDashboard(pointsType)
                return dashboardDataBean
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in getting dashboard data for date : 2131886450" + e.message + e.cause)
        }

        return null
    }

    fun getAllStepsDataForDate(cal: Calendar): AllStepsDataBean? {
        try {
            val allStepsData = getAllStepsData((cal.clone() as Calendar))
            val dashboardData = JSONParser.parseAllStepsData(allStepsData.toString())
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            val dashboardLogDate = sdf.format(cal.time)
            AndroidLog.i(TAG, "all steps selected date : $dashboardLogDate")
            // Returns null when the date has no entry.
            if (dashboardData[dashboardLogDate] != null) {
                return dashboardData[dashboardLogDate]
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in getting dashboard data for date : 2131886450" + e.message + e.cause)
        }

        return null
    }

    val diffDays: Long
        get() {
            val currentDate = Calendar.getInstance()
            val installationDate = Calendar.getInstance()
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            try {
                // If the creation date fails to parse, installationDate stays at now and the
                // result is 0.
                installationDate.time = sdf.parse(AppPreferences.getCreationDate())
            } catch (e: ParseException) {
                e.printStackTrace()
            }

            val mills = currentDate.timeInMillis - installationDate.timeInMillis
            // Whole days are truncated using a fixed 86,400,000 ms per day. For example, 36 hours
            // gives 1.
            val days = mills / (1000 * 60 * 60 * 24)
            AndroidLog.i(TAG, "diff days : $days")
            return days
        }

    /***
     * Sets a 30dp right padding on the spinner's selected view.
     */
    @JvmStatic
    fun changeRightPadding(parent: AdapterView<*>) {
        try {
            (parent.getChildAt(0) as TextView).setPadding(
                    (parent.getChildAt(0) as TextView).paddingLeft, (parent.getChildAt(0) as TextView).paddingTop, (30 * parent.resources.displayMetrics.density + 0.5f).toInt(),
                    (parent.getChildAt(0) as TextView).paddingBottom)
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }

    }

    fun zip(_files: Array<String?>, zipFileName: String?) {
        try {
            var origin: BufferedInputStream? = null
            val dest = FileOutputStream(zipFileName)
            val out = ZipOutputStream(BufferedOutputStream(dest))
            val data = ByteArray(1024)
            var count: Int
            for (i in _files.indices) {
                // Null paths are skipped rather than failing the whole archive.
                if (_files[i] == null)
                    continue
                AndroidLog.i("Compress", "Adding: " + _files[i])
                val fi = FileInputStream(_files[i]!!)
                origin = BufferedInputStream(fi, 1024)
                // Only the part after the last "/" is kept, so the archive is flat with no
                // directories.
                val entry = ZipEntry(_files[i]!!.substring(_files[i]!!.lastIndexOf("/") + 1))
                out.putNextEntry(entry)
                count = origin.read(data, 0, 1024)
                while (count != -1) {
                    out.write(data, 0, count)
                    count = origin.read(data, 0, 1024)
                }

                origin.close()
            }


            out.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    val fireBaseDatabase: FirebaseDatabase
        get() {
            return FirebaseDatabase.getInstance()
        }

    val messageReference: DatabaseReference
        get() {
            return Utils.fireBaseDatabase.getReference(WsConstants.FIREBASE.MESSAGE_REFERENCE)
        }

    val userReference: DatabaseReference
        get() {
            return Utils.fireBaseDatabase.getReference(WsConstants.FIREBASE.USER_REFERENCE)
        }

    fun generateNodeKey(isGroup: Boolean, loggedInUserId: String, buddyId: String): String? {
        var nodeKey: String? = null
        try {
            if (isGroup) {
                nodeKey = "g" + buddyId
            } else {
                // For one-to-one chats, the smaller id goes first so both users derive the same
                // node. For example, 42 and 7 give "u7-42" from either side. The ids are compared
                // as numbers, because as strings "7" would sort after "42".
                if (java.lang.Long.parseLong(loggedInUserId) < java.lang.Long.parseLong(buddyId)) {
                    nodeKey = "u$loggedInUserId-$buddyId"
                } else {
                    nodeKey = "u$buddyId-$loggedInUserId"
                }
            }
        } catch (e: Exception) {
            // A non-numeric id makes parseLong throw, so null is returned.
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }

        return nodeKey
    }

    @JvmStatic
    fun logException(tag: String?, e: Exception?) {
        // A null exception logs nothing.
        if (e != null)
            AndroidLog.i(tag, e.message + ".." + e.cause)
    }

}
