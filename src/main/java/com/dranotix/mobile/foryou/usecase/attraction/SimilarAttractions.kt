/*
 * Builds a list of attractions similar to a sampled set of the user's attractions and manages how
 * they are stored locally. getData groups the sample by sub-genre and makes one remote request per
 * distinct sub-genre. It maps each response into attractions flagged as similar and merges them by
 * id. The other methods pass straight through to the local data source, and updateAttraction
 * rewrites the two flags on an attraction.
 */
package com.dranotix.mobile.foryou.usecase.attraction

import com.dranotix.discoveryapi.entity.TMDiscoveryQueryBuilder
import com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction
import com.dranotix.mobile.foryou.data.attraction.local.AttractionLocalDataSource
import com.dranotix.mobile.foryou.data.attraction.mapper.ForYouAttractionMapper
import com.dranotix.mobile.foryou.data.attraction.remote.AttractionRemoteDataSource
import timber.log.Timber
import javax.inject.Inject
import kotlin.math.min

class SimilarAttractions @Inject constructor(
    private val attractionLocalDataSource: AttractionLocalDataSource,
    private val attractionRemoteDataSource: AttractionRemoteDataSource,
    private val forYouAttractionMapper: ForYouAttractionMapper
) {
    suspend fun deleteData() {
        attractionLocalDataSource.deleteAllAttractions()
    }

    suspend fun getData(
        attractionIdList: List<ForYouAttraction>,
        locale: String,
        favoriteIdList: List<String>
    ): List<ForYouAttraction> = buildList {
        val attractions = mutableMapOf<String, ForYouAttraction>()

        // Takes at most five attractions in random order, so two calls with the same input can
        // query different sub-genres; an empty input makes no remote calls and returns an empty
        // list.
        val attractionList = attractionIdList.shuffled().take(
            min(
                a = 5,
                b = attractionIdList.size
            )
        )

        val genreList = mutableMapOf<String, Int>()

        // Count how often each sub-genre occurs among the sampled attractions
        attractionList.map {
            genreList[it.subGenre] = (genreList[it.subGenre] ?: 0) + 1
        }

        // The page size grows with the count, so a sub-genre seen once asks for 12 results and one
        // seen in all five samples asks for 40.
        genreList.forEach { (subGenre, weight) ->

            // More frequent sub-genres request more attractions
            val discoveryAttractionList = attractionRemoteDataSource
                .getAttractionDetailsByClassificationId(
                    classificationIdList = listOf(subGenre),
                    pageSize = 5 + (weight * 7),
                    sortBy = TMDiscoveryQueryBuilder.SortBy.RELEVANCE_DESC.value,
                    locale = locale
                )

            Timber.i("XXX-SimilarAttractions getData discoveryAttractionList: $discoveryAttractionList")

            // A null mapping result adds nothing; keying by id means an attraction returned for
            // several sub-genres is kept once, as the last copy mapped.
            forYouAttractionMapper.fromDiscoveryAttractionsContainerResponse(
                response = discoveryAttractionList,
                isFavoriteAttraction = false,
                isSimilarAttraction = true,
                dateAdded = null,
                favoriteIdList = favoriteIdList
            )?.map { attraction ->
                attractions[attraction.id] = attraction
            }
        }
        // mutableMapOf keeps insertion order, so results appear in the order their ids were first
        // added.
        addAll(attractions.values.toList())
    }

    suspend fun saveData(attractionList: List<ForYouAttraction>) {
        attractionLocalDataSource.clearAndInsertSimilarAttractions(attractionList)
    }

    suspend fun deleteAttraction(attraction: ForYouAttraction) {
        attractionLocalDataSource.deleteAttraction(attraction)
    }

    suspend fun updateAttraction(
        attraction: ForYouAttraction,
        isFavorite: Boolean,
        isSimilar: Boolean
    ) {
        // Rebuilds the attraction with both flags taken from the arguments and the other listed
        // fields copied from the input.
        val attractionEntity = ForYouAttraction(
            id = attraction.id,
            name = attraction.name,
            imageUrl = attraction.imageUrl,
            attractionImageHeaderUrl = attraction.attractionImageHeaderUrl,
            attractionImageIconUrl = attraction.attractionImageIconUrl,
            genre = attraction.genre,
            genreName = attraction.genreName,
            subGenre = attraction.subGenre,
            isFavoriteAttraction = isFavorite,
            isSimilarAttraction = isSimilar,
            dateAdded = attraction.dateAdded
        )
        attractionLocalDataSource.updateAttraction(attractionEntity)
    }
}
