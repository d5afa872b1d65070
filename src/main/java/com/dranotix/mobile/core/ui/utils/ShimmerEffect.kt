/*
 * Adds an animated shimmer background for loading placeholders by sliding a diagonal three-stop
 * gradient across the element, driven by an infinite transition sized from the element's measured
 * bounds. The size starts at zero, onGloballyPositioned writes it after layout, and because
 * composition reads it, the animation range is rebuilt.
 */
package com.dranotix.mobile.core.ui.utils

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntSize

fun Modifier.shimmerEffect(): Modifier = composed {
    val size = remember { mutableStateOf(IntSize.Zero) }

    val transition = rememberInfiniteTransition()
    // Moves from -2 to 2 widths every 1000 ms, then restarts, so a width of 300 sweeps start x
    // from -600 to 600.
    val startOffsetX = transition.animateFloat(
        initialValue = -2f * size.value.width,
        targetValue = 2f * size.value.width,
        animationSpec = infiniteRepeatable(animation = tween(1000))
    )

    background(
        brush = Brush.linearGradient(
            colors = listOf(
                Color(0xFFB8B5B5),
                Color(0xFF8F8B8B),
                Color(0xFFB8B5B5),
            ),
            start = Offset(startOffsetX.value, 0f),
            end = Offset(
                startOffsetX.value + size.value.width.toFloat(),
                size.value.height.toFloat()
            )
        )
    ).onGloballyPositioned {
        size.value = it.size
    }
}
