// Stand-in for MPAndroidChart 3.1.0 (not served on Maven Central): easing curves of chart animations.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public class Easing {
    public interface EasingFunction extends TimeInterpolator {
    }

    public static final EasingFunction EaseInOutQuad = input ->
            input < 0.5f ? 2f * input * input : -2f * input * input + 4f * input - 1f;
}
