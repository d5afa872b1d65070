/*
 * Converts repository results into UI data for event cards, favourite-artist cards, attraction
 * rails and an event's detail view. The public map functions unwrap a Result with mapCatching and
 * getOrElse, then hand each item to a private extension converter. Favourite flags are read from
 * FavoriteSharedPreference while mapping, so they reflect the stored favourites at call time and
 * are not refreshed later. Date and time strings come from DiscoveryEventDateUtil, which is given
 * the application context. Event location text is city and state code joined by
 * LOCATION_SEPARATOR.
 */
package com.dranotix.mobile.feature.home.ui

import android.content.Context
import com.dranotix.android.shared.DiscoveryEventDateUtil
import com.dranotix.android.shared.models.FavoriteArtistEvents
import com.dranotix.android.shared.preferences.FavoriteSharedPreference
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.mobile.core.domain.model.ArtistDetail
import com.dranotix.mobile.core.domain.model.ArtistRailDetail
import com.dranotix.mobile.core.domain.model.CategoryClassification
import com.dranotix.mobile.core.ui.data.ArtistItemUiData
import com.dranotix.mobile.core.ui.data.AttractionCardUiData
import com.dranotix.mobile.core.ui.data.CategoryUiData
import com.dranotix.mobile.core.ui.data.EventCardType
import com.dranotix.mobile.core.ui.data.EventCardUiData
import com.dranotix.mobile.core.ui.data.EventItemUiData
import com.dranotix.mobile.core.ui.data.FavouriteCardUiData
import com.dranotix.mobile.core.ui.data.MoreInfoUiData
import com.dranotix.mobile.core.ui.data.VenueItemUiData
import com.dranotix.mobile.core.ui.data.getCategoryStringId
import com.dranotix.mobile.core.ui.data.getCategoryType
import com.dranotix.mobile.core.ui.utils.Address
import com.dranotix.mobile.feature.home.ui.model.AttractionsUiData
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * The context is used only for date and time formatting; the preference store is queried again
 * inside each per-item converter.
 */
