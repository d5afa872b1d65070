/*
 * Turns page displays into Firebase screen_view events, either from a screen class or from a map
 * of page parameters. Both paths end in logEvent, inherited from BaseFirebaseTracker. The map path
 * first sanitizes the input and then converts it with ECommerceUtils. The class keeps no state of
 * its own.
 */
package com.dranotix.mobile.android.library.tracking.googleanalytics

import com.google.firebase.analytics.FirebaseAnalytics
import com.dranotix.android.shared.tracking.TrackerParams
import com.dranotix.mobile.android.library.firebase.FirebaseRemoteConfigProvider
import com.dranotix.mobile.android.library.tracking.PageNames
import com.dranotix.mobile.android.library.tracking.googleanalytics.util.ECommerceUtils
import javax.inject.Inject
import timber.log.Timber

/**
 * Passes both dependencies straight to the base class, so any enabling or filtering driven by
 * remote config happens there, not here.
 */
class PageViewTracker @Inject constructor(
    firebaseAnalytics: FirebaseAnalytics,
    remoteConfigProvider: FirebaseRemoteConfigProvider
) : BaseFirebaseTracker(firebaseAnalytics, remoteConfigProvider) {

    /**
     * The params argument is only written to the debug log and never sent; a null currentPage
     * still sends an event, with an empty screen class and whatever name PageNames returns for
     * null.
     */
    fun pageViewed(currentPage: Class<*>?, params: TrackerParams?) {
        Timber.d("pageViewed: currentPage=%s, params=%s", currentPage, params)

        logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            mapOf(
                FirebaseAnalytics.Param.SCREEN_NAME to PageNames.getPageName(currentPage),
                FirebaseAnalytics.Param.SCREEN_CLASS to currentPage?.name.orEmpty()
            )
        )
    }

    /**
     * Logs a screen_view built from the given UAL page parameters.
     */
    fun ualPageViewed(params: Map<String, String>) {
        Timber.d("ualPageViewed: %s", params)

        // The conversion receives the sanitized map, not the raw input, so any cleanup must happen
        // before createPageViewParams runs.
        val sanitizedParams = ECommerceUtils.sanitizeInputParams(params)
        val firebaseParams = ECommerceUtils.createPageViewParams(sanitizedParams)

        logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, firebaseParams)
    }
}
