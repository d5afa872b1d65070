/*
 * Shows an error card with a warning icon, a fixed bold title and a body text picked by string
 * resource, then up to two full-width action buttons. Which buttons appear depends only on which
 * of the two callbacks are non-null: none gives no buttons, one gives a single filled button for
 * that action, and both give a filled Retry button over an outlined Logout button.
 */
package com.dranotix.tickets.eventlist.composables

import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.dranotix.tickets.R

/**
 * The caller's modifier is applied first, so its settings come before the card's own fill, padding
 * and background; bodyStringRes changes only the second line of text.
 */
@Composable
fun ErrorCard(
    modifier: Modifier = Modifier,
    onRetry: (() -> Unit)?,
    onLogout: (() -> Unit)?,
    @StringRes bodyStringRes: Int = R.string.tickets_tmx_error_view_body
) {
    // Padding is applied on both sides of the background: the first 16dp lies outside the colored
    // area and acts as a margin, the second pads the content inside it. Swapping the order would
    // change which space is colored.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp)
            .background(
                color = Color(0xFFFFB932),
            )
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // The null contentDescription makes accessibility services skip the icon, leaving the
            // title text to announce the error.
            Icon(
                painter = painterResource(R.drawable.tickets_ic_warning_error),
                contentDescription = null,
                tint = colorResource(R.color.tickets_cosmos)
            )
            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.tickets_tmx_error_view_generic_error),
                    color = colorResource(R.color.tickets_cosmos),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    letterSpacing = 0.02.em,
                    lineHeight = 23.sp
                )
                Text(
                    text = stringResource(bodyStringRes),
                    color = colorResource(R.color.tickets_cosmos),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    letterSpacing = 0.02.em,
                    lineHeight = 18.sp
                )
            }
        }
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // If both callbacks are null, this block and the next are both skipped, so the card
            // shows only text and cannot be dismissed from here.
            if (onRetry != null || onLogout != null) {
                // Primary action: retry when available, otherwise logout
                Button(
                    onClick = { (onRetry ?: onLogout)?.invoke() },
                    modifier = Modifier.fillMaxWidth(),
                    shape = RectangleShape,
                    colors = ButtonDefaults.buttonColors().copy(
                        containerColor = colorResource(R.color.tickets_cosmos),
                        contentColor = Color.White
                    )
                ) {
                    // The label follows the same choice as onClick, so a null onRetry shows the
                    // logout text and any non-null onRetry shows the retry text.
                    Text(
                        text = if (onRetry == null) stringResource(R.string.tickets_logout) else
                            stringResource(R.string.tickets_operation_retry),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        letterSpacing = 0.02.em,
                        lineHeight = 18.sp
                    )
                }
            }

            // The outlined logout button appears only when retry holds the primary slot; with
            // logout alone it is already the primary button and is not shown twice.
            if (onRetry != null && onLogout != null) {
                Button(
                    onClick = onLogout,
                    modifier = Modifier.fillMaxWidth(),
                    shape = RectangleShape,
                    colors = ButtonDefaults.buttonColors().copy(
                        containerColor = Color.Transparent,
                        contentColor = colorResource(R.color.tickets_cosmos)
                    ),
                    border = BorderStroke(1.dp, colorResource(R.color.tickets_cosmos))
                ) {
                    Text(
                        text = stringResource(R.string.tickets_logout),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        letterSpacing = 0.02.em,
                        lineHeight = 18.sp
                    )
                }
            }
        }
    }
}
