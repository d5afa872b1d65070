/*
 * Draws a white glow on a view's border near a touch point: the touch is projected onto each of
 * the four edges, and where that nearest point lies within the radius, a segment around it is
 * drawn as 24 short lines that fade toward the segment's ends and with distance from the touch.
 */
package com.dranotix.tickets.newarchitecture.util.text

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Pieces at or below this alpha are not drawn.
 */
const val ALPHA_INTENSITY = 0.01f

/**
 * Draws white highlights along the four edges of the view, near the point closest to [center].
 */
@Suppress("MagicNumber")
fun DrawScope.drawIlluminatedFrameV2(center: Offset, gradientRadius: Float) {
    // Define the 4 edges of the view
    val edges = listOf(
        Offset(0f, 0f) to Offset(size.width, 0f),
        Offset(size.width, 0f) to Offset(size.width, size.height),
        Offset(size.width, size.height) to Offset(0f, size.height),
        Offset(0f, size.height) to Offset(0f, 0f)
    )

    // The length of the highlight along each edge
    val highlightLength = gradientRadius / 0.9f

    edges.forEach { (start, end) ->
        drawEdgeSegmentSamples(start, end, center, highlightLength, gradientRadius)
    }
}

private fun DrawScope.drawEdgeSegmentSamples(
    start: Offset,
    end: Offset,
    center: Offset,
    highlightLength: Float,
    gradientRadius: Float
) {
    val edgeVec = end - start
    val edgeLen = sqrt(edgeVec.x * edgeVec.x + edgeVec.y * edgeVec.y)
    // Projects center onto the edge and clamps to 0..1; on a 100-wide top edge, center x=30 gives
    // t=0.3.
    val t = ((center - start).let { it.x * edgeVec.x + it.y * edgeVec.y } / (edgeLen * edgeLen))
        .coerceIn(0f, 1f)
    val closestPoint = Offset(start.x + edgeVec.x * t, start.y + edgeVec.y * t)
    val distanceToFinger = sqrt((closestPoint.x - center.x).pow(2) + (closestPoint.y - center.y).pow(2))

    // Only draw if within the interaction radius
    if (distanceToFinger >= gradientRadius) return

    // Half the highlight as a fraction of the edge: radius 90 gives length 100, so on a 200-wide
    // edge range is 0.25.
    val range = (highlightLength / edgeLen) / 2f
    val tStart = (t - range).coerceIn(0f, 1f)
    val tEnd = (t + range).coerceIn(0f, 1f)

    val steps = 24
    for (i in 0 until steps) {
        val tStep1 = lerp(tStart, tEnd, i / steps.toFloat())
        val tStep2 = lerp(tStart, tEnd, (i + 1) / steps.toFloat())
        val p1 = Offset(start.x + edgeVec.x * tStep1, start.y + edgeVec.y * tStep1)
        val p2 = Offset(start.x + edgeVec.x * tStep2, start.y + edgeVec.y * tStep2)

        // 1 where a piece's midpoint sits at t, falling to 0 at range away.
        val edgeFade = (1f - (abs((tStep1 + tStep2) / 2f - t) / range)).coerceIn(0f, 1f)
        // Same for all pieces: 1 when the touch is on the edge, 0 at the radius.
        val distanceToFingerFade = ((gradientRadius - distanceToFinger) / gradientRadius).coerceIn(0f, 1f)

        val alpha = 1.0f * edgeFade * distanceToFingerFade

        if (alpha > ALPHA_INTENSITY) {
            drawLine(
                color = Color.White,
                start = p1,
                end = p2,
                strokeWidth = 5f,
                alpha = alpha
            )
        }
    }
}

fun lerp(a: Float, b: Float, t: Float): Float {
    return a + (b - a) * t
}
