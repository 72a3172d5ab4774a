// Stand-in for the Google Fit API (not served on Maven Central): reads sessions from the history in FitnessStore.
package com.google.android.gms.fitness;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.Session;
import com.google.android.gms.fitness.request.SessionReadRequest;
import com.google.android.gms.fitness.result.SessionReadResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SessionsClient {
    private final String packageName;

    SessionsClient(Context context, GoogleSignInAccount account) {
        this.packageName = context.getPackageName();
    }

    /** The stored sessions that overlap the interval: every app's when asked for, else only this app's. */
    public Task<SessionReadResponse> readSession(SessionReadRequest request) {
        List<Session> sessions = new ArrayList<>();
        long start = request.getStartTime(TimeUnit.MILLISECONDS);
        long end = request.getEndTime(TimeUnit.MILLISECONDS);
        for (Session session : FitnessStore.getSessions()) {
            if ((request.includeSessionsFromAllApps() || packageName.equals(session.getAppPackageName()))
                    && session.getStartTime(TimeUnit.MILLISECONDS) < end
                    && session.getEndTime(TimeUnit.MILLISECONDS) > start) {
                sessions.add(session);
            }
        }
        return Tasks.forResult(new SessionReadResponse(sessions, Status.RESULT_SUCCESS));
    }
}
