/*
 * Holds the calendar row of the points list. It looks up txtTotal once, when it is created, and
 * populateData writes the item's total into that view each time the row is bound.
 */
package com.galvilor.alldevice.adapter.newui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvilor.alldevice.R
import com.galvilor.alldevice.activity.GalviLorFragmentActivity
import com.galvilor.alldevice.bean.PointsCalendarItem
import com.galvilor.alldevice.views.CustomTextView

class PointsCalendarViewHolder(var mActivity: GalviLorFragmentActivity, v: View) : RecyclerView.ViewHolder(v) {
    var txtTotal: CustomTextView

    init {
        txtTotal = v.findViewById<View>(R.id.txtTotal) as CustomTextView
    }

    fun populateData(pointsCalendarItem: PointsCalendarItem) {
        txtTotal.setText(pointsCalendarItem.total)
    }
}
