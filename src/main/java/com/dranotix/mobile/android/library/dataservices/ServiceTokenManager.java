package com.dranotix.mobile.android.library.dataservices;

import android.content.Context;
import android.content.SharedPreferences;

import com.obrenor.app.util.Logger;

/**
 * Keeps the service token that the server sends to this device in a data push, with the id of
 * the request it answers and the time it expires (its time to live, in seconds, from when it
 * arrived). A token belongs to the push registration it was sent to: {@link #refresh()} drops it
 * when the registration changes.
 */
public final class ServiceTokenManager {

    private static final String PREFERENCES = "service_token";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_REQUEST_ID = "request_id";
    private static final String KEY_EXPIRES_AT = "expires_at";

    private static ServiceTokenManager instance;

    private final SharedPreferences preferences;

    private ServiceTokenManager(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static synchronized ServiceTokenManager getInstance(Context context) {
        if (instance == null) {
            Context appContext = context.getApplicationContext();
            instance = new ServiceTokenManager(appContext != null ? appContext : context);
        }
        return instance;
    }

    /**
     * Stores a token received in a push.
     *
     * @param token     the service token
     * @param requestId the id of the request it answers
     * @param ttl       its time to live in seconds; a missing or unreadable value stores no expiry (0)
     */
    public synchronized void storeToken(String token, String requestId, String ttl) {
        long expiresAt = 0;
        if (ttl != null) {
            try {
                expiresAt = System.currentTimeMillis() + Long.parseLong(ttl.trim()) * 1000L;
            } catch (NumberFormatException e) {
                Logger.info("servicetoken ttl is not a number: " + ttl);
            }
        }
        preferences.edit()
                .putString(KEY_TOKEN, token)
                .putString(KEY_REQUEST_ID, requestId)
                .putLong(KEY_EXPIRES_AT, expiresAt)
                .apply();
    }

    /**
     * The push registration changed: the token sent to the previous one is dropped.
     */
    public synchronized void refresh() {
        preferences.edit()
                .remove(KEY_TOKEN)
                .remove(KEY_REQUEST_ID)
                .remove(KEY_EXPIRES_AT)
                .apply();
    }
}
