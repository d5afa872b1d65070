/*
 * Renders a message as a themed card with a checkmark icon beside the text. CustomSnackbarHost
 * plugs this card into a Material3 SnackbarHost, so each message shown through the given
 * SnackbarHostState appears in this style. A private preview draws the card with sample text
 * inside the preview theme.
 */
package com.dranotix.tickets.newarchitecture.assign.common.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dranotix.core.ui.sdk.TMSDKTheme
import com.dranotix.tickets.R
import com.dranotix.tickets.ticketssdk.TicketsSDKPreviewTheme

/**
 * The caller's modifier starts the chain, so its settings come before the full width, outer
 * padding and test tag added here.
 */
@Composable
fun CustomSnackbar(toastMessage: String, modifier: Modifier = Modifier) {
    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(TMSDKTheme.spacings.xsmall)
            .testTag("tmsdk_custom_snackbar_message_cardview"),
        shape = RoundedCornerShape(TMSDKTheme.spacings.xxsmall),
        colors = CardDefaults.cardColors(
            containerColor = TMSDKTheme.colors.inverseSurface
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 8.dp
        )
    ) {
        // The inner padding keeps the icon and text clear of the card's rounded edges.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(TMSDKTheme.spacings.medium),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Color.Unspecified skips tinting, so the icon keeps the drawable's own colours rather
            // than a theme colour.
            Icon(
                painter = painterResource(id = R.drawable.ic_green_checkmark),
                contentDescription = stringResource(id = R.string.tickets_icon_checkmark_description),
                modifier = Modifier.size(TMSDKTheme.spacings.xlarge),
                tint = Color.Unspecified
            )
            Spacer(modifier = Modifier.width(TMSDKTheme.spacings.small))
            // weight(1f) gives the text the width left after the icon and spacer, so a long
            // message wraps instead of pushing the icon aside.
            Text(
                modifier = Modifier.weight(1f),
                text = toastMessage,
                style = TMSDKTheme.typography.bodyMedium,
                color = TMSDKTheme.colors.inverseOnSurface,
            )
        }
    }
}

@Composable
fun CustomSnackbarHost(
    hostState: SnackbarHostState,
    modifier: Modifier = Modifier,
) {
    // Only the message from the snackbar's visuals reaches the card, so an action label or dismiss
    // action is never shown.
    SnackbarHost(
        hostState = hostState,
        modifier = modifier,
        snackbar = { snackbarData ->
            CustomSnackbar(snackbarData.visuals.message)
        }
    )
}

@Composable
private fun CustomSnackbarPreview() {
    TicketsSDKPreviewTheme {
        CustomSnackbar(
            toastMessage = "Success",
            modifier = Modifier.fillMaxWidth()
        )
    }
}
