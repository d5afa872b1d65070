/*
 * Builds the flat, ordered list of rows for an event's orders screen from event info, orders and
 * CMS and external modules. buildOrdersListItems fills one mutable list in three passes:
 * event-level banners, then each order with its banners and tickets, then modules. Each row is an
 * OrdersListItem whose key tells it apart from the other rows. External modules whose prebuilt
 * type is already covered by a visible CMS prebuilt module are dropped. Helpers look up ticket
 * rows by id and read module index and id back from rows.
 */
package com.dranotix.tickets.newarchitecture.orders.ui

import android.webkit.URLUtil
import com.dranotix.core.ui.sdk.text.UIText
import com.dranotix.tickets.event_tickets.ModuleBase
import com.dranotix.tickets.event_tickets.TicketsSDKModule
import com.dranotix.tickets.event_tickets.TmxSuppressedVenueStatus
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.PrebuiltModuleFilter
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.CMSModule
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.PrebuiltType
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.extractModuleId
import com.dranotix.tickets.newarchitecture.orders.domain.OrderBannerType
import com.dranotix.tickets.newarchitecture.orders.domain.redirect.RedirectInfo
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.OrderUIItem
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.TicketUIItem
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.hasAnySoldTicket
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.EventInfo


/**
 * The different types of items shown in the orders list, each with a key that identifies it in the list.
 */
internal sealed interface OrdersListItem {
    /**
     * Each key must differ from every other row's key in one built list. The fixed banner keys
     * work because each of those banners is added at most once per build.
     */
    val key: String

