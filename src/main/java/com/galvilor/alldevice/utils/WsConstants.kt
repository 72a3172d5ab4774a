package com.galvilor.alldevice.utils

object WsConstants {

    /**
     * Reading a lateinit before it is assigned throws UninitializedPropertyAccessException. Both
     * this and CLIENT_SECREAT must be set before anything reads them.
     */
    lateinit var CLIENT_ID: String
    lateinit var CLIENT_SECREAT: String
    /**
     * OAuth 2 names grant types outside its built-in set with an absolute URI. This string is
     * therefore an identifier that must match exactly, not an address to open.
     */
    const val AUTO_LOGIN_GRANT_TYPE: String = "http://stridecorp.example/grants/ws_token"
    /**
     * This ends with "/", so any text appended after it follows the slash directly.
     */
    const val USER_AGENT: String = "Stridecorp Client App AllDevice(Android)/"

    const val ABOUT = "about"
    const val ACCESS_TOKEN = "access_token"
    const val KEY_SERIAL = "serial"
    const val KEY_MODEL = "model"
    const val KEY_STATUS = "status"
    const val KEY_MINIMUM_SUPPORTED_APP_VERSION = "register/mobileAppVersion"
    const val KEY_GET_DEVICE_SYNC_TIME = "data/steps/syncbar/new"
    const val KEY_SYNCED_DEVICE_DATA = "data/steps/syncbar"
    const val KEY_SYNCED_DEVICE_DATA_FOR_DATE = "data/steps/syncbar/date/"

    const val KEY_USER_AGENT = "User-Agent"


    /**
     * This ends with "/", so any segment appended after it needs no leading slash.
     */
    const val KEY_QUICK_SIGN_UP_DEEP_LINK = "register/ql/"
    /**
     * KEY_UPDATE_HEALTH_PROFILE and KEY_SAVE_CORPORATE_PROFILE hold this same path. They are
     * separate constants, so editing one leaves the others unchanged.
     */
    const val KEY_USER_PROFILE = "account/current/profile"
    const val KEY_USER_SCHEMA = "account/current/schema"
    const val KEY_UPDATE_HEALTH_PROFILE = "account/current/profile"
    const val KEY_UPDATE_USER_GOAL = "account/current/goals"
    const val KEY_UPDATE_USER_PIC = "account/current/avatar"
    const val KEY_UPDATE_TIME_ZONE = "account/update_timezone"
    const val KEY_POINTS_SHOW = "account/current/point-summary"
    const val KEY_ABOUT = "start/resources"
    const val KEY_USER_ACCOUNT = "account/current"
    const val KEY_UPDATE_USER_TOKEN = "account/user/gcm/"

