/*
 * Sends analytics events by forwarding each call straight to UalAnalyticsDelegate. Impressions and
 * clicks get a fixed action text, while caller-supplied actions and dimension maps pass through
 * unchanged.
 */
package com.dranotix.mobile.android.library.data

import com.dranotix.android.shared.tracking.ual.UalAnalyticsDelegate
import com.dranotix.mobile.android.library.domain.AnalyticRepository

class AnalyticRepositoryImpl : AnalyticRepository {

    /**
     * The literal equals DataEventAction.IMPRESSION, so this event and trackAction with that
     * constant share one action name.
     */
    override fun trackImpression(category: String, categoryLabel: String) {
        UalAnalyticsDelegate.trackAction(category, categoryLabel, "Impression")
    }

    override fun trackClick(category: String, categoryLabel: String) {
        UalAnalyticsDelegate.trackAction(category, categoryLabel, "Click")
    }

    override fun trackAction(category: String, categoryLabel: String, action: String) {
        UalAnalyticsDelegate.trackAction(category, categoryLabel, action)
    }

    /**
     * The dimension map is passed on as given, with no check on its keys.
     */
    override fun trackActionWithCustomDimensions(
        category: String,
        categoryLabel: String,
        action: String,
        customDimensions: Map<String, String>,
    ) {
        UalAnalyticsDelegate.trackActionWithCustomDimensions(
            category,
            categoryLabel,
            action,
            customDimensions
        )
    }
}
