/*
 * Runs a chain of web-service calls that signs a user in and then prepares local state. A
 * credential login returns a code, the code is exchanged for a token, and the token is used to
 * fetch the account, corporate profile, profile schema and profile, in that order. Every request
 * goes out through ServiceCallHelper with this object as its listener, so each reply comes back
 * into onTaskComplete, which picks a branch by the method name string and sends the next request.
 * The caller's listener hears nothing from successful intermediate steps; it is called when a step
 * fails or has no data, and after the profile reply at the end. The schema reply fills fieldsMap
 * before the profile request is sent, and the profile branch reads that map through isMandatory to
 * decide which registration and completion flags to store in AppPreferences.
 */
package com.galvilor.alldevice.webservice.asynctask

import android.content.Context
import android.content.pm.PackageManager

import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.R
import com.galvilor.alldevice.activity.LoginActivity
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.UserBean
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener

import org.json.JSONException
import org.json.JSONObject

/**
 * This class is used to call Galvilor Login WS. This class implements AsyncTaskCompleteListener and
 * override it in onTaskComplete method
 */
class LoginApiRequestAsyncTask(context: Context, callTo: AsyncTaskCompleteListener<ServiceResponse>) : AsyncTaskCompleteListener<ServiceResponse> {

    /**
     * Set from the constructor argument in init, so it holds a value for the whole chain; the !!
     * string lookups in onTaskComplete and the LoginActivity check in handelError rely on it.
     */
    private var context: Context? = null
    /**
     * The caller's listener; it receives a failing or final response, never the successful replies
     * of the intermediate steps.
     */
    private val asyncTaskCompleteListener: AsyncTaskCompleteListener<ServiceResponse>
    /**
     * Holds the account parsed in the account step, then is overwritten by the parsed profile in
     * the profile step; clearAppPreference reads its userId, so the id it clears for depends on
     * which step ran last.
     */
    private var userBean: UserBean? = null
    /**
     * username and password are set only by the credential overload; when the chain starts from
     * the code overload they stay null, and the token step then skips storing them.
     */
    private var username: String? = null
    private var password: String? = null
    /**
     * Fallback kept when the package lookup in init fails; the value is appended to the User-Agent
     * sent in the login body and in the token header.
     */
    private var versionName: String? = "UNKNOWN"
    var userProfileBean: UserBean? = null

    /**
     * Maps schema field keys to whether they are mandatory; it is replaced by the schema reply,
     * and if the parser returns null every isMandatory call yields false.
     */
    var fieldsMap: HashMap<String, Boolean>? = HashMap()// for registration loaded from profile schema server...

    /**
     * This will willing execute login Request.
     *
     * @param uname    user name to login
     * @param pass     password to login
     */
    fun executeLoginRequest(uname: String?, pass: String?) {
        // The credentials are kept on the instance because createJsonObj reads them for the login
        // body and the token step later stores them in AppPreferences.
        this.username = uname
        this.password = pass
        callLoginWs()
    }

    /**
     * Starts the chain at the token step with a code the caller already has, skipping the
     * credential login; type is sent as the grant type.
     */
    fun executeLoginRequest(code: String, type: String, isAutoLogin: Boolean) {
        callTokenWs(code, type)
    }

    /**
     * create jsom request dynamically to call service
     */
    private fun createJsonObj(): String {
        // Any exception from a put is logged and the fields added so far are still returned, so
        // the request goes out with that partial body. A null username or password leaves its key
        // out, since JSONObject.put with a null value removes the mapping.
        val jsonObj = JSONObject()
        try {
            jsonObj.put(WsConstants.LOGIN_KEYS.CLIENT_ID, WsConstants.CLIENT_ID)
            jsonObj.put(WsConstants.LOGIN_KEYS.CLIENT_SECRET, WsConstants.CLIENT_SECREAT)
            jsonObj.put(WsConstants.LOGIN_KEYS.REDIRECT_URI, WsConstants.REDIRECT_URL)
            jsonObj.put(WsConstants.LOGIN_KEYS.RESPONSE_TYPE, "code")
            // The push token is read from AppPreferences each time the body is built.
            jsonObj.put("gcmRegistrationId", AppPreferences.getPushToken())
            jsonObj.put("isFCMToken", 1)
            jsonObj.put(WsConstants.LOGIN_KEYS.USERNAME, username)
            jsonObj.put(WsConstants.LOGIN_KEYS.PASSWORD, password)
            jsonObj.put("User-Agent", "Galvilor Client App AllDevice(Android)/" + versionName)

            AndroidLog.i(TAG, "login json created")
        } catch (ex: Exception) {
            Utils.logException(TAG, ex)
        }

        return jsonObj.toString()
    }

