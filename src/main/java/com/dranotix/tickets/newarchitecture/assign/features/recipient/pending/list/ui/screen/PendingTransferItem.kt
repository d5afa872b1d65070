/*
 * Draws one entry of a list of pending ticket transfers as a white, tappable card built from plain
 * values the caller passes in, with no state of its own. PendingTransferItem loads the event image
 * from the icon string asynchronously, falling back to a bundled drawable when loading fails, and
 * lays out the title, info line and a ticket-count row around it with constraint references.
 * PendingTransferItemConstraintContent places the same inputs in a more compact row: a round
 * image, stacked title and info text, and a count beside a counter icon at the end.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.ui.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.dranotix.tickets.R
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.layout.ContentScale
import coil.compose.rememberAsyncImagePainter

@Composable
fun PendingTransferItem(
    icon: String,
    eventTitle: String,
    eventInfo: String,
    tickets: Int,
    onClick: () -> Unit,
) {
    // The card only supplies the white background, 4dp shadow and 3dp corners; all positioning
    // happens in the ConstraintLayout inside it.
    Card(
        modifier = Modifier
            .fillMaxWidth(),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp),
        shape = RoundedCornerShape(3.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        // Clickable comes after the 16dp padding in the modifier chain, so the tappable region is
        // the padded inner area rather than the whole card.
        ConstraintLayout(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth()
                .clickable { onClick() },
        ) {
            // Refs for the components.
            val (artistImage, eventTitleTxt, eventInfoTxt) = createRefs()

            // The painter shows the placeholder drawable whenever loading the icon model fails, so
            // the 80dp slot is never left blank after an error.
            Image(
                rememberAsyncImagePainter(
                    model = icon,
                    error = painterResource(R.drawable.ic_image_placeholder),
                ),
                contentDescription = "Event Image",
                modifier = Modifier
                    .size(80.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .constrainAs(artistImage) {
                        // Linking both top and bottom to the parent centers the image vertically
                        // in the row's height.
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        bottom.linkTo(parent.bottom)
                    }
            )

            // The title is capped at 70 percent of the width it is offered, and text past two
            // lines ends in an ellipsis.
            Text(
                text = eventTitle,
                style = MaterialTheme.typography.titleMedium.copy(
                    fontWeight = FontWeight.Bold,
                    color = Color.Black,
                    fontSize = 14.sp,
                    lineHeight = 20.sp
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                modifier = Modifier
                    .padding(start = 8.dp, top = 10.dp)
                    .fillMaxWidth(fraction = .7f)
                    .constrainAs(eventTitleTxt) {
                        // The title starts at the image's end edge and is top-aligned with the
                        // image, so the 8dp start padding is the gap between them.
                        start.linkTo(artistImage.end)
                        top.linkTo(artistImage.top)
                    })

            Text(
                text = eventInfo,
                style = MaterialTheme.typography.bodyMedium.copy(
                    fontSize = 12.sp, lineHeight = 20.sp,
                    fontWeight = FontWeight.Normal,
                    color = Color.Black
                ),
                modifier = Modifier.constrainAs(eventInfoTxt) {
                    // The info line shares the title's start edge and sits 4dp below it, with its
                    // end tied to the parent's end.
                    start.linkTo(eventTitleTxt.start)
                    top.linkTo(eventTitleTxt.bottom, margin = 4.dp)
                    end.linkTo(parent.end)
                }
            )

            // Pinned to the bottom-end corner, this row sits under the text column, independent of
            // how tall the title turns out.
            Row(modifier = Modifier
                .padding(8.dp)
                .wrapContentWidth()
                .wrapContentHeight()
                .constrainAs(createRef()) {
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                }, horizontalArrangement = Arrangement.End) {
                // The count is interpolated straight into the label, for example tickets = 3 gives
                // "3 Tickets".
                Text(
                    text = "$tickets Tickets",
                    style = MaterialTheme.typography.titleMedium.copy(
                        fontWeight = FontWeight.Bold,
                        color = Color.Black,
                        fontSize = 12.sp, lineHeight = 20.sp
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
                // The 8dp start padding separates this label from the ticket count.
                Text(
                    text = "TODO: Accept Transfer request",
                    style = MaterialTheme.typography.titleMedium.copy(
                        fontWeight = FontWeight.Bold,
                        fontSize = 12.sp,
                        color = Color.Black,
                        lineHeight = 20.sp
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    modifier = Modifier.padding(start = 8.dp)
                )
            }
        }
    }
}

/**
 * The pending transfer row as a constraint layout: the event icon, the title and info beside it,
 * and the ticket count ("x3") before the counter icon at the end.
 */
@Composable
private fun PendingTransferItemConstraintContent(
    icon: String,
    eventTitle: String,
    eventInfo: String,
    tickets: Int
) {
    // Five references cover the image, title, info, count and counter icon; each must be used in
    // exactly one constrainAs block.
    ConstraintLayout {
        val (image, title, info, amount, ticketsIcon) = createRefs()
        Image(
            modifier =
                Modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .constrainAs(image) {
                        // The image, the count and the counter icon are each centered vertically
                        // on the parent, so they line up regardless of the stacked text's height.
                        centerVerticallyTo(parent)
                        end.linkTo(title.start)
                    },
            painter = rememberAsyncImagePainter(
                model = icon,
                error = painterResource(R.drawable.tickets_placeholder_event_image),
            ),
            contentDescription = null,
            contentScale = ContentScale.Crop,
        )
        Text(
            modifier =
                Modifier.constrainAs(title) {
                    // Top to the image's top and bottom to the info's top stacks the title above
                    // the info text.
                    top.linkTo(image.top)
                    start.linkTo(image.end)
                    bottom.linkTo(info.top)
                },
            text = eventTitle,
            style = MaterialTheme.typography.titleSmall,
            color = Color(android.graphics.Color.parseColor("#121212"))
        )
        Text(
            modifier =
                Modifier.constrainAs(info) {
                    top.linkTo(title.bottom)
                    start.linkTo(title.start)
                    // The info text is constrained between the title's start and the count's
                    // start.
                    end.linkTo(amount.start)
                },
            text = eventInfo,
            style = MaterialTheme.typography.bodyMedium,
            color = Color(android.graphics.Color.parseColor("#121212"))
        )
        Text(
            modifier =
                Modifier.constrainAs(amount){
                    centerVerticallyTo(parent)
                    // The count sits directly before the counter icon, which is itself pinned to
                    // the parent's end, so the pair hugs the right edge.
                    end.linkTo(ticketsIcon.start)
                },
            text = "x$tickets" ,
            style = MaterialTheme.typography.titleSmall,
            color = Color(android.graphics.Color.parseColor("#121212"))
        )
        Image(
            modifier = Modifier
                .constrainAs(ticketsIcon){
                    centerVerticallyTo(parent)
                    end.linkTo(parent.end)
                }
                .size(20.dp),
            painter = painterResource(id = R.drawable.tickets_counter),
            contentDescription = null,
            contentScale = ContentScale.Crop
        )
    }
}
