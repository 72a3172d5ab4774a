package com.galvilor.alldevice.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Draws its drawable cut to a round shape (a circle in a square view, an oval otherwise).
 */
class RoundedImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    private val clipPath = Path()

    override fun onDraw(canvas: Canvas) {
        if (width <= 0 || height <= 0) return
        clipPath.reset()
        clipPath.addOval(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
        canvas.save()
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
        canvas.restore()
    }
}
