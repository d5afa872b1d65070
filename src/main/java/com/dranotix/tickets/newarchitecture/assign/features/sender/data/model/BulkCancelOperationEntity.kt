package com.dranotix.tickets.newarchitecture.assign.features.sender.data.model

/**
 * The result of a bulk cancel: the parent assign id and the ids that could not be cancelled.
 */
data class BulkCancelOperationEntity(
    val assignId: String? = null,
    val errors: Set<String>? = null,
)
