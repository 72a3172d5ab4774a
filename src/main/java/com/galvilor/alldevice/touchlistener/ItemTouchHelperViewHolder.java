/*
 * Declares two callbacks a view holder implements to react when its item is selected and when that
 * selection clears.
 */
package com.galvilor.alldevice.touchlistener;

public interface ItemTouchHelperViewHolder {

    void onItemSelected();

    void onItemClear();
}
