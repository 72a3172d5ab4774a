// Stand-in for MPAndroidChart 3.1.0 (not served on Maven Central): a set of entries drawn as a line.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet extends IDataSet<Entry> {
}
