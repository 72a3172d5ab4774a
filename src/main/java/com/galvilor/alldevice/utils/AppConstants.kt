/*
 * Holds app-wide settings in one singleton: compile-time constants for unit conversion, limits,
 * notification, job, handler and request codes, action strings, message keys and date patterns,
 * plus mutable string keys shared by screens and several lookup tables. The tables are built by
 * init blocks that run top to bottom, each after the field it fills is declared. screenheaders
 * ties each fragment class to the string resource id of its title. The country, state and
 * state-code maps link to each other through string ids, and device names and source ids resolve
 * to icon names through getDeviceIconFromSource. The public map fields and the maps behind the
 * getters are shared instances, not copies, so a change made by one caller is seen by every other.
 */
package com.galvilor.alldevice.utils

import androidx.fragment.app.Fragment

import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.fragment.AboutFragment
import com.galvilor.alldevice.fragment.AddBuddiesFragment
import com.galvilor.alldevice.fragment.AddFoodItem
import com.galvilor.alldevice.fragment.AddNonTrackerActivityFragment
import com.galvilor.alldevice.fragment.AllChallengeTemplateFragment
import com.galvilor.alldevice.fragment.AllStepsFragment
import com.galvilor.alldevice.fragment.ArticleDetailFragment
import com.galvilor.alldevice.fragment.BeTheBestChallengeDetailsFragment
import com.galvilor.alldevice.fragment.BeatTheExecutivesChallengeDetailsFragment
import com.galvilor.alldevice.fragment.BuddyProfileFragment
import com.galvilor.alldevice.fragment.CalendarFragment
import com.galvilor.alldevice.fragment.CategoryListFragment
import com.galvilor.alldevice.fragment.ChallengeInfoFragment
import com.galvilor.alldevice.fragment.ChallengeMapDetailsFragment
import com.galvilor.alldevice.fragment.ChallengeMapFragment
import com.galvilor.alldevice.fragment.ChallengeNotificationsFragment
import com.galvilor.alldevice.fragment.ChallengeRulesFragment
import com.galvilor.alldevice.fragment.ChallengeTeamsFragment
import com.galvilor.alldevice.fragment.ChallengeTemplatesFragment
import com.galvilor.alldevice.fragment.ChallengeTopWalkersFragment
import com.galvilor.alldevice.fragment.ChangePasswordFragment
import com.galvilor.alldevice.fragment.ChatFragment
import com.galvilor.alldevice.fragment.ChooseMemberFragment
import com.galvilor.alldevice.fragment.ClubChallengeInviteFragment
import com.galvilor.alldevice.fragment.ClubDetailsFragment
import com.galvilor.alldevice.fragment.ClubInviteFragment
import com.galvilor.alldevice.fragment.ClubInvitesFragment
import com.galvilor.alldevice.fragment.ClubManageFragment
import com.galvilor.alldevice.fragment.ClubSearchFragment
import com.galvilor.alldevice.fragment.CompanyCorporateProfileFragment
import com.galvilor.alldevice.fragment.CompareBuddiesFragment
import com.galvilor.alldevice.fragment.CompareClubsFragment
import com.galvilor.alldevice.fragment.CompareTeamsFragment
import com.galvilor.alldevice.fragment.CompleteProfileFragment
import com.galvilor.alldevice.fragment.ConnectDeviceFragment
import com.galvilor.alldevice.fragment.CorporateProfileFragment
import com.galvilor.alldevice.fragment.CreateClubFragment
import com.galvilor.alldevice.fragment.DOBFragment
import com.galvilor.alldevice.fragment.DailyJournalArticleDetailFragment
import com.galvilor.alldevice.fragment.DailyJournalFragment
import com.galvilor.alldevice.fragment.DashboardTileWithWebPageFragment
import com.galvilor.alldevice.fragment.DateRangeSelectionFragment
import com.galvilor.alldevice.fragment.FriendChallengeInviteFragment
import com.galvilor.alldevice.fragment.FriendsChallengeDetailsFragment
import com.galvilor.alldevice.fragment.GenderFragment
import com.galvilor.alldevice.fragment.GoalsFragment
import com.galvilor.alldevice.fragment.GoogleFitSourcesFragment
import com.galvilor.alldevice.fragment.HealthProfileFragment
import com.galvilor.alldevice.fragment.HeightFragment
import com.galvilor.alldevice.fragment.HelpFragment
import com.galvilor.alldevice.fragment.InformationFragment
import com.galvilor.alldevice.fragment.LaunchChallengeFragment
import com.galvilor.alldevice.fragment.LeaveUsMessageFragment
import com.galvilor.alldevice.fragment.LogManualStepsFragment
import com.galvilor.alldevice.fragment.MapMarkerDetailFragment
import com.galvilor.alldevice.fragment.MindfulActivityFragment
import com.galvilor.alldevice.fragment.NewItemDetailsFragment
import com.galvilor.alldevice.fragment.NonTrackerActivityGraphFragment
import com.galvilor.alldevice.fragment.PointsFragment
import com.galvilor.alldevice.fragment.PointsProgramInfoFragment
import com.galvilor.alldevice.fragment.ProgramInfoFragment
import com.galvilor.alldevice.fragment.ProgramInfoLinkFragment
import com.galvilor.alldevice.fragment.SearchBrand
import com.galvilor.alldevice.fragment.SearchFoodItem
import com.galvilor.alldevice.fragment.SelectAppsFragment
import com.galvilor.alldevice.fragment.SettingsFragment
import com.galvilor.alldevice.fragment.StepOffChallengeDetailsFragment
import com.galvilor.alldevice.fragment.SyncDetailsFragment
import com.galvilor.alldevice.fragment.TeamListFragment
import com.galvilor.alldevice.fragment.TeamUsersListFragment
import com.galvilor.alldevice.fragment.TopTwentyWalkersFragment
import com.galvilor.alldevice.fragment.TopWalkersFragment
import com.galvilor.alldevice.fragment.TournamentChallengeFragment
import com.galvilor.alldevice.fragment.TournamentChallengeWinnerFragment
import com.galvilor.alldevice.fragment.TrackGPSActivityFragment
import com.galvilor.alldevice.fragment.UnAcceptedBuddyProfileFragment
import com.galvilor.alldevice.fragment.ViewBuddiesFragment
import com.galvilor.alldevice.fragment.VirtualWalkChallengeFragment
import com.galvilor.alldevice.fragment.VirtualWalkChallengeWinnerFragment
import com.galvilor.alldevice.fragment.WeightFragment
import com.galvilor.alldevice.fragment.newui.AddFriendFragment
import com.galvilor.alldevice.fragment.newui.BadgesNewUIFragment
import com.galvilor.alldevice.fragment.newui.CompareTeamsNewUIFragment
import com.galvilor.alldevice.fragment.newui.MyFriendsFragment
import com.galvilor.alldevice.fragment.newui.NotificationFragment
import com.galvilor.alldevice.fragment.newui.PointsNewFragment
import com.galvilor.alldevice.fragment.newui.TeamUsersListNewUIFragment
import com.galvilor.alldevice.fragment.newui.TopTwentyWalkersNewUIFragment
import com.galvilor.alldevice.fragment.newui.TopWalkersNewUIFragment
import com.galvilor.alldevice.fragment.tabs.ActivityFragment
import com.galvilor.alldevice.fragment.tabs.BadgesFragment
import com.galvilor.alldevice.fragment.tabs.ChallengesFragment
import com.galvilor.alldevice.fragment.tabs.ChallengesNewFragment
import com.galvilor.alldevice.fragment.tabs.ConnectFitBitFragment
import com.galvilor.alldevice.fragment.tabs.ConnectGarminFragment
import com.galvilor.alldevice.fragment.tabs.FoodFragment
import com.galvilor.alldevice.fragment.tabs.GPSTrackingListFragment
import com.galvilor.alldevice.fragment.tabs.HomeFragment
import com.galvilor.alldevice.fragment.tabs.NonTrackerActivityFragment

