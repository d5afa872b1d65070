package com.dranotix.tickets.newarchitecture.resale.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dranotix.core.ui.sdk.TMSDKTheme
import com.dranotix.tickets.R

/**
 * Static composable content used by the cancel resale screen.
 */
internal object ComposableSingletonsCancelResaleScreenKt {

    // Label of the cancel button
    val cancelButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.tickets_cancel),
            color = TMSDKTheme.colors.primary
        )
    }

    // Label of the confirm button
    val okayButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.tickets_okay),
            color = TMSDKTheme.colors.primary
        )
    }

    // Screen with no-op callbacks
    val previewContent: @Composable () -> Unit = {
        CancelResaleScreen({}, { })
    }
}