class HomeUiDataMapper @Inject constructor(
    @ApplicationContext private val context: Context,
    private val favoriteSharedPreference: FavoriteSharedPreference
) {

    /**
     * Because conversion runs inside mapCatching, an exception thrown while converting any single
     * event also ends in getOrElse, so one bad event empties the whole list, just as a failed
     * result does.
     */
    fun mapDiscoveryEvents(
        result: Result<List<DiscoveryEvent>>,
        type: EventCardType
    ): List<EventCardUiData> = result.mapCatching { events ->
        events.map {
            // Every card in the returned list gets the same card type passed by the caller.
            it.toEventCardUiData(type)
        }
    }.getOrElse { emptyList() }

    /**
     * Two limits apply: at most MAX_EVENT_FORM_FAVOURITE_CARD artists here, and
     * MAX_EVENTS_FORM_FAVOURITE events per artist in the converter. For example, 10 artists with 5
     * events each give 7 cards holding 3 events each.
     */
    fun mapFavouriteDiscoveryEvents(result: Result<List<FavoriteArtistEvents>>): List<FavouriteCardUiData> =
        result.mapCatching { events ->
            events.take(MAX_EVENT_FORM_FAVOURITE_CARD).toFavouriteCardUiData()
        }.getOrElse { emptyList() }

    /**
     * This overload takes a plain list, so nothing catches an exception thrown during conversion;
     * it reaches the caller.
     */
    fun mapAttractionCardUiData(result: List<ArtistDetail>): List<AttractionCardUiData> =
        result.map { it.toAttractionCardUiData() }

    /**
     * On failure the caller still gets an object carrying the requested title, so a rail heading
     * can be shown with no categories or attractions.
     */
    fun mapAttractionCardUiData(
        titleId: Int,
        result: Result<ArtistRailDetail>
    ): AttractionsUiData = result.mapCatching { detail ->
        AttractionsUiData(
            titleResId = titleId,
            categories = detail.categories.map { it.toCategoryUiData() },
            selectedCategoryId = detail.selectedCategoryId,
            attractions = detail.artists.map { it.toAttractionCardUiData() }
        )
    }.getOrElse {
        // The fallback has an empty selectedCategoryId, so it matches no category id that a
        // successful mapping would supply.
        AttractionsUiData(
            titleResId = titleId,
            categories = listOf(),
            selectedCategoryId = "",
            attractions = emptyList()
        )
    }

    /**
     * Produces one card per artist. The artist's hostID becomes artistId.
     */
    private fun List<FavoriteArtistEvents>.toFavouriteCardUiData(): List<FavouriteCardUiData> = map { events ->
        FavouriteCardUiData(
            artistId = events.hostID,
            artistName = events.artistName,
            imageUrl = events.imageUrl,
            events = events.discoveryEvents.take(MAX_EVENTS_FORM_FAVOURITE).map { event ->
                event.toEventItemUiData()
            }
        )
    }

    /**
     * Builds one row of a favourite-artist card. The first venue and the first attraction stand in
     * for the whole event.
     */
    private fun DiscoveryEvent.toEventItemUiData(): EventItemUiData {
        // The favourite artist set is read once for each converted event, not once per card.
        val favoriteArtists = favoriteSharedPreference.getAllArtists().toList()
        val venue = this.venues?.firstOrNull()?.city
        val state = this.venues?.firstOrNull()?.stateCode
        // City "Austin" with state "TX" gives "Austin, TX". If only one is present it appears
        // alone, and if both are null the result is an empty string.
        val location = listOfNotNull(venue, state).joinToString(separator = LOCATION_SEPARATOR)
        val attraction = attractions?.firstOrNull()
        // hostId falls back to discoveryID and then to an empty string. The favourite check uses
        // the attraction's discoveryID, not its hostID.
        return EventItemUiData(
            hostId = this.hostID ?: this.discoveryID ?: "",
            discoveryId = this.discoveryID ?: "",
            eventUrl = this.externalURL ?: "",
            artistHostId = attraction?.hostID ?: "",
            artistDiscoveryId = attraction?.discoveryID ?: "",
            month = DiscoveryEventDateUtil.formatDiscoveryEventMonth(this),
            day = DiscoveryEventDateUtil.formatDiscoveryEventDay(this),
            venueName = this.venues?.firstOrNull()?.name ?: "",
            venueLocation = location,
            info = DiscoveryEventDateUtil.formatDiscoveryEventDayTime(this, context),
            isFavourite = favoriteArtists.contains(attraction?.discoveryID),
            originalData = this
        )
    }

    /**
     * This extension is public but declared inside the class, so callers need a mapper instance in
     * scope. It bundles one event row, all of its artists and its first venue, reading the artist
     * and venue favourites once for the whole call.
     */
    fun DiscoveryEvent.toMoreInfoUiData(): MoreInfoUiData {
        val favoriteArtists = favoriteSharedPreference.getAllArtists().toList()
        val favoriteVenues = favoriteSharedPreference.getAllVenus().toList()
        val city = this.venues?.firstOrNull()?.city
        val stateCode = this.venues?.firstOrNull()?.stateCode
        val location = listOfNotNull(city, stateCode).joinToString(separator = LOCATION_SEPARATOR)
        val attraction = this.attractions?.firstOrNull()
        // Same fields as toEventItemUiData. When there is no attraction, the favourite lookup uses
        // an empty string instead of null.
        val event = EventItemUiData(
            hostId = hostID ?: discoveryID ?: "",
            discoveryId = discoveryID ?: "",
            eventUrl = externalURL ?: "",
            artistHostId = attraction?.hostID ?: "",
            artistDiscoveryId = attraction?.discoveryID ?: "",
            month = DiscoveryEventDateUtil.formatDiscoveryEventMonth(this),
            day = DiscoveryEventDateUtil.formatDiscoveryEventDay(this),
            venueName = this.venues?.firstOrNull()?.name ?: "",
            venueLocation = location,
            info = DiscoveryEventDateUtil.formatDiscoveryEventDayTime(this, context),
            isFavourite = favoriteArtists.contains(attraction?.discoveryID ?: ""),
            originalData = this
        )

        // Each attraction becomes an artist row. A null attractions list gives an empty list.
        val artists = this.attractions?.map { attraction ->
            val classification = attraction.classificationList?.firstOrNull()?.let {
                val category = it.segment?.name
                val categoryId = it.segment?.classificationId
                val genre = it.genre?.name
                val type = getCategoryType(categoryId)
                val stringId = getCategoryStringId(categoryId)

                CategoryUiData(
                    categoryId ?: "",
                    type,
                    category,
                    stringId,
                    genre
                )
            }
            ArtistItemUiData(
                hostId = attraction.hostID ?: "",
                discoveryId = attraction.discoveryID ?: "",
                info = attraction.name ?: "",
                imageUrl = attraction.imageMetadataList?.firstOrNull().let {
                    // Yields the first image's url, or null when the image list is null or empty.
                    // The elvis then turns null into an empty string.
                    it?.url
                } ?: "",
                isFavourite = favoriteArtists.contains(attraction.discoveryID),
                originalData = this,
                categoryUiData = classification
            )
        } ?: emptyList()

        // A venue object is built even when the event has no venue. Its strings are then empty,
        // latitude and longitude are null, and the favourite check runs with null.
        val venue = this.venues?.firstOrNull().let { venue ->
            VenueItemUiData(
                hostId = venue?.hostID ?: "",
                discoveryId = venue?.discoveryID ?: "",
                name = venue?.name ?: "",
                imageUrl = venue?.imageMetadataList?.firstOrNull()?.url ?: "",
                fullAddress = Address(
                    venue?.addressLine1,
                    venue?.addressLine2,
                    venue?.city,
                    venue?.stateCode,
                    venue?.postalCode,
                    venue?.countryCode,
                    venue?.countryName
                ).formattedAddress(),
                isFavourite = favoriteVenues.contains(venue?.discoveryID),
                latitude = venue?.latitude,
                longitude = venue?.longitude
            )
        }

        // Artists and venue refer to the same event as the event row.
        return MoreInfoUiData(
            eventItemUiData = event,
            artistItemUiData = artists,
            venueItemUiData = venue
        )
    }

    /**
     * Builds a rail card. The category comes from the first classification entry, and the venue
     * and artist come from the first venue and first attraction.
     */
    private fun DiscoveryEvent.toEventCardUiData(type: EventCardType): EventCardUiData {
        val classification = classificationList?.firstOrNull()?.let {
            val category = it.segment?.name
            val categoryId = it.segment?.classificationId
            val genre = it.genre?.name
            val categoryType = getCategoryType(categoryId)
            val stringId = getCategoryStringId(categoryId)

            CategoryUiData(
                categoryId ?: "",
                categoryType,
                category,
                stringId,
                genre
            )
        }
        val venue = this.venues?.firstOrNull()
        val location = listOfNotNull(venue?.city, venue?.stateCode).joinToString(separator = LOCATION_SEPARATOR)
        val attraction = this.attractions?.firstOrNull()

        return EventCardUiData(
            eventCardType = type,
            dateTime = DiscoveryEventDateUtil.formatDiscoveryEventDateTime(this, context),
            artistName = attraction?.name ?: "",
            imageUrl = this.imageMetadataList?.firstOrNull()?.url ?: "",
            eventName = this.name ?: "",
            venueName = venue?.name ?: "",
            artistHostId = attraction?.hostID ?: "",
            artistDiscoveryId = attraction?.discoveryID ?: "",
            eventHostId = this.hostID ?: this.discoveryID ?: "",
            eventDiscoveryId = this.discoveryID ?: "",
            eventUrl = this.externalURL ?: "",
            isFavouriteVenue = favoriteSharedPreference.getAllVenus().contains(venue?.discoveryID ?: ""),
            venueId = venue?.discoveryID ?: "",
            categoryUiData = classification,
            venueLocation = location,
            originalData = this
        )
    }

    /**
     * discoveryId is filled with hostId, and the favourite check also uses hostId. eventCount
     * prefers eventTotal and otherwise counts the loaded events, so a null eventTotal with 4
     * events gives 4.
     */
    private fun ArtistDetail.toAttractionCardUiData(): AttractionCardUiData =
        AttractionCardUiData(
            hostId = hostId,
            discoveryId = hostId,
            imageUrl = imageUrl ?: "",
            artistName = name,
            eventCount = eventTotal ?: events.size,
            isFavourite = favoriteSharedPreference.getAllArtists().contains(hostId)
        )

    /**
     * Rail category chips carry only the id, the derived type and the string resource id. The
     * category name is passed as null and no genre is given.
     */
    private fun CategoryClassification.toCategoryUiData(): CategoryUiData {
        val type = getCategoryType(id)
        val stringId = getCategoryStringId(id)

        return CategoryUiData(
            id,
            type,
            null,
            stringId
        )
    }

    /**
     * The separator is shared by every location string, and the two limits cap the favourite
     * cards.
     */
    companion object {
        private const val LOCATION_SEPARATOR = ", "
        private const val MAX_EVENTS_FORM_FAVOURITE = 3
        private const val MAX_EVENT_FORM_FAVOURITE_CARD = 7
    }
}
