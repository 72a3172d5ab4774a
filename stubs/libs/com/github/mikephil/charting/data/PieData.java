// Stand-in for MPAndroidChart 3.1.0 (not served on Maven Central): the slices of a pie chart.
package com.github.mikephil.charting.data;

import java.util.Collections;

public class PieData extends ChartData<PieDataSet> {
    public PieData(PieDataSet dataSet) {
        super(Collections.singletonList(dataSet));
    }
}
