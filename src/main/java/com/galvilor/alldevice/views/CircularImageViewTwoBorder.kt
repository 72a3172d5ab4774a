/*
 * Draws the drawable's bitmap clipped to a circle, surrounded by two rings: a white inner ring
 * `borderWidth` thick and a colored outer ring `borderWidthOuter` thick. `onMeasure` stores the
 * image area (measured size minus both rings on each side) in `viewWidth`. `onDraw` derives the
 * circle centre and all three radii from `viewWidth`, so the view must be measured before it is
 * drawn. On every draw the current bitmap is rescaled and set as the shader of the fill paint. The
 * color setters change the ring paints and request a redraw.
 */
package com.galvilor.alldevice.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.galvilor.alldevice.R

class CircularImageViewTwoBorder : AppCompatImageView {
    private var image: Bitmap? = null
    private var paint: Paint? = null
    private var paintBorder: Paint? = null
    private var paintBorderOuter: Paint? = null
    private var shader: BitmapShader? = null
    private var viewHeight = 0
    private var viewWidth = 0
    /**
     * Ring thicknesses are in pixels. Each one is subtracted twice, once per side, from the
     * measured width and height.
     */
    private var borderWidth = 3
    private var borderWidthOuter = 5
    private var borderColor = 0

    constructor(context: Context?) : super(context!!) {
        setup()
    }

    /**
     * The given color ends up on the outer ring only. `setup` first installs the default colors,
     * then `setBorderColor` overwrites the outer paint.
     */
    constructor(context: Context?, color: Int) : super(context!!) {
        borderColor = color
        setup()
        setBorderColor(borderColor)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        setup()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context!!, attrs, defStyle) {
        setup()
    }

    fun setup() {
        paint = Paint()
        paint!!.isAntiAlias = true
        paintBorder = Paint()
        paintBorderOuter = Paint()
        setBorderColor(Color.WHITE)
        setBorderColorOuter(resources.getColor(R.color.my_team_indicator_yellow))
        paintBorder!!.isAntiAlias = true
        paintBorderOuter!!.isAntiAlias = true
    }

    /**
     * Forwards to `setBorderColorOuter`, so the color lands on the outer ring and the inner ring
     * is reset to white.
     */
    fun setBorderColor(borderColor: Int) {
        setBorderColorOuter(borderColor)
        invalidate()
    }

    /**
     * Only invalidates. `viewWidth` keeps the value from the last `onMeasure` until the view is
     * measured again.
     */
    fun setBorderWidth(borderWidth: Int) {
        this.borderWidth = borderWidth
        invalidate()
    }

    fun setBorderWidthOuter(borderWidthOuter: Int) {
        this.borderWidthOuter = borderWidthOuter
        invalidate()
    }

    fun setBorderColorOuter(borderColor: Int) {
        if (paintBorderOuter != null) paintBorderOuter!!.color = borderColor
        // The inner ring is set back to white whatever color is passed in.
        if (paintBorder != null) paintBorder!!.color = Color.WHITE
        invalidate()
    }

    private fun loadBitmap() {
        // A null drawable leaves `image` null, and `onDraw` then draws nothing. Any other drawable
        // must be a `BitmapDrawable` for this cast to succeed.
        val bitmapDrawable = drawable as BitmapDrawable?
        image = bitmapDrawable?.bitmap
    }

    public override fun onDraw(canvas: Canvas) {
        loadBitmap()
        if (image != null) {
            // The bitmap is stretched to the whole canvas, so shader coordinates match canvas
            // coordinates and the circle shows the part of the image beneath it.
            val bitmap = Bitmap.createScaledBitmap(image!!, canvas.width, canvas.height, false)
            shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            paint!!.shader = shader
            // Example: width 100 with rings 3 and 5 gives `viewWidth` 84 and `circleCenter` 42.
            // Every circle is centred at 50. The outer ring has radius 50, the white ring 45 and
            // the image 42, leaving 5 px of outer color and 3 px of white.
            val circleCenter = viewWidth / 2
            canvas.drawCircle(
                (circleCenter + borderWidth + borderWidthOuter).toFloat(),
                (circleCenter + borderWidth + borderWidthOuter).toFloat(),
                (circleCenter + borderWidth + borderWidthOuter).toFloat(),
                paintBorderOuter!!
            )
            // Painted over the outer circle, it leaves only a band `borderWidthOuter` thick of the
            // outer color visible.
            canvas.drawCircle(
                (circleCenter + borderWidth + borderWidthOuter).toFloat(),
                (circleCenter + borderWidth + borderWidthOuter).toFloat(),
                (circleCenter + borderWidth).toFloat(),
                paintBorder!!
            )
            // The image circle sits inside the white disc, leaving a white band `borderWidth`
            // thick.
            canvas.drawCircle(
                (circleCenter + borderWidth + borderWidthOuter).toFloat(),
                (circleCenter + borderWidth + borderWidthOuter).toFloat(),
                circleCenter.toFloat(),
                paint!!
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = measureWidth(widthMeasureSpec)
        val height = measureHeight(heightMeasureSpec, widthMeasureSpec)
        // Example: 100 - 3*2 - 5*2 = 84.
        viewWidth = width - borderWidth * 2 - borderWidthOuter * 2
        viewHeight = height - borderWidth * 2 - borderWidthOuter * 2
        setMeasuredDimension(width, height)
    }

    private fun measureWidth(measureSpec: Int): Int {
        var result = 0
        val specMode = View.MeasureSpec.getMode(measureSpec)
        val specSize = View.MeasureSpec.getSize(measureSpec)
        result = if (specMode == View.MeasureSpec.EXACTLY) {
            specSize
        } else {
            // Without an exact size, the wanted width is the intrinsic width (a negative or
            // missing width counts as 0) plus both rings on both sides. `resolveSize` then caps it
            // at any AT_MOST limit. For example, an intrinsic width of 80 asks for 96.
            View.resolveSize((drawable?.intrinsicWidth ?: 0).coerceAtLeast(0) + borderWidth * 2 + borderWidthOuter * 2, measureSpec)
        }
        return result
    }

    private fun measureHeight(measureSpecHeight: Int, measureSpecWidth: Int): Int {
        var result = 0
        val specMode = View.MeasureSpec.getMode(measureSpecHeight)
        val specSize = View.MeasureSpec.getSize(measureSpecHeight)
        result = if (specMode == View.MeasureSpec.EXACTLY) {
            specSize
        } else {
            // Height follows the same rule, using the drawable's intrinsic height.
            View.resolveSize((drawable?.intrinsicHeight ?: 0).coerceAtLeast(0) + borderWidth * 2 + borderWidthOuter * 2, measureSpecHeight)
        }
        return result
    }

    companion object {
        val TAG = "CircularImageView"
    }
}
