package com.dranotix.tickets.newarchitecture.ticketdetails.ui.ticketitem.components.effects

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.SensorDataUI
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

/** The colours of the foil sheen, from one edge of the band to the other. */
private val HOLO_FOIL_COLORS = listOf(
    Color(0x00FFFFFF),
    Color(0x33FF6EC7),
    Color(0x4DFFE66E),
    Color(0x4D6EFFB4),
    Color(0x336EC8FF),
    Color(0x00FFFFFF),
)

/** The largest tilt (radians) that still moves the sheen; more tilt keeps it at the edge. */
private const val MAX_TILT = (PI / 4).toFloat()

/**
 * A holographic foil sheen over a ticket card. The band of colours moves across the card as the
 * device tilts: roll moves it sideways, pitch up and down. Without sensor data nothing is drawn.
 */
@Composable
internal fun HoloFoilOverlayV10(
    sensorDataUI: SensorDataUI?,
    modifier: Modifier = Modifier,
) {
    if (sensorDataUI == null) return
    Canvas(modifier = modifier) {
        drawHoloFoil(sensorDataUI)
    }
}

private fun DrawScope.drawHoloFoil(sensorData: SensorDataUI) {
    // -1..1 for each axis, so the band centre stays on the card.
    val x = (sensorData.roll / MAX_TILT).coerceIn(-1f, 1f)
    val y = (sensorData.pitch / MAX_TILT).coerceIn(-1f, 1f)
    val centre = Offset(size.width * (0.5f + x / 2f), size.height * (0.5f + y / 2f))
    // The band runs across the diagonal and turns a little with the roll.
    val angle = PI / 4 + x * PI / 8
    val half = maxOf(size.width, size.height) / 2f
    val dx = (cos(angle) * half).toFloat()
    val dy = (sin(angle) * half).toFloat()
    drawRect(
        brush = Brush.linearGradient(
            colors = HOLO_FOIL_COLORS,
            start = Offset(centre.x - dx, centre.y - dy),
            end = Offset(centre.x + dx, centre.y + dy),
        ),
        blendMode = BlendMode.Screen,
    )
}
