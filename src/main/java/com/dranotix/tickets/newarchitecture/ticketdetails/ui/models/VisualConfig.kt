package com.dranotix.tickets.newarchitecture.ticketdetails.ui.models

/**
 * Ticket-level visual/UI configuration flags.
 *
 * These are ticket-specific visual settings. Global feature flags remain in [TicketFeatureFlags].
 *
 * @property sensorDataUI Sensor data for the ticket (optional).
 * @property shouldShowTmLogo Whether to show the Ticketmaster logo in header.
 */
data class VisualConfig(
    val sensorDataUI: SensorDataUI? = null,
    val shouldShowTmLogo: Boolean = true,
)
