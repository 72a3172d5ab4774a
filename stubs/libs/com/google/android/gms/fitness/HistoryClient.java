// Stand-in for the Google Fit API (not served on Maven Central): reads data points from the history in FitnessStore.
package com.google.android.gms.fitness;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HistoryClient {
    /**
     * Context and account are ignored here; Google Fit uses the account to authorize reads.
     */
    HistoryClient(Context context, GoogleSignInAccount account) {
    }

    /** One data set per requested source or type, holding the stored points of its type that overlap the time range. */
    public Task<DataReadResponse> readData(DataReadRequest request) {
        List<DataSet> dataSets = new ArrayList<>();
        List<DataSource> sources = new ArrayList<>(request.getDataSources());
        for (DataType type : request.getDataTypes()) {
            sources.add(new DataSource.Builder().setDataType(type).setType(DataSource.TYPE_DERIVED).build());
        }
        long start = request.getStartTime(TimeUnit.MILLISECONDS);
        long end = request.getEndTime(TimeUnit.MILLISECONDS);
        for (DataSource source : sources) {
            List<DataPoint> points = new ArrayList<>();
            for (DataPoint point : FitnessStore.getDataPoints()) {
                if (request.getLimit() > 0 && points.size() >= request.getLimit()) {
                    break;
                }
                // Matches on data type alone, so every source of that type counts, unlike Google
                // Fit, which reads only the named source.
                if (point.getDataType().equals(source.getDataType())
                        && point.getStartTime(TimeUnit.MILLISECONDS) < end
                        && point.getEndTime(TimeUnit.MILLISECONDS) > start) {
                    points.add(point);
                }
            }
            dataSets.add(new DataSet(source, points));
        }
        return Tasks.forResult(new DataReadResponse(Collections.<Bucket>emptyList(), dataSets, Status.RESULT_SUCCESS));
    }
}
