package com.dranotix.tickets.newarchitecture.orders.ui.viewmodel

import android.net.Uri
import com.dranotix.core.arch.presentation.state.ContentState
import com.dranotix.core.arch.presentation.state.getOrNull
import com.dranotix.core.arch.presentation.viewmodel.BaseViewModel
import com.dranotix.tickets.EventOrders
import com.dranotix.tickets.common.ErrorResponse
import com.dranotix.tickets.event_tickets.EventsRepository
import com.dranotix.tickets.eventanalytic.UserAnalyticsActions
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.newarchitecture.orders.domain.FormatEventDateUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.FormatPurchaseDateUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetAssignFlowLearnMoreUrlUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.toEventSource
import com.dranotix.tickets.newarchitecture.orders.domain.usesSmsTransferFlow
import com.dranotix.tickets.newarchitecture.orders.domain.assign.AssignStatus
import com.dranotix.tickets.newarchitecture.orders.domain.assign.GetAssignStatusUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.listing.GetCancelListingFlowTypeUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.listing.GetEditListingWebIntentUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.listing.ListingFlowType
import com.dranotix.tickets.newarchitecture.orders.domain.managetickets.GetManageTicketsWebIntentUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.resale.GetResaleWebIntentUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.transfer.GetCancelTransferDataUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.transfer.GetTransferFlowTypeUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.transfer.TransferFlowType
import com.dranotix.tickets.newarchitecture.orders.domain.upgrade.GetUpgradesWebIntentUseCase
import com.dranotix.tickets.newarchitecture.orders.ui.getMessageResId
import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.FloatingActionBarState
import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.OrderAction
import com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet.OrderSelectorUIItem
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.transfer.TransferRecipientType
import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class OrdersViewModel(
    private val formatPurchaseDateUseCase: FormatPurchaseDateUseCase,
    private val formatEventDateUseCase: FormatEventDateUseCase,
    private val configManager: ConfigManager,
    private val getTransferFlowTypeUseCase: GetTransferFlowTypeUseCase,
    private val getResaleWebIntentUseCase: GetResaleWebIntentUseCase,
    private val getUpgradesWebIntentUseCase: GetUpgradesWebIntentUseCase,
    private val getAssignStatusUseCase: GetAssignStatusUseCase,
    private val getCancelTransferDataUseCase: GetCancelTransferDataUseCase,
    private val getManageTicketsWebIntentUseCase: GetManageTicketsWebIntentUseCase,
    private val getEditListingWebIntentUseCase: GetEditListingWebIntentUseCase,
    private val getCancelListingFlowTypeUseCase: GetCancelListingFlowTypeUseCase,
    private val getAssignFlowLearnMoreUrlUseCase: GetAssignFlowLearnMoreUrlUseCase,
    private val eventsRepository: EventsRepository
) : BaseViewModel<OrdersViewModel.Intent, OrdersViewModel.State>() {

    /**
     * Most branches only copy state. Some also have side effects: analytics in the transfer and
     * help branches, and event data storage in the native transfer branch. A missing event, order
     * or ticket usually ends in the generic error toast.
     */
    override fun reduce(state: State, intent: Intent): State {
        return when (intent) {
        is Intent.LoadEvent -> state.copy(
            eventState = ContentState.Loading,
            eventInfoState = EventInfoState(intent.eventInfo, intent.isNfcSupported)
        )

        is Intent.LoadEventById -> {
            // The view action is never queued, and a null action stays null. Only non-view actions
            // are kept until the event loads or an error clears them.
            val queuedAction = intent.actionType
                ?.takeIf { it != TicketsSDKSingleton.ActionType.view }
            state.copy(
                eventState = ContentState.Loading,
                pendingJtoAction = queuedAction,
            )
        }

        is Intent.OpenOrderDetailsSheet -> {
            // Without a loaded event, or with no order matching the id, the generic toast is
            // shown.
            val order = state.eventState.getOrNull()
                ?.orders?.firstOrNull { it.id == intent.id }
            if (order != null) {
                state.copy(
                    bottomSheetState = BottomSheetState.OrderDetails(
                        confirmationNumber = if (order.showOrderId) order.id else null,
                        formattedPurchaseDate = formatEventDateUseCase(order.purchaseDate),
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
            state.copy(isDeviceLimitExceeded = false)

        is Intent.ResetNavigation ->
            state.copy(navigation = null)

        is Intent.ClearTransferredTickets ->
            state.copy(transferredTickets = emptyList())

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
            if (state.eventState is ContentState.Data && intent.event is ContentState.Error) {
                // A failed reload keeps the already loaded event on screen.
                state.copy(
                    pendingJtoAction = null,
                    pendingOnAssignFlowNoAttending = false,
                    sessionState = intent.sessionState,
                    countEventInfoLoaded = true
                )
            } else {
                // This branch runs for Loading and Data, and for Error when nothing was loaded
                // before. Loading keeps the pending JTO action and the pending assign request.
                val eventUIItem = intent.event.getOrNull()
                val hasEventError = intent.event is ContentState.Error
                val hasEventAlreadyLoaded = intent.event is ContentState.Data
                state.copy(
                    eventState = intent.event,
                    legacyDataState = intent.legacyData,
                    sessionState = intent.sessionState,
                    countEventInfoLoaded = hasEventAlreadyLoaded && !state.isDeviceConnected,
                    pendingOnAssignFlowNoAttending = state.pendingOnAssignFlowNoAttending && !hasEventError,
                    didDeviceBindingFailDueToTooManyBindings = eventUIItem
                        ?.didDeviceBindingFailDueToTooManyBindings
                        ?: false,
                    walletUrl = eventUIItem?.walletJWT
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
            val order = state.legacyDataState.getOrNull()?.eventTickets
                ?.firstOrNull { it.mOrderId == intent.orderId }
            // The order lookup above may find nothing. Sell then passes an empty encoded order id,
            // and Transfer and Upgrade pass null.
            val newState = when (intent.orderAction) {
                OrderAction.Sell -> {
                    val eventInfo = state.legacyDataState.getOrNull()?.eventInfo
                    val eventId = eventInfo?.mEventId
                    val eventSource = eventInfo?.mSource
                    val orderId = order?.mEncodedOrderId.orEmpty()
                    val uniqueId = order?.mUniqueId
                    // Resale needs both the event id and the source. The unique id may still be
                    // null.
                    if (eventId != null && eventSource != null) {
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
                                    // A blank order id means all transferable tickets. Otherwise
                                    // only that order's tickets are used, and the result may be an
                                    // empty list.
                                    val filteredTickets = if (intent.orderId.isBlank()) {
                                        currentAction.transferableTickets
                                    } else {
                                        currentAction.transferableTickets?.filter { it.mOrderId == intent.orderId }
                                    }
                                    // Analytics run before the tickets are stored and the sheet is
                                    // shown. Every run of this intent repeats both side effects.
                                    sendTransferInitiatedAnalytics(
                                        transferableTickets = filteredTickets,
                                        eventInfo = currentAction.eventInfo
                                    )
                                    // The stored selection is the same filtered list the sheet
                                    // receives, alongside the full ticket list.
                                    eventsRepository.storeEventData(
                                        eventInfo = currentAction.eventInfo,
                                        selectedTickets = filteredTickets,
                                        allTickets = currentAction.eventTickets,
                                    )

                                    // The sheet receives the filtered tickets. The bulk-transfer
                                    // setting comes from the legacy event info.
                                    state.copy(
                                        bottomSheetState = BottomSheetState.LegacyNativeTransferFlow(
                                            applicableTickets = filteredTickets,
                                            bulkTransferEnabled = currentAction.eventInfo.bulkTransferEnabled
                                        )
                                    )
                                } else {
                                    toGenericErrorToast(state)
                                }
                            }

                            is TransferFlowType.Web -> {
                                // Web transfer sends analytics only when legacy data is present,
                                // but it navigates either way.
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

                OrderAction.Upgrade -> {
                    val eventInfo = state.legacyDataState.getOrNull()?.eventInfo
                    val eventId = eventInfo?.mEventId
                    val eventSource = eventInfo?.mSource
                    val orderId = order?.mEncodedOrderId

                    if (eventId != null && eventSource != null) {
                        // From here `intent` names the web intent returned by the use case, not
                        // the incoming Intent. A null result gives the toast.
                        val intent = getUpgradesWebIntentUseCase(eventId, orderId, eventSource)
                        if (intent != null) {
                            state.copy(bottomSheetState = null, navigation = Navigation.LegacyWebView.WithIntent(intent))
                        } else {
                            toGenericErrorToast(state)
                        }
                    } else {
                        toGenericErrorToast(state)
                    }
                }

                // Manage never succeeds through this intent. The working Manage flow is handled in
                // OnClickAction.
                OrderAction.Manage -> {
                    toGenericErrorToast(state)
                }
            }
            // The upgrade filter is reset after every order action, including the toast paths.
            newState.copy(applyUpgradeFilter = false)
        }

        is Intent.OnDismissTransferFlow ->
            state.copy(bottomSheetState = null)

        is Intent.OnTransferCompleted -> {
            val recipient = intent.transferData.recipient
            val eventInfo = state.eventState.getOrNull()?.eventInfo
            // The ticket id is preferred. When it is null or empty, the unique id is used instead,
            // and tickets where that is null too are dropped.
            val transferredIds = intent.transferredTickets.mapNotNull {
                if (it.mTicketId.isNullOrEmpty()) it.mUniqueId else it.mTicketId
            }
            // Null name parts are skipped. First "Ann" and no last name gives "Ann", and no names
            // give an empty string.
            val recipientName = listOfNotNull(recipient?.firstName, recipient?.lastName).joinToString(" ")
            // The SMS or email screen is chosen only for sources that use the SMS transfer flow.
            // Other sources keep the current navigation.
            val newNavigation = if (eventInfo?.sourceType?.usesSmsTransferFlow() == true) {
                when (intent.transferData.transferType) {
                    TransferRecipientType.PHONE -> {
                        val eventName = eventInfo.name
                        // If the SMS navigation cannot be built, any navigation already pending is
                        // kept.
                        buildSmsNavigation(recipient, eventName, intent.transferData) ?: state.navigation
                    }
                    TransferRecipientType.EMAIL -> Navigation.EmailScreen(recipientName)

                    // A missing transfer type leaves navigation unchanged.
                    null -> state.navigation
                }
            } else state.navigation
            // The transferred ids replace the previous list rather than extending it.
            state.copy(transferredTickets = transferredIds, navigation = newNavigation)
        }

        is Intent.OnMfaRequired -> state.copy(
            applyUpgradeFilter = false,
            navigation = Navigation.MfaScreen(intent.memberId),
            pendingOnMfaRequired = intent.pendingIntent
        )

        is Intent.OnClickAction -> {
            val actionBarState = state.eventState.getOrNull()?.actionBarState
            val clientConfig = state.eventState.getOrNull()?.clientConfig
            // pendingJtoAction is cleared for every click action. Every early return below copies
            // updatedState, so no path keeps the pending action.
            val updatedState = state.copy(pendingJtoAction = null)

            // The selector state is built before the per-action checks because the Upgrade branch
            // reads it. When the event is not Data, this value is the generic error toast state,
            // and returning it shows the toast.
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
                                OrderSelectorUIItem(
                                    id = it.id,
                                    ticketCount = it.ticketCountForAction(intent.action),
                                    seatZone = it.seatsForAction(intent.action),
                                    formattedPurchaseDate = formatPurchaseDateUseCase(it.purchaseDate)
                                )
                            },
                        if (isUpgradeAction) {
                            // Ineligible orders are listed only for Upgrade. They are the orders
                            // that lack the action and carry an ineligibility reason. Orders
                            // without a reason are left out of both lists.
                            currentEventUIItem.orders
                                .filter { intent.action !in it.supportedActions && it.upgradeIneligibilityReason != null }
                                .map { order ->
                                    OrderSelectorUIItem(
                                        id = order.id,
                                        ticketCount = order.ticketCountForAction(intent.action),
                                        seatZone = order.seatsForAction(intent.action),
                                        formattedPurchaseDate = formatPurchaseDateUseCase(order.purchaseDate),
                                        upgradeIneligibilityReasonResId = order.upgradeIneligibilityReason?.getMessageResId()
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

            // Each branch may return early. Sell, Transfer and Upgrade fall through to the
            // selector only when their checks pass. Manage always returns from its own branch.
            when (intent.action) {
                OrderAction.Sell -> {
                    // A non-TransferSellUpgrade action bar counts as unavailable for Sell.
                    if (actionBarState !is FloatingActionBarState.TransferSellUpgrade || !actionBarState.sell.enabled) {
                        return updatedState.copy(
                            unavailableSheetState = UnavailableSheetState(action = intent.action, clientConfig = clientConfig)
                        )
                    }
                }

                OrderAction.Transfer -> {
                    // With no legacy data loaded, assign is treated as Disabled, so Transfer falls
                    // back to the order selector.
                    val assignStatus = updatedState.legacyDataState.getOrNull()
                        ?.let {
                            getAssignStatusUseCase(
                                eventInfo = it.eventInfo,
                                eventTickets = it.eventTickets,
                                eventDetails = it.eventDetails
                            )
                        }
                        ?: AssignStatus.Disabled

                    // Unlike Sell and Upgrade, a non-TransferSellUpgrade action bar gives the
                    // generic toast here rather than the unavailable sheet.
                    if (actionBarState !is FloatingActionBarState.TransferSellUpgrade) {
                        return toGenericErrorToast(updatedState)
                    }

                    when {
                        // Order matters: a disabled transfer shows the unavailable sheet even if
                        // an assign flow is New or InProgress. With assign Disabled, the normal
                        // order selector is shown.
                        !actionBarState.transfer.enabled -> {
                            return updatedState.copy(
                                unavailableSheetState = UnavailableSheetState(
                                    action = intent.action,
                                    clientConfig = clientConfig
                                )
                            )
                        }
                        assignStatus is AssignStatus.Enabled.New -> {
                            return updatedState.copy(
                                navigation = Navigation.StartAssignFlow(
                                    assignEventData = assignStatus.eventData
                                )
                            )
                        }
                        assignStatus is AssignStatus.Enabled.InProgress -> {
                            return updatedState.copy(
                                navigation = Navigation.EditAssignFlow(
                                    assignEventData = assignStatus.eventData,
                                    editAssignData = assignStatus.editAssignData
                                )
                            )
                        }
                        else -> Unit
                    }
                }

                OrderAction.Upgrade -> {
                    // Upgrade checks the already built order selector before the action bar. With
                    // 0 eligible and 1 ineligible order it shows the unavailable sheet with that
                    // order's reason. With 0 eligible and 2 ineligible it shows the selector. With
                    // 0 of both it falls through to the action bar check, and if upgrade is
                    // enabled it returns an empty selector.
                    val orderSelector = selectorState.bottomSheetState as? BottomSheetState.OrderSelector

                    // A single ineligible order and nothing eligible goes straight to the unavailable sheet.
                    val shouldShowOnlyUnavailableSheet = orderSelector?.let { selector ->
                        selector.ineligibleOrders.size == 1 && selector.orders.isEmpty()
                    } == true
                    if (orderSelector != null && shouldShowOnlyUnavailableSheet) {
                        // single() cannot throw here because the guard above requires exactly one
                        // ineligible order.
                        val ineligibleOrderItem = orderSelector.ineligibleOrders.single()
                        return updatedState.copy(
                            unavailableSheetState = UnavailableSheetState(
                                action = intent.action,
                                clientConfig = clientConfig,
                                reasonMessageResId = ineligibleOrderItem.upgradeIneligibilityReasonResId
                            )
                        )
                    }

                    // Several ineligible orders and nothing eligible: list them in the order selector.
                    val ambiguousSelector = orderSelector?.let { selector ->
                        selector.orders.isEmpty() && selector.ineligibleOrders.isNotEmpty()
                    } == true
                    // Several ineligible orders and no eligible ones return the selector without
                    // checking whether upgrade is enabled on the action bar.
                    if (ambiguousSelector) {
                        return selectorState
                    }

                    // Reached when at least one order is eligible, or when there are none of
                    // either kind.
                    if (actionBarState !is FloatingActionBarState.TransferSellUpgrade || !actionBarState.upgrade.enabled) {
                        return updatedState.copy(
                            unavailableSheetState = UnavailableSheetState(
                                action = intent.action,
                                clientConfig = clientConfig
                            )
                        )
                    }
                }

                OrderAction.Manage -> {
                    // The manage URL comes from legacy data, but the source comes from the event
                    // state. Both must be present.
                    val manageUrl = updatedState.legacyDataState.getOrNull()?.eventInfo?.ticketManagement?.manageUrl
                    val eventSource = updatedState.eventState.getOrNull()?.eventInfo?.sourceType?.toEventSource()

                    if (manageUrl != null && eventSource != null) {
                        return updatedState.copy(
                            navigation = Navigation.LegacyWebView.WithIntent(
                                getManageTicketsWebIntentUseCase(
                                    manageUrl = manageUrl,
                                    eventSource = eventSource
                                )
                            )
                        )
                    } else {
                        return toGenericErrorToast(updatedState)
                    }
                }
            }

            // Reached for Sell, Transfer and Upgrade once their checks pass. It holds either the
            // selector or, without event data, the toast.
            selectorState
        }

        is Intent.OnRefreshRequested -> when (state.eventState) {
            is ContentState.Data -> state.copy(
                countEventInfoLoaded = false
            )

            else -> state.copy(
                eventState = ContentState.Loading,
            )
        }

        is Intent.OnDismissAlert ->
            state.copy(alertState = null)

        is Intent.OnGenericErrorToastShown ->
            state.copy(shouldShowGenericErrorToast = false, showProgressIndicator = false)

        is Intent.OnGenericErrorToastRequested -> toGenericErrorToast(state)

        is Intent.OnMfaSuccess ->
            state.copy(pendingOnMfaRequired = null)

        is Intent.OnViewTicketsClick -> {
            // While the device limit is exceeded, no tickets screen opens. The flag is set again
            // so the limit sheet stays up.
            if (state.isDeviceLimitExceeded) {
                state.copy(isDeviceLimitExceeded = true)
            } else {
                val eventInfo = state.legacyDataState.getOrNull()?.eventInfo
                val eventDetails = state.legacyDataState.getOrNull()?.eventDetails

                val version = when {
                    // V2 needs the redesign flag plus both event info and event details. V1 needs
                    // only the details. Anything else gives the toast.
                    configManager.isTicketDetailsRedesignEnabled() && eventInfo != null && eventDetails != null ->
                        Navigation.TicketsBarcodeScreen.Version.V2(
                            eventInfo = eventInfo,
                            useAlternateDependentMessaging = eventDetails.useAlternateDependentMessaging
                        )

                    !configManager.isTicketDetailsRedesignEnabled() && eventDetails != null ->
                        Navigation.TicketsBarcodeScreen.Version.V1(
                            useAlternateDependentMessaging = eventDetails.useAlternateDependentMessaging
                        )

                    else -> null
                }

                if (version != null) {
                    state.copy(navigation = Navigation.TicketsBarcodeScreen(version = version))
                } else {
                    toGenericErrorToast(state)
                }
            }
        }

        is Intent.OnHelpButtonClick -> {
            // This is an analytics side effect only. The state is returned unchanged.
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
            val eventTickets = state.legacyDataState.getOrNull()?.eventTickets
            // The ticket is matched by ticket id. Without a match, or without an event id or
            // source, the toast is shown.
            val transfer = eventTickets?.firstOrNull { it.mTicketId == intent.ticketId }
            val eventId = transfer?.mEventId
            val eventSource = transfer?.source
            val encodedOrderId = transfer?.mEncodedOrderId

            if (eventId != null && eventSource != null) {
                val data = getCancelTransferDataUseCase(
                    eventId = eventId,
                    eventSource = eventSource,
                    encodedOrderId = encodedOrderId,
                    ticketTransferId = transfer.mTransferId,
                    refOrderId = transfer.mRefOrderId,
                    orderId = transfer.mOrderId,
                    streamingEvent = transfer.mStreamingEvent,
                    totalTransfers = transfer.mTransferSentCount,
                    uniqueId = transfer.mUniqueId,
                    remoteEventId = transfer.mEventId
                )
                // The alert only carries the cancel data. The started, completed and failed
                // intents below drive the rest.
                state.copy(alertState = AlertState.CancelTransfer(data = data))
            } else {
                toGenericErrorToast(state)
            }
        }

        is Intent.EditAssign -> {
            val assignStatus = state.legacyDataState.getOrNull()
                ?.let {
                    getAssignStatusUseCase(
                        eventInfo = it.eventInfo,
                        eventTickets = it.eventTickets,
                        eventDetails = it.eventDetails
                    )
                }

            // Only an in-progress assign can be edited. New, Disabled, or no legacy data gives the
            // toast.
            when (assignStatus) {
                is AssignStatus.Enabled.InProgress -> {
                    state.copy(
                        navigation = Navigation.EditAssignFlow(
                            assignEventData = assignStatus.eventData,
                            editAssignData = assignStatus.editAssignData
                        )
                    )
                }

                is AssignStatus.Enabled.New, AssignStatus.Disabled, null ->
                    toGenericErrorToast(state)

            }
        }

        is Intent.OnStartAssignFlowRequested -> {
            state.copy(
                navigation = Navigation.StartAssignFlow(
                    assignEventData = intent.assignEventData
                )
            )
        }

        is Intent.OnEditAssignFlowRequested -> {
            state.copy(
                navigation = Navigation.EditAssignFlow(
                    assignEventData = intent.assignEventData,
                    editAssignData = intent.editAssignData
                )
            )
        }

        is Intent.OnCancelListingClick -> {
            val eventInfo = state.legacyDataState.getOrNull()?.eventInfo
            val eventSource = eventInfo?.mSource

            val eventTickets = state.legacyDataState.getOrNull()?.eventTickets
            val ticket = eventTickets?.firstOrNull { it.mTicketId == intent.ticketId }
            val eventId = ticket?.eventId
            val resaleId = ticket?.mPosting?.postingId

            // Cancelling needs the ticket, its event id and the event source. A missing posting id
            // is still passed through to the flow type use case.
            if (state.legacyDataState is ContentState.Data && ticket != null && eventId != null && eventSource != null) {
                when (val flowType = getCancelListingFlowTypeUseCase(eventId, eventSource, resaleId)) {
                    is ListingFlowType.Native -> {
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
            val eventId = ticket?.eventId
            val resaleId = ticket?.mPosting?.postingId

            // Editing, unlike cancelling, also requires a posting id. The local `intent` shadows
            // the incoming Intent from here on.
            val intent = if (state.legacyDataState is ContentState.Data && ticket != null && eventId != null && resaleId != null && eventSource != null) {
                getEditListingWebIntentUseCase(eventId, resaleId, eventSource)
            } else {
                null
            }

            if (intent != null) {
                state.copy(navigation = Navigation.LegacyWebView.WithIntent(intent))
            } else {
                // A missing ticket, id, posting or source, or a null web intent, all end in the
                // same toast.
                toGenericErrorToast(state)
            }
        }

        is Intent.OnProgressDialogRequested ->
            state.copy(showProgressIndicator = true)

        is Intent.OnDismissProgressDialog ->
            state.copy(showProgressIndicator = false)

        is Intent.OnCancelResaleCompleted ->
            state.copy(
                eventState = ContentState.Loading,
                alertState = null,
                showProgressIndicator = false
            )

        is Intent.OnCancelResaleStarted ->
            state.copy(alertState = null, showProgressIndicator = true)

        is Intent.OnCancelResaleFailed ->
            state.copy(alertState = null, shouldShowGenericErrorToast = true, showProgressIndicator = false)

        is Intent.OnCancelTransferStarted ->
            state.copy(alertState = null, showProgressIndicator = true)

        is Intent.OnCancelTransferCompleted ->
            state.copy(
                eventState = ContentState.Loading,
                alertState = null,
                showProgressIndicator = false
            )

        is Intent.OnCancelTransferFailed ->
            state.copy(alertState = null, showCancelTransferErrorDialog = true, showProgressIndicator = false)

        is Intent.DismissCancelTransferErrorDialog ->
            state.copy(showCancelTransferErrorDialog = false)

        is Intent.OnCancelTransferWebViewLaunched ->
            state.copy(alertState = null, showProgressIndicator = false)

        is Intent.OpenFAQ ->
            state.copy(navigation = Navigation.LegacyWebView.WithIntent(getAssignFlowLearnMoreUrlUseCase()))

        // Opens the transfer order selector, or defers until the event has loaded.
        is Intent.OnAssignFlowNoAttending -> {
            // The request is remembered as a flag while the event is not Data. A failed load
            // clears it.
            if (state.eventState !is ContentState.Data) {
                // Tickets haven't been loaded yet; defer until they are.
                state.copy(pendingOnAssignFlowNoAttending = true)
            } else {
                val eventUIItem = state.eventState.value
                // A non-TransferSellUpgrade action bar gives the toast and leaves the deferred
                // flag as the toast state sets it.
                if (eventUIItem.actionBarState !is FloatingActionBarState.TransferSellUpgrade) {
                    toGenericErrorToast(state)
                } else if (eventUIItem.actionBarState.transfer.enabled) {
                    // Only transfer-capable orders are listed. Ineligible orders are always empty
                    // here, unlike the Upgrade selector.
                    val action = OrderAction.Transfer
                    state.copy(
                        pendingOnAssignFlowNoAttending = false,
                        bottomSheetState = BottomSheetState.OrderSelector(
                            eventName = eventUIItem.eventInfo.name,
                            dateAndVenue = eventUIItem.eventInfo.toOrderSelectorSubtitle(),
                            orders = eventUIItem.orders
                                .filter { action in it.supportedActions }
                                .map { order ->
                                    OrderSelectorUIItem(
                                        id = order.id,
                                        ticketCount = order.ticketCountForAction(action),
                                        seatZone = order.seatsForAction(action),
                                        formattedPurchaseDate = formatPurchaseDateUseCase(order.purchaseDate)
                                    )
                                },
                            ineligibleOrders = emptyList(),
                            action = action,
                        )
                    )
                } else {
                    // A disabled transfer clears the deferred flag and shows the unavailable sheet
                    // instead of the selector.
                    state.copy(
                        pendingOnAssignFlowNoAttending = false,
                        unavailableSheetState = UnavailableSheetState(
                            action = OrderAction.Transfer,
                            clientConfig = eventUIItem.clientConfig,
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
                eventError = ErrorResponse(
                    statusCode = intent.statusCode.toDouble(),
                    description = intent.description
                )
            )

        is Intent.ConsumePendingJtoAction ->
            state.copy(pendingJtoAction = null)

        is Intent.DeviceConnected ->
            state.copy(isDeviceConnected = intent.isDeviceConnected)

        is Intent.SendAnalyticsCMSV2 -> {
            // The CMS analytics payload rebuilds EventOrders from the intent's event and orders.
            // Clearing it is a separate intent.
            state.copy(
                analyticsState = CMSAnalyticsData(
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
            state.copy(analyticsState = null)

        is Intent.OnAnalyticsRequested,
        is Intent.OnInvalidDvtDetected -> {
            // No state change for these intents.
            state
        }
        }
    }

}
