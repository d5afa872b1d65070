/*
 * Implements AttractionLocalDataSource by passing each call straight to ForYouAttractionsDao, so
 * filtering, conflict replacement and transactions all happen in the DAO.
 */
package com.dranotix.mobile.foryou.data.attraction.local

import com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction
import javax.inject.Inject

class AttractionLocalDataSourceImpl @Inject constructor(
    private val attractionsDao: ForYouAttractionsDao
) : AttractionLocalDataSource {
    override suspend fun getFavoriteAttractions(): List<ForYouAttraction> =
        attractionsDao.getFavoriteAttractions()

    override suspend fun getSimilarAttractions(): List<ForYouAttraction> =
        attractionsDao.getSimilarAttractions()

    /**
     * The DAO deletes rows flagged favorite and inserts the list in one transaction. A reader
     * therefore sees the old set or the new one, with no empty gap between them.
     */
    override suspend fun clearAndInsertFavoriteAttractions(attractions: List<ForYouAttraction>) {
        attractionsDao.clearAndInsertFavoriteAttractions(attractions)
    }

    override suspend fun clearAndInsertSimilarAttractions(attractions: List<ForYouAttraction>) {
        attractionsDao.clearAndInsertSimilarAttractions(attractions)
    }

    override suspend fun updateAttraction(attraction: ForYouAttraction) {
        attractionsDao.updateAttraction(attraction)
    }

    override suspend fun deleteAttraction(attraction: ForYouAttraction) {
        attractionsDao.deleteAttraction(attraction)
    }

    /**
     * Clears favorites and similar attractions alike.
     */
    override suspend fun deleteAllAttractions() {
        attractionsDao.deleteAllAttractions()
    }
}
