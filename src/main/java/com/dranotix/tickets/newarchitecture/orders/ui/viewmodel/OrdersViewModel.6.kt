package com.dranotix.tickets.newarchitecture.orders.ui.viewmodel

import com.dranotix.core.arch.presentation.state.ContentState
import com.dranotix.core.arch.presentation.viewmodel.BaseIntent
import com.dranotix.core.arch.presentation.viewmodel.BaseViewModel
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.newarchitecture.core.session.SessionState
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import org.koin.android.annotation.KoinViewModel

/**
 * Koin's annotation processing registers this view model for injection.
 */
@KoinViewModel
class OrdersViewModel : BaseViewModel<OrdersViewModel.Intent, OrdersViewModel.State>() {

    // region Intent

    sealed class Intent : BaseIntent {
        data class LoadEvent(
            val eventInfo: com.dranotix.tickets.eventlist.TmxEventListModel.EventInfo,
            val isNfcSupported: Boolean
        ) : Intent()

        /**
         * actionType defaults to null, so loading by id carries no action unless the caller
         * supplies one.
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
         * When sessionState is omitted, the load is reported with an active session, so only
         * senders that know otherwise need to pass it.
         */
        data class EventLoaded(
            val event: ContentState<EventUIItem>,
            val legacyData: ContentState<LegacyDataState>,
            val sessionState: SessionState = SessionState.Active
        ) : Intent()

        data class ObserveEventError(
            val statusCode: Int,
            val description: String
        ) : Intent()

        /**
         * eventInfo is nullable, so analytics can be requested before or without a loaded event.
         */
        data class OnAnalyticsRequested(
            val moduleId: String,
            val buttonTitle: String,
            val eventInfo: TmxEventListModel.EventInfo?
        ) : Intent()
    }

    // endregion
}
