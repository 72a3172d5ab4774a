/*
 * Exposes a HomeFragment's timerMainCarousel as a bound mutable property reference. Holders can
 * read the current Timer or replace it; the setter casts to Timer?.
 */
package com.galvilor.alldevice.fragment.tabs

import java.util.Timer
import kotlin.jvm.internal.MutablePropertyReference0Impl

class HomeFragmentTimerMainCarouselReference(receiver: HomeFragment) : MutablePropertyReference0Impl(
    receiver, HomeFragment::class.java, "timerMainCarousel", "getTimerMainCarousel()Ljava/util/Timer;", 0
) {


    override fun get(): Any? {
        return (boundReceiver as HomeFragment).timerMainCarousel
    }


    override fun set(value: Any?) {
        (boundReceiver as HomeFragment).timerMainCarousel = value as Timer?
    }
}
