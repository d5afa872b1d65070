package com.dranotix.tickets.newarchitecture.ticketdetails.ui.ticketitem

import androidx.compose.runtime.Composable

// Cached composable lambdas holding sample ticket level content.
internal object `ComposableSingletons$TicketItemLevelKt` {
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda$1056244926` = @Composable {
        // The same level with and without its title, followed by a longer multi-part level string.
        EventTicketItemLevel(
            venueDetails = "Suite 200",
            isVisible = true,
        )
    }
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda$-2076552007` = @Composable {
        EventTicketItemLevel(
            venueDetails = "Suite 200",
            isVisible = false,
        )
    }
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda$1480725667` = @Composable {
        EventTicketItemLevel(
            venueDetails = "Upper Level Suite 200, Section A",
            isVisible = true,
        )
    }
}
