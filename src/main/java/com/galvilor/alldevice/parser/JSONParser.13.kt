package com.galvilor.alldevice.parser

import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.bean.BeTheBestBadgeDataBean
import com.galvilor.alldevice.bean.BeTheBestDataBean
import com.galvilor.alldevice.bean.BeTheBestTeamDataBean
import com.galvilor.alldevice.bean.MainChallengeBean
import com.galvilor.alldevice.bean.TournamentDataBean
import com.galvilor.alldevice.bean.TournamentWinnerDataBean
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import java.util.Collections
import org.json.JSONObject

/**
 * Turns challenge JSON objects into beans. It holds no state, so one instance can be reused for
 * any number of calls.
 */
class JSONParser {

    companion object {
        private val TAG: String = JSONParser::class.java.simpleName
    }

    /**
     * Builds a new BeTheBestDataBean from one challenge object. A key that is missing leaves the
     * bean's default value, and the input must not be null.
     */
    fun parseStarWars(jsonObject: JSONObject?): MainChallengeBean {

        val beTheBestDataBean = BeTheBestDataBean()

        // The `!!` throws NullPointerException on null input even though the parameter is
        // nullable, so callers must check first.
        if (jsonObject!!.has(WsConstants.BE_THE_BEST_DATA.NAME) && !jsonObject.isNull(WsConstants.BE_THE_BEST_DATA.NAME)) {
            // The isNull check matters because optString turns a JSON null into the literal text
            // "null". With the check, the bean keeps its default instead.
            beTheBestDataBean.name = jsonObject.optString(WsConstants.BE_THE_BEST_DATA.NAME)
        }

        if (jsonObject.has(WsConstants.BE_THE_BEST_DATA.RULES) && !jsonObject.isNull(WsConstants.BE_THE_BEST_DATA.RULES)) {
            beTheBestDataBean.rules = jsonObject.optString(WsConstants.BE_THE_BEST_DATA.RULES)
        }

        if (jsonObject.has(WsConstants.BE_THE_BEST_DATA.N_ID) && !jsonObject.isNull(WsConstants.BE_THE_BEST_DATA.N_ID)) {
            beTheBestDataBean.nid = jsonObject.optString(WsConstants.BE_THE_BEST_DATA.N_ID)
        }

        if (jsonObject.has(WsConstants.BE_THE_BEST_DATA.MODE) && !jsonObject.isNull(WsConstants.BE_THE_BEST_DATA.MODE)) {
            beTheBestDataBean.mode = jsonObject.optString(WsConstants.BE_THE_BEST_DATA.MODE)
        }

        if (jsonObject.has(WsConstants.BE_THE_BEST_DATA.MY_DISPLAY_NAME) && !jsonObject.isNull(WsConstants.BE_THE_BEST_DATA.MY_DISPLAY_NAME)) {
            beTheBestDataBean.myDisplayName = jsonObject.optString(WsConstants.BE_THE_BEST_DATA.MY_DISPLAY_NAME)
        }

        if (jsonObject.has(WsConstants.BE_THE_BEST_DATA.MY_RANK) && !jsonObject.isNull(WsConstants.BE_THE_BEST_DATA.MY_RANK)) {
            beTheBestDataBean.myRank = jsonObject.optInt(WsConstants.BE_THE_BEST_DATA.MY_RANK)
        }

        // There is no isNull check here. A JSON null, or a value that cannot be read as a number,
        // gives optLong's fallback of 0.
        if (jsonObject.has(WsConstants.BE_THE_BEST_DATA.MY_STEPS)) {
            beTheBestDataBean.mySteps = jsonObject.optLong(WsConstants.BE_THE_BEST_DATA.MY_STEPS)
        }

        if (jsonObject.has(WsConstants.BE_THE_BEST_DATA.START_DATE_DISPLAY) && !jsonObject.isNull(WsConstants.BE_THE_BEST_DATA.START_DATE_DISPLAY)) {
            beTheBestDataBean.startDateDisplay = jsonObject.optString(WsConstants.BE_THE_BEST_DATA.START_DATE_DISPLAY)
        }

        if (jsonObject.has(WsConstants.BE_THE_BEST_DATA.END_DATE_DISPLAY) && !jsonObject.isNull(WsConstants.BE_THE_BEST_DATA.END_DATE_DISPLAY)) {
            beTheBestDataBean.endDateDisplay = jsonObject.optString(WsConstants.BE_THE_BEST_DATA.END_DATE_DISPLAY)
        }

        // A JSON null or a value that isn't a boolean gives false rather than leaving the default.
        if (jsonObject.has(WsConstants.BE_THE_BEST_DATA.MESSAGE_RESPONSE)) {
            beTheBestDataBean.messageResponse = jsonObject.optBoolean(WsConstants.BE_THE_BEST_DATA.MESSAGE_RESPONSE)
        }

        if (jsonObject.has(WsConstants.BE_THE_BEST_DATA.BADGE_RESPONSE)) {
            beTheBestDataBean.badgeResponse = jsonObject.optBoolean(WsConstants.BE_THE_BEST_DATA.BADGE_RESPONSE)
        }

        if (jsonObject.has(WsConstants.BE_THE_BEST_DATA.MESSAGE) && !jsonObject.isNull(WsConstants.BE_THE_BEST_DATA.MESSAGE)) {
            beTheBestDataBean.message = jsonObject.optString(WsConstants.BE_THE_BEST_DATA.MESSAGE)
        }

        if (jsonObject.has(WsConstants.BE_THE_BEST_DATA.MSG) && !jsonObject.isNull(WsConstants.BE_THE_BEST_DATA.MSG)) {
            beTheBestDataBean.msg = jsonObject.optString(WsConstants.BE_THE_BEST_DATA.MSG)
        }

        if (jsonObject.has(WsConstants.BE_THE_BEST_DATA.STATE_TYPE) && !jsonObject.isNull(WsConstants.BE_THE_BEST_DATA.STATE_TYPE)) {
            beTheBestDataBean.stateType = jsonObject.optString(WsConstants.BE_THE_BEST_DATA.STATE_TYPE)
        }

        if (jsonObject.has(WsConstants.BE_THE_BEST_DATA.START_DATE) && !jsonObject.isNull(WsConstants.BE_THE_BEST_DATA.START_DATE)) {
            beTheBestDataBean.startDate = jsonObject.optString(WsConstants.BE_THE_BEST_DATA.START_DATE)
        }

        if (jsonObject.has(WsConstants.BE_THE_BEST_DATA.END_DATE) && !jsonObject.isNull(WsConstants.BE_THE_BEST_DATA.END_DATE)) {
            beTheBestDataBean.endDate = jsonObject.optString(WsConstants.BE_THE_BEST_DATA.END_DATE)
        }

        if (jsonObject.has(WsConstants.BE_THE_BEST_DATA.IMAGEURL) && !jsonObject.isNull(WsConstants.BE_THE_BEST_DATA.IMAGEURL)) {
            beTheBestDataBean.imageUrl = jsonObject.optString(WsConstants.BE_THE_BEST_DATA.IMAGEURL)
        }
        if (jsonObject.has(WsConstants.BE_THE_BEST_DATA.MIN_STEP_LIMIT)) {
            beTheBestDataBean.minStepsLimit = jsonObject.optLong(WsConstants.BE_THE_BEST_DATA.MIN_STEP_LIMIT)
        }

        if (jsonObject.has(WsConstants.BE_THE_BEST_DATA.REBEL_SECTION_STEPS)) {
            beTheBestDataBean.rebelSectionSteps = jsonObject.optLong(WsConstants.BE_THE_BEST_DATA.REBEL_SECTION_STEPS)
        }

        // When the key is present, badges is always replaced. A null value, a non-array value or
        // an empty array all give an empty list.
        if (jsonObject.has(WsConstants.BE_THE_BEST_DATA.BADGES)) {
            val jsonArray = jsonObject.optJSONArray(WsConstants.BE_THE_BEST_DATA.BADGES)
            val badges = ArrayList<BeTheBestBadgeDataBean>()
            if (jsonArray != null && jsonArray.length() > 0) {
                for (i in 0 until jsonArray.length()) {
                    val badge = BeTheBestBadgeDataBean()
                    // Each element must be an object. optJSONObject returns null otherwise, and
                    // the has call below then throws.
                    val itemJsonObj = jsonArray.optJSONObject(i)
                    if (itemJsonObj.has(WsConstants.BE_THE_BEST_BADGE_DATA.NAME) && !itemJsonObj.isNull(WsConstants.BE_THE_BEST_BADGE_DATA.NAME)) {
                        badge.name = itemJsonObj.optString(WsConstants.BE_THE_BEST_BADGE_DATA.NAME)
                    }
                    if (itemJsonObj.has(WsConstants.BE_THE_BEST_BADGE_DATA.ICON) && !itemJsonObj.isNull(WsConstants.BE_THE_BEST_BADGE_DATA.ICON)) {
                        badge.icon = itemJsonObj.optString(WsConstants.BE_THE_BEST_BADGE_DATA.ICON)
                    }
                    if (itemJsonObj.has(WsConstants.BE_THE_BEST_BADGE_DATA.BADGE_ID) && !itemJsonObj.isNull(WsConstants.BE_THE_BEST_BADGE_DATA.BADGE_ID)) {
                        badge.badgeId = itemJsonObj.optString(WsConstants.BE_THE_BEST_BADGE_DATA.BADGE_ID)
                    }
                    badges.add(badge)
                }
            }
            beTheBestDataBean.badges = badges
        }

        // Like badges, teams becomes an empty list when the key is present but holds no usable
        // array.
        if (jsonObject.has(WsConstants.BE_THE_BEST_DATA.TEAM)) {
            val jsonArray = jsonObject.optJSONArray(WsConstants.BE_THE_BEST_DATA.TEAM)
            val teams = ArrayList<BeTheBestTeamDataBean>()
            if (jsonArray != null && jsonArray.length() > 0) {
                for (i in 0 until jsonArray.length()) {
                    val team = BeTheBestTeamDataBean()
                    val itemJsonObj = jsonArray.optJSONObject(i)

                    if (itemJsonObj.has(WsConstants.BE_THE_BEST_TEAM_DATA.NAME) && !itemJsonObj.isNull(WsConstants.BE_THE_BEST_TEAM_DATA.NAME)) {
                        team.name = itemJsonObj.optString(WsConstants.BE_THE_BEST_TEAM_DATA.NAME)
                    }
                    if (itemJsonObj.has(WsConstants.BE_THE_BEST_TEAM_DATA.ID)) {
                        team.id = itemJsonObj.optInt(WsConstants.BE_THE_BEST_TEAM_DATA.ID)
                    }

                    if (itemJsonObj.has(WsConstants.BE_THE_BEST_TEAM_DATA.RANK)) {
                        team.rank = itemJsonObj.optInt(WsConstants.BE_THE_BEST_TEAM_DATA.RANK)
                    }

                    if (itemJsonObj.has(WsConstants.BE_THE_BEST_TEAM_DATA.TOTAL)) {
                        team.total = itemJsonObj.optLong(WsConstants.BE_THE_BEST_TEAM_DATA.TOTAL)
                    }

                    // Unlike the other text fields here, picture has no isNull check.
                    if (itemJsonObj.has(WsConstants.BE_THE_BEST_TEAM_DATA.PICTURE)) {
                        team.picture = itemJsonObj.optString(WsConstants.BE_THE_BEST_TEAM_DATA.PICTURE)
                    }

                    if (itemJsonObj.has(WsConstants.BE_THE_BEST_TEAM_DATA.ORDER)) {
                        team.order = itemJsonObj.optInt(WsConstants.BE_THE_BEST_TEAM_DATA.ORDER)
                    }

                    if (itemJsonObj.has(WsConstants.BE_THE_BEST_TEAM_DATA.PERCENT)) {
                        team.percent = itemJsonObj.optDouble(WsConstants.BE_THE_BEST_TEAM_DATA.PERCENT)
                    }

                    if (itemJsonObj.has(WsConstants.BE_THE_BEST_TEAM_DATA.COLOR) && !itemJsonObj.isNull(WsConstants.BE_THE_BEST_TEAM_DATA.COLOR)) {
                        team.color = itemJsonObj.optString(WsConstants.BE_THE_BEST_TEAM_DATA.COLOR)
                    }
                    // Logged before sorting, so the log shows teams in the order the server sent
                    // them.
                    AndroidLog.i(TAG, "be :: $team")
                    teams.add(team)
                }
            }
            // Sorting runs on the finished list, so the order the bean exposes comes from
            // Utils.beTheBestTeamComparator and not from the JSON. An empty list sorts without
            // error.
            Collections.sort(teams, Utils.beTheBestTeamComparator)
            beTheBestDataBean.teams = teams
        }

        return beTheBestDataBean
    }

