package com.dranotix.discoveryapi.mapper

import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryAttractionDetailsResponse
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test

class AttractionMapperTest {

    private val mapper = AttractionMapper(
        DiscoveryClassificationMapper(DiscoveryClassificationItemMapper()),
        DiscoveryImageMetadataMapper(),
        LegacyIdMapper(),
        UpcomingEventCountMapper()
    )

    private val attraction = Gson().fromJson(
        """
        {"id":"K1","name":"Act","url":"https://site/act-tickets/artist/111",
         "references":{"${com.dranotix.discoveryapi.DISCOVER_US}":"us-9","${com.dranotix.discoveryapi.DISCOVER_UK}":"uk-9"}}
        """.trimIndent(),
        DiscoveryAttractionDetailsResponse::class.java
    )

    @Test
    fun hostIdComesFromTheMarketsReferenceElseFromTheUrl() {
        val mapped = mapper.mapFromDiscoveryAttractionDetailsDataList(
            TMMarketDomain.UK, listOf(attraction, null), null
        ) + mapper.mapFromDiscoveryAttractionDetailsDataList(
            TMMarketDomain.CA, listOf(attraction), null
        ) + mapper.mapFromDiscoveryAttractionDetailsDataList(
            TMMarketDomain.SE, listOf(attraction), null
        )

        // UK takes the UK reference, CA the US one; SE (an MFX market) has none and falls back to
        // the id at the end of the artist URL. The null entry is dropped.
        assertEquals(listOf("uk-9", "us-9", "111"), mapped.map { it.hostID })
    }
}
