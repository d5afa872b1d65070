/*
 * Shows ticket details in a modal bottom sheet as an accordion of collapsible sections (important
 * notes, order details, event information), followed by a terms block when terms text exists.
 * TicketInformationBottomSheet sends one "screen shown" analytics event, creates a fully expanded
 * sheet state and passes TicketInfoContent to TicketDetailsBottomSheet as its body.
 * TicketInfoContent owns the only mutable state: which section is expanded, or null when none is.
 * Every SectionTitleRow toggle writes that one value, so opening a section closes the previously
 * open one. Each section composable receives only the TicketInformationSheetData fields it
 * renders.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.bottomsheet

import androidx.compose.material3.ExperimentalMaterial3Api
import android.os.Bundle
import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventanalytic.UserAnalyticsActions
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate
import com.dranotix.tickets.network.TmxNetworkUtil
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.AccessibleType
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.accessibility.TicketDetailsAccessibilityContent
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.FanInfoUI
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.InfoSection
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.OrderInfo
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketInformationSheetData
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.previews.TicketInformationSheetDataPreviewParameterProvider
import com.dranotix.tickets.newarchitecture.util.text.LinkifyText
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import com.dranotix.tickets.util.TmxWebUriHelper
import com.dranotix.tickets.util.getFormattedPriceWithCurrencyByLocale
import java.util.Locale

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun TicketInformationBottomSheet(
    modifier: Modifier = Modifier,
    data: TicketInformationSheetData,
    onDismiss: () -> Unit
) {
    // skipPartiallyExpanded = true makes the sheet open straight to full height, with no
    // half-expanded stop in between.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Because the key is Unit, the effect runs once when the sheet enters composition.
    // Recompositions and later changes to data send no further event while this sheet instance
    // stays on screen.
    LaunchedEffect(Unit) {
        UserAnalyticsDelegate.handler.sendAnalyticsEvent(
            UserAnalyticsDelegate.AnalyticsData(
                UserAnalyticsActions.Action.ACTION_TICKETDETAILSSCREENSHOWED.actionName,
                Bundle().apply {
                    // The Bundle carries a single entry, the ticket id from data.
                    putString(
                        UserAnalyticsActions.ActionData.EVENT_ID.actionDataName,
                        data.ticketId
                    )
                }
            )
        )
    }

    // The localized title and the sheet state go to TicketDetailsBottomSheet. Dismissal is passed
    // straight through to the caller's onDismiss.
    TicketDetailsBottomSheet(
        modifier = modifier,
        title = stringResource(R.string.ticket_info_title),
        sheetState = sheetState,
        onDismiss = onDismiss
    ) {
        // TicketInfoContent is the sheet body and holds the expanded-section state.
        TicketInfoContent(data)
    }
}

@Composable
private fun TicketInfoContent(data: TicketInformationSheetData) {
    // The safe calls turn a null deliveryDescriptions into three nulls, and listOfNotNull drops
    // them. Individual missing lines are dropped the same way.
    val deliveryNotes = listOfNotNull(
        data.deliveryDescriptions?.line1,
        data.deliveryDescriptions?.line2,
        data.deliveryDescriptions?.line3
    )
    // Notes are merged in a fixed order: important notes, then ticket text lines, then delivery
    // lines. Each note is trimmed and blank ones are removed, but duplicates are kept. For
    // example, ["  Gate A ", "", "Bring ID"] becomes ["Gate A", "Bring ID"].
    val notes = (data.importantNotes + (data.ticketTextLines ?: emptyList()) + deliveryNotes)
        .map { it.trim() }
        .filter { it.isNotBlank() }

    // The notes section appears if any one of these holds: there is at least one non-blank note,
    // at least one seat attribute, or an accessible type other than NONE. Fan info alone does not
    // make it appear.
    val hasImportantNotes =
        notes.isNotEmpty() || !data.seatAttributes.isNullOrEmpty() || data.accessibleType != AccessibleType.NONE

    // The starting value opens important notes when that section exists, otherwise order details.
    // remember has no keys, so this choice is made only on first composition and is not recomputed
    // if hasImportantNotes later changes.
    val expandedSectionList = remember {
        mutableStateOf<InfoSection?>(
            if (hasImportantNotes) {
                InfoSection.IMPORTANT_NOTES
            } else {
                InfoSection.ORDER_DETAILS
            }
        )
    }

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // When there is nothing to show, both the header and the body of the important notes
        // section are left out entirely.
        if (hasImportantNotes) {
            item {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    SectionTitleRow(
                        title = stringResource(R.string.ticket_info_important_notes_title),
                        section = InfoSection.IMPORTANT_NOTES,
                        expanded = expandedSectionList.value == InfoSection.IMPORTANT_NOTES
                    ) {
                        // Tapping the header of the open section sets the state to null,
                        // collapsing everything. Tapping any other header opens that section,
                        // which implicitly closes the one that was open.
                        expandedSectionList.value =
                            if (expandedSectionList.value == InfoSection.IMPORTANT_NOTES) null else InfoSection.IMPORTANT_NOTES
                    }

                    // The padding is applied to the animated wrapper, so it appears and disappears
                    // together with the section content.
                    AnimatedVisibility(
                        visible = expandedSectionList.value == InfoSection.IMPORTANT_NOTES,
                        modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 24.dp)
                    ) {
                        ImportantNotesSection(
                            notes,
                            data.seatAttributes,
                            data.fanInfo,
                            data.accessibleType
                        )
                    }

                    HorizontalDivider(
                        modifier = Modifier.fillMaxWidth(),
                        thickness = 2.dp,
                        color = TicketsSDKTheme.colors.surfaceVariant
                    )
                }
            }
        }

        // The order details header is always present, even when every field inside it is missing
        // and the expanded body is empty.
        item {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                SectionTitleRow(
                    title = stringResource(R.string.ticket_info_order_details_title),
                    section = InfoSection.ORDER_DETAILS,
                    expanded = expandedSectionList.value == InfoSection.ORDER_DETAILS
                ) {
                    // This toggle follows the same rule as the important notes header, applied to
                    // ORDER_DETAILS.
                    expandedSectionList.value =
                        if (expandedSectionList.value == InfoSection.ORDER_DETAILS) null else InfoSection.ORDER_DETAILS
                }

                AnimatedVisibility(
                    visible = expandedSectionList.value == InfoSection.ORDER_DETAILS,
                    modifier = Modifier.padding(horizontal = 16.dp)
                ) {
                    // OrderDetailsSection hides each row whose value is missing.
                    OrderDetailsSection(data.orderInfo, data.barcode)
                }

                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth(),
                    thickness = 2.dp,
                    color = TicketsSDKTheme.colors.surfaceVariant
                )
            }
        }
        // The event information header is also always present. A null venue still shows its label.
        item {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                SectionTitleRow(
                    title = stringResource(R.string.ticket_info_event_information),
                    section = InfoSection.EVENT_INFORMATION,
                    expanded = expandedSectionList.value == InfoSection.EVENT_INFORMATION
                ) {
                    expandedSectionList.value =
                        if (expandedSectionList.value == InfoSection.EVENT_INFORMATION) null else InfoSection.EVENT_INFORMATION
                }

                AnimatedVisibility(
                    visible = expandedSectionList.value == InfoSection.EVENT_INFORMATION,
                    modifier = Modifier.padding(horizontal = 16.dp)
                ) {
                    EventInformationSection(data.venue, data.venueAddress)
                }

                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth(),
                    thickness = 2.dp,
                    color = TicketsSDKTheme.colors.surfaceVariant
                )
            }
        }

        // Terms have no header or toggle, so they are always visible. They appear only when the
        // text is non-null and non-empty; text made only of whitespace still passes this check.
        data.terms?.takeIf { it.isNotEmpty() }?.let { terms ->
            item {
                TermsAndConditionsSection(terms)
            }
        }
    }
}

/**
 * Draws a surfaceVariant card that stacks, in order: the joined notes, seat attributes, the
 * reference number, the ticket holder and the accessibility content.
 */
