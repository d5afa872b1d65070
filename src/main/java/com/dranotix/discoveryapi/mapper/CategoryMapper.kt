/*
 * Maps category API responses to a Category for a requested category URL, and builds the category
 * request query, which holds only the language. getCategory uses isMajorUrl to choose a path. For
 * a major URL it looks for a matching top-level category first and then searches all
 * subcategories. Otherwise it searches only subcategories whose names do not contain "All". Every
 * match takes the first entry whose url equals the requested URL or is contained in it.
 */
package com.dranotix.discoveryapi.mapper

import com.dranotix.category.CategoryParams
import com.dranotix.category.model.CategoryResponse
import com.dranotix.category.model.SubCategoriesResponse
import com.dranotix.discoveryapi.models.category.Category
import com.dranotix.discoveryapi.utils.isMajorUrl

internal class CategoryMapper(
    private val categoryImageMapper: CategoryImageMapper
) {

    fun fromCategoryParams(categoryParams: CategoryParams): Map<String, String> {

        return mapOf("language" to categoryParams.language)
    }

    fun getCategory(
        categoryResponse: List<CategoryResponse>?,
        params: CategoryParams
    ): Category? {

        // Only a null list gives null; an empty list still yields a Category built from the
        // fallback values.
        if (categoryResponse == null) return null
        return if (isMajorUrl(params.categoryUrl)) {
            val response = categoryResponse.find {
                // A null url is treated as "", which every categoryUrl contains, so such an entry
                // matches; a shorter url such as "/music" also matches "/music/rock" if it comes
                // first.
                it.url == params.categoryUrl ||
                        params.categoryUrl.contains(
                            it.url ?: ""
                        )
            }
            if (response != null) {
                // Missing id or name become empty strings, and a missing url falls back to the
                // requested one.
                Category(
                    response.id ?: "",
                    response.name ?: "",
                    response.url ?: params.categoryUrl
                )
            } else {
                // Subcategories of all top-level entries are flattened in list order before
                // searching.
                val minorCategory: SubCategoriesResponse? =
                    categoryResponse.mapNotNull { it.subCategories }
                        .flatten()
                        .find {
                            it.url == params.categoryUrl ||
                                    params.categoryUrl.contains(
                                        it.url ?: ""
                                    )
                        }
                // Here the ID comes from categoryImageMapper for the URL, not from the matched
                // subcategory, and a Category is returned even when nothing matched, with an empty
                // name and the requested URL.
                Category(
                    categoryImageMapper.fromMinorCategoryUrl(params.categoryUrl) ?: "",
                    minorCategory?.name ?: "",
                    minorCategory?.url ?: params.categoryUrl
                )
            }
        } else {
            val subCategories = categoryResponse
                .mapNotNull { categoryResponse ->
                    categoryResponse.subCategories?.filter {
                        // A null name gives null, which is not false, so unnamed subcategories are
                        // excluded too; the "All" check is case-sensitive.
                        it.name?.contains("All") == false
                    }
                }
                .flatten()
            val subCategoryResponse = subCategories.find {
                it.url == params.categoryUrl ||
                        params.categoryUrl.contains(
                            it.url ?: ""
                        )
            }
            // This branch never returns null; with no match, the name is empty and the URL is the
            // requested one.
            Category(
                categoryImageMapper.fromMinorCategoryUrl(params.categoryUrl) ?: "",
                subCategoryResponse?.name ?: "",
                subCategoryResponse?.url ?: params.categoryUrl
            )
        }
    }
}