    const val KEY_RESET_PASSWORD = "account/password/reset"
    const val KEY_CHANGE_PASSWORD = "account/password/change"
    const val KEY_DELETE_ACCOUNT = "account/user/remove"
    const val KEY_DELETE_CHAT = "chat/delete"
    const val KEY_SEND_CHAT_MESSAGE = "chat/send"
    const val KEY_GET_CALENDAR_POINTS = "pointsDaily/"
    const val KEY_GET_GPS_ACTIVITIES = "nonpedometer/walks"
    const val KEY_SYNC_NOTIFICATION_STATUS = "account/user/settings"
    /**
     * Unlike its neighbours, this value has no slash and is the constant's own name in lower case.
     * KEY_SYNC_NOTIFICATION_STATUS holds the settings path. The same pattern appears in
     * KEY_DEVICE_LINK_GOOGLE_FIT, KEY_ADD_CLUB_IMAGE and KEY_POST_GPS_ACTIVITIES.
     */
    const val KEY_SYNC_NOTIFICATION_STATUS_POST = "key_sync_notification_status_post"
    const val KEY_SILENT_NOTIFICATION_RECEIVED = "silentpushtest/confirm"
    const val KEY_GET_DEVICE_LIST = "account/current/device/list"
    const val KEY_DEVICE_LINK = "service/data/device/link"
    const val KEY_DEVICE_LINK_GOOGLE_FIT = "key_device_link_google_fit"
    const val KEY_DEVICE_UNLINK = "service/data/device/unlink"
    const val KEY_GET_LOGGED_MINDFULL_ACTIVITIES = "nonpedometer/mindfulactivities"
    const val KEY_GET_FOOD_MEASURES = "food/GetMeasure/"
    const val KEY_GET_MINDFULNESS_ACTIVITY_TYPES = "nonpedometer/mindful_activity_types"
    const val KEY_SAVE_NON_TRACKER_ACTIVITY = "nonpedometer/activity/add"
    const val KEY_SAVE_MINDFULNESS_ACTIVITY = "nonpedometer/mindfulactivity/add"
    const val KEY_GET_FOOD_MEASURES_CUSTOM = "food/GetMeasure/custom"
    const val KEY_GET_STEPS_CONVERSION = "nonpedometer/steps_conversion"
    const val KEY_LOG_MANUAL_STEPS = "nonpedometer/activity/steps/log"
    const val KEY_GET_USER_GOALS = "account/current/goals/"
    const val KEY_FETCH_CHAT_MESSAGES = "chat/history"
    const val KEY_REQUEST_ONE_TIME_LOG_IN_LINK = "register/forgot-password"
    const val KEY_ADD_CLUB_IMAGE = "add_club_image"
    /**
     * This holds the same path as KEY_SAVE_NON_TRACKER_ACTIVITY. The two constants are
     * independent.
     */
    const val KEY_UPDATE_NON_TRACKER_ACTIVITY = "nonpedometer/activity/add"
    const val KEY_DELETE_ACTIVITIES = "nonpedometer/activity/delete"
    const val KEY_DELETE_MINDFULNESS_ACTIVITIES = "nonpedometer/mindfulactivity/delete/"
    const val KEY_MANUAL_PACKAGE_ACTIVITIES = "start/manual-package-activities"
    const val KEY_GET_ACTIVITIES = "nonpedometer/activities"
    const val KEY_GET_ACTIVITIES_DATA = "nonpedometer/activity_summary"
    const val KEY_GET_ACTIVITY_TYPES = "nonpedometer/activity_types_new"
    const val KEY_GET_ACTIVITY = "data/pedometer"
    const val KEY_PEDOMETER_INITIATE = "data-upload/pedometer/initiate"
    const val KEY_TRANSMIT = "dataupload/pedometer/transmit"
    const val KEY_POST_GPS_ACTIVITIES = "key_gps_activities_post"
    const val KEY_USERS_FOOD = "food/"
    const val KEY_UPKEY = "upKey"
    const val KEY_MSG = "msg"
    const val KEY_ALL_STEPS = "allsteps/"

    const val KEY_CORPORATE_PROFILE_SHOW = "account/corporate_profile"
    const val KEY_DELETE_FOOD = "food/DeleteFood/"
    const val KEY_SAVE_FOOD = "food/SaveFood"
    const val KEY_UPDATE_FOOD = "food/UpdateFood"

    const val KEY_AUTOCONFIGURE = "dataupload/pedometer/jp1303/autoconfigure"
    const val KEY_CHECK_DEVICE_SUBSIDY = "account/unusedsubsidy"
    const val KEY_TWILIO_MESSAGE_ERROR_APP = "register/mobile-verify"
    const val KEY_SAVE_CORPORATE_PROFILE = "account/current/profile"
    const val KEY_DEVICE_SUBSIDY_ALERT_CLICK = "account/mobile_track"
    const val KEY_REVIEW_APP = "account/app_review"
    const val KEY_CUSTOM_DATE_RANGE = "challenge/team/cdaterange"

    const val KEY_CLUB = "club/"
    const val KEY_CREATE_CLUB = "create_club"

    /**
     * These suffixes start with "/", while prefixes such as KEY_CLUB end with one. Joining the two
     * directly gives a double slash, e.g. "club/" + "/info" is "club//info". Something must sit
     * between them.
     */
    const val KEY_INFO = "/info"
    const val KEY_MAP = "/map"
    /**
     * KEY_PENDING_CHALLENGE holds this same value. Changing one does not change the other.
     */
    const val KEY_CLUB_INVITES = "pending_invites"
    const val KEY_LEAVE_CLUB = "/leave"
    const val KEY_DECLINE = "/decline"
    const val KEY_ACCEPT = "/accept"
    const val KEY_JOIN_CLUB = "/join"

