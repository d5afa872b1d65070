/*
 * Draws the pill-shaped page indicator for a pager of tickets, plus previews that render it in
 * light and dark mode. PagerIndicator reads only pageCount, currentPage and isScrollInProgress
 * from the given PagerState. From those it picks a fixed pill width and, while scrolling, a
 * selected slot for a five-slot window. It then emits one PagerIndicatorDot per slot, or a text
 * caption when the pager is idle. PagerIndicatorDot turns its three flags into a size and a theme
 * color, so all dot sizing lives there.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.pager

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.shadow.Shadow
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp

import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

import io.mockk.every
import io.mockk.mockk

/*
While the pager is scrolling, one dot is shown per page when there are fewer than 5 pages.
With 5 or more pages, five dots act as a sliding window: the dot of the current page is selected
and the dots towards the hidden pages are drawn smaller and smallest.
When the pager is not scrolling, a "<current> of <total>" caption is shown instead.
*/
@Composable
fun PagerIndicator(pagerState: PagerState,) {
    // The width depends only on the page count, not on scrolling, so the pill keeps its size when
    // the caption and the dots swap. Every count of 5 or more shares 94dp because at most five
    // dots are drawn.
    val ticketCount = pagerState.pageCount
    val width = when {
        ticketCount >= 5 -> 94.dp
        ticketCount == 4 -> 88.dp
        else -> 76.dp
    }

    // In dark mode the shadow is pushed further right and down and spread by 4dp; in light mode it
    // sits 2dp below with no spread.
    val isDarkMode = isSystemInDarkTheme()
    val offset = if (isDarkMode) DpOffset(x = 8.dp, y = 4.dp) else DpOffset(x = 0.dp, y = 2.dp)
    val spread = if (isDarkMode) 4.dp else 0.dp

    // Padding comes first, so the 16dp and 4dp margins lie outside the fixed height and width.
    // dropShadow precedes background, so the shadow is drawn behind the filled shape, and both use
    // the same 12dp corners.
    Row (
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 4.dp)
            .height(16.dp)
            .width(width)
            .dropShadow(
                shape = RoundedCornerShape(12.dp),
                shadow = Shadow(
                    radius = 7.5.dp,
                    color = Color(0x1F121212),
                    spread = spread,
                    offset = offset
                )
            )
            .background(color = TicketsSDKTheme.colors.surfaceContainerVariant, shape = RoundedCornerShape(12.dp)),
        horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // derivedStateOf makes this read recompose only when isScrollInProgress flips between true
        // and false.
        val isScrolling by remember { derivedStateOf { pagerState.isScrollInProgress } }
        // currentPage is zero-based and is read directly on every composition, so the selection
        // follows the page as it changes.
        val pagerPos = pagerState.currentPage
        // others is the index of the middle slot of the five; a selected slot equal to it means
        // the current page is centred in the window.
        val others = 2
        if (isScrolling) {
            if (ticketCount < 5) {
                repeat(ticketCount) { dotIndex ->
                    PagerIndicatorDot(isSelected = dotIndex == pagerPos)
                }
            } else {
                val secondLastTicket = ticketCount - 2
                val thirdLastTicket = ticketCount - 3
                val lastTicket = ticketCount - 1
                // firstDotPos is the slot, 0 to 4, that holds the selected dot. The first two and
                // last two pages pin the selection towards the window edge; every other page is
                // centred on slot 2. With 8 pages, page 1 maps to slot 1, page 6 to slot 3, page 7
                // to slot 4, and pages 2 to 5 to slot 2.
                val firstDotPos: Int = when {
                    pagerPos == 0 || pagerPos == 1 -> pagerPos
                    pagerPos == secondLastTicket -> 3
                    pagerPos == lastTicket -> 4
                    else -> others
                }

                for (dotIndex in 0..4) {
                    when {
                        // Near the start, every earlier page is already visible, so only the right
                        // edge shrinks. Page 1 gives normal, selected, normal, smaller, smallest.
                        firstDotPos < others -> {
                            when(dotIndex) {
                                firstDotPos -> PagerIndicatorDot(isSelected = true)
                                3 -> PagerIndicatorDot(isSmaller = true)
                                4 -> PagerIndicatorDot(isSmallest = true)
                                else -> PagerIndicatorDot()
                            }
                        }
                        // A centred page shrinks each side that still hides pages. With 50 pages
                        // and page 45, the row is smallest, smaller, selected, smaller, smallest.
                        firstDotPos == others -> {
                            when (dotIndex) {
                                // On page 2, pages 0 and 1 fill slots 0 and 1 exactly, so nothing
                                // is hidden on the left and those dots stay full size.
                                0 -> if (pagerPos != 2) PagerIndicatorDot(isSmallest = true) else PagerIndicatorDot()
                                1 -> if (pagerPos != 2) PagerIndicatorDot(isSmaller = true) else PagerIndicatorDot()
                                2 -> PagerIndicatorDot(isSelected = true)
                                // On the third-last page, the two remaining pages fill slots 3 and
                                // 4, so the right side stays full size. With exactly 5 pages, page
                                // 2 meets both this check and the one above, giving four plain
                                // dots around the selected one.
                                3 -> if (pagerPos == thirdLastTicket) PagerIndicatorDot() else PagerIndicatorDot(isSmaller = true)
                                4 -> if (pagerPos == thirdLastTicket) PagerIndicatorDot() else PagerIndicatorDot(isSmallest = true)
                            }
                        }
                        // On the second-last page, slot 4 is the last page and stays plain, while
                        // the left edge shrinks towards the hidden earlier pages.
                        firstDotPos == 3 -> {
                            when (dotIndex) {
                                0 -> PagerIndicatorDot(isSmallest = true)
                                1 -> PagerIndicatorDot(isSmaller = true)
                                3 -> PagerIndicatorDot(isSelected = true)
                                else -> PagerIndicatorDot()
                            }
                        }
                        // On the last page, the selection sits in the final slot and only slots 0
                        // and 1 shrink.
                        firstDotPos == 4 -> {
                            when (dotIndex) {
                                0 -> PagerIndicatorDot(isSmallest = true)
                                1 -> PagerIndicatorDot(isSmaller = true)
                                4 -> PagerIndicatorDot(isSelected = true)
                                else -> PagerIndicatorDot()
                            }
                        }
                    }
                }
            }
        } else {
            // Adding 1 turns the zero-based page into a one-based number, so page 0 of 3 reads "1
            // of 3". The test tag lets UI tests find this text node.
            Text("${pagerPos + 1} of $ticketCount",
                Modifier.testTag("tmsdk_ticket_page_count"),
                color = TicketsSDKTheme.colors.onSurface,
                style = TicketsSDKTheme.typography.captionSmall
            )
        }
    }
}

