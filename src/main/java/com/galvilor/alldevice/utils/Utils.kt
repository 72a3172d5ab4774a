package com.galvilor.alldevice.utils

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Typeface
import android.media.ExifInterface
import android.os.Environment
import android.os.SystemClock
import android.text.format.DateFormat
import android.util.Base64
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.FileProvider
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.GoogleApiClient
import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.BadgeCategoryBean
import com.galvilor.alldevice.bean.BadgesBean
import com.galvilor.alldevice.bean.BeTheBestTeamDataBean
import com.galvilor.alldevice.bean.BteExecMemberProgressBean
import com.galvilor.alldevice.bean.ChatMessageBean
import com.galvilor.alldevice.bean.CompareTeamOptionBean
import com.galvilor.alldevice.bean.CompareTeamsBean
import com.galvilor.alldevice.bean.Conversation
import com.galvilor.alldevice.bean.DashboardTileBean
import com.galvilor.alldevice.bean.FileAndURI
import com.galvilor.alldevice.bean.GoogleMapMarkerBean
import com.galvilor.alldevice.bean.MainChallengeBean
import com.galvilor.alldevice.bean.MapCoordinateBean
import com.galvilor.alldevice.bean.MemberBean
import com.galvilor.alldevice.bean.MyChallengeBean
import com.galvilor.alldevice.bean.PointGraphBean
import com.galvilor.alldevice.bean.PointsBean
import com.galvilor.alldevice.bean.QuestionBean
import com.galvilor.alldevice.bean.SyncedDeviceBean
import com.galvilor.alldevice.bean.TournamentMatchDataBean
import com.galvilor.alldevice.bean.TournamentTeamDataBean
import com.galvilor.alldevice.bean.TournamentTeamStandingDataBean
import com.galvilor.alldevice.bean.TournamentWeekDataBean
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Comparator
import java.util.Date
import java.util.Locale
import java.util.Random
import java.util.WeakHashMap
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.ImageDecoder
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.MenuItem
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.EditText
import android.widget.GridView
import android.widget.ImageView
import android.widget.ListAdapter
import android.widget.ListView
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.NotificationCompat
import androidx.fragment.app.Fragment
import com.bugsnag.android.Bugsnag
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.galvilor.alldevice.activity.GalviLorFragmentActivity
import com.galvilor.alldevice.activity.HelpActivity
import com.galvilor.alldevice.activity.MainActivity
import com.galvilor.alldevice.activity.ProfileActivity
import com.galvilor.alldevice.activity.SplashScreenActivity
import com.galvilor.alldevice.application.GalviLor.Companion.appContext
import com.galvilor.alldevice.bean.AllStepsDataBean
import com.galvilor.alldevice.bean.BluetoothDeviceBeanDB
import com.galvilor.alldevice.bean.CacheDataBean
import com.galvilor.alldevice.bean.ConnectOtherDeviceMessage
import com.galvilor.alldevice.bean.CountryCode
import com.galvilor.alldevice.bean.DashboardDataBean
import com.galvilor.alldevice.bean.GoogleFitAccountBean
import com.galvilor.alldevice.bean.MainMenuModel
import com.galvilor.alldevice.bean.MenuModel
import com.galvilor.alldevice.bean.TierBean
import com.galvilor.alldevice.bean.UserBean
import com.galvilor.alldevice.dbhelper.GalviLorDBHelper
import com.galvilor.alldevice.enums.ConnectDeviceTypeEnum
import com.galvilor.alldevice.enums.DeviceTypeObject
import com.galvilor.alldevice.fragment.AllStepsFragment
import com.galvilor.alldevice.fragment.BaseFragment
import com.galvilor.alldevice.fragment.CalendarFragment
import com.galvilor.alldevice.fragment.ChangePasswordFragment
import com.galvilor.alldevice.fragment.CompareClubsFragment
import com.galvilor.alldevice.fragment.CompareTeamsFragment
import com.galvilor.alldevice.fragment.ConnectDeviceFragment
import com.galvilor.alldevice.fragment.CorporateProfileFragment
import com.galvilor.alldevice.fragment.DailyJournalFragment
import com.galvilor.alldevice.fragment.DashboardTileWithWebPageFragment
import com.galvilor.alldevice.fragment.GoalsFragment
import com.galvilor.alldevice.fragment.HealthProfileFragment
import com.galvilor.alldevice.fragment.HelpFragment
import com.galvilor.alldevice.fragment.MindfulActivityFragment
import com.galvilor.alldevice.fragment.SettingsFragment
import com.galvilor.alldevice.fragment.ViewBuddiesFragment
import com.galvilor.alldevice.fragment.newui.BadgesNewUIFragment
import com.galvilor.alldevice.fragment.newui.CompareTeamsNewUIFragment
import com.galvilor.alldevice.fragment.newui.MenuFragment
import com.galvilor.alldevice.fragment.newui.MyFriendsFragment
import com.galvilor.alldevice.fragment.newui.NotificationFragment
import com.galvilor.alldevice.fragment.newui.PointsNewFragment
import com.galvilor.alldevice.fragment.newui.TopWalkersNewUIFragment
import com.galvilor.alldevice.fragment.tabs.ActivityFragment
import com.galvilor.alldevice.fragment.tabs.BadgesFragment
import com.galvilor.alldevice.fragment.tabs.ChallengesFragment
import com.galvilor.alldevice.fragment.tabs.ChallengesNewFragment
import com.galvilor.alldevice.fragment.tabs.FoodFragment
import com.galvilor.alldevice.fragment.tabs.GPSTrackingListFragment
import com.galvilor.alldevice.fragment.tabs.HomeFragment
import com.galvilor.alldevice.fragment.tabs.NonTrackerActivityFragment
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppConstants.DASHBOARD_TILE_KEY
import com.galvilor.alldevice.views.DownloadGoogleFitDialog
import com.galvilor.alldevice.views.ExpandableHeightGridView
import com.galvilor.alldevice.views.SamsungHealthInfoDialog
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener
import com.galvilor.alldevice.webservice.listener.DeviceSubsidyAlertListener
import com.galvilor.alldevice.webservice.listener.DialogListener
import com.galvilor.alldevice.webservice.listener.GoogleFitConnectionListener
import com.galvilor.alldevice.webservice.listener.SamsungHealthListener
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.PutDataMapRequest
import com.google.android.gms.wearable.Wearable
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.library.galvilor.APIRequest
import com.library.galvilor.Globals
import com.library.galvilor.ServiceResponse
import com.samsung.android.sdk.healthdata.HealthDataStore
import com.samsung.android.sdk.healthdata.HealthUserProfile
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.Serializable
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.text.ParseException
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.TimeZone
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.jvm.JvmStatic
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import zendesk.chat.ChatConfiguration
import zendesk.chat.ChatEngine
import zendesk.messaging.MessagingActivity

/**
 * This class contains all the related methods which are used in utilities
 */
object Utils : com.library.galvilor.gcm.utils.Utils() {


    const val ADV_DATA_FLAG = 0x01
    const val LIMITED_AND_GENERAL_DISC_MASK = 0x03


    /**
     * Log tag passed to most AndroidLog calls in this object; a few calls use their own literal
     * tags instead.
     */
    val TAG: String = "Utils"
    /**
     * Last dialog created by displayDeviceSubsidyPendingAlert or displayAlert. The subsidy alert
     * checks isShowing on it so a second copy is not stacked over the first; displayAlert
     * overwrites it without that check.
     */
    private var alert: AlertDialog? = null
    /**
     * Time of the most recent lockedView call per view. Weak keys let the map drop a view once
     * nothing else references it, so views from destroyed screens do not pile up here.
     */
    private val lastClickMap = WeakHashMap<View, Long>()
    /**
     * Set by sendDataToWear and read with !! by SendToDataLayerThread.run, so that thread throws,
     * and logs the exception, if it runs before sendDataToWear has built a client.
     */
    private var client: GoogleApiClient? = null


    /**
     * Shared yyyy-MM-dd formatter that uses the device's default zone and locale.
     */
    val dateFormateYMD: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd")

    /**
     * Ascending by order. Equal orders return 0, so a stable sort such as Collections.sort keeps
     * their input order.
     */
    var bageComparator: Comparator<BadgesBean> = Comparator { b1, b2 ->
        if (b1.order < b2.order) -1 else if (b1.order > b2.order) 1 else 0
    }

    /**
     * Ascending by order, the same pattern as bageComparator.
     */
    var compareTeamOptionComparator: Comparator<CompareTeamOptionBean> = Comparator { b1, b2 ->
        if (b1.order < b2.order) -1 else if (b1.order > b2.order) 1 else 0
    }

    /**
     * Ascending by question order, so questions appear in the order the numbers give.
     */
    var dailyJournalQueOrderComparator: Comparator<QuestionBean> = Comparator { b1, b2 ->
        if (b1.order < b2.order) -1 else if (b1.order > b2.order) 1 else 0
    }

    // Orders conversations by their date; unparsable dates compare as equal
    var conversionComparator: Comparator<Conversation> = object : Comparator<Conversation> {
        // Conversation dates are parsed with the default locale, so month abbreviations in the
        // text must match the device language for parsing to succeed.
        var simpleDateFormat = SimpleDateFormat("dd MMM yyyy HH:mm:ss")

        // Each call parses both dates into fresh Calendars and lets Calendar.compareTo order them
        // by instant, earlier first. A null date string also fails inside the try and yields 0.
        override fun compare(b1: Conversation, b2: Conversation): Int {
            val first = Calendar.getInstance()
            val second = Calendar.getInstance()
            return try {
                first.time = simpleDateFormat.parse(b1.date)
                second.time = simpleDateFormat.parse(b2.date)
                first.compareTo(second)
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
                0
            }
        }
    }

    /**
     * Ascending by category order.
     */
    var badgeCategoryComparator: Comparator<BadgeCategoryBean> = Comparator { b1, b2 ->
        if (b1.order < b2.order) -1 else if (b1.order > b2.order) 1 else 0
    }

    // Latest start first
    var challengeComparator: Comparator<MyChallengeBean> = Comparator { b1, b2 ->
        if (b1.start > b2.start) -1 else if (b1.start < b2.start) 1 else 0
    }

    /**
     * Ascending by rank parsed as Int. Unlike pointsComparator there is no catch here, so a null
     * rank throws NullPointerException and a non-numeric one throws NumberFormatException out of
     * the sort call.
     */
    var memberComparator: Comparator<MemberBean> = Comparator { b1, b2 ->
        b1.rank!!.toInt() - b2.rank!!.toInt()
    }

    /**
     * Ascending by rank, so rank 1 comes before rank 2.
     */
    var clubsComparator: Comparator<CompareTeamsBean> = Comparator { b1, b2 ->
        if (b1.rank < b2.rank) -1 else if (b1.rank > b2.rank) 1 else 0
    }

    /**
     * Ascending by idx, the marker's position in its list.
     */
    var markerComparator: Comparator<GoogleMapMarkerBean> = Comparator { b1, b2 ->
        if (b1.idx < b2.idx) -1 else if (b1.idx > b2.idx) 1 else 0
    }

    /**
     * Ascending by week order.
     */
    var tournamentWeekOrderComparator: Comparator<TournamentWeekDataBean> = Comparator { b1, b2 ->
        if (b1.order < b2.order) -1 else if (b1.order > b2.order) 1 else 0
    }

    /**
     * Ascending by team order.
     */
    var tournamentTeamOrderComparator: Comparator<TournamentTeamDataBean> = Comparator { b1, b2 ->
        if (b1.order < b2.order) -1 else if (b1.order > b2.order) 1 else 0
    }

    /**
     * Ascending by matchOrder rather than order.
     */
    var tournamentMatchOrderComparator: Comparator<TournamentMatchDataBean> = Comparator { b1, b2 ->
        if (b1.matchOrder < b2.matchOrder) -1 else if (b1.matchOrder > b2.matchOrder) 1 else 0
    }

    /**
     * Ascending by standing order.
     */
    var tournamentStandingComparator: Comparator<TournamentTeamStandingDataBean> = Comparator { b1, b2 ->
        if (b1.order < b2.order) -1 else if (b1.order > b2.order) 1 else 0
    }

    /**
     * Ascending by order. beTheBestAllTeamComparator below sorts the same bean type by rank
     * instead.
     */
    var beTheBestTeamComparator: Comparator<BeTheBestTeamDataBean> = Comparator { b1, b2 ->
        if (b1.order < b2.order) -1 else if (b1.order > b2.order) 1 else 0
    }

    /**
     * Ascending by challenge order.
     */
    var mainChallengeComparator: Comparator<MainChallengeBean> = Comparator { b1, b2 ->
        if (b1.order < b2.order) -1 else if (b1.order > b2.order) 1 else 0
    }

    /**
     * order is a nullable String compared as a number. Example: "2" against "10" gives 2 < 10 and
     * returns -1, where a plain string compare would put "10" first. A null or non-numeric order
     * is caught and makes that pair compare as equal.
     */
    var pointsComparator: Comparator<PointsBean> = Comparator { b1, b2 ->
        try {
            if (b1.order!!.toInt() < b2.order!!.toInt()) {
                -1
            } else if (b1.order!!.toInt() > b2.order!!.toInt()) 1 else 0
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in setting point order..." + e.message + e.cause)
            0
        }
    }

    // Orders chat messages by their time; unparsable times compare as equal
    var chatMessageComparator: Comparator<ChatMessageBean> = object : Comparator<ChatMessageBean> {
        // Chat times use a numeric pattern, so parsing does not depend on the device language.
        var simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

        // Same approach as conversionComparator: parse both times, compare the Calendars, earlier
        // first.
        override fun compare(b1: ChatMessageBean, b2: ChatMessageBean): Int {
            val first = Calendar.getInstance()
            val second = Calendar.getInstance()
            return try {
                first.time = simpleDateFormat.parse(b1.time)
                second.time = simpleDateFormat.parse(b2.time)
                first.compareTo(second)
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
                0
            }
        }
    }

    /**
     * Ascending by rank, lowest rank value first.
     */
    var beTheBestAllTeamComparator: Comparator<BeTheBestTeamDataBean> = Comparator { b1, b2 ->
        if (b1.rank < b2.rank) -1 else if (b1.rank > b2.rank) 1 else 0
    }

    // Highest rank value first
    var beatTheExecutivesTeamComparator: Comparator<BeTheBestTeamDataBean> = Comparator { b1, b2 ->
        if (b1.rank > b2.rank) -1 else if (b1.rank < b2.rank) 1 else 0
    }

    /**
     * Ascending by order. The try only guards plain comparisons and logs if one ever throws.
     */
    var syncedDeviceComparator: Comparator<SyncedDeviceBean> = Comparator { b1, b2 ->
        try {
            if (b1.order < b2.order) {
                -1
            } else if (b1.order > b2.order) 1 else 0
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in setting synced device order..." + e.message + e.cause)
            0
        }
    }

    /**
     * Ascending by graph point order.
     */
    var pointGraphBeanComparator: Comparator<PointGraphBean> = Comparator { b1, b2 ->
        if (b1.order < b2.order) -1 else if (b1.order > b2.order) 1 else 0
    }

    // Highest percent first
    var BTE_EXEC_MEM_PROGRESS: Comparator<BteExecMemberProgressBean> = Comparator { b1, b2 ->
        if (b1.percent > b2.percent) -1 else if (b1.percent < b2.percent) 1 else 0
    }

    /**
     * Ascending by tile order.
     */
    var dashboardTIleComparator: Comparator<DashboardTileBean> = Comparator { b1, b2 ->
        if (b1.order < b2.order) -1 else if (b1.order > b2.order) 1 else 0
    }

    /**
     * Ascending by coordinate order, which keeps a drawn route in its recorded sequence.
     */
    var mapCoordinateBeanComparator: Comparator<MapCoordinateBean> = Comparator { b1, b2 ->
        if (b1.order < b2.order) -1 else if (b1.order > b2.order) 1 else 0
    }

    /**
     * Debounces taps. Returns true when the view has no earlier call or the previous call was more
     * than 500 ms ago. Every call stores the current time, including rejected ones, so a burst of
     * taps keeps pushing the lock forward. Example: calls at 0, 300 and 900 ms return true, false
     * and true, because 900 - 300 = 600.
     */
    @JvmStatic
    fun lockedView(v: View): Boolean {
        val last = lastClickMap[v]
        // uptimeMillis is not affected by wall-clock changes, so changing the clock does not lock
        // or unlock a view.
        val now = SystemClock.uptimeMillis()
        lastClickMap[v] = now
        return last == null || now - last > 500 // half a second
    }

    /**
     * month is zero-based, as Calendar.MONTH expects (0 is January). The result counts
     * WEEK_OF_MONTH rows under the default locale's first day of the week. Example: with
     * Sunday-first weeks, a 31-day month starting on a Saturday spans 6 rows.
     */
    fun getNumberOfWeeksInMonth(year: Int, month: Int): Int {
        val cal = Calendar.getInstance()
        cal.set(Calendar.YEAR, year)
        cal.set(Calendar.DAY_OF_MONTH, 1)
        cal.set(Calendar.MONTH, month)
        return cal.getActualMaximum(Calendar.WEEK_OF_MONTH)
    }

    fun getCustomFont(fontName: String, activity: Activity): Typeface {
        // Loads assets/fonts/<fontName>. Typeface.createFromAsset throws if the asset does not
        // exist.
        return Typeface.createFromAsset(activity.assets, "fonts/$fontName")
    }


    @JvmStatic
    fun getTodayDate(): String {
        // The localized "today" text followed by the month abbreviation and day, for example the
        // prefix plus "Mar 05". GalviLor.appContext must be set, or the !! throws.
        val now = Calendar.getInstance(Locale.getDefault())
        now.timeInMillis = System.currentTimeMillis()
        return "${GalviLor.appContext!!.getString(R.string.today__)}${DateFormat.format("MMM dd", now)}"
    }

    fun getTodayDateTitleDailyJournal(): String {
        // The title text followed by one trailing space.
        return "${GalviLor.appContext!!.getString(R.string.todays_entries)} "
    }

    /**
     * isToday takes priority over date. A null or empty date returns the current time. Any other
     * text goes through the deprecated Date.parse, which throws IllegalArgumentException for text
     * it cannot read.
     */
    fun getDate(isToday: Boolean, date: String?): Date {
        val date1 = Date()
        when {
            isToday -> {
                date1.time = System.currentTimeMillis()
            }
            date == null || date == "" -> {
                return date1
            }
            else -> date1.time = Date.parse(date)
        }
        return date1
    }


    fun validEmail(str_newEmail: String): Boolean {

        val regxemail = "^(?=.{1,64}@)[A-Za-z0-9]+([.!#\$%&'*+/=?^_`{|}~ -][A-Za-z0-9]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})\$"
        return regxemail.toRegex().matches(str_newEmail)
    }

    /**
     * Checks only the character set: letters, digits and the listed symbols. There is no length
     * rule, so the empty string also passes.
     */
    fun validPassword(pwd: String): Boolean {
        val password = "^[A-Za-z0-9_.,@\$!#%^&*()?+:;{}-]*$"
        return password.toRegex().matches(pwd)
    }

    /**
     * True when the string holds anything other than ASCII letters, digits or spaces. The empty
     * string gives false.
     */
    fun containsSpecialCharacrter(str: String): Boolean {
        val nameregex = "[a-z A-Z0-9]*"
        return !nameregex.toRegex().matches(str)
    }

    fun containsDigit(str: String): Boolean {
        // matches must cover the whole string, hence .* on both sides. True when at least one
        // digit appears anywhere.
        return ".*\\d+.*".toRegex().matches(str)
    }

    /**
     * Every '+' and '-' is removed, then only 10 to 20 digits may remain. Example:
     * "+1-555-123-4567" becomes "15551234567" (11 digits) and passes; spaces or parentheses make
     * it fail.
     */
    fun validMobileNo(phoneNo: String): Boolean {
        val phoneNumber = phoneNo.replace("+", "").replace("-", "")
        return "^\\d{10,20}\$".toRegex().matches(phoneNumber)
    }


