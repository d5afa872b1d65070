package com.dranotix.presencesdk.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads the SDK's theme from its preferences; LIGHT until one is stored there.
 */
public class PresenceSdkThemeUtil {

    private static final String THEME_FILE = "presence_sdk_theme_file";
    private static final String THEME_KEY = "presence_sdk_theme";

    private PresenceSdkThemeUtil() {
    }

    /**
     * The stored theme, or LIGHT without a context or a stored one.
     */
    public static PresenceSdkTheme getTheme(Context context) {
        if (context == null) {
            return PresenceSdkTheme.LIGHT;
        }
        SharedPreferences preferences = context.getSharedPreferences(THEME_FILE, Context.MODE_PRIVATE);
        String name = preferences.getString(THEME_KEY, null);
        for (PresenceSdkTheme theme : PresenceSdkTheme.values()) {
            if (theme.name().equals(name)) {
                return theme;
            }
        }
        return PresenceSdkTheme.LIGHT;
    }
}
