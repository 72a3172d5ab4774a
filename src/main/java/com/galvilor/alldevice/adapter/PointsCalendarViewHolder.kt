/*
 * Binds a calendar row, which shows the item's total. Tapping its image pushes a CalendarFragment
 * onto the activity, with the item's date passed as the "date" argument.
 */
package com.galvilor.alldevice.adapter

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.galvilor.alldevice.R
import com.galvilor.alldevice.activity.GalviLorFragmentActivity
import com.galvilor.alldevice.bean.PointsCalendarItem
import com.galvilor.alldevice.fragment.CalendarFragment
import com.galvilor.alldevice.views.CustomTextView

class PointsCalendarViewHolder(var mActivity: GalviLorFragmentActivity, v: View): RecyclerView.ViewHolder(v){
    var txtTotal:CustomTextView= v.findViewById<View>(R.id.txtTotal) as CustomTextView
    var imgPointCalender:ImageView= v.findViewById<View>(R.id.imgPointCalender) as ImageView
    fun populateData(pointsCalendarItem: PointsCalendarItem){
        txtTotal.text=pointsCalendarItem.total
        // The listener is set again on every bind. A recycled holder therefore opens the date of
        // the item it currently shows, not an earlier one.
        imgPointCalender.setOnClickListener {
            val calendarFragment = CalendarFragment()
            val bundle = Bundle()
            // CalendarFragment reads this key from its arguments, so the key string must match on
            // both sides.
            bundle.putString("date", pointsCalendarItem.date)
            calendarFragment.arguments = bundle
            mActivity.pushFragments(calendarFragment)
        }

    }
}
