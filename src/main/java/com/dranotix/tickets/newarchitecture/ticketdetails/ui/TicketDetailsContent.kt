/*
 * Builds the ticket details screen: a header, a ticket pager (shown inside tabs next to a voucher
 * pager when vouchers exist), a bottom shelf holding a pager indicator and action buttons, and
 * sheets, a no-internet dialog and a wayfinding overlay layered on top. TicketDetailsContent owns
 * all UI state, including the selected ticket id, the sets of dragged cards, the sheet flags and
 * the measured shelf geometry, and children write back to it only through callbacks. The shelf's
 * measured height becomes a bottom spacer in CardWrapper, and its window Y is passed to the
 * pagers. A wallet click runs through handleAddToWalletClick, which either opens the assign sheet
 * or hands off to displayAndroidPay or displayGoogleWallet. Those two helpers also report the
 * wallet analytics event.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.shadow.Shadow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp

import com.dranotix.core.arch.presentation.viewmodel.BaseIntent
import com.dranotix.core.utils.logger.TMLog
import com.dranotix.tickets.R
import com.dranotix.tickets.eventanalytic.AnalyticsApi
import com.dranotix.tickets.eventanalytic.TmxProxyAnalyticsApi
import com.dranotix.tickets.eventanalytic.UserAnalyticsActions
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.bottomsheet.AddToWalletBottomSheetHost
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.bottomsheet.FaceValueDescriptionBottomSheet
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.bottomsheet.TicketInformationBottomSheet
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.header.PageHeader
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.pager.PagerIndicator
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.pager.TabbedContent
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.pager.TicketListPager
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.pager.VoucherListPager
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.EventHeaderInfo
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketFeatureFlags
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUI
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUIItem
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.toTicketInformationSheetData
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.VisualConfig
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.VoucherUI
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.WalletConfig
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.previews.TicketUIPreviewParameterProvider
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.wayfinder.WayFindingOverlay
import com.dranotix.tickets.safetix.GoogleSignInClient
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import com.dranotix.tickets.ticketssdk.internal.components.TMNoInternetDialog

import kotlinx.coroutines.flow.collectLatest

/**
 * Screen root. initialTicketPosition both sets the ticket pager's first page and seeds the
 * selected ticket id. ticketCount and voucherCount are used only in the tab titles, not as list
 * sizes. A non-null selectedTicketForWayfinding shows the overlay, and isDeviceConnected decides
 * whether a wallet click proceeds or opens the offline dialog.
 */
