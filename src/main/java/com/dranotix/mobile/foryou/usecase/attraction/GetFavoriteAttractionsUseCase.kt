/*
 * Returns the attractions that the local cache marks as favorites; Dispatchers.IO is handed to
 * SuspendUseCase, and the Unit parameter carries nothing.
 */
package com.dranotix.mobile.foryou.usecase.attraction

import com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction
import com.dranotix.mobile.foryou.data.attraction.local.AttractionLocalDataSource
import com.dranotix.mobile.foryou.usecase.base.SuspendUseCase
import com.dranotix.discoveryapi.usecase.Resource
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers

/**
 * Reads the cached favorite attractions.
 */
class GetFavoriteAttractionsUseCase @Inject constructor(
    private val attractionLocalDataSource: AttractionLocalDataSource
) : SuspendUseCase<Unit, List<ForYouAttraction>>(Dispatchers.IO) {

    /**
     * Whatever list the local source returns, even an empty one, is wrapped in Resource.Success;
     * this method builds no failure result itself.
     */
    override suspend fun execute(parameter: Unit): Resource<List<ForYouAttraction>> {
        return Resource.Success(attractionLocalDataSource.getFavoriteAttractions())
    }
}
