package com.galvilor.alldevice.activity

import android.app.ProgressDialog
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.R
import com.galvilor.alldevice.adapter.DashboardTileMenuRecyclerAdapter
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener
import com.galvilor.alldevice.webservice.listener.DeviceSubsidyAlertListener
import com.galvilor.alldevice.webservice.listener.SamsungHealthListener
import com.galvilor.alldevice.webservice.listener.SamsungHealthPermissionNotGivenDialogResponse
import com.galvilor.alldevice.webservice.listener.SyncingListener
import org.json.JSONObject
import java.util.Locale

class GalviLorFragmentActivity : AppCompatActivity(), View.OnClickListener, AsyncTaskCompleteListener<ServiceResponse>, DeviceSubsidyAlertListener, SamsungHealthListener, SamsungHealthPermissionNotGivenDialogResponse, SyncingListener {

    private var pDialog: ProgressDialog? = null
    private var corporateURL: String? = null
    private var isPastDaysSyncing: Boolean = false
    internal val TAG = ""

    private var imageChooseOption: Int = 0

    // Profile field name -> whether the field is mandatory, filled from the user schema response
    private var fieldsMap: HashMap<String, Boolean>? = null

    override fun onTaskComplete(serviceResponse: ServiceResponse?, method: String?) {

        // A null data goes to the failure path. A null serviceResponse throws here.
        if (serviceResponse!!.data != null) {
            if (method == "data-upload/pedometer/initiate") {
                AndroidLog.i(TAG, "KEY_PEDOMETER_INITIATE response :" + serviceResponse.data)
            } else if (method.equals("friends/invite_colleague", ignoreCase = true)) {
                var EMAIL_SUBJECT = ""
                var EMAIL_BODY = ""
                try {
                    val response = serviceResponse.data.toString()
                    AndroidLog.i(DashboardTileMenuRecyclerAdapter.TAG, "Invite a colleague email content response :$response")
                    val jsonObject = JSONObject(response)
                    // A missing or JSON-null subject or body stays empty, and the email is still
                    // sent. Only a parse failure shows the retry toast.
                    if (jsonObject.has("subject") && !jsonObject.isNull("subject")) {
                        EMAIL_SUBJECT = jsonObject.optString("subject")
                    }
                    if (jsonObject.has("body") && !jsonObject.isNull("body")) {
                        EMAIL_BODY = jsonObject.optString("body")
                    }
                    Utils.sendEmail(this, EMAIL_SUBJECT, EMAIL_BODY)
                } catch (e: Exception) {
                    Utils.displayToast(this, getString(R.string.str_try_again))
                }
            } else if (method.equals("account/current/profile", ignoreCase = true)) {
                val userProfile = JSONParser.parseUserProfile(serviceResponse.data!!.toString())

                // A profile response that arrives before the schema has set fieldsMap is dropped,
                // and no registration flags change. The schema handler requests the profile only
                // after filling the map, which keeps this order.
                if (fieldsMap != null) {
                    for (key in fieldsMap!!.keys) {
                        AndroidLog.i(TAG, "Field : $key isMandatory : " + fieldsMap!![key])
                    }

                    if (userProfile != null && userProfile.corporateProfileBean != null) {
                        // The checks run in a fixed order. Missing health fields (height, weight,
                        // gender, dob) mark both registration and the health profile as pending.
                        // Only when those pass are the user fields checked. A value of null, "" or
                        // the literal text "null" all count as missing.
                        if (isMandatory(WsConstants.USER_SCHEMA_KEY.HEIGHT) && (userProfile.corporateProfileBean!!.height == null
                                || userProfile.corporateProfileBean!!.height == "" || userProfile.corporateProfileBean!!.height == "null")
                            || isMandatory(WsConstants.USER_SCHEMA_KEY.WEIGHT) && (userProfile.corporateProfileBean!!.weight == null
                                || userProfile.corporateProfileBean!!.weight == "" || userProfile.corporateProfileBean!!.weight == "null")
                            || isMandatory(WsConstants.USER_SCHEMA_KEY.GENDER) && (userProfile.corporateProfileBean!!.gender == null
                                || userProfile.corporateProfileBean!!.gender == "" || userProfile.corporateProfileBean!!.gender == "null")
                            || isMandatory(WsConstants.USER_SCHEMA_KEY.DOB) && (userProfile.corporateProfileBean!!.dob == null
                                || userProfile.corporateProfileBean!!.dob == "" || userProfile.corporateProfileBean!!.dob == "null")) {
                            AndroidLog.i(TAG, "Health profile not completed..")
                            AppPreferences.setRegistration(true)
                            AppPreferences.setHealthProfileCompleted(false)
                        } else if (isMandatory(WsConstants.USER_SCHEMA_KEY.SCREEN_NAME) && (userProfile.corporateProfileBean!!.screenName == null
                                || userProfile.corporateProfileBean!!.screenName == "" || userProfile.corporateProfileBean!!.screenName == "null")
                            || isMandatory(WsConstants.USER_SCHEMA_KEY.EMAIL) && (userProfile.corporateProfileBean!!.corporateEmail == null
                                || userProfile.corporateProfileBean!!.corporateEmail == "" || userProfile.corporateProfileBean!!.corporateEmail == "null")
                            || isMandatory(WsConstants.USER_SCHEMA_KEY.FIRST_NAME) && (userProfile.corporateProfileBean!!.firstName == null
                                || userProfile.corporateProfileBean!!.firstName == "" || userProfile.corporateProfileBean!!.firstName == "null")
                            || isMandatory(WsConstants.USER_SCHEMA_KEY.LAST_NAME) && (userProfile.corporateProfileBean!!.lastName == null
                                || userProfile.corporateProfileBean!!.lastName == "" || userProfile.corporateProfileBean!!.lastName == "null")) {
                            AndroidLog.i(TAG, "User profile not completed..")
                            AppPreferences.setRegistration(true)
                            AppPreferences.setHealthProfileCompleted(true)
                        } else if (!isMandatory(WsConstants.USER_SCHEMA_KEY.MOBILE)
                                || (userProfile.corporateProfileBean!!.mobileNo != null
                                        && userProfile.corporateProfileBean!!.mobileNo != "" && userProfile.corporateProfileBean!!.mobileNo != "null")) {
                            AndroidLog.i(TAG, "User profile  completed..")
                            AppPreferences.setRegistration(false)
                            AppPreferences.setHealthProfileCompleted(true)
                        } else {

                            AndroidLog.i(TAG, "User profile not completed..")
                            AppPreferences.setRegistration(true)
                            AppPreferences.setHealthProfileCompleted(true)
                        }
                    }
                }
            } else if (method.equals("account/current/schema", ignoreCase = true)) {
                AndroidLog.i(TAG, "schema response :: " + serviceResponse.data!!)
                // fieldsMap must be assigned before callUserProfileWs, because the profile handler
                // reads it to decide which fields are required.
                fieldsMap = JSONParser.parseUserSchema(serviceResponse.data!!.toString())
                callUserProfileWs()
            } else if (method.equals("account/corporate_profile", ignoreCase = true)) {
                AndroidLog.i(TAG, "corporate profile show response : " + serviceResponse.data)
                try {

                    val jsonObject = JSONObject(serviceResponse.data!!.toString())

                    if (jsonObject.has("show_on_activation")) {
                        // Corporate Profile form
                        if (!jsonObject.optBoolean("show_on_activation")) {
                            AppPreferences.setCorporateProfileFilled(true)

                        } else {
                            AppPreferences.setCorporateProfileFilled(false)

                        }

                        // The URL is stored only when show_on_activation is present and url is
                        // non-null.
                        if (jsonObject.has("url") && !jsonObject.isNull("url")) {
                            corporateURL = jsonObject.getString("url")
                            AppPreferences.setCorporateURL(corporateURL)
                        }
                    }
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "exception in handling response of corporate profile...")
                }

            } else if (method == "account/current/avatar") {
                // This runs before the success check, so the cache update happens even when the
                // upload did not return "true".
                updateAccountCache()
                AndroidLog.e("AndroidLog", "Update Profile Response:::::::::")
                AndroidLog.e("AndroidLog", serviceResponse.data!!.toString())
                // Whitespace and control characters are trimmed first, so a body like "true\n"
                // still counts as success. Any other body skips the toasts, the cache clearing and
                // the account refresh.
                if (serviceResponse.data!!.toString().trim { it <= ' ' } == "true") {
                    AndroidLog.i(TAG, "Image uploaded successfully..")
                    // Both Glide caches are cleared so the avatar is reloaded and not shown from a
                    // cached copy.
                    Utils.clearGlideDiskCache(this)
                    Utils.clearGlideMemoryCache(this)

                    // Option 2 shows the removed message. Every other value shows the updated
                    // message.
                    if (imageChooseOption != 2) {
                        Toast.makeText(this, getString(R.string.profile_image_update_successfully),
                                Toast.LENGTH_LONG).show()
                    } else {
                        Toast.makeText(this, getString(R.string.profile_image_removed_successfully),
                                Toast.LENGTH_LONG).show()
                    }
                    // The account is fetched again after the avatar changes. The "account/current"
                    // handler then stores it through the DB helper.
                    callUserAccountWs()
                }
            } else if (method.equals("account/current", ignoreCase = true)) {
                val userAccount = JSONParser.parseUserAccount(serviceResponse.data!!.toString())
                if (userAccount != null) {
                    val dbHelper = GalviLor.getDBHelper()
                    dbHelper!!.createOrUpdateUser(userAccount)
                }

                supportFragmentManager.findFragmentById(R.id.realtabcontent)

            } else if (method.equals("account/mobile_track", ignoreCase = true)) {
                AndroidLog.i(TAG, "device credit alert response.." + serviceResponse.data!!)
            } else if (method.equals(WsConstants.KEY_GOOGLE_FIT_TRANSMIT, ignoreCase = true)) {
                AndroidLog.i(TAG, "Dashboard data uploaded successfully...")
                AndroidLog.i(TAG, "data upload response " + serviceResponse.data!!)

                // a "data not found" response does not show the error dialog
                if (!(serviceResponse.data!!.toString().contains("Success")) && !(serviceResponse.data!!.toString().lowercase(Locale.getDefault()).contains(getString(R.string.data_not_found).lowercase(Locale.getDefault())))) {
                    displayErrorAlert()
                    stopSyncing()
                    return
                }

                // Only the current-day transmit refreshes steps and time. Past-day transmits leave
                // them as they are.
                if (!isPastDaysSyncing) {
                    updateStepsAndTime()
                } else {
                    AndroidLog.i(TAG, "Past days syncing transmit complete")
                }

                // Each successful transmit starts the next pending day, so past days upload one at
                // a time through this callback.
                doPendingDaysSyncingForGoogleFit()

            } else if (method.equals(WsConstants.KEY_SAMSUNG_HEALTH_TRANSMIT, ignoreCase = true)) {
                AndroidLog.i(TAG, "Dashboard data uploaded successfully...")
                AndroidLog.i(TAG, "data upload response " + serviceResponse.data!!)

                // This uses the same success rule as the Google Fit transmit. A failure here also
                // ends the pending-day chain.
                if (!(serviceResponse.data!!.toString().contains("Success")) && !(serviceResponse.data!!.toString().lowercase(Locale.getDefault()).contains(getString(R.string.data_not_found).lowercase(Locale.getDefault())))) {
                    displayErrorAlert()
                    stopSyncing()
                    return
                }
                if (!isPastDaysSyncing) {
                    AndroidLog.i(TAG, "Normal days syncing transmit complete")
                    updateStepsAndTime()
                } else {
                    AndroidLog.i(TAG, "Past days syncing transmit complete")
                }
                doPendingDaysSyncingForSamsungHealth()

            } else if (method.equals("dashboard/mobile/tiles-new/bottom", ignoreCase = false)) {
                try {
                    AndroidLog.i(TAG, "Bottom menu response :" + serviceResponse.data!!)
                    generateBottomMenu()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            } else if (serviceResponse.data == null) {
                if (pDialog != null && pDialog!!.isShowing) {
                    AndroidLog.w(TAG, "ProgressDialog Dismiss")
                    pDialog!!.dismiss()
                } else {
                    AndroidLog.w(TAG, "ProgressDialog is NULL or not showing")
                }
            }
        } else {
            // The progress dialog is dismissed for every failure type before the type is checked.
            if (pDialog != null && pDialog!!.isShowing) {
                AndroidLog.w(TAG, "ProgressDialog Dismiss")
                pDialog!!.dismiss()
            } else {
                AndroidLog.w(TAG, "ProgressDialog is NULL or not showing")
            }
            if (serviceResponse.responseExceptionType === ServiceResponse.ResponseExceptionType.RESPONSE_TIMEOUT) {

            } else if (serviceResponse.responseExceptionType === ServiceResponse.ResponseExceptionType.CONNECTION_TIMEOUT) {
            } else if (serviceResponse.responseExceptionType === ServiceResponse.ResponseExceptionType.IOEXCEPTION) {
            } else if (serviceResponse.responseExceptionType === ServiceResponse.ResponseExceptionType.NOCONNECTION) {
            } else if (serviceResponse.responseExceptionType === ServiceResponse.ResponseExceptionType.FUTURE_DATE) {
                stopSyncing()
                val exceptionMsg = serviceResponse.exceptionMessage
                if (!Utils.checkNullorBlank(exceptionMsg)) {
                    try {
                        // Newlines are removed so the toast shows the message as a single line.
                        val message = exceptionMsg!!.replace("\n", "")
                        Utils.displayToast(this, message)
                    } catch (e: Exception) {
                        AndroidLog.i(TAG, "exception in replacing \n when mobile date is of future and user uploads the steps")
                    }

                }
            }
        }
    }
}
