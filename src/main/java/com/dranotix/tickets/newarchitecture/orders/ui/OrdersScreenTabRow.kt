/*
 * Draws the orders screen's tab bar, with one Material 3 tab for each entry in tabs. The selected
 * tab gets a custom 4dp indicator bar and a heavier text style. The row does not change its own
 * selection: a tab click only reports that tab through onTabClick. The caller must then pass the
 * new selectedTab back in.
 */
package com.dranotix.tickets.newarchitecture.orders.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Tab
import androidx.compose.material3.PrimaryTabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import kotlin.ranges.coerceAtLeast

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun OrdersScreenTabRow(
    selectedTab: OrdersTab,
    tabs: List<OrdersTab>,
    onTabClick: (OrdersTab) -> Unit,
    modifier: Modifier,
) {
    // indexOf gives -1 when selectedTab is not in tabs, and that is clamped to 0. For example,
    // with tabs = [Tickets] and selectedTab = Extras, the indicator sits under Tickets while no
    // Tab reports selected.
    val selectedTabIndex = tabs.indexOf(selectedTab).coerceAtLeast(0)

    // The default divider is replaced with nothing because each tab draws its own 1dp gray
    // underline in TabContent. The indicator is a 4dp onSurface bar moved to the selected index
    // and inset by the xxsmall spacing.
    PrimaryTabRow(
        selectedTabIndex = selectedTabIndex,
        modifier = modifier,
        containerColor = TicketsSDKTheme.colors.surface,
        indicator = {
            Box(Modifier
                .tabIndicatorOffset(selectedTabIndex)
                .padding(
                    horizontal = TicketsSDKTheme.spacings.xxsmall
                )
                .height(4.dp)
                .background(TicketsSDKTheme.colors.onSurface)
            )
        },
        divider = {}
    ) {
        tabs.forEach { tab ->
            Tab(
                selected = selectedTab == tab,
                onClick = { onTabClick(tab) },
                modifier = Modifier.testTag(tab.testTag)
            ) {
                // The label is looked up from the tab's string resource id, so it follows the
                // device locale.
                TabContent(
                    stringResource(tab.title),
                    isTabSelected = selectedTab == tab
                )
            }
        }
    }
}

@Composable
private fun TabContent(
    text: String,
    isTabSelected: Boolean
) {
    Box(modifier = Modifier) {

        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(TicketsSDKTheme.spacings.medium),
            contentAlignment = Alignment.Center) {

            Text(
                text = text,
                color = TicketsSDKTheme.colors.onSurface,
                style = if(isTabSelected) {
                    TicketsSDKTheme.typography.labelMedium
                } else {
                    TicketsSDKTheme.typography.bodySmall
                }
            )
        }

        // This box is declared after the text box, so it is drawn on top of it at the bottom of
        // the tab. It is inset by the small spacing, which leaves gaps between the underlines of
        // neighbouring tabs.
        Box(modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = TicketsSDKTheme.spacings.small)
            .height(1.dp)
            .background(
                Color.Gray
            )
            .align(Alignment.BottomCenter)
        )
    }
}

@Preview
@Composable
fun PreviewOrdersScreenTabRow() {
    TicketsSDKTheme(){
    }
}

@Preview
@Composable
fun PreviewOrdersScreenDarkModeTabRow() {
    TicketsSDKTheme {

    }
}
