/*
 * Renders the orders screen for one event from OrdersViewModel state: a loading skeleton, an error
 * page, or loaded content fed with OrdersListItem entries built from the event's orders and
 * modules. User actions flow back as OrdersViewModel.Intent values passed to viewModel.invoke, and
 * activities that finish with RESULT_OK trigger a refresh through the same path. Each list entry
 * is dispatched by type to a banner, order header, ticket row, CMS module or external module view;
 * the module views wrap activity-result launchers and analytics callbacks. A top bar fades in the
 * event title and swaps its Help button for a View Tickets button as the header scroll fraction
 * rises. A nested scroll connection clamps a header offset between the top bar height and the full
 * header height.
 */
package com.dranotix.tickets.newarchitecture.orders.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animate
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.rememberNavController
import com.dranotix.core.arch.presentation.state.ContentState
import com.dranotix.core.ui.sdk.forceDark
import com.dranotix.core.ui.sdk.forceLight
import com.dranotix.tickets.ModuleBaseDelegate
import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.HostSeatUpgradesModule
import com.dranotix.tickets.event_tickets.InvoiceModule
import com.dranotix.tickets.event_tickets.ModuleBase
import com.dranotix.tickets.event_tickets.MoreTicketActionsModule
import com.dranotix.tickets.event_tickets.SeatUpgradesModule
import com.dranotix.tickets.event_tickets.TicketsSDKModule
import com.dranotix.tickets.event_tickets.modules.custom.ShareAttendanceModule
import com.dranotix.tickets.event_tickets.modules.custom.SingleButtonModule
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.CMSModule
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.Order
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.PrebuiltType
import com.dranotix.tickets.newarchitecture.cmsmodules.ui.CMSMHeaderView
import com.dranotix.tickets.newarchitecture.cmsmodules.ui.CMSPrebuiltView
import com.dranotix.tickets.newarchitecture.orders.domain.toEventSource
import com.dranotix.tickets.newarchitecture.orders.ui.alertbanners.AttendeeBanner
import com.dranotix.tickets.newarchitecture.orders.ui.alertbanners.ResaleBanner
import com.dranotix.tickets.newarchitecture.orders.ui.alertbanners.ThirdPartyBanner
import com.dranotix.tickets.newarchitecture.orders.ui.error.GenericErrorScreen
import com.dranotix.tickets.newarchitecture.orders.ui.parkwhiz.ParkwhizVendorBanner
import com.dranotix.tickets.newarchitecture.orders.ui.preview.LoadedContentPreviewData
import com.dranotix.tickets.newarchitecture.orders.ui.preview.LoadedContentPreviewProvider
import com.dranotix.tickets.newarchitecture.orders.ui.preview.TopBarPreviewData
import com.dranotix.tickets.newarchitecture.orders.ui.preview.TopBarPreviewProvider
import com.dranotix.tickets.newarchitecture.orders.ui.shareattendance.ShareAttendanceActivity
import com.dranotix.tickets.newarchitecture.orders.ui.shareattendance.ShareAttendanceBanner
import com.dranotix.tickets.newarchitecture.orders.ui.shareattendance.toShareAttendanceEventInfo
import com.dranotix.tickets.newarchitecture.orders.ui.softredirect.SoftRedirectBanner
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.OrderHeader
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.OrderUIItem
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.TicketListItem
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.TicketUIItem
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.semantics
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import com.dranotix.tickets.newarchitecture.orders.ui.venuesuppression.VenueSuppressionBanner
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.ErrorUI
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.EventInfo
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.EventUIItem
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import com.dranotix.tickets.toCMSOrder
import com.dranotix.tickets.toCMSTicketInfo
import com.dranotix.tickets.toEventOrders
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceIn
import kotlinx.coroutines.launch


/**
 * Compared with the integer value of the error response's status code. On a match the error page
 * shows the rate-limit title and subtitle and no retry button; 429 is the HTTP status for too many
 * requests.
 */
private const val ERROR_RATE_LIMITED = 429
/**
 * Height of the top bar's content area without the status bar. The previews pass it as
 * topBarHeight, and TopBar adds statusBarHeight on top, so with a zero status bar the row is
 * exactly 64dp tall.
 */
private val COLLAPSED_TOP_BAR_CONTENT_HEIGHT = 64.dp

/**
 * Entry composable for the screen: it reads OrdersViewModel.uiState and picks one of three bodies
 * from eventState. For Data it gives LoadedContent the event item, the prebuilt list entries and
 * callbacks that each wrap an OrdersViewModel.Intent. For Loading it draws the skeleton. For Error
 * it builds an ErrorUI from the response status.
 */
