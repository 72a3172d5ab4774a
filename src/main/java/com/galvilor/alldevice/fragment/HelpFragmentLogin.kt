/*
 * Provides a help screen that searches help-center articles through the Zendesk Support SDK and
 * shows either a live chat button or a leave-a-message button depending on agent availability.
 * onCreateView inflates the layout once and keeps it in mContentView. On that first pass it wires
 * the views, prefills the search box from the "searchText" argument, sets a Zendesk identity from
 * the stored user's corporate profile, runs an initial search and registers a receiver for chat
 * availability broadcasts. Each search callback puts a new adapter on the RecyclerView and
 * switches the not-found layout. onResume and the receiver switch the two buttons through posts to
 * the main looper, and onDestroy unregisters the receiver.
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.adapter.ArticlesRecyclerViewAdapter
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.CorporateProfileBean
import com.galvilor.alldevice.bean.UserBean
import com.galvilor.alldevice.controller.AgentAvailabilityController
import com.galvilor.alldevice.dbhelper.GalviLorDBHelper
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

/**
 * Handles clicks on the two chat buttons itself, while the reload image uses the separate
 * clickListener field.
 */
class HelpFragmentLogin : BaseFragmentLogin(), View.OnClickListener {
    private var btnLeaveUsMessage: CustomButton? = null
    private var btnLiveChat: CustomButton? = null
    /**
     * A new adapter is built and set on every search instead of updating the existing one.
     */
    private var pointAdapter: ArticlesRecyclerViewAdapter? = null
    var llNotFound: LinearLayout? = null
    var llButtons: LinearLayout? = null
    var txtNotFoundText: CustomTextView? = null
    var txtTopResults: CustomTextView? = null
    /**
     * Kept across onCreateView calls, so inflation, view wiring, identity setup and receiver
     * registration run only once per fragment instance.
     */
    private var mContentView: View? = null
    private var progressDialog: ProgressDialog? = null
    private var rvPoints: RecyclerView? = null
    private var imgReload: ImageView? = null
    private var edtSearch: EditText? = null
    /**
     * Non-null only after the receiver has been registered, so onDestroy uses it to decide whether
     * to unregister.
     */
    private var mIntentFilter: IntentFilter? = null
    var userProfileBean : UserBean? = null


