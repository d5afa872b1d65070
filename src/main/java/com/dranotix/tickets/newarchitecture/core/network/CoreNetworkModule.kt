/*
 * Supplies the JSON codec and the Ktor HTTP client used by the network layer, registered with
 * Koin. The client turns every non-2xx response or failure into a NetworkException, retries server
 * errors, and fills in base URL and common headers from defaultRequest. A send interceptor then
 * reads stored login state on each request and adds auth headers for every backend that has both
 * member info and a non-empty access token. The eventSourceAttributeKey request attribute narrows
 * those auth headers to a single backend, while device, user and session headers go on every
 * request.
 */
package com.dranotix.tickets.newarchitecture.core.network

import android.content.Context
import com.dranotix.core.arch.data.NetworkException
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.common.buildUserAgent
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi.BackendName
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.login.config.TmxLoginConfigManager
import com.dranotix.tickets.network.TmxNetworkRequest.BackendData
import com.dranotix.tickets.newarchitecture.util.toHexString
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.DeviceIdUtils
import com.dranotix.tickets.util.LocaleHelper
import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.android.Android
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpRequestRetry
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.plugin
import io.ktor.client.request.headers
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.koin.core.annotation.Factory
import org.koin.core.annotation.Module
import org.koin.core.annotation.Single

@Module
class CoreNetworkModule {
    @Single
    fun provideJson(): Json = Json {
        ignoreUnknownKeys = true
        explicitNulls = false
    }

    /**
     * Factory scope, so each injection gets a new Android engine rather than a shared one.
     */
    @Factory
    fun provideHttpClientEngine(): HttpClientEngine {
        return Android.create()
    }

    /**
     * Factory scope: every injection builds a separate client with its own plugins and
     * interceptor, all reading the shared managers below.
     */
    @Factory
    fun provideHttpClient(
        engine: HttpClientEngine,
        context: Context,
        loginConfigManager: TmxLoginConfigManager,
        userInfoManager: UserInfoManager,
        tokenManager: TokenManager,
        configManager: ConfigManager,
        json: Json
    ): HttpClient {
        val httpClient = HttpClient(engine) {
            // Makes any non-2xx status throw a ResponseException subclass, which is what lets the
            // validator below map 3xx, 4xx and 5xx to NetworkException.
            expectSuccess = true

            install(ContentNegotiation) {
                json(json)
            }

            // Retry requests up to 5 times, using exponential backoff for retries on server error (5xx) responses
            install(HttpRequestRetry) {
                // A 5xx response is retried up to five more times, so one call can make at most
                // six attempts, with the wait growing between attempts.
                retryOnServerErrors(maxRetries = 5)
                exponentialDelay()
            }

            HttpResponseValidator {
                // Because the when is thrown, callers only ever see NetworkException: a 404
                // becomes NetworkException(404, "Not Found", cause), a decode failure keeps only a
                // prefixed message, and any other error is wrapped with just its cause.
                handleResponseException { throwable, _ ->
                    throw when (throwable) {
                        is RedirectResponseException -> NetworkException(
                            throwable.response.status.value,
                            throwable.response.status.description,
                            throwable
                        )

                        is ClientRequestException -> NetworkException(
                            throwable.response.status.value,
                            throwable.response.status.description,
                            throwable
                        )

                        is ServerResponseException -> NetworkException(
                            throwable.response.status.value,
                            throwable.response.status.description,
                            throwable
                        )

                        is SerializationException -> NetworkException(
                            message = "Serialization error: ${throwable.message}",
                            cause = throwable
                        )

                        else -> NetworkException(cause = throwable)
                    }
                }
            }

            // This block runs as each request is prepared, so a relative path resolves against
            // this base URL and the locale and API key are read at send time.
            defaultRequest {
                url("${TmxGlobalConstants.TMX_BASE_URL}${TmxGlobalConstants.TMX_URL_CONFIG}")
                headers {
                    append(CONTENT_TYPE_HEADER_KEY, CONTENT_TYPE_HEADER_VALUE)
                    append(ACCEPT_HEADER_KEY, ACCEPT_HEADER_VALUE)
                    append(ACCEPT_LANGUAGE_HEADER_KEY, LocaleHelper.getAcceptLanguageHeader())
                    append(CLIENT_SDK_HEADER_KEY, "Android v3.18.1")
                    append(API_KEY_HEADER_KEY, loginConfigManager.getConsumerApiKey())
                    append(USER_AGENT_HEADER_KEY, buildUserAgent(context))
                }
            }
        }

        // Registered after the client is built, so it sees each request with default headers
        // already set and can add auth headers before it goes out.
        httpClient.plugin(HttpSend).intercept { request ->
            val backendDatas: Map<BackendName, BackendData> =
                BackendName.entries.mapNotNull { backendName ->
                    val memberInfo = userInfoManager.getMemberInfoFromStorage(backendName)
                    // Rebuilt per request, so signing in or out of a backend affects the very next
                    // call without recreating the client.
                    val accessToken = tokenManager.getAccessToken(backendName)
                    // A backend is skipped when either piece is missing, e.g. stored member info
                    // with an empty token adds no headers for that backend.
                    if (memberInfo != null && accessToken.isNotEmpty()) {
                        backendName to BackendData(memberInfo, accessToken)
                    } else {
                        null
                    }
                }.toMap()

            // A request that never sets the attribute gets null here, and null matches every
            // branch below, so it carries headers for all signed-in backends.
            val eventSource: EventSource? = request.attributes.getOrNull(eventSourceAttributeKey)
            val headers = request.headers
            // Only when eventSource is null or HOST
            if (eventSource == null || eventSource == EventSource.HOST) {
                backendDatas[BackendName.HOST]?.let {
                    // The session id is a fixed constant, and only the token and email come from
                    // the stored backend data.
                    headers.append(HOST_SESSION_ID_KEY, TmxGlobalConstants.SESSION_ID_HOST_VALUE)
                    headers.append(HOST_ACCESS_TOKEN_KEY, it.accessToken)
                    headers.append("x-tmx-email-host", it.memberInfo.email)
                }
            }
            // Only when eventSource is null or ARCHTICS
            if (eventSource == null || eventSource == EventSource.ARCHTICS) {
                backendDatas[BackendName.ARCHTICS]?.let {
                    headers.append(MEMBER_ID_HEADER_KEY, it.memberInfo.id)
                    headers.append(ARCHTICS_ACCESS_TOKEN_HEADER_KEY, it.accessToken)
                    // Sent only with Archtics auth, taking the SDK's current primary color as a
                    // hex string.
                    headers.append(BRANDING_COLOR_HEADER_KEY, TicketsSDKSingleton.clientColors.primary.toHexString())
                }
            }
            // Only when eventSource is null or MICROFLEX
            if (eventSource == null || eventSource == EventSource.MICROFLEX) {
                backendDatas[BackendName.MICROFLEX]?.let {
                    headers.append(TMX_SERVICE_HEADER_KEY, TMX_SERVICE_HEADER_MICROFLEX_VALUE)
                    headers.append(MICROFLEX_MEMBER_ID_HEADER_KEY, it.memberInfo.id)
                    // The Microflex session id header gets the member id, the same value as the
                    // member id header above.
                    headers.append(MICROFLEX_SESSION_ID_HEADER_KEY, it.memberInfo.id)
                    headers.append(MICROFLEX_ACCESS_TOKEN_HEADER_KEY, it.accessToken)
                }
            }
            // Only when eventSource is null or SPORTXR
            if (eventSource == null || eventSource == EventSource.SPORTXR) {
                backendDatas[BackendName.SPORTXR]?.let {
                    // Only add token if consumer key is not empty.
                    if (!configManager.sportsXRServiceSettings?.consumerKey.isNullOrEmpty()) {
                        // Uses set rather than append, so an existing value on the request is
                        // replaced. When the consumer key is null or empty, no SportXR token is
                        // sent even if the user is signed in.
                        headers.set("access-token-sportxr", it.accessToken)
                    }
                }
            }

            // Add device id and global user id headers to all requests
            val deviceId = DeviceIdUtils.getUniqueUserId(context)
            // Unlike the backend headers, this and the following headers go on regardless of event
            // source or sign-in state.
            headers.append("X-Tmx-Device-Id", deviceId)

            val globalUserId = userInfoManager.getGlobalUserId()
            headers.append("X-Tmx-Global-User-Id", globalUserId)

            // Add session headers to all requests
            val tmAuthentication = TicketsSDKSingleton.getTMAuthentication()
            // With no authentication object, both session headers are still sent, with empty
            // values.
            val sessionSid = tmAuthentication?.getSID().orEmpty()
            headers.append("X-TM-SESSION-SID", sessionSid)
            val sessionBid = tmAuthentication?.getBID().orEmpty()
            headers.append("X-TM-SESSION-BID", sessionBid)

            // Must come after all header changes, since it passes the request on to be sent and
            // returns its call.
            execute(request)
        }
        return httpClient
    }