@Composable
internal fun OrdersScreen(
    onBackClicked: () -> Unit,
    innerPadding: PaddingValues,
    modifier: Modifier = Modifier,
    viewModel: OrdersViewModel,
) {

    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, and
    // reading value here makes this composable recompose on every new uiState.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle().value
    val context = LocalContext.current

    // Keyed on eventState alone, so the entries are rebuilt only when the event content changes,
    // not when other fields such as the loading overlay or transferred ticket ids change. Any
    // non-Data state yields an empty list.
    val orderListItems = remember(uiState.eventState) {
        when (uiState.eventState) {
            is ContentState.Data -> {
                (uiState.eventState as ContentState.Data<EventUIItem>).value.run {
                    buildOrdersListItems(eventInfo, orders, this.cmsModules, this.externalModules)
                }
            }
            else -> emptyList()
        }
    }

    // testTagsAsResourceId exposes the testTag values set further down, such as tmsdk_close_btn,
    // to UI automation as resource ids for everything inside this Box.
    Box(
        modifier = Modifier.semantics {
            testTagsAsResourceId = true
        },
        contentAlignment = Alignment.TopStart
    ) {
        // Only Data, Loading and Error get a body; for any other state the Box stays empty.
        when (uiState.eventState) {
            is ContentState.Data -> {
                val eventUIItem = (uiState.eventState as ContentState.Data<EventUIItem>).value
                // Each callback maps a UI event to one OrdersViewModel.Intent. A RESULT_OK
                // activity result and a refresh request send the same OnRefreshRequested, and a
                // cancelled result does nothing. A finished transfer scroll clears the transferred
                // ticket ids, so AutoScrollToTransferredTicket does not scroll again. orderData
                // comes from currentEventInfo and is built from a null eventInfo when none is set.
                LoadedContent(
                    actionBarState = eventUIItem.actionBarState,
                    eventInfo = eventUIItem.eventInfo,
                    orders = eventUIItem.orders,
                    ordersListItems = orderListItems,
                    orderData = uiState.currentEventInfo?.eventInfo.toEventOrders(),
                    onBackClicked = onBackClicked,
                    onRefreshRequested = { viewModel.invoke(OrdersViewModel.Intent.OnRefreshRequested) },
                    onTicketActionClick = { viewModel.invoke(it) },
                    onOrderMoreActionsClick = { viewModel.invoke(OrdersViewModel.Intent.OpenOrderDetailsSheet(it.id)) },
                    onClickOrderAction = { viewModel.invoke(OrdersViewModel.Intent.OnClickAction(it)) },
                    innerPadding = innerPadding,
                    shouldShowHelpButton = TicketsSDKSingleton.canShowHelp,
                    shouldShowLoadingOverlay = uiState.shouldShowLoadingOverlay,
                    transferredTicketIds = uiState.transferredTicketIds,
                    showTicketsErrorBanner = uiState.showTicketsErrorBanner,
                    modifier = modifier,
                    onViewTicketsClick = { viewModel.invoke(OrdersViewModel.Intent.OnViewTicketsClick) },
                    onHelpButtonClick = {
                        TicketsSDKSingleton.contextMenuListener?.let {
                            // get() can return null; then help is not opened, but the help-click
                            // intent below is still sent, because it depends only on
                            // contextMenuListener being non-null. The event id here comes from the
                            // loaded event, not from currentEventInfo.
                            it.get()
                                ?.openHelp(
                                    context,
                                    (uiState.eventState as ContentState.Data<EventUIItem>).value.eventInfo.id
                                )
                            viewModel.invoke(OrdersViewModel.Intent.OnHelpButtonClick)
                        }
                    },
                    onGoToParkwhizSiteClicked = { viewModel.invoke(OrdersViewModel.Intent.OnParkingLinkClick(it)) },
                    onSoftRedirectClick = {
                        viewModel.invoke(
                            OrdersViewModel.Intent.OnSoftRedirectClick(
                                it
                            )
                        )
                    },
                    onGoToPartnerAppClicked = {
                        viewModel.invoke(
                            OrdersViewModel.Intent.OnParkingLinkClick(
                                it
                            )
                        )
                    },
                    onActivityResultContractOKCallback = { viewModel.invoke(OrdersViewModel.Intent.OnRefreshRequested) },
                    onActivityResultContractCancelledCallback = {},
                    onTransferScrollComplete = { viewModel.invoke(OrdersViewModel.Intent.ClearTransferredTickets) },
                    onAnalyticsRequested = { collectionType, cta ->
                        viewModel.invoke(OrdersViewModel.Intent.OnAnalyticsRequested(collectionType, cta, uiState.currentEventInfo?.eventInfo))
                    }
                )
            }

            // Loading shows a fixed placeholder instead of the top bar and list.
            ContentState.Loading -> LoadingSkeleton()

            is ContentState.Error -> {
                // The error page has two variants chosen from the response status: a rate-limit
                // page with no button, and a generic page with a try-again button.
                val errorUIItem = when {
                    // A missing errorResponse or statusCode makes this comparison false and falls
                    // through to the generic page.
                    uiState.errorResponse?.statusCode?.toInt() == ERROR_RATE_LIMITED -> {
                        // The icon follows the system theme; isSystemInDarkTheme is read during
                        // composition, so a theme switch recomposes with the other painter.
                        val errorImage =
                            if (isSystemInDarkTheme()) Icons.tickets else Icons.ticketsDark

                        // buttonText is null, so ErrorContent draws no action button and the empty
                        // action cannot be reached.
                        ErrorUI(
                            title = stringResource(R.string.orders_screen_429_error_title).uppercase(),
                            subtitle = stringResource(R.string.orders_screen_429_error_subtitle),
                            buttonText = null,
                            icon = errorImage,
                            action = { }
                        )
                    }

                    else -> {
                        // Generic error: the try-again button sends OnRefreshRequested to the view
                        // model.
                        val buttonText =
                            stringResource(R.string.orders_screen_error_try_again)
                        val errorImage =
                            if (isSystemInDarkTheme()) Icons.helpDark else Icons.help
                        ErrorUI(
                            title = stringResource(R.string.orders_screen_error_title).uppercase(),
                            subtitle = stringResource(R.string.orders_screen_error_subtitle),
                            buttonText = buttonText,
                            icon = errorImage,
                            action = { viewModel.invoke(OrdersViewModel.Intent.OnRefreshRequested) }
                        )
                    }
                }
                // onRetry here does not refresh: it opens help for the event and logs the help
                // click. onAction carries the refresh or the no-op chosen above.
                ErrorContent(
                    title = errorUIItem.title,
                    subtitle = errorUIItem.subtitle,
                    icon = errorUIItem.icon,
                    buttonText = errorUIItem.buttonText,
                    onBackClicked = onBackClicked,
                    onRetry = {
                        TicketsSDKSingleton.contextMenuListener?.let {
                            // Help opens only when both the listener's get() and mEventId are
                            // non-null. The help-click intent is still sent whenever
                            // contextMenuListener itself is non-null.
                            uiState.currentEventInfo?.eventInfo?.mEventId?.let { eventId ->
                                it.get()
                                    ?.openHelp(context, eventId)
                            }
                            viewModel.invoke(OrdersViewModel.Intent.OnHelpButtonClick)
                        }
                    },
                    onAction = errorUIItem.action,
                    canShowHelp = TicketsSDKSingleton.canShowHelp
                )
            }
        }
    }
}

/**
 * Fixed placeholder for the Loading state: a 72dp gap, then five full-width boxes of 100, 36, 108,
 * 36 and 116dp, so the layout does not depend on any loaded data.
 */
