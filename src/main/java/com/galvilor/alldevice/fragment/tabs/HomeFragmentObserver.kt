/*
 * Wraps a Kotlin (Any?) -> Unit function as a lifecycle Observer, and onChanged passes each value
 * straight to it. Equality and hash both come from the wrapped function, so two wrappers around
 * the same function count as the same observer.
 */
package com.galvilor.alldevice.fragment.tabs

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class HomeFragmentObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    // Two observers are equal when they wrap the same function
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter)
            functionDelegate == other.functionDelegate else false
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun onChanged(t: Any?) {
        function(t)
    }
}
