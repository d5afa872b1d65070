/*
 * Drives the orders screen for one event as an intent-based state machine: reduce turns each
 * Intent into a new State without suspending, and process does the suspending work and returns a
 * follow-up Intent, as when LoadEventById leads to LoadEvent and then EventLoaded. State keeps two
 * parallel views of the same loaded event, the mapped EventUIItem and the legacy ticket data, and
 * most actions read their ids from the legacy side. One-shot outputs such as navigation, alerts,
 * sheets and the error toast stay in State until a consume or dismiss intent clears them. Deferred
 * work waits in pendingJtoAction, pendingOnAssignFlowNoAttending and mfaPendingIntent until a
 * later intent picks it up.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.viewmodel

import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.core.arch.domain.result.getOrNull
import com.dranotix.core.arch.presentation.state.ContentState
import com.dranotix.core.arch.presentation.state.getOrNull
import com.dranotix.core.arch.presentation.viewmodel.BaseIntent
import com.dranotix.core.arch.presentation.viewmodel.BaseState
import com.dranotix.core.arch.presentation.viewmodel.BaseViewModel
import com.dranotix.tickets.EventOrders
import com.dranotix.tickets.common.ErrorResponse
import com.dranotix.tickets.event_tickets.EventsRepository
import com.dranotix.tickets.event_tickets.JumpToOrderEventDelegate
import com.dranotix.tickets.event_tickets.JumpToOrderOrEventResult
import com.dranotix.tickets.event_tickets.JumpToOrderOrEventResultType
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventanalytic.TmxProxyAnalyticsApi
import com.dranotix.tickets.eventanalytic.UserAnalyticsActions
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.mfa.MFATokenVerifier
import com.dranotix.tickets.network.monitoring.ReactiveNetworkConnectivityManager
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model.AssignInProgressUI
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model.EventUI
import com.dranotix.tickets.newarchitecture.clientsupport.domain.ClientConfig
import com.dranotix.tickets.newarchitecture.clientsupport.domain.usecase.GetClientConfigUseCase
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.CMSModule
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.PrebuiltType
import com.dranotix.tickets.newarchitecture.core.session.SessionState
import com.dranotix.tickets.newarchitecture.core.session.sessionStateForStatus
import com.dranotix.tickets.newarchitecture.eventdetails.EventDetails
import com.dranotix.tickets.newarchitecture.mfa.domain.IsMfaEnabledForEventUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.EventSourceType
import com.dranotix.tickets.newarchitecture.orders.domain.FetchEventByIdResult
import com.dranotix.tickets.newarchitecture.orders.domain.FetchEventByIdUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.FormatEventDateUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.FormatPurchaseDateUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetAssignFlowLearnMoreUrlUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetEventActionEligibilitiesUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetOrderActionEligibilitiesUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetTransferSmsDataUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.LoadCmsModulesUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.LoadEventUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.LoadExternalModulesUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.Order
import com.dranotix.tickets.newarchitecture.orders.domain.Ticket
import com.dranotix.tickets.newarchitecture.orders.domain.assign.AssignStatus
import com.dranotix.tickets.newarchitecture.orders.domain.assign.GetAssignStatusUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.listing.GetCancelListingFlowTypeUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.listing.GetEditListingWebIntentUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.listing.ListingFlowType
import com.dranotix.tickets.newarchitecture.orders.domain.managetickets.GetManageTicketsWebIntentUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.resale.GetResaleWebIntentUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.toEventSource
import com.dranotix.tickets.newarchitecture.orders.domain.transfer.CancelTransferData
import com.dranotix.tickets.newarchitecture.orders.domain.transfer.GetCancelTransferDataUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.transfer.GetTransferFlowTypeUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.transfer.TransferFlowType
import com.dranotix.tickets.newarchitecture.orders.domain.upgrade.GetUpgradesWebIntentUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.usesSmsTransferFlow
import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.FloatingActionBarState
import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.OrderAction
import com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet.OrderSelectorUIItem
import com.dranotix.tickets.newarchitecture.orders.ui.messageResId
import com.dranotix.tickets.newarchitecture.orders.ui.helpers.TicketImagePreloadHelper
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton.ActionType
import com.dranotix.tickets.toEventOrders
import com.dranotix.tickets.transfer.InitiateTransferPostBody
import com.dranotix.tickets.transfer.TmxInitiateTransferResponseBody
import com.dranotix.tickets.transfer.TransferRecipientType
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.android.annotation.KoinViewModel

/**
 * Koin builds this view model from the annotation, and every collaborator is a constructor
 * dependency. The initial State uses all defaults, so eventState and legacyDataState start as
 * Loading and the device counts as connected until the first network report.
 */
