/*
 * Draws a two-tab row with a custom 4 dp indicator and no divider line. The selected index, the
 * indicator position and the order of the tabs all come from TicketTabs ordinals. Each tab title
 * is a format string filled with that tab's count. Reordering or adding enum entries therefore
 * changes which tab is highlighted and needs a matching title.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.TicketTabs
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * Tickets / Vouchers tab row of the ticket details, each title with its count. Tapping a tab
 * reports it through [onClick]; the caller keeps the selection.
 */
@Composable
internal fun TicketDetailsTab(
    selectedTab: TicketTabs,
    ticketCount: Int,
    voucherCount: Int,
    onClick: (TicketTabs) -> Unit,
) {
    // Titles are keyed by enum value and filled in through format arguments, for example
    // ticketCount 3 goes into the tickets title. A TicketTabs entry added without a title here
    // makes titles.getValue throw.
    val titles = mapOf(
        TicketTabs.Tickets to stringResource(R.string.tickets_ticket_access_tickets_tab_title, ticketCount),
        TicketTabs.Vouchers to stringResource(R.string.tickets_ticket_access_vouchers_tab_title, voucherCount),
    )
    // selectedTabIndex and tabPositions are indexed by ordinal, and this matches the tab index
    // only because the tabs below are emitted in TicketTabs.entries order. divider = {} removes
    // the default line under the row.
    TabRow(
        selectedTabIndex = selectedTab.ordinal,
        modifier = Modifier.padding(horizontal = 16.dp),
        containerColor = TicketsSDKTheme.colors.surfaceVariant,
        indicator = { tabPositions ->
            TabRowDefaults.SecondaryIndicator(
                Modifier
                    .tabIndicatorOffset(tabPositions[selectedTab.ordinal])
                    .height(4.dp),
                color = TicketsSDKTheme.colors.pageIndicatorSelected,
            )
        },
        divider = {},
    ) {
        // Iterating entries emits one Tab per enum value in declaration order: Tickets at index 0
        // and Vouchers at index 1.
        TicketTabs.entries.forEach { tab ->
            val isSelected = tab == selectedTab
            // onClick fires for the tab that is already selected too, so the caller also receives
            // repeat taps.
            Tab(
                selected = isSelected,
                onClick = { onClick(tab) },
                text = {
                    Text(
                        text = titles.getValue(tab),
                        color = if (isSelected) TicketsSDKTheme.colors.onSurface else TicketsSDKTheme.colors.onSurfaceSecondary,
                        maxLines = 1,
                        style = TicketsSDKTheme.typography.titleSmall.copy(
                            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
                        ),
                    )
                },
            )
        }
    }
}
