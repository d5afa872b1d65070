/*
 * Renders a fixed-width dark card for an attraction: a header image with a favourite toggle, the
 * uppercased artist name and a pluralised event count. Tapping the card body reports an artist
 * click with the host id. The favourite button sends the discovery id and artist name to the
 * caller and changes its displayed state only when the caller's completion reports a result. The
 * header keeps its own copy of the favourite flag, seeded from the data and resynced whenever the
 * incoming flag changes.
 */
package com.dranotix.mobile.core.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.dranotix.mobile.core.ui.R
import com.dranotix.mobile.core.ui.data.AttractionCardUiData
import com.dranotix.mobile.core.ui.theme.TicketmasterTheme
import com.dranotix.mobile.core.ui.utils.ClickType
import com.dranotix.mobile.core.ui.utils.FavouriteClickActionResult
import com.dranotix.mobile.core.ui.utils.FavouriteClickData
import com.dranotix.mobile.core.ui.utils.UiColors
import com.dranotix.mobile.core.ui.utils.UiDimens
import com.dranotix.mobile.core.ui.utils.UiFontLineHeight

@Composable
fun AttractionCardView(
    modifier: Modifier = Modifier,
    attraction: AttractionCardUiData,
    onClick: (ClickType) -> Unit,
    height: Dp = UiDimens.attractionMusicSportCardHeight,
    onFavouriteClick: (FavouriteClickData, completion: (FavouriteClickActionResult) -> Unit)
    -> Unit
) {

    // The card is always 220dp wide, while its height defaults to the music and sport card height
    // and can be set by the caller.
    Card(
        modifier = modifier
            .width(220.dp)
            .height(height),
        shape = RectangleShape,
        colors = CardDefaults.cardColors(
            containerColor = UiColors.obsidian
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = UiDimens.elevation4
        )
    ) {
        // The click handler sits on the column that fills the card, so taps on the image, the name
        // and the count all report the host id, not the discovery id.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .clickable { onClick(ClickType.ArtistClick(attraction.hostId)) },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            AttractionHeaderImage(attraction, onFavouriteClick)
            Spacer(modifier = Modifier.height(UiDimens.spacer12))
            Text(
                text = attraction.artistName.uppercase(),
                modifier = Modifier.padding(horizontal = UiDimens.padding12),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.bodyLarge.copy(
                    color = UiColors.spotlight,
                    fontWeight = FontWeight.ExtraBold,
                    lineHeight = UiFontLineHeight.fontLineHeight16
                )
            )
            // The weighted spacer takes whatever height is left, which keeps the event count on
            // the bottom edge whether the name uses one line or two.
            Spacer(modifier = Modifier.weight(1f))
            // The count is passed twice: once to choose the plural form and once as the format
            // argument, so 20 selects the plural's "other" form and fills in 20.
            Text(
                text = pluralStringResource(
                    id = R.plurals.event_count,
                    attraction.eventCount,
                    attraction.eventCount
                ),
                modifier = Modifier.padding(horizontal = UiDimens.padding12),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = UiColors.ammonite,
                    lineHeight = UiFontLineHeight.fontLineHeight20
                )
            )
            Spacer(modifier = Modifier.height(UiDimens.spacer12))
        }
    }
}

@Composable
private fun AttractionHeaderImage(
    attraction: AttractionCardUiData,
    onFavouriteClick: (FavouriteClickData, completion: (FavouriteClickActionResult) -> Unit)
    -> Unit
) {
    // The state is remembered without a key, so the initial value is read only on first
    // composition. The effect below handles later changes, and this local copy lets the completion
    // callback update the icon without new data from the caller.
    val state =
        remember { mutableStateOf(attraction.isFavourite) }
    // Keep the local favourite state in sync when the incoming data changes.
    LaunchedEffect(attraction.isFavourite) {
        state.value = attraction.isFavourite
    }
    // Aligning to the top end places the 48dp translucent favourite box over the image's top-right
    // corner.
    Box(contentAlignment = Alignment.TopEnd) {
        ShimmerAsyncImage(
            imageUrl = attraction.imageUrl,
            modifier = Modifier
                .fillMaxWidth()
                .height(UiDimens.imageHeightSmall)
        )
        Box(
            modifier = Modifier
                .background(UiColors.obsidian.copy(alpha = 0.7f))
                .size(48.dp),
            contentAlignment = Alignment.Center
        ) {
            // The icon does not flip on tap. It waits for the caller to invoke the completion, so
            // if the completion is never called, the icon keeps its current state.
            FavouriteIconView(
                isFollowed = state.value,
                onClick = {
                    onFavouriteClick(
                        FavouriteClickData(attraction.discoveryId, attraction.artistName)
                    ) { completion ->
                        state.value = when (completion) {
                            FavouriteClickActionResult.Added -> true

                            FavouriteClickActionResult.Removed -> false

                            // On an error the current value is written back unchanged, so a failed
                            // request leaves the icon as it was before the tap.
                            FavouriteClickActionResult.Error -> state.value
                        }
                    }
                }
            )
        }
    }
}

/**
 * Shows the card with sample data inside the app theme. The callbacks do nothing and never call
 * the completion, so tapping the favourite icon here never changes it.
 */
@Preview(showBackground = true)
@Composable
fun AttractionCardViewPreview() {
    TicketmasterTheme {
        AttractionCardView(
            attraction = AttractionCardUiData(
                eventCount = 20,
                artistName = "Maison Schiaparelli",
                imageUrl = "https://images.example/attraction_16_9.jpg",
                hostId = "hostId",
                isFavourite = false,
                discoveryId = "id"
            ),
            onClick = {},
            onFavouriteClick = { _, _ -> }
        )
    }
}
