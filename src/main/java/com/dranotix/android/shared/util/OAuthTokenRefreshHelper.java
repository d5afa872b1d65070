/*
 * Gets an OAuth token for a caller, identified in analytics by a tag. A still-valid cached token
 * is returned at once. Otherwise it makes a blocking refresh, or a full fetch when no valid
 * refresh token exists. A network failure with code 401 or 423 signs the member out, and every
 * failure is logged to Crashlytics and tracked. The method then returns null.
 */
package com.dranotix.android.shared.util;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.voltron.Identity;
import com.dranotix.voltron.NetworkFailure;

public class OAuthTokenRefreshHelper {
    public static final String REFRESH_TOKEN_FAIL = "Refresh OAuthToken Fail";
    public static final String REFRESH_TOKEN_SUCCESS = "Refresh OAuthToken Success";
    private static final String REFRESH_TOKEN_START = "Refresh OAuthToken Start";
    private static final String FETCH_TOKEN_START = "Fetch OAuthToken Start";
    private static final int IDENTITY_UNAUTHORIZED_CODE = 401;
    private static final int IDENTITY_LOCKED_CODE = 423;

    /**
     * Returns the cached, refreshed or fetched token, or null when the request failed. It blocks,
     * so it must not run on the main thread.
     */
    public static String refreshOAuthToken(String tag) {
        String refreshToken = null;
        Identity identity = Identity.getInstance();
        if (identity.isTokenValid()) {
            //token is valid so token refreshing is not needed. return the cached token
            SharedToolkit.getTracker().trackIdentityLogin(true, "SameCredentials", "");
            return identity.getCachedOAuthToken();
        } else {
            // does a blocking call to retrieve token
            try {
                if (identity.hasValidRefreshToken()) {
                    refreshToken = identity.refreshToken();
                    // The "start" event is tracked only after the call returns, so a call that
                    // throws records the failure but never the start.
                    trackOAuthTokenRefreshing(tag, REFRESH_TOKEN_START);
                } else {
                    refreshToken = identity.fetchToken();
                    trackOAuthTokenRefreshing(tag, FETCH_TOKEN_START);
                }
            } catch (NetworkFailure failure) {
                // Only unauthorized (401) and locked (423) responses end the session. Other HTTP
                // codes leave the member signed in and simply return null.
                if (failure.getHttpCode() == IDENTITY_UNAUTHORIZED_CODE || failure.getHttpCode() == IDENTITY_LOCKED_CODE) {
                    MemberPreference.signOut(SharedToolkit.getApplicationContext());
                }
                FirebaseCrashlytics.getInstance().log("OAuth failed with error code" + failure.getHttpCode() + "and message " + failure.getMessage());
                trackOAuthTokenRefreshing(tag, REFRESH_TOKEN_FAIL + ":" + failure.getMessage() + " " + failure.getHttpCode());
                SharedToolkit.getTracker().trackIdentityLogin(false, "RefreshTokenError", failure.getMessage());
            }
        }

        // The early return for a valid cached token skips this, so success is tracked only for a
        // newly obtained token.
        if (!TmUtil.isEmpty(refreshToken)) {
            trackOAuthTokenRefreshing(tag, REFRESH_TOKEN_SUCCESS);
            SharedToolkit.getTracker().trackIdentityLogin(true, "UpdatedCredentials", "");
        }
        return refreshToken;
    }

    public static void trackOAuthTokenRefreshing(String tag, String appFunctionValue) {
        // A null or empty tag falls back to the class name, so every tracking event carries a tag.
        tag = TmUtil.isEmpty(tag) ? "OAuthTokenRefreshHelper" : tag;
        SharedToolkit.getTracker().trackOAuthTokenRefreshing(tag, appFunctionValue);
    }
}
