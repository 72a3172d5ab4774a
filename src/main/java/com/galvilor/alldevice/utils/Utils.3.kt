package com.galvilor.alldevice.utils

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import com.library.galvilor.AndroidLog
import com.library.galvilor.Globals
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.BluetoothDeviceBeanDB
import com.galvilor.alldevice.bean.CacheDataBean
import com.galvilor.alldevice.bean.FileAndURI
import com.galvilor.alldevice.dbhelper.GalviLorDBHelper
import com.galvilor.alldevice.parser.JSONParser
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.LinkedHashMap
import java.util.TimeZone
import kotlin.jvm.JvmStatic
import org.json.JSONException
import org.json.JSONObject

object Utils : com.library.galvilor.gcm.utils.Utils() {
    private val TAG: String = javaClass.simpleName

    /**
     * @param responseObject
     * @return Device object with required details
     */
    fun getInspireDevice(responseObject: JSONObject): BluetoothDeviceBeanDB? {
        var device: BluetoothDeviceBeanDB? = null
        try {
            device = BluetoothDeviceBeanDB()
            val jP1303MetricJson = JSONObject(responseObject.optString("JOpen:JP1303:Metric"))
            if (jP1303MetricJson.has("device") && !jP1303MetricJson.isNull("device")) {
                val deviceJson = jP1303MetricJson.optJSONObject("device")
                if (deviceJson != null) {
                    if (deviceJson.has("serial") && !deviceJson.isNull("serial")) {
                        val serialNumber = deviceJson.optString("serial")
                        device.serial = (serialNumber)
                        // Serials longer than six characters are shortened to their last six.
                        // Example: "ABC1234567" becomes "Galvilor 234567". Shorter serials are
                        // used as they are.
                        if (serialNumber.length > 6) {
                            val newSerialNumber = serialNumber.substring(serialNumber.length - 6)
                            device.setDeviceName("Galvilor $newSerialNumber")
                        } else {
                            device.setDeviceName(serialNumber)
                        }
                    }
                    if (deviceJson.has("model") && !deviceJson.isNull("model")) {
                        device.model = (deviceJson.optString("model"))
                    }
                    if (deviceJson.has("deviceid") && !deviceJson.isNull("deviceid")) {
                        device.deviceId = (deviceJson.optString("deviceid"))
                    }
                    if (deviceJson.has("properties") && !deviceJson.isNull("properties")) {
                        // A bad properties value is caught here, so the fields already set are
                        // kept.
                        try {
                            val propertiesJsonObject = JSONObject(deviceJson.optString("properties"))
                            if (propertiesJsonObject.has("scanName") && !propertiesJsonObject.isNull("scanName")) {
                                val scanNameString = propertiesJsonObject.optString("scanName", "")
                                // A non-empty scanName overrides the name built from the serial.
                                if (scanNameString != "") {
                                    device.setDeviceName(propertiesJsonObject.optString("scanName"))
                                }
                            }
                        } catch (e: Exception) {
                            AndroidLog.e("DEVLOG", "Exception while getting device properties")
                        }
                    }
                }
            }
            if (jP1303MetricJson.has("upKey") && !jP1303MetricJson.isNull("upKey")) {
                val upKey = jP1303MetricJson.optString("upKey")
                device.upKey = (upKey)
                AndroidLog.i("DEVLOG", "UP KEY IS SET TO : $upKey")
            }
            if (responseObject.has("JOpen:JP1303:Metric/Name") && !responseObject.isNull("JOpen:JP1303:Metric/Name")) {
                val nameResponseObject = JSONObject(responseObject.optString("JOpen:JP1303:Metric/Name"))
                if (nameResponseObject.has("device") && !nameResponseObject.isNull("device")) {
                    val nameDeviceJson = nameResponseObject.optJSONObject("device")
                    if (nameDeviceJson != null) {
                        if (nameDeviceJson.has("serial") && !nameDeviceJson.isNull("serial")) {
                            // The Name section only fills the name and upKey when the main section
                            // left them empty.
                            if (device.getDeviceName() == null || device.getDeviceName() == "") {
                                device.setDeviceName(nameDeviceJson.optString("serial"))
                                AndroidLog.i("DEVLOG", "New Device Name: " + nameDeviceJson.optString("serial"))
                            }
                        }
                    }
                }
                if (nameResponseObject.has("upKey") && !nameResponseObject.isNull("upKey")) {
                    if (device.upKey == null || device.upKey == "") {
                        device.upKey = (nameResponseObject.optString("upKey"))
                        AndroidLog.i("DEVLOG", "New UpKey: " + nameResponseObject.optString("upKey"))
                    }
                }
            }
            AppPreferences.setLoadDataFromFitBit(false)
            AppPreferences.setLoadDataFromGarmin(false)
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception..." + e.message + e.cause)
        }

        return device
    }

