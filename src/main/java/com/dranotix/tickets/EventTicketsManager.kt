/*
 * Fetches the tickets of one order of an event and returns them to coroutine callers as a Result.
 * getOrderTickets builds the tickets URL from the event's host fields and sends a GET through the
 * shared request queue, along with credentials for every backend that has stored member info and a
 * token. It then suspends until one of the listeners resumes it. A successful body is passed
 * through processTicketsFromServer, which parses the JSON, may resync the secure entry clock and
 * converts the tickets. Network errors and unparsable bodies both come back as failures rather
 * than thrown exceptions.
 */
package com.dranotix.tickets

import android.content.Context
import com.android.volley.Request
import com.android.volley.Response
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.GetTicketsUrlBuilder
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.eventlist.convertToPSDKEventTicket
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.RequestTag
import com.dranotix.tickets.network.TmxNetworkRequest
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.newarchitecture.util.text.isNfcSupported
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.CommonUtils
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Internal manager for fetching event tickets.
 */
internal class EventTicketsManager {

    /**
     * These shared singletons supply the per-backend member info and tokens that makeBackendData
     * reads.
     */
    private val mRequestQueue = TmxNetworkRequestQueue.getInstance()
    private val userInfoManager = UserInfoManager.getInstance()
    private val tokenManager = TokenManager.getInstance()

    /**
     * Gets order tickets for the specified event and order.
     * This is a suspend function that wraps the callback-based network request.
     *
     * @param context Context
     * @param eventInfo TmEvent containing event details
     * @param orderId Order ID
     * @return Result containing list of EventTicket or error
     */
    suspend fun getOrderTickets(
        context: Context,
        eventInfo: TmxEventListResponseBody.TmEvent,
        orderId: String
    ): Result<List<TmxEventTicketsResponseBody.EventTicket>> {
        // Only one listener resumes the coroutine; the isActive checks skip resuming once the
        // caller has been cancelled or the continuation has already finished.
        return suspendCancellableCoroutine { continuation ->
            val url = GetTicketsUrlBuilder.buildCompleteEventTicketsUrl(
                eventSource = EventSource.HOST,
                eventId = eventInfo.mHostEventId,
                orders = eventInfo.mHostOrders,
                tapId = eventInfo.tapEventId,
                virtualEvent = eventInfo.isSeriesChild,
                forOrderId = orderId,
                eventListCallerType = null,
                useMicroflex = ConfigManager.getInstance().mBarcodeV2Enabled,
                isNfcSupported = isNfcSupported(context),
                hostEnvironment = TicketsSDKSingleton.getHostEnvironment()
            )

            // Each of the four backend arguments is null when that backend lacks stored member
            // info or a token, so the request carries only the credentials that are available.
            val request = TmxNetworkRequest(
                Request.Method.GET,
                url,
                null,
                Response.Listener { response ->
                    if (continuation.isActive) {
                        // Parsing runs inside the callback, and its success or failure Result is
                        // handed straight to the caller.
                        continuation.resume(processTicketsFromServer(response, context))
                    }
                },
                Response.ErrorListener { error ->
                    if (continuation.isActive) {
                        // The network error is wrapped in a failed Result, so callers of
                        // getOrderTickets get no exception from this path.
                        continuation.resume(Result.failure(error))
                    }
                },
                makeBackendData(TMLoginApi.BackendName.HOST),
                makeBackendData(TMLoginApi.BackendName.ARCHTICS),
                makeBackendData(TMLoginApi.BackendName.MICROFLEX),
                makeBackendData(TMLoginApi.BackendName.SPORTXR),
                null, // mRequestListener
                RequestTag.GET_EVENT_ORDER
            )

            mRequestQueue.addNewRequest(request)
        }
    }

    private fun makeBackendData(backendName: TMLoginApi.BackendName): TmxNetworkRequest.BackendData? {
        val userInfo = userInfoManager.getMemberInfoFromStorage(backendName)
        val accessToken = tokenManager.getAccessToken(backendName)
        // Both are required: for example, stored member info with an empty token still gives null.
        return if (userInfo != null && accessToken.isNotEmpty()) {
            TmxNetworkRequest.BackendData(userInfo, accessToken)
        } else {
            null
        }
    }

    private fun processTicketsFromServer(
        responseJson: String,
        context: Context
    ): Result<List<TmxEventTicketsResponseBody.EventTicket>> {
        val body = TmxEventTicketsResponseBody.fromJson(responseJson)
        return if (body != null) {
            // The secure entry clock is resynced only when the body contains a rotating entry
            // ticket, before the tickets are returned.
            if (body.hasRotatingEntryTicket()) {
                CommonUtils.getSecureEntryClock(context).syncTime()
            }
            // A body with no tickets list gives success with an empty list, not a failure.
            Result.success((body.tickets ?: emptyList()).map { it.convertToPSDKEventTicket() })
        } else {
            // fromJson returning null is treated as an unparsable response.
            Result.failure(Exception("Failed to parse tickets response"))
        }
    }
}
