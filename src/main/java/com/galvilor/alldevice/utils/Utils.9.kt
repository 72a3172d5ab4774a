package com.galvilor.alldevice.utils

import android.app.AlertDialog
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Bundle
import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.BluetoothDeviceBeanDB
import com.galvilor.alldevice.bean.ConnectOtherDeviceMessage
import com.galvilor.alldevice.bean.DashboardTileBean
import com.galvilor.alldevice.bean.MenuModel
import com.galvilor.alldevice.enums.DeviceTypeObject
import com.galvilor.alldevice.fragment.BaseFragment
import com.galvilor.alldevice.fragment.DailyJournalFragment
import com.galvilor.alldevice.fragment.DashboardTileWithWebPageFragment
import com.galvilor.alldevice.parser.JSONParser
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Comparator
import java.util.Date
import java.util.TimeZone
import org.json.JSONObject
import zendesk.chat.ChatConfiguration
import zendesk.chat.ChatEngine
import zendesk.messaging.MessagingActivity

object Utils : com.library.galvilor.gcm.utils.Utils() {

    private val TAG = Utils::class.java.simpleName
    var DashboardTIleComparator: Comparator<DashboardTileBean> =
        Comparator<DashboardTileBean> { item1, item2 ->
            try {
                // Sorts tiles ascending by order; a failed comparison counts the two tiles as
                // equal instead of aborting the sort.
                return@Comparator item1.order - item2.order
            } catch (e: Exception) {
                AndroidLog.i(TAG,
                    "Exception in comparing dashboard tiles..." + e.message + e.cause)
                return@Comparator 0
            }
        }

    fun getDeviceFromResponse(deviceType: DeviceTypeObject?): BluetoothDeviceBeanDB? {
        var deviceBeanDB: BluetoothDeviceBeanDB? = null
        try {
            // A missing cache entry or DB helper throws here and is caught, so the result is null.
            // Types not listed below also give null.
            val cachedData = GalviLor.getDBHelper()!!.getCachedData("account/current/device/list")
            val contentJson = JSONObject(cachedData!!.value)
            when (deviceType) {
                DeviceTypeObject.GOOGLE_FIT -> deviceBeanDB = getGoogleFitDevice(contentJson)
                DeviceTypeObject.SAMSUNG_HEALTH -> deviceBeanDB = getSamsungHealthDevice(contentJson)
                DeviceTypeObject.FITBIT -> deviceBeanDB = getFitbitDevice(contentJson)
                DeviceTypeObject.GARMIN -> deviceBeanDB = getGarminDevice(contentJson)
                DeviceTypeObject.APPLE_HEALTH -> deviceBeanDB = getAppleHealthDevice(contentJson)
                else -> {
                }
            }
        } catch (ex: Exception) {
            AndroidLog.logException(TAG, ex)
        }

        return deviceBeanDB
    }

