/*
 * Fetches the member's pending in-app transfer invites by suspending on a callback-based network
 * request. fetchInvites builds a GET request that carries credentials for four backends, hands it
 * to the shared request queue, and waits. The queue later calls back on success or error. On
 * success the JSON is parsed, mapped to data models and used to resume the coroutine. On error, or
 * if parsing fails, the coroutine is cancelled with that throwable.
 */
package com.dranotix.tickets.transfer.inapp.invites.remote.api

import com.android.volley.Request
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.RequestTag
import com.dranotix.tickets.network.TmxNetworkRequest
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.newarchitecture.events.remote.pendingtransfers.invites.TransferInAppNetworkRequest
import com.dranotix.tickets.transfer.inapp.common.data.model.InvitesDataModel
import com.dranotix.tickets.transfer.inapp.invites.data.remote.InvitesRemote
import com.dranotix.tickets.transfer.inapp.invites.remote.mapper.mapToData
import com.dranotix.tickets.transfer.inapp.invites.remote.model.invitesResponsefromJson
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import org.koin.core.annotation.Factory

@Factory
class InvitesApi(
    private val userInfoManager: UserInfoManager,
    private val tokenManager: TokenManager
) : InvitesRemote {

    /**
     * Taken once per instance from the queue's shared singleton, so every InvitesApi created by
     * the factory posts to the same queue.
     */
    private val requestQueue: TmxNetworkRequestQueue

    init {
        requestQueue = TmxNetworkRequestQueue.getInstance()
    }

    /**
     * Suspends until one of the two callbacks below completes the continuation, so the caller gets
     * either the mapped list or the thrown cause.
     */
    override suspend fun fetchInvites(): List<InvitesDataModel> =
        suspendCancellableCoroutine { cancellableContinuation ->
            val url = TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG +
                    "/member/invites.json"

            // Each backend gets its own credentials, or null when the user has none stored for it,
            // so only backends the user is signed into supply data.
            val hostBackendData = makeBackendData(TMLoginApi.BackendName.HOST)
            val archticsBackendData = makeBackendData(TMLoginApi.BackendName.ARCHTICS)
            val microflexBackendData = makeBackendData(TMLoginApi.BackendName.MICROFLEX)
            val sportsXRBackendData = makeBackendData(TMLoginApi.BackendName.SPORTXR)
            val tag = RequestTag.LOAD_INVITES

            val request = TransferInAppNetworkRequest(
                httpMethod = Request.Method.GET,
                url = url,
                successCallback = { response -> processBackendResponse(cancellableContinuation, response) },
                errorCallback = { error -> processBackendError(cancellableContinuation, error) },
                requestBody = null,
                hostData = hostBackendData,
                archticsData = archticsBackendData,
                mfxData = microflexBackendData,
                sportXRData = sportsXRBackendData,
                tag = tag
            )
            // The request runs asynchronously. This block returns right away and the coroutine
            // stays suspended until a callback fires.
            requestQueue.addNewRequest(request)
        }

    private fun makeBackendData(backendName: TMLoginApi.BackendName): TmxNetworkRequest.BackendData? {
        val memberInfo = userInfoManager.getMemberInfoFromStorage(backendName)
        val accessToken = tokenManager.getAccessToken(backendName)
        // Both stored member info and a non-empty access token are required. A backend with only
        // one of them is sent as null.
        return if (memberInfo != null && accessToken.isNotEmpty())
            TmxNetworkRequest.BackendData(memberInfo, accessToken)
        else
            null
    }

    private fun processBackendResponse(cancellableContinuation: CancellableContinuation<List<InvitesDataModel>>, response: String) {
        try {
            // A cancelled continuation also counts as completed, so a response that arrives after
            // the caller cancelled is dropped instead of being resumed a second time.
            if (cancellableContinuation.isCompleted) return
            cancellableContinuation.resume(
                invitesResponsefromJson(response).mapToData()
            )
        } catch (e: Throwable) {
            // Parse and mapping failures reach the caller as the cancellation cause instead of
            // crashing the queue's callback.
            cancellableContinuation.cancel(e)
        }
    }

    private fun processBackendError(cancellableContinuation: CancellableContinuation<List<InvitesDataModel>>, error: Throwable) {
        // The network error becomes the cancellation cause, so the suspended caller sees this
        // error.
        cancellableContinuation.cancel(error)
    }
}
