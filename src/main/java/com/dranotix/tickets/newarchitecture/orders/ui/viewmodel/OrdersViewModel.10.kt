package com.dranotix.tickets.newarchitecture.orders.ui.viewmodel

import com.dranotix.core.arch.presentation.state.ContentState
import com.dranotix.core.arch.presentation.viewmodel.BaseState
import com.dranotix.core.arch.presentation.viewmodel.BaseViewModel
import com.dranotix.tickets.common.ErrorResponse
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.newarchitecture.core.session.SessionState
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import org.koin.android.annotation.KoinViewModel

/**
 * Koin's annotation processing registers this class as a ViewModel definition, so it is obtained
 * through Koin rather than constructed directly. Its State starts with both content states
 * Loading, the device treated as connected and the session Active.
 */
@KoinViewModel
class OrdersViewModel : BaseViewModel<OrdersViewModel.Intent, OrdersViewModel.State>() {
    // ── Navigation ──────────────────────────────────────────────────────
    sealed interface Navigation {
        /**
         * Opens the tickets barcode screen in the given [screenVersion].
         */
        data class TicketsBarcodeScreen(
            val screenVersion: Version,
        ) : Navigation {


            /**
             * Sealed, so a `when` over the barcode screen version must handle both V1 and V2.
             * Adding a version forces every exhaustive `when` to be updated.
             */
            sealed interface Version {
                /**
                 * Carries only the messaging flag and no event data.
                 */
                data class V1(
                    val shouldUseAlternateDependentMessaging: Boolean,
                ) : Version

                /**
                 * Unlike V1, this version also needs the event's info from the event list model.
                 */
                data class V2(
                    val eventInfo: TmxEventListModel.EventInfo,
                    val shouldUseAlternateDependentMessaging: Boolean,
                ) : Version
            }
        }
    }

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
    ) : BaseState

}
