package com.galvilor.alldevice.parser

import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.bean.ActivityDataBean
import com.galvilor.alldevice.bean.AutoConfigureBean
import com.galvilor.alldevice.bean.BuddyBean
import com.galvilor.alldevice.bean.DeviceConnectBean
import com.galvilor.alldevice.bean.DeviceLinkBean
import com.galvilor.alldevice.bean.SyncedDeviceBean
import com.galvilor.alldevice.utils.WsConstants
import kotlin.jvm.JvmStatic
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * A singleton, so its two list fields are one shared copy for every caller in the process.
 */
object JSONParser {
    private val TAG = JSONParser::class.java.simpleName
    var compareFriendsBeans: ArrayList<BuddyBean>? = null
    var alBuddyBeans: ArrayList<BuddyBean>? = null

    @JvmStatic
    fun parseDeviceListWsNew(response: String?): Int {
        try {
            val jsonObject = JSONObject(response)
            // The combined check must come first; each later branch wins over the ones below it,
            // so with fitbit and garmin both present the result is 4.
            if ((jsonObject.has("google:fit") && !jsonObject.isNull("google:fit"))
                    && jsonObject.has("samsung:health") && !jsonObject.isNull("samsung:health")) {
                return 8
            } else if (jsonObject.has("google:fit") && !jsonObject.isNull("google:fit")) {
                return 3
            } else if (jsonObject.has("samsung:health") && !jsonObject.isNull("samsung:health")) {
                return 6
            } else if (jsonObject.has("fitbit") && !jsonObject.isNull("fitbit")) {
                return 4
            } else if (jsonObject.has("garmin") && !jsonObject.isNull("garmin")) {
                return 5
            } else if (jsonObject.has("apple:health") && !jsonObject.isNull("apple:health")) {
                return 7
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return 0
    }

    @JvmStatic
    fun parseDeviceLinkResponse(response: String?): DeviceLinkBean? {
        try {
            val jsonObject = JSONObject(response)
            val bean = DeviceLinkBean()
            if (jsonObject.has("error")) {
                // An "error" value that is not an object gives null here, so the call throws and
                // the method returns null.
                val s = jsonObject.optJSONObject("error").optString("message")

                // A blank or whitespace-only message is replaced with the fixed text, so error is
                // never empty on this path.
                if ("" != s!!.trim { it <= ' ' }) {
                    bean.error = s
                } else {
                    bean.error = "Unexpected error while registering this device, please try again."
                }
                return bean
            }
            // Fields missing from "entity" or "device" leave the bean untouched, and optString
            // yields "" for absent keys.
            val entityObject = jsonObject.optJSONObject("entity")
            if (entityObject != null) {
                val id = entityObject.optString("id")
                bean.id = id
                AndroidLog.i(TAG, "id: $id")
            }

            val deviceObjectLink = jsonObject.optJSONObject("device")
            if (deviceObjectLink != null) {
                val deviceid = deviceObjectLink.optString("deviceid")
                bean.deviceid = deviceid
                AndroidLog.i(TAG, "deviceid: $deviceid")
                val model = deviceObjectLink.optString("model")
                bean.model = model
                AndroidLog.i(TAG, "Model: $model")
                val serial = deviceObjectLink.optString("serial")
                bean.serial = serial
                AndroidLog.i(TAG, "serial: $serial")
                if (deviceObjectLink.has("properties") && deviceObjectLink.optJSONObject("properties") != null) {
                    val propertiesDeviceLink = deviceObjectLink.optJSONObject("properties")
                    if (propertiesDeviceLink.has("scanName") && propertiesDeviceLink.optString("scanName") != null) {
                        val scanNameLink = propertiesDeviceLink.optString("scanName")
                        AndroidLog.i(TAG, "scan name : deviceLink : $scanNameLink")
                        bean.scanName = scanNameLink
                    }
                }
            }
            val upKey = jsonObject.optString("upKey")
            bean.upKey = upKey
            // The key itself is not written to the log
            AndroidLog.i(TAG, "upKey: " + if (upKey.isNullOrEmpty()) "<empty>" else "<redacted>")
            return bean
        } catch (e: Exception) {
            AndroidLog.e(TAG, "${e.message}")
        }
        return null
    }

    /**
     * Each key of the activity object becomes one bean, with the key as date and its value as a
     * string count. The list follows keys() order and is not sorted. Empty when the key is absent,
     * null or the JSON fails to parse.
     */
    fun parseActivityResponse(response: String?): ArrayList<ActivityDataBean> {
        val activityDataBeans = ArrayList<ActivityDataBean>()
        try {
            val jsonObject = JSONObject(response)
            if(jsonObject.has(WsConstants.GET_ACTIVITY_DATA.ACTIVITY) && !jsonObject.isNull(WsConstants.GET_ACTIVITY_DATA.ACTIVITY)){
                val activityObject = jsonObject.getJSONObject(WsConstants.GET_ACTIVITY_DATA.ACTIVITY)
                val keysStepsItr = activityObject.keys()
                while (keysStepsItr.hasNext()) {
                    val key = keysStepsItr.next()
                    val bean = ActivityDataBean()
                    bean.date = key
                    bean.count = activityObject.optString(key)
                    activityDataBeans.add(bean)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return activityDataBeans
    }

    /**
     * Same as above, but the caller names the top-level key.
     */
    fun parseActivityResponse(response: String?, key: String?): ArrayList<ActivityDataBean> {
        val activityDataBeans = ArrayList<ActivityDataBean>()
        try {
            val jsonObject = JSONObject(response)
            if(jsonObject.has(key) && !jsonObject.isNull(key)){
                val activityObject = jsonObject.getJSONObject(key)
                val keysStepsItr = activityObject.keys()
                while (keysStepsItr.hasNext()) {
                    val dateKey = keysStepsItr.next()
                    val bean = ActivityDataBean()
                    bean.date = dateKey
                    bean.count = activityObject.optString(dateKey)
                    activityDataBeans.add(bean)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return activityDataBeans
    }

    /**
     * Reads date-to-count pairs straight from the top-level object, with no wrapping key.
     */
    fun parseLogStepsResponse(response: String?): ArrayList<ActivityDataBean> {
        val activityDataBeans = ArrayList<ActivityDataBean>()
        try {
            val jsonObject = JSONObject(response)
            val keysStepsItr = jsonObject.keys()
            while (keysStepsItr.hasNext()) {
                val key = keysStepsItr.next()
                val bean = ActivityDataBean()
                bean.date = key
                bean.count = jsonObject.optString(key)
                activityDataBeans.add(bean)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return activityDataBeans
    }

    fun parseLogResponse(response: String?): ArrayList<ActivityDataBean> {
        val activityDataBeans = ArrayList<ActivityDataBean>()
        try {
            val jsonObject = JSONObject(response)
            val keysStepsItr = jsonObject.keys()
            while (keysStepsItr.hasNext()) {
                val key = keysStepsItr.next()
                val bean = ActivityDataBean()
                bean.date = key
                bean.count = jsonObject.optString(key)
                activityDataBeans.add(bean)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return activityDataBeans
    }

    /**
     * On a JSONException the empty object stays in place, so the loop adds nothing and an empty
     * list is returned.
     */
    fun parseNonTrackerActivityDataResponse(response: String?): java.util.ArrayList<ActivityDataBean> {
        val activityDataBeans = ArrayList<ActivityDataBean>()
        var jObject = JSONObject()
        try {
            jObject = JSONObject(response)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val keysItr = jObject.keys()

        while (keysItr.hasNext()) {
            val key = keysItr.next()
            val bean = ActivityDataBean()
            bean.date = key
            bean.count = jObject.optString(key)
            activityDataBeans.add(bean)
        }
        return activityDataBeans
    }

    /**
     * True only for a JSON array with at least one element. An empty string, non-array JSON or
     * "[]" all give false.
     */
    fun parseStepsConversionResponse(response: String?): Boolean {
        // response might be empty
        try {
            val jsonArray = JSONArray(response)
            if (jsonArray.length() == 0) {
                return false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        return true
    }

    fun parseQuaterlyAvgActivityResponse(response: String?): ArrayList<ActivityDataBean>{
        val activityBeans = ArrayList<ActivityDataBean>()
        try {
            val jsonObject = JSONObject(response)
            // The + 1 is string concatenation: the digit 1 is appended to the ACTIVITY key name.
            if (jsonObject.has(WsConstants.GET_ACTIVITY_DATA.ACTIVITY +1) && !jsonObject.isNull(WsConstants.GET_ACTIVITY_DATA.ACTIVITY +1)) {
                val jsonObject1 = jsonObject.getJSONObject(WsConstants.GET_ACTIVITY_DATA.ACTIVITY +1)
                val iterator = jsonObject1.keys()
                while (iterator.hasNext()) {
                    val key = iterator.next()
                    val beans = ActivityDataBean()
                    beans.date = key
                    beans.count = jsonObject1.optString(key)
                    activityBeans.add(beans)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return activityBeans
    }
    /**
     * Uses the same codes as parseDeviceListWsNew for a single model. A null bean, null model or
     * unknown model gives 0, and 8 is never returned.
     */
    fun getDeviceObject(syncedDeviceBean: SyncedDeviceBean?): Int {
        var getDeviceObject: Int
        try {
            getDeviceObject =
                if (syncedDeviceBean != null && syncedDeviceBean.model != null) {
                    when (syncedDeviceBean.model) {
                        "google:fit" -> 3
                        "fitbit" -> 4
                        "garmin" -> 5
                        "samsung:health" -> 6
                        "apple:health" -> 7
                        else -> 0
                    }

                } else 0
        } catch (e: Exception) {
            getDeviceObject = 0
            e.printStackTrace()
        }

        return getDeviceObject
    }

    /**
     * Returns null only when the response is not a JSON object. Missing numeric fields read as 0
     * through optInt.
     */
    fun parseAutoConfigureWs(response: String?): AutoConfigureBean? {
        try {
            val autoObject = JSONObject(response)
            val autoConfigureBean = AutoConfigureBean()

            var gender = autoObject.optString("gender")
            autoConfigureBean.gender = gender
            AndroidLog.i(TAG, "Gender: $gender")

            var stride = autoObject.optInt("stride")
            autoConfigureBean.stride = stride
            AndroidLog.i(TAG, "Stride: $stride")

            var units = autoObject.optString("units")
            autoConfigureBean.units = units
            AndroidLog.i(TAG, "Units: $units")

            var age = autoObject.optInt("age")
            autoConfigureBean.age = age
            AndroidLog.i(TAG, "Age: $age")

            var weight = autoObject.optInt("weight")
            // A weight of 0 or less, or above 10000, is replaced by 70. For example, a missing
            // "weight" reads as 0 and is stored as 70.
            if (weight <= 0 || weight > 10000) {
                weight = 70
            }
            autoConfigureBean.weight = weight
            AndroidLog.i(TAG, "Weight: $weight")

            var height = autoObject.optInt("height")
            autoConfigureBean.height = height
            // Only this log line shows 72 for a height of 0 or less. The bean keeps the raw value,
            // which can be 0.
            AndroidLog.i(TAG, "Height: " + if (height <= 0) 72 else height)

            // Without a "step-goal" object, personalGoal and corporateGoal are left as they were.
            val jObjectSteps = autoObject.optJSONObject("step-goal")
            if (jObjectSteps != null) {
                val personalGoal = jObjectSteps.optString("personal")
                autoConfigureBean.personalGoal = personalGoal
                AndroidLog.i(TAG, "personal: $personalGoal")

                val corporateGoal = jObjectSteps.optString("corporate")
                autoConfigureBean.corporateGoal = corporateGoal
                AndroidLog.i(TAG, "Corporate: $corporateGoal")
            }
            return autoConfigureBean
        } catch (e: Exception) {
            AndroidLog.e(TAG, "" + e.message)
            return null
        }
    }

    fun parseDeviceConnectResponse(response: String?): DeviceConnectBean? {

        try {
            val jsonObj = JSONObject(response)
            val bean = DeviceConnectBean()
            // Unlike parseDeviceLinkResponse, an error here does not return early; the success
            // fields are simply not read.
            if (jsonObj.has("error")) {
                val s = jsonObj.optJSONObject("error").optString("message")
                if ("" != s!!.trim { it <= ' ' }) {
                    bean.error = s
                } else {
                    bean.error = "Unexpected error while registering this device, please try again."
                }
            } else {
                if (jsonObj.has("token")) {
                    bean.upKey = jsonObj.optString("token")
                }
                if (jsonObj.has("flags")) {
                    // getJSONObject throws if "flags" is not an object, and the catch then makes
                    // the method return null.
                    bean.registered = jsonObj.getJSONObject("flags").optString("reregister")
                }
                // Cleared explicitly so callers can test error == null for success.
                bean.error = null
            }
            return bean
        } catch (e: Exception) {
            AndroidLog.e(TAG, "Error in parseDeviceConnectResponse " + e.message)

        }

        return null

    }

    fun parseBuddyList(resonse: String, addCurrentUser: Boolean): ArrayList<BuddyBean>{
        // Passes false as the middle argument of the three-argument overload.
        return parseBuddyList(resonse, false, addCurrentUser)
    }

}
