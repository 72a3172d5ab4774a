package com.galvilor.alldevice.parser

import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.bean.BadgeChallengeDataBean
import com.galvilor.alldevice.bean.ChallengeBadgesDataBean
import com.galvilor.alldevice.bean.MainChallengeBean
import com.galvilor.alldevice.bean.TournamentMatchDataBean
import com.galvilor.alldevice.bean.TournamentTeamDataBean
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.views.MyCustomStringArrayList
import java.util.Collections
import org.json.JSONArray
import org.json.JSONObject

// Parsers that turn JSON responses for tournaments, badge challenges, manual package activities
// and custom date ranges into beans and maps.
class JSONParser {

    /**
     * Builds one bean per array element, in any order, and sorts the list with
     * Utils.tournamentMatchOrderComparator before returning it. A null or empty array gives an
     * empty list. A missing or JSON-null field leaves the bean's default value. Unlike the team
     * parser, an exception here is not caught and goes to the caller.
     */
    fun parseTournamentMatches(tournamentMatches: JSONArray?): ArrayList<TournamentMatchDataBean> {
        val parsedTournamentMatchesList = ArrayList<TournamentMatchDataBean>()
        if (tournamentMatches != null && tournamentMatches.length() > 0) {
            for (i in 0 until tournamentMatches.length()) {
                val tournamentMatchData = TournamentMatchDataBean()
                val matchData = tournamentMatches.optJSONObject(i)
                if (matchData.has(WsConstants.TOURNAMENT_MATCH_DATA.NAME) && !matchData.isNull(WsConstants.TOURNAMENT_MATCH_DATA.NAME)) {
                    tournamentMatchData.name = matchData.optString(WsConstants.TOURNAMENT_MATCH_DATA.NAME)
                }
                // This field is only checked with has(), not isNull(). A JSON null here is not
                // skipped, and optInt then gives its default of 0.
                if (matchData.has(WsConstants.TOURNAMENT_MATCH_DATA.MATCH_ORDER)) {
                    tournamentMatchData.matchOrder = matchData.optInt(WsConstants.TOURNAMENT_MATCH_DATA.MATCH_ORDER)
                }
                if (matchData.has(WsConstants.TOURNAMENT_MATCH_DATA.WINNER_TEAM) && !matchData.isNull(WsConstants.TOURNAMENT_MATCH_DATA.WINNER_TEAM)) {
                    tournamentMatchData.winnerTeam = matchData.optString(WsConstants.TOURNAMENT_MATCH_DATA.WINNER_TEAM)
                }
                if (matchData.has(WsConstants.TOURNAMENT_MATCH_DATA.MATCH_TITLE) && !matchData.isNull(WsConstants.TOURNAMENT_MATCH_DATA.MATCH_TITLE)) {
                    tournamentMatchData.matchTitle = matchData.optString(WsConstants.TOURNAMENT_MATCH_DATA.MATCH_TITLE)
                }
                if (matchData.has(WsConstants.TOURNAMENT_MATCH_DATA.MATCH_COLOR) && !matchData.isNull(WsConstants.TOURNAMENT_MATCH_DATA.MATCH_COLOR)) {
                    tournamentMatchData.matchColor = matchData.optString(WsConstants.TOURNAMENT_MATCH_DATA.MATCH_COLOR)
                }
                // If the value is not a JSON array, optJSONArray gives null. parseTournamentTeams
                // then returns an empty list, so teams is replaced rather than left at its
                // default.
                if (matchData.has(WsConstants.TOURNAMENT_MATCH_DATA.TEAMS)) {
                    tournamentMatchData.teams = parseTournamentTeams(matchData.optJSONArray(WsConstants.TOURNAMENT_MATCH_DATA.TEAMS))
                }
                parsedTournamentMatchesList.add(tournamentMatchData)
            }
            // Sorting runs only after every element is added, so the result follows the
            // comparator, not the response order.
            java.util.Collections.sort(parsedTournamentMatchesList, Utils.tournamentMatchOrderComparator)
        }
        return parsedTournamentMatchesList
    }

