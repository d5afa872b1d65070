package com.dranotix.presence

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.PI
import kotlin.math.cos
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * This file implements a "laser animation" that can be applied to Compose UI elements.
 *
 * The animation consists of two vertical bars moving back and forth horizontally within the
 * element's bounds, with different start delays and opacities. This creates a layered "laser"
 * effect.
 *
 * **Usage:**
 *
 * ```kotlin
 * Box(
 *     modifier = Modifier
 *         .fillMaxSize()
 *         .background(Color.Black)
 *         .laserAnimation(
 *             laserColor = Color.Cyan,
 *             foregroundBarWidth = 5.dp,
 *             backgroundBarWidth = 15.dp,
 *             animationDuration = 2000
 *         )
 * )
 * ```
 *
 * **Customization:**
 *
 * You can customize various aspects of the animation:
 * - **Colors:** `laserColor`, `foregroundBarOpacity`, `backgroundBarOpacity`
 * - **Dimensions:** `foregroundBarWidth`, `backgroundBarWidth`
 * - **Timing:** `animationDuration`, `foregroundStartDelay`, `backgroundStartDelay`
 *
 * @param laserColor The main color of the laser bars.
 * @param foregroundBarWidth The width of the foreground bar.
 * @param backgroundBarWidth The width of the background bar.
 * @param animationDuration The duration of one sweep across the element in milliseconds.
 * @param foregroundStartDelay Initial delay before the foreground bar starts animating.
 * @param backgroundStartDelay Initial delay before the background bar starts animating.
 * @param foregroundBarOpacity The opacity of the foreground bar (from 0.0 to 1.0).
 * @param backgroundBarOpacity The opacity of the background bar (from 0.0 to 1.0).
 * @return A `Modifier` that draws the laser animation.
 */
fun Modifier.laserAnimation(
  laserColor: Color = Color.Blue,
  foregroundBarWidth: Dp = 4.dp,
  backgroundBarWidth: Dp = 10.dp,
  animationDuration: Int = 1500,
  foregroundStartDelay: Long = 300L,
  backgroundStartDelay: Long = 400L,
  foregroundBarOpacity: Float = 1.0f,
  backgroundBarOpacity: Float = 0.7f
): Modifier =
  composed {
    val foregroundBarWidthPx = LocalDensity.current.run { foregroundBarWidth.toPx() }
    val backgroundBarWidthPx = LocalDensity.current.run { backgroundBarWidth.toPx() }

    val foregroundOffsetX = remember { Animatable(0f) }
    val backgroundOffsetX = remember { Animatable(0f) }

    val easing = remember {
      // Maps 0..1 onto 0..1 along a half cosine, slow at both ends: x=0 gives 0, x=0.5 gives 0.5,
      // x=1 gives 1.
      Easing { x: Float -> (0.5f + 0.5f * cos(PI * (x + 1))).toFloat() } // Ease in out cosine
    }

    // Keyed on Unit, so this runs once; later changes to the duration or delays do not restart
    // running animations.
    LaunchedEffect(Unit) {
      // Each bar needs its own child coroutine because an infinite animateTo never returns, so a
      // second call placed after it would never start.
      launch {
        delay(foregroundStartDelay)
        // RepeatMode.Reverse sweeps 0 to 1 and then back to 1 to 0, each leg taking
        // animationDuration.
        foregroundOffsetX.animateTo(
          targetValue = 1f,
          animationSpec =
            infiniteRepeatable(
              animation = tween(durationMillis = animationDuration, easing = easing),
              repeatMode = RepeatMode.Reverse
            )
        )
      }

      launch {
        delay(backgroundStartDelay)
        backgroundOffsetX.animateTo(
          targetValue = 1f, // Same animation as the foreground, with its own start delay
          animationSpec =
            infiniteRepeatable(
              animation = tween(durationMillis = animationDuration, easing = easing),
              repeatMode = RepeatMode.Reverse
            )
        )
      }
    }

    drawWithContent {
      // Content is drawn first so both bars sit on top of it.
      drawContent()

      // copy replaces laserColor's own alpha rather than multiplying it.
      val foregroundColor = laserColor.copy(alpha = foregroundBarOpacity)
      val backgroundColor = laserColor.copy(alpha = backgroundBarOpacity)

      // Draw background bar
      withTransform({
        // Scaling by width minus bar width keeps the bar inside the bounds; at 300px wide with a
        // 10px bar, the offset runs from 0 to 290px.
        translate(
          left = (size.width - backgroundBarWidthPx) * backgroundOffsetX.value,
          top = 0f
        )
      }) {
        drawRect(
          color = backgroundColor,
          topLeft = Offset.Zero,
          size = Size(backgroundBarWidthPx, size.height)
        )
      }

      // Draw foreground bar
      withTransform({
        translate(
          left = (size.width - foregroundBarWidthPx) * foregroundOffsetX.value,
          top = 0f
        )
      }) {
        drawRect(
          color = foregroundColor,
          topLeft = Offset.Zero,
          size = Size(foregroundBarWidthPx, size.height)
        )
      }
    }
  }

@Composable
fun LaserAnimationPreview() {
  Box(modifier = Modifier.fillMaxWidth().height(60.dp).laserAnimation())
}
