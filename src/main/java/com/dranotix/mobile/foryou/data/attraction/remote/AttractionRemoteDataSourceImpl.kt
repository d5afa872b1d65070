/*
 * Implements AttractionRemoteDataSource by building a DiscoveryAttractionDetailsCriteria, pointing
 * the shared discovery manager at the current market domain and calling the attraction service.
 * Both methods collapse failure, null data and empty data into an empty list, so they never return
 * null even though the interface's return type is nullable.
 */
package com.dranotix.mobile.foryou.data.attraction.remote

import com.dranotix.android.shared.retail.manager.TMDiscoveryManager
import com.dranotix.android.shared.util.getCurrentMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryAttraction
import com.dranotix.discoveryapi.models.DiscoveryAttractionDetailsCriteria
import com.dranotix.discoveryapi.usecase.isSuccess
import javax.inject.Inject

class AttractionRemoteDataSourceImpl @Inject constructor() : AttractionRemoteDataSource {

    override suspend fun getAttractionDetailsByAttractionId(
        attractionIdList: List<String>,
        pageSize: Int,
        sortBy: String,
        locale: String
    ): List<DiscoveryAttraction> {
        // Only attractionIDList is set here, while the classification variant sets
        // classificationIdentifiers instead; otherwise the two method bodies are the same.
        val discoveryAttractionDetailsCriteria = DiscoveryAttractionDetailsCriteria(
            attractionIDList = attractionIdList,
            pageSize = pageSize,
            sortMethod = sortBy,
            locale = locale
        )
        // The market is updated on every call before the service is read, so each request follows
        // the market domain that is current at call time.
        val attractionService = TMDiscoveryManager
            .getInstance()
            .updateMarket(getCurrentMarketDomain())
            .attractionService
        val resource = attractionService.getAttractionDetailsResult(discoveryAttractionDetailsCriteria)
        // A failed result and a successful one with no items both fall through to the empty list
        // below.
        if (resource.isSuccess()) {
            if (!resource.data.isNullOrEmpty()) {
                return resource.data ?: listOf()
            }
        }
        return listOf()
    }

    override suspend fun getAttractionDetailsByClassificationId(
        classificationIdList: List<String>,
        pageSize: Int,
        sortBy: String,
        locale: String
    ): List<DiscoveryAttraction> {
        val discoveryAttractionDetailsCriteria = DiscoveryAttractionDetailsCriteria(
            classificationIdentifiers = classificationIdList,
            pageSize = pageSize,
            sortMethod = sortBy,
            locale = locale
        )
        val attractionService = TMDiscoveryManager
            .getInstance()
            .updateMarket(getCurrentMarketDomain())
            .attractionService
        val resource = attractionService.getAttractionDetailsResult(discoveryAttractionDetailsCriteria)
        if (resource.isSuccess()) {
            if (!resource.data.isNullOrEmpty()) {
                return resource.data ?: listOf()
            }
        }
        return listOf()
    }
}
