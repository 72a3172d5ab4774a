package com.galvilor.alldevice.utils

/**
 * Has only nested objects, so keys are read as WsConstants.GROUP.KEY without creating an instance.
 */
class WsConstants {


    object USERS_FOOD_KEYS {
        val STATUS = "status"
        val MSG = "msg"
        /**
         * Key lookups are case-sensitive, so the capitalised names here and the lowercase ones
         * below must stay exactly as written.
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
         * The dot is one character of this single string and is not split anywhere in this class.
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
        val HEIGHT = "height"
        val WEIGHT = "weight"
        /**
         * Holds the same string as USER_PROFILE_KEYS.SEX, so a server rename of this field needs
         * both constants changed together.
         */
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
        val NODE_ID = "nodeid"
        val MSG = "msg"
        val DESCRIPTION = "description"
        val STEPS_TO_GO = "steps_to_go"
        /**
         * Not the same key as VIRTUAL_WALK_MAP_KEY.NEXT_DESTINATION, which is "next_path_name", so
         * qualify this name by its object wherever both are imported.
         */
        val NEXT_DESTINATION = "txtDestination"
        val STEP_TAKEN = "taken_steps"
        val TOTAL_STEP = "totalsteps"
        /**
         * Holds the same string as VIRTUAL_WALK_MAP_KEY.CUMULATIVE_STEPS, so the two must change
         * together.
         */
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
         * The square brackets are literal characters of the key.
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
        val CUMULATIVE_STEPS = "cumm_steps"
        val GID = "gid"

    }





}
