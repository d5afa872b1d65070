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
            headerUI = HeaderUI(
                background = SolidColor(Color(0xFF024DDF)),
                contentColor = Color.White,
            ),
            isFaceValue = false,
            shouldShowTmLogo = true,
        )
    }
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda$676451026` = @Composable {
        TicketItemHeader(
            headerUI = HeaderUI(
                background = SolidColor(Color(0xFF024DDF)),
                contentColor = Color.White,
            ),
            isFaceValue = false,
            shouldShowTmLogo = false,
        )
    }
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda$-395117281` = @Composable {
        // A different solid background with the ticket number hidden.
        TicketItemHeader(
            headerUI = HeaderUI(
                background = SolidColor(Color(0xFF4CAF50)),
                contentColor = Color.White,
            ),
            isFaceValue = false,
            shouldShowTmLogo = false,
        )
    }
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda$-1735923856` = @Composable {
        // isGradient is true while the brush is a single solid colour, and the text is black
        // instead of white.
        TicketItemHeader(
            headerUI = HeaderUI(
                background = SolidColor(Color(0xFFFFC107)),
                contentColor = Color.Black,
            ),
            isFaceValue = true,
            shouldShowTmLogo = false,
        )
    }
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda$296227286` = @Composable {
        // Three-stop horizontal gradient brush paired with isGradient true, the combination the
        // flag names.
        TicketItemHeader(
            headerUI = HeaderUI(
                background = Brush.horizontalGradient(listOf(Color(0xFFAC2DEE), Color(0xFFD0006F), Color(0xFFF33856))),
                contentColor = Color.White,
            ),
            isFaceValue = true,
            shouldShowTmLogo = false,
        )
    }
}
