package com.dranotix.tickets.eventlist

import com.android.volley.Request
import com.android.volley.Response
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.TmxNetworkRequest
import com.dranotix.tickets.network.TmxNetworkRequestListener
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import org.koin.core.annotation.Factory

/**
 * Asks the tickets API for the events of every backend the user is signed in to, in one request
 * that carries each backend's credentials.
 */
@Factory
class TmxEventListRepoImpl : TmxEventListRepo {

    private val userInfoManager = UserInfoManager.getInstance()
    private val tokenManager = TokenManager.getInstance()

    override fun getEventList(listener: TmxNetworkRequestListener) {
        val request = TmxNetworkRequest(
            Request.Method.GET,
            eventListUrl(),
            null,
            Response.Listener { response -> listener.onResponse(response) },
            Response.ErrorListener { error ->
                // A failure without a response (no network, time-out) has no status code. The
                // server's answer, when there is one, is passed on (it may tell of a suspended
                // account).
                val statusCode = error.networkResponse?.statusCode ?: 0
                val body = error.networkResponse?.data?.let { String(it, Charsets.UTF_8) }
                listener.onError(statusCode, body ?: error.message.orEmpty())
            },
            makeBackendData(TMLoginApi.BackendName.HOST),
            makeBackendData(TMLoginApi.BackendName.ARCHTICS),
            makeBackendData(TMLoginApi.BackendName.MICROFLEX),
            makeBackendData(TMLoginApi.BackendName.SPORTXR),
        )
        TmxNetworkRequestQueue.getInstance().addNewRequest(request)
    }

    private fun makeBackendData(backendName: TMLoginApi.BackendName): TmxNetworkRequest.BackendData? {
        val memberInfo = userInfoManager.getMemberInfoFromStorage(backendName)
        val accessToken = tokenManager.getAccessToken(backendName)
        // A backend is sent only when it has both a stored member and a token.
        return if (memberInfo != null && accessToken.isNotEmpty()) {
            TmxNetworkRequest.BackendData(memberInfo, accessToken)
        } else {
            null
        }
    }

    private fun eventListUrl(): String =
        TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + EVENTS_PATH

    private companion object {
        const val EVENTS_PATH = "/events.json"
    }
}
