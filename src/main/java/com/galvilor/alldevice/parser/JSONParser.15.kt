package com.galvilor.alldevice.parser

import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.bean.TournamentTeamStandingDataBean
import com.galvilor.alldevice.bean.TournamentWeekDataBean
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import java.util.ArrayList
import java.util.Collections
import org.json.JSONObject

/**
 * This class holds no per-instance state. Each method builds its result from the response alone,
 * except parseDeviceSubsidyResponse, which also writes to AppPreferences.
 */
@Suppress("unused")
class JSONParser {

    /**
     * Function to parse Tournament scores
     */
    fun parseTournamentScores(response: String?): ArrayList<TournamentWeekDataBean> {

        val tournamentWeekArray = ArrayList<TournamentWeekDataBean>()
        try {
            val tournamentRootJsonObject = JSONObject(response)

            if (tournamentRootJsonObject.has(WsConstants.TOURNAMENT_WEEK_DATA.WEEKS)) {
                val tournamentWeekJsonArray =
                    tournamentRootJsonObject.optJSONArray(WsConstants.TOURNAMENT_WEEK_DATA.WEEKS)
                if (tournamentWeekJsonArray != null && tournamentWeekJsonArray.length() > 0) {
                    val count = tournamentWeekJsonArray.length()
                    for (i in 0 until count) {
                        val tDataBean = TournamentWeekDataBean()
                        // optJSONObject returns null for an element that is not an object, and the
                        // has() call below then throws. The catch ends the loop, skips the sort
                        // and returns the weeks parsed so far in array order.
                        val tournamentWeekJsonObject = tournamentWeekJsonArray.optJSONObject(i)

                        // The isNull check matters because optString turns a JSON null into the
                        // text "null". With it, a null week leaves the bean's field untouched. A
                        // number is stringified, so "week": 3 becomes "3".
                        if (tournamentWeekJsonObject.has(WsConstants.TOURNAMENT_WEEK_DATA.WEEK) && !tournamentWeekJsonObject.isNull(
                                WsConstants.TOURNAMENT_WEEK_DATA.WEEK
                            )
                        ) {
                            tDataBean.week =
                                tournamentWeekJsonObject.optString(WsConstants.TOURNAMENT_WEEK_DATA.WEEK)
                        }
                        if (tournamentWeekJsonObject.has(WsConstants.TOURNAMENT_WEEK_DATA.WEEK_END_DATE) && !tournamentWeekJsonObject.isNull(
                                WsConstants.TOURNAMENT_WEEK_DATA.WEEK_END_DATE
                            )
                        ) {
                            tDataBean.weekEndDate =
                                tournamentWeekJsonObject.optString(WsConstants.TOURNAMENT_WEEK_DATA.WEEK_END_DATE)
                        }
                        if (tournamentWeekJsonObject.has(WsConstants.TOURNAMENT_WEEK_DATA.WEEK_START_DATE) && !tournamentWeekJsonObject.isNull(
                                WsConstants.TOURNAMENT_WEEK_DATA.WEEK_START_DATE
                            )
                        ) {
                            tDataBean.weekStartDate =
                                tournamentWeekJsonObject.optString(WsConstants.TOURNAMENT_WEEK_DATA.WEEK_START_DATE)
                        }
                        // Only has() is checked here, so an explicit null or a non-numeric value
                        // sets order to 0 instead of leaving the bean's value alone.
                        if (tournamentWeekJsonObject.has(WsConstants.TOURNAMENT_WEEK_DATA.ORDER)) {
                            tDataBean.order =
                                tournamentWeekJsonObject.optInt(WsConstants.TOURNAMENT_WEEK_DATA.ORDER)
                        }
                        // As with order, a null or unrecognised value becomes false. optBoolean
                        // also accepts the strings "true" and "false" in any letter case.
                        if (tournamentWeekJsonObject.has(WsConstants.TOURNAMENT_WEEK_DATA.IS_CURRENT_WEEK)) {
                            tDataBean.isCurrentWeek =
                                tournamentWeekJsonObject.optBoolean(WsConstants.TOURNAMENT_WEEK_DATA.IS_CURRENT_WEEK)
                        }
                        if (tournamentWeekJsonObject.has(WsConstants.TOURNAMENT_WEEK_DATA.IS_FINAL_MATCH_WINNING)) {
                            tDataBean.setIsFinalMatchWinning(
                                tournamentWeekJsonObject.optBoolean(WsConstants.TOURNAMENT_WEEK_DATA.IS_FINAL_MATCH_WINNING)
                            )
                        }
                        // If MATCHES is present but not an array, optJSONArray hands null to
                        // parseTournamentMatches.
                        if (tournamentWeekJsonObject.has(WsConstants.TOURNAMENT_CHALLENGE_DATA.MATCHES)) {
                            tDataBean.matches =
                                parseTournamentMatches(tournamentWeekJsonObject.optJSONArray(WsConstants.TOURNAMENT_CHALLENGE_DATA.MATCHES))
                        }
                        tournamentWeekArray.add(tDataBean)
                    }
                }
            }
            // Sorting runs once, after every week is added, and only when nothing above threw.
            Collections.sort(tournamentWeekArray, Utils.tournamentWeekOrderComparator)
        } catch (e: java.lang.Exception) {
            // Any failure, including a null or malformed response, is logged at info level. The
            // method then returns whatever was collected, which may be empty.
            AndroidLog.i(TAG, "Exception...." + e.message + e.cause)
        }
        return tournamentWeekArray
    }


