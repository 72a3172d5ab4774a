/*
 * Receives Firebase Cloud Messaging callbacks for the app. It saves each new push token and
 * reports it to the server, and it turns incoming data messages into notifications, preference
 * changes, database updates and in-app broadcasts. onMessageReceived drops everything for a
 * logged-out user and registers the receivers that the notification buttons broadcast to. It then
 * reads an optional "event" JSON and a "type" key and branches on them. Most branches end in one
 * of the notification builders, which choose the activity or broadcast behind each tap and button.
 * Notification ids come from fixed constants or from counters in the companion object, and the
 * PendingIntent request codes decide which notifications share their extras and which keep their
 * own.
 */
package com.galvilor.alldevice.service

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.text.Html

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.library.galvilor.APIRequest
import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.R
import com.galvilor.alldevice.activity.SplashScreenActivity
import com.galvilor.alldevice.activity.GalviLorFragmentActivity
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.ChallengeNotificationBean
import com.galvilor.alldevice.bean.ChallengeTemplateBean
import com.galvilor.alldevice.broadcastreceiver.AppUpdateNotificationReceiver
import com.galvilor.alldevice.broadcastreceiver.ChallengeInvitationNotificationReceiver
import com.galvilor.alldevice.broadcastreceiver.CloseNotificationReceiver
import com.galvilor.alldevice.broadcastreceiver.ClubInvitationNotificationReceiver
import com.galvilor.alldevice.broadcastreceiver.DeviceSubsidyNotificationReceiver
import com.galvilor.alldevice.broadcastreceiver.FriendRequestNotificationReceiver
import com.galvilor.alldevice.broadcastreceiver.SendLogfileReceiver
import com.galvilor.alldevice.parser.JSONParser
import com.galvilor.alldevice.utils.AppConstants
import com.galvilor.alldevice.utils.AppPreferences
import com.galvilor.alldevice.utils.BroadcastReceiverUtil
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.utils.WsConstants
import com.galvilor.alldevice.webservice.helper.ServiceCallHelper
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener

import java.net.URL
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.TimeZone

import javax.net.ssl.HttpsURLConnection

import org.json.JSONObject

/**
 * Represents MyFirebaseMessagingService of WS API
 */
class MyFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Chooses, inside generateNotification, which screen a tap opens and which action buttons are
     * added; onMessageReceived picks one constant for each incoming case, and constants with no
     * branch of their own there, such as POPUP, make the tap open SplashScreenActivity.
     */
    enum
    class NOTIFICATION_FOR {
        FRIENDS, BADGES, MESSAGE, FRIEND_INVITED, STEPS_UPDATE, CHALLENGE_START, DEVICE_SUBSIDY, POPUP, CHALLENGE_INVITATION, CLUB_INVITATION, MESSAGE_CHALLENGE, DAILY_JOURNAL
    }

    /**
     * Broadcast receiver : which handles FCM send logfile broadcast
     */
    private val sendLogFileReceiver = SendLogfileReceiver()

    /**
     * Broadcast receiver : which handles Friend request notification receiver
     */
    private val friendRequestNotificationReceiver = FriendRequestNotificationReceiver()

    /**
     * Broadcast receiver : which handles challenge invitation request notification receiver
     */
    private val challengeInvitationNotificationReceiver = ChallengeInvitationNotificationReceiver()

    /**
     * Broadcast receiver : which handles club invitation request notification receiver
     */
    private val clubInvitationNotificationReceiver = ClubInvitationNotificationReceiver()

    /**
     * Broadcast receiver : which handles device subsidy request notification receiver
     */
    private val deviceSubsidyNotificationReceiver = DeviceSubsidyNotificationReceiver()

    /**
     * Broadcast receiver : which handles close notification receiver
     */
    private val closeNotificationReceiver = CloseNotificationReceiver()

    /**
     * Broadcast receiver : which handles app update request notification receiver
     */
    private val appUpdateNotificationReceiver = AppUpdateNotificationReceiver()

    /**
     * These ids and counters live in the companion object, so every instance of the service in the
     * process shares them, and they start again from their initial values when the process
     * restarts.
     */
    companion object {
        val TAG = MyFirebaseMessagingService::class.java.simpleName

        // A fixed id gives one notification slot per kind: posting again under the same id
        // replaces the earlier notification instead of adding one, so steps updates use 1, last
        // sync time 3, cache deletion 4 and device subsidy 5.
        private val STEPS_UPDATE_NOTIFICATION_ID = 1
        private val LAST_SYNC_TIME_UPDATE_NOTIFICATION_ID = 3
        private val CACHE_DELETE_NOTIFICATION_ID = 4
        private val DEVICE_SUBSIDY_NOTIFICATION_ID = 5
        private val FULL_SCREEN_POPUP_NOTIFICATION_ID = 6
        // onMessageReceived always posts app update notices under 12, so a newer update message
        // replaces the older one.
        private val APP_UPDATE_NOTIFICATION_ID = 12
        // Public and mutable in the companion object, so code outside this class can read or
        // change it.
        var SYNC_STEPS_NOTIFICATION_ID = 13
        private val badgesNotificationId = 10
        // Each friend notification increments this before use, so in every path the first one gets
        // 1001, then 1002 and so on.
        private var friendsNotificationId = 1000
        // Pre-incremented in the message branch, so message notifications get 10001, 10002 and
        // onward and never replace each other.
        private var messageNotificationId = 10000
        // Post-incremented when a challenge start notification is posted, so the first one uses
        // 11000 itself and the next 11001.
        private var challengeNotificationId = 11000
        // Pre-incremented for each visible popup notification, so the first one is 12001.
        private var popupNotificationId = 12000
        // Chat notifications always use this id and are told apart by their tag, the chat's node
        // key.
        var CHAT_NOTIFICATION_ID = 13000
        // Post-incremented per challenge invitation, so the first invitation uses 14000; the same
        // id is also the request code of its accept and decline buttons.
        var CHALLENGE_INVITATION_ID = 14000
        // Post-incremented per club invitation, so the first uses 15000 and each invitation keeps
        // its own buttons.
        var CLUB_INVITATION_ID = 15000
        // Base for daily journal notifications; the journal branch adds one before posting.
        var JOURNAL_NOTIFICATION_ID = 16000
    }

    /**
     * to receive new Firebase token
     */
    override fun onNewToken(token: String) {
        // The token is saved before updateFCMTokenToServer runs because that method reads it back
        // from preferences for the URL; any exception here is only logged and nothing in this
        // method tries again.
        try {
            super.onNewToken(token)
            AndroidLog.i(TAG, "onNewToken called...")
            AndroidLog.i(TAG, "token received")

            //Save the token in preferences
            AppPreferences.setPushToken(token)

            //Inform server of FCM token
            updateFCMTokenToServer()
        } catch (ex: Exception) {
            AndroidLog.i(TAG, "Exception...${ex.message}${ex.cause}")
        }

    }

    /**
     * Update FCm Token to server
     */
    fun updateFCMTokenToServer() {
        try {
            // Only a logged-in user has an access token to send, so when logged out this only
            // logs, and the saved token is not sent by this call.
            if (AppPreferences.isLogin()) {
                // The push token goes into the URL path of a GET request with the access token as
                // a parameter; a token abc gives SERVICE_URL followed by account/user/gcm/abc.
                val request = APIRequest(WsConstants.SERVICE_URL + "account/user/gcm/" + AppPreferences.getPushToken())
                request.addParam("access_token", AppPreferences.getAccessToken())
                request.setRequestMethod(APIRequest.RequestMethod.GET)
                // The listener only logs the response; a failed request is not retried or reported
                // further here.
                val updateFCMTokenToServerAsyncListener = object : AsyncTaskCompleteListener<ServiceResponse> {
                    override fun onTaskComplete(result: ServiceResponse?, serviceCode: String?) {
                        AndroidLog.i(TAG, "FCM token update response : $result")
                    }
                }
                val serviceCallHelper = ServiceCallHelper(this, request, "account/user/gcm/", updateFCMTokenToServerAsyncListener)
                // No progress dialog is shown, as the call is made from a service with no visible
                // screen.
                serviceCallHelper.setShowProgressDialog(false, null)
                serviceCallHelper.callServiceAsyncTask()
            } else {
                AndroidLog.i(TAG, "user is not logged in....")
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }

    }

    /**
     * Handle the GCM notification
     */
    override fun onMessageReceived(message: RemoteMessage) {
        AndroidLog.i(TAG, "onMessageReceived called" + message.data)
        // getOriginalPriority is the priority the sender asked for and getPriority the one the
        // message was delivered with; the sync_steps branch checks the delivered one.
        AndroidLog.i(TAG, "onMessageReceived getOriginalPriority" + message.getOriginalPriority())
        AndroidLog.i(TAG, "onMessageReceived getPriority" + message.getPriority())
        // A logged-out user gets nothing processed, not even the silent types that only touch the
        // cache, preferences or steps.
        if (!AppPreferences.isLogin()) {
            AndroidLog.i(TAG, "notification received..but user is logged out,so it will not be displayed..")
            return
        }

        //register the receiver
        try {
            // On Android 8.0 and later, implicit broadcasts need receivers registered at run time,
            // so the six button receivers are registered here on every incoming message; each
            // action string must stay identical to the one the builders put on their button
            // intents, or the buttons reach no receiver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                var intentFilter = IntentFilter()
                intentFilter.addAction("AcceptFriendRequestNotification")
                intentFilter.addAction("RejectFriendRequestNotification")
                BroadcastReceiverUtil.registerReceiver(this, friendRequestNotificationReceiver, intentFilter)

                intentFilter = IntentFilter()
                intentFilter.addAction("AcceptChallengeRequestNotification")
                intentFilter.addAction("DeclineChallengeRequestNotification")
                BroadcastReceiverUtil.registerReceiver(this, challengeInvitationNotificationReceiver, intentFilter)

                intentFilter = IntentFilter()
                intentFilter.addAction("AcceptClubRequestNotification")
                intentFilter.addAction("DeclineClubRequestNotification")
                BroadcastReceiverUtil.registerReceiver(this, clubInvitationNotificationReceiver, intentFilter)

                intentFilter = IntentFilter()
                intentFilter.addAction("shopNowNotification")
                intentFilter.addAction("RemindMeLaterNotification")
                BroadcastReceiverUtil.registerReceiver(this, deviceSubsidyNotificationReceiver, intentFilter)

                intentFilter = IntentFilter()
                intentFilter.addAction("closeNotification")
                // closeNotification is sent by the Later button of challenge start notifications.
                BroadcastReceiverUtil.registerReceiver(this, closeNotificationReceiver, intentFilter)

                intentFilter = IntentFilter()
                intentFilter.addAction("openPlayStore")
                // openPlayStore is the tap action of the app update notification built by
                // generateAppUpdateNotification.
                BroadcastReceiverUtil.registerReceiver(this, appUpdateNotificationReceiver, intentFilter)
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Error in registering receivers.." + e.message + e.cause)
        }

        // Starts as an empty map so that, if reading message.data throws, the key checks below see
        // nothing and the method returns for lack of a type.
        var data: Map<String, String> = HashMap()

        // With notifications turned off in preferences, the rest of the method is skipped, silent
        // types included.
        if (AppPreferences.getNotificationsEnabled()) {
            try {
                try {
                    data = message.data

                    for (key: String in data.keys) {
                        AndroidLog.i(TAG, "Message key: $key value: ${message.data[key]}")
                    }
                } catch (e: Exception) {
                    AndroidLog.i(TAG, "Exception in looping to notification keys" + e.message + e.cause)
                }

                // An event is handled first and does not end processing: a message that also
                // carries a type goes on to the type branches below.
                if (data.containsKey("event")) {
                    val event = data["event"]
                    try {
                        // event must hold a JSON object string; malformed text throws, is logged
                        // by the catch below, and the type branches still run.
                        val eventObj = JSONObject(event!!)
                        val eventType = eventObj.optString("type")
                        // optString gives an empty string when type is absent, so such events are
                        // ignored.
                        if (eventType != "") {

                            if (eventType.equals("badge_awarded", ignoreCase = true)) {//badge awarded event
                                // The badges cache expiration is adjusted before any badge
                                // notification; if URLExpirationMap is null the !! inside
                                // updateCache throws and the catch below skips the badge
                                // notifications.
                                updateCache()
                                val arrayBadge = JSONParser.parseBadgesGCM(event)
                                AndroidLog.i(TAG, "array badge :" + arrayBadge)
                                if (arrayBadge != null) {
                                    for (i in arrayBadge.indices) {
                                        val badgeName = getString(R.string.you_have_been_awareded_a) + " " + arrayBadge[i].badgeName
                                        // The badge id is zero-padded to eight digits and prefixed
                                        // with 10 to make one id per badge: badge 42 gives
                                        // 00000042 and then 1000000042. An id above 99999999 or
                                        // below zero breaks that pattern, the parse throws, and
                                        // the catch below ends the loop.
                                        val badgeId = String.format("%08d", arrayBadge[i].badgeId)
                                        val nID = Integer.parseInt("10" + badgeId)
                                        AndroidLog.i(TAG, "notificationId : " + nID)
                                        // Every badge gets its own notification, since each has
                                        // its own id.
                                        generateNotification(badgeName, getString(R.string.app_name), NOTIFICATION_FOR.BADGES, nID, null, false, null)
                                    }
                                }

                            } else if (eventType.equals("buddy_invited", ignoreCase = true)) {
                                //buddie invitation event
                                AndroidLog.i(TAG, "Notification for : buddie invitation")
                                // The buddy list cache expiration is adjusted first, the same way
                                // as for badges.
                                updateCacheBuddie()
                                try {
                                    // id stays null when the initiator or its id is missing, and
                                    // the friend request buttons then carry no initiatorId extra.
                                    var id: String? = null
                                    if (eventObj.has(WsConstants.BUDDY_KEYS.STATUS)) {
                                        val status = eventObj.optJSONObject(WsConstants.BUDDY_KEYS.STATUS)
                                        AndroidLog.i(TAG, "Status : " + status)

                                        if (status != null) {
                                            if (status.has(WsConstants.BUDDY_KEYS.INITIATOR)) {
                                                val initiatorObj = status.optJSONObject(WsConstants.BUDDY_KEYS.INITIATOR)
                                                // optJSONObject returns null when the value is not
                                                // an object; the !! then throws, and the catch of
                                                // this branch logs it and shows no notification.
                                                AndroidLog.i(TAG, "InitiatorObj : " + initiatorObj!!)

                                                if (initiatorObj.has(WsConstants.BUDDY_KEYS.ID)) {
                                                    id = initiatorObj.optString(WsConstants.BUDDY_KEYS.ID)
                                                    AndroidLog.i(TAG, "Id : " + id!!)
                                                }
                                            }

                                            if (status.has(WsConstants.BUDDY_KEYS.RECIPIENT)) {
                                                val recipientObj = status.optJSONObject(WsConstants.BUDDY_KEYS.RECIPIENT)
                                                AndroidLog.i(TAG, "Recipient : " + recipientObj!!)

                                                if (recipientObj.has(WsConstants.BUDDY_KEYS.ID)) {
                                                    val recipientId = recipientObj.optString(WsConstants.BUDDY_KEYS.ID)
                                                    AndroidLog.i(TAG, "RecipientId : " + recipientId)

                                                    val login = AppPreferences.isLogin()
                                                    if (login) {
                                                        try {
                                                            // The invitation is only shown to the user it names
                                                            // as recipient; a missing database helper or user
                                                            // record throws and is logged as a failure to read
                                                            // the current user id.
                                                            val currentUserId = GalviLor.getDBHelper()!!.getCurrentUserInfo(false)!!.getUserId()

                                                            if (currentUserId != null && currentUserId == recipientId) {

                                                                val description = JSONParser.parseBuddyActionGCM(event)

                                                                // Post-increment plus one: with the counter at 1000
                                                                // the expression yields 1001 and leaves the counter
                                                                // at 1001, the same value the other friend branches
                                                                // use after their own increment.
                                                                val tempFriendsNotificationId = friendsNotificationId++ + 1

                                                                // Passing true attaches the accept and reject
                                                                // broadcast buttons that carry the initiator id.
                                                                generateNotification(description, getString(R.string.app_name), NOTIFICATION_FOR.FRIEND_INVITED, tempFriendsNotificationId, id, true, null)


                                                            } else {
                                                                AndroidLog.i(TAG, "Notification is for other user")
                                                            }
                                                        } catch (e: Exception) {
                                                            AndroidLog.i(TAG, "Exception in getting current user id")
                                                        }

                                                    } else {
                                                        val description = JSONParser.parseBuddyActionGCM(event)

                                                        friendsNotificationId++

                                                        generateNotification(description, getString(R.string.app_name), NOTIFICATION_FOR.FRIEND_INVITED, friendsNotificationId, id, false, null)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } catch (e: Exception) {
                                    AndroidLog.i(TAG, "Exception in getting initiator ID from buddie request notification")
                                }

                            } else {
                                // Any other event type refreshes the buddy list cache and is shown
                                // as a plain friends notification that opens the buddies screen.
                                updateCacheBuddie()
                                val description: String?
                                description = JSONParser.parseBuddyActionGCM(event)
                                friendsNotificationId++
                                generateNotification(description, getString(R.string.app_name), NOTIFICATION_FOR.FRIENDS, friendsNotificationId, null, false, null)
                            }
                        }
                    } catch (ex: Exception) {
                        AndroidLog.e(TAG, "" + ex.message)
                    }
                }

                // With no type there is nothing more to dispatch.
                if (!data.containsKey("type"))
                    return
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception in notification processing" + e.message + e.cause)
                return
            }

            try {
                // Most type branches below have their own try and log their failures; the message
                // branch has none, so its exceptions end in the empty catch at the bottom without
                // a log line, and unknown types fall through silently.
                val type = data["type"]

                AndroidLog.i(TAG, "Extras includes type$type")

                // A message push becomes a challenge-style notification, a plain notification or a
                // silent confirmation, depending on msg and on the data payload.
                if (type != null && type.equals("message", ignoreCase = true)) { //normal notification
                    AndroidLog.i(TAG, "Type is message")


                    if (data.containsKey("msg")) {
                        val message = data["msg"]

                        AndroidLog.i(TAG, "message is : $message")

                        if (message != null) {

                            // Incremented before the branch decides, so an id is used up even when
                            // the message ends up handled as silent.
                            val notificationId = ++messageNotificationId

                            val hasData = data.containsKey("data")

                            // With a data payload, a non-null screen_name makes this a
                            // challenge-style notification; any other data goes to
                            // handleSilentNotification and nothing is shown.
                            if (hasData) {
                                val dataString = data["data"]
                                AndroidLog.i(TAG, "s : $dataString")

                                // A data value that is not valid JSON throws here, and with no try
                                // in this branch the exception goes straight to the empty catch at
                                // the end of onMessageReceived.
                                val jsonObject = JSONObject(dataString!!)

                                // Checking has and isNull together skips keys that are present
                                // with a JSON null, for which optString would return the text
                                // null.
                                if (jsonObject.has("screen_name") && !jsonObject.isNull("screen_name")) {
                                    val challengeNotificationBean = ChallengeNotificationBean()
                                    challengeNotificationBean.setMessage(message)
                                    challengeNotificationBean.setScreenName(jsonObject.optString("screen_name"))

                                    if (jsonObject.has("image") && !jsonObject.isNull("image")) {
                                        challengeNotificationBean.setImage(jsonObject.optString("image"))
                                    }

                                    if (jsonObject.has("identifier") && !jsonObject.isNull("identifier")) {
                                        challengeNotificationBean.setnID(jsonObject.optString("identifier"))
                                    }

                                    if (jsonObject.has("challenge_name") && !jsonObject.isNull("challenge_name")) {
                                        challengeNotificationBean.setName(jsonObject.optString("challenge_name"))
                                    }

                                    if (jsonObject.has("challenge_rules") && !jsonObject.isNull("challenge_rules")) {
                                        challengeNotificationBean.setRules(jsonObject.optString("challenge_rules"))
                                    }

                                    // generateChallengeNotification puts this bean on the tap
                                    // intent under KEY_NOTIFICATION_CHALLENGE_OBJECT.
                                    generateChallengeNotification(message, NOTIFICATION_FOR.MESSAGE_CHALLENGE, notificationId, challengeNotificationBean)

                                } else {
                                    handleSilentNotification(data)
                                }
                            } else {
                                // Without data the text is shown as a plain MESSAGE notification
                                // whose tap intent carries the text as its message extra.
                                generateNotification(message, getString(R.string.app_name), NOTIFICATION_FOR.MESSAGE, notificationId, null, false, null)
                            }


                        } else {
                            handleSilentNotification(data)
                        }
                    } else {
                        // A message type without msg is treated as a silent push and only
                        // confirmed to the server.
                        handleSilentNotification(data)
                    }
                } else if (type != null && type.equals("popup_notification", ignoreCase = true)) { //popup notification
                    try {
                        AndroidLog.i(TAG, "Type is popup")
                        // The stored title and message are cleared first, so a popup without a
                        // title does not keep the title of an earlier popup.
                        AppPreferences.setPopupNotificationMessage(null)
                        AppPreferences.setPopupNotificationTitle(null)

                        if (data.containsKey("msg")) {
                            val message = data["msg"]

                            AndroidLog.i(TAG, "message is : $message")

                            if (message != null) {

                                AppPreferences.setPopupNotificationMessage(message)

                                if (data.containsKey("title")) {
                                    val title = data["title"]

                                    AndroidLog.i(TAG, "title is : $title")

                                    if (title != null) {
                                        AppPreferences.setPopupNotificationTitle(title)
                                    }
                                }

                                if (data.containsKey("notification")) {
                                    val visibleNotification = data["notification"]

                                    if (visibleNotification != null) {

                                        // Only the string 1 adds a visible notification; otherwise
                                        // the popup exists only in preferences.
                                        if (visibleNotification.equals("1", ignoreCase = true))
                                            generateNotification(message, getString(R.string.app_name), NOTIFICATION_FOR.POPUP, ++popupNotificationId, null, false, null)
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        AndroidLog.i(TAG, "Exception is processing popup notification.." + e.message + e.cause)
                    }

                } else if (type != null && type.equals(WsConstants.ACTION_TYPE_CACHING, ignoreCase = true)) { //cache notification
                    try {
                        var message: String? = null
                        if (data.containsKey("msg"))
                            message = data["msg"]

                        // With an empty or absent msg the cache key is still deleted, just without
                        // a visible notification.
                        if (message != null && message != "")
                            // A fixed id, so each new cache message replaces the previous one.
                            generateNotification(message, getString(R.string.app_name), NOTIFICATION_FOR.MESSAGE, CACHE_DELETE_NOTIFICATION_ID, null, false, null)

                        var cacheKeyToBeDeleted = ""

                        if (data.containsKey("data")) {
                            val dataString = data["data"]

                            val jsonObject = JSONObject(dataString!!)

                            if (jsonObject.has("cache_key") && !jsonObject.isNull("cache_key"))
                                cacheKeyToBeDeleted = jsonObject.optString("cache_key")

                        }

                        // Deletion runs whether or not a message was shown; a null database helper
                        // throws and is logged by this branch's catch.
                        GalviLor.getDBHelper()!!.deleteCache(cacheKeyToBeDeleted)
                        AndroidLog.i(TAG, "cache key :: $cacheKeyToBeDeleted")

                    } catch (e: Exception) {
                        AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
                    }

                } else if (type != null && type.equals(WsConstants.ACTION_TYPE_LAST_SYNC_TIME_UPDATE, ignoreCase = true)) { //last sync time update
                    AndroidLog.i(TAG, "update last sync time notification received..")

                    try {
                        var message: String? = null
                        if (data.containsKey("msg"))
                            message = data["msg"]

                        if (message != null && message != "")
                            // A fixed id, so a newer message replaces the older one.
                            generateNotification(message, getString(R.string.app_name), NOTIFICATION_FOR.MESSAGE, LAST_SYNC_TIME_UPDATE_NOTIFICATION_ID, null, false, null)

                        if (data.containsKey("data")) {
                            val dataString = data["data"]
                            AndroidLog.i(TAG, "s : $dataString")

                            val jsonObject = JSONObject(dataString!!)

                            AndroidLog.i(TAG, "jsonObject : $jsonObject")

                            if (jsonObject.has("time") && !jsonObject.isNull("time")) {
                                val lastSyncTime = jsonObject.optString("time")

                                //parse the time and compare with current device time
                                //if last sync time is less than or equal to current time,then save to db and update dashboard
                                //otherwise ignore it
                                try {
                                    // No time zone is set, so the time is read as device-local;
                                    // text that does not match the pattern throws and is logged,
                                    // and nothing is saved.
                                    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                                    val date1 = sdf.parse(lastSyncTime)

                                    val calendarCurrent = Calendar.getInstance()
                                    val calendarSyncTime = Calendar.getInstance()
                                    calendarSyncTime.time = date1!!

                                    AndroidLog.i(TAG, "lastSyncTime : $lastSyncTime")

                                    if (calendarSyncTime.compareTo(calendarCurrent) > 0) {
                                        AndroidLog.i(TAG, "last sync time is greater than current time")
                                        return
                                    }

                                    AndroidLog.i(TAG, "lastSyncTime :: $lastSyncTime")

                                    // db helper call for saving the last sync time
                                    GalviLor.getDBHelper()!!.createOrUpdateLastSyncTime(lastSyncTime)

                                    // update Dashboard
                                    val intent = Intent()
                                    // Setting the package limits this implicit broadcast to
                                    // receivers inside this app.
                                    intent.action = "syncTimeNotificationReceived"
                                    try {
                                        intent.`package` = applicationContext.packageName
                                    } catch (e: Exception) {
                                        AndroidLog.logException(TAG, e)
                                    }

                                    sendBroadcast(intent)
                                } catch (e: Exception) {
                                    AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
                                }
                            }
                        }

                    } catch (e: Exception) {
                        AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
                    }

                } else if (type != null && (type.equals("step_update", ignoreCase = true))) {
                    try {
                        AndroidLog.i(TAG, "Type is steps update")

                        var message: String? = null
                        if (data.containsKey("msg"))
                            message = data["msg"]

                        if (message != null && message != "")
                            generateNotification(message, getString(R.string.app_name), NOTIFICATION_FOR.MESSAGE, STEPS_UPDATE_NOTIFICATION_ID, null, false, null)

                        if (data.containsKey("data")) {
                            // A malformed data value throws here and the branch's catch logs it,
                            // with only the notification above already posted.
                            val dataJson = JSONObject(data["data"])

                            AndroidLog.i(TAG, "data ::" + dataJson)

                            // Only payloads that contain cs, the value read into steps, are
                            // processed.
                            if (dataJson.has("cs")) {
                                // The current user is read before any field, so a missing user
                                // record throws to the branch's catch before anything else runs.
                                val currentUserId = GalviLor.getDBHelper()!!.getCurrentUserInfo(false)!!.getUserId()

                                // update the steps received in the notification when they belong to the current user and are newer
                                var userId = ""
                                var notificationTime = ""
                                var steps = ""
                                var caloriesBurnt = ""
                                var distanceDriven = ""
                                val activeTime = ""
                                var source = ""

                                // Each field stays an empty string when its key is absent; a
                                // getString failure stops the remaining reads, but the code below
                                // still runs with the values read so far.
                                try {
                                    if (dataJson.has("uid")) {
                                        userId = dataJson.getString("uid")
                                    }

                                    if (dataJson.has("utime")) {
                                        notificationTime = dataJson.getString("utime")
                                    }

                                    if (dataJson.has("utime")) {
                                        steps = dataJson.getString("cs")
                                    }

                                    if (dataJson.has("utime")) {
                                        caloriesBurnt = dataJson.getString("cb")
                                    }

                                    if (dataJson.has("utime")) {
                                        distanceDriven = dataJson.getString("wd")
                                    }

                                    if (dataJson.has("source")) {
                                        source = dataJson.getString("source")
                                    }
                                } catch (e: Exception) {
                                    AndroidLog.i(TAG, "Exception..." + e.message + e.cause)
                                }

                                val login = AppPreferences.isLogin()
                                if (login) {
                                    try {
                                        // Steps sent for another user are only logged and ignored.
                                        if (currentUserId != null && userId == currentUserId) {
                                            AndroidLog.i(TAG, "notification time  is : $notificationTime")

                                            val calendarCurrent = Calendar.getInstance()
                                            val lastSyncDateFormat = SimpleDateFormat("dd MMM yyyy | hh:mm aa")
                                            val calendarNotificationTime = Calendar.getInstance()
                                            // utime arrives in UTC: it is parsed as UTC, formatted
                                            // in the device zone and parsed back, which keeps the
                                            // same instant; a UTC 10:00 is shown as 15:30 on a
                                            // device at UTC+5:30.
                                            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss") // incoming timezone format
                                            sdf.timeZone = TimeZone.getTimeZone("UTC")
                                            val sdfFinal = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")// device timezone format

                                            try {
                                                // An empty or malformed utime prints a
                                                // ParseException and leaves calendarNotificationTime
                                                // at the moment it was created.
                                                val date1 = sdf.parse(notificationTime)

                                                sdfFinal.timeZone = TimeZone.getDefault()

                                                val formattedDate = sdfFinal.format(date1!!)

                                                AndroidLog.i(TAG, "formattedDate ::$formattedDate")

                                                val finalDate = sdfFinal.parse(formattedDate)
                                                calendarNotificationTime.time = finalDate!!

                                                AndroidLog.i(TAG, "notification time local::" + sdfFinal.format(calendarNotificationTime.time))
                                            } catch (e: ParseException) {
                                                e.printStackTrace()
                                            }

                                            // The stored last sync time uses a different pattern,
                                            // day, month name, year and 12-hour time; a parse
                                            // failure leaves calendarCurrent at the moment it was
                                            // created, while a null value throws
                                            // NullPointerException, which only the outer catch of
                                            // this branch handles.
                                            val lastSyncTime = GalviLor.getDBHelper()!!.getLastSyncTime()

                                            try {
                                                val date1 = lastSyncDateFormat.parse(lastSyncTime)
                                                calendarCurrent.time = date1!!

                                                AndroidLog.i(TAG, "last sync time local::" + lastSyncDateFormat.format(calendarCurrent.time))
                                            } catch (e: ParseException) {
                                                e.printStackTrace()
                                            }

                                            AndroidLog.i(TAG, "notification time ::" + sdfFinal.format(calendarNotificationTime.time))
                                            AndroidLog.i(TAG, "last sync time local ::" + lastSyncDateFormat.format(calendarCurrent.time))

                                            // Steps are only applied when the notification time is
                                            // after the last sync time; an earlier or equal time
                                            // is logged as not for the current day.
                                            if (calendarCurrent.compareTo(calendarNotificationTime) < 0) {
                                                // The stored dashboard data for the notification's
                                                // day decides whether the incoming count is higher.
                                                val dashboardDataBean = Utils.getDashbaordDataForDate(calendarNotificationTime)

                                                AndroidLog.i(TAG, "steps is : $steps")

                                                if (dashboardDataBean != null) {
                                                    val currentSteps = dashboardDataBean.getSteps()
                                                    // steps must be a decimal count; an empty or
                                                    // non-numeric value throws NumberFormatException to
                                                    // the catch below. With 5000 stored, an incoming
                                                    // 5400 is applied, while 5000 is not, since only a
                                                    // strictly higher count passes.
                                                    val newSteps = java.lang.Long.parseLong(steps)

                                                    AndroidLog.i(TAG, "current steps ::$currentSteps new steps ::$newSteps")

                                                    if (newSteps > currentSteps) {
                                                        updateSteps(steps, caloriesBurnt, distanceDriven, activeTime, source, calendarNotificationTime)
                                                    } else {
                                                        AndroidLog.i(TAG, "steps are lesser")
                                                    }
                                                } else {
                                                    // With no stored data for that day, the incoming
                                                    // steps are applied without comparison.
                                                    updateSteps(steps, caloriesBurnt, distanceDriven, activeTime, source, calendarNotificationTime)
                                                }
                                            } else {
                                                AndroidLog.i(TAG, "steps not for current day")
                                            }
                                        } else {
                                            AndroidLog.i(TAG, "steps not for current user")
                                        }
                                    } catch (e: Exception) {
                                        AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
                    }

                } else if (type != null && (type.equals(WsConstants.ACTION_TYPE_CHALLENGE, ignoreCase = true))) { // challenge start
                    try {
                        AndroidLog.i(TAG, "Type is challenge start")
                        // Starts as an empty string, which is what the notification carries as
                        // challengeId when nid is absent.
                        var challengeId: String? = ""
                        if (data.containsKey("nid")) {
                            challengeId = data["nid"]
                            AndroidLog.i(TAG, "Challenge ID : $challengeId")
                        }
                        if (data.containsKey("msg")) {
                            val message = data["msg"]
                            generateNotification(message, getString(R.string.app_name), NOTIFICATION_FOR.CHALLENGE_START, challengeNotificationId++, challengeId, false, null)
                        }
                    } catch (e: Exception) {
                        AndroidLog.i(TAG, e.message + e.cause)
                    }

                } else if (type != null && (type.equals(WsConstants.ACTION_TYPE_CHALLENGE_INVITATION, ignoreCase = true))) { // challenge invitation
                    try {
                        // Utils.updateChallengeCache runs first, whether or not a msg arrives
                        // afterwards.
                        Utils.updateChallengeCache()

                        AndroidLog.i(TAG, "Type is challenge invitation")
                        // The template fields come straight from top-level data keys, unlike the
                        // message branch, which reads nested JSON; the bean then rides on the
                        // invitation's tap intent.
                        val challengeTemplateBean = ChallengeTemplateBean()

                        var nID: String? = ""
                        if (data.containsKey("nid")) {
                            nID = data["nid"]
                            challengeTemplateBean.setNid(nID)
                            AndroidLog.i(TAG, "Challenge Invitation N_ID : $nID")
                        }

                        if (data.containsKey("name")) {
                            challengeTemplateBean.setTitle(data["name"])
                        }

                        if (data.containsKey("description")) {
                            challengeTemplateBean.setDescription(data["description"])
                        }

                        if (data.containsKey("steps")) {
                            challengeTemplateBean.setSteps(data["steps"])
                        }

                        if (data.containsKey("default_length")) {
                            challengeTemplateBean.setDefaultLength(data["default_length"])
                        }

                        if (data.containsKey("image")) {
                            challengeTemplateBean.setImage(data["image"])
                        }

                        if (data.containsKey("thumb")) {
                            challengeTemplateBean.setThumb(data["thumb"])
                        }

                        if (data.containsKey("rules")) {
                            challengeTemplateBean.setRules(data["rules"])
                        }

                        if (data.containsKey("msg")) {
                            val message = data["msg"]
                            // Without msg nothing is shown, although the challenge cache call
                            // above has already run.
                            generateNotification(message, getString(R.string.app_name), NOTIFICATION_FOR.CHALLENGE_INVITATION, CHALLENGE_INVITATION_ID++, nID, false, challengeTemplateBean)
                        }
                    } catch (e: Exception) {
                        AndroidLog.i(TAG, e.message + e.cause)
                    }

                } else if (type != null && (type.equals(WsConstants.ACTION_TYPE_CLUB_INVITATION, ignoreCase = true))) { // club invitation
                    try {
                        AndroidLog.i(TAG, "Type is club invitation")
                        var nID: String? = ""
                        if (data.containsKey("nid"))
                            nID = data["nid"]
                        if (data.containsKey("msg")) {
                            val message = data["msg"]
                            // Club invitations get Accept and Decline buttons that broadcast the
                            // nid as nId, under the post-incremented club id.
                            generateNotification(message, getString(R.string.app_name), NOTIFICATION_FOR.CLUB_INVITATION, CLUB_INVITATION_ID++, nID, false, null)
                        }
                    } catch (e: Exception) {
                        AndroidLog.i(TAG, e.message + e.cause)
                    }

                } else if (type != null && type.equals("app_review", ignoreCase = true)) { //app review notification
                    try {
                        var message: String? = null
                        if (data.containsKey("msg")) {
                            message = data["msg"]
                            // No notification is posted here; only the message and the pending
                            // review flag are stored.
                            AppPreferences.setReviewMessage(message)
                            AppPreferences.setReviewPending(true)
                        }
                    } catch (e: Exception) {
                        AndroidLog.i(TAG, e.message + e.cause)
                    }

                } else if (type != null && type.equals("twilio_message_failed", ignoreCase = true)) { //failed mobile message notification
                    try {
                        var message: String? = null
                        if (data.containsKey("msg")) {
                            message = data["msg"]
                            // Html.fromHtml turns markup into styled text and toString drops the
                            // styling, so <b>Failed</b> is stored as Failed.
                            AppPreferences.setTwilioMobileErrorMessage(Html.fromHtml(message).toString())
                        }
                    } catch (e: Exception) {
                        AndroidLog.i(TAG, e.message + e.cause)
                    }

                } else if (type != null && type.equals("device_credit", ignoreCase = true)) { //device subsidy notification
                    try {
                        var message: String? = null

                        if (data.containsKey("msg")) {
                            message = data["msg"]

                            // The subsidy message and pending flag are saved even for an empty
                            // msg, but only a non-empty one is posted, always under id 5.
                            if (message != null && message != "")
                                generateNotification(message, getString(R.string.app_name), NOTIFICATION_FOR.DEVICE_SUBSIDY, DEVICE_SUBSIDY_NOTIFICATION_ID, null, false, null)

                            AppPreferences.setSubsidyMessage(message)
                            AppPreferences.setSubsidyPending(true)
                        }
                    } catch (e: Exception) {
                        AndroidLog.i(TAG, e.message + e.cause)
                    }

                } else if (type != null && type.equals("popup", ignoreCase = true)) {
                    try {

                        if (data.containsKey("data")) {
                            val dataJson = data["data"]!!

                            // Parsing only checks that the payload is a JSON object: invalid text
                            // throws before anything is saved, and the original string is what
                            // gets stored.
                            val jsonObject = JSONObject(dataJson)

                            AndroidLog.i(TAG, "data ::" + jsonObject)

                            AppPreferences.setFullScreenPopupData(dataJson)

                            // The ad popup history is cleared only after the new popup data has
                            // been saved.
                            Utils.clearAdPopupHistory()
                        }
                    } catch (e: Exception) {
                        AndroidLog.i(TAG, e.message + e.cause)
                    }

                } else if (type != null && type.equals(WsConstants.ACTION_TYPE_CHAT_MESSAGE, ignoreCase = true)) {
                    // last chat message
                    AndroidLog.i(TAG, "chat msg notification received..")

                    try {

                        if (data.containsKey("data")) {
                            val dataString = data["data"]
                            AndroidLog.i(TAG, "s : $dataString")

                            val jsonObject = JSONObject(dataString)

                            AndroidLog.i(TAG, "jsonObject : $jsonObject")

                            // A message sent by the logged-in user is dropped, and so is any chat
                            // message when the local user record cannot be read.
                            if (jsonObject.has(WsConstants.SEND_MESSAGE_KEY.SENDER_ID) && !jsonObject.isNull(WsConstants.SEND_MESSAGE_KEY.SENDER_ID)) {
                                val senderId = jsonObject.optString(WsConstants.SEND_MESSAGE_KEY.SENDER_ID)

                                val userBean = GalviLor.getDBHelper()!!.getCurrentUserInfo(true)

                                if (userBean != null) {
                                    if (userBean.getUserId() != null && userBean.getUserId() == senderId) {
                                        AndroidLog.i(TAG, "chat sender is logged in user,so ignoring the notification")
                                        return
                                    }
                                } else {
                                    AndroidLog.i(TAG, "userbean is null...")
                                    return
                                }
                            }

                            // Without a node key the chat message is neither forwarded nor shown.
                            if (jsonObject.has(WsConstants.SEND_MESSAGE_KEY.NODE_KEY) && !jsonObject.isNull(WsConstants.SEND_MESSAGE_KEY.NODE_KEY)) {
                                val sender = jsonObject.optString(WsConstants.SEND_MESSAGE_KEY.NODE_KEY)

                                val currentChatNodeKey = AppPreferences.getCurrentChatNodeKey()

                                AndroidLog.i(TAG, "Node key : $sender")
                                AndroidLog.i(TAG, "Node key Preference: $currentChatNodeKey")

                                //if the chat of this node is already open, pass the message to it; otherwise generate the notification
                                if (!Utils.checkNullorBlank(sender) && !Utils.checkNullorBlank(currentChatNodeKey) && sender.equals(currentChatNodeKey, ignoreCase = true)) {
                                    AndroidLog.i(TAG, "Chat window already opened...")

                                    try {
                                        val intent = Intent()
                                        // The open chat window gets the whole chat JSON as
                                        // chatJson, limited to this app's package, and no
                                        // notification is posted.
                                        intent.action = WsConstants.SEND_MESSAGE_KEY.CHAT_MESSAGE_NOTIFICATION_RECEIVED
                                        intent.putExtra("chatJson", jsonObject.toString())
                                        try {
                                            intent.`package` = applicationContext.packageName
                                        } catch (e: Exception) {
                                            AndroidLog.logException(TAG, e)
                                        }

                                        sendBroadcast(intent)
                                    } catch (e: Exception) {
                                        AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
                                    }

                                    return
                                }

                                AndroidLog.i(TAG, "Chat window not opened...")
                                // A chat that is not open gets a system notification keyed by its
                                // node key.
                                generateChatNotification(jsonObject)
                            }
                        }

                    } catch (e: Exception) {
                        AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
                    }

                } else if (type != null && type.equals("send_logfile", ignoreCase = true)) { //send logfile notification
                    try {
                        // The log file receiver is registered only when this type arrives, on
                        // every API level, and it is registered before the broadcast below so that
                        // it is in place to receive it.
                        val intentFilter = IntentFilter()
                        intentFilter.addAction("send_log_file")

                        BroadcastReceiverUtil.registerReceiver(this, sendLogFileReceiver, intentFilter)

                        try {
                            sendBroadcast(Intent().setAction("send_log_file").setPackage(applicationContext.packageName))

                        } catch (e: Exception) {
                            AndroidLog.logException(TAG, e)
                        }

                    } catch (e: Exception) {
                        AndroidLog.i(TAG, "Call Broadcast for send logfile", e)
                        e.printStackTrace()
                    }

                } else if (type != null && type.equals("daily_journal", ignoreCase = true)) { // daily journal notification
                    try {
                        if (data.containsKey("msg")) {
                            val message = data["msg"]

                            AndroidLog.i(TAG, "message is : $message")

                            if (!Utils.checkNullorBlank(message)) {

                                // Incremented before posting, so each journal notification gets
                                // its own id from 16001 up and none replaces another.
                                JOURNAL_NOTIFICATION_ID++

                                generateNotification(message, getString(R.string.app_name), NOTIFICATION_FOR.DAILY_JOURNAL, JOURNAL_NOTIFICATION_ID, null, false, null)
                            }
                        }
                    } catch (e: Exception) {
                        AndroidLog.i(TAG, "Exception in daily journal notification", e)
                        e.printStackTrace()
                    }

                } else if (type != null && type.equals(WsConstants.ACTION_TYPE_APP_UPDATE, ignoreCase = true)) {//update app notification
                    try {
                        // A missing msg becomes null and goes through the same checkNullorBlank
                        // test as the other values before the notice is posted under id 12.
                        val message = if (data.containsKey("msg")) data["msg"] else null

                        if (!Utils.checkNullorBlank(message)) {
                            generateAppUpdateNotification(APP_UPDATE_NOTIFICATION_ID, message)
                        }

                    } catch (e: Exception) {
                        AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
                    }

                } else if (type != null && type.equals("sync_steps", ignoreCase = true)) {//update steps when fcm push received
                    try {
                        if (!data.containsKey("msg"))
                            return
                        val msg = data["msg"]
                        // Here message is still the RemoteMessage parameter, since no local
                        // shadows it in this branch; only a message delivered at high priority
                        // starts SyncStepsService, with the msg text as its message extra.
                        if (message.priority == RemoteMessage.PRIORITY_HIGH) {
                            try {
                                val intent = Intent(this, SyncStepsService::class.java)
                                intent.putExtra("message", msg)
                                startService(intent)
                            } catch (e: Exception) {
                                AndroidLog.i(TAG, e.message + e.cause)
                            }

                            // Returns after the start attempt whether or not startService threw.
                            return
                        } else
                            AndroidLog.i(TAG, "Sync notification priority is not high")

                    } catch (e: Exception) {
                        AndroidLog.i(TAG, e.message + e.cause)
                    }

                }
            } catch (e: Exception) {
                // exceptions outside the per-type handlers are ignored
            }
        }
    }

    /**
     * To update the step value in db and in UI
     * @param steps
     * @param calories
     * @param distance
     * @param activeTime
     * @param source
     * @param lastSyncCal
     */
    fun updateSteps(steps: String?, calories: String?, distance: String?, activeTime: String?, source: String?, lastSyncCal: Calendar?) {
        // Stores a new last sync time through createOrUpdateLastSyncTime without an argument, then
        // broadcasts notificationReceived inside this app; a null database helper throws out of
        // this method before the broadcast, to the caller's catch.
        GalviLor.getDBHelper()!!.createOrUpdateLastSyncTime()

        try {

            val intent = Intent()
            intent.action = "notificationReceived"
            try {
                intent.`package` = applicationContext.packageName
            } catch (e: Exception) {
                AndroidLog.logException(TAG, e)
            }

            sendBroadcast(intent)
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }

    }

    /**
     * Chat notification generator
     * @param jsonObject
     */
    @SuppressLint("NewApi")
    fun generateChatNotification(jsonObject: JSONObject) {

        // Every chat notification opens GalviLorFragmentActivity on the chat screen and carries
        // the notification id, the node key as notificationTAG and the full chat JSON.
        val notificationIntent = Intent(applicationContext, GalviLorFragmentActivity::class.java)
        val appName = applicationContext.getString(R.string.app_name)
        var message = ""
        if (jsonObject.has(WsConstants.SEND_MESSAGE_KEY.MESSAGE) && !jsonObject.isNull(WsConstants.SEND_MESSAGE_KEY.MESSAGE))
            message = jsonObject.optString(WsConstants.SEND_MESSAGE_KEY.MESSAGE)

        var nodeKey = ""
        if (jsonObject.has(WsConstants.SEND_MESSAGE_KEY.NODE_KEY) && !jsonObject.isNull(WsConstants.SEND_MESSAGE_KEY.NODE_KEY))
            nodeKey = jsonObject.optString(WsConstants.SEND_MESSAGE_KEY.NODE_KEY)

        var notificationTitle = appName

        // The presence of G_ID alone marks a group chat: the group name becomes the title and the
        // sender's name prefixes the text, so sender S and text Hi give S - Hi; in a peer chat the
        // sender's name is the title instead.
        if (jsonObject.has(WsConstants.SEND_MESSAGE_KEY.G_ID)) {
//group chat
            if (jsonObject.has(WsConstants.SEND_MESSAGE_KEY.GROUP_NAME) && !jsonObject.isNull(WsConstants.SEND_MESSAGE_KEY.GROUP_NAME))
                notificationTitle = jsonObject.optString(WsConstants.SEND_MESSAGE_KEY.GROUP_NAME)

            var senderName = ""
            if (jsonObject.has(WsConstants.SEND_MESSAGE_KEY.SENDER_NAME) && !jsonObject.isNull(WsConstants.SEND_MESSAGE_KEY.SENDER_NAME))
                senderName = jsonObject.optString(WsConstants.SEND_MESSAGE_KEY.SENDER_NAME)

            message = "$senderName - $message"
        } else {
//peer chat
            if (jsonObject.has(WsConstants.SEND_MESSAGE_KEY.SENDER_NAME) && !jsonObject.isNull(WsConstants.SEND_MESSAGE_KEY.SENDER_NAME))
                notificationTitle = jsonObject.optString(WsConstants.SEND_MESSAGE_KEY.SENDER_NAME)
        }

        AndroidLog.i(TAG, "notification ID :$CHAT_NOTIFICATION_ID")

        notificationIntent.putExtra("menuFragment", AppConstants.NAVIGATE_CHAT_SCREEN)
        notificationIntent.putExtra("notificationId", CHAT_NOTIFICATION_ID)
        notificationIntent.putExtra("notificationTAG", nodeKey)
        notificationIntent.putExtra("chatJson", jsonObject.toString())
        // Each chat notification uses its node key's hash as the request code. Because of
        // FLAG_CANCEL_CURRENT, a new one replaces only the PendingIntent of the same node,
        // since Android matches PendingIntents while ignoring extras.
        val pendingIntent = PendingIntent.getActivity(applicationContext, nodeKey.hashCode(), notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        val largeIcon = BitmapFactory.decodeResource(applicationContext.resources, R.drawable.ic_launcher_new)

        val style = NotificationCompat.BigTextStyle()
        style.setBigContentTitle(notificationTitle)
        style.bigText(message)

//default notification builder
        val mBuilder = NotificationCompat.Builder(applicationContext)
        val notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // DEFAULT_ALL asks for the default sound, vibration and lights, and setAutoCancel removes
        // the notification once it is tapped.
        mBuilder.setSmallIcon(com.galvilor.alldevice.R.drawable.ic_notify_new).setAutoCancel(true).setLargeIcon(largeIcon).setStyle(style).setDefaults(Notification.DEFAULT_ALL).setContentTitle(notificationTitle)
                .setContentIntent(pendingIntent).setContentText(message)// Set Text

// notification channel is needed from api level 26
        AndroidLog.i(TAG, "sender id : $nodeKey")
        try {
            // The channel is created on every chat notification; creating a channel id that
            // already exists keeps the user's settings for it, so this mostly matters the first
            // time.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val CHANNEL_ID = "GeneralChannelId"
                val CHANNEL_NAME = "General"

                val importance = NotificationManager.IMPORTANCE_DEFAULT
                val notificationChannel = NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance)

                notificationManager.createNotificationChannel(notificationChannel)

                mBuilder.setChannelId(CHANNEL_ID)
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in creating notification channel" + e.message + e.cause)
        }

        // Tag and id together identify the notification: with the id fixed, each node key keeps a
        // single notification that its next message replaces, while different chats stay side by
        // side.
        notificationManager.notify(nodeKey, CHAT_NOTIFICATION_ID, mBuilder.build())
// adding it to notifiction bar
    }

    @Synchronized
    private fun generateNotification(message: String?, title: String, notificationFor: NOTIFICATION_FOR, notificationId: Int, ID: String?, isLogin: Boolean, challengeTemplateBean: ChallengeTemplateBean?) {
        generateNotification(message, title, notificationFor, notificationId, ID, isLogin, challengeTemplateBean, "GeneralChannelId", "General")
    }

    /**
     * Builds the tap intent first, then the style and buttons for the kind of notification, and
     * finally posts through Utils.showNotification under notificationId.
     */
    @Synchronized
    private fun generateNotification(message: String?, title: String, notificationFor: NOTIFICATION_FOR, notificationId: Int, ID: String?, isLogin: Boolean, challengeTemplateBean: ChallengeTemplateBean?, channelId: String, channelName: String) {
        try {

            // Any last opened screen other than 0 suppresses the notification entirely, logged as
            // a registration screen; nothing is kept to show later.
            if (AppPreferences.getLastOpenedScreen() != 0) {
                AndroidLog.i(TAG, "User is not on default screen.he is in registration screen no : " + AppPreferences.getLastOpenedScreen())
                return
            }

            // Read once here and reused by the button branches below to choose between broadcast
            // buttons and plain content-intent buttons.
            val login = AppPreferences.isLogin()
            var contentIntent: PendingIntent? = null
            if (AppPreferences.isLogin()) {
                var notificationIntent = Intent(this, GalviLorFragmentActivity::class.java)

                AndroidLog.i(TAG, "notification ID :$notificationId")

                // menuFragment carries the screen constant and notificationId the id this
                // notification is posted under; friend notifications of both kinds go to the
                // buddies screen.
                if (notificationFor == NOTIFICATION_FOR.FRIENDS || notificationFor == NOTIFICATION_FOR.FRIEND_INVITED) {

                    notificationIntent.putExtra("menuFragment", AppConstants.NAVIGATE_BUDDIE_SCREEN)
                } else if (notificationFor == NOTIFICATION_FOR.BADGES) {
//Set Badges as screen name so that on openeing notification,badges screen is shown
                    try {
                        // Badges go through a ChallengeNotificationBean whose screen name is the
                        // badges key, the same object type the challenge message notifications
                        // use.
                        notificationIntent.putExtra("notificationId", notificationId)
                        val badgesNotificationBean = ChallengeNotificationBean()
                        badgesNotificationBean.setScreenName(AppConstants.KEY_NOTIFICATION_BADGES)
                        notificationIntent.putExtra(AppConstants.KEY_NOTIFICATION_CHALLENGE_OBJECT, badgesNotificationBean)
                    } catch (e: Exception) {
                        AndroidLog.i(TAG, "Exception in setting badge as screen name in badge award notification" + e.message + e.cause)
                    }

                } else if (notificationFor == NOTIFICATION_FOR.CHALLENGE_START) {
                    notificationIntent.putExtra("menuFragment", AppConstants.NAVIGATE_CHALLENGE_TEAMS_SCREEN)
                    notificationIntent.putExtra("challengeId", ID)
                    notificationIntent.putExtra("notificationId", notificationId)

                } else if (notificationFor == NOTIFICATION_FOR.CHALLENGE_INVITATION) {
                    notificationIntent.putExtra("menuFragment", AppConstants.NAVIGATE_CHALLENGE_LAUNCH_SCREEN)
                    notificationIntent.putExtra("challengeId", ID)
                    notificationIntent.putExtra("notificationId", notificationId)
                    notificationIntent.putExtra("challengeTemplateBean", challengeTemplateBean)

                } else if (notificationFor == NOTIFICATION_FOR.CLUB_INVITATION) {
                    notificationIntent.putExtra("menuFragment", AppConstants.NAVIGATE_CLUB_INVITE_SCREEN)
                    notificationIntent.putExtra("challengeId", ID)
                    notificationIntent.putExtra("notificationId", notificationId)
                } else if (notificationFor == NOTIFICATION_FOR.DAILY_JOURNAL) {
                    notificationIntent.putExtra("menuFragment", AppConstants.NAVIGATE_DAILY_JOURNAL_SCREEN)
                    notificationIntent.putExtra("notificationId", notificationId)
                } else if (notificationFor == NOTIFICATION_FOR.MESSAGE) {
                    // MESSAGE notifications carry only their text; no menuFragment is set.
                    notificationIntent.putExtra("message", message)
                    AndroidLog.i(TAG, "Message : $message")

                } else if (notificationFor == NOTIFICATION_FOR.DEVICE_SUBSIDY) {

                } else {
                    // Kinds with no branch of their own, such as POPUP, open SplashScreenActivity
                    // instead.
                    notificationIntent = Intent(this, SplashScreenActivity::class.java)
                }
                // CLEAR_TOP with SINGLE_TOP brings an existing instance of the activity forward
                // and hands it the new intent rather than stacking another copy.
                notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                // The request code is the notification id and FLAG_CANCEL_CURRENT replaces any
                // older PendingIntent with that code, so notifications with different ids keep
                // their own extras and a repost under a fixed id carries the newest ones.
                contentIntent = PendingIntent.getActivity(this, notificationId, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            } else {
                val notificationIntent = Intent(this, SplashScreenActivity::class.java)
                // A logged-out user gets a plain splash-screen intent without FLAG_CANCEL_CURRENT,
                // so an existing matching PendingIntent with this request code is returned as it
                // is.
                contentIntent = PendingIntent.getActivity(this, notificationId, notificationIntent, PendingIntent.FLAG_IMMUTABLE)
            }


            AndroidLog.i(TAG, "ID :: $ID")
            val mBuilder = NotificationCompat.Builder(this)

            // The launcher icon is decoded from resources on every call and used as the large
            // icon.
            val largeIcon = BitmapFactory.decodeResource(resources, R.drawable.ic_launcher_new)

            val style = NotificationCompat.BigTextStyle()
            // The expanded view always shows the app name as its title and the full message as its
            // text.
            style.setBigContentTitle(getString(R.string.app_name))
            style.bigText(message)

            if (notificationFor == NOTIFICATION_FOR.FRIEND_INVITED) {//for friend request notification

//accepted intent
                val acceptIntent = Intent("AcceptFriendRequestNotification")
                acceptIntent.putExtra("notificationId", notificationId)

//rejected intent
                val rejectedIntent = Intent("RejectFriendRequestNotification")
                rejectedIntent.putExtra("notificationId", notificationId)

                // The accept and reject PendingIntents below use notificationId as the request
                // code, so each friend-request notification keeps its own notificationId and
                // initiatorId.
                if (ID != null) {
                    acceptIntent.putExtra("initiatorId", ID)
                    rejectedIntent.putExtra("initiatorId", ID)
                }

//accepted Pending Intent
                val acceptPendingIntent = PendingIntent.getBroadcast(this, notificationId, acceptIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
//rejected Pending Intent
                val rejectedPendingIntent = PendingIntent.getBroadcast(this, notificationId, rejectedIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

                // When logged in, the buttons broadcast to the receiver registered for these
                // actions in onMessageReceived; otherwise both buttons just fire the splash-screen
                // content intent.
                if (login) {
                    mBuilder.setSmallIcon(com.galvilor.alldevice.R.drawable.ic_notify_new).setAutoCancel(true).setLargeIcon(largeIcon).setStyle(style).setDefaults(Notification.DEFAULT_ALL).setContentTitle(getString(R.string.app_name)).setContentText(message).setContentIntent(contentIntent)// Set PendingIntent into Notification
                            .addAction(R.drawable.accept_friend_notification, getString(R.string.accept), acceptPendingIntent).addAction(R.drawable.close_friend_notification, getString(R.string.reject), rejectedPendingIntent)
                } else {
                    mBuilder.setSmallIcon(R.drawable.ic_notify_new).setAutoCancel(true).setLargeIcon(largeIcon).setStyle(style).setDefaults(Notification.DEFAULT_ALL).setContentTitle(getString(R.string.app_name)).setContentText(message).setContentIntent(contentIntent)// Set PendingIntent into Notification
                            .addAction(R.drawable.accept_friend_notification, getString(R.string.accept), contentIntent).addAction(R.drawable.close_friend_notification, getString(R.string.reject), contentIntent)
                }
            } else if (notificationFor == NOTIFICATION_FOR.DEVICE_SUBSIDY) {//for device subsidy notification

//shop now intent
                val acceptIntent = Intent("shopNowNotification")
                // Because both subsidy broadcasts use FLAG_UPDATE_CURRENT on shared
                // PendingIntents, each call rewrites their notificationId extra; onMessageReceived
                // always posts subsidies under id 5, so the value stays the same.
                acceptIntent.putExtra("notificationId", notificationId)

//remind me later intent
                val rejectedIntent = Intent("RemindMeLaterNotification")
                // Shop now and remind me later use request code 0, so all subsidy
                // notifications share these two PendingIntents.
                rejectedIntent.putExtra("notificationId", notificationId)

//shop now Pending Intent
                val acceptPendingIntent = PendingIntent.getBroadcast(this, 0, acceptIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
//remind me later Pending Intent
                val rejectedPendingIntent = PendingIntent.getBroadcast(this, 0, rejectedIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

                // Shop now and ask later send shopNowNotification and RemindMeLaterNotification,
                // the actions the subsidy receiver is registered for.
                if (login) {
                    mBuilder.setSmallIcon(com.galvilor.alldevice.R.drawable.ic_notify_new).setAutoCancel(true).setLargeIcon(largeIcon).setStyle(style).setDefaults(Notification.DEFAULT_ALL).setContentTitle(getString(R.string.app_name)).setContentText(message).setContentIntent(contentIntent)// Set PendingIntent into Notification
                            .addAction(R.drawable.accept_friend_notification, resources.getString(R.string.shop_now), acceptPendingIntent).addAction(R.drawable.close_friend_notification, resources.getString(R.string.text_ask_later), rejectedPendingIntent)
                } else {
                    mBuilder.setSmallIcon(R.drawable.ic_notify_new).setAutoCancel(true).setLargeIcon(largeIcon).setStyle(style).setDefaults(Notification.DEFAULT_ALL).setContentTitle(getString(R.string.app_name)).setContentText(message).setContentIntent(contentIntent)// Set PendingIntent into Notification
                            .addAction(R.drawable.accept_friend_notification, resources.getString(R.string.shop_now), contentIntent).addAction(R.drawable.close_friend_notification, resources.getString(R.string.text_ask_later), contentIntent)
                }
            } else if (notificationFor == NOTIFICATION_FOR.CHALLENGE_START) {//for challenge start notification
                // Only Later gets its own broadcast, closeNotification with the notification id;
                // Join team reuses the content intent, which opens the challenge teams screen.
                val closeIntent = Intent("closeNotification")
                closeIntent.putExtra("notificationId", notificationId)

//close Pending Intent
                val rejectedPendingIntent = PendingIntent.getBroadcast(this, notificationId, closeIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

                mBuilder.setSmallIcon(R.drawable.ic_notify_new).setAutoCancel(true).setLargeIcon(largeIcon).setStyle(style).setDefaults(Notification.DEFAULT_ALL).setContentTitle(getString(R.string.app_name)).setContentText(message).setContentIntent(contentIntent)// Set PendingIntent into Notification
                        .addAction(R.drawable.accept_friend_notification, getString(R.string.join_team), contentIntent).addAction(R.drawable.close_friend_notification, getString(R.string.later), rejectedPendingIntent)
            } else if (notificationFor == NOTIFICATION_FOR.CHALLENGE_INVITATION) {//for challenge join notification

//accepted intent
                val acceptIntent = Intent("AcceptChallengeRequestNotification")
                acceptIntent.putExtra("notificationId", notificationId)

//rejected intent
                val rejectedIntent = Intent("DeclineChallengeRequestNotification")
                rejectedIntent.putExtra("notificationId", notificationId)

                // Challenge invitations keep their own accept and decline PendingIntents the same
                // way: request code notificationId, so each keeps its own nId and notificationId.
                if (ID != null) {
                    acceptIntent.putExtra("nId", ID)
                    rejectedIntent.putExtra("nId", ID)
                }

//accepted Pending Intent
                val acceptPendingIntent = PendingIntent.getBroadcast(this, notificationId, acceptIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
//rejected Pending Intent
                val rejectedPendingIntent = PendingIntent.getBroadcast(this, notificationId, rejectedIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

                // When logged in, Accept and Decline broadcast the challenge actions with nId and
                // notificationId; otherwise both open the splash-screen content intent.
                if (login) {
                    mBuilder.setSmallIcon(com.galvilor.alldevice.R.drawable.ic_notify_new).setAutoCancel(true).setLargeIcon(largeIcon).setStyle(style).setDefaults(Notification.DEFAULT_ALL).setContentTitle(getString(R.string.app_name)).setContentText(message).setContentIntent(contentIntent)// Set PendingIntent into Notification
                            .addAction(R.drawable.accept_friend_notification, getString(R.string.accept), acceptPendingIntent).addAction(R.drawable.close_friend_notification, getString(R.string.decline), rejectedPendingIntent)
                } else {
                    mBuilder.setSmallIcon(R.drawable.ic_notify_new).setAutoCancel(true).setLargeIcon(largeIcon).setStyle(style).setDefaults(Notification.DEFAULT_ALL).setContentTitle(getString(R.string.app_name)).setContentText(message).setContentIntent(contentIntent)// Set PendingIntent into Notification
                            .addAction(R.drawable.accept_friend_notification, getString(R.string.accept), contentIntent).addAction(R.drawable.close_friend_notification, getString(R.string.decline), contentIntent)
                }
            } else if (notificationFor == NOTIFICATION_FOR.CLUB_INVITATION) {//for club invite notification
//accepted intent
                val acceptIntent = Intent("AcceptClubRequestNotification")
                acceptIntent.putExtra("notificationId", notificationId)

//rejected intent
                val rejectedIntent = Intent("DeclineClubRequestNotification")
                // Club invitations keep their own accept and decline PendingIntents the same way:
                // request code notificationId, so each keeps its own extras.
                rejectedIntent.putExtra("notificationId", notificationId)

                //club id
                if (ID != null) {
                    acceptIntent.putExtra("nId", ID)
                    rejectedIntent.putExtra("nId", ID)
                }

//accepted Pending Intent
                val acceptPendingIntent = PendingIntent.getBroadcast(this, notificationId, acceptIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
//rejected Pending Intent
                val rejectedPendingIntent = PendingIntent.getBroadcast(this, notificationId, rejectedIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

                // Same button layout as challenge invitations, using the club actions and the club
                // id as nId.
                if (login) {
                    mBuilder.setSmallIcon(com.galvilor.alldevice.R.drawable.ic_notify_new).setAutoCancel(true).setLargeIcon(largeIcon).setStyle(style).setDefaults(Notification.DEFAULT_ALL).setContentTitle(getString(R.string.app_name)).setContentText(message).setContentIntent(contentIntent)// Set PendingIntent into Notification
                            .addAction(R.drawable.accept_friend_notification, getString(R.string.accept), acceptPendingIntent).addAction(R.drawable.close_friend_notification, getString(R.string.decline), rejectedPendingIntent)
                } else {
                    mBuilder.setSmallIcon(R.drawable.ic_notify_new).setAutoCancel(true).setLargeIcon(largeIcon).setStyle(style).setDefaults(Notification.DEFAULT_ALL).setContentTitle(getString(R.string.app_name)).setContentText(message).setContentIntent(contentIntent)// Set PendingIntent into Notification
                            .addAction(R.drawable.accept_friend_notification, getString(R.string.accept), contentIntent).addAction(R.drawable.close_friend_notification, getString(R.string.decline), contentIntent)
                }
            } else if (notificationFor == NOTIFICATION_FOR.STEPS_UPDATE) {//for steps update notification
                // Steps update notifications get no content intent, so tapping one opens nothing.
                mBuilder.setSmallIcon(R.drawable.ic_notify_new).setAutoCancel(true).setLargeIcon(largeIcon).setStyle(style).setDefaults(Notification.DEFAULT_ALL).setContentTitle(getString(R.string.app_name)).setContentText(message)
            } else {
                mBuilder.setSmallIcon(R.drawable.ic_notify_new).setAutoCancel(true).setLargeIcon(largeIcon).setStyle(style).setDefaults(Notification.DEFAULT_ALL).setContentTitle(getString(R.string.app_name)).setContentText(message).setContentIntent(contentIntent)// Set PendingIntent into Notification
            }

            // The channel comes from the caller, General by default; any exception while building
            // is logged and no notification appears.
            Utils.showNotification(this, notificationId, mBuilder, channelId, channelName)

        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in creating notification." + e.message + e.cause)
        }

    }

    /**
     * Builds the notification for message pushes that name a screen and may download the challenge
     * image first; the download runs on the calling thread, so a slow server delays the
     * notification.
     */
    @Synchronized
    private fun generateChallengeNotification(message: String?, notificationFor: NOTIFICATION_FOR, notificationId: Int, challengeNotificationBean: ChallengeNotificationBean?) {
        try {

            AndroidLog.i(TAG, "bean : $challengeNotificationBean")

            // Same suppression rule as generateNotification: any last opened screen other than 0
            // drops the notification.
            if (AppPreferences.getLastOpenedScreen() != 0) {
                AndroidLog.i(TAG, "User is not on default screen.he is in registration screen no : " + AppPreferences.getLastOpenedScreen())
                return
            }

            var contentIntent: PendingIntent? = null
            if (AppPreferences.isLogin()) {
                var notificationIntent = Intent(this, GalviLorFragmentActivity::class.java)

                AndroidLog.i(TAG, "notification ID :$notificationId")

                // MESSAGE_CHALLENGE is the only kind that keeps GalviLorFragmentActivity and the
                // bean; any other kind opens SplashScreenActivity.
                if (notificationFor == NOTIFICATION_FOR.MESSAGE_CHALLENGE) {
                    notificationIntent.putExtra("notificationId", notificationId)
                    notificationIntent.putExtra(AppConstants.KEY_NOTIFICATION_CHALLENGE_OBJECT, challengeNotificationBean)
                } else {
                    notificationIntent = Intent(this, SplashScreenActivity::class.java)
                }
                notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                contentIntent = PendingIntent.getActivity(this, notificationId, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            } else {
                val notificationIntent = Intent(this, SplashScreenActivity::class.java)
                contentIntent = PendingIntent.getActivity(this, notificationId, notificationIntent, PendingIntent.FLAG_IMMUTABLE)
            }


            val mBuilder = NotificationCompat.Builder(this)

            val largeIcon = BitmapFactory.decodeResource(resources, R.drawable.ic_launcher_new)
            // With an image URL the downloaded bitmap becomes the large icon; if the download
            // fails, no large icon is set at all, while the branch without an image uses the
            // launcher icon.
            if (challengeNotificationBean != null && !Utils.checkNullorBlank(challengeNotificationBean.getImage())) {
                AndroidLog.i(TAG, "challenge image.." + challengeNotificationBean.getImage())

                val bitmap = getBitmapFromUrl(challengeNotificationBean.getImage())

                val styleBigPicture = NotificationCompat.BigPictureStyle()
                if (bitmap != null)
                    styleBigPicture.bigPicture(bitmap)
                styleBigPicture.setBigContentTitle(getString(R.string.app_name))
                styleBigPicture.setSummaryText(message)

                val style = NotificationCompat.BigTextStyle()
                style.setBigContentTitle(getString(R.string.app_name))
                style.bigText(message)

                mBuilder.setSmallIcon(R.drawable.ic_notify_new).setAutoCancel(true).setStyle(style).setDefaults(Notification.DEFAULT_ALL).setContentIntent(contentIntent).setContentTitle(getString(R.string.app_name)).setContentText(message)
                if (bitmap != null)
                    mBuilder.setLargeIcon(bitmap)
            } else {
                val style = NotificationCompat.BigTextStyle()
                style.setBigContentTitle(getString(R.string.app_name))
                style.bigText(message)

                mBuilder.setSmallIcon(R.drawable.ic_notify_new).setAutoCancel(true).setLargeIcon(largeIcon).setStyle(style).setDefaults(Notification.DEFAULT_ALL).setContentTitle(getString(R.string.app_name)).setContentText(message).setContentIntent(contentIntent)// Set PendingIntent into Notification
            }


            // Always posted on the General channel under the id the caller passed.
            Utils.showNotification(this, notificationId, mBuilder, "GeneralChannelId", "General")

        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in creating notification." + e.message + e.cause)
        }

    }

    /**
     * Reads the expiration configured for the badges API from URLExpirationMap and passes it to
     * the database helper for that URL's cache entry; a null map throws from the !!.
     */
    fun updateCache() {
        val urlExpirationMap = WsConstants.URLExpirationMap!!

        // If no expiration is configured for the badges URL, nothing is changed.
        val expirationMinutes = urlExpirationMap[WsConstants.API_BADGES]
        if (expirationMinutes != null)
            GalviLor.getDBHelper()!!.updateCacheExpirationTime(WsConstants.API_BADGES, expirationMinutes)
    }

    /**
     * Same as updateCache, but for the buddy list URL, called before friend notifications are
     * posted.
     */
    fun updateCacheBuddie() {
        val urlExpirationMap = WsConstants.URLExpirationMap!!

        // If no expiration is configured for the buddy list URL, nothing is changed.
        val expirationMinutes = urlExpirationMap[WsConstants.GET_BUDDY_LIST]
        if (expirationMinutes != null)
            GalviLor.getDBHelper()!!.updateCacheExpirationTime(WsConstants.GET_BUDDY_LIST, expirationMinutes)
    }

    /**
     * This will be called once while fcm service is destroyed
     */
    override fun onDestroy() {
        // All seven receivers are unregistered inside one try, so if one call throws, those listed
        // after it stay registered; sendLogFileReceiver is only registered after a send_logfile
        // message and the others only on API 26 and later.
        super.onDestroy()

// UNREGISTER RECEIVERS
        try {
            BroadcastReceiverUtil.unregisterReceiver(this, sendLogFileReceiver)
            BroadcastReceiverUtil.unregisterReceiver(this, friendRequestNotificationReceiver)
            BroadcastReceiverUtil.unregisterReceiver(this, challengeInvitationNotificationReceiver)
            BroadcastReceiverUtil.unregisterReceiver(this, clubInvitationNotificationReceiver)
            BroadcastReceiverUtil.unregisterReceiver(this, deviceSubsidyNotificationReceiver)
            BroadcastReceiverUtil.unregisterReceiver(this, appUpdateNotificationReceiver)
            BroadcastReceiverUtil.unregisterReceiver(this, closeNotificationReceiver)
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in unregistering the receiver" + e.message + e.cause)
        }

    }

    /**
     * Gets bitmap from url
     * @param imageUrl
     * @return
     */
    private fun getBitmapFromUrl(imageUrl: String?): Bitmap? {
        try {
            val url = URL(imageUrl)
            // The cast to HttpsURLConnection means only https URLs work: an http URL throws
            // ClassCastException, which, like a null or malformed URL or a network error, ends in
            // a null return.
            val connection = url.openConnection() as HttpsURLConnection
            try {
                connection.doInput = true
                connection.connect()
                // use closes the stream and finally disconnects, on success or failure;
                // decodeStream returns null for data that is not an image.
                connection.inputStream.use { input ->
                    return BitmapFactory.decodeStream(input)
                }
            } finally {
                connection.disconnect()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

    }

    /**
     * To send the incoming push id to server,so that it can be marked as read
     * @param pushId
     */
    fun sendNotificationReceivedMessageToAPI(pushId: String) {
        // POSTs the push id with the access token to silentpushtest/confirm; when logged out
        // nothing is sent, and the response is only logged.
        AndroidLog.i(TAG, "pushId $pushId")

        try {
            if (AppPreferences.isLogin()) {

                val request = APIRequest(WsConstants.SERVICE_URL + "silentpushtest/confirm")
                request.addParam("access_token", AppPreferences.getAccessToken())
                request.addParam(WsConstants.PUSH_ID, pushId)
                request.setRequestMethod(APIRequest.RequestMethod.POST)
                val serviceAsyncListener = object : AsyncTaskCompleteListener<ServiceResponse> {
                    override fun onTaskComplete(result: ServiceResponse?, serviceCode: String?) {
                        AndroidLog.i(TAG, "push confirmation response : $result")
                    }
                }
                val serviceCallHelper = ServiceCallHelper(this, request, "silentpushtest/confirm", serviceAsyncListener)
                serviceCallHelper.setShowProgressDialog(false, null)
                serviceCallHelper.callServiceAsyncTask()
            } else {
                AndroidLog.i(TAG, "silent notification received user is not logged in....")
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }

    }

    /**
     * This will handle the incoming silent notification,like sending incoming push id to server
     * @param notificationData
     */
    fun handleSilentNotification(notificationData: Map<String, String>?) {
        try {

            // Missing or blank data, or a push_id that is absent or null, does nothing; malformed
            // JSON is logged, and no notification is shown on any path.
            if (notificationData != null) {
                if (notificationData.containsKey("data")) {
                    val dataString = notificationData["data"]
                    if (!Utils.checkNullorBlank(dataString)) {
                        val jsonObject = JSONObject(dataString)

                        if (jsonObject.has("push_id") && !jsonObject.isNull("push_id")) {
                            val pushId = jsonObject.optString("push_id")
                            sendNotificationReceivedMessageToAPI(pushId)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception in handleSilentNotification.." + e.message + e.cause)
        }

    }

    /**
     * Generate app update notification
     */
    fun generateAppUpdateNotification(notificationId: Int, msg: String?) {
        // The tap broadcasts openPlayStore under request code 0 with FLAG_UPDATE_CURRENT, so all
        // app update notifications share one PendingIntent whose notificationId extra is the
        // latest one passed.
        val openPlayStoreIntent = Intent("openPlayStore")
        openPlayStoreIntent.putExtra("notificationId", notificationId)

        val playStorePendingIntent = PendingIntent.getBroadcast(this, 0, openPlayStoreIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        val applicationContext = applicationContext
        val largeIcon = BitmapFactory.decodeResource(resources, R.drawable.ic_launcher_new)

        val style = NotificationCompat.BigTextStyle()
        style.setBigContentTitle(getString(R.string.app_name))
        style.bigText(msg)

        // Unlike the other builders, this one does not check the last opened screen, so an update
        // notice appears even while that screen is not 0.
        val mBuilder = NotificationCompat.Builder(applicationContext)
        mBuilder.setSmallIcon(com.galvilor.alldevice.R.drawable.ic_notify_new).setAutoCancel(true).setLargeIcon(largeIcon).setStyle(style).setDefaults(Notification.DEFAULT_ALL).setContentTitle(getString(R.string.app_name)).setContentIntent(playStorePendingIntent)// Set PendingIntent into Notification
                .setContentText(msg)// Set Text

        Utils.showNotification(this, notificationId, mBuilder, "GeneralChannelId", "General")
    }
}
