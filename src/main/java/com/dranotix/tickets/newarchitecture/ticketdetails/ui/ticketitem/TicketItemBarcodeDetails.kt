/*
 * Renders the text block shown in a ticket's barcode details, choosing one of three private
 * layouts from the general-admission flag and from whether the ticket's type and type description
 * are null. The public composable resolves the general-admission label, the upgraded label and the
 * seat-type text once, then passes them down as plain strings. Each layout stacks a bold heading
 * line above a secondary subtitle line, and either line is skipped when its text would be absent
 * or empty. The previews at the end feed fixed TicketTypeInfo values through each branch.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.ticketitem

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import com.dranotix.tickets.R
import com.dranotix.core.ui.sdk.text.UIText
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketTypeInfo
import com.dranotix.tickets.ticketssdk.TicketsSDKPreviewTheme
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * Only the caller's modifier is extended here, with full width, end padding, background and test
 * tag. The three content composables start from a fresh Modifier, so caller modifiers never reach
 * the inner column.
 */
@Composable
fun EventTicketItemBarcodeDetails(
    modifier: Modifier = Modifier,
    ticketTypeInfo: TicketTypeInfo,
    isGeneralAdmission: Boolean,
    isUpgraded: Boolean = false
) {
    // The null-ness of these two values, not their content, picks the branch below; an empty
    // string still counts as present.
    val ticketType = ticketTypeInfo.type
    val ticketTypeDescription = ticketTypeInfo.typeDescription
    // Padding comes before background in the chain, so the end spacing lies outside the coloured
    // area instead of being filled by it.
    val infoBoxModifier = modifier
        .fillMaxWidth()
        .padding(end = TicketsSDKTheme.spacings.xxlarge)
        .background(TicketsSDKTheme.colors.surfaceContainerVariant)
        .testTag("tmsdk_event_info_box")

    // The labels are resolved here and passed down as Strings, so the layouts never touch
    // resources. The upgraded label is resolved even when isUpgraded is false.
    val generalAdmissionLabel = stringResource(R.string.tickets_ticket_details_general_admission)
    val upgradedLabel = stringResource(R.string.orders_screen_ticket_item_upgraded_status_text)
    val ticketSeatTypeLabel = ticketTypeInfo.ticketSeatType.asString()

    Column(
        modifier = infoBoxModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Branch order matters: the GA-with-no-type-or-description case must be tested before the
        // plain isGeneralAdmission case, or that case would never be reached.
        when {
            // GA ticket without type or description — "General Admission" bold, upgraded line only if upgraded
            isGeneralAdmission && ticketType == null && ticketTypeDescription == null -> {
                GeneralAdmissionOnlyContent(
                    generalAdmissionLabel = generalAdmissionLabel,
                    upgradedLabel = upgradedLabel,
                    isUpgraded = isUpgraded
                )
            }

            // GA ticket with a type or description — seat type bold, "General Admission" subtitle
            isGeneralAdmission -> {
                // Reached only for GA tickets where at least one of type and description is
                // non-null.
                GeneralAdmissionWithTypeContent(
                    ticketType = ticketType,
                    ticketTypeDescription = ticketTypeDescription,
                    ticketSeatType = ticketSeatTypeLabel,
                    generalAdmissionLabel = generalAdmissionLabel,
                    upgradedLabel = upgradedLabel,
                    isUpgraded = isUpgraded
                )
            }

            // Reserved seat tickets
            else -> {
                // Reserved tickets pass no general-admission label; that text never appears in
                // this branch.
                ReservedSeatContent(
                    ticketType = ticketType,
                    ticketTypeDescription = ticketTypeDescription,
                    ticketSeatType = ticketSeatTypeLabel,
                    upgradedLabel = upgradedLabel,
                    isUpgraded = isUpgraded
                )
            }
        }
    }
}

/**
 * GA-only layout (no type or description provided).
 * "General Admission" as bold header, the upgraded label below when upgraded.
 */
