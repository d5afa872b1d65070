// Stand-in for the Experience SDK (com.experience.android), which no registry serves. It holds
// one API client for the signed-in session; no experience service stands behind it, so the
// client's calls fail with ExperienceException and no experience screen is shown.
package com.experience.android;

import android.app.Activity;

import com.experience.android.api.ExpApiClient;
import com.experience.android.model.UserInfo;
import com.experience.android.requests.WebViewRequest;

public class ExperienceSDK {

    private static ExpApiClient expApiClient;

    /**
     * The API client of the session, made on the first call after start or logout.
     */
    public static synchronized ExpApiClient getExpApiClient() {
        if (expApiClient == null) {
            expApiClient = new ExpApiClient();
        }
        return expApiClient;
    }

    /**
     * Ends the session: the next getExpApiClient call makes a new client.
     */
    public static synchronized void logout() {
        expApiClient = null;
    }

    /**
     * Would open the experience screen for the user; with no experience service nothing is shown.
     */
    public void launchExperienceActivity(Activity activity, UserInfo userInfo, WebViewRequest request) {
        if (activity == null || userInfo == null || request == null) {
            throw new IllegalArgumentException("activity, user info and request are required");
        }
    }
}
