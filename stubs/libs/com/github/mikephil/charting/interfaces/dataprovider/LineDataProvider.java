// Stand-in for MPAndroidChart 3.1.0 (not served on Maven Central): a chart that provides line data.
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.data.LineData;

public interface LineDataProvider {
    LineData getLineData();
}
