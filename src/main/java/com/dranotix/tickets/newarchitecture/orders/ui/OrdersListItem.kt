package com.dranotix.tickets.newarchitecture.orders.ui

import com.dranotix.core.ui.sdk.text.UIText
import com.dranotix.tickets.event_tickets.TicketsSDKModule
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.CMSModule
import com.dranotix.tickets.newarchitecture.orders.domain.OrderBannerType
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.OrderUIItem
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.TicketUIItem

/**
 * The different types of items shown in the orders list, each with a key that identifies it in the list.
 */
sealed interface OrdersListItem {
    /**
     * Keys identify items within one list, so no two items in it should share one.
     */
    val key: String

    /**
     * Attendee banner item
     */
    data object AttendeeBanner : OrdersListItem {
        /**
         * A fixed key means at most one such banner per list.
         */
        override val key: String = "attendee_banner"
    }

    /**
     * Soft redirect banner to another app
     */
    data class SoftRedirectBanner(
        val appName: String,
        val appUrl: String,
    ) : OrdersListItem {
        override val key: String = "soft_redirect_banner"
    }

    /**
     * Venue suppression banner
     */
    data class VenueSuppressionBanner(val url: String?, val appName: String?): OrdersListItem {
        override val key: String = "venue_suppression_banner"
    }

    /**
     * CMS module item
     */
    data class CmsModule(
        val module: CMSModule,
        val index: Int,
    ) : OrdersListItem {
        /**
         * Key uniqueness rests on the index, so two CMS modules must not share one. The prefix
         * keeps index 0 apart from external module 0.
         */
        override val key: String = "cms_module_$index"
    }

    /**
     * External SDK module item
     */
    data class ExternalModule(val module: TicketsSDKModule, val index: Int) :OrdersListItem {
        override val key: String = "external_module_$index"
    }

    /**
     * Order header item
     */
    data class OrderHeader(
        val orderId: String,
        val showOrderId: Boolean,
        val ticketsCount: Int,
        val order: OrderUIItem,
    ) : OrdersListItem {
        override val key: String = "order_header_$orderId"
    }

    /**
     * Ticket item within an order
     */
    data class Ticket(
        val ticket: TicketUIItem,
        val orderId: String,
        val isLastInOrder: Boolean,
        val ticketIndex: Int = 0,
    ) : OrdersListItem {
        /**
         * Ticket id alone may repeat, so order id and position are both added. With the default
         * index of 0, two copies of one ticket in the same order would share a key.
         */
        override val key: String = "ticket_${ticket.id}_${orderId}_$ticketIndex"
    }

    /**
     * Third party banner for an order
     */
    data class ThirdPartyBanner(
        val bannerType: OrderBannerType,
        val orderId: String,
    ) : OrdersListItem {
        /**
         * Keyed by order, so one banner per order.
         */
        override val key: String = "third_party_banner_$orderId"
    }

    /**
     * Resale banner for an order
     */
    data class ResaleBanner(
        val orderId: String,
    ) : OrdersListItem {
        override val key: String = "resale_banner_$orderId"
    }

    /**
     * Parkwhiz Vendor banner
     */
    data class ParkwhizVendorBanner(
        val url: String,
        val isUrlValid: Boolean,
        val titleText: UIText,
        val messageText: UIText,
    ) : OrdersListItem {
        override val key: String = "parkwhiz_vendor_banner"
    }
}
