package com.galvilor.alldevice.parser

import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.bean.ChatMessageBean
import com.galvilor.alldevice.bean.GoogleMapMarkerBean
import com.galvilor.alldevice.bean.MapMemberBean
import com.galvilor.alldevice.bean.VirtualWalkMemberBean
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants.DASHBOARD_DATA_KEYS
import com.galvilor.alldevice.utils.WsConstants.FETCH_MESSAGE_KEY
import com.galvilor.alldevice.utils.WsConstants.SEND_MESSAGE_KEY
import com.galvilor.alldevice.utils.WsConstants.VIRTUAL_WALK_MAP_KEY
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import org.json.JSONArray
import org.json.JSONObject

/**
 * Stateless parsers for server responses. No method throws: each catches its own exceptions, logs
 * them and returns a default (false, "", true, or an empty or partly filled collection).
 */
class JSONParser {

    companion object {
        private val TAG = JSONParser::class.java.getSimpleName()
    }

    fun isValidJoinLeaveResponse(response: String?): Boolean {
        try {
            val jsonObject = JSONObject(response)
            // A null or malformed response fails in the JSONObject constructor and returns false.
            // Only a "returnvalue" of "valid", in any letter case, counts as success.
            if (!jsonObject.has("returnvalue") || jsonObject.isNull("returnvalue")) {
                return false
            }
            return jsonObject.optString("returnvalue").equals("valid", ignoreCase = true)
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception..." + e.message + e.cause)
        }

        return false
    }

    fun getJoinLeaveErrorMsg(response: String?): String {
        try {
            val jsonObject = JSONObject(response)
            if (!jsonObject.has("msg") || jsonObject.isNull("msg")) {
                return ""
            }
            return jsonObject.optString("msg") ?: ""
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception..." + e.message + e.cause)
        }

        return ""
    }

    /**
     * Defaults to true both when the points key is absent and when the response cannot be parsed.
     * In those cases the stored preference is left unchanged.
     */
    fun checkIfPoints(response: String?): Boolean {
        try {
            val jsonObject = JSONObject(response)
            if (!jsonObject.has(DASHBOARD_DATA_KEYS.POINTS)) {
                return true
            }
            // The preference write has its own catch, so a failure there does not change the value
            // returned below.
            try {
                AppPreferences.setPointsEnabled(jsonObject.optBoolean(DASHBOARD_DATA_KEYS.POINTS))
            } catch (ignore: Exception) {
                AndroidLog.i(TAG, "Exception in setting points preference")
            }

            return jsonObject.optBoolean(DASHBOARD_DATA_KEYS.POINTS)

        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in parsing dashboard top walkers hide/show" + e.message + e.cause)
        }

        return true
    }

