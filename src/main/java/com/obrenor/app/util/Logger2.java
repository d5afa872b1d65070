package com.obrenor.app.util;

import android.util.Log;

/**
 * The old commerce SDK's logger: static level methods writing to the Android log under one tag.
 * Messages may hold "{}" placeholders filled from the arguments in turn; a Throwable left over
 * after them is logged with its stack trace.
 */
public final class Logger2 {

    private static final String TAG = "Commerce";

    private Logger2() {
    }

    public static void verbose(String message, Object... args) {
        LogFormat.write(Log.VERBOSE, TAG, message, args);
    }

    public static void log(String message, Object... args) {
        LogFormat.write(Log.DEBUG, TAG, message, args);
    }

    public static void logDetail(String message, Object... args) {
        LogFormat.write(Log.VERBOSE, TAG, message, args);
    }

    public static void debug(String message, Object... args) {
        LogFormat.write(Log.DEBUG, TAG, message, args);
    }

    public static void d(String message, Object... args) {
        debug(message, args);
    }

    public static void info(String message, Object... args) {
        LogFormat.write(Log.INFO, TAG, message, args);
    }

    public static void warn(String message, Object... args) {
        LogFormat.write(Log.WARN, TAG, message, args);
    }

    public static void error(String message, Object... args) {
        LogFormat.write(Log.ERROR, TAG, message, args);
    }

    public static void e(String message, Object... args) {
        error(message, args);
    }

    public static void logError(String message, Object... args) {
        error(message, args);
    }

    public static void logFailure(String message, Object... args) {
        error(message, args);
    }
}
