/*
 * Checks the query map AttractionSearchQueryMapper builds from search criteria. The test runs
 * under Robolectric.
 */
package com.dranotix.discoveryapi.mapper

import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryAttractionSearchCriteria
import com.dranotix.discoveryapi.utils.toDomainQueryString
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AttractionSearchQueryMapperTest {

    @Test
    fun unsetCriteriaAreLeftOutListsAreJoinedAndDomainFallsBackToUs() {
        val query = AttractionSearchQueryMapper().fromAttractionSearchModel(
            DiscoveryAttractionSearchCriteria(
                attractionIDList = listOf("a1", "a2"),
                keywordsFilter = "",
                classificationIdentifiers = listOf("c1", "c2")
            )
        )

        // The empty keyword is left out entirely, and size falls back to 20. Lists are joined with
        // commas, and the domain is the US domain followed by a wildcard entry.
        assertEquals(
            mapOf(
                "attractionId" to "a1,a2",
                "size" to "20",
                "classificationId" to "c1,c2",
                "domain" to TMMarketDomain.US.toDomainQueryString() + ",*"
            ),
            query
        )
    }
}
