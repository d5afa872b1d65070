/*
 * Shows a modal dialog with a single offline-error message and one button labelled with the "okay"
 * string, both read from app resources. The system dismiss request (back press or a tap outside)
 * and the button click both call the same onDismiss callback. The dialog never hides itself, so
 * the caller owns the shown state and must stop composing it inside that callback. Colors are read
 * from TicketsSDKTheme at composition.
 */
package com.dranotix.tickets.ticketssdk.internal.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.dranotix.tickets.R
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * Internal UI Component [TMNoInternetDialog]
 * Dialog telling the user that there is no internet connection.
 */
@Composable
fun TMNoInternetDialog(onDismiss: () -> Unit) {
    // Dialog raises onDismissRequest on back press or an outside tap; passing onDismiss here, as
    // the button also does, routes every way out through the caller.
    Dialog(onDismissRequest = onDismiss) {
        // Background comes before padding so the surface color also fills the padded area. The
        // uneven padding (24dp start and top, 8dp end and bottom) insets the text while letting
        // the button sit near the bottom-right corner.
        Column(
            modifier = Modifier
                .background(color = TicketsSDKTheme.colors.surfaceContainer)
                .padding(start = 24.dp, top = 24.dp, end = 8.dp, bottom = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.tickets_tmx_error_view_offline_error_single_line),
                color = TicketsSDKTheme.colors.onSurface,
                modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 4.dp)
            )
            // Without fillMaxWidth the Row would wrap its button, and Arrangement.End could not
            // push it to the right edge.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                // Zero contentPadding drops the button's default inner padding, so the Column's
                // 8dp end and bottom padding sets its distance from the edge.
                TextButton(
                    onClick = onDismiss,
                    contentPadding = PaddingValues(0.dp)
                ) {
                    Text(stringResource(R.string.tickets_okay))
                }
            }
        }
    }
}


@Preview(showBackground = true)
@Composable
fun TMNoInternetDialogPreview() {
    TicketsSDKTheme(darkTheme = false) {

    }
}
