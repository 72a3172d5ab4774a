/*
 * Declares the callbacks an adapter implements so touch handling can report moves, dismissals and
 * drops by position, and ask about menu drops and long-press.
 */
package com.galvilor.alldevice.touchlistener;

public interface ItemTouchHelperAdapter {

    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);

    boolean canDropOverMenu(int position);

    void onDrop(Integer toPosition, Integer fromPosition);

    boolean isLongPressedEnabled();
}
