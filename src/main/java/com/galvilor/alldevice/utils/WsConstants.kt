/*
 * Gathers, in one singleton, the request paths, full service addresses, JSON field names,
 * broadcast and notification action strings, and per-address cache settings that the rest of the
 * app reads by name. The base address is resolved once, when the object is first touched, and
 * every address built from it is joined at that moment, so later writes to BASE_URL1, BASE_URL or
 * AUTH_URL do not reach the values already built from them. ignoreListOfCaching and
 * URLExpirationMap are built from these constants and from literal copies of them, so a changed
 * path must be checked in both. The two lateinit credentials stay unset until initWsCredentials
 * runs.
 */
package com.galvilor.alldevice.utils

/**
 * Only const val members are compile-time constants, inlined at each use site and allowed in
 * annotations; plain val members are read through a getter at runtime.
 *
 * Nested objects are reached as WsConstants.TEAM_KEYS.NAME with no WsConstants instance. The
 * values are plain vals rather than const vals, so they are not compile-time constants and cannot
 * be used as annotation arguments.
 */
object WsConstants {

    /**
     * Both credentials are lateinit, so reading either before initWsCredentials has run throws
     * UninitializedPropertyAccessException. Because they are vars, any caller can overwrite them
     * later, and every reader then sees the new value.
     */
    lateinit var CLIENT_ID: String
    lateinit var CLIENT_SECREAT: String
    /**
     * Written as an absolute URI, the form OAuth 2.0 gives to extension grant type identifiers. As
     * a const val it is fixed at compile time and inlined at each use.
     */
    const val AUTO_LOGIN_GRANT_TYPE: String = "http://stridecorp.example/grants/ws_token"
    /**
     * Ends in a slash, so a version string can be appended with no separator. KEY_USER_AGENT below
     * holds the standard HTTP header name.
     */
    const val USER_AGENT: String = "Stridecorp Client App AllDevice(Android)/"

    /**
     * Holds the same string as BUDDY_KEYS.ABOUT. It is a bare field name; KEY_ABOUT further down
     * is the start/resources path, so the two cannot be swapped.
     */
    const val ABOUT = "about"
    const val ACCESS_TOKEN = "access_token"
    /**
     * These three are short field names rather than request paths. KEY_MODEL holds the same string
     * as DEVICE_SYNC_TIME_KEYS.MODEL.
     */
    const val KEY_SERIAL = "serial"
    const val KEY_MODEL = "model"
    const val KEY_STATUS = "status"
    /**
     * The constant's name and its path differ in wording. URLExpirationMap gives exactly this path
     * string an expiry of 24 * 60, which is 1440.
     */
    const val KEY_MINIMUM_SUPPORTED_APP_VERSION = "register/mobileAppVersion"
    /**
     * The three sync-bar paths share the data/steps/syncbar prefix, and each has its own entry of
     * 15 in URLExpirationMap. Apart from the 0 given to start/resources, 15 is the smallest value
     * in that map.
     */
    const val KEY_GET_DEVICE_SYNC_TIME = "data/steps/syncbar/new"
    const val KEY_SYNCED_DEVICE_DATA = "data/steps/syncbar"
    /**
     * Ends in a slash so a further segment can be appended. URLExpirationMap stores only the bare
     * prefix, so a HashMap lookup with the longer string does not find that entry; any prefix
     * matching has to be done by the caller.
     */
    const val KEY_SYNCED_DEVICE_DATA_FOR_DATE = "data/steps/syncbar/date/"

    const val KEY_USER_AGENT = "User-Agent"


    /**
     * Ends in a slash for an appended segment. The same text is written out again as a literal in
     * ignoreListOfCaching, so changing it here does not change the list.
     */
    const val KEY_QUICK_SIGN_UP_DEEP_LINK = "register/ql/"
    /**
     * KEY_USER_PROFILE, KEY_UPDATE_HEALTH_PROFILE and KEY_SAVE_CORPORATE_PROFILE all hold
     * account/current/profile. The single 24 * 60 expiry in URLExpirationMap therefore applies to
     * all three, and giving one of them a new path also moves it out of that entry.
     */
    const val KEY_USER_PROFILE = "account/current/profile"
    const val KEY_USER_SCHEMA = "account/current/schema"
    const val KEY_UPDATE_HEALTH_PROFILE = "account/current/profile"
    /**
     * Differs from KEY_GET_USER_GOALS only by that constant's trailing slash. As map keys the two
     * strings are not equal, and only the slashed one has an expiry in URLExpirationMap.
     */
    const val KEY_UPDATE_USER_GOAL = "account/current/goals"
    const val KEY_UPDATE_USER_PIC = "account/current/avatar"
    const val KEY_UPDATE_TIME_ZONE = "account/update_timezone"
    const val KEY_POINTS_SHOW = "account/current/point-summary"
    const val KEY_ABOUT = "start/resources"
    /**
     * account/current is a prefix of the profile, schema, goals and device-list paths. As a
     * HashMap key it still matches only itself, with its own 24 * 60 expiry.
     */
    const val KEY_USER_ACCOUNT = "account/current"
    /**
     * Ends in a slash, so a segment can be appended directly.
     */
    const val KEY_UPDATE_USER_TOKEN = "account/user/gcm/"

    /**
     * Both password paths appear as literals in ignoreListOfCaching, so a change here has to be
     * copied there by hand.
     */
    const val KEY_RESET_PASSWORD = "account/password/reset"
    const val KEY_CHANGE_PASSWORD = "account/password/change"
    const val KEY_DELETE_ACCOUNT = "account/user/remove"
    /**
     * The delete and send chat paths both sit in ignoreListOfCaching. KEY_FETCH_CHAT_MESSAGES
     * (chat/history) is there as well.
     */
    const val KEY_DELETE_CHAT = "chat/delete"
    const val KEY_SEND_CHAT_MESSAGE = "chat/send"
    const val KEY_GET_CALENDAR_POINTS = "pointsDaily/"
    const val KEY_GET_GPS_ACTIVITIES = "nonpedometer/walks"
    const val KEY_SYNC_NOTIFICATION_STATUS = "account/user/settings"
    /**
     * This value and those of KEY_DEVICE_LINK_GOOGLE_FIT, KEY_ADD_CLUB_IMAGE and
     * KEY_POST_GPS_ACTIVITIES contain no slash and read as identifiers rather than server paths.
     * Three of the four, all except the device-link one, are listed in ignoreListOfCaching.
     */
    const val KEY_SYNC_NOTIFICATION_STATUS_POST = "key_sync_notification_status_post"
    const val KEY_SILENT_NOTIFICATION_RECEIVED = "silentpushtest/confirm"
    const val KEY_GET_DEVICE_LIST = "account/current/device/list"
    /**
     * Unlike most paths here, link and unlink already begin with service/, so joining them to
     * SERVICE_URL would repeat that segment. Both literals recur in ignoreListOfCaching.
     */
    const val KEY_DEVICE_LINK = "service/data/device/link"
    const val KEY_DEVICE_LINK_GOOGLE_FIT = "key_device_link_google_fit"
    const val KEY_DEVICE_UNLINK = "service/data/device/unlink"
    const val KEY_GET_LOGGED_MINDFULL_ACTIVITIES = "nonpedometer/mindfulactivities"
    /**
     * food/GetMeasure/ is a prefix of KEY_GET_FOOD_MEASURES_CUSTOM's path. Each is listed
     * separately in ignoreListOfCaching, so an equality check on one does not cover the other.
     */
    const val KEY_GET_FOOD_MEASURES = "food/GetMeasure/"
    const val KEY_GET_MINDFULNESS_ACTIVITY_TYPES = "nonpedometer/mindful_activity_types"
    /**
     * KEY_SAVE_NON_TRACKER_ACTIVITY and KEY_UPDATE_NON_TRACKER_ACTIVITY both hold
     * nonpedometer/activity/add, so the path alone cannot tell a save from an update.
     */
    const val KEY_SAVE_NON_TRACKER_ACTIVITY = "nonpedometer/activity/add"
    const val KEY_SAVE_MINDFULNESS_ACTIVITY = "nonpedometer/mindfulactivity/add"
    const val KEY_GET_FOOD_MEASURES_CUSTOM = "food/GetMeasure/custom"
    /**
     * Has a URLExpirationMap entry of 6 * 60, which is 360.
     */
    const val KEY_GET_STEPS_CONVERSION = "nonpedometer/steps_conversion"
    /**
     * Listed as a literal in ignoreListOfCaching.
     */
    const val KEY_LOG_MANUAL_STEPS = "nonpedometer/activity/steps/log"
    const val KEY_GET_USER_GOALS = "account/current/goals/"
    const val KEY_FETCH_CHAT_MESSAGES = "chat/history"
    const val KEY_REQUEST_ONE_TIME_LOG_IN_LINK = "register/forgot-password"
    const val KEY_ADD_CLUB_IMAGE = "add_club_image"
    const val KEY_UPDATE_NON_TRACKER_ACTIVITY = "nonpedometer/activity/add"
    const val KEY_DELETE_ACTIVITIES = "nonpedometer/activity/delete"
    /**
     * Unlike KEY_DELETE_ACTIVITIES, this ends in a slash, so a segment can follow it directly.
     * Both delete paths recur in ignoreListOfCaching.
     */
    const val KEY_DELETE_MINDFULNESS_ACTIVITIES = "nonpedometer/mindfulactivity/delete/"
    /**
     * Has a 6 * 60 expiry in URLExpirationMap.
     */
    const val KEY_MANUAL_PACKAGE_ACTIVITIES = "start/manual-package-activities"
    const val KEY_GET_ACTIVITIES = "nonpedometer/activities"
    const val KEY_GET_ACTIVITIES_DATA = "nonpedometer/activity_summary"
    /**
     * KEY_GET_ACTIVITY_TYPES and KEY_GET_ACTIVITIES carry expiries of 2 * 60 and 4 * 60, that is
     * 120 and 240.
     */
    const val KEY_GET_ACTIVITY_TYPES = "nonpedometer/activity_types_new"
    const val KEY_GET_ACTIVITY = "data/pedometer"
    /**
     * The hyphenated data-upload prefix is a different string from the dataupload prefix of
     * KEY_TRANSMIT and the other upload paths. A match on one prefix never covers the other.
     */
    const val KEY_PEDOMETER_INITIATE = "data-upload/pedometer/initiate"
    const val KEY_TRANSMIT = "dataupload/pedometer/transmit"
    const val KEY_POST_GPS_ACTIVITIES = "key_gps_activities_post"
    /**
     * food/ is a prefix of every food path here, but in URLExpirationMap it is an exact key with a
     * value of 4 * 60. The longer food paths only fall under it if the caller matches by prefix.
     */
    const val KEY_USERS_FOOD = "food/"
    const val KEY_UPKEY = "upKey"
    /**
     * Holds the same string, msg, as ACTION_DATA_MSG and several nested MSG keys.
     */
    const val KEY_MSG = "msg"
    /**
     * Ends in a slash and has a 60 expiry in URLExpirationMap.
     */
    const val KEY_ALL_STEPS = "allsteps/"

    /**
     * Has a 24 * 60 expiry. KEY_DELETE_FOOD, KEY_SAVE_FOOD and KEY_UPDATE_FOOD below all appear as
     * literals in ignoreListOfCaching.
     */
    const val KEY_CORPORATE_PROFILE_SHOW = "account/corporate_profile"
    const val KEY_DELETE_FOOD = "food/DeleteFood/"
    const val KEY_SAVE_FOOD = "food/SaveFood"
    const val KEY_UPDATE_FOOD = "food/UpdateFood"