@Composable
private fun ImportantNotesSection(
    notes: List<String>,
    seatAttributes: List<TmxEventTicketsResponseBody.SeatAttributes>?,
    fanInfo: FanInfoUI?,
    accessibleType: AccessibleType
) {
    // This one value is used both as the card's inner padding and as the gap between groups.
    val rowBottomPadding = 12.dp

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(TicketsSDKTheme.colors.surfaceVariant)
            .padding(rowBottomPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // All notes go into a single Text joined with newlines, so they wrap as one block instead
        // of separate rows.
        if (notes.isNotEmpty()) {
            Text(
                text = notes.joinToString("\n"),
                color = TicketsSDKTheme.colors.onSurface,
                style = TicketsSDKTheme.typography.bodyMedium
            )
        }

        val attributes = seatAttributes ?: emptyList()
        if (attributes.isNotEmpty()) {
            if (notes.isNotEmpty()) {
                // This leading gap is added only when notes appear above it, so the card never
                // starts with empty space.
                Spacer(modifier = Modifier.height(rowBottomPadding))
            }

            // Each attribute is shown as a label line above a value line, and each pair is
            // followed by a spacer. A null label or value still produces an empty Text, which
            // keeps the spacing. The label is resolved against the current Resources.
            attributes.forEach { attribute ->
                val labelText = attribute.label?.toText(LocalResources.current)

                Text(
                    text = labelText?.toString() ?: "",
                    color = TicketsSDKTheme.colors.onSurface,
                    style = TicketsSDKTheme.typography.labelMedium
                )

                Text(
                    text = attribute.value ?: "",
                    color = TicketsSDKTheme.colors.onSurface,
                    style = TicketsSDKTheme.typography.bodyMedium
                )

                Spacer(modifier = Modifier.height(rowBottomPadding))
            }
        }


        // The reference number block appears only when fanInfo and its referenceNumber are both
        // non-null. An empty string still shows the label above an empty value.
        fanInfo?.referenceNumber?.let {
            Text(
                text = stringResource(R.string.ticket_info_important_notes_reference_number),
                color = TicketsSDKTheme.colors.onSurface,
                style = TicketsSDKTheme.typography.labelMedium
            )

            Text(
                modifier = Modifier.testTag("tmsdk_reference_number_txt"),
                text = it,
                color = TicketsSDKTheme.colors.onSurface,
                style = TicketsSDKTheme.typography.bodyMedium
            )
            // The reference block ends with a spacer, but the ticket holder block below does not.
            // The accessibility content brings its own 24.dp top padding instead.
            Spacer(modifier = Modifier.height(rowBottomPadding))
        }

        // The ticket holder block has the same null rule as the reference number.
        fanInfo?.ticketHolder?.let {
            Text(
                text = stringResource(R.string.ticket_info_important_notes_ticket_holder),
                color = TicketsSDKTheme.colors.onSurface,
                style = TicketsSDKTheme.typography.labelMedium
            )

            Text(
                modifier = Modifier.testTag("tmsdk_ticket_holder_txt"),
                text = it,
                color = TicketsSDKTheme.colors.onSurface,
                style = TicketsSDKTheme.typography.bodyMedium
            )
        }

        // This is called whatever accessibleType is, including NONE. What it renders for each type
        // is decided inside TicketDetailsAccessibilityContent.
        TicketDetailsAccessibilityContent(
            modifier = Modifier.padding(top = 24.dp),
            accessibleType = accessibleType
        )
    }
}

