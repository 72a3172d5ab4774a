// Stand-in for AChartEngine (not served on Maven Central): the series of an x/y chart.
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class XYMultipleSeriesDataset {
    private final List<XYSeries> series = new ArrayList<>();

    public void addSeries(XYSeries xySeries) {
        series.add(xySeries);
    }

    public int getSeriesCount() {
        return series.size();
    }

    public XYSeries getSeriesAt(int index) {
        return series.get(index);
    }
}
