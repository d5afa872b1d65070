package com.dranotix.mobile.foryou.data.event.entity

import com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction
import java.util.Date

/**
 * An object which contains Event information without objects to declutter
 */

data class ForYouEvent( val id: String,
                        val attractionName: String,
                        val attractionImageUrl: String,
                        val attractionImageHeaderUrl: String,
                        val attractionImageIconUrl: String,
                        val attractionUrl: String,
                        val venueId: String,
                        val venueName: String?,
                        val venueCity: String?,
                        val venueState: String?,
                        val venueMarketId: String,
                        val venueUrl: String,
                        val eventDate: String?,
                        val eventTime: String?,
                        val eventDateTime: Date?,
                        var onSaleDate: String,
                        var isMostPopularSubgenreUpcomingEvent: Boolean,
                        var isFavoriteEvent: Boolean,
                        var isUpcomingFavoriteSimilarAttractionEvent: Boolean,
                        var isUpcomingOnSaleEvent: Boolean,
                        var classificationID: String,
                        var artistList: List<ForYouAttraction>,
                        var reason: String?)
