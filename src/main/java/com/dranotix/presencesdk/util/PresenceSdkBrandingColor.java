package com.dranotix.presencesdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.content.ContextCompat;

import com.dranotix.presencesdk.R;

/**
 * Reads the SDK's branding colour (toolbars, buttons) from the branding preferences that the
 * tickets SDK writes; the brand blue until one is stored there.
 */
public class PresenceSdkBrandingColor {

    private static final String BRANDING_COLOR_FILE = "presence_sdk_branding_color_file";
    private static final String CUSTOM_BRANDING_COLOR = "custom_branding_color";
    /**
     * The brand blue, for a call without a context.
     */
    private static final int DEFAULT_BRANDING_COLOR = 0xff026cdf;

    private PresenceSdkBrandingColor() {
    }

    public static int getBrandingColor(Context context) {
        if (context == null) {
            return DEFAULT_BRANDING_COLOR;
        }
        SharedPreferences preferences = context.getSharedPreferences(BRANDING_COLOR_FILE, Context.MODE_PRIVATE);
        if (preferences.contains(CUSTOM_BRANDING_COLOR)) {
            return preferences.getInt(CUSTOM_BRANDING_COLOR, DEFAULT_BRANDING_COLOR);
        }
        return ContextCompat.getColor(context, R.color.presence_sdk_tm_brand_blue);
    }
}
