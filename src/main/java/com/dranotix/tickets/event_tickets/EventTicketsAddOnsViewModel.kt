/*
 * Turns intents into the state that tells an add-ons web view what to load. SetData must be sent
 * before BuildWebViewSource, because it fills the lateinit event info, locale and source fields
 * that the build step reads. SetQuantity keeps an optional ticket quantity in state.
 * BuildWebViewSource maps the event source to a backend, using HOST when there is no mapping. For
 * ARCHTICS it produces a base URL plus a path-and-query. For any other backend it produces a
 * script from event and stored member data, and it clears the other option's fields.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.core.arch.presentation.viewmodel.BaseIntent
import com.dranotix.core.arch.presentation.viewmodel.BaseState
import com.dranotix.core.arch.presentation.viewmodel.BaseViewModel
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.toBackendName
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.util.CommonUtils
import org.koin.android.annotation.KoinViewModel
import java.util.Currency
import java.util.Locale

@KoinViewModel
internal class EventTicketsAddOnsViewModel(private val userInfoManager: UserInfoManager) :
    BaseViewModel<EventTicketsAddOnsViewModel.Intent, EventTicketsAddOnsViewModel.State>(State()) {

    private lateinit var eventInfo: AddOnsEventInfo
    /**
     * Readable from outside but assigned only by SetData, so reading it before then throws.
     */
    lateinit var eventSource: EventSource
        private set

    private lateinit var locale: String

    override fun reduce(state: State, intent: Intent): State {
        return when (intent) {
            is Intent.SetData -> {
                eventInfo = intent.eventInfo
                locale = intent.locale
                eventSource = intent.eventInfo.source
                // State is returned unchanged, so the stored data takes effect only when a later
                // BuildWebViewSource runs.
                state
            }

            is Intent.SetQuantity -> {
                state.copy(quantity = intent.quantity)
            }

            is Intent.BuildWebViewSource -> {
                val backend = eventSource.toBackendName() ?: TMLoginApi.BackendName.HOST
                if (backend == TMLoginApi.BackendName.ARCHTICS) {
                    // The pair's second value is the relative path with its query string, kept in
                    // encodedData.
                    val (baseUrl, encodedData) = buildBaseUrl(state.quantity)
                    state.copy(script = null, baseUrl = baseUrl, encodedData = encodedData)
                } else {
                    state.copy(script = buildJS(backend), baseUrl = null, encodedData = null)
                }
            }
        }
    }

    private val eventId: String get() = eventInfo.id

    private fun buildBaseUrl(quantity: Int?): Pair<String, String> {
        val basePath = TmxGlobalConstants.HOST_AM_TICKETMASTER + CommonUtils.getTeamName()
        // Example: id "123", quantity 2 and locale "en-us" give
        // "eventId=123&qty=2&f_appview=true&f_appview_version=6&lang_code=en-us". A null quantity
        // drops "&qty=" entirely.
        val content =
            "eventId=$eventId${quantity?.let { "&qty=$it" } ?: ""}&f_appview=true&f_appview_version=6&lang_code=$locale"
        return basePath to "/post-purchase/addons?$content"
    }

    private fun buildJS(source: TMLoginApi.BackendName): String {
        // The member may be null, in which case every member-derived field below becomes an empty
        // string.
        val member = userInfoManager.getMemberInfoFromStorage(source)

        return RoktConfig(
            transactionId = eventInfo.tapEventId.orEmpty(),
            eventName = eventInfo.name.orEmpty(),
            eventDate = eventInfo.date.orEmpty(),
            eventQuantity = eventInfo.ticketCount,
            eventThirdPartyResale = eventInfo.isThirdPartyResale,
            eventVenueID = eventInfo.venueId.orEmpty(),
            eventVenueName = eventInfo.venueName.orEmpty(),
            eventVenueLocationCountry = eventInfo.country.orEmpty(),
            eventVenueLocationPostalCode = eventInfo.venuePostalCode.orEmpty(),
            eventVenueLocationCurrency = getCurrency(eventInfo.country).orEmpty(),
            eventAttractionID = eventInfo.artistId.orEmpty(),
            eventAttractionName = eventInfo.artistName.orEmpty(),
            tmPrefixedHmacPii = member?.hmacId.orEmpty(),
            email = member?.email.orEmpty(),
            firstName = member?.firstName.orEmpty(),
            lastName = member?.lastName.orEmpty(),
            shippingPostalCode = member?.postcode.orEmpty(),
            accountId = getAccountId(eventInfo.country).orEmpty(),
            lang = locale,
            platform = "Android"
        ).buildRoktJS()
    }

    /**
     * Only "US" and "CA" map to a fixed account ID. Any other or null country yields null, which
     * buildJS turns into an empty string.
     */
    private fun getAccountId(country: String?): String? {
        return when (country) {
            "US" -> "ROKT_ACCOUNT_ID_US_PLACEHOLDER"
            "CA" -> "ROKT_ACCOUNT_ID_CA_PLACEHOLDER"
            else -> null
        }
    }

    /**
     * Treats country as a region code, so "US" gives "USD". A null country gives null. An unknown
     * region, or one Currency rejects, throws inside runCatching and also gives null.
     */
    private fun getCurrency(country: String?): String? =
        country?.let { runCatching { Currency.getInstance(Locale("", it)).currencyCode }.getOrNull() }

    sealed class Intent : BaseIntent {
        data class SetData(val eventInfo: AddOnsEventInfo, val locale: String) : Intent()
        data class SetQuantity(val quantity: Int) : Intent()
        data object BuildWebViewSource : Intent()
    }

    /**
     * After BuildWebViewSource, either script is set or baseUrl and encodedData are set, never
     * both.
     */
    data class State(
        val script: String? = null,
        val baseUrl: String? = null,
        val encodedData: String? = null,
        val quantity: Int? = null
    ) : BaseState
}
