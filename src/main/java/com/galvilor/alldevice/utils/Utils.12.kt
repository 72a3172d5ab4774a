package com.galvilor.alldevice.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.MenuItem
import android.widget.ImageView
import android.widget.Toast
import androidx.core.app.NotificationCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.MainMenuModel
import com.galvilor.alldevice.bean.TierBean
import com.galvilor.alldevice.fragment.AllStepsFragment
import com.galvilor.alldevice.fragment.BaseFragment
import com.galvilor.alldevice.fragment.ChangePasswordFragment
import com.galvilor.alldevice.fragment.ConnectDeviceFragment
import com.galvilor.alldevice.fragment.CorporateProfileFragment
import com.galvilor.alldevice.fragment.GoalsFragment
import com.galvilor.alldevice.fragment.HealthProfileFragment
import com.galvilor.alldevice.fragment.HelpFragment
import com.galvilor.alldevice.fragment.SettingsFragment
import com.galvilor.alldevice.fragment.tabs.ActivityFragment
import com.galvilor.alldevice.fragment.tabs.HomeFragment
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.ExecutionException
import kotlin.jvm.JvmStatic

/**
 * This class contains all the related methods which are used in utilities
 */
object Utils : com.library.galvilor.gcm.utils.Utils() {

    private val TAG = Utils.javaClass.simpleName

    fun calculatePaceSeconds(duration: Long, distance: Double): Long {
        var paceInSeconds: Long = 0
        try {
            AndroidLog.i(TAG, "pace : $duration - $distance")
            // Zero distance returns 0 instead of dividing. For example, a duration of 600 over a
            // distance of 2.0 gives 300 per distance unit.
            if (distance != 0.0) {
                val paceDivision: Double = duration.toDouble() / distance.toDouble()
                AndroidLog.i(TAG, "(duration / distance) $paceDivision")
                paceInSeconds = Math.round(paceDivision)
            }
            AndroidLog.i(TAG, "paceInSeconds : $paceInSeconds")
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
        return paceInSeconds
    }

    fun showNotification(context: Context, notificationId: Int, builder: NotificationCompat.Builder, channelId: String?, channelName: String?) {
        try {
            val notificationManager: NotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            try {
                //Register a notification channel if running buildVersion is 26 or higher
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // On API 26 and above, a null channelId makes the `!!` below throw. The inner
                    // catch logs it, and the notification is still posted without a channel.
                    val notificationChannel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
                    notificationManager.createNotificationChannel(notificationChannel)

                    //Associate channel id with notification
                    builder.setChannelId(channelId!!)
                }
            } catch (ex: Exception) {
                AndroidLog.i(TAG, "Exception in creating notification channel" + ex.message + ex.cause)
            }

            notificationManager.notify(notificationId, builder.build())
        } catch (ex: Exception) {
            AndroidLog.i(TAG, "Exception in creating notification." + ex.message + ex.cause)
            return
        }

        try {
            builder.notification.flags = builder.notification.flags or Notification.FLAG_AUTO_CANCEL
        } catch (e: Exception) {
        }
    }

    /**
     * Clear app session related preferences
     */
    @JvmStatic
    fun clearAppPreference() {
        // Sync flags are reset to enabled and the group id to "0" rather than cleared.
        AppPreferences.setLoginStatus(false)
        AppPreferences.setLoadUserProfile(false)
        AppPreferences.setAccessToken(null)
        AppPreferences.setTokenExpiresIn(0)
        AppPreferences.setTokenExpire(true)
        AppPreferences.setUserName(null)
        AppPreferences.setUserPass(null)
        AppPreferences.setSyncOver3G(true)
        AppPreferences.setSyncOverWIFI(true)
        AppPreferences.setGroupId("0")
    }

    /**
     * Clear application data related to current user
     */
    @JvmStatic
    fun doUserLogoutProcess(context: Context) {
        try {
            // Preferences are cleared only after the database logout succeeds. A null helper or
            // user id throws, gets logged by the outer catch, and the user stays logged in with
            // preferences untouched.
            val loggedIn = GalviLor.getDBHelper()!!.logoutUser(GalviLor.getDBHelper()!!.currentUserId!!)
            if (loggedIn) {
                // Preferences are cleared before the wear sync and the screen change, so both of
                // those see the logged-out state.
                clearAppPreference()
                sendDataToWear(context)
                moveUserToLoginScreen(context)
            } else {
                try {
                    Toast.makeText(context, context.resources.getString(R.string.logout_failure_message), Toast.LENGTH_LONG).show()
                } catch (ex: Exception) {
                    AndroidLog.logException(TAG, ex)
                }
            }
        } catch (ex: Exception) {
            AndroidLog.i(TAG, "Exception in auto logout.." + ex.message + ex.cause)
        }
    }

