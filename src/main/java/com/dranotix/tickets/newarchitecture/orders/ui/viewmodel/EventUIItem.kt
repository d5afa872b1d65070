package com.dranotix.tickets.newarchitecture.orders.ui.viewmodel

import com.dranotix.tickets.event_tickets.TicketsSDKModule
import com.dranotix.tickets.newarchitecture.clientsupport.domain.ClientConfig
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.CMSModule
import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.FloatingActionBarState
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.OrderUIItem

/**
 * Callers may omit the last two fields. The binding-failure flag then defaults to false, and
 * walletJWT to an empty string, never null. clientConfig has no default.
 */
data class EventUIItem(
    val eventInfo: EventInfo,
    val orders: List<OrderUIItem>,
    val cmsModules: List<CMSModule>,
    val externalModules: List<TicketsSDKModule>,
    val actionBarState: FloatingActionBarState,
    val clientConfig: ClientConfig?,
    // did device binding fail
    val didDeviceBindingFailDueToTooManyBindings: Boolean = false,
    val walletJWT: String = ""
)
