package com.galvilor.alldevice.parser

import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.bean.BeTheBestTeamDataBean
import com.galvilor.alldevice.bean.BeatTheExecutivesDataBean
import com.galvilor.alldevice.bean.MainChallengeBean
import com.galvilor.alldevice.bean.SyncedDeviceBean
import com.galvilor.alldevice.bean.TournamentWinnerDataBean
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants.BADGE_CHALLENGE_DATA
import com.galvilor.alldevice.utils.WsConstants.BE_THE_BEST_DATA
import com.galvilor.alldevice.utils.WsConstants.BE_THE_BEST_TEAM_DATA
import com.galvilor.alldevice.utils.WsConstants.DASHBOARD_DATA_KEYS
import com.galvilor.alldevice.utils.WsConstants.SYNCED_DEVICE_DATA_KEYS
import com.galvilor.alldevice.utils.WsConstants.TOURNAMENT_CHALLENGE_DATA
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import org.json.JSONObject

object JSONParser {
    private val TAG: String = JSONParser::class.java.simpleName

    /**
     * method returns the parsed data from json response of the
     * beat the executives challenge api
     *
     * @param jsonObject json object
     * @return bean class of beat the executives
     */
    fun parseBeatTheExecutivesChallenge(jsonObject: JSONObject?): MainChallengeBean {
        AndroidLog.i(TAG, "beat the executive json$jsonObject")
        val beatTheExecutivesDataBean = BeatTheExecutivesDataBean()

        // Passing null throws a NullPointerException here, because this method has no try/catch.
        // The caller must supply a non-null object.
        if (jsonObject!!.has(BE_THE_BEST_DATA.NAME) && !jsonObject.isNull(BE_THE_BEST_DATA.NAME)) {
            beatTheExecutivesDataBean.name = jsonObject.optString(BE_THE_BEST_DATA.NAME)
        }
        if (jsonObject.has(BE_THE_BEST_DATA.RULES) && !jsonObject.isNull(BE_THE_BEST_DATA.RULES)) {
            beatTheExecutivesDataBean.rules = jsonObject.optString(BE_THE_BEST_DATA.RULES)
        }
        if (jsonObject.has(BE_THE_BEST_DATA.N_ID) && !jsonObject.isNull(BE_THE_BEST_DATA.N_ID)) {
            beatTheExecutivesDataBean.nid = jsonObject.optString(BE_THE_BEST_DATA.N_ID)
        }
        if (jsonObject.has(BE_THE_BEST_DATA.STATE_TYPE) && !jsonObject.isNull(BE_THE_BEST_DATA.STATE_TYPE)) {
            beatTheExecutivesDataBean.stateType = jsonObject.optString(BE_THE_BEST_DATA.STATE_TYPE)
        }
        if (jsonObject.has(BE_THE_BEST_DATA.START_DATE) && !jsonObject.isNull(BE_THE_BEST_DATA.START_DATE)) {
            beatTheExecutivesDataBean.startDate = jsonObject.optString(BE_THE_BEST_DATA.START_DATE)
        }
        if (jsonObject.has(BE_THE_BEST_DATA.END_DATE) && !jsonObject.isNull(BE_THE_BEST_DATA.END_DATE)) {
            beatTheExecutivesDataBean.endDate = jsonObject.optString(BE_THE_BEST_DATA.END_DATE)
        }
        if (jsonObject.has(BE_THE_BEST_DATA.MY_DISPLAY_NAME) && !jsonObject.isNull(BE_THE_BEST_DATA.MY_DISPLAY_NAME)) {
            beatTheExecutivesDataBean.myDisplayName = jsonObject.optString(BE_THE_BEST_DATA.MY_DISPLAY_NAME)
        }
        if (jsonObject.has(BE_THE_BEST_DATA.IMAGEURL) && !jsonObject.isNull(BE_THE_BEST_DATA.IMAGEURL)) {
            beatTheExecutivesDataBean.imageUrl = jsonObject.optString(BE_THE_BEST_DATA.IMAGEURL)
        }
        if (jsonObject.has(BADGE_CHALLENGE_DATA.MY_STEPS) && !jsonObject.isNull(BADGE_CHALLENGE_DATA.MY_STEPS) && jsonObject.has(BE_THE_BEST_DATA.MY_STEPS)) {
            beatTheExecutivesDataBean.mySteps = jsonObject.optLong(BE_THE_BEST_DATA.MY_STEPS)
        }
        if (jsonObject.has(BE_THE_BEST_DATA.MODE) && !jsonObject.isNull(BE_THE_BEST_DATA.MODE)) {
            beatTheExecutivesDataBean.mode = jsonObject.optString(BE_THE_BEST_DATA.MODE)
        }
        if (jsonObject.has(BE_THE_BEST_DATA.SYNC_DATE) && !jsonObject.isNull(BE_THE_BEST_DATA.SYNC_DATE)) {
            beatTheExecutivesDataBean.syncDate = jsonObject.optString(BE_THE_BEST_DATA.SYNC_DATE)
        }
        if (jsonObject.has(BE_THE_BEST_DATA.NOTIFY) && !jsonObject.isNull(BE_THE_BEST_DATA.NOTIFY)) {
            beatTheExecutivesDataBean.notify = jsonObject.optString(BE_THE_BEST_DATA.NOTIFY)
        }
        // teams is assigned whenever the team key exists, even when the value is not an array or
        // the array is empty. In that case it becomes an empty list. Without the key, teams keeps
        // the bean's default.
        if (jsonObject.has(BE_THE_BEST_DATA.TEAM)) {
            val teamArrary = jsonObject.optJSONArray(BE_THE_BEST_DATA.TEAM)

            val beThebestDataList = ArrayList<BeTheBestTeamDataBean>()

            if (teamArrary != null && teamArrary.length() > 0) {

                val length = teamArrary.length()

                for (teamArry in 0 until length) {
                    val beThebestDataBean = BeTheBestTeamDataBean()

                    val allDevicesObject = teamArrary.optJSONObject(teamArry)
                    if (allDevicesObject.has(BE_THE_BEST_TEAM_DATA.NAME) && !allDevicesObject.isNull(BE_THE_BEST_TEAM_DATA.NAME)) {
                        beThebestDataBean.name = allDevicesObject.optString(BE_THE_BEST_TEAM_DATA.NAME)
                    }
                    // Numeric and boolean team fields check only has(), not isNull(). optInt,
                    // optLong and optBoolean return 0 or false for a JSON null or a non-numeric
                    // value. A numeric string such as "5" is converted to 5.
                    if (allDevicesObject.has(BE_THE_BEST_TEAM_DATA.ID)) {
                        beThebestDataBean.id =
                            allDevicesObject.optInt(BE_THE_BEST_TEAM_DATA.ID)
                    }
                    if (allDevicesObject.has(BE_THE_BEST_TEAM_DATA.RANK)) {
                        beThebestDataBean.rank =
                            allDevicesObject.optInt(BE_THE_BEST_TEAM_DATA.RANK)
                    }
                    if (allDevicesObject.has(BE_THE_BEST_TEAM_DATA.TOTAL)) {
                        beThebestDataBean.total =
                            allDevicesObject.optLong(BE_THE_BEST_TEAM_DATA.TOTAL)
                    }
                    if (allDevicesObject.has(BE_THE_BEST_TEAM_DATA.PICTURE)) {
                        beThebestDataBean.picture =
                            allDevicesObject.optString(BE_THE_BEST_TEAM_DATA.PICTURE)
                    }
                    if (allDevicesObject.has(BE_THE_BEST_TEAM_DATA.MY_TEAM)) {
                        beThebestDataBean.isMyTeam =
                            allDevicesObject.optBoolean(BE_THE_BEST_TEAM_DATA.MY_TEAM)
                    }
                    if (allDevicesObject.has(BE_THE_BEST_TEAM_DATA.IS_EXECUTIVE)) {
                        beThebestDataBean.isExecutive =
                            allDevicesObject.optBoolean(BE_THE_BEST_TEAM_DATA.IS_EXECUTIVE)
                    }

                    AndroidLog.i(TAG, "be :: $beThebestDataBean")

                    beThebestDataList.add(beThebestDataBean)
                }
            }

            // Sorts in place with the comparator from Utils, so the order the caller sees is
            // whatever that comparator defines. An empty list is left unchanged.
            Collections.sort(beThebestDataList, Utils.getBeatTheExecutivesTeamComparator())

            beatTheExecutivesDataBean.teams = beThebestDataList
        }

        /*
          add completion state and winner of beat the executive challenge to bean class
         */
        if (jsonObject.has(BE_THE_BEST_DATA.IS_COMPLETED)) {
            beatTheExecutivesDataBean.isCompleted =
                jsonObject.optBoolean(BE_THE_BEST_DATA.IS_COMPLETED)
        }

        if (jsonObject.has(BE_THE_BEST_DATA.WINNER)) {
            // optJSONObject returns null when the value is JSON null or not an object. In that
            // case winner is never assigned.
            val winnerDataObject = jsonObject.optJSONObject(BE_THE_BEST_DATA.WINNER)
            if (null != winnerDataObject) {
                val tournamentWinnerDataBean = TournamentWinnerDataBean()

                if (winnerDataObject.has(TOURNAMENT_CHALLENGE_DATA.TEXT) && !winnerDataObject.isNull(
                        TOURNAMENT_CHALLENGE_DATA.TEXT
                    )
                ) {
                    tournamentWinnerDataBean.text =
                        winnerDataObject.optString(TOURNAMENT_CHALLENGE_DATA.TEXT)
                }
                if (winnerDataObject.has(TOURNAMENT_CHALLENGE_DATA.TEAM_NAME) && !winnerDataObject.isNull(
                        TOURNAMENT_CHALLENGE_DATA.TEAM_NAME
                    )
                ) {
                    tournamentWinnerDataBean.teamName =
                        winnerDataObject.optString(TOURNAMENT_CHALLENGE_DATA.TEAM_NAME)
                }
                // wonBySteps falls back to 0 when the value is missing or not numeric.
                if (winnerDataObject.has(TOURNAMENT_CHALLENGE_DATA.WON_BY_STEPS)) {
                    tournamentWinnerDataBean.wonBySteps =
                        winnerDataObject.optLong(TOURNAMENT_CHALLENGE_DATA.WON_BY_STEPS)
                }
                beatTheExecutivesDataBean.winner = tournamentWinnerDataBean
            }
        }
        return beatTheExecutivesDataBean
    }