    /**
     * This path is in both ignoreListOfCaching and URLExpirationMap, at 24 * 60. Which of the two
     * takes effect is decided by the code that reads them.
     */
    const val KEY_AUTOCONFIGURE = "dataupload/pedometer/jp1303/autoconfigure"
    /**
     * KEY_CHECK_DEVICE_SUBSIDY and KEY_REVIEW_APP are in ignoreListOfCaching, while
     * KEY_CUSTOM_DATE_RANGE has a 6 * 60 expiry.
     */
    const val KEY_CHECK_DEVICE_SUBSIDY = "account/unusedsubsidy"
    const val KEY_TWILIO_MESSAGE_ERROR_APP = "register/mobile-verify"
    const val KEY_SAVE_CORPORATE_PROFILE = "account/current/profile"
    const val KEY_DEVICE_SUBSIDY_ALERT_CLICK = "account/mobile_track"
    const val KEY_REVIEW_APP = "account/app_review"
    const val KEY_CUSTOM_DATE_RANGE = "challenge/team/cdaterange"

    /**
     * KEY_CLUB ends in a slash, while the club fragments below begin with one. Joining a fragment
     * straight onto KEY_CLUB would give a double slash, so something has to go between them.
     */
    const val KEY_CLUB = "club/"
    const val KEY_CREATE_CLUB = "create_club"

    /**
     * These fragments start with a slash so they can be appended to a path that does not end in
     * one. /accept, /decline, /leave and /join are listed bare in ignoreListOfCaching.
     */
    const val KEY_INFO = "/info"
    const val KEY_MAP = "/map"
    /**
     * KEY_CLUB_INVITES and KEY_PENDING_CHALLENGE hold the same string, pending_invites, so no
     * string test can tell them apart.
     */
    const val KEY_CLUB_INVITES = "pending_invites"
    const val KEY_LEAVE_CLUB = "/leave"
    const val KEY_DECLINE = "/decline"
    const val KEY_ACCEPT = "/accept"
    const val KEY_JOIN_CLUB = "/join"

    const val KEY_CLUB_MEMBER_INVITE = "/invite"

    /**
     * members/search and friends/search are both in ignoreListOfCaching.
     */
    const val KEY_CLUB_MEMBER_SEARCH = "members/search"
    const val KEY_CHALLENGE_MEMBER_SEARCH = "friends/search"
    const val KEY_GET_INVITE_A_COLLEAGUE_EMAIL_CONTENT = "friends/invite_colleague"
    const val KEY_CLUB_MANAGE = "/manage_members"
    /**
     * The short relative names here carry no prefix. search is itself a prefix of
     * KEY_CLUB_SEARCH_ME, and both are separate ignore-list entries.
     */
    const val KEY_CLUB_SEARCH = "search"
    /**
     * myteams has a 6 * 60 expiry and templates has 4 * 60.
     */
    const val KEY_MY_TEAMS = "myteams"
    const val KEY_CHALLENGE_TEMPLATES = "templates"
    const val KEY_CREATE_CHALLENGE = "create"

    /**
     * These four fragments start with a slash like the club ones above. Each is listed in
     * ignoreListOfCaching, as is mychallenges.
     */
    const val KEY_CHALLENGE_MEMBER_INVITE = "/invite_friends"
    const val KEY_CLUB_MEMBER_PROMOTE = "/promote_member"
    const val KEY_CLUB_MEMBER_DEMOTE = "/demote_member"
    const val KEY_CLUB_MEMBER_REMOVE = "/remove_member"
    const val KEY_MY_CHALLENGES = "mychallenges"

    /**
     * tiles-new is a prefix of the bottom-menu path. Each has its own 24 * 60 expiry, and the
     * older tiles path has none.
     */
    const val KEY_DASHBOARD_TILES = "dashboard/mobile/tiles"
    const val KEY_DASHBOARD_TILES_NEW = "dashboard/mobile/tiles-new"
    const val KEY_DASHBOARD_BOTTOM_MENU = "dashboard/mobile/tiles-new/bottom"
    /**
     * Both walker paths end in a slash for an appended segment.
     */
    const val KEY_TOP_TWENTY_WALKERS = "account/top20walkers/"
    const val KEY_TOP_WALKERS = "account/topwalkers/"
    /**
     * Has a 2 * 60 expiry, shorter than the tile paths above it.
     */
    const val KEY_DASHBOARD_MAIN_CAROUSEL = "dashboard/carousels/main"
    /**
     * Both dashboard paths end in a slash. As map keys they carry 24 * 60 and 60 respectively.
     */
    const val KEY_USER_ACTIVITY = "dashboard/activities/"
    const val KEY_DASHBOARD_DETAIL = "dashboard/detail/"
    const val KEY_TOP_WALKERS_SHOW = "account/getgroupmemberprivacy"

    /**
     * Both upload paths are literals in ignoreListOfCaching.
     */
    const val KEY_UPLOAD_IS_UP = "dataupload/isUp"
    const val KEY_UPLOAD_GET_KEY = "dataupload/pedometer/getKey"
    /**
     * This is a full URL on another host, not a path under BASE_URL. Joining it to a base URL
     * would give a broken address. The "galvilor.base.url" setting points it at the same backend.
     */
    val KEY_UPLOAD_LOG_FILE = (System.getProperty("galvilor.base.url") ?: "https://members.stridecorp.example/") + "custom/mobile/log-upload"
    /**
     * A full address on its own image host. As a const it is not affected by the galvilor.base.url
     * property that KEY_UPLOAD_LOG_FILE reads.
     */
    const val KEY_IMAGE_LOAD = "https://s3.amazonaws.com/cdn.stridecorp.example/images/avatar/"
    const val KEY_CHALLENGE_ALL_NEW = "challenges/all-new"
    /**
     * challenges/available_new and challenges/all each expire at 2 * 60. challenges/all-new has no
     * entry.
     */
    const val KEY_AVAILABLE_CHALLENGE = "challenges/available_new"
    const val KEY_ALL_CHALLENGE = "challenges/all"
    /**
     * KEY_CHALLENGE_TEAMS, KEY_JOIN_TEAM and KEY_LEAVE_TEAM are all in ignoreListOfCaching.
     */
    const val KEY_CHALLENGE_TEAMS = "challenge/teams"
    const val KEY_JOIN_TEAM = "challenges/join/team"
    const val KEY_LEAVE_TEAM = "challenges/leave/team"
    const val KEY_PENDING_CHALLENGE = "pending_invites"
    const val KEY_GET_CHALLENGE_DETAIL_FROM_NODE = "challenge/from_node"
    /**
     * The constant names are used as they stand. Both paths end in a slash and both are in
     * ignoreListOfCaching.
     */
    const val KEY_GET_COMAPANIES = "register/employer/find/"
    const val KEY_GET_USER_AND_COMAPANY_DETAILS = "register/newuser/registration-data-filler/"
    const val KEY_GET_TEAM_USERS = "account/team/members/"
    /**
     * register/newuser is a prefix of KEY_GET_USER_AND_COMAPANY_DETAILS's path. Both are separate
     * ignore-list literals.
     */
    const val KEY_CREATE_NEW_USER_ID_CODE = "register/newuser"
    const val KEY_GET_TEAMS = "account/team/search"
    /**
     * KEY_GET_TIER_OPTIONS and KEY_GET_USER_DEFAULT_TEAM each expire at 4 * 60.
     */
    const val KEY_GET_TIER_OPTIONS = "data/subgroup/information"
    const val KEY_GET_USER_DEFAULT_TEAM: String = "account/user/default_team"


    /**
     * KEY_VIRTUAL_WALK_MAP ends in a slash and KEY_VIRTUAL_WALK_CHALLENGE_WINNER begins with one.
     * A segment has to go between them to avoid a double slash.
     */
    const val KEY_VIRTUAL_WALK_MAP = "challenge/vw/"
    const val KEY_VIRTUAL_WALK_CHALLENGE_WINNER: String = "/congrats"
    const val KEY_CLUB_SEARCH_ME = "search/me"
    /**
     * KEY_TOURNAMENT_MAP is the common prefix of the three tournament paths below, each of which
     * has its own 4 * 60 expiry.
     */
    const val KEY_TOURNAMENT_MAP = "challenge/tournament/"
    const val KEY_TOURNAMENT_CHALLENGE_SCHEDULE = "challenge/tournament/schedule"
    const val KEY_TOURNAMENT_CHALLENGE_SCORE = "challenge/tournament/score-schedule"
    const val KEY_TOURNAMENT_CHALLENGE_STANDINGS = "challenge/tournament/standings"
    /**
     * Has a 60 expiry.
     */
    const val KEY_SYNC_DETAILS = "data/steps/summary"
    /**
     * The two getter paths end in a slash for an appended segment, while the add path does not.
     */
    const val KEY_GET_DAILY_JOURNAL_CALENDAR_DETAILS = "nonpedometer/get_daily_journal_rewaers/"
    const val KEY_GET_DAILY_JOURNAL_ADD_ANSWER = "nonpedometer/daily_journal/add"
    const val KEY_GET_DAILY_JOURNAL_DETAILS = "nonpedometer/get_daily_journal/"



    /**
     * Broadcast names are compared as exact strings, so sender and receiver should both use the
     * constant rather than retyping the value. Values are used as written.
     */
    const val BROADCAST_SYNC_START = "syncStart"
    const val BROADCAST_SYNC_DONE = "syncDone"
    const val BROADCAST_SYNC_DONE_UPDATE_HOME = "syncDoneUpdateHomw"
    const val BROADCAST_AUTO_SYNC_JOB_COMPLETED = "broadcast_auto_sync_job_completed"
    const val BROADCAST_NOTIFICATION_STATUS_JOB_COMPLETED =
        "broadcast_notification_status_job_completed"
    const val BROADCAST_CACHE_DELETE_JOB_COMPLETED = "broadcast_cache_delete_job_completed"
    const val BROADCAST_CONNECT_SAMSUNG_HEALTH = "broadcast_connect_samsung_health"
    const val BROADCAST_NOTIFICATION_RECEIVED = "notificationReceived"
    const val BROADCAST_SYNC_TIME_NOTIFICATION_RECEIVED = "syncTimeNotificationReceived"
    const val BROADCAST_ACCOUNT_SELECTION = "broadcast_account_selection"
    /**
     * The fifteen ACTION_TYPE values here and the seven further down are all distinct strings. The
     * later seven are plain vals, not consts, so they cannot be used where a compile-time constant
     * is required.
     */
    const val ACTION_TYPE_SYNC_STEPS = "sync_steps"
    const val ACTION_TYPE_STEPS = "step_update"
    const val ACTION_TYPE_MESSAGE = "message"
    const val ACTION_TYPE_POPUP = "popup_notification"
    const val ACTION_TYPE_TOP_BUDDY = "notification_gcm_top_buddy"
    const val ACTION_TYPE_TWILIO_MESSAGE = "twilio_message_failed"
    const val ACTION_TYPE_BUDDY_REJECTED = "buddy_rejected"
    /**
     * popup is a prefix of ACTION_TYPE_POPUP's popup_notification. An equality test keeps them
     * apart, but a startsWith test on popup would match both.
     */
    const val ACTION_TYPE_FULL_SCREEN_POPUP = "popup"
    const val ACTION_TYPE_BUDDY_ACCEPTED = "buddy_accepted"
    const val ACTION_TYPE_BUDDY_INVITED = "buddy_invited"
    const val ACTION_TYPE_REVIEW = "app_review"
    const val ACTION_TYPE_SEND_LOGFILE = "send_logfile"
    const val ACTION_TYPE_DEVICE_SUBSIDY = "device_credit"
    const val ACTION_TYPE_BADGE_AWARDED = "badge_awarded"
    const val ACTION_TYPE_DAILY_JOURNAL = "daily_journal"
    /**
     * The first two option paths have 6 * 60 expiries. KEY_COMPARE_CLUBS_OPTIONS lacks the
     * challenges/ prefix and has no entry.
     */
    const val KEY_TOP_WALKERS_OPTIONS = "challenges/topwalkers_options"
    const val KEY_COMPARE_TEAMS_OPTIONS = "challenges/compareteam_options"
    const val KEY_COMPARE_CLUBS_OPTIONS = "compareclubs_options"