@Composable
fun TicketDetailsContent(
    eventInfo: EventHeaderInfo,
    visualConfig: VisualConfig,
    featureFlags: TicketFeatureFlags,
    ticketUIItems: List<TicketUIItem>,
    vouchers: List<VoucherUI>,
    ticketCount: Int,
    voucherCount: Int,
    initialTicketPosition: Int,
    selectedTicketForWayfinding: TicketUIItem?,
    isDeviceConnected: Boolean,
    onIntent: (BaseIntent) -> Unit,
    onFinish: () -> Unit
) {
    val context = LocalContext.current
    val density = LocalDensity.current
    var showFaceValueAndrBottomSheet by remember { mutableStateOf(false) }
    // Set by the shelf's info button. Cleared only by the sheet's own dismiss callback.
    var showTicketInformationBottomSheet by remember { mutableStateOf(false) }
    // Set by the wallet button when the sender or assign rules apply. It feeds the showSheet flag
    // of AddToWalletBottomSheetHost.
    var showAddToWalletAssignPINBottomSheet by remember { mutableStateOf(false) }
    // Set when the wallet button is tapped while offline. Cleared when the dialog is dismissed.
    var showNoInternetDialog by remember { mutableStateOf(false) }
    // Ids of the cards currently reported as dragged, kept per tab. Because a Set is used, adding
    // an id twice or removing an absent id leaves the set unchanged.
    var selectedTicketCards by remember { mutableStateOf<Set<String>>(emptySet()) }
    var selectedVoucherCards by remember { mutableStateOf<Set<String>>(emptySet()) }
    // Window-space Y of the action buttons row, as reported by its onGloballyPositioned. It stays
    // 0 until the first layout pass.
    var actionButtonsTop by remember { mutableFloatStateOf(0f) }

    // Measured height of the bottom shelf in dp. It is 0 on the first frame, so the scroll spacer
    // grows only after the shelf has been laid out.
    var stickyBottomSectionHeight by remember {
        mutableStateOf(0.dp)
    }

    // Obtained from the singleton accessor when first read. It is passed to the shelf and the
    // wallet helpers, which report wallet analytics through it.
    val proxyAnalyticsApi by lazy { TmxProxyAnalyticsApi.getInstance() }

    // Track the selected ticket by ID
    var selectedTicketId by remember {
        // Seeded once, because remember has no keys. An out-of-range position gives a null id. For
        // example, 3 tickets with position 5 give null, so no ticket counts as selected until the
        // pager reports a page.
        mutableStateOf<String?>(
            ticketUIItems.getOrNull(initialTicketPosition)?.id
        )
    }

    // Current selected ticket — derived directly from selectedTicketId, NOT from index
    val currentTicketUIItem by remember(selectedTicketId, ticketUIItems) {
        // Looks the ticket up by id instead of by pager index, so reordering the list keeps the
        // same ticket selected. If the id is missing from a new list, the result is null, which
        // hides the wallet button and suppresses the info sheet.
        derivedStateOf { ticketUIItems.find { it.id == selectedTicketId } }
    }

    // pageCount is a lambda, so the pager always reads the current list size. initialPage only
    // matters when the pager state is first created.
    val ticketListPagerState = rememberPagerState(
        initialPage = initialTicketPosition,
        pageCount = { ticketUIItems.size }
    )

    // Starts on the first voucher. Its page changes reset the voucher tab's scroll through
    // CardWrapper.
    val voucherListPagerState = rememberPagerState(
        pageCount = { vouchers.size }
    )

    // Track selected tab independent of pager scrolling
    val tabPagerState = rememberPagerState(
        pageCount = { 2 }
    )

    // Determine if we're on tickets tab (for pager indicator)
    val isTicketsTabSelected = tabPagerState.currentPage == 0

    // Without vouchers, no tabs are drawn and tabPagerState stays on page 0. As a result,
    // isTicketsTabSelected is true and the ticket selection set drives the shelf background alpha.
    val hasVouchers = vouchers.isNotEmpty()

    // Track number of selected cards for current tab (animation triggers on selection changes)
    val currentTabSelectedCount = if (isTicketsTabSelected) {
        selectedTicketCards.size
    } else {
        selectedVoucherCards.size
    }

    // Background alpha for action buttons (0f = transparent, 0.88f = semi-transparent)
    val actionButtonsBackgroundAlpha by animateFloatAsState(
        targetValue = if (currentTabSelectedCount > 0) 0.88f else 0f,
        animationSpec = tween(durationMillis = 200),
        label = "actionButtonsBackgroundAlpha"
    )

    // Adds or removes one ticket id on each drag-state change. For example, {a} followed by (b,
    // true) gives {a, b}, and then (a, false) gives {b}. A non-empty set animates the shelf
    // background to 0.88 alpha over 200 ms.
    val toggleTicketCard: (String, Boolean) -> Unit = { id, isSelected ->
        selectedTicketCards = if (isSelected) {
            selectedTicketCards + id
        } else {
            selectedTicketCards - id
        }
    }

    // Uses a separate set for vouchers, so switching tabs shows the background state of that tab's
    // own cards rather than a shared count.
    val toggleVoucherCard: (String, Boolean) -> Unit = { id, isSelected ->
        selectedVoucherCards = if (isSelected) {
            selectedVoucherCards + id
        } else {
            selectedVoucherCards - id
        }
    }

    // The stacked Box places the scrolling content first and overlays the shelf at the bottom.
    // testTagsAsResourceId exposes the testTag values below as resource ids to UI automation.
    Box(
        modifier = Modifier
            .background(TicketsSDKTheme.colors.surfaceVariant)
            .fillMaxSize()
            .semantics { testTagsAsResourceId = true }
    ) {

        Column(modifier = Modifier.fillMaxSize()) {
            // The back arrow calls onFinish directly instead of sending an intent.
            PageHeader(
                title = eventInfo.title,
                subtitle = eventInfo.subtitle,
                onBackClick = onFinish
            )

            // An empty ticket list leaves only the header above the shelf, even if vouchers exist,
            // because the voucher pager is reachable only through the tabs.
            if (ticketUIItems.isNotEmpty()) {
                // Tabs appear only when there are both tickets and vouchers. Otherwise the ticket
                // pager is shown on its own.
                if (vouchers.isNotEmpty()) {
                    // The tab titles are format strings that take the caller's counts as
                    // arguments.
                    val ticketTabTitle = stringResource(
                        id = com.dranotix.tickets.R.string.tickets_ticket_access_tickets_tab_title,
                        ticketCount
                    )
                    val voucherTabTitle = stringResource(
                        id = com.dranotix.tickets.R.string.tickets_ticket_access_vouchers_tab_title,
                        voucherCount
                    )
                    // TabbedContent calls the content lambda with the tab page index. Each page
                    // gets its own CardWrapper, whose scroll resets when that tab's inner pager
                    // changes page.
                    TabbedContent(
                        tabs = listOf(ticketTabTitle, voucherTabTitle),
                        pagerState = tabPagerState,
                        content = { page ->
                            // Sync the appropriate pager based on which tab is selected
                            val pagerStateToSyncTo = if (page == 0) ticketListPagerState else voucherListPagerState
                            CardWrapper(shelfHeightDp = stickyBottomSectionHeight, pagerState = pagerStateToSyncTo, hasTabs = true) {
                                // Page 0 is the ticket list, and any other index falls through to
                                // the vouchers.
                                when (page) {
                                    // onTicketPageChanged stores the new ticket id, which
                                    // re-derives currentTicketUIItem and so updates the wallet
                                    // button and the info sheet data. Wayfinding clicks are sent
                                    // to the view model as an intent.
                                    0 -> TicketListPager(
                                        tickets = ticketUIItems,
                                        visualConfig = visualConfig,
                                        featureFlags = featureFlags,
                                        pagerState = ticketListPagerState,
                                        actionButtonsTopY = actionButtonsTop,
                                        hasTabs = true,
                                        onTicketPageChanged = { ticketId ->
                                            // Track by ID
                                            selectedTicketId = ticketId
                                        },
                                        onCardDragStateChanged = toggleTicketCard,
                                        onWayFindingClick = { ticketId ->
                                            onIntent(TicketDetailsViewModel.Intent.OnWayfindingClick(
                                                ticketId = ticketId
                                            ))
                                        },
                                        onIntent = onIntent
                                    )

                                    else -> VoucherListPager(
                                        vouchers = vouchers,
                                        visualConfig = visualConfig,
                                        pagerState = voucherListPagerState,
                                        actionButtonsTopY = actionButtonsTop,
                                        hasTabs = true,
                                        onCardDragStateChanged = toggleVoucherCard
                                    )
                                }
                            }
                        }
                    )
                } else {
                    // The untabbed branch uses the same ticket callbacks as tab 0 but passes
                    // hasTabs = false, which drops CardWrapper's top spacer.
                    CardWrapper(shelfHeightDp = stickyBottomSectionHeight, pagerState = ticketListPagerState, hasTabs = false) {
                        TicketListPager(
                            tickets = ticketUIItems,
                            visualConfig = visualConfig,
                            featureFlags = featureFlags,
                            pagerState = ticketListPagerState,
                            actionButtonsTopY = actionButtonsTop,
                            hasTabs = false,
                            onTicketPageChanged = { ticketId ->
                                selectedTicketId = ticketId
                            },
                            onCardDragStateChanged = toggleTicketCard,
                            onWayFindingClick = { ticketId ->
                                onIntent(TicketDetailsViewModel.Intent.OnWayfindingClick(
                                    ticketId = ticketId
                                ))
                            },
                            onIntent = onIntent
                        )
                    }
                }
            }


        }

        // The shelf overlaps the bottom of the content. Its measured height is fed back into
        // stickyBottomSectionHeight so that CardWrapper can add matching bottom space.
        StickyBottomSection(
            hasVouchersTab = hasVouchers,
            isTicketsTabSelected = isTicketsTabSelected,
            ticketListPagerState = ticketListPagerState,
            voucherListPagerState = voucherListPagerState,
            actionButtonsBackgroundAlpha = actionButtonsBackgroundAlpha,
            currentTicketUIItem = currentTicketUIItem,
            eventInfo = eventInfo,
            featureFlags = featureFlags,
            isDeviceConnected = isDeviceConnected,
            context = context,
            proxyAnalyticsApi = proxyAnalyticsApi,
            onActionButtonsPositioned = { top -> actionButtonsTop = top },
            onShowAddToWallet = { showAddToWalletAssignPINBottomSheet = true },
            onShowNoInternetDialog = { showNoInternetDialog = true },
            onShowTicketInfo = { showTicketInformationBottomSheet = true },
            modifier = Modifier.align(Alignment.BottomCenter)
                .onGloballyPositioned { coordinates ->
                    stickyBottomSectionHeight =
                        with(density) {
                            // Converts the measured pixel height to dp with the current density.
                            // For example, 300 px at density 2.0 becomes 150 dp.
                            coordinates.size.height.toDp() }
                }
        )

    }
    // The info sheet needs a current ticket. If the flag is true while no ticket is selected,
    // nothing is drawn, and the flag stays set until a ticket appears or the sheet is dismissed.
    currentTicketUIItem?.let { ticket ->
        if (showTicketInformationBottomSheet) {
            TicketInformationBottomSheet(
                modifier = Modifier.padding(top = 120.dp),
                data = ticket.toTicketInformationSheetData(),
                onDismiss = {
                    showTicketInformationBottomSheet = false
                }
            )
        }
    }
    if (showFaceValueAndrBottomSheet) {
        FaceValueDescriptionBottomSheet(
            onDismiss = { showFaceValueAndrBottomSheet = false }
        )
    }
    // The host is always composed, and its visibility follows showSheet. "Add all" checks the
    // Google Wallet flag before save-to-phone. If walletConfig is null or neither flag is set,
    // nothing happens.
    AddToWalletBottomSheetHost(
        showSheet = showAddToWalletAssignPINBottomSheet,
        onDismiss = { showAddToWalletAssignPINBottomSheet = false },
        onAddAllTickets = {
            currentTicketUIItem?.walletConfig?.let { walletConfig ->
                if (walletConfig.canDisplayGoogleWallet) {
                    // Requires an Activity context. For any other context, displayGoogleWallet
                    // only logs.
                    displayGoogleWallet(context, eventInfo.eventId, proxyAnalyticsApi)
                } else if (walletConfig.canDisplaySaveToPhone) {
                    // Opens saveToWalletUri through an ACTION_VIEW intent.
                    displayAndroidPay(
                        context,
                        walletConfig.saveToWalletUri,
                        eventInfo.eventId,
                        proxyAnalyticsApi
                    )
                }
            }
        },
        onAddMyTickets = {}
    )

    // Cross-fades whenever the wayfinding ticket changes, including a switch between two non-null
    // tickets and the change to or from null.
    AnimatedContent(
        targetState = selectedTicketForWayfinding,
        transitionSpec = {
            fadeIn() togetherWith fadeOut()
        }
    ) { ticket ->
        if (ticket != null) {
            // Dismissing only sends an intent. The overlay stays until the caller passes null for
            // selectedTicketForWayfinding.
            WayFindingOverlay(
                wayfinding = ticket.venueInfo.wayfinding,
                seatInfo = ticket.seatInfo,
                ticketTypeInfo = ticket.ticketTypeInfo,
                isFaceValue = ticket.barcodeConfig.isFaceValue,
                onDismiss = {
                    onIntent(TicketDetailsViewModel.Intent.DismissWayfindingScreen)
                }
            )
        } else {
            // A fully transparent, full-size placeholder gives the null state a target to fade to
            // and from.
            Box(modifier = Modifier.fillMaxSize().alpha(0f))
        }
    }

    // Shown when the wallet button is tapped while isDeviceConnected is false.
    if (showNoInternetDialog) {
        TMNoInternetDialog(
            onDismiss = { showNoInternetDialog = false }
        )
    }
}

