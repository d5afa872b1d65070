package com.dranotix.tickets.event_tickets

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.dranotix.tickets.ModuleBaseDelegate
import com.dranotix.tickets.assign.mapToUI
import com.dranotix.tickets.assign.toAssignInProgress
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.eventanalytic.TmxProxyAnalyticsApi
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.moreticketactions.MoreTicketActionsFlow
import com.dranotix.tickets.newarchitecture.assign.app.AssignSenderActivity
import com.dranotix.tickets.newarchitecture.assign.features.sender.navigation.NavigationType
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model.EventUI
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.transfer.TmxCreateTransferListener
import com.dranotix.tickets.transfer.TmxInitiateTransferResponseBody
import com.dranotix.tickets.transfer.TmxTransferError
import com.dranotix.tickets.util.TmxWebUriHelper
import com.dranotix.tickets.util.dpToPx
import java.lang.ref.WeakReference
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

class TmxTicketsPagerView : Fragment(),
    TmxTicketsPagerContract.View,
    ModuleBaseDelegate,
    TicketsSdkKoinComponent,
    TmxCreateTransferListener {

    private var sendSellButtonsModule: ModuleSendSellButtons? = null

    interface RequestTickets {
        fun onTicketsChanged(curPage: Int, hasLoaded: Boolean)
        fun onCancelPostingStarted(mPostingId: String?)

        fun refreshTicketsView()
    }

    private val intentActivityResultLauncher: ActivityResultLauncher<Intent>

    override fun launchResaleWebView(
        eventId: String,
        eventSource: EventSource?,
        tickets: List<TmxEventTicketsResponseBody.EventTicket>,
        forcedHostEvent: Boolean,
        isTransfer: Boolean
    ) {
        // A null source starts no resale flow at all.
        if (eventSource != null) {
            ResellModuleManager(
                context = requireContext(),
                fragmentManager = childFragmentManager,
                orderDataList = presenter.orderDataList,
                configManager = configManager,
                eventId = eventId,
                intentActivityResultLauncher = intentActivityResultLauncher,
                eventSource = eventSource,
                allTickets = tickets,
                forcedHostEvent = forcedHostEvent,
                getBaseUserOrderURLUseCase = getBaseUserOrderURLUseCase
            ).invoke(isTransfer)
        }
    }

    @SuppressWarnings("KDocUnresolvedReference")
    @Deprecated(
        message = "Use overload with moduleId parameter"
    )
    override fun userDidPressActionButton(
        buttonTitle: String?,
        callbackValue: String?
    ) {
        TicketsSDKSingleton.getModuleDelegate()?.userDidPressActionButton(
            buttonTitle = buttonTitle,
            callbackValue = callbackValue,
            eventOrder = presenter.presenceEventOrder
        )
    }

    override fun userDidPressActionButton(
        moduleId: String?,
        buttonTitle: String?,
        callbackValue: String?
    ) {
        TicketsSDKSingleton.getModuleDelegate()?.userDidPressActionButton(
            moduleId = moduleId,
            buttonTitle = buttonTitle,
            callbackValue = callbackValue,
            eventOrder = presenter.presenceEventOrder
        )

        TmxProxyAnalyticsApi
            .getInstance()
            .trackCustomModules(
                moduleId = moduleId ?: "UNKNOWN_MODULE",
                cardName = buttonTitle ?: "UNKNOWN_BUTTON",
                eventOrder = presenter.presenceEventOrder
            )
    }

    override fun startNAMTransfer(eventId: String, eventSource: EventSource) {
        // Without a buttons module no intent is built and nothing is launched.
        sendSellButtonsModule?.let {
            val intent = it.startTransfer(
                eventId,
                TransferSellNAMHandler(NAMWebPageSettings(requireContext(), eventSource))
            )
            intentActivityResultLauncher.launch(intent)
        }
    }

    override fun startNAMResale(eventId: String, eventSource: EventSource) {
        sendSellButtonsModule?.let {
            val intent = it.startResale(
                eventId,
                TransferSellNAMHandler(NAMWebPageSettings(requireContext(), eventSource))
            )
            intentActivityResultLauncher.launch(intent)
        }
    }

    override fun refreshTicketsView() {
        requestTicketsCallback?.refreshTicketsView()
    }

    override fun hideSellButton() {
        sendSellButtonsModule?.setSellButtonVisibility(false)
    }

    override fun hideSendButton() {
        sendSellButtonsModule?.setSendButtonVisibility(false)
    }

    override fun hideSellContainer() {
        sendSellButtonsModule?.displaySellActionButton(false)
    }

    override fun setTicketCardHeight(size: Float) {
        val height = resources.displayMetrics.heightPixels.toFloat()
        // Screen height minus the given dp in pixels, e.g. 2000 px tall with size 100 dp at
        // density 3 gives 2000 - 300 = 1700 px.
        val result = height - requireContext().dpToPx(size)
        val layoutParams = ticketsViewPager.layoutParams
        layoutParams.height = result.roundToInt()
        // Reassigning the params is what makes the pager apply the new height.
        ticketsViewPager.layoutParams = layoutParams
    }

    override fun startAssign(event: EventUI) {
        val intent =
            AssignSenderActivity.newAssign(
                context = requireContext(),
                event = event
            )
        intentActivityResultLauncher.launch(intent)
    }

    override fun editAssign(event: EventUI, tickets: List<TmxEventTicketsResponseBody.EventTicket>) {
        val intent =
            AssignSenderActivity.editAssign(
                context = requireContext(),
                event = event,
                inProgressAssign = tickets.toAssignInProgress(
                    psdkBridge,
                    requireContext().resources,
                    shouldUseAlternateDependentMessage,
                    assignToDependentEnabled
                )
            )
        intentActivityResultLauncher.launch(intent)
    }

    private fun showCancelWebPage(
        eventId: String,
        eventSource: EventSource?,
        forcedHostEvent: Boolean,
        ticketId: String?
    ) {
        if (eventSource == EventSource.HOST) {
            // For HOST, narrows the tickets to the order of the given ticket; a null id or an id
            // not in allTickets falls back to every ticket.
            val ticket = ticketId?.let { id ->  presenter.allTickets.find { it.mTicketId == id } }
            val list =
                ticket
                    ?.let {
                        presenter.allTickets.filter { e -> e.mOrderId == it.mOrderId }
                    }
                    ?: presenter.allTickets

        ResellModuleManager(
            context = requireContext(),
            fragmentManager = childFragmentManager,
            orderDataList = presenter.orderDataList,
            configManager = configManager,
            eventId = eventId,
            intentActivityResultLauncher = intentActivityResultLauncher,
            eventSource = eventSource,
            allTickets = list,
            forcedHostEvent = forcedHostEvent,
            getBaseUserOrderURLUseCase = getBaseUserOrderURLUseCase
        ).invoke(false)
        } else if (eventSource == EventSource.ARCHTICS) {
            // ARCHTICS cancels through the NAM transfer flow; any other source does nothing.
            startNAMTransfer(eventId, eventSource)
        }
    }

    private fun subscribeMoreTicketActions() {
        // Tied to the view lifecycle so collection stops when the view is destroyed; collectLatest
        // drops handling of a state once a newer one arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            MoreTicketActionsFlow.moreTicketActionsState.collectLatest { state ->
                subscribeMoreTicketActionsCollector(requireContext(), parentFragmentManager).invoke(state)
            }
        }
    }

    private fun initiateTransferOnReloadIfNeeded() {
        if (transferRequestManager.hasPendingTransferRequest()) {
            // initiate transfer with the newly loaded tickets.
            presenter.startTransfer()
            // Cleared right after starting so a later reload does not start the transfer a second
            // time.
            transferRequestManager.clearTransferRequest()
        }
    }

    private fun observeAssignNavigation() {
        when (senderNavigationManager.getCurrentNavigationType()) {
            NavigationType.ASSIGN -> {
                val resourceTickets = model.allTickets.map {
                    it.mapToUI(
                        resources,
                        shouldUseAlternateDependentMessage,
                        assignToDependentEnabled
                    )
                }
                presenter.handleTransfer(resourceTickets)
            }
            NavigationType.MY_TICKETS -> presenter.handleRefreshTicketsView()

            NavigationType.FAQ -> psdkBridge.assignFlowLearnMoreURL?.let {
                startActivity(TmxWebUriHelper.openWebUriWebView(requireContext(), it))
            }

            NavigationType.TRANSFER -> refreshTicketsAndStartTransfer()

            NavigationType.IDLE -> Unit
        }
        // Resetting after handling means each navigation result is acted on once; without it every
        // later onResume would replay the same action.
        senderNavigationManager.resetNavigation()
    }

    // Refresh tickets before starting the transfer
    private fun refreshTicketsAndStartTransfer() {
        // The pending flag must be set before the refresh, because
        // initiateTransferOnReloadIfNeeded checks it once the reloaded tickets arrive.
        transferRequestManager.initiateTransferRequest()
        presenter.handleRefreshTicketsView()
    }

    override fun onResume() {
        super.onResume()
        setupModuleVisibilityAnalytics()

        // Runs on every resume, which is how the result chosen in AssignSenderActivity is picked
        // up on return.
        observeAssignNavigation()
    }

    override fun onTransferCreateResponse(
        tickets: List<TmxEventTicketsResponseBody.EventTicket>,
        transferResponseBody: TmxInitiateTransferResponseBody?
    ) {
        transferResponseBody?.let {
            // The first ticket's source decides the handling; an empty list gives null and does
            // nothing, as does a null response body. Only HOST also tells the callback that
            // tickets changed, passing the current page.
            when (tickets.firstOrNull()?.source) {
                EventSource.HOST -> {
                    onTransferCompleted(tickets, transferResponseBody)
                    requestTicketsCallback?.onTicketsChanged(ticketsViewPager.currentItem, true)
                }

                EventSource.ARCHTICS -> {
                    onTransferCompleted(tickets, transferResponseBody)
                }

                EventSource.ASSIGN -> {
                    onTransferCompleted(tickets, transferResponseBody)
                }

                EventSource.TRANSFER -> Unit

                EventSource.LIVE -> Unit
                EventSource.ENTERTAINMENT -> Unit
                EventSource.HOST_REQUEST -> Unit
                EventSource.MANDELA -> Unit
                null -> Unit // do nothing
            }
        }
    }

    override fun onTransferCreateDismissed() {
        presenter.onTransferDismissed()
    }

    override fun onTransferCreateError(error: TmxTransferError) {
        // Only INVALID_DVT is acted on; every other transfer error is ignored here.
        if (error == TmxTransferError.INVALID_DVT) {
            presenter.onMfaTransferInvalidDvtError()
        }
    }

    companion object {

        fun newInstance(
            eventInfo: TmxEventListModel.EventInfo,
            didDeviceBindingFailDueToTooManyBindings: Boolean,
            ticketToSelect: TmxEventTicketsResponseBody.EventTicket?,
            jumpToEventActionType: String
        ): TmxTicketsPagerView {
            val fragment = TmxTicketsPagerView()
            // Lets this fragment add items to the options menu.
            fragment.setHasOptionsMenu(true)
            val args = Bundle()
            args.putParcelable("selected_event", eventInfo)
            args.putBoolean(
                "did_device_binding_fail_due_to_too_many_device_bindings",
                didDeviceBindingFailDueToTooManyBindings
            )
            // ticketToSelect may be null and is stored as null.
            args.putSerializable("ticket_to_select", ticketToSelect)
            args.putString("JUMPTOEVENT_action_type", jumpToEventActionType)
            fragment.arguments = args
            return fragment
        }

        /**
         * Holds the fragment only weakly, so a message still queued after the fragment is gone
         * does not keep it in memory; a cleared reference makes the message a no-op.
         */
        class PopupHandler(private val mFragmentReference: WeakReference<TmxTicketsPagerView?>) :
            Handler() {
            override fun handleMessage(msg: Message) {
                val fragment = mFragmentReference.get()
                // Only message code 1 is handled; any other code is ignored. The popup is posted
                // onto the send button so it runs on that view's queue, and nothing happens when
                // the buttons module or its button is null.
                if (msg.what == 1) {
                    if (fragment == null) return
                    fragment.sendSellButtonsModule
                        ?.sendTicketsButton
                        ?.post { fragment.displayPopup() }
                }
            }
        }
    }
}
