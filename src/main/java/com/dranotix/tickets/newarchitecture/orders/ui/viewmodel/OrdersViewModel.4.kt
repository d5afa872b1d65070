package com.dranotix.tickets.newarchitecture.orders.ui.viewmodel

import android.os.Bundle
import com.dranotix.core.arch.presentation.viewmodel.BaseViewModel
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventanalytic.TmxProxyAnalyticsApi
import com.dranotix.tickets.eventanalytic.UserAnalyticsActions
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.CMSModule
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.PrebuiltType
import com.dranotix.tickets.newarchitecture.orders.domain.GetTransferSmsDataUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.Order
import com.dranotix.tickets.newarchitecture.orders.domain.Ticket
import com.dranotix.tickets.newarchitecture.orders.domain.transfer.CancelTransferData
import com.dranotix.tickets.transfer.InitiateTransferPostBody
import com.dranotix.tickets.transfer.TmxInitiateTransferResponseBody
import org.koin.android.annotation.KoinViewModel

@KoinViewModel
class OrdersViewModel(
    private val getTransferSmsDataUseCase: GetTransferSmsDataUseCase
) : BaseViewModel<OrdersViewModel.Intent, OrdersViewModel.State>() {

    interface AlertState {
        data class CancelTransfer(val data: CancelTransferData) : AlertState
        data class CancelListing(val ticketInfo: TmxEventTicketsResponseBody.EventTicket) :
            AlertState
    }

    sealed class BottomSheetState {
        data class DigitalTickets(
            val type: Intent.OpenDigitalTicketSheet.Type
        ) : BottomSheetState()

        data class InstallmentPayment(
            val installmentPlanManagementUrl: String
        ) : BottomSheetState()

        data class FlashSeats(
            val type: Intent.OpenFlashSeatsSheet.Type,
            val appUrl: String,
            val visitCenterUrl: String
        ) : BottomSheetState()

        data class DelayedUPS(val url: String) : BottomSheetState()

        data class LegacyNativeTransferFlow(
            val eventTickets: List<TmxEventTicketsResponseBody.EventTicket>,
            val isBulkTransferEnabled: Boolean
        ) : BottomSheetState()
    }

    /**
     * Also clears isLoading, so the spinner does not stay up under the error toast.
     */
    private fun State.toGenericErrorToast(): State = copy(showGenericErrorToast = true, isLoading = false)

    private fun buildSmsNavigation(
        nbaRecipient: InitiateTransferPostBody.TransferRecipient?,
        eventName: String,
        transferManager: TmxInitiateTransferResponseBody
    ): Navigation? {
        // recipientPhone is null whenever no recipient is given, so the use case must cope without
        // a phone.
        val smsData = getTransferSmsDataUseCase(
            eventName = eventName,
            transferUrl = transferManager.transferUrl,
            transferNote = transferManager.note,
            transferType = transferManager.transferType,
            recipientPhone = nbaRecipient?.phone,
            customSmsMessage = transferManager.customSmsMessage
        )
        // A null result from the use case means no SMS screen is opened; callers get null.
        return smsData?.let { Navigation.SmsScreen(it.phoneNumber, it.message) }
    }

    private fun sendTransferInitiatedAnalytics(
        tickets: List<TmxEventTicketsResponseBody.EventTicket>,
        eventInfo: TmxEventListModel.EventInfo
    ) {
        val ticketCount = tickets.size
        // Face value is the sum of every ticket price, e.g. two tickets at 25.5 give 51.0. An
        // empty list sends count 0 and value 0.0.
        val facePrice = tickets.sumOf { it.ticketPrice.toDouble() }
        UserAnalyticsDelegate.handler.sendAnalyticsEvent(
            UserAnalyticsDelegate.AnalyticsData(
                UserAnalyticsActions.Action.ACTION_TRANSFERINITIATED.actionName,
                Bundle().apply {
                    putInt(UserAnalyticsActions.ActionData.INITIATE_TRANSFER_TICKET_COUNT.actionDataName, ticketCount)
                    putString(UserAnalyticsActions.ActionData.EVENT_NAME.actionDataName, eventInfo.mEventName)
                    putString(UserAnalyticsActions.ActionData.EVENT_DATE.actionDataName, eventInfo.mDisplayDateTime)
                    putDouble(UserAnalyticsActions.ActionData.INITIATE_TRANSFER_TICKET_FACEVALUE.actionDataName, facePrice)
                }
            )
        )
        // The proxy tracker receives only the ticket count, not the event or price data.
        TmxProxyAnalyticsApi.getInstance().trackTransferInit(ticketCount)
    }

    // Disables seat-upgrade modules when no ticket in the orders qualifies; other modules pass through unchanged.
    private fun applySeatUpgradeModuleEligibility(
        modules: List<CMSModule>,
        orders: List<Order>
    ): List<CMSModule> = modules.map { module ->
        if (module !is CMSModule.Prebuilt) return@map module
        // Only the two seat-upgrade types get a fresh disabled flag. It is set both ways, so a
        // module disabled earlier is re-enabled once a ticket qualifies. With no orders at all,
        // none() is true and both modules end up disabled.
        val disabled = when (module.type) {
            PrebuiltType.HOST_SEAT_UPGRADES ->
                orders.none { order -> order.tickets.any { it.isOrderEligibleForUpgrade() } }
            PrebuiltType.ACCOUNT_MANAGER_SEAT_UPGRADES ->
                orders.none { order ->
                    order.tickets.any {
                        // Account-manager upgrades check each ticket's exchange status, not
                        // isOrderEligibleForUpgrade.
                        it.exchangeStatus == Ticket.ExchangeStatus.AVAILABLE
                    }
                }
            else -> return@map module
        }
        module.copy(disabled = disabled)
    }
}
