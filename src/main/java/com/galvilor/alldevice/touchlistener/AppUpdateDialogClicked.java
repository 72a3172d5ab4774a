package com.galvilor.alldevice.touchlistener;

/**
 * Called when the button of the app update dialog is pressed.
 */
public interface AppUpdateDialogClicked {
    void onAppUpdateDialogClicked();
}
