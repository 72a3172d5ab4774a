package com.galvilor.alldevice.parser

import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.bean.ChallengeBean
import com.galvilor.alldevice.bean.CompanyDataBean
import com.galvilor.alldevice.bean.NonTrackerActivityBean
import com.galvilor.alldevice.bean.NonTrackerActivityTypeBean
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.WsConstants
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Converts server JSON responses into bean lists. Each method keeps whatever entries it added
 * before a parse error stopped it, so a result can be partial.
 */
class JSONParser {
    companion object {
        private lateinit var TAG: String

        private lateinit var KEY_ERROR: String
        private lateinit var blackListDeviceMapping: Map<String, String>
    }



    /**
     * Expects a top-level JSON array. A null, empty or malformed response gives an empty list, and
     * an error mid-array returns the companies already added.
     */
    fun parseCompanyList(response: String?): ArrayList<CompanyDataBean> {
        var companyList: ArrayList<CompanyDataBean> = ArrayList()

        try {
            val jsonArray = JSONArray(response)

            if (jsonArray.length() > 0) {

                val listgroupLength = jsonArray.length()

                for (i in 0 until listgroupLength) {

                    val obj = jsonArray.optJSONObject(i)

                    val companyBean = CompanyDataBean()

                    // The isNull checks keep JSON null out of the bean. optString would turn it
                    // into the text "null".
                    if (obj.has(WsConstants.COMPANY_KEYS.ID) && !obj.isNull(WsConstants.COMPANY_KEYS.ID)) {
                        companyBean.companyId = obj.optString(WsConstants.COMPANY_KEYS.ID)
                    }

                    if (obj.has(WsConstants.COMPANY_KEYS.NAME) && !obj.isNull(WsConstants.COMPANY_KEYS.NAME)) {
                        companyBean.companyName = obj.optString(WsConstants.COMPANY_KEYS.NAME)
                    }

                    // Enrollment type: both methods -> 2, otherwise by the single method name
                    if (obj.has(WsConstants.COMPANY_KEYS.ENROLLMENT) && !obj.isNull(WsConstants.COMPANY_KEYS.ENROLLMENT)) {
                        val enrollment = obj.optJSONObject(WsConstants.COMPANY_KEYS.ENROLLMENT)
                        AndroidLog.i(TAG, "enrollment : " + enrollment)
                        if (!enrollment.isNull(WsConstants.COMPANY_KEYS.METHODS)) {
                            val methods = enrollment.optJSONArray(WsConstants.COMPANY_KEYS.METHODS)
                            AndroidLog.i(TAG, "methods : " + methods)
                            // Exactly two methods always give type 2, whichever they are. With one
                            // method only the three known names set a type. Zero methods, more
                            // than two, or an unknown name leave the bean's default type.
                            if (methods.length() == 2) {
                                AndroidLog.i(TAG, "methods : 2")
                                companyBean.type = 2

                            } else if (methods.length() == 1) {

                                val method = methods.optString(0)
                                AndroidLog.i(TAG, "methods : " + method)
                                if ("code" == method) {
                                    companyBean.type = 0
                                } else if ("eligibility" == method) {
                                    companyBean.type = 1
                                } else if ("last_name_and_dob" == method) {
                                    companyBean.type = 3
                                }


                            }
                        }
                    }

                    if (obj.has(WsConstants.COMPANY_KEYS.REQUIRED_FIELDS) && !obj.isNull(WsConstants.COMPANY_KEYS.REQUIRED_FIELDS)) {

                        val jsonRequiredFields = obj.optJSONObject(WsConstants.COMPANY_KEYS.REQUIRED_FIELDS)
                        AndroidLog.i(TAG, "jsonRequiredFields : " + jsonRequiredFields)

                        if (jsonRequiredFields != null) {
                            val fieldsMap = HashMap<String, Boolean>()

                            val keys = jsonRequiredFields.keys()

                            while (keys.hasNext()) {
                                val key = keys.next()
                                try {
                                    // optBoolean does not throw on non-boolean values. It yields
                                    // false, though the strings "true" and "false" are accepted in
                                    // any case.
                                    val isMandatory = jsonRequiredFields.optBoolean(key)
                                    fieldsMap.put(key, isMandatory)
                                    AndroidLog.i(TAG, "key :" + key + "isMandatory : " + isMandatory)
                                } catch (e: Exception) {
                                    AndroidLog.i(TAG, "Exception in parsing manatory fields")
                                }
                            }

                            // Replaced only when the required fields value is a JSON object. A
                            // HashMap does not keep the key order of the response.
                            companyBean.fieldsMap = fieldsMap

                        }

                    }

                    if (obj.has(WsConstants.COMPANY_KEYS.EID_TITLE) && !obj.isNull(WsConstants.COMPANY_KEYS.EID_TITLE)) {
                        companyBean.eIdTitle = obj.optString(WsConstants.COMPANY_KEYS.EID_TITLE)
                    }

                    if (obj.has(WsConstants.COMPANY_KEYS.EID_DESC) && !obj.isNull(WsConstants.COMPANY_KEYS.EID_DESC)) {
                        companyBean.eIdDesc = obj.optString(WsConstants.COMPANY_KEYS.EID_DESC)
                    }



                    if (obj.has(WsConstants.COMPANY_KEYS.SPOUSE_CONFIG) && !obj.isNull(WsConstants.COMPANY_KEYS.SPOUSE_CONFIG)) {
                        val spouseConfig = obj.optJSONObject(WsConstants.COMPANY_KEYS.SPOUSE_CONFIG)
                        if (spouseConfig != null) {

                            // Checked with has only, so a JSON null here sets spousesEnabled to
                            // false.
                            if (spouseConfig.has(WsConstants.COMPANY_KEYS.SPOUSES_ENABLED)) {
                                companyBean.spousesEnabled = spouseConfig.optBoolean(WsConstants.COMPANY_KEYS.SPOUSES_ENABLED)
                            }

                            if (spouseConfig.has(WsConstants.COMPANY_KEYS.SPOUSES_LABLE) && !spouseConfig.isNull(WsConstants.COMPANY_KEYS.SPOUSES_LABLE)) {
                                companyBean.spouseLabel = spouseConfig.optString(WsConstants.COMPANY_KEYS.SPOUSES_LABLE)
                            }

                            if (spouseConfig.has(WsConstants.COMPANY_KEYS.EXISTING_EMP_ID_LABEL) && !spouseConfig.isNull(WsConstants.COMPANY_KEYS.EXISTING_EMP_ID_LABEL)) {
                                companyBean.existingEmpIdLabel = spouseConfig.optString(WsConstants.COMPANY_KEYS.EXISTING_EMP_ID_LABEL)
                            }

                            if (spouseConfig.has(WsConstants.COMPANY_KEYS.EXISTING_EMP_ID_IDENTIFIER) && !spouseConfig.isNull(WsConstants.COMPANY_KEYS.EXISTING_EMP_ID_IDENTIFIER)) {
                                companyBean.existingEmpIdetifier = spouseConfig.optString(WsConstants.COMPANY_KEYS.EXISTING_EMP_ID_IDENTIFIER)
                            }


                        }
                    }

                    AndroidLog.i("parse comapany list", companyBean.toString())


                    companyList.add(companyBean)
                }
            }
        } catch (e: JSONException) {
            AndroidLog.logException(TAG, e)

        }
        return companyList

    }


