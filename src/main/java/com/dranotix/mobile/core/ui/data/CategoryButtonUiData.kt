package com.dranotix.mobile.core.ui.data

/**
 * One category chip: the name shown on it.
 */
data class CategoryButtonUiData(
    val name: String
)
