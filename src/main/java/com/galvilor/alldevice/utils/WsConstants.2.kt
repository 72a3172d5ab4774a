package com.galvilor.alldevice.utils

object WsConstants {

    var BASE_URL1 = "https://api.fitapp.example/"

    var AUTH_URL = "oauth/v2/"

    /**
     * Copied from BASE_URL1 once, when the object is first initialized. Assigning BASE_URL1
     * afterwards leaves BASE_URL and every URL built from either of them unchanged.
     */
    var BASE_URL = BASE_URL1

    private var SERVICE_URL = BASE_URL1 + "service/"

    private var REDIRECT_URL = BASE_URL1.replace("https://", "https://") + "NaS"

    /**
     * Built from BASE_URL and AUTH_URL at initialization, so reassigning either later does not
     * update LOGIN_URL. Reassigning LOGIN_URL later does not update the copy already held in
     * ignoreListOfCaching.
     */
    @JvmField
    var LOGIN_URL = BASE_URL + AUTH_URL

    val KEY_SEARCH_FOOD = BASE_URL + "service/food/search/"

    val KEY_SAVE_NEW_FOOD = BASE_URL + "service/food/SaveCustomFood"

    private val KEY_RECENTLY_SEARCHED = SERVICE_URL + "food/recent"

    private val KEY_SEARCH_BRAND = SERVICE_URL + "food/search/brands/"

    private val KEY_CHALLENGE = SERVICE_URL + "challenge/"

    /**
     * Starts with "&", so it can only be appended to a URL that already has a query string.
     */
    @JvmField
    var STORE_UTM_PARAM = "&utm_campaign=estore&utm_medium=app&utm_source=android"
    @JvmField
    var LOGIN_HELP_URL = "https://support.fitapp.example/hc/en-us/sections/206748507-Account-Setup-and-Access"
    @JvmField
    var SUPPORTED_DEVICE_LIST =
        "https://support.fitapp.example/hc/en-us/articles/115004918973"

    private var PRIVACY_POLICY_URL = "https://members.fitapp.example/node/95"

    private var TERMS_AND_CONDITIONS_URL = "https://members.fitapp.example/node/96"

    private val KEY_FRIEND_SEARCH = SERVICE_URL + "account/current/buddies/search"

    @JvmField
    var API_BADGES = "account/current/badges-new"

    private var IMAGE_BASE_URL_128 =
        "https://s3.amazonaws.com/cdn.fitapp.example/images/badges/128x128/"
    private var IMAGE_BASE_URL_96 =
        "https://s3.amazonaws.com/cdn.fitapp.example/images/badges/96x96/"
    private var IMAGE_BASE_URL_64 =
        "https://s3.amazonaws.com/cdn.fitapp.example/images/badges/64x64/"

    @JvmField
    val GET_BUDDY_LIST = SERVICE_URL + "account/current/buddies"


    private val SEARCH_BUDDY = SERVICE_URL + "account/current/buddies/search"

    private val KEY_BE_THE_BEST_TEAMS = SERVICE_URL + "challenges/bethebest/teams"

    private val PARTNER_BUDDY = SERVICE_URL + "account/current/buddies/partner"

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
    private val STEP_TAKEN_ADD_BUDDIES = "stepTaken/AddBuddies"
    private val STEP_TAKEN_PARTNER_ADD_BUDDIES = "StepTakenPartner/AddBuddies"
    @JvmField
    val STEP_TAKEN_BUDDIE = "stepTaken/Buddie"
    private val STEP_TAKEN_PARTNER_BUDDIE = "StepTakenPartner/Buddie"
    // endregion

