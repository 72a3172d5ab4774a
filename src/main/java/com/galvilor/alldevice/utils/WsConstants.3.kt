package com.galvilor.alldevice.utils

object WsConstants {

    object BACKGROUND_SYNCING {
        val FREQUENCY = "Frequency"
        val ONETIME = "OneTime"
        val PERIODIC = "Periodic"
    }

    object BADGE_CHALLENGE_DATA {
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


        val MESSAGE = "message"
        val MSG = "msg"

        val BADGES = "badges"
        val STATE_TYPE = "state_type"
        val TEAM = "team"

        /**
         * Same constant name as BADGE_CHALLENGE_DATA.START_DATE but a different key ("startdate"
         * versus "start_date"), so constants from the two objects are not interchangeable.
         */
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

    object BE_THE_BEST_BADGE_DATA {
        val NAME = "name"
        val ICON = "icon"
        val BADGE_ID = "badge_id"
    }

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

    /**
     * Used only for REDIRECT_URL below, which is built once at object initialization, so later
     * changes here do not reach it.
     */
    private var BASE_URL1 = "https://api.stridetracker.example/";
    /**
     * Object properties initialize top to bottom, and every URL below built from BASE_URL copies
     * its value at that moment. Reassigning BASE_URL later leaves SERVICE_URL, KEY_ACCOUNT_CURRENT
     * and the image URLs unchanged, and moving this line below them would make them read it before
     * it is set.
     */
    var BASE_URL: String = "https://api.stridetracker.example/"

    private var TOKEN: String? = "Token"
    private var TOKEN_KEY = "?access_token="
    var SERVICE_URL = BASE_URL + "service/"
    val LOG_ZIP_FILE_PATH = "external_files/Pictures/log.txt.zip"
    var SERVICE_URL_CHALLENGE = BASE_URL + "service"
    /**
     * lateinit: reading CLIENT_ID or CLIENT_SECREAT before initWsCredentials() has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var CLIENT_ID: String
    lateinit var CLIENT_SECREAT: String


    var REDIRECT_URL = BASE_URL1.replace("https://", "https://") + "NaS"
    private var AUTHORIZATION_URL = "oauth/v2/auth"

    /**
     * Must be called before anything reads CLIENT_ID or CLIENT_SECREAT. Calling it again just
     * reassigns the same values.
     */
    fun initWsCredentials(isTest: Boolean = false) {

        CLIENT_ID = "YOUR_CLIENT_ID"
        CLIENT_SECREAT = "YOUR_CLIENT_SECRET"

    }

    var StackPanelBackGroundColorList = ArrayList<Int>()
    var BASE_UPLOAD_URL = "https://uploads.data.stridetracker.example/"
    var BASE_UPLOAD_URL_1 = "https://members.stridetracker.example"

    val KEY_TOKEN_ERROR = "error"
    val STEP_TAKEN_ADD_BUDDIES = "add_buddies"
    val STEP_TAKEN_PARTNER_ADD_BUDDIES = "partner_add_buddies"
    val STEP_TAKEN_PARTNER_BUDDIE = "partner_buddies"
    /**
     * Built from BASE_UPLOAD_URL_1 at initialization, so reassigning that property afterwards does
     * not change STORE_URL.
     */
    var STORE_URL = "${BASE_UPLOAD_URL_1}/custom/mobile/redirect/store"


    val ACTION_TYPE_CHALLENGE = "CHALLENGE"
    val ACTION_TYPE_CHALLENGE_INVITATION = "CHALLENGE INVITATION"
    val ACTION_TYPE_CLUB_INVITATION = "CLUB INVITATION"
    val ACTION_TYPE_CACHING = "DATA CACHING"
    val ACTION_TYPE_LAST_SYNC_TIME_UPDATE = "LAST_SYN_TIME_UPDATE"
    val ACTION_TYPE_CHAT_MESSAGE = "CHAT MESSAGE"
    val ACTION_TYPE_APP_UPDATE = "APP UPDATE"


