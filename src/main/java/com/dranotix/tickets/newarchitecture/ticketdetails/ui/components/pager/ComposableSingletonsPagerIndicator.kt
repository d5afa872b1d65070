/*
 * Renders PagerIndicator in Android Studio previews, each with its own pager state built by
 * rememberPagerState from a fixed page count and a zero-based starting page. The previews cover a
 * single page, three, four, five and ten pages, with starting pages at the first, second, middle
 * and last positions. The ones named for dark mode set no preview options beyond a name, so they
 * are configured like the earlier ones.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.pager

import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

/**
 * Previews for PagerIndicator component.
 */

@Preview(name = "1. One Page - Should Not Animate")
@Composable
fun PagerIndicatorOnePagePreview() {
    // A page count of one gives the indicator a single position, and initialPage 0 is the only
    // valid index.
    val pagerState = rememberPagerState(
        initialPage = 0,
        pageCount = { 1 }
    )
    PagerIndicator(pagerState = pagerState)
}

@Preview(name = "2. Three Pages - Animate After Scroll")
@Composable
fun PagerIndicatorThreePagesPreview() {
    // Three pages starting at index 0 puts the selection on the first of three positions.
    val pagerState = rememberPagerState(
        initialPage = 0,
        pageCount = { 3 }
    )
    PagerIndicator(pagerState = pagerState)
}

@Preview(name = "3. Five Pages - Animate After Scroll")
@Composable
fun PagerIndicatorFivePagesPreview() {
    // initialPage is zero-based, so 1 selects the second of the five pages.
    val pagerState = rememberPagerState(
        initialPage = 1,
        pageCount = { 5 }
    )
    PagerIndicator(pagerState = pagerState)
}

@Preview(name = "4. Page 4/4 - Last Selected")
@Composable
fun PagerIndicatorLastPagePreview() {
    // Index 3 with four pages is the last valid index (0..3), which matches the "4/4" in the
    // preview name.
    val pagerState = rememberPagerState(
        initialPage = 3,
        pageCount = { 4 }
    )
    PagerIndicator(pagerState = pagerState)
}

@Preview(name = "5. Page 5/10 - Middle Position")
@Composable
fun PagerIndicatorMiddlePagePreview() {
    // Index 4 out of 10 is the fifth page, so the "5/10" label counts from one while initialPage
    // counts from zero.
    val pagerState = rememberPagerState(
        initialPage = 4,
        pageCount = { 10 }
    )
    PagerIndicator(pagerState = pagerState)
}

@Preview(name = "6. Dark Mode - One Page")
@Composable
fun PagerIndicatorDarkModeOnePagePreview() {
    // These arguments are the same as the one-page preview above.
    val pagerState = rememberPagerState(
        initialPage = 0,
        pageCount = { 1 }
    )
    PagerIndicator(pagerState = pagerState)
}

@Preview(name = "7. Dark Mode - Three Pages")
@Composable
fun PagerIndicatorDarkModeThreePagesPreview() {
    val pagerState = rememberPagerState(
        initialPage = 0,
        pageCount = { 3 }
    )
    PagerIndicator(pagerState = pagerState)
}

@Preview(name = "8. Dark Mode - Five Pages")
@Composable
fun PagerIndicatorDarkModeFivePagesPreview() {
    // These arguments are the same as the five-page preview, with the second page selected.
    val pagerState = rememberPagerState(
        initialPage = 1,
        pageCount = { 5 }
    )
    PagerIndicator(pagerState = pagerState)
}

@Preview(name = "9. Dark Mode - Last Page")
@Composable
fun PagerIndicatorDarkModeLastPagePreview() {
    // Index 4 of 10 is the fifth page, not the last one at index 9.
    val pagerState = rememberPagerState(
        initialPage = 4,
        pageCount = { 10 }
    )
    PagerIndicator(pagerState = pagerState)
}
