/*
 * Renders a venue's full address in a dark, square-cornered card row with a small link icon, and
 * provides a preview of that row with sample data. The caller passes the venue data and a click
 * callback. The composable keeps no state of its own. Tapping the icon calls the callback with
 * ClickType.OpenMap, which carries the same venue object.
 */
package com.dranotix.mobile.core.ui.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.text.style.TextOverflow

import com.dranotix.mobile.core.ui.R
import com.dranotix.mobile.core.ui.data.VenueItemUiData
import com.dranotix.mobile.core.ui.theme.TicketmasterTheme
import com.dranotix.mobile.core.ui.utils.ClickType
import com.dranotix.mobile.core.ui.utils.UiColors
import com.dranotix.mobile.core.ui.utils.UiDimens

@Composable
fun VenueAddressView(
    venue: VenueItemUiData,
    onClick: (ClickType) -> Unit
) {
    // The card's height is fixed by UiDimens, and the Row fills that height so the text and icon
    // stay vertically centred inside it.
    Card(
        modifier = Modifier.height(UiDimens.venueAddressItemHeight),
        shape = RectangleShape,
        colors = CardDefaults.cardColors(
            containerColor = UiColors.obsidian
        )
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(horizontal = UiDimens.padding16),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text all the width left over after the spacer and icon. A long
            // address therefore wraps to at most two lines and ends in an ellipsis, rather than
            // pushing the icon out of the row.
            Text(
                text = venue.fullAddress,
                modifier = Modifier.weight(1f),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.bodyMedium.copy(color = UiColors.whiteText)
            )

            Spacer(modifier = Modifier.width(UiDimens.spacer8))
            // Only the icon is clickable, not the whole card. Because contentDescription is null,
            // accessibility services get no label for this tap target.
            Icon(
                modifier = Modifier
                    .size(UiDimens.iconSizeMedium)
                    .clickable { onClick(ClickType.OpenMap(venue)) },
                painter = painterResource(R.drawable.link),
                contentDescription = null,
                tint = Color.White
            )
        }
    }
}

@AppPreviews
@Composable
fun VenueAddressViewPreview() {
    TicketmasterTheme {
        // The trailing lambda is empty, so taps in the preview do nothing. Latitude and longitude
        // are null here because this view only shows the address.
        VenueAddressView(
            venue = VenueItemUiData(
                hostId = "1",
                discoveryId = "1",
                name = "Venue Name",
                imageUrl = null,
                fullAddress = "Location Gs2 45 a, Auckland 4001, Berlin, Germany",
                isFavourite = false,
                latitude = null,
                longitude = null
            )
        ) {

        }
    }
}