@Composable
internal fun LoadingSkeleton() {
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        Spacer(modifier = Modifier.height(72.dp))
        // The 16dp horizontal padding comes after the size modifiers, so it insets each box inside
        // its full-width, fixed-height slot.
        SkeletonLoadingBox(
            modifier = Modifier
                .fillMaxWidth()
                .height(100.dp)
                .padding(horizontal = 16.dp)
        )
        SkeletonLoadingBox(
            modifier = Modifier
                .fillMaxWidth()
                .height(36.dp)
                .padding(horizontal = 16.dp)
        )
        SkeletonLoadingBox(
            modifier = Modifier
                .fillMaxWidth()
                .height(108.dp)
                .padding(horizontal = 16.dp)
        )
        SkeletonLoadingBox(
            modifier = Modifier
                .fillMaxWidth()
                .height(36.dp)
                .padding(horizontal = 16.dp)
        )
        SkeletonLoadingBox(
            modifier = Modifier
                .fillMaxWidth()
                .height(116.dp)
                .padding(horizontal = 16.dp)
        )

    }
}

/**
 * Full-screen error page: an icon, the title, a centred subtitle, an optional filled action button
 * and an optional report-issue row, followed by a Scaffold. Callers pass onAction for the main
 * button and onRetry for the report button; from OrdersScreen, onRetry opens help.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ErrorContent(
    title: String,
    subtitle: String,
    icon: Painter,
    buttonText: String?,
    onBackClicked: () -> Unit,
    onRetry: () -> Unit,
    onAction: () -> Unit,
    canShowHelp: Boolean
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            painter = icon,
            contentDescription = null,
            modifier = Modifier
                .padding(bottom = 16.dp)
                .size(120.dp),
            tint = MaterialTheme.colorScheme.onSurface
        )
        Text(
            text = title,
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 16.sp,
            fontWeight = FontWeight.ExtraBold,
            modifier = Modifier.padding(bottom = 16.dp)
        )
        Text(
            text = subtitle,
            style = MaterialTheme.typography.bodyMedium,
            fontWeight = FontWeight.W400,
            color = MaterialTheme.colorScheme.onSurface,
            modifier = Modifier
                .padding(bottom = 32.dp)
                .padding(horizontal = 48.dp),
            textAlign = TextAlign.Center
        )
        // A null buttonText hides the button entirely, so onAction is reachable only when a label
        // is given.
        if (buttonText != null) {
            TextButton(
                onClick = onAction,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 48.dp, vertical = 32.dp)
                    .background(MaterialTheme.colorScheme.primary, RoundedCornerShape(40.dp))
            ) {
                Text(
                    text = buttonText,
                    color = MaterialTheme.colorScheme.onPrimary,
                    fontSize = 16.sp,
                    fontFamily = FontFamily.SansSerif,
                    fontWeight = FontWeight.W600,
                )
            }
        }
        // The row needs both canShowHelp and a live listener. The elvis return below leaves the
        // Row empty when contextMenuListener or its get() is null, so a host with no help handler
        // never sees the report button.
        if (canShowHelp) {
            Row(
                Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                TicketsSDKSingleton.contextMenuListener?.get()
                    ?: return@Row
                ReportIssueButton(
                    onClick = onRetry,
                    modifier = Modifier
                        .padding(horizontal = 4.dp)
                )
            }
        }
    }


    // The Scaffold's top app bar has an empty title and a back arrow tinted onBackground that
    // calls onBackClicked. Its body lays out the icon, texts, optional button and report row,
    // spaced with tmSpacing values.
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        "",
                        style = TicketsSDKTheme.typography.displaySmall
                    )
                },
                navigationIcon = {
                    IconButton(onBackClicked) {
                        Icon(
                            imageVector = Icons.arrowBack,
                            contentDescription = "go back",
                            modifier = Modifier.width(24.dp),
                            tint = MaterialTheme.colorScheme.onBackground
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.colorScheme.background,
                    scrolledContainerColor = MaterialTheme.colorScheme.background
                )
            )
        },
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                painter = icon,
                contentDescription = null,
                modifier = Modifier
                    .padding(bottom = tmSpacing.small)
                    .size(120.dp),
                tint = MaterialTheme.colorScheme.onSurface
            )
            Text(
                text = title,
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 16.sp,
                fontWeight = FontWeight.ExtraBold,
                modifier = Modifier.padding(bottom = tmSpacing.small)
            )
            Text(
                text = subtitle,
                style = MaterialTheme.typography.bodyMedium,
                fontWeight = FontWeight.W400,
                color = MaterialTheme.colorScheme.onSurface,
                modifier = Modifier
                    .padding(bottom = tmSpacing.medium)
                    .padding(horizontal = tmSpacing.large),
                textAlign = TextAlign.Center
            )
            if (buttonText != null) {
                TextButton(
                    onClick = onAction,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = tmSpacing.large, vertical = tmSpacing.medium)
                        .background(MaterialTheme.colorScheme.primary, RoundedCornerShape(40.dp))
                ) {
                    Text(
                        text = buttonText,
                        color = MaterialTheme.colorScheme.onPrimary,
                        fontSize = 16.sp,
                        fontFamily = FontFamily.SansSerif,
                        fontWeight = FontWeight.W600,
                    )
                }
            }
            if (canShowHelp) {
                Row(
                    Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Same rule as the first report row: no listener, or a null get(), leaves this
                    // Row empty.
                    TicketsSDKSingleton.contextMenuListener?.get() ?: return@Row
                    ReportIssueButton(
                        onClick = onRetry,
                        modifier = Modifier.padding(
                            horizontal = 4.dp
                        ),
                    )
                }
            }
        }
    }
}


private fun loaded(loadedState: MutableState<Boolean>): Boolean = loadedState.value


private fun setLoaded(loadedState: MutableState<Boolean>, value: Boolean) {
    loadedState.value = value
}


private fun tab(tabState: MutableState<OrdersTab>): OrdersTab = tabState.value


private fun setTab(tabState: MutableState<OrdersTab>, value: OrdersTab) {
    tabState.value = value
}


/**
 * The offset states are read through floatValue, which avoids boxing the Float on each read.
 */
private fun headerOffsetPx(headerOffsetState: MutableFloatState): Float = headerOffsetState.floatValue


