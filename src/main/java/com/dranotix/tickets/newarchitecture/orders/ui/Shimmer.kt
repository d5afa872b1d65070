/*
 * Draws animated loading placeholders: a plain box and text-sized blocks, all painted through the
 * shimmerEffect modifier. ShimmerText renders transparent text, so the layout takes the size that
 * real text in that style would take, while the modifier paints a moving gradient behind it. The
 * modifier records its own size after each layout and feeds it back into the gradient's travel
 * range and extent. Until the first layout reports a size, the travel range is zero.
 */
package com.dranotix.tickets.newarchitecture.orders.ui

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.IntSize

@Composable
internal fun Shimmer(
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier.shimmerEffect()
    )
}

@Composable
internal fun ShimmerText(
    characters: Int,
    style: TextStyle,
    modifier: Modifier = Modifier
) {
    val size = remember { mutableStateOf(IntSize.Zero) }
    val text = "n".repeat(characters)
    Text(
        text = text,
        style = style,
        color = Color.Transparent,
        modifier = modifier.onGloballyPositioned { c ->
            size.value = c.size
        }.shimmerEffect()
    )
}

@Composable
internal fun ShimmerText(
    value: String,
    style: TextStyle,
    modifier: Modifier = Modifier
) {
    val size = remember { mutableStateOf(IntSize.Zero) }
    Text(
        text = value,
        style = style,
        color = Color.Transparent,
        modifier = modifier.onGloballyPositioned { c ->
            size.value = c.size
        }.shimmerEffect()
    )
}

internal fun Modifier.shimmerEffect(): Modifier = composed {
    val size = remember { mutableStateOf(IntSize.Zero) }
    val transition = rememberInfiniteTransition()
    // The gradient start travels from minus twice the width to plus twice the width, then
    // restarts. For a 100 px node it moves from -200 to 200 every 1500 ms, so the band enters and
    // leaves from fully outside the node.
    val offset = 2 * size.value.width
    val startOffsetX = transition.animateFloat(
        initialValue = -offset.toFloat(),
        targetValue = offset.toFloat(),
        animationSpec = infiniteRepeatable(animation = tween(durationMillis = 1500)),
    )

    // The first and last stops are equal, so the colour that clamps beyond both ends of the
    // gradient matches, and only the middle stop shows as a moving band.
    val colors = listOf(
        Color(0xFFB8B5B5),
        Color(0xFF8F8B8B),
        Color(0xFFB8B5B5),
    )

    // End is offset from start by the node's width and height, so the gradient runs diagonally
    // across one node-sized span. The size callback after the background updates the state read
    // above, which recomposes with the new range.
    return@composed background(
        brush = Brush.linearGradient(
            colors = colors,
            start = Offset(startOffsetX.value, 0f),
            end = Offset(startOffsetX.value + size.value.width, size.value.height.toFloat())
        )
    ).onGloballyPositioned { c ->
        size.value = c.size
    }
}
