package com.dranotix.tickets.newarchitecture.orders.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

// Placeholder layout of an order item, drawn with shimmering sample text while orders load.
@Composable
private fun OrderItemSkeleton() {
    Column(
        modifier = Modifier
            .padding(top = TicketsSDKTheme.spacings.xlarge),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Every skeleton shows the same fixed sample strings; none of them comes from an order.
        ShimmerText(
            value = "Order #99-32487/UK1",
            style = TicketsSDKTheme.typography.titleLarge,
        )

        ShimmerText(
            value = "x1 Ticket",
            style = TicketsSDKTheme.typography.bodySmall,
            modifier = Modifier.padding(top = TicketsSDKTheme.spacings.xxsmall)
        )

        // This box fills the full width on a surfaceContainer background, so the ticket area shows
        // as a card under the order title.
        Column(
            modifier = Modifier
                .padding(top = TicketsSDKTheme.spacings.medium)
                .fillMaxWidth()
                .background(TicketsSDKTheme.colors.surfaceContainer),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            ShimmerText(
                value = "Standard Reserved Seat",
                style = TicketsSDKTheme.typography.labelMedium,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = TicketsSDKTheme.spacings.medium,
                        vertical = TicketsSDKTheme.spacings.small
                    )
            )

            // The divider is drawn in the surface colour, so on the surfaceContainer card it looks
            // like a gap splitting the card in two.
            HorizontalDivider(
                color = TicketsSDKTheme.colors.surface,
                thickness = 2.dp
            )

            // SpaceBetween puts the three columns at the left edge, the centre and the right edge
            // of the row.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(TicketsSDKTheme.spacings.medium),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // The three columns hold the same sample text; only their alignment differs
                // (Start, CenterHorizontally, End), so each column's text lines up with its own
                // side of the row.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    ShimmerText(
                        value = "Section",
                        style = TicketsSDKTheme.typography.labelMedium,
                    )

                    // The 2.dp top padding keeps the value just below its label.
                    ShimmerText(
                        value = "254",
                        style = TicketsSDKTheme.typography.titleLarge,
                        modifier = Modifier.padding(top = 2.dp)
                    )
                }

                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    ShimmerText(
                        value = "Section",
                        style = TicketsSDKTheme.typography.labelMedium,
                    )

                    ShimmerText(
                        value = "254",
                        style = TicketsSDKTheme.typography.titleLarge,
                        modifier = Modifier.padding(top = 2.dp)
                    )
                }

                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.End
                ) {
                    ShimmerText(
                        value = "Section",
                        style = TicketsSDKTheme.typography.labelMedium,
                    )

                    ShimmerText(
                        value = "254",
                        style = TicketsSDKTheme.typography.titleLarge,
                        modifier = Modifier.padding(top = 2.dp)
                    )
                }
            }
        }
    }
}
