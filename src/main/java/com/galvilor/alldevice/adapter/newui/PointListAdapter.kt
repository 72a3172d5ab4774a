/*
 * Shows PointsListItem rows in a RecyclerView, using the points detail layout only for items of
 * type TYPE_POINTS_DETAILS and an empty layout for every other type. getItemViewType reads each
 * item's type field, onCreateViewHolder picks the binding from that type, and onBindViewHolder
 * fills three text views from the item's pointsBean on detail rows only. The list is held by
 * reference and is not copied, so clear empties the caller's list as well.
 */
package com.galvilor.alldevice.adapter.newui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galvilor.alldevice.activity.GalviLorFragmentActivity
import com.galvilor.alldevice.bean.PointsItem
import com.galvilor.alldevice.bean.PointsListItem
import com.galvilor.alldevice.databinding.LayoutPointEmptyViewBinding
import com.galvilor.alldevice.databinding.LayoutPointListNewUiBinding

class PointListAdapter(private val mActivity: GalviLorFragmentActivity, consolidatedList: MutableList<PointsListItem>?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var consolidatedList: MutableList<PointsListItem>? = consolidatedList
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // The list must be non-null whenever RecyclerView asks for a type, or !! throws.
        return consolidatedList!![position].type
    }

    fun setPointsListItems(pointsListItems: MutableList<PointsListItem>?) {
        // Only the reference is replaced and no notify call is made, so the rows on screen change
        // only after a later notify or rebind.
        consolidatedList = pointsListItems
    }

    fun clear() {
        try {
            if (consolidatedList != null) {
                // The size is read before clearing so that the removal notice covers every old
                // row; for example, five items give notifyItemRangeRemoved(0, 5).
                val size: Int = consolidatedList!!.size
                consolidatedList!!.clear()
                notifyItemRangeRemoved(0, size)
            }
        } catch (e: Exception) {
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Date, calendar, title and any unknown type all fall to the empty view.
        return if (viewType == TYPE_POINTS_DETAILS) {
            MyViewHolder(
                LayoutPointListNewUiBinding
                    .inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
            )
        } else MyViewHolderOne(
            LayoutPointEmptyViewBinding
                .inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            if (consolidatedList!![position].type == TYPE_POINTS_DETAILS) {
                // This cast relies on every type 1 item being a PointsItem. A mismatch, or a null
                // pointsBean, throws into the catch below.
                val item = consolidatedList!![position] as PointsItem
                (holder as MyViewHolder).binding.txtPoint.setText(item.pointsBean!!.pointsAwarded)
                holder.binding.txtPointTitle.setText(item.pointsBean!!.activityValue)
                holder.binding.txtStepsCount.setText(item.pointsBean!!.stepsData)
            } else {
                consolidatedList!![position].type
            }
        } catch (e: Exception) {
            // On failure the recycled holder keeps whatever text it showed at its last successful
            // bind.
            e.printStackTrace()
        }
    }

    override fun getItemCount(): Int {
        // Throws if the list is null, unlike the other adapter, which returns 0.
        return consolidatedList!!.size
    }

    /**
     * Holds the binding for a points detail row so that onBindViewHolder can reach its text views
     * without new lookups.
     */
    inner class MyViewHolder(itemView: LayoutPointListNewUiBinding) : RecyclerView.ViewHolder(itemView.root) {
        val binding: LayoutPointListNewUiBinding

        init {
            binding = itemView
        }
    }

    /**
     * Holder for every non-detail row. Nothing is bound into it.
     */
    inner class MyViewHolderOne(itemView: LayoutPointEmptyViewBinding) : RecyclerView.ViewHolder(itemView.root) {
        val binding: LayoutPointEmptyViewBinding

        init {
            binding = itemView
        }
    }

    companion object {
        /**
         * PointsNewUIRecyclerAdpater matches on PointsListItem's constants, which have these
         * values.
         */
        const val TYPE_DATE = 0
        const val TYPE_POINTS_DETAILS = 1
        const val TYPE_CALENDAR = 2
        const val TYPE_TITLE = 3
    }
}
