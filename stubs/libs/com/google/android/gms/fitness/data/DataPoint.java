// Stand-in for the Google Fit API (not served on Maven Central): one reading over a time interval.
package com.google.android.gms.fitness.data;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class DataPoint {
    private final DataSource dataSource;
    private final long startNanos;
    private final long endNanos;
    private final Map<String, Value> values;

    private DataPoint(Builder builder) {
        this.dataSource = builder.dataSource;
        this.startNanos = builder.startNanos;
        this.endNanos = builder.endNanos;
        this.values = new HashMap<>(builder.values);
    }

    public static Builder builder(DataSource dataSource) {
        return new Builder(dataSource);
    }

    public DataType getDataType() {
        return dataSource.getDataType();
    }

    public DataSource getOriginalDataSource() {
        return dataSource;
    }

    public Value getValue(Field field) {
        Value value = values.get(field.getName());
        // An unset field throws here, unlike Google Fit, which returns an unset Value for any
        // field of the point's data type.
        if (value == null) {
            throw new IllegalArgumentException(field + " not on " + getDataType());
        }
        return value;
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(startNanos, TimeUnit.NANOSECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(endNanos, TimeUnit.NANOSECONDS);
    }

    @Override
    public String toString() {
        return "DataPoint{" + values + " " + startNanos + "-" + endNanos + " " + dataSource + "}";
    }

    public static final class Builder {
        private final DataSource dataSource;
        private long startNanos;
        private long endNanos;
        private final Map<String, Value> values = new HashMap<>();

        private Builder(DataSource dataSource) {
            this.dataSource = dataSource;
        }

        public Builder setTimeInterval(long start, long end, TimeUnit unit) {
            startNanos = unit.toNanos(start);
            endNanos = unit.toNanos(end);
            return this;
        }

        /**
         * Any field is stored, even one outside the data type; Google Fit throws for that.
         */
        public Builder setField(Field field, int value) {
            values.put(field.getName(), new Value(value));
            return this;
        }

        public Builder setField(Field field, float value) {
            values.put(field.getName(), new Value(value));
            return this;
        }

        public Builder setActivityField(Field field, String activity) {
            values.put(field.getName(), new Value(activity));
            return this;
        }

        public DataPoint build() {
            return new DataPoint(this);
        }
    }
}
