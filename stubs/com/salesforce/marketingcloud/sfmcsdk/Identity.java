// Stand-in for the SFMC SDK's identity (SFMCSdk.identity) of the Salesforce Marketing Cloud SDK,
// which no registry serves: the profile id and profile attributes of this installation's contact,
// kept in the app's preferences (nothing is sent anywhere).
package com.salesforce.marketingcloud.sfmcsdk;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public final class Identity {

    private static final String PREFERENCES = "com.salesforce.marketingcloud.sfmcsdk.identity";
    private static final String KEY_PROFILE_ID = "profileId";
    private static final String ATTRIBUTE = "attribute.";

    private final SharedPreferences preferences;

    Identity(Context context) {
        this.preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public void setProfileId(String profileId) {
        preferences.edit().putString(KEY_PROFILE_ID, profileId).apply();
    }

    public String getProfileId() {
        return preferences.getString(KEY_PROFILE_ID, null);
    }

    public void setProfileAttribute(String key, String value) {
        preferences.edit().putString(ATTRIBUTE + key, value).apply();
    }

    public void clearProfileAttribute(String key) {
        preferences.edit().remove(ATTRIBUTE + key).apply();
    }

    JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("profileId", getProfileId() == null ? JSONObject.NULL : getProfileId());
        JSONObject attributes = new JSONObject();
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            if (entry.getKey().startsWith(ATTRIBUTE)) {
                attributes.put(entry.getKey().substring(ATTRIBUTE.length()), entry.getValue());
            }
        }
        json.put("attributes", attributes);
        return json;
    }
}
