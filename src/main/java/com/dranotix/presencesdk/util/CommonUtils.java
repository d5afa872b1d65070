package com.dranotix.presencesdk.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Helpers shared across the presence SDK.
 */
public class CommonUtils {

    /**
     * The version of this SDK, shown on the entrance screen and sent with the login requests.
     */
    private static final String PSDK_VERSION = "1.0.0";
    /**
     * The SDK's own preferences file.
     */
    public static final String PSDK_SHARED_PREFERENCES_FILE = "psdk_shared_preferences_file";

    private CommonUtils() {
    }

    public static String getPsdkVersionString() {
        return PSDK_VERSION;
    }

    /**
     * Stores a flag in the SDK's preferences file; nothing is stored without a context.
     */
    public static void savePreference(Context context, String key, boolean value) {
        if (context == null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences(PSDK_SHARED_PREFERENCES_FILE, Context.MODE_PRIVATE);
        preferences.edit().putBoolean(key, value).apply();
    }
}