    /**
     * It will execute login Request and pass to the ServiceCallHelper class passed the user name and password
     * also passed this class object to ServiceCallHelper constructor for it's usage
     */

    private fun callLoginWs() {
        // Credentials go as a JSON string entity on a POST, unlike the token call which uses
        // request params; the KEY_LOGIN tag given to the helper is what onTaskComplete matches to
        // route the reply.
        val apiRequest = APIRequest(WsConstants.LOGIN_URL + WsConstants.KEY_LOGIN)
        apiRequest.setRequestMethod(APIRequest.RequestMethod.POST)
        apiRequest.setStringEntity(createJsonObj())
        val helper = ServiceCallHelper(this.context, apiRequest, WsConstants.KEY_LOGIN, this, true)
        helper.setShowProgressDialog(false, null)
        helper.callServiceAsyncTask()
    }

    /**
     * It will execute token Request and pass to the ServiceCallHelper class passed the code and grant type
     * also passed this class object to ServiceCallHelper constructor for it's usage
     */

    private fun callTokenWs(code: String, grantType: String) {
        // grantType is "authorization_code" when reached from the login reply, or whatever the
        // caller passed through the code overload; here the User-Agent goes as a header, not in
        // the body.
        val apiRequest = APIRequest(WsConstants.LOGIN_URL + WsConstants.KEY_TOKEN)
        apiRequest.setRequestMethod(APIRequest.RequestMethod.POST)
        apiRequest.addParam(WsConstants.LOGIN_KEYS.CLIENT_ID, WsConstants.CLIENT_ID)
        apiRequest.addParam(WsConstants.LOGIN_KEYS.CLIENT_SECRET, WsConstants.CLIENT_SECREAT)
        apiRequest.addParam(WsConstants.LOGIN_KEYS.REDIRECT_URI, WsConstants.REDIRECT_URL)
        apiRequest.addParam(WsConstants.LOGIN_KEYS.CODE, code)
        apiRequest.addParam(WsConstants.LOGIN_KEYS.GRANT_TYPE, grantType)
        apiRequest.addHeader("User-Agent", "Galvilor Client App AllDevice(Android)/" + versionName)
        val helper = ServiceCallHelper(this.context, apiRequest, WsConstants.KEY_TOKEN, this, true)
        helper.setShowProgressDialog(false, null)
        helper.callServiceAsyncTask()
    }

    /**
     * this method helps to get user profile from Galvilor cloud
     */
    private fun callUserProfileWs() {
        // Uses whatever access token AppPreferences holds when the call is made; the path string
        // also serves as the routing tag matched in onTaskComplete.
        val apirequest = APIRequest(WsConstants.SERVICE_URL + "account/current/profile")
        apirequest.addParam("access_token", AppPreferences.getAccessToken())
        apirequest.setRequestMethod(APIRequest.RequestMethod.GET)
        val helper = ServiceCallHelper(this.context, apirequest, "account/current/profile", this, true)
        helper.setShowProgressDialog(false, null)
        helper.callServiceAsyncTask()
    }

