/*
 * Binds the title row by copying the item's points, daily activity and formula into three text
 * views.
 */
package com.galvilor.alldevice.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galvilor.alldevice.R
import com.galvilor.alldevice.bean.PointsTitleItem
import com.galvilor.alldevice.views.CustomTextView

class PointsTitleViewHolder(v: View) : RecyclerView.ViewHolder(v) {
    var txtPoints = v.findViewById<View>(R.id.txtPoints) as CustomTextView
    var txtDailyActivity = v.findViewById<View>(R.id.txtDailyActivity) as CustomTextView
    var txtFormula = v.findViewById<View>(R.id.txtFormula) as CustomTextView

    fun populateData(pointsListItem: PointsTitleItem?) {
        // The item and its points value must be non-null, or this line throws. daily_activity and
        // formula are set as they are, even when null.
        txtPoints.text = pointsListItem!!.points!!
        txtDailyActivity.text = pointsListItem.daily_activity
        txtFormula.text = pointsListItem.formula
    }
}
