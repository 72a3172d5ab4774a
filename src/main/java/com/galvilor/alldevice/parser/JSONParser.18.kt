package com.galvilor.alldevice.parser

import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.bean.AllStepsDataBean
import com.galvilor.alldevice.bean.ClubMemberBean
import com.galvilor.alldevice.bean.CompareTeamsBean
import com.galvilor.alldevice.bean.VirtualWalkMapDetailBean
import com.galvilor.alldevice.bean.VirtualWalkMemberBean
import com.galvilor.alldevice.fragment.ChallengeMapFragment
import com.galvilor.alldevice.fragment.VirtualWalkChallengeFragment
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import kotlin.jvm.JvmStatic

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/*
 * Parses the JSON responses for virtual walks, teams, clubs, invites, steps and progress.
 */
class JSONParser {

    fun parseVirtualWalkMapDetail(response: String): VirtualWalkMapDetailBean? {
        var virtualWalkMapDetailBean: VirtualWalkMapDetailBean? = null
        try {
            // The bean is created before the response is parsed, so malformed JSON still returns a
            // non-null bean with none of its fields set.
            virtualWalkMapDetailBean = VirtualWalkMapDetailBean()
            val jsonObject = JSONObject(response)
            // Both has() and isNull() are checked because org.json's optString turns a JSON null
            // into the text "null", which would otherwise reach the bean.
            if (jsonObject.has(WsConstants.VIRTUAL_WALK_MAP_KEY.START) && !jsonObject.isNull(WsConstants.VIRTUAL_WALK_MAP_KEY.START)) {
                // The server format yyyy-MM-dd is reformatted for display as MMM d, yyyy.
                val date = Utils.convertTime("yyyy-MM-dd", "MMM d, yyyy", jsonObject.optString(WsConstants.VIRTUAL_WALK_MAP_KEY.START))
                virtualWalkMapDetailBean.startDate = date
            }
            if (jsonObject.has(WsConstants.VIRTUAL_WALK_MAP_KEY.END) && !jsonObject.isNull(WsConstants.VIRTUAL_WALK_MAP_KEY.END)) {
                val date = Utils.convertTime("yyyy-MM-dd", "MMM d, yyyy", jsonObject.optString(WsConstants.VIRTUAL_WALK_MAP_KEY.END))
                // An end date that converts to null or blank is shown as "In progress"; the start
                // date has no such fallback.
                if (Utils.checkNullorBlank(date)) {
                    virtualWalkMapDetailBean.endDate = "In progress"
                } else {
                    virtualWalkMapDetailBean.endDate = date
                }
            }
            if (jsonObject.has(WsConstants.VIRTUAL_WALK_MAP_KEY.STATUS) && !jsonObject.isNull(WsConstants.VIRTUAL_WALK_MAP_KEY.STATUS)) {
                val status = jsonObject.optString(WsConstants.VIRTUAL_WALK_MAP_KEY.STATUS)
                virtualWalkMapDetailBean.status = status
            }
            if (jsonObject.has(WsConstants.VIRTUAL_WALK_MAP_KEY.MODE) && !jsonObject.isNull(WsConstants.VIRTUAL_WALK_MAP_KEY.MODE)) {
                val mode = jsonObject.optString(WsConstants.VIRTUAL_WALK_MAP_KEY.MODE)
                virtualWalkMapDetailBean.mode = mode
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in parsing virtual walk map details.." + e.message + e.cause)
        }

        return virtualWalkMapDetailBean
    }

    /**
     * Returns null both when "walks" is absent or JSON null and when the response cannot be
     * parsed, so callers must handle null.
     */
    fun parseVirtualWalks(response: String): ArrayList<VirtualWalkMemberBean>? {
        try {
            val jsonObject = JSONObject(response)
            if (jsonObject.has(WsConstants.VIRTUAL_WALK_MAP_KEY.WALKS) && !jsonObject.isNull(WsConstants.VIRTUAL_WALK_MAP_KEY.WALKS)) {
                // The array is serialised back to text and parsed again by
                // parseVirtualWalkMemberList.
                return parseVirtualWalkMemberList(jsonObject.optJSONArray(WsConstants.VIRTUAL_WALK_MAP_KEY.WALKS).toString())
            }
        } catch (e: Exception) {
            AndroidLog.i("ChooseMemberFragment", "Exception..." + e.message + e.cause)
        }

        return null
    }

    /**
     * Always returns a list, empty when "clubs" is missing or is not an object; a club that fails
     * to parse is left out without failing the rest.
     */
    fun parseCompareClubsResponse(response: String): ArrayList<CompareTeamsBean> {
        compareTeamBeans = null
        var club: CompareTeamsBean
        val teams = ArrayList<CompareTeamsBean>()

        try {
            val jsonObject = JSONObject(response)
            if (jsonObject.has("clubs")) {
                val clubObjects = jsonObject.optJSONObject("clubs")
                compareTeamBeans = ArrayList()
                if (clubObjects != null) {
                    val keys = clubObjects.keys()
                    while (keys.hasNext()) {
                        val key = keys.next()
                        try {
                            // A non-object value under a club key makes jsonRanks null, so the
                            // first has() call throws; the inner catch then drops only that club
                            // and the loop goes on to the next key.
                            val jsonRanks = clubObjects.optJSONObject(key)
                            club = CompareTeamsBean()
                            if (jsonRanks.has(WsConstants.COMPARE_TEAMS.G_ID) && !jsonRanks.isNull(WsConstants.COMPARE_TEAMS.G_ID)) {
                                club.setgId(jsonRanks.optString(WsConstants.COMPARE_TEAMS.G_ID))
                            }
                            if (jsonRanks.has(WsConstants.COMPARE_TEAMS.N_ID) && !jsonRanks.isNull(WsConstants.COMPARE_TEAMS.N_ID)) {
                                // optInt gives 0 for a non-numeric value and truncates a decimal,
                                // e.g. 3.9 becomes 3.
                                club.setnId(jsonRanks.optInt(WsConstants.COMPARE_TEAMS.N_ID))
                            }
                            if (jsonRanks.has(WsConstants.COMPARE_TEAMS.RANK) && !jsonRanks.isNull(WsConstants.COMPARE_TEAMS.RANK)) {
                                club.setRank(jsonRanks.optInt(WsConstants.COMPARE_TEAMS.RANK))
                            }
                            if (jsonRanks.has(WsConstants.COMPARE_TEAMS.NAME) && !jsonRanks.isNull(WsConstants.COMPARE_TEAMS.NAME)) {
                                club.setName(jsonRanks.optString(WsConstants.COMPARE_TEAMS.NAME))
                            }
                            if (jsonRanks.has(WsConstants.COMPARE_TEAMS.MSG) && !jsonRanks.isNull(WsConstants.COMPARE_TEAMS.MSG)) {
                                club.setMsg(jsonRanks.optString(WsConstants.COMPARE_TEAMS.MSG))
                            }
                            if (jsonRanks.has(WsConstants.COMPARE_TEAMS.LEADERS) && !jsonRanks.isNull(WsConstants.COMPARE_TEAMS.LEADERS)) {
                                club.setLeaders(jsonRanks.optString(WsConstants.COMPARE_TEAMS.LEADERS))
                            }
                            if (jsonRanks.has(WsConstants.COMPARE_TEAMS.TOTAL_STEPS) && !jsonRanks.isNull(WsConstants.COMPARE_TEAMS.TOTAL_STEPS)) {
                                // Total steps are read as a long, since club totals can pass the
                                // Int range.
                                club.setTotalSteps(jsonRanks.optLong(WsConstants.COMPARE_TEAMS.TOTAL_STEPS))
                            }
                            if (jsonRanks.has(WsConstants.COMPARE_TEAMS.TOTAL_DAYS) && !jsonRanks.isNull(WsConstants.COMPARE_TEAMS.TOTAL_DAYS)) {
                                club.setTotalDays(jsonRanks.optInt(WsConstants.COMPARE_TEAMS.TOTAL_DAYS))
                            }
                            if (jsonRanks.has(WsConstants.COMPARE_TEAMS.TOTAL_MEMBERS) && !jsonRanks.isNull(WsConstants.COMPARE_TEAMS.TOTAL_MEMBERS)) {
                                club.setTotalMembers(jsonRanks.optInt(WsConstants.COMPARE_TEAMS.TOTAL_MEMBERS))
                            }
                            if (jsonRanks.has(WsConstants.COMPARE_TEAMS.PERCENT) && !jsonRanks.isNull(WsConstants.COMPARE_TEAMS.PERCENT)) {
                                club.setPercent(jsonRanks.optDouble(WsConstants.COMPARE_TEAMS.PERCENT))
                            }
                            if (jsonRanks.has(WsConstants.COMPARE_TEAMS.TOTAL_SUM) && !jsonRanks.isNull(WsConstants.COMPARE_TEAMS.TOTAL_SUM)) {
                                club.setTotalSum(jsonRanks.optString(WsConstants.COMPARE_TEAMS.TOTAL_SUM))
                            }
                            if (jsonRanks.has(WsConstants.COMPARE_TEAMS.GROUP_IMAGE) && !jsonRanks.isNull(WsConstants.COMPARE_TEAMS.GROUP_IMAGE)) {
                                club.setGroupImage(jsonRanks.optString(WsConstants.COMPARE_TEAMS.GROUP_IMAGE))
                            }
                            // Flags are checked only with has(), so a JSON null here becomes false
                            // through optBoolean instead of leaving the bean's default.
                            if (jsonRanks.has(WsConstants.COMPARE_TEAMS.MY_CLUB)) {
                                club.isMyteams = jsonRanks.optBoolean(WsConstants.COMPARE_TEAMS.MY_CLUB)
                            }
                            if (jsonRanks.has(WsConstants.COMPARE_TEAMS.GROUP_PRIVACY)) {
                                club.isGroupPrivacy = jsonRanks.optBoolean(WsConstants.COMPARE_TEAMS.GROUP_PRIVACY)
                            }
                            if (jsonRanks.has(WsConstants.COMPARE_TEAMS.LEAVE)) {
                                club.isLeave = jsonRanks.optBoolean(WsConstants.COMPARE_TEAMS.LEAVE)
                            }
                            if (jsonRanks.has(WsConstants.COMPARE_TEAMS.JOIN)) {
                                club.isJoin = jsonRanks.optBoolean(WsConstants.COMPARE_TEAMS.JOIN)
                            }
                            if (jsonRanks.has(WsConstants.COMPARE_TEAMS.NONE)) {
                                club.setNone(jsonRanks.optBoolean(WsConstants.COMPARE_TEAMS.NONE))
                            }
                            // Only has() is checked here, so a JSON null member count becomes 0.
                            if (jsonRanks.has(WsConstants.COMPARE_TEAMS.NO_OF_MEMBERS)) {
                                club.setNoOfMembers(jsonRanks.optInt(WsConstants.COMPARE_TEAMS.NO_OF_MEMBERS))
                            }
                            if (jsonRanks.has(WsConstants.COMPARE_TEAMS.EDITABLE)) {
                                club.setEditable(jsonRanks.optBoolean(WsConstants.COMPARE_TEAMS.EDITABLE))
                            }
                            if (jsonRanks.has(WsConstants.COMPARE_TEAMS.DESCRIPTION) && !jsonRanks.isNull(WsConstants.COMPARE_TEAMS.DESCRIPTION)) {
                                club.setDescription(jsonRanks.optString(WsConstants.COMPARE_TEAMS.DESCRIPTION))
                            }
                            if (jsonRanks.has(WsConstants.COMPARE_TEAMS.INVITE_ONLY)) {
                                club.isInviteOnly = jsonRanks.optBoolean(WsConstants.COMPARE_TEAMS.INVITE_ONLY)
                            }
                            if (jsonRanks.has(WsConstants.COMPARE_TEAMS.MEMBERSHIP_LOCKED)) {
                                club.isMembershipLocked = jsonRanks.optBoolean(WsConstants.COMPARE_TEAMS.MEMBERSHIP_LOCKED)
                            }
                            if (jsonRanks.has(WsConstants.COMPARE_TEAMS.MESSAGE)) {
                                club.isMessage = jsonRanks.optBoolean(WsConstants.COMPARE_TEAMS.MESSAGE)
                            }
                            // A club is added only after every field read has succeeded.
                            teams.add(club)
                        } catch (e: Exception) {
                            AndroidLog.i(TAG, "Exception in compare teams.." + e.message + e.cause)
                        }

                        //sorting list
                        Collections.sort(teams, Utils.clubsComparator)
                    }
                }
            }
        } catch (e: JSONException) {
            // Only JSONException is caught at this level; errors within a single club are already
            // caught per entry.
            AndroidLog.i(TAG, "Exception in compare teams main.." + e.message + e.cause)
            e.printStackTrace()
        }

        return teams
    }

    /**
     * Exceptions are swallowed, so a malformed response returns a ProgressBean with all fields at
     * their defaults.
     */
    fun parseMapProgress(response: String): ChallengeMapFragment.ProgressBean {
        val progressBean = ChallengeMapFragment.ProgressBean()
        try {
            val jsonObject = JSONObject(response)
            if (jsonObject.has(WsConstants.VIRTUAL_WALK_MAP_KEY.STRING_DAYS) && !jsonObject.isNull(WsConstants.VIRTUAL_WALK_MAP_KEY.STRING_DAYS)) {
                progressBean.days = jsonObject.optString(WsConstants.VIRTUAL_WALK_MAP_KEY.STRING_DAYS)
            }
            if (jsonObject.has(WsConstants.VIRTUAL_WALK_MAP_KEY.PROGRESS_DAYS) && !jsonObject.isNull(WsConstants.VIRTUAL_WALK_MAP_KEY.PROGRESS_DAYS)) {
                val daysProgress = jsonObject.optString(WsConstants.VIRTUAL_WALK_MAP_KEY.PROGRESS_DAYS)
                progressBean.daysProgress = daysProgress
            }
            if (jsonObject.has(WsConstants.VIRTUAL_WALK_MAP_KEY.STRING_STEPS) && !jsonObject.isNull(WsConstants.VIRTUAL_WALK_MAP_KEY.STRING_STEPS)) {
                progressBean.steps = jsonObject.optString(WsConstants.VIRTUAL_WALK_MAP_KEY.STRING_STEPS)
            }
            if (jsonObject.has(WsConstants.VIRTUAL_WALK_MAP_KEY.PROGRESS_STEPS) && !jsonObject.isNull(WsConstants.VIRTUAL_WALK_MAP_KEY.PROGRESS_STEPS)) {
                val stepsProgress = jsonObject.optString(WsConstants.VIRTUAL_WALK_MAP_KEY.PROGRESS_STEPS)
                progressBean.stepsProgress = stepsProgress
            }
        } catch (e: Exception) {

        }

        return progressBean
    }

    /**
     * Reads the same four keys as parseMapProgress but fills
     * VirtualWalkChallengeFragment.ProgressBean; the two should be changed together.
     */
    fun parseMapProgressNew(response: String): VirtualWalkChallengeFragment.ProgressBean {
        val progressBean = VirtualWalkChallengeFragment.ProgressBean()
        try {
            val jsonObject = JSONObject(response)
            if (jsonObject.has(WsConstants.VIRTUAL_WALK_MAP_KEY.STRING_DAYS) && !jsonObject.isNull(WsConstants.VIRTUAL_WALK_MAP_KEY.STRING_DAYS)) {
                progressBean.days = jsonObject.optString(WsConstants.VIRTUAL_WALK_MAP_KEY.STRING_DAYS)
            }
            if (jsonObject.has(WsConstants.VIRTUAL_WALK_MAP_KEY.PROGRESS_DAYS) && !jsonObject.isNull(WsConstants.VIRTUAL_WALK_MAP_KEY.PROGRESS_DAYS)) {
                val daysProgress = jsonObject.optString(WsConstants.VIRTUAL_WALK_MAP_KEY.PROGRESS_DAYS)
                progressBean.daysProgress = daysProgress
            }
            if (jsonObject.has(WsConstants.VIRTUAL_WALK_MAP_KEY.STRING_STEPS) && !jsonObject.isNull(WsConstants.VIRTUAL_WALK_MAP_KEY.STRING_STEPS)) {
                progressBean.steps = jsonObject.optString(WsConstants.VIRTUAL_WALK_MAP_KEY.STRING_STEPS)
            }
            if (jsonObject.has(WsConstants.VIRTUAL_WALK_MAP_KEY.PROGRESS_STEPS) && !jsonObject.isNull(WsConstants.VIRTUAL_WALK_MAP_KEY.PROGRESS_STEPS)) {
                val stepsProgress = jsonObject.optString(WsConstants.VIRTUAL_WALK_MAP_KEY.PROGRESS_STEPS)
                progressBean.stepsProgress = stepsProgress
            }
        } catch (e: Exception) {

        }

        return progressBean
    }

    /**
     * Invites are not sorted, so their order follows the key iteration of the "invites" object.
     */
    fun parseClubsInvitesResponse(response: String): ArrayList<CompareTeamsBean> {
        var invite: CompareTeamsBean
        val inviteBeans = ArrayList<CompareTeamsBean>()
        try {
            val jsonObject = JSONObject(response)
            if (jsonObject.has("invites")) {
                // "invites" is read as a keyed object, not an array; if the server sends an array,
                // optJSONObject returns null and the result is an empty list.
                val jsonArray = jsonObject.optJSONObject("invites")
                AndroidLog.i(TAG, "inviteObject : " + jsonArray)
                if (jsonArray != null) {
                    val inviteKeys = jsonArray.keys()
                    while (inviteKeys.hasNext()) {
                        val key = inviteKeys.next()
                        try {
                            val jsonInvites = jsonArray.optJSONObject(key)
                            invite = CompareTeamsBean()
                            if (jsonInvites.has(WsConstants.COMPARE_TEAMS.G_ID) && !jsonInvites.isNull(WsConstants.COMPARE_TEAMS.G_ID)) {
                                invite.setgId(jsonInvites.optString(WsConstants.COMPARE_TEAMS.G_ID))
                            }
                            if (jsonInvites.has(WsConstants.COMPARE_TEAMS.N_ID) && !jsonInvites.isNull(WsConstants.COMPARE_TEAMS.N_ID)) {
                                invite.setnId(jsonInvites.optInt(WsConstants.COMPARE_TEAMS.N_ID))
                            }
                            if (jsonInvites.has(WsConstants.COMPARE_TEAMS.NAME) && !jsonInvites.isNull(WsConstants.COMPARE_TEAMS.NAME)) {
                                invite.setName(jsonInvites.optString(WsConstants.COMPARE_TEAMS.NAME))
                            }
                            if (jsonInvites.has(WsConstants.COMPARE_TEAMS.IMAGE) && !jsonInvites.isNull(WsConstants.COMPARE_TEAMS.IMAGE)) {
                                // The invite's IMAGE key is stored as the group image, so invite
                                // and compare-club beans share one image field.
                                invite.setGroupImage(jsonInvites.optString(WsConstants.COMPARE_TEAMS.IMAGE))
                            }
                            if (jsonInvites.has(WsConstants.COMPARE_TEAMS.DESCRIPTION) && !jsonInvites.isNull(WsConstants.COMPARE_TEAMS.DESCRIPTION)) {
                                invite.setDescription(jsonInvites.optString(WsConstants.COMPARE_TEAMS.DESCRIPTION))
                            }
                            inviteBeans.add(invite)
                        } catch (e: Exception) {
                            AndroidLog.i(TAG, "Exception in parsing club's invites")
                        }

                    }
                }
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in parsing club's invites")
        }

        return inviteBeans
    }

    /**
     * The response must be a top-level JSON array; anything else, or an empty array, gives an
     * empty list.
     */
    fun parseClubMembers(response: String): ArrayList<ClubMemberBean> {
        val clubMemberBeans = ArrayList<ClubMemberBean>()
        try {
            val jsonArray = JSONArray(response)
            if (jsonArray.length() > 0) {
                val length = jsonArray.length()
                for (i in 0 until length) {
                    // Elements that are not objects are skipped rather than added as empty
                    // members.
                    val jsonMembers = jsonArray.optJSONObject(i)
                    val clubMemberBean = ClubMemberBean()
                    if (jsonMembers != null) {
                        if (jsonMembers.has("uid")) {
                            // The uid goes through optLong, so a numeric string is normalised
                            // (e.g. "0042" gives "42"), and a non-numeric value or a JSON null
                            // gives "0".
                            clubMemberBean.uid = java.lang.Long.valueOf(jsonMembers.optLong("uid")).toString()
                        }
                        if (jsonMembers.has("screen_name") && !jsonMembers.isNull("screen_name")) {
                            clubMemberBean.screenName = jsonMembers.optString("screen_name")
                        }
                        if (jsonMembers.has("name") && !jsonMembers.isNull("name")) {
                            clubMemberBean.name = jsonMembers.optString("name")
                        }
                        if (jsonMembers.has("image") && !jsonMembers.isNull("image")) {
                            clubMemberBean.image = jsonMembers.optString("image")
                        }
                        if (jsonMembers.has("leader")) {
                            // A JSON null "leader" value becomes false, since only has() is
                            // checked.
                            clubMemberBean.isLeader = jsonMembers.optBoolean("leader")
                        }
                        clubMemberBeans.add(clubMemberBean)
                    }
                }
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in parsing club members.." + e.message + e.cause)
        }

        return clubMemberBeans
    }

    companion object {

        private lateinit var TAG: String
        private var compareTeamBeans: ArrayList<CompareTeamsBean>? = null

        @JvmStatic
        fun parseAllStepsData(response: String): HashMap<String, AllStepsDataBean> {
            // Each top-level key of the response becomes one map entry with the same key.
            val dayVsAllStepDataBean = HashMap<String, AllStepsDataBean>()
            try {
                val allStepsJsonObject = JSONObject(response)
                AndroidLog.i(TAG, "allStepsJsonObject" + allStepsJsonObject)
                val dashboardDataJsonObjectIterator = allStepsJsonObject.keys()
                while (dashboardDataJsonObjectIterator.hasNext()) {
                    val key = dashboardDataJsonObjectIterator.next()
                    AndroidLog.i(TAG, "key : $key Value : " + allStepsJsonObject.optJSONObject(key))
                    var bean = dayVsAllStepDataBean[key]
                    if (bean == null)
                        bean = AllStepsDataBean()
                    // A key whose value is not an object still gets an AllStepsDataBean, with
                    // every field at its default.
                    val value = allStepsJsonObject.optJSONObject(key)
                    if (value != null) {
                        if (value.has("tracker")) {
                            // Only has() is checked, so a JSON null or non-numeric tracker value
                            // is stored as 0.
                            bean.trackerSteps = value.optLong("tracker")
                        }

                        if (value.has("manual")) {
                            bean.manualSteps = value.optLong("manual")
                        }

                        if (value.has("goal")) {
                            bean.personalGoal = value.optLong("goal")
                        }
                    }

                    // Every key is written to the map, whether or not its value could be read.
                    dayVsAllStepDataBean[key] = bean
                }


            } catch (e: Exception) {
                // Malformed JSON returns an empty map instead of throwing.
                AndroidLog.i(TAG, "Exception in parsing dashboard personal goal" + e.message + e.cause)

            }

            return dayVsAllStepDataBean
        }
    }
}