/**
 * Wraps pager content in a vertical scroll. A bottom spacer equal to the shelf height lets the
 * last content scroll clear of the overlaid shelf.
 */
@Composable
private fun CardWrapper(
    shelfHeightDp: Dp,
    pagerState: PagerState,
    hasTabs: Boolean = false,
    content: @Composable () -> Unit
) {
    val scrollState = rememberScrollState()

    // Reset scroll when page changes
    LaunchedEffect(pagerState, scrollState) {
        // snapshotFlow emits the current page once at start and then on each change. Each emission
        // scrolls back to the top, and collectLatest cancels an unfinished scrollTo if the page
        // changes again. The effect restarts if a different pagerState is passed.
        snapshotFlow { pagerState.currentPage }
            .collectLatest { scrollState.scrollTo(0) }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
    ) {
        // Adds a small gap under the tab row only in the tabbed layout.
        if (hasTabs) {
            Spacer(modifier = Modifier.height(TicketsSDKTheme.spacings.xsmall))
        }

        content()

        // The height is 0 until the shelf has been measured.
        Spacer(modifier = Modifier.height(shelfHeightDp))
    }
}

/**
 * Shows at most one indicator, and only for a pager with more than one page. With vouchers, the
 * selected tab picks the pager. For example, on the vouchers tab with one voucher, nothing is
 * shown. Without vouchers, only the ticket pager is checked, so 3 tickets show an indicator and 1
 * ticket shows none.
 */
