package com.dranotix.android.shared.dataservices;

import com.dranotix.presencesdk.login.TMLoginApi;

/**
 * Told how a refresh of a presence backend's access token ended.
 */
public interface PresenceTokenListener {

    void onTokenRefreshed(TMLoginApi.BackendName backendName, String accessToken);

    void onRefreshTokenFailed(TMLoginApi.BackendName backendName);
}
