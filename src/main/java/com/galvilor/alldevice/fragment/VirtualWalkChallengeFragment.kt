/*
 * Shows one virtual walk challenge: a header with step and path progress and a WebView map, filled
 * from a single GET request to the challenge info endpoint. onCreateView reads the challenge name
 * and data bean from the arguments, then initializeViews binds the views, sets up the WebView and
 * sends the request, whose JSON reply onTaskComplete spreads over the text fields, the walk path
 * list, the completion state and the map URL. The chosen walk path ID is shared through
 * AppPreferences: it is added to each request and to the map URL, saved after every reply, and
 * replaced when the user picks a path in the dialog, which sends a new request. onTaskComplete
 * requests the options menu, and the path picker item is added only when the parsed path list is
 * non-empty. Inside the WebView, PDF links and new-window requests go to the browser, and
 * full-screen video is laid over the activity's decor view.
 */
package com.galvilor.alldevice.fragment

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.R
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.MapMemberBean
import com.galvilor.alldevice.bean.VirtualWalkDataBean
import com.galvilor.alldevice.bean.VirtualWalkMemberBean
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.views.CustomTextView
import com.galvilor.alldevice.views.ObservableWebView
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener
import java.util.Locale
import org.json.JSONObject

/**
 * Handles its own service replies (only the "/info" tag) and clicks on the expand icon and the
 * summary link.
 */
class VirtualWalkChallengeFragment : BaseFragment(), AsyncTaskCompleteListener<ServiceResponse>, View.OnClickListener {

    private var txtNextDest: CustomTextView? = null
    var txtStepsTaken: CustomTextView? = null
    private var txtVisitedPlaces: CustomTextView? = null
    var mapWebView: ObservableWebView? = null
    private var txtChallengeName: CustomTextView? = null
    var llStepsDetails: LinearLayout? = null
    private var txtCurrentWalk: TextView? = null
    private var txtPathCompleted: TextView? = null
    private var txtCumulativeSteps: TextView? = null
    private var llSeeSummary: LinearLayout? = null
    private var llCurrentWalk: LinearLayout? = null
    private var llChallenge: LinearLayout? = null
    /**
     * Comes from the arguments; it supplies the first cumulative step count and the rules text
     * passed to the rules screen.
     */
    var virtualWalkDataBean: VirtualWalkDataBean? = null
    var mapMemberBeans = ArrayList<MapMemberBean>()
    private var mContentView: View? = null
    var challengeName: String? = null
    private var llExpand: LinearLayout? = null
    private var imgExpand: ImageView? = null
    /**
     * Replaced by the parsed reply in onTaskComplete; the options menu, the path dialog and its
     * adapter all read this field directly.
     */
    var mapWalks: ArrayList<VirtualWalkMemberBean>? = ArrayList()
    private var choosePath: MenuItem? = null
    var rules: MenuItem? = null
    private var currentPathName: String? = null
    /**
     * Stays 0 until a reply carries a current path ID or the user picks a path; it is written to
     * AppPreferences after every reply.
     */
    private var currentPathID = 0
    var dialog: Dialog? = null
    /**
     * The map URL as the server sent it, before the token and walk index are added; onPageFinished
     * matches loaded URLs against it.
     */
    var mainURL: String = ""
    var challengeCompleteStatus: Boolean = false
    /**
     * Index of the current path in mapWalks, 0 when the path is not found.
     */
    var position = 0
    /**
     * Shown while each WebView page loads.
     */
    private var progressDialog: ProgressDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mContentView = inflater.inflate(R.layout.layout_virtual_walk_challenge_screen, container, false)
        try {
            // If arguments is null, the !! throws, the catch logs it and both fields stay null;
            // initializeViews still runs.
            if (arguments!!.containsKey("challengeName") && arguments!!.get("challengeName") != null) {
                challengeName = arguments!!.getSerializable("challengeName") as String?
                mActivity!!.changeScreenHeader(challengeName!!)
            }
            if (arguments!!.containsKey("virtualWalkBean") && arguments!!.get("virtualWalkBean") != null) {
                virtualWalkDataBean = arguments!!.getSerializable("virtualWalkBean") as VirtualWalkDataBean?
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in setting challenge name.." + e.message + e.cause)
        }

        initializeViews()
        return mContentView
    }

