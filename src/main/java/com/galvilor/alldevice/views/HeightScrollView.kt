/*
 * Keeps one optional listener and, after ScrollView's own handling of each scroll change, hands it
 * this view with the new and previous offsets; the constructors only pass their arguments on.
 */
package com.galvilor.alldevice.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/**
 * Forwards scroll changes to an outside listener, because ScrollView.onScrollChanged is protected.
 */
class HeightScrollView : ScrollView {
    private var mOnScrollChangedListener: OnScrollChangedListener? = null

    interface OnScrollChangedListener {
        fun onScrollChanged(who: ScrollView, l: Int, t: Int, oldl: Int, oldt: Int)
    }

    fun setOnScrollChangedListener(listener: OnScrollChangedListener?) {
        mOnScrollChangedListener = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // A null listener, the starting state, means scroll changes go unreported.
        mOnScrollChangedListener?.onScrollChanged(this, l, t, oldl, oldt)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {}
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context?) : super(context) {}
}
