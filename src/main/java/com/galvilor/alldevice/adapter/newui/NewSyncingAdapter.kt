/*
 * Binds a list of DeviceModel rows for a sync screen, showing each device's name, a connect
 * prompt, a last-sync line and a colored state badge. Callers drive progress through
 * OnStartSyncing, onGForSHConnnectedLocally, OnStepsUpdate and OnStopSyncing. These write
 * deviceState and related fields on the shared models, then call notifyDataSetChanged so getView
 * rebinds the rows. getView reads each model's connectStatus and deviceState, may change the state
 * to NOT_CONNECTED, and sends the four known states to handle*Animation helpers that all funnel
 * into handleDeviceStates for colors, icon, text and spin. The last-sync line stays blank until
 * deviceTimeResponseReceived is true, and then uses getFormattedLastSyncTime to turn a UTC
 * timestamp into relative wording.
 */
package com.galvilor.alldevice.adapter.newui

import android.app.ProgressDialog
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.library.galvilor.AndroidLog
import com.library.galvilor.ServiceResponse
import com.galvilor.alldevice.R
import com.galvilor.alldevice.activity.GalviLorFragmentActivity
import com.galvilor.alldevice.bean.DeviceModel
import com.galvilor.alldevice.fragment.ConnectDeviceFragment
import com.galvilor.alldevice.fragment.newui.NewSyncingFragment
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.views.CustomTextView
import com.galvilor.alldevice.webservice.listener.AsyncTaskCompleteListener

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * Rows are read from deviceModels through the overridden getCount and getItem, not from
 * ArrayAdapter's own storage.
 */
