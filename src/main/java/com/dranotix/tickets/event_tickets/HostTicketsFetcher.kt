/*
 * Loads a host user's tickets for an event and decides whether the request must carry
 * device-binding credentials. fetchTickets first asks whether the event needs binding. If it does
 * not, it fetches once with no credentials. Otherwise it fetches with any cached binding, and when
 * that response still demands a key binding it binds the device and may fetch again. Every path
 * ends in processTicketsResponse, which prepares the body through the repository and wraps it in a
 * TicketsFetcher.Response. The whole fetch runs on Dispatchers.IO.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.core.arch.domain.result.getOrNull
import com.dranotix.presence.time.SecureEntryClock
import com.dranotix.tickets.event_tickets.device.models.DeviceBindingRequirement
import com.dranotix.tickets.event_tickets.device.models.DeviceBindingState
import com.dranotix.tickets.event_tickets.device.models.DeviceBindingState.Error.BindingErrorFailed
import com.dranotix.tickets.event_tickets.device.usecases.BindDeviceToEventUseCase
import com.dranotix.tickets.event_tickets.device.usecases.CheckDeviceBindingRequirementUseCase
import com.dranotix.tickets.event_tickets.device.usecases.GetDeviceBindingUseCase
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.util.Either
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds no mutable state of its own, so each fetchTickets call works only from its arguments and
 * the injected repository, clock and use cases.
 */
