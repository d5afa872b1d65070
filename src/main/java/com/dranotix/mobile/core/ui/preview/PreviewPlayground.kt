/*
 * Renders a full-screen, black, scrolling list inside the app theme that shows a favourites
 * carousel and an event carousel, each filled with two mock items and given a do-nothing click
 * handler. Both carousels sit in one lazy item, so the list treats them as a single unit.
 */
package com.dranotix.mobile.core.ui.preview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.dranotix.mobile.core.ui.component.EventCardCarouselView
import com.dranotix.mobile.core.ui.component.FavouriteCardCarouselView
import com.dranotix.mobile.core.ui.theme.TicketmasterTheme
import com.dranotix.mobile.core.ui.utils.UiDimens
import com.dranotix.mobile.core.ui.utils.generateMockEventCardUiData
import com.dranotix.mobile.core.ui.utils.generateMockFavouriteCardUiData

@Composable
fun PreviewPlayground() {
    TicketmasterTheme {
        // Top and bottom content padding keep the content clear of the list edges, while spacedBy
        // adds its gap only between separate items, not between the two carousels below.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black),
            contentPadding = PaddingValues(
                top = UiDimens.spacer32,
                bottom = UiDimens.spacer32
            ),
            verticalArrangement = Arrangement.spacedBy(UiDimens.spacer32),
        ) {
            item {
                // Two generated favourite cards keep the preview short, and the empty onClick
                // means tapping a card has no effect here.
                FavouriteCardCarouselView(
                    title = "Events from Your favorites",
                    events = generateMockFavouriteCardUiData(count = 2),
                    onClick = {}
                )
                // Uses the same two-item count and empty click handler as the carousel above.
                EventCardCarouselView(
                    title = "Recommended Presales",
                    events = generateMockEventCardUiData(count = 2),
                    onClick = {}
                )
            }
        }
    }
}
