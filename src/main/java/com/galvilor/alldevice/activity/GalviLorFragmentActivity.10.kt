package com.galvilor.alldevice.activity

import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.R
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.MenuModel
import com.galvilor.alldevice.fragment.BaseFragment
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener
import com.galvilor.alldevice.webservice.listener.DeviceSubsidyAlertListener
import com.galvilor.alldevice.webservice.listener.SamsungHealthListener
import com.galvilor.alldevice.webservice.listener.SamsungHealthPermissionNotGivenDialogResponse
import com.galvilor.alldevice.webservice.listener.SyncingListener
import java.util.ArrayList
import java.util.HashMap
import java.util.Stack
import org.json.JSONException
import org.json.JSONObject

class GalviLorFragmentActivity : AppCompatActivity(), View.OnClickListener,
    AsyncTaskCompleteListener<ServiceResponse?>, DeviceSubsidyAlertListener,
    SamsungHealthListener, SamsungHealthPermissionNotGivenDialogResponse,
    SyncingListener {

    private var bottomNavigationView: BottomNavigationView? = null
    private var frameTopBar: FrameLayout? = null
    @JvmField
    val TAG: String = ""
    private val REQUEST_ACTIVITY = 2
    private var fieldsMap: HashMap<String, Boolean>? = null
    private var bottomTilesList: ArrayList<MenuModel>? = null

    /*Below method is used to generate the dynamic bottom menu*/
    private fun generateBottomMenu() {
        // The list must be set before initializeBottomMenu reads it.
        bottomTilesList = Utils.getBottomMenu()
        initializeBottomMenu()
    }

    /**
     * Below method is used to refresh the cache expiration time of the current account service
     */
    fun updateAccountCache() {
        // The cache time is refreshed only when an expiration is set up for this service. The map
        // itself must not be null, or !! throws.
        val expiration = WsConstants.URLExpirationMap!!["account/current"]
        if (expiration != null) {
            val dbHelper = GalviLor.getDBHelper()!!
            dbHelper.updateCacheExpirationTime("account/current", expiration)
        }
    }

    /**
     * Below method is used to read the universal user id from the account response
     */
    fun getUserId(response: String?): String {
        // A null response throws through !! and is caught, like malformed JSON. Both fall through
        // to an empty id.
        try {
            val jsonObject = JSONObject(response!!)
            // A key that holds JSON null is treated like a missing key, so optString never returns
            // the text "null".
            if (jsonObject.has("universalUserid") && !jsonObject.isNull("universalUserid")) {
                return jsonObject.optString("universalUserid")
            }
        } catch (e: Exception) {
        }
        return ""
    }

    /**
     * Below method is used to read the email id from the account response
     */
    private fun getUserEmail(response: String?): String {
        try {
            val jsonObject = JSONObject(response!!)
            // Same rules as getUserId: null, unparsable or missing input gives an empty email.
            if (jsonObject.has("emailid") && !jsonObject.isNull("emailid")) {
                return jsonObject.optString("emailid")
            }
        } catch (e: Exception) {
        }
        return ""
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        AndroidLog.i(TAG, "permission result ::" + requestCode + " results : " + grantResults)
        // The flag is set for every request code, before any branching, so it is true even when
        // the request is not the activity one.
        calledAfterPermission = true

        // Fetching runs whether or not the permission was granted. A denial only adds a toast
        // first, so a missing permission never stops the flow.
        if (requestCode == REQUEST_ACTIVITY) {
            // An empty result array counts as a denial, as when the request is cancelled.
            if (grantResults.isNotEmpty() && grantResults.get(0) == PackageManager.PERMISSION_GRANTED) {
                AndroidLog.i(TAG, "activity permission granted..")

                fetchDataFromGoogleFitAfterPermission()
            } else {
                try {
                    Toast.makeText(this, getString(R.string.give_activity_permission),
                        Toast.LENGTH_LONG).show()
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception in displaying activity permission toast")
                }

                fetchDataFromGoogleFitAfterPermission()
            }
        }


        // The result is also passed to the fragment on top of the current tab's stack. An empty
        // stack makes lastElement() throw, which the catch absorbs, so nothing is forwarded.
        if (mStacks != null) {
            // A null or unknown current tab gives a null stack here, and forwarding is skipped.
            val stack = mStacks?.get(mCurrentTab)
            if (stack != null) {
                var fragment: BaseFragment? = null
                try {
                    fragment = stack.lastElement() as BaseFragment?
                    if (fragment != null) {
                        fragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Below method is used to upload the given bitmap as the user's avatar
     * in the form of a base64 string.
     *
     * @param bm : avatar image
     */
    private fun uploadFile(bm: Bitmap) {
        try {
            AndroidLog.i(TAG, "Start Upload file:::::::::")
            AndroidLog.i(TAG, "Preparing Uploading request:::::::")
            val jsonObject = JSONObject()
            // The bitmap is encoded at quality 100, the maximum.
            jsonObject.put("data", Utils.encodeBase64(bm, 100))
            val serviceName = "account/current/avatar"
            // Here the token goes into the query string by hand. The account GET passes it through
            // addParam instead.
            val serviceUrl: String = WsConstants.SERVICE_URL +
                    serviceName + "?access_token=" + AppPreferences.getAccessToken()
            val apiRequest = APIRequest(serviceUrl)
            apiRequest.setRequestMethod(APIRequest.RequestMethod.PUT)
            apiRequest.setStringEntity(jsonObject.toString())

            ServiceCallHelper(
                this, apiRequest,
                "account/current/avatar", this
            ).callServiceAsyncTask()
        } catch (excetion: JSONException) {
            excetion.printStackTrace()
        }
    }

    /**
     * Below method is used to get user account information from API
     */
    private fun callUserAccountWs() {
        val serviceUrl: String = WsConstants.SERVICE_URL + "account/current"
        val apiRequest = APIRequest(serviceUrl)
        apiRequest.addParam(
            "access_token",
            AppPreferences.getAccessToken()
        )
        apiRequest.setRequestMethod(APIRequest.RequestMethod.GET)
        val serviceCallHelper = ServiceCallHelper(
            this, apiRequest,
            "account/current", this
        )
        // This account fetch runs without a progress dialog.
        serviceCallHelper.setShowProgressDialog(false, null)
        serviceCallHelper.callServiceAsyncTask()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    fun isMandatory(field: String): Boolean {
        if (fieldsMap != null) {
            // Returns true only for an explicit true entry. A null map, an absent field or a false
            // entry all mean not mandatory.
            if (fieldsMap!![field] != null && fieldsMap!![field] == true) {
                return true
            }
        }
        return false
    }


    /**
     * Below method is used to hide Top bar
     */
    private fun hideToolbar() {
        // GONE also frees the bar's layout space, unlike INVISIBLE.
        frameTopBar!!.visibility = View.GONE
    }

    /**
     * Below method is used to show Top bar
     */
    private fun showToolbar() {
        AndroidLog.i(TAG, "showToolbar called...")
        frameTopBar!!.visibility = View.VISIBLE
    }

    /**
     * Below method is used to show the dashboard Top bar
     */
    private fun showDashboardToolbar() {
        AndroidLog.i(TAG, "showDashboardToolbar called...")
        frameTopBar!!.visibility = View.VISIBLE
        // The dashboard bar shows no back button, and its program info is refreshed each time it
        // is shown.
        hideBackButton()
        programInfoUpdated()
    }

    /**
     * Below method is used to show Bottom menu
     */
    private fun showBottomMenu() {
        bottomNavigationView!!.visibility = View.VISIBLE
    }

    /**
     * Below method is used to hide Bottom menu
     */
    private fun hideBottomMenu() {
        bottomNavigationView!!.visibility = View.GONE
    }


    /**
     * Below method is used to show Daily journal top bar
     */
    private fun showDailyJournalToolbar() {
        AndroidLog.i(TAG, "showDailyJournalToolbar called...")
        frameTopBar!!.visibility = View.VISIBLE

    }


    /**
     * These fields are static, so they are shared by every instance of this activity and outlive
     * its recreation.
     */
    companion object {
        @JvmField
        var mStacks: HashMap<String, Stack<Fragment>>? = null

        @JvmField
        var mCurrentTab: String? = null

        @JvmField
        var calledAfterPermission: Boolean = false

    }
}