/**
 * A Kotlin object is a singleton created on first use: its property initializers and init blocks
 * run once, in source order. Reading a const val does not trigger that, because the compiler
 * copies the value into the calling code; reading a var or a map, or calling a function, does.
 */
object AppConstants {

    /**
     * A plain val rather than const, so reading it initializes the object; both catch blocks below
     * log under this tag.
     */
    val TAG = "AppConstants"



    const val HEADER_LENGTH = 10
    /**
     * Unlike the const vals around it, this is shared mutable state: any write changes the value
     * for every later reader.
     */
    var HOME_POSITION = 0
    const val START_YEAR = 1900
    /**
     * The conversion factors come in reciprocal pairs: 1 / 2.54 ≈ 0.393701, and 1 / 0.453592 ≈
     * 2.20462. Example: 150 lb × 0.453592 ≈ 68.04 kg.
     */
    const val inch_to_cm = 2.54
    const val cm_to_inch = 0.393701
    /**
     * 30.48 is 12 × 2.54, the centimetres in one foot, and inch_unit is the inches in one foot. So
     * 5 ft 10 in is 5 × 30.48 + 10 × 2.54 = 177.8 cm.
     */
    const val cm_unit = 30.48
    const val inch_unit = 12.00
    /**
     * Equals 100 × cm_to_inch, since a metre is 100 cm. centi_to_meter scales the other way: 177.8
     * cm × 0.01 = 1.778 m.
     */
    const val meters_to_inch = 39.3701
    const val centi_to_meter = 0.01
    const val pound_to_kg = 0.453592
    const val kg_to_pound = 2.20462
    const val MIN_WEIGHT = 12
    const val MAX_WEIGHT = 500
    /**
     * 24 to 144 inches is 2 to 12 feet, that is 24 / inch_unit to 144 / inch_unit.
     */
    const val MIN_INCHES = 24
    const val MAX_INCHES = 144
    const val MAX_HEIGHT = 155
    /**
     * The L suffix types this as Long, unlike the Int day counts that follow.
     */
    const val AUTOSYNC_TIME = 15L
    const val SEND_TIME_ZONE_EVERY_XX_DAYS = 7
    const val DAYS_COMPULSORY_PROFILE = 0
    const val NO_OF_PREVIOUS_DAYS_TO_SYNC_DURING_PAST_SYNCING = 1
    const val PAST_NO_OF_DAYS_WHICH_USER_CAN_SYNC = 30
    const val MAX_WIDTH = 280
    /**
     * Notification ids in this object are 1, 2, 7, 8, 9, 11 and 12. Android replaces a posted
     * notification that has the same id, so a new one needs a value not already taken.
     */
    const val ACCOUNT_SELECTION_NOTIFICATION_ID = 2
    const val SHOW_BATTERY_OPTIMISATION_POPUP = 10
    /**
     * These button labels are fixed English text, not string resources, so the resource system
     * does not translate them.
     */
    const val CONNECT_TEXT = "Connect"
    const val DISCONNECT_TEXT = "Disconnect"
    const val CONNECT_TEXT_NO = "No"
    const val DISCONNECT_TEXT_YES = "Yes"
    const val MAIN_CAROUSEL_LONG_PRESS_TIMING = 2000L
    /**
     * Both ..._PADDING_PIXEL constants hold 20, but they are separate fields, so either can change
     * without the other.
     */
    const val FULL_SCREEN_POPUP_LEFT_RIGHT_PADDING_PIXEL = 20
    const val CALENDAR_HIGH_STEPS = 10000

    /**
     * A request code. It differs from EMAIL_CHOOSER_CODE (1000), so a result handler can tell the
     * two replies apart. The trailing semicolon is legal Kotlin and has no effect.
     */
    const val LOCATION_SETTING_REQUEST = 1007;

    const val MODEL_FIT = "google:fit"
    const val MODEL_FITBIT = "fitbit"
    const val MODEL_GARMIN = "garmin"
    const val SCAN_NAME_FIT = "Google Fit"

    const val PROGRAM_INFO_LEFT_RIGHT_PADDING_PIXEL = 20

    /**
     * Application ids of other apps. FITBIT_APP_PACKAGE and FITBIT_APP_PACKAGE_NAME hold the same
     * string.
     */
    const val FIT_APP_PACKAGE = "com.google.android.apps.fitness"
    const val SAMSUNG_HEALTH_APP_PACKAGE = "com.sec.android.app.shealth"
    const val PLAY_SERVICES_APP_PACKAGE = "com.google.android.gms"
    const val FITBIT_APP_PACKAGE     = "com.fitbit.FitbitMobile"
    const val FITBIT_APP_PACKAGE_NAME = "com.fitbit.FitbitMobile"
    const val GARMIN_CONNECT_APP_PACKAGE     = "com.garmin.android.apps.connectmobile"
    const val YAHOO_APP_PACKAGE = "com.yahoo.mobile.client.android.mail"
    const val GALVILOR_PACKAGE = "com.galvilor"
    const val NOTIFICATION_CHANNEL_NAME = "General"
    /**
     * The channel id is the stable key for a channel, and the name is the label shown to the user.
     * Changing an id makes a different channel rather than renaming the old one.
     */
    const val NOTIFICATION_CHANNEL_ID = "GeneralChannelId"
    const val MINIMUM_INTERVAL = 500L

    const val SYNC_STEPS_NOTIFICATION_ID = 1
    /**
     * The three job ids 1, 2 and 3 are distinct; reusing one would make two jobs share an id.
     */
    const val AUTO_SYNC_JOB_ID = 1
    const val CACHE_DELETE_JOB_ID = 2
    const val NOTIFICATION_STATUS_JOB_ID = 3
    const val SYNC_STEPS_NOTIFICATION_CHANNEL_NAME = "Sync Steps"
    const val SYNC_STEPS_NOTIFICATION_CHANNEL_ID = "SyncStepsChannelId"
    const val CACHE_DELETE_TIME = 720L
    const val NOTIFICATION_STATUS_TIME = 720L
    const val SEND_NOTIFICATION_STATUS_TIME = 1
    const val APP_FORCED_CLOSED_TIME = 2
    const val AUTO_SYNC_TIME_EXCEEDED = 300000L
    const val DELAY_TIME = 5000L
    const val MAX_SYNC_DAYS = 10
    const val MAX_SYNC_DAYS_SAMSUNG = 10
    const val PENDING_SYNC_ATTEMPT_DURATION = 60000L
    /**
     * These bounds rise as 1000 then 5000. LOW_STAR_WARS_STEPS, further down, is a separate and
     * lower value (100).
     */
    const val LOW_STAR_WARS_STEPS_FOR_GLOBE = 1000
    const val MEDIUM_STAR_WARS_STEPS_FOR_GLOBE = 5000
    const val DEFAULT_ENABLE_NOTIFICATION_DAYS = 0
    const val LOCATION_MODEL = "location_model"

    /**
     * The sender and receiver match these action and key strings by exact text, so both should
     * read them from here rather than retype them.
     */
    const val START_TRACK_ACTIVITY_FOREGROUND_ACTION = "start_track_activity_foreground_action"
    const val STOP_TRACK_ACTIVITY_FOREGROUND_ACTION = "stop_track_activity_foreground_action"
    const val UPDATE_DATA_TRACK_ACTIVITY_FOREGROUND_ACTION = "update_data_track_activity_foreground_action"
    const val UPDATE_DATA_TRACK_ACTIVITY_DISTANCE_UNIT = "update_data_track_activity_distance_unit"
    const val UPDATE_DATA_TRACK_ACTIVITY_ACTIVITY_NAME = "update_data_track_activity_activity_name"
    const val TRACK_ACTIVITY_UPDATE_ACTION = "track_activity_update_action"
    /**
     * A minimum of 0.0f lets every location change through, however small. It is a Float, while
     * the accuracy bound below is an Int.
     */
    const val MINIMUM_LOCATION_DISTANCE_FOR_TRACKING_ACTIVITY = 0.0f
    const val LOCATION_ACCURANCY_FOR_TRACKING_ACTIVITY = 20