    /**
     * Attendee banner item
     */
    data object AttendeeBanner : OrdersListItem {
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
         * Ticket id, order id and position are all included. Example: the same ticket id at
         * positions 0 and 2 of order "A" gives "ticket_t1_A_0" and "ticket_t1_A_2", so the keys
         * still differ.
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


// ─── Build list ──────────────────────────────────────────────────────

internal fun buildOrdersListItems(
    eventInfo: EventInfo,
    orders: List<OrderUIItem>,
    cmsModules: List<CMSModule>,
    externalModules: List<TicketsSDKModule> = emptyList(),
): List<OrdersListItem> = buildList {
    // The call order sets the list order: banners sit above all orders, and modules come after the
    // last ticket.
    addBanners(eventInfo)
    addOrdersAndTickets(orders)
    addModules(
        eventInfo = eventInfo,
        cmsModules = cmsModules,
        externalModules = externalModules,
    )
}


private fun MutableList<OrdersListItem>.addBanners(
    eventInfo: EventInfo,
) {
    val info = eventInfo.info

    if (info.isAttendeeBannerEnabled) {
        add(OrdersListItem.AttendeeBanner)
    }

    val redirectInfo = info.redirectInfo
    // Only one redirect-related banner can appear. A soft redirect adds its banner, a hard
    // redirect adds none, and the venue suppression status is checked only when there is no
    // redirect.
    when (redirectInfo) {
        is RedirectInfo.SoftRedirect -> {
            add(OrdersListItem.SoftRedirectBanner(redirectInfo.appName, redirectInfo.appUrl))
        }

        is RedirectInfo.HardRedirect -> {
            // No banner for hard redirects
        }

        is RedirectInfo.None -> {
            val status = info.venueSuppressionStatus
            if (status is TmxSuppressedVenueStatus.TmxSuppressedVenue) {
                add(OrdersListItem.VenueSuppressionBanner(status.appUrl, status.appName))
            }
        }
    }

    if (info.hasParkwhizVendorTickets) {
        // A missing vendor URL becomes an empty string. isUrlValid is worked out here once, so the
        // row carries the result rather than having it checked again later.
        val url = info.parkwhizVendorUrl ?: ""
        add(
            OrdersListItem.ParkwhizVendorBanner(
                url = url,
                isUrlValid = URLUtil.isValidUrl(url),
                titleText = info.vendorTitleText,
                messageText = info.vendorMessageText,
            ),
        )
    }
}


private fun MutableList<OrdersListItem>.addOrdersAndTickets(
    orders: List<OrderUIItem>,
) {
    // Each order adds, in sequence: its header (unless hidden), a third-party banner if it has a
    // banner type, a resale banner if any ticket is sold, and then its tickets.
    orders.forEach { order ->
        if (!order.hideOrderInfo) {
            // ticketsCount is the size of the full ticket list, whatever the ticket states are.
            add(OrdersListItem.OrderHeader(order.id, order.showOrderId, order.tickets.size, order))
        }

        order.bannerType?.let { bannerType ->
            add(OrdersListItem.ThirdPartyBanner(bannerType, order.id))
        }

        if (order.tickets.hasAnySoldTicket()) {
            add(OrdersListItem.ResaleBanner(order.id))
        }

        // An order with no tickets adds no ticket rows. With three tickets the indices are 0, 1
        // and 2, and only index 2 gets isLastInOrder set to true.
        order.tickets.forEachIndexed { ticketIndex, ticket ->
            add(
                OrdersListItem.Ticket(
                    ticket = ticket,
                    orderId = order.id,
                    isLastInOrder = ticketIndex == order.tickets.lastIndex,
                    ticketIndex = ticketIndex,
                ),
            )
        }
    }
}


private fun MutableList<OrdersListItem>.addModules(
    eventInfo: EventInfo,
    cmsModules: List<CMSModule>,
    externalModules: List<TicketsSDKModule>,
) {
    // CMS modules are filtered first, because both the indices and the set of rendered prebuilt
    // types must reflect only what is actually shown.
    val visibleCmsModules = cmsModules
        .filter { module ->
            PrebuiltModuleFilter.shouldShowModuleForEventSource(
                module = module,
                eventSourceType = eventInfo.sourceType,
            )
        }

    // The index counts only visible modules. Example: if modules 0 and 1 are given and the first
    // is filtered out, the remaining one gets index 0 and the key "cms_module_0".
    visibleCmsModules.forEachIndexed { index, module ->
        add(OrdersListItem.CmsModule(module = module, index = index))
    }

    // This set holds the prebuilt types already shown through CMS, so external modules with the
    // same type are not added a second time.
    val renderedPrebuiltTypes = visibleCmsModules
        .filterIsInstance<CMSModule.Prebuilt>()
        .map { it.type }
        .toSet()

    // External indices start again at 0 after both filters, so they can overlap CMS indices. The
    // "external_module_" key prefix keeps their keys apart.
    externalModules
        .filter { module ->
            PrebuiltModuleFilter.shouldShowModuleForEventSource(
                module = module,
                eventSourceType = eventInfo.sourceType,
            )
        }
        .filterNot { module ->
            module.toPrebuiltType()?.let(renderedPrebuiltTypes::contains) == true
        }
        .forEachIndexed { index, module ->
            add(OrdersListItem.ExternalModule(module = module, index = index))
        }
}


// ─── Helpers ─────────────────────────────────────────────────────────

internal fun List<OrdersListItem>.findTicketIndex(ticketId: String): Int {
    // The function returns -1 if no ticket row matches. If the same ticket id appears in several
    // orders, the first row found in list order wins.
    return indexOfFirst { item ->
        item is OrdersListItem.Ticket && item.ticket.id == ticketId
    }
}


internal fun TicketsSDKModule.toPrebuiltType(): PrebuiltType? {
    return prebuiltType
}


internal val OrdersListItem.moduleIndex: Int?
    get() {
        // Only module rows have an index. CMS and external rows can both report 0, so the index
        // alone does not show which kind of module the row holds.
        return when (this) {
            is OrdersListItem.CmsModule -> index
            is OrdersListItem.ExternalModule -> index
            else -> null
        }
    }


internal fun OrdersListItem.extractModuleId(): String? {
    // For external modules, the moduleId from ModuleBase is used when the cast succeeds and gives
    // a non-null value. Otherwise the id of the module's prebuilt type is used, and the result is
    // null if there is none.
    return when (this) {
        is OrdersListItem.CmsModule -> module.extractModuleId()
        is OrdersListItem.ExternalModule -> (module as? ModuleBase)?.moduleId
            ?: module.toPrebuiltType()?.moduleId
        else -> null
    }
}
