/*
 * Supplies the Compose preview tooling with six named states of the loaded orders screen, each one
 * a LoadedContentPreviewData. Fixed fixtures are kept in private properties: the action bar state,
 * the ticket lists and the CMS modules. The values sequence combines these fixtures with orders
 * and event info built by two helper functions. Each scenario changes only one or two settings
 * from the Default one. createOrders wraps the ticket list a scenario uses, so that scenario's
 * tickets and orders stay in step. createEventInfo fixes every event field except venue
 * suppression, extras and the upsell landing page pair.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.TmxSuppressedVenueStatus
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.CMSModule
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.PrebuiltType
import com.dranotix.tickets.newarchitecture.orders.domain.EventSourceType
import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.FloatingActionBarState
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.OrderUIItem
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.LocalizedText
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.TicketUIItem
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.TicketUIItemInfo
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.EventInfo
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.Info

internal class LoadedContentPreviewProvider : PreviewParameterProvider<LoadedContentPreviewData> {

    /**
     * All three buttons get ButtonState(true, true). Every scenario shares this one instance, so
     * the action bar looks the same in every preview and no scenario tests a different button
     * state.
     */
    private val defaultFloatingActionBarState = FloatingActionBarState.TransferSellUpgrade(
        transfer = FloatingActionBarState.ButtonState(true, true),
        sell = FloatingActionBarState.ButtonState(true, true),
        upgrade = FloatingActionBarState.ButtonState(true, true)
    )

    /**
     * Each of the three tickets uses a different TicketUIItemInfo variant: LabelledList,
     * LabelledItemWithTitle and Title. A single preview therefore shows every ticket info shape.
     * linkedMapOf keeps insertion order, so the labels stay in the order Sec, Row, Seat.
     */
    private val defaultTickets = listOf(
        TicketUIItem(
            id = "preview-ticket-1",
            title = "fusce",
            isScanned = false,
            isUpgraded = false,
            info = TicketUIItemInfo.LabelledList(linkedMapOf("Sec" to "main22", "Row" to "9", "Seat" to "10")),
            status = null,
        ),
        TicketUIItem(
            id = "preview-ticket-2",
            title = "fusce",
            isScanned = false,
            isUpgraded = false,
            info = TicketUIItemInfo.LabelledItemWithTitle(
                item = LocalizedText(R.string.orders_screen_section_label) to "GA",
                text = LocalizedText(R.string.orders_screen_general_admission, listOf(""))
            ),
            status = null,
        ),
        TicketUIItem(
            id = "preview-ticket-3",
            title = "fusce",
            isScanned = false,
            isUpgraded = false,
            info = TicketUIItemInfo.Title(text = LocalizedText(R.string.orders_screen_general_admission, listOf(""))),
            status = null,
        )
    )

    /**
     * Both tickets set isUpgraded to true and share section and row, with seats 3 and 4. Each
     * title repeats the values in its labelled list. Only the "Upgraded Tickets" scenario uses
     * this list, together with the orders built from it.
     */
    private val upgradedTickets = listOf(
        TicketUIItem(
            id = "preview-ticket-upgraded-1",
            title = "SEC 120, ROW 1, SEAT 3",
            isScanned = false,
            isUpgraded = true,
            info = TicketUIItemInfo.LabelledList(linkedMapOf("Sec" to "120", "Row" to "1", "Seat" to "3")),
            status = null,
        ),
        TicketUIItem(
            id = "preview-ticket-upgraded-2",
            title = "SEC 120, ROW 1, SEAT 4",
            isScanned = false,
            isUpgraded = true,
            info = TicketUIItemInfo.LabelledList(linkedMapOf("Sec" to "120", "Row" to "1", "Seat" to "4")),
            status = null,
        )
    )

    /**
     * One Prebuilt VENUE_DIRECTIONS module and one Header whose fields are all null and whose list
     * is empty. All six scenarios share these two modules.
     */
    private val defaultCmsModules = listOf(
        CMSModule.Prebuilt(null, PrebuiltType.VENUE_DIRECTIONS, null, null, emptyList()),
        CMSModule.Header(null, null, null, null, null, null, emptyList())
    )

    /**
     * Kotlin initializes properties in the order they are written. The fixture properties above
     * must therefore stay declared before this sequence; if they were moved below it, they would
     * still be null when the sequence is built. The name field gives each scenario its label in
     * the preview tooling.
     */
    override val values: Sequence<LoadedContentPreviewData> = sequenceOf(
        LoadedContentPreviewData(
            name = "Default",
            floatingActionBarState = defaultFloatingActionBarState,
            eventInfo = createEventInfo(TmxSuppressedVenueStatus.TmxNotSuppressedVenueStatus, true),
            tickets = defaultTickets,
            orders = createOrders(defaultTickets),
            cmsModules = defaultCmsModules,
            shouldShowLoadingOverlay = false,
        ),
        LoadedContentPreviewData(
            name = "Suppressed Venue",
            floatingActionBarState = defaultFloatingActionBarState,
            eventInfo = createEventInfo(TmxSuppressedVenueStatus.TmxSuppressedVenue("", ""), true),
            tickets = defaultTickets,
            orders = createOrders(defaultTickets),
            cmsModules = defaultCmsModules,
            shouldShowLoadingOverlay = false,
        ),
        LoadedContentPreviewData(
            name = "Loading Overlay",
            floatingActionBarState = defaultFloatingActionBarState,
            eventInfo = createEventInfo(TmxSuppressedVenueStatus.TmxNotSuppressedVenueStatus, true),
            tickets = defaultTickets,
            orders = createOrders(defaultTickets),
            cmsModules = defaultCmsModules,
            shouldShowLoadingOverlay = true,
        ),
        LoadedContentPreviewData(
            name = "No Extras",
            floatingActionBarState = defaultFloatingActionBarState,
            eventInfo = createEventInfo(TmxSuppressedVenueStatus.TmxSuppressedVenue("", ""), false),
            tickets = defaultTickets,
            orders = createOrders(defaultTickets),
            cmsModules = defaultCmsModules,
            shouldShowLoadingOverlay = false,
        ),
        LoadedContentPreviewData(
            name = "Upgraded Tickets",
            floatingActionBarState = defaultFloatingActionBarState,
            eventInfo = createEventInfo(TmxSuppressedVenueStatus.TmxNotSuppressedVenueStatus, true),
            tickets = upgradedTickets,
            orders = createOrders(upgradedTickets),
            cmsModules = defaultCmsModules,
            shouldShowLoadingOverlay = false,
        ),
        LoadedContentPreviewData(
            name = "ULP Card",
            floatingActionBarState = defaultFloatingActionBarState,
            eventInfo = createEventInfo(
                TmxSuppressedVenueStatus.TmxNotSuppressedVenueStatus,
                true,
                upsellLandingPageUrl = "https://example.com/ulp",
                showUpsellLandingPageCard = true,
            ),
            tickets = defaultTickets,
            orders = createOrders(defaultTickets),
            cmsModules = defaultCmsModules,
            shouldShowLoadingOverlay = false,
        )
    )

    /**
     * Returns a one-element list, with the given tickets passed as the fifth positional argument.
     * Each scenario calls this separately, so each gets its own list. All arguments are
     * positional, so they must stay in step with the OrderUIItem constructor order.
     */
    private fun createOrders(tickets: List<TicketUIItem>): List<OrderUIItem> {
        return listOf(
            OrderUIItem(
                "interesset",
                "primis",
                "animal",
                null,
                tickets,
                emptyList(),
                "https://search.yahoo.com/search?p=duo",
                "https://www.google.com/#q=placerat",
                "http://www.bing.com/search?q=ferri",
                false,
                false,
                emptySet(),
                null,
                null,
            )
        )
    }

    /**
     * The two upsell parameters default to null and false, so only the "ULP Card" scenario
     * switches the card on. extrasEnabled is false only in "No Extras". venueSuppressionStatus
     * goes into Info as a positional argument, so that argument list must keep Info's constructor
     * order.
     */
    private fun createEventInfo(
        venueSuppressionStatus: TmxSuppressedVenueStatus,
        extrasEnabled: Boolean,
        upsellLandingPageUrl: String? = null,
        showUpsellLandingPageCard: Boolean = false,
    ): EventInfo {
        return EventInfo(
            id = "evt1",
            imageUrl = "https://example.com/image.jpg",
            dateTime = "2024-12-25T20:00:00",
            name = "Super Cool Concert",
            venue = "The Big Arena",
            orderAmount = 2,
            sourceType = EventSourceType.HOST,
            info = Info(
                "tap1",
                "Super Cool Concert",
                "2024-12-25",
                2,
                false,
                "v1",
                "The Big Arena",
                "90001",
                "Metropolis",
                "12345",
                "USA",
                "art1",
                "The Rockers",
                true,
                venueSuppressionStatus,
                "1",
                1.0f,
                1.0f,
                true,
                "",
                eventUrl = null,
            ),
            extrasEnabled = extrasEnabled,
            hideViewTickets = false,
            upsellLandingPageUrl = upsellLandingPageUrl,
            showUpsellLandingPageCard = showUpsellLandingPageCard,
        )
    }
}
