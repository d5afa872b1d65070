/*
 * Returns the upcoming events for popular sub-genres from the local data source, always wrapped in
 * Resource.Success. It makes no network call and ignores its Unit parameter, and execute catches
 * no exception thrown by the data source.
 */
package com.dranotix.mobile.foryou.usecase.event

import com.dranotix.mobile.foryou.data.event.entity.ForYouEvent
import com.dranotix.mobile.foryou.data.event.local.EventLocalDataSource
import com.dranotix.mobile.foryou.usecase.base.SuspendUseCase
import com.dranotix.discoveryapi.usecase.Resource
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers

class GetUpcomingEventListByPopularSubGenreUseCase @Inject constructor(
    private val eventLocalDataSource: EventLocalDataSource
) : SuspendUseCase<Unit, List<ForYouEvent>>(Dispatchers.IO) {
    override suspend fun execute(parameter: Unit): Resource<List<ForYouEvent>> {
        val eventList = eventLocalDataSource.getUpcomingEventsInPopularSubGeneres()
        return Resource.Success(eventList)
    }
}
