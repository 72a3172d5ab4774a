package com.galvilor.alldevice.fragment

import android.view.View

/**
 * Tap and long press on a RecyclerView row, as reported by
 * [com.galvilor.alldevice.touchlistener.RecyclerTouchListener].
 */
interface ClickListener {
    fun onClick(view: View?, position: Int)

    fun onLongClick(view: View?, position: Int)
}