    /**
     * Header names and fixed values used by defaultRequest and the send interceptor above.
     */
    private companion object {
        // Request Headers
        @Deprecated("Deprecated")
        const val CONTENT_TYPE_HEADER_KEY = "Content-Type"
        @Deprecated("Deprecated")
        const val CONTENT_TYPE_HEADER_VALUE = "application/json"
        @Deprecated("Deprecated")
        const val ACCEPT_HEADER_KEY = "Accept"
        @Deprecated("Deprecated")
        const val ACCEPT_HEADER_VALUE = "application/vnd.amgr.v1.2+json"
        @Deprecated("Deprecated")
        const val ACCEPT_LANGUAGE_HEADER_KEY = "Accept-Language"
        @Deprecated("Deprecated")
        const val CLIENT_SDK_HEADER_KEY = "X-Tmx-Client-SDK"
        @Deprecated("Deprecated")
        const val API_KEY_HEADER_KEY = "X-API-Key"
        @Deprecated("Deprecated")
        const val USER_AGENT_HEADER_KEY = "User-Agent"
        @Deprecated("Deprecated")
        const val HOST_SESSION_ID_KEY = "Session-Id-Host"
        @Deprecated("Deprecated")
        const val HOST_ACCESS_TOKEN_KEY = "Access-Token-Host"
        @Deprecated("Deprecated")
        const val MEMBER_ID_HEADER_KEY = "Member-Id"
        @Deprecated("Deprecated")
        const val ARCHTICS_ACCESS_TOKEN_HEADER_KEY = "Access-Token-Archtics"
        @Deprecated("Deprecated")
        const val TMX_SERVICE_HEADER_KEY = "x-tmx-service"
        @Deprecated("Deprecated")
        const val TMX_SERVICE_HEADER_MICROFLEX_VALUE = "MICROFLEX"
        @Deprecated("Deprecated")
        const val MICROFLEX_MEMBER_ID_HEADER_KEY = "x-microflex-member-id"
        @Deprecated("Deprecated")
        const val MICROFLEX_ACCESS_TOKEN_HEADER_KEY = "Access-Token-Mfx"
        @Deprecated("Deprecated")
        const val MICROFLEX_SESSION_ID_HEADER_KEY = "Session-Id-Mfx"
        @Deprecated("Deprecated")
        const val AUTHORIZATION_HEADER_KEY = "Authorization"
        @Deprecated("Deprecated")
        const val BRANDING_COLOR_HEADER_KEY = "x-tmx-branding-color"
    }
}
