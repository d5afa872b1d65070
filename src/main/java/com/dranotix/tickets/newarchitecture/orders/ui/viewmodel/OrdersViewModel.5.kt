package com.dranotix.tickets.newarchitecture.orders.ui.viewmodel

import com.dranotix.core.arch.presentation.viewmodel.BaseIntent
import com.dranotix.core.arch.presentation.viewmodel.BaseViewModel
import com.dranotix.tickets.EventOrders
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.OrderAction
import com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet.OrderSelectorUIItem
import org.koin.android.annotation.KoinViewModel

/**
 * The Koin annotation registers this view model for injection, so the constructor must stay free
 * of parameters Koin cannot supply.
 */
@KoinViewModel
class OrdersViewModel :
    BaseViewModel<OrdersViewModel.Intent, OrdersViewModel.State>() {

    // Content that can be shown in the orders bottom sheet.
    sealed class BottomSheetState {
        data class MobileTransfer(
            val type: Intent.OpenMobileTransferSheet.Type,
            val url: String
        ) : BottomSheetState()

        /**
         * Every field is nullable, so the sheet has to render with any of them missing.
         */
        data class OrderDetails(
            val orderNumber: String?,
            val purchaseDate: String?,
            val receiptUrl: String?,
            val invoiceUrl: String?,
            val orderUrl: String?
        ) : BottomSheetState()

        /**
         * Eligible and ineligible orders are kept in separate lists; eventDate may be null while
         * eventName may not.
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
    }

    data class CMSAnalyticsData(
        val moduleId: String,
        val buttonTitle: String,
        val eventOrders: EventOrders
    )

    data class EventInfoState(
        val eventInfo: TmxEventListModel.EventInfo,
        val isNfcSupported: Boolean
    )

    /**
     * Payload-free intents are data objects, so each is a single instance and equal only to
     * itself.
     */
    sealed class Intent : BaseIntent {
        data object ClearTransferredTickets : Intent()
        data object ConsumeNavigation : Intent()
        data class CancelTransfer(val ticketId: String) : Intent()
        data object ClearAnalyticsData : Intent()
    }
}
