package com.dranotix.tickets.newarchitecture.orders.ui.viewmodel

import com.dranotix.core.arch.presentation.viewmodel.BaseIntent
import com.dranotix.core.arch.presentation.viewmodel.BaseViewModel
import com.dranotix.tickets.EventOrders
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model.AssignInProgressUI
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model.EventUI
import com.dranotix.tickets.newarchitecture.eventdetails.EventDetails
import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class OrdersViewModel : BaseViewModel<OrdersViewModel.Intent, OrdersViewModel.State>() {

    /**
     * Sealed, so a when expression over these destinations must handle every variant, including
     * both LegacyWebView forms.
     */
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

        sealed interface LegacyWebView : Navigation {
            data class WithUrl(val url: String, val title: String? = null) : LegacyWebView
            /**
             * Fully qualified because the nested Intent class below shadows android.content.Intent
             * inside this view model.
             */
            data class WithIntent(val intent: android.content.Intent) : LegacyWebView
        }
    }

    /**
     * BaseViewModel is typed with this class, so every intent the view model accepts must extend
     * it.
     */
    sealed class Intent : BaseIntent {

        data class SendAnalyticsCMSV2(
            val moduleId: String, val buttonTitle: String, val eventOrders: EventOrders
        ) : Intent()
    }

    /**
     * Both ticket lists are stored as given; this class never derives one from the other.
     */
    data class LegacyDataState(
        val eventInfo: TmxEventListModel.EventInfo,
        val eventTickets: List<TmxEventTicketsResponseBody.EventTicket>,
        val transferableTickets: List<TmxEventTicketsResponseBody.EventTicket>,
        val eventDetails: EventDetails
    )
}
