/*
 * A GestureDetector decides which touches are taps or long presses. Each time, the row under the
 * touch point is found with findChildViewUnder, and its view and adapter position are passed to
 * the listener. Touches are only watched and never intercepted, so scrolling and the rows' own
 * handling go on.
 */
package com.galvilor.alldevice.touchlistener

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.galvilor.alldevice.fragment.ClickListener

/**
 * Turns taps and long presses on the rows of a RecyclerView into [ClickListener] calls with the
 * row's view and adapter position.
 */
class RecyclerTouchListener(
    context: Context,
    recyclerView: RecyclerView,
    private val clickListener: ClickListener?
) : RecyclerView.OnItemTouchListener {

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Returning true makes gestureDetector.onTouchEvent return true on the finger-up of a tap,
        // which onInterceptTouchEvent turns into onClick.
        override fun onSingleTapUp(e: MotionEvent): Boolean = true

        override fun onLongPress(e: MotionEvent) {
            val child = recyclerView.findChildViewUnder(e.x, e.y)
            if (child != null && clickListener != null) {
                clickListener.onLongClick(child, recyclerView.getChildAdapterPosition(child))
            }
        }
    })

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        val child = rv.findChildViewUnder(e.x, e.y)
        if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
            clickListener.onClick(child, rv.getChildAdapterPosition(child))
        }
        // Always false, so the RecyclerView keeps delivering events to its children and its own
        // scrolling, and onTouchEvent below is never called.
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
