/*
 * Draws the lower detail panel of a ticket card in Jetpack Compose. It stacks a divider, an
 * optional level line, the section/row/seat block and, when an entry gate is known, a tappable
 * gate row. TicketCardDetails takes seat data from SeatInfo and venue data from VenueInfo. The
 * non-empty entryGate check is worked out twice: once to decide whether the gate row appears, and
 * once as the hasEntryGate flag passed to the seat block, so both stay in step. The previews
 * exercise the seated-with-gate and general-admission layouts.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.ticketitem.components.card

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.SeatInfo
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUIItem
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.VenueInfo
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.ticketitem.EventTicketItemLevel
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.ticketitem.EventTicketItemPortal
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.ticketitem.EventTicketItemSectionRowSeat
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * The caller's modifier comes first in the chain, so anything it sets is applied outside the full
 * width and the surface background. onWayFindingClick is only handed to the gate row, so it can
 * never fire when entryGate is empty.
 */
@Composable
fun TicketCardDetails(
    modifier: Modifier = Modifier,
    seatInfo: SeatInfo,
    venueInfo: VenueInfo,
    isInternationalHostGA: Boolean,
    onWayFindingClick: () -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(TicketsSDKTheme.colors.surfaceContainerVariant)
    ) {
        // The horizontal medium inset is applied before the xlarge top padding, so the divider
        // line is both indented and pushed down from the card's top edge.
        HorizontalDivider(
            modifier = Modifier
                .padding(horizontal = TicketsSDKTheme.spacings.medium)
                .padding(top = TicketsSDKTheme.spacings.xlarge),
            color = TicketsSDKTheme.colors.outline,
        )
        // This Spacer has no size of its own; only its top padding gives the small gap under the
        // divider.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = TicketsSDKTheme.spacings.small)
        )
        // Level info
        if (venueInfo.shouldShowLevelInfo && venueInfo.venueDetails != null) {
            // The level row needs both the flag and a non-null venueDetails. The general-admission
            // preview passes false and null, so nothing is drawn here.
            EventTicketItemLevel(
                venueDetails = venueInfo.venueDetails,
                isVisible = venueInfo.shouldShowLevelInfo,
            )
            // This xsmall gap exists only together with the level row, so the seat block sits
            // directly under the small spacer when there is no level.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = TicketsSDKTheme.spacings.xsmall)
            )
        }

        // Section / Row / Seat
        EventTicketItemSectionRowSeat(
            section = seatInfo.section,
            row = seatInfo.row,
            seat = seatInfo.seat,
            isGeneralAdmission = seatInfo.isGeneralAdmission,
            hasEntryGate = venueInfo.wayfinding.entryGate.isNotEmpty(),
            isInternationalHostGA = isInternationalHostGA,
        )

        // Wayfinding/Gate info
        if (venueInfo.wayfinding.entryGate.isNotEmpty()) {
            // The gate row shows for any non-empty entryGate, such as "5" or "12", and is skipped
            // for "". Its padding is applied before fillMaxWidth, so the row fills the width left
            // inside the medium side insets.
            EventTicketItemPortal(
                wayfinding = venueInfo.wayfinding,
                onWayFindingClick = onWayFindingClick,
                modifier = Modifier
                    .padding(
                        start = TicketsSDKTheme.spacings.medium,
                        top = TicketsSDKTheme.spacings.medium,
                        end = TicketsSDKTheme.spacings.medium,
                        bottom = TicketsSDKTheme.spacings.small
                    )
                    .fillMaxWidth(),
            )
        }
    }
}

@Preview(
    showBackground = true,
)
@Composable
private fun TicketCardDetailsPreview() {
    TicketsSDKTheme {
        // Seated ticket with level "Bronze" and gate "5", so every optional block renders.
        TicketCardDetails(
            seatInfo = SeatInfo(
                section = "Oberrang Links (VIP Balkon)",
                row = "1",
                seat = "5",
                isGeneralAdmission = false
            ),
            venueInfo = VenueInfo(
                shouldShowLevelInfo = true,
                venueDetails = "Bronze",
                venue = null,
                address = null,
                wayfinding = TicketUIItem.Wayfinding(vipText = "", entryGate = "5")
            ),
            isInternationalHostGA = false,
            onWayFindingClick = {},
        )
    }
}

@Preview(
    showBackground = true,
)
@Composable
private fun TicketCardDetailsGAPreview() {
    TicketsSDKTheme {
        // General admission with empty row, seat and gate and the level turned off, so only the
        // divider, spacers and seat block appear.
        TicketCardDetails(
            seatInfo = SeatInfo(
                section = "Floor Standing",
                row = "",
                seat = "",
                isGeneralAdmission = true
            ),
            venueInfo = VenueInfo(
                shouldShowLevelInfo = false,
                venueDetails = null,
                venue = null,
                address = null,
                wayfinding = TicketUIItem.Wayfinding(vipText = "", entryGate = "")
            ),
            isInternationalHostGA = false,
            onWayFindingClick = {},
        )
    }
}

@Preview(
    showBackground = true,
)
@Composable
private fun TicketCardDetailsWithLevelPreview() {
    TicketsSDKTheme {
        // Same seated layout as the first preview, with level "Silver" and gate "12" to show
        // different values in each block.
        TicketCardDetails(
            seatInfo = SeatInfo(
                section = "Oberrang Links (VIP Balkon)",
                row = "1",
                seat = "7",
                isGeneralAdmission = false
            ),
            venueInfo = VenueInfo(
                shouldShowLevelInfo = true,
                venueDetails = "Silver",
                venue = null,
                address = null,
                wayfinding = TicketUIItem.Wayfinding(vipText = "", entryGate = "12")
            ),
            isInternationalHostGA = false,
            onWayFindingClick = {},
        )
    }
}
