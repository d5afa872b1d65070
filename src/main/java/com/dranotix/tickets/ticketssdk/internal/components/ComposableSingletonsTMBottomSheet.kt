/*
 * Builds the drag handle that TMBottomSheet hands to ModalBottomSheet: dragHandle draws a padded,
 * rounded Surface and passes dragHandleBar to it as content, so the bar's 32 by 4 dp Box sets the
 * size of the handle.
 */
package com.dranotix.tickets.ticketssdk.internal.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object ComposableSingletonsTMBottomSheet {

    internal val dragHandleBar: @Composable () -> Unit = {
        // Drag handle
        Box(modifier = Modifier.size(32.dp, 4.dp))
    }

    /**
     * Reads the system theme on each composition, so the handle color follows theme changes. Both
     * elevations are zero, so the Surface shows that color with no tonal tint.
     */
    internal val dragHandle: @Composable () -> Unit = {
        // Drag handle container
        val isSystemInDarkTheme = isSystemInDarkTheme()
        val color =
            if (isSystemInDarkTheme) Color(0xFF646464) else Color(0xFFD6D6D6)

        Surface(
            modifier = Modifier.padding(top = 8.dp, bottom = 12.dp),
            shape = RoundedCornerShape(28.dp),
            color = color,
            tonalElevation = 0.dp,
            shadowElevation = 0.dp,
            content = ComposableSingletonsTMBottomSheet.dragHandleBar
        )
    }
}
