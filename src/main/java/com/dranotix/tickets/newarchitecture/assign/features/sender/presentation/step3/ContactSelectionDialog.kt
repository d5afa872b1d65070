package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.ContactDetails
import androidx.compose.foundation.layout.RowScope
import com.dranotix.tickets.R

/**
 * Asks which address of a contact picked from the device to use: one row per e-mail address and
 * phone number; the tapped one goes to onSelectContact. Cancel and a tap outside call onDismiss.
 */
@Composable
fun ContactSelectionDialog(
    contactDetails: ContactDetails,
    onSelectContact: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = contactSelectionDialogTitle,
        text = {
            Column {
                Text(
                    text = "${contactDetails.firstName} ${contactDetails.lastName}",
                    style = MaterialTheme.typography.titleSmall,
                    color = Color(0xFF121212)
                )
                (contactDetails.mails + contactDetails.phones).forEach { info ->
                    Text(
                        text = info,
                        style = MaterialTheme.typography.bodyMedium,
                        color = Color(0xFF121212),
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onSelectContact(info) }
                            .padding(vertical = 12.dp)
                    )
                }
            }
        },
        confirmButton = {},
        dismissButton = {
            TextButton(onClick = onDismiss, content = contactSelectionDialogCancelButtonLabel)
        }
    )
}

/**
 * Label of the `"Cancel"` button in `ContactSelectionDialog`.
 *
 * No explicit color is set, so the button's content color is used.
 */
internal val contactSelectionDialogCancelButtonLabel: @Composable RowScope.() -> Unit = {
    Text(
        style = MaterialTheme.typography.titleMedium,
        text = androidx.compose.ui.res.stringResource(R.string.tickets_assign_cancel),
    )
}

/**
 * Contact source prompt shown in `ContactSelectionDialog`, drawn in a fixed near-black color.
 */
internal val contactSelectionDialogTitle: @Composable () -> Unit = {
    Text(
        style = MaterialTheme.typography.titleMedium,
        color = Color(android.graphics.Color.parseColor("#121212")),
        text = androidx.compose.ui.res.stringResource(R.string.tickets_assign_step3_select_contact_source),
    )
}
