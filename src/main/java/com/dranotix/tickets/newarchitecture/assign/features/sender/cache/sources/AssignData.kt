/*
 * Cache-side copy of an assign in progress, mirroring AssignInProgressEntity field for field so
 * that toCache can map it one to one.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources

import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.AssignOperationCache
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.AssigneeCache
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.TicketCache

/**
 * The default instance, which AssignSource.clear uses, has every reference null and both
 * permission flags true.
 */
data class AssignData(
    val assignOperationCache: AssignOperationCache? = null,
    val ownerTicket: TicketCache? = null,
    val ownerDependantTickets: List<TicketCache>? = null,
    val assignees: List<AssigneeCache>? = null,
    val ownerCanCancel: Boolean = true,
    val ownerCanEdit: Boolean = true
)
