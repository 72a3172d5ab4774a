package com.galvilor.alldevice.utils

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.Toast

import com.bugsnag.android.Bugsnag
import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.BteExecMemberProgressBean
import com.galvilor.alldevice.bean.PointGraphBean
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Comparator
import kotlin.jvm.JvmStatic

object Utils : com.library.galvilor.gcm.utils.Utils() {
    private val TAG = Utils::class.java.simpleName
    /**
     * Ascending by pointDate. A null pointDate on either side throws a NullPointerException.
     */
    var pointGraphBeanComparator: Comparator<PointGraphBean> =
        Comparator { o1, o2 ->
            val p1 = o1.pointDate
            val p2 = o2.pointDate
            p1!!.compareTo(p2!!)
        }
    /**
     * Treats every pair as equal, so a stable sort with it leaves the list in its existing order.
     */
    var BTE_EXEC_MEM_PROGRESS: Comparator<BteExecMemberProgressBean> =
        Comparator { _, _ -> 0 }

    /**
     * Expires all cached data that relies on latest synces device list
     */
    @JvmStatic
    fun expireDeviceListRelatedCache() {
        try {
            val expirationMap = WsConstants.URLExpirationMap!!
            val expireTime = expirationMap["account/current/device/list"]
            if (expireTime != null) {
                GalviLor.getDBHelper()!!
                    .updateCacheExpirationTime("account/current/device/list", expireTime)
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in expiring device list related cache.." + e.message + e.cause)
        }
        // Outside the try, so the sync bar cache is expired even when the device list step fails.
        expireSyncDetailsData()
    }

    /**
     * Expires all cached data related to sync bar data.
     */
    fun expireSyncDetailsData() {
        try {
            val expirationMap = WsConstants.URLExpirationMap!!
            val expireTime = expirationMap["data/steps/syncbar"]
            if (expireTime != null) {
                GalviLor.getDBHelper()!!
                    .updateCacheExpirationTime("data/steps/syncbar", expireTime)
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in syncing related cache.." + e.message + e.cause)
        }
        // A separate try, so a failure on the first key does not skip the date-keyed entries.
        try {
            val expirationMap = WsConstants.URLExpirationMap!!
            val expireTime = expirationMap["data/steps/syncbar/date/"]
            if (expireTime != null) {
                // The key ends in "/" and goes to the multi-key update rather than the single-key
                // one used above.
                GalviLor.getDBHelper()!!.updateCacheExpirationTimeForMultipleKey(
                    "data/steps/syncbar/date/",
                    expireTime
                )
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in syncing related cache.." + e.message + e.cause)
        }
    }

    /**
     * removes errors(GoogleFit/Samsung Health) related to App Force Closed
     */
    @JvmStatic
    fun removeAppForceClosedError() {
        try {
            // Both calls share one try, so if the first throws, the second is not removed.
            AppPreferences.removeDeviceError(
                "google:fit",
                AppPreferences.DEVICE_ERROR_TYPES.APP_FORCE_CLOSED
            )
            AppPreferences.removeDeviceError(
                "samsung:health",
                AppPreferences.DEVICE_ERROR_TYPES.APP_FORCE_CLOSED
            )
        } catch (e: Exception) {
            AndroidLog.i(
                TAG,
                "Exception in removeAppForceClosedError" + e.message + e.cause
            )
        }
    }

    /**
     * stops warning about errors(GoogleFit/Samsung Health) related to App Force Closed
     */
    @JvmStatic
    fun doNotWarnAppForceClosedError() {
        try {
            // Both calls share one try, so if the first throws, the second is not applied.
            AppPreferences.DoNotWarnErrorForDevice(
                "google:fit",
                AppPreferences.DEVICE_ERROR_TYPES.APP_FORCE_CLOSED
            )
            AppPreferences.DoNotWarnErrorForDevice(
                "samsung:health",
                AppPreferences.DEVICE_ERROR_TYPES.APP_FORCE_CLOSED
            )
        } catch (e: Exception) {
            AndroidLog.i(
                TAG,
                "Exception in removeAppForceClosedError" + e.message + e.cause
            )
        }
    }

    /*
     * replace the package name of sources with app name.. only for upload..
     */
    @JvmStatic
    fun getNameFromPackageForUpload(
        c: Context,
        dateWiseDeviceSources: MutableMap<String, java.util.ArrayList<String>>?
    ): MutableMap<String, java.util.ArrayList<String>>? {
        try {
            if (null != dateWiseDeviceSources) {
                for (date in dateWiseDeviceSources.keys) {
                    AndroidLog.e(TAG, "Date: $date")
                    val sources = dateWiseDeviceSources[date]
                    val newSources = java.util.ArrayList<String>()
                    // A null list for a date throws here and the outer catch ends the loop. Dates
                    // already handled keep their converted lists and later dates keep their raw
                    // package names.
                    for (source in sources!!) {
                        AndroidLog.e(TAG, "Source : $source")
                        if (!checkNullorBlank(source)) {
                            try {
                                // These packages are dropped from the upload list entirely, not
                                // renamed. Blank sources are dropped as well.
                                if (source == "com.sec.android.app.shealth") {
                                    continue
                                }
                                if (source == "com.fitbit.FitbitMobile") {
                                    continue
                                }
                                if (source == "com.google.android.apps.fitness") {
                                    continue
                                }
                                if (source == "com.google.android.gms") {
                                    continue
                                }
                                if (source == "com.garmin.android.apps.connectmobile") {
                                    continue
                                }
                                // falls back to the package name when the label can't be read
                                var appName: String = source
                                try {
                                    val applicationInformation =
                                        c.packageManager.getApplicationInfo(source, 0)
                                    // getApplicationLabel returns a CharSequence, so a label that
                                    // is not a String fails this cast. The finally block still
                                    // adds the package name, and the outer catch only logs.
                                    appName = (if (applicationInformation != null) {
                                        c.packageManager.getApplicationLabel(applicationInformation)
                                    } else {
                                        source
                                    }) as String
                                } catch (e: PackageManager.NameNotFoundException) {
                                    e.printStackTrace()
                                } finally {
                                    // Runs on success, on NameNotFoundException and on a failed
                                    // cast, so every source that was not skipped yields exactly
                                    // one entry: its label or its own package name.
                                    newSources.add(appName)
                                }
                            } catch (e: Exception) {
                                AndroidLog.i(
                                    TAG,
                                    "Exception in getNameFromPackageForUpload.." + e.message + e.cause
                                )
                            }
                        }
                    }
                    // Only overwrites the value of a key already in the map, so the key set being
                    // iterated does not change. The caller's map is changed in place and also
                    // returned; null in gives null out.
                    dateWiseDeviceSources[date] = newSources
                }
            } else {
                AndroidLog.i(TAG, "dateWiseDeviceSources is null")
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in printDeviceSources" + e.message + e.cause)
        }
        return dateWiseDeviceSources
    }

    fun displayNoInternetToast(contex: Context) {
        try {
            Toast.makeText(contex, contex.getString(R.string.no_internet_connection), Toast.LENGTH_SHORT)
                .show()
        } catch (e: Exception) {
            AndroidLog.e(
                TAG,
                "Exception while showing toasr box: " + e.message,
                e
            )
        }
    }

    /**
     * Update enable notification time..
     */
    @JvmStatic
    fun updateEnableNotificationsTime() {
        val SIMPLE_DATE_FORMAT = "dd MMM yyyy HH:mm:ss"
        val SDF = SimpleDateFormat(SIMPLE_DATE_FORMAT)
        val nextTime = Calendar.getInstance()
        try {
            AppPreferences.setEnableNotificationDays()
            val notificationDays = AppPreferences.getEnableNotificationDays()
            AndroidLog.i(
                TAG,
                "notification days..$notificationDays"
            )
            // For example, 7 days gives the current time plus 7 days.
            nextTime.add(Calendar.DATE, notificationDays)
            AndroidLog.i(
                TAG,
                "new enable notification Time:" + SDF.format(nextTime.timeInMillis)
            )
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception..." + e.message + e.cause)
        }
        // Outside the try, so a failure above still saves a time. That time is then now, and the
        // next check treats notifications as due.
        AppPreferences.setNextSchduledTimeForEnableNotifications(nextTime.timeInMillis)
    }

    /**
     * Check whether it is time to enable notifications..
     *
     */
    fun checkIsEnableNotificationTime(): Boolean {
        try {
            val currentTime = Calendar.getInstance()
            val nextScheduledTime = Calendar.getInstance()
            val SIMPLE_DATE_FORMAT = "dd MMM yyyy HH:mm:ss"
            val SDF = SimpleDateFormat(SIMPLE_DATE_FORMAT)
            nextScheduledTime.timeInMillis =
                AppPreferences.getNextSchduledTimeForEnableNotifications()
            AndroidLog.i(
                TAG,
                "current time Enable notifications:" + SDF.format(
                    currentTime.timeInMillis
                )
            )
            AndroidLog.i(
                TAG,
                "next time for Enable notifications:" + SDF.format(
                    nextScheduledTime.timeInMillis
                )
            )
            AndroidLog.i(
                TAG,
                "next time for Enable notifications in preference : " + nextScheduledTime.timeInMillis
            )
            AndroidLog.i(
                TAG,
                "next time for Enable notifications condition :: " + nextScheduledTime.compareTo(
                    currentTime
                )
            )
            // Due when the stored time is now or earlier. A stored 0 also counts as due. Any
            // exception reports not due.
            if (nextScheduledTime.compareTo(currentTime) <= 0 || nextScheduledTime.timeInMillis == 0L) {
                AndroidLog.i(TAG, "callDeviceSubsidyPending will be called.")
                return true
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }
        return false
    }

    /**
     * This method reset the Grid View height according to the number of views present in it
     */
    fun setGridViewHeightBasedOnChildren(
        gridView: GridView,
        noOfColumns: Int
    ) {
        try {
            // Without an adapter the height is left as it is.
            val listAdapter = gridView.adapter ?: return
            var totalHeight = gridView.paddingTop + gridView.paddingBottom
            val items = listAdapter.count
            var item: View

            // measuring each item of the adapter
            for (i in 0 until items) {
                // Passing null as the convert view inflates a fresh view for each item, so every
                // position is measured on its own.
                item = listAdapter.getView(i, null, gridView)

                if (item is ViewGroup) item.layoutParams =
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )

                // Width bound of 300dp in pixels, for example 600 at density 2.0. Height is
                // unbounded so each item reports its full height.
                val min_image_size =
                    (300 * gridView.getResources().displayMetrics.density).toInt()

                item.measure(
                    View.MeasureSpec.makeMeasureSpec(
                        min_image_size,
                        View.MeasureSpec.AT_MOST
                    ), View.MeasureSpec.makeMeasureSpec(
                        0,
                        View.MeasureSpec.UNSPECIFIED
                    )
                )
                totalHeight += item.measuredHeight
            }
            val params = gridView.layoutParams

            // Assumes items in a row share a height, so the sum of all item heights divided by the
            // column count gives the rows. Padding is divided too: padding 20 with six 100px items
            // in 3 columns gives (20 + 600) / 3 = 206. Zero columns throws, which is caught, and
            // the height is left unchanged.
            params.height = totalHeight / noOfColumns
            gridView.layoutParams = params
        } catch (e: Exception) {
            AndroidLog.i(
                TAG,
                "Exception in setGridViewHeightBasedOnChildren..." + e.message + e.cause
            )
        }
    }

    /*
     * Converts pixel to dp
     */
    fun pxToDp(px: Int): Int {
        // Uses the system display density, not the app context. The result is truncated: 45px at
        // density 2.0 gives 22.
        return (px / Resources.getSystem().displayMetrics.density).toInt()
    }

    /*
     * Converts dp to pixel
     */
    fun dpToPx(dp: Int): Int {
        // Truncated toward zero: 16dp at density 2.625 gives 42.
        return (dp * Resources.getSystem().displayMetrics.density).toInt()
    }

    fun displayToast(contex: Context?, msg: String?) {
        try {
            Toast.makeText(contex, msg, Toast.LENGTH_SHORT)
                .show()
        } catch (e: Exception) {
            AndroidLog.e(
                TAG,
                "Exception while showing msg toast box: " + e.message,
                e
            )
        }
    }

    /**
     * open play store app.
     *
     * @param c context.
     */
    @JvmStatic
    fun openStore(c: Context) {
        openBrowser(getStoreURL(c), c)
    }

    /**
     * Returns store url with access token..
     *
     * @return
     */
    @JvmStatic
    fun getStoreURL(c: Context?): String {
        // The access token is appended as a query parameter ahead of the tracking suffix.
        return WsConstants.STORE_URL + "?access_token=" + AppPreferences.getAccessToken() + WsConstants.STORE_UTM_PARAM
    }

    /*
     * clear app prefrences
     */
    fun clearAppPreference(userId: String?) {
        // One try around every reset, so the first setter that throws skips all the resets after
        // it, including setting the user id.
        try {
            AndroidLog.i(TAG, "clearAppPreference called..")
            AppPreferences.setSyncOver3G(true)
            AppPreferences.setSyncOverWIFI(true)
            AppPreferences.setNotificationsEnabled(true)
            AppPreferences.setUserHasDevice(false)
            AppPreferences.setUserHasFitDevice(false)
            AppPreferences.setFitDeviceRegistered(false)
            AppPreferences.setFitLabelSlider(AppConstants.CONNECT_FIT)
            AppPreferences.setSamsungLabelSlider(AppConstants.CONNECT_SAMSUNG)
            AppPreferences.setBlackList(null)
            AppPreferences.setFitBlocked(false)
            AppPreferences.setFitbitBlocked(false)
            AppPreferences.setGarminBlocked(false)
            AppPreferences.setRegistration(false)
            AppPreferences.setHealthProfileCompleted(false)
            AppPreferences.setCachingOn(true)
            AppPreferences.setLoadDataFromFitBit(false)
            AppPreferences.setLoadDataFromGarmin(false)
            AppPreferences.setGoogleFitAppsList(null)
            AppPreferences.setSamsungHealthAppsList(null)
            AppPreferences.setUserGoogleFitAppsList(null)
            AppPreferences.setUserSamsungHealthAppsList(null)
            AppPreferences.setMaxStepsFromAppGF(false)
            AppPreferences.setMaxStepsFromAppSH(false)
            AppPreferences.setStepsFromAllSourcesGF(true)
            AppPreferences.setStepsFromAllSourcesSH(true)
            AppPreferences.setNextSchduledTimeForMobileNo(0L)
            AppPreferences.setNextSchduledTimeForSHNotification(0L)
            AppPreferences.setNextSchduledTimeForGFNotification(0L)
            AppPreferences.setNextSchduledTimeForActivtyPermissionNotificationForGF(0L)
            AppPreferences.setNextSchduledTimeForDeviceSubsidy(0L)
            AppPreferences.setSubsidyPending(false)
            AppPreferences.setNextSchduledTimeForDeviceAlert(0L)
            AppPreferences.setNextSchduledTimeForConnectOtherDevice(0L)
            AppPreferences.resetNextConnectOtherDeviceMessageIndex()
            AppPreferences.resetNextSchduledTimeForConnectOtherDeviceFrequency()
            AppPreferences.setLastTileUpdateTime(0L)
            AppPreferences.setLastMainCarouselUpdateTime(0L)
            AppPreferences.setLastAllStepsSettingsUpdateTime(0L)
            AppPreferences.setShowAnimation(false)
            AppPreferences.setDeviceSubsidyHours(24)
            AppPreferences.resetEnableNotificationDays()
            AppPreferences.setSearchedBrand(null)
            AppPreferences.setFullScreenPopupData(null)
            AppPreferences.setFirstLogin(true)
            AppPreferences.setProgramInfoTimeStamp(null)
            AppPreferences.setProgramInfoUpdate(false)
            AppPreferences.setReviewMessage(null)
            AppPreferences.setReviewPending(false)
            AppPreferences.setTwilioMobileErrorMessage(null)
            AppPreferences.setMobileNoFilled(false)
            AppPreferences.setSyncErrorOn(true)
            AppPreferences.setSyncNotificationOff(false)
            AppPreferences.setDeviceWiseErrorList(null)
            AppPreferences.setNextSchduledTimeForAppForceKilledErrorAlert(0L)
            AppPreferences.setUserCameFromCorporateProfile(false)
            AppPreferences.setPointsEnabled(true)
            AppPreferences.setManualStepsEnabled(false)
            AppPreferences.setLastTimeOfNotificationSent(0L)
            AppPreferences.setLastTimeOfBatteryOptimisationAsked(0L)
            AppPreferences.setAutoLoginThroughMagicLink(false)
            AppPreferences.setCreateClubPermission(false)
            AppPreferences.clearListOfDaysAlreadyAddedForSyncingGF()
            AppPreferences.clearListOfDaysAlreadyAddedForSyncingSH()
            clearAdPopupHistory()
            AppPreferences.setPopupNotificationMessage(null)
            AppPreferences.setPopupNotificationTitle(null)
            AppPreferences.setUserId(userId)
            AppPreferences.setDashboardViewType(0)
            AppPreferences.setHLA187Enabled(false)
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in clearAppPreference()")
            e.printStackTrace()
        }
    }

    /**
     * Sends the error data to Bugsnag..
     *
     * @param method        Method in which exception happened
     * @param data          metadata
     * @param triggerReason Reason of call functionality.
     */
    @JvmStatic
    fun generateBugsnagError(
        method: String?,
        data: String?,
        triggerReason: String?
    ) {
        var data = data
        var reason = triggerReason
        // Blank or null data and reason are replaced with placeholder text before they are
        // attached.
        if (checkNullorBlank(data)) {
            data = "No Data"
        }
        if (checkNullorBlank(reason)) {
            reason = "No Trigger Reason"
        }
        try {
            val finalData = data
            val finalReason = reason
            // A new Exception is created here so the report carries this call site's stack trace.
            // Returning true from the callback lets the report be sent.
            Bugsnag.notify(Exception()
            ) { error ->
                error.addMetadata("Custom data", "Data", finalData)
                error.addMetadata("Custom data", "Trigger Reason ", finalReason)
                error.setContext(method)
                true // return true to send error
            }
        } catch (e: Exception) {
            AndroidLog.i(
                TAG,
                "Exception in generateBugsnagError().." + e.message + e.cause
            )
        }
    }

    fun isPreviousDate(currentSelected: Calendar): Boolean {
        try {
            val today = Calendar.getInstance()
            // Truncates the caller's calendar to midnight in place. The same day as today gives
            // false, and an exception also gives false.
            currentSelected[Calendar.HOUR_OF_DAY] = 0
            currentSelected[Calendar.MINUTE] = 0
            currentSelected[Calendar.SECOND] = 0
            currentSelected[Calendar.MILLISECOND] = 0
            today[Calendar.HOUR_OF_DAY] = 0
            today[Calendar.MINUTE] = 0
            today[Calendar.SECOND] = 0
            today[Calendar.MILLISECOND] = 0
            val todayDate = today.time
            return currentSelected.time.before(todayDate)
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
        return false
    }

    fun getDaysDifferenceFromCal(
        startCalTemp: Calendar?,
        endCalTemp: Calendar?
    ): Int {
        var days = 0
        try {
            // Clones are changed so the caller's calendars keep their time of day.
            val startCal = startCalTemp!!.clone() as Calendar
            val endCal = endCalTemp!!.clone() as Calendar
            startCal[Calendar.HOUR_OF_DAY] = 0
            startCal[Calendar.MINUTE] = 0
            startCal[Calendar.SECOND] = 0
            startCal[Calendar.MILLISECOND] = 0
            // Moving the end to the following midnight makes the count inclusive of both days.
            // Start 15:00 on day 1 and end 09:00 on day 3 gives 3; the same day gives 1.
            endCal.add(Calendar.DATE, 1)
            endCal[Calendar.HOUR_OF_DAY] = 0
            endCal[Calendar.MINUTE] = 0
            endCal[Calendar.SECOND] = 0
            endCal[Calendar.MILLISECOND] = 0
            val diff = endCal.timeInMillis - startCal.timeInMillis
            // Integer division truncates, so a span that is an hour short across a daylight-saving
            // change loses a whole day. 24*60*60*1000 = 86,400,000 still fits in an Int. Null
            // inputs leave the result at 0.
            days = (diff / (24 * 60 * 60 * 1000)).toInt()
        } catch (e: Exception) {
            AndroidLog.i(
                TAG,
                "Exception in getting days difference from Cal.." + e.message + e.cause
            )
        }
        AndroidLog.i(TAG, "Days Difference :$days")
        return days
    }

    fun updateCacheDataAfterDisconnect() {
        try {
            // Clearing the cache for dashboard APi..
            val cal = Calendar.getInstance()
            expireDashboardDataAfterSync(cal)
            // Clearing cache data for all buddies api..
            val currentUser = GalviLor.getDBHelper()!!
                .getCurrentUserInfo(true)!!
            val userId = currentUser.userId
            val expirationMap = WsConstants.URLExpirationMap!!
            val allBuddiesUrl = expirationMap[WsConstants.STEP_TAKEN_BUDDIE]
            if (allBuddiesUrl != null) {
                GalviLor.getDBHelper()!!.updateCacheExpirationTime(
                    WsConstants.STEP_TAKEN_BUDDIE + "/" + Calendar.getInstance()[Calendar.MONTH] + "/" + Calendar.getInstance()[Calendar.YEAR] + "/" + userId,
                    allBuddiesUrl
                )
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "exception.." + e.message + e.cause)
        }
    }
}
