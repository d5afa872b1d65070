package com.dranotix.tickets.newarchitecture.orders.ui.preview

import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.CMSModule
import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.FloatingActionBarState
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.OrderUIItem
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.TicketUIItem
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.EventInfo

/**
 * Data class representing the complete state needed for previewing the loaded content.
 */
internal data class LoadedContentPreviewData(
    val name: String,
    val floatingActionBarState: FloatingActionBarState,
    val eventInfo: EventInfo,
    val tickets: List<TicketUIItem>,
    val orders: List<OrderUIItem>,
    val cmsModules: List<CMSModule>,
    val shouldShowLoadingOverlay: Boolean,
)