private fun tabOffsetPx(tabOffsetState: MutableFloatState): Float = tabOffsetState.floatValue


private fun listOffsetPx(listOffsetState: MutableFloatState): Float = listOffsetState.floatValue


// Marks the content as loaded and emits one lazy item per list entry, keyed by the entry's key.
private fun LazyListScope.loadedContentItems(
    listItems: List<OrdersListItem>,
    loadedState: MutableState<Boolean>,
    orders: List<OrderUIItem>,
    eventInfo: EventInfo,
    onOrderMoreActionsClick: (OrderUIItem) -> Unit,
    onTicketActionClick: (OrdersViewModel.Intent) -> Unit,
    onGoToPartnerAppClicked: (String) -> Unit,
    onSoftRedirectClick: (String) -> Unit,
    onGoToParkwhizSiteClicked: (String) -> Unit,
    onActivityResultContractOKCallback: () -> Unit,
    onActivityResultContractCancelledCallback: () -> Unit,
    onAnalyticsRequested: ((String, String) -> Unit)?
) {
    // Runs when the LazyListScope content lambda executes, before any item composes, so the loaded
    // flag is already true when items appear.
    setLoaded(loadedState, true)
    // Keys come from each entry's key and must be unique within listItems, because lazy lists
    // reject duplicate keys. Stable keys also keep per-item state when entries are added or
    // reordered.
    items(listItems, key = { it.key }) { item ->
        OrdersListItemContent(
            item = item,
            orders = orders,
            eventInfo = eventInfo,
            onOrderMoreActionsClick = onOrderMoreActionsClick,
            onTicketActionClick = onTicketActionClick,
            onGoToPartnerAppClicked = onGoToPartnerAppClicked,
            onSoftRedirectClick = onSoftRedirectClick,
            onGoToParkwhizSiteClicked = onGoToParkwhizSiteClicked,
            onActivityResultContractOKCallback = onActivityResultContractOKCallback,
            onActivityResultContractCancelledCallback = onActivityResultContractCancelledCallback,
            onAnalyticsRequested = onAnalyticsRequested
        )
    }
}


// Switches to the tickets tab before running the given action.
private fun showTicketsTab(onTicketsTabClick: () -> Unit, tabState: MutableState<OrdersTab>) {
    // The tab state changes first, so the callback already sees Tickets as the current tab if it
    // reads tabState.
    setTab(tabState, OrdersTab.Tickets)
    onTicketsTabClick()
}


/**
 * Renders one CMS module. Headers get a padded CMSMHeaderView fed with the orders converted by
 * toCMSOrder and the ticket info from eventInfo. Prebuilt modules of type SHARE_ATTENDANCE become
 * a share banner, and every other prebuilt type goes to PrebuiltModule with the activity-result
 * callbacks. Any other CMSModule variant draws nothing.
 */
