/*
 * Maps domain ticket info to display info and turns display info back into one readable string.
 * toTicketInfoUIItem converts a TicketItemInfo and localizes seat labels through localizeKeys.
 * semantics resolves string resources, so it can only be called from composition.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.orders.domain.TicketItemInfo
import java.util.LinkedHashMap


sealed class TicketUIItemInfo {
    data class Title(val text: LocalizedText) : TicketUIItemInfo()
    data class LabelledList(val items: LinkedHashMap<String, String>)  : TicketUIItemInfo()
    data class LabelledItemWithTitle(
        val item: Pair<LocalizedText, String>,
        val text: LocalizedText,
    ) : TicketUIItemInfo()
}


@Composable
fun TicketUIItemInfo.semantics(): String {
    // For LabelledItemWithTitle, the label is resolved without format arguments and is followed by
    // its value, a comma and the formatted title.
    return when(this){
        is TicketUIItemInfo.Title -> {
            stringResource(id = text.resId, *text.formatArgs.toTypedArray())
        }
        is TicketUIItemInfo.LabelledList -> {
            // Entries are joined in map insertion order as "key value"; for example, {Sec: 101,
            // Row: B} gives "Sec 101, Row B", and an empty map gives an empty string.
            items.entries.joinToString(separator = ", ") { item ->
                "${item.key} ${item.value}"
            }
        }
        is TicketUIItemInfo.LabelledItemWithTitle -> {
            "${stringResource(id = item.first.resId)} ${item.second}, ${
                stringResource(
                    id = text.resId,
                    *text.formatArgs.toTypedArray()
                )
            }"
        }
    }

}


/**
 * Every general admission case uses the same title resource. Its argument is empty unless
 * unlabelled items exist, in which case it is their string form followed by ", ".
 */
fun TicketItemInfo.toTicketInfoUIItem(): TicketUIItemInfo {
    return when (this) {
        is TicketItemInfo.GALabelledItemWithTitle ->
            TicketUIItemInfo.LabelledItemWithTitle(
                item = this.item.localizeKeys(),
                text = LocalizedText(R.string.orders_screen_general_admission, listOf(""))
            )
        is TicketItemInfo.GAUnlabelledItemsWithTitle ->
            TicketUIItemInfo.Title(
                text = LocalizedText(R.string.orders_screen_general_admission,
                    listOf(this.items.takeIf { it.isNotEmpty() }?.let { "$it, " } ?: ""))
            )
        is TicketItemInfo.LabelledList ->
            TicketUIItemInfo.LabelledList(items = this.items)
        is TicketItemInfo.GATitle ->
            TicketUIItemInfo.Title(text = LocalizedText(R.string.orders_screen_general_admission, listOf("")))
        is TicketItemInfo.ParkwhizVendor -> {
            // A null or blank section label falls back to the plain general admission title;
            // otherwise the label is shown under the section key.
            if(!this.sectionLabel.isNullOrBlank())
                TicketUIItemInfo.LabelledItemWithTitle(
                    item = Pair("section", this.sectionLabel).localizeKeys(),
                    text = LocalizedText(R.string.orders_screen_general_admission, listOf(""))
                )
            else
                TicketUIItemInfo.Title(text = LocalizedText(R.string.orders_screen_general_admission, listOf("")))
        }

    }
}


/**
 * Keys are matched exactly and case-sensitively. Any key other than "row" or "seat", including
 * "section", gets the section label, and the value is kept unchanged.
 */
fun Pair<String, String>.localizeKeys() = when(this.first){
    "row" -> LocalizedText(resId = R.string.orders_screen_row_label)
    "seat" -> LocalizedText(resId = R.string.orders_screen_seat_label)
    else -> LocalizedText(resId = R.string.orders_screen_section_label)
}.let { text ->
    Pair(text, this.second)
}