    /**
     * Function to parse Tournament Schedule
     */
    fun parseTournamentSchdule(response: String?): List<TournamentWeekDataBean> {
        // Unlike parseTournamentScores, order, isCurrentWeek and the final-match flag are never
        // read here. The sort below therefore sees whatever order value a new bean carries.
        val tournamentWeekArray = ArrayList<TournamentWeekDataBean>()
        try {
            val tournamentRootJsonObject = JSONObject(response)
            if (tournamentRootJsonObject.has(WsConstants.TOURNAMENT_WEEK_DATA.WEEKS)) {
                val tournamentWeekJsonArray =
                    tournamentRootJsonObject.optJSONArray(WsConstants.TOURNAMENT_WEEK_DATA.WEEKS)
                if (tournamentWeekJsonArray != null && tournamentWeekJsonArray.length() > 0) {
                    val count = tournamentWeekJsonArray.length()
                    for (i in 0 until count) {
                        val tDataBean = TournamentWeekDataBean()
                        // As in parseTournamentScores, an element that is not an object makes
                        // has() throw, which ends the loop and skips the sort.
                        val tournamentWeekJsonObject = tournamentWeekJsonArray.optJSONObject(i)
                        if (tournamentWeekJsonObject.has(WsConstants.TOURNAMENT_WEEK_DATA.WEEK) && !tournamentWeekJsonObject.isNull(
                                WsConstants.TOURNAMENT_WEEK_DATA.WEEK
                            )
                        ) {
                            tDataBean.week =
                                tournamentWeekJsonObject.optString(WsConstants.TOURNAMENT_WEEK_DATA.WEEK)
                        }
                        if (tournamentWeekJsonObject.has(WsConstants.TOURNAMENT_WEEK_DATA.WEEK_END_DATE) && !tournamentWeekJsonObject.isNull(
                                WsConstants.TOURNAMENT_WEEK_DATA.WEEK_END_DATE
                            )
                        ) {
                            tDataBean.weekEndDate =
                                tournamentWeekJsonObject.optString(WsConstants.TOURNAMENT_WEEK_DATA.WEEK_END_DATE)
                        }
                        if (tournamentWeekJsonObject.has(WsConstants.TOURNAMENT_WEEK_DATA.WEEK_START_DATE) && !tournamentWeekJsonObject.isNull(
                                WsConstants.TOURNAMENT_WEEK_DATA.WEEK_START_DATE
                            )
                        ) {
                            tDataBean.weekStartDate =
                                tournamentWeekJsonObject.optString(WsConstants.TOURNAMENT_WEEK_DATA.WEEK_START_DATE)
                        }
                        if (tournamentWeekJsonObject.has(WsConstants.TOURNAMENT_CHALLENGE_DATA.MATCHES)) {
                            tDataBean.matches =
                                parseTournamentMatches(tournamentWeekJsonObject.optJSONArray(WsConstants.TOURNAMENT_CHALLENGE_DATA.MATCHES))
                        }
                        tournamentWeekArray.add(tDataBean)
                    }
                }
            }
            Collections.sort(tournamentWeekArray, Utils.tournamentWeekOrderComparator)
        } catch (e: java.lang.Exception) {
            AndroidLog.i(TAG, "Exception...." + e.message + e.cause)
        }
        return tournamentWeekArray
    }