    /**
     * The rules item is always added; the path picker only when at least one walk path has been
     * parsed.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (mapWalks != null) {
            if (mapWalks!!.size > 0) {
                choosePath = menu.add("Choose Path")
                choosePath!!.setVisible(true)
                choosePath!!.setIcon(R.drawable.path_icon);
                choosePath!!.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                choosePath!!.setOnMenuItemClickListener {
                    showWalkPathListDialog()
                    true
                }
            }
        }
        rules = menu.add("Gameplay & Rules")
        rules!!.setVisible(true)
        rules!!.setIcon(R.drawable.challenge_rules_i_icon);
        rules!!.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        rules!!.setOnMenuItemClickListener {
            GalviLor.trackEvent(WsConstants.GOOGLE_ANALYTICS_BUTTON.RULES)
            AndroidLog.i(TAG, "Rules button clicked...")
            val challengeRulesFragment = ChallengeRulesFragment()
            val bundle = Bundle()
            if (virtualWalkDataBean != null) {
                // Without a data bean the rules screen gets no "Rules" text, only the isInfo flag.
                bundle.putString("Rules", virtualWalkDataBean!!.info)
            }
            bundle.putBoolean("isInfo", true)

            challengeRulesFragment.arguments = bundle
            mActivity.pushFragments(challengeRulesFragment)
            true
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    /**
     * The views must be bound before callVirtualWalkInfo, because the reply handler writes into
     * every one of them.
     */
    private fun initializeViews() {
        llSeeSummary = mContentView!!.findViewById<View>(R.id.llSeeSummary) as LinearLayout
        llStepsDetails = mContentView!!.findViewById<View>(R.id.llStepsDetails) as LinearLayout
        imgExpand = mContentView!!.findViewById<View>(R.id.imgExpand) as ImageView
        llExpand = mContentView!!.findViewById<View>(R.id.llExpand) as LinearLayout
        txtNextDest = mContentView!!.findViewById<View>(R.id.txtNextDest) as CustomTextView
        txtStepsTaken = mContentView!!.findViewById<View>(R.id.txtStepsTaken) as CustomTextView
        txtVisitedPlaces = mContentView!!.findViewById<View>(R.id.txtVisitedPlaces) as CustomTextView
        llChallenge = mContentView!!.findViewById<View>(R.id.llChallenge) as LinearLayout
        llCurrentWalk = mContentView!!.findViewById<View>(R.id.llCurrentWalk) as LinearLayout
        txtCurrentWalk = mContentView!!.findViewById<View>(R.id.txtCurrentWalk) as TextView
        txtPathCompleted = mContentView!!.findViewById<View>(R.id.txtPathCompleted) as TextView
        txtCumulativeSteps = mContentView!!.findViewById<View>(R.id.txtCumulativeSteps) as TextView
        txtChallengeName = mContentView!!.findViewById<View>(R.id.txtChallengeName) as CustomTextView
        mapWebView = mContentView!!.findViewById(R.id.mapWebview)
        // The literal string "null" is treated the same as a missing name.
        if (challengeName != null && challengeName != "" && challengeName != "null") {
            txtChallengeName!!.text = challengeName
        }

        if (virtualWalkDataBean != null)
            // This first value is overwritten when the reply carries cumulative steps.
            txtCumulativeSteps!!.text = Utils.formateNumber(virtualWalkDataBean!!.totalStep)

        imgExpand!!.setOnClickListener(this)
        llSeeSummary!!.setOnClickListener(this)

        doWebViewSettings()

        callVirtualWalkInfo()
    }

