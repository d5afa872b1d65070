/*
 * Draws one ticket row for the dependant list, with the check box and the title side by side in a
 * full-width row, centred vertically. The caller owns the checked state. The box only reports taps
 * through onCheckedChange, so it shows whatever isChecked says until the caller changes that
 * value.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignTheme

/**
 * One row of the dependant ticket list: a check box with the ticket's title. A disabled row
 * shows its state but cannot be toggled.
 */
@Composable
internal fun TicketCheckbox(
    ticket: Ticket,
    isChecked: Boolean,
    isEnabled: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only the ticked colour is themed; unticked and disabled boxes keep the library's default
        // colours.
        Checkbox(
            checked = isChecked,
            onCheckedChange = onCheckedChange,
            enabled = isEnabled,
            colors = CheckboxDefaults.colors(checkedColor = AssignTheme.colors.primaryContainer)
        )
        // The title turns grey whenever isEnabled is false, so the text matches the disabled box.
        Text(
            text = ticket.title,
            color = if (isEnabled) Color(0xFF121212) else Color(0xFF9A9A9A),
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
