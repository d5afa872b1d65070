/*
 * Renders one CMS prebuilt module by building a classic Android ModuleBase view for the prebuilt's
 * type and hosting it inside Compose through AndroidView. createPrebuiltModule chooses a builder
 * by PrebuiltType and passes it the order's data, the activity result launcher and the analytics
 * callback, attaching the listener delegate only when one is given. Types without a dedicated
 * builder, and directions without usable coordinates, fall back to a plain ModuleBase. After
 * creation, the update block renders the optional header as a ComposeView, sets it on the module,
 * and may disable the first button for the seat-upgrade types.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.ui

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.viewinterop.AndroidView

import com.dranotix.tickets.ModuleBaseDelegate
import com.dranotix.tickets.TicketsModuleDelegate
import com.dranotix.tickets.event_tickets.DirectionsModule
import com.dranotix.tickets.event_tickets.EDPWebPageSettings
import com.dranotix.tickets.event_tickets.HostSeatUpgradesModule
import com.dranotix.tickets.event_tickets.InvoiceModule
import com.dranotix.tickets.event_tickets.ModuleBase
import com.dranotix.tickets.event_tickets.MoreTicketActionsModule
import com.dranotix.tickets.event_tickets.NAMWebPageSettings
import com.dranotix.tickets.event_tickets.SeatUpgradesModule
import com.dranotix.tickets.event_tickets.modules.VenueConcessionModule
import com.dranotix.tickets.event_tickets.modules.custom.SingleButtonModule
import com.dranotix.tickets.event_tickets.modules.custom.SingleButtonModuleType
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.CMSModule
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.Order
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.PrebuiltType
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.Settings
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.TicketInfo
import com.dranotix.tickets.util.CommonUtils

/**
 * AndroidView calls the factory once for this view, so the module type is fixed at creation. The
 * update block then works on that same instance, which means later changes to prebuilt reach only
 * the header and the button state. The launcher must already be registered by the caller, because
 * the ticket-action, invoice and single-button builders receive it to start intents.
 */
@Composable
internal fun CMSPrebuiltView(
    context: Context,
    prebuilt: CMSModule.Prebuilt,
    order: Order,
    intentActivityResultLauncher: ActivityResultLauncher<Intent>,
    ticketInfo: TicketInfo? = null,
    listenerDelegate: ModuleBaseDelegate? = null,
    onAnalyticsRequested: ((String, String) -> Unit)? = null
) {
    val modifier = Modifier.fillMaxWidth()

    AndroidView(
        factory = { _ ->
            createPrebuiltModule(
                prebuilt,
                context,
                order,
                listenerDelegate,
                onAnalyticsRequested,
                intentActivityResultLauncher
            )
        },
        modifier = modifier,
        update = { moduleBase ->
            prebuilt.header?.let {
                // Each run of the update block builds a new ComposeView rather than reusing one.
                // The header composable reads prebuilt.header directly instead of the let
                // parameter, and both refer to the same value here.
                val headerView = ComposeView(context).apply {
                    // The header composition is disposed when the view is detached from the window,
                    // so a header replaced by a later update does not keep its composition. A header
                    // that is reattached builds its composition again.
                    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
                    setContent {
                        // The three boolean flags are derived only from the prebuilt type, so at
                        // most one of them is true. For example, a VENUE_CONCESSIONS prebuilt
                        // gives isVenueConcessions = true and the other two false. A type such as
                        // DONATION leaves all three false.
                        CMSMHeaderView(
                            header = prebuilt.header,
                            isHeaderFromPrebuilt = true,
                            isVenueDirections = prebuilt.type == PrebuiltType.VENUE_DIRECTIONS,
                            latLng = order.orderInfo.latLng,
                            isAccountManagerSeatUpgrades = prebuilt.type == PrebuiltType.ACCOUNT_MANAGER_SEAT_UPGRADES,
                            isVenueConcessions = prebuilt.type == PrebuiltType.VENUE_CONCESSIONS,
                            order = order,
                            ticketInfo = ticketInfo,
                            listenerDelegate = listenerDelegate
                        )
                    }
                }
                // The header is only set when prebuilt.header is non-null. A prebuilt without a
                // header never calls setHeader.
                moduleBase.setHeader(headerView)
            }

            if (prebuilt.type == PrebuiltType.ACCOUNT_MANAGER_SEAT_UPGRADES ||
                prebuilt.type == PrebuiltType.HOST_SEAT_UPGRADES
            ) {
                // Only the two seat-upgrade types consult shouldDisableButton, and every other
                // type ignores it. This branch only disables the button. Nothing here re-enables
                // it if a later update carries a false flag.
                if (prebuilt.shouldDisableButton) {
                    CommonUtils.setDisabled(moduleBase.firstButton)
                }
            }
        }
    )
}

/**
 * Maps each PrebuiltType to its module builder. The types that take a delegate attach it with
 * setListener only when it is non-null, so a null delegate yields a module with no listener set
 * from here.
 */