@KoinViewModel
internal class OrdersViewModel(
    private val formatPurchaseDateUseCase: FormatPurchaseDateUseCase,
    private val formatEventDateUseCase: FormatEventDateUseCase,
    private val loadEventUseCase: LoadEventUseCase,
    private val fetchEventByIdUseCase: FetchEventByIdUseCase,
    private val eventUIItemMapper: EventUIItemMapper,
    private val configManager: ConfigManager,
    private val getTransferSmsDataUseCase: GetTransferSmsDataUseCase,
    private val userInfoManager: UserInfoManager,
    private val isMfaEnabledForEventUseCase: IsMfaEnabledForEventUseCase,
    private val mfaTokenVerifier: MFATokenVerifier,
    private val getTransferFlowTypeUseCase: GetTransferFlowTypeUseCase,
    private val getResaleWebIntentUseCase: GetResaleWebIntentUseCase,
    private val getUpgradesWebIntentUseCase: GetUpgradesWebIntentUseCase,
    private val getAssignStatusUseCase: GetAssignStatusUseCase,
    private val getCancelTransferDataUseCase: GetCancelTransferDataUseCase,
    private val loadCmsModulesUseCase: LoadCmsModulesUseCase,
    private val loadExternalModulesUseCase: LoadExternalModulesUseCase,
    private val getClientConfigUseCase: GetClientConfigUseCase,
    private val getEventActionEligibilitiesUseCase: GetEventActionEligibilitiesUseCase,
    private val getManageTicketsWebIntentUseCase: GetManageTicketsWebIntentUseCase,
    private val getOrderActionEligibilitiesUseCase: GetOrderActionEligibilitiesUseCase,
    private val getEditListingWebIntentUseCase: GetEditListingWebIntentUseCase,
    private val getCancelListingFlowTypeUseCase: GetCancelListingFlowTypeUseCase,
    private val getAssignFlowLearnMoreUrlUseCase: GetAssignFlowLearnMoreUrlUseCase,
    private val networkConnectivityManager: ReactiveNetworkConnectivityManager,
    private val eventsRepository: EventsRepository,
    private val ticketImagePreloadHelper: TicketImagePreloadHelper,
) : BaseViewModel<OrdersViewModel.Intent, OrdersViewModel.State>(OrdersViewModel.State()) {

    // Connectivity collection starts as soon as the view model exists and runs in viewModelScope,
    // so it ends when that scope is cancelled and can set isDeviceConnected before any event load
    // finishes.
    init {
        // Forward every connectivity change to the view model as an intent.
        networkConnectivityManager.networkState.onEach {
            // Each emitted value becomes a DeviceConnected intent, whose reduce only copies the
            // flag; a later EventLoaded reads that flag to decide whether a freshly loaded event
            // shows the tickets error banner.
            invoke(Intent.DeviceConnected(it))
        }.launchIn(viewModelScope)
    }

    // Returns the next State for each intent without suspending, so every use case called here
    // runs synchronously. Not every branch only builds state: OnHelpButtonClick sends analytics,
    // and OnProcessOrderClick with a native transfer also stores event data and sends analytics.
    // Branches that lack the ids they need return toGenericErrorToast instead of throwing.
    override fun reduce(state: State, intent: Intent): State {
        // The when is exhaustive over the sealed Intent, so a new Intent subclass needs a branch
        // here; intents with nothing to change return the state as it is.
        return when (intent) {
        is Intent.LoadEvent -> state.copy(
            eventState = ContentState.Loading,
            currentEventInfo = EventInfoState(intent.eventInfo, intent.isNfcSupported)
        )

        is Intent.LoadEventById -> {
            // A view action needs no follow-up, so only sell or transfer is queued, and process
            // turns it into OnClickAction after EventLoaded. Example: actionType transfer stores
            // transfer, while view or null stores null and overwrites any earlier queued action.
            val queuedAction = intent.actionType
                ?.takeIf { it != TicketsSDKSingleton.ActionType.view }
            // eventState becomes Loading here, but currentEventInfo is not set yet; that happens
            // once process returns LoadEvent for the fetched event.
            state.copy(
                eventState = ContentState.Loading,
                pendingJtoAction = queuedAction,
            )
        }

        is Intent.OpenOrderDetailsSheet -> {
            // The order is looked up by id in the mapped event; with no loaded event or no
            // matching order the branch falls back to the error toast.
            val order = state.eventState.getOrNull()
                ?.orders?.firstOrNull { it.id == intent.id }
            if (order != null) {
                // orderNumber is filled only when the order allows showing its id; the purchase
                // date goes through formatEventDateUseCase, and the receipt, invoice and order
                // URLs pass through as they are, possibly null.
                state.copy(
                    bottomSheetState = BottomSheetState.OrderDetails(
                        orderNumber = if (order.showOrderId) order.id else null,
                        purchaseDate = formatEventDateUseCase(order.purchaseDate),
                        receiptUrl = order.receiptUrl,
                        invoiceUrl = order.invoiceUrl,
                        orderUrl = order.orderUrl,
                    )
                )
            } else {
                toGenericErrorToast(state)
            }
        }

        is Intent.DismissSheet ->
            state.copy(bottomSheetState = null)

        is Intent.DismissDeviceLimitSheet ->
            state.copy(shouldShowDeviceLimitBottomSheet = false)

        is Intent.ResetNavigation ->
            state.copy(navigation = null)

        is Intent.ClearTransferredTickets ->
            state.copy(transferredTicketIds = emptyList())

        is Intent.OnUPSTrackingInfoClick ->
            state.copy(bottomSheetState = null, navigation = Navigation.LegacyWebView.WithUrl(intent.url))

        is Intent.OnUPSDelayedContactClick ->
            state.copy(bottomSheetState = null, navigation = Navigation.LegacyWebView.WithUrl(intent.url))

        is Intent.OnFlashSeatsVisitCenterClick ->
            state.copy(bottomSheetState = null, navigation = Navigation.LegacyWebView.WithUrl(intent.url))

        is Intent.OnMobileTransferExternalClick ->
            state.copy(bottomSheetState = null, navigation = Navigation.LegacyWebView.WithUrl(intent.url))

        is Intent.OnViewReceiptClick ->
            state.copy(bottomSheetState = null, navigation = Navigation.LegacyWebView.WithUrl(intent.url, intent.title))

        is Intent.OnViewInvoiceClick ->
            state.copy(bottomSheetState = null, navigation = Navigation.LegacyWebView.WithUrl(intent.url, intent.title))

        is Intent.OnViewOrderClick ->
            state.copy(bottomSheetState = null, navigation = Navigation.LegacyWebView.WithUrl(intent.url, intent.title))

        is Intent.OnParkingLinkClick ->
            state.copy(navigation = Navigation.LegacyWebView.WithUrl(intent.url))

        is Intent.OnSoftRedirectClick ->
            state.copy(navigation = Navigation.ExternalApp(intent.url))

        is Intent.OnNotificationTicketClick ->
            state.copy(navigation = Navigation.LegacyWebView.WithUrl(intent.url))

        is Intent.OnStreamingClick ->
            state.copy(navigation = Navigation.LegacyWebView.WithUrl(intent.url))

        is Intent.EventLoaded -> {
            // This path applies only when Data is already held and the new result is an Error. The
            // queued jump action and the deferred assign request are both dropped, legacyDataState
            // is left untouched so actions keep working on the earlier tickets, and the session
            // state still follows the failure.
            if (state.eventState is ContentState.Data && intent.event is ContentState.Error) {
                // A failed reload keeps the already loaded event on screen.
                state.copy(
                    pendingJtoAction = null,
                    pendingOnAssignFlowNoAttending = false,
                    sessionState = intent.sessionState,
                    showTicketsErrorBanner = true
                )
            } else {
                // eventUIItem is null for Loading and Error results, which makes
                // isDeviceLimitExceeded false and leaves walletJwtUrl empty.
                val eventUIItem = intent.event.getOrNull()
                // Together these flags set the banner: after a successful load it shows only while
                // offline. Data with isDeviceConnected false gives true; Data while online,
                // Loading or any Error gives false.
                val hasEventError = intent.event is ContentState.Error
                val hasEventAlreadyLoaded = intent.event is ContentState.Data
                // walletJwtUrl is built by appending a non-empty JWT to a fixed save prefix; a
                // null or empty JWT gives an empty string. pendingOnAssignFlowNoAttending survives
                // only results that are not errors, so process can still act on it after a
                // successful load.
                state.copy(
                    eventState = intent.event,
                    legacyDataState = intent.legacyData,
                    sessionState = intent.sessionState,
                    showTicketsErrorBanner = hasEventAlreadyLoaded && !state.isDeviceConnected,
                    pendingOnAssignFlowNoAttending = state.pendingOnAssignFlowNoAttending && !hasEventError,
                    isDeviceLimitExceeded = eventUIItem
                        ?.didDeviceBindingFailDueToTooManyBindings
                        ?: false,
                    walletJwtUrl = eventUIItem?.walletJWT
                        ?.takeIf { it.isNotEmpty() }
                        ?.let { "https://pay.google.com/gp/v/save/$it" }
                        .orEmpty(),
                    // On error the pending action is cleared so a later successful load never drains it.
                    pendingJtoAction = if (hasEventError) null else state.pendingJtoAction,
                )
            }
        }

        is Intent.DismissUnavailableActionSheet ->
            state.copy(unavailableSheetState = null)

        is Intent.OpenInstallmentsPaymentSheet ->
            state.copy(bottomSheetState = BottomSheetState.InstallmentPayment(intent.installmentPlanManagementUrl))

        is Intent.OpenTrackingUPSSheet ->
            state.copy(bottomSheetState = BottomSheetState.TrackingUPS(intent.url, intent.trackingNumber))

        is Intent.OpenUPSDelayedSheet ->
            state.copy(bottomSheetState = BottomSheetState.DelayedUPS(intent.url))

        is Intent.OpenFlashSeatsSheet ->
            state.copy(bottomSheetState = BottomSheetState.FlashSeats(intent.type, intent.appUrl, intent.visitCenterUrl))

        is Intent.OpenMobileTransferSheet ->
            state.copy(bottomSheetState = BottomSheetState.MobileTransfer(intent.type, intent.url))

        is Intent.OpenDigitalTicketSheet ->
            state.copy(bottomSheetState = BottomSheetState.DigitalTickets(intent.type))

        is Intent.OnProcessOrderClick -> {
            // order is the first legacy ticket whose mOrderId matches and may be null; Sell and
            // Upgrade then pass empty or null order ids to their use cases, and Transfer passes
            // null ids to the flow-type use case.
            val order = state.legacyDataState.getOrNull()?.eventTickets
                ?.firstOrNull { it.mOrderId == intent.orderId }
            // newState holds the per-action result so that applyUpgradeFilter can be reset once
            // for every outcome, error toasts included.
            val newState = when (intent.orderAction) {
                OrderAction.Sell -> {
                    val eventInfo = state.legacyDataState.getOrNull()?.eventInfo
                    val eventId = eventInfo?.mEventId
                    val eventSource = eventInfo?.mSource
                    // Without a matching ticket the encoded order id falls back to an empty string
                    // and uniqueId stays null; only eventId and the source are required for Sell.
                    val orderId = order?.mEncodedOrderId.orEmpty()
                    val uniqueId = order?.mUniqueId
                    if (eventId != null && eventSource != null) {
                        // The resale use case receives both the raw orderId from the intent and
                        // the encoded id from the ticket.
                        state.copy(
                            bottomSheetState = null,
                            navigation = Navigation.LegacyWebView.WithIntent(
                                getResaleWebIntentUseCase(eventId, intent.orderId, orderId, uniqueId, eventSource)
                            )
                        )
                    } else {
                        toGenericErrorToast(state)
                    }
                }

                // Transfer needs eventId and source from the legacy event info; the flow type then
                // decides between the in-app transfer sheet and a web flow. The flow type is
                // computed again here, although process already computed it for
                // OnOrderClickInSelector.
                OrderAction.Transfer -> {
                    val action = state.legacyDataState.getOrNull()
                    val eventInfo = action?.eventInfo
                    val eventId = eventInfo?.mEventId
                    val eventSource = eventInfo?.mSource
                    val secureId = order?.mEncodedOrderId
                    val uniqueId = order?.mUniqueId
                    if (eventId != null && eventSource != null) {
                        when (val flowType = getTransferFlowTypeUseCase(eventId, eventSource, secureId, uniqueId)) {
                            is TransferFlowType.Native -> {
                                val currentAction = state.legacyDataState.getOrNull()
                                if (currentAction != null) {
                                    // A blank orderId means every transferable ticket of the
                                    // event; otherwise only tickets from that order. Example:
                                    // orderId "" with 4 transferable tickets keeps all 4, and
                                    // orderId A1 keeps only tickets whose mOrderId is A1.
                                    val filteredTickets = if (intent.orderId.isBlank()) {
                                        currentAction.transferableTickets
                                    } else {
                                        currentAction.transferableTickets.filter { it.mOrderId == intent.orderId }
                                    }
                                    // Ticket count and face value in the analytics cover only the
                                    // filtered tickets.
                                    sendTransferInitiatedAnalytics(
                                        transferableTickets = filteredTickets,
                                        eventInfo = currentAction.eventInfo
                                    )
                                    // The event data is stored in eventsRepository before the
                                    // sheet state is returned; because this call sits in reduce,
                                    // it runs every time this intent is reduced.
                                    eventsRepository.storeEventData(
                                        eventInfo = currentAction.eventInfo,
                                        transferableTickets = filteredTickets,
                                        allTickets = currentAction.eventTickets,
                                    )

                                    // isBulkTransferEnabled is read from the legacy event info,
                                    // not from the mapped event.
                                    state.copy(
                                        bottomSheetState = BottomSheetState.LegacyNativeTransferFlow(
                                            eventTickets = filteredTickets,
                                            isBulkTransferEnabled = currentAction.eventInfo.bulkTransferEnabled
                                        )
                                    )
                                } else {
                                    toGenericErrorToast(state)
                                }
                            }

                            is TransferFlowType.Web -> {
                                // In the web flow the analytics use all transferable tickets
                                // whatever the orderId, and navigation goes ahead even without
                                // legacy data, since the web intent comes from the flow type
                                // itself.
                                val currentAction = state.legacyDataState.getOrNull()
                                if (currentAction != null) {
                                    sendTransferInitiatedAnalytics(
                                        transferableTickets = currentAction.transferableTickets,
                                        eventInfo = currentAction.eventInfo
                                    )
                                }
                                state.copy(
                                    bottomSheetState = null,
                                    navigation = Navigation.LegacyWebView.WithIntent(flowType.intent)
                                )
                            }
                        }
                    } else {
                        toGenericErrorToast(state)
                    }
                }

                // Upgrade needs eventId and source; the encoded order id may be null when no
                // ticket matched.
                OrderAction.Upgrade -> {
                    val eventInfo = state.legacyDataState.getOrNull()?.eventInfo
                    val eventId = eventInfo?.mEventId
                    val eventSource = eventInfo?.mSource
                    val orderId = order?.mEncodedOrderId

                    if (eventId != null && eventSource != null) {
                        val intent = getUpgradesWebIntentUseCase(eventId, orderId, eventSource)
                        // The upgrade use case may return no intent, and that case is reported
                        // with the error toast.
                        if (intent != null) {
                            state.copy(bottomSheetState = null, navigation = Navigation.LegacyWebView.WithIntent(intent))
                        } else {
                            toGenericErrorToast(state)
                        }
                    } else {
                        toGenericErrorToast(state)
                    }
                }

                // OnClickAction sends Manage to the manage-tickets web intent and never to an
                // order, so reaching this branch only shows the error toast.
                OrderAction.Manage -> {
                    toGenericErrorToast(state)
                }
            }
            // applyUpgradeFilter is cleared for every action, which ends the filtering that
            // OnOrderClickInSelector turned on.
            newState.copy(applyUpgradeFilter = false)
        }

        is Intent.OnDismissTransferFlow ->
            state.copy(bottomSheetState = null)

        is Intent.OnTransferCompleted -> {
            // recipient may be null; recipientName joins first and last name with a space and
            // skips null parts, so null and Smith gives Smith.
            val recipient = intent.transferData.recipient
            val eventInfo = state.eventState.getOrNull()?.eventInfo
            // Each transferred ticket gives its ticket id, or its unique id when the ticket id is
            // null or empty; tickets with neither are dropped by mapNotNull. Example: (T1, U1),
            // (null, U2), ("", null) yields [T1, U2].
            val transferredIds = intent.transferredTickets.mapNotNull {
                if (it.mTicketId.isNullOrEmpty()) it.mUniqueId else it.mTicketId
            }
            val recipientName = listOfNotNull(recipient?.firstName, recipient?.lastName).joinToString(" ")
            // Navigation after a transfer changes only for sources that use the SMS transfer flow;
            // for other sources, or with no loaded event, the existing navigation is kept.
            val newNavigation = if (eventInfo?.sourceType?.usesSmsTransferFlow() == true) {
                when (intent.transferData.transferType) {
                    TransferRecipientType.PHONE -> {
                        val eventName = eventInfo.name
                        // When no SMS data can be built, the previous navigation stays.
                        buildSmsNavigation(recipient, eventName, intent.transferData) ?: state.navigation
                    }
                    TransferRecipientType.EMAIL -> Navigation.EmailScreen(recipientName)

                    null -> state.navigation
                }
            } else state.navigation
            // transferredTicketIds stays in State until ClearTransferredTickets empties it.
            state.copy(transferredTicketIds = transferredIds, navigation = newNavigation)
        }

        is Intent.OnMfaRequired -> state.copy(
            applyUpgradeFilter = false,
            navigation = Navigation.MfaScreen(intent.memberId),
            mfaPendingIntent = intent.pendingIntent
        )

        is Intent.OnClickAction -> {
            // Both values are null when the event is not loaded, and the per-action checks below
            // then treat that as unavailable or as an error.
            val actionBarState = state.eventState.getOrNull()?.actionBarState
            val clientConfig = state.eventState.getOrNull()?.clientConfig
            // Every click, including one made from a queued jump action, clears pendingJtoAction
            // so the queued action cannot run twice.
            val updatedState = state.copy(pendingJtoAction = null)

            // selectorState is the default result: an order selector when the event is loaded,
            // otherwise the error toast. The per-action checks below may return something else
            // first.
            val selectorState = if (state.eventState is ContentState.Data) {
                val currentEventUIItem = (state.eventState as ContentState.Data).value
                val eventInfo = currentEventUIItem.eventInfo
                val isUpgradeAction = intent.action == OrderAction.Upgrade
                updatedState.copy(
                    bottomSheetState = BottomSheetState.OrderSelector(
                        eventInfo.name,
                        eventInfo.toOrderSelectorSubtitle(),
                        currentEventUIItem.orders
                            .filter { intent.action in it.supportedActions }
                            .map {
                                // ticketCountForAction and seatsForAction describe only the part
                                // of each order that the chosen action applies to.
                                OrderSelectorUIItem(
                                    id = it.id,
                                    ticketAmount = it.ticketCountForAction(intent.action),
                                    seatLines = it.seatsForAction(intent.action),
                                    purchaseDate = formatPurchaseDateUseCase(it.purchaseDate)
                                )
                            },
                        if (isUpgradeAction) {
                            // Ineligible orders are listed only for Upgrade, and only those with a
                            // stated ineligibility reason, whose message resource goes along with
                            // each entry.
                            currentEventUIItem.orders
                                .filter { intent.action !in it.supportedActions && it.upgradeIneligibilityReason != null }
                                .map { order ->
                                    OrderSelectorUIItem(
                                        id = order.id,
                                        ticketAmount = order.ticketCountForAction(intent.action),
                                        seatLines = order.seatsForAction(intent.action),
                                        purchaseDate = formatPurchaseDateUseCase(order.purchaseDate),
                                        upgradeIneligibilityReasonResId = order.upgradeIneligibilityReason?.messageResId
                                    )
                                }
                        } else {
                            emptyList()
                        },
                        intent.action
                    )
                )
            } else {
                toGenericErrorToast(updatedState)
            }

            // Actions that pass their checks fall through to selectorState at the end; Manage
            // always returns early.
            when (intent.action) {
                OrderAction.Sell -> {
                    // Sell is available only with the TransferSellUpgrade action bar and its sell
                    // button enabled; anything else, including a null action bar, shows the
                    // unavailable sheet with the client config.
                    if (actionBarState !is FloatingActionBarState.TransferSellUpgrade || !actionBarState.sell.enabled) {
                        return updatedState.copy(
                            unavailableSheetState = UnavailableSheetState(action = intent.action, config = clientConfig)
                        )
                    }
                }

                OrderAction.Transfer -> {
                    // Assign status is computed from legacy data before the action-bar check;
                    // without legacy data it counts as Disabled.
                    val assignStatus = updatedState.legacyDataState.getOrNull()
                        ?.let {
                            getAssignStatusUseCase(
                                eventInfo = it.eventInfo,
                                tickets = it.eventTickets,
                                eventDetails = it.eventDetails
                            )
                        }
                        ?: AssignStatus.Disabled

                    // An action bar of another type is treated as an error for Transfer, whereas
                    // Sell shows the unavailable sheet in that case.
                    if (actionBarState !is FloatingActionBarState.TransferSellUpgrade) {
                        return toGenericErrorToast(updatedState)
                    }

                    when {
                        // Order matters: a disabled transfer button wins over any assign status,
                        // and a new assign flow is checked before an in-progress one. Example:
                        // transfer enabled with InProgress opens EditAssignFlow; enabled with
                        // Disabled falls through to the order selector.
                        !actionBarState.transfer.enabled -> {
                            return updatedState.copy(
                                unavailableSheetState = UnavailableSheetState(
                                    action = intent.action,
                                    config = clientConfig
                                )
                            )
                        }
                        assignStatus is AssignStatus.Enabled.New -> {
                            return updatedState.copy(
                                navigation = Navigation.StartAssignFlow(
                                    eventData = assignStatus.eventData
                                )
                            )
                        }
                        assignStatus is AssignStatus.Enabled.InProgress -> {
                            return updatedState.copy(
                                navigation = Navigation.EditAssignFlow(
                                    eventData = assignStatus.eventData,
                                    editAssignData = assignStatus.editAssignData
                                )
                            )
                        }
                        else -> Unit
                    }
                }

                OrderAction.Upgrade -> {
                    // orderSelector is null when the event is not loaded; both ineligibility
                    // checks are then false and only the action-bar check decides.
                    val orderSelector = selectorState.bottomSheetState as? BottomSheetState.OrderSelector

                    // A single ineligible order and nothing eligible goes straight to the unavailable sheet.
                    val shouldShowOnlyUnavailableSheet = orderSelector?.let { selector ->
                        selector.ineligibleOrders.size == 1 && selector.orders.isEmpty()
                    } == true
                    // Example: no eligible orders and one ineligible order with a reason resource
                    // give the unavailable sheet, with that resource id as its custom description.
                    if (orderSelector != null && shouldShowOnlyUnavailableSheet) {
                        val ineligibleOrderItem = orderSelector.ineligibleOrders.single()
                        return updatedState.copy(
                            unavailableSheetState = UnavailableSheetState(
                                action = intent.action,
                                config = clientConfig,
                                customDescriptionResId = ineligibleOrderItem.upgradeIneligibilityReasonResId
                            )
                        )
                    }

                    // Several ineligible orders and nothing eligible: list them in the order selector.
                    val ambiguousSelector = orderSelector?.let { selector ->
                        selector.orders.isEmpty() && selector.ineligibleOrders.isNotEmpty()
                    } == true
                    // These selectors are returned before the action-bar check, so they appear
                    // even when the upgrade button is disabled.
                    if (ambiguousSelector) {
                        return selectorState
                    }

                    // Remaining cases are at least one eligible order, or no orders of either
                    // kind; a disabled or missing upgrade button then shows the plain unavailable
                    // sheet.
                    if (actionBarState !is FloatingActionBarState.TransferSellUpgrade || !actionBarState.upgrade.enabled) {
                        return updatedState.copy(
                            unavailableSheetState = UnavailableSheetState(
                                action = intent.action,
                                config = clientConfig
                            )
                        )
                    }
                }

                OrderAction.Manage -> {
                    // The manage URL comes from legacy data and the source from the mapped event;
                    // both must be present, otherwise the error toast is shown.
                    val manageUrl = updatedState.legacyDataState.getOrNull()?.eventInfo?.ticketManagement?.manageUrl
                    val eventSource = updatedState.eventState.getOrNull()?.eventInfo?.sourceType?.toEventSource()

                    if (manageUrl != null && eventSource != null) {
                        return updatedState.copy(
                            navigation = Navigation.LegacyWebView.WithIntent(
                                getManageTicketsWebIntentUseCase(
                                    manageTicketsUrl = manageUrl,
                                    eventSource = eventSource
                                )
                            )
                        )
                    } else {
                        return toGenericErrorToast(updatedState)
                    }
                }
            }

            // Reached by Sell and Upgrade when their checks pass, and by Transfer when there is no
            // assign flow to start or edit.
            selectorState
        }

        is Intent.OnRefreshRequested -> when (state.eventState) {
            is ContentState.Data -> state.copy(
                showTicketsErrorBanner = false
            )

            else -> state.copy(
                eventState = ContentState.Loading,
            )
        }

        is Intent.OnDismissAlert ->
            state.copy(alertState = null)

        is Intent.OnGenericErrorToastShown ->
            state.copy(shouldShowGenericErrorToast = false, shouldShowDialogProgress = false)

        is Intent.OnGenericErrorToastRequested -> toGenericErrorToast(state)

        is Intent.OnMfaSuccess ->
            state.copy(mfaPendingIntent = null)

        is Intent.OnViewTicketsClick -> {
            // The device limit takes precedence: the limit sheet is shown and no barcode
            // navigation happens.
            if (state.isDeviceLimitExceeded) {
                state.copy(shouldShowDeviceLimitBottomSheet = true)
            } else {
                val eventInfo = state.legacyDataState.getOrNull()?.eventInfo
                val eventDetails = state.legacyDataState.getOrNull()?.eventDetails

                // The redesign flag picks the version. Example: flag on with eventInfo and
                // eventDetails gives V2; flag off with eventDetails gives V1; flag on without
                // eventInfo, or either flag state without eventDetails, gives the error toast.
                val version = when {
                    configManager.isTicketDetailsRedesignEnabled() && eventInfo != null && eventDetails != null ->
                        Navigation.TicketsBarcodeScreen.Version.V2(
                            eventInfo = eventInfo,
                            shouldUseAlternateDependentMessaging = eventDetails.useAlternateDependentMessaging
                        )

                    !configManager.isTicketDetailsRedesignEnabled() && eventDetails != null ->
                        Navigation.TicketsBarcodeScreen.Version.V1(
                            shouldUseAlternateDependentMessaging = eventDetails.useAlternateDependentMessaging
                        )

                    else -> null
                }

                if (version != null) {
                    state.copy(navigation = Navigation.TicketsBarcodeScreen(screenVersion = version))
                } else {
                    toGenericErrorToast(state)
                }
            }
        }

        is Intent.OnHelpButtonClick -> {
            // The help analytics event is sent straight from reduce, and the state is returned
            // unchanged.
            UserAnalyticsDelegate.handler.sendAnalyticsEvent(
                UserAnalyticsDelegate.AnalyticsData(UserAnalyticsActions.Action.ACTION_MY_TICKETS_HELP.actionName)
            )
            state
        }

        is Intent.OnOrderClickInSelector -> state.copy(applyUpgradeFilter = true, bottomSheetState = null)

        is Intent.ConsumeNavigation -> state.copy(
            navigation = null
        )

        is Intent.CancelTransfer -> {
            // The ticket is found by mTicketId among legacy tickets; a non-null eventId implies
            // the ticket was found, which lets the fields below be read without further null
            // checks.
            val eventTickets = state.legacyDataState.getOrNull()?.eventTickets
            val transfer = eventTickets?.firstOrNull { it.mTicketId == intent.ticketId }
            val eventId = transfer?.mEventId
            val eventSource = transfer?.source
            val encodedOrderId = transfer?.mEncodedOrderId

            if (eventId != null && eventSource != null) {
                // eventCode receives the same mEventId as eventId, and encodedOrderId may be null.
                // The prepared data only feeds a confirmation alert; nothing is cancelled yet.
                val data = getCancelTransferDataUseCase(
                    eventId = eventId,
                    source = eventSource,
                    encodedOrderId = encodedOrderId,
                    transferId = transfer.mTransferId,
                    refOrderId = transfer.mRefOrderId,
                    orderId = transfer.mOrderId,
                    isStreamingEvent = transfer.mStreamingEvent,
                    transferQuantity = transfer.mTransferSentCount,
                    uniqueId = transfer.mUniqueId,
                    eventCode = transfer.mEventId
                )
                state.copy(alertState = AlertState.CancelTransfer(data = data))
            } else {
                toGenericErrorToast(state)
            }
        }

        is Intent.EditAssign -> {
            // Assign status is null when legacy data is not loaded; only an in-progress assignment
            // can be edited, and New, Disabled or null show the error toast.
            val assignStatus = state.legacyDataState.getOrNull()
                ?.let {
                    getAssignStatusUseCase(
                        eventInfo = it.eventInfo,
                        tickets = it.eventTickets,
                        eventDetails = it.eventDetails
                    )
                }

            when (assignStatus) {
                is AssignStatus.Enabled.InProgress -> {
                    state.copy(
                        navigation = Navigation.EditAssignFlow(
                            eventData = assignStatus.eventData,
                            editAssignData = assignStatus.editAssignData
                        )
                    )
                }

                is AssignStatus.Enabled.New, AssignStatus.Disabled, null ->
                    toGenericErrorToast(state)

            }
        }

        is Intent.OnStartAssignFlowRequested -> {
            // Unlike the OnClickAction path, the event data arrives with the intent and is not
            // checked against the transfer button state.
            state.copy(
                navigation = Navigation.StartAssignFlow(
                    eventData = intent.assignEventData
                )
            )
        }

        is Intent.OnEditAssignFlowRequested -> {
            state.copy(
                navigation = Navigation.EditAssignFlow(
                    eventData = intent.assignEventData,
                    editAssignData = intent.editAssignData
                )
            )
        }

        is Intent.OnCancelListingClick -> {
            val eventInfo = state.legacyDataState.getOrNull()?.eventInfo
            val eventSource = eventInfo?.mSource

            val eventTickets = state.legacyDataState.getOrNull()?.eventTickets
            val ticket = eventTickets?.firstOrNull { it.mTicketId == intent.ticketId }
            val eventId = ticket?.mEventId
            val resaleId = ticket?.mPosting?.postingId

            // resaleId may be null here; only legacy Data, the ticket, its eventId and the source
            // are needed before the flow type is requested.
            if (state.legacyDataState is ContentState.Data && ticket != null && eventId != null && eventSource != null) {
                when (val flowType = getCancelListingFlowTypeUseCase(eventId, eventSource, resaleId)) {
                    is ListingFlowType.Native -> {
                        // The native flow opens a confirmation alert holding the ticket;
                        // OnCancelResaleStarted, Completed or Failed each clear this alert later.
                        state.copy(
                            alertState = AlertState.CancelListing(ticket)
                        )
                    }

                    is ListingFlowType.Web -> {
                        state.copy(
                            navigation = Navigation.LegacyWebView.WithIntent(flowType.intent)
                        )
                    }
                }
            } else {
                toGenericErrorToast(state)
            }
        }

        is Intent.OnEditListingClick -> {
            val eventInfo = state.legacyDataState.getOrNull()?.eventInfo
            val eventSource = eventInfo?.mSource

            val eventTickets = state.legacyDataState.getOrNull()?.eventTickets
            val ticket = eventTickets?.firstOrNull { it.mTicketId == intent.ticketId }
            val eventId = ticket?.mEventId
            val resaleId = ticket?.mPosting?.postingId

            // Editing also needs a resaleId, unlike cancelling; any missing value gives null and
            // then the error toast.
            val intent = if (state.legacyDataState is ContentState.Data && ticket != null && eventId != null && resaleId != null && eventSource != null) {
                getEditListingWebIntentUseCase(eventId, resaleId, eventSource)
            } else {
                null
            }

            if (intent != null) {
                state.copy(navigation = Navigation.LegacyWebView.WithIntent(intent))
            } else {
                toGenericErrorToast(state)
            }
        }

        is Intent.OnProgressDialogRequested ->
            state.copy(shouldShowDialogProgress = true)

        is Intent.OnDismissProgressDialog ->
            state.copy(shouldShowDialogProgress = false)

        is Intent.OnCancelResaleCompleted ->
            state.copy(
                eventState = ContentState.Loading,
                alertState = null,
                shouldShowDialogProgress = false
            )

        is Intent.OnCancelResaleStarted ->
            state.copy(alertState = null, shouldShowDialogProgress = true)

        is Intent.OnCancelResaleFailed ->
            state.copy(alertState = null, shouldShowGenericErrorToast = true, shouldShowDialogProgress = false)

        is Intent.OnCancelTransferStarted ->
            state.copy(alertState = null, shouldShowDialogProgress = true)

        is Intent.OnCancelTransferCompleted ->
            state.copy(
                eventState = ContentState.Loading,
                alertState = null,
                shouldShowDialogProgress = false
            )

        is Intent.OnCancelTransferFailed ->
            state.copy(alertState = null, showCancelTransferErrorDialog = true, shouldShowDialogProgress = false)

        is Intent.DismissCancelTransferErrorDialog ->
            state.copy(showCancelTransferErrorDialog = false)

        is Intent.OnCancelTransferWebViewLaunched ->
            state.copy(alertState = null, shouldShowDialogProgress = false)

        is Intent.OpenFAQ ->
            state.copy(navigation = Navigation.LegacyWebView.WithIntent(getAssignFlowLearnMoreUrlUseCase()))

        // Opens the transfer order selector, or defers until the event has loaded.
        is Intent.OnAssignFlowNoAttending -> {
            // While the event is loading or failed, the request is parked. A successful
            // EventLoaded keeps the flag and process then issues this intent again, while a failed
            // load clears it.
            if (state.eventState !is ContentState.Data) {
                // Tickets haven't been loaded yet; defer until they are.
                state.copy(pendingOnAssignFlowNoAttending = true)
            } else {
                val eventUIItem = state.eventState.value
                // Only the TransferSellUpgrade action bar offers transfer; other types show the
                // error toast without clearing pendingOnAssignFlowNoAttending.
                if (eventUIItem.actionBarState !is FloatingActionBarState.TransferSellUpgrade) {
                    toGenericErrorToast(state)
                } else if (eventUIItem.actionBarState.transfer.enabled) {
                    val action = OrderAction.Transfer
                    // Builds the same transfer selector as OnClickAction, but with no ineligible
                    // orders and without looking at assign status.
                    state.copy(
                        pendingOnAssignFlowNoAttending = false,
                        bottomSheetState = BottomSheetState.OrderSelector(
                            eventName = eventUIItem.eventInfo.name,
                            eventDate = eventUIItem.eventInfo.toOrderSelectorSubtitle(),
                            orders = eventUIItem.orders
                                .filter { action in it.supportedActions }
                                .map { order ->
                                    OrderSelectorUIItem(
                                        id = order.id,
                                        ticketAmount = order.ticketCountForAction(action),
                                        seatLines = order.seatsForAction(action),
                                        purchaseDate = formatPurchaseDateUseCase(order.purchaseDate)
                                    )
                                },
                            ineligibleOrders = emptyList(),
                            action = action,
                        )
                    )
                } else {
                    state.copy(
                        pendingOnAssignFlowNoAttending = false,
                        unavailableSheetState = UnavailableSheetState(
                            action = OrderAction.Transfer,
                            config = eventUIItem.clientConfig,
                        )
                    )
                }
            }
        }

        is Intent.OpenExternalView ->
            state.copy(
                navigation = Navigation.LegacyWebView.WithIntent(
                    android.content.Intent(android.content.Intent.ACTION_VIEW, Uri.parse(intent.url))
                )
            )

        is Intent.ObserveEventError ->
            state.copy(
                errorResponse = ErrorResponse(
                    statusCode = intent.statusCode.toDouble(),
                    description = intent.description
                )
            )

        is Intent.ConsumePendingJtoAction ->
            state.copy(pendingJtoAction = null)

        is Intent.DeviceConnected ->
            state.copy(isDeviceConnected = intent.isDeviceConnected)

        is Intent.SendAnalyticsCMSV2 -> {
            // A new EventOrders is built from the event and orders of the one in the intent and
            // then stored; ClearAnalyticsData removes it again.
            state.copy(
                cmsAnalyticsData = CMSAnalyticsData(
                    moduleId = intent.moduleId,
                    buttonTitle = intent.buttonTitle,
                    eventOrders = EventOrders(
                        event = intent.eventOrders.event,
                        orders = intent.eventOrders.orders
                    )
                )
            )
        }

        is Intent.ClearAnalyticsData ->
            state.copy(cmsAnalyticsData = null)

        is Intent.OnAnalyticsRequested,
        is Intent.OnInvalidDvtDetected -> {
            // No state change for these intents.
            state
        }
        }
    }


    // Runs the suspending side of an intent and returns the next intent, or null when nothing
    // follows. Some branches read fields that reduce clears for the same intent, such as
    // bottomSheetState for OnOrderClickInSelector and mfaPendingIntent for OnMfaSuccess, so they
    // only give a result when the state passed here still holds those fields.
    override suspend fun process(
        state: State,
        intent: Intent
    ): Intent? {
        // Branches that return nothing for a matching intent fall out of this when to the final
        // return null.
        when (intent) {
            is Intent.LoadEvent -> {
                val result = loadEventUseCase(intent.eventInfo, intent.isNfcSupported)

                //Get session status
                val statusCode = (result as? BaseResult.NetworkError)?.status
                // Only a network error carries a status; every other result passes null, and
                // sessionStateForStatus derives the session state from that.
                val sessionState = sessionStateForStatus(statusCode)

                // Ticket images are preloaded only after a successful load on an unmetered
                // connection. The preload runs in its own coroutine in viewModelScope, so process
                // returns EventLoaded without waiting for it.
                if (result is BaseResult.Success &&
                    networkConnectivityManager.isCurrentlyUnmetered()
                ) {
                    val eventResult = result.value
                    viewModelScope.launch {
                        ticketImagePreloadHelper.preload(
                            eventImageUrl = eventResult.imageUrl,
                            eventTickets = eventResult.legacyEventData.eventTickets)
                    }
                }

                // All three error kinds become ContentState.Error with their message; a
                // SpecificError uses the message of its nested error.
                val eventState = when (result) {
                    is BaseResult.GenericError -> ContentState.Error(result.message)
                    is BaseResult.NetworkError -> ContentState.Error(result.message)
                    is BaseResult.SpecificError -> ContentState.Error(result.error.message)
                    is BaseResult.Success -> {
                        val event = result.value
                        // Load CMS modules
                        val cmsModules = loadCmsModulesUseCase(
                            eventId = event.id,
                            venueId = event.eventInfo.venueId,
                            artistId = event.eventInfo.artistId ?: "",
                            eventSourceType = event.eventInfo.sourceType,
                            tickets = event.orders.flatMap { it.tickets }
                        ).let { modules -> applySeatUpgradeModuleEligibility(modules, event.orders) }

                        val externalModules = loadExternalModulesUseCase(event)

                        val actionEligibilities = getEventActionEligibilitiesUseCase(event)

                        // Client config is fetched only for ARCHTICS events; a failed fetch and
                        // every other source give null, so the mapped event and any unavailable
                        // sheet built from it carry no config.
                        val clientConfig = when (event.eventInfo.sourceType) {
                            EventSourceType.ARCHTICS -> getClientConfigUseCase().getOrNull()
                            else -> null
                        }

                        // The mapper also receives a lambda that computes order action
                        // eligibilities for one ticket using the event's source, so that work
                        // happens inside the mapping.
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

                // Legacy data comes from the same result, so after EventLoaded eventState and
                // legacyDataState are either both Data or both Error.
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

                // EventLoaded carries both results and the session state to reduce, and its
                // process branch then picks up any deferred assign or jump action.
                return Intent.EventLoaded(
                    event = eventState,
                    legacyData = legacyState,
                    sessionState = sessionState
                )
            }
            is Intent.LoadEventById -> {
                // The event is fetched by id, and every outcome is reported to the
                // JumpToOrderEventDelegate handler before the follow-up intent is returned.
                val result = fetchEventByIdUseCase(intent.eventId, intent.eventIdType)
                when (result) {
                    is FetchEventByIdResult.Success -> {
                        // The fetched event is converted into the list model so that the regular
                        // LoadEvent path, which also records currentEventInfo, can handle it.
                        val eventInfo = TmxEventListModel.EventInfo.fromTmEvent(result.event)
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
                        // Both failure outcomes end with the generic error toast once the result
                        // has been reported.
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
                // The action comes from the order selector that was open; without one the click
                // cannot be resolved and the error toast is requested.
                val orderSelectorState = state.bottomSheetState as? BottomSheetState.OrderSelector
                    ?: return Intent.OnGenericErrorToastRequested

                val action = orderSelectorState.action

                val eventTickets = state.legacyDataState.getOrNull()?.eventTickets

                // A blank orderId takes the first legacy ticket, otherwise the first ticket of
                // that order. Without legacy data no ticket is chosen, so both ids below are null
                // and the check after this fails.
                val orderTicket = when {
                    eventTickets == null -> null
                    intent.orderId.isBlank() -> eventTickets.first()
                    else -> eventTickets.find { it.mOrderId == intent.orderId }
                }

                // Event id, source and an encoded order id or unique id are needed to open the order
                val eventId = state.legacyDataState.getOrNull()?.eventInfo?.mEventId
                val source = state.legacyDataState.getOrNull()?.eventInfo?.mSource
                val encodedOrderId = orderTicket?.mEncodedOrderId
                val uniqueId = orderTicket?.mUniqueId

                // Either encodedOrderId or uniqueId is enough. Example: encoded null with unique
                // U1 proceeds; both null requests the toast.
                if (eventId == null || source == null || (encodedOrderId == null && uniqueId == null)) {
                    return Intent.OnGenericErrorToastRequested
                }

                val transferFlowType = getTransferFlowTypeUseCase(
                    eventId = eventId,
                    eventSource = source,
                    encodedOrderId = encodedOrderId,
                    uniqueOrderId = uniqueId
                )

                //Check if MFA is enabled in current event that user is looking at
                val eventUiState = state.eventState.getOrNull()
                // The source comes from the mapped event, not the legacy one; with no loaded event
                // MFA counts as disabled.
                val eventSource = eventUiState?.eventInfo?.sourceType?.let { it.toEventSource() }

                val isMfaEnabledCurrentEvent = eventSource != null &&
                        isMfaEnabledForEventUseCase(eventSource)

                // updateAndGetMemberId is called for every order click, whatever the action.
                val memberId = userInfoManager.updateAndGetMemberId()

                //Check DVT for MFA when transfer flow is native
                if (memberId != null &&
                    isMfaEnabledCurrentEvent &&
                    action ==  OrderAction.Transfer &&
                    transferFlowType == TransferFlowType.Native) {
                    // A missing or empty DVT means MFA must run first; the same
                    // OnProcessOrderClick is stored as the pending intent and replayed on
                    // OnMfaSuccess. Example: Transfer, native flow, MFA enabled and DVT "" gives
                    // OnMfaRequired, while a web flow skips this check.
                    val dvt = mfaTokenVerifier.getDVT(memberId)
                    if (dvt.isNullOrEmpty()) {
                        val pendingIntent = Intent.OnProcessOrderClick(intent.orderId, action)
                        return Intent.OnMfaRequired(memberId, pendingIntent)
                    }
                }
                // Every other combination goes straight to OnProcessOrderClick with the selector's
                // action.
                return Intent.OnProcessOrderClick(intent.orderId, action)
            }
            is Intent.OnRefreshRequested -> {
                with(state) {
                    // Refresh needs currentEventInfo from an earlier LoadEvent; without it, for
                    // example when only a failed LoadEventById came before, the error toast is
                    // requested.
                    val loadEventIntent = currentEventInfo?.let { currentEventInfo ->
                        Intent.LoadEvent(currentEventInfo.eventInfo, currentEventInfo.isNfcSupported)
                    } ?: return Intent.OnGenericErrorToastRequested

                    return loadEventIntent
                }
            }
            Intent.OnCancelResaleCompleted -> {
                // After a completed resale cancellation the event is reloaded from the stored
                // info; with no stored info null is returned and no reload follows.
                return state.currentEventInfo?.let { currentEventInfo ->
                    Intent.LoadEvent(currentEventInfo.eventInfo, currentEventInfo.isNfcSupported)
                }
            }
            Intent.OnCancelTransferCompleted -> {
                // The same reload runs after a completed transfer cancellation.
                return state.currentEventInfo?.let { currentEventInfo ->
                    Intent.LoadEvent(currentEventInfo.eventInfo, currentEventInfo.isNfcSupported)
                }
            }
            is Intent.EventLoaded -> {
                // The deferred assign request is checked first, so when it and a jump action are
                // both pending, only OnAssignFlowNoAttending is returned now and the jump action
                // stays queued.
                if (state.pendingOnAssignFlowNoAttending && intent.event is ContentState.Data) {
                    return Intent.OnAssignFlowNoAttending
                }
                val pendingJtoAction = state.pendingJtoAction
                if (pendingJtoAction != null && intent.event is ContentState.Data) {
                    // Example: a queued sell becomes OnClickAction(Sell) and transfer becomes
                    // OnClickAction(Transfer), whose reduce clears the queue; a queued view only
                    // clears it through ConsumePendingJtoAction.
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
                // Replays the intent parked by OnMfaRequired; it is null when MFA was requested
                // after an invalid DVT, and then nothing follows.
                return state.mfaPendingIntent
            }
            is Intent.OnAnalyticsRequested -> {
                // eventInfo may be null and is passed to toEventOrders as it is.
                return Intent.SendAnalyticsCMSV2(
                    moduleId = intent.moduleId,
                    buttonTitle = intent.buttonTitle,
                    eventOrders = intent.eventInfo.toEventOrders()
                )
            }
            is Intent.ObserveEventError -> {
                val sessionState = sessionStateForStatus(intent.statusCode)

                // The observed error becomes the same Error for both event and legacy data, with
                // the status code attached and the session state derived from it, and then goes
                // through the normal EventLoaded reduction.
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
                // MFA is requested with no pending intent to replay; without a member id nothing
                // follows.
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

    // Confirmation alerts: cancelling a transfer carries the prepared cancel data, and cancelling
    // a listing carries the ticket whose listing is cancelled.
    interface AlertState {
        data class CancelTransfer(val data: CancelTransferData) : AlertState
        data class CancelListing(val ticketInfo: TmxEventTicketsResponseBody.EventTicket) :
            AlertState
    }

    // Content that can be shown in the orders bottom sheet.
    sealed class BottomSheetState {
        data class MobileTransfer(
            val type: Intent.OpenMobileTransferSheet.Type,
            val url: String
        ) : BottomSheetState()

        /**
         * All fields are nullable; orderNumber is null when the order hides its id.
         */
        data class OrderDetails(
            val orderNumber: String?,
            val purchaseDate: String?,
            val receiptUrl: String?,
            val invoiceUrl: String?,
            val orderUrl: String?
        ) : BottomSheetState()

        /**
         * orders holds orders that support the action, and ineligibleOrders is filled only for
         * Upgrade; action is what OnOrderClickInSelector later passes on.
         */
        data class OrderSelector(
            val eventName: String,
            val eventDate: String?,
            val orders: List<OrderSelectorUIItem>,
            val ineligibleOrders: List<OrderSelectorUIItem>,
            val action: OrderAction
        ) : BottomSheetState()

        data class TrackingUPS(
            val url: String,
            val trackingNumber: String
        ) : BottomSheetState()

        data class DigitalTickets(
            val type: Intent.OpenDigitalTicketSheet.Type
        ) : BottomSheetState()

        data class InstallmentPayment(
            val installmentPlanManagementUrl: String
        ) : BottomSheetState()

        data class FlashSeats(
            val type: Intent.OpenFlashSeatsSheet.Type,
            val appUrl: String,
            val visitCenterUrl: String
        ) : BottomSheetState()

        data class DelayedUPS(val url: String) : BottomSheetState()

        /**
         * Tickets for the in-app transfer flow, already narrowed to one order unless the order id
         * was blank.
         */
        data class LegacyNativeTransferFlow(
            val eventTickets: List<TmxEventTicketsResponseBody.EventTicket>,
            val isBulkTransferEnabled: Boolean
        ) : BottomSheetState()
    }

    // Sets the one-shot toast flag and hides the progress dialog, keeping every other field;
    // OnGenericErrorToastShown resets both flags.
    private fun toGenericErrorToast(state: State): State = state.copy(shouldShowGenericErrorToast = true, shouldShowDialogProgress = false)

    // Builds the SMS screen from the transfer response and the recipient's phone; returns null
    // when the use case produces no SMS data, and the caller then keeps its navigation.
    private fun buildSmsNavigation(
        nbaRecipient: InitiateTransferPostBody.TransferRecipient?,
        eventName: String,
        transferManager: TmxInitiateTransferResponseBody
    ): Navigation? {
        val smsData = getTransferSmsDataUseCase(
            eventName = eventName,
            transferUrl = transferManager.transferUrl,
            note = transferManager.note,
            recipientType = transferManager.transferType,
            recipientPhone = nbaRecipient?.phone,
            customSmsMessage = transferManager.customSmsMessage
        )
        return smsData?.let { Navigation.SmsScreen(it.phoneNumber, it.message) }
    }

    // Reports a started transfer with ticket count, event name, display date and summed face
    // value, then sends the count to TmxProxyAnalyticsApi as well. Example: tickets priced 25 and
    // 40 give count 2 and face value 65.0; an empty list gives 0 and 0.0.
    private fun sendTransferInitiatedAnalytics(
        transferableTickets: List<TmxEventTicketsResponseBody.EventTicket>,
        eventInfo: TmxEventListModel.EventInfo
    ) {
        val ticketCount = transferableTickets.size
        val facePrice = transferableTickets.sumOf { it.ticketPrice.toDouble() }
        UserAnalyticsDelegate.handler.sendAnalyticsEvent(
            UserAnalyticsDelegate.AnalyticsData(
                UserAnalyticsActions.Action.ACTION_TRANSFERINITIATED.actionName,
                Bundle().apply {
                    putInt(UserAnalyticsActions.ActionData.INITIATE_TRANSFER_TICKET_COUNT.actionDataName, ticketCount)
                    putString(UserAnalyticsActions.ActionData.EVENT_NAME.actionDataName, eventInfo.mEventName)
                    putString(UserAnalyticsActions.ActionData.EVENT_DATE.actionDataName, eventInfo.mDisplayDateTime)
                    putDouble(UserAnalyticsActions.ActionData.INITIATE_TRANSFER_TICKET_FACEVALUE.actionDataName, facePrice)
                }
            )
        )
        TmxProxyAnalyticsApi.getInstance().trackTransferInit(ticketCount)
    }

    // Disables seat-upgrade modules when no ticket in the orders qualifies; other modules pass through unchanged.
    private fun applySeatUpgradeModuleEligibility(
        modules: List<CMSModule>,
        orders: List<Order>
    ): List<CMSModule> = modules.map { module ->
        if (module !is CMSModule.Prebuilt) return@map module
        // Example: HOST_SEAT_UPGRADES stays enabled when one ticket anywhere is eligible; with no
        // orders at all none is true and the button is disabled. The flag is written in both
        // directions, so a module that arrived disabled can be enabled here.
        val disabled = when (module.type) {
            PrebuiltType.HOST_SEAT_UPGRADES ->
                orders.none { order -> order.tickets.any { it.isOrderEligibleForUpgrade } }
            PrebuiltType.ACCOUNT_MANAGER_SEAT_UPGRADES ->
                orders.none { order ->
                    order.tickets.any {
                        // The account-manager variant checks exchange status instead of upgrade
                        // eligibility; one AVAILABLE ticket in any order keeps it enabled.
                        it.exchangeStatus == Ticket.ExchangeStatus.AVAILABLE
                    }
                }
            else -> return@map module
        }
        module.copy(shouldDisableButton = disabled)
    }

    // Describes a CMS module button press and stays in State until ClearAnalyticsData.
    data class CMSAnalyticsData(
        val moduleId: String,
        val buttonTitle: String,
        val eventOrders: EventOrders
    )

    // The last requested event and NFC flag, kept so that refresh and the reloads after a
    // cancellation can issue LoadEvent again.
    data class EventInfoState(
        val eventInfo: TmxEventListModel.EventInfo,
        val isNfcSupported: Boolean
    )

    // User actions and internal steps are all Intents; some of them, such as EventLoaded,
    // SendAnalyticsCMSV2 and OnMfaRequired, are returned by process as follow-ups.
    sealed class Intent : BaseIntent {
        data class OnClickAction(val action: OrderAction) : Intent()
        data class OnCancelListingClick(val ticketId: String) : Intent()
        data class OnEditListingClick(val ticketId: String) : Intent()
        data class OnFlashSeatsVisitCenterClick(val url: String) : Intent()
        data class OnEditAssignFlowRequested(
            val assignEventData: EventUI,
            val editAssignData: AssignInProgressUI
        ) : Intent()

        /**
         * pendingIntent is stored in State and returned by process on OnMfaSuccess; null means
         * nothing is replayed.
         */
        data class OnMfaRequired(val memberId: String, val pendingIntent: Intent?) : Intent()
        data object OnMfaSuccess : Intent()
        data object OnInvalidDvtDetected : Intent()
        data object OnHelpButtonClick : Intent()
        data object OnDismissAlert : Intent()
        data object OnDismissProgressDialog : Intent()
        data object OnDismissTransferFlow : Intent()
        data object OnGenericErrorToastRequested : Intent()
        data object OnGenericErrorToastShown : Intent()
        data object OnCancelResaleStarted : Intent()
        data object OnCancelResaleCompleted : Intent()
        data object OnCancelResaleFailed : Intent()
        data object OnCancelTransferStarted : Intent()
        data object OnCancelTransferCompleted : Intent()
        data object OnCancelTransferFailed : Intent()
        data object OnCancelTransferWebViewLaunched : Intent()

        data object ClearTransferredTickets : Intent()
        data object ConsumeNavigation : Intent()
        data class CancelTransfer(val ticketId: String) : Intent()
        data object ClearAnalyticsData : Intent()

        data class LoadEvent(
            val eventInfo: com.dranotix.tickets.eventlist.TmxEventListModel.EventInfo,
            val isNfcSupported: Boolean
        ) : Intent()

        /**
         * actionType view or null queues nothing; sell or transfer runs as OnClickAction after the
         * event has loaded.
         */
        data class LoadEventById(
            val eventId: String,
            val eventIdType: TicketsSDKSingleton.EventIdType,
            val isNfcSupported: Boolean,
            val actionType: TicketsSDKSingleton.ActionType? = null
        ) : Intent()

        data object EditAssign : Intent()

        data object OnAssignFlowNoAttending : Intent()

        data object DismissUnavailableActionSheet : Intent()

        data object DismissCancelTransferErrorDialog : Intent()

        data class DeviceConnected(val isDeviceConnected: Boolean) : Intent()

        data object DismissSheet : Intent()

        data object DismissDeviceLimitSheet : Intent()

        data object ConsumePendingJtoAction : Intent()

        /**
         * Both results come from one load; sessionState defaults to Active when not given.
         */
        data class EventLoaded(
            val event: ContentState<EventUIItem>,
            val legacyData: ContentState<LegacyDataState>,
            val sessionState: SessionState = SessionState.Active
        ) : Intent()

        /**
         * statusCode is stored as a Double in errorResponse and also sets the session state.
         */
        data class ObserveEventError(
            val statusCode: Int,
            val description: String
        ) : Intent()

        data class OnAnalyticsRequested(
            val moduleId: String,
            val buttonTitle: String,
            val eventInfo: TmxEventListModel.EventInfo?
        ) : Intent()

        data class OnViewInvoiceClick(val url: String, val title: String) : Intent()
        /**
         * A blank orderId means the whole event for a native transfer, and the first legacy ticket
         * on the selector path.
         */
        data class OnProcessOrderClick(val orderId: String, val orderAction: OrderAction) :
            Intent()

        data object OnRefreshRequested : Intent()

        data object OnProgressDialogRequested : Intent()

        data class OnUPSTrackingInfoClick(val url: String) : Intent()

        data class OnUPSDelayedContactClick(val url: String) : Intent()

        data class OnStreamingClick(val url: String) : Intent()

        data class OnNotificationTicketClick(val url: String) : Intent()

        data class OnParkingLinkClick(val url: String) : Intent()

        data class OnSoftRedirectClick(val url: String) : Intent()

        /**
         * Reduce closes the sheet and sets applyUpgradeFilter; process turns it into
         * OnProcessOrderClick or OnMfaRequired.
         */
        data class OnOrderClickInSelector(val orderId: String) : Intent()

        data class OnMobileTransferExternalClick(val url: String) : Intent()

        data class OnStartAssignFlowRequested(val assignEventData: EventUI) : Intent()

        /**
         * transferData supplies the recipient and transfer type that choose between the SMS and
         * email screens.
         */
        data class OnTransferCompleted(
            val transferredTickets: List<TmxEventTicketsResponseBody.EventTicket>,
            val transferData: TmxInitiateTransferResponseBody
        ) : Intent()

        data class OpenOrderDetailsSheet(val id: String) : Intent()
        data class OpenFlashSeatsSheet(
            val type: OpenFlashSeatsSheet.Type,
            val appUrl: String,
            val visitCenterUrl: String,
        ) : Intent() {
            enum class Type {
                COMPLETED,
                IN_PROGRESS,
                NOTIFICATION,
            }
        }

        data class OpenUPSDelayedSheet(val url: String) : Intent()
        data class OpenInstallmentsPaymentSheet(val installmentPlanManagementUrl: String) : Intent()
        data class OpenTrackingUPSSheet(val url: String, val trackingNumber: String) : Intent()
        data class OpenMobileTransferSheet(val type: OpenMobileTransferSheet.Type, val url: String) : Intent() {
            enum class Type {
                IN_PROGRESS,
                NOTIFICATION,
            }
        }

        data class OpenDigitalTicketSheet(val type: OpenDigitalTicketSheet.Type) : Intent() {
            enum class Type {
                CREDIT_CARD,
                BOX_OFFICE,
                PRINT_AT_HOME,
                SENT_BY_MAIL,
            }
        }

        /**
         * The URL is parsed into an ACTION_VIEW Android intent and opened through the legacy web
         * view navigation.
         */
        data class OpenExternalView(val url: String) : Intent()
        data object ResetNavigation : Intent()
        data class OnViewOrderClick(val url: String, val title: String) : Intent()
        data class OnViewReceiptClick(val url: String, val title: String) : Intent()
        data object OpenFAQ : Intent()
        data object OnViewTicketsClick : Intent()


        data class SendAnalyticsCMSV2(
            val moduleId: String, val buttonTitle: String, val eventOrders: EventOrders
        ) : Intent()

    }

    // One-shot navigation targets kept in State.navigation until ConsumeNavigation or
    // ResetNavigation clears them.
    sealed interface Navigation {

        data class StartAssignFlow(val eventData: EventUI) : Navigation
        data class EditAssignFlow(
            val eventData: EventUI,
            val editAssignData: AssignInProgressUI
        ) : Navigation

        data class EmailScreen(val recipientName: String) : Navigation

        data class SmsScreen(val phoneNumber: String, val message: String) : Navigation

        data class MfaScreen(val memberId: String) : Navigation

        data class ExternalApp(val url: String) : Navigation

        /**
         * Web content opens either from a URL with an optional title or from an already prepared
         * Android intent.
         */
        sealed interface LegacyWebView : Navigation {
            data class WithUrl(val url: String, val title: String? = null) : LegacyWebView
            data class WithIntent(val intent: android.content.Intent) : LegacyWebView
        }

        /**
         * Opens the tickets barcode screen in the given [screenVersion].
         */
        data class TicketsBarcodeScreen(
            val screenVersion: Version,
        ) : Navigation {


            /**
             * V1 is chosen with the redesign flag off and carries only the messaging flag; V2 also
             * carries the event info.
             */
            sealed interface Version {
                data class V1(
                    val shouldUseAlternateDependentMessaging: Boolean,
                ) : Version

                data class V2(
                    val eventInfo: TmxEventListModel.EventInfo,
                    val shouldUseAlternateDependentMessaging: Boolean,
                ) : Version
            }
        }
    }

    // Raw ticket data kept next to the mapped event; the transfer, resale, listing, assign and
    // barcode flows read their ids from here.
    data class LegacyDataState(
        val eventInfo: TmxEventListModel.EventInfo,
        val eventTickets: List<TmxEventTicketsResponseBody.EventTicket>,
        val transferableTickets: List<TmxEventTicketsResponseBody.EventTicket>,
        val eventDetails: EventDetails
    )

    // ── State ───────────────────────────────────────────────────────────
    data class State(
        // loading overlay
        val shouldShowLoadingOverlay: Boolean = false,

        // event feed state
        val eventState: ContentState<EventUIItem> = ContentState.Loading,
        val bottomSheetState: BottomSheetState? = null,
        val unavailableSheetState: UnavailableSheetState? = null,
        val alertState: AlertState? = null,
        val navigation: Navigation? = null,
        val mfaPendingIntent: Intent? = null,
        val shouldShowGenericErrorToast: Boolean = false,
        val showCancelTransferErrorDialog: Boolean = false,
        val transferredTicketIds: List<String> = emptyList(),

        // legacy data
        val legacyDataState: ContentState<LegacyDataState> = ContentState.Loading,
        val currentEventInfo: EventInfoState? = null,

        // progress dialog + error
        val shouldShowDialogProgress: Boolean = false,
        val errorResponse: ErrorResponse? = null,
        val pendingJtoAction: TicketsSDKSingleton.ActionType? = null,

        // CMS analytics data
        val cmsAnalyticsData: CMSAnalyticsData? = null,

        val pendingOnAssignFlowNoAttending: Boolean = false,

        // device limit
        val isDeviceLimitExceeded: Boolean = false,
        val shouldShowDeviceLimitBottomSheet: Boolean = false,
        val walletJwtUrl: String = "",
        val isDeviceConnected: Boolean = true,
        val sessionState: SessionState = SessionState.Active,
        val showTicketsErrorBanner: Boolean = false,
        val applyUpgradeFilter: Boolean = false,
    ) : BaseState

    // customDescriptionResId replaces the default description only for a single ineligible upgrade
    // order; config is null for events that are not ARCHTICS.
    data class UnavailableSheetState(val action: OrderAction, val config: ClientConfig? = null, val customDescriptionResId: Int? = null)
}
