package com.dranotix.tickets.newarchitecture.cmsmodules.domain.model

import com.dranotix.tickets.TicketsModuleDelegate

/**
 * The identifiers of the order a CMS module is shown for, and the venue location when known.
 */
data class OrderInfo(
    val orderIdentifier: String,
    val displayableOrderIdentifier: String,
    val encodedOrderIdentifier: String?,
    val latLng: TicketsModuleDelegate.LatLng?
)
