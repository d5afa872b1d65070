package com.obrenor.app.util;

import android.util.Log;

/**
 * The app library's logger: static level methods writing to the Android log under one tag.
 * Messages may hold "{}" placeholders filled from the arguments in turn.
 */
public class Logger {

    private static final String TAG = "Library";

    private final String tag;

    public Logger() {
        this(TAG);
    }

    public Logger(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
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

    public static void i(String message, Object... args) {
        info(message, args);
    }

    public static void log(String message, Object... args) {
        LogFormat.write(Log.VERBOSE, TAG, message, args);
    }

    public static void error(String message, Object... args) {
        LogFormat.write(Log.ERROR, TAG, message, args);
    }

    public static void e(String message, Object... args) {
        error(message, args);
    }
}
