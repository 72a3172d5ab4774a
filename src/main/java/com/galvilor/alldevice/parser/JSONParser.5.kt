package com.galvilor.alldevice.parser

import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.BuddyBean
import com.galvilor.alldevice.bean.DayWiseStepsCalsBean
import com.galvilor.alldevice.utils.WsConstants.BUDDY_KEYS
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Collections
import java.util.Date
import kotlin.jvm.JvmStatic
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

// Parses buddy list and buddy partner JSON responses into beans, sorts buddies by
// upload order, and parses the day-wise steps and calories of buddies.
object JSONParser {
    private val TAG = JSONParser::class.java.simpleName

    /**
     * One list shared by every call on this object: sort inserts into it, each parseBuddyList call
     * replaces it once the response parses as an array, and the list returned to callers is this
     * same instance.
     */
    private var alBuddyBeans: ArrayList<BuddyBean>? = null


    fun parseBuddyList(resonse: String, showAll: Boolean, addCurrentUser: Boolean): ArrayList<BuddyBean>? {
        var mAL: ArrayList<BuddyBean>? = null
        AndroidLog.i(TAG, "buddy response : $resonse")
        val userBean = GalviLor.dBHelper!!.getCurrentUserInfo(false)
        // When no user is stored, "0" is the id compared against each recipient id.
        val currentUserId = if (userBean != null) userBean.userId!! else "0"
        try {
            val root = JSONArray(resonse)
            mAL = ArrayList(root.length())
            // The list is replaced only after the response parses as a JSON array.
            alBuddyBeans = ArrayList<BuddyBean>()
            for (i in 0 until root.length()) {
                val buddyBean = BuddyBean()
                val objRoot = root.getJSONObject(i)
                if (objRoot.has(BUDDY_KEYS.ENTITY) && !objRoot.isNull(BUDDY_KEYS.ENTITY)) {
                    val objEntity = objRoot.getJSONObject(BUDDY_KEYS.ENTITY)
                    buddyBean.entityNs = objEntity.optString(BUDDY_KEYS.NS)
                    buddyBean.entityId = objEntity.optString(BUDDY_KEYS.ID)

                    if (objEntity.has(BUDDY_KEYS.WS) && !objEntity.isNull(BUDDY_KEYS.WS)) {
                        val objWS = objEntity.getJSONObject(BUDDY_KEYS.WS)
                        buddyBean.wsAbout = objWS.optString(BUDDY_KEYS.ABOUT)
                        buddyBean.wsAvatar = objWS.optString(BUDDY_KEYS.AVATAR)
                        buddyBean.wsScreenName = objWS.optString(BUDDY_KEYS.SCREENNAME)
                        val profileStatus = objWS.optString(BUDDY_KEYS.SCREENNAME)
                    }
                }
                if (objRoot.has(BUDDY_KEYS.STATUS) && !objRoot.isNull(BUDDY_KEYS.STATUS)) {
                    val objStatus = objRoot.getJSONObject(BUDDY_KEYS.STATUS)
                    // Unless showAll is set, drops a buddy that is neither accepted nor addressed
                    // to the current user as recipient. The id match ignores case. An entry with
                    // no status object is never dropped here.
                    if (!showAll && // Check if want to show all buddies or only accepted ones plus the requested ones(by recipient) i.e., fetched only required buddies
                        !objStatus.optBoolean(BUDDY_KEYS.ACCEPTED) &&
                        !(objStatus.has(BUDDY_KEYS.RECIPIENT) && !objStatus.isNull(BUDDY_KEYS.RECIPIENT) &&
                                currentUserId.equals(
                                    objStatus.getJSONObject(BUDDY_KEYS.RECIPIENT).optString(BUDDY_KEYS.ID),
                                    ignoreCase = true))) continue
                    buddyBean.statusRequested = objStatus.optBoolean(BUDDY_KEYS.REQUESTED)
                    buddyBean.statusAccepted = objStatus.optBoolean(BUDDY_KEYS.ACCEPTED)

                    if (objStatus.has(BUDDY_KEYS.INITIATOR) && !objStatus.isNull(BUDDY_KEYS.INITIATOR)) {
                        val objInitiator = objStatus.getJSONObject(BUDDY_KEYS.INITIATOR)
                        buddyBean.initiatorNs = objInitiator.optString(BUDDY_KEYS.NS)
                        buddyBean.initiatorId = objInitiator.optString(BUDDY_KEYS.ID)
                    }
                    if (objStatus.has(BUDDY_KEYS.RECIPIENT) && !objStatus.isNull(BUDDY_KEYS.RECIPIENT)) {
                        val objRecipient = objStatus.getJSONObject(BUDDY_KEYS.RECIPIENT)
                        buddyBean.recipientNs = objRecipient.optString(BUDDY_KEYS.NS)
                        buddyBean.recipientId = objRecipient.optString(BUDDY_KEYS.ID)
                    }
                }
                if (objRoot.has(BUDDY_KEYS.TOKEN) && !objRoot.isNull(BUDDY_KEYS.TOKEN)) {
                    val objToken = objRoot.getJSONObject(BUDDY_KEYS.TOKEN)
                    if (objToken.has(BUDDY_KEYS.DATA) && !objToken.isNull(BUDDY_KEYS.DATA)) {
                        val objData = objToken.getJSONObject(BUDDY_KEYS.DATA)
                        buddyBean.tokenValue = objData.optString(BUDDY_KEYS.VALUE)
                        buddyBean.tokenValidUntil = objData.optString(BUDDY_KEYS.VALIDUNTIL)
                    }
                }
                if (objRoot.has(BUDDY_KEYS.UPLOAD_ORDER) && !objRoot.isNull(BUDDY_KEYS.UPLOAD_ORDER)) {

                    buddyBean.uploadOrder = objRoot.optInt(BUDDY_KEYS.UPLOAD_ORDER)
                }
                // Unlike the other keys, this one is checked only with has, so an explicit JSON
                // null still reaches optBoolean and gives false.
                if (objRoot.has(BUDDY_KEYS.MESSAGE)) {
                    buddyBean.messageDisabled = objRoot.optBoolean(BUDDY_KEYS.MESSAGE)
                }
                // After the first kept buddy, mAL is the shared sorted list. If every entry is
                // skipped or the array is empty, mAL stays the fresh empty list created above.
                mAL = sort(buddyBean)
            }
        } catch (je: JSONException) {
            je.printStackTrace()
        }


        try {
            if (addCurrentUser) {
                val buddyBean = BuddyBean()
                val currentUserBean = GalviLor.dBHelper!!.getCurrentUserInfo(true)
                if (currentUserBean != null && currentUserBean.corporateProfileBean != null) {
                    val corporateProfileBean = currentUserBean.corporateProfileBean
                    buddyBean.wsScreenName = corporateProfileBean!!.screenName
                    buddyBean.wsAvatar = currentUserBean.thumbnailUrl
                    buddyBean.statusAccepted = true
                    buddyBean.entityId = currentUserBean.userId

                    AndroidLog.i(TAG, "CURRENT USER EMPLOYEE ID : " + currentUserBean.employeeId)
                    // Goes to index 0 of the shared list after sorting, so the current user leads
                    // regardless of upload order. It is added only when a corporate profile
                    // exists.
                    alBuddyBeans!!.add(0, buddyBean)
                }
            }


            if (mAL != null) {
                for (i in mAL.indices)
                    AndroidLog.i(TAG, "name : " + mAL[i].wsScreenName + "upload order : " + mAL[i].uploadOrder)
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }
        return mAL
    }


    /**
     * Inserts one bean so the list stays ascending by uploadOrder. With orders [1, 3, 5], a new 3
     * goes to index 2, after the existing 3 and before 5, because the test is strictly less-than
     * and equal orders keep arrival order.
     */
    fun sort(buddyBean: BuddyBean): ArrayList<BuddyBean>? {
        try {
            for (i in alBuddyBeans!!.indices) {
                val bean = alBuddyBeans!![i]
                if ((buddyBean.uploadOrder < bean.uploadOrder)) {
                    alBuddyBeans!!.add(i, buddyBean)
                    return alBuddyBeans
                }
            }
            alBuddyBeans!!.add(alBuddyBeans!!.size, buddyBean)
            return alBuddyBeans
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in sorting of buddy list")
            return alBuddyBeans
        }

    }



    /**
     * Returns a bean even when parsing throws JSONException, holding whatever fields were set
     * before the failure.
     */
    fun parseBuddyPartner(resonse: String?): BuddyBean? {
        var buddyBean: BuddyBean? = null
        try {
            buddyBean = BuddyBean()
            val root = JSONObject(resonse)
            if (root.has(BUDDY_KEYS.ENTITY) && !root.isNull(BUDDY_KEYS.ENTITY)) {
                val objEntity = root.getJSONObject(BUDDY_KEYS.ENTITY)
                buddyBean.entityNs = objEntity.optString(BUDDY_KEYS.NS)
                buddyBean.entityId = objEntity.optString(BUDDY_KEYS.ID)
                if (objEntity.has(BUDDY_KEYS.WS) && !objEntity.isNull(BUDDY_KEYS.WS)) {
                    val objWS = objEntity.getJSONObject(BUDDY_KEYS.WS)
                    buddyBean.wsAbout = objWS.optString(BUDDY_KEYS.ABOUT)
                    buddyBean.wsAvatar = objWS.optString(BUDDY_KEYS.AVATAR)
                    buddyBean.wsScreenName = objWS.optString(BUDDY_KEYS.SCREENNAME)
                }
            }
            if (root.has(BUDDY_KEYS.STATUS) && !root.isNull(BUDDY_KEYS.STATUS)) {
                val objStatus = root.getJSONObject(BUDDY_KEYS.STATUS)
                buddyBean.statusRequested = objStatus.optBoolean(BUDDY_KEYS.REQUESTED)
                buddyBean.statusAccepted = objStatus.optBoolean(BUDDY_KEYS.ACCEPTED)
                if (objStatus.has(BUDDY_KEYS.INITIATOR) && !objStatus.isNull(BUDDY_KEYS.INITIATOR)) {
                    val objInitiator = objStatus.getJSONObject(BUDDY_KEYS.INITIATOR)
                    buddyBean.initiatorNs = objInitiator.optString(BUDDY_KEYS.NS)
                    buddyBean.initiatorId = objInitiator.optString(BUDDY_KEYS.ID)
                }
                if (objStatus.has(BUDDY_KEYS.RECIPIENT) && !objStatus.isNull(BUDDY_KEYS.RECIPIENT)) {
                    val objRecipient = objStatus.getJSONObject(BUDDY_KEYS.RECIPIENT)
                    buddyBean.recipientNs = objRecipient.optString(BUDDY_KEYS.NS)
                    buddyBean.recipientId = objRecipient.optString(BUDDY_KEYS.ID)
                }
            }
            if (root.has(BUDDY_KEYS.TOKEN) && !root.isNull(BUDDY_KEYS.TOKEN)) {
                val objToken = root.getJSONObject(BUDDY_KEYS.TOKEN)
                if (objToken.has(BUDDY_KEYS.DATA) && !objToken.isNull(BUDDY_KEYS.DATA)) {
                    val objData = objToken.getJSONObject(BUDDY_KEYS.DATA)
                    buddyBean.tokenValue = objData.optString(BUDDY_KEYS.VALUE)
                    buddyBean.tokenValidUntil = objData.optString(BUDDY_KEYS.VALIDUNTIL)
                }
            }

        } catch (je: JSONException) {
            je.printStackTrace()
        }



        return buddyBean
    }


    /**
     * buddy0 maps "yyyy-MM-dd" dates to steps and buddy1 maps the same dates to calories. The
     * three lists are index-aligned on buddy0's dates in ascending date order.
     */
    @JvmStatic
    fun parseBuddyStepsCals(response: String?): DayWiseStepsCalsBean? {
        val arrayList_dates = ArrayList<String>()
        val arrayList_steps_taken = ArrayList<String>()
        val arrayList_cals_burned = ArrayList<String>()
        var dayWiseStepsCalsBean: DayWiseStepsCalsBean? = null
        try {
            val rootObject = JSONObject(response)

            // Without buddy0 the date list stays empty, so buddy1 contributes nothing even when
            // present.
            if (rootObject.has("buddy0") && !rootObject.isNull("buddy0")) {
                val objBuddy0 = rootObject.getJSONObject("buddy0")
                val iterator = objBuddy0.keys()
                while (iterator.hasNext()) {
                    arrayList_dates.add(iterator.next())
                }

                //sort the dates array list.
                Collections.sort(arrayList_dates, { first, second ->
                    var date1: Date? = null
                    var date2: Date? = null
                    try {
                        date1 = SimpleDateFormat("yyyy-MM-dd").parse(first)
                        date2 = SimpleDateFormat("yyyy-MM-dd").parse(second)
                    } catch (pe: ParseException) {
                        pe.printStackTrace()
                    }

                    date1!!.compareTo(date2)
                })

                for (i in arrayList_dates.indices) {
                    // A blank date key is looked up as "0" instead.
                    arrayList_steps_taken.add(objBuddy0.optString(if (arrayList_dates[i] != null && arrayList_dates[i] != "") arrayList_dates[i] else "0"))
                }
            }

            if (rootObject.has("buddy1") && !rootObject.isNull("buddy1")) {
                val objBuddy1 = rootObject.getJSONObject("buddy1")
                for (i in arrayList_dates.indices) {
                    // A date missing from buddy1 yields an empty string from optString, so the
                    // lists stay the same length.
                    arrayList_cals_burned.add(objBuddy1.optString(arrayList_dates[i]))
                }
            }
            dayWiseStepsCalsBean = DayWiseStepsCalsBean()
            dayWiseStepsCalsBean!!.date = arrayList_dates
            dayWiseStepsCalsBean.setStepsTaken(arrayList_steps_taken)
            dayWiseStepsCalsBean.setCalsBurned(arrayList_cals_burned)


        } catch (je: JSONException) {
            je.printStackTrace()
            // Returns null only on JSONException. Otherwise the bean is returned, possibly with
            // empty lists.
            return null
        }


        return dayWiseStepsCalsBean
    }


}
