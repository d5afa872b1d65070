package com.dranotix.category.model

/**
 * A major category (or city) of the header configuration, with its minor categories.
 */
data class CategoryResponse(
    val id: String?,
    val name: String?,
    val url: String?,
    val subCategories: List<SubCategoriesResponse>?
)
