/*
 * Sends debug, warning and error messages to Android's Log, all under the tag "Voltron"; the
 * private constructor leaves only the static methods.
 */
package com.dranotix.voltron.internal;

import android.util.Log;

/**
 * Voltron's log, under one tag.
 */
public final class Stump {

    private static final String TAG = "Voltron";

    private Stump() {
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void w(String message) {
        Log.w(TAG, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }

    public static void e(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}
