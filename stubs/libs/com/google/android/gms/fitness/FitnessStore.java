// Stand-in for the Google Fit API (not served on Maven Central): the device's fitness history that a run or a test supplies.
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.Session;

import java.util.ArrayList;
import java.util.List;

/** In-memory history that HistoryClient and SessionsClient read; fill it with data points and sessions. */
public final class FitnessStore {
    private static final List<DataPoint> dataPoints = new ArrayList<>();
    private static final List<Session> sessions = new ArrayList<>();

    private FitnessStore() {
    }

    public static synchronized void addDataPoint(DataPoint dataPoint) {
        dataPoints.add(dataPoint);
    }

    public static synchronized void addSession(Session session) {
        sessions.add(session);
    }

    public static synchronized void clear() {
        dataPoints.clear();
        sessions.clear();
    }

    static synchronized List<DataPoint> getDataPoints() {
        return new ArrayList<>(dataPoints);
    }

    static synchronized List<Session> getSessions() {
        return new ArrayList<>(sessions);
    }
}
