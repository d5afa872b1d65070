/*
 * Both builders put the two colors into the same kind of TicketsColorScheme, and nothing on the
 * result marks it as light or dark.
 */
package com.dranotix.tickets.ticketssdk

fun lightTicketsColorScheme(
    primary: TicketsColor,
    eventsTopBar: TicketsColor,
) =
    TicketsColorScheme(
        primary = primary,
        eventsTopBar = eventsTopBar,
    )

fun darkTicketsColorScheme(
    primary: TicketsColor,
    eventsTopBar: TicketsColor,
) =
    TicketsColorScheme(
        primary = primary,
        eventsTopBar = eventsTopBar,
    )
