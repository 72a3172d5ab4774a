package com.galvilor.alldevice.utils

// Nested holders of string key names. Each holder exposes its keys as read-only properties.
class WsConstants {

    /**
     * These are plain vals, not const, so they cannot be used where a compile-time constant is
     * required, such as annotation arguments.
     */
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
         * These two values are camelCase while their neighbours use snake_case, so the exact
         * casing must be kept.
         */
        val CATEGORYCOLOR = "categoryColor"
        val SCROLLTIME = "scrollTime"
    }

    object CHANGE_PASSWORD_KEYS {
        val UID = "uid"
        val NEW = "new"
        val HASH = "hash"
    }

    object CLUB_KEY {
        val MEMBER = "member"
    }

    object COMPANY_KEYS {
        val ID = "id"
        val NAME = "name"
        val ENROLLMENT = "enrollment"
        val REQUIRED_FIELDS = "required_fields"
        val DOB = "dob"
        val METHODS = "methods"

        /**
         * These two keys use hyphens, unlike the underscore style of the rest of this holder, so
         * the exact string matters.
         */
        val EID_TITLE = "eeid-title"
        val EID_DESC = "eeid-desc"
        val SPOUSE_CONFIG = "spouse_config"
        /**
         * The property name differs from its value: this key reads the JSON field "status", not a
         * field named after spouses.
         */
        val SPOUSES_ENABLED = "status"
        /**
         * Resolves to the plain "label" field inside the spouse config.
         */
        val SPOUSES_LABLE = "label"
        val EXISTING_EMP_ID_LABEL = "existing_employee_identifier_label"
        val EXISTING_EMP_ID_IDENTIFIER = "existing_employee_identifier"
    }

    object COMPARE_FRIENDS {
        val FRIENDS_IDS = "friend_ids"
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
        /**
         * Holds the same string as TOTAL_MEMBERS, so either name reads the same field.
         */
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
        val EMPLOYEEID = "employeeId"
        val EMPLOYERID = "employerId"
        val IS_SPOUSE = "is_spouse"
        /**
         * Same string as COMPANY_KEYS.EXISTING_EMP_ID_IDENTIFIER, so both holders refer to one
         * field name.
         */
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
         * Unlike the other keys, this value starts with a slash, so it reads as a path segment
         * rather than a field name.
         */
        val DATA = "/data"
        val VALUE = "value"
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

}
