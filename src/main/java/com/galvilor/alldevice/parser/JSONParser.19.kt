package com.galvilor.alldevice.parser

import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.bean.ChallengeTemplateBean
import com.galvilor.alldevice.bean.CompareTeamsBean
import com.galvilor.alldevice.bean.MemberSearchBean
import com.galvilor.alldevice.bean.PendingChallengeBean
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants.CHALLENGE_TEMPLATE_KEY
import com.galvilor.alldevice.utils.WsConstants.DASHBOARD_DATA_KEYS
import com.galvilor.alldevice.utils.WsConstants.PENDING_CHALLENGE_INVITE_KEY
import java.util.ArrayList

import org.json.JSONArray
import org.json.JSONObject

class JSONParser {

    companion object {
        private val TAG: String = "JSONParser"
    }


    /**
     * This method is to parse the getting member search
     */
    fun parseMemberSearch(response: String): ArrayList<MemberSearchBean> {
        val memberSearch = ArrayList<MemberSearchBean>()
        try {
            val obj = JSONObject(response)
            // The has/isNull pair skips a JSON null. Without it, optString would store the text
            // "null" in the bean.
            if (obj.has("members") && !obj.isNull("members")) {
                val membersArrs = obj.optJSONArray("members")
                if (membersArrs != null && membersArrs.length() > 0) {
                    run {
                        var i = 0
                        val length = membersArrs.length()
                        while (i < length) {
                            // Array entries that are not objects give null here and are skipped,
                            // so list positions can differ from the positions in the response.
                            val dataObj = membersArrs.optJSONObject(i)
                            val bean = MemberSearchBean()
                            if (dataObj != null) {
                                if (dataObj.has("id") && !dataObj.isNull("id"))
                                    // optString turns non-string values into text, so a numeric id
                                    // 5 is stored as "5". Keys that are missing or null leave the
                                    // bean's default value.
                                    bean.id = dataObj.optString("id")

                                if (dataObj.has("title") && !dataObj.isNull("title"))
                                    bean.title = dataObj.optString("title")

                                if (dataObj.has("image") && !dataObj.isNull("image"))
                                    bean.image = dataObj.optString("image")

                                memberSearch.add(bean)
                            }
                            i++
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Utils.logException(TAG, e)
        }
        return memberSearch
    }


    /*This method is to parse the getting club search*/

    fun parseClubSearch(response: String): ArrayList<CompareTeamsBean> {
        val clubSearch = ArrayList<CompareTeamsBean>()
        try {
            // The club list response must be a top-level JSON array. An object or invalid text
            // ends up in the catch and yields an empty list.
            val comInfoArray = JSONArray(response)
            if (comInfoArray.length() > 0) {
                run {
                    var i = 0
                    val length = comInfoArray.length()
                    while (i < length) {
                        val dataObj = comInfoArray.optJSONObject(i)
                        val bean = CompareTeamsBean()
                        if (dataObj != null) {
                            if (dataObj.has("gid") && !dataObj.isNull("gid"))
                                // optLong reads a number or a numeric string ("42" gives "42").
                                // Any other value reads as 0, so the id becomes "0" rather than
                                // being skipped.
                                bean.setgId(dataObj.optLong("gid").toString())

                            if (dataObj.has("nid") && !dataObj.isNull("nid")) {
                                val nId = dataObj.optString("nid")
                                // A non-numeric "nid" makes toInt throw, which ends the whole loop
                                // in the catch below. Clubs parsed before it are still returned,
                                // and the rest are dropped.
                                bean.setnId(nId.toInt())
                            }

                            if (dataObj.has("name") && !dataObj.isNull("name"))
                                bean.setName(dataObj.optString("name"))

                            if (dataObj.has("image") && !dataObj.isNull("image"))
                                bean.setGroupImage(dataObj.optString("image"))

                            if (dataObj.has("description") && !dataObj.isNull("description"))
                                bean.setDescription(dataObj.optString("description"))

                            clubSearch.add(bean)
                        }
                        i++
                    }
                }
            }
        } catch (e: Exception) {
            Utils.logException(TAG, e)
        }
        return clubSearch
    }

    /**
     * This method is to parse the getting challenge templates list
     */
    fun parseChallengeTemplates(response: String): ArrayList<ChallengeTemplateBean> {
        // Each template key is optional. A field is only set when present and non-null, so callers
        // must handle the defaults.
        val challengeTemplates = ArrayList<ChallengeTemplateBean>()
        try {
            // Like the club list, the template response is a bare JSON array, not an object
            // wrapping one.
            val comInfoArray = JSONArray(response)
            if (comInfoArray.length() > 0) {
                run {
                    var i = 0
                    val length = comInfoArray.length()
                    while (i < length) {
                        val dataObj = comInfoArray.optJSONObject(i)
                        val bean = ChallengeTemplateBean()
                        if (dataObj != null) {
                            // Key names come from CHALLENGE_TEMPLATE_KEY, so renaming a server
                            // field means changing the constant, not this code.
                            if (dataObj.has(CHALLENGE_TEMPLATE_KEY.ID) && !dataObj.isNull(CHALLENGE_TEMPLATE_KEY.ID))
                                bean.setId(dataObj.optString(CHALLENGE_TEMPLATE_KEY.ID))

                            if (dataObj.has(CHALLENGE_TEMPLATE_KEY.TITLE) && !dataObj.isNull(CHALLENGE_TEMPLATE_KEY.TITLE))
                                bean.setTitle(dataObj.optString(CHALLENGE_TEMPLATE_KEY.TITLE))

                            if (dataObj.has(CHALLENGE_TEMPLATE_KEY.DESCRIPTION) && !dataObj.isNull(CHALLENGE_TEMPLATE_KEY.DESCRIPTION)) {
                                bean.setDescription(dataObj.optString(CHALLENGE_TEMPLATE_KEY.DESCRIPTION))
                            }
                            if (dataObj.has(CHALLENGE_TEMPLATE_KEY.TYPE) && !dataObj.isNull(CHALLENGE_TEMPLATE_KEY.TYPE)) {
                                bean.setType(dataObj.optString(CHALLENGE_TEMPLATE_KEY.TYPE))
                            }
                            if (dataObj.has(CHALLENGE_TEMPLATE_KEY.ALLOW_END_DATE) && !dataObj.isNull(CHALLENGE_TEMPLATE_KEY.ALLOW_END_DATE)) {
                                bean.setAllowEndDate(dataObj.optString(CHALLENGE_TEMPLATE_KEY.ALLOW_END_DATE))
                            }
                            if (dataObj.has(CHALLENGE_TEMPLATE_KEY.DEFAULT_LENGTH) && !dataObj.isNull(CHALLENGE_TEMPLATE_KEY.DEFAULT_LENGTH)) {
                                bean.setDefaultLength(dataObj.optString(CHALLENGE_TEMPLATE_KEY.DEFAULT_LENGTH))
                            }
                            if (dataObj.has(CHALLENGE_TEMPLATE_KEY.MODE) && !dataObj.isNull(CHALLENGE_TEMPLATE_KEY.MODE)) {
                                bean.setMode(dataObj.optString(CHALLENGE_TEMPLATE_KEY.MODE))
                            }
                            if (dataObj.has(CHALLENGE_TEMPLATE_KEY.IMAGE) && !dataObj.isNull(CHALLENGE_TEMPLATE_KEY.IMAGE)) {
                                bean.setImage(dataObj.optString(CHALLENGE_TEMPLATE_KEY.IMAGE))
                            }
                            if (dataObj.has(CHALLENGE_TEMPLATE_KEY.THUMB) && !dataObj.isNull(CHALLENGE_TEMPLATE_KEY.THUMB)) {
                                bean.setThumb(dataObj.optString(CHALLENGE_TEMPLATE_KEY.THUMB))
                            }
                            if (dataObj.has(CHALLENGE_TEMPLATE_KEY.STEPS) && !dataObj.isNull(CHALLENGE_TEMPLATE_KEY.STEPS)) {
                                bean.setSteps(dataObj.optString(CHALLENGE_TEMPLATE_KEY.STEPS))
                            }
                            if (dataObj.has(CHALLENGE_TEMPLATE_KEY.MILES) && !dataObj.isNull(CHALLENGE_TEMPLATE_KEY.MILES)) {
                                bean.setMiles(dataObj.optString(CHALLENGE_TEMPLATE_KEY.MILES))
                            }
                            if (dataObj.has(CHALLENGE_TEMPLATE_KEY.GROUP_STYLE) && !dataObj.isNull(CHALLENGE_TEMPLATE_KEY.GROUP_STYLE)) {
                                bean.setGroupStyle(dataObj.optString(CHALLENGE_TEMPLATE_KEY.GROUP_STYLE))
                            }
                            if (dataObj.has(CHALLENGE_TEMPLATE_KEY.RULES) && !dataObj.isNull(CHALLENGE_TEMPLATE_KEY.RULES)) {
                                bean.setRules(dataObj.optString(CHALLENGE_TEMPLATE_KEY.RULES))
                            }

                            challengeTemplates.add(bean)
                        }
                        i++
                    }
                }
            }
        } catch (e: Exception) {
            Utils.logException(TAG, e)
        }
        return challengeTemplates
    }


    /*This method is to parse the getting program info timestamp*/
    fun parseProgramInfoTimeStamp(response: String) {
        try {
            val json = JSONObject(response)
            if (json.has(DASHBOARD_DATA_KEYS.TIMESTAMP)) {

                val newTimeStamp = json.optString(DASHBOARD_DATA_KEYS.TIMESTAMP)
                val oldTimeStamp = AppPreferences.getProgramInfoTimeStamp()

                // Timestamps are compared ignoring case, so "ABC" and "abc" count as unchanged.
                // This method only ever sets the update flag to true and never clears it.
                if (Utils.checkNullorBlank(oldTimeStamp) && !Utils.checkNullorBlank(newTimeStamp)) {
                    //If we have no old timestamp but the response has one, flag the program info for update
                    AppPreferences.setProgramInfoUpdate(true)
                }
                if (!Utils.checkNullorBlank(oldTimeStamp)) {
                    if (!Utils.checkNullorBlank(newTimeStamp)) {
                        if (!oldTimeStamp.equals(newTimeStamp, ignoreCase = true))
                        //If both timestamps do not match, flag the program info for update
                            AppPreferences.setProgramInfoUpdate(true)
                    }
                }

                // Saved even when blank. If a stored "t1" is followed by a blank one, no flag is
                // set but "t1" is lost, and the next non-blank value sets the flag through the
                // first branch.
                AppPreferences.setProgramInfoTimeStamp(newTimeStamp)

            }
        } catch (e: Exception) {
            // Failures, including malformed JSON, are logged and swallowed, so the stored
            // timestamp and flag stay as they were.
            AndroidLog.i(TAG, "Exception in parsing dashboard top walkers hide/show" + e.message + e.cause)
        }
    }


    /**
     * This method is to parse the getting challenge pending invites
     */
    fun parsePendingChallengeInvites(response: String): ArrayList<PendingChallengeBean> {
        // Expects an object with an "invites" array. A missing, null or non-array value gives an
        // empty list.
        val challengePendingList = ArrayList<PendingChallengeBean>()
        try {
            val json = JSONObject(response)
            if (json.has("invites") && !json.isNull("invites")) {
                val invites = json.optJSONArray("invites")
                if (invites != null) {
                    if (invites.length() > 0) {
                        var i = 0
                        val length = invites.length()
                        while (i < length) {
                            // Entries that are not objects are skipped rather than added as empty
                            // beans.
                            val dataObj = invites.optJSONObject(i)
                            val bean = PendingChallengeBean()
                            if (dataObj != null) {
                                if (dataObj.has(PENDING_CHALLENGE_INVITE_KEY.G_ID) && !dataObj.isNull(PENDING_CHALLENGE_INVITE_KEY.G_ID))
                                    // Ids are kept as strings here, unlike parseClubSearch, which
                                    // converts "nid" to an Int.
                                    bean.setGId(dataObj.optString(PENDING_CHALLENGE_INVITE_KEY.G_ID))

                                if (dataObj.has(PENDING_CHALLENGE_INVITE_KEY.N_ID) && !dataObj.isNull(PENDING_CHALLENGE_INVITE_KEY.N_ID))
                                    bean.setNId(dataObj.optString(PENDING_CHALLENGE_INVITE_KEY.N_ID))

                                if (dataObj.has(PENDING_CHALLENGE_INVITE_KEY.NAME) && !dataObj.isNull(PENDING_CHALLENGE_INVITE_KEY.NAME))
                                    bean.setName(dataObj.optString(PENDING_CHALLENGE_INVITE_KEY.NAME))

                                if (dataObj.has(PENDING_CHALLENGE_INVITE_KEY.IMAGE) && !dataObj.isNull(PENDING_CHALLENGE_INVITE_KEY.IMAGE))
                                    bean.setImage(dataObj.optString(PENDING_CHALLENGE_INVITE_KEY.IMAGE))

                                if (dataObj.has(PENDING_CHALLENGE_INVITE_KEY.DESCRIPTION) && !dataObj.isNull(PENDING_CHALLENGE_INVITE_KEY.DESCRIPTION))
                                    bean.setDesc(dataObj.optString(PENDING_CHALLENGE_INVITE_KEY.DESCRIPTION))

                                if (dataObj.has(PENDING_CHALLENGE_INVITE_KEY.THUMB) && !dataObj.isNull(PENDING_CHALLENGE_INVITE_KEY.THUMB))
                                    bean.setThumb(dataObj.optString(PENDING_CHALLENGE_INVITE_KEY.THUMB))

                                if (dataObj.has(PENDING_CHALLENGE_INVITE_KEY.DEFAULT_LENGTH) && !dataObj.isNull(PENDING_CHALLENGE_INVITE_KEY.DEFAULT_LENGTH))
                                    bean.setDefaultLength(dataObj.optString(PENDING_CHALLENGE_INVITE_KEY.DEFAULT_LENGTH))

                                if (dataObj.has(PENDING_CHALLENGE_INVITE_KEY.STEPS) && !dataObj.isNull(PENDING_CHALLENGE_INVITE_KEY.STEPS))
                                    bean.setSteps(dataObj.optString(PENDING_CHALLENGE_INVITE_KEY.STEPS))

                                if (dataObj.has(PENDING_CHALLENGE_INVITE_KEY.RULES) && !dataObj.isNull(PENDING_CHALLENGE_INVITE_KEY.RULES))
                                    bean.setRules(dataObj.optString(PENDING_CHALLENGE_INVITE_KEY.RULES))

                                challengePendingList.add(bean)
                            }
                            i++
                        }
                    }
                }

            }
        } catch (e: Exception) {
            // Returns whatever invites were parsed before the failure.
            Utils.logException(TAG, e)
        }
        return challengePendingList
    }

}
