/*
 * Hosts the orders screen for one event. It reads either a selected event or a jump-to-event
 * request from the launching intent, renders the Compose scaffold, and turns intent data,
 * lifecycle callbacks, transfer listener callbacks and shared API errors into OrdersViewModel
 * intents. onCreate starts the load and the error and session observers. onResume consumes any
 * pending request from the shared sender navigation manager and then resets it. onDestroy clears
 * the events repository.
 */
package com.dranotix.tickets.newarchitecture.orders.ui

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.dranotix.tickets.common.HandlerErrorResponse
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.event_tickets.EventsRepository
import com.dranotix.tickets.event_tickets.JumpToOrderEventDelegate
import com.dranotix.tickets.event_tickets.JumpToOrderOrEventResult
import com.dranotix.tickets.event_tickets.JumpToOrderOrEventResultType
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.login.SessionExpiredAlert
import com.dranotix.tickets.newarchitecture.assign.features.sender.navigation.AssignSenderNavigationManager
import com.dranotix.tickets.newarchitecture.assign.features.sender.navigation.NavigationType
import com.dranotix.tickets.newarchitecture.core.session.ERROR_TOO_MANY_REQUESTS
import com.dranotix.tickets.newarchitecture.core.session.ERROR_UNAUTHORIZED_STATUS_CODE
import com.dranotix.tickets.newarchitecture.core.session.SessionState
import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.OrderAction
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel
import com.dranotix.tickets.newarchitecture.transfer.ui.CancelTransferViewModel
import com.dranotix.tickets.newarchitecture.util.collectWithLifecycle
import com.dranotix.tickets.newarchitecture.util.mapState
import com.dranotix.tickets.newarchitecture.util.text.isNfcSupported
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import com.dranotix.tickets.transfer.TmxCreateTransferListener
import com.dranotix.tickets.transfer.TmxInitiateTransferResponseBody
import com.dranotix.tickets.transfer.TmxTransferError
import com.dranotix.tickets.util.handleProcessDeathIfNeeded
import kotlinx.coroutines.flow.distinctUntilChanged
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject
import kotlin.text.isNullOrBlank

/**
 * As the TmxCreateTransferListener, it receives transfer results through the three
 * onTransferCreate callbacks below and converts each one into a view-model intent.
 */
class OrdersActivity : FragmentActivity(), TicketsSdkKoinComponent, TmxCreateTransferListener {

    private val ordersViewModel: OrdersViewModel by viewModel()
    private val cancelTransferViewModel: CancelTransferViewModel by viewModel()

    private val senderNavigationManager: AssignSenderNavigationManager by inject()
    private val eventsRepository: EventsRepository by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When handleProcessDeathIfNeeded returns true, onCreate stops here, so no content, load
        // or observer is set up.
        if (handleProcessDeathIfNeeded(savedInstanceState)) return

        enableEdgeToEdge()

        // Android 13 (TIRAMISU) added the typed getParcelableExtra. Older versions use the untyped
        // call with a safe cast, so an extra of the wrong type yields null instead of throwing.
        val event = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra<TmxEventListModel.EventInfo>("selected_event",TmxEventListModel.EventInfo::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>("selected_event") as? TmxEventListModel.EventInfo
        }

        setContent {
            TicketsSDKTheme {
                OrdersScaffold(
                    viewModel = ordersViewModel,
                    cancelTransferViewModel = cancelTransferViewModel,
                    eventInfo = event,
                    fragmentManager = supportFragmentManager,
                    activity = this
                )
            }
        }

        // Compares the action ignoring case. A null intent or action evaluates to false, which
        // falls through to the selected-event branch.
        if (intent?.action.equals("android.intent.action.VIEW_EVENT", true)) {
            val searchString = intent.getStringExtra("JUMPTOEVENT_search_string")
            val idType = intent.getStringExtra("JUMPTOEVENT_id_type")
            val actionType = intent.getStringExtra("JUMPTOEVENT_action_type")

            // A missing or blank id or id type reports EMPTY_ID back through the delegate and
            // finishes. The return also skips both observers, although setContent has already run.
            if (searchString.isNullOrBlank() || idType.isNullOrBlank()) {
                JumpToOrderEventDelegate.handler.sendResponseMessage(
                    JumpToOrderOrEventResult(
                        JumpToOrderOrEventResultType.EMPTY_ID,
                        "Event/Order id is empty"
                    )
                )
                finish()
                return
            }

            // valueOf needs the exact enum constant name, and any other string throws
            // IllegalArgumentException. A null action type becomes a null actionType, while a
            // non-null one goes through the same valueOf rule.
            ordersViewModel.invoke(
                OrdersViewModel.Intent.LoadEventById(
                    eventId = searchString,
                    eventIdType = TicketsSDKSingleton.EventIdType.valueOf(idType),
                    isNfcSupported = isNfcSupported(),
                    actionType  = actionType?.let { TicketsSDKSingleton.ActionType.valueOf(it) }

                )
            )
        } else if (event != null) {
            // Runs only when the intent is not a jump request. If there is also no selected event,
            // no load intent is sent at all.
            ordersViewModel.invoke(
                intent = OrdersViewModel.Intent.LoadEvent(
                    eventInfo = event,
                    isNfcSupported = isNfcSupported()
                )
            )
        }

