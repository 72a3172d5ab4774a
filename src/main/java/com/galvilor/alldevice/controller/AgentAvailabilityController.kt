/*
 * Tracks whether a Zendesk Chat agent is online and passes each change to one registered callback.
 * Callers get the shared instance from getInstance, set a callback, then call initialize. It first
 * sends the current user's visitor details to the chat profile provider, then subscribes to
 * account updates on the app-wide observation scope. Each update sets the shared isAgentOnline
 * flag and calls onChatAvailable or onChatUnavailable.
 */
package com.galvilor.alldevice.controller

import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.utils.ZendeskAccountKey
import zendesk.chat.Account
import zendesk.chat.AccountStatus
import zendesk.chat.Chat
import zendesk.chat.VisitorInfo

class AgentAvailabilityController private constructor() {
    private var chatAvailabilityCallback: ChatAvailabilityCallback? = null

    fun setChatAvailabilityCallback(chatAvailabilityCallback: ChatAvailabilityCallback?) {
        this.chatAvailabilityCallback = chatAvailabilityCallback
    }

    fun initialize() {
        setVisitorInfo()
        try {
            // Cancels earlier observations on the shared scope before the new account observer
            // below is registered on it.
            GalviLor.getZendeskObservationScope()!!.cancel()
            AndroidLog.i(TAG, "chat agent listen will be added")
            Chat.INSTANCE.providers()!!
                .accountProvider()
                .observeAccount(GalviLor.getZendeskObservationScope()!!) { account: Account ->
                    AndroidLog.i(TAG, "update received...")
                    // With no callback set, the update is dropped and isAgentOnline keeps its last
                    // value.
                    if (chatAvailabilityCallback != null) {
                        AndroidLog.i(TAG, "Zendesk Account update received")
                        // Any status other than ONLINE counts as unavailable.
                        when (account.status) {
                            AccountStatus.ONLINE -> {
                                isAgentOnline = true
                                chatAvailabilityCallback!!.onChatAvailable()
                            }
                            else -> {
                                isAgentOnline = false
                                chatAvailabilityCallback!!.onChatUnavailable()
                            }
                        }
                    }
                }
        } catch (e: Exception) {
            // Any failure, such as a null provider or scope, is only logged; no observer is then
            // registered and the callback never fires.
            AndroidLog.i(TAG, "Message : " + e.message + e.cause)
        }
    }

    /**
     * Adds only the non-null profile fields to the builder; with no current user or no corporate
     * profile, ZendeskAccountKey.androidVisitorInfo is sent instead.
     */
    fun setVisitorInfo() {
        // A null DB helper throws here, before initialize reaches its try block.
        val mDbHelper = GalviLor.getDBHelper()!!
        val userInfo = mDbHelper.getCurrentUserInfo(true)
        if (userInfo != null) {
            val userProfileBean = userInfo.corporateProfileBean
            if (userProfileBean != null) {
                val name = userProfileBean.firstName
                val email = userProfileBean.corporateEmail
                val phone = userProfileBean.mobileNo
                val builder: VisitorInfo.Builder = VisitorInfo.builder()
                if (name != null) {
                    builder.withName(name)
                }
                if (email != null) {
                    builder.withEmail(email)
                }
                if (phone != null) {
                    builder.withPhoneNumber(phone)
                }
                val visitorInfo = builder.build()
                AndroidLog.i(TAG, "user : $name : $email : $phone")
                setChatVisitorInfo(visitorInfo)
            } else {
                setChatVisitorInfo(ZendeskAccountKey.androidVisitorInfo)
            }
        } else {
            setChatVisitorInfo(ZendeskAccountKey.androidVisitorInfo)
        }
    }

    /**
     * Any exception, including one from a null visitorData, is only logged.
     */
    private fun setChatVisitorInfo(visitorData: VisitorInfo?) {
        try {
            Chat.INSTANCE.providers()!!.profileProvider().setVisitorInfo(visitorData!!, null)
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception : " + e.message + e.cause)
        }
    }

    companion object {
        private var instance: AgentAvailabilityController? = null

        val TAG: String = AgentAvailabilityController::class.java.simpleName

        /**
         * Readable from anywhere but written only by the account observer in initialize.
         */
        var isAgentOnline = false
            private set

        /**
         * Creates the instance lazily under a class lock, so the nullable return is never null
         * here.
         */
        fun getInstance(): AgentAvailabilityController? {
            if (instance == null) {
                synchronized(AgentAvailabilityController::class.java) {
                    if (instance == null) {
                        instance = AgentAvailabilityController()
                    }
                }
            }
            return instance
        }
    }

    interface ChatAvailabilityCallback {
        fun onChatAvailable()
        fun onChatUnavailable()
    }
}
