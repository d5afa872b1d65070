/*
 * Shows the confirmed state of the first assignment step as a full-width white card with a thin
 * grey border, holding a tick icon, a confirmation message and an edit icon in one row. The
 * message is picked by whether the user is a group admin. Both icons call the same reset callback,
 * so the caller decides what tapping either one does.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step1

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R

/**
 * isGroupAdmin only chooses between two string resources, and onResetCallback is called with no
 * arguments on each icon tap.
 */
@Composable
internal fun Confirmed(
    isGroupAdmin: Boolean,
    onResetCallback: () -> Unit
) {
    Card(
        modifier = Modifier
            .fillMaxWidth(),
        shape = RoundedCornerShape(3.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White
        ),
        border = BorderStroke(width = 1.dp, color = Color(android.graphics.Color.parseColor("#d6d6d6")))
    ) {
        Row(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The tick is clickable as well, so it works as a second tap target for reset beside
            // the edit icon.
            Image(
                painter = painterResource(R.drawable.tick),
                contentDescription = "",
                modifier = Modifier
                    .size(20.dp)
                    .clickable { onResetCallback() },
                contentScale = ContentScale.Crop
            )
            Spacer(modifier = Modifier.width(8.dp))
            // weight(1f) gives the text all the width left after the 20.dp tick, the 8.dp spacer
            // and the 24.dp edit icon, which keeps the edit icon at the far right.
            Text(
                text = if (isGroupAdmin) {
                    stringResource(R.string.tickets_group_assign_step1_yes)
                } else {
                    stringResource(R.string.tickets_assign_step1_yes)
                },
                modifier = Modifier
                    .weight(1f),
                color = Color(android.graphics.Color.parseColor("#121212")),
                style = MaterialTheme.typography.bodyLarge
            )
            // Uses the same callback as the tick, at a larger 24.dp size.
            Image(
                painter = painterResource(R.drawable.edit),
                contentDescription = "",
                modifier = Modifier
                    .size(24.dp)
                    .clickable { onResetCallback() },
                contentScale = ContentScale.Crop
            )
        }
    }
}
