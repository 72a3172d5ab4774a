/*
 * Shows buddies side by side, each with a value for the current stat, a progress bar scaled
 * against maxSteps and an avatar. The constructor stores the list, maxSteps, the entityId to
 * compare against and three bar colours, and callers set statsType from outside to choose how the
 * number is formatted. getView reuses rows through a ViewHolder kept in the view tag, hides the
 * right button on the row whose entityId matches, fills in the texts and the progress, and picks a
 * colour by position.
 */
package com.galvilor.alldevice.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageButton
import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.activity.GalviLorFragmentActivity
import com.galvilor.alldevice.bean.BuddyBean
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.views.CustomTextView
import com.galvilor.alldevice.views.RectangleProgressbar
import com.galvilor.alldevice.views.RoundedImageView

class CompareBuddieListAdapter(
    context: GalviLorFragmentActivity,
    textViewResourceId: Int,
    compareBuddieBeans: ArrayList<BuddyBean>?,
    maxSteps: Double,
    entityId: String?
) :
    ArrayAdapter<BuddyBean>(context, textViewResourceId, compareBuddieBeans ?: ArrayList()) {
    private var mContext: GalviLorFragmentActivity? = null
    private var compareBuddieBeans: ArrayList<BuddyBean>? = null
    private var mInflater: LayoutInflater? = null
    private var maxSteps: Double = 0.0
    private var entityId: String? = null
    /**
     * Colours are chosen by position % 3: green, red and yellow, in that order.
     */
    private var colors: ArrayList<Int>? = null
    /**
     * Only the exact strings "Total Active Minutes" and "Total Distance" change the formatting;
     * any other value, null included, shows a whole number.
     */
    var statsType: String? = null

    inner class ViewHolder {
        var groupImage: RoundedImageView? = null
        var txtSteps: CustomTextView? = null
        var txtViewName: CustomTextView? = null
        var stepsProgress: RectangleProgressbar? = null
        var imgBtnRight: ImageButton? = null
        var txtViewStatsType:CustomTextView? = null
    }

    init {
        try {
            mContext = context
            this.compareBuddieBeans = compareBuddieBeans
            mInflater = LayoutInflater.from(context)
            this.maxSteps = maxSteps
            this.entityId = entityId
            // If one getColor call throws, the list may end up with fewer than three colours, and
            // the try around setProgressColor then absorbs the bad index.
            colors = ArrayList()
            colors!!.add(context.resources
                .getColor(R.color.compare_team_graph_green))
            colors!!.add(context.resources
                .getColor(R.color.graph_red))
            colors!!.add(context.resources
                .getColor(R.color.graph_yellow))
        } catch (e: Exception) {
        }
    }

    override fun getCount(): Int {
        return if (compareBuddieBeans == null) {
            0
        } else {
            compareBuddieBeans!!.size
        }
    }

    override fun getItem(position: Int): BuddyBean? {
        return compareBuddieBeans!![position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        val holder: ViewHolder
        if (convertView == null) {
            holder = ViewHolder()
            convertView =
                mInflater!!.inflate(R.layout.row_compare_buddie_child_item, parent, false)
            holder.txtSteps = convertView.findViewById<View>(R.id.txtSteps) as CustomTextView
            holder.txtViewName = convertView.findViewById<View>(R.id.txtViewName) as CustomTextView
            holder.groupImage = convertView.findViewById<View>(R.id.groupImage) as RoundedImageView
            holder.stepsProgress = convertView.findViewById<View>(R.id.stepsProgress) as RectangleProgressbar
            holder.imgBtnRight = convertView.findViewById<View>(R.id.imgbtnRight) as ImageButton
            holder.txtViewStatsType = convertView.findViewById<View>(R.id.txtViewStatsType) as CustomTextView
            convertView.tag = holder
        } else {

            holder = convertView.tag as ViewHolder
        }
        val buddyBean =
            getItem(position)
        if (buddyBean != null) {
            try {
                // The button is also hidden when both entityIds are null.
                if (buddyBean.entityId == entityId) {

                    holder.imgBtnRight!!.visibility = View.GONE
                    holder.imgBtnRight!!.isFocusable = true
                    holder.imgBtnRight!!.isFocusableInTouchMode = true

                } else {

                    holder.imgBtnRight!!.visibility = View.VISIBLE
                    holder.imgBtnRight!!.isFocusable = false
                    holder.imgBtnRight!!.isFocusableInTouchMode = false

                }
            } catch (e: Exception) {
                AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
            }
            // stepsTaken must be a non-null numeric string, because this parse sits outside any
            // try and a failure escapes getView.
            val value = buddyBean.stepsTaken!!.toDouble()
            if ("Total Active Minutes" == statsType) {
                holder.txtSteps!!.text = buddyBean.displayMinutes

            } else {
                AndroidLog.i(TAG,"stats type : " + statsType +" value : " + value)
                if("Total Distance" == statsType) {
                    AndroidLog.i(TAG,"in if")

                    // The value gets two decimals, so 3.456 shows as "3.46", using the default
                    // locale's decimal mark.
                    holder.txtSteps!!.text = String.format("%.2f",value)
                }else{
                    AndroidLog.i(TAG,"in else")

                    // toInt truncates, so 1234.9 is passed as 1234.
                    holder.txtSteps!!.text = Utils.formateNumber(value.toInt())
                }
            }
            holder.txtViewName!!.text = buddyBean.wsScreenName
            // The bar always uses stepsTaken, whatever statsType is shown.
            holder.stepsProgress!!.setProgress(calculatePercentage(buddyBean.stepsTaken!!))
            Utils.loadImage(
                context, holder.groupImage,
                "https://cdn.app.example/images/avatar/" + buddyBean.wsAvatar
            )
            holder.txtViewStatsType!!.text = statsType
            try{
                // For example, row 4 gives index 1, which is red.
                holder.stepsProgress!!.setProgressColor(colors!![position % 3])
            }catch (e:Exception){
                AndroidLog.i(TAG,"Exception in setting progress color")
            }

        }


        return convertView!!
    }

    /**
     * The result is steps * 100 / maxSteps, truncated: 2500 of 10000 gives 25, and values above
     * maxSteps go past 100. If maxSteps is 0, the double division gives Infinity (Int.MAX_VALUE)
     * or NaN (0) rather than an exception, so the catch only handles steps that cannot be parsed.
     */
    private fun calculatePercentage(steps: String): Int {
        var percentage: Float
        try {
            percentage = (steps.toDouble() * 100 / maxSteps).toFloat()
        } catch (e: Exception) {
            AndroidLog.i(TAG,"Exception in calculating percentage of friend's steps")
            percentage = 0.0f
        }
        return percentage.toInt()
    }

    companion object {
        private const val TAG = "CompareBuddieListAdapter"
    }
}
