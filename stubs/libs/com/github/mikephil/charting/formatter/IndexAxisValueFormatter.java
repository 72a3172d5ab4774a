// Stand-in for MPAndroidChart 3.1.0 (not served on Maven Central): labels an axis from a list, by index.
package com.github.mikephil.charting.formatter;

public class IndexAxisValueFormatter extends ValueFormatter {
    private String[] values = new String[0];

    public IndexAxisValueFormatter() {
    }

    public IndexAxisValueFormatter(String[] values) {
        this.values = values;
    }

    @Override
    public String getFormattedValue(float value) {
        int index = Math.round(value);
        return index >= 0 && index < values.length ? values[index] : "";
    }
}
