/*
 * Builds the assign details screen by filling a ConstraintLayoutScope by hand, outside the usual
 * ConstraintLayout content lambda. The caller supplies the shared layout state: a tracker, a
 * composition source reference, the scope, a channel and the start and end reference holders. Each
 * call writes that state, resets the scope, creates eight references and lays out the screen from
 * top to bottom: a title, a ticket count badge with an icon, event text, an info banner, a ticket
 * list and an accept or decline row. The scope, channel and reference holders are then handed to a
 * side effect after composition.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.core.graphics.toColorInt
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignTheme
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.details.PendingTransferDetails
import kotlinx.coroutines.channels.Channel

// Content block of the assign details ConstraintLayout.
private class AssignDetailsConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Unit>,
    private val start: MutableState<ConstrainedLayoutReference?>,
    private val end: MutableState<ConstrainedLayoutReference?>,
    private val assignDetails: PendingTransferDetails.Assign,
    private val onLearnMore: () -> Unit,
    private val defaultStatusText: String,
    private val onCancel: () -> Unit,
    private val onConfirm: () -> Unit
) {

    /**
     * Marked operator so an instance can be called like a composable function, as content(). The
     * order of steps matters: update the shared state, reset the scope, create references, emit
     * the children with their constraints, then register the side effect that reads the filled
     * scope.
     */
    @Composable
    operator fun invoke() {
        // Writes the shared tracker each time this content composes, so any code reading
        // contentTracker is tied to this content's compositions.
        contentTracker.value = Unit
        // Only the first pass moves the source out of Unknown. A value some other path has already
        // set is left unchanged.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears the references left from the previous pass, so createRefs below starts over
        // instead of adding to the old set.
        scope.reset()

        with(scope) {
            // All eight references exist before any child is placed, so a constraint can point at
            // a reference declared further down. For example, the badge is constrained against
            // ticketIcon before the icon is emitted.
            val (title, badge, ticketIcon, eventTitle, eventDesc, banner, ticketList, actionRow) =
                scope.createRefs()

            Text(
                text = stringResource(R.string.tickets_assign_accept_assigned_tickets),
                modifier = Modifier
                    .constrainAs(title, titleConstraint)
                    .testTag("tmsdk_assign_title_txt"),
                color = Color("#121212".toColorInt()),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleLarge
            )

            // Shows the ticket count with an x prefix: three tickets give "x3" and an empty list
            // gives "x0". The constraint lambda is remembered per ticketIcon reference, so it is
            // rebuilt only when that reference changes.
            Text(
                text = "x${assignDetails.tickets.size}",
                modifier = Modifier
                    .constrainAs(badge, remember(ticketIcon) { badgeConstraint(ticketIcon) })
                    .testTag("tmsdk_assign_ticket_count_badge"),
                color = Color("#121212".toColorInt()),
                style = MaterialTheme.typography.titleSmall
            )

            // The icon is constrained against the title, and the badge against the icon, which
            // chains the count beside the title row.
            Image(
                painter = painterResource(R.drawable.tickets_counter),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(ticketIcon, remember(title) { iconConstraint(title) })
                    .size(20.dp)
                    .testTag("tmsdk_assign_ticket_icon_img"),
                contentScale = ContentScale.Crop
            )

            Text(
                text = assignDetails.eventTitle,
                modifier = Modifier
                    .constrainAs(eventTitle, remember(title) { eventTitleConstraint(title) })
                    .testTag("tmsdk_assign_event_txt"),
                color = Color("#121212".toColorInt()),
                style = MaterialTheme.typography.titleSmall
            )

            Text(
                text = assignDetails.eventDescription,
                modifier = Modifier
                    .constrainAs(eventDesc, remember(eventTitle) { descriptionConstraint(eventTitle) })
                    .testTag("tmsdk_assign_date_venue_txt"),
                color = Color("#302f30".toColorInt()),
                style = MaterialTheme.typography.bodyMedium
            )

            // The banner's constraint depends on eventDesc, and the ticket list's depends on the
            // banner. Reordering these references changes the vertical stacking.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .constrainAs(banner, remember(eventDesc) { bannerConstraint(eventDesc) })
                    .testTag("tmsdk_assign_info_banner"),
                shape = RoundedCornerShape(8.dp),
                colors = CardDefaults.cardColors(
                    containerColor = Color.White
                ),
                border = BorderStroke(1.dp, Color("#646464".toColorInt()))
            ) {
                InfoBannerContent(onLearnMore = onLearnMore)
            }

            // The top padding comes before constrainAs, so it adds 8dp inside the constrained slot
            // above the list card.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp)
                    .constrainAs(ticketList, remember(banner) { ticketListConstraint(banner) })
                    .testTag("tmsdk_assign_ticket_list"),
                shape = RoundedCornerShape(3.dp),
                colors = CardDefaults.cardColors(
                    containerColor = Color.White
                ),
                border = BorderStroke(1.dp, Color("#d6d6d6".toColorInt()))
            ) {
                TicketListContent(
                    assignDetails = assignDetails,
                    defaultStatusText = defaultStatusText
                )
            }

            // The row is constrained below ticketList and spans the full width, with the two
            // buttons sharing it.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(actionRow, remember(ticketList) { actionRowConstraint(ticketList) }),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // The click lambda is remembered with onCancel as its key, so a new handler is
                // built only when the callback instance changes.
                OutlinedButton(
                    onClick = remember(onCancel) { declineClick(onCancel) },
                    modifier = Modifier
                        .weight(1f)
                        .testTag("tmsdk_assign_decline_btn"),
                    shape = RoundedCornerShape(4.dp),
                    border = BorderStroke(
                        width = 1.dp, color = AssignTheme.colors.primaryContainer
                    )
                ) {
                    declineLabel()
                }

                // Both buttons have weight 1f, so they split whatever width is left after this 8dp
                // spacer. For example, a 328dp row gives each button 160dp.
                Spacer(modifier = Modifier.width(8.dp))

                Button(
                    onClick = remember(onConfirm) { acceptClick(onConfirm) },
                    modifier = Modifier
                        .weight(1f)
                        .testTag("tmsdk_assign_accept_btn"),
                    shape = RoundedCornerShape(4.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = AssignTheme.colors.primaryContainer
                    )
                ) {
                    acceptLabel()
                }
            }
        }

        // SideEffect runs after each composition that applies successfully, so the effect sees the
        // scope only after every constrainAs above has run. The effect lambda is remembered on
        // scope and channel.
        SideEffect(remember(scope, channel) { constraintEffect(scope, start, end, channel) })
    }
}