@Composable
private fun ConditionalPagerIndicator(
    hasVouchers: Boolean,
    isTicketsTabSelected: Boolean,
    ticketListPagerState: PagerState,
    voucherListPagerState: PagerState
) {
    if (hasVouchers) {
        when {
            isTicketsTabSelected && ticketListPagerState.pageCount > 1 -> {
                PagerIndicator(
                    pagerState = ticketListPagerState,
                )
            }

            !isTicketsTabSelected && voucherListPagerState.pageCount > 1 -> {
                PagerIndicator(
                    pagerState = voucherListPagerState,
                )
            }
        }
    } else if (ticketListPagerState.pageCount > 1) {
        PagerIndicator(
            pagerState = ticketListPagerState,
        )
    }
}

// Bottom section column: pager indicator + action buttons shelf
@Composable
private fun StickyBottomSection(
    hasVouchersTab: Boolean,
    isTicketsTabSelected: Boolean,
    ticketListPagerState: PagerState,
    voucherListPagerState: PagerState,
    actionButtonsBackgroundAlpha: Float,
    currentTicketUIItem: TicketUIItem?,
    eventInfo: EventHeaderInfo,
    featureFlags: TicketFeatureFlags,
    isDeviceConnected: Boolean,
    context: android.content.Context,
    proxyAnalyticsApi: AnalyticsApi,
    onActionButtonsPositioned: (Float) -> Unit,
    onShowAddToWallet: () -> Unit,
    onShowNoInternetDialog: () -> Unit,
    onShowTicketInfo: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Stacks the indicator above the action row. The caller's modifier carries the bottom
    // alignment and the height measurement.
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ConditionalPagerIndicator(
            hasVouchers = hasVouchersTab,
            isTicketsTabSelected = isTicketsTabSelected,
            ticketListPagerState = ticketListPagerState,
            voucherListPagerState = voucherListPagerState
        )

        // Receives the same tab and ticket state as the indicator, so the wallet button follows
        // the same tab selection.
        ActionButtonsRow(
            currentTicketUIItem = currentTicketUIItem,
            isTicketsTabSelected = isTicketsTabSelected,
            actionButtonsBackgroundAlpha = actionButtonsBackgroundAlpha,
            eventInfo = eventInfo,
            featureFlags = featureFlags,
            isDeviceConnected = isDeviceConnected,
            context = context,
            proxyAnalyticsApi = proxyAnalyticsApi,
            onActionButtonsPositioned = onActionButtonsPositioned,
            onShowAddToWallet = onShowAddToWallet,
            onShowNoInternetDialog = onShowNoInternetDialog,
            onShowTicketInfo = onShowTicketInfo
        )
    }
}

