/*
 * Gson maps a city media payload onto these nullable classes: a name, a header whose image carries
 * two image strings, and filters listing major categories, each holding minor categories.
 */
package com.dranotix.discoveryapi.models

import com.google.gson.annotations.SerializedName

data class DiscoveryCityMediaResponse (
    val name: String?,
    val header: DiscoveryCityMediaHeader?,
    val filters: CityFilters?
) {
    data class DiscoveryCityMediaHeader(
        val image: DiscoveryCityMediaImage?
    )

    data class DiscoveryCityMediaImage(
        @SerializedName("largeHighRes")
        val largeImage: String?,
        @SerializedName("smallHighRes")
        val smallImage: String?
    )

    data class CityFilters(
        val categories: List<MajorCategory> = listOf()
    )
    /**
     * DiscoveryCityMedia reuses this type for its categories.
     */
    data class MajorCategory(
        val id: String = "",
        val name: String = "",
        val minorCategories: List<MinorCategory> = listOf()
    )
    data class MinorCategory(
        val id: String = "",
        val name: String = ""
    )
}
