/*
 * Renders TabbedContent in a preview with two tab labels over a two-page pager, where each page
 * shows its own index as text.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.pager

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

/**
 * Previews for TabbedContent component.
 */

@Preview
@Composable
fun TabbedContentPagesPreview() {
	// The page count of 2 matches the two labels in tabs, so each tab has one page.
	val pagerState = rememberPagerState(pageCount = { 2 })

	// TabbedContent passes the page index to the content lambda, which prints it so each page can
	// be told apart.
	TabbedContent(
		tabs = listOf("Tickets (3)", "Vouchers (2)"),
		pagerState = pagerState,
		content = { pageIndex ->
			Text(
				text = "Content for page $pageIndex",
				modifier = Modifier.fillMaxWidth()
			)
		}
	)
}
