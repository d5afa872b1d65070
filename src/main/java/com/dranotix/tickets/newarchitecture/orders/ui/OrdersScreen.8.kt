package com.dranotix.tickets.newarchitecture.orders.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.dranotix.tickets.event_tickets.modules.custom.ShareAttendanceModule
import com.dranotix.tickets.newarchitecture.orders.ui.alertbanners.AttendeeBanner
import com.dranotix.tickets.newarchitecture.orders.ui.alertbanners.ResaleBanner
import com.dranotix.tickets.newarchitecture.orders.ui.alertbanners.ThirdPartyBanner
import com.dranotix.tickets.newarchitecture.orders.ui.parkwhiz.ParkwhizVendorBanner
import com.dranotix.tickets.newarchitecture.orders.ui.shareattendance.ShareAttendanceActivity
import com.dranotix.tickets.newarchitecture.orders.ui.shareattendance.ShareAttendanceBanner
import com.dranotix.tickets.newarchitecture.orders.ui.shareattendance.toShareAttendanceEventInfo
import com.dranotix.tickets.newarchitecture.orders.ui.softredirect.SoftRedirectBanner
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.OrderHeader
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.OrderUIItem
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.TicketListItem
import com.dranotix.tickets.newarchitecture.orders.ui.venuesuppression.VenueSuppressionBanner
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.EventInfo
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * Renders one row of the orders list. Only the module branches use orders and eventInfo; the other
 * rows take their data from the item itself.
 */
@Composable
private fun OrdersListItemContent(
    item: OrdersListItem,
    orders: List<OrderUIItem>,
    eventInfo: EventInfo,
    onOrderMoreActionsClick: (OrderUIItem) -> Unit,
    onTicketActionClick: (OrdersViewModel.Intent) -> Unit,
    onGoToPartnerAppClicked: (String) -> Unit,
    onSoftRedirectClick: (String) -> Unit,
    onGoToParkwhizSiteClicked: (String) -> Unit,
    onActivityResultContractOKCallback: () -> Unit,
    onActivityResultContractCancelledCallback: () -> Unit,
    modifier: Modifier = Modifier,
    onAnalyticsRequested: ((String, String) -> Unit)? = null
) {
    when (item) {
        is OrdersListItem.AttendeeBanner -> {
            AttendeeBanner(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(horizontal = TicketsSDKTheme.spacings.medium)
            )
        }
        is OrdersListItem.VenueSuppressionBanner -> {
            VenueSuppressionBanner(
                url = item.url,
                appName = item.appName,
                onGoToPartnerAppClicked = onGoToPartnerAppClicked,
                modifier = modifier
                    .fillMaxWidth()
                    .padding(horizontal = TicketsSDKTheme.spacings.medium)
            )
        }
        is OrdersListItem.SoftRedirectBanner -> {
            // The two padding calls add up: medium on the sides and xlarge on top, which separates
            // this banner from the row above.
            SoftRedirectBanner(
                appName = item.appName,
                appUrl = item.appUrl,
                borderColor = TicketsSDKTheme.colors.primary,
                onSoftRedirectClick = onSoftRedirectClick,
                modifier = modifier
                    .fillMaxWidth()
                    .padding(horizontal = TicketsSDKTheme.spacings.medium)
                    .padding(top = TicketsSDKTheme.spacings.xlarge)
            )
        }
        is OrdersListItem.OrderHeader -> {
            // The remember keys on the callback and the item, so OrderHeader keeps the same click
            // lambda across recompositions and reports the order of the current item.
            OrderHeader(
                orderId = item.orderId,
                showOrderId = item.showOrderId,
                ticketsCount = item.ticketsCount,
                onMoreActionsClick = remember(onOrderMoreActionsClick, item) {
                    { onOrderMoreActionsClick(item.order) }
                },
                modifier = modifier.padding(
                    start = TicketsSDKTheme.spacings.medium,
                    top = TicketsSDKTheme.spacings.xlarge
                )
            )
        }
        is OrdersListItem.ParkwhizVendorBanner -> {
            ParkwhizVendorBanner(
                url = item.url,
                isUrlValid = item.isUrlValid,
                titleText = item.titleText,
                messageText = item.messageText,
                onGoToParkwhizSiteClicked = onGoToParkwhizSiteClicked,
                modifier = modifier
                    .fillMaxWidth()
                    .padding(horizontal = TicketsSDKTheme.spacings.medium)
                    .padding(top = TicketsSDKTheme.spacings.xlarge)
            )
        }
        is OrdersListItem.ResaleBanner -> {
            // Unlike the other banners, this one is not stretched to full width; it only gets side
            // padding.
            ResaleBanner(
                modifier = modifier.padding(horizontal = TicketsSDKTheme.spacings.medium)
            )
        }
        is OrdersListItem.Ticket -> {
            TicketListItem(
                ticket = item.ticket,
                onItemClick = onTicketActionClick,
                modifier = modifier.padding(horizontal = TicketsSDKTheme.spacings.medium)
            )
        }
        is OrdersListItem.CmsModule -> {
            // Receives the whole orders list rather than a single order, and no modifier.
            LoadCustomModule(
                module = item.module,
                orders = orders,
                eventInfo = eventInfo,
                onActivityResultContractOKCallback = onActivityResultContractOKCallback,
                onActivityResultContractCancelledCallback = onActivityResultContractCancelledCallback,
                onAnalyticsRequested = onAnalyticsRequested
            )
        }
        is OrdersListItem.ExternalModule -> {
            val module = item.module
            if (module is ShareAttendanceModule) {
                val context = LocalContext.current
                // Tapping the banner opens the share attendance screen for this event.
                val onShareClick = remember(context, eventInfo) {
                    {
                        ShareAttendanceActivity.newInstance(context, eventInfo.toShareAttendanceEventInfo())
                        // Makes the lambda a () -> Unit whatever newInstance returns, so it
                        // matches the banner's click parameter.
                        Unit
                    }
                }
                // Gets a fresh Modifier rather than the caller's modifier, so padding or sizing
                // passed in by the list does not apply to this banner.
                ShareAttendanceBanner(
                    eventInfo.toShareAttendanceEventInfo(),
                    onShareClick,
                    Modifier.padding(
                        horizontal = TicketsSDKTheme.spacings.medium
                    )
                )
            } else {
                // Module kinds other than ShareAttendanceModule are shown here without the
                // caller's modifier.
                ExternalModuleView(
                    module = module,
                    info = eventInfo,
                    onActivityResultContractOKCallback = onActivityResultContractOKCallback,
                    onActivityResultContractCancelledCallback = onActivityResultContractCancelledCallback,
                    onAnalyticsRequested = onAnalyticsRequested
                )
            }
        }
        is OrdersListItem.ThirdPartyBanner -> {
            // As with the resale banner, only side padding is applied and the width is left to the
            // banner itself.
            ThirdPartyBanner(
                bannerType = item.bannerType,
                modifier = modifier.padding(horizontal = TicketsSDKTheme.spacings.medium)
            )
        }
    }
}
