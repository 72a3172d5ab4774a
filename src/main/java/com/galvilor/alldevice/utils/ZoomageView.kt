/*
 * The view keeps its own scale type until the first pinch. Then it copies the laid-out image
 * matrix into startMatrix and zoomMatrix and switches to MATRIX, and a non-null startScaleType
 * marks the zoomed state. Pinches scale zoomMatrix about the fingers, drags translate it, and
 * applyZoomMatrix recentres or clamps it after each change. reset puts the saved scale type back,
 * which lets the view lay the image out again.
 */
package com.galvilor.alldevice.utils

import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * An ImageView the user can pinch to zoom (up to MAX_SCALE) and drag while zoomed. Zooming back
 * out to the original size, or a double tap, restores the image as laid out.
 */
class ZoomageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    private var startScaleType: ScaleType? = null
    private val startMatrix = Matrix()
    private val zoomMatrix = Matrix()
    private var currentScale = 1f

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            if (startScaleType == null) {
                // The first zoom starts from the matrix the normal scale type gives.
                startScaleType = scaleType
                startMatrix.set(imageMatrix)
                zoomMatrix.set(startMatrix)
                currentScale = 1f
                scaleType = ScaleType.MATRIX
                imageMatrix = zoomMatrix
            }
            return true
        }

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // currentScale is the total zoom relative to startMatrix. Clamping it and applying
            // only the ratio keeps the total within 1 to MAX_SCALE. At 3.5 with a scaleFactor of
            // 1.5, the target 5.25 becomes 4, so the matrix is scaled by 4/3.5, about 1.14.
            val newScale = (currentScale * detector.scaleFactor).coerceIn(1f, MAX_SCALE)
            val factor = newScale / currentScale
            currentScale = newScale
            zoomMatrix.postScale(factor, factor, detector.focusX, detector.focusY)
            applyZoomMatrix()
            return true
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {
            if (currentScale <= 1f) reset()
        }
    })

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            // Drags pan only after a pinch has switched to MATRIX. Unzoomed, the event is left
            // unhandled.
            if (startScaleType == null) return false
            zoomMatrix.postTranslate(-distanceX, -distanceY)
            applyZoomMatrix()
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            reset()
            return true
        }
    })

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Without a drawable there is nothing to zoom, so the normal ImageView handling applies.
        if (drawable == null) return super.onTouchEvent(event)
        scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        if (startScaleType != null) {
            // While zoomed, the parent must not take the drag.
            parent?.requestDisallowInterceptTouchEvent(true)
        }
        return true
    }

    /** Keeps the zoomed image over the whole view, then shows it. */
    private fun applyZoomMatrix() {
        val d = drawable ?: return
        val bounds = RectF(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat())
        zoomMatrix.mapRect(bounds)
        var dx = 0f
        var dy = 0f
        // On each axis, an image no larger than the view is centred, and a larger one is shifted
        // so no gap shows at either edge. With width 1000 and mapped bounds 200 to 1400, left is
        // above 0, so dx = -200.
        if (bounds.width() <= width) dx = (width - bounds.width()) / 2f - bounds.left
        else if (bounds.left > 0) dx = -bounds.left
        else if (bounds.right < width) dx = width - bounds.right
        if (bounds.height() <= height) dy = (height - bounds.height()) / 2f - bounds.top
        else if (bounds.top > 0) dy = -bounds.top
        else if (bounds.bottom < height) dy = height - bounds.bottom
        zoomMatrix.postTranslate(dx, dy)
        imageMatrix = zoomMatrix
        invalidate()
    }

    private fun reset() {
        val type = startScaleType ?: return
        startScaleType = null
        currentScale = 1f
        scaleType = type
    }

    companion object {
        private const val MAX_SCALE = 4f
    }
}