@Composable
internal fun LoadCustomModule(
    cmsModule: CMSModule,
    orders: List<OrderUIItem>,
    eventInfo: EventInfo,
    onActivityResultContractOKCallback: () -> Unit,
    onActivityResultContractCancelledCallback: () -> Unit,
    onAnalyticsRequested: ((String, String) -> Unit)? = null
) {
    val context: Context = LocalContext.current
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
                // The 40dp bottom gap is fixed, while the side padding follows the theme's small
                // spacing.
                CMSMHeaderView(
                    header = cmsModule,
                    order = orders.toCMSOrder(eventInfo),
                    ticketInfo = eventInfo.toCMSTicketInfo(),
                    onAnalyticsRequested = onAnalyticsRequested,
                )
            }
        }
        is CMSModule.Prebuilt -> {
            // SHARE_ATTENDANCE is handled here, not by CMSPrebuiltView, with the same banner and
            // ShareAttendanceActivity.newInstance call as the external ShareAttendanceModule path.
            // The click lambda is remembered per context and eventInfo, so the banner gets a
            // stable callback.
            if (cmsModule.type == PrebuiltType.SHARE_ATTENDANCE) {
                ShareAttendanceBanner(
                    eventInfo = eventInfo.toShareAttendanceEventInfo(),
                    modifier = Modifier.padding(
                        horizontal = TicketsSDKTheme.spacings.medium,
                    ),
                    onShareClick = remember(context, eventInfo) {
                        { ShareAttendanceActivity.newInstance(context, eventInfo.toShareAttendanceEventInfo()) }
                    },
                )
            } else {
                // The arguments are positional in PrebuiltModule's order: context, module,
                // converted order, OK callback, cancel callback, analytics.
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


/**
 * Hosts a prebuilt CMS module whose buttons may start other activities. It registers a
 * StartActivityForResult launcher and passes it to CMSPrebuiltView. RESULT_OK goes to the OK
 * callback, which refreshes in OrdersScreen, and RESULT_CANCELED goes to the cancel callback. Any
 * other result code is ignored.
 */
@Composable
internal fun PrebuiltModule(
    context: Context,
    prebuilt: CMSModule.Prebuilt,
    order: Order,
    onActivityResultContractOKCallback: () -> Unit,
    onActivityResultContractCancelledCallback: () -> Unit,
    onAnalyticsRequested: ((String, String) -> Unit)? = null
) {
    // The result lambda is rebuilt only when one of the two callbacks changes, so a new pair of
    // callbacks replaces the handler without re-registering for every composition.
    val activityStarter = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        remember(onActivityResultContractOKCallback, onActivityResultContractCancelledCallback) {
            { activityResult: ActivityResult ->
                when (activityResult.resultCode) {
                    Activity.RESULT_OK -> onActivityResultContractOKCallback()
                    Activity.RESULT_CANCELED -> onActivityResultContractCancelledCallback()
                }
            }
        },
    )
    CMSPrebuiltView(
        context = context,
        prebuilt = prebuilt,
        intentActivityResultLauncher = activityStarter,
        order = order,
        onAnalyticsRequested = onAnalyticsRequested
    )
}



/**
 * Builds one spoken description for the View Tickets button. It starts with the button label, then
 * adds for each order an optional order-id sentence, a pluralised ticket count and each ticket's
 * own semantics text. Pieces are joined with spaces and periods; an order with showOrderId and two
 * tickets adds four sentences. It is composable because it reads string resources.
 */
@Composable
internal fun semanticsForViewTicketsButton(orders: List<OrderUIItem>): String = buildString {
    append(stringResource(R.string.view_tickets_button_text_content_description))
    orders.forEach { order ->
        if (order.showOrderId) {
            append(" " + stringResource(R.string.orders_screen_order_content_header_title_one, order.id) + ".")
        }
        // The ticket count is both the plural quantity and the format argument, so one ticket
        // picks the singular form and the number is inserted into the text.
        append(" " + pluralStringResource(R.plurals.view_tickets_button_text_content_content_description, order.tickets.size, order.tickets.size) + ". ")
        order.tickets.forEach { ticket ->
            append(ticket.info.semantics() + ". ")
        }
    }
}


/**
 * Status-bar-aware top bar drawn over the header. alphaHeaderScrollAnimationPercentage, used as a
 * 0..1 fraction, drives the scrim behind the row, the title and subtitle opacity, and which
 * trailing button shows. At exactly 0 the title area is a spacer and Help may show; above 0 View
 * Tickets may show instead, so the two are never visible together.
 */
@Composable
internal fun TopBar(
    titleText: String,
    subTitleText: String,
    hideViewTickets: Boolean,
    alphaHeaderScrollAnimationPercentage: Float,
    modifier: Modifier = Modifier,
    isHelpButtonVisible: Boolean,
    onBackClick: () -> Unit,
    onViewTicketsClick: () -> Unit,
    onHelpButtonClicked: () -> Unit,
    statusBarHeight: Dp,
    topBarHeight: Dp
) {
    // A fresh NavHostController is remembered here. Back first tries popBackStack on it and calls
    // onBackClick only when that returns false.
    val navHostController = rememberNavController()
    val density = LocalDensity.current
    Row(
        modifier
            .fillMaxWidth()
            .height(topBarHeight + statusBarHeight)
            .drawBehind {
                // The scrim colour is interpolated from transparent to 40% black: a fraction of
                // 0.5 draws black at 0.2 alpha. drawBehind comes before the padding modifiers, so
                // the scrim also covers the status bar area.
                drawRect(
                    lerp(
                        Color.Transparent,
                        Color.Black.copy(alpha = 0.40f),
                        alphaHeaderScrollAnimationPercentage
                    )
                )
            }
            .padding(top = statusBarHeight)
            .padding(
                start = TicketsSDKTheme.spacings.medium,
                top = TicketsSDKTheme.spacings.xsmall,
                end = TicketsSDKTheme.spacings.medium,
                bottom = TicketsSDKTheme.spacings.xsmall
            ),
        horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
    ) {

        // The same string labels the button's semantics and its icon.
        val arrowBackContentDescription = stringResource(R.string.back_button_content_description)
        IconButton(
            {
                // popBackStack returns false when there is nothing to pop, and only then does
                // onBackClick run.
                if (navHostController.popBackStack().not())
                    onBackClick()
            },
            modifier = Modifier
                .requiredSize(34.dp)
                .clip(CircleShape)
                .testTag("tmsdk_close_btn")
                .semantics { contentDescription = arrowBackContentDescription },
            colors = IconButtonDefaults.iconButtonColors(
                containerColor = forceDark(colors = TicketsSDKTheme.colors).surface.copy(0.55f)
            )
        ) {
            Icon(
                painterResource(id = R.drawable.arrow_left),
                contentDescription = arrowBackContentDescription,
                Modifier.size(18.dp),
                tint = forceLight(colors = TicketsSDKTheme.colors).surface
            )
        }
        // Doubles the fraction and caps it at 1, so the title reaches full opacity halfway through
        // the scroll: 0.25 gives 0.5, and 0.6 gives 1.
        val headerScrollAnimationPercentage = (2 * alphaHeaderScrollAnimationPercentage).coerceAtMost(1f)
        Row(
            Modifier,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // Only exactly 0 takes this branch; any positive fraction composes the text column,
            // even when it is nearly transparent.
            if (headerScrollAnimationPercentage == 0f) {
                // Empty box to align text to the center
                Spacer(
                    modifier = Modifier
                        .weight(1f)
                        .padding(
                            horizontal = TicketsSDKTheme.spacings.xsmall,
                            vertical = 0.dp
                        ),

                    )
            } else {
                // weight(1f) gives the column the space between the back button and the trailing
                // buttons. Long titles and subtitles are cut to one line with an ellipsis.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(
                            horizontal = TicketsSDKTheme.spacings.xsmall,
                            vertical = 0.dp
                        ),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top
                ) {

                    Text(
                        modifier = Modifier
                            .alpha(headerScrollAnimationPercentage)
                            .testTag("tmsdk_event_title_txt"),
                        text = titleText,
                        style = TicketsSDKTheme.typography.bodyMedium,
                        color = forceDark(colors = TicketsSDKTheme.colors).onSurface,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                    Text(
                        modifier = Modifier
                            .alpha(headerScrollAnimationPercentage)
                            .testTag("tmsdk_event_subtitle_txt"),
                        text = subTitleText,
                        style = TicketsSDKTheme.typography.bodySmall,
                        color = forceDark(colors = TicketsSDKTheme.colors).onSurface,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }

        }
        // Both buttons share one end-aligned Box. Their visibility conditions test opposite sides
        // of the fraction being 0, so one leaves as the other enters.
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.CenterEnd
        ) {
            //View Ticket button
            androidx.compose.animation.AnimatedVisibility(
                visible = alphaHeaderScrollAnimationPercentage != 0f && hideViewTickets.not(),
                enter = slideInVertically { -with(density) { 8.dp.roundToPx() } } + fadeIn(),
                exit = slideOutVertically { -with(density) { 8.dp.roundToPx() } } + fadeOut()
            ) {
                // View Tickets slides in from 8dp above its place and leaves the same way. It also
                // stays hidden whenever hideViewTickets is true.
                IconButton(
                    onClick = onViewTicketsClick,
                    modifier = Modifier
                        .background(
                            TicketsSDKTheme.colors.primary,
                            RoundedCornerShape(40)
                        )
                        .height(34.dp)
                        .testTag("tmsdk_view_ticket_btn"),
                ) {
                    viewTicketsLabel()
                }
            }

            //Help button
            androidx.compose.animation.AnimatedVisibility(
                visible = alphaHeaderScrollAnimationPercentage == 0f && isHelpButtonVisible,
                enter = slideInVertically { with(density) { 8.dp.roundToPx() } } + fadeIn(),
                exit = ExitTransition.None
            ) {
                // Help slides up from 8dp below when the fraction is 0, and disappears with no
                // exit animation as soon as the fraction rises.
                Button(
                    onClick = onHelpButtonClicked,
                    modifier = Modifier
                        .height(34.dp)
                        .testTag("tmsdk_help_btn"),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = forceDark(colors = TicketsSDKTheme.colors).surface.copy(
                            0.55f
                        )
                    )
                ) {
                    helpButtonLabel()
                }
            }
        }
    }
}


