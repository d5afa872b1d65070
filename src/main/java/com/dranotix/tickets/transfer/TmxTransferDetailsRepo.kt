/*
 * Builds a single Volley GET request for an event's Archtics transfer details and adds it to the
 * queue. Both the answer and any error reach the caller's TmxNetworkRequestListener through the
 * response and error wrappers.
 */
package com.dranotix.tickets.transfer

import com.android.volley.Request
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.RequestTag
import com.dranotix.tickets.network.TmxNetworkRequest
import com.dranotix.tickets.network.TmxNetworkRequestListener
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.network.TmxNetworkResponseErrorListener
import com.dranotix.tickets.network.TmxNetworkResponseListener
import com.dranotix.tickets.util.TransferUrlUtils

/**
 * Looks up the transfers made for an event, so that the transferred tickets can be given their
 * transfer ids.
 */
internal class TmxTransferDetailsRepo(
    private val requestQueue: TmxNetworkRequestQueue,
    private val userInfoManager: UserInfoManager,
    private val tokenManager: TokenManager
) {

    fun getTransferDetailsArchtics(eventId: String, listener: TmxNetworkRequestListener) {
        // The request carries the Archtics member info and token when both exist; otherwise its
        // backend data is null and it is sent without them.
        val request = TmxNetworkRequest(
            Request.Method.GET,
            TransferUrlUtils.createArchticsTransferDetailsUrl(eventId),
            null,
            TmxNetworkResponseListener(listener),
            TmxNetworkResponseErrorListener(listener),
            null,
            makeBackendData(TMLoginApi.BackendName.ARCHTICS),
            null,
            null,
            tag = RequestTag.GET_TRANSFER_INFO
        )
        // Returns at once; the queue calls the listener later.
        requestQueue.addNewRequest(request)
    }

    private fun makeBackendData(backendName: TMLoginApi.BackendName): TmxNetworkRequest.BackendData? {
        val memberInfo = userInfoManager.getMemberInfoFromStorage(backendName)
        val accessToken = tokenManager.getAccessToken(backendName)
        // An empty access token counts as missing, just like absent member info. Both must be
        // present for BackendData to be built.
        return if (memberInfo != null && accessToken.isNotEmpty())
            TmxNetworkRequest.BackendData(memberInfo, accessToken)
        else
            null
    }
}
