package com.dranotix.mobile.android.library.tracking.googleanalytics

import com.google.firebase.analytics.FirebaseAnalytics
import com.dranotix.android.shared.Constants
import com.dranotix.mobile.android.library.firebase.FirebaseRemoteConfigProvider
import javax.inject.Inject
import timber.log.Timber

class UXTracker @Inject constructor(
    firebaseAnalytics: FirebaseAnalytics,
    remoteConfigProvider: FirebaseRemoteConfigProvider
) : BaseFirebaseTracker(firebaseAnalytics, remoteConfigProvider) {

    /**
     * Flags are only logged; they do not affect which parameters are sent.
     */
    fun ualTrackEvent(params: Map<String, String>, flags: Map<String, String>?) {
        Timber.d("ualTrackEvent: params=%s, flags=%s", params, flags)

        // Always builds all four entries; a key missing from params leaves a null value in the map
        // rather than dropping the entry, and the browse market domain is read with a literal key
        // instead of a Constants key.
        val firebaseParams = mapOf(
            FirebaseParams.CD_UX_ACTION to params[Constants.EVENT_ACTION_KEY],
            FirebaseParams.CD_UX_CATEGORY to params[Constants.EVENT_CATEGORY_KEY],
            FirebaseParams.CD_UX_LABEL to params[Constants.EVENT_LABEL_KEY],
            FirebaseParams.CD_BROWSE_MARKET_DOMAIN to params["Browse Market Domain"]
        )

        logEvent(UX_TRACKING_EVENT_NAME, firebaseParams)
    }

    companion object {
        /**
         * A custom event name rather than a FirebaseAnalytics.Event constant; changing it changes
         * the event name that is reported.
         */
        private const val UX_TRACKING_EVENT_NAME = "ux_tracking"
    }
}
