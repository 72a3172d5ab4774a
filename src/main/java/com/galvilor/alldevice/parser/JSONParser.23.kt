package com.galvilor.alldevice.parser

import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.bean.BteExecMemberProgressBean
import com.galvilor.alldevice.bean.PointGraphBean
import com.galvilor.alldevice.bean.SyncedDeviceBean
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.utils.WsConstants.DASHBOARD_DATA_KEYS
import com.galvilor.alldevice.utils.WsConstants.MINIMUM_SUPPORTED_VERSION
import com.galvilor.alldevice.utils.WsConstants.POINTS_DAILY
import com.galvilor.alldevice.utils.WsConstants.POINTS_GRAPH
import com.galvilor.alldevice.utils.WsConstants.SYNCED_DEVICE_DATA_KEYS
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.TimeZone
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Reads single fields or lists out of API response strings with org.json. Nearly every method
 * catches its own parse failures, logs them and returns a default (an empty string or list, 0, or
 * false). Several also write to AppPreferences as a side effect.
 */
class JSONParser {

    /**
     * Returns an empty string when the device key is absent, is not an object, or has no sync
     * time.
     */
    fun getLastSyncTimeOfDevice(response: String?, device: String?): String {
        var lastSyncTime = ""

        // Only JSONException is caught by this try; any other exception reaches the caller.
        try {

            val mainJsonObject = JSONObject(response)

            if (mainJsonObject.has(device) && !mainJsonObject.isNull(device)) {

                val deviceJsonObject = mainJsonObject.optJSONObject(device)
                if (deviceJsonObject != null) {
                    // Android's optString turns a JSON null into the text "null", and the isNull
                    // check keeps that text out of the result.
                    if (deviceJsonObject.has(SYNCED_DEVICE_DATA_KEYS.LAST_SYNC_TIME) && !deviceJsonObject.isNull(SYNCED_DEVICE_DATA_KEYS.LAST_SYNC_TIME)) {
                        lastSyncTime = deviceJsonObject.optString(SYNCED_DEVICE_DATA_KEYS.LAST_SYNC_TIME)
                    }
                }
            }


        } catch (e: JSONException) {
            e.printStackTrace()
        }


        return lastSyncTime
    }

    /**
     * A missing key or unparsable response gives false.
     */
    fun checkIfShowPointsinCalendar(response: String?): Boolean {

        var showPointsInCalendar = false
        var mainJsonObject: JSONObject?

        try {

            mainJsonObject = JSONObject(response)
            if (mainJsonObject.has(POINTS_DAILY.SHOW)) {
                showPointsInCalendar = mainJsonObject.optBoolean(POINTS_DAILY.SHOW)
            }

        } catch (e: Exception) {
            AndroidLog.i(
                TAG,
                "Exception in parsing dashboard top walkers hide/show" + e.message + e.cause
            )
        }

        return showPointsInCalendar
    }

    /**
     * The date is used as a key inside the points data object. A missing, null or non-numeric
     * entry gives 0.
     */
    fun getDayPoint(response: String?, date: String?): Int {

        var dayPoint = 0
        var mainJsonObject: JSONObject?
        var pointsDataObject: JSONObject?

        try {

            mainJsonObject = JSONObject(response)
            if (mainJsonObject.has(POINTS_DAILY.DATA) && !mainJsonObject.isNull(POINTS_DAILY.DATA)) {
                pointsDataObject = mainJsonObject.optJSONObject(POINTS_DAILY.DATA)
                if (pointsDataObject != null) {
                    if (pointsDataObject.has(date) && !pointsDataObject.isNull(date)) {
                        dayPoint = pointsDataObject.optInt(date)
                    }
                }
            }

        } catch (e: Exception) {
            AndroidLog.i(
                TAG,
                "Exception in parsing dashboard top walkers hide/show" + e.message + e.cause
            )
        }

        return dayPoint
    }


