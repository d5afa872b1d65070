/*
 * Shows a full-height modal bottom sheet that lists a caller's orders so the user can pick one.
 * Eligible orders are clickable rows that pass the tapped order's id back through onOrderClicked.
 * Ineligible orders follow as bordered, non-clickable cards whose reason text expands and
 * collapses locally. Both row kinds show the same data fields, and both build their seat text with
 * resolveSeatLocation. The caller owns every input and both callbacks, and the previews at the end
 * render sample data inside TicketsSDKTheme.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dranotix.core.ui.sdk.text.LabeledValue
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun OrderSelectorBottomSheet(
    title: String,
    subtitle: String?,
    orders: List<OrderSelectorUIItem>,
    ineligibleOrders: List<OrderSelectorUIItem> = emptyList(),
    onOrderClicked: (String) -> Unit,
    onDismiss: () -> Unit
) {
    // With skipPartiallyExpanded set to true, the sheet has no half-height resting state: it opens
    // fully expanded and a downward drag dismisses it.
    val modalSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // No shown or hidden flag is kept here, so the caller controls visibility. onDismissRequest
    // fires when the user swipes the sheet away or taps outside it, and onDismiss is the only
    // signal the caller gets that the sheet was closed.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = modalSheetState,
        containerColor = TicketsSDKTheme.colors.surfaceContainerVariant,
    ) {
        // Setting testTagsAsResourceId on this wrapping Box turns every testTag below it into a
        // view resource id. UI automation tools that work outside the Compose test APIs can then
        // find the tmsdk_ tags.
        Box(
            Modifier.semantics {
                testTagsAsResourceId = true;
            }
        ) {
            // The header lines and all order rows are items of one lazy list, so the title scrolls
            // away with the rows. The 40dp bottom content padding keeps the last row clear of the
            // sheet's bottom edge.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = TicketsSDKTheme.spacings.medium),
                contentPadding = PaddingValues(bottom = 40.dp)
            ) {
                // These two small spacers add to the xlarge top padding on the title below. All of
                // that space together separates the title from the sheet's drag area.
                item {
                    Spacer(modifier = Modifier.height(TicketsSDKTheme.spacings.small))
                }
                item {
                    Spacer(modifier = Modifier.height(TicketsSDKTheme.spacings.small))
                }
                item {
                    Text(
                        modifier = Modifier
                            .padding(top = TicketsSDKTheme.spacings.xlarge)
                            .testTag("tmsdk_order_sheet_event_name_txt"),
                        text = title,
                        color = TicketsSDKTheme.colors.onSurface,
                        style = TicketsSDKTheme.typography.titleMedium
                    )
                }
                // The subtitle item is added only when subtitle is non-null. An empty string still
                // adds an item, which shows as an empty text line.
                if (subtitle != null) {
                    item {
                        Text(
                            modifier = Modifier.testTag("tmsdk_order_sheet_event_datetime_venue_txt"),
                            text = subtitle,
                            color = TicketsSDKTheme.colors.onSurface,
                            style = TicketsSDKTheme.typography.bodySmall
                        )
                    }
                }
                item {
                    Spacer(modifier = Modifier.height(TicketsSDKTheme.spacings.medium))
                }
                // Each row is keyed by its order id, and lazy list keys must be unique within the
                // list. The ids in orders must therefore be distinct, and no eligible id may equal
                // one of the prefixed ineligible keys.
                items(
                    count = orders.size,
                    key = { index -> orders[index].id },
                ) { order ->
                    (orders[order]).let { item ->
                        OrderSelectorItem(
                            item,
                            onOrderClick = { onOrderClicked.invoke(item.id) },
                            modifier = Modifier.padding(vertical = 2.dp)
                        )
                    }
                }
                // The "ineligible_" prefix keeps an id that appears in both lists from clashing
                // with its eligible key. For example, id "12345" in both lists gives the keys
                // "12345" and "ineligible_12345".
                items(
                    count = ineligibleOrders.size,
                    key = { index -> "ineligible_${ineligibleOrders[index].id}" },
                ) { index ->
                    ineligibleOrders[index].let { item ->
                        IneligibleOrderItem(
                            item,
                            modifier = Modifier.padding(vertical = 4.dp)
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws one selectable order as a row: a leading icon, a column of text lines, then a chevron
 * pushed to the trailing edge. A tap anywhere on the row calls onOrderClick.
 */
