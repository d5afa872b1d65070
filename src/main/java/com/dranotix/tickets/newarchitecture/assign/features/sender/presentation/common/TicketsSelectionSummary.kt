/*
 * Renders a white, grey-bordered card that sums up a ticket selection. It shows one row for the
 * main ticket, or a placeholder row when that ticket is null, followed by one row per dependant
 * ticket. Every row is drawn by the private TicketItem, which places an icon, a title, an optional
 * subtitle and an optional divider in a ConstraintLayout. Attended tickets get a muted title, the
 * scanned-venue subtitle and a barcode icon; other tickets show the caller's default subtitle in
 * upper case with a tick icon.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

/**
 * Both list arguments may be null; a null main ticket switches to the placeholder row, and a null
 * or empty dependant list draws no dependant rows.
 */
@Composable
fun TicketsSelectionSummary(
    mainTicket: Ticket?,
    dependantTickets: List<Ticket>?,
    defaultMainSubtitle: String?,
    defaultDependentSubtitle: String
) {
    Card(
        modifier = Modifier
            .fillMaxWidth(),
        shape = RoundedCornerShape(3.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        border = BorderStroke(1.dp, Color(android.graphics.Color.parseColor("#d6d6d6"))),
    ) {
        // The 8dp spacedBy gap sits between rows, in addition to any divider a row draws at its
        // bottom.
        Column(
            modifier = Modifier.padding(start = 8.dp, end = 8.dp, top = 12.dp, bottom = 12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // run makes title resolve to mainTicket.title, while the elvis branch runs only when
            // mainTicket is null.
            mainTicket?.run {
                TicketItem(
                    titleText = title,
                    titleColor = Color(android.graphics.Color.parseColor(if (mainTicket.isAttended) "#646464" else "#121212")),
                    subtitle = if (mainTicket.isAttended) stringResource(R.string.tickets_assign_scanned_venue)
                                else defaultMainSubtitle?.uppercase(),
                    subtitleColor = Color(android.graphics.Color.parseColor(if (mainTicket.isAttended) "#999999" else "#646464")),
                    icon = if (mainTicket.isAttended) painterResource(R.drawable.barcode)
                    else painterResource(R.drawable.tick),
                    showBottomDivider = dependantTickets?.takeIf { it.isNotEmpty() }?.let { true } ?: false,
                )
            } ?: run {
                // The placeholder passes a null subtitle, so TicketItem skips the subtitle Text,
                // and it never draws a divider even if dependant rows follow.
                TicketItem(
                    titleText = stringResource(R.string.tickets_group_assign_step2_no_tickets_assigned),
                    titleColor = Color(android.graphics.Color.parseColor("#646464")),
                    subtitle = null,
                    subtitleColor = null,
                    icon = painterResource(R.drawable.ticket),
                    showBottomDivider = false,
                )
            }
            // Every dependant row except the last gets a divider; with 3 tickets, indices 0 and 1
            // show one and index 2 does not.
            dependantTickets?.takeIf { it.isNotEmpty() }?.let { tickets ->
                tickets.forEachIndexed { index, ticket ->
                    TicketItem(
                        titleText = ticket.title,
                        titleColor = Color(android.graphics.Color.parseColor(if (ticket.isAttended) "#646464" else "#121212")),
                        subtitle = if (ticket.isAttended) stringResource(R.string.tickets_assign_scanned_venue)
                                    else defaultDependentSubtitle.uppercase(),
                        subtitleColor = Color(android.graphics.Color.parseColor(if (ticket.isAttended) "#999999" else "#646464")),
                        icon = if (ticket.isAttended) painterResource(R.drawable.barcode)
                                else painterResource(R.drawable.tick),
                        showBottomDivider = index < tickets.size - 1
                    )
                }
            }
        }
    }
}

/**
 * Lays out one row; the constraint helpers receive the refs together with the subtitle and divider
 * flags, so placement can follow which optional parts are composed.
 */
@Composable
private fun TicketItem(
    titleText: String,
    titleColor: Color,
    subtitle: String?,
    subtitleColor: Color?,
    icon: Painter,
    showBottomDivider: Boolean,
) {
    ConstraintLayout(
        modifier = Modifier
            .padding(start = 8.dp, end = 8.dp)
            .fillMaxWidth()
    ) {
        // dividerRefs is a single reference like the other three, despite its name.
        val (iconRef, titleRef, subtitleRef, dividerRefs) = createRefs()
        Image(
            painter = icon,
            modifier = Modifier
                .constrainAs(iconRef, IconConstraint(titleRef, subtitle, subtitleRef))
                .size(20.dp),
            contentScale = ContentScale.Fit,
            contentDescription = null,
        )
        Text(
            modifier = Modifier.constrainAs(titleRef, TitleConstraint(iconRef, subtitle, subtitleRef, showBottomDivider, dividerRefs)),
            text = titleText,
            color = titleColor,
            style = MaterialTheme.typography.titleSmall
        )
        // A null or blank subtitle composes no Text, but subtitleRef is still created and passed
        // to the icon, title and divider constraint helpers; a null subtitleColor falls back to
        // white.
        subtitle?.takeIf { it.isNotBlank() }?.let {
            Text(
                modifier = Modifier.constrainAs(subtitleRef, SubtitleConstraint(titleRef, showBottomDivider, dividerRefs)),
                text = it,
                color = subtitleColor ?: Color.White,
                style = MaterialTheme.typography.bodySmall
            )
        }
        // The title and subtitle constraints receive dividerRefs whatever the flag is, along with
        // showBottomDivider itself.
        if (showBottomDivider) {
            Divider(
                modifier = Modifier.constrainAs(dividerRefs, DividerConstraint(subtitle, subtitleRef, titleRef)),
                color = Color(android.graphics.Color.parseColor("#ebebeb"))
            )
        }
    }
}

/**
 * Preview of a single unattended-style row that has both a subtitle and a bottom divider.
 */
@Preview(showBackground = true)
@Composable
fun TicketItemTest() {
    TicketItem(
        titleText = "Sec 100, Row J, Seat 9",
        titleColor = Color(android.graphics.Color.parseColor("#121212")),
        subtitle = "YOUR TICKET",
        subtitleColor = Color(android.graphics.Color.parseColor("#646464")),
        icon = painterResource(R.drawable.tick),
        showBottomDivider = true,
    )
}
