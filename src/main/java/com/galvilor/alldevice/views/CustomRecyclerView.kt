/*
 * A RecyclerView that records every listener passed to addOnScrollListener, so that
 * removeAllScrollListeners can detach them all in one call.
 */
package com.galvilor.alldevice.views

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.library.galvilor.AndroidLog

class CustomRecyclerView : RecyclerView {

    private val scrollListeners = ArrayList<RecyclerView.OnScrollListener>()

    constructor(context: Context) : super(context) {}

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
    }

    override fun addOnScrollListener(listener: OnScrollListener) {
        super.addOnScrollListener(listener)
        // A listener removed directly through removeOnScrollListener stays in this list.
        scrollListeners.add(listener)
    }

    fun removeAllScrollListeners() {
        try {
            for (listener in scrollListeners) {
                removeOnScrollListener(listener)
            }
            // Cleared after the loop, so a second call finds nothing to remove.
            scrollListeners.clear()
        } catch (e: Exception) {
            AndroidLog.logException(TAG, e)
        }
    }

    companion object {
        private val TAG = "CustomRecyclerView"
    }
}