    fun getFormattedPace(pace: String, unit: String): String {
        AndroidLog.i(TAG, "formatted pace : " + pace + " min / " + unit)
        return pace + " min / " + unit
    }

    fun formateDecimal(value: Double): String {

        return try {
            // The result always has two decimals, for example 3.14159 becomes "3.14" and 5.0
            // becomes "5.00". The separator follows the default locale.
            val decimalFormat = DecimalFormat("0.00")
            decimalFormat.format(value)
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
            "" + value
        }
    }

    fun getDistanceInUnit(meters: String, distanceUnit: Int): Double {
        try {
            // 1 means miles, and any other value means kilometres. A string that is not a number
            // returns 0.0.
            return if (distanceUnit == 1) {
                MetersToMiles(meters.toDouble())
            } else {
                MetersToKM(meters.toDouble())
            }
        } catch (ex: Exception) {
            AndroidLog.logException(TAG, ex)
        }
        return 0.0
    }

    /**
     * The mapping must match getDistanceInUnit: 1 is miles, and anything else is kilometres.
     */
    fun getDistanceUnitInString(distanceUnit: Int): String {
        return if (distanceUnit == 1) {
            "Miles"
        } else {
            "KM"
        }
    }

    fun getMarkerIconFromDrawable(drawable: Drawable): BitmapDescriptor {
        val canvas = Canvas()
        // createBitmap throws if the drawable has no positive intrinsic width and height, as with
        // a plain color drawable.
        val bitmap = Bitmap
                .createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight,
                        Bitmap.Config.ARGB_8888)
        canvas.setBitmap(bitmap)
        drawable.setBounds(0, 0, drawable.intrinsicWidth,
                drawable.intrinsicHeight)
        drawable.draw(canvas)

        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    fun getLocationRequest(): LocationRequest {
        val request = LocationRequest.create()
        request.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        request.interval = 2000L
        request.fastestInterval = 2000L
        // With a zero displacement, every update is delivered at the 2-second rate even if the
        // device has not moved.
        request.smallestDisplacement = 0.0f
        request.isWaitForAccurateLocation = true
        return request
    }

    fun getBadgesCategories(): ArrayList<TierBean> {
        val badgesCategories = ArrayList<TierBean>()

        try {
            val tierBean = TierBean("Challenges", "Challenges", false)
            val allBean = TierBean("Activity", "Activity", false)
            val comingSoonBean = TierBean("Other", "Other", false)
            badgesCategories.add(tierBean)
            badgesCategories.add(allBean)
            badgesCategories.add(comingSoonBean)
        } catch (ex: Exception) {
            AndroidLog.logException(TAG, ex)
        }
        return badgesCategories
    }

    fun getMenuItems(): ArrayList<MainMenuModel> {

        val menuItems = ArrayList<MainMenuModel>()
        try {
            val titleArray = arrayListOf(R.string.main_menu_dashbaord, R.string.main_menu_my_devices, R.string.main_menu_all_steps, R.string.main_menu_activity_stats, R.string.main_menu_user_profile,
                    R.string.main_menu_health_profile, R.string.main_menu_set_goals, R.string.main_menu_change_password, R.string.main_menu_settings, R.string.main_menu_send_logs,
                    R.string.main_menu_help, R.string.main_menu_logout)

            val iconsArray = arrayListOf(R.drawable.menu_dashboard, R.drawable.menu_my_devices, R.drawable.menu_all_steps, R.drawable.menu_activity_stats, R.drawable.menu_user,
                    R.drawable.menu_health_profile, R.drawable.menu_set_goals, R.drawable.menu_change_password, R.drawable.menu_settings, R.drawable.menu_send_logs,
                    R.drawable.menu_help, R.drawable.menu_logout)

            // The send-logs and logout entries have a null fragment, so whoever handles a
            // selection must act on them without opening a fragment. Each call creates new
            // fragment instances.
            val fragmentArray = arrayListOf<BaseFragment?>(HomeFragment(), ConnectDeviceFragment(), AllStepsFragment(),
                    ActivityFragment(), CorporateProfileFragment(), HealthProfileFragment(), GoalsFragment(), ChangePasswordFragment(), SettingsFragment(),
                    null, HelpFragment(), null)

            // The title, icon and fragment lists are matched by index, so all three must stay the
            // same length and order. If the icon or fragment list is shorter, indexing throws, the
            // exception is caught, and only the items built so far are returned.
            for (i in titleArray.indices) {
                val menuItem = MainMenuModel(titleArray[i], iconsArray[i], fragmentArray[i])
                menuItems.add(menuItem)
            }
        } catch (ex: Exception) {
            AndroidLog.logException(TAG, ex)
        }
        return menuItems
    }

