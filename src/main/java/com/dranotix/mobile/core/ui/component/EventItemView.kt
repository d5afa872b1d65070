/*
 * Renders one event as a fixed-height dark card row with a month/day date block, a text column for
 * event info and venue, and an optional trailing icon, plus a preview with sample data. Every tap
 * goes through one onClick callback, which gets a ClickType saying whether the card body or the
 * trailing icon was pressed. The caller's flags decide whether the favourite marker and trailing
 * icon appear, and which color underlines the day.
 */
package com.dranotix.mobile.core.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import com.dranotix.mobile.core.ui.R
import com.dranotix.mobile.core.ui.data.EventItemUiData
import com.dranotix.mobile.core.ui.data.EventUiData
import com.dranotix.mobile.core.ui.theme.TicketmasterTheme
import com.dranotix.mobile.core.ui.utils.ClickType
import com.dranotix.mobile.core.ui.utils.UiColors
import com.dranotix.mobile.core.ui.utils.UiDimens
import com.dranotix.mobile.core.ui.utils.UiFontLineHeight
import com.dranotix.mobile.core.ui.utils.UiFonts

/**
 * The color argument is used only as the day number's underline, not for the card, whose container
 * stays obsidian. showFavourite is checked together with event.isFavourite. hideIcon removes both
 * the trailing icon and its click target.
 */
@Composable
fun EventItemView(
    event: EventItemUiData,
    onClick: (ClickType) -> Unit,
    color: Color = Color.White,
    showFavourite : Boolean = true,
    hideIcon: Boolean = false,
) {
    Card(
        modifier = Modifier
            .height(UiDimens.eventListItemHeight)
            .clickable {
                // A tap on the card body sends hostId and eventUrl. The trailing icon has its own
                // clickable, which takes taps on the icon first, so those taps do not reach this
                // handler.
                onClick.invoke(ClickType.EventClick(event.hostId, event.eventUrl))
            },
        shape = RectangleShape,
        colors = CardDefaults.cardColors(
            containerColor = UiColors.obsidian
        ),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(
                    horizontal = UiDimens.padding16
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top,
            ) {
                // The month is upper-cased when drawn, so "Mar" and "MAR" both show as "MAR".
                Text(
                    text = event.month.uppercase(),
                    style = MaterialTheme.typography
                        .labelMedium.copy(
                            color = UiColors.whiteText,
                            fontWeight = FontWeight.Bold,
                            lineHeight = UiFontLineHeight.fontLineHeight12
                        )
                )
                // This is the only place the color parameter is used.
                UnderlinedTextView(
                    text = event.day,
                    style = MaterialTheme.typography
                        .headlineSmall.copy(
                            color = UiColors.whiteText,
                            fontSize = UiFonts.fontSize24,
                            fontWeight = FontWeight.ExtraBold
                        ), dividerColor = color
                )
            }

            Spacer(modifier = Modifier.width(UiDimens.padding16))

            // weight(1f) gives this column all the width left between the date block and the icon,
            // which keeps the icon at the end edge.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = event.info,
                    style = MaterialTheme.typography
                        .labelLarge.copy(
                            color = UiColors.ammonite
                        )
                )

                Spacer(modifier = Modifier.height(UiDimens.spacer4))

                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The marker needs both conditions: a favourite event passed with
                    // showFavourite = false shows neither the icon nor its spacer.
                    if (event.isFavourite && showFavourite) {
                        Icon(
                            painter = painterResource(R.drawable.favourite_filled),
                            contentDescription = null,
                            modifier = Modifier.size(UiDimens.iconSizeExtraSmall),
                            tint = UiColors.pleiades,
                        )
                        // The spacer sits inside the condition, so no gap comes before the venue
                        // text when the marker is absent.
                        Spacer(modifier = Modifier.width(UiDimens.spacer2))
                    }
                    Text(
                        text = buildString {
                            append(event.venueName)
                            // The location is appended only when it is non-null and non-empty. For
                            // example, "Sample Arena" with "Sample City" gives "Sample Arena -
                            // Sample City", while a null or "" location gives just "Sample Arena".
                            // Long results are cut at two lines with an ellipsis.
                            event.venueLocation?.takeIf { it.isNotEmpty() }?.let {
                                append(" - $it")
                            }
                        },
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = MaterialTheme.typography
                            .labelLarge.copy(
                            color = UiColors.whiteText,
                        )
                    )
                }
            }
            // The drawable is picked before the hideIcon check: bookmark_filled for bookmarked
            // events, more_info for all others.
            val icon = if (event.isBookmarked) R.drawable.bookmark_filled else R.drawable.more_info
            if (!hideIcon) {
                Image(
                    painter = painterResource(id = icon),
                    contentDescription = null,
                    modifier = Modifier
                        .size(UiDimens.iconSizeMedium)
                        .clickable {
                            // The click action follows the same branch as the drawable. A
                            // bookmarked event sends BookmarkClick with no payload; any other
                            // event sends MoreInfoClick carrying originalData.
                            if (event.isBookmarked) {
                                onClick.invoke(ClickType.BookmarkClick)
                            } else {
                                onClick.invoke(ClickType.MoreInfoClick(event.originalData))
                            }
                        }
                )
            }
        }
    }
}

/**
 * This preview draws the item on a dark background so the white text stays visible.
 */
@Preview(showBackground = true, backgroundColor = 0xFF101011)
@Composable
fun EventDateItemViewPreview() {
    TicketmasterTheme {
        // The preview leaves the optional arguments at their defaults: white underline, favourite
        // marker allowed, icon shown. Because isBookmarked is false, the more_info icon appears.
        // Ids and URL are empty and onClick does nothing, so taps in the preview have no effect.
        EventItemView(
            event = EventItemUiData(
                month = "MAR",
                day = "07",
                venueName = "Sample Arena",
                venueLocation = "Sample City",
                eventUrl = "",
                info = "Sample Artist – Sample Tour",
                hostId = "",
                discoveryId = "",
                artistHostId = "",
                artistDiscoveryId = "",
                isFavourite = false,
                isBookmarked = false,
                originalData = EventUiData(""),
            ),
            onClick = {},
        )
    }
}
