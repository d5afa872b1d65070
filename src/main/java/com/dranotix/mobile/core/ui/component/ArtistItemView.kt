/*
 * Renders one artist as a tappable dark card row, with an image on the left, the uppercased name
 * and an optional category label in the middle, and a favourite toggle on the right. Tapping the
 * card reports a ClickType.ArtistClick carrying only hostId. Tapping the favourite icon passes
 * FavouriteClickData (discoveryId and info) and a result callback to onFavouriteClick. The local
 * favourite state changes only when that callback is called with a result. A preview draws the row
 * with sample data.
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.dranotix.mobile.core.ui.data.ArtistItemUiData
import com.dranotix.mobile.core.ui.data.CategoryButtonUiData
import com.dranotix.mobile.core.ui.data.CategoryUiData
import com.dranotix.mobile.core.ui.theme.TicketmasterTheme
import com.dranotix.mobile.core.ui.utils.ClickType
import com.dranotix.mobile.core.ui.utils.FavouriteClickActionResult
import com.dranotix.mobile.core.ui.utils.FavouriteClickData
import com.dranotix.mobile.core.ui.utils.UiColors
import com.dranotix.mobile.core.ui.utils.UiDimens

@Composable
fun ArtistItemView(
    artist: ArtistItemUiData,
    onClick: (ClickType) -> Unit,
    onFavouriteClick: (FavouriteClickData, (FavouriteClickActionResult) -> Unit) -> Unit
) {
    // Seeded from artist.isFavourite, and seeded again whenever the artist or its flag changes.
    // Between those, only the result passed back through onFavouriteClick changes it.
    var isFavourite by remember(artist.hostId, artist.discoveryId, artist.isFavourite) {
        mutableStateOf(artist.isFavourite)
    }
    // The card has a fixed height from UiDimens. The whole card is the click target, so any tap
    // outside the favourite icon reports the artist click.
    Card(
        modifier = Modifier
            .height(UiDimens.eventImageItemHeight)
            .clickable(onClick = { onClick(ClickType.ArtistClick(artist.hostId)) }),
        shape = RectangleShape,
        colors = CardDefaults.cardColors(containerColor = UiColors.obsidian)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(horizontal = UiDimens.padding16),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // The fixed 86×64 dp image box keeps the name column starting at the same x position
            // on every row, whatever the source image size.
            ShimmerAsyncImage(
                imageUrl = artist.imageUrl,
                modifier = Modifier
                    .width(86.dp)
                    .height(64.dp)
            )

            // Artist Name & Category Labels
            Spacer(modifier = Modifier.width(UiDimens.padding16))
            // weight(1f) gives this column all the width left between the image and the favourite
            // icon. A long name is then ellipsized instead of pushing the icon off the row.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = UiDimens.padding12),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The name is uppercased and kept to one unwrapped line. Anything past that line
                // is cut with an ellipsis rather than growing the card beyond its fixed height.
                Text(
                    text = artist.info.uppercase(),
                    style = MaterialTheme.typography.bodyLarge.copy(
                        color = UiColors.whiteText,
                        fontWeight = FontWeight.Bold
                    ),
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1
                )
                // This spacer is drawn even when there is no category, so the small gap under the
                // name is always present.
                Spacer(modifier = Modifier.height(UiDimens.spacer2))
                // When categoryUiData is null, no category view is drawn and the name sits alone
                // at the top of the column.
                artist.categoryUiData?.also {
                    CategoryView(
                        modifier = Modifier.fillMaxWidth(),
                        cardUiData = artist.categoryUiData
                    )
                }

            }

            // Favourite Icon
            FavouriteIconView(
                isFollowed = isFavourite
            ) {
                // The second argument is the result callback. Until the caller invokes it, the
                // icon keeps showing the previous state.
                onFavouriteClick(
                    FavouriteClickData(artist.discoveryId, artist.info)
                ) {
                    // Added sets the state to true and Removed sets it to false. Error keeps the
                    // current value, so a failed request leaves the icon as it was.
                    isFavourite = when (it) {
                        FavouriteClickActionResult.Added -> true
                        FavouriteClickActionResult.Removed -> false
                        FavouriteClickActionResult.Error -> isFavourite

                    }
                }
            }

        }
    }
}

@Preview(showBackground = true)
@Composable
fun EventItemViewPreview() {
    // The preview joins the two category names with joinToString's default separator, giving
    // "Music Festival, Rock". Its onFavouriteClick never calls the result callback, so the icon
    // stays unfollowed.
    TicketmasterTheme {
        ArtistItemView(
            artist = ArtistItemUiData(
                hostId = "1234",
                discoveryId = "",
                imageUrl = "https://images.example/artist_portrait_16_9.jpg",
                info = "Bruno\nMars",
                isFavourite = false,
                categoryUiData = CategoryUiData(
                    "", categoryName = arrayListOf(
                        CategoryButtonUiData(
                            name = "Music Festival"
                        ),
                        CategoryButtonUiData(
                            name = "Rock"
                        )
                    ).joinToString { it.name }
                )

            ),
            onClick = {},
            onFavouriteClick = { _, _ -> }
        )
    }
}
