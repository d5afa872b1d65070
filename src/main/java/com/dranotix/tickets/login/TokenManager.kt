package com.dranotix.tickets.login

import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The access token of each backend, as the accounts SDK gave it last. The old network stack
 * reads them without suspending; [refreshAccessToken] and [updateTokens] fetch them again.
 */
class TokenManager private constructor() {

    private val tokens = ConcurrentHashMap<TMLoginApi.BackendName, String>()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** The hmac user id of the host token (of the team token without one). */
    @Volatile
    var hmacId: String? = null
        private set

    /** The stored token of [backendName], "" when there is none. */
    fun getAccessToken(backendName: TMLoginApi.BackendName): String = tokens[backendName].orEmpty()

    fun storeToken(backendName: TMLoginApi.BackendName, accessToken: String?) {
        if (accessToken.isNullOrEmpty()) tokens.remove(backendName) else tokens[backendName] = accessToken
    }

    /** Asks the accounts SDK for the token of [backendName] again and stores it. */
    fun refreshAccessToken(backendName: TMLoginApi.BackendName) {
        val authentication = TicketsSDKSingleton.getTMAuthentication() ?: return
        scope.launch {
            storeToken(backendName, authentication.getToken(backendName.toAuthSource()))
        }
    }

    /** Takes the tokens of every backend from the accounts SDK. */
    suspend fun updateTokens(authentication: com.dranotix.authenticationsdk.TMAuthentication) {
        var hmac: String? = null
        TMLoginApi.BackendName.entries.forEach { backendName ->
            val token = authentication.getTMAuthToken(backendName.toAuthSource())
            storeToken(backendName, token?.accessToken)
            if (backendName == TMLoginApi.BackendName.HOST || hmac == null) {
                token?.hmacUserId?.let { hmac = it }
            }
        }
        hmacId = hmac
    }

    fun clear() {
        tokens.clear()
        hmacId = null
    }

    companion object {
        private val INSTANCE = TokenManager()

        @JvmStatic
        fun getInstance(): TokenManager = INSTANCE

        @JvmStatic
        fun getInstance(@Suppress("UNUSED_PARAMETER") context: android.content.Context?): TokenManager = INSTANCE
    }
}
