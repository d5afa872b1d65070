/*
 * Draws a fixed 220 by 246 dp placeholder card whose whole area is a box carrying the shimmer
 * modifier and the shimmer background colour. A preview shows it inside the app theme.
 */
package com.dranotix.mobile.core.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.dranotix.mobile.core.ui.theme.TicketmasterTheme
import com.dranotix.mobile.core.ui.utils.UiColors
import com.dranotix.mobile.core.ui.utils.UiDimens
import com.dranotix.mobile.core.ui.utils.shimmerEffect

@Composable
fun AttractionCardShimmerView(modifier: Modifier = Modifier) {
    // The card and its inner box use the same 220 by 246 dp size, so the shimmer box covers the
    // whole card; change both together. The caller's modifier is applied before these fixed sizes.
    Card(
        modifier = modifier
            .width(220.dp)
            .height(246.dp),
        shape = RectangleShape,
        colors = CardDefaults.cardColors(containerColor = UiColors.obsidian),
        elevation = CardDefaults.cardElevation(
            defaultElevation = UiDimens.elevation4
        ),
        content = {
            Box(
                Modifier
                    .size(220.dp, 246.dp)
                    .shimmerEffect()
                    .background(UiColors.shimmerDefaultColor)
            )
        }
    )
}

@Preview
@Composable
fun AttractionCardShimmerViewPreview() {
    // The component is wrapped in the theme so the preview renders with the app's theme values.
    TicketmasterTheme {
        AttractionCardShimmerView()
    }
}
