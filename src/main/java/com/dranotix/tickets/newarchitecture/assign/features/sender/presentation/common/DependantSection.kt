/*
 * Renders a section for choosing dependent tickets: a title with a switch, a subtitle, an optional
 * checkbox list, and Cancel and confirm buttons placed in a ConstraintLayout. DependantSection
 * keeps its own map of ticket id to checked flag, seeded once from selectedTickets. Each checkbox
 * change updates that map and reports the whole map through onSelectedTicketsChanged. The caller
 * alone decides whether the list is shown, through isTicketsListVisible and
 * onTicketsListSwitchChange, and the checked map is kept while the list is hidden. On confirm, the
 * available tickets whose ids are checked go to onConfirm; areNoTicketsAvailable picks the
 * empty-state view, and the preview functions render fixed sample states.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignTheme

/**
 * List visibility is fully controlled by the caller, but the selection is held here.
 * availableDependantTickets and selectedTickets may be null, and both are read through orEmpty or
 * null-safe calls, so null behaves like an empty list. confirmButtonText is displayed only when
 * confirmButtonIcon is non-null.
 */
@Composable
internal fun DependantSection(
    modifier: Modifier,
    text : String,
    subtitle : String,
    confirmButtonText : String,
    confirmButtonEnabled : Boolean = true,
    isEditOperation: Boolean,
    onSelectedTicketsChanged: ((Map<String, Boolean>) -> Unit)? = null,
    availableDependantTickets: List<Ticket>?,
    selectedTickets: List<Ticket>?,
    onCancelTicketSelection: () -> Unit,
    onConfirm: (List<Ticket>) -> Unit,
    isTicketsListVisible: Boolean = false,
    onTicketsListSwitchChange: (Boolean) -> Unit,
    @DrawableRes confirmButtonIcon: Int?
) {
    // remember has no keys, so this map is built only on first composition. A later
    // selectedTickets value does not reseed it, and the user's checks persist across
    // recompositions until the composable leaves the composition. Every seeded id maps to true,
    // and duplicate ids collapse into one entry, so two selected tickets both with id "1" give the
    // single entry {1=true}.
    val selectedDependantTickets = remember {
        mutableStateOf(
            selectedTickets.orEmpty().associateBy({ it.id }, { true })
        )
    }

    // The header, subtitle and list are stacked downward from the parent top, and the two buttons
    // share one row beneath the list.
    ConstraintLayout(
        modifier = modifier
    ) {
        // Each ref is used by one constrainAs call below, and cancelButton and sendButton also
        // refer to each other so they sit side by side.
        val (header, listSubtitle, ticketsList, cancelButton, sendButton) = createRefs()

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(header) {
                    top.linkTo(parent.top)
                },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column {
                // The title colour is applied as a span style, not through the Text colour
                // parameter, and parseColor runs again whenever this block recomposes.
                val titleText = buildAnnotatedString {
                    withStyle(style = SpanStyle(color = Color(android.graphics.Color.parseColor("#121212")))) {
                        append(text)
                    }
                }
                Text(
                    text = titleText,
                    style = MaterialTheme.typography.titleSmall
                )
            }

            // The switch is controlled: checked comes only from isTicketsListVisible, and
            // onCheckedChange just forwards the new value. Nothing moves on screen unless the
            // caller passes the value back in.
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

        // Only a top constraint is set, so the subtitle follows the header vertically.
        Text(
            text = subtitle,
            modifier = Modifier.constrainAs(listSubtitle) {
                top.linkTo(header.bottom)
            },
            color = Color(android.graphics.Color.parseColor("#646464")),
            style = MaterialTheme.typography.bodyMedium,
        )

        // The column is always composed, even when it has no children, so the Cancel button's link
        // to ticketsList.bottom stays valid. When the list is hidden the column has no content,
        // and the buttons move up under the subtitle.
        Column(
            modifier = Modifier.constrainAs(ticketsList) {
                top.linkTo(listSubtitle.bottom)
            },
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Hiding the list does not clear the checked map, so switching it off and on restores
            // earlier checks, and confirm still sends them while hidden.
            if (isTicketsListVisible) {
                // The empty-state view is chosen before any filtering. A non-empty selectedTickets
                // always skips it, even when every available ticket is INELIGIBLE.
                if (areNoTicketsAvailable(availableDependantTickets, selectedTickets)) {
                    NoTicketsAvailable()
                } else {
                    // Tickets that are not available are still listed when they are already selected
                    val visibleTickets = availableDependantTickets?.filter { ticket ->
                        ticket.status == Ticket.Status.AVAILABLE ||
                                selectedTickets.orEmpty().contains(ticket)
                    }.orEmpty()

                    // Rows follow the order of availableDependantTickets. The visibility filter
                    // matches whole Ticket objects with contains, while isEnabled and the checked
                    // map match by id. A row is enabled when the ticket is AVAILABLE, or when
                    // isEditOperation is true and its id is in selectedTickets. So an
                    // already-selected INELIGIBLE ticket outside edit mode is listed but disabled.
                    visibleTickets.forEach { ticket ->
                        val isEnabled = (isEditOperation &&
                                selectedTickets.orEmpty().any { it.id == ticket.id }) ||
                                ticket.status == Ticket.Status.AVAILABLE
                        // Ids missing from the map read as unchecked, so every ticket outside the
                        // initial selection starts unchecked.
                        val isChecked = selectedDependantTickets.value.getOrDefault(ticket.id, false)

                        TicketCheckbox(
                            ticket = ticket,
                            isChecked = isChecked,
                            isEnabled = isEnabled,
                            onCheckedChange = { checked ->
                                selectedDependantTickets.value = selectedDependantTickets.value.toMutableMap().apply {
                                    // A new map is built and assigned because replacing the state
                                    // value is what triggers recomposition. Unchecking stores
                                    // false rather than removing the key, so the reported map
                                    // keeps every id ever touched. For example, starting from
                                    // {1=true}, checking then unchecking ticket 2 reports {1=true,
                                    // 2=false}.
                                    this[ticket.id] = checked
                                }
                                onSelectedTicketsChanged?.invoke(selectedDependantTickets.value)
                            }
                        )
                    }
                }
            }
        }

        // Cancel spans from the parent start to the confirm button's start, sits 8 dp below the
        // list, and is pinned to the parent bottom.
        TextButton(
            onClick = onCancelTicketSelection,
            modifier = Modifier.constrainAs(cancelButton) {
                start.linkTo(parent.start)
                end.linkTo(sendButton.start)
                top.linkTo(ticketsList.bottom, 8.dp)
                bottom.linkTo(parent.bottom)
            },
        ) {
            Text(
                style = MaterialTheme.typography.titleSmall,
                text = stringResource(R.string.tmtx_cta_cancel),
                fontWeight = FontWeight.Bold,
                color = AssignTheme.colors.onSurface
            )
        }

        // The result is rebuilt from availableDependantTickets at click time. Checked ids that are
        // absent from that list are dropped, and a null list sends an empty list. For example,
        // available [1, 2, 3] with the map {1=true, 2=false, 3=true} sends [1, 3] in list order.
        // The test tag lets UI tests locate this button.
        Button(
            onClick = {
                onConfirm(
                    availableDependantTickets?.filter {
                        // An id from the initial selection is sent even if its row was never shown
                        // or was disabled, as long as that ticket is in availableDependantTickets.
                        selectedDependantTickets.value.getOrDefault(it.id, false)
                    }.orEmpty()
                )
            },
            modifier = Modifier
                .testTag("tmsdk_assign_step2_confirm_btn")
                .constrainAs(sendButton) {
                    // The button starts 16 dp after Cancel and shares its top, so both sit on one
                    // row. Their mutual start and end links make each one's horizontal position
                    // depend on the other.
                    start.linkTo(cancelButton.end, 16.dp)
                    end.linkTo(parent.end)
                    top.linkTo(cancelButton.top)
                    bottom.linkTo(parent.bottom)
                },
            enabled = confirmButtonEnabled,
            shape = RoundedCornerShape(4.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = AssignTheme.colors.primaryContainer,
            )
        ) {
            // With an icon, the button shows the icon followed by confirmButtonText. Without one,
            // it shows a fixed string resource.
            if (confirmButtonIcon != null) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    // The icon has a fixed 22 by 16 dp size, and its 4 dp end padding adds to the
                    // Row's 4 dp spacing, leaving 8 dp between icon and label.
                    Image(
                        painter = painterResource(confirmButtonIcon),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(end = 4.dp)
                            .size(
                                width = 22.dp,
                                height = 16.dp
                            ),
                    )

                    Text(
                        text = confirmButtonText,
                        color = Color.White,
                        textAlign = TextAlign.Center,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleSmall,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            } else {
                // This branch does not read confirmButtonText, so the previews that pass "Confirm"
                // with a null icon display the resource string instead.
                Text(
                    text = stringResource(id = R.string.tmtx_buy_cta),
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleSmall,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
    }
}

/**
 * Returns true only when no available ticket has a status other than INELIGIBLE and nothing is
 * selected. none on an empty or null list is true, so having no tickets at all also returns true
 * when the selection is empty or null. For example, [INELIGIBLE, INELIGIBLE] with [] gives true,
 * while [INELIGIBLE, AVAILABLE] with [] gives false.
 */
private fun areNoTicketsAvailable(
    availableDependantTickets: List<Ticket>?,
    selectedTickets: List<Ticket>?
): Boolean {
    return (availableDependantTickets.orEmpty().none { it.status != Ticket.Status.INELIGIBLE }) &&
            selectedTickets.orEmpty().isEmpty()
}

/**
 * The switch lambda in each preview does nothing, so every preview stays at its initial
 * visibility. Here isTicketsListVisible is false, so only the header, subtitle and buttons render,
 * with the buttons directly under the subtitle.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun DependantSectionListHiddenPreview() {
    val sampleTickets = listOf(
        Ticket(
            id = "1",
            eventName = "Section 101, Row 5, Seat 12",
            status = Ticket.Status.AVAILABLE,
            originalStatus = Ticket.Status.AVAILABLE,
        )
    )

    DependantSection(
        modifier = Modifier.padding(16.dp),
        availableDependantTickets = sampleTickets,
        selectedTickets = emptyList(),
        onCancelTicketSelection = {},
        onConfirm = {},
        text = "Dependant Tickets",
        subtitle = "Select tickets to include with the transfer",
        confirmButtonText = "Confirm",
        confirmButtonEnabled = true,
        isEditOperation = false,
        onSelectedTicketsChanged = {},
        isTicketsListVisible = false,
        onTicketsListSwitchChange = {},
        confirmButtonIcon = null
    )
}

/**
 * One AVAILABLE ticket whose id is also in selectedTickets, so the map starts as {1=true} and the
 * row renders checked and enabled.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun DependantSectionSingleTicketPreview() {
    val sampleTickets = listOf(
        Ticket(
            id = "1",
            eventName = "Section 101, Row 5, Seat 12",
            status = Ticket.Status.AVAILABLE,
            originalStatus = Ticket.Status.AVAILABLE,
        )
    )

    DependantSection(
        modifier = Modifier.padding(16.dp),
        availableDependantTickets = sampleTickets,
        selectedTickets = listOf(
            Ticket(
                id = "1",
                eventName = "Section 101, Row 5, Seat 12",
                status = Ticket.Status.AVAILABLE,
                originalStatus = Ticket.Status.AVAILABLE,
            )
        ),
        onCancelTicketSelection = {},
        onConfirm = {},
        text = "Dependant Tickets",
        subtitle = "Select tickets to include with the transfer",
        confirmButtonText = "Confirm",
        confirmButtonEnabled = true,
        isEditOperation = false,
        onSelectedTicketsChanged = {},
        isTicketsListVisible = true,
        onTicketsListSwitchChange = {},
        confirmButtonIcon = null
    )
}

/**
 * Three AVAILABLE tickets and no selection, so all three rows are listed, enabled and unchecked.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun DependantSectionMultipleTicketsPreview() {
    val sampleTickets = listOf(
        Ticket(
            id = "1",
            eventName = "Section 101, Row 5, Seat 12",
            status = Ticket.Status.AVAILABLE,
            originalStatus = Ticket.Status.AVAILABLE,
        ),
        Ticket(
            id = "2",
            eventName = "Section 101, Row 5, Seat 13",
            status = Ticket.Status.AVAILABLE,
            originalStatus = Ticket.Status.AVAILABLE,
        ),
        Ticket(
            id = "3",
            eventName = "Section 101, Row 5, Seat 14",
            status = Ticket.Status.AVAILABLE,
            originalStatus = Ticket.Status.AVAILABLE,
        )
    )

    DependantSection(
        modifier = Modifier.padding(16.dp),
        availableDependantTickets = sampleTickets,
        selectedTickets = emptyList(),
        onCancelTicketSelection = {},
        onConfirm = {},
        text = "Dependant Tickets",
        subtitle = "Select tickets to include with the transfer",
        confirmButtonText = "Confirm",
        confirmButtonEnabled = true,
        isEditOperation = false,
        onSelectedTicketsChanged = {},
        isTicketsListVisible = true,
        onTicketsListSwitchChange = {},
        confirmButtonIcon = null
    )
}

/**
 * The same three tickets with id 1 preselected. The map starts as {1=true}, so only the first row
 * is checked, and the other two default to false.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun DependantSectionSomeTicketsSelectedPreview() {
    val sampleTickets = listOf(
        Ticket(
            id = "1",
            eventName = "Section 101, Row 5, Seat 12",
            status = Ticket.Status.AVAILABLE,
            originalStatus = Ticket.Status.AVAILABLE,
        ),
        Ticket(
            id = "2",
            eventName = "Section 101, Row 5, Seat 13",
            status = Ticket.Status.AVAILABLE,
            originalStatus = Ticket.Status.AVAILABLE,
        ),
        Ticket(
            id = "3",
            eventName = "Section 101, Row 5, Seat 14",
            status = Ticket.Status.AVAILABLE,
            originalStatus = Ticket.Status.AVAILABLE,
        )
    )

    DependantSection(
        modifier = Modifier.padding(16.dp),
        availableDependantTickets = sampleTickets,
        selectedTickets = listOf(
            Ticket(
                id = "1",
                eventName = "Section 101, Row 5, Seat 12",
                status = Ticket.Status.AVAILABLE,
                originalStatus = Ticket.Status.AVAILABLE,
            )
        ),
        onCancelTicketSelection = {},
        onConfirm = {},
        text = "Dependant Tickets",
        subtitle = "Select tickets to include with the transfer",
        confirmButtonText = "Confirm",
        confirmButtonEnabled = true,
        isEditOperation = false,
        onSelectedTicketsChanged = {},
        isTicketsListVisible = true,
        onTicketsListSwitchChange = {},
        confirmButtonIcon = null
    )
}

/**
 * Ticket 2 is INELIGIBLE and not selected, so the filter drops it and only tickets 1 and 3 are
 * listed. areNoTicketsAvailable is false because two tickets are not INELIGIBLE.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun DependantSectionMixedStatusPreview() {
    val sampleTickets = listOf(
        Ticket(
            id = "1",
            eventName = "Section 101, Row 5, Seat 12",
            status = Ticket.Status.AVAILABLE,
            originalStatus = Ticket.Status.AVAILABLE,
        ),
        Ticket(
            id = "2",
            eventName = "Section 101, Row 5, Seat 13",
            status = Ticket.Status.INELIGIBLE,
            originalStatus = Ticket.Status.INELIGIBLE,
        ),
        Ticket(
            id = "3",
            eventName = "Section 101, Row 5, Seat 14",
            status = Ticket.Status.AVAILABLE,
            originalStatus = Ticket.Status.AVAILABLE,
        )
    )

    DependantSection(
        modifier = Modifier.padding(16.dp),
        availableDependantTickets = sampleTickets,
        selectedTickets = emptyList(),
        onCancelTicketSelection = {},
        onConfirm = {},
        text = "Dependant Tickets",
        subtitle = "Select tickets to include with the transfer",
        confirmButtonText = "Confirm",
        confirmButtonEnabled = true,
        isEditOperation = false,
        onSelectedTicketsChanged = {},
        isTicketsListVisible = true,
        onTicketsListSwitchChange = {},
        confirmButtonIcon = null
    )
}

/**
 * Both lists are empty, so areNoTicketsAvailable returns true and the empty-state view replaces
 * the rows.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun DependantSectionNoTicketsEmptyPreview() {
    DependantSection(
        modifier = Modifier.padding(16.dp),
        availableDependantTickets = emptyList(),
        selectedTickets = emptyList(),
        onCancelTicketSelection = {},
        onConfirm = {},
        text = "Dependant Tickets",
        subtitle = "Select tickets to include with the transfer",
        confirmButtonText = "Confirm",
        confirmButtonEnabled = true,
        isEditOperation = false,
        onSelectedTicketsChanged = {},
        isTicketsListVisible = true,
        onTicketsListSwitchChange = {},
        confirmButtonIcon = null
    )
}

/**
 * Both tickets are INELIGIBLE and nothing is selected, so areNoTicketsAvailable returns true and
 * the empty-state view is shown.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun DependantSectionAllIneligiblePreview() {
    val sampleTickets = listOf(
        Ticket(
            id = "1",
            eventName = "Section 101, Row 5, Seat 12",
            status = Ticket.Status.INELIGIBLE,
            originalStatus = Ticket.Status.INELIGIBLE,
        ),
        Ticket(
            id = "2",
            eventName = "Section 101, Row 5, Seat 13",
            status = Ticket.Status.INELIGIBLE,
            originalStatus = Ticket.Status.INELIGIBLE,
        )
    )

    DependantSection(
        modifier = Modifier.padding(16.dp),
        availableDependantTickets = sampleTickets,
        selectedTickets = emptyList(),
        onCancelTicketSelection = {},
        onConfirm = {},
        text = "Dependant Tickets",
        subtitle = "Select tickets to include with the transfer",
        confirmButtonText = "Confirm",
        confirmButtonEnabled = true,
        isEditOperation = false,
        onSelectedTicketsChanged = {},
        isTicketsListVisible = true,
        onTicketsListSwitchChange = {},
        confirmButtonIcon = null
    )
}

/**
 * confirmButtonEnabled is false, which disables only the confirm button; the list rows keep their
 * own enabled rules.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun DependantSectionConfirmDisabledPreview() {
    val sampleTickets = listOf(
        Ticket(
            id = "1",
            eventName = "Section 101, Row 5, Seat 12",
            status = Ticket.Status.AVAILABLE,
            originalStatus = Ticket.Status.AVAILABLE,
        )
    )

    DependantSection(
        modifier = Modifier.padding(16.dp),
        availableDependantTickets = sampleTickets,
        selectedTickets = emptyList(),
        onCancelTicketSelection = {},
        onConfirm = {},
        text = "Dependant Tickets",
        subtitle = "Select tickets to include with the transfer",
        confirmButtonText = "Confirm",
        confirmButtonEnabled = false,
        isEditOperation = false,
        onSelectedTicketsChanged = {},
        isTicketsListVisible = true,
        onTicketsListSwitchChange = {},
        confirmButtonIcon = null
    )
}

/**
 * A non-null confirmButtonIcon selects the icon branch, so the label comes from confirmButtonText
 * and reads "Share".
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun DependantSectionWithIconPreview() {
    val sampleTickets = listOf(
        Ticket(
            id = "1",
            eventName = "Section 101, Row 5, Seat 12",
            status = Ticket.Status.AVAILABLE,
            originalStatus = Ticket.Status.AVAILABLE,
        )
    )

    DependantSection(
        modifier = Modifier.padding(16.dp),
        availableDependantTickets = sampleTickets,
        selectedTickets = emptyList(),
        onCancelTicketSelection = {},
        onConfirm = {},
        text = "Dependant Tickets",
        subtitle = "Select tickets to include with the transfer",
        confirmButtonText = "Share",
        confirmButtonEnabled = true,
        isEditOperation = false,
        onSelectedTicketsChanged = {},
        isTicketsListVisible = true,
        onTicketsListSwitchChange = {},
        confirmButtonIcon = R.drawable.ic_share
    )
}

/**
 * Ticket 1 is INELIGIBLE but preselected, so it starts checked from {1=true}. When listed it is
 * enabled, because isEditOperation is true and its id is in selectedTickets. Ticket 2 is
 * AVAILABLE, so it is enabled but unchecked.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun DependantSectionEditOperationPreview() {
    val sampleTickets = listOf(
        Ticket(
            id = "1",
            eventName = "Section 101, Row 5, Seat 12",
            status = Ticket.Status.INELIGIBLE,
            originalStatus = Ticket.Status.INELIGIBLE,
        ),
        Ticket(
            id = "2",
            eventName = "Section 101, Row 5, Seat 13",
            status = Ticket.Status.AVAILABLE,
            originalStatus = Ticket.Status.AVAILABLE,
        )
    )

    DependantSection(
        modifier = Modifier.padding(16.dp),
        availableDependantTickets = sampleTickets,
        selectedTickets = listOf(
            Ticket(
                id = "1",
                eventName = "Section 101, Row 5, Seat 12",
                status = Ticket.Status.INELIGIBLE,
                originalStatus = Ticket.Status.INELIGIBLE,
            )
        ),
        onCancelTicketSelection = {},
        onConfirm = {},
        text = "Dependant Tickets",
        subtitle = "Update ticket selection",
        confirmButtonText = "Update",
        confirmButtonEnabled = true,
        isEditOperation = true,
        onSelectedTicketsChanged = {},
        isTicketsListVisible = true,
        onTicketsListSwitchChange = {},
        confirmButtonIcon = null
    )
}

/**
 * Combines the earlier cases. Ticket 1 is preselected and checked, ticket 2 is enabled and
 * unchecked, and ticket 3 is INELIGIBLE and unselected, so it is filtered out. The button uses the
 * icon branch, and a confirm press would pass only ticket 1.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun DependantSectionCompleteStatePreview() {
    val sampleTickets = listOf(
        Ticket(
            id = "1",
            eventName = "Section 101, Row 5, Seat 12",
            status = Ticket.Status.AVAILABLE,
            originalStatus = Ticket.Status.AVAILABLE,
        ),
        Ticket(
            id = "2",
            eventName = "Section 101, Row 5, Seat 13",
            status = Ticket.Status.AVAILABLE,
            originalStatus = Ticket.Status.AVAILABLE,
        ),
        Ticket(
            id = "3",
            eventName = "Section 101, Row 5, Seat 14",
            status = Ticket.Status.INELIGIBLE,
            originalStatus = Ticket.Status.INELIGIBLE,
        )
    )

    DependantSection(
        modifier = Modifier.padding(16.dp),
        availableDependantTickets = sampleTickets,
        selectedTickets = listOf(
            Ticket(
                id = "1",
                eventName = "Section 101, Row 5, Seat 12",
                status = Ticket.Status.AVAILABLE,
                originalStatus = Ticket.Status.AVAILABLE,
            )
        ),
        onCancelTicketSelection = {},
        onConfirm = {},
        text = "Dependant Tickets",
        subtitle = "Select tickets to include with the transfer",
        confirmButtonText = "Share",
        confirmButtonEnabled = true,
        isEditOperation = false,
        onSelectedTicketsChanged = {},
        isTicketsListVisible = true,
        onTicketsListSwitchChange = {},
        confirmButtonIcon = R.drawable.ic_share
    )
}
