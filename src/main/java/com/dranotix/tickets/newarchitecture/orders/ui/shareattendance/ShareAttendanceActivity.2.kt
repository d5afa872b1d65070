package com.dranotix.tickets.newarchitecture.orders.ui.shareattendance

import android.graphics.Bitmap
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.graphics.rememberGraphicsLayer
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private const val SCALE_START = 0.3f
private const val SCALE_END = 1.0f

private const val ALPHA_START = 0.0f
private const val ALPHA_END = 1.0f

private const val ANIMATION_DURATION_MS = 300
private const val DELAY_BEFORE_CAPTURE_MS = 800L

@Composable
fun ShareAttendanceContent(
    eventInfo: ShareAttendanceEventInfo,
    onShareReady: (Bitmap) -> Unit
) {
    // Remembered so every draw records into the same layer that is later captured.
    val graphicsLayer = rememberGraphicsLayer()

    val scale = remember { Animatable(SCALE_START) }
    val alpha = remember { Animatable(ALPHA_START) }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Transparent),
        contentAlignment = Alignment.Center
    ) {
        ShareAttendanceCard(
            eventInfo = eventInfo,
            modifier = Modifier
                .width(300.dp)
                .graphicsLayer {
                    scaleX = scale.value
                    scaleY = scale.value
                    this.alpha = alpha.value
                }
                .drawWithContent {
                    // Record the card into the layer so it can be captured as a bitmap
                    graphicsLayer.record { drawContent() }
                    drawLayer(graphicsLayer)
                }
        )
    }

    // Keyed on Unit, so the sequence runs once per entry into composition and recomposition does
    // not restart it.
    LaunchedEffect(Unit) {
        // Scale runs in a child coroutine so it animates alongside the awaited alpha; equal
        // durations make both finish together.
        launch { scale.animateTo(SCALE_END, animationSpec = tween(ANIMATION_DURATION_MS)) }
        alpha.animateTo(ALPHA_END, animationSpec = tween(ANIMATION_DURATION_MS))
        // Capture happens about 300 + 800 = 1100 ms after start, once the fade-in has settled.
        delay(DELAY_BEFORE_CAPTURE_MS)

        val bitmap = graphicsLayer.toImageBitmap().asAndroidBitmap()
        // The card fades out before the callback, so onShareReady fires roughly 1400 ms after
        // start.
        launch { scale.animateTo(SCALE_START, animationSpec = tween(ANIMATION_DURATION_MS)) }
        alpha.animateTo(ALPHA_START, animationSpec = tween(ANIMATION_DURATION_MS))
        onShareReady(bitmap)
    }
}
