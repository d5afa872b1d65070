/*
 * Keeps the two button label lambdas for the assign details sheet as object values, so every
 * caller reuses the same instance instead of building a new lambda. Each reads a localized string
 * and theme typography while composing, so it needs MaterialTheme and AssignTheme in scope.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource

import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignTheme

@Suppress("ClassName")
internal object ComposableSingletonsAssignDetailsSheet {
    /**
     * The RowScope receiver lets it fill a row-based content slot; the label takes AssignTheme's
     * primaryContainer color.
     */
    val declineButtonLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(
                id = R.string.tickets_assign_not_now,
            ),
            color = AssignTheme.colors.primaryContainer,
            style = MaterialTheme.typography.titleMedium,
            modifier = Modifier.testTag("tmsdk_assign_decline_btn_txt"),
        )
    }
    /**
     * No color is set, so the text gets its color from the style or the surrounding content color.
     */
    val acceptButtonLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(
                id = R.string.tickets_assign_accept,
            ),
            style = MaterialTheme.typography.titleMedium,
            modifier = Modifier.testTag("tmsdk_assign_accept_btn_txt"),
        )
    }
}
