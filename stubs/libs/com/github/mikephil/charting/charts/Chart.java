// Stand-in for MPAndroidChart 3.1.0 (not served on Maven Central): a chart view that keeps the data and settings it is given (it draws no chart).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public abstract class Chart<T extends ChartData<?>> extends View {
    private T data;
    private String noDataText = "No chart data available.";
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private Highlight[] highlighted;
    private boolean highlightPerTapEnabled = true;
    private boolean touchEnabled = true;
    private OnChartValueSelectedListener selectionListener;
    private final float[] extraOffsets = new float[4];

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
        highlighted = null;
        notifyDataSetChanged();
    }

    /** Recalculates what depends on the data. */
    public void notifyDataSetChanged() {
        if (data != null) {
            data.notifyDataChanged();
        }
        invalidate();
    }

    public String getNoDataText() {
        return noDataText;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void highlightValues(Highlight[] highs) {
        highlighted = highs;
        invalidate();
    }

    public Highlight[] getHighlighted() {
        return highlighted;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTapEnabled = enabled;
    }

    public boolean isHighlightPerTapEnabled() {
        return highlightPerTapEnabled;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    /**
     * The listener is only stored here: the stub handles no touches, so it is never called,
     * whereas the library calls it when a tap highlights or clears a value.
     */
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    public OnChartValueSelectedListener getOnChartValueSelectedListener() {
        return selectionListener;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left;
        extraOffsets[1] = top;
        extraOffsets[2] = right;
        extraOffsets[3] = bottom;
    }

    /** Nothing is drawn, so there is nothing to animate. */
    public void animateX(int durationMillis) {
    }

    /** Nothing is drawn, so there is nothing to animate. */
    public void animateY(int durationMillis, Easing.EasingFunction easing) {
    }

    /**
     * The x and y extremes come straight from the data, or 0 with no data, in this stub; the
     * library reports its axis range instead.
     */
    public float getXChartMin() {
        return data == null ? 0f : data.getXMin();
    }

    public float getXChartMax() {
        return data == null ? 0f : data.getXMax();
    }

    public float getYChartMin() {
        return data == null ? 0f : data.getYMin();
    }

    public float getYChartMax() {
        return data == null ? 0f : data.getYMax();
    }
}
