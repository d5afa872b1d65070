/*
 * Converts Discovery API events into ForYouEvent entities, either a single event's details or a
 * whole list of events. Both paths read event-level fields from the first attraction and first
 * venue and turn missing strings into empty ones. Each path asks ForYouUtility for a display
 * reason and builds an artistList with one ForYouAttraction per attraction. Images are first
 * narrowed with filterByImageRatio, and findMatchingImage then picks one per target area using the
 * companion's area constants. The list path also drops some events before mapping and works out
 * each event's favorite flag itself.
 */
package com.dranotix.mobile.foryou.data.event.mapper

import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction
import com.dranotix.mobile.foryou.data.event.entity.ForYouEvent
import com.dranotix.mobile.foryou.data.image.mapper.ForYouImageFilter
import com.dranotix.mobile.foryou.util.parseStringWithTimeZone
import com.dranotix.mobile.foryou.utils.ForYouUtility

import javax.inject.Inject

/**
 * Holds no state of its own besides the injected forYouImageFilter, which every image lookup below
 * goes through.
 */
class ForYouEventMapper @Inject constructor(private val forYouImageFilter: ForYouImageFilter) {

    /**
     * list holds favorite attraction host ids and is checked against the event's first attraction.
     * attractionList and basedOnClassificationID are used only to compute the reason. The four
     * Boolean flags are copied unchanged into the result.
     */
    fun fromDiscoveryEventDetailsResponse(
        response: DiscoveryEvent,
        isMostPopularSubgenreUpcomingEvent: Boolean = false,
        isFavoriteEvent: Boolean = false,
        isUpcomingFavoriteSimilarAttractionEvent: Boolean = false,
        isUpcomingOnSaleEvent: Boolean = false,
        basedOnClassificationID: String,
        attractionList: List<ForYouAttraction>,
        list: List<String>,
    ): ForYouEvent {

        // This is the first attraction's hostID, or an empty string when the event has no
        // attractions.
        val attractionHostId = response.attractions?.firstOrNull()?.hostID.orEmpty()
        val isFavoriteAttraction = attractionHostId.let {
            list.contains(it)
        }
        // The reason depends on the favorite check above, so isFavoriteAttraction must be computed
        // first.
        val reasonForShowingAttraction = ForYouUtility.getReasonForShowingAttraction(
            basedOnClassificationID,
            attractionList,
            response,
            isFavoriteAttraction
        )

        // The ratio filter runs once here, and its result is shared by the icon, content and
        // header lookups below.
        val sixteenByNineImages = forYouImageFilter.filterByImageRatio(response.imageMetadataList)

        // Here id comes from discoveryID, while the list mapper uses hostID.
        return ForYouEvent(
            id = response.discoveryID.orEmpty(),
            attractionName = response.attractions?.firstOrNull()?.name.orEmpty(),
            attractionImageUrl = forYouImageFilter.findMatchingImage(
                sixteenByNineImages,
                contentImageArea
            ),
            attractionImageHeaderUrl = forYouImageFilter.findMatchingImage(
                sixteenByNineImages,
                headerImageArea
            ),
            attractionImageIconUrl = forYouImageFilter.findMatchingImage(sixteenByNineImages, iconImageArea),
            attractionUrl = response.attractions?.firstOrNull()?.shareURL.orEmpty(),
            venueId = response.venues?.firstOrNull()?.hostID.orEmpty(),
            venueName = response.venues?.firstOrNull()?.name.orEmpty(),
            venueCity = response.venues?.firstOrNull()?.city.orEmpty(),
            venueState = response.venues?.firstOrNull()?.stateCode.orEmpty(),
            venueMarketId = response.venues?.firstOrNull()?.marketList?.firstOrNull().orEmpty(),
            venueUrl = response.venues?.firstOrNull()?.shareURL.orEmpty(),
            eventDate = response.localStartDate.orEmpty(),
            eventTime = response.localStartTime.orEmpty(),
            eventDateTime = parseStringWithTimeZone(
                response.startDate,
                "yyyy-MM-dd'T'HH:mm:ss'Z'",
                response.timeZone
            ),
            onSaleDate = response.startDate.orEmpty(),
            isMostPopularSubgenreUpcomingEvent,
            isFavoriteEvent,
            isUpcomingFavoriteSimilarAttractionEvent,
            isUpcomingOnSaleEvent,
            classificationID = response.classificationList?.firstOrNull()?.segment?.classificationId.orEmpty(),
            artistList = response.attractions?.map { attraction ->
                val images = forYouImageFilter.filterByImageRatio(attraction.imageMetadataList)
                // Each artist's images are filtered from that attraction's own metadata, not the
                // event's. isFavoriteAttraction is taken from the event's first attraction, so
                // every artist in the list gets the same value.
                ForYouAttraction(
                    id = attraction.hostID.orEmpty(),
                    name = attraction.name.orEmpty(),
                    imageUrl = forYouImageFilter.findMatchingImage(
                        images,
                        contentImageArea
                    ),
                    attractionImageHeaderUrl = forYouImageFilter.findMatchingImage(
                        images,
                        headerImageArea
                    ),
                    attractionImageIconUrl = forYouImageFilter.findMatchingImage(images, iconImageArea),
                    genre = attraction.classificationList?.firstOrNull()?.genre?.classificationId.orEmpty(),
                    subGenre = attraction.classificationList?.firstOrNull()?.subGenre?.classificationId.orEmpty(),
                    isFavoriteAttraction = list.contains(response.attractions?.firstOrNull()?.hostID.orEmpty()),
                    genreName = attraction.classificationList?.firstOrNull()?.genre?.name.orEmpty()
                )
            } ?: listOf(),
            reason = reasonForShowingAttraction,
        )
    }