    /**
     * With non-blank text and an attached fragment, this shows a progress dialog and searches
     * asynchronously. Otherwise it synchronously shows an empty list with the heading hidden.
     */
    fun searchArticle() {
        try {
            // A fresh list is created for each call and captured by the callback, so results from
            // two searches never mix.
            val articlesList = ArrayList<Article>()

            val value = edtSearch!!.text
            // Trimming every char up to ' ' makes input such as "   " count as blank. The isAdded
            // check keeps getString from running on a detached fragment.
            if (value != null && !Utils.checkNullorBlank(edtSearch!!.text.toString().trim { it <= ' ' }) && isAdded) {
                // Stored in a field so both callbacks can dismiss it, and a newer search replaces
                // the reference.
                progressDialog = ProgressDialog.show(mActivity, getString(R.string.app_name), getString(R.string.please_wait))
                val store = Support.INSTANCE.provider()
                val provider = store!!.helpCenterProvider()
                AndroidLog.i(TAG, "Search Text : " + edtSearch!!.text)
                // The query sends the untrimmed text; trimming only decides whether a search
                // happens.
                provider.searchArticles(HelpCenterSearch.Builder().withQuery(edtSearch!!.text.toString()).build(), object : ZendeskCallback<List<SearchArticle>?>() {
                    override fun onSuccess(searchArticles: List<SearchArticle>?) {
                        if (progressDialog != null) {
                            if (progressDialog!!.isShowing) {
                                progressDialog!!.dismiss()
                            }
                        }
                        // A null or empty result falls to the else branch, which sets an empty
                        // adapter and shows the not-found message.
                        if (searchArticles != null && searchArticles.size > 0) {
                            AndroidLog.i(TAG, "aticle search completed..$searchArticles")
                            hideNotFound()
                            for (article in searchArticles) {
                                // Each SearchArticle is unwrapped to its Article because the
                                // adapter takes Article objects.
                                articlesList.add(article.article)
                            }

                            pointAdapter = ArticlesRecyclerViewAdapter(mActivity, articlesList)
                            rvPoints!!.setAdapter(pointAdapter)
                        } else {
                            pointAdapter = ArticlesRecyclerViewAdapter(mActivity, articlesList)
                            rvPoints!!.setAdapter(pointAdapter)
                            showNotFound()
                        }
                    }

                    // On error only the dialog is dismissed, so the list and not-found state stay
                    // as the previous search left them.
                    override fun onError(errorResponse: ErrorResponse) {
                        AndroidLog.i(TAG, "Error in searching help articles.." + errorResponse.reason)
                        if (progressDialog != null) {
                            if (progressDialog!!.isShowing) {
                                progressDialog!!.dismiss()
                            }
                        }
                    }
                })
                // Returning here skips the clearing steps below, which apply only to blank input.
                return
            }
            // For blank input the list stays visible but empty, and the "top results" heading is
            // hidden.
            hideNotFound()
            txtTopResults!!.visibility = View.GONE
            pointAdapter = ArticlesRecyclerViewAdapter(mActivity, articlesList)
            rvPoints!!.setAdapter(pointAdapter)
        } catch (e: Exception) {
            // Any exception thrown while starting a search is logged rather than propagated.
            AndroidLog.logException(TAG, e)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.layout_help_creen, container, false)
            // Resets the shared companion flag, so it applies to every instance, not just this
            // one.
            isUserStartedTyping = false
            initializeViews()

            try {
                val args = arguments
                // When the "searchText" argument is present, it prefills the box. The cursor then
                // moves to the end, so "wifi" gives a selection at 4.
                if (args != null && args.containsKey("searchText") && args["searchText"] != null) {
                    edtSearch!!.setText(args["searchText"].toString())
                    val pos = edtSearch!!.getText().toString().length
                    if (pos > 0) edtSearch!!.setSelection(pos)
                }
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception in getting searched text" + e.message + e.cause)
            }

            try{
                // The identity depends on the corporate profile: name plus email, name only, email
                // only, or else an empty anonymous identity. A blank first name with a non-blank
                // email, for example, gives an email-only identity.
                val dbHelper: GalviLorDBHelper? = GalviLor.getDBHelper()
                userProfileBean = dbHelper!!.getCurrentUserInfo(true)
                if(userProfileBean!=null){
                    val corporateProfileBean: CorporateProfileBean? = userProfileBean!!.getCorporateProfileBean()
                    if(corporateProfileBean !=null){
                        val firstName = corporateProfileBean.getFirstName()
                        val emailAddress = corporateProfileBean.getCorporateEmail()
                        if(!Utils.checkNullorBlank(firstName) && !Utils.checkNullorBlank(emailAddress)){
                            val identity = AnonymousIdentity.Builder()
                                .withNameIdentifier(firstName)
                                .withEmailIdentifier(emailAddress)
                                .build()
                            Zendesk.INSTANCE.setIdentity(identity)
                        }
                        else if(!Utils.checkNullorBlank(firstName)){
                            val identity = AnonymousIdentity.Builder()
                                .withNameIdentifier(firstName)
                                .build()
                            Zendesk.INSTANCE.setIdentity(identity)
                        }
                        else if(!Utils.checkNullorBlank(emailAddress)){
                            val identity = AnonymousIdentity.Builder()
                                .withEmailIdentifier(emailAddress)
                                .build()
                            Zendesk.INSTANCE.setIdentity(identity)
                        }
                        else{
                            setAnonymousIdentity()
                        }
                    }
                    else{
                        setAnonymousIdentity()
                    }
                }
                else{
                    setAnonymousIdentity()
                }
            }catch (e: Exception) {
                AndroidLog.i(TAG, "Exception in getting user info.." + e.message + e.cause)
            }

            // Runs after the identity is set, either searching the prefilled text or showing the
            // empty list.
            searchArticle()



            //region Broadcast Receiver
            mIntentFilter = IntentFilter()
            // These action strings must match the ones the receiver compares against exactly.
            mIntentFilter!!.addAction("chatAvailable")
            mIntentFilter!!.addAction("chatUnAvailable")
            // Registered only on the first creation path, which matches the single unregister in
            // onDestroy.
            BroadcastReceiverUtil.registerReceiver(mActivity, mReceiver, mIntentFilter!!)
            //endregion

        } else {
            // mContentView has already been created and may still be attached to a previous parent,
            // so it must be removed from it
            val parent = mContentView!!.parent
            // A View can have only one parent, so the cached view is detached from its previous
            // container before being returned again.
            val mViewParent = if (parent is ViewGroup) parent else null
            mViewParent?.removeView(mContentView)
        }