    const val SAMSUNG_HEALTH_DEVELOPER_MODE_NOTIFICATION_ID = 8;

    /**
     * From here on, many entries are var, not const: they are ordinary properties that any code
     * can reassign at run time.
     */
    var TAB_HOME: String = "0"
    var TAB_WIZARD: String = "Wizard"
    var DEVICE_FITBIT: String = "Fitbit"
    var DEVICE_GARMIN: String = "Garmin"
    @JvmField var TAB_CONNECT_GOOGLE_FIT = "Google Fit"
    @JvmField var TAB_CONNECT_S_HEALTH = "Samsung Health"
    // Keys of the old UI's per-tab fragment stacks (GalviLorFragmentActivity.mStacks); the old
    // sub menus also show them, or match their rows' titles against them.
    @JvmField var TAB_DASHBOARD = "Dashboard"
    @JvmField var TAB_GROUP_ACTIVITY = "Group Activity"
    @JvmField var TAB_YOUR_ACTIVITY = "Your Activity"
    @JvmField var TAB_SETTINGS = "Settings"
    /**
     * TAB_SETTINGS and TAB_SETTING hold the same text, so a title match against either finds the
     * same row. They are separate fields, so reassigning one leaves the other unchanged.
     */
    @JvmField var TAB_SETTING = "Settings"
    @JvmField var TAB_PROFILE = "Profile"
    @JvmField var TAB_HELP = "Help"
    @JvmField var TAB_CONNECT_DEVICE = "Connect Device"
    /**
     * TAB_CONNECT_FITBIT and TAB_CONNECT_GARMIN hold the same text as DEVICE_FITBIT and
     * DEVICE_GARMIN, but each is its own field.
     */
    @JvmField var TAB_CONNECT_FITBIT = "Fitbit"
    @JvmField var TAB_CONNECT_GARMIN = "Garmin"
    @JvmField var TAB_CHALLENGES = "Challenges"
    @JvmField var TAB_CORPORATE_PROFILE = "Corporate profile"
    @JvmField var TAB_FAQS = "FAQs"
    @JvmField var TAB_SEND_SMS = "Send SMS"
    @JvmField var TAB_CREATE_TICKET = "Create Ticket"
    @JvmField var TAB_SUPPORT_CHAT = "Support Chat"
    @JvmField var TAB_ALL_STEPS = "All Steps"
    @JvmField var TAB_ACTIVITY = "Activity"
    // No support number is known, so the old help menu's SMS opens the composer without recipient.
    @JvmField var SMS_MOBILE_NO = ""
    var NAVIGATE_CHALLENGE_TEAMS_SCREEN = "Navigate_challenge_teams_screen"
    var NAVIGATE_CHAT_SCREEN = "Navigate_chat_screen"
    @JvmField var NAVIGATE_HELP_SCREEN = "Navigate_help_screen"
    @JvmField var NAVIGATE_FOOD_SCREEN = "Navigate_food_screen"
    @JvmField var NAVIGATE_GOOGLE_FIT_SOURCES_SCREEN = "Navigate_google_fit_sources_screen"
    @JvmField var NAVIGATE_BUDDIE_SCREEN = "Navigate_buddie_screen"
    @JvmField var NAVIGATE_DAILY_JOURNAL_SCREEN = "Navigate_daily_journal_screen"
    var NAVIGATE_TRACK_ACTIVITY_SCREEN = "Navigate_track_activity_screen"
    var NAVIGATE_CHALLENGE_LAUNCH_SCREEN = "Navigate_challenge_launch_screen"
    var NAVIGATE_CLUB_INVITE_SCREEN = "Navigate_club_invite_screen"
    var NAVIGATE_LOGOUT_SCREEN = "Navigate_logout_screen"
    @JvmField var NAVIGATE_CONNECT_DEVICE_SCREEN = "Navigate_connect_device_screen"
    var NAVIGATE_TO_GOOGLE_FIT_ACCOUNT_SELECTION = "navigate_to_google_fit_account_selection"
    var NAVIGATE_TO_SAMSUNG_HEALTH_PERMISSION_SELECTION = "navigate_to_samsung_health_permission_selection"
    @JvmField var CONNECT_FIT = "Connect to Google Fit"
    @JvmField var FIT_CONNECTED = "Connected with Google Fit"
    @JvmField var CONNECT_SAMSUNG = "Connect to Samsung Health"
    @JvmField var SAMSUNG_CONNECTED = "Connected with Samsung Health"
    /**
     * The leading slash is part of the value, so anything that matches against it must include the
     * slash.
     */
    @JvmField var SEND_DASHBOARD_TO_WEAR = "/send_dashboard_to_wear"
    @JvmField var SCREEN_TITLE = "screenTitle"

    var VALIDATON_ERROR_ICON_HEIGHT: Int = 45
    var VALIDATON_ERROR_ICON_WEIGHT: Int = 45


    const val REFRESH_DONE = "refreshDone"
    const val EMAIL_CHOOSER_CODE = 1000
    const val AUTOMATIC_LOGOUT_LOCAL_EXPIRE = "New Token request was done bacause the token was expired locally";
    const val AUTOMATIC_LOGOUT_SERVER_EXPIRE = "New Token request was done bacause we got token expired error in one of our API call";
    const val AUTOMATIC_LOGOUT_USER_DISABLED = "User Disabled";
    const val AUTOMATIC_LOGOUT_BUGSNAG_CONTEXT = "Automatic Logout"
    const val FOREGROUND_SERVICE_BUGSNAG_CONTEXT = "Step sync service"
    @JvmField var LATHAM_GID = "31184"
    const val GOOGLE_FIT_STEPS_TIME_OUT = 1
    const val GOOGLE_FIT_ACTIVITIES_TIME_OUT = 3
    const val GOOGLE_FIT_ACTIVE_TIME_TIME_OUT = 1
    const val GOOGLE_FIT_DISTANCE_TIME_OUT = 1
    const val SENSOR_UPDATE_TIME = 60000000
    /**
     * These are var with a default of 3000, so code can change them at run time for every later
     * reader.
     */
    @JvmField var GOOGLE_FIT_STEPS_UPDATE_TIME = 3000
    @JvmField var SAMSUNG_HEALTH_STEPS_UPDATE_TIME = 3000
    const val MAX_SYNC_TIME_GOOGLE_FIT_DURING_DISCONNECT = 10000L
    const val MAX_SYNC_TIME_SAMSUNG_HEALTH__DURING_DISCONNECT = 10000L
    /**
     * Message keys come in threes per source: a base key, one with _FOR_STEPS and one with
     * _FOR_2_DEVICES. The SAMSUNG_HEALTH_ triple near the end follows the same pattern with its
     * own prefix, so the two sources never share a key.
     */
    const val GOOGLE_FIT_STEPS_UPDATE_MESSAGE_KEY = "google_fit_steps_update_msg_key"
    const val GOOGLE_FIT_STEPS_UPDATE_MESSAGE_KEY_FOR_STEPS = "google_fit_steps_update_msg_key_for_steps"
    const val GOOGLE_FIT_STEPS_UPDATE_MESSAGE_KEY_FOR_2_DEVICES = "google_fit_steps_update_msg_key_for_2_devices"
    const val NEW_DEVICE_CONNECTED_GOOGLE_FIT_NOTIFICATION_ID = 11
    const val GOOGLE_FIT_ACTIVITY_PERMISSION_NOTIFICATION_ID = 9;

