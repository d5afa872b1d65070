/*
 * Draws an event image as stacked strips inside a box whose height is 1.33 times the available
 * width. The strips are a blurred top strip, a middle band where a sharp copy fades into a blurred
 * one, and a blurred bottom strip, with a tinted gradient over the top and bottom. Each strip
 * loads the same image string through Coil and is sized and offset by a fixed fraction of that
 * height. The zIndex values set draw order: middle band 0, blurred strips 1, gradients 2.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.BlurredEdgeTreatment
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.times
import androidx.compose.ui.zIndex

import coil.compose.AsyncImage

import com.dranotix.tickets.R
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

@Composable
internal fun EventTicketImage(
    image: String,
) {
    // Both gradient boxes share this brush: theme onSecondary at 0.7 alpha down to 0.2256, fading
    // to fully transparent at the far edge.
    val gradientBrush = Brush.verticalGradient(
        0.2256f to TicketsSDKTheme.colors.onSecondary.copy(alpha = 0.7f),
        0.4401f to TicketsSDKTheme.colors.onSecondary.copy(alpha = 0.5f),
        0.7357f to TicketsSDKTheme.colors.onSecondary.copy(alpha = 0.07f),
        1f to TicketsSDKTheme.colors.onSecondary.copy(alpha = 0f),
    )
    BoxWithConstraints(
        modifier = Modifier.fillMaxWidth(),
    ) {
        // Example: a 360dp width gives 478.8dp, so the top strip is about 166.5dp, the middle band
        // spans about 162.5 to 384.8dp, and the bottom strip about 380.9 to 478.8dp.
        val imageHeight = maxWidth * 1.33f
        // all section sizes are fractions of the image height
        val blurHeight = 0.34764826f * imageHeight
        // Starts just above the top strip's end (0.3395 against 0.3476), so the strips overlap
        // instead of leaving a gap, and the blurred strip at zIndex 1 covers the seam.
        val variableBlurTop = 0.3394683f * imageHeight
        val variableBlurHeight = 0.4642127f * imageHeight
        val secondBlurHeight = 0.20449898f * imageHeight
        // Likewise starts just before the middle band ends (0.7955 against about 0.8037), and
        // 0.7955 plus 0.2045 reaches the full height.
        val secondBlurTop = 0.795501f * imageHeight
        val gradientHeight = imageHeight * 0.49079755f
        Box(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // Bottom alignment places the lower part of the width-scaled image next to the middle
            // band.
            AsyncImage(
                model = image,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(blurHeight)
                    .blur(
                        radius = EventTicketImageDefaults.BLUR_RADIUS,
                        edgeTreatment = BlurredEdgeTreatment.Unbounded,
                    )
                    .zIndex(1f),
                placeholder = painterResource(R.drawable.tickets_placeholder_event_image),
                error = painterResource(R.drawable.tickets_placeholder_event_image),
                fallback = painterResource(R.drawable.tickets_placeholder_event_image),
                alignment = Alignment.BottomCenter,
                contentScale = ContentScale.FillWidth,
            )
            // Padding placed before height adds to the measured size, so the top padding works as
            // the band's vertical offset inside the Box.
            VariableBlurImage(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = variableBlurTop)
                    .height(variableBlurHeight)
                    .zIndex(0f),
                image = image,
            )
            // Top alignment continues the image downward from the middle band.
            AsyncImage(
                model = image,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = secondBlurTop)
                    .height(secondBlurHeight)
                    .blur(
                        radius = EventTicketImageDefaults.BLUR_RADIUS,
                        edgeTreatment = BlurredEdgeTreatment.Unbounded,
                    )
                    .zIndex(1f),
                placeholder = painterResource(R.drawable.tickets_placeholder_event_image),
                error = painterResource(R.drawable.tickets_placeholder_event_image),
                fallback = painterResource(R.drawable.tickets_placeholder_event_image),
                alignment = Alignment.TopCenter,
                contentScale = ContentScale.FillWidth,
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(gradientHeight)
                    .align(Alignment.TopCenter)
                    .background(gradientBrush)
                    .zIndex(2f),
            )
            // Rotating the same brush by 180 degrees moves the strongest tint to the bottom edge.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(blurHeight)
                    .align(Alignment.BottomCenter)
                    .rotate(180f)
                    .background(gradientBrush)
                    .zIndex(2f),
            )
        }
    }
}

/**
 * Lays a masked sharp copy over a blurred copy, so the band is sharp in its middle and blurred at
 * its top and bottom. Both copies use FillBounds so they line up.
 */
@Composable
internal fun VariableBlurImage(
    modifier: Modifier = Modifier,
    image: String,
) {
    Box(modifier = modifier) {
        AsyncImage(
            model = image,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .blur(
                    radius = EventTicketImageDefaults.BLUR_RADIUS,
                    edgeTreatment = BlurredEdgeTreatment.Unbounded,
                ),
            placeholder = painterResource(R.drawable.tickets_placeholder_event_image),
            error = painterResource(R.drawable.tickets_placeholder_event_image),
            fallback = painterResource(R.drawable.tickets_placeholder_event_image),
            contentScale = ContentScale.FillBounds,
        )
        // Offscreen compositing keeps the DstIn mask acting on this image's own layer only, not on
        // the blurred copy beneath.
        AsyncImage(
            model = image,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen }
                .drawWithContent {
                    // The image must be drawn first so DstIn has destination pixels to mask: they
                    // are hidden at both edges, fully kept from 0.2 to 0.8 of the height, and
                    // ramped in between.
                    drawContent()
                    drawRect(
                        brush = Brush.verticalGradient(
                            0f to Color.Transparent,
                            0.2f to Color.Black,
                            0.8f to Color.Black,
                            1f to Color.Transparent,
                        ),
                        blendMode = BlendMode.DstIn,
                    )
                },
            contentScale = ContentScale.FillBounds,
        )
    }
}
