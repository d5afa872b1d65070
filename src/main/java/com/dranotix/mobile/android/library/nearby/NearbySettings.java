package com.dranotix.mobile.android.library.nearby;

import android.content.Context;

import com.dranotix.android.shared.preferences.AppPreference;

/**
 * Settings of the nearby map tab, kept with the app settings (the app preference file): whether
 * the map's events come from the shared EventLoader (the market's event pages, as in discover)
 * rather than the tab's own search, which also measures each venue's distance from the user. The
 * tab's own search is the default.
 */
public final class NearbySettings {

    static final String KEY_USE_EVENT_LOADER = "NEARBY_USE_EVENT_LOADER";

    private NearbySettings() {
    }

    public static boolean useEventLoader(Context context) {
        if (context == null) {
            return false;
        }
        return context.getSharedPreferences(AppPreference.getPreferenceName(), Context.MODE_PRIVATE)
                .getBoolean(KEY_USE_EVENT_LOADER, false);
    }
}
