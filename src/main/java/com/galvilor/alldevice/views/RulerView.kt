/*
 * Draws a ruler of horizontal tick marks along the right edge of the view, one every 30 pixels.
 * onMeasure takes the parent's width but fixes the height at 5800 pixels. onSizeChanged stores the
 * laid-out width, and onDraw anchors every tick and foot label to that stored width.
 */
package com.galvilor.alldevice.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class RulerView : View {
    var width: Float = 0.toFloat()
    var height: Float = 0.toFloat()
    var paint: Paint

    constructor(context: Context?) : super(context) {}

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {}

    init {
        paint = Paint()
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 0f
        paint.isAntiAlias = false
        paint.color = Color.WHITE
        paint.textSize = 40f
    }

    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        width = w.toFloat()
        height = h.toFloat()
    }

    public override fun onDraw(canvas: Canvas) {
        var dp: Int
        var dpInFeet: Int
        var top: Float
        var left: Float
        var right: Float
        var bottom: Float

        // Tick i sits at y = 30 * i, so tick 192 lands at 5760, just inside the 5800-pixel height.
        for (i in 1..192) {            //max 192 ruler
            top = (i * 30).toFloat()
            dp = 30                              //minus marking
            // The multiple-of-12 test must come first because those indices are also multiples of
            // 6: i = 24 gets a 100-pixel tick, i = 18 a 70-pixel one.
            if (i % 12 == 0) {
                dp = 100                         // points
                dpInFeet = 15                    // label offset from the foot mark
                // Tick 12 at y = 360 is labelled "0 ft"; the text starts 115 pixels left of the
                // edge and 45 pixels below the tick.
                canvas.drawText((i / 12 - 1).toString() + " ft", width - dp - dpInFeet, top + 45, paint)
            } else if (i % 6 == 0) {
                dp = 70                          //minus marking
            }
            right = width
            left = right - dp.toFloat()
            bottom = top + 1
            canvas.drawRect(left, top, right, bottom, paint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = 5800
        return setMeasuredDimension(width, height)
    }
}