    /**
     * Returns null when the value has no entry in the mapping.
     */
    fun getMapping(value: String): String? {
        AndroidLog.i(TAG, "value : $value mapped value : ${blackListDeviceMapping[value]}")
        return blackListDeviceMapping[value]
    }



    /**
     * Expects an object holding an activities array. A missing key, a non-array value or an
     * unparseable response gives an empty list.
     */
    fun parseNonTrackerActivityTypeList(response: String?): ArrayList<NonTrackerActivityTypeBean> {
        var nonTrackerActTypeList: ArrayList<NonTrackerActivityTypeBean> = ArrayList()


        try {
            val jsonObject = JSONObject(response)
            if (jsonObject.has(WsConstants.NON_TRACKER_ACTIVITY_TYPE_KEYS.ACTIVITIES)) {
                try {

                    val activitiesArray = jsonObject.optJSONArray(WsConstants.NON_TRACKER_ACTIVITY_TYPE_KEYS.ACTIVITIES)
                            ?: return nonTrackerActTypeList

                    nonTrackerActTypeList = ArrayList<NonTrackerActivityTypeBean>()

                    val listgroupLength = activitiesArray.length()

                    for (i in 0 until listgroupLength) {
                        val entry = NonTrackerActivityTypeBean()

                        val activityObj = activitiesArray.getJSONObject(i)

                        if (activityObj.has(WsConstants.NON_TRACKER_ACTIVITY_TYPE_KEYS.ID) && !activityObj.isNull(WsConstants.NON_TRACKER_ACTIVITY_TYPE_KEYS.ID)) {
                            val id = activityObj.optString(WsConstants.NON_TRACKER_ACTIVITY_TYPE_KEYS.ID)
                            // The id must be integral. optString turns a number 12 into "12",
                            // which parses, but 12.0 becomes "12.0", which parseInt rejects.
                            entry.id = Integer.parseInt(id)
                        }

                        if (activityObj.has(WsConstants.NON_TRACKER_ACTIVITY_TYPE_KEYS.NAME) && !activityObj.isNull(WsConstants.NON_TRACKER_ACTIVITY_TYPE_KEYS.NAME)) {
                            val name = activityObj.optString(WsConstants.NON_TRACKER_ACTIVITY_TYPE_KEYS.NAME)
                            entry.name = name
                        }

                        if (activityObj.has(WsConstants.NON_TRACKER_ACTIVITY_TYPE_KEYS.STEPS)) {
                            // optInt gives 0 for null or non-numeric values and truncates
                            // decimals, so 12.7 becomes 12. Numeric strings such as "15" are
                            // parsed.
                            entry.stepsPer10Minutes = activityObj.optInt(WsConstants.NON_TRACKER_ACTIVITY_TYPE_KEYS.STEPS)
                        }

                        nonTrackerActTypeList.add(entry)
                    }


                } catch (e: JSONException) {
                    // Keeps the entries parsed before the failure
                    e.printStackTrace()
                }

            }
        } catch (e: JSONException) {
            e.printStackTrace()

        }

        return nonTrackerActTypeList

    }


