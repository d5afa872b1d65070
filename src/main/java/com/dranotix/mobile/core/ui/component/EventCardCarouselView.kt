/*
 * Shows a horizontal, lazily composed row of event cards, with an optional header above it. The
 * header and its spacer appear only when the title is non-empty. Each card is keyed by its
 * eventDiscoveryId and passes clicks straight to the caller's single onClick callback. The preview
 * shows three mock cards inside the app theme.
 */
package com.dranotix.mobile.core.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.dranotix.mobile.core.ui.data.EventCardUiData
import com.dranotix.mobile.core.ui.theme.TicketmasterTheme
import com.dranotix.mobile.core.ui.utils.ClickType
import com.dranotix.mobile.core.ui.utils.UiDimens
import com.dranotix.mobile.core.ui.utils.generateMockEventCardUiData

@Composable
fun EventCardCarouselView(
    title: String,
    events: List<EventCardUiData>,
    onClick: (ClickType) -> Unit,
) {
    Column {
        // An empty title drops both the header and the spacer, so the row sits at the top of the
        // column.
        if (title.isNotEmpty()) {
            HeaderTextView(
                text = title,
                modifier = Modifier.padding(start = UiDimens.padding16, end = UiDimens.padding16)
            )
            Spacer(modifier = Modifier.height(UiDimens.spacer20))
        }
        LazyRow(
            contentPadding = PaddingValues(start = UiDimens.padding16, end = UiDimens.padding16),
            horizontalArrangement = Arrangement.spacedBy(UiDimens.padding8),
        ) {
            // Ids must be unique within the list, because LazyRow rejects duplicate keys; stable
            // keys keep each card's state when items reorder.
            items(
                events,
                key = { it.eventDiscoveryId }
            ) { item ->
                EventCardView(
                    data = item,
                    onClick = onClick
                )
            }
        }
    }
}

//region Previews
@Preview(showBackground = true)
@Composable
fun EventCardCarouselPreview() {
    val events = generateMockEventCardUiData(count = 3)
    TicketmasterTheme {
        // The trailing empty lambda is onClick, so clicks in the preview do nothing.
        EventCardCarouselView(
            title = "Title",
            events = events,
        ) {}
    }
}
//endregion