    //below keys are for in app notification type aapi
    var KEY_NOTIFICATION_CHALLENGE_OBJECT = "notification_challenge_object"
    var KEY_NOTIFICATION_BADGES = "badges"
    var KEY_NOTIFICATION_VIRTUAL_WALK = "virtual_walk"
    var KEY_NOTIFICATION_CUSTOM_VIRTUAL_WALK = "cvwalk"

    @JvmField var KEY_STATUS_COMPLETED = "StatusCompleted"
    @JvmField var KEY_MESSANGER = "messanger"
    @JvmField var KEY_EXCEPTION_TYPE = "ExceptionType"
    @JvmField var KEY_EXCEPTION_MESSAGE = "ExceptionMessage"

    /**
     * The message codes 1, 9994, 10000, 10001, 1001, 1003, 1004, 1005 and 1006 are all distinct,
     * so a handler switching on what can tell them apart. They are var, so reassigning one to
     * another's value would merge two cases.
     */
    @JvmField var HANDLER_MSG_SYNC_DEVICE_CONNECTION_LOST = 1
    @JvmField var HANDLER_MSG_SYNC_TIME_EXCEEDED = 9994
    @JvmField var HANDLER_MSG_SYNC_TIME_EXCEEDED_GOOGLE_FIT_DISCONNECT = 10000
    @JvmField var HANDLER_MSG_SYNC_TIME_EXCEEDED_SAMSUNG_HEALTH_DISCONNECT = 10001
    @JvmField var FIT_DATA_PROCESSED = 1001
    @JvmField var SAMSUNG_DATA_PROCESSED = 1003
    @JvmField var SAMSUNG_DEVELOPER_MODE_OFF = 1004
    @JvmField var FIT_STEPS_DATA_UPDATE = 1005
    @JvmField var SAMSUNG_HEALTH_STEPS_DATA_UPDATE = 1006
    const val NO_OF_RECENT_LOGS_TO_SEND = 2

    const val DEFAULT_POINTS_TYPE = "Monthly"

    /**
     * Length thresholds are 12 for the main text and 9 for the sub text, the same for points and
     * steps.
     */
    const val THRESHOLD_TO_CONSIDER_POINTS_LENGTH_IS_LONG = 12

    const val THRESHOLD_TO_CONSIDER_POINTS_SUB_LENGTH_IS_LONG = 9

    const val THRESHOLD_TO_CONSIDER_STEPS_LENGTH_IS_LONG = 12

    const val THRESHOLD_TO_CONSIDER_STEPS_SUB_LENGTH_IS_LONG = 9
    const val DASHBOARD_DETAIL_API_NO_OF_DAYS = 3
    const val GOOGLE_FIT_POSITION_IN_SYNC_POPUP = 2
    const val SAMSUNG_HEALTH_POSITION_IN_SYNC_POPUP = 3

    const val SAMSUNG_HEALTH_NOTIFICATION_ID = 7;

    /**
     * A third channel id and name pair, after the general and sync-steps ones. Because all three
     * ids differ, each is its own channel with its own user settings.
     */
    const val TRACK_ACTIVITY_NOTIFICATION_CHANNEL_NAME = "Track Activity"
    const val TRACK_ACTIVITY_NOTIFICATION_CHANNEL_ID = "TrackActivityChannelId"

    const val TRACK_ACTIVITY_BACKGROUND_NOTIFICATION_ID = 12;

    /**
     * A nested object is initialized on its own, apart from AppConstants. Kotlin reaches its
     * entries as AppConstants.DASHBOARD_TILE_KEY.CHALLENGES. Every value here is unique, so a tile
     * key compared by exact text matches only one entry.
     */
    object DASHBOARD_TILE_KEY {
        @JvmField var CHALLENGES = "tile_challenges"
        @JvmField var CHALLENGES_MAIN = "tile_challenges_main"
        @JvmField var TOP_WALERS = "tile_top_walkers"
        @JvmField var ACTIVITY_STATS = "tile_activity_stats"
        @JvmField var COMPARE_TEAMS = "tile_compare_teams"
        @JvmField var FRIENDS = "tile_friends"
        @JvmField var POINTS = "tile_points"
        @JvmField var FOOD = "tile_food"
        @JvmField var LOG_ACTIVITY = "tile_log_activity"
        @JvmField var LOG_MINDFUL_ACTIVITY = "tile_log_mindful_activity"
        @JvmField var BUY_DEVICES = "tile_buy_devices"
        @JvmField var BADGES = "tile_badges"
        @JvmField var MY_CLUBS = "tile_my_clubs"
        @JvmField var CALENDAR = "tile_calendar"
        @JvmField var GOALS = "tile_goals"
        @JvmField var DAILY_JOURNAL = "tile_dailyjournal"
        var DAILY_JOURNAL_ID = "journal_id"
        @JvmField var INVITE_COLLEAGUE = "tile_invite_colleague"
        @JvmField var TRACK_WALK = "tile_gps_tracking"
        @JvmField var HOME = "home"
        @JvmField var Notifications = "key_notification"
        @JvmField var Menu = "menu"
    }

    /**
     * The pattern letters follow SimpleDateFormat: MM is the month number, MMM the short month
     * name and MMMM the full name, with names in the formatter's locale. dd pads the day to two
     * digits and d does not. HH is the 24-hour clock, while hh is the 12-hour one, which these
     * patterns pair with aa for the AM/PM marker.
     */
    object DATE_FORMAT {
        /**
         * There are no separators, so parsing needs exactly eight digits: year first here, month
         * first in MDYNoDash.
         */
        const val YMDNoDash = "yyyyMMdd"
        const val MDYNoDash = "MMddyyyy"
        const val YMD = "yyyy-MM-dd"
        const val D = "dd"
        const val Y = "yyyy"
        const val MY = "MMM yyyy"
        const val DMYHMS = "dd MMM yyyy HH:mm:ss"
        const val MMMMY = "MMMM yyyy"
        /**
         * Gives the full weekday name, the short month and a two-digit day, with no year.
         */
        const val MDDYY = "EEEE, MMM dd"
        /**
         * The " | " is literal text between the date and the time, since non-letters are not
         * pattern fields. DMYHM1 is the same pattern without it.
         */
        const val DMYHM = "dd MMM yyyy | hh:mm aa"
        const val DMYHM1 = "dd MMM yyyy hh:mm aa"
        const val MD = "MMM dd"
        /**
         * Leaves the day unpadded, where MDYYYY pads it to two digits.
         */
        const val MDY = "MMM d, yyyy"
        const val HMA = "hh:mm aa"
        const val MDYYYY = "MMM dd, yyyy"
        const val DMMY = "dd-MM-yyyy"
        const val HM = "HH:mm"
        const val DMY = "dd MMM yyyy"
        /**
         * Quoted text is output literally. The leading space lets the result be appended straight
         * after other text, and ATHMA works the same way with 'at'.
         */
        const val ONMD = " 'on' MMM dd"
        const val YMDHMS = "yyyy-MM-dd HH:mm:ss"
        const val ATHMA = " 'at' hh:mm aa"
        const val MYDASH = "MMM-yyyy"
        /**
         * Month first with an unpadded day, then 12-hour time with the AM/PM marker.
         */
        const val DMYHMA = "MMM d, yyyy hh:mm aa"
        const val MMDYYYY = "MMMM dd, yyyy"
    }

    // Activity display name to activity type
    private var galvilorActivityMapping: MutableMap<String, String>? = HashMap()

