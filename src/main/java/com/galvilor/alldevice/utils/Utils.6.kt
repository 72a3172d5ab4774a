package com.galvilor.alldevice.utils

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.application.GalviLor.Companion.appContext
import org.json.JSONObject

class Utils : com.library.galvilor.gcm.utils.Utils() {

    /**
     * Returns localized tile titles in display order, so index matters to callers. Length is 10,
     * plus one each for points and store. Slot 1 holds top walkers or activity, never both.
     * Points, when shown, sits at index 2 and pushes every later tile down by one. Buy devices,
     * when shown, is always last. appContext must be set before this runs, since each !! throws on
     * null.
     */
    fun getTileList(shouldShowTopWalkers: Boolean, shouldShowPoints: Boolean, shouldShowStore: Boolean):
            Array<String> {
        AndroidLog.i(TAG, "shouldShowTopWalkers : " + shouldShowTopWalkers
                + " shouldShowPoints : " + shouldShowPoints
                + " shouldShowStore : " + shouldShowStore)
        val tileArray: Array<String>
        // The eight branches cover every combination of the three flags. The final else is reached
        // only when all three are false.
        if (shouldShowPoints && shouldShowTopWalkers && shouldShowStore) {
            // All three flags on gives the maximum of 12 tiles, with indices 0 to 11 all filled.
            tileArray = Array(12,{""} )
            tileArray[0] = appContext!!.resources.getString(R.string.tab_challenges)
            tileArray[1] = appContext!!.resources.getString(R.string.tab_top_walkers)
            tileArray[2] = appContext!!.resources.getString(R.string.tab_points)
            tileArray[3] = appContext!!.resources.getString(R.string.tab_clubs)
            tileArray[4] = appContext!!.resources.getString(R.string.tab_buddies)
            tileArray[5] = appContext!!.resources.getString(R.string.tab_non_tracker_activity)
            tileArray[6] = appContext!!.resources.getString(R.string.tab_compare_teams)
            tileArray[7] = appContext!!.resources.getString(R.string.tab_goals)
            tileArray[8] = appContext!!.resources.getString(R.string.tab_badges)
            tileArray[9] = appContext!!.resources.getString(R.string.tab_food)
            tileArray[10] = appContext!!.resources.getString(R.string.tab_calendar)
            tileArray[11] = appContext!!.resources.getString(R.string.tab_buy_devices)
        } else if (shouldShowPoints && !shouldShowTopWalkers && shouldShowStore) {
            tileArray = Array(12,{""} )
            tileArray[0] = appContext!!.resources.getString(R.string.tab_challenges)
            tileArray[1] = appContext!!.resources.getString(R.string.tab_activity)
            tileArray[2] = appContext!!.resources.getString(R.string.tab_points)
            tileArray[3] = appContext!!.resources.getString(R.string.tab_clubs)
            tileArray[4] = appContext!!.resources.getString(R.string.tab_buddies)
            tileArray[5] = appContext!!.resources.getString(R.string.tab_non_tracker_activity)
            tileArray[6] = appContext!!.resources.getString(R.string.tab_compare_teams)
            tileArray[7] = appContext!!.resources.getString(R.string.tab_goals)
            tileArray[8] = appContext!!.resources.getString(R.string.tab_badges)
            tileArray[9] = appContext!!.resources.getString(R.string.tab_food)
            tileArray[10] = appContext!!.resources.getString(R.string.tab_calendar)
            tileArray[11] = appContext!!.resources.getString(R.string.tab_buy_devices)
        } else if (!shouldShowPoints && shouldShowTopWalkers && shouldShowStore) {
            tileArray = Array(11,{""} )
            tileArray[0] = appContext!!.resources.getString(R.string.tab_challenges)
            tileArray[1] = appContext!!.resources.getString(R.string.tab_top_walkers)
            tileArray[2] = appContext!!.resources.getString(R.string.tab_clubs)
            tileArray[3] = appContext!!.resources.getString(R.string.tab_buddies)
            tileArray[4] = appContext!!.resources.getString(R.string.tab_non_tracker_activity)
            tileArray[5] = appContext!!.resources.getString(R.string.tab_compare_teams)
            tileArray[6] = appContext!!.resources.getString(R.string.tab_goals)
            tileArray[7] = appContext!!.resources.getString(R.string.tab_badges)
            tileArray[8] = appContext!!.resources.getString(R.string.tab_food)
            tileArray[9] = appContext!!.resources.getString(R.string.tab_calendar)
            tileArray[10] = appContext!!.resources.getString(R.string.tab_buy_devices)
        } else if (!shouldShowPoints && !shouldShowTopWalkers && shouldShowStore) {
            tileArray = Array(11,{""} )
            tileArray[0] = appContext!!.resources.getString(R.string.tab_challenges)
            tileArray[1] = appContext!!.resources.getString(R.string.tab_activity)
            tileArray[2] = appContext!!.resources.getString(R.string.tab_clubs)
            tileArray[3] = appContext!!.resources.getString(R.string.tab_buddies)
            tileArray[4] = appContext!!.resources.getString(R.string.tab_non_tracker_activity)
            tileArray[5] = appContext!!.resources.getString(R.string.tab_compare_teams)
            tileArray[6] = appContext!!.resources.getString(R.string.tab_goals)
            tileArray[7] = appContext!!.resources.getString(R.string.tab_badges)
            tileArray[8] = appContext!!.resources.getString(R.string.tab_food)
            tileArray[9] = appContext!!.resources.getString(R.string.tab_calendar)
            tileArray[10] = appContext!!.resources.getString(R.string.tab_buy_devices)
        } else if (shouldShowPoints && shouldShowTopWalkers && !shouldShowStore) {
            tileArray = Array(11,{""} )
            tileArray[0] = appContext!!.resources.getString(R.string.tab_challenges)
            tileArray[1] = appContext!!.resources.getString(R.string.tab_top_walkers)
            tileArray[2] = appContext!!.resources.getString(R.string.tab_points)
            tileArray[3] = appContext!!.resources.getString(R.string.tab_clubs)
            tileArray[4] = appContext!!.resources.getString(R.string.tab_buddies)
            tileArray[5] = appContext!!.resources.getString(R.string.tab_non_tracker_activity)
            tileArray[6] = appContext!!.resources.getString(R.string.tab_compare_teams)
            tileArray[7] = appContext!!.resources.getString(R.string.tab_goals)
            tileArray[8] = appContext!!.resources.getString(R.string.tab_badges)
            tileArray[9] = appContext!!.resources.getString(R.string.tab_food)
            tileArray[10] = appContext!!.resources.getString(R.string.tab_calendar)
        } else if (shouldShowPoints && !shouldShowTopWalkers && !shouldShowStore) {
            tileArray = Array(11,{""} )
            tileArray[0] = appContext!!.resources.getString(R.string.tab_challenges)
            tileArray[1] = appContext!!.resources.getString(R.string.tab_activity)
            tileArray[2] = appContext!!.resources.getString(R.string.tab_points)
            tileArray[3] = appContext!!.resources.getString(R.string.tab_clubs)
            tileArray[4] = appContext!!.resources.getString(R.string.tab_buddies)
            tileArray[5] = appContext!!.resources.getString(R.string.tab_non_tracker_activity)
            tileArray[6] = appContext!!.resources.getString(R.string.tab_compare_teams)
            tileArray[7] = appContext!!.resources.getString(R.string.tab_goals)
            tileArray[8] = appContext!!.resources.getString(R.string.tab_badges)
            tileArray[9] = appContext!!.resources.getString(R.string.tab_food)
            tileArray[10] = appContext!!.resources.getString(R.string.tab_calendar)
        } else if (!shouldShowPoints && shouldShowTopWalkers && !shouldShowStore) {
            tileArray = Array(10,{""} )
            tileArray[0] = appContext!!.resources.getString(R.string.tab_challenges)
            tileArray[1] = appContext!!.resources.getString(R.string.tab_top_walkers)
            tileArray[2] = appContext!!.resources.getString(R.string.tab_clubs)
            tileArray[3] = appContext!!.resources.getString(R.string.tab_buddies)
            tileArray[4] = appContext!!.resources.getString(R.string.tab_non_tracker_activity)
            tileArray[5] = appContext!!.resources.getString(R.string.tab_compare_teams)
            tileArray[6] = appContext!!.resources.getString(R.string.tab_goals)
            tileArray[7] = appContext!!.resources.getString(R.string.tab_badges)
            tileArray[8] = appContext!!.resources.getString(R.string.tab_food)
            tileArray[9] = appContext!!.resources.getString(R.string.tab_calendar)
        } else {
            // No points, no top walkers and no store gives the minimum of 10 tiles.
            tileArray = Array(10,{""} )
            tileArray[0] = appContext!!.resources.getString(R.string.tab_challenges)
            tileArray[1] = appContext!!.resources.getString(R.string.tab_activity)
            tileArray[2] = appContext!!.resources.getString(R.string.tab_clubs)
            tileArray[3] = appContext!!.resources.getString(R.string.tab_buddies)
            tileArray[4] = appContext!!.resources.getString(R.string.tab_non_tracker_activity)
            tileArray[5] = appContext!!.resources.getString(R.string.tab_compare_teams)
            tileArray[6] = appContext!!.resources.getString(R.string.tab_goals)
            tileArray[7] = appContext!!.resources.getString(R.string.tab_badges)
            tileArray[8] = appContext!!.resources.getString(R.string.tab_food)
            tileArray[9] = appContext!!.resources.getString(R.string.tab_calendar)
        }
        return tileArray
    }

