/*
 * Stores the app's persistent settings in one private SharedPreferences file: login state, tokens,
 * sync and feature flags, reminder times, app lists and per-device error records. Each accessor
 * fetches the file through PREFERENCE_INSTANCE. Each setter writes one key with a synchronous
 * commit() and returns whether that write succeeded. Plain values are stored as native booleans,
 * ints, longs and strings. Collections are turned into strings by ObjectSerializer, and the schema
 * map by org.json. Two groups add logic on top: the GF and SH app lists keep an "all sources" flag
 * in step with a user-chosen sub-list, and the device error map uses a negative timestamp to mark
 * an error as do-not-warn.
 */
package com.galvilor.alldevice.utils

import android.content.Context
import android.content.SharedPreferences
import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.Conversation
import com.galvilor.alldevice.bean.VirtualWalkMemberBean
import com.galvilor.alldevice.views.MyCustomStringArrayList
import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone
import org.json.JSONObject

/**
 * As a Kotlin object there is one instance per process, and it caches no values itself. Every
 * getter goes back to SharedPreferences. The read-modify-write helpers further down, such as
 * addDeviceError or addGoogleFitApp, are separate read and commit calls with no locking in this
 * object.
 */
object AppPreferences {
    private val TAG = "AppPreferences"
    /**
     * Name of the preferences file. Changing it points every accessor at a different, empty file,
     * so all stored state would read back as the getters' defaults.
     */
    private const val APPLICATION = "WALKING_SPREE_APPLICATION"
    /**
     * The string values below are what is actually written to disk, and they do not always match
     * the constant names (IS_POINTS_DASHBOARD_ENABLED is one example). Editing a string leaves any
     * value saved under the old string unread, while the getter returns its default.
     */
    const val USER_ID = "user_id"
    const val GROUP_ID = "group_id"
    /*
    Prefernce for Device Wise error list
     */
    const val DEVICE_WISE_ERROR_LIST = "device_wise_error_list"

    /**
     * Codes stored under LAST_OPENED_SCREEN. DEFAULT_SCREEN is also the fallback of
     * getLastOpenedScreen and the value that setLoginStatus(false) writes.
     */
    const val DEFAULT_SCREEN = 0

    const val PROFILE_SCREEN = 2

    const val CONNECT_PHONE = 3

    const val CONNECT_TRACKER = 4

    const val CONNECT_PHONE_TRACKER = 5


    const val GF_PERMISSION_NOTIFICATION_TIME = 2

    const val ACTIVITY_PERMISSION_NOTIFICATION_TIME = 7

    const val SH_PERMISSION_NOTIFICATION_TIME = 2


    const val IS_LOAD_USER_PROFILE = "is_load_user_profile"

    /**
     * Key for the login flag. setLoginStatus writes it, and isLogin reads it with a default of
     * false.
     */
    const val IS_LOGIN = "is_login"

    const val START_DATE = "startDate"

    const val END_DATE = "endDate"

    const val USER_NAME = "userName"

    const val USER_PASS = "pass"

    const val IS_HEALTH_PROFILE_COMPLETED = "is_health_profile_completed"

    const val FIT_LABEL_SLIDER = "fit_label_slider"

    const val SAMSUNG_LABEL_SLIDER = "samsung_label_slider"

    const val REVIEW_MESSAGE = "review_message"

    const val SUBSIDY_MESSAGE = "subsidy_message"

    const val TWILIO_MOBILE_ERROR_MESSAGE = "mobile_message"

    const val IS_FIRST_LOGIN = "is_first_login"

    const val IS_MANUAL_SYNCING_RUNNING = "is_manual_syncing_runnig"

    const val IS_BACKGROUND_SYNCING_RUNNING = "is_background_syncing_runnig"

    const val NEXT_SCHDULED_TIME_FOR_GF_NOTIFICATION = "next_scheduled_time_for_gf_notification"

    const val NEXT_SCHDULED_TIME_FOR_SH_NOTIFICATION = "next_scheduled_time_for_sh_notification"

    const val NEXT_SCHDULED_TIME_FOR_ACTIVTY_PERMISSION_NOTIFICATION_FOR_GF = "next_scheduled_time_for_activty_permission_notification_for_gf"

    /**
     * The two "days already added" keys hold serialized string lists. The add, clear and get
     * helpers near the end of this object maintain them separately for GF and SH.
     */
    const val LIST_OF_DAYS_ALREADY_ADDED_FOR_SYNCING_GF = "list_of_days_already_added_for_syncing_gf"

    const val LIST_OF_DAYS_ALREADY_ADDED_FOR_SYNCING_SH = "list_of_days_already_added_for_syncing_SH"

    const val IS_FIT_DEVICE_REGISTERED = "is_fit_device_registered"

    const val IS_SAMSUNG_DEVICE_REGISTERED = "is_samsung_device_registered"

    const val ABOUT = "about"

    const val PUSH_TOKEN = "push_token"

    const val ACCESS_TOKEN = "access_token"

    const val REFRESH_TOKEN = "refresh_token"

    const val TOKEN_EXPIRES_IN = "token_expires_in"

    /**
     * Notifications, SYNC_WIFI and SYNC_3G all read back as true when they have never been stored.
     */
    const val NOTIFICATIONS = "notifications"

    const val SYNC_WIFI = "sync_wifi"

    const val SYNC_3G = "sync_3g"

    /**
     * Unlike the other collection keys, this one holds JSON text produced by setSchemaMap, not an
     * ObjectSerializer string.
     */
    const val SCHEMA_MAP = "schema_map"

    const val CREATION_DATE = "creation_date"

    const val ACTIVATION_DATE = "activation_date"

    const val ADDRESS_DETAILS = "address_detail"

    const val CURRENT_CHAT_NODE_KEY = "current_chat_window"

    const val BLACKLIST = "black_list"

    const val SENT_MSG = "sent_msg"

    const val RECEIVED_MSG = "received_msg"

    const val VIRTUAL_WALK_WALK_ID = "virtual_walk_walk_id"

    const val VIRTUAL_WALK_NODE_ID = "virtual_walk_node_id"

    const val CORPORATE_URL = "corporate_url"

    const val PROGRAM_INFO_TIMESTAMP = "program_info_timestamp"

    const val PROGRAM_INFO_UPDATE = "program_info_update"

    const val IS_REVIEW_PENDING = "is_review_pending"

    const val DEVICE_SUBSIDY_HOURS = "device_subsidy_hours"

    /**
     * The full app lists (GOOGLE_FIT_APPS_LIST, SAMSUNG_HEALTH_APPS_LIST) and the user lists
     * (USER_...) form pairs. The user list is the selected subset, and its size compared with the
     * full list's size drives the STEPS_FROM_ALL_SOURCES flags.
     */
    const val GOOGLE_FIT_APPS_LIST = "google_fit_apps_list"

    const val SAMSUNG_HEALTH_APPS_LIST = "samsung_health_apps_list"

    const val USER_GOOGLE_FIT_APPS_LIST = "user_google_fit_apps_list"

    const val USER_SAMSUNG_HEALTH_APPS_LIST = "user_samsung_health_apps_list"

    const val SEARCHED_BRAND = "search_brand"

    const val NEXT_SCHDULED_TIME_FOR_DEVICE_ALERT = "next_scheduled_time_for_device_alert"


    const val NEXT_SCHDULED_TIME_FOR_MOBILE_NO = "next_scheduled_time_for_mobile_no"


    const val NEXT_SCHDULED_TIME_FOR_DEVICE_SUBSIDY = "next_scheduled_time_for_device_subsidy"

    /**
     * ENABLE_NOTIFICATION_DAYS holds the interval that setEnableNotificationDays steps through.
     * resetEnableNotificationDays clears it together with the matching next-scheduled time.
     */
    const val ENABLE_NOTIFICATION_DAYS = "enable_notifications_days"

    const val NEXT_SCHDULED_TIME_FOR_ENABLE_NOTIFICATIONS = "next_scheduled_time_for_enable_notifications"

    const val IS_USER_HAS_DEVICE = "is_user_has_device"

    const val IS_USER_HAS_FITBIT_DEVICE = "is_user_has_fitbit_device"

    const val IS_USER_HAS_FIT_DEVICE = "is_user_has_fit_device"

    const val IS_USER_HAS_SAMSUNG_DEVICE = "is_user_has_samsung_device"

    const val IS_FIT_BLOCKED = "is_fit_blocked"

    const val IS_SAMSUNG_BLOCKED = "is_samsung_blocked"

    const val IS_FITBIT_BLOCKED = "is_fitbit_blocked"

    const val IS_GARMIN_BLOCKED = "is_garmin_blocked"

    const val IS_CACHING_ON = "is_caching_on"

    const val IS_AUTO_SYNC_ON = "is_autosync_on"

    const val LOAD_FITBIT_DATA = "load_fitbit_data"

    const val LOAD_GARMIN_DATA = "load_garmin_data"

    const val APP_UPDATE_TO_VERSION_SIX = "app_update_to_version_six"

    const val LAST_OPENED_SCREEN = "last_opened_screen"

    const val IS_OLD_UI = "is_old_ui"

    const val IS_TOP_WALKERS_BY_TEAM_ENABLED = "is_top_walkers_by_team_enabled"

    const val IS_FCM_TOKEN_GENERATED_AFTER_NEW_APP = "is_fcm_token_generated_after_new_app"

    const val IS_SYNC_ERROR_ON = "is_sync_error_on"

    const val IS_SYNC_NOTIFICATION_OFF = "is_sync_notification_off"

    const val LAST_TIME_OF_BACKGROUND_SYNCED_TRIED = "last_time_of_background_synced_tried"

    const val LAST_TIME_OF_NOTIFICATION_STATUS_SENT = "last_time_of_notification_status_sent"

    const val LAST_TIME_OF_BATTERY_OPTIMISATION_ASKED = "last_time_of_battery_optimisation_asked"

    /**
     * addDeviceError stores this value for a live error. The error helpers tell live entries from
     * do-not-warn ones only by sign (>= 0 versus negative), so it must stay non-negative. Because
     * it is a var, changing it at run time affects only entries written afterwards.
     */
    var DEFAULT_ERROR_TIME_CONSTANT = 0L

    /**
     * Marks an error the user chose not to be warned about. It must stay negative so that the >= 0
     * checks in addDeviceError, removeDeviceError, getDeviceError and reloadDeviceErrors keep
     * treating the entry as suppressed.
     */
    var DO_NOT_WARN_CONSTANT = -1L

    const val NEXT_SCHDULED_TIME_FOR_APP_FORCE_KILLED_ERROR_ALERT = "next_scheduled_time_for_app_force_killed_error_alert"

    const val IS_POINTS_ENABLED = "is_points_enabled"

    const val IS_MANUAL_STEPS_ENABLED = "is_manual_steps_enabled"

    const val NEXT_SCHDULED_TIME_FOR_TIME_ZONE = "next_scheduled_time_for_time_zone_new_again"

    const val IS_TIME_ZONE_SENT_AFTER_USER_CHANGED = "is_time_zone_sent_after_user_changed"

    const val LAST_TILE_UPDATE_TIME = "last_tile_update_time"

    const val LAST_MAIN_CAROUSEL_UPDATE_TIME = "last_main_carousel_update_time"

    const val LAST_ALL_STEPS_SETTINGS_UPDATE_TIME = "last_all_steps_settings_update_time"

    /**
     * These three keys drive the connect-other-device reminder: a next time (long), a frequency
     * (int, 7 or 30 as written by its set and reset helpers), and a message index cycled by
     * setNextConnectOtherDeviceMessageIndex.
     */
    const val NEXT_SCHDULED_TIME_FOR_CONNECT_OTHER_DEVICE = "next_scheduled_time_for_connect_other_device"

    const val NEXT_SCHDULED_TIME_FOR_CONNECT_OTHER_DEVICE_FREQUENCY = "next_scheduled_time_for_connect_other_device_frequency"

    const val NEXT_CONNECT_OTHER_DEVICE_MESSAGE_INDEX = "next_connect_other_device_message_index"

    const val IS_AUTO_LOGIN_THROUGH_MAGIC_LINK = "is_auto_login_through_magic_link"

    const val SHOULD_SHOW_ANIMATION = "should_show_animation"

    const val IS_POINTS_DASHBOARD_ENABLED = "is_hla_187_enalbed"

    const val IS_CREATE_CLUB_PERMISSION = "is_create_club_permission"

    const val CHALLENGE_MSGS = "challenge_msgs"

    const val CHALLENGE_MSGS_STRING = "challenge_msgs_string"

    const val POPUP_NOTIFICATION_MESSAGE = "popup_notification_message"

    const val POPUP_NOTIFICATION_TITLE = "popup_notification_title"

    const val FULL_SCREEN_POPUP_DATA = "full_screen_popup_data"

    const val IS_USER_CAME_FROM_COMPANY_CORPORATE_PROFILE = "is_user_came_from_company_corporate_profile"

    const val NEXT_SCHEDULED_TIME_FOR_AD_POPUP = "next_scheduled_time_for_ad_popup"

    const val NO_OF_TIMES_AD_POPUP_SHOWN = "no_of_times_ad_popup_shown"

    const val IS_PHONE_MOVING = "is_phone_moving"

    const val DASHBOARD_TILES_PREFERENCE = "dashboard_tiles_preference"

    const val DASHBOARD_VIEW_TYPE = "dashboard_view_type"

    /**
     * Fallback for getDashboardViewType. isDashboardViewTypePoints answers true only for 1, so an
     * unset view type reads as not points.
     */
    const val DEFAULT_DASHBOARD_VIEW_TYPE = 0

    const val VIRTUAL_WALK_MEMBERS = "virtual_walk_members"

    const val IS_REGISTRATION = "is_registration"

    const val BTE_MEMBERS = "bte_members"

    const val MANUAL_PACKAGE_APPS_LIST = "manual_package_apps_list"

    const val IS_TOKEN_EXPIRE = "is_token_expire"

    const val IS_MOBILE_NO_FILLED = "is_mobile_no_filled"

    const val IS_SUBSIDY_PENDING = "is_subsidy_pending"

    const val IS_CORPORATE_PROFILE_FILLED = "is_corporate_profile_filled"

    /**
     * The max-steps and all-sources keys exist once for GF and once for SH. Only the all-sources
     * pair is kept in line with the user app lists.
     */
    const val MAX_STEPS_FROM_APP_GF = "max_steps_from_app_gf"

    const val MAX_STEPS_FROM_APP_SH = "max_steps_from_app_sh"

    const val STEPS_FROM_ALL_SOURCES_GF = "steps_from_all_sources_gf"

