/*
 * Flattens a DiscoveryVenueSearchCriteria into the flat string map that
 * DiscoveryVenueService.getVenues takes as its query, writing lists comma-joined and numbers as
 * decimal text.
 */
package com.dranotix.discoveryapi.mapper

import com.dranotix.discoveryapi.COUNTRY_CODE
import com.dranotix.discoveryapi.CURRENT_PAGE
import com.dranotix.discoveryapi.DEFAULT_PAGE_SIZE
import com.dranotix.discoveryapi.DOMAIN
import com.dranotix.discoveryapi.ENTITY_ID
import com.dranotix.discoveryapi.EXTENSIONS
import com.dranotix.discoveryapi.KEYWORD
import com.dranotix.discoveryapi.LATLONG
import com.dranotix.discoveryapi.LOCALE
import com.dranotix.discoveryapi.PAGE_SIZE
import com.dranotix.discoveryapi.RADIUS
import com.dranotix.discoveryapi.SORT_BY
import com.dranotix.discoveryapi.SOURCE
import com.dranotix.discoveryapi.UNIT
import com.dranotix.discoveryapi.VIEW
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryVenueSearchCriteria
import com.dranotix.discoveryapi.utils.toDomainQueryString

/**
 * Builds the venue search query; like the attraction search, unset criteria are left out, the
 * size is always sent and the domain falls back to the market of the search.
 */
internal class VenueSearchQueryMapper {

    fun fromVenueSearchModel(
        marketDomain: TMMarketDomain,
        criteria: DiscoveryVenueSearchCriteria
    ): Map<String, String> {
        val queryMap: MutableMap<String, String> = mutableMapOf()
        // Ids are comma-joined, e.g. ["a1", "b2"] becomes "a1,b2"; a null or empty list sends no
        // id filter.
        if (!criteria.venueIDList.isNullOrEmpty()) queryMap[ENTITY_ID] = criteria.venueIDList.joinToString(",")
        if (!criteria.keywordsFilter.isNullOrEmpty()) queryMap[KEYWORD] = criteria.keywordsFilter
        // A location sets all three keys together: geoPoint (51.5, -0.12) with radius 10 gives
        // latlong "51.5,-0.12" and radius "10", plus the unit's value.
        criteria.location?.let {
            queryMap[LATLONG] = "${it.geoPoint.latitude},${it.geoPoint.longitude}"
            queryMap[RADIUS] = it.radius.toString()
            queryMap[UNIT] = it.unit.value
        }
        if (!criteria.source.isNullOrEmpty()) queryMap[SOURCE] = criteria.source
        // With no pageSize the constant default is sent, so the server's own default size never
        // applies.
        queryMap[PAGE_SIZE] = (criteria.pageSize ?: DEFAULT_PAGE_SIZE).toString()
        criteria.currentPage?.let { queryMap[CURRENT_PAGE] = it.toString() }
        if (!criteria.sortMethod.isNullOrEmpty()) queryMap[SORT_BY] = criteria.sortMethod
        if (!criteria.locale.isNullOrEmpty()) queryMap[LOCALE] = criteria.locale.joinToString(",")
        if (!criteria.countryCode.isNullOrEmpty()) queryMap[COUNTRY_CODE] = criteria.countryCode
        queryMap[DOMAIN] = criteria.domain ?: (criteria.webDomain ?: marketDomain).toDomainQueryString()
        // Unlike the string filters above, extensions and view are sent whenever they are
        // non-null, even when empty.
        criteria.extensions?.let { queryMap[EXTENSIONS] = it }
        criteria.view?.let { queryMap[VIEW] = it }
        return queryMap
    }
}