    /**
     * Drops a trailing fraction made only of zeros, and the dot with it. For example, 5.0 becomes
     * "5", 100.0 becomes "100", and 2.5 stays "2.5".
     */
    fun removeDecimal(value: Double): String {
        val input = value.toString()
        // Only trailing zeros are removed, so the zeros in 100 before the dot stay. A plain Double
        // string always ends in a fraction, so this match anchors there.
        return input.replace("\\.?0*$".toRegex(), "")
    }

    /**
     * Returns "" if the response is not a JSON object, has no "message" key, or holds JSON null
     * there. The null check is needed because optString would return the text "null" for a JSON
     * null.
     */
    fun getMessage(response: String): String {
        try {
            val jsonObject = JSONObject(response)
            if (jsonObject.has("message") && !jsonObject.isNull("message")) {
                return jsonObject.optString("message")
            }
        } catch (exception: Exception) {
            AndroidLog.i(TAG, "exception in getting message")
        }
        return ""
    }


    /**
     * Reads the "success" key, which differs from checkSuccess's "status". Unparseable input or a
     * missing key yields false, and optBoolean also gives false for values it cannot read as a
     * boolean.
     */
    fun checkRegistrationSuccess(response: String): Boolean {
        try {
            val jsonObject = JSONObject(response)
            if (jsonObject.has("success")) {
                return jsonObject.optBoolean("success")
            }
        } catch (exception: Exception) {
            AndroidLog.i(TAG, "exception in checking registration status")
        }
        return false
    }

