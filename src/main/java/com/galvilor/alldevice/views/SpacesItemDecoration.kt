package com.galvilor.alldevice.views

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves [space] px on the left and right of every item and [spaceTopDown] px below it.
 */
class SpacesItemDecoration(private val space: Int, private val spaceTopDown: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = space
        outRect.right = space
        outRect.bottom = spaceTopDown
    }
}
