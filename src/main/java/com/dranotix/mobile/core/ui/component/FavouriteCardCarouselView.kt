/*
 * Shows a horizontal carousel of favourite cards under an optional header, each card a
 * FavouriteCardView that forwards its ClickType straight to the caller's onClick. The preview
 * passes an empty list, so only the header appears.
 */
package com.dranotix.mobile.core.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.dranotix.mobile.core.ui.data.FavouriteCardUiData
import com.dranotix.mobile.core.ui.theme.TicketmasterTheme
import com.dranotix.mobile.core.ui.utils.ClickType
import com.dranotix.mobile.core.ui.utils.UiDimens

@Composable
fun FavouriteCardCarouselView(
    title: String,
    events: List<FavouriteCardUiData>,
    onClick: (clickedContent: ClickType) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // An empty title drops both the header and the spacer below it, so the row starts at the
        // top of the column with no gap.
        if (title.isNotEmpty()) {
            HeaderTextView(
                modifier = Modifier.padding(
                    start = UiDimens.padding16,
                    end = UiDimens.padding16
                ),
                text = title
            )
            Spacer(modifier = Modifier.height(UiDimens.spacer20))
        }
        // contentPadding insets the first and last cards by padding16, lining them up with the
        // header, while cards still scroll under the edges.
        LazyRow(
            contentPadding = PaddingValues(
                start = UiDimens.padding16,
                end = UiDimens.padding16
            ),
            horizontalArrangement = Arrangement.spacedBy(UiDimens.padding8)
        ) {
            // The index is unused. Each card takes 99% of the row's width, so one card nearly
            // fills the visible area.
            itemsIndexed(events) { _, event ->
                FavouriteCardView(
                    modifier = Modifier.fillParentMaxWidth(0.99f),
                    data = event,
                    onClick = onClick
                )
            }
        }
    }
}

@TicketmasterMobilePreview
@Composable
fun FavouriteCardCarouselViewPreview() {
    TicketmasterTheme {
        FavouriteCardCarouselView(title = "Hello", events = listOf(), onClick = {})
    }
}
