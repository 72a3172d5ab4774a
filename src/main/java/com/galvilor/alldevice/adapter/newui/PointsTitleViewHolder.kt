package com.galvilor.alldevice.adapter.newui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvilor.alldevice.R
import com.galvilor.alldevice.bean.PointsTitleItem
import com.galvilor.alldevice.views.CustomTextView

class PointsTitleViewHolder(v: View) : RecyclerView.ViewHolder(v) {
    var txtPoints: CustomTextView
    var txtDailyActivity: CustomTextView
    var txtFormula: CustomTextView

    init {
        txtPoints = v.findViewById<View>(R.id.txtPoints) as CustomTextView
        txtDailyActivity = v.findViewById<View>(R.id.txtDailyActivity) as CustomTextView
        txtFormula = v.findViewById<View>(R.id.txtFormula) as CustomTextView
    }

    /**
     * The item must be non-null, or !! throws NullPointerException. points, daily_activity and
     * formula are passed through unchecked, so a null one shows as empty text.
     */
    fun populateData(pointsListItem: PointsTitleItem?) {
        txtPoints.setText(pointsListItem!!.points)
        txtDailyActivity.setText(pointsListItem.daily_activity)
        txtFormula.setText(pointsListItem.formula)
    }
}
