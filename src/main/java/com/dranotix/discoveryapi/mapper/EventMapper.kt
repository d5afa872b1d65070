package com.dranotix.discoveryapi.mapper

import com.dranotix.discoveryapi.EVENT_PATH
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.discoveryapi.models.DiscoveryEventDetailsResponse
import com.dranotix.discoveryapi.models.DiscoveryReference
import com.dranotix.discoveryapi.utils.eventUrlToTMMarketDomain
import com.dranotix.discoveryapi.utils.extractIDFromParameterURL
import com.dranotix.discoveryapi.utils.getPathValue

/**
 * Converts event responses into DiscoveryEvent models. Venues, attractions, images,
 * classifications, sale windows, prices and the promoter are handed to the injected mappers.
 */
internal class EventMapper(
    private val discoveryClassificationMapper: DiscoveryClassificationMapper,
    private val discoveryImageMetadataMapper: DiscoveryImageMetadataMapper,
    private val legacyIDMapper: LegacyIdMapper,
    private val discoveryDateRangeMapper: DiscoveryDateRangeMapper,
    private val discoveryPriceRangeMapper: DiscoveryPriceRangeMapper,
    private val discoveryPromoterMapper: DiscoveryPromoterMapper,
    private val venueMapper: VenueMapper,
    private val attractionMapper: AttractionMapper
) {

    /**
     * An event is sold on the site of its own market, which its URL names; a search in one market
     * can return events of another. That market (or the searched one when the URL names none)
     * picks the host id and is the event's domain, e.g. "UK" for an event on the UK site found in
     * a US search. The host id comes from the references, else from the "event/" path of the URL.
     */
    fun mapFromDiscoveryEventDetailsData(
        marketDomain: TMMarketDomain?,
        event: DiscoveryEventDetailsResponse
    ): DiscoveryEvent {
        val eventMarket = event.url?.eventUrlToTMMarketDomain() ?: marketDomain
        val references = event.references
        val hostId = legacyIDMapper.fromReferences(eventMarket, references)
            ?: event.url?.getPathValue(EVENT_PATH)?.extractIDFromParameterURL()
        val start = event.dates?.start
        val end = event.dates?.end
        val hostExtension = event.extensions?.host
        return DiscoveryEvent(
            discoveryID = event.id,
            hostID = hostId,
            name = event.name,
            isActive = event.active,
            isDiscoverable = event.isDiscoverable,
            isVisible = event.visible,
            isTestEvent = event.test,
            type = event.type,
            hostEventType = hostExtension?.hostSettings?.eventType,
            locale = event.locale,
            domain = eventMarket?.name,
            info = event.info,
            notes = event.pleaseNote,
            startDate = start?.dateTime,
            localStartDate = start?.localDate,
            localStartTime = start?.localTime,
            endDate = end?.dateTime,
            localEndDate = end?.localDate,
            timeZone = event.dates?.timezone,
            spanMultipleDays = event.dates?.spanMultipleDays,
            dateTBA = start?.dateTBA,
            dateTBD = start?.dateTBD,
            timeTBA = start?.timeTBA,
            noSpecificTime = start?.noSpecificTime,
            seriesMaster = hostExtension?.hostSettings?.seriesMaster,
            onSaleStatusCode = event.dates?.status?.code,
            publicOnSaleDateRange = discoveryDateRangeMapper.mapFromDateRangeResponse(event.sales?.public),
            presaleDateRanges = discoveryDateRangeMapper.mapFromDateRangeResponseList(event.sales?.presales),
            priceRanges = discoveryPriceRangeMapper.mapFromPriceRangeResponseList(event.priceRanges),
            promoter = discoveryPromoterMapper.mapFromPromoterResponse(event.promoter),
            venues = event.embedded?.venues?.let { venueMapper.mapFromDiscoveryVenueDetailsDataList(eventMarket, it) },
            attractions = event.embedded?.attractions?.let {
                attractionMapper.mapFromDiscoveryAttractionDetailsDataList(eventMarket, it, null)
            },
            classificationList = discoveryClassificationMapper.mapFromDiscoveryClassificationDataList(
                event.classifications
            ),
            imageMetadataList = discoveryImageMetadataMapper.mapFromDiscoveryImageDataList(event.images),
            externalURL = event.url,
            shareURL = event.url,
            tmMarketDomain = eventMarket,
            resaleSoftLanding = hostExtension?.displaySettings?.resaleSoftLanding,
            distance = event.distance,
            reference = references?.let { DiscoveryReference(it.usHostId, it.ukHostId, it.mfxHostId) }
        )
    }
}
