/*
 * Checks that GetCategoriesAndCitiesUseCase falls back to the cached categories and cities of the
 * market when the category service answers with an error. Anonymous CategoryService and
 * CategoryCache objects record what they are asked: the query sent and the market whose data is
 * read. Dispatchers.Unconfined runs the use case in the calling coroutine, so runBlocking gets the
 * result directly.
 */
package com.dranotix.category

import com.dranotix.category.model.CategoryResponse
import com.dranotix.category.model.ConfigurationHeaderResponse
import com.dranotix.category.usecase.category.CategoryCache
import com.dranotix.category.usecase.category.GetCategoriesAndCitiesUseCase
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.mapper.CategoryImageMapper
import com.dranotix.discoveryapi.mapper.CategoryMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Response

class GetCategoriesAndCitiesUseCaseTest {

    private val cached = CategoryResponse("10001", "Concerts", "discover/concerts", null)

    @Test
    fun failedCallFallsBackToTheMarketsBundledData() = runBlocking {
        var requestedQuery: Map<String, String>? = null
        var cacheMarket: TMMarketDomain? = null
        val service = object : CategoryService {
            override suspend fun getCategoryResponse(query: Map<String, String>): Response<ConfigurationHeaderResponse> {
                requestedQuery = query
                // A 503 with an empty body is the failed call that must lead to the fallback.
                return Response.error(503, "".toResponseBody())
            }
        }
        val cache = object : CategoryCache {
            override fun getCachedResponse(market: TMMarketDomain) = listOf(cached)
            override fun getCachedCategoriesAndCities(market: TMMarketDomain): Map<String, List<CategoryResponse>> {
                cacheMarket = market
                return mapOf("CATEGORIES" to listOf(cached), "CITIES" to emptyList())
            }
        }

        val result = GetCategoriesAndCitiesUseCase(
            service, CategoryMapper(CategoryImageMapper()), cache, Dispatchers.Unconfined
        )(CategoryParams(TMMarketDomain.NL, "nl"))

        // The language is the only query entry. The market does not go into the query; it chooses
        // the cache entry instead.
        assertEquals(mapOf("language" to "nl"), requestedQuery)
        assertEquals(TMMarketDomain.NL, cacheMarket)
        // The categories of the result are exactly the cached list, so nothing from the failed
        // call is merged in.
        assertEquals(listOf(cached), result.data!!["CATEGORIES"])
    }
}