private fun createPrebuiltModule(
    prebuilt: CMSModule.Prebuilt,
    context: Context,
    order: Order,
    delegate: ModuleBaseDelegate?,
    onAnalyticsRequested: ((String, String) -> Unit)? = null,
    launcher: ActivityResultLauncher<Intent>
): ModuleBase {
    val moduleBase = when (prebuilt.type) {
        PrebuiltType.VENUE_DIRECTIONS -> {
            venueDirectionsModule(
                context = context,
                latLng = order.orderInfo.latLng,
                listenerDelegate = delegate,
                onAnalyticsRequested = onAnalyticsRequested
            )
        }

        PrebuiltType.VENUE_CONCESSIONS -> {
            venueConcessionsModule(
                context = context,
                settings = prebuilt.settings,
                listenerDelegate = delegate,
                onAnalyticsRequested = onAnalyticsRequested
            )
        }

        PrebuiltType.HOST_SEAT_UPGRADES -> {
            hostSeatUpgradesModule(
                context = context,
                order = order,
                listenerDelegate = delegate,
                onAnalyticsRequested = onAnalyticsRequested
            )
        }

        PrebuiltType.ACCOUNT_MANAGER_SEAT_UPGRADES -> {
            accountManagerSeatUpgrades(
                context = context,
                order = order,
                listenerDelegate = delegate,
                onAnalyticsRequested = onAnalyticsRequested
            )
        }

        // The more-ticket-actions module is keyed by eventId and needs the launcher, but it is not
        // given order.source. The invoice module, by contrast, takes the source and no eventId.
        PrebuiltType.ACCOUNT_MANAGER_MORE_TICKETS_ACTIONS -> {
            MoreTicketActionsModule(order.eventId, onAnalyticsRequested).build(
                context,
                launcher
            ).apply {
                delegate?.let { setListener(it) }
            }
        }

        PrebuiltType.ACCOUNT_MANAGER_INVOICE_ACTIONS -> {
            InvoiceModule(onAnalyticsRequested).build(
                context,
                launcher,
                order.source
            ).apply {
                delegate?.let { setListener(it) }
            }
        }

        // DONATION, EXCHANGE and RETURN_TICKET share one builder and the same eventId, launcher
        // and source arguments. They differ only in the SingleButtonModuleType passed in.
        PrebuiltType.DONATION -> {
            SingleButtonModule(
                order.eventId,
                SingleButtonModuleType.DONATE,
                onAnalyticsRequested,
            ).build(context, launcher, order.source).apply {
                delegate?.let { setListener(it) }
            }
        }

        PrebuiltType.EXCHANGE -> {
            SingleButtonModule(
                order.eventId,
                SingleButtonModuleType.EXCHANGE,
                onAnalyticsRequested,
            ).build(context, launcher, order.source).apply {
                delegate?.let { setListener(it) }
            }
        }

        PrebuiltType.RETURN_TICKET -> {
            SingleButtonModule(
                order.eventId,
                SingleButtonModuleType.RETURN,
                onAnalyticsRequested,
            ).build(context, launcher, order.source).apply {
                delegate?.let { setListener(it) }
            }
        }

        else -> {
            // Any type not listed above gets an empty ModuleBase with no listener. The update
            // block can still attach a header to it.
            ModuleBase(context)
        }
    }

    return moduleBase
}

/**
 * Returns the built DirectionsModule with the delegate attached. Because build() may return null,
 * the elvis fallback covers two cases: a null latLng and a null build result. Both produce a plain
 * ModuleBase with no listener.
 */
fun venueDirectionsModule(
    context: Context,
    latLng: TicketsModuleDelegate.LatLng?,
    listenerDelegate: ModuleBaseDelegate?,
    onAnalyticsRequested: ((String, String) -> Unit)? = null
): ModuleBase {
    return latLng?.let { location ->
        DirectionsModule(
            context,
            location.latitude,
            location.longitude,
            onAnalyticsRequested
        ).build()
            ?.apply {
                listenerDelegate?.let { setListener(it) }
            }
    } ?: ModuleBase(context)
}

/**
 * Wraps VenueConcessionModule and attaches the optional delegate to the result.
 */
fun venueConcessionsModule(
    context: Context,
    settings: Settings?,
    listenerDelegate: ModuleBaseDelegate?,
    onAnalyticsRequested: ((String, String) -> Unit)? = null
): ModuleBase {
    // The wallet button is shown only when settings exist and showWalletButton resolves to true.
    // Missing settings default it to false.
    return VenueConcessionModule(
        context,
        settings?.showWalletButton ?: false,
        onCartProvided = {

        },
        onProductPurchased = {

        },
        onAnalyticsRequested
    ).build().apply {
        listenerDelegate?.let { setListener(it) }
    }
}

/**
 * Builds the host seat-upgrade page using EDP web page settings derived from the order's source.
 */
fun hostSeatUpgradesModule(
    context: Context,
    order: Order,
    listenerDelegate: ModuleBaseDelegate?,
    onAnalyticsRequested: ((String, String) -> Unit)? = null
): ModuleBase {
    // The order id prefers encodedOrderIdentifier and falls back to orderIdentifier only when the
    // encoded value is null. For example, an order with encodedOrderIdentifier null and
    // orderIdentifier "A1" passes "A1".
    return HostSeatUpgradesModule(
        EDPWebPageSettings(context, order.source),
        eventId = order.eventId,
        orderId = order.orderInfo.encodedOrderIdentifier ?: order.orderInfo.orderIdentifier,
        onAnalyticsRequested = onAnalyticsRequested
    ).build(context).apply {
        listenerDelegate?.let { setListener(it) }
    }
}

/**
 * Unlike the host variant, this builder uses NAM web page settings and passes no order id, only
 * the event id.
 */
fun accountManagerSeatUpgrades(
    context: Context,
    order: Order,
    listenerDelegate: ModuleBaseDelegate?,
    onAnalyticsRequested: ((String, String) -> Unit)? = null
): ModuleBase {
    return SeatUpgradesModule(
        NAMWebPageSettings(context, order.source),
        eventId = order.eventId,
        onAnalyticsRequested = onAnalyticsRequested
    ).build(context).apply {
        listenerDelegate?.let { setListener(it) }
    }
}
