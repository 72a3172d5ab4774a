/*
 * Exposes a HomeFragment's counterCatOne as a bound mutable property reference, so other classes
 * can read and replace it. The setter casts to Int?, so a non-Int value throws.
 */
package com.galvilor.alldevice.fragment.tabs

import kotlin.jvm.internal.MutablePropertyReference0Impl

class HomeFragmentCounterCatOneReference internal constructor(receiver: HomeFragment) : MutablePropertyReference0Impl(
    receiver, HomeFragment::class.java, "counterCatOne", "getCounterCatOne()Ljava/lang/Integer;", 0
) {

    override fun get(): Any? {
        return (boundReceiver as HomeFragment).counterCatOne
    }

    override fun set(value: Any?) {
        (boundReceiver as HomeFragment).counterCatOne = value as Int?
    }
}