/**
 * Shows up to four blocks: order number, barcode, price breakdown with total, and purchase date.
 * Each block is shown only if its value is present.
 */
@Composable
private fun OrderDetailsSection(info: OrderInfo, barcode: String?) {
    val rowVerticalPadding = 2.dp

    Column(
        modifier = Modifier
            .padding(bottom = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Both null and empty order ids hide the block.
        if (!info.orderId.isNullOrEmpty()) {
            Text(
                text = stringResource(R.string.ticket_info_order_details_order_number),
                style = TicketsSDKTheme.typography.labelMedium
            )

            Text(
                modifier = Modifier.testTag("tmsdk_order_number_txt"),
                text = info.orderId,
                style = TicketsSDKTheme.typography.bodyMedium
            )
        }

        // The barcode block always has 24.dp of top padding, even when no order number sits above
        // it.
        if (!barcode.isNullOrEmpty()) {
            Column(
                modifier = Modifier.padding(top = 24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = stringResource(R.string.ticket_info_order_details_barcode),
                    style = TicketsSDKTheme.typography.labelMedium
                )

                Text(
                    modifier = Modifier.testTag("tmsdk_long_barcode_number_txt"),
                    text = barcode,
                    style = TicketsSDKTheme.typography.bodyMedium
                )
            }
        }

        // The whole price block depends on the first breakdown entry having a non-empty currency.
        // If the list is empty, firstOrNull returns null and the block is hidden. The first
        // entry's currency is also used for the total row, while each breakdown line uses its own
        // currency.
        if (!info.ticketPriceBreakdown.firstOrNull()?.currency.isNullOrEmpty()) {
            val currency = info.ticketPriceBreakdown.firstOrNull()?.currency

            Column(
                modifier = Modifier.padding(top = 24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = stringResource(R.string.ticket_info_order_details_ticket_price),
                    style = TicketsSDKTheme.typography.labelMedium
                )
                // There is one row per breakdown entry: the label takes the remaining width and
                // the price is aligned at the end.
                info.ticketPriceBreakdown.forEach { breakdown ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = rowVerticalPadding),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        Text(
                            text = breakdown.label.asString(),
                            modifier = Modifier.weight(1f),
                            style = TicketsSDKTheme.typography.bodyMedium
                        )
                        // Each amount is passed in three forms: its currency, amount.toString(),
                        // and a two-decimal string in the default locale. For an amount of 12.5,
                        // that gives "12.5" and "12.50" under an English locale, or "12,50" under
                        // a German one.
                        Text(
                            text = getFormattedPriceWithCurrencyByLocale(
                                breakdown.currency, breakdown.amount.toString(), String.format(
                                    Locale.getDefault(),
                                    "%.2f",
                                    breakdown.amount
                                )
                            ),
                            style = TicketsSDKTheme.typography.bodyMedium
                        )
                    }
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = rowVerticalPadding),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(
                        text = stringResource(id = R.string.ticket_info_order_details_ticket_total),
                        modifier = Modifier.weight(1f),
                        style = TicketsSDKTheme.typography.bodyMedium
                    )
                    // The total is info.totalTicketPrice exactly as given. Nothing here adds up
                    // the breakdown lines, so the total shown depends entirely on the data.
                    Text(
                        modifier = Modifier.testTag("tmsdk_ticket_price_txt"),
                        text = getFormattedPriceWithCurrencyByLocale(
                            currency, info.totalTicketPrice.toString(), String.format(
                                Locale.getDefault(),
                                "%.2f",
                                info.totalTicketPrice
                            )
                        ),
                        style = TicketsSDKTheme.typography.bodyMedium
                    )
                }
            }
        }

        // This check uses isNullOrBlank, unlike the isNullOrEmpty checks above, so a date made
        // only of whitespace is also hidden.
        if (!info.purchaseDate.isNullOrBlank()) {
            Column(
                modifier = Modifier.padding(top = 24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = stringResource(R.string.ticket_info_order_details_purchase_date),
                    style = TicketsSDKTheme.typography.labelMedium
                )

                Text(
                    modifier = Modifier.testTag("tmsdk_purchase_date_txt"),
                    text = info.purchaseDate,
                    style = TicketsSDKTheme.typography.bodyMedium
                )
            }
        }
    }
}

