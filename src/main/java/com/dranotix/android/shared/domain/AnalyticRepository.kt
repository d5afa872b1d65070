/*
 * Contract for sending analytics events keyed by category and label: impressions, clicks, named
 * actions, and actions with extra custom dimensions.
 */
package com.dranotix.android.shared.domain

interface AnalyticRepository {
    fun trackImpression(category: String, categoryLabel: String)
    fun trackClick(category: String, categoryLabel: String)
    fun trackAction(category: String, categoryLabel: String, action: String)
    fun trackActionWithCustomDimensions(category: String, categoryLabel: String, action: String, customDimensions: Map<String, String>)
}
