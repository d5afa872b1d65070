/*
 * Static helpers for Android SharedPreferences files opened by name in private mode, either plain
 * or wrapped in a SecuredSharedPreference built from a BasicSharedPreferenceCypher and an optional
 * set of secure keys. Subclasses fix a file name and call these helpers with it. The favorite-ID
 * helpers treat a plain file as a flat map of string keys to values. They export it to a
 * JSONObject, import from one, and look up or remove single keys.
 */
package com.dranotix.android.shared.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dranotix.android.shared.util.TmUtil;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class AbstractSharedPreference {

    /**
     * A null context is only logged to Crashlytics here; it still goes on to getSharedPreferences,
     * which returns null for it.
     */
    public static Editor getSharedPreferencesEditor(Context context, String preferenceName) {
        if(context == null){
            FirebaseCrashlytics.getInstance().log("Context value is null");
        }
        return getSharedPreferences(context, preferenceName).edit();
    }

    /**
     * Returns null instead of throwing when context is null; otherwise the named file is opened in
     * MODE_PRIVATE.
     */
    public static SharedPreferences getSharedPreferences(Context context, String preferenceName) {
        return context != null ? context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE) : null;
    }

    public static Editor getSecuredSharedPreferencesEditor(Context context, String preferenceName) {
        return getSecuredSharedPreferencesEditor(context, preferenceName, null);
    }

    public static Editor getSecuredSharedPreferencesEditor(Context context, String preferenceName, Set<String> secureKeys) {
        return getSecuredSharedPreferences(context, preferenceName, secureKeys).edit();
    }

    public static SharedPreferences getSecuredSharedPreferences(Context context, String preferenceName) {
        return getSecuredSharedPreferences(context, preferenceName, null);
    }

    /**
     * A null context and a null or empty name are both rejected with IllegalArgumentException.
     * Each call builds a new cypher and a new wrapper over the same private file. secureKeys is
     * passed through unchanged and is null from the shorter overloads.
     */
    public static SharedPreferences getSecuredSharedPreferences(Context context, String preferenceName, Set<String> secureKeys) {
        if (context == null) {
            throw new IllegalArgumentException("Can not be null!");
        }
        if (TextUtils.isEmpty(preferenceName)) {
            throw new IllegalArgumentException("Can not be null!");
        }
        final BasicSharedPreferenceCypher cypher = new BasicSharedPreferenceCypher();
        final SharedPreferences sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        return new SecuredSharedPreference(cypher, sharedPreferences, secureKeys);
    }

    /**
     * Removes every key in the named file; apply() changes the in-memory copy at once and writes
     * to disk in the background.
     */
    public static void clearAll(Context context, String preferenceName) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor(context, preferenceName);
        editor.clear();
        editor.apply();
    }

    /**
     * Copies every key and value of the named plain file into a new JSONObject. A JSONException is
     * printed, and the entries put so far are returned.
     */
    public static JSONObject getAll(Context context, String preferenceName) {
        SharedPreferences tmPreferences = getSharedPreferences(context, preferenceName);
        JSONObject favoriteIDs = new JSONObject();

        try {
            Map<String, ?> allKvPairs = tmPreferences.getAll();
            Set<String> allIDs = allKvPairs.keySet();
            for (String key : allIDs
            ) {
                favoriteIDs.put(key, allKvPairs.get(key));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return favoriteIDs;
    }

    /**
     * Each key's value is read with getString and stored as a string, with apply() after every
     * key. A JSONException ends the loop, so earlier keys stay stored and later ones are skipped.
     */
    public static void insertFavoriteIDs(Context context, JSONObject favorites, String preferenceName) {
        SharedPreferences.Editor tmPreferenceEditor = getSharedPreferencesEditor(context, preferenceName);
        try {
            for (Iterator<String> iter = favorites.keys(); iter.hasNext(); ) {
                String key = iter.next();
                String value = favorites.getString(key);
                if (key != null && value != null) {
                    tmPreferenceEditor.putString(key, value);
                    tmPreferenceEditor.apply();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void deleteFavoriteIDs(Context context, String id, String preferenceName) {
        SharedPreferences.Editor tmPreferenceEditor = getSharedPreferencesEditor(context, preferenceName);
        SharedPreferences tmPreferences = getSharedPreferences(context, preferenceName);
        // Nothing is removed when the file cannot be opened, TmUtil.isEmpty reports the id empty,
        // or the id is not a stored key.
        if (tmPreferences != null && !TmUtil.isEmpty(id)) {
            Map<String, ?> allKvPairs = tmPreferences.getAll();
            Set<String> allIDs = allKvPairs.keySet();
            if (allIDs.contains(id))  {
                tmPreferenceEditor.remove(id);
                tmPreferenceEditor.apply();
            }
        }
    }

    /**
     * Returns the value stored under id cast to String. It returns "" when the file cannot be
     * opened, TmUtil.isEmpty reports the id empty, or the key is absent.
     */
    public static String getFavoriteID(Context context, String id, String preferenceName) {
        SharedPreferences tmPreferences = getSharedPreferences(context, preferenceName);
        if (tmPreferences != null && !TmUtil.isEmpty(id)) {
            Map<String, ?> allKvPairs = tmPreferences.getAll();
            Set<String> allIDs = allKvPairs.keySet();
            if (allIDs.contains(id))  {
                return (String)allKvPairs.get(id);
            }
        }
        return "";
    }

}
