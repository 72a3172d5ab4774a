// Stand-in for the Google Fit API (not served on Maven Central): which sessions to read.
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class SessionReadRequest {
    private final long startMillis;
    private final long endMillis;
    private final List<DataType> dataTypes;
    private final boolean fromAllApps;

    private SessionReadRequest(Builder builder) {
        this.startMillis = builder.startMillis;
        this.endMillis = builder.endMillis;
        this.dataTypes = new ArrayList<>(builder.dataTypes);
        this.fromAllApps = builder.fromAllApps;
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(startMillis, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(endMillis, TimeUnit.MILLISECONDS);
    }

    public List<DataType> getDataTypes() {
        return dataTypes;
    }

    public boolean includeSessionsFromAllApps() {
        return fromAllApps;
    }

    public static final class Builder {
        private long startMillis;
        private long endMillis;
        private final List<DataType> dataTypes = new ArrayList<>();
        private boolean fromAllApps;

        public Builder setTimeInterval(long start, long end, TimeUnit unit) {
            startMillis = unit.toMillis(start);
            endMillis = unit.toMillis(end);
            return this;
        }

        public Builder read(DataType dataType) {
            dataTypes.add(dataType);
            return this;
        }

        public Builder readSessionsFromAllApps() {
            fromAllApps = true;
            return this;
        }

        /** The stand-in's history is all in one place, so server data is always included. */
        public Builder enableServerQueries() {
            return this;
        }

        public SessionReadRequest build() {
            // An end time equal to the start passes here; Google Fit requires the end to be
            // strictly later.
            if (startMillis <= 0 || endMillis < startMillis) {
                throw new IllegalStateException("Invalid time interval");
            }
            return new SessionReadRequest(this);
        }
    }
}
