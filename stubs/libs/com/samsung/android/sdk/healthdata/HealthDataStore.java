// Stand-in for the Samsung Health data SDK (a download only, not on Maven Central): the connection to Samsung Health.
package com.samsung.android.sdk.healthdata;

import android.content.Context;

public class HealthDataStore {
    private final ConnectionListener listener;

    public HealthDataStore(Context context, ConnectionListener listener) {
        this.listener = listener;
    }

    /** Reports onConnected, or onConnectionFailed with the error set on HealthDataRepository. */
    public void connectService() {
        HealthConnectionErrorResult error = HealthDataRepository.connectionError();
        if (error != null) {
            listener.onConnectionFailed(error);
        } else {
            listener.onConnected();
        }
    }

    /** The stand-in holds no connection, so there is nothing to release. */
    public void disconnectService() {
    }

    public interface ConnectionListener {
        void onConnected();

        void onConnectionFailed(HealthConnectionErrorResult error);

        void onDisconnected();
    }
}
