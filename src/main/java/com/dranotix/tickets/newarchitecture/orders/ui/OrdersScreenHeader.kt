/*
 * Draws the header of an orders screen in Compose. It shows a full-width event image, an optional
 * uppercased line laid over the image's bottom-left corner, a panel with the uppercased title, a
 * row with the subtitle and a ticket count, and an optional full-width button. OrdersScreenHeader
 * is the entry point and hands its inputs down to the private image and button pieces and to
 * SubtitleRow. None of these functions hold state, so every value comes from the caller on each
 * recomposition. All colors, spacings and type styles are read from TicketsSDKTheme, so the
 * functions must run inside that theme, as the previews do.
 */
package com.dranotix.tickets.newarchitecture.orders.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.dranotix.core.ui.sdk.forceDark
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * The caller owns all data and the click handling: onViewTicketsClick runs once per tap on the
 * button, and semanticsViewTickets becomes the button's only accessibility text.
 */
@Composable
internal fun OrdersScreenHeader(
    imageUrl: String,
    surtitle: String?,
    title: String,
    subtitle: String,
    orderAmount: Int,
    hideViewTickets: Boolean,
    modifier: Modifier = Modifier,
    onViewTicketsClick: () -> Unit,
    semanticsViewTickets: String
) {
    Box(
        modifier = modifier
            .fillMaxWidth(), contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The safe call keeps a null surtitle null, so HeaderImageWithSurtitle skips its text.
            // An empty string is not null, so it is still composed as an empty label.
            HeaderImageWithSurtitle(
                imageUrl = imageUrl,
                surtitle = surtitle?.uppercase()
            )
            // This column paints the theme surface color and insets its content by medium spacing
            // on both sides, so the panel and the button sit inside a surface-colored margin.
            Column(
                modifier = Modifier
                    .background(color = TicketsSDKTheme.colors.surface)
                    .padding(horizontal = TicketsSDKTheme.spacings.medium),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The panel background and all text on it take their colors from the same
                // forceDark() palette. A color change for one should be made for both.
                Column(
                    modifier = Modifier
                        .background(
                            color = TicketsSDKTheme.colors.forceDark().surfaceContainer
                        )
                        .padding(
                            start = TicketsSDKTheme.spacings.medium,
                            end = TicketsSDKTheme.spacings.medium,
                            top = TicketsSDKTheme.spacings.xsmall
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // UI tests can find nodes by these test tags, so changing a tag string changes
                    // what those tests match.
                    Text(
                        text = title.uppercase(),
                        modifier = Modifier.testTag("tmsdk_event_name_txt"),
                        color = TicketsSDKTheme.colors.forceDark().onSurface,
                        style = TicketsSDKTheme.typography.displayXSmall,
                    )
                    SubtitleRow(
                        subtitle = subtitle,
                        orderAmount = orderAmount
                    )
                }
                // When hideViewTickets is true the button is not composed at all, and no space is
                // kept for it.
                if (!hideViewTickets) {
                    ViewTicketsButton(semanticsViewTickets, onViewTicketsClick)
                }
            }
        }

    }
}

/**
 * Unlike the other pieces this function is public, but it still reads TicketsSDKTheme and so needs
 * the theme around it.
 */
@Composable
fun SubtitleRow(subtitle: String, orderAmount: Int) {
    Row(
        modifier = Modifier
            .padding(top = 2.0.dp, bottom = TicketsSDKTheme.spacings.medium)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = subtitle,
            modifier = Modifier.testTag("tmsdk_event_venue_txt"),
            color = TicketsSDKTheme.colors.forceDark().onSurface,
            style = TicketsSDKTheme.typography.bodySmall
        )
        // The weighted spacer takes whatever width the subtitle leaves, which pushes the icon and
        // the count to the right edge of the row.
        Spacer(modifier = Modifier.weight(1f))
        // The padding is applied after the 20dp size, so the end padding comes out of those 20dp.
        // The drawn icon is 20dp minus xxsmall wide.
        Image(
            painter = painterResource(id = R.drawable.pair),
            contentDescription = null,
            modifier = Modifier
                .size(20.0.dp)
                .padding(end = TicketsSDKTheme.spacings.xxsmall),
            colorFilter = ColorFilter.tint(
                TicketsSDKTheme.colors.forceDark().onSurface
            ),
        )
        // orderAmount is passed as the format argument of amount_string; the previews pass 3. The
        // value is passed through unchecked, so zero or negative counts are formatted as given.
        Text(
            text = stringResource(R.string.amount_string, orderAmount),
            modifier = Modifier.testTag("tmsdk_ticket_count_badge"),
            color = TicketsSDKTheme.colors.forceDark().onSurface,
            style = TicketsSDKTheme.typography.labelMedium
        )
    }
}

