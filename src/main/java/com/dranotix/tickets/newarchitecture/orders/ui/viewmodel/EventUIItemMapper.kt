/*
 * Builds the screen model for one event from the domain `Event`. It combines a formatted date,
 * venue suppression, extras and hide-tickets flags, vendor parking info and per-order UI items,
 * then wraps them with CMS and external modules and the action bar state. Venue suppression is
 * looked up once per call and the same value feeds both the `Info` block and the hide-view-tickets
 * check. Orders are mapped by `OrderUIItemMapper`, and order eligibilities are fetched through the
 * caller-supplied lambda.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.viewmodel

import android.webkit.URLUtil
import com.dranotix.tickets.event_tickets.TicketsSDKModule
import com.dranotix.tickets.newarchitecture.clientsupport.domain.ClientConfig
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.CMSModule
import com.dranotix.tickets.newarchitecture.orders.domain.ActionEligibilities
import com.dranotix.tickets.newarchitecture.orders.domain.Event
import com.dranotix.tickets.newarchitecture.orders.domain.FormatEventDateUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetExtrasEnabledUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetHideViewTicketsUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.Order
import com.dranotix.tickets.newarchitecture.orders.domain.suppression.GetVenueSuppressionUseCase
import org.koin.core.annotation.Factory

@Factory
internal class EventUIItemMapper(
    private val formatEventDateUseCase: FormatEventDateUseCase,
    private val getHideViewTicketsUseCase: GetHideViewTicketsUseCase,
    private val getVenueSuppressionUseCase: GetVenueSuppressionUseCase,
    private val getExtrasEnabledUseCase: GetExtrasEnabledUseCase,
    private val orderUIItemMapper: OrderUIItemMapper
) {

    /**
     * `getOrderActionEligibilities` is called exactly once per order while the order items are
     * built. `externalModules` is the only parameter with a default, so callers that omit it get
     * an empty list.
     */
    fun toEventUIItem(
        event: Event,
        cmsModules: List<CMSModule>,
        externalModules: List<TicketsSDKModule> = emptyList(),
        eventActionEligibilities: ActionEligibilities.Event,
        clientConfig: ClientConfig?,
        useAlternateDependentMessaging: Boolean,
        getOrderActionEligibilities: (Order) -> ActionEligibilities.Order,
    ): EventUIItem {
        // Kept in a local so that `Info.venueSuppressionStatus` and `getHideViewTicketsUseCase`
        // see the same result from a single lookup.
        val suppressedVenueStatus = getVenueSuppressionUseCase(
            source = event.eventInfo.sourceType,
            venueId = event.eventInfo.venueId
        )
        // `orderAmount` counts tickets, not orders: orders holding 2 and 3 tickets give 5. The
        // four vendor fields each scan every ticket of every order. `showUpsellLandingPageCard` is
        // true only for a non-null URL that `URLUtil.isValidUrl` accepts; a null URL yields `null
        // == true`, which is false.
        val eventInfo = EventInfo(
            id = event.id,
            imageUrl = event.imageUrl,
            dateTime = formatEventDateUseCase(event.eventDate),
            name = event.displayName,
            venue = event.venue,
            orderAmount = event.orders.sumOf { it.tickets.size },
            sourceType = event.eventInfo.sourceType,
            info = Info(
                tapEventId = event.eventInfo.tapEventId,
                eventName = event.eventInfo.eventName,
                eventDate = event.eventInfo.eventDate,
                numberOfTickets = event.eventInfo.numberOfTickets,
                isResale = event.eventInfo.isResale,
                venueId = event.eventInfo.venueId,
                venueName = event.eventInfo.venueName,
                eventZipCode = event.eventInfo.eventZipCode,
                eventCityWithRegion = event.eventInfo.eventCityWithRegion,
                venuePostalCode = event.eventInfo.venuePostalCode,
                country = event.eventInfo.country,
                primaryArtistId = event.eventInfo.primaryArtistId,
                primaryArtistName = event.eventInfo.primaryArtistName,
                isAttendeeBannerEnabled = event.eventInfo.isAttendeeBannerEnabled,
                venueSuppressionStatus = suppressedVenueStatus,
                artistId = event.eventInfo.artistId,
                lat = event.eventInfo.lat,
                long = event.eventInfo.long,
                hasParkwhizVendorTickets = event.orders.hasParkwhizVendorTickets(),
                parkwhizVendorUrl = event.orders.getParkwhizVendorUrl(),
                vendorTitleText = event.orders.getVendorTitleText(),
                vendorMessageText = event.orders.getVendorMessageText(),
                eventUrl = event.eventInfo.eventUrl,
                redirectInfo = event.eventInfo.redirectInfo,
            ),
            extrasEnabled = getExtrasEnabledUseCase(event),
            hideViewTickets = getHideViewTicketsUseCase(
                event.orders,
                suppressedVenueStatus,
            ),
            upsellLandingPageUrl = event.eventInfo.upsellLandingPageUrl,
            showUpsellLandingPageCard = event.eventInfo.upsellLandingPageUrl?.let { URLUtil.isValidUrl(it) } == true,
        )
        // Order items keep the order of `event.orders`. `assignEnabled` is read from the legacy
        // event data, so every order gets the same value.
        val orderItems = event.orders.map { order ->
            orderUIItemMapper.toOrderUIItem(
                order = order,
                useAlternateDependentMessaging = useAlternateDependentMessaging,
                orderActionEligibilities = getOrderActionEligibilities(order),
                assignEnabled = event.legacyEventData.eventInfo.assignEnabled
            )
        }
        // The action bar state is derived only from the event-level eligibilities, not from the
        // per-order ones.
        return EventUIItem(
            eventInfo = eventInfo,
            orders = orderItems,
            cmsModules = cmsModules,
            externalModules = externalModules,
            actionBarState = eventActionEligibilities.toFloatingActionBarState(),
            clientConfig = clientConfig,
            didDeviceBindingFailDueToTooManyBindings = event.didDeviceBindingFailDueToTooManyBindings,
            walletJWT = event.walletJWT
        )
    }
}
