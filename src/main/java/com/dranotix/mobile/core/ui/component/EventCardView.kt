/*
 * Renders a fixed-size event card: a header image with a date strip, an uppercased title with a
 * coloured underline, a venue line, and a footer whose content depends on the card type.
 * EventCardView keeps the underline colour in local state, which the header image's colour
 * callback updates and the title row reads on recomposition. Every tap is routed to the single
 * onClick callback as a ClickType, so the caller decides what an event, explore or more-info click
 * does.
 */
package com.dranotix.mobile.core.ui.component

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.dranotix.mobile.core.ui.R
import com.dranotix.mobile.core.ui.data.EventCardType
import com.dranotix.mobile.core.ui.data.EventCardUiData
import com.dranotix.mobile.core.ui.theme.TicketmasterTheme
import com.dranotix.mobile.core.ui.utils.ClickType
import com.dranotix.mobile.core.ui.utils.UiColors
import com.dranotix.mobile.core.ui.utils.UiDimens
import com.dranotix.mobile.core.ui.utils.UiFontLineHeight
import com.dranotix.mobile.core.ui.utils.UiFonts

/**
 * The caller's modifier is applied before the fixed 312x335 dp size. The card always has the same
 * footprint, and the weighted spacer below uses the height left over.
 */
@Composable
fun EventCardView(data: EventCardUiData, onClick: (clickType: ClickType) -> Unit, modifier: Modifier = Modifier) {
    // Starts at the default underline colour and holds it until the header image reports a colour
    // through its callback. Writing the state recomposes the title row with the new colour.
    var underlineColor by remember { mutableStateOf(UiColors.underlineDefaultColor) }
    Card(
        modifier = modifier
            .width(312.dp)
            .height(335.dp),
        shape =RectangleShape,
        colors = CardDefaults.cardColors(containerColor = UiColors.obsidian),
        elevation = CardDefaults.cardElevation(defaultElevation = UiDimens.elevation4)
    ) {

        // The whole column is clickable and reports an event click. The title-row icon has its own
        // clickable, so a tap on it goes to that icon's handler and not to the card's.
        Column(modifier = Modifier
            .fillMaxSize()
            .clickable { onClick.invoke(ClickType.EventClick(data.eventHostId, data.eventUrl)) },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            EventHeaderImage(data) { color -> underlineColor = color }
            Spacer(modifier = Modifier.height(UiDimens.spacer16))
            EventTitleRow(onClick, data, underlineColor)
            // With the card height fixed, this weighted spacer takes the free space, so the venue
            // row and footer sit at the bottom whatever the title's line count.
            Spacer(modifier = Modifier.weight(1f))
            EventVenueRow(data)
            Spacer(modifier = Modifier.height(UiDimens.spacer16))
            // The type is nullable, and null draws no footer. Category and Similar also draw
            // nothing when their payload is null, so a card can end right after the venue row.
            when (data.eventCardType) {
                EventCardType.Category -> {
                    if (data.categoryUiData != null) {
                        Box(modifier = Modifier.padding(UiDimens.padding2), contentAlignment = Alignment.TopStart) {
                            CategoryView(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .background(UiColors.blackOverlay)
                                    .padding(UiDimens.padding12),
                               cardUiData = data.categoryUiData
                            )
                        }
                    }
                }

                // Presale needs no extra payload. It reuses the event click, so tapping the footer
                // does the same thing as tapping the card body.
                EventCardType.Presale -> {
                    PresaleView(data, onClick)
                }

                EventCardType.Similar -> {
                    if (data.similarTo != null) {
                        Box(modifier = Modifier.padding(UiDimens.padding2), contentAlignment = Alignment.TopStart) {
                            SimilarToView(similarTo = data.similarTo)
                        }

                    }
                }

                null -> {}
            }
        }
    }
}


/**
 * The Box stacks children, so the date strip is drawn over the bottom-left corner of the image
 * rather than below it. The image's colour callback is passed straight through to the parent's
 * state setter.
 */