@Composable
private fun GeneralAdmissionOnlyContent(
    generalAdmissionLabel: String,
    upgradedLabel: String,
    isUpgraded: Boolean
) {
    // The same horizontal and vertical inner padding is repeated in all three layouts, so their
    // text lines up when the branch changes.
    Column(
        modifier = Modifier
            .padding(horizontal = TicketsSDKTheme.spacings.medium, vertical = TicketsSDKTheme.spacings.small),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // An empty general-admission string drops the heading, leaving at most the upgraded line.
        if (generalAdmissionLabel.isNotEmpty()) {
            Text(
                text = generalAdmissionLabel,
                modifier = Modifier.semantics { contentDescription = generalAdmissionLabel },
                color = TicketsSDKTheme.colors.onSurface,
                style = TicketsSDKTheme.typography.headingSmall
            )
        }
        // The upgraded line is not checked for emptiness; it shows whenever the flag is set.
        if (isUpgraded) {
            Text(
                text = upgradedLabel,
                modifier = Modifier.semantics { contentDescription = upgradedLabel },
                color = TicketsSDKTheme.colors.onSurfaceSecondary,
                maxLines = 1,
                style = TicketsSDKTheme.typography.bodySmall
            )
        }
    }
}

/**
 * GA with type layout.
 * Seat type as bold header when a type is present, "General Admission" as subtitle below.
 */
@Composable
private fun GeneralAdmissionWithTypeContent(
    ticketType: String?,
    ticketTypeDescription: String?,
    ticketSeatType: String,
    generalAdmissionLabel: String,
    upgradedLabel: String,
    isUpgraded: Boolean
) {
    // Both ticketType and ticketTypeDescription may be null individually here, but never both at
    // once, because the caller sends that case to GeneralAdmissionOnlyContent.
    Column(
        modifier = Modifier
            .padding(horizontal = TicketsSDKTheme.spacings.medium, vertical = TicketsSDKTheme.spacings.small),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Seat type as bold header
        if (ticketType != null && ticketSeatType.isNotEmpty()) {
            // The type string itself is never displayed; a non-null type only gates whether the
            // resolved seat-type label becomes the heading.
            Text(
                text = ticketSeatType,
                modifier = Modifier.semantics { contentDescription = ticketSeatType },
                color = TicketsSDKTheme.colors.onSurface,
                style = TicketsSDKTheme.typography.headingSmall
            )
        }

        // "General Admission" + description + upgraded as subtitle
        val subtitle = buildString {
            // The subtitle always starts with the GA label and appends parts with " · ". For
            // example, labels "G" and "U" with description "D" and isUpgraded true give "G · D ·
            // U".
            append(generalAdmissionLabel)
            if (ticketTypeDescription != null) append(" · $ticketTypeDescription")
            if (isUpgraded) append(" · $upgradedLabel")
        }
        // Since the GA label always leads, this is empty only when that label is empty and neither
        // description nor upgrade adds text.
        if (subtitle.isNotEmpty()) {
            // Extra top spacing when there is no header above
            val primaryModifier = if (ticketType == null) {
                Modifier.padding(top = TicketsSDKTheme.spacings.large)
            } else Modifier
            // One line only, so a long description plus the upgraded suffix is cut off.
            Text(
                text = subtitle,
                modifier = primaryModifier.semantics { contentDescription = subtitle },
                color = TicketsSDKTheme.colors.onSurfaceSecondary,
                maxLines = 1,
                style = TicketsSDKTheme.typography.bodySmall
            )
        }
    }
}

/**
 * Reserved seat layout (isGeneralAdmission == false).
 * Description as bold header when present; seat type (when type is present) and upgraded label below.
 */
@Composable
private fun ReservedSeatContent(
    ticketType: String?,
    ticketTypeDescription: String?,
    ticketSeatType: String,
    upgradedLabel: String,
    isUpgraded: Boolean
) {
    Column(
        modifier = Modifier
            .padding(horizontal = TicketsSDKTheme.spacings.medium, vertical = TicketsSDKTheme.spacings.small),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A non-null description becomes the bold heading and may wrap to two lines, unlike the
        // one-line subtitles.
        if (ticketTypeDescription != null) {
            Text(
                text = ticketTypeDescription,
                modifier = Modifier.semantics { contentDescription = ticketTypeDescription },
                color = TicketsSDKTheme.colors.onSurface,
                maxLines = 2,
                style = TicketsSDKTheme.typography.headingSmall
            )
        }
        // The separator is added only when text already precedes it, so an upgraded ticket with no
        // type shows just "U", while type present with seat label "S" gives "S · U".
        val subtitle = buildString {
            if (ticketType != null) append(ticketSeatType)
            if (isUpgraded) {
                if (isNotEmpty()) append(" · ")
                append(upgradedLabel)
            }
        }
        // Both parts absent leaves an empty subtitle and no second line.
        if (subtitle.isNotEmpty()) {
            Text(
                text = subtitle,
                modifier = Modifier.semantics { contentDescription = subtitle },
                color = TicketsSDKTheme.colors.onSurfaceSecondary,
                maxLines = 1,
                style = TicketsSDKTheme.typography.bodySmall
            )
        }
    }
}

