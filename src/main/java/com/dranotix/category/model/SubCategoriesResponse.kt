/*
 * A minor category inside a header category: id, display name and URL.
 */
package com.dranotix.category.model

data class SubCategoriesResponse(
    val id: String?,
    val name: String?,
    val url: String?
)