    /**
     * @param responseObject
     * @return Device object with required details
     */
    fun getGoogleFitDevice(responseObject: JSONObject): BluetoothDeviceBeanDB? {
        var device: BluetoothDeviceBeanDB? = null
        try {
            AndroidLog.i(TAG, "fit device found in response ")
            device = BluetoothDeviceBeanDB()
            val jP1303MetricJson = JSONObject(responseObject.optString("google:fit"))
            if (jP1303MetricJson.has("device") && !jP1303MetricJson.isNull("device")) {
                val deviceJson = jP1303MetricJson.optJSONObject("device")
                if (deviceJson != null) {
                    if (deviceJson.has("serial") && !deviceJson.isNull("serial")) {
                        device.serial = (deviceJson.optString("serial"))
                    }
                    if (deviceJson.has("model") && !deviceJson.isNull("model")) {
                        device.model = (deviceJson.optString("model"))
                    }
                    if (deviceJson.has("deviceid") && !deviceJson.isNull("deviceid")) {
                        device.deviceId = (deviceJson.optString("deviceid"))
                    }
                }
            }
            if (jP1303MetricJson.has("upKey") && !jP1303MetricJson.isNull("upKey")) {
                val upKey = jP1303MetricJson.optString("upKey")
                device.upKey = (upKey)
                AndroidLog.i("DEVLOG", "UP KEY IS SET TO : $upKey")
            }

            if (responseObject.has("google:fit/Name") && !responseObject.isNull("google:fit/Name")) {
                val nameResponseObject = JSONObject(responseObject.optString("google:fit/Name"))
                if (nameResponseObject.has("device") && !nameResponseObject.isNull("device")) {
                    val nameDeviceJson = nameResponseObject.optJSONObject("device")
                    if (nameDeviceJson != null) {
                        if (nameDeviceJson.has("serial") && !nameDeviceJson.isNull("serial")) {
                            // Unlike the Inspire parser, the Name section here overwrites any name
                            // and upKey set earlier.
                            device.setDeviceName(nameDeviceJson.optString("serial"))
                            AndroidLog.i(TAG, "device name in parsing : ${device.getDeviceName()}")
                        }
                    }
                }
                if (nameResponseObject.has("upKey") && !nameResponseObject.isNull("upKey")) {
                    device.upKey = (nameResponseObject.optString("upKey"))
                }
            }
            AppPreferences.setLoadDataFromFitBit(false)
            AppPreferences.setLoadDataFromGarmin(false)
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception..." + e.message + e.cause)
        }

        return device
    }

    /**
     * @param responseObject
     * @return Device object with required details
     */
    fun getSamsungHealthDevice(responseObject: JSONObject): BluetoothDeviceBeanDB? {
        var device: BluetoothDeviceBeanDB? = null
        try {
            AndroidLog.i(TAG, "samsung device found in response ")
            device = BluetoothDeviceBeanDB()
            val jP1303MetricJson = JSONObject(responseObject.optString("samsung:health"))
            if (jP1303MetricJson.has("device") && !jP1303MetricJson.isNull("device")) {
                val deviceJson = jP1303MetricJson.optJSONObject("device")
                if (deviceJson != null) {
                    if (deviceJson.has("serial") && !deviceJson.isNull("serial")) {
                        device.serial = (deviceJson.optString("serial"))
                    }
                    if (deviceJson.has("model") && !deviceJson.isNull("model")) {
                        device.model = (deviceJson.optString("model"))
                    }
                    if (deviceJson.has("deviceid") && !deviceJson.isNull("deviceid")) {
                        device.deviceId = (deviceJson.optString("deviceid"))
                    }
                }
            }
            if (jP1303MetricJson.has("upKey") && !jP1303MetricJson.isNull("upKey")) {
                val upKey = jP1303MetricJson.optString("upKey")
                device.upKey = (upKey)
                AndroidLog.i("DEVLOG", "UP KEY IS SET TO : $upKey")
            }

            if (responseObject.has("samsung:health/Name") && !responseObject.isNull("samsung:health/Name")) {
                val nameResponseObject = JSONObject(responseObject.optString("samsung:health/Name"))
                if (nameResponseObject.has("device") && !nameResponseObject.isNull("device")) {
                    val nameDeviceJson = nameResponseObject.optJSONObject("device")
                    if (nameDeviceJson != null) {
                        if (nameDeviceJson.has("serial") && !nameDeviceJson.isNull("serial")) {
                            // The Name section overwrites any name and upKey set earlier.
                            device.setDeviceName(nameDeviceJson.optString("serial"))
                            AndroidLog.i(TAG, "device name in parsing : ${device.getDeviceName()}")
                        }
                    }
                }
                if (nameResponseObject.has("upKey") && !nameResponseObject.isNull("upKey")) {
                    device.upKey = (nameResponseObject.optString("upKey"))
                }
            }
            AppPreferences.setLoadDataFromFitBit(false)
            AppPreferences.setLoadDataFromGarmin(false)
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception..." + e.message + e.cause)
        }

        return device
    }

