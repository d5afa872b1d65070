/*
 * Renders a Material 3 AlertDialog in the dark palette, obsidian container and white text, with no
 * dismiss button. It keeps no shown or hidden state of its own: the caller has to stop composing
 * it when onDismiss runs, otherwise the dialog stays on screen.
 */
package com.dranotix.mobile.core.ui.component

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dranotix.mobile.core.ui.R
import com.dranotix.mobile.core.ui.utils.UiColors

/**
 * An error message with a title and one OK button; tapping OK or outside the dialog calls
 * onDismiss.
 */
@Composable
fun ErrorDialog(
    title: String,
    message: String,
    onDismiss: () -> Unit
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onDismiss) {
                Text(text = stringResource(id = R.string.dialog_ok), color = UiColors.whiteText)
            }
        },
        title = { Text(text = title, color = UiColors.whiteText) },
        text = { Text(text = message, color = UiColors.whiteText) },
        containerColor = UiColors.obsidian
    )
}
