/*
 * Shows a modal spinner that the user cannot close: back presses and taps outside are ignored. It
 * stays on screen until the caller stops composing ProgressDialog.
 */
package com.dranotix.tickets.newarchitecture.assign.common.ui

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

@Composable
fun ProgressDialog() {
    Dialog(
        onDismissRequest = { },
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
        )
    ) {
        // With no progress value given, the white indicator spins indefinitely over the default
        // indeterminate track colour.
        CircularProgressIndicator(
            trackColor = ProgressIndicatorDefaults.circularIndeterminateTrackColor,
            color = Color.White
        )
    }
}