    /**
     * @param responseObject
     * @return Device object with required details
     */
    fun getFitbitDevice(responseObject: JSONObject): BluetoothDeviceBeanDB? {
        var device: BluetoothDeviceBeanDB? = null
        try {
            AndroidLog.i(TAG, "Fitbit Device found")
            device = BluetoothDeviceBeanDB()
            val jP1303MetricJson = JSONObject(responseObject.optString("fitbit"))
            if (jP1303MetricJson.has("device") && !jP1303MetricJson.isNull("device")) {
                val deviceJson = jP1303MetricJson.optJSONObject("device")
                if (deviceJson.has("serial") && !deviceJson.isNull("serial")) {
                    device.serial = (deviceJson.optString("serial"))
                    // The name is the full serial with a prefix. This parser sets only the Fitbit
                    // flag and leaves the Garmin flag unchanged.
                    device.setDeviceName("Fitbit " + deviceJson.optString("serial"))
                    AndroidLog.i(TAG, "Device Name: " + device.getDeviceName())
                }
                if (deviceJson.has("model") && !deviceJson.isNull("model")) {
                    device.model = (deviceJson.optString("model"))
                }
                if (deviceJson.has("deviceid") && !deviceJson.isNull("deviceid")) {
                    device.deviceId = (deviceJson.optString("deviceid"))
                }
            }
            if (jP1303MetricJson.has("upKey") && !jP1303MetricJson.isNull("upKey")) {
                device.upKey = (jP1303MetricJson.optString("upKey"))
            }
            AppPreferences.setLoadDataFromFitBit(true)
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception..." + e.message + e.cause)
        }

        return device
    }

    /**
     * @param responseObject
     * @return Device object with required details
     */
    fun getGarminDevice(responseObject: JSONObject): BluetoothDeviceBeanDB? {
        var device: BluetoothDeviceBeanDB? = null
        try {
            device = BluetoothDeviceBeanDB()
            val jP1303MetricJson = JSONObject(responseObject.optString("garmin"))
            if (jP1303MetricJson.has("device") && !jP1303MetricJson.isNull("device")) {
                val deviceJson = jP1303MetricJson.optJSONObject("device")
                if (deviceJson.has("serial") && !deviceJson.isNull("serial")) {
                    device.serial = (deviceJson.optString("serial"))
                    // The name is fixed and is only set when a serial is present. Only the Garmin
                    // flag is set, and the Fitbit flag is left unchanged.
                    device.setDeviceName("Garmin")
                    AndroidLog.i(TAG, "Device Name: " + device.getDeviceName())
                }
                if (deviceJson.has("model") && !deviceJson.isNull("model")) {
                    device.model = (deviceJson.optString("model"))
                }
                if (deviceJson.has("deviceid") && !deviceJson.isNull("deviceid")) {
                    device.deviceId = (deviceJson.optString("deviceid"))
                }
            }
            if (jP1303MetricJson.has("upKey") && !jP1303MetricJson.isNull("upKey")) {
                device.upKey = (jP1303MetricJson.optString("upKey"))
            }
            AppPreferences.setLoadDataFromGarmin(true)
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception..." + e.message + e.cause)
        }

        return device
    }