    const val STEPS_FROM_ALL_SOURCES_SH = "steps_from_all_sources_sh"

    /**
     * Both pending-days keys hold a serialized LinkedHashMap from range start to range end, in
     * epoch milliseconds.
     */
    const val PENDING_DAYS_LIST = "pending_days_list"

    const val SAMSUNG_HEALTH_PENDING_DAYS_LIST = "samsung_healthpending_days_list"

    const val DAILY_JOURNAL_INFORMATION = "daily_journal_information"

    /**
     * Evaluated on every access, not cached. Each call gets the preferences through
     * GalviLor.appContext, which must already be set, or the !! throws NullPointerException. The
     * platform returns the same SharedPreferences instance for the same file name within a
     * process, so one accessor's write is visible to the next read.
     */
    private val PREFERENCE_INSTANCE: SharedPreferences
        get() = GalviLor.appContext!!.getSharedPreferences(APPLICATION, Context.MODE_PRIVATE)


    /**
     * Removes every key of this file in a single commit. Afterwards each getter returns its own
     * default: isFirstLogin is true again, getUserId returns "0" and the all-sources flags read
     * true. The constants and DEFAULT_ERROR_TIME_CONSTANT are not stored, so clearing does not
     * reset them.
     */
    fun ClearData(): Boolean {
        return PREFERENCE_INSTANCE.edit().clear().commit()
    }


    /**
     * Stays null until setRefreshToken has stored a value, and returns to null once null is
     * stored.
     */
    @JvmStatic
    val refreshToken: String?
        get() = PREFERENCE_INSTANCE.getString(REFRESH_TOKEN, null)

    /**
     * commit() writes to disk on the calling thread and returns false if the write failed. Every
     * setter here returns that result. A null token removes the key, because putString with a null
     * value acts as remove for that key.
     */
    fun setRefreshToken(token: String?): Boolean {
        return PREFERENCE_INSTANCE.edit().putString(REFRESH_TOKEN, token).commit()
    }

    @JvmStatic
    fun getPopupNotificationMessage(): String? = PREFERENCE_INSTANCE.getString(POPUP_NOTIFICATION_MESSAGE, null)

    @JvmStatic
    fun setPopupNotificationMessage(msg: String?): Boolean {
        return PREFERENCE_INSTANCE.edit().putString(POPUP_NOTIFICATION_MESSAGE, msg).commit()
    }

    @JvmStatic
    fun getPopupNotificationTitle(): String? = PREFERENCE_INSTANCE.getString(POPUP_NOTIFICATION_TITLE, null)

    @JvmStatic
    fun setPopupNotificationTitle(title: String?): Boolean {
        return PREFERENCE_INSTANCE.edit().putString(POPUP_NOTIFICATION_TITLE, title).commit()
    }

    /**
     * A plain string kept under its own key. challengeMsgs stores a serialized list under
     * CHALLENGE_MSGS, so writing one of the two never changes the other.
     */
    fun getChallengeMsgString(): String? {
        return PREFERENCE_INSTANCE.getString(CHALLENGE_MSGS_STRING, null)
    }

    fun setChallengeMsgString(chaString: String?): Boolean {
        return PREFERENCE_INSTANCE.edit().putString(CHALLENGE_MSGS_STRING, chaString).commit()
    }

    /**
     * An absolute wall-clock moment in epoch milliseconds, produced by setTokenExpiresIn, not the
     * server's lifetime in seconds. It reads 0 until it has been set.
     */
    @JvmStatic
    val tokenExpiresIn: Long
        get() = PREFERENCE_INSTANCE.getLong(TOKEN_EXPIRES_IN, 0)

    /**
     * Turns a lifetime in seconds into a moment 600 seconds (10 * 60) before the real expiry, so a
     * check against the current time reports expiry early. Example: expiryTime 3600 stores now +
     * 3000 s in millis. Any expiryTime below 600 stores a moment already in the past.
     */
    @JvmStatic
    fun setTokenExpiresIn(expiryTime: Int): Boolean {
        var successful: Boolean = false
        try {
            val cal = Calendar.getInstance()
            cal.add(Calendar.SECOND, expiryTime - 10 * 60)

            // The formatter only builds the log line, using the default locale and time zone. What
            // gets stored is the raw cal.timeInMillis.
            val sdf = SimpleDateFormat("dd MMM yyyy HH:mm:ss")
            AndroidLog.i(TAG, "token expires at :" + sdf.format(cal.timeInMillis))

            successful = PREFERENCE_INSTANCE.edit().putLong(TOKEN_EXPIRES_IN, cal.timeInMillis).commit()

        } catch (e: Exception) {
            successful = true
            AndroidLog.i(TAG, "Exception in storing access token expiry time" + e.message + e.cause)
        }

        return successful
    }


    /**
     * The JVM getter is renamed to getIsRegistration because the default name for an "is" property
     * getter, isRegistration(), would clash with the function of the same name below. The other
     * paired is... flags use the same pattern.
     */
    @get:JvmName("getIsRegistration")
    val isRegistration: Boolean
        get() = PREFERENCE_INSTANCE.getBoolean(IS_REGISTRATION, false)

    /**
     * Java-facing alias with the plain isRegistration() name. It returns the property above.
     */
    @JvmStatic
    fun isRegistration(): Boolean = isRegistration

    @JvmStatic
    fun setRegistration(isRegistration: Boolean): Boolean {
        return PREFERENCE_INSTANCE.edit().putBoolean(IS_REGISTRATION, isRegistration).commit()
    }

    @JvmStatic
    fun shouldShowAnimation(): Boolean {
        return PREFERENCE_INSTANCE.getBoolean(SHOULD_SHOW_ANIMATION, false)
    }

    @JvmStatic
    fun setShowAnimation(shouldShowAnimation: Boolean): Boolean {
        return PREFERENCE_INSTANCE.edit().putBoolean(SHOULD_SHOW_ANIMATION, shouldShowAnimation).commit()
    }

    @JvmStatic
    val isReviewPending: Boolean
        get() = PREFERENCE_INSTANCE.getBoolean(IS_REVIEW_PENDING, false)

    @JvmStatic
    fun setReviewPending(isReviewPending: Boolean): Boolean {
        return PREFERENCE_INSTANCE.edit().putBoolean(IS_REVIEW_PENDING, isReviewPending).commit()
    }

    fun isSubsidyPending(): Boolean = PREFERENCE_INSTANCE.getBoolean(IS_SUBSIDY_PENDING, false)

    @JvmStatic
    fun setSubsidyPending(isSubsidyPending: Boolean): Boolean {
        return PREFERENCE_INSTANCE.edit().putBoolean(IS_SUBSIDY_PENDING, isSubsidyPending).commit()
    }

    /**
     * Returns 24 until a value has been stored.
     */
    @JvmStatic
    fun getDeviceSubsidyHours(): Int {
            return PREFERENCE_INSTANCE.getInt(DEVICE_SUBSIDY_HOURS, 24)
        }

    /**
     * Stores 192 for any value of 192 or above. Smaller values, including zero and negatives, are
     * stored unchanged. Example: 200 is stored as 192, and 100 as 100.
     */
    @JvmStatic
    fun setDeviceSubsidyHours(deviceSubsidyHours: Int): Boolean {
        var hours = deviceSubsidyHours
        if (deviceSubsidyHours >= 192) {
            hours = 192
        }
        return PREFERENCE_INSTANCE.edit().putInt(DEVICE_SUBSIDY_HOURS, hours).commit()
    }

    /**
     * Defaults to true, unlike most flags here, so a user with nothing stored is treated as having
     * filled the profile.
     */
    fun isCorporateProfileFilled(): Boolean = PREFERENCE_INSTANCE.getBoolean(IS_CORPORATE_PROFILE_FILLED, true)

    fun setCorporateProfileFilled(isCorporateProfileFilled: Boolean): Boolean {
        return PREFERENCE_INSTANCE.edit().putBoolean(IS_CORPORATE_PROFILE_FILLED, isCorporateProfileFilled).commit()
    }

    /**
     * Because the flag is persisted, it outlives the process. If a sync ends without
     * setBackgroundSyncingRunning(false), the next start still reads true. The same holds for the
     * manual syncing flag below.
     */
    @get:JvmName("getIsBackgroundSyncingRunning")
    val isBackgroundSyncingRunning: Boolean
        get() = PREFERENCE_INSTANCE.getBoolean(IS_BACKGROUND_SYNCING_RUNNING, false)

    @JvmStatic
    fun isBackgroundSyncingRunning(): Boolean = isBackgroundSyncingRunning

    @JvmStatic
    fun setBackgroundSyncingRunning(isBackgroundSyncingRunning: Boolean): Boolean {
        return PREFERENCE_INSTANCE.edit().putBoolean(IS_BACKGROUND_SYNCING_RUNNING, isBackgroundSyncingRunning).commit()
    }

    @get:JvmName("getIsManualSyncingRunning")
    val isManualSyncingRunning: Boolean
        get() = PREFERENCE_INSTANCE.getBoolean(IS_MANUAL_SYNCING_RUNNING, false)

    @JvmStatic
    fun isManualSyncingRunning(): Boolean = isManualSyncingRunning

    @JvmStatic
    fun setManualSyncingRunning(isManualSyncingRunning: Boolean): Boolean {
        return PREFERENCE_INSTANCE.edit().putBoolean(IS_MANUAL_SYNCING_RUNNING, isManualSyncingRunning).commit()
    }

    @JvmStatic
    val isMobileNoFilled: Boolean
        get() = PREFERENCE_INSTANCE.getBoolean(IS_MOBILE_NO_FILLED, false)

    @JvmStatic
    fun setMobileNoFilled(isMobileNoFilled: Boolean): Boolean {
        return PREFERENCE_INSTANCE.edit().putBoolean(IS_MOBILE_NO_FILLED, isMobileNoFilled).commit()
    }

    /**
     * addGoogleFitApp reads this together with stepsFromAllSourcesGF. A newly seen app triggers a
     * notification only when both are false.
     */
    @get:JvmName("getIsMaxStepsFromAppGF")
    val isMaxStepsFromAppGF: Boolean
        get() = PREFERENCE_INSTANCE.getBoolean(MAX_STEPS_FROM_APP_GF, false)

    @JvmStatic
    fun isMaxStepsFromAppGF(): Boolean = isMaxStepsFromAppGF

    @JvmStatic
    fun setMaxStepsFromAppGF(isMaxStepsFromApp: Boolean): Boolean {
        return PREFERENCE_INSTANCE.edit().putBoolean(MAX_STEPS_FROM_APP_GF, isMaxStepsFromApp).commit()
    }

    @JvmStatic
    fun isMaxStepsFromAppSH(): Boolean = PREFERENCE_INSTANCE.getBoolean(MAX_STEPS_FROM_APP_SH, false)

    @JvmStatic
    fun setMaxStepsFromAppSH(isMaxStepsFromApp: Boolean): Boolean {
        return PREFERENCE_INSTANCE.edit().putBoolean(MAX_STEPS_FROM_APP_SH, isMaxStepsFromApp).commit()
    }

    @JvmStatic
    @get:JvmName("stepsFromAllSourcesGF")
    val stepsFromAllSourcesGF: Boolean
        get() = PREFERENCE_INSTANCE.getBoolean(STEPS_FROM_ALL_SOURCES_GF, true)

    @JvmStatic
    fun getStepsFromAllSourcesGF(): Boolean = stepsFromAllSourcesGF

    /**
     * Writes only the flag and leaves both app lists alone. updateStepsFromAllSourcesGFFlag uses
     * it when the lists differ, so that the user's partial selection survives.
     */
    fun setStepsFromAllSourcesGFActual(isStepsFromAllSources: Boolean): Boolean {
        return PREFERENCE_INSTANCE.edit().putBoolean(STEPS_FROM_ALL_SOURCES_GF, isStepsFromAllSources).commit()
    }

    /**
     * Changes the user list before writing the flag. true copies the whole GF app list into the
     * user list, so every known app becomes selected. false clears the user list through
     * removeAllUserGoogleFitApp. Call setStepsFromAllSourcesGFActual to change the flag alone.
     */
    @JvmStatic
    fun setStepsFromAllSourcesGF(isStepsFromAllSources: Boolean): Boolean {
        if (isStepsFromAllSources) {
            addAllUserGoogleFitApp()
        } else {
            removeAllUserGoogleFitApp()
        }
        return setStepsFromAllSourcesGFActual(isStepsFromAllSources)
    }

    /**
     * Defaults to true, like the GF flag.
     */
    @JvmStatic
    fun getStepsFromAllSourcesSH(): Boolean = PREFERENCE_INSTANCE.getBoolean(STEPS_FROM_ALL_SOURCES_SH, true)

    /**
     * Flag-only write for SH. updateStepsFromAllSourcesSHFlag uses it when the SH lists differ in
     * size.
     */
    fun setStepsFromAllSourcesSHActual(isStepsFromAllSources: Boolean): Boolean {
        return PREFERENCE_INSTANCE.edit().putBoolean(STEPS_FROM_ALL_SOURCES_SH, isStepsFromAllSources).commit()
    }

    /**
     * Mirrors setStepsFromAllSourcesGF for the SH lists. true copies the full SH app list into the
     * user SH list, false clears the user SH list, and then the flag is written.
     */
    @JvmStatic
    fun setStepsFromAllSourcesSH(isStepsFromAllSources: Boolean): Boolean {
        if (isStepsFromAllSources) {
            addAllUserSamsungHealthApp()
        } else {
            removeAllUserSamsungHealthApp()
        }
        return setStepsFromAllSourcesSHActual(isStepsFromAllSources)
    }

    fun isHealthProfileCompleted(): Boolean = PREFERENCE_INSTANCE.getBoolean(IS_HEALTH_PROFILE_COMPLETED, false)

    @JvmStatic
    fun setHealthProfileCompleted(isHealthProfileCompleted: Boolean): Boolean {
        return PREFERENCE_INSTANCE.edit().putBoolean(IS_HEALTH_PROFILE_COMPLETED, isHealthProfileCompleted).commit()
    }

    /**
     * Falls back to AppConstants.CONNECT_FIT when nothing is stored, including after
     * setFitLabelSlider(null), since a null put removes the key.
     */
    @JvmStatic
    val fitLabelSlider: String?
        get() = PREFERENCE_INSTANCE.getString(FIT_LABEL_SLIDER, AppConstants.CONNECT_FIT)

    @JvmStatic
    fun setFitLabelSlider(fitLabelSlider: String?): Boolean {
        return PREFERENCE_INSTANCE.edit().putString(FIT_LABEL_SLIDER, fitLabelSlider).commit()
    }

