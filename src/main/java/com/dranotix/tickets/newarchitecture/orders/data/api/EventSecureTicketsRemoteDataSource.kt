/*
 * Declares a suspending remote fetch of one event, keyed by event info and NFC support.
 */
package com.dranotix.tickets.newarchitecture.orders.data.api

import com.dranotix.core.arch.data.NetworkException
import com.dranotix.tickets.eventlist.TmxEventListModel

internal interface EventSecureTicketsRemoteDataSource {
    /**
     * Callers should handle NetworkException when the fetch fails.
     */
    @Throws(NetworkException::class)
    suspend fun fetchEvent(
        eventInfo: TmxEventListModel.EventInfo,
        isNfcSupported: Boolean
    ): ApiEvent
}
