/*
 * Gson target for one country's entry in the categories asset, holding its major-category
 * segments.
 */
package com.dranotix.mobile.android.library.ui.favorites.categories

data class MarketCategorySegment(
    val countryCode: String,
    val segments: List<Segment>
) {
    override fun toString(): String {
        return "MarketCategorySegment(\"$countryCode\", segments: \n $segments)"
    }
}
