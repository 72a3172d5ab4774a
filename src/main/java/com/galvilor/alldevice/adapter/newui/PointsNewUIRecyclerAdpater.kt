/*
 * Drives the points screen list, creating and binding one of four holder kinds by item type.
 * getItemViewType reads each item's type field, onCreateViewHolder inflates the matching layout,
 * and onBindViewHolder casts the item to its concrete bean and hands it to that holder's
 * populateData. The constructor's list is kept by reference, so clear also empties the caller's
 * list.
 */
package com.galvilor.alldevice.adapter.newui

import android.view.LayoutInflater
import android.view.View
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

/**
 * Mixed list keyed by PointsListItem.type: 0 date, 1 points, 2 calendar, 3 title, matching the
 * PointsListItem constants.
 */
class PointsNewUIRecyclerAdpater(
    private val mActivity: GalviLorFragmentActivity,
    consolidatedList: MutableList<PointsListItem>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The init block at the end of the class runs after this initializer and replaces the empty
     * list with the constructor argument, which may be null.
     */
    var pointsListItems: MutableList<PointsListItem>? = ArrayList()
    fun clear() {
        try {
            if (pointsListItems != null) {
                val size: Int = pointsListItems!!.size
                pointsListItems!!.clear()
                // The size is captured before clearing so the removed range spans all old rows;
                // for example, three rows give notifyItemRangeRemoved(0, 3).
                notifyItemRangeRemoved(0, size)
            }
        } catch (e: java.lang.Exception) {
            AndroidLog.i(TAG, "Exception in clear of points" + e.message + e.cause)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // This is only reached while the list is non-null, because getItemCount reports 0 for a
        // null list.
        return pointsListItems!![position].type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.getContext())
        // The title holder is built first as the default. TYPE_TITLE and any unknown type keep it,
        // while the other three types inflate this layout and then discard it.
        val v1: View = inflater.inflate(R.layout.layout_points_new_title, parent, false)
        var viewHolder: RecyclerView.ViewHolder = PointsTitleViewHolder(v1)
        when (viewType) {
            PointsListItem.TYPE_DATE -> {
                val v: View = inflater.inflate(R.layout.layout_points_date_new_ui, parent, false)
                viewHolder = PointsDateViewHolder(v)
            }
            PointsListItem.TYPE_POINTS_DETAILS -> {
                val v: View = inflater.inflate(R.layout.layout_point_list_new_ui, parent, false)
                viewHolder = PointDetailsViewHolder(mActivity, v)
            }
            PointsListItem.TYPE_CALENDAR -> {
                val v: View = inflater.inflate(R.layout.layout_points_calendar_new_ui, parent, false)
                viewHolder = PointsCalendarViewHolder(mActivity, v)
            }
        }
        return viewHolder
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The holder's itemViewType is the type it was created for, so it matches the branch that
        // the item at this position selects. An unknown type matches no branch and leaves the row
        // unbound.
        when (viewHolder.itemViewType) {
            PointsListItem.TYPE_DATE -> {
                // Each cast requires the item's class to match its type, for example a
                // PointsDateItem for type 0. Unlike the other adapter's bind, nothing here catches
                // a ClassCastException.
                val pointsDateItem: PointsDateItem =
                    pointsListItems!![position] as PointsDateItem
                (viewHolder as PointsDateViewHolder).populateData(pointsDateItem, position)
            }
            PointsListItem.TYPE_POINTS_DETAILS -> {
                val pointsItem: PointsItem = pointsListItems!![position] as PointsItem
                (viewHolder as PointDetailsViewHolder).populateData(pointsItem)
            }
            PointsListItem.TYPE_CALENDAR -> {
                val pointsCalendarItem: PointsCalendarItem =
                    pointsListItems!![position] as PointsCalendarItem
                (viewHolder as PointsCalendarViewHolder).populateData(pointsCalendarItem)
            }
            PointsListItem.TYPE_TITLE -> {
                val pointsTitleItem: PointsTitleItem =
                    pointsListItems!![position] as PointsTitleItem
                (viewHolder as PointsTitleViewHolder).populateData(pointsTitleItem)
            }
        }
    }

    override fun getItemCount(): Int {
        // A null list yields 0 rows instead of throwing.
        return if (pointsListItems != null) pointsListItems!!.size else 0
    }

    companion object {
        /**
         * This is the log tag used when clear fails.
         */
        val TAG: String = "PointsNewUIRecyclerAdpater"
    }

    init {
        // Property initializers and init blocks run in declaration order, so this assignment
        // overrides the empty list created above.
        pointsListItems = consolidatedList
    }
}