    /**
     * @param deviceType
     * @param response
     * @return Device object based on the device type passed
     */
    fun getDevice(deviceType: Int, response: String?): BluetoothDeviceBeanDB? {
        var responseObject: JSONObject? = JSONObject()
        // Unparseable response text leaves an empty JSONObject, so responseObject is never null
        // below. The chosen parser then fails on its missing key and returns an empty bean.
        try {
            responseObject = JSONObject(response)
        } catch (e2: JSONException) {
            e2.printStackTrace()
        }

        when (deviceType) {
            1 -> {
                AndroidLog.i(TAG, "user has not selected between inspire and Google Fit..")
                return null
            }
            2 ->
                //Inspire device selected
                return getInspireDevice(responseObject!!)

            3 ->
                //fit device added...
                return getGoogleFitDevice(responseObject!!)
            4 ->
                //Fitbit device Found
                return getFitbitDevice(responseObject!!)
            5 ->
                //Garmin device
                return getGarminDevice(responseObject!!)

            else -> return null
        }

    }

    /**
     *
     * @return cropped profile image file with its content Uri
     */
    fun getCroppedUserProfileFileAndURI(mContext: Context): FileAndURI {
        val dirPath = File(mContext.externalCacheDir, "Media/")

        if (!dirPath.exists()) {
            dirPath.mkdirs()
        }
        // The name is fixed, so each crop overwrites the previous file.
        val path = File(dirPath, "Image-cropped.png")
        // FileProvider throws IllegalArgumentException unless this authority and the Media
        // directory are configured for the provider.
        val photoURI = FileProvider.getUriForFile(mContext, "com.galvilor.alldevice.provider", path)
        val fileAndURI = FileAndURI()
        fileAndURI.setUri(photoURI)
        fileAndURI.setPath(path.absolutePath)

        return fileAndURI

    }

    /**
     *
     * @return Uri of Image
     */
    val userProfileUri: Uri?
        get() {
            try {
                // Any exception gives null instead of a Uri.
                return Uri.fromFile(userProfileFile)
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception .." + e.message + e.cause)
                return null
            }
        }


    /**
     *
     * @return profile image file
     */
    val userProfileFile: File?
        get() {
            var file: File? = null
            try {
                val folder_Main = Globals.FOLDER_MAIN_DIR
                // The folder includes the app version, so each version reads and writes its own
                // profile photo.
                val folder = Globals.FOLDER_NAME + "/V" + Globals.APP_VERSION
                val f = File(folder_Main, folder)

                if (!f.exists()) {
                    f.mkdirs()
                }
                val user_profile_photo_name = WsConstants.USER_PROFILE_PHOTO
                // The parts are joined by plain concatenation, so any separator must come from
                // USER_PROFILE_PHOTO.
                val filePath = f.toString() + user_profile_photo_name
                file = File(filePath)
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception .." + e.message + e.cause)
                return null
            }

            return file
        }

    @JvmStatic
    fun checkNullorBlank(str: String?): Boolean {
        // The four-character text "null" also counts as blank.
        return str == null || str == "" || str == "null"
    }

    @JvmStatic
    fun checkNullorBlankorZero(str: String?): Boolean {
        // Like checkNullorBlank, but "0" also counts as blank.
        return str == null || str == "" || str == "null" || str == "0"
    }

    /**
     *
     * @return name of the service the user has linked, or an empty string
     */
    fun getConnectedDevice(): String {
        val dbHelper: GalviLorDBHelper? = GalviLor.getDBHelper()
        val cachedData: CacheDataBean? = dbHelper!!.getCachedData("account/current/device/list")
        var connectedDevice = ""
        if (cachedData != null) {
            val value = cachedData.value
            if (JSONParser.doesUserHasFitbitDevice(value)) {
                return "Fitbit"
            }
            if (JSONParser.doesUserHasGarminDevice(value)) {
                return "Garmin"
            }
            if (JSONParser.doesUserHasGoogleFitDevice(value)) {
                return "Google Fit"
            }
            if (JSONParser.doesUserHasSamsungHealthDevice(value)) {
                connectedDevice = "Samsung Health"
            }
        }
        return connectedDevice
    }

