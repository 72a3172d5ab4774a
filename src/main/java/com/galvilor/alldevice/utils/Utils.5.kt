package com.galvilor.alldevice.utils

import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.ChatMessageBean
import com.galvilor.alldevice.bean.MenuModel
import com.galvilor.alldevice.bean.UserBean
import com.galvilor.alldevice.fragment.BaseFragment
import com.galvilor.alldevice.fragment.CompareTeamsFragment
import com.galvilor.alldevice.fragment.ConnectDeviceFragment
import com.galvilor.alldevice.fragment.ViewBuddiesFragment
import com.galvilor.alldevice.fragment.tabs.ActivityFragment
import com.galvilor.alldevice.fragment.tabs.BadgesFragment
import com.galvilor.alldevice.fragment.tabs.FoodFragment
import com.galvilor.alldevice.fragment.tabs.NonTrackerActivityFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Comparator
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone

object Utils : com.library.galvilor.gcm.utils.Utils() {




    /**
     * get current GMT time
     */
    fun getCurrentGMTTime(): String {

        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss") // Set your date format
        formatter.timeZone = TimeZone.getTimeZone("UTC")
        AndroidLog.i(TAG, "GMT time :" + formatter.format(Calendar.getInstance().getTime()))
        return formatter.format(Calendar.getInstance().getTime())
    }

    fun getCurrentLocalTime(): String {

        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss") // Set your date format
        AndroidLog.i(TAG, "Local time :" + formatter.format(Calendar.getInstance().getTime()))
        return formatter.format(Calendar.getInstance().getTime())
    }

    /**
     * method to get local time from UTC
     */
    fun getlocalTime(date: String): String? {
        var newdate = ""
        try {
            val utcFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            utcFormat.timeZone = TimeZone.getTimeZone("UTC")

            // once you get the DateFormat, then you can set the time zone
            val convertedDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            convertedDate.timeZone = TimeZone.getDefault()
            // The input must be UTC in "yyyy-MM-dd HH:mm:ss". On any parse failure the result is
            // "", never null.
            newdate = convertedDate.format(utcFormat.parse(date))
            AndroidLog.i(TAG, "UTC :" + date + " Local :" + newdate)
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }

        return newdate
    }


    fun convertTime(fromFormate: String, toFormate: String, date: String?): String {
        var newdate = ""
        try {
            // The source is parsed with English so month and weekday names parse whatever the
            // device language is. The output uses the device locale.
            val utcFormat = SimpleDateFormat(fromFormate, Locale.ENGLISH)

            val convertedDate = SimpleDateFormat(toFormate, Locale.getDefault())
            // A null date or a format mismatch throws here and the method returns "".
            newdate = convertedDate.format(utcFormat.parse(date))
            AndroidLog.i(TAG, "From :" + date + " To :" + newdate)
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }

        return newdate
    }

