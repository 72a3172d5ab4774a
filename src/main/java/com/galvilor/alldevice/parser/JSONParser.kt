package com.galvilor.alldevice.parser

import android.content.Context
import android.os.Bundle
import com.galvilor.alldevice.R
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.ActivityDataBean
import com.galvilor.alldevice.bean.AllStepsDataBean
import com.galvilor.alldevice.bean.AnswerBean
import com.galvilor.alldevice.bean.AutoConfigureBean
import com.galvilor.alldevice.bean.BadgeCategoryBean
import com.galvilor.alldevice.bean.BadgeChallengeDataBean
import com.galvilor.alldevice.bean.BadgesBean
import com.galvilor.alldevice.bean.BeTheBestBadgeDataBean
import com.galvilor.alldevice.bean.BeTheBestDataBean
import com.galvilor.alldevice.bean.BeTheBestTeamDataBean
import com.galvilor.alldevice.bean.BeatTheExecutivesDataBean
import com.galvilor.alldevice.bean.BteExecMemberProgressBean
import com.galvilor.alldevice.bean.BuddyBean
import com.galvilor.alldevice.bean.CacheDataBean
import com.galvilor.alldevice.bean.ChallengeBadgesDataBean
import com.galvilor.alldevice.bean.ChallengeBean
import com.galvilor.alldevice.bean.ChallengeTemplateBean
import com.galvilor.alldevice.bean.ChatMessageBean
import com.galvilor.alldevice.bean.ClubMemberBean
import com.galvilor.alldevice.bean.CompanyDataBean
import com.galvilor.alldevice.bean.CompareTeamOptionBean
import com.galvilor.alldevice.bean.CompareTeamsBean
import com.galvilor.alldevice.bean.CorporateProfileBean
import com.galvilor.alldevice.bean.DailyJournalArticle
import com.galvilor.alldevice.bean.DashboardDataBean
import com.galvilor.alldevice.bean.DashboardTileBean
import com.galvilor.alldevice.bean.DayWiseDailyJournalCalendarBean
import com.galvilor.alldevice.bean.DayWiseStepsCalsBean
import com.galvilor.alldevice.bean.DestinationBean
import com.galvilor.alldevice.bean.DeviceConnectBean
import com.galvilor.alldevice.bean.DeviceLinkBean
import com.galvilor.alldevice.bean.DeviceModel
import com.galvilor.alldevice.bean.FoodItemDetailsBean
import com.galvilor.alldevice.bean.FoodMeasuresBean
import com.galvilor.alldevice.bean.GPSTrackingActivityBean
import com.galvilor.alldevice.bean.GoogleMapMarkerBean
import com.galvilor.alldevice.bean.MainCarouselAverageDataBean
import com.galvilor.alldevice.bean.MainCarouselBean
import com.galvilor.alldevice.bean.MainCarouselDataBean
import com.galvilor.alldevice.bean.MainCarouselFriendsBean
import com.galvilor.alldevice.bean.MainChallengeBean
import com.galvilor.alldevice.bean.MainChallengeBean.Companion.getChallengeType
import com.galvilor.alldevice.bean.MapCoordinateBean
import com.galvilor.alldevice.bean.MapMemberBean
import com.galvilor.alldevice.bean.MemberBean
import com.galvilor.alldevice.bean.MemberSearchBean
import com.galvilor.alldevice.bean.MindfulnessActivityBean
import com.galvilor.alldevice.bean.MindfulnessActivityTypeBean
import com.galvilor.alldevice.bean.MyChallengeBean
import com.galvilor.alldevice.bean.MyTeamBean
import com.galvilor.alldevice.bean.NonTrackerActivityBean
import com.galvilor.alldevice.bean.NonTrackerActivityTypeBean
import com.galvilor.alldevice.bean.OtherDeviceInfoBean
import com.galvilor.alldevice.bean.PendingChallengeBean
import com.galvilor.alldevice.bean.PointGraphBean
import com.galvilor.alldevice.bean.PointsBean
import com.galvilor.alldevice.bean.ProgramInfoBean
import com.galvilor.alldevice.bean.QuestionBean
import com.galvilor.alldevice.bean.StepTickerDataBean
import com.galvilor.alldevice.bean.StepsDetailsBean
import com.galvilor.alldevice.bean.SyncDetailsBean
import com.galvilor.alldevice.bean.SyncedDeviceBean
import com.galvilor.alldevice.bean.TeamDataBean
import com.galvilor.alldevice.bean.TeamUserBean
import com.galvilor.alldevice.bean.TierBean
import com.galvilor.alldevice.bean.TopWalkersBean
import com.galvilor.alldevice.bean.TournamentDataBean
import com.galvilor.alldevice.bean.TournamentMatchDataBean
import com.galvilor.alldevice.bean.TournamentTeamDataBean
import com.galvilor.alldevice.bean.TournamentTeamStandingDataBean
import com.galvilor.alldevice.bean.TournamentWeekDataBean
import com.galvilor.alldevice.bean.TournamentWinnerDataBean
import com.galvilor.alldevice.bean.UpcomingChallengeBean
import com.galvilor.alldevice.bean.UserBean
import com.galvilor.alldevice.bean.UserGoalsBean
import com.galvilor.alldevice.bean.VirtualWalkDataBean
import com.galvilor.alldevice.bean.VirtualWalkMapDetailBean
import com.galvilor.alldevice.bean.VirtualWalkMemberBean
import com.galvilor.alldevice.fragment.ChallengeMapFragment
import com.galvilor.alldevice.fragment.VirtualWalkChallengeFragment
import com.galvilor.alldevice.utils.AppConstants
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.Utils.checkNullorBlank
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.utils.WsConstants.BADGE_CHALLENGE_DATA
import com.galvilor.alldevice.utils.WsConstants.BE_THE_BEST_BADGE_DATA
import com.galvilor.alldevice.utils.WsConstants.BE_THE_BEST_DATA
import com.galvilor.alldevice.utils.WsConstants.BE_THE_BEST_TEAM_DATA
import com.galvilor.alldevice.utils.WsConstants.BUDDY_KEYS
import com.galvilor.alldevice.utils.WsConstants.CHALLENGES_DATA
import com.galvilor.alldevice.utils.WsConstants.CHALLENGE_TEMPLATE_KEY
import com.galvilor.alldevice.utils.WsConstants.COMPANY_KEYS
import com.galvilor.alldevice.utils.WsConstants.DAILY_JOURNAL_KEYS
import com.galvilor.alldevice.utils.WsConstants.DAILY_JOURNAL_KEYS.ARTICLES_FOR_NO_OR_NUMERIC_GREATER_THAN
import com.galvilor.alldevice.utils.WsConstants.DAILY_JOURNAL_KEYS.ARTICLES_FOR_YES_OR_NUMERIC_LESS_THAN
import com.galvilor.alldevice.utils.WsConstants.DAILY_JOURNAL_KEYS.ARTICLE_ID
import com.galvilor.alldevice.utils.WsConstants.DAILY_JOURNAL_KEYS.ARTICLE_TITLE
import com.galvilor.alldevice.utils.WsConstants.DAILY_JOURNAL_KEYS.ARTICLE_TOKEN
import com.galvilor.alldevice.utils.WsConstants.DAILY_JOURNAL_KEYS.ARTICLE_URL
import com.galvilor.alldevice.utils.WsConstants.DAILY_JOURNAL_KEYS.CALENDAR_ANSWERED
import com.galvilor.alldevice.utils.WsConstants.DAILY_JOURNAL_KEYS.READ_ONLY
import com.galvilor.alldevice.utils.WsConstants.DASHBOARD_DATA_KEYS
import com.galvilor.alldevice.utils.WsConstants.DASHBOARD_DATA_KEYS.ACTIVITY_LIST_UPDATE_TIME
import com.galvilor.alldevice.utils.WsConstants.FETCH_MESSAGE_KEY
import com.galvilor.alldevice.utils.WsConstants.MINDFULNESS_ACTIVITY_KEYS
import com.galvilor.alldevice.utils.WsConstants.MINDFULNESS_ACTIVITY_TYPE_KEYS
import com.galvilor.alldevice.utils.WsConstants.MINIMUM_SUPPORTED_VERSION
import com.galvilor.alldevice.utils.WsConstants.MY_CHALLENGES_KEY
import com.galvilor.alldevice.utils.WsConstants.PENDING_CHALLENGE_INVITE_KEY
import com.galvilor.alldevice.utils.WsConstants.POINTS_DAILY
import com.galvilor.alldevice.utils.WsConstants.POINTS_GRAPH
import com.galvilor.alldevice.utils.WsConstants.SEND_MESSAGE_KEY
import com.galvilor.alldevice.utils.WsConstants.SETTINGS_UPDATE.SETTINGS_VALUE_SYNC_PUSH_NOTIFICATION
import com.galvilor.alldevice.utils.WsConstants.SETTINGS_UPDATE.TURN_OFF_USER_STEPS_SYNC_WARNING
import com.galvilor.alldevice.utils.WsConstants.SYNCED_DEVICE_DATA_KEYS
import com.galvilor.alldevice.utils.WsConstants.TOURNAMENT_CHALLENGE_DATA
import com.galvilor.alldevice.utils.WsConstants.USER_SCHEMA_KEY.SCREEN_NAME
import com.galvilor.alldevice.utils.WsConstants.VIRTUAL_WALK_DATA
import com.galvilor.alldevice.utils.WsConstants.VIRTUAL_WALK_MAP_KEY
import com.galvilor.alldevice.views.MyCustomStringArrayList
import com.library.galvilor.AndroidLog
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.GregorianCalendar
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.TimeZone
import kotlin.jvm.JvmStatic
import org.json.JSONArray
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
    private const val KEY_LAST_DT_AWARDED = "last_datetime_awarded"
    private const val KEY_NEXT = "next"
    private const val RESPONSE_CODE_OK = "ok"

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
                    AppPreferences.setTokenExpiresIn(responseJson.getInt(KEY_TOKEN_EXPIRES_IN))
                }
                if (responseJson.has(KEY_ACCESS_TOKEN) && responseJson.has(KEY_REFRESH_TOKEN)) {
                    AppPreferences.setAccessToken(responseJson.optString(KEY_ACCESS_TOKEN))
                    AppPreferences.setRefreshToken(responseJson.optString(KEY_REFRESH_TOKEN))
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
                    if (isMobileNoMandatory()) {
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
                            fooditemDetailsBeanFirst.food_type = keyString
                            fooditemDetailsBeanFirst.type_id = typeId
                            foodDetailsArrayList.add(fooditemDetailsBeanFirst)
                            for (i in 0 until jsonArray.length()) {
                                val jsonObj = jsonArray.optJSONObject(i)
                                val foodItemBean = FoodItemDetailsBean()
                                foodItemBean.food_type = keyString
                                foodItemBean.type_id = typeId
                                if (jsonObj.has(WsConstants.USERS_FOOD_KEYS.FOOD_ID) && !jsonObj.isNull(WsConstants.USERS_FOOD_KEYS.FOOD_ID)) {
                                    foodItemBean.food_id = jsonObj.optString(WsConstants.USERS_FOOD_KEYS.FOOD_ID)
                                }
                                if (jsonObj.has(WsConstants.USERS_FOOD_KEYS.MEAL) && !jsonObj.isNull(WsConstants.USERS_FOOD_KEYS.MEAL)) {
                                    foodItemBean.meal = jsonObj.optString(WsConstants.USERS_FOOD_KEYS.MEAL)
                                }
                                if (jsonObj.has(WsConstants.USERS_FOOD_KEYS.KCAL) && !jsonObj.isNull(WsConstants.USERS_FOOD_KEYS.KCAL)) {
                                    foodItemBean.kcal = jsonObj.optString(WsConstants.USERS_FOOD_KEYS.KCAL)
                                }
                                if (jsonObj.has(WsConstants.USERS_FOOD_KEYS.SERVING) && !jsonObj.isNull(WsConstants.USERS_FOOD_KEYS.SERVING)) {
                                    foodItemBean.serving = jsonObj.optString(WsConstants.USERS_FOOD_KEYS.SERVING)
                                }
                                if (jsonObj.has(WsConstants.USERS_FOOD_KEYS.SIZE) && !jsonObj.isNull(WsConstants.USERS_FOOD_KEYS.SIZE)) {
                                    foodItemBean.size = jsonObj.optString(WsConstants.USERS_FOOD_KEYS.SIZE)
                                }
                                if (jsonObj.has(WsConstants.USERS_FOOD_KEYS.F_ID) && !jsonObj.isNull(WsConstants.USERS_FOOD_KEYS.F_ID)) {
                                    foodItemBean.fId = jsonObj.optString(WsConstants.USERS_FOOD_KEYS.F_ID)
                                }
                                if (jsonObj.has(WsConstants.USERS_FOOD_KEYS.MEASURE_ID) && !jsonObj.isNull(WsConstants.USERS_FOOD_KEYS.MEASURE_ID)) {
                                    foodItemBean.measureId = jsonObj.optString(WsConstants.USERS_FOOD_KEYS.MEASURE_ID)
                                }
                                // Every item carries the day's goal and consumed totals, which
                                // stay null if the response lacked them or sent JSON null.
                                foodItemBean.calGoal = calGoal
                                foodItemBean.calsConsumed = calConsumed
                                foodDetailsArrayList.add(foodItemBean)
                            }
                        } else {
                            // A meal whose value is missing, not an array or empty still adds a
                            // header-only entry, so that section stays in the list.
                            val fooditemDetailsBeanSecond = FoodItemDetailsBean()
                            fooditemDetailsBeanSecond.food_type = keyString
                            fooditemDetailsBeanSecond.type_id = typeId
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

    //Parse Badges Response
    fun parseBadgesResponse(response: kotlin.String?): LinkedHashMap<kotlin.String, BadgeCategoryBean>? {
        val map = LinkedHashMap<kotlin.String, BadgeCategoryBean>()
        val arrayListBadgeCategoryBeans = ArrayList<BadgeCategoryBean>()
        try {
            val jsonObject = JSONObject(response)
            if (!jsonObject.has(KEY_ERROR)) {
                val iterator = jsonObject.keys()
                while (iterator.hasNext()) {
                    val mapKey = iterator.next()
                    val badgeCategoryBean = BadgeCategoryBean()
                    // A category value that is not an object makes the has() call below throw. The
                    // outer catch then stops the loop, keeping the categories already collected.
                    val jsonObjectBadgeCategory = jsonObject.optJSONObject(mapKey)

                    if (jsonObjectBadgeCategory.has(KEY_ID) && !jsonObjectBadgeCategory.isNull(
                            KEY_ID
                        )
                    ) {
                        badgeCategoryBean.categoryId =
                            jsonObjectBadgeCategory.optString(KEY_ID)
                    }

                    if (jsonObjectBadgeCategory.has(KEY_NAME) && !jsonObjectBadgeCategory.isNull(
                            KEY_NAME
                        )
                    ) {
                        badgeCategoryBean.categoryName =
                            jsonObjectBadgeCategory.optString(KEY_NAME)
                    }

                    if (jsonObjectBadgeCategory.has(KEY_DESCRIPTION) && !jsonObjectBadgeCategory.isNull(
                            KEY_DESCRIPTION
                        )
                    ) {
                        badgeCategoryBean.categoryDesc =
                            jsonObjectBadgeCategory.optString(KEY_DESCRIPTION)
                    }

                    // Only presence is checked here. A null or non-numeric order becomes 0 through
                    // optInt.
                    if (jsonObjectBadgeCategory.has(KEY_ORDER)) {
                        badgeCategoryBean.order = jsonObjectBadgeCategory.optInt(KEY_ORDER)
                    }

                    if (jsonObjectBadgeCategory.has(KEY_BADGES) && !jsonObjectBadgeCategory.isNull(
                            KEY_BADGES
                        )
                    ) {
                        val jsonArrayAllBadges =
                            jsonObjectBadgeCategory.getJSONArray(KEY_BADGES)
                        val arrayListAllBadges = ArrayList<BadgesBean>()
                        val jLen = jsonArrayAllBadges.length()
                        for (i in 0 until jLen) {
                            val badgesBean = BadgesBean()
                            val jsonObjectAllBadges = jsonArrayAllBadges.getJSONObject(i)

                            if (jsonObjectAllBadges.has(KEY_ID) && !jsonObjectAllBadges.isNull(
                                    KEY_ID
                                )
                            ) {
                                // optInt also converts numeric strings, so "12" becomes 12.
                                // Non-numeric ids become 0.
                                badgesBean.badgeId = jsonObjectAllBadges.optLong(KEY_ID)
                            }

                            if (jsonObjectAllBadges.has(KEY_ICON) && !jsonObjectAllBadges.isNull(
                                    KEY_ICON
                                )
                            ) {
                                badgesBean.imageIcon = jsonObjectAllBadges.optString(KEY_ICON)
                            }

                            if (jsonObjectAllBadges.has(KEY_NAME) && !jsonObjectAllBadges.isNull(
                                    KEY_NAME
                                )
                            ) {
                                badgesBean.badgeName = jsonObjectAllBadges.optString(KEY_NAME)
                            }

                            if (jsonObjectAllBadges.has(KEY_DESCRIPTION) && !jsonObjectAllBadges.isNull(
                                    KEY_DESCRIPTION
                                )
                            ) {
                                badgesBean.badgeDesc =
                                    jsonObjectAllBadges.optString(KEY_DESCRIPTION)
                            }

                            if (jsonObjectAllBadges.has(KEY_ORDER)) {
                                badgesBean.order = jsonObjectAllBadges.optInt(KEY_ORDER)
                            }

                            arrayListAllBadges.add(badgesBean)
                        }//for(int i = 0; i < jLen; i++) ENDS

                        badgeCategoryBean.arrayListAllBadges = arrayListAllBadges
                    }//if(jsonObjectBadgeCategory.has(KEY_BADGES) ENDS

                    if (jsonObjectBadgeCategory.has(KEY_AWARDED) && !jsonObjectBadgeCategory.isNull(
                            KEY_AWARDED
                        )
                    ) {
                        val jsonArrayAwardedBadges =
                            jsonObjectBadgeCategory.getJSONArray(KEY_AWARDED)
                        val arrayListAwardedBadges = ArrayList<BadgesBean>()
                        val jLen = jsonArrayAwardedBadges.length()
                        for (i in 0 until jLen) {
                            val badgesBean = BadgesBean()
                            val jsonObjectAwardedBadges = jsonArrayAwardedBadges.getJSONObject(i)

                            if (jsonObjectAwardedBadges.has(KEY_ID) && !jsonObjectAwardedBadges.isNull(
                                    KEY_ID
                                )
                            ) {
                                badgesBean.badgeId = jsonObjectAwardedBadges.optLong(KEY_ID)
                            }

                            if (jsonObjectAwardedBadges.has(KEY_ICON) && !jsonObjectAwardedBadges.isNull(
                                    KEY_ICON
                                )
                            ) {
                                badgesBean.imageIcon = jsonObjectAwardedBadges.optString(KEY_ICON)
                            }

                            if (jsonObjectAwardedBadges.has(KEY_NAME) && !jsonObjectAwardedBadges.isNull(
                                    KEY_NAME
                                )
                            ) {
                                badgesBean.badgeName = jsonObjectAwardedBadges.optString(KEY_NAME)
                            }

                            if (jsonObjectAwardedBadges.has(KEY_DESCRIPTION) && !jsonObjectAwardedBadges.isNull(
                                    KEY_DESCRIPTION
                                )
                            ) {
                                badgesBean.badgeDesc =
                                    jsonObjectAwardedBadges.optString(KEY_DESCRIPTION)
                            }

                            if (jsonObjectAwardedBadges.has(KEY_COUNT) && !jsonObjectAwardedBadges.isNull(
                                    KEY_COUNT
                                )
                            ) {
                                // The count is kept as text, exactly as the server sent it.
                                badgesBean.badgeCount = jsonObjectAwardedBadges.optString(KEY_COUNT)
                            }

                            if (jsonObjectAwardedBadges.has(KEY_LAST_DT_AWARDED) && !jsonObjectAwardedBadges.isNull(
                                    KEY_LAST_DT_AWARDED
                                )
                            ) {
                                badgesBean.lastDateAwarded =
                                    jsonObjectAwardedBadges.optString(KEY_LAST_DT_AWARDED)
                            }

                            arrayListAwardedBadges.add(badgesBean)

                        }//for(int i = 0; i < jLen; i++) ENDS

                        badgeCategoryBean.arrayListAwardedBadges = arrayListAwardedBadges
                    }//if(jsonObjectBadgeCategory.has(KEY_AWARDED)) ENDS

                    // The JSON property name becomes the map key after sorting. Keys of one
                    // JSONObject are unique, so no category is overwritten.
                    badgeCategoryBean.key = mapKey
                    arrayListBadgeCategoryBeans.add(badgeCategoryBean)
                }
            }
        } catch (e: Exception) {
            // Errors are logged and swallowed, so callers never see an exception from this method.
            AndroidLog.e(TAG, e.message)
        }

        // The list is sorted before the map is filled so that LinkedHashMap iteration follows
        // comparator order, not JSON key order. Categories parsed before an exception are still
        // sorted and returned. An error response yields an empty map.
        Collections.sort(arrayListBadgeCategoryBeans, Utils.badgeCategoryComparator)
        for(badgeCategoryBean in arrayListBadgeCategoryBeans) {
            map.put(badgeCategoryBean.key, badgeCategoryBean)
        }

        return map
    }

    fun parseSearchFood(response: kotlin.String?): ArrayList<FoodItemDetailsBean>? {

        var searchResultBean: FoodItemDetailsBean? = null
        var searchFoodBeanList: ArrayList<FoodItemDetailsBean>? = null
        try {
            val jsonObjectAllKeys = JSONObject(response)

            if (jsonObjectAllKeys.has("status") && !jsonObjectAllKeys.isNull(
                    "status"
                )
            ) {

                val strStatusWithSpace = jsonObjectAllKeys.optString("status")
                // Strips leading and trailing characters at or below a space, including control
                // characters, so " 200\n" still matches "200".
                val strStatusWithoutSpace = strStatusWithSpace.trim({ it <= ' ' })

                if (strStatusWithoutSpace == "200") {

                    if (jsonObjectAllKeys.has(WsConstants.SEARCH_FOOD.GROUPS) && !jsonObjectAllKeys.isNull(
                            WsConstants.SEARCH_FOOD.GROUPS
                        )
                    ) {

                        // The list is created only once status is 200 and groups is present and
                        // non-null. Otherwise the method returns null, not an empty list. A groups
                        // value that is not an object gives an empty list.
                        searchFoodBeanList = ArrayList<FoodItemDetailsBean>()
                        val foodGroupType =
                            jsonObjectAllKeys.opt(WsConstants.SEARCH_FOOD.GROUPS)
                        if (foodGroupType is JSONObject) {
                            val JsonObjectfoodGrouptypes =
                                jsonObjectAllKeys.optJSONObject(WsConstants.SEARCH_FOOD.GROUPS)
                            val iterator = JsonObjectfoodGrouptypes.keys()

                            // Every group key is counted, including keys whose value is not an
                            // array. type_id is therefore the key's position in the order keys()
                            // yields: breakfast, lunch, dinner give 0, 1, 2.
                            var foodTypeID = 0
                            while (iterator.hasNext()) {
                                val foodType = iterator.next()
                                val jsonArrayFoodList =
                                    JsonObjectfoodGrouptypes.optJSONArray(foodType)
                                if (null != jsonArrayFoodList) {
                                    // The array is walked from the end, so items are added in
                                    // reverse. For [a, b, c] the list gets c, b, a.
                                    for (i in jsonArrayFoodList.length() - 1 downTo 0) {

                                        // A non-object element throws ClassCastException, which
                                        // the JSONException catch below does not handle. A missing
                                        // id makes getString throw JSONException, which ends the
                                        // loop and returns the items collected so far.
                                        val jsonObjectFoodItem = jsonArrayFoodList.get(i) as JSONObject
                                        searchResultBean = FoodItemDetailsBean()
                                        //ID
                                        searchResultBean.food_id =
                                            jsonObjectFoodItem.getString(WsConstants.SEARCH_FOOD.ID)
                                        //index of the food group
                                        searchResultBean.type_id = foodTypeID
                                        //String key in JsonObject "breakfast" etc
                                        searchResultBean.food_type = foodType
                                        //desc
                                        if (!jsonObjectFoodItem.isNull(WsConstants.SEARCH_FOOD.DESC)) {
                                            searchResultBean.meal =
                                                jsonObjectFoodItem.optString(WsConstants.SEARCH_FOOD.DESC)
                                        }

                                        //add it to list
                                        searchFoodBeanList.add(searchResultBean)

                                    }//for(int i = jsonArrayFoodList.length() - 1; i >= 0; i--) ENDS
                                }//if(null != jsonArrayFoodList) ENDS
                                foodTypeID++
                            }//while(iterator.hasNext()) ENDS
                        }// if(foodGroupType instanceof JSONObject) ENDS
                    }//if(jsonObjectAllKeys.has(GROUPS) && !jsonObjectAllKeys.isNull(GROUPS))
                }//if("200".equals(strStatusWithoutSpace))
            }//if(jsonObjectAllKeys.has(STATUS) && !jsonObjectAllKeys.isNull(STATUS))
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return searchFoodBeanList
    }

    fun parseRecentlySearched(context: Context,response: kotlin.String?): ArrayList<FoodItemDetailsBean>? {
        var searchResultBean: FoodItemDetailsBean? = null
        val recentlySearchedFoodList = ArrayList<FoodItemDetailsBean>()
        try {
            val jsonObject = JSONObject(response)
            if (jsonObject.has(KEY_STATUS) && !jsonObject.isNull(KEY_STATUS)) {
                val strStatus = jsonObject.optString(KEY_STATUS)
                // This status is compared untrimmed, unlike parseSearchFood, so " 200" is treated
                // as a failure here.
                if (strStatus == "200") {
                    if (jsonObject.has(WsConstants.RECENTLY_SEARCHED_FOOD.FOODS) && !jsonObject.isNull(
                            WsConstants.RECENTLY_SEARCHED_FOOD.FOODS
                        )
                    ) {
                        val jsonObjectFoods = jsonObject.optJSONArray(WsConstants.RECENTLY_SEARCHED_FOOD.FOODS)


                        if(jsonObjectFoods.length()>0){
                            // Reversed like the other food lists: the last server entry becomes
                            // the first list item.
                            for (i in jsonObjectFoods.length() - 1 downTo 0) {
                                val jsonObjectFoodItem = jsonObjectFoods.getJSONObject(i)
                                if (jsonObjectFoodItem != null) {
                                    searchResultBean = FoodItemDetailsBean()
                                    searchResultBean.food_id = jsonObjectFoodItem.optString(WsConstants.RECENTLY_SEARCHED_FOOD.FOOD_ID)
                                    searchResultBean.meal = jsonObjectFoodItem.optString(WsConstants.RECENTLY_SEARCHED_FOOD.NAME)
                                    //Hardcode the type as recently used
                                    searchResultBean.food_type= context.resources.getString(
                                        R.string.recently_used)
                                    // All recent entries share type 0 and the localized "recently
                                    // used" label, whatever their original group was.
                                    searchResultBean.type_id = 0

                                    recentlySearchedFoodList.add(searchResultBean)

                                }
                            }
                        }

                    }//if(jsonObject.has(FOODS) && !jsonObject.isNull(FOODS)) ENDS
                }//if("200".equals(strStatus)) ENDS
            }//if(jsonObject.has(KEY_STATUS) && !jsonObject.isNull(KEY_STATUS)) ENDS
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return recentlySearchedFoodList

    }

    fun parseChangePasswordResponse(response: kotlin.String?): Boolean {

        var isPasswordChangedSuccessfully = false

        try {
            val jsonObject = JSONObject(response)
            if (jsonObject.has(WsConstants.CHANGE_PASSWORD_KEYS.HASH) && !jsonObject.isNull(
                    WsConstants.CHANGE_PASSWORD_KEYS.HASH
                )
            ) {
                // Success is decided only by the presence of a non-null hash. Its value is not
                // inspected.
                isPasswordChangedSuccessfully = true
            }

        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return isPasswordChangedSuccessfully
    }

    fun parseUpdateHealthResponse(response: kotlin.String?): Boolean {

        var isPasswordChangedSuccessfully = false

        try {
            val jsonObject = JSONObject(response)
            if (jsonObject.has(WsConstants.UPDATE_HEALTH_PROFILE_KEYS.STATUS) && !jsonObject.isNull(
                    WsConstants.UPDATE_HEALTH_PROFILE_KEYS.STATUS
                )
            ) {
                // "OK", "ok" and "Ok" all count as success. Any other status, a missing status or
                // malformed JSON returns false.
                if (jsonObject.optString(WsConstants.UPDATE_HEALTH_PROFILE_KEYS.STATUS).equals(
                        "OK",
                        ignoreCase = true
                    )
                ) {
                    isPasswordChangedSuccessfully = true
                }
            }

        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return isPasswordChangedSuccessfully
    }

    fun parseFoodMeasures(response: kotlin.String?): ArrayList<FoodMeasuresBean>? {
        var measureBean: FoodMeasuresBean

        val arrayFoodMeasures = ArrayList<FoodMeasuresBean>()
        try {
            val jsonObject = JSONObject(response)
            if (jsonObject.has("status") && !jsonObject.isNull("status")) {
                val strStatus = jsonObject.optString("status")

                //status: 200 for sucessful ops
                if ("200" == strStatus) {
                    if (jsonObject.has(WsConstants.GET_FOOD_MEASURES_KEYS.MEASURES) && !jsonObject.isNull(
                            WsConstants.GET_FOOD_MEASURES_KEYS.MEASURES
                        )
                    ) {
                        // Despite its name this holds the measures array itself. It is read in
                        // reverse, so the last measure comes first.
                        val lenReversed = jsonObject.optJSONArray(WsConstants.GET_FOOD_MEASURES_KEYS.MEASURES)
                        if (null != lenReversed && lenReversed.length() > 0) {
                            for (i in lenReversed.length() - 1 downTo 0) {
                                measureBean = FoodMeasuresBean()
                                val jsonObjectFoodItem = lenReversed.getJSONObject(i)
                                measureBean.measure_id =
                                    jsonObjectFoodItem.optString(WsConstants.GET_FOOD_MEASURES_KEYS.MEASURE_ID)
                                measureBean.name =
                                    jsonObjectFoodItem.optString(WsConstants.GET_FOOD_MEASURES_KEYS.NAME)
                                measureBean.calorie_count =
                                    jsonObjectFoodItem.optString(WsConstants.GET_FOOD_MEASURES_KEYS.CALORIE_COUNT)
                                arrayFoodMeasures.add(measureBean)
                            }//for(int i = lenReversed.length() - 1; i >= 0 ; i--) ENDS
                        }//if(null != lenReversed && lenReversed.length() > 0) ENDS
                    }//if(jsonObject.has(MEASURES) && !jsonObject.isNull(MEASURES)) ENDS
                }//if("200".equals(strStatus)) ENDS
            }//if(jsonObject.has("status")) ENDS
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return arrayFoodMeasures
    }

    fun parseUserGoalsResponse(response: kotlin.String?):ArrayList<UserGoalsBean>? {
        var userGoalsBean: UserGoalsBean
        val arrListUserGoalsBeans = ArrayList<UserGoalsBean>()
        val arrListProgramGoalsBeans = ArrayList<UserGoalsBean>()
        try {
            val jsonObject = JSONObject(response)
            if (!jsonObject.has(KEY_ERROR)) {

                val keys : Iterator<String> = jsonObject.keys()
                while(keys.hasNext()){
                    val key = keys.next()
                    userGoalsBean= UserGoalsBean()
                    userGoalsBean.goalName = key

                    // A key from keys() is always present, so this only skips null goals. Such a
                    // goal is still added with just its name.
                    if (jsonObject.has(key) && !jsonObject.isNull(key)) {

                        // A goal value that is not an object throws here. The outer catch then
                        // returns the goals gathered so far, without a "programGoal" entry.
                        val jsonObjSingleGoalInfo = jsonObject.getJSONObject(key)

                        //Set the goal target
                        if(jsonObjSingleGoalInfo.has(WsConstants.GET_USER_GOALS.TARGET) && !jsonObjSingleGoalInfo.isNull(WsConstants.GET_USER_GOALS.TARGET)) {
                            /** The target is read as an array first, otherwise as a plain value **/
                            try {
                                val arrayTarget = jsonObjSingleGoalInfo.getJSONArray(WsConstants.GET_USER_GOALS.TARGET)
                                // An empty target array makes get(0) throw, and the fallback below
                                // then stores the array's text, "[]". getBeanWithMinAmount cannot
                                // convert that to a number.
                                userGoalsBean.target = arrayTarget.get(0).toString()
                            }catch (e: Exception){
                                userGoalsBean.target=jsonObjSingleGoalInfo.optString(WsConstants.GET_USER_GOALS.TARGET)
                            }

                        }

                        //is Editable
                        if(jsonObjSingleGoalInfo.has(WsConstants.GET_USER_GOALS.ISEDITABLE) && !jsonObjSingleGoalInfo.isNull(WsConstants.GET_USER_GOALS.ISEDITABLE)) {
                            // optBoolean also accepts the strings "true" and "false". Other values
                            // give false.
                            userGoalsBean.isEditable = jsonObjSingleGoalInfo.optBoolean(WsConstants.GET_USER_GOALS.ISEDITABLE)
                        }

                        //Added Date - metric.restrictions.time.between_on[0]
                        if(jsonObjSingleGoalInfo.has(WsConstants.GET_USER_GOALS.METRIC) && !jsonObjSingleGoalInfo.isNull(WsConstants.GET_USER_GOALS.METRIC)) {
                            // A metric value that is not an object makes this call throw, which
                            // ends parsing through the outer catch.
                            if(jsonObjSingleGoalInfo.optJSONObject(WsConstants.GET_USER_GOALS.METRIC).has(WsConstants.GET_USER_GOALS.RESTRICTIONS) && !jsonObjSingleGoalInfo.optJSONObject(WsConstants.GET_USER_GOALS.METRIC).isNull(WsConstants.GET_USER_GOALS.RESTRICTIONS)) {
                                val jsonObjRestrictions = jsonObjSingleGoalInfo.optJSONObject(WsConstants.GET_USER_GOALS.METRIC).optJSONObject(WsConstants.GET_USER_GOALS.RESTRICTIONS)
                                if(jsonObjRestrictions.has(WsConstants.GET_USER_GOALS.TIME) && !jsonObjRestrictions.isNull(WsConstants.GET_USER_GOALS.TIME)) {
                                    val jsonObjTime = jsonObjRestrictions.optJSONObject(WsConstants.GET_USER_GOALS.TIME)
                                    val arrayBetweenOnDate = jsonObjTime.optJSONArray(WsConstants.GET_USER_GOALS.BETWEEN_ON)
                                    if(null != arrayBetweenOnDate){
                                        // The first between_on entry is taken as the added date. A
                                        // missing first entry gives an empty string.
                                        userGoalsBean.addedDate =arrayBetweenOnDate.optString(0)
                                    }
                                }
                            }
                        }

                        //Description may not be present
                        if(jsonObjSingleGoalInfo.has(WsConstants.GET_USER_GOALS.DESCRIPTION) && !jsonObjSingleGoalInfo.isNull(WsConstants.GET_USER_GOALS.DESCRIPTION)) {
                            userGoalsBean.description =jsonObjSingleGoalInfo.optString(WsConstants.GET_USER_GOALS.DESCRIPTION)
                        }

                        //Provided by ns
                        if(jsonObjSingleGoalInfo.has(WsConstants.GET_USER_GOALS.PROVIDEDBY) && !jsonObjSingleGoalInfo.isNull(WsConstants.GET_USER_GOALS.PROVIDEDBY)) {
                            val jsonObjProvidedBy = jsonObjSingleGoalInfo.getJSONObject(WsConstants.GET_USER_GOALS.PROVIDEDBY)
                            if(jsonObjProvidedBy.has(WsConstants.GET_USER_GOALS.NS) && !jsonObjProvidedBy.isNull(WsConstants.GET_USER_GOALS.NS)) {
                                userGoalsBean.providedById=jsonObjProvidedBy.optString(WsConstants.GET_USER_GOALS.NS)
                            }
                        }
                    }

                    //Goals with "-cs" in the key are program goals, except personal-cs

                    arrListUserGoalsBeans.add(userGoalsBean)
                    // This is a substring match, so any key containing "-cs" counts, for example
                    // "steps-cs". Only the exact key "personal-cs" is excluded. Program goals stay
                    // in arrListUserGoalsBeans as well.
                    if(key.contains("-cs") && key !="personal-cs"){
                        arrListProgramGoalsBeans.add(userGoalsBean)
                    }

                }
            }

            //The selected program goal is added as the last bean
            val lastUserGoalsBean = processProgramGoalBeans(arrListProgramGoalsBeans)
            AndroidLog.i(TAG,"selected program goal bean name:"+lastUserGoalsBean.goalName+" target : "+lastUserGoalsBean.target)
            // The selected bean stays in the list under its own key; a copy of it named
            // "programGoal" is added.
            arrListUserGoalsBeans.add(UserGoalsBean().apply { goalName = "programGoal"; target = lastUserGoalsBean.target
                isEditable = lastUserGoalsBean.isEditable; addedDate = lastUserGoalsBean.addedDate
                description = lastUserGoalsBean.description; providedById = lastUserGoalsBean.providedById })

        } catch ( e:Exception) {
            e.printStackTrace()
        }

        return arrListUserGoalsBeans
    }

    /**
     * Picks one program goal from the list.
     * Goals provided by group come first, then goals with an empty or default provider,
     * then all others. Within the chosen set, a single goal is returned as is,
     * otherwise the goal with the minimum target is returned.
     */
    fun processProgramGoalBeans( arrListProgramGoalsBeans:ArrayList<UserGoalsBean>):UserGoalsBean{
        // This first element is returned when no bean has a non-null providedById, because then
        // none of the three groups below gets an entry.
        var selectedProgramGoal = arrListProgramGoalsBeans[0]
        val arrUserAdded = ArrayList<UserGoalsBean>() //provided by is empty or default
        val arrGroupProvided =ArrayList<UserGoalsBean>() //provided by is group
        val arrOtherProvided = ArrayList<UserGoalsBean>() //provided by is other than group, default or empty

        for (userGoalsBean in arrListProgramGoalsBeans){
            // Beans whose providedById is null are left out of every group.
            if(null != userGoalsBean && null != userGoalsBean.providedById){
                // Both "default" and "group" are compared ignoring case, so "Default" and "GROUP"
                // also match.
                if(userGoalsBean.providedById==""||
                    userGoalsBean.providedById.equals("default",true)){
                    arrUserAdded.add(userGoalsBean)
                }else if(userGoalsBean.providedById.equals("group",true)){
                    arrGroupProvided.add(userGoalsBean)
                }else{
                    arrOtherProvided.add(userGoalsBean)
                }
            }
        }
        // Priority is group, then empty or default, then any other provider. A lower-priority
        // group is used only when every higher one is empty.
        if(arrGroupProvided.size!=0){
            if(arrGroupProvided.size==1){
                return arrGroupProvided[0]
            }else{
                selectedProgramGoal =getBeanWithMinAmount(arrGroupProvided)
            }
        }else if(arrUserAdded.size!=0){
            if(arrUserAdded.size==1){
                return arrUserAdded[0]
            }else{
                selectedProgramGoal =getBeanWithMinAmount(arrUserAdded)
            }
        }else if(arrOtherProvided.size!=0){
            if(arrOtherProvided.size==1){
                return arrOtherProvided[0]
            }else{
                selectedProgramGoal =getBeanWithMinAmount(arrOtherProvided)
            }
        }
        return selectedProgramGoal
    }

    /**Method to return bean with the minimum target**/
    fun getBeanWithMinAmount(arrListProgramGoalsBeans:ArrayList<UserGoalsBean>):UserGoalsBean{
        var selectedProgramGoal = arrListProgramGoalsBeans[0]
        for (userGoalsBean in arrListProgramGoalsBeans){
            // A null target throws NullPointerException and a non-numeric target throws
            // NumberFormatException. Either one escapes to the caller's catch. Only strictly
            // smaller values replace the choice, so ties keep the earliest bean. For targets
            // "10000", "7500", "12000" the result is the "7500" bean.
            val targetTmp = selectedProgramGoal.target!!.toInt()
            val current = userGoalsBean.target!!.toInt()
            if(current<targetTmp){
                selectedProgramGoal =userGoalsBean
            }
        }
        return selectedProgramGoal
    }

    fun parseAboutResponse(response: kotlin.String?): kotlin.String? {


        try {
            val jsonObject = JSONObject(response)
            if (!jsonObject.has(KEY_ERROR) && jsonObject.has("about") && !jsonObject.isNull(
                    "about"
                )
            ) {
                // A response containing an error key returns null even when "about" is present.
                return jsonObject.optString("about")
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Null covers malformed JSON, an error key, and a missing or null "about".
        return null
    }

    @JvmStatic
    fun parseGetAssetResponse(response: kotlin.String?): kotlin.String? {


        try {
            val jsonObject = JSONObject(response)
            // Unlike parseAboutResponse, an error key is not checked. Only a non-null "url" is
            // returned.
            if (jsonObject.has("url") && !jsonObject.isNull("url")) {
                return jsonObject.optString("url")
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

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
    @JvmStatic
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
    @JvmStatic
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

    fun parseBuddyList(resonse: String, addCurrentUser: Boolean): ArrayList<BuddyBean>?{
        // Passes false as the middle argument of the three-argument overload.
        return parseBuddyList(resonse, false, addCurrentUser)
    }

    fun parseBuddyList(resonse: String, showAll: Boolean, addCurrentUser: Boolean): ArrayList<BuddyBean>? {
        var mAL: ArrayList<BuddyBean>? = null
        AndroidLog.i(TAG, "buddy response : $resonse")
        val userBean = GalviLor.dBHelper!!.getCurrentUserInfo(false)
        // When no user is stored, "0" is the id compared against each recipient id.
        val currentUserId = if (userBean != null) userBean.userId!! else "0"
        try {
            // The list is replaced before parsing, so a reply that is no JSON array leaves the
            // list of an earlier call alone.
            alBuddyBeans = ArrayList<BuddyBean>()
            val root = JSONArray(resonse)
            mAL = ArrayList(root.length())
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
                    buddyBean.isStatusRequested = objStatus.optBoolean(BUDDY_KEYS.REQUESTED)
                    buddyBean.isStatusAccepted = objStatus.optBoolean(BUDDY_KEYS.ACCEPTED)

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
                    buddyBean.isMessageDisabled = objRoot.optBoolean(BUDDY_KEYS.MESSAGE)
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
                    buddyBean.isStatusAccepted = true
                    buddyBean.entityId = currentUserBean.userId

                    AndroidLog.i(TAG, "CURRENT USER EMPLOYEE ID : " + currentUserBean.employeeId)
                    // Goes to index 0 of the shared list after sorting, so the current user leads
                    // regardless of upload order. It is added only when a corporate profile
                    // exists. With no buddy kept the shared list is not the one returned, so the
                    // returned list stays empty and the friends screens show no friends found.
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
                buddyBean.isStatusRequested = objStatus.optBoolean(BUDDY_KEYS.REQUESTED)
                buddyBean.isStatusAccepted = objStatus.optBoolean(BUDDY_KEYS.ACCEPTED)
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
                Collections.sort(arrayList_dates, JSONParserDailyJournalCalendarComparator())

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
            dayWiseStepsCalsBean.stepsTaken = arrayList_steps_taken
            dayWiseStepsCalsBean.calsBurned = arrayList_cals_burned


        } catch (je: JSONException) {
            je.printStackTrace()
            // Returns null only on JSONException. Otherwise the bean is returned, possibly with
            // empty lists.
            return null
        }


        return dayWiseStepsCalsBean
    }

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
                    badgesBean.badgeId = j.optLong(KEY_ID)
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
                            entry.id = Integer.parseInt(id).toLong()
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
    @JvmStatic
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

    @JvmStatic
    fun doesUserHasFitbitDevice(response: String): Boolean {
        try {
            val obj = JSONObject(response)
            // Any non-null value counts as a linked device, even false or an empty object. A
            // JSON null or a missing key does not. Unparseable text gives false instead of
            // throwing.
            if (obj.has("fitbit") && !obj.isNull("fitbit")) {
                AndroidLog.i(TAG, "Fitbit Device found")
                return true
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return false
    }

    @JvmStatic
    fun doesUserHasGarminDevice(response: String): Boolean {
        try {
            val obj = JSONObject(response)
            // Same rule as the Fitbit check: any non-null "garmin" value means true.
            if (obj.has("garmin") && !obj.isNull("garmin")) {
                AndroidLog.i(TAG, "Garmin Device found")
                return true
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return false
    }


    /**
     * Parse upcoming challenges response
     */

    @JvmStatic
    fun parseUpcomingChallengesResponse(response: String): UpcomingChallengeBean? {

        // Stays null when the response has an error key or the text is not a JSON object. Once
        // created, the bean is returned even if the upcoming-challenges block is missing, with
        // every field at its default.
        var obj: UpcomingChallengeBean? = null
        try {
            val jsonObject = JSONObject(response)
            // An error response yields null rather than an empty bean, so callers can tell the two
            // apart.
            if (!jsonObject.has(KEY_ERROR)) {
                obj = UpcomingChallengeBean()

                if (jsonObject.has(WsConstants.CHALLENGE_AVAILABLE_KEYS.UPCOMING_CHALLENGES)) {
                    val upcomingObj = jsonObject
                            .optJSONObject(WsConstants.CHALLENGE_AVAILABLE_KEYS.UPCOMING_CHALLENGES)
                    if (upcomingObj != null) {
                        if (upcomingObj.has(WsConstants.CHALLENGE_AVAILABLE_KEYS.CHALLENGE_DATE))
                            // optLong coerces numeric strings, so "1500" becomes 1500. A value
                            // that is not numeric gives 0 rather than throwing.
                            obj.challengeDate =
                                    upcomingObj.optLong(
                                            WsConstants.CHALLENGE_AVAILABLE_KEYS.CHALLENGE_DATE)
                        if (upcomingObj.has(WsConstants.CHALLENGE_AVAILABLE_KEYS.CHALLENGE_NAME) && !upcomingObj.isNull(WsConstants.CHALLENGE_AVAILABLE_KEYS.CHALLENGE_NAME))
                            obj.challengeName =
                                    upcomingObj.optString(
                                            WsConstants.CHALLENGE_AVAILABLE_KEYS.CHALLENGE_NAME)
                        if (upcomingObj.has(WsConstants.CHALLENGE_AVAILABLE_KEYS.MSG) && !upcomingObj.isNull(WsConstants.CHALLENGE_AVAILABLE_KEYS.MSG))
                            obj.msg =
                                    upcomingObj.optString(
                                            WsConstants.CHALLENGE_AVAILABLE_KEYS.MSG)
                        if (upcomingObj.has(WsConstants.CHALLENGE_AVAILABLE_KEYS.INFO)) {
                            val infoObj = upcomingObj
                                    .optJSONObject(WsConstants.CHALLENGE_AVAILABLE_KEYS.INFO)
                            if (infoObj.has(WsConstants.CHALLENGE_AVAILABLE_KEYS.TYPE) && !infoObj.isNull(WsConstants.CHALLENGE_AVAILABLE_KEYS.TYPE))
                                obj.type =
                                        infoObj.optString(
                                                WsConstants.CHALLENGE_AVAILABLE_KEYS.TYPE)
                            if (infoObj.has(WsConstants.CHALLENGE_AVAILABLE_KEYS.NID) && !infoObj.isNull(WsConstants.CHALLENGE_AVAILABLE_KEYS.NID))
                                obj.nId =
                                        infoObj.optString(
                                                WsConstants.CHALLENGE_AVAILABLE_KEYS.NID)
                            if (infoObj.has(WsConstants.CHALLENGE_AVAILABLE_KEYS.GID) && !infoObj.isNull(WsConstants.CHALLENGE_AVAILABLE_KEYS.GID))
                                obj.gId =
                                        infoObj.optString(
                                                WsConstants.CHALLENGE_AVAILABLE_KEYS.GID)
                            if (infoObj.has(WsConstants.CHALLENGE_AVAILABLE_KEYS.TEAM_CHALLENGE))
                                // optBoolean accepts true/false or the strings "true"/"false" in
                                // any case. Anything else becomes false.
                                obj.isTeamChallenge =
                                        infoObj
                                                .optBoolean(WsConstants.CHALLENGE_AVAILABLE_KEYS.TEAM_CHALLENGE)

                        }
                    }
                }
            }

            return obj
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
            e.printStackTrace()
        }

        // Reached only after an exception. The bean is returned with whatever fields were filled
        // before the failure, so it can be partly populated.
        return obj
    }

    /**
     * Parse the step ticker data from DataString response
     */

    fun parseStepTickerDataResponse(response: String): ArrayList<StepTickerDataBean> {
        // Empty when the response is not a JSON array or the array is empty. The two cases cannot
        // be told apart from the result.
        val stepTickerDataList = ArrayList<StepTickerDataBean>()
        try {
            val jsonArray = JSONArray(response)
            if (jsonArray.length() > 0) {
                for (i in 0 until jsonArray.length()) {
                    val obj = StepTickerDataBean()
                    val infoObj = jsonArray.optJSONObject(i)
                    if (infoObj.has(WsConstants.STEP_TICKER_DATA.NAME) && !infoObj.isNull(WsConstants.STEP_TICKER_DATA.NAME))
                        obj.name = infoObj.optString(WsConstants.STEP_TICKER_DATA.NAME)
                    if (infoObj.has(WsConstants.STEP_TICKER_DATA.START_DATE) && !infoObj.isNull(WsConstants.STEP_TICKER_DATA.START_DATE))
                        obj.startDate = infoObj.optString(WsConstants.STEP_TICKER_DATA.START_DATE)
                    if (infoObj.has(WsConstants.STEP_TICKER_DATA.END_DATE) && !infoObj.isNull(WsConstants.STEP_TICKER_DATA.END_DATE))
                        obj.endDate = infoObj.optString(WsConstants.STEP_TICKER_DATA.END_DATE)
                    if (infoObj.has(WsConstants.STEP_TICKER_DATA.IMAGEURL) && !infoObj.isNull(WsConstants.STEP_TICKER_DATA.IMAGEURL))
                        obj.imageUrl = infoObj.optString(WsConstants.STEP_TICKER_DATA.IMAGEURL)
                    if (infoObj.has(WsConstants.STEP_TICKER_DATA.AVG_STEPS) && !infoObj.isNull(WsConstants.STEP_TICKER_DATA.AVG_STEPS))
                        // Kept as text. A JSON number is stringified by optString, so 8000 becomes
                        // "8000".
                        obj.avgSteps = infoObj.optString(WsConstants.STEP_TICKER_DATA.AVG_STEPS)
                    if (infoObj.has(WsConstants.STEP_TICKER_DATA.AVG_GOAL) && !infoObj.isNull(WsConstants.STEP_TICKER_DATA.AVG_GOAL))
                        obj.avgGoal = infoObj.optString(WsConstants.STEP_TICKER_DATA.AVG_GOAL)
                    if (infoObj.has(WsConstants.STEP_TICKER_DATA.MSG) && !infoObj.isNull(WsConstants.STEP_TICKER_DATA.MSG))
                        obj.msg = infoObj.optString(WsConstants.STEP_TICKER_DATA.MSG)
                    if (infoObj.has(WsConstants.STEP_TICKER_DATA.INFO) && !infoObj.isNull(WsConstants.STEP_TICKER_DATA.INFO))
                        obj.info = infoObj.optString(WsConstants.STEP_TICKER_DATA.INFO)
                    if (infoObj.has(WsConstants.STEP_TICKER_DATA.STEP_PERCENT) && !infoObj.isNull(WsConstants.STEP_TICKER_DATA.STEP_PERCENT))
                        // optString stringifies numbers first, so both 42.5 and "42.5" end up as
                        // 42.5f.
                        obj.stepPercent = infoObj.optString(WsConstants.STEP_TICKER_DATA.STEP_PERCENT).toFloat()
                    // A bean is added for every element, even one with no known keys. The list
                    // length and indices therefore match the source array.
                    stepTickerDataList.add(obj)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return stepTickerDataList
    }

    /**
     * Parse the virtual walk data response
     */

    fun parseVirtualWalkDataResponse(response: String): ArrayList<VirtualWalkDataBean> {
        val virtualWalkDataList = ArrayList<VirtualWalkDataBean>()
        try {
            val jsonArray = JSONArray(response)
            if (jsonArray.length() > 0) {
                for (i in 0 until jsonArray.length()) {
                    val obj = VirtualWalkDataBean()
                    val infoObj = jsonArray.optJSONObject(i)
                    if (infoObj.has(WsConstants.VIRTUAL_WALK_DATA.NAME) && !infoObj.isNull(WsConstants.VIRTUAL_WALK_DATA.NAME))
                        obj.name = infoObj.optString(WsConstants.VIRTUAL_WALK_DATA.NAME)
                    if (infoObj.has(WsConstants.VIRTUAL_WALK_DATA.START_DATE) && !infoObj.isNull(WsConstants.VIRTUAL_WALK_DATA.START_DATE))
                        obj.startDate = infoObj.optString(WsConstants.VIRTUAL_WALK_DATA.START_DATE)
                    if (infoObj.has(WsConstants.VIRTUAL_WALK_DATA.END_DATE) && !infoObj.isNull(WsConstants.VIRTUAL_WALK_DATA.END_DATE))
                        obj.endDate = infoObj.optString(WsConstants.VIRTUAL_WALK_DATA.END_DATE)
                    if (infoObj.has(WsConstants.VIRTUAL_WALK_DATA.IMAGEURL) && !infoObj.isNull(WsConstants.VIRTUAL_WALK_DATA.IMAGEURL))
                        obj.imageUrl = infoObj.optString(WsConstants.VIRTUAL_WALK_DATA.IMAGEURL)
                    if (infoObj.has(WsConstants.VIRTUAL_WALK_DATA.AVG_STEPS) && !infoObj.isNull(WsConstants.VIRTUAL_WALK_DATA.AVG_STEPS))
                        obj.avgSteps = infoObj.optString(WsConstants.VIRTUAL_WALK_DATA.AVG_STEPS)
                    if (infoObj.has(WsConstants.VIRTUAL_WALK_DATA.AVG_GOAL) && !infoObj.isNull(WsConstants.VIRTUAL_WALK_DATA.AVG_GOAL))
                        obj.avgGoal = infoObj.optString(WsConstants.VIRTUAL_WALK_DATA.AVG_GOAL)
                    if (infoObj.has(WsConstants.VIRTUAL_WALK_DATA.STEP_PERCENT) && !infoObj.isNull(WsConstants.VIRTUAL_WALK_DATA.STEP_PERCENT))
                        obj.stepPercent = infoObj.optString(WsConstants.VIRTUAL_WALK_DATA.STEP_PERCENT).toFloat()
                    if (infoObj.has(WsConstants.VIRTUAL_WALK_DATA.MSG) && !infoObj.isNull(WsConstants.VIRTUAL_WALK_DATA.MSG))
                        obj.msg = infoObj.optString(WsConstants.VIRTUAL_WALK_DATA.MSG)
                    if (infoObj.has(WsConstants.VIRTUAL_WALK_DATA.DESCRIPTION) && !infoObj.isNull(WsConstants.VIRTUAL_WALK_DATA.DESCRIPTION))
                        // The description key is stored in the info field of the bean.
                        obj.info = infoObj.optString(WsConstants.VIRTUAL_WALK_DATA.DESCRIPTION)
                    if (infoObj.has(WsConstants.VIRTUAL_WALK_DATA.STEPS_TO_GO) && !infoObj.isNull(WsConstants.VIRTUAL_WALK_DATA.STEPS_TO_GO))
                        // optInt truncates and coerces strings: 12.7 becomes 12, and "300" becomes
                        // 300.
                        obj.stepsToGo = infoObj.optInt(WsConstants.VIRTUAL_WALK_DATA.STEPS_TO_GO)
                    if (infoObj.has(WsConstants.VIRTUAL_WALK_DATA.STEP_PERCENT) && !infoObj.isNull(WsConstants.VIRTUAL_WALK_DATA.STEP_PERCENT))
                        obj.stepPercent = infoObj.optString(WsConstants.VIRTUAL_WALK_DATA.STEP_PERCENT).toFloat()
                    virtualWalkDataList.add(obj)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return virtualWalkDataList
    }

    /**
     * Parse the badge challenge data from the DataString
     */

    fun parseBadgeChallengeDataResponse(response: String): ArrayList<BadgeChallengeDataBean> {
        val badgeChallengeDataBeanList = ArrayList<BadgeChallengeDataBean>()
        try {
            val jsonArray = JSONArray(response)
            if (jsonArray.length() > 0) {
                for (i in 0 until jsonArray.length()) {
                    val obj = BadgeChallengeDataBean()
                    val infoObj = jsonArray.optJSONObject(i)
                    if (infoObj.has(WsConstants.BADGE_CHALLENGE_DATA.NAME) && !infoObj.isNull(WsConstants.BADGE_CHALLENGE_DATA.NAME))
                        obj.name = infoObj.optString(WsConstants.BADGE_CHALLENGE_DATA.NAME)
                    if (infoObj.has(WsConstants.BADGE_CHALLENGE_DATA.RULES) && !infoObj.isNull(WsConstants.BADGE_CHALLENGE_DATA.RULES))
                        obj.rules = infoObj.optString(WsConstants.BADGE_CHALLENGE_DATA.RULES)
                    if (infoObj.has(WsConstants.BADGE_CHALLENGE_DATA.START_DATE) && !infoObj.isNull(WsConstants.BADGE_CHALLENGE_DATA.START_DATE))
                        obj.startDate = infoObj.optString(WsConstants.BADGE_CHALLENGE_DATA.START_DATE)
                    if (infoObj.has(WsConstants.BADGE_CHALLENGE_DATA.END_DATE) && !infoObj.isNull(WsConstants.BADGE_CHALLENGE_DATA.END_DATE))
                        obj.endDate = infoObj.optString(WsConstants.BADGE_CHALLENGE_DATA.END_DATE)
                    if (infoObj.has(WsConstants.BADGE_CHALLENGE_DATA.IMAGEURL) && !infoObj.isNull(WsConstants.BADGE_CHALLENGE_DATA.IMAGEURL))
                        obj.imageUrl = infoObj.optString(WsConstants.BADGE_CHALLENGE_DATA.IMAGEURL)
                    if (infoObj.has(WsConstants.BADGE_CHALLENGE_DATA.MY_STEPS) && !infoObj.isNull(WsConstants.BADGE_CHALLENGE_DATA.MY_STEPS))
                        obj.mySteps = infoObj.optInt(WsConstants.BADGE_CHALLENGE_DATA.MY_STEPS)
                    if (infoObj.has(WsConstants.BADGE_CHALLENGE_DATA.STEPS_TO_GO) && !infoObj.isNull(WsConstants.BADGE_CHALLENGE_DATA.STEPS_TO_GO))
                        obj.stepsToGo = infoObj.optInt(WsConstants.BADGE_CHALLENGE_DATA.STEPS_TO_GO)
                    if (infoObj.has(WsConstants.BADGE_CHALLENGE_DATA.STEPS_PERCENT) && !infoObj.isNull(WsConstants.BADGE_CHALLENGE_DATA.STEPS_PERCENT))
                        // Here the percentage is an int, unlike the float used for step ticker and
                        // virtual walk. 42.5 is stored as 42.
                        obj.stepsPercent = infoObj.optInt(WsConstants.BADGE_CHALLENGE_DATA.STEPS_PERCENT)
                    if (infoObj.has(WsConstants.BADGE_CHALLENGE_DATA.BADGE_GOAL) && !infoObj.isNull(WsConstants.BADGE_CHALLENGE_DATA.BADGE_GOAL))
                        obj.badgeGoal = infoObj.optInt(WsConstants.BADGE_CHALLENGE_DATA.BADGE_GOAL)
                    if (infoObj.has(WsConstants.BADGE_CHALLENGE_DATA.BADGE_EARNED) && !infoObj.isNull(WsConstants.BADGE_CHALLENGE_DATA.BADGE_EARNED))
                        obj.badgeEarned = infoObj.optInt(WsConstants.BADGE_CHALLENGE_DATA.BADGE_EARNED)
                    if (infoObj.has(WsConstants.BADGE_CHALLENGE_DATA.BADGE_PERCENT) && !infoObj.isNull(WsConstants.BADGE_CHALLENGE_DATA.BADGE_PERCENT))
                        obj.badgePercent = infoObj.optInt(WsConstants.BADGE_CHALLENGE_DATA.BADGE_PERCENT)
                    if (infoObj.has(WsConstants.BADGE_CHALLENGE_DATA.UI_HIDE_OVERVIEW) && !infoObj.isNull(WsConstants.BADGE_CHALLENGE_DATA.UI_HIDE_OVERVIEW))
                        // Stored as text, so a JSON true arrives as "true", not as a boolean.
                        obj.uiHideOverview = infoObj.optString(WsConstants.BADGE_CHALLENGE_DATA.UI_HIDE_OVERVIEW)
                    if (infoObj.has(WsConstants.BADGE_CHALLENGE_DATA.SHOW_BADGE_PROGRESS) && !infoObj.isNull(WsConstants.BADGE_CHALLENGE_DATA.SHOW_BADGE_PROGRESS))
                        obj.isShowBadgeProgress = infoObj.optBoolean(WsConstants.BADGE_CHALLENGE_DATA.SHOW_BADGE_PROGRESS)
                    // The badges field is assigned only when the key is present and non-null. If
                    // the key holds something other than an array, optJSONArray gives null and an
                    // empty list is assigned instead.
                    if (infoObj.has(WsConstants.BADGE_CHALLENGE_DATA.BADGES) && !infoObj.isNull(WsConstants.BADGE_CHALLENGE_DATA.BADGES)) {
                        val badges = ArrayList<ChallengeBadgesDataBean>()
                        val badgesArray = infoObj.optJSONArray(WsConstants.BADGE_CHALLENGE_DATA.BADGES)
                        if (badgesArray != null && badgesArray.length() > 0) {
                            for (pos in 0 until badgesArray.length()) {
                                val badgeBean = ChallengeBadgesDataBean()
                                val badgeJson = badgesArray.optJSONObject(pos)
                                if (badgeJson.has(WsConstants.BADGE_CHALLENGE_DATA.ICON) && !badgeJson.isNull(WsConstants.BADGE_CHALLENGE_DATA.ICON))
                                    badgeBean.icon = badgeJson.optString(WsConstants.BADGE_CHALLENGE_DATA.ICON)
                                if (badgeJson.has(WsConstants.BADGE_CHALLENGE_DATA.COUNT) && !badgeJson.isNull(WsConstants.BADGE_CHALLENGE_DATA.COUNT))
                                    badgeBean.count = badgeJson.optInt(WsConstants.BADGE_CHALLENGE_DATA.COUNT)
                                // Every entry gives a badge bean, even one without icon or count,
                                // so badge order and count follow the array.
                                badges.add(badgeBean)

                            }
                        }
                        obj.badges = badges
                    }
                    badgeChallengeDataBeanList.add(obj)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return badgeChallengeDataBeanList
    }

    /**
     * parse other device provider
     * @param response - DataString
     * @return - OtherDeviceInfoBean object
     */
    fun parseOtherDeviceInfoResponse(response: String): OtherDeviceInfoBean? {
        // The bean is created inside the try. Unlike parseUpcomingChallengesResponse, any failure
        // returns null, never a partly filled bean.
        try {
            val otherDeviceInfoObj = OtherDeviceInfoBean()
            val jobj = JSONObject(response)
            if (jobj.has("description") && !jobj.isNull("description"))
                otherDeviceInfoObj.description = jobj.optString("description")
            if (jobj.has("appid") && !jobj.isNull("appid"))
                otherDeviceInfoObj.appid = jobj.optString("appid")
            if (jobj.has("install") && !jobj.isNull("install"))
                otherDeviceInfoObj.install = jobj.optBoolean("install")
            if (jobj.has("href") && !jobj.isNull("href"))
                otherDeviceInfoObj.href = jobj.optString("href")
            return otherDeviceInfoObj
        } catch (e: Exception) {
            // e.message can be null, in which case the literal text "null" is logged.
            AndroidLog.e(TAG, e.message.toString() + "")
            return null
        }

    }

	fun getCompareTeamBeans(): ArrayList<CompareTeamsBean>? {
		return compareTeamBeans
	}

	fun setCompareTeamBeans(compareTeamBeans: ArrayList<CompareTeamsBean>?) {
		JSONParser.compareTeamBeans = compareTeamBeans
	}

	// this method is used to parse the compare teams response
	fun parseCompareTeamsResponse(response: String?): ArrayList<CompareTeamsBean>? {
		// Reset first so sortTeams builds on this response only. If the JSON fails to parse, the
		// list stays null and an empty teamBeans is returned.
		compareTeamBeans = null
		var bean: CompareTeamsBean
		var teamBeans: ArrayList<CompareTeamsBean>? = ArrayList<CompareTeamsBean>()
		try {
			var jo = JSONObject(response)
			compareTeamBeans = ArrayList()
			var itr = jo.keys()
			var key: String
			var teamObj: JSONObject
			while (itr.hasNext()) {
				key = itr.next()
				try {
					// A key whose value is not an object fails inside the inner try, and only that
					// key is skipped.
					teamObj = jo.optJSONObject(key)
					bean = CompareTeamsBean()
					if ((teamObj.has(WsConstants.COMPARE_TEAMS.G_ID) && !teamObj.isNull(WsConstants.COMPARE_TEAMS.G_ID))) bean.setgId(teamObj.optString(WsConstants.COMPARE_TEAMS.G_ID))

					if ((teamObj.has(WsConstants.COMPARE_TEAMS.N_ID) && !teamObj.isNull(WsConstants.COMPARE_TEAMS.N_ID))) bean.setnId(teamObj.optInt(WsConstants.COMPARE_TEAMS.N_ID))

					if ((teamObj.has(WsConstants.COMPARE_TEAMS.RANK) && !teamObj.isNull(WsConstants.COMPARE_TEAMS.RANK)))
						bean.setRank(teamObj.optInt(WsConstants.COMPARE_TEAMS.RANK))

					if ((teamObj.has(WsConstants.COMPARE_TEAMS.NAME) && !teamObj.isNull(WsConstants.COMPARE_TEAMS.NAME)))
						bean.setName(teamObj.optString(WsConstants.COMPARE_TEAMS.NAME))
					if ((teamObj.has(WsConstants.COMPARE_TEAMS.MSG) && !teamObj.isNull(WsConstants.COMPARE_TEAMS.MSG)))
						bean.setMsg(teamObj.optString(WsConstants.COMPARE_TEAMS.MSG))

					if ((teamObj.has(WsConstants.COMPARE_TEAMS.TOTAL_STEPS) && !teamObj.isNull(WsConstants.COMPARE_TEAMS.TOTAL_STEPS)))
						bean.setTotalSteps(teamObj.optLong(WsConstants.COMPARE_TEAMS.TOTAL_STEPS))
					if ((teamObj.has(WsConstants.COMPARE_TEAMS.TOTAL_DAYS) && !teamObj.isNull(WsConstants.COMPARE_TEAMS.TOTAL_DAYS)))
						bean.setTotalDays(teamObj.optInt(WsConstants.COMPARE_TEAMS.TOTAL_DAYS))

					if ((teamObj.has(WsConstants.COMPARE_TEAMS.TOTAL_MEMBERS) && !teamObj.isNull(WsConstants.COMPARE_TEAMS.TOTAL_MEMBERS)))
						bean.setTotalMembers(teamObj.optInt(WsConstants.COMPARE_TEAMS.TOTAL_MEMBERS))
					if ((teamObj.has(WsConstants.COMPARE_TEAMS.PERCENT) && !teamObj.isNull(WsConstants.COMPARE_TEAMS.PERCENT)))
						bean.setPercent(teamObj.optDouble(WsConstants.COMPARE_TEAMS.PERCENT))

					if ((teamObj.has(WsConstants.COMPARE_TEAMS.TOTAL_SUM) && !teamObj.isNull(WsConstants.COMPARE_TEAMS.TOTAL_SUM)))
						bean.setTotalSum(teamObj.optString(WsConstants.COMPARE_TEAMS.TOTAL_SUM))

					if ((teamObj.has(WsConstants.COMPARE_TEAMS.GROUP_IMAGE) && !teamObj.isNull(WsConstants.COMPARE_TEAMS.GROUP_IMAGE)))
						bean.setGroupImage(teamObj.optString(WsConstants.COMPARE_TEAMS.GROUP_IMAGE))

					// These flags check only has(), so an explicit JSON null reads as false.
					if (teamObj.has(WsConstants.COMPARE_TEAMS.MY_TEAMS)) bean.setMyteams(teamObj.optBoolean(WsConstants.COMPARE_TEAMS.MY_TEAMS))

					if (teamObj.has(WsConstants.COMPARE_TEAMS.GROUP_PRIVACY)) bean.setGroupPrivacy(teamObj.optBoolean(WsConstants.COMPARE_TEAMS.GROUP_PRIVACY))

					if (teamObj.has(WsConstants.COMPARE_TEAMS.LEAVE)) bean.setLeave(teamObj.optBoolean(WsConstants.COMPARE_TEAMS.LEAVE))

					if (teamObj.has(WsConstants.COMPARE_TEAMS.JOIN)) bean.setJoin(teamObj.optBoolean(WsConstants.COMPARE_TEAMS.JOIN))

					if (teamObj.has(WsConstants.COMPARE_TEAMS.NONE)) bean.setNone(teamObj.optBoolean(WsConstants.COMPARE_TEAMS.NONE))


					if (teamObj.has(WsConstants.COMPARE_TEAMS.NO_OF_MEMBERS)) bean.setNoOfMembers(teamObj.optInt(WsConstants.COMPARE_TEAMS.NO_OF_MEMBERS))

					if (teamObj.has(WsConstants.COMPARE_TEAMS.MESSAGE)) bean.setMessage(teamObj.optBoolean(WsConstants.COMPARE_TEAMS.MESSAGE))

					// sortTeams returns the shared list, so after any entry teamBeans is the same
					// list as compareTeamBeans.
					teamBeans = sortTeams(bean)

				} catch (e: Exception) {
					AndroidLog.i(TAG, "Exception in compare teams.." + e.message + e.cause)
				}

			}
		} catch (e: JSONException) {
			e.printStackTrace()
		}
		return teamBeans
	}

	// this method is used to parse the compare friends response
	fun parseCompareBuddiesResponse(response: String?, selectedFriends: HashMap<String, BuddyBean>?): ArrayList<BuddyBean>? {
		// Stays null if the response is not valid JSON, and is an empty list if it has no keys.
		var buddieBeans: ArrayList<BuddyBean>? = null
		compareFriendsBeans = null
		var buddyBean: BuddyBean? = null
		var buddyId: String? = null
		try {
			var jsonObj = JSONObject(response)
			var itr = jsonObj.keys()
			var innerObject: JSONObject? = null
			compareFriendsBeans = ArrayList()
			buddieBeans = ArrayList()
			while (itr.hasNext()) {
				buddyId = itr.next()
				try {
					// The bean from selectedFriends is updated in place. An id missing from the
					// map, or a null map, throws inside the inner try, and that id is skipped.
					buddyBean = selectedFriends!![buddyId]
					innerObject = jsonObj.getJSONObject(buddyId)
					if ((innerObject.has(WsConstants.COMPARE_FRIENDS.TOTAL) && !innerObject.isNull(WsConstants.COMPARE_FRIENDS.TOTAL))) buddyBean!!.stepsTaken = innerObject.optString(WsConstants.COMPARE_FRIENDS.TOTAL)

					if ((innerObject.has(WsConstants.COMPARE_FRIENDS.DISPLAY_ACTIVE_MINS) && !innerObject.isNull(WsConstants.COMPARE_FRIENDS.DISPLAY_ACTIVE_MINS))) buddyBean!!.displayMinutes = innerObject.optString(WsConstants.COMPARE_FRIENDS.DISPLAY_ACTIVE_MINS)

					if (innerObject.has(WsConstants.COMPARE_FRIENDS.MESSAGE)) buddyBean!!.isMessageDisabled = innerObject.optBoolean(WsConstants.COMPARE_FRIENDS.MESSAGE)

					buddieBeans = sortMyWalkingFriends(buddyBean!!)
				} catch (innerException: Exception) {
					AndroidLog.i(TAG, "error in taking steps from comapre buddie response" + innerException.message + innerException.cause)
				}
			}
		} catch (e: JSONException) {
			e.printStackTrace()
		}
		return buddieBeans
	}

	// this method is used to sort the compare firnds beans
	fun sortMyWalkingFriends(buddyBean: BuddyBean): ArrayList<BuddyBean>? {
		try {
			var i = 0
			val size = compareFriendsBeans!!.size
			while (i < size) {
				val friendBean = compareFriendsBeans!!.get(i)
				// Keeps friends in descending step order, with ties placed after existing entries.
				// A null or non-numeric stepsTaken throws, is logged below, and that friend is
				// never added.
				if (buddyBean.stepsTaken!!.toDouble() > friendBean.stepsTaken!!.toDouble()) {
					var swpMapCount = compareFriendsBeans!!.size
					var b = i + 1
					if (b <= swpMapCount) {
						while (true) {
							try {
								// Same shifting as in sortTeams: set past the end throws and falls
								// back to add, so each insertion grows the list by exactly one.
								compareFriendsBeans!!.set(swpMapCount, compareFriendsBeans!!.get(swpMapCount - 1))
							} catch (e: Exception) {
								compareFriendsBeans!!.add(swpMapCount, compareFriendsBeans!!.get(swpMapCount - 1))
							}

							if (swpMapCount == b) {
								break
							}
							--swpMapCount
						}
					}

					compareFriendsBeans!!.set(i, buddyBean)
					return compareFriendsBeans
				}
				i++
			}

			compareFriendsBeans!!.add(compareFriendsBeans!!.size, buddyBean)
		} catch (e: Exception) {
			AndroidLog.i(TAG, "Exception in sorting of my walking friends" + e.message + " cause " + e.cause)
		}

		return compareFriendsBeans
	}

	// this method is used to sort the compare teams
	fun sortTeams(compareTeamsBean: CompareTeamsBean): ArrayList<CompareTeamsBean>? {
		try {
			var i = 0
			val size = compareTeamBeans!!.size
			while (i < size) {
				val bean = compareTeamBeans!!.get(i)
				// Keeps the list in ascending rank order; the strict comparison places a new team
				// after any team with an equal rank.
				if (compareTeamsBean.rank < bean.rank) {
					var mapCount = compareTeamBeans!!.size
					var b = i + 1
					if (b <= mapCount) {
						while (true) {
							try {
								// An index equal to the size makes set throw; the catch appends a
								// copy of the last element instead, growing the list by one before
								// shifting. Example with ranks [1,3], inserting 2: i=1,
								// mapCount=2, b=2; add gives [1,3,3], the loop stops, and set(1)
								// gives [1,2,3].
								compareTeamBeans!!.set(mapCount, compareTeamBeans!!.get(mapCount - 1))
							} catch (e: Exception) {
								compareTeamBeans!!.add(mapCount, compareTeamBeans!!.get(mapCount - 1))
							}

							if (mapCount == b) {
								break
							}
							--mapCount
						}
					}

					compareTeamBeans!!.set(i, compareTeamsBean)
					return compareTeamBeans
				}
				i++
			}
			compareTeamBeans!!.add(compareTeamBeans!!.size, compareTeamsBean)
			return compareTeamBeans
		} catch (e: Exception) {
			AndroidLog.i(TAG, "Exception in sorting of compare friends" + e.message + " cause " + e.cause)

		}

		return compareTeamBeans
	}

	// this method is used to get the maximum steps out of all comapred buddies
	fun getMaxSteps(response: String?): Double {
		var buddieBeans: ArrayList<BuddyBean> = ArrayList()
		var buddyId: String? = null
		var jsonObj: JSONObject
		// Starting at zero means an empty or unparsable response returns 0.0, and negative totals
		// never replace it.
		var maxSteps = 0.0
		try {
			jsonObj = JSONObject(response)
			var itr = jsonObj.keys()
			var innerObject: JSONObject
			while (itr.hasNext()) {

				buddyId = itr.next()
				try {
					innerObject = jsonObj.getJSONObject(buddyId)
					if ((innerObject.has(WsConstants.COMPARE_FRIENDS.TOTAL)) && !(innerObject.isNull(WsConstants.COMPARE_FRIENDS.TOTAL))) {
						// A non-numeric total throws into the inner catch and is left out of the
						// maximum.
						var totalSteps = java.lang.Double.parseDouble(innerObject.optString(WsConstants.COMPARE_FRIENDS.TOTAL))
						if (totalSteps > maxSteps) maxSteps = totalSteps
					}

				} catch (innerException: Exception) {
					AndroidLog.i(TAG, "error in taking steps from comapre buddie response")
				}

			}
		} catch (e: JSONException) {
			e.printStackTrace()
		}

		return maxSteps
	}

	@JvmStatic
	@Throws(JSONException::class)
	fun parseTopWalkersResponse(context: Context, response: String?): ArrayList<TopWalkersBean> {
		var topWalkersBeans: ArrayList<TopWalkersBean> = ArrayList<TopWalkersBean>()
		var topWalkerObject: JSONObject
		var bean: TopWalkersBean
		// get the topwalkers  by using constants
		var topWalkersArray = JSONArray(response)
		if (topWalkersArray.length() > 0) {
			var topWalkArraLength = topWalkersArray.length()
			for (i in 0..topWalkArraLength - 1) {
				topWalkerObject = topWalkersArray.optJSONObject(i)
				bean = TopWalkersBean()

				if ((topWalkerObject.has(WsConstants.TOP_WALKERS_KEY.TOTAL) && !topWalkerObject.isNull(WsConstants.TOP_WALKERS_KEY.TOTAL))) bean.setTotal(topWalkerObject.optString(WsConstants.TOP_WALKERS_KEY.TOTAL))

				if ((topWalkerObject.has(WsConstants.TOP_WALKERS_KEY.NAME) && !topWalkerObject.isNull(WsConstants.TOP_WALKERS_KEY.NAME))) bean.setName(topWalkerObject.optString(WsConstants.TOP_WALKERS_KEY.NAME))

				if ((topWalkerObject.has(WsConstants.TOP_WALKERS_KEY.IMAGE) && !topWalkerObject.isNull(WsConstants.TOP_WALKERS_KEY.IMAGE))) bean.setImage(topWalkerObject.optString(WsConstants.TOP_WALKERS_KEY.IMAGE))

				if ((topWalkerObject.has(WsConstants.TOP_WALKERS_KEY.U_ID) && !topWalkerObject.isNull(WsConstants.TOP_WALKERS_KEY.U_ID))) bean.setuId(topWalkerObject.optString(WsConstants.TOP_WALKERS_KEY.U_ID))

				if ((topWalkerObject.has(WsConstants.TOP_WALKERS_KEY.G_ID) && !topWalkerObject.isNull(WsConstants.TOP_WALKERS_KEY.G_ID))) bean.setgId(topWalkerObject.optInt(WsConstants.TOP_WALKERS_KEY.G_ID))

				if ((topWalkerObject.has(WsConstants.TOP_WALKERS_KEY.RANK) && !topWalkerObject.isNull(WsConstants.TOP_WALKERS_KEY.RANK)))
					bean.setRank(topWalkerObject.optInt(WsConstants.TOP_WALKERS_KEY.RANK))

				if ((topWalkerObject.has(WsConstants.TOP_WALKERS_KEY.DISPLAY_ACTIVE_MINS) && !topWalkerObject.isNull(WsConstants.TOP_WALKERS_KEY.DISPLAY_ACTIVE_MINS))) bean.setDisplayMinutes(topWalkerObject.optString(WsConstants.TOP_WALKERS_KEY.DISPLAY_ACTIVE_MINS))

				if ((topWalkerObject.has(WsConstants.TOP_WALKERS_KEY.FRIEND) && !topWalkerObject.isNull(WsConstants.TOP_WALKERS_KEY.FRIEND))) bean.setFriend(topWalkerObject.optBoolean(WsConstants.TOP_WALKERS_KEY.FRIEND))

				if (topWalkerObject.has(WsConstants.TOP_WALKERS_KEY.LOGGED_USER)) bean.setLoggedUser(topWalkerObject.optBoolean(WsConstants.TOP_WALKERS_KEY.LOGGED_USER))

				// The logged-in user is moved to the front and shown under a localized label. If
				// several entries carry the flag, the last one ends up first.
				if (bean.isLoggedUser) {
					try {
						bean.setName(context.resources.getString(R.string.top_walkers_you))
					} catch (e: Exception) {
						bean.setName("You")
					}

					topWalkersBeans.add(0, bean)
				} else topWalkersBeans.add(bean)
			}
		}
		return topWalkersBeans
	}


	// to check google fit device is there
	@JvmStatic
	fun doesUserHasGoogleFitDevice(response: String?): Boolean {
		try{
			var jsonObject = JSONObject(response)
			// True only when the key is present and not JSON null. Unparsable input returns
			// false.
			if ((jsonObject.has("google:fit") && !jsonObject.isNull("google:fit"))) {
				AndroidLog.i(TAG, "Google Fit Device found")
				return true
			}
		} catch (e: JSONException) {
			e.printStackTrace()
		}

		return false
	}

	// to check samsung health device is there
	@JvmStatic
	fun doesUserHasSamsungHealthDevice(response: String?): Boolean {
		try{
			var jsonObject = JSONObject(response)
			// True only when the key is present and not JSON null. Unparsable input returns
			// false.
			if ((jsonObject.has("samsung:health") && !jsonObject.isNull("samsung:health"))) {
				AndroidLog.i(TAG, "Samsung Health Device found")
				return true
			}
		} catch (e: JSONException) {
			e.printStackTrace()
		}

		return false
	}

	// google fit is in the user's device list and is also connected on this phone
	@JvmStatic
	fun isGFConnectedLocallyToo(response: String?): Boolean {
		return doesUserHasGoogleFitDevice(response) && AppPreferences.isUserHasFitDevice
	}

	// samsung health is in the user's device list and is also connected on this phone
	@JvmStatic
	fun isSHConnectedLocallyToo(response: String?): Boolean {
		return doesUserHasSamsungHealthDevice(response) && AppPreferences.isUserHasSamsungDevice
	}

    @JvmStatic
    fun getBuddyWithNewTokenValue(resonse: String, oldBean: BuddyBean?): BuddyBean? {
        // The response carries token values, so only its size is logged
        AndroidLog.i(TAG, "buddy response length : " + resonse.length)
        var bean: BuddyBean? = null
        val dbHelper = GalviLor.getDBHelper()
        val userBean = dbHelper!!.getCurrentUserInfo(false)
        // With no current user the id "0" is compared, which keeps pending requests out unless
        // a recipient carries that id.
        val userId = if (userBean != null) userBean.getUserId()!! else "0"
        try {
            val jResponse = JSONArray(resonse)
            val jCount = jResponse.length()
            var jObject: JSONObject
            var i = 0
            while (i < jCount) {
                bean = BuddyBean()
                jObject = jResponse.getJSONObject(i)
                if (jObject.has(WsConstants.BUDDY_KEYS.ENTITY) && !jObject.isNull(WsConstants.BUDDY_KEYS.ENTITY)) {
                    val entityObject = jObject.getJSONObject(WsConstants.BUDDY_KEYS.ENTITY)
                    bean.entityNs = entityObject.optString(WsConstants.BUDDY_KEYS.NS)
                    bean.entityId = entityObject.optString(WsConstants.BUDDY_KEYS.ID)
                    // Skip entries that belong to a different buddy
                    if (bean.entityId != null && oldBean != null && bean.entityId != oldBean.entityId) {
                        i++
                        continue
                    }
                    if (entityObject.has(WsConstants.BUDDY_KEYS.WS) && !entityObject.isNull(WsConstants.BUDDY_KEYS.WS)) {
                        val wsObj = entityObject.getJSONObject(WsConstants.BUDDY_KEYS.WS)
                        bean.wsAbout = wsObj.optString(WsConstants.BUDDY_KEYS.ABOUT)
                        bean.wsAvatar = wsObj.optString(WsConstants.BUDDY_KEYS.AVATAR)
                        bean.wsScreenName = wsObj.optString(WsConstants.BUDDY_KEYS.SCREENNAME)
                        wsObj.optString(WsConstants.BUDDY_KEYS.SCREENNAME)
                    }
                }
                // Entries without a status object skip this filter and go straight to the
                // token step.
                if (jObject.has(WsConstants.BUDDY_KEYS.STATUS) && !jObject.isNull(WsConstants.BUDDY_KEYS.STATUS)) {
                    val statusObject = jObject.getJSONObject(WsConstants.BUDDY_KEYS.STATUS)
                    // && binds tighter than ||, so an entry passes when it is accepted, or
                    // when its recipient id matches the current user ignoring case.
                    if (statusObject.optBoolean(WsConstants.BUDDY_KEYS.ACCEPTED) || statusObject.has(WsConstants.BUDDY_KEYS.RECIPIENT) && !statusObject.isNull(
                            WsConstants.BUDDY_KEYS.RECIPIENT
                        ) && userId.equals(
                            statusObject.getJSONObject(WsConstants.BUDDY_KEYS.RECIPIENT).optString(WsConstants.BUDDY_KEYS.ID),
                            true
                        )
                    ) {
                        bean.isStatusRequested = statusObject.optBoolean(WsConstants.BUDDY_KEYS.REQUESTED)
                        bean.isStatusAccepted = statusObject.optBoolean(WsConstants.BUDDY_KEYS.ACCEPTED)
                        if (statusObject.has(WsConstants.BUDDY_KEYS.INITIATOR) && !statusObject.isNull(WsConstants.BUDDY_KEYS.INITIATOR)) {
                            val initiatorObject = statusObject.getJSONObject(WsConstants.BUDDY_KEYS.INITIATOR)
                            bean.initiatorNs = initiatorObject.optString(WsConstants.BUDDY_KEYS.NS)
                            bean.initiatorId = initiatorObject.optString(WsConstants.BUDDY_KEYS.ID)
                        }
                        if (statusObject.has(WsConstants.BUDDY_KEYS.RECIPIENT) && !statusObject.isNull(WsConstants.BUDDY_KEYS.RECIPIENT)) {
                            val recipientObject = statusObject.getJSONObject(WsConstants.BUDDY_KEYS.RECIPIENT)
                            bean.recipientNs = recipientObject.optString(WsConstants.BUDDY_KEYS.NS)
                            bean.recipientId = recipientObject.optString(WsConstants.BUDDY_KEYS.ID)
                        }
                    } else {
                        // Pending request not addressed to the current user
                        i++
                        continue
                    }
                }
                // Entries without token data are passed over, and the loop moves on to the
                // next entry.
                if (jObject.has(WsConstants.BUDDY_KEYS.TOKEN) && !jObject.isNull(WsConstants.BUDDY_KEYS.TOKEN)) {
                    val tokenObject = jObject.getJSONObject(WsConstants.BUDDY_KEYS.TOKEN)
                    if (tokenObject.has(WsConstants.BUDDY_KEYS.DATA) && !tokenObject.isNull(WsConstants.BUDDY_KEYS.DATA)) {
                        val dataObject = tokenObject.getJSONObject(WsConstants.BUDDY_KEYS.DATA)
                        bean.tokenValue = dataObject.optString(WsConstants.BUDDY_KEYS.VALUE)
                        bean.tokenValidUntil = dataObject.optString(WsConstants.BUDDY_KEYS.VALIDUNTIL)
                        if (bean.entityId != null && oldBean != null) {
                            if (bean.entityId == oldBean.entityId) {
                                oldBean.tokenValue = bean.tokenValue
                                oldBean.tokenValidUntil = bean.tokenValidUntil
                                // oldBean is updated in place and returned, and the bean built
                                // from the entry is discarded.
                                return oldBean
                            }
                        }
                    }
                }
                i++
            }
        } catch (je: JSONException) {
            je.printStackTrace()
        }
        // Only oldBean is ever returned. The result is null whenever oldBean is null, no
        // matching entry has token data, or the JSON is malformed.
        return null
    }

    /**
     * Parsing brands response
     */
    fun parseBrandsResponse(response: String?): ArrayList<String> {
        val brands = ArrayList<String>()
        try {
            val jObject = JSONObject(response)
            if (jObject.has(WsConstants.SEARCH_BRANDS.BRANDS) && !jObject.isNull(WsConstants.SEARCH_BRANDS.BRANDS)) {
                val jArray = jObject.optJSONArray(WsConstants.SEARCH_BRANDS.BRANDS)
                // Malformed JSON or a missing, null or non-array brands value yields an empty
                // list.
                if (jArray != null && jArray.length() > 0) {
                    val length = jArray.length()
                    for (i in 0 until length) {
                        brands.add(jArray.getString(i))
                    }
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return brands
    }

    fun parseUserSchema(response: String?): HashMap<String, Boolean> {
        val schemaMap = HashMap<String, Boolean>()
        try {
            val responseJson = response
            val json = JSONObject(responseJson)
            json.keys().forEach {
                try {
                    val fieldObj = json.optJSONObject(it)
                    if (fieldObj != null && fieldObj.has("mandatory")) {
                        // getBoolean throws on a non-boolean flag, and the per-key catch drops
                        // only that field.
                        val isMandatory = fieldObj.getBoolean("mandatory")
                        schemaMap[it] = isMandatory
                        AndroidLog.i(TAG, "key :${it}isMandatory : $isMandatory")
                    }
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception in parsing manatory fields")
                }
            }
            try {
                // These run after the server flags and override them, so address fields are always
                // optional when the response parses. They are skipped if parsing fails.
                schemaMap[WsConstants.USER_SCHEMA_KEY.ADDRESS] = false
                schemaMap[WsConstants.USER_SCHEMA_KEY.COUNTRY] = false
                schemaMap[WsConstants.USER_SCHEMA_KEY.STATE] = false
                schemaMap[WsConstants.USER_SCHEMA_KEY.CITY] = false
                schemaMap[WsConstants.USER_SCHEMA_KEY.STREET1] = false
                schemaMap[WsConstants.USER_SCHEMA_KEY.ZIP] = false
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception in setting address fields as optional")
            }

        } catch (e: JSONException) {
            e.printStackTrace()
            AndroidLog.i(TAG, "Exception in parsing user schema")
        }
        try {
            // The map is saved even when parsing failed, so an empty map is then passed to
            // setSchemaMap.
            AppPreferences.setSchemaMap(schemaMap)
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in saving schema map")
        }
        return schemaMap
    }

    /**
     * Parsing compare team options response
     */
    fun parseCompareTeamsOptions(response: String?): ArrayList<CompareTeamOptionBean> {
        val compareTeamOptions = ArrayList<CompareTeamOptionBean>()
        try {
            val jArray = JSONArray(response)
            if (jArray.length() > 0) {
                val length = jArray.length()
                for (i in 0 until length) {
                    // optJSONObject returns null for a non-object item, and the next line then
                    // throws. The catch ends the loop, keeping the options added so far.
                    val jObject = jArray.optJSONObject(i)
                    val optionBean = CompareTeamOptionBean()
                    if (jObject.has("key") && !jObject.isNull(
                            "key"
                        )
                    )
                        optionBean.key = jObject.optString("key")
                    if (jObject.has("value") && !jObject.isNull(
                            "value"
                        )
                    )
                        optionBean.value = jObject.optString("value")
                    if (jObject.has("order") && !jObject.isNull(
                            "order"
                        )
                    )
                        optionBean.order = jObject.optInt("order")
                    compareTeamOptions.add(optionBean)
                }
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in parsing compare team response" + e.message + e.cause)
        }
        // Sorting runs even after a parse failure, on whatever was collected.
        Collections.sort(compareTeamOptions, Utils.compareTeamOptionComparator)
        return compareTeamOptions
    }

    /**
     * Parsing program info response
     */
    fun parseProgramInfo(response: String?): ProgramInfoBean {
        val infoBean = ProgramInfoBean()
        try {
            val jObject = JSONObject(response)
            // Absent or null fields leave the bean's own defaults, and malformed JSON returns a
            // bean with none of them set.
            if (jObject.has(WsConstants.PROGRAM_INFO_KEYS.CONTENT) && !jObject.isNull(WsConstants.PROGRAM_INFO_KEYS.CONTENT))
                infoBean.content = jObject.optString(WsConstants.PROGRAM_INFO_KEYS.CONTENT)
            if (jObject.has(WsConstants.PROGRAM_INFO_KEYS.IMAGE_1) && !jObject.isNull(WsConstants.PROGRAM_INFO_KEYS.IMAGE_1))
                infoBean.image_1 = jObject.optString(WsConstants.PROGRAM_INFO_KEYS.IMAGE_1)
            if (jObject.has(WsConstants.PROGRAM_INFO_KEYS.IMAGE_2) && !jObject.isNull(WsConstants.PROGRAM_INFO_KEYS.IMAGE_2))
                infoBean.image_2 = jObject.optString(WsConstants.PROGRAM_INFO_KEYS.IMAGE_2)
            if (jObject.has(WsConstants.PROGRAM_INFO_KEYS.VIEW_TYPE) && !jObject.isNull(WsConstants.PROGRAM_INFO_KEYS.VIEW_TYPE))
                infoBean.viewType = jObject.optString(WsConstants.PROGRAM_INFO_KEYS.VIEW_TYPE)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return infoBean
    }

    /**
     * Parsing my teams response
     */
    fun parseMyTeams(response: String?): ArrayList<MyTeamBean> {
        val myTeamsList = ArrayList<MyTeamBean>()
        try {
            val jObj = JSONObject(response)
            jObj.keys().forEach {
                try {
                    // A non-object value gives null here and the has call throws. The per-key
                    // catch skips only that team.
                    val obj = jObj.optJSONObject(it)
                    val teamBean = MyTeamBean()
                    if (obj.has(WsConstants.MY_TEAMS_KEYS.GROUP_IMAGE) && !obj.isNull(WsConstants.MY_TEAMS_KEYS.GROUP_IMAGE))
                        teamBean.groupImage = obj.optString(WsConstants.MY_TEAMS_KEYS.GROUP_IMAGE)
                    if (obj.has(WsConstants.MY_TEAMS_KEYS.NAME) && !obj.isNull(WsConstants.MY_TEAMS_KEYS.NAME))
                        teamBean.name = obj.optString(WsConstants.MY_TEAMS_KEYS.NAME)
                    // Ids and member count are read without a null check, so optLong and optInt
                    // turn a JSON null into 0.
                    if (obj.has(WsConstants.MY_TEAMS_KEYS.G_ID))
                        teamBean.gId = obj.optLong(WsConstants.MY_TEAMS_KEYS.G_ID)
                    if (obj.has(WsConstants.MY_TEAMS_KEYS.N_ID))
                        teamBean.nId = obj.optLong(WsConstants.MY_TEAMS_KEYS.N_ID)
                    if (obj.has(WsConstants.MY_TEAMS_KEYS.TOTAL_MEMEBERS))
                        teamBean.totalMembers = obj.optInt(WsConstants.MY_TEAMS_KEYS.TOTAL_MEMEBERS)
                    myTeamsList.add(teamBean)
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception in parsing blacklist apps")
                }
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in parsing my teams response" + e.message + e.cause)
        }
        return myTeamsList
    }

    /**
     * Parsing points
     */
    fun parsePointsResponse(response: String?): LinkedHashMap<String, ArrayList<PointsBean>> {
        val apiResponse = LinkedHashMap<String, ArrayList<PointsBean>>()
        val jsonMap = HashMap<String, JSONObject>()
        val internalObject = HashMap<String, Any>()
        try {
            val jObject = JSONObject(response)
            if (jObject.has("data")) {
                val dataObject = jObject.optJSONObject("data")
                // Block keys must be exactly "1".."n". With keys "1", "2" and "x" the count is 3,
                // lookup "3" stores null under "1", and the first pass of the main loop throws,
                // leaving an empty result.
                val headerSize = dataObject.keys().asSequence().count()
                try {
                    // Blocks keyed "1".."n" are stored in reverse order
                    var keyLength = 1
                    var key: String? = keyLength.toString()
                    dataObject.keys().forEach {
                        val subObj = dataObject.optJSONObject(key)
                        // For n blocks, key "k" is stored under n - k + 1. With 3 blocks, "1" goes
                        // to "3", "2" stays "2" and "3" goes to "1", so the main loop walks the
                        // server blocks from last to first.
                        jsonMap["${headerSize - keyLength + 1}"] = subObj
                        keyLength++
                        key = keyLength.toString()
                    }
                } catch (exception: Exception) {
                    AndroidLog.e(TAG, exception.message)
                }
                // An empty data object returns an empty map.
                if (1 > headerSize) {
                    return apiResponse
                }
                var dateKey: String = ""
                var headerId: Int
                headerId = 0
                var keyLength = 1
                var key: String = keyLength.toString()
                MainLoop@while (keyLength!!.toDouble() in 1.0..headerSize.toDouble()) {
                    var subObject: JSONObject?
                    subObject = jsonMap[key]!!
                    subObject.keys().forEach {
                        // headerId is a running 1-based count of dates across all blocks in
                        // processing order. It is not reset per block.
                        headerId += 1
                        dateKey = it
                        val dateObject = subObject.optJSONObject(dateKey)
                        val count = dateObject.keys().asSequence().count()
                        val pointsList = ArrayList<PointsBean>(count)
                        val subInternalObj = HashMap<String, JSONObject?>()
                        try {
                            var keyLength = 1
                            var key: String? = keyLength.toString()
                            dateObject.keys().forEach {
                                val subObj = dateObject.optJSONObject(key)
                                // Points are looked up by keys "1".."count" in order, without the
                                // reversal used for blocks. A missing number leaves a null slot.
                                subInternalObj["" + keyLength] = subObj
                                keyLength++
                                key = keyLength.toString()
                            }
                        } catch (exception: Exception) {
                            AndroidLog.e(TAG, exception.message)
                        }
                        dateObject.keys()
                        if (1 <= count) {
                            for (i in 1..count) {
                                val jsonObject = subInternalObj[i.toString() + ""]
                                AndroidLog.i(TAG, "Point json : $jsonObject")
                                val pointsBean = PointsBean()
                                // A null slot still yields a bean that carries only date and
                                // headerId.
                                if (jsonObject != null) {
                                    if (jsonObject.has("activity_value") && !jsonObject.isNull(
                                            "activity_value"
                                        )
                                    )
                                        pointsBean.activityValue =
                                            jsonObject.optString("activity_value")
                                    if (jsonObject.has("steps_data") && !jsonObject.isNull(
                                            "steps_data"
                                        )
                                    )
                                        pointsBean.stepsData =
                                            jsonObject.optString("steps_data")
                                    if (jsonObject.has("points_awarded") && !jsonObject.isNull(
                                            "points_awarded"
                                        )
                                    )
                                        pointsBean.pointsAwarded =
                                            jsonObject.optString("points_awarded")
                                    if (jsonObject.has("points_formula") && !jsonObject.isNull(
                                            "points_formula"
                                        )
                                    )
                                        pointsBean.formula =
                                            jsonObject.optString("points_formula")
                                    if (jsonObject.has("order") && !jsonObject.isNull(
                                            "order"
                                        )
                                    )
                                        pointsBean.order =
                                            jsonObject.optString("order")
                                    if (jsonObject.has("points_label") && !jsonObject.isNull(
                                            "points_label"
                                        )
                                    )
                                        pointsBean.pointsLabel =
                                            jsonObject.optString("points_label")
                                }
                                pointsBean.date = dateKey
                                pointsBean.headerId = headerId.toLong()
                                // Indices are filled in sequence from 0, so adding at i - 1 never
                                // goes past the end of the list.
                                pointsList.add((i - 1), pointsBean)
                            }
                        }
                        // After this sort the final order depends on pointsComparator, not on the
                        // server numbering.
                        Collections.sort(pointsList, Utils.pointsComparator)
                        // apiResponse keeps insertion order, so dates appear in processing order.
                        // A date repeated in a later block replaces the earlier list, but it still
                        // advanced headerId.
                        apiResponse[dateKey] = pointsList
                    }
                    // This return and the loop bound both stop after block headerSize.
                    if (keyLength == headerSize) {
                        return apiResponse
                    }
                    keyLength++
                    key = keyLength.toString()
                }
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in parsing point response.." + e.message + e.cause)
        }
        return apiResponse
    }

    /**
     * Expects a JSON array of objects. JSONException can only come from the constructor, because
     * the opt getters never throw it. The result is therefore either empty on malformed input or
     * holds one bean per element in array order.
     */
    fun parseBeTheBestDataResponse(response: String?): ArrayList<BeTheBestDataBean> {
        val beTheBestList = ArrayList<BeTheBestDataBean>()

        try {
            val responseArray = JSONArray(response)
            if (responseArray.length() > 0) {
                for (index in 0 until responseArray.length()) {
                    val beTheBestDataBean = BeTheBestDataBean()
                    // Each array element must be a JSON object. For any other element
                    // optJSONObject returns null, and assigning it to this non-null type throws
                    // outside the JSONException catch.
                    val beTheBestJsonObject: JSONObject =
                        responseArray.optJSONObject(index)
                    // The isNull check keeps the bean's default value when the key holds JSON
                    // null. Without it, optString would return a string built from that null.
                    if (beTheBestJsonObject.has(BE_THE_BEST_DATA.NAME) && !beTheBestJsonObject.isNull(
                            BE_THE_BEST_DATA.NAME
                        )
                    ) {
                        beTheBestDataBean.name =
                            beTheBestJsonObject.optString(BE_THE_BEST_DATA.NAME)
                    }
                    if (beTheBestJsonObject.has(BE_THE_BEST_DATA.RULES) && !beTheBestJsonObject.isNull(
                            BE_THE_BEST_DATA.RULES
                        )
                    ) {
                        beTheBestDataBean.rules =
                            beTheBestJsonObject.optString(BE_THE_BEST_DATA.RULES)
                    }
                    if (beTheBestJsonObject.has(BE_THE_BEST_DATA.N_ID) && !beTheBestJsonObject.isNull(
                            BE_THE_BEST_DATA.N_ID
                        )
                    ) {
                        beTheBestDataBean.nid =
                            beTheBestJsonObject.optString(BE_THE_BEST_DATA.N_ID)
                    }
                    if (beTheBestJsonObject.has(BE_THE_BEST_DATA.MODE) && !beTheBestJsonObject.isNull(
                            BE_THE_BEST_DATA.MODE
                        )
                    ) {
                        beTheBestDataBean.mode =
                            beTheBestJsonObject.optString(BE_THE_BEST_DATA.MODE)
                    }
                    if (beTheBestJsonObject.has(BE_THE_BEST_DATA.MY_DISPLAY_NAME) && !beTheBestJsonObject.isNull(
                            BE_THE_BEST_DATA.MY_DISPLAY_NAME
                        )
                    ) {
                        beTheBestDataBean.myDisplayName =
                            beTheBestJsonObject.optString(BE_THE_BEST_DATA.MY_DISPLAY_NAME)
                    }
                    if (beTheBestJsonObject.has(BE_THE_BEST_DATA.MY_RANK) && !beTheBestJsonObject.isNull(
                            BE_THE_BEST_DATA.MY_RANK
                        )
                    ) {
                        beTheBestDataBean.myRank =
                            beTheBestJsonObject.optInt(BE_THE_BEST_DATA.MY_RANK)
                    }
                    // This key is checked only with has(). A JSON null or a non-numeric value
                    // therefore sets mySteps to 0 instead of leaving the default.
                    if (beTheBestJsonObject.has(BE_THE_BEST_DATA.MY_STEPS)) {
                        beTheBestDataBean.mySteps =
                            beTheBestJsonObject.optLong(BE_THE_BEST_DATA.MY_STEPS)
                    }
                    if (beTheBestJsonObject.has(BE_THE_BEST_DATA.START_DATE_DISPLAY) && !beTheBestJsonObject.isNull(
                            BE_THE_BEST_DATA.START_DATE_DISPLAY
                        )
                    ) {
                        beTheBestDataBean.startDateDisplay =
                            beTheBestJsonObject.optString(BE_THE_BEST_DATA.START_DATE_DISPLAY)
                    }
                    if (beTheBestJsonObject.has(BE_THE_BEST_DATA.END_DATE_DISPLAY) && !beTheBestJsonObject.isNull(
                            BE_THE_BEST_DATA.END_DATE_DISPLAY
                        )
                    ) {
                        beTheBestDataBean.endDateDisplay =
                            beTheBestJsonObject.optString(BE_THE_BEST_DATA.END_DATE_DISPLAY)
                    }
                    if (beTheBestJsonObject.has(BE_THE_BEST_DATA.IMAGEURL) && !beTheBestJsonObject.isNull(
                            BE_THE_BEST_DATA.IMAGEURL
                        )
                    ) {
                        beTheBestDataBean.imageUrl =
                            beTheBestJsonObject.optString(BE_THE_BEST_DATA.IMAGEURL)
                    }
                    // A JSON null or a non-boolean value here stores false, because only has() is
                    // checked.
                    if (beTheBestJsonObject.has(BE_THE_BEST_DATA.MESSAGE_RESPONSE)) {
                        beTheBestDataBean.isMessageResponse =
                            beTheBestJsonObject.optBoolean(BE_THE_BEST_DATA.MESSAGE_RESPONSE)
                    }
                    if (beTheBestJsonObject.has(BE_THE_BEST_DATA.BADGE_RESPONSE)) {
                        beTheBestDataBean.isBadgeResponse =
                            beTheBestJsonObject.optBoolean(BE_THE_BEST_DATA.BADGE_RESPONSE)
                    }
                    if (beTheBestJsonObject.has(BE_THE_BEST_DATA.MESSAGE) && !beTheBestJsonObject.isNull(
                            BE_THE_BEST_DATA.MESSAGE
                        )
                    ) {
                        beTheBestDataBean.message =
                            beTheBestJsonObject.optString(BE_THE_BEST_DATA.MESSAGE)
                    }
                    if (beTheBestJsonObject.has(BE_THE_BEST_DATA.STATE_TYPE) && !beTheBestJsonObject.isNull(
                            BE_THE_BEST_DATA.STATE_TYPE
                        )
                    ) {
                        beTheBestDataBean.stateType =
                            beTheBestJsonObject.optString(BE_THE_BEST_DATA.STATE_TYPE)
                    }
                    // When the key is present, badges is always replaced, with an empty list if
                    // the value is not an array or is empty. When the key is absent, badges is
                    // left untouched.
                    if (beTheBestJsonObject.has(BE_THE_BEST_DATA.BADGES)) {
                        val badgeArray =
                            beTheBestJsonObject.optJSONArray(BE_THE_BEST_DATA.BADGES)
                        val badgeList =
                            ArrayList<BeTheBestBadgeDataBean>()
                        if (badgeArray != null && badgeArray.length() > 0) {
                            for (badgeIndex in 0 until badgeArray.length()) {
                                val badgeBean = BeTheBestBadgeDataBean()
                                val badgeJsonObject =
                                    badgeArray.optJSONObject(badgeIndex)
                                if (badgeJsonObject.has(BE_THE_BEST_BADGE_DATA.NAME) && !badgeJsonObject.isNull(
                                        BE_THE_BEST_BADGE_DATA.NAME
                                    )
                                ) {
                                    badgeBean.name =
                                        badgeJsonObject.optString(BE_THE_BEST_BADGE_DATA.NAME)
                                }
                                if (badgeJsonObject.has(BE_THE_BEST_BADGE_DATA.ICON) && !badgeJsonObject.isNull(
                                        BE_THE_BEST_BADGE_DATA.ICON
                                    )
                                ) {
                                    badgeBean.icon =
                                        badgeJsonObject.optString(BE_THE_BEST_BADGE_DATA.ICON)
                                }
                                if (badgeJsonObject.has(BE_THE_BEST_BADGE_DATA.BADGE_ID) && !badgeJsonObject.isNull(
                                        BE_THE_BEST_BADGE_DATA.BADGE_ID
                                    )
                                ) {
                                    badgeBean.badgeId =
                                        badgeJsonObject.optString(BE_THE_BEST_BADGE_DATA.BADGE_ID)
                                }
                                // Every badge element is added, even when it has none of the known
                                // keys, so the list size matches the JSON array length.
                                badgeList.add(badgeBean)
                            }
                        }
                        beTheBestDataBean.badges = badgeList
                    }

                    // Same rule as badges: a present key always replaces teams, possibly with an
                    // empty list, and an absent key leaves teams as it was.
                    if (beTheBestJsonObject.has(BE_THE_BEST_DATA.TEAM)) {
                        val teamArray =
                            beTheBestJsonObject.optJSONArray(BE_THE_BEST_DATA.TEAM)
                        val teamList =
                            ArrayList<BeTheBestTeamDataBean>()
                        if (teamArray != null && teamArray.length() > 0) {
                            for (teamIndex in 0 until teamArray.length()) {
                                val teamBean = BeTheBestTeamDataBean()
                                val teamJsonObject =
                                    teamArray.optJSONObject(teamIndex)
                                if (teamJsonObject.has(BE_THE_BEST_TEAM_DATA.NAME) && !teamJsonObject.isNull(
                                        BE_THE_BEST_TEAM_DATA.NAME
                                    )
                                ) {
                                    teamBean.name =
                                        teamJsonObject.optString(BE_THE_BEST_TEAM_DATA.NAME)
                                }
                                // optInt gives 0 for JSON null or non-numeric text, so a present
                                // but invalid id, rank or total becomes 0.
                                if (teamJsonObject.has(BE_THE_BEST_TEAM_DATA.ID)) {
                                    teamBean.id = teamJsonObject.optInt(BE_THE_BEST_TEAM_DATA.ID)
                                }
                                if (teamJsonObject.has(BE_THE_BEST_TEAM_DATA.RANK)) {
                                    teamBean.rank =
                                        teamJsonObject.optInt(BE_THE_BEST_TEAM_DATA.RANK)
                                }
                                if (teamJsonObject.has(BE_THE_BEST_TEAM_DATA.TOTAL)) {
                                    teamBean.total =
                                        teamJsonObject.optLong(BE_THE_BEST_TEAM_DATA.TOTAL)
                                }
                                // Every team element is added in array order, and no sorting is
                                // done by rank.
                                teamList.add(teamBean)
                            }
                        }
                        beTheBestDataBean.teams = teamList
                    }

                    beTheBestList.add(beTheBestDataBean)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return beTheBestList
    }


    /**
     * Expects a top-level JSON array of challenge objects. Malformed JSON is caught and an empty
     * list is returned. Any other exception from the sub-parsers propagates to the caller.
     */
    fun parseChallenges(response: String?): List<MainChallengeBean> {
        val lstChallenges: MutableList<MainChallengeBean> = ArrayList()
        try {
            val response_jsonArray = JSONArray(response)
            if (response_jsonArray.length() > 0) {
                for (i in 0 until response_jsonArray.length()) {
                    //parse type
                    var main_challengeBean: MainChallengeBean = MainChallengeBean()
                    val main_challengeJsonObject: JSONObject =
                        response_jsonArray.optJSONObject(i)
                    if (main_challengeJsonObject.has(CHALLENGES_DATA.TYPE) && !main_challengeJsonObject.isNull(
                            CHALLENGES_DATA.TYPE
                        )
                    ) {
                        // The text is mapped to a numeric type by getChallengeType, and only the
                        // numbers handled below produce a subtype bean.
                        main_challengeBean.type = getChallengeType(
                            main_challengeJsonObject.optString(
                                CHALLENGES_DATA.TYPE
                            )
                        )
                    }
                    /* parse challenge response on the behalf of challnge type*/
                    if (main_challengeBean.type == 1) {
                        // Each sub-parser returns a fresh bean, so the type read above is lost and
                        // has to be set again after every reassignment.
                        main_challengeBean =
                            parseStepTicker(main_challengeJsonObject)
                        main_challengeBean.type = 1
                    } else if (main_challengeBean.type == 2) {
                        main_challengeBean =
                            parseVirtualWalk(main_challengeJsonObject)
                        main_challengeBean.type = 2
                    } else if (main_challengeBean.type == 3) {
                        main_challengeBean =
                            parseBadgeChallenge(main_challengeJsonObject)
                        main_challengeBean.type = 3
                    } else if (main_challengeBean.type == 4) {
                        main_challengeBean =
                            parseBeTheBest(main_challengeJsonObject)
                        main_challengeBean.type = 4
                    } else if (main_challengeBean.type == 5) {
                        main_challengeBean =
                            parseStarWars(main_challengeJsonObject)
                        main_challengeBean.type = 5
                    } else if (main_challengeBean.type == 6) {
                        main_challengeBean =
                            parseTournamentChallenge(main_challengeJsonObject)
                        // parseTournamentChallenge must return a TournamentDataBean, or this cast
                        // throws ClassCastException.
                        val tournamentDataBean = main_challengeBean as TournamentDataBean
                        main_challengeBean.type = 6
                    } else if (main_challengeBean.type == 8) {
                        main_challengeBean =
                            parseStepOffChallenge(main_challengeJsonObject)
                        main_challengeBean.type = 8
                    } else if (main_challengeBean.type == 11) {
                        // Type 11 is parsed with the virtual walk parser but keeps 11 as its type.
                        main_challengeBean =
                            parseVirtualWalk(main_challengeJsonObject)
                        main_challengeBean.type = 11
                    }

                    // Category and order are applied after the type dispatch so that they land on
                    // the subtype bean that replaced the initial one.
                    if (main_challengeJsonObject.has(CHALLENGES_DATA.CATEGORY) && !main_challengeJsonObject.isNull(
                            CHALLENGES_DATA.CATEGORY
                        )
                    ) {
                        // Only the category is logged, and the log happens before it is stored.
                        AndroidLog.i(
                            TAG, "Challenge cate. " + main_challengeJsonObject.optString(
                                CHALLENGES_DATA.CATEGORY
                            )
                        )
                        main_challengeBean.category =
                            main_challengeJsonObject.optString(CHALLENGES_DATA.CATEGORY)
                    }
                    if (main_challengeJsonObject.has(CHALLENGES_DATA.ORDER)) {
                        main_challengeBean.order =
                            main_challengeJsonObject.optInt(CHALLENGES_DATA.ORDER)
                    }
                    // Entries whose type stays 0 are dropped. Any other non-zero type without a
                    // branch is kept as a plain MainChallengeBean carrying only type, category and
                    // order.
                    if (main_challengeBean.type != 0) {
                        lstChallenges.add(main_challengeBean)
                    }
                }
            }
            // Collections.sort is stable, so challenges that compare equal keep the order the
            // server sent them in.
            Collections.sort(lstChallenges, Utils.mainChallengeComparator)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return lstChallenges
    }


    /**
     * Expects a JSON object whose "all" key holds the challenge array. If that key is missing or
     * is not an array, the result is an empty list. Unlike parseChallenges, this method handles
     * type 9 and the Beat the Executives sub_type.
     */
    fun parseChallengesAll(response: String?): List<MainChallengeBean> {
        val lstChallenges: MutableList<MainChallengeBean> = ArrayList()
        try {
            val challengeJsonObject = JSONObject(response)
            // Only the "all" key of the response object is read.
            if (challengeJsonObject.has("all")) {
                val response_jsonArray = challengeJsonObject.optJSONArray("all")
                if (response_jsonArray != null && response_jsonArray.length() > 0) {
                    for (i in 0 until response_jsonArray.length()) {
                        //parse type
                        var main_challengeBean: MainChallengeBean = MainChallengeBean()
                        val main_challengeJsonObject: JSONObject =
                            response_jsonArray.optJSONObject(i)
                        if (main_challengeJsonObject.has(CHALLENGES_DATA.TYPE) && !main_challengeJsonObject.isNull(
                                CHALLENGES_DATA.TYPE
                            )
                        ) {
                            // The raw type text is logged before it is mapped, so values that map
                            // to 0 can still be seen in the log.
                            AndroidLog.i(
                                TAG, "Type : " + main_challengeJsonObject.optString(
                                    CHALLENGES_DATA.TYPE
                                )
                            )
                            main_challengeBean.type = getChallengeType(
                                main_challengeJsonObject.optString(
                                    CHALLENGES_DATA.TYPE
                                )
                            )
                        }

                        /* parse challenge response on the behalf of challnge type*/
                        if (main_challengeBean.type == 1) {
                            // Any exception from the sub-parsers is caught here. If it is thrown
                            // before the reassignment, for example by a non-numeric step percent
                            // in parseStepTicker, the bean stays the plain MainChallengeBean with
                            // type 1 and is still added to the list.
                            try {
                                // 1.step ticker 9.beat the execu. 10.completed beat the execu.
                                if (main_challengeJsonObject.has("sub_type") && !main_challengeJsonObject.isNull(
                                        "sub_type"
                                    )
                                    && main_challengeJsonObject.optString("sub_type")
                                        .equals("beattheexecutives", ignoreCase = true)
                                ) {
                                    main_challengeBean =
                                        parseBeatTheExecutivesChallenge(main_challengeJsonObject)
                                    // parseBeatTheExecutivesChallenge must return a
                                    // BeatTheExecutivesDataBean, or this cast throws. Inside this
                                    // try block that exception is caught, and the already
                                    // reassigned bean keeps its own type.
                                    val executivesDataBean =
                                        main_challengeBean as BeatTheExecutivesDataBean
                                    if (executivesDataBean.isCompleted) {
                                        main_challengeBean.type =
                                            10
                                    } else {
                                        main_challengeBean.type =
                                            9
                                    }
                                } else {
                                    main_challengeBean =
                                        parseStepTicker(
                                            main_challengeJsonObject
                                        )
                                    main_challengeBean.type = 1
                                }
                            } catch (e: Exception) {
                                AndroidLog.i(TAG, "Exception in parsing badge challenge")
                            }
                        } else if (main_challengeBean.type == 2) {
                            main_challengeBean = parseVirtualWalk(main_challengeJsonObject)
                            main_challengeBean.type = 2
                        } else if (main_challengeBean.type == 3) {
                            main_challengeBean = parseBadgeChallenge(main_challengeJsonObject)
                            main_challengeBean.type = 3
                        } else if (main_challengeBean.type == 4) {
                            main_challengeBean = parseBeTheBest(main_challengeJsonObject)
                            main_challengeBean.type = 4
                        } else if (main_challengeBean.type == 5) {
                            main_challengeBean = parseStarWars(main_challengeJsonObject)
                            main_challengeBean.type = 5
                        } else if (main_challengeBean.type == 6) {
                            main_challengeBean = parseTournamentChallenge(main_challengeJsonObject)
                            val tournamentDataBean = main_challengeBean as TournamentDataBean
                            main_challengeBean.type = 6
                        } else if (main_challengeBean.type == 8) {
                            main_challengeBean = parseStepOffChallenge(main_challengeJsonObject)
                            main_challengeBean.type = 8
                        } else if (main_challengeBean.type == 9) {
                            main_challengeBean =
                                parseBeatTheExecutivesChallenge(main_challengeJsonObject)
                            val executivesDataBean =
                                main_challengeBean as BeatTheExecutivesDataBean
                            if (executivesDataBean.isCompleted) {
                                main_challengeBean.type =
                                    10
                            } else {
                                main_challengeBean.type =
                                    9
                            }
                        } else if (main_challengeBean.type == 11) {
                            main_challengeBean =
                                parseVirtualWalk(main_challengeJsonObject)
                            main_challengeBean.type = 11
                        }

                        if (main_challengeJsonObject.has(CHALLENGES_DATA.CATEGORY) && !main_challengeJsonObject.isNull(
                                CHALLENGES_DATA.CATEGORY
                            )
                        ) {
                            AndroidLog.i(
                                TAG, "Challenge cate. " + main_challengeJsonObject.optString(
                                    CHALLENGES_DATA.CATEGORY
                                )
                            )
                            main_challengeBean.category =
                                main_challengeJsonObject.optString(CHALLENGES_DATA.CATEGORY)
                        }
                        if (main_challengeJsonObject.has(CHALLENGES_DATA.ORDER)) {
                            main_challengeBean.order =
                                main_challengeJsonObject.optInt(CHALLENGES_DATA.ORDER)
                        }
                        if (main_challengeBean.type != 0) {
                            lstChallenges.add(main_challengeBean)
                        }
                    }
                }
            }
            // Sorting runs even when "all" is absent, and in that case it sorts an empty list.
            Collections.sort(lstChallenges, Utils.mainChallengeComparator)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return lstChallenges
    }



    /**
     * parse Step Ticker Challenge Respnse
     *
     * @param jsonObject
     * @return steptickerbean
     */
    fun parseStepTicker(jsonObject: JSONObject?): MainChallengeBean {
        AndroidLog.i("StepTicker Value", jsonObject.toString())
        val stepTickerBean = StepTickerDataBean()
        // A null jsonObject throws NullPointerException here. The log call above does not throw,
        // because Kotlin's toString on a null receiver gives "null".
        if (jsonObject!!.has(WsConstants.STEP_TICKER_DATA.NAME) && !jsonObject.isNull(WsConstants.STEP_TICKER_DATA.NAME))
            stepTickerBean.name = jsonObject.optString(WsConstants.STEP_TICKER_DATA.NAME)
        if (jsonObject.has(WsConstants.STEP_TICKER_DATA.START_DATE) && !jsonObject.isNull(WsConstants.STEP_TICKER_DATA.START_DATE))
            stepTickerBean.startDate = jsonObject.optString(WsConstants.STEP_TICKER_DATA.START_DATE)
        if (jsonObject.has(WsConstants.STEP_TICKER_DATA.END_DATE) && !jsonObject.isNull(WsConstants.STEP_TICKER_DATA.END_DATE))
            stepTickerBean.endDate = jsonObject.optString(WsConstants.STEP_TICKER_DATA.END_DATE)
        if (jsonObject.has(WsConstants.STEP_TICKER_DATA.AVG_STEPS) && !jsonObject.isNull(WsConstants.STEP_TICKER_DATA.AVG_STEPS))
            // Average steps, goal, taken and total steps are stored as text exactly as received.
            // Only the step percent is converted to a number.
            stepTickerBean.avgSteps = jsonObject.optString(WsConstants.STEP_TICKER_DATA.AVG_STEPS)
        if (jsonObject.has(WsConstants.STEP_TICKER_DATA.AVG_GOAL) && !jsonObject.isNull(WsConstants.STEP_TICKER_DATA.AVG_GOAL))
            stepTickerBean.avgGoal = jsonObject.optString(WsConstants.STEP_TICKER_DATA.AVG_GOAL)
        if (jsonObject.has(WsConstants.STEP_TICKER_DATA.MSG) && !jsonObject.isNull(WsConstants.STEP_TICKER_DATA.MSG))
            stepTickerBean.msg = jsonObject.optString(WsConstants.STEP_TICKER_DATA.MSG)
        if (jsonObject.has(WsConstants.STEP_TICKER_DATA.INFO) && !jsonObject.isNull(WsConstants.STEP_TICKER_DATA.INFO))
            stepTickerBean.info = jsonObject.optString(WsConstants.STEP_TICKER_DATA.INFO)
        if (jsonObject.has(WsConstants.STEP_TICKER_DATA.STEP_PERCENT) && !jsonObject.isNull(WsConstants.STEP_TICKER_DATA.STEP_PERCENT))
            // toFloat throws NumberFormatException for text such as "" or "45%"; "45.5" gives
            // 45.5f. parseChallenges catches only JSONException, so there the exception leaves the
            // whole parse. In parseChallengesAll the type 1 branch catches it.
            stepTickerBean.stepPercent =
                jsonObject.optString(WsConstants.STEP_TICKER_DATA.STEP_PERCENT).toFloat()
        if (jsonObject.has(WsConstants.STEP_TICKER_DATA.TAKEN_STEPS) && !jsonObject.isNull(WsConstants.STEP_TICKER_DATA.TAKEN_STEPS))
            stepTickerBean.takenSteps = jsonObject.optString(WsConstants.STEP_TICKER_DATA.TAKEN_STEPS)
        if (jsonObject.has(WsConstants.STEP_TICKER_DATA.TOTAL_STEPS) && !jsonObject.isNull(WsConstants.STEP_TICKER_DATA.TOTAL_STEPS))
            stepTickerBean.totalSteps = jsonObject.optString(WsConstants.STEP_TICKER_DATA.TOTAL_STEPS)
        return stepTickerBean
    }

    // Copies each known key into a new VirtualWalkDataBean and returns it as a MainChallengeBean.
    // A key that is missing or JSON null leaves the bean's default value in place.
    fun parseVirtualWalk(jsonObject: JSONObject?): MainChallengeBean
    {
        val data = VirtualWalkDataBean()
        // A null argument throws NullPointerException here, before any field is read; callers must
        // pass a non-null object.
        jsonObject!!

        // Each field is guarded by has() and !isNull(), so absent keys and explicit JSON nulls are
        // treated the same way.
        if (jsonObject.has(VIRTUAL_WALK_DATA.NAME) && !jsonObject.isNull(VIRTUAL_WALK_DATA.NAME))
        {
            data.name = jsonObject.optString(VIRTUAL_WALK_DATA.NAME)
        }
        if (jsonObject.has(VIRTUAL_WALK_DATA.START_DATE) && !jsonObject.isNull(VIRTUAL_WALK_DATA.START_DATE))
        {
            data.startDate = jsonObject.optString(VIRTUAL_WALK_DATA.START_DATE)
        }
        if (jsonObject.has(VIRTUAL_WALK_DATA.END_DATE) && !jsonObject.isNull(VIRTUAL_WALK_DATA.END_DATE))
        {
            data.endDate = jsonObject.optString(VIRTUAL_WALK_DATA.END_DATE)
        }
        if (jsonObject.has(VIRTUAL_WALK_DATA.AVG_STEPS) && !jsonObject.isNull(VIRTUAL_WALK_DATA.AVG_STEPS))
        {
            data.avgSteps = jsonObject.optString(VIRTUAL_WALK_DATA.AVG_STEPS)
        }
        if (jsonObject.has(VIRTUAL_WALK_DATA.AVG_GOAL) && !jsonObject.isNull(VIRTUAL_WALK_DATA.AVG_GOAL))
        {
            data.avgGoal = jsonObject.optString(VIRTUAL_WALK_DATA.AVG_GOAL)
        }
        if (jsonObject.has(VIRTUAL_WALK_DATA.STEP_PERCENT) && !jsonObject.isNull(VIRTUAL_WALK_DATA.STEP_PERCENT))
        {
            // toFloat() throws NumberFormatException when the value is not numeric text, so one
            // bad percentage fails the whole parse rather than leaving the default.
            data.stepPercent = jsonObject.optString(VIRTUAL_WALK_DATA.STEP_PERCENT).toFloat()
        }
        if (jsonObject.has(VIRTUAL_WALK_DATA.MSG) && !jsonObject.isNull(VIRTUAL_WALK_DATA.MSG))
        {
            data.msg = jsonObject.optString(VIRTUAL_WALK_DATA.MSG)
        }
        if (jsonObject.has(VIRTUAL_WALK_DATA.DESCRIPTION) && !jsonObject.isNull(VIRTUAL_WALK_DATA.DESCRIPTION))
        {
            data.info = jsonObject.optString(VIRTUAL_WALK_DATA.DESCRIPTION)
        }
        if (jsonObject.has(VIRTUAL_WALK_DATA.STEPS_TO_GO) && !jsonObject.isNull(VIRTUAL_WALK_DATA.STEPS_TO_GO))
        {
            data.stepsToGo = jsonObject.optInt(VIRTUAL_WALK_DATA.STEPS_TO_GO)
        }
        if (jsonObject.has(VIRTUAL_WALK_DATA.STEP_PERCENT) && !jsonObject.isNull(VIRTUAL_WALK_DATA.STEP_PERCENT))
        {
            data.stepPercent = jsonObject.optString(VIRTUAL_WALK_DATA.STEP_PERCENT).toFloat()
        }
        if (jsonObject.has(VIRTUAL_WALK_DATA.NODE_ID) && !jsonObject.isNull(VIRTUAL_WALK_DATA.NODE_ID))
        {
            data.nodeId = jsonObject.optString(VIRTUAL_WALK_DATA.NODE_ID)
        }
        if (jsonObject.has(VIRTUAL_WALK_DATA.NEXT_DESTINATION) && !jsonObject.isNull(VIRTUAL_WALK_DATA.NEXT_DESTINATION))
        {
            data.nextDestination = jsonObject.optString(VIRTUAL_WALK_DATA.NEXT_DESTINATION)
        }
        if (jsonObject.has(VIRTUAL_WALK_DATA.STEP_TAKEN) && !jsonObject.isNull(VIRTUAL_WALK_DATA.STEP_TAKEN))
        {
            data.takenStep = jsonObject.optLong(VIRTUAL_WALK_DATA.STEP_TAKEN)
        }
        if (jsonObject.has(VIRTUAL_WALK_DATA.TOTAL_STEP) && !jsonObject.isNull(VIRTUAL_WALK_DATA.TOTAL_STEP))
        {
            data.totalStep = jsonObject.optLong(VIRTUAL_WALK_DATA.TOTAL_STEP)
        }
        if (jsonObject.has(VIRTUAL_WALK_DATA.CUMULATIVE_STEPS) && !jsonObject.isNull(VIRTUAL_WALK_DATA.CUMULATIVE_STEPS))
        {
            // When both keys are present, the cumulative count is applied last and overwrites the
            // total taken from TOTAL_STEP.
            data.totalStep = jsonObject.optLong(VIRTUAL_WALK_DATA.CUMULATIVE_STEPS)
        }
        if (jsonObject.has(VIRTUAL_WALK_DATA.IMAGEURL) && !jsonObject.isNull(VIRTUAL_WALK_DATA.IMAGEURL))
        {
            data.imageUrl = jsonObject.optString(VIRTUAL_WALK_DATA.IMAGEURL)
        }

        return data
    }

    // Builds a BeTheBestDataBean from one challenge object, including its nested badge and team
    // arrays. The result is returned as a MainChallengeBean.
    fun parseBeTheBest(jsonObject: JSONObject?): MainChallengeBean {
        val data = BeTheBestDataBean()
        // A null argument throws NullPointerException here.
        jsonObject!!
        if (jsonObject.has(BE_THE_BEST_DATA.NAME) && !jsonObject.isNull(BE_THE_BEST_DATA.NAME)) {
            data.name = jsonObject.optString(BE_THE_BEST_DATA.NAME)
        }
        if (jsonObject.has(BE_THE_BEST_DATA.RULES) && !jsonObject.isNull(BE_THE_BEST_DATA.RULES)) {
            data.rules = jsonObject.optString(BE_THE_BEST_DATA.RULES)
        }
        if (jsonObject.has(BE_THE_BEST_DATA.N_ID) && !jsonObject.isNull(BE_THE_BEST_DATA.N_ID)) {
            data.nid = jsonObject.optString(BE_THE_BEST_DATA.N_ID)
        }
        if (jsonObject.has(BE_THE_BEST_DATA.MODE) && !jsonObject.isNull(BE_THE_BEST_DATA.MODE)) {
            data.mode = jsonObject.optString(BE_THE_BEST_DATA.MODE)
        }
        if (jsonObject.has(BE_THE_BEST_DATA.MY_DISPLAY_NAME) && !jsonObject.isNull(BE_THE_BEST_DATA.MY_DISPLAY_NAME)) {
            data.myDisplayName = jsonObject.optString(BE_THE_BEST_DATA.MY_DISPLAY_NAME)
        }
        if (jsonObject.has(BE_THE_BEST_DATA.MY_RANK) && !jsonObject.isNull(BE_THE_BEST_DATA.MY_RANK)) {
            data.myRank = jsonObject.optInt(BE_THE_BEST_DATA.MY_RANK)
        }
        // Only has() is checked here, so an explicit JSON null still reaches optLong, which
        // returns its fallback of 0.
        if (jsonObject.has(BE_THE_BEST_DATA.MY_STEPS)) {
            data.mySteps = jsonObject.optLong(BE_THE_BEST_DATA.MY_STEPS)
        }
        if (jsonObject.has(BE_THE_BEST_DATA.START_DATE_DISPLAY) && !jsonObject.isNull(BE_THE_BEST_DATA.START_DATE_DISPLAY)) {
            data.startDateDisplay = jsonObject.optString(BE_THE_BEST_DATA.START_DATE_DISPLAY)
        }
        if (jsonObject.has(BE_THE_BEST_DATA.END_DATE_DISPLAY) && !jsonObject.isNull(BE_THE_BEST_DATA.END_DATE_DISPLAY)) {
            data.endDateDisplay = jsonObject.optString(BE_THE_BEST_DATA.END_DATE_DISPLAY)
        }
        if (jsonObject.has(BE_THE_BEST_DATA.IMAGEURL) && !jsonObject.isNull(BE_THE_BEST_DATA.IMAGEURL)) {
            data.imageUrl = jsonObject.optString(BE_THE_BEST_DATA.IMAGEURL)
        }
        // A JSON null or non-boolean value gives false through optBoolean, because isNull is not
        // checked.
        if (jsonObject.has(BE_THE_BEST_DATA.MESSAGE_RESPONSE)) {
            data.isMessageResponse = jsonObject.optBoolean(BE_THE_BEST_DATA.MESSAGE_RESPONSE)
        }
        if (jsonObject.has(BE_THE_BEST_DATA.BADGE_RESPONSE)) {
            data.isBadgeResponse = jsonObject.optBoolean(BE_THE_BEST_DATA.BADGE_RESPONSE)
        }
        if (jsonObject.has(BE_THE_BEST_DATA.MESSAGE) && !jsonObject.isNull(BE_THE_BEST_DATA.MESSAGE)) {
            data.message = jsonObject.optString(BE_THE_BEST_DATA.MESSAGE)
        }
        if (jsonObject.has(BE_THE_BEST_DATA.STATE_TYPE) && !jsonObject.isNull(BE_THE_BEST_DATA.STATE_TYPE)) {
            data.stateType = jsonObject.optString(BE_THE_BEST_DATA.STATE_TYPE)
        }
        // If the key is present but its value is not an array, or the array is empty, badges
        // becomes an empty list. If the key is absent, badges keeps its default.
        if (jsonObject.has(BE_THE_BEST_DATA.BADGES)) {
            val jsonArray = jsonObject.optJSONArray(BE_THE_BEST_DATA.BADGES)
            val badges = ArrayList<BeTheBestBadgeDataBean>()
            // Badges are added in array order, one bean per element, with each element's missing
            // or null fields left at their defaults.
            if (jsonArray != null && jsonArray.length() > 0) {
                for (i in 0 until jsonArray.length()) {
                    val badge = BeTheBestBadgeDataBean()
                    val jsonBadge = jsonArray.optJSONObject(i)
                    if (jsonBadge.has(BE_THE_BEST_BADGE_DATA.NAME) && !jsonBadge.isNull(BE_THE_BEST_BADGE_DATA.NAME)) {
                        badge.name = jsonBadge.optString(BE_THE_BEST_BADGE_DATA.NAME)
                    }
                    if (jsonBadge.has(BE_THE_BEST_BADGE_DATA.ICON) && !jsonBadge.isNull(BE_THE_BEST_BADGE_DATA.ICON)) {
                        badge.icon = jsonBadge.optString(BE_THE_BEST_BADGE_DATA.ICON)
                    }
                    if (jsonBadge.has(BE_THE_BEST_BADGE_DATA.BADGE_ID) && !jsonBadge.isNull(BE_THE_BEST_BADGE_DATA.BADGE_ID)) {
                        badge.badgeId = jsonBadge.optString(BE_THE_BEST_BADGE_DATA.BADGE_ID)
                    }
                    badges.add(badge)
                }
            }
            data.badges = badges
        }
        // Teams follow the same rule as badges: a present key always replaces teams with a new
        // list, which may be empty.
        if (jsonObject.has(BE_THE_BEST_DATA.TEAM)) {
            val jsonArray = jsonObject.optJSONArray(BE_THE_BEST_DATA.TEAM)
            val teams = ArrayList<BeTheBestTeamDataBean>()
            if (jsonArray != null && jsonArray.length() > 0) {
                for (i in 0 until jsonArray.length()) {
                    val team = BeTheBestTeamDataBean()
                    val jsonTeam = jsonArray.optJSONObject(i)
                    if (jsonTeam.has(BE_THE_BEST_TEAM_DATA.NAME) && !jsonTeam.isNull(BE_THE_BEST_TEAM_DATA.NAME)) {
                        team.name = jsonTeam.optString(BE_THE_BEST_TEAM_DATA.NAME)
                    }
                    // The numeric team fields check only has(), so a JSON null or non-numeric
                    // value gives the opt* fallback. That fallback is 0 for optInt and optLong,
                    // and NaN for optDouble.
                    if (jsonTeam.has(BE_THE_BEST_TEAM_DATA.ID)) {
                        team.id = jsonTeam.optInt(BE_THE_BEST_TEAM_DATA.ID)
                    }
                    if (jsonTeam.has(BE_THE_BEST_TEAM_DATA.RANK)) {
                        team.rank = jsonTeam.optInt(BE_THE_BEST_TEAM_DATA.RANK)
                    }
                    if (jsonTeam.has(BE_THE_BEST_TEAM_DATA.TOTAL)) {
                        team.total = jsonTeam.optLong(BE_THE_BEST_TEAM_DATA.TOTAL)
                    }
                    if (jsonTeam.has(BE_THE_BEST_TEAM_DATA.PICTURE)) {
                        team.picture = jsonTeam.optString(BE_THE_BEST_TEAM_DATA.PICTURE)
                    }
                    if (jsonTeam.has(BE_THE_BEST_TEAM_DATA.ORDER)) {
                        team.order = jsonTeam.optInt(BE_THE_BEST_TEAM_DATA.ORDER)
                    }
                    if (jsonTeam.has(BE_THE_BEST_TEAM_DATA.PERCENT)) {
                        team.percent = jsonTeam.optDouble(BE_THE_BEST_TEAM_DATA.PERCENT)
                    }
                    if (jsonTeam.has(BE_THE_BEST_TEAM_DATA.COLOR) && !jsonTeam.isNull(BE_THE_BEST_TEAM_DATA.COLOR)) {
                        team.color = jsonTeam.optString(BE_THE_BEST_TEAM_DATA.COLOR)
                    }
                    teams.add(team)
                }
            }
            data.teams = teams
        }

        return data
    }

    /**
     * Builds a new BeTheBestDataBean from one challenge object. A key that is missing leaves the
     * bean's default value, and the input must not be null.
     */
    fun parseStarWars(jsonObject: JSONObject?): MainChallengeBean {

        val beTheBestDataBean = BeTheBestDataBean()

        // The `!!` throws NullPointerException on null input even though the parameter is
        // nullable, so callers must check first.
        if (jsonObject!!.has(WsConstants.BE_THE_BEST_DATA.NAME) && !jsonObject.isNull(WsConstants.BE_THE_BEST_DATA.NAME)) {
            // The isNull check matters because optString turns a JSON null into the literal text
            // "null". With the check, the bean keeps its default instead.
            beTheBestDataBean.name = jsonObject.optString(WsConstants.BE_THE_BEST_DATA.NAME)
        }

        if (jsonObject.has(WsConstants.BE_THE_BEST_DATA.RULES) && !jsonObject.isNull(WsConstants.BE_THE_BEST_DATA.RULES)) {
            beTheBestDataBean.rules = jsonObject.optString(WsConstants.BE_THE_BEST_DATA.RULES)
        }

        if (jsonObject.has(WsConstants.BE_THE_BEST_DATA.N_ID) && !jsonObject.isNull(WsConstants.BE_THE_BEST_DATA.N_ID)) {
            beTheBestDataBean.nid = jsonObject.optString(WsConstants.BE_THE_BEST_DATA.N_ID)
        }

        if (jsonObject.has(WsConstants.BE_THE_BEST_DATA.MODE) && !jsonObject.isNull(WsConstants.BE_THE_BEST_DATA.MODE)) {
            beTheBestDataBean.mode = jsonObject.optString(WsConstants.BE_THE_BEST_DATA.MODE)
        }

        if (jsonObject.has(WsConstants.BE_THE_BEST_DATA.MY_DISPLAY_NAME) && !jsonObject.isNull(WsConstants.BE_THE_BEST_DATA.MY_DISPLAY_NAME)) {
            beTheBestDataBean.myDisplayName = jsonObject.optString(WsConstants.BE_THE_BEST_DATA.MY_DISPLAY_NAME)
        }

        if (jsonObject.has(WsConstants.BE_THE_BEST_DATA.MY_RANK) && !jsonObject.isNull(WsConstants.BE_THE_BEST_DATA.MY_RANK)) {
            beTheBestDataBean.myRank = jsonObject.optInt(WsConstants.BE_THE_BEST_DATA.MY_RANK)
        }

        // There is no isNull check here. A JSON null, or a value that cannot be read as a number,
        // gives optLong's fallback of 0.
        if (jsonObject.has(WsConstants.BE_THE_BEST_DATA.MY_STEPS)) {
            beTheBestDataBean.mySteps = jsonObject.optLong(WsConstants.BE_THE_BEST_DATA.MY_STEPS)
        }

        if (jsonObject.has(WsConstants.BE_THE_BEST_DATA.START_DATE_DISPLAY) && !jsonObject.isNull(WsConstants.BE_THE_BEST_DATA.START_DATE_DISPLAY)) {
            beTheBestDataBean.startDateDisplay = jsonObject.optString(WsConstants.BE_THE_BEST_DATA.START_DATE_DISPLAY)
        }

        if (jsonObject.has(WsConstants.BE_THE_BEST_DATA.END_DATE_DISPLAY) && !jsonObject.isNull(WsConstants.BE_THE_BEST_DATA.END_DATE_DISPLAY)) {
            beTheBestDataBean.endDateDisplay = jsonObject.optString(WsConstants.BE_THE_BEST_DATA.END_DATE_DISPLAY)
        }

        // A JSON null or a value that isn't a boolean gives false rather than leaving the default.
        if (jsonObject.has(WsConstants.BE_THE_BEST_DATA.MESSAGE_RESPONSE)) {
            beTheBestDataBean.isMessageResponse = jsonObject.optBoolean(WsConstants.BE_THE_BEST_DATA.MESSAGE_RESPONSE)
        }

        if (jsonObject.has(WsConstants.BE_THE_BEST_DATA.BADGE_RESPONSE)) {
            beTheBestDataBean.isBadgeResponse = jsonObject.optBoolean(WsConstants.BE_THE_BEST_DATA.BADGE_RESPONSE)
        }

        if (jsonObject.has(WsConstants.BE_THE_BEST_DATA.MESSAGE) && !jsonObject.isNull(WsConstants.BE_THE_BEST_DATA.MESSAGE)) {
            beTheBestDataBean.message = jsonObject.optString(WsConstants.BE_THE_BEST_DATA.MESSAGE)
        }

        if (jsonObject.has(WsConstants.BE_THE_BEST_DATA.MSG) && !jsonObject.isNull(WsConstants.BE_THE_BEST_DATA.MSG)) {
            beTheBestDataBean.msg = jsonObject.optString(WsConstants.BE_THE_BEST_DATA.MSG)
        }

        if (jsonObject.has(WsConstants.BE_THE_BEST_DATA.STATE_TYPE) && !jsonObject.isNull(WsConstants.BE_THE_BEST_DATA.STATE_TYPE)) {
            beTheBestDataBean.stateType = jsonObject.optString(WsConstants.BE_THE_BEST_DATA.STATE_TYPE)
        }

        if (jsonObject.has(WsConstants.BE_THE_BEST_DATA.START_DATE) && !jsonObject.isNull(WsConstants.BE_THE_BEST_DATA.START_DATE)) {
            beTheBestDataBean.startDate = jsonObject.optString(WsConstants.BE_THE_BEST_DATA.START_DATE)
        }

        if (jsonObject.has(WsConstants.BE_THE_BEST_DATA.END_DATE) && !jsonObject.isNull(WsConstants.BE_THE_BEST_DATA.END_DATE)) {
            beTheBestDataBean.endDate = jsonObject.optString(WsConstants.BE_THE_BEST_DATA.END_DATE)
        }

        if (jsonObject.has(WsConstants.BE_THE_BEST_DATA.IMAGEURL) && !jsonObject.isNull(WsConstants.BE_THE_BEST_DATA.IMAGEURL)) {
            beTheBestDataBean.imageUrl = jsonObject.optString(WsConstants.BE_THE_BEST_DATA.IMAGEURL)
        }
        if (jsonObject.has(WsConstants.BE_THE_BEST_DATA.MIN_STEP_LIMIT)) {
            beTheBestDataBean.minStepsLimit = jsonObject.optLong(WsConstants.BE_THE_BEST_DATA.MIN_STEP_LIMIT)
        }

        if (jsonObject.has(WsConstants.BE_THE_BEST_DATA.REBEL_SECTION_STEPS)) {
            beTheBestDataBean.rebelSectionSteps = jsonObject.optLong(WsConstants.BE_THE_BEST_DATA.REBEL_SECTION_STEPS)
        }

        // When the key is present, badges is always replaced. A null value, a non-array value or
        // an empty array all give an empty list.
        if (jsonObject.has(WsConstants.BE_THE_BEST_DATA.BADGES)) {
            val jsonArray = jsonObject.optJSONArray(WsConstants.BE_THE_BEST_DATA.BADGES)
            val badges = ArrayList<BeTheBestBadgeDataBean>()
            if (jsonArray != null && jsonArray.length() > 0) {
                for (i in 0 until jsonArray.length()) {
                    val badge = BeTheBestBadgeDataBean()
                    // Each element must be an object. optJSONObject returns null otherwise, and
                    // the has call below then throws.
                    val itemJsonObj = jsonArray.optJSONObject(i)
                    if (itemJsonObj.has(WsConstants.BE_THE_BEST_BADGE_DATA.NAME) && !itemJsonObj.isNull(WsConstants.BE_THE_BEST_BADGE_DATA.NAME)) {
                        badge.name = itemJsonObj.optString(WsConstants.BE_THE_BEST_BADGE_DATA.NAME)
                    }
                    if (itemJsonObj.has(WsConstants.BE_THE_BEST_BADGE_DATA.ICON) && !itemJsonObj.isNull(WsConstants.BE_THE_BEST_BADGE_DATA.ICON)) {
                        badge.icon = itemJsonObj.optString(WsConstants.BE_THE_BEST_BADGE_DATA.ICON)
                    }
                    if (itemJsonObj.has(WsConstants.BE_THE_BEST_BADGE_DATA.BADGE_ID) && !itemJsonObj.isNull(WsConstants.BE_THE_BEST_BADGE_DATA.BADGE_ID)) {
                        badge.badgeId = itemJsonObj.optString(WsConstants.BE_THE_BEST_BADGE_DATA.BADGE_ID)
                    }
                    badges.add(badge)
                }
            }
            beTheBestDataBean.badges = badges
        }

        // Like badges, teams becomes an empty list when the key is present but holds no usable
        // array.
        if (jsonObject.has(WsConstants.BE_THE_BEST_DATA.TEAM)) {
            val jsonArray = jsonObject.optJSONArray(WsConstants.BE_THE_BEST_DATA.TEAM)
            val teams = ArrayList<BeTheBestTeamDataBean>()
            if (jsonArray != null && jsonArray.length() > 0) {
                for (i in 0 until jsonArray.length()) {
                    val team = BeTheBestTeamDataBean()
                    val itemJsonObj = jsonArray.optJSONObject(i)

                    if (itemJsonObj.has(WsConstants.BE_THE_BEST_TEAM_DATA.NAME) && !itemJsonObj.isNull(WsConstants.BE_THE_BEST_TEAM_DATA.NAME)) {
                        team.name = itemJsonObj.optString(WsConstants.BE_THE_BEST_TEAM_DATA.NAME)
                    }
                    if (itemJsonObj.has(WsConstants.BE_THE_BEST_TEAM_DATA.ID)) {
                        team.id = itemJsonObj.optInt(WsConstants.BE_THE_BEST_TEAM_DATA.ID)
                    }

                    if (itemJsonObj.has(WsConstants.BE_THE_BEST_TEAM_DATA.RANK)) {
                        team.rank = itemJsonObj.optInt(WsConstants.BE_THE_BEST_TEAM_DATA.RANK)
                    }

                    if (itemJsonObj.has(WsConstants.BE_THE_BEST_TEAM_DATA.TOTAL)) {
                        team.total = itemJsonObj.optLong(WsConstants.BE_THE_BEST_TEAM_DATA.TOTAL)
                    }

                    // Unlike the other text fields here, picture has no isNull check.
                    if (itemJsonObj.has(WsConstants.BE_THE_BEST_TEAM_DATA.PICTURE)) {
                        team.picture = itemJsonObj.optString(WsConstants.BE_THE_BEST_TEAM_DATA.PICTURE)
                    }

                    if (itemJsonObj.has(WsConstants.BE_THE_BEST_TEAM_DATA.ORDER)) {
                        team.order = itemJsonObj.optInt(WsConstants.BE_THE_BEST_TEAM_DATA.ORDER)
                    }

                    if (itemJsonObj.has(WsConstants.BE_THE_BEST_TEAM_DATA.PERCENT)) {
                        team.percent = itemJsonObj.optDouble(WsConstants.BE_THE_BEST_TEAM_DATA.PERCENT)
                    }

                    if (itemJsonObj.has(WsConstants.BE_THE_BEST_TEAM_DATA.COLOR) && !itemJsonObj.isNull(WsConstants.BE_THE_BEST_TEAM_DATA.COLOR)) {
                        team.color = itemJsonObj.optString(WsConstants.BE_THE_BEST_TEAM_DATA.COLOR)
                    }
                    // Logged before sorting, so the log shows teams in the order the server sent
                    // them.
                    AndroidLog.i(TAG, "be :: $team")
                    teams.add(team)
                }
            }
            // Sorting runs on the finished list, so the order the bean exposes comes from
            // Utils.beTheBestTeamComparator and not from the JSON. An empty list sorts without
            // error.
            Collections.sort(teams, Utils.beTheBestTeamComparator)
            beTheBestDataBean.teams = teams
        }

        return beTheBestDataBean
    }

    /**
     * Builds a new TournamentDataBean from one tournament object, under the same rules as
     * parseStarWars: missing keys keep defaults and null input throws.
     */
    fun parseTournamentChallenge(jsonObject: JSONObject?): MainChallengeBean {

        val tournamentDataBean = TournamentDataBean()

        if (jsonObject!!.has(WsConstants.TOURNAMENT_CHALLENGE_DATA.STARTDATE_DISPLAY) && !jsonObject.isNull(WsConstants.TOURNAMENT_CHALLENGE_DATA.STARTDATE_DISPLAY)) {
            tournamentDataBean.startDate_display = jsonObject.optString(WsConstants.TOURNAMENT_CHALLENGE_DATA.STARTDATE_DISPLAY)
        }

        if (jsonObject.has(WsConstants.TOURNAMENT_CHALLENGE_DATA.ENDDATE_DISPLAY) && !jsonObject.isNull(WsConstants.TOURNAMENT_CHALLENGE_DATA.ENDDATE_DISPLAY)) {
            tournamentDataBean.endDate_display = jsonObject.optString(WsConstants.TOURNAMENT_CHALLENGE_DATA.ENDDATE_DISPLAY)
        }

        if (jsonObject.has(WsConstants.TOURNAMENT_CHALLENGE_DATA.NAME) && !jsonObject.isNull(WsConstants.TOURNAMENT_CHALLENGE_DATA.NAME)) {
            tournamentDataBean.name = jsonObject.optString(WsConstants.TOURNAMENT_CHALLENGE_DATA.NAME)
        }

        if (jsonObject.has(WsConstants.TOURNAMENT_CHALLENGE_DATA.RULES) && !jsonObject.isNull(WsConstants.TOURNAMENT_CHALLENGE_DATA.RULES)) {
            tournamentDataBean.rules = jsonObject.optString(WsConstants.TOURNAMENT_CHALLENGE_DATA.RULES)
        }

        if (jsonObject.has(WsConstants.TOURNAMENT_CHALLENGE_DATA.NID) && !jsonObject.isNull(WsConstants.TOURNAMENT_CHALLENGE_DATA.NID)) {
            tournamentDataBean.nid = jsonObject.optString(WsConstants.TOURNAMENT_CHALLENGE_DATA.NID)
        }

        if (jsonObject.has(WsConstants.TOURNAMENT_CHALLENGE_DATA.CURRENT_WEEK_NO) && !jsonObject.isNull(WsConstants.TOURNAMENT_CHALLENGE_DATA.CURRENT_WEEK_NO)) {
            // currentWeekNo is kept as text even though it names a number, so a numeric JSON value
            // is stored in its string form.
            tournamentDataBean.currentWeekNo = jsonObject.optString(WsConstants.TOURNAMENT_CHALLENGE_DATA.CURRENT_WEEK_NO)
        }

        if (jsonObject.has(WsConstants.TOURNAMENT_CHALLENGE_DATA.CURRENT_WEEK) && !jsonObject.isNull(WsConstants.TOURNAMENT_CHALLENGE_DATA.CURRENT_WEEK)) {
            tournamentDataBean.currentWeek = jsonObject.optString(WsConstants.TOURNAMENT_CHALLENGE_DATA.CURRENT_WEEK)
        }

        if (jsonObject.has(WsConstants.TOURNAMENT_CHALLENGE_DATA.CURRENT_WEEK_START_DATE) && !jsonObject.isNull(WsConstants.TOURNAMENT_CHALLENGE_DATA.CURRENT_WEEK_START_DATE)) {
            tournamentDataBean.currentWeekStartDate = jsonObject.optString(WsConstants.TOURNAMENT_CHALLENGE_DATA.CURRENT_WEEK_START_DATE)
        }

        if (jsonObject.has(WsConstants.TOURNAMENT_CHALLENGE_DATA.CURRENT_WEEK_END_DATE) && !jsonObject.isNull(WsConstants.TOURNAMENT_CHALLENGE_DATA.CURRENT_WEEK_END_DATE)) {
            tournamentDataBean.currentWeekEndDate = jsonObject.optString(WsConstants.TOURNAMENT_CHALLENGE_DATA.CURRENT_WEEK_END_DATE)
        }

        if (jsonObject.has(WsConstants.TOURNAMENT_CHALLENGE_DATA.IMAGEURL) && !jsonObject.isNull(WsConstants.TOURNAMENT_CHALLENGE_DATA.IMAGEURL)) {
            tournamentDataBean.imageUrl = jsonObject.optString(WsConstants.TOURNAMENT_CHALLENGE_DATA.IMAGEURL)
        }

        if (jsonObject.has(WsConstants.TOURNAMENT_CHALLENGE_DATA.NEXT_GAME) && !jsonObject.isNull(WsConstants.TOURNAMENT_CHALLENGE_DATA.NEXT_GAME)) {
            tournamentDataBean.nextGame = jsonObject.optString(WsConstants.TOURNAMENT_CHALLENGE_DATA.NEXT_GAME)
        }

        if (jsonObject.has(WsConstants.TOURNAMENT_CHALLENGE_DATA.MATCHES)) {
            // jsonArray is null when the value is JSON null or not an array. It is handed on
            // unchanged, so parseTournamentMatches decides what that yields.
            val jsonArray = jsonObject.optJSONArray(WsConstants.TOURNAMENT_CHALLENGE_DATA.MATCHES)
            tournamentDataBean.matches = parseTournamentMatches(jsonArray)
        }

        if (jsonObject.has(WsConstants.TOURNAMENT_CHALLENGE_DATA.COMPLETED)) {
            tournamentDataBean.isCompleted = jsonObject.optBoolean(WsConstants.TOURNAMENT_CHALLENGE_DATA.COMPLETED)
        }

        // Unlike badges and teams, winners is assigned only when the array has at least one
        // element. A null or empty array leaves the bean's previous value.
        if (jsonObject.has(WsConstants.TOURNAMENT_CHALLENGE_DATA.WINNERS)) {
            val winners = ArrayList<TournamentWinnerDataBean>()
            val jsonArray = jsonObject.optJSONArray(WsConstants.TOURNAMENT_CHALLENGE_DATA.WINNERS)
            if (jsonArray != null && jsonArray.length() > 0) {
                for (i in 0 until jsonArray.length()) {
                    val winner = TournamentWinnerDataBean()
                    // Winner entries must be objects, for the same reason as badge entries above.
                    val itemJsonObj = jsonArray.optJSONObject(i)

                    // Keys inside each winner object come from the same TOURNAMENT_CHALLENGE_DATA
                    // constants as the top-level fields.
                    if (itemJsonObj.has(WsConstants.TOURNAMENT_CHALLENGE_DATA.LABEL) && !itemJsonObj.isNull(WsConstants.TOURNAMENT_CHALLENGE_DATA.LABEL)) {
                        winner.label = itemJsonObj.optString(WsConstants.TOURNAMENT_CHALLENGE_DATA.LABEL)
                    }
                    if (itemJsonObj.has(WsConstants.TOURNAMENT_CHALLENGE_DATA.TEAM_NAME) && !itemJsonObj.isNull(WsConstants.TOURNAMENT_CHALLENGE_DATA.TEAM_NAME)) {
                        winner.teamName = itemJsonObj.optString(WsConstants.TOURNAMENT_CHALLENGE_DATA.TEAM_NAME)
                    }
                    // A JSON null here gives 0 from optLong.
                    if (itemJsonObj.has(WsConstants.TOURNAMENT_CHALLENGE_DATA.WON_BY_STEPS)) {
                        winner.wonBySteps = itemJsonObj.optLong(WsConstants.TOURNAMENT_CHALLENGE_DATA.WON_BY_STEPS)
                    }
                    if (itemJsonObj.has(WsConstants.TOURNAMENT_CHALLENGE_DATA.TEAMS)) {
                        // jArray may be null if the value is not an array, and it is passed on
                        // unchanged to parseTournamentTeams.
                        val jArray = itemJsonObj.optJSONArray(WsConstants.TOURNAMENT_CHALLENGE_DATA.TEAMS)
                        winner.teams = parseTournamentTeams(jArray)
                    }
                    winners.add(winner)
                }
                tournamentDataBean.winners = winners
            }
        }
        AndroidLog.i(TAG, "Challenge : $tournamentDataBean")
        return tournamentDataBean
    }

    /**
     * Builds one bean per array element, in any order, and sorts the list with
     * Utils.tournamentMatchOrderComparator before returning it. A null or empty array gives an
     * empty list. A missing or JSON-null field leaves the bean's default value. Unlike the team
     * parser, an exception here is not caught and goes to the caller.
     */
    fun parseTournamentMatches(tournamentMatches: JSONArray?): ArrayList<TournamentMatchDataBean> {
        val parsedTournamentMatchesList = ArrayList<TournamentMatchDataBean>()
        if (tournamentMatches != null && tournamentMatches.length() > 0) {
            for (i in 0 until tournamentMatches.length()) {
                val tournamentMatchData = TournamentMatchDataBean()
                val matchData = tournamentMatches.optJSONObject(i)
                if (matchData.has(WsConstants.TOURNAMENT_MATCH_DATA.NAME) && !matchData.isNull(WsConstants.TOURNAMENT_MATCH_DATA.NAME)) {
                    tournamentMatchData.name = matchData.optString(WsConstants.TOURNAMENT_MATCH_DATA.NAME)
                }
                // This field is only checked with has(), not isNull(). A JSON null here is not
                // skipped, and optInt then gives its default of 0.
                if (matchData.has(WsConstants.TOURNAMENT_MATCH_DATA.MATCH_ORDER)) {
                    tournamentMatchData.matchOrder = matchData.optInt(WsConstants.TOURNAMENT_MATCH_DATA.MATCH_ORDER)
                }
                if (matchData.has(WsConstants.TOURNAMENT_MATCH_DATA.WINNER_TEAM) && !matchData.isNull(WsConstants.TOURNAMENT_MATCH_DATA.WINNER_TEAM)) {
                    tournamentMatchData.winnerTeam = matchData.optString(WsConstants.TOURNAMENT_MATCH_DATA.WINNER_TEAM)
                }
                if (matchData.has(WsConstants.TOURNAMENT_MATCH_DATA.MATCH_TITLE) && !matchData.isNull(WsConstants.TOURNAMENT_MATCH_DATA.MATCH_TITLE)) {
                    tournamentMatchData.matchTitle = matchData.optString(WsConstants.TOURNAMENT_MATCH_DATA.MATCH_TITLE)
                }
                if (matchData.has(WsConstants.TOURNAMENT_MATCH_DATA.MATCH_COLOR) && !matchData.isNull(WsConstants.TOURNAMENT_MATCH_DATA.MATCH_COLOR)) {
                    tournamentMatchData.matchColor = matchData.optString(WsConstants.TOURNAMENT_MATCH_DATA.MATCH_COLOR)
                }
                // If the value is not a JSON array, optJSONArray gives null. parseTournamentTeams
                // then returns an empty list, so teams is replaced rather than left at its
                // default.
                if (matchData.has(WsConstants.TOURNAMENT_MATCH_DATA.TEAMS)) {
                    tournamentMatchData.teams = parseTournamentTeams(matchData.optJSONArray(WsConstants.TOURNAMENT_MATCH_DATA.TEAMS))
                }
                parsedTournamentMatchesList.add(tournamentMatchData)
            }
            // Sorting runs only after every element is added, so the result follows the
            // comparator, not the response order.
            java.util.Collections.sort(parsedTournamentMatchesList, Utils.tournamentMatchOrderComparator)
        }
        return parsedTournamentMatchesList
    }

    //Parse Tournament Match Teams
    fun parseTournamentTeams(tournamentTeams: JSONArray?): ArrayList<TournamentTeamDataBean> {
        val parsedTournamentTeamsList = ArrayList<TournamentTeamDataBean>()
        try {
            if (tournamentTeams != null && tournamentTeams.length() > 0) {
                for (i in 0 until tournamentTeams.length()) {
                    val tournamentTeamData = TournamentTeamDataBean()
                    val teamData = tournamentTeams.optJSONObject(i)

                    if (teamData.has(WsConstants.TOURNAMENT_TEAM_DATA.NAME) && !teamData.isNull(WsConstants.TOURNAMENT_TEAM_DATA.NAME)) {
                        tournamentTeamData.name = teamData.optString(WsConstants.TOURNAMENT_TEAM_DATA.NAME)
                    }
                    if (teamData.has(WsConstants.TOURNAMENT_TEAM_DATA.G_ID) && !teamData.isNull(WsConstants.TOURNAMENT_TEAM_DATA.G_ID)) {
                        tournamentTeamData.gid = teamData.optString(WsConstants.TOURNAMENT_TEAM_DATA.G_ID)
                    }
                    if (teamData.has(WsConstants.TOURNAMENT_TEAM_DATA.ICON) && !teamData.isNull(WsConstants.TOURNAMENT_TEAM_DATA.ICON)) {
                        tournamentTeamData.icon = teamData.optString(WsConstants.TOURNAMENT_TEAM_DATA.ICON)
                    }
                    // optBoolean also accepts the strings "true" and "false". A JSON null or any
                    // other value gives false, since this check uses has() alone.
                    if (teamData.has(WsConstants.TOURNAMENT_TEAM_DATA.MY_TEAM)) {
                        tournamentTeamData.myTeam = teamData.optBoolean(WsConstants.TOURNAMENT_TEAM_DATA.MY_TEAM)
                    }
                    if (teamData.has(WsConstants.TOURNAMENT_TEAM_DATA.STEPS) && !teamData.isNull(WsConstants.TOURNAMENT_TEAM_DATA.STEPS)) {
                        tournamentTeamData.steps = teamData.optString(WsConstants.TOURNAMENT_TEAM_DATA.STEPS)
                    }
                    if (teamData.has(WsConstants.TOURNAMENT_TEAM_DATA.LABEL) && !teamData.isNull(WsConstants.TOURNAMENT_TEAM_DATA.LABEL)) {
                        tournamentTeamData.label = teamData.optString(WsConstants.TOURNAMENT_TEAM_DATA.LABEL)
                    }
                    if (teamData.has(WsConstants.TOURNAMENT_TEAM_DATA.ORDER)) {
                        tournamentTeamData.order = teamData.optInt(WsConstants.TOURNAMENT_TEAM_DATA.ORDER)
                    }
                    if (teamData.has(WsConstants.TOURNAMENT_TEAM_DATA.GROUP_PRIVACY)) {
                        tournamentTeamData.groupPrivacy = teamData.optBoolean(WsConstants.TOURNAMENT_TEAM_DATA.GROUP_PRIVACY)
                    }
                    if (teamData.has(WsConstants.TOURNAMENT_TEAM_DATA.MESSAGE)) {
                        tournamentTeamData.message = teamData.optBoolean(WsConstants.TOURNAMENT_TEAM_DATA.MESSAGE)
                    }

                    parsedTournamentTeamsList.add(tournamentTeamData)
                }
                //sort teams by order
                Collections.sort(parsedTournamentTeamsList, Utils.tournamentTeamOrderComparator)
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in parsing teams.." + e.message + e.cause)
        }

        return parsedTournamentTeamsList
    }

    /**
     * Parse Badge Challenge data
     */
    fun parseBadgeChallenge(badgeChallengeResponse: JSONObject?): MainChallengeBean {
        // Logging runs before the null check, so a null response is logged as "null" before the
        // next line throws.
        AndroidLog.e("Badge Challenge Response", badgeChallengeResponse.toString())
        val badgeChallengeData = BadgeChallengeDataBean()
        // A null response throws a NullPointerException here. There is no catch in this method, so
        // it reaches the caller. After this line the compiler treats the response as non-null.
        badgeChallengeResponse!!
        if (badgeChallengeResponse.has(WsConstants.BADGE_CHALLENGE_DATA.NAME) && !badgeChallengeResponse.isNull(WsConstants.BADGE_CHALLENGE_DATA.NAME)) {
            badgeChallengeData.name = badgeChallengeResponse.optString(WsConstants.BADGE_CHALLENGE_DATA.NAME)
        }
        if (badgeChallengeResponse.has(WsConstants.BADGE_CHALLENGE_DATA.RULES) && !badgeChallengeResponse.isNull(WsConstants.BADGE_CHALLENGE_DATA.RULES)) {
            badgeChallengeData.rules = badgeChallengeResponse.optString(WsConstants.BADGE_CHALLENGE_DATA.RULES)
        }
        if (badgeChallengeResponse.has(WsConstants.BADGE_CHALLENGE_DATA.START_DATE) && !badgeChallengeResponse.isNull(
                WsConstants.BADGE_CHALLENGE_DATA.START_DATE
            )
        ) {
            badgeChallengeData.startDate = badgeChallengeResponse.optString(WsConstants.BADGE_CHALLENGE_DATA.START_DATE)
        }
        if (badgeChallengeResponse.has(WsConstants.BADGE_CHALLENGE_DATA.END_DATE) && !badgeChallengeResponse.isNull(
                WsConstants.BADGE_CHALLENGE_DATA.END_DATE
            )
        ) {
            badgeChallengeData.endDate = badgeChallengeResponse.optString(WsConstants.BADGE_CHALLENGE_DATA.END_DATE)
        }
        if (badgeChallengeResponse.has(WsConstants.BADGE_CHALLENGE_DATA.IMAGEURL) && !badgeChallengeResponse.isNull(
                WsConstants.BADGE_CHALLENGE_DATA.IMAGEURL
            )
        ) {
            badgeChallengeData.imageUrl = badgeChallengeResponse.optString(WsConstants.BADGE_CHALLENGE_DATA.IMAGEURL)
        }
        if (badgeChallengeResponse.has(WsConstants.BADGE_CHALLENGE_DATA.MY_STEPS) && !badgeChallengeResponse.isNull(
                WsConstants.BADGE_CHALLENGE_DATA.MY_STEPS
            )
        ) {
            // optInt coerces numeric strings, so "12" gives 12. A value that cannot be read as a
            // number gives 0.
            badgeChallengeData.mySteps = badgeChallengeResponse.optInt(WsConstants.BADGE_CHALLENGE_DATA.MY_STEPS)
        }
        if (badgeChallengeResponse.has(WsConstants.BADGE_CHALLENGE_DATA.STEPS_TO_GO) && !badgeChallengeResponse.isNull(
                WsConstants.BADGE_CHALLENGE_DATA.STEPS_TO_GO
            )
        ) {
            badgeChallengeData.stepsToGo = badgeChallengeResponse.optInt(WsConstants.BADGE_CHALLENGE_DATA.STEPS_TO_GO)
        }
        if (badgeChallengeResponse.has(WsConstants.BADGE_CHALLENGE_DATA.STEPS_PERCENT) && !badgeChallengeResponse.isNull(
                WsConstants.BADGE_CHALLENGE_DATA.STEPS_PERCENT
            )
        ) {
            badgeChallengeData.stepsPercent = badgeChallengeResponse.optInt(WsConstants.BADGE_CHALLENGE_DATA.STEPS_PERCENT)
        }
        if (badgeChallengeResponse.has(WsConstants.BADGE_CHALLENGE_DATA.BADGE_GOAL) && !badgeChallengeResponse.isNull(
                WsConstants.BADGE_CHALLENGE_DATA.BADGE_GOAL
            )
        ) {
            badgeChallengeData.badgeGoal = badgeChallengeResponse.optInt(WsConstants.BADGE_CHALLENGE_DATA.BADGE_GOAL)
        }
        if (badgeChallengeResponse.has(WsConstants.BADGE_CHALLENGE_DATA.BADGE_EARNED) && !badgeChallengeResponse.isNull(
                WsConstants.BADGE_CHALLENGE_DATA.BADGE_EARNED
            )
        ) {
            badgeChallengeData.badgeEarned = badgeChallengeResponse.optInt(WsConstants.BADGE_CHALLENGE_DATA.BADGE_EARNED)
        }
        if (badgeChallengeResponse.has(WsConstants.BADGE_CHALLENGE_DATA.BADGE_PERCENT) && !badgeChallengeResponse.isNull(
                WsConstants.BADGE_CHALLENGE_DATA.BADGE_PERCENT
            )
        ) {
            badgeChallengeData.badgePercent = badgeChallengeResponse.optInt(WsConstants.BADGE_CHALLENGE_DATA.BADGE_PERCENT)
        }
        if (badgeChallengeResponse.has(WsConstants.BADGE_CHALLENGE_DATA.UI_HIDE_OVERVIEW) && !badgeChallengeResponse.isNull(
                WsConstants.BADGE_CHALLENGE_DATA.UI_HIDE_OVERVIEW
            )
        ) {
            // This flag is kept as a string, unlike showBadgeProgress, which is read as a boolean.
            badgeChallengeData.uiHideOverview = badgeChallengeResponse.optString(WsConstants.BADGE_CHALLENGE_DATA.UI_HIDE_OVERVIEW)
        }
        if (badgeChallengeResponse.has(WsConstants.BADGE_CHALLENGE_DATA.SHOW_BADGE_PROGRESS) && !badgeChallengeResponse.isNull(
                WsConstants.BADGE_CHALLENGE_DATA.SHOW_BADGE_PROGRESS
            )
        ) {
            badgeChallengeData.isShowBadgeProgress = badgeChallengeResponse.optBoolean(WsConstants.BADGE_CHALLENGE_DATA.SHOW_BADGE_PROGRESS)
        }
        if (badgeChallengeResponse.has(WsConstants.BADGE_CHALLENGE_DATA.TOTAL_STEPS) && !badgeChallengeResponse.isNull(
                WsConstants.BADGE_CHALLENGE_DATA.TOTAL_STEPS
            )
        ) {
            badgeChallengeData.totalSteps = badgeChallengeResponse.optInt(WsConstants.BADGE_CHALLENGE_DATA.TOTAL_STEPS)
        }
        // badges is assigned only when the key holds a non-null value. If that value is not an
        // array or is empty, badges becomes an empty list instead of keeping its default.
        if (badgeChallengeResponse.has(WsConstants.BADGE_CHALLENGE_DATA.BADGES) && !badgeChallengeResponse.isNull(WsConstants.BADGE_CHALLENGE_DATA.BADGES)) {
            val parsedChallengeBadgesList = ArrayList<ChallengeBadgesDataBean>()
            val badgesJsonArray = badgeChallengeResponse.optJSONArray(WsConstants.BADGE_CHALLENGE_DATA.BADGES)
            if (badgesJsonArray != null && badgesJsonArray.length() > 0) {
                for (i in 0 until badgesJsonArray.length()) {
                    val badgeData = ChallengeBadgesDataBean()
                    val badgeJsonObject = badgesJsonArray.optJSONObject(i)
                    if (badgeJsonObject.has(WsConstants.BADGE_CHALLENGE_DATA.ICON) && !badgeJsonObject.isNull(WsConstants.BADGE_CHALLENGE_DATA.ICON)) {
                        badgeData.icon = badgeJsonObject.optString(WsConstants.BADGE_CHALLENGE_DATA.ICON)
                    }
                    if (badgeJsonObject.has(WsConstants.BADGE_CHALLENGE_DATA.COUNT) && !badgeJsonObject.isNull(WsConstants.BADGE_CHALLENGE_DATA.COUNT)) {
                        badgeData.count = badgeJsonObject.optInt(WsConstants.BADGE_CHALLENGE_DATA.COUNT)
                    }
                    parsedChallengeBadgesList.add(badgeData)
                }
            }
            badgeChallengeData.badges = parsedChallengeBadgesList
        }

        AndroidLog.i(TAG, "badge data : $badgeChallengeData")

        return badgeChallengeData
    }

    //Parse Manual package activities
    fun parseManualPackageActivities(manualPackageResponse: String?) {
        try {
            val manualPackageData = HashMap<String, MyCustomStringArrayList>()
            val jsonObject = JSONObject(manualPackageResponse)
            val iterator = jsonObject.keys()

            while (iterator.hasNext()) {
                val keyData = iterator.next()
                val activityList = MyCustomStringArrayList()
                // Each key has its own try, so one malformed entry is logged and skipped without
                // dropping the others.
                try {
                    val packageActivities = jsonObject.optJSONObject(keyData)
                    // A key whose value is not an object, or has no ACTIVITIES_TO_IGNORE entry, is
                    // left out of the map. A key with an empty or non-array entry maps to an empty
                    // list.
                    if (packageActivities != null && packageActivities.has(WsConstants.MANUAL_PACKAGE_ACTIVITIES_DATA.ACTIVITIES_TO_IGNORE)) {
                        val activities = packageActivities.optJSONArray(WsConstants.MANUAL_PACKAGE_ACTIVITIES_DATA.ACTIVITIES_TO_IGNORE)
                        if (activities != null && activities.length() > 0) {
                            for (i in 0 until activities.length()) {
                                activityList.add(activities.optString(i))
                            }
                        }
                        manualPackageData[keyData] = activityList
                    }
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception in parsing Manual package activities..." + e.message + e.cause)
                }
            }
            // The stored map is replaced as a whole. Keys absent from this response no longer
            // appear in it.
            AppPreferences.setManualPackageAppsList(manualPackageData)
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in parsing manual package activities..." + e.message + e.cause)
        }
    }

    //parse custom date range top walkers
    fun parseCustomDateRangeTopWalkers(topWalkersResponse: String?): HashMap<String, String>? {
        var parsedTopWalkersData: HashMap<String, String>? = null
        try {
            val jsonObject = JSONObject(topWalkersResponse)
            if (jsonObject.has(WsConstants.CUSTOM_DATE_RANGE_DATA_KEYS.TOP_WALKERS)) {
                val topWalkersData = jsonObject.optJSONObject(WsConstants.CUSTOM_DATE_RANGE_DATA_KEYS.TOP_WALKERS)
                if (topWalkersData != null && topWalkersData.has(WsConstants.CUSTOM_DATE_RANGE_DATA_KEYS.START) && !topWalkersData.isNull(WsConstants.CUSTOM_DATE_RANGE_DATA_KEYS.START)
                    && topWalkersData.has(WsConstants.CUSTOM_DATE_RANGE_DATA_KEYS.END) && !topWalkersData.isNull(WsConstants.CUSTOM_DATE_RANGE_DATA_KEYS.END)
                ) {
                    parsedTopWalkersData = HashMap()
                    // Both values are stored as strings, exactly as optString returns them,
                    // without any date parsing.
                    parsedTopWalkersData[WsConstants.CUSTOM_DATE_RANGE_DATA_KEYS.START] = topWalkersData.optString(WsConstants.CUSTOM_DATE_RANGE_DATA_KEYS.START)
                    parsedTopWalkersData[WsConstants.CUSTOM_DATE_RANGE_DATA_KEYS.END] = topWalkersData.optString(WsConstants.CUSTOM_DATE_RANGE_DATA_KEYS.END)
                }
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception..." + e.message + e.cause)
        }

        return parsedTopWalkersData
    }

    //parse custom date range compare teams
    fun parseCustomDateRangeCompareTeams(compareTeamsResponse: String?): HashMap<String, String>? {
        var parsedCompareTeamsData: HashMap<String, String>? = null
        try {
            val jsonObject = JSONObject(compareTeamsResponse)
            if (jsonObject.has(WsConstants.CUSTOM_DATE_RANGE_DATA_KEYS.CHALLENGES)) {
                val compareTeamsData = jsonObject.optJSONObject(WsConstants.CUSTOM_DATE_RANGE_DATA_KEYS.CHALLENGES)
                if (compareTeamsData != null && compareTeamsData.has(WsConstants.CUSTOM_DATE_RANGE_DATA_KEYS.START) && !compareTeamsData.isNull(WsConstants.CUSTOM_DATE_RANGE_DATA_KEYS.START)
                    && compareTeamsData.has(WsConstants.CUSTOM_DATE_RANGE_DATA_KEYS.END) && !compareTeamsData.isNull(WsConstants.CUSTOM_DATE_RANGE_DATA_KEYS.END)
                ) {
                    parsedCompareTeamsData = HashMap()
                    parsedCompareTeamsData[WsConstants.CUSTOM_DATE_RANGE_DATA_KEYS.START] = compareTeamsData.optString(WsConstants.CUSTOM_DATE_RANGE_DATA_KEYS.START)
                    parsedCompareTeamsData[WsConstants.CUSTOM_DATE_RANGE_DATA_KEYS.END] = compareTeamsData.optString(WsConstants.CUSTOM_DATE_RANGE_DATA_KEYS.END)
                }
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception..." + e.message + e.cause)
        }

        return parsedCompareTeamsData
    }

    //parse custom date range compare clubs
    fun parseCustomDateRangeCompareClubs(compareClubsResponse: String?): HashMap<String, String>? {
        var parsedCompareClubsData: HashMap<String, String>? = null
        try {
            val jsonObject = JSONObject(compareClubsResponse)
            if (jsonObject.has(WsConstants.CUSTOM_DATE_RANGE_DATA_KEYS.CLUBS)) {
                val compareClubsData = jsonObject.optJSONObject(WsConstants.CUSTOM_DATE_RANGE_DATA_KEYS.CLUBS)
                if (compareClubsData != null && compareClubsData.has(WsConstants.CUSTOM_DATE_RANGE_DATA_KEYS.START) && !compareClubsData.isNull(WsConstants.CUSTOM_DATE_RANGE_DATA_KEYS.START)
                    && compareClubsData.has(WsConstants.CUSTOM_DATE_RANGE_DATA_KEYS.END) && !compareClubsData.isNull(WsConstants.CUSTOM_DATE_RANGE_DATA_KEYS.END)
                ) {
                    parsedCompareClubsData = HashMap()
                    parsedCompareClubsData[WsConstants.CUSTOM_DATE_RANGE_DATA_KEYS.START] = compareClubsData.optString(WsConstants.CUSTOM_DATE_RANGE_DATA_KEYS.START)
                    parsedCompareClubsData[WsConstants.CUSTOM_DATE_RANGE_DATA_KEYS.END] = compareClubsData.optString(WsConstants.CUSTOM_DATE_RANGE_DATA_KEYS.END)
                }
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception..." + e.message + e.cause)
        }

        return parsedCompareClubsData
    }

    /**
     * Function to parse Tournament scores
     */
    @JvmStatic
    fun parseTournamentScores(response: String?): ArrayList<TournamentWeekDataBean> {

        val tournamentWeekArray = ArrayList<TournamentWeekDataBean>()
        try {
            val tournamentRootJsonObject = JSONObject(response)

            if (tournamentRootJsonObject.has(WsConstants.TOURNAMENT_WEEK_DATA.WEEKS)) {
                val tournamentWeekJsonArray =
                    tournamentRootJsonObject.optJSONArray(WsConstants.TOURNAMENT_WEEK_DATA.WEEKS)
                if (tournamentWeekJsonArray != null && tournamentWeekJsonArray.length() > 0) {
                    val count = tournamentWeekJsonArray.length()
                    for (i in 0 until count) {
                        val tDataBean = TournamentWeekDataBean()
                        // optJSONObject returns null for an element that is not an object, and the
                        // has() call below then throws. The catch ends the loop, skips the sort
                        // and returns the weeks parsed so far in array order.
                        val tournamentWeekJsonObject = tournamentWeekJsonArray.optJSONObject(i)

                        // The isNull check matters because optString turns a JSON null into the
                        // text "null". With it, a null week leaves the bean's field untouched. A
                        // number is stringified, so "week": 3 becomes "3".
                        if (tournamentWeekJsonObject.has(WsConstants.TOURNAMENT_WEEK_DATA.WEEK) && !tournamentWeekJsonObject.isNull(
                                WsConstants.TOURNAMENT_WEEK_DATA.WEEK
                            )
                        ) {
                            tDataBean.week =
                                tournamentWeekJsonObject.optString(WsConstants.TOURNAMENT_WEEK_DATA.WEEK)
                        }
                        if (tournamentWeekJsonObject.has(WsConstants.TOURNAMENT_WEEK_DATA.WEEK_END_DATE) && !tournamentWeekJsonObject.isNull(
                                WsConstants.TOURNAMENT_WEEK_DATA.WEEK_END_DATE
                            )
                        ) {
                            tDataBean.weekEndDate =
                                tournamentWeekJsonObject.optString(WsConstants.TOURNAMENT_WEEK_DATA.WEEK_END_DATE)
                        }
                        if (tournamentWeekJsonObject.has(WsConstants.TOURNAMENT_WEEK_DATA.WEEK_START_DATE) && !tournamentWeekJsonObject.isNull(
                                WsConstants.TOURNAMENT_WEEK_DATA.WEEK_START_DATE
                            )
                        ) {
                            tDataBean.weekStartDate =
                                tournamentWeekJsonObject.optString(WsConstants.TOURNAMENT_WEEK_DATA.WEEK_START_DATE)
                        }
                        // Only has() is checked here, so an explicit null or a non-numeric value
                        // sets order to 0 instead of leaving the bean's value alone.
                        if (tournamentWeekJsonObject.has(WsConstants.TOURNAMENT_WEEK_DATA.ORDER)) {
                            tDataBean.order =
                                tournamentWeekJsonObject.optInt(WsConstants.TOURNAMENT_WEEK_DATA.ORDER)
                        }
                        // As with order, a null or unrecognised value becomes false. optBoolean
                        // also accepts the strings "true" and "false" in any letter case.
                        if (tournamentWeekJsonObject.has(WsConstants.TOURNAMENT_WEEK_DATA.IS_CURRENT_WEEK)) {
                            tDataBean.isCurrentWeek =
                                tournamentWeekJsonObject.optBoolean(WsConstants.TOURNAMENT_WEEK_DATA.IS_CURRENT_WEEK)
                        }
                        if (tournamentWeekJsonObject.has(WsConstants.TOURNAMENT_WEEK_DATA.IS_FINAL_MATCH_WINNING)) {
                            tDataBean.setIsFinalMatchWinning(
                                tournamentWeekJsonObject.optBoolean(WsConstants.TOURNAMENT_WEEK_DATA.IS_FINAL_MATCH_WINNING)
                            )
                        }
                        // If MATCHES is present but not an array, optJSONArray hands null to
                        // parseTournamentMatches.
                        if (tournamentWeekJsonObject.has(WsConstants.TOURNAMENT_CHALLENGE_DATA.MATCHES)) {
                            tDataBean.matches =
                                parseTournamentMatches(tournamentWeekJsonObject.optJSONArray(WsConstants.TOURNAMENT_CHALLENGE_DATA.MATCHES))
                        }
                        tournamentWeekArray.add(tDataBean)
                    }
                }
            }
            // Sorting runs once, after every week is added, and only when nothing above threw.
            Collections.sort(tournamentWeekArray, Utils.tournamentWeekOrderComparator)
        } catch (e: java.lang.Exception) {
            // Any failure, including a null or malformed response, is logged at info level. The
            // method then returns whatever was collected, which may be empty.
            AndroidLog.i(TAG, "Exception...." + e.message + e.cause)
        }
        return tournamentWeekArray
    }


    /**
     * Function to parse Tournament Schedule
     */
    fun parseTournamentSchdule(response: String?): MutableList<TournamentWeekDataBean> {
        // Unlike parseTournamentScores, order, isCurrentWeek and the final-match flag are never
        // read here. The sort below therefore sees whatever order value a new bean carries.
        val tournamentWeekArray = ArrayList<TournamentWeekDataBean>()
        try {
            val tournamentRootJsonObject = JSONObject(response)
            if (tournamentRootJsonObject.has(WsConstants.TOURNAMENT_WEEK_DATA.WEEKS)) {
                val tournamentWeekJsonArray =
                    tournamentRootJsonObject.optJSONArray(WsConstants.TOURNAMENT_WEEK_DATA.WEEKS)
                if (tournamentWeekJsonArray != null && tournamentWeekJsonArray.length() > 0) {
                    val count = tournamentWeekJsonArray.length()
                    for (i in 0 until count) {
                        val tDataBean = TournamentWeekDataBean()
                        // As in parseTournamentScores, an element that is not an object makes
                        // has() throw, which ends the loop and skips the sort.
                        val tournamentWeekJsonObject = tournamentWeekJsonArray.optJSONObject(i)
                        if (tournamentWeekJsonObject.has(WsConstants.TOURNAMENT_WEEK_DATA.WEEK) && !tournamentWeekJsonObject.isNull(
                                WsConstants.TOURNAMENT_WEEK_DATA.WEEK
                            )
                        ) {
                            tDataBean.week =
                                tournamentWeekJsonObject.optString(WsConstants.TOURNAMENT_WEEK_DATA.WEEK)
                        }
                        if (tournamentWeekJsonObject.has(WsConstants.TOURNAMENT_WEEK_DATA.WEEK_END_DATE) && !tournamentWeekJsonObject.isNull(
                                WsConstants.TOURNAMENT_WEEK_DATA.WEEK_END_DATE
                            )
                        ) {
                            tDataBean.weekEndDate =
                                tournamentWeekJsonObject.optString(WsConstants.TOURNAMENT_WEEK_DATA.WEEK_END_DATE)
                        }
                        if (tournamentWeekJsonObject.has(WsConstants.TOURNAMENT_WEEK_DATA.WEEK_START_DATE) && !tournamentWeekJsonObject.isNull(
                                WsConstants.TOURNAMENT_WEEK_DATA.WEEK_START_DATE
                            )
                        ) {
                            tDataBean.weekStartDate =
                                tournamentWeekJsonObject.optString(WsConstants.TOURNAMENT_WEEK_DATA.WEEK_START_DATE)
                        }
                        if (tournamentWeekJsonObject.has(WsConstants.TOURNAMENT_CHALLENGE_DATA.MATCHES)) {
                            tDataBean.matches =
                                parseTournamentMatches(tournamentWeekJsonObject.optJSONArray(WsConstants.TOURNAMENT_CHALLENGE_DATA.MATCHES))
                        }
                        tournamentWeekArray.add(tDataBean)
                    }
                }
            }
            Collections.sort(tournamentWeekArray, Utils.tournamentWeekOrderComparator)
        } catch (e: java.lang.Exception) {
            AndroidLog.i(TAG, "Exception...." + e.message + e.cause)
        }
        return tournamentWeekArray
    }

    /**
     * Function to parse Tournaments Standings
     */
    fun parseTournamentStandings(response: String?): ArrayList<TournamentTeamStandingDataBean> {
        val teamStandingArray = ArrayList<TournamentTeamStandingDataBean>()
        try {
            // This starts as an empty object so that a response without TEAMS fails both checks
            // below and yields an empty list instead of an exception.
            var teamStandingObject: JSONObject? = JSONObject()
            val teamRootObject = JSONObject(response)
            if (teamRootObject.has(WsConstants.TOURNAMENT_STANDING_DATA.TEAMS)) {
                // optJSONObject gives null when TEAMS is not an object, which the null checks
                // below cover.
                teamStandingObject =
                    teamRootObject.optJSONObject(WsConstants.TOURNAMENT_STANDING_DATA.TEAMS)
            }
            if (teamStandingObject != null && teamStandingObject.has(WsConstants.TOURNAMENT_STANDING_DATA.LABEL) && !teamStandingObject.isNull(
                    WsConstants.TOURNAMENT_STANDING_DATA.LABEL
                )
            ) {
                // The label is only logged here. Callers get it from
                // parseTournamentStandingsLable, which repeats the same lookup.
                val teams =
                    teamStandingObject.optString(WsConstants.TOURNAMENT_STANDING_DATA.LABEL)
                AndroidLog.i(TAG, "LABEL : $teams")
            }
            if (teamStandingObject != null && teamStandingObject.has(WsConstants.TOURNAMENT_STANDING_DATA.STANDINGS)) {
                val teamStandingJArray =
                    teamStandingObject.optJSONArray(WsConstants.TOURNAMENT_STANDING_DATA.STANDINGS)
                if (teamStandingJArray != null && teamStandingJArray.length() > 0) {
                    val count = teamStandingJArray.length()
                    for (i in 0 until count) {
                        val teamStandingDataBean = TournamentTeamStandingDataBean()
                        // An element that is not an object makes has() throw, ending the loop with
                        // the teams parsed so far, unsorted.
                        val teamStandingJObject = teamStandingJArray.optJSONObject(i)
                        if (teamStandingJObject.has(WsConstants.TOURNAMENT_STANDING_DATA.WINS) && !teamStandingJObject.isNull(
                                WsConstants.TOURNAMENT_STANDING_DATA.WINS
                            )
                        ) {
                            teamStandingDataBean.wins =
                                teamStandingJObject.optString(WsConstants.TOURNAMENT_STANDING_DATA.WINS)
                        }
                        if (teamStandingJObject.has(WsConstants.TOURNAMENT_STANDING_DATA.RANK) && !teamStandingJObject.isNull(
                                WsConstants.TOURNAMENT_STANDING_DATA.RANK
                            )
                        ) {
                            teamStandingDataBean.rank =
                                teamStandingJObject.optString(WsConstants.TOURNAMENT_STANDING_DATA.RANK)
                        }
                        if (teamStandingJObject.has(WsConstants.TOURNAMENT_STANDING_DATA.BG_COLOR) && !teamStandingJObject.isNull(
                                WsConstants.TOURNAMENT_STANDING_DATA.BG_COLOR
                            )
                        ) {
                            teamStandingDataBean.bgColor =
                                teamStandingJObject.optString(WsConstants.TOURNAMENT_STANDING_DATA.BG_COLOR)
                        }
                        if (teamStandingJObject.has(WsConstants.TOURNAMENT_STANDING_DATA.NAME) && !teamStandingJObject.isNull(
                                WsConstants.TOURNAMENT_STANDING_DATA.NAME
                            )
                        ) {
                            teamStandingDataBean.name =
                                teamStandingJObject.optString(WsConstants.TOURNAMENT_STANDING_DATA.NAME)
                        }
                        if (teamStandingJObject.has(WsConstants.TOURNAMENT_STANDING_DATA.GID) && !teamStandingJObject.isNull(
                                WsConstants.TOURNAMENT_STANDING_DATA.GID
                            )
                        ) {
                            teamStandingDataBean.gid =
                                teamStandingJObject.optString(WsConstants.TOURNAMENT_STANDING_DATA.GID)
                        }
                        if (teamStandingJObject.has(WsConstants.TOURNAMENT_STANDING_DATA.ICON) && !teamStandingJObject.isNull(
                                WsConstants.TOURNAMENT_STANDING_DATA.ICON
                            )
                        ) {
                            teamStandingDataBean.icon =
                                teamStandingJObject.optString(WsConstants.TOURNAMENT_STANDING_DATA.ICON)
                        }
                        // LOSS, ORDER, TOP, GROUP_PRIVACY and MESSAGE check only has(), so a JSON
                        // null becomes 0 or false. The string fields above stay unset on null.
                        if (teamStandingJObject.has(WsConstants.TOURNAMENT_STANDING_DATA.LOSS)) {
                            teamStandingDataBean.loss =
                                teamStandingJObject.optInt(WsConstants.TOURNAMENT_STANDING_DATA.LOSS)
                        }
                        if (teamStandingJObject.has(WsConstants.TOURNAMENT_STANDING_DATA.STEPS) && !teamStandingJObject.isNull(
                                WsConstants.TOURNAMENT_STANDING_DATA.STEPS
                            )
                        ) {
                            teamStandingDataBean.steps =
                                teamStandingJObject.optString(WsConstants.TOURNAMENT_STANDING_DATA.STEPS)
                        }
                        if (teamStandingJObject.has(WsConstants.TOURNAMENT_STANDING_DATA.ORDER)) {
                            teamStandingDataBean.order =
                                teamStandingJObject.optInt(WsConstants.TOURNAMENT_STANDING_DATA.ORDER)
                        }
                        if (teamStandingJObject.has(WsConstants.TOURNAMENT_STANDING_DATA.TOP)) {
                            teamStandingDataBean.top =
                                teamStandingJObject.optBoolean(WsConstants.TOURNAMENT_STANDING_DATA.TOP)
                        }
                        if (teamStandingJObject.has(WsConstants.TOURNAMENT_STANDING_DATA.GROUP_PRIVACY)) {
                            teamStandingDataBean.groupPrivacy =
                                teamStandingJObject.optBoolean(WsConstants.TOURNAMENT_STANDING_DATA.GROUP_PRIVACY)
                        }
                        if (teamStandingJObject.has(WsConstants.TOURNAMENT_STANDING_DATA.MESSAGE)) {
                            teamStandingDataBean.message =
                                teamStandingJObject.optBoolean(WsConstants.TOURNAMENT_STANDING_DATA.MESSAGE)
                        }
                        teamStandingArray.add(teamStandingDataBean)
                    }
                }
            }
            // This runs after the whole array is read. An exception skips it, leaving teams in
            // response order.
            Collections.sort(teamStandingArray, Utils.tournamentStandingComparator)
        } catch (e: java.lang.Exception) {
            AndroidLog.i(TAG, "Exception...." + e.message + e.cause)
        }
        return teamStandingArray
    }

    /**
     * Function to parse Tournament Standings label
     */
    fun parseTournamentStandingsLable(response: String?): String {
        try {
            // This starts empty so that a response without TEAMS falls through to the "" return.
            var teamStandingObject: JSONObject? = JSONObject()
            val teamRootObject = JSONObject(response)
            if (teamRootObject.has(WsConstants.TOURNAMENT_STANDING_DATA.TEAMS)) {
                teamStandingObject =
                    teamRootObject.optJSONObject(WsConstants.TOURNAMENT_STANDING_DATA.TEAMS)
            }
            if (teamStandingObject != null && teamStandingObject.has(
                    WsConstants.TOURNAMENT_STANDING_DATA.LABEL)
                && !teamStandingObject.isNull(WsConstants.TOURNAMENT_STANDING_DATA.LABEL)
            ) {
                return teamStandingObject.optString(WsConstants.TOURNAMENT_STANDING_DATA.LABEL)
            }
        } catch (e: java.lang.Exception) {
            AndroidLog.i(TAG, "Exception...." + e.message + e.cause)
        }
        // "" is returned for a missing or null label, a TEAMS value that is not an object, and any
        // parse failure. Callers cannot tell these cases apart.
        return ""
    }


    /**
     * Function to parse Tournament Standings start date
     */
    fun parseTournamentStandingsStartDate(response: String?): String {
        try {
            // Unlike the label, the start date is read from the root object, not from TEAMS.
            val rootObject = JSONObject(response)
            if (rootObject.has(WsConstants.TOURNAMENT_STANDING_DATA.START_DATE) && !rootObject.isNull(
                    WsConstants.TOURNAMENT_STANDING_DATA.START_DATE
                )
            ) {
                return rootObject.optString(WsConstants.TOURNAMENT_STANDING_DATA.START_DATE)
            }
        } catch (e: java.lang.Exception) {
            AndroidLog.i(TAG, "Exception...." + e.message + e.cause)
        }
        return ""
    }

    /**
     * Function to parse Tournament Standings end date
     */
    fun parseTournamentStandingsEndDate(response: String?): String {
        try {
            // Like the start date, the end date is read from the root object. "" covers a missing
            // or null key and a parse failure.
            val rootObject = JSONObject(response)
            if (rootObject.has(WsConstants.TOURNAMENT_STANDING_DATA.END_DATE) && !rootObject.isNull(
                    WsConstants.TOURNAMENT_STANDING_DATA.END_DATE
                )
            ) {
                return rootObject.optString(WsConstants.TOURNAMENT_STANDING_DATA.END_DATE)
            }
        } catch (e: java.lang.Exception) {
            AndroidLog.i(TAG, "Exception...." + e.message + e.cause)
        }
        return ""
    }

    /**
     * Method to parse Device Subsidy Response from server
     */
    @JvmStatic
    fun parseDeviceSubsidyResponse(response: String?): Boolean {
        try {
            val jObject = JSONObject(response)
            if (jObject.has(WsConstants.DEVICE_SUBSIDY_DATA_KEYS.MSG) && !jObject.isNull(
                    WsConstants.DEVICE_SUBSIDY_DATA_KEYS.MSG
                )
            ) {
                // The message is stored before availability is decided, so it is saved even when
                // AVAILABLE is missing. A response without MSG keeps whatever message was stored
                // before.
                AppPreferences.setSubsidyMessage(
                    jObject.optString(
                        WsConstants.DEVICE_SUBSIDY_DATA_KEYS.MSG
                    )
                )
            }
            // A missing AVAILABLE key, a null or unrecognised value, and a parse failure all come
            // out as false.
            return if (jObject.has(WsConstants.DEVICE_SUBSIDY_DATA_KEYS.AVAILABLE)) {
                jObject.optBoolean(WsConstants.DEVICE_SUBSIDY_DATA_KEYS.AVAILABLE)
            } else
                false
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }
        return false
    }

    /**
     * Method to get Corporate Logo From server data
     */
    @JvmStatic
    fun getCorporateLogoURL(response: String?): String? {
        try {
            val rootObject = JSONObject(response)
            if (rootObject.has(WsConstants.DASHBOARD_DATA_KEYS.CORPORATE_MOBILE_LOGO) && !rootObject.isNull(
                    WsConstants.DASHBOARD_DATA_KEYS.CORPORATE_MOBILE_LOGO
                )
            )
                return rootObject.optString(WsConstants.DASHBOARD_DATA_KEYS.CORPORATE_MOBILE_LOGO)
        } catch (e: Exception) {
            e.printStackTrace()
            AndroidLog.i(TAG, "Exception...." + e.message + e.cause)
        }
        // Despite the nullable return type, every path here returns a non-null string, with ""
        // meaning no logo was given.
        return ""
    }

    // Collects all dashboard values into one bean per date key; a section that fails
    // to parse is logged and skipped.
    @JvmStatic
    fun parseDashboardData(response: String): HashMap<String, DashboardDataBean> {
        // Keyed by the inner keys of each section. Every section that uses the same key writes
        // into the same bean, so one bean gathers goals, activity and averages for that key. A
        // HashMap does not keep key order, so callers that need the keys in date order must sort
        // them.
        val data: HashMap<String, DashboardDataBean> = HashMap<String, DashboardDataBean>()
        try {
            // Throws JSONException when the response is not a JSON object. The outer catch handles
            // that, and the method then returns an empty map.
            val jsonObject = JSONObject(response)

            // has() together with !isNull() skips both a missing section and an explicit JSON
            // null. optJSONObject() still returns null when the value is a string or an array;
            // keys() then throws a NullPointerException, and the catch below drops only this
            // section.
            if (jsonObject.has(DASHBOARD_DATA_KEYS.PERSONAL_GOAL)
                    && !jsonObject.isNull(DASHBOARD_DATA_KEYS.PERSONAL_GOAL)
            ) {
                try {
                    val personalGoalJsonObject =
                        jsonObject.optJSONObject(DASHBOARD_DATA_KEYS.PERSONAL_GOAL)
                    AndroidLog.i(TAG, "personalGoalJsonObject$personalGoalJsonObject")
                    val it: Iterator<String> = personalGoalJsonObject.keys()
                    while (it.hasNext()) {
                        val key: String = it.next()
                        // The log argument runs toLong() before the setter does. A bad value
                        // therefore throws here, ends the loop, and leaves the keys already
                        // handled with their goal set.
                        AndroidLog.i(
                            TAG,
                            "key : $key Value : ${personalGoalJsonObject.optString(key).toLong()}"
                        )
                        // This get-or-create step is what merges sections. A key first seen in an
                        // earlier section reuses that bean, and an unseen key gets a fresh one.
                        var parser: DashboardDataBean? = data.get(key)
                        if (parser == null) {
                            parser = DashboardDataBean()
                        }
                        // toLong() accepts only integer text: "10000" gives 10000, but "10000.0"
                        // or "abc" throws NumberFormatException and ends this section.
                        parser.setPersonalGoal(personalGoalJsonObject.optString(key).toLong())
                        // This put adds a newly created bean. For an existing bean it stores the
                        // same reference again and leaves the map unchanged.
                        data.put(key, parser)
                    }
                } catch (e: Exception) {
                    // Each top-level section has its own catch. A failure here keeps everything
                    // parsed so far and still lets the later sections run.
                    AndroidLog.i(TAG, "Exception in parsing dashboard personal goal" + e.message + e.cause)
                }
            }

            if (jsonObject.has(DASHBOARD_DATA_KEYS.PROGRAM_GOAL)
                    && !jsonObject.isNull(DASHBOARD_DATA_KEYS.PROGRAM_GOAL)
            ) {
                try {
                    val programGoalJsonObject =
                        jsonObject.optJSONObject(DASHBOARD_DATA_KEYS.PROGRAM_GOAL)
                    AndroidLog.i(TAG, "programGoalJsonObject$programGoalJsonObject")
                    val it: Iterator<String> = programGoalJsonObject.keys()
                    while (it.hasNext()) {
                        val key: String = it.next()
                        AndroidLog.i(
                            TAG,
                            "key : $key Value : ${programGoalJsonObject.optString(key).toLong()}"
                        )
                        var parser: DashboardDataBean? = data.get(key)
                        if (parser == null) {
                            parser = DashboardDataBean()
                        }
                        // Program goal follows the same integer-text rule as the personal goal:
                        // "8000" gives 8000, while "8000.5" throws and stops this section.
                        parser.setProgramGoal(programGoalJsonObject.optString(key).toLong())
                        data.put(key, parser)
                    }
                } catch (e: Exception) {
                    AndroidLog.i(
                        TAG,
                        "Exception in parsing dashboard perogram goal" + e.message + e.cause
                    )
                }
            }

            if (jsonObject.has(DASHBOARD_DATA_KEYS.CALORIE_GOAL)
                    && !jsonObject.isNull(DASHBOARD_DATA_KEYS.CALORIE_GOAL)
            ) {
                try {
                    val calorieGoalJsonObject =
                        jsonObject.optJSONObject(DASHBOARD_DATA_KEYS.CALORIE_GOAL)
                    AndroidLog.i(TAG, "calorieoalJsonObject$calorieGoalJsonObject")
                    val it: Iterator<String> = calorieGoalJsonObject.keys()
                    while (it.hasNext()) {
                        val key: String = it.next()
                        AndroidLog.i(
                            TAG,
                            "key : $key Value : ${calorieGoalJsonObject.optString(key).toLong()}"
                        )
                        var parser: DashboardDataBean? = data.get(key)
                        if (parser == null) {
                            parser = DashboardDataBean()
                        }
                        // Calorie goal is parsed as a whole number: "2200" gives 2200, and any
                        // fractional text throws NumberFormatException.
                        parser.setCalorieGoal(calorieGoalJsonObject.optString(key).toLong())
                        data.put(key, parser)
                    }
                } catch (e: Exception) {
                    AndroidLog.i(
                        TAG,
                        "Exception in parsing dashboard perogram goal" + e.message + e.cause
                    )
                }
            }

            if (jsonObject.has(DASHBOARD_DATA_KEYS.PERSONAL_POINTS_GOAL)
                    && !jsonObject.isNull(DASHBOARD_DATA_KEYS.PERSONAL_POINTS_GOAL)
            ) {
                try {
                    val personalPointsGoalJsonObject =
                        jsonObject.optJSONObject(DASHBOARD_DATA_KEYS.PERSONAL_POINTS_GOAL)
                    AndroidLog.i(TAG, "personalPointsGoalJsonObject$personalPointsGoalJsonObject")
                    val it: Iterator<String> = personalPointsGoalJsonObject.keys()
                    while (it.hasNext()) {
                        val key: String = it.next()
                        AndroidLog.i(
                            TAG,
                            "key : $key Value : ${personalPointsGoalJsonObject.optString(key).toLong()}"
                        )
                        var parser: DashboardDataBean? = data[key]
                        if (parser == null) {
                            parser = DashboardDataBean()
                        }
                        // Points goal uses toLong() on the string as well, so "150" gives 150 and
                        // "150.0" ends this section.
                        parser.setPersonalPointsGoal(
                            personalPointsGoalJsonObject.optString(key).toLong()
                        )
                        data.put(key, parser)
                    }
                } catch (e: Exception) {
                    AndroidLog.i(
                        TAG,
                        "Exception in parsing dashboard personal points goal" + e.message + e.cause
                    )
                }
            }

            // Week activity must be parsed before log activity. The log sections add onto the
            // calorie, distance and minutes set here. If the order were reversed, the setters
            // below would overwrite those sums with the week values alone.
            if (jsonObject.has(DASHBOARD_DATA_KEYS.WEEK_ACTIVITY_DATA)
                    && !jsonObject.isNull(DASHBOARD_DATA_KEYS.WEEK_ACTIVITY_DATA)
            ) {
                try {
                    val weekActivityDataJsonObject =
                        jsonObject.optJSONObject(DASHBOARD_DATA_KEYS.WEEK_ACTIVITY_DATA)
                    AndroidLog.i(TAG, "WeekActivityJsonObject$weekActivityDataJsonObject")
                    // Each metric inside week activity has its own try, so a malformed steps
                    // object does not stop calories, distance, minutes, source or points from
                    // being read.
                    try {
                        if (weekActivityDataJsonObject.has(DASHBOARD_DATA_KEYS.STEPS)
                                && !weekActivityDataJsonObject.isNull(DASHBOARD_DATA_KEYS.STEPS)
                        ) {
                            val stepsJsonObject = weekActivityDataJsonObject
                                .optJSONObject(DASHBOARD_DATA_KEYS.STEPS)
                            AndroidLog.i(TAG, "stepsJsonObject$stepsJsonObject")
                            val it: Iterator<String> = stepsJsonObject.keys()
                            while (it.hasNext()) {
                                val key: String = it.next()
                                // optLong() coerces numbers and numeric strings ("6500" gives
                                // 6500). It returns 0 instead of throwing when the value cannot be
                                // read as a number, so a bad steps entry is stored as 0 rather
                                // than ending the loop.
                                AndroidLog.i(
                                    TAG,
                                    "key : $key Value : ${stepsJsonObject.optLong(key)}"
                                )
                                var parser: DashboardDataBean? = data.get(key)
                                if (parser == null) {
                                    parser = DashboardDataBean()
                                }
                                parser.setSteps(stepsJsonObject.optLong(key))
                                data.put(key, parser)
                            }
                        }
                    } catch (e: Exception) {
                        AndroidLog.i(
                            TAG,
                            "Exception in parsing dashboard Steps" + e.message + e.cause
                        )
                    }

                    try {
                        if (weekActivityDataJsonObject.has(DASHBOARD_DATA_KEYS.CALORIE_BURNED)
                                && !weekActivityDataJsonObject.isNull(DASHBOARD_DATA_KEYS.CALORIE_BURNED)
                        ) {
                            val calorieJsonObject = weekActivityDataJsonObject
                                .optJSONObject(DASHBOARD_DATA_KEYS.CALORIE_BURNED)
                            AndroidLog.i(TAG, "calorieJsonObject$calorieJsonObject")
                            val it: Iterator<String> = calorieJsonObject.keys()
                            while (it.hasNext()) {
                                val key: String = it.next()
                                // optDouble() returns NaN instead of throwing for a value it
                                // cannot read as a number. Such a value is stored as NaN calories
                                // rather than skipped.
                                AndroidLog.i(
                                    TAG,
                                    "key : $key Value : ${calorieJsonObject.optDouble(key)}"
                                )
                                var parser: DashboardDataBean? = data.get(key)
                                if (parser == null) {
                                    parser = DashboardDataBean()
                                }
                                // Sets, not adds: this is the base that the log calorie section
                                // later adds to.
                                parser.setCalorie(calorieJsonObject.optDouble(key))
                                data.put(key, parser)
                            }
                        }
                    } catch (e: Exception) {
                        AndroidLog.i(
                            TAG,
                            "Exception in parsing dashboard Calorie" + e.message + e.cause
                        )
                    }

                    try {
                        if (weekActivityDataJsonObject.has(DASHBOARD_DATA_KEYS.DISTANCE)
                                && !weekActivityDataJsonObject.isNull(DASHBOARD_DATA_KEYS.DISTANCE)
                        ) {
                            val distanceJsonObject = weekActivityDataJsonObject
                                .optJSONObject(DASHBOARD_DATA_KEYS.DISTANCE)
                            AndroidLog.i(TAG, "distanceJsonObject$distanceJsonObject")
                            val it: Iterator<String> = distanceJsonObject.keys()
                            while (it.hasNext()) {
                                val key: String = it.next()
                                AndroidLog.i(
                                    TAG,
                                    "key : $key Value : ${distanceJsonObject.optDouble(key)}"
                                )
                                var parser: DashboardDataBean? = data.get(key)
                                if (parser == null) {
                                    parser = DashboardDataBean()
                                }
                                // Sets the week distance, which is the base for the log distance
                                // addition further down. A non-numeric entry becomes NaN.
                                parser.setDistance(distanceJsonObject.optDouble(key))
                                data.put(key, parser)
                            }
                        }
                    } catch (e: Exception) {
                        AndroidLog.i(
                            TAG,
                            "Exception in parsing dashboard distance" + e.message + e.cause
                        )
                    }

                    try {
                        if (weekActivityDataJsonObject.has(DASHBOARD_DATA_KEYS.MINS)
                                && !weekActivityDataJsonObject.isNull(DASHBOARD_DATA_KEYS.MINS)
                        ) {
                            val minutesJsonObject =
                                weekActivityDataJsonObject.optJSONObject(DASHBOARD_DATA_KEYS.MINS)
                            AndroidLog.i(
                                TAG,
                                "minutesJsonObject$minutesJsonObject"
                            )
                            // Keys here are not required to match the other sections. A key that
                            // appears only under minutes still gets its own bean.
                            val it: Iterator<String> = minutesJsonObject.keys()
                            while (it.hasNext()) {
                                val key: String = it.next()
                                AndroidLog.i(
                                    TAG,
                                    "key : $key Value : ${minutesJsonObject.optLong(key)}"
                                )
                                var parser: DashboardDataBean? = data.get(key)
                                if (parser == null) {
                                    parser = DashboardDataBean()
                                }
                                // Sets the week minutes, later increased by the log duration. A
                                // non-numeric entry becomes 0 through optLong().
                                parser.setMinutes(minutesJsonObject.optLong(key))
                                data.put(key, parser)
                            }
                        }
                    } catch (e: Exception) {
                        AndroidLog.i(
                            TAG,
                            "Exception in parsing dashboard minutes" + e.message + e.cause
                        )
                    }

                    try {
                        if (weekActivityDataJsonObject.has(DASHBOARD_DATA_KEYS.SOURCE)
                                && !weekActivityDataJsonObject.isNull(DASHBOARD_DATA_KEYS.SOURCE)
                        ) {
                            val sourceJsonObject = weekActivityDataJsonObject
                                .optJSONObject(DASHBOARD_DATA_KEYS.SOURCE)
                            AndroidLog.i(TAG, "sourceJsonObject$sourceJsonObject")
                            val it: Iterator<String> = sourceJsonObject.keys()
                            while (it.hasNext()) {
                                val key: String = it.next()
                                AndroidLog.i(
                                    TAG,
                                    "key : $key Value : ${sourceJsonObject.optString(key)}"
                                )
                                var parser: DashboardDataBean? = data.get(key)
                                if (parser == null) {
                                    parser = DashboardDataBean()
                                }
                                // Stored as text, unconverted, so no value here can throw during
                                // conversion.
                                parser.setSource(sourceJsonObject.optString(key))
                                data.put(key, parser)
                            }
                        }
                    } catch (e: Exception) {
                        AndroidLog.i(
                            TAG,
                            "Exception in parsing dashboard source" + e.message + e.cause
                        )
                    }

                    try {
                        if (weekActivityDataJsonObject.has(DASHBOARD_DATA_KEYS.DAILY_POINTS)
                                && !weekActivityDataJsonObject.isNull(DASHBOARD_DATA_KEYS.DAILY_POINTS)
                        ) {
                            val pointsJsonObject = weekActivityDataJsonObject
                                .optJSONObject(DASHBOARD_DATA_KEYS.DAILY_POINTS)
                            AndroidLog.i(TAG, "pointsJsonObject$pointsJsonObject")
                            val it: Iterator<String> = pointsJsonObject.keys()
                            while (it.hasNext()) {
                                val key: String = it.next()
                                AndroidLog.i(
                                    TAG,
                                    "key : $key Value : ${pointsJsonObject.optLong(key)}"
                                )
                                var parser: DashboardDataBean? = data.get(key)
                                if (parser == null) {
                                    parser = DashboardDataBean()
                                }
                                // optLong() applies here too, so an unreadable points value is
                                // stored as 0.
                                parser.setPoints(pointsJsonObject.optLong(key))
                                data.put(key, parser)
                            }
                        }
                    } catch (e: Exception) {
                        AndroidLog.i(
                            TAG,
                            "Exception in parsing dashboard Steps" + e.message + e.cause
                        )
                    }
                } catch (e: Exception) {
                    // Catches failures outside the per-metric blocks, such as keys() on a null
                    // week activity object. In that case none of the week metrics are read.
                    AndroidLog.i(
                        TAG,
                        "Exception in parsing dashboard week activity data" + e.message + e.cause
                    )
                }
            }

            if (jsonObject.has(DASHBOARD_DATA_KEYS.LOG_ACTIVITY_DATA)
                    && !jsonObject.isNull(DASHBOARD_DATA_KEYS.LOG_ACTIVITY_DATA)
            ) {
                try {
                    val weekLogActivityDataJsonObject =
                        jsonObject.optJSONObject(DASHBOARD_DATA_KEYS.LOG_ACTIVITY_DATA)
                    AndroidLog.i(TAG, "logActivityJsonObject$weekLogActivityDataJsonObject")

                    try {
                        // The key constant is used exactly as named in DASHBOARD_DATA_KEYS.
                        if (weekLogActivityDataJsonObject.has(DASHBOARD_DATA_KEYS.COLORIES)
                                && !weekLogActivityDataJsonObject.isNull(DASHBOARD_DATA_KEYS.COLORIES)
                        ) {
                            val calorieJsonObject =
                                weekLogActivityDataJsonObject.optJSONObject(DASHBOARD_DATA_KEYS.COLORIES)
                            AndroidLog.i(TAG, "calorieJsonObject$calorieJsonObject")
                            val it: Iterator<String> = calorieJsonObject.keys()
                            while (it.hasNext()) {
                                val key: String = it.next()
                                AndroidLog.i(
                                    TAG,
                                    "key : $key Value : ${calorieJsonObject.optDouble(key)}"
                                )
                                // A key found only in log data gets a fresh bean here. The
                                // addition below then works on whatever calorie value that new
                                // bean starts with.
                                var parser: DashboardDataBean? = data.get(key)
                                if (parser == null) {
                                    parser = DashboardDataBean()
                                }
                                // Adds the log calories to the week calories. For example, 210.5 +
                                // 120.0 gives 330.5. The !! throws if getCalorie() returns null,
                                // and the catch then skips the rest of this section. A NaN on
                                // either side makes the sum NaN.
                                parser.setCalorie(parser.getCalorie()!! + calorieJsonObject.optDouble(key))
                                data.put(key, parser)
                            }
                        }
                    } catch (e: Exception) {
                        AndroidLog.i(
                            TAG,
                            "Exception in parsing dashboard log Calorie" + e.message + e.cause
                        )
                    }

                    try {
                        if (weekLogActivityDataJsonObject.has(DASHBOARD_DATA_KEYS.LOG_DISTANCE)
                                && !weekLogActivityDataJsonObject.isNull(DASHBOARD_DATA_KEYS.LOG_DISTANCE)
                        ) {
                            val distanceJsonObject = weekLogActivityDataJsonObject
                                .optJSONObject(DASHBOARD_DATA_KEYS.LOG_DISTANCE)
                            AndroidLog.i(TAG, "distanceJsonObject$distanceJsonObject")
                            val it: Iterator<String> = distanceJsonObject.keys()
                            while (it.hasNext()) {
                                val key: String = it.next()
                                AndroidLog.i(
                                    TAG,
                                    "key : $key Value : ${distanceJsonObject.optDouble(key)}"
                                )
                                var parser: DashboardDataBean? = data.get(key)
                                if (parser == null) {
                                    parser = DashboardDataBean()
                                }
                                // Adds the log distance to the week distance, for example 3.2 +
                                // 1.5 = 4.7. It has the same !! behaviour as the calorie sum, and
                                // NaN propagates the same way.
                                parser.setDistance(parser.getDistance()!! + distanceJsonObject.optDouble(key))
                                data.put(key, parser)
                            }
                        }
                    } catch (e: Exception) {
                        AndroidLog.i(
                            TAG,
                            "Exception in parsing dashboard log distance" + e.message + e.cause
                        )
                    }

                    try {
                        if (weekLogActivityDataJsonObject.has(DASHBOARD_DATA_KEYS.DURATION)
                                && !weekLogActivityDataJsonObject.isNull(DASHBOARD_DATA_KEYS.DURATION)
                        ) {
                            val minutesJsonObject = weekLogActivityDataJsonObject
                                .optJSONObject(DASHBOARD_DATA_KEYS.DURATION)
                            AndroidLog.i(
                                TAG,
                                "minutesJsonObject$minutesJsonObject"
                            )
                            val it: Iterator<String> = minutesJsonObject.keys()
                            while (it.hasNext()) {
                                val key: String = it.next()
                                AndroidLog.i(
                                    TAG,
                                    "key : $key Value : ${minutesJsonObject.optLong(key)}"
                                )
                                var parser: DashboardDataBean? = data.get(key)
                                if (parser == null) {
                                    parser = DashboardDataBean()
                                }
                                // Adds the log duration to the week minutes, for example 45 + 30 =
                                // 75. An unreadable duration adds 0 through optLong().
                                parser.setMinutes(
                                    parser.getMinutes()
                                            + minutesJsonObject.optLong(key)
                                )
                                data.put(key, parser)
                            }
                        }
                    } catch (e: Exception) {
                        AndroidLog.i(
                            TAG,
                            "Exception in parsing dashboard log minutes" + e.message + e.cause
                        )
                    }
                } catch (e: Exception) {
                    // Reached when the log activity object itself is unusable. In that case no log
                    // values are added to any bean.
                    AndroidLog.i(
                        TAG,
                        "Exception in parsing dashboard log activity data" + e.message + e.cause
                    )
                }
            }

            if (jsonObject.has(DASHBOARD_DATA_KEYS.WEEK_AVG_STEPS)
                    && !jsonObject.isNull(DASHBOARD_DATA_KEYS.WEEK_AVG_STEPS)
            ) {
                try {
                    val weekAvgStepsJsonObject =
                        jsonObject.optJSONObject(DASHBOARD_DATA_KEYS.WEEK_AVG_STEPS)
                    // From here on, each section overwrites a single field per key and adds
                    // nothing to earlier values.
                    AndroidLog.i(TAG, "weekAvgStepsJson$weekAvgStepsJsonObject")
                    val it: Iterator<String> = weekAvgStepsJsonObject.keys()
                    while (it.hasNext()) {
                        val key: String = it.next()
                        AndroidLog.i(
                            TAG,
                            "key : $key Value : ${weekAvgStepsJsonObject.optString(key).toDouble().toLong()}"
                        )
                        var parser: DashboardDataBean? = data.get(key)
                        if (parser == null) {
                            parser = DashboardDataBean()
                        }
                        parser.setWeekSteps(weekAvgStepsJsonObject.optString(key).toDouble().toLong())
                        data.put(key, parser)
                    }
                } catch (e: Exception) {
                    AndroidLog.i(
                        TAG,
                        "Exception in parsing dashboard week avg. steps" + e.message + e.cause
                    )
                }
            }

            if (jsonObject.has(DASHBOARD_DATA_KEYS.WEEK_AVG_PERCENT)
                    && !jsonObject.isNull(DASHBOARD_DATA_KEYS.WEEK_AVG_PERCENT)
            ) {
                try {
                    val weekAvgPercentJsonObject =
                        jsonObject.optJSONObject(DASHBOARD_DATA_KEYS.WEEK_AVG_PERCENT)
                    AndroidLog.i(TAG, "weekAvgPercentJson $weekAvgPercentJsonObject")
                    val it: Iterator<String> = weekAvgPercentJsonObject.keys()
                    while (it.hasNext()) {
                        val key: String = it.next()
                        AndroidLog.i(
                            TAG,
                            "key : $key Value : ${weekAvgPercentJsonObject.optString(key).toFloat()}"
                        )
                        var parser: DashboardDataBean? = data.get(key)
                        if (parser == null) {
                            parser = DashboardDataBean()
                        }
                        // toFloat() keeps the fraction, so "72.5" gives 72.5f. No range check is
                        // applied, and a value such as "130" is stored as 130.0f.
                        parser.setWeekProgress(weekAvgPercentJsonObject.optString(key).toFloat())
                        data.put(key, parser)
                    }
                } catch (e: Exception) {
                    AndroidLog.i(
                        TAG,
                        "Exception in parsing dashboard week avg. percent" + e.message + e.cause
                    )
                }
            }

            if (jsonObject.has(DASHBOARD_DATA_KEYS.MONTH_AVG_STEPS)
                    && !jsonObject.isNull(DASHBOARD_DATA_KEYS.MONTH_AVG_STEPS)
            ) {
                try {
                    val monthAvgStepsJsonObject =
                        jsonObject.optJSONObject(DASHBOARD_DATA_KEYS.MONTH_AVG_STEPS)
                    AndroidLog.i(TAG, "monthAvgStepsJson$monthAvgStepsJsonObject")
                    val it: Iterator<String> = monthAvgStepsJsonObject.keys()
                    while (it.hasNext()) {
                        val key: String = it.next()
                        AndroidLog.i(
                            TAG,
                            "key : $key Value : ${monthAvgStepsJsonObject.optString(key).toDouble().toLong()}"
                        )
                        var parser: DashboardDataBean? = data.get(key)
                        if (parser == null) {
                            parser = DashboardDataBean()
                        }
                        // Month averages are truncated the same way as week averages: "9120.9"
                        // gives 9120.
                        parser.setMonthSteps(monthAvgStepsJsonObject.optString(key).toDouble().toLong())
                        data.put(key, parser)
                    }
                } catch (e: Exception) {
                    AndroidLog.i(
                        TAG,
                        "Exception in parsing dashboard month avg. steps" + e.message + e.cause
                    )
                }
            }

            if (jsonObject.has(DASHBOARD_DATA_KEYS.MONTH_AVG_PERCENT)
                    && !jsonObject.isNull(DASHBOARD_DATA_KEYS.MONTH_AVG_PERCENT)
            ) {
                try {
                    val monthAvgPercentJsonObject =
                        jsonObject.optJSONObject(DASHBOARD_DATA_KEYS.MONTH_AVG_PERCENT)
                    AndroidLog.i(TAG, "monthAvgPercentJson $monthAvgPercentJsonObject")
                    val it: Iterator<String> = monthAvgPercentJsonObject.keys()
                    while (it.hasNext()) {
                        val key: String = it.next()
                        AndroidLog.i(
                            TAG,
                            "key : $key Value : ${monthAvgPercentJsonObject.optString(key).toFloat()}"
                        )
                        var parser: DashboardDataBean? = data.get(key)
                        if (parser == null) {
                            parser = DashboardDataBean()
                        }
                        // Month percent is stored as parsed, with no clamping to 0–100.
                        parser.setMonthProgress(monthAvgPercentJsonObject.optString(key).toFloat())
                        data.put(key, parser)
                    }
                } catch (e: Exception) {
                    AndroidLog.i(
                        TAG,
                        "Exception in parsing dashboard month avg. percent" + e.message + e.cause
                    )
                }
            }

            if (jsonObject.has(DASHBOARD_DATA_KEYS.QUARTER_AVG_STEPS)
                    && !jsonObject.isNull(DASHBOARD_DATA_KEYS.QUARTER_AVG_STEPS)
            ) {
                try {
                    val quarterAvgStepsJsonObject =
                        jsonObject.optJSONObject(DASHBOARD_DATA_KEYS.QUARTER_AVG_STEPS)
                    AndroidLog.i(TAG, "quarterAvgStepsJson$quarterAvgStepsJsonObject")
                    val it: Iterator<String> = quarterAvgStepsJsonObject.keys()
                    while (it.hasNext()) {
                        val key: String = it.next()
                        AndroidLog.i(
                            TAG,
                            "key : $key Value : ${quarterAvgStepsJsonObject.optString(key).toDouble().toLong()}"
                        )
                        var parser: DashboardDataBean? = data.get(key)
                        if (parser == null) {
                            parser = DashboardDataBean()
                        }
                        // Quarter averages use the same truncating conversion, so "7999.99" gives
                        // 7999.
                        parser.setQuarterSteps(
                            quarterAvgStepsJsonObject.optString(key).toDouble().toLong()
                        )
                        data.put(key, parser)
                    }
                } catch (e: Exception) {
                    AndroidLog.i(
                        TAG,
                        "Exception in parsing dashboard quarter avg. steps" + e.message + e.cause
                    )
                }
            }

            if (jsonObject.has(DASHBOARD_DATA_KEYS.QUARTER_AVG_PERCENT)
                    && !jsonObject.isNull(DASHBOARD_DATA_KEYS.QUARTER_AVG_PERCENT)
            ) {
                try {
                    val quarterAvgPercentJsonObject =
                        jsonObject.optJSONObject(DASHBOARD_DATA_KEYS.QUARTER_AVG_PERCENT)
                    AndroidLog.i(TAG, "quarterAvgPercentJson $quarterAvgPercentJsonObject")
                    val it: Iterator<String> = quarterAvgPercentJsonObject.keys()
                    while (it.hasNext()) {
                        val key: String = it.next()
                        AndroidLog.i(
                            TAG,
                            "key : $key Value : ${quarterAvgPercentJsonObject.optString(key).toFloat()}"
                        )
                        var parser: DashboardDataBean? = data.get(key)
                        if (parser == null) {
                            parser = DashboardDataBean()
                        }
                        // Quarter percent is stored as parsed, and a non-numeric value ends this
                        // section.
                        parser.setQuarterProgress(
                            quarterAvgPercentJsonObject.optString(key).toFloat()
                        )
                        data.put(key, parser)
                    }
                } catch (e: Exception) {
                    AndroidLog.i(
                        TAG,
                        "Exception in parsing dashboard quarter avg. percent" + e.message + e.cause
                    )
                }
            }

            if (jsonObject.has(DASHBOARD_DATA_KEYS.WEEK_TOTAL_POINTS)
                    && !jsonObject.isNull(DASHBOARD_DATA_KEYS.WEEK_TOTAL_POINTS)
            ) {
                try {
                    val weekTotalPointsJsonObject =
                        jsonObject.optJSONObject(DASHBOARD_DATA_KEYS.WEEK_TOTAL_POINTS)
                    AndroidLog.i(TAG, "weekTotalPointsJson$weekTotalPointsJsonObject")
                    val it: Iterator<String> = weekTotalPointsJsonObject.keys()
                    while (it.hasNext()) {
                        val key: String = it.next()
                        AndroidLog.i(
                            TAG,
                            "key : $key Value : ${weekTotalPointsJsonObject.optString(key).toDouble().toLong()}"
                        )
                        var parser: DashboardDataBean? = data.get(key)
                        if (parser == null) {
                            parser = DashboardDataBean()
                        }
                        // Total points arrive as text and are truncated: "412.8" gives 412.
                        parser.setWeekTotalPoints(
                            weekTotalPointsJsonObject.optString(key).toDouble().toLong()
                        )
                        data.put(key, parser)
                    }
                } catch (e: Exception) {
                    AndroidLog.i(
                        TAG,
                        "Exception in parsing dashboard week total. points" + e.message + e.cause
                    )
                }
            }

            if (jsonObject.has(DASHBOARD_DATA_KEYS.WEEK_TOTAL_POINTS_PERCENT)
                    && !jsonObject.isNull(DASHBOARD_DATA_KEYS.WEEK_TOTAL_POINTS_PERCENT)
            ) {
                try {
                    val weekTotalPointsPercentJsonObject =
                        jsonObject.optJSONObject(DASHBOARD_DATA_KEYS.WEEK_TOTAL_POINTS_PERCENT)
                    AndroidLog.i(TAG, "weekTotalPointsPercentJson $weekTotalPointsPercentJsonObject")
                    val it: Iterator<String> = weekTotalPointsPercentJsonObject.keys()
                    while (it.hasNext()) {
                        val key: String = it.next()
                        AndroidLog.i(
                            TAG,
                            "key : $key Value : ${weekTotalPointsPercentJsonObject.optString(key).toFloat()}"
                        )
                        var parser: DashboardDataBean? = data.get(key)
                        if (parser == null) {
                            parser = DashboardDataBean()
                        }
                        // Progress for week total points is stored as a float without clamping.
                        parser.setWeekTotalPointsProgress(
                            weekTotalPointsPercentJsonObject.optString(key).toFloat()
                        )
                        data.put(key, parser)
                    }
                } catch (e: Exception) {
                    AndroidLog.i(
                        TAG,
                        "Exception in parsing dashboard week total points percent" + e.message + e.cause
                    )
                }
            }

            if (jsonObject.has(DASHBOARD_DATA_KEYS.MONTH_TOTAL_POINTS)
                    && !jsonObject.isNull(DASHBOARD_DATA_KEYS.MONTH_TOTAL_POINTS)
            ) {
                try {
                    val monthTotalPointsJsonObject =
                        jsonObject.optJSONObject(DASHBOARD_DATA_KEYS.MONTH_TOTAL_POINTS)
                    AndroidLog.i(TAG, "monthTotalPointsJson$monthTotalPointsJsonObject")
                    val it: Iterator<String> = monthTotalPointsJsonObject.keys()
                    while (it.hasNext()) {
                        val key: String = it.next()
                        AndroidLog.i(
                            TAG,
                            "key : $key Value : ${monthTotalPointsJsonObject.optString(key).toDouble().toLong()}"
                        )
                        var parser: DashboardDataBean? = data.get(key)
                        if (parser == null) {
                            parser = DashboardDataBean()
                        }
                        parser.setMonthTotalPoints(
                            monthTotalPointsJsonObject.optString(key).toDouble().toLong()
                        )
                        data.put(key, parser)
                    }
                } catch (e: Exception) {
                    AndroidLog.i(
                        TAG,
                        "Exception in parsing dashboard month total points" + e.message + e.cause
                    )
                }
            }

            if (jsonObject.has(DASHBOARD_DATA_KEYS.MONTH_TOTAL_POINTS_PERCENT)
                    && !jsonObject.isNull(DASHBOARD_DATA_KEYS.MONTH_TOTAL_POINTS_PERCENT)
            ) {
                try {
                    val monthTotalPointsPercentJsonObject =
                        jsonObject.optJSONObject(DASHBOARD_DATA_KEYS.MONTH_TOTAL_POINTS_PERCENT)
                    AndroidLog.i(TAG, "monthTotalPointsPercentJson $monthTotalPointsPercentJsonObject")
                    val it: Iterator<String> = monthTotalPointsPercentJsonObject.keys()
                    while (it.hasNext()) {
                        val key: String = it.next()
                        AndroidLog.i(
                            TAG,
                            "key : $key Value : ${monthTotalPointsPercentJsonObject.optString(key).toFloat()}"
                        )
                        var parser: DashboardDataBean? = data.get(key)
                        if (parser == null) {
                            parser = DashboardDataBean()
                        }
                        // Month points progress is stored as parsed, and "88.25" gives 88.25f.
                        parser.setMonthTotalPointsProgress(
                            monthTotalPointsPercentJsonObject.optString(key).toFloat()
                        )
                        data.put(key, parser)
                    }
                } catch (e: Exception) {
                    AndroidLog.i(
                        TAG,
                        "Exception in parsing dashboard month total points percent" + e.message + e.cause
                    )
                }
            }

            if (jsonObject.has(DASHBOARD_DATA_KEYS.QUARTER_TOTAL_POINTS)
                    && !jsonObject.isNull(DASHBOARD_DATA_KEYS.QUARTER_TOTAL_POINTS)
            ) {
                try {
                    val quarterTotalPointsJsonObject =
                        jsonObject.optJSONObject(DASHBOARD_DATA_KEYS.QUARTER_TOTAL_POINTS)
                    AndroidLog.i(TAG, "quarterTotalPointsJson$quarterTotalPointsJsonObject")
                    val it: Iterator<String> = quarterTotalPointsJsonObject.keys()
                    while (it.hasNext()) {
                        val key: String = it.next()
                        AndroidLog.i(
                            TAG,
                            "key : $key Value : ${quarterTotalPointsJsonObject.optString(key).toDouble().toLong()}"
                        )
                        var parser: DashboardDataBean? = data.get(key)
                        if (parser == null) {
                            parser = DashboardDataBean()
                        }
                        // Quarter total points use the same truncation, for example "5003.7" gives
                        // 5003.
                        parser.setQuarterTotalPoints(
                            quarterTotalPointsJsonObject
                                .optString(key)
                                .toDouble()
                                .toLong()
                        )
                        data.put(key, parser)
                    }
                } catch (e: Exception) {
                    AndroidLog.i(
                        TAG,
                        "Exception in parsing dashboard quarter total points" + e.message + e.cause
                    )
                }
            }

            if (jsonObject.has(DASHBOARD_DATA_KEYS.QUARTER_TOTAL_POINTS_PERCENT)
                    && !jsonObject.isNull(DASHBOARD_DATA_KEYS.QUARTER_TOTAL_POINTS_PERCENT)
            ) {
                try {
                    val quarterTotalPointsPercentJsonObject =
                        jsonObject.optJSONObject(DASHBOARD_DATA_KEYS.QUARTER_TOTAL_POINTS_PERCENT)
                    AndroidLog.i(
                        TAG,
                        "quarterTotalPointsPercentJson " + quarterTotalPointsPercentJsonObject
                    )
                    val it: Iterator<String> = quarterTotalPointsPercentJsonObject.keys()
                    while (it.hasNext()) {
                        val key: String = it.next()
                        AndroidLog.i(
                            TAG,
                            "key : $key Value : ${quarterTotalPointsPercentJsonObject.optString(key).toFloat()}"
                        )
                        var parser: DashboardDataBean? = data.get(key)
                        if (parser == null) {
                            parser = DashboardDataBean()
                        }
                        // Quarter points progress is stored as parsed, and non-numeric text throws
                        // and ends this section.
                        parser.setQuarterTotalPointsProgress(
                            quarterTotalPointsPercentJsonObject.optString(key).toFloat()
                        )
                        data.put(key, parser)
                    }
                } catch (e: Exception) {
                    AndroidLog.i(
                        TAG,
                        "Exception in parsing dashboard quarter total points percent" + e.message + e.cause
                    )
                }
            }

            // This step runs last so that every bean gets its key as the date, whichever section
            // created it. It only changes the beans and never the map's keys, so iterating the key
            // set while doing so does not break.
            for (key in data.keys) {
                // Every value was put as a non-null bean, so the !! below never fails for a key
                // taken from data.keys.
                val parser: DashboardDataBean? = data.get(key)
                parser!!.setDate(key)
            }
        } catch (e: Exception) {
            // Only the JSONObject constructor or the final date loop can reach this catch, because
            // every section has its own handler.
            e.printStackTrace()
            AndroidLog.i(TAG, "Exception...." + e.message + e.cause)
        }
        // The result is never null. It is empty when the response cannot be parsed or has no known
        // sections, and partial when some sections failed.
        return data
    }

    fun isValidJoinLeaveResponse(response: String?): Boolean {
        try {
            val jsonObject = JSONObject(response)
            // A null or malformed response fails in the JSONObject constructor and returns false.
            // Only a "returnvalue" of "valid", in any letter case, counts as success.
            if (!jsonObject.has("returnvalue") || jsonObject.isNull("returnvalue")) {
                return false
            }
            return jsonObject.optString("returnvalue").equals("valid", ignoreCase = true)
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception..." + e.message + e.cause)
        }

        return false
    }

    fun getJoinLeaveErrorMsg(response: String?): String {
        try {
            val jsonObject = JSONObject(response)
            if (!jsonObject.has("msg") || jsonObject.isNull("msg")) {
                return ""
            }
            return jsonObject.optString("msg") ?: ""
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception..." + e.message + e.cause)
        }

        return ""
    }

    /**
     * Defaults to true both when the points key is absent and when the response cannot be parsed.
     * In those cases the stored preference is left unchanged.
     */
    @JvmStatic
    fun checkIfPoints(response: String?): Boolean {
        try {
            val jsonObject = JSONObject(response)
            if (!jsonObject.has(DASHBOARD_DATA_KEYS.POINTS)) {
                return true
            }
            // The preference write has its own catch, so a failure there does not change the value
            // returned below.
            try {
                AppPreferences.setPointsEnabled(jsonObject.optBoolean(DASHBOARD_DATA_KEYS.POINTS))
            } catch (ignore: Exception) {
                AndroidLog.i(TAG, "Exception in setting points preference")
            }

            return jsonObject.optBoolean(DASHBOARD_DATA_KEYS.POINTS)

        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in parsing dashboard top walkers hide/show" + e.message + e.cause)
        }

        return true
    }

    /**
     * Returns messages keyed by their day string. Within each day, messages keep the order of the
     * server array. HashMap does not keep the order of the day keys, so callers must sort those
     * themselves.
     */
    fun parseChatMessagesResponse(response: String?, loggedinUserId: String?): HashMap<String, ArrayList<ChatMessageBean>> {
        val map = HashMap<String, ArrayList<ChatMessageBean>>()
        try {
            val msgs = ArrayList<ChatMessageBean>()

            val jsonObject = JSONObject(response)
            if (!jsonObject.has(FETCH_MESSAGE_KEY.MESSAGES)) {
                return map
            }

            val jsonArray = jsonObject.optJSONArray(FETCH_MESSAGE_KEY.MESSAGES)
            if (null != jsonArray && jsonArray.length() > 0) {

                for (i in 0 until jsonArray.length()) {
                    val jsonOBJChat = jsonArray.optJSONObject(i) ?: continue
                    val chatMessage = ChatMessageBean()
                    // Every message in this response came from the server, so all are marked as
                    // already delivered.
                    chatMessage.isSentToServer = true
                    if (jsonOBJChat.has(SEND_MESSAGE_KEY.MESSAGE) && !jsonOBJChat.isNull(SEND_MESSAGE_KEY.MESSAGE)) {
                        chatMessage.msg = jsonOBJChat.optString(SEND_MESSAGE_KEY.MESSAGE)
                    }
                    if (jsonOBJChat.has(SEND_MESSAGE_KEY.SENDER_ID) && !jsonOBJChat.isNull(SEND_MESSAGE_KEY.SENDER_ID)) {
                        chatMessage.senderId = jsonOBJChat.optString(SEND_MESSAGE_KEY.SENDER_ID)
                    }
                    if (jsonOBJChat.has(SEND_MESSAGE_KEY.SENDER_NAME) && !jsonOBJChat.isNull(SEND_MESSAGE_KEY.SENDER_NAME)) {
                        chatMessage.senderName = jsonOBJChat.optString(SEND_MESSAGE_KEY.SENDER_NAME)
                    }
                    if (jsonOBJChat.has(SEND_MESSAGE_KEY.RECEIVER_ID) && !jsonOBJChat.isNull(SEND_MESSAGE_KEY.RECEIVER_ID)) {
                        chatMessage.receiverId = jsonOBJChat.optString(SEND_MESSAGE_KEY.RECEIVER_ID)
                    }
                    if (jsonOBJChat.has(SEND_MESSAGE_KEY.RECEIVER_NAME) && !jsonOBJChat.isNull(SEND_MESSAGE_KEY.RECEIVER_NAME)) {
                        chatMessage.receiverName = jsonOBJChat.optString(SEND_MESSAGE_KEY.RECEIVER_NAME)
                    }
                    if (jsonOBJChat.has(SEND_MESSAGE_KEY.TIME) && !jsonOBJChat.isNull(SEND_MESSAGE_KEY.TIME)) {
                        chatMessage.time = Utils.getlocalTime(jsonOBJChat.optString(SEND_MESSAGE_KEY.TIME))
                    }
                    if (jsonOBJChat.has(SEND_MESSAGE_KEY.MESSAGE_ID) && !jsonOBJChat.isNull(SEND_MESSAGE_KEY.MESSAGE_ID)) {
                        chatMessage.msgId = jsonOBJChat.optString(SEND_MESSAGE_KEY.MESSAGE_ID)
                    }
                    if (jsonOBJChat.has(SEND_MESSAGE_KEY.SENDER_IMAGE) && !jsonOBJChat.isNull(SEND_MESSAGE_KEY.SENDER_IMAGE)) {
                        chatMessage.senderImage = jsonOBJChat.optString(SEND_MESSAGE_KEY.SENDER_IMAGE)
                    }
                    if (jsonOBJChat.has(SEND_MESSAGE_KEY.RECEIVER_IMAGE) && !jsonOBJChat.isNull(SEND_MESSAGE_KEY.RECEIVER_IMAGE)) {
                        chatMessage.receiverImage = jsonOBJChat.optString(SEND_MESSAGE_KEY.RECEIVER_IMAGE)
                    }

                    // A message is marked as sent only when both IDs are present and equal
                    // exactly. Otherwise the bean keeps its default.
                    if (loggedinUserId != null && chatMessage.senderId != null && loggedinUserId == chatMessage.senderId) {
                        chatMessage.isSent = true
                    }

                    msgs.add(chatMessage)
                }

            }

            // Group the messages by the day they were sent
            for (chatMsg in msgs) {
                // Assumes the stored time is in "yyyy-MM-dd HH:mm:ss" form and keeps only the date
                // part as the grouping key. Messages whose time was never set still go through
                // this call with the bean's default time.
                val dateFromTimestamp = Utils.convertTime("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", chatMsg.time)
                if (null == map[dateFromTimestamp]) {
                    val chatMessageArrayList = ArrayList<ChatMessageBean>()
                    chatMessageArrayList.add(chatMsg)
                    map.put(dateFromTimestamp, chatMessageArrayList)
                } else {
                    map[dateFromTimestamp]!!.add(chatMsg)
                }
            }
        } catch (ignore: Exception) {
            Utils.logException(TAG, ignore)
        }

        return map
    }

    fun parseVirtualWalkPath(response: String?): ArrayList<GoogleMapMarkerBean> {
        val pathList = ArrayList<GoogleMapMarkerBean>()
        try {
            val jsonObject = JSONObject(response)
            if (!jsonObject.has(VIRTUAL_WALK_MAP_KEY.PATH) || jsonObject.isNull(VIRTUAL_WALK_MAP_KEY.PATH)) {
                return pathList
            }

            val jsonArray = jsonObject.optJSONArray(VIRTUAL_WALK_MAP_KEY.PATH)
            if (null == jsonArray || jsonArray.length() <= 0) {
                return pathList
            }
            for (i in 0 until jsonArray.length()) {
                val jsonObjPath = jsonArray.optJSONObject(i) ?: continue
                val pathBean = GoogleMapMarkerBean()
                // Path points get type 4, which getGoogleMapType never returns, so path entries
                // cannot collide with any server marker type.
                pathBean.setType(4)
                // A present but non-numeric value makes optInt and optDouble fall back to 0 and
                // NaN.
                if (jsonObjPath.has(VIRTUAL_WALK_MAP_KEY.IDX)) {
                    pathBean.setIdx(jsonObjPath.optInt(VIRTUAL_WALK_MAP_KEY.IDX))
                }
                if (jsonObjPath.has(VIRTUAL_WALK_MAP_KEY.DISTANCE)) {
                    pathBean.setDistance(jsonObjPath.optDouble(VIRTUAL_WALK_MAP_KEY.DISTANCE))
                }
                if (jsonObjPath.has(VIRTUAL_WALK_MAP_KEY.LAT) && !jsonObjPath.isNull(VIRTUAL_WALK_MAP_KEY.LAT)) {
                    // Coordinates arrive as strings. A non-numeric value throws here, and the
                    // outer catch then returns the entries parsed so far, unsorted.
                    pathBean.setLat(jsonObjPath.optString(VIRTUAL_WALK_MAP_KEY.LAT).toDouble())
                }
                if (jsonObjPath.has(VIRTUAL_WALK_MAP_KEY.LNG) && !jsonObjPath.isNull(VIRTUAL_WALK_MAP_KEY.LNG)) {
                    pathBean.setLng(jsonObjPath.optString(VIRTUAL_WALK_MAP_KEY.LNG).toDouble())
                }
                pathList.add(pathBean)
            }

            // Sorting happens only after the whole array parsed successfully. The result follows
            // Utils.markerComparator, not the server order.
            Collections.sort(pathList, Utils.markerComparator)
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }

        return pathList
    }

    fun parseVirtualWalkMarker(response: String?): ArrayList<GoogleMapMarkerBean> {
        val markerList = ArrayList<GoogleMapMarkerBean>()
        try {
            val jsonObject = JSONObject(response)
            if (!jsonObject.has(VIRTUAL_WALK_MAP_KEY.MARKERS) || jsonObject.isNull(VIRTUAL_WALK_MAP_KEY.MARKERS)) {
                return markerList
            }

            val jsonArray = jsonObject.optJSONArray(VIRTUAL_WALK_MAP_KEY.MARKERS)
            if (null == jsonArray || jsonArray.length() <= 0) {
                return markerList
            }
            for (i in 0 until jsonArray.length()) {
                val jsonMarkerObj = jsonArray.optJSONObject(i) ?: continue
                val markerBean = GoogleMapMarkerBean()
                if (jsonMarkerObj.has(VIRTUAL_WALK_MAP_KEY.IDX)) {
                    markerBean.setIdx(jsonMarkerObj.optInt(VIRTUAL_WALK_MAP_KEY.IDX))
                }
                if (jsonMarkerObj.has(VIRTUAL_WALK_MAP_KEY.DISTANCE)) {
                    markerBean.setDistance(jsonMarkerObj.optDouble(VIRTUAL_WALK_MAP_KEY.DISTANCE))
                }
                if (jsonMarkerObj.has(VIRTUAL_WALK_MAP_KEY.LAT) && !jsonMarkerObj.isNull(VIRTUAL_WALK_MAP_KEY.LAT)) {
                    markerBean.setLat(jsonMarkerObj.optString(VIRTUAL_WALK_MAP_KEY.LAT).toDouble())
                }
                if (jsonMarkerObj.has(VIRTUAL_WALK_MAP_KEY.LNG) && !jsonMarkerObj.isNull(VIRTUAL_WALK_MAP_KEY.LNG)) {
                    markerBean.setLng(jsonMarkerObj.optString(VIRTUAL_WALK_MAP_KEY.LNG).toDouble())
                }
                if (jsonMarkerObj.has(VIRTUAL_WALK_MAP_KEY.INFO) && !jsonMarkerObj.isNull(VIRTUAL_WALK_MAP_KEY.INFO)) {
                    markerBean.setInfo(jsonMarkerObj.optString(VIRTUAL_WALK_MAP_KEY.INFO))
                }
                if (jsonMarkerObj.has(VIRTUAL_WALK_MAP_KEY.PROFILE_IMAGE) && !jsonMarkerObj.isNull(VIRTUAL_WALK_MAP_KEY.PROFILE_IMAGE)) {
                    markerBean.setProfilePhoto(jsonMarkerObj.optString(VIRTUAL_WALK_MAP_KEY.PROFILE_IMAGE))
                }
                if (jsonMarkerObj.has(VIRTUAL_WALK_MAP_KEY.TITLE) && !jsonMarkerObj.isNull(VIRTUAL_WALK_MAP_KEY.TITLE)) {
                    markerBean.setTitle(jsonMarkerObj.optString(VIRTUAL_WALK_MAP_KEY.TITLE))
                }
                if (jsonMarkerObj.has(VIRTUAL_WALK_MAP_KEY.STEPS) && !jsonMarkerObj.isNull(VIRTUAL_WALK_MAP_KEY.STEPS)) {
                    markerBean.setSteps(jsonMarkerObj.optString(VIRTUAL_WALK_MAP_KEY.STEPS))
                }
                if (jsonMarkerObj.has(VIRTUAL_WALK_MAP_KEY.TYPE) && !jsonMarkerObj.isNull(VIRTUAL_WALK_MAP_KEY.TYPE)) {
                    markerBean.setType(getGoogleMapType(jsonMarkerObj.optString(VIRTUAL_WALK_MAP_KEY.TYPE)))
                }
                // Records the index in the server array before sorting. Skipped non-object entries
                // leave gaps in these positions.
                markerBean.setPosition(i)
                markerList.add(markerBean)
            }
            // Sorting is skipped if any entry threw above. The partial list is then returned in
            // server order.
            Collections.sort(markerList, Utils.markerComparator)
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }

        return markerList
    }

    /**
     * Matching ignores case. A null or unrecognised type falls back to 1, the same value as
     * "place".
     */
    fun getGoogleMapType(type: String?): Int {
        try {
            if (type!=null) {
                if (type.equals("start", ignoreCase = true)) return 2
                else if (type.equals("end", ignoreCase = true)) return 3
                else if (type.equals("user", ignoreCase = true)) return 0
                else if (type.equals("self", ignoreCase = true)) return 5
                else if (type.equals("place", ignoreCase = true)) return 1
            }

        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in getting map marker type....." + e.message + e.cause)
        }

        return 1
    }

    fun parseVirtualWalkMemberList(response: String?): ArrayList<VirtualWalkMemberBean> {
        val memberBeanArrayList = ArrayList<VirtualWalkMemberBean>()
        try {
            AndroidLog.i("ChooseMemberFragment", "1")
            // Unlike the other parsers, this response is a top-level JSON array rather than an
            // object.
            val jsonArray = JSONArray(response)
            AndroidLog.i("ChooseMemberFragment", "2")
            if (jsonArray.length() <= 0) return memberBeanArrayList
            for (i in 0 until jsonArray.length()) {
                val obj = jsonArray.optJSONObject(i)
                AndroidLog.i("ChooseMemberFragment", "obj..." + obj)
                if (obj == null) continue
                val bean = VirtualWalkMemberBean()

                // An "id" that is present but null or non-numeric becomes 0 through optLong.
                if (obj.has("id")) {
                    bean.setId(obj.optLong("id"))
                }

                if (obj.has("title") && !obj.isNull("title")) {
                    bean.setTitle(obj.optString("title"))
                }

                if (obj.has("image") && !obj.isNull("image")) {
                    bean.setImage(obj.optString("image"))
                }

                memberBeanArrayList.add(bean)
            }
        } catch (e: Exception) {
            AndroidLog.i("ChooseMemberFragment", "Exception..." + e.message + e.cause)
        }

        return memberBeanArrayList
    }

    fun parseVirtualWalMembers(response: String?): ArrayList<MapMemberBean> {
        val memberList = ArrayList<MapMemberBean>()
        try {
            val jsonObject = JSONObject(response)
            if (!jsonObject.has(VIRTUAL_WALK_MAP_KEY.MEMBERS) || jsonObject.isNull(VIRTUAL_WALK_MAP_KEY.MEMBERS)) {
                return memberList
            }

            val jsonArray = jsonObject.optJSONArray(VIRTUAL_WALK_MAP_KEY.MEMBERS)
            if (null == jsonArray || jsonArray.length() <= 0) {
                return memberList
            }

            for (i in 0 until jsonArray.length()) {
                // Elements are read without a null check, unlike the other list parsers. The outer
                // catch ends parsing at the first element that is not a JSON object.
                val jObj = jsonArray.optJSONObject(i)
                val mapMember = MapMemberBean()
                if (jObj.has(VIRTUAL_WALK_MAP_KEY.RANK)) {
                    mapMember.setRank(jObj.optInt(VIRTUAL_WALK_MAP_KEY.RANK))
                }

                if (jObj.has(VIRTUAL_WALK_MAP_KEY.TITLE) && !jObj.isNull(VIRTUAL_WALK_MAP_KEY.TITLE)) {
                    mapMember.setTitle(jObj.optString(VIRTUAL_WALK_MAP_KEY.TITLE))
                }

                if (jObj.has(VIRTUAL_WALK_MAP_KEY.PROFILE_PIC) && !jObj.isNull(VIRTUAL_WALK_MAP_KEY.PROFILE_PIC)) {
                    mapMember.setImg(jObj.optString(VIRTUAL_WALK_MAP_KEY.PROFILE_PIC))
                }

                // Numeric fields are read whenever the key exists. A JSON null gives 0 for steps
                // and NaN for distance and percentage.
                if (jObj.has(VIRTUAL_WALK_MAP_KEY.STEPS)) {
                    mapMember.setSteps(jObj.optLong(VIRTUAL_WALK_MAP_KEY.STEPS))
                }

                if (jObj.has(VIRTUAL_WALK_MAP_KEY.DISTANCE)) {
                    mapMember.setDistance(jObj.optDouble(VIRTUAL_WALK_MAP_KEY.DISTANCE))
                }

                if (jObj.has(VIRTUAL_WALK_MAP_KEY.PERCENTAGE)) {
                    mapMember.setPercent(jObj.optDouble(VIRTUAL_WALK_MAP_KEY.PERCENTAGE))
                }
                memberList.add(mapMember)
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in parsing virtual walk members.." + e.message + e.cause)
        }

        return memberList
    }

    fun parseVirtualWalkMapDetail(response: String): VirtualWalkMapDetailBean? {
        var virtualWalkMapDetailBean: VirtualWalkMapDetailBean? = null
        try {
            // The bean is created before the response is parsed, so malformed JSON still returns a
            // non-null bean with none of its fields set.
            virtualWalkMapDetailBean = VirtualWalkMapDetailBean()
            val jsonObject = JSONObject(response)
            // Both has() and isNull() are checked because org.json's optString turns a JSON null
            // into the text "null", which would otherwise reach the bean.
            if (jsonObject.has(WsConstants.VIRTUAL_WALK_MAP_KEY.START) && !jsonObject.isNull(WsConstants.VIRTUAL_WALK_MAP_KEY.START)) {
                // The server format yyyy-MM-dd is reformatted for display as MMM d, yyyy.
                val date = Utils.convertTime("yyyy-MM-dd", "MMM d, yyyy", jsonObject.optString(WsConstants.VIRTUAL_WALK_MAP_KEY.START))
                virtualWalkMapDetailBean.startDate = date
            }
            if (jsonObject.has(WsConstants.VIRTUAL_WALK_MAP_KEY.END) && !jsonObject.isNull(WsConstants.VIRTUAL_WALK_MAP_KEY.END)) {
                val date = Utils.convertTime("yyyy-MM-dd", "MMM d, yyyy", jsonObject.optString(WsConstants.VIRTUAL_WALK_MAP_KEY.END))
                // An end date that converts to null or blank is shown as "In progress"; the start
                // date has no such fallback.
                if (Utils.checkNullorBlank(date)) {
                    virtualWalkMapDetailBean.endDate = "In progress"
                } else {
                    virtualWalkMapDetailBean.endDate = date
                }
            }
            if (jsonObject.has(WsConstants.VIRTUAL_WALK_MAP_KEY.STATUS) && !jsonObject.isNull(WsConstants.VIRTUAL_WALK_MAP_KEY.STATUS)) {
                val status = jsonObject.optString(WsConstants.VIRTUAL_WALK_MAP_KEY.STATUS)
                virtualWalkMapDetailBean.status = status
            }
            if (jsonObject.has(WsConstants.VIRTUAL_WALK_MAP_KEY.MODE) && !jsonObject.isNull(WsConstants.VIRTUAL_WALK_MAP_KEY.MODE)) {
                val mode = jsonObject.optString(WsConstants.VIRTUAL_WALK_MAP_KEY.MODE)
                virtualWalkMapDetailBean.mode = mode
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in parsing virtual walk map details.." + e.message + e.cause)
        }

        return virtualWalkMapDetailBean
    }

    /**
     * Returns null both when "walks" is absent or JSON null and when the response cannot be
     * parsed, so callers must handle null.
     */
    fun parseVirtualWalks(response: String): ArrayList<VirtualWalkMemberBean>? {
        try {
            val jsonObject = JSONObject(response)
            if (jsonObject.has(WsConstants.VIRTUAL_WALK_MAP_KEY.WALKS) && !jsonObject.isNull(WsConstants.VIRTUAL_WALK_MAP_KEY.WALKS)) {
                // The array is serialised back to text and parsed again by
                // parseVirtualWalkMemberList.
                return parseVirtualWalkMemberList(jsonObject.optJSONArray(WsConstants.VIRTUAL_WALK_MAP_KEY.WALKS).toString())
            }
        } catch (e: Exception) {
            AndroidLog.i("ChooseMemberFragment", "Exception..." + e.message + e.cause)
        }

        return null
    }

    /**
     * Always returns a list, empty when "clubs" is missing or is not an object; a club that fails
     * to parse is left out without failing the rest.
     */
    fun parseCompareClubsResponse(response: String): ArrayList<CompareTeamsBean> {
        compareTeamBeans = null
        var club: CompareTeamsBean
        val teams = ArrayList<CompareTeamsBean>()

        try {
            val jsonObject = JSONObject(response)
            if (jsonObject.has("clubs")) {
                val clubObjects = jsonObject.optJSONObject("clubs")
                compareTeamBeans = ArrayList()
                if (clubObjects != null) {
                    val keys = clubObjects.keys()
                    while (keys.hasNext()) {
                        val key = keys.next()
                        try {
                            // A non-object value under a club key makes jsonRanks null, so the
                            // first has() call throws; the inner catch then drops only that club
                            // and the loop goes on to the next key.
                            val jsonRanks = clubObjects.optJSONObject(key)
                            club = CompareTeamsBean()
                            if (jsonRanks.has(WsConstants.COMPARE_TEAMS.G_ID) && !jsonRanks.isNull(WsConstants.COMPARE_TEAMS.G_ID)) {
                                club.setgId(jsonRanks.optString(WsConstants.COMPARE_TEAMS.G_ID))
                            }
                            if (jsonRanks.has(WsConstants.COMPARE_TEAMS.N_ID) && !jsonRanks.isNull(WsConstants.COMPARE_TEAMS.N_ID)) {
                                // optInt gives 0 for a non-numeric value and truncates a decimal,
                                // e.g. 3.9 becomes 3.
                                club.setnId(jsonRanks.optInt(WsConstants.COMPARE_TEAMS.N_ID))
                            }
                            if (jsonRanks.has(WsConstants.COMPARE_TEAMS.RANK) && !jsonRanks.isNull(WsConstants.COMPARE_TEAMS.RANK)) {
                                club.setRank(jsonRanks.optInt(WsConstants.COMPARE_TEAMS.RANK))
                            }
                            if (jsonRanks.has(WsConstants.COMPARE_TEAMS.NAME) && !jsonRanks.isNull(WsConstants.COMPARE_TEAMS.NAME)) {
                                club.setName(jsonRanks.optString(WsConstants.COMPARE_TEAMS.NAME))
                            }
                            if (jsonRanks.has(WsConstants.COMPARE_TEAMS.MSG) && !jsonRanks.isNull(WsConstants.COMPARE_TEAMS.MSG)) {
                                club.setMsg(jsonRanks.optString(WsConstants.COMPARE_TEAMS.MSG))
                            }
                            if (jsonRanks.has(WsConstants.COMPARE_TEAMS.LEADERS) && !jsonRanks.isNull(WsConstants.COMPARE_TEAMS.LEADERS)) {
                                club.setLeaders(jsonRanks.optString(WsConstants.COMPARE_TEAMS.LEADERS))
                            }
                            if (jsonRanks.has(WsConstants.COMPARE_TEAMS.TOTAL_STEPS) && !jsonRanks.isNull(WsConstants.COMPARE_TEAMS.TOTAL_STEPS)) {
                                // Total steps are read as a long, since club totals can pass the
                                // Int range.
                                club.setTotalSteps(jsonRanks.optLong(WsConstants.COMPARE_TEAMS.TOTAL_STEPS))
                            }
                            if (jsonRanks.has(WsConstants.COMPARE_TEAMS.TOTAL_DAYS) && !jsonRanks.isNull(WsConstants.COMPARE_TEAMS.TOTAL_DAYS)) {
                                club.setTotalDays(jsonRanks.optInt(WsConstants.COMPARE_TEAMS.TOTAL_DAYS))
                            }
                            if (jsonRanks.has(WsConstants.COMPARE_TEAMS.TOTAL_MEMBERS) && !jsonRanks.isNull(WsConstants.COMPARE_TEAMS.TOTAL_MEMBERS)) {
                                club.setTotalMembers(jsonRanks.optInt(WsConstants.COMPARE_TEAMS.TOTAL_MEMBERS))
                            }
                            if (jsonRanks.has(WsConstants.COMPARE_TEAMS.PERCENT) && !jsonRanks.isNull(WsConstants.COMPARE_TEAMS.PERCENT)) {
                                club.setPercent(jsonRanks.optDouble(WsConstants.COMPARE_TEAMS.PERCENT))
                            }
                            if (jsonRanks.has(WsConstants.COMPARE_TEAMS.TOTAL_SUM) && !jsonRanks.isNull(WsConstants.COMPARE_TEAMS.TOTAL_SUM)) {
                                club.setTotalSum(jsonRanks.optString(WsConstants.COMPARE_TEAMS.TOTAL_SUM))
                            }
                            if (jsonRanks.has(WsConstants.COMPARE_TEAMS.GROUP_IMAGE) && !jsonRanks.isNull(WsConstants.COMPARE_TEAMS.GROUP_IMAGE)) {
                                club.setGroupImage(jsonRanks.optString(WsConstants.COMPARE_TEAMS.GROUP_IMAGE))
                            }
                            // Flags are checked only with has(), so a JSON null here becomes false
                            // through optBoolean instead of leaving the bean's default.
                            if (jsonRanks.has(WsConstants.COMPARE_TEAMS.MY_CLUB)) {
                                club.isMyteams = jsonRanks.optBoolean(WsConstants.COMPARE_TEAMS.MY_CLUB)
                            }
                            if (jsonRanks.has(WsConstants.COMPARE_TEAMS.GROUP_PRIVACY)) {
                                club.isGroupPrivacy = jsonRanks.optBoolean(WsConstants.COMPARE_TEAMS.GROUP_PRIVACY)
                            }
                            if (jsonRanks.has(WsConstants.COMPARE_TEAMS.LEAVE)) {
                                club.isLeave = jsonRanks.optBoolean(WsConstants.COMPARE_TEAMS.LEAVE)
                            }
                            if (jsonRanks.has(WsConstants.COMPARE_TEAMS.JOIN)) {
                                club.isJoin = jsonRanks.optBoolean(WsConstants.COMPARE_TEAMS.JOIN)
                            }
                            if (jsonRanks.has(WsConstants.COMPARE_TEAMS.NONE)) {
                                club.setNone(jsonRanks.optBoolean(WsConstants.COMPARE_TEAMS.NONE))
                            }
                            // Only has() is checked here, so a JSON null member count becomes 0.
                            if (jsonRanks.has(WsConstants.COMPARE_TEAMS.NO_OF_MEMBERS)) {
                                club.setNoOfMembers(jsonRanks.optInt(WsConstants.COMPARE_TEAMS.NO_OF_MEMBERS))
                            }
                            if (jsonRanks.has(WsConstants.COMPARE_TEAMS.EDITABLE)) {
                                club.setEditable(jsonRanks.optBoolean(WsConstants.COMPARE_TEAMS.EDITABLE))
                            }
                            if (jsonRanks.has(WsConstants.COMPARE_TEAMS.DESCRIPTION) && !jsonRanks.isNull(WsConstants.COMPARE_TEAMS.DESCRIPTION)) {
                                club.setDescription(jsonRanks.optString(WsConstants.COMPARE_TEAMS.DESCRIPTION))
                            }
                            if (jsonRanks.has(WsConstants.COMPARE_TEAMS.INVITE_ONLY)) {
                                club.isInviteOnly = jsonRanks.optBoolean(WsConstants.COMPARE_TEAMS.INVITE_ONLY)
                            }
                            if (jsonRanks.has(WsConstants.COMPARE_TEAMS.MEMBERSHIP_LOCKED)) {
                                club.isMembershipLocked = jsonRanks.optBoolean(WsConstants.COMPARE_TEAMS.MEMBERSHIP_LOCKED)
                            }
                            if (jsonRanks.has(WsConstants.COMPARE_TEAMS.MESSAGE)) {
                                club.isMessage = jsonRanks.optBoolean(WsConstants.COMPARE_TEAMS.MESSAGE)
                            }
                            // A club is added only after every field read has succeeded.
                            teams.add(club)
                        } catch (e: Exception) {
                            AndroidLog.i(TAG, "Exception in compare teams.." + e.message + e.cause)
                        }

                        //sorting list
                        Collections.sort(teams, Utils.clubsComparator)
                    }
                }
            }
        } catch (e: JSONException) {
            // Only JSONException is caught at this level; errors within a single club are already
            // caught per entry.
            AndroidLog.i(TAG, "Exception in compare teams main.." + e.message + e.cause)
            e.printStackTrace()
        }

        return teams
    }

    /**
     * Exceptions are swallowed, so a malformed response returns a ProgressBean with all fields at
     * their defaults.
     */
    fun parseMapProgress(response: String): ChallengeMapFragment.ProgressBean {
        val progressBean = ChallengeMapFragment.ProgressBean()
        try {
            val jsonObject = JSONObject(response)
            if (jsonObject.has(WsConstants.VIRTUAL_WALK_MAP_KEY.STRING_DAYS) && !jsonObject.isNull(WsConstants.VIRTUAL_WALK_MAP_KEY.STRING_DAYS)) {
                progressBean.days = jsonObject.optString(WsConstants.VIRTUAL_WALK_MAP_KEY.STRING_DAYS)
            }
            if (jsonObject.has(WsConstants.VIRTUAL_WALK_MAP_KEY.PROGRESS_DAYS) && !jsonObject.isNull(WsConstants.VIRTUAL_WALK_MAP_KEY.PROGRESS_DAYS)) {
                val daysProgress = jsonObject.optString(WsConstants.VIRTUAL_WALK_MAP_KEY.PROGRESS_DAYS)
                progressBean.setDaysProgress(daysProgress)
            }
            if (jsonObject.has(WsConstants.VIRTUAL_WALK_MAP_KEY.STRING_STEPS) && !jsonObject.isNull(WsConstants.VIRTUAL_WALK_MAP_KEY.STRING_STEPS)) {
                progressBean.steps = jsonObject.optString(WsConstants.VIRTUAL_WALK_MAP_KEY.STRING_STEPS)
            }
            if (jsonObject.has(WsConstants.VIRTUAL_WALK_MAP_KEY.PROGRESS_STEPS) && !jsonObject.isNull(WsConstants.VIRTUAL_WALK_MAP_KEY.PROGRESS_STEPS)) {
                val stepsProgress = jsonObject.optString(WsConstants.VIRTUAL_WALK_MAP_KEY.PROGRESS_STEPS)
                progressBean.setStepsProgress(stepsProgress)
            }
        } catch (e: Exception) {

        }

        return progressBean
    }

    /**
     * Reads the same four keys as parseMapProgress but fills
     * VirtualWalkChallengeFragment.ProgressBean; the two should be changed together.
     */
    fun parseMapProgressNew(response: String): VirtualWalkChallengeFragment.ProgressBean {
        val progressBean = VirtualWalkChallengeFragment.ProgressBean()
        try {
            val jsonObject = JSONObject(response)
            if (jsonObject.has(WsConstants.VIRTUAL_WALK_MAP_KEY.STRING_DAYS) && !jsonObject.isNull(WsConstants.VIRTUAL_WALK_MAP_KEY.STRING_DAYS)) {
                progressBean.days = jsonObject.optString(WsConstants.VIRTUAL_WALK_MAP_KEY.STRING_DAYS)
            }
            if (jsonObject.has(WsConstants.VIRTUAL_WALK_MAP_KEY.PROGRESS_DAYS) && !jsonObject.isNull(WsConstants.VIRTUAL_WALK_MAP_KEY.PROGRESS_DAYS)) {
                val daysProgress = jsonObject.optString(WsConstants.VIRTUAL_WALK_MAP_KEY.PROGRESS_DAYS)
                progressBean.setDaysProgress(daysProgress)
            }
            if (jsonObject.has(WsConstants.VIRTUAL_WALK_MAP_KEY.STRING_STEPS) && !jsonObject.isNull(WsConstants.VIRTUAL_WALK_MAP_KEY.STRING_STEPS)) {
                progressBean.steps = jsonObject.optString(WsConstants.VIRTUAL_WALK_MAP_KEY.STRING_STEPS)
            }
            if (jsonObject.has(WsConstants.VIRTUAL_WALK_MAP_KEY.PROGRESS_STEPS) && !jsonObject.isNull(WsConstants.VIRTUAL_WALK_MAP_KEY.PROGRESS_STEPS)) {
                val stepsProgress = jsonObject.optString(WsConstants.VIRTUAL_WALK_MAP_KEY.PROGRESS_STEPS)
                progressBean.setStepsProgress(stepsProgress)
            }
        } catch (e: Exception) {

        }

        return progressBean
    }

    /**
     * Invites are not sorted, so their order follows the key iteration of the "invites" object.
     */
    fun parseClubsInvitesResponse(response: String): ArrayList<CompareTeamsBean> {
        var invite: CompareTeamsBean
        val inviteBeans = ArrayList<CompareTeamsBean>()
        try {
            val jsonObject = JSONObject(response)
            if (jsonObject.has("invites")) {
                // "invites" is read as a keyed object, not an array; if the server sends an array,
                // optJSONObject returns null and the result is an empty list.
                val jsonArray = jsonObject.optJSONObject("invites")
                AndroidLog.i(TAG, "inviteObject : " + jsonArray)
                if (jsonArray != null) {
                    val inviteKeys = jsonArray.keys()
                    while (inviteKeys.hasNext()) {
                        val key = inviteKeys.next()
                        try {
                            val jsonInvites = jsonArray.optJSONObject(key)
                            invite = CompareTeamsBean()
                            if (jsonInvites.has(WsConstants.COMPARE_TEAMS.G_ID) && !jsonInvites.isNull(WsConstants.COMPARE_TEAMS.G_ID)) {
                                invite.setgId(jsonInvites.optString(WsConstants.COMPARE_TEAMS.G_ID))
                            }
                            if (jsonInvites.has(WsConstants.COMPARE_TEAMS.N_ID) && !jsonInvites.isNull(WsConstants.COMPARE_TEAMS.N_ID)) {
                                invite.setnId(jsonInvites.optInt(WsConstants.COMPARE_TEAMS.N_ID))
                            }
                            if (jsonInvites.has(WsConstants.COMPARE_TEAMS.NAME) && !jsonInvites.isNull(WsConstants.COMPARE_TEAMS.NAME)) {
                                invite.setName(jsonInvites.optString(WsConstants.COMPARE_TEAMS.NAME))
                            }
                            if (jsonInvites.has(WsConstants.COMPARE_TEAMS.IMAGE) && !jsonInvites.isNull(WsConstants.COMPARE_TEAMS.IMAGE)) {
                                // The invite's IMAGE key is stored as the group image, so invite
                                // and compare-club beans share one image field.
                                invite.setGroupImage(jsonInvites.optString(WsConstants.COMPARE_TEAMS.IMAGE))
                            }
                            if (jsonInvites.has(WsConstants.COMPARE_TEAMS.DESCRIPTION) && !jsonInvites.isNull(WsConstants.COMPARE_TEAMS.DESCRIPTION)) {
                                invite.setDescription(jsonInvites.optString(WsConstants.COMPARE_TEAMS.DESCRIPTION))
                            }
                            inviteBeans.add(invite)
                        } catch (e: Exception) {
                            AndroidLog.i(TAG, "Exception in parsing club's invites")
                        }

                    }
                }
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in parsing club's invites")
        }

        return inviteBeans
    }

    /**
     * The response must be a top-level JSON array; anything else, or an empty array, gives an
     * empty list.
     */
    fun parseClubMembers(response: String): ArrayList<ClubMemberBean> {
        val clubMemberBeans = ArrayList<ClubMemberBean>()
        try {
            val jsonArray = JSONArray(response)
            if (jsonArray.length() > 0) {
                val length = jsonArray.length()
                for (i in 0 until length) {
                    // Elements that are not objects are skipped rather than added as empty
                    // members.
                    val jsonMembers = jsonArray.optJSONObject(i)
                    val clubMemberBean = ClubMemberBean()
                    if (jsonMembers != null) {
                        if (jsonMembers.has("uid")) {
                            // The uid goes through optLong, so a numeric string is normalised
                            // (e.g. "0042" gives "42"), and a non-numeric value or a JSON null
                            // gives "0".
                            clubMemberBean.uid = java.lang.Long.valueOf(jsonMembers.optLong("uid")).toString()
                        }
                        if (jsonMembers.has("screen_name") && !jsonMembers.isNull("screen_name")) {
                            clubMemberBean.screenName = jsonMembers.optString("screen_name")
                        }
                        if (jsonMembers.has("name") && !jsonMembers.isNull("name")) {
                            clubMemberBean.name = jsonMembers.optString("name")
                        }
                        if (jsonMembers.has("image") && !jsonMembers.isNull("image")) {
                            clubMemberBean.image = jsonMembers.optString("image")
                        }
                        if (jsonMembers.has("leader")) {
                            // A JSON null "leader" value becomes false, since only has() is
                            // checked.
                            clubMemberBean.isLeader = jsonMembers.optBoolean("leader")
                        }
                        clubMemberBeans.add(clubMemberBean)
                    }
                }
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in parsing club members.." + e.message + e.cause)
        }

        return clubMemberBeans
    }


    @JvmStatic
    fun parseAllStepsData(response: String): HashMap<String, AllStepsDataBean> {
        // Each top-level key of the response becomes one map entry with the same key.
        val dayVsAllStepDataBean = HashMap<String, AllStepsDataBean>()
        try {
            val allStepsJsonObject = JSONObject(response)
            AndroidLog.i(TAG, "allStepsJsonObject" + allStepsJsonObject)
            val dashboardDataJsonObjectIterator = allStepsJsonObject.keys()
            while (dashboardDataJsonObjectIterator.hasNext()) {
                val key = dashboardDataJsonObjectIterator.next()
                AndroidLog.i(TAG, "key : $key Value : " + allStepsJsonObject.optJSONObject(key))
                var bean = dayVsAllStepDataBean[key]
                if (bean == null)
                    bean = AllStepsDataBean()
                // A key whose value is not an object still gets an AllStepsDataBean, with
                // every field at its default.
                val value = allStepsJsonObject.optJSONObject(key)
                if (value != null) {
                    if (value.has("tracker")) {
                        // Only has() is checked, so a JSON null or non-numeric tracker value
                        // is stored as 0.
                        bean.trackerSteps = value.optLong("tracker")
                    }

                    if (value.has("manual")) {
                        bean.manualSteps = value.optLong("manual")
                    }

                    if (value.has("goal")) {
                        bean.personalGoal = value.optLong("goal")
                    }
                }

                // Every key is written to the map, whether or not its value could be read.
                dayVsAllStepDataBean[key] = bean
            }


        } catch (e: Exception) {
            // Malformed JSON returns an empty map instead of throwing.
            AndroidLog.i(TAG, "Exception in parsing dashboard personal goal" + e.message + e.cause)

        }

        return dayVsAllStepDataBean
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
    @JvmStatic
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

    /**
     * Throws NullPointerException on a null argument. The result is a BeTheBestDataBean returned
     * as its MainChallengeBean supertype. A field whose key is absent keeps the bean's default
     * value.
     */
    fun parseStepOffChallenge(jsonObject: JSONObject?): MainChallengeBean {
        val beTheBestDataBean = BeTheBestDataBean()
        // String fields are guarded by isNull because optString on a JSON null gives the text
        // "null" rather than an empty value. Without the guard, that literal would be stored as
        // the name.
        if (jsonObject!!.has(BE_THE_BEST_DATA.NAME) && !jsonObject.isNull(BE_THE_BEST_DATA.NAME)) {
            beTheBestDataBean.name = jsonObject.optString(BE_THE_BEST_DATA.NAME)
        }
        if (jsonObject.has(BE_THE_BEST_DATA.RULES) && !jsonObject.isNull(BE_THE_BEST_DATA.RULES)) {
            beTheBestDataBean.rules = jsonObject.optString(BE_THE_BEST_DATA.RULES)
        }
        if (jsonObject.has(BE_THE_BEST_DATA.N_ID) && !jsonObject.isNull(BE_THE_BEST_DATA.N_ID)) {
            beTheBestDataBean.nid = jsonObject.optString(BE_THE_BEST_DATA.N_ID)
        }
        if (jsonObject.has(BE_THE_BEST_DATA.MODE) && !jsonObject.isNull(BE_THE_BEST_DATA.MODE)) {
            beTheBestDataBean.mode = jsonObject.optString(BE_THE_BEST_DATA.MODE)
        }
        if (jsonObject.has(BE_THE_BEST_DATA.MY_DISPLAY_NAME) && !jsonObject.isNull(
                BE_THE_BEST_DATA.MY_DISPLAY_NAME
            )
        ) {
            beTheBestDataBean.myDisplayName = jsonObject.optString(BE_THE_BEST_DATA.MY_DISPLAY_NAME)
        }

        if (jsonObject.has(BE_THE_BEST_DATA.MY_RANK) && !jsonObject.isNull(BE_THE_BEST_DATA.MY_RANK)) {
            beTheBestDataBean.myRank = jsonObject.optInt(BE_THE_BEST_DATA.MY_RANK)
        }
        // Numeric and boolean fields check only has(). A JSON null or a non-numeric value here
        // falls back to 0 or false through optLong, optInt and optBoolean.
        if (jsonObject.has(BE_THE_BEST_DATA.MY_STEPS)) {
            beTheBestDataBean.mySteps = jsonObject.optLong(BE_THE_BEST_DATA.MY_STEPS)
        }

        if (jsonObject.has(BE_THE_BEST_DATA.START_DATE_DISPLAY) && !jsonObject.isNull(
                BE_THE_BEST_DATA.START_DATE_DISPLAY
            )
        ) {
            beTheBestDataBean.startDateDisplay =
                jsonObject.optString(BE_THE_BEST_DATA.START_DATE_DISPLAY)
        }

        if (jsonObject.has(BE_THE_BEST_DATA.END_DATE_DISPLAY) && !jsonObject.isNull(
                BE_THE_BEST_DATA.END_DATE_DISPLAY
            )
        ) {
            beTheBestDataBean.endDateDisplay =
                jsonObject.optString(BE_THE_BEST_DATA.END_DATE_DISPLAY)
        }
        if (jsonObject.has(BE_THE_BEST_DATA.IMAGEURL) && !jsonObject.isNull(BE_THE_BEST_DATA.IMAGEURL)) {
            beTheBestDataBean.imageUrl = jsonObject.optString(BE_THE_BEST_DATA.IMAGEURL)
        }
        if (jsonObject.has(BE_THE_BEST_DATA.MESSAGE_RESPONSE)) {
            beTheBestDataBean.isMessageResponse = jsonObject.optBoolean(
                BE_THE_BEST_DATA.MESSAGE_RESPONSE
            )
        }
        if (jsonObject.has(BE_THE_BEST_DATA.BADGE_RESPONSE)) {
            beTheBestDataBean.isBadgeResponse = jsonObject.optBoolean(
                BE_THE_BEST_DATA.BADGE_RESPONSE
            )
        }
        if (jsonObject.has(BE_THE_BEST_DATA.MESSAGE) && !jsonObject.isNull(BE_THE_BEST_DATA.MESSAGE)) {
            beTheBestDataBean.message = jsonObject.optString(BE_THE_BEST_DATA.MESSAGE)
        }
        if (jsonObject.has(BE_THE_BEST_DATA.MSG) && !jsonObject.isNull(BE_THE_BEST_DATA.MSG)) {
            beTheBestDataBean.msg = jsonObject.optString(BE_THE_BEST_DATA.MSG)
        }
        if (jsonObject.has(BE_THE_BEST_DATA.STATE_TYPE) && !jsonObject.isNull(
                BE_THE_BEST_DATA.STATE_TYPE
            )
        ) {
            beTheBestDataBean.stateType = jsonObject.optString(BE_THE_BEST_DATA.STATE_TYPE)
        }
        if (jsonObject.has(BE_THE_BEST_DATA.START_DATE) && !jsonObject.isNull(BE_THE_BEST_DATA.START_DATE)) {
            beTheBestDataBean.startDate = jsonObject.optString(BE_THE_BEST_DATA.START_DATE)
        }
        if (jsonObject.has(BE_THE_BEST_DATA.END_DATE) && !jsonObject.isNull(BE_THE_BEST_DATA.END_DATE)) {
            beTheBestDataBean.endDate = jsonObject.optString(BE_THE_BEST_DATA.END_DATE)
        }
        if (jsonObject.has(BE_THE_BEST_DATA.MIN_STEP_LIMIT)) {
            beTheBestDataBean.minStepsLimit = jsonObject.optLong(BE_THE_BEST_DATA.MIN_STEP_LIMIT)
        }
        if (jsonObject.has(BE_THE_BEST_DATA.REBEL_SECTION_STEPS)) {
            beTheBestDataBean.rebelSectionSteps =
                jsonObject.optLong(BE_THE_BEST_DATA.REBEL_SECTION_STEPS)
        }
        // Key present but not an array, or an empty array, still sets badges to an empty list.
        // Only an absent key leaves badges untouched.
        if (jsonObject.has(BE_THE_BEST_DATA.BADGES)) {
            val badgesArray = jsonObject.optJSONArray(BE_THE_BEST_DATA.BADGES)
            val badgesList = java.util.ArrayList<BeTheBestBadgeDataBean>()
            if (badgesArray != null && badgesArray.length() > 0) {
                for (badgesCount in 0 until badgesArray.length()) {
                    val beTheBestBadgeDataBean = BeTheBestBadgeDataBean()
                    // Badges keep the server's order and are not sorted, unlike teams.
                    val badgesObject = badgesArray.optJSONObject(badgesCount)
                    if (badgesObject.has(BE_THE_BEST_BADGE_DATA.NAME) && !badgesObject.isNull(
                            BE_THE_BEST_BADGE_DATA.NAME
                        )
                    ) {
                        beTheBestBadgeDataBean.name =
                            badgesObject.optString(BE_THE_BEST_BADGE_DATA.NAME)
                    }
                    if (badgesObject.has(BE_THE_BEST_BADGE_DATA.ICON) && !badgesObject.isNull(
                            BE_THE_BEST_BADGE_DATA.ICON
                        )
                    ) {
                        beTheBestBadgeDataBean.icon =
                            badgesObject.optString(BE_THE_BEST_BADGE_DATA.ICON)
                    }
                    if (badgesObject.has(BE_THE_BEST_BADGE_DATA.BADGE_ID) && !badgesObject.isNull(
                            BE_THE_BEST_BADGE_DATA.BADGE_ID
                        )
                    ) {
                        beTheBestBadgeDataBean.badgeId =
                            badgesObject.optString(BE_THE_BEST_BADGE_DATA.BADGE_ID)
                    }
                    badgesList.add(beTheBestBadgeDataBean)
                }
            }
            beTheBestDataBean.badges = badgesList
        }
        // Teams follow the same rule as badges: a present key always replaces the list, even with
        // an empty one.
        if (jsonObject.has(BE_THE_BEST_DATA.TEAM)) {
            val teamsArray = jsonObject.optJSONArray(BE_THE_BEST_DATA.TEAM)
            val teamsList = java.util.ArrayList<BeTheBestTeamDataBean>()
            if (teamsArray != null && teamsArray.length() > 0) {
                for (teamCount in 0 until teamsArray.length()) {
                    val beTheBestTeamDataBean = BeTheBestTeamDataBean()
                    val teamsObject = teamsArray.optJSONObject(teamCount)
                    if (teamsObject.has(BE_THE_BEST_TEAM_DATA.NAME) && !teamsObject.isNull(
                            BE_THE_BEST_TEAM_DATA.NAME
                        )
                    ) {
                        beTheBestTeamDataBean.name =
                            teamsObject.optString(BE_THE_BEST_TEAM_DATA.NAME)
                    }
                    if (teamsObject.has(BE_THE_BEST_TEAM_DATA.ID)) {
                        beTheBestTeamDataBean.id = teamsObject.optInt(BE_THE_BEST_TEAM_DATA.ID)
                    }
                    // Rank is copied into order as well, so any later reordering can rewrite order
                    // while rank keeps the server value.
                    if (teamsObject.has(BE_THE_BEST_TEAM_DATA.RANK)) {
                        beTheBestTeamDataBean.rank = teamsObject.optInt(BE_THE_BEST_TEAM_DATA.RANK)
                        beTheBestTeamDataBean.order = teamsObject.optInt(BE_THE_BEST_TEAM_DATA.RANK)
                    }
                    if (teamsObject.has(BE_THE_BEST_TEAM_DATA.TOTAL)) {
                        beTheBestTeamDataBean.total =
                            teamsObject.optLong(BE_THE_BEST_TEAM_DATA.TOTAL)
                    }
                    // Picture is read without an isNull check, so a JSON null here is stored as
                    // the text "null".
                    if (teamsObject.has(BE_THE_BEST_TEAM_DATA.PICTURE)) {
                        beTheBestTeamDataBean.picture =
                            teamsObject.optString(BE_THE_BEST_TEAM_DATA.PICTURE)
                    }
                    // optDouble falls back to NaN, not 0, when the value is null or not numeric.
                    if (teamsObject.has(BE_THE_BEST_TEAM_DATA.PERCENT)) {
                        beTheBestTeamDataBean.percent =
                            teamsObject.optDouble(BE_THE_BEST_TEAM_DATA.PERCENT)
                    }
                    if (teamsObject.has(BE_THE_BEST_TEAM_DATA.COLOR) && !teamsObject.isNull(
                            BE_THE_BEST_TEAM_DATA.COLOR
                        )
                    ) {
                        beTheBestTeamDataBean.color =
                            teamsObject.optString(BE_THE_BEST_TEAM_DATA.COLOR)
                    }
                    AndroidLog.i(TAG, "be :: $beTheBestTeamDataBean")
                    teamsList.add(beTheBestTeamDataBean)
                }
            }
            // Sorting happens after every team is parsed, so the stored list is in comparator
            // order, not server order. Empty lists are sorted harmlessly.
            java.util.Collections.sort(teamsList, Utils.beTheBestTeamComparator)
            beTheBestDataBean.teams = teamsList
        }
        return beTheBestDataBean
    }

    /**
     * Expects a top-level JSON array. A malformed body or a non-array root is logged and yields an
     * empty list, never an exception.
     */
    fun parseMyChallenges(response: String): ArrayList<MyChallengeBean> {
        val myChallengeBeans = ArrayList<MyChallengeBean>()
        try {
            val jsonArray = JSONArray(response)
            if (jsonArray.length() > 0) {
                for (count in 0 until jsonArray.length()) {
                    // Elements that are not JSON objects give null here and are skipped, so the
                    // result can be shorter than the array.
                    val jsonObject = jsonArray.optJSONObject(count)
                    val myChallengeBean = MyChallengeBean()
                    if (jsonObject != null) {
                        if (jsonObject.has(MY_CHALLENGES_KEY.G_ID) && !jsonObject.isNull(
                                MY_CHALLENGES_KEY.G_ID
                            )
                        ) {
                            myChallengeBean.gId =
                                jsonObject.optString(MY_CHALLENGES_KEY.G_ID)
                        }
                        if (jsonObject.has(MY_CHALLENGES_KEY.N_ID) && !jsonObject.isNull(
                                MY_CHALLENGES_KEY.N_ID
                            )
                        ) {
                            myChallengeBean.nId =
                                jsonObject.optString(MY_CHALLENGES_KEY.N_ID)
                        }
                        if (jsonObject.has(MY_CHALLENGES_KEY.TITLE) && !jsonObject.isNull(
                                MY_CHALLENGES_KEY.TITLE
                            )
                        ) {
                            myChallengeBean.title =
                                jsonObject.optString(MY_CHALLENGES_KEY.TITLE)
                        }
                        if (jsonObject.has(MY_CHALLENGES_KEY.DESCRIPTION) && !jsonObject.isNull(
                                MY_CHALLENGES_KEY.DESCRIPTION
                            )
                        ) {
                            myChallengeBean.desc =
                                jsonObject.optString(MY_CHALLENGES_KEY.DESCRIPTION)
                        }
                        if (jsonObject.has(MY_CHALLENGES_KEY.MODE) && !jsonObject.isNull(
                                MY_CHALLENGES_KEY.MODE
                            )
                        ) {
                            myChallengeBean.mode =
                                jsonObject.optString(MY_CHALLENGES_KEY.MODE)
                        }
                        if (jsonObject.has(MY_CHALLENGES_KEY.IMAGE) && !jsonObject.isNull(
                                MY_CHALLENGES_KEY.IMAGE
                            )
                        ) {
                            myChallengeBean.image =
                                jsonObject.optString(MY_CHALLENGES_KEY.IMAGE)
                        }
                        if (jsonObject.has(MY_CHALLENGES_KEY.THUMB) && !jsonObject.isNull(
                                MY_CHALLENGES_KEY.THUMB
                            )
                        ) {
                            myChallengeBean.thumb =
                                jsonObject.optString(MY_CHALLENGES_KEY.THUMB)
                        }
                        if (jsonObject.has(MY_CHALLENGES_KEY.STEPS) && !jsonObject.isNull(
                                MY_CHALLENGES_KEY.STEPS
                            )
                        ) {
                            // Steps and miles are kept as strings, unlike the numeric start and
                            // end timestamps.
                            myChallengeBean.steps =
                                jsonObject.optString(MY_CHALLENGES_KEY.STEPS)
                        }
                        if (jsonObject.has(MY_CHALLENGES_KEY.MILES) && !jsonObject.isNull(
                                MY_CHALLENGES_KEY.MILES
                            )
                        ) {
                            myChallengeBean.miles =
                                jsonObject.optString(MY_CHALLENGES_KEY.MILES)
                        }
                        if (jsonObject.has(MY_CHALLENGES_KEY.GROUP_STYLE) && !jsonObject.isNull(
                                MY_CHALLENGES_KEY.GROUP_STYLE
                            )
                        ) {
                            myChallengeBean.groupStyle =
                                jsonObject.optString(MY_CHALLENGES_KEY.GROUP_STYLE)
                        }
                        // start and end become 0 when the value is null or not numeric, since only
                        // has() is checked.
                        if (jsonObject.has(MY_CHALLENGES_KEY.START)) {
                            myChallengeBean.start =
                                jsonObject.optLong(MY_CHALLENGES_KEY.START)
                        }
                        if (jsonObject.has(MY_CHALLENGES_KEY.START_DATE) && !jsonObject.isNull(
                                MY_CHALLENGES_KEY.START_DATE
                            )
                        ) {
                            myChallengeBean.startDate =
                                jsonObject.optString(MY_CHALLENGES_KEY.START_DATE)
                        }
                        if (jsonObject.has(MY_CHALLENGES_KEY.END)) {
                            myChallengeBean.end =
                                jsonObject.optLong(MY_CHALLENGES_KEY.END)
                        }
                        if (jsonObject.has(MY_CHALLENGES_KEY.END_DATE) && !jsonObject.isNull(
                                MY_CHALLENGES_KEY.END_DATE
                            )
                        ) {
                            myChallengeBean.endDate =
                                jsonObject.optString(MY_CHALLENGES_KEY.END_DATE)
                        }
                        myChallengeBeans.add(myChallengeBean)
                    }
                }
                // Sorting runs only inside the non-empty branch. If it throws, the catch below
                // still returns the collected entries in their unsorted order.
                Collections.sort(myChallengeBeans, Utils.challengeComparator)
            }
        } catch (e: Exception) {
            Utils.logException(TAG, e)
        }
        return myChallengeBeans
    }

    /**
     * Returns 0 when the body is malformed, the key is absent or null, or the value is not an
     * integer.
     */
    fun parseClubCount(response: String): Int {
        try {
            val rootObject = JSONObject(response)

            if (rootObject.has("club_count") && !rootObject.isNull("club_count")) {
                // Reading through optString accepts both a JSON number and a numeric string. For
                // example, 5 and "5" both give 5. A value like "5.0" makes toInt throw
                // NumberFormatException, which falls to the catch and returns 0.
                return rootObject.optString("club_count").toInt()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }


    /**
     * A missing or null "company" key returns a bean with only default values. Only JSONException
     * is caught here, so other exceptions from the parsing below reach the caller.
     */
    fun parseSingleCompany(response: String?): CompanyDataBean {
        val companyDataBean =
            CompanyDataBean()
        // Fields are filled one at a time. If parsing stops partway, the bean returned holds
        // whatever was set before the exception.
        try {
            val rootObject = JSONObject(response)

            if (rootObject.has("company") && !rootObject.isNull("company")) {
                val company = rootObject.optJSONObject("company")
                if (company.has(COMPANY_KEYS.ID) && !company.isNull(
                        COMPANY_KEYS.ID
                    )
                ) {
                    companyDataBean.companyId = company.optString(COMPANY_KEYS.ID)
                }
                if (company.has(COMPANY_KEYS.NAME) && !company.isNull(
                        COMPANY_KEYS.NAME
                    )
                ) {
                    companyDataBean.companyName = company.optString(COMPANY_KEYS.NAME)
                }
                if (company.has(COMPANY_KEYS.ENROLLMENT) && !company.isNull(
                        COMPANY_KEYS.ENROLLMENT
                    )
                ) {
                    val enrollment =
                        company.optJSONObject(COMPANY_KEYS.ENROLLMENT)
                    AndroidLog.i(TAG, "enrollment : $enrollment")
                    // isNull is also true when the key is absent, so a missing methods key skips
                    // the type mapping entirely.
                    if (!enrollment.isNull(COMPANY_KEYS.METHODS)) {
                        val methodsArray = enrollment.optJSONArray(COMPANY_KEYS.METHODS)
                        AndroidLog.i(TAG, "methods : $methodsArray")
                        // type: 0 = code, 1 = eligibility, 2 = both methods
                        if (methodsArray.length() == 2) {
                            AndroidLog.i(TAG, "methods : " + "2")
                            companyDataBean.type = 2
                        } else if (methodsArray.length() == 1) {
                            val method =
                                methodsArray.optString(0)
                            AndroidLog.i(TAG, "methods : $method")
                            if ("code" == method) {
                                companyDataBean.type = 0
                            } else if ("eligibility" == method) {
                                companyDataBean.type = 1
                            }
                        }
                    }
                }
                if (company.has(COMPANY_KEYS.EID_TITLE) && !company.isNull(
                        COMPANY_KEYS.EID_TITLE
                    )
                ) {
                    companyDataBean.eIdTitle = company.optString(COMPANY_KEYS.EID_TITLE)
                }
                if (company.has(COMPANY_KEYS.EID_DESC) && !company.isNull(
                        COMPANY_KEYS.EID_DESC
                    )
                ) {
                    companyDataBean.eIdDesc = company.optString(COMPANY_KEYS.EID_DESC)
                }
                // Logs the whole bean each time a company object is parsed.
                AndroidLog.i("parse comapany list", "" + companyDataBean)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return companyDataBean
    }

    /**
     * The function is used for parsing Sync details and steps details data
     */
    fun parseSyncDetails(response: String?): List<Map.Entry<String, SyncDetailsBean>> {
        // Insertion order is kept so that entries with equal "order" values stay in the order
        // their keys were read, because Collections.sort is stable.
        val syncDetailsMap: MutableMap<String, SyncDetailsBean> = LinkedHashMap()
        try {
            val parentObject = JSONObject(response)
            val iterator = parentObject.keys()
            while (iterator.hasNext()) {
                val firstKey = iterator.next()
                // A key whose value is not an object still gets an entry, holding an unfilled
                // bean.
                val childObject = parentObject.optJSONObject(firstKey)
                val syncDetailsBean = SyncDetailsBean()
                if (childObject != null) {
                    // The isNull check keeps the bean's own default, because optString turns a
                    // JSON null into the text "null".
                    if (childObject.has("title") && !childObject.isNull("title")) {
                        syncDetailsBean.title = childObject.optString("title")
                    }
                    // Only has() is checked for numbers, so a JSON null or a non-numeric value
                    // becomes 0 through optInt.
                    if (childObject.has("order")) {
                        syncDetailsBean.order = childObject.optInt("order")
                    }
                    if (childObject.has("last_sync") && !childObject.isNull("last_sync")) {
                        syncDetailsBean.lastSyncTime = childObject.optString("last_sync")
                    }
                    if (childObject.has("data")) {
                        val dataJson: JSONObject? = childObject.optJSONObject("data")
                        val stepsDetailsHashMap: MutableMap<String, StepsDetailsBean> = LinkedHashMap()
                        // Any exception, including one raised here when "data" is not an object,
                        // ends the whole parse. The entry being built is dropped, and entries
                        // already stored are still sorted and returned.
                        val it = (dataJson as JSONObject).keys()
                        while (it.hasNext()) {
                            val key = it.next()
                            val tempJson = dataJson.optJSONObject(key)
                            val bean = StepsDetailsBean()
                            // Non-object children are skipped and never reach the steps details
                            // map.
                            if (tempJson != null) {
                                if (tempJson.has("order")) {
                                    bean.order = tempJson.optInt("order")
                                }
                                if (tempJson.has("title") && !tempJson.isNull("title")) {
                                    bean.title = tempJson.optString("title")
                                }
                                if (tempJson.has("steps")) {
                                    bean.steps = tempJson.optLong("steps")
                                }
                                if (tempJson.has("highest")) {
                                    bean.isHighest = tempJson.optBoolean("highest")
                                }
                                stepsDetailsHashMap[key] = bean
                            }
                        }
                        val entries = stepsDetailsHashMap.entries
                        val syncItemList = ArrayList(entries)
                        // steps details are ordered by their "order" value
                        Collections.sort(syncItemList, object : Comparator<Map.Entry<String, StepsDetailsBean>> {
                            override fun compare(
                                first: Map.Entry<String, StepsDetailsBean>,
                                second: Map.Entry<String, StepsDetailsBean>
                            ): Int = compareValues(first.value.order, second.value.order)
                        })
                        syncDetailsBean.stepsDetails = syncItemList
                    }
                }
                syncDetailsMap[firstKey] = syncDetailsBean
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }
        val entries = syncDetailsMap.entries
        val syncList = ArrayList(entries)
        // The sort also runs after a caught exception, so a partial result comes back ordered in
        // the same way.
        if (syncList.size > 0)
            // sync details are ordered by their "order" value
            Collections.sort(syncList, object : Comparator<Map.Entry<String, SyncDetailsBean>> {
                override fun compare(
                    first: Map.Entry<String, SyncDetailsBean>,
                    second: Map.Entry<String, SyncDetailsBean>
                ): Int = compareValues(first.value.order, second.value.order)
            })
        return syncList
    }

    /**
     * Reads the member array under WsConstants.MEMBER_KEY.MEMBERARRAY. Steps and rank are kept as
     * strings, and ordering is left to Utils.memberComparator.
     */
    fun parseMemberDataResponse(response: String?): ArrayList<MemberBean> {
        val list: ArrayList<MemberBean> = ArrayList<MemberBean>()
        try {
            val parentJson = JSONObject(response)
            val childJsonArray: JSONArray? = parentJson.optJSONArray(WsConstants.MEMBER_KEY.MEMBERARRAY)
            if (childJsonArray != null && childJsonArray.length() > 0) {
                for (i in 0 until childJsonArray.length()) {
                    val bean = MemberBean()
                    val jsonObject = childJsonArray.optJSONObject(i)
                    if (jsonObject.has(WsConstants.MEMBER_KEY.RANK) && !jsonObject.isNull(WsConstants.MEMBER_KEY.RANK)) {
                        bean.rank = jsonObject.optString(WsConstants.MEMBER_KEY.RANK)
                    }
                    if (jsonObject.has(WsConstants.MEMBER_KEY.TITLE) && !jsonObject.isNull(WsConstants.MEMBER_KEY.TITLE)) {
                        bean.title = jsonObject.optString(WsConstants.MEMBER_KEY.TITLE)
                    }
                    if (jsonObject.has(WsConstants.MEMBER_KEY.MEMBER_IMAGE) && !jsonObject.isNull(WsConstants.MEMBER_KEY.MEMBER_IMAGE)) {
                        bean.image = jsonObject.optString(WsConstants.MEMBER_KEY.MEMBER_IMAGE)
                    }
                    if (jsonObject.has(WsConstants.MEMBER_KEY.STEPS) && !jsonObject.isNull(WsConstants.MEMBER_KEY.STEPS)) {
                        bean.steps = jsonObject.optString(WsConstants.MEMBER_KEY.STEPS)
                    }
                    list.add(bean)
                }
                // Sorting only runs when the array had elements; otherwise the empty list is
                // returned unsorted.
                Collections.sort(list, Utils.memberComparator)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return list
    }

    /**
     * Destinations keep the server's array order, because no sort is applied.
     */
    fun parseDestinationDataResponse(response: String?): ArrayList<DestinationBean> {
        val list: ArrayList<DestinationBean> = ArrayList()
        try {
            val parentJson = JSONObject(response)
            val childArrayJson: JSONArray? = parentJson.optJSONArray(WsConstants.DESTINATION_KEY.ARRAYKEY)
            if (childArrayJson != null && childArrayJson.length() > 0) {
                for (i in 0 until childArrayJson.length()) {
                    val bean = DestinationBean()
                    val destinationJson = childArrayJson.optJSONObject(i)
                    if (destinationJson.has(WsConstants.DESTINATION_KEY.ID) && !destinationJson.isNull(WsConstants.DESTINATION_KEY.ID)) {
                        // optInt gives 0 for an id that cannot be read as a number.
                        bean.id = destinationJson.optInt(WsConstants.DESTINATION_KEY.ID)
                    }
                    if (destinationJson.has(WsConstants.DESTINATION_KEY.DISTANCE) && !destinationJson.isNull(WsConstants.DESTINATION_KEY.DISTANCE)) {
                        bean.distance = destinationJson.optString(WsConstants.DESTINATION_KEY.DISTANCE)
                    }
                    if (destinationJson.has(WsConstants.DESTINATION_KEY.LAT) && !destinationJson.isNull(WsConstants.DESTINATION_KEY.LAT)) {
                        bean.latitude = destinationJson.optString(WsConstants.DESTINATION_KEY.LAT)
                    }
                    if (destinationJson.has(WsConstants.DESTINATION_KEY.LNG) && !destinationJson.isNull(WsConstants.DESTINATION_KEY.LNG)) {
                        bean.longitude = destinationJson.optString(WsConstants.DESTINATION_KEY.LNG)
                    }
                    if (destinationJson.has(WsConstants.DESTINATION_KEY.INFO) && !destinationJson.isNull(WsConstants.DESTINATION_KEY.INFO)) {
                        bean.info = destinationJson.optString(WsConstants.DESTINATION_KEY.INFO)
                    }
                    if (destinationJson.has(WsConstants.DESTINATION_KEY.MARKERIMAGE) && !destinationJson.isNull(WsConstants.DESTINATION_KEY.MARKERIMAGE)) {
                        bean.markerImage = destinationJson.optString(WsConstants.DESTINATION_KEY.MARKERIMAGE)
                    }
                    if (destinationJson.has(WsConstants.DESTINATION_KEY.TYPE) && !destinationJson.isNull(WsConstants.DESTINATION_KEY.TYPE)) {
                        bean.type = destinationJson.optString(WsConstants.DESTINATION_KEY.TYPE)
                    }
                    if (destinationJson.has(WsConstants.DESTINATION_KEY.TITLE) && !destinationJson.isNull(WsConstants.DESTINATION_KEY.TITLE)) {
                        bean.title = destinationJson.optString(WsConstants.DESTINATION_KEY.TITLE)
                    }
                    if (destinationJson.has(WsConstants.DESTINATION_KEY.STEPS) && !destinationJson.isNull(WsConstants.DESTINATION_KEY.STEPS)) {
                        bean.steps = destinationJson.optString(WsConstants.DESTINATION_KEY.STEPS)
                    }
                    list.add(bean)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return list
    }

    /**
     * Same shape as parseMemberDataResponse, but the tournament NAME and ICON keys fill the title
     * and image fields.
     */
    fun parseTournamentMemberDataResponse(response: String?): ArrayList<MemberBean> {
        val list = ArrayList<MemberBean>()
        try {
            val parentJson = JSONObject(response)
            val childJsonArray: JSONArray? = parentJson.optJSONArray(WsConstants.TOURNAMENT_MEMBER_KEY.MEMBERARRAY)
            if (childJsonArray != null && childJsonArray.length() > 0) {
                for (i in 0 until childJsonArray.length()) {
                    val bean = MemberBean()
                    val jsonObject = childJsonArray.optJSONObject(i)
                    if (jsonObject.has(WsConstants.TOURNAMENT_MEMBER_KEY.RANK) && !jsonObject.isNull(WsConstants.TOURNAMENT_MEMBER_KEY.RANK)) {
                        bean.rank = jsonObject.optString(WsConstants.TOURNAMENT_MEMBER_KEY.RANK)
                    }
                    if (jsonObject.has(WsConstants.TOURNAMENT_MEMBER_KEY.NAME) && !jsonObject.isNull(WsConstants.TOURNAMENT_MEMBER_KEY.NAME)) {
                        bean.title = jsonObject.optString(WsConstants.TOURNAMENT_MEMBER_KEY.NAME)
                    }
                    if (jsonObject.has(WsConstants.TOURNAMENT_MEMBER_KEY.ICON) && !jsonObject.isNull(WsConstants.TOURNAMENT_MEMBER_KEY.ICON)) {
                        bean.image = jsonObject.optString(WsConstants.TOURNAMENT_MEMBER_KEY.ICON)
                    }
                    if (jsonObject.has(WsConstants.TOURNAMENT_MEMBER_KEY.STEPS) && !jsonObject.isNull(WsConstants.TOURNAMENT_MEMBER_KEY.STEPS)) {
                        bean.steps = jsonObject.optString(WsConstants.TOURNAMENT_MEMBER_KEY.STEPS)
                    }
                    list.add(bean)
                }
                Collections.sort(list, Utils.memberComparator)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return list
    }

    fun parseBeTheBestAllTeams(response: String?, page: Int): ArrayList<BeTheBestTeamDataBean> {
        val teamList: ArrayList<BeTheBestTeamDataBean> = ArrayList()
        try {
            // This response is a top-level JSON array, not an object wrapping one.
            val parentJson = JSONArray(response)
            if (parentJson.length() > 0) {
                for (i in 0 until parentJson.length()) {
                    val teamJson = parentJson.optJSONObject(i)
                    // Null or non-object elements are skipped, so the list can be shorter than the
                    // array.
                    if (teamJson != null) {
                        val bean = BeTheBestTeamDataBean()
                        if (teamJson.has(WsConstants.BE_THE_BEST_TEAM_DATA.NAME) && !teamJson.isNull(WsConstants.BE_THE_BEST_TEAM_DATA.NAME)) {
                            bean.name = teamJson.optString(WsConstants.BE_THE_BEST_TEAM_DATA.NAME)
                        }
                        // A JSON null here becomes 0 through optInt or optLong rather than keeping
                        // the bean default.
                        if (teamJson.has(WsConstants.BE_THE_BEST_TEAM_DATA.ID)) {
                            bean.id = teamJson.optInt(WsConstants.BE_THE_BEST_TEAM_DATA.ID)
                        }
                        if (teamJson.has(WsConstants.BE_THE_BEST_TEAM_DATA.RANK)) {
                            bean.rank = teamJson.optInt(WsConstants.BE_THE_BEST_TEAM_DATA.RANK)
                        }
                        if (teamJson.has(WsConstants.BE_THE_BEST_TEAM_DATA.TOTAL)) {
                            bean.total = teamJson.optLong(WsConstants.BE_THE_BEST_TEAM_DATA.TOTAL)
                        }
                        if (teamJson.has(WsConstants.BE_THE_BEST_TEAM_DATA.PICTURE)) {
                            bean.picture = teamJson.optString(WsConstants.BE_THE_BEST_TEAM_DATA.PICTURE)
                        }

                        teamList.add(bean)
                    }
                }
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }
        // Runs even when parsing failed, so callers always receive a list ordered by
        // Utils.beTheBestAllTeamComparator.
        Collections.sort(teamList, Utils.beTheBestAllTeamComparator)
        return teamList
    }

    /**
     * Writes to AppPreferences only when the key is present, so an absent key leaves the stored
     * setting unchanged.
     */
    @JvmStatic
    fun getTopWalkersByTeamEnabled(response: String?) {
        try {
            val parentJson = JSONObject(response)
            if (parentJson.has(WsConstants.DASHBOARD_DATA_KEYS.TOP_WALKERS_BY_TEAM)) {
                // optBoolean accepts true or the string "true"; any other value stores false.
                val enableFeature = parentJson.optBoolean(WsConstants.DASHBOARD_DATA_KEYS.TOP_WALKERS_BY_TEAM)
                AppPreferences.setTopWalkersByTeamEnabled(enableFeature)
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in parsing dashboard top walkers by teams enabled/disabled" + e.message + e.cause)
        }
    }

    /**
     * Returns null only when the response cannot be parsed as a JSON array. An empty array gives
     * an empty list, so callers can tell a failure from no teams.
     */
    fun parseTeamList(response: String): ArrayList<TeamDataBean>? {
        var list: ArrayList<TeamDataBean>? = null
        try {
            val jArray = JSONArray(response)
            list = ArrayList()
            if (jArray.length() > 0) {
                for (i in 0 until jArray.length()) {
                    val json = jArray.optJSONObject(i)
                    val team = TeamDataBean()
                    if (json.has(WsConstants.TEAM_KEYS.GID) && !json.isNull(WsConstants.TEAM_KEYS.GID)) {
                        team.gId = json.optString(WsConstants.TEAM_KEYS.GID)
                    }
                    if (json.has(WsConstants.TEAM_KEYS.NAME) && !json.isNull(WsConstants.TEAM_KEYS.NAME)) {
                        team.name = json.optString(WsConstants.TEAM_KEYS.NAME)
                    }
                    if (json.has(WsConstants.TEAM_KEYS.IMAGE) && !json.isNull(WsConstants.TEAM_KEYS.IMAGE)) {
                        team.groupImage = json.optString(WsConstants.TEAM_KEYS.IMAGE)
                    }
                    // Logs every parsed team.
                    AndroidLog.i("parse team list","" + team)
                    list.add(team)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return list
    }

    /**
     * Returns null when the response is not a JSON object. Otherwise it returns a bean even if
     * neither GID nor NAME is present.
     */
    fun parseUserDefaultTeam(response: String?): TeamDataBean? {
        var team: TeamDataBean? = null
        try {
            val json = JSONObject(response)
            team = TeamDataBean()
            if (json.has(WsConstants.TEAM_KEYS.GID) && !json.isNull(WsConstants.TEAM_KEYS.GID)) {
                team.gId = json.optString(WsConstants.TEAM_KEYS.GID)
            }
            if (json.has(WsConstants.TEAM_KEYS.NAME) && !json.isNull(WsConstants.TEAM_KEYS.NAME)) {
                team.name = json.optString(WsConstants.TEAM_KEYS.NAME)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return team
    }

    /**
     * Null means the response was not a JSON array; an empty list means the server sent no users.
     */
    fun parseTeamUserList(response: String?): ArrayList<TeamUserBean>? {
        var list: ArrayList<TeamUserBean>? = null
        try {
            val jArray = JSONArray(response)
            list = ArrayList()
            if (jArray.length() > 0) {
                for (i in 0 until jArray.length()) {
                    val json = jArray.optJSONObject(i)
                    val user = TeamUserBean()
                    if (json.has(WsConstants.TEAM_USER_KEYS.NAME) && !json.isNull(WsConstants.TEAM_USER_KEYS.NAME)) {
                        user.name = json.optString(WsConstants.TEAM_USER_KEYS.NAME)
                    }
                    if (json.has(WsConstants.TEAM_USER_KEYS.IMAGE) && !json.isNull(WsConstants.TEAM_USER_KEYS.IMAGE)) {
                        user.image = json.optString(WsConstants.TEAM_USER_KEYS.IMAGE)
                    }
                    AndroidLog.i("parse team list","" + user)
                    list.add(user)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return list
    }

    /**
     * Any failure while reading the schema is treated as not mandatory, so the result defaults to
     * false.
     */
    fun isMobileNoMandatory(): Boolean {
        var isMandatory = false
        try {
            val schemaMap = AppPreferences.getSchemaMap()
            isMandatory = Utils.isMandatory(WsConstants.USER_SCHEMA_KEY.MOBILE, schemaMap)
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in checking if mobile no is mandatory in parsing user profile response.." + e.message + e.cause)
        }
        return isMandatory
    }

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
            Collections.sort(beThebestDataList, Utils.beatTheExecutivesTeamComparator)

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
                Collections.sort(beThebestDataList, Utils.beatTheExecutivesTeamComparator)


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

    @JvmStatic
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
                    Collections.sort(syncedDeviceList, Utils.syncedDeviceComparator)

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
    @JvmStatic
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

    @JvmStatic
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
            } catch (e: Exception) {
                AndroidLog.i(
                    TAG,
                    "Exception in removing device errors.." + e.message + e.cause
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
                                    syncedDeviceBean.isStepsin24Hour =
                                        syncedDeviceJsonObject.optBoolean(SYNCED_DEVICE_DATA_KEYS.STEPS_IN_24_HOUR)
                                }

                                if (syncedDeviceJsonObject.has(SYNCED_DEVICE_DATA_KEYS.STEPS_IN_14_DAYS)) {
                                    syncedDeviceBean.isStepsin14Days =
                                        syncedDeviceJsonObject.optBoolean(SYNCED_DEVICE_DATA_KEYS.STEPS_IN_14_DAYS)
                                }

                                if (syncedDeviceJsonObject.has(SYNCED_DEVICE_DATA_KEYS.STEPS_IN_30_DAYS)) {
                                    syncedDeviceBean.isStepsin30Days =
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


                        } catch (e: Exception) {
                            AndroidLog.i(
                                TAG,
                                "parseDayWiseSyncedDeviceDataResponse :: exception " + e.message + e.cause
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
    @JvmStatic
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

    @JvmStatic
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

    fun parseMindfulnessActivityTypeList(resonse: String):
            ArrayList<MindfulnessActivityTypeBean> {
        var mindfulnessActivityTypeBeans = ArrayList<MindfulnessActivityTypeBean>()
        try {
            val jsonArray = org.json.JSONArray(resonse)
            // The list is replaced only after the array has parsed. A malformed response therefore
            // returns an empty list, while a non-object element makes getJSONObject throw and
            // returns the items parsed before it.
            mindfulnessActivityTypeBeans = ArrayList<MindfulnessActivityTypeBean>()
            for (i in 0 until jsonArray.length()) {
                val mindfulnessActivityTypeBean = MindfulnessActivityTypeBean()
                val json = jsonArray.getJSONObject(i)
                // Each field is set only when its key is present and non-null, so absent fields
                // keep the bean's defaults. optString gives numbers as their text.
                if (json.has(MINDFULNESS_ACTIVITY_TYPE_KEYS.ID) && !json.isNull(
                        MINDFULNESS_ACTIVITY_TYPE_KEYS.ID
                    )
                )
                    mindfulnessActivityTypeBean.id = json.optString(MINDFULNESS_ACTIVITY_TYPE_KEYS.ID)
                if (json.has(MINDFULNESS_ACTIVITY_TYPE_KEYS.NAME) && !json.isNull(
                        MINDFULNESS_ACTIVITY_TYPE_KEYS.NAME
                    )
                )
                    mindfulnessActivityTypeBean.name = json.optString(MINDFULNESS_ACTIVITY_TYPE_KEYS.NAME)
                if (json.has(MINDFULNESS_ACTIVITY_TYPE_KEYS.DESC) && !json.isNull(
                        MINDFULNESS_ACTIVITY_TYPE_KEYS.DESC
                    )
                )
                    mindfulnessActivityTypeBean.desc = json.optString(MINDFULNESS_ACTIVITY_TYPE_KEYS.DESC)
                if (json.has(MINDFULNESS_ACTIVITY_TYPE_KEYS.MIN_DURATION) && !json.isNull(
                        MINDFULNESS_ACTIVITY_TYPE_KEYS.MIN_DURATION
                    )
                )
                    mindfulnessActivityTypeBean.minDuration =
                        json.optString(MINDFULNESS_ACTIVITY_TYPE_KEYS.MIN_DURATION)


                if (json.has(MINDFULNESS_ACTIVITY_TYPE_KEYS.MIN_DURATION_TEXT) && !json.isNull(
                        MINDFULNESS_ACTIVITY_TYPE_KEYS.MIN_DURATION_TEXT
                    )
                )
                    mindfulnessActivityTypeBean.minDurationText =
                        json.optString(MINDFULNESS_ACTIVITY_TYPE_KEYS.MIN_DURATION_TEXT)

                if (json.has(MINDFULNESS_ACTIVITY_TYPE_KEYS.REWARD_TYPE) && !json.isNull(
                        MINDFULNESS_ACTIVITY_TYPE_KEYS.REWARD_TYPE
                    )
                )
                    mindfulnessActivityTypeBean.rewardType =
                        json.optString(MINDFULNESS_ACTIVITY_TYPE_KEYS.REWARD_TYPE)


                mindfulnessActivityTypeBeans.add(mindfulnessActivityTypeBean)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return mindfulnessActivityTypeBeans
    }

    fun parseLoggedMindfulnessActivitiesResponse(response: String): ArrayList<MindfulnessActivityBean> {
        val mindfulnessActivityBeans = ArrayList<MindfulnessActivityBean>()
        try {
            val jsonArray = org.json.JSONArray(response)
            if (jsonArray.length() > 0) {
                for (i in 0 until jsonArray.length()) {
                    // Array entries that are not JSON objects are skipped.
                    val json = jsonArray.optJSONObject(i) ?: continue

                    // Each item has its own try, so one bad item is logged and skipped while the
                    // rest still parse. For example, an id that toLong cannot read throws
                    // NumberFormatException.
                    try {

                        val mindfulnessActivityBean = MindfulnessActivityBean()
                        if (json.has(MINDFULNESS_ACTIVITY_KEYS.ID) && !json.isNull(
                                MINDFULNESS_ACTIVITY_KEYS.ID
                            )
                        )
                            mindfulnessActivityBean.id =
                                json.optString(MINDFULNESS_ACTIVITY_KEYS.ID).toLong()
                        if (json.has(MINDFULNESS_ACTIVITY_KEYS.ACTIVITY_ID) && !json.isNull(
                                MINDFULNESS_ACTIVITY_KEYS.ACTIVITY_ID
                            )
                        )
                            mindfulnessActivityBean.activityId =
                                json.optString(MINDFULNESS_ACTIVITY_KEYS.ACTIVITY_ID).toLong()
                        if (json.has(MINDFULNESS_ACTIVITY_KEYS.ACTIVITY_NAME) && !json.isNull(
                                MINDFULNESS_ACTIVITY_KEYS.ACTIVITY_NAME
                            )
                        )
                            mindfulnessActivityBean.activityName =
                                json.optString(MINDFULNESS_ACTIVITY_KEYS.ACTIVITY_NAME)
                        if (json.has(MINDFULNESS_ACTIVITY_KEYS.ACTIVITY_DATE) && !json.isNull(
                                MINDFULNESS_ACTIVITY_KEYS.ACTIVITY_DATE
                            )
                        )
                            mindfulnessActivityBean.activityDate =
                                json.optString(MINDFULNESS_ACTIVITY_KEYS.ACTIVITY_DATE)
                        if (json.has(MINDFULNESS_ACTIVITY_KEYS.ACTIVITY_DURATION) && !json.isNull(
                                MINDFULNESS_ACTIVITY_KEYS.ACTIVITY_DURATION
                            )
                        )
                            mindfulnessActivityBean.activityDuration = json.optString(
                                MINDFULNESS_ACTIVITY_KEYS.ACTIVITY_DURATION
                            )
                        if (json.has(MINDFULNESS_ACTIVITY_KEYS.ACTIVITY_DURATION_TEXT) && !json.isNull(
                                MINDFULNESS_ACTIVITY_KEYS.ACTIVITY_DURATION_TEXT
                            )
                        )
                            mindfulnessActivityBean.activityDurationText =
                                json.optString(MINDFULNESS_ACTIVITY_KEYS.ACTIVITY_DURATION_TEXT)
                        if (json.has(MINDFULNESS_ACTIVITY_KEYS.ACTIVITY_ICON) && !json.isNull(
                                MINDFULNESS_ACTIVITY_KEYS.ACTIVITY_ICON
                            )
                        )
                            mindfulnessActivityBean.activityIcon =
                                json.optString(MINDFULNESS_ACTIVITY_KEYS.ACTIVITY_ICON)
                        if (json.has(MINDFULNESS_ACTIVITY_KEYS.ACTIVITY_DESC) && !json.isNull(
                                MINDFULNESS_ACTIVITY_KEYS.ACTIVITY_DESC
                            )
                        )
                            mindfulnessActivityBean.activityDesc =
                                json.optString(MINDFULNESS_ACTIVITY_KEYS.ACTIVITY_DESC)
                        // Only presence is checked here. A JSON null or a non-boolean value reads
                        // as false from optBoolean.
                        if (json.has(MINDFULNESS_ACTIVITY_KEYS.STATUS)
                        )
                            mindfulnessActivityBean.isStatus =
                                json.optBoolean(MINDFULNESS_ACTIVITY_KEYS.STATUS)
                        mindfulnessActivityBeans.add(mindfulnessActivityBean)
                    } catch (e: Exception) {
                        AndroidLog.i(
                            TAG,
                            "Exception in logged mindfulness activity list parsing.." + e.message + e.cause
                        )
                    }

                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return mindfulnessActivityBeans
    }

    @JvmStatic
    fun getCreateClubPermission(response: String) {
        try {
            val resObj = org.json.JSONObject(response)
            if (resObj.has(DASHBOARD_DATA_KEYS.DASHBOARD_PERMISSION) && !resObj.isNull(
                    DASHBOARD_DATA_KEYS.DASHBOARD_PERMISSION
                )
            ) {
                // If this value is not an object, optJSONObject gives null, the has call below
                // fails, and the catch leaves the preference unchanged.
                val permissionObj =
                    resObj.optJSONObject(DASHBOARD_DATA_KEYS.DASHBOARD_PERMISSION)
                if (permissionObj.has(DASHBOARD_DATA_KEYS.PERMISSION_CREATE_CLUB)
                ) {
                    // The permission is stored as a side effect, not returned. When either key is
                    // absent, the earlier stored value stays.
                    AppPreferences.setCreateClubPermission(
                        permissionObj.optBoolean(DASHBOARD_DATA_KEYS.PERMISSION_CREATE_CLUB))
                }
            }
        } catch (e: Exception) {
            AndroidLog.i(
                TAG,
                "Exception in parsing dashboard create club permission" + e.message + e.cause
            )
        }

    }

    fun parseDailyJournalQuestions(response: String?): ArrayList<QuestionBean> {
        val questionBeans = ArrayList<QuestionBean>()

        try {
            val resObj = JSONObject(response)
            if (resObj.has(DAILY_JOURNAL_KEYS.QUESTIONS) && !resObj.isNull(
                    DAILY_JOURNAL_KEYS.QUESTIONS
                )
            ) {
                val quesArr = resObj.optJSONArray(DAILY_JOURNAL_KEYS.QUESTIONS)
                if (quesArr != null && quesArr.length() > 0) {
                    for (i in 0 until quesArr.length()) {
                        val jo = quesArr.optJSONObject(i)
                        if (jo != null) {
                            val questionBean = QuestionBean()
                            // Keeps the raw question object alongside the parsed fields.
                            questionBean.questionObj = jo
                            if (jo.has(DAILY_JOURNAL_KEYS.ID) && !jo.isNull(
                                    DAILY_JOURNAL_KEYS.ID
                                )
                            )
                                questionBean.id = jo.optString(DAILY_JOURNAL_KEYS.ID)
                            if (jo.has(DAILY_JOURNAL_KEYS.QUESTION) && !jo.isNull(
                                    DAILY_JOURNAL_KEYS.QUESTION
                                )
                            )
                                questionBean.que = jo.optString(DAILY_JOURNAL_KEYS.QUESTION)
                            if (jo.has(DAILY_JOURNAL_KEYS.QUESTION_ICON) && !jo.isNull(
                                    DAILY_JOURNAL_KEYS.QUESTION_ICON
                                )
                            )
                                questionBean.icon = jo.optString(DAILY_JOURNAL_KEYS.QUESTION_ICON)
                            if (jo.has(DAILY_JOURNAL_KEYS.QUESTION_TEXT) && !jo.isNull(
                                    DAILY_JOURNAL_KEYS.QUESTION_TEXT
                                )
                            )
                                questionBean.text = jo.optString(DAILY_JOURNAL_KEYS.QUESTION_TEXT)

                            if (jo.has(DAILY_JOURNAL_KEYS.CORRECT_ANSWER) && !jo.isNull(
                                    DAILY_JOURNAL_KEYS.CORRECT_ANSWER
                                )
                            )
                                questionBean.correctAnswer =
                                    jo.optString(DAILY_JOURNAL_KEYS.CORRECT_ANSWER)
                            if (jo.has(DAILY_JOURNAL_KEYS.GIVEN_ANSWER) && !jo.isNull(
                                    DAILY_JOURNAL_KEYS.GIVEN_ANSWER
                                )
                            )
                                questionBean.givenAnswer =
                                    jo.optString(DAILY_JOURNAL_KEYS.GIVEN_ANSWER)
                            if (jo.has(DAILY_JOURNAL_KEYS.ORDER)
                            )
                                questionBean.order =
                                    jo.optInt(DAILY_JOURNAL_KEYS.ORDER)
                            if (jo.has(DAILY_JOURNAL_KEYS.STATUS)
                            ) {
                                // Only 0 and 1 change status. Other numbers leave the default, and
                                // a JSON null reads as 0, which gives false.
                                when (jo.optInt(DAILY_JOURNAL_KEYS.STATUS)) {
                                    0 -> {
                                        questionBean.status = false
                                    }
                                    1 -> {
                                        questionBean.status = true
                                    }
                                }
                            }
                            if (jo.has(DAILY_JOURNAL_KEYS.MIN_VAL)
                            )
                                questionBean.minValue =
                                    jo.optInt(DAILY_JOURNAL_KEYS.MIN_VAL)
                            if (jo.has(DAILY_JOURNAL_KEYS.MAX_VAL)
                            )

                                questionBean.maxValue =
                                    jo.optInt(DAILY_JOURNAL_KEYS.MAX_VAL)
                            if (jo.has(DAILY_JOURNAL_KEYS.INTERVAL)
                            )
                                questionBean.interval =
                                    jo.optDouble(DAILY_JOURNAL_KEYS.INTERVAL)

                            if (jo.has(DAILY_JOURNAL_KEYS.RESPONSE)
                            )
                                questionBean.response =
                                    jo.optString(DAILY_JOURNAL_KEYS.RESPONSE)
                            // This block must come after the given answer, min, max and interval
                            // are read above, because getYesNoAnswers and getDropDownAnswers build
                            // their lists from those fields.
                            if (jo.has(DAILY_JOURNAL_KEYS.ANSWER_TYPE) && !jo.isNull(
                                    DAILY_JOURNAL_KEYS.ANSWER_TYPE
                                )
                            ) {
                                val answerType = jo.optString(DAILY_JOURNAL_KEYS.ANSWER_TYPE)
                                if (answerType != null) {
                                    // Types are matched without regard to case. Any answer type
                                    // other than YES_NO or NUMERICAL leaves type and answers at
                                    // the bean's defaults.
                                    if (answerType.equals("YES_NO", ignoreCase = true)) {
                                        questionBean.type = 1
                                        questionBean.answers =
                                            getYesNoAnswers(questionBean.givenAnswer)
                                    } else if (answerType.equals("NUMERICAL", ignoreCase = true)) {
                                        questionBean.type = 2
                                        questionBean.answers = getDropDownAnswers(questionBean)
                                    }
                                }
                            }
                            if (jo.has(DAILY_JOURNAL_KEYS.JOURNAL_ID) && !jo.isNull(
                                    DAILY_JOURNAL_KEYS.JOURNAL_ID
                                )
                            )

                                questionBean.journalId =
                                    jo.optString(DAILY_JOURNAL_KEYS.JOURNAL_ID)



                            questionBeans.add(questionBean)
                        }
                    }
                    // Sorting only happens when the questions array is non-empty. Questions are
                    // added in array order first, and entries that are not objects are skipped.
                    Collections.sort(
                        questionBeans,
                        Utils.dailyJournalQueOrderComparator
                    )
                }
                // The information text is read only inside the QUESTIONS check, so it is stored
                // only when that key is present and non-null. Otherwise the earlier preference
                // value stays.
                if (resObj.has(DAILY_JOURNAL_KEYS.INFORMATION) && !resObj.isNull(
                        DAILY_JOURNAL_KEYS.INFORMATION
                    )
                ) {
                    val info = resObj.optString(DAILY_JOURNAL_KEYS.INFORMATION)
                    AppPreferences.setDailyJournalInformation(info)
                }
            }
        } catch (e: Exception) {
            AndroidLog.i(
                TAG,
                "Exception in parsing dashboard create club permission" + e.message + e.cause
            )
        }

        return questionBeans
    }

    fun getYesNoAnswers(givenAnswer: String?): ArrayList<AnswerBean> {
        val answers = ArrayList<AnswerBean>()
        try {
            var answerObj = AnswerBean()
            // Ids "1" and "2" are fixed for yes and no, in that order.
            answerObj.id = "1"
            // If appContext is null, the value is null and can never match, so neither option is
            // selected.
            answerObj.value =
                GalviLor.appContext?.resources?.getString(R.string.yes_daily_journal_questions)
            // Matching ignores case. A null or blank givenAnswer leaves both options unselected.
            if (!Utils.checkNullorBlank(givenAnswer) && answerObj.value.equals(
                    givenAnswer,
                    ignoreCase = true
                )
            )
                answerObj.selected = true
            answers.add(answerObj)

            answerObj = AnswerBean()
            answerObj.id = "2"
            answerObj.value =
                GalviLor.appContext?.resources?.getString(R.string.no_daily_journal_questions)
            if (!Utils.checkNullorBlank(givenAnswer) && answerObj.value.equals(
                    givenAnswer,
                    ignoreCase = true
                )
            )
                answerObj.selected = true
            answers.add(answerObj)
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }

        return answers
    }

    fun getDropDownAnswers(questionBean: QuestionBean): ArrayList<AnswerBean> {
        val answers = ArrayList<AnswerBean>()

        try {
            var answerObj = AnswerBean()
            // The "-" entry always comes first, ahead of the minimum.
            answerObj.id = "-"
            answerObj.value = "-"
            answers.add(answerObj)

            answerObj = AnswerBean()
            answerObj.id = "" + questionBean.minValue
            answerObj.value =
                Utils.formateDecimalAndRemovePointZero(questionBean.minValue.toDouble())

            answers.add(answerObj)


            // Steps from zero by the interval, adding each multiple above the minimum
            var i = 0.0f
            // Steps from zero, not from the minimum, so only multiples of the interval are listed,
            // and only those strictly between minValue and maxValue. With min 1, max 5 and
            // interval 2, i takes 0, 2 and 4, and the list becomes "-", "1", "2", "4", "5". An
            // interval of zero or less skips the loop and leaves just "-", the minimum and the
            // maximum.
            while (questionBean.interval > 0.0 && i < questionBean.maxValue) {

                if (i > questionBean.minValue && i % questionBean.interval == 0.0) {

                    answerObj = AnswerBean()
                    // The id keeps Float's own text, such as "2.0", while the value comes from the
                    // formatter. Selection compares the value, not the id, with givenAnswer.
                    answerObj.id = "$i"
                    answerObj.value = Utils.formateDecimalAndRemovePointZero(i.toDouble())

                    if (!Utils.checkNullorBlank(questionBean.givenAnswer) && answerObj.value.equals(
                            questionBean.givenAnswer,ignoreCase = true
                        )
                    )
                        answerObj.selected = true
                    answers.add(answerObj)
                }
                val next = i + questionBean.interval.toFloat()
                // If the float sum does not grow, for example when the interval is too small to
                // change i at this magnitude, the loop would never end, so it stops here.
                if (next <= i)
                    break
                i = next
            }

            // The maximum is added after the loop and is never repeated by it, because the loop
            // only runs while i is below maxValue.
            answerObj = AnswerBean()
            answerObj.id = "" + questionBean.maxValue
            answerObj.value =
                Utils.formateDecimalAndRemovePointZero(questionBean.maxValue.toDouble())


            if (!Utils.checkNullorBlank(questionBean.givenAnswer) && answerObj.value.equals(
                    questionBean.givenAnswer,ignoreCase = true
                )
            )
                answerObj.selected = true
            answers.add(answerObj)
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }


        return answers
    }

    fun parseDailyJournalArticles(questionBeans: ArrayList<QuestionBean>?): ArrayList<DailyJournalArticle> {
        val dailyJournalArticles = ArrayList<DailyJournalArticle>()
        try {
            // A null list yields an empty result. Articles are appended in question order,
            // flattening each question's list.
            if (questionBeans != null) {
                for (questionBean in questionBeans) {
                    val articles = getDailyJournalArticlesBasedOnAnswers(questionBean)
                    for (articleBean in articles) {
                        dailyJournalArticles.add(articleBean)
                    }
                }
            }
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }


        return dailyJournalArticles
    }

    fun getDailyJournalArticlesBasedOnAnswers(questionBean: QuestionBean): ArrayList<DailyJournalArticle> {
        val dailyJournalArticleList: ArrayList<DailyJournalArticle> = ArrayList()
        try {
            if (questionBean.type == 1) //type yes/no
            {
                if (!checkNullorBlank(questionBean.givenAnswer)) {
                    // Answers other than "yes" or "no" fall through to the empty list.
                    if (questionBean.givenAnswer.equals("yes", ignoreCase = true)) //yes
                    {
                        return getDailyJournalArticles(questionBean.questionObj, ARTICLES_FOR_YES_OR_NUMERIC_LESS_THAN)
                    } else if (questionBean.givenAnswer.equals("no", ignoreCase = true)) //no
                    {
                        return getDailyJournalArticles(questionBean.questionObj, ARTICLES_FOR_NO_OR_NUMERIC_GREATER_THAN)
                    }
                }
            } else if (questionBean.type == 2) // type numeric
            {
                val givenAnswer: String? = questionBean.givenAnswer
                if (!checkNullorBlank(questionBean.givenAnswer)) {
                    // Strictly smaller answers get the less-than list; equal or larger ones get
                    // the greater-than list. With answer "5" and response "8", 5.0 < 8.0 selects
                    // the less-than list. A non-numeric answer throws, is logged, and gives an
                    // empty list.
                    if (givenAnswer!!.toDouble() < questionBean.response!!.toDouble()) //given answer is less than the response
                    {
                        return getDailyJournalArticles(questionBean.questionObj, ARTICLES_FOR_YES_OR_NUMERIC_LESS_THAN)
                    } else {
                        return getDailyJournalArticles(questionBean.questionObj, ARTICLES_FOR_NO_OR_NUMERIC_GREATER_THAN)
                    }
                }
            } else {
                AndroidLog.i(TAG, "question type is not known")
            }
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
        return dailyJournalArticleList
    }

    fun getDailyJournalArticles(question: JSONObject?, which: String?): ArrayList<DailyJournalArticle> {
        val dailyJournalArticleList: ArrayList<DailyJournalArticle> = ArrayList()
        try {
            if (question != null) {
                // A key that is absent, null or not an array gives an empty list. Entries that are
                // not objects are skipped.
                if (question.has(which) && !question.isNull(which)) {
                    val articleList: JSONArray? = question.optJSONArray(which)
                    if (articleList != null && articleList.length() > 0) {
                        for (i in 0 until articleList.length()) {
                            val articleObject: JSONObject? = articleList.optJSONObject(i)
                            if (articleObject != null) {
                                val bean = DailyJournalArticle()
                                if (articleObject.has(ARTICLE_ID) && !articleObject.isNull(ARTICLE_ID)) {
                                    bean.id = articleObject.optString(ARTICLE_ID)
                                }
                                if (articleObject.has(ARTICLE_TITLE) && !articleObject.isNull(ARTICLE_TITLE)) {
                                    bean.text = articleObject.optString(ARTICLE_TITLE)
                                }
                                if (articleObject.has(ARTICLE_URL) && !articleObject.isNull(ARTICLE_URL)) {
                                    bean.url = articleObject.optString(ARTICLE_URL)
                                }
                                // Only presence is checked. A null or non-numeric token gives
                                // optInt's default of 0.
                                if (articleObject.has(ARTICLE_TOKEN)) {
                                    bean.token = articleObject.optInt(ARTICLE_TOKEN)
                                }
                                dailyJournalArticleList.add(bean)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
        return dailyJournalArticleList
    }

    /**
     * Parse Daily Journal Calendar Details
     */
    public fun parseDailyJournalCalendarDetails(response: String?): DayWiseDailyJournalCalendarBean? {
        val dataList: ArrayList<String> = ArrayList()
        val calendarKeyList: ArrayList<Int> = ArrayList()
        var bean: DayWiseDailyJournalCalendarBean? = null
        try {
            val dailyJournalObject: JSONObject = JSONObject(response)
            if (dailyJournalObject.has("data") && !dailyJournalObject.isNull("data")) {
                val calendarObject: JSONObject? = dailyJournalObject.getJSONObject("data")
                val iterator: MutableIterator<String> = calendarObject?.keys() as MutableIterator<String>
                while (iterator.hasNext()) {
                    val dateKey: String = iterator.next()
                    dataList.add(dateKey)
                }

                // Sorts the date keys, latest first
                Collections.sort(dataList, object : Comparator<String> {
                    override fun compare(s1: String?, s2: String?): Int {
                        var compareValue = 0
                        try {
                            val date1: Date? = if (!checkNullorBlank(s1)) SimpleDateFormat("yyyy/M/d").parse(s1) else null
                            val date2: Date? = if (!checkNullorBlank(s2)) SimpleDateFormat("yyyy/M/d").parse(s2) else null
                            if (date1 == date2) {
                                compareValue = 0
                            } else compareValue = if (date1!!.after(date2)) -1 else 1
                        } catch (e: Exception) {
                            AndroidLog.logException(TAG, e)
                        }
                        return compareValue
                    }
                })
                val size: Int = dataList.size
                for (i in 0 until size) {
                    try {
                        // queAnswered gets an entry only when the day object has the answered key,
                        // or 0 when reading it throws. It lines up index for index with date only
                        // when every day object has that key.
                        val dataObject: JSONObject? = calendarObject?.optJSONObject(if (!checkNullorBlank(dataList[i])) dataList[i] else "")
                        if (dataObject != null) {
                            if (dataObject.has(CALENDAR_ANSWERED)) {
                                calendarKeyList.add(
                                    dataObject.optInt(CALENDAR_ANSWERED)
                                )
                            }
                        }
                    } catch (e: Exception) {
                        calendarKeyList.add(0)
                    }
                }
            }
            // The bean is built even when "data" is missing or null, giving empty lists. Null is
            // returned only when the response itself cannot be read.
            bean = DayWiseDailyJournalCalendarBean()
            bean.date = dataList
            bean.queAnswered = calendarKeyList
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return bean
    }

    public fun parseIsDailyJournalReadOnly(response: String?): Boolean {
        try {
            val readOnlyObject = JSONObject(response)
            if (readOnlyObject.has(READ_ONLY)) {
                val readOnly: Int = readOnlyObject.optInt(READ_ONLY)
                // Only the exact value 1 means read-only. A missing key, other numbers or an
                // unreadable response all give false.
                if (readOnly == 1) {
                    return true
                }
            }
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
        return false
    }

    public fun parseTopWalkersOptions(response: String?): ArrayList<CompareTeamOptionBean>? {
        val compareTeamOptionList: ArrayList<CompareTeamOptionBean> = ArrayList()
        try {
            val rootArray = JSONArray(response)
            if (rootArray.length() > 0) {
                for (i in 0 until rootArray.length()) {
                    // An entry that is not an object throws on the next line. Parsing stops there,
                    // and the options parsed so far are kept.
                    val optionObject = rootArray.optJSONObject(i)
                    val bean = CompareTeamOptionBean()
                    if (optionObject.has("key") && !optionObject.isNull("key")) {
                        bean.key = optionObject.optString("key")
                    }
                    if (optionObject.has("value") && !optionObject.isNull("value")) {
                        bean.value = optionObject.optString("value")
                    }
                    if (optionObject.has("order") && !optionObject.isNull("order")) {
                        bean.order = optionObject.optInt("order")
                    }
                    compareTeamOptionList.add(bean)
                }
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in parsing compare team response${e.message}${e.cause}")
        }

        // Sorting runs even after a parse failure, so any partial list is still ordered.
        Collections.sort(compareTeamOptionList, Utils.compareTeamOptionComparator)
        return compareTeamOptionList
    }

    fun shouldRefreshActivityListAPIAsAllStepsSettingsChanged(): Boolean {
        try {
            // The cache key is the dashboard path plus today's dashboard URL part. Only today's
            // cached dashboard is checked.
            val dashboardHideShowResponse: String = "dashboard/detail/" + Utils.getDashboardURL(GregorianCalendar.getInstance() as GregorianCalendar)
            val cachedDataBean: CacheDataBean? = GalviLor.Companion.getDBHelper()!!.getCachedData(dashboardHideShowResponse)
            val dashboardStoreData: String? = cachedDataBean?.value
            if (dashboardStoreData != null) {
                val rootObject = JSONObject(dashboardStoreData)
                if (rootObject.has(ACTIVITY_LIST_UPDATE_TIME) && !rootObject.isNull(ACTIVITY_LIST_UPDATE_TIME)) {
                    val activityListUpdateTime: String = rootObject.optString(ACTIVITY_LIST_UPDATE_TIME)
                    val format1: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    format1.setTimeZone(TimeZone.getTimeZone("UTC"))

                    val format2: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    format2.setTimeZone(TimeZone.getDefault())
                    // Formatting and parsing with the same local-zone format round-trips to the
                    // same instant. The result is the epoch millis of the UTC time from the server
                    // string.
                    val currentListUpdateTime = format2.parse(format2.format(format1.parse(activityListUpdateTime))).time
                    // The stored time moves forward here, so each newer update time reports true
                    // once. Later calls with the same cached time return false.
                    if (AppPreferences.lastAllStepsSettingsUpdateTime < currentListUpdateTime) {
                        AppPreferences.setLastAllStepsSettingsUpdateTime(currentListUpdateTime)
                        return true
                    }
                }
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in parsing dashboard store hide/show${e.message}${e.cause}")
        }

        return false
    }


    public fun parseSyncNotificationSettingResponse(response: String?): Unit {
        try {
            val rootObj = JSONObject(response)
            if (rootObj.has(SETTINGS_VALUE_SYNC_PUSH_NOTIFICATION) && !rootObj.isNull(SETTINGS_VALUE_SYNC_PUSH_NOTIFICATION)) {
                val syncPushNotificationSettingRootObj = rootObj.optJSONObject(SETTINGS_VALUE_SYNC_PUSH_NOTIFICATION)
                if (syncPushNotificationSettingRootObj != null && syncPushNotificationSettingRootObj.has(TURN_OFF_USER_STEPS_SYNC_WARNING) &&
                    !syncPushNotificationSettingRootObj.isNull(TURN_OFF_USER_STEPS_SYNC_WARNING)
                ) {
                    val syncNotificationValue = syncPushNotificationSettingRootObj.optString(TURN_OFF_USER_STEPS_SYNC_WARNING)
                    // "0" turns sync notifications off and "1" turns them on. Any other value
                    // leaves the stored preference unchanged.
                    if (syncNotificationValue.equals("0")) {
                        AppPreferences.setSyncNotificationOff(true)
                    } else if (syncNotificationValue.equals("1")) {
                        AppPreferences.setSyncNotificationOff(false)
                    }
                }
            }
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }

    }


    public fun parseTierOptions(response: String?, screen: String): ArrayList<TierBean>? {
        val tierBeanList: ArrayList<TierBean> = ArrayList()
        try {
            val teams = JSONArray(response)

            for (i in 0 until teams.length()) {
                val jsonObject = teams.optJSONObject(i)
                val iterator = jsonObject.keys()
                while (iterator.hasNext()) {
                    val key = iterator.next()
                    if (key != null) {
                        // Only the object under the key equal to screen is used. Each of its keys
                        // and their string values becomes one TierBean. Matches in later array
                        // items are appended too.
                        if (key == screen) {
                            val screenObject = jsonObject.optJSONObject(screen)
                            val screenTierOptionIterator = screenObject.keys()
                            while (screenTierOptionIterator.hasNext()) {
                                val tierOptionKey = screenTierOptionIterator.next()
                                val tierOption = screenObject.optString(tierOptionKey)
                                // Beans added before an exception are kept in the returned list.
                                tierBeanList.add(TierBean(tierOptionKey!!, tierOption!!))
                            }
                        }
                    }

                }
            }
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
        return tierBeanList
    }

    fun getScreenName(response: String?): String? {
        try {
            val rootObject = JSONObject(response)
            // The outer catch handles only JSONException. Other failures inside the screen-name
            // lookup are caught by the inner block.
            if (rootObject.has(SCREEN_NAME)) {
                try {
                    val screenNameObj = rootObject.optJSONObject(SCREEN_NAME)
                    if (screenNameObj != null) {
                        if (screenNameObj.has("value") && !screenNameObj.isNull("value")) {
                            return screenNameObj.optString("value")
                        }
                    }
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception in parsing manatory fields")
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            AndroidLog.i(TAG, "Exception in parsing user screen name")
        }
        return null
    }

    @JvmStatic
    fun getAdPopupStartDate(): Long {
        var startDate: Long = 0
        try {
            val adPopupString: String? = AppPreferences.getFullScreenPopupData()
            // Popup data that cannot be parsed throws here. Each of these ad-popup getters
            // then falls back to its default.
            val adPopupObject: JSONObject? = JSONObject(adPopupString)
            if (adPopupObject != null) {
                if (adPopupObject.has("from") && !adPopupObject.isNull("from")) {
                    val c: Calendar? = Calendar.getInstance()
                    val dateString: String? = adPopupObject.optString("from")
                    val dateFormatter: SimpleDateFormat? = SimpleDateFormat("yyyy-MM-dd")
                    try {
                        // The "from" day is taken at local midnight. A missing key or
                        // unparsable date leaves the start at 0.
                        c?.setTime(dateFormatter?.parse(dateString))
                        c?.set(Calendar.HOUR_OF_DAY, 0)
                        c?.set(Calendar.MINUTE, 0)
                        c?.set(Calendar.SECOND, 0)
                        c?.set(Calendar.MILLISECOND, 0)
                        startDate = c?.getTimeInMillis()!!
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
        return startDate
    }

    @JvmStatic
    fun getAdPopupEndDate(): Long {
        var endDate: Long = 0
        try {
            val adPopupString: String? = AppPreferences.getFullScreenPopupData()
            val adPopupObject: JSONObject? = JSONObject(adPopupString)
            if (adPopupObject != null) {
                if (adPopupObject.has("to") && !adPopupObject.isNull("to")) {
                    val c: Calendar? = Calendar.getInstance()
                    val dateString: String? = adPopupObject.optString("to")
                    val dateFormatter: SimpleDateFormat? = SimpleDateFormat("yyyy-MM-dd")
                    try {
                        // The "to" day is taken at 23:59:59 and 59 ms local time. An
                        // unparsable date leaves the end at 0.
                        c?.setTime(dateFormatter?.parse(dateString))
                        c?.set(Calendar.HOUR_OF_DAY, 23)
                        c?.set(Calendar.MINUTE, 59)
                        c?.set(Calendar.SECOND, 59)
                        c?.set(Calendar.MILLISECOND, 59)
                        endDate = c?.getTimeInMillis()!!
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }
                } else {
                    // Without a "to" date, the end is one day after the current moment.
                    val c: Calendar? = Calendar.getInstance()
                    c?.add(Calendar.DATE, 1)
                    endDate = c?.getTimeInMillis()!!
                }
            }
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
        return endDate
    }

    @JvmStatic
    fun getNoOfDaysAdPopup(): Int {
        val defaultFrequency = 1
        try {
            val adPopupString: String? = AppPreferences.getFullScreenPopupData()
            val adPopupObject: JSONObject? = JSONObject(adPopupString)
            if (adPopupObject != null) {
                // A present but non-numeric "frequency" gives optInt's 0, not the default of
                // 1. Unreadable popup data gives the default.
                if (adPopupObject.has("frequency")) {
                    return adPopupObject.optInt("frequency")
                }
            }
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
        return defaultFrequency
    }

    @Throws(JSONException::class)
    fun parseCoordinatesList(response: String?): List<MapCoordinateBean> {
        val coordinateBeanList = ArrayList<MapCoordinateBean>()

        // A malformed response throws JSONException to the caller. A missing or null coordinates
        // key returns an empty list instead.
        val jsonObject = JSONObject(response)
        if (jsonObject.has(WsConstants.COORDINATE_KEY.COORDINATES_LIST)
                && !jsonObject.isNull(WsConstants.COORDINATE_KEY.COORDINATES_LIST)
        ) {

            val jsonArray = jsonObject.optJSONArray(WsConstants.COORDINATE_KEY.COORDINATES_LIST)

            if (jsonArray != null) {
                for (i in 0 until jsonArray.length()) {
                    val coordinateBean = MapCoordinateBean()
                    // getJSONObject throws for a non-object element, so one bad entry fails the
                    // whole parse rather than being skipped.
                    val coordinateObject = jsonArray.getJSONObject(i)
                    if (coordinateObject.has(WsConstants.COORDINATE_KEY.LATITUDE)
                            && !coordinateObject.isNull(WsConstants.COORDINATE_KEY.LATITUDE)
                    ) {
                        // Each field is set only when present and non-null; otherwise the bean
                        // keeps its default. optDouble yields NaN for a value that is not numeric.
                        coordinateBean.latitude = coordinateObject.optDouble(WsConstants.COORDINATE_KEY.LATITUDE)
                    }
                    if (coordinateObject.has(WsConstants.COORDINATE_KEY.LONGITUDE)
                            && !coordinateObject.isNull(WsConstants.COORDINATE_KEY.LONGITUDE)
                    ) {
                        coordinateBean.longitude = coordinateObject.optDouble(WsConstants.COORDINATE_KEY.LONGITUDE)
                    }
                    // Every element is added, even one without latitude or longitude, so list
                    // positions match the response array.
                    coordinateBeanList.add(coordinateBean)
                }
            }

        }
        return coordinateBeanList
    }

   

    /**
     * JSONException never reaches the caller. It is caught below and the list is returned as
     * filled so far, which can be a partial list if a later activity fails to parse.
     */
    fun parseGPSActivityList(
        response: String,
        distanceUnit: Int
    ): ArrayList<GPSTrackingActivityBean> {
        var gpsActivityList: ArrayList<GPSTrackingActivityBean> = ArrayList()
        try {
            val jsonObject = JSONObject(response)
            if (jsonObject.has(WsConstants.TRACKED_GPS_ACTIVITY_KEYS.WALKS)
                && !jsonObject.isNull(WsConstants.TRACKED_GPS_ACTIVITY_KEYS.WALKS)
            ) {
                val jsonArray = jsonObject.optJSONArray(WsConstants.TRACKED_GPS_ACTIVITY_KEYS.WALKS)
                // Activities are appended in response order. Only the coordinates inside each
                // activity are sorted.
                gpsActivityList = ArrayList()
                for (i in 0 until jsonArray.length()) {
                    val gpsActivityBean = GPSTrackingActivityBean()
                    val jsonObject1 = jsonArray.getJSONObject(i)
                    if (jsonObject1.has(WsConstants.TRACKED_GPS_ACTIVITY_KEYS.ID)
                        && !jsonObject1.isNull(WsConstants.TRACKED_GPS_ACTIVITY_KEYS.ID)
                    ) {
                        gpsActivityBean.id = jsonObject1.optLong(WsConstants.TRACKED_GPS_ACTIVITY_KEYS.ID)
                    }
                    if (jsonObject1.has(WsConstants.TRACKED_GPS_ACTIVITY_KEYS.TITLE)
                        &&
                        !jsonObject1.isNull(WsConstants.TRACKED_GPS_ACTIVITY_KEYS.TITLE)
                    ) {
                        gpsActivityBean.title =
                            jsonObject1.optString(WsConstants.TRACKED_GPS_ACTIVITY_KEYS.TITLE)
                    }

                    if (jsonObject1.has(WsConstants.TRACKED_GPS_ACTIVITY_KEYS.DATE_TIME) && !jsonObject1.isNull(
                            WsConstants.TRACKED_GPS_ACTIVITY_KEYS.DATE_TIME
                        )
                    ) {
                        val strTime = jsonObject1.optString(WsConstants.TRACKED_GPS_ACTIVITY_KEYS.DATE_TIME)
                        // The server sends UTC as "yyyy-MM-dd HH:mm:ss". The stored string is
                        // local time on a 12-hour clock with an AM/PM marker.
                        gpsActivityBean.dateTime = Utils.UTCToLocalString(strTime, "yyyy-MM-dd HH:mm:ss",
                                                "dd MMM yyyy hh:mm aa")
                    }

                    if (jsonObject1.has(WsConstants.TRACKED_GPS_ACTIVITY_KEYS.DURATION)
                        &&
                        !jsonObject1.isNull(WsConstants.TRACKED_GPS_ACTIVITY_KEYS.DURATION)
                    ) {
                        gpsActivityBean.duration =
                            jsonObject1.optLong(WsConstants.TRACKED_GPS_ACTIVITY_KEYS.DURATION)
                    }

                    if (jsonObject1.has(WsConstants.TRACKED_GPS_ACTIVITY_KEYS.DISTANCE)
                        &&
                        !jsonObject1.isNull(WsConstants.TRACKED_GPS_ACTIVITY_KEYS.DISTANCE)
                    ) {
                        gpsActivityBean.distance =
                            jsonObject1.optDouble(WsConstants.TRACKED_GPS_ACTIVITY_KEYS.DISTANCE)
                    }

                    if (jsonObject1.has(WsConstants.TRACKED_GPS_ACTIVITY_KEYS.PACE)
                        &&
                        !jsonObject1.isNull(WsConstants.TRACKED_GPS_ACTIVITY_KEYS.PACE)
                    ) {
                        val pace = jsonObject1.optLong(WsConstants.TRACKED_GPS_ACTIVITY_KEYS.PACE)
                        try {
                            gpsActivityBean.pace = pace
                        } catch (e: Exception) {
                            AndroidLog.logException(TAG, e)
                        }
                    }

                    if (jsonObject1.has(WsConstants.TRACKED_GPS_ACTIVITY_KEYS.COORDINATES)
                        && !jsonObject1.isNull(WsConstants.TRACKED_GPS_ACTIVITY_KEYS.COORDINATES)
                    ) {
                        val jsonArray1 =
                            jsonObject1.optJSONArray(WsConstants.TRACKED_GPS_ACTIVITY_KEYS.COORDINATES)
                        // A null or non-array coordinates value still produces an empty list, so
                        // the bean gets an empty list rather than keeping its default.
                        val coordinatesList = ArrayList<MapCoordinateBean>()
                        if (jsonArray1 != null) {
                            for (j in 0 until jsonArray1.length()) {
                                val coordinatesBean = MapCoordinateBean()
                                val jsonObject2 = jsonArray1.getJSONObject(j)
                                if (jsonObject2.has(WsConstants.TRACKED_GPS_ACTIVITY_KEYS.GPS_ID)
                                    &&
                                    !jsonObject2.isNull(WsConstants.TRACKED_GPS_ACTIVITY_KEYS.GPS_ID)
                                ) {
                                    coordinatesBean.gps_id =
                                        jsonObject2.optLong(WsConstants.TRACKED_GPS_ACTIVITY_KEYS.GPS_ID)
                                }

                                if (jsonObject2.has(WsConstants.TRACKED_GPS_ACTIVITY_KEYS.COORDINATES_TYPE)
                                    &&
                                    !jsonObject2.isNull(WsConstants.TRACKED_GPS_ACTIVITY_KEYS.COORDINATES_TYPE)
                                ) {
                                    coordinatesBean.coordinates_type =
                                        jsonObject2.optString(WsConstants.TRACKED_GPS_ACTIVITY_KEYS.COORDINATES_TYPE)
                                }

                                if (jsonObject2.has(WsConstants.TRACKED_GPS_ACTIVITY_KEYS.LATITUDE)
                                    &&
                                    !jsonObject2.isNull(WsConstants.TRACKED_GPS_ACTIVITY_KEYS.LATITUDE)
                                ) {
                                    coordinatesBean.latitude =
                                        jsonObject2.optDouble(WsConstants.TRACKED_GPS_ACTIVITY_KEYS.LATITUDE)
                                }

                                if (jsonObject2.has(WsConstants.TRACKED_GPS_ACTIVITY_KEYS.LONGITUDE)
                                    &&
                                    !jsonObject2.isNull(WsConstants.TRACKED_GPS_ACTIVITY_KEYS.LONGITUDE)
                                ) {
                                    coordinatesBean.longitude =
                                        jsonObject2.optDouble(WsConstants.TRACKED_GPS_ACTIVITY_KEYS.LONGITUDE)
                                }

                                if (jsonObject2.has(WsConstants.TRACKED_GPS_ACTIVITY_KEYS.ORDER)
                                    &&
                                    !jsonObject2.isNull(WsConstants.TRACKED_GPS_ACTIVITY_KEYS.ORDER)
                                ) {
                                    // The order is read as a string and parsed, so both 3 and "3"
                                    // give 3. A value such as "3.0" throws NumberFormatException,
                                    // which the JSONException catch below does not handle, so it
                                    // reaches the caller.
                                    coordinatesBean.order =
                                        Integer.parseInt(jsonObject2.optString(WsConstants.TRACKED_GPS_ACTIVITY_KEYS.ORDER))
                                }

                                coordinatesList.add(coordinatesBean)
                            }
                        }
                        // Sorting happens after every point of this activity has been read, using
                        // the shared comparator. Callers receive points in comparator order, not
                        // response order.
                        Collections.sort(coordinatesList, Utils.mapCoordinateBeanComparator)
                        gpsActivityBean.coordinates = coordinatesList
                    }

                    gpsActivityList.add(gpsActivityBean)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return gpsActivityList
    }


    @JvmStatic
    fun setDashboardViewType(response: String?) {
        try {
            val jsonObject = JSONObject(response)
            // Only presence is checked here. optInt turns a null or non-numeric value into 0, and
            // that 0 is stored as the view type.
            if (jsonObject.has(WsConstants.DASHBOARD_DATA_KEYS.DASHBOARD_VIEW_TYPE)) {
                val viewType = jsonObject.optInt(WsConstants.DASHBOARD_DATA_KEYS.DASHBOARD_VIEW_TYPE)
                AppPreferences.setDashboardViewType(viewType)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure, including an unparsable response, is only logged. The stored preference
            // is left unchanged.
            AndroidLog.i(TAG, "Exception...." + e.message+e.cause)
        }

    }

    @JvmStatic
    fun setPointsDashboardEnabled(response: String?){
        try {

            val jsonObject = JSONObject(response)
            // optBoolean turns null or unrecognised values into false, so those store false. The
            // strings "true" and "false" are accepted as booleans.
            if (jsonObject.has(WsConstants.DASHBOARD_DATA_KEYS.IS_POINTS_DASHBOARD_ENABLED)) {
                try {
                    AppPreferences.setPointsDashboardEnabled(jsonObject.optBoolean(WsConstants.DASHBOARD_DATA_KEYS.IS_POINTS_DASHBOARD_ENABLED))
                }catch (e:Exception){
                    AndroidLog.i(TAG, "Exception in setting HLA-187 preference")
                }

            }
        }catch (e:Exception){
            AndroidLog.i(TAG, "Exception in parsing dashboard hla-187 hide/show" + e.message+e.cause)

        }

    }


   /**
    * JSONException from the top-level object or the bottom menu object reaches the caller.
    * Failures inside the tiles block are logged and return the tiles parsed before the
    * failure, left unsorted.
    */
   @JvmStatic
   @Throws(JSONException::class)
   fun parseBottomTilesResponse(response: String,isFromBottomMenu: Boolean): ArrayList<DashboardTileBean>{
       val dashboardTileBeanList = ArrayList<DashboardTileBean>()
       val jsonObject = JSONObject(response)
       if (jsonObject.has(WsConstants.BOTTOM_MENU_KEYS.BOTTOM_MENU)
           &&
           !jsonObject.isNull(WsConstants.BOTTOM_MENU_KEYS.BOTTOM_MENU)
       ) {

           // The bottom menu value is turned back into text and reparsed as an object. A value
           // that is not an object, such as a number, throws JSONException here.
           val bottomMenuObject =
               JSONObject(jsonObject.optString(WsConstants.BOTTOM_MENU_KEYS.BOTTOM_MENU))

           if (bottomMenuObject.has(WsConstants.BOTTOM_MENU_KEYS.TILES)
               &&
               !bottomMenuObject.isNull(WsConstants.BOTTOM_MENU_KEYS.TILES)
           ) {
               try {
                   val tilesArray =
                       bottomMenuObject.optJSONArray(WsConstants.BOTTOM_MENU_KEYS.TILES)

                   // An empty tiles array returns an empty list and skips the sort.
                   if (tilesArray.length() > 0) {
                       for (i in 0 until tilesArray.length()) {
                           // optJSONObject skips non-object entries silently, unlike the GPS
                           // parser, which fails on them.
                           val tileObj = tilesArray.optJSONObject(i)
                           if (tileObj != null) {

                               val dashboardTileBean = DashboardTileBean()
                               // Only presence is checked for order. A null order becomes 0
                               // through optInt, which affects where the tile sorts.
                               if (tileObj.has(WsConstants.BOTTOM_MENU_KEYS.ORDER)) {
                                   dashboardTileBean.order =
                                       tileObj.optInt(WsConstants.BOTTOM_MENU_KEYS.ORDER)
                               }
                               if (tileObj.has(WsConstants.BOTTOM_MENU_KEYS.TILE_NAME)
                                   &&
                                   !tileObj.isNull(WsConstants.BOTTOM_MENU_KEYS.TILE_NAME)
                               ) {
                                   dashboardTileBean.name =
                                       tileObj.optString(WsConstants.BOTTOM_MENU_KEYS.TILE_NAME)
                               }
                               if (tileObj.has(WsConstants.BOTTOM_MENU_KEYS.TILE_KEY)
                                   &&
                                   !tileObj.isNull(WsConstants.BOTTOM_MENU_KEYS.TILE_KEY)
                               ) {
                                   dashboardTileBean.key =
                                       tileObj.optString(WsConstants.BOTTOM_MENU_KEYS.TILE_KEY)
                               }
                               if (tileObj.has(WsConstants.BOTTOM_MENU_KEYS.SHOULD_PASS_ACCESS_TOKEN)
                                   &&
                                   !tileObj.isNull(WsConstants.BOTTOM_MENU_KEYS.SHOULD_PASS_ACCESS_TOKEN)
                               ) {
                                   dashboardTileBean.shouldPassAccessToken =
                                       tileObj.optBoolean(WsConstants.BOTTOM_MENU_KEYS.SHOULD_PASS_ACCESS_TOKEN)
                               }

                               if (tileObj.has(WsConstants.BOTTOM_MENU_KEYS.URL)
                                   &&
                                   !tileObj.isNull(WsConstants.BOTTOM_MENU_KEYS.URL)
                               ) {
                                   dashboardTileBean.url =
                                       tileObj.optString(WsConstants.BOTTOM_MENU_KEYS.URL)
                               }
                               if (tileObj.has(WsConstants.BOTTOM_MENU_KEYS.ICON)
                                   &&
                                   !tileObj.isNull(WsConstants.BOTTOM_MENU_KEYS.ICON)
                               ) {
                                   dashboardTileBean.icon =
                                       tileObj.optString(WsConstants.BOTTOM_MENU_KEYS.ICON)
                               }
                               if (tileObj.has(WsConstants.BOTTOM_MENU_KEYS.DESCRIPTION)
                                   &&
                                   !tileObj.isNull(WsConstants.BOTTOM_MENU_KEYS.DESCRIPTION)
                               ) {
                                   dashboardTileBean.description = tileObj.optString(WsConstants.BOTTOM_MENU_KEYS.DESCRIPTION)
                               }

                               // To get daily journal tile data
                               if (tileObj.has(WsConstants.BOTTOM_MENU_KEYS.TILE_IS_DAILY_JOURNAL)&&
                                   tileObj.optBoolean(WsConstants.BOTTOM_MENU_KEYS.TILE_IS_DAILY_JOURNAL)
                               ) {
                                   dashboardTileBean.key = AppConstants.DASHBOARD_TILE_KEY.DAILY_JOURNAL
                                   // Extras are created only when a journal id is present.
                                   // Otherwise the bean's extras are left as they were. The id
                                   // key comes from AppConstants, not WsConstants.
                                   if(tileObj.has(AppConstants.DASHBOARD_TILE_KEY.DAILY_JOURNAL_ID)) {
                                       val tempId: Int = tileObj.optInt(AppConstants.DASHBOARD_TILE_KEY.DAILY_JOURNAL_ID)
                                       val extras = Bundle()
                                       extras.putInt(AppConstants.DASHBOARD_TILE_KEY.DAILY_JOURNAL_ID, tempId)
                                       dashboardTileBean.extras = extras
                                   }
                               }

                               // Presence only, as with order: a null category becomes 0.
                               if(tileObj.has(WsConstants.BOTTOM_MENU_KEYS.CATEGORY)){
                                   dashboardTileBean.category= tileObj.optInt(WsConstants.BOTTOM_MENU_KEYS.CATEGORY)

                               }
                               if(tileObj.has(WsConstants.BOTTOM_MENU_KEYS.CATEGORY_TITLE) && !tileObj.isNull(WsConstants.BOTTOM_MENU_KEYS.CATEGORY_TITLE))
                               {
                                   dashboardTileBean.categoryTitle = tileObj.optString(WsConstants.BOTTOM_MENU_KEYS.CATEGORY_TITLE)

                               }
                               if(tileObj.has(WsConstants.BOTTOM_MENU_KEYS.CATEGORYCOLOR) && !tileObj.isNull(WsConstants.BOTTOM_MENU_KEYS.CATEGORYCOLOR))
                               {
                                   dashboardTileBean.categoryColor = tileObj.optString(WsConstants.BOTTOM_MENU_KEYS.CATEGORYCOLOR)

                               }
                               if(tileObj.has(WsConstants.BOTTOM_MENU_KEYS.SCROLLTIME) && !tileObj.isNull(WsConstants.BOTTOM_MENU_KEYS.SCROLLTIME))
                               {
                                   dashboardTileBean.scrollTime = tileObj.optDouble(WsConstants.BOTTOM_MENU_KEYS.SCROLLTIME)

                               }

                               dashboardTileBeanList.add(dashboardTileBean)
                           }
                       }

                       // Tiles are sorted only for the bottom menu. Other callers get the
                       // server's order.
                       if (isFromBottomMenu)
                           Collections.sort(dashboardTileBeanList, Utils.dashboardTIleComparator)

                   }
               } catch (e: Exception) {
                   AndroidLog.i(TAG, "Exception in parsing dashboard store hide/show" + e.message+e.cause)

               }


           }
       }
       return dashboardTileBeanList
   }

    /**
     * The response here is a bare JSON array of tiles, not wrapped in an object, and the keys
     * are literal strings. This method never throws. Any failure is logged and the tiles
     * parsed so far are returned unsorted.
     */
    @JvmStatic
    fun parseCategoryCarouselResponse(response: String,isFromBottomMenu: Boolean): ArrayList<DashboardTileBean>{
        val dashboardTileBeanList = ArrayList<DashboardTileBean>()
        try {

            val jsonCategoryArray = JSONArray(response)
            if (jsonCategoryArray.length() > 0) {
                for (i in 0 until jsonCategoryArray.length()) {
                    // Non-object entries are skipped without affecting the rest.
                    val categoryObj = jsonCategoryArray.optJSONObject(i)

                    if (categoryObj != null) {
                        val dashboardTileBean = DashboardTileBean()
                        if (categoryObj.has("order")) {

                            dashboardTileBean.order = categoryObj.optInt("order")
                        }
                        if (categoryObj.has("tile_name") &&
                            !categoryObj.isNull("tile_name")) {

                            dashboardTileBean.name = categoryObj.optString("tile_name")
                        }
                        if (categoryObj.has("tile_key") &&
                            !categoryObj.isNull("tile_key")) {

                            dashboardTileBean.key = categoryObj.optString("tile_key")
                        }
                        if (categoryObj.has("should_pass_access_token") &&
                            !categoryObj.isNull("should_pass_access_token")) {

                            dashboardTileBean.shouldPassAccessToken = categoryObj.optBoolean("should_pass_access_token")
                        }
                        if (categoryObj.has("url") &&
                            !categoryObj.isNull("url")) {

                            dashboardTileBean.url = categoryObj.optString("url")
                        }
                        if (categoryObj.has("icon") &&
                            !categoryObj.isNull("icon")) {

                            dashboardTileBean.icon = categoryObj.optString("icon")
                        }
                        if (categoryObj.has("description") &&
                            !categoryObj.isNull("description")) {

                            dashboardTileBean.description = categoryObj.optString("description")
                        }

                        // Must follow the tile_key read above, since a daily journal tile
                        // overrides the server key.
                        if (categoryObj.has("tile_is_daily_journal")&&
                            categoryObj.optBoolean("tile_is_daily_journal")
                        ) {
                            dashboardTileBean.key = AppConstants.DASHBOARD_TILE_KEY.DAILY_JOURNAL
                            if(categoryObj.has(AppConstants.DASHBOARD_TILE_KEY.DAILY_JOURNAL_ID)) {
                                val tempId: Int = categoryObj.optInt(AppConstants.DASHBOARD_TILE_KEY.DAILY_JOURNAL_ID)
                                val extras = Bundle()
                                extras.putInt(AppConstants.DASHBOARD_TILE_KEY.DAILY_JOURNAL_ID, tempId)
                                dashboardTileBean.extras = extras
                            }

                        }
                        if(categoryObj.has("category")){
                            dashboardTileBean.category= categoryObj.optInt("category")

                        }
                        if(categoryObj.has("category_title") && !categoryObj.isNull("category_title"))
                        {
                            dashboardTileBean.categoryTitle = categoryObj.optString("category_title")

                        }
                        if(categoryObj.has("categoryColor") && !categoryObj.isNull("categoryColor"))
                        {
                            dashboardTileBean.categoryColor = categoryObj.optString("categoryColor")

                        }
                        if(categoryObj.has("scrollTime") && !categoryObj.isNull("scrollTime"))
                        {
                            dashboardTileBean.scrollTime = categoryObj.optDouble("scrollTime")
                        }

                        dashboardTileBeanList.add(dashboardTileBean)
                    }
                }
                // As in the bottom menu parser, the list is sorted only when isFromBottomMenu
                // is true.
                if (isFromBottomMenu)
                    Collections.sort(dashboardTileBeanList, Utils.dashboardTIleComparator)
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in parsing dashboard store hide/show" + e.message+e.cause)

        }

        return dashboardTileBeanList
    }

    @JvmStatic
    fun parsePointsType(response : String) : String {
        // Falls back to "Monthly" when the key is missing, holds JSON null, or the response is
        // not a JSON object.
        var poimtsType = "Monthly"
        try {
            val jObject = JSONObject(response)
            poimtsType = if (jObject.has(WsConstants.DASHBOARD_DATA_KEYS.POINTS_TYPE_INAPP_DASHBOARD) && !jObject.isNull(WsConstants.DASHBOARD_DATA_KEYS.POINTS_TYPE_INAPP_DASHBOARD))
                jObject.optString(WsConstants.DASHBOARD_DATA_KEYS.POINTS_TYPE_INAPP_DASHBOARD) else "Monthly"
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return poimtsType
    }

    @JvmStatic
    fun parseDeviceSyncTime(response: String?): ArrayList<DeviceModel> {
        val resultList = ArrayList<DeviceModel>()
        try {
            // On a parse failure the method returns whatever was added before it, which is
            // empty for a response that is not a JSON array.
            val arr = JSONArray(response)
            if (arr.length() > 0) {
                for (i in 0 until arr.length()) {
                    // Entries that are not JSON objects are skipped, so the result can be
                    // shorter than the array.
                    val jObj = arr.optJSONObject(i)
                    if (jObj != null) {
                        val obj = DeviceModel()
                        if (jObj.has(WsConstants.DEVICE_SYNC_TIME_KEYS.MODEL) && jObj.optString(WsConstants.DEVICE_SYNC_TIME_KEYS.MODEL) != null)
                            obj.model = jObj.optString(WsConstants.DEVICE_SYNC_TIME_KEYS.MODEL)
                        if (jObj.has(WsConstants.DEVICE_SYNC_TIME_KEYS.LAST_SYNC_TIME) && jObj.optString(WsConstants.DEVICE_SYNC_TIME_KEYS.LAST_SYNC_TIME) != null) {
                            obj.lastSyncTime = jObj.optString(WsConstants.DEVICE_SYNC_TIME_KEYS.LAST_SYNC_TIME)
                        }
                        // Steps keep the DeviceModel default when the key is absent; a
                        // non-numeric value gives 0 from optLong.
                        if (jObj.has(WsConstants.DEVICE_SYNC_TIME_KEYS.STEPS))
                            obj.steps = jObj.optLong(WsConstants.DEVICE_SYNC_TIME_KEYS.STEPS)
                        resultList.add(obj)
                    }

                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return resultList
    }

    /**
     * This method is used for parsing dasboard carousel JSONArray to ArrayList<MainCarouselBean>
     *
     * @param response response JSONObject in string format
     * @return list of MainCarouselBean
     */
    fun parseMainCarouselResponse(response: String?): ArrayList<MainCarouselBean> {
        val list = ArrayList<MainCarouselBean>()
        try {
            val jObj = JSONObject(response)
            // The scroll time is read once from the root and copied into every tile bean.
            val scrollTime = if (jObj.has(WsConstants.MAIN_CAROUSEL_KEYS.SCROLL_TIME)) jObj.optString(WsConstants.MAIN_CAROUSEL_KEYS.SCROLL_TIME) else "0"
            val array = jObj.optJSONArray(WsConstants.MAIN_CAROUSEL_KEYS.SLIDERS)
            if (array.length() > 0) {
                for (i in 0 until array.length()) {
                    val bean = MainCarouselBean()
                    val jsonobj = array.getJSONObject(i)

                    val tileData = jsonobj.optJSONObject(WsConstants.MAIN_CAROUSEL_KEYS.DATA)

                    // Tiles with a blank tile key or without a data object are dropped without a
                    // bean being added.
                    if (!Utils.checkNullorBlank(jsonobj.optString(WsConstants.MAIN_CAROUSEL_KEYS.TILE_KEY)) && tileData != null) {
                        // A tile is dropped only when both VALUE and IMAGE_LINK are present and
                        // both blank; a missing key keeps it.
                        if (tileData.has(WsConstants.MAIN_CAROUSEL_KEYS.VALUE) && tileData.has(WsConstants.MAIN_CAROUSEL_KEYS.IMAGE_LINK)) {
                            if (Utils.checkNullorBlank(tileData.optString(WsConstants.MAIN_CAROUSEL_KEYS.VALUE)) &&
                                Utils.checkNullorBlank(tileData.optString(WsConstants.MAIN_CAROUSEL_KEYS.IMAGE_LINK))) {
                                continue
                            }
                        }

                        if (jsonobj.optString(WsConstants.MAIN_CAROUSEL_KEYS.TILE_KEY) == WsConstants.MAIN_CAROUSEL_KEYS.TILE_DAILYJOURNAL &&
                            tileData.has(WsConstants.MAIN_CAROUSEL_KEYS.VALUE) &&
                            tileData.optJSONObject(WsConstants.MAIN_CAROUSEL_KEYS.VALUE) != null) {
                            // A daily journal tile needs VALUE to hold a non-empty QUESTIONS
                            // array; getJSONArray throws when QUESTIONS is not an array, and the
                            // outer catch then ends parsing for all remaining tiles.
                            if (tileData.optJSONObject(WsConstants.MAIN_CAROUSEL_KEYS.VALUE).has(WsConstants.MAIN_CAROUSEL_KEYS.QUESTIONS)) {
                                val questionArray = tileData.optJSONObject(WsConstants.MAIN_CAROUSEL_KEYS.VALUE).getJSONArray(WsConstants.MAIN_CAROUSEL_KEYS.QUESTIONS)
                                if (questionArray == null || questionArray.length() == 0) {
                                    continue
                                }
                            } else {
                                continue
                            }
                        }
                        if (jsonobj.optString(WsConstants.MAIN_CAROUSEL_KEYS.TILE_KEY) == WsConstants.MAIN_CAROUSEL_KEYS.TILE_CHALLENGES) {
                            // A challenges tile is dropped when NID is present but empty; a
                            // missing NID keeps it.
                            if (tileData.has(WsConstants.MAIN_CAROUSEL_KEYS.NID)) {
                                if (tileData.optString(WsConstants.MAIN_CAROUSEL_KEYS.NID).length == 0) {
                                    continue
                                }
                            }
                        }
                        if (jsonobj.optString(WsConstants.MAIN_CAROUSEL_KEYS.TILE_KEY) ==
                            WsConstants.MAIN_CAROUSEL_KEYS.TILE_BADGES &&
                            tileData.has(WsConstants.MAIN_CAROUSEL_KEYS.VALUE)) {
                            // A badge tile is dropped only when VALUE is empty and IMAGE_LINK is
                            // present and also empty.
                            if (tileData.optString(WsConstants.MAIN_CAROUSEL_KEYS.VALUE) == null || tileData.optString(WsConstants.MAIN_CAROUSEL_KEYS.VALUE).length == 0) {
                                if (tileData.has(WsConstants.MAIN_CAROUSEL_KEYS.IMAGE_LINK)) {
                                    if (tileData.optString(WsConstants.MAIN_CAROUSEL_KEYS.IMAGE_LINK) == null || tileData.optString(WsConstants.MAIN_CAROUSEL_KEYS.IMAGE_LINK).length == 0) {
                                        continue
                                    }
                                }
                            }
                        }
                        if (jsonobj.optString(WsConstants.MAIN_CAROUSEL_KEYS.TILE_KEY) == WsConstants.MAIN_CAROUSEL_KEYS.TILE_ACHIVEMENTS_STEPS) {
                            // DAYS is read from the tile object itself, not from its data object;
                            // a blank or zero value drops the tile.
                            if (jsonobj.has(WsConstants.MAIN_CAROUSEL_KEYS.DAYS) &&
                                Utils.checkNullorBlankorZero(
                                    jsonobj.optString(
                                        WsConstants.MAIN_CAROUSEL_KEYS.DAYS
                                    )
                                )
                            ) {
                                continue
                            }
                        }

                        if (jsonobj.optString(WsConstants.MAIN_CAROUSEL_KEYS.TILE_KEY) == WsConstants.MAIN_CAROUSEL_KEYS.CUSTOM_CARD) {
                            // A custom card is dropped only when TITLE is present and empty and
                            // URL is present and empty.
                            if (tileData.has(WsConstants.MAIN_CAROUSEL_KEYS.TITLE)) {
                                if (tileData.optString(WsConstants.MAIN_CAROUSEL_KEYS.TITLE) == null || tileData.optString(WsConstants.MAIN_CAROUSEL_KEYS.TITLE).length == 0) {
                                    if (tileData.has(WsConstants.MAIN_CAROUSEL_KEYS.URL)) {
                                        if (tileData.optString(WsConstants.MAIN_CAROUSEL_KEYS.URL) == null || tileData.optString(WsConstants.MAIN_CAROUSEL_KEYS.URL).length == 0) {
                                            continue
                                        }
                                    }
                                }
                            }
                        }
                        if (scrollTime != null && !scrollTime.equals("")) {
                            bean.scrollTime = scrollTime
                        } else
                            bean.scrollTime = "0"
                        bean.title = jsonobj.optString(WsConstants.MAIN_CAROUSEL_KEYS.TITLE)
                        bean.nextTileTitle = jsonobj.optString(WsConstants.MAIN_CAROUSEL_KEYS.NEXT_TILE_TITLE)
                        bean.link = jsonobj.optString(WsConstants.MAIN_CAROUSEL_KEYS.LINK)
                        bean.orderId = jsonobj.optString(WsConstants.MAIN_CAROUSEL_KEYS.ORDER_ID)
                        bean.tileType = MainCarouselBean.getCarouselType(jsonobj.optString(WsConstants.MAIN_CAROUSEL_KEYS.TILE_KEY))
                        val dataBean = MainCarouselDataBean()

                        dataBean.value = tileData.optString(WsConstants.MAIN_CAROUSEL_KEYS.VALUE)
                        dataBean.imageLink = tileData.optString(WsConstants.MAIN_CAROUSEL_KEYS.IMAGE_LINK)
                        if (tileData.has(WsConstants.MAIN_CAROUSEL_KEYS.TITLE))
                            dataBean.title = tileData.optString(WsConstants.MAIN_CAROUSEL_KEYS.TITLE)
                        if (tileData.has(WsConstants.MAIN_CAROUSEL_KEYS.DESCRIPTION))
                            dataBean.description = tileData.optString(WsConstants.MAIN_CAROUSEL_KEYS.DESCRIPTION)
                        if (tileData.has(WsConstants.MAIN_CAROUSEL_KEYS.NID))
                            dataBean.nid = tileData.optString(WsConstants.MAIN_CAROUSEL_KEYS.NID)
                        if (tileData.has(WsConstants.MAIN_CAROUSEL_KEYS.URL))
                            dataBean.url = tileData.optString(WsConstants.MAIN_CAROUSEL_KEYS.URL)
                        if (tileData.has(WsConstants.MAIN_CAROUSEL_KEYS.SHOULD_PASS_ACCESS_TOKEN))
                            dataBean.shouldPassAccessToken = tileData.optBoolean(WsConstants.MAIN_CAROUSEL_KEYS.SHOULD_PASS_ACCESS_TOKEN)

                        if (tileData.has(WsConstants.MAIN_CAROUSEL_KEYS.FRIENDS) && tileData.optJSONArray(WsConstants.MAIN_CAROUSEL_KEYS.FRIENDS) != null && tileData.optJSONArray(WsConstants.MAIN_CAROUSEL_KEYS.FRIENDS).length() > 0) {
                            val curArray = tileData.optJSONArray(WsConstants.MAIN_CAROUSEL_KEYS.FRIENDS)
                            val curFriendList = ArrayList<MainCarouselFriendsBean>()
                            for (k in 0 until curArray.length()) {
                                // Each friend entry must be an object; otherwise getJSONObject
                                // throws and the outer catch stops the whole parse.
                                val curObj = curArray.getJSONObject(k)
                                val curFriend = MainCarouselFriendsBean()
                                curFriend.name = curObj.optString(WsConstants.MAIN_CAROUSEL_KEYS.NAME)
                                curFriend.imageLink = curObj.optString(WsConstants.MAIN_CAROUSEL_KEYS.IMAGE_LINK)
                                curFriend.averageStepsInWeek = curObj.optString(WsConstants.MAIN_CAROUSEL_KEYS.AVERAGE_STEPS_IN_WEEK)
                                curFriend.rank = curObj.optInt(WsConstants.MAIN_CAROUSEL_KEYS.RANK)
                                if (curObj.has(WsConstants.MAIN_CAROUSEL_KEYS.PERCENTAGE))
                                    curFriend.percentage = curObj.optString(WsConstants.MAIN_CAROUSEL_KEYS.PERCENTAGE)
                                curFriendList.add(curFriend)
                            }
                            // Relies on friends being initialised by MainCarouselDataBean.
                            dataBean.friends!!.addAll(curFriendList)
                        }

                        // This inner catch keeps the tile when MTD or QUARTERLY is not an object;
                        // the MTD average may already be set while the quarterly one stays unset.
                        try {
                            if (tileData.has(WsConstants.MAIN_CAROUSEL_KEYS.MTD)) {
                                // Both MTD and QUARTERLY must be present before either average is
                                // filled.
                                if (tileData.has(WsConstants.MAIN_CAROUSEL_KEYS.QUARTERLY)) {
                                    val mtdBean = MainCarouselAverageDataBean()
                                    val mtdObj = tileData.optJSONObject(WsConstants.MAIN_CAROUSEL_KEYS.MTD)
                                    mtdBean.value = mtdObj.optString(WsConstants.MAIN_CAROUSEL_KEYS.VALUE)
                                    mtdBean.percentage = mtdObj.optString(WsConstants.MAIN_CAROUSEL_KEYS.PERCENTAGE)
                                    dataBean.MTDAverageStep = mtdBean

                                    val quartlyBean = MainCarouselAverageDataBean()
                                    val quartlyObj = tileData.optJSONObject(WsConstants.MAIN_CAROUSEL_KEYS.QUARTERLY)
                                    quartlyBean.value = quartlyObj.optString(WsConstants.MAIN_CAROUSEL_KEYS.VALUE)
                                    quartlyBean.percentage = quartlyObj.optString(WsConstants.MAIN_CAROUSEL_KEYS.PERCENTAGE)
                                    dataBean.quarterlyAverageStep = quartlyBean
                                }

                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // Attach the tile data to the carousel bean
                        bean.data = dataBean

                        list.add(bean)
                    }

                }
            }
        } catch (e: Exception) {
            // Tiles parsed before the failure are still filtered and returned.
            AndroidLog.i(TAG, "Exception in parsing dashboard store hide/show" + e.message + e.cause)
        }

        return filterCarousels(list)
    }

    /**
     * Removes the carousels whose tile type is unknown (0)
     *
     * @param mainCarouselBeanList list of MainCarouselBean objects
     * @return filtered list
     */
    fun filterCarousels(mainCarouselBeanList: ArrayList<MainCarouselBean>): ArrayList<MainCarouselBean> {
        try {
            // Keeps the input order; tiles whose key getCarouselType does not recognise carry
            // tileType 0 and are removed.
            val list = mainCarouselBeanList.filter {
                it.tileType != 0
            }
            return ArrayList<MainCarouselBean>(list)
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
        return ArrayList<MainCarouselBean>()
    }

    /**
     * This method is used for parsing dasboard carousel scroll timer
     *
     * @param response JSONObject in string format
     * @return scroll timer
     */
    fun getMainCarouselScrollTimer(response: String?): Long {
        var scrollTime = "0"
        try {
            val jObj = JSONObject(response)
            // A missing, null or empty scroll_time gives 0, and an unparseable response returns 0
            // early.
            scrollTime = if (jObj.has("scroll_time")) {
                if (jObj.optString("scroll_time") != null && jObj.optString("scroll_time").length != 0) jObj.optString("scroll_time") else "0"
            } else {
                "0"
            }
        } catch (e: Exception) {
            return 0L
        }

        // Parsing happens outside the try, so a non-numeric scroll_time throws
        // NumberFormatException to the caller.
        return java.lang.Long.parseLong(scrollTime)
    }

    /**
     * This method is used for parsing challenges carousel data from JSONObject to MainChallengeBean
     *
     * @param response JSONObject in string format
     * @return the parsed MainChallengeBean object
     */
    fun parseChallengesForCarousel(response: String?): MainChallengeBean {
        val list = ArrayList<MainChallengeBean>()
        try {
            var bean = MainChallengeBean()
            val jObj = JSONObject(response!!)
            if (jObj.has(WsConstants.CHALLENGES_DATA.TYPE) && !jObj.isNull(WsConstants.CHALLENGES_DATA.TYPE)) {
                AndroidLog.i(TAG, "Type : " + jObj.optString(WsConstants.CHALLENGES_DATA.TYPE))
                bean.type = MainChallengeBean.getChallengeType(jObj.optString(WsConstants.CHALLENGES_DATA.TYPE))
            }
            if (bean.type == 1) {
                // If the sub-parse throws, the exception is only logged and the base bean with
                // type 1 is kept and returned.
                try {
                    // A type 1 challenge whose sub_type matches "beattheexecutives", ignoring
                    // case, is parsed as a beat-the-executives challenge and ends up as type 10
                    // when completed, otherwise 9, the same as a type 9 response.
                    if (jObj.has("sub_type") && !jObj.isNull("sub_type") && jObj.optString("sub_type").equals("beattheexecutives", true)) {
                        bean = parseBeatTheExecutivesChallenge(jObj)
                        bean.type = if ((bean as BeatTheExecutivesDataBean).isCompleted) 10 else 9
                    } else {
                        bean = parseStepTicker(jObj)
                        bean.type = 1
                    }
                } catch (e: java.lang.Exception) {
                    AndroidLog.i(TAG, "Exception in parsing badge challenge")
                }
            } else if (bean.type == 2) {
                bean = parseVirtualWalk(jObj)
                bean.type = 2
            } else if (bean.type == 3) {
                bean = parseBadgeChallenge(jObj)
                bean.type = 3
            } else if (bean.type == 4) {
                bean = parseBeTheBest(jObj)
                bean.type = 4
            } else if (bean.type == 5) {
                bean = parseStarWars(jObj)
                bean.type = 5
            } else if (bean.type == 6) {
                bean = parseTournamentChallenge(jObj)
                (bean as TournamentDataBean).type = 6
            } else if (bean.type == 8) {
                bean = parseStepOffChallenge(jObj)
                bean.type = 8
            } else if (bean.type == 9) {
                bean = parseBeatTheExecutivesChallenge(jObj)
                if ((bean as BeatTheExecutivesDataBean).isCompleted) {
                    bean.type = 10
                } else {
                    bean.type = 9
                }

            } else if (bean.type == 11) {
                bean = parseVirtualWalk(jObj)
                bean.type = 11
            }
            // Category and order are applied after the type-specific parse has replaced the bean,
            // so they land on the returned subclass instance.
            if (jObj.has(WsConstants.CHALLENGES_DATA.CATEGORY) && !jObj.isNull(WsConstants.CHALLENGES_DATA.CATEGORY)) {
                AndroidLog.i(TAG, "Challenge cate. " + jObj.optString(WsConstants.CHALLENGES_DATA.CATEGORY))
                bean.category = jObj.optString(WsConstants.CHALLENGES_DATA.CATEGORY)
            }
            if (jObj.has(WsConstants.CHALLENGES_DATA.ORDER)) {
                bean.order = jObj.optInt(WsConstants.CHALLENGES_DATA.ORDER)
            }

            // Type values with no branch above keep the base bean with only type, category and
            // order filled.
            if (bean.type != 0) {
                list.add(bean)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // The list holds at most one bean and is empty when the type maps to 0 or a JSONException
        // was caught; a plain bean of type 0 is returned in those cases.
        return if (list.size > 0) list[0] else MainChallengeBean()
    }

    @JvmStatic
    fun getConnectedAs(connectedAs: String): String {
        return connectedAs
    }
}
