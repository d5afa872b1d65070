/*
 * Reads bundled per-market category data, as the categories list alone or as categories and cities
 * keyed by name.
 */
package com.dranotix.category.usecase.category

import com.dranotix.category.model.CategoryResponse
import com.dranotix.discoveryapi.enums.TMMarketDomain

interface CategoryCache {
    fun getCachedResponse(market: TMMarketDomain): List<CategoryResponse>?
    fun getCachedCategoriesAndCities(market: TMMarketDomain): Map<String, List<CategoryResponse>>
}
