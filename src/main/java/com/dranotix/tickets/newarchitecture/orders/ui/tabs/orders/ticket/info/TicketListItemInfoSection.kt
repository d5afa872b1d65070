/*
 * Renders the info block of a ticket list item in Compose, picking one of three layouts from the
 * TicketUIItemInfo variant it receives. TicketListItemInfoSection derives a content description
 * from the info object once, attaches it to the caller's modifier, and passes both to
 * LabelledListContent, TitleContent or LabelledListContentWithTitle. A labelled list becomes a row
 * of equal-width columns, each an uppercase label over an uppercase value. The title variants
 * resolve a string resource with its format arguments. The remaining functions are light and dark
 * previews fed with sample data.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.info

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.LocalizedText
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.TicketUIItemInfo
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.semantics
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

import java.util.Locale

@Composable
fun TicketListItemInfoSection(ticketInfo: TicketUIItemInfo, modifier: Modifier = Modifier) {
    // The description is computed before the branch, so every layout receives the same semantics
    // no matter which variant is drawn.
    val description = ticketInfo.semantics()
    // The description is set on the modifier that becomes the outermost Row of the chosen layout,
    // not on the individual Text children.
    val modifierWithSemantics = modifier.semantics { contentDescription = description }

    // Each branch passes modifierWithSemantics rather than the raw modifier, so a caller's padding
    // or size applies together with the description.
    when (ticketInfo) {
        is TicketUIItemInfo.LabelledList -> LabelledListContent(ticketInfo, modifierWithSemantics)
        is TicketUIItemInfo.Title -> TitleContent(ticketInfo, modifierWithSemantics)
        is TicketUIItemInfo.LabelledItemWithTitle -> LabelledListContentWithTitle(
            ticketInfo,
            modifierWithSemantics
        )
    }
}

/**
 * Columns follow the map's iteration order, so callers that build items with linkedMapOf control
 * the left-to-right order. The caller's modifier goes on the Row only, and the row always spans
 * the full width with the surface container background.
 */
@Composable
internal fun LabelledListContent(list: TicketUIItemInfo.LabelledList, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .testTag("tmsdk_seat_info_container")
            .fillMaxWidth()
            .background(TicketsSDKTheme.colors.surfaceContainer),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // Alignment depends on position. With section, row and seat, index 0 is Start, index 1 is
        // CenterHorizontally and index 2 is End. With two entries they are Start and End. With a
        // single entry, index 0 matches the first case, so it is Start rather than End.
        list.items.entries.forEachIndexed { index, entry ->
            val horizontalAlignment = when (index) {
                0 -> Alignment.Start
                else -> {
                    if (index == list.items.entries.size - 1) {
                        Alignment.End
                    } else {
                        Alignment.CenterHorizontally
                    }
                }
            }
            // weight(1f) gives every column an equal share of the row. A long value such as
            // "SEKTION 340 VANSTER" therefore wraps inside its own column instead of squeezing the
            // others.
            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = horizontalAlignment,
                verticalArrangement = Arrangement.Top
            ) {
                // Only the keys "section", "seat" and "row" are replaced by localized labels. Any
                // other key is shown verbatim, uppercased like the rest.
                val sectionText = when (entry.key) {
                    "section" -> stringResource(R.string.orders_screen_section_label)
                    "seat" -> stringResource(R.string.orders_screen_seat_label)
                    "row" -> stringResource(R.string.orders_screen_row_label)
                    else -> entry.key
                }
                // Labels and values here are uppercased with the device default locale. The other
                // layouts in this file use Locale.ROOT.
                Text(
                    text = sectionText.uppercase(Locale.getDefault()),
                    style = TicketsSDKTheme.typography.labelMedium,
                    color = TicketsSDKTheme.colors.secondary
                )
                // This local shadows the function's modifier parameter inside the column. Test
                // tags are attached only for the three known keys, and other keys get a bare
                // Modifier.
                val modifier = when (entry.key) {
                    "section" -> Modifier.testTag("tmsdk_section_txt")
                    "seat" -> Modifier.testTag("tmsdk_seat_txt")
                    "row" -> Modifier.testTag("tmsdk_row_txt")
                    else -> {
                        Modifier
                    }
                }
                // The value text carries the per-key tag so tests can find the section, row and
                // seat values separately from their labels.
                Text(
                    text = entry.value.uppercase(Locale.getDefault()),
                    modifier = modifier,
                    style = TicketsSDKTheme.typography.titleLarge,
                    color = TicketsSDKTheme.colors.onSurface
                )
            }
        }
    }
}

/**
 * Places a label/value pair on the left and a formatted title on the right. SpaceBetween pushes
 * the two to opposite edges of the full-width row. Unlike the other two layouts, no background
 * colour is applied.
 */
@Composable
private fun LabelledListContentWithTitle(
    title: TicketUIItemInfo.LabelledItemWithTitle,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            // The label comes from the resource id in item.first, and the value shown beneath it
            // is the plain string in item.second.
            Text(
                text = stringResource(title.item.first.resId).uppercase(Locale.ROOT),
                style = TicketsSDKTheme.typography.labelMedium,
                color = TicketsSDKTheme.colors.secondary
            )
            Text(
                text = title.item.second.uppercase(Locale.ROOT),
                style = TicketsSDKTheme.typography.titleLarge,
                color = TicketsSDKTheme.colors.onSurface
            )
        }
        // formatArgs is spread into the vararg of stringResource, so the argument count must match
        // the placeholders in the referenced string. textAlign End keeps wrapped lines flush
        // right.
        Text(
            text = stringResource(title.text.resId, *title.text.formatArgs.toTypedArray())
                .uppercase(
                    Locale.ROOT
                ),
            style = TicketsSDKTheme.typography.titleLarge,
            color = TicketsSDKTheme.colors.onSurface,
            textAlign = TextAlign.End
        )
    }
}

