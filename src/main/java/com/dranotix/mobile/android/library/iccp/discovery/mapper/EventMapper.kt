/*
 * Converts discovery events into Event models, and into a tapId-keyed map that wraps each event in
 * FavoriteForEntity with false as its first argument; each date field picks its DateFormatter call
 * by whether startDate has content.
 */
package com.dranotix.mobile.android.library.iccp.discovery.mapper

import com.obrenor.app.model.Event
import com.obrenor.app.model.Venue
import com.dranotix.android.shared.util.DateFormatter
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.mobile.android.library.fragment.favorite.model.FavoriteForEntity

class EventMapper {

    fun mapDiscoveryEventDetailsDataToEvent(discoveryEvent: DiscoveryEvent): Event {
        val event = Event()
        event.tapId = discoveryEvent.discoveryID ?: ""
        val venue = Venue()
        // Only the first venue's name is kept; no venues or no name gives an empty venueName.
        venue.venueName = (discoveryEvent.venues?.firstOrNull()?.name) ?: ""
        event.venue = venue
        event.title = discoveryEvent.name ?: ""
        event.imageURL = discoveryEvent.imageMetadataList?.firstOrNull()?.url ?: ""

        // A non-empty startDate goes to the with-time formatter; a null or empty one reaches the
        // without-time formatter as an empty string.
        event.eventDateText =
                if (!discoveryEvent.startDate.isNullOrEmpty()) {
                    DateFormatter.getDateTimeForEventFavoritesWithTime(discoveryEvent.startDate
                        ?: "")
                } else {
                    DateFormatter.getDateTimeForEventFavoritesWithoutTime(discoveryEvent.startDate
                        ?: "")
                }


        event.shortTitle =
                if (!discoveryEvent.startDate.isNullOrEmpty()) {
                    DateFormatter.getMonthAndYear(discoveryEvent.startDate ?: "", true)
                } else {
                    DateFormatter.getMonthAndYear(discoveryEvent.startDate ?: "", false)
                }


        return event

    }

    fun mapDiscoveryEventDetailsDataListToFavoriteForEntityMap(discoveryEventList: List<DiscoveryEvent>)
            : Map<String, FavoriteForEntity<Event>> {


        // Events lacking a discoveryID all map to the empty key, so only the last of them survives
        // in the map.
        return discoveryEventList.associate {
            val event = mapDiscoveryEventDetailsDataToEvent(it)
            event.tapId to FavoriteForEntity(false, event)
        }

    }
}
