/*
 * Backs a list or spinner with NonTrackerActivityTypeBean rows, showing each bean's name in one
 * TextView inflated from row_non_tracker_activity_type_list_item. Count, item lookup and row
 * binding all read alActivityTypeBeans rather than the list given to ArrayAdapter, and getView
 * reuses rows through a ViewHolder kept in the view's tag.
 */
package com.galvilor.alldevice.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import com.galvilor.alldevice.R
import com.galvilor.alldevice.bean.NonTrackerActivityTypeBean

/**
 * Both context and the list are force-unwrapped in the superclass call, so passing null for either
 * throws before init runs.
 */
class NonTrackerActivityTypeListAdapter(
    context: Activity?,
    textViewResourceId: Int,
    var alActivityTypeBeans: ArrayList<NonTrackerActivityTypeBean>?
) : ArrayAdapter<NonTrackerActivityTypeBean?>(
    context!!, textViewResourceId, alActivityTypeBeans!!
) {
    private var mContext: Activity? = null
    private var mInflater: LayoutInflater? = null

    /**
     * Failures here are swallowed; if the inflater lookup fails, mInflater stays null and the
     * first getView call throws on its !!.
     */
    init {
        try {
            mContext = context
            this.alActivityTypeBeans = alActivityTypeBeans
            mInflater = LayoutInflater.from(context)
        } catch (e: Exception) {
        }
    }

    /**
     * Reads the property, not ArrayAdapter's own list, so assigning a new list to
     * alActivityTypeBeans changes the count reported here.
     */
    override fun getCount(): Int {
        return alActivityTypeBeans!!.size
    }

    override fun getItem(position: Int): NonTrackerActivityTypeBean {
        return alActivityTypeBeans!![position]
    }

    /**
     * The row id is just the position, so ids do not follow an item when the list changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        val holder: ViewHolder
        if (convertView == null) {
            holder = ViewHolder()
            convertView = mInflater!!.inflate(R.layout.row_non_tracker_activity_type_list_item, parent, false)
            holder.txtNonTrackerActivityTypeName = convertView.findViewById<View>(R.id.txtNonTrackerActivityTypeName) as TextView
            convertView.setTag(holder)
        } else {
            holder = convertView.tag as ViewHolder
        }
        if (alActivityTypeBeans != null) {
            if (alActivityTypeBeans!![position].name != null) {
                // The blank check trims characters at or below a space, so "  " shows as empty
                // text while " Run " is shown untrimmed.
                if (alActivityTypeBeans!![position].name!!.trim { it <= ' ' } != "") {
                    holder.txtNonTrackerActivityTypeName!!.text = alActivityTypeBeans!![position].name
                } else {
                    holder.txtNonTrackerActivityTypeName!!.text = ""
                }
            } else {
                holder.txtNonTrackerActivityTypeName!!.text = ""
            }
        }
        return convertView!!
    }

    inner class ViewHolder {
        var txtNonTrackerActivityTypeName: TextView? = null
    }
}
