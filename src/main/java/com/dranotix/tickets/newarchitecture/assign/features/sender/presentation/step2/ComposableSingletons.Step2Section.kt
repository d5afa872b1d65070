package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight

import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignTheme

/**
 * Label of the `"Skip"` outlined button in `Step2Section`.
 *
 * Uses the [AssignTheme] primary container color for the text and [FontWeight.Bold].
 */
internal val lambda1481930458: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.tickets_group_assign_step2_skip),
        style = MaterialTheme.typography.titleMedium,
        color = AssignTheme.colors.primaryContainer,
        fontWeight = FontWeight.Bold
    )
}

/**
 * Label of the `"Cancel"` text button in `Step2Section`.
 *
 * Uses the [AssignTheme] primary container color for the text.
 */
internal val lambda_790908845: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.tickets_cancel),
        style = MaterialTheme.typography.titleMedium,
        color = AssignTheme.colors.primaryContainer
    )
}
