package com.dranotix.tickets.newarchitecture.ticketdetails.ui.ticketitem

import androidx.compose.runtime.Composable

// Cached composable lambdas holding sample ticket level content.
internal object `ComposableSingletons$TicketItemLevelKt` {
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda$1056244926` = @Composable {
        // The same level with and without its title, followed by a longer multi-part level string.
        EventTicketItemLevel(
            level = "Suite 200",
            showLevelTitle = true,
        )
    }
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda$-2076552007` = @Composable {
        EventTicketItemLevel(
            level = "Suite 200",
            showLevelTitle = false,
        )
    }
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda$1480725667` = @Composable {
        EventTicketItemLevel(
            level = "Upper Level Suite 200, Section A",
            showLevelTitle = true,
        )
    }
}
