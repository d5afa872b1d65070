/*
 * Keeps the no-internet dialog's composable lambdas as shared instances: okayButtonText shows the
 * localized okay string and needs a RowScope receiver, like button content;
 * noInternetDialogPreview shows TMNoInternetDialog with an empty callback.
 */
package com.dranotix.tickets.ticketssdk.internal.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.dranotix.tickets.R

object ComposableSingletonsTMNoInternetDialog {
    internal val okayButtonText: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.tickets_okay))
    }

    internal val noInternetDialogPreview: @Composable () -> Unit = {
        TMNoInternetDialog({})
    }
}
