package com.dranotix.tickets.newarchitecture.events.data

import com.dranotix.core.arch.data.NetworkException

/**
 * Remote source of events. Returns the wire model [ApiEvent]; the
 * data layer maps it to domain events.
 */
interface EventRemoteDataSource {
    /**
     * Failures surface as NetworkException, which callers must catch.
     */
    @Throws(NetworkException::class)
    suspend fun getEventList(): List<ApiEvent>
}