    /**
     * JvmName keeps this JVM getter separate from the getSamsungLabelSlider() function. It falls
     * back to AppConstants.CONNECT_SAMSUNG when unset.
     */
    @get:JvmName("samsungLabelSlider")
    val samsungLabelSlider: String?
        get() = PREFERENCE_INSTANCE.getString(SAMSUNG_LABEL_SLIDER, AppConstants.CONNECT_SAMSUNG)

    @JvmStatic
    fun getSamsungLabelSlider(): String? = samsungLabelSlider

    @JvmStatic
    fun setSamsungLabelSlider(s: String?): Boolean {
        return PREFERENCE_INSTANCE.edit().putString(SAMSUNG_LABEL_SLIDER, s).commit()
    }

    @JvmStatic
    fun getReviewMessage(): String? = PREFERENCE_INSTANCE.getString(REVIEW_MESSAGE, null)

    @JvmStatic
    fun setReviewMessage(reviewMessage: String?): Boolean {
        return PREFERENCE_INSTANCE.edit().putString(REVIEW_MESSAGE, reviewMessage).commit()
    }

    @JvmStatic
    fun getTwilioMobileErrorMessage(): String? = PREFERENCE_INSTANCE.getString(TWILIO_MOBILE_ERROR_MESSAGE, null)

    @JvmStatic
    fun setTwilioMobileErrorMessage(reviewMessage: String?): Boolean {
        return PREFERENCE_INSTANCE.edit().putString(TWILIO_MOBILE_ERROR_MESSAGE, reviewMessage).commit()
    }

    /**
     * Returns the built-in sentence while no message is stored. Storing null removes the key,
     * which brings that default back.
     */
    @JvmStatic
    fun getSubsidyMessage(): String? = PREFERENCE_INSTANCE.getString(SUBSIDY_MESSAGE, "You have a credit for a employer subsidized Activity Tracker. Please login to redeem your tracker")

    @JvmStatic
    fun setSubsidyMessage(subsidyMessage: String?): Boolean {
        return PREFERENCE_INSTANCE.edit().putString(SUBSIDY_MESSAGE, subsidyMessage).commit()
    }

    fun getCorporateURL(): String? = PREFERENCE_INSTANCE.getString(CORPORATE_URL, null)

    fun setCorporateURL(corporateURL: String?): Boolean {
        return PREFERENCE_INSTANCE.edit().putString(CORPORATE_URL, corporateURL).commit()
    }

