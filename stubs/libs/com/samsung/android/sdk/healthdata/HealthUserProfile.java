// Stand-in for the Samsung Health data SDK (a download only, not on Maven Central): the user's profile in Samsung Health.
package com.samsung.android.sdk.healthdata;

public class HealthUserProfile {
    private final String userName;
    private final String birthDate;
    private final int gender;
    private final float height;
    private final float weight;

    /** birthDate as yyyyMMdd; gender code (0 when unknown); height in cm; weight in kg. */
    public HealthUserProfile(String userName, String birthDate, int gender, float height, float weight) {
        this.userName = userName;
        this.birthDate = birthDate;
        this.gender = gender;
        this.height = height;
        this.weight = weight;
    }

    public static HealthUserProfile getProfile(HealthDataStore store) {
        return HealthDataRepository.profile();
    }

    public String getUserName() {
        return userName;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public int getGender() {
        return gender;
    }

    public float getHeight() {
        return height;
    }

    public float getWeight() {
        return weight;
    }
}
