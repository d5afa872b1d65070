/*
 * Turns ticket-order data into the CMS domain types and into EventOrders, and defines the delegate
 * through which the host app supplies custom modules and hears of button presses. The extension
 * functions convert in one direction only: delegate Orders, event tickets, order UI items and
 * event list entries go in, and CMS Order and TicketInfo values or EventOrders come out.
 * TicketsModuleDelegate.Order is made Parcelable by hand, so its writeToParcel and CREATOR must
 * write and read the same fields in the same order.
 */
package com.dranotix.tickets

import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.LiveData
import com.dranotix.tickets.event_tickets.TicketsSDKModule
import com.dranotix.tickets.eventlist.EventSource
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
 * Copies every field across unchanged; a null location or source stays null in the CMS order.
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
 * The asset id comes from the transfer id, and the posting id is null when the ticket has no
 * posting.
 */
fun TmxEventTicketsResponseBody.EventTicket.toCMSTicketInfo() = TicketInfo(
    assetId = mTransferId,
    postingId = mPosting?.postingId,
)

/**
 * An EventInfo carries no ticket identifiers, so both fields are always null.
 */
fun EventInfo.toCMSTicketInfo() = TicketInfo(assetId = null, postingId = null)

internal fun List<OrderUIItem>.toCMSOrder(eventInfo: EventInfo): Order {
    // Only the first order item is used; for an empty list the ids become empty strings, the
    // encoded id null and the ticket quantity 0.
    val orderUIItem = firstOrNull()
    return Order(
        eventId = eventInfo.id,
        venueId = eventInfo.info.venueId,
        orderInfo = OrderInfo(
            orderIdentifier = orderUIItem?.id ?: "",
            displayableOrderIdentifier = orderUIItem?.displayOrderId ?: "",
            encodedOrderIdentifier = orderUIItem?.encodedOrderId,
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
 * Builds one delegate Order per host order plus a TmEvent copy of the entry; a null receiver
 * yields an empty order list and a TmEvent with null fields, a ticket count of 0 and
 * isSportXREvent false.
 */
internal fun TmxEventListModel.EventInfo?.toEventOrders(): EventOrders {
    val orders = mutableListOf<TicketsModuleDelegate.Order>()
        this?.let {
            // Each order gets a ticket quantity of 0, and unlike the list conversion above a
            // missing coordinate becomes 0.0 instead of dropping the location, so a known latitude
            // of 40.5 with no longitude gives LatLng(40.5, 0.0).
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
    // The color is taken from the promoter branding, so it is null whenever the branding is.
    return EventOrders(
        TmxEventListResponseBody.TmEvent(
            mGlobalEventId = this?.mEventId,
            mHostOrderIds = this?.mHostOrderIds,
            mHostOrders = this?.mHostOrders,
            mPromoterBranding = this?.mPromoterBranding,
            mHealthCheck = this?.mHealthCheck,
            tapEventId = this?.tapEventId,
            mTicketCount = this?.mTicketCount ?: 0,
            ticketManagement = this?.ticketManagement,
            isSportXREvent = this?.isSportXREvent ?: false,
            mColor = this?.mPromoterBranding?.color,
        ),
        orders,
    )
}

/**
 * The host app's hook into the tickets screens: it adds its own modules to an order's screen and
 * hears of presses on the modules' buttons.
 */
interface TicketsModuleDelegate {

    /** The host app's modules for [order]'s screen. */
    fun getCustomModulesLiveData(order: Order): LiveData<MutableList<TicketsSDKModule>>

    /**
     * Implementers must provide this one; the four-argument overload forwards here and drops the
     * module id.
     */
    fun userDidPressActionButton(buttonTitle: String?, callbackValue: String?, eventOrder: EventOrders?)

    /** As the overload above, with the module whose button was pressed; it calls that one. */
    fun userDidPressActionButton(
        moduleId: String?,
        buttonTitle: String?,
        callbackValue: String?,
        eventOrder: EventOrders?
    ) {
        userDidPressActionButton(buttonTitle, callbackValue, eventOrder)
    }

    /** A place on the map. */
    data class LatLng(val latitude: Double, val longitude: Double)

    /** An order's identifiers and the place of its venue. */
    class OrderInfo(
        orderID: String,
        displayOrderID: String,
        encodedOrderID: String?,
        apiEndPointRegion: LatLng?,
    ) {
        val orderIdentifier: String = orderID
        val displayableOrderIdentifier: String = displayOrderID
        val encodedOrderIdentifier: String? = encodedOrderID
        val latLng: LatLng? = apiEndPointRegion
    }

    /** An order of an event, as the host app's modules see it. */
    class Order(
        val eventId: String,
        val venueId: String,
        val orderInfo: OrderInfo,
        val ticketQuantity: Int,
        val source: EventSource?,
    ) : Parcelable {

        override fun describeContents(): Int = 0

        /**
         * Fields are written in a fixed order that createFromParcel reads back in exactly the same
         * order, so both must change together.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(eventId)
            parcel.writeString(venueId)
            parcel.writeString(orderInfo.orderIdentifier)
            parcel.writeString(orderInfo.displayableOrderIdentifier)
            parcel.writeString(orderInfo.encodedOrderIdentifier)
            val latLng = orderInfo.latLng
            // A presence flag comes before the location: 1 followed by latitude and longitude, or
            // 0 with no doubles after it.
            parcel.writeInt(if (latLng == null) 0 else 1)
            if (latLng != null) {
                parcel.writeDouble(latLng.latitude)
                parcel.writeDouble(latLng.longitude)
            }
            parcel.writeInt(ticketQuantity)
            // The source travels as its enum name, or as a null string when absent.
            parcel.writeString(source?.name)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Order> {
                override fun createFromParcel(parcel: Parcel): Order {
                    // Null strings read back as empty, so the required ids are never null after
                    // unparceling.
                    val eventId = parcel.readString().orEmpty()
                    val venueId = parcel.readString().orEmpty()
                    val orderId = parcel.readString().orEmpty()
                    val displayOrderId = parcel.readString().orEmpty()
                    val encodedOrderId = parcel.readString()
                    val latLng = if (parcel.readInt() == 0) null else LatLng(parcel.readDouble(), parcel.readDouble())
                    val ticketQuantity = parcel.readInt()
                    // A name that matches no EventSource entry gives a null source rather than an
                    // exception.
                    val source = parcel.readString()?.let { name ->
                        EventSource.entries.firstOrNull { it.name == name }
                    }
                    return Order(
                        eventId,
                        venueId,
                        OrderInfo(orderId, displayOrderId, encodedOrderId, latLng),
                        ticketQuantity,
                        source
                    )
                }

                override fun newArray(size: Int): Array<Order?> = arrayOfNulls(size)
            }
        }
    }
}
