/*
 * Fetches the event list from the configured remote endpoint and turns it into domain events.
 * getEventList first checks connectivity, then sends a GET with a per-user header and, when the
 * conditions below apply, locale and cache headers. It decodes the body into a response DTO and
 * drops incomplete entries before mapping each remaining entry to ApiEvent.
 */
package com.dranotix.tickets.newarchitecture.events.remote

import com.dranotix.core.arch.data.NetworkException
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.monitoring.NetworkConnectivityManager
import com.dranotix.tickets.newarchitecture.events.data.ApiEvent
import com.dranotix.tickets.newarchitecture.events.data.EventRemoteDataSource
import com.dranotix.tickets.newarchitecture.events.remote.dto.EventListResponseDto
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.LocaleHelper
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.http.HttpHeaders
import org.koin.core.annotation.Factory

@Factory
class EventListService(
    private val client: HttpClient,
    private val userInfoManager: UserInfoManager,
    private val networkConnectivityManager: NetworkConnectivityManager
) : EventRemoteDataSource {

    private companion object {
        @Deprecated("")
        const val OVERRIDE_ACCEPT_LANGUAGE = "en-US"

        @Deprecated("")
        const val SPANISH_MEXICO_LOCALE = "es-MX"
    }

    override suspend fun getEventList(): List<ApiEvent> {
        // Check network before attempting request
        if (!networkConnectivityManager.isNetworkAvailable()) {
            // Fails before any request is built whenever no network is reported.
            throw NetworkException()
        }

        val response = client.get("${TmxGlobalConstants.TMX_URL_CONFIG}/events.json") {
            headers {
                append("X-Tmx-Global-User-Id", userInfoManager.globalUserId)

                // Matching ignores case, so "ES-mx" also matches; such a locale gets an explicit
                // en-US Accept-Language, while other locales get no Accept-Language header here.
                if (LocaleHelper.acceptLanguageHeader.equals(SPANISH_MEXICO_LOCALE, ignoreCase = true)) {
                    append("Accept-Language", OVERRIDE_ACCEPT_LANGUAGE)
                }

                // Revalidation is requested only while the SDK reports that its cache needs
                // invalidating.
                if (TicketsSDKSingleton.needInvalidateCache()) {
                    append(HttpHeaders.CacheControl, "must-revalidate")
                }
            }
        }

        // Events with a null or empty name or a null eventDate are dropped, so callers only get
        // entries that have both.
        val eventListResponse: EventListResponseDto = response.body()

        // Filter and convert to domain models
        return eventListResponse.events
            .filter { event ->
                !event.name.isNullOrEmpty() && event.eventDate != null
            }
            .map { eventDto -> eventDto.toApiEvent() }
    }
}