    /**
     * Function to parse Tournaments Standings
     */
    fun parseTournamentStandings(response: String?): ArrayList<TournamentTeamStandingDataBean> {
        val teamStandingArray = ArrayList<TournamentTeamStandingDataBean>()
        try {
            // This starts as an empty object so that a response without TEAMS fails both checks
            // below and yields an empty list instead of an exception.
            var teamStandingObject: JSONObject? = JSONObject()
            val teamRootObject = JSONObject(response)
            if (teamRootObject.has(WsConstants.TOURNAMENT_STANDING_DATA.TEAMS)) {
                // optJSONObject gives null when TEAMS is not an object, which the null checks
                // below cover.
                teamStandingObject =
                    teamRootObject.optJSONObject(WsConstants.TOURNAMENT_STANDING_DATA.TEAMS)
            }
            if (teamStandingObject != null && teamStandingObject.has(WsConstants.TOURNAMENT_STANDING_DATA.LABEL) && !teamStandingObject.isNull(
                    WsConstants.TOURNAMENT_STANDING_DATA.LABEL
                )
            ) {
                // The label is only logged here. Callers get it from
                // parseTournamentStandingsLable, which repeats the same lookup.
                val teams =
                    teamStandingObject.optString(WsConstants.TOURNAMENT_STANDING_DATA.LABEL)
                AndroidLog.i(TAG, "LABEL : $teams")
            }
            if (teamStandingObject != null && teamStandingObject.has(WsConstants.TOURNAMENT_STANDING_DATA.STANDINGS)) {
                val teamStandingJArray =
                    teamStandingObject.optJSONArray(WsConstants.TOURNAMENT_STANDING_DATA.STANDINGS)
                if (teamStandingJArray != null && teamStandingJArray.length() > 0) {
                    val count = teamStandingJArray.length()
                    for (i in 0 until count) {
                        val teamStandingDataBean = TournamentTeamStandingDataBean()
                        // An element that is not an object makes has() throw, ending the loop with
                        // the teams parsed so far, unsorted.
                        val teamStandingJObject = teamStandingJArray.optJSONObject(i)
                        if (teamStandingJObject.has(WsConstants.TOURNAMENT_STANDING_DATA.WINS) && !teamStandingJObject.isNull(
                                WsConstants.TOURNAMENT_STANDING_DATA.WINS
                            )
                        ) {
                            teamStandingDataBean.wins =
                                teamStandingJObject.optString(WsConstants.TOURNAMENT_STANDING_DATA.WINS)
                        }
                        if (teamStandingJObject.has(WsConstants.TOURNAMENT_STANDING_DATA.RANK) && !teamStandingJObject.isNull(
                                WsConstants.TOURNAMENT_STANDING_DATA.RANK
                            )
                        ) {
                            teamStandingDataBean.rank =
                                teamStandingJObject.optString(WsConstants.TOURNAMENT_STANDING_DATA.RANK)
                        }
                        if (teamStandingJObject.has(WsConstants.TOURNAMENT_STANDING_DATA.BG_COLOR) && !teamStandingJObject.isNull(
                                WsConstants.TOURNAMENT_STANDING_DATA.BG_COLOR
                            )
                        ) {
                            teamStandingDataBean.bgColor =
                                teamStandingJObject.optString(WsConstants.TOURNAMENT_STANDING_DATA.BG_COLOR)
                        }
                        if (teamStandingJObject.has(WsConstants.TOURNAMENT_STANDING_DATA.NAME) && !teamStandingJObject.isNull(
                                WsConstants.TOURNAMENT_STANDING_DATA.NAME
                            )
                        ) {
                            teamStandingDataBean.name =
                                teamStandingJObject.optString(WsConstants.TOURNAMENT_STANDING_DATA.NAME)
                        }
                        if (teamStandingJObject.has(WsConstants.TOURNAMENT_STANDING_DATA.GID) && !teamStandingJObject.isNull(
                                WsConstants.TOURNAMENT_STANDING_DATA.GID
                            )
                        ) {
                            teamStandingDataBean.gid =
                                teamStandingJObject.optString(WsConstants.TOURNAMENT_STANDING_DATA.GID)
                        }
                        if (teamStandingJObject.has(WsConstants.TOURNAMENT_STANDING_DATA.ICON) && !teamStandingJObject.isNull(
                                WsConstants.TOURNAMENT_STANDING_DATA.ICON
                            )
                        ) {
                            teamStandingDataBean.icon =
                                teamStandingJObject.optString(WsConstants.TOURNAMENT_STANDING_DATA.ICON)
                        }
                        // LOSS, ORDER, TOP, GROUP_PRIVACY and MESSAGE check only has(), so a JSON
                        // null becomes 0 or false. The string fields above stay unset on null.
                        if (teamStandingJObject.has(WsConstants.TOURNAMENT_STANDING_DATA.LOSS)) {
                            teamStandingDataBean.loss =
                                teamStandingJObject.optInt(WsConstants.TOURNAMENT_STANDING_DATA.LOSS)
                        }
                        if (teamStandingJObject.has(WsConstants.TOURNAMENT_STANDING_DATA.STEPS) && !teamStandingJObject.isNull(
                                WsConstants.TOURNAMENT_STANDING_DATA.STEPS
                            )
                        ) {
                            teamStandingDataBean.steps =
                                teamStandingJObject.optString(WsConstants.TOURNAMENT_STANDING_DATA.STEPS)
                        }
                        if (teamStandingJObject.has(WsConstants.TOURNAMENT_STANDING_DATA.ORDER)) {
                            teamStandingDataBean.order =
                                teamStandingJObject.optInt(WsConstants.TOURNAMENT_STANDING_DATA.ORDER)
                        }
                        if (teamStandingJObject.has(WsConstants.TOURNAMENT_STANDING_DATA.TOP)) {
                            teamStandingDataBean.top =
                                teamStandingJObject.optBoolean(WsConstants.TOURNAMENT_STANDING_DATA.TOP)
                        }
                        if (teamStandingJObject.has(WsConstants.TOURNAMENT_STANDING_DATA.GROUP_PRIVACY)) {
                            teamStandingDataBean.groupPrivacy =
                                teamStandingJObject.optBoolean(WsConstants.TOURNAMENT_STANDING_DATA.GROUP_PRIVACY)
                        }
                        if (teamStandingJObject.has(WsConstants.TOURNAMENT_STANDING_DATA.MESSAGE)) {
                            teamStandingDataBean.message =
                                teamStandingJObject.optBoolean(WsConstants.TOURNAMENT_STANDING_DATA.MESSAGE)
                        }
                        teamStandingArray.add(teamStandingDataBean)
                    }
                }
            }
            // This runs after the whole array is read. An exception skips it, leaving teams in
            // response order.
            Collections.sort(teamStandingArray, Utils.tournamentStandingComparator)
        } catch (e: java.lang.Exception) {
            AndroidLog.i(TAG, "Exception...." + e.message + e.cause)
        }
        return teamStandingArray
    }

