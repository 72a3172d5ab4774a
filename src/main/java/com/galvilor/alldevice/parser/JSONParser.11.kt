package com.galvilor.alldevice.parser

import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.bean.BeTheBestBadgeDataBean
import com.galvilor.alldevice.bean.BeTheBestDataBean
import com.galvilor.alldevice.bean.BeTheBestTeamDataBean
import com.galvilor.alldevice.bean.BeatTheExecutivesDataBean
import com.galvilor.alldevice.bean.MainChallengeBean
import com.galvilor.alldevice.bean.MainChallengeBean.Companion.getChallengeType
import com.galvilor.alldevice.bean.StepTickerDataBean
import com.galvilor.alldevice.bean.TournamentDataBean
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.utils.WsConstants.BE_THE_BEST_BADGE_DATA
import com.galvilor.alldevice.utils.WsConstants.BE_THE_BEST_DATA
import com.galvilor.alldevice.utils.WsConstants.BE_THE_BEST_TEAM_DATA
import com.galvilor.alldevice.utils.WsConstants.CHALLENGES_DATA
import java.util.Collections
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class JSONParser {

    /**
     * Expects a JSON array of objects. JSONException can only come from the constructor, because
     * the opt getters never throw it. The result is therefore either empty on malformed input or
     * holds one bean per element in array order.
     */
    fun parseBeTheBestDataResponse(response: String?): ArrayList<BeTheBestDataBean> {
        val beTheBestList = ArrayList<BeTheBestDataBean>()

        try {
            val responseArray = JSONArray(response)
            if (responseArray.length() > 0) {
                for (index in 0 until responseArray.length()) {
                    val beTheBestDataBean = BeTheBestDataBean()
                    // Each array element must be a JSON object. For any other element
                    // optJSONObject returns null, and assigning it to this non-null type throws
                    // outside the JSONException catch.
                    val beTheBestJsonObject: JSONObject =
                        responseArray.optJSONObject(index)
                    // The isNull check keeps the bean's default value when the key holds JSON
                    // null. Without it, optString would return a string built from that null.
                    if (beTheBestJsonObject.has(BE_THE_BEST_DATA.NAME) && !beTheBestJsonObject.isNull(
                            BE_THE_BEST_DATA.NAME
                        )
                    ) {
                        beTheBestDataBean.name =
                            beTheBestJsonObject.optString(BE_THE_BEST_DATA.NAME)
                    }
                    if (beTheBestJsonObject.has(BE_THE_BEST_DATA.RULES) && !beTheBestJsonObject.isNull(
                            BE_THE_BEST_DATA.RULES
                        )
                    ) {
                        beTheBestDataBean.rules =
                            beTheBestJsonObject.optString(BE_THE_BEST_DATA.RULES)
                    }
                    if (beTheBestJsonObject.has(BE_THE_BEST_DATA.N_ID) && !beTheBestJsonObject.isNull(
                            BE_THE_BEST_DATA.N_ID
                        )
                    ) {
                        beTheBestDataBean.nid =
                            beTheBestJsonObject.optString(BE_THE_BEST_DATA.N_ID)
                    }
                    if (beTheBestJsonObject.has(BE_THE_BEST_DATA.MODE) && !beTheBestJsonObject.isNull(
                            BE_THE_BEST_DATA.MODE
                        )
                    ) {
                        beTheBestDataBean.mode =
                            beTheBestJsonObject.optString(BE_THE_BEST_DATA.MODE)
                    }
                    if (beTheBestJsonObject.has(BE_THE_BEST_DATA.MY_DISPLAY_NAME) && !beTheBestJsonObject.isNull(
                            BE_THE_BEST_DATA.MY_DISPLAY_NAME
                        )
                    ) {
                        beTheBestDataBean.myDisplayName =
                            beTheBestJsonObject.optString(BE_THE_BEST_DATA.MY_DISPLAY_NAME)
                    }
                    if (beTheBestJsonObject.has(BE_THE_BEST_DATA.MY_RANK) && !beTheBestJsonObject.isNull(
                            BE_THE_BEST_DATA.MY_RANK
                        )
                    ) {
                        beTheBestDataBean.myRank =
                            beTheBestJsonObject.optInt(BE_THE_BEST_DATA.MY_RANK)
                    }
                    // This key is checked only with has(). A JSON null or a non-numeric value
                    // therefore sets mySteps to 0 instead of leaving the default.
                    if (beTheBestJsonObject.has(BE_THE_BEST_DATA.MY_STEPS)) {
                        beTheBestDataBean.mySteps =
                            beTheBestJsonObject.optLong(BE_THE_BEST_DATA.MY_STEPS)
                    }
                    if (beTheBestJsonObject.has(BE_THE_BEST_DATA.START_DATE_DISPLAY) && !beTheBestJsonObject.isNull(
                            BE_THE_BEST_DATA.START_DATE_DISPLAY
                        )
                    ) {
                        beTheBestDataBean.startDateDisplay =
                            beTheBestJsonObject.optString(BE_THE_BEST_DATA.START_DATE_DISPLAY)
                    }
                    if (beTheBestJsonObject.has(BE_THE_BEST_DATA.END_DATE_DISPLAY) && !beTheBestJsonObject.isNull(
                            BE_THE_BEST_DATA.END_DATE_DISPLAY
                        )
                    ) {
                        beTheBestDataBean.endDateDisplay =
                            beTheBestJsonObject.optString(BE_THE_BEST_DATA.END_DATE_DISPLAY)
                    }
                    if (beTheBestJsonObject.has(BE_THE_BEST_DATA.IMAGEURL) && !beTheBestJsonObject.isNull(
                            BE_THE_BEST_DATA.IMAGEURL
                        )
                    ) {
                        beTheBestDataBean.imageUrl =
                            beTheBestJsonObject.optString(BE_THE_BEST_DATA.IMAGEURL)
                    }
                    // A JSON null or a non-boolean value here stores false, because only has() is
                    // checked.
                    if (beTheBestJsonObject.has(BE_THE_BEST_DATA.MESSAGE_RESPONSE)) {
                        beTheBestDataBean.messageResponse =
                            beTheBestJsonObject.optBoolean(BE_THE_BEST_DATA.MESSAGE_RESPONSE)
                    }
                    if (beTheBestJsonObject.has(BE_THE_BEST_DATA.BADGE_RESPONSE)) {
                        beTheBestDataBean.badgeResponse =
                            beTheBestJsonObject.optBoolean(BE_THE_BEST_DATA.BADGE_RESPONSE)
                    }
                    if (beTheBestJsonObject.has(BE_THE_BEST_DATA.MESSAGE) && !beTheBestJsonObject.isNull(
                            BE_THE_BEST_DATA.MESSAGE
                        )
                    ) {
                        beTheBestDataBean.message =
                            beTheBestJsonObject.optString(BE_THE_BEST_DATA.MESSAGE)
                    }
                    if (beTheBestJsonObject.has(BE_THE_BEST_DATA.STATE_TYPE) && !beTheBestJsonObject.isNull(
                            BE_THE_BEST_DATA.STATE_TYPE
                        )
                    ) {
                        beTheBestDataBean.stateType =
                            beTheBestJsonObject.optString(BE_THE_BEST_DATA.STATE_TYPE)
                    }
                    // When the key is present, badges is always replaced, with an empty list if
                    // the value is not an array or is empty. When the key is absent, badges is
                    // left untouched.
                    if (beTheBestJsonObject.has(BE_THE_BEST_DATA.BADGES)) {
                        val badgeArray =
                            beTheBestJsonObject.optJSONArray(BE_THE_BEST_DATA.BADGES)
                        val badgeList =
                            ArrayList<BeTheBestBadgeDataBean>()
                        if (badgeArray != null && badgeArray.length() > 0) {
                            for (badgeIndex in 0 until badgeArray.length()) {
                                val badgeBean = BeTheBestBadgeDataBean()
                                val badgeJsonObject =
                                    badgeArray.optJSONObject(badgeIndex)
                                if (badgeJsonObject.has(BE_THE_BEST_BADGE_DATA.NAME) && !badgeJsonObject.isNull(
                                        BE_THE_BEST_BADGE_DATA.NAME
                                    )
                                ) {
                                    badgeBean.name =
                                        badgeJsonObject.optString(BE_THE_BEST_BADGE_DATA.NAME)
                                }
                                if (badgeJsonObject.has(BE_THE_BEST_BADGE_DATA.ICON) && !badgeJsonObject.isNull(
                                        BE_THE_BEST_BADGE_DATA.ICON
                                    )
                                ) {
                                    badgeBean.icon =
                                        badgeJsonObject.optString(BE_THE_BEST_BADGE_DATA.ICON)
                                }
                                if (badgeJsonObject.has(BE_THE_BEST_BADGE_DATA.BADGE_ID) && !badgeJsonObject.isNull(
                                        BE_THE_BEST_BADGE_DATA.BADGE_ID
                                    )
                                ) {
                                    badgeBean.badgeId =
                                        badgeJsonObject.optString(BE_THE_BEST_BADGE_DATA.BADGE_ID)
                                }
                                // Every badge element is added, even when it has none of the known
                                // keys, so the list size matches the JSON array length.
                                badgeList.add(badgeBean)
                            }
                        }
                        beTheBestDataBean.badges = badgeList
                    }

                    // Same rule as badges: a present key always replaces teams, possibly with an
                    // empty list, and an absent key leaves teams as it was.
                    if (beTheBestJsonObject.has(BE_THE_BEST_DATA.TEAM)) {
                        val teamArray =
                            beTheBestJsonObject.optJSONArray(BE_THE_BEST_DATA.TEAM)
                        val teamList =
                            ArrayList<BeTheBestTeamDataBean>()
                        if (teamArray != null && teamArray.length() > 0) {
                            for (teamIndex in 0 until teamArray.length()) {
                                val teamBean = BeTheBestTeamDataBean()
                                val teamJsonObject =
                                    teamArray.optJSONObject(teamIndex)
                                if (teamJsonObject.has(BE_THE_BEST_TEAM_DATA.NAME) && !teamJsonObject.isNull(
                                        BE_THE_BEST_TEAM_DATA.NAME
                                    )
                                ) {
                                    teamBean.name =
                                        teamJsonObject.optString(BE_THE_BEST_TEAM_DATA.NAME)
                                }
                                // optInt gives 0 for JSON null or non-numeric text, so a present
                                // but invalid id, rank or total becomes 0.
                                if (teamJsonObject.has(BE_THE_BEST_TEAM_DATA.ID)) {
                                    teamBean.id = teamJsonObject.optInt(BE_THE_BEST_TEAM_DATA.ID)
                                }
                                if (teamJsonObject.has(BE_THE_BEST_TEAM_DATA.RANK)) {
                                    teamBean.rank =
                                        teamJsonObject.optInt(BE_THE_BEST_TEAM_DATA.RANK)
                                }
                                if (teamJsonObject.has(BE_THE_BEST_TEAM_DATA.TOTAL)) {
                                    teamBean.total =
                                        teamJsonObject.optLong(BE_THE_BEST_TEAM_DATA.TOTAL)
                                }
                                // Every team element is added in array order, and no sorting is
                                // done by rank.
                                teamList.add(teamBean)
                            }
                        }
                        beTheBestDataBean.teams = teamList
                    }

                    beTheBestList.add(beTheBestDataBean)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return beTheBestList
    }


    companion object {
        /**
         * simpleName gives "JSONParser" and is used as the log tag.
         */
        private val TAG = JSONParser::class.java.simpleName
    }

    /**
     * Expects a top-level JSON array of challenge objects. Malformed JSON is caught and an empty
     * list is returned. Any other exception from the sub-parsers propagates to the caller.
     */
    fun parseChallenges(response: String?): List<MainChallengeBean> {
        val lstChallenges: MutableList<MainChallengeBean> = ArrayList()
        try {
            val response_jsonArray = JSONArray(response)
            if (response_jsonArray.length() > 0) {
                for (i in 0 until response_jsonArray.length()) {
                    //parse type
                    var main_challengeBean: MainChallengeBean = MainChallengeBean()
                    val main_challengeJsonObject: JSONObject =
                        response_jsonArray.optJSONObject(i)
                    if (main_challengeJsonObject.has(CHALLENGES_DATA.TYPE) && !main_challengeJsonObject.isNull(
                            CHALLENGES_DATA.TYPE
                        )
                    ) {
                        // The text is mapped to a numeric type by getChallengeType, and only the
                        // numbers handled below produce a subtype bean.
                        main_challengeBean.type = getChallengeType(
                            main_challengeJsonObject.optString(
                                CHALLENGES_DATA.TYPE
                            )
                        )
                    }
                    /* parse challenge response on the behalf of challnge type*/
                    if (main_challengeBean.type == 1) {
                        // Each sub-parser returns a fresh bean, so the type read above is lost and
                        // has to be set again after every reassignment.
                        main_challengeBean =
                            parseStepTicker(main_challengeJsonObject)
                        main_challengeBean.type = 1
                    } else if (main_challengeBean.type == 2) {
                        main_challengeBean =
                            parseVirtualWalk(main_challengeJsonObject)
                        main_challengeBean.type = 2
                    } else if (main_challengeBean.type == 3) {
                        main_challengeBean =
                            parseBadgeChallenge(main_challengeJsonObject)
                        main_challengeBean.type = 3
                    } else if (main_challengeBean.type == 4) {
                        main_challengeBean =
                            parseBeTheBest(main_challengeJsonObject)
                        main_challengeBean.type = 4
                    } else if (main_challengeBean.type == 5) {
                        main_challengeBean =
                            parseStarWars(main_challengeJsonObject)
                        main_challengeBean.type = 5
                    } else if (main_challengeBean.type == 6) {
                        main_challengeBean =
                            parseTournamentChallenge(main_challengeJsonObject)
                        // parseTournamentChallenge must return a TournamentDataBean, or this cast
                        // throws ClassCastException.
                        val tournamentDataBean = main_challengeBean as TournamentDataBean
                        main_challengeBean.type = 6
                    } else if (main_challengeBean.type == 8) {
                        main_challengeBean =
                            parseStepOffChallenge(main_challengeJsonObject)
                        main_challengeBean.type = 8
                    } else if (main_challengeBean.type == 11) {
                        // Type 11 is parsed with the virtual walk parser but keeps 11 as its type.
                        main_challengeBean =
                            parseVirtualWalk(main_challengeJsonObject)
                        main_challengeBean.type = 11
                    }

                    // Category and order are applied after the type dispatch so that they land on
                    // the subtype bean that replaced the initial one.
                    if (main_challengeJsonObject.has(CHALLENGES_DATA.CATEGORY) && !main_challengeJsonObject.isNull(
                            CHALLENGES_DATA.CATEGORY
                        )
                    ) {
                        // Only the category is logged, and the log happens before it is stored.
                        AndroidLog.i(
                            TAG, "Challenge cate. " + main_challengeJsonObject.optString(
                                CHALLENGES_DATA.CATEGORY
                            )
                        )
                        main_challengeBean.category =
                            main_challengeJsonObject.optString(CHALLENGES_DATA.CATEGORY)
                    }
                    if (main_challengeJsonObject.has(CHALLENGES_DATA.ORDER)) {
                        main_challengeBean.order =
                            main_challengeJsonObject.optInt(CHALLENGES_DATA.ORDER)
                    }
                    // Entries whose type stays 0 are dropped. Any other non-zero type without a
                    // branch is kept as a plain MainChallengeBean carrying only type, category and
                    // order.
                    if (main_challengeBean.type != 0) {
                        lstChallenges.add(main_challengeBean)
                    }
                }
            }
            // Collections.sort is stable, so challenges that compare equal keep the order the
            // server sent them in.
            Collections.sort(lstChallenges, Utils.mainChallengeComparator)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return lstChallenges
    }


    /**
     * Expects a JSON object whose "all" key holds the challenge array. If that key is missing or
     * is not an array, the result is an empty list. Unlike parseChallenges, this method handles
     * type 9 and the Beat the Executives sub_type.
     */
    fun parseChallengesAll(response: String?): List<MainChallengeBean> {
        val lstChallenges: MutableList<MainChallengeBean> = ArrayList()
        try {
            val challengeJsonObject = JSONObject(response)
            // Only the "all" key of the response object is read.
            if (challengeJsonObject.has("all")) {
                val response_jsonArray = challengeJsonObject.optJSONArray("all")
                if (response_jsonArray != null && response_jsonArray.length() > 0) {
                    for (i in 0 until response_jsonArray.length()) {
                        //parse type
                        var main_challengeBean: MainChallengeBean = MainChallengeBean()
                        val main_challengeJsonObject: JSONObject =
                            response_jsonArray.optJSONObject(i)
                        if (main_challengeJsonObject.has(CHALLENGES_DATA.TYPE) && !main_challengeJsonObject.isNull(
                                CHALLENGES_DATA.TYPE
                            )
                        ) {
                            // The raw type text is logged before it is mapped, so values that map
                            // to 0 can still be seen in the log.
                            AndroidLog.i(
                                TAG, "Type : " + main_challengeJsonObject.optString(
                                    CHALLENGES_DATA.TYPE
                                )
                            )
                            main_challengeBean.type = getChallengeType(
                                main_challengeJsonObject.optString(
                                    CHALLENGES_DATA.TYPE
                                )
                            )
                        }

                        /* parse challenge response on the behalf of challnge type*/
                        if (main_challengeBean.type == 1) {
                            // Any exception from the sub-parsers is caught here. If it is thrown
                            // before the reassignment, for example by a non-numeric step percent
                            // in parseStepTicker, the bean stays the plain MainChallengeBean with
                            // type 1 and is still added to the list.
                            try {
                                // 1.step ticker 9.beat the execu. 10.completed beat the execu.
                                if (main_challengeJsonObject.has("sub_type") && !main_challengeJsonObject.isNull(
                                        "sub_type"
                                    )
                                    && main_challengeJsonObject.optString("sub_type")
                                        .equals("beattheexecutives", ignoreCase = true)
                                ) {
                                    main_challengeBean =
                                        parseBeatTheExecutivesChallenge(main_challengeJsonObject)
                                    // parseBeatTheExecutivesChallenge must return a
                                    // BeatTheExecutivesDataBean, or this cast throws. Inside this
                                    // try block that exception is caught, and the already
                                    // reassigned bean keeps its own type.
                                    val executivesDataBean =
                                        main_challengeBean as BeatTheExecutivesDataBean
                                    if (executivesDataBean.isCompleted) {
                                        main_challengeBean.type =
                                            10
                                    } else {
                                        main_challengeBean.type =
                                            9
                                    }
                                } else {
                                    main_challengeBean =
                                        parseStepTicker(
                                            main_challengeJsonObject
                                        )
                                    main_challengeBean.type = 1
                                }
                            } catch (e: Exception) {
                                AndroidLog.i(TAG, "Exception in parsing badge challenge")
                            }
                        } else if (main_challengeBean.type == 2) {
                            main_challengeBean = parseVirtualWalk(main_challengeJsonObject)
                            main_challengeBean.type = 2
                        } else if (main_challengeBean.type == 3) {
                            main_challengeBean = parseBadgeChallenge(main_challengeJsonObject)
                            main_challengeBean.type = 3
                        } else if (main_challengeBean.type == 4) {
                            main_challengeBean = parseBeTheBest(main_challengeJsonObject)
                            main_challengeBean.type = 4
                        } else if (main_challengeBean.type == 5) {
                            main_challengeBean = parseStarWars(main_challengeJsonObject)
                            main_challengeBean.type = 5
                        } else if (main_challengeBean.type == 6) {
                            main_challengeBean = parseTournamentChallenge(main_challengeJsonObject)
                            val tournamentDataBean = main_challengeBean as TournamentDataBean
                            main_challengeBean.type = 6
                        } else if (main_challengeBean.type == 8) {
                            main_challengeBean = parseStepOffChallenge(main_challengeJsonObject)
                            main_challengeBean.type = 8
                        } else if (main_challengeBean.type == 9) {
                            main_challengeBean =
                                parseBeatTheExecutivesChallenge(main_challengeJsonObject)
                            val executivesDataBean =
                                main_challengeBean as BeatTheExecutivesDataBean
                            if (executivesDataBean.isCompleted) {
                                main_challengeBean.type =
                                    10
                            } else {
                                main_challengeBean.type =
                                    9
                            }
                        } else if (main_challengeBean.type == 11) {
                            main_challengeBean =
                                parseVirtualWalk(main_challengeJsonObject)
                            main_challengeBean.type = 11
                        }

                        if (main_challengeJsonObject.has(CHALLENGES_DATA.CATEGORY) && !main_challengeJsonObject.isNull(
                                CHALLENGES_DATA.CATEGORY
                            )
                        ) {
                            AndroidLog.i(
                                TAG, "Challenge cate. " + main_challengeJsonObject.optString(
                                    CHALLENGES_DATA.CATEGORY
                                )
                            )
                            main_challengeBean.category =
                                main_challengeJsonObject.optString(CHALLENGES_DATA.CATEGORY)
                        }
                        if (main_challengeJsonObject.has(CHALLENGES_DATA.ORDER)) {
                            main_challengeBean.order =
                                main_challengeJsonObject.optInt(CHALLENGES_DATA.ORDER)
                        }
                        if (main_challengeBean.type != 0) {
                            lstChallenges.add(main_challengeBean)
                        }
                    }
                }
            }
            // Sorting runs even when "all" is absent, and in that case it sorts an empty list.
            Collections.sort(lstChallenges, Utils.mainChallengeComparator)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return lstChallenges
    }



    /**
     * parse Step Ticker Challenge Respnse
     *
     * @param jsonObject
     * @return steptickerbean
     */
    fun parseStepTicker(jsonObject: JSONObject?): MainChallengeBean {
        AndroidLog.i("StepTicker Value", jsonObject.toString())
        val stepTickerBean = StepTickerDataBean()
        // A null jsonObject throws NullPointerException here. The log call above does not throw,
        // because Kotlin's toString on a null receiver gives "null".
        if (jsonObject!!.has(WsConstants.STEP_TICKER_DATA.NAME) && !jsonObject.isNull(WsConstants.STEP_TICKER_DATA.NAME))
            stepTickerBean.name = jsonObject.optString(WsConstants.STEP_TICKER_DATA.NAME)
        if (jsonObject.has(WsConstants.STEP_TICKER_DATA.START_DATE) && !jsonObject.isNull(WsConstants.STEP_TICKER_DATA.START_DATE))
            stepTickerBean.startDate = jsonObject.optString(WsConstants.STEP_TICKER_DATA.START_DATE)
        if (jsonObject.has(WsConstants.STEP_TICKER_DATA.END_DATE) && !jsonObject.isNull(WsConstants.STEP_TICKER_DATA.END_DATE))
            stepTickerBean.endDate = jsonObject.optString(WsConstants.STEP_TICKER_DATA.END_DATE)
        if (jsonObject.has(WsConstants.STEP_TICKER_DATA.AVG_STEPS) && !jsonObject.isNull(WsConstants.STEP_TICKER_DATA.AVG_STEPS))
            // Average steps, goal, taken and total steps are stored as text exactly as received.
            // Only the step percent is converted to a number.
            stepTickerBean.avgSteps = jsonObject.optString(WsConstants.STEP_TICKER_DATA.AVG_STEPS)
        if (jsonObject.has(WsConstants.STEP_TICKER_DATA.AVG_GOAL) && !jsonObject.isNull(WsConstants.STEP_TICKER_DATA.AVG_GOAL))
            stepTickerBean.avgGoal = jsonObject.optString(WsConstants.STEP_TICKER_DATA.AVG_GOAL)
        if (jsonObject.has(WsConstants.STEP_TICKER_DATA.MSG) && !jsonObject.isNull(WsConstants.STEP_TICKER_DATA.MSG))
            stepTickerBean.msg = jsonObject.optString(WsConstants.STEP_TICKER_DATA.MSG)
        if (jsonObject.has(WsConstants.STEP_TICKER_DATA.INFO) && !jsonObject.isNull(WsConstants.STEP_TICKER_DATA.INFO))
            stepTickerBean.info = jsonObject.optString(WsConstants.STEP_TICKER_DATA.INFO)
        if (jsonObject.has(WsConstants.STEP_TICKER_DATA.STEP_PERCENT) && !jsonObject.isNull(WsConstants.STEP_TICKER_DATA.STEP_PERCENT))
            // toFloat throws NumberFormatException for text such as "" or "45%"; "45.5" gives
            // 45.5f. parseChallenges catches only JSONException, so there the exception leaves the
            // whole parse. In parseChallengesAll the type 1 branch catches it.
            stepTickerBean.stepPercent =
                jsonObject.optString(WsConstants.STEP_TICKER_DATA.STEP_PERCENT).toFloat()
        if (jsonObject.has(WsConstants.STEP_TICKER_DATA.TAKEN_STEPS) && !jsonObject.isNull(WsConstants.STEP_TICKER_DATA.TAKEN_STEPS))
            stepTickerBean.takenSteps = jsonObject.optString(WsConstants.STEP_TICKER_DATA.TAKEN_STEPS)
        if (jsonObject.has(WsConstants.STEP_TICKER_DATA.TOTAL_STEPS) && !jsonObject.isNull(WsConstants.STEP_TICKER_DATA.TOTAL_STEPS))
            stepTickerBean.totalSteps = jsonObject.optString(WsConstants.STEP_TICKER_DATA.TOTAL_STEPS)
        return stepTickerBean
    }




}
