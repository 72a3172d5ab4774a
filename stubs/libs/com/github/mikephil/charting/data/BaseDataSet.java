// Stand-in for MPAndroidChart 3.1.0 (not served on Maven Central): the entries, label and styling of a data set.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.MPPointF;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDataSet<T extends Entry> implements IDataSet<T> {
    private List<T> values;
    private final String label;
    private List<Integer> colors = new ArrayList<>();
    private boolean drawIcons = true;
    private boolean drawValues = true;
    private MPPointF iconsOffset = new MPPointF(0f, 0f);
    private float xMin;
    private float xMax;
    private float yMin;
    private float yMax;

    public BaseDataSet(List<T> values, String label) {
        this.values = values == null ? new ArrayList<T>() : values;
        this.label = label;
        colors.add(Color.rgb(140, 234, 255));
        notifyDataSetChanged();
    }

    public List<T> getValues() {
        return values;
    }

    public void setValues(List<T> values) {
        this.values = values == null ? new ArrayList<T>() : values;
        notifyDataSetChanged();
    }

    /** Recalculates the minimum and maximum of the entries. */
    public void notifyDataSetChanged() {
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        for (T entry : values) {
            xMin = Math.min(xMin, entry.getX());
            xMax = Math.max(xMax, entry.getX());
            yMin = Math.min(yMin, entry.getY());
            yMax = Math.max(yMax, entry.getY());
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

    @Override
    public int getEntryCount() {
        return values.size();
    }

    @Override
    public T getEntryForIndex(int index) {
        return values.get(index);
    }

    @Override
    public String getLabel() {
        return label;
    }

    public List<Integer> getColors() {
        return colors;
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public int getColor() {
        return colors.get(0);
    }

    public void setColor(int color) {
        colors = new ArrayList<>();
        colors.add(color);
    }

    public void setDrawIcons(boolean enabled) {
        drawIcons = enabled;
    }

    public boolean isDrawIconsEnabled() {
        return drawIcons;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public MPPointF getIconsOffset() {
        return iconsOffset;
    }

    public void setIconsOffset(MPPointF offset) {
        // Keeps the passed point itself, so later changes to it show through, whereas the library
        // copies its x and y into its own point.
        iconsOffset = offset;
    }
}
