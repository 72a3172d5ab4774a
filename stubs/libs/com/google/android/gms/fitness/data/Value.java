// Stand-in for the Google Fit API (not served on Maven Central): the value of one field of a data point.
package com.google.android.gms.fitness.data;

public final class Value {
    private final Object value;

    Value(Object value) {
        this.value = value;
    }

    /** The activity name of an activity field. */
    public String asActivity() {
        if (!(value instanceof String)) {
            throw new IllegalStateException("Value is not an activity: " + value);
        }
        return (String) value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
