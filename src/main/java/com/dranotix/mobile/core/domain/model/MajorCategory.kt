/*
 * A top-level category holding an optional list of MinorCategory genres beneath it.
 */
package com.dranotix.mobile.core.domain.model

data class MajorCategory(
    val id: String,
    val nameKey: String,
    val type: String? = null,
    val genres: List<MinorCategory>? = null
)
