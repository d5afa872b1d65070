package com.dranotix.mobile.foryou.usecase.attraction

import com.dranotix.discoveryapi.entity.TMDiscoveryQueryBuilder
import com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction
import com.dranotix.mobile.foryou.data.attraction.local.AttractionLocalDataSource
import com.dranotix.mobile.foryou.data.attraction.mapper.ForYouAttractionMapper
import com.dranotix.mobile.foryou.data.attraction.remote.AttractionRemoteDataSource
import javax.inject.Inject

/**
 * The details of the user's favorite attractions: fetched from Discovery by id and kept in the
 * local cache flagged as favorites.
 */
class FavoriteAttractions @Inject constructor(
    private val attractionRemoteDataSource: AttractionRemoteDataSource,
    private val attractionLocalDataSource: AttractionLocalDataSource,
    private val forYouAttractionMapper: ForYouAttractionMapper
) {
    suspend fun deleteData() {
        attractionLocalDataSource.deleteAllAttractions()
    }

    /**
     * One request for all the ids. Every attraction of the batch gets the time of this fetch as
     * its dateAdded; no favorite is filtered out.
     */
    suspend fun getData(attractionIdList: List<String>, locale: String): List<ForYouAttraction>? {
        if (attractionIdList.isEmpty()) return null
        val discoveryAttractionList = attractionRemoteDataSource.getAttractionDetailsByAttractionId(
            attractionIdList,
            attractionIdList.size,
            TMDiscoveryQueryBuilder.SortBy.RELEVANCE_DESC.value,
            locale
        )
        return forYouAttractionMapper.fromDiscoveryAttractionsContainerResponse(
            discoveryAttractionList,
            true,
            false,
            System.currentTimeMillis(),
            emptyList()
        )
    }

    suspend fun getLocalData(): List<ForYouAttraction> {
        return attractionLocalDataSource.getFavoriteAttractions()
    }

    suspend fun saveData(attractionList: List<ForYouAttraction>) {
        attractionLocalDataSource.clearAndInsertFavoriteAttractions(attractionList)
    }
}