    /**
     * Returns messages keyed by their day string. Within each day, messages keep the order of the
     * server array. HashMap does not keep the order of the day keys, so callers must sort those
     * themselves.
     */
    fun parseChatMessagesResponse(response: String?, loggedinUserId: String?): HashMap<String, ArrayList<ChatMessageBean>> {
        val map = HashMap<String, ArrayList<ChatMessageBean>>()
        try {
            val msgs = ArrayList<ChatMessageBean>()

            val jsonObject = JSONObject(response)
            if (!jsonObject.has(FETCH_MESSAGE_KEY.MESSAGES)) {
                return map
            }

            val jsonArray = jsonObject.optJSONArray(FETCH_MESSAGE_KEY.MESSAGES)
            if (null != jsonArray && jsonArray.length() > 0) {

                for (i in 0 until jsonArray.length()) {
                    val jsonOBJChat = jsonArray.optJSONObject(i) ?: continue
                    val chatMessage = ChatMessageBean()
                    // Every message in this response came from the server, so all are marked as
                    // already delivered.
                    chatMessage.setSentToServer(true)
                    if (jsonOBJChat.has(SEND_MESSAGE_KEY.MESSAGE) && !jsonOBJChat.isNull(SEND_MESSAGE_KEY.MESSAGE)) {
                        chatMessage.setMsg(jsonOBJChat.optString(SEND_MESSAGE_KEY.MESSAGE))
                    }
                    if (jsonOBJChat.has(SEND_MESSAGE_KEY.SENDER_ID) && !jsonOBJChat.isNull(SEND_MESSAGE_KEY.SENDER_ID)) {
                        chatMessage.setSenderId(jsonOBJChat.optString(SEND_MESSAGE_KEY.SENDER_ID))
                    }
                    if (jsonOBJChat.has(SEND_MESSAGE_KEY.SENDER_NAME) && !jsonOBJChat.isNull(SEND_MESSAGE_KEY.SENDER_NAME)) {
                        chatMessage.setSenderName(jsonOBJChat.optString(SEND_MESSAGE_KEY.SENDER_NAME))
                    }
                    if (jsonOBJChat.has(SEND_MESSAGE_KEY.RECEIVER_ID) && !jsonOBJChat.isNull(SEND_MESSAGE_KEY.RECEIVER_ID)) {
                        chatMessage.setReceiverId(jsonOBJChat.optString(SEND_MESSAGE_KEY.RECEIVER_ID))
                    }
                    if (jsonOBJChat.has(SEND_MESSAGE_KEY.RECEIVER_NAME) && !jsonOBJChat.isNull(SEND_MESSAGE_KEY.RECEIVER_NAME)) {
                        chatMessage.setReceiverName(jsonOBJChat.optString(SEND_MESSAGE_KEY.RECEIVER_NAME))
                    }
                    if (jsonOBJChat.has(SEND_MESSAGE_KEY.TIME) && !jsonOBJChat.isNull(SEND_MESSAGE_KEY.TIME)) {
                        chatMessage.setTime(Utils.getlocalTime(jsonOBJChat.optString(SEND_MESSAGE_KEY.TIME)))
                    }
                    if (jsonOBJChat.has(SEND_MESSAGE_KEY.MESSAGE_ID) && !jsonOBJChat.isNull(SEND_MESSAGE_KEY.MESSAGE_ID)) {
                        chatMessage.setMsgId(jsonOBJChat.optString(SEND_MESSAGE_KEY.MESSAGE_ID))
                    }
                    if (jsonOBJChat.has(SEND_MESSAGE_KEY.SENDER_IMAGE) && !jsonOBJChat.isNull(SEND_MESSAGE_KEY.SENDER_IMAGE)) {
                        chatMessage.setSenderImage(jsonOBJChat.optString(SEND_MESSAGE_KEY.SENDER_IMAGE))
                    }
                    if (jsonOBJChat.has(SEND_MESSAGE_KEY.RECEIVER_IMAGE) && !jsonOBJChat.isNull(SEND_MESSAGE_KEY.RECEIVER_IMAGE)) {
                        chatMessage.setReceiverImage(jsonOBJChat.optString(SEND_MESSAGE_KEY.RECEIVER_IMAGE))
                    }

                    // A message is marked as sent only when both IDs are present and equal
                    // exactly. Otherwise the bean keeps its default.
                    if (loggedinUserId != null && chatMessage.getSenderId() != null && loggedinUserId == chatMessage.getSenderId()) {
                        chatMessage.setSent(true)
                    }

                    msgs.add(chatMessage)
                }

            }

            // Group the messages by the day they were sent
            for (chatMsg in msgs) {
                // Assumes the stored time is in "yyyy-MM-dd HH:mm:ss" form and keeps only the date
                // part as the grouping key. Messages whose time was never set still go through
                // this call with the bean's default time.
                val dateFromTimestamp = Utils.convertTime("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", chatMsg.getTime())
                if (null == map[dateFromTimestamp]) {
                    val chatMessageArrayList = ArrayList<ChatMessageBean>()
                    chatMessageArrayList.add(chatMsg)
                    map.put(dateFromTimestamp, chatMessageArrayList)
                } else {
                    map[dateFromTimestamp]!!.add(chatMsg)
                }
            }
        } catch (ignore: Exception) {
            Utils.logException(TAG, ignore)
        }

        return map
    }

