/*
 * Backs a RecyclerView with a mixed list of points entries: title, details, month date and
 * calendar rows. Each item's type field gives its view type. onCreateViewHolder picks the layout
 * and holder for that type. onBindViewHolder casts the item and the holder to the matching classes
 * and calls the holder's populateData. An item's class must match its type, or the cast throws.
 */
package com.galvilor.alldevice.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R
import com.galvilor.alldevice.activity.GalviLorFragmentActivity
import com.galvilor.alldevice.bean.PointsCalendarItem
import com.galvilor.alldevice.bean.PointsDateItem
import com.galvilor.alldevice.bean.PointsItem
import com.galvilor.alldevice.bean.PointsListItem
import com.galvilor.alldevice.bean.PointsTitleItem

class PointsRecyclerAdpater(private val mActivity: GalviLorFragmentActivity, consolidatedList: MutableList<PointsListItem>?)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This is the same list object the caller passed in, not a copy. If it is replaced from
     * outside, the adapter must be notified before the view updates.
     */
    var pointsListItems: MutableList<PointsListItem>?

    init {
        pointsListItems = consolidatedList
    }

    fun clear() {
        try {
            if (pointsListItems != null) {
                // The size is read before clearing, because it is 0 afterwards. For example, with
                // 5 items, positions 0 to 4 are reported as removed.
                val size = pointsListItems!!.size
                // This empties the caller's list too, since both share one object.
                pointsListItems!!.clear()
                notifyItemRangeRemoved(0, size)
            }
        } catch (ex: Exception) {
            AndroidLog.i(TAG, "Exception in clear of points" + ex.message + ex.cause)

        }

    }

    override fun getItemViewType(position: Int): Int {
        // RecyclerView only asks for positions below getItemCount, which is 0 for a null list. The
        // assertion therefore holds.
        return pointsListItems!![position].type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder? = null
        val inflater = LayoutInflater.from(parent.context)
        // The title layout and holder are the default. TYPE_TITLE, and any type not matched below,
        // gets a PointsTitleViewHolder.
        var view = inflater.inflate(R.layout.layout_points_title, parent, false)
        viewHolder = PointsTitleViewHolder(view)

         when (viewType) {

            PointsListItem.TYPE_POINTS_DETAILS -> { // details
                view = inflater.inflate(R.layout.row_point_details, parent, false)
                viewHolder = PointDetailsViewHolder(mActivity, view)
            }
            PointsListItem.TYPE_DATE -> { // date
                view = inflater.inflate(R.layout.layout_points_date, parent, false)
                viewHolder = PointsDateViewHolder(view)
            }
            PointsListItem.TYPE_CALENDAR -> { // calendar
                view = inflater.inflate(R.layout.layout_points_calendar, parent, false)
                viewHolder = PointsCalendarViewHolder(mActivity, view)
            }

        }
        return viewHolder!!
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The branch follows the holder's type, which was set from getItemViewType when the holder
        // was created. The holder and the item at this position therefore match. A type that none
        // of these branches match leaves the holder unbound.
        when (viewHolder.itemViewType) {

            PointsListItem.TYPE_POINTS_DETAILS -> { // details
                val pointsItem = pointsListItems!![position] as PointsItem
                val holderDetails = viewHolder as PointDetailsViewHolder

                holderDetails.populateData(pointsItem)
            }
            PointsListItem.TYPE_DATE -> { // date
                val pointsDateItem = pointsListItems!![position] as PointsDateItem
                val holderDate = viewHolder as PointsDateViewHolder
                holderDate.populateData(pointsDateItem)
            }
            PointsListItem.TYPE_CALENDAR -> { // calendar
                val pointsCalendarItem = pointsListItems!![position] as PointsCalendarItem
                val calendarHolder = viewHolder as PointsCalendarViewHolder
                calendarHolder.populateData(pointsCalendarItem)
            }
            PointsListItem.TYPE_TITLE -> { // title
                val pointsListItem= pointsListItems!![position] as PointsTitleItem
                val pointsTitleViewHolder= viewHolder as PointsTitleViewHolder
                pointsTitleViewHolder.populateData(pointsListItem)
            }
        }
    }

    override fun getItemCount(): Int {
        // A null list is treated as empty.
        return if (pointsListItems != null) pointsListItems!!.size else 0
    }

    companion object {

        val TAG = "PointsRecyclerAdpater"
    }
}
