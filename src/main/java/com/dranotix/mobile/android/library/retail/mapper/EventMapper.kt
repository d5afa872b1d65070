/*
 * Converts a DiscoveryEvent into an Event in one stateless pass. fromRetailEvent copies scalar
 * fields and turns the start and end strings into UTC Dates through parseDate. It also builds
 * Promoter, Artist and Venue objects from the nested data. Only the first attraction supplies
 * primaryArtist, and only the first venue becomes the Venue. Optional sources read inside let
 * blocks leave the Event's defaults untouched when null.
 */
package com.dranotix.mobile.android.library.retail.mapper

import com.obrenor.app.model.Artist
import com.obrenor.app.model.Country
import com.obrenor.app.model.Event
import com.obrenor.app.model.Promoter
import com.obrenor.app.model.Venue
import com.dranotix.discoveryapi.models.DiscoveryEvent
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class EventMapper {

    fun fromRetailEvent(event: DiscoveryEvent): Event {
        val mappedEvent = Event()
        event.localEndDate?.let {
            // The pattern needs a literal trailing Z and no fractional seconds. Input that does
            // not match leaves endDate null.
            val parsedEndDate = parseDate(it, "yyyy-MM-dd'T'HH:mm:ss'Z'")
            mappedEvent.endDate = parsedEndDate
        }

        event.startDate?.let {
            // The raw string is kept even when parsing fails and startDate ends up null.
            mappedEvent.eventDateText = it
            val parsedStartDate = parseDate(it, "yyyy-MM-dd'T'HH:mm:ss'Z'")
            mappedEvent.startDate = parsedStartDate
        }
        event.info?.let {
            mappedEvent.generalInfoNote = it
        }
        event.resaleSoftLanding?.let {
            mappedEvent.isResaleSoftLanding = it
        }
        event.attractions?.let {
            // This check stops first() from throwing on an empty list.
            if (event.attractions?.isNotEmpty() == true) {
                mappedEvent.primaryArtist = it.first().name
            }
        }
        event.promoter?.let {
            mappedEvent.promoter = Promoter().apply {
                // A null promoterId becomes 0, while a non-numeric one makes parseInt throw
                // NumberFormatException out of this method.
                id = it.promoterId?.let { promoterId -> Integer.parseInt(promoterId) } ?: 0
                name = it.name
            }
        }
        event.distance?.let {
            mappedEvent.referenceDistance = it.toDouble()
        }
        event.classificationList?.let { sets ->
            if (sets.isNotEmpty()) {
                // An empty string is stored when the first classification has no segment or no
                // segment name.
                mappedEvent.segment = sets.first().segment?.name ?: ""
            }
        }

        // tapId and id below both take hostID, so the two match.
        mappedEvent.tapId = event.hostID
        mappedEvent.title = event.name
        mappedEvent.discoveryID = event.discoveryID

        // id info
        mappedEvent.id = event.hostID

        // This yields one Artist per attraction, in order. It is null when attractions is null and
        // empty when attractions is empty.
        mappedEvent.artists = event.attractions?.map {
            val mappedArtist = Artist()
            mappedArtist.artistName = it.name
            mappedArtist.discoveryID = it.discoveryID

            // id
            mappedArtist.id = it.hostID
            mappedArtist.tapId = it.hostID
            mappedArtist
        }

        event.venues?.let {
            if (event.venues?.isNotEmpty() == true) {
                val first = event.venues?.first()
                first?.let { venue ->
                    val mappedVenue = Venue()
                    mappedVenue.accessibilityInfo = venue.accessibleSeatingDetails
                    mappedVenue.city = venue.city
                    mappedVenue.country = Country().apply {
                        abbrev = venue.countryCode
                        countryName = venue.countryName
                    }
                    mappedVenue.discoveryID = venue.discoveryID
                    mappedVenue.generalInfo = venue.generalRules
                    // Coordinates arrive as strings. A null or unparsable value becomes 0.0 rather
                    // than failing the mapping.
                    mappedVenue.latitude = venue.latitude?.toDoubleOrNull() ?: 0.0
                    mappedVenue.longitude = venue.longitude?.toDoubleOrNull() ?: 0.0
                    // Only the first market is kept, with an empty string when the list is null or
                    // empty.
                    mappedVenue.marketId = venue.marketList?.firstOrNull() ?: ""
                    mappedVenue.parkingInfo = venue.parkingDetails
                    mappedVenue.phone = venue.boxOfficePhoneNumber
                    mappedVenue.postCode = venue.postalCode
                    mappedVenue.timeZone = venue.timeZone
                    mappedVenue.venueName = venue.name
                    mappedVenue.venueState = venue.stateCode

                    mappedVenue.id = venue.hostID
                    mappedVenue.tapId = venue.hostID

                    mappedEvent.venue = mappedVenue
                }
            }
        }
        return mappedEvent
    }

    /**
     * A new SimpleDateFormat is built on each call with the UTC zone. Any exception is logged
     * through Timber and turned into null.
     */
    private fun parseDate(dateInString: String, format: String): Date? {
        return try {
            SimpleDateFormat(format).run {
                timeZone = TimeZone.getTimeZone("UTC")
                parse(dateInString)
            }
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }
}
