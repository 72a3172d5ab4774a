/*
 * A ScrollView that takes over a touch stream only when ScrollView itself wants to intercept and
 * the gesture detector also sees a scroll that is more vertical than horizontal, so mostly
 * sideways drags stay with its children.
 */
package com.galvilor.alldevice.views

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.ScrollView

class VerticalInterceptScrollView(context: Context?, attrs: AttributeSet?) : ScrollView(context, attrs) {
    private val mGestureDetector = GestureDetector(context, YScrollDetector())

    init {
        // Turns off the fading edge at the top and bottom.
        setFadingEdgeLength(0)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Because of short-circuiting, the detector sees an event only when the ScrollView would
        // intercept it.
        return super.onInterceptTouchEvent(ev) && mGestureDetector.onTouchEvent(ev)
    }

    // intercepts only mostly vertical scrolls
    inner class YScrollDetector : GestureDetector.SimpleOnGestureListener() {

        /**
         * distanceY 10 with distanceX 4 returns true, so the scroll is intercepted; 3 against 9
         * does not.
         */
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            return Math.abs(distanceY) > Math.abs(distanceX)
        }
    }

}
