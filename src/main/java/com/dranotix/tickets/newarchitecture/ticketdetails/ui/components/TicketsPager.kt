/*
 * Displays a horizontally paged carousel of ticket cards, or voucher cards when the vouchers tab
 * is selected, that slides in from the right the first time it is laid out, with a page indicator
 * below it. TicketsPager keeps one pager state per tab and lets the selected tab decide which one
 * drives the HorizontalPager. The same state goes to TicketCount, which shows an "n of m" label
 * while the pager is idle and a row of TicketCountDots while it scrolls. The measured width, the
 * offset animation and the alpha together form the one-time entrance animation, and changes to the
 * ticket page are reported through onTicketPageChanged.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.dranotix.core.arch.presentation.viewmodel.BaseIntent
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.TicketTabs
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.SensorDataUI
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUI
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUIItem
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.VoucherUI
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.previews.TicketUIPreviewParameterProvider
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.tooling.preview.PreviewParameter
import kotlin.math.abs
import kotlin.math.max

/**
 * Each page renders EventTicketItem at a fixed width narrower than the container, so the
 * neighbouring cards peek in from both sides; a null onIntent is replaced with a no-op before it
 * reaches the cards.
 */
@Composable
fun TicketsPager(
    selectedTab: TicketTabs,
    ticketUIItems: List<TicketUIItem>,
    initialPage: Int,
    image: String?,
    sensorDataUI: SensorDataUI? = null,
    shouldShowTmLogo: Boolean = true,
    shouldShowAlternateDependentMessage: Boolean = true,
    vouchers: List<VoucherUI>,
    modifier: Modifier,
    onWayFindingClick: (String) -> Unit,
    onTicketPageChanged: (TicketUIItem) -> Unit,
    onIntent: ((BaseIntent) -> Unit)? = {}
) {
    // The page count lambda reads the list size each time it is queried, so the count follows the
    // list; initialPage applies only when the state is first created.
    val ticketsPagerState = rememberPagerState(initialPage = initialPage) { ticketUIItems.size }
    val vouchersPagerState = rememberPagerState { vouchers.size }
    // Both states stay remembered, so switching tabs swaps which one drives the pager while each
    // keeps its own position.
    val selectedPagerState = if (selectedTab == TicketTabs.Tickets) ticketsPagerState else vouchersPagerState
    // Both sides are padded by peekSpace, so the page width is the available width minus 50dp; on
    // a 360dp screen that gives 310dp cards.
    val peekSpace = 25.dp
    val ticketSpacing = 12.dp
    // Zero means the width has not been measured yet; onGloballyPositioned fills it in once.
    var totalWidthPx by remember { mutableIntStateOf(0) }
    var offsetX = remember { Animatable(0f) }
    // The column starts fully transparent so it does not show at its resting place before the
    // entrance animation has moved it off to the right.
    var alpha = remember { mutableFloatStateOf(0f) }

    // This is keyed only on the ticket pager's page, so swiping vouchers never fires the callback;
    // getOrNull skips the call when the ticket list is empty.
    LaunchedEffect(ticketsPagerState.currentPage) {
        val ticket = ticketUIItems.getOrNull(ticketsPagerState.currentPage) ?: return@LaunchedEffect
        onTicketPageChanged(ticket)
    }

    // Runs once the width becomes positive: it jumps the content one full width to the right, only
    // then makes it visible, and slides it back to 0 over 500ms. Setting alpha before snapTo would
    // flash the content in place for a frame.
    LaunchedEffect(totalWidthPx) {
        if (totalWidthPx <= 0) return@LaunchedEffect
        offsetX.snapTo(totalWidthPx.toFloat())
        alpha.floatValue = 1f
        offsetX.animateTo(0f, tween(500))
    }

    Column(
        modifier = modifier
            .background(TicketsSDKTheme.colors.surfaceVariant)
            .fillMaxWidth()
            .alpha(alpha.floatValue)
            .onGloballyPositioned { coordinates ->
                if (totalWidthPx == 0) {
                    // Only the first measurement is kept, so later size changes do not re-key the
                    // effect and replay the entrance.
                    totalWidthPx = coordinates.size.width
                }
            }
            .offset { IntOffset(offsetX.value.toInt(), 0) },
        verticalArrangement = Arrangement.spacedBy(ticketSpacing),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // BoxWithConstraints supplies maxWidth, which is needed to give every page the same fixed
        // width.
        BoxWithConstraints {
            val itemWidth = maxWidth - peekSpace * 2
            HorizontalPager(
                state = selectedPagerState,
                contentPadding = PaddingValues(horizontal = peekSpace),
                pageSize = PageSize.Fixed(itemWidth),
                pageSpacing = ticketSpacing,
                modifier = Modifier
                    .align(Alignment.Center)
                    .background(TicketsSDKTheme.colors.surfaceVariant)
                    .fillMaxWidth()
            ) { pageIndex ->
                val ticketItem = ticketUIItems.getOrNull(pageIndex) ?: ticketUIItems.firstOrNull() ?: return@HorizontalPager
                // On the tickets tab the voucher is null. On the vouchers tab the ticket on the
                // line above is still looked up by the same index and falls back to the first
                // ticket, so an empty ticket list leaves every voucher page blank.
                val voucherItem = if (selectedTab == TicketTabs.Vouchers) vouchers.getOrNull(pageIndex) ?: vouchers.firstOrNull() ?: return@HorizontalPager else null
                // Pages other than the settled current one are hidden from accessibility, so
                // screen readers only read the centred card.
                val isCurrentPage = pageIndex == selectedPagerState.currentPage
                EventTicketItem(
                    modifier = Modifier
                        .width(itemWidth)
                        .graphicsLayer {
                        // The distance in pages from the current page, including a partial drag.
                        // For current page 2 with fraction 0.3, page 3 gives |2-3+0.3| = 0.7, so 1
                        // - 0.14 = 0.86, which is clamped to 0.96. Only offsets under 0.2 scale
                        // above 0.96, so neighbours sit at 0.96 height.
                        val pageOffset = abs(selectedPagerState.currentPage - pageIndex + selectedPagerState.currentPageOffsetFraction)
                        val minScale = 0.96f
                        val maxScale = 1f
                        scaleY = max(minScale, maxScale - (pageOffset * 0.2f))
                    }
                    .semantics { if (!isCurrentPage) { hideFromAccessibility() } },
                    sensorDataUI = sensorDataUI,
                    ticketUIItem = ticketItem,
                    image = image,
                    shouldShowTmLogo = shouldShowTmLogo,
                    shouldShowAlternateDependentMessage = shouldShowAlternateDependentMessage,
                    onWayFindingClick = { onWayFindingClick(ticketItem.id) },
                    voucher = voucherItem,
                    selectedTab = selectedTab,
                    onIntent = onIntent ?: {}
                )
            }
        }
        // A single page gets no indicator at all.
        if (selectedPagerState.pageCount > 1) {
            TicketCount(selectedPagerState)
        }
    }
}

