/*
 * Scrolls one line of text back and forth inside a clipped box when it is wider than the box,
 * pausing at each end, and centers it when it fits. The layout measures the text, reports its
 * overflow through onMeasuredDistancePx, and places it at offsetX clamped to that overflow,
 * reporting which sides are cropped. A LaunchedEffect keyed on the measured widths drives offsetX
 * with linear animations. Their duration comes from sharedMaxDistancePx rather than the local
 * overflow.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.header

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import kotlin.math.roundToInt

@Composable
internal fun PauseAndReverseMarquee(
        text: String,
        style: TextStyle,
        sharedMaxDistancePx: () -> Int,
        onMeasuredDistancePx: (Int) -> Unit,
        speedPxPerSecond: Float = 80f,
        edgePauseMillis: Int = 2000,
        onCropChanged: ((left: Boolean, right: Boolean) -> Unit)? = null,
        initialDelayMillis: Int = 2000,
        modifier: Modifier = Modifier
) {
    // offsetX is written by the effect and read at placement. boxW and textW are written during
    // measurement and key the effect, so a size change restarts the animation.
    var offsetX by remember { mutableFloatStateOf(0f) }
    var boxW by remember { mutableIntStateOf(0) }
    var textW by remember { mutableIntStateOf(0) }

    SubcomposeLayout(modifier = modifier.clipToBounds()) { constraints ->
        val textPlaceable =
                subcompose("text") {
                            // Measured with empty Constraints so the width is not capped by the
                            // box, letting textW exceed boxW.
                            Text(
                                    text = text,
                                    maxLines = 1,
                                    softWrap = false,
                                    style = style,
                                    modifier =
                                            Modifier.wrapContentSize()
                                                    .padding(horizontal = 2.dp)
                            )
                        }
                        .first()
                        .measure(Constraints())

        boxW = constraints.maxWidth
        textW = textPlaceable.width
        // Example: text 300px in a 200px box gives 100; text that fits gives 0.
        val localMax = (textW - boxW).coerceAtLeast(0)
        onMeasuredDistancePx(localMax)

        layout(constraints.maxWidth, textPlaceable.height) {
            val x =
                    if (textW > boxW) {
                        // Keeps the offset within [-localMax, 0]; e.g. offsetX -150 with localMax
                        // 100 places at -100. The left side counts as cropped once scrolled, and
                        // the right side until the end is reached.
                        val clamped = offsetX.coerceIn(-localMax.toFloat(), 0f).roundToInt()
                        onCropChanged?.invoke(clamped < 0, clamped > -localMax)
                        clamped
                    } else {
                        // Text fits: no cropping, center it in the box
                        onCropChanged?.invoke(false, false)
                        ((boxW - textW) / 2f).roundToInt()
                    }
            textPlaceable.placeRelative(x, 0)
        }
    }

    LaunchedEffect(text, style, boxW, textW, speedPxPerSecond, edgePauseMillis, initialDelayMillis) {
        val localMax = (textW - boxW).coerceAtLeast(0)
        // boxW is 0 before the first measurement, so no animation starts then.
        if (textW <= boxW || boxW == 0) {
            offsetX = (boxW - textW) / 2f
            onCropChanged?.invoke(false, false)
            return@LaunchedEffect
        }

        if (initialDelayMillis > 0) delay(initialDelayMillis.toLong())

        val cycle =
                suspend {
                    // Read at the start of each cycle, so a changed shared distance applies from
                    // the next pass. Example: 160px at 80 px/s gives 2000 ms; the minimum of 1 ms
                    // avoids a zero duration.
                    val effectiveMax = sharedMaxDistancePx().coerceAtLeast(0).toFloat()
                    val moveDuration =
                            (effectiveMax / speedPxPerSecond * 1000f).toInt().coerceAtLeast(1)

                    // 0 -> end, do not exceed head space
                    animate(0f, 1f, animationSpec = tween(moveDuration, easing = LinearEasing)) { f, _ ->
                        offsetX = -(f * effectiveMax).coerceAtMost(localMax.toFloat())
                    }
                    if (edgePauseMillis > 0) delay(edgePauseMillis.toLong())

                    // end -> 0, do not go beyond head space
                    animate(1f, 0f, animationSpec = tween(moveDuration, easing = LinearEasing)) { f, _ ->
                        offsetX = -(f * effectiveMax).coerceAtMost(localMax.toFloat())
                    }
                    if (edgePauseMillis > 0) delay(edgePauseMillis.toLong())
                }

        // Repeats until the effect is cancelled by a key change or by leaving composition.
        while (true) cycle()
    }
}
