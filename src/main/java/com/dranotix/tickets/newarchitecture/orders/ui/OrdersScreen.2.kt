package com.dranotix.tickets.newarchitecture.orders.ui

import android.app.Activity
import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.CMSModule
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.Order
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.PrebuiltType
import com.dranotix.tickets.newarchitecture.cmsmodules.ui.CMSMHeaderView
import com.dranotix.tickets.newarchitecture.cmsmodules.ui.CMSPrebuiltView
import com.dranotix.tickets.newarchitecture.orders.ui.shareattendance.ShareAttendanceActivity
import com.dranotix.tickets.newarchitecture.orders.ui.shareattendance.ShareAttendanceBanner
import com.dranotix.tickets.newarchitecture.orders.ui.shareattendance.toShareAttendanceEventInfo
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.OrderUIItem
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.TicketUIItem
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.semantics
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.EventInfo
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import com.dranotix.tickets.toCMSOrder
import com.dranotix.tickets.toCMSTicketInfo

private fun loaded(loadedState: MutableState<Boolean>): Boolean = loadedState.value

private fun setLoaded(loadedState: MutableState<Boolean>, value: Boolean) {
    loadedState.value = value
}

private fun tab(tabState: MutableState<OrdersTab>): OrdersTab = tabState.value

private fun headerOffsetPx(headerOffsetState: MutableFloatState): Float = headerOffsetState.floatValue

private fun tabOffsetPx(tabOffsetState: MutableFloatState): Float = tabOffsetState.floatValue

private fun listOffsetPx(listOffsetState: MutableFloatState): Float = listOffsetState.floatValue

// Marks the content as loaded and emits one lazy item per list entry, keyed by the entry's key.
private fun LazyListScope.loadedContentItems(
    listItems: List<OrdersListItem>,
    loadedState: MutableState<Boolean>,
    orders: List<OrderUIItem>,
    eventInfo: EventInfo,
    onOrderClick: (OrderUIItem) -> Unit,
    onTicketClick: (TicketUIItem) -> Unit,
    onShareClick: (OrderUIItem) -> Unit,
    onViewClick: (OrderUIItem) -> Unit,
    onHelpClick: (OrderUIItem) -> Unit,
    onActivityResultContractOKCallback: () -> Unit,
    onActivityResultContractCancelledCallback: () -> Unit,
    onAnalyticsRequested: ((String, String) -> Unit)?
) {
    // The flag is set while the item block is being built, before any item composes, so it becomes
    // true even when listItems is empty.
    setLoaded(loadedState, true)
    // Keys must be unique within the list; a duplicate key makes the lazy list throw. Stable keys
    // also keep each item's state when entries move.
    items(listItems, key = { it.key }) { item ->
        OrdersListItemContent(
            item = item,
            orders = orders,
            eventInfo = eventInfo,
            onOrderClick = onOrderClick,
            onTicketClick = onTicketClick,
            onShareClick = onShareClick,
            onViewClick = onViewClick,
            onHelpClick = onHelpClick,
            onActivityResultContractOKCallback = onActivityResultContractOKCallback,
            onActivityResultContractCancelledCallback = onActivityResultContractCancelledCallback,
            onAnalyticsRequested = onAnalyticsRequested
        )
    }
}

// Switches to the tickets tab before running the given action.
private fun showTicketsTab(onTicketsTabClick: () -> Unit, tabState: MutableState<OrdersTab>) {
    // The tab state is updated first, so the action already sees the tickets tab as selected.
    setTab(tabState, OrdersTab.Tickets)
    onTicketsTabClick()
}

/**
 * Renders a single CMS module. Module types other than Header and Prebuilt produce no UI.
 */
@Composable
fun LoadCustomModule(
    cmsModule: CMSModule,
    orders: List<OrderUIItem>,
    eventInfo: EventInfo,
    onActivityResultContractOKCallback: () -> Unit,
    onActivityResultContractCancelledCallback: () -> Unit,
    onAnalyticsRequested: ((String, String) -> Unit)? = null
) {
    val context: Context = LocalContext.current
    // Other module types fall through to the empty branch and draw nothing.
    when (cmsModule) {
        is CMSModule.Header -> {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = TicketsSDKTheme.spacings.small,
                        end = TicketsSDKTheme.spacings.small,
                        bottom = 40.dp
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                CMSMHeaderView(
                    module = cmsModule,
                    order = orders.toCMSOrder(eventInfo),
                    ticketInfo = eventInfo.toCMSTicketInfo(),
                    analyticsCallback = onAnalyticsRequested,
                )
            }
        }
        is CMSModule.Prebuilt -> {
            // Share attendance opens its own screen rather than going through the result launcher,
            // so the OK and cancelled callbacks never fire for this module.
            if (cmsModule.type == PrebuiltType.SHARE_ATTENDANCE) {
                // The open action is remembered per context and eventInfo, so a new lambda is
                // created only when either of them changes.
                ShareAttendanceBanner(
                    eventInfo = eventInfo.toShareAttendanceEventInfo(),
                    modifier = Modifier.padding(
                        horizontal = TicketsSDKTheme.spacings.medium,
                    ),
                    openShareAttendance = remember(context, eventInfo) {
                        { ShareAttendanceActivity.newInstance(context, eventInfo.toShareAttendanceEventInfo()) }
                    },
                )
            } else {
                PrebuiltModule(
                    context,
                    cmsModule,
                    orders.toCMSOrder(eventInfo),
                    onActivityResultContractOKCallback,
                    onActivityResultContractCancelledCallback,
                    onAnalyticsRequested
                )
            }
        }

        else -> {}
    }
}

@Composable
fun PrebuiltModule(
    context: Context,
    prebuilt: CMSModule.Prebuilt,
    order: Order,
    onActivityResultContractOKCallback: () -> Unit,
    onActivityResultContractCancelledCallback: () -> Unit,
    onAnalyticsRequested: ((String, String) -> Unit)? = null
) {
    // The result handler is remembered with both callbacks as keys, so the launcher always reports
    // to the current pair.
    val activityStarter = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        remember(onActivityResultContractOKCallback, onActivityResultContractCancelledCallback) {
            { activityResult: ActivityResult ->
                when (activityResult.resultCode) {
                    // Result codes other than OK and cancelled, such as custom codes, are ignored.
                    Activity.RESULT_OK -> onActivityResultContractOKCallback()
                    Activity.RESULT_CANCELED -> onActivityResultContractCancelledCallback()
                }
            }
        },
    )
    CMSPrebuiltView(
        context = context,
        module = prebuilt,
        activityStarter = activityStarter,
        order = order,
        analyticsCallback = onAnalyticsRequested
    )
}


/**
 * This is composable because stringResource and pluralStringResource need composition. For one
 * order that shows its id and has two tickets, the text is: description, " <order title>.", " <2
 * tickets>. ", "<ticket 1>. ", "<ticket 2>. ". An empty list yields only the description.
 */
@Composable
private fun semanticsForViewTicketsButton(orders: List<OrderUIItem>): String = buildString {
    append(stringResource(R.string.view_tickets_button_text_content_description))
    orders.forEach { order ->
        if (order.showOrderId) {
            append(" " + stringResource(R.string.orders_screen_order_content_header_title_one, order.id) + ".")
        }
        // The ticket count is passed twice: once to pick the plural form and once as the format
        // argument.
        append(" " + pluralStringResource(R.plurals.view_tickets_button_text_content_content_description, order.tickets.size, order.tickets.size) + ". ")
        order.tickets.forEach { ticket ->
            append(ticket.info.semantics() + ". ")
        }
    }
}
