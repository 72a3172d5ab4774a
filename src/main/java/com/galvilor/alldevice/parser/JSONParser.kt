package com.galvilor.alldevice.parser

import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.BuddyBean
import com.galvilor.alldevice.bean.CompareTeamsBean
import com.galvilor.alldevice.bean.CorporateProfileBean
import com.galvilor.alldevice.bean.UserBean
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.WsConstants
import kotlin.jvm.JvmStatic
import org.json.JSONException
import org.json.JSONObject

/**
 * The Class JSONParser used to parse the response sent by the server.
 */
object JSONParser {
    private val TAG = JSONParser::class.java.simpleName

    private const val KEY_ERROR = "error"
    private const val KEY_STATUS = "status"
    private const val KEY_MESSAGE = "message"
    private const val KEY_ERROR_DESCRIPTION = "error_description"
    private const val KEY_ACCESS_TOKEN = "access_token"
    private const val KEY_TOKEN_EXPIRES_IN = "expires_in"
    private const val KEY_REFRESH_TOKEN = "refresh_token"
    private const val KEY_ID = "id"
    private const val KEY_NAME = "name"
    private const val KEY_DESCRIPTION = "description"
    private const val KEY_ORDER = "order"
    private const val KEY_BADGES = "badges"
    private const val KEY_ICON = "icon"
    private const val KEY_AWARDED = "awarded"
    private const val KEY_COUNT = "count"
    private const val KEY_LAST_DT_AWARDED = "last_dt_awarded"
    private const val KEY_NEXT = "next"
    private const val RESPONSE_CODE_OK = "200"

    private var alBuddyBeans: ArrayList<BuddyBean>? = null
    private var compareTeamBeans: ArrayList<CompareTeamsBean>? = null
    private var compareFriendsBeans: ArrayList<BuddyBean>? = null
    /**
     * This is shared state in a singleton object, so it keeps the last parsed blacklist between
     * calls.
     */
    var blackListApps: ArrayList<String>? = null

    private val blackListDeviceMapping: MutableMap<String, String> = HashMap()

    /**
     * Parses the token response.
     *
     * @param response the response
     */
    @JvmStatic
    fun parseTokenResponse(response: String): Boolean {
        try {
            AndroidLog.i(TAG, "Token response received")
            val responseJson = JSONObject(response)
            // Tokens are saved only when the response has no error key and carries both the access
            // and the refresh token. expires_in is saved even when the tokens are missing.
            if (!responseJson.has(KEY_ERROR)) {
                if (responseJson.has(KEY_TOKEN_EXPIRES_IN)) {
                    // getInt throws if expires_in is not numeric. The catch below then makes the
                    // method return false, and neither token is stored.
                    AppPreferences.tokenExpiresIn = responseJson.getInt(KEY_TOKEN_EXPIRES_IN)
                }
                if (responseJson.has(KEY_ACCESS_TOKEN) && responseJson.has(KEY_REFRESH_TOKEN)) {
                    AppPreferences.accessToken = responseJson.optString(KEY_ACCESS_TOKEN)
                    AppPreferences.refreshToken = responseJson.optString(KEY_REFRESH_TOKEN)
                    return true
                }
            }
        } catch (e: Exception) {
            // Any exception, including unparsable text, is logged and ends in a false result.
            AndroidLog.e(TAG, e.message)
        }
        return false
    }

    /**
     * Parses the reponse error.
     *
     * @param response the response
     * @return the error/message from server in response
     */
    fun parseResponseError(response: String): String? {
        try {
            val responseJson = JSONObject(response)
            // The error key can be a plain string described by error_description, or an object
            // holding a message. Any other shape, or a missing description or message, gives null.
            if (responseJson.has(KEY_ERROR) && responseJson.opt(KEY_ERROR) is String) {
                if (responseJson.has(KEY_ERROR_DESCRIPTION)) {
                    return responseJson.optString(KEY_ERROR_DESCRIPTION)
                }
            } else if (responseJson.has(KEY_ERROR) && responseJson.opt(KEY_ERROR) is JSONObject) {
                if (responseJson.optJSONObject(KEY_ERROR).has(KEY_MESSAGE)) {
                  return   responseJson.optJSONObject(KEY_ERROR).optString(KEY_MESSAGE)
                }
            }
        }catch (je:JSONException){
            AndroidLog.e(TAG,je.message)
        }
        return null
    }

