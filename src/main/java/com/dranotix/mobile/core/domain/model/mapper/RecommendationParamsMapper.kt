/*
 * Turns a RecommendationRequest into RecommendationParams by copying the request's own fields and
 * adding values read from stored user and member preferences, the current market domain and the
 * default location model. Domain, filter and locale are derived first; a location fallback then
 * fills at most one of coordinates, market id or country code.
 */
package com.dranotix.mobile.core.domain.model.mapper

import android.content.Context

import com.dranotix.android.shared.preferences.MemberPreference
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.android.shared.util.getCurrentMarketDomain
import com.dranotix.discoveryapi.utils.LocaleUtils
import com.dranotix.mobile.core.domain.model.RecommendationCountryCode
import com.dranotix.mobile.core.domain.model.RecommendationDomain
import com.dranotix.mobile.core.domain.model.RecommendationFilter
import com.dranotix.mobile.core.domain.model.RecommendationLocale
import com.dranotix.mobile.core.domain.model.RecommendationParams
import com.dranotix.mobile.core.domain.model.RecommendationRequest
import com.dranotix.mobile.core.domain.model.RecommendationType
import com.dranotix.mobile.locationmanager.util.LocationManagerUtil

/**
 * Location fields are only filled when the request has neither lat nor lon; with either one
 * present, countryCode and marketId stay null and the request's lat and lon are sent as given.
 */
internal fun RecommendationRequest.toParams(context: Context): RecommendationParams {

    val defaultDistance = UserPreference.getDistance(context)
    val globalCountry = UserPreference.getGlobalCountry(context)
    val locale = RecommendationLocale.fromValue(LocaleUtils.getCurrentLanguage(getCurrentMarketDomain()))
    // Only personalized requests carry the member hmac id; every other type sends null.
    val tmHmacId = if (type == RecommendationType.PERSONALIZED) {
        MemberPreference.getTmMemberHmacid(context)
    } else null
    val domain = RecommendationDomain.fromCountryCode(globalCountry)

    // For the UK, IE, NZ and AU domains the filter is the global country code followed by the
    // TICKET_ALERT value, so it differs per country; all other domains use the default filter.
    val filter = when (domain) {
        RecommendationDomain.TICKETMASTER_UK,
        RecommendationDomain.TICKETMASTER_IE,
        RecommendationDomain.TICKETMASTER_NZ,
        RecommendationDomain.TICKETMASTER_AU -> "${globalCountry}${RecommendationFilter.TICKET_ALERT.value}"
        else ->                                  RecommendationFilter.DEFAULT.value
    }

    val userPref = LocationManagerUtil.getDefaultLocationMarketModel()
    // A radius on the request wins; the stored distance is used only when it is null.
    val defaultRadius = radius ?: defaultDistance
    var countryCode: RecommendationCountryCode? = null
    var marketId: String? = null
    var latitude: String? = null
    var longitude: String? = null

    // Without explicit coordinates, fall back to the stored location, then market, then country
    if (lat == null && lon == null) {
        // Branches are checked in order and only the first match applies, so a stored market id is
        // ignored whenever both stored coordinates are non-empty, and a single stored coordinate
        // is not enough to use coordinates.
        when {
            userPref.longitude.isNotEmpty() && userPref.latitude.isNotEmpty() -> {
                longitude = userPref.longitude
                latitude = userPref.latitude
            }
            userPref.marketId.isNotEmpty() -> {
                marketId = userPref.marketId
            }
            userPref.countryCode.isNotEmpty() -> {
                countryCode = RecommendationCountryCode.fromValue(userPref.countryCode)
            }
            else -> {
                // With nothing usable in the location model, the global country preference is read
                // again and uppercased before mapping.
                countryCode = RecommendationCountryCode.fromValue(UserPreference.getGlobalCountry(context).uppercase())
            }
        }
    }

    // Request lat and lon reach the params only when the fallback was skipped; for example lat
    // 51.5 with lon null gives lat "51.5", lon null and no market id or country code.
    return RecommendationParams(
        filter = filter,
        type = type,
        domain = domain,
        locale = locale,
        bucket = bucket,
        trend = trend,
        countryCode = countryCode,
        marketId = marketId,
        venueStates = venueStates,
        venueCities = venueCities,
        hmacId = tmHmacId,
        artistId = artistId,
        genreId = genreId,
        majorCategoryId = majorCategoryId,
        blockArtistId = blockArtistId,
        max = max,
        min = min,
        minPersonalized = minPersonalized,
        backfill = backfill,
        explain = explain,
        dedupe = dedupe,
        threshold = threshold,
        lat = latitude ?: lat?.toString(),
        lon = longitude ?: lon?.toString(),
        radius = defaultRadius,
        batch = batch
    )
}