@Composable
fun TicketCount(pagerState: PagerState) {
    val itemCount = pagerState.pageCount
    // The dot row never shows more than five dots, so every count of five or more shares the 94dp
    // pill.
    val width = if (itemCount >= 5) 94.dp else if (itemCount == 4) 88.dp else 76.dp
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 2.dp)
            .height(22.dp)
            .width(width)
            .background(
                TicketsSDKTheme.colors.surfaceContainerVariant,
                RoundedCornerShape(12.dp)
            ),
        horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // derivedStateOf recomposes this row only when the scrolling flag flips, not on every
        // scroll frame.
        val isDragged by remember { derivedStateOf { pagerState.isScrollInProgress } }
        val centerIndex = pagerState.currentPage
        if (isDragged) {
            // under 5 elements all will show, same size
            if (itemCount < 5) {
                // With fewer than five pages there is one full dot per page, and the current page
                // gets the wide one.
                for (i in 0..<itemCount) {
                    val isSelected = i == centerIndex
                    TicketCountDots(isSelected)
                }
            // Whenever total ticket size is 5 or more here logic will be applied.
            } else {
                // secondLastIndex holds itemCount - 3. When the centre dot is on that page, the
                // last two pages are real dots and are not shrunk.
                val secondLastIndex = itemCount - 3
                val penultimateIndex = itemCount - 2
                val lastIndex = itemCount - 1
                var scrollPosition: Int
                // position of the selected dot among the five shown dots
                scrollPosition = when(centerIndex) {
                    0, 1 -> centerIndex
                    penultimateIndex -> 3
                    lastIndex -> 4
                    else -> 2
                }
                // selected dot within the first two positions
                for (i in 0..4) {
                    // Near the start, the two trailing dots shrink to hint that more pages follow.
                    if (scrollPosition < 2) {
                        when(i) {
                            scrollPosition -> TicketCountDots(true)
                            3 -> TicketCountDots(isSmaller = true)
                            4 -> TicketCountDots(isSmallest = true)
                            else -> TicketCountDots()
                        }
                    // whenever scrollPosition is in center
                    } else if (scrollPosition == 2) {
                        // In the middle slot, the leading dots shrink unless the page is 2,
                        // meaning pages 0 and 1 are what they stand for, and the trailing dots
                        // shrink unless the page is itemCount - 3. With 8 pages on page 4 this
                        // gives smallest, smaller, selected, smaller, smallest.
                        when(i) {
                            0 -> {
                                if (centerIndex != 2) TicketCountDots(isSmallest = true)
                                else TicketCountDots()
                            }
                            1 -> {
                                if (centerIndex != 2) TicketCountDots(isSmaller = true)
                                else TicketCountDots()
                            }
                            2 -> TicketCountDots(true)
                            3 -> {
                                if (centerIndex == secondLastIndex) TicketCountDots()
                                else TicketCountDots(isSmaller = true)
                            }
                            4 -> {
                                if (centerIndex == secondLastIndex) TicketCountDots()
                                else TicketCountDots(isSmallest = true)
                            }
                        }
                    } else if (scrollPosition == 3) {
                        // Near the end this mirrors the start: the leading two dots shrink and the
                        // rest stay full-size, with the selected one in slot 3 or 4.
                        when(i) {
                            0 -> TicketCountDots(isSmallest = true)
                            1 -> TicketCountDots(isSmaller = true)
                            3 -> TicketCountDots(true)
                            else -> TicketCountDots()
                        }
                    } else if (scrollPosition == 4) {
                        when(i) {
                            0 -> TicketCountDots(isSmallest = true)
                            1 -> TicketCountDots(isSmaller = true)
                            4 -> TicketCountDots(true)
                            else -> TicketCountDots()
                        }
                    }
                }
            }
        } else {
            // ticket count label shows whenever view is not being dragged
            Text(
                text = "${pagerState.currentPage + 1} of ${pagerState.pageCount}",
                color = TicketsSDKTheme.colors.onSurface,
                style = TicketsSDKTheme.typography.bodySmall
            )
        }
    }
}