    /**
     * All three compare paths end in a slash for an appended segment.
     */
    const val KEY_COMPARE_BUDDIES = "friends/compare/"
    const val KEY_COMPARE_TEAMS = "challenges/compareteamp/"
    const val KEY_COMPARE_CLUBS = "compareclubs/"

    /**
     * Both getinfo paths are literals in ignoreListOfCaching.
     */
    const val KEY_CONNECT_FITBIT = "fitbit/getinfo"
    const val KEY_CONNECT_GARMIN = "garmin/getinfo"
    /**
     * These short field names are used exactly as written. ACTION_DATA_SYNC_TIME (utime) and
     * ACTION_DATA_LAST_SYNC_TIME_KEY (time) are different strings.
     */
    const val ACTION_DATA_CALORIE = "cb"
    const val ACTION_DATA_DISTANCE = "wd"
    const val ACTION_DATA_SYNC_TIME = "utime"
    const val ACTION_DATA_STEPS = "cs"


    /**
     * Holds the same string as DASHBOARD_DATA_KEYS.SOURCE and NON_TRACKER_ACTIVITY_KEYS.SOURCE.
     */
    const val ACTION_DATA_SOURCE = "source"
    const val ACTION_DATA_LAST_SYNC_TIME_KEY = "time"
    const val ACTION_DATA_IMAGE = "image"


    const val ACTION_DATA_ACTION = "action"
    const val ACTION_DATA_CACHE_KEY = "cache_key"
    /**
     * Holds nid, the same as ACTION_DATA_CHALLENGE_INVITATION_NID below.
     */
    const val ACTION_DATA_CHALLENGE_ID =
        "nid"




    /**
     * The path ends in a slash while the fragments after it begin with one, so a segment has to go
     * between them. KEY_BTE_COMPARE uses the plural challenges prefix instead.
     */
    const val KEY_BTE_MEMBERS = "challenge/beat-the-executives/"
    const val KEY_BTE_NON_EXECUTIVE_MEMBERS_STATUS: String = "/non_executive_members_status"
    const val KEY_BTE_EXECUTIVE_MEMBERS_PROGRESS: String = "/executive_members_progress"
    const val KEY_BTE_NON_EXECUTIVE_MEMBER_TEAM_CLOSEST_MEMBER: String =
        "/non_executive_member_team_closest_member"
    const val KEY_BTE_COMPARE: String = "challenges/beat-the-executives/compare_bte"
    const val KEY_BTE_MEMBERS_POST: String = "/members"
    const val KEY_WALKERS: String = "/walkers"


    const val KEY_PROGRAM_INFO = "start/program-info"



    /**
     * Field names read from one payload, kept apart from the nested holders.
     */
    const val ACTION_DATA_AD_START_DATE = "from"
    const val ACTION_DATA_AD_END_DATE = "to"
    const val ACTION_DATA_NO_OF_AD_TIME = "frequency"
    const val ACTION_DATA_TITLE = "title"
    const val ACTION_DATA_TEXT = "text"
    const val ACTION_DATA_BUTTONS = "buttons"
    const val ACTION_DATA_ORDER = "order"
    const val ACTION_DATA_USER_ID = "uid"

    /**
     * These eight values are the same strings as the matching keys in
     * PENDING_CHALLENGE_INVITE_KEY: nid, name, description, image, thumb, rules, steps and
     * default_length.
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
    /**
     * Holds the same string as the later PUSH_ID val. ACTION_DATA_MESSAGE_IMAGE also repeats
     * ACTION_DATA_IMAGE's image.
     */
    const val ACTION_DATA_MESSAGE_PUSH_ID: String = "push_id"
    const val ACTION_DATA_MESSAGE_SCREEN_NAME: String = "screen_name"


    /**
     * Properties of an object are initialised in the order written. Every value below that is
     * built from BASE_URL1, BASE_URL or AUTH_URL must stay below the line it reads.
     * BASE_URL1 is taken from the system property "galvilor.base.url" when it is set (to point the
     * app at another backend, e.g. a local stand-in), otherwise from the address written here.
     */
    @JvmField
    var BASE_URL1: String = System.getProperty("galvilor.base.url") ?: "https://api.fitapp.example/"

    /**
     * Ends in a slash, so LOGIN_URL is formed by plain concatenation. It is read once, when
     * LOGIN_URL is built, so assigning AUTH_URL later does not change LOGIN_URL.
     */
    var AUTH_URL = "oauth/v2/"

    /**
     * Strings are immutable, so BASE_URL holds BASE_URL1's value at load time. Assigning either
     * afterwards leaves the other unchanged.
     */
    @JvmField
    var BASE_URL = BASE_URL1

    /**
     * Assuming the base ends in a slash, SERVICE_URL ends in service/ while SERVICE_URL_CHALLENGE
     * ends in service with no slash. Anything joined to the latter has to start with its own
     * slash.
     */
    @JvmField
    var SERVICE_URL = BASE_URL1 + "service/"
    var SERVICE_URL_CHALLENGE: String = BASE_URL + "service"

    /**
     * Computed once from BASE_URL1 and also captured as an entry of ignoreListOfCaching.
     */
    var REDIRECT_URL = BASE_URL1.replace("https://", "https://") + "NaS"
    /** The step uploads' host; the "galvilor.base.url" setting points it at the same backend. */
    @JvmField
    var BASE_UPLOAD_URL: String = System.getProperty("galvilor.base.url") ?: "https://uploads.data.stridecorp.example/"
    /**
     * BASE_UPLOAD_URL_1 has no trailing slash, unlike BASE_UPLOAD_URL's default, so paths joined
     * to it need a leading slash.
     */
    var BASE_UPLOAD_URL_1: String = "https://members.stridecorp.example"
    var STORE_URL: String =
        "https://members.stridecorp.example/custom/mobile/redirect/store"

    /**
     * Given a base X ending in a slash, this becomes X followed by oauth/v2/. The value is fixed
     * at load and also stored in ignoreListOfCaching.
     */
    @JvmField
    var LOGIN_URL = BASE_URL + AUTH_URL
    @JvmField
    var KEY_LOGIN: String = "auth/valet"
    @JvmField
    var KEY_TOKEN: String = "token"
    /**
     * A full address ending in a slash, unlike the relative KEY_USER_ACCOUNT, which has no
     * trailing slash.
     */
    var KEY_ACCOUNT_CURRENT: String = SERVICE_URL + "account/current/"

    /**
     * Built from BASE_URL rather than SERVICE_URL. At load the two bases are equal, so this equals
     * SERVICE_URL plus food/search/, and it sits in ignoreListOfCaching with KEY_SAVE_NEW_FOOD.
     */
    val KEY_SEARCH_FOOD = BASE_URL + "service/food/search/"

    val KEY_SAVE_NEW_FOOD = BASE_URL + "service/food/SaveCustomFood"

    /**
     * Both are full addresses used as URLExpirationMap keys with 24 * 60. A lookup has to use the
     * full address, not the relative food path.
     */
    val KEY_RECENTLY_SEARCHED = SERVICE_URL + "food/recent"

    val KEY_SEARCH_BRAND = SERVICE_URL + "food/search/brands/"

    val KEY_CHALLENGE = SERVICE_URL + "challenge/"

    /**
     * Begins with an ampersand rather than a question mark, so it only forms a valid query when
     * appended to an address that already has one.
     */
    @JvmField
    var STORE_UTM_PARAM = "&utm_campaign=estore&utm_medium=app&utm_source=android"
    @JvmField
    var LOGIN_HELP_URL = "https://support.fitapp.example/hc/en-us/sections/206748507-Account-Setup-and-Access"
    @JvmField
    var SUPPORTED_DEVICE_LIST =
        "https://support.fitapp.example/hc/en-us/articles/115004918973"
    @JvmField
    var CREATE_TICKET_URL = "https://support.fitapp.example/hc/en-us/requests/new"
    /**
     * FAQs_URL and REDIRECT_FAQs_URL hold the same text but are separate vars, so assigning one
     * leaves the other as it was.
     */
    @JvmField
    var FAQs_URL = "https://support.fitapp.example/hc/en-us"
    @JvmField
    var REDIRECT_FAQs_URL = "https://support.fitapp.example/hc/en-us"

    var PRIVACY_POLICY_URL = "https://members.fitapp.example/node/95"

    var TERMS_AND_CONDITIONS_URL = "https://members.fitapp.example/node/96"

    /**
     * Holds the same string as SEARCH_BUDDY, which is the entry placed in ignoreListOfCaching.
     */
    val KEY_FRIEND_SEARCH = SERVICE_URL + "account/current/buddies/search"

    /**
     * Used as a URLExpirationMap key at load. Reassigning this var later does not move or rename
     * that entry.
     */
    @JvmField
    var API_BADGES = "account/current/badges-new"
    /**
     * The same string as BOTTOM_MENU_KEYS.URL and MAIN_CAROUSEL_KEYS.URL.
     */
    const val URL: String = "url"

    /**
     * The three badge image bases differ only in the size folder and each ends in a slash, so a
     * file name is appended directly.
     */
    var IMAGE_BASE_URL_128 =
        "https://s3.amazonaws.com/cdn.fitapp.example/images/badges/128x128/"
    var IMAGE_BASE_URL_96 =
        "https://s3.amazonaws.com/cdn.fitapp.example/images/badges/96x96/"
    var IMAGE_BASE_URL_64 =
        "https://s3.amazonaws.com/cdn.fitapp.example/images/badges/64x64/"

    @JvmField
    val GET_BUDDY_LIST = SERVICE_URL + "account/current/buddies"


    val SEARCH_BUDDY = SERVICE_URL + "account/current/buddies/search"

    /**
     * A full address that is listed in ignoreListOfCaching.
     */
    val KEY_BE_THE_BEST_TEAMS = SERVICE_URL + "challenges/bethebest/teams"

    val PARTNER_BUDDY = SERVICE_URL + "account/current/buddies/partner"

    /**
     * Has a 24 * 60 expiry under its full address.
     */
    @JvmField
    val GOALS_SPAN = SERVICE_URL + "goals/span"

    // region action type
    val ACTION_TYPE_CHALLENGE = "join_team_challenge"
    val ACTION_TYPE_CHALLENGE_INVITATION = "challenge_invite"
    val ACTION_TYPE_CLUB_INVITATION = "club_invite"
    val ACTION_TYPE_CACHING = "cache_delete"
    val ACTION_TYPE_LAST_SYNC_TIME_UPDATE = "last_sync_time_update"
    val ACTION_TYPE_CHAT_MESSAGE = "chat"
    val ACTION_TYPE_APP_UPDATE = "app_update"
    // endregion

    // region add buddies name
    val STEP_TAKEN_ADD_BUDDIES = "stepTaken/AddBuddies"
    val STEP_TAKEN_PARTNER_ADD_BUDDIES = "StepTakenPartner/AddBuddies"
    @JvmField
    val STEP_TAKEN_BUDDIE = "stepTaken/Buddie"
    val STEP_TAKEN_PARTNER_BUDDIE = "StepTakenPartner/Buddie"
    // endregion

