package com.dranotix.tickets.newarchitecture.appidentity

/**
 * Provides app identity based on the host package name.
 * The package name is read once and never changes.
 */
interface AppIdentityProvider {

    /**
     * True if [isTmApp] or [isLnApp] is true.
     * Use this when either Ticketmaster or Live Nation first-party information is required,
     * without needing to distinguish between the two brands.
     */
    fun isFirstPartyApp(): Boolean

    /**
     * True if the host app is one of the Live Nation first-party packages.
     */
    fun isLnApp(): Boolean

    /**
     * True if the host app is one of the Ticketmaster first-party packages, or if
     * [com.dranotix.tickets.TmxConstants.sForceTmApp] is set.
     */
    fun isTmApp(): Boolean
}
