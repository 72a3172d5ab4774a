/*
 * Searches Zendesk Help Center articles for the text in the search box, lists the results or a
 * no-result panel, and offers either live chat or a leave-a-message form depending on agent
 * availability. On first inflation, onCreateView binds the views, sets a Zendesk identity from the
 * current user's corporate profile, runs an initial search and registers a receiver for
 * "chatAvailable" and "chatUnAvailable" broadcasts. Searches also run from the reload icon and
 * from the keyboard's search or Enter action. Agent availability is read in onResume and updated
 * by broadcasts; both paths post the button swap to the main looper.
 */
package com.galvilor.alldevice.fragment

import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.adapter.ArticlesRecyclerViewAdapter
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.UserBean
import com.galvilor.alldevice.controller.AgentAvailabilityController
import com.galvilor.alldevice.utils.BroadcastReceiverUtil
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsUtils
import com.galvilor.alldevice.views.CustomButton
import com.galvilor.alldevice.views.CustomTextView
import com.zendesk.service.ErrorResponse
import com.zendesk.service.ZendeskCallback
import zendesk.core.AnonymousIdentity
import zendesk.core.Zendesk
import zendesk.support.Article
import zendesk.support.HelpCenterSearch
import zendesk.support.SearchArticle
import zendesk.support.Support

class HelpFragment : BaseFragment(), View.OnClickListener {
    private lateinit var rvPoints: RecyclerView
    private lateinit var pointAdapter: ArticlesRecyclerViewAdapter
    /**
     * Caches the inflated root so later onCreateView calls reuse it, which keeps the lateinit
     * views below bound to this single view tree.
     */
    private var mContentView: View? = null
    lateinit var txtTopResults: CustomTextView
    lateinit var llNotFound: LinearLayout
    lateinit var llButtons: LinearLayout
    lateinit var txtNotFoundText: CustomTextView
    private lateinit var btnLiveChat: CustomButton
    private lateinit var btnLeaveUsMessage: CustomButton
    private lateinit var mIntentFilter: IntentFilter
    private lateinit var imgReload: ImageView
    private lateinit var edtSearch: EditText
    private var progressDialog: ProgressDialog? = null
    companion object {
        val TAG: String = "HelpFragment"
        /**
         * Companion field, so its value is shared by every instance of this fragment; within this
         * class it is only reset to false on first inflation.
         */
        var isUserStartedTyping = false
    }

     var userProfileBean: UserBean? = null

