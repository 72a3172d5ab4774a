package com.galvilor.alldevice.parser

import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.CorporateProfileBean
import com.galvilor.alldevice.bean.FoodItemDetailsBean
import com.galvilor.alldevice.bean.UserBean
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import java.util.ArrayList
import kotlin.jvm.JvmStatic

import org.json.JSONException
import org.json.JSONObject

object JSONParser {
    private val TAG = JSONParser::class.java.getSimpleName()
    private val KEY_STATUS = "status"
    private val RESPONSE_CODE_OK = "ok"

    private val KEY_ERROR = "error"

    @JvmStatic
    fun parseUserProfile(response: String): UserBean? {
        var userBean: UserBean? = null
        AndroidLog.i(TAG, "user profile resposne : " + response)
        try {
            // The user is read from the local database before parsing. A malformed response or one
            // with an error key returns that stored user unchanged rather than null.
            userBean = GalviLor.getDBHelper()!!.getCurrentUserInfo(false)
            val jsonObject = JSONObject(response)
            if (!jsonObject.has(KEY_ERROR)) {
                // This has its own try so that a non-boolean old-UI value is only logged and the
                // rest of the profile is still parsed.
                try {
                    if (jsonObject.has(WsConstants.USER_PROFILE_KEYS.OLD_UI)) {
                        AppPreferences.setOldUI(jsonObject.getBoolean(WsConstants.USER_PROFILE_KEYS.OLD_UI))
                    }
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "exception in setting old ui preference.." + e.message + e.cause)
                }

                if (userBean != null) {
                    // A corporateProfileId of 0 means there is no stored profile to load. In that
                    // case a fresh CorporateProfileBean is created before the fields are filled.
                    if (userBean.corporateProfileId != 0L) {
                        userBean.corporateProfileBean = GalviLor.getDBHelper()!!.getCurrentUserProfileInfo(java.lang.Long.toString(userBean.corporateProfileId))
                    }
                    userBean.setUsername(jsonObject.optString(WsConstants.USER_PROFILE_KEYS.NAME))
                    userBean.setFName(jsonObject.optString(WsConstants.USER_PROFILE_KEYS.FNAME))
                    userBean.setLname(jsonObject.optString(WsConstants.USER_PROFILE_KEYS.LNAME))
                    if (jsonObject.has(WsConstants.USER_PROFILE_KEYS.COUNTRY_CODE) && jsonObject.optString(WsConstants.USER_PROFILE_KEYS.COUNTRY_CODE) != null) {
                        userBean.setCountryCode(jsonObject.optString(WsConstants.USER_PROFILE_KEYS.COUNTRY_CODE))
                    }
                    if (jsonObject.has(WsConstants.USER_PROFILE_KEYS.COUNTRY_SHORT_CODE) && jsonObject.optString(WsConstants.USER_PROFILE_KEYS.COUNTRY_SHORT_CODE) != null) {
                        userBean.setCountryShortName(jsonObject.optString(WsConstants.USER_PROFILE_KEYS.COUNTRY_SHORT_CODE))
                    }
                    if (jsonObject.has(WsConstants.USER_PROFILE_KEYS.TIME_ZONE) && jsonObject.optString(WsConstants.USER_PROFILE_KEYS.TIME_ZONE) != null) {
                        userBean.setTimezone(jsonObject.optString(WsConstants.USER_PROFILE_KEYS.TIME_ZONE))
                    }
                    if (userBean!!.getCorporateProfileBean() == null) {
                        userBean!!.setCorporateProfileBean(CorporateProfileBean())
                    }
                    // First and last name are written both to the user and to the corporate
                    // profile, so both copies match the response.
                    userBean!!.getCorporateProfileBean()!!.setFirstName(jsonObject.optString(WsConstants.USER_PROFILE_KEYS.FNAME))
                    userBean!!.getCorporateProfileBean()!!.setLastName(jsonObject.optString(WsConstants.USER_PROFILE_KEYS.LNAME))
                    userBean!!.getCorporateProfileBean()!!.setCorporateEmail(jsonObject.optString(WsConstants.USER_PROFILE_KEYS.MAIL))
                    userBean!!.getCorporateProfileBean()!!.setScreenName(jsonObject.optString(WsConstants.USER_PROFILE_KEYS.SCREEN_NAME))
                    userBean!!.getCorporateProfileBean()!!.setMobileNo(jsonObject.optString(WsConstants.USER_PROFILE_KEYS.MOBILENO))
                    // When the mobile number is mandatory, the filled flag follows whether the
                    // server sent a non-empty number. Otherwise it is always set to true, so an
                    // empty number never counts as missing.
                    if (isMobileNoMandatory) {
                        if (userBean!!.getCorporateProfileBean()!!.getMobileNo() != null
                                && userBean!!.getCorporateProfileBean()!!.getMobileNo() != "") {
                            AppPreferences.setMobileNoFilled(true)
                        } else {
                            AppPreferences.setMobileNoFilled(false)
                        }
                    } else {
                        AppPreferences.setMobileNoFilled(true)
                    }
                    userBean!!.getCorporateProfileBean()!!.setPhoneNo(jsonObject.optString(WsConstants.USER_PROFILE_KEYS.PHONE))
                    userBean!!.getCorporateProfileBean()!!.setDeptName(jsonObject.optString(WsConstants.USER_PROFILE_KEYS.PRIMARY_GROUP))
                    // The group id preference takes the same primary group value that is stored as
                    // the department name.
                    AppPreferences.setGroupId(jsonObject.optString(WsConstants.USER_PROFILE_KEYS.PRIMARY_GROUP) ?: "0")
                    if (jsonObject.optString(WsConstants.USER_PROFILE_KEYS.WEIGHT) != null) {
                        // Android's optString gives "" for a missing key and the text "null" for
                        // an explicit JSON null. Both, and a weight of "0", are stored as null so
                        // they read as "not set".
                        if (!jsonObject.optString(WsConstants.USER_PROFILE_KEYS.WEIGHT).equals("", ignoreCase = true)
                                && !jsonObject.optString(WsConstants.USER_PROFILE_KEYS.WEIGHT).equals("null", ignoreCase = true)
                                && !jsonObject.optString(WsConstants.USER_PROFILE_KEYS.WEIGHT).equals("0", ignoreCase = true)) {
                            userBean!!.getCorporateProfileBean()!!.setWeight(jsonObject.optString(WsConstants.USER_PROFILE_KEYS.WEIGHT))
                        } else {
                            userBean!!.getCorporateProfileBean()!!.setWeight(null)
                        }
                    }
                    if (jsonObject.optString(WsConstants.USER_PROFILE_KEYS.HEIGHT) != null) {
                        // Same rule as weight: an empty, "null" or "0" height is stored as null.
                        if (!jsonObject.optString(WsConstants.USER_PROFILE_KEYS.HEIGHT).equals("", ignoreCase = true)
                                && !jsonObject.optString(WsConstants.USER_PROFILE_KEYS.HEIGHT).equals("null", ignoreCase = true)
                                && !jsonObject.optString(WsConstants.USER_PROFILE_KEYS.HEIGHT).equals("0", ignoreCase = true)) {
                            userBean!!.getCorporateProfileBean()!!.setHeight(jsonObject.optString(WsConstants.USER_PROFILE_KEYS.HEIGHT))
                        } else {
                            userBean!!.getCorporateProfileBean()!!.setHeight(null)
                        }
                    }
                    if (jsonObject.optString(WsConstants.USER_PROFILE_KEYS.DOB) != null) {
                        // Unlike weight and height, "0" is kept here. Only empty or "null" clears
                        // the date of birth.
                        if (!jsonObject.optString(WsConstants.USER_PROFILE_KEYS.DOB).equals("", ignoreCase = true)
                                && !jsonObject.optString(WsConstants.USER_PROFILE_KEYS.DOB).equals("null", ignoreCase = true)) {
                            userBean!!.getCorporateProfileBean()!!.setDob(jsonObject.optString(WsConstants.USER_PROFILE_KEYS.DOB))
                        } else {
                            userBean!!.getCorporateProfileBean()!!.setDob(null)
                        }
                    }
                    if (jsonObject.optString(WsConstants.USER_PROFILE_KEYS.SEX) != null) {
                        if (!jsonObject.optString(WsConstants.USER_PROFILE_KEYS.SEX).equals("", ignoreCase = true)
                                && !jsonObject.optString(WsConstants.USER_PROFILE_KEYS.SEX).equals("null", ignoreCase = true)) {
                            userBean!!.getCorporateProfileBean()!!.setGender(jsonObject.optString(WsConstants.USER_PROFILE_KEYS.SEX))
                        } else {
                            userBean!!.getCorporateProfileBean()!!.setGender(null)
                        }
                    }
                    userBean!!.getCorporateProfileBean()!!.setUnit(jsonObject.optString(WsConstants.USER_PROFILE_KEYS.UNIT))
                    // optBoolean gives false when the key is missing or not a boolean.
                    userBean!!.getCorporateProfileBean()!!.setSedentary(jsonObject.optBoolean(WsConstants.USER_PROFILE_KEYS.IS_SEDENTARY))
                    AndroidLog.i(TAG, "unit ::" + userBean!!.getCorporateProfileBean()!!.getUnit())
                    AndroidLog.i(TAG, "height ::" + userBean!!.getCorporateProfileBean()!!.getHeight())
                    AndroidLog.i(TAG, "weight ::" + userBean!!.getCorporateProfileBean()!!.getWeight())
                    AndroidLog.i(TAG, "dob ::" + userBean!!.getCorporateProfileBean()!!.getDob())
                    AndroidLog.i(TAG, "Mob. no ::" + userBean!!.getCorporateProfileBean()!!.getMobileNo())
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return userBean
    }

    /**
     * Returns the meal sections as one flat list of header and item entries, or null when the
     * response is not "ok" or cannot be parsed.
     */
    fun parseUserFoodResponse(response: String, date: String): ArrayList<FoodItemDetailsBean>? {
        var foodDetailsArrayList: ArrayList<FoodItemDetailsBean>? = null
        var calConsumed: String? = null
        var calGoal: String? = null
        try {
            val jsonObject = JSONObject(response)
            // The status is compared without case. Any other status, or a parse failure, returns
            // null. An "ok" response with no meal keys returns an empty list, which is different
            // from null.
            if (jsonObject.optString(KEY_STATUS).equals(RESPONSE_CODE_OK, true)) {
                foodDetailsArrayList = ArrayList()
                if (jsonObject.has(WsConstants.USERS_FOOD_KEYS.CALSCONSUMED) && !jsonObject.isNull(WsConstants.USERS_FOOD_KEYS.CALSCONSUMED)) {
                    // The total is passed through Utils.round with 2 as its second argument and
                    // kept as text. It is only set when the key is present and not JSON null.
                    calConsumed = Utils.round(jsonObject.optDouble(WsConstants.USERS_FOOD_KEYS.CALSCONSUMED), 2).toString()
                }
                if (jsonObject.has(WsConstants.USERS_FOOD_KEYS.CALSGOAL) && !jsonObject.isNull(WsConstants.USERS_FOOD_KEYS.CALSGOAL)) {
                    calGoal = Utils.round(jsonObject.optDouble(WsConstants.USERS_FOOD_KEYS.CALSGOAL), 2).toString()
                }

                val keys = jsonObject.keys()
                var typeId = 0
                while (keys.hasNext()) {
                    val keyString = keys.next()
                    //this is for only breakfast, lunch,dinner and snacks data
                    if (keyString.equals(WsConstants.USERS_FOOD_KEYS.BREAKFAST, ignoreCase = true)
                            || keyString.equals(WsConstants.USERS_FOOD_KEYS.LUNCH, ignoreCase = true)
                            || keyString.equals(WsConstants.USERS_FOOD_KEYS.DINNER, ignoreCase = true)
                            || keyString.equals(WsConstants.USERS_FOOD_KEYS.SNACKS, ignoreCase = true)) {
                        // typeId maps the meal to a fixed order: breakfast 0, lunch 1, dinner 2,
                        // snacks 3. Sections arrive in keys() iteration order, so callers that
                        // need meal order must sort by typeId.
                        if (keyString.equals(WsConstants.USERS_FOOD_KEYS.BREAKFAST, ignoreCase = true)) {
                            typeId = 0
                        } else if (keyString.equals(WsConstants.USERS_FOOD_KEYS.LUNCH, ignoreCase = true)) {
                            typeId = 1
                        } else if (keyString.equals(WsConstants.USERS_FOOD_KEYS.DINNER, ignoreCase = true)) {
                            typeId = 2
                        } else if (keyString.equals(WsConstants.USERS_FOOD_KEYS.SNACKS, ignoreCase = true)) {
                            typeId = 3
                        }
                        val jsonArray = jsonObject.optJSONArray(keyString)
                        if (jsonArray != null && jsonArray.length() > 0) {
                            // Each non-empty meal adds a header entry first, with only the type
                            // set and no food fields, then one entry per item. Two breakfast items
                            // give three list entries.
                            val fooditemDetailsBeanFirst = FoodItemDetailsBean()
                            fooditemDetailsBeanFirst.setFood_type(keyString)
                            fooditemDetailsBeanFirst.setType_id(typeId)
                            foodDetailsArrayList.add(fooditemDetailsBeanFirst)
                            for (i in 0 until jsonArray.length()) {
                                val jsonObj = jsonArray.optJSONObject(i)
                                val foodItemBean = FoodItemDetailsBean()
                                foodItemBean.setFood_type(keyString)
                                foodItemBean.setType_id(typeId)
                                if (jsonObj.has(WsConstants.USERS_FOOD_KEYS.FOOD_ID) && !jsonObj.isNull(WsConstants.USERS_FOOD_KEYS.FOOD_ID)) {
                                    foodItemBean.setFood_id(jsonObj.optString(WsConstants.USERS_FOOD_KEYS.FOOD_ID))
                                }
                                if (jsonObj.has(WsConstants.USERS_FOOD_KEYS.MEAL) && !jsonObj.isNull(WsConstants.USERS_FOOD_KEYS.MEAL)) {
                                    foodItemBean.setMeal(jsonObj.optString(WsConstants.USERS_FOOD_KEYS.MEAL))
                                }
                                if (jsonObj.has(WsConstants.USERS_FOOD_KEYS.KCAL) && !jsonObj.isNull(WsConstants.USERS_FOOD_KEYS.KCAL)) {
                                    foodItemBean.setKcal(jsonObj.optString(WsConstants.USERS_FOOD_KEYS.KCAL))
                                }
                                if (jsonObj.has(WsConstants.USERS_FOOD_KEYS.SERVING) && !jsonObj.isNull(WsConstants.USERS_FOOD_KEYS.SERVING)) {
                                    foodItemBean.setServing(jsonObj.optString(WsConstants.USERS_FOOD_KEYS.SERVING))
                                }
                                if (jsonObj.has(WsConstants.USERS_FOOD_KEYS.SIZE) && !jsonObj.isNull(WsConstants.USERS_FOOD_KEYS.SIZE)) {
                                    foodItemBean.setSize(jsonObj.optString(WsConstants.USERS_FOOD_KEYS.SIZE))
                                }
                                if (jsonObj.has(WsConstants.USERS_FOOD_KEYS.F_ID) && !jsonObj.isNull(WsConstants.USERS_FOOD_KEYS.F_ID)) {
                                    foodItemBean.setfId(jsonObj.optString(WsConstants.USERS_FOOD_KEYS.F_ID))
                                }
                                if (jsonObj.has(WsConstants.USERS_FOOD_KEYS.MEASURE_ID) && !jsonObj.isNull(WsConstants.USERS_FOOD_KEYS.MEASURE_ID)) {
                                    foodItemBean.setMeasureId(jsonObj.optString(WsConstants.USERS_FOOD_KEYS.MEASURE_ID))
                                }
                                // Every item carries the day's goal and consumed totals, which
                                // stay null if the response lacked them or sent JSON null.
                                foodItemBean.setCalGoal(calGoal)
                                foodItemBean.setCalsConsumed(calConsumed)
                                foodDetailsArrayList.add(foodItemBean)
                            }
                        } else {
                            // A meal whose value is missing, not an array or empty still adds a
                            // header-only entry, so that section stays in the list.
                            val fooditemDetailsBeanSecond = FoodItemDetailsBean()
                            fooditemDetailsBeanSecond.setFood_type(keyString)
                            fooditemDetailsBeanSecond.setType_id(typeId)
                            foodDetailsArrayList.add(fooditemDetailsBeanSecond)
                        }
                    }
                }

            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return foodDetailsArrayList
    }

}
