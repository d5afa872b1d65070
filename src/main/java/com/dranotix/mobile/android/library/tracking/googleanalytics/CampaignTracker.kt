package com.dranotix.mobile.android.library.tracking.googleanalytics

import com.google.firebase.analytics.FirebaseAnalytics
import com.dranotix.mobile.android.library.firebase.FirebaseRemoteConfigProvider
import timber.log.Timber
import javax.inject.Inject

/**
 * CampaignTracker handles tracking of campaign data via GA4.
 */
class CampaignTracker @Inject constructor(
    firebaseAnalytics: FirebaseAnalytics,
    remoteConfigProvider: FirebaseRemoteConfigProvider
) : BaseFirebaseTracker(firebaseAnalytics, remoteConfigProvider) {

    /**
     * Tracks a campaign via GA4.
     * 
     * @param params Map of campaign data extracted from the intent/story
     */
    fun trackCampaign(params: Map<String, String>) {
        // This runs before the consent and flag checks in logEvent, so campaign parameters are
        // logged even when the event is not sent.
        Timber.d("trackCampaign: params=%s", params)

        val eventParams = buildCampaignParams(params)
        logEvent("campaign_details", eventParams)
    }
    
    /**
     * Tracks a campaign with additional marketing source information.
     * 
     * @param params Map of standard campaign parameters from the intent
     * @param mktgSource Marketing source code
     */
    fun trackCampaign(params: Map<String, String>, mktgSource: String) {
        Timber.d("trackCampaign: params=%s, mktgSource=%s", params, mktgSource)
        // buildCampaignParams is typed as a read-only Map, so it is copied before cd_mktg_source
        // is added.
        val eventParams = buildCampaignParams(params).toMutableMap()
        
        // Add marketing source parameter
        eventParams["cd_mktg_source"] = mktgSource
        logEvent("campaign_details", eventParams)
    }

    /**
     * Builds a campaign parameters map for GA4 from input parameters.
     * 
     * @param params Map of standard campaign parameters from the intent
     * @return Map of GA4 campaign parameters
     */
    fun buildCampaignParams(params: Map<String, String>): Map<String, Any> {
        // Keys with no mapping are ignored. Empty input yields an empty map, and the event is
        // still logged with only the common parameters.
        return mutableMapOf<String, Any>().apply {
            CampaignUtils.extractCampaignData(this, params)
        }
    }
}