    /**
     * Handles only the reload icon; the chat and message buttons go through onClick instead. The
     * keyboard is closed before the search starts.
     */
    private val clickListener = View.OnClickListener { v ->
        if (v == imgReload) {
            WsUtils.closekeypad(edtSearch, mActivity)
            searchArticle()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (mContentView == null) {
            // The layout is inflated the first time only
            mContentView = inflater.inflate(R.layout.layout_help_creen, container, false)
            isUserStartedTyping = false

            initializeViews()
            // Set the Zendesk identity from the user's corporate profile, anonymous if nothing is known
            try {
                // If getDBHelper() returns null, the !! throws; the catch below only logs it,
                // leaves the current Zendesk identity unchanged, and the search still runs.
                userProfileBean = GalviLor.getDBHelper()!!.getCurrentUserInfo(true)
                if (userProfileBean != null) {
                    val corporateProfileBean = userProfileBean!!.corporateProfileBean
                    if (corporateProfileBean != null) {
                        val firstName = corporateProfileBean.firstName
                        val email = corporateProfileBean.corporateEmail
                        // The branch depends on which of firstName and email pass
                        // Utils.checkNullorBlank. For example, a first name of "Ana" with a blank
                        // email takes the name-only branch, and when both fail, the identity has
                        // no identifiers.
                        if (!Utils.checkNullorBlank(firstName) && !Utils.checkNullorBlank(email)) {
                            val identity = AnonymousIdentity.Builder()
                                    .withNameIdentifier(firstName)
                                    .withEmailIdentifier(email)
                                    .build()
                            Zendesk.INSTANCE.setIdentity(identity)
                        } else if (!Utils.checkNullorBlank(firstName)) {
                            val identity = AnonymousIdentity.Builder()
                                    .withNameIdentifier(firstName)
                                    .build()
                            Zendesk.INSTANCE.setIdentity(identity)
                        } else if (!Utils.checkNullorBlank(email)) {
                            val identity = AnonymousIdentity.Builder()
                                    .withEmailIdentifier(email)
                                    .build()
                            Zendesk.INSTANCE.setIdentity(identity)
                        } else {
                            setAnonymousIdentity()
                        }
                    } else {
                        setAnonymousIdentity()
                    }
                } else {
                    setAnonymousIdentity()
                }
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception in getting user info.." + e.message + e.cause)
            }

            // When the box holds no non-blank text, this takes the empty branch of searchArticle
            // and shows an empty list without a network call.
            searchArticle()

            mIntentFilter = IntentFilter()
            mIntentFilter.addAction("chatAvailable")
            mIntentFilter.addAction("chatUnAvailable")
            // Registered only on first inflation, matching the single unregister in onDestroy;
            // registering on every onCreateView would add the same receiver again.
            BroadcastReceiverUtil.registerReceiver(mActivity, mReceiver, mIntentFilter)
        } else {
            // A view is already inflated. Therefore we should remove it from the parent before reuse
            val parent = mContentView!!.parent as? ViewGroup
            // A View can have only one parent, so the cached view must be detached before the
            // container adds it again, or adding it throws IllegalStateException.
            parent?.removeView(mContentView)
        }

        // Runs on every onCreateView, including reuse of the cached view; the !! throws if
        // getInstance() returns null.
        val availabilityController = AgentAvailabilityController.getInstance()!!
        availabilityController.initialize()

        return mContentView
    }

    /**
     * Builds an identity with no name or email, used whenever the profile gives neither.
     */
    fun setAnonymousIdentity() {
        val identity = AnonymousIdentity.Builder()
                .build()
        Zendesk.INSTANCE.setIdentity(identity)
    }

    private fun initializeViews() {
        llNotFound = mContentView!!.findViewById<View>(R.id.llNotFound) as LinearLayout
        llButtons = mContentView!!.findViewById<View>(R.id.llButtons) as LinearLayout
        txtNotFoundText = mContentView!!.findViewById<View>(R.id.txtNotFoundText) as CustomTextView
        txtTopResults = mContentView!!.findViewById<View>(R.id.txtTopResults) as CustomTextView

        btnLiveChat = mContentView!!.findViewById<View>(R.id.btnLiveChat) as CustomButton
        btnLeaveUsMessage = mContentView!!.findViewById<View>(R.id.btnLeaveUsMessage) as CustomButton

        rvPoints = mContentView!!.findViewById<View>(R.id.rvArticles) as RecyclerView

        val mLayoutManager = LinearLayoutManager(mActivity)
        rvPoints.layoutManager = mLayoutManager
        btnLeaveUsMessage.setOnClickListener(this)
        btnLiveChat.setOnClickListener(this)

        imgReload = mContentView!!.findViewById<View>(R.id.imgReload) as ImageView
        imgReload.setOnClickListener(clickListener)
        edtSearch = mContentView!!.findViewById<View>(R.id.edtSearch) as EditText
        // Events whose action is not ACTION_DOWN are ignored, so a hardware Enter key searches
        // once and not twice. A search runs on the IME search action, on any action with a null
        // event, or on Enter going down, and returning true consumes the event.
        edtSearch.setOnEditorActionListener(TextView.OnEditorActionListener { textView, actionId, keyEvent ->
            if (keyEvent != null && keyEvent.action != KeyEvent.ACTION_DOWN) {
            } else if (actionId == EditorInfo.IME_ACTION_SEARCH || keyEvent == null || keyEvent.keyCode == KeyEvent.KEYCODE_ENTER) {
                WsUtils.closekeypad(edtSearch, mActivity)
                searchArticle()
                return@OnEditorActionListener true
            }
            false
        })
        // Show the buttons after a short delay
        Thread(Runnable {
            // The worker thread sleeps 3000 ms and then posts to the main looper, because view
            // visibility may only change on the UI thread.
            try {
                Thread.sleep(3000)
                Handler(mActivity.mainLooper).post { llButtons.visibility = View.VISIBLE }
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }).start()
    }

    fun showNotFound() {
        txtTopResults.visibility = View.GONE
        llNotFound.visibility = View.VISIBLE
        rvPoints.visibility = View.GONE
        if (edtSearch.text != null) {
            // Appends the current search text to the localized message; for a query of "printer",
            // this gives that message followed by " printer".
            txtNotFoundText.text = getString(R.string.there_is_no_result_for) + " " + edtSearch.text
        }
    }

    fun hideNotFound() {
        txtTopResults.visibility = View.VISIBLE
        llNotFound.visibility = View.GONE
        rvPoints.visibility = View.VISIBLE
    }

    override fun onResume() {
        super.onResume()

        // Reads the static flag on each resume so the buttons match any change in availability
        // while the fragment was not in front.
        if (AgentAvailabilityController.isAgentOnline) {
            chatAvailable()
        } else {
            chatUnavailable()
        }
    }

    override fun onDestroy() {
        // mIntentFilter is set only in the branch that registers mReceiver, so this check
        // unregisters only a receiver that was actually registered.
        if (::mIntentFilter.isInitialized) BroadcastReceiverUtil.unregisterReceiver(mActivity, mReceiver)
        super.onDestroy()
    }

    override fun onClick(v: View) {

        when (v.id) {

            R.id.btnLeaveUsMessage -> {
                AndroidLog.i(TAG, "Leave us a message clicked...")


                val leaveUsMessageFragment = LeaveUsMessageFragment()
                if (edtSearch.text != null) {
                    val bundle = Bundle()
                    // The trimmed search text becomes the "subject" argument of the message form;
                    // for "  wifi ", the subject is "wifi".
                    bundle.putString("subject", edtSearch.text.toString().trim())
                    leaveUsMessageFragment.arguments = bundle
                }
                mActivity.pushFragments(leaveUsMessageFragment)
            }

            R.id.btnLiveChat -> try {
                val context = v.context

                // Any exception from starting the chat is only logged, so the tap does nothing
                // visible.
                Utils.startZendeskChatActivity(context)
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception in getting user info.." + e.message + e.cause)
            }

            else -> {
            }
        }

    }


    fun searchArticle() {

        // A new list is built on each call and captured by the callback below, so results from
        // earlier searches are never merged in.
        val articlesList = ArrayList<Article>()
        // The blank check uses the trimmed text, but the query sent below is the untrimmed text; "
        // wifi " is searched as "  wifi ".
        if (edtSearch.text != null && !Utils.checkNullorBlank(edtSearch.text.toString().trim())) {


            // Kept in a field so the callbacks can dismiss it; each search creates a new dialog
            // and overwrites the reference.
            progressDialog = ProgressDialog.show(mActivity, getString(R.string.app_name), getString(R.string.please_wait))

            val helpCenterProvider = Support.INSTANCE.provider()!!.helpCenterProvider()

            AndroidLog.i(TAG, "Search Text : " + edtSearch.text)
            helpCenterProvider.searchArticles(HelpCenterSearch.Builder()
                    .withQuery(edtSearch.text.toString())
                    .build(), object : ZendeskCallback<List<SearchArticle>>() {
                // Dismisses the dialog, then unwraps each SearchArticle into its Article and
                // replaces the adapter. A null or empty result gets an empty adapter and the
                // not-found panel with the query text.
                override fun onSuccess(searchArticles: List<SearchArticle>?) {

                    if (progressDialog != null && progressDialog!!.isShowing) {
                        progressDialog!!.dismiss()
                    }

                    if (searchArticles != null && searchArticles.size > 0) {
                        AndroidLog.i(TAG, "aticle search completed.." + searchArticles)
                        hideNotFound()
                        for (searchArticle: SearchArticle in searchArticles) {
                            articlesList.add(searchArticle.article)
                        }
                        pointAdapter = ArticlesRecyclerViewAdapter(mActivity, articlesList)
                        rvPoints.adapter = pointAdapter

                    } else {
                        pointAdapter = ArticlesRecyclerViewAdapter(mActivity, articlesList)
                        rvPoints.adapter = pointAdapter
                        showNotFound()
                    }
                }

                // Only logs and dismisses the dialog; the list, the headings and the not-found
                // panel keep whatever state the previous search left.
                override fun onError(errorResponse: ErrorResponse) {
                    AndroidLog.i(TAG, "Error in searching help articles.." + errorResponse.reason)
                    if (progressDialog != null && progressDialog!!.isShowing) {
                        progressDialog!!.dismiss()
                    }
                }
            })
        } else {
            // The not-found panel and the top-results heading are both hidden here, so the screen
            // shows only an empty list until a non-blank search runs.
            hideNotFound()
            txtTopResults.visibility = View.GONE
            pointAdapter = ArticlesRecyclerViewAdapter(mActivity, articlesList)
            rvPoints.adapter = pointAdapter
        }
    }


    /**
     * Posted to the main looper because it is called both from onResume and from the broadcast
     * receiver. Live chat and leave-a-message are shown one at a time, never together.
     */
    fun chatAvailable() {
        val handler = Handler(mActivity.mainLooper)

        handler.post {
            try {

                btnLeaveUsMessage.visibility = View.GONE
                btnLiveChat.visibility = View.VISIBLE
                // Any code here will run in the UI thread

            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception..." + e.message + e.cause)
            }
        }
    }


    /**
     * Mirror of chatAvailable: shows the message button and hides live chat, also on the UI
     * thread.
     */
    fun chatUnavailable() {
        val handler = Handler(mActivity.mainLooper)

        handler.post {
            try {

                btnLeaveUsMessage.visibility = View.VISIBLE
                btnLiveChat.visibility = View.GONE
                // Any code here will run in the UI thread

            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception..." + e.message + e.cause)
            }
        }
    }

    /**
     * Reacts only to the two actions added to mIntentFilter and ignores any other action;
     * exceptions are logged so a bad broadcast does not crash the screen.
     */
    private val mReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                if (intent.action == "chatAvailable") {
                    AndroidLog.i(TAG, "chatAvailable broadcast received.....")
                    chatAvailable()

                } else if (intent.action == "chatUnAvailable") {
                    AndroidLog.i(TAG, "chatUnAvailable broadcast received.....")
                    chatUnavailable()

                }
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception in receiver... " + e.message + e.cause)
            }

        }
    }
}
