/*
 * Fetches each distinct ticket background image URL through the injected Coil image loader,
 * skipping the event image URL. All requests run concurrently, and the call suspends until every
 * one has finished or failed.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.helpers

import android.content.Context
import coil.ImageLoader
import coil.request.ImageRequest
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import org.koin.core.annotation.Factory
import java.util.concurrent.CancellationException

@Factory
class TicketImagePreloadHelper(
    private val context: Context,
    private val imageLoader: ImageLoader
) {
    suspend fun preload(
        eventImageUrl: String?,
        eventTickets: List<TmxEventTicketsResponseBody.EventTicket>?
    ) {
        if (eventTickets.isNullOrEmpty()) return

        // Example: two tickets both listing a.png, plus the event image, yield only a.png; null
        // image lists and null urls are skipped.
        val urls = eventTickets
            .mapNotNull { it.ticketBackgroundImages }
            .flatten()
            .mapNotNull { it.url }
            .distinct()
            .filter { it != eventImageUrl }

        if (urls.isEmpty()) return

        // coroutineScope keeps preload suspended until every async request completes, and cancels
        // the remaining requests if one throws.
        coroutineScope {
            urls.map { url ->
                async {
                    // A failed preload is ignored; cancellation is propagated.
                    try {
                        imageLoader.execute(
                            ImageRequest.Builder(context)
                                .data(url)
                                .build()
                        )
                    } catch (e: CancellationException) {
                        throw e
                    } catch (_: Exception) {
                        null
                    }
                }
            }.awaitAll()
        }
    }
}