@Composable
internal fun OrderSelectorItem(
    item: OrderSelectorUIItem,
    onOrderClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first in this chain. The sheet's 2dp vertical padding therefore
    // sits outside the click area and outside the background, and it shows as a gap between rows.
    // The test tag carries the order id, for example tmsdk_order_selector_item_12345.
    Row(
        modifier = modifier
            .testTag("tmsdk_order_selector_item_" + item.id)
            .clickable { onOrderClick.invoke() }
            .background(TicketsSDKTheme.colors.surfaceVariant)
            .padding(TicketsSDKTheme.spacings.medium),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null contentDescription marks this leading icon as decorative, so accessibility
        // services skip it.
        Icon(
            painter = Icons.single,
            contentDescription = null,
            tint = TicketsSDKTheme.colors.onSurface
        )
        Column(modifier = Modifier.padding(start = TicketsSDKTheme.spacings.small)) {
            // A count of exactly 1 uses the single-ticket string, which takes only the id. Every
            // other count uses the plural string, which takes the count and then the id. Zero goes
            // to that second branch too. For example, ticketAmount 2 with id "12345" formats the
            // plural string with (2, "12345").
            Text(
                modifier = Modifier.testTag("tmsdk_order_sheet_order_number_txt"),
                text =
                    if (item.ticketAmount == 1) {
                        stringResource(
                            R.string.orders_screen_order_selector_item_surtitle_single,
                            item.id
                        )
                    } else {
                        stringResource(
                            R.string.orders_screen_order_selector_item_surtitle,
                            item.ticketAmount,
                            item.id
                        )
                    },
                color = TicketsSDKTheme.colors.onSurface,
                style = TicketsSDKTheme.typography.bodySmall
            )
            // An empty seatLines list resolves to an empty string, so no seat line is drawn.
            // Orders without seat data then show only the order line and the date line.
            val seatLocation = item.seatLines.resolveSeatLocation()
            if (seatLocation.isNotEmpty()) {
                Text(
                    modifier = Modifier.testTag("tmsdk_order_sheet_seat_location_txt"),
                    text = seatLocation,
                    color = TicketsSDKTheme.colors.onSurface,
                    style = TicketsSDKTheme.typography.titleMedium
                )
            }
            // The purchase date is passed as a ready-made string into the subtitle format, with no
            // parsing. If it is null, the date line is left out.
            item.purchaseDate?.let {
                Text(
                    modifier = Modifier.testTag("tmsdk_order_sheet_order_date_txt"),
                    text = stringResource(
                        R.string.orders_screen_order_selector_item_subtitle,
                        it
                    ),
                    color = TicketsSDKTheme.colors.onSurface,
                    style = TicketsSDKTheme.typography.bodySmall
                )
            }
        }
        // The weighted spacer takes all leftover row width, which pins the chevron to the trailing
        // edge however short the text column is.
        Spacer(modifier = Modifier.weight(1f))
        // Unlike the leading icon, the chevron has a content description. It gives accessibility
        // users the row's tap action, and it uses the default icon tint.
        Icon(
            painter = Icons.chevronRight,
            contentDescription = stringResource(R.string.orders_screen_order_selector_sheet_item_onclick_content_description),
        )
    }
}

/**
 * Draws an order that cannot be selected as a bordered card. Its only interactive part is a "learn
 * more"/"hide" label that shows or hides the reason text. MagicNumber is suppressed because the dp
 * and sp style values are written inline.
 */