    const val KEY_CLUB_MEMBER_INVITE = "/invite"

    const val KEY_CLUB_MEMBER_SEARCH = "members/search"
    const val KEY_CHALLENGE_MEMBER_SEARCH = "friends/search"
    const val KEY_GET_INVITE_A_COLLEAGUE_EMAIL_CONTENT = "friends/invite_colleague"
    const val KEY_CLUB_MANAGE = "/manage_members"
    const val KEY_CLUB_SEARCH = "search"
    const val KEY_MY_TEAMS = "myteams"
    const val KEY_CHALLENGE_TEMPLATES = "templates"
    const val KEY_CREATE_CHALLENGE = "create"

    const val KEY_CHALLENGE_MEMBER_INVITE = "/invite_friends"
    const val KEY_CLUB_MEMBER_PROMOTE = "/promote_member"
    const val KEY_CLUB_MEMBER_DEMOTE = "/demote_member"
    const val KEY_CLUB_MEMBER_REMOVE = "/remove_member"
    const val KEY_MY_CHALLENGES = "mychallenges"

    const val KEY_DASHBOARD_TILES = "dashboard/mobile/tiles"
    const val KEY_DASHBOARD_TILES_NEW = "dashboard/mobile/tiles-new"
    const val KEY_DASHBOARD_BOTTOM_MENU = "dashboard/mobile/tiles-new/bottom"
    const val KEY_TOP_TWENTY_WALKERS = "account/top20walkers/"
    const val KEY_TOP_WALKERS = "account/topwalkers/"
    const val KEY_DASHBOARD_MAIN_CAROUSEL = "dashboard/carousels/main"
    const val KEY_USER_ACTIVITY = "dashboard/activities/"
    const val KEY_DASHBOARD_DETAIL = "dashboard/detail/"
    const val KEY_TOP_WALKERS_SHOW = "account/getgroupmemberprivacy"

    const val KEY_UPLOAD_IS_UP = "dataupload/isUp"
    const val KEY_UPLOAD_GET_KEY = "dataupload/pedometer/getKey"
    /**
     * This is a full URL on another host, not a path under BASE_URL. Joining it to a base URL
     * would give a broken address.
     */
    const val KEY_UPLOAD_LOG_FILE = "https://members.stridecorp.example/custom/mobile/log-upload"
    /**
     * This is a full URL prefix ending in "/", so a file name is appended straight after it.
     */
    const val KEY_IMAGE_LOAD = "https://s3.amazonaws.com/cdn.stridecorp.example/images/avatar/"
    const val KEY_CHALLENGE_ALL_NEW = "challenges/all-new"
    const val KEY_AVAILABLE_CHALLENGE = "challenges/available_new"
    const val KEY_ALL_CHALLENGE = "challenges/all"
    const val KEY_CHALLENGE_TEAMS = "challenge/teams"
    const val KEY_JOIN_TEAM = "challenges/join/team"
    const val KEY_LEAVE_TEAM = "challenges/leave/team"
    const val KEY_PENDING_CHALLENGE = "pending_invites"
    const val KEY_GET_CHALLENGE_DETAIL_FROM_NODE = "challenge/from_node"
    const val KEY_GET_COMAPANIES = "register/employer/find/"
    const val KEY_GET_USER_AND_COMAPANY_DETAILS = "register/newuser/registration-data-filler/"
    const val KEY_GET_TEAM_USERS = "account/team/members/"
    const val KEY_CREATE_NEW_USER_ID_CODE = "register/newuser"
    const val KEY_GET_TEAMS = "account/team/search"
    const val KEY_GET_TIER_OPTIONS = "data/subgroup/information"
    const val KEY_GET_USER_DEFAULT_TEAM: String = "account/user/default_team"