    /**
     * This block runs after the HashMap above is created, because initializers and init blocks run
     * in source order; the !! therefore finds a non-null map. Keys are labels exactly as written,
     * including case and weight notes, so a lookup must pass identical text.
     */
    init {
        galvilorActivityMapping!!["Aerobics"] = "aerobics"
        galvilorActivityMapping!!["Badminton"] = "badminton"
        galvilorActivityMapping!!["Baseball"] = "baseball"
        galvilorActivityMapping!!["Basketball"] = "basketball"
        galvilorActivityMapping!!["Biathlon"] = "biathlon"
        galvilorActivityMapping!!["Cycling/Biking"] = "biking"
        galvilorActivityMapping!!["Boxing"] = "boxing"
        galvilorActivityMapping!!["Circuit Training 150 pound person (68kg)"] = "circuit_training"
        galvilorActivityMapping!!["Cricket"] = "cricket"
        galvilorActivityMapping!!["Crossfit"] = "crossfit"
        galvilorActivityMapping!!["Curling"] = "curling"
        galvilorActivityMapping!!["Dancing"] = "dancing"
        galvilorActivityMapping!!["Diving"] = "diving"
        galvilorActivityMapping!!["Elliptical"] = "elliptical"
        galvilorActivityMapping!!["Fencing"] = "fencing"
        galvilorActivityMapping!!["Soccer"] = "football.soccer"
        galvilorActivityMapping!!["Gardening"] = "gardening"
        galvilorActivityMapping!!["Golf"] = "golf"
        galvilorActivityMapping!!["Gymnastics"] = "gymnastics"
        galvilorActivityMapping!!["Interval Training"] = "interval_training.high_intensity"
        galvilorActivityMapping!!["Hiking"] = "hiking"
        galvilorActivityMapping!!["Hockey"] = "hockey"
        galvilorActivityMapping!!["Horseback riding"] = "horseback_riding"
        galvilorActivityMapping!!["Housekeeping 150 pound person (68kg)"] = "housework"
        galvilorActivityMapping!!["skating moderate"] = "ice_skating"
        galvilorActivityMapping!!["Interval Training"] = "interval_training"
        galvilorActivityMapping!!["Jumping rope"] = "jump_rope"
        galvilorActivityMapping!!["Canoeing/Kayaking/Rowing"] = "kayaking"
        galvilorActivityMapping!!["Judo, karate, kickboxing, taekwando 150 lb person (68 kg)"] =
            "martial_arts"
        galvilorActivityMapping!!["Pilates/Yoga 150 pound person (68kg)"] = "meditation"
        galvilorActivityMapping!!["Racquetball"] = "racquetball"
        galvilorActivityMapping!!["Rock climbing 150 pound person (68kg)"] = "rock_climbing"
        galvilorActivityMapping!!["Canoeing/Kayaking/Rowing"] = "rowing"
        galvilorActivityMapping!!["Circuit Training 150 pound person (68kg)"] = "rowing.machine"
        galvilorActivityMapping!!["Rugby"] = "rugby"
        galvilorActivityMapping!!["Running (NPA)"] = "running"
        galvilorActivityMapping!!["Sailing 150 pound person (68kg)"] = "sailing"
        galvilorActivityMapping!!["Scuba Diving"] = "scuba_diving"
        galvilorActivityMapping!!["Skateboarding"] = "skateboarding"
        galvilorActivityMapping!!["skating moderate"] = "skating"
        galvilorActivityMapping!!["Skiing downhill - moderate 150 pound person (68kg)"] = "skiing"
        galvilorActivityMapping!!["Skiing Cross Country"] = "skiing.cross_country"
        galvilorActivityMapping!!["Snowboarding"] = "snowboarding"
        galvilorActivityMapping!!["Squash"] = "squash"
        galvilorActivityMapping!!["Stair Climing"] = "stair_climbing"
        galvilorActivityMapping!!["Strength Training (Generic - 150 lb/68 kg person )"] =
            "strength_training"
        galvilorActivityMapping!!["Surfing"] = "surfing"
        galvilorActivityMapping!!["Swimming (crawl) 150 pound person (68kg)"] = "swimming"
        galvilorActivityMapping!!["Tennis"] = "tennis"
        galvilorActivityMapping!!["Volleyball"] = "volleyball"
        galvilorActivityMapping!!["Water skiing 150 pound person (68kg)"] = "wakeboarding"
        galvilorActivityMapping!!["Walking"] = "walking"
        galvilorActivityMapping!!["Aerobic Walking"] = "walking.fitness"
        galvilorActivityMapping!!["Weightlifting moderate 150 pond person (68kg)"] = "weightlifting"
        galvilorActivityMapping!!["Wheelchair"] = "wheelchair"
        galvilorActivityMapping!!["Windsurfing"] = "windsurfing"
        galvilorActivityMapping!!["Pilates/Yoga 150 pound person (68kg)"] = "yoga"
        galvilorActivityMapping!!["Zumba"] = "zumba"
        // A catch-all label. A lookup by any label not listed returns null from get; it does not
        // fall back to this entry.
        galvilorActivityMapping!!["Other"] = "other"
    }



    // Countries and their states, keyed by country code and state id
    private var countryHash: MutableMap<String, String>? =  LinkedHashMap()
    private var caStateHash: MutableMap<String, String>? =  LinkedHashMap()
    /**
     * caStateHash and countryHash are private, but usStateHash, otherStateHash and
     * countryStateHash are public vars, so outside code can edit these maps or replace them
     * outright. If usStateHash is replaced later, countryStateHash still holds the old map,
     * because it stored that reference when the init block ran.
     */
    var usStateHash: MutableMap<String, String>? =  LinkedHashMap()
    var otherStateHash: MutableMap<String, String>? =  LinkedHashMap()
    /**
     * Each value is one of the state maps, stored by reference.
     */
    var countryStateHash: MutableMap<String, Map<String, String>?>? =  LinkedHashMap()

    /**
     * Runs after the five LinkedHashMaps above exist. A LinkedHashMap keeps insertion order, so
     * iterating yields the countries as US, CA, ?? and each state list in the order of its ids.
     */
    init {
        // Country
        countryHash!!["US"] = "United States"
        countryHash!!["CA"] = "Canada"
        // "??" is the key for the Other country. otherStateHash uses the same key for its only
        // entry, so Other maps to a state map whose single key is also "??".
        countryHash!!["??"] = "Other"

        // CANADA Provinces and Territories
        caStateHash!!["1"] = "Alberta"
        caStateHash!!["2"] = "British Columbia"
        caStateHash!!["3"] = "Manitoba"
        caStateHash!!["4"] = "New Brunswick"
        caStateHash!!["5"] = "Newfoundland"
        caStateHash!!["6"] = "Northwest Territories"
        caStateHash!!["7"] = "Nova Scotia"
        caStateHash!!["8"] = "Nunavut"
        caStateHash!!["9"] = "Ontario"
        caStateHash!!["10"] = "Prince Edward Island"
        // The ids jump from 10 to 62 because 11 to 61 are the US states below. Quebec and
        // Saskatchewan take 62 and 63 and come last in this map.
        caStateHash!!["62"] = "Quebec"
        caStateHash!!["63"] = "Saskatchewan"

        // US
        usStateHash!!["11"] = "Alabama"
        usStateHash!!["12"] = "Alaska"
        usStateHash!!["13"] = "Arkansas"
        usStateHash!!["14"] = "California"
        usStateHash!!["15"] = "Colorado"
        usStateHash!!["16"] = "Connecticut"
        usStateHash!!["17"] = "District of Columbia"
        usStateHash!!["18"] = "Delaware"
        usStateHash!!["19"] = "Georgia"
        usStateHash!!["20"] = "Hawaii"
        usStateHash!!["21"] = "Idaho"
        usStateHash!!["22"] = "Iowa"
        usStateHash!!["23"] = "Illinois"
        usStateHash!!["24"] = "Indiana"
        usStateHash!!["25"] = "Kansas"
        usStateHash!!["26"] = "Kentucky"
        usStateHash!!["27"] = "Louisiana"
        usStateHash!!["28"] = "Maryland"
        usStateHash!!["29"] = "Massachusetts"
        usStateHash!!["30"] = "Maine"
        usStateHash!!["31"] = "Michigan"
        usStateHash!!["32"] = "Minnesota"
        usStateHash!!["33"] = "Mississippi"
        usStateHash!!["34"] = "Missouri"
        usStateHash!!["35"] = "Montana"
        usStateHash!!["36"] = "Nebraska"
        usStateHash!!["37"] = "Nevada"
        usStateHash!!["38"] = "New Hampshire"
        usStateHash!!["39"] = "New Jersey"
        usStateHash!!["40"] = "New Mexico"
        usStateHash!!["41"] = "New York"
        // The ids are not alphabetical: 42 is Texas, between New York (41) and South Dakota (43),
        // and iteration follows this order.
        usStateHash!!["42"] = "Texas"
        usStateHash!!["43"] = "South Dakota"
        usStateHash!!["44"] = "North Dakota"
        usStateHash!!["45"] = "Utah"
        usStateHash!!["46"] = "Wyoming"
        usStateHash!!["47"] = "Rhode Island"
        usStateHash!!["48"] = "Vermont"
        usStateHash!!["49"] = "Oklahoma"
        usStateHash!!["50"] = "Oregon"
        usStateHash!!["51"] = "Washington"
        usStateHash!!["52"] = "Arizona"
        usStateHash!!["53"] = "South Carolina"
        usStateHash!!["54"] = "Tennessee"
        usStateHash!!["55"] = "Virginia"
        usStateHash!!["56"] = "North Carolina"
        usStateHash!!["57"] = "Florida"
        usStateHash!!["58"] = "West Virginia"
        usStateHash!!["59"] = "Ohio"
        usStateHash!!["60"] = "Pennsylvania"
        usStateHash!!["61"] = "Wisconsin"

        otherStateHash!!["??"] = "Other"

        // These store references, not copies: an entry added to usStateHash later is also visible
        // through countryStateHash["US"].
        countryStateHash!!["US"] = usStateHash
        countryStateHash!!["CA"] = caStateHash
        countryStateHash!!["??"] = otherStateHash
    }



