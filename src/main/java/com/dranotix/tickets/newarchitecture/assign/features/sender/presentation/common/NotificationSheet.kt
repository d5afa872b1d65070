package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.core.graphics.toColorInt
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignTheme

/**
 * A reusable modal bottom sheet that displays a title, body message, and a close/dismiss button.
 *
 * This sheet can be used for informational messages, success confirmations,
 * or general notifications in various key points of the flow.
 *
 * @param sheetState Controls the visibility and expansion state of the bottom sheet.
 * @param titleText The text for the title.
 * @param bodyText The text for the body.
 * @param onDismiss Callback triggered when the user dismisses the sheet (e.g., via close button or swipe-down).
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun NotificationSheet(
    sheetState: SheetState,
    titleText: String,
    bodyText: String,
    onDismiss: () -> Unit
) {
    // Swipe-down and scrim taps reach onDismiss through onDismissRequest, the same callback the
    // Close button uses, so callers handle one dismissal path.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        sheetState = sheetState,
        containerColor = Color.White
    ) {
        // Padding comes before fillMaxWidth, so content is inset inside the full width; a 360dp
        // sheet leaves 336dp for the content.
        ConstraintLayout(
            modifier = Modifier
                .padding(start = 12.dp, end = 12.dp, bottom = 32.dp)
                .fillMaxWidth()
        ) {
            // helper to get linked references for creating constraints
            val (title, body, button) = createRefs()

            Text(
                modifier = Modifier
                    .constrainAs(title) {
                        top.linkTo(parent.top, margin = 36.dp)
                        bottom.linkTo(body.top, margin = 12.dp)
                    },
                text = titleText,
                style = MaterialTheme.typography.titleMedium,
                color = Color("#121212".toColorInt())
            )
            Text(
                modifier = Modifier
                    .constrainAs(body) {
                        // The body is anchored to the title's bottom, so a multi-line title pushes
                        // the body and button down instead of overlapping them.
                        top.linkTo(title.bottom, margin = 12.dp)
                    },
                text = bodyText,
                style = MaterialTheme.typography.bodyMedium,
                color = Color("#121212".toColorInt())
            )
            // Clicking calls onDismiss directly without calling hide() on sheetState, so taking
            // the sheet off screen is left to the caller.
            Button(
                modifier = Modifier
                    .constrainAs(button) {
                        // The sheet's height is 36dp above the title, plus the text, 12dp, 32dp
                        // and the 32dp bottom padding; it grows with the body text.
                        top.linkTo(body.bottom, margin = 32.dp)
                    },
                onClick = { onDismiss() },
                shape = RoundedCornerShape(4.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = AssignTheme.colors.primaryContainer
                ),
                content = {
                    // The close button callback will dismiss this bottom sheet
                    Text(
                        modifier = Modifier,
                        text = "Close", // TODO sender externalize Button Label
                        style = AssignTheme.typography.labelLarge,
                        color = AssignTheme.colors.onPrimary,
                    )
                }
            )
        }
    }
}
