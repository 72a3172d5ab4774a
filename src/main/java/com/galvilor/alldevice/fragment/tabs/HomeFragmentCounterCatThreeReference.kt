/*
 * Exposes a HomeFragment's counterCatThree as a bound mutable property reference, so other classes
 * can read and replace it. The setter casts to Int?, so a non-Int value throws.
 */
package com.galvilor.alldevice.fragment.tabs

import kotlin.jvm.internal.MutablePropertyReference0Impl

class HomeFragmentCounterCatThreeReference(receiver: HomeFragment) : MutablePropertyReference0Impl(
    receiver, HomeFragment::class.java, "counterCatThree", "getCounterCatThree()Ljava/lang/Integer;", 0
) {


    override fun get(): Any? {
        return (boundReceiver as HomeFragment).counterCatThree
    }


    override fun set(value: Any?) {
        (boundReceiver as HomeFragment).counterCatThree = value as Int?
    }
}
