// Stand-in for the Samsung Health data SDK (a download only, not on Maven Central): reads records of a data type from Samsung Health.
package com.samsung.android.sdk.healthdata;

import android.os.Handler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class HealthDataResolver {
    /**
     * The store and handler are ignored, and results come back at once on the caller's thread,
     * whereas the Samsung SDK delivers them later on the handler's thread.
     */
    public HealthDataResolver(HealthDataStore store, Handler handler) {
    }

    /** The records of the request's type that pass its filter; throws SecurityException without read permission. */
    public HealthResultHolder<ReadResult> read(ReadRequest request) {
        if (!HealthDataRepository.isGranted(new HealthPermissionManager.PermissionKey(request.dataType, HealthPermissionManager.PermissionType.READ))) {
            throw new SecurityException("No read permission for " + request.dataType);
        }
        List<HealthData> found = new ArrayList<>();
        for (HealthData data : HealthDataRepository.read(request.dataType)) {
            if (request.filter == null || request.filter.matches(data)) {
                found.add(data);
            }
        }
        return new HealthResultHolder<>(new ReadResult(found));
    }

    public static class ReadRequest {
        private final String dataType;
        private final Filter filter;

        private ReadRequest(String dataType, Filter filter) {
            this.dataType = dataType;
            this.filter = filter;
        }

        @Override
        public String toString() {
            return "ReadRequest{" + dataType + " " + filter + "}";
        }

        public static class Builder {
            private String dataType;
            private Filter filter;

            public Builder setDataType(String dataType) {
                this.dataType = dataType;
                return this;
            }

            public Builder setFilter(Filter filter) {
                this.filter = filter;
                return this;
            }

            public ReadRequest build() {
                if (dataType == null) {
                    throw new IllegalArgumentException("No data type");
                }
                return new ReadRequest(dataType, filter);
            }
        }
    }

    public static class Filter {
        private final String property;
        private final Object value;
        private final List<Filter> all;

        private Filter(String property, Object value, List<Filter> all) {
            this.property = property;
            this.value = value;
            this.all = all;
        }

        public static Filter eq(String property, Object value) {
            return new Filter(property, value, null);
        }

        public static Filter and(Filter... filters) {
            return new Filter(null, null, Arrays.asList(filters));
        }

        boolean matches(HealthData data) {
            if (all != null) {
                for (Filter filter : all) {
                    if (!filter.matches(data)) {
                        return false;
                    }
                }
                return true;
            }
            Object actual = data.get(property);
            if (actual instanceof Number && value instanceof Number) {
                if (isIntegral(actual) && isIntegral(value)) {
                    return ((Number) actual).longValue() == ((Number) value).longValue();
                }
                return ((Number) actual).doubleValue() == ((Number) value).doubleValue();
            }
            return actual == null ? value == null : actual.equals(value);
        }

        private static boolean isIntegral(Object number) {
            return number instanceof Long || number instanceof Integer || number instanceof Short || number instanceof Byte;
        }

        @Override
        public String toString() {
            return all != null ? "and" + all : property + "=" + value;
        }
    }

    public static class ReadResult implements Iterable<HealthData> {
        private final List<HealthData> records;
        private boolean closed;

        ReadResult(List<HealthData> records) {
            this.records = records;
        }

        @Override
        public Iterator<HealthData> iterator() {
            if (closed) {
                throw new IllegalStateException("ReadResult is closed");
            }
            return records.iterator();
        }

        public void close() {
            closed = true;
        }
    }
}
