/*
 * onMeasure and onLayout walk the visible children with the same wrapping rule, so the lines that
 * onLayout places match the size that onMeasure reported. onLayout uses each child's measured size
 * from the last onMeasure. Every child must carry MarginLayoutParams, which the generate and check
 * overrides supply.
 */
package com.galvilor.alldevice.views

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

/**
 * Lays its children out left to right and wraps to a new line when the next child does not fit
 * (used for the chips of chosen members).
 */
class FlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ViewGroup(context, attrs, defStyle) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        // With no width limit every child stays on one line; otherwise the line width is the given
        // size less horizontal padding.
        val maxWidth = if (widthMode == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE
        else MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        var x = 0
        var y = 0
        var lineHeight = 0
        var usedWidth = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            // Nothing is counted as used, so each child is measured as if it were alone on the
            // line.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
            val lp = child.layoutParams as MarginLayoutParams
            val childWidth = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val childHeight = child.measuredHeight + lp.topMargin + lp.bottomMargin
            // A child wraps only when the line already holds something, so one too wide for any
            // line still gets a line of its own. With maxWidth 100 and two children 60 wide, the
            // second goes past 100, so it moves to x 0 one line lower.
            if (x > 0 && x + childWidth > maxWidth) {
                x = 0
                y += lineHeight
                lineHeight = 0
            }
            x += childWidth
            usedWidth = Math.max(usedWidth, x)
            lineHeight = Math.max(lineHeight, childHeight)
        }
        val width = usedWidth + paddingLeft + paddingRight
        // Height is the finished lines plus the tallest child of the last line.
        val height = y + lineHeight + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val maxWidth = r - l - paddingLeft - paddingRight
        var x = 0
        var y = 0
        var lineHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            val lp = child.layoutParams as MarginLayoutParams
            val childWidth = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val childHeight = child.measuredHeight + lp.topMargin + lp.bottomMargin
            if (x > 0 && x + childWidth > maxWidth) {
                x = 0
                y += lineHeight
                lineHeight = 0
            }
            // The child sits inside its slot after its margins, while x then advances by the width
            // including both margins.
            val left = paddingLeft + x + lp.leftMargin
            val top = paddingTop + y + lp.topMargin
            child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
            x += childWidth
            lineHeight = Math.max(lineHeight, childHeight)
        }
    }

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams = MarginLayoutParams(context, attrs)

    override fun generateDefaultLayoutParams(): LayoutParams =
        MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(p: LayoutParams?): LayoutParams = MarginLayoutParams(p)

    override fun checkLayoutParams(p: LayoutParams?): Boolean = p is MarginLayoutParams
}