/**
 * isSelected takes precedence over isSmaller, and isSmaller over isSmallest, when choosing the
 * width. A dot with no flags is a plain 8dp by 8dp square with rounded corners.
 */
@Composable
private fun PagerIndicatorDot(isSelected: Boolean = false, isSmaller: Boolean = false, isSmallest: Boolean = false) {
    val width: Dp = when {
        isSelected -> 20.dp
        isSmaller -> 6.dp
        isSmallest -> 4.dp
        else -> 8.dp
    }
    // Height ignores isSelected, so the selected dot is a 20dp by 8dp bar, while the smaller and
    // smallest dots are 6dp and 4dp squares.
    val height: Dp = if (isSmaller) 6.dp else if (isSmallest) 4.dp else 8.dp
    // Color depends only on selection; the smaller and smallest dots share the unselected color.
    val color: Color = if (isSelected) {
        TicketsSDKTheme.colors.pageIndicatorSelected
    } else {
        TicketsSDKTheme.colors.pageIndicatorUnselected
    }
    Box(
        modifier = Modifier
            .width(width = width)
            .height(height = height)
            .background(color = color, shape = RoundedCornerShape(4.dp))
    )
}

@Preview(
    name = "Pager indicator - single ticket",
    showBackground = true,
    backgroundColor = 0xFFF1F1EF
)
@Composable
private fun PagerIndicatorSingleTicketPreview() {
    TicketsSDKTheme {
        // Each preview stubs all three PagerState members that PagerIndicator reads. An unstubbed
        // call on a default mockk mock throws, so a new read in PagerIndicator needs a stub here
        // too.
        val mockPagerState: PagerState = mockk()
        // One page that is not scrolling shows the caption "1 of 1" in the narrowest, 76dp, pill.
        every { mockPagerState.pageCount } returns 1
        every { mockPagerState.isScrollInProgress } returns false
        every { mockPagerState.currentPage } returns 0

        PagerIndicator(pagerState = mockPagerState)
    }
}

@Preview(
    name = "Pager indicator - first of three tickets",
    showBackground = true,
    backgroundColor = 0xFFF1F1EF
)
@Composable
private fun PagerIndicatorFirstOfThreePreview() {
    TicketsSDKTheme {
        val mockPagerState: PagerState = mockk()
        // Three pages while scrolling take the fewer-than-five branch: three dots, the first
        // selected.
        every { mockPagerState.pageCount } returns 3
        every { mockPagerState.isScrollInProgress } returns true
        every { mockPagerState.currentPage } returns 0

        PagerIndicator(pagerState = mockPagerState)
    }
}