@Composable
fun TicketCountDots(
    isSelected: Boolean = false,
    isSmaller: Boolean = false,
    isSmallest: Boolean = false
) {
    // Width checks isSelected first, so a selected dot is always 20x8. The other sizes are 6x6 for
    // smaller, 4x4 for smallest and 8x8 by default, and the 4dp corners make the 8dp dots round.
    Box(
        modifier = Modifier
            .width(if (isSelected) 20.dp else if (isSmaller) 6.dp else if (isSmallest) 4.dp else 8.dp)
            .height(if (isSmaller) 6.dp else if (isSmallest) 4.dp else 8.dp)
            .background(
                color = if (isSelected) TicketsSDKTheme.colors.pageIndicatorSelected else TicketsSDKTheme.colors.pageIndicatorUnselected,
                shape = RoundedCornerShape(4.dp)
            )
    )
}

@PreviewLightDark
@Composable
fun TicketsPagerPreview(@PreviewParameter(TicketUIPreviewParameterProvider::class) ticket: TicketUI) {
    TicketsSDKTheme {
        // initialPage 1 opens the preview on the second ticket, and the empty voucher list leaves
        // the vouchers tab out.
        TicketsPager(
            selectedTab = TicketTabs.Tickets,
            ticketUIItems = ticket.ticketUIItems,
            initialPage = 1,
            image = null,
            sensorDataUI = null,
            shouldShowTmLogo = false,
            shouldShowAlternateDependentMessage = false,
            vouchers = emptyList(),
            modifier = Modifier,
            onWayFindingClick = {},
            onTicketPageChanged = {}
        )
    }
}

@PreviewLightDark
@Composable
fun TicketCountPreview() {
    // Five pages exercise the five-dot path during a scroll, while the static preview shows the "1
    // of 5" label.
    val ticketsPagerState = rememberPagerState { 5 }
    TicketsSDKTheme {
        TicketCount(ticketsPagerState)
    }
}

@PreviewLightDark
@Composable
fun TicketCountDotsSelectedPreview() {
    TicketsSDKTheme {
        // Positional arguments map to isSelected, isSmaller and isSmallest in that order.
        TicketCountDots(true, false, false)
    }
}

@PreviewLightDark
@Composable
fun TicketCountDotsSmallerPreview() {
    TicketsSDKTheme {
        TicketCountDots(false, true, false)
    }
}

@PreviewLightDark
@Composable
fun TicketCountDotsSmallestPreview() {
    TicketsSDKTheme {
        TicketCountDots(false, false, true)
    }
}
