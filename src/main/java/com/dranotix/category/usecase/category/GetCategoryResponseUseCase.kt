/*
 * Builds a Category for the given params and keeps each fetched list in categoryMap under a
 * market-language key for the life of this instance. A stored null counts as a miss, so a key
 * whose body or fallback had no categories is fetched again on the next call.
 */
package com.dranotix.category.usecase.category

import com.dranotix.category.CategoryParams
import com.dranotix.category.CategoryService
import com.dranotix.category.model.CategoryResponse
import com.dranotix.discoveryapi.mapper.CategoryMapper
import com.dranotix.discoveryapi.models.category.Category
import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.discoveryapi.usecase.SuspendUseCase
import kotlinx.coroutines.CoroutineDispatcher

internal class GetCategoryResponseUseCase(
    private val categoryRepository: CategoryService,
    private val categoryMapper: CategoryMapper,
    private val categoryCache: CategoryCache,
    coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<CategoryParams, Category>(coroutineDispatcher) {

    private val categoryMap = mutableMapOf<String, List<CategoryResponse>?>()

    override suspend fun execute(parameters: CategoryParams): Resource<Category> {
        val key = "${parameters.market}-${parameters.language}"
        categoryMap[key]
            ?: run {
            val categoryResponse = categoryRepository.getCategoryResponse(
                categoryMapper.fromCategoryParams(parameters)
            )
            if (categoryResponse.isSuccessful) {
                // A null body or missing categories stores null, which the lookup above treats as
                // a miss.
                categoryMap[key] = categoryResponse.body()?.categories
            } else {
                categoryMap[key] = categoryCache.getCachedResponse(parameters.market)
            }
        }
        // Reads the value back from the map, so cached and fresh lists pass through the same
        // mapper call.
        return Resource.Success(
            categoryMapper.getCategory(categoryMap[key], parameters)
        )
    }
}