    private val KEY_GET_ACTIVITIES_SYNC = "get_activities_sync"
    private val KEY_GET_ACTIVITIES_REPORT = "get_activities_report"
    @JvmField
    val KEY_GET_LOG_ACTIVITIES_REPORT = "get_log_activities_report"
    /**
     * KEY_COMPARE_TEAMS_REPORT is in both ignoreListOfCaching and URLExpirationMap (6 * 60).
     * KEY_TOP_WALKERS_REPORT is only in the map.
     */
    val KEY_COMPARE_TEAMS_REPORT = "key_compare_teams_report"
    val KEY_COMPARE_CLUBS_REPORT = "key_compare_clubs_report"
    val KEY_TOP_WALKERS_REPORT = "key_top_walkers_report"
    val KEY_COMPARE_BUDDIES_REPORT = "key_compare_buddies_report"
    private val KEY_ACTIVITY_REPORT_INPUTS = "key_activity_report_inputs"
    /**
     * The input keys are plain names with no slash, and none of them appears in either cache
     * structure.
     */
    val KEY_LOG_ACTIVITY_REPORT_INPUTS = "key_log_activity_report_inputs"
    private val KEY_COMAPARE_TEAMS_INPUTS = "key_compare_teams_inputs"
    val KEY_COMAPARE_CLUBS_INPUTS = "key_compare_clubs_inputs"
    val KEY_TOP_WALKERS_INPUTS = "key_top_walkers_inputs"
    val KEY_COMAPARE_BUDDIES_INPUTS = "key_compare_buddies_inputs"
    val KEY_CHALLENGES = "key_challenges"


    //profile
    @JvmField
    val USER_PROFILE_PHOTO = "/profile_photo.png"

    val LOG_ZIP_FILE_PATH = "/zipFile.zip"

    private val KEY_TOKEN_ERROR = "tokenError"

    /**
     * A plain name rather than a path, distinct from KEY_USER_SCHEMA.
     */
    val KEY_USER_SCHEMA_NEW = "userSchemaNew"

    // for google fit
    @JvmField
    val GOOGLE_FIT_PERMISSION = 11113
    private val GOOGLE_FIT_PERMISSION_AND_DO_REGISTER = 11114
    // for google sign in
    @JvmField
    val GOOGLE_SIGN_IN = 11115
    /**
     * The two transmit keys are plain identifiers without slashes, and neither appears in
     * ignoreListOfCaching or URLExpirationMap.
     */
    @JvmField
    val KEY_GOOGLE_FIT_TRANSMIT = "key_google_fit_transmit"
    @JvmField
    val KEY_SAMSUNG_HEALTH_TRANSMIT = "key_samsung_health_transmit"
    val PUSH_ID = "push_id"
    // for google account sign in
    @JvmField
    val GOOGLE_SIGN_IN_SYNC = 11116

    private var TOKEN: String? = "Token"
    private var TOKEN_KEY = "?access_token="
    private var AUTHORIZATION_URL = "oauth/v2/auth"

    /**
     * Writes both lateinit credentials; until this has run once, reading them throws. Calling it
     * again just overwrites them with the same values.
     */
    fun initWsCredentials(isTest: Boolean = false) {

        CLIENT_ID = "YOUR_CLIENT_ID"
        CLIENT_SECREAT = "YOUR_CLIENT_SECRET"

    }

    /**
     * Starts empty and is shared by every caller through the singleton. As a var, the whole list
     * can also be replaced.
     */
    var StackPanelBackGroundColorList = ArrayList<Int>()

    private val KEY_GET_BY_ID_IMAGE = "service/user/image/"
    /**
     * These three are full addresses joined to SERVICE_URL at load.
     */
    val KEY_COMPANY_SCHEMA = SERVICE_URL + "schema/company"

    val KEY_ACCOUNT_PUSH = SERVICE_URL + "account/push"

    val KEY_COMPANY = SERVICE_URL + "company/current/data"

    /**
     * A relative path that already starts with service/ and ends in a slash.
     */
    val KEY_GET_LEADER_MESSAGE = "service/security/event/last/"

    /**
     * The entries mix full addresses captured at load, relative paths, slash-led fragments and
     * plain keys. How a request is matched against them is decided by the caller. Many entries are
     * literal copies of constants above, so changing a constant's value does not update its copy
     * here.
     */
    val ignoreListOfCaching = arrayOf(
        LOGIN_URL,
        REDIRECT_URL,
        "register/newuser",
        "food/GetMeasure/",
        "food/GetMeasure/custom",
        "register/employer/find/",
        "account/password/change",
        "account/password/reset",
        KEY_SEARCH_FOOD,
        KEY_SAVE_NEW_FOOD,
        "food/SaveFood",
        "food/DeleteFood/",
        "https://members.fitapp.example/custom/mobile/log-upload",
        "account/current/avatar",
        "nonpedometer/activity/add",
        "nonpedometer/activity/steps/log",
        "nonpedometer/activity/add",
        "nonpedometer/activity/delete",
        "dataupload/isUp",
        "dataupload/pedometer/getKey",
        "dataupload/pedometer/transmit",
        "dataupload/pedometer/jp1303/autoconfigure",
        "service/data/device/link",
        "service/data/device/unlink",
        SEARCH_BUDDY,
        "update_profile",
        "save_profile",
        KEY_GET_ACTIVITIES_SYNC,
        KEY_GET_ACTIVITIES_REPORT,
        KEY_GET_LOG_ACTIVITIES_REPORT,
        "fitbit/getinfo",
        "garmin/getinfo",
        KEY_COMPARE_TEAMS_REPORT,
        "food/UpdateFood",
        "challenges/join/team",
        "challenges/leave/team",
        "challenge/teams",
        "account/app_review",
        "account/unusedsubsidy",
        "chat/send",
        "chat/history",
        "create_club",
        "add_club_image",
        "/accept",
        "/decline",
        "/manage_members",
        "/promote_member",
        "/demote_member",
        "/remove_member",
        "members/search",
        "/leave",
        "/join",
        "search",
        "search/me",
        "friends/search",
        "create",
        "pending_invites",
        "mychallenges",
        "/invite_friends",
        "pending_invites",
        "register/ql/",
        KEY_BE_THE_BEST_TEAMS,
        "account/team/members/",
        "/executive_members_progress",
        "/non_executive_members_status",
        "/non_executive_member_team_closest_member",
        "nonpedometer/mindfulactivity/add",
        "nonpedometer/mindfulactivity/delete/",
        "data-upload/pedometer/initiate",
        "key_sync_notification_status_post",
        "register/newuser/registration-data-filler/",
        "account/user/remove",
        "key_gps_activities_post",
        "chat/delete"
    )

    @JvmStatic
    var URLExpirationMap: MutableMap<String, Int> = HashMap()

    /**
     * This block runs after every property above it has been set, so each constant and full
     * address it reads is already built. It must stay below URLExpirationMap's declaration, which
     * creates the map it fills.
     */
    init {
        // The values are written as products: 24 * 60 gives 1440, 6 * 60 gives 360, 4 * 60 gives
        // 240 and 2 * 60 gives 120. A repeated key would overwrite the earlier value.
        URLExpirationMap["account/current/profile"] = 24 * 60
        URLExpirationMap["account/current/schema"] = 4 * 60
        URLExpirationMap["food/"] = 4 * 60
        URLExpirationMap["account/current"] = 24 * 60
        URLExpirationMap["account/current/goals/"] = 24 * 60
        // The only entry set to 0.
        URLExpirationMap["start/resources"] = 0
        URLExpirationMap["start/program-info"] = 6 * 60
        // These keys are full addresses or plain report names, not relative paths, so a lookup
        // must use exactly the same form.
        URLExpirationMap[KEY_RECENTLY_SEARCHED] = 24 * 60
        URLExpirationMap[KEY_SEARCH_BRAND] = 24 * 60
        URLExpirationMap[KEY_GET_ACTIVITIES_REPORT] = 24 * 60
        URLExpirationMap[KEY_GET_LOG_ACTIVITIES_REPORT] = 4 * 60
        URLExpirationMap[KEY_COMPARE_TEAMS_REPORT] = 6 * 60
        URLExpirationMap[KEY_TOP_WALKERS_REPORT] = 6 * 60
        URLExpirationMap["account/current/device/list"] = 24 * 60
        URLExpirationMap["nonpedometer/activity_types_new"] = 2 * 60
        URLExpirationMap["nonpedometer/activities"] = 4 * 60
        URLExpirationMap["nonpedometer/steps_conversion"] = 6 * 60
        URLExpirationMap["challenge/tournament/score-schedule"] = 4 * 60
        URLExpirationMap["challenge/tournament/schedule"] = 4 * 60
        URLExpirationMap["challenge/tournament/standings"] = 4 * 60
        URLExpirationMap["challenges/available_new"] = 2 * 60
        URLExpirationMap["friends/invite_colleague"] = 24 * 60
        URLExpirationMap["challenges/all"] = 2 * 60
        URLExpirationMap[KEY_CHALLENGES] = 4 * 60
        URLExpirationMap["dataupload/pedometer/jp1303/autoconfigure"] = 24 * 60
        URLExpirationMap[API_BADGES] = 24 * 60
        // Written as a plain 240, which is the same value as the 4 * 60 used elsewhere.
        URLExpirationMap[GET_BUDDY_LIST] = 240
        URLExpirationMap[GOALS_SPAN] = 24 * 60
        URLExpirationMap[STEP_TAKEN_BUDDIE] = 60
        URLExpirationMap[STEP_TAKEN_PARTNER_BUDDIE] = 60
        URLExpirationMap["dashboard/detail/"] = 60
        URLExpirationMap["dashboard/activities/"] = 24 * 60
        // The sync-bar and mindfulness entries use 15, the smallest nonzero value in the map.
        URLExpirationMap["data/steps/syncbar"] = 15
        URLExpirationMap["data/steps/syncbar/new"] = 15
        URLExpirationMap["data/steps/syncbar/date/"] = 15
        URLExpirationMap["data/steps/summary"] = 60
        URLExpirationMap["allsteps/"] = 60
        URLExpirationMap["account/getgroupmemberprivacy"] = 6 * 60
        URLExpirationMap["start/manual-package-activities"] = 6 * 60
        URLExpirationMap["account/corporate_profile"] = 24 * 60
        URLExpirationMap["challenges/compareteam_options"] = 6 * 60
        URLExpirationMap["challenges/topwalkers_options"] = 6 * 60
        URLExpirationMap["myteams"] = 6 * 60
        URLExpirationMap["account/current/point-summary"] = 6 * 60
        URLExpirationMap["challenge/team/cdaterange"] = 6 * 60
        URLExpirationMap["templates"] = 4 * 60
        URLExpirationMap["account/user/default_team"] = 4 * 60
        URLExpirationMap["register/mobileAppVersion"] = 24 * 60
        URLExpirationMap["nonpedometer/mindful_activity_types"] = 15
        URLExpirationMap["nonpedometer/mindfulactivities"] = 15
        URLExpirationMap["account/user/settings"] = 24 * 60
        URLExpirationMap["data/subgroup/information"] = 4 * 60
        URLExpirationMap["nonpedometer/walks"] = 4 * 60
        URLExpirationMap["dashboard/mobile/tiles-new/bottom"] = 24 * 60
        URLExpirationMap["dashboard/mobile/tiles-new"] = 24 * 60
        URLExpirationMap["dashboard/carousels/main"] = 2 * 60
    }

    /**
     * Plain vals, so Java reaches them through INSTANCE getters rather than static fields.
     */
    object BACKGROUND_SYNCING {
        val FREQUENCY = "Frequency"
        val ONETIME = "OneTime"
        val PERIODIC = "Periodic"
    }

    object BADGE_CHALLENGE_DATA {
        /**
         * JSON field lookups are exact, so each string must match the server's spelling and case.
         * TOTAL_STEPS is totalsteps with no underscore, while its neighbours use underscores.
         */
        val NAME = "name"
        val RULES = "rules"
        val START_DATE = "start_date"
        val END_DATE = "end_date"
        val MY_STEPS = "my_steps"
        val STEPS_TO_GO = "steps_to_go"

        val STEPS_PERCENT = "steps_percent"
        val BADGE_GOAL = "badge_goal"
        val BADGE_EARNED = "badge_earned"
        val BADGE_PERCENT = "badge_percent"
        val BADGES = "badges"
        val ICON = "icon"

