/*
 * Makes a Spinner tell its listener about a programmatic selection even when the same position is
 * selected again. A standard Spinner stays silent in that case.
 */
package com.galvilor.alldevice.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSpinner

class NewSpinner : AppCompatSpinner {
    /**
     * Starts at -1, so the first setSelection call never triggers the extra notification.
     */
    var prevPos = -1

    constructor(context: Context?) : super(context!!) {}

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {}

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context!!, attrs, defStyle) {}

    override fun setSelection(position: Int) {
        super.setSelection(position)

        // Re-notify the listener when the same position is selected again.
        if (position == selectedItemPosition && prevPos == position && onItemSelectedListener != null)
            onItemSelectedListener!!.onItemSelected(this, selectedView, position, selectedItemId)
        // Updated after the check, so the check compares against the previous call. For example,
        // setSelection(2) called twice re-notifies only on the second call.
        prevPos = position
    }
}
