/*
 * Keeps one shared Volley request queue, counts the requests that are still in flight and records
 * ticket-related requests in a list. addNewRequest enqueues a request and raises the counter, and
 * the queue calls back onRequestFinished, which lowers the counter and removes the request from
 * the list. Both methods are synchronized on the instance, so the counter and the list change
 * together.
 */
package com.dranotix.tickets.network

import android.content.Context

import com.android.volley.Request
import com.android.volley.RequestQueue
import com.dranotix.tickets.di.TicketsSdkKoinContext

import java.util.concurrent.atomic.AtomicInteger

import org.koin.core.annotation.Single

@Single
internal class TmxNetworkRequestQueue(context: Context) :
    RequestQueue.RequestFinishedListener<String>, IQueueNetworkRequests {

    private val requestQueue: RequestQueue by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        TmxNetworkUtil.initializeRequestQueue(context)
    }

    private val ticketInfoRequests = mutableListOf<TmxNetworkRequest>()
    private val numberOfRequests = AtomicInteger()

    init {
        // Registering in the initializer reads the lazy queue, so the queue is built during
        // construction; without this listener the counter would never go down.
        requestQueue.addRequestFinishedListener(this)
    }

    @Synchronized
    override fun addNewRequest(request: Request<String>) {
        requestQueue.add(request)
        numberOfRequests.incrementAndGet()
        // Only the four tags below are recorded; any other request, or one that is not a
        // TmxNetworkRequest, is counted but not stored.
        if (request is TmxNetworkRequest) {
            // Retrieve all individual ticket requests
            when (request.tag) {
                RequestTag.GET_EVENT_ORDER,
                RequestTag.GET_RESELL_INFO,
                RequestTag.GET_TRANSFER_INFO,
                RequestTag.POST_DELIVERY_TICKETS ->
                    ticketInfoRequests.add(
                        request
                    )

                else -> { // Noop
                }
            }
        }
    }

    @Synchronized
    override fun onRequestFinished(request: Request<String>) {
        numberOfRequests.decrementAndGet()
        if (ticketInfoRequests.isNotEmpty()) {
            // Make sure it's not a canceled request
            if (!request.isCanceled) {
                ticketInfoRequests.remove(request)
            }
        }
    }

    /**
     * Gives requests added minus requests finished, for example 3 added and 1 finished gives 2.
     */
    fun getNumberOfRequests(): Int = numberOfRequests.get()

    companion object {
        @Synchronized
        fun getInstance(): TmxNetworkRequestQueue {
            return TicketsSdkKoinContext.koin.get()
        }
    }
}
