/*
 * Serves category data from raw resources bundled per market, which the use cases read when the
 * network call fails. getResponse picks the resource for a market, readFile passes the id to the
 * injected FileReader, and each public method parses the text with Gson into
 * ConfigurationHeaderResponse. Nothing is kept between calls, so every request reads and parses
 * the file again.
 */
package com.dranotix.category.usecase.category

import com.google.gson.Gson
import com.dranotix.category.model.CategoryResponse
import com.dranotix.category.model.ConfigurationHeaderResponse
import com.dranotix.discoveryapi.R
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.repository.FileReader

internal class CategoryCacheImpl(private val fileReader: FileReader) : CategoryCache {

    override fun getCachedResponse(market: TMMarketDomain): List<CategoryResponse>? {
        val stringResponse = getResponse(market)
        // This returns null, not an empty list, when the file has no categories key, so callers
        // must accept a null list.
        return Gson().fromJson(stringResponse, ConfigurationHeaderResponse::class.java).categories
    }

    override fun getCachedCategoriesAndCities(market: TMMarketDomain): Map<String, List<CategoryResponse>> {
        val stringResponse = getResponse(market)
        // A missing key becomes an empty list, so the map always holds both CATEGORIES and CITIES,
        // the same shape GetCategoriesAndCitiesUseCase builds from a network response.
        val categories = Gson().fromJson(stringResponse, ConfigurationHeaderResponse::class.java).categories ?: emptyList()
        val cities = Gson().fromJson(stringResponse, ConfigurationHeaderResponse::class.java).cities ?: emptyList()
        return mapOf("CATEGORIES" to categories, "CITIES" to cities)
    }

    // Markets without a bundled file fall back to the US one.
    private fun getResponse(market: TMMarketDomain) =
        when (market) {
            TMMarketDomain.US -> readFile(R.raw.us_category)
            TMMarketDomain.CA -> readFile(R.raw.ca_category)
            TMMarketDomain.MX -> readFile(R.raw.mx_category)
            TMMarketDomain.AU -> readFile(R.raw.au_category)
            TMMarketDomain.NZ -> readFile(R.raw.nz_category)
            TMMarketDomain.UK -> readFile(R.raw.uk_category)
            TMMarketDomain.IE -> readFile(R.raw.ie_category)
            TMMarketDomain.BE -> readFile(R.raw.be_category)
            TMMarketDomain.CZ -> readFile(R.raw.cz_category)
            TMMarketDomain.DK -> readFile(R.raw.dk_category)
            TMMarketDomain.DE -> readFile(R.raw.de_category)
            TMMarketDomain.ES -> readFile(R.raw.es_category)
            TMMarketDomain.NL -> readFile(R.raw.nl_category)
            TMMarketDomain.NO -> readFile(R.raw.no_category)
            TMMarketDomain.AT -> readFile(R.raw.at_category)
            TMMarketDomain.PL -> readFile(R.raw.pl_category)
            TMMarketDomain.ZA -> readFile(R.raw.za_category)
            TMMarketDomain.FI -> readFile(R.raw.fi_category)
            TMMarketDomain.SE -> readFile(R.raw.se_category)
            TMMarketDomain.CH -> readFile(R.raw.ch_catgegory)
            TMMarketDomain.AE -> readFile(R.raw.ae_category)
            else -> readFile(R.raw.us_category)
        }

    /**
     * The id is an Android raw resource from R, and this method adds no handling of its own around
     * the read.
     */
    private fun readFile(id: Int): String {
        return fileReader.readFile(id)
    }
}
