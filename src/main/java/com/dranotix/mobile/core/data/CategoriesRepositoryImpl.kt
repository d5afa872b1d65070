/*
 * Serves category data parsed from a bundled raw JSON resource into countries, each holding major
 * categories (segments) that hold minor categories (genres). The list is parsed lazily on first
 * access and then reused; each lookup matches a country by code ignoring case, then searches by
 * exact id.
 */
package com.dranotix.mobile.core.data

import android.content.Context
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.dranotix.mobile.core.data.utils.JsonUtils
import com.dranotix.mobile.core.domain.model.CategoryCountry
import com.dranotix.mobile.core.domain.model.MajorCategory
import com.dranotix.mobile.core.domain.model.MinorCategory
import com.dranotix.mobile.core.domain.respository.CategoriesRepository

class CategoriesRepositoryImpl(
    private val context: Context,
    private val moshi: Moshi
) : CategoriesRepository {

    private val countryList: List<CategoryCountry> by lazy {
        val json = JsonUtils.loadJSONFromRaw(context, R.raw.home_categories)

        // An empty resource gives an empty list, so lookups return empty, false or null.
        if (json.isEmpty()) return@lazy emptyList()

        val listType =
            Types.newParameterizedType(List::class.java, CategoryCountry::class.java)

        val adapter = moshi.adapter<List<CategoryCountry>>(listType)

        // A null parse result also falls back to an empty list.
        adapter.fromJson(json) ?: emptyList()
    }

    override fun getCountries(): List<CategoryCountry> = countryList

    override fun getMajorCategoriesByCountryCode(code: String): List<MajorCategory> =
        countryList.find { it.countryCode.equals(code, ignoreCase = true) }?.segments.orEmpty()

    /**
     * False when no country matches or it has no segments.
     */
    override fun isMajorCategory(code: String, categoryId: String): Boolean =
        countryList.find { it.countryCode.equals(code, ignoreCase = true) }?.segments?.any { it.id == categoryId } ?: false

    override fun getMinorCategoriesByMajorCategoryId(code: String, majorCategoryId: String): List<MinorCategory> =
        getMajorCategoriesByCountryCode(code).find { it.id == majorCategoryId }?.genres.orEmpty()

    /**
     * Returns the first segment whose genres contain the id; segments with null genres never
     * match.
     */
    override fun getMajorCategoryByMinorCategoryId(countryCode: String, minorCategoryId: String): MajorCategory? =
        getMajorCategoriesByCountryCode(countryCode).find { mc -> mc.genres?.any { it.id == minorCategoryId } == true }
}
