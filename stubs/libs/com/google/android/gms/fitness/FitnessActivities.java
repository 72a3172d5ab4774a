// Stand-in for the Google Fit API (not served on Maven Central): activity names.
package com.google.android.gms.fitness;

public final class FitnessActivities {
    public static final String STILL = "still";
    public static final String UNKNOWN = "unknown";
    public static final String IN_VEHICLE = "in_vehicle";

    private FitnessActivities() {
    }
}
