/*
 * Domain contract for analytics tracking. Impression and click calls need only a category and a
 * label, while the other two take an explicit action, and one of them also takes a dimension map.
 */
package com.dranotix.mobile.android.library.domain

interface AnalyticRepository {
    fun trackImpression(category: String, categoryLabel: String)
    fun trackClick(category: String, categoryLabel: String)
    fun trackAction(category: String, categoryLabel: String, action: String)
    fun trackActionWithCustomDimensions(
        category: String,
        categoryLabel: String,
        action: String,
        customDimensions: Map<String, String>
    )
}
