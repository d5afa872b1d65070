package com.dranotix.tickets.eventlist.data

import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import org.koin.core.annotation.Factory

/**
 * The event list of the signed-in members from the tickets API, through the SDK's HTTP client
 * (which adds every signed-in backend's credentials). Failures are thrown as the client's
 * NetworkException.
 */
@Factory
internal class EventListRemoteDataSourceImpl(
    private val client: HttpClient,
) : EventListRemoteDataSource {

    override suspend fun getEventList(): TmxEventListResponseBody =
        client.get("${TmxGlobalConstants.TMX_URL_CONFIG}/events.json").body()
}