    /**
     * Function to parse Tournament Standings label
     */
    fun parseTournamentStandingsLable(response: String?): String {
        try {
            // This starts empty so that a response without TEAMS falls through to the "" return.
            var teamStandingObject: JSONObject? = JSONObject()
            val teamRootObject = JSONObject(response)
            if (teamRootObject.has(WsConstants.TOURNAMENT_STANDING_DATA.TEAMS)) {
                teamStandingObject =
                    teamRootObject.optJSONObject(WsConstants.TOURNAMENT_STANDING_DATA.TEAMS)
            }
            if (teamStandingObject != null && teamStandingObject.has(
                    WsConstants.TOURNAMENT_STANDING_DATA.LABEL)
                && !teamStandingObject.isNull(WsConstants.TOURNAMENT_STANDING_DATA.LABEL)
            ) {
                return teamStandingObject.optString(WsConstants.TOURNAMENT_STANDING_DATA.LABEL)
            }
        } catch (e: java.lang.Exception) {
            AndroidLog.i(TAG, "Exception...." + e.message + e.cause)
        }
        // "" is returned for a missing or null label, a TEAMS value that is not an object, and any
        // parse failure. Callers cannot tell these cases apart.
        return ""
    }


    /**
     * Function to parse Tournament Standings start date
     */
    fun parseTournamentStandingsStartDate(response: String?): String {
        try {
            // Unlike the label, the start date is read from the root object, not from TEAMS.
            val rootObject = JSONObject(response)
            if (rootObject.has(WsConstants.TOURNAMENT_STANDING_DATA.START_DATE) && !rootObject.isNull(
                    WsConstants.TOURNAMENT_STANDING_DATA.START_DATE
                )
            ) {
                return rootObject.optString(WsConstants.TOURNAMENT_STANDING_DATA.START_DATE)
            }
        } catch (e: java.lang.Exception) {
            AndroidLog.i(TAG, "Exception...." + e.message + e.cause)
        }
        return ""
    }

