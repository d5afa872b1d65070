/*
 * Shows a white modal bottom sheet with a title, body text and one or two full-width buttons
 * stacked vertically. The caller's sheetState drives visibility and animation; this function only
 * reports events. When closeAction is set, a swipe or outside tap goes to closeAction while the
 * outlined button still goes to onDismiss, so a plain close can be handled differently from the
 * explicit dismiss.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignTheme

/**
 * A bottom sheet asking to confirm: title, text, a first button (btn1) that calls onDismiss and a
 * second one (btn2) that calls onConfirm; the second is left out when onConfirm is null. Closing
 * the sheet calls closeAction, or onDismiss when none is given.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CancelTransferDialog(
    sheetState: SheetState,
    title: String,
    text: String,
    btn1: String,
    btn2: String,
    onDismiss: () -> Unit,
    onConfirm: (() -> Unit)?,
    closeAction: (() -> Unit)? = null,
) {
    // If closeAction is null, closing the sheet does exactly what pressing btn1 does.
    ModalBottomSheet(
        onDismissRequest = closeAction ?: onDismiss,
        sheetState = sheetState,
        containerColor = Color.White
    ) {
        // There is no top padding, so the title starts right under the sheet's top area; the sides
        // get 16dp and the bottom 24dp.
        Column(modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 24.dp)) {
            Text(
                text = title,
                color = Color(0xFF121212),
                style = MaterialTheme.typography.titleMedium
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = text,
                color = Color(0xFF646464),
                style = MaterialTheme.typography.bodyMedium
            )
            // The wider 24dp gap separates the text from the buttons, while the buttons are 8dp
            // apart.
            Spacer(modifier = Modifier.height(24.dp))
            // The outlined button is always drawn and always calls onDismiss, even when
            // closeAction is set.
            OutlinedButton(
                onClick = onDismiss,
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(4.dp)
            ) {
                Text(text = btn1, color = AssignTheme.colors.primaryContainer)
            }
            // With onConfirm null, btn2 is ignored and its spacer is skipped too, so the outlined
            // button becomes the last item.
            onConfirm?.let { confirm ->
                Spacer(modifier = Modifier.height(8.dp))
                Button(
                    onClick = confirm,
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(4.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = AssignTheme.colors.primaryContainer
                    )
                ) {
                    // White text sits on the filled primaryContainer background, the reverse of
                    // the outlined button's colours.
                    Text(text = btn2, color = Color.White)
                }
            }
        }
    }
}