    /**
     * Returns steps as a whole percentage of maxStepss, truncated. Example: 3333 of 10000 gives
     * 33.
     */
    fun calculatePercentage(steps: String?, maxStepss: String?): Int {
        var highestSteps: Double
        try {
            highestSteps = maxStepss!!.toDouble()
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in getting highest steps")
            // A zero maximum does not throw, because this is floating division. Positive steps
            // then give Infinity, which converts to Int.MAX_VALUE, and zero steps give NaN, which
            // converts to 0.
            highestSteps = 0.0
        }
        var percentage: Float
        try {
            percentage = (steps!!.toDouble() * 100 / highestSteps).toFloat()
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in calculating percentage of friend's steps")
            percentage = 0.0f
        }
        return percentage.toInt()
    }

    @JvmStatic
    fun getDaysDifference(startdate: String?, endDate: String?): Int {
        var daysDifference = 0
        try {
            val startCalendar = Calendar.getInstance()
            val endCalendar = Calendar.getInstance()
            startCalendar.timeZone = TimeZone.getTimeZone("UTC")
            endCalendar.timeZone = TimeZone.getTimeZone("UTC")
            val format = SimpleDateFormat("yyyy-MM-dd")
            format.timeZone = TimeZone.getTimeZone("UTC")
            startCalendar.time = format.parse(startdate)
            endCalendar.time = format.parse(endDate)
            startCalendar.set(Calendar.HOUR_OF_DAY, 0)
            startCalendar.set(Calendar.MINUTE, 0)
            startCalendar.set(Calendar.SECOND, 0)
            startCalendar.set(Calendar.MILLISECOND, 0)
            endCalendar.set(Calendar.HOUR_OF_DAY, 0)
            endCalendar.set(Calendar.MINUTE, 0)
            endCalendar.set(Calendar.SECOND, 0)
            endCalendar.set(Calendar.MILLISECOND, 0)
            daysDifference = ((endCalendar.timeInMillis - startCalendar.timeInMillis) / 86400000).toInt()
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in getting days difference.." + e.message + e.cause)
        }
        AndroidLog.i(TAG, "Days Difference :$daysDifference")
        return daysDifference
    }