    /**
     * Defaults to supported: a null or unparsable response, or a missing, blank or non-numeric
     * value, all leave true. Only a positive minimum above a positive installed code gives false.
     * For example, minimum 120 with installed 118 gives false, while 120 with 120 gives true.
     */
    fun isMinimumSupportedVersionInstalled(response: String?, versionCode: Int): Boolean {
        var isSupported = true

        if (response != null) {
            var mainJsonObject: JSONObject?
            var versionCodeString: String
            var minimumVersion = 0

            try {

                mainJsonObject = JSONObject(response)
                if (mainJsonObject.has(MINIMUM_SUPPORTED_VERSION.VERSION_KEY) && !mainJsonObject.isNull(MINIMUM_SUPPORTED_VERSION.VERSION_KEY)) {
                    versionCodeString =
                        mainJsonObject.optString(MINIMUM_SUPPORTED_VERSION.VERSION_KEY)

                    if (!Utils.checkNullorBlank(versionCodeString)) {

                        // A non-numeric value throws NumberFormatException, which is caught below
                        // and leaves the result true.
                        minimumVersion = Integer.parseInt(versionCodeString)
                        AndroidLog.i(
                            TAG,
                            "minimumVersion : $minimumVersion : versionCode : $versionCode"
                        )

                        // A zero or negative value on either side skips the comparison and counts
                        // as supported.
                        if (minimumVersion > 0 && versionCode > 0) {
                            if (minimumVersion <= versionCode) {
                                isSupported = true
                            } else {
                                isSupported = false
                            }
                        } else {
                            isSupported = true
                        }

                    }
                }

            } catch (e: Exception) {
                AndroidLog.i(
                    TAG,
                    "Exception in parsing minimum supported version" + e.message + e.cause
                )
            }

        }

        return isSupported
    }

    fun parsePointsGraphResponse(response: String?): ArrayList<PointGraphBean> {

        // The list is empty when the response is not JSON, has no graph data or the array is
        // empty. An exception partway keeps the beans already added.
        var pointGraphBeanList = ArrayList<PointGraphBean>()

        var mainJsonObject: JSONObject?
        var pointBeanJsonObject: JSONObject?
        var graphDataJsonArray: JSONArray?
        var pointGraphBean: PointGraphBean?
        var graphIndex = 0

        try {

            mainJsonObject = JSONObject(response)
            if (mainJsonObject.has(POINTS_GRAPH.GRAPH_DATA) && !mainJsonObject.isNull(POINTS_GRAPH.GRAPH_DATA)) {
                graphDataJsonArray = mainJsonObject.optJSONArray(POINTS_GRAPH.GRAPH_DATA)
                if (graphDataJsonArray != null && graphDataJsonArray.length() > 0) {

                    val jsonArrayLength = graphDataJsonArray.length()

                    for (i in 0 until jsonArrayLength) {

                        // optJSONObject returns null for entries that are not objects, and those
                        // entries are skipped.
                        pointBeanJsonObject = graphDataJsonArray.optJSONObject(i)

                        if (pointBeanJsonObject != null) {

                            pointGraphBean = PointGraphBean()

                            if (pointBeanJsonObject.has(POINTS_GRAPH.LABEL) && !pointBeanJsonObject.isNull(POINTS_GRAPH.LABEL)) {
                                pointGraphBean.label = pointBeanJsonObject.optString(POINTS_GRAPH.LABEL)
                            }

                            if (pointBeanJsonObject.has(POINTS_GRAPH.POINTS)) {
                                // Only presence is checked here, so a JSON null or non-numeric
                                // points value becomes 0.
                                pointGraphBean.points = pointBeanJsonObject.optLong(POINTS_GRAPH.POINTS)
                            }

                            // graphIndex counts only entries that were objects, so indexes run 0,
                            // 1, 2 with no gaps. For [obj, 5, obj] the beans get 0 and 1, not 0
                            // and 2.
                            pointGraphBean.index = graphIndex
                            graphIndex++
                            pointGraphBeanList.add(pointGraphBean)
                        }
                    }
                }
            }


        } catch (e: Exception) {
            AndroidLog.i(
                TAG,
                "Exception in parsing point response.." + e.message + e.cause
            )
        }

        return pointGraphBeanList
    }

