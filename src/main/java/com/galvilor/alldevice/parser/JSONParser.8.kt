package com.galvilor.alldevice.parser

import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.bean.BadgeChallengeDataBean
import com.galvilor.alldevice.bean.ChallengeBadgesDataBean
import com.galvilor.alldevice.bean.OtherDeviceInfoBean
import com.galvilor.alldevice.bean.StepTickerDataBean
import com.galvilor.alldevice.bean.UpcomingChallengeBean
import com.galvilor.alldevice.bean.VirtualWalkDataBean
import com.galvilor.alldevice.utils.WsConstants
import java.util.ArrayList
import kotlin.jvm.JvmStatic
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Turns raw response strings into beans. A field is copied only when its key is present and not
 * JSON null. Otherwise the bean keeps its own default, so absent and null keys look the same to
 * callers.
 */
class JSONParser {


    companion object {
        private val TAG = JSONParser::class.java.simpleName
        /**
         * Only the presence of this key matters to parseUpcomingChallengesResponse. Its value,
         * even null, is never read.
         */
        private val KEY_ERROR = "err"

        @JvmStatic
        fun doesUserHasFitbitDevice(response: String): Boolean {
            try {
                val obj = JSONObject(response)
                // Any non-null value counts as a linked device, even false or an empty object. A
                // JSON null or a missing key does not. Unparseable text gives false instead of
                // throwing.
                if (obj.has("fitbit") && !obj.isNull("fitbit")) {
                    AndroidLog.i(TAG, "Fitbit Device found")
                    return true
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            return false
        }

        @JvmStatic
        fun doesUserHasGarminDevice(response: String): Boolean {
            try {
                val obj = JSONObject(response)
                // Same rule as the Fitbit check: any non-null "garmin" value means true.
                if (obj.has("garmin") && !obj.isNull("garmin")) {
                    AndroidLog.i(TAG, "Garmin Device found")
                    return true
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            return false
        }

    }

    /**
     * Parse upcoming challenges response
     */

    fun parseUpcomingChallengesResponse(response: String): UpcomingChallengeBean? {

        // Stays null when the response has an error key or the text is not a JSON object. Once
        // created, the bean is returned even if the upcoming-challenges block is missing, with
        // every field at its default.
        var obj: UpcomingChallengeBean? = null
        try {
            val jsonObject = JSONObject(response)
            // An error response yields null rather than an empty bean, so callers can tell the two
            // apart.
            if (!jsonObject.has(KEY_ERROR)) {
                obj = UpcomingChallengeBean()

                if (jsonObject.has(WsConstants.CHALLENGE_AVAILABLE_KEYS.UPCOMING_CHALLENGES)) {
                    val upcomingObj = jsonObject
                            .optJSONObject(WsConstants.CHALLENGE_AVAILABLE_KEYS.UPCOMING_CHALLENGES)
                    if (upcomingObj != null) {
                        if (upcomingObj.has(WsConstants.CHALLENGE_AVAILABLE_KEYS.CHALLENGE_DATE))
                            // optLong coerces numeric strings, so "1500" becomes 1500. A value
                            // that is not numeric gives 0 rather than throwing.
                            obj.challengeDate =
                                    upcomingObj.optLong(
                                            WsConstants.CHALLENGE_AVAILABLE_KEYS.CHALLENGE_DATE)
                        if (upcomingObj.has(WsConstants.CHALLENGE_AVAILABLE_KEYS.CHALLENGE_NAME) && !upcomingObj.isNull(WsConstants.CHALLENGE_AVAILABLE_KEYS.CHALLENGE_NAME))
                            obj.challengeName =
                                    upcomingObj.optString(
                                            WsConstants.CHALLENGE_AVAILABLE_KEYS.CHALLENGE_NAME)
                        if (upcomingObj.has(WsConstants.CHALLENGE_AVAILABLE_KEYS.MSG) && !upcomingObj.isNull(WsConstants.CHALLENGE_AVAILABLE_KEYS.MSG))
                            obj.msg =
                                    upcomingObj.optString(
                                            WsConstants.CHALLENGE_AVAILABLE_KEYS.MSG)
                        if (upcomingObj.has(WsConstants.CHALLENGE_AVAILABLE_KEYS.INFO)) {
                            val infoObj = upcomingObj
                                    .optJSONObject(WsConstants.CHALLENGE_AVAILABLE_KEYS.INFO)
                            if (infoObj.has(WsConstants.CHALLENGE_AVAILABLE_KEYS.TYPE) && !infoObj.isNull(WsConstants.CHALLENGE_AVAILABLE_KEYS.TYPE))
                                obj.type =
                                        infoObj.optString(
                                                WsConstants.CHALLENGE_AVAILABLE_KEYS.TYPE)
                            if (infoObj.has(WsConstants.CHALLENGE_AVAILABLE_KEYS.NID) && !infoObj.isNull(WsConstants.CHALLENGE_AVAILABLE_KEYS.NID))
                                obj.nId =
                                        infoObj.optString(
                                                WsConstants.CHALLENGE_AVAILABLE_KEYS.NID)
                            if (infoObj.has(WsConstants.CHALLENGE_AVAILABLE_KEYS.GID) && !infoObj.isNull(WsConstants.CHALLENGE_AVAILABLE_KEYS.GID))
                                obj.gId =
                                        infoObj.optString(
                                                WsConstants.CHALLENGE_AVAILABLE_KEYS.GID)
                            if (infoObj.has(WsConstants.CHALLENGE_AVAILABLE_KEYS.TEAM_CHALLENGE))
                                // optBoolean accepts true/false or the strings "true"/"false" in
                                // any case. Anything else becomes false.
                                obj.teamChallenge =
                                        infoObj
                                                .optBoolean(WsConstants.CHALLENGE_AVAILABLE_KEYS.TEAM_CHALLENGE)

                        }
                    }
                }
            }

            return obj
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
            e.printStackTrace()
        }

        // Reached only after an exception. The bean is returned with whatever fields were filled
        // before the failure, so it can be partly populated.
        return obj
    }

    /**
     * Parse the step ticker data from DataString response
     */

    fun parseStepTickerDataResponse(response: String): ArrayList<StepTickerDataBean> {
        // Empty when the response is not a JSON array or the array is empty. The two cases cannot
        // be told apart from the result.
        val stepTickerDataList = ArrayList<StepTickerDataBean>()
        try {
            val jsonArray = JSONArray(response)
            if (jsonArray.length() > 0) {
                for (i in 0 until jsonArray.length()) {
                    val obj = StepTickerDataBean()
                    val infoObj = jsonArray.optJSONObject(i)
                    if (infoObj.has(WsConstants.STEP_TICKER_DATA.NAME) && !infoObj.isNull(WsConstants.STEP_TICKER_DATA.NAME))
                        obj.name = infoObj.optString(WsConstants.STEP_TICKER_DATA.NAME)
                    if (infoObj.has(WsConstants.STEP_TICKER_DATA.START_DATE) && !infoObj.isNull(WsConstants.STEP_TICKER_DATA.START_DATE))
                        obj.startDate = infoObj.optString(WsConstants.STEP_TICKER_DATA.START_DATE)
                    if (infoObj.has(WsConstants.STEP_TICKER_DATA.END_DATE) && !infoObj.isNull(WsConstants.STEP_TICKER_DATA.END_DATE))
                        obj.endDate = infoObj.optString(WsConstants.STEP_TICKER_DATA.END_DATE)
                    if (infoObj.has(WsConstants.STEP_TICKER_DATA.IMAGEURL) && !infoObj.isNull(WsConstants.STEP_TICKER_DATA.IMAGEURL))
                        obj.imageUrl = infoObj.optString(WsConstants.STEP_TICKER_DATA.IMAGEURL)
                    if (infoObj.has(WsConstants.STEP_TICKER_DATA.AVG_STEPS) && !infoObj.isNull(WsConstants.STEP_TICKER_DATA.AVG_STEPS))
                        // Kept as text. A JSON number is stringified by optString, so 8000 becomes
                        // "8000".
                        obj.avgSteps = infoObj.optString(WsConstants.STEP_TICKER_DATA.AVG_STEPS)
                    if (infoObj.has(WsConstants.STEP_TICKER_DATA.AVG_GOAL) && !infoObj.isNull(WsConstants.STEP_TICKER_DATA.AVG_GOAL))
                        obj.avgGoal = infoObj.optString(WsConstants.STEP_TICKER_DATA.AVG_GOAL)
                    if (infoObj.has(WsConstants.STEP_TICKER_DATA.MSG) && !infoObj.isNull(WsConstants.STEP_TICKER_DATA.MSG))
                        obj.msg = infoObj.optString(WsConstants.STEP_TICKER_DATA.MSG)
                    if (infoObj.has(WsConstants.STEP_TICKER_DATA.INFO) && !infoObj.isNull(WsConstants.STEP_TICKER_DATA.INFO))
                        obj.info = infoObj.optString(WsConstants.STEP_TICKER_DATA.INFO)
                    if (infoObj.has(WsConstants.STEP_TICKER_DATA.STEP_PERCENT) && !infoObj.isNull(WsConstants.STEP_TICKER_DATA.STEP_PERCENT))
                        // optString stringifies numbers first, so both 42.5 and "42.5" end up as
                        // 42.5f.
                        obj.stepPercent = infoObj.optString(WsConstants.STEP_TICKER_DATA.STEP_PERCENT).toFloat()
                    // A bean is added for every element, even one with no known keys. The list
                    // length and indices therefore match the source array.
                    stepTickerDataList.add(obj)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return stepTickerDataList
    }

    /**
     * Parse the virtual walk data response
     */

    fun parseVirtualWalkDataResponse(response: String): ArrayList<VirtualWalkDataBean> {
        val virtualWalkDataList = ArrayList<VirtualWalkDataBean>()
        try {
            val jsonArray = JSONArray(response)
            if (jsonArray.length() > 0) {
                for (i in 0 until jsonArray.length()) {
                    val obj = VirtualWalkDataBean()
                    val infoObj = jsonArray.optJSONObject(i)
                    if (infoObj.has(WsConstants.VIRTUAL_WALK_DATA.NAME) && !infoObj.isNull(WsConstants.VIRTUAL_WALK_DATA.NAME))
                        obj.name = infoObj.optString(WsConstants.VIRTUAL_WALK_DATA.NAME)
                    if (infoObj.has(WsConstants.VIRTUAL_WALK_DATA.START_DATE) && !infoObj.isNull(WsConstants.VIRTUAL_WALK_DATA.START_DATE))
                        obj.startDate = infoObj.optString(WsConstants.VIRTUAL_WALK_DATA.START_DATE)
                    if (infoObj.has(WsConstants.VIRTUAL_WALK_DATA.END_DATE) && !infoObj.isNull(WsConstants.VIRTUAL_WALK_DATA.END_DATE))
                        obj.endDate = infoObj.optString(WsConstants.VIRTUAL_WALK_DATA.END_DATE)
                    if (infoObj.has(WsConstants.VIRTUAL_WALK_DATA.IMAGEURL) && !infoObj.isNull(WsConstants.VIRTUAL_WALK_DATA.IMAGEURL))
                        obj.imageUrl = infoObj.optString(WsConstants.VIRTUAL_WALK_DATA.IMAGEURL)
                    if (infoObj.has(WsConstants.VIRTUAL_WALK_DATA.AVG_STEPS) && !infoObj.isNull(WsConstants.VIRTUAL_WALK_DATA.AVG_STEPS))
                        obj.avgSteps = infoObj.optString(WsConstants.VIRTUAL_WALK_DATA.AVG_STEPS)
                    if (infoObj.has(WsConstants.VIRTUAL_WALK_DATA.AVG_GOAL) && !infoObj.isNull(WsConstants.VIRTUAL_WALK_DATA.AVG_GOAL))
                        obj.avgGoal = infoObj.optString(WsConstants.VIRTUAL_WALK_DATA.AVG_GOAL)
                    if (infoObj.has(WsConstants.VIRTUAL_WALK_DATA.STEP_PERCENT) && !infoObj.isNull(WsConstants.VIRTUAL_WALK_DATA.STEP_PERCENT))
                        obj.stepPercent = infoObj.optString(WsConstants.VIRTUAL_WALK_DATA.STEP_PERCENT).toFloat()
                    if (infoObj.has(WsConstants.VIRTUAL_WALK_DATA.MSG) && !infoObj.isNull(WsConstants.VIRTUAL_WALK_DATA.MSG))
                        obj.msg = infoObj.optString(WsConstants.VIRTUAL_WALK_DATA.MSG)
                    if (infoObj.has(WsConstants.VIRTUAL_WALK_DATA.DESCRIPTION) && !infoObj.isNull(WsConstants.VIRTUAL_WALK_DATA.DESCRIPTION))
                        // The description key is stored in the info field of the bean.
                        obj.info = infoObj.optString(WsConstants.VIRTUAL_WALK_DATA.DESCRIPTION)
                    if (infoObj.has(WsConstants.VIRTUAL_WALK_DATA.STEPS_TO_GO) && !infoObj.isNull(WsConstants.VIRTUAL_WALK_DATA.STEPS_TO_GO))
                        // optInt truncates and coerces strings: 12.7 becomes 12, and "300" becomes
                        // 300.
                        obj.stepsToGo = infoObj.optInt(WsConstants.VIRTUAL_WALK_DATA.STEPS_TO_GO)
                    if (infoObj.has(WsConstants.VIRTUAL_WALK_DATA.STEP_PERCENT) && !infoObj.isNull(WsConstants.VIRTUAL_WALK_DATA.STEP_PERCENT))
                        obj.stepPercent = infoObj.optString(WsConstants.VIRTUAL_WALK_DATA.STEP_PERCENT).toFloat()
                    virtualWalkDataList.add(obj)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return virtualWalkDataList
    }

    /**
     * Parse the badge challenge data from the DataString
     */

    fun parseBadgeChallengeDataResponse(response: String): ArrayList<BadgeChallengeDataBean> {
        val badgeChallengeDataBeanList = ArrayList<BadgeChallengeDataBean>()
        try {
            val jsonArray = JSONArray(response)
            if (jsonArray.length() > 0) {
                for (i in 0 until jsonArray.length()) {
                    val obj = BadgeChallengeDataBean()
                    val infoObj = jsonArray.optJSONObject(i)
                    if (infoObj.has(WsConstants.BADGE_CHALLENGE_DATA.NAME) && !infoObj.isNull(WsConstants.BADGE_CHALLENGE_DATA.NAME))
                        obj.name = infoObj.optString(WsConstants.BADGE_CHALLENGE_DATA.NAME)
                    if (infoObj.has(WsConstants.BADGE_CHALLENGE_DATA.RULES) && !infoObj.isNull(WsConstants.BADGE_CHALLENGE_DATA.RULES))
                        obj.rules = infoObj.optString(WsConstants.BADGE_CHALLENGE_DATA.RULES)
                    if (infoObj.has(WsConstants.BADGE_CHALLENGE_DATA.START_DATE) && !infoObj.isNull(WsConstants.BADGE_CHALLENGE_DATA.START_DATE))
                        obj.startDate = infoObj.optString(WsConstants.BADGE_CHALLENGE_DATA.START_DATE)
                    if (infoObj.has(WsConstants.BADGE_CHALLENGE_DATA.END_DATE) && !infoObj.isNull(WsConstants.BADGE_CHALLENGE_DATA.END_DATE))
                        obj.endDate = infoObj.optString(WsConstants.BADGE_CHALLENGE_DATA.END_DATE)
                    if (infoObj.has(WsConstants.BADGE_CHALLENGE_DATA.IMAGEURL) && !infoObj.isNull(WsConstants.BADGE_CHALLENGE_DATA.IMAGEURL))
                        obj.imageUrl = infoObj.optString(WsConstants.BADGE_CHALLENGE_DATA.IMAGEURL)
                    if (infoObj.has(WsConstants.BADGE_CHALLENGE_DATA.MY_STEPS) && !infoObj.isNull(WsConstants.BADGE_CHALLENGE_DATA.MY_STEPS))
                        obj.mySteps = infoObj.optInt(WsConstants.BADGE_CHALLENGE_DATA.MY_STEPS)
                    if (infoObj.has(WsConstants.BADGE_CHALLENGE_DATA.STEPS_TO_GO) && !infoObj.isNull(WsConstants.BADGE_CHALLENGE_DATA.STEPS_TO_GO))
                        obj.stepsToGo = infoObj.optInt(WsConstants.BADGE_CHALLENGE_DATA.STEPS_TO_GO)
                    if (infoObj.has(WsConstants.BADGE_CHALLENGE_DATA.STEPS_PERCENT) && !infoObj.isNull(WsConstants.BADGE_CHALLENGE_DATA.STEPS_PERCENT))
                        // Here the percentage is an int, unlike the float used for step ticker and
                        // virtual walk. 42.5 is stored as 42.
                        obj.stepsPercent = infoObj.optInt(WsConstants.BADGE_CHALLENGE_DATA.STEPS_PERCENT)
                    if (infoObj.has(WsConstants.BADGE_CHALLENGE_DATA.BADGE_GOAL) && !infoObj.isNull(WsConstants.BADGE_CHALLENGE_DATA.BADGE_GOAL))
                        obj.badgeGoal = infoObj.optInt(WsConstants.BADGE_CHALLENGE_DATA.BADGE_GOAL)
                    if (infoObj.has(WsConstants.BADGE_CHALLENGE_DATA.BADGE_EARNED) && !infoObj.isNull(WsConstants.BADGE_CHALLENGE_DATA.BADGE_EARNED))
                        obj.badgeEarned = infoObj.optInt(WsConstants.BADGE_CHALLENGE_DATA.BADGE_EARNED)
                    if (infoObj.has(WsConstants.BADGE_CHALLENGE_DATA.BADGE_PERCENT) && !infoObj.isNull(WsConstants.BADGE_CHALLENGE_DATA.BADGE_PERCENT))
                        obj.badgePercent = infoObj.optInt(WsConstants.BADGE_CHALLENGE_DATA.BADGE_PERCENT)
                    if (infoObj.has(WsConstants.BADGE_CHALLENGE_DATA.UI_HIDE_OVERVIEW) && !infoObj.isNull(WsConstants.BADGE_CHALLENGE_DATA.UI_HIDE_OVERVIEW))
                        // Stored as text, so a JSON true arrives as "true", not as a boolean.
                        obj.uiHideOverview = infoObj.optString(WsConstants.BADGE_CHALLENGE_DATA.UI_HIDE_OVERVIEW)
                    if (infoObj.has(WsConstants.BADGE_CHALLENGE_DATA.SHOW_BADGE_PROGRESS) && !infoObj.isNull(WsConstants.BADGE_CHALLENGE_DATA.SHOW_BADGE_PROGRESS))
                        obj.showBadgeProgress = infoObj.optBoolean(WsConstants.BADGE_CHALLENGE_DATA.SHOW_BADGE_PROGRESS)
                    // The badges field is assigned only when the key is present and non-null. If
                    // the key holds something other than an array, optJSONArray gives null and an
                    // empty list is assigned instead.
                    if (infoObj.has(WsConstants.BADGE_CHALLENGE_DATA.BADGES) && !infoObj.isNull(WsConstants.BADGE_CHALLENGE_DATA.BADGES)) {
                        val badges = ArrayList<ChallengeBadgesDataBean>()
                        val badgesArray = infoObj.optJSONArray(WsConstants.BADGE_CHALLENGE_DATA.BADGES)
                        if (badgesArray != null && badgesArray.length() > 0) {
                            for (pos in 0 until badgesArray.length()) {
                                val object1 = ChallengeBadgesDataBean()
                                val obj1 = badgesArray.optJSONObject(pos)
                                if (obj1.has(WsConstants.BADGE_CHALLENGE_DATA.ICON) && !obj1.isNull(WsConstants.BADGE_CHALLENGE_DATA.ICON))
                                    object1.icon = obj1.optString(WsConstants.BADGE_CHALLENGE_DATA.ICON)
                                if (obj1.has(WsConstants.BADGE_CHALLENGE_DATA.COUNT) && !obj1.isNull(WsConstants.BADGE_CHALLENGE_DATA.COUNT))
                                    object1.count = obj1.optInt(WsConstants.BADGE_CHALLENGE_DATA.COUNT)
                                // Every entry gives a badge bean, even one without icon or count,
                                // so badge order and count follow the array.
                                badges.add(object1)

                            }
                        }
                        obj.badges = badges
                    }
                    badgeChallengeDataBeanList.add(obj)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return badgeChallengeDataBeanList
    }

    /**
     * parse other device provider
     * @param response - DataString
     * @return - OtherDeviceInfoBean object
     */
    fun parseOtherDeviceInfoResponse(response: String): OtherDeviceInfoBean? {
        // The bean is created inside the try. Unlike parseUpcomingChallengesResponse, any failure
        // returns null, never a partly filled bean.
        try {
            val otherDeviceInfoObj = OtherDeviceInfoBean()
            val jobj = JSONObject(response)
            if (jobj.has("description") && !jobj.isNull("description"))
                otherDeviceInfoObj.description = jobj.optString("description")
            if (jobj.has("appid") && !jobj.isNull("appid"))
                otherDeviceInfoObj.appid = jobj.optString("appid")
            if (jobj.has("install") && !jobj.isNull("install"))
                otherDeviceInfoObj.install = jobj.optBoolean("install")
            if (jobj.has("href") && !jobj.isNull("href"))
                otherDeviceInfoObj.href = jobj.optString("href")
            return otherDeviceInfoObj
        } catch (e: Exception) {
            // e.message can be null, in which case the literal text "null" is logged.
            AndroidLog.e(TAG, e.message.toString() + "")
            return null
        }

    }

}
