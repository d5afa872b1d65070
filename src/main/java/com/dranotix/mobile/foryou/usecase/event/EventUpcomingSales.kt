/*
 * Fetches upcoming events for the given attractions from the remote source and maps them into
 * ForYouEvent items with the mapper's fourth flag set. It stores or clears them through the local
 * source. getData only returns the list, so a caller must pass it to saveData for the stored sale
 * events to be replaced.
 */
package com.dranotix.mobile.foryou.usecase.event

import com.dranotix.android.shared.SharedToolkit
import com.dranotix.discoveryapi.entity.TMDiscoveryQueryBuilder
import com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction
import com.dranotix.mobile.foryou.data.event.entity.ForYouEvent
import com.dranotix.mobile.foryou.data.event.local.EventLocalDataSource
import com.dranotix.mobile.foryou.data.event.mapper.ForYouEventMapper
import com.dranotix.mobile.foryou.data.event.remote.EventRemoteDataSource
import com.dranotix.mobile.locationmanager.MarketLocationManager
import java.util.Date
import javax.inject.Inject

class EventUpcomingSales @Inject constructor(
    private val eventRemoteDataSource: EventRemoteDataSource,
    private val eventLocalDataSource: EventLocalDataSource,
    private val forYouEventMapper: ForYouEventMapper
) {

    suspend fun getData(attractionIdList: List<String>, favoriteAttractionIdList: List<String>?, favoriteAttractionList: List<ForYouAttraction>?, locale: String?, countryCode: String?): List<ForYouEvent>? {

        // The market id is read from the application context on every call, whereas
        // EventsFromFavoriteAndSimilarAttractions takes marketID from its caller.
        val marketId = MarketLocationManager.getCurrentMarketId(SharedToolkit.getApplicationContext())

        // The remote source gets the literal 40, date-ascending sort and the current Date in two
        // positions. It also gets the caller's locale and country code, with null in the fifth
        // position.
        val response = eventRemoteDataSource
            .getEventDetailsListByAttractionId(
                attractionIdList,
                40,
                TMDiscoveryQueryBuilder.SortBy.DATE_ASC,
                Date(),
                null, locale,
                marketId,
                countryCode, Date()
            )

        // subgenre stays null when favoriteAttractionList is null or has no attraction whose id
        // matches the first requested id, and the mapper then receives null.
        var subgenre: String? = null
        favoriteAttractionList?.let {
            // Only attractionIdList[0] is matched, so the subgenre comes from the first id. An
            // empty attractionIdList throws IndexOutOfBoundsException here, but only when
            // favoriteAttractionList is non-null.
            val forYouAttraction = it.find { forYouAttraction -> forYouAttraction.id == attractionIdList[0] }
            forYouAttraction?.let {
                subgenre = forYouAttraction.subGenre
            }
        }
        return forYouEventMapper
            .fromDiscoveryEventsContainerResponse(
                response,
                false,
                false,
                false,
                true,
                subgenre, favoriteAttractionList,
                favoriteAttractionIdList
            )
    }

    suspend fun saveData(eventList: List<ForYouEvent> ) {
        // saveData replaces the sale events in one local call, while deleteData calls
        // deleteAllEvents rather than a sale-specific delete.
        eventLocalDataSource.clearAndInsertSaleEvents(eventList)
    }

    suspend fun deleteData() {
        eventLocalDataSource.deleteAllEvents()
    }
}
