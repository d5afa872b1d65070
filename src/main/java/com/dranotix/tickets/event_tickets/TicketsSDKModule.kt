package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.PrebuiltType

/**
 * Base interface for SDK components that may carry a PrebuiltType configuration.
 */
interface TicketsSDKModule {
    /**
     * Returns the currently applied PrebuiltType configuration if available.
     *
     * @return The [PrebuiltType] associated with this module, or null if not set
     */
    val prebuiltType: PrebuiltType?
        get() = null
}
