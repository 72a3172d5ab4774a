package com.galvilor.alldevice.utils

import android.content.Context
import android.view.View

/**
 * Small helpers of the search and input screens.
 */
object WsUtils {

    /** Hides the soft keyboard shown for the view. */
    @JvmStatic
    fun closekeypad(view: View?, context: Context?) {
        if (view == null || context == null) return
        Utils.hideKeyboard(context, view)
    }
}
