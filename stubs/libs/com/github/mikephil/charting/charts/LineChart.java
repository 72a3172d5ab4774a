// Stand-in for MPAndroidChart 3.1.0 (not served on Maven Central): a line chart view that keeps its lines, axes and settings.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class LineChart extends Chart<LineData> implements LineDataProvider {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean drawGridBackground;
    private boolean dragEnabled = true;
    private boolean pinchZoom;
    private boolean scaleEnabled = true;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Also sets the axes' ranges, and the x values the x axis labels, from the data. */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        LineData data = getData();
        if (data == null) {
            return;
        }
        TreeSet<Float> xs = new TreeSet<>();
        List<Float> ys = new ArrayList<>();
        for (ILineDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry entry = set.getEntryForIndex(i);
                xs.add(entry.getX());
                ys.add(entry.getY());
            }
        }
        if (xs.isEmpty()) {
            return;
        }
        // Labels each distinct x value of the entries in ascending order, whereas the library
        // spaces labels by the axis range, label count and granularity.
        xAxis.calculate(data.getXMin(), data.getXMax(), new ArrayList<>(xs));
        axisLeft.calculate(data.getYMin(), data.getYMax(), ys);
        axisRight.calculate(data.getYMin(), data.getYMax(), ys);
    }

    @Override
    public LineData getLineData() {
        return getData();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    /** Nothing is zoomed, so the whole x range is visible. */
    public float getLowestVisibleX() {
        // Ignores zoom and scroll, unlike the library, which turns the left edge of the content
        // area back into an x value.
        return Math.max(xAxis.getAxisMinimum(), getXChartMin());
    }

    public float getHighestVisibleX() {
        return Math.min(xAxis.getAxisMaximum(), getXChartMax());
    }
}
