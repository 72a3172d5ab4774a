/*
 * A WebView that passes each scroll change on to at most one listener, after the base class has
 * handled it. Setting a new listener replaces the old one, and null stops the reports.
 */
package com.galvilor.alldevice.views

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * A WebView that reports its scroll position to a callback.
 */
class ObservableWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {

    private var mOnScrollChangedCallback: OnScrollChangedCallback? = null

    interface OnScrollChangedCallback {
        fun onScroll(l: Int, t: Int)
    }

    fun setOnScrollChangedCallback(onScrollChangedCallback: OnScrollChangedCallback?) {
        mOnScrollChangedCallback = onScrollChangedCallback
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Only the new offsets are passed on.
        mOnScrollChangedCallback?.onScroll(l, t)
    }
}
