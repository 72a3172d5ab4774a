/*
 * Exposes a HomeFragment's timerCatOne as a bound mutable property reference. Holders can read the
 * current Timer or replace it; the setter casts to Timer?.
 */
package com.galvilor.alldevice.fragment.tabs

import java.util.Timer
import kotlin.jvm.internal.MutablePropertyReference0Impl

class HomeFragmentTimerCatOneReference(receiver: HomeFragment) : MutablePropertyReference0Impl(
    receiver, HomeFragment::class.java, "timerCatOne", "getTimerCatOne()Ljava/util/Timer;", 0
) {


    override fun get(): Any? {
        return (boundReceiver as HomeFragment).timerCatOne
    }


    override fun set(value: Any?) {
        (boundReceiver as HomeFragment).timerCatOne = value as Timer?
    }
}
