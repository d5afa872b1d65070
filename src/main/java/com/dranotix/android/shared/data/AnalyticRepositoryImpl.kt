/*
 * Forwards analytics events to UalAnalyticsDelegate without altering the arguments.
 * trackImpression and trackClick fix the action string to "Impression" or "Click", while the other
 * two methods pass the caller's action through.
 */
package com.dranotix.android.shared.data

import com.dranotix.android.shared.domain.AnalyticRepository
import com.dranotix.android.shared.tracking.ual.UalAnalyticsDelegate

/**
 * Holds no fields, so every instance behaves the same way and each call goes directly to the
 * delegate object.
 */
class AnalyticRepositoryImpl : AnalyticRepository {
    override fun trackImpression(category: String, categoryLabel: String) {
        UalAnalyticsDelegate.trackAction(
            category,
            categoryLabel,
            "Impression"
        )
    }

    override fun trackClick(category: String, categoryLabel: String) {
        UalAnalyticsDelegate.trackAction(
            category,
            categoryLabel,
            "Click"
        )
    }

    override fun trackAction(category: String, categoryLabel: String, action: String) {
        UalAnalyticsDelegate.trackAction(
            category,
            categoryLabel,
            action
        )
    }

    /**
     * The dimensions map goes to the delegate exactly as given, and this class adds no entries of
     * its own.
     */
    override fun trackActionWithCustomDimensions(
        category: String,
        categoryLabel: String,
        action: String,
        customDimensions: Map<String, String>
    ) {
        UalAnalyticsDelegate.trackActionWithCustomDimensions(
            category,
            categoryLabel,
            action,
            customDimensions
        )
    }
}
