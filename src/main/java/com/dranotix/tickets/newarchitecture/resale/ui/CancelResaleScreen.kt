/*
 * Builds a Compose confirmation panel: a message from a string resource above a row of two
 * buttons. It holds no state of its own. Tapping a button only calls the caller's onCancel or
 * onAccept lambda, so any closing or follow-up work is the caller's job. Colors, spacing and text
 * styles all come from TMSDKTheme.
 */
package com.dranotix.tickets.newarchitecture.resale.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.dranotix.core.ui.sdk.TMSDKTheme
import com.dranotix.tickets.R
import com.dranotix.tickets.ticketssdk.TicketsSDKPreviewTheme

@Composable
fun CancelResaleScreen(onAccept: () -> Unit, onCancel: () -> Unit) {
    // The surface background makes the panel opaque over whatever it is shown on, and it spans the
    // full available width.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(TMSDKTheme.colors.surface)
    ) {
        Text(
            stringResource(R.string.tickets_dialog_delete_resale),
            modifier = Modifier.padding(TMSDKTheme.spacings.xlarge),

            color = TMSDKTheme.colors.onSurfaceSecondary,
            textAlign = TextAlign.Left,
            style = TMSDKTheme.typography.labelLarge

        )

        // Adds a small gap between the message and the buttons, on top of the message's own xlarge
        // padding.
        Spacer(Modifier.height(TMSDKTheme.spacings.small))

        // Arrangement.End pushes both buttons to the right edge. Because of the order they are
        // declared in, the cancel button sits to the left of the accept button.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(TMSDKTheme.spacings.xsmall),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            // The container color matches the panel surface, so the button has no visible fill and
            // only its link-colored label stands out.
            Button(
                onClick = onCancel,
                shape = RoundedCornerShape(2.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = TMSDKTheme.colors.surface

                )
            ) {
                Text(
                    text = stringResource(R.string.tickets_dwnld_no_text).uppercase(),
                    color = TMSDKTheme.colors.onSurfaceLink,
                    style = TMSDKTheme.typography.labelLarge
                )
            }

            Button(
                onClick = onAccept,
                shape = RoundedCornerShape(2.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = TMSDKTheme.colors.surface

                )
            ) {
                Text(
                    text = stringResource(R.string.tickets_dwnld_yes_text).uppercase(),
                    color = TMSDKTheme.colors.onSurfaceLink,
                    style = TMSDKTheme.typography.labelLarge
                )
            }
        }
    }
}

@Preview
@Composable
fun CancelResaleScreenPreview() {
    // The empty lambdas make the preview buttons do nothing when tapped.
    TicketsSDKPreviewTheme {
        CancelResaleScreen(
            onCancel = {  },
            onAccept = {  },
        )
    }
}
