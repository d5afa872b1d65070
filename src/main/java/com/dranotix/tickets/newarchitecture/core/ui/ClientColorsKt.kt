/*
 * Builds ClientColors from a TicketsColorScheme by converting its primary and events top bar
 * entries with asComposeColor, exposed as a companion factory.
 */
package com.dranotix.tickets.newarchitecture.core.ui

import com.dranotix.tickets.ticketssdk.TicketsColorScheme
import com.dranotix.tickets.ticketssdk.asComposeColor

internal fun ClientColors.Companion.fromTicketsColorScheme(
    ticketsColorScheme: TicketsColorScheme,
) = ClientColors(
    ticketsColorScheme.primary.asComposeColor(),
    ticketsColorScheme.eventsTopBar.asComposeColor(),
)
