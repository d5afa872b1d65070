/*
 * Converts discovery event details into DiscoveryEvent values, field by field. toDiscoveryEvent
 * copies the event's own fields and its dates, and passes each venue and image to the private
 * venue and image mappers. toDiscoveryEvents maps a whole list, dropping null entries, and returns
 * an empty list for a null input. No state is kept between calls, and @JvmStatic lets Java call
 * both public functions as static methods.
 */
package com.dranotix.android.shared.util

import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.discoveryapi.models.DiscoveryImageMetadata
import com.dranotix.discoveryapi.models.DiscoveryVenue
import com.dranotix.voltron.datamodel.DiscoveryVenueDetailsData
import com.dranotix.voltron.datamodel.common.DiscoveryImageData
import com.dranotix.voltron.datamodel.event.DiscoveryEventDetailsData

/**
 * The discovery service's event details (as the older event calls return them) as a DiscoveryEvent,
 * the form that the date formatter and the event lists read. Flags the details leave out read as
 * false; an event without images gets an empty image list.
 */
object DiscoveryEventDetailsMapper {

    @JvmStatic
    fun toDiscoveryEvent(details: DiscoveryEventDetailsData): DiscoveryEvent {
        // The dates block may be absent. In that case every date and time field maps to null and
        // each date flag maps to false, the same as an explicit false.
        val dates = details.dates()
        // A missing venue list stays null, while a missing image list becomes empty. Null entries
        // inside either list are dropped before mapping, so images [a, null, b] give two metadata
        // entries.
        return DiscoveryEvent(
            discoveryID = details.id(),
            hostID = details.legacyId(),
            name = details.name(),
            isActive = details.isActive(),
            isDiscoverable = details.isDiscoverable(),
            isVisible = details.isVisible(),
            isTestEvent = details.test(),
            type = details.type(),
            locale = details.locale(),
            domain = details.domain(),
            info = details.info(),
            notes = details.pleaseNote(),
            startDate = dates?.startDateTime(),
            localStartDate = dates?.startLocalDate(),
            localStartTime = dates?.startLocalTime(),
            endDate = dates?.endDateTime(),
            localEndDate = dates?.endLocalDate(),
            timeZone = dates?.timezone(),
            spanMultipleDays = dates?.spanMultipleDays() ?: false,
            dateTBA = dates?.startDateTBA() ?: false,
            dateTBD = dates?.startDateTBD() ?: false,
            timeTBA = dates?.startTimeTBA() ?: false,
            noSpecificTime = dates?.noSpecificTime() ?: false,
            onSaleStatusCode = details.onSaleStatusCode(),
            venues = details.venueDataList()?.filterNotNull()?.map { toDiscoveryVenue(it) },
            imageMetadataList = details.images()?.filterNotNull()?.map { toImage(it) } ?: emptyList(),
            externalURL = details.url(),
            resaleSoftLanding = details.isResaleSoftLanding(),
            distance = details.distance()
        )
    }

    /**
     * Null entries are skipped, so the result can be shorter than the input. For example, [e1,
     * null, e2] gives two events.
     */
    @JvmStatic
    fun toDiscoveryEvents(details: List<DiscoveryEventDetailsData?>?): List<DiscoveryEvent> =
        details?.filterNotNull()?.map { toDiscoveryEvent(it) } ?: emptyList()

    /**
     * Copies each venue field across unchanged, with the city name as city and url as the share
     * URL. No value is checked or converted.
     */
    private fun toDiscoveryVenue(venue: DiscoveryVenueDetailsData): DiscoveryVenue = DiscoveryVenue(
        discoveryID = venue.id(),
        hostID = venue.legacyId(),
        name = venue.name(),
        isActive = venue.active(),
        isDiscoverable = venue.isDiscoverable(),
        city = venue.cityName(),
        stateCode = venue.stateCode(),
        postalCode = venue.postalCode(),
        countryCode = venue.countryCode(),
        countryName = venue.countryName(),
        latitude = venue.latitude(),
        longitude = venue.longitude(),
        timeZone = venue.timezone(),
        distance = venue.distance(),
        type = venue.type(),
        shareURL = venue.url()
    )

    /**
     * Copies the image's url, ratio, width, height and fallback flag unchanged. No image is
     * filtered or ranked by size or ratio here.
     */
    private fun toImage(image: DiscoveryImageData): DiscoveryImageMetadata = DiscoveryImageMetadata(
        url = image.url(),
        ratio = image.ratio(),
        width = image.width(),
        height = image.height(),
        fallback = image.fallback()
    )
}
