/*
 * Shows a list of PointsBean rows grouped under sticky month headers, for a StickyListHeaders list
 * view. Each row shows the item's steps data, activity value and points awarded. Rows that share a
 * headerId are grouped under one header, which shows the item's date. Row and header views are
 * reused through their tagged holders, so findViewById runs only when a view is first inflated. A
 * null list counts as empty.
 */
package com.galvilor.alldevice.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView

import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.activity.GalviLorFragmentActivity
import com.galvilor.alldevice.bean.PointsBean
import com.galvilor.alldevice.views.CustomTextView

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter

/**
 * The list is kept by reference, so the caller can change it, but the view only updates after
 * notifyDataSetChanged.
 */
class PointListAdapter(
        private val mContext: GalviLorFragmentActivity,
        private val mArrayList: ArrayList<PointsBean>?) : BaseAdapter(), StickyListHeadersAdapter {

    private val mInflater: LayoutInflater = LayoutInflater.from(mContext)

    override fun getCount(): Int {
        // A null list gives a count of 0, so the list view never calls getItem or getHeaderId with
        // it.
        return mArrayList?.size ?: 0
    }

    override fun getItem(position: Int): PointsBean {
        // The non-null assertion depends on getCount returning 0 for a null list. Otherwise no
        // position exists to ask for.
        return mArrayList!![position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    // A new row view is inflated and tagged with its ViewHolder; a recycled one already carries it.
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        if (convertView == null) {
            val holder = ViewHolder()
            convertView = mInflater.inflate(R.layout.row_point_details, parent, false)
            holder.txtStepsData = convertView.findViewById(R.id.txtStepsData)
            holder.txtActivityValue = convertView.findViewById(R.id.txtActivityValue)
            holder.txtPointsAwarded = convertView.findViewById(R.id.txtPointsAwarded)
            convertView.tag = holder
        }
        // Any failure while binding is only logged. A recycled row then keeps the text it last
        // showed.
        try {
            val holder = convertView.tag as ViewHolder
            holder.txtStepsData!!.text = getItem(position).stepsData
            holder.txtActivityValue!!.text = getItem(position).activityValue
            holder.txtPointsAwarded!!.text = getItem(position).pointsAwarded
        } catch (ex: Exception) {
            AndroidLog.i(TAG, "Exception in child view.." + ex.message + ex.cause)
        }

        return convertView
    }

    // A new header view is inflated and tagged with its HeaderViewHolder; a recycled one already
    // carries it.
    override fun getHeaderView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        if (convertView == null) {
            val holder = HeaderViewHolder()
            convertView = mInflater.inflate(R.layout.row_point_month, parent, false)
            holder.txtMonthName = convertView.findViewById(R.id.txtMonthName)
            holder.imgExpand = convertView.findViewById(R.id.imgExpand)
            convertView.tag = holder
        }
        try {
            (convertView.tag as HeaderViewHolder).txtMonthName!!.text = getItem(position).date
        } catch (ex: Exception) {
            AndroidLog.i(TAG, "Exception in header view.." + ex.message + ex.cause)
        }

        return convertView
    }

    override fun getHeaderId(position: Int): Long {
        // Adjacent rows with equal ids share one header. For example, headerIds 1, 1, 2 give two
        // headers: the first above rows 0 and 1, the second above row 2.
        return mArrayList!![position].headerId.toLong()
    }

    /**
     * Holds the header's views once they have been looked up. It is stored in the header view's
     * tag.
     */
    inner class HeaderViewHolder {
        var txtMonthName: CustomTextView? = null
        var imgExpand: ImageView? = null
    }

    inner class ViewHolder {
        var txtStepsData: CustomTextView? = null
        var txtActivityValue: CustomTextView? = null
        var txtPointsAwarded: CustomTextView? = null
    }

    companion object {

        private val TAG = "PointListAdapter"
    }

}
