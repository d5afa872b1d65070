package com.dranotix.discoveryapi.mapper

import android.text.TextUtils
import com.dranotix.discoveryapi.entity.GetDiscoveryDetailsParams
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryAttractionDetailsCriteria
import com.dranotix.discoveryapi.utils.LocaleUtils
import com.dranotix.discoveryapi.utils.toDomainQueryString

/**
 * Builds query maps for attraction lookups. A key is added only when its criteria value is set and
 * non-empty, so unset criteria never appear as blank parameters.
 */
internal class AttractionDetailsQueryMapper {

    /**
     * This function will map
     * * @param searchAttraction discoveryAttractionDetailsCriteria that define attraction criteria
     * @return Map<String, String> as query map
     */
    fun fromAttractionSearchModel(
        searchAttraction: DiscoveryAttractionDetailsCriteria
    ): Map<String, String> {
        val queryMap: MutableMap<String, String> = mutableMapOf()
        if (searchAttraction.attractionIDList?.isNotEmpty() == true)
            queryMap["id"] =
                TextUtils.join(",", searchAttraction.attractionIDList)
        // Size is always sent and defaults to 20 when the criteria leave it null.
        val size = searchAttraction.pageSize ?: 20
        queryMap["size"] = size.toString()
        if (!searchAttraction.sortMethod.isNullOrEmpty())
            queryMap["sort"] = searchAttraction.sortMethod.toString()
        if (searchAttraction.classificationIdentifiers?.isNotEmpty() == true)
            queryMap["classificationId"] =
                TextUtils.join(",", searchAttraction.classificationIdentifiers)
        searchAttraction.webDomain?.let {
            queryMap["domain"] = getDomain(it)
        }
        return queryMap

    }

    /**
     * This function will map
     * * @param criteria discoveryAttractionDetailsCriteria that define attraction criteria
     * @return Map<String, String> as query map
     */

    fun fromAttractionDetailsModel(
        criteria: DiscoveryAttractionDetailsCriteria
    ): Map<String, String> {
        val queryMap: MutableMap<String, String> = mutableMapOf()

        criteria.webDomain?.let {
            queryMap["domain"] = getDomain(it)
        }
        criteria.locale?.let {
            // The locale passes through LocaleUtils.addMissingLocales before it is sent, never
            // raw.
            queryMap["locale"] = LocaleUtils.addMissingLocales(it)
        }
        return queryMap
    }

    /**
     * This function will append ticketmaster.com at the end of domain if missing
     * @param webDomain TMMarketDomain of which domain has to be picked
     * @return String value of domainQueryString
     */
    private fun getDomain(webDomain: TMMarketDomain): String {
        val domain = webDomain.toDomainQueryString()
        // This is a substring check, so any domain string already containing "dranotix.com" is
        // left alone. Otherwise ",ticketmaster.com" is appended once.
        return if (!domain.contains("dranotix.com"))
            "$domain,ticketmaster.com"
        else domain
    }

    /**
     * Unlike getDomain, the market domain is sent without the ticketmaster.com suffix, and view is
     * always "internal".
     */
    fun toAttractionDetailQueryMap(parameter: GetDiscoveryDetailsParams): Map<String, String> = mapOf(
        "extensions" to parameter.discoveryParams.discoveryDomain,
        "domain" to parameter.discoveryParams.discoveryMarket.toDomainQueryString(),
        "view" to "internal"
    )

}
