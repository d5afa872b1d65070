/*
 * Builds static placeholder layouts for screens that are still loading, placing ShimmerView blocks
 * and the card shimmer contents inside obsidian-colored, square-cornered Material cards.
 * HomeLoadingShimmerView stacks a heading bar, a row of two large cards, a second heading bar and
 * a row of two row items. The smaller composables give matching placeholders for event cards,
 * event list items, underlined text and image headers. None of them hold state or take content
 * data.
 */
package com.dranotix.mobile.core.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.dranotix.mobile.core.ui.theme.TicketmasterTheme
import com.dranotix.mobile.core.ui.utils.UiColors
import com.dranotix.mobile.core.ui.utils.UiDimens

@Composable
fun HomeLoadingShimmerView(modifier: Modifier = Modifier) {
    // Horizontal padding of 16 on both sides; spacer32 is the only vertical gap between the four
    // stacked children.
    Column(
        Modifier
            .fillMaxSize()
            .padding(start = UiDimens.padding16, end = UiDimens.padding16),
        verticalArrangement = Arrangement.spacedBy(UiDimens.spacer32),
        horizontalAlignment = Alignment.Start
    ) {
        // Heading placeholder, 220 by 24 dp; the second heading is narrower at 150 dp.
        ShimmerView(
            Modifier
                .width(220.dp)
                .height(24.dp)
                .background(UiColors.obsidian)
        )

        // The row height is fixed at 478 dp, equal to the card height, so the row matches the
        // cards exactly.
        LazyRow(
            modifier = Modifier
                .height(478.dp),
            horizontalArrangement = Arrangement.spacedBy(UiDimens.padding8),
        ) {
            // Exactly two placeholder cards. Each is 364 dp wide with an 8 dp gap between them, so
            // the row content is 364 + 8 + 364 = 736 dp and scrolls horizontally on a narrower
            // screen.
            items(2) { _ ->
                Card(
                    modifier = modifier
                        .width(364.dp)
                        .height(478.dp),
                    shape = RectangleShape,
                    colors = CardDefaults.cardColors(
                        containerColor = UiColors.obsidian
                    ),
                    elevation = CardDefaults.cardElevation(
                        defaultElevation = UiDimens.elevation4
                    )
                )
                {
                    CardShimmerContent()
                }
            }
        }

        ShimmerView(
            Modifier
                .width(150.dp)
                .height(24.dp)
                .background(UiColors.obsidian)
        )

        LazyRow(
            modifier = Modifier
                .height(478.dp),
            horizontalArrangement = Arrangement.spacedBy(UiDimens.padding8),
        ) {
            // Uses the same fixed height and spacing as the first row, but its two items are
            // ShimmerRowItemContent with no wrapping card.
            items(2) { _ ->
                ShimmerRowItemContent()
            }
        }
    }
}

@Composable
fun EventCardShimmer() {
    // Fixed at 312 by 335 dp, with the same container color, square corners and elevation as the
    // home cards.
    Card(
        modifier = Modifier
            .width(312.dp)
            .height(335.dp),
        shape = RectangleShape,
        colors = CardDefaults.cardColors(
            containerColor = UiColors.obsidian
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = UiDimens.elevation4
        )
    )
    {
        EventCardShimmerContent()
    }
}

@Composable
fun EventItemShimmer() {
    // Only the height is fixed, from UiDimens.eventListItemHeight. No elevation is passed, so
    // Card's default elevation applies.
    Card(
        modifier = Modifier
            .height(UiDimens.eventListItemHeight),
        shape = RectangleShape,
        colors = CardDefaults.cardColors(
            containerColor = UiColors.obsidian
        ),
    )
    {
        EventItemShimmerContent()
    }
}

@Composable
fun UnderlinedTextShimmer(
    modifier: Modifier,
    width: Dp = 20.dp,
    height: Dp = 20.dp,
    color: Color = Color.Black,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ShimmerView(
            modifier = Modifier
                .width(width)
                .height(height)
                .background(UiColors.obsidian)
                .padding(bottom = UiDimens.padding4)
        )

        // The divider width equals the bar width, so the 4 dp underline spans exactly under the
        // placeholder. Its color defaults to black.
        HorizontalDivider(
            modifier = Modifier.width(width),
            thickness = 4.dp,
            color = color
        )
    }
}

@Composable
fun ImageHeaderShimmer(height: Dp = UiDimens.imageHeightLarge) {
    // BottomStart alignment places the Row over the lower-left corner of the full-width image
    // placeholder, because both children share this Box.
    Box(contentAlignment = Alignment.BottomStart) {
        ShimmerView(
            Modifier
                .height(height)
                .fillMaxWidth()
        )
        // End padding of 48 dp keeps the 100 by 20 dp title bar away from the right edge.
        Row(
            modifier = Modifier.padding(end = UiDimens.padding48),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            ShimmerView(
                Modifier
                    .width(100.dp)
                    .height(20.dp)
                    .background(UiColors.obsidian)
                    .padding(
                        start = UiDimens.padding16,
                        top = UiDimens.padding8,
                        end = UiDimens.padding12
                    ),
            )
        }
    }
}

@Preview(showBackground = true,
    name = "Light")
@Composable
fun PreviewFavouriteCardShimmerView() {
    // Wraps the content in the app theme so the preview picks up theme values.
    TicketmasterTheme {
        PreviewFavouriteCardShimmerContent()
    }
}