    private fun doWebViewSettings() {

        mapWebView!!.webViewClient = object : WebViewClient() {
            // Returning true stops the WebView and opens the link in the browser; the URL is
            // lowercased so ".PDF" matches too, and every other URL returns false and loads in
            // place.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                var returnVal = false
                if (!Utils.checkNullorBlank(url)) {
                    val lowerCaseUrl = url.lowercase(Locale.getDefault())
                    if (lowerCaseUrl.endsWith(".pdf")) {
                        returnVal = true
                        Utils.openBrowser(url, mActivity)
                    }
                }
                return returnVal
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                hideProgress()
                // The loaded map URL is mainURL with query parameters added, so it contains
                // mainURL; clearing history there keeps back presses from returning to pages
                // before the latest map load, for example after a path switch.
                if (!Utils.checkNullorBlank(url) && !Utils.checkNullorBlank(mainURL) && url.contains(mainURL)) {
                    mapWebView!!.clearHistory()
                }
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)

                try {
                    // Each page start replaces the dialog and onPageFinished dismisses it.
                    showProgress()
                } catch (e: Exception) {
                    AndroidLog.logException(TAG, e)
                }
            }
        }

        // With multiple windows on, target-blank links and window.open reach
        // ChromeClient.onCreateWindow, which hands the link to the browser.
        mapWebView!!.settings.setSupportMultipleWindows(true)
        mapWebView!!.webChromeClient = ChromeClient()
        mapWebView!!.settings.javaScriptEnabled = true

        mapWebView!!.settings.allowFileAccess = true

        mapWebView!!.settings.setBuiltInZoomControls(true)
        mapWebView!!.settings.setDisplayZoomControls(false)
    }

    /**
     * Returns true when the WebView stepped back, consuming the press; otherwise, or on an
     * exception, false so the caller handles it.
     */
    override fun onBackPressed(): Boolean {
        var isGoBack = false
        try {
            if (mapWebView!!.canGoBack()) {
                mapWebView!!.goBack()
                return true
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }
        return isGoBack
    }

    /**
     * Builds the info URL from the stored node ID and adds the access token and, when stored, the
     * walk ID; the "/info" tag is what onTaskComplete filters on.
     */
    private fun callVirtualWalkInfo() {
        val tag = "/info"
        AndroidLog.i(TAG, "callVirtualWalkInfo")
        val virtualWalkCompleteWinnerURL = WsConstants.SERVICE_URL + "challenge/vw/" + AppPreferences.getVirtualWalkNodeId() + "/info"
        val apiRequest = APIRequest(virtualWalkCompleteWinnerURL)
        AndroidLog.i(TAG, "Challenge info URL : $virtualWalkCompleteWinnerURL")
        apiRequest.addParam("access_token", AppPreferences.getAccessToken())
        apiRequest.requestMethod = APIRequest.RequestMethod.GET
        if (AppPreferences.getVirtualWalkWalkID() != null)
            apiRequest.addParam(WsConstants.VIRTUAL_WALK_MAP_KEY.W_IDX, AppPreferences.getVirtualWalkWalkID().toString())
        val serviceCallHelper = ServiceCallHelper(mActivity, apiRequest, tag, this)
        serviceCallHelper.setShowProgressDialog(true, null)
        serviceCallHelper.callServiceAsyncTask()
    }

    override fun onClick(view: View) {
        val id = view.id
        when (id) {
            R.id.imgExpand -> {
                // The icon swaps with the panel state, so each tap toggles the expanded details.
                if (llExpand!!.visibility == View.VISIBLE) {
                    imgExpand!!.setBackgroundResource(R.drawable.activity_show)
                    llExpand!!.visibility = View.GONE
                } else {
                    imgExpand!!.setBackgroundResource(R.drawable.activty_hide)
                    llExpand!!.visibility = View.VISIBLE
                }
            }
            // Only reachable once the challenge is complete, because the summary link is shown
            // only then.
            R.id.llSeeSummary -> {
                var winnerFragment = VirtualWalkChallengeWinnerFragment()
                Bundle()
                mActivity.pushFragments(winnerFragment)
            }
        }
    }

    /**
     * Each section has its own try block so a bad field in one part does not stop the others from
     * filling in.
     */
    override fun onTaskComplete(response: ServiceResponse?, tag: String?) {
        try {
            if (response != null && response.data != null && tag == "/info") {
                val virtualWalkInfoResponse = response.data.toString()
                AndroidLog.e(TAG, "Virtual walk map response : " + virtualWalkInfoResponse)
                val jsonObject = JSONObject(virtualWalkInfoResponse)
                try {
                    txtNextDest!!.text = jsonObject.optString(WsConstants.VIRTUAL_WALK_MAP_KEY.NEXT_DESTINATION)
                } catch (e: Exception) {
                    AndroidLog.logException(TAG, e)
                }

                try {
                    // Walked and total steps come back as raw strings, or "" when the key is
                    // missing or null.
                    txtStepsTaken!!.text = String.format(getString(R.string.out_of_with_formatter), getUserWalkedSteps(virtualWalkInfoResponse), getTotalSteps(virtualWalkInfoResponse))
                    txtVisitedPlaces!!.text = jsonObject.optString(WsConstants.VIRTUAL_WALK_MAP_KEY.DESTINATION_VISITED, "")
                    // Gives e.g. "2 out of 5", with 0 for any missing count.
                    txtPathCompleted!!.text = jsonObject.optInt(WsConstants.VIRTUAL_WALK_MAP_KEY.TOTAL_COMPLETED_WALK, 0).toString() + " " + getString(R.string.out_of) + " " + jsonObject.optInt(WsConstants.VIRTUAL_WALK_MAP_KEY.TOTAL_WALK_PATH, 0)
                    // optString is used only to test whether the key is present; a missing key
                    // leaves the field empty.
                    txtCumulativeSteps!!.text = if (jsonObject.optString(WsConstants.VIRTUAL_WALK_MAP_KEY.CUMULATIVE_STEPS) != "") Utils.formateNumber(jsonObject.optLong(WsConstants.VIRTUAL_WALK_MAP_KEY.CUMULATIVE_STEPS)) else ""
                } catch (e: Exception) {
                    AndroidLog.logException(TAG, e)
                }

                try {
                    mapWalks = JSONParser.parseVirtualWalks(virtualWalkInfoResponse)

                    // Without a non-null current path ID the earlier value is kept, such as one
                    // just picked in the dialog.
                    if (jsonObject.has(WsConstants.VIRTUAL_WALK_MAP_KEY.CURRENT_PATH_ID) && !jsonObject.isNull(WsConstants.VIRTUAL_WALK_MAP_KEY.CURRENT_PATH_ID))
                        currentPathID = jsonObject.optInt(WsConstants.VIRTUAL_WALK_MAP_KEY.CURRENT_PATH_ID)

                    currentPathName = jsonObject.optString(WsConstants.VIRTUAL_WALK_MAP_KEY.CURRENT_PATH_NAME).trim()
                    AndroidLog.i(TAG, "PATH id: " + currentPathID + " position : " + position)
                    if (mapWalks != null) {
                        if (mapWalks!!.size > 0) {
                            // The challenge block is shown only when at least one path exists; a
                            // null or empty list hides it.
                            position = getWalkPosition(currentPathID)
                            llChallenge!!.visibility = View.VISIBLE
                        } else {
                            llChallenge!!.visibility = View.GONE
                        }
                    } else {
                        llChallenge!!.visibility = View.GONE
                    }
                    txtCurrentWalk!!.text = currentPathName
                    llCurrentWalk!!.visibility = View.VISIBLE
                    setHasOptionsMenu(true)
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception in showing member progress.." + e.message + e.cause)
                } finally {
                    // Runs even if parsing failed, so the next request and the map URL carry this
                    // ID; if none was ever set it stores "0".
                    AppPreferences.setVirtualWalkWalkID(currentPathID.toString())
                }

                try {
                    challengeCompleteStatus = getCompletionStatus(virtualWalkInfoResponse)
                    // A finished challenge swaps the step details for the summary link.
                    if (challengeCompleteStatus) {
                        llSeeSummary!!.visibility = View.VISIBLE
                        llStepsDetails!!.visibility = View.GONE
                    } else {
                        llSeeSummary!!.visibility = View.GONE
                        llStepsDetails!!.visibility = View.VISIBLE
                    }
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception..." + e.message + e.cause)
                }

                try {
                    if (jsonObject.has(WsConstants.VIRTUAL_WALK_MAP_KEY.URL) && !jsonObject.isNull(WsConstants.VIRTUAL_WALK_MAP_KEY.URL)) {
                        var webviewUrl = jsonObject.optString(WsConstants.VIRTUAL_WALK_MAP_KEY.URL)
                        // Stored before the token and walk index are appended, so it stays a plain
                        // prefix of the loaded URL.
                        mainURL = webviewUrl
                        if (!Utils.checkNullorBlank(webviewUrl)) {
                            if (jsonObject.has(WsConstants.VIRTUAL_WALK_MAP_KEY.TOKEN) && jsonObject.optBoolean(WsConstants.VIRTUAL_WALK_MAP_KEY.TOKEN)) {
                                // getToken starts with "?", so the token is added as the first
                                // query parameter.
                                webviewUrl += getToken()
                            }
                            if (AppPreferences.getVirtualWalkWalkID() != null) {
                                // Uses "&" when the URL already has a query, else "?"; with the
                                // token added and walk 3 stored, the URL ends in
                                // "?access_token=<token>&" followed by the walk index key and
                                // "=3".
                                webviewUrl += (if (webviewUrl.contains("?")) "&" else "?") + WsConstants.VIRTUAL_WALK_MAP_KEY.W_IDX + "=" + AppPreferences.getVirtualWalkWalkID()
                            }
                            // The access token is kept out of the log
                            AndroidLog.i(TAG, "webView url" + webviewUrl.replace(getToken(), ""))
                            mapWebView!!.loadUrl(webviewUrl)
                        } else {
                            AndroidLog.i(TAG, "URL is null")
                        }
                    }
                } catch (e: Exception) {
                    AndroidLog.logException(TAG, e)
                }
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }
    }

    private fun getToken(): String {
        // The same string is appended to the map URL and removed from it before logging.
        return "?access_token=" + AppPreferences.getAccessToken()
    }

    /**
     * Reparses the reply; returns false when "status" is missing or the text is not valid JSON.
     */
    fun getCompletionStatus(virtualWalkInfoResponse: String): Boolean {
        try {
            val jsonObject = JSONObject(virtualWalkInfoResponse)

            if (jsonObject.has("status")) {
                return jsonObject.optBoolean("status")
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }
        return false
    }

    /**
     * Returns the raw value as text, or "" when the key is missing, null or the reply does not
     * parse.
     */
    private fun getUserWalkedSteps(virtualWalkInfoResponse: String): String? {
        try {
            val jsonObject = JSONObject(virtualWalkInfoResponse)

            if (jsonObject.has("user_walked_steps") && !jsonObject.isNull("user_walked_steps")) {
                return jsonObject.optString("user_walked_steps")
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }
        return ""
    }

    /**
     * Same rules as getUserWalkedSteps, for "path_total_steps".
     */
    private fun getTotalSteps(virtualWalkInfoResponse: String): String? {
        try {
            val jsonObject = JSONObject(virtualWalkInfoResponse)

            if (jsonObject.has("path_total_steps") && !jsonObject.isNull("path_total_steps")) {
                return jsonObject.optString("path_total_steps")
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }
        return ""
    }

    /**
     * A new dialog is built on each open and kept in the field so an adapter row click can dismiss
     * it.
     */
    private fun showWalkPathListDialog() {
        AndroidLog.e("MapWalkPath Size", "" + mapWalks!!.size)
        dialog = Dialog(mActivity, R.style.Dialog)
        val inflater = mActivity.getLayoutInflater()
        val dialogView = inflater.inflate(R.layout.layout_walkpath_list, null)

        val rvWalkPathList = dialogView.findViewById<View>(R.id.rvWalkPath) as RecyclerView
        val walkPathAdapter = WalkPathAdapter()
        rvWalkPathList.setLayoutManager(LinearLayoutManager(mActivity))
        rvWalkPathList.setAdapter(walkPathAdapter)
        dialog!!.setContentView(dialogView)
        dialog!!.show()
    }

    /**
     * Linear search by ID, with pathID widened to Long to match the bean ID; a missing path or
     * null list returns 0, the same as the first item.
     */
    private fun getWalkPosition(pathID: Int): Int {
        try {
            if (mapWalks != null) {
                val listSize = mapWalks!!.size
                for (i in 0 until listSize) {
                    println("Current index is: $i")
                    if (mapWalks!!.get(i).id == pathID.toLong()) {
                        return i
                    }
                }
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in getting walk position" + e.message + e.cause)
        }
        return 0
    }

    /**
     * Opens new-window links in the browser and shows full-screen video over the whole activity
     * window.
     */
    private inner class ChromeClient : WebChromeClient() {
        private var mCustomView: View? = null
        private var mCustomViewCallback: CustomViewCallback? = null
        private var mOriginalOrientation: Int = 0

        /**
         * The hit-test extra is the link under the touch; it opens in the browser and false tells
         * the WebView that no new window was made.
         */
        override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean {
            try {
                val result = view.getHitTestResult()
                val data = result.getExtra()
                AndroidLog.i(TAG, "Data : $data")
                Utils.openBrowser(data, mActivity)
            } catch (e: Exception) {
                AndroidLog.logException(TAG, e)
            }

            return false
        }

        override fun getDefaultVideoPoster(): Bitmap? {
            // With no full-screen view the default poster is used; during full screen the launcher
            // icon is shown.
            return if (mCustomView == null) {
                null
            } else BitmapFactory.decodeResource(mActivity.getResources(), R.mipmap.ic_launcher)
        }

        /**
         * Undoes onShowCustomView in reverse: removes the view, shows the system bars, restores
         * the saved orientation, then tells the WebView the view is gone.
         */
        override fun onHideCustomView() {
            try {
                (this@VirtualWalkChallengeFragment.mActivity.getWindow().getDecorView() as FrameLayout).removeView(this.mCustomView)
                this.mCustomView = null
                Utils.showSystemBars(this@VirtualWalkChallengeFragment.mActivity)
                this@VirtualWalkChallengeFragment.mActivity.setRequestedOrientation(this.mOriginalOrientation)
                this.mCustomViewCallback!!.onCustomViewHidden()
                this.mCustomViewCallback = null
            } catch (e: Exception) {
                AndroidLog.logException(TAG, e)
            }

        }

        override fun onShowCustomView(view: View, callback: CustomViewCallback) {
            try {
                // A second show request while one view is up hides the current one and does not
                // show the new view.
                if (mCustomView != null) {
                    onHideCustomView()
                    return
                }
                mCustomView = view
                // Saved so onHideCustomView can put back the orientation from before full screen.
                mOriginalOrientation = this@VirtualWalkChallengeFragment.mActivity.getRequestedOrientation()
                mCustomViewCallback = callback
                (this@VirtualWalkChallengeFragment.mActivity.getWindow().getDecorView() as FrameLayout).addView(mCustomView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                Utils.hideSystemBars(this@VirtualWalkChallengeFragment.mActivity)
            } catch (e: Exception) {
                AndroidLog.logException(TAG, e)
            }

        }


    }

    /**
     * Dismisses any earlier dialog first so only one is ever shown; the user cannot cancel it.
     */
    fun showProgress() {
        try {
            hideProgress()
            progressDialog = ProgressDialog(mActivity)
            progressDialog!!.setCancelable(false)
            progressDialog!!.setCanceledOnTouchOutside(false)
            progressDialog!!.setMessage(getString(R.string.please_wait))

            progressDialog!!.show()
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }

    }

    /**
     * Safe to call before any dialog was made or after it was dismissed.
     */
    fun hideProgress() {
        try {
            if (progressDialog != null) {
                if (progressDialog!!.isShowing) {
                    progressDialog!!.dismiss()
                }
            }
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
    }

    /**
     * Lists mapWalks in the path dialog, highlights the current path and switches to the tapped
     * one.
     */
    inner class WalkPathAdapter : androidx.recyclerview.widget.RecyclerView.Adapter<WalkPathAdapter.ViewHolder>() {

        inner class ViewHolder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
            var tvWalkPath: TextView = itemView.findViewById<View>(R.id.tvWalkPath) as TextView
            /**
             * The row's original background and typeface are captured once so a recycled row that
             * was highlighted can be reset.
             */
            val defaultBackground = itemView.background?.constantState
            val defaultTypeface = tvWalkPath.typeface

        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WalkPathAdapter.ViewHolder {
            val view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_walkpath_dialog_list, null)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: WalkPathAdapter.ViewHolder, position: Int) {
            val walks = mapWalks!![position]
            holder.tvWalkPath.text = walks.title
            // The current path gets the challenge background and a semi-bold font; other rows get
            // their defaults back.
            if (walks.id == currentPathID.toLong()) {
                holder.itemView.setBackgroundColor(resources.getColor(R.color.challenge_bg))
                holder.tvWalkPath.setTextAppearance(mActivity, R.style.font_semi_bold)
            } else {
                holder.itemView.background = holder.defaultBackground?.newDrawable()
                holder.tvWalkPath.typeface = holder.defaultTypeface
            }

            // The walk ID is saved before callVirtualWalkInfo so the new request carries it; the
            // label changes at once and the rest of the screen updates when the reply arrives.
            holder.itemView.setOnClickListener {
                AppPreferences.setVirtualWalkWalkID(walks.id.toString())
                AndroidLog.i(TAG, "Walk id : " + AppPreferences.getVirtualWalkWalkID())
                currentPathID = walks.id.toInt()
                currentPathName = walks.title
                txtCurrentWalk!!.setText(currentPathName)
                callVirtualWalkInfo()
                dialog!!.dismiss()
            }
        }

        override fun getItemCount(): Int {
            return mapWalks!!.size
        }
    }

    /**
     * Holds steps and days progress; the setters parse text to Float and throw
     * NumberFormatException on text that is not a number.
     */
    class ProgressBean {
        private var stepsProgress: Float = 0.toFloat()
        private var daysProgress: Float = 0.toFloat()
        var steps: String? = null
        var days: String? = null

        fun getStepsProgress(): Float {
            return stepsProgress
        }

        fun setStepsProgress(stepsProgress: String) {
            this.stepsProgress = java.lang.Float.parseFloat(stepsProgress)
        }

        fun getDaysProgress(): Float {
            return daysProgress
        }

        fun setDaysProgress(daysProgress: String) {
            this.daysProgress = java.lang.Float.parseFloat(daysProgress)
        }
    }

    companion object {
        /**
         * Log tag used throughout this fragment and its inner classes.
         */
        val TAG = VirtualWalkChallengeFragment::class.java.simpleName
    }
}