// Label of the top bar's View Tickets button.
@Composable
private fun viewTicketsLabel() {
    Text(
        text = stringResource(R.string.view_tickets_button_text),
        modifier = Modifier.padding(horizontal = TicketsSDKTheme.spacings.small),
        style = TicketsSDKTheme.typography.labelMedium,
        color = TicketsSDKTheme.colors.onPrimary,
        maxLines = 1,
    )
}


// Label of the top bar's Help button: the help icon and its text.
@Composable
private fun helpButtonLabel() {
    Icon(
        painter = Icons.help,
        contentDescription = null,
        modifier = Modifier.size(18.dp),
        tint = forceLight(colors = TicketsSDKTheme.colors).surface
    )
    Text(
        text = stringResource(R.string.orders_screen_help_button),
        modifier = Modifier.padding(start = TicketsSDKTheme.spacings.xsmall),
        style = TicketsSDKTheme.typography.labelMedium,
        color = forceLight(colors = TicketsSDKTheme.colors).surface,
        maxLines = 1,
    )
}


// Placeholder layout of an order item, drawn with shimmering sample text while orders load.
@Composable
private fun OrderItemSkeleton() {
    Column(
        modifier = Modifier
            .padding(top = TicketsSDKTheme.spacings.xlarge),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The literal strings are sample text that gives each shimmer block a text-like size; they
        // are not bound to any order.
        ShimmerText(
            value = "Order #99-32487/UK1",
            style = TicketsSDKTheme.typography.titleLarge,
        )

        ShimmerText(
            value = "x1 Ticket",
            style = TicketsSDKTheme.typography.bodySmall,
            modifier = Modifier.padding(top = TicketsSDKTheme.spacings.xxsmall)
        )

        Column(
            modifier = Modifier
                .padding(top = TicketsSDKTheme.spacings.medium)
                .fillMaxWidth()
                .background(TicketsSDKTheme.colors.surfaceContainer),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            ShimmerText(
                value = "Standard Reserved Seat",
                style = TicketsSDKTheme.typography.labelMedium,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = TicketsSDKTheme.spacings.medium,
                        vertical = TicketsSDKTheme.spacings.small
                    )
            )

            HorizontalDivider(
                color = TicketsSDKTheme.colors.surface,
                thickness = 2.dp
            )

            // Three identical label and value pairs, aligned start, centre and end, are spread
            // across the row by SpaceBetween.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(TicketsSDKTheme.spacings.medium),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    ShimmerText(
                        value = "Section",
                        style = TicketsSDKTheme.typography.labelMedium,
                    )

                    ShimmerText(
                        value = "254",
                        style = TicketsSDKTheme.typography.titleLarge,
                        modifier = Modifier.padding(top = 2.dp)
                    )
                }

                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    ShimmerText(
                        value = "Section",
                        style = TicketsSDKTheme.typography.labelMedium,
                    )

                    ShimmerText(
                        value = "254",
                        style = TicketsSDKTheme.typography.titleLarge,
                        modifier = Modifier.padding(top = 2.dp)
                    )
                }

                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.End
                ) {
                    ShimmerText(
                        value = "Section",
                        style = TicketsSDKTheme.typography.labelMedium,
                    )

                    ShimmerText(
                        value = "254",
                        style = TicketsSDKTheme.typography.titleLarge,
                        modifier = Modifier.padding(top = 2.dp)
                    )
                }
            }
        }
    }
}


// Builds a nested scroll connection that moves the header offset along with scrolls and flings.
@Composable
internal fun rememberHeaderNestedScrollConnection(
    state: LazyListState,
    underHeaderOffset: Float,
    headerHeight: Float,
    topBarHeight: Float,
    onOffsetChanged: (Float) -> Unit
): NestedScrollConnection {
    // Settle animations are launched in this scope from the fling handlers, so they keep running
    // after the fling call has returned.
    val coroutineScope = rememberCoroutineScope()
    // The connection is rebuilt whenever any key changes. underHeaderOffset is captured as a
    // value, so each step is computed against the offset from the last recomposition.
    // onOffsetChanged must be a stable instance, or the object is recreated on every composition.
    return remember(state, underHeaderOffset, headerHeight, topBarHeight, onOffsetChanged) {
        // Keeps the upper bound at least topBarHeight, so coerceIn never gets a minimum above its
        // maximum, which would throw. With headerHeight 40 and topBarHeight 64, the range becomes
        // 64..64.
        val safeHeaderHeight = headerHeight.coerceAtLeast(topBarHeight)
        object : NestedScrollConnection {
            // Moves the header by availableY within topBarHeight..safeHeaderHeight and reports the
            // distance it moved as consumed.
            private fun moveHeaderBy(availableY: Float): Offset {
                val target = (underHeaderOffset + availableY).coerceIn(topBarHeight, safeHeaderHeight)
                onOffsetChanged(target)
                // The consumed amount is the distance actually moved. With offset 300, top bar 64
                // and available -50, the target is 250 and -50 is consumed. With available -300
                // the target clamps to 64, so only -236 is consumed and -64 is left for the list.
                return Offset(0f, target - underHeaderOffset)
            }

            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                // Upward drags (negative y) collapse the header before the list scrolls; downward
                // drags go to the list first.
                if (available.y < 0f) {
                    return moveHeaderBy(available.y)
                }
                return Offset.Zero
            }

            override fun onPostScroll(
                consumed: Offset,
                available: Offset,
                source: NestedScrollSource
            ): Offset {
                // Downward scroll left over after the list has reached its top expands the header
                // again.
                if (available.y > 0f) {
                    return moveHeaderBy(available.y)
                }
                return Offset.Zero
            }

            override suspend fun onPreFling(available: Velocity): Velocity {
                // Only upward flings are taken, and only while the header is above topBarHeight.
                // Returning the full velocity consumes the fling, so the list does not fling as
                // well, while the launched animation moves the header to topBarHeight.
                if (available.y < 0f && underHeaderOffset > topBarHeight) {
                    coroutineScope.launch {
                        settleHeaderPreFling(underHeaderOffset, topBarHeight, onOffsetChanged)
                    }
                    return available
                }
                return Velocity.Zero
            }

            override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
                // Downward velocity left over after the list's own fling animates the header back
                // to safeHeaderHeight, and all of it is reported as consumed.
                if (available.y > 0f) {
                    coroutineScope.launch {
                        settleHeaderPostFling(underHeaderOffset, safeHeaderHeight, onOffsetChanged)
                    }
                    return available
                }
                return Velocity.Zero
            }
        }
    }
}


