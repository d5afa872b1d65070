/*
 * Declares how events are fetched from the discovery service by event, attraction or
 * classification ids. Each call suspends and returns a list of events, paged and sorted as the
 * caller asks.
 */
package com.dranotix.mobile.foryou.data.event.remote

import com.dranotix.discoveryapi.entity.TMDiscoveryQueryBuilder
import com.dranotix.discoveryapi.models.DiscoveryEvent
import java.util.Date

interface EventRemoteDataSource {
    suspend fun getEventDetailsListById(
        eventIdList: List<String>,
        pageSize: Int,
        sortBy: TMDiscoveryQueryBuilder.SortBy,
    ): List<DiscoveryEvent>

    /**
     * Only the three date filters have defaults. The attraction list, locale, market and country
     * may be null but must still be passed.
     */
    suspend fun getEventDetailsListByAttractionId(
        attractionIdList: List<String>?,
        pageSize: Int,
        sortBy: TMDiscoveryQueryBuilder.SortBy,
        startDate: Date? = null,
        onSaleStartDateTime: Date? = null,
        locale:String?,
        marketID:Int?,
        countryCode: String?,
        onSaleAfterDateTime: Date? = null,
    ): List<DiscoveryEvent>

    suspend fun getEventDetailsListByClassificationId(
        classificationIdList: List<String>,
        pageSize: Int,
        sortBy: TMDiscoveryQueryBuilder.SortBy,
        locale:String,
        marketID:Int
    ): List<DiscoveryEvent>
}
