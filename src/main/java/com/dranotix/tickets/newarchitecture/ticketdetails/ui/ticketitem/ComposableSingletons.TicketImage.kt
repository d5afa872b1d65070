package com.dranotix.tickets.newarchitecture.ticketdetails.ui.ticketitem

import androidx.compose.runtime.Composable
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketImage

// Cached composable lambdas holding sample ticket image content.
internal object `ComposableSingletons$TicketImageKt` {
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda$-2016903206` = @Composable {
        // Passes TicketImage.None, so this sample covers a ticket with no image.
        EventTicketImage(
            image = TicketImage.None,
        )
    }
}
