/*
 * Draws a fixed-height card for one favourite artist, made of a header image with the artist name,
 * the artist's event list and an all-events button. When the header image loads, it reports a
 * dominant colour. That colour goes into remembered state and then to the event list as its
 * divider colour, so the list recomposes with it. Taps on the card body and on the all-events
 * button both send an ArtistClick with the artist id, and the event list gets the same onClick for
 * its own clicks.
 */
package com.dranotix.mobile.core.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.dranotix.mobile.core.ui.data.FavouriteCardUiData
import com.dranotix.mobile.core.ui.utils.ClickType
import com.dranotix.mobile.core.ui.utils.generateMockFavouriteCardUiData
import com.dranotix.mobile.core.ui.utils.UiColors
import com.dranotix.mobile.core.ui.utils.UiDimens
import com.dranotix.mobile.core.ui.utils.UiFonts

import java.util.Locale

/**
 * The caller's modifier comes first, then a minimum width of 358.dp and a fixed height of 478.dp.
 * maxEvents and onClick go unchanged to EventListView.
 */
@Composable
fun FavouriteCardView(
    modifier: Modifier = Modifier,
    data: FavouriteCardUiData,
    maxEvents: Int = 3,
    onClick: (ClickType) -> Unit
) {

    // Starts at the default underline colour until the header image reports its dominant colour.
    // Setting it recomposes EventListView with the new divider colour.
    var dividerColor by remember {
        mutableStateOf(UiColors.underlineDefaultColor)
    }

    Card(
        shape = RectangleShape,
        colors = CardDefaults.cardColors(
            containerColor = UiColors.obsidian
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = UiDimens.elevation4
        ),
        modifier = modifier
            .defaultMinSize(
                minWidth = 358.dp
            )
            .height(478.dp),
    ) {

        // The clickable covers the whole column, so a tap on any area a child does not handle
        // opens the artist.
        Column(modifier = Modifier
            .background(UiColors.blackOverlay)
            .fillMaxSize()
            .clickable { onClick(ClickType.ArtistClick(data.artistId)) }) {

            //Artist image
            ArtistHeaderImage(data, onImageLoadSuccess = {
                dividerColor = it
            })

            //event list
            EventListView(data.events, dividerColor, maxEvents, onClick)

            //all events button
            Box(
                modifier = Modifier
                    .background(UiColors.obsidian)
                    .padding(UiDimens.padding2)
            ) {
                // Sends the same ArtistClick as the card body, so both routes lead to the same
                // screen.
                AllEventsView(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(UiColors.cosmos), onClick = { onClick(ClickType.ArtistClick(data.artistId)) }
                )
            }
        }
    }
}

/**
 * Passes the dominant colour from ShimmerAsyncImage straight up through onImageLoadSuccess, and
 * overlays the name at the image's bottom-left edge.
 */
@Composable
private fun ArtistHeaderImage( data: FavouriteCardUiData, onImageLoadSuccess: (Color) -> Unit) {
    Box(
        contentAlignment = Alignment.BottomStart,
    ) {
        ShimmerAsyncImage(
            imageUrl = data.imageUrl,
            modifier = Modifier
                .fillMaxWidth()
                .height(UiDimens.imageHeightLarge),
            onDominantColor = onImageLoadSuccess
        )
        //artist name
        Row(
            modifier = Modifier
                .padding(
                    end = UiDimens.padding48
                )
        ) {
            // Padding on the start, top and end but not the bottom lets the obsidian box sit flush
            // on the image's lower edge.
            Box(
                modifier = Modifier
                    .background(UiColors.obsidian)
                    .padding(
                        start = UiDimens.padding12,
                        top = UiDimens.padding12,
                        end = UiDimens.padding12
                    )
            ) {
                // Locale.ROOT keeps the uppercasing the same on every device locale. With softWrap
                // false, the name does not wrap at spaces, so a long name stays on one line and is
                // cut with an ellipsis.
                Text(
                    modifier = Modifier.align(Alignment.BottomStart),
                    text = data.artistName.uppercase(Locale.ROOT),
                    style = MaterialTheme.typography.labelLarge.copy(
                        color = UiColors.whiteText,
                        fontSize = UiFonts.fontSize20,
                        fontWeight = FontWeight.ExtraBold
                    ),
                    softWrap = false,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
            }
        }
    }
}

@Preview
@Composable
fun PreviewFavouriteCardView() {
    Column {
        // Takes the single item from a one-element mock list, so the preview shows one fully
        // filled card.
        val data = generateMockFavouriteCardUiData(1).first()

        FavouriteCardView(
            data = data,
            onClick = {},
        )
    }

}
