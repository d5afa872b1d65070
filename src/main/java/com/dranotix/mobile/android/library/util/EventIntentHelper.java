package com.dranotix.mobile.android.library.util;

import android.content.Intent;

/**
 * Reads the event screen's intent: whether the screen was opened with a warning to show above
 * the tickets (extra SHOW_WARNING).
 */
public final class EventIntentHelper {

    public static final String EXTRA_SHOW_WARNING = "SHOW_WARNING";

    private EventIntentHelper() {
    }

    public static boolean shouldShowWarning(Intent intent) {
        return intent != null && intent.getBooleanExtra(EXTRA_SHOW_WARNING, false);
    }
}
