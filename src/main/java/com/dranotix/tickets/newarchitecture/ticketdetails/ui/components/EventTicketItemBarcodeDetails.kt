/*
 * Renders the text block beside a ticket's barcode, choosing its labels from the ticket's type,
 * type description and general-admission flag. A primary label is worked out once, before layout,
 * and the column then takes one of three layouts: a lone general-admission heading; a
 * general-admission layout with optional type and description lines; or a layout for other
 * tickets, with the description as heading and the type label beneath it. When the line a label
 * would normally follow is missing, that label gets the large top spacing instead of the small
 * one.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.orders.domain.TicketType
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUIItem
import com.dranotix.tickets.newarchitecture.util.text.toTitleCase
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

@Composable
fun EventTicketItemBarcodeDetails(modifier: Modifier = Modifier, ticketUIItem: TicketUIItem) {
    // May be null; together with typeDescription, this null check decides which layout branch runs
    // below.
    val type = ticketUIItem.ticketTypeInfo.type
    val typeDescription = ticketUIItem.ticketTypeInfo.typeDescription

    val generalAdmission = stringResource(R.string.tickets_ticket_details_general_admission)
    // The match ignores case. For upsell tickets the variant name is shown, and a null variant
    // name gives an empty label rather than falling through to the other cases.
    val textPrimary = if(type != null && type.equals(TicketType.Upsell.toString(), true)){
        ticketUIItem.ticketTypeInfo.variantName ?: ""
    }else if(ticketUIItem.ticketTypeInfo.seatTypeString.equals(TicketType.Reserved.toString(), true)){
        stringResource(R.string.tickets_ticket_details_reserved_seat_ticket)
    } else {
        // A null type becomes an empty string here, but this label is only drawn under the type !=
        // null checks, so the empty value never reaches the screen.
        type.orEmpty().toTitleCase()
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(end = TicketsSDKTheme.spacings.xxlarge)
            .defaultMinSize(minHeight = EventTicketItemBarcodeDetailsDefaults.COLUMN_MIN_HEIGHT)
            .background(
                color = TicketsSDKTheme.colors.surfaceContainerVariant,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Applies only when both type and description are missing; the plain general-admission
        // label then becomes the heading, with large top padding.
        if(ticketUIItem.seatInfo.isGeneralAdmission && type == null && typeDescription == null) {
            Text(
                modifier = Modifier
                    .padding(horizontal = TicketsSDKTheme.spacings.medium)
                    .padding(top = TicketsSDKTheme.spacings.large)
                    .semantics { contentDescription = generalAdmission },
                text = generalAdmission,
                color = TicketsSDKTheme.colors.onSurface,
                style = TicketsSDKTheme.typography.headingSmall,
            )
        } else if(ticketUIItem.seatInfo.isGeneralAdmission){
            // The primary label sits above the secondary line only when a type exists.
            if(type != null) {
                //Text primary
                Text(
                    modifier = Modifier
                        .padding(top = TicketsSDKTheme.spacings.small)
                        .padding(horizontal = TicketsSDKTheme.spacings.medium)
                        .semantics { contentDescription = textPrimary },
                    text = textPrimary,
                    color = TicketsSDKTheme.colors.onSurface,
                    style = TicketsSDKTheme.typography.headingSmall,
                )
            }
            // The visible text joins the general-admission label and the description with a middle
            // dot, e.g. "<GA label> · Floor", but the content description carries only the
            // description. With no type above it, the small and large top paddings are stacked.
            if(typeDescription != null){
                //Typedescription
                Text(
                    modifier = Modifier
                        .padding(top = TicketsSDKTheme.spacings.small)
                        .then(
                            if (type == null) Modifier.padding(top = TicketsSDKTheme.spacings.large)
                            else Modifier
                        )
                        .padding(horizontal = TicketsSDKTheme.spacings.medium)
                        .semantics { contentDescription = typeDescription },
                    text = "$generalAdmission · $typeDescription",
                    color = TicketsSDKTheme.colors.onSurfaceSecondary,
                    style = TicketsSDKTheme.typography.bodySmall,
                    maxLines = 1,
                )
            } else {
                //General Admission
                Text(
                    modifier = Modifier
                        .padding(horizontal = TicketsSDKTheme.spacings.medium)
                        .semantics { contentDescription = generalAdmission },
                    text = generalAdmission,
                    color = TicketsSDKTheme.colors.onSurfaceSecondary,
                    style = TicketsSDKTheme.typography.bodySmall,
                    maxLines = 1,
                )
            }
        } else {
            // For tickets that are not general admission, the description is the heading and may
            // wrap to two lines.
            if(typeDescription != null) {
                Text(
                    modifier = Modifier
                        .padding(horizontal = TicketsSDKTheme.spacings.medium)
                        .padding(top = if (type == null) TicketsSDKTheme.spacings.large else TicketsSDKTheme.spacings.small)
                        .semantics { contentDescription = typeDescription },
                    text = typeDescription,
                    color = TicketsSDKTheme.colors.onSurface,
                    style = TicketsSDKTheme.typography.headingSmall,
                    maxLines = 2,
                )
            }
            if(type != null) {
                // The spoken description is the raw type, while the visible text is textPrimary,
                // so upsell or reserved tickets sound different from what they show.
                Text(
                    modifier = Modifier
                        .padding(horizontal = TicketsSDKTheme.spacings.medium)
                        .then(
                            if (typeDescription == null) Modifier.padding(top = TicketsSDKTheme.spacings.large)
                            else Modifier
                        )
                        .semantics { contentDescription = type },
                    text = textPrimary,
                    color = TicketsSDKTheme.colors.onSurfaceSecondary,
                    style = TicketsSDKTheme.typography.bodySmall,
                    maxLines = 1,
                )
            }
        }
    }
}
