/*
 * Exchanges an externally issued token for the SDK's auth tokens by posting it, along with caller
 * headers and the API key, to a fixed exchange path. The JSON reply becomes an
 * ExternalExchangeResponse, which AuthToken.fromExternalAuthToken turns into a list of source and
 * token pairs. Any NetworkException from the call goes to handleNetworkError. That helper never
 * returns: it throws NewUserException or ServerException, so callers get either tokens or one of
 * these two exceptions.
 */
package com.dranotix.authenticationsdk.internal.external.data.remote

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.internal.external.NewUserException
import com.dranotix.authenticationsdk.internal.external.ServerErrorResponse
import com.dranotix.authenticationsdk.internal.external.ServerException
import com.dranotix.authenticationsdk.internal.external.data.datasources.ExternalDataSource
import com.dranotix.authenticationsdk.internal.external.data.remote.request.ExternalExchangeRequest
import com.dranotix.authenticationsdk.internal.external.data.remote.response.ExternalExchangeResponse
import com.dranotix.core.arch.data.NetworkException
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import kotlinx.serialization.json.Json
import org.koin.core.annotation.Named

/**
 * apiKey goes out as a query parameter and appName prefixes the callSource header on each exchange
 * request.
 */
internal class ExternalNetworkDataSource constructor(
    @Named("unauthenticated") private val client: HttpClient,
    private val json: Json,
    private val apiKey: String,
    private val appName: String
) : ExternalDataSource {

    override suspend fun loginWithExternalToken(
        backendType: String,
        language: String?,
        clientId: String?,
        placementId: String?,
        integratorId: String?,
        externalToken: String,
        createExternalGuestUser: Boolean
    ): List<Pair<AuthSource, AuthToken>> {
        // The try is an expression: success yields the token list, while the catch branch has type
        // Nothing and only throws, so authTokens is assigned only on success.
        val authTokens =  try {
            val result = client.post {
                method = HttpMethod.Post
                url(EXCHANGE_PATH)
                contentType(ContentType.Application.Json)
                // language, clientId, placementId and integratorId may be null, and Ktor's header
                // omits a header whose value is null.
                header("Accept-Language", language)
                // The same backendType value is sent under two header names.
                header("x-tmx-Service", backendType)
                header("clientType", backendType)
                header("callSource", "$appName.ExternalNetworkDataSource")
                header("x-tmx-client-id", clientId)
                header("x-tmx-placement-id", placementId)
                header("x-tmx-integrator-id", integratorId)
                parameter("apikey", apiKey)
                setBody(ExternalExchangeRequest(externalToken))
            }.body<ExternalExchangeResponse>()
            AuthToken.fromExternalAuthToken(result, true)
        } catch (ex: NetworkException) {
            // Only NetworkException is caught here; any other exception leaves this method as
            // thrown.
            handleNetworkError(ex, createExternalGuestUser)
        }

        return authTokens
    }

    private suspend fun handleNetworkError(ex: NetworkException, createExternalGuestUser: Boolean): Nothing{
        // A body is read only when the cause is a 4xx ClientRequestException or a 5xx
        // ServerResponseException. Any read or decode failure leaves serverError null instead of
        // throwing.
        val serverError = runCatching {
            when (val cause = ex.cause) {
                is ClientRequestException -> cause.response.bodyAsText()
                is ServerResponseException -> cause.response.bodyAsText()
                else -> null
            }
        }.getOrNull()?.let { responseErrorText ->
            runCatching {
                json.decodeFromString<ServerErrorResponse>(responseErrorText)
            }.getOrNull()
        }

        // Unknown user and no guest user may be created
        if (serverError != null &&
            serverError.responseCode == 404 &&
            serverError.message.equals("The user is not found") &&
            !createExternalGuestUser
        ) {
            // This needs a decoded body with code 404, that exact message, and guest creation
            // turned off; a 404 with guest creation on falls through to ServerException.
            throw NewUserException
        } else {
            // The fallback order is the decoded code, then ex.status, then 0. For example, a cause
            // of another type with a null status gives ServerException(0, ex.message).
            val code = serverError?.responseCode ?: ex.status ?: 0
            val message = serverError?.message ?: ex.message
            throw ServerException(code, message)
        }
    }

    private companion object {
        /**
         * This is a relative path passed to url(), so no scheme or host is set here.
         */
        private const val EXCHANGE_PATH = "accounts/external-authentication/exchange"
    }

}
