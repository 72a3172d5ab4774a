/*
 * Shows an HTML article, passed in the "Info" argument, inside a web view, with a live-chat button
 * and a leave-a-message button below it. The root view is inflated once and kept, so later
 * onCreateView calls only detach it from its old parent and return it again. Which button shows
 * follows agent availability. onResume reads AgentAvailabilityController.isAgentOnline, and a
 * receiver registered on first inflation reacts to "chatAvailable" and "chatUnAvailable" until
 * onDestroy unregisters it. Both paths post the change to the main looper, so after each update
 * one button is visible and the other is gone.
 */
package com.galvilor.alldevice.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.controller.AgentAvailabilityController
import com.galvilor.alldevice.utils.BroadcastReceiverUtil
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.views.CustomButton
import com.galvilor.alldevice.views.ObservableWebView

class ArticleDetailFragment : BaseFragment(), View.OnClickListener {
    /**
     * Kept across view recreations, so inflation, view setup and receiver registration happen only
     * while this is still null.
     */
    private var mContentView: View? = null
    private var webViewContent: ObservableWebView? = null
    private var info: String? = null
    private var btnLiveChat: CustomButton? = null
    private var btnLeaveUsMessage: CustomButton? = null
    /**
     * Non-null only while mReceiver is registered; onDestroy uses it as the flag to unregister
     * once.
     */
    private var mIntentFilter: IntentFilter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.layout_article_detail_screen, container, false)

            val mBundle = arguments
            // The arguments must carry an "Info" string, since initializeViews reads it with
            // info!!.
            if (mBundle != null && mBundle.containsKey("Info"))
                info = mBundle.getString("Info")
            initializeViews()

            mIntentFilter = IntentFilter()
            mIntentFilter!!.addAction("chatAvailable")
            mIntentFilter!!.addAction("chatUnAvailable")
            // Registered on the hosting activity, so onDestroy must unregister it on the same
            // activity.
            BroadcastReceiverUtil.registerReceiver(mActivity, mReceiver, mIntentFilter!!)
        } else {
            // Reuse the already inflated view; detach it from its previous parent first
            val parent = mContentView!!.getParent() as? ViewGroup
            // A view can have only one parent, and adding it to a new container while still
            // attached throws IllegalStateException.
            parent?.removeView(mContentView)
        }
        return mContentView
    }

    private fun initializeViews() {
        webViewContent = mContentView!!.findViewById<View>(R.id.webViewContent) as ObservableWebView
        // With a null base URL the HTML string is rendered as given, decoded as UTF-8.
        webViewContent!!.loadDataWithBaseURL(null, info!!, "text/html; charset=utf-8", "utf-8", null)
        // A transparent background lets the layout behind the web view show through.
        webViewContent!!.setBackgroundColor(Color.TRANSPARENT);
        btnLiveChat = mContentView!!.findViewById<View>(R.id.btnLiveChat) as CustomButton
        btnLeaveUsMessage = mContentView!!.findViewById<View>(R.id.btnLeaveUsMessage) as CustomButton
        btnLeaveUsMessage!!.setOnClickListener(this)
        btnLiveChat!!.setOnClickListener(this)
    }

    /**
     * May run from the receiver or onResume; posting defers the visibility change to the UI
     * thread, after the current call returns.
     */
    fun chatAvailable() {
        val mainHandler = Handler(mActivity.getMainLooper())

        val myRunnable = Runnable {
            try {
                btnLeaveUsMessage!!.setVisibility(View.GONE)
                btnLiveChat!!.setVisibility(View.VISIBLE)
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception..." + e.message + e.cause)
            }
        }
        mainHandler.post(myRunnable)
    }

    /**
     * Reverse of chatAvailable: shows the message button and hides live chat, also posted to the
     * main thread.
     */
    fun chatUnavailable() {
        val mainHandler = Handler(mActivity.getMainLooper())

        val myRunnable = Runnable {
            try {
                btnLeaveUsMessage!!.setVisibility(View.VISIBLE)
                btnLiveChat!!.setVisibility(View.GONE)
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception..." + e.message + e.cause)
            }
        }
        mainHandler.post(myRunnable)
    }

    override fun onResume() {
        super.onResume()
        // Applies the current status on each resume, so the buttons are right even if no broadcast
        // has arrived yet.
        if(AgentAvailabilityController.isAgentOnline)
            chatAvailable()
        else
            chatUnavailable()

    }

    override fun onDestroy() {
        // Guards against unregistering when registration never happened, and clearing the filter
        // keeps a second call from unregistering twice.
        if (mIntentFilter != null) {
            mActivity.unregisterReceiver(mReceiver)
            mIntentFilter = null
        }
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    override fun onClick(v: View) {
        when (v.getId()) {
            R.id.btnLeaveUsMessage -> {
                AndroidLog.i(TAG, "Leave us a message clicked...")
                var leaveUsMessageFragment = LeaveUsMessageFragment()
                // Opens the message screen by pushing a new LeaveUsMessageFragment through the
                // activity's pushFragments.
                mActivity.pushFragments(leaveUsMessageFragment)
            }
            R.id.btnLiveChat -> {
                try {
                    // Any exception from starting the chat screen is logged instead of propagating
                    // out of the click handler.
                    Utils.startZendeskChatActivity(v.context)

                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception in getting user info.." + e.message + e.cause)
                }
            }
        }
    }

    override fun onBackPressed(): Boolean {
        // Returns false on every back press, leaving the caller to decide what happens.
        return false
    }

    private val mReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                // Only the two actions added to the filter are handled; any other action does
                // nothing.
                if (intent.action == "chatAvailable") {
                    AndroidLog.i(TAG, "chatAvailable broadcast received.....")
                    chatAvailable()
                } else if (intent.action == "chatUnAvailable") {
                    AndroidLog.i(TAG, "chatUnAvailable broadcast received.....")
                    chatUnavailable();
                }
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception in receiver... " + e.message + e.cause)
            }
        }
    }

    companion object {
        val TAG = "ArticleDetailFragment"
    }
}
