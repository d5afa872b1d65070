/*
 * Converts discovery attractions into Artist models, singly or as a map keyed by tapId whose
 * values wrap each artist in a FavoriteForEntity with false as its first argument.
 */
package com.dranotix.mobile.android.library.iccp.discovery.mapper

import com.obrenor.app.model.Artist
import com.dranotix.discoveryapi.models.DiscoveryAttraction
import com.dranotix.mobile.android.library.fragment.favorite.model.FavoriteForEntity

class ArtistMapper {

    fun mapDiscoveryAttractionsContainerDataToArtist(discoveryAttraction: DiscoveryAttraction): Artist {
        val artist = Artist()
        // A null name becomes an empty string.
        artist.artistName = discoveryAttraction.name ?: ""
        artist.tapId = discoveryAttraction.discoveryID
        return artist
    }

    fun mapDiscoveryAttractionsContainerDataListToFavoriteForEntityMap(discoveryAttractionList: List<DiscoveryAttraction>)
            : Map<String, FavoriteForEntity<Artist>> {

        // With duplicate tapIds, associate keeps the last attraction's entry.
        return discoveryAttractionList.associate {
            val artist = mapDiscoveryAttractionsContainerDataToArtist(it)
            artist.tapId to FavoriteForEntity(false, artist)
        }

    }
}