    const val KEY_VIRTUAL_WALK_MAP = "challenge/vw/"
    const val KEY_VIRTUAL_WALK_CHALLENGE_WINNER: String = "/congrats"
    const val KEY_CLUB_SEARCH_ME = "search/me"
    const val KEY_TOURNAMENT_MAP = "challenge/tournament/"
    const val KEY_TOURNAMENT_CHALLENGE_SCHEDULE = "challenge/tournament/schedule"
    const val KEY_TOURNAMENT_CHALLENGE_SCORE = "challenge/tournament/score-schedule"
    const val KEY_TOURNAMENT_CHALLENGE_STANDINGS = "challenge/tournament/standings"
    const val KEY_SYNC_DETAILS = "data/steps/summary"
    const val KEY_GET_DAILY_JOURNAL_CALENDAR_DETAILS = "nonpedometer/get_daily_journal_rewaers/"
    const val KEY_GET_DAILY_JOURNAL_ADD_ANSWER = "nonpedometer/daily_journal/add"
    const val KEY_GET_DAILY_JOURNAL_DETAILS = "nonpedometer/get_daily_journal/"



    const val BROADCAST_SYNC_START = "syncStart"
    const val BROADCAST_SYNC_DONE = "syncDone"
    /**
     * The value is spelled differently from the name. Sender and receiver should both use this
     * constant, because a hand-typed "syncDoneUpdateHome" would never match.
     */
    const val BROADCAST_SYNC_DONE_UPDATE_HOME = "syncDoneUpdateHomw"
    const val BROADCAST_AUTO_SYNC_JOB_COMPLETED = "broadcast_auto_sync_job_completed"
    const val BROADCAST_NOTIFICATION_STATUS_JOB_COMPLETED =
        "broadcast_notification_status_job_completed"
    const val BROADCAST_CACHE_DELETE_JOB_COMPLETED = "broadcast_cache_delete_job_completed"
    const val BROADCAST_CONNECT_SAMSUNG_HEALTH = "broadcast_connect_samsung_health"
    const val BROADCAST_NOTIFICATION_RECEIVED = "notificationReceived"
    const val BROADCAST_SYNC_TIME_NOTIFICATION_RECEIVED = "syncTimeNotificationReceived"
    const val BROADCAST_ACCOUNT_SELECTION = "broadcast_account_selection"
    const val ACTION_TYPE_SYNC_STEPS = "sync_steps"
    const val ACTION_TYPE_STEPS = "step_update"
    const val ACTION_TYPE_MESSAGE = "message"
    const val ACTION_TYPE_POPUP = "popup_notification"
    const val ACTION_TYPE_TOP_BUDDY = "notification_gcm_top_buddy"
    const val ACTION_TYPE_TWILIO_MESSAGE = "twilio_message_failed"
    const val ACTION_TYPE_BUDDY_REJECTED = "buddy_rejected"
    const val ACTION_TYPE_FULL_SCREEN_POPUP = "popup"
    const val ACTION_TYPE_BUDDY_ACCEPTED = "buddy_accepted"
    const val ACTION_TYPE_BUDDY_INVITED = "buddy_invited"
    const val ACTION_TYPE_REVIEW = "app_review"
    const val ACTION_TYPE_SEND_LOGFILE = "send_logfile"
    const val ACTION_TYPE_DEVICE_SUBSIDY = "device_credit"
    const val ACTION_TYPE_BADGE_AWARDED = "badge_awarded"
    const val ACTION_TYPE_DAILY_JOURNAL = "daily_journal"
    const val KEY_TOP_WALKERS_OPTIONS = "challenges/topwalkers_options"
    const val KEY_COMPARE_TEAMS_OPTIONS = "challenges/compareteam_options"
    const val KEY_COMPARE_CLUBS_OPTIONS = "compareclubs_options"

    const val KEY_COMPARE_BUDDIES = "friends/compare/"
    const val KEY_COMPARE_TEAMS = "challenges/compareteamp/"
    const val KEY_COMPARE_CLUBS = "compareclubs/"

