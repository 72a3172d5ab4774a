package com.galvilor.alldevice.utils

/**
 * Nested objects are reached as WsConstants.TEAM_KEYS.NAME with no WsConstants instance. The
 * values are plain vals rather than const vals, so they are not compile-time constants and cannot
 * be used as annotation arguments.
 */
class WsConstants {

    /** This class has the json keys for step ticker details in dashboard */
    object STEP_TICKER_DATA {

            // Json keys
            val NAME = "name"
            val START_DATE = "start_date"
            val END_DATE = "end_date"
            val AVG_STEPS = "daily_avg_steps"
            val AVG_GOAL = "avg_to_meet_goal"
            val STEP_PERCENT = "steps_percent"
            val MSG = "msg"
            val INFO = "info"
            val TAKEN_STEPS = "taken_steps"
            /**
             * Spelled without an underscore, unlike the other keys here. The JSON key must match
             * this exact string.
             */
            val TOTAL_STEPS = "totalsteps"
            val IMAGEURL = "image_url"
    }

    /** Device details json keys */
    object SYNCED_DEVICE_DATA_KEYS {

        // Synced device list keys
        val NAME = "name"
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
        val NAME = "name"
        val IMAGE = "image"
    }

    /** Json keys for team users */
    object TEAM_USER_KEYS {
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
             * Written as one word, not as logged_user. Lookups use this exact spelling.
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
         * This repeats TOURNAMENT_CHALLENGE_DATA.NID as a separate property. Changing one leaves
         * the other as it is.
         */
        val NID = "nid"
    }

    /**   Tournament Match Data Keys   */
    object TOURNAMENT_MATCH_DATA {
            val NAME = "name"
            val TEAMS = "teams"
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
             * The constant name does not match its key: MEMBERARRAY reads the "teams" array.
             */
            val MEMBERARRAY = "teams"
            /**
             * This key and the next do not follow their constant names: TEAM_STEPS reads
             * "winner_walked_steps_gcm" and IMAGE reads "winner_image".
             */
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
             * START_DATE and END_DATE here map to the "challenge_start" and "challenge_end" keys,
             * not to "start_date" and "end_date" as in STEP_TICKER_DATA.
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
            val IS_CURRENT_WEEK = "is_current_week"
            val IS_FINAL_MATCH_WINNING = "is_final_match_winning"
    }

    /** These are the keys for tracked gps activity */
    object TRACKED_GPS_ACTIVITY_KEYS {

        // Tracked gps activity keys
        val WALKS = "walks"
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
        val TARGET = "target"
    }

    /** These are the keys for update health profile */
    object UPDATE_HEALTH_PROFILE_KEYS {

        val HEIGHT = "height"
        val WEIGHT = "weight"
        val STATUS = "status"
    }

    /** These are the keys for update dailySteps goal */
    object UPDATE_USER_GOALS {
        /**
         * These values use hyphens where the other strings in this file use underscores.
         */
        val GOAL_NAME = "personal-cs"
        val TARGET = "target"
        val POINTS_GOAL_NAME = "personal-points"
    }

}
