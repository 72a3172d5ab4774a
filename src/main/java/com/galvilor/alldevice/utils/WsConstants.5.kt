package com.galvilor.alldevice.utils

object WsConstants {

    /**
     * The key strings are matched literally, spelling included, so editing one changes which field
     * is read or written.
     */
    object CUSTOM_DATE_RANGE_DATA_KEYS {
        val TOP_WALKERS = "top-walkers"
        val START = "start"
        val END = "end"
        val CHALLENGES = "challanges"

        val CLUBS = "clubs"
    }
    object DAILY_JOURNAL_KEYS {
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
        /**
         * Same string as QUESTIONS, so both read the same field of a JSON object; the two names
         * only separate call sites.
         */
        val ADD_QUESTIONS = "questions"
        val TILE_JOURNAL_ID = "tile_journal_id"
        val ADD_QUESTION_ID = "question_id"
        val ADD_QUESTION_ANSWER = "answer"
        /**
         * Same string as DATE; likewise STATUS and ADD_QUESTIONS_RESPONSE_STATUS, ICON and
         * QUESTION_ICON, TITLE and QUESTION_TEXT.
         */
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
         * const values are inlined into each caller at compile time, unlike the plain val keys, so
         * callers must be rebuilt after a change.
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
         * Same string as POINTS, and LOG_DISTANCE equals DISTANCE, so changing one of a pair
         * leaves the other pointing at the old field.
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
        val PERMISSION_CREATE_CLUB = "create_club"
        val STORE_TILE = "store_tile"
        val TILE_UPDATE_TIME = "tile_updated_at"
        val MAIN_CAROUSEL_UPDATE_TIME = "main_carousal_updated_at"
        val MANUAL_STEPS = "enable_steps_logging"
        val SKIP_CONNECT_DEVICE_IN_SIGNIP = "skip_connect_device_in_signup"
        val ACTIVITY_LIST_UPDATE_TIME = "activity_updated_at"
        val IS_HLA_187_ENABLED = "is_point_dashboard_enable"
    }

    object DATA_TRANSMIT {
        const val BACKGROUND_SYNC = "background_sync"
    }

    object DATA_TRANSMIT_INITIATE {
        /**
         * Sent as the key for the platform code such as ANDROID; PROVIDER carries GOOGLE_FIT or
         * SAMSUNG_HEALTH.
         */
        const val DEVICE = "device"
        const val PROVIDER = "provider"
        /**
         * Provider codes share the string space with device codes: GOOGLE_FIT and ANDROID are both
         * "1", so a value means something only together with the key it is sent under (PROVIDER or
         * DEVICE).
         */
        const val GOOGLE_FIT = "1"
        const val SAMSUNG_HEALTH = "3"
        const val ANDROID = "1"
    }

    object DESTINATION_KEY {
        val ARRAYKEY = "markers"
        /**
         * The id field is read under "idx", not "id".
         */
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
        val MODEL = "model"
        val STEPS = "steps"
        val LAST_SYNC_TIME = "last_sync_time"
    }

    enum class DEVICE_TYPE { GOOGLE_FIT, SAMSUNG_HEALTH, FITBIT, GARMIN}
}
