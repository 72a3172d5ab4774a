// Stand-in for the Samsung Health data SDK (a download only, not on Maven Central): looks up the devices that wrote health data.
package com.samsung.android.sdk.healthdata;

public class HealthDeviceManager {
    public HealthDeviceManager(HealthDataStore store) {
    }

    /** The device with this id, or null when Samsung Health knows none. */
    public HealthDevice getDeviceByUuid(String uuid) {
        return HealthDataRepository.device(uuid);
    }
}
