/*
 * Both fields default to null, so a bare instance holds neither an error message nor an assign
 * list.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.presentation

import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.PendingTransfer

data class PendingAssignsState(
    val errorMsg: String? = null,
    val assigns: List<PendingTransfer.Assign>? = null,
)
