package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import com.dranotix.tickets.R

/**
 * Label of the `"Cancel"` button in `ContactSelectionDialog`.
 *
 * No explicit color is set, so the button's content color is used.
 */
internal val lambda_1497457104: @Composable RowScope.() -> Unit = {
    Text(
        style = MaterialTheme.typography.titleMedium,
        text = androidx.compose.ui.res.stringResource(R.string.tickets_assign_cancel),
    )
}

/**
 * Contact source prompt shown in `ContactSelectionDialog`, drawn in a fixed near-black color.
 */
internal val lambda975300932: @Composable () -> Unit = {
    Text(
        style = MaterialTheme.typography.titleMedium,
        color = Color(android.graphics.Color.parseColor("#121212")),
        text = androidx.compose.ui.res.stringResource(R.string.tickets_assign_step3_select_contact_source),
    )
}
