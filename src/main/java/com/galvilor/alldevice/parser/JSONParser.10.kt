package com.galvilor.alldevice.parser

import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.BuddyBean
import com.galvilor.alldevice.bean.CompareTeamOptionBean
import com.galvilor.alldevice.bean.MyTeamBean
import com.galvilor.alldevice.bean.PointsBean
import com.galvilor.alldevice.bean.ProgramInfoBean
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import java.util.Collections
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class JSONParser {
    companion object {
        private val TAG = JSONParser::class.java.simpleName

        @JvmStatic
        fun getBuddyWithNewTokenValue(resonse: String, oldBean: BuddyBean?): BuddyBean? {
            // The response carries token values, so only its size is logged
            AndroidLog.i(TAG, "buddy response length : " + resonse.length)
            var bean: BuddyBean? = null
            val dbHelper = GalviLor.getDBHelper()
            val userBean = dbHelper!!.getCurrentUserInfo(false)
            // With no current user the id "0" is compared, which keeps pending requests out unless
            // a recipient carries that id.
            val userId = if (userBean != null) userBean.getUserId()!! else "0"
            try {
                val jResponse = JSONArray(resonse)
                val jCount = jResponse.length()
                var jObject: JSONObject
                var i = 0
                while (i < jCount) {
                    bean = BuddyBean()
                    jObject = jResponse.getJSONObject(i)
                    if (jObject.has(WsConstants.BUDDY_KEYS.ENTITY) && !jObject.isNull(WsConstants.BUDDY_KEYS.ENTITY)) {
                        val entityObject = jObject.getJSONObject(WsConstants.BUDDY_KEYS.ENTITY)
                        bean.setEntityNs(entityObject.optString(WsConstants.BUDDY_KEYS.NS))
                        bean.setEntityId(entityObject.optString(WsConstants.BUDDY_KEYS.ID))
                        // Skip entries that belong to a different buddy
                        if (bean.getEntityId() != null && oldBean != null && bean.getEntityId() != oldBean.getEntityId()) {
                            i++
                            continue
                        }
                        if (entityObject.has(WsConstants.BUDDY_KEYS.WS) && !entityObject.isNull(WsConstants.BUDDY_KEYS.WS)) {
                            val wsObj = entityObject.getJSONObject(WsConstants.BUDDY_KEYS.WS)
                            bean.setWsAbout(wsObj.optString(WsConstants.BUDDY_KEYS.ABOUT))
                            bean.setWsAvatar(wsObj.optString(WsConstants.BUDDY_KEYS.AVATAR))
                            bean.setWsScreenName(wsObj.optString(WsConstants.BUDDY_KEYS.SCREENNAME))
                            wsObj.optString(WsConstants.BUDDY_KEYS.SCREENNAME)
                        }
                    }
                    // Entries without a status object skip this filter and go straight to the
                    // token step.
                    if (jObject.has(WsConstants.BUDDY_KEYS.STATUS) && !jObject.isNull(WsConstants.BUDDY_KEYS.STATUS)) {
                        val statusObject = jObject.getJSONObject(WsConstants.BUDDY_KEYS.STATUS)
                        // && binds tighter than ||, so an entry passes when it is accepted, or
                        // when its recipient id matches the current user ignoring case.
                        if (statusObject.optBoolean(WsConstants.BUDDY_KEYS.ACCEPTED) || statusObject.has(WsConstants.BUDDY_KEYS.RECIPIENT) && !statusObject.isNull(
                                WsConstants.BUDDY_KEYS.RECIPIENT
                            ) && userId.equals(
                                statusObject.getJSONObject(WsConstants.BUDDY_KEYS.RECIPIENT).optString(WsConstants.BUDDY_KEYS.ID),
                                true
                            )
                        ) {
                            bean.setStatusRequested(statusObject.optBoolean(WsConstants.BUDDY_KEYS.REQUESTED))
                            bean.setStatusAccepted(statusObject.optBoolean(WsConstants.BUDDY_KEYS.ACCEPTED))
                            if (statusObject.has(WsConstants.BUDDY_KEYS.INITIATOR) && !statusObject.isNull(WsConstants.BUDDY_KEYS.INITIATOR)) {
                                val initiatorObject = statusObject.getJSONObject(WsConstants.BUDDY_KEYS.INITIATOR)
                                bean.setInitiatorNs(initiatorObject.optString(WsConstants.BUDDY_KEYS.NS))
                                bean.setInitiatorId(initiatorObject.optString(WsConstants.BUDDY_KEYS.ID))
                            }
                            if (statusObject.has(WsConstants.BUDDY_KEYS.RECIPIENT) && !statusObject.isNull(WsConstants.BUDDY_KEYS.RECIPIENT)) {
                                val recipientObject = statusObject.getJSONObject(WsConstants.BUDDY_KEYS.RECIPIENT)
                                bean.setRecipientNs(recipientObject.optString(WsConstants.BUDDY_KEYS.NS))
                                bean.setRecipientId(recipientObject.optString(WsConstants.BUDDY_KEYS.ID))
                            }
                        } else {
                            // Pending request not addressed to the current user
                            i++
                            continue
                        }
                    }
                    // Entries without token data are passed over, and the loop moves on to the
                    // next entry.
                    if (jObject.has(WsConstants.BUDDY_KEYS.TOKEN) && !jObject.isNull(WsConstants.BUDDY_KEYS.TOKEN)) {
                        val tokenObject = jObject.getJSONObject(WsConstants.BUDDY_KEYS.TOKEN)
                        if (tokenObject.has(WsConstants.BUDDY_KEYS.DATA) && !tokenObject.isNull(WsConstants.BUDDY_KEYS.DATA)) {
                            val dataObject = tokenObject.getJSONObject(WsConstants.BUDDY_KEYS.DATA)
                            bean.setTokenValue(dataObject.optString(WsConstants.BUDDY_KEYS.VALUE))
                            bean.setTokenValidUntil(dataObject.optString(WsConstants.BUDDY_KEYS.VALIDUNTIL))
                            if (bean.getEntityId() != null && oldBean != null) {
                                if (bean.getEntityId() == oldBean.getEntityId()) {
                                    oldBean.setTokenValue(bean.getTokenValue())
                                    oldBean.setTokenValidUntil(bean.getTokenValidUntil())
                                    // oldBean is updated in place and returned, and the bean built
                                    // from the entry is discarded.
                                    return oldBean
                                }
                            }
                        }
                    }
                    i++
                }
            } catch (je: JSONException) {
                je.printStackTrace()
            }
            // Only oldBean is ever returned. The result is null whenever oldBean is null, no
            // matching entry has token data, or the JSON is malformed.
            return null
        }
    }

    /**
     * Parsing brands response
     */
    fun parseBrandsResponse(response: String?): ArrayList<String> {
        val brands = ArrayList<String>()
        try {
            val jObject = JSONObject(response)
            if (jObject.has(WsConstants.SEARCH_BRANDS.BRANDS) && !jObject.isNull(WsConstants.SEARCH_BRANDS.BRANDS)) {
                val jArray = jObject.optJSONArray(WsConstants.SEARCH_BRANDS.BRANDS)
                // Malformed JSON or a missing, null or non-array brands value yields an empty
                // list.
                if (jArray != null && jArray.length() > 0) {
                    val length = jArray.length()
                    for (i in 0 until length) {
                        brands.add(jArray.getString(i))
                    }
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return brands
    }

    fun parseUserSchema(response: String?): HashMap<String, Boolean> {
        val schemaMap = HashMap<String, Boolean>()
        try {
            val responseJson = response
            val json = JSONObject(responseJson)
            json.keys().forEach {
                try {
                    val fieldObj = json.optJSONObject(it)
                    if (fieldObj != null && fieldObj.has("mandatory")) {
                        // getBoolean throws on a non-boolean flag, and the per-key catch drops
                        // only that field.
                        val isMandatory = fieldObj.getBoolean("mandatory")
                        schemaMap[it] = isMandatory
                        AndroidLog.i(TAG, "key :${it}isMandatory : $isMandatory")
                    }
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception in parsing manatory fields")
                }
            }
            try {
                // These run after the server flags and override them, so address fields are always
                // optional when the response parses. They are skipped if parsing fails.
                schemaMap[WsConstants.USER_SCHEMA_KEY.ADDRESS] = false
                schemaMap[WsConstants.USER_SCHEMA_KEY.COUNTRY] = false
                schemaMap[WsConstants.USER_SCHEMA_KEY.STATE] = false
                schemaMap[WsConstants.USER_SCHEMA_KEY.CITY] = false
                schemaMap[WsConstants.USER_SCHEMA_KEY.STREET1] = false
                schemaMap[WsConstants.USER_SCHEMA_KEY.ZIP] = false
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception in setting address fields as optional")
            }

        } catch (e: JSONException) {
            e.printStackTrace()
            AndroidLog.i(TAG, "Exception in parsing user schema")
        }
        try {
            // The map is saved even when parsing failed, so an empty map is then passed to
            // setSchemaMap.
            AppPreferences.setSchemaMap(schemaMap)
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in saving schema map")
        }
        return schemaMap
    }

    /**
     * Parsing compare team options response
     */
    fun parseCompareTeamsOptions(response: String?): ArrayList<CompareTeamOptionBean> {
        val compareTeamOptions = ArrayList<CompareTeamOptionBean>()
        try {
            val jArray = JSONArray(response)
            if (jArray.length() > 0) {
                val length = jArray.length()
                for (i in 0 until length) {
                    // optJSONObject returns null for a non-object item, and the next line then
                    // throws. The catch ends the loop, keeping the options added so far.
                    val jObject = jArray.optJSONObject(i)
                    val optionBean = CompareTeamOptionBean()
                    if (jObject.has("key") && !jObject.isNull(
                            "key"
                        )
                    )
                        optionBean.key = jObject.optString("key")
                    if (jObject.has("value") && !jObject.isNull(
                            "value"
                        )
                    )
                        optionBean.value = jObject.optString("value")
                    if (jObject.has("order") && !jObject.isNull(
                            "order"
                        )
                    )
                        optionBean.order = jObject.optInt("order")
                    compareTeamOptions.add(optionBean)
                }
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in parsing compare team response" + e.message + e.cause)
        }
        // Sorting runs even after a parse failure, on whatever was collected.
        Collections.sort(compareTeamOptions, Utils.compareTeamOptionComparator)
        return compareTeamOptions
    }

    /**
     * Parsing program info response
     */
    fun parseProgramInfo(response: String?): ProgramInfoBean {
        val infoBean = ProgramInfoBean()
        try {
            val jObject = JSONObject(response)
            // Absent or null fields leave the bean's own defaults, and malformed JSON returns a
            // bean with none of them set.
            if (jObject.has(WsConstants.PROGRAM_INFO_KEYS.CONTENT) && !jObject.isNull(WsConstants.PROGRAM_INFO_KEYS.CONTENT))
                infoBean.content = jObject.optString(WsConstants.PROGRAM_INFO_KEYS.CONTENT)
            if (jObject.has(WsConstants.PROGRAM_INFO_KEYS.IMAGE_1) && !jObject.isNull(WsConstants.PROGRAM_INFO_KEYS.IMAGE_1))
                infoBean.image_1 = jObject.optString(WsConstants.PROGRAM_INFO_KEYS.IMAGE_1)
            if (jObject.has(WsConstants.PROGRAM_INFO_KEYS.IMAGE_2) && !jObject.isNull(WsConstants.PROGRAM_INFO_KEYS.IMAGE_2))
                infoBean.image_2 = jObject.optString(WsConstants.PROGRAM_INFO_KEYS.IMAGE_2)
            if (jObject.has(WsConstants.PROGRAM_INFO_KEYS.VIEW_TYPE) && !jObject.isNull(WsConstants.PROGRAM_INFO_KEYS.VIEW_TYPE))
                infoBean.viewType = jObject.optString(WsConstants.PROGRAM_INFO_KEYS.VIEW_TYPE)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return infoBean
    }

    /**
     * Parsing my teams response
     */
    fun parseMyTeams(response: String?): ArrayList<MyTeamBean> {
        val myTeamsList = ArrayList<MyTeamBean>()
        try {
            val jObj = JSONObject(response)
            jObj.keys().forEach {
                try {
                    // A non-object value gives null here and the has call throws. The per-key
                    // catch skips only that team.
                    val obj = jObj.optJSONObject(it)
                    val teamBean = MyTeamBean()
                    if (obj.has(WsConstants.MY_TEAMS_KEYS.GROUP_IMAGE) && !obj.isNull(WsConstants.MY_TEAMS_KEYS.GROUP_IMAGE))
                        teamBean.groupImage = obj.optString(WsConstants.MY_TEAMS_KEYS.GROUP_IMAGE)
                    if (obj.has(WsConstants.MY_TEAMS_KEYS.NAME) && !obj.isNull(WsConstants.MY_TEAMS_KEYS.NAME))
                        teamBean.name = obj.optString(WsConstants.MY_TEAMS_KEYS.NAME)
                    // Ids and member count are read without a null check, so optLong and optInt
                    // turn a JSON null into 0.
                    if (obj.has(WsConstants.MY_TEAMS_KEYS.G_ID))
                        teamBean.gId = obj.optLong(WsConstants.MY_TEAMS_KEYS.G_ID)
                    if (obj.has(WsConstants.MY_TEAMS_KEYS.N_ID))
                        teamBean.nId = obj.optLong(WsConstants.MY_TEAMS_KEYS.N_ID)
                    if (obj.has(WsConstants.MY_TEAMS_KEYS.TOTAL_MEMEBERS))
                        teamBean.totalMembers = obj.optInt(WsConstants.MY_TEAMS_KEYS.TOTAL_MEMEBERS)
                    myTeamsList.add(teamBean)
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception in parsing blacklist apps")
                }
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in parsing my teams response" + e.message + e.cause)
        }
        return myTeamsList
    }

    /**
     * Parsing points
     */
    fun parsePointsResponse(response: String?): LinkedHashMap<String, ArrayList<PointsBean>> {
        val apiResponse = LinkedHashMap<String, ArrayList<PointsBean>>()
        val jsonMap = HashMap<String, JSONObject>()
        val internalObject = HashMap<String, Any>()
        try {
            val jObject = JSONObject(response)
            if (jObject.has("data")) {
                val dataObject = jObject.optJSONObject("data")
                // Block keys must be exactly "1".."n". With keys "1", "2" and "x" the count is 3,
                // lookup "3" stores null under "1", and the first pass of the main loop throws,
                // leaving an empty result.
                val headerSize = dataObject.keys().asSequence().count()
                try {
                    // Blocks keyed "1".."n" are stored in reverse order
                    var keyLength = 1
                    var key: String? = keyLength.toString()
                    dataObject.keys().forEach {
                        val subObj = dataObject.optJSONObject(key)
                        // For n blocks, key "k" is stored under n - k + 1. With 3 blocks, "1" goes
                        // to "3", "2" stays "2" and "3" goes to "1", so the main loop walks the
                        // server blocks from last to first.
                        jsonMap["${headerSize - keyLength + 1}"] = subObj
                        keyLength++
                        key = keyLength.toString()
                    }
                } catch (exception: Exception) {
                    AndroidLog.e(TAG, exception.message)
                }
                // An empty data object returns an empty map.
                if (1 > headerSize) {
                    return apiResponse
                }
                var dateKey: String = ""
                var headerId: Int
                headerId = 0
                var keyLength = 1
                var key: String = keyLength.toString()
                MainLoop@while (keyLength!!.toDouble() in 1.0..headerSize.toDouble()) {
                    var subObject: JSONObject?
                    subObject = jsonMap[key]!!
                    subObject.keys().forEach {
                        // headerId is a running 1-based count of dates across all blocks in
                        // processing order. It is not reset per block.
                        headerId += 1
                        dateKey = it
                        val dateObject = subObject.optJSONObject(dateKey)
                        val count = dateObject.keys().asSequence().count()
                        val pointsList = ArrayList<PointsBean>(count)
                        val subInternalObj = HashMap<String, JSONObject?>()
                        try {
                            var keyLength = 1
                            var key: String? = keyLength.toString()
                            dateObject.keys().forEach {
                                val subObj = dateObject.optJSONObject(key)
                                // Points are looked up by keys "1".."count" in order, without the
                                // reversal used for blocks. A missing number leaves a null slot.
                                subInternalObj["" + keyLength] = subObj
                                keyLength++
                                key = keyLength.toString()
                            }
                        } catch (exception: Exception) {
                            AndroidLog.e(TAG, exception.message)
                        }
                        dateObject.keys()
                        if (1 <= count) {
                            for (i in 1..count) {
                                val jsonObject = subInternalObj[i.toString() + ""]
                                AndroidLog.i(TAG, "Point json : $jsonObject")
                                val pointsBean = PointsBean()
                                // A null slot still yields a bean that carries only date and
                                // headerId.
                                if (jsonObject != null) {
                                    if (jsonObject.has("activity_value") && !jsonObject.isNull(
                                            "activity_value"
                                        )
                                    )
                                        pointsBean.activityValue =
                                            jsonObject.optString("activity_value")
                                    if (jsonObject.has("steps_data") && !jsonObject.isNull(
                                            "steps_data"
                                        )
                                    )
                                        pointsBean.stepsData =
                                            jsonObject.optString("steps_data")
                                    if (jsonObject.has("points_awarded") && !jsonObject.isNull(
                                            "points_awarded"
                                        )
                                    )
                                        pointsBean.pointsAwarded =
                                            jsonObject.optString("points_awarded")
                                    if (jsonObject.has("points_formula") && !jsonObject.isNull(
                                            "points_formula"
                                        )
                                    )
                                        pointsBean.formula =
                                            jsonObject.optString("points_formula")
                                    if (jsonObject.has("order") && !jsonObject.isNull(
                                            "order"
                                        )
                                    )
                                        pointsBean.order =
                                            jsonObject.optString("order")
                                    if (jsonObject.has("points_label") && !jsonObject.isNull(
                                            "points_label"
                                        )
                                    )
                                        pointsBean.pointsLabel =
                                            jsonObject.optString("points_label")
                                }
                                pointsBean.date = dateKey
                                pointsBean.headerId = headerId
                                // Indices are filled in sequence from 0, so adding at i - 1 never
                                // goes past the end of the list.
                                pointsList.add((i - 1), pointsBean)
                            }
                        }
                        // After this sort the final order depends on pointsComparator, not on the
                        // server numbering.
                        Collections.sort(pointsList, Utils.pointsComparator)
                        // apiResponse keeps insertion order, so dates appear in processing order.
                        // A date repeated in a later block replaces the earlier list, but it still
                        // advanced headerId.
                        apiResponse[dateKey] = pointsList
                    }
                    // This return and the loop bound both stop after block headerSize.
                    if (keyLength == headerSize) {
                        return apiResponse
                    }
                    keyLength++
                    key = keyLength.toString()
                }
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in parsing point response.." + e.message + e.cause)
        }
        return apiResponse
    }

}
