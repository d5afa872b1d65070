package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignTheme

/**
 * Label of the "enter manually" outlined button in `ContactSelection`.
 *
 * Uses the [AssignTheme] primary container color for the text.
 */
internal val lambda521042636: @Composable RowScope.() -> Unit = {
    Text(
        color = AssignTheme.colors.primaryContainer,
        style = MaterialTheme.typography.titleMedium,
        text = stringResource(R.string.tickets_assign_step3_enter_manually),
    )
}

/**
 * Label of the "Add from my contacts" button in `ContactSelection`.
 */
internal val lambda1379841550: @Composable RowScope.() -> Unit = {
    Text(
        style = MaterialTheme.typography.titleMedium,
        text = stringResource(R.string.tickets_assign_step3_add_from_my_contacts),
    )
}

/**
 * Label of the "Cancel" text button in `ContactSelection`.
 *
 * Uses the [AssignTheme] primary container color for the text.
 */
internal val lambda30931681: @Composable RowScope.() -> Unit = {
    Text(
        color = AssignTheme.colors.primaryContainer,
        style = MaterialTheme.typography.titleMedium,
        text = stringResource(R.string.tickets_assign_cancel),
    )
}