@Composable
@Suppress("MagicNumber")
private fun IneligibleOrderItem(
    item: OrderSelectorUIItem,
    modifier: Modifier = Modifier
) {
    // The expanded flag belongs to this card alone, and it starts collapsed. It is held with
    // remember, not rememberSaveable. It is lost when the card leaves composition, for example
    // when the card scrolls far out of the lazy list or on a configuration change, so the card
    // comes back collapsed.
    var isExpanded by remember { mutableStateOf(false) }
    Column(
        modifier = modifier
            .border(
                width = 1.dp,
                color = TicketsSDKTheme.colors.secondary,
                shape = RoundedCornerShape(2.dp)
            )
            .padding(TicketsSDKTheme.spacings.small)
    ) {
        Row(
            Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.orders_screen_order_selector_upgrade_unavailable),
                color = TicketsSDKTheme.colors.onSurface,
                style = TicketsSDKTheme.typography.titleSmall.copy(
                    fontWeight = FontWeight.W400,
                    letterSpacing = 0.02.sp,
                    lineHeight = 18.sp
                )
            )
            Spacer(modifier = Modifier.weight(1f))
            // The same flag drives both the label and the reason's visibility. A click flips it,
            // and the label switches between the hide and learn-more strings.
            Text(
                text = if (isExpanded) {
                    stringResource(R.string.orders_screen_order_selector_hide)
                } else {
                    stringResource(R.string.orders_screen_order_selector_learn_more)
                },
                modifier = Modifier.clickable { isExpanded = !isExpanded },
                color = TicketsSDKTheme.colors.onSurface,
                style = TicketsSDKTheme.typography.titleSmall.copy(
                    fontWeight = FontWeight.W400,
                    letterSpacing = 0.02.sp,
                    lineHeight = 18.sp,
                    textDecoration = TextDecoration.Underline
                )
            )
        }
        // The count and id line follows the same rule as OrderSelectorItem: exactly 1 uses the
        // single-ticket string, and any other count uses the plural string with the count and id.
        // Unlike the eligible row, these texts carry no test tags.
        if (item.ticketAmount == 1) {
            Text(
                text = stringResource(
                    R.string.orders_screen_order_selector_item_surtitle_single,
                    item.id
                ),
                color = TicketsSDKTheme.colors.onSurface,
                style = TicketsSDKTheme.typography.titleSmall.copy(
                    fontWeight = FontWeight.W400,
                    letterSpacing = 0.02.sp,
                    lineHeight = 18.sp
                ),
                modifier = Modifier.padding(top = TicketsSDKTheme.spacings.xsmall),
            )
        } else {
            Text(
                text = stringResource(
                    R.string.orders_screen_order_selector_item_surtitle,
                    item.ticketAmount,
                    item.id
                ),
                color = TicketsSDKTheme.colors.onSurface,
                style = TicketsSDKTheme.typography.titleSmall.copy(
                    fontWeight = FontWeight.W400,
                    letterSpacing = 0.02.sp,
                    lineHeight = 18.sp
                ),
                modifier = Modifier.padding(top = TicketsSDKTheme.spacings.xsmall),
            )
        }
        // The seat text comes from the same helper as the eligible row. An empty result leaves the
        // seat line out.
        val seatLocation = item.seatLines.resolveSeatLocation()
        if (seatLocation.isNotEmpty()) {
            Text(
                text = seatLocation,
                color = TicketsSDKTheme.colors.onSurface,
                style = TicketsSDKTheme.typography.titleMedium.copy(
                    letterSpacing = 0.02.sp
                )
            )
        }
        item.purchaseDate?.let {
            Text(
                text = stringResource(
                    R.string.orders_screen_order_selector_item_subtitle,
                    it
                ),
                color = TicketsSDKTheme.colors.onSurface,
                style = TicketsSDKTheme.typography.titleSmall.copy(
                    fontWeight = FontWeight.W400,
                    letterSpacing = 0.02.sp,
                    lineHeight = 18.sp
                )
            )
        }
        // The reason is shown only when a reason resource id is set and the card is expanded.
        // expandVertically and shrinkVertically animate the card's height. When the id is null
        // nothing is placed here, so the toggle only changes its label.
        item.upgradeIneligibilityReasonResId?.let { reasonResId ->
            AnimatedVisibility(
                visible = isExpanded,
                enter = expandVertically(),
                exit = shrinkVertically()
            ) {
                Text(
                    text = stringResource(reasonResId),
                    color = TicketsSDKTheme.colors.onSurface,
                    style = TicketsSDKTheme.typography.titleSmall.copy(
                        fontWeight = FontWeight.W400,
                        letterSpacing = 0.02.sp,
                        lineHeight = 18.sp
                    ),
                    modifier = Modifier.padding(top = TicketsSDKTheme.spacings.small),
                )
            }
        }
    }
}

/**
 * Turns nested LabeledValue lists into display text. Each outer entry becomes one line, and each
 * pair inside it becomes "LABEL VALUE" with both parts uppercased. Pairs are joined with ", " and
 * lines with "\n". For example, one line holding labels that resolve to L1 and L2 with values
 * "101" and "a" gives "L1 101, L2 A". An empty outer list gives "". The function is a composable
 * because labels are read with stringResource.
 */
