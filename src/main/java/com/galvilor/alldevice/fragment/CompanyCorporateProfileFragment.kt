/*
 * Shows the corporate profile web form in a WebView and moves the user on once the server reports
 * the profile as filled. onCreateView reads the URL and the isAfterLogin flag from the arguments,
 * then calls callShowCorporateProfile. That request is tagged with key, so onTaskComplete answers
 * it with loadURL, which opens the form with the access token. The header Done button clicks the
 * form's submit button through JavaScript. Each page load that finishes after the first calls
 * callProfileSubmit, whose response under the "account/corporate_profile" tag decides the
 * navigation. count, progressDialog and btnRefresh are shared by the WebView callbacks, the
 * network checks and the response handler.
 */
package com.galvilor.alldevice.fragment

import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.library.galvilor.gcm.utils.Utils
import com.galvilor.alldevice.R
import com.galvilor.alldevice.activity.GalviLorFragmentActivity
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.fragment.tabs.HomeFragment
import com.galvilor.alldevice.utils.AppConstants
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Connectivity
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.views.CustomButton
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener

import org.json.JSONObject

/**
 * Receives every network reply through onTaskComplete and tells them apart by the method tag
 * passed to ServiceCallHelper.
 */
class CompanyCorporateProfileFragment : BaseFragment(), AsyncTaskCompleteListener<ServiceResponse> {

    /**
     * Kept across onCreateView calls so the WebView and its loaded page survive when the
     * fragment's view is recreated.
     */
    private var mContentView: View? = null

    private var progressDialog: ProgressDialog? = null

    /**
     * Stays at its default unless the "corporateURL" argument is present and non-null.
     */
    private var corporateURL: String? = ""

    /**
     * Chooses where a filled profile leads: the wizard or Home after login, otherwise back to the
     * first fragment.
     */
    private var isAfterLogin = false

    private var btnRefresh: CustomButton? = null
    private var webView: WebView? = null
    /**
     * Counts only the first finished page load; after that it stays at 1, so every later finish
     * counts as a submit.
     */
    private var count = 0

    /**
     * Tag for the initial profile request; a reply with this tag triggers loadURL.
     */
    var key = "key_corporate"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val bundle = arguments
        if (bundle != null) {
            if (bundle.containsKey("corporateURL") && bundle.getString("corporateURL") != null)
                corporateURL = bundle.getString("corporateURL")

            if (bundle.containsKey("isAfterLogin")) {
                isAfterLogin = bundle.getBoolean("isAfterLogin")
            }
        }

        // The layout is inflated only once; on later calls the existing view is detached from its
        // old parent so it can be returned again.
        if (mContentView == null) {

            AndroidLog.i(TAG, "onCreate called 0 ..")

            mContentView = inflater.inflate(R.layout.layout_company_corporate_profile_screen, null )

            initializeViews()

        } else {

            AndroidLog.i(TAG, "onCreate called..1")

            val parent = mContentView!!.parent

            (parent as? ViewGroup)?.removeView(mContentView)
        }

        // Runs on every view creation, including reuse, so the profile request and page load
        // repeat each time.
        callShowCorporateProfile()