    /**
     *
     * @return days from today until the end of endDate, or -1 when that is zero
     */
    fun getDaysDifferenceFromToday(endDate: String?, formate: String?): Int {
        var daysDifference = 0
        try {
            // "Today" is the current instant cut to midnight UTC, so near midnight it can differ
            // from the local date.
            val todayCalendar = Calendar.getInstance()
            val endCalendar = Calendar.getInstance()
            todayCalendar.timeZone = TimeZone.getTimeZone("UTC")
            endCalendar.timeZone = TimeZone.getTimeZone("UTC")
            val format = SimpleDateFormat(formate)
            format.timeZone = TimeZone.getTimeZone("UTC")
            endCalendar.time = format.parse(endDate)
            todayCalendar.set(Calendar.HOUR_OF_DAY, 0)
            todayCalendar.set(Calendar.MINUTE, 0)
            todayCalendar.set(Calendar.SECOND, 0)
            todayCalendar.set(Calendar.MILLISECOND, 0)
            endCalendar.add(Calendar.DATE, 1)
            endCalendar.set(Calendar.HOUR_OF_DAY, 0)
            endCalendar.set(Calendar.MINUTE, 0)
            endCalendar.set(Calendar.SECOND, 0)
            endCalendar.set(Calendar.MILLISECOND, 0)
            daysDifference = ((endCalendar.timeInMillis - todayCalendar.timeInMillis) / 86400000).toInt()
            // A zero result, which comes from an endDate of yesterday, is reported as -1. An
            // endDate two days ago also gives -1. An unparseable date leaves the result at 0.
            if (daysDifference == 0) {
                return -1
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in getting days difference.." + e.message + e.cause)
        }
        AndroidLog.i(TAG, "Days Difference :$daysDifference")
        return daysDifference
    }

    /**
     * Counts both end days. Example: start day 1 and end day 4 give 4, and the same day gives 1.
     * An unparseable date gives 0.
     */
    fun getDaysDifferenceAndIncludeEndDay(startDate: String?, endDate: String?, formate: String?): Int {
        var daysDifference = 0
        try {
            val startCalendar = Calendar.getInstance()
            val endCalendar = Calendar.getInstance()
            startCalendar.timeZone = TimeZone.getTimeZone("UTC")
            endCalendar.timeZone = TimeZone.getTimeZone("UTC")
            val format = SimpleDateFormat(formate)
            format.timeZone = TimeZone.getTimeZone("UTC")
            startCalendar.time = format.parse(startDate)
            endCalendar.time = format.parse(endDate)
            startCalendar.set(Calendar.HOUR_OF_DAY, 0)
            startCalendar.set(Calendar.MINUTE, 0)
            startCalendar.set(Calendar.SECOND, 0)
            startCalendar.set(Calendar.MILLISECOND, 0)
            endCalendar.add(Calendar.DATE, 1)
            endCalendar.set(Calendar.HOUR_OF_DAY, 0)
            endCalendar.set(Calendar.MINUTE, 0)
            endCalendar.set(Calendar.SECOND, 0)
            endCalendar.set(Calendar.MILLISECOND, 0)
            daysDifference = ((endCalendar.timeInMillis - startCalendar.timeInMillis) / 86400000).toInt()
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in getting days difference.." + e.message + e.cause)
        }
        AndroidLog.i(TAG, "Days Difference :$daysDifference")
        return daysDifference
    }

    /**
     * Merges the range ending the day before endCal with the stored pending ranges
     * and stores the result in chunks of at most ten days.
     */
    @JvmStatic
    fun addpreviousDays(startCal: Calendar, endCal: Calendar) {
        try {
            AndroidLog.i(TAG, "addpreviousDays called...")
            var pendingDaysList: LinkedHashMap<Long, Long>? = AppPreferences.getPendingDaysList()
            SimpleDateFormat("dd MMM yyyy | hh:mm aa")
            if (pendingDaysList == null) {
                pendingDaysList = LinkedHashMap()
            }
            // endCal is moved back one day, so the day it named is not added.
            endCal.add(Calendar.DATE, -1)
            val chunkStartCal = endCal.clone() as Calendar
            // A chunk spans endCal and the nine days before it, ten days in all. Example: start
            // day 1, endCal day 26 gives end day 25 and a first chunk of day 16 to day 25.
            chunkStartCal.add(Calendar.DATE, -9)
            val iterator = pendingDaysList.entries.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                val rangeStart = entry.key
                val rangeEnd = entry.value
                // The bounds are read again on each pass because earlier entries may already have
                // widened them.
                val startMillis = startCal.timeInMillis
                val endMillis = endCal.timeInMillis
                // If the whole requested range already lies inside one stored range, nothing
                // changes and the list is not saved again.
                if (startMillis >= rangeStart && startMillis <= rangeEnd && endMillis >= rangeStart
                    && endMillis <= rangeEnd
                ) {
                    return
                }
                // If the start falls inside a stored range, the start is widened back to that
                // range's start. That entry stays in the map, and the final put under the same key
                // replaces its value.
                if (startMillis >= rangeStart && startMillis <= rangeEnd) {
                    startCal.timeInMillis = rangeStart
                }
                // If the end falls inside a stored range, that entry is dropped and the end is
                // widened to its end, so the merged range supersedes it.
                if (endMillis >= rangeStart && endMillis <= rangeEnd) {
                    iterator.remove()
                    endCal.timeInMillis = rangeEnd
                }
            }
            // Stores ten-day chunks from the newest backwards while the start is still before the
            // chunk start. Continuing the example: day 16 to 25, then day 6 to 15, and the loop
            // stops with the end at day 5.
            while (startCal.compareTo(chunkStartCal) < 0) {
                if (checkValidRangeForGoogleFit(chunkStartCal.timeInMillis, endCal.timeInMillis)) {
                    pendingDaysList[chunkStartCal.timeInMillis] = endCal.timeInMillis
                }
                chunkStartCal.add(Calendar.DATE, -10)
                endCal.add(Calendar.DATE, -10)
            }
            // The remainder stores the oldest part, day 1 to 5 in the example. A range that
            // checkValidRangeForGoogleFit rejects is skipped, and nothing is stored in its place.
            if (checkValidRangeForGoogleFit(startCal.timeInMillis, endCal.timeInMillis)) {
                pendingDaysList[startCal.timeInMillis] = endCal.timeInMillis
            }
            AppPreferences.setPendingDaysList(pendingDaysList)
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception..." + e.message + e.cause)
        }
    }

}
