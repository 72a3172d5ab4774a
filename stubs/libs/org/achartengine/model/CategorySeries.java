// Stand-in for AChartEngine (not served on Maven Central): a series of values by category.
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class CategorySeries {
    private final String title;
    private final List<Double> values = new ArrayList<>();

    public CategorySeries(String title) {
        this.title = title;
    }

    public void add(double value) {
        values.add(value);
    }

    public int getItemCount() {
        return values.size();
    }

    /** The values at x = 1, 2, 3 ... */
    public XYSeries toXYSeries() {
        XYSeries series = new XYSeries(title);
        for (int i = 0; i < values.size(); i++) {
            series.add(i + 1, values.get(i));
        }
        return series;
    }
}
