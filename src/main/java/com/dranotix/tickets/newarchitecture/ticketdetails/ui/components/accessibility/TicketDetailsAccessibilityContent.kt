/*
 * Renders the accessibility section of a ticket's details from one AccessibleType value. The
 * public composable asks the private mapper for an AccessibilityInfo holding an optional drawable
 * and two string resource IDs, then lays them out as an icon-and-title row above a description.
 * The mapper is the only place that links each type to its resources, so adding or changing a type
 * means editing that when expression. A null result from the mapper makes the composable emit
 * nothing. The preview functions render each non-NONE type on its own.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.accessibility

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.AccessibleType
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.AccessibleType.AMBULANT_DISABLED
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.AccessibleType.ESSENTIAL_COMPANION
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.AccessibleType.HEARING_IMPAIRED
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.AccessibleType.NONE
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.AccessibleType.SIGHT_HEARING_IMPAIRED
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.AccessibleType.SIGHT_IMPAIRED
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.AccessibleType.UNKNOWN
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.AccessibleType.WHEELCHAIR_ACCESSIBLE
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.AccessibilityInfo
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * UI element of the Ticket details - Accessibility.
 */
@Composable
@Suppress("LongMethod")
fun TicketDetailsAccessibilityContent(
    modifier: Modifier = Modifier,
    accessibleType: AccessibleType,
) {
    // A null result (only NONE) returns before any layout is emitted, so the section takes no
    // space and the caller's modifier is not applied.
    val accessibilityInfo = getAccessibilityInfo(accessibleType) ?: return

    // The 8.dp spacing separates the header row from the description; the row's own 8.dp gap sits
    // between the icon and the title.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Only UNKNOWN maps to a null icon, so its row holds just the title. The image has no
            // content description, which leaves the meaning to the title text beside it.
            accessibilityInfo.icon?.let { icon ->
                Image(
                    painter = painterResource(icon),
                    modifier = Modifier.size(20.dp),
                    contentDescription = null,
                )
            }
            // The title and description are resource IDs resolved here. For HEARING_IMPAIRED this
            // shows the deaf/hard-of-hearing icon at 20.dp, then its title, and below that the
            // matching description.
            Text(
                text = stringResource(accessibilityInfo.title),
                style = TicketsSDKTheme.typography.titleSmall,
            )
        }
        Text(
            text = stringResource(accessibilityInfo.description),
            style = TicketsSDKTheme.typography.bodyMedium,
        )
    }
}

/**
 * Maps each AccessibleType to its icon, title and description resources, returning null when
 * nothing should be shown.
 */
@Suppress("LongMethod")
private fun getAccessibilityInfo(accessibleType: AccessibleType): AccessibilityInfo? {
    // The when is used as an expression and has no else branch, so a new AccessibleType constant
    // will not compile until it gets a branch here.
    return when (accessibleType) {
        // Null here is what makes the composable render nothing for this type.
        NONE -> null
        ESSENTIAL_COMPANION ->
            AccessibilityInfo(
                icon = R.drawable.ic_companion_ticket,
                title = R.string.tickets_ticket_details_drawer_companion_ticket_title,
                description =
                    R.string.tickets_ticket_details_drawer_companion_ticket_description,
            )
        WHEELCHAIR_ACCESSIBLE ->
            AccessibilityInfo(
                icon = R.drawable.ic_wheelchair_accessible,
                title = R.string.tickets_ticket_details_drawer_wheelchair_accessible_title,
                description =
                    R.string
                        .tickets_ticket_details_drawer_wheelchair_accessible_description,
            )
        AMBULANT_DISABLED ->
            AccessibilityInfo(
                icon = R.drawable.ic_mobility_accessible,
                title = R.string.tickets_ticket_details_drawer_mobility_accessible_title,
                description =
                    R.string
                        .tickets_ticket_details_drawer_mobility_accessible_description,
            )
        SIGHT_IMPAIRED ->
            AccessibilityInfo(
                icon = R.drawable.ic_blind_low_vision_accessible,
                title = R.string
                    .tickets_ticket_details_drawer_blind_low_vision_accessible_title,
                description = R.string
                    .tickets_ticket_details_drawer_blind_low_vision_accessible_description,
            )
        HEARING_IMPAIRED ->
            AccessibilityInfo(
                icon = R.drawable.ic_deaf_hard_hearing_accessible,
                title = R.string
                    .tickets_ticket_details_drawer_deaf_hard_hearing_accessible_title,
                description = R.string
                    .tickets_ticket_details_drawer_deaf_hard_hearing_accessible_description,
            )
        // Uses the same drawable as ESSENTIAL_COMPANION but its own title and description strings,
        // so these two types differ only in text.
        SIGHT_HEARING_IMPAIRED ->
            AccessibilityInfo(
                icon = R.drawable.ic_companion_ticket,
                title = R.string.tickets_ticket_details_drawer_deaf_blind_ticket_title,
                description = R.string
                    .tickets_ticket_details_drawer_deaf_blind_ticket_description,
            )
        // The fallback for a type the app cannot classify: it uses generic accessible-ticket
        // strings and no icon, which the composable handles by skipping the Image.
        UNKNOWN ->
            AccessibilityInfo(
                icon = null,
                title = R.string.tickets_ticket_details_drawer_accessible_ticket_title,
                description =
                    R.string
                        .tickets_ticket_details_drawer_accessible_ticket_description,
            )
    }
}

/**
 * Each preview passes only accessibleType, so the default Modifier is used. NONE has no preview
 * because it would render an empty frame.
 */
@Preview
@Composable
fun TicketDetailsAccessibilityContentEssentialCompanionPreview() {
    TicketDetailsAccessibilityContent(
        accessibleType = ESSENTIAL_COMPANION,
    )
}

@Preview
@Composable
fun TicketDetailsAccessibilityContentWheelchairAccessiblePreview() {
    TicketDetailsAccessibilityContent(
        accessibleType = WHEELCHAIR_ACCESSIBLE,
    )
}

@Preview
@Composable
fun TicketDetailsAccessibilityContentAmbulantDisabledPreview() {
    TicketDetailsAccessibilityContent(
        accessibleType = AMBULANT_DISABLED,
    )
}

@Preview
@Composable
fun TicketDetailsAccessibilityContentSightImpairedPreview() {
    TicketDetailsAccessibilityContent(
        accessibleType = SIGHT_IMPAIRED,
    )
}

@Preview
@Composable
fun TicketDetailsAccessibilityContentHearingImpairedPreview() {
    TicketDetailsAccessibilityContent(
        accessibleType = HEARING_IMPAIRED,
    )
}

@Preview
@Composable
fun TicketDetailsAccessibilityContentSightHearingImpairedPreview() {
    TicketDetailsAccessibilityContent(
        accessibleType = SIGHT_HEARING_IMPAIRED,
    )
}

@Preview
@Composable
fun TicketDetailsAccessibilityContentUnknownPreview() {
    TicketDetailsAccessibilityContent(
        accessibleType = UNKNOWN,
    )
}
