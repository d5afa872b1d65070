package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.core.graphics.toColorInt
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignTheme
import kotlinx.coroutines.channels.Channel

/**
 * Content of the dependant-ticket section in a ConstraintLayout: a header with a switch, a
 * subtitle, an optional ticket list, and cancel and confirm buttons.
 */
class DependantSectionConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<*>,
    private val start: MutableState<Any?>,

    private val end: MutableState<Any?>,

    private val subtitle: String,

    private val onCancelTicketSelection: () -> Unit,

    private val onConfirm: (List<Ticket>) -> Unit,

    private val availableDependantTickets: List<Ticket>?,
    private val confirmButtonEnabled: Boolean,
    private val isTicketsListVisible: Boolean,
    private val onTicketsListSwitchChange: (Boolean) -> Unit,
    private val text: String,
    private val selectedTickets: List<Ticket>?,
    private val isEditOperation: Boolean,
    private val onSelectedTicketsChanged: (List<Ticket>) -> Unit,
    private val selectedDependantTickets: MutableState<Map<String, Boolean>>,
    private val confirmButtonIcon: Int?,
    private val confirmButtonText: String
) {
    @Composable
    operator fun invoke() {
// Writing the tracker invalidates whatever reads it, so the layout measures again after this
// content recomposes.
contentTracker.value = Unit
// Only an Unknown source is replaced, so a source that is already set is kept.
if (compositionSource.value == CompositionSource.Unknown) {
    compositionSource.value = CompositionSource.Content
}

// Reset before createRefs so each composition starts from a fresh set of references instead of
// piling up new ones.
scope.reset()

// The five names are bound by position, so their order decides which ref each element gets.
val (header, subtitleRef, tickets, cancel, confirm) = scope.createRefs()

Row(
    modifier = scope.run {
        Modifier.fillMaxWidth().constrainAs(
            ref = header,
            constrainBlock = remember {
                // There are no keys, so the header block is created once and reused across
                // recompositions.
                DependantSectionConstraintBlockDefault
            }
        )
    },
    horizontalArrangement = Arrangement.SpaceBetween,
    verticalAlignment = Alignment.CenterVertically
) {

        Column {
            Text(
                text = buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(
                            color = Color(
                                "#121212".toColorInt()
                            )
                        )
                    ) {
                        append(text)
                    }
                },
                style = MaterialTheme.typography.titleSmall
            )
        }

   
        Switch(
            checked = isTicketsListVisible,
            onCheckedChange = onTicketsListSwitchChange,
            colors = SwitchDefaults.colors(
                checkedThumbColor = Color.White,
                checkedTrackColor = Color(0xFF014DE1),
                uncheckedThumbColor = Color(0xFF9A9A9A),
                uncheckedTrackColor = Color.White,
                uncheckedBorderColor = Color(0xFFE1E1E1),
                disabledCheckedTrackColor = Color.LightGray.copy(alpha = 0.38f),
                disabledUncheckedThumbColor = Color(0xFF9A9A9A)
            )
        )
}

Text(
    modifier = scope.run {
        Modifier.constrainAs(
            ref = subtitleRef,
            constrainBlock = remember(
                header
            ) { SubtitleConstraintBlock(header) }
        )
    },
    text = subtitle,
    color = Color("#646464".toColorInt()),
    style = MaterialTheme.typography.bodyMedium
)

Column(
    modifier = scope.run {
        Modifier.constrainAs(
            ref = tickets,
            constrainBlock = remember(
                subtitleRef
            ) { TicketsColumnConstraintBlock(subtitleRef) }
        )
    },
    verticalArrangement = Arrangement.spacedBy(12.dp)
) {

        if (isTicketsListVisible) {

            // Otherwise it lists AVAILABLE tickets plus any ticket already in selectedTickets. A
            // null ticket list shows nothing.
            if (areNoTicketsAvailable(availableDependantTickets, selectedTickets)) {
                NoTicketsAvailable()
            } else {
                (availableDependantTickets?.filter { ticket ->
                    ticket.status == Ticket.Status.AVAILABLE || (selectedTickets ?: emptyList()).contains(ticket)
                } ?: emptyList()).forEach { ticket ->
                    val isSelected = selectedDependantTickets.value.getOrDefault(ticket.id, false)
                    // Selection is looked up by ticket id, and an id missing from the map counts
                    // as unselected. In isEditMode, && binds before ||, so any AVAILABLE ticket
                    // qualifies even outside an edit.
                    TicketCheckbox(
                        ticket = ticket,
                        isSelected = isSelected,
                        // Tickets already picked in an edit stay selectable even when no longer available
                        isEditMode = isEditOperation && selectedTickets?.find { it.id == ticket.id } != null || ticket.status == Ticket.Status.AVAILABLE,
                        onSelectionChanged = remember(ticket, onSelectedTicketsChanged) { TicketSelectionBlock(onSelectedTicketsChanged, selectedDependantTickets, ticket) }
                    )
                }
            }
        }
    
}

// Keyed on the callback, so a new onCancelTicketSelection gets a new handler.
TextButton(
    onClick = remember(onCancelTicketSelection) { CancelSelectionBlock(onCancelTicketSelection) },
    modifier = scope.run {
        Modifier.constrainAs(
            ref = cancel,
            constrainBlock = remember(
                tickets,
                confirm
            ) { CancelConstraintBlock(confirm, tickets) }
        )
    },
    content = {
        ticketsTextButtonContent()
    }
)

// Only onConfirm and the ticket list are keys. selectedDependantTickets is passed as the state
// holder, not as its current map.
Button(
    onClick = remember(onConfirm, availableDependantTickets) { ConfirmClickHandler(onConfirm, availableDependantTickets, selectedDependantTickets) },
    modifier = scope.run {
        // UI tests find the button by this tag, so it must keep this value.
        Modifier.testTag("tmsdk_assign_step2_confirm_btn")
            .constrainAs(
            ref = confirm,
            constrainBlock = remember(
                cancel
            ) { ConfirmConstraintBlock(cancel) }
        )
    },
    enabled = confirmButtonEnabled,
    shape = RoundedCornerShape(4.dp),
    colors = ButtonDefaults.buttonColors(containerColor = AssignTheme.colors.primaryContainer),
    content = {
        ConfirmButtonContent(confirmButtonIcon, confirmButtonText)
    }
)

// SideEffect runs after every successful composition and passes scope, start and end to the
// channel. The wrapper is rebuilt only when scope or channel changes.
SideEffect(
    effect = remember(
        scope,
        channel
    ) {
        ConstraintSideEffect(scope, start, end, channel)
    }
)

    }
}
