/*
 * Runs one chat conversation, either one-to-one or with a group. It loads the history when the
 * screen resumes, shows messages under day headers, sends new messages, takes in pushed messages
 * through a broadcast and deletes selected messages. dateHashMap groups messages by day key.
 * chatMessageListItems flattens that map into headers and messages, and every adapter and position
 * lookup uses it. onCreateView picks the conversation from the arguments. onResume clears its
 * notification, stores the node key, registers the receiver and fetches history, in that order.
 * Every server reply comes back through onTaskComplete, keyed by the API name, and then
 * refreshView sorts the data and rebuilds the list.
 */
package com.galvilor.alldevice.fragment

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.R
import com.galvilor.alldevice.adapter.ChatMessageRecyclerAdpater
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.BuddyBean
import com.galvilor.alldevice.bean.ChatMessageBean
import com.galvilor.alldevice.bean.ChatMessageDateItem
import com.galvilor.alldevice.bean.ChatMessageItem
import com.galvilor.alldevice.bean.ChatMessageListItem
import com.galvilor.alldevice.bean.CorporateProfileBean
import com.galvilor.alldevice.bean.UserBean
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.service.MyFirebaseMessagingService
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.BroadcastReceiverUtil
import com.galvilor.alldevice.utils.Connectivity
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.views.CustomButton
import com.galvilor.alldevice.views.CustomEditText
import com.galvilor.alldevice.views.CustomTextView
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener
import com.galvilor.alldevice.webservice.listener.ChatMessageSelectedListener

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.LinkedList

import org.json.JSONObject

/**
 * Listens for service replies, button clicks and message selection changes from the adapter, and
 * sends all of them to the handlers below.
 */
class ChatFragment : BaseFragment(), AsyncTaskCompleteListener<ServiceResponse>, View.OnClickListener, ChatMessageSelectedListener {

    /**
     * Kept across onCreateView calls. When it is already set, the view is detached and reused, and
     * none of the setup below runs again.
     */
    private var mContentView: View? = null

    /**
     * Replaced with a new adapter on each refreshUI call.
     */
    private var adapter: ChatMessageRecyclerAdpater? = null

    /**
     * Current user from the database, or an empty UserBean when there is none. Its userId goes
     * into the node key, the history parser and the sender of outgoing messages.
     */
    private var userBean: UserBean? = null

    /**
     * Parsed from the cached "account/current" entry and passed to the adapter. It stays null when
     * that cache read fails.
     */
    private var userProfileBean: UserBean? = null

    /**
     * Taken from userBean, with an empty bean when it is missing. Its screenName becomes the
     * sender name of outgoing messages.
     */
    var corporateProfileBean: CorporateProfileBean? = null

    var id = ""

    /**
     * Send bar. hideShowDeleteView keeps exactly one of llSend and llDelete visible.
     */
    private var llSend: LinearLayout? = null

    private var llDelete: LinearLayout? = null

    var dateFormat = SimpleDateFormat("dd MMM yyyy HH:mm:ss")

    /**
     * Day key in the output format of addMessagetoDate, "yyyy-MM-dd", mapped to that day's
     * messages. A history reply replaces it whole. A HashMap has no key order, so generateList
     * sorts the keys before display.
     */
    var dateHashMap: MutableMap<String, ArrayList<ChatMessageBean>> = HashMap()

    /**
     * Flat list of one date item per day, each followed by that day's message items. Message
     * positions and local ids are counted against this list, so any rebuild changes what a
     * position means.
     */
    var chatMessageListItems: MutableList<ChatMessageListItem> = ArrayList()

    var btnSend: CustomButton? = null

    var btnDelete: CustomButton? = null

    var txtCancel: CustomTextView? = null

    /**
     * The other side of the conversation. Its entityId is the recipient of sends and the last part
     * of the node key, whether that is a user or a group id.
     */
    var buddyBean: BuddyBean? = null

    /**
     * Chooses the group or one-to-one recipient parameter when sending, and is also passed to the
     * node key builder and the adapter.
     */
    private var isGroup: Boolean = false

    var edtMsg: CustomEditText? = null

    // Chat Message Recycler View
    var rvMessages: RecyclerView? = null

    // Filter on Broadcast Message
    private var mIntentFilter: IntentFilter? = null

    /**
     * The adapter's latest selection, read by selectedChatMessages when deleting. It is null after
     * cancel or after a delete reply.
     */
    var selectedChatMessageListItems: List<ChatMessageListItem>? = null

