package com.dranotix.voltron;

import android.content.Context;
import android.content.SharedPreferences;

import com.dranotix.voltron.datamodel.OauthTokenData;

/**
 * Keeps the member's OAuth tokens in Voltron's preferences: the access token with the time it
 * expires, and the refresh token.
 */
public final class IdentityOauthHolder {

    private static final String PREFERENCES = "voltron_identity";
    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_EXPIRES_AT = "expires_at";
    private static final String KEY_REFRESH_TOKEN = "refresh_token";
    /** A token this close to its end counts as expired, so a request does not carry a dying one. */
    private static final long EXPIRY_MARGIN_MS = 60_000L;

    private IdentityOauthHolder() {
    }

    /**
     * Stores the token; a null refresh token keeps the one stored before.
     */
    public static void setAuthToken(OauthTokenData token, String refreshToken) {
        SharedPreferences.Editor editor = preferences().edit()
                .putString(KEY_ACCESS_TOKEN, token.accessToken())
                .putLong(KEY_EXPIRES_AT, System.currentTimeMillis() + token.expiresIn() * 1000L);
        if (refreshToken != null) {
            editor.putString(KEY_REFRESH_TOKEN, refreshToken);
        }
        editor.apply();
    }

    static String getAccessToken() {
        return preferences().getString(KEY_ACCESS_TOKEN, null);
    }

    static String getRefreshToken() {
        return preferences().getString(KEY_REFRESH_TOKEN, null);
    }

    static boolean isAccessTokenValid() {
        String accessToken = getAccessToken();
        return accessToken != null && !accessToken.isEmpty()
                && System.currentTimeMillis() + EXPIRY_MARGIN_MS < preferences().getLong(KEY_EXPIRES_AT, 0L);
    }

    static void clear() {
        preferences().edit().clear().apply();
    }

    private static SharedPreferences preferences() {
        return Voltron.getAppContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
