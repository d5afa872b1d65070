/*
 * A second-level category entry, identified by its id and name key.
 */
package com.dranotix.mobile.core.domain.model

data class MinorCategory(
    val id: String,
    val nameKey: String
)
