// Stand-in for the Samsung Health data SDK (a download only, not on Maven Central): the result of a request, handed to a listener.
package com.samsung.android.sdk.healthdata;

public class HealthResultHolder<T> {
    private final T result;

    HealthResultHolder(T result) {
        this.result = result;
    }

    /** The request has already completed, so the listener gets the result at once. */
    public void setResultListener(ResultListener<T> listener) {
        listener.onResult(result);
    }

    public interface ResultListener<T> {
        void onResult(T result);
    }
}
