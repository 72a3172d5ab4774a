/*
 * Binds a date header row. Both views are found once, at construction, and populateData hides the
 * row at adapter position 0 and shows it with a formatted month and year at every other position.
 */
package com.galvilor.alldevice.adapter.newui

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.galvilor.alldevice.R
import com.galvilor.alldevice.bean.PointsDateItem
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.views.CustomTextView

class PointsDateViewHolder(v: View) : RecyclerView.ViewHolder(v) {
    var txtDate: CustomTextView
    var llyDateMain: LinearLayout

    init {
        txtDate = v.findViewById<View>(R.id.txtDate) as CustomTextView
        llyDateMain = v.findViewById<View>(R.id.llyDateMain) as LinearLayout
    }

    fun populateData(pointsDateItem: PointsDateItem, position: Int) {
        // Both branches set visibility explicitly because holders are recycled. Without this, a
        // holder hidden at position 0 would stay hidden when it is rebound at another position.
        if (position == 0) {
            llyDateMain.setVisibility(View.GONE)
            txtDate.setVisibility(View.GONE)
        } else {
            txtDate.setVisibility(View.VISIBLE)
            llyDateMain.setVisibility(View.VISIBLE)
            // The date is converted from an abbreviated month-year pattern to the full month name
            // followed by the year.
            txtDate.setText(
                Utils.convertTime(
                    "MMM-yyyy",
                    "MMMM yyyy",
                    pointsDateItem.date
                )
            )
        }
    }
}
