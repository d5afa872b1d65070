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

    public static void verbose(Object message, Object... args) {
        LogFormat.write(Log.VERBOSE, TAG, message, args);
    }

    public static void log(Object message, Object... args) {
        LogFormat.write(Log.DEBUG, TAG, message, args);
    }

    public static void logDetail(Object message, Object... args) {
        LogFormat.write(Log.VERBOSE, TAG, message, args);
    }

    public static void debug(Object message, Object... args) {
        LogFormat.write(Log.DEBUG, TAG, message, args);
    }

    public static void d(Object message, Object... args) {
        debug(message, args);
    }

    public static void info(Object message, Object... args) {
        LogFormat.write(Log.INFO, TAG, message, args);
    }

    public static void warn(Object message, Object... args) {
        LogFormat.write(Log.WARN, TAG, message, args);
    }

    public static void error(Object message, Object... args) {
        LogFormat.write(Log.ERROR, TAG, message, args);
    }

    public static void e(Object message, Object... args) {
        error(message, args);
    }

    public static void logError(Object message, Object... args) {
        error(message, args);
    }

    public static void logFailure(Object message, Object... args) {
        error(message, args);
    }
}
