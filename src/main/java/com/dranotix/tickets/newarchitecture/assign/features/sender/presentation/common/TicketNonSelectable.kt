/*
 * Renders one ticket as a read-only card with a small icon, the ticket title, and a status line
 * beneath the title. The ticket's isAttended flag drives every variation: it picks the icon, the
 * status string and the status text color. A ConstraintLayout places the three children through
 * references created together, so each child can be positioned relative to the others.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

/**
 * Reads only title and isAttended from the ticket and keeps no state, so the output depends solely
 * on the ticket passed in.
 */
@Composable
fun TicketNonSelectable(
    ticket: Ticket
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { },
        shape = RoundedCornerShape(3.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White
        ),
        border = BorderStroke(1.dp, Color(AndroidColor.parseColor("#d6d6d6")))
    ) {
        ConstraintLayout(
            modifier = Modifier.padding(16.dp)
        ) {
            // All three references are created first because the image's constraints point at the
            // two texts declared after it.
            val (imgReference, titleReference, availabilityReference) = createRefs()
            val image: Painter =
                if (ticket.isAttended) painterResource(R.drawable.barcode) else painterResource(
                    R.drawable.ticket
                )
            Image(
                painter = image,
                contentDescription = "",
                modifier = Modifier
                    .constrainAs(imgReference) {
                        // Linking the icon's top to the title's top and its bottom to the status
                        // line's bottom spans it across both text rows, centering the 20dp icon
                        // between them.
                        start.linkTo(parent.start)
                        top.linkTo(titleReference.top)
                        bottom.linkTo(availabilityReference.bottom)
                    }
                    .size(20.dp),
                contentScale = ContentScale.FillHeight,
            )

            Text(
                modifier = Modifier.constrainAs(titleReference) {
                    start.linkTo(imgReference.end, margin = 8.dp)
                    // Top on the parent and bottom on the status line chains the title directly
                    // above the status text.
                    top.linkTo(parent.top)
                    bottom.linkTo(availabilityReference.top)
                },
                text = ticket.title,
                color = Color(AndroidColor.parseColor("#121212")),
                style = MaterialTheme.typography.titleSmall
            )

            val status =
                if (ticket.isAttended) stringResource(R.string.tickets_assign_scanned_venue) else stringResource(
                    R.string.tickets_assign_available
                )
            Text(
                modifier = Modifier.constrainAs(availabilityReference) {
                    // Sharing the title's start edge keeps both texts aligned after the icon's 8dp
                    // margin.
                    start.linkTo(titleReference.start)
                    top.linkTo(titleReference.bottom)
                },
                text = status,
                color = Color(if (ticket.isAttended) AndroidColor.parseColor("#646464") else AndroidColor.parseColor("#121212")),
                style = MaterialTheme.typography.bodySmall,
            )

        }
    }
}
