// Stand-in for MPAndroidChart 3.1.0 (not served on Maven Central): a pie chart view that keeps its slices and settings.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;

public class PieChart extends Chart<PieData> {
    private boolean usePercentValues;
    private int transparentCircleColor;
    private int transparentCircleAlpha = 100;
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private int entryLabelColor;
    private float entryLabelTextSize = 13f;
    private boolean drawHole = true;
    private boolean drawEntryLabels = true;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return usePercentValues;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    public void setRotationAngle(float angle) {
        // Keeps the raw angle, whereas the library also normalizes it into 0 to 360, so 450 reads
        // back as 90 there but 450 here.
        rotationAngle = angle;
    }

    public float getRotationAngle() {
        return rotationAngle;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    public void setEntryLabelTextSize(float size) {
        entryLabelTextSize = size;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }
}
