// Stand-in for the Samsung Health data SDK (a download only, not on Maven Central): the health data, devices, profile and permissions on the phone, which a run or a test supplies.
package com.samsung.android.sdk.healthdata;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** In-memory Samsung Health that HealthDataStore and its resolvers and managers read. */
public final class HealthDataRepository {
    private static final Map<String, List<HealthData>> records = new HashMap<>();
    private static final Map<String, HealthDevice> devices = new HashMap<>();
    private static final Set<HealthPermissionManager.PermissionKey> granted = new HashSet<>();
    private static HealthUserProfile profile = new HealthUserProfile(null, null, 0, 0f, 0f);
    private static HealthConnectionErrorResult connectionError;
    private static boolean grantOnRequest = true;

    private HealthDataRepository() {
    }

    public static synchronized void insert(String dataType, HealthData data) {
        List<HealthData> list = records.get(dataType);
        if (list == null) {
            list = new ArrayList<>();
            records.put(dataType, list);
        }
        list.add(data);
    }

    public static synchronized void addDevice(HealthDevice device) {
        devices.put(device.getUuid(), device);
    }

    public static synchronized void setUserProfile(HealthUserProfile userProfile) {
        profile = userProfile;
    }

    /** A connection error makes connectService fail with it; null lets it succeed. */
    public static synchronized void setConnectionError(HealthConnectionErrorResult error) {
        connectionError = error;
    }

    /** Whether the user accepts a permission request (the default) or refuses it. */
    public static synchronized void setGrantOnRequest(boolean grant) {
        grantOnRequest = grant;
    }

    public static synchronized void grant(HealthPermissionManager.PermissionKey key) {
        granted.add(key);
    }

    public static synchronized void clear() {
        records.clear();
        devices.clear();
        granted.clear();
        profile = new HealthUserProfile(null, null, 0, 0f, 0f);
        connectionError = null;
        grantOnRequest = true;
    }

    static synchronized List<HealthData> read(String dataType) {
        List<HealthData> list = records.get(dataType);
        return list == null ? new ArrayList<HealthData>() : new ArrayList<>(list);
    }

    static synchronized HealthDevice device(String uuid) {
        return devices.get(uuid);
    }

    static synchronized HealthUserProfile profile() {
        return profile;
    }

    static synchronized HealthConnectionErrorResult connectionError() {
        return connectionError;
    }

    static synchronized boolean grantOnRequest() {
        return grantOnRequest;
    }

    static synchronized boolean isGranted(HealthPermissionManager.PermissionKey key) {
        return granted.contains(key);
    }
}
