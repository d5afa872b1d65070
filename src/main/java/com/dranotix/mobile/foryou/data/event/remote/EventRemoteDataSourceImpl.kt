/*
 * Fetches lists of discovery events by event ids, attraction ids or classification ids. Each
 * method builds a query with the discovery query builder and gets the discovery manager through
 * its singleton accessor. It points the manager at the current market domain and passes the query
 * to the manager's event service. All three methods unwrap the response the same way: a
 * successful, non-empty response yields its data, and anything else yields an empty list. The
 * class keeps no state of its own.
 */
package com.dranotix.mobile.foryou.data.event.remote

import com.dranotix.android.shared.retail.manager.TMDiscoveryManager
import com.dranotix.android.shared.util.getCurrentMarketDomain
import com.dranotix.discoveryapi.entity.TMDiscoveryQueryBuilder
import com.dranotix.discoveryapi.entity.TMDiscoveryQueryBuilder.Builder
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.discoveryapi.usecase.isSuccess
import java.util.Date
import javax.inject.Inject
import timber.log.Timber

class EventRemoteDataSourceImpl @Inject constructor() : EventRemoteDataSource {
    override suspend fun getEventDetailsListById(
        eventIdList: List<String>,
        pageSize: Int,
        sortBy: TMDiscoveryQueryBuilder.SortBy,
    ): List<DiscoveryEvent> {
        // Country codes and locale are fixed here rather than taken from the caller. Unlike the
        // other two queries, no start date is set.
        val builder = Builder()
            .eventIds(eventIdList)
            .pageSize(pageSize)
            .countryCode("US,CA")
            .shouldIncludeTBA(true)
            .shouldIncludeTBD(true)
            .locale("en-us")
            .sortBy(sortBy)
            .build()
        val discoveryEventResource =
            TMDiscoveryManager.getInstance().updateMarket(getCurrentMarketDomain()).eventService.getEventList(builder)
        // A failed call and a successful but empty one both end in an empty list, so callers
        // cannot tell them apart.
        if (isSuccess(discoveryEventResource) && !discoveryEventResource.data.isNullOrEmpty()) {
            val result = discoveryEventResource.data
            return result ?: emptyList()
        }
        return emptyList()
    }

    override suspend fun getEventDetailsListByAttractionId(
        attractionIdList: List<String>?,
        pageSize: Int,
        sortBy: TMDiscoveryQueryBuilder.SortBy,
        startDate: Date?,
        onSaleStartDateTime: Date?,
        locale:String?,
        marketID:Int?,
        countryCode: String?,
        onSaleAfterDateTime: Date?,
    ): List<DiscoveryEvent> {

        // Starts from now; an explicit startDate below replaces it
        val builder = Builder()
            .shouldIncludeTBD(true)
            .shouldIncludeTBA(true)
            .pageSize(pageSize)
            .startDate(Date())
            .sortBy(sortBy)
            .attractionIds(attractionIdList)
            .locale(locale)
        // Each optional filter is added only when its argument is non-null. A null market or
        // country adds nothing to the query.
        marketID?.let { builder.marketId(it)}
        countryCode?.let { builder.countryCode(it)}
        startDate?.let {
            builder.startDate(startDate)
        }
        onSaleStartDateTime?.let {
            builder.onSaleStartDateTime(onSaleStartDateTime)
        }
        onSaleAfterDateTime?.let {
            builder.onSaleAfterDateTime(onSaleAfterDateTime)
        }
        // build() runs only here, after every optional setter. The chain above stops short of
        // building so that the filters can be added to the same builder.
        val discoveryEventResource =
            TMDiscoveryManager.getInstance().updateMarket(getCurrentMarketDomain()).eventService.getEventList(builder.build())
        if (isSuccess(discoveryEventResource) && !discoveryEventResource.data.isNullOrEmpty()) {
            val result = discoveryEventResource.data
            return result ?: emptyList()
        }
        return emptyList()
    }

    override suspend fun getEventDetailsListByClassificationId(
        classificationIdList: List<String>,
        pageSize: Int,
        sortBy: TMDiscoveryQueryBuilder.SortBy,
        locale:String,
        marketID:Int
    ): List<DiscoveryEvent> {
        // Includes TBD events but, unlike the attraction query, never asks for TBA ones. Market
        // and locale are required here.
        val builder = Builder()
            .shouldIncludeTBD(true)
            .pageSize(pageSize)
            .startDate(Date())
            .classificationIds(classificationIdList)
            .locale(locale)
            .marketId(marketID)
            .sortBy(sortBy)
            .build()
        val discoveryEventResource =
            TMDiscoveryManager.getInstance().updateMarket(getCurrentMarketDomain()).eventService.getEventList(builder)
        // Logs the whole response at info level before the success check, so failed responses are
        // logged too.
        Timber.i( "XXX-EventRemoteDataSourceImpl getEventDetailsListByClassificationId result: ${discoveryEventResource}")
        if (isSuccess(discoveryEventResource) && !discoveryEventResource.data.isNullOrEmpty()) {
            val result = discoveryEventResource.data
            return result ?: emptyList()
        }
        return emptyList()
    }
}
