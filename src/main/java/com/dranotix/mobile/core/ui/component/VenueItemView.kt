/*
 * Draws one venue as a dark, fixed-height card tile with an image, the venue's name and a
 * favourite toggle, and passes taps to the caller. A tap on the card sends a venue click keyed by
 * hostId. The toggle sends a FavouriteClickData keyed by discoveryId, together with a result
 * callback. Only that callback changes the local favourite flag. The flag is re-seeded whenever
 * discoveryId or isFavourite changes, so a reused tile does not keep another venue's state.
 */
package com.dranotix.mobile.core.ui.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.dranotix.mobile.core.ui.data.VenueItemUiData
import com.dranotix.mobile.core.ui.theme.TicketmasterTheme
import com.dranotix.mobile.core.ui.utils.ClickType
import com.dranotix.mobile.core.ui.utils.FavouriteClickActionResult
import com.dranotix.mobile.core.ui.utils.FavouriteClickData
import com.dranotix.mobile.core.ui.utils.UiColors
import com.dranotix.mobile.core.ui.utils.UiDimens

/**
 * Renders venue card tile with:
 * + fixed 86×64 venue image
 * + uppercase venue name (max 2 lines, ellipsis)
 * + favourite toggle button (state kept locally)
 * + [ClickType.VenueClick] callback on tile tap
 */
@Composable
fun VenueItemView(
    venue: VenueItemUiData,
    onClick: (ClickType) -> Unit,
    onFavouriteClick: (
        data: FavouriteClickData,
        onFavouriteResult: (FavouriteClickActionResult) -> Unit,
    ) -> Unit
) {

    // Local favourite state, seeded from the venue
    var isFav = remember(venue.discoveryId, venue.isFavourite) { mutableStateOf(venue.isFavourite) }

    // The card's click carries hostId, while the favourite path below carries discoveryId, so the
    // two callbacks identify the venue by different fields and neither can stand in for the other.
    Card(
        modifier = Modifier
            .height(UiDimens.eventImageItemHeight)
            .clickable { onClick(ClickType.VenueClick(venue.hostId)) },
        shape = RectangleShape,
        colors = CardDefaults.cardColors(
            containerColor = UiColors.obsidian
        ),
    ) {
        // Content row: image, name and favourite toggle
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(horizontal = UiDimens.padding16),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Fixed-size venue image
            ShimmerAsyncImage(
                imageUrl = venue.imageUrl,
                modifier = Modifier
                    .width(86.dp)
                    .height(64.dp),
                contentScale = ContentScale.FillBounds,
            )

            // Image, spacer, padding and the icon take fixed room, and the weighted name column
            // fills whatever width is left, so only the name shrinks on narrow screens.
            Spacer(modifier = Modifier.width(UiDimens.padding16))

            // Name column (weight = fill width)
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // The name is uppercased only for display, and FavouriteClickData still receives
                // venue.name in its original casing.
                Text(
                    text = venue.name.uppercase(),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.bodyLarge.copy(
                        color = UiColors.whiteText
                    ),
                    overflow = TextOverflow.Ellipsis,
                    softWrap = true,
                    maxLines = 2,
                )
            }

            // Favourite toggle

            FavouriteIconView(
                isFollowed = isFav.value,
                onClick = {
                    onFavouriteClick(
                        FavouriteClickData(
                            itemId = venue.discoveryId,
                            itemName = venue.name,
                            isVenue = true,
                        )
                    ) { result ->
                        when (result) {
                            // The icon changes only when the caller calls the result callback, so
                            // one that never calls it leaves the icon as it was. For example,
                            // isFavourite false, a tap, then Added shows the icon as followed, and
                            // it stays so on recomposition while discoveryId and isFavourite are
                            // unchanged.
                            FavouriteClickActionResult.Added ->
                                isFav.value = true

                            // Removed clears the flag under the same rule, so un-following shows
                            // only after the caller confirms it.
                            FavouriteClickActionResult.Removed ->
                                isFav.value = false

                            // On Error the flag stays as it was, so a failed add leaves the icon
                            // unfollowed and a failed removal leaves it followed.
                            FavouriteClickActionResult.Error -> {
                                // keep current state
                            }
                        }
                    }
                }
            )
        }
    }
}

/**
 * Preview of the tile with sample data, shown on a background.
 */
@Preview(name = "Venue Image Item View", showBackground = true)
@Composable
fun VenueImageItemViewPreview() {
    // The tile is wrapped in the app theme so MaterialTheme.typography resolves to the app's text
    // styles.
    TicketmasterTheme {
        // The favourite callback here ignores its result callback, so tapping the icon in the
        // preview never changes it. The empty hostId and null coordinates are not read by the
        // tile.
        VenueItemView(
            venue = VenueItemUiData(
                hostId = "",
                discoveryId =  "931081827",
                name =  "Staples Center $1",
                imageUrl = "https://images.example/dam/venue_RETINA" +
                        "_LANDSCAPE_16_9.jpg",
                isFavourite = false,
                fullAddress = "",
                latitude = null,
                longitude = null,
            ),
            onClick = {},
            onFavouriteClick = { _, _ -> },
        )
    }
}
