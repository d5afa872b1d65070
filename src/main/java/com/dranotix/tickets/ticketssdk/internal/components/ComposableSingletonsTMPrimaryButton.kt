/*
 * Holds a preview lambda that shows TMPrimaryButton with a fixed label and a click handler that
 * does nothing.
 */
package com.dranotix.tickets.ticketssdk.internal.components

import androidx.compose.runtime.Composable

object ComposableSingletonsTMPrimaryButton {
    internal val primaryButtonPreview: @Composable () -> Unit = {
        TMPrimaryButton("Button Label", { /* No-op */ })
    }
}
