/*
 * Shows at most maxItems events in a themed vertical list and fills any shortfall with placeholder
 * rows, so the list always shows maxItems rows. EventListView hands the LazyColumn a content
 * lambda built by constructEventList, which emits the real event rows first and then the
 * placeholders. The lambda is cached with remember.
 */
package com.dranotix.mobile.core.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.dranotix.mobile.core.ui.R
import com.dranotix.mobile.core.ui.data.EventItemUiData
import com.dranotix.mobile.core.ui.theme.TicketmasterTheme
import com.dranotix.mobile.core.ui.utils.ClickType
import com.dranotix.mobile.core.ui.utils.UiColors
import com.dranotix.mobile.core.ui.utils.UiDimens
import com.dranotix.mobile.core.ui.utils.generateMockEventItemData

@Composable
fun EventListView(
    events: List<EventItemUiData>,
    dividerColor: Color = Color.White,
    maxItems: Int = 3,
    onClick: (ClickType) -> Unit
) {
    TicketmasterTheme {
        LazyColumn(
            verticalArrangement = Arrangement.spacedBy(UiDimens.spacer2),
            content = remember(events, maxItems, onClick, dividerColor) {
                constructEventList(events, maxItems, onClick, dividerColor)
            }
        )
    }
}

/**
 * Placeholder row for an unused slot, sized with the list-item height dimension and showing a
 * centred "no other events" label.
 */
@Composable
fun EmptyEventItemView() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(UiDimens.eventListItemHeight)
            .background(UiColors.obsidian),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.no_other_events),
            style = MaterialTheme.typography.labelLarge.copy(color = UiColors.ammonite)
        )
    }
}

@Preview
@Composable
fun PreviewEventListView() {
    TicketmasterTheme {
        // Six mock events with a cap of three give three real rows and no placeholders.
        EventListView(
            events = generateMockEventItemData(6),
            maxItems = 3,
            onClick = {}
        )
    }
}

/**
 * Returns the LazyColumn content rather than emitting it directly, so the caller can cache it.
 */
private fun constructEventList(
    events: List<EventItemUiData>,
    maxItems: Int,
    onClick: (ClickType) -> Unit,
    dividerColor: Color,
): LazyListScope.() -> Unit = {
    val displayableItems = events.take(maxItems)
    // Real event items
    items(displayableItems) { data ->
        EventItemView(
            event = data,
            onClick = onClick,
            color = dividerColor,
            hideIcon = true
        )
    }
    // Pad missing items with empty views
    val missingItems = maxItems - events.size
    items(
        count = missingItems.coerceAtLeast(0),
        itemContent = { EmptyEventItemView() }
    )
}
