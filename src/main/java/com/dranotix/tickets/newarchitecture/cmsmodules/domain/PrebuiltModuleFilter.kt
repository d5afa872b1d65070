/*
 * Decides whether a module is shown for an event's source type. One overload takes CMS modules and
 * the other takes SDK module instances. Both apply the same mapping. Account-manager actions are
 * shown only for ARCHTICS events, host seat upgrades only for HOST, and share attendance for HOST
 * or MICROFLEX. Every other module is shown.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.domain

import com.dranotix.tickets.event_tickets.HostSeatUpgradesModule
import com.dranotix.tickets.event_tickets.InvoiceModule
import com.dranotix.tickets.event_tickets.MoreTicketActionsModule
import com.dranotix.tickets.event_tickets.SeatUpgradesModule
import com.dranotix.tickets.event_tickets.TicketsSDKModule
import com.dranotix.tickets.event_tickets.modules.custom.ShareAttendanceModule
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.CMSModule
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.PrebuiltType
import com.dranotix.tickets.newarchitecture.orders.domain.EventSourceType

internal object PrebuiltModuleFilter {
    fun shouldShowModuleForEventSource(
        module: CMSModule,
        eventSourceType: EventSourceType,
    ): Boolean {
        // Header modules and other non-Prebuilt modules carry no source restriction and are always
        // shown.
        if (module !is CMSModule.Prebuilt) return true
        return when (module.type) {
            // These six prebuilt types depend on ARCHTICS account data, so any other source hides
            // them.
            PrebuiltType.ACCOUNT_MANAGER_SEAT_UPGRADES,
            PrebuiltType.ACCOUNT_MANAGER_MORE_TICKETS_ACTIONS,
            PrebuiltType.ACCOUNT_MANAGER_INVOICE_ACTIONS,
            PrebuiltType.RETURN_TICKET,
            PrebuiltType.EXCHANGE,
            PrebuiltType.DONATION,
            -> eventSourceType == EventSourceType.ARCHTICS
            PrebuiltType.HOST_SEAT_UPGRADES -> eventSourceType == EventSourceType.HOST
            PrebuiltType.SHARE_ATTENDANCE -> {
                eventSourceType == EventSourceType.HOST ||
                    eventSourceType == EventSourceType.MICROFLEX
            }
            else -> true
        }
    }

    fun shouldShowModuleForEventSource(
        module: TicketsSDKModule?,
        eventSourceType: EventSourceType,
    ): Boolean {
        // A null module matches none of the type checks and falls to else, so it returns true.
        return when (module) {
            is SeatUpgradesModule,
            is MoreTicketActionsModule,
            is InvoiceModule,
            -> eventSourceType == EventSourceType.ARCHTICS
            is HostSeatUpgradesModule -> eventSourceType == EventSourceType.HOST
            is ShareAttendanceModule -> {
                eventSourceType == EventSourceType.HOST ||
                    eventSourceType == EventSourceType.MICROFLEX
            }
            else -> true
        }
    }
}
