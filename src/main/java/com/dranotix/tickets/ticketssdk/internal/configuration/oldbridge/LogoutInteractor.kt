package com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge

/**
 * Signs the member out of the SDK's older singletons.
 */
interface LogoutInteractor {
    fun logout()
}