@Composable
private fun HeaderImageWithSurtitle(imageUrl: String, surtitle: String?) {
    Box(
        modifier = Modifier
    ) {
        // Coil loads imageUrl and shows the same placeholder drawable while loading and on error.
        // FillWidth scales the image to the full width and keeps its aspect ratio, so the header's
        // height follows the loaded image.
        AsyncImage(
            model = imageUrl,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .testTag("tmsdk_event_image"),
            placeholder = painterResource(id = R.drawable.tickets_placeholder_event_image),
            error = painterResource(id = R.drawable.tickets_placeholder_event_image),
            fallback = painterResource(id = R.drawable.tickets_placeholder_event_image),
            contentScale = ContentScale.FillWidth
        )
        // Modifier order matters here: the first horizontal padding acts as an outer margin before
        // the background, and the second padding insets the text inside it. This matches the panel
        // below (outer medium, inner medium start, xsmall top), so the surtitle text lines up with
        // the title.
        surtitle?.let {
            Text(
                text = it,
                modifier = Modifier
                    .align(alignment = Alignment.BottomStart)
                    .padding(horizontal = TicketsSDKTheme.spacings.medium)
                    .background(color = TicketsSDKTheme.colors.forceDark().surfaceContainer)
                    .padding(
                        start = TicketsSDKTheme.spacings.medium,
                        end = TicketsSDKTheme.spacings.medium,
                        top = TicketsSDKTheme.spacings.xsmall
                    )
                    .testTag("tmsdk_event_date_txt"),
                color = TicketsSDKTheme.colors.forceDark().onSurface,
                style = TicketsSDKTheme.typography.labelMedium
            )
        }
    }
}

@Composable
private fun ViewTicketsButton(
    semanticsViewTickets: String,
    onViewTicketsClick: () -> Unit
) {
    // clearAndSetSemantics drops the semantics of the icon and text inside and exposes one node
    // whose description is semanticsViewTickets. Screen readers therefore announce the caller's
    // string rather than the button label.
    Row(
        modifier = Modifier
            .background(
                color = TicketsSDKTheme.colors.primary
            )
            .fillMaxWidth()
            .testTag("tmsdk_view_ticket_btn")
            .clickable { onViewTicketsClick() }
            .clearAndSetSemantics {
                contentDescription = semanticsViewTickets
            },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is decorative: its description is null, and the row's cleared semantics hide it
        // in any case.
        Icon(
            painter = Icons.barcode,
            contentDescription = null,
            modifier = Modifier
                .padding(
                    top = TicketsSDKTheme.spacings.small,
                    bottom = TicketsSDKTheme.spacings.small,
                    end = TicketsSDKTheme.spacings.xsmall
                ),
            tint = TicketsSDKTheme.colors.onPrimary
        )
        // The visible label always comes from the view_tickets_button_text resource;
        // semanticsViewTickets does not affect it.
        Text(
            text = stringResource(R.string.view_tickets_button_text),
            modifier = Modifier.padding(
                vertical = TicketsSDKTheme.spacings.small
            ),
            color = TicketsSDKTheme.colors.onPrimary,
            style = TicketsSDKTheme.typography.headingSmall,
        )
    }
}

/**
 * Renders the header with fixed sample values and a no-op click so the layout can be checked in
 * the IDE preview.
 */
@Preview
@Composable
fun OrdersScreenHeaderPreview() {
    TicketsSDKTheme {
        OrdersScreenHeader(
            imageUrl = "https://example.com/image.jpg",
            surtitle = "DEC 31, 2025",
            title = "Mumford & Sons",
            subtitle = "Sample Bridal Shower - Suggested Attire: Whimsical and ...",
            orderAmount = 3,
            hideViewTickets = false,
            modifier = Modifier,
            onViewTicketsClick = {},
            semanticsViewTickets = "View Tickets"
        )
    }
}

/**
 * Passes the same sample arguments as OrdersScreenHeaderPreview.
 */
@Preview
@Composable
fun OrdersScreenHeaderDarkModePreview() {
    TicketsSDKTheme {
        OrdersScreenHeader(
            imageUrl = "https://example.com/image.jpg",
            surtitle = "DEC 31, 2025",
            title = "Mumford & Sons",
            subtitle = "Sample Bridal Shower - Suggested Attire: Whimsical and ...",
            orderAmount = 3,
            hideViewTickets = false,
            modifier = Modifier,
            onViewTicketsClick = {},
            semanticsViewTickets = "View Tickets"
        )
    }
}

/**
 * Passes a null surtitle, so this preview shows the image with no overlaid text and exercises the
 * skipped branch in HeaderImageWithSurtitle.
 */
@Preview
@Composable
fun OrdersScreenHeaderWithoutDatePreview() {
    TicketsSDKTheme {
        OrdersScreenHeader(
            imageUrl = "https://example.com/image.jpg",
            surtitle = null,
            title = "Mumford & Sons",
            subtitle = "Sample Bridal Shower - Suggested Attire: Whimsical and ...",
            orderAmount = 3,
            hideViewTickets = false,
            modifier = Modifier,
            onViewTicketsClick = {},
            semanticsViewTickets = "View Tickets"
        )
    }
}
