/*
 * Converts discovery venues into Venue models, and into a tapId-keyed map that wraps each venue in
 * FavoriteForEntity with false as its first argument. Missing text fields become empty strings,
 * and Venue fields with no source are set to fixed empty or zero values.
 */
package com.dranotix.mobile.android.library.iccp.discovery.mapper

import com.obrenor.app.model.Country
import com.obrenor.app.model.Venue
import com.dranotix.discoveryapi.models.DiscoveryVenue
import com.dranotix.mobile.android.library.fragment.favorite.model.FavoriteForEntity

class VenueMapper {

    fun mapDiscoveryVenuesContainerDataToVenue(discoveryVenue: DiscoveryVenue): Venue {
        val venue = Venue()
        venue.tapId = discoveryVenue.discoveryID ?: ""
        venue.venueName = discoveryVenue.name ?: ""
        val latitudeText = discoveryVenue.latitude ?: "0"
        val latitude = if (latitudeText.isNotEmpty()) latitudeText.toDouble() else 0.0

        venue.latitude = latitude
        val longitudeText = discoveryVenue.longitude ?: "0"
        val longitude = if (longitudeText.isNotEmpty()) longitudeText.toDouble() else 0.0
        venue.longitude = longitude
        venue.phone = ""
        venue.street = discoveryVenue.addressLine1 ?: ""
        venue.city = discoveryVenue.city ?: ""
        venue.venueState = discoveryVenue.stateCode ?: ""
        venue.postCode = discoveryVenue.postalCode ?: ""
        val country = Country()
        country.countryCode = 0
        country.countryName = discoveryVenue.countryName ?: ""
        venue.country = country
        venue.parkingInfo = discoveryVenue.parkingDetails ?: ""
        venue.transportationInfo = ""
        venue.miscInfo = ""
        venue.generalInfo = ""
        // directionInfo takes the same addressLine1 value as street.
        venue.directionInfo = discoveryVenue.addressLine1 ?: ""
        venue.accessibilityInfo = ""
        venue.seatingChartURL = ""
        venue.timeZone = discoveryVenue.timeZone ?: ""
        return venue

    }

    fun mapDiscoveryVenuesContainerDataListToFavoriteForEntityMap(discoveryVenueList: List<DiscoveryVenue>)
            : Map<String, FavoriteForEntity<Venue>> {

        // As in the other mappers, venues without a discoveryID all share the empty key, and the
        // last one wins.
        return discoveryVenueList.associate {
            val venue = mapDiscoveryVenuesContainerDataToVenue(it)
            venue.tapId to FavoriteForEntity(false, venue)
        }

    }
}
