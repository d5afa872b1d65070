package com.dranotix.tickets.newarchitecture.ticketdetails.ui.ticketitem

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.HeaderUI

// Cached composable lambdas holding sample ticket header content.
internal object `ComposableSingletons$TicketItemHeaderKt` {
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda$56776969` = @Composable {
        // Solid header with the ticket number shown. The next sample differs only in
        // isShowTicketNumber.
        TicketItemHeader(
            headerUi = HeaderUI(
                primaryBackground = SolidColor(Color(0xFF024DDF)),
                textColor = Color.White,
            ),
            isGradient = false,
            isShowTicketNumber = true,
        )
    }
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda$676451026` = @Composable {
        TicketItemHeader(
            headerUi = HeaderUI(
                primaryBackground = SolidColor(Color(0xFF024DDF)),
                textColor = Color.White,
            ),
            isGradient = false,
            isShowTicketNumber = false,
        )
    }
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda$-395117281` = @Composable {
        // A different solid background with the ticket number hidden.
        TicketItemHeader(
            headerUi = HeaderUI(
                primaryBackground = SolidColor(Color(0xFF4CAF50)),
                textColor = Color.White,
            ),
            isGradient = false,
            isShowTicketNumber = false,
        )
    }
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda$-1735923856` = @Composable {
        // isGradient is true while the brush is a single solid colour, and the text is black
        // instead of white.
        TicketItemHeader(
            headerUi = HeaderUI(
                primaryBackground = SolidColor(Color(0xFFFFC107)),
                textColor = Color.Black,
            ),
            isGradient = true,
            isShowTicketNumber = false,
        )
    }
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda$296227286` = @Composable {
        // Three-stop horizontal gradient brush paired with isGradient true, the combination the
        // flag names.
        TicketItemHeader(
            headerUi = HeaderUI(
                primaryBackground = Brush.horizontalGradient(listOf(Color(0xFFAC2DEE), Color(0xFFD0006F), Color(0xFFF33856))),
                textColor = Color.White,
            ),
            isGradient = true,
            isShowTicketNumber = false,
        )
    }
}
