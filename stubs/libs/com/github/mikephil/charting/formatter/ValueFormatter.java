// Stand-in for MPAndroidChart 3.1.0 (not served on Maven Central): turns values into label text.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