class NewSyncingAdapter : ArrayAdapter<DeviceModel>,
    AsyncTaskCompleteListener<ServiceResponse> {
    private val TAG: String = "NewSyncingAdapter"
    private var fragment: NewSyncingFragment? = null

    private lateinit var mContext: GalviLorFragmentActivity

    private var mInflater: LayoutInflater? = null
    /**
     * Holds the same list instance that the constructor hands to the ArrayAdapter superclass.
     * Reassigning this field changes what getCount and getItem return, but leaves the superclass's
     * reference unchanged.
     */
    var deviceModels: ArrayList<DeviceModel>? = null
    /**
     * While this is false, every row with a connection status shows an empty last-sync line. A
     * change takes effect only when rows are next bound, for example after notifyDataSetChanged.
     */
    var deviceTimeResponseReceived: Boolean = false

    private var progressDialog: ProgressDialog? = null


    constructor(
        fragment: NewSyncingFragment?,
        context: GalviLorFragmentActivity,
        textViewResourceId: Int,
        subMenus: ArrayList<DeviceModel>
    ) : super(context, textViewResourceId, subMenus) {
        try {
            this.fragment = fragment
            mContext = context
            deviceModels = subMenus
            // The inflater is built once from the activity and is reused by getView for every
            // newly inflated row.
            mInflater = LayoutInflater.from(mContext)
        } catch (e: Exception) {
        }
    }


    /**
     * Returning 0 while deviceModels is null means no rows are requested from getItem.
     */
    override fun getCount(): Int {
        return if (deviceModels != null) deviceModels!!.size else 0
    }

    /**
     * Throws for positions outside 0 until size, so positions must stay within getCount.
     */
    override fun getItem(position: Int): DeviceModel {
        return deviceModels!![position]
    }


    /**
     * Ids are the positions themselves, so an id follows the slot and not the device if the list
     * is reordered.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Marks one row as FETCHING with a localized steps message. For example, position 2 with steps
     * 1500 passes 1500 to Utils.getStringFromIntWithParam with fetching_steps_sync_popup, and that
     * row's badge then shows the text without spinning. Out-of-range positions are ignored and no
     * rebind is requested.
     */
    fun  OnStepsUpdate(position: Int, steps: Long) {
        try {
            AndroidLog.i(TAG, "updateMessage of adapter called")
            if (position >= 0 && position < deviceModels!!.size) {
                deviceModels!![position].deviceState = DeviceModel.DEVICE_STATE.FETCHING
                deviceModels!![position].syncMessage = Utils.getStringFromIntWithParam(
                    mContext,
                    R.string.fetching_steps_sync_popup,
                    steps
                )
                notifyDataSetChanged()
            }
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
    }

    /**
     * Ends syncing for every row by setting UPTO_DATE, which getView draws as the green check
     * badge. On rebind, rows whose connectStatus fails the connection check are still switched to
     * NOT_CONNECTED.
     */
    fun  OnStopSyncing() {
        try {
            AndroidLog.i(TAG, "OnStopSyncing of adapter called")
            for (i in deviceModels!!.indices) {
                deviceModels!![i].deviceState = DeviceModel.DEVICE_STATE.UPTO_DATE
            }
            notifyDataSetChanged()
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
    }

    /**
     * Stores the status string for one row and resets its state to STARTING. Unlike OnStepsUpdate,
     * notifyDataSetChanged runs even when the position is out of range.
     */
    fun  onGForSHConnnectedLocally(position: Int, status: String) {
        try {
            AndroidLog.i(TAG, "onGForSHConnnectedLocally of adapter called")
            if (position >= 0 && position < deviceModels!!.size) {
                deviceModels!![position].connectStatus = status
                deviceModels!![position].deviceState = DeviceModel.DEVICE_STATE.STARTING
            }
            notifyDataSetChanged()
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
    }

    /**
     * Puts every row into STARTING, the only state whose badge icon spins.
     */
    fun  OnStartSyncing() {
        try {
            AndroidLog.i(TAG, "OnStartSyncing of adapter called")
            for (i in deviceModels!!.indices) {
                deviceModels!![i].deviceState = DeviceModel.DEVICE_STATE.STARTING
            }
            notifyDataSetChanged()
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
    }

    /**
     * Keeps the row's child views in the row's tag, so findViewById runs only when a new row is
     * inflated.
     */
    inner class ViewHolder {
        var txtLastSyncTime: CustomTextView? = null
        var devicename: CustomTextView? = null
        var imgStepUpdate: AppCompatImageView? = null
        var connectStatus: CustomTextView? = null
        var flDeviceState: FrameLayout? = null
        var txtStepUpdates: AppCompatTextView? = null
        var rlconnection: RelativeLayout? = null
    }

    /**
     * A convertView passed back by the list is reused, and its tag must be a ViewHolder set by the
     * inflate branch or the cast throws.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView: View? = convertView
        val holder: ViewHolder
        if (convertView == null) {
            holder = ViewHolder()
            convertView = mInflater!!.inflate(R.layout.row_device_model_child_item, parent, false)
            holder.devicename = convertView.findViewById<View?>(R.id.devicename) as CustomTextView?
            holder.txtLastSyncTime =
                convertView.findViewById<View?>(R.id.txtLastSyncTime) as CustomTextView?
            holder.connectStatus =
                convertView.findViewById<View?>(R.id.connectStatus) as CustomTextView?
            holder.rlconnection =
                convertView.findViewById<View?>(R.id.rlconnection) as RelativeLayout?

            holder.imgStepUpdate =
                convertView.findViewById<View?>(R.id.imgStepUpdate) as AppCompatImageView?
            holder.flDeviceState = convertView.findViewById<View?>(R.id.flDeviceState) as FrameLayout?
            holder.txtStepUpdates =
                convertView.findViewById<View?>(R.id.txtStepUpdates) as AppCompatTextView?

            convertView.setTag(holder)
        } else {
            holder = convertView.getTag() as ViewHolder
        }

        val deviceModel: DeviceModel? = getItem(position)

        if (deviceModel != null) {
            holder.devicename!!.setText(deviceModel.name)
            try {
                // Only rows with a non-empty connectStatus get their visibility, last-sync text
                // and badge set in this block.
                if (deviceModel.connectStatus != null && deviceModel.connectStatus != "") {
                    // When the status fails Utils.isDeviceConnected, the shared model itself is
                    // set to NOT_CONNECTED, overwriting whatever the public state methods wrote,
                    // and the connect prompt replaces the last-sync line.
                    if (Utils.isDeviceConnected(mContext, deviceModel.connectStatus)) {
                        holder.rlconnection!!.setVisibility(View.GONE)
                        holder.txtLastSyncTime!!.setVisibility(View.VISIBLE)
                    } else {
                        deviceModel.deviceState = DeviceModel.DEVICE_STATE.NOT_CONNECTED
                        holder.rlconnection!!.setVisibility(View.VISIBLE)
                        holder.txtLastSyncTime!!.setVisibility(View.GONE)
                    }

                    try {
                        // The text joins the step count, the steps_sync_popup string and the
                        // relative time with spaces. For example, 4200 steps synced earlier today
                        // gives 4200, the label, then the at string with a clock time such as
                        // 09:15 AM.
                        if (deviceTimeResponseReceived) {
                            holder.txtLastSyncTime!!.setText(
                                (deviceModel.steps.toString() + " " + Utils.getStringFromInt(
                                    mContext,
                                    R.string.steps_sync_popup
                                ) + " " + getFormattedLastSyncTime(deviceModel.lastSyncTime))
                            )
                        } else {
                            holder.txtLastSyncTime!!.setText("")
                        }
                    } catch (e: Exception) {
                        // A failure here is only logged, so the state badge below is still
                        // applied.
                        AndroidLog.i(
                            TAG,
                            "Exception in setting last sync time" + e.message + e.cause
                        )
                    }

                    try {
                        // Only the four listed states restyle the badge; any other value leaves
                        // the reused row's badge as it was.
                        when (deviceModel.deviceState) {
                            DeviceModel.DEVICE_STATE.STARTING -> {
                                handleStartingAnimation(holder)
                            }

                            DeviceModel.DEVICE_STATE.NOT_CONNECTED -> {
                                handleNotConnectedAnimation(holder)
                            }

                            DeviceModel.DEVICE_STATE.UPTO_DATE -> {
                                handleUptoDateAnimation(holder)
                            }

                            DeviceModel.DEVICE_STATE.FETCHING -> {
                                // A null syncMessage throws here, and the catch below logs it,
                                // leaving the badge with its previous look.
                                val stepsMessage = deviceModel.syncMessage!!
                                handleFetchingAnimation(holder, stepsMessage)
                            }

                            else -> {}
                        }
                    } catch (e: Exception) {
                        AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
                    }
                }
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
            }

            // The connect prompt gets a click handler only for devices with a non-blank name.
            // Tapping it passes a new ConnectDeviceFragment to the activity's pushFragments.
            if (!Utils.checkNullorBlank(deviceModel.name)) {
                holder.rlconnection!!.setOnClickListener(View.OnClickListener {
                    try {
                        mContext.pushFragments(ConnectDeviceFragment())
                    } catch (e: Exception) {
                        AndroidLog.i(
                            TAG,
                            "Exception in clicking connection.." + e.message + e.cause
                        )
                    }
                })
            }
        } else {
            AndroidLog.i(TAG, "Menu model null..")
        }

        // Non-null at this point because both branches above assign a view.
        return convertView!!
    }

    /**
     * STARTING uses a blue badge with the sync icon and is the only style passed with the spin
     * enabled.
     */
    private fun handleStartingAnimation(holder: ViewHolder) {
        try {
            handleDeviceStates(
                holder,
                R.color.blue_500,
                R.drawable.data_sync,
                R.color.blue_800,
                R.color.blue_800,
                mContext.getString(R.string.starting_sync_sync_popup),
                true
            )
        } catch (e: Exception) {
            Utils.logException(TAG, e)
        }
    }

    /**
     * FETCHING uses a lighter blue badge, the footprints icon and the caller's steps text, with no
     * spin.
     */
    private fun handleFetchingAnimation(holder: ViewHolder, stepsMessage: String) {
        try {
            handleDeviceStates(
                holder,
                R.color.blue_400,
                R.drawable.ic_white_footprints,
                R.color.blue_900,
                R.color.blue_900,
                stepsMessage,
                false
            )
        } catch (e: Exception) {
            Utils.logException(TAG, e)
        }
    }

    /**
     * NOT_CONNECTED uses a red badge with a cross icon and dark red icon and text.
     */
    private fun handleNotConnectedAnimation(holder: ViewHolder) {
        try {
            handleDeviceStates(
                holder,
                R.color.sync_red,
                R.drawable.ic_circle_cross_dialog_bold,
                R.color.red_900,
                R.color.red_900,
                mContext.getString(R.string.cannot_connect_sync_popup),
                false
            )
        } catch (e: Exception) {
            Utils.logException(TAG, e)
        }
    }

    /**
     * UPTO_DATE uses a green badge with a check icon, the same look sycImagerotate applies when
     * stopping.
     */
    private fun handleUptoDateAnimation(holder: ViewHolder) {
        try {
            handleDeviceStates(
                holder,
                R.color.green_500,
                R.drawable.ic_check_dialog_circle_bold,
                R.color.green_900,
                R.color.green_900,
                mContext.getString(R.string.device_up_to_date),
                false
            )
        } catch (e: Exception) {
            Utils.logException(TAG, e)
        }
    }

    /**
     * Applies one badge style, with every value a resource id resolved through ContextCompat
     * against the activity. bgColor tints the frame and image sets the icon. textColor tints the
     * icon while imagecolor colors the text, and every caller passes the same color for both.
     */
    private fun handleDeviceStates(
        holder: ViewHolder,
        bgColor: Int,
        image: Int,
        textColor: Int,
        imagecolor: Int,
        text: String?,
        isanimation: Boolean
    ) {
        try {
            holder.flDeviceState!!.setBackgroundTintList(
                ContextCompat.getColorStateList(
                    mContext,
                    bgColor
                )
            )
            holder.imgStepUpdate!!.setImageResource(image)
            holder.imgStepUpdate!!.setImageTintList(
                ContextCompat.getColorStateList(mContext, textColor)
            )
            holder.txtStepUpdates!!.setTextColor(
                ContextCompat.getColorStateList(
                    mContext,
                    imagecolor
                )
            )
            holder.txtStepUpdates!!.setText(text)

            // Non-spinning states call clearAnimation, so a recycled row that was spinning for
            // STARTING stops.
            if (isanimation) {
                // With the pivot at 0.5 of the view's own width and height, the icon spins about
                // its center. It makes one linear 0 to 360 degree turn per 1000 ms and repeats
                // until clearAnimation.
                val animation = RotateAnimation(
                    0f,
                    360f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f
                )
                animation.setInterpolator(LinearInterpolator())
                animation.setDuration(1000)
                animation.setRepeatCount(Animation.INFINITE)

                animation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {
                        // Delayed task currently does nothing
                        Handler(Looper.getMainLooper()).postDelayed({
                        }, 5000)
                    }

                    override fun onAnimationEnd(animation: Animation?) {
                    }

                    override fun onAnimationRepeat(animation: Animation?) {
                        // Not used
                    }
                })
                // Each rebind starts a fresh animation on the view, replacing the previous one, so
                // every notifyDataSetChanged restarts the spin from 0 degrees.
                holder.imgStepUpdate!!.startAnimation(animation)
            } else {
                holder.imgStepUpdate!!.clearAnimation()
            }
        } catch (e: Exception) {
            Utils.logException(TAG, e)
        }
    }


    /**
     * Works on explicitly passed views instead of a ViewHolder. With stopAnimation true it stops
     * the spin and applies the up-to-date look; with false it leaves the views untouched. Any
     * exception is swallowed.
     */
    fun sycImagerotate(
        flDeviceState: FrameLayout,
        imgStepUpdate: AppCompatImageView,
        txtStepUpdates: AppCompatTextView,
        stopAnimation: Boolean
    ) {
        if (stopAnimation) {
            try {
                // For upto date
                imgStepUpdate.clearAnimation()

                flDeviceState.setBackgroundTintList(
                    ContextCompat.getColorStateList(
                        mContext,
                        R.color.green_500
                    )
                )
                imgStepUpdate.setImageResource(R.drawable.ic_check_dialog_circle_bold)
                imgStepUpdate.setImageTintList(ContextCompat.getColorStateList(mContext, R.color.green_900))
                txtStepUpdates.setTextColor(ContextCompat.getColorStateList(mContext, R.color.green_900))
                txtStepUpdates.setText(mContext.getString(R.string.device_up_to_date))
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Converts the UTC last synced time into a relative, localized description
     *
     * @param lastSncTime - last Synced time
     * @return formatted last Synced time
     */
    fun getFormattedLastSyncTime(lastSncTime: String?): String {
        // A null input skips straight to the empty result.
        if (lastSncTime != null) {
            try {
                var lastSyncDate: Date? = null
                // Today is reduced to local midnight, and lstSyncTime is reduced to local midnight
                // below, so their difference is a whole number of days apart from daylight-saving
                // shifts.
                val today: Calendar = Calendar.getInstance()
                today.set(Calendar.HOUR_OF_DAY, 0)
                today.set(Calendar.MINUTE, 0)
                today.set(Calendar.SECOND, 0)
                today.set(Calendar.MILLISECOND, 0)
                val lstSyncTime: Calendar = Calendar.getInstance()
                // The input is read as UTC wall-clock time in yyyy-MM-dd HH:mm:ss. For example,
                // 22:30 UTC in a UTC+2 default zone becomes 00:30 on the next local day and counts
                // from that later midnight.
                val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                val localFormatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                formatter.setTimeZone(TimeZone.getTimeZone("UTC"))
                // This formatter uses the default zone, so it prints the local clock time of
                // lastSyncDate.
                val sdf = SimpleDateFormat("hh:mm aa")
                AndroidLog.i(TAG, "last sync date string " + lastSncTime)
                // If parsing fails, lastSyncDate stays null and lstSyncTime keeps the current
                // time. The day count then comes out as 0, and the clock-time branch formats a
                // null date. That throws, and the catch there turns it into an empty string.
                try {
                    val value = formatter.parse(lastSncTime)
                    localFormatter.setTimeZone(TimeZone.getDefault())
                    val dateInString = localFormatter.format(value)
                    AndroidLog.i(
                        TAG,
                        "last sync date string localTime$dateInString"
                    )
                    // lastSyncDate keeps the full local instant for the same-day clock text, while
                    // lstSyncTime is truncated to midnight for the day count.
                    lastSyncDate = localFormatter.parse(dateInString)
                    lstSyncTime.setTime(lastSyncDate)
                    lstSyncTime.set(Calendar.HOUR_OF_DAY, 0)
                    lstSyncTime.set(Calendar.MINUTE, 0)
                    lstSyncTime.set(Calendar.SECOND, 0)
                    lstSyncTime.set(Calendar.MILLISECOND, 0)
                } catch (e: Exception) {
                    AndroidLog.i(
                        TAG,
                        "Exception in last sync time parsing" + e.message + e.cause
                    )
                }

                var lastSyncString = ""
                try {
                    // Adding 12 hours before the integer division rounds to the nearest day, so a
                    // 23- or 25-hour gap across a daylight-saving change still counts as 1. For
                    // example, a sync yesterday gives (24h + 12h) / 24h = 1. Division truncates
                    // toward zero, so a sync dated tomorrow gives -12h / 24h = 0, and any future
                    // day also lands in the same-day branch.
                    val days: Long =
                        (today.getTimeInMillis() - lstSyncTime.getTimeInMillis() + 12 * 60 * 60 * 1000) / (24 * 60 * 60 * 1000)
                    // Months and years are approximations. For example, 45 days gives 1 month, 359
                    // days gives 11 months, and 365 days gives 12 months and so 1 year.
                    val months: Long = days / 30
                    val years: Long = months / 12

                    // The largest non-zero unit wins. Exactly 1 uses the singular string, and
                    // larger counts are passed as the parameter, so 3 years passes 3 to years_ago.
                    if (years > 0) {
                        if (years == 1L) {
                            lastSyncString =
                                Utils.getStringFromInt(mContext, R.string.year_ago)
                        } else {
                            lastSyncString =
                                Utils.getStringFromIntWithParam(mContext, R.string.years_ago, years)
                        }
                    } else if (months > 0) {
                        if (months == 1L) {
                            lastSyncString =
                                Utils.getStringFromInt(mContext, R.string.month_ago)
                        } else {
                            lastSyncString =
                                Utils.getStringFromIntWithParam(mContext, R.string.months_ago, months)
                        }
                    } else if (days > 0) {
                        if (days == 1L) {
                            lastSyncString =
                                Utils.getStringFromInt(mContext, R.string.yesterday)
                        } else {
                            lastSyncString =
                                Utils.getStringFromIntWithParam(mContext, R.string.days_ago, days)
                        }
                    } else {
                        // Same local day or a future date, shown as the at string followed by a
                        // 12-hour clock time in the default zone, such as 09:15 PM.
                        lastSyncString = (Utils.getStringFromInt(
                            mContext,
                            R.string.at
                        ) + " " + sdf.format(lastSyncDate))
                    }
                } catch (e: Exception) {
                    AndroidLog.i(
                        TAG,
                        "Exception in parsing last sync time" + e.message + e.cause
                    )
                    lastSyncString = ""
                }

                // Blank results collapse to an empty string, so callers always receive a non-null
                // value.
                if (!Utils.checkNullorBlank(lastSyncString)) {
                    return lastSyncString.toString()
                }
                return ""
            } catch (e: Exception) {
                AndroidLog.i(
                    TAG,
                    "exception in formatting tiem..." + e.message + e.cause
                )
            }
        }

        return ""
    }

    //method to handle result of webservice
    override fun onTaskComplete(serviceResponse: ServiceResponse?, method: String?) {
        if (serviceResponse != null) {
            serviceResponse.data
        }
    }

    /**
     * Dismisses only when the dialog exists and is showing, so further calls after it closes do
     * nothing.
     */
    fun dismissDialog() {
        if (progressDialog != null) {
            if (progressDialog!!.isShowing()) {
                AndroidLog.w(TAG, "ProgressDialog: Dismiss")
                progressDialog!!.dismiss()
            }
        }
    }
}
