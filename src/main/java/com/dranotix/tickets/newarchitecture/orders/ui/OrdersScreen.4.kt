package com.dranotix.tickets.newarchitecture.orders.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

// Loading placeholder built from shimmer blocks for the header, the event card,
// the button, the tabs and the first order item.
@Composable
internal fun LoadingSkeleton() {
    // Tests use this tag to find the loading state.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(TicketsSDKTheme.colors.surface)
            .testTag("tmsdk_loading_tickets_container"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The Box stacks the date label over the image placeholder, so the header takes the
        // image's height and the label sits on its lower edge.
        Box(contentAlignment = Alignment.TopStart) {
            Shimmer(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(16 / 9f),
            )
            // The outer padding insets the label from the image edges. The background fills only
            // what remains, and the inner padding sits inside it. With no bottom padding, the
            // label rests on the image's bottom edge.
            ShimmerText(
                text = "Tue, 26 Nov 2024 \u2022 19:30",
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(horizontal = TicketsSDKTheme.spacings.medium)
                    .background(TicketsSDKTheme.colors.surfaceContainer)
                    .padding(
                        start = TicketsSDKTheme.spacings.medium,
                        top = TicketsSDKTheme.spacings.xsmall,
                        end = TicketsSDKTheme.spacings.medium,
                    ),
                style = TicketsSDKTheme.typography.bodyMedium,
            )
        }

        // Only this part is inset, so the header image above keeps the full screen width.
        Column(
            modifier = Modifier.padding(horizontal = TicketsSDKTheme.spacings.medium),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(TicketsSDKTheme.colors.surfaceContainer),
                contentAlignment = Alignment.TopStart,
            ) {
                Column(
                    modifier = Modifier.padding(TicketsSDKTheme.spacings.medium),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    ShimmerText(
                        text = "Travis Scott - One Night Only In Utopia",
                        style = TicketsSDKTheme.typography.displayXSmall,
                    )

                    ShimmerText(
                        text = "The O2 Arena - London",
                        style = TicketsSDKTheme.typography.bodyMedium,
                    )
                }
            }

            Box(contentAlignment = Alignment.Center) {
                // The transparent text is never visible; the real button string only gives the
                // shimmer block its size. shimmerEffect comes before padding so the block spans
                // the padded height.
                Text(
                    text = stringResource(R.string.view_tickets_button_text),
                    modifier = Modifier
                        .fillMaxWidth()
                        .shimmerEffect()
                        .padding(
                            top = TicketsSDKTheme.spacings.small,
                            bottom = TicketsSDKTheme.spacings.small,
                        ),
                    color = Color.Transparent,
                    style = TicketsSDKTheme.typography.titleMedium,
                )
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = TicketsSDKTheme.spacings.medium),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top,
            ) {
                // All three tabs use the same string, so they get equal widths, and SpaceEvenly
                // spreads them across the row.
                repeat(3) {
                    Text(
                        text = stringResource(R.string.orders_screen_orders_tab_content_title),
                        modifier = Modifier
                            .shimmerEffect()
                            .padding(horizontal = TicketsSDKTheme.spacings.medium),
                        color = Color.Transparent,
                        style = TicketsSDKTheme.typography.labelMedium,
                    )
                }
            }

            ShimmerText(
                text = stringResource(R.string.orders_screen_orders_tab_text),
                modifier = Modifier
                    .padding(top = TicketsSDKTheme.spacings.xlarge)
                    .clip(RoundedCornerShape(4.dp)),
                style = TicketsSDKTheme.typography.titleLarge,
            )
            OrderItemSkeleton()
        }
    }
}
