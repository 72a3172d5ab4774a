/*
 * Shows one date header in a chat list and reformats its date text for display.
 */
package com.galvilor.alldevice.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvilor.alldevice.R
import com.galvilor.alldevice.bean.ChatMessageDateItem
import com.galvilor.alldevice.utils.Utils
import com.galvilor.alldevice.views.CustomTextView

class DateViewHolder(v: View) : RecyclerView.ViewHolder(v) {

    var txtDate: CustomTextView = v.findViewById(R.id.txtDate) as CustomTextView

    fun populateData(chatMessageDateItem: ChatMessageDateItem) {
        // e.g. Wednesday, May 10
        val dateTimeFormat = "EEEE, MMM dd"

        // The item's date must follow the yyyy-MM-dd pattern. It is turned into weekday name,
        // short month and two-digit day.
        txtDate.setText(Utils.convertTime("yyyy-MM-dd", dateTimeFormat, chatMessageDateItem.date))
    }

}
