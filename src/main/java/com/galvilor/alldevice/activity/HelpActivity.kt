/*
 * Hosts the help screen, keeping its own back stack of fragments in a shared map under the
 * "helpTab" key and showing the top one in the realtabcontent container. onCreate resets that map
 * and seeds it with a HelpFragmentLogin that carries the launch extras. pushFragments and
 * popFragments keep the stack and the displayed fragment in step, and back presses pop until one
 * fragment is left. While resumed, it rebroadcasts chat availability within the app and connects
 * Zendesk chat after a two-second delay; onDestroy disconnects under the same lock.
 */
package com.galvilor.alldevice.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.controller.AgentAvailabilityController
import com.galvilor.alldevice.fragment.BaseFragmentLogin
import com.galvilor.alldevice.fragment.HelpFragmentLogin

import java.util.HashMap
import java.util.Stack

import zendesk.chat.Chat

class HelpActivity : AppCompatActivity(), View.OnClickListener {
    var imgBack: ImageView? = null
    private var bundle: Bundle? = null
    /**
     * Set only in onDestroy and read by the delayed connect thread, both under a lock on this
     * activity, so a connect that wakes after destruction is skipped.
     */
    private var destroyed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help)

        initViews()

        try {
            if (intent != null) {
                bundle = intent.extras
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in getting data of help" + e.message + e.cause)
        }

        // Replaces any map left by an earlier instance, because mStacks lives in the companion
        // object and is shared by every HelpActivity.
        mStacks = HashMap()
        mStacks!![helpTab] = Stack()

        val helpFragmentLogin = HelpFragmentLogin()
        if (bundle != null)
            helpFragmentLogin.arguments = bundle
        pushFragments(helpFragmentLogin)
    }

    fun initViews() {
        imgBack = findViewById(R.id.imgBack)
        imgBack!!.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.imgBack -> onBackPressed()
        }
    }

    /**
     * Pops inside the activity while two or more fragments are stacked; with one left the default
     * behaviour closes the activity. Example: size 2 drops to 1 and shows the first fragment, and
     * the next back press leaves.
     */
    override fun onBackPressed() {
        if (mStacks != null) {
            if (mStacks!!["helpTab"] != null && mStacks!!["helpTab"]!!.size > 1) {
                popFragments()
                return
            }
        }
        super.onBackPressed()
    }

    fun pushFragments(fragment: Fragment) {
        // The stack is pushed before the transaction, so it records the fragment even if the
        // commit below fails.
        mStacks!!["helpTab"]!!.push(fragment)
        val manager = supportFragmentManager
        val ft = manager.beginTransaction()
        ft.replace(R.id.realtabcontent, fragment)

        try {
            // commitAllowingStateLoss lets the replace go through after the activity state has
            // been saved, where a plain commit would throw.
            ft.commitAllowingStateLoss()
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in commiting fragment transaction" + e.message + e.cause)
        }

    }

    fun popFragments() {
        try {
            /*    Select the second last fragment in current tab's stack, whichwill be shown after the fragment transaction given below  */
            val fragment = mStacks!!["helpTab"]!!.elementAt(mStacks!!["helpTab"]!!.size - 2)
            // Popping after reading leaves that fragment as the new top; with three entries, index
            // 1 is shown and index 2 is dropped. A stack smaller than two makes elementAt throw,
            // which the catch only logs.
            mStacks!!["helpTab"]!!.pop()

            val manager = supportFragmentManager
            val ft = manager.beginTransaction()
            ft.replace(R.id.realtabcontent, fragment)
            ft.commit()
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in commiting fragment transaction" + e.message + e.cause)
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results go only to the fragment on top of the stack; if it is not a BaseFragmentLogin
        // the cast fails and the exception is just printed.
        if (mStacks != null && mStacks!![helpTab] != null) {
            try {
                val curStackFrag = mStacks!![helpTab]!!.lastElement()
                (curStackFrag as BaseFragmentLogin).onActivityResult(requestCode, resultCode, data)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }


    /**
     * Call back for getting available chat and from zendesk
     */
    var chatAvailabilityCallback: AgentAvailabilityController.ChatAvailabilityCallback = object : AgentAvailabilityController.ChatAvailabilityCallback {
        // Both callbacks send a broadcast with a plain action string, limited by setPackage to
        // receivers in this app; if setPackage throws, the broadcast still goes out without that
        // limit.
        override fun onChatAvailable() {
            try {
                AndroidLog.i(TAG, "Chat available....")

                val broadcastIntent = Intent()
                broadcastIntent.action = "chatAvailable"
                try {
                    broadcastIntent.setPackage(applicationContext.packageName)
                } catch (ex: Exception) {
                    AndroidLog.logException(TAG, ex)
                }

                sendBroadcast(broadcastIntent)
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception in sending chat available broadcase.." + e.message + e.cause)
            }

        }

        override fun onChatUnavailable() {
            try {
                AndroidLog.i(TAG, "Chat unavailble....")
                val broadcastIntent = Intent()
                broadcastIntent.action = "chatUnAvailable"
                try {
                    broadcastIntent.setPackage(applicationContext.packageName)
                } catch (ex: Exception) {
                    AndroidLog.logException(TAG, ex)
                }

                sendBroadcast(broadcastIntent)
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception in sending chat unavailable broadcase.." + e.message + e.cause)
            }

        }
    }

    override fun onResume() {
        super.onResume()
        try {
            AgentAvailabilityController.getInstance()!!.setChatAvailabilityCallback(chatAvailabilityCallback)

            AndroidLog.i("AgentAvailabilityController","onresume")

            // Each resume starts a new thread that waits two seconds, then connects chat while
            // holding the activity lock unless onDestroy has already run.
            val thread = Thread(Runnable {
                try {
                    AndroidLog.i(TAG,"chat will be connected")
                    Thread.sleep(2000)
                    synchronized(this@HelpActivity) {
                        if (!destroyed) Chat.INSTANCE.providers()!!.connectionProvider().connect()
                    }
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception in connecting to zendesk chat" + e.message + e.cause)
                }
            })
            thread.start()


        } catch (ex: Exception) {
            AndroidLog.i("AgentAvailabilityController","Exception..."+ex.message + ex.cause)

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Because the flag and the disconnect share the connect thread's lock, a connect
            // either finishes before this disconnect or is skipped afterwards.
            synchronized(this) {
                destroyed = true
                processEndChat()
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in stopping chat ondestroy")
        }

    }

    /**
     * A failure here, including a null providers result, is only logged.
     */
    fun processEndChat() {
        try {
            val connectionProvider = Chat.INSTANCE.providers()!!.connectionProvider()
            connectionProvider.disconnect()
        } catch (ex: Exception) {
            AndroidLog.i(TAG, "Exception in ending the chat..." + ex.message + ex.cause)
        }

    }

    companion object {

        const val helpTab = "helpTab"

        var mStacks: HashMap<String, Stack<Fragment>>? = null

        val TAG = "HelpActivity"
    }

}
