/*
 * Shows a snackbar announcing pending transfers, with a view button whose click goes straight to
 * the caller's handler. Its colors swap between light and dark system themes. The banner, the
 * button and the button text each carry a fixed test tag so UI tests can find them.
 */
package com.dranotix.tickets.eventlist.composables

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight

import com.dranotix.tickets.R

/**
 * Snackbar banner for a pending transfer, with a button to view it.
 * Colors are inverted depending on the system dark theme.
 */
@Composable
fun TransferToast(
    modifier: Modifier = Modifier,
    onViewClick: () -> Unit
) {
    // Read once and reused by all three color choices below, so they always agree on the theme.
    val isDarkTheme = isSystemInDarkTheme()
    Snackbar(
        modifier = modifier.testTag("tmsdk_pending_transfer_banner"),
        action = {
            TextButton(
                onClick = onViewClick,
                modifier = Modifier.testTag("tmsdk_pending_transfer_view_btn")
            ) {
                // The action label uses a different color from the message text in dark theme
                // (neptune rather than cosmos), which sets the button apart.
                Text(
                    text = stringResource(R.string.tickets_transfer_in_app_view),
                    modifier = Modifier
                        .testTag("tmsdk_pending_transfer_view_btn_txt"),
                    color = if (isDarkTheme){
                        colorResource(R.color.tickets_neptune)
                    } else {
                        colorResource(R.color.white)
                    },
                    fontWeight = FontWeight.SemiBold
                )
            }
        },
        containerColor = if (isDarkTheme) {
            colorResource(R.color.white)
        } else {
            colorResource(R.color.tickets_cosmos)
        },
        contentColor = if (isDarkTheme) {
            colorResource(R.color.tickets_cosmos)
        } else {
            colorResource(R.color.white)
        },
        content = {
            Text(stringResource(R.string.pending_transfers))
        }
    )
}
