/*
 * Bound mutable property reference to one HomeFragment's llyDotIndicatorOne; get and set reach the
 * field on every call and keep no value of their own.
 */
package com.galvilor.alldevice.fragment.tabs

import android.widget.LinearLayout
import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Same target as HomeFragmentLlyDotIndicatorOneReference; both references read and write the
 * fragment's llyDotIndicatorOne field.
 */
class HomeFragmentLlyDotIndicatorOneReferenceCopy(receiver: HomeFragment) : MutablePropertyReference0Impl(
    receiver, HomeFragment::class.java, "llyDotIndicatorOne",
    "getLlyDotIndicatorOne()Landroid/widget/LinearLayout;", 0
) {

    override fun get(): Any? {
        return (boundReceiver as HomeFragment).llyDotIndicatorOne
    }


    /**
     * The cast is to non-null LinearLayout, so null or another type throws before the field
     * changes.
     */
    override fun set(value: Any?) {
        (boundReceiver as HomeFragment).llyDotIndicatorOne = value as LinearLayout
    }
}
