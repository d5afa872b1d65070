/*
 * Serves events from local storage as domain models, using the remote source only to repopulate
 * that storage. Observers never read remote data directly; they see whatever refresh or
 * updateTicketCounts last wrote locally, and nothing after invalidate clears it.
 */
package com.dranotix.tickets.newarchitecture.events.data

import com.dranotix.core.arch.data.catchingResult
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.newarchitecture.events.domain.Event
import com.dranotix.tickets.newarchitecture.events.domain.EventError
import com.dranotix.tickets.newarchitecture.events.domain.EventRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Single

@Single
internal class EventRepositoryImpl(
    private val remoteDataSource: EventRemoteDataSource,
    private val localDataSource: EventLocalDataSource,
) : EventRepository {

    override fun observeEvents(): Flow<List<Event>> =
        localDataSource.observe().map { it.map { dbEvent -> dbEvent.toDomain() } }

    /**
     * Derived from the full list, so it emits nothing while the id is absent, and
     * distinctUntilChanged drops re-emissions caused by changes to other events.
     */
    override fun observeEvent(id: Event.Id): Flow<Event> =
        observeEvents().map { events -> events.firstOrNull { it.id == id } }.filterNotNull().distinctUntilChanged()

    // Loads the events remotely and stores them locally; failures are passed on unchanged.
    override suspend fun refresh(): BaseResult<Unit, EventError> =
        when (val remoteResult: BaseResult<List<Event>, EventError> = catchingResult {
            remoteDataSource.getEventList().map { it.toDomain() }
        }) {
            is BaseResult.Success -> {
                // The write runs outside catchingResult, so a failure while storing is thrown to
                // the caller rather than returned as a BaseResult.
                localDataSource.write(remoteResult.value.map { it.toDbEvent() })
                BaseResult.Success(Unit)
            }

            is BaseResult.NetworkError -> remoteResult
            is BaseResult.GenericError -> remoteResult
            is BaseResult.SpecificError -> remoteResult
        }

    /**
     * Changes only the local copy, keyed by id.primary; the next successful refresh writes over
     * it.
     */
    override suspend fun updateTicketCounts(
        id: Event.Id,
        counts: Event.TicketCounts,
    ) = localDataSource.updateTicketCounts(id.primary, counts.toDb())

    override suspend fun invalidate() = localDataSource.clear()
}