/**
 * Non-GA with both fields set: description heading, reserved seat label as subtitle.
 */
@Preview
@Composable
fun EventTicketItemBarcodeDetailsReservedPreview() {
    TicketsSDKPreviewTheme {
        EventTicketItemBarcodeDetails(
            ticketTypeInfo = TicketTypeInfo(
                type = "105 - Loft - Level 5",
                typeDescription = "04 Fri Restricted Side View Balcony",
                variantName = null, seatTypeString = null, ticketSeatType = UIText.StringResource(R.string.tickets_ticket_details_reserved_seat)
            ),
            isGeneralAdmission = false
        )
    }
}

/**
 * GA with a type but no description: seat label heading, GA label as subtitle with no extra top
 * padding.
 */
@Preview
@Composable
fun EventTicketItemBarcodeDetailsGAPreview() {
    TicketsSDKPreviewTheme {
        EventTicketItemBarcodeDetails(
            ticketTypeInfo = TicketTypeInfo(
                type = "4th Floor - Rear",
                typeDescription = null, variantName = null, seatTypeString = null, ticketSeatType = UIText.StringResource(R.string.tickets_ticket_details_general_admission)
            ),
            isGeneralAdmission = true
        )
    }
}

/**
 * Takes the reserved branch with no upgrade, so it renders like the reserved preview with
 * different strings.
 */
@Preview
@Composable
fun EventTicketItemBarcodeDetailsUpsellPreview() {
    TicketsSDKPreviewTheme {
        EventTicketItemBarcodeDetails(
            ticketTypeInfo = TicketTypeInfo(
                type = "106 - Loft - Level 4",
                typeDescription = "05 Sat Limited View Side Balcony",
                variantName = null, seatTypeString = null, ticketSeatType = UIText.StringResource(R.string.tickets_ticket_details_reserved_seat)
            ),
            isGeneralAdmission = false
        )
    }
}

/**
 * The reserved subtitle becomes seat label, separator, upgraded label.
 */
@Preview
@Composable
fun EventTicketItemBarcodeDetailsReservedUpgradedPreview() {
    TicketsSDKPreviewTheme {
        EventTicketItemBarcodeDetails(
            ticketTypeInfo = TicketTypeInfo(
                type = "105 - Loft - Level 5",
                typeDescription = "04 Fri Restricted Side View Balcony",
                variantName = null, seatTypeString = null, ticketSeatType = UIText.StringResource(R.string.tickets_ticket_details_reserved_seat)
            ),
            isGeneralAdmission = false,
            isUpgraded = true
        )
    }
}

/**
 * GA subtitle becomes GA label, separator, upgraded label, under the seat label heading.
 */
@Preview
@Composable
fun EventTicketItemBarcodeDetailsGAUpgradedPreview() {
    TicketsSDKPreviewTheme {
        EventTicketItemBarcodeDetails(
            ticketTypeInfo = TicketTypeInfo(
                type = "4th Floor - Rear",
                typeDescription = null, variantName = null, seatTypeString = null, ticketSeatType = UIText.StringResource(R.string.tickets_ticket_details_general_admission)
            ),
            isGeneralAdmission = true,
            isUpgraded = true
        )
    }
}

/**
 * Both fields null with GA selects GeneralAdmissionOnlyContent: GA heading plus the upgraded line.
 */
@Preview
@Composable
fun EventTicketItemBarcodeDetailsUpgradedOnlyPreview() {
    TicketsSDKPreviewTheme {
        EventTicketItemBarcodeDetails(
            ticketTypeInfo = TicketTypeInfo(
                type = null,
                typeDescription = null,
                variantName = null, seatTypeString = null, ticketSeatType = UIText.StringResource(R.string.tickets_ticket_details_general_admission)
            ),
            isGeneralAdmission = true,
            isUpgraded = true
        )
    }
}

/**
 * Non-GA with both fields null and no upgrade yields no heading and an empty subtitle, so only the
 * padded background box renders.
 */
