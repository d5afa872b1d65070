package com.dranotix.android.shared.dataservices

import android.content.Context
import com.dranotix.presencesdk.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import timber.log.Timber
import com.dranotix.tickets.login.TMLoginApi as TicketsLoginApi

/**
 * The access tokens of the presence backends (host, account manager) as the accounts SDK hands
 * them out; they are kept in the tickets SDK's [TokenManager], so both read the same token.
 */
class PresenceTokenManager private constructor() {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** True when a host token is stored. */
    fun hasValidAccessToken(): Boolean =
        TokenManager.getInstance().getAccessToken(TicketsLoginApi.BackendName.HOST).isNotEmpty()

    /**
     * Asks the accounts SDK for the host token again, stores it and tells [listener] on the main
     * thread.
     */
    fun refreshAccessToken(listener: PresenceTokenListener) {
        val backendName = TMLoginApi.BackendName.HOST
        val ticketsBackend = TicketsLoginApi.BackendName.valueOf(backendName.name)
        val authentication = runCatching { TicketsSDKSingleton.getTMAuthentication() }.getOrNull()
        if (authentication == null) {
            Timber.i("PresenceTokenManager: accounts SDK not ready, token not refreshed")
            listener.onRefreshTokenFailed(backendName)
            return
        }
        scope.launch {
            val token = runCatching { authentication.getToken(ticketsBackend.toAuthSource()) }
                .onFailure { Timber.i("PresenceTokenManager: refresh failed: %s", it.message) }
                .getOrNull()
            TokenManager.getInstance().storeToken(ticketsBackend, token)
            if (token.isNullOrEmpty()) {
                listener.onRefreshTokenFailed(backendName)
            } else {
                listener.onTokenRefreshed(backendName, token)
            }
        }
    }

    companion object {
        private val INSTANCE = PresenceTokenManager()

        @JvmStatic
        fun getInstance(@Suppress("UNUSED_PARAMETER") context: Context?): PresenceTokenManager = INSTANCE
    }
}