@Composable
private fun EventHeaderImage(data: EventCardUiData, onColorChanged: (Color) -> Unit) {
    Box(contentAlignment = Alignment.BottomStart) {
        ShimmerAsyncImage(
            data.imageUrl,
            modifier = Modifier
                .fillMaxWidth()
                .height(UiDimens.imageHeightMedium),
            onDominantColor = onColorChanged
        )
        // The strip is 29 dp tall with the obsidian card colour behind it, so the date text stays
        // readable over any image. The text is pinned to the strip's bottom edge.
        Box(modifier = Modifier
            .background(UiColors.obsidian)
            .height(29.dp)
            .padding(horizontal = UiDimens.padding12),
            contentAlignment = Alignment.TopStart) {
            Text(
                data.dateTime.uppercase(), modifier = Modifier.align(Alignment.BottomStart),
                style = MaterialTheme.typography.labelLarge.copy(
                    color = UiColors.whiteText,
                    fontWeight = FontWeight.Bold
                )
            )
        }

    }
}

/**
 * The title takes all width left after the icon, via weight(1f), plus 20 dp of end padding.
 * SpaceBetween keeps the icon flush right.
 */
@Composable
private fun EventTitleRow(onClick: (clickType: ClickType) -> Unit, data: EventCardUiData, underlineColor: Color) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = UiDimens.padding12),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // An empty artist name falls back to the event name. For example, artistName "" and
        // eventName "Summer Fest" give "SUMMER FEST", while any non-empty artist name is used as
        // is and uppercased.
        UnderlinedTextView(
            modifier = Modifier
                .weight(1f)
                .padding(end = UiDimens.padding20),
            text = (data.artistName.ifEmpty { data.eventName }).uppercase(),
            style = MaterialTheme.typography.headlineSmall.copy(
                color = UiColors.whiteText,
                fontSize = UiFonts.fontSize20,
                fontWeight = FontWeight.Bold,
                lineHeight = UiFontLineHeight.fontLineHeight26,
            ),
            dividerColor = underlineColor
        )

        // The icon and the click it sends are chosen together. Explore cards show the location
        // icon and send ExploreClick. All other cards show the more-info icon and send
        // MoreInfoClick carrying the card's originalData.
        val (iconId, clickType) = if (data.isExplore) {
            R.drawable.location to ClickType.ExploreClick
        } else {
            R.drawable.more_info to ClickType.MoreInfoClick(data.originalData)
        }
        Image(
            painter = painterResource(iconId),
            contentDescription = null,
            modifier = Modifier
                .size(UiDimens.iconSizeMedium)
                .clickable { onClick.invoke(clickType) })
    }

}

/**
 * The favourite and local icons are independent flags. Either, both or neither may appear before
 * the text, each followed by a 2 dp gap.
 */
@Composable
private fun EventVenueRow(data: EventCardUiData) {
    Row(
        modifier = Modifier.padding(horizontal = UiDimens.padding12),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (data.isFavouriteVenue) {
            Icon(
                painterResource(R.drawable.favourite_filled),
                null,
                tint = UiColors.pleiades,
                modifier = Modifier.size(UiDimens.iconSizeSmall)
            )
            Spacer(modifier = Modifier.width(UiDimens.spacer2))
        }
        if (data.isLocal) {
            Icon(
                painterResource(R.drawable.location_filled),
                null,
                tint = UiColors.ganymede,
                modifier = Modifier.size(UiDimens.iconSizeSmall)
            )
            Spacer(modifier = Modifier.width(UiDimens.spacer2))
        }
        // A null or empty location leaves only the venue name. Otherwise the two are joined with "
        // - ", so "Hall" and "South Bank" give "Hall - South Bank".
        val venueText = buildString {
            append(data.venueName)
            data.venueLocation?.takeIf { it.isNotEmpty() }?.let { location ->
                append(" - $location")
            }
        }
        // The line is held to one row and cut with an ellipsis, so a long venue and location never
        // push the card's footer out of its fixed height.
        Text(
            text = venueText,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.bodyMedium.copy(
                color = UiColors.whiteText,
                lineHeight = UiFontLineHeight.fontLineHeight20
            )
        )
    }
}

