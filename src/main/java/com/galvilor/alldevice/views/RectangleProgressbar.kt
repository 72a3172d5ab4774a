/*
 * Draws a ProgressBar whose progress layer is tinted with a configurable color. The drawable and
 * color are read from the RectangleProgressbar styleable attributes, or fall back to resource
 * defaults. Constructors read the attributes once through initByAttributes. Setters store a new
 * color or drawable and invalidate, and every onDraw reinstalls the stored drawable and reapplies
 * the tint to its progress layer.
 */
package com.galvilor.alldevice.views

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.widget.ProgressBar
import com.library.galvilor.AndroidLog
import com.galvilor.alldevice.R

class RectangleProgressbar : ProgressBar {
    private var myProgressDrawable: Drawable? = null
    /**
     * Assigning this property directly skips the invalidate that setProgressColor performs.
     */
    var myProgressColor = 0
    /**
     * Property initializers run after the super constructor but before the constructor body, so
     * these defaults are ready when initByAttributes falls back to them.
     */
    private val default_progress_color = resources.getColor(R.color.progress_circle_green)
    private val default_progress_drawable = resources.getDrawable(R.drawable.rounded_progress)

    constructor(context: Context) : this(context, null) {}
    constructor(context: Context, set: AttributeSet?) : this(context, set, 0) {}
    constructor(
        context: Context, set: AttributeSet?, defStyle: Int
    ) : super(context, set, defStyle) {
        val attributes = context.theme.obtainStyledAttributes(
            set, R.styleable.RectangleProgressbar, defStyle, 0
        )
        initByAttributes(attributes)
        // The TypedArray is returned to the pool once both values are read.
        attributes.recycle()
    }

    fun setProgressColor(color: Int) {
        myProgressColor = color
        invalidate()
    }

    fun getProgressDrawableOwn(): Drawable? {
        return myProgressDrawable
    }

    fun setProgressDrawableOwn(progressDrawable: Drawable?) {
        myProgressDrawable = progressDrawable
        invalidate()
    }

    fun getProgressColor(): Int {
        return myProgressColor
    }

    protected fun initByAttributes(attributes: TypedArray) {
        myProgressColor = attributes.getColor(R.styleable.RectangleProgressbar_rp_progress_color, default_progress_color)
        myProgressDrawable = attributes.getDrawable(R.styleable.RectangleProgressbar_rp_drawable)
        if (myProgressDrawable == null) {
            myProgressDrawable = default_progress_drawable
        }
    }

    @Synchronized
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        setProgressDrawable(myProgressDrawable)
        try {
            // The tint needs a LayerDrawable whose android progress layer is a ClipDrawable; any
            // other shape throws a cast exception here, which is logged and leaves the drawable
            // untinted.
            val progressDrawable = progressDrawable as LayerDrawable
            val progress = progressDrawable.findDrawableByLayerId(
                resources.getIdentifier("progress", "id", "android")
            )
            (progress as ClipDrawable).setColorFilter(
                myProgressColor, PorterDuff.Mode.SRC_IN
            )
        } catch (e: Exception) {
            AndroidLog.i(TAG, "Exception.." + e.message + e.cause)
        }
    }

    companion object {
        val TAG = "RectangleProgressbar"
    }
}
