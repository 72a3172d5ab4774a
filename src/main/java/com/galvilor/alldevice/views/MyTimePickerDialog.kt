/*
 * Keeps a fixed title on a TimePickerDialog. setPermanentTitle stores the title and shows it, and
 * onTimeChanged sets the stored title again after each superclass update.
 */
package com.galvilor.alldevice.views

import android.app.TimePickerDialog
import android.content.Context
import android.widget.TimePicker

class MyTimePickerDialog(context: Context?, callBack: TimePickerDialog.OnTimeSetListener?, hour: Int, minute: Int, formate: Boolean) : TimePickerDialog(context, callBack, hour, minute, formate) {
    private var myTitle: CharSequence? = null

    fun setPermanentTitle(title: CharSequence?) {
        this.myTitle = title
        setTitle(myTitle)
    }

    override fun onTimeChanged(view: TimePicker, hourOfDay: Int, minute: Int) {
        super.onTimeChanged(view, hourOfDay, minute)
        // If setPermanentTitle was never called, this sets a null title.
        setTitle(myTitle)
    }
}
