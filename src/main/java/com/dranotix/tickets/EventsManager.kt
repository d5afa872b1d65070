package com.dranotix.tickets

import com.dranotix.tickets.eventlist.TmxEventListRepo
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.network.TmxNetworkRequestListener
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import org.koin.core.annotation.Factory

/**
 * Manager for fetching event lists.
 * This class provides Kotlin coroutines support for TmxEventListRepo.
 */
@Factory
class EventsManager(private val eventListRepo: TmxEventListRepo) {

    /**
     * Gets the list of events.
     * This is a suspend function that wraps the callback-based network request.
     *
     * @return Result containing list of TmEvent or error
     */
    suspend fun getEvents(): Result<List<TmxEventListResponseBody.TmEvent>> {
        return suspendCancellableCoroutine { continuation ->
            eventListRepo.getEventList(object : TmxNetworkRequestListener {
                override fun onResponse(response: String) {
                    // Responses arriving after cancellation are ignored.
                    if (!continuation.isActive) return

                    val eventListResponseBody = TmxEventListResponseBody.fromJson(response)
                    val events = eventListResponseBody?.events?.map {
                        // Every returned event is a copy tagged with company name "*HOST*". Parsed
                        // originals are not changed.
                        it.copy(memberIdFilter = "*HOST*")
                    }

                    // An unparseable body or missing events list yields success with an empty
                    // list, not a failure.
                    continuation.resume(Result.success(events ?: emptyList()))
                }

                override fun onError(statusCode: Int, error: String) {
                    if (!continuation.isActive) return
                    // The status code is dropped. Only the error text reaches the exception.
                    continuation.resume(Result.failure(Exception(error)))
                }
            })
        }
    }
}