    fun showKeyboard(mContext: Context, v: View?) {
        val imm = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_IMPLICIT asks for the soft keyboard for v; a null v is passed straight to the
        // manager.
        imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT)
    }


    /**
     * Both arguments are forced with !!, so a null context or view throws NullPointerException to
     * the caller. The window token of any view in the window is enough to hide the keyboard.
     */
    @JvmStatic
    fun hideKeyboard(mContext: Context?, v: View?) {
        val imm = mContext!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(v!!.windowToken, 0)
    }


    /**
     * Builds <externalCacheDir>/Media/Image-<0..9999>.png and creates the folder if needed. If a
     * file with the random name already exists it is deleted, so the caller always gets a path
     * with no file behind it. Only the path is returned; nothing is written here.
     */
    fun getImageUri(mContext: Context): String {
        val imgName = "Image-" + Random().nextInt(10000) + ".png"
        val file = File(mContext.externalCacheDir, "Media/")
        if (!file.exists()) {
            file.mkdirs()
        }
        val filePath = File(file, imgName)
        if (filePath.exists()) {
            filePath.delete()
        }
        return filePath.absolutePath
    }


    /**
     * Same naming scheme under the app's external DCIM folder, returning both the absolute path
     * and a content Uri from FileProvider. The file itself is not created. getUriForFile throws
     * IllegalArgumentException if the path lies outside the provider's configured roots.
     */
    fun getUserProfilePhotoFileAndUri(mContext: Context): FileAndURI {
        val imgName = "Image-" + Random().nextInt(10000) + ".png"
        val file = File(mContext.getExternalFilesDir(Environment.DIRECTORY_DCIM), "Media/")
        if (!file.exists()) {
            file.mkdirs()
        }
        val filePath = File(file, imgName)

        // The authority string must match the provider declared for this app, or getUriForFile
        // fails.
        val uri = FileProvider.getUriForFile(mContext, "com.galvilor.alldevice.provider", filePath)

        val fileAndURI = FileAndURI()
        fileAndURI.path = filePath.absolutePath
        fileAndURI.uri = uri
        return fileAndURI
    }


    /**
     * Decodes a downsampled copy of the image, applies its EXIF rotation, and overwrites the file
     * at filePath with the rotated bitmap as PNG. The rewritten file carries no orientation tag
     * from this code, so a later call does not rotate the image again. requiredSize of 0 or less
     * keeps the full size.
     */
    fun getImage(filePath: String?, requiredSize: Int): Bitmap? {

        val options = BitmapFactory.Options()
        // First pass reads only outWidth and outHeight; no pixel memory is allocated.
        options.inJustDecodeBounds = true
        options.inPurgeable = true
        BitmapFactory.decodeFile(filePath, options)

        var width_tmp = options.outWidth
        var height_tmp = options.outHeight
        var scale = 1

        // Halves both sides until both are below requiredSize, doubling the sample size each time.
        // Example: 4000x3000 with requiredSize 1024 becomes 2000x1500, then 1000x750, giving scale
        // 4. If the bounds could not be read, both sizes are -1 and the loop stops at scale 1.
        if (requiredSize > 0) {
            do {
                if (width_tmp < requiredSize && height_tmp < requiredSize) {
                    break
                }

                width_tmp /= 2
                height_tmp /= 2
                scale *= 2
            } while (true)
        }

        val options2 = BitmapFactory.Options()
        // scale is always a power of two, which BitmapFactory applies exactly.
        options2.inSampleSize = scale
        options2.inPurgeable = true
        var bitmap = BitmapFactory.decodeFile(filePath, options2)


        //find out if the picture was taken vertical or horizontal and correct it
        var ei: ExifInterface? = null
        // A read failure leaves ei null, and the orientation then falls back to normal.
        try {
            ei = ExifInterface(filePath!!)
        } catch (e: IOException) {
            e.printStackTrace()
        }


        val orientation = ei?.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL) ?: ExifInterface.ORIENTATION_NORMAL
        val matrix = Matrix()
        // Only the three rotation values are handled; flipped or transposed orientations keep the
        // identity matrix.
        when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90f)
            ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180f)
            ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270f)
        }
        if (bitmap != null) {
            // filter=true smooths the rotated pixels. With the identity matrix this still returns
            // a bitmap of the same size.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            try {
                // Whatever the original format, the file is replaced with a PNG; the quality value
                // 100 has no effect for PNG. A write failure is only printed, and the rotated
                // bitmap is still returned.
                val file = File(filePath)
                val fOut = FileOutputStream(file)
                try {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut)
                    fOut.flush()
                } finally {
                    fOut.close()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }


        return bitmap
    }


    /**
     * Compresses to PNG and Base64-encodes the bytes. compQty has no effect, because PNG ignores
     * quality. Base64.DEFAULT inserts line breaks into long output. Returns null for a null
     * bitmap, or when memory runs out during compression.
     */
    fun encodeBase64(bitmap: Bitmap?, compQty: Int): String? {
        var encodedImage: String? = null
        if (bitmap != null) {
            try {
                val baos = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.PNG, compQty, baos)
                val imageBytes = baos.toByteArray()
                encodedImage = Base64.encodeToString(imageBytes, 0, imageBytes.size, Base64.DEFAULT)
                baos.close()
            } catch (e: OutOfMemoryError) {
                e.printStackTrace()
                System.gc()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
        return encodedImage
    }







    /**
     * Steps divided by goal as a Float. Example: "7500" and "10000" give 0.75. Non-numeric input
     * throws NumberFormatException. A goal of "0" does not throw, because the division is in
     * floating point: it yields Infinity, or NaN when steps is also 0.
     */
    @JvmStatic
    fun getTargetRatio(strGoalSteps: String, strSteps: String): Float {
        val iGoalSteps = Integer.parseInt(strGoalSteps)
        val iSteps = Integer.parseInt(strSteps)

        val fRatio = iSteps.toFloat() / iGoalSteps
        AndroidLog.i("Utils", "Target Ratio: $fRatio")
        return fRatio
    }

    /**
     * Whole values lose the ".0": 5.0 gives "5" and 5.25 gives "5.25". toInt clamps, so whole
     * values beyond the Int range print as Int.MAX_VALUE or Int.MIN_VALUE.
     */
    @JvmStatic
    fun formateDecimalAndRemovePointZero(number: Double): String {
        if (number % 1 == 0.0) {
            return "" + number.toInt()
        } else {
            return "" + number

        }
    }

    /**
     * Function to check whether token is expired or not
     */
    @JvmStatic
    fun isTokenExpired(jsonObject: JSONObject): Boolean {
        // True only when error.message contains the expiry phrase and error.code is present and
        // equal to 0. If there is no "error" object, optJSONObject returns null, the has call
        // throws, and the catch leads to false.
        try {
            val errorObject = jsonObject.optJSONObject("error")
            if (errorObject.has("message")) {
                val message = errorObject.optString("message")
                if (message.contains("Request action token code expired at", false)) {
                    if (errorObject.has("code") && errorObject.optInt("code") == 0)
                        return true
                }
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in checking whether the error was of token expire or other")
        }

        return false
    }

    /**
     * Reads the whole file into memory and decodes it as RGB_565, which uses two bytes per pixel
     * and drops alpha. Returns null if the file is missing, on I/O errors, when memory runs out,
     * or when the bytes are not a decodable image.
     */
    fun getBitmapImage(filePath: String): Bitmap? {
        val BMMAX_SIZE = 1024
        val options = BitmapFactory.Options()
        options.inPurgeable = true
        options.inDither = true
        options.inJustDecodeBounds = false
        options.inPreferredConfig = Bitmap.Config.RGB_565

        try {
            val `is` = FileInputStream(filePath)
            val output = ByteArrayOutputStream()
            try {
                // The buffer is sized by available(), capped at 1024 bytes. When available()
                // reaches 0 the next read asks for 0 bytes, returns 0, and the loop ends. An empty
                // file gives a zero-length buffer and an empty array, which decodes to null.
                var size = Math.min(BMMAX_SIZE, `is`.available())
                val buffer = ByteArray(size)
                var len = `is`.read(buffer)
                while (len > 0) {
                    output.write(buffer, 0, len)
                    size = Math.min(`is`.available(), BMMAX_SIZE)
                    len = `is`.read(buffer, 0, size)
                }
            } finally {
                `is`.close()
            }
            // decodeByteArray returns null rather than throwing when the bytes are not an image.
            return BitmapFactory.decodeByteArray(output.toByteArray(), 0,
                    output.toByteArray().size, options)
        } catch (e: OutOfMemoryError) {
            run {
                e.printStackTrace()
                System.gc()
            }
        } catch (e: FileNotFoundException) {
            run { e.printStackTrace() }
        } catch (e: IOException) {
            run { e.printStackTrace() }
        }

        return null
    }

   /**
    * Scales by 10^places, rounds half up with Math.round, then scales back. Example:
    * round(1.2345f, 2) gives 123.45, then 123, then 1.23. Because the value is a Float, the last
    * digit follows the float's binary value rather than the decimal text. A negative places value
    * fails require with IllegalArgumentException.
    */
   fun round(value: Float, places: Int): Float {
        require(places >= 0)

        var factor = Math.pow(10.0, places.toDouble()).toLong()
        return Math.round(value * factor).toFloat() / factor
    }

    /**
     * Same steps in Double. Example: round(3.14159, 3) gives 3141.59, then 3142, then 3.142.
     */
    fun round(value: Double, places: Int): Double {
        require(places >= 0)

        var factor = Math.pow(10.0, places.toDouble()).toLong()
        return Math.round(value * factor).toDouble() / factor
    }

    @JvmStatic
    fun formateNumber(number: Int): String = formateNumber(number.toLong())

    /**
     * Below 99999 the value uses the locale's grouping, for example 12345 becomes "12,345" in
     * English; negative numbers also take this branch. From 99999 up, exp = floor(log base 1000 of
     * n) picks the suffix: 250000 gives exp 1 and "250.0 k", and 3400000 gives exp 2 and "3.4 M".
     * String.format uses the default locale, so the decimal mark may be a comma.
     */
    @JvmStatic
    fun formateNumber(number: Long): String {
        if (number < 99999) {
            return NumberFormat.getNumberInstance(Locale.getDefault()).format(number)
        }

        val value = number.toDouble()

        // Abbreviate large numbers with a k, M, G, T, P or E suffix
        val exp = (Math.log(value) / Math.log(1000.0)).toInt()

        return String.format("%.1f %c", value / Math.pow(1000.0, exp.toDouble()), "kMGTPE"[exp - 1])
    }

    /**
     * The Double is truncated toward zero first, so 1234.9 is formatted as 1234.
     */
    fun formateNumberDouble(number: Double): String {
        return formateNumber(number.toLong())
    }

    /**
     * Function to get Key of specified value from Map
     *
     * @return the first key mapped to an equal value, or null. The key can be of any type like (String, Integer, Long, etc...)
     */
    fun getKeyFromValue(hm: Map<*, *>?, value: Any): Any? {
        // A null map throws NullPointerException here. Values are compared with equals. When
        // several keys share the value, the map's iteration order decides which one is returned,
        // and a HashMap gives no fixed order.
        for (o in hm!!.keys) {
            if (hm[o] == value) {
                return o
            }
        }
        return null
    }

    /**
     * Sizes a ListView so every row shows at once. Each row is inflated through the adapter,
     * measured at most 300dp wide with unbounded height, and the row heights, top and bottom
     * padding, and dividers are summed into layoutParams.height. Example: 3 rows of 48px, 8px
     * total padding and 1px dividers give 144 + 8 + 2 = 154.
     */
    @JvmStatic
    fun setListViewHeightBasedOnChildren(listView: ListView) {
        if (listView.adapter == null) {
            return
        }

        var totalHeight = listView.paddingTop + listView.paddingBottom
        // 300dp converted to pixels. Rows are measured against this fixed width, not the list's
        // laid-out width.
        var desiredWidth = 300 * listView.resources.displayMetrics.density

        for (i in 0..listView.adapter.count - 1) {
            val listItem = listView.adapter.getView(i, null, listView)
            // Gives every ViewGroup row WRAP_CONTENT params on both axes so measure has layout
            // params to read.
            if (listItem is ViewGroup) {
                listItem.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }

            listItem.measure(View.MeasureSpec.makeMeasureSpec(desiredWidth.toInt(), View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            totalHeight += listItem.measuredHeight
        }

        val layoutParams = listView.layoutParams
        // count rows have count - 1 dividers between them. With an empty adapter this term becomes
        // minus one divider height.
        layoutParams.height = (totalHeight + listView.dividerHeight * (listView.adapter.count - 1))
        listView.layoutParams = layoutParams

    }

    /**
     * Same as the one-argument version, plus heightToAdded extra pixels added to the final height.
     */
    @JvmStatic
    fun setListViewHeightBasedOnChildren(listView: ListView, heightToAdded: Int) {
        if (listView.adapter == null) {
            return
        }

        var totalHeight = listView.paddingTop + listView.paddingBottom
        val desiredWidth = 300 * listView.resources.displayMetrics.density

        for (i in 0..listView.adapter.count - 1) {
            val listItem = listView.adapter.getView(i, null, listView)
            if (listItem is ViewGroup) {
                listItem.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }

            listItem.measure(View.MeasureSpec.makeMeasureSpec(desiredWidth.toInt(), View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            totalHeight += listItem.measuredHeight
        }

        val layoutParams = listView.layoutParams
        layoutParams.height = (totalHeight + heightToAdded + listView.dividerHeight * (listView.adapter.count - 1))
        listView.layoutParams = layoutParams

    }


    /**
     * Sums every item's height with no divider term and no division by column count, so the result
     * is the height of a single-column stack. setGridViewHeightBasedOnChildren divides by the
     * column count instead.
     */
    @JvmStatic
    fun setListViewHeightBasedOnChildren(listView: ExpandableHeightGridView) {
        val listAdapter: ListAdapter? = listView.adapter
        if (listAdapter == null) {
            return
        }

        var totalHeight = listView.paddingTop + listView.paddingBottom
        val desiredWidth = 300 * listView.resources.displayMetrics.density

        for (i in 0..listAdapter.count - 1) {
            val listItem = listAdapter.getView(i, null, listView)
            if (listItem is ViewGroup) {
                listItem.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }

            listItem.measure(View.MeasureSpec.makeMeasureSpec(desiredWidth.toInt(), View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            totalHeight += listItem.measuredHeight
        }

        val layoutParams = listView.layoutParams
        layoutParams.height = (totalHeight)
        listView.layoutParams = layoutParams

    }


    /**
     * Builds a new client for the Wearable API, stores it in client, and starts an asynchronous
     * connect. GoogleApiClientCallbacks receives the outcome. Any exception is logged and
     * swallowed.
     */
    @JvmStatic
    fun sendDataToWear(context: Context?) {
        try {
            AndroidLog.i(TAG, "sendMessageToWear called..")
            client = getGoogleApiClient(context)
            client!!.connect()
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }

    }

    fun getGoogleApiClient(context: Context?): GoogleApiClient {
        AndroidLog.i(TAG, "getGoogleApiClient called..")
        // addApiIfAvailable lets the client connect even when the Wearable API is not present on
        // the device; a connection failure is only logged.
        return GoogleApiClient.Builder(context!!)
                .addApiIfAvailable<Api.ApiOptions.NotRequiredOptions>(Wearable.API)
                .addConnectionCallbacks(GoogleApiClientCallbacks()).addOnConnectionFailedListener { AndroidLog.i(TAG, "onConnectionFailed : Exception in connecting to play service for wearable API") }
                .build()
    }

    fun checkValidRangeForGoogleFit(fromCal: Long, toCal: Long): Boolean {
        // True when fromCal <= toCal, so a range whose start and end are the same instant counts
        // as valid. The formatting only feeds the log, shown in local time.
        val sdf = SimpleDateFormat("dd MMM yyyy | hh:mm aa")
        AndroidLog.i(TAG, "compare range start" + sdf.format(fromCal))
        AndroidLog.i(TAG, "compare range end" + sdf.format(toCal))
        return if (fromCal > toCal) false else true
    }

    /**
     * Returns the day of month followed by its ordinal suffix
     */
    fun getDateSuffix(day: Int): String {
        // Days 11, 12 and 13 fall through to "th", as does any value not listed. Example: 22 gives
        // "22nd" and 12 gives "12th".
        when (day) {
            1, 21, 31 -> return "" + day + "st"
            2, 22 -> return "" + day + "nd"
            3, 23 -> return "" + day + "rd"
            else -> return "" + day + "th"
        }
    }



    /**
     * @param responseObject
     * @return Device object with required details
     */
    @JvmStatic
    fun getInspireDevice(responseObject: JSONObject): BluetoothDeviceBeanDB? {
        // Returns the bean even when nothing was parsed. An exception after construction leaves a
        // partly filled bean, not null.
        var device: BluetoothDeviceBeanDB? = null
        try {
            device = BluetoothDeviceBeanDB()
            // The value under this key is JSON text, not an object, so it is parsed separately. A
            // missing key gives "" from optString, JSONObject("") throws, and the catch returns
            // the empty bean.
            val jP1303MetricJson = JSONObject(responseObject.optString("JOpen:JP1303:Metric"))
            // has together with !isNull skips both absent keys and explicit JSON nulls; optString
            // would otherwise turn a JSON null into the text "null".
            if (jP1303MetricJson.has("device") && !jP1303MetricJson.isNull("device")) {
                val deviceJson = jP1303MetricJson.optJSONObject("device")
                if (deviceJson != null) {
                    if (deviceJson.has("serial") && !deviceJson.isNull("serial")) {
                        val serialNumber = deviceJson.optString("serial")
                        device.serial = (serialNumber)
                        // Serials longer than six characters are shortened to their last six.
                        // Example: "ABC1234567" becomes "Galvilor 234567". Shorter serials are
                        // used as they are.
                        if (serialNumber.length > 6) {
                            val newSerialNumber = serialNumber.substring(serialNumber.length - 6)
                            device.setDeviceName("Galvilor $newSerialNumber")
                        } else {
                            device.setDeviceName(serialNumber)
                        }
                    }
                    if (deviceJson.has("model") && !deviceJson.isNull("model")) {
                        device.model = (deviceJson.optString("model"))
                    }
                    if (deviceJson.has("deviceid") && !deviceJson.isNull("deviceid")) {
                        device.deviceId = (deviceJson.optString("deviceid"))
                    }
                    // properties is JSON text parsed on its own. A non-empty scanName overrides
                    // the name derived from the serial, and a parse failure leaves the
                    // serial-based name.
                    if (deviceJson.has("properties") && !deviceJson.isNull("properties")) {
                        try {
                            val propertiesJsonObject = JSONObject(deviceJson.optString("properties"))
                            if (propertiesJsonObject.has("scanName") && !propertiesJsonObject.isNull("scanName")) {
                                val scanNameString = propertiesJsonObject.optString("scanName", "")
                                if (scanNameString != "") {
                                    device.setDeviceName(propertiesJsonObject.optString("scanName"))
                                }
                            }
                        } catch (e: Exception) {
                            AndroidLog.e("DEVLOG", "Exception while getting device properties")
                        }
                    }
                }
            }
            // An upKey in the main object is always taken. The "/Name" object below fills the
            // upKey only when it is still null or empty.
            if (jP1303MetricJson.has("upKey") && !jP1303MetricJson.isNull("upKey")) {
                val upKey = jP1303MetricJson.optString("upKey")
                device.upKey = (upKey)
                AndroidLog.i("DEVLOG", "UP KEY IS SET TO : $upKey")
            }
            // Secondary source: its serial becomes the name only when no name was set above, and
            // its upKey is used only when none was set.
            if (responseObject.has("JOpen:JP1303:Metric/Name") && !responseObject.isNull("JOpen:JP1303:Metric/Name")) {
                val nameResponseObject = JSONObject(responseObject.optString("JOpen:JP1303:Metric/Name"))
                if (nameResponseObject.has("device") && !nameResponseObject.isNull("device")) {
                    val nameDeviceJson = nameResponseObject.optJSONObject("device")
                    if (nameDeviceJson != null) {
                        if (nameDeviceJson.has("serial") && !nameDeviceJson.isNull("serial")) {
                            if (device.getDeviceName() == null || device.getDeviceName() == "") {
                                device.setDeviceName(nameDeviceJson.optString("serial"))
                                AndroidLog.i("DEVLOG", "New Device Name: " + nameDeviceJson.optString("serial"))
                            }
                        }
                    }
                }
                if (nameResponseObject.has("upKey") && !nameResponseObject.isNull("upKey")) {
                    if (device.upKey == null || device.upKey == "") {
                        device.upKey = (nameResponseObject.optString("upKey"))
                        AndroidLog.i("DEVLOG", "New UpKey: " + nameResponseObject.optString("upKey"))
                    }
                }
            }
            // Clears both load-from flags; getFitbitDevice and getGarminDevice set their own flag
            // to true instead.
            AppPreferences.setLoadDataFromFitBit(false)
            AppPreferences.setLoadDataFromGarmin(false)
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception..." + e.message + e.cause)
        }

        return device
    }

    /**
     * @param responseObject
     * @return Device object with required details
     */
    @JvmStatic
    fun getGoogleFitDevice(responseObject: JSONObject): BluetoothDeviceBeanDB? {
        var device: BluetoothDeviceBeanDB? = null
        try {
            AndroidLog.i(TAG, "fit device found in response ")
            device = BluetoothDeviceBeanDB()
            // Same JSON-text parsing as the Inspire parser, under the "google:fit" key.
            val googleFitJson = JSONObject(responseObject.optString("google:fit"))
            if (googleFitJson.has("device") && !googleFitJson.isNull("device")) {
                val deviceJson = googleFitJson.optJSONObject("device")
                if (deviceJson != null) {
                    if (deviceJson.has("serial") && !deviceJson.isNull("serial")) {
                        device.serial = (deviceJson.optString("serial"))
                    }
                    if (deviceJson.has("model") && !deviceJson.isNull("model")) {
                        device.model = (deviceJson.optString("model"))
                    }
                    if (deviceJson.has("deviceid") && !deviceJson.isNull("deviceid")) {
                        device.deviceId = (deviceJson.optString("deviceid"))
                    }
                }
            }
            if (googleFitJson.has("upKey") && !googleFitJson.isNull("upKey")) {
                val upKey = googleFitJson.optString("upKey")
                device.upKey = (upKey)
                AndroidLog.i("DEVLOG", "UP KEY IS SET TO : $upKey")
            }

            // Unlike the Inspire parser, the "/Name" serial and upKey here replace earlier values
            // unconditionally, and no name is derived from the main serial.
            if (responseObject.has("google:fit/Name") && !responseObject.isNull("google:fit/Name")) {
                val nameResponseObject = JSONObject(responseObject.optString("google:fit/Name"))
                if (nameResponseObject.has("device") && !nameResponseObject.isNull("device")) {
                    val nameDeviceJson = nameResponseObject.optJSONObject("device")
                    if (nameDeviceJson != null) {
                        if (nameDeviceJson.has("serial") && !nameDeviceJson.isNull("serial")) {
                            device.setDeviceName(nameDeviceJson.optString("serial"))
                            AndroidLog.i(TAG, "device name in parsing : ${device.getDeviceName()}")
                        }
                    }
                }
                if (nameResponseObject.has("upKey") && !nameResponseObject.isNull("upKey")) {
                    device.upKey = (nameResponseObject.optString("upKey"))
                }
            }
            // Clears both load-from flags, the same as the other app-based sources.
            AppPreferences.setLoadDataFromFitBit(false)
            AppPreferences.setLoadDataFromGarmin(false)
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception..." + e.message + e.cause)
        }

        return device
    }

    /**
     * @param responseObject
     * @return Device object with required details
     */
    @JvmStatic
    fun getSamsungHealthDevice(responseObject: JSONObject): BluetoothDeviceBeanDB? {
        var device: BluetoothDeviceBeanDB? = null
        try {
            AndroidLog.i(TAG, "samsung device found in response ")
            device = BluetoothDeviceBeanDB()
            // Same structure as getGoogleFitDevice, under "samsung:health" and
            // "samsung:health/Name".
            val samsungHealthJson = JSONObject(responseObject.optString("samsung:health"))
            if (samsungHealthJson.has("device") && !samsungHealthJson.isNull("device")) {
                val deviceJson = samsungHealthJson.optJSONObject("device")
                if (deviceJson != null) {
                    if (deviceJson.has("serial") && !deviceJson.isNull("serial")) {
                        device.serial = (deviceJson.optString("serial"))
                    }
                    if (deviceJson.has("model") && !deviceJson.isNull("model")) {
                        device.model = (deviceJson.optString("model"))
                    }
                    if (deviceJson.has("deviceid") && !deviceJson.isNull("deviceid")) {
                        device.deviceId = (deviceJson.optString("deviceid"))
                    }
                }
            }
            if (samsungHealthJson.has("upKey") && !samsungHealthJson.isNull("upKey")) {
                val upKey = samsungHealthJson.optString("upKey")
                device.upKey = (upKey)
                AndroidLog.i("DEVLOG", "UP KEY IS SET TO : $upKey")
            }

            // As with Google Fit, the name and upKey from "/Name" always override.
            if (responseObject.has("samsung:health/Name") && !responseObject.isNull("samsung:health/Name")) {
                val nameResponseObject = JSONObject(responseObject.optString("samsung:health/Name"))
                if (nameResponseObject.has("device") && !nameResponseObject.isNull("device")) {
                    val nameDeviceJson = nameResponseObject.optJSONObject("device")
                    if (nameDeviceJson != null) {
                        if (nameDeviceJson.has("serial") && !nameDeviceJson.isNull("serial")) {
                            device.setDeviceName(nameDeviceJson.optString("serial"))
                            AndroidLog.i(TAG, "device name in parsing : ${device.getDeviceName()}")
                        }
                    }
                }
                if (nameResponseObject.has("upKey") && !nameResponseObject.isNull("upKey")) {
                    device.upKey = (nameResponseObject.optString("upKey"))
                }
            }
            AppPreferences.setLoadDataFromFitBit(false)
            AppPreferences.setLoadDataFromGarmin(false)
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception..." + e.message + e.cause)
        }

        return device
    }

    /**
     * @param responseObject
     * @return Device object with required details
     */
    @JvmStatic
    fun getFitbitDevice(responseObject: JSONObject): BluetoothDeviceBeanDB? {
        var device: BluetoothDeviceBeanDB? = null
        try {
            AndroidLog.i(TAG, "Fitbit Device found")
            device = BluetoothDeviceBeanDB()
            // Reads the "fitbit" entry. deviceJson is used without a null check, so a "device"
            // value that is not an object throws in has. The catch then returns the bean without
            // device fields, and the flag at the end is not set.
            val fitbitJson = JSONObject(responseObject.optString("fitbit"))
            if (fitbitJson.has("device") && !fitbitJson.isNull("device")) {
                val deviceJson = fitbitJson.optJSONObject("device")
                if (deviceJson.has("serial") && !deviceJson.isNull("serial")) {
                    device.serial = (deviceJson.optString("serial"))
                    // The name is the fixed prefix plus the full serial, with no shortening.
                    device.setDeviceName("Fitbit " + deviceJson.optString("serial"))
                    AndroidLog.i(TAG, "Device Name: " + device.getDeviceName())
                }
                if (deviceJson.has("model") && !deviceJson.isNull("model")) {
                    device.model = (deviceJson.optString("model"))
                }
                if (deviceJson.has("deviceid") && !deviceJson.isNull("deviceid")) {
                    device.deviceId = (deviceJson.optString("deviceid"))
                }
            }
            if (fitbitJson.has("upKey") && !fitbitJson.isNull("upKey")) {
                device.upKey = (fitbitJson.optString("upKey"))
            }
            // Set to true even when the entry had no device object, as long as parsing reached
            // this point.
            AppPreferences.setLoadDataFromFitBit(true)
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception..." + e.message + e.cause)
        }

        return device
    }

    /**
     * @param responseObject
     * @return Device object with required details
     */
    @JvmStatic
    fun getGarminDevice(responseObject: JSONObject): BluetoothDeviceBeanDB? {
        var device: BluetoothDeviceBeanDB? = null
        try {
            device = BluetoothDeviceBeanDB()
            // Reads the "garmin" entry with the same unchecked device object as the Fitbit parser.
            val garminJson = JSONObject(responseObject.optString("garmin"))
            if (garminJson.has("device") && !garminJson.isNull("device")) {
                val deviceJson = garminJson.optJSONObject("device")
                if (deviceJson.has("serial") && !deviceJson.isNull("serial")) {
                    device.serial = (deviceJson.optString("serial"))
                    // The name is a fixed literal, whatever the serial.
                    device.setDeviceName("Garmin")
                    AndroidLog.i(TAG, "Device Name: " + device.getDeviceName())
                }
                if (deviceJson.has("model") && !deviceJson.isNull("model")) {
                    device.model = (deviceJson.optString("model"))
                }
                if (deviceJson.has("deviceid") && !deviceJson.isNull("deviceid")) {
                    device.deviceId = (deviceJson.optString("deviceid"))
                }
            }
            if (garminJson.has("upKey") && !garminJson.isNull("upKey")) {
                device.upKey = (garminJson.optString("upKey"))
            }
            // Marks that data should load from this source instead of clearing the flag.
            AppPreferences.setLoadDataFromGarmin(true)
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception..." + e.message + e.cause)
        }

        return device
    }

    /**
     * @param deviceType
     * @param response
     * @return Device object based on the device type passed
     */
    fun getDevice(deviceType: Int, response: String?): BluetoothDeviceBeanDB? {
        // If response is not valid JSON, the empty object is kept. The chosen parser then fails on
        // its missing key and returns an empty bean.
        var responseObject: JSONObject? = JSONObject()
        try {
            responseObject = JSONObject(response)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // Code 1 means no source has been chosen and gives null; codes 2 to 5 each pick a parser.
        // Neither the "samsung:health" nor the "apple:health" parser can be reached through this
        // switch, and any other code gives null.
        when (deviceType) {
            1 -> {
                AndroidLog.i(TAG, "user has not selected between inspire and Google Fit..")
                return null
            }
            2 ->
                //Inspire device selected
                return getInspireDevice(responseObject!!)

            3 ->
                //fit device added...
                return getGoogleFitDevice(responseObject!!)
            4 ->
                //Fitbit device Found
                return getFitbitDevice(responseObject!!)
            5 ->
                //Garmin device
                return getGarminDevice(responseObject!!)

            else -> return null
        }

    }

    /**
     *
     * @return cropped profile image file with its content Uri
     */
    fun getCroppedUserProfileFileAndURI(mContext: Context): FileAndURI {
        // The file name is fixed, so each crop replaces the previous one. Only the Uri and path
        // are produced; the file is not created here.
        val dirPath = File(mContext.externalCacheDir, "Media/")

        if (!dirPath.exists()) {
            dirPath.mkdirs()
        }
        val path = File(dirPath, "Image-cropped.png")
        val photoURI = FileProvider.getUriForFile(mContext, "com.galvilor.alldevice.provider", path)
        val fileAndURI = FileAndURI()
        fileAndURI.setUri(photoURI)
        fileAndURI.setPath(path.absolutePath)

        return fileAndURI

    }

    /**
     *
     * @return Uri of Image
     */
    val userProfileUri: Uri?
        get() {
            try {
                // Uri.fromFile throws NullPointerException for a null file, which the catch turns
                // into a null result.
                return Uri.fromFile(userProfileFile)
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception .." + e.message + e.cause)
                return null
            }
        }


    /**
     *
     * @return profile image file
     */
    val userProfileFile: File?
        get() {
            // The folder is <FOLDER_MAIN_DIR>/<FOLDER_NAME>/V<APP_VERSION>, created on first
            // access. The file path joins that folder and USER_PROFILE_PHOTO by plain string
            // concatenation, so the constant must begin with a separator for the file to land
            // inside the folder.
            var file: File? = null
            try {
                val folder_Main = Globals.FOLDER_MAIN_DIR
                val folder = Globals.FOLDER_NAME + "/V" + Globals.APP_VERSION
                val f = File(folder_Main, folder)

                if (!f.exists()) {
                    f.mkdirs()
                }
                val user_profile_photo_name = WsConstants.USER_PROFILE_PHOTO
                val filePath = f.toString() + user_profile_photo_name
                file = File(filePath)
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception .." + e.message + e.cause)
                return null
            }

            return file
        }

    @JvmStatic
    fun checkNullorBlank(str: String?): Boolean {
        // Also treats the literal text "null" as blank, which is what org.json's optString returns
        // for a JSON null. Whitespace-only strings count as not blank.
        return str == null || str == "" || str == "null"
    }

    @JvmStatic
    fun checkNullorBlankorZero(str: String?): Boolean {
        // Adds the exact text "0"; "0.0" or " 0" do not count.
        return str == null || str == "" || str == "null" || str == "0"
    }

    /**
     *
     * @return name of the service the user has linked, or an empty string
     */
    fun getConnectedDevice(): String {
        // Reads the cached device-list response and checks sources in a fixed priority, so a user
        // with several linked sources gets the first match. Example: Google Fit and Samsung Health
        // both linked gives "Google Fit". No cache or no match gives "".
        val dbHelper: GalviLorDBHelper? = GalviLor.getDBHelper()
        // getDBHelper must be non-null because of the !!. A missing cache entry is simply null and
        // leads to "".
        val cachedData: CacheDataBean? = dbHelper!!.getCachedData("account/current/device/list")
        var connectedDevice = ""
        if (cachedData != null) {
            val value = cachedData.value
            if (JSONParser.doesUserHasFitbitDevice(value)) {
                return "Fitbit"
            }
            if (JSONParser.doesUserHasGarminDevice(value)) {
                return "Garmin"
            }
            if (JSONParser.doesUserHasGoogleFitDevice(value)) {
                return "Google Fit"
            }
            if (JSONParser.doesUserHasSamsungHealthDevice(value)) {
                connectedDevice = "Samsung Health"
            }
        }
        return connectedDevice
    }

    /**
     * steps x 100 / max, truncated toward zero. Example: 4500 of 6000 gives 75. A missing or
     * non-numeric max becomes 0.0, and the Double division then yields Infinity or NaN without
     * throwing. toInt maps Infinity to Int.MAX_VALUE and NaN to 0, and a bad steps value falls
     * back to 0.
     */
    fun calculatePercentage(steps: String?, maxStepss: String?): Int {
        var highestSteps: Double
        try {
            highestSteps = maxStepss!!.toDouble()
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in getting highest steps")
            highestSteps = 0.0
        }
        var percentage: Float
        try {
            percentage = (steps!!.toDouble() * 100 / highestSteps).toFloat()
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in calculating percentage of friend's steps")
            percentage = 0.0f
        }
        return percentage.toInt()
    }

    /**
     * Both dates are parsed as yyyy-MM-dd in UTC. UTC has no daylight-saving shifts, so the
     * difference divides exactly by 86,400,000 ms. Example: the 1st to the 5th of a month gives 4.
     * An end before the start gives a negative count, and a parse failure gives 0.
     */
    @JvmStatic
    fun getDaysDifference(startdate: String?, endDate: String?): Int {
        var daysDifference = 0
        try {
            val startCalendar = Calendar.getInstance()
            val endCalendar = Calendar.getInstance()
            startCalendar.timeZone = TimeZone.getTimeZone("UTC")
            endCalendar.timeZone = TimeZone.getTimeZone("UTC")
            val format = SimpleDateFormat("yyyy-MM-dd")
            format.timeZone = TimeZone.getTimeZone("UTC")
            startCalendar.time = format.parse(startdate)
            endCalendar.time = format.parse(endDate)
            // The parsed dates are already at UTC midnight; zeroing the fields again keeps the
            // count a whole number of days.
            startCalendar.set(Calendar.HOUR_OF_DAY, 0)
            startCalendar.set(Calendar.MINUTE, 0)
            startCalendar.set(Calendar.SECOND, 0)
            startCalendar.set(Calendar.MILLISECOND, 0)
            endCalendar.set(Calendar.HOUR_OF_DAY, 0)
            endCalendar.set(Calendar.MINUTE, 0)
            endCalendar.set(Calendar.SECOND, 0)
            endCalendar.set(Calendar.MILLISECOND, 0)
            daysDifference = ((endCalendar.timeInMillis - startCalendar.timeInMillis) / 86400000).toInt()
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in getting days difference.." + e.message + e.cause)
        }
        AndroidLog.i(TAG, "Days Difference :$daysDifference")
        return daysDifference
    }

    /**
     *
     * @return days from today until the end of endDate, or -1 when that is zero
     */
    fun getDaysDifferenceFromToday(endDate: String?, formate: String?): Int {
        var daysDifference = 0
        try {
            // "Today" is the current instant read in UTC, so near midnight its date can differ
            // from the local date.
            val todayCalendar = Calendar.getInstance()
            val endCalendar = Calendar.getInstance()
            todayCalendar.timeZone = TimeZone.getTimeZone("UTC")
            endCalendar.timeZone = TimeZone.getTimeZone("UTC")
            // formate is the pattern chosen by the caller. Locale.ENGLISH makes English month
            // names parse whatever the device language. A null pattern throws, and the catch leads
            // to 0.
            val format = SimpleDateFormat(formate, Locale.ENGLISH)
            format.timeZone = TimeZone.getTimeZone("UTC")
            endCalendar.time = format.parse(endDate)
            todayCalendar.set(Calendar.HOUR_OF_DAY, 0)
            todayCalendar.set(Calendar.MINUTE, 0)
            todayCalendar.set(Calendar.SECOND, 0)
            todayCalendar.set(Calendar.MILLISECOND, 0)
            // Moving forward one day before zeroing makes the end the midnight after endDate. So
            // an end date of today gives 1, yesterday gives 0 (returned as -1), and three days ago
            // gives -2.
            endCalendar.add(Calendar.DATE, 1)
            endCalendar.set(Calendar.HOUR_OF_DAY, 0)
            endCalendar.set(Calendar.MINUTE, 0)
            endCalendar.set(Calendar.SECOND, 0)
            endCalendar.set(Calendar.MILLISECOND, 0)
            daysDifference = ((endCalendar.timeInMillis - todayCalendar.timeInMillis) / 86400000).toInt()
            if (daysDifference == 0) {
                return -1
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in getting days difference.." + e.message + e.cause)
        }
        AndroidLog.i(TAG, "Days Difference :$daysDifference")
        return daysDifference
    }

    /**
     * Counts both end days: start and end on the same day give 1, and the 1st to the 7th gives 7.
     * Parsing uses the caller's pattern in English and UTC; a failure gives 0.
     */
    fun getDaysDifferenceAndIncludeEndDay(startDate: String?, endDate: String?, formate: String?): Int {
        var daysDifference = 0
        try {
            val startCalendar = Calendar.getInstance()
            val endCalendar = Calendar.getInstance()
            startCalendar.timeZone = TimeZone.getTimeZone("UTC")
            endCalendar.timeZone = TimeZone.getTimeZone("UTC")
            val format = SimpleDateFormat(formate, Locale.ENGLISH)
            format.timeZone = TimeZone.getTimeZone("UTC")
            startCalendar.time = format.parse(startDate)
            endCalendar.time = format.parse(endDate)
            startCalendar.set(Calendar.HOUR_OF_DAY, 0)
            startCalendar.set(Calendar.MINUTE, 0)
            startCalendar.set(Calendar.SECOND, 0)
            startCalendar.set(Calendar.MILLISECOND, 0)
            // Adding a day before zeroing is what makes the end day count.
            endCalendar.add(Calendar.DATE, 1)
            endCalendar.set(Calendar.HOUR_OF_DAY, 0)
            endCalendar.set(Calendar.MINUTE, 0)
            endCalendar.set(Calendar.SECOND, 0)
            endCalendar.set(Calendar.MILLISECOND, 0)
            daysDifference = ((endCalendar.timeInMillis - startCalendar.timeInMillis) / 86400000).toInt()
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in getting days difference.." + e.message + e.cause)
        }
        AndroidLog.i(TAG, "Days Difference :$daysDifference")
        return daysDifference
    }

    /**
     * Merges the range ending the day before endCal with the stored pending ranges
     * and stores the result in chunks of at most ten days.
     */
    @JvmStatic
    fun addpreviousDays(startCal: Calendar, endCal: Calendar) {
        try {
            AndroidLog.i(TAG, "addpreviousDays called...")
            // The stored map runs from range start millis to range end millis. Both Calendars
            // passed in are changed in place, and they keep their time of day.
            var pendingDaysList: LinkedHashMap<Long, Long>? = AppPreferences.getPendingDaysList()
            if (pendingDaysList == null) {
                pendingDaysList = LinkedHashMap()
            }
            // Excludes endCal's own day; the range now ends on the day before.
            endCal.add(Calendar.DATE, -1)
            // The first chunk starts nine days before the new end, covering ten calendar days with
            // both ends counted. It is computed before the merge below.
            val chunkStartCal = endCal.clone() as Calendar
            chunkStartCal.add(Calendar.DATE, -9)
            val iterator = pendingDaysList.entries.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                val rangeStart = entry.key
                val rangeEnd = entry.value
                val startMillis = startCal.timeInMillis
                val endMillis = endCal.timeInMillis
                // All overlap checks include both ends. A stored range that holds both new ends
                // covers the new range completely.
                if (startMillis >= rangeStart && startMillis <= rangeEnd && endMillis >= rangeStart
                    && endMillis <= rangeEnd
                ) {
                    // Already covered: nothing is added and the preference is not rewritten.
                    return
                }
                // A stored range holding the start pulls startCal back to that range's start. The
                // final put then uses that same key and replaces the stored entry.
                if (startMillis >= rangeStart && startMillis <= rangeEnd) {
                    startCal.timeInMillis = rangeStart
                }
                if (endMillis >= rangeStart && endMillis <= rangeEnd) {
                    // A stored range holding the end is removed and absorbed: endCal moves out to
                    // its end, so the re-chunked range replaces it. Removing through the iterator
                    // avoids ConcurrentModificationException.
                    iterator.remove()
                    endCal.timeInMillis = rangeEnd
                }
            }
            // Cuts ten-day chunks from the end backwards while startCal is before the current
            // chunk start. Example: start on day 1 and endCal on day 25 make day 24 the last day.
            // Chunks 15 to 24 and 5 to 14 are stored, and the remaining 1 to 4 is stored below.
            while (startCal.compareTo(chunkStartCal) < 0) {
                // Rejects only chunks whose start lies after their end.
                if (checkValidRangeForGoogleFit(chunkStartCal.timeInMillis, endCal.timeInMillis)) {
                    pendingDaysList[chunkStartCal.timeInMillis] = endCal.timeInMillis
                }
                chunkStartCal.add(Calendar.DATE, -10)
                endCal.add(Calendar.DATE, -10)
            }
            // Whatever remains between startCal and endCal is stored, unless startCal has passed
            // endCal.
            if (checkValidRangeForGoogleFit(startCal.timeInMillis, endCal.timeInMillis)) {
                pendingDaysList[startCal.timeInMillis] = endCal.timeInMillis
            }
            // Writes the whole map back so later sync passes read the merged ranges.
            AppPreferences.setPendingDaysList(pendingDaysList)
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception..." + e.message + e.cause)
        }
    }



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
            // Same day shift and ten-day chunking as addpreviousDays, but on the Samsung Health
            // pending-days map.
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
                    // Already covered by a stored range: returns without storing anything.
                    return
                /*check if start date lies within a stored range and adjust the start date with earlier start date if found*/
                if (startDate in fromTime..toTime)
                    startCal.timeInMillis = fromTime
                /*check if end date lies within a stored range and adjust the end date with later end date if found*/
                if (endDate in fromTime..toTime) {
                    // Removing by key from the live map is allowed here because the loop walks the
                    // copy.
                    samsungHealthPendingDaysList.remove(fromTime)
                    endCal.timeInMillis = toTime
                }
            }
            // The < operator calls Calendar.compareTo; each step stores one ten-day chunk and
            // moves both bounds back ten days.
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

    @JvmStatic
    fun longToDate(date: Long): String {
        // Formats epoch millis as yyyy-MM-dd in the device time zone.
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }

    @JvmStatic
    fun getLastSyncTimeString(): String {
            // Start date for fetching data: two days before the stored last sync time, or six days
            // before now when there is no sync time or it does not parse. Example: a last sync on
            // the 10th of a month gives the 8th.
            val dateFormat = SimpleDateFormat("dd MMM yyyy | hh:mm aa")
            val outputFormat = SimpleDateFormat("yyyy-MM-dd")
            val cal = Calendar.getInstance()
            val dbHelper = GalviLor.getDBHelper()
            // The stored text is expected in the "dd MMM yyyy | hh:mm aa" pattern and is parsed in
            // the default locale.
            val lastSyncTime = dbHelper!!.lastSyncTime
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
            // Reached when there is no sync time or it failed to parse; cal is still now at this
            // point.
            cal.add(Calendar.DATE, -6)
            return outputFormat.format(cal.timeInMillis)
    }

    @JvmStatic
    fun getCurrentTimeString(): String {
        // Only the date part of now, as yyyy-MM-dd in the device zone.
        val outputFormat = SimpleDateFormat("yyyy-MM-dd")
        val cal = Calendar.getInstance()
        return outputFormat.format(cal.timeInMillis)
    }

    @JvmStatic
    fun displayDeviceSubsidyPendingAlert(mActivity: GalviLorFragmentActivity, deviceSubsidyAlertListener: DeviceSubsidyAlertListener) {
        // Shows a non-cancelable dialog with the stored subsidy message. Both buttons call
        // updateTime, which clears the pending flag and schedules the next reminder. The positive
        // button also opens the store URL, including the access token, in a browser.
        AndroidLog.i(TAG, "displayDeviceSubsidyPendingAlert called...")
        try {
            // Prevents stacking a second subsidy dialog while one is already showing.
            if (alert != null && alert!!.isShowing) {
                AndroidLog.i(TAG, "subsidy alert already showing")
                return
            }
            val builder = AlertDialog.Builder(mActivity)
            builder.setTitle(mActivity.resources.getString(R.string.app_name))
            builder.setMessage(AppPreferences.getSubsidyMessage()).setCancelable(false).setPositiveButton(mActivity.resources.getString(R.string.shop_now)) { dialog, _ ->
                dialog.dismiss()
                try {
                    // Runs before the listener and the browser launch, so the reminder is
                    // rescheduled even if opening the store throws.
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
            // Falls back to the app name when no title is stored.
            builder.setTitle(if (AppPreferences.getPopupNotificationTitle() != null) AppPreferences.getPopupNotificationTitle() else appName)
            builder.setMessage(AppPreferences.getPopupNotificationMessage()).setCancelable(false).setPositiveButton(mActivity.resources.getString(R.string.str_ok)) { dialog, _ ->
                dialog.dismiss()
                try {
                    // Clearing the stored title and message after OK means the same popup data is
                    // not shown again.
                    AppPreferences.setPopupNotificationTitle(null)
                    AppPreferences.setPopupNotificationMessage(null)
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
                }
            }
            // Kept in a local rather than in alert, so repeated calls can show several of these
            // dialogs.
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
            // NEW_TASK lets a non-Activity context start the browser. A null or unparsable url, or
            // having no app to handle it, is logged and ignored.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(i)
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in opening browser.." + e.message + e.cause)
        }

    }

    /**
     * Clears the subsidy flag and message and schedules the next reminder getDeviceSubsidyHours
     * hours from now, then doubles the stored hours. Starting from the 24 set by
     * clearAppPreference(userId), the gaps grow to 24, 48, 96 hours and so on. If reading the
     * hours throws, the next time is one day later and the hours are not doubled.
     */
    fun updateTime() {
        AppPreferences.setSubsidyPending(false)
        AppPreferences.setSubsidyMessage(null)
        val sdf = SimpleDateFormat("dd MMM yyyy HH:mm:ss")
        val currentDate = Calendar.getInstance()
        try {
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
            // The cache key is "dashboard/detail/" plus the three-day range from getDashboardURL;
            // for the 5th of a month the range is the 4th to the 6th. No network call is made.
            // Returns null when nothing is cached or the cached text is not JSON.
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
            // Same lookup under "allsteps/" plus the half-month range from getAllStepsURL.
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
            // Returns only the week-activity object of the cached dashboard, or null when that key
            // is missing or null.
            val dashboardData = getDashboardData((cal.clone() as Calendar))
            if (dashboardData != null && dashboardData.has(WsConstants.DASHBOARD_DATA_KEYS.WEEK_ACTIVITY_DATA) && !(dashboardData.isNull(WsConstants.DASHBOARD_DATA_KEYS.WEEK_ACTIVITY_DATA))) {
                return dashboardData.optJSONObject(WsConstants.DASHBOARD_DATA_KEYS.WEEK_ACTIVITY_DATA)
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in getting dashboard data.." + e.message + e.cause)
        }

        return null
    }

    @JvmStatic
    fun getDashbaordDataForDate(cal: Calendar): DashboardDataBean? {
        try {
            // Parses the whole cached range and picks the bean for the Calendar's own day,
            // formatted as yyyy-MM-dd in the default zone.
            val dashboardData = getDashboardData((cal.clone() as Calendar))
            if (dashboardData != null) {
                val pointsType = JSONParser.parsePointsType(dashboardData.toString())
                val map = JSONParser.parseDashboardData(dashboardData.toString())
                val sdf = SimpleDateFormat("yyyy-MM-dd")
                val dashboardLogDate = sdf.format(cal.time)
                AndroidLog.i(TAG, "dashboard selected date : $dashboardLogDate")
                // A day missing from the cached range makes the !! below throw, and the catch
                // returns null.
                val dashboardDataBean = map[dashboardLogDate]
                dashboardDataBean!!.setPointsTypeInAppDashboard(pointsType)
                return dashboardDataBean
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in getting dashboard data for date : " + e.message + e.cause)
        }

        return null
    }

    fun getAllStepsDataForDate(cal: Calendar): AllStepsDataBean? {
        try {
            // A null cache result reaches the parser as the text "null"; any failure while parsing
            // or picking the day returns null.
            val allStepsData = getAllStepsData((cal.clone() as Calendar))
            val dashboardData = JSONParser.parseAllStepsData(allStepsData.toString())
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            val dashboardLogDate = sdf.format(cal.time)
            AndroidLog.i(TAG, "all steps selected date : $dashboardLogDate")
            if (dashboardData[dashboardLogDate] != null) {
                return dashboardData[dashboardLogDate]
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in getting dashboard data for date : " + e.message + e.cause)
        }

        return null
    }

    val diffDays: Long
        get() {
            // Whole days since the stored creation date (yyyy-MM-dd HH:mm:ss, local zone),
            // truncated. If the text throws ParseException, installationDate stays at now and the
            // result is 0.
            val currentDate = Calendar.getInstance()
            val installationDate = Calendar.getInstance()
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            try {
                installationDate.time = sdf.parse(AppPreferences.getCreationDate())
            } catch (e: ParseException) {
                e.printStackTrace()
            }

            val mills = currentDate.timeInMillis - installationDate.timeInMillis
            val days = mills / (1000 * 60 * 60 * 24)
            AndroidLog.i(TAG, "diff days : $days")
            return days
        }

    /***
     * Sets a 30dp right padding on the spinner's selected view.
     */
    @JvmStatic
    fun changeRightPadding(parent: AdapterView<*>?) {
        // +0.5f rounds the dp-to-pixel product to the nearest pixel, for example 30 x 2.625 =
        // 78.75 becomes 79. The other three paddings are kept. A missing or non-TextView first
        // child is logged and ignored.
        try {
            (parent!!.getChildAt(0) as TextView).setPadding(
                    (parent.getChildAt(0) as TextView).paddingLeft, (parent.getChildAt(0) as TextView).paddingTop, (30 * parent.resources.displayMetrics.density + 0.5f).toInt(),
                    (parent.getChildAt(0) as TextView).paddingBottom)
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }

    }

    /**
     * Each non-null path becomes an entry named by the text after its last '/'. Two files with the
     * same name in different folders therefore give a duplicate entry, putNextEntry throws
     * ZipException, and the whole zip stops in the outer catch.
     */
    fun zip(_files: Array<String?>, zipFileName: String?) {
        try {
            var origin: BufferedInputStream? = null
            val dest = FileOutputStream(zipFileName)
            val out = ZipOutputStream(BufferedOutputStream(dest))
            try {
                val data = ByteArray(1024)
                var count: Int
                for (i in _files.indices) {
                    if (_files[i] == null)
                        continue
                    AndroidLog.i("Compress", "Adding: " + _files[i])
                    val fi = FileInputStream(_files[i]!!)
                    origin = BufferedInputStream(fi, 1024)
                    val entry = ZipEntry(_files[i]!!.substring(_files[i]!!.lastIndexOf("/") + 1))
                    out.putNextEntry(entry)
                    count = origin.read(data, 0, 1024)
                    while (count != -1) {
                        out.write(data, 0, count)
                        count = origin.read(data, 0, 1024)
                    }

                    origin.close()
                }
            } finally {
                // Closes the last opened input again if a copy failed part way through; closing an
                // already closed stream does nothing.
                origin?.close()
                // Closing the zip stream writes the archive's central directory; without it the
                // archive cannot be read.
                out.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    val fireBaseDatabase: FirebaseDatabase
        get() {
            // Returns the default FirebaseDatabase instance on each access.
            return FirebaseDatabase.getInstance()
        }

    val messageReference: DatabaseReference
        get() {
            // Reference to the node named by MESSAGE_REFERENCE.
            return Utils.fireBaseDatabase.getReference(WsConstants.FIREBASE.MESSAGE_REFERENCE)
        }

    val userReference: DatabaseReference
        get() {
            // Reference to the node named by USER_REFERENCE.
            return Utils.fireBaseDatabase.getReference(WsConstants.FIREBASE.USER_REFERENCE)
        }

    /**
     * Groups get "g" plus the id. One-to-one chats put the smaller numeric id first, so both users
     * build the same key. Example: users 42 and 7 both get "u7-42". A non-numeric id throws
     * NumberFormatException, which is caught, and null is returned.
     */
    fun generateNodeKey(isGroup: Boolean, loggedInUserId: String, buddyId: String): String? {
        var nodeKey: String? = null
        try {
            if (isGroup) {
                nodeKey = "g" + buddyId
            } else {
                if (java.lang.Long.parseLong(loggedInUserId) < java.lang.Long.parseLong(buddyId)) {
                    nodeKey = "u$loggedInUserId-$buddyId"
                } else {
                    nodeKey = "u$buddyId-$loggedInUserId"
                }
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }

        return nodeKey
    }

    @JvmStatic
    fun logException(tag: String?, e: Exception?) {
        // Logs the message and cause only, without a stack trace; a null exception logs nothing.
        if (e != null)
            AndroidLog.i(tag, e.message + ".." + e.cause)
    }






    /**
     * get current GMT time
     */
    fun getCurrentGMTTime(): String {

        // Current time as a UTC wall-clock string.
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss") // Set your date format
        formatter.timeZone = TimeZone.getTimeZone("UTC")
        AndroidLog.i(TAG, "GMT time :" + formatter.format(Calendar.getInstance().getTime()))
        return formatter.format(Calendar.getInstance().getTime())
    }

    fun getCurrentLocalTime(): String {

        // Same format as getCurrentGMTTime, but in the device zone.
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss") // Set your date format
        AndroidLog.i(TAG, "Local time :" + formatter.format(Calendar.getInstance().getTime()))
        return formatter.format(Calendar.getInstance().getTime())
    }

    /**
     * method to get local time from UTC
     */
    fun getlocalTime(date: String): String? {
        // Reads date as UTC and formats it in the device zone. Example: 12:00:00 in the text
        // becomes 17:30:00 in a UTC+5:30 zone. Unparsable input returns "".
        var newdate = ""
        try {
            val utcFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            utcFormat.timeZone = TimeZone.getTimeZone("UTC")

            // once you get the DateFormat, then you can set the time zone
            val convertedDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            convertedDate.timeZone = TimeZone.getDefault()
            newdate = convertedDate.format(utcFormat.parse(date))
            AndroidLog.i(TAG, "UTC :" + date + " Local :" + newdate)
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }

        return newdate
    }


    /**
     * Parses with fromFormate in English and formats with toFormate in the device locale. Both
     * formatters use the device zone, so only the text changes, not the instant. Example:
     * "yyyyMMdd" to "yyyy-MM-dd" just inserts dashes. Any failure returns "".
     */
    fun convertTime(fromFormate: String, toFormate: String, date: String?): String {
        var newdate = ""
        try {
            val utcFormat = SimpleDateFormat(fromFormate, Locale.ENGLISH)

            val convertedDate = SimpleDateFormat(toFormate, Locale.getDefault())
            newdate = convertedDate.format(utcFormat.parse(date))
            AndroidLog.i(TAG, "From :" + date + " To :" + newdate)
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }

        return newdate
    }

    /**
     * Reverse of convertTime: reads in the device locale and writes in English, so month and day
     * names come out in English.
     */
    fun convertTimeLocalLanguageToEnglish(fromFormate: String?, toFormate: String?, date: String): String {
        var newdate = ""
        try {
            val utcFormat = SimpleDateFormat(fromFormate, Locale.getDefault())

            val convertedDate = SimpleDateFormat(toFormate, Locale.ENGLISH)
            newdate = convertedDate.format(utcFormat.parse(date))
            AndroidLog.i(TAG, "From :" + date + " To :" + newdate)
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }

        return newdate
    }


    /**
     * Returns the first non-blank of the corporate first name, the corporate screen name, then the
     * username, each with capitalizeFirstLetter applied. A null bean, or no usable name, gives "".
     */
    fun getUserName(userBean: UserBean?): String? {
        if (userBean != null) {
            try {
                val corporateProfileBean = userBean.getCorporateProfileBean()
                if (corporateProfileBean != null) {
                    val name = corporateProfileBean.getFirstName()
                    if (!Utils.checkNullorBlank(name)) {
                        return capitalizeFirstLetter(name)
                    }

                    val screenName = corporateProfileBean.getScreenName()

                    if (!Utils.checkNullorBlank(screenName)) {
                        return capitalizeFirstLetter(screenName)
                    }

                }
                val userName = userBean.getUsername()

                if (!Utils.checkNullorBlank(userName)) {
                    return capitalizeFirstLetter(userName)
                }
            } catch (e: Exception) {
                logException(TAG, e)
            }
        }

        return ""
    }

    fun capitalizeFirstLetter(original: String?): String? {
        // Upper-cases the first character and lower-cases the rest in the default locale, so "aBC"
        // becomes "Abc". Null or empty input is returned unchanged.
        return if (original == null || original.length === 0) {
            original
        } else original.substring(0, 1).uppercase(Locale.getDefault()) + original.substring(1).lowercase(Locale.getDefault())
    }

    @JvmStatic
    fun getPercentage(value: Long, target: Long): Float {
        val newPercentage: Float

        if (value > 0 && target > 0) {
            // Integer division runs before the Float conversion, so the fraction is lost: 2 of 3
            // gives 66.0, not 66.67. Zero or negative inputs give 0.
            newPercentage = (100 * value / target).toFloat()
        } else {
            newPercentage = 0f
        }
        AndroidLog.i(TAG, "Value : " + value + " target : " + target + " Percentage : " + newPercentage)
        return newPercentage
    }

    @JvmStatic
    fun getPercentageText(value: Long, target: Long): String {
        val newPercentage: Int

        if (value > 0 && target > 0) {
            // The same whole-number percentage as text. Values above 9999 become "9999+"; for
            // example 150 of 1 is 15000.
            newPercentage = (100 * value / target).toInt()
        } else {
            newPercentage = 0
        }
        AndroidLog.i(TAG, "Value : " + value + " target : " + target + " Percentage : " + newPercentage)
        if (newPercentage > 9999)
            return "9999+"
        return newPercentage.toString() + ""
    }

    /**
     * returns the range from 14 days before the selected day up to the selected day
     */
    fun get15DaysURL(selectedCal: Calendar): String {
        // Fifteen days with both ends counted: selecting the 20th gives the 6th to the 20th,
        // formatted "from/to". On an exception, the selected day is used for both ends.
        val format = SimpleDateFormat("yyyy-MM-dd")
        try {
            val fromCal = selectedCal.clone() as Calendar
            fromCal.add(Calendar.DAY_OF_MONTH, -14)
            return format.format(fromCal.getTime()) + "/" + format.format(selectedCal.getTime())
        } catch (ex: Exception) {
            return format.format(selectedCal.getTime()) + "/" + format.format(selectedCal.getTime())
        }
    }

    /**
     * returns the three-day block of the month that contains the selected day
     */
    @JvmStatic
    fun getDashboardURL(selectedCal: Calendar): String {
        val fromDate: String
        val toDate: String
        val format = SimpleDateFormat("yyyy-MM-dd")
        val calendar = selectedCal.clone() as Calendar
        try {
            val fromCal = calendar.clone() as Calendar
            val toCal = calendar.clone() as Calendar

            // Blocks run 1-3, 4-6 and so on up to 28-30, plus a lone day 31 in 31-day months.
            // Example: day 29 of a 30-day month gives (29 - 1) / 3 = 9, so the range is 28 to 30.
            // Day 31 gives start 31, and since 33 > 31 the end is 31.
            val date = calendar.get(Calendar.DAY_OF_MONTH)
            val noOfDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
            val multiplyBy = (date - 1) / 3
            val startDate = multiplyBy * 3
            fromCal.set(Calendar.DAY_OF_MONTH, startDate + 1)
            val lastDate = startDate + 3

            // the last block ends with the last day of the month
            if (lastDate > noOfDays) {
                toCal.set(Calendar.DAY_OF_MONTH, noOfDays)
            } else {
                toCal.set(Calendar.DAY_OF_MONTH, lastDate)
            }
            fromDate = format.format(fromCal.getTime())
            toDate = format.format(toCal.getTime())

            return fromDate + "/" + toDate
        } catch (ex: Exception) {
            return format.format(selectedCal.getTime()) + "/" + format.format(selectedCal.getTime())
        }
    }

    fun getAllStepsURL(selectedCal: Calendar): String {
        var fromDate: String
        var toDate: String
        val format = SimpleDateFormat("yyyy-MM-dd")
        val selectedCal = selectedCal.clone() as Calendar
        // Days 1 to 15 map to the 1st to the 15th; days 16 and later map to the 16th to the last
        // day of that month. Example: the 20th of a 30-day month gives 16th/30th.
        if (selectedCal.get(Calendar.DAY_OF_MONTH) <= 15) {
            var calendar = selectedCal.clone() as Calendar
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            fromDate = format.format(calendar.getTime())

            calendar = selectedCal.clone() as Calendar
            calendar.set(Calendar.DAY_OF_MONTH, 15)
            toDate = format.format(calendar.getTime())

            return fromDate + "/" + toDate
        } else {
            var calendar = selectedCal.clone() as Calendar
            calendar.set(Calendar.DAY_OF_MONTH, 16)
            fromDate = format.format(calendar.getTime())

            calendar = selectedCal.clone() as Calendar
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
            toDate = format.format(calendar.getTime())

            return fromDate + "/" + toDate
        }
    }

    /**
     * Same split for a yyyy-MM-dd string; a null or unparsable string quietly falls back to the
     * current date.
     */
    fun getAllStepsURL(selectedDate: String?): String {
            var fromDate =""
            var toDate =""
            val format = SimpleDateFormat("yyyy-MM-dd")
            val selectedCal = Calendar.getInstance()
            try{
                    selectedCal.time = format.parse(selectedDate)
            }
            catch (e: Exception){}


            var calendar = selectedCal.clone() as Calendar
            if (calendar.get(Calendar.DAY_OF_MONTH) <= 15) {
                    calendar = selectedCal.clone() as Calendar
                    calendar.set(Calendar.DAY_OF_MONTH, 1)
                    fromDate = format.format(calendar.getTime())

                    calendar = selectedCal.clone() as Calendar
                    calendar.set(Calendar.DAY_OF_MONTH, 15)
                    toDate = format.format(calendar.getTime())

                    return fromDate + "/" + toDate
            } else {
                    calendar = selectedCal.clone() as Calendar
                    calendar.set(Calendar.DAY_OF_MONTH, 16)
                    fromDate = format.format(calendar.getTime())

                    calendar = selectedCal.clone() as Calendar
                    calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
                    toDate = format.format(calendar.getTime())

                    return fromDate + "/" + toDate
            }
    }

    /**
     * For each cache key below that has a configured value in URLExpirationMap, the DB helper's
     * expiration time is updated with that value; keys with no value are skipped. Dashboard
     * entries go by the "dashboard/detail/" prefix through the multiple-key variant. The all-steps
     * entry for date, the device list and the sync-bar entries follow.
     */
    fun expireDashboardData(date: String?) {
        var intValue: Int?
        var map = WsConstants.URLExpirationMap
        intValue = map!!.get("dashboard/detail/")
        if (intValue != null) {
            val dbHelper = GalviLor.getDBHelper()
            dbHelper!!.updateCacheExpirationTimeForMultipleKey("dashboard/detail/", intValue)
        }

        map = WsConstants.URLExpirationMap
        intValue = map!!.get("data/steps/summary")
        if (intValue != null) {
            val dbHelper = GalviLor.getDBHelper()
            dbHelper!!.updateCacheExpirationTime("data/steps/summary", intValue)
        }

        expireAllStepsData(date)
        expireDeviceListRelatedCache()
    }

    fun expireAllStepsData(date: String?) {
        val intValue: Int?
        val map = WsConstants.URLExpirationMap
        intValue = map!!.get("allsteps/")
        if (intValue != null) {
            val dbHelper = GalviLor.getDBHelper()
            // Targets only the half-month all-steps entry that holds date.
            dbHelper!!.updateCacheExpirationTime("allsteps/" + getAllStepsURL(date), intValue)
        }
    }

    /**
     * The Calendar variant also covers "data/steps/syncbar/new" and the STEP_TAKEN_BUDDIE prefix,
     * which the String variant leaves out.
     */
    fun expireDashboardData(cal: Calendar) {
        var intValue: Int?
        var map = WsConstants.URLExpirationMap
        intValue = map!!.get("dashboard/detail/")
        if (intValue != null) {
            val dbHelper = GalviLor.getDBHelper()
            dbHelper!!.updateCacheExpirationTimeForMultipleKey("dashboard/detail/", intValue)
        }

        map = WsConstants.URLExpirationMap
        intValue = map!!.get("data/steps/summary")
        if (intValue != null) {
            val dbHelper = GalviLor.getDBHelper()
            dbHelper!!.updateCacheExpirationTime("data/steps/summary", intValue)
        }

        map = WsConstants.URLExpirationMap
        intValue = map!!.get("data/steps/syncbar/new")
        if (intValue != null) {
            val dbHelper = GalviLor.getDBHelper()
            dbHelper!!.updateCacheExpirationTime("data/steps/syncbar/new", intValue)
        }

        map = WsConstants.URLExpirationMap
        intValue = map!!.get(WsConstants.STEP_TAKEN_BUDDIE)
        if (intValue != null) {
            val dbHelper = GalviLor.getDBHelper()
            dbHelper!!.updateCacheExpirationTimeForMultipleKey(WsConstants.STEP_TAKEN_BUDDIE, intValue)
        }

        // A clone is passed so the caller's Calendar is not changed by the range calculation.
        expireAllStepsData(cal.clone() as Calendar)
        expireDeviceListRelatedCache()
    }

    fun expireAllStepsData(cal: Calendar) {
        val intValue: Int?
        val map = WsConstants.URLExpirationMap
        intValue = map!!.get("allsteps/")
        if (intValue != null) {
            val dbHelper = GalviLor.getDBHelper()
            dbHelper!!.updateCacheExpirationTime("allsteps/" + getAllStepsURL(cal.clone() as Calendar), intValue)
        }
    }

    @JvmStatic
    fun expireDashboardDataAfterSync(cal: Calendar) {
        try {
            // Covers the half-month that holds cal and the period 15 days earlier. Example: a sync
            // on the 3rd also reaches the previous month's second half. Dashboard keys are cleared
            // by prefix in both calls.
            expireDashboardData(cal.clone() as Calendar)
            // also expire the data of the period 15 days earlier
            val previousCal = cal.clone() as Calendar
            previousCal.add(Calendar.DAY_OF_MONTH, -15)
            expireDashboardData(previousCal)
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }

    }

    /**
     * Day-of-month numbers in the current month, counted with both ends: 5 to 9 gives 5. Both
     * Calendars keep the same current time of day, so the millisecond difference is whole days.
     * Numbers past the month's end roll into the next month, because Calendar.set is lenient.
     */
    @JvmStatic
    fun getDaysDifference(startDate: Int, endDate: Int): Int {

        val fromCal = Calendar.getInstance()
        fromCal.set(Calendar.DAY_OF_MONTH, endDate)

        val toCal = Calendar.getInstance()
        toCal.set(Calendar.DAY_OF_MONTH, startDate)

        val difference = ((fromCal.getTimeInMillis() - toCal.getTimeInMillis()) / (1000 * 60 * 60 * 24) + 1).toInt()
        AndroidLog.i(TAG, "diff days : $difference")
        return difference
    }

    val dashboardTileData: HashMap<String, MenuModel>
        get() {
            // Builds a name-to-MenuModel map from three parallel arrays, which must keep the same
            // length and order. Each access creates new fragment instances. Keys are localized
            // strings, so they change with the device language.
            val tileData = HashMap<String, MenuModel>()

            val names: Array<String>
            names = arrayOf<String>(GalviLor.appContext!!.resources.getString(
                    R.string.tab_challenges), GalviLor.appContext!!.resources.getString(R.string.tab_activity),
                    GalviLor.appContext!!.resources.getString(R.string.tab_compare_teams), GalviLor.appContext!!.resources.getString(
                    R.string.tab_buddies), GalviLor.appContext!!.resources.getString(R.string.tab_food),
                    GalviLor.appContext!!.resources.getString(R.string.tab_non_tracker_activity),
                    GalviLor.appContext!!.resources.getString(R.string.tab_connect_device), GalviLor.appContext!!.resources.getString(
                    R.string.tab_badges))

            val resName = intArrayOf(R.drawable.challenges_dashboard, R.drawable.activity_dashboard, R.drawable.compare_teams_dashboard, R.drawable.friends_dashboard, R.drawable.food_dashboard,
                    R.drawable.log_activity_dashboard, R.drawable.connect_device_dashboard, R.drawable.badge_dashboard)

            // getChallengeUI picks the old or new challenges fragment from AppPreferences.
            val fragments = arrayOf<BaseFragment>(getChallengeUI(), ActivityFragment(), CompareTeamsFragment(), ViewBuddiesFragment(),
                    FoodFragment(), NonTrackerActivityFragment(), ConnectDeviceFragment(), BadgesFragment())

            for (i in names.indices) {
                val menuModel = MenuModel()
                menuModel.name = names[i]
                menuModel.icon = resName[i]
                menuModel.fragment = fragments[i]
                tileData.put(names[i], menuModel)
            }

            return tileData
        }




    fun getTileList(shouldShowTopWalkers: Boolean, shouldShowPoints: Boolean, shouldShowStore: Boolean):
            Array<String> {
        // The tile order is fixed, with optional entries. The top-walkers flag swaps the activity
        // tile at index 1 for top walkers. The points flag inserts points at index 2. The store
        // flag appends buy-devices at the end. Arrays hold 10 tiles with no points or store, 11
        // with one of them, and 12 with both.
        AndroidLog.i(TAG, "shouldShowTopWalkers : " + shouldShowTopWalkers
                + " shouldShowPoints : " + shouldShowPoints
                + " shouldShowStore : " + shouldShowStore)
        val tileArray: Array<String>
        if (shouldShowPoints && shouldShowTopWalkers && shouldShowStore) {
            tileArray = Array(12,{""} )
            tileArray[0] = appContext!!.resources.getString(R.string.tab_challenges)
            tileArray[1] = appContext!!.resources.getString(R.string.tab_top_walkers)
            tileArray[2] = appContext!!.resources.getString(R.string.tab_points)
            tileArray[3] = appContext!!.resources.getString(R.string.tab_clubs)
            tileArray[4] = appContext!!.resources.getString(R.string.tab_buddies)
            tileArray[5] = appContext!!.resources.getString(R.string.tab_non_tracker_activity)
            tileArray[6] = appContext!!.resources.getString(R.string.tab_compare_teams)
            tileArray[7] = appContext!!.resources.getString(R.string.tab_goals)
            tileArray[8] = appContext!!.resources.getString(R.string.tab_badges)
            tileArray[9] = appContext!!.resources.getString(R.string.tab_food)
            tileArray[10] = appContext!!.resources.getString(R.string.tab_calendar)
            tileArray[11] = appContext!!.resources.getString(R.string.tab_buy_devices)
        } else if (shouldShowPoints && !shouldShowTopWalkers && shouldShowStore) {
            tileArray = Array(12,{""} )
            tileArray[0] = appContext!!.resources.getString(R.string.tab_challenges)
            tileArray[1] = appContext!!.resources.getString(R.string.tab_activity)
            tileArray[2] = appContext!!.resources.getString(R.string.tab_points)
            tileArray[3] = appContext!!.resources.getString(R.string.tab_clubs)
            tileArray[4] = appContext!!.resources.getString(R.string.tab_buddies)
            tileArray[5] = appContext!!.resources.getString(R.string.tab_non_tracker_activity)
            tileArray[6] = appContext!!.resources.getString(R.string.tab_compare_teams)
            tileArray[7] = appContext!!.resources.getString(R.string.tab_goals)
            tileArray[8] = appContext!!.resources.getString(R.string.tab_badges)
            tileArray[9] = appContext!!.resources.getString(R.string.tab_food)
            tileArray[10] = appContext!!.resources.getString(R.string.tab_calendar)
            tileArray[11] = appContext!!.resources.getString(R.string.tab_buy_devices)
        } else if (!shouldShowPoints && shouldShowTopWalkers && shouldShowStore) {
            tileArray = Array(11,{""} )
            tileArray[0] = appContext!!.resources.getString(R.string.tab_challenges)
            tileArray[1] = appContext!!.resources.getString(R.string.tab_top_walkers)
            tileArray[2] = appContext!!.resources.getString(R.string.tab_clubs)
            tileArray[3] = appContext!!.resources.getString(R.string.tab_buddies)
            tileArray[4] = appContext!!.resources.getString(R.string.tab_non_tracker_activity)
            tileArray[5] = appContext!!.resources.getString(R.string.tab_compare_teams)
            tileArray[6] = appContext!!.resources.getString(R.string.tab_goals)
            tileArray[7] = appContext!!.resources.getString(R.string.tab_badges)
            tileArray[8] = appContext!!.resources.getString(R.string.tab_food)
            tileArray[9] = appContext!!.resources.getString(R.string.tab_calendar)
            tileArray[10] = appContext!!.resources.getString(R.string.tab_buy_devices)
        } else if (!shouldShowPoints && !shouldShowTopWalkers && shouldShowStore) {
            tileArray = Array(11,{""} )
            tileArray[0] = appContext!!.resources.getString(R.string.tab_challenges)
            tileArray[1] = appContext!!.resources.getString(R.string.tab_activity)
            tileArray[2] = appContext!!.resources.getString(R.string.tab_clubs)
            tileArray[3] = appContext!!.resources.getString(R.string.tab_buddies)
            tileArray[4] = appContext!!.resources.getString(R.string.tab_non_tracker_activity)
            tileArray[5] = appContext!!.resources.getString(R.string.tab_compare_teams)
            tileArray[6] = appContext!!.resources.getString(R.string.tab_goals)
            tileArray[7] = appContext!!.resources.getString(R.string.tab_badges)
            tileArray[8] = appContext!!.resources.getString(R.string.tab_food)
            tileArray[9] = appContext!!.resources.getString(R.string.tab_calendar)
            tileArray[10] = appContext!!.resources.getString(R.string.tab_buy_devices)
        } else if (shouldShowPoints && shouldShowTopWalkers && !shouldShowStore) {
            tileArray = Array(11,{""} )
            tileArray[0] = appContext!!.resources.getString(R.string.tab_challenges)
            tileArray[1] = appContext!!.resources.getString(R.string.tab_top_walkers)
            tileArray[2] = appContext!!.resources.getString(R.string.tab_points)
            tileArray[3] = appContext!!.resources.getString(R.string.tab_clubs)
            tileArray[4] = appContext!!.resources.getString(R.string.tab_buddies)
            tileArray[5] = appContext!!.resources.getString(R.string.tab_non_tracker_activity)
            tileArray[6] = appContext!!.resources.getString(R.string.tab_compare_teams)
            tileArray[7] = appContext!!.resources.getString(R.string.tab_goals)
            tileArray[8] = appContext!!.resources.getString(R.string.tab_badges)
            tileArray[9] = appContext!!.resources.getString(R.string.tab_food)
            tileArray[10] = appContext!!.resources.getString(R.string.tab_calendar)
        } else if (shouldShowPoints && !shouldShowTopWalkers && !shouldShowStore) {
            tileArray = Array(11,{""} )
            tileArray[0] = appContext!!.resources.getString(R.string.tab_challenges)
            tileArray[1] = appContext!!.resources.getString(R.string.tab_activity)
            tileArray[2] = appContext!!.resources.getString(R.string.tab_points)
            tileArray[3] = appContext!!.resources.getString(R.string.tab_clubs)
            tileArray[4] = appContext!!.resources.getString(R.string.tab_buddies)
            tileArray[5] = appContext!!.resources.getString(R.string.tab_non_tracker_activity)
            tileArray[6] = appContext!!.resources.getString(R.string.tab_compare_teams)
            tileArray[7] = appContext!!.resources.getString(R.string.tab_goals)
            tileArray[8] = appContext!!.resources.getString(R.string.tab_badges)
            tileArray[9] = appContext!!.resources.getString(R.string.tab_food)
            tileArray[10] = appContext!!.resources.getString(R.string.tab_calendar)
        } else if (!shouldShowPoints && shouldShowTopWalkers && !shouldShowStore) {
            tileArray = Array(10,{""} )
            tileArray[0] = appContext!!.resources.getString(R.string.tab_challenges)
            tileArray[1] = appContext!!.resources.getString(R.string.tab_top_walkers)
            tileArray[2] = appContext!!.resources.getString(R.string.tab_clubs)
            tileArray[3] = appContext!!.resources.getString(R.string.tab_buddies)
            tileArray[4] = appContext!!.resources.getString(R.string.tab_non_tracker_activity)
            tileArray[5] = appContext!!.resources.getString(R.string.tab_compare_teams)
            tileArray[6] = appContext!!.resources.getString(R.string.tab_goals)
            tileArray[7] = appContext!!.resources.getString(R.string.tab_badges)
            tileArray[8] = appContext!!.resources.getString(R.string.tab_food)
            tileArray[9] = appContext!!.resources.getString(R.string.tab_calendar)
        } else {
            tileArray = Array(10,{""} )
            tileArray[0] = appContext!!.resources.getString(R.string.tab_challenges)
            tileArray[1] = appContext!!.resources.getString(R.string.tab_activity)
            tileArray[2] = appContext!!.resources.getString(R.string.tab_clubs)
            tileArray[3] = appContext!!.resources.getString(R.string.tab_buddies)
            tileArray[4] = appContext!!.resources.getString(R.string.tab_non_tracker_activity)
            tileArray[5] = appContext!!.resources.getString(R.string.tab_compare_teams)
            tileArray[6] = appContext!!.resources.getString(R.string.tab_goals)
            tileArray[7] = appContext!!.resources.getString(R.string.tab_badges)
            tileArray[8] = appContext!!.resources.getString(R.string.tab_food)
            tileArray[9] = appContext!!.resources.getString(R.string.tab_calendar)
        }
        return tileArray
    }

    fun removeDecimal(value: Double): String {
        val input = value.toString()
        // Strips trailing zeros, and the dot if it is left bare, from Double.toString text: 12.50
        // gives "12.5", 3.0 gives "3" and 100.0 gives "100".
        return input.replace("\\.?0*$".toRegex(), "")
    }

    fun getMessage(response: String?): String {
        try {
            // The top-level "message" string, or "" when it is absent, a JSON null, or the
            // response is not JSON.
            val jsonObject = JSONObject(response)
            if (jsonObject.has("message") && !jsonObject.isNull("message")) {
                return jsonObject.optString("message")
            }
        } catch (exception: Exception) {
            AndroidLog.i(TAG, "exception in getting message")
        }
        return ""
    }


    fun checkRegistrationSuccess(response: String): Boolean {
        try {
            // optBoolean also accepts the strings "true" and "false", ignoring case; other values,
            // a missing key or invalid JSON give false.
            val jsonObject = JSONObject(response)
            if (jsonObject.has("success")) {
                return jsonObject.optBoolean("success")
            }
        } catch (exception: Exception) {
            AndroidLog.i(TAG, "exception in checking registration status")
        }
        return false
    }

    fun getRegistrationMessage(response: String): String {
        try {
            // Same pattern as getMessage, for the "msg" key.
            val jsonObject = JSONObject(response)
            if (jsonObject.has("msg") && !jsonObject.isNull("msg")) {
                return jsonObject.optString("msg")
            }
        } catch (exception: Exception) {
            AndroidLog.i(TAG, "exception in getting registration message")
        }
        return ""
    }

    fun checkSuccess(response: String?): Boolean {
        try {
            // Reads the "status" key with the same boolean rules as checkRegistrationSuccess.
            val jsonObject = JSONObject(response)
            if (jsonObject.has("status")) {
                return jsonObject.optBoolean("status")
            }
        } catch (exception: Exception) {
            AndroidLog.i(TAG, "exception in checking status")
        }
        return false
    }


    fun hideSoftKeyboard(activity: Activity) {
        try {
            // Uses the focused view's window token. With no focused view, currentFocus!! throws
            // and the catch only logs, so the keyboard stays as it is.
            val inputMethodManager = activity.getSystemService(
                    Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(activity
                    .currentFocus!!.windowToken, 0)
        } catch (exception: Exception) {
            AndroidLog.i(TAG, "Exception in hiding the keyboard.." + exception.message + exception.cause)
        }
    }






    /**
     * Recursively attaches a touch listener to every view except EditText and ScrollView, so
     * touching outside a field hides the keyboard. Returning false lets the touch continue to the
     * view's normal handling. Any OnTouchListener already set on those views is replaced.
     */
    fun setupUI(view: View, activity: Activity) {
        try {
            if (view !is EditText && view !is ScrollView) {
                view.setOnTouchListener { v, event ->
                    hideSoftKeyboard(activity)
                    false
                }
            }
            if (view is ViewGroup) {
                for (i in 0 until view.childCount) {
                    val innerView = view.getChildAt(i)
                    setupUI(innerView!!, activity)
                }
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in registring listener for hiding keyboard" + e.message + e.cause)
        }

    }



    fun openSupportBrowser(context: Context) {
        try {
            val helpUrl = WsConstants.LOGIN_HELP_URL
            // Opens LOGIN_HELP_URL in a browser; NEW_TASK allows a non-Activity context.
            val factoryDialogBrowserIntent = Intent(android.content.Intent.ACTION_VIEW, Uri.parse(helpUrl))
            factoryDialogBrowserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(factoryDialogBrowserIntent)

        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in opening browser.." + e.message + e.cause)

        }

    }

    fun openSupportActivity(context: Context, searchText: String? = "") {
        try {
            val factoryDialogBrowserIntent = Intent(context, HelpActivity::class.java)
            // searchText goes to HelpActivity as an extra; a start failure is logged.
            factoryDialogBrowserIntent.putExtra("searchText",searchText)
            context.startActivity(factoryDialogBrowserIntent)

        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in opening browser.." + e.message + e.cause)

        }

    }

    fun updateChallengeCache() {
        try {
            val url = "challenges/all"
            // Updates the expiration of the "challenges/all" entry only when a value is configured
            // for it.
            val seconds = WsConstants.URLExpirationMap!![url]
            if (seconds != null) {
                val dbHelper = GalviLor.getDBHelper()
                dbHelper!!.updateCacheExpirationTime(url, seconds)
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }

    }

    @JvmStatic
    fun getDeviceOptions(context: Context): List<String> {
        // The default array applies when both apps are installed on a non-samsung phone. Google
        // Fit only, Samsung Health only, and neither have their own arrays, and when neither is
        // installed the manufacturer decides between two download arrays.
        var deviceOptionsList = listOf(*context.resources.getStringArray(R.array.add_new_device))
        val googleFitInstalled = appInstalledOrNot(context, "com.google.android.apps.fitness")
        val samsungFitInstalled = appInstalledOrNot(context, "com.sec.android.app.shealth")

        val manufacturer = Build.MANUFACTURER
        AndroidLog.i(TAG, "manufacturer :: " + manufacturer)

        if (googleFitInstalled && samsungFitInstalled) {
            if ("samsung".equals(manufacturer, ignoreCase = true)) {
                deviceOptionsList = listOf(*context.resources.getStringArray(R.array.add_new_device_samsung_device))
            }
        } else if (googleFitInstalled) {
            deviceOptionsList = listOf(*context.resources.getStringArray(R.array.add_new_device_fit_only))
        } else if (samsungFitInstalled) {
            deviceOptionsList = listOf(*context.resources.getStringArray(R.array.add_new_device_samsung_only))
        } else if ("samsung".equals(manufacturer, ignoreCase = true)) {
            deviceOptionsList = listOf(*context.resources.getStringArray(R.array.add_new_device_download_samsung_device))
        } else {
            deviceOptionsList = listOf(*context.resources.getStringArray(R.array.add_new_device_download))
        }

        return deviceOptionsList
    }


    fun getDeviceOptionsOnboarding(context: Context): String {
        // Same decision tree, returning one label. With both apps installed, samsung phones get
        // the Samsung Health label and other phones keep the Google Fit default.
        var deviceOptionsList = context.getString(R.string.add_google_fit)
        val googleFitInstalled = appInstalledOrNot(context, "com.google.android.apps.fitness")
        val samsungFitInstalled = appInstalledOrNot(context, "com.sec.android.app.shealth")

        val manufacturer = Build.MANUFACTURER
        AndroidLog.i(TAG, "manufacturer :: " + manufacturer)

        if (googleFitInstalled && samsungFitInstalled) {
            if ("samsung".equals(manufacturer, ignoreCase = true)) {
                deviceOptionsList = context.getString(R.string.add_samsung_health)
            }
        } else if (googleFitInstalled) {
            deviceOptionsList = context.getString(R.string.add_google_fit)
        } else if (samsungFitInstalled) {
            deviceOptionsList = context.getString(R.string.add_samsung_health)
        } else if ("samsung".equals(manufacturer, ignoreCase = true)) {
            deviceOptionsList = context.getString(R.string.download_samsung_health)
        } else {
            deviceOptionsList = context.getString(R.string.download_google_fit)
        }

        return deviceOptionsList
    }


    @JvmStatic
    fun getDeviceOptionsOnboardingNew(context: Context): ConnectDeviceTypeEnum {
        // No manufacturer check here; the four install states map one-to-one onto
        // ConnectDeviceTypeEnum values.
        val googleFitInstalled = appInstalledOrNot(context, "com.google.android.apps.fitness")
        val samsungFitInstalled = appInstalledOrNot(context, "com.sec.android.app.shealth")

        if (googleFitInstalled && samsungFitInstalled) {
            return ConnectDeviceTypeEnum.BothInstall
        } else if (googleFitInstalled) {
            return ConnectDeviceTypeEnum.GoogleFit
        } else if (samsungFitInstalled) {
            return ConnectDeviceTypeEnum.SamsungHealth
        } else {
            return ConnectDeviceTypeEnum.BothNotInstall
        }

    }


    fun getDeviceDescOnboarding(context: Context): String {
        // Same tree for the description text; samsung phones and Samsung Health-only installs
        // share the Samsung variant.
        var deviceDescList = context.getString(R.string.connect_diff_tracker_desc)
        val googleFitInstalled = appInstalledOrNot(context, "com.google.android.apps.fitness")
        val samsungFitInstalled = appInstalledOrNot(context, "com.sec.android.app.shealth")

        val manufacturer = Build.MANUFACTURER
        AndroidLog.i(TAG, "manufacturer :: " + manufacturer)

        if (googleFitInstalled && samsungFitInstalled) {
            if ("samsung".equals(manufacturer, ignoreCase = true)) {
                deviceDescList = context.getString(R.string.connect_diff_tracker_desc_samsung)
            }
        } else if (googleFitInstalled) {
            deviceDescList = context.getString(R.string.connect_diff_tracker_desc)
        } else if (samsungFitInstalled) {
            deviceDescList = context.getString(R.string.connect_diff_tracker_desc_samsung)
        } else if ("samsung".equals(manufacturer, ignoreCase = true)) {
            deviceDescList = context.getString(R.string.connect_diff_tracker_desc_samsung)
        } else {
            deviceDescList = context.getString(R.string.connect_diff_tracker_desc)
        }

        return deviceDescList
    }


    @JvmStatic
    fun appInstalledOrNot(context: Context, uri: String?): Boolean {
        val pm = context.packageManager
        try {
            // A successful lookup means the package is installed, and NameNotFoundException means
            // it is not. A null package name throws NullPointerException to the caller, because
            // only that lookup exception is caught.
            pm.getPackageInfo(uri!!, PackageManager.GET_ACTIVITIES)
            return true
        } catch (e: PackageManager.NameNotFoundException) {
        }

        return false
    }

    @JvmStatic
    fun openAppInPlayStore(context: Context, appPkgName: String) {
        try {

            // Tries the market: scheme first and falls back to the web store page when no app
            // handles it.
            val appPlayLink = "market://details?id=" + appPkgName
            val googleplayIntent = Intent(Intent.ACTION_VIEW, Uri.parse(appPlayLink))
            // The flags keep the store out of this app's history and open it as its own document
            // in a separate task.
            googleplayIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)

            try {
                context.startActivity(googleplayIntent)
            } catch (e: ActivityNotFoundException) {
                context.startActivity(Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + appPkgName)))
            }

        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }

    }

    fun openAppInPlayStorebackground(context: Context, appPkgName: String) {
        try {

            val appPlayLink = "market://details?id=" + appPkgName
            val googleplayIntent = Intent(Intent.ACTION_VIEW, Uri.parse(appPlayLink))
            // Same as openAppInPlayStore, plus NEW_TASK so a non-Activity context can start the
            // primary intent.
            googleplayIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)

            try {
                context.startActivity(googleplayIntent)
            } catch (e: ActivityNotFoundException) {
                context.startActivity(Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + appPkgName)))
            }

        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }
    }

    fun openApp(context: Context) {
        try {
            // Logged-in users go to GalviLorFragmentActivity; everyone else goes to MainActivity.
            if (AppPreferences.isLogin()) {
                context.startActivity(Intent(context, GalviLorFragmentActivity::class.java))
            } else {
                AndroidLog.i(TAG, "User is logged out..so we will open main screen")
                context.startActivity(Intent(context, MainActivity::class.java))
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in opening the app.." + e.message + e.cause)
        }
    }


    @JvmStatic
    fun getChallengeUI(): BaseFragment {
        AndroidLog.i("getChallengeUI", "getChallengeUI called...")
        try {
            // Falls back to the new fragment if reading the preference throws.
            if (AppPreferences.isOldUI()) {
                AndroidLog.i("getChallengeUI", "getChallengeUI called...old")
                return ChallengesFragment()
            } else {
                AndroidLog.i("getChallengeUI", "getChallengeUI called...new")
                return ChallengesNewFragment()
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in getting challenge UI fragment.." + e.message + e.cause)
        }
        return ChallengesNewFragment()

    }

    /**
     * True only when the map holds field mapped to true; a missing map or key gives false.
     */
    fun isMandatory(field: String?, fieldsMap: HashMap<String, Boolean>?): Boolean {
        if (fieldsMap != null) {
            val mandatory = fieldsMap[field]
            if (mandatory != null && mandatory) {
                return true
            }
        }
        return false
    }

    fun getCountryCodeList(context: Context): List<CountryCode>? {
        val countryCodeLists = ArrayList<CountryCode>()
        try {
            var json: String? = null
            try {
                // Reads the whole asset in one call sized by available(). Each array element
                // becomes a CountryCode with name, flag, code and dial_code when those keys exist.
                // An I/O or JSON error returns null rather than a partial list.
                val inputStream = context.assets.open("CountryCodeNFlagList.json")
                val size = inputStream.available()
                val buffer = ByteArray(size)
                inputStream.read(buffer)
                inputStream.close()
                json = String(buffer, charset("UTF-8"))
                val objectsJson = JSONArray(json)
                for (i in 0 until objectsJson.length()) {
                    val mCountryCode = CountryCode()
                    val mJsonObject = objectsJson.getJSONObject(i)
                    if (mJsonObject != null) {
                        if (mJsonObject.has("name") && mJsonObject.optString("name") != null) {
                            mCountryCode.name = mJsonObject.optString("name")
                        }
                        if (mJsonObject.has("flag") && mJsonObject.optString("flag") != null) {
                            mCountryCode.flag = mJsonObject.optString("flag")
                        }
                        if (mJsonObject.has("code") && mJsonObject.optString("code") != null) {
                            mCountryCode.code = mJsonObject.optString("code")
                        }
                        if (mJsonObject.has("dial_code") && mJsonObject.optString("dial_code") != null) {
                            mCountryCode.dialCode = mJsonObject.optString("dial_code")
                        }
                        countryCodeLists.add(mCountryCode)
                    }

                }


            } catch (ex: IOException) {
                ex.printStackTrace()
                return null
            }

        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

        return countryCodeLists
    }


    @JvmStatic
    fun printGoogleAccountDetail(tag: String?, mActivity: Context?): String? {
        // Logs the last signed-in account's names and email and returns the email, or null when
        // nobody is signed in. A null context throws on the !!.
        val acct = GoogleSignIn.getLastSignedInAccount(mActivity!!)
        var personEmail: String? = null
        if (acct != null) {
            val personName = acct.displayName
            val personGivenName = acct.givenName
            val personFamilyName = acct.familyName
            personEmail = acct.email
            AndroidLog.i(tag, "New personName : " + personName)
            AndroidLog.i(tag, "New personGivenName : $personGivenName")
            AndroidLog.i(tag, "New personFamilyName : $personFamilyName")
            AndroidLog.i(tag, "New personEmail : " + personEmail)
        } else {
            AndroidLog.i(tag, "GoogleSignInAccount null")
        }
        return personEmail
    }


    @JvmStatic
    fun checkIfLathamUser(): Boolean {
        try {
            // True when the cached profile's primary_group equals the group id constant from
            // AppConstants, ignoring case. No cache, a blank group or a different group gives
            // false.
            val dbHelper = GalviLor.getDBHelper()
            val data = dbHelper!!.getCachedData("account/current/profile")
            if (data != null) {
                if (!checkNullorBlank(data.value)) {
                    val userProfileObject = JSONObject(data.value)
                    if (userProfileObject.has("primary_group") && !userProfileObject.isNull("primary_group")) {
                        val gid = userProfileObject.optString("primary_group")
                        if (!checkNullorBlank(gid) && gid.equals(AppConstants.LATHAM_GID, ignoreCase = true)) {
                            return true
                        }
                    }
                }
            } else {
                AndroidLog.i(TAG, "checkIfContosoUser ::profile cache is null..")
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in checkIfContosoUser.." + e.message + e.cause)
        }

        return false
    }

    @JvmStatic
    fun openOtherApp(context: Context, app: String?) {
        try {
            // getLaunchIntentForPackage returns null for a package that is not installed or has no
            // launcher activity. startActivity then fails, and the exception is logged.
            val launchIntent = context.packageManager.getLaunchIntentForPackage(app!!)
            context.startActivity(launchIntent)
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in opening samsung health." + e.message + e.cause)
        }

    }

    @JvmStatic
    fun getAppleHealthDevice(responseObject: JSONObject): BluetoothDeviceBeanDB? {

        var mBeanDB: BluetoothDeviceBeanDB? = null
        try {
            AndroidLog.i(TAG, "apple device found in response ")
            mBeanDB = BluetoothDeviceBeanDB()
            // Same parsing as getGoogleFitDevice under the "apple:health" keys. Unlike the other
            // parsers, this one does not touch the AppPreferences load-from flags.
            val deviceAppleHealth = JSONObject(responseObject.optString("apple:health"))
            if (deviceAppleHealth.has("device") && !deviceAppleHealth.isNull("device")) {
                val deviceJson = deviceAppleHealth.optJSONObject("device")
                if (deviceJson != null) {
                    if (deviceJson.has("serial") && !deviceJson.isNull("serial")) {
                        mBeanDB.serial = deviceJson.optString("serial")
                    }
                    if (deviceJson.has("model") && !deviceJson.isNull("model")) {
                        mBeanDB.model = deviceJson.optString("model")
                    }
                    if (deviceJson.has("deviceid") && !deviceJson.isNull("deviceid")) {
                        mBeanDB.deviceId = deviceJson.optString("deviceid")
                    }
                }
            }

            if (deviceAppleHealth.has("upKey") && !deviceAppleHealth.isNull("upKey")) {
                mBeanDB.upKey = deviceAppleHealth.optString("upKey")
                AndroidLog.i("ALEX", "UP KEY IS SET TO : " + deviceAppleHealth.optString("upKey"))
            }

            if (responseObject.has("apple:health/Name") && !responseObject.isNull("apple:health/Name")) {
                val deviceAppleHealthName = JSONObject(responseObject.optString("apple:health/Name"))
                if (deviceAppleHealthName.has("device") && !deviceAppleHealthName.isNull("device")) {
                    val deviceName = deviceAppleHealthName.optJSONObject("device")
                    if (deviceName != null) {
                        if (deviceName.has("serial") && !deviceName.isNull("serial")) {
                            mBeanDB.deviceName = deviceName.optString("serial")
                            AndroidLog.i(TAG, "device name in parsing : " + mBeanDB.deviceName)
                        }
                    }
                }
                if (deviceAppleHealthName.has("upKey") && !deviceAppleHealthName.isNull("upKey")) {
                    mBeanDB.upKey = deviceAppleHealthName.optString("upKey")
                }
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception..." + e.message + e.cause)
        }

        return mBeanDB
    }




    /**
     * Expires all cached data that relies on latest synces device list
     */
    @JvmStatic
    fun expireDeviceListRelatedCache() {
        try {
            // Updates the device-list entry first. expireSyncDetailsData is called outside the
            // try, so the sync-bar entries are updated even if this step fails.
            val expirationMap = WsConstants.URLExpirationMap!!
            val expireTime = expirationMap["account/current/device/list"]
            if (expireTime != null) {
                GalviLor.getDBHelper()!!
                    .updateCacheExpirationTime("account/current/device/list", expireTime)
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in expiring device list related cache.." + e.message + e.cause)
        }
        expireSyncDetailsData()
    }

    /**
     * Expires all cached data related to sync bar data.
     */
    @JvmStatic
    fun expireSyncDetailsData() {
        // Two separate tries, so a failure on the plain key still lets the prefix-based date keys
        // update.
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
        try {
            val expirationMap = WsConstants.URLExpirationMap!!
            val expireTime = expirationMap["data/steps/syncbar/date/"]
            if (expireTime != null) {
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
            // Clears the force-closed error for both app-based sources, identified by their model
            // strings.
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
            // Suppresses future force-closed warnings for the same two sources.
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
        // Rewrites the map in place. For each date, the listed fitness-source packages and blank
        // entries are dropped, and every other package is replaced by its app label. The same map
        // instance is returned.
        try {
            if (null != dateWiseDeviceSources) {
                for (date in dateWiseDeviceSources.keys) {
                    AndroidLog.e(TAG, "Date: $date")
                    val sources = dateWiseDeviceSources[date]
                    val newSources = java.util.ArrayList<String>()
                    // A date mapped to null throws here. The outer catch then ends the whole
                    // rewrite, and later dates keep their package names.
                    for (source in sources!!) {
                        AndroidLog.e(TAG, "Source : $source")
                        if (!checkNullorBlank(source)) {
                            try {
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
                                    // Because the add is in finally, the source is added even when
                                    // the lookup fails: it stays as the package name on
                                    // NameNotFoundException or on any other exception from the
                                    // label cast.
                                    appName = (if (applicationInformation != null) {
                                        c.packageManager.getApplicationLabel(applicationInformation)
                                    } else {
                                        source
                                    }) as String
                                } catch (e: PackageManager.NameNotFoundException) {
                                    e.printStackTrace()
                                } finally {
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
                    // Replacing the value of an existing key is not a structural change for a
                    // HashMap or LinkedHashMap, so iterating the keys continues.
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
            // A null context or a missing resource makes the toast fail; the exception is logged.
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
        // setEnableNotificationDays is called first, then its stored day count is read and added
        // to now. If that throws, nextTime stays at now and is still stored, so
        // checkIsEnableNotificationTime becomes true at once.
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
            nextTime.add(Calendar.DATE, notificationDays)
            AndroidLog.i(
                TAG,
                "new enable notification Time:" + SDF.format(nextTime.timeInMillis)
            )
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception..." + e.message + e.cause)
        }
        AppPreferences.setNextSchduledTimeForEnableNotifications(nextTime.timeInMillis)
    }

    /**
     * Check whether it is time to enable notifications..
     *
     */
    fun checkIsEnableNotificationTime(): Boolean {
        // True when the stored next time is now or earlier, or is 0, meaning it was never
        // scheduled.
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
        // Sums every item's height and divides by noOfColumns. This equals the grid height only
        // when the items of each row share one height. Example: 6 items of 100px in 3 columns with
        // no padding give 600 / 3 = 200. Padding is added before the division. A noOfColumns of 0
        // throws ArithmeticException, which is logged.
        try {
            val listAdapter = gridView.adapter ?: return
            var totalHeight = gridView.paddingTop + gridView.paddingBottom
            val items = listAdapter.count
            var item: View

            // measuring each item of the adapter
            for (i in 0 until items) {
                item = listAdapter.getView(i, null, gridView)

                if (item is ViewGroup) item.layoutParams =
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )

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
        // Uses the system's display density, not a given activity's, and truncates: 100px at
        // density 2.625 gives 38.
        return (px / Resources.getSystem().displayMetrics.density).toInt()
    }

    /*
     * Converts dp to pixel
     */
    fun dpToPx(dp: Int): Int {
        // Truncates the product: 16dp at density 2.625 gives 42.
        return (dp * Resources.getSystem().displayMetrics.density).toInt()
    }

    @JvmStatic
    fun displayToast(contex: Context?, msg: String?) {
        // A failure to show the toast is logged and not rethrown.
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
        // Opens the store URL built by getStoreURL in a browser.
        openBrowser(getStoreURL(c), c)
    }

    /**
     * Returns store url with access token..
     *
     * @return
     */
    @JvmStatic
    fun getStoreURL(c: Context?): String {
        // The token follows "?access_token=", so STORE_URL must carry no query of its own, and
        // STORE_UTM_PARAM has to begin with "&" to extend the query.
        return WsConstants.STORE_URL + "?access_token=" + AppPreferences.getAccessToken() + WsConstants.STORE_UTM_PARAM
    }

    /*
     * clear app prefrences
     */
    fun clearAppPreference(userId: String?) {
        // Resets per-user preferences to their defaults and stores userId. An exception stops the
        // remaining resets at that point.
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
            // The starting gap that updateTime doubles after each subsidy reminder.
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
            // Resets the ad popup time and counter together with setFullScreenPopupData(null)
            // above, so a new campaign starts from zero.
            clearAdPopupHistory()
            AppPreferences.setPopupNotificationMessage(null)
            AppPreferences.setPopupNotificationTitle(null)
            AppPreferences.setUserId(userId)
            AppPreferences.setDashboardViewType(AppPreferences.DEFAULT_DASHBOARD_VIEW_TYPE)
            AppPreferences.setPointsDashboardEnabled(false)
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
        // Reports a synthetic Exception, with method as the context plus data and reason as
        // metadata. Blank values are replaced with placeholders so the fields always appear in the
        // report.
        var data = data
        var reason = triggerReason
        if (checkNullorBlank(data)) {
            data = "No Data"
        }
        if (checkNullorBlank(reason)) {
            reason = "No Trigger Reason"
        }
        try {
            Bugsnag.notify(Exception()
            ) { error ->
                error.addMetadata("Custom data", "Data", data)
                error.addMetadata("Custom data", "Trigger Reason ", reason)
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

    @JvmStatic
    fun isPreviousDate(currentSelected: Calendar): Boolean {
        try {
            // Compares dates only, in the device zone, and returns true for any day before today.
            // currentSelected is changed in place to midnight.
            val today = Calendar.getInstance()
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

    @JvmStatic
    fun getDaysDifferenceFromCal(
        startCalTemp: Calendar?,
        endCalTemp: Calendar?
    ): Int {
        var days = 0
        try {
            // Works on clones and counts both end days: the same day gives 1, and the 1st to the
            // 3rd gives 3. A null argument throws on the !!, which is caught, and 0 is returned.
            val startCal = startCalTemp!!.clone() as Calendar
            val endCal = endCalTemp!!.clone() as Calendar
            startCal[Calendar.HOUR_OF_DAY] = 0
            startCal[Calendar.MINUTE] = 0
            startCal[Calendar.SECOND] = 0
            startCal[Calendar.MILLISECOND] = 0
            endCal.add(Calendar.DATE, 1)
            endCal[Calendar.HOUR_OF_DAY] = 0
            endCal[Calendar.MINUTE] = 0
            endCal[Calendar.SECOND] = 0
            endCal[Calendar.MILLISECOND] = 0
            val diff = endCal.timeInMillis - startCal.timeInMillis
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

    @JvmStatic
    fun updateCacheDataAfterDisconnect() {
        try {
            // Clearing the cache for dashboard APi..
            val cal = Calendar.getInstance()
            // Updates the dashboard and related entries for the current half-month and the period
            // 15 days earlier.
            expireDashboardDataAfterSync(cal)
            // Clearing cache data for all buddies api..
            val currentUser = GalviLor.getDBHelper()!!
                .getCurrentUserInfo(true)!!
            val userId = currentUser.userId
            val expirationMap = WsConstants.URLExpirationMap!!
            val allBuddiesUrl = expirationMap[WsConstants.STEP_TAKEN_BUDDIE]
            if (allBuddiesUrl != null) {
                // The key is <base>/<month>/<year>/<userId>, where month is Calendar.MONTH and so
                // zero-based (0 is January). The current user must exist, or the !! throws into
                // the log.
                GalviLor.getDBHelper()!!.updateCacheExpirationTime(
                    WsConstants.STEP_TAKEN_BUDDIE + "/" + Calendar.getInstance()[Calendar.MONTH] + "/" + Calendar.getInstance()[Calendar.YEAR] + "/" + userId,
                    allBuddiesUrl
                )
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "exception.." + e.message + e.cause)
        }
    }



    @JvmStatic
    fun getDeviceFromResponse(deviceType: DeviceTypeObject?): BluetoothDeviceBeanDB? {
        var deviceBeanDB: BluetoothDeviceBeanDB? = null
        try {
            // Hands the cached device list to the parser for the chosen type. No cache throws on
            // the !! and gives null, as does a type with no case.
            val cachedData = GalviLor.getDBHelper()!!.getCachedData("account/current/device/list")
            val contentJson = JSONObject(cachedData!!.value)
            when (deviceType) {
                DeviceTypeObject.GoogleFit -> deviceBeanDB = getGoogleFitDevice(contentJson)
                DeviceTypeObject.SamsungHealth -> deviceBeanDB = getSamsungHealthDevice(contentJson)
                DeviceTypeObject.Fitbit -> deviceBeanDB = getFitbitDevice(contentJson)
                DeviceTypeObject.Garmin -> deviceBeanDB = getGarminDevice(contentJson)
                DeviceTypeObject.AppleHealth -> deviceBeanDB = getAppleHealthDevice(contentJson)
                else -> {
                }
            }
        } catch (ex: Exception) {
            AndroidLog.logException(TAG, ex)
        }

        return deviceBeanDB
    }

    fun getAppNameFromPackage(mContext: Context, packageName: String): String {
        // Resolves a package to its app label; blank input gives "". The Play services package is
        // looked up under the Google Fit app's package. One package gets a fixed name whatever its
        // label. When the lookup fails, two packages get fixed names and the rest fall back to the
        // package name. Any other error gives "".
        var appName = ""
        if (!checkNullorBlank(packageName)) {
            try {
                var info: ApplicationInfo? = null
                if (packageName == "com.google.android.gms") {
                    info = mContext.getPackageManager()
                        .getApplicationInfo("com.google.android.apps.fitness", 0)
                } else {
                    info = mContext.getPackageManager().getApplicationInfo(packageName, 0)
                }
                if (packageName == "com.garmin.android.apps.connectmobile") {
                    appName = "Garmin Connect"
                } else {
                    appName = (if (info != null) mContext.getPackageManager()
                        .getApplicationLabel(info) else "???") as String
                }
            } catch (e: PackageManager.NameNotFoundException) {
                if (packageName == "com.sec.android.app.shealth") {
                    appName = "Samsung Health"
                } else if (packageName == "com.google.android.gms") {
                    appName = "Google Fit"
                } else {
                    appName = packageName
                }
            } catch (e: Exception) {
                AndroidLog.logException(TAG, e)
                appName = ""
            }

        }
        return appName
    }

    fun displayInfoDialog(mActivity: Context, message: String?) {
        try {
            // A non-cancelable dialog with the app name as title and an OK button that only
            // dismisses it.
            val alertDialogBuilder = AlertDialog.Builder(mActivity)
            alertDialogBuilder.setTitle(mActivity.resources.getString(R.string.app_name))
            alertDialogBuilder.setMessage(message).setCancelable(false)
                .setPositiveButton(mActivity.resources.getString(R.string.str_ok)
                ) { dialog, id -> dialog.dismiss() }

            val alertDialog = alertDialogBuilder.create()
            alertDialog.show()
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }

    }

    fun getBottomMenu(): ArrayList<MenuModel> {
            // Starts from the two default tiles and switches to the cached
            // "dashboard/mobile/tiles-new/bottom" response when one exists. If parsing throws, the
            // defaults stay.
            var dashboardTiles: ArrayList<DashboardTileBean>? = defaultBottomMenu
            var key = 0
            try {
                val cachedData = GalviLor.getDBHelper()!!.getCachedData("dashboard/mobile/tiles-new/bottom")
                if (cachedData != null) {
                    dashboardTiles = JSONParser.parseBottomTilesResponse(cachedData.value, false)
                }
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception in getting bottom menu response" + e.message + e.cause)
            }

            val menuModelArray = ArrayList<MenuModel>()
            var menuModel: MenuModel
            // Each getter builds new maps and new fragment instances, so each one is read once
            // into a local.
            val tileImageMap = this.tileImageMap
            val tileFragmentMap = this.tileFragmentMap
            if (dashboardTiles != null) {
                try {
                    for (bean in dashboardTiles) {
                        // Known keys get the local icon and their fragment from tileFragmentMap.
                        // Unknown keys become web-page tiles when they carry a URL and are skipped
                        // otherwise. uniqueId counts only the tiles that are added: 0, 1, 2 and so
                        // on.
                        if (tileImageMap[bean.key] != null) {
                            menuModel = MenuModel()
                            menuModel.key = bean.key
                            menuModel.name = bean.name!!
                            menuModel.description = bean.description
                            menuModel.icon = tileImageMap[bean.key]!!
                            menuModel.serverIcon = bean.icon
                            var dailyJournalFragment: BaseFragment? = tileFragmentMap[bean.key]
                            // The daily journal tile always gets its own fresh fragment.
                            if (bean.key == AppConstants.DASHBOARD_TILE_KEY.DAILY_JOURNAL) {
                                dailyJournalFragment = DailyJournalFragment()
                            }
                            if (bean.extras != null) {
                                // For a key mapped to a null fragment, setting extras throws. The
                                // outer catch then ends the loop, and the tiles added so far are
                                // kept.
                                dailyJournalFragment!!.arguments = bean.extras
                            }
                            menuModel.fragment = dailyJournalFragment

                            menuModel.category = bean.category
                            menuModel.categoryTitle = bean.categoryTitle
                            menuModel.categoryColor = bean.categoryColor
                            menuModel.scrollTime = bean.scrollTime
                            menuModel.uniqueId = key++
                            menuModelArray.add(menuModel)
                        } else {
                            if (checkNullorBlank(bean.url)) {
                                AndroidLog.i(TAG, "Tile will not be added as it's not known to app and it doesn't have URL")
                                continue
                            }
                            menuModel = MenuModel()
                            menuModel.key = bean.key
                            menuModel.name = bean.name!!
                            // A web tile needs a non-null description here; a null one throws and
                            // ends the loop the same way.
                            menuModel.description = bean.description!!
                            menuModel.icon = R.drawable.ic_launcher_new
                            menuModel.serverIcon = bean.icon
                            val dashboardTileWithWebPageFragment = DashboardTileWithWebPageFragment()
                            try {
                                val args = Bundle()
                                args.putString("url", bean.url)
                                // The web fragment receives the tile URL and whether to add the
                                // access token.
                                args.putBoolean("should_pass_access_token", bean.shouldPassAccessToken)
                                dashboardTileWithWebPageFragment.arguments = args
                            } catch (e: Exception) {
                                AndroidLog.i(TAG,
                                    "Exception in setting url to data from dashboard tile.." + e.message + e.cause)
                            }

                            menuModel.fragment = dashboardTileWithWebPageFragment
                            menuModel.category = bean.category
                            menuModel.categoryTitle = bean.categoryTitle
                            menuModel.categoryColor = bean.categoryColor
                            menuModel.scrollTime = bean.scrollTime
                            menuModel.uniqueId = key++
                            menuModelArray.add(menuModel)
                        }
                    }//end of for loop
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception in setting dashboard tiles" + e.message + e.cause)
                }

            }
            return menuModelArray
    }

    val defaultBottomMenu: ArrayList<DashboardTileBean>
        get() {
            // Fallback tiles, Home (order 1) and Menu (order 2), used when no bottom-tile response
            // is cached.
            val tiles = ArrayList<DashboardTileBean>()
            try {
                var bean = DashboardTileBean()
                bean.key = AppConstants.DASHBOARD_TILE_KEY.HOME
                bean.name = "Home"
                bean.order = 1
                tiles.add(bean)

                bean = DashboardTileBean()
                bean.key = AppConstants.DASHBOARD_TILE_KEY.Menu
                bean.name = "Menu"
                bean.order = 2
                tiles.add(bean)
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception in getting default dashboard tiles " + e.message + e.cause)
            }

            return tiles
        }

    fun expireMindfulnessRelatedCache() {
        try {
            // Updates the mindful-activity entries and point-summary entries by prefix, and the
            // badges entry by exact key, then the challenges entry. expireSyncDetailsData runs
            // outside the try, so it runs even if one of these steps fails.
            val iCacheExpirationTime = WsConstants.URLExpirationMap!!["nonpedometer/mindfulactivities"]
            if (iCacheExpirationTime != null) {
                GalviLor.getDBHelper()!!.updateCacheExpirationTimeForMultipleKey("nonpedometer/mindfulactivities",
                    iCacheExpirationTime)
            }
            val iCacheExpirationTime1 = WsConstants.URLExpirationMap!!["account/current/point-summary"]
            if (iCacheExpirationTime1 != null) {
                GalviLor.getDBHelper()!!.updateCacheExpirationTimeForMultipleKey("account/current/point-summary",
                    iCacheExpirationTime1)
            }
            val iCacheExpirationTimeForBadges = WsConstants.URLExpirationMap!![WsConstants.API_BADGES]
            if (iCacheExpirationTimeForBadges != null) {
                GalviLor.getDBHelper()!!.updateCacheExpirationTime(WsConstants.API_BADGES, iCacheExpirationTimeForBadges)
            }
            updateChallengeCache()
        } catch (e: Exception) {
            AndroidLog.i(TAG,
                "Exception in expiring device list related cache.." + e.message + e.cause)
        }

        expireSyncDetailsData()
    }

    @JvmStatic
    fun getLocalTimeFromUTC(timeInMillis: Long): Long {
        // Formats the instant as UTC wall time, then reads that text back as local wall time.
        // Example: in UTC+2, an input of 12:00 UTC returns the instant of 12:00 local, two hours
        // earlier. Milliseconds are dropped, and a failure returns 0.
        try {
            val currentTimeStr: String
            val dateInput = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")//setting UTC time zone
            dateInput.timeZone = TimeZone.getTimeZone("UTC")

            //converting to local
            val dateOutput = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            dateOutput.timeZone = TimeZone.getDefault()
            currentTimeStr = dateInput.format(Date(timeInMillis))

            val toLocal = dateOutput.parse(currentTimeStr)
            return toLocal.time
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in converting time to local.." + e.message + e.cause)
        }

        return 0L
    }

    /**
     * @return Show/hide the suggestion
     */
    @JvmStatic
    val isTimeToAskUserToConnectOtherDevices: Boolean
        get() = isOnlyFitBitGarminConnected && isReminderTimeToConnectOtherDevice

    /**
     * It will check whether the user has only a fitbit or garmin device connected
     *
     * @return true or false
     */
    val isOnlyFitBitGarminConnected: Boolean
        get() {
            // True when the cached list passes doesUserHasFitbitDevice or doesUserHasGarminDevice
            // and passes neither the Google Fit nor the Samsung Health check; no cache gives
            // false.
            try {
                val dbHelper = GalviLor.getDBHelper()!!
                val cachedData = dbHelper.getCachedData("account/current/device/list")
                if (cachedData != null) {
                    val json = cachedData.value
                    val isFitbit = JSONParser.doesUserHasFitbitDevice(json)
                    val isGarmin = JSONParser.doesUserHasGarminDevice(json)
                    val isGoogleFit = JSONParser.doesUserHasGoogleFitDevice(json)
                    val isSamsungHealth = JSONParser.doesUserHasSamsungHealthDevice(json)
                    if (!isGoogleFit && !isSamsungHealth) {
                        if ((isFitbit) || (isGarmin)) {
                            return true
                        }
                    }
                }
            } catch (ex: Exception) {
                AndroidLog.logException(TAG, ex)
            }

            return false
        }

    /**
     * It will check Is it the time to show use the message to connect other device or not
     *
     * @return show the message or not
     */
    val isReminderTimeToConnectOtherDevice: Boolean
        get() {
            var isShowSuggestion = false
            try {
                // Requires at least 7 days since the creation date (diffDays) and a scheduled time
                // that has passed or was never set (0).
                val days = diffDays
                if (days >= 7) {
                    try {
                        val c = Calendar.getInstance()
                        val simpleDateFormat = SimpleDateFormat("dd MMM yyyy HH:mm:ss")

                        val setCal = Calendar.getInstance()
                        setCal.timeInMillis = AppPreferences.getNextSchduledTimeForConnectOtherDevice()
                        if (setCal.compareTo(c) <= 0 || setCal.timeInMillis == 0L) {
                            isShowSuggestion = true
                        }
                    } catch (ex: Exception) {
                        AndroidLog.i(TAG, "Exception.." + ex.message + ex.cause)
                    }

                }
            } catch (ex: Exception) {
                AndroidLog.logException(TAG, ex)
            }

            return isShowSuggestion
        }

    @JvmStatic
    fun getOtherDeviceMessage(context: Context): ConnectOtherDeviceMessage {
        //get the connected device name
        var deviceName = ""
        // Builds four title and message pairs around the connected source's name and returns the
        // one at the stored index. An index outside 0 to 3 throws IndexOutOfBoundsException to the
        // caller.
        try {
            deviceName = getConnectedDevice()
        } catch (ex: Exception) {
            AndroidLog.logException(TAG, ex)
        }

        val messages = ArrayList<ConnectOtherDeviceMessage>()

        var message = ConnectOtherDeviceMessage()
        message.title = context.getString(R.string.connect_other_device_title_1)
        message.message = context.getString(R.string.connect_other_device_message_1, deviceName)
        messages.add(message)

        message = ConnectOtherDeviceMessage()
        message.title = context.getString(R.string.connect_other_device_title_2)
        message.message = context.getString(R.string.connect_other_device_message_2, deviceName)
        messages.add(message)

        message = ConnectOtherDeviceMessage()
        message.title = context.getString(R.string.connect_other_device_title_3)
        message.message = context.getString(R.string.connect_other_device_message_3, deviceName)
        messages.add(message)

        message = ConnectOtherDeviceMessage()
        message.title = context.getString(R.string.connect_other_device_title_4)
        message.message = context.getString(R.string.connect_other_device_message_4, deviceName)
        messages.add(message)

        val index = AppPreferences.getNextConnectOtherDeviceMessageIndex()
        return messages[index]
    }

    /**
     * This will Update the time to show up the popup for connect_other_device
     *
     * @param postPondOnDisconnect : is this called on device disconnect
     */
    @JvmStatic
    fun updateConnectNextDeviceReminderTime(postPondOnDisconnect: Boolean) {
        // After a disconnect, an existing schedule is kept. Otherwise the message index moves on
        // first. The next time is then now plus the current frequency in days, and the frequency
        // is updated afterwards, so a new frequency only affects the reminder after this one.
        try {
            if (postPondOnDisconnect) {
                //if the time is already set then don't touch it.
                if (AppPreferences.getNextSchduledTimeForConnectOtherDevice() != 0L) {
                    return
                }
            } else {
                //change the index to get the new message next time.
                AppPreferences.setNextConnectOtherDeviceMessageIndex()
                //log
                AndroidLog.i(TAG, "Index after set : " + AppPreferences.getNextConnectOtherDeviceMessageIndex())
            }

            val days = AppPreferences.getNextSchduledTimeForConnectOtherDeviceFrequency()
            AndroidLog.i(TAG, "days : $days")
            val c = Calendar.getInstance()
            //get the next date
            c.add(Calendar.DATE, days)
            //store it
            val nextSchduledTimeForConnectOtherDevice = c.timeInMillis
            AppPreferences.setNextSchduledTimeForConnectOtherDevice(nextSchduledTimeForConnectOtherDevice)
            //log
            AndroidLog.i(TAG, "time after set " + AppPreferences.getNextSchduledTimeForConnectOtherDevice())
            //update the frequency
            AppPreferences.setNextSchduledTimeForConnectOtherDeviceFrequency()
            AndroidLog.i(TAG, "Frequency after set " + AppPreferences.getNextSchduledTimeForConnectOtherDeviceFrequency())
        } catch (ex: Exception) {
            AndroidLog.logException(TAG, ex)
        }

    }

    fun wrapTextInBrackets(message: String?): String? {
        var message = message
        // "abc" becomes "(abc)"; blank input and the text "null" come back unchanged.
        if (!checkNullorBlank(message)) {
            message = "($message)"
        }
        return message
    }

    fun startZendeskChatActivity(context: Context) {
        // Chat opens with transcript, agent availability, pre-chat form, offline form and menu
        // actions all turned off.
        val config = ChatConfiguration.builder()
            .withTranscriptEnabled(false)
            .withAgentAvailabilityEnabled(false)
            .withPreChatFormEnabled(false)
            .withOfflineFormEnabled(false)
            .withChatMenuActions(null)
            .build()

        var title: String
        try {
            title = context.getString(R.string.str_zendesk_chat_title)
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in setting the Title")
            // Fixed title used when the string resource lookup fails.
            title = "Live Chat"
        }

        val engines = arrayOf(ChatEngine.engine())
        MessagingActivity.builder().withEngines(*engines).withToolbarTitle(title).show(context, config)
    }

    fun getStringFromCal(cal: Calendar): String {
        var date = ""
        try {
            // yyyy-MM-dd in the device zone; an error gives "".
            date = SimpleDateFormat("yyyy-MM-dd").format(cal.time)
        } catch (ex: Exception) {
            AndroidLog.logException(TAG, ex)
        }
        return date
    }



    @JvmStatic
    fun redirectToProfile(context: Context) {
        // Opens ProfileActivity with no extras.
        val intent = Intent(context, ProfileActivity::class.java)
        context.startActivity(intent)
    }

    @JvmStatic
    fun redirectToProfile(context: Context, googleFitAccountBean: GoogleFitAccountBean?) {
        val intent = Intent(context, ProfileActivity::class.java)
        intent.apply {
            // Sent as a Serializable extra, so GoogleFitAccountBean must implement Serializable or
            // the cast throws.
            putExtra("googleFitAccountBean", googleFitAccountBean as Serializable?)
        }
        context.startActivity(intent)
    }

    @JvmStatic
    fun getStepFitnessOptions(): FitnessOptions {
        // Read-only access to step count deltas.
        return FitnessOptions.builder()
            .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ)
            .build()
    }

    @JvmStatic
    fun getDistanceFitnessOptions(): FitnessOptions {
        // Read-only access to distance deltas.
        return FitnessOptions.builder()
            .addDataType(DataType.TYPE_DISTANCE_DELTA, FitnessOptions.ACCESS_READ)
            .build()
    }

    @JvmStatic
    fun getActiveMinutesFitnessOptions(): FitnessOptions {
        // Read-only access to activity segments.
        return FitnessOptions.builder()
            .addDataType(DataType.TYPE_ACTIVITY_SEGMENT, FitnessOptions.ACCESS_READ)
            .build()
    }

    @JvmStatic
    fun getActivityFitnessOptions(): FitnessOptions {
        // The same step-count read option as getStepFitnessOptions.
        return FitnessOptions.builder()
            .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ)
            .build()
    }




    /**
     * Creates a notification from the given context, content message string, notification id and intent.
     */
    @JvmStatic
    fun generateNotification(
        context: Context, contentText: String, notificationId: Int,
        notificationIntent: Intent
    ) {
        var mBuilder: NotificationCompat.Builder? = null
        try {
            // Posts nothing while the last opened screen is not the default one.
            if (AppPreferences.getLastOpenedScreen() != AppPreferences.DEFAULT_SCREEN) {
                AndroidLog.i(
                    TAG, "User is not on default screen.he is in registration screen no : "
                            + AppPreferences.getLastOpenedScreen()
                )
                return
            }

            var contentIntent: PendingIntent? = null
            if (AppPreferences.isLogin()) {
                AndroidLog.i(TAG, "notification ID :" + notificationId)
                // Logged-in users get the caller's intent with CLEAR_TOP and SINGLE_TOP, so an
                // existing instance of that activity is reused. notificationId also serves as the
                // PendingIntent request code, which keeps different notifications' intents apart.
                notificationIntent.apply {
                    // set the clear top and single top flags
                    addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
                                or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    )
                }
                contentIntent = PendingIntent.getActivity(
                    context,
                    notificationId,
                    notificationIntent,
                    PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            } else {
                // Logged-out users are sent to the splash screen instead of the caller's intent.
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
                // Shows the full text expanded through BigTextStyle, and the notification
                // disappears when tapped.
                setSmallIcon(R.drawable.ic_notify_new).setAutoCancel(true).setLargeIcon(largeIcon)
                    .setStyle(bigStyle)
                setDefaults(NotificationCompat.DEFAULT_ALL)
                setContentTitle(context.getString(R.string.app_name))
                setContentText(contentText)
                setContentIntent(contentIntent)
            }

            val mNotificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            try {
                // Creates a NotificationChannel
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Recreating an existing channel changes nothing but its name and description,
                    // so this can run before every notification.
                    val mChannel = NotificationChannel(
                        "GeneralChannelId", "General",
                        NotificationManager.IMPORTANCE_DEFAULT
                    )
                    mNotificationManager.createNotificationChannel(mChannel)
                    mBuilder.setChannelId("GeneralChannelId")
                }
            } catch (e: Exception) {
                AndroidLog.i(
                    TAG,
                    "Exception in creating notification channel" + e.message + e.cause
                )
            }

            mNotificationManager.notify(notificationId, mBuilder.build())
            try {
                mBuilder.notification.flags = mBuilder.notification.flags or Notification.FLAG_AUTO_CANCEL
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
    @JvmStatic
    fun isGoogleSignInDone(context: Context?): Boolean {
        try {
            // Needs a signed-in account and granted step-read permission for the same
            // FitnessOptions; any exception gives false.
            val account = GoogleSignIn.getLastSignedInAccount(context!!)
            if(account==null){
                return false
            }
            val fitnessOptions = getAllGoogleFitPermissionsOrFitnessOptions()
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
    @JvmStatic
    fun askForAccountSelection(context: Context) {
        AndroidLog.i(TAG, "askForAccountSelection called..")
        try {
            // Notifies at most once every two days by storing now plus 2 days after posting. The
            // broadcast after this block goes out on every call, limited to this app's package.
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
                    AppConstants.ACCOUNT_SELECTION_NOTIFICATION_ID,
                    intent
                )
                val cal = Calendar.getInstance()
                cal.add(Calendar.DATE, 2)
                AppPreferences.setNextSchduledTimeForGFNotification(cal.timeInMillis)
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

    /**
     * Checks whether the scheduled time for showing the GF permission notification to the user has come
     */
    fun isTimeToShowGFPermissionNotification(): Boolean {
        // True when the stored time has passed or is 0 (never set).
        try {
            val curTime = Calendar.getInstance()
            val notifTime = Calendar.getInstance()
            notifTime.timeInMillis =
                AppPreferences.getNextSchduledTimeForGFNotification()
            if (notifTime.compareTo(curTime) <= 0 || notifTime.timeInMillis == 0L) {
                return true
            }
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
        return false
    }

    fun clearAdPopupHistory() {
        // Zeroing both values lets shouldShowPopupToday pass at once for the next campaign.
        AppPreferences.setNextSchduledTimeForAdPopup(0);
        AppPreferences.setNoOfTimesAdPopupShown(0);
    }



    fun increaseAdPopupShownNoandTime() {
        try {
            //increasing noshownTimesTime and setting it at it new value
            val nextTimeToShowAdPopup = Calendar.getInstance()
            nextTimeToShowAdPopup.add(Calendar.DATE, 1) // at next day
            nextTimeToShowAdPopup[Calendar.HOUR_OF_DAY] = 0
            nextTimeToShowAdPopup[Calendar.MINUTE] = 0
            nextTimeToShowAdPopup[Calendar.SECOND] = 0
            nextTimeToShowAdPopup[Calendar.MILLISECOND] = 0
            AppPreferences
                .setNextSchduledTimeForAdPopup(nextTimeToShowAdPopup.timeInMillis)
            AppPreferences
                .setNoOfTimesAdPopupShown(AppPreferences.getNoOfTimesAdPopupShown() + 1)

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
            // Needs stored popup data and all three checks: inside the date range, the next time
            // has passed, and the count is below the limit.
            if (AppPreferences.getFullScreenPopupData() != null) {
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
            // Both ends are inclusive, compared as epoch millis against the current time.
            val currentTimeLocal = Calendar.getInstance().timeInMillis
            val startDate = JSONParser.getAdPopupStartDate()
            val endDate = JSONParser.getAdPopupEndDate()
            AndroidLog.i(
                TAG,
                "currentTimeLocal" + currentTimeLocal + "startDate" + startDate + "endDate" + endDate
            )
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
        // Same pattern as isTimeToShowGFPermissionNotification, on the activity-permission time.
        try {
            val curTime = Calendar.getInstance()
            val notifTime = Calendar.getInstance()
            notifTime.timeInMillis =
                AppPreferences.getNextSchduledTimeForActivtyPermissionNotificationForGF()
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
            // Strictly below the limit, matching the >= reset in increaseAdPopupShownNoandTime.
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
            // A cleared time of 0 is always in the past, so a fresh campaign shows on its first
            // check.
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
            // Posts at most once every 7 days; the broadcast still goes out on every call.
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
                    AppConstants.GOOGLE_FIT_ACTIVITY_PERMISSION_NOTIFICATION_ID,
                    intent
                )
                val cal = Calendar.getInstance()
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
            // Swaps the URLSpan for a ClickableSpan over the same range with the same flags, so
            // taps open the URL through context.startActivity.
            val start = strBuilder.getSpanStart(span)
            val end = strBuilder.getSpanEnd(span)
            val flags = strBuilder.getSpanFlags(span)
            val clickable = object : ClickableSpan() {
                override fun onClick(view: View) {
                    // open the link's URL from the hosting activity
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(span.url)))
                }
            }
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
            // Each URLSpan from the parsed HTML is replaced, and LinkMovementMethod is needed for
            // the TextView to deliver clicks to the spans.
            val sequence: Spanned = Html.fromHtml(html)
            val strBuilder = SpannableStringBuilder(sequence)
            val urls = strBuilder.getSpans(0, sequence.length, URLSpan::class.java)
            for (span in urls) {
                makeLinkClickable(strBuilder, span, context)
            }
            text.text = strBuilder
            text.movementMethod = LinkMovementMethod.getInstance()

        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
    }

    /**
     * Sends a syncing started message to the server for Google Fit or Samsung Health devices
     */
    @JvmStatic
    fun sendSyncingStartedMessageToServer(
        context: Context?, bluetoothDeviceBeanDB: BluetoothDeviceBeanDB?,
        callback: AsyncTaskCompleteListener<ServiceResponse>?
    ) {
        // Only the "google:fit" and "samsung:health" models trigger the POST. A null bean, a null
        // model or any other model returns without a call. The request runs asynchronously with no
        // progress dialog, and the result goes to callback.
        if (bluetoothDeviceBeanDB != null) {
            try {
                val fastScanResultModel = bluetoothDeviceBeanDB.model
                if (fastScanResultModel != null) {
                    var provider: String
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
    @JvmStatic
    fun getAllGoogleFitPermissionsOrFitnessOptions(): FitnessOptions {
        // Contains the same single step-read option as the sign-in version below.
        return FitnessOptions.builder()
            .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ).build()
    }

    /**
     * Fitness options used when signing in
     */
    fun getAllGoogleFitPermissionsOrFitnessOptionsForSignIn(): FitnessOptions {
        return FitnessOptions.builder()
            .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ).build()
    }

    @JvmStatic
    fun getGoogleSignInClient(context: Context?): GoogleSignInClient {
        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestProfile()
            .build()
        // Requests email and basic profile on top of the default sign-in; a null context throws on
        // the !!.
        return GoogleSignIn.getClient(context!!, gso)
    }

    /**
     * Fetches the subgroup tier information from the server
     */
    fun getTierOptions(
        mActivity: Context?,
        asyncTaskCompleteListener: AsyncTaskCompleteListener<ServiceResponse>?
    ) {
        // GET request with the access token, shown with a progress dialog; the response goes to
        // asyncTaskCompleteListener.
        val request = APIRequest(WsConstants.SERVICE_URL + "data/subgroup/information")
        request.addParam("access_token", AppPreferences.getAccessToken())
        request.setRequestMethod(APIRequest.RequestMethod.GET)
        val serviceTask = ServiceCallHelper(
            mActivity,
            request, "data/subgroup/information",
            asyncTaskCompleteListener
        )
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
            // A blank package name posts nothing. Otherwise the app's label goes into the text,
            // and tapping opens the Google Fit sources screen.
            if (!checkNullorBlank(packageName)) {
                val appName = getAppNameFromPackage(context, packageName)
                val tempText = context.resources.getString(
                    R.string.new_device_connected_google_fit_notification_text, appName
                )
                generateNotification(context, tempText, AppConstants.NEW_DEVICE_CONNECTED_GOOGLE_FIT_NOTIFICATION_ID, intent)
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }
    }




	@JvmStatic
	fun sendEmail(context: Activity, subject: String?, body: String) {
		try {
			// Builds a mailto: Uri with the encoded subject and body, after <br/> tags become
			// newlines. If no app can handle it, a toast is shown instead. The intent is started
			// for result with EMAIL_CHOOSER_CODE.
			val uriString = "mailto:?subject=" + Uri.encode(subject) + "&body=" + Uri.encode(getFormattedEmail(body))
			val sendIntent = Intent(Intent.ACTION_VIEW, Uri.parse(uriString))
			val infos = context.packageManager.queryIntentActivities(sendIntent, 0)
			if (infos.isNotEmpty())
				context.startActivityForResult(sendIntent, AppConstants.EMAIL_CHOOSER_CODE)
			else
				Utils.displayToast(context, context.getString(R.string.no_email_app_installed))
		} catch (t: Exception) {
			AndroidLog.logException(TAG, t)
		}
	}

	/**
	 * Only the exact text "<br/>" becomes a newline; other tags stay as text.
	 */
	fun getFormattedEmail(body: String): String = body.replace("<br/>", "\n")

	@JvmStatic
	fun displaySamsungHealthInfoAlert(activity: Activity, samsungHealthListener: SamsungHealthListener, isAutoSync: Boolean): HealthDataStore? {
		// Returns null straight away; the store reaches the caller later through
		// samsungHealthListener, after OK is pressed.
		SamsungHealthInfoDialog(activity, object : DialogListener {
			override fun onOk() {
				connectSamsungHealth(activity, samsungHealthListener, isAutoSync)
			}
		}).show()
		return null
	}

	fun connectSamsungHealth(activity: Activity, samsungHealthListener: SamsungHealthListener, isAutoSync: Boolean) {

		AndroidLog.i(TAG, "connect to samsung clicked...")

		// The non-cancelable wait dialog stays up until SamsungHealthClient reports back through
		// the wrapper below.
		val progressDialog = ProgressDialog(activity)
		progressDialog.setCancelable(false)
		progressDialog.setCanceledOnTouchOutside(false)
		progressDialog.setMessage(activity.getString(R.string.please_wait))
		progressDialog.show()

		// Closes the wait dialog before handing the result on to the caller's listener
		val samsungHealthClient = SamsungHealthClient(activity, object : SamsungHealthListener {
			override fun onConnectedWithPermission(mStore: HealthDataStore?, isPermissionErrorOnly: Boolean) {
				if (progressDialog.isShowing)
					progressDialog.dismiss()
				samsungHealthListener.onConnectedWithPermission(mStore, isPermissionErrorOnly)
			}
		}, isAutoSync)
		// Starts building the Samsung Health store; the result comes back through the wrapping
		// listener.
		samsungHealthClient.buildSamsungStore()
	}


	fun getAccount(handler: Handler, activity: Activity, asyncTaskCompleteListener: AsyncTaskCompleteListener<ServiceResponse>?, mStoreGlobal: HealthDataStore?): GoogleFitAccountBean {

		// Fallback: link the device after 30 seconds in case reading the profile hangs; getAllDetails clears it
		try {
			handler.postDelayed({
										callDeviceConnect(activity, asyncTaskCompleteListener)
									}, 30000)
		} catch (exception: Exception) {
			AndroidLog.i(TAG, "Exception in starting waiting for Samsung Health.." + exception.message + exception.cause)
		}

		// getAllDetails runs on the calling thread and clears every pending callback on handler,
		// not only the fallback, then the link call follows. The fallback fires only if reading
		// the profile takes more than 30 seconds.
		val googleFitAccountBean = getAllDetails(handler, mStoreGlobal)
		callDeviceConnect(activity, asyncTaskCompleteListener)
		return googleFitAccountBean
	}

	fun getAllDetails(handler: Handler?, mStoreGlobal: HealthDataStore?): GoogleFitAccountBean {
		val googleFitAccountBean = GoogleFitAccountBean()
		try {
			// Copies the profile into the bean. Gender 1 maps to 0 and 2 maps to 1, while 0 and
			// other values leave the bean's default. Height goes through centiToMeter, zero height
			// or weight are skipped, and a yyyyMMdd birth date becomes yyyy-MM-dd.
			val healthUserProfile = HealthUserProfile.getProfile(mStoreGlobal)

			val userName = healthUserProfile.userName
			if (!checkNullorBlank(userName))
				googleFitAccountBean.firstName = userName

			val birthDate = healthUserProfile.birthDate
			if (!checkNullorBlank(birthDate)) {
				googleFitAccountBean.birthdate = convertTime("yyyyMMdd", "yyyy-MM-dd", birthDate)
			}

			val gender = healthUserProfile.gender
			when (gender) {
				0 -> {
				}
				1 -> googleFitAccountBean.gender = 0
				2 -> googleFitAccountBean.gender = 1
			}

			val height = healthUserProfile.height
			AndroidLog.i(TAG, "Height : $height")
			AndroidLog.i(TAG, "Height in meter: " + centiToMeter(height))
			if (height != 0f) googleFitAccountBean.height = centiToMeter(height)

			val weight = healthUserProfile.weight
			if (weight != 0f) googleFitAccountBean.weight = weight

			AndroidLog.i(TAG, "Samsung account details..." + googleFitAccountBean.toString())
		} catch (e: Exception) {
			AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
		}

		if (handler != null) {
			try {
				handler.removeCallbacksAndMessages(null)
			} catch (e: Exception) {
				AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
			}
		}

		return googleFitAccountBean
	}

	fun callDeviceConnect(activity: Activity, asyncTaskCompleteListener: AsyncTaskCompleteListener<ServiceResponse>?) {

		var versionName = ""
		try {
			// An empty version name is kept in the User-Agent if the lookup fails.
			versionName = activity.packageManager.getPackageInfo(activity.packageName, 0).versionName
		} catch (e: PackageManager.NameNotFoundException) {
			e.printStackTrace()
		}

		val request = APIRequest(WsConstants.BASE_URL + "service/data/device/link")
		request.addHeader("User-Agent", "Galvilor Client App AllDevice(Android)/$versionName")

		// Serial derived from the user id: colons removed and lower-cased, so "AB:CD" becomes
		// "abcd". The user id must be set, or the !! throws.
		val serial = AppPreferences.getUserId()!!.replace(":", "").lowercase(Locale.getDefault())
		request.addParam("model", "samsung:health")
		request.addParam("serial", serial)
		request.addParam("access_token", AppPreferences.getAccessToken())
		request.setRequestMethod(APIRequest.RequestMethod.POST)

		val serviceCallHelper = ServiceCallHelper(activity, request, "service/data/device/link", asyncTaskCompleteListener)
		serviceCallHelper.setShowProgressDialog(true, "Please wait...")
		serviceCallHelper.callServiceAsyncTask()

	}

	@JvmStatic
	fun connectGoogleFitDuringSignUp(activity: Activity, googleFitConnectionListener: GoogleFitConnectionListener, progressDialog: ProgressDialog?) {

		AndroidLog.i(TAG, "connect to fit clicked...")

		//First,ask user to install GF if needed..
		if (appInstalledOrNot(activity, "com.google.android.apps.fitness")) {
			// progressDialog must be non-null when Google Fit is installed; without the app, only
			// the download dialog is shown.
			progressDialog!!.setCancelable(false)
			progressDialog.setCanceledOnTouchOutside(false)
			progressDialog.setMessage(activity.getString(R.string.please_wait))
			progressDialog.show()
			doGoogleSignIn(activity, progressDialog, googleFitConnectionListener)
		} else {
			showDownloadGoogleFitAlert(activity)
		}


	}


	fun doGoogleSignIn(activity: Activity, progressDialog: ProgressDialog?, googleFitConnectionListener: GoogleFitConnectionListener) {

		try {

			// With no signed-in account the sign-in screen starts. Its result arrives in the
			// activity's onActivityResult under GOOGLE_SIGN_IN. With an account, permissions are
			// checked instead.
			val account = GoogleSignIn.getLastSignedInAccount(activity)
			if (account == null) {
				doActualGooglesignIn(activity)
			} else {
				askGFPermissions(activity, progressDialog, googleFitConnectionListener)
			}

		} catch (exception: Exception) {
			AndroidLog.i(TAG, "Exception in doGoogleSignIn " + exception.message + exception.cause)
		}
	}


	fun showDownloadGoogleFitAlert(activity: Activity?) {
		DownloadGoogleFitDialog(activity!!, true).show()
	}

	private fun doActualGooglesignIn(activity: Activity) {
		// Starts the Google sign-in screen for result under GOOGLE_SIGN_IN.
		activity.startActivityForResult(getGoogleSignInClient(activity).signInIntent, WsConstants.GOOGLE_SIGN_IN)
	}


	fun askGFPermissions(activity: Activity?, progressDialog: ProgressDialog?, googleFitConnectionListener: GoogleFitConnectionListener) {

		try {

			val fitnessOptions = getAllGoogleFitPermissionsOrFitnessOptionsForSignIn()

			// The dialog is dismissed before either outcome. With permission granted the listener
			// fires; otherwise requestPermissions is called, and its result comes back in
			// onActivityResult with GOOGLE_FIT_PERMISSION.
			val account = GoogleSignIn.getAccountForExtension(activity!!, fitnessOptions)
			val hasGrantedAllPermissions = GoogleSignIn.hasPermissions(account, fitnessOptions)

			progressDialog?.let{
				try {
					if (progressDialog.isShowing)
						progressDialog.dismiss()
				} catch (e: Exception) {
					AndroidLog.e("", e.message)
				}
			}

			if (hasGrantedAllPermissions)
				googleFitConnectionListener.onConnectedWithPermission()
			 else
				GoogleSignIn.requestPermissions(activity, WsConstants.GOOGLE_FIT_PERMISSION, account, fitnessOptions)


		} catch (exception: Exception) {
			AndroidLog.i(TAG, "Exception in doGoogleSignIn " + exception.message + exception.cause)
		}
	}

	fun callDeviceConnectGoogleFit(activity: Activity, asyncTaskCompleteListener: AsyncTaskCompleteListener<ServiceResponse>?) {

		var versionName = ""
		try {
			versionName = activity.packageManager.getPackageInfo(activity.packageName, 0).versionName
		} catch (e: PackageManager.NameNotFoundException) {
			e.printStackTrace()
		}

		val request = APIRequest(WsConstants.BASE_URL + "service/data/device/link")
		request.addHeader("User-Agent", "Galvilor Client App AllDevice(Android)/$versionName")

		// Same serial rule as callDeviceConnect, sent with the "google:fit" model and a different
		// response key.
		val serial = AppPreferences.getUserId()!!.replace(":", "").lowercase(Locale.getDefault())
		request.addParam("model", "google:fit")
		request.addParam("serial", serial)
		request.addParam("access_token", AppPreferences.getAccessToken())
		request.setRequestMethod(APIRequest.RequestMethod.POST)

		val serviceCallHelper = ServiceCallHelper(activity, request, "key_device_link_google_fit", asyncTaskCompleteListener)
		serviceCallHelper.setShowProgressDialog(true, "Please wait...")
		serviceCallHelper.callServiceAsyncTask()

	}

	@JvmStatic
	fun isDeviceConnected(deviceType: WsConstants.DEVICE_TYPE?): Boolean {

		try {
			val dbHelper = GalviLor.getDBHelper()
			// Checks the cached device list for the requested source; no cache, another type or an
			// error gives false.
			val cacheDataBean = dbHelper!!.getCachedData("account/current/device/list")
			if (cacheDataBean != null) {
				val responseString = cacheDataBean.value
				when (deviceType) {
					WsConstants.DEVICE_TYPE.GOOGLE_FIT   -> return JSONParser.doesUserHasGoogleFitDevice(responseString)
					WsConstants.DEVICE_TYPE.SAMSUNG_HEALTH   -> return JSONParser.doesUserHasSamsungHealthDevice(responseString)
					WsConstants.DEVICE_TYPE.FITBIT   -> return JSONParser.doesUserHasFitbitDevice(responseString)
					WsConstants.DEVICE_TYPE.GARMIN  -> return JSONParser.doesUserHasGarminDevice(responseString)
					else -> {}
				}
			}
		} catch (t: Exception) {
			AndroidLog.logException(TAG, t)
		}

		return false
	}

	fun moveUserToLoginScreen(context: Context) {
		try {
			try {
				AndroidLog.i(TAG, "is App Foreground ?? " + Foreground.Companion.get()!!.isForeground)
			} catch (exception: Exception) {
				AndroidLog.i(TAG, "Exception printing foreground status.." + exception.message + exception.cause)
			}

			// Only in the foreground: the current activity is finished, the saved tab is cleared
			// for GalviLorFragmentActivity, and MainActivity starts in a new task. In the
			// background nothing happens.
			if (Foreground.Companion.get()!!.isForeground) {
				AndroidLog.i(TAG, "App is in foreground...so we will launch login activity..")
				//Finish the current activity, if any, and launch the login screen..
				try {
					if (context is Activity) {
						if (context is GalviLorFragmentActivity) {
							GalviLorFragmentActivity.mCurrentTab = null
						}
						context.finish()
					}
				} catch (ex: Exception) {
					AndroidLog.logException(TAG, ex)
				}

				val i = Intent(context, MainActivity::class.java)
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
				context.startActivity(i)
			} else {
				AndroidLog.i(TAG, "App is in background...so we will not launch login activity..")
			}
		} catch (ex: Exception) {
			AndroidLog.logException(TAG, ex)
		}

	}


	fun UTCToLocalString(time: String?, fromFormate: String?, toFormate: String?): String {
		try {
			// Reads time in UTC with fromFormate and writes it in the device zone with toFormate;
			// a parse failure gives "".
			val sdfInputDate = SimpleDateFormat(fromFormate)
			val sdfOutputDate = SimpleDateFormat(toFormate)

			sdfInputDate.timeZone = TimeZone.getTimeZone("UTC")
			try {
				val datetime = sdfInputDate.parse(time)
				sdfOutputDate.timeZone = TimeZone.getDefault()
				return sdfOutputDate.format(datetime)
			} catch (exception: Exception) {
				AndroidLog.i(TAG, "Exception in last sync time parsing" + exception.message + exception.cause)
				return ""
			}


		} catch (ex: Exception) {
			AndroidLog.logException(TAG, ex)
		}

		return ""
	}


	@JvmStatic
	fun checkIfTimeToShowBatteryOptimisationPopup(): Boolean {

		try {
			// Never asked (0), or at least 10 days since the last ask. Example: 9.5 days gives
			// false.
			if (AppPreferences.getLastTimeOfBatteryOptimisationAsked() == 0L) {
				return true
			} else {
				val currentDate = Calendar.getInstance()
				val diff = currentDate.timeInMillis - AppPreferences.getLastTimeOfBatteryOptimisationAsked()
				return diff >= TimeUnit.DAYS.toMillis(10)
			}
		} catch (exception: Exception) {
			AndroidLog.logException(TAG, exception)
		}

		return false

	}


	/**
	@param timeInseconds pass time in seconds
	return hour:minute:second
	 */
	fun secondsToTime(timeInseconds: Long): String {
		// 3725 seconds gives "01:02:05". Hours are not limited to 24, so 90000 gives "25:00:00".
		try {
			val millis = timeInseconds * 1000
			val hours: Long = TimeUnit.MILLISECONDS.toHours(millis)
			val minute: Long = TimeUnit.MILLISECONDS.toMinutes(millis - TimeUnit.HOURS.toMillis(hours))
			val second: Long = TimeUnit.MILLISECONDS.toSeconds(millis - TimeUnit.HOURS.toMillis(hours) - TimeUnit.MINUTES.toMillis(minute))

			var string_hrs = "" + hours
			var string_min = "" + minute
			var string_sec = "" + second
			if (hours < 10)
				string_hrs = "0$string_hrs"
			if (minute < 10)
				string_min = "0$string_min"
			if (second < 10)
				string_sec = "0$string_sec"


			return "$string_hrs:$string_min:$string_sec"
		} catch (ex: Exception) {
			AndroidLog.logException(TAG, ex)
			return ""
		}

	}

	fun secondsToMinutes(timeInseconds: Long): String {
		try {
			// Seconds are not zero-padded: 65 gives "1:5".
			val minute: Long = timeInseconds / 60
			val second: Long = timeInseconds % 60

			return String.format("%d:%d", minute, second)

		} catch (ex: Exception) {
			AndroidLog.logException(TAG, ex)
			return ""
		}

	}

	fun calculatePace(duration: Long, distance: Double): String {
		try {
			// Seconds per distance unit, rounded and formatted as HH:MM:SS. A distance of 0 makes
			// the division Infinity or NaN, which Math.round turns into Long.MAX_VALUE or 0.
			val pace = secondsToTime(Math.round(duration / distance))
			AndroidLog.i(TAG, "pace : $pace")
			return pace
		} catch (ex: Exception) {
			AndroidLog.logException(TAG, ex)
			return ""
		}
	}

	fun calculatePaceTime(duration: Long, distance: Double): String {
		try {
			// distance is first rounded to two decimals through formateDecimal's text. Example:
			// 1800 seconds over 5.004 becomes 5.00, then 360 seconds, then "6:0".
			val pace = secondsToMinutes(Utils.calculatePaceSeconds(duration, Utils.formateDecimal(distance).toDouble()))
			AndroidLog.i(TAG, "pace : $pace")
			return pace
		} catch (ex: Exception) {
			AndroidLog.logException(TAG, ex)
			return ""
		}
	}



    fun calculatePaceSeconds(duration: Long, distance: Double): Long {
        var paceInSeconds: Long = 0
        try {
            AndroidLog.i(TAG, "pace : $duration - $distance")
            // A zero distance gives 0 instead of dividing. Example: 1800 over 4.0 gives 450.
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
            // On Android O and later the channel is created and attached before posting; channelId
            // must be non-null there. A channel failure is logged, and the notification is still
            // posted.
            val notificationManager: NotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            try {
                //Register a notification channel if running buildVersion is 26 or higher
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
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
        // Resets session values: login flag, token, credentials and sync options, and sets the
        // group id to "0". Unlike the userId overload, this has no try, so an exception reaches
        // the caller.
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
            // The DB helper's logout for the current user id; a true result clears the session
            // preferences, builds the wear client and goes to the login screen. A false result
            // shows a failure toast.
            val loggedIn = GalviLor.getDBHelper()!!.logoutUser(GalviLor.getDBHelper()!!.currentUserId!!)
            if (loggedIn) {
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
        // Example: "6:0" and "KM" give "6:0 min / KM".
        return pace + " min / " + unit
    }

    fun formateDecimal(value: Double): String {

        return try {
            // Two decimals with DecimalFormat's default HALF_EVEN rounding in the default locale:
            // 2.5 gives "2.50", and 1.125 gives "1.12".
            val decimalFormat = DecimalFormat("0.00")
            decimalFormat.format(value)
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
            "" + value
        }
    }

    fun getDistanceInUnit(meters: String, distanceUnit: Int): Double {
        try {
            // distanceUnit 1 means miles and any other value means km; non-numeric meters give
            // 0.0.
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

    fun getDistanceUnitInString(distanceUnit: Int): String {
        // Returns "Miles" only for 1, matching getDistanceInUnit.
        return if (distanceUnit == 1) {
            "Miles"
        } else {
            "KM"
        }
    }

    /**
     * Draws the drawable onto a bitmap of its intrinsic size. A drawable without an intrinsic size
     * reports -1, and createBitmap then throws IllegalArgumentException.
     */
    fun getMarkerIconFromDrawable(drawable: Drawable): BitmapDescriptor {
        val canvas = Canvas()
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
        // High accuracy, with an update every 2 seconds and no minimum movement. It waits for an
        // accurate fix before the first update.
        val request = LocationRequest.create()
        request.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        request.interval = 2000L
        request.fastestInterval = 2000L
        request.smallestDisplacement = 0.0f
        request.isWaitForAccurateLocation = true
        return request
    }

    fun getBadgesCategories(): ArrayList<TierBean> {
        val badgesCategories = ArrayList<TierBean>()

        try {
            // Three fixed categories, none selected.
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
            // Three parallel lists of 12 that must stay aligned; the send-logs and logout entries
            // carry no fragment.
            val titleArray = arrayListOf(R.string.main_menu_dashbaord, R.string.main_menu_my_devices, R.string.main_menu_all_steps, R.string.main_menu_activity_stats, R.string.main_menu_user_profile,
                    R.string.main_menu_health_profile, R.string.main_menu_set_goals, R.string.main_menu_change_password, R.string.main_menu_settings, R.string.main_menu_send_logs,
                    R.string.main_menu_help, R.string.main_menu_logout)

            val iconsArray = arrayListOf(R.drawable.menu_dashboard, R.drawable.menu_my_devices, R.drawable.menu_all_steps, R.drawable.menu_activity_stats, R.drawable.menu_user,
                    R.drawable.menu_health_profile, R.drawable.menu_set_goals, R.drawable.menu_change_password, R.drawable.menu_settings, R.drawable.menu_send_logs,
                    R.drawable.menu_help, R.drawable.menu_logout)

            val fragmentArray = arrayListOf<BaseFragment?>(HomeFragment(), ConnectDeviceFragment(), AllStepsFragment(),
                    ActivityFragment(), CorporateProfileFragment(), HealthProfileFragment(), GoalsFragment(), ChangePasswordFragment(), SettingsFragment(),
                    null, HelpFragment(), null)

            for (i in titleArray.indices) {
                val menuItem = MainMenuModel(titleArray[i], iconsArray[i], fragmentArray[i])
                menuItems.add(menuItem)
            }
        } catch (ex: Exception) {
            AndroidLog.logException(TAG, ex)
        }
        return menuItems
    }

    @JvmStatic
    fun getDashboardViewOptions(): ArrayList<TierBean> {

        val dashboardDataTypes = ArrayList<TierBean>()

        try {
            // Steps is selected by default; the stored view type can switch the selection to
            // Points.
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

        // Returns the activation date when date falls before it, and date otherwise. A missing or
        // unparsable activation date throws inside the try, so date comes back unchanged.
        try {
            //Getting user activation date
            val activationDate = AppPreferences.getActivationDate()

            val reqDate = Calendar.getInstance()
            val activationCal = Calendar.getInstance()
            reqDate.timeZone = TimeZone.getTimeZone("UTC")
            activationCal.timeZone = TimeZone.getTimeZone("UTC")

            val sdf = SimpleDateFormat("yyyy-MM-dd")
            sdf.timeZone = TimeZone.getTimeZone("UTC")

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
                return activationDate!!
            }
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }

        return date
    }

    @JvmStatic
    fun isSelectedDateIsBeforeActivation(selectedCal: Calendar): Boolean {

        try {
            //Getting user activation date
            val activationDate = AppPreferences.getActivationDate()

            val activationCal = Calendar.getInstance()
            // selectedCal is changed in place: it is moved to UTC and truncated to UTC midnight,
            // which can change its day when the local and UTC dates differ.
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
                AndroidLog.i(TAG, "user has request date before his activation date $activationDate")
                return true
            }
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }

        return false
    }

    fun GlideLoadInto(context: Context, menuItem: MenuItem, photoURLForHeader: String?) {

        // Loads the URL as a bitmap and sets it as the menu item's icon when ready.
        Glide.with(context)
                .asBitmap()
                .load(photoURLForHeader)
                .into(object : CustomTarget<Bitmap>() {
                    //Shows the loaded bitmap as the menu item's icon
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        menuItem.icon = BitmapDrawable(context.resources, resource)
                    }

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

            // URLs containing ".gif" load as animated GIFs. withoutCache skips both disk and
            // memory caches, and SIZE_ORIGINAL decodes at full size. A null url throws on the !!,
            // which is logged.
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

    /**
     * Blocks the calling thread until the image is loaded. Glide rejects this call on the main
     * thread, and load failures surface as ExecutionException.
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    fun loadImageSynchronously(context: Context, url: String?): Bitmap {
        return Glide.with(context)
                .asBitmap()
                .load(url)
                .submit().get()
    }

    fun loadImageWithCallback(context: Context, imageView: ImageView?, url: String?, listener: RequestListener<Drawable>) {
        // Same as the non-GIF cached path, with listener told of success or failure.
        Glide.with(context)
                .load(url!!)
                .listener(listener)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .placeholder(R.drawable.ic_loading)
                .into(imageView!!)
    }

    fun loadImageWithCallbackNew(context: Context, imageView: ImageView?, url: String?, listener: RequestListener<Drawable>) {
        // Same as loadImageWithCallback but without SIZE_ORIGINAL, so Glide sizes the image to the
        // view.
        Glide.with(context)
                .load(url!!)
                .listener(listener)
                .placeholder(R.drawable.ic_loading)
                .into(imageView!!)
    }





	fun loadImageWithCallbackinActivity(activity: Activity?, imageView: ImageView?, url: String?,
										listener: RequestListener<Drawable>) {
		// Same as loadImageWithCallback, with Glide bound to the activity's lifecycle.
		Glide.with(activity!!)
			.load(url!!)
			.listener(listener)
			.override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
			.placeholder(R.drawable.ic_loading)
			.into(imageView!!)
	}


	fun loadImageInActivity(activity: GalviLorFragmentActivity?, imageView: ImageView?, url: String?) {
		// Cached full-size load bound to the activity's lifecycle.
		Glide.with(activity!!)
			.load(url)
			.override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
			.placeholder(R.drawable.ic_loading)
			.into(imageView!!)
	}


	// convert drawable image to bitmap
	fun convertDrawableToBitmap(drawable: Drawable?): Bitmap? {

		// A BitmapDrawable returns its own bitmap, not a copy; any other drawable is drawn into a
		// new ARGB_8888 bitmap at its intrinsic size.
		var bitmap: Bitmap?
		if (drawable is BitmapDrawable) {
			bitmap = drawable.getBitmap()
		} else {
			bitmap = Bitmap.createBitmap(
				drawable!!.intrinsicWidth,
				drawable.intrinsicHeight, Bitmap.Config.ARGB_8888
			)
			val canvas = Canvas(bitmap)
			drawable.setBounds(0, 0, canvas.width, canvas.height)
			drawable.draw(canvas)
		}

		return bitmap
	}

	fun clearGlideDiskCache(context: Context) {
		try {
			// Glide requires this off the main thread; on the main thread it throws and is only
			// logged.
			Glide
				.get(context)
				.clearDiskCache()
		} catch (ex: Exception) {
			AndroidLog.logException(TAG, ex)
		}
	}

	fun clearGlideMemoryCache(context: Context) {
		try {
			// Clears the memory cache, which Glide expects on the main thread.
			Glide
				.get(context)
				.clearMemory()
		} catch (ex: Exception) {
			AndroidLog.logException(TAG, ex)
		}
	}

	fun checkDateStringLength(dateVal: String): Boolean {
		// trim with it <= ' ' removes spaces and control characters; true when anything else
		// remains.
		return dateVal.trim { it <= ' ' }.length > 0
	}

	// Formats the date; with isDay set, today's date is shown as the "today" text
	fun dateFormatStr(date: Date, format: String, isDay: Boolean, mContext: Context): String {
		var strActivityDate = ""
		try {
			val outputFormat = SimpleDateFormat(format)

			if (isDay) {
				// Today is detected by comparing "MMM dd, yyyy" texts of now and date; a format
				// error gives "".
				val dateToCheck: String = SimpleDateFormat("MMM dd, yyyy").format(Date())

				val activityDate: String = SimpleDateFormat("MMM dd, yyyy").format(date)

				if (dateToCheck == activityDate) {
					strActivityDate = mContext.getResources().getString(R.string.today_)
				} else {
					strActivityDate = outputFormat.format(date)
				}
			} else {
				strActivityDate = outputFormat.format(date)
			}
		} catch (ex: Exception) {
		}

		return strActivityDate
	}


	/**
	 * Returns number of days left from today to end date
	 *
	 * @param startDate
	 * @param endDate
	 * @return
	 */
	fun getDaysLeft(
		startDate: String?, endDate: String?,
		format: String?, context: Context
	): String {
		var strDaysLeft = ""
		try {
			// Negative values, including the -1 for an end date of yesterday, show as finished.
			// Positive values show "N of total days left". 0 comes only from a parse failure and
			// shows as indefinite.
			val daysLeft: Int = getDaysDifferenceFromToday(endDate, format)

			if (daysLeft < 0) {
				strDaysLeft = context.getString(R.string.finished)
			} else if (daysLeft > 0) {
				try {
					val totalDays: Int = getDaysDifferenceAndIncludeEndDay(startDate, endDate, format)

					strDaysLeft = "$daysLeft " + context.getString(R.string.of__) + " " + totalDays + " " +
							context.getString(R.string.days_left)
				} catch (e: Exception) {
					strDaysLeft = "$daysLeft " + context.getString(R.string.days_left)
				}
			} else {
				strDaysLeft = context.getString(R.string.indefinite)
			}
		} catch (e: Exception) {
			strDaysLeft = context.getString(R.string.indefinite)
		}

		return strDaysLeft
	}


	/**
	 * This hashmap contains tile images according to tile key.
	 *
	 * @return
	 */
	val tileImageMap: HashMap<String, Int>
		get() {
			// A fresh map on each access. Its keys decide whether a server tile counts as known in
			// getBottomMenu and dashboardTilesNew.
			val map: HashMap<String, Int> = HashMap()

			map.put(DASHBOARD_TILE_KEY.CHALLENGES, R.drawable.challenges_dashboard)

			map.put(DASHBOARD_TILE_KEY.CHALLENGES_MAIN, R.drawable.challenges_dashboard)

			map.put(DASHBOARD_TILE_KEY.TOP_WALERS, R.drawable.topwalkers_dashboard)

			map.put(DASHBOARD_TILE_KEY.ACTIVITY_STATS, R.drawable.activity_dashboard)

			map.put(DASHBOARD_TILE_KEY.COMPARE_TEAMS, R.drawable.compare_teams_dashboard)

			map.put(DASHBOARD_TILE_KEY.FRIENDS, R.drawable.friends_dashboard)

			map.put(DASHBOARD_TILE_KEY.POINTS, R.drawable.points_sub_menu_icon)

			map.put(DASHBOARD_TILE_KEY.FOOD, R.drawable.food_dashboard)

			map.put(DASHBOARD_TILE_KEY.LOG_ACTIVITY, R.drawable.log_activity_dashboard)

			map.put(DASHBOARD_TILE_KEY.BUY_DEVICES, R.drawable.cart_menu_icon)

			map.put(DASHBOARD_TILE_KEY.BADGES, R.drawable.badge_dashboard)

			map.put(DASHBOARD_TILE_KEY.MY_CLUBS, R.drawable.compare_clubs_sub_menu_icon)

			map.put(DASHBOARD_TILE_KEY.CALENDAR, R.drawable.calander_menu_icon)

			map.put(DASHBOARD_TILE_KEY.GOALS, R.drawable.goal_slider_icon)

			map.put(DASHBOARD_TILE_KEY.LOG_MINDFUL_ACTIVITY, R.drawable.log_mindfulness_activity_dashboard)

			map.put(DASHBOARD_TILE_KEY.DAILY_JOURNAL, R.drawable.daily_journal_dashboard)

			map.put(DASHBOARD_TILE_KEY.INVITE_COLLEAGUE, R.drawable.invite_a_colleague_dashboard)

			map.put(DASHBOARD_TILE_KEY.TRACK_WALK, R.drawable.ic_launcher_new)

			map.put(DASHBOARD_TILE_KEY.HOME, R.drawable.mobile_home_icon)

			map.put(DASHBOARD_TILE_KEY.Notifications, R.drawable.notification)

			map.put(DASHBOARD_TILE_KEY.Menu, R.drawable.bottom_menu_icon)

			return map
		}

	/**
	 * This hash map contains fragments needs to be loaded according to tile key.
	 *
	 * @return
	 */
	val tileFragmentMap: HashMap<String, BaseFragment?>
		get() {
			// Each access creates a new instance of every fragment. The challenges keys each get
			// their own getChallengeUI result.
			val map: HashMap<String, BaseFragment?> = HashMap()

			map.put(DASHBOARD_TILE_KEY.CHALLENGES, getChallengeUI())

			map.put(DASHBOARD_TILE_KEY.CHALLENGES_MAIN, getChallengeUI())

			map.put(DASHBOARD_TILE_KEY.TOP_WALERS, TopWalkersNewUIFragment())

			map.put(DASHBOARD_TILE_KEY.ACTIVITY_STATS, ActivityFragment())

			map.put(DASHBOARD_TILE_KEY.COMPARE_TEAMS, CompareTeamsNewUIFragment())

			map.put(DASHBOARD_TILE_KEY.FRIENDS, MyFriendsFragment())

			map.put(DASHBOARD_TILE_KEY.POINTS, PointsNewFragment())

			map.put(DASHBOARD_TILE_KEY.FOOD, FoodFragment())

			map.put(DASHBOARD_TILE_KEY.LOG_ACTIVITY, NonTrackerActivityFragment())

			// No fragment is mapped for this tile.
			map.put(DASHBOARD_TILE_KEY.BUY_DEVICES, null)

			map.put(DASHBOARD_TILE_KEY.BADGES, BadgesNewUIFragment())

			map.put(DASHBOARD_TILE_KEY.MY_CLUBS, CompareClubsFragment())

			map.put(DASHBOARD_TILE_KEY.CALENDAR, CalendarFragment())

			map.put(DASHBOARD_TILE_KEY.GOALS, GoalsFragment())

			map.put(DASHBOARD_TILE_KEY.LOG_MINDFUL_ACTIVITY, MindfulActivityFragment())

			map.put(DASHBOARD_TILE_KEY.DAILY_JOURNAL, DailyJournalFragment())

			// No fragment is mapped for this tile.
			map.put(DASHBOARD_TILE_KEY.INVITE_COLLEAGUE, null)

			map.put(DASHBOARD_TILE_KEY.TRACK_WALK, GPSTrackingListFragment())

			map.put(DASHBOARD_TILE_KEY.HOME, HomeFragment())

			map.put(DASHBOARD_TILE_KEY.Notifications, NotificationFragment())

			map.put(DASHBOARD_TILE_KEY.Menu, MenuFragment())

			return map
		}


	/**
	 * Builds the dashboard tiles from the cached "dashboard/mobile/tiles" response (cached by
	 * ServiceCallHelper under that key). With nothing cached yet it returns an empty list.
	 */
	@JvmStatic
	fun getDashboardTiles(): ArrayList<MenuModel> {
		var menuItemList: ArrayList<MenuModel> = ArrayList<MenuModel>()
		try {
			// A missing cache entry or value leaves the empty list.
			val cacheDataBean: CacheDataBean? = GalviLor.dBHelper!!.getCachedData(WsConstants.KEY_DASHBOARD_TILES)
			if (cacheDataBean != null && cacheDataBean.value != null) {
				menuItemList = dashboardTilesNew(cacheDataBean.value!!, false)
			}
		} catch (ex: Exception) {
			AndroidLog.logException(TAG, ex)
		}
		return menuItemList
	}

	/**
	 * This function reads dashboard tiles response and parses it
	 * to create menu items from that.
	 *
	 * @param response
	 * @return
	 */
	fun dashboardTilesNew(response: String, isFromBottomMenu: Boolean): ArrayList<MenuModel> {
		// Same known/unknown split as getBottomMenu, parsed by parseCategoryCarouselResponse. Here
		// known tiles also need a non-null description, and an exception stops the loop with the
		// tiles added so far.
		val dashboardTileBeans: ArrayList<DashboardTileBean>? = JSONParser.parseCategoryCarouselResponse(response, isFromBottomMenu)

		val menuItemList: ArrayList<MenuModel> = ArrayList<MenuModel>()

		/**
		 * This hashmap returns tile image according to tile key
		 */
		val tileImageMap = tileImageMap

		/**
		 * This hashmap returns fragment according to dashboard tile key,
		 * except for web page url, which we get from server itself.
		 */
		val tileFragMap = tileFragmentMap

		if (dashboardTileBeans != null) {
			try {
				var uniqueId = 0
				for (dashboardTileBean in dashboardTileBeans) {
					val menuItemBean = MenuModel()
					if (tileImageMap[dashboardTileBean.key] != null) {
						menuItemBean.key = dashboardTileBean.key

						menuItemBean.name = dashboardTileBean.name!!

						menuItemBean.description = dashboardTileBean.description!!

						menuItemBean.icon = tileImageMap[dashboardTileBean.key]!!

						menuItemBean.serverIcon = dashboardTileBean.icon

						var tileFrag: BaseFragment? = tileFragMap[dashboardTileBean.key]

						if (dashboardTileBean.key == DASHBOARD_TILE_KEY.DAILY_JOURNAL) {
							tileFrag = DailyJournalFragment()
						}

						if (dashboardTileBean.extras != null) {
							// A key mapped to a null fragment throws here when extras are present,
							// which ends the loop.
							tileFrag!!.setArguments(dashboardTileBean.extras)
						}

						menuItemBean.fragment = tileFrag

						menuItemBean.category =
							dashboardTileBean.category

						menuItemBean.categoryTitle =
							dashboardTileBean.categoryTitle

						menuItemBean.categoryColor =
							dashboardTileBean.categoryColor

						menuItemBean.scrollTime =
							dashboardTileBean.scrollTime
						menuItemBean.uniqueId = uniqueId++

						menuItemList.add(menuItemBean)
					} else {
						if (Utils.checkNullorBlank(dashboardTileBean.url))
						/*
						 * In case cloud returns unknown tile and it does not have valid url, that tile should be ignored
						 */ {
							AndroidLog.i(
								TAG,
								"Tile will not be added as it's not known to app and it doesn't have URL"
							)
						} else {
							menuItemBean.key = dashboardTileBean.key

							menuItemBean.name = dashboardTileBean.name!!

							menuItemBean.description = dashboardTileBean.description!!

							menuItemBean.icon = R.drawable.ic_launcher_new

							menuItemBean.serverIcon = dashboardTileBean.icon

							val dashboardWebFragment: DashboardTileWithWebPageFragment =
								DashboardTileWithWebPageFragment()

							try {
								val bundleData: Bundle = Bundle()

								bundleData.putString("url", dashboardTileBean.url)

								bundleData.putBoolean(
									"should_pass_access_token",
									dashboardTileBean.shouldPassAccessToken
								)

								dashboardWebFragment.setArguments(bundleData)
							} catch (ex: Exception) {
								AndroidLog.i(
									TAG,
									"Exception in setting url to data from dashboard tile.." + ex.message + ex.cause
								)
							}

							menuItemBean.fragment = dashboardWebFragment

							menuItemBean.category =
								dashboardTileBean.category

							menuItemBean.categoryTitle =
								dashboardTileBean.categoryTitle

							menuItemBean.categoryColor =
								dashboardTileBean.categoryColor

							menuItemBean.scrollTime =
								dashboardTileBean.scrollTime
							menuItemBean.uniqueId = uniqueId++

							menuItemList.add(menuItemBean)
						}
					}
				}
			} catch (ex: Exception) {
				AndroidLog.i(
					TAG,
					"Exception in setting dashboard tiles" + ex.message + ex.cause
				)
			}
		}

		return menuItemList
	}

	fun roundOffDecimal(number: Double): Double? {
		// fixed symbols so the formatted text always parses back with a '.' separator
		val df = DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH))
		// CEILING rounds toward positive infinity at two decimals: 2.341 gives 2.35, and -2.349
		// gives -2.34.
		df.roundingMode = RoundingMode.CEILING
		val finalResult = df.format(number)
		return finalResult.toDouble()
	}

	@JvmStatic
	fun displayAlert(contex: Context?, strTitle: String?, strMessage: String?) {

		// Replaces the shared alert, so displayDeviceSubsidyPendingAlert's showing check then
		// looks at this dialog.
		val builder = AlertDialog.Builder(contex)
		builder.setTitle(strTitle)
		builder.setMessage(strMessage)
				.setCancelable(false)
				.setPositiveButton(R.string.text_ok) { di, i -> di.dismiss() }

		alert = builder.create()
		try {
			alert!!.show()
		} catch (e: Exception) {
			AndroidLog.e("Library-Utils", "Exception while showing alert box: " + e.message, e)
		}
	}

	/**
	 * Returns corporate profile fragment if health profile is already completed,
	 * otherwise health profile fragment.
	 *
	 * @return
	 */
	fun getCompleteProfileFragment(): Fragment = if (AppPreferences.isHealthProfileCompleted()) {
			// Shows the corporate profile once the health profile is done, and the health profile
			// otherwise.
			CorporateProfileFragment()
		} else {
			HealthProfileFragment()
		}

	fun getfontScale(context: Context): Float {
		// Returns the font scale from a copy of the current configuration.
		val configuration: Configuration = Configuration(context.getResources().getConfiguration())

		return configuration.fontScale
	}

	fun addDebugDetailsToLog(context: Context?) {
		try {
			/**
			 * logs device and app details for debugging
			 */
			val debugInfoLogger: DeviceInfoLogger = DeviceInfoLogger(context!!)

			// A null context throws on the !!, which is logged.
			debugInfoLogger.logDebugInfo()

		} catch (ex: Exception) {
			AndroidLog.logException(TAG, ex)
		}
	}

	fun getStringFromInt(
		context: GalviLorFragmentActivity,
		id: Int
	): String {
		// getString throws Resources.NotFoundException for an unknown id and never returns null,
		// so this check only maps "" or the text "null" to "".
		return if (!checkNullorBlank(context.getResources().getString(id))) {
			context.getResources().getString(id)
		} else {
			""
		}
	}

	fun getStringFromIntWithParam(
		context: GalviLorFragmentActivity,
		id: Int,
		param: Long
	): String {
		// Same check with param used as the format argument.
		return if (!checkNullorBlank(context.getResources().getString(id, param))) {
			context.getResources().getString(
				id,
				param
			)
		} else {
			""
		}
	}

	fun getCachedDeviceListData(): String? {
		var value: String? = ""

		try {
			// Returns "" when nothing is cached or on error.
			val cacheDataBean: CacheDataBean? = GalviLor.dBHelper!!.getCachedData("account/current/device/list")

			if (cacheDataBean != null && cacheDataBean.value != null) {
				value = cacheDataBean.value
			}
		} catch (ex: Exception) {
			AndroidLog.logException(TAG, ex)
		}

		return value
	}

	fun getLanguage(): String {
			// The language code, plus the script for simplified Chinese: "zh" with script "Hans"
			// gives "zh-Hans".
			var lang = Locale.getDefault().language

			try {
				if (lang.equals("zh", ignoreCase = true)) {
					/**
					 * For simplified chinese (hans) append the script to lang
					 */
					val script = Locale.getDefault().script

					if (script.equals("hans", ignoreCase = true)) {
						lang = lang + "-" + script
					}
				}
			} catch (e: Exception) {
				AndroidLog.logException(TAG, e)
			}

			return lang
	}

    // Below are the connection-status text helpers, the system bar and bitmap helpers,
    // the unit conversion functions, and a worker thread that sends data map items to
    // connected wearable nodes.

    /**
     * Method used for Load Profile Image.
     *
     * @param mActivity [Context]
     * @param imageView [ImageView]
     */
    fun loadProfileImage(mActivity: Context, userProfileBean: UserBean?, imageView: ImageView?) {
        try {
            // Defaults withoutCache to true, so the avatar is fetched fresh each time.
            loadProfileImage(mActivity, userProfileBean, imageView, true)
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
    }

    /**
     * Method used for Load Profile Image.
     *
     * @param mActivity          [Context]
     * @param imageView          [ImageView]
     * @param withoutCache - Load image with or without Cache(bool:default true)
     */
    fun loadProfileImage(
        mActivity: Context,
        userProfileBean: UserBean?,
        imageView: ImageView?,
        withoutCache: Boolean
    ) {
        try {
            // A remote thumbnail is loaded at original size by swapping "thumb" for "original" in
            // its path. Otherwise a local thumbnail is decoded at full size through getImage,
            // which also rewrites that file. With neither, the default image is used.
            if (userProfileBean!!.getThumbnailUrl() != null) {
                var url =
                    "https://s3.amazonaws.com/cdn.example/images/avatar/" + userProfileBean.getThumbnailUrl()!!.replace(
                        "thumb",
                        "original"
                    )
                loadImage(mActivity, imageView, url, withoutCache)
            } else if (userProfileBean.getLocalthumbnailUrl() != null) {
                imageView!!.setImageBitmap(getImage(userProfileBean.getLocalthumbnailUrl(), 0))
            } else {
                imageView!!.setImageResource(R.drawable.img_default)
            }
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
    }

    fun getConnectMsg(context: Context, status: Boolean, isAdded: Boolean): String {
        var msg: String
        // With isAdded the label comes from resources; otherwise fixed English words are used.
        if (isAdded) {
            msg = context.resources.getString(
                if (status) R.string.btn_un_install_connect_device else R.string.btn_install_connect_device
            )!!
        } else {
            msg = if (status) {
                "Disconnect"
            } else {
                "Connect"
            }
        }
        return msg
    }

    fun getConnectText(
        context: Context,
        isAdded: Boolean,
        isYesNo: Boolean = false
    ): String {
        var msg: String
        // isYesNo takes priority and gives "No".
        if (isYesNo) {
            msg = "No"
        } else {
            if (isAdded) {
                msg = context.resources
                    .getString(R.string.btn_install_connect_device)
            } else {
                msg = "Connect"
            }
        }
        return msg
    }

    fun getDisconnectText(
        context: Context,
        isAdded: Boolean,
        isYesNo: Boolean = false
    ): String {
        var msg: String
        // isYesNo takes priority and gives "Yes".
        if (isYesNo) {
            msg = "Yes"
        } else {
            if (isAdded) {
                msg = context.resources
                    .getString(R.string.btn_un_install_connect_device)
            } else {
                msg = "Disconnect"
            }
        }
        return msg
    }

    val isSHConnected: Boolean
        get() {
            // A matching label slider value gives false at once. Otherwise the cached device list
            // decides, and with nothing cached the result is true.
            if (AppPreferences.samsungLabelSlider == AppConstants.CONNECT_FIT) {
                return false
            }
            val cachedData = GalviLor.getDBHelper()!!
                .getCachedData("account/current/device/list")
            if (cachedData != null && cachedData.getValue() != null) {
                if (JSONParser.doesUserHasSamsungHealthDevice(cachedData.getValue())) {
                    return true
                }
                return false
            }
            return true
        }

    val isGFConnected: Boolean
        get() {
            // Same rule as isSHConnected, checking for the Google Fit source.
            if (AppPreferences.fitLabelSlider == AppConstants.CONNECT_FIT) {
                return false
            }
            val cachedData = GalviLor.getDBHelper()!!
                .getCachedData("account/current/device/list")
            if (cachedData != null && cachedData.getValue() != null) {
                if (JSONParser.doesUserHasGoogleFitDevice(cachedData.getValue())) {
                    return true
                }
                return false
            }
            return true
        }

    fun googleFitConnectMsg(
        context: Context,
        isAdded: Boolean,
        isYesNo: Boolean = false
    ): String {
        // Shows the disconnect wording when the source counts as connected, and the connect
        // wording otherwise.
        if (isGFConnected) {
            return getDisconnectText(context, isAdded, isYesNo)
        }
        return getConnectText(context, isAdded, isYesNo)
    }

    fun samsungConnectMsg(
        context: Context,
        isAdded: Boolean,
        isYesNo: Boolean = false
    ): String {
        // Same choice as googleFitConnectMsg, for Samsung Health.
        if (isSHConnected) {
            return getDisconnectText(context, isAdded, isYesNo)
        }
        return getConnectText(context, isAdded, isYesNo)
    }

    @JvmStatic
    fun isDeviceConnected(context: Context, status: String?): Boolean {
        // Matches the disconnect wording from getDisconnectText, ignoring case; a null status
        // gives false.
        if ((status.equals(
                context.getString(R.string.btn_un_install_connect_device),
                ignoreCase = true
            ) ||
                    status.equals("Disconnect", ignoreCase = true))
        ) {
            return true
        }
        return false
    }

    fun hideSystemBars(mActivity: GalviLorFragmentActivity) {
        try {

            // FLAG_FULLSCREEN hides the status bar for this window until showSystemBars clears it.
            mActivity.getWindow()
                .addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
    }

    fun showSystemBars(mActivity: GalviLorFragmentActivity) {
        try {
            mActivity.getWindow()
                .clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
    }

    fun getBitmapFromUri(
        mActivity: GalviLorFragmentActivity?,
        uri: Uri
    ): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            // Uses ImageDecoder on Android P and later and the older MediaStore getter otherwise;
            // an IOException gives null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {

                var source = ImageDecoder.createSource(mActivity!!.getContentResolver(), uri)

                bitmap = ImageDecoder.decodeBitmap(source)

            } else {
                bitmap =
                    MediaStore.Images.Media.getBitmap(mActivity!!.getContentResolver(), uri)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return bitmap
    }

    /**
     * Method used for get Daily journal Calender date color code.
     *
     * @param no - journal type
     * @return - color code
     */
    fun getDailyJournalCalendarDatecolor(no: Int): Int {
        var colorId: Int
        // 1 gives 0, 2 gives 9, 3 gives 1, and anything else gives 6.
        when (no) {
            1 -> colorId = 0

            2 -> colorId = 9

            3 -> colorId = 1

            else -> colorId = 6
        }
        return colorId
    }

    /**
     * Method used for get Calender date color code.
     *
     * @param goal  - Activity Goal
     * @param steps - Activity Step
     * @return - color code
     */
    @JvmStatic
    fun getCalenderDatecolor(goal: Int, steps: Int): Int {
        // Zero steps give 6 whatever the goal. Example: a goal of 12000 with 11000 steps misses
        // the goal below 10000, giving 1; with 13000 steps it gives 8.
        if (steps == 0) {
            //No data
            return 6
        } else if (steps >= goal) {
            if (steps >= 10000)
                //10K Steps/ Goal reached
                return 8
            else
                //Goal reached
                return 0
        } else {
            if (steps >= 10000)
            //Goal not reached & 10k Steps
                return 7
            else
            //Goal not reached
                return 1
        }
    }

    /**
     * Method used for get Progress color.
     *
     * @param goal  - Activity Goal
     * @param steps - Activity Step
     * @return - Drawable
     */
    @JvmStatic
    fun getProgressColor(goal: Int, steps: Int): Int {
        // Steps equal to the goal count as reached.
        if (steps < goal)
        //Goal not reached
            return R.drawable.circleprogress_month_red
        else
        //Goal reached
            return R.drawable.circleprogress_month_green
    }




    /**
     * Method used for get rectangle Progress color.
     *
     * @param goal  - Activity Goal
     * @param steps - Activity Step
     * @return - Drawable
     */
    @JvmStatic
    fun getRectangleProgressColor(goal: Int, steps: Int): Int {
        // Same threshold as getProgressColor, returning the rectangle drawables.
        if (steps < goal)
        //Goal not reached
            return R.drawable.rectangle_progress_month_red
        else
        //Goal reached
            return R.drawable.rectangle_progress_month_green
    }


    /**
     * Convert inch to cm.
     *
     * @param inch in inch
     * @return cm
     */
    @JvmStatic
    fun inchToCm(inch: Float): Int {
        // The fraction is dropped, giving whole centimetres.
        return (inch * AppConstants.inch_to_cm).toInt()
    }

    /**
     * Convert pound to kg.
     *
     * @param pound in pound
     * @return weight in kg
     */
    @JvmStatic
    fun poundToKg(pound: Float): Int {
        // The fraction is dropped, giving whole kilograms.
        return (pound * AppConstants.pound_to_kg).toInt()
    }

    /**
     * Convert kg to pound.
     *
     * @param kg in kg
     * @return weight in pound
     */
    @JvmStatic
    fun kgToPound(kg: Float): Float {
        // Truncated to whole pounds, then returned as a Float.
        return (kg * AppConstants.kg_to_pound).toInt().toFloat()
    }

    /**
     * Convert cm to inch.
     *
     * @param cm  centimeter
     * @return Inch
     */
    @JvmStatic
    fun cmToInch(cm: Int): Float {
        // Truncated to whole inches, then returned as a Float.
        return (cm * AppConstants.cm_to_inch).toInt().toFloat()
    }

    /**
     * Convert meter distance to  miles
     *
     * @param distance - in meter
     * @return miles
     */
    @JvmStatic
    fun meterToMiles(distance: Float): Float {
        // 0.00062 approximates 1 / 1609.344 (about 0.000621371), so results are about 0.2% below
        // MetersToMiles.
        return (distance * 0.00062).toFloat()
    }

    fun MetersToKM(meters: Double): Double {
        return meters / 1000
    }

    fun MetersToMiles(meters: Double): Double {
        // Exact international mile in metres.
        return meters / 1609.344
    }

    fun centiToMeter(centi: Float): Float {
        return (centi * AppConstants.centi_to_meter).toFloat()
    }

    // Converts minutes to hours
    fun convertToHour(count: Double): Double {
        return count / 60
    }

    @JvmStatic
    fun handleOnScrolled(mActivity: GalviLorFragmentActivity?, scrollup: Boolean) {}

    @JvmStatic
    fun handleOnScrolled(mActivity: GalviLorFragmentActivity?, scrollup: Boolean, scrollDown: Boolean) {}

    fun kmToMeter(distance: Float): Float {
        return distance * 1000
    }

    fun kmToMiles(distance: Float): Float {
        // Multiplies by 0.62137 miles per km.
        return (distance * 0.62137).toFloat()
    }

    fun meterToInch(meter: Float): Int {
        // The fraction is dropped, giving whole inches.
        return (meter * AppConstants.meters_to_inch).toInt()
    }

    @JvmStatic
    fun meterToMiles(distance: Int): Double {
        // Int overload returning Double: 5000 metres give 3.1.
        return distance * 0.00062
    }

    fun milesToKm(distance: Double): Double {
        // Multiplies by 1.60934 km per mile.
        return distance * 1.60934
    }

    fun milesToKm(distance: Float): Float {
        return (distance * 1.60934).toFloat()
    }

    fun milesToMeter(distance: Float): Float {
        // Multiplies by 1609.34 metres per mile.
        return (distance * 1609.34).toFloat()
    }

    fun openSupportActivity(context: Context) {
        // Passes null as searchText, not the "" default of the two-argument version.
        openSupportActivity(context, null)
    }

    //send data layer via the wear api
    class SendToDataLayerThread : Thread {
        /**
         * Sends dataMap to every connected wearable node under path, using the client set by
         * sendDataToWear. The blocking await calls are why this runs on its own thread. Only the
         * DataMap constructor sets dataMap, and run reads it with !!.
         */
        var path: String
        var dataMap: DataMap? = null
        var message: String? = null

        // Constructor for sending a message to the data layer
        constructor(p: String, msg: String?) {
            path = p
            message = msg
        }

        // Constructor for sending data objects to the data layer
        constructor(p: String, dataMap: DataMap?) {
            path = p
            this.dataMap = dataMap
        }

        override fun run() {
            try {
                // await blocks until the node list arrives; client must already have been set by
                // sendDataToWear.
                val nodes =
                    Wearable.NodeApi.getConnectedNodes(client!!).await()
                for (node in nodes.nodes) {
                    val dataMapRequest = PutDataMapRequest.create(
                        path
                    )
                    // Copies the caller's map into a new request for each node.
                    dataMapRequest.dataMap.putAll(dataMap!!)
                    val request = dataMapRequest.asPutDataRequest()
                    val result = Wearable.DataApi.putDataItem(
                        client!!,
                        request
                    ).await()
                    // Logs the outcome of each put; a failure does not stop the loop over the
                    // remaining nodes.
                    if (result.status.isSuccess) {
                        AndroidLog.i(
                            TAG,
                            "DataMap: " + dataMap + " sent successfully to data layer "
                        )
                    } else {
                        AndroidLog.i(TAG, "ERROR: failed to send DataMap to data layer")
                    }
                }
            } catch (e: Exception) {
                AndroidLog.logException(TAG, e)
            }
        }
    }
}
