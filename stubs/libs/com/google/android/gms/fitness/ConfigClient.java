// Stand-in for the Google Fit API (not served on Maven Central): turning Google Fit off for the app.
package com.google.android.gms.fitness;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ConfigClient {
    ConfigClient(Context context, GoogleSignInAccount account) {
    }

    public Task<Void> disableFit() {
        return Tasks.forResult(null);
    }
}
