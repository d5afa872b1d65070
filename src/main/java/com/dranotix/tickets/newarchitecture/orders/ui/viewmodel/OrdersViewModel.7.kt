package com.dranotix.tickets.newarchitecture.orders.ui.viewmodel

import com.dranotix.core.arch.presentation.viewmodel.BaseIntent
import com.dranotix.core.arch.presentation.viewmodel.BaseViewModel
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model.EventUI
import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.OrderAction
import com.dranotix.tickets.transfer.TmxInitiateTransferResponseBody
import org.koin.android.annotation.KoinViewModel

/**
 * Koin builds this view model from the constructor. Each parameter is an override, so its name and
 * type must match a member declared by a supertype, or the class will not compile.
 */
@KoinViewModel
class OrdersViewModel(
    override val getOrdersUseCase: GetOrdersUseCase,
    override val getAssignModeDescriptionUseCase: GetAssignModeDescriptionUseCase,
    override val getTransferModesUseCase: GetTransferModesUseCase,
    override val customerAttributesUseCase: CustomerAttributesUseCase,
    override val processOrderOptionClickUseCase: ProcessOrderOptionClickUseCase,
    override val multiTicketFeatureHelper: MultiTicketFeatureHelper
) : BaseViewModel<OrdersViewModel.Intent, OrdersViewModel.State>() {

    // User actions sent to the view model.
    sealed class Intent : BaseIntent {
        data class OnViewInvoiceClick(val url: String, val title: String) : Intent()
        data class OnProcessOrderClick(val orderId: String, val orderAction: OrderAction) :
            Intent()

        /**
         * A data object carries no payload and every instance is equal, so repeated refresh
         * requests cannot be told apart.
         */
        data object OnRefreshRequested : Intent()

        data object OnProgressDialogRequested : Intent()

        data class OnUPSTrackingInfoClick(val url: String) : Intent()

        data class OnUPSDelayedContactClick(val url: String) : Intent()

        data class OnStreamingClick(val url: String) : Intent()

        data class OnNotificationTicketClick(val url: String) : Intent()

        data class OnParkingLinkClick(val url: String) : Intent()

        data class OnSoftRedirectClick(val url: String) : Intent()

        data class OnOrderClickInSelector(val orderId: String) : Intent()

        data class OnMobileTransferExternalClick(val url: String) : Intent()

        data class OnStartAssignFlowRequested(val assignEventData: EventUI) : Intent()

        /**
         * Carries the transferred tickets together with the transfer response, so the handler
         * needs no second lookup.
         */
        data class OnTransferCompleted(
            val transferredTickets: List<TmxEventTicketsResponseBody.EventTicket>,
            val transferData: TmxInitiateTransferResponseBody
        ) : Intent()
    }

    sealed class SideEffect : BaseSideEffect {
        data class NavOrdersListToSelectOrderToAddTickets(val orderEvent: OrdersEvent) :
            SideEffect()
    }

    /**
     * With every default applied this is the state before any load: event UNKNOWN, empty order
     * lists, all flags off and no descriptions. A null description or reason means none is
     * available.
     */
    data class State(
        val ordersEvent: OrdersEvent = OrdersEvent.UNKNOWN,
        val newOrdersUI: OrdersUI = OrdersUI(),
        val pastOrdersUI: OrdersUI = OrdersUI(),
        val resellEnabled: Boolean = false,
        val isAddTicketsFeatureEnabled: Boolean = false,
        val isLoading: Boolean = false,
        val modeDescription: String? = null,
        val customerAttributeReason: String? = null,
        val transferModes: List<String> = emptyList()
    ) : BaseState
}
