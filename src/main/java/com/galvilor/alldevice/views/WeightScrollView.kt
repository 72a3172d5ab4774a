/*
 * A HorizontalScrollView that reports each scroll change to one optional listener, after the base
 * class has handled it. Setting a new listener replaces the old one, and null removes it.
 */
package com.galvilor.alldevice.views

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView

class WeightScrollView : HorizontalScrollView {
    private var mOnScrollChangedListener: OnScrollChangedListener? = null

    interface OnScrollChangedListener {
        fun onScrollChanged(who: HorizontalScrollView, l: Int, t: Int, oldl: Int, oldt: Int)
    }

    fun setOnScrollChangedListener(listener: OnScrollChangedListener?) {
        mOnScrollChangedListener = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // The view passes itself as `who`, so one listener can serve several of these views and
        // tell them apart.
        mOnScrollChangedListener?.onScrollChanged(this, l, t, oldl, oldt)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {}
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context?) : super(context) {}
}
