/*
 * Adds Euclidean distance between two offsets, e.g. (0,0) to (3,4) gives 5.
 */
package com.dranotix.tickets.newarchitecture.util.text

import androidx.compose.ui.geometry.Offset
import kotlin.math.sqrt

fun Offset.getDistance(other: Offset): Float {
    val dx = x - other.x
    val dy = y - other.y
    return sqrt(dx * dx + dy * dy)
}
