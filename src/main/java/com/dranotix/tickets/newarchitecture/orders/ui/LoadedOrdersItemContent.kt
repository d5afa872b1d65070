package com.dranotix.tickets.newarchitecture.orders.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.dranotix.core.ui.sdk.text.UIText
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.EventInfo
import kotlin.jvm.internal.Lambda

/**
 * Item content for the orders list shown by the loaded content of the orders screen.
 */
class LoadedOrdersItemContent(
    private val items: List<Any>,
    private val orders: List<Order>,
    private val eventInfo: EventInfo,
    private val onOrderMoreActionsClick: (String) -> Unit,
    private val onTicketActionClick: (String) -> Unit,
    private val onGoToPartnerAppClicked: (String) -> Unit,
    private val onSoftRedirectClick: (String) -> Unit,
    private val onGoToParkwhizSiteClicked: (String) -> Unit,
    private val onActivityResultContractOKCallback: () -> Unit,
    private val onActivityResultContractCancelledCallback: () -> Unit,
    private val onAnalyticsRequested: (OrderAnalyticsEvent, TicketAnalyticsEvent) -> Unit,
) : Lambda<Unit>(4),
    (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(p1: LazyItemScope, p2: Int, p3: Composer, p4: Int) {
        val index = p2
        val composer = p3
        val changed = p4
        sourceInformation(composer,"C178@8826L22:LazyDsl.kt#428nma")
        // Bits 0x0006 describe p1. When the caller left them at 0, the composer compares: 0x0004
        // means changed, 0x0002 means unchanged.
        val key = if (changed and 0x0006 == 0) changed or (if (composer.changed(p1)) 0x0004 else 0x0002) else changed
        // Bits 0x0030 do the same for the index: 0x0020 means changed, 0x0010 means unchanged.
        val compressor = if (changed and 0x0030 == 0) key or (if (composer.changed(p2)) 0x0020 else 0x0010) else key
        // The body is skipped only when the masked flags equal 0x92. For example, changed = 0 with
        // both arguments unchanged gives 0x12, so the body still runs.
        if (composer.shouldExecute(compressor and 0x0093 != 0x0092, compressor and 0x0001)) {
            if (isTraceInProgress()) {
                traceEventStart(-632812321, compressor, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)")
            }
            // The index comes from the items count, so it lies within items.
            val item = items[index]
            run {
                // Every entry in items must be an OrdersListItem, or this throws
                // ClassCastException.
                val order = item as OrdersListItem
                run {
                    // This must pair with endReplaceGroup on every path, or the group structure
                    // breaks.
                    composer.startReplaceGroup(1701201191)
                    sourceInformation(composer, "CN(item)*587@29605L905:OrdersScreen.kt#f5hrns")
                    // Default mask 0x0400: ticketsViewModel takes its default value
                    OrdersListItemContent(
                        item = order, orders = orders,
                        eventInfo = eventInfo,
                        onOrderMoreActionsClick = onOrderMoreActionsClick,
                        onTicketActionClick = onTicketActionClick,
                        onGoToPartnerAppClicked = onGoToPartnerAppClicked,
                        onSoftRedirectClick = onSoftRedirectClick,
                        onGoToParkwizSiteClicked = onGoToParkwhizSiteClicked,
                        onActivityResultContractOkCallback = onActivityResultContractOKCallback,
                        onActivityResultContractCancelledCallback = onActivityResultContractCancelledCallback,
                        ticketsViewModel = null,
                        onAnalyticsRequested = onAnalyticsRequested,
                        composer,
                        (UIText.`$stable` or UIText.`$stable`) shl 6,
                        0x0000,
                        0x0400
                    );
                }
                composer.endReplaceGroup();
            }
            // Checked the same way as the start event so the two stay paired.
            if (isTraceInProgress()) {
                traceEventEnd();
            }
        } else {
            // Keeps the content from the last composition unchanged.
            composer.skipToGroupEnd()
        }
    }
}