    fun convertTimeLocalLanguageToEnglish(fromFormate: String?, toFormate: String?, date: String): String {
        var newdate = ""
        try {
            // The reverse of convertTime: device-locale text is parsed and English text is
            // written.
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
     * Tries the corporate first name, then the screen name, then the username. Returns "" for a
     * null bean, when all are blank, or on an exception.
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

    /**
     * Null and empty strings are returned as they are. Otherwise the rest is lowercased too, so
     * "hELLO" becomes "Hello".
     */
    fun capitalizeFirstLetter(original: String?): String? {
        return if (original == null || original.length === 0) {
            original
        } else original.substring(0, 1).toUpperCase(Locale.getDefault()) + original.substring(1).toLowerCase(Locale.getDefault())
    }

    fun getPercentage(value: Long, target: Long): Float {
        val newPercentage: Float

        // A zero or negative value or target gives 0, so a missing target never divides by zero.
        if (value > 0 && target > 0) {
            // The Long division runs before toFloat, so the fraction is dropped: value 1, target 3
            // gives 100/3 = 33, returned as 33.0.
            newPercentage = (100 * value / target).toFloat()
        } else {
            newPercentage = 0f
        }
        AndroidLog.i(TAG, "Value : " + value + " target : " + target + " Percentage : " + newPercentage)
        return newPercentage
    }

    fun getPercentageText(value: Long, target: Long): String {
        val newPercentage: Int

        if (value > 0 && target > 0) {
            newPercentage = (100 * value / target).toInt()
        } else {
            newPercentage = 0
        }
        AndroidLog.i(TAG, "Value : " + value + " target : " + target + " Percentage : " + newPercentage)
        // Results above 9999 show as "9999+": value 150, target 1 gives 15000, which prints as
        // "9999+".
        if (newPercentage > 9999)
            return "9999+"
        return newPercentage.toString() + ""
    }

    /**
     * returns the range from 14 days before the selected day up to the selected day
     */
    fun get15DaysURL(selectedCal: Calendar): String {
        val format = SimpleDateFormat("yyyy-MM-dd")
        try {
            // The copy keeps the caller's Calendar unchanged. 14 days back plus the selected day
            // gives 15 days: selected day 20 gives day 6 to day 20.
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
    fun getDashboardURL(selectedCal: Calendar): String {
        val fromDate: String
        val toDate: String
        val format = SimpleDateFormat("yyyy-MM-dd")
        // Work is done on copies, so the caller's Calendar is never moved by the set calls below.
        val calendar = selectedCal.clone() as Calendar
        try {
            val fromCal = calendar.clone() as Calendar
            val toCal = calendar.clone() as Calendar

            val date = calendar.get(Calendar.DAY_OF_MONTH)
            val noOfDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
            // Days are grouped in threes from the 1st: day 8 gives (8-1)/3 = 2, start 6, so the
            // range is days 7 to 9.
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
        var selectedCal = selectedCal
        selectedCal = selectedCal.clone() as Calendar
        // The month is split into halves: days 1-15, and day 16 to the month's last day. A
        // selected day 20 gives the range 16 to the last day.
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

    fun getAllStepsURL(selectedDate: String?): String {
            var fromDate =""
            var toDate =""
            val format = SimpleDateFormat("yyyy-MM-dd")
            val selectedCal = Calendar.getInstance()
            val date = Date()
            // A null or unparseable date leaves selectedCal at the current date and time, so the
            // current half-month is returned instead of failing.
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

    fun expireDashboardData(date: String?) {
        var intValue: Int?
        var map = WsConstants.URLExpirationMap
        // Each key is only refreshed when URLExpirationMap has an entry for it; a missing entry
        // skips that key silently.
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
            // The key is "allsteps/" plus the half-month range, so only the half-month containing
            // the date is expired.
            dbHelper!!.updateCacheExpirationTime("allsteps/" + getAllStepsURL(date), intValue)
        }
    }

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

    fun expireDashboardDataAfterSync(cal: Calendar) {
        try {
            expireDashboardData(cal.clone() as Calendar)
            // also expire the data of the period 15 days earlier
            val previousCal = cal.clone() as Calendar
            // Going back 15 days can land in another half-month or month. From day 10 it reaches
            // the previous month, so that month's second-half allsteps key is also expired.
            previousCal.add(Calendar.DAY_OF_MONTH, -15)
            expireDashboardData(previousCal)
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }

    }

    fun getDaysDifference(startDate: Int, endDate: Int): Int {

        // Both calendars keep the current month and time of day, and only the day of month is set.
        // The lenient Calendar rolls out-of-range days into adjacent months.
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

            // names, resName and fragments are parallel arrays and must stay in the same order and
            // length. Each read builds new fragment instances.
            val fragments = arrayOf<BaseFragment>(getChallengeUI(), ActivityFragment(), CompareTeamsFragment(), ViewBuddiesFragment(),
                    FoodFragment(), NonTrackerActivityFragment(), ConnectDeviceFragment(), BadgesFragment())

            for (i in names.indices) {
                val menuModel = MenuModel()
                menuModel.name = names[i]
                menuModel.icon = resName[i]
                menuModel.fragment = fragments[i]
                // Tiles are keyed by their localized title, so a HashMap loses the display order,
                // and two equal titles would keep only the last tile.
                tileData.put(names[i], menuModel)
            }

            return tileData
        }

    private val TAG = Utils::class.java.getSimpleName()
    /**
     * compareValues orders null dates before any non-null date.
     */
    var chatMessageComparator: Comparator<ChatMessageBean> = Comparator { lhs, rhs ->
        compareValues(lhs.getDate(), rhs.getDate())
    }

}