@Composable
private fun List<List<LabeledValue>>.resolveSeatLocation(): String =
    this.map { it.map { labeledValue -> stringResource(labeledValue.labelResId).uppercase() to labeledValue.value.uppercase() } }
        .joinToString("\n") { it.joinToString(", ") { (label, value) -> "$label $value" } }

/**
 * Renders the full sheet in night mode with a subtitle. The second order has empty seatLines, so
 * its row shows no seat line.
 */
@Composable
@Preview(name = "DarkMode", uiMode = UI_MODE_NIGHT_YES)
fun OrderSelectorBottomSheetDarkModePreview() {
    val orders = listOf(
        OrderSelectorUIItem(
            id = "12345",
            ticketAmount = 2,
            seatLines = listOf(
                listOf(
                    LabeledValue(R.string.orders_screen_section_label, "101"),
                    LabeledValue(R.string.orders_screen_row_label, "20"),
                    LabeledValue(R.string.orders_screen_seats_label, "1-2")
                )
            ),
            purchaseDate = "July 12, 2023"
        ),
        OrderSelectorUIItem(
            id = "67890",
            ticketAmount = 4,
            seatLines = emptyList(),
            purchaseDate = "June 1, 2023"
        )
    )
    TicketsSDKTheme {
        OrderSelectorBottomSheet(
            title = "P!NK: Summer Carnival 2023",
            subtitle = "Sun, Aug 13 - 7:30 PM • Citi Field",
            orders = orders,
            onOrderClicked = { },
            onDismiss = { }
        )
    }
}

/**
 * Same sample orders as the dark-mode preview, but with a null subtitle, so the subtitle item is
 * left out of the list.
 */
@Composable
@Preview()
fun OrderSelectorBottomSheetNoSubtitlePreview() {
    val orders = listOf(
        OrderSelectorUIItem(
            id = "12345",
            ticketAmount = 2,
            seatLines = listOf(
                listOf(
                    LabeledValue(R.string.orders_screen_section_label, "101"),
                    LabeledValue(R.string.orders_screen_row_label, "20"),
                    LabeledValue(R.string.orders_screen_seats_label, "1-2")
                )
            ),
            purchaseDate = "July 12, 2023"
        ),
        OrderSelectorUIItem(
            id = "67890",
            ticketAmount = 4,
            seatLines = emptyList(),
            purchaseDate = "June 1, 2023"
        )
    );
    TicketsSDKTheme {
        OrderSelectorBottomSheet(
            title = "P!NK: Summer Carnival 2023",
            subtitle = null,
            orders = orders,
            onOrderClicked = { },
            onDismiss = { }
        )
    }
}

/**
 * Renders one eligible row on its own, outside any sheet, so the row layout can be checked in
 * isolation.
 */
@Preview
@Composable
private fun OrderSelectorListPreview() {
    val orders = listOf(
        OrderSelectorUIItem(
            id = "12345",
            ticketAmount = 2,
            seatLines = listOf(
                listOf(
                    LabeledValue(R.string.orders_screen_section_label, "101"),
                    LabeledValue(R.string.orders_screen_row_label, "20"),
                    LabeledValue(R.string.orders_screen_seats_label, "1-2")
                )
            ),
            purchaseDate = "July 12, 2023"
        )
    )
    TicketsSDKTheme {
        OrderSelectorItem(
            item = orders[0],
            onOrderClick = { }
        )
    }
}

/**
 * Renders one ineligible card, collapsed by default, on the sheet's container colour so the border
 * shows against it as it would in the sheet.
 */
@Preview
@Composable
private fun IneligibleOrderItemPreview() {
    val item = OrderSelectorUIItem(
        id = "99999",
        ticketAmount = 2,
        seatLines = listOf(
            listOf(
                LabeledValue(R.string.orders_screen_section_label, "200"),
                LabeledValue(R.string.orders_screen_row_label, "5"),
                LabeledValue(R.string.orders_screen_seats_label, "1-2")
            )
        ),
        purchaseDate = "May 1, 2023",
        upgradeIneligibilityReasonResId = R.string.orders_screen_upgrade_ineligibility_transfer_pending
    )
    TicketsSDKTheme {
        // The wrapping Column only supplies the sheet's background colour behind the card.
        Column(
            modifier = Modifier.background(TicketsSDKTheme.colors.surfaceContainerVariant)
        ) {
            IneligibleOrderItem(item = item)
        }
    }
}

/**
 * Renders the sheet with one eligible order followed by one ineligible order. This shows the
 * eligible rows listed first, then the ineligible cards.
 */
