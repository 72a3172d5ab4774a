package com.galvilor.alldevice.parser

import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.bean.BeatTheExecutivesDataBean
import com.galvilor.alldevice.bean.DeviceModel
import com.galvilor.alldevice.bean.MainCarouselAverageDataBean
import com.galvilor.alldevice.bean.MainCarouselBean
import com.galvilor.alldevice.bean.MainCarouselDataBean
import com.galvilor.alldevice.bean.MainCarouselFriendsBean
import com.galvilor.alldevice.bean.MainChallengeBean
import com.galvilor.alldevice.bean.TournamentDataBean
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import kotlin.jvm.JvmStatic
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class JSONParser {

    companion object {
        // Global Tag used for the class
        private val TAG = JSONParser::class.java.simpleName

        @JvmStatic
        fun parsePointsType(response : String) : String {
            // Falls back to "Monthly" when the key is missing, holds JSON null, or the response is
            // not a JSON object.
            var poimtsType = "Monthly"
            try {
                val jObject = JSONObject(response)
                poimtsType = if (jObject.has(WsConstants.DASHBOARD_DATA_KEYS.POINTS_TYPE_INAPP_DASHBOARD) && !jObject.isNull(WsConstants.DASHBOARD_DATA_KEYS.POINTS_TYPE_INAPP_DASHBOARD))
                    jObject.optString(WsConstants.DASHBOARD_DATA_KEYS.POINTS_TYPE_INAPP_DASHBOARD) else "Monthly"
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return poimtsType
        }

        @JvmStatic
        fun parseDeviceSyncTime(response: String?): ArrayList<DeviceModel> {
            val resultList = ArrayList<DeviceModel>()
            try {
                // On a parse failure the method returns whatever was added before it, which is
                // empty for a response that is not a JSON array.
                val arr = JSONArray(response)
                if (arr.length() > 0) {
                    for (i in 0 until arr.length()) {
                        // Entries that are not JSON objects are skipped, so the result can be
                        // shorter than the array.
                        val jObj = arr.optJSONObject(i)
                        if (jObj != null) {
                            val obj = DeviceModel()
                            if (jObj.has(WsConstants.DEVICE_SYNC_TIME_KEYS.MODEL) && jObj.optString(WsConstants.DEVICE_SYNC_TIME_KEYS.MODEL) != null)
                                obj.model = jObj.optString(WsConstants.DEVICE_SYNC_TIME_KEYS.MODEL)
                            if (jObj.has(WsConstants.DEVICE_SYNC_TIME_KEYS.LAST_SYNC_TIME) && jObj.optString(WsConstants.DEVICE_SYNC_TIME_KEYS.LAST_SYNC_TIME) != null) {
                                obj.lastSyncTime = jObj.optString(WsConstants.DEVICE_SYNC_TIME_KEYS.LAST_SYNC_TIME)
                            }
                            // Steps keep the DeviceModel default when the key is absent; a
                            // non-numeric value gives 0 from optLong.
                            if (jObj.has(WsConstants.DEVICE_SYNC_TIME_KEYS.STEPS))
                                obj.steps = jObj.optLong(WsConstants.DEVICE_SYNC_TIME_KEYS.STEPS)
                            resultList.add(obj)
                        }

                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return resultList
        }
    }

    /**
     * This method is used for parsing dasboard carousel JSONArray to ArrayList<MainCarouselBean>
     *
     * @param response response JSONObject in string format
     * @return list of MainCarouselBean
     */
    fun parseMainCarouselResponse(response: String?): ArrayList<MainCarouselBean> {
        val list = ArrayList<MainCarouselBean>()
        try {
            val jObj = JSONObject(response)
            // The scroll time is read once from the root and copied into every tile bean.
            val scrollTime = if (jObj.has(WsConstants.MAIN_CAROUSEL_KEYS.SCROLL_TIME)) jObj.optString(WsConstants.MAIN_CAROUSEL_KEYS.SCROLL_TIME) else "0"
            val array = jObj.optJSONArray(WsConstants.MAIN_CAROUSEL_KEYS.SLIDERS)
            if (array.length() > 0) {
                for (i in 0 until array.length()) {
                    val bean = MainCarouselBean()
                    val jsonobj = array.getJSONObject(i)

                    val tileData = jsonobj.optJSONObject(WsConstants.MAIN_CAROUSEL_KEYS.DATA)

                    // Tiles with a blank tile key or without a data object are dropped without a
                    // bean being added.
                    if (!Utils.checkNullorBlank(jsonobj.optString(WsConstants.MAIN_CAROUSEL_KEYS.TILE_KEY)) && tileData != null) {
                        // A tile is dropped only when both VALUE and IMAGE_LINK are present and
                        // both blank; a missing key keeps it.
                        if (tileData.has(WsConstants.MAIN_CAROUSEL_KEYS.VALUE) && tileData.has(WsConstants.MAIN_CAROUSEL_KEYS.IMAGE_LINK)) {
                            if (Utils.checkNullorBlank(tileData.optString(WsConstants.MAIN_CAROUSEL_KEYS.VALUE)) &&
                                Utils.checkNullorBlank(tileData.optString(WsConstants.MAIN_CAROUSEL_KEYS.IMAGE_LINK))) {
                                continue
                            }
                        }

                        if (jsonobj.optString(WsConstants.MAIN_CAROUSEL_KEYS.TILE_KEY) == WsConstants.MAIN_CAROUSEL_KEYS.TILE_DAILYJOURNAL &&
                            tileData.has(WsConstants.MAIN_CAROUSEL_KEYS.VALUE) &&
                            tileData.optJSONObject(WsConstants.MAIN_CAROUSEL_KEYS.VALUE) != null) {
                            // A daily journal tile needs VALUE to hold a non-empty QUESTIONS
                            // array; getJSONArray throws when QUESTIONS is not an array, and the
                            // outer catch then ends parsing for all remaining tiles.
                            if (tileData.optJSONObject(WsConstants.MAIN_CAROUSEL_KEYS.VALUE).has(WsConstants.MAIN_CAROUSEL_KEYS.QUESTIONS)) {
                                val questionArray = tileData.optJSONObject(WsConstants.MAIN_CAROUSEL_KEYS.VALUE).getJSONArray(WsConstants.MAIN_CAROUSEL_KEYS.QUESTIONS)
                                if (questionArray == null || questionArray.length() == 0) {
                                    continue
                                }
                            } else {
                                continue
                            }
                        }
                        if (jsonobj.optString(WsConstants.MAIN_CAROUSEL_KEYS.TILE_KEY) == WsConstants.MAIN_CAROUSEL_KEYS.TILE_CHALLENGES) {
                            // A challenges tile is dropped when NID is present but empty; a
                            // missing NID keeps it.
                            if (tileData.has(WsConstants.MAIN_CAROUSEL_KEYS.NID)) {
                                if (tileData.optString(WsConstants.MAIN_CAROUSEL_KEYS.NID).length == 0) {
                                    continue
                                }
                            }
                        }
                        if (jsonobj.optString(WsConstants.MAIN_CAROUSEL_KEYS.TILE_KEY) ==
                            WsConstants.MAIN_CAROUSEL_KEYS.TILE_BADGES &&
                            tileData.has(WsConstants.MAIN_CAROUSEL_KEYS.VALUE)) {
                            // A badge tile is dropped only when VALUE is empty and IMAGE_LINK is
                            // present and also empty.
                            if (tileData.optString(WsConstants.MAIN_CAROUSEL_KEYS.VALUE) == null || tileData.optString(WsConstants.MAIN_CAROUSEL_KEYS.VALUE).length == 0) {
                                if (tileData.has(WsConstants.MAIN_CAROUSEL_KEYS.IMAGE_LINK)) {
                                    if (tileData.optString(WsConstants.MAIN_CAROUSEL_KEYS.IMAGE_LINK) == null || tileData.optString(WsConstants.MAIN_CAROUSEL_KEYS.IMAGE_LINK).length == 0) {
                                        continue
                                    }
                                }
                            }
                        }
                        if (jsonobj.optString(WsConstants.MAIN_CAROUSEL_KEYS.TILE_KEY) == WsConstants.MAIN_CAROUSEL_KEYS.TILE_ACHIVEMENTS_STEPS) {
                            // DAYS is read from the tile object itself, not from its data object;
                            // a blank or zero value drops the tile.
                            if (jsonobj.has(WsConstants.MAIN_CAROUSEL_KEYS.DAYS) &&
                                Utils.checkNullorBlankorZero(
                                    jsonobj.optString(
                                        WsConstants.MAIN_CAROUSEL_KEYS.DAYS
                                    )
                                )
                            ) {
                                continue
                            }
                        }

                        if (jsonobj.optString(WsConstants.MAIN_CAROUSEL_KEYS.TILE_KEY) == WsConstants.MAIN_CAROUSEL_KEYS.CUSTOM_CARD) {
                            // A custom card is dropped only when TITLE is present and empty and
                            // URL is present and empty.
                            if (tileData.has(WsConstants.MAIN_CAROUSEL_KEYS.TITLE)) {
                                if (tileData.optString(WsConstants.MAIN_CAROUSEL_KEYS.TITLE) == null || tileData.optString(WsConstants.MAIN_CAROUSEL_KEYS.TITLE).length == 0) {
                                    if (tileData.has(WsConstants.MAIN_CAROUSEL_KEYS.URL)) {
                                        if (tileData.optString(WsConstants.MAIN_CAROUSEL_KEYS.URL) == null || tileData.optString(WsConstants.MAIN_CAROUSEL_KEYS.URL).length == 0) {
                                            continue
                                        }
                                    }
                                }
                            }
                        }
                        if (scrollTime != null && !scrollTime.equals("")) {
                            bean.scrollTime = scrollTime
                        } else
                            bean.scrollTime = "0"
                        bean.title = jsonobj.optString(WsConstants.MAIN_CAROUSEL_KEYS.TITLE)
                        bean.nextTileTitle = jsonobj.optString(WsConstants.MAIN_CAROUSEL_KEYS.NEXT_TILE_TITLE)
                        bean.link = jsonobj.optString(WsConstants.MAIN_CAROUSEL_KEYS.LINK)
                        bean.orderId = jsonobj.optString(WsConstants.MAIN_CAROUSEL_KEYS.ORDER_ID)
                        bean.tileType = MainCarouselBean.getCarouselType(jsonobj.optString(WsConstants.MAIN_CAROUSEL_KEYS.TILE_KEY))
                        val dataBean = MainCarouselDataBean()

                        dataBean.value = tileData.optString(WsConstants.MAIN_CAROUSEL_KEYS.VALUE)
                        dataBean.imageLink = tileData.optString(WsConstants.MAIN_CAROUSEL_KEYS.IMAGE_LINK)
                        if (tileData.has(WsConstants.MAIN_CAROUSEL_KEYS.TITLE))
                            dataBean.title = tileData.optString(WsConstants.MAIN_CAROUSEL_KEYS.TITLE)
                        if (tileData.has(WsConstants.MAIN_CAROUSEL_KEYS.DESCRIPTION))
                            dataBean.description = tileData.optString(WsConstants.MAIN_CAROUSEL_KEYS.DESCRIPTION)
                        if (tileData.has(WsConstants.MAIN_CAROUSEL_KEYS.NID))
                            dataBean.nid = tileData.optString(WsConstants.MAIN_CAROUSEL_KEYS.NID)
                        if (tileData.has(WsConstants.MAIN_CAROUSEL_KEYS.URL))
                            dataBean.url = tileData.optString(WsConstants.MAIN_CAROUSEL_KEYS.URL)
                        if (tileData.has(WsConstants.MAIN_CAROUSEL_KEYS.SHOULD_PASS_ACCESS_TOKEN))
                            dataBean.shouldPassAccessToken = tileData.optBoolean(WsConstants.MAIN_CAROUSEL_KEYS.SHOULD_PASS_ACCESS_TOKEN)

                        if (tileData.has(WsConstants.MAIN_CAROUSEL_KEYS.FRIENDS) && tileData.optJSONArray(WsConstants.MAIN_CAROUSEL_KEYS.FRIENDS) != null && tileData.optJSONArray(WsConstants.MAIN_CAROUSEL_KEYS.FRIENDS).length() > 0) {
                            val curArray = tileData.optJSONArray(WsConstants.MAIN_CAROUSEL_KEYS.FRIENDS)
                            val curFriendList = ArrayList<MainCarouselFriendsBean>()
                            for (k in 0 until curArray.length()) {
                                // Each friend entry must be an object; otherwise getJSONObject
                                // throws and the outer catch stops the whole parse.
                                val curObj = curArray.getJSONObject(k)
                                val curFriend = MainCarouselFriendsBean()
                                curFriend.name = curObj.optString(WsConstants.MAIN_CAROUSEL_KEYS.NAME)
                                curFriend.imageLink = curObj.optString(WsConstants.MAIN_CAROUSEL_KEYS.IMAGE_LINK)
                                curFriend.averageStepsInWeek = curObj.optString(WsConstants.MAIN_CAROUSEL_KEYS.AVERAGE_STEPS_IN_WEEK)
                                curFriend.rank = curObj.optInt(WsConstants.MAIN_CAROUSEL_KEYS.RANK)
                                if (curObj.has(WsConstants.MAIN_CAROUSEL_KEYS.PERCENTAGE))
                                    curFriend.percentage = curObj.optString(WsConstants.MAIN_CAROUSEL_KEYS.PERCENTAGE)
                                curFriendList.add(curFriend)
                            }
                            // Relies on friends being initialised by MainCarouselDataBean.
                            dataBean.friends!!.addAll(curFriendList)
                        }

                        // This inner catch keeps the tile when MTD or QUARTERLY is not an object;
                        // the MTD average may already be set while the quarterly one stays unset.
                        try {
                            if (tileData.has(WsConstants.MAIN_CAROUSEL_KEYS.MTD)) {
                                // Both MTD and QUARTERLY must be present before either average is
                                // filled.
                                if (tileData.has(WsConstants.MAIN_CAROUSEL_KEYS.QUARTERLY)) {
                                    val mtdBean = MainCarouselAverageDataBean()
                                    val mtdObj = tileData.optJSONObject(WsConstants.MAIN_CAROUSEL_KEYS.MTD)
                                    mtdBean.value = mtdObj.optString(WsConstants.MAIN_CAROUSEL_KEYS.VALUE)
                                    mtdBean.percentage = mtdObj.optString(WsConstants.MAIN_CAROUSEL_KEYS.PERCENTAGE)
                                    dataBean.MTDAverageStep = mtdBean

                                    val quartlyBean = MainCarouselAverageDataBean()
                                    val quartlyObj = tileData.optJSONObject(WsConstants.MAIN_CAROUSEL_KEYS.QUARTERLY)
                                    quartlyBean.value = quartlyObj.optString(WsConstants.MAIN_CAROUSEL_KEYS.VALUE)
                                    quartlyBean.percentage = quartlyObj.optString(WsConstants.MAIN_CAROUSEL_KEYS.PERCENTAGE)
                                    dataBean.quarterlyAverageStep = quartlyBean
                                }

                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // Attach the tile data to the carousel bean
                        bean.data = dataBean

                        list.add(bean)
                    }

                }
            }
        } catch (e: Exception) {
            // Tiles parsed before the failure are still filtered and returned.
            AndroidLog.i(TAG, "Exception in parsing dashboard store hide/show" + e.message + e.cause)
        }

        return filterCarousels(list)
    }

    /**
     * Removes the carousels whose tile type is unknown (0)
     *
     * @param mainCarouselBeanList list of MainCarouselBean objects
     * @return filtered list
     */
    fun filterCarousels(mainCarouselBeanList: ArrayList<MainCarouselBean>): ArrayList<MainCarouselBean> {
        try {
            // Keeps the input order; tiles whose key getCarouselType does not recognise carry
            // tileType 0 and are removed.
            val list = mainCarouselBeanList.filter {
                it.tileType != 0
            }
            return ArrayList<MainCarouselBean>(list)
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
        return ArrayList<MainCarouselBean>()
    }

    /**
     * This method is used for parsing dasboard carousel scroll timer
     *
     * @param response JSONObject in string format
     * @return scroll timer
     */
    fun getMainCarouselScrollTimer(response: String?): Long {
        var scrollTime = "0"
        try {
            val jObj = JSONObject(response)
            // A missing, null or empty scroll_time gives 0, and an unparseable response returns 0
            // early.
            scrollTime = if (jObj.has("scroll_time")) {
                if (jObj.optString("scroll_time") != null && jObj.optString("scroll_time").length != 0) jObj.optString("scroll_time") else "0"
            } else {
                "0"
            }
        } catch (e: Exception) {
            return 0L
        }

        // Parsing happens outside the try, so a non-numeric scroll_time throws
        // NumberFormatException to the caller.
        return java.lang.Long.parseLong(scrollTime)
    }

    /**
     * This method is used for parsing challenges carousel data from JSONObject to MainChallengeBean
     *
     * @param response JSONObject in string format
     * @return the parsed MainChallengeBean object
     */
    fun parseChallengesForCarousel(response: String?): MainChallengeBean {
        val list = ArrayList<MainChallengeBean>()
        try {
            var bean = MainChallengeBean()
            val jObj = JSONObject(response!!)
            if (jObj.has(WsConstants.CHALLENGES_DATA.TYPE) && !jObj.isNull(WsConstants.CHALLENGES_DATA.TYPE)) {
                AndroidLog.i(TAG, "Type : " + jObj.optString(WsConstants.CHALLENGES_DATA.TYPE))
                bean.type = MainChallengeBean.getChallengeType(jObj.optString(WsConstants.CHALLENGES_DATA.TYPE))
            }
            if (bean.type == 1) {
                // If the sub-parse throws, the exception is only logged and the base bean with
                // type 1 is kept and returned.
                try {
                    // A type 1 challenge whose sub_type matches "beattheexecutives", ignoring
                    // case, is parsed as a beat-the-executives challenge and ends up as type 10
                    // when completed, otherwise 9, the same as a type 9 response.
                    if (jObj.has("sub_type") && !jObj.isNull("sub_type") && jObj.optString("sub_type").equals("beattheexecutives", true)) {
                        bean = parseBeatTheExecutivesChallenge(jObj)
                        bean.type = if ((bean as BeatTheExecutivesDataBean).isCompleted) 10 else 9
                    } else {
                        bean = parseStepTicker(jObj)
                        bean.type = 1
                    }
                } catch (e: java.lang.Exception) {
                    AndroidLog.i(TAG, "Exception in parsing badge challenge")
                }
            } else if (bean.type == 2) {
                bean = parseVirtualWalk(jObj)
                bean.type = 2
            } else if (bean.type == 3) {
                bean = parseBadgeChallenge(jObj)
                bean.type = 3
            } else if (bean.type == 4) {
                bean = parseBeTheBest(jObj)
                bean.type = 4
            } else if (bean.type == 5) {
                bean = parseStarWars(jObj)
                bean.type = 5
            } else if (bean.type == 6) {
                bean = parseTournamentChallenge(jObj)
                (bean as TournamentDataBean).type = 6
            } else if (bean.type == 8) {
                bean = parseStepOffChallenge(jObj)
                bean.type = 8
            } else if (bean.type == 9) {
                bean = parseBeatTheExecutivesChallenge(jObj)
                if ((bean as BeatTheExecutivesDataBean).isCompleted) {
                    bean.type = 10
                } else {
                    bean.type = 9
                }

            } else if (bean.type == 11) {
                bean = parseVirtualWalk(jObj)
                bean.type = 11
            }
            // Category and order are applied after the type-specific parse has replaced the bean,
            // so they land on the returned subclass instance.
            if (jObj.has(WsConstants.CHALLENGES_DATA.CATEGORY) && !jObj.isNull(WsConstants.CHALLENGES_DATA.CATEGORY)) {
                AndroidLog.i(TAG, "Challenge cate. " + jObj.optString(WsConstants.CHALLENGES_DATA.CATEGORY))
                bean.category = jObj.optString(WsConstants.CHALLENGES_DATA.CATEGORY)
            }
            if (jObj.has(WsConstants.CHALLENGES_DATA.ORDER)) {
                bean.order = jObj.optInt(WsConstants.CHALLENGES_DATA.ORDER)
            }

            // Type values with no branch above keep the base bean with only type, category and
            // order filled.
            if (bean.type != 0) {
                list.add(bean)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // The list holds at most one bean and is empty when the type maps to 0 or a JSONException
        // was caught, so this call throws IndexOutOfBoundsException in those cases instead of
        // returning a default.
        return list[0]
    }

    fun getConnectedAs(connectedAs: String): String {
        return connectedAs
    }
}
