package com.dranotix.android.shared.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The IDs of the user's favorite events, one key per ID, in their own plain preference file.
 */
public class FavoriteEventIDs extends AbstractSharedPreference {

    private static final String PREF_NAME = "TM_FAVORITE_EVENT_IDS";

    public static SharedPreferences getSharedPreferences(Context context) {
        return getSharedPreferences(context, getPreferenceName());
    }

    public static String getPreferenceName() {
        return PREF_NAME;
    }
}
