/*
 * Pages through the events endpoint, keeps host-sourced events, and fetches tickets in parallel
 * for each event that has host order ids and a status, then builds FanSellerEvent items wrapped in
 * a Resource. Calling setupTmxService first switches to the country-specific API; otherwise the
 * default ApiFactory.tmxApi is used. Across pages the loop shares hostEvents, a synchronized
 * ticket list and an atomic error, which the concurrent child coroutines write into.
 */
package com.dranotix.mobile.fansell.data.network

import android.content.Context
import android.util.Log
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.mobile.fansell.data.datamodel.FanSellerEvent
import com.dranotix.mobile.fansell.data.datamodel.TmxAllEvents
import com.dranotix.mobile.fansell.data.datamodel.TmxError
import com.dranotix.mobile.fansell.data.datamodel.TmxEvent
import com.dranotix.mobile.fansell.data.datamodel.TmxTicket
import com.dranotix.mobile.fansell.util.FanSellerEventHelper
import java.util.Collections
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class TmxApiService {
    private var service: TmxApi = ApiFactory.tmxApi
    private val responseHandler = ResponseHandler()

    fun setupTmxService(context: Context) {
        service = ApiFactory.getTmxApi(UserPreference.getGlobalCountry(context))
    }

    suspend fun getFanSellerEvents(headerMap: Map<String, String>): Resource<List<FanSellerEvent>> {
        // Falls back to "email" when the header is absent.
        val selfHref = headerMap["X-Tmx-Email-Host"] ?: "email"
        val hostEvents = arrayListOf<TmxEvent>()
        val listingOutput = Collections.synchronizedList(arrayListOf<TmxTicket>())
        var tmxError = AtomicReference<TmxError>(null)
        var pagingKey = ""
        try {
            do {
                val tmxAllEvent = service.getAllEvents(headerMap, pagingKey, getStartTime())

                // hostEvents grows across pages and is appended before the child coroutines start,
                // so they only read it.
                hostEvents += tmxAllEvent.events.filter { it.event_source.equals("host", true) }

                coroutineScope {
                    // Events lacking host orders or a status get no ticket call, and mapNotNull
                    // drops those whose event_id is null.
                    tmxAllEvent.events.filter { !it.host_order_ids.isNullOrEmpty() && !it.event_status.isNullOrEmpty() }.mapNotNull {
                        it.event_id?.let { eventId ->
                            async {
                                try {
                                    // This is empty when the matching event was not host-sourced,
                                    // so the query map is built from an empty array.
                                    val eventVenue = hostEvents.filter { it.event_id == eventId }
                                    val listingResponse = service.getTickets(
                                        eventId,
                                        headerMap,
                                        ApiHeaderHelper.getQueryMap(eventVenue.toTypedArray())
                                    )

                                    if (!listingResponse.tickets.isNullOrEmpty()) {
                                        listingOutput.addAll(listingResponse.tickets)
                                    } else if (!listingResponse.failed.isNullOrEmpty()) {
                                        tmxError.set(listingResponse.failed[0])
                                    }
                                } catch (e: Exception) {
                                    // Per-event errors are logged and swallowed so the sibling
                                    // fetches keep running.
                                    Log.e("TmxAPiService", e.toString())
                                }
                            }
                        }
                    }.awaitAll()
                }

                val isBackOffError = tmxError.get() != null
                // listingOutput accumulates across pages, so once any tickets exist, a recorded
                // failure no longer ends the loop.
                if (listingOutput.isEmpty() && isBackOffError) {
                    return responseHandler.handleError(tmxError.get().message)
                }
                pagingKey =
                        if ((tmxAllEvent._links?.next != null && tmxAllEvent._links.next.href != tmxAllEvent._links.self.href)) {
                            getPagingKey(tmxAllEvent._links.next.href)
                        } else ""
            } while (!pagingKey.isNullOrEmpty())

        } catch(e: Exception) {
            e.printStackTrace()
            // A failure on any page discards everything gathered so far.
            return responseHandler.handleException(e)
        }

        return responseHandler.handleSuccess(FanSellerEventHelper.createFanSellerEvents(selfHref, hostEvents, listingOutput))
    }

    private fun getPagingKey(hrefLink: String) = if (hrefLink.contains("pagingKey=")) {
        // Takes everything after the marker, so "a?pagingKey=abc&x=1" yields "abc&x=1".
        hrefLink.substringAfter("pagingKey=")
    } else ""

    private fun getOrderCount(tmxAllEvent: TmxAllEvents): Int {
        var count = 0
        // Uses the same filter as the ticket fetch, so two qualifying events with 2 and 3 ids give
        // 5.
        tmxAllEvent.events.forEach { event ->
            if (!event.host_order_ids.isNullOrEmpty() && !event.event_status.isNullOrEmpty()) {
                count += event.host_order_ids.size
            }
        }
        return count
    }

    // Events are fetched starting 90 days in the past
    private fun getStartTime() = System.currentTimeMillis() - (90 * 24 * 60 * 60 * 1000L)
}
