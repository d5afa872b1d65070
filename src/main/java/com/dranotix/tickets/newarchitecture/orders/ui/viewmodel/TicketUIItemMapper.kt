/*
 * Builds the display model for one ticket by combining its own id, scanned and upgraded flags with
 * values from three injected use cases. Title, info and status each come from one use case call.
 * The info and status results are then converted into their UI item forms.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.viewmodel

import com.dranotix.tickets.newarchitecture.orders.domain.EventSourceType
import com.dranotix.tickets.newarchitecture.orders.domain.GetTicketInfoUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetTicketStatusInfoUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetTicketTitleUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.Ticket
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.TicketUIItem
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.toTicketInfoUIItem
import org.koin.core.annotation.Factory

@Factory
internal class TicketUIItemMapper(
    private val getTicketTitleUseCase: GetTicketTitleUseCase,
    private val getTicketStatusInfoUseCase: GetTicketStatusInfoUseCase,
    private val getTicketInfoUseCase: GetTicketInfoUseCase,
) {

    /**
     * Only the status use case receives the messaging and assign flags. The title use case sees
     * just the ticket, and the info use case sees the ticket and its source.
     */
    fun toTicketUIItem(
        ticket: Ticket,
        source: EventSourceType,
        useAlternateDependentMessaging: Boolean,
        assignEnabled: Boolean,
    ) = TicketUIItem(
        id = ticket.id,
        title = getTicketTitleUseCase(ticket),
        isScanned = ticket.isScanned,
        isUpgraded = ticket.isUpgraded,
        info = getTicketInfoUseCase(ticket, source).toTicketInfoUIItem(),
        status = getTicketStatusInfoUseCase(
            ticket,
            source,
            useAlternateDependentMessaging,
            assignEnabled,
        ).toTicketStatusUIItem()
    )
}