    /**
     * this method helps to get user profile schema from Galvilor cloud
     */
    private fun callUserSchemaWs() {
        // Sent from the corporate profile branch, before the profile request, so fieldsMap is
        // filled by the time the profile reply is checked.
        val apirequest = APIRequest(WsConstants.SERVICE_URL + "account/current/schema")
        apirequest.addParam("access_token", AppPreferences.getAccessToken())
        apirequest.setRequestMethod(APIRequest.RequestMethod.GET)
        val helper = ServiceCallHelper(this.context, apirequest, "account/current/schema", this, true)
        helper.setShowProgressDialog(false, null)
        helper.callServiceAsyncTask()
    }

    /**
     * handel WS onError at user side.
     */
    @JvmOverloads
    fun handelError(serviceResponse: ServiceResponse?, methodName: String?, message: String?, isGroupArchived: Boolean = false) {
        // With an existing response, GROUP_ARCHIVED is set only when the context is a
        // LoginActivity and the archived flag is true, and in that case the response data is kept;
        // every other case clears the data and sets OTHER. A null response is replaced by a new
        // one, so the listener always gets a non-null response carrying the message.
        if (serviceResponse != null) {
            if (context != null && context is LoginActivity && isGroupArchived) {
                serviceResponse.setResponseExceptionType(ServiceResponse.ResponseExceptionType.GROUP_ARCHIVED)
            } else {
                serviceResponse.data = null
                serviceResponse.setResponseExceptionType(ServiceResponse.ResponseExceptionType.OTHER)
            }
            serviceResponse.setExceptionMessage(message)
            asyncTaskCompleteListener.onTaskComplete(serviceResponse, methodName)
        } else {
            val response = ServiceResponse()
            response.data = null
            response.setResponseExceptionType(ServiceResponse.ResponseExceptionType.OTHER)
            response.setExceptionMessage(message)
            asyncTaskCompleteListener.onTaskComplete(response, methodName)
        }
    }

