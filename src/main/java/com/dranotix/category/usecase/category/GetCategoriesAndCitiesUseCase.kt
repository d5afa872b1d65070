/*
 * Fetches categories and cities from CategoryService and returns them as a map with the keys
 * CATEGORIES and CITIES. On an unsuccessful HTTP response it falls back to the bundled data from
 * CategoryCache, so every value it returns is Resource.Success.
 */
package com.dranotix.category.usecase.category

import com.dranotix.category.CategoryParams
import com.dranotix.category.CategoryService
import com.dranotix.category.model.CategoryResponse
import com.dranotix.discoveryapi.mapper.CategoryMapper
import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.discoveryapi.usecase.SuspendUseCase
import kotlinx.coroutines.CoroutineDispatcher

internal class GetCategoriesAndCitiesUseCase(
    private val categoryRepository: CategoryService,
    private val categoryMapper: CategoryMapper,
    private val categoryCache: CategoryCache,
    coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<CategoryParams, Map<String, List<CategoryResponse>>>(coroutineDispatcher) {

    override suspend fun execute(parameters: CategoryParams): Resource<Map<String, List<CategoryResponse>>> {
        val categoryResponse = categoryRepository.getCategoryResponse(
            categoryMapper.fromCategoryParams(parameters)
        )
        return Resource.Success(
            if (categoryResponse.isSuccessful) {
                // A successful response with a null body or missing fields still yields both keys,
                // each with an empty list.
                mapOf(
                    "CATEGORIES" to categoryResponse.body()?.categories.orEmpty(),
                    "CITIES" to categoryResponse.body()?.cities.orEmpty()
                )
            } else {
                // Only the market picks the bundled file, and the language in parameters plays no
                // part here.
                categoryCache.getCachedCategoriesAndCities(parameters.market)
            }
        )
    }
}
