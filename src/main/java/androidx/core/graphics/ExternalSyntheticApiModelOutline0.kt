/*
 * Stateless static helpers that cast an untyped object to a platform listener or callback type,
 * and forward GNSS status and measurement events to a callback. Nothing is kept between calls.
 */
package androidx.core.graphics

import android.graphics.ImageDecoder
import android.location.GnssMeasurementsEvent
import android.os.OutcomeReceiver
import android.window.SplashScreen

object ExternalSyntheticApiModelOutline0 {
    @JvmStatic
    fun asOnHeaderDecodedListener(o: Any): ImageDecoder.OnHeaderDecodedListener {
        // The cast throws ClassCastException when o does not implement this listener; no
        // conversion is done.
        return o as ImageDecoder.OnHeaderDecodedListener
    }

    @JvmStatic
    fun asGnssMeasurementsCallback(o: Any): GnssMeasurementsEvent.Callback {
        return o as GnssMeasurementsEvent.Callback
    }

    @JvmStatic
    fun asOutcomeReceiver(o: Any): OutcomeReceiver<*, *> {
        // Type arguments are erased, so only the raw interface is checked.
        return o as OutcomeReceiver<*, *>
    }

    @JvmStatic
    fun asOnExitAnimationListener(o: Any): SplashScreen.OnExitAnimationListener {
        return o as SplashScreen.OnExitAnimationListener
    }

    @JvmStatic
    fun notifyStatusChanged(callback: GnssMeasurementsEvent.Callback, i: Int) {
        callback.onStatusChanged(i)
    }

    @JvmStatic
    fun notifyMeasurementsReceived(callback: GnssMeasurementsEvent.Callback, event: GnssMeasurementsEvent) {
        callback.onGnssMeasurementsReceived(event)
    }

    @JvmStatic
    fun callbackClass(): Class<*> {
        // Returns the callback's class object, not an instance.
        return GnssMeasurementsEvent.Callback::class.java
    }
}