    fun parseVirtualWalkPath(response: String?): ArrayList<GoogleMapMarkerBean> {
        val pathList = ArrayList<GoogleMapMarkerBean>()
        try {
            val jsonObject = JSONObject(response)
            if (!jsonObject.has(VIRTUAL_WALK_MAP_KEY.PATH) || jsonObject.isNull(VIRTUAL_WALK_MAP_KEY.PATH)) {
                return pathList
            }

            val jsonArray = jsonObject.optJSONArray(VIRTUAL_WALK_MAP_KEY.PATH)
            if (null == jsonArray || jsonArray.length() <= 0) {
                return pathList
            }
            for (i in 0 until jsonArray.length()) {
                val jsonObjPath = jsonArray.optJSONObject(i) ?: continue
                val pathBean = GoogleMapMarkerBean()
                // Path points get type 4, which getGoogleMapType never returns, so path entries
                // cannot collide with any server marker type.
                pathBean.setType(4)
                // A present but non-numeric value makes optInt and optDouble fall back to 0 and
                // NaN.
                if (jsonObjPath.has(VIRTUAL_WALK_MAP_KEY.IDX)) {
                    pathBean.setIdx(jsonObjPath.optInt(VIRTUAL_WALK_MAP_KEY.IDX))
                }
                if (jsonObjPath.has(VIRTUAL_WALK_MAP_KEY.DISTANCE)) {
                    pathBean.setDistance(jsonObjPath.optDouble(VIRTUAL_WALK_MAP_KEY.DISTANCE))
                }
                if (jsonObjPath.has(VIRTUAL_WALK_MAP_KEY.LAT) && !jsonObjPath.isNull(VIRTUAL_WALK_MAP_KEY.LAT)) {
                    // Coordinates arrive as strings. A non-numeric value throws here, and the
                    // outer catch then returns the entries parsed so far, unsorted.
                    pathBean.setLat(jsonObjPath.optString(VIRTUAL_WALK_MAP_KEY.LAT).toDouble())
                }
                if (jsonObjPath.has(VIRTUAL_WALK_MAP_KEY.LNG) && !jsonObjPath.isNull(VIRTUAL_WALK_MAP_KEY.LNG)) {
                    pathBean.setLng(jsonObjPath.optString(VIRTUAL_WALK_MAP_KEY.LNG).toDouble())
                }
                pathList.add(pathBean)
            }

            // Sorting happens only after the whole array parsed successfully. The result follows
            // Utils.markerComparator, not the server order.
            Collections.sort(pathList, Utils.markerComparator)
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }

        return pathList
    }

