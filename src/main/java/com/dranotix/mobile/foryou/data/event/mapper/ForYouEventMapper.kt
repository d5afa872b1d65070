package com.dranotix.mobile.foryou.data.event.mapper

import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction
import com.dranotix.mobile.foryou.data.event.entity.ForYouEvent
import com.dranotix.mobile.foryou.data.image.mapper.ForYouImageFilter
import com.dranotix.mobile.foryou.util.parseStringWithTimeZone
import com.dranotix.mobile.foryou.utils.ForYouUtility

import javax.inject.Inject

/**
 * Turns discovery API events into ForYouEvent rows, picking one image per slot (content, header,
 * icon) by matching against the areas in the companion object.
 */
internal class ForYouEventMapper @Inject constructor(private val forYouImageFilter: ForYouImageFilter) {

    /**
     * Maps a single event. Here event_id is the discoveryID and public_on_sale_date_time is the
     * event startDate. Missing fields become empty strings rather than nulls.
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

        // This is the first attraction's discoveryID, or an empty string when the event has no
        // attractions.
        val attractionHostId = response.attractions?.firstOrNull()?.discoveryID.orEmpty()
        val isFavoriteAttraction = attractionHostId.let {
            list.contains(it)
        }
        val reasonForShowingAttraction = ForYouUtility.getReasonForShowingAttraction(
            basedOnClassificationID,
            attractionList,
            response,
            isFavoriteAttraction
        )

        // Filtered once here and reused for all three image slots of the event.
        val sixteenByNineImages = forYouImageFilter.filterByImageRatio(response.imageMetadataList)

        // The unnamed flag arguments are bound by position among named ones. They must stay in the
        // same slots as the ForYouEvent constructor parameters. The quoted 'Z' in the date pattern
        // is matched as literal text, so the zone comes only from timeZone.
        return ForYouEvent(
            event_id = response.discoveryID.orEmpty(),
            event_name = response.attractions?.firstOrNull()?.name.orEmpty(),
            content_image = forYouImageFilter.findMatchingImage(
                sixteenByNineImages,
                contentImageArea
            ),
            header_image = forYouImageFilter.findMatchingImage(
                sixteenByNineImages,
                headerImageArea
            ),
            icon_image = forYouImageFilter.findMatchingImage(sixteenByNineImages, iconImageArea),
            venue_name = response.venues?.firstOrNull()?.name.orEmpty(),
            venue_host_Id = response.venues?.firstOrNull()?.hostID.orEmpty(),
            venue_name_original = response.venues?.firstOrNull()?.name.orEmpty(),
            city = response.venues?.firstOrNull()?.city.orEmpty(),
            stateCode = response.venues?.firstOrNull()?.stateCode.orEmpty(),
            marketName = response.venues?.firstOrNull()?.marketList?.firstOrNull().orEmpty(),
            venue_share_url = response.venues?.firstOrNull()?.shareURL.orEmpty(),
            local_start_date = response.localStartDate.orEmpty(),
            local_start_time = response.localStartTime.orEmpty(),
            dateTime = parseStringWithTimeZone(
                response.startDate,
                "yyyy-MM-dd'T'HH:mm:ss'Z'",
                response.timeZone
            ),
            public_on_sale_date_time = response.startDate.orEmpty(),
            isMostPopularSubgenreUpcomingEvent,
            isFavoriteEvent,
            isUpcomingFavoriteSimilarAttractionEvent,
            isUpcomingOnSaleEvent,
            classificationId = response.classificationList?.firstOrNull()?.segment?.classificationId.orEmpty(),
            attractionList = response.attractions?.map { attraction ->
                val images = forYouImageFilter.filterByImageRatio(attraction.imageMetadataList)
                // Every attraction gets the same favorite flag, taken from the first attraction's
                // hostID, not its own.
                ForYouAttraction(
                    attraction_host_id = attraction.hostID.orEmpty(),
                    attraction_name = attraction.name.orEmpty(),
                    content_image = forYouImageFilter.findMatchingImage(
                        images,
                        contentImageArea
                    ),
                    header_image = forYouImageFilter.findMatchingImage(
                        images,
                        headerImageArea
                    ),
                    icon_image = forYouImageFilter.findMatchingImage(images, iconImageArea),
                    classificationId = attraction.classificationList?.firstOrNull()?.genre?.classificationId.orEmpty(),
                    subGenre = attraction.classificationList?.firstOrNull()?.subGenre?.classificationId.orEmpty(),
                    isAttractionFavorite = list.contains(response.attractions?.firstOrNull()?.hostID.orEmpty()),
                    genre = attraction.classificationList?.firstOrNull()?.genre?.name.orEmpty()
                )
            } ?: listOf(),
            reasonForShowingAttraction = reasonForShowingAttraction,
        )
    }

    /**
     * Maps a batch of events and returns null when response is null. Unlike the details mapper,
     * event_id is the hostID and public_on_sale_date_time is the public on-sale range start.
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
            // Exact, case-sensitive comparison; any other status keeps the event.
            val isCancelled = it.onSaleStatusCode == "cancelled"
            // Comparing against false rather than true is what makes a null list count as a match.
            // contains then yields null, and null != false.
            val isFavorite = favoriteAttractionIdList?.contains(it.hostID) != false

            !isCancelled && !isFavorite
        }?.map { item: DiscoveryEvent ->

            val isFavoriteAttraction = if (!favoriteAttractionIdList.isNullOrEmpty()) {
                // Only reached with a non-empty list. An empty list keeps every non-cancelled
                // event and falls through to isFavoriteEvent below.
                val attractionHostId = item.attractions?.firstOrNull()?.hostID.orEmpty()
                favoriteAttractionIdList.contains(attractionHostId)
            } else {
                // A null list never gets here, because the filter above drops every item in that
                // case.
                isFavoriteEvent
            }

            val reasonForShowingAttraction = ForYouUtility.getReasonForShowingAttraction(
                basedOnClassificationID,
                favoriteList,
                item,
                isFavoriteAttraction
            )

            val sixteenByNineImages = forYouImageFilter.filterByImageRatio(item.imageMetadataList)

            ForYouEvent(
                event_id = item.hostID.orEmpty(),
                event_name = item.attractions?.firstOrNull()?.name.orEmpty(),
                content_image = forYouImageFilter.findMatchingImage(
                    sixteenByNineImages,
                    contentImageArea
                ),
                header_image = forYouImageFilter.findMatchingImage(
                    sixteenByNineImages,
                    headerImageArea
                ),
                icon_image = forYouImageFilter.findMatchingImage(
                    sixteenByNineImages, iconImageArea
                ),
                venue_name = item.attractions?.firstOrNull()?.shareURL.orEmpty(),
                venue_host_Id = item.venues?.firstOrNull()?.hostID.orEmpty(),
                venue_name_original = item.venues?.firstOrNull()?.name.orEmpty(),
                city = item.venues?.firstOrNull()?.city.orEmpty(),
                stateCode = item.venues?.firstOrNull()?.stateCode.orEmpty(),
                marketName = item.venues?.firstOrNull()?.marketList?.firstOrNull().orEmpty(),
                venue_share_url = item.venues?.firstOrNull()?.shareURL.orEmpty(),
                local_start_date = item.localStartDate.orEmpty(),
                local_start_time = item.localStartTime.orEmpty(),
                dateTime = parseStringWithTimeZone(
                    item.startDate,
                    "yyyy-MM-dd'T'HH:mm:ss'Z'",
                    item.timeZone
                ),
                public_on_sale_date_time = item.publicOnSaleDateRange?.startDate.orEmpty(),
                isMostPopularSubgenreUpcomingEvent,
                isFavoriteEvent = isFavoriteAttraction,
                isUpcomingFavoriteSimilarAttractionEvent,
                isUpcomingOnSaleEvent,
                classificationId = item.classificationList?.firstOrNull()?.segment?.classificationId.orEmpty(),
                attractionList = item.attractions?.map { attraction ->
                    val images = forYouImageFilter.filterByImageRatio(
                        attraction.imageMetadataList
                    )
                    // Each attraction inherits the event-level flag, so all attractions of one
                    // event share the same value.
                    ForYouAttraction(
                        attraction_host_id = attraction.hostID.orEmpty(),
                        attraction_name = attraction.name.orEmpty(),
                        content_image = forYouImageFilter.findMatchingImage(
                            images,
                            contentImageArea
                        ),
                        header_image = forYouImageFilter.findMatchingImage(
                            images,
                            headerImageArea
                        ),
                        icon_image = forYouImageFilter.findMatchingImage(
                            images,
                            iconImageArea
                        ),
                        classificationId = attraction.classificationList?.firstOrNull()?.genre?.classificationId.orEmpty(),
                        subGenre = attraction.classificationList?.firstOrNull()?.subGenre?.classificationId.orEmpty(),
                        isAttractionFavorite = isFavoriteAttraction,
                        genre = attraction.classificationList?.firstOrNull()?.genre?.name.orEmpty()
                    )
                } ?: listOf(),
                reasonForShowingAttraction = reasonForShowingAttraction,
            )
        }
    }

    companion object {
        private const val contentImageArea = 230400
        private const val headerImageArea = 699392
        private const val iconImageArea = 23575

        private val sixteenByNineRatio = "16_9"

        /**
         * Kept in ascending order: icon, content, header.
         */
        val IMAGE_AREAS_BY_SIZE = listOf<Int>(iconImageArea, contentImageArea, headerImageArea)
    }
}
