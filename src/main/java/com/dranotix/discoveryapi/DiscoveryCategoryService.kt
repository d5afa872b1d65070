/*
 * Exposes two suspending category lookups and hands each straight to its use case, returning that
 * use case's Resource unchanged. The class keeps no state of its own.
 */
package com.dranotix.discoveryapi

import com.dranotix.category.CategoryParams
import com.dranotix.category.model.CategoryResponse
import com.dranotix.category.usecase.category.GetCategoriesAndCitiesUseCase
import com.dranotix.category.usecase.category.GetCategoryResponseUseCase
import com.dranotix.discoveryapi.models.category.Category
import com.dranotix.discoveryapi.usecase.Resource

/**
 * The constructor is internal, so code outside this module cannot create the service and must be
 * given an instance built inside it.
 */
class DiscoveryCategoryService internal constructor(
    private val categoryResponseUseCase: GetCategoryResponseUseCase,
    private val getCategoriesAndCitiesUseCase: GetCategoriesAndCitiesUseCase
) {

    suspend fun getCategoryPage(parameter: CategoryParams): Resource<Category> {
        return categoryResponseUseCase(parameter)
    }

    /**
     * The map and its keys come entirely from the use case.
     */
    suspend fun getCategoriesAndCities(parameter: CategoryParams): Resource<Map<String, List<CategoryResponse>>> {
        return getCategoriesAndCitiesUseCase(parameter)
    }
}
