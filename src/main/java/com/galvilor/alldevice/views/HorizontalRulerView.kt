/*
 * Draws a long horizontal scale of 530 one-pixel tick marks, 30 pixels apart, with a number under
 * every tenth tick. It asks for a fixed width of 16000 pixels so a scrolling parent can show it
 * wider than the screen.
 */
package com.galvilor.alldevice.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class HorizontalRulerView : View {
    var paint: Paint
    var width = 0f
    var height = 0f

    constructor(context: Context?) : super(context) {
        paint = Paint()
        paint.setStyle(Paint.Style.STROKE)
        // A zero stroke width draws hairlines one device pixel wide regardless of canvas scale.
        paint.setStrokeWidth(0F)
        paint.setAntiAlias(false)
        paint.setColor(Color.WHITE)
        paint.setTextSize(40f)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        paint = Paint()
        paint.setStyle(Paint.Style.STROKE)
        paint.setStrokeWidth(0F)
        paint.setAntiAlias(false)
        paint.setColor(Color.WHITE)
        paint.setTextSize(40f)
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        width = w.toFloat()
        height = h.toFloat()
    }

    public override fun onDraw(canvas: Canvas) {
        var i = 1
        while (i < 531) {
            val length: Int
            val measure = i * 30
            // Ticks start at y 140 and hang down 100 px on every tenth, 70 px on every fifth and
            // 30 px otherwise.
            if (i % 10 == 0) {
                length = 100
            } else if (i % 5 == 0) {
                length = 70
            } else {
                length = 30
            }
            // Only the tall ticks get a label, placed 30 px left of the tick and 45 px below its
            // end; e.g. i = 10 draws "5" at x 270, y 285 beside the tick at x 300.
            if (length == 100) canvas.drawText(
                "" + (i - 5),
                measure - 30f,
                length + 140f + 45,
                paint
            )
            canvas.drawRect(measure.toFloat(), 140f, (measure + 1).toFloat(), (length + 140).toFloat(), paint)
            i++
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The last tick sits at 530 * 30 = 15900, inside this width; the height simply follows the
        // parent's spec.
        val desiredWidth = 4 * 4000 // pixels
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        var width: Int
        width = desiredWidth
        setMeasuredDimension(width, heightSize)
    }

    companion object {
        private const val PIXELS_PER_MM = 7.1641793f
    }
}
