// Stand-in for MPAndroidChart 3.1.0 (not served on Maven Central): the data sets of a chart and their value styling.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T extends IDataSet<? extends Entry>> {
    private final List<T> dataSets;
    private ValueFormatter valueFormatter;
    private float valueTextSize = 10f;
    private int valueTextColor;
    private boolean highlightEnabled = true;
    private float xMin;
    private float xMax;
    private float yMin;
    private float yMax;

    public ChartData(List<T> dataSets) {
        this.dataSets = dataSets == null ? new ArrayList<T>() : dataSets;
        notifyDataChanged();
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public T getDataSetByIndex(int index) {
        return index >= 0 && index < dataSets.size() ? dataSets.get(index) : null;
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    /** Recalculates the minimum and maximum over all entries. */
    public void notifyDataChanged() {
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        for (T set : dataSets) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry entry = set.getEntryForIndex(i);
                xMin = Math.min(xMin, entry.getX());
                xMax = Math.max(xMax, entry.getX());
                yMin = Math.min(yMin, entry.getY());
                yMax = Math.max(yMax, entry.getY());
            }
        }
    }

    public float getXMin() {
        return xMin;
    }

    public float getXMax() {
        return xMax;
    }

    public float getYMin() {
        return yMin;
    }

    public float getYMax() {
        return yMax;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        // Keeps one formatter on the data and accepts null, whereas the library ignores null and
        // passes the formatter to each data set.
        valueFormatter = formatter;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }

    public void setHighlightEnabled(boolean enabled) {
        highlightEnabled = enabled;
    }
}