    /**
     * A null response gives null rather than an empty list. Unlike the single-event mapper,
     * isFavoriteEvent is not copied through; it is replaced by the flag computed per event.
     */
    fun fromDiscoveryEventsContainerResponse(
        response: List<DiscoveryEvent>?,
        isMostPopularSubgenreUpcomingEvent: Boolean = false,
        isFavoriteEvent: Boolean = false,
        isUpcomingFavoriteSimilarAttractionEvent: Boolean = false,
        isUpcomingOnSaleEvent: Boolean = false,
        basedOnClassificationID: String?,
        favoriteList: List<ForYouAttraction>?,
        favoriteAttractionIdList: List<String>?,
    ): List<ForYouEvent>? {
        // Keeps only non-cancelled events missing from the favorite id list; a null list keeps none
        return response?.filter {
            // Only an exact lowercase match counts as cancelled.
            val isCancelled = it.onSaleStatusCode == "cancelled"
            // Because of the != false check, both a true result and a null result count as
            // favorite, and the result is null only when the list itself is null. For example,
            // with the list ["A"], an event whose hostID is "A" is dropped and one with "B" is
            // kept.
            val isFavorite = favoriteAttractionIdList?.contains(it.hostID) != false

            !isCancelled && !isFavorite
        }?.map { item: DiscoveryEvent ->

            val isFavoriteAttraction = if (!favoriteAttractionIdList.isNullOrEmpty()) {
                val attractionHostId = item.attractions?.firstOrNull()?.hostID.orEmpty()
                // The filter above has already removed events whose own hostID is in the list, so
                // this checks the first attraction's host id, which can still match.
                favoriteAttractionIdList.contains(attractionHostId)
            } else {
                // A null list has already emptied the result, so this branch runs only for an
                // empty list, and the caller's flag is used as is.
                isFavoriteEvent
            }

            val reasonForShowingAttraction = ForYouUtility.getReasonForShowingAttraction(
                basedOnClassificationID,
                favoriteList,
                item,
                isFavoriteAttraction
            )

            val sixteenByNineImages = forYouImageFilter.filterByImageRatio(item.imageMetadataList)

            // onSaleDate comes from the public on-sale range start, not the event start date as in
            // the single-event mapper.
            ForYouEvent(
                id = item.hostID.orEmpty(),
                attractionName = item.attractions?.firstOrNull()?.name.orEmpty(),
                attractionImageUrl = forYouImageFilter.findMatchingImage(
                    sixteenByNineImages,
                    contentImageArea
                ),
                attractionImageHeaderUrl = forYouImageFilter.findMatchingImage(
                    sixteenByNineImages,
                    headerImageArea
                ),
                attractionImageIconUrl = forYouImageFilter.findMatchingImage(
                    sixteenByNineImages, iconImageArea
                ),
                attractionUrl = item.attractions?.firstOrNull()?.shareURL.orEmpty(),
                venueId = item.venues?.firstOrNull()?.hostID.orEmpty(),
                venueName = item.venues?.firstOrNull()?.name.orEmpty(),
                venueCity = item.venues?.firstOrNull()?.city.orEmpty(),
                venueState = item.venues?.firstOrNull()?.stateCode.orEmpty(),
                venueMarketId = item.venues?.firstOrNull()?.marketList?.firstOrNull().orEmpty(),
                venueUrl = item.venues?.firstOrNull()?.shareURL.orEmpty(),
                eventDate = item.localStartDate.orEmpty(),
                eventTime = item.localStartTime.orEmpty(),
                eventDateTime = parseStringWithTimeZone(
                    item.startDate,
                    "yyyy-MM-dd'T'HH:mm:ss'Z'",
                    item.timeZone
                ),
                onSaleDate = item.publicOnSaleDateRange?.startDate.orEmpty(),
                isMostPopularSubgenreUpcomingEvent,
                isFavoriteEvent = isFavoriteAttraction,
                isUpcomingFavoriteSimilarAttractionEvent,
                isUpcomingOnSaleEvent,
                classificationID = item.classificationList?.firstOrNull()?.segment?.classificationId.orEmpty(),
                artistList = item.attractions?.map { attraction ->
                    val images = forYouImageFilter.filterByImageRatio(
                        attraction.imageMetadataList
                    )
                    // Every artist takes the event-level isFavoriteAttraction computed above.
                    ForYouAttraction(
                        id = attraction.hostID.orEmpty(),
                        name = attraction.name.orEmpty(),
                        imageUrl = forYouImageFilter.findMatchingImage(
                            images,
                            contentImageArea
                        ),
                        attractionImageHeaderUrl = forYouImageFilter.findMatchingImage(
                            images,
                            headerImageArea
                        ),
                        attractionImageIconUrl = forYouImageFilter.findMatchingImage(
                            images,
                            iconImageArea
                        ),
                        genre = attraction.classificationList?.firstOrNull()?.genre?.classificationId.orEmpty(),
                        subGenre = attraction.classificationList?.firstOrNull()?.subGenre?.classificationId.orEmpty(),
                        isFavoriteAttraction = isFavoriteAttraction,
                        genreName = attraction.classificationList?.firstOrNull()?.genre?.name.orEmpty()
                    )
                } ?: listOf(),
                reason = reasonForShowingAttraction,
            )
        }
    }

    companion object {
        /**
         * Pixel areas that findMatchingImage uses to choose the content, header and icon images.
         */
        private const val contentImageArea = 230400
        private const val headerImageArea = 699392
        private const val iconImageArea = 23575

        private val sixteenByNineRatio = "16_9"

        /**
         * The list is ordered from smallest to largest area: 23575, 230400, 699392.
         */
        val IMAGE_AREAS_BY_SIZE = listOf<Int>(iconImageArea, contentImageArea, headerImageArea)
    }
}