    // State code to state id
    private var myStateCodeIdMap: MutableMap<String, String>? = HashMap()

    /**
     * A two-letter code gives the id used as the key in the state maps, for example "TX" → "42" →
     * usStateHash["42"] = "Texas". A code that is not listed gives null from get.
     */
    init {
        // CANADA Provinces and Territories
        myStateCodeIdMap!!["AB"] = "1"
        myStateCodeIdMap!!["BC"] = "2"
        myStateCodeIdMap!!["MB"] = "3"
        myStateCodeIdMap!!["NB"] = "4"
        myStateCodeIdMap!!["NL"] = "5"
        myStateCodeIdMap!!["NT"] = "6"
        myStateCodeIdMap!!["NS"] = "7"
        myStateCodeIdMap!!["NU"] = "8"
        myStateCodeIdMap!!["ON"] = "9"
        myStateCodeIdMap!!["PE"] = "10"

        // US
        myStateCodeIdMap!!["AL"] = "11" //ALABAMA
        myStateCodeIdMap!!["AK"] = "12" //ALASKA
        myStateCodeIdMap!!["AR"] = "13" //ARKANSAS
        // "CA" here is California (14), while the same "CA" in countryHash and countryStateHash
        // means Canada. What the key means depends on which map it is looked up in.
        myStateCodeIdMap!!["CA"] = "14" //CALIFORNIA
        myStateCodeIdMap!!["CO"] = "15" //COLORADO
        myStateCodeIdMap!!["CT"] = "16"//CONNECTICUT
        myStateCodeIdMap!!["DC"] = "17" //DISTRICT OF COLUMBIA
        myStateCodeIdMap!!["DE"] = "18" //DELAWARE
        myStateCodeIdMap!!["GA"] = "19" //GEORGIA
        myStateCodeIdMap!!["HI"] = "20" //HAWAII
        myStateCodeIdMap!!["ID"] = "21" //IDAHO
        myStateCodeIdMap!!["IA"] = "22" //IOWA
        myStateCodeIdMap!!["IL"] = "23" //ILLINOIS
        myStateCodeIdMap!!["IN"] = "24" //INDIANA
        myStateCodeIdMap!!["KS"] = "25" //KANSAS
        myStateCodeIdMap!!["KY"] = "26"//KENTUCKY
        myStateCodeIdMap!!["LA"] = "27"//LOUISIANA
        myStateCodeIdMap!!["MD"] = "28" //MARYLAND
        myStateCodeIdMap!!["MA"] = "29" //MASSACHUSETTS
        myStateCodeIdMap!!["ME"] = "30" //MAINE
        myStateCodeIdMap!!["MI"] = "31" //MICHIGAN
        myStateCodeIdMap!!["MN"] = "32" //MINNESOTA
        myStateCodeIdMap!!["MS"] = "33"//MISSISSIPPI
        myStateCodeIdMap!!["MO"] = "34" //MISSOURI
        myStateCodeIdMap!!["MT"] = "35"//MONTANA
        myStateCodeIdMap!!["NE"] = "36"//NEBRASKA
        myStateCodeIdMap!!["NV"] = "37"//NEVADA
        myStateCodeIdMap!!["NH"] = "38"//NEW HAMPSHIRE
        myStateCodeIdMap!!["NJ"] = "39"//NEW JERSEY
        myStateCodeIdMap!!["NM"] = "40"//NEW MEXICO
        myStateCodeIdMap!!["NY"] = "41" //NEW YORK
        myStateCodeIdMap!!["TX"] = "42" //TEXAS
        myStateCodeIdMap!!["SD"] = "43" //SOUTH DAKOTA
        myStateCodeIdMap!!["ND"] = "44" //NORTH DAKOTA
        myStateCodeIdMap!!["UT"] = "45" //UTAH
        myStateCodeIdMap!!["WY"] = "46"//WYOMING
        myStateCodeIdMap!!["RI"] = "47" //RHODE ISLAND
        myStateCodeIdMap!!["VT"] = "48"//VERMONT
        myStateCodeIdMap!!["OK"] = "49"//OKLAHOMA
        myStateCodeIdMap!!["OR"] = "50" //OREGON
        myStateCodeIdMap!!["WA"] = "51" //WASHINGTON
        myStateCodeIdMap!!["AZ"] = "52" //ARIZONA
        myStateCodeIdMap!!["SC"] = "53"//SOUTH CAROLINA
        myStateCodeIdMap!!["TN"] = "54" //TENNESSEE
        myStateCodeIdMap!!["VA"] = "55" //VIRGINIA
        myStateCodeIdMap!!["NC"] = "56" //NORTH CAROLINA
        myStateCodeIdMap!!["FL"] = "57"//FLORIDA
        myStateCodeIdMap!!["WV"] = "58"//WEST VIRGINIA
        myStateCodeIdMap!!["OH"] = "59" //OHIO
        myStateCodeIdMap!!["PA"] = "60"//PENNSYLVANIA
        myStateCodeIdMap!!["WI"] = "61" //WISCONSIN

        // QC and SK take 62 and 63, matching their keys in caStateHash.
        myStateCodeIdMap!!["QC"] = "62" //QUEBEC
        myStateCodeIdMap!!["SK"] = "63" //SASKATCHEWAN
    }


    // Source id to device name
    private var myDeviceSourceMap: MutableMap<String, String>? = HashMap()

    /**
     * The first two source ids map to the same device name, so inverting this map would lose one
     * of them.
     */
    init {
        myDeviceSourceMap!!["pdp:HJ720"] = "Omron"
        myDeviceSourceMap!!["pdp:HJ324"] = "Omron"
        myDeviceSourceMap!!["pdp:fitbit"] = "Fitbit"
        myDeviceSourceMap!!["pdp:JP1303"] = "INSPIRE"
        myDeviceSourceMap!!["pdp:AppleHealth"] = "Apple Health"
        myDeviceSourceMap!!["pdp:garmin"] = "Garmin"
        myDeviceSourceMap!!["pdp:GoogleFit"] = "Google Fit"
        myDeviceSourceMap!!["pdp:SHealth"] = "Samsung Health"

    }