        // Runs on every onCreateView call, whether or not the view was just inflated.
        val availabilityController = AgentAvailabilityController.getInstance()
        availabilityController!!.initialize()
        return mContentView
    }

    /**
     * Builds an identity with neither a name nor an email, used when the profile gives neither.
     */
    fun setAnonymousIdentity(){
        val identity = AnonymousIdentity.Builder()
            .build()
        Zendesk.INSTANCE.setIdentity(identity)
    }

    /**
     * Requires mContentView to be inflated already, since every lookup goes through it.
     */
    private fun initializeViews() {
        llNotFound = mContentView!!.findViewById<View>(R.id.llNotFound) as LinearLayout
        llButtons = mContentView!!.findViewById<View>(R.id.llButtons) as LinearLayout
        txtNotFoundText = mContentView!!.findViewById<View>(R.id.txtNotFoundText) as CustomTextView
        txtTopResults = mContentView!!.findViewById<View>(R.id.txtTopResults) as CustomTextView
        btnLiveChat = mContentView!!.findViewById<View>(R.id.btnLiveChat) as CustomButton
        btnLeaveUsMessage = mContentView!!.findViewById<View>(R.id.btnLeaveUsMessage) as CustomButton
        rvPoints = mContentView!!.findViewById<View>(R.id.rvArticles) as RecyclerView
        rvPoints!!.setLayoutManager(LinearLayoutManager(mActivity))
        btnLeaveUsMessage!!.setOnClickListener(this)
        btnLiveChat!!.setOnClickListener(this)
        imgReload = mContentView!!.findViewById<View>(R.id.imgReload) as ImageView
        imgReload!!.setOnClickListener(clickListener)
        edtSearch = mContentView!!.findViewById<View>(R.id.edtSearch) as EditText
        // Searches on the IME search action, on an Enter key-down, or on any action that comes
        // with no key event. An Enter key-up returns false.
        edtSearch!!.setOnEditorActionListener({ v, actionId, event ->
            if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH || event == null || event.keyCode == KeyEvent.KEYCODE_ENTER) {
                    WsUtils.closekeypad(edtSearch, mActivity)
                    searchArticle()
                    return@setOnEditorActionListener true
                }
                return@setOnEditorActionListener false
            } else {
                return@setOnEditorActionListener false
            }
        })

        // Show the buttons layout after a short delay
        Thread(Runnable {
            try {
                // A background thread waits 3000 ms so the buttons layout appears three seconds
                // after the first creation.
                Thread.sleep(3000)
                // The visibility change is posted to the main looper because views must be changed
                // on the UI thread.
                Handler(mActivity.mainLooper).post { llButtons!!.visibility = View.VISIBLE }
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }).start()
    }

    //region Method to show not found layout
    fun showNotFound() {
        // Hides the heading and the list, then shows the message built from the untrimmed search
        // text.
        txtTopResults!!.visibility = View.GONE
        llNotFound!!.visibility = View.VISIBLE
        rvPoints!!.visibility = View.GONE
        if (edtSearch!!.getText() != null) {
            txtNotFoundText!!.setText("There are no results for " + edtSearch!!.getText())
        }
    }

    //endregion
    //region Method to hide not found layout
    fun hideNotFound() {
        // Reverses showNotFound, and it runs before a successful result list is set.
        txtTopResults!!.visibility = View.VISIBLE
        llNotFound!!.visibility = View.GONE
        rvPoints!!.visibility = View.VISIBLE
    }

    //endregion
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}
    /**
     * Reacts only to the reload image and otherwise does nothing.
     */
    private val clickListener: View.OnClickListener = View.OnClickListener { v ->
        if (v === imgReload) {
            WsUtils.closekeypad(edtSearch, mActivity)
            searchArticle()
        }
    }

    /**
     * Reads the static online flag on every resume, so the buttons catch up with any change missed
     * while the fragment was paused.
     */
    override fun onResume() {
        super.onResume()
        //region Check is chat available or not
        if (AgentAvailabilityController.isAgentOnline) {
            chatAvailable()
        } else {
            chatUnavailable()
        }
        //endregion
    }

    //region Method to show chat window if chat is available
    fun chatAvailable(){
        // Posting to the main looper lets the receiver or other threads call this; a failure
        // inside the runnable is only logged.
        val mainHandler = Handler(mActivity.mainLooper)
        val myRunnable = Runnable {
            try{
                btnLeaveUsMessage!!.visibility = View.GONE
                btnLiveChat!!.visibility = View.VISIBLE
            }
            catch (e: Exception) {
                AndroidLog.i(TAG,"Exception..."+e.message + e.cause)
            }
        }

        mainHandler.post(myRunnable)
    }
    //endregion

    //region Method to show leave us a message window if chat is not available
    fun chatUnavailable(){
        // Mirrors chatAvailable, showing the leave-a-message button and hiding live chat.
        val mainHandler = Handler(mActivity.mainLooper)
        val myRunnable = Runnable {
            try {
                btnLeaveUsMessage!!.visibility = View.VISIBLE
                btnLiveChat!!.visibility = View.GONE
            }
            catch (e: Exception) {
                AndroidLog.i(TAG,"Exception..."+e.message + e.cause)
            }
        }

        mainHandler.post(myRunnable)
    }
    //endregion

    //region Broadcast Receiver
    private val mReceiver : BroadcastReceiver = object : BroadcastReceiver(){
        // Actions other than the two registered ones are ignored.
        override fun onReceive(context: Context, intent: Intent) {
            try {
                if (intent.action == "chatAvailable") {
                    AndroidLog.i(TAG, "chatAvailable broadcast received.....")
                    chatAvailable()
                } else if (intent.action == "chatUnAvailable") {
                    AndroidLog.i(TAG, "chatUnAvailable broadcast received.....")
                    chatUnavailable()
                }
            }
            catch(e: Exception){
                AndroidLog.i(TAG, "Exception in receiver... " + e.message + e.cause)
            }
        }
    }
    //endregion

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnLeaveUsMessage -> {
                AndroidLog.i(TAG, "Leave us a message clicked...")
                val fragment = LeaveUsMessageFragmentLogin()
                // The trimmed search text is passed on as the "subject" argument of the message
                // fragment.
                val searchText = edtSearch!!.getText()
                if(searchText!=null){
                    val bundle = Bundle()
                    bundle.putString("subject", edtSearch!!.getText().toString().trim { it <= ' ' })
                    fragment.arguments = bundle
                }
                // Navigation is delegated to the hosting activity's fragment stack.
                mActivity.pushFragments(fragment)
            }

            R.id.btnLiveChat -> {
                try{
                    val context = v.context
                    // Any failure to start the chat screen is logged, and the fragment stays where
                    // it is.
                    Utils.startZendeskChatActivity(context)
                }
                catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception in getting user info.." + e.message + e.cause)
                }
            }
        }
    }

    override fun onDestroy() {
        // Unregisters only if registration happened, and logs failures instead of throwing.
        if (mIntentFilter != null) {
            try {
                mActivity.unregisterReceiver(mReceiver)
            } catch (e: Exception) {
                AndroidLog.logException(TAG, e)
            }
            // Clearing the filter keeps a repeated onDestroy from trying to unregister twice.
            mIntentFilter = null
        }
        super.onDestroy()
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    companion object {
        val TAG = "HelpFragmentLogin"
        /**
         * A static flag shared by all instances and reset to false each time a content view is
         * first inflated.
         */
        var isUserStartedTyping = false
    }

}
