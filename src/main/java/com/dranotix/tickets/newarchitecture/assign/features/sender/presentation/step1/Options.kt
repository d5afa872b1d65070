/*
 * Shows two stacked, clickable option cards for step one of the assign flow: tapping the first
 * calls onYesCallback and tapping the second calls onNoCallback. Each card has a title, a grey
 * subtitle and a chevron. isGroupAdmin picks between the group and non-group string resources for
 * all four texts. The cards and the spacer between them are emitted with no wrapping container, so
 * the caller's layout decides how they are arranged. Nothing is remembered here, and the caller
 * decides what each tap does.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step1

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R

/**
 * Stateless, so recomposing with a different isGroupAdmin swaps every text at once. A callback
 * runs once per tap, and nothing here stops repeated taps.
 */
@Composable
internal fun Options(
    isGroupAdmin: Boolean, onYesCallback: () -> Unit, onNoCallback: () -> Unit
) {
    // Only this card carries a test tag, so UI tests can find the yes option by tag but not the
    // second card.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .testTag("tmsdk_assign_step1_yes_btn")
            .clickable {
                onYesCallback()
            },
        shape = RoundedCornerShape(3.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        border = BorderStroke(1.dp, Color(0xFFd6d6d6))
    ) {
        Row(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text column all the width left after the chevron, so long
            // titles wrap instead of pushing the image off the row.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = if (isGroupAdmin) stringResource(R.string.tickets_group_assign_step1_yes) else stringResource(
                        R.string.tickets_assign_step1_yes
                    ),
                    color = Color(0xff121212),
                    style = MaterialTheme.typography.titleMedium
                )
                // The 4dp gap keeps the title and subtitle visually grouped while separating their
                // two text styles.
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = if (isGroupAdmin) {
                        stringResource(R.string.tickets_group_assign_step1_assign_access)
                    } else {
                        stringResource(R.string.tickets_assign_step1_assign_access)
                    },
                    color = Color(0xff646464),
                    style = MaterialTheme.typography.bodyMedium
                )
            }

            // The chevron keeps its own size because the weighted column takes only the remaining
            // space.
            Image(
                painter = painterResource(id = R.drawable.chevron),
                contentDescription = "", contentScale = ContentScale.Crop
            )
        }
    }
    // This spacer adds 8dp of height, so it separates the cards only when the caller stacks them
    // vertically.
    Spacer(modifier = Modifier.height(8.dp))

    // No, I want to transfer option
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                // Runs on a tap anywhere in the card, because the clickable modifier covers the
                // whole card surface.
                onNoCallback()
            },
        shape = RoundedCornerShape(3.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        border = BorderStroke(1.dp, Color(0xFFd6d6d6))
    ) {
        Row(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Uses the same weight and padding as the first card, so both options line up in width
            // and text position.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = if (isGroupAdmin) {
                        stringResource(R.string.tickets_group_assign_step1_no)
                    } else {
                        stringResource(R.string.tickets_assign_step1_no)
                    },
                    color = Color(0xff121212),
                    style = MaterialTheme.typography.titleMedium
                )
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = if (isGroupAdmin) {
                        stringResource(R.string.tickets_group_assign_step1_transfer_ownership)
                    } else {
                        stringResource(R.string.tickets_assign_step1_transfer_ownership)
                    },
                    color = Color(0xff646464),
                    style = MaterialTheme.typography.bodyMedium
                )
            }

            Image(
                painter = painterResource(id = R.drawable.chevron),
                contentDescription = "", contentScale = ContentScale.Crop
            )
        }
    }
}
