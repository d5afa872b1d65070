package com.dranotix.tickets

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.Order
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.OrderInfo
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.TicketInfo
import com.dranotix.tickets.newarchitecture.orders.domain.toEventSource
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.OrderUIItem
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.EventInfo

/**
 * Arguments are positional, so they must follow the Order and OrderInfo constructor parameter
 * order.
 */
fun TicketsModuleDelegate.Order.toCMSOrder() = Order(
    eventId,
    venueId,
    OrderInfo(
        orderInfo.orderIdentifier,
        orderInfo.displayableOrderIdentifier,
        orderInfo.encodedOrderIdentifier,
        orderInfo.latLng,
    ),
    source,
    ticketQuantity,
)

/**
 * postingId is null when the ticket has no posting.
 */
fun TmxEventTicketsResponseBody.EventTicket.toCMSTicketInfo() = TicketInfo(
    assetId = mTransferId,
    postingId = mPosting?.postingId,
)

/**
 * EventInfo carries no asset or posting, so both ids are null.
 */
fun EventInfo.toCMSTicketInfo() = TicketInfo(assetId = null, postingId = null)

fun List<OrderUIItem>.toCMSOrder(eventInfo: EventInfo): Order {
    // Only the first item supplies identifiers and ticket count. An empty list gives empty
    // identifiers and quantity 0.
    val orderUIItem = firstOrNull()
    return Order(
        id = eventInfo.id,
        venueId = eventInfo.info.venueId,
        orderInfo = OrderInfo(
            identifier = orderUIItem?.id ?: "",
            displayableIdentifier = orderUIItem?.displayOrderId ?: "",
            encodedIdentifier = orderUIItem?.encodedOrderId,
            // Location is only set when both coordinates are known
            latLng = eventInfo.info.lat?.toDouble()?.let { lat ->
                eventInfo.info.long?.toDouble()?.let { long ->
                    TicketsModuleDelegate.LatLng(
                        latitude = lat,
                        longitude = long
                    )
                }
            },
        ),
        ticketQuantity = orderUIItem?.tickets?.size ?: 0,
        source = eventInfo.sourceType.toEventSource(),
    )
}

/**
 * A null receiver yields no orders and a TmEvent with null fields, ticketCount 0 and
 * isSportXrEvent false.
 */
fun TmxEventListModel.EventInfo?.toEventOrders(): EventOrders {
    val orders = mutableListOf<TicketsModuleDelegate.Order>()
        this?.let {
            // Each host order becomes one Order sharing the event's id and venue. Missing ids
            // become empty strings, and ticket quantity is always 0.
            it.mHostOrders?.forEach { hostOrder ->
                orders.add(
                    TicketsModuleDelegate.Order(
                        it.mEventId ?: "",
                        it.mEventVenueId ?: "",
                        TicketsModuleDelegate.OrderInfo(
                            hostOrder.mOrderId ?: "",
                            hostOrder.mDisplayOrderId ?: "",
                            hostOrder.mEncodedOrderId,
                            TicketsModuleDelegate.LatLng(
                                it.latitude?.toDouble() ?: 0.0,
                                it.longitude?.toDouble() ?: 0.0
                            )
                        ),
                        0,
                        source = it.mSource
                    )
                )
            }
        }
    return EventOrders(
        TmxEventListResponseBody.TmEvent(
            id = this?.mEventId,
            hostOrderIds = this?.mHostOrderIds,
            slimHostOrders = this?.mHostOrders,
            promoterBranding = this?.mPromoterBranding,
            healthCheck = this?.mHealthCheck,
            tapEventId = this?.tapEventId,
            ticketCount = this?.mTicketCount ?: 0,
            ticketManagement = this?.ticketManagement,
            isSportXrEvent = this?.isSportXREvent ?: false,
            promoterColor = this?.mPromoterBranding?.color,
        ),
        orders,
    )
}
