package com.dranotix.discoveryapi.mapper

import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.discoveryapi.models.DiscoveryEventSearchResponse

/**
 * Turns a page of events into DiscoveryEvent models, in the order of the page.
 */
internal class EventListMapper(
    private val eventMapper: EventMapper
) {

    /**
     * A page without "_embedded" (no match) gives an empty list; null entries are dropped.
     */
    fun mapFromDiscoveryEventSearchResponse(
        marketDomain: TMMarketDomain?,
        response: DiscoveryEventSearchResponse
    ): List<DiscoveryEvent> =
        response.embedded?.events.orEmpty().mapNotNull { event ->
            event?.let { eventMapper.mapFromDiscoveryEventDetailsData(marketDomain, it) }
        }
}
