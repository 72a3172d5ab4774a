/*
 * Shows a list of recorded GPS activities in a RecyclerView with one row layout, filling each
 * row's title, date, duration, distance and pace from a GPSTrackingActivityBean. The adapter
 * inflates rows and hands each bean to GPSTrackingActivityHolder.generateView. That method
 * converts the distance when distanceUnit is 0 and computes pace only if the earlier fields bound
 * without error. Tapping a row pushes a TrackGPSActivityFragment that gets the row's bean as a
 * serializable argument. The constructor's init block, placed after the property declarations, is
 * what assigns context, inflater, distanceUnit and data.
 */
package com.galvilor.alldevice.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.activity.GalviLorFragmentActivity
import com.galvilor.alldevice.bean.GPSTrackingActivityBean
import com.galvilor.alldevice.fragment.TrackGPSActivityFragment
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.views.CustomTextView

class GPSTrackingActivityAdapter(
    context: GalviLorFragmentActivity,
    data: List<GPSTrackingActivityBean>,
    distanceUnit: Int
) : RecyclerView.Adapter<ViewHolder>() {
    private val context: GalviLorFragmentActivity
    private val inflater: LayoutInflater
    /**
     * Public and reassignable. Nothing here calls notifyDataSetChanged, so a caller that swaps the
     * list must notify the adapter itself.
     */
    var data: List<GPSTrackingActivityBean> = emptyList()
    /**
     * There is only one row layout, so every position reports view type 0 and onCreateViewHolder
     * ignores viewType except for logging it.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        return 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        var row: View? = null
        row = inflater.inflate(R.layout.row_gps_tracking_activity, parent, false)
        val holder: ViewHolder = GPSTrackingActivityHolder(row!!)
        AndroidLog.i(TAG, "viewType :: $viewType")
        return holder
    }

    override fun onBindViewHolder(viewholder: ViewHolder, position: Int) {
        // This lookup sits outside the try, so an out-of-range position still throws. A failed
        // cast or bind is only logged, and the recycled row keeps its previous content.
        val gpsTrackingActivityBean = data[position]

        try {

            val holder =
                viewholder as GPSTrackingActivityHolder
            holder.generateView(gpsTrackingActivityBean)
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }
    }

    override fun getItemCount(): Int {
        AndroidLog.i(TAG, "count :: " + data.size)
        return data.size
    }

    private val distanceUnit: Int

    inner class GPSTrackingActivityHolder(convertView: View) :
        ViewHolder(convertView) {
        val tag = GPSTrackingActivityHolder::class.java.simpleName
        var txtName: CustomTextView
        var txtDate: CustomTextView
        var txtDuration: CustomTextView
        var txtDistance: CustomTextView
        var txtPace: CustomTextView
        private var llActivity: LinearLayout

        init {
            txtName = convertView
                .findViewById<View>(R.id.txtName) as CustomTextView
            txtDate = convertView
                .findViewById<View>(R.id.txtDate) as CustomTextView
            txtDuration = convertView
                .findViewById<View>(R.id.txtDuration) as CustomTextView
            txtDistance = convertView
                .findViewById<View>(R.id.txtDistance) as CustomTextView
            txtPace = convertView
                .findViewById<View>(R.id.txtPace) as CustomTextView
            llActivity = convertView
                .findViewById<View>(R.id.llactivity) as LinearLayout
        }

        /**
         * The steps are gated in order. A failure in the title or distance step suppresses the
         * pace, and a failure in the title step also skips the remaining text fields and the click
         * listener.
         */
        fun generateView(bean: GPSTrackingActivityBean) {
            var bindException: Exception? = null
            var distanceException: Exception? = null
            var distance = 0.0
            // Only the title is unguarded in here. If setting it throws, bindException is set and
            // the date, duration and distance are never set.
            try {
                txtName.setText(bean.getTitle())
                try {
                    txtDate.setText(bean.getDateTime())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    txtDuration.setText(bean.getFormattedDuration())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // With distanceUnit 0 the bean's distance passes through Utils.milesToKm before
                // display. If getDistance throws, distanceException keeps the pace block below
                // from running, so a recycled row shows its old distance and pace.
                try {
                    distance = bean.getDistance()
                    if (distanceUnit == 0) {
                        distance = Utils.milesToKm(distance)
                    }
                    txtDistance.setText(
                        (Utils.formateDecimal(distance)
                                + " " + Utils.getDistanceUnitInString(distanceUnit))
                    )
                } catch (e: Exception) {
                    distanceException = e
                }
            } catch (e: Exception) {
                bindException = e
            }
            // Pace reuses the already-converted distance and the same unit string, so the pace
            // label matches the unit shown in txtDistance.
            if (bindException == null && distanceException == null) try {
                txtPace.setText(
                    Utils.getFormattedPace(
                        Utils.calculatePaceTime(
                            bean.getDuration(),
                            distance
                        ), Utils.getDistanceUnitInString(distanceUnit)
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (bindException == null && distanceException != null) try {
                distanceException.printStackTrace()
            } catch (e: Exception) {
                bindException = e
            }
            if (bindException == null) try {
                // Each bind replaces the row's listener, so a recycled view always opens the bean
                // it currently shows.
                llActivity.setOnClickListener {
                    val mFragment = TrackGPSActivityFragment()
                    context.pushFragments(mFragment)
                    val bundle = Bundle()
                    bundle.putSerializable("GPSTrackingActivityBean", bean)
                    mFragment.arguments = bundle
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (bindException != null) {
                AndroidLog.i(tag, "Exception in gps tracking activity listing.." + bindException.message + bindException.cause)
                bindException!!.printStackTrace()
            }
        }
    }

    companion object {
        private const val TAG = "GPSTrackingActivityAdapter"
    }

    /**
     * Constructor
     *
     * @param context context
     * @param data data
     * @param distanceUnit distanceUnit
     */
    init {
        AndroidLog.i(TAG, "GPSTrackingActivityAdapter called....")
        // This init block runs after the property initializers above it, so data's emptyList()
        // default is overwritten here with the constructor list.
        this.distanceUnit = distanceUnit
        this.context = context
        inflater = LayoutInflater.from(context)
        this.data = data
    }
}
