package com.galvilor.alldevice.parser

import com.galvilor.alldevice.bean.BeTheBestBadgeDataBean
import com.galvilor.alldevice.bean.BeTheBestDataBean
import com.galvilor.alldevice.bean.BeTheBestTeamDataBean
import com.galvilor.alldevice.bean.MainChallengeBean
import com.galvilor.alldevice.bean.VirtualWalkDataBean
import com.galvilor.alldevice.utils.WsConstants.BE_THE_BEST_BADGE_DATA
import com.galvilor.alldevice.utils.WsConstants.BE_THE_BEST_DATA
import com.galvilor.alldevice.utils.WsConstants.BE_THE_BEST_TEAM_DATA
import com.galvilor.alldevice.utils.WsConstants.VIRTUAL_WALK_DATA
import java.util.ArrayList
import org.json.JSONObject

class JSONParser
{
    // Copies each known key into a new VirtualWalkDataBean and returns it as a MainChallengeBean.
    // A key that is missing or JSON null leaves the bean's default value in place.
    fun parseVirtualWalk(jsonObject: JSONObject?): MainChallengeBean
    {
        val data = VirtualWalkDataBean()
        // A null argument throws NullPointerException here, before any field is read; callers must
        // pass a non-null object.
        jsonObject!!

        // Each field is guarded by has() and !isNull(), so absent keys and explicit JSON nulls are
        // treated the same way.
        if (jsonObject.has(VIRTUAL_WALK_DATA.NAME) && !jsonObject.isNull(VIRTUAL_WALK_DATA.NAME))
        {
            data.name = jsonObject.optString(VIRTUAL_WALK_DATA.NAME)
        }
        if (jsonObject.has(VIRTUAL_WALK_DATA.START_DATE) && !jsonObject.isNull(VIRTUAL_WALK_DATA.START_DATE))
        {
            data.startDate = jsonObject.optString(VIRTUAL_WALK_DATA.START_DATE)
        }
        if (jsonObject.has(VIRTUAL_WALK_DATA.END_DATE) && !jsonObject.isNull(VIRTUAL_WALK_DATA.END_DATE))
        {
            data.endDate = jsonObject.optString(VIRTUAL_WALK_DATA.END_DATE)
        }
        if (jsonObject.has(VIRTUAL_WALK_DATA.AVG_STEPS) && !jsonObject.isNull(VIRTUAL_WALK_DATA.AVG_STEPS))
        {
            data.avgSteps = jsonObject.optString(VIRTUAL_WALK_DATA.AVG_STEPS)
        }
        if (jsonObject.has(VIRTUAL_WALK_DATA.AVG_GOAL) && !jsonObject.isNull(VIRTUAL_WALK_DATA.AVG_GOAL))
        {
            data.avgGoal = jsonObject.optString(VIRTUAL_WALK_DATA.AVG_GOAL)
        }
        if (jsonObject.has(VIRTUAL_WALK_DATA.STEP_PERCENT) && !jsonObject.isNull(VIRTUAL_WALK_DATA.STEP_PERCENT))
        {
            // toFloat() throws NumberFormatException when the value is not numeric text, so one
            // bad percentage fails the whole parse rather than leaving the default.
            data.stepPercent = jsonObject.optString(VIRTUAL_WALK_DATA.STEP_PERCENT).toFloat()
        }
        if (jsonObject.has(VIRTUAL_WALK_DATA.MSG) && !jsonObject.isNull(VIRTUAL_WALK_DATA.MSG))
        {
            data.msg = jsonObject.optString(VIRTUAL_WALK_DATA.MSG)
        }
        if (jsonObject.has(VIRTUAL_WALK_DATA.DESCRIPTION) && !jsonObject.isNull(VIRTUAL_WALK_DATA.DESCRIPTION))
        {
            data.info = jsonObject.optString(VIRTUAL_WALK_DATA.DESCRIPTION)
        }
        if (jsonObject.has(VIRTUAL_WALK_DATA.STEPS_TO_GO) && !jsonObject.isNull(VIRTUAL_WALK_DATA.STEPS_TO_GO))
        {
            data.stepsToGo = jsonObject.optInt(VIRTUAL_WALK_DATA.STEPS_TO_GO)
        }
        if (jsonObject.has(VIRTUAL_WALK_DATA.STEP_PERCENT) && !jsonObject.isNull(VIRTUAL_WALK_DATA.STEP_PERCENT))
        {
            data.stepPercent = jsonObject.optString(VIRTUAL_WALK_DATA.STEP_PERCENT).toFloat()
        }
        if (jsonObject.has(VIRTUAL_WALK_DATA.NODE_ID) && !jsonObject.isNull(VIRTUAL_WALK_DATA.NODE_ID))
        {
            data.nodeId = jsonObject.optString(VIRTUAL_WALK_DATA.NODE_ID)
        }
        if (jsonObject.has(VIRTUAL_WALK_DATA.NEXT_DESTINATION) && !jsonObject.isNull(VIRTUAL_WALK_DATA.NEXT_DESTINATION))
        {
            data.nextDestination = jsonObject.optString(VIRTUAL_WALK_DATA.NEXT_DESTINATION)
        }
        if (jsonObject.has(VIRTUAL_WALK_DATA.STEP_TAKEN) && !jsonObject.isNull(VIRTUAL_WALK_DATA.STEP_TAKEN))
        {
            data.takenStep = jsonObject.optLong(VIRTUAL_WALK_DATA.STEP_TAKEN)
        }
        if (jsonObject.has(VIRTUAL_WALK_DATA.TOTAL_STEP) && !jsonObject.isNull(VIRTUAL_WALK_DATA.TOTAL_STEP))
        {
            data.totalStep = jsonObject.optLong(VIRTUAL_WALK_DATA.TOTAL_STEP)
        }
        if (jsonObject.has(VIRTUAL_WALK_DATA.CUMULATIVE_STEPS) && !jsonObject.isNull(VIRTUAL_WALK_DATA.CUMULATIVE_STEPS))
        {
            // When both keys are present, the cumulative count is applied last and overwrites the
            // total taken from TOTAL_STEP.
            data.totalStep = jsonObject.optLong(VIRTUAL_WALK_DATA.CUMULATIVE_STEPS)
        }
        if (jsonObject.has(VIRTUAL_WALK_DATA.IMAGEURL) && !jsonObject.isNull(VIRTUAL_WALK_DATA.IMAGEURL))
        {
            data.imageUrl = jsonObject.optString(VIRTUAL_WALK_DATA.IMAGEURL)
        }

        return data
    }