    /**
     * Registration replies carry their text under "msg", not "message" as in getMessage. Failure
     * and null handling match getMessage and also return "".
     */
    fun getRegistrationMessage(response: String): String {
        try {
            val jsonObject = JSONObject(response)
            if (jsonObject.has("msg") && !jsonObject.isNull("msg")) {
                return jsonObject.optString("msg")
            }
        } catch (exception: Exception) {
            AndroidLog.i(TAG, "exception in getting registration message")
        }
        return ""
    }

    /**
     * Reads "status" rather than "success". A malformed response or a missing key counts as
     * failure.
     */
    fun checkSuccess(response: String): Boolean {
        try {
            val jsonObject = JSONObject(response)
            if (jsonObject.has("status")) {
                return jsonObject.optBoolean("status")
            }
        } catch (exception: Exception) {
            AndroidLog.i(TAG, "exception in checking status")
        }
        return false
    }


    /**
     * When no view has focus, currentFocus!! throws. That exception is caught and logged, and the
     * keyboard is left as it is.
     */
    fun hideSoftKeyboard(activity: Activity) {
        try {
            val inputMethodManager = activity.getSystemService(
                    Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(activity
                    .currentFocus!!.windowToken, 0)
        } catch (exception: Exception) {
            AndroidLog.i(TAG, "Exception in hiding the keyboard.." + exception.message + exception.cause)
        }
    }

    companion object {
        /**
         * Shared log tag for every method in this class.
         */
        private val TAG = Utils::class.java.simpleName
    }
}