    /**
     * Function to parse Tournament Standings end date
     */
    fun parseTournamentStandingsEndDate(response: String?): String {
        try {
            // Like the start date, the end date is read from the root object. "" covers a missing
            // or null key and a parse failure.
            val rootObject = JSONObject(response)
            if (rootObject.has(WsConstants.TOURNAMENT_STANDING_DATA.END_DATE) && !rootObject.isNull(
                    WsConstants.TOURNAMENT_STANDING_DATA.END_DATE
                )
            ) {
                return rootObject.optString(WsConstants.TOURNAMENT_STANDING_DATA.END_DATE)
            }
        } catch (e: java.lang.Exception) {
            AndroidLog.i(TAG, "Exception...." + e.message + e.cause)
        }
        return ""
    }

    /**
     * Method to parse Device Subsidy Response from server
     */
    fun parseDeviceSubsidyResponse(response: String?): Boolean {
        try {
            val jObject = JSONObject(response)
            if (jObject.has(WsConstants.DEVICE_SUBSIDY_DATA_KEYS.MSG) && !jObject.isNull(
                    WsConstants.DEVICE_SUBSIDY_DATA_KEYS.MSG
                )
            ) {
                // The message is stored before availability is decided, so it is saved even when
                // AVAILABLE is missing. A response without MSG keeps whatever message was stored
                // before.
                AppPreferences.setSubsidyMessage(
                    jObject.optString(
                        WsConstants.DEVICE_SUBSIDY_DATA_KEYS.MSG
                    )
                )
            }
            // A missing AVAILABLE key, a null or unrecognised value, and a parse failure all come
            // out as false.
            return if (jObject.has(WsConstants.DEVICE_SUBSIDY_DATA_KEYS.AVAILABLE)) {
                jObject.optBoolean(WsConstants.DEVICE_SUBSIDY_DATA_KEYS.AVAILABLE)
            } else
                false
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }
        return false
    }

    /**
     * Method to get Corporate Logo From server data
     */
    fun getCorporateLogoURL(response: String?): String? {
        try {
            val rootObject = JSONObject(response)
            if (rootObject.has(WsConstants.DASHBOARD_DATA_KEYS.CORPORATE_MOBILE_LOGO) && !rootObject.isNull(
                    WsConstants.DASHBOARD_DATA_KEYS.CORPORATE_MOBILE_LOGO
                )
            )
                return rootObject.optString(WsConstants.DASHBOARD_DATA_KEYS.CORPORATE_MOBILE_LOGO)
        } catch (e: Exception) {
            e.printStackTrace()
            AndroidLog.i(TAG, "Exception...." + e.message + e.cause)
        }
        // Despite the nullable return type, every path here returns a non-null string, with ""
        // meaning no logo was given.
        return ""
    }


    companion object {
        private val TAG = JSONParser::class.java.simpleName
    }
}
