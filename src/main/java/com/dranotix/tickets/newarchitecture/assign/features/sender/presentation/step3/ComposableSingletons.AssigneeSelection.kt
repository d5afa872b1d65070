package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignTheme

/**
 * Label of the `"Cancel"` text button in `AssigneeSelection`.
 *
 * Uses the [AssignTheme] primary container color for the text.
 */
internal val lambda2076516660: @Composable RowScope.() -> Unit = {
    Text(
        color = AssignTheme.colors.primaryContainer,
        style = MaterialTheme.typography.titleMedium,
        text = stringResource(R.string.tickets_assign_cancel),
    )
}