    val KEY_GET_ACTIVITIES_SYNC = "sync/activity/sync"
    val KEY_GET_ACTIVITIES_REPORT = "reports/getactivities/"
    val KEY_COMPARE_TEAMS_REPORT = "reports/compareteams/"
    val KEY_COMPARE_CLUBS_REPORT = "reports/compareclubs/"
    val KEY_TOP_WALKERS_REPORT = "reports/topwalkers/"
    val KEY_COMPARE_BUDDIES_REPORT = "reports/comparebuddies/"


    val KEY_ACTIVITY_REPORT_INPUTS = "reports/getactivitiesinput/"
    val KEY_LOG_ACTIVITY_REPORT_INPUTS = "reports/getlogactivitiesinput"
    val KEY_COMAPARE_TEAMS_INPUTS = "reports/compareteamsinput/"
    val KEY_COMAPARE_CLUBS_INPUTS = "reports/compareclubsinput/"
    val KEY_TOP_WALKERS_INPUTS = "reports/topwalkersinput/"
    val KEY_COMAPARE_BUDDIES_INPUTS = "reports/comparebuddiesinput/"

    val KEY_CHALLENGES = "ews/ws/statistics/current_challenges/"

    // google fit api
    val GOOGLE_FIT_PERMISSION_AND_DO_REGISTER = 1005


    var KEY_ACCOUNT_CURRENT = SERVICE_URL + "account/current/"
    private val KEY_GET_BY_ID_IMAGE = "service/user/image/"
    val KEY_USER_SCHEMA_NEW = "schema/account"
    /**
     * A val fixed from SERVICE_URL at initialization, so it keeps the original prefix even if
     * SERVICE_URL is reassigned.
     */
    val KEY_COMPANY_SCHEMA = SERVICE_URL + "schema/company"

    val KEY_ACCOUNT_PUSH = SERVICE_URL + "account/push"

    val KEY_COMPANY = SERVICE_URL + "company/current/data"
    var IMAGE_BASE_URL_128 = BASE_URL + "admin/image_s128/"
    var IMAGE_BASE_URL_96 = BASE_URL + "admin/image_s96/"
    var IMAGE_BASE_URL_64 = BASE_URL + "admin/image_s64/"

    val KEY_GET_LEADER_MESSAGE = "service/security/event/last/"

    val KEY_SEARCH_FOOD = "sync/sync/search"
    val KEY_SAVE_NEW_FOOD = "sync/confirm/nutrientvalue"
    val KEY_RECENTLY_SEARCHED = "sync/activity/mostfood"
    val KEY_SEARCH_BRAND = "sync/search"
    val KEY_CHALLENGE = "ws/ws/rules_challenge"
    var PRIVACY_POLICY_URL = "https://www.stridetracker.example/support/fitness-tracker-privacy-policy-gdpr"
    var TERMS_AND_CONDITIONS_URL = "https://www.stridetracker.example/2016/termsofuse.html"

    val KEY_FRIEND_SEARCH = "sync/user/search"
    val SEARCH_BUDDY = "service/user/invite"
    val KEY_BE_THE_BEST_TEAMS = "admin/enterprisechallenge/list"
    val PARTNER_BUDDY = "/service/user/invite?code=:::&email=:::&username=:::"
    val PUSH_ID = "https://push.stridetracker.example/api/devices"


    @JvmStatic
    val ignoreListOfCaching = arrayOf(
            KEY_SEARCH_FOOD,
            KEY_SAVE_NEW_FOOD,
            KEY_RECENTLY_SEARCHED,
            KEY_SEARCH_BRAND,
            KEY_CHALLENGE,
            KEY_FRIEND_SEARCH,
            KEY_GET_BY_ID_IMAGE,
            KEY_BE_THE_BEST_TEAMS
    )

}
