/*
 * Converts a data-layer AssignInProgressEntity into the cached AssignData, mapping each nested
 * part with its own toCache and copying the two flags as they are.
 */
@file:JvmName("AssignDataKt")

package com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources

import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.AssignOperationCache
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.toCache
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.model.AssignInProgressEntity

fun AssignInProgressEntity.toCache(): AssignData {
    // Null parts stay null rather than becoming empty lists, and the operation's status is not
    // passed to AssignOperationCache: only id, url and customSmsMessage are.
    return AssignData(
        assignOperationCache = this.assignOperation?.let { AssignOperationCache(it.id, it.url, it.customSmsMessage) },
        ownerTicket = this.ownerTicket?.toCache(),
        ownerDependantTickets = this.ownerDependantTickets?.map { it.toCache() },
        assignees = this.assignees?.map { it.toCache() },
        ownerCanCancel = this.ownerCanCancel,
        ownerCanEdit = this.ownerCanEdit
    )
}
