package com.dranotix.mobile.core.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

import com.dranotix.mobile.core.ui.utils.UiColors
import com.dranotix.mobile.core.ui.utils.UiDimens

/**
 * Placeholder of a large card: the header image, an underlined title and two lines of text.
 */
@Composable
fun CardShimmerContent() {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        ImageHeaderShimmer()
        UnderlinedTextShimmer(
            modifier = Modifier.padding(UiDimens.padding16),
            width = 200.dp,
            height = 24.dp
        )
        ShimmerView(
            Modifier
                .padding(start = UiDimens.padding16, end = UiDimens.padding16)
                .fillMaxWidth()
                .height(16.dp)
        )
    }
}

/**
 * One column of a row of event lists: four event item placeholders under each other.
 */
@Composable
fun ShimmerRowItemContent() {
    Column(
        modifier = Modifier.width(312.dp),
        verticalArrangement = Arrangement.spacedBy(UiDimens.padding8)
    ) {
        repeat(4) { EventItemShimmer() }
    }
}

/**
 * Placeholder of an event card: the medium header image and an underlined title.
 */
@Composable
fun EventCardShimmerContent() {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        ImageHeaderShimmer(UiDimens.imageHeightMedium)
        UnderlinedTextShimmer(
            modifier = Modifier.padding(UiDimens.padding16),
            width = 200.dp,
            height = 24.dp
        )
    }
}

/**
 * Placeholder of an event item: the date block, then two lines for the venue and the info.
 */
@Composable
fun EventItemShimmerContent() {
    Row(
        modifier = Modifier
            .fillMaxHeight()
            .padding(horizontal = UiDimens.padding16),
        verticalAlignment = Alignment.CenterVertically
    ) {
        UnderlinedTextShimmer(modifier = Modifier, width = 40.dp, height = 40.dp)
        Column(
            modifier = Modifier.padding(start = UiDimens.padding16),
            verticalArrangement = Arrangement.spacedBy(UiDimens.padding8)
        ) {
            ShimmerView(Modifier.width(180.dp).height(16.dp).background(UiColors.obsidian))
            ShimmerView(Modifier.width(120.dp).height(16.dp).background(UiColors.obsidian))
        }
    }
}

/**
 * A favourite card placeholder as the home screen shows it, for the preview.
 */
@Composable
fun PreviewFavouriteCardShimmerContent() {
    Card(
        modifier = Modifier
            .width(364.dp)
            .height(478.dp),
        shape = RectangleShape,
        colors = CardDefaults.cardColors(containerColor = UiColors.obsidian)
    ) {
        CardShimmerContent()
    }
}
