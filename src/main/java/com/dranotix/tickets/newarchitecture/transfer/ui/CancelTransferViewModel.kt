/*
 * Drives the cancellation of a ticket transfer, either by calling the cancel use case or by
 * routing the user to a web flow that configuration can force. An AcceptCancelTransfer intent
 * first goes through reduce, which marks the request as loading. Then process picks the route and
 * returns a follow-up intent: CancelTransferViaWebView, which reduce stores as web-view data, or
 * CancelTransferCompleted, which reduce turns into data or an error. The screen reads State,
 * clears the web-view data with ClearCancelTransferWebViewData, and can return everything to
 * defaults with Reset.
 */
package com.dranotix.tickets.newarchitecture.transfer.ui

import android.os.Bundle
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.core.arch.presentation.state.ContentState
import com.dranotix.core.arch.presentation.viewmodel.BaseIntent
import com.dranotix.core.arch.presentation.viewmodel.BaseState
import com.dranotix.core.arch.presentation.viewmodel.BaseViewModel
import com.dranotix.tickets.eventanalytic.UserAnalyticsActions
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.newarchitecture.transfer.domain.CancelTransferUseCase
import com.dranotix.tickets.util.TransferUrlUtils
import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class CancelTransferViewModel(
    private val cancelTransferUseCase: CancelTransferUseCase,
    private val configManager: ConfigManager
) : BaseViewModel<CancelTransferViewModel.Intent, CancelTransferViewModel.State>(State()) {
    /**
     * Pure state transitions with no side effects; every network and analytics step lives in
     * process.
     */
    override fun reduce(state: State, intent: Intent): State {
        return when (intent) {
            is Intent.AcceptCancelTransfer -> state.copy(
                cancelTransferred = ContentState.Loading,
                isCancelTransferCompleted = false
            )

            is Intent.CancelTransferCompleted -> when (intent.result) {
                is BaseResult.Success -> state.copy(
                    cancelTransferred = ContentState.Data(Unit),
                    isCancelTransferCompleted = true
                )

                is BaseResult.GenericError,
                is BaseResult.NetworkError,
                is BaseResult.SpecificError -> state.copy(
                    cancelTransferred = ContentState.Error()
                )
            }

            is Intent.CancelTransferViaWebView -> state.copy(
                cancelTransferViaWebViewData = CancelTransferViaWebViewData(
                    eventId = intent.eventId,
                    forcedHostEvent = true,
                    intentWebView = intent.intentWebView,
                    ticketId = intent.ticketId
                )
            )

            is Intent.ClearCancelTransferWebViewData -> state.copy(
                cancelTransferViaWebViewData = null
            )

            // Rebuilds State from its defaults, so a stored result, flag and web-view data are all
            // dropped together.
            Intent.Reset -> State()
        }
    }

    /**
     * Only AcceptCancelTransfer does work here; every other intent returns null, so it has no
     * follow-up.
     */
    override suspend fun process(state: State, intent: Intent): Intent? {
        return when (intent) {
            is Intent.AcceptCancelTransfer -> {
                // Configuration can force the cancellation through the web flow
                if ((intent.eventSource == EventSource.HOST && configManager.isForceHostWebTransfer()) ||
                    (intent.eventSource == EventSource.ARCHTICS && configManager.isForceArchticsWebTransfer())
                ) {
                    // For a HOST event with isForceHostWebTransfer true, the API is never called
                    // and no analytics event is sent here.
                    Intent.CancelTransferViaWebView(
                        eventId = intent.eventId,
                        intentWebView = intent.intentWebView,
                        ticketId = intent.ticketId
                    )
                } else {
                    // The analytics event goes out before the cancel request runs, so it is
                    // recorded even if the request then fails.
                    sendTransferCancelAnalyticEvent(
                        transferId = intent.transferId,
                        orderId = intent.orderId
                    )
                    val result = onCancelTransfer(
                        transferId = intent.transferId,
                        orderId = intent.orderId,
                        source = intent.eventSource,
                        streamingEvent = intent.streamingEvent,
                        eventId = intent.eventId,
                        eventCode = intent.eventCode,
                        encodedOrderId = intent.encodedOrderId,
                    )
                    // Wraps the use case result unchanged, so reduce decides between Data and
                    // Error from its subtype.
                    Intent.CancelTransferCompleted(result)
                }
            }

            else -> null
        }
    }

    /**
     * Picks which order id goes into the URL, builds the endpoint URL, and passes it to the use
     * case together with the source.
     */
    private suspend fun onCancelTransfer(
        transferId: String,
        orderId: String,
        source: EventSource,
        streamingEvent: Boolean,
        eventId: String,
        eventCode: String,
        encodedOrderId: String
    ): BaseResult<Unit, Exception> {
        // The encoded order id is passed only for HOST and MICROFLEX. For ARCHTICS, for example,
        // encodedId is null even though the intent always carries a non-null encodedOrderId.
        val encodedId = if (source in listOf(EventSource.HOST, EventSource.MICROFLEX))
            encodedOrderId else null

        val endpointUrl = TransferUrlUtils.getCancelTransferUrl(
            transferId,
            orderId,
            streamingEvent,
            eventId,
            eventCode,
            encodedId
        )

        return cancelTransferUseCase.invoke(
            endpointUrl,
            source
        )
    }

    /**
     * Packs the transfer id and order id into a Bundle under the cancel-transfer data keys and
     * sends them with the transfer-cancelled action.
     */
    fun sendTransferCancelAnalyticEvent(transferId: String, orderId: String) {
        val analyticsData = Bundle()
        analyticsData.putString(
            UserAnalyticsActions.ActionData.CANCEL_TRANSFER_ID.actionDataName,
            transferId
        )
        analyticsData.putString(
            UserAnalyticsActions.ActionData.CANCEL_TRANSFER_ORDER_ID.actionDataName,
            orderId
        )

        UserAnalyticsDelegate.handler.sendAnalyticsEvent(
            UserAnalyticsDelegate.AnalyticsData(
                UserAnalyticsActions.Action.ACTION_TRANSFERCANCELLED.actionName,
                analyticsData
            )
        )
    }

    sealed class Intent : BaseIntent {
        /**
         * intentWebView and ticketId matter only on the forced web route, where they are copied
         * into the web-view data.
         */
        data class AcceptCancelTransfer(
            val transferId: String,
            val orderId: String,
            val streamingEvent: Boolean,
            val eventId: String,
            val eventCode: String,
            val encodedOrderId: String,
            val eventSource: EventSource,
            val intentWebView: android.content.Intent? = null,
            val ticketId: String? = null
        ) : Intent()

        data class CancelTransferCompleted(val result: BaseResult<Unit, Exception>) : Intent()

        data class CancelTransferViaWebView(
            val eventId: String,
            val intentWebView: android.content.Intent? = null,
            val ticketId: String? = null
        ) :
            Intent()

        data object ClearCancelTransferWebViewData : Intent()

        data object Reset : Intent()
    }

    data class CancelTransferViaWebViewData(
        val eventId: String,
        val forcedHostEvent: Boolean,
        val intentWebView: android.content.Intent? = null,
        val ticketId: String? = null
    )

    /**
     * A null cancelTransferred means no cancellation has started since creation or the last Reset.
     */
    data class State(
        val cancelTransferred: ContentState<Unit>? = null,
        val isCancelTransferCompleted: Boolean = false,
        val cancelTransferViaWebViewData: CancelTransferViaWebViewData? = null
    ) : BaseState {
        /** True once the cancellation went through. */
        val isCancelTransfer: Boolean get() = isCancelTransferCompleted

        /** True while the cancel request runs. */
        val isCancelling: Boolean get() = cancelTransferred is ContentState.Loading

        /** The message of a failed cancellation, when it has one. */
        val errorMessage: String? get() = (cancelTransferred as? ContentState.Error)?.message
    }
}
