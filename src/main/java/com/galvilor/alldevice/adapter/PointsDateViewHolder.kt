/*
 * Binds a month row by passing the item's date and the patterns "MMM-yyyy" and "MMMM yyyy" to
 * Utils.convertTime, then showing the result.
 */
package com.galvilor.alldevice.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galvilor.alldevice.R
import com.galvilor.alldevice.bean.PointsDateItem
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.views.CustomTextView

class PointsDateViewHolder(v: View) : RecyclerView.ViewHolder(v) {
   var txtDate:CustomTextView=v.findViewById<View>(R.id.txtDate) as CustomTextView

    fun populateData(pointsDateItem: PointsDateItem) {
        txtDate.text = Utils.convertTime("MMM-yyyy", "MMMM yyyy", pointsDateItem.date)

    }
}
