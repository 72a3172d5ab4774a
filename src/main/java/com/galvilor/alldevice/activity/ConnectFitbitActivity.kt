/*
 * Lets the user link an external device account to their profile. onCreate binds the views and
 * starts an asynchronous request to the getinfo endpoint. onTaskComplete parses the reply into an
 * OtherDeviceInfoBean and uses its isInstall flag to choose which controls are shown. The connect
 * button opens the bean's href in a Custom Tab whose toolbar action relaunches this activity. If
 * no tab can be shown, openUri shows an alert that leads on to ProfileActivity. The bean stays
 * null until the reply arrives, so the connect step checks it before use.
 */
package com.galvilor.alldevice.activity

import android.app.Activity
import android.app.AlertDialog
import android.app.PendingIntent
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.browser.customtabs.CustomTabsIntent

import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.library.galvilor.gcm.utils.Utils
import com.galvilor.alldevice.R
import com.galvilor.alldevice.bean.OtherDeviceInfoBean
import com.galvilor.alldevice.customtab.CustomTabActivityHelper
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Connectivity
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener

class ConnectFitbitActivity : Activity(), View.OnClickListener,
    AsyncTaskCompleteListener<ServiceResponse?>, CustomTabActivityHelper.CustomTabFallback {


    /**
     * These view fields are filled by initViews right after setContentView; the non-null
     * assertions in the click and response handlers depend on that call having run first.
     */
    private var txtFitbitInfo: TextView? = null
    private var btnConnect: Button? = null
    private var imgBackFitbit: ImageView? = null
    private var txtFitbitStatus: TextView? = null
    private var btnNext: TextView? = null
    private var progressDialog: ProgressDialog? = null


    //Fitbit
    private var fitBitInfoBean: OtherDeviceInfoBean? = null

    /**
     * initViews must run before the request starts, because the asynchronous reply in
     * onTaskComplete changes the visibility of these views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_connect_fitbit)
        initViews()
        callServiceFitbitInfo()


    }

    /**
     * Looks up the layout's views and routes connect, next and back clicks to onClick. The info
     * string resource is parsed as HTML, so any markup in it is shown as styled text.
     */
    fun initViews() {
        txtFitbitInfo = findViewById<View>(R.id.txtFitbitInfo) as TextView
        btnConnect = findViewById<View>(R.id.btnConnect) as Button
        imgBackFitbit = findViewById<View>(R.id.imgBackFitbit) as ImageView?
        txtFitbitStatus = findViewById<View>(R.id.txtFitbitStatus) as TextView
        btnNext = findViewById<View>(R.id.btnNext) as Button
        txtFitbitInfo!!.text = Html.fromHtml(getString(R.string.str_fitbit_info))
        btnConnect!!.setOnClickListener(this)
        btnNext!!.setOnClickListener(this)
        imgBackFitbit!!.setOnClickListener(this)
    }

    /**
     * Dispatches on view id; a click from any other view matches no branch and does nothing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnConnect -> openFitbitConnectView()
            R.id.imgBackFitbit -> onBackPressed()
            R.id.btnNext -> redirectToProfile()
        }
    }

    /**
     * Finishing after starting ProfileActivity removes this screen from the back stack, so
     * pressing back from the profile does not return here.
     */
    fun redirectToProfile() {
        startActivity(Intent(this, ProfileActivity::class.java))
        finish()
    }

    /**
     * Builds the connect URL from the server-supplied href and opens it in a Custom Tab. Before
     * the info reply has arrived the bean is null, and the method only shows a toast.
     */
    fun openFitbitConnectView() {
        if (fitBitInfoBean != null) {
            // For example, href "/a" gives BASE_UPLOAD_URL_1 + "/a?access_token=" + the stored
            // token.
            val fitbitConnectUrl =
                WsConstants.BASE_UPLOAD_URL_1 + fitBitInfoBean!!.href + "?access_token=" + AppPreferences.getAccessToken()

            val builder = CustomTabsIntent.Builder()
            val title: String = getString(R.string.fitibit_done)
            val additional_photo = BitmapFactory.decodeResource(
                resources, R.drawable.done_custom_image
            )
            builder.setToolbarColor(resources.getColor(R.color.purple))
            builder.setStartAnimations(
                this, R.anim.swipe_left_new_activity,
                R.anim.swipe_left_current_activity
            )
            builder.setExitAnimations(this, android.R.anim.slide_in_left, android.R.anim.slide_out_right)
            // One PendingIntent backs both the toolbar action button and the menu item, so tapping
            // either one relaunches this activity.
            val pending_intent = createPendingIntent()
            builder.setActionButton(
                   additional_photo, title, pending_intent
            )
            // A failure while adding the menu item is only logged, and the tab still opens with
            // just the action button.
            try {
                builder.addMenuItem(title, pending_intent)
            } catch (ex: Exception) {
                AndroidLog.i(TAG, "Exception in adding done button" + ex.message + ex.cause)
            }
            val  customTabsIntent = builder.build()
            // Passing this activity as the fallback means openUri runs instead whenever the helper
            // cannot show a Custom Tab.
            CustomTabActivityHelper.openCustomTab(this, customTabsIntent, Uri.parse(fitbitConnectUrl), this)
        } else {
            Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Acts only on a non-null response with data whose key is the getinfo string given to
     * ServiceCallHelper. Any other response leaves the bean and the views unchanged.
     */
    override fun onTaskComplete(result: ServiceResponse?, URL: String?) {
        if (result != null && result.data != null) {
            if (URL == "fitbit/getinfo") {
                AndroidLog.i(TAG, "Response : " + result.data.toString())
                fitBitInfoBean = JSONParser.parseOtherDeviceInfoResponse(result.data.toString())
                // When isInstall is false, the connect button and info text are hidden and the
                // next button and status text are shown. When it is true, the inflated layout
                // stays as it is.
                if (!fitBitInfoBean!!.isInstall) {
                    AndroidLog.i(TAG, "fitbit already installed....")
                    btnConnect!!.visibility = View.GONE
                    txtFitbitInfo!!.visibility = View.GONE
                    btnNext!!.visibility = View.VISIBLE
                    txtFitbitStatus!!.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * this method create pending intent
     * @return return PendingIntent
     */
    private fun createPendingIntent(): PendingIntent {
        // makeRestartActivityTask clears the current task and starts this activity as its new
        // root. The extra marks the launch as a return from the tab.
        val actionIntent = Intent.makeRestartActivityTask(
            Intent(this, ConnectFitbitActivity::class.java).component
        )
        actionIntent.putExtra("isReturnedAfterConnection", true)
        // A fixed request code of 0 with FLAG_UPDATE_CURRENT means every call reuses the same
        // PendingIntent and refreshes its extras. FLAG_IMMUTABLE keeps the browser from changing
        // the intent.
        return PendingIntent.getActivity(
            this, 0, actionIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * this method requests the Fitbit connection info from the server
     */
    private fun callServiceFitbitInfo() {
        // With no connection at all, an alert is shown. If a connection exists but fails the
        // second check, the method returns silently, with no alert and no request.
        if (Connectivity.isConnectedActual(this)) {
            if (Connectivity.checkWIFIor3GConnectivityActual(this)) {
                var url: String? = null
                url = WsConstants.SERVICE_URL + "fitbit/getinfo"
                // The access token is sent as a GET parameter. The key "fitbit/getinfo" given to
                // ServiceCallHelper is the string that onTaskComplete compares against, so the two
                // must stay identical.
                val fitbitInfoRequest: APIRequest = APIRequest(url)
                fitbitInfoRequest.addParam(
                    "access_token",
                    AppPreferences.getAccessToken()
                )
                fitbitInfoRequest.setRequestMethod(APIRequest.RequestMethod.GET)
                val serviceCallHelper: ServiceCallHelper =
                    ServiceCallHelper(this, fitbitInfoRequest, "fitbit/getinfo", this, true)
                serviceCallHelper.setShowProgressDialog(true, null)
                serviceCallHelper.callServiceAsyncTask()
            }
        } else {
            Utils.displayAlert(this, getString(R.string.app_name), getString(R.string.no_internet_connection))
        }
    }

    /**
     * Custom Tab fallback. The bean is read with !!, which works because the connect method only
     * reaches this call after its own null check. The alert message depends on isInstall.
     */
    override fun openUri(activity: Activity, uri: Uri) {

        if (fitBitInfoBean!!.isInstall) {
            val msg = getString(R.string.custom_tab_not_supported_registration)
            displayAlert(msg)
        } else {
            val msg = getString(R.string.custom_tab_not_supported_unistall_registration)
            displayAlert(msg)
        }

    }

    /**
     * this method displays Alert
     */
    private fun displayAlert(msg: String) {
        // Builds a non-cancelable dialog whose only button dismisses it and moves on to
        // ProfileActivity, so the user cannot remain here after the fallback. An exception during
        // the redirect is logged and swallowed.
        val alertDialogBuilder = AlertDialog.Builder(this)
        // set title
        alertDialogBuilder.setTitle(resources.getString(R.string.app_name))
        // set dialog message
        alertDialogBuilder
            .setMessage(msg)
            .setCancelable(false)
            .setPositiveButton(R.string.text_ok) { dialog, _ ->
                dialog.dismiss()
                try {
                    AndroidLog.i(
                        TAG,
                        "Chrome version not compatible with Fitbit... so we will move to next screen"
                    )
                    redirectToProfile()
                } catch (ex: Exception) {
                    AndroidLog.i(
                        TAG,
                        "Exception in Chrome version not compatible with Fitbit... so we will move to next screen" + ex.message + ex.cause
                    )
                }
            }
        // create alert dialog
        val alertDialog = alertDialogBuilder.create()
        // show it
        alertDialog.show()
    }

    /**
     * TAG labels every log line written by this activity.
     */
    companion object {
        val TAG = "ConnectFitbitActivity"
    }


}
