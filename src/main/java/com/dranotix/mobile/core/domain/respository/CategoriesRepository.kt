/*
 * Declares synchronous lookups over category data keyed by country code: the country list, the
 * major categories of a country, the minor categories under a major one, the major category owning
 * a minor one (null when none is found), and a major-category check.
 */
package com.dranotix.mobile.core.domain.respository

import com.dranotix.mobile.core.domain.model.CategoryCountry
import com.dranotix.mobile.core.domain.model.MajorCategory
import com.dranotix.mobile.core.domain.model.MinorCategory

interface CategoriesRepository {

    fun getCountries(): List<CategoryCountry>

    fun getMajorCategoriesByCountryCode(code: String): List<MajorCategory>

    fun getMinorCategoriesByMajorCategoryId(
        code: String,
        majorCategoryId: String
    ): List<MinorCategory>

    fun getMajorCategoryByMinorCategoryId(
        countryCode: String,
        minorCategoryId: String
    ): MajorCategory?

    fun isMajorCategory(code: String, categoryId: String): Boolean
}
