/*
 * Exposes a HomeFragment's rcvCateOne as a bound mutable property reference, so classes such as
 * the scroll listener and timer task always read the current recycler field.
 */
package com.galvilor.alldevice.fragment.tabs

import com.galvilor.alldevice.views.CustomRecyclerView
import kotlin.jvm.internal.MutablePropertyReference0Impl

class HomeFragmentRcvCateOneReference(receiver: HomeFragment) : MutablePropertyReference0Impl(
    receiver, HomeFragment::class.java, "rcvCateOne",
    "getRcvCateOne()Lcom/galvilor/alldevice/views/CustomRecyclerView;", 0
) {


    override fun get(): Any? {
        return (boundReceiver as HomeFragment).rcvCateOne
    }

    override fun set(value: Any?) {
        (boundReceiver as HomeFragment).rcvCateOne = value as CustomRecyclerView?
    }
}