    const val KEY_CONNECT_FITBIT = "fitbit/getinfo"
    const val KEY_CONNECT_GARMIN = "garmin/getinfo"
    const val ACTION_DATA_CALORIE = "cb"
    const val ACTION_DATA_DISTANCE = "wd"
    const val ACTION_DATA_SYNC_TIME = "utime"
    const val ACTION_DATA_STEPS = "cs"


    const val ACTION_DATA_SOURCE = "source"
    const val ACTION_DATA_LAST_SYNC_TIME_KEY = "time"
    const val ACTION_DATA_IMAGE = "image"


    const val ACTION_DATA_ACTION = "action"
    const val ACTION_DATA_CACHE_KEY = "cache_key"
    const val ACTION_DATA_CHALLENGE_ID =
        "nid"




    const val KEY_BTE_MEMBERS = "challenge/beat-the-executives/"
    const val KEY_BTE_NON_EXECUTIVE_MEMBERS_STATUS: String = "/non_executive_members_status"
    const val KEY_BTE_EXECUTIVE_MEMBERS_PROGRESS: String = "/executive_members_progress"
    const val KEY_BTE_NON_EXECUTIVE_MEMBER_TEAM_CLOSEST_MEMBER: String =
        "/non_executive_member_team_closest_member"
    const val KEY_BTE_COMPARE: String = "challenges/beat-the-executives/compare_bte"
    const val KEY_BTE_MEMBERS_POST: String = "/members"
    const val KEY_WALKERS: String = "/walkers"


    const val KEY_PROGRAM_INFO = "start/program-info"



    const val ACTION_DATA_AD_START_DATE = "from"
    const val ACTION_DATA_AD_END_DATE = "to"
    const val ACTION_DATA_NO_OF_AD_TIME = "frequency"
    const val ACTION_DATA_TITLE = "title"
    const val ACTION_DATA_TEXT = "text"
    const val ACTION_DATA_BUTTONS = "buttons"
    const val ACTION_DATA_ORDER = "order"
    const val ACTION_DATA_USER_ID = "uid"

    /**
     * ACTION_DATA_CHALLENGE_ID is also "nid". Likewise ACTION_DATA_IMAGE,
     * ACTION_DATA_CHALLENGE_INVITATION_IMAGE and ACTION_DATA_MESSAGE_IMAGE are all "image", and
     * KEY_MSG and ACTION_DATA_MSG are both "msg". Each is its own constant, so changing one makes
     * them differ.
     */
    const val ACTION_DATA_CHALLENGE_INVITATION_NID: String = "nid"
    const val ACTION_DATA_CHALLENGE_INVITATION_NAME: String = "name"
    const val ACTION_DATA_CHALLENGE_INVITATION_DESC: String = "description"
    const val ACTION_DATA_CHALLENGE_INVITATION_IMAGE: String = "image"
    const val ACTION_DATA_CHALLENGE_INVITATION_THUMB: String = "thumb"
    const val ACTION_DATA_CHALLENGE_INVITATION_RULES: String = "rules"
    const val ACTION_DATA_CHALLENGE_INVITATION_STEPS: String = "steps"
    const val ACTION_DATA_CHALLENGE_INVITATION_DEFAULT_LENGTH: String = "default_length"


    const val ACTION_DATA_MSG: String = "msg"
    const val TEST_TAG: String = "test-tag"

    const val ACTION_DATA_MESSAGE_IMAGE: String = "image"
    const val ACTION_DATA_MESSAGE_CHALLENGE_IDENTIFIER: String = "identifier"
    const val ACTION_DATA_MESSAGE_CHALLENGE_NAME: String = "challenge_name"
    const val ACTION_DATA_MESSAGE_CHALLENGE_RULES: String = "challenge_rules"
    const val ACTION_DATA_MESSAGE_PUSH_ID: String = "push_id"
    const val ACTION_DATA_MESSAGE_SCREEN_NAME: String = "screen_name"