// action buttons shelf with wallet and ticket info buttons
@Composable
private fun ActionButtonsRow(
    currentTicketUIItem: TicketUIItem?,
    isTicketsTabSelected: Boolean,
    actionButtonsBackgroundAlpha: Float,
    eventInfo: EventHeaderInfo,
    featureFlags: TicketFeatureFlags,
    isDeviceConnected: Boolean,
    context: android.content.Context,
    proxyAnalyticsApi: AnalyticsApi,
    onActionButtonsPositioned: (Float) -> Unit,
    onShowAddToWallet: () -> Unit,
    onShowNoInternetDialog: () -> Unit,
    onShowTicketInfo: () -> Unit
) {
    // The dark theme uses a larger blur and stronger shadow alpha than the light theme.
    val isDarkTheme = isSystemInDarkTheme()
    val actionButtonsElevation = if (isDarkTheme) 12.dp else 6.dp
    val shadowAlpha = if (isDarkTheme) 0.6f else 0.12f
    val shadowColor = Color(0xFF121212)
    val shadowOffset = DpOffset(x = 0.dp, y = -2.dp)

    // Reports the row's window Y to the parent on every placement. The shadow alpha is multiplied
    // by the background alpha, so both fade together. For example, dark theme at 0.88 gives 0.6 ×
    // 0.88 = 0.528, and with no dragged card both are 0.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .onGloballyPositioned { coordinates ->
                onActionButtonsPositioned(coordinates.positionInWindow().y)
            }
            .dropShadow(
                shape = RoundedCornerShape(0.dp),
                shadow = Shadow(
                    radius = actionButtonsElevation,
                    color = shadowColor.copy(alpha = shadowAlpha * actionButtonsBackgroundAlpha),
                    spread = 0.dp,
                    offset = shadowOffset
                )
            )
            .background(TicketsSDKTheme.colors.surfaceVariant.copy(alpha = actionButtonsBackgroundAlpha))
            .padding(
                start = TicketsSDKTheme.spacings.xlarge,
                top = TicketsSDKTheme.spacings.xsmall,
                end = TicketsSDKTheme.spacings.xlarge,
                bottom = TicketsSDKTheme.spacings.medium
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Wallet button - only on the tickets tab when the ticket has a wallet token
        val walletConfig = currentTicketUIItem?.walletConfig
        // The wallet button needs a selected ticket, a walletConfig with a non-empty
        // androidWalletJwt, and the tickets tab. If any of these is missing, an empty Spacer keeps
        // SpaceBetween pinning the info button to the end.
        if (currentTicketUIItem != null && walletConfig != null && !walletConfig.androidWalletJwt.isNullOrEmpty() && isTicketsTabSelected) {
            WalletButton(
                walletConfig = walletConfig,
                isSender = currentTicketUIItem.assignmentInfo.isSender,
                eventId = eventInfo.eventId,
                disableAddToWalletAssignMessaging = featureFlags.disableAddToWalletAssignMessaging,
                isAssignEnabled = featureFlags.isAssignEnabled,
                showAddToWallet = onShowAddToWallet,
                isDeviceConnected = isDeviceConnected,
                showNoInternetDialog = onShowNoInternetDialog,
                context = context,
                proxyAnalyticsApi = proxyAnalyticsApi
            )
        } else {
            // This zero-size placeholder fills the first slot of the row.
            Spacer(modifier = Modifier)
        }

        // Ticket info button - always visible
        TicketInfoButton(
            showTicketInformationBottomSheet = onShowTicketInfo
        )
    }
}

