/*
 * Records "last update" times in milliseconds since the epoch. Persisted times go through
 * TmxPrefUtil, keyed by storage name and tag, and read back as 0 when never saved. A separate
 * in-memory time is held in an AtomicLong, where 0 likewise means unset.
 */
package com.dranotix.presencesdk.customui;

import android.annotation.SuppressLint;

import com.dranotix.presencesdk.common.TmxPrefUtil;
import com.dranotix.presencesdk.util.Log;

import java.util.concurrent.atomic.AtomicLong;

public class TmxTimeHelper {

    private static final String logTag = TmxTimeHelper.class.getSimpleName();
    @SuppressLint("StaticFieldLeak")
    private static AtomicLong lastUpdateTemp = new AtomicLong(0);

    public static void logLastUpdate(final String storageName, final String tag) {
        Log.d(logTag, " Storage : " + storageName + " Save last update(" + tag + ")");
        // Nothing is stored if TmxPrefUtil.init was never called; the call only logs an error.
        TmxPrefUtil.putLongPref(storageName, tag, System.currentTimeMillis());
    }

    public static long getLastUpdate(final String storageName, final String tag) {
        return TmxPrefUtil.getLongPref(storageName, tag);
    }

    public static void logLastUpdateTemp() {
        lastUpdateTemp.set(System.currentTimeMillis());
    }

    public static long getLastUpdateTemp() {
        return lastUpdateTemp.get();
    }

    /**
     * Resets to 0, the same value the persisted getter returns when nothing was saved.
     */
    public static void resetLastUpdateTemp() {
        lastUpdateTemp.set(0);
    }

}
