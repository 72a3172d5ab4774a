// Stand-in for the Samsung Health data SDK (a download only, not on Maven Central): why a connection failed and how to resolve it.
package com.samsung.android.sdk.healthdata;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class HealthConnectionErrorResult {
    public static final int PLATFORM_NOT_INSTALLED = 2;
    public static final int OLD_VERSION_PLATFORM = 3;
    public static final int PLATFORM_DISABLED = 4;
    public static final int USER_AGREEMENT_NEEDED = 5;

    private final int errorCode;
    private final boolean hasResolution;

    public HealthConnectionErrorResult(int errorCode, boolean hasResolution) {
        this.errorCode = errorCode;
        this.hasResolution = hasResolution;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public boolean hasResolution() {
        return hasResolution;
    }

    /** Opens the Samsung Health app's store page, where it can be installed, updated or enabled. */
    public void resolve(Activity activity) {
        if (hasResolution && activity != null) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.sec.android.app.shealth")));
        }
    }
}
