/*
 * Lets a drag on a category carousel take over from its timer and keep its dot indicator in step
 * with the visible item. Each time the user starts a drag, a new onScrolled listener is added to
 * the category RecyclerView, and the listener from the previous drag is removed first. While
 * scrolling, that listener stops the carousel timer and works out the scroll direction from the
 * computed offset. It then passes the last or first completely visible position to the fragment's
 * dot update. The recycler and indicator are read through property references, so each call uses
 * the fragment's current field values.
 */
package com.galvilor.alldevice.fragment.tabs

import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.views.CustomRecyclerView
import kotlin.reflect.KMutableProperty0

internal class HomeFragmentCategoryScrollListener(private val rcvCategory: KMutableProperty0<CustomRecyclerView?>,
                                                  private val fragment: HomeFragment,
                                                  private val dotIndicator: KMutableProperty0<LinearLayout>)
    : RecyclerView.OnScrollListener() {
    /**
     * Holds the listener added at the most recent drag start so the next drag can remove it; null
     * until the first drag.
     */
    private var dragScrollListener: RecyclerView.OnScrollListener? = null

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            try {
                // These locals are captured by the new listener's closure, so every drag starts
                // again from offset 0 with direction "NO SCROLL".
                var previousScrollOffset = 0
                var previousScrollDirection = "NO SCROLL"

                // Each drag start replaces the previous onScrolled listener with a fresh one
                // keeping its own offset and direction state.
                val rcv = rcvCategory.get()!!
                dragScrollListener?.let { rcv.removeOnScrollListener(it) }
                rcv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)

                        //stop carousel
                        try {
                            // Stops the timer the fragment returns for this recycler on every
                            // scroll callback; any failure is logged and scrolling handling
                            // continues.
                            fragment.stopScroll(fragment.getTimerOfCategoryCarousel(recyclerView))
                        } catch (e: Exception) {
                            AndroidLog.logException(HomeFragment.TAG, e)
                        }

                        // Determine if we should use horizontal or vertical scrolling
                        val isHorizontal = rcvCategory.get()?.layoutManager?.canScrollHorizontally() == true

                        val currentScrollOffset = if (isHorizontal) {
                            rcvCategory.get()?.computeHorizontalScrollOffset() ?: 0
                        } else {
                            rcvCategory.get()?.computeVerticalScrollOffset() ?: 0
                        }

                        // For example, a previous offset of 120 and a current one of 300 give
                        // RIGHT, and 300 then 80 gives LEFT. An unchanged offset keeps the
                        // previous direction.
                        val currentScrollDirection = when {
                            currentScrollOffset > previousScrollOffset -> "RIGHT (or DOWN for vertical)"
                            currentScrollOffset < previousScrollOffset -> "LEFT (or UP for vertical)"
                            else -> previousScrollDirection
                        }

                        previousScrollOffset = currentScrollOffset
                        previousScrollDirection = currentScrollDirection
                        AndroidLog.i("Scrolling Direction", currentScrollDirection)

                        // The layout manager must be a LinearLayoutManager; otherwise the cast
                        // throws, and no try block in this callback covers it.
                        val linearLayout = recyclerView.layoutManager as LinearLayoutManager
                        val lastFirstItem =
                            when {
                                // "NO SCROLL" and LEFT/UP contain neither word, so they fall
                                // through to the first completely visible position. Either lookup
                                // can return -1 when no item is fully visible, and that value is
                                // passed on unchanged.
                                currentScrollDirection.contains("RIGHT") -> linearLayout.findLastCompletelyVisibleItemPosition()
                                currentScrollDirection.contains("DOWN") -> linearLayout.findLastCompletelyVisibleItemPosition()
                                else -> linearLayout.findFirstCompletelyVisibleItemPosition()
                            }
                        fragment.bottomDotsTransaction(lastFirstItem, dotIndicator)

                        try {
                            // Redraws the whole adapter on each scroll callback; a null recycler
                            // or adapter makes the !! throw, and the exception is logged.
                            rcvCategory.get()?.adapter!!.notifyDataSetChanged()
                        } catch (e: Exception) {
                            AndroidLog.logException(HomeFragment.TAG, e)
                        }
                    }
                }.also { dragScrollListener = it })
            } catch (e: Exception) {
                // Catches a failure while registering the listener, such as a null recycler at the
                // !!.
                AndroidLog.logException(HomeFragment.TAG, e)
            }
        }
    }
}
