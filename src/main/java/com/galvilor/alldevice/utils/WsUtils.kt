package com.galvilor.alldevice.utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Small helpers of the search and input screens.
 */
object WsUtils {

    /** Hides the soft keyboard shown for the view. */
    @JvmStatic
    fun closekeypad(view: View?, context: Context?) {
        if (view == null || context == null) return
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