    /**
     * Properties of an object are initialised in the order written. Every value below that is
     * built from BASE_URL1, BASE_URL or AUTH_URL must stay below the line it reads.
     */
    private var BASE_URL1: String = "https://api.stridecorp.example/"
    private var AUTH_URL: String = "oauth/v2/"
    private var BASE_URL: String = "https://api.stridecorp.example/"
    private var SERVICE_URL: String = "https://api.stridecorp.example/" + "service/"
    private var SERVICE_URL_CHALLENGE: String = BASE_URL + "service"
    private var REDIRECT_URL: String = BASE_URL1.replace("https://", "https://") + "NaS"
    private var BASE_UPLOAD_URL: String = "https://uploads.data.stridecorp.example/"
    private var BASE_UPLOAD_URL_1: String = "https://members.stridecorp.example"
    private var STORE_URL: String =
        "https://members.stridecorp.example/custom/mobile/redirect/store"
    @JvmField
    var LOGIN_URL: String = BASE_URL + AUTH_URL
    @JvmField
    var KEY_LOGIN: String = "auth/valet"
    @JvmField
    var KEY_TOKEN: String = "token"
    private var KEY_ACCOUNT_CURRENT: String = SERVICE_URL + "account/current/"
    private lateinit var KEY_SEARCH_FOOD: String
    private lateinit var KEY_SAVE_NEW_FOOD: String
    private lateinit var KEY_RECENTLY_SEARCHED: String
    private lateinit var KEY_SEARCH_BRAND: String
    private lateinit var KEY_CHALLENGE: String
    /**
     * The same rule applies to every public lateinit below. Each must be assigned before its first
     * read, or the read throws.
     */
    lateinit var STORE_UTM_PARAM: String
    lateinit var LOGIN_HELP_URL: String
    lateinit var SUPPORTED_DEVICE_LIST: String
    private lateinit var PRIVACY_POLICY_URL: String
    private lateinit var TERMS_AND_CONDITIONS_URL: String

    private lateinit var KEY_FRIEND_SEARCH: String
    lateinit var API_BADGES: String
    const val URL: String = "url"
    private lateinit var IMAGE_BASE_URL_128: String
    private lateinit var IMAGE_BASE_URL_96: String
    private lateinit var IMAGE_BASE_URL_64: String
    lateinit var GET_BUDDY_LIST: String
    private lateinit var SEARCH_BUDDY: String
    private lateinit var KEY_BE_THE_BEST_TEAMS: String
    private lateinit var PARTNER_BUDDY: String
    lateinit var GOALS_SPAN: String

    private lateinit var ACTION_TYPE_CHALLENGE: String
    private lateinit var ACTION_TYPE_CHALLENGE_INVITATION: String
    private lateinit var ACTION_TYPE_CLUB_INVITATION: String
    private lateinit var ACTION_TYPE_CACHING: String
    private lateinit var ACTION_TYPE_LAST_SYNC_TIME_UPDATE: String
    private lateinit var ACTION_TYPE_CHAT_MESSAGE: String
    private lateinit var ACTION_TYPE_APP_UPDATE: String
    private lateinit var STEP_TAKEN_ADD_BUDDIES: String
    private lateinit var STEP_TAKEN_PARTNER_ADD_BUDDIES: String
    lateinit var STEP_TAKEN_BUDDIE: String
    private lateinit var STEP_TAKEN_PARTNER_BUDDIE: String

    private lateinit var KEY_GET_ACTIVITIES_SYNC: String
    private lateinit var KEY_GET_ACTIVITIES_REPORT: String
    lateinit var KEY_GET_LOG_ACTIVITIES_REPORT: String
    private lateinit var KEY_COMPARE_TEAMS_REPORT: String
    private lateinit var KEY_COMPARE_CLUBS_REPORT: String
    private lateinit var KEY_TOP_WALKERS_REPORT: String
    private lateinit var KEY_COMPARE_BUDDIES_REPORT: String
    private lateinit var KEY_ACTIVITY_REPORT_INPUTS: String
    private lateinit var KEY_LOG_ACTIVITY_REPORT_INPUTS: String
    private lateinit var KEY_COMAPARE_TEAMS_INPUTS: String
    private lateinit var KEY_COMAPARE_CLUBS_INPUTS: String

}
