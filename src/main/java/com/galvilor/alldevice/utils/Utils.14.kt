package com.galvilor.alldevice.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.view.WindowManager
import android.widget.ImageView
import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.PutDataMapRequest
import com.google.android.gms.wearable.Wearable
import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.activity.GalviLorFragmentActivity
import com.galvilor.alldevice.application.GalviLor
import com.galvilor.alldevice.bean.UserBean
import com.galvilor.alldevice.parser.JSONParser
import java.io.IOException
import kotlin.jvm.JvmStatic

// This file holds the connection-status text helpers, the system bar and bitmap helpers,
// the unit conversion functions, and a worker thread that sends data map items to
// connected wearable nodes. The members it relies on from the rest of the object are:
//   val TAG: String
//   var client: GoogleApiClient?
//   fun getImage(filePath: String?, requiredSize: Int): Bitmap
//   fun loadImage(context: Context, imageView: ImageView?, url: String)
//   fun loadImage(context: Context, imageView: ImageView?, url: String, withoutCache: Boolean)
//   fun openSupportActivity(context: Context, s: String? = null)
object Utils : com.library.galvilor.gcm.utils.Utils() {

    /**
     * Method used for Load Profile Image.
     *
     * @param mActivity [Context]
     * @param imageView [ImageView]
     */
    fun loadProfileImage(mActivity: Context, userProfileBean: UserBean?, imageView: ImageView?) {
        // This overload always passes withoutCache = true. Errors, including a null bean, are
        // logged here and never reach the caller.
        try {
            loadProfileImage(mActivity, userProfileBean, imageView, true)
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
    }

    /**
     * Method used for Load Profile Image.
     *
     * @param mActivity          [Context]
     * @param imageView          [ImageView]
     * @param withoutCache - Load image with or without Cache(bool:default true)
     */
    fun loadProfileImage(
        mActivity: Context,
        userProfileBean: UserBean?,
        imageView: ImageView?,
        withoutCache: Boolean
    ) {
        try {
            // The order is remote thumbnail, then local thumbnail file, then the default drawable.
            // replace() changes every "thumb" in the name, so "12_thumb.jpg" becomes
            // "12_original.jpg".
            if (userProfileBean!!.getThumbnailUrl() != null) {
                var url =
                    "https://s3.amazonaws.com/cdn.example/images/avatar/" + userProfileBean.getThumbnailUrl()!!.replace(
                        "thumb",
                        "original"
                    )
                loadImage(mActivity, imageView, url, withoutCache)
            } else if (userProfileBean.getLocalthumbnailUrl() != null) {
                imageView!!.setImageBitmap(getImage(userProfileBean.getLocalthumbnailUrl(), 0))
            } else {
                imageView!!.setImageResource(R.drawable.img_default)
            }
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
    }

    /**
     * A true status means the device is connected, so the text offers to disconnect. isAdded picks
     * the localized string over the plain English one.
     */
    fun getConnectMsg(context: Context, status: Boolean, isAdded: Boolean): String {
        var msg: String
        if (isAdded) {
            msg = context.resources.getString(
                if (status) R.string.btn_un_install_connect_device else R.string.btn_install_connect_device
            )!!
        } else {
            msg = if (status) {
                "Disconnect"
            } else {
                "Connect"
            }
        }
        return msg
    }

    fun getConnectText(
        context: Context,
        isAdded: Boolean,
        isYesNo: Boolean = false
    ): String {
        var msg: String
        // In yes/no mode the connect prompt answers "No" and the disconnect prompt answers "Yes".
        if (isYesNo) {
            msg = "No"
        } else {
            if (isAdded) {
                msg = context.resources
                    .getString(R.string.btn_install_connect_device)
            } else {
                msg = "Connect"
            }
        }
        return msg
    }

    fun getDisconnectText(
        context: Context,
        isAdded: Boolean,
        isYesNo: Boolean = false
    ): String {
        var msg: String
        if (isYesNo) {
            msg = "Yes"
        } else {
            if (isAdded) {
                msg = context.resources
                    .getString(R.string.btn_un_install_connect_device)
            } else {
                msg = "Disconnect"
            }
        }
        return msg
    }

    val isSHConnected: Boolean
        get() {
            // The slider preference is checked first. When it equals CONNECT_FIT the device reads
            // as not connected, whatever the cached list says.
            if (AppPreferences.samsungLabelSlider == AppConstants.CONNECT_FIT) {
                return false
            }
            val `object` = GalviLor.getDBHelper()!!
                .getCachedData("account/current/device/list")
            if (`object` != null && `object`.getValue() != null) {
                if (JSONParser.doesUserHasSamsungHealthDevice(`object`.getValue())) {
                    return true
                }
                return false
            }
            // Nothing cached for "account/current/device/list" counts as connected, so this
            // returns true until the list has been cached.
            return true
        }

    val isGFConnected: Boolean
        get() {
            if (AppPreferences.fitLabelSlider == AppConstants.CONNECT_FIT) {
                return false
            }
            val `object` = GalviLor.getDBHelper()!!
                .getCachedData("account/current/device/list")
            if (`object` != null && `object`.getValue() != null) {
                if (JSONParser.doesUserHasGoogleFitDevice(`object`.getValue())) {
                    return true
                }
                return false
            }
            // As in isSHConnected, a missing cached device list counts as connected.
            return true
        }

    fun googleFitConnectMsg(
        context: Context,
        isAdded: Boolean,
        isYesNo: Boolean = false
    ): String {
        if (isGFConnected) {
            return getDisconnectText(context, isAdded, isYesNo)
        }
        return getConnectText(context, isAdded, isYesNo)
    }

    fun samsungConnectMsg(
        context: Context,
        isAdded: Boolean,
        isYesNo: Boolean = false
    ): String {
        if (isSHConnected) {
            return getDisconnectText(context, isAdded, isYesNo)
        }
        return getConnectText(context, isAdded, isYesNo)
    }

    /**
     * The status is matched without case against the localized disconnect label or the literal
     * "Disconnect". A null status gives false.
     */
    fun isDeviceConnected(context: Context, status: String?): Boolean {
        if ((status.equals(
                context.getString(R.string.btn_un_install_connect_device),
                ignoreCase = true
            ) ||
                    status.equals("Disconnect", ignoreCase = true))
        ) {
            return true
        }
        return false
    }

    fun hideSystemBars(mActivity: GalviLorFragmentActivity) {
        try {

            mActivity.getWindow()
                .addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
    }

    fun showSystemBars(mActivity: GalviLorFragmentActivity) {
        try {
            mActivity.getWindow()
                .clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
    }

    fun getBitmapFromUri(
        mActivity: GalviLorFragmentActivity?,
        uri: Uri
    ): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            // ImageDecoder is used from API 28 (P) on, and MediaStore.getBitmap below that. Only
            // IOException gives null; a null activity still throws.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {

                var source = ImageDecoder.createSource(mActivity!!.getContentResolver(), uri)

                bitmap = ImageDecoder.decodeBitmap(source)

            } else {
                bitmap =
                    MediaStore.Images.Media.getBitmap(mActivity!!.getContentResolver(), uri)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return bitmap
    }

    /**
     * Method used for get Daily journal Calender date color code.
     *
     * @param no - journal type
     * @return - color code
     */
    fun getDailyJournalCalendarDatecolor(no: Int): Int {
        var colorId: Int
        // 1 maps to 0, 2 to 9 and 3 to 1. Any other value, 0 included, maps to 6, the code
        // getCalenderDatecolor returns for no data.
        when (no) {
            1 -> colorId = 0

            2 -> colorId = 9

            3 -> colorId = 1

            else -> colorId = 6
        }
        return colorId
    }

    /**
     * Method used for get Calender date color code.
     *
     * @param goal  - Activity Goal
     * @param steps - Activity Step
     * @return - color code
     */
    @JvmStatic
    fun getCalenderDatecolor(goal: Int, steps: Int): Int {
        // Zero steps is checked first, so it returns 6 even when the goal is 0 or below.
        if (steps == 0) {
            //No data
            return 6
        } else if (steps >= goal) {
            // 10000 steps lifts either branch to its own code. Goal 8000 with 12000 steps gives 8,
            // and goal 12000 with 11000 steps gives 7.
            if (steps >= 10000)
                //10K Steps/ Goal reached
                return 8
            else
                //Goal reached
                return 0
        } else {
            if (steps >= 10000)
            //Goal not reached & 10k Steps
                return 7
            else
            //Goal not reached
                return 1
        }
    }

    /**
     * Method used for get Progress color.
     *
     * @param goal  - Activity Goal
     * @param steps - Activity Step
     * @return - Drawable
     */
    @JvmStatic
    fun getProgressColor(goal: Int, steps: Int): Int {
        // Steps equal to the goal count as reached.
        if (steps < goal)
        //Goal not reached
            return R.drawable.circleprogress_month_red
        else
        //Goal reached
            return R.drawable.circleprogress_month_green
    }




    /**
     * Method used for get rectangle Progress color.
     *
     * @param goal  - Activity Goal
     * @param steps - Activity Step
     * @return - Drawable
     */
    @JvmStatic
    fun getRectangleProgressColor(goal: Int, steps: Int): Int {
        if (steps < goal)
        //Goal not reached
            return R.drawable.rectangle_progress_month_red
        else
        //Goal reached
            return R.drawable.rectangle_progress_month_green
    }


    /**
     * Convert inch to cm.
     *
     * @param inch in inch
     * @return cm
     */
    @JvmStatic
    fun inchToCm(inch: Float): Int {
        // toInt() truncates toward zero, so 70.9 in is 180.086 cm and returns 180.
        return (inch * 2.54).toInt()
    }

    /**
     * Convert pound to kg.
     *
     * @param pound in pound
     * @return weight in kg
     */
    @JvmStatic
    fun poundToKg(pound: Float): Int {
        // The result is truncated, so 150 lb is 68.04 kg and returns 68.
        return (pound * 0.453592).toInt()
    }

    /**
     * Convert kg to pound.
     *
     * @param kg in kg
     * @return weight in pound
     */
    @JvmStatic
    fun kgToPound(kg: Float): Int {
        // The result is truncated, so 68 kg is 149.91 lb and returns 149.
        return (kg * 2.20462).toInt()
    }

    /**
     * Convert cm to inch.
     *
     * @param cm  centimeter
     * @return Inch
     */
    @JvmStatic
    fun cmToInch(cm: Float): Int {
        return (cm * 0.393701).toInt()
    }

    /**
     * Convert meter distance to  miles
     *
     * @param distance - in meter
     * @return miles
     */
    @JvmStatic
    fun meterToMiles(distance: Float): Float {
        // 0.00062 is a rounded factor. 5000 m gives 3.1 here, while MetersToMiles, which divides
        // by 1609.344, gives about 3.107.
        return (distance * 0.00062).toFloat()
    }

    fun MetersToKM(meters: Double): Double {
        return meters / 1000
    }

    fun MetersToMiles(meters: Double): Double {
        // 1609.344 is the exact number of metres in a mile.
        return meters / 1609.344
    }

    fun centiToMeter(centi: Float): Float {
        return (centi * 0.01).toFloat()
    }

    // Converts minutes to hours
    fun convertToHour(count: Double): Double {
        return count / 60
    }

    fun handleOnScrolled(mActivity: GalviLorFragmentActivity?, scrollup: Boolean) {}

    fun handleOnScrolled(mActivity: GalviLorFragmentActivity?, scrollup: Boolean, scrollDown: Boolean) {}

    fun kmToMeter(distance: Float): Float {
        return distance * 1000
    }

    fun kmToMiles(distance: Float): Float {
        return (distance * 0.62137).toFloat()
    }

    fun meterToInch(meter: Float): Int {
        // The result is truncated, so 1.75 m is 68.9 in and returns 68.
        return (meter * 39.3701).toInt()
    }

    /**
     * This uses the same rounded 0.00062 factor as the Float overload but returns a Double.
     */
    fun meterToMiles(distance: Int): Double {
        return distance * 0.00062
    }

    fun milesToKm(distance: Double): Double {
        return distance * 1.60934
    }

    fun milesToKm(distance: Float): Float {
        return (distance * 1.60934).toFloat()
    }

    fun milesToMeter(distance: Float): Float {
        return (distance * 1609.34).toFloat()
    }

    fun openSupportActivity(context: Context) {
        openSupportActivity(context, null)
    }

    //send data layer via the wear api
    class SendToDataLayerThread : Thread {
        var path: String
        var dataMap: DataMap? = null
        var message: String? = null

        // Constructor for sending a message to the data layer
        constructor(p: String, msg: String?) {
            path = p
            message = msg
        }

        // Constructor for sending data objects to the data layer
        constructor(p: String, dataMap: DataMap?) {
            path = p
            this.dataMap = dataMap
        }

        /**
         * await() blocks, so this work runs on its own thread. Play services does not allow
         * await() on the main thread.
         */
        override fun run() {
            try {
                val nodes =
                    Wearable.NodeApi.getConnectedNodes(client!!).await()
                // The same path and data map are put once for each connected node. With no node
                // connected nothing is sent, and a failed put is only logged.
                for (node in nodes.nodes) {
                    // A new request is built for each node from the same path and data map.
                    val dataMapRequest = PutDataMapRequest.create(
                        path
                    )
                    dataMapRequest.dataMap.putAll(dataMap!!)
                    val request = dataMapRequest.asPutDataRequest()
                    val result = Wearable.DataApi.putDataItem(
                        client!!,
                        request
                    ).await()
                    if (result.status.isSuccess) {
                        AndroidLog.i(
                            TAG,
                            "DataMap: " + dataMap + " sent successfully to data layer "
                        )
                    } else {
                        AndroidLog.i(TAG, "ERROR: failed to send DataMap to data layer")
                    }
                }
            } catch (e: Exception) {
                AndroidLog.logException(TAG, e)
            }
        }
    }
}
