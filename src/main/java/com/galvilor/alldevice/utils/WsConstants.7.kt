package com.galvilor.alldevice.utils

// Key names for member, activity, challenge, team, chat, food, points and
// settings data.
object WsConstants {

    /**
     * Several names differ from their strings (TEAM_STEPS, COMPLETED_TIME, IMAGE). The string is
     * what gets matched, so edit it only if the data's field name changes too.
     */
    object MEMBER_KEY {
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
        val ID = "id"
        val NAME = "name"
        val DESC = "description"
        val MIN_DURATION = "minimum_duration"
        val MIN_DURATION_TEXT = "minimum_duration_text"
        val REWARD_TYPE = "reward_type"
    }

    object MINIMUM_SUPPORTED_VERSION {
        /**
         * The mixed case here must stay exactly as written, because key strings are
         * case-sensitive.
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
        val TOTAL_MEMEBERS = "total_members"
    }

    object NON_TRACKER_ACTIVITY_KEYS {
        val ID = "id"
        val ACTIVITY_ID = "activity_id"
        /**
         * Only the const val entries are compile-time constants that can be used as annotation
         * arguments. The plain val entries are read from the object at runtime, so turning one
         * into const changes nothing else.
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
         * "gid", "nid", "id" and "steps" repeat across several nested objects. Each copy is its
         * own constant, so changing one leaves the others as they are.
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
         * The mixed case here, unlike the snake_case keys elsewhere, must stay exactly as written.
         * Key strings are case-sensitive.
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
         * These two are possible values of VIEW_TYPE, not key names.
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
        val GROUPS = "groups"
        val ID = "id"
        val DESC = "desc"
    }

    object SEND_MESSAGE_KEY {
        val G_ID = "gid"
        val NODE_KEY = "nodeKey"
        val MESSAGE = "msg"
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
        val SETTINGS_VALUE_SYNC_PUSH_NOTIFICATION = "push_notification"
        val TYPE = "type"
        val TURN_OFF_USER_STEPS_SYNC_WARNING = "turn_off_user_steps_sync_warning"
        val SUBSCRIBED  = "subscribed"


    }

}