/**
 * The row splits into a text cell that takes the remaining width and a square chevron cell of the
 * same height.
 */
@Composable
private fun PresaleView(data: EventCardUiData, onClick: (clickType: ClickType) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = { onClick.invoke(ClickType.EventClick(data.eventHostId, data.eventUrl)) }),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top

    ) {
        val rowHeight = 44.dp
        // Padding comes before background here, so the dark fill is inset by 2 dp on the sides and
        // bottom. That leaves a thin gap of card colour around and between the two cells.
        Box(
            modifier = Modifier
                .height(rowHeight)
                .weight(1f)
                .padding(
                    start = UiDimens.padding2,
                    end = UiDimens.padding2,
                    bottom = UiDimens.padding2
                )
                .background(UiColors.blackOverlay),
            contentAlignment = Alignment.CenterStart
        ) {
            Text(
                text = stringResource(R.string.view_presales).uppercase(),
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = UiColors.callistoBright,
                    fontWeight = FontWeight.Bold
                ),
                modifier = Modifier.padding(start = UiDimens.padding12)
            )
        }
        // The chevron cell is exactly rowHeight square. It pads only its end and bottom, because
        // the text cell's end padding already supplies the gap between them.
        Box(
            modifier = Modifier
                .size(rowHeight)
                .padding(end = UiDimens.padding2, bottom = UiDimens.padding2)
                .background(UiColors.blackOverlay),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(R.drawable.chevron_right),
                contentDescription = null,
                tint = Color.White,
                modifier = Modifier.size(UiDimens.iconSizeMedium)
            )
        }
    }
}

/**
 * The formatted string embeds similarTo, and the code then finds that text again to style it bold.
 */
@Composable
private fun SimilarToView(similarTo: String) {
    val text = stringResource(R.string.similar_to, similarTo)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(UiColors.blackOverlay)
            .padding(UiDimens.padding12),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        val annotatedString = buildAnnotatedString {
            // The text is split at the first occurrence only, because limit is 2. For example,
            // "Fans of X also like" with similarTo "X" gives ["Fans of ", " also like"], and the
            // result is "Fans of " + bold "X" + " also like".
            val parts = text.split(similarTo, limit = 2)
            append(parts[0])
            withStyle(
                SpanStyle(
                    color = UiColors.whiteText,
                    fontWeight = FontWeight.Bold
                )
            ) {
                append(similarTo)
            }
            // When similarTo does not occur in the formatted text, split returns one part holding
            // the whole text. The output is then that text followed by a bold similarTo, and this
            // check skips the missing second part.
            if (parts.size > 1) {
                append(parts[1])
            }
        }

        Text(
            text = annotatedString,
            style = MaterialTheme.typography.bodyMedium.copy(
                color = UiColors.whiteText
            )
        )
    }
}

/**
 * The two previews render the same card in light and night UI modes. They use the Presale type, so
 * the presale footer is what they show.
 */
@Preview(name = "Light", showBackground = true)
@Preview(
    uiMode = UI_MODE_NIGHT_YES,
    showBackground = true,
    name = "Dark"
)
@Composable
fun EventCardPreview() {
    TicketmasterTheme {
        EventCardView(
            EventCardUiData(
                eventHostId = "23425",
                eventDiscoveryId = "23425",
                artistHostId = "",
                artistDiscoveryId = "",
                venueId = "",
                eventCardType = EventCardType.Presale,
                imageUrl = "https://images.example/event_portrait_3_2.jpg",
                eventName = "Prince Diana Memorial Fountain",
                dateTime = "3 Aug, 2021 10:00",
                artistName = "WOODY ALLEN",
                venueName = "Queen Elizabeth Hall",
                venueLocation = "Royal Festival Hall, South Bank, London",
                isLocal = false,
                isFavouriteVenue = false,
                similarTo = null,
                eventUrl = "https://www.events.example/event/0A005E6CDF1C2728?language=en-gb&market-id=2",
                categoryUiData = null,
            ), onClick = {})
    }
}
