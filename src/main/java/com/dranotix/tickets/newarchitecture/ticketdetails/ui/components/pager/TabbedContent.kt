/*
 * Lays out a tab strip over a paged content area, with one caller-owned PagerState deciding which
 * page is shown. The tab row reads currentPage to choose the highlighted tab, the indicator
 * position and the text styling. Tab clicks write back to that same state through a coroutine. The
 * pager then calls the caller's content lambda with each page index it composes.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.pager

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

import kotlinx.coroutines.launch

/**
 * Tab row above a horizontal pager. Selection follows [pagerState]; tapping a tab
 * animates the pager to that page. The pager itself does not accept swipe gestures.
 */
@Composable
internal fun TabbedContent(
    tabs: List<String>,
    pagerState: PagerState,
    modifier: Modifier = Modifier,
    content: @Composable (pageIndex: Int) -> Unit,
) {
    // animateScrollToPage is a suspend function, so onClick needs a scope to launch it in; this
    // scope is tied to the composition, and a running animation is cancelled if TabbedContent
    // leaves it.
    val scope = rememberCoroutineScope()
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // zIndex(1f) paints the tab row after its sibling pager, so anything the pager draws
        // outside its own bounds stays underneath the tabs.
        TabRow(
            selectedTabIndex = pagerState.currentPage,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .zIndex(1f),
            containerColor = TicketsSDKTheme.colors.surfaceVariant,
            indicator = { tabPositions ->
                if (pagerState.currentPage < tabPositions.size) {
                    // The indicator is skipped when currentPage has no tab position: a pager with
                    // 4 pages and 3 tabs showing page 3 would otherwise index past the end of
                    // tabPositions.
                    TabRowDefaults.SecondaryIndicator(
                        Modifier
                            .tabIndicatorOffset(tabPositions[pagerState.currentPage])
                            .height(4.dp),
                        color = TicketsSDKTheme.colors.pageIndicatorSelected,
                    )
                }
            },
            divider = {},
            tabs = {
                tabs.forEachIndexed { index, title ->
                    val isSelected = pagerState.currentPage == index
                    // A selected tab gets the onSurface colour and bold weight, and the others get
                    // the secondary colour and normal weight; maxLines = 1 keeps each title on a
                    // single line.
                    Tab(
                        selected = isSelected,
                        onClick = {
                            scope.launch { pagerState.animateScrollToPage(index) }
                        },
                        text = {
                            Text(
                                text = title,
                                color = if (isSelected) TicketsSDKTheme.colors.onSurface else TicketsSDKTheme.colors.onSurfaceSecondary,
                                maxLines = 1,
                                style = TicketsSDKTheme.typography.titleSmall.copy(
                                    fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
                                ),
                            )
                        },
                    )
                }
            },
        )

        // Because userScrollEnabled is false, the page changes only when code calls pagerState.
        // Here that is the tab clicks above, which animate through any pages in between.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxWidth(),
            userScrollEnabled = false,
            pageContent = { page -> content(page) },
        )
    }
}

@Preview(showBackground = true, name = "TabbedContent with Tabs")
@Composable
private fun TabbedContentPreview() {
    TicketsSDKTheme {

    }
}