    /**
     * Reads the stored string and casts the deserialized object to ArrayList<String>?. The cast
     * checks only the outer class, not the element types. An object of another class throws
     * ClassCastException, which is not caught. ClassNotFoundException and IOException are printed
     * and give null. The other serialized getters below follow the same steps.
     */
    @JvmStatic
    fun getBlackList(): ArrayList<String>? {
            var blackList: ArrayList<String>? = null
            try {
                val obj = ObjectSerializer.deserialize(PREFERENCE_INSTANCE.getString(BLACKLIST, null))
                blackList = obj as ArrayList<String>?
            } catch (e: ClassNotFoundException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            return blackList
        }

    /**
     * Serializes the whole list into one string. If the serializer throws IOException, the error
     * is logged and false is returned before any edit is made, so the stored value stays as it
     * was.
     */
    @JvmStatic
    fun setBlackList(blackList: ArrayList<String>?): Boolean {
        try {
            AndroidLog.i(TAG, "blacklist while storing in session$blackList")
            return PREFERENCE_INSTANCE.edit().putString(BLACKLIST, ObjectSerializer.serialize(blackList)).commit()
        } catch (e: IOException) {
            AndroidLog.i(TAG, "Exception in serializing blacklist app")
            e.printStackTrace()
            return false
        }
    }

    /**
     * Read in the same way as getBlackList, but cast to a non-null ArrayList<Conversation>. Only
     * ClassNotFoundException and IOException are turned into a null result.
     */
    val sentMsgList: ArrayList<Conversation>?
        get() {
            var sentMsgList: ArrayList<Conversation>? = null
            try {
                val obj = ObjectSerializer.deserialize(PREFERENCE_INSTANCE.getString(SENT_MSG, null))
                sentMsgList = obj as ArrayList<Conversation>
            } catch (e: ClassNotFoundException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            return sentMsgList
        }

    /**
     * Replaces the whole stored list. To append one message, read sentMsgList, add to it and write
     * the full list back. The whole list is also logged on every call.
     */
    fun setSentMsg(sentList: ArrayList<Conversation>): Boolean {
        try {
            AndroidLog.i(TAG, "sentList while storing in session$sentList")
            return PREFERENCE_INSTANCE.edit().putString(SENT_MSG, ObjectSerializer.serialize(sentList)).commit()
        } catch (e: IOException) {
            AndroidLog.i(TAG, "Exception in serializing sentList of messages")
            e.printStackTrace()
            return false
        }
    }

    /**
     * Same read steps as sentMsgList, for the list under RECEIVED_MSG.
     */
    val receivedMsgList: ArrayList<Conversation>?
        get() {
            var receivedMsgList: ArrayList<Conversation>? = null
            try {
                val obj = ObjectSerializer.deserialize(PREFERENCE_INSTANCE.getString(RECEIVED_MSG, null))
                receivedMsgList = obj as ArrayList<Conversation>
            } catch (e: ClassNotFoundException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            return receivedMsgList
        }

    /**
     * Replaces the full received list in one write. The whole list is logged first.
     */
    fun setReceivedMsg(receivedList: ArrayList<Conversation>): Boolean {
        try {
            AndroidLog.i(TAG, "receivedList while storing in session$receivedList")
            return PREFERENCE_INSTANCE.edit().putString(RECEIVED_MSG, ObjectSerializer.serialize(receivedList)).commit()
        } catch (e: IOException) {
            AndroidLog.i(TAG, "Exception in serializing receivedList of messages")
            e.printStackTrace()
            return false
        }
    }

    /**
     * Serialized list under CHALLENGE_MSGS. It is separate from the plain string of
     * getChallengeMsgString.
     */
    val challengeMsgs: ArrayList<String>?
        get() {
            var challengeMsgs: ArrayList<String>? = null
            try {
                val obj = ObjectSerializer.deserialize(PREFERENCE_INSTANCE.getString(CHALLENGE_MSGS, null))
                challengeMsgs = obj as ArrayList<String>
            } catch (e: ClassNotFoundException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            return challengeMsgs
        }

    /**
     * Stores the whole list and logs it. An IOException from the serializer leaves the old value
     * and returns false.
     */
    fun setChallengeMsgs(msgs: ArrayList<String>): Boolean {
        try {
            AndroidLog.i(TAG, "challenge msgs while storing in session$msgs")
            return PREFERENCE_INSTANCE.edit().putString(CHALLENGE_MSGS, ObjectSerializer.serialize(msgs)).commit()
        } catch (e: IOException) {
            AndroidLog.i(TAG, "Exception in serializing challenge msgs")
            e.printStackTrace()
            return false
        }
    }

    /**
     * The full GF app list, the master set that the user GF list is compared against. Changes made
     * to the returned list reach storage only through setGoogleFitAppsList.
     */
    @JvmStatic
    fun getGoogleFitAppsList(): ArrayList<String>? {
            try {
                return ObjectSerializer.deserialize(PREFERENCE_INSTANCE.getString(GOOGLE_FIT_APPS_LIST, null)) as ArrayList<String>?
            } catch (e: ClassNotFoundException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            return null
        }

    /**
     * Overwrites the full GF list. It does not recompute stepsFromAllSourcesGF, so changing the
     * list size here leaves the flag as it was until a user-list helper runs.
     */
    @JvmStatic
    fun setGoogleFitAppsList(googleFitAppsList: ArrayList<String>?): Boolean {
        try {
            AndroidLog.i(TAG, "googleFitAppsList while storing in session$googleFitAppsList")
            return PREFERENCE_INSTANCE.edit().putString(GOOGLE_FIT_APPS_LIST, ObjectSerializer.serialize(googleFitAppsList)).commit()
        } catch (e: IOException) {
            AndroidLog.i(TAG, "Exception in serializing googleFitAppsList")
            e.printStackTrace()
            return false
        }

    }

    /**
     * The full SH app list, read with the same error handling as the GF list.
     */
    @JvmStatic
    fun getSamsungHealthAppsList(): ArrayList<String>? {
            var samsungHealthAppsList: ArrayList<String>? = null
            try {
                val obj = ObjectSerializer.deserialize(PREFERENCE_INSTANCE.getString(SAMSUNG_HEALTH_APPS_LIST, null))
                samsungHealthAppsList = obj as ArrayList<String>?
            } catch (e: ClassNotFoundException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            return samsungHealthAppsList
        }

    /**
     * Overwrites the full SH list without recomputing the SH all-sources flag.
     */
    @JvmStatic
    fun setSamsungHealthAppsList(samsungHealthAppsList: ArrayList<String>?): Boolean {
        try {
            AndroidLog.i(TAG, "SamsungHealthAppsList while storing in session$samsungHealthAppsList")
            return PREFERENCE_INSTANCE.edit().putString(SAMSUNG_HEALTH_APPS_LIST, ObjectSerializer.serialize(samsungHealthAppsList)).commit()
        } catch (e: IOException) {
            AndroidLog.i(TAG, "Exception in serializing SamsungHealthAppsList")
            e.printStackTrace()
            return false
        }

    }

    /**
     * The user-selected subset of the GF list. JvmName keeps this getter apart from
     * getUserGoogleFitAppsList() on the JVM.
     */
    @JvmStatic
    @get:JvmName("userGoogleFitAppsList")
    val userGoogleFitAppsList: ArrayList<String>?
        get() {
            try {
                return ObjectSerializer.deserialize(PREFERENCE_INSTANCE.getString(USER_GOOGLE_FIT_APPS_LIST, null)) as ArrayList<String>?
            } catch (e: ClassNotFoundException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            return null
        }

    @JvmStatic
    fun getUserGoogleFitAppsList(): ArrayList<String>? = userGoogleFitAppsList

    /**
     * Writes the list only and does not call updateStepsFromAllSourcesGFFlag. Use
     * addUserGoogleFitApp or removeUserGoogleFitApp when the flag has to follow the change.
     */
    @JvmStatic
    fun setUserGoogleFitAppsList(googleFitAppsList: ArrayList<String>?): Boolean {
        try {
            AndroidLog.i(TAG, "user googleFitAppsList while storing in session$googleFitAppsList")
            return PREFERENCE_INSTANCE.edit().putString(USER_GOOGLE_FIT_APPS_LIST, ObjectSerializer.serialize(googleFitAppsList)).commit()
        } catch (e: IOException) {
            AndroidLog.i(TAG, "Exception in serializing googleFitAppsList")
            e.printStackTrace()
            return false
        }

    }

    /**
     * The user-selected subset of the SH list, read the same way as the GF user list.
     */
    @JvmStatic
    fun getUserSamsungHealthAppsList(): ArrayList<String>? {
            try {
                return ObjectSerializer.deserialize(PREFERENCE_INSTANCE.getString(USER_SAMSUNG_HEALTH_APPS_LIST, null)) as ArrayList<String>?
            } catch (e: ClassNotFoundException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            return null
        }

    /**
     * Writes the SH user list without touching the SH all-sources flag.
     */
    @JvmStatic
    fun setUserSamsungHealthAppsList(samsungHealthAppsList: ArrayList<String>?): Boolean {
        try {
            AndroidLog.i(TAG, "user samsungHealthAppsList while storing in session$samsungHealthAppsList")
            return PREFERENCE_INSTANCE.edit().putString(USER_SAMSUNG_HEALTH_APPS_LIST, ObjectSerializer.serialize(samsungHealthAppsList)).commit()
        } catch (e: IOException) {
            AndroidLog.i(TAG, "Exception in serializing samsungHealthAppsList")
            e.printStackTrace()
            return false
        }

    }

    /**
     * Map from a string key to MyCustomStringArrayList, stored whole as one serialized string and
     * logged on each write.
     */
    fun setManualPackageAppsList(manualPackageAppsList: HashMap<String, MyCustomStringArrayList>): Boolean {
        try {
            AndroidLog.i(TAG, "manualPackageAppsListwhile storing in session$manualPackageAppsList")
            return PREFERENCE_INSTANCE.edit().putString(MANUAL_PACKAGE_APPS_LIST, ObjectSerializer.serialize(manualPackageAppsList)).commit()
        } catch (e: IOException) {
            AndroidLog.i(TAG, "Exception in serializing manualPackageAppsList")
            e.printStackTrace()
            return false
        }

    }

    /**
     * Returns the deserialized map after logging it. Read errors give null.
     */
    @JvmStatic
    fun getManualPackageAppsList(): HashMap<String, MyCustomStringArrayList>? {
            try {
                val manualPackageAppsList = ObjectSerializer.deserialize(PREFERENCE_INSTANCE.getString(MANUAL_PACKAGE_APPS_LIST, null)) as HashMap<String, MyCustomStringArrayList>?
                AndroidLog.i(TAG, "manualPackageAppsList :: " + manualPackageAppsList)
                return manualPackageAppsList
            } catch (e: ClassNotFoundException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            return null
        }

    /**
     * Stores the walk members map under VIRTUAL_WALK_MEMBERS. A null map is passed to the
     * serializer as it is.
     */
    fun setVirtualMapWalkers(virtualWalkMemberBeanHashMap: HashMap<String, VirtualWalkMemberBean>?): Boolean {
        try {
            AndroidLog.i(TAG, "virtualWalkMemberBeanHashMap storing in session$virtualWalkMemberBeanHashMap")
            return PREFERENCE_INSTANCE.edit().putString(VIRTUAL_WALK_MEMBERS, ObjectSerializer.serialize(virtualWalkMemberBeanHashMap)).commit()
        } catch (e: IOException) {
            AndroidLog.i(TAG, "Exception in serializing virtualWalkMemberBeanHashMap")
            e.printStackTrace()
            return false
        }

    }

    /**
     * Unlike the other map readers, this one also catches NullPointerException. Any such exception
     * raised while reading, deserializing or casting to the non-null map type ends in a null
     * result instead of propagating.
     */
    fun getVirtualMapWalkers(): HashMap<String, VirtualWalkMemberBean>? {

        try {
            val virtualWalkMembersBeanMapList = ObjectSerializer.deserialize(PREFERENCE_INSTANCE.getString(VIRTUAL_WALK_MEMBERS, null)) as HashMap<String, VirtualWalkMemberBean>
            AndroidLog.i(TAG, "virtualWalkMemberBeanHashMap :: " + virtualWalkMembersBeanMapList)
            return virtualWalkMembersBeanMapList
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (nullPointerException: NullPointerException) {
            nullPointerException.printStackTrace()
        }

        return null
    }

    /**
     * Same value type as the walk members map, but kept under BTE_MEMBERS, so the two maps never
     * overwrite each other.
     */
    fun setBTEMembers(bteMemberBeanHashMap: HashMap<String, VirtualWalkMemberBean>?): Boolean {
        try {
            AndroidLog.i(TAG, "bteMemberBeanHashMap storing in session$bteMemberBeanHashMap")
            return PREFERENCE_INSTANCE.edit().putString(BTE_MEMBERS, ObjectSerializer.serialize(bteMemberBeanHashMap)).commit()
        } catch (e: IOException) {
            AndroidLog.i(TAG, "Exception in serializing bteMemberBeanHashMap")
            e.printStackTrace()
            return false
        }

    }

    /**
     * Reads the BTE_MEMBERS map with a nullable cast. Only ClassNotFoundException and IOException
     * are caught.
     */
    fun getBTEMembers(): HashMap<String, VirtualWalkMemberBean>? {

        try {
            val virtualWalkMembersBeanMapList = ObjectSerializer.deserialize(PREFERENCE_INSTANCE.getString(BTE_MEMBERS, null)) as HashMap<String, VirtualWalkMemberBean>?
            AndroidLog.i(TAG, "bteMemberBeanHashMap :: " + virtualWalkMembersBeanMapList)
            return virtualWalkMembersBeanMapList
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Keys and values are treated as range starts and ends in epoch milliseconds.
     * SimpleDateFormat.format accepts a Long as milliseconds. The inner try covers only the
     * logging. Any exception there, including the NullPointerException from !! on a null map, is
     * dropped, and the map (or null) is still serialized and committed.
     */
    @JvmStatic
    fun setPendingDaysList(pendingDaysList: LinkedHashMap<Long, Long>?): Boolean {
        try {
            try {
                val sdfWithTime = SimpleDateFormat("dd MMM yyyy | hh:mm aa")
                for ((key, value) in pendingDaysList!!) {
                    AndroidLog.i(TAG, "pending date range start" + sdfWithTime.format(key))
                    AndroidLog.i(TAG, "pending date range end" + sdfWithTime.format(value))
                }
            } catch (e: Exception) {
            }

            AndroidLog.i(TAG, "pendingDaysList while storing in session$pendingDaysList")
            return PREFERENCE_INSTANCE.edit().putString(PENDING_DAYS_LIST, ObjectSerializer.serialize(pendingDaysList)).commit()
        } catch (e: IOException) {
            AndroidLog.i(TAG, "Exception in serializing pendingDaysList")
            e.printStackTrace()
            return false
        }

    }

    /**
     * Same as setPendingDaysList under the SH key. Because the parameter is non-null, the logging
     * loop needs no !!.
     */
    @JvmStatic
    fun setSamsungHealthPendingDaysList(samsungHealthpendingDaysList: LinkedHashMap<Long, Long>): Boolean {
        try {
            try {
                val sdfWithTime = SimpleDateFormat("dd MMM yyyy | hh:mm aa")
                for ((key, value) in samsungHealthpendingDaysList) {
                    AndroidLog.i(TAG, "pending date range start" + sdfWithTime.format(key))
                    AndroidLog.i(TAG, "pending date range end" + sdfWithTime.format(value))
                }
            } catch (e: Exception) {
            }

            AndroidLog.i(TAG, "samsungHealthpendingDaysList while storing in session$samsungHealthpendingDaysList")
            return PREFERENCE_INSTANCE.edit().putString(SAMSUNG_HEALTH_PENDING_DAYS_LIST, ObjectSerializer.serialize(samsungHealthpendingDaysList)).commit()
        } catch (e: IOException) {
            AndroidLog.i(TAG, "Exception in serializing pendingDaysList")
            e.printStackTrace()
            return false
        }

    }

    /**
     * JvmName keeps this getter apart from getPendingDaysList(). It returns the stored map after
     * logging it, or null on a read error.
     */
    @JvmStatic
    @get:JvmName("pendingDaysList")
    val pendingDaysList: LinkedHashMap<Long, Long>?
        get() {
            try {
                val pendingDaysList = ObjectSerializer.deserialize(PREFERENCE_INSTANCE.getString(PENDING_DAYS_LIST, null)) as LinkedHashMap<Long, Long>?
                AndroidLog.i(TAG, "pendingDaysList :: " + pendingDaysList)
                return pendingDaysList
            } catch (e: ClassNotFoundException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            return null
        }

    @JvmStatic
    fun getPendingDaysList(): LinkedHashMap<Long, Long>? = pendingDaysList


    /**
     * SH counterpart of pendingDaysList, with its own JvmName for the same reason.
     */
    @JvmStatic
    @get:JvmName("samsungHealthPendingDaysList")
    val samsungHealthPendingDaysList: LinkedHashMap<Long, Long>?
        get() {
            try {
                val samsungHealthpendingDaysList = ObjectSerializer.deserialize(PREFERENCE_INSTANCE.getString(SAMSUNG_HEALTH_PENDING_DAYS_LIST, null)) as LinkedHashMap<Long, Long>?
                AndroidLog.i(TAG, "samsungHealthpendingDaysList :: " + samsungHealthpendingDaysList)
                return samsungHealthpendingDaysList
            } catch (e: ClassNotFoundException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            return null
        }

    @JvmStatic
    fun getSamsungHealthPendingDaysList(): LinkedHashMap<Long, Long>? = samsungHealthPendingDaysList

    /**
     * Adds packageName to the full GF list if it is absent. When a list already exists and neither
     * stepsFromAllSourcesGF nor isMaxStepsFromAppGF is true, the Utils new-device notification is
     * posted, which needs a non-null context. If stepsFromAllSourcesGF is true, the app also joins
     * the user list. Example: full [a], user [a], flag on. Adding b gives full [a,b], then user
     * [a,b], and the flag stays true.
     */
    @JvmStatic
    fun addGoogleFitApp(packageName: String, context: Context?) {

        // Stores an empty list first. If that list reads back non-null, the else branch below,
        // with its notification, applies even to the very first app added.
        if (getGoogleFitAppsList() == null) {
            setGoogleFitAppsList(ArrayList())
        }

        if (!getGoogleFitAppsList()!!.contains(packageName)) {
            // The list is read again here, and that copy is the one extended and stored.
            var googleFitAppsList = getGoogleFitAppsList()
            if (googleFitAppsList == null) {
                googleFitAppsList = ArrayList()
            } else {
                if (!stepsFromAllSourcesGF && !isMaxStepsFromAppGF) {

                    Utils.newDeviceConnectedGoogleFitNotification(context!!, "" + packageName)
                }
            }
            // Reached only when packageName was absent, so the full list never holds it twice
            // through this method.
            googleFitAppsList!!.add(packageName)
            setGoogleFitAppsList(googleFitAppsList)
            if (stepsFromAllSourcesGF) {   //If Steps from all apps then add currently added app automatically to types
                addUserGoogleFitApp(packageName)
            }
        }
    }

    /**
     * Same add-if-absent steps for the SH list, but with no notification and no change to the user
     * SH list or its flag, even when getStepsFromAllSourcesSH is true. A new SH app stays
     * unselected until addUserSamsungHealthApp or setStepsFromAllSourcesSH(true) runs.
     */
    @JvmStatic
    fun addSamsungHealthApp(packageName: String) {

        if (getSamsungHealthAppsList() == null) {
            setSamsungHealthAppsList(ArrayList())
        }

        if (!getSamsungHealthAppsList()!!.contains(packageName)) {
            var samsungHealthAppsList = getSamsungHealthAppsList()
            if (samsungHealthAppsList == null) {
                samsungHealthAppsList = ArrayList()
            }
            samsungHealthAppsList!!.add(packageName)
            setSamsungHealthAppsList(samsungHealthAppsList)
        }
    }

    /**
     * Removes the app from the full GF list only. The user list and stepsFromAllSourcesGF stay as
     * they were until a user-list helper recomputes the flag. remove matches by equality and drops
     * only the first match.
     */
    @JvmStatic
    fun removeGoogleFitApp(packageName: String?) {
        if (getGoogleFitAppsList() != null) {
            val googleFitAppsList = getGoogleFitAppsList()
            googleFitAppsList!!.remove(packageName)
            setGoogleFitAppsList(googleFitAppsList)
        }
    }

    /**
     * SH counterpart of removeGoogleFitApp, with the same effect limited to the full list.
     */
    fun removeSamsungHealthApp(packageName: String?) {
        if (getSamsungHealthAppsList() != null) {
            val samsungHealthAppsList = getSamsungHealthAppsList()
            samsungHealthAppsList!!.remove(packageName)
            setSamsungHealthAppsList(samsungHealthAppsList)
        }
    }


    /**
     * Adds packageName to the user list if it is absent, then always recomputes the flag, even
     * when the package was already present. The package need not be in the full list, because the
     * flag compares sizes only.
     */
    @JvmStatic
    fun addUserGoogleFitApp(packageName: String) {
        if (userGoogleFitAppsList == null) {
            setUserGoogleFitAppsList(ArrayList())
        }

        if (!userGoogleFitAppsList!!.contains(packageName)) {
            var googleFitAppsList = userGoogleFitAppsList
            if (googleFitAppsList == null) {
                googleFitAppsList = ArrayList()
            }
            googleFitAppsList!!.add(packageName)
            setUserGoogleFitAppsList(googleFitAppsList)
        }

        // Must run after the user list is stored, because it reads both lists again from
        // preferences.
        updateStepsFromAllSourcesGFFlag()
    }

    /**
     * Removes the app from the user list, then recomputes the flag. Example: full [a,b], user
     * [a,b], flag true. Removing b leaves user [a], the sizes differ, and the flag-only setter
     * writes false, so [a] stays selected.
     */
    @JvmStatic
    fun removeUserGoogleFitApp(packageName: String?) {
        if (userGoogleFitAppsList != null) {
            val googleFitAppsList = userGoogleFitAppsList
            googleFitAppsList!!.remove(packageName)
            setUserGoogleFitAppsList(googleFitAppsList)
        }

        updateStepsFromAllSourcesGFFlag()
    }

    /**
     * Writes null for the user list when one can be read. It does not touch the flag, which
     * setStepsFromAllSourcesGF writes right after calling this.
     */
    @JvmStatic
    fun removeAllUserGoogleFitApp() {
        if (userGoogleFitAppsList != null) {
            setUserGoogleFitAppsList(null)
        }
    }

    /**
     * Copies the full list as it stands into the user list, overwriting any selection. A full list
     * that cannot be read is written as null.
     */
    fun addAllUserGoogleFitApp() {
        setUserGoogleFitAppsList(getGoogleFitAppsList())
    }

    fun addAllUserSamsungHealthApp() {
        setUserSamsungHealthAppsList(getSamsungHealthAppsList())
    }

    /**
     * Sets the flag to true only when both lists can be read and have equal size. Contents are not
     * compared. The true path goes through setStepsFromAllSourcesGF, which also overwrites the
     * user list with the full one. Example: full [a,b], user [a,c]. The sizes match, so the user
     * list becomes [a,b]. Every other case writes false and keeps the user list.
     */
    fun updateStepsFromAllSourcesGFFlag() {

        if (userGoogleFitAppsList != null && getGoogleFitAppsList() != null) {
            if (userGoogleFitAppsList!!.size == getGoogleFitAppsList()!!.size) {
                setStepsFromAllSourcesGF(true)
                // This return stops the false write below from undoing the true just stored.
                return
            }
        }
        setStepsFromAllSourcesGFActual(false)
    }

    /**
     * SH counterpart of addUserGoogleFitApp. It adds the package if absent, then always recomputes
     * the SH flag.
     */
    @JvmStatic
    fun addUserSamsungHealthApp(packageName: String) {
        if (getUserSamsungHealthAppsList() == null) {
            setUserSamsungHealthAppsList(ArrayList())
        }

        if (!getUserSamsungHealthAppsList()!!.contains(packageName)) {
            var samsungHealthAppsList = getUserSamsungHealthAppsList()
            if (samsungHealthAppsList == null) {
                samsungHealthAppsList = ArrayList()
            }
            samsungHealthAppsList!!.add(packageName)
            setUserSamsungHealthAppsList(samsungHealthAppsList)
        }

        updateStepsFromAllSourcesSHFlag()
    }

    /**
     * Removes the package from the user SH list, then recomputes the SH flag, which turns false
     * once the sizes differ.
     */
    @JvmStatic
    fun removeUserSamsungHealthApp(packageName: String?) {
        if (getUserSamsungHealthAppsList() != null) {
            val samsungHealthAppsList = getUserSamsungHealthAppsList()
            samsungHealthAppsList!!.remove(packageName)
            setUserSamsungHealthAppsList(samsungHealthAppsList)
        }

        updateStepsFromAllSourcesSHFlag()
    }


    /**
     * Same size-only comparison as the GF version. Equal sizes copy the full SH list over the user
     * list and set the flag true, and anything else writes false with the flag-only setter.
     */
    fun updateStepsFromAllSourcesSHFlag() {
        if (getUserSamsungHealthAppsList() != null && getSamsungHealthAppsList() != null) {
            if (getUserSamsungHealthAppsList()!!.size == getSamsungHealthAppsList()!!.size) {
                setStepsFromAllSourcesSH(true)
                return
            }
        }
        setStepsFromAllSourcesSHActual(false)
    }

    /**
     * Writes null for the user SH list. The SH flag is left to the caller, which is
     * setStepsFromAllSourcesSH.
     */
    @JvmStatic
    fun removeAllUserSamsungHealthApp() {
        if (getUserSamsungHealthAppsList() != null) {
            setUserSamsungHealthAppsList(null)
        }
    }

    /**
     * JvmName keeps this getter apart from the getAccessToken() function. It returns null until a
     * token is stored, and again after null is stored.
     */
    @JvmStatic
    @get:JvmName("accessToken")
    val accessToken: String?
        get() = PREFERENCE_INSTANCE.getString(ACCESS_TOKEN, null)

    @JvmStatic
    fun getAccessToken(): String? = accessToken

    @JvmStatic
    fun setAccessToken(token: String?): Boolean {
        return PREFERENCE_INSTANCE.edit().putString(ACCESS_TOKEN, token).commit()
    }

    fun getSearchedBrand(): String? = PREFERENCE_INSTANCE.getString(SEARCHED_BRAND, null)

    @JvmStatic
    fun setSearchedBrand(searchedBrand: String?): Boolean {
        return PREFERENCE_INSTANCE.edit().putString(SEARCHED_BRAND, searchedBrand).commit()
    }

    /**
     * This and the other next-scheduled-time getters return 0 until a value is stored. Any long
     * stored is returned as it is, with no unit check here.
     */
    @JvmStatic
    val nextSchduledTimeForDeviceAlert: Long
        get() {
            return PREFERENCE_INSTANCE.getLong(NEXT_SCHDULED_TIME_FOR_DEVICE_ALERT, 0)
        }

    @JvmStatic
    fun setNextSchduledTimeForDeviceAlert(nextSchduledTimeForDeviceAlert: Long): Boolean {
        return PREFERENCE_INSTANCE.edit().putLong(NEXT_SCHDULED_TIME_FOR_DEVICE_ALERT, nextSchduledTimeForDeviceAlert).commit()
    }

    @JvmStatic
    val nextSchduledTimeForMobileNo: Long
        get() {
            return PREFERENCE_INSTANCE.getLong(NEXT_SCHDULED_TIME_FOR_MOBILE_NO, 0)
        }

    @JvmStatic
    fun setNextSchduledTimeForMobileNo(nextSchduledTimeforMobileNo: Long): Boolean {
        return PREFERENCE_INSTANCE.edit().putLong(NEXT_SCHDULED_TIME_FOR_MOBILE_NO, nextSchduledTimeforMobileNo).commit()
    }


    @JvmStatic
    val nextSchduledTimeForDeviceSubsidy: Long
        get() {
            return PREFERENCE_INSTANCE.getLong(NEXT_SCHDULED_TIME_FOR_DEVICE_SUBSIDY, 0)
        }

    @JvmStatic
    fun setNextSchduledTimeForDeviceSubsidy(nextSchduledTimeforDeviceSubsidy: Long): Boolean {
        return PREFERENCE_INSTANCE.edit().putLong(NEXT_SCHDULED_TIME_FOR_DEVICE_SUBSIDY, nextSchduledTimeforDeviceSubsidy).commit()
    }

    @JvmStatic
    fun getPushToken(): String? = PREFERENCE_INSTANCE.getString(PUSH_TOKEN, null)

    fun setPushToken(token: String?): Boolean {
        return PREFERENCE_INSTANCE.edit().putString(PUSH_TOKEN, token).commit()
    }

    /**
     * Defaults to false. setTokenExpire is the only writer of this key in this object.
     */
    val isTokenExpire: Boolean
        get() = PREFERENCE_INSTANCE.getBoolean(IS_TOKEN_EXPIRE, false)

    @JvmStatic
    fun setTokenExpire(isTokenExpire: Boolean): Boolean {
        return PREFERENCE_INSTANCE.edit().putBoolean(IS_TOKEN_EXPIRE, isTokenExpire).commit()
    }

    /*
     Login Preference
      */
    @get:JvmName("getIsLogin")
    val isLogin: Boolean
        get() = PREFERENCE_INSTANCE.getBoolean(IS_LOGIN, false)

    /**
     * Java-facing alias for the isLogin property, which is exposed on the JVM as getIsLogin.
     */
    @JvmStatic
    fun isLogin(): Boolean = isLogin

    /**
     * Defaults to false. The per-source "has device" flags below are separate keys, and none of
     * them updates this one.
     */
    @JvmStatic
    val isUserHasDevice: Boolean
        get() = PREFERENCE_INSTANCE.getBoolean(IS_USER_HAS_DEVICE, false)

    @JvmStatic
    fun setUserHasDevice(isUserHasDevice: Boolean): Boolean {
        return PREFERENCE_INSTANCE.edit().putBoolean(IS_USER_HAS_DEVICE, isUserHasDevice).commit()
    }

    val isUserHasFitBitDevice: Boolean
        get() = PREFERENCE_INSTANCE.getBoolean(IS_USER_HAS_FITBIT_DEVICE, false)

    fun setUserHasFitBitDevice(isUserHasFitBitDevice: Boolean): Boolean {
        return PREFERENCE_INSTANCE.edit().putBoolean(IS_USER_HAS_FITBIT_DEVICE, isUserHasFitBitDevice).commit()
    }

    @JvmStatic
    val isUserHasFitDevice: Boolean
        get() = PREFERENCE_INSTANCE.getBoolean(IS_USER_HAS_FIT_DEVICE, false)

    @JvmStatic
    fun setUserHasFitDevice(isUserHasFitDevice: Boolean): Boolean {
        return PREFERENCE_INSTANCE.edit().putBoolean(IS_USER_HAS_FIT_DEVICE, isUserHasFitDevice).commit()
    }

    val isUserHasSamsungDevice: Boolean
        get() = PREFERENCE_INSTANCE.getBoolean(IS_USER_HAS_SAMSUNG_DEVICE, false)

    @JvmStatic
    fun setUserHasSamsungDevice(isUserHasSamsungDevice: Boolean): Boolean {
        return PREFERENCE_INSTANCE.edit().putBoolean(IS_USER_HAS_SAMSUNG_DEVICE, isUserHasSamsungDevice).commit()
    }

    @JvmStatic
    fun isFitDeviceRegistered(): Boolean = PREFERENCE_INSTANCE.getBoolean(IS_FIT_DEVICE_REGISTERED, false)

    @JvmStatic
    fun setFitDeviceRegistered(isFitDeviceRegistered: Boolean): Boolean {
        return PREFERENCE_INSTANCE.edit().putBoolean(IS_FIT_DEVICE_REGISTERED, isFitDeviceRegistered).commit()
    }

    @JvmStatic
    fun isSamsungDeviceRegistered(): Boolean = PREFERENCE_INSTANCE.getBoolean(IS_SAMSUNG_DEVICE_REGISTERED, false)

    @JvmStatic
    fun setSamsungDeviceRegistered(isSamsungDeviceRegistered: Boolean): Boolean {
        return PREFERENCE_INSTANCE.edit().putBoolean(IS_SAMSUNG_DEVICE_REGISTERED, isSamsungDeviceRegistered).commit()
    }

    @get:JvmName("getIsFitBlocked")
    val isFitBlocked: Boolean
        get() = PREFERENCE_INSTANCE.getBoolean(IS_FIT_BLOCKED, false)

    @JvmStatic
    fun isFitBlocked(): Boolean = isFitBlocked

    @JvmStatic
    fun setFitBlocked(isFitBlocked: Boolean): Boolean {
        return PREFERENCE_INSTANCE.edit().putBoolean(IS_FIT_BLOCKED, isFitBlocked).commit()
    }

    @get:JvmName("getIsSamsungBlocked")
    val isSamsungBlocked: Boolean
        get() = PREFERENCE_INSTANCE.getBoolean(IS_SAMSUNG_BLOCKED, false)

    @JvmStatic
    fun isSamsungBlocked(): Boolean = isSamsungBlocked

    fun setSamsungBlocked(isSamsungBlocked: Boolean): Boolean {
        return PREFERENCE_INSTANCE.edit().putBoolean(IS_SAMSUNG_BLOCKED, isSamsungBlocked).commit()
    }

    /**
     * Defaults to true, so caching counts as on until it is switched off.
     */
    val isCachingOn: Boolean
        get() = PREFERENCE_INSTANCE.getBoolean(IS_CACHING_ON, true)

    @JvmStatic
    fun setCachingOn(isCachingOn: Boolean): Boolean {
        return PREFERENCE_INSTANCE.edit().putBoolean(IS_CACHING_ON, isCachingOn).commit()
    }

    /**
     * Defaults to true. The setter below is the only writer of this key in this object.
     */
    @get:JvmName("getIsAutoSyncOn")
    val isAutoSyncOn: Boolean
        get() = PREFERENCE_INSTANCE.getBoolean(IS_AUTO_SYNC_ON, true)

    @JvmStatic
    fun isAutoSyncOn(): Boolean = isAutoSyncOn

    fun setAutoSynOn(isAutoSyncOn: Boolean): Boolean {
        return PREFERENCE_INSTANCE.edit().putBoolean(IS_AUTO_SYNC_ON, isAutoSyncOn).commit()
    }

    @get:JvmName("getIsFitbitBlocked")
    val isFitbitBlocked: Boolean
        get() = PREFERENCE_INSTANCE.getBoolean(IS_FITBIT_BLOCKED, false)

    @JvmStatic
    fun isFitbitBlocked(): Boolean = isFitbitBlocked

    @JvmStatic
    fun setFitbitBlocked(isFitbitBlocked: Boolean): Boolean {
        return PREFERENCE_INSTANCE.edit().putBoolean(IS_FITBIT_BLOCKED, isFitbitBlocked).commit()
    }

    @get:JvmName("getIsGarminBlocked")
    val isGarminBlocked: Boolean
        get() = PREFERENCE_INSTANCE.getBoolean(IS_GARMIN_BLOCKED, false)

    @JvmStatic
    fun isGarminBlocked(): Boolean = isGarminBlocked

    @JvmStatic
    fun setGarminBlocked(isGarminBlocked: Boolean): Boolean {
        return PREFERENCE_INSTANCE.edit().putBoolean(IS_GARMIN_BLOCKED, isGarminBlocked).commit()
    }

    @get:JvmName("loadDataFromFitBit")
    val loadDataFromFitBit: Boolean
        get() = PREFERENCE_INSTANCE.getBoolean(LOAD_FITBIT_DATA, false)

    @JvmStatic
    fun getLoadDataFromFitBit(): Boolean = loadDataFromFitBit

    @JvmStatic
    fun setLoadDataFromFitBit(loaddatafromfitbit: Boolean): Boolean {
        return PREFERENCE_INSTANCE.edit().putBoolean(LOAD_FITBIT_DATA, loaddatafromfitbit).commit()
    }

    @get:JvmName("loadDataFromGarmin")
    val loadDataFromGarmin: Boolean
        get() = PREFERENCE_INSTANCE.getBoolean(LOAD_GARMIN_DATA, false)

    @JvmStatic
    fun getLoadDataFromGarmin(): Boolean = loadDataFromGarmin

    @JvmStatic
    fun setLoadDataFromGarmin(loaddatafromgarmin: Boolean): Boolean {
        return PREFERENCE_INSTANCE.edit().putBoolean(LOAD_GARMIN_DATA, loaddatafromgarmin).commit()
    }

    /**
     * Logging out (false) first resets the last opened screen to DEFAULT_SCREEN in its own commit,
     * and only then writes the login flag. Logging in leaves the last screen as stored. The
     * returned result reflects only the login flag write.
     */
    @JvmStatic
    fun setLoginStatus(isLogin: Boolean): Boolean {
        if (!isLogin) {
            setLastOpenedScreen(DEFAULT_SCREEN)
        }
        return PREFERENCE_INSTANCE.edit().putBoolean(IS_LOGIN, isLogin).commit()
    }

    /**
     * Defaults to false. setLoadUserProfile writes it.
     */
    val isLoadUserProfile: Boolean
        get() = PREFERENCE_INSTANCE.getBoolean(IS_LOAD_USER_PROFILE, false)

    @JvmStatic
    fun setLoadUserProfile(isLogin: Boolean): Boolean {
        return PREFERENCE_INSTANCE.edit().putBoolean(IS_LOAD_USER_PROFILE, isLogin).commit()
    }

    /**
     * Long stored under START_DATE, 0 when unset. JvmName keeps this getter apart from the
     * getStartDate() function.
     */
    @get:JvmName("startDate")
    val startDate: Long
        get() = PREFERENCE_INSTANCE.getLong(START_DATE, 0)

    @JvmStatic
    fun getStartDate(): Long = startDate

    fun setStartDate(startDate: Long): Boolean {
        return PREFERENCE_INSTANCE.edit().putLong(START_DATE, startDate).commit()
    }

    /**
     * Same as startDate, for END_DATE. It is written by setEndtDate.
     */
    @get:JvmName("endDate")
    val endDate: Long
        get() = PREFERENCE_INSTANCE.getLong(END_DATE, 0)

    @JvmStatic
    fun getEndDate(): Long = endDate

    fun setEndtDate(endDate: Long): Boolean {
        return PREFERENCE_INSTANCE.edit().putLong(END_DATE, endDate).commit()
    }

    @JvmStatic
    fun getUserName(): String? = PREFERENCE_INSTANCE.getString(USER_NAME, null)

    @JvmStatic
    fun setUserName(userName: String?): Boolean {
        return PREFERENCE_INSTANCE.edit().putString(USER_NAME, userName).commit()
    }

    @JvmStatic
    fun getUserPass(): String? = PREFERENCE_INSTANCE.getString(USER_PASS, null)

    @JvmStatic
    fun setUserPass(userPass: String?): Boolean {
        return PREFERENCE_INSTANCE.edit().putString(USER_PASS, userPass).commit()
    }

    /**
     * Both network sync flags default to true, so syncing counts as allowed on either network
     * until it is turned off.
     */
    @JvmStatic
    fun getSyncOverWIFI(): Boolean = PREFERENCE_INSTANCE.getBoolean(SYNC_WIFI, true)

    @JvmStatic
    fun getSyncOver3G(): Boolean = PREFERENCE_INSTANCE.getBoolean(SYNC_3G, true)

    @JvmStatic
    fun setSyncOverWIFI(isEnabled: Boolean): Boolean {
        return PREFERENCE_INSTANCE.edit().putBoolean(SYNC_WIFI, isEnabled).commit()
    }

    @JvmStatic
    fun setSyncOver3G(isEnabled: Boolean): Boolean {
        return PREFERENCE_INSTANCE.edit().putBoolean(SYNC_3G, isEnabled).commit()
    }

    /**
     * Defaults to true.
     */
    fun getNotificationsEnabled(): Boolean = PREFERENCE_INSTANCE.getBoolean(NOTIFICATIONS, true)

    @JvmStatic
    fun setNotificationsEnabled(isEnabled: Boolean): Boolean {
        return PREFERENCE_INSTANCE.edit().putBoolean(NOTIFICATIONS, isEnabled).commit()
    }


    val aboutData: String?
        get() = PREFERENCE_INSTANCE.getString(ABOUT, null)

    fun setAboutData(about: String?): Boolean {
        return PREFERENCE_INSTANCE.edit().putString(ABOUT, about).commit()
    }

    /**
     * Returns the string "0", not null, when no id is stored or after setUserId(null) removes the
     * key. A check for "no user" therefore has to compare with "0".
     */
    @JvmStatic
    fun getUserId(): String? = PREFERENCE_INSTANCE.getString(USER_ID, "0")

    @JvmStatic
    fun setUserId(userId: String?): Boolean {
        return PREFERENCE_INSTANCE.edit().putString(USER_ID, userId).commit()
    }

    /**
     * Same "0" fallback as getUserId. JvmName keeps this getter apart from getGroupId().
     */
    @get:JvmName("groupId")
    val groupId: String?
        get() = PREFERENCE_INSTANCE.getString(GROUP_ID, "0")

    @JvmStatic
    fun getGroupId(): String? = groupId

    fun setGroupId(userId: String?): Boolean {
        return PREFERENCE_INSTANCE.edit().putString(GROUP_ID, userId).commit()
    }

    @JvmStatic
    fun getFullScreenPopupData(): String? = PREFERENCE_INSTANCE.getString(FULL_SCREEN_POPUP_DATA, null)

    @JvmStatic
    fun setFullScreenPopupData(fullScreenPopupData: String?): Boolean {
        return PREFERENCE_INSTANCE.edit().putString(FULL_SCREEN_POPUP_DATA, fullScreenPopupData).commit()
    }


    /**
     * Stores the map as JSON text. Inside apply, the editor's remove is committed at once as its
     * own disk write. The following putString goes into the same editor and is written by the
     * outer commit. So there are two writes, the key is absent between them, and neither result is
     * returned.
     */
    fun setSchemaMap(inputMap: HashMap<String, Boolean>?) {
        val outputObject = JSONObject(inputMap)
        val outputString = outputObject.toString()
        PREFERENCE_INSTANCE.edit().apply {
            remove(SCHEMA_MAP).commit()
            putString(SCHEMA_MAP, outputString)
        }.commit()
    }

    /**
     * Never returns null. A missing key parses as an empty JSON object and gives an empty map.
     * Each value is cast to Boolean. A value of another type throws ClassCastException, which the
     * general catch handles, so the result holds only the entries read before it, in the
     * JSONObject's key order.
     */
    @JvmStatic
    fun getSchemaMap(): HashMap<String, Boolean> {
        val outputMap = HashMap<String, Boolean>()
        try {
            val jsonString = PREFERENCE_INSTANCE.getString(SCHEMA_MAP, JSONObject().toString())
            val jsonObject = JSONObject(jsonString)
            val keysItr = jsonObject.keys()
            while (keysItr.hasNext()) {
                val key = keysItr.next()
                val value = jsonObject.get(key) as Boolean
                outputMap[key] = value
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return outputMap
    }

    /**
     * Treats the stored text as UTC in the pattern yyyy-MM-dd HH:mm:ss and returns it in the
     * device's default time zone. Example: a stored 12:00:00 on a UTC+2 device comes back as
     * 14:00:00. When nothing is stored, the built-in default goes through the same conversion.
     * Text that throws ParseException is returned raw by the last read.
     */
    @JvmStatic
    fun getCreationDate(): String? {
            val defaultDate = "2015-01-01 01:00:00"
            val prefferedFormat = "yyyy-MM-dd HH:mm:ss"
            val creationDateinString = PREFERENCE_INSTANCE.getString(CREATION_DATE, defaultDate)
            try {
                val sdfWrite = SimpleDateFormat(prefferedFormat)
                // sdfWrite does the parsing, in UTC, and sdfRead does the formatting, in the
                // default zone. The names do not match these roles, so swapping the zones reverses
                // the conversion.
                sdfWrite.timeZone = TimeZone.getTimeZone("UTC")


                val sdfRead = SimpleDateFormat(prefferedFormat)
                val creationDate = sdfWrite.parse(creationDateinString)
                sdfRead.timeZone = TimeZone.getDefault()
                val sendDate = sdfRead.format(creationDate)
                AndroidLog.i(TAG, "creation date UTC : $creationDateinString")
                AndroidLog.i(TAG, "creation date local : $sendDate")
                return sendDate
            } catch (e: ParseException) {
                e.printStackTrace()
            }

            // Fallback after a parse failure. It reads the key again and returns the raw stored
            // text, or the default when nothing is stored.
            return PREFERENCE_INSTANCE.getString(CREATION_DATE, defaultDate)
        }

    fun setCreationDate(creationDate: String?): Boolean {
        return PREFERENCE_INSTANCE.edit().putString(CREATION_DATE, creationDate).commit()
    }

    /**
     * Unlike getCreationDate, this value is returned raw with no time-zone conversion. The default
     * is a built-in date-only string.
     */
    @JvmStatic
    fun getActivationDate(): String? = PREFERENCE_INSTANCE.getString(ACTIVATION_DATE, "2015-01-01")

    fun setActivationDate(activationDate: String?): Boolean {
        return PREFERENCE_INSTANCE.edit().putString(ACTIVATION_DATE, activationDate).commit()
    }

    /**
     * Defaults to true, so a fresh install or a ClearData call counts as a first login until
     * setFirstLogin(false) runs.
     */
    val isFirstLogin: Boolean
        get() = PREFERENCE_INSTANCE.getBoolean(IS_FIRST_LOGIN, true)

    @JvmStatic
    fun setFirstLogin(isFirstLogin: Boolean): Boolean {
        return PREFERENCE_INSTANCE.edit().putBoolean(IS_FIRST_LOGIN, isFirstLogin).commit()
    }

    fun getCurrentChatNodeKey(): String? = PREFERENCE_INSTANCE.getString(CURRENT_CHAT_NODE_KEY, null)

    /**
     * Logs the key before storing it. Passing null removes the stored key, so the getter then
     * returns null.
     */
    fun setCurrentChatNodeKey(chatNodeKey: String?): Boolean {
        AndroidLog.i(TAG, "node key :$chatNodeKey")
        return PREFERENCE_INSTANCE.edit().putString(CURRENT_CHAT_NODE_KEY, chatNodeKey).commit()
    }

    /**
     * JvmName keeps this getter apart from getVirtualWalkWalkID(). It is null when unset.
     */
    @get:JvmName("virtualWalkWalkID")
    val virtualWalkWalkID: String?
        get() = PREFERENCE_INSTANCE.getString(VIRTUAL_WALK_WALK_ID, null)

    @JvmStatic
    fun getVirtualWalkWalkID(): String? = virtualWalkWalkID

    fun setVirtualWalkWalkID(walkID: String?): Boolean {
        return PREFERENCE_INSTANCE.edit().putString(VIRTUAL_WALK_WALK_ID, walkID).commit()
    }

    /**
     * JvmName keeps this getter apart from getVirtualWalkNodeId(). It is null when unset.
     */
    @get:JvmName("virtualWalkNodeId")
    val virtualWalkNodeId: String?
        get() = PREFERENCE_INSTANCE.getString(VIRTUAL_WALK_NODE_ID, null)

    @JvmStatic
    fun getVirtualWalkNodeId(): String? = virtualWalkNodeId

    fun setVirtualWalkNodeId(nodeId: String?): Boolean {
        return PREFERENCE_INSTANCE.edit().putString(VIRTUAL_WALK_NODE_ID, nodeId).commit()
    }

    fun getProgramInfoTimeStamp(): String? = PREFERENCE_INSTANCE.getString(PROGRAM_INFO_TIMESTAMP, null)

    @JvmStatic
    fun setProgramInfoTimeStamp(timeStamp: String?): Boolean {
        return PREFERENCE_INSTANCE.edit().putString(PROGRAM_INFO_TIMESTAMP, timeStamp).commit()
    }

    @JvmStatic
    val isProgramInfoUpdate: Boolean
        get() = PREFERENCE_INSTANCE.getBoolean(PROGRAM_INFO_UPDATE, false)

    @JvmStatic
    fun setProgramInfoUpdate(isProgramInfoUpdate: Boolean): Boolean {
        return PREFERENCE_INSTANCE.edit().putBoolean(PROGRAM_INFO_UPDATE, isProgramInfoUpdate).commit()
    }

    /**
     * Returns one of the screen codes above. It gives DEFAULT_SCREEN when nothing is stored and
     * after setLoginStatus(false).
     */
    @JvmStatic
    fun getLastOpenedScreen(): Int = PREFERENCE_INSTANCE.getInt(LAST_OPENED_SCREEN, DEFAULT_SCREEN)

    fun setLastOpenedScreen(lastOpenedScreen: Int): Boolean {
        return PREFERENCE_INSTANCE.edit().putInt(LAST_OPENED_SCREEN, lastOpenedScreen).commit()
    }

    fun isOldUI(): Boolean = PREFERENCE_INSTANCE.getBoolean(IS_OLD_UI, false)

    fun setOldUI(isOldUI: Boolean): Boolean {
        return PREFERENCE_INSTANCE.edit().putBoolean(IS_OLD_UI, isOldUI).commit()
    }

    /**
     * Renamed to getIsTopWalkersByTeamEnabled on the JVM so that it does not clash with the
     * function of the same name below.
     */
    @get:JvmName("getIsTopWalkersByTeamEnabled")
    val isTopWalkersByTeamEnabled: Boolean
        get() = PREFERENCE_INSTANCE.getBoolean(IS_TOP_WALKERS_BY_TEAM_ENABLED, false)

    @JvmStatic
    fun isTopWalkersByTeamEnabled(): Boolean = isTopWalkersByTeamEnabled

    fun setTopWalkersByTeamEnabled(isTopWalkersByTeamEnabled: Boolean): Boolean {
        AndroidLog.i(TAG, "top walkers by team enabled : $isTopWalkersByTeamEnabled")
        return PREFERENCE_INSTANCE.edit().putBoolean(IS_TOP_WALKERS_BY_TEAM_ENABLED, isTopWalkersByTeamEnabled).commit()
    }

    fun isFCMTokenGeneratedAfterNewApp(): Boolean = PREFERENCE_INSTANCE.getBoolean(IS_FCM_TOKEN_GENERATED_AFTER_NEW_APP, false)

    fun setFCMTokenGeneratedAfterNewApp(isFCMTokenGeneratedAfterNewApp: Boolean): Boolean {
        return PREFERENCE_INSTANCE.edit().putBoolean(IS_FCM_TOKEN_GENERATED_AFTER_NEW_APP, isFCMTokenGeneratedAfterNewApp).commit()
    }

    @JvmStatic
    val isUserCameFromCorporateProfile: Boolean
        get() = PREFERENCE_INSTANCE.getBoolean(IS_USER_CAME_FROM_COMPANY_CORPORATE_PROFILE, false)

    @JvmStatic
    fun setUserCameFromCorporateProfile(isUserCameFromCorporateProfile: Boolean): Boolean {
        return PREFERENCE_INSTANCE.edit().putBoolean(IS_USER_CAME_FROM_COMPANY_CORPORATE_PROFILE, isUserCameFromCorporateProfile).commit()
    }


    /**
     * Defaults to true.
     */
    @JvmStatic
    val isSyncErrorOn: Boolean
        get() = PREFERENCE_INSTANCE.getBoolean(IS_SYNC_ERROR_ON, true)

    @JvmStatic
    fun setSyncErrorOn(isSyncErrorOn: Boolean): Boolean {
        return PREFERENCE_INSTANCE.edit().putBoolean(IS_SYNC_ERROR_ON, isSyncErrorOn).commit()
    }

    val isSyncNotificationOff: Boolean
        get() = PREFERENCE_INSTANCE.getBoolean(IS_SYNC_NOTIFICATION_OFF, false)

    @JvmStatic
    fun setSyncNotificationOff(isSyncNotificationOff: Boolean): Boolean {
        return PREFERENCE_INSTANCE.edit().putBoolean(IS_SYNC_NOTIFICATION_OFF, isSyncNotificationOff).commit()
    }

    /**
     * Epoch time stored by the caller, 0 when never set. Nothing here checks its unit.
     */
    @JvmStatic
    val lastTimeOfBackgroundSyncedTried: Long
        get() = PREFERENCE_INSTANCE.getLong(LAST_TIME_OF_BACKGROUND_SYNCED_TRIED, 0)

    @JvmStatic
    fun setLastTimeOfBackgroundSyncedTried(lastTimeOfBackgroundSyncedTried: Long): Boolean {
        return PREFERENCE_INSTANCE.edit().putLong(LAST_TIME_OF_BACKGROUND_SYNCED_TRIED, lastTimeOfBackgroundSyncedTried).commit()
    }

    @JvmStatic
    val lastTimeOfNotificationSent: Long
        get() = PREFERENCE_INSTANCE.getLong(LAST_TIME_OF_NOTIFICATION_STATUS_SENT, 0)

    @JvmStatic
    fun setLastTimeOfNotificationSent(lastTimeOfNotificationSent: Long): Boolean {
        return PREFERENCE_INSTANCE.edit().putLong(LAST_TIME_OF_NOTIFICATION_STATUS_SENT, lastTimeOfNotificationSent).commit()
    }

    @JvmStatic
    fun getLastTimeOfBatteryOptimisationAsked(): Long = PREFERENCE_INSTANCE.getLong(LAST_TIME_OF_BATTERY_OPTIMISATION_ASKED, 0)

    @JvmStatic
    fun setLastTimeOfBatteryOptimisationAsked(lastTimeOfBatteryOptimisationAsked: Long): Boolean {
        return PREFERENCE_INSTANCE.edit().putLong(LAST_TIME_OF_BATTERY_OPTIMISATION_ASKED, lastTimeOfBatteryOptimisationAsked).commit()
    }



    /**
     * Stores the whole map of device key to error-type map as one string. Every device-error
     * helper below reads, edits and writes back the entire map. Both the device key and the error
     * type may be null, as HashMap allows null keys.
     */
    @JvmStatic
    fun setDeviceWiseErrorList(deviceWiseErrorList: HashMap<String?, HashMap<DEVICE_ERROR_TYPES?, Long?>?>?): Boolean {
        try {
            AndroidLog.i(TAG, "setDeviceWiseErrorList$deviceWiseErrorList")
            return PREFERENCE_INSTANCE.edit().putString(DEVICE_WISE_ERROR_LIST, ObjectSerializer.serialize(deviceWiseErrorList)).commit()
        } catch (e: IOException) {
            AndroidLog.i(TAG, "Exception in serializing setDeviceWiseErrorList")
            e.printStackTrace()
            return false
        }

    }

    /**
     * Returns the deserialized map, or null when it cannot be read. Callers then start from an
     * empty map or stop, depending on the helper.
     */
    fun getDeviceWiseErrorList(): HashMap<String?, HashMap<DEVICE_ERROR_TYPES?, Long?>?>? {

        try {
            val deviceWiseErrorList = ObjectSerializer.deserialize(PREFERENCE_INSTANCE.getString(DEVICE_WISE_ERROR_LIST, null)) as HashMap<String?, HashMap<DEVICE_ERROR_TYPES?, Long?>?>?
            AndroidLog.i(TAG, "setDeviceWiseErrorList :: " + deviceWiseErrorList)
            return deviceWiseErrorList
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return null
    }


    /**
     * Records an error for a device with timestamp DEFAULT_ERROR_TIME_CONSTANT. The one device key
     * compared at the top is skipped entirely. An existing negative (do-not-warn) entry is kept.
     * Example: for device X holding {APP_FORCE_CLOSED: -1}, adding APP_FORCE_CLOSED leaves -1,
     * while adding NO_STEPS_24_HOURS_FG adds it with 0.
     */
    @JvmStatic
    fun addDeviceError(device: String?, error: DEVICE_ERROR_TYPES?) {
        if (device != null) {
            if (device == "apple:health") {
                return
            }
        }
        // A missing outer map or a missing device entry starts out empty, so the first error for a
        // device creates both levels.
        var deviceWiseErrorList = getDeviceWiseErrorList()
        if (deviceWiseErrorList == null) {
            deviceWiseErrorList = HashMap()
        }

        var deviceWiseErrorMap: HashMap<DEVICE_ERROR_TYPES?, Long?>? = deviceWiseErrorList[device]
        if (deviceWiseErrorMap == null) {
            deviceWiseErrorMap = HashMap()
        }

        if (deviceWiseErrorMap[error] != null) {
            val Timestamp = deviceWiseErrorMap[error]
            if (Timestamp!! >= 0) {   //not marked as do-not-warn
                deviceWiseErrorMap.put(error, DEFAULT_ERROR_TIME_CONSTANT)
            }
        } else {//no entry for this error yet, so put it.
            deviceWiseErrorMap.put(error, DEFAULT_ERROR_TIME_CONSTANT)
        }
        // The device map is put back even when it was already present. For a newly created inner
        // map, this put is what links it into the outer map.
        deviceWiseErrorList.put(device, deviceWiseErrorMap)
        setDeviceWiseErrorList(deviceWiseErrorList)
    }


    /**
     * Clears a live error for one device. A do-not-warn entry is left in place, so the suppression
     * outlives the error. Nothing is written when there is no map, no device entry or no entry for
     * this error. When the entry exists, the map is written back even if the entry was kept.
     */
    @JvmStatic
    fun removeDeviceError(device: String?, error: DEVICE_ERROR_TYPES?) {
        val deviceWiseErrorList = getDeviceWiseErrorList()
        if (deviceWiseErrorList == null) {
            return
        }

        val deviceWiseErrorMap: HashMap<DEVICE_ERROR_TYPES?, Long?>? = deviceWiseErrorList[device]
        if (deviceWiseErrorMap == null) {
            return
        }

        if (deviceWiseErrorMap[error] != null) {
            val Timestamp = deviceWiseErrorMap[error]
            if (Timestamp!! >= 0) {   //not marked as do-not-warn
                deviceWiseErrorMap.remove(error)
            }
            deviceWiseErrorList.put(device, deviceWiseErrorMap)
            setDeviceWiseErrorList(deviceWiseErrorList)
        }
    }

    /**
     * Returns an error type of the device whose timestamp is non-negative, or null when the device
     * has none or all are suppressed. The inner map is a HashMap, so when several live errors
     * exist, which one is returned depends on iteration order, not on any priority among error
     * types.
     */
    @JvmStatic
    fun getDeviceError(device: String): DEVICE_ERROR_TYPES? {
        val deviceWiseErrorList = getDeviceWiseErrorList() ?: return null
        val deviceWiseErrorMap = deviceWiseErrorList[device]

        if (deviceWiseErrorMap != null && deviceWiseErrorMap.size > 0) {
            AndroidLog.i(TAG, "Device : $device has errors $deviceWiseErrorMap")
            for (enumError in deviceWiseErrorMap.keys) {
                val Timestamp = deviceWiseErrorMap[enumError]
                if (Timestamp!! >= 0) {   //first error not marked as do-not-warn
                    return enumError
                }
            }
        } else
        //no errors for this device
            return null

        return null
    }


    /**
     * Sets the error's timestamp to DO_NOT_WARN_CONSTANT for a device that already has an error
     * map, adding the entry if that type was missing. A device with no map, or no stored list at
     * all, is left unchanged, so a suppression cannot be recorded before the device has had an
     * error.
     */
    @JvmStatic
    fun DoNotWarnErrorForDevice(device: String?, error: DEVICE_ERROR_TYPES?) {
        val deviceWiseErrorList = getDeviceWiseErrorList()
        if (deviceWiseErrorList != null) {
            val deviceWiseErrorMap = deviceWiseErrorList[device]
            if (deviceWiseErrorMap != null) {
                deviceWiseErrorMap.put(error, DO_NOT_WARN_CONSTANT)
                deviceWiseErrorList.put(device, deviceWiseErrorMap)
                setDeviceWiseErrorList(deviceWiseErrorList)
            }
        } else
        //no error return
            return
    }

    /**
     * Clears live errors across all devices but keeps APP_FORCE_CLOSED entries and do-not-warn
     * entries. Devices whose maps become empty stay in the outer map, and getDeviceError returns
     * null for them. Example: {NO_STEPS_24_HOURS_FG: 0, APP_FORCE_CLOSED: 0, NO_STEPS_14_DAYS_GS:
     * -1} becomes {APP_FORCE_CLOSED: 0, NO_STEPS_14_DAYS_GS: -1}.
     */
    fun reloadDeviceErrors() {
        val deviceWiseErrorList = getDeviceWiseErrorList()
        if (deviceWiseErrorList != null) {
            for (device in deviceWiseErrorList.entries) {
                val deviceWiseErrorMap = deviceWiseErrorList[device.key]
                if (deviceWiseErrorMap != null) {
                    // Entries are removed through this iterator. Removing through the map while
                    // looping over its entries would throw ConcurrentModificationException.
                    val errorIterator = deviceWiseErrorMap.entries.iterator()
                    while (errorIterator.hasNext()) {
                        val errorMap = errorIterator.next()
                        val error = errorMap.key
                        // Entries with a null key or a null timestamp fail this test and are kept.
                        if (error != null && deviceWiseErrorMap[error] != null) {
                            val Timestamp = deviceWiseErrorMap[error]
                            // keep force-closed errors and errors marked as do-not-warn
                            if (error != DEVICE_ERROR_TYPES.APP_FORCE_CLOSED && Timestamp!! >= 0) {
                                errorIterator.remove()
                            }
                        }
                    }
                }
            }
            // The map is written back once after the loop, and only when a map could be read.
            setDeviceWiseErrorList(deviceWiseErrorList)
        }
    }

    @JvmStatic
    val nextSchduledTimeForAppForceKilledErrorAlert: Long
        get() = PREFERENCE_INSTANCE.getLong(NEXT_SCHDULED_TIME_FOR_APP_FORCE_KILLED_ERROR_ALERT, 0)

    @JvmStatic
    fun setNextSchduledTimeForAppForceKilledErrorAlert(nextSchduledTimeForAppForceKilledErrorAlert: Long): Boolean {
        return PREFERENCE_INSTANCE.edit().putLong(NEXT_SCHDULED_TIME_FOR_APP_FORCE_KILLED_ERROR_ALERT, nextSchduledTimeForAppForceKilledErrorAlert).commit()
    }

    /**
     * Returns 0 when unset, which is also the value that makes setEnableNotificationDays start at
     * 30.
     */
    @JvmStatic
    fun getEnableNotificationDays(): Int = PREFERENCE_INSTANCE.getInt(ENABLE_NOTIFICATION_DAYS, 0)

    // Steps the interval through 30, 90 and then 365 days
    @JvmStatic
    fun setEnableNotificationDays(): Boolean {
        // The next value depends on the stored one. 0 gives 30 and 30 gives 90. Any other value,
        // including 90, 365 or an unrelated number, gives 365, so once the interval reaches 365 it
        // stays there.
        var days = 30
        if (getEnableNotificationDays() != 0) {
            if (getEnableNotificationDays() == 30) {
                days = 90
            } else {
                days = 365
            }
        }
        return PREFERENCE_INSTANCE.edit().putInt(ENABLE_NOTIFICATION_DAYS, days).commit()
    }

    /**
     * Sets the interval back to 0, so the next setEnableNotificationDays call stores 30 again, and
     * sets the schedule time to 0. These are two separate commits, and neither result is returned.
     */
    @JvmStatic
    fun resetEnableNotificationDays() {
        PREFERENCE_INSTANCE.edit().putInt(ENABLE_NOTIFICATION_DAYS, 0).commit()
        PREFERENCE_INSTANCE.edit().putLong(NEXT_SCHDULED_TIME_FOR_ENABLE_NOTIFICATIONS, 0).commit()
    }


    @JvmStatic
    fun getNextSchduledTimeForEnableNotifications(): Long = PREFERENCE_INSTANCE.getLong(NEXT_SCHDULED_TIME_FOR_ENABLE_NOTIFICATIONS, 0)

    @JvmStatic
    fun setNextSchduledTimeForEnableNotifications(nextSchduledTimeforEnableNotifications: Long): Boolean {
        return PREFERENCE_INSTANCE.edit().putLong(NEXT_SCHDULED_TIME_FOR_ENABLE_NOTIFICATIONS, nextSchduledTimeforEnableNotifications).commit()
    }

    /**
     * Defaults to true, unlike the manual steps flag below, which defaults to false.
     */
    fun isPointsEnabled(): Boolean = PREFERENCE_INSTANCE.getBoolean(IS_POINTS_ENABLED, true)

    @JvmStatic
    fun setPointsEnabled(isPointsEnabled: Boolean): Boolean {
        return PREFERENCE_INSTANCE.edit().putBoolean(IS_POINTS_ENABLED, isPointsEnabled).commit()
    }

    fun isManualStepsEnabled(): Boolean = PREFERENCE_INSTANCE.getBoolean(IS_MANUAL_STEPS_ENABLED, false)

    @JvmStatic
    fun setManualStepsEnabled(isManualStepsEnabled: Boolean): Boolean {
        return PREFERENCE_INSTANCE.edit().putBoolean(IS_MANUAL_STEPS_ENABLED, isManualStepsEnabled).commit()
    }

    @JvmStatic
    val nextSchduledTimeForTimeZone: Long
        get() = PREFERENCE_INSTANCE.getLong(NEXT_SCHDULED_TIME_FOR_TIME_ZONE, 0)

    @JvmStatic
    fun setNextSchduledTimeForTimeZone(nextSchduledTimeForTimeZone: Long): Boolean {
        return PREFERENCE_INSTANCE.edit().putLong(NEXT_SCHDULED_TIME_FOR_TIME_ZONE, nextSchduledTimeForTimeZone).commit()
    }

    /**
     * Defaults to true. Only an explicit setTimeZoneSentAfterUserChanged(false) makes it read
     * false.
     */
    @JvmStatic
    fun isTimeZoneSentAfterUserChanged(): Boolean = PREFERENCE_INSTANCE.getBoolean(IS_TIME_ZONE_SENT_AFTER_USER_CHANGED, true)

    @JvmStatic
    fun setTimeZoneSentAfterUserChanged(isTimeZoneSentAfterUserChanged: Boolean): Boolean {
        return PREFERENCE_INSTANCE.edit().putBoolean(IS_TIME_ZONE_SENT_AFTER_USER_CHANGED, isTimeZoneSentAfterUserChanged).commit()
    }

    /**
     * This and the next two update-time getters return 0 until their setter has stored a time.
     */
    val lastTileUpdateTime: Long
        get() = PREFERENCE_INSTANCE.getLong(LAST_TILE_UPDATE_TIME, 0)

    @JvmStatic
    fun setLastTileUpdateTime(lastTileUpdateTime: Long): Boolean {
        return PREFERENCE_INSTANCE.edit().putLong(LAST_TILE_UPDATE_TIME, lastTileUpdateTime).commit()
    }

    val lastMainCarouselUpdateTime: Long
        get() = PREFERENCE_INSTANCE.getLong(LAST_MAIN_CAROUSEL_UPDATE_TIME, 0)

    @JvmStatic
    fun setLastMainCarouselUpdateTime(lastMainCarouselUpdateTime: Long): Boolean {
        return PREFERENCE_INSTANCE.edit().putLong(LAST_MAIN_CAROUSEL_UPDATE_TIME, lastMainCarouselUpdateTime).commit()
    }

    val lastAllStepsSettingsUpdateTime: Long
        get() = PREFERENCE_INSTANCE.getLong(LAST_ALL_STEPS_SETTINGS_UPDATE_TIME, 0)

    @JvmStatic
    fun setLastAllStepsSettingsUpdateTime(lastAllStepsSettingsUpdateTime: Long): Boolean {
        return PREFERENCE_INSTANCE.edit().putLong(LAST_ALL_STEPS_SETTINGS_UPDATE_TIME, lastAllStepsSettingsUpdateTime).commit()
    }

    @JvmStatic
    fun getNextSchduledTimeForConnectOtherDevice(): Long {
            return PREFERENCE_INSTANCE.getLong(NEXT_SCHDULED_TIME_FOR_CONNECT_OTHER_DEVICE, 0)
        }

    @JvmStatic
    fun setNextSchduledTimeForConnectOtherDevice(nextSchduledTimeForConnectOtherDevice: Long): Boolean {
        return PREFERENCE_INSTANCE.edit().putLong(NEXT_SCHDULED_TIME_FOR_CONNECT_OTHER_DEVICE, nextSchduledTimeForConnectOtherDevice).commit()
    }

    // Cycles the message index through 0..3
    @JvmStatic
    fun setNextConnectOtherDeviceMessageIndex(): Boolean {
        // Only 3 wraps back to 0. Any other value, including one above 3 or below 0, is
        // incremented, so 5 becomes 6. Starting from the default 0, successive calls store 1, 2, 3
        // and then 0.
        var index = getNextConnectOtherDeviceMessageIndex()
        if (index == 3) {
            index = 0
        } else {
            index++
        }
        return PREFERENCE_INSTANCE.edit().putInt(NEXT_CONNECT_OTHER_DEVICE_MESSAGE_INDEX, index).commit()
    }

    /**
     * Stores 0, the same value the getter returns when nothing is stored.
     */
    @JvmStatic
    fun resetNextConnectOtherDeviceMessageIndex(): Boolean {
        return PREFERENCE_INSTANCE.edit().putInt(NEXT_CONNECT_OTHER_DEVICE_MESSAGE_INDEX, 0).commit()
    }

    @JvmStatic
    fun getNextConnectOtherDeviceMessageIndex(): Int = PREFERENCE_INSTANCE.getInt(NEXT_CONNECT_OTHER_DEVICE_MESSAGE_INDEX, 0)

    /**
     * Stores 30, while reset stores 7. Because 7 is also the getter's fallback, a reset reads the
     * same as never having set a value.
     */
    @JvmStatic
    fun setNextSchduledTimeForConnectOtherDeviceFrequency(): Boolean {
        return PREFERENCE_INSTANCE.edit().putInt(NEXT_SCHDULED_TIME_FOR_CONNECT_OTHER_DEVICE_FREQUENCY, 30).commit()
    }

    @JvmStatic
    fun resetNextSchduledTimeForConnectOtherDeviceFrequency(): Boolean {
        return PREFERENCE_INSTANCE.edit().putInt(NEXT_SCHDULED_TIME_FOR_CONNECT_OTHER_DEVICE_FREQUENCY, 7).commit()
    }

    @JvmStatic
    fun getNextSchduledTimeForConnectOtherDeviceFrequency(): Int {
            return PREFERENCE_INSTANCE.getInt(NEXT_SCHDULED_TIME_FOR_CONNECT_OTHER_DEVICE_FREQUENCY, 7)
        }

    @JvmStatic
    val isAutoLoginThroughMagicLink: Boolean
        get() = PREFERENCE_INSTANCE.getBoolean(IS_AUTO_LOGIN_THROUGH_MAGIC_LINK, false)

    @JvmStatic
    fun setAutoLoginThroughMagicLink(isAutoLoginThroughMagicLink: Boolean): Boolean {
        return PREFERENCE_INSTANCE.edit().putBoolean(IS_AUTO_LOGIN_THROUGH_MAGIC_LINK, isAutoLoginThroughMagicLink).commit()
    }

    fun isCreateClubPermission(): Boolean = PREFERENCE_INSTANCE.getBoolean(IS_CREATE_CLUB_PERMISSION, false)

    @JvmStatic
    fun setCreateClubPermission(isCreateClubPermission: Boolean): Boolean {
        return PREFERENCE_INSTANCE.edit().putBoolean(IS_CREATE_CLUB_PERMISSION, isCreateClubPermission).commit()
    }

    /**
     * The key string behind this flag differs from the constant's name. It defaults to false.
     */
    @JvmStatic
    val isPointsDashboardEnabled: Boolean
        get() = PREFERENCE_INSTANCE.getBoolean(IS_POINTS_DASHBOARD_ENABLED, false)

    @JvmStatic
    fun setPointsDashboardEnabled(isPointsDashboardEnabled: Boolean): Boolean {
        return PREFERENCE_INSTANCE.edit().putBoolean(IS_POINTS_DASHBOARD_ENABLED, isPointsDashboardEnabled).commit()
    }

    @JvmStatic
    val nextSchduledTimeForSHNotification: Long
        get() = PREFERENCE_INSTANCE.getLong(NEXT_SCHDULED_TIME_FOR_SH_NOTIFICATION, 0)

    @JvmStatic
    fun setNextSchduledTimeForSHNotification(nextSchduledTimeForSHNotification: Long): Boolean {
        return PREFERENCE_INSTANCE.edit().putLong(NEXT_SCHDULED_TIME_FOR_SH_NOTIFICATION, nextSchduledTimeForSHNotification).commit()
    }

    @JvmStatic
    fun getNextSchduledTimeForGFNotification(): Long = PREFERENCE_INSTANCE.getLong(NEXT_SCHDULED_TIME_FOR_GF_NOTIFICATION, 0)

    @JvmStatic
    fun setNextSchduledTimeForGFNotification(nextSchduledTimeForGFNotification: Long): Boolean {
        return PREFERENCE_INSTANCE.edit().putLong(NEXT_SCHDULED_TIME_FOR_GF_NOTIFICATION, nextSchduledTimeForGFNotification).commit()
    }

    @JvmStatic
    fun getNextSchduledTimeForAdPopup(): Long = PREFERENCE_INSTANCE.getLong(NEXT_SCHEDULED_TIME_FOR_AD_POPUP, 0)

    @JvmStatic
    fun setNextSchduledTimeForAdPopup(nextSchduledTimeForAdPopup: Long): Boolean {
        return PREFERENCE_INSTANCE.edit().putLong(NEXT_SCHEDULED_TIME_FOR_AD_POPUP, nextSchduledTimeForAdPopup).commit()
    }

    @JvmStatic
    fun getNoOfTimesAdPopupShown(): Int = PREFERENCE_INSTANCE.getInt(NO_OF_TIMES_AD_POPUP_SHOWN, 0)

    @JvmStatic
    fun setNoOfTimesAdPopupShown(noOfTimesAdPopupShown: Int): Boolean {
        return PREFERENCE_INSTANCE.edit().putInt(NO_OF_TIMES_AD_POPUP_SHOWN, noOfTimesAdPopupShown).commit()
    }

    @JvmStatic
    fun getNextSchduledTimeForActivtyPermissionNotificationForGF(): Long = PREFERENCE_INSTANCE.getLong(NEXT_SCHDULED_TIME_FOR_ACTIVTY_PERMISSION_NOTIFICATION_FOR_GF, 0)

    @JvmStatic
    fun setNextSchduledTimeForActivtyPermissionNotificationForGF(nextSchduledTimeForActivtyPermissionNotificationForGF: Long): Boolean {
        return PREFERENCE_INSTANCE.edit().putLong(NEXT_SCHDULED_TIME_FOR_ACTIVTY_PERMISSION_NOTIFICATION_FOR_GF, nextSchduledTimeForActivtyPermissionNotificationForGF).commit()
    }

    val dailyJournalInformation: String?
        get() = PREFERENCE_INSTANCE.getString(DAILY_JOURNAL_INFORMATION, null)

    fun setDailyJournalInformation(dailyJournalInformation: String?): Boolean {
        return PREFERENCE_INSTANCE.edit().putString(DAILY_JOURNAL_INFORMATION, dailyJournalInformation).commit()
    }


    /**
     * Appends date to the stored list when Utils.checkNullorBlank(date) is false. There is no
     * duplicate check, so adding the same day twice stores it twice. The list is rewritten even
     * when nothing is appended. If the read fails, a new list is started, holding just this date.
     */
    @JvmStatic
    fun addToListOfDaysAlreadyAddedForSyncingGF(date: String?): Boolean {
        var listOfDaysAlreadyAddedForSyncingGF: ArrayList<String?>? = null
        try {
            listOfDaysAlreadyAddedForSyncingGF = getListOfDaysAlreadyAddedForSyncingGF()
            if (!Utils.checkNullorBlank(date)) {
                if (listOfDaysAlreadyAddedForSyncingGF == null) {
                    listOfDaysAlreadyAddedForSyncingGF = ArrayList()
                }
                listOfDaysAlreadyAddedForSyncingGF!!.add(date)
            }
            AndroidLog.i(TAG, "listOfDaysAlreadyAddedForSyncingGF$listOfDaysAlreadyAddedForSyncingGF")
            return PREFERENCE_INSTANCE.edit().putString(LIST_OF_DAYS_ALREADY_ADDED_FOR_SYNCING_GF, ObjectSerializer.serialize(listOfDaysAlreadyAddedForSyncingGF)).commit()
        } catch (e: IOException) {
            AndroidLog.i(TAG, "Exception in serializing listOfDaysAlreadyAddedForSyncingGF")
            e.printStackTrace()
            return false
        }

    }

    /**
     * Stores an empty list instead of removing the key. The getter then deserializes that empty
     * list rather than taking its key-absent branch.
     */
    @JvmStatic
    fun clearListOfDaysAlreadyAddedForSyncingGF(): Boolean {
        val listOfDaysAlreadyAddedForSyncingGF: ArrayList<String>
        try {
            listOfDaysAlreadyAddedForSyncingGF = ArrayList()
            AndroidLog.i(TAG, "listOfDaysAlreadyAddedForSyncingGF$listOfDaysAlreadyAddedForSyncingGF")
            return PREFERENCE_INSTANCE.edit().putString(LIST_OF_DAYS_ALREADY_ADDED_FOR_SYNCING_GF, ObjectSerializer.serialize(listOfDaysAlreadyAddedForSyncingGF)).commit()
        } catch (e: IOException) {
            AndroidLog.i(TAG, "Exception in serializing clearListOfDaysAlreadyAddedForSyncingGF listOfDaysAlreadyAddedForSyncingGF")
            e.printStackTrace()
            return false
        }

    }

    /**
     * When the key is absent, returns a new empty list without storing it. Read errors give null,
     * so callers have to handle both an empty list and null.
     */
    @JvmStatic
    fun getListOfDaysAlreadyAddedForSyncingGF(): ArrayList<String?>? {
        val listOfDaysAlreadyAddedForSyncingGF: ArrayList<String?>?

        try {
            val compressedByteArray = PREFERENCE_INSTANCE.getString(LIST_OF_DAYS_ALREADY_ADDED_FOR_SYNCING_GF, null)
            if (compressedByteArray != null) {
                listOfDaysAlreadyAddedForSyncingGF = ObjectSerializer.deserialize(compressedByteArray) as ArrayList<String?>
            } else {
                listOfDaysAlreadyAddedForSyncingGF = ArrayList()
            }
            return listOfDaysAlreadyAddedForSyncingGF
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return null
    }


    /**
     * SH counterpart of the GF add helper. It appends without a duplicate check and rewrites the
     * stored list on every call.
     */
    @JvmStatic
    fun addToListOfDaysAlreadyAddedForSyncingSH(date: String?): Boolean {
        var listOfDaysAlreadyAddedForSyncingSH: ArrayList<String?>? = null
        try {
            listOfDaysAlreadyAddedForSyncingSH = getListOfDaysAlreadyAddedForSyncingSH()
            if (!Utils.checkNullorBlank(date)) {
                if (listOfDaysAlreadyAddedForSyncingSH == null) {
                    listOfDaysAlreadyAddedForSyncingSH = ArrayList()
                }
                listOfDaysAlreadyAddedForSyncingSH.add(date)
            }
            AndroidLog.i(TAG, "listOfDaysAlreadyAddedForSyncingSH$listOfDaysAlreadyAddedForSyncingSH")
            return PREFERENCE_INSTANCE.edit().putString(LIST_OF_DAYS_ALREADY_ADDED_FOR_SYNCING_SH, ObjectSerializer.serialize(listOfDaysAlreadyAddedForSyncingSH)).commit()
        } catch (e: IOException) {
            AndroidLog.i(TAG, "Exception in serializing listOfDaysAlreadyAddedForSyncingSH")
            e.printStackTrace()
            return false
        }

    }

    /**
     * Stores an empty serialized list under the SH key, in the same way as the GF clear.
     */
    @JvmStatic
    fun clearListOfDaysAlreadyAddedForSyncingSH(): Boolean {
        val listOfDaysAlreadyAddedForSyncingSH: ArrayList<String>
        try {
            listOfDaysAlreadyAddedForSyncingSH = ArrayList()
            AndroidLog.i(TAG, "listOfDaysAlreadyAddedForSyncingSH$listOfDaysAlreadyAddedForSyncingSH")
            return PREFERENCE_INSTANCE.edit().putString(LIST_OF_DAYS_ALREADY_ADDED_FOR_SYNCING_SH, ObjectSerializer.serialize(listOfDaysAlreadyAddedForSyncingSH)).commit()
        } catch (e: IOException) {
            AndroidLog.i(TAG, "Exception in serializing clearListOfDaysAlreadyAddedForSyncingSH listOfDaysAlreadyAddedForSyncingSH")
            e.printStackTrace()
            return false
        }

    }


    /**
     * Same rules as the GF getter: an absent key gives a new empty list, and a read error gives
     * null.
     */
    @JvmStatic
    fun getListOfDaysAlreadyAddedForSyncingSH(): ArrayList<String?>? {
        val listOfDaysAlreadyAddedForSyncingSH: ArrayList<String?>?
        try {
            val compressedByteArray = PREFERENCE_INSTANCE.getString(LIST_OF_DAYS_ALREADY_ADDED_FOR_SYNCING_SH, null)
            if (compressedByteArray != null) {
                listOfDaysAlreadyAddedForSyncingSH = ObjectSerializer.deserialize(compressedByteArray) as ArrayList<String?>
            } else {
                listOfDaysAlreadyAddedForSyncingSH = ArrayList()
            }
            return listOfDaysAlreadyAddedForSyncingSH
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return null
    }

    @JvmStatic
    val isAppUpdateToVersionSix: Boolean
        get() = PREFERENCE_INSTANCE.getBoolean(APP_UPDATE_TO_VERSION_SIX, false)

    @JvmStatic
    fun setAppUpdateToVersionSix(isAppUpdateToVersionSix: Boolean): Boolean {
        return PREFERENCE_INSTANCE.edit().putBoolean(APP_UPDATE_TO_VERSION_SIX, isAppUpdateToVersionSix).commit()
    }


    /**
     * Only the value 1 is recognised by isDashboardViewTypePoints. Any other int is stored as
     * given.
     */
    @JvmStatic
    fun setDashboardViewType(dashboardViewType: Int): Boolean {
        return PREFERENCE_INSTANCE.edit().putInt(DASHBOARD_VIEW_TYPE, dashboardViewType).commit()
    }

    fun getDashboardViewType(): Int {
        return PREFERENCE_INSTANCE.getInt(DASHBOARD_VIEW_TYPE, DEFAULT_DASHBOARD_VIEW_TYPE)
    }

    /**
     * Answers true only when the stored view type is 1. getInt throws ClassCastException when the
     * key holds a non-int value. That exception is logged, and the answer is false.
     */
    @JvmStatic
    fun isDashboardViewTypePoints(): Boolean {
        try {
            if (getDashboardViewType() == 1) {
                return true
            }
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }

        return false
    }

    /**
     * Persisted, so the last stored value survives a restart until setPhoneMoving changes it.
     */
    val isPhoneMoving: Boolean
        get() = PREFERENCE_INSTANCE.getBoolean(IS_PHONE_MOVING, false)

    fun setPhoneMoving(isPhoneMoving: Boolean): Boolean {
        return PREFERENCE_INSTANCE.edit().putBoolean(IS_PHONE_MOVING, isPhoneMoving).commit()
    }


    /**
     * Error types used as keys in each device's inner map. Only APP_FORCE_CLOSED gets special
     * handling in this object: reloadDeviceErrors keeps it even when it is not suppressed.
     */
    enum class DEVICE_ERROR_TYPES {
        NO_STEPS_14_DAYS_PERMISSION_REVOKED_FG,
        NO_STEPS_14_DAYS_PERMISSION_NOT_REVOKED_FG,
        NO_STEPS_14_DAYS_GS,
        NO_STEPS_24_HOURS_FG,
        APP_FORCE_CLOSED
    }
}
