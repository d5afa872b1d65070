/*
 * Reports actions of the track-favourites screen to UalAnalyticsDelegate, each method sending one
 * fixed label and action under the shared category. The class keeps no state, so any instance can
 * be used and calls can come in any order.
 */
package com.dranotix.mobile.android.library.onboarding.trackfavorites;

import com.dranotix.android.shared.tracking.ual.UalAnalyticsDelegate;

/**
 * The actions of the track-favourites screen, reported in the "Track Favorites" category.
 */
public class FavoritesTracker {

    static final String CATEGORY = "Track Favorites";

    public void trackScreenView(boolean fromAccount) {
        // The label follows the entry point: true gives "Account" and false gives "Onboarding".
        // The action is "Screen View" in both cases.
        UalAnalyticsDelegate.trackAction(CATEGORY, fromAccount ? "Account" : "Onboarding", "Screen View");
    }

    public void trackPermissionGranted() {
        UalAnalyticsDelegate.trackAction(CATEGORY, "Storage Permission", "Granted");
    }

    public void trackPermissionDenied() {
        UalAnalyticsDelegate.trackAction(CATEGORY, "Storage Permission", "Denied");
    }

    public void trackDone() {
        UalAnalyticsDelegate.trackAction(CATEGORY, "Done", "Click");
    }

    public void trackMusicOptIn() {
        UalAnalyticsDelegate.trackAction(CATEGORY, "Music Library", "Opt In");
    }

    public void trackConfirm() {
        UalAnalyticsDelegate.trackAction(CATEGORY, "Confirm", "Click");
    }
}
