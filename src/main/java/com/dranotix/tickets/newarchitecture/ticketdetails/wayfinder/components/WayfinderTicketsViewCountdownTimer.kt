/*
 * Shows a 10-second countdown bar that fills a progress strip and shows whole seconds left, then
 * calls onFinished when time runs out or the bar is tapped. A coroutine lowers timeLeftMs in 10 ms
 * steps and derives progress from it. An animation smooths progress into the width of the fill.
 * The preview wraps the bar in the SDK theme with a provided boolean.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.wayfinder.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.dranotix.core.ui.sdk.forceDark
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.ticketdetails.wayfinder.previews.WayfinderCountdownTimerPreviewParameterProvider
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import kotlinx.coroutines.delay
import java.util.Locale
import kotlin.math.ceil

/**
 * Converted to 10000 ms below, which the loop runs down 10 ms per tick.
 */
private const val OVERLAY_TIMER_SECONDS = 10f

@Composable
fun WayfinderTicketsViewCountdownTimer(isDimmed: Boolean, onFinished: () -> Unit) {
    val totalTimeMs = OVERLAY_TIMER_SECONDS * 1000f
    val stepMs = 10f

    var timeLeftMs by remember { mutableFloatStateOf(totalTimeMs) }
    var progress by remember { mutableFloatStateOf(0f) }
    val themeSurface = forceDark(TicketsSDKTheme.colors).surface
    // The dimmed variant uses a more opaque version of the same dark surface that paints the
    // progress fill.
    val backgroundColor = if (!isDimmed) {
        themeSurface.copy(alpha = 0.34f)
    } else {
        themeSurface.copy(alpha = 0.64f)
    }

    // Progress moves in 0.001 steps every 10 ms, and the 100 ms tween smooths them; for example,
    // at 7500 ms left, progress is 1 - 7500/10000 = 0.25.
    val animatedProgress by animateFloatAsState(
        targetValue = progress,
        animationSpec = tween(durationMillis = 100),
        label = "ProgressBarAnimation"
    )

    // Keyed on Unit, so it starts once when the bar enters composition and is not restarted on
    // recomposition. Leaving composition cancels it, so onFinished is not called from here.
    LaunchedEffect(Unit) {
        while (timeLeftMs > 0f) {
            delay(stepMs.toLong())
            timeLeftMs -= stepMs
            progress = 1f - (timeLeftMs / totalTimeMs)
        }
        onFinished()
    }

    // Rounding up partial seconds means 9990 ms left shows 10 rather than 9.
    val seconds = ceil(timeLeftMs / 1000f).toInt()

    // Tapping anywhere on the bar ends the countdown early by calling onFinished directly.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(44.dp)
            .clickable { onFinished() }
            .background(backgroundColor)
            .border(1.dp, Color.White.copy(alpha = 0.3f))
    ) {
        // Progress fill, growing from the leading side
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth(fraction = animatedProgress)
                .background(themeSurface)
        )

        // Seconds are zero-padded under Locale.ROOT, so 5 becomes "05" with ASCII digits in every
        // locale.
        Text(
            text = stringResource(
                R.string.screen_will_close_in,
                String.format(Locale.ROOT, "%02d", seconds)
            ),
            modifier = Modifier
                .align(Alignment.Center)
                .semantics { contentDescription = "Screen Will Close In" },
            color = Color.White,
            style = TicketsSDKTheme.typography.headingSmall
        )
    }
}

/**
 * The provided boolean is passed as isDimmed, so the preview shows both alpha variants.
 */
@Composable
fun WayfinderTicketsViewCountdownTimerPreview(
    @PreviewParameter(
        provider = WayfinderCountdownTimerPreviewParameterProvider::class
    ) isLightMode: Boolean
) {
    TicketsSDKTheme {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(16.dp)
        ) {
            WayfinderTicketsViewCountdownTimer(
                isDimmed = isLightMode,
                onFinished = { }
            )
        }
    }
}
