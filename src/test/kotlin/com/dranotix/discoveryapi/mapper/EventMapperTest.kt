/*
 * Checks that EventMapper takes an event's market from its URL rather than from the market it was
 * searched in. It is wired with one image mapper, one classification mapper and one legacy-id
 * mapper, each shared with VenueMapper and AttractionMapper.
 */
package com.dranotix.discoveryapi.mapper

import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryEventDetailsResponse
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test

class EventMapperTest {

    private val imageMapper = DiscoveryImageMetadataMapper()
    private val classificationMapper = DiscoveryClassificationMapper(DiscoveryClassificationItemMapper())
    private val legacyIdMapper = LegacyIdMapper()
    private val mapper = EventMapper(
        classificationMapper,
        imageMapper,
        legacyIdMapper,
        DiscoveryDateRangeMapper(),
        DiscoveryPriceRangeMapper(),
        DiscoveryPromoterMapper(),
        VenueMapper(imageMapper, legacyIdMapper),
        AttractionMapper(classificationMapper, imageMapper, legacyIdMapper, UpcomingEventCountMapper())
    )

    @Test
    fun anEventOfAnotherMarketsSiteTakesThatMarketsDomainAndHostId() {
        // The URL is on a UK domain and the references hold both a US and a UK id, so the result
        // shows which market the mapper chose.
        val event = Gson().fromJson(
            """
            {"id":"G5v","name":"Show","url":"https://www.ticketmaster.co.uk/show-london/event/1F005E",
             "references":{"${com.dranotix.discoveryapi.DISCOVER_US}":"us-1","${com.dranotix.discoveryapi.DISCOVER_UK}":"uk-1"},
             "_embedded":{"venues":[{"id":"KovZ","name":"Hall","references":{"${com.dranotix.discoveryapi.DISCOVER_UK}":"uk-v"}}]}}
            """.trimIndent(),
            DiscoveryEventDetailsResponse::class.java
        )

        // Found by a US search, the event sits on the UK site: the UK reference is its host id,
        // and the UK market is its domain and that of its venue.
        val mapped = mapper.mapFromDiscoveryEventDetailsData(TMMarketDomain.US, event)

        assertEquals("uk-1", mapped.hostID)
        // The domain holds the short market name, not the host of the URL.
        assertEquals("UK", mapped.domain)
        // The venue has only a UK reference, so a mapping under the US market would give it no
        // reference-based host id.
        assertEquals("uk-v", mapped.venues!!.single().hostID)
    }
}
