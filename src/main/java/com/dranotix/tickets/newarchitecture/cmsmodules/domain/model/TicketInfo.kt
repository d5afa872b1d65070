package com.dranotix.tickets.newarchitecture.cmsmodules.domain.model

/**
 * The ticket a CMS action is run for: its asset (transfer) id and its posting id.
 */
data class TicketInfo(
    val assetId: String?,
    val postingId: String?
)
