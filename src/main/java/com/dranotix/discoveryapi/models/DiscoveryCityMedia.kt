/*
 * Holds a city's name, large and small image strings, and categories (empty by default).
 */
package com.dranotix.discoveryapi.models

data class DiscoveryCityMedia(
    val name: String,
    val largeImage: String,
    val smallImage: String,
    val categories: List<DiscoveryCityMediaResponse.MajorCategory> = listOf()
)