        return mContentView
    }

    private fun initializeViews() {
        webView = mContentView!!.findViewById(R.id.webView) as WebView
        btnRefresh = mContentView!!.findViewById<View>(R.id.btnRefresh) as CustomButton
        btnRefresh!!.visibility = View.GONE

        progressDialog = ProgressDialog(mActivity)
        progressDialog!!.setCancelable(false)
        progressDialog!!.setCanceledOnTouchOutside(false)
        progressDialog!!.setMessage(getString(R.string.please_wait))

        webView!!.webViewClient = object : WebViewClient() {

            // Loads every navigated URL in this same WebView and returns true.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                AndroidLog.i(TAG, "shouldOverrideUrlLoading URL : " + url)
                AndroidLog.i(TAG, "shouldOverrideUrlLoading : " + super.shouldOverrideUrlLoading(view, url))

                view.loadUrl(url)

                return true
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                AndroidLog.i(TAG, "onPageFinished URL : " + url)

                // The first finished load is the initial page; later ones follow a form submit
                if (count == 0) {
                    count++
                } else {
                    callProfileSubmit()
                }
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                AndroidLog.i(TAG, "onPageStarted URL : " + url)

                // The result is not used; the call is made so that being offline shows the refresh
                // button and the alert as soon as a load starts.
                isInternetAvailable()
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                super.onReceivedError(view, request, error)
                AndroidLog.i(TAG, "onReceivedError called.." + error)
            }

            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                AndroidLog.i(TAG, "onReceivedError called.." + errorCode + " URL :" + failingUrl + " Desc : " + description)
            }

        }

        webView!!.webChromeClient = object : WebChromeClient() {

            override fun onProgressChanged(view: WebView, progress: Int) {
                // Dims the WebView while a valid URL loads and restores it at 100 percent, when
                // the progress dialog from loadURL is also dismissed.
                if (progress < 100 && URLUtil.isValidUrl(view.url)) {
                    webView!!.alpha = 0.2f
                }
                if (progress == 100 && URLUtil.isValidUrl(view.url)) {
                    webView!!.alpha = 1f

                    if (progressDialog != null && progressDialog!!.isShowing)
                        progressDialog!!.dismiss()
                }
            }
        }

        webView!!.settings.javaScriptEnabled = true

        webView!!.settings.loadWithOverviewMode = true
        webView!!.settings.loadWithOverviewMode = true

        webView!!.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING

        try {
            // Appends the app's version name to a fixed user agent prefix; if the package lookup
            // throws, the default user agent stays and the error is only logged.
            webView!!.settings.userAgentString = "Galvilor Client App AllDevice(Android)/" + mActivity.packageManager.getPackageInfo(mActivity.packageName, 0).versionName
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }

        AndroidLog.i(TAG, "corporateURL :: " + corporateURL)

        btnRefresh!!.setOnClickListener { callShowCorporateProfile() }
    }

    /**
     * Returns true only when the device is connected, the connection is fast and it is Wi-Fi or
     * mobile. In every other case it shows the refresh button and dismisses the dialog. The alert
     * or toast appears only when there is no connection or it is not fast, as a dialog if the
     * fragment is attached and as a toast if not.
     */
    fun isInternetAvailable(): Boolean {
        if (Connectivity.isConnectedActual(mActivity) && Connectivity.isConnectedFastActual(mActivity)) {
            if (Connectivity.isConnectedWifi(mActivity) || Connectivity.isConnectedMobile(mActivity)) {
                return true
            } else {
                btnRefresh!!.visibility = View.VISIBLE
                if (progressDialog != null) {
                    if (progressDialog!!.isShowing)
                        progressDialog!!.dismiss()
                }
            }
        } else {
            btnRefresh!!.visibility = View.VISIBLE
            if (progressDialog != null) {
                if (progressDialog!!.isShowing)
                    progressDialog!!.dismiss()
            }

            if (isAdded) {
                Utils.displayAlert(mActivity, getString(R.string.app_name), getString(R.string.no_internet_connection))
            } else {
                Toast.makeText(mActivity, mActivity.getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show()
            }
        }

        return false
    }

    /**
     * The dialog shown here is dismissed by onProgressChanged at 100 percent, or at once by
     * isInternetAvailable when offline.
     */
    private fun loadURL() {
        progressDialog!!.show()

        if (isInternetAvailable()) {
            btnRefresh!!.visibility = View.GONE

            // The token is added as the query string, for example corporateURL followed by
            // "?access_token=" and the stored token.
            webView!!.loadUrl(corporateURL + "?access_token=" + AppPreferences.getAccessToken())

            AndroidLog.i(TAG, "URL : " + corporateURL)
        }
    }

    override fun onPause() {
        com.galvilor.alldevice.utils.Utils.hideKeyboard(mActivity, mContentView)

        super.onPause()
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    override fun onHeaderRightClick() {
        super.onHeaderRightClick()

        if (isInternetAvailable()) {

            AndroidLog.i(TAG, "onHeaderRightClick called...")

            try {
                // Clicks the element with id corporate_submit inside the page; the page load that
                // results reaches onPageFinished with count at 1 and calls callProfileSubmit.
                webView!!.loadUrl("javascript:document.getElementById('corporate_submit').click()")
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception in submitting form through done button.." + e.message + e.cause)
            }

            GalviLor.trackEvent(WsConstants.GOOGLE_ANALYTICS_BUTTON.DONE)
        }
    }

    /**
     * Looks up the expiry time for the profile path and writes it to the cache table; if the map
     * has no entry for the path, nothing is written.
     */
    fun updateCache() {
        val URLExpirationMap = WsConstants.URLExpirationMap!!
        val URL = "account/corporate_profile"

        val expiryTime = URLExpirationMap[URL]

        if (expiryTime != null)
            GalviLor.DBHelper!!.updateCacheExpirationTime(URL, expiryTime)
    }

    private fun callCorporateProfile() {

        val apiRequest = APIRequest(WsConstants.SERVICE_URL + "account/corporate_profile")
        apiRequest.addParam("access_token", AppPreferences.getAccessToken())
        apiRequest.requestMethod = APIRequest.RequestMethod.GET

        // Tagged with the endpoint path, so the reply reaches the show_on_activation branch of
        // onTaskComplete; the helper shows its own progress dialog.
        val serviceHelper = ServiceCallHelper(mActivity, apiRequest, "account/corporate_profile", this)
        serviceHelper.setShowProgressDialog(true, null)
        serviceHelper.callServiceAsyncTask()
    }

    private fun callShowCorporateProfile() {

        if (progressDialog != null) if (!progressDialog!!.isShowing) progressDialog!!.show()

        val apiRequest = APIRequest(WsConstants.SERVICE_URL + "account/corporate_profile")
        apiRequest.addParam("access_token", AppPreferences.getAccessToken())
        apiRequest.requestMethod = APIRequest.RequestMethod.GET

        val serviceHelper = ServiceCallHelper(mActivity, apiRequest, key, this, true)
        // The helper's dialog is off because this fragment's own progressDialog, shown above, is
        // already up.
        serviceHelper.setShowProgressDialog(false, null)
        serviceHelper.callServiceAsyncTask()
    }

    override fun onTaskComplete(response: ServiceResponse?, method: String?) {
        // Dismissed for any reply, so a failed request also clears the dialog.
        if (progressDialog != null) if (progressDialog!!.isShowing) progressDialog!!.dismiss()

        if (response != null) {
            if (response.data != null) {
                // Renders a reply that holds HTML directly in the WebView.
                if (method.equals("loadWebView", ignoreCase = true)) {
                    AndroidLog.i(TAG, "corporate profile response : " + response.data)

                    webView!!.settings.javaScriptEnabled = true
                    webView!!.loadDataWithBaseURL("", response.data.toString(), "text/html", "utf-8", "")

                }

                if (method.equals("account/corporate_profile", ignoreCase = true)) {

                    AndroidLog.i(TAG, "corporate profile show response : " + response.data)

                    try {
                        val jsonObject = JSONObject(response.data.toString())

                        // Only an explicit false counts as filled; a missing key or true leaves
                        // the user on the form.
                        if (jsonObject.has("show_on_activation") && !jsonObject.getBoolean("show_on_activation")) {

                            AppPreferences.setCorporateProfileFilled(true)

                            AndroidLog.i(TAG, "isAfterLogin :: $isAfterLogin")

                           // After login with the registration flag set, the wizard tab and
                           // CompleteProfileFragment come next. After login without it, Home is
                           // pushed and the visit is recorded. Otherwise the stack returns to its
                           // first fragment.
                           if (isAfterLogin && AppPreferences.isRegistration) {
                                GalviLorFragmentActivity.mCurrentTab = AppConstants.TAB_WIZARD
                                val completeProfileFragment = CompleteProfileFragment()
                                mActivity.pushFragments(completeProfileFragment)
                            } else if (isAfterLogin) {
                                AppPreferences.setUserCameFromCorporateProfile(true)
                                val homeFragment = HomeFragment()
                                mActivity.pushFragments(homeFragment)
                            } else
                                mActivity.popFragmentToFirst()

                        } else {
                            AndroidLog.i(TAG, "Done button clicked..but user has not completed the corporate profile")
                        }

                    } catch (e: Exception) {
                        // A reply that is not valid JSON is only logged, and the user stays on the
                        // form.
                        AndroidLog.i(TAG, "exception in handling response of tap walkers...")
                    }

                } else if (method.equals(key, ignoreCase = true)) {
                    loadURL()
                }
            } else {

                // Only these two error types show the refresh button and the no-connection
                // message; other failures leave the screen unchanged.
                if (response.responseExceptionType == ServiceResponse.ResponseExceptionType.NOCONNECTION || response.responseExceptionType == ServiceResponse.ResponseExceptionType.BAD_REQUEST) {

                    btnRefresh!!.visibility = View.VISIBLE

                    if (isAdded) {
                        Utils.displayAlert(mActivity, getString(R.string.app_name), getString(R.string.no_internet_connection))
                    } else {
                        Toast.makeText(mActivity, mActivity.getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    /**
     * Refreshes the cache expiry before asking the server whether the profile is now complete.
     */
    fun callProfileSubmit() {
        updateCache()
        callCorporateProfile()
    }

    companion object {

        private val TAG = "CompanyCorporateProfileFragment"
    }

}
