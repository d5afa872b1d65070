package com.dranotix.mobile.core.domain.model

/**
 * One category of an artist rail, known by its classification id.
 */
data class CategoryClassification(
    val id: String
)
