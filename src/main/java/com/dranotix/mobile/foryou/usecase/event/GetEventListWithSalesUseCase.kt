/*
 * Reads the upcoming events with on-sales from local storage on Dispatchers.IO through
 * SuspendUseCase, so a failing read comes back as Resource.Error.
 */
package com.dranotix.mobile.foryou.usecase.event

import com.dranotix.mobile.foryou.data.event.entity.ForYouEvent
import com.dranotix.mobile.foryou.data.event.local.EventLocalDataSource
import com.dranotix.mobile.foryou.usecase.base.SuspendUseCase
import com.dranotix.discoveryapi.usecase.Resource
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers

/**
 * UseCase to get the locally stored upcoming events with on-sales
 *
 */
class GetEventListWithSalesUseCase @Inject constructor(
    private val eventLocalDataSource: EventLocalDataSource
) : SuspendUseCase<Unit, List<ForYouEvent>>(Dispatchers.IO) {

    override suspend fun execute(parameter: Unit): Resource<List<ForYouEvent>> {
        // Any exception from the local read escapes execute and becomes Resource.Error in invoke.
        // Otherwise the list is always wrapped in Success.
        return Resource.Success(eventLocalDataSource.getUpcomingEventsWithOnSales())
    }

}