@Composable
private fun TicketInfoButton(
    showTicketInformationBottomSheet: () -> Unit,
) {
    // The button has a fixed 129 × 44 dp size and a stable test tag for UI tests. Clicking only
    // raises the parent's sheet flag.
    OutlinedButton(
        onClick = {
            showTicketInformationBottomSheet()
        },
        modifier = Modifier
            .width(129.dp)
            .height(44.dp)
            .testTag("tmsdk_ticket_info_btn"),
        shape = RoundedCornerShape(24.dp),
        colors = ButtonDefaults.outlinedButtonColors(
            containerColor = TicketsSDKTheme.colors.surfaceVariant
        ),
        contentPadding = PaddingValues(start = 4.dp, end = 16.dp),
        border = BorderStroke(1.dp, Color(0xFF646464))
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth()
        ) {
            // An empty 20 dp box with 8 dp padding on each side fills the leading slot before the
            // label.
            Box(
                modifier = Modifier
                    .padding(start = 8.dp, end = 8.dp)
                    .size(20.dp),
                contentAlignment = Alignment.Center
            ) {

            }
            Spacer(modifier = Modifier.width(TicketsSDKTheme.spacings.small))
            // The label is limited to one line inside the fixed-width button.
            Text(
                modifier = Modifier.wrapContentWidth(),
                text = stringResource(id = R.string.tickets_view_ticket_access_ticket_info),
                style = TicketsSDKTheme.typography.bodySmall,
                color = TicketsSDKTheme.colors.onSurface,
                maxLines = 1
            )
        }
    }
}