        val COUNT = "count"
        val UI_HIDE_OVERVIEW = "ui_hide_overview"
        val SHOW_BADGE_PROGRESS = "show_badge_progress"
        val TOTAL_STEPS = "totalsteps"

        val IMAGEURL = "image_url"
    }

    /**
     * START_DATE here is startdate, whereas BADGE_CHALLENGE_DATA uses start_date for the same
     * idea. A key taken from the wrong holder reads a different field.
     */
    object BE_THE_BEST_DATA {
        val NAME = "name"
        val RULES = "rules"
        val N_ID = "nid"
        val MODE = "mode"
        val MY_DISPLAY_NAME = "my_display_name"
        val MY_RANK = "my_rank"
        val MY_STEPS = "my_steps"
        val START_DATE_DISPLAY = "startdate_display"
        val END_DATE_DISPLAY = "enddate_display"
        val MESSAGE_RESPONSE = "message_response"
        val BADGE_RESPONSE = "badges_response"


        /**
         * MESSAGE and MSG are two distinct fields, message and msg.
         */
        val MESSAGE = "message"
        val MSG = "msg"

        val BADGES = "badges"
        val STATE_TYPE = "state_type"
        val TEAM = "team"

        val START_DATE = "startdate"
        val SYNC_DATE = "sync_end_date"
        val END_DATE = "enddate"
        val MIN_STEP_LIMIT = "min_step_limit"
        val REBEL_SECTION_STEPS = "rebel_section_steps"

        val DATA = "data"
        val IS_COMPLETED = "challenge_completed"
        val NOTIFY = "notify"
        val WINNER = "winner"
        val IMAGEURL = "image_url"
    }

    /**
     * Shares name and icon with other holders; only badge_id is its own.
     */
    object BE_THE_BEST_BADGE_DATA {
        val NAME = "name"
        val ICON = "icon"
        val BADGE_ID = "badge_id"
    }

    /**
     * MY_TEAM here is myteam, while TOURNAMENT_TEAM_DATA.MY_TEAM is my_team. IS_EXECUTIVE uses
     * camel case.
     */
    object BE_THE_BEST_TEAM_DATA {
        val ID = "id"
        val TOTAL = "total"
        val NAME = "name"
        val RANK = "rank"
        val PERCENT = "percent"
        val ORDER = "order"
        val PICTURE = "picture"

        val COLOR = "color"
        val MY_TEAM = "myteam"
        val IS_EXECUTIVE = "isExecutive"
    }


    // Nested holders of string key names. Each holder exposes its keys as read-only properties.
    object BOTTOM_MENU_KEYS {
        val BOTTOM_MENU = "bottom_menu"
        val TILES = "tiles"
        val ORDER = "order"
        val TILE_NAME = "tile_name"
        val TILE_KEY = "tile_key"
        val SHOULD_PASS_ACCESS_TOKEN = "should_pass_access_token"
        val URL = "url"
        val ICON = "icon"
        val DESCRIPTION = "description"
        val TILE_IS_DAILY_JOURNAL = "tile_is_daily_journal"
        val CATEGORY = "category"
        val CATEGORY_TITLE = "category_title"
        /**
         * CATEGORYCOLOR and SCROLLTIME are camel case. MAIN_CAROUSEL_KEYS.SCROLL_TIME is
         * scroll_time, a different string.
         */
        val CATEGORYCOLOR = "categoryColor"
        val SCROLLTIME = "scrollTime"
    }

    object CHANGE_PASSWORD_KEYS {
        /**
         * uid, new and hash are the three field names for the password change body.
         */
        val UID = "uid"
        val NEW = "new"
        val HASH = "hash"
    }

    object CLUB_KEY {
        val MEMBER = "member"
    }

    /**
     * ID and NAME are generic strings shared with many other holders.
     */
    object COMPANY_KEYS {
        val ID = "id"
        val NAME = "name"
        val ENROLLMENT = "enrollment"
        val REQUIRED_FIELDS = "required_fields"
        val DOB = "dob"
        val METHODS = "methods"

        val EID_TITLE = "eeid-title"
        val EID_DESC = "eeid-desc"
        val SPOUSE_CONFIG = "spouse_config"
        /**
         * SPOUSES_ENABLED holds status and SPOUSES_LABLE holds label, so the property name carries
         * the meaning that the bare string does not.
         */
        val SPOUSES_ENABLED = "status"
        val SPOUSES_LABLE = "label"
        val EXISTING_EMP_ID_LABEL = "existing_employee_identifier_label"
        /**
         * Holds the same string as CREATE_NEW_USER_KEYS.EXISTING_EMP_ID.
         */
        val EXISTING_EMP_ID_IDENTIFIER = "existing_employee_identifier"
    }

    object COMPARE_FRIENDS {
        val FRIENDS_IDS = "friend_ids"
        /**
         * TOTAL and DISPLAY_ACTIVE_MINS are also the strings of TOP_WALKERS_KEY.TOTAL and
         * TOP_WALKERS_KEY.DISPLAY_ACTIVE_MINS.
         */
        val TOTAL = "total"
        val DISPLAY_ACTIVE_MINS = "display_active_mins"
        val MESSAGE = "message"
    }

    object COMPARE_TEAMS {
        val G_ID = "gid"
        val N_ID = "nid"
        val RANK = "rank"
        val NAME = "name"
        val TOTAL_STEPS = "total_steps"
        val TOTAL_DAYS = "total_days"
        /**
         * TOTAL_MEMBERS and NO_OF_MEMBERS both hold total_members, so either name reads the same
         * field.
         */
        val TOTAL_MEMBERS = "total_members"
        val PERCENT = "percent"
        val TOTAL_SUM = "total_sum"
        val GROUP_IMAGE = "group_image"
        val MY_TEAMS = "myteams"
        val MY_CLUB = "myclub"
        val GROUP_PRIVACY = "group_privacy"
        val LEAVE = "leave"
        val MESSAGE = "message"
        val JOIN = "join"
        val NONE = "none"
        val NO_OF_MEMBERS = "total_members"
        val MSG = "msg"
        val EDITABLE = "editable"
        val IMAGE = "image"
        val DESCRIPTION = "description"
        val INVITE_ONLY = "invite_only"
        val LEADERS = "leaders"
        val MEMBERSHIP_LOCKED = "membership_locked"
        val TERM = "term"
    }

    object CREATE_NEW_USER_KEYS {
        val EMAIL = "email"
        val USERNAME = "username"
        val PASSWORD = "password"
        /**
         * EMPLOYEEID and EMPLOYERID are camel case and differ by one letter.
         */
        val EMPLOYEEID = "employeeId"
        val EMPLOYERID = "employerId"
        val IS_SPOUSE = "is_spouse"
        val EXISTING_EMP_ID = "existing_employee_identifier"
        val REDEEM_CODE = "redeemcode"
    }

    object BUDDY_KEYS {
        val ENTITY = "entity"
        val NS = "ns"
        val ID = "id"
        val WS = "ws"
        val ABOUT = "about"
        val AVATAR = "avatar"
        val SCREENNAME = "screenName"
        val STATUS = "status"
        val REQUESTED = "requested"
        val INITIATOR = "initiator"
        val RECIPIENT = "recipient"
        val ACCEPTED = "accepted"
        val TOKEN = "token"
        /**
         * DATA begins with a slash, unlike the other keys here, so it works as a path fragment
         * rather than a bare field name.
         */
        val DATA = "/data"
        val VALUE = "value"
        /**
         * VALIDUNTIL is camel case.
         */
        val VALIDUNTIL = "validUntil"
        val UPLOAD_ORDER = "upload_order"
        val MESSAGE = "message"
    }

    object CHALLENGES_DATA {
        val TYPE = "type"
        val CATEGORY = "category"
        val ORDER = "order"
    }

    object CHALLENGE_TEMPLATE_KEY {
        val ID = "id"
        val TITLE = "title"
        val RULES = "rules"
        val DESCRIPTION = "description"
        val TYPE = "type"
        val ALLOW_END_DATE = "allow_end_date"
        val DEFAULT_LENGTH = "default_length"
        val MODE = "mode"
        val IMAGE = "image"
        val STEPS = "steps"
        val MILES = "miles"
        val GROUP_STYLE = "group_style"
        val THUMB = "thumb"
    }

    object CHALLENGE_AVAILABLE_KEYS {
        /**
         * Mixes list keys such as available_challenges with per-item keys such as nid and gid.
         */
        val AVAILABLE_CHALLENGES = "available_challenges"
        val CHALLENGE_MESSAGES = "challenge_messages"
        val KEY = "key"
        val TITLE = "title"
        val START_DATE = "start_date"
        val API_URL = "api_url"
        val ORDER = "order"
        val UPCOMING_CHALLENGES = "upcoming_challenges"
        val CHALLENGE_DATE = "challenge_date"
        val CHALLENGE_NAME = "challenge_name"
        val INFO = "info"
        val TYPE = "type"
        val NID = "nid"
        val GID = "gid"
        val TEAM_CHALLENGE = "team_challenge"
        val MSG = "msg"
    }

    object BTE_EXEC_MEM_PROGRESS {
        /**
         * STEPS and STATE_TYPE are strings shared with BTE_NON_EXEC_MEM_CLOSEST.
         */
        val STEPS = "steps"
        val IMAGE = "image"
        val NAME = "name"
        val ANDROID_COLOR = "android_color"
        val STATE_TYPE = "state_type"
        val PERCENT = "percent"
        val EXECUTIVE_TEAM_STEPS = "executive_team_steps"
    }

    object BTE_NON_EXEC_MEM_CLOSEST {
        val GROUP_NAME = "group_name"
        val STATE_TYPE = "state_type"
        val STEPS = "steps"
        val STATUS_STRING = "status_string"
    }

    object CUSTOM_DATE_RANGE_DATA_KEYS {
        /**
         * TOP_WALKERS uses a hyphen, unlike the other keys in this holder. Every value is matched
         * exactly as written.
         */
        val TOP_WALKERS = "top-walkers"
        val START = "start"
        val END = "end"
        val CHALLENGES = "challanges"

        val CLUBS = "clubs"
    }
    object DAILY_JOURNAL_KEYS {
        /**
         * Several pairs here hold one string under two names: QUESTIONS and ADD_QUESTIONS, DATE
         * and ADD_DATE, ICON and QUESTION_ICON, TITLE and QUESTION_TEXT, STATUS and
         * ADD_QUESTIONS_RESPONSE_STATUS. Changing one member of a pair leaves the other on the old
         * string.
         */
        val QUESTIONS = "questions"
        val ID = "id"
        val QUESTION = "question"
        val ANSWER_TYPE = "answer_type"
        val CORRECT_ANSWER = "correct_answer"
        val ORDER = "order"
        val ARTICLES = "articles"
        val ARTICLE_TITLE = "article_title"
        val ARTICLE_ID = "article_id"
        val ARTICLE_URL = "article_url"
        val ARTICLE_TOKEN = "token"
        val GIVEN_ANSWER = "given_answer"
        val READ_ONLY = "read_only"
        val DATE = "date"
        val ARTICLES_FOR_YES_OR_NUMERIC_LESS_THAN = "articles_for_yes_or_numeric_less_than"
        val ARTICLES_FOR_NO_OR_NUMERIC_GREATER_THAN = "articles_for_no_or_numeric_greater_than"
        val MIN_VAL = "min_value"
        val MAX_VAL = "max_value"
        val INTERVAL = "interval"
        val RESPONSE = "response"
        val STATUS = "status"
        val ADD_QUESTIONS = "questions"
        val TILE_JOURNAL_ID = "tile_journal_id"
        val ADD_QUESTION_ID = "question_id"
        val ADD_QUESTION_ANSWER = "answer"
        val ADD_DATE = "date"
        val ADD_QUESTIONS_ANSWERED = "all_questions_answered"
        val ADD_QUESTIONS_RESPONSE_MESSAGE = "message"
        val ADD_QUESTIONS_RESPONSE_STATUS = "status"
        val ADD_QUESTIONS_BUTTON_TEXT = "button_text"
        val CALENDAR_ANSWERED = "answered"
        val INFORMATION = "information"
        val BUTTON = "button"
        val QUESTION_ICON = "icon"
        val QUESTION_TEXT = "title"
        val ICON = "icon"
        val TITLE = "title"
        val JOURNAL_ID = "journal_id"
    }

