package com.dranotix.discoveryapi.models.category

/**
 * A category page: its id, display name and URL. City pages also carry the major / minor category
 * that the page is filtered by.
 */
data class Category(
    val id: String,
    val name: String,
    val url: String,
    val cityMajorCategoryId: String? = null,
    val cityMajorCategory: String? = null,
    val cityMinorCategoryId: String? = null,
    val cityMinorCategory: String? = null,
    val cityName: String? = null
) {
    data class CityMajorCategory(
        val id: String,
        val name: String,
        val minorCategories: List<CityMinorCategory> = listOf()
    )

    data class CityMinorCategory(
        val id: String,
        val name: String
    )
}
