package com.galvilor.alldevice.touchlistener;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks the owner of the ItemTouchHelper to start dragging a row.
 */
public interface OnStartDragListener {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