/**
 * The venue label is always drawn, and a null venue gives an empty line. The address line appears
 * only when venueAddress is non-null.
 */
@Composable
private fun EventInformationSection(venue: String?, venueAddress: String?) {
    Column(
        modifier = Modifier.padding(top = 8.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.ticket_info_event_information_venue),
            style = TicketsSDKTheme.typography.labelMedium
        )

        Text(
            modifier = Modifier.testTag("tmsdk_event_venue_txt"),
            text = venue ?: "",
            style = TicketsSDKTheme.typography.bodyMedium
        )

        venueAddress?.let { address ->
            Text(
                text = address,
                style = TicketsSDKTheme.typography.bodyMedium
            )
        }
    }
}

@Composable
private fun TermsAndConditionsSection(terms: String) {
    // The context is read during composition because the click callback runs later, outside
    // composition, where LocalContext cannot be read.
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .padding(16.dp, 20.dp)
            .testTag("tmsdk_terms_container"),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.ticket_info_order_details_terms),
            style = TicketsSDKTheme.typography.labelSmall.copy(
                fontWeight = FontWeight.W700,
                lineHeight = 17.sp
            )
        )

        // LinkifyText renders the terms and reports a tapped link to onLinkClick.
        LinkifyText(
            text = terms,
            onLinkClick = { url ->
                if (TmxNetworkUtil.isDeviceConnected()) {
                    context.startActivity(TmxWebUriHelper.openWebUriWebView(context, url))
                } else {
                    Toast.makeText(context, R.string.tickets_error_no_connection, Toast.LENGTH_LONG)
                        .show()
                }
            }
        )
    }
}

