// Stand-in for the Google Fit API (not served on Maven Central): the result of a history read.
package com.google.android.gms.fitness.result;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataSet;

import java.util.List;

public final class DataReadResponse {
    private final List<Bucket> buckets;
    private final List<DataSet> dataSets;
    private final Status status;

    public DataReadResponse(List<Bucket> buckets, List<DataSet> dataSets, Status status) {
        this.buckets = buckets;
        this.dataSets = dataSets;
        this.status = status;
    }

    public List<Bucket> getBuckets() {
        return buckets;
    }

    /**
     * This stub only returns the whole list; the Google Fit class can also look up one data set by
     * type with getDataSet(DataType).
     */
    public List<DataSet> getDataSets() {
        return dataSets;
    }

    public Status getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "DataReadResponse{" + status + " buckets=" + buckets.size() + " dataSets=" + dataSets + "}";
    }
}
