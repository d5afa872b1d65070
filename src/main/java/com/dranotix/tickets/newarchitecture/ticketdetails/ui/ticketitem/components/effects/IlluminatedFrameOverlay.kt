package com.dranotix.tickets.newarchitecture.ticketdetails.ui.ticketitem.components.effects

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.SensorDataUI
import kotlin.math.PI

/** The largest tilt (radians) that still moves the light; more tilt keeps it at the edge. */
private const val MAX_TILT = (PI / 4).toFloat()

private val FRAME_WIDTH = 2.dp
private val LIGHT_COLOR = Color(0xB3FFFFFF)

/**
 * A thin frame around a ticket card, lit from the side the device is tilted towards: the light is
 * brightest at the edge the roll and pitch point to and fades across the card. Without sensor data
 * nothing is drawn.
 */
@Composable
internal fun IlluminatedFrameOverlay(
    sensorDataUI: SensorDataUI?,
    modifier: Modifier = Modifier,
) {
    if (sensorDataUI == null) return
    Canvas(modifier = modifier) {
        val x = (sensorDataUI.roll / MAX_TILT).coerceIn(-1f, 1f)
        val y = (sensorDataUI.pitch / MAX_TILT).coerceIn(-1f, 1f)
        val light = Offset(size.width * (0.5f + x / 2f), size.height * (0.5f + y / 2f))
        val far = Offset(size.width - light.x, size.height - light.y)
        val strokeWidth = FRAME_WIDTH.toPx()
        drawRect(
            brush = Brush.linearGradient(
                colors = listOf(LIGHT_COLOR, Color.Transparent),
                start = light,
                end = far,
            ),
            topLeft = Offset(strokeWidth / 2f, strokeWidth / 2f),
            size = size.copy(width = size.width - strokeWidth, height = size.height - strokeWidth),
            style = Stroke(width = strokeWidth),
        )
    }
}
