/*
 * A RecyclerView decoration that draws a divider Drawable after each visible child. The divider
 * goes below the child in a vertical list and to its right in a horizontal one. getItemOffsets
 * reserves a gap of the divider's intrinsic size after every item, and the draw methods paint into
 * that gap. The drawable comes from the caller or from the theme's listDivider attribute.
 */
package com.galvilor.alldevice.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView

class DividerItemDecoration : RecyclerView.ItemDecoration {

    private val mDivider: Drawable?
    private var mOrientation: Int = 0

    /**
     * The passed drawable becomes the divider; the styled attributes are obtained and recycled but
     * not stored.
     */
    constructor(context: Context, orientation: Int, divider: Drawable?) {
        mDivider = divider
        val array = context.obtainStyledAttributes(ATTRS)
        array.getDrawable(0)
        array.recycle()
        setOrientation(orientation)
    }

    constructor(context: Context, orientation: Int) {
        val array = context.obtainStyledAttributes(ATTRS)
        // Index 0 is listDivider, the only attribute in ATTRS.
        mDivider = array.getDrawable(0)
        array.recycle()
        setOrientation(orientation)
    }


    fun setOrientation(orientation: Int) {
        // Only the two RecyclerView orientation constants are accepted; any other value throws
        // IllegalArgumentException.
        if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
            throw IllegalArgumentException("invalid orientation")
        }
        mOrientation = orientation
    }

    /**
     * setOrientation allows only two values, so the else branch always means HORIZONTAL_LIST.
     */
    override fun onDraw(c: Canvas, parent: RecyclerView) {
        if (mOrientation == VERTICAL_LIST) {
            drawVertical(c, parent)
        } else {
            drawHorizontal(c, parent)
        }
    }

    fun drawVertical(c: Canvas?, parent: RecyclerView) {
        // The divider spans the parent's width inside its padding.
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight

        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // Starts just past the child's bottom margin: with bottom 200, margin 8 and intrinsic
            // height 2, it covers 208 to 210.
            val top = child.bottom + params.bottomMargin
            val bottom = top + mDivider!!.intrinsicHeight
            mDivider.setBounds(left, top, right, bottom)
            mDivider.draw(c!!)
        }
    }

    fun drawHorizontal(c: Canvas?, parent: RecyclerView) {
        val top = parent.paddingTop
        val bottom = parent.height - parent.paddingBottom

        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // Mirrors drawVertical along x: the divider begins after the child's right margin and
            // spans the parent's padded height.
            val left = child.right + params.rightMargin
            val right = left + mDivider!!.intrinsicWidth
            mDivider.setBounds(left, top, right, bottom)
            mDivider.draw(c!!)
        }
    }

    override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
        if (mOrientation == VERTICAL_LIST) {
            // Every item, the last one included, gets bottom space equal to the divider's height.
            outRect.set(0, 0, 0, mDivider!!.intrinsicHeight)
        } else {
            outRect.set(0, 0, mDivider!!.intrinsicWidth, 0)
        }
    }

    companion object {

        private val ATTRS = intArrayOf(android.R.attr.listDivider)

        const val VERTICAL_LIST = RecyclerView.VERTICAL
        const val HORIZONTAL_LIST = RecyclerView.HORIZONTAL
    }
}
