/*
 * Holds the analytics event names sent when distinct order modules are viewed.
 */
package com.dranotix.tickets.newarchitecture.orders.ui

object ModuleViewAnalyticsConstants {
    /**
     * Sent only for the first distinct module index viewed.
     */
    const val FIRST_MODULE_VIEWED = "FIRST MODULE VIEWED"
    /**
     * Gets a space and the distinct-module count appended, so the second distinct module viewed
     * yields "MODULE VIEWED: 2".
     */
    const val MODULE_VIEWED = "MODULE VIEWED:"
}
