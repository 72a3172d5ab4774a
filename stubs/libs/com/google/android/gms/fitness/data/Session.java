// Stand-in for the Google Fit API (not served on Maven Central): a span of activity recorded by an app.
package com.google.android.gms.fitness.data;

import java.util.concurrent.TimeUnit;

public final class Session {
    private final long startMillis;
    private final long endMillis;
    private final String activity;
    private final String appPackageName;

    private Session(Builder builder) {
        this.startMillis = builder.startMillis;
        this.endMillis = builder.endMillis;
        this.activity = builder.activity;
        this.appPackageName = builder.appPackageName;
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(startMillis, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(endMillis, TimeUnit.MILLISECONDS);
    }

    public String getActivity() {
        return activity;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    @Override
    public String toString() {
        return "Session{" + activity + " " + startMillis + "-" + endMillis + " " + appPackageName + "}";
    }

    public static final class Builder {
        private long startMillis;
        private long endMillis;
        private String activity;
        private String appPackageName;

        public Builder setStartTime(long time, TimeUnit unit) {
            startMillis = unit.toMillis(time);
            return this;
        }

        public Builder setEndTime(long time, TimeUnit unit) {
            endMillis = unit.toMillis(time);
            return this;
        }

        public Builder setActivity(String activity) {
            this.activity = activity;
            return this;
        }

        public Builder setAppPackageName(String appPackageName) {
            this.appPackageName = appPackageName;
            return this;
        }

        /**
         * Nothing is checked, so a session with no start time builds; Google Fit requires a start
         * time.
         */
        public Session build() {
            return new Session(this);
        }
    }
}
