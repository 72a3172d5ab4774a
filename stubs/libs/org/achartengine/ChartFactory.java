// Stand-in for AChartEngine (not served on Maven Central): makes chart views.
package org.achartengine;

import android.content.Context;

import org.achartengine.chart.BarChart;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class ChartFactory {
    private ChartFactory() {
    }

    /** Each series is drawn by the renderer of the same index, so their counts must match. */
    public static GraphicalView getBarChartView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer, BarChart.Type type) {
        if (dataset == null || renderer == null || dataset.getSeriesCount() != renderer.getSeriesRendererCount()) {
            throw new IllegalArgumentException("Dataset and renderer should be not null and should have the same number of series");
        }
        return new GraphicalView(context, new BarChart(dataset, renderer, type));
    }
}