        // Observe API errors (401/429) forwarded by HandlerErrorResponse
        observeEventErrors()

        // Observe session expiry
        observeSessionExpired()
    }

    private fun observeSessionExpired() {
        // Maps the UI state down to sessionState and drops repeats. The expiry alert therefore
        // appears when the state changes to Expired, not on every later UI state emission while it
        // stays Expired.
        ordersViewModel.uiState
            .mapState { it.sessionState }
            .distinctUntilChanged()
            .collectWithLifecycle(this) { sessionState ->
                if (sessionState is SessionState.Expired) {
                    SessionExpiredAlert.showFailureAlertDialog(this, lifecycleScope)
                }
            }
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so a navigation request recorded while another screen was in
        // front is acted on when this screen returns.
        observeSenderNavigationManager()
    }

    private fun observeSenderNavigationManager() {
        // ASSIGN opens the Transfer action, TRANSFER sends OnAssignFlowNoAttending, and FAQ opens
        // the FAQ. MY_TICKETS and IDLE send nothing, but all five cases still reach the reset
        // below.
        when (senderNavigationManager.getCurrentNavigationType()) {
            NavigationType.ASSIGN -> {
                ordersViewModel.invoke(intent = OrdersViewModel.Intent.OnClickAction(action = OrderAction.Transfer))
            }

            NavigationType.TRANSFER -> {
                ordersViewModel.invoke(intent = OrdersViewModel.Intent.OnAssignFlowNoAttending)
            }

            NavigationType.MY_TICKETS -> {

            }

            NavigationType.FAQ -> {
                ordersViewModel.invoke(OrdersViewModel.Intent.OpenFAQ)
            }

            NavigationType.IDLE -> {

            }
        }
        // Resetting after handling stops the same request from firing again on the next resume.
        senderNavigationManager.resetNavigation()
    }

    override fun onTransferCreateResponse(
        tickets: List<TmxEventTicketsResponseBody.EventTicket>,
        transferResponseBody: TmxInitiateTransferResponseBody
    ) {
        // The completed transfer is recorded first, and only then is a refresh requested, so the
        // refresh follows the completion state.
        if (transferResponseBody != null) {
            ordersViewModel.invoke(
                OrdersViewModel.Intent.OnTransferCompleted(
                    transferredTickets = tickets,
                    transferData = transferResponseBody
                )
            )
            ordersViewModel.invoke(OrdersViewModel.Intent.OnRefreshRequested)
        } else {
            // Treats a missing response the same way as a user dismissal.
            ordersViewModel.invoke(OrdersViewModel.Intent.OnDismissTransferFlow)
        }
    }

    override fun onTransferCreateDismissed() {
        ordersViewModel.invoke(OrdersViewModel.Intent.OnDismissTransferFlow)
    }

    /**
     * Only INVALID_DVT produces an intent. Every other transfer error is ignored here.
     */
    override fun onTransferCreateError(error: TmxTransferError) {
        if (error == TmxTransferError.INVALID_DVT) {
            ordersViewModel.invoke(OrdersViewModel.Intent.OnInvalidDvtDetected)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // onDestroy also runs on configuration changes, so the repository is cleared then too, not
        // only when the screen is closed.
        eventsRepository.clear()
    }

    private fun observeEventErrors() {
        HandlerErrorResponse.handlerError.errorResponse.observe(this) { error ->
            if (error == null) return@observe
            // A missing status code becomes 0, which matches neither constant, so that error is
            // dropped.
            val statusCode = error.statusCode?.toInt() ?: 0
            // Only unauthorized and too-many-requests errors are forwarded, with a null
            // description passed on as an empty string. Any other status code, for example a 500,
            // is ignored.
            if (statusCode == ERROR_UNAUTHORIZED_STATUS_CODE || statusCode == ERROR_TOO_MANY_REQUESTS) {
                ordersViewModel.invoke(
                    OrdersViewModel.Intent.ObserveEventError(
                        statusCode = statusCode,
                        description = error.description ?: ""
                    )
                )
            }
        }
    }
}
