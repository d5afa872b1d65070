package com.dranotix.presencesdk.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.dranotix.presencesdk.util.Log;

/**
 * init must run before any call. Until then writes are dropped with an error log and reads return
 * the defaults (0 or "").
 */
public class TmxPrefUtil {
    private static final String logTag = TmxPrefUtil.class.getName();
    @SuppressLint("StaticFieldLeak")
    private static Context appContext;

    /**
     * Client must call init method to properly use save, load preferences methods
     * @param context - context
     */
    public static void init(final Context context) {
        // Keeps the application context so this static field never holds an Activity. That is why
        // the StaticFieldLeak lint warning is suppressed.
        appContext = context.getApplicationContext();
    }

    public static void putLongPref(final String prefName, final String key, final long value) {
        if (appContext != null) {
            final SharedPreferences pref = appContext.getSharedPreferences(prefName, Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor = pref.edit();
            // apply() writes to disk asynchronously, but later reads in this process see the new
            // value at once.
            editor.putLong(key, value).apply();
        } else {
            Log.e(logTag, "PrefUtils are not initialized");
        }
    }

    /**
     * Tries to get long shared preference, if it wasn't saved returns 0
     * @param prefName preference name
     * @param key field name
     * @return return long value, if wasn't saved or error occured return 0
     */
    public static long getLongPref(final String prefName, final String key) {
        if (appContext != null) {
            final SharedPreferences pref = appContext.getSharedPreferences(prefName, Context.MODE_PRIVATE);
            // A stored 0 cannot be told apart from a missing key or an uninitialized helper.
            return pref.getLong(key, 0);
        }

        Log.e(logTag, "PrefUtils are not initialized");
        return 0;
    }

    /**
     * Tries to put String shared preference
     * @param prefName preference name
     * @param key field name
     * @param value set string value
     */
    public static void putStringPref(final String prefName, final String key, final String value) {
        if (appContext != null) {
            final SharedPreferences pref = appContext.getSharedPreferences(prefName, Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor = pref.edit();
            editor.putString(key, value).apply();
        } else {
            Log.e(logTag, "PrefUtils are not initialized");
        }
    }

    /**
     * Tries to get String shared preference, if it wasn't saved returns empty string
     * @param prefName preference name
     * @param key field name
     * @return return String value, if wasn't saved or error occured return empty string
     */
    public static String getStringPref(final String prefName, final String key) {
        if (appContext != null) {
            final SharedPreferences pref = appContext.getSharedPreferences(prefName, Context.MODE_PRIVATE);
            // As with longs, an empty result may mean stored "", a missing key or no init.
            return pref.getString(key, "");
        }

        Log.e(logTag, "PrefUtils are not initialized");
        return "";
    }
}
