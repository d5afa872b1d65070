/*
 * Declares suspending lookups of discovery attractions, either by attraction ids or by
 * classification ids, each taking a page size, a sort method and a locale.
 */
package com.dranotix.mobile.foryou.data.attraction.remote

import com.dranotix.discoveryapi.models.DiscoveryAttraction

interface AttractionRemoteDataSource {
    suspend fun getAttractionDetailsByAttractionId(
        attractionIdList: List<String>, pageSize: Int, sortBy: String, locale: String
    ): List<DiscoveryAttraction>?

    suspend fun getAttractionDetailsByClassificationId(
        classificationIdList: List<String>, pageSize: Int, sortBy: String, locale: String
    ): List<DiscoveryAttraction>?
}
