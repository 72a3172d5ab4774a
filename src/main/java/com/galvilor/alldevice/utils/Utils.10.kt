package com.galvilor.alldevice.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import androidx.core.app.NotificationCompat
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataType
import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.R
import com.galvilor.alldevice.activity.ProfileActivity
import com.galvilor.alldevice.activity.SplashScreenActivity
import com.galvilor.alldevice.activity.GalviLorFragmentActivity
import com.galvilor.alldevice.bean.BluetoothDeviceBeanDB
import com.galvilor.alldevice.bean.GoogleFitAccountBean
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener
import java.io.Serializable
import java.util.Calendar
import kotlin.jvm.JvmStatic

class Utils : com.library.galvilor.gcm.utils.Utils() {

    companion object {
        private val TAG = Utils::class.java.simpleName

        @JvmStatic
        fun redirectToProfile(context: Context) {
            val intent = Intent(context, ProfileActivity::class.java)
            context.startActivity(intent)
        }

        @JvmStatic
        fun redirectToProfile(context: Context, googleFitAccountBean: GoogleFitAccountBean?) {
            val intent = Intent(context, ProfileActivity::class.java)
            intent.apply {
                // The cast selects the Serializable overload of putExtra. A null bean is stored as
                // a null extra.
                putExtra("googleFitAccountBean", googleFitAccountBean as Serializable?)
            }
            context.startActivity(intent)
        }

        @JvmStatic
        fun getStepFitnessOptions(): FitnessOptions {
            return FitnessOptions.builder()
                .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ)
                .build()
        }

        @JvmStatic
        fun getDistanceFitnessOptions(): FitnessOptions {
            return FitnessOptions.builder()
                .addDataType(DataType.TYPE_DISTANCE_DELTA, FitnessOptions.ACCESS_READ)
                .build()
        }

        @JvmStatic
        fun getActiveMinutesFitnessOptions(): FitnessOptions {
            return FitnessOptions.builder()
                .addDataType(DataType.TYPE_ACTIVITY_SEGMENT, FitnessOptions.ACCESS_READ)
                .build()
        }

