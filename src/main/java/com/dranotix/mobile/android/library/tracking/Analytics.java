package com.dranotix.mobile.android.library.tracking;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dranotix.android.shared.SharedToolkit;

/**
 * Sends a plain analytics event (category, action, label, value and a count) to Firebase
 * Analytics, named after its category and action.
 */
public final class Analytics {

    private Analytics() {
    }

    public static void trackEvent(String category, String action, String label, long value, int count) {
        Bundle params = new Bundle();
        params.putString("category", category);
        params.putString("action", action);
        params.putString("label", label);
        params.putLong(FirebaseAnalytics.Param.VALUE, value);
        params.putInt("count", count);
        FirebaseAnalytics.getInstance(SharedToolkit.getApplicationContext())
                .logEvent((category + "_" + action).toLowerCase(java.util.Locale.ROOT), params);
    }
}
