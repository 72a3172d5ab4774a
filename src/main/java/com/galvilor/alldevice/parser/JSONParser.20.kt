package com.galvilor.alldevice.parser

import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.bean.BeTheBestBadgeDataBean
import com.galvilor.alldevice.bean.BeTheBestDataBean
import com.galvilor.alldevice.bean.BeTheBestTeamDataBean
import com.galvilor.alldevice.bean.CompanyDataBean
import com.galvilor.alldevice.bean.MainChallengeBean
import com.galvilor.alldevice.bean.MyChallengeBean
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants.BE_THE_BEST_BADGE_DATA
import com.galvilor.alldevice.utils.WsConstants.BE_THE_BEST_DATA
import com.galvilor.alldevice.utils.WsConstants.BE_THE_BEST_TEAM_DATA
import com.galvilor.alldevice.utils.WsConstants.COMPANY_KEYS
import com.galvilor.alldevice.utils.WsConstants.MY_CHALLENGES_KEY
import java.util.Collections
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class JSONParser {
    companion object {
        private val TAG = JSONParser::class.java.name
    }

    /**
     * Throws NullPointerException on a null argument. The result is a BeTheBestDataBean returned
     * as its MainChallengeBean supertype. A field whose key is absent keeps the bean's default
     * value.
     */
    fun parseStepOffChallenge(jsonObject: JSONObject?): MainChallengeBean {
        val beTheBestDataBean = BeTheBestDataBean()
        // String fields are guarded by isNull because optString on a JSON null gives the text
        // "null" rather than an empty value. Without the guard, that literal would be stored as
        // the name.
        if (jsonObject!!.has(BE_THE_BEST_DATA.NAME) && !jsonObject.isNull(BE_THE_BEST_DATA.NAME)) {
            beTheBestDataBean.name = jsonObject.optString(BE_THE_BEST_DATA.NAME)
        }
        if (jsonObject.has(BE_THE_BEST_DATA.RULES) && !jsonObject.isNull(BE_THE_BEST_DATA.RULES)) {
            beTheBestDataBean.rules = jsonObject.optString(BE_THE_BEST_DATA.RULES)
        }
        if (jsonObject.has(BE_THE_BEST_DATA.N_ID) && !jsonObject.isNull(BE_THE_BEST_DATA.N_ID)) {
            beTheBestDataBean.nid = jsonObject.optString(BE_THE_BEST_DATA.N_ID)
        }
        if (jsonObject.has(BE_THE_BEST_DATA.MODE) && !jsonObject.isNull(BE_THE_BEST_DATA.MODE)) {
            beTheBestDataBean.mode = jsonObject.optString(BE_THE_BEST_DATA.MODE)
        }
        if (jsonObject.has(BE_THE_BEST_DATA.MY_DISPLAY_NAME) && !jsonObject.isNull(
                BE_THE_BEST_DATA.MY_DISPLAY_NAME
            )
        ) {
            beTheBestDataBean.myDisplayName = jsonObject.optString(BE_THE_BEST_DATA.MY_DISPLAY_NAME)
        }

        if (jsonObject.has(BE_THE_BEST_DATA.MY_RANK) && !jsonObject.isNull(BE_THE_BEST_DATA.MY_RANK)) {
            beTheBestDataBean.myRank = jsonObject.optInt(BE_THE_BEST_DATA.MY_RANK)
        }
        // Numeric and boolean fields check only has(). A JSON null or a non-numeric value here
        // falls back to 0 or false through optLong, optInt and optBoolean.
        if (jsonObject.has(BE_THE_BEST_DATA.MY_STEPS)) {
            beTheBestDataBean.mySteps = jsonObject.optLong(BE_THE_BEST_DATA.MY_STEPS)
        }

        if (jsonObject.has(BE_THE_BEST_DATA.START_DATE_DISPLAY) && !jsonObject.isNull(
                BE_THE_BEST_DATA.START_DATE_DISPLAY
            )
        ) {
            beTheBestDataBean.startDateDisplay =
                jsonObject.optString(BE_THE_BEST_DATA.START_DATE_DISPLAY)
        }

        if (jsonObject.has(BE_THE_BEST_DATA.END_DATE_DISPLAY) && !jsonObject.isNull(
                BE_THE_BEST_DATA.END_DATE_DISPLAY
            )
        ) {
            beTheBestDataBean.endDateDisplay =
                jsonObject.optString(BE_THE_BEST_DATA.END_DATE_DISPLAY)
        }
        if (jsonObject.has(BE_THE_BEST_DATA.IMAGEURL) && !jsonObject.isNull(BE_THE_BEST_DATA.IMAGEURL)) {
            beTheBestDataBean.imageUrl = jsonObject.optString(BE_THE_BEST_DATA.IMAGEURL)
        }
        if (jsonObject.has(BE_THE_BEST_DATA.MESSAGE_RESPONSE)) {
            beTheBestDataBean.messageResponse = jsonObject.optBoolean(
                BE_THE_BEST_DATA.MESSAGE_RESPONSE
            )
        }
        if (jsonObject.has(BE_THE_BEST_DATA.BADGE_RESPONSE)) {
            beTheBestDataBean.badgeResponse = jsonObject.optBoolean(
                BE_THE_BEST_DATA.BADGE_RESPONSE
            )
        }
        if (jsonObject.has(BE_THE_BEST_DATA.MESSAGE) && !jsonObject.isNull(BE_THE_BEST_DATA.MESSAGE)) {
            beTheBestDataBean.message = jsonObject.optString(BE_THE_BEST_DATA.MESSAGE)
        }
        if (jsonObject.has(BE_THE_BEST_DATA.MSG) && !jsonObject.isNull(BE_THE_BEST_DATA.MSG)) {
            beTheBestDataBean.msg = jsonObject.optString(BE_THE_BEST_DATA.MSG)
        }
        if (jsonObject.has(BE_THE_BEST_DATA.STATE_TYPE) && !jsonObject.isNull(
                BE_THE_BEST_DATA.STATE_TYPE
            )
        ) {
            beTheBestDataBean.stateType = jsonObject.optString(BE_THE_BEST_DATA.STATE_TYPE)
        }
        if (jsonObject.has(BE_THE_BEST_DATA.START_DATE) && !jsonObject.isNull(BE_THE_BEST_DATA.START_DATE)) {
            beTheBestDataBean.startDate = jsonObject.optString(BE_THE_BEST_DATA.START_DATE)
        }
        if (jsonObject.has(BE_THE_BEST_DATA.END_DATE) && !jsonObject.isNull(BE_THE_BEST_DATA.END_DATE)) {
            beTheBestDataBean.endDate = jsonObject.optString(BE_THE_BEST_DATA.END_DATE)
        }
        if (jsonObject.has(BE_THE_BEST_DATA.MIN_STEP_LIMIT)) {
            beTheBestDataBean.minStepsLimit = jsonObject.optLong(BE_THE_BEST_DATA.MIN_STEP_LIMIT)
        }
        if (jsonObject.has(BE_THE_BEST_DATA.REBEL_SECTION_STEPS)) {
            beTheBestDataBean.rebelSectionSteps =
                jsonObject.optLong(BE_THE_BEST_DATA.REBEL_SECTION_STEPS)
        }
        // Key present but not an array, or an empty array, still sets badges to an empty list.
        // Only an absent key leaves badges untouched.
        if (jsonObject.has(BE_THE_BEST_DATA.BADGES)) {
            val badgesArray = jsonObject.optJSONArray(BE_THE_BEST_DATA.BADGES)
            val badgesList = java.util.ArrayList<BeTheBestBadgeDataBean>()
            if (badgesArray != null && badgesArray.length() > 0) {
                for (badgesCount in 0 until badgesArray.length()) {
                    val beTheBestBadgeDataBean = BeTheBestBadgeDataBean()
                    // Badges keep the server's order and are not sorted, unlike teams.
                    val badgesObject = badgesArray.optJSONObject(badgesCount)
                    if (badgesObject.has(BE_THE_BEST_BADGE_DATA.NAME) && !badgesObject.isNull(
                            BE_THE_BEST_BADGE_DATA.NAME
                        )
                    ) {
                        beTheBestBadgeDataBean.name =
                            badgesObject.optString(BE_THE_BEST_BADGE_DATA.NAME)
                    }
                    if (badgesObject.has(BE_THE_BEST_BADGE_DATA.ICON) && !badgesObject.isNull(
                            BE_THE_BEST_BADGE_DATA.ICON
                        )
                    ) {
                        beTheBestBadgeDataBean.icon =
                            badgesObject.optString(BE_THE_BEST_BADGE_DATA.ICON)
                    }
                    if (badgesObject.has(BE_THE_BEST_BADGE_DATA.BADGE_ID) && !badgesObject.isNull(
                            BE_THE_BEST_BADGE_DATA.BADGE_ID
                        )
                    ) {
                        beTheBestBadgeDataBean.badgeId =
                            badgesObject.optString(BE_THE_BEST_BADGE_DATA.BADGE_ID)
                    }
                    badgesList.add(beTheBestBadgeDataBean)
                }
            }
            beTheBestDataBean.badges = badgesList
        }
        // Teams follow the same rule as badges: a present key always replaces the list, even with
        // an empty one.
        if (jsonObject.has(BE_THE_BEST_DATA.TEAM)) {
            val teamsArray = jsonObject.optJSONArray(BE_THE_BEST_DATA.TEAM)
            val teamsList = java.util.ArrayList<BeTheBestTeamDataBean>()
            if (teamsArray != null && teamsArray.length() > 0) {
                for (teamCount in 0 until teamsArray.length()) {
                    val beTheBestTeamDataBean = BeTheBestTeamDataBean()
                    val teamsObject = teamsArray.optJSONObject(teamCount)
                    if (teamsObject.has(BE_THE_BEST_TEAM_DATA.NAME) && !teamsObject.isNull(
                            BE_THE_BEST_TEAM_DATA.NAME
                        )
                    ) {
                        beTheBestTeamDataBean.name =
                            teamsObject.optString(BE_THE_BEST_TEAM_DATA.NAME)
                    }
                    if (teamsObject.has(BE_THE_BEST_TEAM_DATA.ID)) {
                        beTheBestTeamDataBean.id = teamsObject.optInt(BE_THE_BEST_TEAM_DATA.ID)
                    }
                    // Rank is copied into order as well, so any later reordering can rewrite order
                    // while rank keeps the server value.
                    if (teamsObject.has(BE_THE_BEST_TEAM_DATA.RANK)) {
                        beTheBestTeamDataBean.rank = teamsObject.optInt(BE_THE_BEST_TEAM_DATA.RANK)
                        beTheBestTeamDataBean.order = teamsObject.optInt(BE_THE_BEST_TEAM_DATA.RANK)
                    }
                    if (teamsObject.has(BE_THE_BEST_TEAM_DATA.TOTAL)) {
                        beTheBestTeamDataBean.total =
                            teamsObject.optLong(BE_THE_BEST_TEAM_DATA.TOTAL)
                    }
                    // Picture is read without an isNull check, so a JSON null here is stored as
                    // the text "null".
                    if (teamsObject.has(BE_THE_BEST_TEAM_DATA.PICTURE)) {
                        beTheBestTeamDataBean.picture =
                            teamsObject.optString(BE_THE_BEST_TEAM_DATA.PICTURE)
                    }
                    // optDouble falls back to NaN, not 0, when the value is null or not numeric.
                    if (teamsObject.has(BE_THE_BEST_TEAM_DATA.PERCENT)) {
                        beTheBestTeamDataBean.percent =
                            teamsObject.optDouble(BE_THE_BEST_TEAM_DATA.PERCENT)
                    }
                    if (teamsObject.has(BE_THE_BEST_TEAM_DATA.COLOR) && !teamsObject.isNull(
                            BE_THE_BEST_TEAM_DATA.COLOR
                        )
                    ) {
                        beTheBestTeamDataBean.color =
                            teamsObject.optString(BE_THE_BEST_TEAM_DATA.COLOR)
                    }
                    AndroidLog.i(TAG, "be :: $beTheBestTeamDataBean")
                    teamsList.add(beTheBestTeamDataBean)
                }
            }
            // Sorting happens after every team is parsed, so the stored list is in comparator
            // order, not server order. Empty lists are sorted harmlessly.
            java.util.Collections.sort(teamsList, Utils.getBeTheBestTeamComparator())
            beTheBestDataBean.teams = teamsList
        }
        return beTheBestDataBean
    }

    /**
     * Expects a top-level JSON array. A malformed body or a non-array root is logged and yields an
     * empty list, never an exception.
     */
    fun parseMyChallenges(response: String): ArrayList<MyChallengeBean> {
        val myChallengeBeans = ArrayList<MyChallengeBean>()
        try {
            val jsonArray = JSONArray(response)
            if (jsonArray.length() > 0) {
                for (count in 0 until jsonArray.length()) {
                    // Elements that are not JSON objects give null here and are skipped, so the
                    // result can be shorter than the array.
                    val jsonObject = jsonArray.optJSONObject(count)
                    val myChallengeBean = MyChallengeBean()
                    if (jsonObject != null) {
                        if (jsonObject.has(MY_CHALLENGES_KEY.G_ID) && !jsonObject.isNull(
                                MY_CHALLENGES_KEY.G_ID
                            )
                        ) {
                            myChallengeBean.gId =
                                jsonObject.optString(MY_CHALLENGES_KEY.G_ID)
                        }
                        if (jsonObject.has(MY_CHALLENGES_KEY.N_ID) && !jsonObject.isNull(
                                MY_CHALLENGES_KEY.N_ID
                            )
                        ) {
                            myChallengeBean.nId =
                                jsonObject.optString(MY_CHALLENGES_KEY.N_ID)
                        }
                        if (jsonObject.has(MY_CHALLENGES_KEY.TITLE) && !jsonObject.isNull(
                                MY_CHALLENGES_KEY.TITLE
                            )
                        ) {
                            myChallengeBean.title =
                                jsonObject.optString(MY_CHALLENGES_KEY.TITLE)
                        }
                        if (jsonObject.has(MY_CHALLENGES_KEY.DESCRIPTION) && !jsonObject.isNull(
                                MY_CHALLENGES_KEY.DESCRIPTION
                            )
                        ) {
                            myChallengeBean.desc =
                                jsonObject.optString(MY_CHALLENGES_KEY.DESCRIPTION)
                        }
                        if (jsonObject.has(MY_CHALLENGES_KEY.MODE) && !jsonObject.isNull(
                                MY_CHALLENGES_KEY.MODE
                            )
                        ) {
                            myChallengeBean.mode =
                                jsonObject.optString(MY_CHALLENGES_KEY.MODE)
                        }
                        if (jsonObject.has(MY_CHALLENGES_KEY.IMAGE) && !jsonObject.isNull(
                                MY_CHALLENGES_KEY.IMAGE
                            )
                        ) {
                            myChallengeBean.image =
                                jsonObject.optString(MY_CHALLENGES_KEY.IMAGE)
                        }
                        if (jsonObject.has(MY_CHALLENGES_KEY.THUMB) && !jsonObject.isNull(
                                MY_CHALLENGES_KEY.THUMB
                            )
                        ) {
                            myChallengeBean.thumb =
                                jsonObject.optString(MY_CHALLENGES_KEY.THUMB)
                        }
                        if (jsonObject.has(MY_CHALLENGES_KEY.STEPS) && !jsonObject.isNull(
                                MY_CHALLENGES_KEY.STEPS
                            )
                        ) {
                            // Steps and miles are kept as strings, unlike the numeric start and
                            // end timestamps.
                            myChallengeBean.steps =
                                jsonObject.optString(MY_CHALLENGES_KEY.STEPS)
                        }
                        if (jsonObject.has(MY_CHALLENGES_KEY.MILES) && !jsonObject.isNull(
                                MY_CHALLENGES_KEY.MILES
                            )
                        ) {
                            myChallengeBean.miles =
                                jsonObject.optString(MY_CHALLENGES_KEY.MILES)
                        }
                        if (jsonObject.has(MY_CHALLENGES_KEY.GROUP_STYLE) && !jsonObject.isNull(
                                MY_CHALLENGES_KEY.GROUP_STYLE
                            )
                        ) {
                            myChallengeBean.groupStyle =
                                jsonObject.optString(MY_CHALLENGES_KEY.GROUP_STYLE)
                        }
                        // start and end become 0 when the value is null or not numeric, since only
                        // has() is checked.
                        if (jsonObject.has(MY_CHALLENGES_KEY.START)) {
                            myChallengeBean.start =
                                jsonObject.optLong(MY_CHALLENGES_KEY.START)
                        }
                        if (jsonObject.has(MY_CHALLENGES_KEY.START_DATE) && !jsonObject.isNull(
                                MY_CHALLENGES_KEY.START_DATE
                            )
                        ) {
                            myChallengeBean.startDate =
                                jsonObject.optString(MY_CHALLENGES_KEY.START_DATE)
                        }
                        if (jsonObject.has(MY_CHALLENGES_KEY.END)) {
                            myChallengeBean.end =
                                jsonObject.optLong(MY_CHALLENGES_KEY.END)
                        }
                        if (jsonObject.has(MY_CHALLENGES_KEY.END_DATE) && !jsonObject.isNull(
                                MY_CHALLENGES_KEY.END_DATE
                            )
                        ) {
                            myChallengeBean.endDate =
                                jsonObject.optString(MY_CHALLENGES_KEY.END_DATE)
                        }
                        myChallengeBeans.add(myChallengeBean)
                    }
                }
                // Sorting runs only inside the non-empty branch. If it throws, the catch below
                // still returns the collected entries in their unsorted order.
                Collections.sort(myChallengeBeans, Utils.getChallengeComparator())
            }
        } catch (e: Exception) {
            Utils.logException(TAG, e)
        }
        return myChallengeBeans
    }

    /**
     * Returns 0 when the body is malformed, the key is absent or null, or the value is not an
     * integer.
     */
    fun parseClubCount(response: String): Int {
        try {
            val rootObject = JSONObject(response)

            if (rootObject.has("club_count") && !rootObject.isNull("club_count")) {
                // Reading through optString accepts both a JSON number and a numeric string. For
                // example, 5 and "5" both give 5. A value like "5.0" makes toInt throw
                // NumberFormatException, which falls to the catch and returns 0.
                return rootObject.optString("club_count").toInt()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }


    /**
     * A missing or null "company" key returns a bean with only default values. Only JSONException
     * is caught here, so other exceptions from the parsing below reach the caller.
     */
    fun parseSingleCompany(response: String): CompanyDataBean {
        val companyDataBean =
            CompanyDataBean()
        // Fields are filled one at a time. If parsing stops partway, the bean returned holds
        // whatever was set before the exception.
        try {
            val rootObject = JSONObject(response)

            if (rootObject.has("company") && !rootObject.isNull("company")) {
                val company = rootObject.optJSONObject("company")
                if (company.has(COMPANY_KEYS.ID) && !company.isNull(
                        COMPANY_KEYS.ID
                    )
                ) {
                    companyDataBean.companyId = company.optString(COMPANY_KEYS.ID)
                }
                if (company.has(COMPANY_KEYS.NAME) && !company.isNull(
                        COMPANY_KEYS.NAME
                    )
                ) {
                    companyDataBean.companyName = company.optString(COMPANY_KEYS.NAME)
                }
                if (company.has(COMPANY_KEYS.ENROLLMENT) && !company.isNull(
                        COMPANY_KEYS.ENROLLMENT
                    )
                ) {
                    val enrollment =
                        company.optJSONObject(COMPANY_KEYS.ENROLLMENT)
                    AndroidLog.i(TAG, "enrollment : $enrollment")
                    // isNull is also true when the key is absent, so a missing methods key skips
                    // the type mapping entirely.
                    if (!enrollment.isNull(COMPANY_KEYS.METHODS)) {
                        val methodsArray = enrollment.optJSONArray(COMPANY_KEYS.METHODS)
                        AndroidLog.i(TAG, "methods : $methodsArray")
                        // type: 0 = code, 1 = eligibility, 2 = both methods
                        if (methodsArray.length() == 2) {
                            AndroidLog.i(TAG, "methods : " + "2")
                            companyDataBean.type = 2
                        } else if (methodsArray.length() == 1) {
                            val method =
                                methodsArray.optString(0)
                            AndroidLog.i(TAG, "methods : $method")
                            if ("code" == method) {
                                companyDataBean.type = 0
                            } else if ("eligibility" == method) {
                                companyDataBean.type = 1
                            }
                        }
                    }
                }
                if (company.has(COMPANY_KEYS.EID_TITLE) && !company.isNull(
                        COMPANY_KEYS.EID_TITLE
                    )
                ) {
                    companyDataBean.eIdTitle = company.optString(COMPANY_KEYS.EID_TITLE)
                }
                if (company.has(COMPANY_KEYS.EID_DESC) && !company.isNull(
                        COMPANY_KEYS.EID_DESC
                    )
                ) {
                    companyDataBean.eIdDesc = company.optString(COMPANY_KEYS.EID_DESC)
                }
                // Logs the whole bean each time a company object is parsed.
                AndroidLog.i("parse comapany list", "" + companyDataBean)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return companyDataBean
    }



}
