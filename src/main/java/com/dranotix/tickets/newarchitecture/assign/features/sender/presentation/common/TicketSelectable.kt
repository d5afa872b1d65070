/*
 * Renders a tappable ticket card: an icon, then the ticket title above a second line of text,
 * inside a white card with a light grey border. The whole card is the click target and passes the
 * ticket it was given to onAssignTicket. No selection state is kept here, so the caller decides
 * what a tap does and whether the card stays on screen.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignTheme

/**
 * A ticket that can be picked: its title with the given description line below; a tap on the card
 * hands the ticket to onAssignTicket.
 */
@Composable
fun TicketSelectable(
    ticket: Ticket,
    ticketDescriptionPrefix: String,
    onAssignTicket: (Ticket) -> Unit,
) {
    // clickable is on the card's own modifier after fillMaxWidth, so a tap anywhere across the
    // full width counts, including the 16dp padding.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onAssignTicket(ticket) },
        shape = RoundedCornerShape(3.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White
        ),
        border = BorderStroke(1.dp, Color(AndroidColor.parseColor("#d6d6d6")))
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is fixed at 20dp square; FillHeight scales the drawable to that height.
            Image(
                painter = painterResource(R.drawable.ticket),
                contentDescription = "",
                modifier = Modifier.size(20.dp),
                contentScale = ContentScale.FillHeight,
            )
            // An 8dp gap separates the icon from the text column.
            Spacer(modifier = Modifier.width(8.dp))
            // weight(1f) gives the text column all the width left after the icon and gap, so a
            // long title wraps inside the card instead of pushing past its edge.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = ticket.title,
                    color = Color(AndroidColor.parseColor("#121212")),
                    style = MaterialTheme.typography.titleSmall
                )
                // ticketDescriptionPrefix is drawn as given, as the whole second line, with
                // nothing appended, in the theme's primaryContainer colour.
                Text(
                    text = ticketDescriptionPrefix,
                    color = AssignTheme.colors.primaryContainer,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}
