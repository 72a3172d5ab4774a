// Stand-in for the Google Fit API (not served on Maven Central): the stream data comes from.
package com.google.android.gms.fitness.data;

public final class DataSource {
    public static final int TYPE_RAW = 0;
    public static final int TYPE_DERIVED = 1;

    private final DataType dataType;
    private final int type;
    private final String streamName;
    private final String appPackageName;
    private final Device device;

    private DataSource(Builder builder) {
        this.dataType = builder.dataType;
        this.type = builder.type;
        this.streamName = builder.streamName;
        this.appPackageName = builder.appPackageName;
        this.device = builder.device;
    }

    public DataType getDataType() {
        return dataType;
    }

    public Device getDevice() {
        return device;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    /** type:data type:app[:device]:stream name. */
    public String getStreamIdentifier() {
        StringBuilder id = new StringBuilder(type == TYPE_RAW ? "raw" : "derived");
        id.append(':').append(dataType.getName());
        if (appPackageName != null) {
            id.append(':').append(appPackageName);
        }
        if (device != null) {
            id.append(':').append(device);
        }
        id.append(':').append(streamName);
        return id.toString();
    }

    /**
     * No equals or hashCode here, so sources compare by identity; Google Fit compares them by
     * stream identifier.
     */
    @Override
    public String toString() {
        return "DataSource{" + getStreamIdentifier() + "}";
    }

    public static final class Builder {
        private DataType dataType;
        /**
         * Defaults to raw, so build succeeds without setType; Google Fit rejects a source whose
         * type was never set.
         */
        private int type = TYPE_RAW;
        private String streamName = "";
        private String appPackageName;
        private Device device;

        public Builder setDataType(DataType dataType) {
            this.dataType = dataType;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setStreamName(String streamName) {
            this.streamName = streamName;
            return this;
        }

        public Builder setAppPackageName(String appPackageName) {
            this.appPackageName = appPackageName;
            return this;
        }

        public Builder setDevice(Device device) {
            this.device = device;
            return this;
        }

        public DataSource build() {
            if (dataType == null) {
                throw new IllegalStateException("Must set data type");
            }
            return new DataSource(this);
        }
    }
}
