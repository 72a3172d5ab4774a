// Stand-in for the Google Fit API (not served on Maven Central): the result of a session read.
package com.google.android.gms.fitness.result;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.Session;

import java.util.List;

public final class SessionReadResponse {
    private final List<Session> sessions;
    private final Status status;

    public SessionReadResponse(List<Session> sessions, Status status) {
        this.sessions = sessions;
        this.status = status;
    }

    public List<Session> getSessions() {
        return sessions;
    }

    public Status getStatus() {
        return status;
    }
}