@Composable
private fun WalletButton(
    modifier: Modifier = Modifier,
    walletConfig: WalletConfig,
    isSender: Boolean,
    eventId: String?,
    disableAddToWalletAssignMessaging: Boolean,
    isAssignEnabled: Boolean,
    showAddToWallet: () -> Unit,
    isDeviceConnected: Boolean,
    showNoInternetDialog: () -> Unit,
    context: android.content.Context,
    proxyAnalyticsApi: AnalyticsApi
) {
    // When offline, the click only raises the dialog flag. No analytics event is sent and no
    // wallet flow starts.
    Button(
        onClick = {
            if (isDeviceConnected) {
                // Handle add to wallet click
                handleAddToWalletClick(
                    walletConfig = walletConfig,
                    isSender = isSender,
                    eventId = eventId,
                    disableAddToWalletAssignMessaging = disableAddToWalletAssignMessaging,
                    isAssignEnabled = isAssignEnabled,
                    showAddToWalletCallback = showAddToWallet,
                    context = context,
                    proxyAnalyticsApi = proxyAnalyticsApi
                )
            } else {
                showNoInternetDialog()
            }
        },
        modifier = modifier
            .height(44.dp)
            .testTag("tmsdk_wallet_btn"),
        colors = ButtonDefaults.buttonColors(
            containerColor = Color.Transparent
        ),
        contentPadding = PaddingValues(0.dp)
    ) {

    }
}

/**
 * Launches Android Pay (Google Wallet) using Intent.ACTION_VIEW
 */
private fun displayAndroidPay(
    context: android.content.Context,
    url: String?,
    eventId: String?,
    proxyAnalyticsApi: AnalyticsApi
) {
    // Hands the parsed URI to whatever app handles ACTION_VIEW. Analytics is tracked after
    // launching, and only when eventId is non-null.
    val intent = Intent(Intent.ACTION_VIEW)
    intent.data = Uri.parse(url)
    context.startActivity(intent)
    eventId?.let {
        TMLog.CompositeLogger.d(
            "TicketDetailsContent",
            "analytics event Id add to wallet"
        )
        proxyAnalyticsApi.trackWallet(it)
    }
}

/**
 * Starts the Google Wallet path through GoogleSignInClient.openTab, which takes an Activity.
 * Analytics is tracked only after a successful cast and only with a non-null eventId.
 */
private fun displayGoogleWallet(
    context: android.content.Context,
    eventId: String?,
    proxyAnalyticsApi: AnalyticsApi
) {
    TMLog.CompositeLogger.d(
        "TicketDetailsContent",
        "displayGoogleWalletFlow (requires binding) "
    )
    // A safe cast, so a non-Activity context falls through to the log branch without throwing.
    val activity = context as? android.app.Activity
    if (activity != null) {
        // A new client is created on every call.
        val googleSignInClient = GoogleSignInClient()
        googleSignInClient.openTab(activity)
        eventId?.let {
            TMLog.CompositeLogger.d(
                "TicketDetailsContent",
                "analytics event Id add to wallet"
            )
            proxyAnalyticsApi.trackWallet(it)
        }
    } else {
        TMLog.CompositeLogger.d(
            "TicketDetailsContent",
            "Context is not an Activity, skipping wallet"
        )
    }
}

