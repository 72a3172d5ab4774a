package com.galvilor.alldevice.parser

import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.BadgesBean
import com.galvilor.alldevice.utils.WsConstants
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlin.jvm.JvmStatic
import org.json.JSONObject

class JSONParser {


    /**
     * Returns CalsGoal only when status is "200", compared ignoring case. A missing or null goal,
     * another status, or unparseable JSON gives null.
     */
    fun parseCaloriesGoal(response: String?): String? {
        try {
            var jObj = JSONObject(response)
            var status = jObj.optString("status")
            if (status.equals("200", true) && jObj.has("CalsGoal") && !jObj.isNull("CalsGoal")) {
                return jObj.optString("CalsGoal")
            }
        } catch (ex: Exception) {
            AndroidLog.e(TAG, "" + ex.message)
        }
        return null
    }


    companion object {
        private val TAG: String
        private val KEY_BADGES: String
        private val KEY_NAME: String
        private val KEY_DESCRIPTION: String
        private val KEY_ICON: String
        private val KEY_ID: String

        @JvmStatic
        fun parseGoalsSpan(response: String?): ArrayList<String> {
            // Returns one target string per day of the month, or "" for a day with no goal. Any
            // exception during parsing keeps the goals gathered so far.
            var arrGoalsList: ArrayList<String> = ArrayList<String>()
            var arrenteredValue: ArrayList<String> = ArrayList<String>()
            var overallMonthConnectTime = 0
            try {
                var jobject = JSONObject(response);
                if (jobject.has(WsConstants.GOALS_SPAN_KEYS.PERSONAL_CS) && !jobject.isNull(WsConstants.GOALS_SPAN_KEYS.PERSONAL_CS)) {
                    var jsonArrayPersonalCs = jobject.getJSONArray(WsConstants.GOALS_SPAN_KEYS.PERSONAL_CS)
                    var size = jsonArrayPersonalCs.length()
                    for (i in 0 until size) {
                        // The list is reset per entry, so dates from one entry's BETWEEN_ON never
                        // carry into the next.
                        arrenteredValue = ArrayList<String>()
                        var jsonObjectPersonalCs = jsonArrayPersonalCs.getJSONObject(i)
                        var entered = jsonObjectPersonalCs.optString(WsConstants.GOALS_SPAN_KEYS.ENTERED)
                        var target = jsonObjectPersonalCs.optString(WsConstants.GOALS_SPAN_KEYS.TARGET)
                        try {
                            // A target that is not a number is stored as "0", so every slot in the
                            // list holds a number or a blank.
                            target.toFloat()
                        } catch (e: Exception) {
                            AndroidLog.i(TAG, " target value: " + target)
                            AndroidLog.i(TAG, "Check alsteps value:", e)
                            target = "0"
                        }


                        if (jsonObjectPersonalCs.has(WsConstants.GOALS_SPAN_KEYS.METRIC) && !jsonObjectPersonalCs.isNull(WsConstants.GOALS_SPAN_KEYS.METRIC)) {
                            var jsonObjectMetric = jsonObjectPersonalCs.getJSONObject(WsConstants.GOALS_SPAN_KEYS.METRIC)
                            if (jsonObjectMetric.has(WsConstants.GOALS_SPAN_KEYS.RESTRICTIONS) && !jsonObjectMetric.isNull(WsConstants.GOALS_SPAN_KEYS.RESTRICTIONS)) {
                                var jsonObjectRestrictions = jsonObjectMetric.getJSONObject(WsConstants.GOALS_SPAN_KEYS.RESTRICTIONS)

                                if (jsonObjectRestrictions.has(WsConstants.GOALS_SPAN_KEYS.TIME) && !jsonObjectRestrictions.isNull(WsConstants.GOALS_SPAN_KEYS.TIME)) {
                                    var jsonObjectTime = jsonObjectRestrictions.getJSONObject(WsConstants.GOALS_SPAN_KEYS.TIME)

                                    if (jsonObjectTime.has(WsConstants.GOALS_SPAN_KEYS.BETWEEN_ON) && !jsonObjectTime.isNull(WsConstants.GOALS_SPAN_KEYS.BETWEEN_ON)) {
                                        var jsonArrayBetweenOn = jsonObjectTime.getJSONArray(WsConstants.GOALS_SPAN_KEYS.BETWEEN_ON)
                                        var size = jsonArrayBetweenOn.length()
                                        for (i in 0 until size) {
                                            arrenteredValue.add(jsonArrayBetweenOn.optString(i))
                                        }

                                    }
                                }
                            }
                        }

                        val cStart = Calendar.getInstance()
                        val cEnd = Calendar.getInstance()
                        val sdf = SimpleDateFormat("yyyy-MM-dd")
                        try {
                            // A span with fewer than two dates throws IndexOutOfBoundsException
                            // here, which this catch does not handle, so the outer catch ends
                            // parsing of all later entries.
                            cStart.setTime(sdf.parse(arrenteredValue.get(0)))
                            cEnd.setTime(sdf.parse(arrenteredValue.get(1)))
                            if (i == 0) {

                                // The month length is taken only from the first entry. If that
                                // entry fails to parse, it stays 0.
                                overallMonthConnectTime = cEnd.getActualMaximum(Calendar.DATE)
                            }
                        } catch (ex: ParseException) {
                            ex.printStackTrace()
                            continue
                        }
                        // The comparison trims control characters and spaces and ignores case. A
                        // one-day span adds its target only when entered matches the start date.
                        if (entered.trim { it <= ' ' }.equals(arrenteredValue.get(0).trim { it <= ' ' }, true)) {
                            if (arrenteredValue.get(0).equals(arrenteredValue.get(1), true)) {
                                arrGoalsList.add(target)
                            } else {
                                if (cEnd.get(Calendar.DATE) != cEnd.getActualMaximum(Calendar.DATE)) {
                                    // Ranges use only the day of the month, so a span is counted
                                    // within one month. The end day is exclusive, so start 1 and
                                    // end 10 gives 9 entries and the day that ends this span is
                                    // filled by the next one.
                                    for (dayss in cStart.get(Calendar.DATE)..cEnd.get(Calendar.DATE) - 1) {
                                        arrGoalsList.add(target)
                                    }
                                } else {
                                    // its for complete month

                                    if (i == jsonArrayPersonalCs.length() - 1) {

                                        // The last entry ending on the month's final day includes
                                        // that day, so a 30-day month gets entries for days 1 to
                                        // 30.
                                        for (dayss in cStart.get(Calendar.DATE)..cEnd.get(Calendar.DATE)) {
                                            arrGoalsList.add(target)
                                        }
                                    } else {
                                        for (dayss in cStart.get(Calendar.DATE)..cEnd.get(Calendar.DATE) - 1) {
                                            arrGoalsList.add(target)
                                        }
                                    }

                                }
                            }

                        } else {

                            // When entered does not match the start date, a one-day span adds
                            // nothing.
                            if (!arrenteredValue.get(0).equals(arrenteredValue.get(1), true)) {
                                if (cEnd.get(Calendar.DATE) != cEnd.getActualMaximum(Calendar.DATE)) {

                                    for (dayss in cStart.get(Calendar.DATE)..cEnd.get(Calendar.DATE) - 1) {
                                        arrGoalsList.add(target)
                                    }
                                } else {
                                    // its for complete month

                                    if (i == jsonArrayPersonalCs.length() - 1) {


                                        for (dayss in cStart.get(Calendar.DATE)..cEnd.get(Calendar.DATE)) {
                                            arrGoalsList.add(target)
                                        }
                                    } else {
                                        for (dayss in cStart.get(Calendar.DATE)..cEnd.get(Calendar.DATE) - 1) {
                                            arrGoalsList.add(target)
                                        }
                                    }

                                }


                            }
                        }

                    }


                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            // Front-pads with blanks so the list has one slot per day of the month. With a 30-day
            // month and 25 goals, 5 blanks come first. If there are more goals than days, this
            // loop adds nothing and the goals come back unpadded.
            if (arrGoalsList.size != overallMonthConnectTime) {
                arrenteredValue = ArrayList<String>()
                for (i in 0 until (overallMonthConnectTime - arrGoalsList.size)) {
                    arrenteredValue.add("")
                }
                arrenteredValue.addAll(arrGoalsList)
                return arrenteredValue

            } else {

                if (arrGoalsList.size > 0) {
                    return arrGoalsList
                } else {
                    // No goals and a month length of 0 give 31 blanks, one for each day of the
                    // longest month.
                    arrenteredValue = ArrayList<String>()
                    for (i in 0 until 31) {
                        arrenteredValue.add("")

                    }
                    arrenteredValue.addAll(arrGoalsList)
                    return arrenteredValue

                }
            }



        }

        @JvmStatic
        fun parseBuddyActionGCM(response: String?): String? {
            try {
                var response_string: String? = null
                var jobject = JSONObject(response);
                var buddy_name: String? = null
                // The screen name comes from ENTITY, then WS, then SCREENNAME. If any level is
                // missing or null, the generic "somebody" text is used.
                if (jobject.has(WsConstants.BUDDY_KEYS.ENTITY) && !jobject.isNull(WsConstants.BUDDY_KEYS.ENTITY)) {
                    var jobentity = jobject.getJSONObject(WsConstants.BUDDY_KEYS.ENTITY)
                    if (jobentity.has(WsConstants.BUDDY_KEYS.WS) && !jobentity.isNull(WsConstants.BUDDY_KEYS.WS)) {
                        buddy_name = jobentity.getJSONObject(WsConstants.BUDDY_KEYS.WS).optString(WsConstants.BUDDY_KEYS.SCREENNAME)
                    }
                }

                // Any type other than the four handled here returns null.
                var action = jobject.optString("type")
                if (action.equals("buddy_invited", true)) {
                    if (buddy_name != null && !buddy_name.equals("", true)) {
                        // If appContext is null, the NullPointerException is caught below and the
                        // method returns null.
                        response_string = buddy_name + " " + GalviLor.appContext!!.getString(R.string.has_invited_you_as_a_friend)
                    } else {
                        response_string = GalviLor.appContext!!.getString(R.string.somebody) + " " + GalviLor.appContext!!.getString(R.string.has_invited_you_as_a_friend)
                    }
                } else if (action.equals("buddy_accepted", true)) {
                    if (buddy_name != null && !buddy_name.equals("", true)) {
                        response_string = buddy_name + " " + GalviLor.appContext!!.getString(R.string.has_approved_your_invitation)
                    } else {
                        response_string = GalviLor.appContext!!.getString(R.string.somebody) + " " + GalviLor.appContext!!.getString(R.string.has_approved_your_invitation)
                    }
                } else if (action.equals("buddy_rejected", true)) {
                    if (buddy_name != null && !buddy_name.equals("", true)) {
                        response_string = buddy_name + " " + GalviLor.appContext!!.getString(R.string.has_cancelled_your_friendship)
                    } else {
                        response_string = GalviLor.appContext!!.getString(R.string.somebody) + " " + GalviLor.appContext!!.getString(R.string.has_cancelled_your_friendship)
                    }
                } else if (action.equals("notification_gcm_top_buddy", true)) {
                    if (buddy_name != null && !buddy_name.equals("", true)) {
                        response_string = buddy_name + " " + GalviLor.appContext!!.getString(R.string.is_now_your_top_friend)
                    } else {
                        response_string = GalviLor.appContext!!.getString(R.string.somebody) + " " + GalviLor.appContext!!.getString(R.string.is_now_your_top_friend)
                    }
                }

                return response_string
            } catch (ex: Exception) {
                AndroidLog.e(TAG, "" + ex.message)
            }

            return null
        }

        @JvmStatic
        fun parseBadgesGCM(response: String?): ArrayList<BadgesBean>? {
            try {
                var badgesList = ArrayList<BadgesBean>()
                var jobject = JSONObject(response);
                // If the badges array is missing, getJSONArray throws and the whole result is
                // null, not an empty list.
                var jarray = jobject.getJSONArray(KEY_BADGES)
                var size = jarray.length()
                for (i in 0 until size) {
                    var badgesBean = BadgesBean()
                    // One element that is not an object aborts the whole list.
                    var j = jarray.getJSONObject(i)

                    // Fields that are absent or JSON null keep the BadgesBean default.
                    if (j.has(KEY_ID) && !j.isNull(KEY_ID)) {
                        badgesBean.badgeId = j.optInt(KEY_ID)
                    }
                    if (j.has(KEY_ICON) && !j.isNull(KEY_ICON)) {
                        badgesBean.imageIcon = j.optString(KEY_ICON)
                    }
                    if (j.has(KEY_NAME) && !j.isNull(KEY_NAME)) {
                        badgesBean.badgeName = j.optString(KEY_NAME)
                    }
                    if (j.has(KEY_DESCRIPTION) && !j.isNull(KEY_DESCRIPTION)) {
                        badgesBean.badgeDesc = j.optString(KEY_DESCRIPTION)
                    }


                    badgesList.add(badgesBean)
                }

                return badgesList
            } catch (ex: Exception) {
                AndroidLog.e(TAG, "" + ex.message)
            }

            return null
        }
    }




}