    //Parse Tournament Match Teams
    fun parseTournamentTeams(tournamentTeams: JSONArray?): ArrayList<TournamentTeamDataBean> {
        val parsedTournamentTeamsList = ArrayList<TournamentTeamDataBean>()
        try {
            if (tournamentTeams != null && tournamentTeams.length() > 0) {
                for (i in 0 until tournamentTeams.length()) {
                    val tournamentTeamData = TournamentTeamDataBean()
                    val teamData = tournamentTeams.optJSONObject(i)

                    if (teamData.has(WsConstants.TOURNAMENT_TEAM_DATA.NAME) && !teamData.isNull(WsConstants.TOURNAMENT_TEAM_DATA.NAME)) {
                        tournamentTeamData.name = teamData.optString(WsConstants.TOURNAMENT_TEAM_DATA.NAME)
                    }
                    if (teamData.has(WsConstants.TOURNAMENT_TEAM_DATA.G_ID) && !teamData.isNull(WsConstants.TOURNAMENT_TEAM_DATA.G_ID)) {
                        tournamentTeamData.gid = teamData.optString(WsConstants.TOURNAMENT_TEAM_DATA.G_ID)
                    }
                    if (teamData.has(WsConstants.TOURNAMENT_TEAM_DATA.ICON) && !teamData.isNull(WsConstants.TOURNAMENT_TEAM_DATA.ICON)) {
                        tournamentTeamData.icon = teamData.optString(WsConstants.TOURNAMENT_TEAM_DATA.ICON)
                    }
                    // optBoolean also accepts the strings "true" and "false". A JSON null or any
                    // other value gives false, since this check uses has() alone.
                    if (teamData.has(WsConstants.TOURNAMENT_TEAM_DATA.MY_TEAM)) {
                        tournamentTeamData.myTeam = teamData.optBoolean(WsConstants.TOURNAMENT_TEAM_DATA.MY_TEAM)
                    }
                    if (teamData.has(WsConstants.TOURNAMENT_TEAM_DATA.STEPS) && !teamData.isNull(WsConstants.TOURNAMENT_TEAM_DATA.STEPS)) {
                        tournamentTeamData.steps = teamData.optString(WsConstants.TOURNAMENT_TEAM_DATA.STEPS)
                    }
                    if (teamData.has(WsConstants.TOURNAMENT_TEAM_DATA.LABEL) && !teamData.isNull(WsConstants.TOURNAMENT_TEAM_DATA.LABEL)) {
                        tournamentTeamData.label = teamData.optString(WsConstants.TOURNAMENT_TEAM_DATA.LABEL)
                    }
                    if (teamData.has(WsConstants.TOURNAMENT_TEAM_DATA.ORDER)) {
                        tournamentTeamData.order = teamData.optInt(WsConstants.TOURNAMENT_TEAM_DATA.ORDER)
                    }
                    if (teamData.has(WsConstants.TOURNAMENT_TEAM_DATA.GROUP_PRIVACY)) {
                        tournamentTeamData.groupPrivacy = teamData.optBoolean(WsConstants.TOURNAMENT_TEAM_DATA.GROUP_PRIVACY)
                    }
                    if (teamData.has(WsConstants.TOURNAMENT_TEAM_DATA.MESSAGE)) {
                        tournamentTeamData.message = teamData.optBoolean(WsConstants.TOURNAMENT_TEAM_DATA.MESSAGE)
                    }

                    parsedTournamentTeamsList.add(tournamentTeamData)
                }
                //sort teams by order
                Collections.sort(parsedTournamentTeamsList, Utils.tournamentTeamOrderComparator)
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in parsing teams.." + e.message + e.cause)
        }

        return parsedTournamentTeamsList
    }

    /**
     * Parse Badge Challenge data
     */
    fun parseBadgeChallenge(badgeChallengeResponse: JSONObject?): MainChallengeBean {
        // Logging runs before the null check, so a null response is logged as "null" before the
        // next line throws.
        AndroidLog.e("Badge Challenge Response", badgeChallengeResponse.toString())
        val badgeChallengeData = BadgeChallengeDataBean()
        // A null response throws a NullPointerException here. There is no catch in this method, so
        // it reaches the caller. After this line the compiler treats the response as non-null.
        badgeChallengeResponse!!
        if (badgeChallengeResponse.has(WsConstants.BADGE_CHALLENGE_DATA.NAME) && !badgeChallengeResponse.isNull(WsConstants.BADGE_CHALLENGE_DATA.NAME)) {
            badgeChallengeData.name = badgeChallengeResponse.optString(WsConstants.BADGE_CHALLENGE_DATA.NAME)
        }
        if (badgeChallengeResponse.has(WsConstants.BADGE_CHALLENGE_DATA.RULES) && !badgeChallengeResponse.isNull(WsConstants.BADGE_CHALLENGE_DATA.RULES)) {
            badgeChallengeData.rules = badgeChallengeResponse.optString(WsConstants.BADGE_CHALLENGE_DATA.RULES)
        }
        if (badgeChallengeResponse.has(WsConstants.BADGE_CHALLENGE_DATA.START_DATE) && !badgeChallengeResponse.isNull(
                WsConstants.BADGE_CHALLENGE_DATA.START_DATE
            )
        ) {
            badgeChallengeData.startDate = badgeChallengeResponse.optString(WsConstants.BADGE_CHALLENGE_DATA.START_DATE)
        }
        if (badgeChallengeResponse.has(WsConstants.BADGE_CHALLENGE_DATA.END_DATE) && !badgeChallengeResponse.isNull(
                WsConstants.BADGE_CHALLENGE_DATA.END_DATE
            )
        ) {
            badgeChallengeData.endDate = badgeChallengeResponse.optString(WsConstants.BADGE_CHALLENGE_DATA.END_DATE)
        }
        if (badgeChallengeResponse.has(WsConstants.BADGE_CHALLENGE_DATA.IMAGEURL) && !badgeChallengeResponse.isNull(
                WsConstants.BADGE_CHALLENGE_DATA.IMAGEURL
            )
        ) {
            badgeChallengeData.imageUrl = badgeChallengeResponse.optString(WsConstants.BADGE_CHALLENGE_DATA.IMAGEURL)
        }
        if (badgeChallengeResponse.has(WsConstants.BADGE_CHALLENGE_DATA.MY_STEPS) && !badgeChallengeResponse.isNull(
                WsConstants.BADGE_CHALLENGE_DATA.MY_STEPS
            )
        ) {
            // optInt coerces numeric strings, so "12" gives 12. A value that cannot be read as a
            // number gives 0.
            badgeChallengeData.mySteps = badgeChallengeResponse.optInt(WsConstants.BADGE_CHALLENGE_DATA.MY_STEPS)
        }
        if (badgeChallengeResponse.has(WsConstants.BADGE_CHALLENGE_DATA.STEPS_TO_GO) && !badgeChallengeResponse.isNull(
                WsConstants.BADGE_CHALLENGE_DATA.STEPS_TO_GO
            )
        ) {
            badgeChallengeData.stepsToGo = badgeChallengeResponse.optInt(WsConstants.BADGE_CHALLENGE_DATA.STEPS_TO_GO)
        }
        if (badgeChallengeResponse.has(WsConstants.BADGE_CHALLENGE_DATA.STEPS_PERCENT) && !badgeChallengeResponse.isNull(
                WsConstants.BADGE_CHALLENGE_DATA.STEPS_PERCENT
            )
        ) {
            badgeChallengeData.stepsPercent = badgeChallengeResponse.optInt(WsConstants.BADGE_CHALLENGE_DATA.STEPS_PERCENT)
        }
        if (badgeChallengeResponse.has(WsConstants.BADGE_CHALLENGE_DATA.BADGE_GOAL) && !badgeChallengeResponse.isNull(
                WsConstants.BADGE_CHALLENGE_DATA.BADGE_GOAL
            )
        ) {
            badgeChallengeData.badgeGoal = badgeChallengeResponse.optInt(WsConstants.BADGE_CHALLENGE_DATA.BADGE_GOAL)
        }
        if (badgeChallengeResponse.has(WsConstants.BADGE_CHALLENGE_DATA.BADGE_EARNED) && !badgeChallengeResponse.isNull(
                WsConstants.BADGE_CHALLENGE_DATA.BADGE_EARNED
            )
        ) {
            badgeChallengeData.badgeEarned = badgeChallengeResponse.optInt(WsConstants.BADGE_CHALLENGE_DATA.BADGE_EARNED)
        }
        if (badgeChallengeResponse.has(WsConstants.BADGE_CHALLENGE_DATA.BADGE_PERCENT) && !badgeChallengeResponse.isNull(
                WsConstants.BADGE_CHALLENGE_DATA.BADGE_PERCENT
            )
        ) {
            badgeChallengeData.badgePercent = badgeChallengeResponse.optInt(WsConstants.BADGE_CHALLENGE_DATA.BADGE_PERCENT)
        }
        if (badgeChallengeResponse.has(WsConstants.BADGE_CHALLENGE_DATA.UI_HIDE_OVERVIEW) && !badgeChallengeResponse.isNull(
                WsConstants.BADGE_CHALLENGE_DATA.UI_HIDE_OVERVIEW
            )
        ) {
            // This flag is kept as a string, unlike showBadgeProgress, which is read as a boolean.
            badgeChallengeData.uiHideOverview = badgeChallengeResponse.optString(WsConstants.BADGE_CHALLENGE_DATA.UI_HIDE_OVERVIEW)
        }
        if (badgeChallengeResponse.has(WsConstants.BADGE_CHALLENGE_DATA.SHOW_BADGE_PROGRESS) && !badgeChallengeResponse.isNull(
                WsConstants.BADGE_CHALLENGE_DATA.SHOW_BADGE_PROGRESS
            )
        ) {
            badgeChallengeData.showBadgeProgress = badgeChallengeResponse.optBoolean(WsConstants.BADGE_CHALLENGE_DATA.SHOW_BADGE_PROGRESS)
        }
        if (badgeChallengeResponse.has(WsConstants.BADGE_CHALLENGE_DATA.TOTAL_STEPS) && !badgeChallengeResponse.isNull(
                WsConstants.BADGE_CHALLENGE_DATA.TOTAL_STEPS
            )
        ) {
            badgeChallengeData.totalSteps = badgeChallengeResponse.optInt(WsConstants.BADGE_CHALLENGE_DATA.TOTAL_STEPS)
        }
        // badges is assigned only when the key holds a non-null value. If that value is not an
        // array or is empty, badges becomes an empty list instead of keeping its default.
        if (badgeChallengeResponse.has(WsConstants.BADGE_CHALLENGE_DATA.BADGES) && !badgeChallengeResponse.isNull(WsConstants.BADGE_CHALLENGE_DATA.BADGES)) {
            val parsedChallengeBadgesList = ArrayList<ChallengeBadgesDataBean>()
            val badgesJsonArray = badgeChallengeResponse.optJSONArray(WsConstants.BADGE_CHALLENGE_DATA.BADGES)
            if (badgesJsonArray != null && badgesJsonArray.length() > 0) {
                for (i in 0 until badgesJsonArray.length()) {
                    val badgeData = ChallengeBadgesDataBean()
                    val badgeJsonObject = badgesJsonArray.optJSONObject(i)
                    if (badgeJsonObject.has(WsConstants.BADGE_CHALLENGE_DATA.ICON) && !badgeJsonObject.isNull(WsConstants.BADGE_CHALLENGE_DATA.ICON)) {
                        badgeData.icon = badgeJsonObject.optString(WsConstants.BADGE_CHALLENGE_DATA.ICON)
                    }
                    if (badgeJsonObject.has(WsConstants.BADGE_CHALLENGE_DATA.COUNT) && !badgeJsonObject.isNull(WsConstants.BADGE_CHALLENGE_DATA.COUNT)) {
                        badgeData.count = badgeJsonObject.optInt(WsConstants.BADGE_CHALLENGE_DATA.COUNT)
                    }
                    parsedChallengeBadgesList.add(badgeData)
                }
            }
            badgeChallengeData.badges = parsedChallengeBadgesList
        }

        AndroidLog.i(TAG, "badge data : $badgeChallengeData")

        return badgeChallengeData
    }

    //Parse Manual package activities
    fun parseManualPackageActivities(manualPackageResponse: String?) {
        try {
            val manualPackageData = HashMap<String, MyCustomStringArrayList>()
            val jsonObject = JSONObject(manualPackageResponse)
            val iterator = jsonObject.keys()

            while (iterator.hasNext()) {
                val keyData = iterator.next()
                val activityList = MyCustomStringArrayList()
                // Each key has its own try, so one malformed entry is logged and skipped without
                // dropping the others.
                try {
                    val packageActivities = jsonObject.optJSONObject(keyData)
                    // A key whose value is not an object, or has no ACTIVITIES_TO_IGNORE entry, is
                    // left out of the map. A key with an empty or non-array entry maps to an empty
                    // list.
                    if (packageActivities != null && packageActivities.has(WsConstants.MANUAL_PACKAGE_ACTIVITIES_DATA.ACTIVITIES_TO_IGNORE)) {
                        val activities = packageActivities.optJSONArray(WsConstants.MANUAL_PACKAGE_ACTIVITIES_DATA.ACTIVITIES_TO_IGNORE)
                        if (activities != null && activities.length() > 0) {
                            for (i in 0 until activities.length()) {
                                activityList.add(activities.optString(i))
                            }
                        }
                        manualPackageData[keyData] = activityList
                    }
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception in parsing Manual package activities..." + e.message + e.cause)
                }
            }
            // The stored map is replaced as a whole. Keys absent from this response no longer
            // appear in it.
            AppPreferences.manualPackageAppsList = manualPackageData
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in parsing manual package activities..." + e.message + e.cause)
        }
    }

    //parse custom date range top walkers
    fun parseCustomDateRangeTopWalkers(topWalkersResponse: String?): HashMap<String, String>? {
        var parsedTopWalkersData: HashMap<String, String>? = null
        try {
            val jsonObject = JSONObject(topWalkersResponse)
            if (jsonObject.has(WsConstants.CUSTOM_DATE_RANGE_DATA_KEYS.TOP_WALKERS)) {
                val topWalkersData = jsonObject.optJSONObject(WsConstants.CUSTOM_DATE_RANGE_DATA_KEYS.TOP_WALKERS)
                if (topWalkersData != null && topWalkersData.has(WsConstants.CUSTOM_DATE_RANGE_DATA_KEYS.START) && !topWalkersData.isNull(WsConstants.CUSTOM_DATE_RANGE_DATA_KEYS.START)
                    && topWalkersData.has(WsConstants.CUSTOM_DATE_RANGE_DATA_KEYS.END) && !topWalkersData.isNull(WsConstants.CUSTOM_DATE_RANGE_DATA_KEYS.END)
                ) {
                    parsedTopWalkersData = HashMap()
                    // Both values are stored as strings, exactly as optString returns them,
                    // without any date parsing.
                    parsedTopWalkersData[WsConstants.CUSTOM_DATE_RANGE_DATA_KEYS.START] = topWalkersData.optString(WsConstants.CUSTOM_DATE_RANGE_DATA_KEYS.START)
                    parsedTopWalkersData[WsConstants.CUSTOM_DATE_RANGE_DATA_KEYS.END] = topWalkersData.optString(WsConstants.CUSTOM_DATE_RANGE_DATA_KEYS.END)
                }
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception..." + e.message + e.cause)
        }

        return parsedTopWalkersData
    }

    //parse custom date range compare teams
    fun parseCustomDateRangeCompareTeams(compareTeamsResponse: String?): HashMap<String, String>? {
        var parsedCompareTeamsData: HashMap<String, String>? = null
        try {
            val jsonObject = JSONObject(compareTeamsResponse)
            if (jsonObject.has(WsConstants.CUSTOM_DATE_RANGE_DATA_KEYS.CHALLENGES)) {
                val compareTeamsData = jsonObject.optJSONObject(WsConstants.CUSTOM_DATE_RANGE_DATA_KEYS.CHALLENGES)
                if (compareTeamsData != null && compareTeamsData.has(WsConstants.CUSTOM_DATE_RANGE_DATA_KEYS.START) && !compareTeamsData.isNull(WsConstants.CUSTOM_DATE_RANGE_DATA_KEYS.START)
                    && compareTeamsData.has(WsConstants.CUSTOM_DATE_RANGE_DATA_KEYS.END) && !compareTeamsData.isNull(WsConstants.CUSTOM_DATE_RANGE_DATA_KEYS.END)
                ) {
                    parsedCompareTeamsData = HashMap()
                    parsedCompareTeamsData[WsConstants.CUSTOM_DATE_RANGE_DATA_KEYS.START] = compareTeamsData.optString(WsConstants.CUSTOM_DATE_RANGE_DATA_KEYS.START)
                    parsedCompareTeamsData[WsConstants.CUSTOM_DATE_RANGE_DATA_KEYS.END] = compareTeamsData.optString(WsConstants.CUSTOM_DATE_RANGE_DATA_KEYS.END)
                }
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception..." + e.message + e.cause)
        }

        return parsedCompareTeamsData
    }

    //parse custom date range compare clubs
    fun parseCustomDateRangeCompareClubs(compareClubsResponse: String?): HashMap<String, String>? {
        var parsedCompareClubsData: HashMap<String, String>? = null
        try {
            val jsonObject = JSONObject(compareClubsResponse)
            if (jsonObject.has(WsConstants.CUSTOM_DATE_RANGE_DATA_KEYS.CLUBS)) {
                val compareClubsData = jsonObject.optJSONObject(WsConstants.CUSTOM_DATE_RANGE_DATA_KEYS.CLUBS)
                if (compareClubsData != null && compareClubsData.has(WsConstants.CUSTOM_DATE_RANGE_DATA_KEYS.START) && !compareClubsData.isNull(WsConstants.CUSTOM_DATE_RANGE_DATA_KEYS.START)
                    && compareClubsData.has(WsConstants.CUSTOM_DATE_RANGE_DATA_KEYS.END) && !compareClubsData.isNull(WsConstants.CUSTOM_DATE_RANGE_DATA_KEYS.END)
                ) {
                    parsedCompareClubsData = HashMap()
                    parsedCompareClubsData[WsConstants.CUSTOM_DATE_RANGE_DATA_KEYS.START] = compareClubsData.optString(WsConstants.CUSTOM_DATE_RANGE_DATA_KEYS.START)
                    parsedCompareClubsData[WsConstants.CUSTOM_DATE_RANGE_DATA_KEYS.END] = compareClubsData.optString(WsConstants.CUSTOM_DATE_RANGE_DATA_KEYS.END)
                }
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception..." + e.message + e.cause)
        }

        return parsedCompareClubsData
    }

}