    /*
    *
    * Device name or source id to its icon name
    * */
    private var myDeviceSourceAndIconMap: MutableMap<String, String>? = HashMap()

    /**
     * Both each device name and each source id are keys here, and every source id gets the same
     * icon as the name it maps to in myDeviceSourceMap. getDeviceIconFromSource therefore returns
     * one icon whether it is given a name or a raw source id. Adding a device needs both rows to
     * keep that true.
     */
    init {
        myDeviceSourceAndIconMap!!["Omron"] = "inspire_device_icon"
        myDeviceSourceAndIconMap!!["Fitbit"] = "fitbit_device_icon"
        myDeviceSourceAndIconMap!!["INSPIRE"] = "inspire_device_icon"
        myDeviceSourceAndIconMap!!["Apple Health"] = "apple_health_device_icon"
        myDeviceSourceAndIconMap!!["Garmin"] = "garmin_device_icon"
        myDeviceSourceAndIconMap!!["Google Fit"] = "google_fit_device_icon"
        myDeviceSourceAndIconMap!!["Samsung Health"] = "samsung_health_sub_menu_icon"
        //#Source for icons
        myDeviceSourceAndIconMap!!["pdp:HJ720"] = "inspire_device_icon"
        myDeviceSourceAndIconMap!!["pdp:HJ324"] = "inspire_device_icon"
        myDeviceSourceAndIconMap!!["pdp:fitbit"] = "fitbit_device_icon"
        myDeviceSourceAndIconMap!!["pdp:JP1303"] = "inspire_device_icon"
        myDeviceSourceAndIconMap!!["pdp:AppleHealth"] = "apple_health_device_icon"
        myDeviceSourceAndIconMap!!["pdp:garmin"] = "garmin_device_icon"
        myDeviceSourceAndIconMap!!["pdp:GoogleFit"] = "google_fit_device_icon"
        myDeviceSourceAndIconMap!!["pdp:SHealth"] = "samsung_health_sub_menu_icon"
    }

    /**
     * The private set means only AppConstants can reassign the reference, but callers still get a
     * MutableMap and can put or remove entries. It is declared before the init below so that its =
     * null runs first; placed after it, this initializer would wipe the filled map.
     */
    var screenheaders : MutableMap<Class<out Fragment>, Int>? = null
        private set

/**
 * Maps each fragment class to the string resource id of its title, keeping this insertion order.
 * Six classes are put with 0: they are present but carry no string id. getScreenheaderResource
 * returns 0 for them and null for a class never put here.
 */
init {
    // If a put throws, the catch logs it and leaves the map holding the entries put so far.
    // Catching it keeps the exception from escaping the initializer, which on the JVM would fail
    // initialization of the whole object and every later access to it.
    try {
        //Create screenheadersHashMap
        screenheaders = LinkedHashMap()
        // Keys are exact Class objects, so a lookup finds only the class itself, not a subclass of
        // it.
        screenheaders!![HomeFragment::class.java] = 0

        screenheaders!![ActivityFragment::class.java] = R.string.main_menu_activity_stats
        screenheaders!![AddBuddiesFragment::class.java] = R.string.add_buddies
        screenheaders!![CreateClubFragment::class.java] = R.string.create_club
        screenheaders!![AddNonTrackerActivityFragment::class.java] = R.string.log_activity
        screenheaders!![AllChallengeTemplateFragment::class.java] = R.string.challenge_templates
        screenheaders!![ClubInviteFragment::class.java] = R.string.invite_member_club
        screenheaders!![ArticleDetailFragment::class.java] = R.string.help
        screenheaders!![BuddyProfileFragment::class.java] = R.string.buddies_profile
        // Many screens share one title: all the challenge screens here resolve to
        // R.string.challenges, and ArticleDetailFragment and HelpFragment both resolve to
        // R.string.help.
        screenheaders!![BeatTheExecutivesChallengeDetailsFragment::class.java] = R.string.challenges
        screenheaders!![DashboardTileWithWebPageFragment::class.java] = R.string.dashboard_tile_web_page_title
        screenheaders!![AboutFragment::class.java] = R.string.about
        screenheaders!![ChallengeMapFragment::class.java] = R.string.challenges
        screenheaders!![HeightFragment::class.java] = 0
        screenheaders!![ChallengeNotificationsFragment::class.java] = R.string.challenges_notifications
        screenheaders!![ChallengeMapDetailsFragment::class.java] = R.string.challenges
        screenheaders!![ClubDetailsFragment::class.java] = R.string.club_details
        screenheaders!![CalendarFragment::class.java] = R.string.calendar
        screenheaders!![NonTrackerActivityFragment::class.java] = R.string.log_activity
        screenheaders!![ChallengeInfoFragment::class.java] = R.string.challenges
        screenheaders!![CorporateProfileFragment::class.java] = R.string.user_profile
        screenheaders!![GenderFragment::class.java] = 0
        screenheaders!![ClubManageFragment::class.java] = R.string.club_manage
        screenheaders!![AllStepsFragment::class.java] = R.string.all_steps
        screenheaders!![AddFoodItem::class.java] = R.string.add_item
        screenheaders!![BeTheBestChallengeDetailsFragment::class.java] = R.string.details
        screenheaders!![ChallengeRulesFragment::class.java] = R.string.challenges
        screenheaders!![ChallengeTeamsFragment::class.java] = R.string.challenge_teams
        screenheaders!![ChallengeTopWalkersFragment::class.java] = R.string.team_members
        // Old-UI and new-UI versions of a screen each need their own entry. For example,
        // TopWalkersFragment and TopWalkersNewUIFragment both resolve to R.string.top_walkers.
        screenheaders!![TopWalkersNewUIFragment::class.java] = R.string.top_walkers
        screenheaders!![ChangePasswordFragment::class.java] = R.string.change_password
        screenheaders!![ChallengeTemplatesFragment::class.java] = R.string.challenge_templates
        screenheaders!![CategoryListFragment::class.java] = R.string.dashboard_tile_web_page_title
        screenheaders!![ChatFragment::class.java] = R.string.chat
        screenheaders!![ChooseMemberFragment::class.java] = R.string.challenges
        screenheaders!![ChallengesNewFragment::class.java] = R.string.challenges
        screenheaders!![TopTwentyWalkersNewUIFragment::class.java] = R.string.top_twenty_walkers
        screenheaders!![SyncDetailsFragment::class.java] = R.string.sync_summary
        screenheaders!![ClubChallengeInviteFragment::class.java] = R.string.add_clubs_challenge
        screenheaders!![UnAcceptedBuddyProfileFragment::class.java] = R.string.buddies_profile
        screenheaders!![NotificationFragment::class.java] = R.string.notifications
        screenheaders!![CompanyCorporateProfileFragment::class.java] = R.string.company_corporate_profile
        screenheaders!![ChallengesFragment::class.java] = R.string.challenges
        screenheaders!![ClubInvitesFragment::class.java] = R.string.club_invites
        screenheaders!![ConnectFitBitFragment::class.java] = R.string.connect_fitbit
        screenheaders!![ClubSearchFragment::class.java] = R.string.club_search
        screenheaders!![BadgesFragment::class.java] = R.string.badges

        screenheaders!![CompareClubsFragment::class.java] = R.string.compare_clubs
        screenheaders!![MyFriendsFragment::class.java] = R.string.my_buddies

        screenheaders!![BadgesNewUIFragment::class.java] = R.string.my_badges

        screenheaders!![VirtualWalkChallengeWinnerFragment::class.java] = R.string.challenges
        screenheaders!![DailyJournalArticleDetailFragment::class.java] = R.string.daily_journal_article_detail_title
        screenheaders!![TournamentChallengeFragment::class.java] = R.string.team_challenge
        screenheaders!![PointsNewFragment::class.java] = R.string.points
        screenheaders!![ViewBuddiesFragment::class.java] = R.string.my_buddies
        screenheaders!![LogManualStepsFragment::class.java] = R.string.log_activity

        screenheaders!![VirtualWalkChallengeFragment::class.java] = R.string.challenges
        screenheaders!![CompareTeamsFragment::class.java] = R.string.compare_teams
        screenheaders!![CompareBuddiesFragment::class.java] = R.string.compare_buddies
        screenheaders!![CompleteProfileFragment::class.java] = R.string.complete_profile
        screenheaders!![TournamentChallengeWinnerFragment::class.java] = R.string.challenges

        screenheaders!![ConnectDeviceFragment::class.java] = R.string.main_menu_my_devices

        screenheaders!![TrackGPSActivityFragment::class.java] = R.string.track_walk
        screenheaders!![TopWalkersFragment::class.java] = R.string.top_walkers
        screenheaders!![AddFriendFragment::class.java] = R.string.add_buddies

        screenheaders!![CompareTeamsNewUIFragment::class.java] = R.string.compare_teams

        screenheaders!![TopTwentyWalkersFragment::class.java] = R.string.top_twenty_walkers

        screenheaders!![DailyJournalFragment::class.java] = R.string.daily_journal
        screenheaders!![TeamUsersListFragment::class.java] = R.string.user_list
        screenheaders!![TeamUsersListNewUIFragment::class.java] = R.string.user_list
        screenheaders!![DateRangeSelectionFragment::class.java] = R.string.date_range
        screenheaders!![TeamListFragment::class.java] = R.string.team_list
        screenheaders!![PointsFragment::class.java] = R.string.points
        screenheaders!![SelectAppsFragment::class.java] = R.string.select_apps
        screenheaders!![ProgramInfoLinkFragment::class.java] = R.string.program_info
        screenheaders!![StepOffChallengeDetailsFragment::class.java] = R.string.details
        screenheaders!![NonTrackerActivityGraphFragment::class.java] = R.string.log_activity
        screenheaders!![SearchFoodItem::class.java] = R.string.add_item
        screenheaders!![ProgramInfoFragment::class.java] = R.string.program_info
        screenheaders!![SettingsFragment::class.java] = R.string.settings
        screenheaders!![GPSTrackingListFragment::class.java] = R.string.track_walk
        screenheaders!![LeaveUsMessageFragment::class.java] = R.string.leaveusmessage
        screenheaders!![HelpFragment::class.java] = R.string.help
        screenheaders!![SearchBrand::class.java] = R.string.search_brand
        screenheaders!![PointsProgramInfoFragment::class.java] = R.string.points_program_info
        screenheaders!![MindfulActivityFragment::class.java] = R.string.log_mindfulness_activity
        screenheaders!![NewItemDetailsFragment::class.java] = R.string.new_item_details
        screenheaders!![HealthProfileFragment::class.java] = R.string.health_profile
        screenheaders!![GoogleFitSourcesFragment::class.java] = R.string.select_sources_screen_title
        screenheaders!![LaunchChallengeFragment::class.java] = R.string.launch_challenge

        screenheaders!![GoalsFragment::class.java] = R.string.goals
        screenheaders!![MapMarkerDetailFragment::class.java] = R.string.challenges
        screenheaders!![FriendChallengeInviteFragment::class.java] = R.string.invite_friends_challenge
        screenheaders!![InformationFragment::class.java] = R.string.information_title
        screenheaders!![DOBFragment::class.java] = 0
        screenheaders!![ConnectGarminFragment::class.java] = R.string.connect_garmin
        screenheaders!![FriendsChallengeDetailsFragment::class.java] = 0
        screenheaders!![FoodFragment::class.java] = R.string.food
        screenheaders!![WeightFragment::class.java] = 0

    } catch (e: Exception) {
        AndroidLog.logException(AppConstants.TAG, e)
    }

}

