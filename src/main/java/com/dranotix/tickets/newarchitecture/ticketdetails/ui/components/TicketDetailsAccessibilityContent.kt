/*
 * Renders the accessibility section of a ticket details screen from a single AccessibleType value.
 * The private getAccessibilityInfo maps the type to an AccessibilityInfo holding an optional
 * drawable plus title and description string resources, or to null when there is nothing to show.
 * The composable resolves those resources and lays them out as a title row with an optional icon
 * above a description paragraph. Preview functions below render each non-null branch of that
 * mapping.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components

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
 * Performs no work of its own beyond calling getAccessibilityInfo; every visible difference
 * between ticket types comes from the resource ids that lookup returns, so new content goes into
 * the mapping rather than into this layout.
 */
@Composable
fun TicketDetailsAccessibilityContent(
    modifier: Modifier = Modifier,
    accessibleType: AccessibleType,
) {
    // Nothing is shown for tickets without accessibility info
    val accessibilityInfo = getAccessibilityInfo(accessibleType) ?: return

    // The caller's modifier is applied only to this outer column, so on the NONE early return it
    // is never used and takes up no space.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Spacing is set on the row rather than as padding on the icon, so an entry without an
        // icon leaves no gap before the title.
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // In the mapping below only UNKNOWN sets icon to null; all other returned entries
            // supply a drawable here.
            accessibilityInfo.icon?.let { icon ->
                Image(
                    painter = painterResource(icon),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp)
                )
            }

            // The title resource is resolved at composition time, so it follows the current locale
            // and configuration.
            Text(
                text = stringResource(accessibilityInfo.title),
                style = TicketsSDKTheme.typography.titleSmall
            )
        }

        // The description sits below the title row, 8 dp away from it through the column's
        // spacedBy arrangement.
        Text(
            text = stringResource(accessibilityInfo.description),
            style = TicketsSDKTheme.typography.bodyMedium
        )
    }
}

/**
 * Because this when is the returned expression and has no else branch, adding a constant to
 * AccessibleType stops this code compiling until the new case is mapped here. Null means the
 * section is hidden.
 */
private fun getAccessibilityInfo(accessibleType: AccessibleType): AccessibilityInfo? {
    return when (accessibleType) {
        ESSENTIAL_COMPANION -> AccessibilityInfo(
            icon = R.drawable.ic_companion_ticket,
            title = R.string.tickets_ticket_details_drawer_companion_ticket_title,
            description = R.string.tickets_ticket_details_drawer_companion_ticket_description
        )

        WHEELCHAIR_ACCESSIBLE -> AccessibilityInfo(
            icon = R.drawable.ic_wheelchair_accessible,
            title = R.string.tickets_ticket_details_drawer_wheelchair_accessible_title,
            description = R.string.tickets_ticket_details_drawer_wheelchair_accessible_description
        )

        AMBULANT_DISABLED -> AccessibilityInfo(
            icon = R.drawable.ic_mobility_accessible,
            title = R.string.tickets_ticket_details_drawer_mobility_accessible_title,
            description = R.string.tickets_ticket_details_drawer_mobility_accessible_description
        )

        SIGHT_IMPAIRED -> AccessibilityInfo(
            icon = R.drawable.ic_blind_low_vision_accessible,
            title = R.string.tickets_ticket_details_drawer_blind_low_vision_accessible_title,
            description = R.string.tickets_ticket_details_drawer_blind_low_vision_accessible_description
        )

        HEARING_IMPAIRED -> AccessibilityInfo(
            icon = R.drawable.ic_deaf_hard_hearing_accessible,
            title = R.string.tickets_ticket_details_drawer_deaf_hard_hearing_accessible_title,
            description = R.string.tickets_ticket_details_drawer_deaf_hard_hearing_accessible_description
        )

        // Reuses the same drawable as ESSENTIAL_COMPANION, but with its own title and description
        // strings.
        SIGHT_HEARING_IMPAIRED -> AccessibilityInfo(
            icon = R.drawable.ic_companion_ticket,
            title = R.string.tickets_ticket_details_drawer_deaf_blind_ticket_title,
            description = R.string.tickets_ticket_details_drawer_deaf_blind_ticket_description
        )

        // Generic accessible-ticket text with no icon. For example, UNKNOWN shows just the title
        // and description, while WHEELCHAIR_ACCESSIBLE adds its 20 dp image before the title.
        UNKNOWN -> AccessibilityInfo(
            icon = null,
            title = R.string.tickets_ticket_details_drawer_accessible_ticket_title,
            description = R.string.tickets_ticket_details_drawer_accessible_ticket_description
        )

        // Returning null here makes the composable return before emitting any layout.
        NONE -> null
    }
}

/**
 * There is one preview for each case that yields content, seven in total. NONE has no preview
 * because it would render nothing.
 */
@Preview(showBackground = true)
@Composable
fun TicketDetailsAccessibilityContentEssentialCompanionPreview() {
    TicketDetailsAccessibilityContent(accessibleType = ESSENTIAL_COMPANION)
}

@Preview(showBackground = true)
@Composable
fun TicketDetailsAccessibilityContentWheelchairAccessiblePreview() {
    TicketDetailsAccessibilityContent(accessibleType = WHEELCHAIR_ACCESSIBLE)
}

@Preview(showBackground = true)
@Composable
fun TicketDetailsAccessibilityContentAmbulantDisabledPreview() {
    TicketDetailsAccessibilityContent(accessibleType = AMBULANT_DISABLED)
}

@Preview(showBackground = true)
@Composable
fun TicketDetailsAccessibilityContentSightImpairedPreview() {
    TicketDetailsAccessibilityContent(accessibleType = SIGHT_IMPAIRED)
}

@Preview(showBackground = true)
@Composable
fun TicketDetailsAccessibilityContentHearingImpairedPreview() {
    TicketDetailsAccessibilityContent(accessibleType = HEARING_IMPAIRED)
}

@Preview(showBackground = true)
@Composable
fun TicketDetailsAccessibilityContentSightHearingImpairedPreview() {
    TicketDetailsAccessibilityContent(accessibleType = SIGHT_HEARING_IMPAIRED)
}

@Preview(showBackground = true)
@Composable
fun TicketDetailsAccessibilityContentUnknownPreview() {
    // Exercises the icon-less path, where the row holds only the title.
    TicketDetailsAccessibilityContent(accessibleType = UNKNOWN)
}
