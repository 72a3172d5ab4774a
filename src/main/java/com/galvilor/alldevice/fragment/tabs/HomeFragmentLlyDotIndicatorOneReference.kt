/*
 * Exposes a HomeFragment's llyDotIndicatorOne as a bound mutable property reference. The setter
 * casts to a non-null LinearLayout, so passing null or any other type throws ClassCastException or
 * NullPointerException.
 */
package com.galvilor.alldevice.fragment.tabs

import android.widget.LinearLayout
import kotlin.jvm.internal.MutablePropertyReference0Impl

class HomeFragmentLlyDotIndicatorOneReference(receiver: HomeFragment) : MutablePropertyReference0Impl(
    receiver, HomeFragment::class.java, "llyDotIndicatorOne",
    "getLlyDotIndicatorOne()Landroid/widget/LinearLayout;", 0
) {


    override fun get(): Any? {
        return (boundReceiver as HomeFragment).llyDotIndicatorOne
    }


    override fun set(value: Any?) {
        (boundReceiver as HomeFragment).llyDotIndicatorOne = value as LinearLayout
    }
}
