package com.galvilor.alldevice.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Override the [SwipeRefreshLayout] function onInterceptTouchEvent(MotionEvent
 * ev) to act only if the user is swiping vertically.

 *
 */
class MySwipeRefreshLayout : SwipeRefreshLayout {

    private var mDownX: Float = 0.toFloat()
    private var mDownY: Float = 0.toFloat()
    private var myScaleX: Float = 0.toFloat()
    private var myScaleY: Float = 0.toFloat()

    constructor(context: Context?) : super(context!!) {}

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {}

    /**
     * ACTION_DOWN only records the start point and still reaches super, so a refresh gesture can
     * begin.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Record the down X and down Y rates.
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                mDownX = ev.x
                mDownY = ev.y
            }
            MotionEvent.ACTION_MOVE -> return doRefresh(ev)
            MotionEvent.ACTION_UP -> return doRefresh(ev)
            else -> {
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    private fun doRefresh(ev: MotionEvent): Boolean {

        // These are distances from the last ACTION_DOWN. For example, dy 50 and dx 4 give 12.5,
        // which is above 10, so refresh is allowed.
        myScaleX = Math.abs(ev.x - mDownX)
        // Float division: dx 0 with dy above 0 gives Infinity, which passes. No movement gives
        // NaN, which fails.
        myScaleY = Math.abs(ev.y - mDownY)
        // Look for increased y rate (vertically) than x.
        return if (myScaleY / myScaleX > REFRESH_RATE) {
            // Only then allow refresh.
            super.onInterceptTouchEvent(ev)
        } else false

    }

    companion object {

        /**
         * This is the minimum ratio of vertical to horizontal movement before super may intercept.
         */
        private const val REFRESH_RATE = 10.0f
    }

}
