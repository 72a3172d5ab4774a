// Stand-in for the Google Fit API (not served on Maven Central): a field of a data type.
package com.google.android.gms.fitness.data;

public final class Field {
    public static final Field FIELD_STEPS = new Field("steps");
    public static final Field FIELD_DISTANCE = new Field("distance");
    public static final Field FIELD_ACTIVITY = new Field("activity");
    public static final Field FIELD_CALORIES = new Field("calories");

    private final String name;

    private Field(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
