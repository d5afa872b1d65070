/*
 * Renders a vertical stack of options for choosing a contact: a filled button and an outlined
 * button, an optional list of recent contacts, a divider and a cancel text button. It holds no
 * state of its own, and every click is forwarded straight to one of the caller's callbacks. The
 * recent-contacts section is shown only when the list is non-null and non-empty. The three label
 * lambdas below are RowScope content blocks with the same text-only shape as the buttons' content,
 * for use inside a Button or TextButton row.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.graphics.toColorInt

import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignTheme
import androidx.compose.foundation.layout.RowScope

@Composable
fun ContactSelection(
    onAddFromMyContact: () -> Unit,
    onEnterManually: () -> Unit,
    recentContacts: List<Contact>?,
    onResentContactSelected: (Contact) -> Unit,
    onCancelTicketSelected: () -> Unit
) {

    // A local val, so the null check in let below smart-casts it and later calls can use it as
    // non-null.
    val contactList = recentContacts
    // Padding is asymmetric: 16dp on the sides and bottom but only 8dp on top.
    Column(
        modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The tag string lets UI tests find this button; changing it breaks any test that looks it
        // up.
        Button(
            onClick = { onAddFromMyContact() },
            modifier = Modifier
                .fillMaxWidth()
                .testTag("tmsdk_assign_add_from_contacts_btn"),
            shape = RoundedCornerShape(4.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = AssignTheme.colors.primaryContainer
            ),
            content = {
                Text(
                    stringResource(R.string.tickets_assign_add_from_contacts_step3),
                    color = Color.White
                )
            }
        )

        // Shares the theme color with the filled button above, as its border and text, so both
        // actions read as one color family.
        OutlinedButton(
            onClick = { onEnterManually() },
            modifier = Modifier
                .fillMaxWidth()
                .testTag("tmsdk_assign_enter_manually_btn"),
            shape = RoundedCornerShape(4.dp),
            border = BorderStroke(1.dp, AssignTheme.colors.primaryContainer),
            content = {
                Text(
                    stringResource(R.string.tickets_assign_enter_manually),
                    color = AssignTheme.colors.primaryContainer
                )
            }
        )

        // Null and empty lists both skip the header and its spacers, leaving the two buttons
        // directly above the divider.
        contactList?.let {
            if (contactList.isNotEmpty()) {
                Spacer(modifier = Modifier.height(16.dp))
                // The label gray is a fixed hex color parsed by toColorInt, so it does not follow
                // AssignTheme.
                Text(
                    stringResource(R.string.tickets_assign_step3_recent_contacts),
                    color = Color("#646464".toColorInt()),
                    style = MaterialTheme.typography.bodySmall
                )
                Spacer(modifier = Modifier.height(8.dp))
                // With two contacts this emits a 16dp spacer, the header and an 8dp spacer, then
                // row, 8dp, row, 8dp, so the last row also gets a gap before the divider.
                contactList.forEach {
                    // Each row's lambda captures its own element, so the callback receives the
                    // exact contact that was tapped.
                    Contact(
                        contact = it,
                        onClick = { onResentContactSelected(it) }, onUnselect = null
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                }
            }
        }

        // The 8dp vertical padding separates the list, or the buttons when there is no list, from
        // the cancel action.
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp, bottom = 8.dp),
            color = Color("#d6d6d6".toColorInt())
        )

        // Cancel is the last item in the column and is styled as a plain text button, with a fixed
        // dark hex color rather than a theme color.
        TextButton(
            onClick = { onCancelTicketSelected() },
            modifier = Modifier.fillMaxWidth(),
            content = {
                Text(
                    stringResource(R.string.tickets_assign_cancel_ticket),
                    color = Color("#1A1A1A".toColorInt()),
                    style = MaterialTheme.typography.labelLarge
                )
            }
        )

    }
}

/**
 * Label of the "enter manually" outlined button in `ContactSelection`.
 *
 * Uses the [AssignTheme] primary container color for the text.
 */
internal val enterManuallyButtonLabel: @Composable RowScope.() -> Unit = {
    Text(
        color = AssignTheme.colors.primaryContainer,
        style = MaterialTheme.typography.titleMedium,
        text = stringResource(R.string.tickets_assign_step3_enter_manually),
    )
}

/**
 * Label of the "Add from my contacts" button in `ContactSelection`.
 */
internal val addFromMyContactsButtonLabel: @Composable RowScope.() -> Unit = {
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
internal val contactSelectionCancelButtonLabel: @Composable RowScope.() -> Unit = {
    Text(
        color = AssignTheme.colors.primaryContainer,
        style = MaterialTheme.typography.titleMedium,
        text = stringResource(R.string.tickets_assign_cancel),
    )
}
