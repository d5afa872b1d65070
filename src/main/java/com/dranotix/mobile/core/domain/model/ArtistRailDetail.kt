/*
 * Holds category options, the id of the selected one, and a list of artists.
 */
package com.dranotix.mobile.core.domain.model

data class ArtistRailDetail(
    val selectedCategoryId: String,
    val categories: List<CategoryClassification>,
    val artists: List<ArtistDetail>
)
