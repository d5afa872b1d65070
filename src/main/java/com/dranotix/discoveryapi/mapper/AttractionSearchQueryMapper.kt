/*
 * Builds the query string map for an attraction search from DiscoveryAttractionSearchCriteria.
 * Optional filters are added only when they are non-null and non-empty, and lists are joined into
 * one comma-separated value. "size" and "domain" are always written, with defaults when the
 * criteria leave them unset. Each call returns a new map, so nothing is shared between calls.
 */
package com.dranotix.discoveryapi.mapper

import android.text.TextUtils
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryAttractionSearchCriteria
import com.dranotix.discoveryapi.utils.toDomainQueryString

internal class AttractionSearchQueryMapper {

    /**
     * Creates Map<String, String> from DiscoveryAttractionSearchCriteria.
     * Can contain both attraction & event specific criteria.
     *
     * @param searchAttraction DiscoveryAttractionSearchCriteria that define attraction criteria
     * @return Map<String, String> as query map
     */

    fun fromAttractionSearchModel(
        searchAttraction: DiscoveryAttractionSearchCriteria
    ): Map<String, String> {

        val queryMap: MutableMap<String, String> = mutableMapOf()

        // attractionIDList goes to "attractionId" and id goes to "id", so both keys can be sent
        // together; for example ["A1","A2"] becomes "A1,A2".
        if (!searchAttraction.attractionIDList.isNullOrEmpty())
            queryMap["attractionId"] =
                TextUtils.join(",", searchAttraction.attractionIDList)

        if (!searchAttraction.id.isNullOrEmpty()) {
            queryMap["id"] =
                TextUtils.join(",", searchAttraction.id)
        }

        if (!searchAttraction.keywordsFilter.isNullOrEmpty())
            queryMap["keyword"] = searchAttraction.keywordsFilter.toString()

        if (!searchAttraction.source.isNullOrEmpty()) {
            queryMap["source"] = searchAttraction.source.toString()
        }

        // With no pageSize the size is 20, so "size" is always present, while "page" is sent only
        // when currentPage is set.
        val pageSize = searchAttraction.pageSize ?: 20
        queryMap["size"] = pageSize.toString()
        searchAttraction.currentPage?.let {
            queryMap["page"] = it.toString()
        }
        if (!searchAttraction.sortMethod.isNullOrEmpty())
            queryMap["sort"] = searchAttraction.sortMethod.toString()
        if (searchAttraction.classificationIdentifiers?.isNotEmpty() == true)
            queryMap["classificationId"] =
                TextUtils.join(",", searchAttraction.classificationIdentifiers)

        if (!searchAttraction.classificationName.isNullOrEmpty())
            queryMap["classificationName"] =
                TextUtils.join(",", searchAttraction.classificationName)

        if (!searchAttraction.upcomingEventsBy.isNullOrEmpty()) {
            queryMap["upcomingEventsBy"] =
                searchAttraction.upcomingEventsBy.toString()
        }

        // When webDomain is null, TMMarketDomain.US is used, and ",*" is then appended, so a
        // domain string "x" is sent as "x,*".
        val domain = searchAttraction.webDomain?.toDomainQueryString()
            ?: TMMarketDomain.US.toDomainQueryString()
        queryMap["domain"] = "$domain,*"
        // extensions and view are copied without an emptiness check, so an empty string is sent as
        // an empty value.
        searchAttraction.extensions?.let {
            queryMap["extensions"] = it
        }
        searchAttraction.view?.let {
            queryMap["view"] = it
        }
        return queryMap
    }
}