    /**
     * Returns null, not an empty list, when the response is not a JSON array (including a null or
     * empty response), because the list is created only after the array parses. An error partway
     * through the array returns the entries added so far.
     */
    fun parseNonTrackerActivity(response: String?): ArrayList<NonTrackerActivityBean>? {
        var nonTrackerActList: ArrayList<NonTrackerActivityBean>? = null


        try {
            val activitiesArray = JSONArray(response)


            nonTrackerActList = ArrayList()

            val listgroupLength = activitiesArray.length()

            for (i in 0 until listgroupLength) {
                val entry = NonTrackerActivityBean()

                val activityObj = activitiesArray.getJSONObject(i)

                if (activityObj.has(WsConstants.NON_TRACKER_ACTIVITY_KEYS.ID) && !activityObj.isNull(WsConstants.NON_TRACKER_ACTIVITY_KEYS.ID)) {
                    val id = activityObj.optString(WsConstants.NON_TRACKER_ACTIVITY_KEYS.ID)
                    // toLong needs integral text, so "7" works but "7.0" does not. The same
                    // applies to the activity id below.
                    entry.id = id.toLong()
                }

                if (activityObj.has(WsConstants.NON_TRACKER_ACTIVITY_KEYS.ACTIVITY_ID) && !activityObj.isNull(WsConstants.NON_TRACKER_ACTIVITY_KEYS.ACTIVITY_ID)) {
                    val activity_id = activityObj.optString(WsConstants.NON_TRACKER_ACTIVITY_KEYS.ACTIVITY_ID)
                    entry.activityId = activity_id.toLong()
                }

                if (activityObj.has(WsConstants.NON_TRACKER_ACTIVITY_KEYS.ACTIVITY_NAME) && !activityObj.isNull(WsConstants.NON_TRACKER_ACTIVITY_KEYS.ACTIVITY_NAME)) {
                    val name = activityObj.optString(WsConstants.NON_TRACKER_ACTIVITY_KEYS.ACTIVITY_NAME)
                    entry.activityName = name
                }

                if (activityObj.has(WsConstants.NON_TRACKER_ACTIVITY_KEYS.ACTIVITY_DATE) && !activityObj.isNull(WsConstants.NON_TRACKER_ACTIVITY_KEYS.ACTIVITY_DATE)) {
                    val date = activityObj.optString(WsConstants.NON_TRACKER_ACTIVITY_KEYS.ACTIVITY_DATE)
                    entry.activityDate = date
                }


                if (activityObj.has(WsConstants.NON_TRACKER_ACTIVITY_KEYS.ACTIVITY_TIME) && !activityObj.isNull(WsConstants.NON_TRACKER_ACTIVITY_KEYS.ACTIVITY_TIME)) {
                    val time = activityObj.optString(WsConstants.NON_TRACKER_ACTIVITY_KEYS.ACTIVITY_TIME)
                    entry.activityTime = time
                }


                if (activityObj.has(WsConstants.NON_TRACKER_ACTIVITY_KEYS.ACTIVITY_END_TIME) && !activityObj.isNull(WsConstants.NON_TRACKER_ACTIVITY_KEYS.ACTIVITY_END_TIME)) {
                    val time = activityObj.optString(WsConstants.NON_TRACKER_ACTIVITY_KEYS.ACTIVITY_END_TIME)
                    entry.activityEndTime = time
                }

                if (activityObj.has(WsConstants.NON_TRACKER_ACTIVITY_KEYS.TIME_SPENT) && !activityObj.isNull(WsConstants.NON_TRACKER_ACTIVITY_KEYS.TIME_SPENT)) {
                    val time = activityObj.optString(WsConstants.NON_TRACKER_ACTIVITY_KEYS.TIME_SPENT)
                    entry.timeSpent = time
                }

                // Parsing calories burnt
                if (activityObj.has(WsConstants.NON_TRACKER_ACTIVITY_KEYS.CALORIES_BURNED) && !activityObj.isNull(WsConstants.NON_TRACKER_ACTIVITY_KEYS.CALORIES_BURNED)) {
                    val calories = activityObj.optString(WsConstants.NON_TRACKER_ACTIVITY_KEYS.CALORIES_BURNED)
                    // toFloat accepts both a string "12.5" and a number 12.5, since optString
                    // renders the number as "12.5".
                    entry.caloriesBurned = calories.toFloat()
                }

                // Parsing distance
                if (activityObj.has(WsConstants.NON_TRACKER_ACTIVITY_KEYS.DISTANCE) && !activityObj.isNull(WsConstants.NON_TRACKER_ACTIVITY_KEYS.DISTANCE)) {
                    val distance = activityObj.optString(WsConstants.NON_TRACKER_ACTIVITY_KEYS.DISTANCE)
                    entry.distance = distance.toFloat()
                }

                // Parsing Total minutes
                if (activityObj.has(WsConstants.NON_TRACKER_ACTIVITY_KEYS.TOTAL_MINS) && !activityObj.isNull(WsConstants.NON_TRACKER_ACTIVITY_KEYS.TOTAL_MINS)) {
                    val minutes = activityObj.optString(WsConstants.NON_TRACKER_ACTIVITY_KEYS.TOTAL_MINS)
                    // toInt needs whole-number text. A value like "30.5" is rejected even though
                    // the calories and distance fields accept decimals.
                    entry.minutes = minutes.toInt()
                }

                 // Parsing steps
                if (activityObj.has(WsConstants.NON_TRACKER_ACTIVITY_KEYS.STEPS) && !activityObj.isNull(WsConstants.NON_TRACKER_ACTIVITY_KEYS.STEPS)) {
                    val steps = activityObj.optString(WsConstants.NON_TRACKER_ACTIVITY_KEYS.STEPS)
                    entry.steps = steps.toInt()
                }


                nonTrackerActList.add(entry)
            }


        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return nonTrackerActList

    }


    /**
     * Catches every exception, not just JSONException, so a bad element ends the loop and returns
     * the challenges added before it.
     */
    fun parseCheckChallengesResponse(response: String?): ArrayList<ChallengeBean> {
        val hashMap = LinkedHashMap<String, Any>()
        val availableChallengeList = java.util.ArrayList<ChallengeBean>()
        try {
            val rootObj = JSONObject(response)

            // Only the presence of the error key is tested, not its value. When it is present, no
            // challenges are parsed and the stored messages are not touched.
            if (!rootObj.has(KEY_ERROR)) {
                if (rootObj.has(WsConstants.CHALLENGE_AVAILABLE_KEYS.AVAILABLE_CHALLENGES)) {
                    val availableChallengeArray = rootObj.optJSONArray(WsConstants.CHALLENGE_AVAILABLE_KEYS.AVAILABLE_CHALLENGES)

                    // The array is null when the key holds null or a non-array value, and then no
                    // challenges are added.
                    if (availableChallengeArray!=null && availableChallengeArray.length() > 0) {
                        for (i in 0 until availableChallengeArray.length()) {
                            val obj = availableChallengeArray.getJSONObject(i)
                            val challengeBean = ChallengeBean()

                            if (obj.has(WsConstants.CHALLENGE_AVAILABLE_KEYS.KEY) && !obj.isNull(WsConstants.CHALLENGE_AVAILABLE_KEYS.KEY)) {
                                challengeBean.key = obj.optString(WsConstants.CHALLENGE_AVAILABLE_KEYS.KEY)
                            }

                            if (obj.has(WsConstants.CHALLENGE_AVAILABLE_KEYS.TITLE) && !obj.isNull(WsConstants.CHALLENGE_AVAILABLE_KEYS.TITLE)) {
                                challengeBean.title = obj.optString(WsConstants.CHALLENGE_AVAILABLE_KEYS.TITLE)
                            }

                            if (obj.has(WsConstants.CHALLENGE_AVAILABLE_KEYS.START_DATE) && !obj.isNull(WsConstants.CHALLENGE_AVAILABLE_KEYS.START_DATE)) {
                                challengeBean.startDate = obj.optString(WsConstants.CHALLENGE_AVAILABLE_KEYS.START_DATE)
                            }



                            if (obj.has(WsConstants.CHALLENGE_AVAILABLE_KEYS.API_URL) && !obj.isNull(WsConstants.CHALLENGE_AVAILABLE_KEYS.API_URL)) {
                                challengeBean.apiUrl = obj.optString(WsConstants.CHALLENGE_AVAILABLE_KEYS.API_URL)
                            }

                            // Checked with has only, so a JSON null or non-numeric order becomes
                            // 0.
                            if (obj.has(WsConstants.CHALLENGE_AVAILABLE_KEYS.ORDER)) {
                                challengeBean.order = obj.optInt(WsConstants.CHALLENGE_AVAILABLE_KEYS.ORDER)
                            }



                            availableChallengeList.add(challengeBean)
                        }
                    }
                }

                if (rootObj.has(WsConstants.CHALLENGE_AVAILABLE_KEYS.CHALLENGE_MESSAGES)) {
                    val challengeMessagesArray =
                            rootObj.optJSONArray(WsConstants.CHALLENGE_AVAILABLE_KEYS.CHALLENGE_MESSAGES)

                    var msgList = ArrayList<String>()
                    var msgString: String? = null

                    if (challengeMessagesArray!=null && challengeMessagesArray.length() > 0) {
                        for (i in 0 until challengeMessagesArray.length()) {
                            // A numeric element is stored as its text, and a JSON null element as
                            // the text "null".
                            val msg = challengeMessagesArray.optString(i)
                            msgList.add(msg)
                            // Joins the messages with newlines, so ["a", "b"] gives "a\nb". When
                            // the array is missing or empty it stays null.
                            msgString = (if(msgString == null) "" else "$msgString\n")  +msg
                        }
                    }

                    for (msg in msgList) {
                        AndroidLog.i(TAG, "msg : $msg")
                    }

                    // Both preferences are overwritten whenever the messages key is present, even
                    // with an empty array, which stores an empty list and a null string. When the
                    // key is absent, the stored messages are left as they were.
                    AppPreferences.setChallengeMsgs(msgList)
                    AppPreferences.setChallengeMsgString(msgString)

                }
            }

        } catch (e: Exception) {
            AndroidLog.e(TAG, e.message)
        }

        return availableChallengeList
    }
}