    /**
     * Parses the user account.
     *
     * @param response the response
     * @return the current user, updated from the response
     */
    @JvmStatic
    fun parseUserAccount(response: String): UserBean ? {
        var currentUser = GalviLor.getDBHelper()!!.getCurrentUserInfo(false)

        // The map is refilled on every call. Each put uses the same keys, so repeated calls
        // overwrite entries instead of adding new ones.
        blackListDeviceMapping["fitbit"] = "fitbit"
        blackListDeviceMapping["garmin"] = "garmin"
        blackListDeviceMapping["google:fit"] = "googleFit"
        blackListDeviceMapping["google:fit:polar_beat"] = "fi.polar.beat"
        blackListDeviceMapping["google:fit:android_wearable_app"] = "com.google.android.wearable.app"
        blackListDeviceMapping["google:fit:strava"] = "com.strava"
        blackListDeviceMapping["google:fit:withings_wiscale2"] = "com.withings.wiscale2"
        blackListDeviceMapping["google:fit:runtastic"] = "com.runtastic.android"
        blackListDeviceMapping["google:fit:runkeeper"] = "com.fitnesskeeper.runkeeper.pro"
        blackListDeviceMapping["google:fit:wsl_noom"] = "com.wsl.noom"
        blackListDeviceMapping["google:fit:nike_plus"] = "com.nike.plusgps"
        blackListDeviceMapping["google:fit:mapmyfitness"] = "com.mapmyfitness.android2"
        blackListDeviceMapping["google:fit:plexfit"] = "com.bidusoft.plexfit"
        blackListDeviceMapping["google:fit:google_mytracks"] = "com.google.android.maps.mytracks"
        blackListDeviceMapping["google:fit:basis"] = "com.mybasis.android.basis"
        blackListDeviceMapping["google:fit:wahoofitness_sevenminworkout"] = "com.wahoofitness.sevenminworkout"
        blackListDeviceMapping["google:fit:misfit"] = "com.misfitwearables.prometheus"
        blackListDeviceMapping["google:fit:endomondo"] = "com.endomondo.android"
        blackListDeviceMapping["google:fit:jawbone_up"] = "com.jawbone.up"
        blackListDeviceMapping["google:fit:jawbone"] = "com.jawbone.upopen"
        blackListDeviceMapping["google:fit:wahoofitness_cyclingrunning"] = "com.wahoofitness.fitness"
        blackListDeviceMapping["google:fit:garmin"] = "com.garmin.android.apps.connectmobile"
        blackListDeviceMapping["google:fit:fitnet"] = "net.fit.app"
        blackListDeviceMapping["google:fit:yammly"] = "com.yummly.android"
        blackListDeviceMapping["google:fit:omvana"] = "com.omvana.mixer"

        // The three block flags and the stored blacklist are reset before parsing, so a response
        // with no blacklist clears blocks left by an earlier response. addBlackListApp sets a flag
        // back to true only when a blacklist entry maps to it.
        AppPreferences.setFitBlocked(false)
        AppPreferences.setFitbitBlocked(false)
        AppPreferences.setGarminBlocked(false)
        AppPreferences.setBlackList(null)

        try {
            val responseJson = JSONObject(response)
            // On an error response no fields are touched, and the user loaded from the database is
            // returned as is. That user may be null.
            if (!responseJson.has(KEY_ERROR)) {
                // A new UserBean is created only when the database has no current user. Otherwise
                // the stored user is updated in place.
                if (currentUser == null) currentUser = UserBean()
                currentUser!!.userId = responseJson.optString(WsConstants.USER_ACCOUNT_KEYS.ID)
                currentUser!!.username = responseJson.optString(WsConstants.USER_ACCOUNT_KEYS.UID)

                val profileBean = CorporateProfileBean()
                profileBean.firstName=responseJson.optString(WsConstants.USER_ACCOUNT_KEYS.GN)
                profileBean.lastName=responseJson.optString(WsConstants.USER_ACCOUNT_KEYS.SN)
                profileBean.corporateEmail=responseJson.optString(WsConstants.USER_ACCOUNT_KEYS.MAIL)

                if (responseJson.has(WsConstants.USER_ACCOUNT_KEYS.WS) && !responseJson
                                .isNull(WsConstants.USER_ACCOUNT_KEYS.WS)) {
                    val wsInfoJsonObj = responseJson.optJSONObject(WsConstants.USER_ACCOUNT_KEYS.WS)
                    currentUser!!.thumbnailUrl = wsInfoJsonObj.optString(WsConstants.USER_ACCOUNT_KEYS.AVATAR)
                    try {
                        val creationDate = wsInfoJsonObj.optString(WsConstants.USER_ACCOUNT_KEYS.CREATED)
                        AppPreferences.setCreationDate(creationDate)
                    } catch (e: Exception) {
                        AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
                    }

                    try {
                       val activationDate = wsInfoJsonObj.optString(WsConstants.USER_ACCOUNT_KEYS.ACTIVATION_DATE)
                        AppPreferences.setActivationDate( activationDate)
                    } catch (e: Exception) {
                        AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
                    }
                }
                if (responseJson.has(WsConstants.USER_ACCOUNT_KEYS.CP) && !responseJson.isNull(WsConstants.USER_ACCOUNT_KEYS.CP)) {
                    val cpObj = responseJson.optJSONObject(WsConstants.USER_ACCOUNT_KEYS.CP)

                    AndroidLog.i(TAG,"CP object $cpObj")


                    if (cpObj.has(WsConstants.USER_ACCOUNT_KEYS.POLICIES) && !cpObj.isNull(WsConstants.USER_ACCOUNT_KEYS.POLICIES)) {
                        // The in-memory list is reset only when policies are present. Entries from
                        // this response are then added to an empty list rather than to an earlier
                        // one.
                        blackListApps = null
                        val policiesObj = cpObj.optJSONObject(WsConstants.USER_ACCOUNT_KEYS.POLICIES)
                        AndroidLog.i(TAG,"policies object$policiesObj")

                        if (policiesObj.has(WsConstants.USER_ACCOUNT_KEYS.BLACKLIST)&&!policiesObj.isNull(WsConstants.USER_ACCOUNT_KEYS.BLACKLIST)){

                            try {
                                // getJSONObject throws JSONException when the blacklist value is
                                // not an object, for example a JSON array. Control then moves to
                                // the catch below, which reads the same key as an array.
                                val blackListObj = policiesObj.getJSONObject(WsConstants.USER_ACCOUNT_KEYS.BLACKLIST)
                                AndroidLog.i(TAG,"blackList Object$blackListObj")
                                if (blackListObj != null) {
                                    val keys = blackListObj.keys()
                                    while (keys.hasNext()) {
                                        val key = keys.next()
                                        try {
                                            val blackListApp = blackListObj.optString(key)
                                            addBlackListApp(blackListApp)

                                        } catch (e: Exception) {
                                            AndroidLog.i(TAG,"Exception in parsing blacklist apps")
                                        }

                                    }
                                }

                            } catch (e: Exception) {

                                // The blacklist may come as an array instead of an object
                                AndroidLog.i(TAG,"blacklist app response in array")
                                try {
                                    val blackListArray = policiesObj.optJSONArray(WsConstants.USER_ACCOUNT_KEYS.BLACKLIST)
                                    if (blackListArray != null && blackListArray!!.length() > 0) {

                                        for (i in 0 until blackListArray!!.length()) {
                                            val blackListApp = blackListArray!!.optString(i)
                                            addBlackListApp(blackListApp)
                                        }
                                    } else {
                                        AndroidLog.i(TAG,"blacklist array in response is null..")
                                    }
                                } catch (ex: Exception) {
                                    AndroidLog.i(TAG,"exception in parsing blacklist response when blacklist is jsonArray instead of jsonObject")
                                }


                            } finally {
                                AndroidLog.i(TAG,"black List app Array before storing in session: $blackListApps")
                                AppPreferences.setBlackList(blackListApps)
                            }
                        }
                        else {
                            AndroidLog.i(TAG,"blacklist object is null")
                        }
                    }

                }
            }
        }
        catch (e: JSONException) {
            e.printStackTrace()
        }
        return currentUser
    }

    /**
     * The list is created lazily on the first entry. When getMapping returns a value, that value
     * is stored instead of the raw server string. The values "googleFit", "fitbit" and "garmin"
     * also set the matching block flag.
     */
    fun addBlackListApp(app: String) {
        if (blackListApps == null) {
            blackListApps = ArrayList()
        }
        var `val` = getMapping(app)

        if (`val` != null) {
            if (`val` == "googleFit") {
                AppPreferences.setFitBlocked(true)
            }
            if (`val` == "fitbit") {
                AppPreferences.setFitbitBlocked(true)
            }
            if (`val` == "garmin") {
                AppPreferences.setGarminBlocked(true)
            }

            blackListApps!!.add(`val`)
        } else {
            blackListApps!!.add(app)
        }
        AndroidLog.i(TAG,"blacklist value : $app")

    }
}
