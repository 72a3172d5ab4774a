// Stand-in for AChartEngine (not served on Maven Central): how an x/y chart is drawn: series renderers, axes, labels, margins, pan and zoom.
package org.achartengine.renderer;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * These settings are only stored and nothing here draws with them, whereas AChartEngine's charts
 * read them when they draw.
 */
public class XYMultipleSeriesRenderer {
    private final List<XYSeriesRenderer> seriesRenderers = new ArrayList<>();
    private double xAxisMin = Double.MAX_VALUE;
    private double xAxisMax = -Double.MAX_VALUE;
    private double yAxisMin = Double.MAX_VALUE;
    private double yAxisMax = -Double.MAX_VALUE;
    private int xLabels = 5;
    private int yLabels = 5;
    private final Map<Double, String> xTextLabels = new LinkedHashMap<>();
    private final Map<Double, String> yTextLabels = new LinkedHashMap<>();
    private boolean panXEnabled = true;
    private boolean panYEnabled = true;
    private boolean zoomXEnabled = true;
    private boolean zoomYEnabled = true;
    private float zoomRate = 1.5f;
    private double[] panLimits;
    private int backgroundColor;
    private int marginsColor;
    private int gridColor = Color.argb(75, 200, 200, 200);
    private int axesColor = Color.LTGRAY;
    private boolean showCustomTextGrid;
    private Paint.Align yLabelsAlign = Paint.Align.CENTER;
    private final Map<Integer, Integer> yLabelsColors = new LinkedHashMap<>();
    private Paint.Align xLabelsAlign = Paint.Align.CENTER;
    private int xLabelsColor = Color.LTGRAY;
    private boolean showGrid;
    private boolean showLabels = true;
    private boolean showLegend = true;
    private boolean antialiasing = true;
    private Typeface textTypeface;
    private boolean applyBackgroundColor;
    private float labelsTextSize = 10f;
    private float barWidth = -1f;
    private int[] margins = {20, 30, 10, 20};

    public void addSeriesRenderer(XYSeriesRenderer renderer) {
        seriesRenderers.add(renderer);
    }

    public int getSeriesRendererCount() {
        return seriesRenderers.size();
    }

    public XYSeriesRenderer getSeriesRendererAt(int index) {
        return seriesRenderers.get(index);
    }

    public double getXAxisMin() {
        return xAxisMin;
    }

    public void setXAxisMin(double min) {
        xAxisMin = min;
    }

    public double getXAxisMax() {
        return xAxisMax;
    }

    public void setXAxisMax(double max) {
        xAxisMax = max;
    }

    public void setYAxisMin(double min) {
        yAxisMin = min;
    }

    public double getYAxisMax() {
        return yAxisMax;
    }

    public void setYAxisMax(double max) {
        yAxisMax = max;
    }

    public void setXLabels(int count) {
        xLabels = count;
    }

    public void setYLabels(int count) {
        yLabels = count;
    }

    public void addXTextLabel(double x, String text) {
        xTextLabels.put(x, text);
    }

    public void addYTextLabel(double y, String text) {
        yTextLabels.put(y, text);
    }

    public void clearYTextLabels() {
        yTextLabels.clear();
    }

    public void setPanEnabled(boolean x, boolean y) {
        panXEnabled = x;
        panYEnabled = y;
    }

    public void setZoomEnabled(boolean x, boolean y) {
        zoomXEnabled = x;
        zoomYEnabled = y;
    }

    public float getZoomRate() {
        return zoomRate;
    }

    public void setZoomRate(float rate) {
        zoomRate = rate;
    }

    /** minX, maxX, minY, maxY. */
    public void setPanLimits(double[] limits) {
        panLimits = limits;
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    public void setMarginsColor(int color) {
        marginsColor = color;
    }

    public void setGridColor(int color) {
        gridColor = color;
    }

    public void setAxesColor(int color) {
        axesColor = color;
    }

    public void setShowCustomTextGrid(boolean show) {
        showCustomTextGrid = show;
    }

    public void setYLabelsAlign(Paint.Align align) {
        yLabelsAlign = align;
    }

    public void setYLabelsColor(int scale, int color) {
        yLabelsColors.put(scale, color);
    }

    public void setXLabelsAlign(Paint.Align align) {
        xLabelsAlign = align;
    }

    public void setXLabelsColor(int color) {
        xLabelsColor = color;
    }

    public void setShowGrid(boolean show) {
        showGrid = show;
    }

    public void setShowLabels(boolean show) {
        showLabels = show;
    }

    public void setShowLegend(boolean show) {
        showLegend = show;
    }

    public void setAntialiasing(boolean antialiasing) {
        this.antialiasing = antialiasing;
    }

    public void setTextTypeface(Typeface typeface) {
        textTypeface = typeface;
    }

    public void setApplyBackgroundColor(boolean apply) {
        applyBackgroundColor = apply;
    }

    public void setLabelsTextSize(float size) {
        labelsTextSize = size;
    }

    public float getBarWidth() {
        return barWidth;
    }

    public void setBarWidth(float width) {
        barWidth = width;
    }

    /** top, left, bottom, right. */
    public void setMargins(int[] margins) {
        this.margins = margins;
    }
}