@Preview
@Composable
private fun OrderSelectorBottomSheetWithIneligibleOrdersPreview() {
    val eligibleOrders = listOf(
        OrderSelectorUIItem(
            id = "12345",
            ticketAmount = 2,
            seatLines = listOf(
                listOf(
                    LabeledValue(R.string.orders_screen_section_label, "101"),
                    LabeledValue(R.string.orders_screen_row_label, "20"),
                    LabeledValue(R.string.orders_screen_seats_label, "1-2")
                )
            ),
            purchaseDate = "July 12, 2023"
        )
    )
    val ineligibleOrders = listOf(
        OrderSelectorUIItem(
            id = "99999",
            ticketAmount = 2,
            seatLines = listOf(
                listOf(
                    LabeledValue(R.string.orders_screen_section_label, "200"),
                    LabeledValue(R.string.orders_screen_row_label, "5"),
                    LabeledValue(R.string.orders_screen_seats_label, "1-2")
                )
            ),
            purchaseDate = "May 1, 2023",
            upgradeIneligibilityReasonResId = R.string.orders_screen_upgrade_ineligibility_transfer_pending
        )
    )
    TicketsSDKTheme {
        OrderSelectorBottomSheet(
            title = "P!NK: Summer Carnival 2023",
            subtitle = "Sun, Aug 13 - 7:30 PM • Citi Field",
            orders = eligibleOrders,
            ineligibleOrders = ineligibleOrders,
            onOrderClicked = { },
            onDismiss = { }
        )
    }
}

/**
 * Here every eligible order has a ticketAmount of 1, which exercises the single-ticket string. The
 * two ineligible orders use different reason resources. The ids contain "/" and are used as-is in
 * keys and test tags.
 */
@Preview
@Composable
private fun OrderSelectorBottomSheetWithMultipleIneligibleOrdersPreview() {
    val eligibleOrders = listOf(
        OrderSelectorUIItem(
            id = "21-23456/NY1",
            ticketAmount = 1,
            seatLines = listOf(
                listOf(
                    LabeledValue(R.string.orders_screen_section_label, "105"),
                    LabeledValue(R.string.orders_screen_row_label, "A"),
                    LabeledValue(R.string.orders_screen_seats_label, "3-4")
                )
            ),
            purchaseDate = "5/7/24 - 7:45PM"
        ),
        OrderSelectorUIItem(
            id = "21-23456/NY2",
            ticketAmount = 1,
            seatLines = listOf(
                listOf(
                    LabeledValue(R.string.orders_screen_section_label, "106"),
                    LabeledValue(R.string.orders_screen_row_label, "A"),
                    LabeledValue(R.string.orders_screen_seats_label, "3-4")
                )
            ),
            purchaseDate = "5/7/24 - 7:45PM"
        )
    )
    val ineligibleOrders = listOf(
        OrderSelectorUIItem(
            id = "21-23456/NY3",
            ticketAmount = 2,
            seatLines = listOf(
                listOf(
                    LabeledValue(R.string.orders_screen_section_label, "107"),
                    LabeledValue(R.string.orders_screen_row_label, "A"),
                    LabeledValue(R.string.orders_screen_seats_label, "3-4")
                )
            ),
            purchaseDate = "4/7/24 - 2:31PM",
            upgradeIneligibilityReasonResId = R.string.orders_screen_upgrade_ineligibility_transfer_pending
        ),
        OrderSelectorUIItem(
            id = "21-23456/NY4",
            ticketAmount = 2,
            seatLines = listOf(
                listOf(
                    LabeledValue(R.string.orders_screen_section_label, "108"),
                    LabeledValue(R.string.orders_screen_row_label, "A"),
                    LabeledValue(R.string.orders_screen_seats_label, "1-2")
                )
            ),
            purchaseDate = "4/7/24 - 2:31PM",
            upgradeIneligibilityReasonResId = R.string.orders_screen_upgrade_ineligibility_resale_pending
        )
    )
    TicketsSDKTheme {
        OrderSelectorBottomSheet(
            title = "Travis Scott - One Night Only In Utopia",
            subtitle = "Tue, 26 Nov 2024, 19:30 • The O2 Arena - London",
            orders = eligibleOrders,
            ineligibleOrders = ineligibleOrders,
            onOrderClicked = { },
            onDismiss = { }
        )
    }
}
