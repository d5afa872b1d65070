package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignTheme

/**
 * Label of the "Cancel" text button in `NewContact`.
 *
 * Uses the [AssignTheme] primary container color for the text.
 */
internal val lambda_1274087899: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.tickets_assign_cancel),
        style = MaterialTheme.typography.titleMedium,
        color = AssignTheme.colors.primaryContainer
    )
}
