package com.dranotix.tickets.network

import com.android.volley.Request

/**
 * Takes the SDK's Volley requests into its queue.
 */
interface IQueueNetworkRequests {
    fun addNewRequest(request: Request<String>)
}