    object DASHBOARD_DATA_KEYS {
        val CORPORATE_MOBILE_LOGO = "corporate_mobile_logo"
        val PERSONAL_GOAL = "personal_goal"
        val PERSONAL_POINTS_GOAL = "personal_points_goal"
        val DASHBOARD_VIEW_TYPE = "dashboard_view_type"
        val PROGRAM_GOAL = "program_goal"
        val CALORIE_GOAL = "calorie_goal"
        /**
         * Only WEEK_ACTIVITY_DATA and SOURCE here are const, and so inlined at compile time. The
         * rest are read through getters.
         */
        const val WEEK_ACTIVITY_DATA = "week_activity_data"
        val STEPS = "steps"
        val MINS = "mins"
        val DISTANCE = "distance"
        val CALORIE_BURNED = "calories_burned"
        const val SOURCE = "source"
        val LOG_ACTIVITY_DATA = "log_activity_data"
        val COLORIES = "calories"
        val DURATION = "duration"
        val LOG_DISTANCE = "distance"
        val WEEK_AVG_STEPS = "week_avg_steps"
        val WEEK_AVG_PERCENT = "week_avg_percent"
        val MONTH_AVG_STEPS = "month_avg_steps"
        val MONTH_AVG_PERCENT = "month_avg_percent"
        val QUARTER_AVG_STEPS = "quarter_avg_steps"
        val QUARTER_AVG_PERCENT = "quarter_avg_percent"
        val WEEK_TOTAL_POINTS = "week_total_points"
        val WEEK_TOTAL_POINTS_PERCENT = "week_total_points_percent"
        val MONTH_TOTAL_POINTS = "month_total_points"
        val MONTH_TOTAL_POINTS_PERCENT = "month_total_points_percent"
        val QUARTER_TOTAL_POINTS = "quarter_total_points"
        val QUARTER_TOTAL_POINTS_PERCENT = "quarter_total_points_percent"
        /**
         * DAILY_POINTS and POINTS both hold points, and DISTANCE and LOG_DISTANCE both hold
         * distance.
         */
        val DAILY_POINTS = "points"
        val TOPWALKERS = "topwalkers"
        val POINTS = "points"
        val TICKER = "ticker"
        val NAME = "name"
        val START_DATE = "startdate"
        val END_DATE = "enddate"
        val PERCENT = "percent"
        val TIMESTAMP = "timestamp"
        val TOP_WALKERS_BY_TEAM = "topwalkers_byteam"
        val POINTS_TYPE_INAPP_DASHBOARD = "pointsTypeInAppDashboard"
        val DASHBOARD_PERMISSION = "permission"
        /**
         * Holds the same string as KEY_CREATE_CLUB.
         */
        val PERMISSION_CREATE_CLUB = "create_club"
        val STORE_TILE = "store_tile"
        val TILE_UPDATE_TIME = "tile_updated_at"
        val MAIN_CAROUSEL_UPDATE_TIME = "main_carousal_updated_at"
        val MANUAL_STEPS = "enable_steps_logging"
        val SKIP_CONNECT_DEVICE_IN_SIGNIP = "skip_connect_device_in_signup"
        val ACTIVITY_LIST_UPDATE_TIME = "activity_updated_at"
        val IS_POINTS_DASHBOARD_ENABLED = "is_point_dashboard_enable"
    }

    object DATA_TRANSMIT {
        const val BACKGROUND_SYNC = "background_sync"
    }

    object DATA_TRANSMIT_INITIATE {
        /**
         * All values are const strings. ANDROID shares its value with the first numeric code above
         * it, so an equality test on the string alone cannot tell them apart.
         */
        const val DEVICE = "device"
        const val PROVIDER = "provider"
        const val GOOGLE_FIT = "1"
        const val SAMSUNG_HEALTH = "3"
        const val ANDROID = "1"
    }

    object DESTINATION_KEY {
        /**
         * ARRAYKEY and ID read markers and idx, the same strings as VIRTUAL_WALK_MAP_KEY.MARKERS
         * and IDX.
         */
        val ARRAYKEY = "markers"
        val ID = "idx"
        val DISTANCE = "distance"
        val LAT = "lat"
        val LNG = "lng"
        val INFO = "info"
        val MARKERIMAGE = "markerimage"
        val TYPE = "type"
        val TITLE = "title"
        val STEPS = "steps"
    }

    object DEVICE_SUBSIDY_DATA_KEYS {
        val AVAILABLE = "available"
        val NAME = "name"
        val MSG = "msg"
    }

    object DEVICE_SYNC_TIME_KEYS {
        /**
         * LAST_SYNC_TIME is the same string as SYNCED_DEVICE_DATA_KEYS.LAST_SYNC_TIME.
         */
        val MODEL = "model"
        val STEPS = "steps"
        val LAST_SYNC_TIME = "last_sync_time"
    }

    /**
     * Ordinals follow the declared order, 0 to 3. Reordering the entries changes ordinal values
     * but not name-based lookups.
     */
    enum class DEVICE_TYPE { GOOGLE_FIT, SAMSUNG_HEALTH, FITBIT, GARMIN}

    object FETCH_MESSAGE_KEY{
        /**
         * MESSAGES holds data, so the name, not the string, says what is read.
         */
        val MESSAGES ="data"
    }

    object FIREBASE{
        /**
         * Both references are const, so they can be used in annotations and are inlined at each
         * use.
         */
        const val USER_REFERENCE="users"
        const val MESSAGE_REFERENCE="messages"
    }

    object GET_ACTIVITY_DATA{
        /**
         * All keys here are const except ACTIVITY.
         */
        const val STATISTIC ="statistic"
        const val MEASURABLE ="measurable"
        const val SAMPLING ="sampling"
        const val DIMENSION ="dimension"
        const val PRECISION ="precision"
        const val GROUPING ="grouping"
        const val RESTRICTIONS ="restrictions"
        const val TIME ="time"
        const val BETWEEN_ON ="between_on"
        val ACTIVITY ="activity"
    }


    object GET_FOOD_MEASURES_KEYS{
        val MEASURES ="measures"
        val MEASURE_ID ="measure_id"
        val NAME ="name"
        val CALORIE_COUNT ="calorie_count"
    }
    object GET_USER_GOALS{
        /**
         * ISEDITABLE and PROVIDEDBY are camel case. RESTRICTIONS, TIME and BETWEEN_ON repeat the
         * strings in GET_ACTIVITY_DATA and GOALS_SPAN_KEYS.
         */
        val TARGET="target"
        val ISEDITABLE="isEditable"
        val DESCRIPTION="description"
        val PROVIDEDBY="providedBy"
        val METRIC="metric"
        val RESTRICTIONS="restrictions"
        val TIME ="time"
        val BETWEEN_ON="between_on"
        val NS="ns"
        val ID="id"

    }

    object GOALS_SPAN_KEYS{
        /**
         * PERSONAL_CS holds the same string as UPDATE_USER_GOALS.GOAL_NAME.
         */
        val PERSONAL_CS="personal-cs"
        val ENTERED="entered"
        val TARGET="target"
        val METRIC="metric"
        val RESTRICTIONS="restrictions"
        val TIME ="time"
        val BETWEEN_ON ="between_on"
    }


    object GOOGLE_ANALYTICS_BUTTON{
        /**
         * These are display-style labels with spaces and capitals rather than wire keys. Some
         * differ from their property names, such as SEND_FRIEND_REQUEST holding Friend Invitation,
         * so search by value when tracing a label.
         */
        val LOGIN ="Login"
        val TERMS_AND_CONDITIONS ="Terms of Service"
        val PRIVACY_POLICY ="Privacy Policy and Notice"

        val NEXT_DAY ="Next Day"
        val PREVIOUS_DAY ="Previous Day"

        val NEXT_CHALLENGE ="Next Challenge"
        val PREVIOUS_CHALLENGE ="Previous Challenge"

        val SAVE ="Save"
        val DONE ="Done"
        val SUBMIT ="Submit"
        val INFORMATION ="Information"
        val RULES ="Rules"
        val VIEW_DETAILS ="View Details"
        val NEXT_GAME ="Next Game"

        val ADD_FRIEND ="Add Friend"
        val CREATE_CLUB ="Create Club"
        val CLUB_DETAIL ="Club Detail"
        val CHALLENGE_NOTIFICATIONS ="Challenge Notifications"
        val NEXT ="Next"
        val PREVIOUS ="Previous"
        val ADD ="Add"
        val ADD_ACTIVITY ="Add Activity"
        val START_NEW_WALK ="Start New Walk"
        val ADD_MINDFULNESS_ACTIVITY ="Add Mindfulness Activity"
        val LOG_MANUAL_STEPS ="Log Manual Steps"
        val UPDATE_ACTIVITY ="Update Activity"
        val UPDATE_MINDFULNESS_ACTIVITY ="Update Mindfulness Activity"
        val DELETE ="Delete"
        val UNFRIEND ="Unfriend"
        val UPDATE ="Update"
        val UPDATE_GOAL ="Update Goal"
        val DELETE_ACTIVITY ="Delete Activity"
        val DELETE_MINDFULNESS_ACTIVITY ="Delete Mindfulness Activity"
        val ADD_FOOD ="Add Food"
        val ADD_CUSTOM_FOOD ="Add Custom Food"
        val COMPARE_FRIENDS ="Compare Friends"
        val ALL_FRIENDS ="All Friends"
        val ACCEPT_FRIENDS ="Accept Friend"
        val SEND_FRIEND_REQUEST ="Friend Invitation"
        val LOG_ACTIVITY_GRAPH ="Graphical View"
        val SELECT_FRIENDS ="Select Friends"
        val SELECT_FRIEND ="Select Friend"
        val REMOVE_FRIEND ="Remove Friend"
        val PERSONAL_GOAL ="Personal Goal"
        val PROGRAM_GOAL ="Program Goal"
        val CREATE ="Create"

    }

    object MANUAL_PACKAGE_ACTIVITIES_DATA{
        /**
         * Two field names for the manual package activities data.
         */
        val NAME ="name"
        val ACTIVITIES_TO_IGNORE ="activities_to_ignore"
    }

    object LOGIN_KEYS {
        @JvmField var CLIENT_ID = "client_id"
        @JvmField var CLIENT_SECRET = "client_secret"
        @JvmField var REDIRECT_URI = "redirect_uri"
        @JvmField var RESPONSE_TYPE = "response_type"
        @JvmField var USERNAME = "username"
        @JvmField var PASSWORD = "password"
        @JvmField var CODE = "code"
        @JvmField var GRANT_TYPE = "grant_type"
        @JvmField var REFRESH_TOKEN = "refresh_token"
        @JvmField var MESSAGE = "message"
        var ARCHIVED = "archived"
        @JvmField var STATUS = "status"

        var GROUP = "group"
        /**
         * ADMIN_EMAIL, ADMIN_NAME, NAME and USER_FULL_NAME begin with capitals, unlike the
         * lowercase keys above.
         */
        var ADMIN_EMAIL = "AdminEmail"
        var ADMIN_NAME = "AdminName"
        var NAME = "Name"
        var USER_FULL_NAME = "UserFullName"
    }