internal class HostTicketsFetcher(
    private val context: Context,
    private val repository: HostTicketsRepository,
    private val secureEntryClock: SecureEntryClock,
    private val userInfoManager: UserInfoManager,
    private val getDeviceBindingUseCase: GetDeviceBindingUseCase,
    private val bindDeviceToEventUseCase: BindDeviceToEventUseCase,
    private val checkDeviceBindingRequirementUseCase: CheckDeviceBindingRequirementUseCase,
) : TicketsFetcher {

    /**
     * A failed repository fetch is not returned as an error here; it becomes a null body, and the
     * result comes from processTicketsResponse, which can still return an Either.Error from
     * repository loading.
     */
    override suspend fun fetchTickets(
        eventInfo: TmxEventListModel.EventInfo,
        isNfcSupported: Boolean,
    ): Either<String, TicketsFetcher.Response> = withContext(Dispatchers.IO) {
        // The requirement is decided only from the event's deviceBindingId, before any network
        // fetch of tickets.
        when (val requirement =
            checkDeviceBindingRequirementUseCase(eventInfo.deviceBindingId)) {
            is DeviceBindingRequirement.NotRequired -> {
                return@withContext fetchAndProcessWithoutBinding(eventInfo, isNfcSupported)
            }
            is DeviceBindingRequirement.Required -> {
                // A null deviceBindingId is looked up as an empty string; when nothing is cached,
                // getOrNull yields null and the first request goes out with all three credentials
                // null.
                @Suppress("UNCHECKED_CAST")
                val cachedBinding = getDeviceBindingUseCase(
                    AuthSource.HOST,
                    eventInfo.deviceBindingId ?: ""
                ).getOrNull() as DeviceBindingState.Bound?

                val cachedDeviceBindingKeyId = cachedBinding?.deviceKeyId
                // The key id, signature and token travel together from the same cached Bound
                // state, so they are either all present or all null.
                val cachedDeviceBindingSignature = cachedBinding?.deviceKeySignature
                val cachedDeviceBindingToken = cachedBinding?.token

                val ticketsResponseBody = getTicketsResponseData(
                    eventInfo,
                    isNfcSupported,
                    cachedDeviceBindingKeyId,
                    cachedDeviceBindingSignature,
                    cachedDeviceBindingToken
                )

                // Binding is attempted only when a body came back and it reports
                // isDeviceKeyBindingRequired; a null body from a failed first fetch skips binding
                // and goes straight to processing.
                return@withContext if (ticketsResponseBody?.isDeviceKeyBindingRequired() == true) {
                    // Need binding token
                    when (val bindingResult =
                        bindDeviceToEventUseCase(AuthSource.HOST, requirement.deviceBindingId)) {
                        is BaseResult.Success -> {
                            // The fresh key id, signature and token from the new binding replace
                            // the cached ones for a second repository fetch.
                            val binding = bindingResult.value as DeviceBindingState.Bound
                            @Suppress("UNCHECKED_CAST")
                            val isTicketsResponseSuccessfulResult = repository.fetchTickets(
                                eventInfo,
                                userInfoManager.getGlobalUserId(),
                                isNfcSupported,
                                binding.deviceKeyId,
                                binding.deviceKeySignature,
                                binding.token
                            ) as? Either<String, TmxEventTicketsResponseBody>
                            // wrapped with another component, extract data if it's a Data wrapper
                            val isSuccessfulResponseBody = when (isTicketsResponseSuccessfulResult) {
                                is Either.Data<TmxEventTicketsResponseBody> -> isTicketsResponseSuccessfulResult.d
                                else -> null
                            }
                            // If the retried fetch is not Either.Data, a null body is processed
                            // here, not the body from the first fetch.
                            processTicketsResponse(isSuccessfulResponseBody, eventInfo)
                        }

                        is BaseResult.SpecificError -> {
                            // For every listed binding error the first response body is reused, so
                            // the user still gets whatever the unbound or cached-binding fetch
                            // returned.
                            when (bindingResult.error as DeviceBindingState.Error) {
                                is DeviceBindingState.Error.NoExistingBindingError,
                                is DeviceBindingState.Error.AuthenticationUnavailable,
                                is BindingErrorFailed.NetworkError,
                                is BindingErrorFailed.Other -> {
                                    processTicketsResponse(ticketsResponseBody, eventInfo)
                                }

                                is BindingErrorFailed.TooManyBindings -> {
                                    // TooManyBindings is the only error that sets the flag,
                                    // letting the returned Response say why binding did not
                                    // happen.
                                    processTicketsResponse(
                                        ticketsResponseBody,
                                        eventInfo,
                                        didDeviceBindingFailDueToTooManyBindings = true
                                    )
                                }
                            }
                        }

                        else -> processTicketsResponse(ticketsResponseBody, eventInfo)
                    }
                } else {
                    // No binding requested by the response
                    processTicketsResponse(ticketsResponseBody, eventInfo)
                }
            }
        }
    }

    /**
     * Fetches ticket data from repository.
     * Handles both cases: with binding token or without
     */
    private suspend fun getTicketsResponseData(
        eventInfo: TmxEventListModel.EventInfo,
        isNfcSupported: Boolean,
        deviceBindingKeyId: String? = null,
        deviceBindingSignature: String? = null,
        deviceBindingToken: String? = null
    ): TmxEventTicketsResponseBody? {
        // Passing null credentials makes this an unbound request; the same call serves both the
        // plain and the cached-binding fetch.
        val hostFetchResult = repository.fetchTickets(
            eventInfo,
            userInfoManager.getGlobalUserId(),
            isNfcSupported,
            deviceBindingKeyId,
            deviceBindingSignature,
            deviceBindingToken
        )

        // Any result that is not Either.Data, whether an error or another type, becomes null, so
        // callers see a failure only as a missing body.
        @Suppress("UNCHECKED_CAST")
        val isTicketsResponseSuccessfulResult = hostFetchResult as? Either<String, TmxEventTicketsResponseBody>
        // wrapped with another component, extract data if it's a Data wrapper
        val isSuccessfulResponseBody = when (isTicketsResponseSuccessfulResult) {
            is Either.Data<TmxEventTicketsResponseBody> -> isTicketsResponseSuccessfulResult.d

            else -> null
        }

        return isSuccessfulResponseBody
    }

    /**
     * Fetch and process tickets WITHOUT device binding logic.
     * Used when device binding is NOT_REQUIRED for this event.
     */
    private suspend fun fetchAndProcessWithoutBinding(
        eventInfo: TmxEventListModel.EventInfo,
        isNfcSupported: Boolean
    ): Either<String, TicketsFetcher.Response> {
        // Fetch tickets without device binding
        val ticketsResponseBody = getTicketsResponseData(eventInfo, isNfcSupported)
        // The too-many-bindings flag keeps its default of false, because no binding was tried on
        // this path.
        return processTicketsResponse(ticketsResponseBody, eventInfo)
    }

    /**
     * The body may be null, and processing still runs so the repository can build its result
     * without server data.
     */
    private suspend fun processTicketsResponse(
        ticketsResponseBody: TmxEventTicketsResponseBody?,
        eventInfo: TmxEventListModel.EventInfo,
        didDeviceBindingFailDueToTooManyBindings: Boolean = false,
    ): Either<String, TicketsFetcher.Response> {
        // Uses the first host order's id, or an empty string when the order list is null or empty.
        val hostOrderId = eventInfo.mHostOrders?.takeIf { it.isNotEmpty() }?.first()?.mOrderId ?: ""
        // For fake ticket processing
        val fakeEventDateTimeDescription =
            TmxFakeTicketHelper(context, eventInfo).prepareEventDateTimeDescription()

        // The clock is synced only when the body holds a rotating entry ticket; a null body never
        // triggers a sync.
        if (ticketsResponseBody?.hasRotatingEntryTicket() == true) {
            secureEntryClock.syncTime()
        }

        // The repository receives the possibly null body together with the order id and the fake
        // date description built above.
        val hostLoadResult = repository.processAndLoadTickets(
            eventInfo,
            ticketsResponseBody,
            hostOrderId,
            fakeEventDateTimeDescription
        )

        // An Either.Error from loading is returned unchanged, and counters are applied only on
        // success.
        return when (hostLoadResult) {
            is Either.Data<TicketsResult> -> {
                // Counters are applied before the response is built, so they are in place by the
                // time the caller receives the tickets.
                val ticketsResult = hostLoadResult.d
                // Apply counters
                applyCounters(eventInfo, ticketsResult.eventCounters)

                // postingTickets from the loaded result become resealableTickets, and
                // transferTickets become transferableTickets.
                Either.Data(
                    TicketsFetcher.Response(
                        eventInfo = eventInfo,
                        ticketInfoList = ticketsResult.tickets,
                        resealableTickets = ticketsResult.postingTickets,
                        transferableTickets = ticketsResult.transferTickets,
                        didDeviceBindingFailDueToTooManyBindings = didDeviceBindingFailDueToTooManyBindings,
                        eventDetails = ticketsResult.eventDetails,
                    )
                )
            }

            is Either.Error -> hostLoadResult
        }
    }
}