/**
 * Draws an accordion header: the title on the left and a chevron on the right, with the whole row
 * clickable.
 */
@Composable
private fun SectionTitleRow(
    title: String,
    section: InfoSection,
    expanded: Boolean,
    onToggle: () -> Unit,
) {
    // This when is used as a value, so it must cover every InfoSection. Adding a new section means
    // adding its test tag here.
    val tag = when (section) {
        InfoSection.IMPORTANT_NOTES -> "tmsdk_important_notes_header_btn"
        InfoSection.ORDER_DETAILS -> "tmsdk_order_details_header_btn"
        InfoSection.EVENT_INFORMATION -> "tmsdk_event_info_header_btn"
    }

    // The padding comes before clickable, so the 16.dp horizontal margin lies outside the touch
    // and ripple area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .clickable(onClick = onToggle)
            .testTag(tag),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            modifier = Modifier.padding(vertical = 20.dp),
            style = TicketsSDKTheme.typography.titleLarge
        )
        // The chevron points up when the section is expanded and down when it is collapsed. Its
        // contentDescription is null, so its state is shown visually only.
        Image(
            painter = painterResource(
                id = if (expanded) {
                    R.drawable.chevron_up
                } else {
                    R.drawable.chevron_down
                }
            ),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            colorFilter = ColorFilter.tint(TicketsSDKTheme.colors.outline)
        )
    }
}

/**
 * Renders the sheet inside TicketsSDKTheme, using the first data set from the provider (limit = 1)
 * and a no-op dismiss.
 */
@Composable
private fun TicketInfoBottomSheetPreview(
    @PreviewParameter(TicketInformationSheetDataPreviewParameterProvider::class, limit = 1) data: TicketInformationSheetData
) {
    TicketsSDKTheme {
        TicketInformationBottomSheet(
            data = data,
            onDismiss = {}
        )
    }
}

/**
 * This has the same body and theme wrapper as TicketInfoBottomSheetPreview, with the same single
 * data set.
 */
@Composable
private fun TicketInfoBottomSheetDarkModePreview(
    @PreviewParameter(TicketInformationSheetDataPreviewParameterProvider::class, limit = 1) data: TicketInformationSheetData
) {
    TicketsSDKTheme {
        TicketInformationBottomSheet(
            data = data,
            onDismiss = {}
        )
    }
}