    fun parseVirtualWalkMarker(response: String?): ArrayList<GoogleMapMarkerBean> {
        val markerList = ArrayList<GoogleMapMarkerBean>()
        try {
            val jsonObject = JSONObject(response)
            if (!jsonObject.has(VIRTUAL_WALK_MAP_KEY.MARKERS) || jsonObject.isNull(VIRTUAL_WALK_MAP_KEY.MARKERS)) {
                return markerList
            }

            val jsonArray = jsonObject.optJSONArray(VIRTUAL_WALK_MAP_KEY.MARKERS)
            if (null == jsonArray || jsonArray.length() <= 0) {
                return markerList
            }
            for (i in 0 until jsonArray.length()) {
                val jsonMarkerObj = jsonArray.optJSONObject(i) ?: continue
                val markerBean = GoogleMapMarkerBean()
                if (jsonMarkerObj.has(VIRTUAL_WALK_MAP_KEY.IDX)) {
                    markerBean.setIdx(jsonMarkerObj.optInt(VIRTUAL_WALK_MAP_KEY.IDX))
                }
                if (jsonMarkerObj.has(VIRTUAL_WALK_MAP_KEY.DISTANCE)) {
                    markerBean.setDistance(jsonMarkerObj.optDouble(VIRTUAL_WALK_MAP_KEY.DISTANCE))
                }
                if (jsonMarkerObj.has(VIRTUAL_WALK_MAP_KEY.LAT) && !jsonMarkerObj.isNull(VIRTUAL_WALK_MAP_KEY.LAT)) {
                    markerBean.setLat(jsonMarkerObj.optString(VIRTUAL_WALK_MAP_KEY.LAT).toDouble())
                }
                if (jsonMarkerObj.has(VIRTUAL_WALK_MAP_KEY.LNG) && !jsonMarkerObj.isNull(VIRTUAL_WALK_MAP_KEY.LNG)) {
                    markerBean.setLng(jsonMarkerObj.optString(VIRTUAL_WALK_MAP_KEY.LNG).toDouble())
                }
                if (jsonMarkerObj.has(VIRTUAL_WALK_MAP_KEY.INFO) && !jsonMarkerObj.isNull(VIRTUAL_WALK_MAP_KEY.INFO)) {
                    markerBean.setInfo(jsonMarkerObj.optString(VIRTUAL_WALK_MAP_KEY.INFO))
                }
                if (jsonMarkerObj.has(VIRTUAL_WALK_MAP_KEY.PROFILE_IMAGE) && !jsonMarkerObj.isNull(VIRTUAL_WALK_MAP_KEY.PROFILE_IMAGE)) {
                    markerBean.setProfilePhoto(jsonMarkerObj.optString(VIRTUAL_WALK_MAP_KEY.PROFILE_IMAGE))
                }
                if (jsonMarkerObj.has(VIRTUAL_WALK_MAP_KEY.TITLE) && !jsonMarkerObj.isNull(VIRTUAL_WALK_MAP_KEY.TITLE)) {
                    markerBean.setTitle(jsonMarkerObj.optString(VIRTUAL_WALK_MAP_KEY.TITLE))
                }
                if (jsonMarkerObj.has(VIRTUAL_WALK_MAP_KEY.STEPS) && !jsonMarkerObj.isNull(VIRTUAL_WALK_MAP_KEY.STEPS)) {
                    markerBean.setSteps(jsonMarkerObj.optString(VIRTUAL_WALK_MAP_KEY.STEPS))
                }
                if (jsonMarkerObj.has(VIRTUAL_WALK_MAP_KEY.TYPE) && !jsonMarkerObj.isNull(VIRTUAL_WALK_MAP_KEY.TYPE)) {
                    markerBean.setType(getGoogleMapType(jsonMarkerObj.optString(VIRTUAL_WALK_MAP_KEY.TYPE)))
                }
                // Records the index in the server array before sorting. Skipped non-object entries
                // leave gaps in these positions.
                markerBean.setPosition(i)
                markerList.add(markerBean)
            }
            // Sorting is skipped if any entry threw above. The partial list is then returned in
            // server order.
            Collections.sort(markerList, Utils.markerComparator)
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }

        return markerList
    }

    /**
     * Matching ignores case. A null or unrecognised type falls back to 1, the same value as
     * "place".
     */
    fun getGoogleMapType(type: String?): Int {
        try {
            if (type!=null) {
                if (type.equals("start", ignoreCase = true)) return 2
                else if (type.equals("end", ignoreCase = true)) return 3
                else if (type.equals("user", ignoreCase = true)) return 0
                else if (type.equals("self", ignoreCase = true)) return 5
                else if (type.equals("place", ignoreCase = true)) return 1
            }

        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in getting map marker type....." + e.message + e.cause)
        }

        return 1
    }

