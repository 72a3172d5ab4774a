package com.galvilor.alldevice.parser

import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.bean.BeTheBestTeamDataBean
import com.galvilor.alldevice.bean.DestinationBean
import com.galvilor.alldevice.bean.MemberBean
import com.galvilor.alldevice.bean.StepsDetailsBean
import com.galvilor.alldevice.bean.SyncDetailsBean
import com.galvilor.alldevice.bean.TeamDataBean
import com.galvilor.alldevice.bean.TeamUserBean
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashMap

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

// Turns server JSON responses (sync details, members, destinations, teams and users) into beans.
class JSONParser {

    companion object {
        private val TAG = JSONParser::class.java.simpleName
    }

    /**
     * The function is used for parsing Sync details and steps details data
     */
    fun parseSyncDetails(response: String?): List<Map.Entry<String, SyncDetailsBean>> {
        // Insertion order is kept so that entries with equal "order" values stay in the order
        // their keys were read, because Collections.sort is stable.
        val syncDetailsMap: MutableMap<String, SyncDetailsBean> = LinkedHashMap()
        try {
            val parentObject = JSONObject(response)
            val iterator = parentObject.keys()
            while (iterator.hasNext()) {
                val firstKey = iterator.next()
                // A key whose value is not an object still gets an entry, holding an unfilled
                // bean.
                val childObject = parentObject.optJSONObject(firstKey)
                val syncDetailsBean = SyncDetailsBean()
                if (childObject != null) {
                    // The isNull check keeps the bean's own default, because optString turns a
                    // JSON null into the text "null".
                    if (childObject.has("title") && !childObject.isNull("title")) {
                        syncDetailsBean.title = childObject.optString("title")
                    }
                    // Only has() is checked for numbers, so a JSON null or a non-numeric value
                    // becomes 0 through optInt.
                    if (childObject.has("order")) {
                        syncDetailsBean.order = childObject.optInt("order")
                    }
                    if (childObject.has("last_sync") && !childObject.isNull("last_sync")) {
                        syncDetailsBean.lastSyncTime = childObject.optString("last_sync")
                    }
                    if (childObject.has("data")) {
                        val dataJson: JSONObject? = childObject.optJSONObject("data")
                        val stepsDetailsHashMap: MutableMap<String, StepsDetailsBean> = LinkedHashMap()
                        // Any exception, including one raised here when "data" is not an object,
                        // ends the whole parse. The entry being built is dropped, and entries
                        // already stored are still sorted and returned.
                        val it = (dataJson as JSONObject).keys()
                        while (it.hasNext()) {
                            val key = it.next()
                            val tempJson = dataJson.optJSONObject(key)
                            val bean = StepsDetailsBean()
                            // Non-object children are skipped and never reach the steps details
                            // map.
                            if (tempJson != null) {
                                if (tempJson.has("order")) {
                                    bean.order = tempJson.optInt("order")
                                }
                                if (tempJson.has("title") && !tempJson.isNull("title")) {
                                    bean.title = tempJson.optString("title")
                                }
                                if (tempJson.has("steps")) {
                                    bean.steps = tempJson.optLong("steps")
                                }
                                if (tempJson.has("highest")) {
                                    bean.highest = tempJson.optBoolean("highest")
                                }
                                stepsDetailsHashMap[key] = bean
                            }
                        }
                        val entries = stepsDetailsHashMap.entries
                        val syncItemList = ArrayList(entries)
                        // steps details are ordered by their "order" value
                        Collections.sort(syncItemList, object : Comparator<Map.Entry<String, StepsDetailsBean>> {
                            override fun compare(
                                first: Map.Entry<String, StepsDetailsBean>,
                                second: Map.Entry<String, StepsDetailsBean>
                            ): Int = compareValues(first.value.order, second.value.order)
                        })
                        syncDetailsBean.stepsDetails = syncItemList
                    }
                }
                syncDetailsMap[firstKey] = syncDetailsBean
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }
        val entries = syncDetailsMap.entries
        val syncList = ArrayList(entries)
        // The sort also runs after a caught exception, so a partial result comes back ordered in
        // the same way.
        if (syncList.size > 0)
            // sync details are ordered by their "order" value
            Collections.sort(syncList, object : Comparator<Map.Entry<String, SyncDetailsBean>> {
                override fun compare(
                    first: Map.Entry<String, SyncDetailsBean>,
                    second: Map.Entry<String, SyncDetailsBean>
                ): Int = compareValues(first.value.order, second.value.order)
            })
        return syncList
    }

    /**
     * Reads the member array under WsConstants.MEMBER_KEY.MEMBERARRAY. Steps and rank are kept as
     * strings, and ordering is left to Utils.memberComparator.
     */
    fun parseMemberDataResponse(response: String?): ArrayList<MemberBean> {
        val list: ArrayList<MemberBean> = ArrayList<MemberBean>()
        try {
            val parentJson = JSONObject(response)
            val childJsonArray: JSONArray? = parentJson.optJSONArray(WsConstants.MEMBER_KEY.MEMBERARRAY)
            if (childJsonArray != null && childJsonArray.length() > 0) {
                for (i in 0 until childJsonArray.length()) {
                    val bean = MemberBean()
                    val jsonObject = childJsonArray.optJSONObject(i)
                    if (jsonObject.has(WsConstants.MEMBER_KEY.RANK) && !jsonObject.isNull(WsConstants.MEMBER_KEY.RANK)) {
                        bean.rank = jsonObject.optString(WsConstants.MEMBER_KEY.RANK)
                    }
                    if (jsonObject.has(WsConstants.MEMBER_KEY.TITLE) && !jsonObject.isNull(WsConstants.MEMBER_KEY.TITLE)) {
                        bean.title = jsonObject.optString(WsConstants.MEMBER_KEY.TITLE)
                    }
                    if (jsonObject.has(WsConstants.MEMBER_KEY.MEMBER_IMAGE) && !jsonObject.isNull(WsConstants.MEMBER_KEY.MEMBER_IMAGE)) {
                        bean.image = jsonObject.optString(WsConstants.MEMBER_KEY.MEMBER_IMAGE)
                    }
                    if (jsonObject.has(WsConstants.MEMBER_KEY.STEPS) && !jsonObject.isNull(WsConstants.MEMBER_KEY.STEPS)) {
                        bean.steps = jsonObject.optString(WsConstants.MEMBER_KEY.STEPS)
                    }
                    list.add(bean)
                }
                // Sorting only runs when the array had elements; otherwise the empty list is
                // returned unsorted.
                Collections.sort(list, Utils.memberComparator)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return list
    }

    /**
     * Destinations keep the server's array order, because no sort is applied.
     */
    fun parseDestinationDataResponse(response: String?): ArrayList<DestinationBean> {
        val list: ArrayList<DestinationBean> = ArrayList()
        try {
            val parentJson = JSONObject(response)
            val childArrayJson: JSONArray? = parentJson.optJSONArray(WsConstants.DESTINATION_KEY.ARRAYKEY)
            if (childArrayJson != null && childArrayJson.length() > 0) {
                for (i in 0 until childArrayJson.length()) {
                    val bean = DestinationBean()
                    val jSONObject = childArrayJson.optJSONObject(i)
                    if (jSONObject.has(WsConstants.DESTINATION_KEY.ID) && !jSONObject.isNull(WsConstants.DESTINATION_KEY.ID)) {
                        // optInt gives 0 for an id that cannot be read as a number.
                        bean.id = jSONObject.optInt(WsConstants.DESTINATION_KEY.ID)
                    }
                    if (jSONObject.has(WsConstants.DESTINATION_KEY.DISTANCE) && !jSONObject.isNull(WsConstants.DESTINATION_KEY.DISTANCE)) {
                        bean.distance = jSONObject.optString(WsConstants.DESTINATION_KEY.DISTANCE)
                    }
                    if (jSONObject.has(WsConstants.DESTINATION_KEY.LAT) && !jSONObject.isNull(WsConstants.DESTINATION_KEY.LAT)) {
                        bean.latitude = jSONObject.optString(WsConstants.DESTINATION_KEY.LAT)
                    }
                    if (jSONObject.has(WsConstants.DESTINATION_KEY.LNG) && !jSONObject.isNull(WsConstants.DESTINATION_KEY.LNG)) {
                        bean.longitude = jSONObject.optString(WsConstants.DESTINATION_KEY.LNG)
                    }
                    if (jSONObject.has(WsConstants.DESTINATION_KEY.INFO) && !jSONObject.isNull(WsConstants.DESTINATION_KEY.INFO)) {
                        bean.info = jSONObject.optString(WsConstants.DESTINATION_KEY.INFO)
                    }
                    if (jSONObject.has(WsConstants.DESTINATION_KEY.MARKERIMAGE) && !jSONObject.isNull(WsConstants.DESTINATION_KEY.MARKERIMAGE)) {
                        bean.markerImage = jSONObject.optString(WsConstants.DESTINATION_KEY.MARKERIMAGE)
                    }
                    if (jSONObject.has(WsConstants.DESTINATION_KEY.TYPE) && !jSONObject.isNull(WsConstants.DESTINATION_KEY.TYPE)) {
                        bean.type = jSONObject.optString(WsConstants.DESTINATION_KEY.TYPE)
                    }
                    if (jSONObject.has(WsConstants.DESTINATION_KEY.TITLE) && !jSONObject.isNull(WsConstants.DESTINATION_KEY.TITLE)) {
                        bean.title = jSONObject.optString(WsConstants.DESTINATION_KEY.TITLE)
                    }
                    if (jSONObject.has(WsConstants.DESTINATION_KEY.STEPS) && !jSONObject.isNull(WsConstants.DESTINATION_KEY.STEPS)) {
                        bean.steps = jSONObject.optString(WsConstants.DESTINATION_KEY.STEPS)
                    }
                    list.add(bean)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return list
    }

    /**
     * Same shape as parseMemberDataResponse, but the tournament NAME and ICON keys fill the title
     * and image fields.
     */
    fun parseTournamentMemberDataResponse(response: String?): ArrayList<MemberBean> {
        val list = ArrayList<MemberBean>()
        try {
            val parentJson = JSONObject(response)
            val childJsonArray: JSONArray? = parentJson.optJSONArray(WsConstants.TOURNAMENT_MEMBER_KEY.MEMBERARRAY)
            if (childJsonArray != null && childJsonArray.length() > 0) {
                for (i in 0 until childJsonArray.length()) {
                    val bean = MemberBean()
                    val jsonObject = childJsonArray.optJSONObject(i)
                    if (jsonObject.has(WsConstants.TOURNAMENT_MEMBER_KEY.RANK) && !jsonObject.isNull(WsConstants.TOURNAMENT_MEMBER_KEY.RANK)) {
                        bean.rank = jsonObject.optString(WsConstants.TOURNAMENT_MEMBER_KEY.RANK)
                    }
                    if (jsonObject.has(WsConstants.TOURNAMENT_MEMBER_KEY.NAME) && !jsonObject.isNull(WsConstants.TOURNAMENT_MEMBER_KEY.NAME)) {
                        bean.title = jsonObject.optString(WsConstants.TOURNAMENT_MEMBER_KEY.NAME)
                    }
                    if (jsonObject.has(WsConstants.TOURNAMENT_MEMBER_KEY.ICON) && !jsonObject.isNull(WsConstants.TOURNAMENT_MEMBER_KEY.ICON)) {
                        bean.image = jsonObject.optString(WsConstants.TOURNAMENT_MEMBER_KEY.ICON)
                    }
                    if (jsonObject.has(WsConstants.TOURNAMENT_MEMBER_KEY.STEPS) && !jsonObject.isNull(WsConstants.TOURNAMENT_MEMBER_KEY.STEPS)) {
                        bean.steps = jsonObject.optString(WsConstants.TOURNAMENT_MEMBER_KEY.STEPS)
                    }
                    list.add(bean)
                }
                Collections.sort(list, Utils.memberComparator)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return list
    }

    fun parseBeTheBestAllTeams(response: String?, page: Int): ArrayList<BeTheBestTeamDataBean> {
        val teamList: ArrayList<BeTheBestTeamDataBean> = ArrayList()
        try {
            // This response is a top-level JSON array, not an object wrapping one.
            val parentJson = JSONArray(response)
            if (parentJson.length() > 0) {
                for (i in 0 until parentJson.length()) {
                    val jSONObject = parentJson.optJSONObject(i)
                    // Null or non-object elements are skipped, so the list can be shorter than the
                    // array.
                    if (jSONObject != null) {
                        val bean = BeTheBestTeamDataBean()
                        if (jSONObject.has(WsConstants.BE_THE_BEST_TEAM_DATA.NAME) && !jSONObject.isNull(WsConstants.BE_THE_BEST_TEAM_DATA.NAME)) {
                            bean.name = jSONObject.optString(WsConstants.BE_THE_BEST_TEAM_DATA.NAME)
                        }
                        // A JSON null here becomes 0 through optInt or optLong rather than keeping
                        // the bean default.
                        if (jSONObject.has(WsConstants.BE_THE_BEST_TEAM_DATA.ID)) {
                            bean.id = jSONObject.optInt(WsConstants.BE_THE_BEST_TEAM_DATA.ID)
                        }
                        if (jSONObject.has(WsConstants.BE_THE_BEST_TEAM_DATA.RANK)) {
                            bean.rank = jSONObject.optInt(WsConstants.BE_THE_BEST_TEAM_DATA.RANK)
                        }
                        if (jSONObject.has(WsConstants.BE_THE_BEST_TEAM_DATA.TOTAL)) {
                            bean.total = jSONObject.optLong(WsConstants.BE_THE_BEST_TEAM_DATA.TOTAL)
                        }
                        if (jSONObject.has(WsConstants.BE_THE_BEST_TEAM_DATA.PICTURE)) {
                            bean.picture = jSONObject.optString(WsConstants.BE_THE_BEST_TEAM_DATA.PICTURE)
                        }

                        teamList.add(bean)
                    }
                }
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }
        // Runs even when parsing failed, so callers always receive a list ordered by
        // Utils.beTheBestAllTeamComparator.
        Collections.sort(teamList, Utils.beTheBestAllTeamComparator)
        return teamList
    }

    /**
     * Writes to AppPreferences only when the key is present, so an absent key leaves the stored
     * setting unchanged.
     */
    fun getTopWalkersByTeamEnabled(response: String?) {
        try {
            val parentJson = JSONObject(response)
            if (parentJson.has(WsConstants.DASHBOARD_DATA_KEYS.TOP_WALKERS_BY_TEAM)) {
                // optBoolean accepts true or the string "true"; any other value stores false.
                val enableFeature = parentJson.optBoolean(WsConstants.DASHBOARD_DATA_KEYS.TOP_WALKERS_BY_TEAM)
                AppPreferences.setTopWalkersByTeamEnabled(enableFeature)
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in parsing dashboard top walkers by teams enabled/disabled" + e.message + e.cause)
        }
    }

    /**
     * Returns null only when the response cannot be parsed as a JSON array. An empty array gives
     * an empty list, so callers can tell a failure from no teams.
     */
    fun parseTeamList(response: String): ArrayList<TeamDataBean>? {
        var list: ArrayList<TeamDataBean>? = null
        try {
            val jArray = JSONArray(response)
            list = ArrayList()
            if (jArray.length() > 0) {
                for (i in 0 until jArray.length()) {
                    val json = jArray.optJSONObject(i)
                    val team = TeamDataBean()
                    if (json.has(WsConstants.TEAM_KEYS.GID) && !json.isNull(WsConstants.TEAM_KEYS.GID)) {
                        team.gId = json.optString(WsConstants.TEAM_KEYS.GID)
                    }
                    if (json.has(WsConstants.TEAM_KEYS.NAME) && !json.isNull(WsConstants.TEAM_KEYS.NAME)) {
                        team.name = json.optString(WsConstants.TEAM_KEYS.NAME)
                    }
                    if (json.has(WsConstants.TEAM_KEYS.IMAGE) && !json.isNull(WsConstants.TEAM_KEYS.IMAGE)) {
                        team.groupImage = json.optString(WsConstants.TEAM_KEYS.IMAGE)
                    }
                    // Logs every parsed team.
                    AndroidLog.i("parse team list","" + team)
                    list.add(team)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return list
    }

    /**
     * Returns null when the response is not a JSON object. Otherwise it returns a bean even if
     * neither GID nor NAME is present.
     */
    fun parseUserDefaultTeam(response: String?): TeamDataBean? {
        var team: TeamDataBean? = null
        try {
            val json = JSONObject(response)
            team = TeamDataBean()
            if (json.has(WsConstants.TEAM_KEYS.GID) && !json.isNull(WsConstants.TEAM_KEYS.GID)) {
                team.gId = json.optString(WsConstants.TEAM_KEYS.GID)
            }
            if (json.has(WsConstants.TEAM_KEYS.NAME) && !json.isNull(WsConstants.TEAM_KEYS.NAME)) {
                team.name = json.optString(WsConstants.TEAM_KEYS.NAME)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return team
    }

    /**
     * Null means the response was not a JSON array; an empty list means the server sent no users.
     */
    fun parseTeamUserList(response: String?): ArrayList<TeamUserBean>? {
        var list: ArrayList<TeamUserBean>? = null
        try {
            val jArray = JSONArray(response)
            list = ArrayList()
            if (jArray.length() > 0) {
                for (i in 0 until jArray.length()) {
                    val json = jArray.optJSONObject(i)
                    val user = TeamUserBean()
                    if (json.has(WsConstants.TEAM_USER_KEYS.NAME) && !json.isNull(WsConstants.TEAM_USER_KEYS.NAME)) {
                        user.name = json.optString(WsConstants.TEAM_USER_KEYS.NAME)
                    }
                    if (json.has(WsConstants.TEAM_USER_KEYS.IMAGE) && !json.isNull(WsConstants.TEAM_USER_KEYS.IMAGE)) {
                        user.image = json.optString(WsConstants.TEAM_USER_KEYS.IMAGE)
                    }
                    AndroidLog.i("parse team list","" + user)
                    list.add(user)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return list
    }

    /**
     * Any failure while reading the schema is treated as not mandatory, so the result defaults to
     * false.
     */
    fun isMobileNoMandatory(): Boolean {
        var isMandatory = false
        try {
            val schemaMap = AppPreferences.getSchemaMap()
            isMandatory = Utils.isMandatory(WsConstants.USER_SCHEMA_KEY.MOBILE, schemaMap)
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in checking if mobile no is mandatory in parsing user profile response.." + e.message + e.cause)
        }
        return isMandatory
    }


}
