/*
 * Fills its bounds with an animated shimmer cut to a given shape, and adds a preview inside the
 * app theme.
 */
package com.dranotix.mobile.core.ui.component

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.tooling.preview.Preview
import com.dranotix.mobile.core.ui.theme.TicketmasterTheme
import com.dranotix.mobile.core.ui.utils.shimmerEffect

@Composable
fun ShimmerView(
    modifier: Modifier = Modifier,
    shape: Shape = RectangleShape,
) {
    // The clip comes before shimmerEffect, so the shimmer is drawn only inside the shape.
    Box(
        modifier = modifier.clip(shape).shimmerEffect(),
    )

}

@Preview
@Composable
fun ShimmerViewPreview() {
    TicketmasterTheme {
        ShimmerView()
    }
}
