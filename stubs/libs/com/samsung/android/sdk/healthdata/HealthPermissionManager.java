// Stand-in for the Samsung Health data SDK (a download only, not on Maven Central): read/write permissions on health data types.
package com.samsung.android.sdk.healthdata;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class HealthPermissionManager {
    public HealthPermissionManager(HealthDataStore store) {
    }

    public Map<PermissionKey, Boolean> isPermissionAcquired(Set<PermissionKey> keys) {
        Map<PermissionKey, Boolean> map = new HashMap<>();
        for (PermissionKey key : keys) {
            map.put(key, HealthDataRepository.isGranted(key));
        }
        return map;
    }

    /** The user answers the permission request: granted unless HealthDataRepository says they refuse. */
    public HealthResultHolder<PermissionResult> requestPermissions(Set<PermissionKey> keys, Activity activity) {
        // The activity is ignored and no screen appears: the answer comes straight from
        // HealthDataRepository, whereas the Samsung SDK shows Samsung Health's permission screen
        // to the user.
        boolean grant = HealthDataRepository.grantOnRequest();
        Map<PermissionKey, Boolean> map = new HashMap<>();
        for (PermissionKey key : keys) {
            if (grant) {
                HealthDataRepository.grant(key);
            }
            map.put(key, HealthDataRepository.isGranted(key));
        }
        return new HealthResultHolder<>(new PermissionResult(map));
    }

    public enum PermissionType {
        READ, WRITE
    }

    public static class PermissionKey {
        private final String dataType;
        private final PermissionType permissionType;

        public PermissionKey(String dataType, PermissionType permissionType) {
            this.dataType = dataType;
            this.permissionType = permissionType;
        }

        public String getDataType() {
            return dataType;
        }

        public PermissionType getPermissionType() {
            return permissionType;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof PermissionKey)) {
                return false;
            }
            PermissionKey other = (PermissionKey) o;
            return dataType.equals(other.dataType) && permissionType == other.permissionType;
        }

        @Override
        public int hashCode() {
            return dataType.hashCode() * 31 + permissionType.hashCode();
        }

        @Override
        public String toString() {
            return dataType + ":" + permissionType;
        }
    }

    public static class PermissionResult {
        private final Map<PermissionKey, Boolean> resultMap;

        PermissionResult(Map<PermissionKey, Boolean> resultMap) {
            this.resultMap = resultMap;
        }

        public Map<PermissionKey, Boolean> getResultMap() {
            return resultMap;
        }
    }
}
