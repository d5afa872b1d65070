package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.banner.presentation

import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.PendingTransfer

/**
 * The pending-tickets banner: the transfers waiting for the user, the one to open when the banner
 * is tapped and there is only one, or the list state when there are several.
 */
data class PendingTicketsToastState(
    val transfers: List<PendingTransfer> = emptyList(),
    val transfer: PendingTransfer? = null,
    val showEmptyState: Boolean = false,
)