    /**
     * This method called by ServiceCallHelper class on complete receiving the response from WS. Each response
     * triggers the next call in the login chain: login, token, account, corporate profile, schema and profile.
     */
    override fun onTaskComplete(result: ServiceResponse?, methodName: String?) {

        /*get WS response body*/

        if (result != null) {
            // A reply without data is forwarded unchanged by the else at the end; a null result
            // matches no branch and the caller is not called at all.
            if (result.getData() != null) {

                // Names are compared ignoring case against the tag each request gave
                // ServiceCallHelper; a tag that matches no branch is dropped without notifying the
                // caller.
                if (methodName.equals(WsConstants.KEY_LOGIN, ignoreCase = true)) {
                    AndroidLog.i(TAG, "login response received")
                    try {
                        val loginResponse = JSONObject(result.data.toString())
                        // For a present status key optBoolean yields true or false, so the final
                        // else runs only when status is absent. Example: status true with code "x"
                        // goes on to the token call, while status true with a blank code reports
                        // the generic login error.
                        if (loginResponse.has(WsConstants.LOGIN_KEYS.STATUS) && loginResponse.optBoolean(WsConstants.LOGIN_KEYS.STATUS) == true) {
                            if (loginResponse.has(WsConstants.LOGIN_KEYS.CODE)) {
                                if (!Utils.checkNullorBlank(loginResponse.optString(WsConstants.LOGIN_KEYS.CODE))) {
                                    val code = loginResponse.optString(WsConstants.LOGIN_KEYS.CODE)
                                    callTokenWs(code, "authorization_code")
                                } else {
                                    handelError(result, methodName, this.context!!.getString(R.string.unknown_error_login), false)
                                }
                            } else {
                                handelError(result, methodName, this.context!!.getString(R.string.unknown_error_login), false)
                            }
                        } else if (loginResponse.has(WsConstants.LOGIN_KEYS.STATUS) && loginResponse.optBoolean(WsConstants.LOGIN_KEYS.STATUS) == false) {
                            // Only on a false status does the archived flag matter; it routes the
                            // error to the GROUP_ARCHIVED type in handelError, and the server
                            // message is used over the generic string when present and not JSON
                            // null.
                            if (loginResponse.has(WsConstants.LOGIN_KEYS.ARCHIVED) && loginResponse.optBoolean(WsConstants.LOGIN_KEYS.ARCHIVED) == true) {
                                if (loginResponse.has(WsConstants.LOGIN_KEYS.MESSAGE) && !loginResponse.isNull(WsConstants.LOGIN_KEYS.MESSAGE)) {
                                    handelError(result, methodName, loginResponse.optString(WsConstants.LOGIN_KEYS.MESSAGE), true)
                                } else {
                                    handelError(result, methodName, this.context!!.getString(R.string.unknown_error_login), true)
                                }
                            } else {
                                if (loginResponse.has(WsConstants.LOGIN_KEYS.MESSAGE) && !loginResponse.isNull(WsConstants.LOGIN_KEYS.MESSAGE)) {
                                    handelError(result, methodName, loginResponse.optString(WsConstants.LOGIN_KEYS.MESSAGE), false)
                                } else {
                                    handelError(result, methodName, this.context!!.getString(R.string.unknown_error_login), false)
                                }
                            }
                        } else {
                            if (loginResponse.has(WsConstants.LOGIN_KEYS.MESSAGE) && !loginResponse.isNull(WsConstants.LOGIN_KEYS.MESSAGE)) {
                                handelError(result, methodName, loginResponse.optString(WsConstants.LOGIN_KEYS.MESSAGE), false)
                            } else {
                                handelError(result, methodName, this.context!!.getString(R.string.unknown_error_login), false)
                            }
                        }
                    } catch (jsonException: JSONException) {
                        // An unparseable login body is forwarded as received, with no exception
                        // type or message set.
                        AndroidLog.printStackTrace(TAG, jsonException)
                        asyncTaskCompleteListener.onTaskComplete(result, methodName)
                    }

                } else if (methodName.equals(WsConstants.KEY_TOKEN, ignoreCase = true)) {
                    AndroidLog.i(TAG, "Token response received")
                    // The parser's boolean decides whether the chain goes on; on false the raw
                    // response goes to the caller and no further request is sent.
                    val isTokenParsed = JSONParser.parseTokenResponse(result.data.toString())
                    if (isTokenParsed) {
                        // Login status is set before the account request; the credentials are
                        // stored only when at least one was given, which leaves the code-only
                        // entry storing none.
                        AppPreferences.setLoginStatus(true)
                        if (this.username != null || this.password != null) {
                            AppPreferences.setUserName(this.username)
                            AppPreferences.setUserPass(this.password)
                        }

                        callUserAccountWs()// this method helps to get user account detail from Galvilor cloud
                    } else {
                        asyncTaskCompleteListener.onTaskComplete(result, methodName)
                    }
                } else if (methodName.equals("account/current", ignoreCase = true)) {
                    try {
                        // Any exception from parsing or the database write is caught and the raw
                        // response forwarded, which ends the chain.
                        userBean = JSONParser.parseUserAccount(result.data.toString())
                        AndroidLog.i(TAG, "account response :" + result.data)
                        if (userBean != null) {
                            // The password is read back from AppPreferences, where the token step
                            // has just stored it for a credential login; on the code-only path it
                            // is whatever was stored earlier.
                            userBean!!.pass = AppPreferences.getUserPass()
                            userBean!!.isActive = true
                            GalviLor.getDBHelper()!!.createOrUpdateUser(userBean!!)
                            callShowCorporateProfile()
                        } else {
                            asyncTaskCompleteListener.onTaskComplete(result, methodName)
                        }
                    } catch (e: Exception) {
                        asyncTaskCompleteListener.onTaskComplete(result, methodName)

                    }

                } else if (methodName.equals("account/corporate_profile", ignoreCase = true)) {
                    AndroidLog.i(TAG, "corporate profile show response : " + result.data)

                    // Failures here are only logged; the schema call at the end of this branch
                    // runs whether or not this reply parsed.
                    try {
                        val jsonObject = JSONObject(result.data.toString())
                        if (jsonObject.has("show_on_activation")) {
                            // show_on_activation false means the corporate profile counts as
                            // filled; without the key neither the flag nor the URL is changed.
                            if (!jsonObject.optBoolean("show_on_activation")) {
                                AppPreferences.setCorporateProfileFilled(true)
                            } else {
                                AppPreferences.setCorporateProfileFilled(false)
                            }
                            // The URL is saved only when the key is present and not JSON null.
                            if (jsonObject.has("url") && !jsonObject.isNull("url")) {
                                val corporateURL = jsonObject.getString("url")
                                AppPreferences.setCorporateURL(corporateURL)
                            }
                        }
                    } catch (e: Exception) {
                        AndroidLog.i(TAG, "exception in handling response of corporate profile...")
                    }

                    callUserSchemaWs()

                } else if (methodName.equals("account/current/profile", ignoreCase = true)) {

                    // userBean now holds the profile, replacing the account bean, so the clear
                    // calls below use the profile's userId.
                    userBean = JSONParser.parseUserProfile(result.data.toString())

                    // A missing id on either side or differing ids clear all app preferences;
                    // matching ids store the id again and only reset the time-zone schedule.
                    // Example: stored "12" and profile "12" keep the data, stored "12" and profile
                    // "34" clear it. Any exception in this block falls back to a full clear.
                    try {
                        // a stored user id of "0" is treated like the same user
                        if ((userBean == null || userBean!!.userId == null || AppPreferences.getUserId() == null || AppPreferences.getUserId() != userBean!!.userId)
                                && AppPreferences.getUserId() != "0") {
                            AndroidLog.i(TAG, "dif user : " + userBean!!.userId)
                            clearAppPreference()
                        } else {
                            AndroidLog.i(TAG, "same user : " + userBean!!.userId)
                            AppPreferences.setUserId(userBean!!.userId)
                            clearAppPreferenceOfSameUser()
                        }
                    } catch (e: Exception) {
                        AndroidLog.i(TAG, "Exception in clearing cache on login")
                        e.printStackTrace()
                        clearAppPreference()
                    }

                    // A missing user or corporate profile only marks registration as needed and
                    // leaves the completion flags as they were.
                    if (userBean != null) {
                        val corporateBean = userBean!!.corporateProfileBean
                        if (corporateBean != null) {
                            // The profile is written to the database only when it carries a
                            // corporate profile.
                            GalviLor.getDBHelper()!!.createOrUpdateUserProfile(userBean!!)
                            AndroidLog.i(TAG, "height : " + corporateBean.height)
                            AndroidLog.i(TAG, "weight : " + corporateBean.weight)
                            AndroidLog.i(TAG, "dob : " + corporateBean.dob)
                            AndroidLog.i(TAG, "screen name  : " + corporateBean.screenName)

                            AndroidLog.i(TAG, "mob. no  : " + corporateBean.mobileNo)
                            // mobileNoFilled is set on its own before the ordered check, so it
                            // reflects the mobile field even when an earlier field stops that
                            // check.
                            if (isMandatory(WsConstants.USER_SCHEMA_KEY.MOBILE)) {
                                if (Utils.checkNullorBlank(corporateBean.mobileNo)) {
                                    AppPreferences.setMobileNoFilled(false)
                                } else {
                                    AppPreferences.setMobileNoFilled(true)
                                }
                            } else {
                                AppPreferences.setMobileNoFilled(true)
                            }
                            // the first missing mandatory field decides the registration state
                            run profileCheck@{
                                // Health fields (height, weight, gender, dob) are checked first
                                // and mark the health profile incomplete. Example: with weight and
                                // email both mandatory and blank, the check stops at weight with
                                // registration true and health incomplete, and email is never
                                // looked at.
                                if (isMandatory(WsConstants.USER_SCHEMA_KEY.HEIGHT)) {
                                    if (Utils.checkNullorBlank(corporateBean.height)) {
                                        AndroidLog.i(TAG, "Health profile not completed..")
                                        AppPreferences.setRegistration(true)
                                        AppPreferences.setHealthProfileCompleted(false)
                                        return@profileCheck
                                    }
                                }
                                if (isMandatory(WsConstants.USER_SCHEMA_KEY.WEIGHT)) {
                                    if (Utils.checkNullorBlank(corporateBean.weight)) {
                                        AndroidLog.i(TAG, "Health profile not completed..")
                                        AppPreferences.setRegistration(true)
                                        AppPreferences.setHealthProfileCompleted(false)
                                        return@profileCheck
                                    }
                                }
                                if (isMandatory(WsConstants.USER_SCHEMA_KEY.GENDER)) {
                                    if (Utils.checkNullorBlank(corporateBean.gender)) {
                                        AndroidLog.i(TAG, "Health profile not completed..")
                                        AppPreferences.setRegistration(true)
                                        AppPreferences.setHealthProfileCompleted(false)
                                        return@profileCheck
                                    }
                                }
                                if (isMandatory(WsConstants.USER_SCHEMA_KEY.DOB)) {
                                    if (Utils.checkNullorBlank(corporateBean.dob)) {
                                        AndroidLog.i(TAG, "Health profile not completed..")
                                        AppPreferences.setRegistration(true)
                                        AppPreferences.setHealthProfileCompleted(false)
                                        return@profileCheck
                                    }
                                }
                                // From here on a blank mandatory field means only the user part is
                                // incomplete, so the health flag is stored as completed.
                                if (isMandatory(WsConstants.USER_SCHEMA_KEY.SCREEN_NAME)) {
                                    if (Utils.checkNullorBlank(corporateBean.screenName)) {
                                        AndroidLog.i(TAG, "User profile not completed..")
                                        AppPreferences.setRegistration(true)
                                        AppPreferences.setHealthProfileCompleted(true)
                                        return@profileCheck
                                    }
                                }
                                if (isMandatory(WsConstants.USER_SCHEMA_KEY.EMAIL)) {
                                    if (Utils.checkNullorBlank(corporateBean.corporateEmail)) {
                                        AndroidLog.i(TAG, "User profile not completed..")
                                        AppPreferences.setRegistration(true)
                                        AppPreferences.setHealthProfileCompleted(true)
                                        return@profileCheck
                                    }
                                }
                                if (isMandatory(WsConstants.USER_SCHEMA_KEY.FIRST_NAME)) {
                                    if (Utils.checkNullorBlank(corporateBean.firstName)) {
                                        AndroidLog.i(TAG, "User profile not completed..")
                                        AppPreferences.setRegistration(true)
                                        AppPreferences.setHealthProfileCompleted(true)
                                        return@profileCheck
                                    }
                                }
                                if (isMandatory(WsConstants.USER_SCHEMA_KEY.LAST_NAME)) {
                                    if (Utils.checkNullorBlank(corporateBean.lastName)) {
                                        AndroidLog.i(TAG, "User profile not completed..")
                                        AppPreferences.setRegistration(true)
                                        AppPreferences.setHealthProfileCompleted(true)
                                        return@profileCheck
                                    }
                                }
                                // Reached only when no earlier mandatory field is blank; mobile is
                                // the last gate, and with mobile not mandatory the else stores
                                // registration false.
                                if (isMandatory(WsConstants.USER_SCHEMA_KEY.MOBILE)) {
                                    if (Utils.checkNullorBlank(corporateBean.mobileNo)) {
                                        AndroidLog.i(TAG, "User profile not completed..")
                                        AppPreferences.setRegistration(true)
                                        AppPreferences.setHealthProfileCompleted(true)
                                    } else {
                                        AndroidLog.i(TAG, "User profile completed..")
                                        AppPreferences.setRegistration(false)
                                        AppPreferences.setHealthProfileCompleted(true)
                                    }
                                } else {
                                    AndroidLog.i(TAG, "User profile completed..")
                                    AppPreferences.setRegistration(false)
                                    AppPreferences.setHealthProfileCompleted(true)
                                }
                            }
                        } else {
                            AndroidLog.i(TAG, "corporateBean is null")
                            AppPreferences.setRegistration(true)
                        }
                    } else {
                        AndroidLog.i(TAG, "userBean is null")
                        AppPreferences.setRegistration(true)
                    }
                    // The caller is notified once the flags are stored, whichever way the profile
                    // check went; this is the normal end of the chain.
                    asyncTaskCompleteListener.onTaskComplete(result, methodName)
                } else if (methodName.equals("account/current/schema", ignoreCase = true)) {
                    AndroidLog.i(TAG, "schema response :: " + result.data)
                    // The schema is parsed before the profile call below, since the profile branch
                    // reads fieldsMap through isMandatory.
                    fieldsMap = JSONParser.parseUserSchema(result.data.toString())
                    callUserProfileWs()
                }

            } else {
                asyncTaskCompleteListener.onTaskComplete(result, methodName)
            }
        }


    }