    /**
     * Builds a new TournamentDataBean from one tournament object, under the same rules as
     * parseStarWars: missing keys keep defaults and null input throws.
     */
    fun parseTournamentChallenge(jsonObject: JSONObject?): MainChallengeBean {

        val tournamentDataBean = TournamentDataBean()

        if (jsonObject!!.has(WsConstants.TOURNAMENT_CHALLENGE_DATA.STARTDATE_DISPLAY) && !jsonObject.isNull(WsConstants.TOURNAMENT_CHALLENGE_DATA.STARTDATE_DISPLAY)) {
            tournamentDataBean.startDate_display = jsonObject.optString(WsConstants.TOURNAMENT_CHALLENGE_DATA.STARTDATE_DISPLAY)
        }

        if (jsonObject.has(WsConstants.TOURNAMENT_CHALLENGE_DATA.ENDDATE_DISPLAY) && !jsonObject.isNull(WsConstants.TOURNAMENT_CHALLENGE_DATA.ENDDATE_DISPLAY)) {
            tournamentDataBean.endDate_display = jsonObject.optString(WsConstants.TOURNAMENT_CHALLENGE_DATA.ENDDATE_DISPLAY)
        }

        if (jsonObject.has(WsConstants.TOURNAMENT_CHALLENGE_DATA.NAME) && !jsonObject.isNull(WsConstants.TOURNAMENT_CHALLENGE_DATA.NAME)) {
            tournamentDataBean.name = jsonObject.optString(WsConstants.TOURNAMENT_CHALLENGE_DATA.NAME)
        }

        if (jsonObject.has(WsConstants.TOURNAMENT_CHALLENGE_DATA.RULES) && !jsonObject.isNull(WsConstants.TOURNAMENT_CHALLENGE_DATA.RULES)) {
            tournamentDataBean.rules = jsonObject.optString(WsConstants.TOURNAMENT_CHALLENGE_DATA.RULES)
        }

        if (jsonObject.has(WsConstants.TOURNAMENT_CHALLENGE_DATA.NID) && !jsonObject.isNull(WsConstants.TOURNAMENT_CHALLENGE_DATA.NID)) {
            tournamentDataBean.nid = jsonObject.optString(WsConstants.TOURNAMENT_CHALLENGE_DATA.NID)
        }

        if (jsonObject.has(WsConstants.TOURNAMENT_CHALLENGE_DATA.CURRENT_WEEK_NO) && !jsonObject.isNull(WsConstants.TOURNAMENT_CHALLENGE_DATA.CURRENT_WEEK_NO)) {
            // currentWeekNo is kept as text even though it names a number, so a numeric JSON value
            // is stored in its string form.
            tournamentDataBean.currentWeekNo = jsonObject.optString(WsConstants.TOURNAMENT_CHALLENGE_DATA.CURRENT_WEEK_NO)
        }

        if (jsonObject.has(WsConstants.TOURNAMENT_CHALLENGE_DATA.CURRENT_WEEK) && !jsonObject.isNull(WsConstants.TOURNAMENT_CHALLENGE_DATA.CURRENT_WEEK)) {
            tournamentDataBean.currentWeek = jsonObject.optString(WsConstants.TOURNAMENT_CHALLENGE_DATA.CURRENT_WEEK)
        }

        if (jsonObject.has(WsConstants.TOURNAMENT_CHALLENGE_DATA.CURRENT_WEEK_START_DATE) && !jsonObject.isNull(WsConstants.TOURNAMENT_CHALLENGE_DATA.CURRENT_WEEK_START_DATE)) {
            tournamentDataBean.currentWeekStartDate = jsonObject.optString(WsConstants.TOURNAMENT_CHALLENGE_DATA.CURRENT_WEEK_START_DATE)
        }

        if (jsonObject.has(WsConstants.TOURNAMENT_CHALLENGE_DATA.CURRENT_WEEK_END_DATE) && !jsonObject.isNull(WsConstants.TOURNAMENT_CHALLENGE_DATA.CURRENT_WEEK_END_DATE)) {
            tournamentDataBean.currentWeekEndDate = jsonObject.optString(WsConstants.TOURNAMENT_CHALLENGE_DATA.CURRENT_WEEK_END_DATE)
        }

        if (jsonObject.has(WsConstants.TOURNAMENT_CHALLENGE_DATA.IMAGEURL) && !jsonObject.isNull(WsConstants.TOURNAMENT_CHALLENGE_DATA.IMAGEURL)) {
            tournamentDataBean.imageUrl = jsonObject.optString(WsConstants.TOURNAMENT_CHALLENGE_DATA.IMAGEURL)
        }

        if (jsonObject.has(WsConstants.TOURNAMENT_CHALLENGE_DATA.NEXT_GAME) && !jsonObject.isNull(WsConstants.TOURNAMENT_CHALLENGE_DATA.NEXT_GAME)) {
            tournamentDataBean.nextGame = jsonObject.optString(WsConstants.TOURNAMENT_CHALLENGE_DATA.NEXT_GAME)
        }

        if (jsonObject.has(WsConstants.TOURNAMENT_CHALLENGE_DATA.MATCHES)) {
            // jsonArray is null when the value is JSON null or not an array. It is handed on
            // unchanged, so parseTournamentMatches decides what that yields.
            val jsonArray = jsonObject.optJSONArray(WsConstants.TOURNAMENT_CHALLENGE_DATA.MATCHES)
            tournamentDataBean.matches = parseTournamentMatches(jsonArray)
        }

        if (jsonObject.has(WsConstants.TOURNAMENT_CHALLENGE_DATA.COMPLETED)) {
            tournamentDataBean.completed = jsonObject.optBoolean(WsConstants.TOURNAMENT_CHALLENGE_DATA.COMPLETED)
        }

        // Unlike badges and teams, winners is assigned only when the array has at least one
        // element. A null or empty array leaves the bean's previous value.
        if (jsonObject.has(WsConstants.TOURNAMENT_CHALLENGE_DATA.WINNERS)) {
            val winners = ArrayList<TournamentWinnerDataBean>()
            val jsonArray = jsonObject.optJSONArray(WsConstants.TOURNAMENT_CHALLENGE_DATA.WINNERS)
            if (jsonArray != null && jsonArray.length() > 0) {
                for (i in 0 until jsonArray.length()) {
                    val winner = TournamentWinnerDataBean()
                    // Winner entries must be objects, for the same reason as badge entries above.
                    val itemJsonObj = jsonArray.optJSONObject(i)

                    // Keys inside each winner object come from the same TOURNAMENT_CHALLENGE_DATA
                    // constants as the top-level fields.
                    if (itemJsonObj.has(WsConstants.TOURNAMENT_CHALLENGE_DATA.LABEL) && !itemJsonObj.isNull(WsConstants.TOURNAMENT_CHALLENGE_DATA.LABEL)) {
                        winner.label = itemJsonObj.optString(WsConstants.TOURNAMENT_CHALLENGE_DATA.LABEL)
                    }
                    if (itemJsonObj.has(WsConstants.TOURNAMENT_CHALLENGE_DATA.TEAM_NAME) && !itemJsonObj.isNull(WsConstants.TOURNAMENT_CHALLENGE_DATA.TEAM_NAME)) {
                        winner.teamName = itemJsonObj.optString(WsConstants.TOURNAMENT_CHALLENGE_DATA.TEAM_NAME)
                    }
                    // A JSON null here gives 0 from optLong.
                    if (itemJsonObj.has(WsConstants.TOURNAMENT_CHALLENGE_DATA.WON_BY_STEPS)) {
                        winner.wonBySteps = itemJsonObj.optLong(WsConstants.TOURNAMENT_CHALLENGE_DATA.WON_BY_STEPS)
                    }
                    if (itemJsonObj.has(WsConstants.TOURNAMENT_CHALLENGE_DATA.TEAMS)) {
                        // jArray may be null if the value is not an array, and it is passed on
                        // unchanged to parseTournamentTeams.
                        val jArray = itemJsonObj.optJSONArray(WsConstants.TOURNAMENT_CHALLENGE_DATA.TEAMS)
                        winner.teams = parseTournamentTeams(jArray)
                    }
                    winners.add(winner)
                }
                tournamentDataBean.winners = winners
            }
        }
        AndroidLog.i(TAG, "Challenge : $tournamentDataBean")
        return tournamentDataBean
    }

}
