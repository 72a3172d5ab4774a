package com.galvilor.alldevice.animation

import android.view.animation.Animation
import android.view.animation.Transformation
import com.galvilor.alldevice.views.ArcProgress

/**
 * Moves an [ArcProgress] from one progress value to another over the animation's duration.
 */
class ProgressBarAnimation(
    private val arcProgress: ArcProgress,
    private val from: Float,
    private val to: Float
) : Animation() {

    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        super.applyTransformation(interpolatedTime, t)
        val value = from + (to - from) * interpolatedTime
        arcProgress.progress = value.toInt()
    }
}