    object MAIN_CAROUSEL_KEYS {
        /**
         * The tile_ values are names compared or read as written. NID and URL repeat strings found
         * in other holders.
         */
        val SCROLL_TIME ="scroll_time"
        val SLIDERS ="sliders"
        val DATA ="data"
        val TILE_KEY ="tile_key"
        val IMAGE_LINK ="image_link"
        val VALUE ="value"
        val TILE_DAILYJOURNAL ="tile_dailyjournal"
        val QUESTIONS ="questions"
        val TILE_CHALLENGES ="tile_challenges"
        val NID ="nid"
        val DESCRIPTION ="description"
        val TILE_BADGES ="tile_badges"
        val TILE_ACHIVEMENTS_STEPS ="tile_achivements_steps"
        val TILE_AVERAGE_STEPS ="tile_average_steps"

        val TILE_FRIENDS ="tile_friends"
        val TILE_PROGRAM_INFORMATION ="tile_program_information"
        val DAYS ="days"
        val CUSTOM_CARD ="custom_card"
        val TITLE ="title"
        val URL ="url"
        val SHOULD_PASS_ACCESS_TOKEN ="should_pass_access_token"
        val NEXT_TILE_TITLE ="next_tile_title"

        val LINK ="link"
        val ORDER_ID ="order_id"
        val FRIENDS ="friends"
        val NAME ="name"
        val AVERAGE_STEPS_IN_WEEK ="average_steps_in_week"
        val RANK ="rank"
        val PERCENTAGE ="percentage"
        val MTD ="mtd"
        val QUARTERLY ="quarterly"





    }

    // Key names for member, activity, challenge, team, chat, food, points and
    // settings data.
    object MEMBER_KEY {
        /**
         * MEMBER_KEY and TOURNAMENT_MEMBER_KEY share TEAM_STEPS and IMAGE, but MEMBERARRAY is
         * members here and teams there.
         */
        val RANK = "rank"
        val TITLE = "title"
        val MEMBER_IMAGE = "profile_pic"
        val STEPS = "steps"
        val MEMBERARRAY = "members"
        val TEAM_STEPS = "winner_walked_steps_gcm"
        val COMPLETED_TIME = "completed_gcm"
        val IMAGE = "winner_image"
    }

    object MINDFULNESS_ACTIVITY_KEYS {
        /**
         * ID and STATUS are generic strings. ACTIVITY_ICON and ACTIVITY_DESC hold the bare icon
         * and description.
         */
        val ID = "id"
        val ACTIVITY_ID = "activity_id"
        val ACTIVITY_NAME = "activity_name"
        val ACTIVITY_DATE = "activity_date"
        val ACTIVITY_DURATION = "activity_duration"
        val ACTIVITY_DURATION_TEXT = "activity_duration_text"
        val STATUS = "status"
        val ACTIVITY_ICON = "icon"
        val ACTIVITY_DESC = "description"
    }

    object MINDFULNESS_ACTIVITY_TYPE_KEYS {
        /**
         * DESC holds description, the same string as MINDFULNESS_ACTIVITY_KEYS.ACTIVITY_DESC.
         */
        val ID = "id"
        val NAME = "name"
        val DESC = "description"
        val MIN_DURATION = "minimum_duration"
        val MIN_DURATION_TEXT = "minimum_duration_text"
        val REWARD_TYPE = "reward_type"
    }

    object MINIMUM_SUPPORTED_VERSION {
        /**
         * The value mixes capitals and underscores, so it only matches a key spelled exactly this
         * way.
         */
        val VERSION_KEY = "Android_Minimum_App_Version"
    }

    object MY_CHALLENGES_KEY {
        val G_ID = "gid"
        val N_ID = "nid"
        val TITLE = "title"
        val DESCRIPTION = "description"
        val MODE = "mode"
        val IMAGE = "image"
        val THUMB = "thumb"
        val STEPS = "steps"
        val MILES = "miles"
        val GROUP_STYLE = "group_style"
        /**
         * START and START_DATE are distinct fields, as are END and END_DATE.
         */
        val START = "start"
        val START_DATE = "start_date"
        val END = "end"
        val END_DATE = "end_date"
    }

    object MY_TEAMS_KEYS {
        val GROUP_IMAGE = "group_image"
        val G_ID = "gid"
        val NAME = "name"
        val N_ID = "nid"
        /**
         * TOTAL_MEMEBERS holds total_members, the same string as COMPARE_TEAMS.TOTAL_MEMBERS.
         */
        val TOTAL_MEMEBERS = "total_members"
    }

    object NON_TRACKER_ACTIVITY_KEYS {
        val ID = "id"
        val ACTIVITY_ID = "activity_id"
        /**
         * ACTIVITY_NAME, ACTIVITY_DATE, ACTIVITY_TIME, TIME_SPENT, DISTANCE and SOURCE are const,
         * and the rest are plain vals.
         */
        const val ACTIVITY_NAME = "activity_name"
        const val ACTIVITY_DATE = "activity_date"
        const val ACTIVITY_TIME = "activity_time"
        val ACTIVITY_END_TIME = "activity_end_time"
        const val TIME_SPENT = "time_spent"
        val CALORIES_BURNED = "calories_burned"
        const val DISTANCE = "distance"
        val TOTAL_MINS = "total_mins"
        val STEPS = "steps"
        const val SOURCE = "source"
    }

    object NON_TRACKER_ACTIVITY_TYPE_KEYS {
        val ID = "id"
        val NAME = "name"
        val STEPS = "steps"
        val ACTIVITIES = "activities"
        val MSG = "msg"
    }

    object PENDING_CHALLENGE_INVITE_KEY {
        /**
         * These values repeat the ACTION_DATA_CHALLENGE_INVITATION strings above. G_ID is the one
         * key here without a counterpart there.
         */
        val G_ID = "gid"
        val N_ID = "nid"
        val NAME = "name"
        val IMAGE = "image"
        val DESCRIPTION = "description"
        val THUMB = "thumb"
        val DEFAULT_LENGTH = "default_length"
        val RULES = "rules"
        val STEPS = "steps"
    }

    object POINTS_DAILY {
        val SHOW = "show"
        val DATA = "data"
    }

    object POINTS_GRAPH {
        /**
         * GRAPH_DATA begins with a capital, unlike the other keys in this holder.
         */
        val GRAPH_DATA = "GraphData"
        val LABEL = "label"
        val POINTS = "points"
        val ORDER = "order"
    }

    object PROGRAM_INFO_KEYS {
        val TITLE = "title"
        val CONTENT = "content"
        val IMAGE_1 = "image_1"
        val IMAGE_2 = "image_2"
        val VIEW_TYPE = "view_type"
        /**
         * VIEW_TYPE_IMAGE and VIEW_TYPE_TEXT are camel-case strings, while VIEW_TYPE itself is
         * snake case.
         */
        val VIEW_TYPE_IMAGE = "imageOnly"
        val VIEW_TYPE_TEXT = "textOnly"
    }

    object RECENTLY_SEARCHED_FOOD {
        val FOODS = "foods"
        val FOOD_ID = "food_id"
        val NAME = "name"
    }

    object REVIEW_APP_DATA_KEYS {
        val OS = "os"
        val APP_VERSION = "app_version"
        val OS_VERSION = "os_version"
        val ENTITY = "entity"

    }

    object SAVE_FOOD_DETAILS {
        /**
         * F_ID and FOOD_ID are different fields, fid and food_id, and USERS_FOOD_KEYS uses the
         * same pair.
         */
        val UID = "uid"
        val FOOD_ID = "food_id"
        val CATEGORY = "category"
        val SERVINGS = "servings"
        val MEASURE_ID = "measure_id"
        val DATE = "date"
        val F_ID = "fid"
    }

    object SAVE_FOOD_KEYS {
        val MSG = "msg"
    }

    object SEARCH_BRANDS {
        val BRANDS = "brands"
    }

    object SEARCH_FOOD {
        /**
         * DESC here is desc, not description as in other holders.
         */
        val GROUPS = "groups"
        val ID = "id"
        val DESC = "desc"
    }

    object SEND_MESSAGE_KEY {
        val G_ID = "gid"
        val NODE_KEY = "nodeKey"
        val MESSAGE = "msg"
        /**
         * The sender and receiver keys are camel case, except the plain sender and receiver ids.
         */
        val MESSAGE_ID = "msgid"
        val SENDER_ID = "sender"
        val SENDER_NAME = "senderName"
        val To_GID = "to_gid"
        val To = "to"
        val RECEIVER_ID = "receiver"
        val RECEIVER_NAME = "receiverName"
        val TIME = "time"
        val L_ID = "lid"
        val SENDER_IMAGE = "senderPic"
        val RECEIVER_IMAGE = "receiverPic"
        val GROUP_NAME = "groupName"
        val CHAT_MESSAGE_NOTIFICATION_RECEIVED = "chat_message_notification_received"
    }

    object SETTINGS_UPDATE {
        val SETTINGS = "settings"
        /**
         * SUBSCRIBED is declared with two spaces before the equals sign; only its value matters.
         */
        val SETTINGS_VALUE_SYNC_PUSH_NOTIFICATION = "push_notification"
        val TYPE = "type"
        val TURN_OFF_USER_STEPS_SYNC_WARNING = "turn_off_user_steps_sync_warning"
        val SUBSCRIBED  = "subscribed"


    }

    /** This class has the json keys for step ticker details in dashboard */
    object STEP_TICKER_DATA {

            // Json keys
            val NAME = "name"
            /**
             * STEP_TICKER_DATA and VIRTUAL_WALK_DATA share most strings, including
             * daily_avg_steps, avg_to_meet_goal and steps_percent.
             */
            val START_DATE = "start_date"
            val END_DATE = "end_date"
            val AVG_STEPS = "daily_avg_steps"
            val AVG_GOAL = "avg_to_meet_goal"
            val STEP_PERCENT = "steps_percent"
            val MSG = "msg"
            val INFO = "info"
            val TAKEN_STEPS = "taken_steps"
            val TOTAL_STEPS = "totalsteps"
            val IMAGEURL = "image_url"
    }

    /** Device details json keys */
    object SYNCED_DEVICE_DATA_KEYS {

        // Synced device list keys
        val NAME = "name"
        /**
         * Holds the same string as DEVICE_SYNC_TIME_KEYS.LAST_SYNC_TIME. DATA and STEPS are
         * generic and appear in other holders too.
         */
        val LAST_SYNC_TIME = "last_sync_time"
        val LATEST_STEPS = "latest_steps"
        val ORDER = "order"
        val ERROR_TYPE = "error_type"
        val PERMISSION_REVOKED = "permission_revoked"
        val STEPS_IN_24_HOUR = "steps_in_24_hour"
        val STEPS_IN_14_DAYS = "steps_in_14_days"
        val STEPS_IN_30_DAYS = "steps_in_30_days"
        val DATA = "data"
        val STEPS = "steps"
    }

    /** This class has the json keys for teams */
    object TEAM_KEYS {

        // Team keys
        val GID = "gid"
        /**
         * GID, NAME and IMAGE are reached as TEAM_KEYS.NAME with no instance.
         */
        val NAME = "name"
        val IMAGE = "image"
    }

    /** Json keys for team users */
    object TEAM_USER_KEYS {
        /**
         * Only these two keys; they repeat the strings of TEAM_KEYS.NAME and TEAM_KEYS.IMAGE.
         */
        val NAME = "name"
        val IMAGE = "image"
    }

    /**   Top Walkers List Keys   */
    object TOP_WALKERS_KEY {
            val G_ID = "gid"
            val U_ID = "uid"
            val RANK = "rank"
            val NAME = "name"
            val TOTAL = "total"
            val IMAGE = "image"
            val TERM = "term"
            val DISPLAY_ACTIVE_MINS = "display_active_mins"
            val FRIEND = "friend"
            /**
             * LOGGED_USER is loggeduser with no separator.
             */
            val LOGGED_USER = "loggeduser"
    }

