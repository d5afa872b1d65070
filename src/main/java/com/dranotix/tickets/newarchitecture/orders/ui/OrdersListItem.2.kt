package com.dranotix.tickets.newarchitecture.orders.ui

import android.webkit.URLUtil

import com.dranotix.tickets.event_tickets.ModuleBase
import com.dranotix.tickets.event_tickets.TicketsSDKModule
import com.dranotix.tickets.event_tickets.TmxSuppressedVenueStatus
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.PrebuiltModuleFilter
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.CMSModule
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.extractModuleId
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.PrebuiltType
import com.dranotix.tickets.newarchitecture.orders.domain.redirect.RedirectInfo
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.OrderUIItem
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.hasAnySoldTicket
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.EventInfo

// ─── Build list ──────────────────────────────────────────────────────

fun buildOrdersListItems(
    eventInfo: EventInfo,
    orders: List<OrderUIItem>,
    cmsModules: List<CMSModule>,
    externalModules: List<TicketsSDKModule> = emptyList(),
): List<OrdersListItem> = buildList {
    // The call order fixes the list order: banners first, then each order's rows, then CMS
    // modules, then external modules.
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
    // The soft-redirect and venue-suppression banners never appear together. Suppression is
    // checked only when there is no redirect, and a hard redirect shows neither.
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
        // A missing vendor URL still adds the banner. isValidUrl records whether the URL passes
        // URLUtil's check.
        val url = info.parkwhizVendorUrl ?: ""
        add(
            OrdersListItem.ParkwhizVendorBanner(
                url = url,
                isValidUrl = URLUtil.isValidUrl(url),
                title = info.vendorTitleText,
                message = info.vendorMessageText,
            ),
        )
    }
}

private fun MutableList<OrdersListItem>.addOrdersAndTickets(
    orders: List<OrderUIItem>,
) {
    orders.forEach { order ->
        if (!order.hideOrderInfo) {
            // Hiding the header keeps that order's third-party banner, resale banner and tickets
            // in the list.
            add(OrdersListItem.OrderHeader(order.id, order.showOrderId, order.tickets.size, order))
        }

        order.bannerType?.let { bannerType ->
            add(OrdersListItem.ThirdPartyBanner(bannerType, order.id))
        }

        if (order.tickets.hasAnySoldTicket()) {
            add(OrdersListItem.ResaleBanner(order.id))
        }

        // ticketIndex counts within this order only. For example, three tickets get 0, 1 and 2,
        // and only 2 is marked last.
        order.tickets.forEachIndexed { ticketIndex, ticket ->
            add(
                OrdersListItem.Ticket(
                    ticket = ticket,
                    orderId = order.id,
                    isLastTicketInOrder = ticketIndex == order.tickets.lastIndex,
                    globalTicketIndex = ticketIndex,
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
    // Modules are filtered by event source before indexing, so index counts visible modules only.
    val visibleCmsModules = cmsModules
        .filter { module ->
            PrebuiltModuleFilter.shouldShowModuleForEventSource(
                module = module,
                eventSourceUrl = eventInfo.sourceType,
            )
        }

    visibleCmsModules.forEachIndexed { index, module ->
        add(OrdersListItem.CmsModule(module = module, index = index))
    }

    // Prebuilt types already shown through CMS. An external module of the same type is dropped so
    // it does not appear twice. External modules with no prebuilt type are always kept.
    val renderedPrebuiltTypes = visibleCmsModules
        .filterIsInstance<CMSModule.Prebuilt>()
        .map { it.type }
        .toSet()

    externalModules
        .filter { module ->
            PrebuiltModuleFilter.shouldShowModuleForEventSource(
                module = module,
                eventSourceUrl = eventInfo.sourceType,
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

fun List<OrdersListItem>.findTicketIndex(ticketId: String): Int {
    // Returns -1 when no ticket matches. With duplicate ids, the first match wins.
    return indexOfFirst { item ->
        item is OrdersListItem.Ticket && item.ticket.id == ticketId
    }
}

fun TicketsSDKModule.toPrebuiltType(): PrebuiltType? {
    return prebuiltType
}

val OrdersListItem.moduleIndex: Int?
    get() {
        return when (this) {
            is OrdersListItem.CmsModule -> index
            is OrdersListItem.ExternalModule -> index
            else -> null
        }
    }

/**
 * For external modules, the ModuleBase moduleId is used first and the prebuilt type's id is the
 * fallback. Non-module items give null.
 */
fun OrdersListItem.extractModuleId(): String? {
    return when (this) {
        is OrdersListItem.CmsModule -> module.extractModuleId()
        is OrdersListItem.ExternalModule -> (module as? ModuleBase)?.moduleId
            ?: module.toPrebuiltType()?.moduleId
        else -> null
    }
}
