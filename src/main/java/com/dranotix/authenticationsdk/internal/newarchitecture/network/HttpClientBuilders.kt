/*
 * Builds the Ktor client for the authentication SDK and the header builders that callers plug into
 * it. buildHttpClient makes non-success responses throw, retries 502, 503 and 504 responses, and
 * sets the base URL and headers for each request from the configured environment and region. The
 * caller's buildHeaders lambda receives the mapped host header, so any of the three header
 * builders below can fill in the rest. Errors reaching the validator are rethrown as
 * NetworkException through mapKtorExceptionToNetworkException.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.network

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.configuration.domain.UniqueIdGenerator
import com.dranotix.authenticationsdk.internal.configuration.mappers.HostHeaderMapper
import com.dranotix.authenticationsdk.internal.configuration.mappers.UrlMapper
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.core.arch.data.NetworkException
import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestRetry
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.headers
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

/**
 * Counts retries after the first attempt, so a request is tried at most three times.
 */
private const val MAX_RETRIES = 2
private val RETRY_STATUS_CODES = listOf(502, 503, 504)
private const val REQUEST_TIMEOUT_MILLIS = 20_000L

internal fun buildHttpClient(
    engine: HttpClientEngine,
    json: Json,
    config: AuthNetworkConfig,
    urlMapper: UrlMapper,
    hostHeaderMapper: HostHeaderMapper,
    buildHeaders: HeadersBuilder.(String) -> Unit
): HttpClient = HttpClient(engine) {

    // Makes 3xx, 4xx and 5xx responses throw the Ktor response exceptions that the validator below
    // converts.
    expectSuccess = true

    install(ContentNegotiation) { json(json) }

    install(HttpTimeout) {
        requestTimeoutMillis = REQUEST_TIMEOUT_MILLIS
    }

    install(HttpRequestRetry) {
        maxRetries = MAX_RETRIES
        // Only the listed gateway statuses trigger a retry; a 503 is retried, while a 500 or 404
        // is not.
        retryIf { _, response ->
            response.status.value in RETRY_STATUS_CODES
        }
        exponentialDelay()
    }

    HttpResponseValidator {
        // Rethrowing here means callers see a NetworkException, not the Ktor exception type.
        handleResponseExceptionWithRequest { cause, _ ->
            throw mapKtorExceptionToNetworkException(cause)
        }
    }

    // The block runs for each request, so both mappers are asked again every time.
    defaultRequest {
        val baseUrl = urlMapper.toUrl(
            environment = config.environment,
            region = config.region
        )
        val hostHeader = hostHeaderMapper.toHostHeader(
            environment = config.environment,
            region = config.region
        )
        url(baseUrl)
        headers {
            buildHeaders(this, hostHeader)
        }
    }
}

fun mapKtorExceptionToNetworkException(exception: Throwable): NetworkException {
    // A 404 becomes status 404 with the status description as its message. Serialization failures
    // get a prefixed message, and anything else only wraps the cause.
    return when (exception) {
        is RedirectResponseException,
        is ClientRequestException,
        is ServerResponseException -> NetworkException(
            status = (exception as ResponseException).response.status.value,
            message = exception.response.status.description,
            cause = exception
        )
        is SerializationException ->
            NetworkException(
                message = "Serialization error: ${exception.message}",
                cause = exception
            )
        else -> NetworkException(cause = exception)
    }
}

fun HeadersBuilder.buildAuthenticationHeaders(
    authRepository: AuthRepository,
    hostHeader: String,
    apiKey: String,
    appName: String,
    uniqueIdGenerator: UniqueIdGenerator
) {
    buildBaseHeaders(hostHeader, apiKey, appName, uniqueIdGenerator)
    // The token is looked up each time headers are built, keyed by the API key with the ARCHTICS
    // source.
    val authTokenData = authRepository.getAuthTokenData(
        apiKey,
        AuthSource.ARCHTICS
    )
    // With no stored token or no access token, the header is still sent, with an empty value.
    val authHeader = authTokenData?.accessToken ?: ""
    append("Access-Token-Archtics", authHeader)
}

fun HeadersBuilder.buildBaseHeaders(
    hostHeader: String,
    apiKey: String,
    appName: String,
    uniqueIdGenerator: UniqueIdGenerator
) {
    append(HttpHeaders.Accept, "application/vnd.amgr.v1.2+json")
    append("host", hostHeader)
    append(HttpHeaders.AcceptLanguage, "")
    append("X-API-Key", apiKey)
    append("X-Tmx-Client-SDK", "Android v3.18.0")
    append("X-Tmx-Device-Id", uniqueIdGenerator.uniqueId)
    append("x-tmx-Service", "ARCHTICS")
    append("clientType", "ARCHTICS")
    append(HttpHeaders.ContentType, "application/json")
    append("callSource", "$appName.AuthenticationSDK")
}

/**
 * Sends only the Accept, host, API key, SDK, device id and Content-Type headers; Accept-Language,
 * service, clientType and callSource are left out.
 */
fun HeadersBuilder.buildUnauthenticatedExchangeBaseHeaders(
    hostHeader: String,
    apiKey: String,
    uniqueIdGenerator: UniqueIdGenerator
) {
    append(HttpHeaders.Accept, "application/vnd.amgr.v1.2+json")
    append("host", hostHeader)
    append("X-API-Key", apiKey)
    append("X-Tmx-Client-SDK", "Android v3.18.0")
    append("X-Tmx-Device-Id", uniqueIdGenerator.uniqueId)
    append(HttpHeaders.ContentType, "application/json")
}
