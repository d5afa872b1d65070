/*
 * Shows a full-width bar that counts down ten seconds, filling from left to right as time passes,
 * and then calls onFinished. A coroutine started once on entering composition lowers a remembered
 * millisecond counter and recomputes the fill fraction from it. The animated fill width and the
 * rounded-up seconds label both read that state when recomposed. A tap on the bar calls onFinished
 * straight away.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.wayfinder.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.dranotix.core.ui.sdk.forceDark
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.wayfinder.previews.WayfinderCountdownTimerPreviewParameterProvider
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

import java.util.Locale

import kotlinx.coroutines.delay
import kotlin.math.ceil

/**
 * Total countdown length in seconds; it is multiplied by 1000 wherever the code works in
 * milliseconds.
 */
private const val OVERLAY_TIMER_SECONDS = 10F

@Composable
fun WayfinderTicketsViewCountdownTimer(
    isLightMode: Boolean,
    onFinished: () -> Unit,
) {
    // Remaining time in milliseconds, starting at 10000; remember keeps it across recompositions,
    // so the loop and the label read the same value.
    val timeLeft = remember { mutableFloatStateOf(OVERLAY_TIMER_SECONDS * 1000) }
    // Fraction of the bar that is filled, from 0 to 1; it grows as timeLeft falls.
    val barWidthProgress = remember { mutableFloatStateOf(0.0F) }

    val skeletonVibrantColor = forceDark(TicketsSDKTheme.colors).surface

    // Same surface colour as the fill, at 0.34 alpha when not in light mode and 0.64 in light
    // mode.
    val backgroundBarColor =
        if (!isLightMode) skeletonVibrantColor.copy(alpha = 0.34f) else skeletonVibrantColor.copy(alpha = 0.64f)
    // Eases each 10 ms jump in the fill fraction over 100 ms instead of snapping.
    val animatedProgressWidth by animateFloatAsState(
        targetValue = barWidthProgress.floatValue,
        animationSpec = tween(durationMillis = 100),
        label = "ProgressBarAnimation"
    )

    // Counts down in 10 ms steps, then reports completion
    LaunchedEffect(Unit) {
        // Each pass waits at least 10 ms, so the 1000 passes take at least ten seconds. If the
        // timer leaves composition, the effect is cancelled and onFinished is not called from
        // here.
        while (timeLeft.floatValue > 0f) {
            delay(10L)
            timeLeft.floatValue -= 10
            // After 250 passes, timeLeft is 7500, so progress is 1 - 0.75 = 0.25.
            barWidthProgress.floatValue = 1f - (timeLeft.floatValue / (OVERLAY_TIMER_SECONDS * 1000))
        }
        onFinished()
    }

    // A tap anywhere on the bar reports completion at once, without waiting for the countdown.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(44.dp)
            .clickable { onFinished() }
            .background(backgroundBarColor) // Background Color
            .border(1.dp, Color.White.copy(alpha = 0.3f)) // White Border with Opacity
    ) {
        // The fill is drawn first so the label below sits on top of it; its width is the animated
        // fraction of the outer box.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth(animatedProgressWidth)  // Width animation on progress bar
                .background(forceDark(TicketsSDKTheme.colors).surface) // Set progress bar background
        )

        //Timer Text
        val secondsLeft = ceil((timeLeft.floatValue) / 1000.0).toInt()
        // The label rounds up to whole seconds, e.g. 10000 ms and 9990 ms show "10" and 10 ms shows "01".
        Text(
            text = stringResource(
                R.string.screen_will_close_in,
                String.format(Locale.ROOT, "%02d", secondsLeft)
            ),
            modifier = Modifier
                .align(Alignment.Center)
                .semantics { contentDescription = "Screen Will Close In" },
            color = Color.White,
            style = TicketsSDKTheme.typography.headingSmall,
        )

    }
}

/**
 * Renders the timer on white for each isLightMode value from the provider, with an onFinished that
 * does nothing.
 */
@Preview(showBackground = true)
@Composable
internal fun WayfinderTicketsViewCountdownTimerPreview(@PreviewParameter(WayfinderCountdownTimerPreviewParameterProvider::class) isLightMode: Boolean) {
    TicketsSDKTheme {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            WayfinderTicketsViewCountdownTimer(
                isLightMode = isLightMode, onFinished = {}
            )
        }
    }
}
