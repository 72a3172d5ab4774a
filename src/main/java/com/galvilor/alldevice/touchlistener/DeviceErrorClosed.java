package com.galvilor.alldevice.touchlistener;

/**
 * Called when a device error dialog is closed.
 */
public interface DeviceErrorClosed {
    void onDeviceErrorClosed();
}
