/*
 * Loads the favorite events from the local data source and returns them as Resource.Success
 * without filtering or sorting. The Unit parameter is ignored, and execute catches no exception
 * the data source throws.
 */
package com.dranotix.mobile.foryou.usecase.event

import com.dranotix.mobile.foryou.data.event.entity.ForYouEvent
import com.dranotix.mobile.foryou.data.event.local.EventLocalDataSource
import com.dranotix.mobile.foryou.usecase.base.SuspendUseCase
import com.dranotix.discoveryapi.usecase.Resource
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers

class GetUserFavoriteEventsUseCase @Inject constructor(
    private val eventLocalDataSource: EventLocalDataSource
) : SuspendUseCase<Unit, List<ForYouEvent>>(Dispatchers.IO) {
    override suspend fun execute(parameter: Unit): Resource<List<ForYouEvent>> {
        val eventsFromLocal =
            eventLocalDataSource.getFavoriteEvents()

        return Resource.Success(eventsFromLocal)
    }
}
