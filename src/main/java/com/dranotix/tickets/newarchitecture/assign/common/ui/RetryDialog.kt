/*
 * Draws a black card holding a warning icon, a message, a close button and an outlined RETRY
 * button. It keeps no state of its own. Tapping close or retry only calls the caller's onDismiss
 * or onRetry, and the caller decides whether the card goes away. It is plain content rather than a
 * window Dialog, so the caller chooses where it appears. A preview renders it with sample text and
 * empty callbacks.
 */
package com.dranotix.tickets.newarchitecture.assign.common.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dranotix.tickets.R

/**
 * The default icon is loaded through painterResource, and that call can run in the parameter list
 * because the function is composable. The modifier applies only to the outer card, which always
 * fills the available width.
 */
@Composable
fun RetryDialog(
    retryMessage: String,
    onRetry: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    icon: Painter = painterResource(id = R.drawable.warning),
    iconDescription: String = "Warning"
) {
    Card(
        modifier = modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = Color.Black),
        elevation = CardDefaults.cardElevation(defaultElevation = 8.dp),
        shape = RoundedCornerShape(4.dp)
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalAlignment = Alignment.Top
            ) {
                // A tint of Color.Unspecified draws the painter in its own colours instead of
                // recolouring it with the content colour.
                Icon(
                    painter = icon,
                    contentDescription = iconDescription,
                    modifier = Modifier.size(22.dp),
                    tint = Color.Unspecified
                )
                Spacer(modifier = Modifier.width(16.dp))
                // weight(1f) gives the message all the width left after the icon, the spacers and
                // the close button. Long text therefore wraps instead of pushing the close button
                // out of the row.
                Text(
                    text = retryMessage,
                    modifier = Modifier.weight(1f),
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal
                )
                Spacer(modifier = Modifier.width(16.dp))
                IconButton(
                    modifier = Modifier.size(16.dp),
                    onClick = onDismiss
                ) {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = "Close",
                        tint = Color.White
                    )
                }
            }

            // Alignment.End places RETRY on the right, below the row. The transparent container
            // and 1 dp white border make it look like an outlined button on the black card.
            Button(
                onClick = onRetry,
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(end = 16.dp, bottom = 16.dp),
                shape = RoundedCornerShape(4.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color.Transparent,
                ),
                border = BorderStroke(1.dp, Color.White)
            ) {
                Text(text = "RETRY")
            }
        }
    }
}

@Preview
@Composable
fun RetryDialogPreview() {
    // Only the message and the two callbacks are passed, so the preview shows the default warning
    // icon and description.
    RetryDialog(
        retryMessage = "We could not unassign all tickets, please try again.",
        onRetry = {},
        onDismiss = {}
    )
}
