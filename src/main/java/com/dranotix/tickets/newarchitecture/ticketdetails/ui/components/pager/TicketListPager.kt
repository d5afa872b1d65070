/*
 * Renders a horizontally paged list of ticket cards by handing the tickets to the generic
 * DraggableCardPager, which gets each ticket's id as its card key and a TicketCard as each page's
 * content. Callbacks from the pager and the card are turned into ticket ids, so callers receive
 * strings rather than TicketUIItem objects. The preview builds sample data and a pager state whose
 * page count follows the size of the sample list.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.pager

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import com.dranotix.core.arch.presentation.viewmodel.BaseIntent
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.SensorDataUI
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketFeatureFlags
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUIItem
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.VisualConfig
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.previews.TicketUIPreviewParameterProvider
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.ticketitem.components.card.TicketCard
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * pagerState is created by the caller and is not derived from tickets here. actionButtonsTopY,
 * hasTabs and modifier are forwarded to the pager unchanged.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TicketListPager(
    tickets: List<TicketUIItem>,
    visualConfig: VisualConfig,
    featureFlags: TicketFeatureFlags,
    pagerState: PagerState,
    actionButtonsTopY: Float,
    hasTabs: Boolean = false,
    modifier: Modifier = Modifier,
    onTicketPageChanged: (String) -> Unit = {},
    onCardDragStateChanged: (String, Boolean) -> Unit = { _, _ -> },
    onWayFindingClick: (String) -> Unit = {},
    onIntent: (BaseIntent) -> Unit = {},
) {
    // The index argument of getCardId is ignored because ticket ids are the card keys. Page-change
    // and wayfinding events are reduced to ticket.id, and the pager's drag flag is shown as the
    // card's selected state.
    DraggableCardPager<TicketUIItem>(
        items = tickets,
        pagerState = pagerState,
        actionButtonsTopY = actionButtonsTopY,
        hasTabs = hasTabs,
        modifier = modifier,
        getCardId = { ticket, _ -> ticket.id },
        visualConfig = visualConfig,
        onPageChanged = { ticket -> onTicketPageChanged(ticket.id) },
        onCardDragStateChanged = onCardDragStateChanged,
        cardContent = { ticket, isBeingDragged ->
            TicketCard(
                ticket = ticket,
                visualConfig = visualConfig,
                featureFlags = featureFlags,
                isSelected = isBeingDragged,
                onWayFindingClick = { onWayFindingClick(ticket.id) },
                onIntent = onIntent,
            )
        },
    )
}

@Preview(showBackground = true)
@Composable
private fun TicketListPagerPreview() {
    TicketsSDKTheme {
        // remember keeps the sample list across recompositions, so the pager and the page-count
        // lambda see the same items. Only the provider's first value is used.
        val tickets = remember {
            TicketUIPreviewParameterProvider().values.first().ticketUIItems
        }
        // The page count is read through the lambda, which gives one page per sample ticket.
        val pagerState = rememberPagerState(pageCount = { tickets.size })

        val visualConfig = VisualConfig(
            sensorDataUI = SensorDataUI(),
            shouldShowTmLogo = false,
        )

        val featureFlags = TicketFeatureFlags()

        BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
            // maxHeight.value is the box height as a plain dp number, which places
            // actionButtonsTopY at the box's bottom edge.
            TicketListPager(
                tickets = tickets,
                visualConfig = visualConfig,
                featureFlags = featureFlags,
                pagerState = pagerState,
                actionButtonsTopY = maxHeight.value,
                modifier = Modifier.fillMaxSize(),
            )
        }
    }
}
