package com.dranotix.tickets.newarchitecture.orders.ui.viewmodel

import androidx.lifecycle.viewModelScope
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.core.arch.domain.result.getOrNull
import com.dranotix.core.arch.presentation.state.ContentState
import com.dranotix.core.arch.presentation.state.getOrNull
import com.dranotix.core.arch.presentation.viewmodel.BaseViewModel
import com.dranotix.tickets.toEventOrders
import com.dranotix.tickets.event_tickets.JumpToOrderEventDelegate
import com.dranotix.tickets.event_tickets.JumpToOrderOrEventResult
import com.dranotix.tickets.event_tickets.JumpToOrderOrEventResultType
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.mfa.MFATokenVerifier
import com.dranotix.tickets.network.monitoring.ReactiveNetworkConnectivityManager
import com.dranotix.tickets.newarchitecture.clientsupport.domain.usecase.GetClientConfigUseCase
import com.dranotix.tickets.newarchitecture.core.session.sessionStateForStatus
import com.dranotix.tickets.newarchitecture.mfa.domain.IsMfaEnabledForEventUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.EventSourceType
import com.dranotix.tickets.newarchitecture.orders.domain.FetchEventByIdResult
import com.dranotix.tickets.newarchitecture.orders.domain.FetchEventByIdUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetEventActionEligibilitiesUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetOrderActionEligibilitiesUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.LoadCmsModulesUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.LoadEventUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.LoadExternalModulesUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.toEventSource
import com.dranotix.tickets.newarchitecture.orders.domain.transfer.GetTransferFlowTypeUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.transfer.TransferFlowType
import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.OrderAction
import com.dranotix.tickets.newarchitecture.orders.ui.helpers.TicketImagePreloadHelper
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton.ActionType
import kotlinx.coroutines.launch
import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class OrdersViewModel(
    private val loadEventUseCase: LoadEventUseCase,
    private val fetchEventByIdUseCase: FetchEventByIdUseCase,
    private val eventUIItemMapper: EventUIItemMapper,
    private val userInfoManager: UserInfoManager,
    private val isMfaEnabledForEventUseCase: IsMfaEnabledForEventUseCase,
    private val mfaTokenVerifier: MFATokenVerifier,
    private val getTransferFlowTypeUseCase: GetTransferFlowTypeUseCase,
    private val loadCmsModulesUseCase: LoadCmsModulesUseCase,
    private val loadExternalModulesUseCase: LoadExternalModulesUseCase,
    private val getClientConfigUseCase: GetClientConfigUseCase,
    private val getEventActionEligibilitiesUseCase: GetEventActionEligibilitiesUseCase,
    private val getOrderActionEligibilitiesUseCase: GetOrderActionEligibilitiesUseCase,
    private val networkConnectivityManager: ReactiveNetworkConnectivityManager,
    private val ticketImagePreloadHelper: TicketImagePreloadHelper
) : BaseViewModel<OrdersViewModel.Intent, OrdersViewModel.State>() {

    /**
     * Returns the next intent to run, or null when nothing follows, so one user action can chain
     * through several steps, for example LoadEventById to LoadEvent to EventLoaded.
     */
    override suspend fun process(
        state: State,
        intent: Intent
    ): Intent? {
        when (intent) {
            is Intent.LoadEvent -> {
                val result = loadEventUseCase(intent.eventInfo, intent.isNfcSupported)

                //Get session status
                val statusCode = (result as? BaseResult.NetworkError)?.status
                // Success and the other error types give a null status here, so only a network
                // error can change the session state.
                val sessionState = sessionStateForStatus(statusCode)

                // Ticket images are preloaded only on an unmetered connection. The preload runs in
                // viewModelScope, so it does not hold back the EventLoaded returned below and
                // stops when the ViewModel is cleared.
                if (result is BaseResult.Success &&
                    networkConnectivityManager.isCurrentlyUnmetered()
                ) {
                    val eventResult = result.value
                    viewModelScope.launch {
                        ticketImagePreloadHelper.preload(
                            eventImageUrl = eventResult.imageUrl,
                            tickets = eventResult.legacyEventData.eventTickets)
                    }
                }

                val eventState = when (result) {
                    is BaseResult.GenericError -> ContentState.Error(result.message)
                    is BaseResult.NetworkError -> ContentState.Error(result.message)
                    is BaseResult.SpecificError -> ContentState.Error(result.error.message)
                    is BaseResult.Success -> {
                        // The CMS modules are filtered for seat upgrade eligibility against this
                        // event's orders before mapping.
                        val event = result.value
                        // Load CMS modules
                        val cmsModules = loadCmsModulesUseCase(
                            eventId = event.id,
                            venueId = event.eventInfo.venueId,
                            artistId = event.eventInfo.artistId ?: "",
                            sourceType = event.eventInfo.sourceType,
                            tickets = event.orders.flatMap { it.tickets }
                        ).let { modules -> applySeatUpgradeModuleEligibility(modules, event.orders) }

                        val externalModules = loadExternalModulesUseCase(event)

                        val actionEligibilities = getEventActionEligibilitiesUseCase(event)

                        // Client config is fetched only for ARCHTICS events. A failed fetch
                        // becomes null, so it never turns the event into an error.
                        val clientConfig = when (event.eventInfo.sourceType) {
                            EventSourceType.ARCHTICS -> getClientConfigUseCase().getOrNull()
                            else -> null
                        }

                        // Order-level eligibility is passed as a lambda, so the mapper computes it
                        // for each ticket.
                        val eventUIItem = eventUIItemMapper.toEventUIItem(
                            event,
                            cmsModules,
                            externalModules,
                            actionEligibilities,
                            clientConfig,
                            event.legacyEventData.eventDetails.useAlternateDependentMessaging
                        ) { ticket ->
                            getOrderActionEligibilitiesUseCase(ticket, event.eventInfo.sourceType)
                        }
                        ContentState.Data(eventUIItem)
                    }
                }

                // The legacy state is built from the same result as the event state. An error
                // gives both states the same message.
                val legacyState = when (result) {
                    is BaseResult.GenericError -> ContentState.Error(result.message)
                    is BaseResult.NetworkError -> ContentState.Error(result.message)
                    is BaseResult.SpecificError -> ContentState.Error(result.error.message)
                    is BaseResult.Success -> {
                        val legacyData = result.value.legacyEventData
                        ContentState.Data(
                            LegacyDataState(
                                eventInfo = legacyData.eventInfo,
                                eventTickets = legacyData.eventTickets,
                                transferableTickets = legacyData.transferableTickets,
                                eventDetails = legacyData.eventDetails
                            )
                        )
                    }
                }

                return Intent.EventLoaded(
                    event = eventState,
                    legacyData = legacyState,
                    sessionState = sessionState
                )
            }
            is Intent.LoadEventById -> {
                val result = fetchEventByIdUseCase(intent.eventId, intent.eventIdType)
                when (result) {
                    is FetchEventByIdResult.Success -> {
                        val eventInfo = TmxEventListModel.EventInfo.fromTmEvent(result.event)
                        // The jump-to-order caller is told SUCCESS once the id resolves. This
                        // happens before the event itself loads, so a later load error does not
                        // reach that caller.
                        JumpToOrderEventDelegate.handler.sendResponseMessage(
                            JumpToOrderOrEventResult(
                                JumpToOrderOrEventResultType.SUCCESS,
                                "Completed"
                            )
                        )
                        return Intent.LoadEvent(eventInfo, intent.isNfcSupported)
                    }

                    is FetchEventByIdResult.NetworkError -> {
                        JumpToOrderEventDelegate.handler.sendResponseMessage(
                            JumpToOrderOrEventResult(
                                JumpToOrderOrEventResultType.NETWORK_ERROR,
                                result.message
                            )
                        )
                        return Intent.OnGenericErrorToastRequested
                    }

                    is FetchEventByIdResult.NotFound -> {
                        JumpToOrderEventDelegate.handler.sendResponseMessage(
                            JumpToOrderOrEventResult(
                                JumpToOrderOrEventResultType.NOT_FOUND,
                                "Event/Order not found"
                            )
                        )
                        return Intent.OnGenericErrorToastRequested
                    }
                }
            }
            is Intent.OnOrderClickInSelector -> {
                // An order click counts only while the order selector sheet is open, because the
                // action comes from that sheet.
                val orderSelectorState = state.bottomSheetState as? BottomSheetState.OrderSelector
                    ?: return Intent.OnGenericErrorToastRequested

                val action = orderSelectorState.action

                val eventTickets = state.legacyDataState.getOrNull()?.eventTickets

                val orderTicket = when {
                    eventTickets == null -> null
                    // A blank order id selects the first ticket of the event.
                    intent.orderId.isBlank() -> eventTickets.first()
                    else -> eventTickets.find { it.mOrderId == intent.orderId }
                }

                // Event id, source and an encoded order id or unique id are needed to open the order
                val eventId = state.legacyDataState.getOrNull()?.eventInfo?.mEventId
                val source = state.legacyDataState.getOrNull()?.eventInfo?.mSource
                val encodedOrderId = orderTicket?.mEncodedOrderId
                val uniqueId = orderTicket?.mUniqueId

                // Opening an order needs the event id, the source, and at least one of the encoded
                // order id or unique id.
                if (eventId == null || source == null || (encodedOrderId == null && uniqueId == null)) {
                    return Intent.OnGenericErrorToastRequested
                }

                val transferFlowType = getTransferFlowTypeUseCase(
                    eventId = eventId,
                    source = source,
                    encodedOrderId = encodedOrderId,
                    uniqueId = uniqueId
                )

                //Check if MFA is enabled in current event that user is looking at
                val eventUiState = state.eventState.getOrNull()
                val eventSource = eventUiState?.eventInfo?.sourceType?.let { toEventSource(it) }

                // When the source type is unknown, MFA counts as disabled and no DVT is required.
                val isMfaEnabledCurrentEvent = eventSource != null &&
                        isMfaEnabledForEventUseCase(eventSource)

                // With no member id, the MFA check is skipped and the click goes ahead.
                val memberId = userInfoManager.updateAndGetMemberId()

                //Check DVT for MFA when transfer flow is native
                if (memberId != null &&
                    isMfaEnabledCurrentEvent &&
                    action ==  OrderAction.Transfer &&
                    transferFlowType == TransferFlowType.Native) {
                    val dvt = mfaTokenVerifier.getDVT(memberId)
                    if (dvt.isNullOrEmpty()) {
                        // The pending intent keeps the original order id, so after MFA the ticket
                        // is looked up again against the current state.
                        val pendingIntent = Intent.OnProcessOrderClick(intent.orderId, action)
                        return Intent.OnMfaRequired(memberId, pendingIntent)
                    }
                }
                return Intent.OnProcessOrderClick(intent.orderId, action)
            }
            is Intent.OnRefreshRequested -> {
                with(state) {
                    // A refresh reloads the last event shown. With no such event the user gets a
                    // toast.
                    val loadEventIntent = currentEventInfo?.let { currentEventInfo ->
                        Intent.LoadEvent(currentEventInfo.eventInfo, currentEventInfo.isNfcSupported)
                    } ?: return Intent.OnGenericErrorToastRequested

                    return loadEventIntent
                }
            }
            // A reload after a completed cancel is silent. It does nothing when no event has been
            // loaded, unlike a refresh.
            Intent.OnCancelResaleCompleted -> {
                return state.currentEventInfo?.let { currentEventInfo ->
                    Intent.LoadEvent(currentEventInfo.eventInfo, currentEventInfo.isNfcSupported)
                }
            }
            Intent.OnCancelTransferCompleted -> {
                return state.currentEventInfo?.let { currentEventInfo ->
                    Intent.LoadEvent(currentEventInfo.eventInfo, currentEventInfo.isNfcSupported)
                }
            }
            is Intent.EventLoaded -> {
                // A pending assign flow wins over a pending jump-to-order action. Both wait for a
                // successful load, so an error leaves them pending for the next EventLoaded.
                if (state.pendingOnAssignFlowNoAttending && intent.event is ContentState.Data) {
                    return Intent.OnAssignFlowNoAttending
                }
                val pendingJtoAction = state.pendingJtoAction
                if (pendingJtoAction != null && intent.event is ContentState.Data) {
                    // A pending view action has nothing to open, so it is only consumed.
                    val action = when (pendingJtoAction) {
                        ActionType.view -> null
                        ActionType.sell -> OrderAction.Sell
                        ActionType.transfer -> OrderAction.Transfer
                    }
                    return if (action != null) Intent.OnClickAction(action) else Intent.ConsumePendingJtoAction
                }
                return null
            }

            is Intent.OnMfaSuccess -> {
                // Replays the order click that was parked behind MFA. Null when nothing was
                // parked, for example after OnInvalidDvtDetected.
                return state.mfaPendingIntent
            }
            is Intent.OnAnalyticsRequested -> {
                return Intent.SendAnalyticsCMSV2(
                    moduleId = intent.moduleId,
                    buttonTitle = intent.buttonTitle,
                    orderData = intent.eventInfo.toEventOrders()
                )
            }
            is Intent.ObserveEventError -> {
                // An observed error fills both the event state and the legacy state with the same
                // Error, status code included.
                val sessionState = sessionStateForStatus(intent.statusCode)

                val errorState = ContentState.Error(
                    intent.description,
                    intent.statusCode
                )

                return Intent.EventLoaded(
                    event = errorState,
                    legacyData = errorState,
                    sessionState = sessionState
                )
            }
            is Intent.OnInvalidDvtDetected -> {
                // An invalid DVT asks for MFA with no pending intent. Without a member id it falls
                // through and returns null.
                val memberId = userInfoManager.updateAndGetMemberId()
                if (memberId != null) {
                    return Intent.OnMfaRequired(memberId, null)
                }
            }

            else -> {
                return null
            }
        }
        return null
    }
}