    fun getAppNameFromPackage(mContext: Context, packageName: String): String {
        var appName = ""
        // A null or blank package name returns an empty string without touching PackageManager.
        if (!checkNullorBlank(packageName)) {
            try {
                var info: ApplicationInfo? = null
                // The Play services package is looked up by the Fit app's label; if Fit is not
                // installed, the catch below yields "Google Fit".
                if (packageName == "com.google.android.gms") {
                    info = mContext.getPackageManager()
                        .getApplicationInfo("com.google.android.apps.fitness", 0)
                } else {
                    info = mContext.getPackageManager().getApplicationInfo(packageName, 0)
                }
                // getApplicationInfo above still runs first, so an uninstalled Garmin app ends in
                // NameNotFoundException and returns the package name, not this fixed label.
                if (packageName == "com.garmin.android.apps.connectmobile") {
                    appName = "Garmin Connect"
                } else {
                    // A label that is not a String fails this cast and lands in the generic catch,
                    // giving an empty name.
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
            val alertDialogBuilder = AlertDialog.Builder(mActivity)
            alertDialogBuilder.setTitle(mActivity.resources.getString(R.string.app_name))
            // Not cancelable, so only the OK button closes the dialog.
            alertDialogBuilder.setMessage(message).setCancelable(false)
                .setPositiveButton(mActivity.resources.getString(R.string.str_ok)
                ) { dialog, id -> dialog.dismiss() }

            val alertDialog = alertDialogBuilder.create()
            alertDialog.show()
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }

    }

    val bottomMenu: ArrayList<MenuModel>
        get() {
            // The default Home/Menu tiles stay in use when nothing is cached or parsing throws. If
            // the parser returns null, the result is an empty list.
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
            val tileImageMap = this.tileImageMap
            val tileFragmentMap = this.tileFragmentMap
            if (dashboardTiles != null) {
                try {
                    for (bean in dashboardTiles) {
                        // Tiles with a local icon are built directly. Any other tile is shown only
                        // as a web page and needs a URL.
                        if (tileImageMap[bean.key] != null) {
                            menuModel = MenuModel()
                            menuModel.key = bean.key
                            menuModel.name = bean.name!!
                            menuModel.description = bean.description
                            menuModel.icon = tileImageMap[bean.key]!!
                            menuModel.serverIcon = bean.icon
                            var dailyJournalFragment: BaseFragment? = tileFragmentMap[bean.key]
                            // Daily journal always gets a fresh fragment instead of the mapped
                            // instance.
                            if (bean.key == AppConstants.DASHBOARD_TILE_KEY.DAILY_JOURNAL) {
                                dailyJournalFragment = DailyJournalFragment()
                            }
                            if (bean.extras != null) {
                                // A tile with extras but no mapped fragment throws here. The outer
                                // catch then ends the whole loop, so tiles already added are kept
                                // and later ones are dropped. A null name, or a null description
                                // on a URL tile, has the same effect.
                                dailyJournalFragment!!.arguments = bean.extras
                            }
                            menuModel.fragment = dailyJournalFragment

                            menuModel.category = bean.category
                            menuModel.categoryTitle = bean.categoryTitle
                            menuModel.categoryColor = bean.categoryColor
                            menuModel.scrollTime = bean.scrollTime
                            // uniqueId counts only tiles actually added, in list order. For tiles
                            // A, an unknown tile without URL, and B, the ids are 0 and 1.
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
                            menuModel.description = bean.description!!
                            menuModel.icon = R.drawable.ic_launcher_new
                            menuModel.serverIcon = bean.icon
                            val dashboardTileWithWebPageFragment = DashboardTileWithWebPageFragment()
                            try {
                                val args = Bundle()
                                args.putString("url", bean.url)
                                // The web fragment reads both values from its arguments under
                                // these keys.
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
            // Fallback tiles when the server menu is unavailable: Home (order 1) and Menu (order
            // 2), with no URL or extras.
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
            // Badges use the single-key update, while the two keys above use the multiple-key
            // variant.
            val iCacheExpirationTimeForBadges = WsConstants.URLExpirationMap!![WsConstants.API_BADGES]
            if (iCacheExpirationTimeForBadges != null) {
                GalviLor.getDBHelper()!!.updateCacheExpirationTime(WsConstants.API_BADGES, iCacheExpirationTimeForBadges)
            }
            // Runs only if the cache updates above did not throw.
            updateChallengeCache()
        } catch (e: Exception) {
            AndroidLog.i(TAG,
                "Exception in expiring device list related cache.." + e.message + e.cause)
        }

        // Outside the try, so sync details expire even when the earlier steps fail.
        expireSyncDetailsData()
    }

    @JvmStatic
    fun getLocalTimeFromUTC(timeInMillis: Long): Long {
        try {
            val currentTimeStr: String
            // Formats the instant as UTC wall-clock digits, then reads those same digits back as
            // local time. The result is shifted by the local offset: 12:00:00 UTC on a device at
            // UTC+5:30 parses as 12:00 local, which is 06:30 UTC, so 19,800,000 ms less.
            // Milliseconds are dropped by the pattern.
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

        // Reached only when formatting or parsing threw, so 0 means the conversion failed.
        return 0L
    }

    /**
     * @return Show/hide the suggestion
     */
    val isTimeToAskUserToConnectOtherDevices: Boolean
        get() = isOnlyFitBitGarminConnected && isReminderTimeToConnectOtherDevice

    /**
     * It will check whether the user has only a fitbit or garmin device connected
     *
     * @return true or false
     */
    val isOnlyFitBitGarminConnected: Boolean
        get() {
            try {
                val dbHelper = GalviLor.getDBHelper()!!
                val cachedData = dbHelper.getCachedData("account/current/device/list")
                if (cachedData != null) {
                    val json = cachedData.value
                    val isFitbit = JSONParser.doesUserHasFitbitDevice(json)
                    val isGarmin = JSONParser.doesUserHasGarminDevice(json)
                    val isGoogleFit = JSONParser.doesUserHasGoogleFitDevice(json)
                    val isSamsungHealth = JSONParser.doesUserHasSamsungHealthDevice(json)
                    // True only when neither Google Fit nor Samsung Health is listed and at least
                    // Fitbit or Garmin is. A missing cache entry gives false.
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
                val days = diffDays
                // The reminder is never due before diffDays reaches 7.
                if (days >= 7) {
                    try {
                        val c = Calendar.getInstance()
                        val simpleDateFormat = SimpleDateFormat("dd MMM yyyy HH:mm:ss")

                        val setCal = Calendar.getInstance()
                        setCal.timeInMillis = AppPreferences.getNextSchduledTimeForConnectOtherDevice()
                        // Due once the scheduled time is now or past. 0 means no schedule was ever
                        // stored, and it also passes.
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
        try {
            // On failure the messages are formatted with an empty device name.
            deviceName = connectedDevice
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

        // The stored index must lie in 0..3. Any other value throws IndexOutOfBounds, which is not
        // caught here.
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
        try {
            // On disconnect an existing schedule is kept and the message index is not advanced.
            // Only when no time is stored does a new schedule get set.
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

            // The frequency is read before it is advanced below, so this schedule uses the current
            // value and the next call uses the updated one.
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
        // Null or blank input is returned unchanged. "abc" becomes "(abc)".
        if (!checkNullorBlank(message)) {
            message = "($message)"
        }
        return message
    }

    fun startZendeskChatActivity(context: Context) {
        // Transcript, agent availability, pre-chat and offline forms are all off, so the chat
        // opens straight into the conversation.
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
            // Fallback used only when the string resource lookup throws.
            title = "Live Chat"
        }

        val engines = arrayOf(ChatEngine.engine())
        MessagingActivity.builder().withEngines(*engines).withToolbarTitle(title).show(context, config)
    }

    fun getStringFromCal(cal: Calendar): String {
        var date = ""
        try {
            // Formats in the device default time zone, not the calendar's own zone. An error
            // returns an empty string.
            date = SimpleDateFormat("yyyy-MM-dd").format(cal.time)
        } catch (ex: Exception) {
            AndroidLog.logException(TAG, ex)
        }
        return date
    }
}