    /**
     * this method helps to get corporate profile from Galvilor cloud
     */
    private fun callShowCorporateProfile() {
        // Sent after the account is saved; its reply always leads on to the schema call, even when
        // that reply fails to parse.
        val apirequest = APIRequest(WsConstants.SERVICE_URL + "account/corporate_profile")
        apirequest.addParam("access_token", AppPreferences.getAccessToken())
        apirequest.setRequestMethod(APIRequest.RequestMethod.GET)
        val helper = ServiceCallHelper(this.context, apirequest, "account/corporate_profile", this, true)
        helper.setShowProgressDialog(false, null)
        helper.callServiceAsyncTask()
    }

    /**
     * this method helps to get user account detail from Galvilor cloud
     */
    private fun callUserAccountWs() {
        // The first request made with the new token; a successful account reply triggers the
        // corporate profile call.
        val apirequest = APIRequest(WsConstants.SERVICE_URL + "account/current")
        apirequest.addParam("access_token", AppPreferences.getAccessToken())
        apirequest.setRequestMethod(APIRequest.RequestMethod.GET)
        val helper = ServiceCallHelper(this.context, apirequest, "account/current", this, true)
        helper.setShowProgressDialog(false, null)
        helper.callServiceAsyncTask()
    }

    /**
     * Runs after the property initializers above, so versionName already holds its fallback; a
     * failed package lookup only prints the trace and leaves that fallback in place.
     */
    init {
        this.context = context
        this.asyncTaskCompleteListener = callTo
        try {
            val manager = context.packageManager
            val info = manager.getPackageInfo(context.packageName, 0)
            versionName = info.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

    }

    /**
     * Returns true if the given field is marked mandatory in the loaded user schema.
     */
    fun isMandatory(field: String): Boolean {
        // A field is mandatory only when the map exists and maps it to true; a missing key or
        // false gives false. Example: with height mapped to true and email to false, height is
        // mandatory while email and weight are not.
        return fieldsMap != null && fieldsMap!![field] != null && fieldsMap!![field]!!
    }

    companion object {

        private val TAG = "LoginApiRequestAsyncTask"
    }

    /**
     * For a returning user stored data is kept and only the next scheduled time-zone time is reset
     * to 0; any exception is logged and not rethrown.
     */
    private fun clearAppPreferenceOfSameUser() {
        try {
            AndroidLog.i(TAG, "clearAppPreferenceOfSameUser called..")

            AppPreferences.setNextSchduledTimeForTimeZone(0L)
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in clearAppPreferenceOfSameUser()")
            e.printStackTrace()
        }

    }

    /**
     * Passes the current userBean id, or null when no bean is set, to Utils.clearAppPreference;
     * any exception is logged with its message and cause and not rethrown.
     */
    fun clearAppPreference() {
        try {
            if (userBean != null) {
                Utils.clearAppPreference(userBean!!.userId)
            } else {
                Utils.clearAppPreference(null)
            }
        } catch (ex: Exception) {
            AndroidLog.i(TAG, "Exception in login clearAppPreference" + ex.message + ex.cause)
        }

    }
}
