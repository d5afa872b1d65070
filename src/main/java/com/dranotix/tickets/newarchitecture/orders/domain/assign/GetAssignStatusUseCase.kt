/*
 * Works out an event's assign state from the current user that PSDKBridge reports, the event's
 * flags and its ticket list. Tickets already assigned to someone other than the current user lead
 * to InProgress. Otherwise New is offered only when some ticket is AVAILABLE, and every other case
 * gives Disabled. Koin's @Factory gives each request a fresh instance.
 */
package com.dranotix.tickets.newarchitecture.orders.domain.assign

import android.content.Context

import com.dranotix.tickets.assign.isRecipient
import com.dranotix.tickets.assign.mapToUI
import com.dranotix.tickets.assign.toAssignInProgress
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.CurrentUser
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model.EventUI
import com.dranotix.tickets.newarchitecture.eventdetails.EventDetails
import com.dranotix.tickets.newarchitecture.orders.domain.assign.AssignStatus.Disabled
import com.dranotix.tickets.newarchitecture.orders.domain.assign.AssignStatus.Enabled.InProgress
import com.dranotix.tickets.newarchitecture.orders.domain.assign.AssignStatus.Enabled.New

import org.koin.core.annotation.Factory

@Factory
internal class GetAssignStatusUseCase(
    private val psdkBridge: PSDKBridge,
    private val context: Context,
    private val configManager: ConfigManager
) {

    operator fun invoke(
        eventInfo: TmxEventListModel.EventInfo,
        tickets: List<TmxEventTicketsResponseBody.EventTicket>,
        eventDetails: EventDetails
    ): AssignStatus {
        val currentUser: CurrentUser = psdkBridge.currentUser
        // Keeps tickets whose recipient is not the current user (matched by phone and email) and
        // whose status is anything but AVAILABLE. Only these kept tickets decide the flow.
        val tmpTickets = tickets.filter {
            !it.isRecipient(currentUser.phone, currentUser.email) &&
                    it.assignStatus != TmxEventTicketsResponseBody.EventTicket.AssignStatus.AVAILABLE
        }

        // The new flow holds when no kept ticket names a recipient by a non-blank email or phone.
        // Example: an AVAILABLE ticket plus one assigned to another person's email gives
        // InProgress; if that email is the current user's, the ticket is filtered out and the
        // result is New.
        val isNewFlow = !tmpTickets
            .any { ticket ->
                ticket.assign?.recipient?.email.orEmpty().isNotBlank()
                        || (ticket.assign?.recipient?.phone != null
                        && ticket.assign?.recipient?.phone.orEmpty().isNotBlank())
            }

        // UI models come from every ticket, not only the filtered ones, so EventUI and the
        // group-admin flag see the full list.
        val ticketsUI = tickets.map { ticket ->
            ticket.mapToUI(
                context.resources,
                eventDetails.useAlternateDependentMessaging,
                eventDetails.assignToDependentEnabled
            )
        }
        val eventID = eventInfo.mEventId
        val eventName = eventInfo.mEventName

        // If assign is switched off, or the event id or name is missing, the result is Disabled
        // before the flow is checked.
        if (!eventInfo.assignEnabled || eventID == null || eventName == null) {
            return Disabled
        }

        val isFromHost =
            eventInfo.mSource == EventSource.HOST
        val isGroupAdmin = ticketsUI.any { it.isGroupAdmin }
        val alternateDependent = eventDetails.useAlternateDependentMessaging
        val isTransferEnabled = configManager.isTransferEnabled
        val assignToDependentEnabled = eventDetails.assignToDependentEnabled
        val eventUI = EventUI(
            eventID = eventID,
            eventName = eventName,
            isHost = isFromHost,
            isGroupAdmin = isGroupAdmin,
            useAlternateDependentMessaging = alternateDependent,
            isTransferEnabled = isTransferEnabled,
            tickets = ticketsUI,
            assignToDependentEnabled = assignToDependentEnabled
        )

        return if (isNewFlow) {
            // In the new flow, an event with no AVAILABLE ticket is still Disabled.
            val ticketsWithAssignStatus = tickets.any {
                it.assignStatus == TmxEventTicketsResponseBody.EventTicket.AssignStatus.AVAILABLE
            }
            if (ticketsWithAssignStatus) {
                New(eventUI)
            } else {
                Disabled
            }
        } else {
            // In-progress edit data is built from the full ticket list with the same dependent
            // flags used for ticketsUI.
            val inProgessTickets = tickets.toAssignInProgress(
                psdkBridge,
                context.resources,
                eventDetails.useAlternateDependentMessaging,
                eventDetails.assignToDependentEnabled
            )
            InProgress(eventUI, inProgessTickets)
        }
    }
}
