/*
 * Reports city destination and city genre page impressions and share clicks to the analytics
 * delegate, logging each label under the ANALYTICS tag. Both track methods get their label and
 * optional genre map from getCityEventData. That method picks a label prefix from whether the
 * category passes isCGP and whether the action is a share, then appends a city name.
 */
package com.dranotix.mobile.android.library.tracking

import com.dranotix.android.shared.tracking.ual.UalAnalyticsDelegate
import com.dranotix.discoveryapi.models.category.Category
import com.dranotix.prepurchase.util.isCGP
import timber.log.Timber

object CityPagesTrackingUtil {
    private const val EVENT_CATEGORY = "Discovery Webview"

    private const val EVENT_ACTION_IMPRESSION = "Impression"
    private const val EVENT_ACTION_CLICK = "Click"

    private const val EVENT_LABEL_PAGE_LOADED = "City Destination Page - "
    private const val EVENT_LABEL_PAGE_SHARE = "City Destination Page Share - "
    private const val EVENT_LABEL_CITY_GENRE_LOADED = "City Genre Page - "
    private const val EVENT_LABEL_CITY_GENRE_SHARE = "City Genre Page Share - "


    fun trackCityPageLoaded(data: String, category: Category?) {
        val cityEventData = getCityEventData(data, category)
        val label = cityEventData.first

        Timber.tag("ANALYTICS").d("trackCDPLoaded: $label")

        UalAnalyticsDelegate.trackCityPageAction(
            EVENT_CATEGORY,
            label,
            EVENT_ACTION_IMPRESSION,
            cityEventData.second
        )
    }

    fun trackCityPageShare(data: String, category: Category?) {
        val cityEventData = getCityEventData(data, category, true)
        val label = cityEventData.first

        Timber.tag("ANALYTICS").d("trackCDPShare: $label")

        UalAnalyticsDelegate.trackCityPageAction(
            EVENT_CATEGORY,
            label,
            EVENT_ACTION_CLICK,
            cityEventData.second
        )
    }

    /**
     * Example: with empty data, isShare true and a category that passes isCGP with cityName
     * Denver, the label is "City Genre Page Share - Denver", paired with the genre map. A null
     * category gives "City Destination Page - " followed by data, with a null map.
     */
    fun getCityEventData(data: String, category: Category?, isShare: Boolean = false): Pair<String, Map<String, String>?> {
        val isCGP: Boolean = category?.isCGP() == true
        val eventLabel = when {
            isCGP && isShare -> EVENT_LABEL_CITY_GENRE_SHARE
            isCGP && !isShare -> EVENT_LABEL_CITY_GENRE_LOADED
            !isCGP && isShare -> EVENT_LABEL_PAGE_SHARE
            else -> EVENT_LABEL_PAGE_LOADED
        }

        // Empty data falls back to the category's city name, or to an empty string when either is
        // null, so the label then ends with the prefix's trailing space.
        val city = data.ifEmpty { category?.cityName ?: "" }
        val genreData: Map<String, String>? = category?.let {
            if (isCGP) getGenreData(category) else null
        }

        return Pair("$eventLabel$city", genreData)
    }

    fun getGenreData(category: Category): Map<String, String> {
        val genreData: MutableMap<String, String> = mutableMapOf()

        // full record of genres as needed
        if (!category.cityMajorCategory.isNullOrEmpty()){
            // Ids fall back to empty strings, so a name without an id still writes both keys of
            // its pair.
            genreData["cd_discovery_genre_id"] = category.cityMajorCategoryId ?: ""
            genreData["cd_discovery_genre_name"] = category.cityMajorCategory ?: ""
        }

        if (!category.cityMinorCategory.isNullOrEmpty()){
            genreData["cd_discovery_subgenre_id"] =  category.cityMinorCategoryId ?: ""
            genreData["cd_discovery_subgenre_name"] =  category.cityMinorCategory ?: ""
        }

        Timber.tag("ANALYTICS").d("genreData: $genreData")
        return genreData
    }
}
