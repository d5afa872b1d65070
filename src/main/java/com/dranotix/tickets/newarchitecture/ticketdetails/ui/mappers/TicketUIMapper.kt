/*
 * Builds the screen-level TicketUI from a TicketDetails. Each non-Parkwhiz ticket entry is mapped
 * by the injected item mapper, and the vouchers of all mapped items are pooled. The event header,
 * visual config and feature flags come from the ticket plus two caller-supplied booleans. Both
 * counts are taken from the mapped lists, so they match what is shown.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.mappers

import com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.TicketDetails
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.isParkwhiz
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.EventHeaderInfo
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketFeatureFlags
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUI
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.VisualConfig
import org.koin.core.annotation.Factory

@Factory
internal class TicketUIMapper(
    private val itemMapper: TicketItemUIMapper
) {
    operator fun invoke(
        ticket: TicketDetails,
        shouldShowTmLogo: Boolean,
        shouldShowAlternateDependentMessage: Boolean
    ): TicketUI {
        // Filtering runs before mapping, so Parkwhiz entries produce no item, voucher or count;
        // e.g. three entries with one Parkwhiz give ticketCount 2.
        val items = ticket.ticketInfoList.filter { !it.isParkwhiz() }.map { ticketInfo ->
            itemMapper(ticketInfo)
        }
        val vouchers = items.flatMap { it.vouchers }
        val eventHeader = EventHeaderInfo(ticket.eventName, ticket.eventDetails, ticket.eventId)
        val visual = VisualConfig(shouldShowTmLogo = shouldShowTmLogo)
        val count = items.size
        // Arguments are positional, so their order must match the TicketFeatureFlags constructor's
        // parameter order.
        val flags = TicketFeatureFlags(
            shouldShowAlternateDependentMessage,
            ticket.disableAddToWalletAssignMessaging,
            ticket.isAssignEnabled,
            ticket.didDeviceBindingFailDueToTooManyBindings
        )
        return TicketUI(
            eventInfo = eventHeader,
            visualConfig = visual,
            featureFlags = flags,
            ticketUIItems = items,
            vouchers = vouchers,
            ticketCount = count,
            voucherCount = vouchers.size,
        )
    }
}