    fun parseBTEExecutiveMemberProgress(response: String?): ArrayList<BteExecMemberProgressBean> {
        var bteExecMemProgList = ArrayList<BteExecMemberProgressBean>()
        try {

            val mainObj = JSONObject(response)

            if (mainObj.has("data") && !mainObj.isNull("data")) {
                val usersArray = mainObj.optJSONArray("data")

                bteExecMemProgList = ArrayList<BteExecMemberProgressBean>()

                if (usersArray != null && usersArray.length() > 0) {
                    for (i in 0 until usersArray.length()) {
                        val userObj = usersArray.optJSONObject(i)
                        val bteExecMemProgBean = BteExecMemberProgressBean()

                        if (userObj.has(WsConstants.BTE_EXEC_MEM_PROGRESS.STEPS)) {
                            // A JSON null or non-numeric steps value becomes 0.
                            bteExecMemProgBean.steps =
                                userObj.optLong(WsConstants.BTE_EXEC_MEM_PROGRESS.STEPS)
                        }

                        if (userObj.has(WsConstants.BTE_EXEC_MEM_PROGRESS.NAME) && !userObj.isNull(
                                WsConstants.BTE_EXEC_MEM_PROGRESS.NAME
                            )
                        ) {
                            bteExecMemProgBean.name =
                                userObj.optString(WsConstants.BTE_EXEC_MEM_PROGRESS.NAME)
                        }

                        if (userObj.has(WsConstants.BTE_EXEC_MEM_PROGRESS.IMAGE) && !userObj.isNull(
                                WsConstants.BTE_EXEC_MEM_PROGRESS.IMAGE
                            )
                        ) {
                            bteExecMemProgBean.image =
                                userObj.optString(WsConstants.BTE_EXEC_MEM_PROGRESS.IMAGE)
                        }

                        if (userObj.has(WsConstants.BTE_EXEC_MEM_PROGRESS.ANDROID_COLOR) && !userObj.isNull(
                                WsConstants.BTE_EXEC_MEM_PROGRESS.ANDROID_COLOR
                            )
                        ) {
                            bteExecMemProgBean.color =
                                userObj.optString(WsConstants.BTE_EXEC_MEM_PROGRESS.ANDROID_COLOR)
                        }

                        if (userObj.has(WsConstants.BTE_EXEC_MEM_PROGRESS.STATE_TYPE) && !userObj.isNull(
                                WsConstants.BTE_EXEC_MEM_PROGRESS.STATE_TYPE
                            )
                        ) {
                            bteExecMemProgBean.stepsType =
                                userObj.optString(WsConstants.BTE_EXEC_MEM_PROGRESS.STATE_TYPE)
                        }

                        if (userObj.has(WsConstants.BTE_EXEC_MEM_PROGRESS.PERCENT)) {
                            // A JSON null or non-numeric percent becomes NaN, the optDouble
                            // fallback, not 0.
                            bteExecMemProgBean.percent =
                                userObj.optDouble(WsConstants.BTE_EXEC_MEM_PROGRESS.PERCENT)
                        }

                        bteExecMemProgList.add(bteExecMemProgBean)
                    }

                    // Sorting runs only when the array had entries, and the order comes from
                    // Utils.BTE_EXEC_MEM_PROGRESS.
                    Collections.sort(bteExecMemProgList, Utils.BTE_EXEC_MEM_PROGRESS)
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return bteExecMemProgList
    }

    /**
     * A response that is not JSON, or lacks the key, counts as no error. optBoolean also accepts
     * the strings "true" and "false".
     */
    fun checkisAPIError(response: String): Boolean {
        var isError = false
        try {
            val mainJsonObject = JSONObject(response)
            if (mainJsonObject.has("error")) {
                isError = mainJsonObject.optBoolean("error")
            }

        } catch (e: Exception) {
            AndroidLog.i(
                TAG,
                "Exception in checkisAPIError.." + e.message + e.cause + response
            )
        }

        return isError

    }

    /**
     * Returns an empty string when the message is missing, is JSON null, or the response is not
     * JSON.
     */
    fun getAPIErrorMessage(response: String): String {
        var errorMsg = ""
        try {
            val mainJsonObject = JSONObject(response)
            if (mainJsonObject.has("msg") && !mainJsonObject.isNull("msg")) {
                errorMsg = mainJsonObject.optString("msg")
            }

        } catch (e: Exception) {
            AndroidLog.i(
                TAG,
                "Exception in checkisAPIError.." + e.message + e.cause + response
            )
        }

        return errorMsg

    }

    /**
     * Reads whether manual steps are enabled from the response and saves it in AppPreferences.
     *
     * @param response - API response
     */
    fun setManualStepsEnabled(response: String?) {
        // The preference is written on every call. A missing key or unparsable response stores
        // false instead of keeping the old value.
        var manualStepsEnabled = false
        try {
            val mainJsonObject = JSONObject(response)
            if (mainJsonObject.has(DASHBOARD_DATA_KEYS.MANUAL_STEPS)) {
                manualStepsEnabled = mainJsonObject.optBoolean(DASHBOARD_DATA_KEYS.MANUAL_STEPS)
            }

        } catch (e: Exception) {
            AndroidLog.i(
                TAG,
                "Exception in parsing dashboard store hide/show" + e.message + e.cause
            )
        }
        AppPreferences.setManualStepsEnabled(manualStepsEnabled)
    }

    fun parseDayWiseSyncedDeviceDataResponse(response: String?): ArrayList<SyncedDeviceBean> {

        var syncedDeviceBeanList = ArrayList<SyncedDeviceBean>()

        var mainJsonObject: JSONObject?
        var jsonObject: JSONObject?
        var syncedDeviceJsonObject: JSONObject?
        var syncedDeviceBean: SyncedDeviceBean?

        try {

            mainJsonObject = JSONObject(response)

            try {
                // Runs once the response has parsed as JSON and before any addDeviceError call
                // below. A failure here is logged and does not stop the devices from being read.
                AppPreferences.reloadDeviceErrors()
            } catch (e2: Exception) {
                AndroidLog.i(
                    TAG,
                    "Exception in removing device errors.." + e2.message + e2.cause
                )
            }

            // With no data key, or data that is not an object, the list comes back empty.
            // reloadDeviceErrors has still run in that case.
            if (mainJsonObject.has("data")) {

                jsonObject = mainJsonObject.optJSONObject("data")

                if (jsonObject != null) {
                    val keysIterator = jsonObject.keys()
                    var deviceModel: String
                    while (keysIterator.hasNext()) {

                        deviceModel = keysIterator.next()
                        // Each device has its own try, so an entry that is not an object is logged
                        // and skipped while the remaining devices still load.
                        try {
                            syncedDeviceJsonObject = jsonObject.getJSONObject(deviceModel)

                            AndroidLog.i(
                                TAG,
                                "deviceModel : $deviceModel : $syncedDeviceJsonObject"
                            )

                            if (syncedDeviceJsonObject != null) {

                                syncedDeviceBean = SyncedDeviceBean()
                                // The key under data becomes the model, and the error checks below
                                // compare against it.
                                syncedDeviceBean.model = deviceModel

                                if (syncedDeviceJsonObject.has(SYNCED_DEVICE_DATA_KEYS.NAME)
                                    && !syncedDeviceJsonObject.isNull(SYNCED_DEVICE_DATA_KEYS.NAME)
                                ) {
                                    syncedDeviceBean.name =
                                        syncedDeviceJsonObject.optString(SYNCED_DEVICE_DATA_KEYS.NAME)
                                }

                                if (syncedDeviceJsonObject.has(SYNCED_DEVICE_DATA_KEYS.LAST_SYNC_TIME)
                                    && !syncedDeviceJsonObject.isNull(SYNCED_DEVICE_DATA_KEYS.LAST_SYNC_TIME)
                                ) {
                                    syncedDeviceBean.lastSyncTime =
                                        syncedDeviceJsonObject.optString(SYNCED_DEVICE_DATA_KEYS.LAST_SYNC_TIME)
                                }

                                if (syncedDeviceJsonObject.has(SYNCED_DEVICE_DATA_KEYS.LATEST_STEPS)) {
                                    syncedDeviceBean.latestSteps =
                                        syncedDeviceJsonObject.optLong(SYNCED_DEVICE_DATA_KEYS.LATEST_STEPS)
                                }

                                if (syncedDeviceJsonObject.has(SYNCED_DEVICE_DATA_KEYS.ORDER)) {
                                    syncedDeviceBean.order =
                                        syncedDeviceJsonObject.optInt(SYNCED_DEVICE_DATA_KEYS.ORDER)
                                }

                                if (syncedDeviceJsonObject.has(SYNCED_DEVICE_DATA_KEYS.ERROR_TYPE)) {
                                    syncedDeviceBean.errorType =
                                        syncedDeviceJsonObject.optInt(SYNCED_DEVICE_DATA_KEYS.ERROR_TYPE)
                                }

                                if (syncedDeviceJsonObject.has(SYNCED_DEVICE_DATA_KEYS.PERMISSION_REVOKED)) {
                                    syncedDeviceBean.isPermissionRevoked =
                                        syncedDeviceJsonObject.optBoolean(SYNCED_DEVICE_DATA_KEYS.PERMISSION_REVOKED)
                                }

                                if (syncedDeviceJsonObject.has(SYNCED_DEVICE_DATA_KEYS.STEPS_IN_24_HOUR)) {
                                    syncedDeviceBean.stepsin24Hour =
                                        syncedDeviceJsonObject.optBoolean(SYNCED_DEVICE_DATA_KEYS.STEPS_IN_24_HOUR)
                                }

                                if (syncedDeviceJsonObject.has(SYNCED_DEVICE_DATA_KEYS.STEPS_IN_14_DAYS)) {
                                    syncedDeviceBean.stepsin14Days =
                                        syncedDeviceJsonObject.optBoolean(SYNCED_DEVICE_DATA_KEYS.STEPS_IN_14_DAYS)
                                }

                                if (syncedDeviceJsonObject.has(SYNCED_DEVICE_DATA_KEYS.STEPS_IN_30_DAYS)) {
                                    syncedDeviceBean.stepsin30Days =
                                        syncedDeviceJsonObject.optBoolean(SYNCED_DEVICE_DATA_KEYS.STEPS_IN_30_DAYS)
                                }

                                // If recording the error fails, that is logged and the device is
                                // still added to the list.
                                try {
                                    // A revoked permission takes precedence, and errorType is not
                                    // looked at for that device.
                                    if (syncedDeviceBean.isPermissionRevoked) {
                                        AppPreferences.addDeviceError(
                                            syncedDeviceBean.model,
                                            AppPreferences.DEVICE_ERROR_TYPES.NO_STEPS_14_DAYS_PERMISSION_REVOKED_FG
                                        )
                                    } else {
                                        // errorType 2 is recorded only for the "fitbit" and
                                        // "garmin" keys; any other model with errorType 2 gets no
                                        // error. The match is exact and case-sensitive against the
                                        // key under data.
                                        if (syncedDeviceBean.errorType == 2) {
                                            if (syncedDeviceBean.model == "fitbit" || syncedDeviceBean.model == "garmin") {
                                                AppPreferences.addDeviceError(
                                                    syncedDeviceBean.model,
                                                    AppPreferences.DEVICE_ERROR_TYPES.NO_STEPS_24_HOURS_FG
                                                )
                                            }
                                        } else if (syncedDeviceBean.errorType == 1) {
                                            // errorType 1 maps to the FG error for "fitbit" and
                                            // "garmin" and to the GS error for every other model.
                                            // Any other errorType value adds no error.
                                            if (syncedDeviceBean.model == "fitbit" || syncedDeviceBean.model == "garmin") {
                                                AppPreferences.addDeviceError(
                                                    syncedDeviceBean.model,
                                                    AppPreferences.DEVICE_ERROR_TYPES.NO_STEPS_14_DAYS_PERMISSION_NOT_REVOKED_FG
                                                )
                                            } else {
                                                AppPreferences.addDeviceError(
                                                    syncedDeviceBean.model,
                                                    AppPreferences.DEVICE_ERROR_TYPES.NO_STEPS_14_DAYS_GS
                                                )
                                            }
                                        }
                                    }
                                } catch (e: Exception) {
                                    AndroidLog.i(
                                        TAG,
                                        "Exception in detecting errors.." + e.message + e.cause
                                    )
                                }
                                syncedDeviceBeanList.add(syncedDeviceBean)

                                // The list is re-sorted after every add, so it is in comparator
                                // order whenever the loop ends.
                                Collections.sort(syncedDeviceBeanList, Utils.syncedDeviceComparator)
                            } else {
                                AndroidLog.i(
                                    TAG,
                                    "parseDayWiseSyncedDeviceDataResponse :: deviceObject is null"
                                )
                            }


                        } catch (e1: Exception) {
                            AndroidLog.i(
                                TAG,
                                "parseDayWiseSyncedDeviceDataResponse :: exception " + e1.message + e1.cause
                            )
                        }
                    }
                } else {
                    AndroidLog.i(
                        TAG,
                        "parseDayWiseSyncedDeviceDataResponse :: jsonObject is null"
                    )
                }

            } else {
                AndroidLog.i(
                    TAG,
                    "parseDayWiseSyncedDeviceDataResponse :: mainJsonObject don't have data"
                )
            }

        } catch (e: Exception) {
            AndroidLog.i(
                TAG,
                "Exception in parseSyncedDeviceDataResponse" + e.message + e.cause
            )
        }

        return syncedDeviceBeanList
    }

    /**
     * Returns the date text as sent, or an empty string when it is missing, null, or the response
     * is not JSON.
     */
    fun parseDayWiseSyncedDeviceDataResponseDate(response: String?): String {
        var date = ""
        try {
            val mainJsonObject = JSONObject(response)

            if (mainJsonObject.has("date") && !mainJsonObject.isNull(
                    "date"
                )
            ) {
                val tempDate =
                    mainJsonObject.optString("date")
                date = tempDate

            }
        } catch (e: Exception) {
            AndroidLog.i(
                TAG,
                "Exception in parseDayWiseSyncedDeviceDataResponseDate" + e.message + e.cause
            )
        }
        return date
    }

    fun shouldDoTileUpdate(response: String?): Boolean {

        var shouldDoTileUpdate = false

        var mainJsonObject: JSONObject?
        var lastUpdateTime: String?

        try {

            mainJsonObject = JSONObject(response)
            if (mainJsonObject.has(DASHBOARD_DATA_KEYS.TILE_UPDATE_TIME) && !mainJsonObject.isNull(DASHBOARD_DATA_KEYS.TILE_UPDATE_TIME)) {
                lastUpdateTime = mainJsonObject.optString(DASHBOARD_DATA_KEYS.TILE_UPDATE_TIME)

                val dateFormatYmdHms = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                dateFormatYmdHms.timeZone = TimeZone.getTimeZone("UTC")
                val dateFormatYmdHmsFL = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                dateFormatYmdHmsFL.timeZone = TimeZone.getDefault()

                // A value not in "yyyy-MM-dd HH:mm:ss" form throws ParseException. That is logged
                // below and returns false without touching the stored time.
                val updateDate = dateFormatYmdHms.parse(lastUpdateTime)
                val updateDateLocalString = dateFormatYmdHmsFL.format(updateDate)
                // Parsing in UTC, formatting in the default zone and parsing back in that same
                // zone gives the same instant, so the stored value is epoch milliseconds. For
                // example "10:00:00" in UTC becomes "15:30:00" on a UTC+5:30 device and parses
                // back to the same millisecond count.
                val lastTileUpdateTimeMilliSec = dateFormatYmdHmsFL.parse(updateDateLocalString).time

                val lastSavedDashboardBannerUpdateTime = AppPreferences.lastTileUpdateTime
                // Only a strictly newer time counts; an equal or older one leaves the stored time
                // alone and returns false. The new time is saved before returning, so calling
                // again with the same response returns false.
                if (lastSavedDashboardBannerUpdateTime < lastTileUpdateTimeMilliSec) {
                    AppPreferences.setLastTileUpdateTime(lastTileUpdateTimeMilliSec)
                    shouldDoTileUpdate = true
                }
            }

        } catch (e: Exception) {
            AndroidLog.i(
                TAG,
                "Exception in parsing dashboard store hide/show" + e.message + e.cause
            )
        }

        return shouldDoTileUpdate
    }

    fun shouldDoMainCarouselUpdate(response: String?): Boolean {

        var shouldDoTileUpdate = false

        var mainJsonObject: JSONObject?
        var lastUpdateTime: String?

        try {

            mainJsonObject = JSONObject(response)

            if (mainJsonObject.has(DASHBOARD_DATA_KEYS.MAIN_CAROUSEL_UPDATE_TIME) && !mainJsonObject.isNull(
                    DASHBOARD_DATA_KEYS.MAIN_CAROUSEL_UPDATE_TIME
                )
            ) {
                lastUpdateTime =
                    mainJsonObject.optString(DASHBOARD_DATA_KEYS.MAIN_CAROUSEL_UPDATE_TIME)

                val dateFormatYmdHms = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                dateFormatYmdHms.timeZone = TimeZone.getTimeZone("UTC")
                val dateFormatYmdHmsFL = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                dateFormatYmdHmsFL.timeZone = TimeZone.getDefault()

                val updateDate = dateFormatYmdHms.parse(lastUpdateTime)
                val updateDateLocalString = dateFormatYmdHmsFL.format(updateDate)
                // Same UTC-to-local round trip as the tile check; the result is the carousel
                // update instant in epoch milliseconds.
                val lastTileUpdateTimeMilliSec = dateFormatYmdHmsFL.parse(updateDateLocalString).time

                val lastSavedDashboardBannerUpdateTime = AppPreferences.lastMainCarouselUpdateTime
                // Kept apart from the tile time. Only a strictly newer value is saved and
                // reported, so one response yields true at most once.
                if (lastSavedDashboardBannerUpdateTime < lastTileUpdateTimeMilliSec) {
                    AppPreferences.setLastMainCarouselUpdateTime(lastTileUpdateTimeMilliSec)
                    shouldDoTileUpdate = true
                }
            }

        } catch (e: Exception) {
            AndroidLog.i(
                TAG,
                "Exception in parsing dashboard store hide/show" + e.message + e.cause
            )
        }

        return shouldDoTileUpdate
    }


    companion object {
        private val TAG = JSONParser::class.java.simpleName
    }
}
