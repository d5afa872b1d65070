package com.dranotix.tickets.newarchitecture.orders.ui

import android.content.Context
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.dranotix.tickets.ModuleBaseDelegate
import com.dranotix.tickets.event_tickets.HostSeatUpgradesModule
import com.dranotix.tickets.event_tickets.InvoiceModule
import com.dranotix.tickets.event_tickets.ModuleBase
import com.dranotix.tickets.event_tickets.MoreTicketActionsModule
import com.dranotix.tickets.event_tickets.SeatUpgradesModule
import com.dranotix.tickets.event_tickets.TicketsSDKModule
import com.dranotix.tickets.event_tickets.modules.custom.SingleButtonModule
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.newarchitecture.orders.domain.toEventSource
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.EventInfo
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * Hosts a module's Android view inside Compose and routes activity results and button presses to
 * the callbacks.
 */
@Composable
private fun ExternalModuleView(
    module: TicketsSDKModule,
    eventInfo: EventInfo,
    onActivityResultContractOKCallback: () -> Unit,
    onActivityResultContractCancelledCallback: () -> Unit,
    onAnalyticsRequested: ((moduleId: String, buttonTitle: String) -> Unit)?,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val resultLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { moduleResult ->
            when (moduleResult.resultCode) {
                android.app.Activity.RESULT_OK -> onActivityResultContractOKCallback()
                android.app.Activity.RESULT_CANCELED -> onActivityResultContractCancelledCallback()
            }
        }
    val es = eventInfo.sourceType.toEventSource()
    // Forwards module button presses to the analytics callback.
    val delegate = remember(onAnalyticsRequested) {
        object : ModuleBaseDelegate {
            override fun userDidPressActionButton(
                moduleId: String?,
                buttonTitle: String?,
                customCallback: String?,
            ) {
                // Presses that lack a module id or button title are not reported.
                if (moduleId != null && buttonTitle != null) {
                    onAnalyticsRequested?.invoke(moduleId, buttonTitle)
                }
            }

            /**
             * This overload is not forwarded to analytics.
             */
            override fun userDidPressActionButton(buttonTitle: String?, callbackValue: String?) {}
        }
    }
    // Keyed only on module, so the view is built once per module and keeps the context, launcher,
    // event source and delegate from that first build.
    val baseView = remember(module) {
        buildExternalModuleView(
            module = module,
            context = context,
            activityResultLauncher = resultLauncher,
            eventSource = es,
            delegate = delegate,
        )
    }

    // Module types that produce no view render nothing.
    if (baseView != null) {
        AndroidView(
            factory = { baseView },
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = TicketsSDKTheme.spacings.medium),
        )
    }
}

// Builds the view for a known module type and attaches the delegate; unknown types yield null.
private fun buildExternalModuleView(
    module: TicketsSDKModule,
    context: Context,
    activityResultLauncher: ActivityResultLauncher<Intent>,
    eventSource: EventSource,
    delegate: ModuleBaseDelegate,
): ModuleBase? = when (module) {
    is SingleButtonModule -> module.build(context, activityResultLauncher, eventSource).apply {
        setListener(delegate)
    }

    is SeatUpgradesModule -> module.build(context).apply { setListener(delegate) }

    is HostSeatUpgradesModule -> module.build(context).apply { setListener(delegate) }

    is InvoiceModule -> module.build(context, activityResultLauncher, eventSource).apply {
        setListener(delegate)
    }

    is MoreTicketActionsModule ->
        module.build(context, activityResultLauncher).apply { setListener(delegate) }

    is ModuleBase -> module.apply { setListener(delegate) }
    else -> null
}

@Composable
private fun AutoScrollToTransferredTicket(
    transferredTicketIds: List<String>,
    listItems: List<OrdersListItem>,
    lazyListState: LazyListState,
    onComplete: () -> Unit,
) {
    // Keyed on the id list, so the scroll runs again only when that list changes; listItems is
    // read as it stood when the effect started.
    LaunchedEffect(transferredTicketIds) {
        if (transferredTicketIds.isNotEmpty()) {
            // Only the first transferred ticket is scrolled to.
            val ticketId = transferredTicketIds.first()
            val index = findTicketIndex(listItems, ticketId)
            if (index >= 0) {
                lazyListState.animateScrollToItem(index)
            }
            // Runs even when the ticket is not found (index -1), so the request always ends here.
            onComplete()
        }
    }
}
