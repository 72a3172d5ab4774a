// Stand-in for the Samsung Health data SDK (a download only, not on Maven Central): a device that wrote health data.
package com.samsung.android.sdk.healthdata;

public class HealthDevice {
    private final String uuid;
    private final String customName;
    private final String manufacturer;
    private final String model;
    private final int group;

    public HealthDevice(String uuid, String customName, String manufacturer, String model, int group) {
        this.uuid = uuid;
        this.customName = customName;
        this.manufacturer = manufacturer;
        this.model = model;
        this.group = group;
    }

    public String getUuid() {
        return uuid;
    }

    public String getCustomName() {
        return customName;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModel() {
        return model;
    }

    public int getGroup() {
        return group;
    }
}
