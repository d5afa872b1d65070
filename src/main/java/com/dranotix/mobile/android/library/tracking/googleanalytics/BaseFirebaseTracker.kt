package com.dranotix.mobile.android.library.tracking.googleanalytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.preferences.MemberPreference
import com.dranotix.android.shared.tracking.ConditionalTracker
import com.dranotix.android.shared.util.getCurrentMarketDomain
import com.dranotix.mobile.android.library.firebase.AppFirebaseRemoteConfigKey
import com.dranotix.mobile.android.library.firebase.FirebaseRemoteConfigProvider
import com.dranotix.mobile.android.library.one_trust.OneTrustCategory
import com.dranotix.mobile.android.library.one_trust.isSdkEnabledByOneTrust
import com.dranotix.mobile.android.library.tracking.googleanalytics.util.FirebaseUtils
import timber.log.Timber
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/**
 * Base class for Firebase analytics trackers that provides common functionality
 * for logging events with proper error handling and data sanitization.
 */
abstract class BaseFirebaseTracker(
    private val firebaseAnalytics: FirebaseAnalytics,
    private val remoteConfigProvider: FirebaseRemoteConfigProvider,
    /**
     * Clock function provider for timestamp generation.
     * Default implementation uses system time, but can be overridden.
     */
    private val clock: () -> ZonedDateTime = { ZonedDateTime.now(ZoneOffset.UTC) }
) : ConditionalTracker {

    companion object {
        private const val KEY_CD_SEQ_TIMESTAMP = "cd_seq_timestamp"
        private const val KEY_CD_BROWSE_MARKET_DOMAIN = "cd_browse_market_domain"
        private const val KEY_CD_ENTITY_PUBLISHER = "cd_entity_publisher"
        private const val KEY_CD_EVENT_SOURCE = "cd_event_source"

        // ISO 8601 date format for timestamp formatting
        private val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'")
    }

    /**
     * Logs an event to Firebase Analytics with the provided raw parameters.
     * Applies all necessary data sanitization and enrichment.
     * 
     * Also checks the enable_firebase_events flag before logging.
     *
     * @param eventName The name of the event to log
     * @param rawParams The raw parameters for the event, which will be processed
     */
    protected fun logEvent(eventName: String, rawParams: Map<String, Any?> = emptyMap()) {
        // Consent and the remote flag are checked before the bundle is built, so a suppressed
        // event never reads the clock, market domain or member id.
        if (shouldNotTrack() || !isFirebaseEnabled()) {
            return
        }
        
        val bundle = createEventBundle(rawParams)
        try {
            // A failure inside the analytics call is logged and swallowed, so tracking never
            // throws into the calling screen.
            firebaseAnalytics.logEvent(eventName, bundle)
        } catch (e: Exception) {
            Timber.e(e, "Failed to log GA4 event: $eventName")
        }
    }
    
    /**
     * Check if Firebase Analytics is permitted by the OneTrust settings and then enabled by the configuration flag.
     */
    private fun isFirebaseEnabled(): Boolean {
        // Check if we have permission from OneTrust
        val category = OneTrustCategory.firebaseAnalyticsAndroidSdk
        val hasPermission = category.isSdkEnabledByOneTrust(SharedToolkit.getApplicationContext())
        return hasPermission && isFirebaseAnalyticsEnabled()
    }

    private fun isFirebaseAnalyticsEnabled(): Boolean {
        return try {
            remoteConfigProvider.getBoolean(AppFirebaseRemoteConfigKey.ENABLE_FIREBASE_EVENTS)
        } catch (e: Exception) {
            Timber.e(e, "Failed to get Remote Config for analytics enabled")
            false
        }
    }

    /**
     * Creates a Bundle with all necessary parameters for Firebase Analytics.
     * Processes and sanitizes all parameters according to GA4 requirements and adds common parameters.
     *
     * @param rawParams The raw parameters to process
     * @return A Bundle containing processed parameters
     */
    private fun createEventBundle(rawParams: Map<String, Any?>): Bundle {
        val bundle = Bundle()
        // Caller parameters go in first, and addCommonParameters only fills keys that are absent
        // or empty, so a caller's own non-empty string for a key such as user_id wins.
        with(FirebaseUtils) { bundle.processRawParams(rawParams) }
        // Add common metadata parameters
        addCommonParameters(bundle)

        // Apply GA4 limits before returning
        FirebaseUtils.limitBundle(bundle, 100)
        // limitBundle(bundle, 100) runs after the common parameters are added, so they fall under
        // the same limit as caller parameters.
        return bundle
    }

    /**
     * Adds common parameters that should be included in all events.
     * This avoids duplication and ensures consistent metadata across all events.
     *
     * @param bundle The bundle to add parameters to
     */
    private fun addCommonParameters(bundle: Bundle) {
        bundle.putStringIfAbsent(KEY_CD_SEQ_TIMESTAMP, formatCurrentTimestamp())
        bundle.putStringIfAbsent(KEY_CD_BROWSE_MARKET_DOMAIN, getCurrentMarketDomain().name)
        bundle.putStringIfAbsent(
            "user_id",
            MemberPreference.getTmMemberHmacid(SharedToolkit.getApplicationContext())
        )
        bundle.putStringIfAbsent(KEY_CD_ENTITY_PUBLISHER, "ticketmaster")
        bundle.putStringIfAbsent(KEY_CD_EVENT_SOURCE, "firebase")
    }

    // A null value is never written. An existing key is overwritten when its string is null or
    // empty. Bundle.getString returns null for a non-String value, so a caller's number under the
    // same key is also replaced.
    private fun Bundle.putStringIfAbsent(key: String, value: String?) {
        if (value == null) {
            return
        }
        if (getString(key).isNullOrEmpty()) {
            putString(key, value)
        }
    }

    /**
     * Formats the current time as ISO 8601 timestamp.
     *
     * @return Formatted timestamp string in ISO format (yyyy-MM-dd'T'HH:mm:ss'Z')
     */
    fun formatCurrentTimestamp(): String {
        // The 'Z' is a literal in the pattern, not derived from the zone, so the clock must supply
        // UTC for the suffix to be true. Output has whole seconds only, e.g. 2-digit HH:mm:ss with
        // no fraction.
        val now = clock()
        return now.format(formatter)
    }
}