    /**
     * Returns the stored map typed as read-only, not a copy. Keys are two-letter codes, and values
     * are the ids used in the state maps.
     */
    fun getStateCodeIdMap(): Map<String, String>? {
        return myStateCodeIdMap
    }
    /**
     * The same instance as countryHash, iterating as US, CA, ??.
     */
    fun getCountryMap(): Map<String, String>? {
        return countryHash
    }

    /**
     * get(code) on the result returns that country's state map, for example "CA" gives
     * caStateHash. A code that is not present gives null, and so can a stored null, since the
     * value type is nullable.
     */
    fun getcountryStateMap(): Map<String, Map<String, String>?>? {
        return countryStateHash
    }



    /**
     * Private: getDeviceIconFromSource is the only way the rest of the code reads this map.
     */
    private fun getDeviceSourceAndIconMap(): Map<String, String>? {
        return myDeviceSourceAndIconMap
    }

    const val SAMSUNG_HEALTH_STEPS_TREND_PACKAGE_NAME = "samsung_health_steps_source"
    const val SAMSUNG_HEALTH_STEPS_TREND_DATA_TYPE = "com.samsung.shealth.step_daily_trend"
    const val SAMSUNG_HEALTH_STEPS_TREND_DATE = "day_time"
    const val SAMSUNG_HEALTH_STEPS_UPDATE_MESSAGE_KEY = "samsung_health_steps_update_msg_key"
    const val SAMSUNG_HEALTH_STEPS_UPDATE_MESSAGE_KEY_FOR_STEPS = "samsung_health_steps_update_msg_key_for_steps"
    const val SAMSUNG_HEALTH_STEPS_UPDATE_MESSAGE_KEY_FOR_2_DEVICES = "samsung_health_steps_update_msg_key_for_2_devices"
    const val SAMSUNG_HEALTH_STEPS_TREND_SOURCE_PACKAGE_NAME = "source_pkg_name"
    const val SAMSUNG_HEALTH_STEPS_TREND_SOURCE_TYPE = "source_type"
    const val MODEL_SAMSUNG_HEALTH = "samsung:health"
    /**
     * Each MODEL_NAME_ value equals its MODEL_ value plus "/Name", but it is written out rather
     * than built from it, so editing one does not change the other.
     */
    const val MODEL_NAME_FIT = "google:fit/Name"
    const val MODEL_NAME_APPLE_HEALTH = "apple:health/Name"
    const val MODEL_APPLE_HEALTH = "apple:health"
    const val MODEL_NAME_SAMSUNG_HEALTH = "samsung:health/Name"

    const val LOW_STAR_WARS_STEPS = 100

    /**
     * Looks up the exact runtime class of the fragment. A null fragment throws at fragment!!, and
     * nothing here catches it. The result is the resource id, 0 for a class put with no title, or
     * null for a class never added to the init above, such as a new fragment.
     */
    fun getScreenheaderResource(fragment: Fragment?): Int? {

        return screenheaders!![fragment!!.javaClass]
    }

    /**
     * A plain var, so Java reads it through AppConstants.INSTANCE.getCHANGE_LANGUAGE().
     */
    var CHANGE_LANGUAGE="change_language"


    // Icon name for a source; unmapped sources are returned as they are, empty ones as "Unknown"
    @JvmStatic
    fun getDeviceIconFromSource(source: String?): String {
        // @JvmStatic lets Java call AppConstants.getDeviceIconFromSource(...) without INSTANCE.
        // This value is returned unchanged only when the lookup throws.
        var iconName:String=""
        try {
            // The fallback runs only when get finds nothing. get(null) on the HashMap returns
            // null, so a null source reaches the fallback, which then sets null and "" apart from
            // other unmapped text. Example: a mapped name returns its icon, while "xyz" returns
            // "xyz".
            iconName = getDeviceSourceAndIconMap()!!.get(source) ?:if(source == null || source == "") "Unknown" else source
        }catch (e:Exception){
            // Concatenates the message and the cause, and either one prints as null when absent.
            AndroidLog.i(TAG, e.message + e.cause)
        }
        return iconName
    }



}
