/*
 * Turns attraction detail responses from the discovery API into DiscoveryAttraction models,
 * handing images, classifications and upcoming event counts to the four injected mappers and
 * keeping no state of its own. The public list method passes each non-null response, with the same
 * market domain and prismicImage, to the private single-item mapper. That mapper resolves the host
 * ID in two steps: first legacyIDMapper looks in the response references for the given market
 * domain, and only if that returns null is the ID taken from the "artist/" part of the attraction
 * URL.
 */
package com.dranotix.discoveryapi.mapper

import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryAttraction
import com.dranotix.discoveryapi.models.DiscoveryAttractionDetailsResponse
import com.dranotix.discoveryapi.models.DiscoveryReference
import com.dranotix.discoveryapi.utils.extractIDFromParameterURL
import com.dranotix.discoveryapi.utils.getPathValue

internal class AttractionMapper(
    private val discoveryClassificationMapper: DiscoveryClassificationMapper,
    private val discoveryImageMetadataMapper: DiscoveryImageMetadataMapper,
    private val legacyIDMapper: LegacyIdMapper,
    private val upcomingEventCountMapper: UpcomingEventCountMapper
) {
    /**
     * Create List of DiscoveryAttraction from List of DiscoveryAttractionDetailsData
     * @param marketDomain TMMarketDomain
     * @param discoveryAttractionDetailsDataList List of DiscoveryAttractionDetailsData model
     * to be transform into List of DiscoveryAttraction
     * @return List of DiscoveryAttraction
     */
    fun mapFromDiscoveryAttractionDetailsDataList(
        marketDomain: TMMarketDomain?,
        discoveryAttractionDetailsDataList: List<DiscoveryAttractionDetailsResponse?>,
        prismicImage: String?
    ): List<DiscoveryAttraction> {
        // Null entries are dropped instead of mapped, so the result keeps input order but can be
        // shorter; for example [a, null, b] gives two attractions.
        return discoveryAttractionDetailsDataList.mapNotNull {
            it?.let {
                mapFromDiscoveryAttractionDetailsData(
                    marketDomain,
                    it,
                    prismicImage
                )
            }
        }
    }

    /**
     * Create DiscoveryAttraction from DiscoveryAttractionDetailsData
     * @param marketDomain TMMarketDomain
     * @param discoveryAttractionDetailsData DiscoveryAttractionDetailsDat
     * to be transform into DiscoveryAttraction
     */
    private fun mapFromDiscoveryAttractionDetailsData(
        marketDomain: TMMarketDomain?,
        discoveryAttractionDetailsData: DiscoveryAttractionDetailsResponse,
        prismicImage: String?
    ): DiscoveryAttraction {
        // Read once because the references feed both the legacy ID lookup and the
        // DiscoveryReference below; when they are null, all three host IDs in that reference are
        // null.
        val references = discoveryAttractionDetailsData.references
        // The references result wins whenever it is non-null; the URL fallback runs only
        // otherwise, and if both give null the hostID is null.
        val id = legacyIDMapper.fromReferences(marketDomain, references) ?: 
            defaultIdFromUrl(discoveryAttractionDetailsData)
        
        // discoveryID is always the response's own id, while hostID is the resolved legacy ID, so
        // the two can differ; prismicImage is the same value for every item of one list call.
        return DiscoveryAttraction(
            discoveryID = discoveryAttractionDetailsData.id,
            hostID = id,
            name = discoveryAttractionDetailsData.name,
            isActive = discoveryAttractionDetailsData.active,
            isDiscoverable = discoveryAttractionDetailsData.isDiscoverable,
            isTestAttraction = discoveryAttractionDetailsData.test,
            type = discoveryAttractionDetailsData.type,
            locale = discoveryAttractionDetailsData.locale,
            prismicImage = prismicImage,
            imageMetadataList = discoveryImageMetadataMapper.mapFromDiscoveryImageDataList(
                discoveryAttractionDetailsData.images
            ),
            classificationList = discoveryClassificationMapper.mapFromDiscoveryClassificationDataList(
                discoveryAttractionDetailsData.classifications
            ),
            shareURL = discoveryAttractionDetailsData.url,
            tmMarketDomain = marketDomain,
            countryEventCount = upcomingEventCountMapper.mapFromUpcomingEventResponse(
                discoveryAttractionDetailsData.upcomingEvents
            ),
            reference = DiscoveryReference(
                usHostId = references?.usHostId,
                ukHostId = references?.ukHostId,
                mfxHostId = references?.mfxHostId
            )
        )
    }
    
    /**
     * Extract the legacy ID from the "artist/" path of the attraction URL
     * when the references don't provide one
     */
    private fun defaultIdFromUrl(discoveryAttractionDetailsData: DiscoveryAttractionDetailsResponse): String? {
        // Each step is null-safe, so a missing URL, a URL where getPathValue finds nothing for
        // "artist/", or a failed extraction all end in null.
        return discoveryAttractionDetailsData.url
            ?.getPathValue("artist/")
            ?.extractIDFromParameterURL()
    }
}
