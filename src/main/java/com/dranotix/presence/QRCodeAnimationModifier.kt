/*
 * Draws an animated dashed rounded border just outside the content it decorates. An infinite
 * transition drives a progress value from 0 to 1. The cached draw block reads that value each
 * frame to slide one dash, covering 5/8 of the outline, once around the border per
 * animationDuration. Dp values are converted to pixels during composition and captured, with a
 * reused Path and Paint, in the cache lambda.
 */
package com.dranotix.presence

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.PaintingStyle
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.PathMeasure
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

fun Modifier.qrCodeAnimation(
    borderColor: Color,
    borderWidth: Dp = 2.dp,
    cornerRadius: Dp = 8.dp,
    animationDuration: Int = 1000
): Modifier = composed {
    val infiniteTransition = rememberInfiniteTransition(label = "qr_border_transition")
    // Linear easing with Restart moves the dash at a constant speed. The jump from 1 back to 0 is
    // seamless because a phase of one full outline length draws the same as a phase of zero.
    val phaseState = infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = animationDuration, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "qr_border_progress"
    )
    val density = LocalDensity.current
    val strokeWidthPx = with(density) { borderWidth.toPx() }
    val spacing = with(density) { 8.dp.toPx() }
    val radiaePx = with(density) {
        cornerRadius.toPx()
    }
    // The key is the State object rather than its value, so the lambda and its Path, PathMeasure
    // and Paint survive across frames. Only the draw step reads the value, so each tick redraws
    // without rebuilding the cache.
    val onBuildDrawCache: CacheDrawScope.() -> DrawResult = remember(
        strokeWidthPx,
        borderColor,
        spacing,
        radiaePx,
        phaseState
    ) {
        {
            val path = Path()
            val pathMeasure = PathMeasure()
            val paint = Paint().apply {
                isAntiAlias = true
                style = PaintingStyle.Stroke
                strokeWidth = strokeWidthPx
                this.color = borderColor
            }

            onDrawWithContent {
                drawContent()
                // The path and paint are reused across draws, so the path must be cleared before
                // the outline is added again.
                path.reset()
                // The outline sits outside the content by the stroke width plus 8dp on every side.
                // In the preview, the 164dp box minus 22dp padding leaves 120dp of content, which
                // is inflated by 10dp per side to a 140dp square.
                val rect = size.toRect().inflate(strokeWidthPx + spacing)
                path.addRoundRect(RoundRect(rect, CornerRadius(radiaePx)))
                pathMeasure.setPath(path, false)
                // For that 140dp square with 8dp corners, the length is 4×124 + 2π×8 ≈ 546dp. That
                // gives a dash of about 341dp and a gap of about 205dp.
                val currentLength = pathMeasure.length
                // Dash covers 5/8 of the outline; the phase moves it around the border
                val dashLength = currentLength * (5f / 8f)
                val gapLength = currentLength - dashLength
                // A negative phase shifts the pattern forward along the path, so the dash advances
                // as progress grows.
                val offset = -currentLength * phaseState.value
                paint.pathEffect = PathEffect.dashPathEffect(
                    intervals = floatArrayOf(dashLength, gapLength),
                    phase = offset
                )

                drawIntoCanvas {
                    it.drawPath(
                        path = path,
                        paint = paint
                    )
                }
            }
        }
    }
    drawWithCache(onBuildDrawCache)
}

@Preview
@Composable
fun QrCodeAnimationPreview() {
    Box(
        modifier = Modifier
            .background(Color.White)
            .height(164.dp)
            .width(164.dp)
            .padding(22.dp)
            .qrCodeAnimation(
                borderColor = Color.Blue,
                animationDuration = 2000
            )
    )
}
