/*
 * Draws a divider drawable under every visible RecyclerView row, spanning the list's width inside
 * its left and right padding. The drawable is loaded once from a resource id and then reused, with
 * new bounds, for each child.
 */
package com.galvilor.alldevice.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

class SimpleDividerItemDecoration(context: Context, @DrawableRes dividerRes: Int) :
    RecyclerView.ItemDecoration() {
    /**
     * The !! makes construction throw if the resource cannot be loaded.
     */
    private val mDivider: Drawable = ContextCompat.getDrawable(context, dividerRes)!!

    /**
     * Painting over the children puts the divider on top of item content. Each divider starts at
     * the child's bottom plus its bottom margin and is as tall as the drawable's intrinsic height.
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight

        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)

            val params = child.layoutParams as RecyclerView.LayoutParams

            val top = child.bottom + params.bottomMargin
            val bottom = top + mDivider.intrinsicHeight

            mDivider.setBounds(left, top, right, bottom)
            mDivider.draw(c)
        }
    }
}
