// Stand-in for the old GCM client library (not served on Maven Central): keeps the device's registration in preferences.
package com.google.android.gcm;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class GCMRegistrar {
    private static final String PREFERENCES = "com.google.android.gcm";
    private static final String PROPERTY_REG_ID = "regId";

    private GCMRegistrar() {
    }

    public static void register(Context context, String... senderIds) {
        if (senderIds == null || senderIds.length == 0) {
            throw new IllegalArgumentException("No senderIds");
        }
        // Stores a random UUID as the id at once, whereas the real library asks GCM and stores the
        // id only when GCM replies.
        preferences(context).edit().putString(PROPERTY_REG_ID, UUID.randomUUID().toString()).apply();
    }

    public static void unregister(Context context) {
        preferences(context).edit().remove(PROPERTY_REG_ID).apply();
    }

    public static boolean isRegistered(Context context) {
        return preferences(context).getString(PROPERTY_REG_ID, "").length() > 0;
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
