/*
 * Shows a centered notice that a payment is incomplete, with a warning text and a full-width
 * outlined button that passes its click to the caller through onInstallmentsClicked. The
 * composable holds no state and leaves navigation or any other action to the callback. All text
 * comes from string resources, so it follows the device locale. The button's border and label
 * share AssignTheme's primaryContainer colour.
 */
package com.dranotix.tickets.event_tickets.installments

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignTheme

@Composable
fun PendingInstallmentsView(onInstallmentsClicked: () -> Unit) {
    // The column stacks the title, warning and button vertically with 16dp padding on every side
    // and centers each child.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The explicit fontSize and fontWeight replace the size and weight from headlineSmall, so
        // only that style's other attributes still apply.
        Text(
            text = stringResource(id = R.string.payment_incomplete),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.headlineSmall,
        )

        // Centered alignment matters because the warning can wrap over several lines, and the 4dp
        // top padding separates it from the title.
        Text(
            text = stringResource(id = R.string.installments_warning),
            fontSize = 14.sp,
            style = MaterialTheme.typography.bodyLarge,
            modifier = Modifier.padding(top = 4.dp),
            textAlign = TextAlign.Center
        )

        // The button spans the column's width inside its 16dp padding and sits 16dp below the
        // warning.
        OutlinedButton(
            onClick = onInstallmentsClicked,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            shape = RoundedCornerShape(4.dp),
            border = BorderStroke(1.dp, AssignTheme.colors.primaryContainer)
        ) {
            // The label uses the same colour as the border, so the outlined button reads as a
            // single colour.
            Text(
                text = stringResource(id = R.string.go_to_installments),
                color = AssignTheme.colors.primaryContainer,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium
            )
        }
    }
}
