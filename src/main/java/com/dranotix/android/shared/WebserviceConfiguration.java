package com.dranotix.android.shared;

import android.content.Context;

import com.dranotix.android.shared.preferences.AppPreference;

/**
 * Which web service set-up the app runs against: the environment chosen (production unless changed
 * in the debug settings) and the prefix of the build's TAP client certificate (its market).
 */
public final class WebserviceConfiguration {

    private static final String PRODUCTION = "PROD";

    private WebserviceConfiguration() {
    }

    public static boolean isProdEnv() {
        return PRODUCTION.equals(AppPreference.getEnvironment(SharedToolkit.getApplicationContext()));
    }

    public static String getTapCertPrefix(Context context) {
        return context.getString(R.string.tm_tap_cert_prefix);
    }
}