    fun getDashboardViewOptions(): ArrayList<TierBean> {

        val dashboardDataTypes = ArrayList<TierBean>()

        try {
            // Exactly one option is selected. Steps is the default and Points when the preference
            // says so.
            val stepsBean = TierBean("Steps", "Steps", true)
            val pointsBean = TierBean("Points", "Points", false)

            if (AppPreferences.isDashboardViewTypePoints()) {
                stepsBean.isSelected = false
                pointsBean.isSelected = true
            }

            dashboardDataTypes.add(stepsBean)
            dashboardDataTypes.add(pointsBean)
        } catch (ex: Exception) {
            AndroidLog.logException(TAG, ex)
        }

        return dashboardDataTypes
    }

    fun expireNonTrackerData(stepsDate: String) {

        try {
            //Expire non tracker cache
            val value = WsConstants.URLExpirationMap!!["nonpedometer/activities"]
            if (value != null) {
                GalviLor.getDBHelper()!!.updateCacheExpirationTime("nonpedometer/activities/$stepsDate", value)
            }

            //Expire challenges log activity cache
            val logChallengesValue = WsConstants.URLExpirationMap!![WsConstants.KEY_GET_LOG_ACTIVITIES_REPORT]
            if (logChallengesValue != null) {
                GalviLor.getDBHelper()!!.updateCacheExpirationTime(WsConstants.KEY_GET_LOG_ACTIVITIES_REPORT, logChallengesValue)
            }

            //Expire dashboard cache
            expireDashboardData(stepsDate)

            //Expire all challenge cache
            updateChallengeCache()

            // This has its own catch so that a failure here is logged apart from the steps above.
            // If the expiration map is null, the outer catch ends all remaining steps.
            try {
                GalviLor.getDBHelper()!!.deleteCache(WsConstants.STEP_TAKEN_BUDDIE)
            } catch (ex: Exception) {
                AndroidLog.i(TAG, "exception..9" + ex.message + ex.cause)
            }

        } catch (ex: Exception) {
            AndroidLog.i(TAG, "exception..9" + ex.message + ex.cause)
        }
    }

    /**
     * If user has request before activation date then give him activation date
     *
     * @param date request date
     * @return give the date
     */
    @JvmStatic
    fun getCorrectedDateBasedOnActivation(date: String): String {

        try {
            //Getting user activation date
            val activationDate = AppPreferences.getActivationDate()

            val reqDate = Calendar.getInstance()
            val activationCal = Calendar.getInstance()
            reqDate.timeZone = TimeZone.getTimeZone("UTC")
            activationCal.timeZone = TimeZone.getTimeZone("UTC")

            val sdf = SimpleDateFormat("yyyy-MM-dd")
            sdf.timeZone = TimeZone.getTimeZone("UTC")

            // Both dates must be "yyyy-MM-dd" and are read as UTC. If either fails to parse, the
            // catch returns the input unchanged.
            reqDate.time = sdf.parse(date)
            activationCal.time = sdf.parse(activationDate)

            //Setting both date's time to 0 to compare their date only and exclude time comparison
            reqDate.set(Calendar.HOUR_OF_DAY, 0)
            reqDate.set(Calendar.MINUTE, 0)
            reqDate.set(Calendar.SECOND, 0)
            reqDate.set(Calendar.MILLISECOND, 0)

            activationCal.set(Calendar.HOUR_OF_DAY, 0)
            activationCal.set(Calendar.MINUTE, 0)
            activationCal.set(Calendar.SECOND, 0)
            activationCal.set(Calendar.MILLISECOND, 0)

            //If user has request before activation date then give him activation date
            if (reqDate.timeInMillis < activationCal.timeInMillis) {
                AndroidLog.i(TAG, "user has request date$date before his activation date $activationDate")
                return activationDate
            }
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }

        return date
    }

