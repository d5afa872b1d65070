/*
 * Local store of For You attractions: it reads the favorite and similar lists and replaces,
 * updates or deletes them.
 */
package com.dranotix.mobile.foryou.data.attraction.local

import com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction

interface AttractionLocalDataSource {
    suspend fun getFavoriteAttractions(): List<ForYouAttraction>

    suspend fun getSimilarAttractions(): List<ForYouAttraction>

    /**
     * Replaces the favorite set in one step; rows that are only similar stay.
     */
    suspend fun clearAndInsertFavoriteAttractions(attractions: List<ForYouAttraction>)

    suspend fun clearAndInsertSimilarAttractions(attractions: List<ForYouAttraction>)

    suspend fun updateAttraction(attraction: ForYouAttraction)

    suspend fun deleteAttraction(attraction: ForYouAttraction)

    suspend fun deleteAllAttractions()
}