// After an upward fling, animates the header offset from where it is down to the top bar height.
private suspend fun settleHeaderPreFling(from: Float, topBarHeight: Float, onOffsetChanged: (Float) -> Unit) {
    // Every frame's value goes to onOffsetChanged. The start is the offset captured when the
    // connection was built.
    animate(initialValue = from, targetValue = topBarHeight) { value, _ -> onOffsetChanged(value) }
}


// After a downward fling, animates the header offset from where it is back up to the full header height.
private suspend fun settleHeaderPostFling(from: Float, headerHeight: Float, onOffsetChanged: (Float) -> Unit) {
    // Uses animate's default spec, and each frame's value goes to onOffsetChanged until
    // headerHeight is reached.
    animate(initialValue = from, targetValue = headerHeight) { value, _ -> onOffsetChanged(value) }
}


/**
 * Maps one OrdersListItem to its composable. Banners and ticket rows get the medium horizontal
 * inset; soft-redirect and Parkwhiz banners and order headers also get an xlarge top gap. CMS and
 * external modules receive orders and eventInfo plus the activity-result and analytics callbacks.
 * The passed modifier is applied to banners, headers and tickets, not to the module branches.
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
            SoftRedirectBanner(
                appName = item.appName,
                appUrl = item.appUrl,
                clientPrimaryColor = TicketsSDKTheme.colors.primary,
                onGoToAppClick = onSoftRedirectClick,
                modifier = modifier
                    .fillMaxWidth()
                    .padding(horizontal = TicketsSDKTheme.spacings.medium)
                    .padding(top = TicketsSDKTheme.spacings.xlarge)
            )
        }
        is OrdersListItem.OrderHeader -> {
            // The header's click lambda is remembered per callback and item, and passes the whole
            // OrderUIItem carried by the entry.
            OrderHeader(
                orderId = item.orderId,
                showOrderId = item.showOrderId,
                ticketsAmount = item.ticketsCount,
                onOrderMoreActionsClick = remember(onOrderMoreActionsClick, item) {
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
                onGoToSiteClicked = onGoToParkwhizSiteClicked,
                modifier = modifier
                    .fillMaxWidth()
                    .padding(horizontal = TicketsSDKTheme.spacings.medium)
                    .padding(top = TicketsSDKTheme.spacings.xlarge)
            )
        }
        is OrdersListItem.ResaleBanner -> {
            ResaleBanner(
                modifier = modifier.padding(horizontal = TicketsSDKTheme.spacings.medium)
            )
        }
        is OrdersListItem.Ticket -> {
            TicketListItem(
                ticket = item.ticket,
                onActionClick = onTicketActionClick,
                modifier = modifier.padding(horizontal = TicketsSDKTheme.spacings.medium)
            )
        }
        is OrdersListItem.CmsModule -> {
            LoadCustomModule(
                cmsModule = item.module,
                orders = orders,
                eventInfo = eventInfo,
                onActivityResultContractOKCallback = onActivityResultContractOKCallback,
                onActivityResultContractCancelledCallback = onActivityResultContractCancelledCallback,
                onAnalyticsRequested = onAnalyticsRequested
            )
        }
        is OrdersListItem.ExternalModule -> {
            val module = item.module
            // ShareAttendanceModule becomes the native banner instead of a module view; every
            // other module type goes through ExternalModuleView.
            if (module is ShareAttendanceModule) {
                val context = LocalContext.current
                // Tapping the banner opens the share attendance screen for this event.
                val onShareClick = remember(context, eventInfo) {
                    {
                        ShareAttendanceActivity.newInstance(context, eventInfo.toShareAttendanceEventInfo())
                        // The explicit Unit makes the lambda's type () -> Unit whatever
                        // newInstance returns.
                        Unit
                    }
                }
                ShareAttendanceBanner(
                    eventInfo.toShareAttendanceEventInfo(),
                    onShareClick,
                    Modifier.padding(
                        horizontal = TicketsSDKTheme.spacings.medium
                    )
                )
            } else {
                ExternalModuleView(
                    module = module,
                    eventInfo = eventInfo,
                    onActivityResultContractOKCallback = onActivityResultContractOKCallback,
                    onActivityResultContractCancelledCallback = onActivityResultContractCancelledCallback,
                    onAnalyticsRequested = onAnalyticsRequested
                )
            }
        }
        is OrdersListItem.ThirdPartyBanner -> {
            ThirdPartyBanner(
                bannerType = item.bannerType,
                modifier = modifier.padding(horizontal = TicketsSDKTheme.spacings.medium)
            )
        }
    }
}


/**
 * Embeds a TicketsSDKModule as an Android view. It registers a StartActivityForResult launcher
 * whose OK and cancelled results go to the callbacks, and resolves the event source from the
 * event. The module view is built once per module, with a delegate that forwards button presses to
 * analytics. Module types that buildExternalModuleView does not handle give null, and nothing is
 * drawn.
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
    // toEventSource maps the event's sourceType. The result may be null and is passed as is to the
    // modules that take an event source.
    val eventSource = eventInfo.sourceType.toEventSource()
    // Forwards module button presses to the analytics callback.
    val delegate = remember(onAnalyticsRequested) {
        object : ModuleBaseDelegate {
            override fun userDidPressActionButton(
                moduleId: String,
                buttonTitle: String,
                customCallback: String,
            ) {
                if (moduleId != null && buttonTitle != null) {
                    onAnalyticsRequested?.invoke(moduleId, buttonTitle)
                }
            }

            /**
             * This two-argument overload is left empty, so presses reported through it send no
             * analytics.
             */
            override fun userDidPressActionButton(buttonTitle: String, callbackValue: String) {}
        }
    }
    // Keyed only on module: the view is built once per module, along with the launcher, event
    // source and delegate captured in it. Later changes to those values do not reach a view that
    // already exists.
    val baseView = remember(module) {
        buildExternalModuleView(
            module = module,
            context = context,
            activityResultLauncher = resultLauncher,
            eventSource = eventSource,
            delegate = delegate,
        )
    }

    if (baseView != null) {
        // factory returns the remembered view, and no update block is given, so AndroidView does
        // not change the view after attaching it.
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
    eventSource: EventSource?,
    delegate: ModuleBaseDelegate,
): ModuleBase? = when (module) {
    is SingleButtonModule -> module.build(context, activityResultLauncher, eventSource).apply {
        // Branches are tried top to bottom, so the generic ModuleBase case applies only to modules
        // that none of the named types match. apply runs setListener on the built view and still
        // returns that view as the branch result.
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


/**
 * Scrolls the list once to the first transferred ticket, then reports completion. The effect
 * restarts when the id list changes, and an empty list does nothing. Only the first id is used:
 * with ids a and b, the list scrolls to a's entry. onComplete runs even when the ticket is not
 * found; in OrdersScreen it clears the ids, and the restarted effect then sees an empty list.
 */
@Composable
internal fun AutoScrollToTransferredTicket(
    transferredTicketIds: List<String>,
    listItems: List<OrdersListItem>,
    lazyListState: LazyListState,
    onComplete: () -> Unit,
) {
    LaunchedEffect(transferredTicketIds) {
        if (transferredTicketIds.isNotEmpty()) {
            val ticketId = transferredTicketIds.first()
            // listItems is not an effect key, so this uses the list from the composition that
            // started the effect. A negative index means no matching entry and skips the scroll.
            val index = listItems.findTicketIndex(ticketId)
            if (index >= 0) {
                // animateScrollToItem suspends until the scroll ends, so onComplete runs after the
                // ticket is in view; if the effect is cancelled first, onComplete does not run.
                lazyListState.animateScrollToItem(index)
            }
            onComplete()
        }
    }
}


/**
 * Preview of the loaded state from provider data, with every callback empty, no transferred
 * tickets and no error banner. orderData is null, and the entries come from buildOrdersListItems
 * with the preview CMS modules.
 */
@Preview
@Composable
internal fun LoadedContentPreview(
    @PreviewParameter(LoadedContentPreviewProvider::class) previewData: LoadedContentPreviewData,
) = TicketsSDKTheme {
    LoadedContent(
        actionBarState = previewData.floatingActionBarState,
        eventInfo = previewData.eventInfo,
        orders = previewData.orders,
        ordersListItems = buildOrdersListItems(previewData.eventInfo, previewData.orders, previewData.cmsModules),
        orderData = null,
        onRefreshRequested = {},
        onBackClicked = {},
        onTicketActionClick = {},
        onOrderMoreActionsClick = {},
        onClickOrderAction = {},
        innerPadding = PaddingValues(0.dp),
        shouldShowHelpButton = true,
        shouldShowLoadingOverlay = previewData.shouldShowLoadingOverlay,
        transferredTicketIds = emptyList(),
        showTicketsErrorBanner = false,
        onViewTicketsClick = {},
        onHelpButtonClick = {},
        onGoToPartnerAppClicked = {},
        onSoftRedirectClick = {},
        onGoToParkwhizSiteClicked = {},
        onActivityResultContractOKCallback = {},
        onActivityResultContractCancelledCallback = {},
        onTransferScrollComplete = {},
    )
}


@Preview
@Composable
fun LoadingSkeletonPreview() = TicketsSDKTheme {
    // Draws the fixed loading placeholder inside the SDK theme.
    LoadingSkeleton()
}


/**
 * Previews TopBar for each provider sample, with Help allowed, View Tickets not hidden, no status
 * bar and the 64dp collapsed height.
 */
@Preview
@Composable
fun TopBarPreview(
    @PreviewParameter(TopBarPreviewProvider::class) previewData: TopBarPreviewData,
) = TicketsSDKTheme {
    TopBar(
        titleText = previewData.title,
        subTitleText = previewData.subtitle,
        hideViewTickets = false,
        alphaHeaderScrollAnimationPercentage = previewData.headerScrollAnimationPercentage,
        modifier = Modifier.fillMaxWidth(),
        isHelpButtonVisible = true,
        onBackClick = {},
        onViewTicketsClick = {},
        onHelpButtonClicked = {},
        statusBarHeight = 0.dp,
        topBarHeight = COLLAPSED_TOP_BAR_CONTENT_HEIGHT,
    )
}



// Top bar preview with the collapsed content height scaled up for large fonts.
@Composable
private fun TopBarLargeFontPreview(
    @PreviewParameter(TopBarPreviewProvider::class) data: TopBarPreviewData,
) {
    TicketsSDKTheme {
        // The arguments are positional in TopBar's order, and the last one works out to 64dp × 1.3
        // = 83.2dp.
        TopBar(
            data.title,
            data.subtitle,
            false,
            data.headerScrollAnimationPercentage,
            Modifier.fillMaxWidth(),
            true,
            {},
            {},
            {},
            0.dp,
            COLLAPSED_TOP_BAR_CONTENT_HEIGHT * 1.3f,
        )
    }
}
