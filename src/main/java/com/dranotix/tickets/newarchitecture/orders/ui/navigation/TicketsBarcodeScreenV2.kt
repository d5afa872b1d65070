/*
 * Same flag as the V1 type, plus event info; internal to this module.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.navigation

import com.dranotix.tickets.eventlist.TmxEventListModel
import kotlinx.serialization.Serializable

@Serializable
internal data class TicketsBarcodeScreenV2(
    val eventInfo: TmxEventListModel.EventInfo,
    val shouldUseAlternateDependentMessaging: Boolean,
)