/**
 * Handles the logic when user clicks "Add to Wallet" button
 */
private fun handleAddToWalletClick(
    walletConfig: WalletConfig,
    isSender: Boolean,
    eventId: String?,
    disableAddToWalletAssignMessaging: Boolean,
    isAssignEnabled: Boolean,
    showAddToWalletCallback: () -> Unit,
    context: android.content.Context,
    proxyAnalyticsApi: AnalyticsApi
) {
    // Track analytics event
    UserAnalyticsDelegate.getHandler().sendAnalyticsEvent(
        UserAnalyticsDelegate.AnalyticsData(
            UserAnalyticsActions.Action.ACTION_ADD_TO_WALLET_INITIATE.actionName,
            Bundle().apply {
                // The initiate event is sent before the branch below, so it is recorded even when
                // the assign sheet opens instead of a wallet. A null eventId is stored as a null
                // string value.
                putString(UserAnalyticsActions.ActionData.EVENT_ID.actionDataName, eventId)
            }
        )
    )

    // The sheet opens only when messaging is not disabled, assign is enabled and the user is the
    // sender. For example, a sender with assign disabled goes straight to a wallet. This direct
    // path checks save-to-phone first, while the sheet's add-all checks Google Wallet first.
    if (!disableAddToWalletAssignMessaging && isAssignEnabled && isSender) {
        // Show bottom sheet for sender when messaging is enabled
        showAddToWalletCallback()
    } else {
        // Launch Google Wallet directly or Android Pay
        if (walletConfig.canDisplaySaveToPhone) {
            displayAndroidPay(
                context,
                walletConfig.saveToWalletUri,
                eventId,
                proxyAnalyticsApi
            )
            // Logs the URI that was just handed to the intent.
            TMLog.CompositeLogger.d(
                "TicketDetailsContent",
                "add to google wallet clicked url: ${walletConfig.saveToWalletUri}"
            )
        } else {
            displayGoogleWallet(context, eventId, proxyAnalyticsApi)
            TMLog.CompositeLogger.d(
                "TicketDetailsContent",
                "displaygooglewallet: $"
            )
        }
        TMLog.CompositeLogger.d(
            "TicketDetailsContent",
            "displaygooglewallet: $"
        )
    }
}

// === Previews ===

@Preview(showBackground = false, name = "Dark Mode")
@Composable
private fun TicketDetailsContentPreviewDarkMode(
    @PreviewParameter(TicketUIPreviewParameterProvider::class) ticketUI: TicketUI
) {
    // The provider supplies sample TicketUI data. The preview starts at ticket 0 with no
    // wayfinding overlay and a connected device, so the offline dialog never appears.
    TicketsSDKTheme {
        TicketDetailsContent(
            eventInfo = ticketUI.eventInfo,
            visualConfig = ticketUI.visualConfig,
            featureFlags = ticketUI.featureFlags,
            ticketUIItems = ticketUI.ticketUIItems,
            vouchers = ticketUI.vouchers,
            ticketCount =  ticketUI.ticketCount,
            voucherCount = ticketUI.voucherCount,
            initialTicketPosition = 0,
            selectedTicketForWayfinding = null,
            isDeviceConnected = true,
            onIntent = {},
            onFinish = {}
        )
    }
}

/**
 * Uses the same arguments as the dark preview and differs only in its name.
 */
@Preview(showBackground = false, name = "Light Mode")
@Composable
private fun TicketDetailsContentPreviewLightMode(
    @PreviewParameter(TicketUIPreviewParameterProvider::class) ticketUI: TicketUI
) {
    TicketsSDKTheme {
        TicketDetailsContent(
            eventInfo = ticketUI.eventInfo,
            visualConfig = ticketUI.visualConfig,
            featureFlags = ticketUI.featureFlags,
            ticketUIItems = ticketUI.ticketUIItems,
            vouchers = ticketUI.vouchers,
            ticketCount =  ticketUI.ticketCount,
            voucherCount = ticketUI.voucherCount,
            initialTicketPosition = 0,
            selectedTicketForWayfinding = null,
            isDeviceConnected = true,
            onIntent = {},
            onFinish = {}
        )
    }
}
