package com.dranotix.tickets.newarchitecture.ticketdetails.ui.mappers

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import com.dranotix.core.ui.sdk.colors.toContrastingMonochrome
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.HeaderUI

private const val RET_TIME_WINDOW_MIN = 3L

private val FACE_VALUE_GRADIENT_COLORS = listOf(
    Color(0xFFAC2DEE),
    Color(0xFFD0006F),
    Color(0xFFF33856),
)

/**
 * Precedence: a wayfinding color beats face value, which beats the fallback. Only the first branch
 * keeps wayfindingColor non-null.
 */
internal fun createHeaderUI(
    wayfindingColor: Color?,
    isFaceValue: Boolean,
    fallbackColor: Color,
): HeaderUI = when {
    wayfindingColor != null -> HeaderUI(
        background = SolidColor(wayfindingColor),
        textColor = toContrastingMonochrome(wayfindingColor),
        wayfindingColor = wayfindingColor
    )
    isFaceValue -> HeaderUI(
        background = Brush.horizontalGradient(FACE_VALUE_GRADIENT_COLORS),
        textColor = toContrastingMonochrome(FACE_VALUE_GRADIENT_COLORS.first()),
        wayfindingColor = null
    )
    else -> HeaderUI(
        background = SolidColor(fallbackColor),
        textColor = toContrastingMonochrome(fallbackColor),
        wayfindingColor = null
    )
}