@Preview
@Composable
fun EventTicketItemBarcodeDetailsReservedSubheadingOnlyPreview() {
    TicketsSDKPreviewTheme {
        EventTicketItemBarcodeDetails(
            ticketTypeInfo = TicketTypeInfo(
                type = null,
                typeDescription = null,
                variantName = null, seatTypeString = null, ticketSeatType = UIText.StringResource(R.string.tickets_ticket_details_reserved_seat)
            ),
            isGeneralAdmission = false,
            isUpgraded = false,
        )
    }
}

/**
 * The seatTypeString field is not read anywhere in this file; only ticketSeatType affects the
 * output.
 */
@Preview
@Composable
private fun EventTicketItemBarcodeDetailsSamplePreview1() {
    EventTicketItemBarcodeDetails(
        ticketTypeInfo = TicketTypeInfo(
            type = "Reserved",
            typeDescription = "VIP Section",
            variantName = null,
            seatTypeString = "Reserved",
            ticketSeatType = UIText.StringResource(R.string.tickets_ticket_details_reserved_seat_ticket),
        ),
        isGeneralAdmission = false,
    )
}

/**
 * The empty seat-type text has no effect here, because the GA-only layout never shows the seat
 * type.
 */
@Preview
@Composable
private fun EventTicketItemBarcodeDetailsSamplePreview2() {
    EventTicketItemBarcodeDetails(
        ticketTypeInfo = TicketTypeInfo(
            type = null,
            typeDescription = null,
            variantName = null,
            seatTypeString = null,
            ticketSeatType = UIText.DynamicString(""),
        ),
        isGeneralAdmission = true,
    )
}

/**
 * variantName is not read in this file; the subtitle comes from ticketSeatType, which happens to
 * hold the same text.
 */
@Preview
@Composable
private fun EventTicketItemBarcodeDetailsSamplePreview3() {
    EventTicketItemBarcodeDetails(
        ticketTypeInfo = TicketTypeInfo(
            type = "Upsell",
            typeDescription = "Premium Experience",
            variantName = "VIP Lounge Access",
            seatTypeString = null,
            ticketSeatType = UIText.DynamicString("VIP Lounge Access"),
        ),
        isGeneralAdmission = false,
    )
}

/**
 * Same input as the first sample with isUpgraded set, so the subtitle gains " · " and the upgraded
 * label.
 */
@Preview
@Composable
private fun EventTicketItemBarcodeDetailsSamplePreview4() {
    EventTicketItemBarcodeDetails(
        ticketTypeInfo = TicketTypeInfo(
            type = "Reserved",
            typeDescription = "VIP Section",
            variantName = null,
            seatTypeString = "Reserved",
            ticketSeatType = UIText.StringResource(R.string.tickets_ticket_details_reserved_seat_ticket),
        ),
        isGeneralAdmission = false,
        isUpgraded = true,
    )
}

/**
 * GA-only layout with the upgraded line under the GA heading.
 */
@Preview
@Composable
private fun EventTicketItemBarcodeDetailsSamplePreview5() {
    EventTicketItemBarcodeDetails(
        ticketTypeInfo = TicketTypeInfo(
            type = null,
            typeDescription = null,
            variantName = null,
            seatTypeString = null,
            ticketSeatType = UIText.DynamicString(""),
        ),
        isGeneralAdmission = true,
        isUpgraded = true,
    )
}

/**
 * Type null drops the seat-type part, so the subtitle is the upgraded label alone, with no leading
 * separator, under the description heading.
 */
@Preview
@Composable
private fun EventTicketItemBarcodeDetailsSamplePreview6() {
    EventTicketItemBarcodeDetails(
        ticketTypeInfo = TicketTypeInfo(
            type = null,
            typeDescription = "Premium Experience",
            variantName = null,
            seatTypeString = null,
            ticketSeatType = UIText.DynamicString(""),
        ),
        isGeneralAdmission = false,
        isUpgraded = true,
    )
}

/**
 * No description means no heading; the subtitle is the seat-type text alone.
 */
@Preview
@Composable
private fun EventTicketItemBarcodeDetailsSamplePreview7() {
    EventTicketItemBarcodeDetails(
        ticketTypeInfo = TicketTypeInfo(
            type = "Reserved",
            typeDescription = null,
            variantName = null,
            seatTypeString = "Section 101, Row A, Seat 5",
            ticketSeatType = UIText.DynamicString("Section 101, Row A, Seat 5"),
        ),
        isGeneralAdmission = false,
    )
}
