// Stand-in for the Google Fit API (not served on Maven Central): the device that recorded data.
package com.google.android.gms.fitness.data;

public final class Device {
    public static final int TYPE_WATCH = 3;

    private final String manufacturer;
    private final String model;
    private final String uid;
    private final int type;

    public Device(String manufacturer, String model, String uid, int type) {
        this.manufacturer = manufacturer;
        this.model = model;
        this.uid = uid;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getModel() {
        return model;
    }

    @Override
    public String toString() {
        return manufacturer + ":" + model + ":" + uid;
    }
}