    /**   Tournament Data Keys   */
    object TOURNAMENT_CHALLENGE_DATA {
            val STARTDATE_DISPLAY = "startdate_display"
            val ENDDATE_DISPLAY = "enddate_display"
            val RULES = "rules"
            val NAME = "name"
            val NID = "nid"
            /**
             * CURRENT_WEEK_NO and CURRENT_WEEK are distinct fields.
             */
            val CURRENT_WEEK_NO = "current_week_no"
            val CURRENT_WEEK = "current_week"
            val CURRENT_WEEK_START_DATE = "current_week_start_date"
            val CURRENT_WEEK_END_DATE = "current_week_end_date"
            val NEXT_GAME = "next_game"
            val MATCHES = "matches"
            val COMPLETED = "completed"
            val TEAM_NAME = "team_name"
            val TEXT = "text"
            val WON_BY_STEPS = "won_by_steps"
            val WINNERS = "winners"
            val LABEL = "label"
            val TEAMS = "teams"
            val IMAGEURL = "image_url"

    }

    /**   Tournament Nid Key   */
    object TOURNAMENT_DATA_KEYS {
        /**
         * A single key, the same nid string as TOURNAMENT_CHALLENGE_DATA.NID.
         */
        val NID = "nid"
    }

    /**   Tournament Match Data Keys   */
    object TOURNAMENT_MATCH_DATA {
            val NAME = "name"
            val TEAMS = "teams"
            /**
             * Match keys carry a match_ prefix, except NAME, TEAMS and WINNER_TEAM.
             */
            val MATCH_ORDER = "match_order"
            val WINNER_TEAM = "winner_team"
            val MATCH_TITLE = "match_title"
            val MATCH_COLOR = "match_color"
    }

    /**   Tournament Member Keys   */
    object TOURNAMENT_MEMBER_KEY {
            val GID = "gid"
            val RANK = "rank"
            val NAME = "name"
            val ICON = "icon"
            val STEPS = "steps"
            /**
             * MEMBERARRAY reads teams here, not members as in MEMBER_KEY.
             */
            val MEMBERARRAY = "teams"
            val TEAM_STEPS = "winner_walked_steps_gcm"
            val IMAGE = "winner_image"
    }

    /**   Tournament Standings Keys   */
    object TOURNAMENT_STANDING_DATA {
            val TEAMS = "teams"
            val LABEL = "label"
            val STANDINGS = "standings"
            val WINS = "wins"
            val GID = "gid"
            val LOSS = "loss"
            val NAME = "name"
            val TOP = "top"
            val ORDER = "order"
            val STEPS = "steps"
            val ICON = "icon"
            val RANK = "rank"
            val BG_COLOR = "bg_color"
            val MY_TEAM = "my_team"
            val GROUP_PRIVACY = "group_privacy"
            val MESSAGE = "message"
            /**
             * START_DATE and END_DATE hold challenge_start and challenge_end, not the date strings
             * used by other holders.
             */
            val START_DATE = "challenge_start"
            val END_DATE = "challenge_end"
    }

    /**   Team Data Keys   */
    object TOURNAMENT_TEAM_DATA {
            val G_ID = "gid"
            val NAME = "name"
            val ICON = "icon"
            val STEPS = "steps"
            /**
             * MY_TEAM is my_team, the same as TOURNAMENT_STANDING_DATA.MY_TEAM.
             */
            val MY_TEAM = "my_team"
            val ORDER = "order"
            val LABEL = "label"
            val GROUP_PRIVACY = "group_privacy"
            val MESSAGE = "message"
    }

    /**   Week List Data Keys   */
    object TOURNAMENT_WEEK_DATA {
            val WEEKS = "weeks"
            val WEEK = "week"
            val WEEK_END_DATE = "week_end_date"
            val WEEK_START_DATE = "week_start_date"
            val ORDER = "order"
            /**
             * The two boolean-looking keys are prefixed is_.
             */
            val IS_CURRENT_WEEK = "is_current_week"
            val IS_FINAL_MATCH_WINNING = "is_final_match_winning"
    }

    /** These are the keys for tracked gps activity */
    object TRACKED_GPS_ACTIVITY_KEYS {

        // Tracked gps activity keys
        val WALKS = "walks"
        /**
         * COORDINATES, LATITUDE and LONGITUDE are the same strings as COORDINATE_KEY's three keys.
         */
        val ID = "id"
        val TITLE = "title"
        val DATE_TIME = "date_time"
        val DURATION = "duration"
        val DISTANCE = "distance"
        val PACE = "pace"
        val COORDINATES = "coordinates"
        val GPS_ID = "gps_id"
        val COORDINATES_TYPE = "coordinates_type"
        val LATITUDE = "latitude"
        val LONGITUDE = "longitude"
        val ORDER = "order"
        val MESSAGE = "message"
    }

    /** These are the keys for update calories burnt goal */
    object UPDATE_CALORI_GOALS {
        /**
         * TARGET repeats the string used in GET_USER_GOALS and UPDATE_USER_GOALS.
         */
        val TARGET = "target"
    }

    /** These are the keys for update health profile */
    object UPDATE_HEALTH_PROFILE_KEYS {

        /**
         * HEIGHT and WEIGHT are the same strings as USER_PROFILE_KEYS and USER_SCHEMA_KEY use.
         */
        val HEIGHT = "height"
        val WEIGHT = "weight"
        val STATUS = "status"
    }

    /** These are the keys for update dailySteps goal */
    object UPDATE_USER_GOALS {
        /**
         * GOAL_NAME and POINTS_GOAL_NAME are hyphenated goal names.
         */
        val GOAL_NAME = "personal-cs"
        val TARGET = "target"
        val POINTS_GOAL_NAME = "personal-points"
    }

    object USERS_FOOD_KEYS {
        val STATUS = "status"
        val MSG = "msg"
        /**
         * CALSCONSUMED, CALSGOAL and the four meal keys begin with capitals, so a lowercase lookup
         * will not match them.
         */
        val CALSCONSUMED = "CalsConsumed"
        val CALSGOAL = "CalsGoal"
        val BREAKFAST = "Breakfast"
        val LUNCH = "Lunch"
        val DINNER = "Dinner"
        val SNACKS = "Snacks"
        val MEAL = "meal"
        val KCAL = "kcal"
        val FOOD_ID = "food_id"
        val SERVING = "serving"
        val SIZE = "size"
        val F_ID = "fid"
        val MEASURE_ID = "measure_id"
    }

    object USER_ACCOUNT_KEYS {
        /**
         * MEASURES holds dn, so the property name is not a guide to the field it reads.
         */
        val MEASURES = "dn"
        val GN = "gn"
        val SN = "sn"
        val MAIL = "mail"
        val UID = "uid"
        val ID = "id"
        val WS = "ws"
        val AVATAR = "avatar"
        val CREATED = "created"
        val CP = "cp"
        val POLICIES = "policies"
        /**
         * The dot is part of the string. Whether it means a nested path depends on the reader.
         */
        val BLACKLIST = "upload_device.blacklist"
        val ACTIVATION_DATE = "activation_date"
    }


    object USER_PROFILE_KEYS {
        val SCREEN_NAME = "screen_name"
        val NAME = "name"
        val FNAME = "fname"
        val LNAME = "lname"
        val AUTO_SCREEN_NAME = "auto_screen_name"
        val MAIL = "mail"
        val DOB = "dob"
        val SEX = "sex"
        val PHONE = "phone"
        val PRIMARY_GROUP = "primary_group"
        val WEIGHT = "weight"
        val HEIGHT = "height"
        val UNIT = "unit_of_measure"
        val MOBILENO = "phone_mobile"
        /**
         * Values are matched exactly as written.
         */
        val COMPANYNAME = "comapny_name"
        val GROUPNAME = "group_name"
        val IS_SEDENTARY = "is_sedentary"
        val OLD_UI = "old_ui"
        val COUNTRY_CODE = "country_code"
        val COUNTRY_SHORT_CODE = "country_short_code"
        val TIME_ZONE = "time_zone"
        val LANGUAGE = "language"
        val LANGUAGE_FULL = "language_full"

    }

    /**here we have kept schema names of the fields in the fetched data,
     * i.e. the field names that are used in the response json**/
    object USER_SCHEMA_KEY {
        /**
         * GENDER, EMAIL and MOBILE hold sex, mail and phone_mobile, the same strings as
         * USER_PROFILE_KEYS.SEX, MAIL and MOBILENO.
         */
        val HEIGHT = "height"
        val WEIGHT = "weight"
        val GENDER = "sex"
        val DOB = "dob"
        val SCREEN_NAME = "screen_name"
        val EMAIL = "mail"
        val FIRST_NAME = "fname"
        val LAST_NAME = "lname"
        val MOBILE = "phone_mobile"
        val ADDRESS = "address"
        val COUNTRY = "country"
        val STATE = "state"
        val CITY = "city"
        val STREET1 = "street1"
        val ZIP = "zip"

    }

    object VIRTUAL_WALK_DATA {
        val NAME = "name"
        val START_DATE = "start_date"
        val END_DATE = "end_date"
        val AVG_STEPS = "daily_avg_steps"
        val AVG_GOAL = "avg_to_meet_goal"
        val STEP_PERCENT = "steps_percent"
        /**
         * NODE_ID is nodeid, while the other id keys in this file use nid.
         */
        val NODE_ID = "nodeid"
        val MSG = "msg"
        val DESCRIPTION = "description"
        val STEPS_TO_GO = "steps_to_go"
        val NEXT_DESTINATION = "txtDestination"
        val STEP_TAKEN = "taken_steps"
        val TOTAL_STEP = "totalsteps"
        val CUMULATIVE_STEPS = "cumm_steps"
        val IMAGEURL = "image_url"
    }

    // here keys Maps AS KNOWN FROM RESPONSE
    object VIRTUAL_WALK_MAP_KEY {
        val PATH = "path"
        val IDX = "idx"
        val DISTANCE = "distance"
        val LAT = "lat"
        val LNG = "lng"
        val MARKERS = "markers"
        val INFO = "info"
        val TYPE = "type"
        val PROFILE_IMAGE = "profile_img"
        /**
         * The square brackets are part of the string.
         */
        val MEMBER = "member[]"
        val W_IDX = "widx"
        val MEMBERS = "members"
        val RANK = "rank"
        val TITLE = "title"
        val PROFILE_PIC = "profile_pic"
        val STEPS = "steps"
        val PERCENTAGE = "percentage"
        val START = "start"
        val END = "end"
        val MODE = "mode"
        val STATUS = "status"
        val WALKS = "walks"
        val PATH_ID = "path_id"
        val STRING_DAYS = "string_days"
        val STRING_STEPS = "string_steps"
        val PROGRESS_STEPS = "progress_steps_percent"
        val PROGRESS_DAYS = "progress_days_percent"
        val TOTAL_COMPLETED_WALK = "total_completed_walks"
        val TOTAL_WALK_PATH = "total_walk_paths"
        val CURRENT_PATH_ID = "current_path_id"
        val CURRENT_PATH_NAME = "current_path_name"
        val NEXT_DESTINATION = "next_path_name"
        val DESTINATION_VISITED = "destination_visited"
        val URL = "url"
        val TOKEN = "token"
        /**
         * CUMULATIVE_STEPS is the same string as VIRTUAL_WALK_DATA.CUMULATIVE_STEPS.
         */
        val CUMULATIVE_STEPS = "cumm_steps"
        val GID = "gid"

    }

    /** These are the keys for a list of map coordinates */
    object COORDINATE_KEY {
        /**
         * The three keys repeat TRACKED_GPS_ACTIVITY_KEYS' coordinates, latitude and longitude.
         */
        val COORDINATES_LIST = "coordinates"
        val LATITUDE = "latitude"
        val LONGITUDE = "longitude"
    }
}