    fun parseVirtualWalkMemberList(response: String?): ArrayList<VirtualWalkMemberBean> {
        val memberBeanArrayList = ArrayList<VirtualWalkMemberBean>()
        try {
            AndroidLog.i("ChooseMemberFragment", "1")
            // Unlike the other parsers, this response is a top-level JSON array rather than an
            // object.
            val jsonArray = JSONArray(response)
            AndroidLog.i("ChooseMemberFragment", "2")
            if (jsonArray.length() <= 0) return memberBeanArrayList
            for (i in 0 until jsonArray.length()) {
                val obj = jsonArray.optJSONObject(i)
                AndroidLog.i("ChooseMemberFragment", "obj..." + obj)
                if (obj == null) continue
                val bean = VirtualWalkMemberBean()

                // An "id" that is present but null or non-numeric becomes 0 through optLong.
                if (obj.has("id")) {
                    bean.setId(obj.optLong("id"))
                }

                if (obj.has("title") && !obj.isNull("title")) {
                    bean.setTitle(obj.optString("title"))
                }

                if (obj.has("image") && !obj.isNull("image")) {
                    bean.setImage(obj.optString("image"))
                }

                memberBeanArrayList.add(bean)
            }
        } catch (e: Exception) {
            AndroidLog.i("ChooseMemberFragment", "Exception..." + e.message + e.cause)
        }

        return memberBeanArrayList
    }

    fun parseVirtualWalMembers(response: String?): ArrayList<MapMemberBean> {
        val memberList = ArrayList<MapMemberBean>()
        try {
            val jsonObject = JSONObject(response)
            if (!jsonObject.has(VIRTUAL_WALK_MAP_KEY.MEMBERS) || jsonObject.isNull(VIRTUAL_WALK_MAP_KEY.MEMBERS)) {
                return memberList
            }

            val jsonArray = jsonObject.optJSONArray(VIRTUAL_WALK_MAP_KEY.MEMBERS)
            if (null == jsonArray || jsonArray.length() <= 0) {
                return memberList
            }

            for (i in 0 until jsonArray.length()) {
                // Elements are read without a null check, unlike the other list parsers. The outer
                // catch ends parsing at the first element that is not a JSON object.
                val jObj = jsonArray.optJSONObject(i)
                val mapMember = MapMemberBean()
                if (jObj.has(VIRTUAL_WALK_MAP_KEY.RANK)) {
                    mapMember.setRank(jObj.optInt(VIRTUAL_WALK_MAP_KEY.RANK))
                }

                if (jObj.has(VIRTUAL_WALK_MAP_KEY.TITLE) && !jObj.isNull(VIRTUAL_WALK_MAP_KEY.TITLE)) {
                    mapMember.setTitle(jObj.optString(VIRTUAL_WALK_MAP_KEY.TITLE))
                }

                if (jObj.has(VIRTUAL_WALK_MAP_KEY.PROFILE_PIC) && !jObj.isNull(VIRTUAL_WALK_MAP_KEY.PROFILE_PIC)) {
                    mapMember.setImg(jObj.optString(VIRTUAL_WALK_MAP_KEY.PROFILE_PIC))
                }

                // Numeric fields are read whenever the key exists. A JSON null gives 0 for steps
                // and NaN for distance and percentage.
                if (jObj.has(VIRTUAL_WALK_MAP_KEY.STEPS)) {
                    mapMember.setSteps(jObj.optLong(VIRTUAL_WALK_MAP_KEY.STEPS))
                }

                if (jObj.has(VIRTUAL_WALK_MAP_KEY.DISTANCE)) {
                    mapMember.setDistance(jObj.optDouble(VIRTUAL_WALK_MAP_KEY.DISTANCE))
                }

                if (jObj.has(VIRTUAL_WALK_MAP_KEY.PERCENTAGE)) {
                    mapMember.setPercent(jObj.optDouble(VIRTUAL_WALK_MAP_KEY.PERCENTAGE))
                }
                memberList.add(mapMember)
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in parsing virtual walk members.." + e.message + e.cause)
        }

        return memberList
    }
}
