/*
 * Lays out the scrolling body of a more-info sheet from one MoreInfoUiData: an event row, an
 * optional block of artist rows, then the venue row and its address. Every click and favourite
 * toggle goes unchanged to the caller's lambdas.
 */
package com.dranotix.mobile.core.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dranotix.mobile.core.ui.data.MoreInfoUiData
import com.dranotix.mobile.core.ui.theme.TicketmasterTheme
import com.dranotix.mobile.core.ui.utils.ClickType
import com.dranotix.mobile.core.ui.utils.FavouriteClickActionResult
import com.dranotix.mobile.core.ui.utils.FavouriteClickData
import com.dranotix.mobile.core.ui.utils.UiColors
import com.dranotix.mobile.core.ui.utils.UiDimens

@Composable
fun MoreInfoBottomSheetContent(
    moreInfoUiData: MoreInfoUiData,
    onClick: (ClickType) -> Unit,
    onFavouriteClick: (FavouriteClickData, (FavouriteClickActionResult) -> Unit) -> Unit
) {
    // The 16dp spacing falls between every pair of items, including the empty ones, so each empty
    // item adds one extra gap.
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .background(UiColors.obsidian_0d7),
        contentPadding = PaddingValues(
            start = 0.dp,
            top = UiDimens.padding8,
            end = 0.dp,
            bottom = UiDimens.padding16
        ),
        verticalArrangement = Arrangement.spacedBy(UiDimens.padding16)
    ) {
        // With the 8dp top padding, this spacer puts the event row 8 + 16 = 24dp from the top.
        item {}

        // Keys must be unique across the whole list, so event, artist and venue hostIds must not
        // collide or Compose throws.
        item(key = moreInfoUiData.eventItemUiData.hostId) {
            // The event row hides its favourite toggle, unlike the artist and venue rows.
            EventItemView(
                event = moreInfoUiData.eventItemUiData,
                onClick = onClick,
                showFavourite = false
            )
        }

        if (moreInfoUiData.artistItemUiData.isNotEmpty()) {

            // Gives 16 + 16 = 32dp before the artists, and it is dropped along with them when the
            // list is empty.
            item {}

            items(
                items = moreInfoUiData.artistItemUiData,
                key = { it.hostId }
            ) {
                ArtistItemView(
                    artist = it,
                    onClick = onClick,
                    onFavouriteClick = onFavouriteClick
                )
            }
        }

        item {}

        item(key = moreInfoUiData.venueItemUiData.hostId) {
            VenueItemView(
                venue = moreInfoUiData.venueItemUiData,
                onClick = onClick,
                onFavouriteClick = onFavouriteClick
            )
        }

        item {
            // This item has no key, so the list tracks it by position.
            VenueAddressView(
                venue = moreInfoUiData.venueItemUiData,
                onClick = onClick
            )
        }
    }
}

@Preview(showBackground = true, showSystemUi = false)
@Composable
fun MoreInfoBottomSheetPreview() {
    TicketmasterTheme {
    }
}
