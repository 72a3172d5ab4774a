/*
 * Records a device's identifying details as five text fields, each null until its setter is
 * called.
 */
package com.galvilor.alldevice.bean;

import java.io.Serializable;

public class BluetoothDeviceBeanDB implements Serializable {

    /**
     * Kept at 1 so serialized copies match this class; a change makes older copies fail to
     * deserialize.
     */
    private static final long serialVersionUID = 1L;

    private String deviceName;
    private String model;
    /**
     * No check ties serial or deviceId to each other or to a format; setters store any text, null
     * included.
     */
    private String serial;
    private String upKey;
    private String deviceId;

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getUpKey() {
        return upKey;
    }

    public void setUpKey(String upKey) {
        this.upKey = upKey;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
