/*
 * Exposes a HomeFragment's timerCatThree as a bound mutable property reference. Holders can read
 * the current Timer or replace it; the setter casts to Timer?.
 */
package com.galvilor.alldevice.fragment.tabs

import java.util.Timer
import kotlin.jvm.internal.MutablePropertyReference0Impl

class HomeFragmentTimerCatThreeReference(receiver: HomeFragment) : MutablePropertyReference0Impl(
    receiver, HomeFragment::class.java, "timerCatThree", "getTimerCatThree()Ljava/util/Timer;", 0
) {


    override fun get(): Any? {
        return (boundReceiver as HomeFragment).timerCatThree
    }


    override fun set(value: Any?) {
        (boundReceiver as HomeFragment).timerCatThree = value as Timer?
    }
}
