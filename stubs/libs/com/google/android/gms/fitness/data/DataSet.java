// Stand-in for the Google Fit API (not served on Maven Central): the data points read from one source.
package com.google.android.gms.fitness.data;

import java.util.Collections;
import java.util.List;

public final class DataSet {
    private final DataSource dataSource;
    private final List<DataPoint> dataPoints;

    public DataSet(DataSource dataSource, List<DataPoint> dataPoints) {
        this.dataSource = dataSource;
        this.dataPoints = Collections.unmodifiableList(dataPoints);
    }

    public List<DataPoint> getDataPoints() {
        return dataPoints;
    }

    @Override
    public String toString() {
        return "DataSet{" + dataSource + " " + dataPoints + "}";
    }
}