@Preview(
    name = "Pager indicator - middle ticket",
    showBackground = true,
    backgroundColor = 0xFFF1F1EF
)
@Composable
private fun PagerIndicatorMiddleTicketPreview() {
    TicketsSDKTheme {
        val mockPagerState: PagerState = mockk()
        // Six pages on page 3 make that page the third-last, so the row is smallest, smaller,
        // selected, plain, plain.
        every { mockPagerState.pageCount } returns 6
        every { mockPagerState.isScrollInProgress } returns true
        every { mockPagerState.currentPage } returns 3

        PagerIndicator(pagerState = mockPagerState)
    }
}

@Preview(
    name = "Pager indicator - last of four tickets",
    showBackground = true,
    backgroundColor = 0xFFF1F1EF
)
@Composable
private fun PagerIndicatorLastOfFourPreview() {
    TicketsSDKTheme {
        val mockPagerState: PagerState = mockk()
        // Four pages give the 88dp width and four dots with the last one selected.
        every { mockPagerState.pageCount } returns 4
        every { mockPagerState.isScrollInProgress } returns true
        every { mockPagerState.currentPage } returns 3

        PagerIndicator(pagerState = mockPagerState)
    }
}

@Preview(
    name = "Pager indicator - many tickets",
    showBackground = true,
    backgroundColor = 0xFFF1F1EF
)
@Composable
private fun PagerIndicatorManyTicketsPreview() {
    TicketsSDKTheme {
        val mockPagerState: PagerState = mockk()
        // Fifty pages on page 45 fall in the centred case with hidden pages on both sides, so both
        // edges shrink.
        every { mockPagerState.pageCount } returns 50
        every { mockPagerState.isScrollInProgress } returns true
        every { mockPagerState.currentPage } returns 45

        PagerIndicator(pagerState = mockPagerState)
    }
}

@Preview(
    name = "Pager indicator - single ticket - Dark mode",
    showBackground = true,
    backgroundColor = 0xFFF1F1EF,
    uiMode = UI_MODE_NIGHT_YES
)
@Composable
private fun PagerIndicatorSingleTicketDarkModePreview() {
    TicketsSDKTheme {
        val mockPagerState: PagerState = mockk()
        every { mockPagerState.pageCount } returns 1
        every { mockPagerState.isScrollInProgress } returns false
        every { mockPagerState.currentPage } returns 0

        PagerIndicator(pagerState = mockPagerState)
    }
}

@Preview(
    name = "Pager indicator - first of three tickets - Dark mode",
    showBackground = true,
    backgroundColor = 0xFFF1F1EF,
    uiMode = UI_MODE_NIGHT_YES
)
@Composable
private fun PagerIndicatorFirstOfThreeDarkModePreview() {
    TicketsSDKTheme {
        val mockPagerState: PagerState = mockk()
        every { mockPagerState.pageCount } returns 3
        every { mockPagerState.isScrollInProgress } returns true
        every { mockPagerState.currentPage } returns 0

        PagerIndicator(pagerState = mockPagerState)
    }
}

@Preview(
    name = "Pager indicator - middle ticket - Dark mode",
    showBackground = true,
    backgroundColor = 0xFFF1F1EF,
    uiMode = UI_MODE_NIGHT_YES
)
@Composable
private fun PagerIndicatorMiddleTicketDarkModePreview() {
    TicketsSDKTheme {
        val mockPagerState: PagerState = mockk()
        every { mockPagerState.pageCount } returns 6
        every { mockPagerState.isScrollInProgress } returns true
        every { mockPagerState.currentPage } returns 3

        PagerIndicator(pagerState = mockPagerState)
    }
}

@Preview(
    name = "Pager indicator - many tickets - Dark mode",
    showBackground = true,
    backgroundColor = 0xFFF1F1EF,
    uiMode = UI_MODE_NIGHT_YES
)
@Composable
private fun PagerIndicatorManyTicketsDarkModePreview() {
    TicketsSDKTheme {
        val mockPagerState: PagerState = mockk()
        every { mockPagerState.pageCount } returns 50
        every { mockPagerState.isScrollInProgress } returns true
        // Page 10 of 50 yields the same centred, double-shrunk row as page 45.
        every { mockPagerState.currentPage } returns 10

        PagerIndicator(pagerState = mockPagerState)
    }
}
