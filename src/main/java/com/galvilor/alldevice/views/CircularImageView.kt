/*
 * The two setters only store the ring's colour or width and invalidate; onDraw reads both on each
 * pass, clipping the image first and stroking the ring after the canvas is restored.
 */
package com.galvilor.alldevice.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Draws its drawable cut to a circle, inside a ring borderWidth px wide in borderColor.
 */
open class CircularImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    private val clipPath = Path()
    private val paintBorder = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
    }
    private var borderWidth = 3

    fun setBorderColor(borderColor: Int) {
        paintBorder.color = borderColor
        invalidate()
    }

    fun setBorderWidth(borderWidth: Int) {
        this.borderWidth = borderWidth
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // Half the shorter side keeps the circle inside both sides, so a 100x80 view gives 40; a
        // zero-size view draws nothing.
        val radius = Math.min(width, height) / 2f
        if (radius <= 0f) return
        val cx = width / 2f
        val cy = height / 2f
        clipPath.reset()
        // The image stops borderWidth short of the edge: radius 40 and width 3 end it at 37.
        clipPath.addCircle(cx, cy, radius - borderWidth, Path.Direction.CW)
        canvas.save()
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
        canvas.restore()
        if (borderWidth > 0) {
            paintBorder.strokeWidth = borderWidth.toFloat()
            // A stroke is centred on its path, so 40 minus 1.5 makes the ring run from 37 to 40,
            // between the image and the view edge.
            canvas.drawCircle(cx, cy, radius - borderWidth / 2f, paintBorder)
        }
    }
}
