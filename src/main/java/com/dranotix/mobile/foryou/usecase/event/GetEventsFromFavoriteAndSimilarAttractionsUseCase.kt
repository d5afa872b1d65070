/*
 * Reads the upcoming events stored locally for favorite and similar attractions and returns them
 * wrapped in Resource.Success. It passes Dispatchers.IO to its base class, ignores its Unit
 * parameter, and never builds an error Resource itself.
 */
package com.dranotix.mobile.foryou.usecase.event

import com.dranotix.mobile.foryou.data.event.entity.ForYouEvent
import com.dranotix.mobile.foryou.data.event.local.EventLocalDataSource
import com.dranotix.mobile.foryou.usecase.base.SuspendUseCase
import com.dranotix.discoveryapi.usecase.Resource
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers

class GetEventsFromFavoriteAndSimilarAttractionsUseCase @Inject constructor(
    private val eventLocalDataSource: EventLocalDataSource
) : SuspendUseCase<Unit, List<ForYouEvent>>(Dispatchers.IO) {

    override suspend fun execute(parameter: Unit): Resource<List<ForYouEvent>> {
        val upcomingEventsFromFollowedAttractions =
            eventLocalDataSource.getUpcomingEventsFromFavoritesAndSimilarAttractions()
        return Resource.Success(upcomingEventsFromFollowedAttractions)
    }
}