    /**
     * method returns the parsed data from json response of the
     * beat the executives challenge compare api
     *
     * @param response json string
     * @return array list of beat the executive team
     */
    fun parseBeatTheExecutivesCompare(response: String): ArrayList<BeTheBestTeamDataBean>? {
        // The result is null when the response cannot be parsed or has no data key. It is an empty
        // list when the data value is empty or not an array.
        var beThebestDataList: ArrayList<BeTheBestTeamDataBean>? = null
        try {
            val jsonObject = JSONObject(response)
            AndroidLog.i(TAG, "beat the executive compare json$jsonObject")

            if (jsonObject.has(BE_THE_BEST_DATA.DATA)) {
                val teamArrary = jsonObject.optJSONArray(BE_THE_BEST_DATA.DATA)

                // The list is created before the loop. If an entry throws, the catch below returns
                // the teams parsed so far, unsorted.
                beThebestDataList = ArrayList()

                if (teamArrary != null && teamArrary.length() > 0) {
                    val length = teamArrary.length()
                    for (teamArry in 0 until length) {
                        val beThebestDataBean = BeTheBestTeamDataBean()

                        val allDevicesObject = teamArrary.optJSONObject(teamArry)
                        if (allDevicesObject.has(BE_THE_BEST_TEAM_DATA.NAME) && !allDevicesObject.isNull(BE_THE_BEST_TEAM_DATA.NAME)) {
                            beThebestDataBean.name = allDevicesObject.optString(BE_THE_BEST_TEAM_DATA.NAME)
                        }
                        if (allDevicesObject.has(BE_THE_BEST_TEAM_DATA.ID)) {
                            beThebestDataBean.id =
                                allDevicesObject.optInt(BE_THE_BEST_TEAM_DATA.ID)
                        }
                        if (allDevicesObject.has(BE_THE_BEST_TEAM_DATA.RANK)) {
                            beThebestDataBean.rank =
                                allDevicesObject.optInt(BE_THE_BEST_TEAM_DATA.RANK)
                        }
                        if (allDevicesObject.has(BE_THE_BEST_TEAM_DATA.TOTAL)) {
                            beThebestDataBean.total =
                                allDevicesObject.optLong(BE_THE_BEST_TEAM_DATA.TOTAL)
                        }
                        if (allDevicesObject.has(BE_THE_BEST_TEAM_DATA.PICTURE)) {
                            beThebestDataBean.picture =
                                allDevicesObject.optString(BE_THE_BEST_TEAM_DATA.PICTURE)
                        }
                        if (allDevicesObject.has(BE_THE_BEST_TEAM_DATA.MY_TEAM)) {
                            beThebestDataBean.isMyTeam =
                                allDevicesObject.optBoolean(BE_THE_BEST_TEAM_DATA.MY_TEAM)
                        }
                        if (allDevicesObject.has(BE_THE_BEST_TEAM_DATA.IS_EXECUTIVE)) {
                            beThebestDataBean.isExecutive =
                                allDevicesObject.optBoolean(BE_THE_BEST_TEAM_DATA.IS_EXECUTIVE)
                        }

                        AndroidLog.i(TAG, "be :: $beThebestDataBean")

                        beThebestDataList.add(beThebestDataBean)
                    }
                }

                // Sorts in place with the same comparator as the challenge parser, so both screens
                // order teams alike.
                Collections.sort(beThebestDataList, Utils.getBeatTheExecutivesTeamComparator())


            }
        } catch (jExc: Exception) {
            AndroidLog.i(
                TAG,
                "Exception in comparising BTE challenge.." + jExc.message + jExc.cause
            )
        }

        return beThebestDataList
    }

