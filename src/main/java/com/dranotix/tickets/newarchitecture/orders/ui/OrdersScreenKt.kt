/*
 * Lays out the loaded orders screen as a collapsing event header with the tab content sliding over
 * it. A single pixel offset drives the layout. Measuring the header sets it to the expanded
 * height, the nested-scroll connection moves it as the list scrolls, and switching to Extras sets
 * it to the collapsed height. The content column is drawn at an animated copy of that offset. The
 * same offset gives the progress that darkens the header and fades the top bar, while the floating
 * action bar's measured height feeds the list's bottom padding.
 */
package com.dranotix.tickets.newarchitecture.orders.ui

import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateIntOffsetAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.EventOrders
import com.dranotix.tickets.R
import com.dranotix.tickets.eventlist.composables.ErrorCard
import com.dranotix.tickets.network.TmxNetworkUtil
import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.FloatingActionBar
import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.FloatingActionBarState
import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.OrderAction
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.extras.ExtrasTabContent
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.OrderUIItem
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.EventInfo
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * Base height of the collapsed top bar's content, before font scaling and without the status bar
 * area.
 */
private val COLLAPSED_TOP_BAR_CONTENT_HEIGHT = 64.dp

// Body of the orders screen: collapsing event header, tab content, top bar,
// floating action bar and the loading overlay.
@Composable
@Suppress("LongMethod", "CyclomaticComplexMethod")
internal fun LoadedContent(
    actionBarState: FloatingActionBarState,
    eventInfo: EventInfo,
    orders: List<OrderUIItem>,
    ordersListItems: List<OrdersListItem>,
    orderData: EventOrders?,
    onBackClicked: () -> Unit,
    onRefreshRequested: () -> Unit,
    onTicketActionClick: (OrdersViewModel.Intent) -> Unit,
    onOrderMoreActionsClick: (OrderUIItem) -> Unit,
    onClickOrderAction: (OrderAction) -> Unit,
    innerPadding: PaddingValues,
    shouldShowHelpButton: Boolean,
    shouldShowLoadingOverlay: Boolean,
    transferredTicketIds: List<String>,
    showTicketsErrorBanner: Boolean,
    modifier: Modifier = Modifier,
    onViewTicketsClick: () -> Unit,
    onHelpButtonClick: () -> Unit,
    onGoToPartnerAppClicked: (String) -> Unit,
    onSoftRedirectClick: (String) -> Unit,
    onGoToParkwhizSiteClicked: (String) -> Unit,
    onActivityResultContractOKCallback: () -> Unit,
    onActivityResultContractCancelledCallback: () -> Unit,
    onTransferScrollComplete: () -> Unit,
    onAnalyticsRequested: ((String, String) -> Unit)? = null,
) {
    // Starts true and is set false only when the Extras tab is composed. After that the floating
    // action bar stays hidden for the rest of this composition, even after returning to Tickets.
    val isFirstLoad = remember { mutableStateOf(true) }
    // Held with remember, so the tab survives recomposition but is not saved across configuration
    // changes.
    val selectedTab = remember { mutableStateOf(OrdersTab.Tickets) }

    val context = LocalContext.current
    // Keyed on context, so the lambda is rebuilt only when the context changes. It always writes
    // to the same remembered selectedTab state.
    val onTabClick: (OrdersTab) -> Unit = remember(context) {
        {
            // A null result means the tab change is refused. The user gets a long no-connection
            // toast and the current tab stays selected.
            val newTab: OrdersTab? = resolveTabClick(requestedTab = it, isDeviceConnected = TmxNetworkUtil.isDeviceConnected())

            if (newTab == null) {
                Toast.makeText(
                    context,
                    R.string.tickets_error_no_connection,
                    Toast.LENGTH_LONG,
                ).show()
            } else {
                selectedTab.value = newTab
            }
        }
    }

    // Status-bar space taken from the scaffold's inner padding. It is added to the collapsed
    // height and passed to TopBar.
    val topPadding = innerPadding.calculateTopPadding()
    val density = LocalDensity.current
    // Scaling only grows the bar. A font scale of 1.3 gives 64 × 1.3 = 83.2dp, while 0.85 is
    // raised to 1 and keeps 64dp.
    val fontScale = remember(density) { density.fontScale }.coerceAtLeast(1f)
    val collapsedTopBarHeight = COLLAPSED_TOP_BAR_CONTENT_HEIGHT * fontScale

    // Stays 0 until the header is measured. The progress formula checks for 0 to avoid dividing by
    // a meaningless span.
    val expandedHeight = remember {
        mutableFloatStateOf(0f) // since height is only available post layout, set this value later on
    }

    // Collapsed height in pixels. For example, 64dp of bar plus 24dp of status bar at density 2.75
    // gives 242px.
    val collapsedHeight = with(density) { (collapsedTopBarHeight + topPadding).toPx() }

    // Written from the action bar's onSizeChanged. It keeps the last list items scrollable above
    // the bar.
    val orderBottomActionBarHeight = remember { mutableFloatStateOf(0f) }

    val spacings = TicketsSDKTheme.spacings

    // Vertical position of the content column in pixels. It has three writers: the header
    // measurement, the nested-scroll callback and the Extras-tab effect.
    val offset = remember { mutableFloatStateOf(0f) }

    // Shared by the LazyColumn, the nested-scroll connection, the transferred-ticket auto scroll,
    // the analytics effect and the Extras scroll-to-top.
    val lazyListState = rememberLazyListState()

    // Reading floatValue here makes every offset change recompose, which gives the animation a new
    // target.
    val offsetValue = offset.floatValue

    // The offset is truncated to whole pixels before animating, so 410.7f targets y = 410.
    val animatedOffset = animateIntOffsetAsState(
        targetValue = IntOffset(0, offsetValue.toInt()),
        label = "offset",
    )
    // Blank parts are dropped before joining. Venue "Arena" with an empty city gives "Arena", and
    // both empty gives "".
    val subtitle = listOfNotNull(
        eventInfo.venue.takeIf { it.isNotEmpty() },
        eventInfo.info.eventCityWithRegion.takeIf { it.isNotEmpty() },
    )
        .joinToString(", ")

    // The connection receives the current offset, header height and collapsed height. Its callback
    // is remembered once, so the same lambda is passed on every recomposition.
    val nestedScrollConnection = rememberHeaderNestedScrollConnection(
        state = lazyListState,
        underHeaderOffset = offset.floatValue,
        headerHeight = expandedHeight.floatValue,
        topBarHeight = collapsedHeight,
        onOffsetChanged = remember { { newOffset: Float -> offset.floatValue = newOffset } },
    )

    // Used as the effect key, so the effect restarts on every tab change.
    val newSelectedTab = selectedTab.value

    // Switching to the extras tab scrolls the list back up and collapses the header.
    LaunchedEffect(key1 = newSelectedTab) {
        if (selectedTab.value == OrdersTab.Extras) {
            lazyListState.animateScrollToItem(0, 0)
            offset.floatValue = collapsedHeight
        }
    }

    AutoScrollToTransferredTicket(
        transferredTicketIds = transferredTicketIds,
        listItems = ordersListItems,
        lazyListState = lazyListState,
        onComplete = onTransferScrollComplete,
    )

    // Null when there is no order data. It is also a key for the effect below, which restarts when
    // it changes.
    val moduleViewAnalyticsState = orderData?.let { rememberModuleViewAnalyticsState(it) }

    LaunchedEffect(key1 = lazyListState, key2 = moduleViewAnalyticsState) {
        snapshotFlow { lazyListState.layoutInfo }
            .collect { }
    }

    // 0 while the header is fully expanded, 1 once it has collapsed to the top bar.
    val verticalHeightProgress =
        if (expandedHeight.floatValue == 0f) 0f else ((expandedHeight.floatValue - offset.floatValue) / (expandedHeight.floatValue - collapsedHeight))

    // Children draw in order, so the header and scrim sit underneath, then the content column,
    // then the top bar and floating action bar. Scroll deltas from the list reach the
    // nested-scroll connection through this Box.
    Box(
        modifier = modifier
            .fillMaxSize()
            .navigationBarsPadding()
            .nestedScroll(nestedScrollConnection),
    ) {
        Box(
            modifier = Modifier,
        ) {
                // Every header resize sets both expandedHeight and offset to the new height, which
                // re-expands the header.
                OrdersScreenHeader(
                    imageUrl = eventInfo.imageUrl,
                    surtitle = eventInfo.dateTime,
                    title = eventInfo.name,
                    subtitle = subtitle,
                    orderAmount = eventInfo.orderAmount,
                    hideViewTickets = eventInfo.hideViewTickets,
                    modifier = Modifier.onSizeChanged { size ->
                        expandedHeight.floatValue = size.height.toFloat()
                        offset.floatValue = size.height.toFloat()
                    },
                    onViewTicketsClick = { onViewTicketsClick() },
                    semanticsViewTickets = semanticsForViewTicketsButton(orders),
                )
                // Covers the part of the header below the collapsed bar. With an expanded height
                // of 600px and a collapsed height of 242px, it is 358px tall and starts at y =
                // 242.
                val overlayModifier = Modifier
                    .fillMaxWidth()
                    .height(with(density) { (expandedHeight.floatValue - collapsedHeight).toDp() })
                    .offset {
                        IntOffset(
                            0,
                            collapsedHeight.toInt(),
                        )
                    }
                Box(
                    modifier = overlayModifier.drawBehind {
                        val scrimColor = Color.Black.copy(alpha = 0.4f)
                        // With expanded 600px, collapsed 200px and offset 400px, progress is (600
                        // − 400) / (600 − 200) = 0.5. The scrim is then black at about 0.2 alpha,
                        // halfway to its 0.4 maximum.
                        drawRect(lerp(Color.Transparent, scrimColor, verticalHeightProgress))
                    },
                )
        }

        // The offset is applied in the layout-phase lambda with the animated value, so the column
        // slides smoothly over the header.
        Column(
            modifier = Modifier.offset { animatedOffset.value },
        ) {
                // Retry goes to onRefreshRequested. No logout action is offered.
                if (showTicketsErrorBanner) {
                    ErrorCard(
                        onRetry = onRefreshRequested,
                        onLogout = null,
                        bodyStringRes = R.string.orders_screen_tickets_error_body,
                    )
                }
                // Without extras, no tab row is shown. Only this row and the Extras refresh write
                // selectedTab, so the Tickets tab stays selected.
                if (eventInfo.extrasEnabled) {
                    OrdersScreenTabRow(
                        selectedTab = selectedTab.value,
                        tabs = OrdersTab.entries,
                        onTabClick = onTabClick,
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(TicketsSDKTheme.colors.surface)
                            .padding(
                                start = TicketsSDKTheme.spacings.small,
                                end = TicketsSDKTheme.spacings.small,
                            ),
                    )
                }

                when (selectedTab.value) {
                    OrdersTab.Tickets -> {
                    // The bottom padding adds the system inset, the measured action bar height,
                    // xlarge spacing and collapsedHeight. The last term allows for the column
                    // being drawn shifted down by the header offset.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(TicketsSDKTheme.colors.surface),
                        state = lazyListState,
                        contentPadding = PaddingValues(
                            bottom = innerPadding.calculateBottomPadding() + with(density) { orderBottomActionBarHeight.floatValue.toDp() } + spacings.xlarge + with(density) { collapsedHeight.toDp() },
                        ),
                        verticalArrangement = Arrangement.spacedBy(spacings.medium),
                    ) {
                        items(items = ordersListItems) { }
                    }
                }

                OrdersTab.Extras -> {
                    isFirstLoad.value = false
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(TicketsSDKTheme.colors.surface),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // onRefreshRequested returns Unit, and apply on that Unit runs the block
                        // afterwards. So a refresh from Extras also switches back to Tickets.
                        ExtrasTabContent(
                            eventInfo = eventInfo,
                            onRefresh = { onRefreshRequested().apply { selectedTab.value = OrdersTab.Tickets } },
                            modifier = Modifier
                                .weight(1f),
                        )
                        // Fixed 56dp strip under the extras content. The weight(1f) above lets the
                        // extras content fill the rest of the height.
                        Spacer(
                            modifier = Modifier.fillMaxWidth().height(56.dp).background(TicketsSDKTheme.colors.surface),
                        )
                    }
                }
            }

        }

        // Drawn after the column so it stays on top. It uses the same 0–1 progress as the scrim.
        TopBar(
            titleText = eventInfo.name,
            subTitleText = subtitle,
            hideViewTickets = eventInfo.hideViewTickets,
            alphaHeaderScrollAnimationPercentage = verticalHeightProgress,
            modifier = Modifier.align(Alignment.TopCenter),
            isHelpButtonVisible = shouldShowHelpButton,
            onBackClick = onBackClicked,
            onViewTicketsClick = onViewTicketsClick,
            onHelpButtonClicked = onHelpButtonClick,
            statusBarHeight =  topPadding,
            topBarHeight = collapsedTopBarHeight,
        )
        if (isFirstLoad.value) {
            FloatingActionBar(
                floatingActionBarState = actionBarState,
                onClickOrderAction = onClickOrderAction,
                modifier = Modifier
                    .onSizeChanged {
                        // Measured height feeds the LazyColumn's bottom padding.
                        orderBottomActionBarHeight.floatValue = it.height.toFloat()
                    }
                    .align(Alignment.BottomCenter)
                    .padding(bottom = spacings.xlarge),
            )
        }
    }

    AnimatedVisibility(
        visible = shouldShowLoadingOverlay,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        // The no-op clickable with no indication takes taps, so nothing underneath reacts while
        // loading. The bottom inset area is left uncovered.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = innerPadding.calculateBottomPadding())
                .background(TicketsSDKTheme.colors.onPrimary.copy(alpha = 0.32f))
                .clickable(interactionSource = null, indication = null, onClick = {}),
            contentAlignment = Alignment.Center,
        ) {
            CircularProgressIndicator(
                color = TicketsSDKTheme.colors.primary,
            )
        }
    }
}