    fun isSelectedDateIsBeforeActivation(selectedCal: Calendar): Boolean {

        try {
            //Getting user activation date
            val activationDate = AppPreferences.getActivationDate()

            val activationCal = Calendar.getInstance()
            // This changes the caller's Calendar: it is switched to UTC and its time fields are
            // zeroed, so the caller gets back UTC midnight of the day its instant falls on in UTC.
            selectedCal.timeZone = TimeZone.getTimeZone("UTC")
            activationCal.timeZone = TimeZone.getTimeZone("UTC")

            val sdf = SimpleDateFormat("yyyy-MM-dd")
            sdf.timeZone = TimeZone.getTimeZone("UTC")

            activationCal.time = sdf.parse(activationDate)

            //Setting both date's time to 0 to compare their date only and exclude time comparison
            selectedCal.set(Calendar.HOUR_OF_DAY, 0)
            selectedCal.set(Calendar.MINUTE, 0)
            selectedCal.set(Calendar.SECOND, 0)
            selectedCal.set(Calendar.MILLISECOND, 0)

            activationCal.set(Calendar.HOUR_OF_DAY, 0)
            activationCal.set(Calendar.MINUTE, 0)
            activationCal.set(Calendar.SECOND, 0)
            activationCal.set(Calendar.MILLISECOND, 0)

            //Selected date lies before the activation date
            if (selectedCal.timeInMillis < activationCal.timeInMillis) {
                AndroidLog.i(TAG, "user has request date2131886450 before his activation date $activationDate")
                return true
            }
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }

        return false
    }

    fun GlideLoadInto(context: Context, menuItem: MenuItem, photoURLForHeader: String?) {

        Glide.with(context)
                .asBitmap()
                .load(photoURLForHeader)
                .into(object : CustomTarget<Bitmap>() {
                    //Shows the loaded bitmap as the menu item's icon
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        menuItem.icon = BitmapDrawable(context.resources, resource)
                    }

                    // Nothing is restored on clear, so the menu item keeps the last bitmap set.
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })

    }

    /**
     * Load Image to imageView
     */
    fun loadImage(context: Context, imageView: ImageView?, url: String?) {
        loadImage(context, imageView, url, false)
    }

    fun loadImage(context: Context, imageView: ImageView?, url: String?, withoutCache: Boolean) {
        try {

            // Any URL containing ".gif" anywhere, not only as its extension, goes to the GIF
            // decoder. A null url throws at `!!`, is logged, and nothing is loaded.
            if (url!!.contains(".gif")) {
                //withoutCache
                if (withoutCache) {
                    Glide.with(context)
                            .asGif()
                            .load(url)
                            .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true))
                            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                            .placeholder(R.drawable.ic_loading)
                            .into(imageView!!)
                } else {
                    Glide.with(context)
                            .asGif()
                            .load(url)
                            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                            .placeholder(R.drawable.ic_loading)
                            .into(imageView!!)
                }
            } else {

                AndroidLog.i(TAG, url)

                //withoutCache
                if (withoutCache) {
                    Glide.with(context)
                            .load(url)
                            .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true))
                            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                            .placeholder(R.drawable.ic_loading)
                            .into(imageView!!)
                } else {
                    Glide.with(context)
                            .load(url)
                            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                            .placeholder(R.drawable.ic_loading)
                            .into(imageView!!)
                }

            }
        } catch (ex: Exception) {
            AndroidLog.logException(TAG, ex)
        }

    }

    @Throws(InterruptedException::class, ExecutionException::class)
    fun loadImageSynchronously(context: Context, url: String?): Bitmap {
        // This blocks the calling thread until the image is decoded, and Glide rejects this call
        // on the main thread. Load failures come out of get() as ExecutionException.
        return Glide.with(context)
                .asBitmap()
                .load(url)
                .submit().get()
    }

    fun loadImageWithCallback(context: Context, imageView: ImageView?, url: String?, listener: RequestListener<Drawable>) {
        // Nothing catches here, so a null url or imageView throws to the caller.
        Glide.with(context)
                .load(url!!)
                .listener(listener)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .placeholder(R.drawable.ic_loading)
                .into(imageView!!)
    }

    fun loadImageWithCallbackNew(context: Context, imageView: ImageView?, url: String?, listener: RequestListener<Drawable>) {
        // Without the override, Glide sizes the image to the target view instead of loading it at
        // its original size.
        Glide.with(context)
                .load(url!!)
                .listener(listener)
                .placeholder(R.drawable.ic_loading)
                .into(imageView!!)
    }
}