    /**
     * Returns false when the response cannot be parsed, the key is absent, or the value is neither
     * a boolean nor the string "true" or "false".
     */
    fun getSkipConnectDeviceInSignUpEnalbed(response: String): Boolean {

        try {
            val jsonObject = JSONObject(response)

            if (jsonObject.has(DASHBOARD_DATA_KEYS.SKIP_CONNECT_DEVICE_IN_SIGNIP)) {

                return jsonObject.optBoolean(DASHBOARD_DATA_KEYS.SKIP_CONNECT_DEVICE_IN_SIGNIP)
            }
        } catch (e: Exception) {

            AndroidLog.i(
                TAG,
                "Exception in parsing dashboard samsung health enabled/disabled" + e.message + e.cause
            )
        }

        return false
    }

    fun parseSyncedDeviceDataResponse(response: String): ArrayList<SyncedDeviceBean> {
        // Unlike the compare parser, this method always returns a list, never null. The list is
        // empty when the response cannot be parsed.
        val syncedDeviceList = ArrayList<SyncedDeviceBean>()

        try {
            val jsonObject = JSONObject(response)

            /**
             * remove error entry of each device in preferences
             */
            try {
                // This runs before any device is parsed, so the addDeviceError calls below act on
                // preferences that have already been reloaded. If the reload fails, the failure is
                // only logged and parsing continues.
                AppPreferences.reloadDeviceErrors()
            } catch (eExc: Exception) {
                AndroidLog.i(
                    TAG,
                    "Exception in removing device errors.." + eExc.message + eExc.cause
                )
            }

            /*
              iterate json object and fetch configured device
             */
            for (deviceModel in jsonObject.keys()) {

                try {
                    // getJSONObject throws when the value is not an object. The catch at the end
                    // of this iteration then logs the error and skips only this device.
                    val deviceObject = jsonObject.getJSONObject(deviceModel)
                    AndroidLog.i(TAG, "deviceModel : $deviceModel : $deviceObject")

                    if (null == deviceObject) {
                        AndroidLog.i(TAG, "parseSyncedDeviceDataResponse :: deviceObject is null")
                        continue
                    }

                    var syncedDeviceBean = SyncedDeviceBean()
                    syncedDeviceBean.model = deviceModel

                    /*
                      get device name
                     */
                    if (deviceObject.has(SYNCED_DEVICE_DATA_KEYS.NAME) && !deviceObject.isNull(
                            SYNCED_DEVICE_DATA_KEYS.NAME
                        )
                    ) {
                        syncedDeviceBean.name =
                            deviceObject.optString(SYNCED_DEVICE_DATA_KEYS.NAME)
                    }

                    /*
                      get last sync time
                     */
                    if (deviceObject.has(SYNCED_DEVICE_DATA_KEYS.LAST_SYNC_TIME) && !deviceObject.isNull(
                            SYNCED_DEVICE_DATA_KEYS.LAST_SYNC_TIME
                        )
                    ) {
                        syncedDeviceBean.lastSyncTime =
                            deviceObject.optString(SYNCED_DEVICE_DATA_KEYS.LAST_SYNC_TIME)
                    }

                    /*
                      get latest steps
                     */
                    if (deviceObject.has(SYNCED_DEVICE_DATA_KEYS.LATEST_STEPS)) {
                        syncedDeviceBean.latestSteps =
                            deviceObject.optLong(SYNCED_DEVICE_DATA_KEYS.LATEST_STEPS)
                    }

                    /*
                      get synced device order
                     */
                    if (deviceObject.has(SYNCED_DEVICE_DATA_KEYS.ORDER)) {
                        syncedDeviceBean.order =
                            deviceObject.optInt(SYNCED_DEVICE_DATA_KEYS.ORDER)
                    }

                    /*
                      get synced device error type
                     */
                    if (deviceObject.has(SYNCED_DEVICE_DATA_KEYS.ERROR_TYPE)) {
                        syncedDeviceBean.errorType =
                            deviceObject.optInt(SYNCED_DEVICE_DATA_KEYS.ERROR_TYPE)
                    }

                    /*
                      get synced device permission revoked
                     */
                    if (deviceObject.has(SYNCED_DEVICE_DATA_KEYS.PERMISSION_REVOKED)) {
                        syncedDeviceBean.isPermissionRevoked =
                            deviceObject.optBoolean(SYNCED_DEVICE_DATA_KEYS.PERMISSION_REVOKED)
                    }

                    /*
                     get synced device eligible in 24 hours
                     */
                    if (deviceObject.has(SYNCED_DEVICE_DATA_KEYS.STEPS_IN_24_HOUR)) {
                        syncedDeviceBean.isStepsin24Hour =
                            deviceObject.optBoolean(SYNCED_DEVICE_DATA_KEYS.STEPS_IN_24_HOUR)
                    }

                    /*
                     get synced device eligible in 14 days
                     */
                    if (deviceObject.has(SYNCED_DEVICE_DATA_KEYS.STEPS_IN_14_DAYS)) {
                        syncedDeviceBean.isStepsin14Days =
                            deviceObject.optBoolean(SYNCED_DEVICE_DATA_KEYS.STEPS_IN_14_DAYS)
                    }

                    /*
                     get synced device eligible in 30 days
                     */
                    if (deviceObject.has(SYNCED_DEVICE_DATA_KEYS.STEPS_IN_30_DAYS)) {
                        syncedDeviceBean.isStepsin30Days =
                            deviceObject.optBoolean(SYNCED_DEVICE_DATA_KEYS.STEPS_IN_30_DAYS)
                    }

                    /*
                     extract todays steps from sync bar data response
                    */
                    try {
                        if (deviceObject.has(SYNCED_DEVICE_DATA_KEYS.DATA) && !deviceObject.isNull(
                                SYNCED_DEVICE_DATA_KEYS.DATA
                            )
                        ) {
                            // Today's date uses the device's default time zone and locale, in the
                            // same yyyy-MM-dd form as the keys of the data object. Only today's
                            // entry is read. When it is absent, todaysSteps keeps its default.
                            val calInstance = Calendar.getInstance()
                            val dateFormat = SimpleDateFormat("yyyy-MM-dd")
                            val todaysDate = dateFormat.format(calInstance.time)
                            AndroidLog.i(TAG, "todaysDate.." + todaysDate)

                            val dataObject = deviceObject.optJSONObject(SYNCED_DEVICE_DATA_KEYS.DATA)

                            if (null != dataObject) {
                                if (!Utils.checkNullorBlank(todaysDate)
                                    && dataObject.has(todaysDate) && !dataObject.isNull(todaysDate)
                                ) {

                                    val todaysStepsObject = dataObject.optJSONObject(todaysDate)

                                    if (null != todaysStepsObject) {
                                        if (todaysStepsObject.has("steps")) {
                                            // getLong throws when steps is not numeric. The
                                            // surrounding catch logs it, and the device is still
                                            // added with its other fields.
                                            syncedDeviceBean.todaysSteps =
                                                todaysStepsObject.getLong("steps")
                                        }
                                    }
                                }
                            }
                        }
                    } catch (jExc: Exception) {
                        AndroidLog.i(
                            TAG,
                            "Exception in  getting today's step from sync bar info" + jExc.message + jExc.cause
                        )
                    }
                    /*
                      detect device errors and store them in preferences
                     */
                    try {
                        // The order of these branches sets priority. A revoked permission wins
                        // over any errorType. Type 2 is recorded only for fitbit and garmin. Type
                        // 1 is recorded for every model, with a different error type for fitbit
                        // and garmin. Any other errorType records nothing.
                        if (syncedDeviceBean.isPermissionRevoked) {
                            AppPreferences.addDeviceError(
                                syncedDeviceBean.model,
                                AppPreferences.DEVICE_ERROR_TYPES.NO_STEPS_14_DAYS_PERMISSION_REVOKED_FG
                            )
                        } else if (syncedDeviceBean.errorType == 2) {
                            // The model comparison is case-sensitive, so "Fitbit" would not match.
                            if (syncedDeviceBean.model.equals("fitbit") || syncedDeviceBean.model.equals(
                                    "garmin"
                                )
                            ) {
                                AppPreferences.addDeviceError(
                                    syncedDeviceBean.model,
                                    AppPreferences.DEVICE_ERROR_TYPES.NO_STEPS_24_HOURS_FG
                                )
                            }
                        } else if (syncedDeviceBean.errorType == 1) {

                            if (syncedDeviceBean.model.equals("fitbit") || syncedDeviceBean.model.equals(
                                    "garmin"
                                )
                            ) {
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
                    } catch (dExc: Exception) {
                        AndroidLog.i(
                            TAG,
                            "Exception in detecting errors.." + dExc.message + dExc.cause
                        )
                    }
                    // The device is added only if nothing above threw outside the inner try
                    // blocks.
                    syncedDeviceList.add(syncedDeviceBean)
                    // Sorting after every insertion keeps the list ordered at each step, so the
                    // list returned after a later failure is still sorted.
                    Collections.sort(syncedDeviceList, Utils.getSyncedDeviceComparator())

                } catch (rExc: Exception) {
                    AndroidLog.i(
                        TAG,
                        "parseSyncedDeviceDataResponse :: exception " + rExc.message + rExc.cause
                    )
                }
            }
        } catch (jExc: Exception) {
            // A response that cannot be parsed ends here, and the method returns whatever was
            // collected, which may be the empty list.
            AndroidLog.i(
                TAG,
                "Exception in parseSyncedDeviceDataResponse" + jExc.message + jExc.cause
            )
        }
        return syncedDeviceList
    }
}
