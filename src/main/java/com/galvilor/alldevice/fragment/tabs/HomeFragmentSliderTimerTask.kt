/*
 * Advances a category carousel by one item on each timer run. The work is posted to the recycler,
 * where it scrolls to the counter's position, updates the dot indicator for that position and then
 * increments the counter through its property reference. The counter must be non-null before the
 * first run.
 */
package com.galvilor.alldevice.fragment.tabs

import android.widget.LinearLayout
import com.galvilor.alldevice.bean.MenuModel
import com.galvilor.alldevice.views.CustomRecyclerView
import java.util.TimerTask
import kotlin.reflect.KMutableProperty0

internal class HomeFragmentSliderTimerTask(
    private val rcvCategory: KMutableProperty0<CustomRecyclerView?>,
    private val counter: KMutableProperty0<Int?>, private val list: ArrayList<MenuModel>?,
    private val fragment: HomeFragment, private val dotIndicator: KMutableProperty0<LinearLayout>
) : TimerTask() {
    override fun run() {
        rcvCategory.get()!!.post {
            val count = counter.get()
            val size = list!!.size
            // Wraps the counter to 0 once it reaches the list size; for a three-item list the
            // positions go 0, 1, 2, 0.
            if (count != null && count == size) {
                counter.set(0)
            }
            if (counter.get()!! <= list.size) {
                rcvCategory.get()!!.smoothScrollToPosition(counter.get()!!)
                fragment.bottomDotsTransaction(counter.get()!!, dotIndicator)
                counter.set(counter.get()?.plus(1))
            }
        }
    }


}