    // Builds a BeTheBestDataBean from one challenge object, including its nested badge and team
    // arrays. The result is returned as a MainChallengeBean.
    fun parseBeTheBest(jsonObject: JSONObject?): MainChallengeBean {
        val data = BeTheBestDataBean()
        // A null argument throws NullPointerException here.
        jsonObject!!
        if (jsonObject.has(BE_THE_BEST_DATA.NAME) && !jsonObject.isNull(BE_THE_BEST_DATA.NAME)) {
            data.name = jsonObject.optString(BE_THE_BEST_DATA.NAME)
        }
        if (jsonObject.has(BE_THE_BEST_DATA.RULES) && !jsonObject.isNull(BE_THE_BEST_DATA.RULES)) {
            data.rules = jsonObject.optString(BE_THE_BEST_DATA.RULES)
        }
        if (jsonObject.has(BE_THE_BEST_DATA.N_ID) && !jsonObject.isNull(BE_THE_BEST_DATA.N_ID)) {
            data.nid = jsonObject.optString(BE_THE_BEST_DATA.N_ID)
        }
        if (jsonObject.has(BE_THE_BEST_DATA.MODE) && !jsonObject.isNull(BE_THE_BEST_DATA.MODE)) {
            data.mode = jsonObject.optString(BE_THE_BEST_DATA.MODE)
        }
        if (jsonObject.has(BE_THE_BEST_DATA.MY_DISPLAY_NAME) && !jsonObject.isNull(BE_THE_BEST_DATA.MY_DISPLAY_NAME)) {
            data.myDisplayName = jsonObject.optString(BE_THE_BEST_DATA.MY_DISPLAY_NAME)
        }
        if (jsonObject.has(BE_THE_BEST_DATA.MY_RANK) && !jsonObject.isNull(BE_THE_BEST_DATA.MY_RANK)) {
            data.myRank = jsonObject.optInt(BE_THE_BEST_DATA.MY_RANK)
        }
        // Only has() is checked here, so an explicit JSON null still reaches optLong, which
        // returns its fallback of 0.
        if (jsonObject.has(BE_THE_BEST_DATA.MY_STEPS)) {
            data.mySteps = jsonObject.optLong(BE_THE_BEST_DATA.MY_STEPS)
        }
        if (jsonObject.has(BE_THE_BEST_DATA.START_DATE_DISPLAY) && !jsonObject.isNull(BE_THE_BEST_DATA.START_DATE_DISPLAY)) {
            data.startDateDisplay = jsonObject.optString(BE_THE_BEST_DATA.START_DATE_DISPLAY)
        }
        if (jsonObject.has(BE_THE_BEST_DATA.END_DATE_DISPLAY) && !jsonObject.isNull(BE_THE_BEST_DATA.END_DATE_DISPLAY)) {
            data.endDateDisplay = jsonObject.optString(BE_THE_BEST_DATA.END_DATE_DISPLAY)
        }
        if (jsonObject.has(BE_THE_BEST_DATA.IMAGEURL) && !jsonObject.isNull(BE_THE_BEST_DATA.IMAGEURL)) {
            data.imageUrl = jsonObject.optString(BE_THE_BEST_DATA.IMAGEURL)
        }
        // A JSON null or non-boolean value gives false through optBoolean, because isNull is not
        // checked.
        if (jsonObject.has(BE_THE_BEST_DATA.MESSAGE_RESPONSE)) {
            data.messageResponse = jsonObject.optBoolean(BE_THE_BEST_DATA.MESSAGE_RESPONSE)
        }
        if (jsonObject.has(BE_THE_BEST_DATA.BADGE_RESPONSE)) {
            data.badgeResponse = jsonObject.optBoolean(BE_THE_BEST_DATA.BADGE_RESPONSE)
        }
        if (jsonObject.has(BE_THE_BEST_DATA.MESSAGE) && !jsonObject.isNull(BE_THE_BEST_DATA.MESSAGE)) {
            data.message = jsonObject.optString(BE_THE_BEST_DATA.MESSAGE)
        }
        if (jsonObject.has(BE_THE_BEST_DATA.STATE_TYPE) && !jsonObject.isNull(BE_THE_BEST_DATA.STATE_TYPE)) {
            data.stateType = jsonObject.optString(BE_THE_BEST_DATA.STATE_TYPE)
        }
        // If the key is present but its value is not an array, or the array is empty, badges
        // becomes an empty list. If the key is absent, badges keeps its default.
        if (jsonObject.has(BE_THE_BEST_DATA.BADGES)) {
            val jsonArray = jsonObject.optJSONArray(BE_THE_BEST_DATA.BADGES)
            val badges = ArrayList<BeTheBestBadgeDataBean>()
            // Badges are added in array order, one bean per element, with each element's missing
            // or null fields left at their defaults.
            if (jsonArray != null && jsonArray.length() > 0) {
                for (i in 0 until jsonArray.length()) {
                    val badge = BeTheBestBadgeDataBean()
                    val jsonBadge = jsonArray.optJSONObject(i)
                    if (jsonBadge.has(BE_THE_BEST_BADGE_DATA.NAME) && !jsonBadge.isNull(BE_THE_BEST_BADGE_DATA.NAME)) {
                        badge.name = jsonBadge.optString(BE_THE_BEST_BADGE_DATA.NAME)
                    }
                    if (jsonBadge.has(BE_THE_BEST_BADGE_DATA.ICON) && !jsonBadge.isNull(BE_THE_BEST_BADGE_DATA.ICON)) {
                        badge.icon = jsonBadge.optString(BE_THE_BEST_BADGE_DATA.ICON)
                    }
                    if (jsonBadge.has(BE_THE_BEST_BADGE_DATA.BADGE_ID) && !jsonBadge.isNull(BE_THE_BEST_BADGE_DATA.BADGE_ID)) {
                        badge.badgeId = jsonBadge.optString(BE_THE_BEST_BADGE_DATA.BADGE_ID)
                    }
                    badges.add(badge)
                }
            }
            data.badges = badges
        }
        // Teams follow the same rule as badges: a present key always replaces teams with a new
        // list, which may be empty.
        if (jsonObject.has(BE_THE_BEST_DATA.TEAM)) {
            val jsonArray = jsonObject.optJSONArray(BE_THE_BEST_DATA.TEAM)
            val teams = ArrayList<BeTheBestTeamDataBean>()
            if (jsonArray != null && jsonArray.length() > 0) {
                for (i in 0 until jsonArray.length()) {
                    val team = BeTheBestTeamDataBean()
                    val jsonTeam = jsonArray.optJSONObject(i)
                    if (jsonTeam.has(BE_THE_BEST_TEAM_DATA.NAME) && !jsonTeam.isNull(BE_THE_BEST_TEAM_DATA.NAME)) {
                        team.name = jsonTeam.optString(BE_THE_BEST_TEAM_DATA.NAME)
                    }
                    // The numeric team fields check only has(), so a JSON null or non-numeric
                    // value gives the opt* fallback. That fallback is 0 for optInt and optLong,
                    // and NaN for optDouble.
                    if (jsonTeam.has(BE_THE_BEST_TEAM_DATA.ID)) {
                        team.id = jsonTeam.optInt(BE_THE_BEST_TEAM_DATA.ID)
                    }
                    if (jsonTeam.has(BE_THE_BEST_TEAM_DATA.RANK)) {
                        team.rank = jsonTeam.optInt(BE_THE_BEST_TEAM_DATA.RANK)
                    }
                    if (jsonTeam.has(BE_THE_BEST_TEAM_DATA.TOTAL)) {
                        team.total = jsonTeam.optLong(BE_THE_BEST_TEAM_DATA.TOTAL)
                    }
                    if (jsonTeam.has(BE_THE_BEST_TEAM_DATA.PICTURE)) {
                        team.picture = jsonTeam.optString(BE_THE_BEST_TEAM_DATA.PICTURE)
                    }
                    if (jsonTeam.has(BE_THE_BEST_TEAM_DATA.ORDER)) {
                        team.order = jsonTeam.optInt(BE_THE_BEST_TEAM_DATA.ORDER)
                    }
                    if (jsonTeam.has(BE_THE_BEST_TEAM_DATA.PERCENT)) {
                        team.percent = jsonTeam.optDouble(BE_THE_BEST_TEAM_DATA.PERCENT)
                    }
                    if (jsonTeam.has(BE_THE_BEST_TEAM_DATA.COLOR) && !jsonTeam.isNull(BE_THE_BEST_TEAM_DATA.COLOR)) {
                        team.color = jsonTeam.optString(BE_THE_BEST_TEAM_DATA.COLOR)
                    }
                    teams.add(team)
                }
            }
            data.teams = teams
        }

        return data
    }
}