    private val KEY_GET_ACTIVITIES_SYNC = "get_activities_sync"
    private val KEY_GET_ACTIVITIES_REPORT = "get_activities_report"
    @JvmField
    val KEY_GET_LOG_ACTIVITIES_REPORT = "get_log_activities_report"
    private val KEY_COMPARE_TEAMS_REPORT = "key_compare_teams_report"
    private val KEY_COMPARE_CLUBS_REPORT = "key_compare_clubs_report"
    private val KEY_TOP_WALKERS_REPORT = "key_top_walkers_report"
    private val KEY_COMPARE_BUDDIES_REPORT = "key_compare_buddies_report"
    private val KEY_ACTIVITY_REPORT_INPUTS = "key_activity_report_inputs"
    private val KEY_LOG_ACTIVITY_REPORT_INPUTS = "key_log_activity_report_inputs"
    private val KEY_COMAPARE_TEAMS_INPUTS = "key_compare_teams_inputs"
    private val KEY_COMAPARE_CLUBS_INPUTS = "key_compare_clubs_inputs"
    private val KEY_TOP_WALKERS_INPUTS = "key_top_walkers_inputs"
    private val KEY_COMAPARE_BUDDIES_INPUTS = "key_compare_buddies_inputs"
    private val KEY_CHALLENGES = "key_challenges"


    //profile
    @JvmField
    val USER_PROFILE_PHOTO = "/profile_photo.png"

    private val LOG_ZIP_FILE_PATH = "/zipFile.zip"

    private val KEY_TOKEN_ERROR = "tokenError"

    private val KEY_USER_SCHEMA_NEW = "userSchemaNew"

    // for google fit
    @JvmField
    val GOOGLE_FIT_PERMISSION = 11113
    /**
     * The request codes 11113 to 11116 are consecutive and all differ from one another.
     */
    private val GOOGLE_FIT_PERMISSION_AND_DO_REGISTER = 11114
    // for google sign in
    @JvmField
    val GOOGLE_SIGN_IN = 11115
    @JvmField
    val KEY_GOOGLE_FIT_TRANSMIT = "key_google_fit_transmit"
    @JvmField
    val KEY_SAMSUNG_HEALTH_TRANSMIT = "key_samsung_health_transmit"
    private val PUSH_ID = "push_id"
    // for google account sign in
    @JvmField
    val GOOGLE_SIGN_IN_SYNC = 11116

    /**
     * Holds full URLs, path fragments and plain cache key names side by side. Entries built from
     * BASE_URL1 keep the base URL as it was at initialization. An entry listed twice has no extra
     * effect on a membership check.
     */
    private val ignoreListOfCaching = arrayOf(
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

    @JvmField
    var URLExpirationMap: MutableMap<String, Int> = HashMap()

    /**
     * Runs after every property declared above it has been assigned, so the keys built from
     * SERVICE_URL and the other constants already hold their values here.
     */
    init {
        // Values are written as hours times 60, for example 24 * 60 = 1440 and 4 * 60 = 240.
        // Writing to a key that is already present replaces its value.
        URLExpirationMap["account/current/profile"] = 24 * 60
        URLExpirationMap["account/current/schema"] = 4 * 60
        URLExpirationMap["food/"] = 4 * 60
        // "account/current" is its own key alongside longer keys that begin with it, such as
        // "account/current/profile". The map itself does not decide which entry applies to a given
        // URL.
        URLExpirationMap["account/current"] = 24 * 60
        URLExpirationMap["account/current/goals/"] = 24 * 60
        // This is the only entry stored as 0.
        URLExpirationMap["start/resources"] = 0
        URLExpirationMap["start/program-info"] = 6 * 60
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
        // Written as the literal 240, which is the same value as 4 * 60.
        URLExpirationMap[GET_BUDDY_LIST] = 240
        URLExpirationMap[GOALS_SPAN] = 24 * 60
        URLExpirationMap[STEP_TAKEN_BUDDIE] = 60
        URLExpirationMap[STEP_TAKEN_PARTNER_BUDDIE] = 60
        URLExpirationMap["dashboard/detail/"] = 60
        URLExpirationMap["dashboard/activities/"] = 24 * 60
        // 15 is the smallest non-zero value in the map. The syncbar and mindful activity entries
        // share it.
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

}