/**
 * Shows one formatted, uppercased line on the surface container background. It does not call
 * fillMaxWidth, so the row only spans the width if the caller's modifier asks for it.
 */
@Composable
internal fun TitleContent(title: TicketUIItemInfo.Title, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.background(TicketsSDKTheme.colors.surfaceContainer),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Resolution works like the right-hand title in LabelledListContentWithTitle: the resource
        // id is formatted with the spread arguments and then uppercased with Locale.ROOT.
        Text(
            text = stringResource(title.text.resId, *title.text.formatArgs.toTypedArray())
                .uppercase(
                    Locale.ROOT
                ),
            style = TicketsSDKTheme.typography.titleLarge,
            color = TicketsSDKTheme.colors.onSurface
        )
    }
}

@Preview
@Composable
private fun TicketListItemInfoSectionTitlePreview() {
    TicketsSDKTheme {
        TicketListItemInfoSection(
            TicketUIItemInfo.Title(
                LocalizedText(R.string.orders_screen_section_label, emptyList())
            )
        )
    }
}

@Preview
@Composable
private fun TicketListItemInfoSectionLabelledListPreview() {
    TicketsSDKTheme {
        // Routing through TicketListItemInfoSection also exercises the semantics step, which the
        // direct LabelledListContent previews skip.
        TicketListItemInfoSection(
            TicketUIItemInfo.LabelledList(linkedMapOf("section" to "229", "row" to "A", "seat" to "12"))
        )
    }
}

@Preview
@Composable
private fun LabelledListContentPreview() {
    TicketsSDKTheme {
        LabelledListContent(
            TicketUIItemInfo.LabelledList(linkedMapOf("section" to "229", "row" to "A", "seat" to "12"))
        )
    }
}

@Preview
@Composable
private fun TitleContentPreview() {
    TicketsSDKTheme {
        TitleContent(
            TicketUIItemInfo.Title(
                LocalizedText(R.string.orders_screen_section_label, emptyList())
            )
        )
    }
}

@Preview(uiMode = UI_MODE_NIGHT_YES)
@Composable
private fun TicketListItemInfoSectionTitleDarkModePreview() {
    TicketsSDKTheme {
        TicketListItemInfoSection(
            TicketUIItemInfo.Title(
                LocalizedText(R.string.orders_screen_section_label, emptyList())
            )
        )
    }
}

@Preview(uiMode = UI_MODE_NIGHT_YES)
@Composable
private fun TicketListItemInfoSectionLabelledListDarkModePreview() {
    TicketsSDKTheme {
        TicketListItemInfoSection(
            TicketUIItemInfo.LabelledList(linkedMapOf("section" to "229", "row" to "A", "seat" to "12"))
        )
    }
}

@Preview(uiMode = UI_MODE_NIGHT_YES)
@Composable
private fun LabelledListContentDarkModePreview() {
    TicketsSDKTheme {
        LabelledListContent(
            TicketUIItemInfo.LabelledList(linkedMapOf("section" to "229", "row" to "A", "seat" to "12"))
        )
    }
}

@Preview(uiMode = UI_MODE_NIGHT_YES)
@Composable
private fun TitleContentDarkModePreview() {
    TicketsSDKTheme {
        TitleContent(
            TicketUIItemInfo.Title(
                LocalizedText(R.string.orders_screen_section_label, emptyList())
            )
        )
    }
}

/**
 * The general admission string is given exactly one format argument, matching how TitleContent
 * spreads formatArgs.
 */
@Preview
@Composable
private fun TicketListItemInfoSectionGeneralAdmissionPreview() {
    TicketsSDKTheme {
        TicketListItemInfoSection(
            ticketInfo = TicketUIItemInfo.Title(
                text = LocalizedText(R.string.orders_screen_general_admission, listOf(""))
            )
        )
    }
}

@Preview
@Composable
private fun TicketListItemInfoSectionSeatPreview() {
    TicketsSDKTheme {
        TicketListItemInfoSection(
            ticketInfo = TicketUIItemInfo.LabelledList(
                items = linkedMapOf(
                    Pair(first = "section", second = "101"),
                    Pair(first = "row", second = "20"),
                    Pair(first = "seat", second = "1")
                )
            )
        )
    }
}

/**
 * The long section value checks that wrapping stays inside the first weighted column while row and
 * seat keep their share.
 */
@Preview
@Composable
private fun LabelledListContentLongSectionPreview() {
    TicketsSDKTheme {
        LabelledListContent(
            list = TicketUIItemInfo.LabelledList(
                items = linkedMapOf(
                    Pair(first = "section", second = "SEKTION 340 VANSTER"),
                    Pair(first = "row", second = "20"),
                    Pair(first = "seat", second = "1")
                )
            )
        )
    }
}

@Preview
@Composable
private fun TitleContentGeneralAdmissionPreview() {
    TicketsSDKTheme {
        TitleContent(
            title = TicketUIItemInfo.Title(
                text = LocalizedText(R.string.orders_screen_general_admission, listOf(""))
            )
        )
    }
}

/**
 * Dark counterpart of the seat preview, calling LabelledListContent directly so only the column
 * layout and its colours are shown.
 */
@Preview(uiMode = UI_MODE_NIGHT_YES)
@Composable
private fun LabelledListContentSeatDarkModePreview() {
    TicketsSDKTheme {
        LabelledListContent(
            list = TicketUIItemInfo.LabelledList(
                items = linkedMapOf(
                    Pair(first = "section", second = "101"),
                    Pair(first = "row", second = "20"),
                    Pair(first = "seat", second = "1")
                )
            )
        )
    }
}
