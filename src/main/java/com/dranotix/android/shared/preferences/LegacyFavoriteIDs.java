/*
 * Ties the inherited plain-file helpers to the TM_LEGACY_FAVORITE_IDS file and stores a batch of
 * legacy favorite IDs there as one string under LEGACY_ID_BATCH.
 */
package com.dranotix.android.shared.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class LegacyFavoriteIDs extends AbstractSharedPreference {

    private static final String PREF_NAME = "TM_LEGACY_FAVORITE_IDS";

    private static final String LEGACY_ID_BATCH = "LEGACY_ID_BATCH";

    /**
     * One-argument overloads of the inherited helpers that supply the fixed file name.
     */
    public static Editor getSharedPreferencesEditor(Context context) {
        return getSharedPreferencesEditor(context, getPreferenceName());
    }

    public static SharedPreferences getSharedPreferences(Context context) {
        return getSharedPreferences(context, getPreferenceName());
    }

    public static String getPreferenceName() {
        return PREF_NAME;
    }

    /**
     * Overwrites any earlier batch; the string is stored as given, without parsing.
     */
    public static void setLegacyIdBatch(Context context, String jsonArray) {
        Editor fifPrefEditor = LegacyFavoriteIDs.getSharedPreferencesEditor(context);
        fifPrefEditor.putString(LEGACY_ID_BATCH, jsonArray);
        fifPrefEditor.apply();
    }


}