        /**
         * This requests the same data type as getStepFitnessOptions.
         */
        @JvmStatic
        fun getActivityFitnessOptions(): FitnessOptions {
            return FitnessOptions.builder()
                .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ)
                .build()
        }

    }



    /**
     * Creates a notification from the given context, content message string, notification id and intent.
     */
    fun generateNotification(
        context: Context, contentText: String, notificationId: Int,
        notificationIntent: Intent
    ) {
        var mBuilder: NotificationCompat.Builder? = null
        try {
            // Only screen 0 counts as the default screen. While any other screen number is stored,
            // the method returns without posting anything.
            if (AppPreferences.getLastOpenedScreen() != 0) {
                AndroidLog.i(
                    TAG, "User is not on default screen.he is in registration screen no : "
                            + AppPreferences.getLastOpenedScreen()
                )
                return
            }

            var contentIntent: PendingIntent? = null
            if (AppPreferences.isLogin()) {
                AndroidLog.i(TAG, "notification ID :" + notificationId)
                notificationIntent.apply {
                    // set the clear top and single top flags
                    addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
                                or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    )
                }
                // notificationId doubles as the PendingIntent request code, so notifications 2, 9
                // and 11 keep separate intents. FLAG_CANCEL_CURRENT drops an older intent with the
                // same code, so the new extras are the ones delivered.
                contentIntent = PendingIntent.getActivity(
                    context,
                    notificationId,
                    notificationIntent,
                    PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            } else {
                // A logged-out user always opens the splash screen. In that case
                // notificationIntent and its extras are ignored.
                contentIntent = PendingIntent.getActivity(
                    context,
                    notificationId,
                    Intent(context, SplashScreenActivity::class.java),
                    PendingIntent.FLAG_IMMUTABLE
                )
            }

            mBuilder = NotificationCompat.Builder(context)

            val largeIcon = BitmapFactory.decodeResource(
                context.resources,
                R.drawable.ic_launcher_new
            )

            val bigStyle = NotificationCompat.BigTextStyle()
            bigStyle.bigText(contentText)
            bigStyle.setBigContentTitle(context.getString(R.string.app_name))
            mBuilder.apply {
                setSmallIcon(R.drawable.ic_notify_new).setAutoCancel(true).setLargeIcon(largeIcon)
                    .setStyle(bigStyle)
                setDefaults(NotificationCompat.DEFAULT_ALL)
                setContentTitle(context.getString(R.string.app_name))
                setContentText(contentText)
                setContentIntent(contentIntent)
            }

            val mNotificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // A failure while creating the channel is only logged, and the notification is still
            // posted.
            try {
                // Creates a NotificationChannel
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Creating a channel with an existing id adds no second channel. On Android O
                    // and later, a notification without a valid channel id is not shown, so the
                    // channel must be set before build.
                    val mChannel = NotificationChannel(
                        "GeneralChannelId", "General",
                        NotificationManager.IMPORTANCE_DEFAULT
                    )
                    mNotificationManager.createNotificationChannel(mChannel)
                    mBuilder.setChannelId("GeneralChannelId")
                }
            } catch (e2: Exception) {
                AndroidLog.i(
                    TAG,
                    "Exception in creating notification channel" + e2.message + e2.cause
                )
            }

            // Posting again with the same id replaces the notification already shown under that
            // id.
            mNotificationManager.notify(notificationId, mBuilder.build())
            try {
                mBuilder.notification.flags = mBuilder.notification.flags or 0x00000010
            } catch (ee: Exception) {
            }
        } catch (e: Exception) {
            AndroidLog.i(
                TAG,
                "Exception in creating notification." + e.message + e.cause
            )
        }
    }

    /**
     * check google sign in is done by user or not . If every thing is ok and user has given required account permisions to activity then it will return true
     */
    fun isGoogleSignInDone(context: Context?): Boolean {
        try {
            // A null context throws here, and the catch turns that into false.
            val account = GoogleSignIn.getLastSignedInAccount(context!!)
            if(account==null){
                return false
            }
            val fitnessOptions = getAllGoogleFitPermissionsOrFitnessOptions()
            // The permission check uses getAllGoogleFitPermissionsOrFitnessOptions. Any data type
            // added there must also be granted, or this returns false.
            val googleAccount = GoogleSignIn.getAccountForExtension(context, fitnessOptions)
            if (GoogleSignIn.hasPermissions(
                    googleAccount,
                    fitnessOptions
                )
            ) {
                return true
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in isGoogleSignInDone " + e.message + e.cause)
        }
        return false
    }

    /**
     * Ask user for google account  selection . And moves to google fit account selection screen .
     */
    fun askForAccountSelection(context: Context) {
        AndroidLog.i(TAG, "askForAccountSelection called..")
        try {
            if (isTimeToShowGFPermissionNotification()) {
                AndroidLog.i(TAG, "time to show noti")
                val intent = Intent(context, GalviLorFragmentActivity::class.java)
                AndroidLog.i(TAG, "notification ID :2")
                intent.putExtra(
                    "menuFragment",
                    AppConstants.NAVIGATE_TO_GOOGLE_FIT_ACCOUNT_SELECTION
                )
                generateNotification(
                    context,
                    context.getString(R.string.select_google_fit_account),
                    2,
                    intent
                )
                // The next reminder is scheduled two days from now. For example, a reminder posted
                // on day 1 at 10:00 allows the next one on day 3 at 10:00.
                val cal = Calendar.getInstance()
                cal.add(Calendar.DATE, 2)
                AppPreferences.setNextSchduledTimeForGFNotification(cal.timeInMillis)
            }
            // The broadcast is sent on every call, whether or not a notification was posted.
            val iMyBroadcastAsk = Intent()
            iMyBroadcastAsk.action = "broadcast_account_selection"
            try {
                // Setting the package limits delivery to this app. If setting it fails, the
                // broadcast still goes out without a package.
                iMyBroadcastAsk.`package` = context.packageName
            } catch (ex: Exception) {
                AndroidLog.logException(TAG, ex)
            }
            context.sendBroadcast(iMyBroadcastAsk)
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }
    }

    /**
     * Checks whether the scheduled time for showing the GF permission notification to the user has come
     */
    fun isTimeToShowGFPermissionNotification(): Boolean {
        try {
            val curTime = Calendar.getInstance()
            val notifTime = Calendar.getInstance()
            notifTime.timeInMillis =
                AppPreferences.getNextSchduledTimeForGFNotification()
            // A stored value of 0 means nothing is scheduled yet, so the reminder is due.
            // Otherwise it is due once the stored time is now or earlier.
            if (notifTime.compareTo(curTime) <= 0 || notifTime.timeInMillis == 0L) {
                return true
            }
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
        return false
    }

    /**
     * With the scheduled time at 0, shouldShowPopupToday becomes true right away, and the shown
     * count starts again from zero.
     */
    fun clearAdPopupHistory() {
        AppPreferences.setNextSchduledTimeForAdPopup(0);
        AppPreferences.setNoOfTimesAdPopupShown(0);
    }



    fun increaseAdPopupShownNoandTime() {
        try {
            //increasing noshownTimesTime and setting it at it new value
            val nextTimeToShowAdPopup = Calendar.getInstance()
            // The next popup is allowed from the coming local midnight. For example, a popup shown
            // at 15:30 sets the time to 00:00:00.000 of the next day.
            nextTimeToShowAdPopup.add(Calendar.DATE, 1) // at next day
            nextTimeToShowAdPopup[Calendar.HOUR_OF_DAY] = 0
            nextTimeToShowAdPopup[Calendar.MINUTE] = 0
            nextTimeToShowAdPopup[Calendar.SECOND] = 0
            nextTimeToShowAdPopup[Calendar.MILLISECOND] = 0
            AppPreferences
                .setNextSchduledTimeForAdPopup(nextTimeToShowAdPopup.timeInMillis)
            AppPreferences
                .setNoOfTimesAdPopupShown(AppPreferences.getNoOfTimesAdPopupShown() + 1)

            // When the count reaches the configured number of days, the popup data is cleared and
            // the history reset. For example, with 3 days, the third call clears everything, and
            // isTimeToShowAdPopup stays false until new popup data is stored.
            if (AppPreferences
                    .getNoOfTimesAdPopupShown() >= JSONParser.getNoOfDaysAdPopup()
            ) {
                AppPreferences.setFullScreenPopupData(null)
                clearAdPopupHistory()
            }
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
    }

    /**
     * this method returns true if conditions to show full page ad is satisfied.
     */
    fun isTimeToShowAdPopup(): Boolean {
        try {
            AndroidLog.i(
                TAG,
                "AppPreferences.getFullScreenPopupData() " + AppPreferences.getFullScreenPopupData()
            )
            if (AppPreferences.getFullScreenPopupData() != null) {
                // All three checks must hold. An exception in any of them ends in false.
                if (isdayBetweenAdDateRange() && shouldShowPopupToday() && isAdPopupYetNeedsToBeShown()) {
                    AndroidLog.i(TAG, "isTimeToShowAdPopup true")
                    return true
                }
            }
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
        return false
    }

    /**
     * checks wheter current day lies btw start date and end date
     */
    fun isdayBetweenAdDateRange(): Boolean {
        try {
            val currentTimeLocal = Calendar.getInstance().timeInMillis
            val startDate = JSONParser.getAdPopupStartDate()
            val endDate = JSONParser.getAdPopupEndDate()
            AndroidLog.i(
                TAG,
                "currentTimeLocal" + currentTimeLocal + "startDate" + startDate + "endDate" + endDate
            )
            // Both ends are inclusive. Start and end are compared with the current epoch
            // milliseconds, so they must use the same unit.
            if (currentTimeLocal >= startDate && currentTimeLocal <= endDate) {
                AndroidLog.i(TAG, "isdayBetweenAdDateRange true")
                return true
            }
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
        return false
    }

    /**
     * Checks whether the scheduled time for showing the activity permission notification for GF has come
     */
    fun isTimeToShowActivityPermissionNotificationforGoogleFit(): Boolean {
        try {
            val curTime = Calendar.getInstance()
            val notifTime = Calendar.getInstance()
            notifTime.timeInMillis =
                AppPreferences.getNextSchduledTimeForActivtyPermissionNotificationForGF()
            // This follows the same rule as the account-selection reminder: a stored 0 or a past
            // time means due.
            if (notifTime.compareTo(curTime) <= 0 || notifTime.timeInMillis == 0L) {
                return true
            }
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
        return false
    }

    /**
     * Returns true while the ad popup has been shown fewer times than the configured number of days
     */
    fun isAdPopupYetNeedsToBeShown(): Boolean {
        try {
            AndroidLog.i(
                TAG, " AppPreferences.getNoOfTimesAdPopupShown() "
                        + AppPreferences.getNoOfTimesAdPopupShown() + " JSONParser.getNoOfDaysAdPopup() : " + JSONParser.getNoOfDaysAdPopup()
            )
            // The comparison is strict, so a configured day count of 0 or less never shows the
            // popup.
            if (AppPreferences.getNoOfTimesAdPopupShown() < JSONParser.getNoOfDaysAdPopup()) {
                AndroidLog.i(TAG, "isAdPopupYetNeedsToBeShown true")
                return true
            }
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
        return false
    }

    /**
     * Returns true if the next scheduled time for the ad popup has passed
     */
    fun shouldShowPopupToday(): Boolean {
        try {
            val currentTime = Calendar.getInstance().timeInMillis

            AndroidLog.i(
                TAG, " AppPreferences.getNoOfTimesAdPopupShown() "
                        + AppPreferences.getNoOfTimesAdPopupShown() + " currentTime : " + currentTime
            )
            // The comparison is strict. A stored 0 after clearAdPopupHistory is always earlier
            // than now.
            if (AppPreferences.getNextSchduledTimeForAdPopup() < currentTime) {
                AndroidLog.i(TAG, "shouldShowPopupToday true")
                return true
            }
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
        return false
    }

    /**
     * Ask user for activity permission  selection . And moves to google fit account selection screen .
     * every 7 days giving notification
     */
    fun askForActivityPermission(context: Context) {
        AndroidLog.i(TAG, "askForActivityPermission called..")
        try {
            if (isTimeToShowActivityPermissionNotificationforGoogleFit()) {
                AndroidLog.i(TAG, "time to show noti of activity permission")
                val intent = Intent(context, GalviLorFragmentActivity::class.java)
                AndroidLog.i(TAG, "notification ID :9")
                intent.putExtra(
                    "menuFragment",
                    AppConstants.NAVIGATE_TO_GOOGLE_FIT_ACCOUNT_SELECTION
                )
                generateNotification(
                    context,
                    context.getString(R.string.give_activty_perm_to_fetch_steps_from_gf),
                    9,
                    intent
                )
                val cal = Calendar.getInstance()
                // The activity-permission reminder repeats at most every 7 days, counted from the
                // moment it was posted.
                cal.add(Calendar.DATE, 7)
                AppPreferences
                    .setNextSchduledTimeForActivtyPermissionNotificationForGF(cal.timeInMillis);
            }
            val iMyBroadcastAsk = Intent()
            iMyBroadcastAsk.action = "broadcast_account_selection"
            try {
                iMyBroadcastAsk.`package` = context.packageName
            } catch (ex: Exception) {
                AndroidLog.logException(TAG, ex)
            }
            context.sendBroadcast(iMyBroadcastAsk)
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }
    }

    fun makeLinkClickable(
        strBuilder: SpannableStringBuilder, span: URLSpan,
        context: GalviLorFragmentActivity
    ) {
        try {
            // Start, end and flags are read before removeSpan. After removal, getSpanStart and
            // getSpanEnd return -1.
            val start = strBuilder.getSpanStart(span)
            val end = strBuilder.getSpanEnd(span)
            val flags = strBuilder.getSpanFlags(span)
            // Clicks open the URL from the given activity, so the link starts in a separate viewer
            // activity.
            val clickable = object : ClickableSpan() {
                override fun onClick(view: View) {
                    // open the link's URL from the hosting activity
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(span.url)))
                }
            }
            // The new span keeps the original range and flags, so the same visible text becomes
            // clickable.
            strBuilder.setSpan(clickable, start, end, flags)
            strBuilder.removeSpan(span)
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
    }

    // the HTML : <a href="http://example.com/"> Example </a>
    // will display a clickable "Example"
    fun setClickableHTMLTextView(
        text: TextView, html: String?,
        context: GalviLorFragmentActivity
    ) {
        try {
            val sequence: Spanned = Html.fromHtml(html)
            val strBuilder = SpannableStringBuilder(sequence)
            // getSpans returns an array, so replacing spans inside the loop does not disturb the
            // iteration.
            val urls = strBuilder.getSpans(0, sequence.length, URLSpan::class.java)
            for (span in urls) {
                makeLinkClickable(strBuilder, span, context)
            }
            text.text = strBuilder
            // Without LinkMovementMethod, a TextView does not pass taps to ClickableSpan.
            text.movementMethod = LinkMovementMethod.getInstance()

        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
    }

    /**
     * Sends a syncing started message to the server for Google Fit or Samsung Health devices
     */
    fun sendSyncingStartedMessageToServer(
        context: Context?, bluetoothDeviceBeanDB: BluetoothDeviceBeanDB?,
        callback: AsyncTaskCompleteListener<ServiceResponse>?
    ) {
        // When the bean or its model is null, or the model is neither provider, no request is made
        // and the callback is never invoked.
        if (bluetoothDeviceBeanDB != null) {
            try {
                val fastScanResultModel = bluetoothDeviceBeanDB.model
                if (fastScanResultModel != null) {
                    var provider: String
                    // Model matching is exact and case-sensitive.
                    if (fastScanResultModel.equals("google:fit")) {
                        provider = WsConstants.DATA_TRANSMIT_INITIATE.GOOGLE_FIT
                    } else if (fastScanResultModel.equals("samsung:health")) {
                        provider = WsConstants.DATA_TRANSMIT_INITIATE.SAMSUNG_HEALTH
                    } else {
                        return
                    }
                    val request = APIRequest(WsConstants.BASE_UPLOAD_URL + "data-upload/pedometer/initiate")
                    request.addParam(WsConstants.DATA_TRANSMIT_INITIATE.DEVICE, WsConstants.DATA_TRANSMIT_INITIATE.ANDROID)
                    request.addParam(WsConstants.DATA_TRANSMIT_INITIATE.PROVIDER, provider)
                    request.addParam("access_token", AppPreferences.getAccessToken())
                    request.setRequestMethod(APIRequest.RequestMethod.POST)
                    val serviceTask = ServiceCallHelper(
                        context,
                        request, "data-upload/pedometer/initiate",
                        callback
                    )
                    // This call runs without a progress dialog, unlike getTierOptions.
                    serviceTask.setShowProgressDialog(false, null)
                    serviceTask.callServiceAsyncTask()
                }
            } catch (e: Exception) {
                AndroidLog.logException(TAG, e)
            }
        }
    }

    /**
     * Fitness options with all Google Fit permissions
     */
    fun getAllGoogleFitPermissionsOrFitnessOptions(): FitnessOptions {
        // This must cover everything isGoogleSignInDone expects. It currently requests the same
        // step-count read as the sign-in options.
        val fitnessOptions: FitnessOptions = FitnessOptions.builder()
            .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ).build()
        return fitnessOptions
    }

    /**
     * Fitness options used when signing in
     */
    fun getAllGoogleFitPermissionsOrFitnessOptionsForSignIn(): FitnessOptions {
        val fitnessOptions: FitnessOptions = FitnessOptions.builder()
            .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ).build()
        return fitnessOptions
    }

    fun getGoogleSignInClient(context: Context?): GoogleSignInClient {
        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestProfile()
            .build()
        // A null context throws here, and this method does not catch it.
        return GoogleSignIn.getClient(context!!, gso)
    }

    /**
     * Fetches the subgroup tier information from the server
     */
    fun getTierOptions(
        mActivity: Context?,
        asyncTaskCompleteListener: AsyncTaskCompleteListener<ServiceResponse>?
    ) {
        val request = APIRequest(WsConstants.SERVICE_URL + "data/subgroup/information")
        request.addParam("access_token", AppPreferences.getAccessToken())
        request.setRequestMethod(APIRequest.RequestMethod.GET)
        val serviceTask = ServiceCallHelper(
            mActivity,
            request, "data/subgroup/information",
            asyncTaskCompleteListener
        )
        // A progress dialog is shown while the request runs, and the result arrives through the
        // listener.
        serviceTask.setShowProgressDialog(true, null)
        serviceTask.callServiceAsyncTask()
    }

    /**
     * Giving noti to alert user
     */
    fun newDeviceConnectedGoogleFitNotification(context: Context, packageName: String) {
        try {
            val intent = Intent(context, GalviLorFragmentActivity::class.java)
            intent.putExtra(
                "menuFragment",
                AppConstants.NAVIGATE_GOOGLE_FIT_SOURCES_SCREEN
            )
            // When checkNullorBlank reports the package name, no notification is posted.
            if (!checkNullorBlank(packageName)) {
                val appName = getAppNameFromPackage(context, packageName)
                val tempText = context.resources.getString(
                    R.string.new_device_connected_google_fit_notification_text, appName
                )
                // Ids 2, 9 and 11 are used for separate notification types, so each one replaces
                // only earlier notifications of its own type.
                generateNotification(context, tempText, 11, intent)
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }
    }

}
