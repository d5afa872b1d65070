package com.dranotix.tickets.newarchitecture.orders.ui.viewmodel

import com.dranotix.core.arch.presentation.state.ContentState
import com.dranotix.core.arch.presentation.viewmodel.BaseState
import com.dranotix.core.arch.presentation.viewmodel.BaseViewModel
import com.dranotix.tickets.common.ErrorResponse
import com.dranotix.tickets.newarchitecture.clientsupport.domain.ClientConfig
import com.dranotix.tickets.newarchitecture.core.session.SessionState
import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.OrderAction
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class OrdersViewModel : BaseViewModel<OrdersViewModel.Intent, OrdersViewModel.State>() {

    /**
     * No field has a default, so every State must be built with all values, and changes go through
     * the data class copy. mfaPendingIntent uses this view model's own Intent type, not an Android
     * Intent, because no android.content.Intent is imported.
     */
    data class State(
        val shouldShowLoadingOverlay: Boolean,
        val eventState: ContentState<EventUIItem>,
        val bottomSheetState: BottomSheetState?,
        val unavailableSheetState: UnavailableSheetState?,
        val alertState: AlertState?,
        val navigation: Navigation?,
        val mfaPendingIntent: Intent?,
        val shouldShowGenericErrorToast: Boolean,
        val showCancelTransferErrorDialog: Boolean,
        val transferredTicketIds: List<String>,
        val legacyDataState: ContentState<LegacyDataState>,
        val currentEventInfo: EventInfoState?,
        val shouldShowDialogProgress: Boolean,
        val errorResponse: ErrorResponse?,
        val pendingJtoAction: TicketsSDKSingleton.ActionType?,
        val cmsAnalyticsData: CMSAnalyticsData?,
        val pendingOnAssignFlowNoAttending: Boolean,
        val isDeviceLimitExceeded: Boolean,
        val shouldShowDeviceLimitBottomSheet: Boolean,
        val walletJwtUrl: String,
        val isDeviceConnected: Boolean,
        val sessionState: SessionState,
        val showTicketsErrorBanner: Boolean,
    ) : BaseState

    /**
     * config and customDescriptionResId default to null, so a sheet can be built from the action
     * alone.
     */
    data class UnavailableSheetState(val action: OrderAction, val config: ClientConfig? = null, val customDescriptionResId: Int? = null)
}
