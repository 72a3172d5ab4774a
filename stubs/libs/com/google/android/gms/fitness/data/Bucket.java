// Stand-in for the Google Fit API (not served on Maven Central): data sets grouped by activity or time.
package com.google.android.gms.fitness.data;

import java.util.List;

public final class Bucket {
    private final String activity;
    private final List<DataSet> dataSets;

    public Bucket(String activity, List<DataSet> dataSets) {
        this.activity = activity;
        this.dataSets = dataSets;
    }

    public String getActivity() {
        return activity;
    }

    public List<DataSet> getDataSets() {
        return dataSets;
    }
}
