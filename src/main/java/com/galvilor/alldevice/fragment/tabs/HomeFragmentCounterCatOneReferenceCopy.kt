package com.galvilor.alldevice.fragment.tabs

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Same target as HomeFragmentCounterCatOneReference: both read and write counterCatOne, so
 * either sees the other's updates.
 */
class HomeFragmentCounterCatOneReferenceCopy internal constructor(receiver: HomeFragment) : MutablePropertyReference0Impl(
    receiver, HomeFragment::class.java, "counterCatOne", "getCounterCatOne()Ljava/lang/Integer;", 0
) {


    override fun get(): Any? {
        return (boundReceiver as HomeFragment).counterCatOne
    }


    override fun set(value: Any?) {
        (boundReceiver as HomeFragment).counterCatOne = value as Int?
    }
}
