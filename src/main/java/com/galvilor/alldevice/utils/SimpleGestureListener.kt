/*
 * A gesture listener that keeps the default down and long-press handling but returns true for
 * every single tap-up, marking it as consumed.
 */
package com.galvilor.alldevice.utils

import android.view.GestureDetector
import android.view.MotionEvent

class SimpleGestureListener : GestureDetector.SimpleOnGestureListener() {
    override fun onDown(event: MotionEvent): Boolean {
        return super.onDown(event)
    }

    override fun onLongPress(event: MotionEvent) {
        super.onLongPress(event)
    }

    override fun onSingleTapUp(event: MotionEvent): Boolean {
        return true
    }
}
