package com.galvilor.alldevice.utils

/**
 * Only const val members are compile-time constants, inlined at each use site and allowed in
 * annotations; plain val members are read through a getter at runtime.
 */
object WsConstants {

    object FETCH_MESSAGE_KEY{
        val MESSAGES ="data"
    }

    object FIREBASE{
        const val USER_REFERENCE="users"
        const val MESSAGE_REFERENCE="messages"
    }

    object GET_ACTIVITY_DATA{
        const val STATISTIC ="statistic"
        const val MEASURABLE ="measurable"
        const val SAMPLING ="sampling"
        const val DIMENSION ="dimension"
        const val PRECISION ="precision"
        const val GROUPING ="grouping"
        const val RESTRICTIONS ="restrictions"
        const val TIME ="time"
        const val BETWEEN_ON ="between_on"
        /**
         * Unlike the keys above, ACTIVITY is a plain val, so it cannot be used where a constant
         * expression is required.
         */
        val ACTIVITY ="activity"
    }


    object GET_FOOD_MEASURES_KEYS{
        val MEASURES ="measures"
        val MEASURE_ID ="measure_id"
        val NAME ="name"
        val CALORIE_COUNT ="calorie_count"
    }
    /**
     * RESTRICTIONS, TIME and BETWEEN_ON hold the same strings as in GET_ACTIVITY_DATA and
     * GOALS_SPAN_KEYS, but each is a separate property, so editing one leaves the others
     * unchanged.
     */
    object GET_USER_GOALS{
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
        val PERSONAL_CS="personal-cs"
        val ENTERED="entered"
        val TARGET="target"
        val METRIC="metric"
        val RESTRICTIONS="restrictions"
        val TIME ="time"
        val BETWEEN_ON ="between_on"
    }


    object GOOGLE_ANALYTICS_BUTTON{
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

        /**
         * These values use a different letter case from the snake_case keys above. String
         * comparison is case-sensitive, so each must stay exactly as written.
         */
        var GROUP = "group"
        var ADMIN_EMAIL = "AdminEmail"
        var ADMIN_NAME = "AdminName"
        var NAME = "Name"
        var USER_FULL_NAME = "UserFullName"
    }

    object MAIN_CAROUSEL_KEYS {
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
}