    /**
     * Builds an incoming message from the "chatJson" extra. Each field is copied only when present
     * and non-null. isSent is false because the message was received, and isSentToServer is true
     * because it already came through the server. Any parse failure is logged and the broadcast is
     * dropped.
     */
    private val mReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                if (intent.action == WsConstants.SEND_MESSAGE_KEY.CHAT_MESSAGE_NOTIFICATION_RECEIVED) {
                    AndroidLog.i(TAG, "chat message broadcast received.....")
                    val bundle = intent.extras
                    if (bundle != null) {
                        val chatJson = bundle.getString("chatJson")
                        // A missing or malformed payload throws here and is caught by the outer
                        // catch.
                        val jsonObject = JSONObject(chatJson)
                        val chatMessageBean = ChatMessageBean()
                        chatMessageBean.isSent = false
                        // Set Message in chat message bean.
                        if (jsonObject.has(WsConstants.SEND_MESSAGE_KEY.MESSAGE) && !jsonObject.isNull(WsConstants.SEND_MESSAGE_KEY.MESSAGE)) {
                            chatMessageBean.msg = jsonObject.optString(WsConstants.SEND_MESSAGE_KEY.MESSAGE)
                        }
                        // Set Time in chat message bean.
                        if (jsonObject.has(WsConstants.SEND_MESSAGE_KEY.TIME) && !jsonObject.isNull(WsConstants.SEND_MESSAGE_KEY.TIME)) {
                            // Converted to local time before addMessagetoDate takes the day key
                            // from this field, so the message lands under the local day.
                            chatMessageBean.time = Utils.getlocalTime(jsonObject.optString(WsConstants.SEND_MESSAGE_KEY.TIME))
                        }
                        // Set Receiver Id in chat message bean.
                        if (jsonObject.has(WsConstants.SEND_MESSAGE_KEY.RECEIVER_ID) && !jsonObject.isNull(WsConstants.SEND_MESSAGE_KEY.RECEIVER_ID)) {
                            chatMessageBean.receiverId = jsonObject.optString(WsConstants.SEND_MESSAGE_KEY.RECEIVER_ID)
                        }
                        // Set Receiver Name in chat message bean.
                        if (jsonObject.has(WsConstants.SEND_MESSAGE_KEY.RECEIVER_NAME) && !jsonObject.isNull(WsConstants.SEND_MESSAGE_KEY.RECEIVER_NAME)) {
                            chatMessageBean.receiverName = jsonObject.optString(WsConstants.SEND_MESSAGE_KEY.RECEIVER_NAME)
                        }
                        // Set Sender Id in chat message bean.
                        if (jsonObject.has(WsConstants.SEND_MESSAGE_KEY.SENDER_ID) && !jsonObject.isNull(WsConstants.SEND_MESSAGE_KEY.SENDER_ID)) {
                            chatMessageBean.senderId = jsonObject.optString(WsConstants.SEND_MESSAGE_KEY.SENDER_ID)
                        }
                        // Set Sender Name in chat message bean.
                        if (jsonObject.has(WsConstants.SEND_MESSAGE_KEY.SENDER_NAME) && !jsonObject.isNull(WsConstants.SEND_MESSAGE_KEY.SENDER_NAME)) {
                            chatMessageBean.senderName = jsonObject.optString(WsConstants.SEND_MESSAGE_KEY.SENDER_NAME)
                        }
                        // Set Sender Image in chat message bean.
                        if (jsonObject.has(WsConstants.SEND_MESSAGE_KEY.SENDER_IMAGE) && !jsonObject.isNull(WsConstants.SEND_MESSAGE_KEY.SENDER_IMAGE)) {
                            chatMessageBean.senderImage = jsonObject.optString(WsConstants.SEND_MESSAGE_KEY.SENDER_IMAGE)
                        }
                        // Set Message Id in chat message bean.
                        if (jsonObject.has(WsConstants.SEND_MESSAGE_KEY.MESSAGE_ID) && !jsonObject.isNull(WsConstants.SEND_MESSAGE_KEY.MESSAGE_ID)) {
                            // With msgId set, checkIfExist skips the message when history already
                            // holds it.
                            chatMessageBean.msgId = jsonObject.optString(WsConstants.SEND_MESSAGE_KEY.MESSAGE_ID)
                        }
                        chatMessageBean.isSentToServer = true
                        // Add the message in map
                        addMessagetoDate(chatMessageBean)
                        // false leaves isSelected untouched on the rebuilt items.
                        refreshView(false)
                    }
                }
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception in receiver... " + e.message + e.cause)
            }

        }
    }

    /**
     * Sets the screen title on every call: the buddy's name, or for a notification payload the
     * group name when G_ID is present and the sender name when it is not. The rest of the setup
     * runs only on first creation.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // requireArguments throws when the fragment has no arguments, so this screen must always
        // be created with a Bundle.
        val bundle = requireArguments()
        try {
            if (bundle.get("buddyBean") != null) {
                // A null cast result or a null name throws here, and the catch logs it.
                val mBuddyBean = bundle.getSerializable("buddyBean") as BuddyBean?
                mActivity!!.changeScreenHeader(mBuddyBean!!.wsScreenName!!)
            }
        } catch (e: Exception) {
            Utils.logException(TAG, e)
        }

        try {
            // This payload is present when the screen is opened from a chat notification.
            if (bundle.get("chatJson") != null) {
                val chatJson = bundle.getString("chatJson")
                val jsonObject = JSONObject(chatJson!!)
                // G_ID is the field that marks a group message in this payload.
                if (jsonObject.has(WsConstants.SEND_MESSAGE_KEY.G_ID)) {
                    if (jsonObject.has(WsConstants.SEND_MESSAGE_KEY.GROUP_NAME) && !jsonObject.isNull(WsConstants.SEND_MESSAGE_KEY.GROUP_NAME)) {
                        mActivity!!.changeScreenHeader(jsonObject.optString(WsConstants.SEND_MESSAGE_KEY.GROUP_NAME))
                    }
                } else {
                    if (jsonObject.has(WsConstants.SEND_MESSAGE_KEY.SENDER_NAME) && !jsonObject.isNull(WsConstants.SEND_MESSAGE_KEY.SENDER_NAME)) {
                        mActivity!!.changeScreenHeader(jsonObject.optString(WsConstants.SEND_MESSAGE_KEY.SENDER_NAME))
                    }
                }
            }
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }

        // Inflation and all data setup happen only the first time.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.layout_chat_screen, container, false)
            // Set User Profile Bean
            try {
                // Any failure here leaves userProfileBean null, whether it is a missing helper, a
                // missing cache entry or a parse error.
                val res = GalviLor.getDBHelper()!!.getCachedData("account/current")
                userProfileBean = JSONParser.parseUserAccount(res!!.value)
            } catch (e: Exception) {
                // No cached account; the profile stays unset
            }

            // Starts empty. A serialized buddyBean argument replaces it, and chatJson fields, read
            // after it, override its id and name.
            buddyBean = BuddyBean()
            if (arguments != null) {

                if (requireArguments().get("buddyBean") != null) {
                    buddyBean = requireArguments().getSerializable("buddyBean") as BuddyBean?
                    AndroidLog.i(TAG, "buddy id : " + buddyBean!!.entityId + " name : " + buddyBean!!.wsScreenName)
                }

                if (requireArguments().get("isGroup") != null) {
                    isGroup = requireArguments().getBoolean("isGroup")
                }
                if (requireArguments().get("chatJson") != null) {
                    val chatJson = requireArguments().getString("chatJson")

                    AndroidLog.i(TAG, "chatjson..." + chatJson)

                    try {
                        val jsonObject = JSONObject(chatJson)
                        // Set Group Id
                        if (jsonObject.has(WsConstants.SEND_MESSAGE_KEY.G_ID)) {
                            isGroup = true
                            // optLong yields 0 when the value is not numeric, so the group id
                            // becomes "0" in that case.
                            buddyBean!!.entityId = jsonObject.optLong(WsConstants.SEND_MESSAGE_KEY.G_ID).toString()
                            if (jsonObject.has(WsConstants.SEND_MESSAGE_KEY.GROUP_NAME) && !jsonObject.isNull(WsConstants.SEND_MESSAGE_KEY.GROUP_NAME)) {
                                buddyBean!!.wsScreenName = jsonObject.optString(WsConstants.SEND_MESSAGE_KEY.GROUP_NAME)
                            }
                        } else {
                            // In a one-to-one notification the sender is the other party, so the
                            // sender's id and name become the buddy's.
                            isGroup = false
                            // Set Receiver Id
                            if (jsonObject.has(WsConstants.SEND_MESSAGE_KEY.SENDER_ID) && !jsonObject.isNull(WsConstants.SEND_MESSAGE_KEY.SENDER_ID)) {
                                buddyBean!!.entityId = jsonObject.optString(WsConstants.SEND_MESSAGE_KEY.SENDER_ID)
                            }
                            // Set Receiver Name
                            if (jsonObject.has(WsConstants.SEND_MESSAGE_KEY.SENDER_NAME) && !jsonObject.isNull(WsConstants.SEND_MESSAGE_KEY.SENDER_NAME)) {
                                buddyBean!!.wsScreenName = jsonObject.optString(WsConstants.SEND_MESSAGE_KEY.SENDER_NAME)
                            }
                        }
                    } catch (e: Exception) {
                        Utils.logException(TAG, e)
                    }

                }
            }
            // Set the User Data
            userBean = GalviLor.getDBHelper()!!.getCurrentUserInfo(true)

            // Falls back to an empty user so the field reads below do not hit a null bean.
            if (userBean == null) {
                AndroidLog.i(TAG, "userbean is null...")
                userBean = UserBean()
            }

            corporateProfileBean = userBean!!.corporateProfileBean
            if (corporateProfileBean == null) {
                AndroidLog.i(TAG, "corporateProfileBean is null...")
                corporateProfileBean = CorporateProfileBean()
            }

            // Needs mContentView inflated, because every view lookup goes through it.
            initializeViews()
        } else {
            // A View can have only one parent, so the cached view is removed from its old
            // container before it is returned again.
            val parent = mContentView!!.parent as? ViewGroup
            parent?.removeView(mContentView)
        }

        return mContentView
    }

    /**
     * Cancels the chat notification whose tag is the node key built from isGroup, the user id and
     * the buddy id, with the shared chat notification id. A null user id or entity id throws
     * inside the try and is only logged.
     */
    fun removeCurrentNotification() {
        try {
            val notificationTag = Utils.generateNodeKey(isGroup, userBean!!.userId!!, buddyBean!!.entityId!!)
            AndroidLog.i(TAG, "notificationTag : " + notificationTag)
            val mNotificationManager = mActivity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (notificationTag != null)
                mNotificationManager.cancel(notificationTag, MyFirebaseMessagingService.CHAT_NOTIFICATION_ID)
        } catch (e: Exception) {
            Utils.logException(TAG, e)
        }

    }

    /**
     * Builds a new filter each call for the chat-received action only. onResume registers it, and
     * onPause and onDestroy unregister it.
     */
    fun registerBroadcast() {
        try {
            mIntentFilter = IntentFilter()
            mIntentFilter!!.addAction(WsConstants.SEND_MESSAGE_KEY.CHAT_MESSAGE_NOTIFICATION_RECEIVED)
            BroadcastReceiverUtil.registerReceiver(mActivity, mReceiver, mIntentFilter!!)
        } catch (e: Exception) {
            Utils.logException(TAG, e)
        }

    }

    /**
     * Called from both onPause and onDestroy. Any exception from unregistering is logged, not
     * thrown.
     */
    fun removeBroadcast() {
        try {
            BroadcastReceiverUtil.unregisterReceiver(mActivity, mReceiver)
        } catch (e: Exception) {
            Utils.logException(TAG, e)
        }

    }

    /**
     * Clears the stored chat node key that onResume set and stops taking pushed messages while the
     * screen is paused.
     */
    override fun onPause() {
        super.onPause()
        AppPreferences.setCurrentChatNodeKey(null)
        removeBroadcast()
    }

    /**
     * The node key must be stored before callFetchAPI, because the history URL reads it back from
     * AppPreferences. The !! reads throw when the user id or buddy id is missing.
     */
    override fun onResume() {
        super.onResume()
        removeCurrentNotification()
        AppPreferences.setCurrentChatNodeKey(Utils.generateNodeKey(isGroup, userBean!!.userId!!, buddyBean!!.entityId!!))
        registerBroadcast()
        callFetchAPI()
    }

    /**
     * GETs the history for the stored node key, with the access token in the query, and shows a
     * progress dialog. The reply arrives in onTaskComplete under "chat/history".
     */
    fun callFetchAPI() {
        AndroidLog.i(TAG, "node key :" + AppPreferences.getCurrentChatNodeKey())
        val apiRequest = APIRequest(WsConstants.SERVICE_URL + "chat/history/" + AppPreferences.getCurrentChatNodeKey() + "?access_token=" + AppPreferences.getAccessToken())
        apiRequest.setRequestMethod(APIRequest.RequestMethod.GET)

        val serviceCallHelper = ServiceCallHelper(mActivity, apiRequest, "chat/history", this)
        serviceCallHelper.setShowProgressDialog(true, null)
        serviceCallHelper.callServiceAsyncTask()
    }

    override fun onDestroy() {
        super.onDestroy()
        AppPreferences.setCurrentChatNodeKey(null)
        removeBroadcast()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    override fun onBackPressed(): Boolean {
        return false
    }

    /**
     * Looks up every view in mContentView and sends the three buttons to onClick. The text watcher
     * controls whether sending is possible.
     */
    private fun initializeViews() {
        // initialize Views
        llSend = mContentView!!.findViewById<View>(R.id.llSend) as LinearLayout
        llDelete = mContentView!!.findViewById<View>(R.id.llDelete) as LinearLayout

        btnSend = mContentView!!.findViewById<View>(R.id.btnSend) as CustomButton
        btnDelete = mContentView!!.findViewById<View>(R.id.btnDelete) as CustomButton
        txtCancel = mContentView!!.findViewById<View>(R.id.txtCancel) as CustomTextView

        edtMsg = mContentView!!.findViewById<View>(R.id.edtMsg) as CustomEditText
        // Views from component
        rvMessages = mContentView!!.findViewById<View>(R.id.rvMessages) as RecyclerView
        rvMessages!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {}

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            }
        })

        btnSend!!.setOnClickListener(this)
        btnDelete!!.setOnClickListener(this)
        txtCancel!!.setOnClickListener(this)

        // Send is enabled only while the trimmed text is non-empty. Three spaces disable it and
        // show it at half alpha, while "hi" enables it at full alpha.
        edtMsg!!.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Trimming with it <= ' ' strips spaces and control characters from both ends.
                if (s.toString().trim { it <= ' ' }.isEmpty()) {
                    btnSend!!.isEnabled = false
                    btnSend!!.alpha = 0.5f
                } else {
                    btnSend!!.isEnabled = true
                    btnSend!!.alpha = 1.0f
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int,
                                           after: Int) {
            }

            override fun afterTextChanged(s: Editable) {
            }
        })

    } // initializeViews

    // AsyncTaskCompleteListener Interface method
    override fun onTaskComplete(result: ServiceResponse?, apiMethodName: String?) {
        // Replies with a null result, null data or no API name are ignored.
        if (result != null && result.data != null && apiMethodName != null) {
            when (apiMethodName) {
                "chat/history" -> try {
                    AndroidLog.i(TAG, "fetch chat messages respone.." + result.data)
                    val jsonObject = JSONObject(result.data.toString())
                    // Only an explicit success flag replaces the data. Other replies leave the
                    // current map and list as they are.
                    if (jsonObject.has("success") && jsonObject.optBoolean("success")) {
                        // Replaces the whole day map with the parsed history and passes the
                        // current user id to the parser.
                        dateHashMap = JSONParser.parseChatMessagesResponse(result.data.toString(), userBean!!.userId)
                        refreshView(false)
                    }
                } catch (e: Exception) {
                    Utils.logException(TAG, e)
                }

                "chat/send" -> {
                    try {
                        AndroidLog.i(TAG, "send chat message respone.." + result.data)
                        val jsonObject = JSONObject(result.data.toString())

                        // L_ID echoes the localId sent by callSendAPI and ties this reply to the
                        // pending message. A non-numeric value throws in parseInt and is caught
                        // below.
                        if (jsonObject.has(WsConstants.SEND_MESSAGE_KEY.L_ID) && !jsonObject.isNull(WsConstants.SEND_MESSAGE_KEY.L_ID)) {
                            val localIdStr = jsonObject.optString(WsConstants.SEND_MESSAGE_KEY.L_ID)
                            // getMessagePosition returns 0 when no message has this local id.
                            val messagePostion = getMessagePosition(Integer.parseInt(localIdStr))
                            if (jsonObject.has("success") && jsonObject.optBoolean("success")) {
                                AndroidLog.i(TAG, "message sending successful..")
                                var messageId = ""
                                // Get Message Id
                                if (jsonObject.has(WsConstants.SEND_MESSAGE_KEY.MESSAGE_ID) && !jsonObject.isNull(WsConstants.SEND_MESSAGE_KEY.MESSAGE_ID)) {
                                    messageId = jsonObject.optString(WsConstants.SEND_MESSAGE_KEY.MESSAGE_ID)
                                }
                                // Set Time
                                if (jsonObject.has(WsConstants.SEND_MESSAGE_KEY.TIME) && !jsonObject.isNull(WsConstants.SEND_MESSAGE_KEY.TIME)) {
                                    // The message is marked delivered only when the reply carries
                                    // TIME. A success reply without it leaves isSentToServer
                                    // false.
                                    updateMessageSentToserver(messagePostion, jsonObject.optString(WsConstants.SEND_MESSAGE_KEY.TIME), messageId)
                                }

                            } else {
                                AndroidLog.i(TAG, "message sending failed....")
                                updateMessageSentToserverFailed(messagePostion)
                            }
                        }

                    } catch (e: Exception) {
                        Utils.logException(TAG, e)
                    }

                    // Runs after success, failure or a parse exception, so the list always shows
                    // the latest bean state.
                    refreshView(false)
                }
                "chat/delete" -> {
                    val response = result.data.toString()
                    AndroidLog.i(TAG, "Delete chat response : $response")
                    // On failure, shows the server's message, or a generic try-again text when it
                    // is blank. In every case edit mode ends and history is fetched again.
                    if (!Utils.checkSuccess(response)) {
                        val message = Utils.getMessage(response)
                        if (!Utils.checkNullorBlank(message)) {
                            com.library.galvilor.gcm.utils.Utils.displayAlert(mActivity, getString(R.string.app_name), message)
                        } else {
                            com.library.galvilor.gcm.utils.Utils.displayAlert(mActivity, getString(R.string.app_name), getString(R.string.str_try_again))
                        }
                    }
                    hideShowDeleteView(false, null)
                    callFetchAPI()

                }

            }
        }
    }

    /**
     * Sorts the day entries by parsing each key as "yyyy-MM-dd", earliest first, and copies them
     * into a LinkedHashMap to keep that order. It then rebuilds the flat list as a date header
     * followed by that day's messages, sorted with Utils.chatMessageComparator.
     */
    fun generateList(shouldStopEditMode: Boolean) {
        // Sort by map for dates
        val list = LinkedList(dateHashMap.entries)
        // Defined Custom Comparator here
        Collections.sort(list, java.util.Comparator<Map.Entry<String, ArrayList<ChatMessageBean>>> { o1, o2 ->
            val date1 = o1.key
            val date2 = o2.key
            // A new formatter for every comparison. A key that cannot be parsed makes the
            // comparison return 0.
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            val cal1 = Calendar.getInstance()
            val cal2 = Calendar.getInstance()
            try {
                cal1.time = sdf.parse(date1)
                cal2.time = sdf.parse(date2)

                // Returns 1 only when the first day is later; equal days give -1.
                if (cal1.compareTo(cal2) > 0) {
                    return@Comparator 1
                } else {
                    return@Comparator -1
                }
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
            }

            0
        })

        val sortedMap = LinkedHashMap<String, ArrayList<ChatMessageBean>?>()
        for (entry in list) {
            sortedMap[entry.key] = entry.value
        }

        AndroidLog.i(TAG, "tree map :$sortedMap")

        chatMessageListItems = ArrayList()
        for (date in sortedMap.keys) {
            val dateItem = ChatMessageDateItem()
            dateItem.date = date
            chatMessageListItems.add(dateItem)
            //sort the list
            val tempMessageBeans = sortedMap[date]
            // Sorts the same list object held in dateHashMap, so the stored day list is left
            // sorted too.
            java.util.Collections.sort(tempMessageBeans, Utils.chatMessageComparator)
            sortedMap[date] = tempMessageBeans
            for (chatMessageBean in sortedMap[date]!!) {
                val chatMessagItem = ChatMessageItem()
                // true clears the selection on every rebuilt item, which ends edit mode. false
                // leaves isSelected as the new item has it.
                if (shouldStopEditMode) {
                    chatMessagItem.isSelected = false
                }
                chatMessagItem.message = chatMessageBean
                chatMessageListItems.add(chatMessagItem)
            }

        }
    }

    /**
     * Changes the bean shared by dateHashMap and the flat list, so the next generateList shows it
     * as delivered, with server time in local form and the server msgId. The msgId lets later
     * duplicates be skipped. A null bean or time throws and is logged.
     */
    fun updateMessageSentToserver(position: Int, timeFromserver: String?, msgId: String?) {
        try {
            AndroidLog.i(TAG, "position : $position")
            val chatMessageBean = getChatAtPosition(position)
            chatMessageBean!!.isSentToServer = true
            chatMessageBean.time = Utils.getlocalTime(timeFromserver!!)
            chatMessageBean.msgId = msgId
        } catch (e: Exception) {
            Utils.logException(TAG, e)
        }

    }

    /**
     * Returns null when the position is out of range or holds a date header, because the cast
     * throws and is caught.
     */
    fun getChatAtPosition(position: Int): ChatMessageBean? {
        try {
            val chatMessageBean = chatMessageListItems[position] as ChatMessageItem
            return chatMessageBean.message
        } catch (e: Exception) {
            Utils.logException(TAG, e)
            return null
        }

    }

    /**
     * Cancel clears the selection and leaves edit mode. Delete needs a working, fast connection.
     * Send also needs Wi-Fi or mobile data, and otherwise shows a settings hint.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.txtCancel -> {
                AndroidLog.i(TAG, "Cancel button click")
                refreshView(true)
                hideShowDeleteView(false, null)
            }
            R.id.btnDelete -> {
                AndroidLog.i(TAG, "Delete button click")
                if (Connectivity.isConnectedActual(mActivity) && Connectivity.isConnectedFastActual(mActivity)) {
                    callDeleteChatMessageAPI()
                } else {
                    Toast.makeText(mActivity, mActivity.getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show()
                }
            }
            R.id.btnSend -> {
                AndroidLog.i(TAG, "send button click")
                if (Connectivity.isConnectedActual(mActivity) && Connectivity.isConnectedFastActual(mActivity)) {
                    if (Connectivity.isConnectedWifi(mActivity) || Connectivity.isConnectedMobile(mActivity)) {
                        sendMessage()
                    } else {
                        Toast.makeText(mActivity, mActivity.getString(R.string.str_goto_settings), Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(mActivity, mActivity.getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * POSTs the text and the localId, the local id the reply echoes back. The recipient goes under
     * To_GID for groups and To otherwise. No progress dialog is shown, and the reply arrives under
     * "chat/send".
     */
    fun callSendAPI(chatMessageBean: ChatMessageBean) {
        val apiRequest = APIRequest(WsConstants.SERVICE_URL + "chat/send?access_token=" + AppPreferences.getAccessToken())
        apiRequest.setRequestMethod(APIRequest.RequestMethod.POST)
        apiRequest.addParam(WsConstants.SEND_MESSAGE_KEY.MESSAGE, chatMessageBean.msg)
        if (isGroup) {
            apiRequest.addParam(WsConstants.SEND_MESSAGE_KEY.To_GID, chatMessageBean.receiverId)
        } else {
            apiRequest.addParam(WsConstants.SEND_MESSAGE_KEY.To, chatMessageBean.receiverId)
        }
        apiRequest.addParam(WsConstants.SEND_MESSAGE_KEY.L_ID, chatMessageBean.localId.toString())

        val serviceCallHelper = ServiceCallHelper(mActivity, apiRequest, "chat/send", this)
        serviceCallHelper.setShowProgressDialog(false, null)
        serviceCallHelper.callServiceAsyncTask()
    }

    /**
     * Builds a JSON string from the bean's text, recipient and local id. The id argument is not
     * read.
     */
    private fun createJsonObj(chatMessageBean: ChatMessageBean, id: Int): String {
        val jsonData = JSONObject()
        try {
            jsonData.put(WsConstants.SEND_MESSAGE_KEY.MESSAGE, chatMessageBean.msg)
            jsonData.put(WsConstants.SEND_MESSAGE_KEY.RECEIVER_ID, chatMessageBean.receiverId)
            jsonData.put(WsConstants.SEND_MESSAGE_KEY.L_ID, chatMessageBean.localId)
            AndroidLog.i(TAG, "msg json :$jsonData")

        } catch (e: Exception) {
            Utils.logException(TAG, e)
        }

        return jsonData.toString()
    }

    fun removeText() {
        edtMsg!!.setText("")
    }

    /**
     * Creates the outgoing bean as sent but not yet delivered. It is added to the map before the
     * request goes out, so it shows at once, and the reply later finds it by localId. The text is
     * read before removeText clears the field.
     */
    private fun sendMessage() {
        AndroidLog.i(TAG, "send Message called...")
        val chatMessageBean = ChatMessageBean()
        chatMessageBean.msg = edtMsg!!.text.toString()
        chatMessageBean.isSent = true
        chatMessageBean.time = Utils.getCurrentLocalTime()
        chatMessageBean.receiverId = buddyBean!!.entityId
        chatMessageBean.receiverName = buddyBean!!.wsScreenName
        chatMessageBean.senderId = userBean!!.userId
        chatMessageBean.senderName = corporateProfileBean!!.screenName
        chatMessageBean.isSentToServer = false
        // The local id is the flat list size at this moment. One header and three messages give
        // localId 4, which is the index this message takes when it is appended at the end of that
        // list.
        chatMessageBean.localId = chatMessageListItems.size
        AndroidLog.i(TAG, "local id : " + chatMessageBean.localId)
        // msgId is still null, so checkIfExist never blocks a new outgoing message.
        addMessagetoDate(chatMessageBean)
        callSendAPI(chatMessageBean)
        removeText()
        refreshView(false)
    }

    /**
     * Scans the flat list for a type-1 item with this local id and returns its index, or 0 when
     * none matches or the scan throws. Given [date, message with localId 0, message with localId
     * 4], localId 4 gives 2.
     */
    fun getMessagePosition(localId: Int): Int {
        AndroidLog.i(TAG, "local id after success: $localId")
        try {
            var position = 0
            for (listItem in chatMessageListItems) {
                AndroidLog.i(TAG, "Type :" + listItem.type)
                if (listItem.type == 1) {
                    val chatMessagItem = listItem as ChatMessageItem
                    val chatMessageBean = chatMessagItem.message
                    AndroidLog.i(TAG, "localll..." + chatMessageBean!!.localId)
                    if (chatMessageBean.localId == localId) {
                        return position
                    }
                }
                position++
            }
        } catch (e: Exception) {
            Utils.logException(TAG, e)
        }

        return 0
    }

    /**
     * A null msgId is never a duplicate, so locally created messages that have no server id yet
     * always get added. Only type 1 and 2 items are compared.
     */
    fun checkIfExist(msgId: String?): Boolean {
        AndroidLog.i(TAG, "msgId $msgId")
        if (msgId == null) {
            return false
        }
        try {
            for (listItem in chatMessageListItems) {
                AndroidLog.i(TAG, "Type :" + listItem.type)
                if (listItem.type == 1 || listItem.type == 2) {
                    val chatMessagItem = listItem as ChatMessageItem
                    val chatMessageBean = chatMessagItem.message
                    if (chatMessageBean!!.msgId != null && msgId == chatMessageBean.msgId) {
                        return true
                    }
                }
            }
        } catch (e: Exception) {
            Utils.logException(TAG, e)
        }

        return false
    }

    /**
     * Takes the day key from the message time, skips any message whose msgId is already listed,
     * and appends the rest to that day's list. A time in "yyyy-MM-dd HH:mm:ss" format gives its
     * date part as the key.
     */
    fun addMessagetoDate(chatMessageBean: ChatMessageBean) {
        val date = Utils.convertTime("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", chatMessageBean.time)
        val isExist = checkIfExist(chatMessageBean.msgId)
        AndroidLog.i(TAG, "isExist..$isExist")
        if (checkIfExist(chatMessageBean.msgId)) {
            return
        } else {
            AndroidLog.i(TAG, "datefrom time $date")

            if (dateHashMap[date] == null) {
                val chatMessageBeanList = ArrayList<ChatMessageBean>()
                chatMessageBeanList.add(chatMessageBean)
                dateHashMap[date] = chatMessageBeanList
            } else {
                AndroidLog.i(TAG, "datefrom time $date")
                val chatMessageBeanList = dateHashMap[date]
                chatMessageBeanList!!.add(chatMessageBean)
            }

            // Rebuilds the flat list in HashMap order without sorting. Both callers follow this
            // with refreshView, which sorts it.
            chatMessageListItems = ArrayList()
            for (key in dateHashMap.keys) {
                val dateItem = ChatMessageDateItem()
                dateItem.date = key
                chatMessageListItems.add(dateItem)
                for (chatMessageBean2 in dateHashMap[key]!!) {
                    val chatMessagItem = ChatMessageItem()
                    chatMessagItem.message = chatMessageBean2
                    chatMessageListItems.add(chatMessagItem)
                }
            }

        }

    }

    /**
     * The list must be regenerated before refreshUI hands it to a new adapter.
     */
    fun refreshView(shouldStopEditMode: Boolean) {
        generateList(shouldStopEditMode)
        refreshUI()
    }

    /**
     * Creates a new adapter and layout manager on every call. stackFromEnd fills the list from the
     * bottom, so the newest messages stay in view.
     */
    fun refreshUI() {
        AndroidLog.i(TAG, "user profile bean : " + userProfileBean)
        adapter = ChatMessageRecyclerAdpater(isGroup, mActivity, chatMessageListItems, userProfileBean, this)
        // Scroll list to end
        val layoutManager = LinearLayoutManager(mActivity)
        layoutManager.stackFromEnd = true
        rvMessages!!.layoutManager = layoutManager
        rvMessages!!.adapter = adapter
    }

    /**
     * Sets the failure text on the message and leaves isSentToServer false. A null bean throws
     * here, and the chat/send handler's catch logs it.
     */
    fun updateMessageSentToserverFailed(position: Int) {
        val chatMessageBean = getChatAtPosition(position)
        chatMessageBean!!.serverMessage = mActivity.resources.getString(R.string.chat_sending_failed)
    }

    /**
     * Called by the adapter whenever selection mode or the selected set changes.
     */
    override fun onChatMessageSelected(isEditMode: Boolean, selectedChatMessageListItems: List<ChatMessageListItem>) {
        hideShowDeleteView(isEditMode, selectedChatMessageListItems)
    }

    /**
     * Stores the selection for the delete call. Edit mode swaps the send bar for the delete bar,
     * and leaving it swaps them back.
     */
    fun hideShowDeleteView(isEditMode: Boolean, selectedChatMessageListItems: List<ChatMessageListItem>?) {
        this.selectedChatMessageListItems = selectedChatMessageListItems
        if (isEditMode) {
            llSend!!.visibility = View.GONE
            llDelete!!.visibility = View.VISIBLE
        } else {
            llSend!!.visibility = View.VISIBLE
            llDelete!!.visibility = View.GONE
        }
    }

    /**
     * POSTs the comma-separated message ids. Unlike the other calls, it sends the access token as
     * a body parameter and not in the URL query. The reply arrives under "chat/delete".
     */
    fun callDeleteChatMessageAPI() {
        val apiRequest = APIRequest(WsConstants.SERVICE_URL + "chat/delete")
        apiRequest.addParam("access_token", AppPreferences.getAccessToken())
        apiRequest.addParam("message_id", selectedChatMessages)
        AndroidLog.i(TAG, "getSelectedChatMessages" + selectedChatMessages)
        apiRequest.setRequestMethod(APIRequest.RequestMethod.POST)

        val serviceCallHelper = ServiceCallHelper(mActivity, apiRequest, "chat/delete", this)
        serviceCallHelper.setShowProgressDialog(true, null)
        serviceCallHelper.callServiceAsyncTask()
    }

    /**
     * Joins the msgIds of the selected message items with commas and trims the final comma, so ids
     * 7 and 9 give "7,9". An empty selection gives "", and a null selection throws.
     */
    val selectedChatMessages: String
        get() {
            var selectedMessages = ""
            for (listItem in selectedChatMessageListItems!!) {
                if (listItem is ChatMessageItem) {
                    if (listItem.isSelected) {

                        selectedMessages += listItem.message!!.msgId
                        selectedMessages += ","
                    }
                }
            }
            if (selectedMessages.endsWith(",")) {
                selectedMessages = selectedMessages.substring(0, selectedMessages.length - 1)
            }
            return selectedMessages
        }

    companion object {

        /**
         * Log tag used by every log call in this class.
         */
        val TAG = "ChatFragment"
    }
}
