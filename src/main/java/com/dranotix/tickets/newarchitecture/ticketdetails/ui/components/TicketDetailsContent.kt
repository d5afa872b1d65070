/*
 * Renders the ticket details screen: a header, a Tickets/Vouchers tab row shown only when vouchers
 * exist, a pager of tickets, and a bottom row with a ticket-info button and, when allowed, an
 * add-to-wallet button. TicketDetailsContent keeps local Compose state for the ticket the pager
 * currently shows and for which sheets and dialogs are open. Pager callbacks write that state, and
 * the bottom row and sheets read it. A wallet tap goes through WalletButton to
 * handleAddToWalletClick, which either opens the add-to-wallet sheet or calls displayAndroidPay or
 * displayGoogleWallet. Each of those two launches an external flow and then reports the event id
 * to analytics.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration.UI_MODE_NIGHT_NO
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import android.net.Uri
import android.os.Bundle
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.dranotix.core.arch.presentation.viewmodel.BaseIntent
import com.dranotix.tickets.eventanalytic.AnalyticsApi
import com.dranotix.tickets.eventanalytic.TmxProxyAnalyticsApi
import com.dranotix.tickets.eventanalytic.UserAnalyticsActions
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.TicketTabs
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.TicketDetailsViewModel
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.bottomsheet.AddToWalletBottomSheetHost
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.bottomsheet.FaceValueDescriptionBottomSheet
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.header.PageHeader
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.bottomsheet.TicketInformationBottomSheet
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.SensorDataUI
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUI
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUIItem
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.toTicketInformationSheetData
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.previews.TicketUIPreviewParameterProvider
import com.dranotix.tickets.newarchitecture.ticketdetails.wayfinder.WayFindingOverlay
import com.dranotix.tickets.safetix.GoogleSignInClient
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import com.dranotix.tickets.ticketssdk.internal.components.TMNoInternetDialog
import com.dranotix.presencesdk.util.Log

/**
 * Lays out the screen and hosts its sheets, dialog and wayfinding overlay. initialTicketPosition
 * is both the pager's first page and the fallback position when a shown ticket can't be found in
 * the list. A non-null item switches the overlay on, and a null item switches it off.
 */
@Composable
internal fun TicketDetailsContent(
    ticketUI: TicketUI,
    initialTicketPosition: Int,
    item: TicketUIItem?,
    isDeviceConnected: Boolean,
    sensorDataUI: SensorDataUI? = null,
    onIntent: (BaseIntent) -> Unit,
    onFinish: () -> Unit
) {
    // These flags use remember rather than rememberSaveable. They survive recomposition but reset
    // to false when the composable leaves the composition or the activity is recreated.
    var showFaceValueSheet by remember { mutableStateOf(false) }
    var showTicketInformationSheet by remember { mutableStateOf(false) }
    // Only the tab row's onClick changes this. Because that row is composed only when vouchers
    // exist, a ticket set without vouchers always stays on Tickets.
    var selectedTab by remember { mutableStateOf(TicketTabs.Tickets) }
    // Recomputed on every recomposition by flattening each item's vouchers. For example, two
    // tickets holding 1 and 2 vouchers give a list of 3. Its emptiness decides whether tabs
    // appear.
    val vouchers = ticketUI.ticketUIItems.flatMap { it.vouchers }
    var showAddToWallet by remember { mutableStateOf(false) }
    var showNoInternetDialog by remember { mutableStateOf(false) }

    val currentContext = LocalContext.current

    // A local lazy delegate is rebuilt on each recomposition, so getInstance runs at the first
    // read in that pass. The read happens when the wallet button is composed, or when a sheet
    // callback calls a wallet function.
    val proxyAnalyticsApi: AnalyticsApi by lazy {
        TmxProxyAnalyticsApi.getInstance()
    }

    // Starts as the item at initialTicketPosition, or null if that index is out of range. Both
    // values are remembered without keys, so a later ticketUI or initialTicketPosition does not
    // reset them; only onTicketPageChanged does.
    val currentShowingTicket = remember { mutableStateOf(ticketUI.ticketUIItems.getOrNull(initialTicketPosition)) }
    val currentTicketPosition = remember { mutableStateOf(initialTicketPosition) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(TicketsSDKTheme.colors.surfaceVariant),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        PageHeader(
            title = ticketUI.eventInfo.title,
            subtitle = ticketUI.eventInfo.subtitle,
            onBackClick = onFinish
        )

        // The tab row appears only when at least one ticket carries a voucher.
        if (vouchers.isNotEmpty()) {
            TicketDetailsTab(
                selectedTab = selectedTab,
                ticketCount = ticketUI.ticketCount,
                voucherCount = ticketUI.voucherCount,
                onClick = {
                    selectedTab = it
                }
            )
        }

        // weight(1f) makes the list take the height left under the header and tabs, so the button
        // row sits inside the scrollable area.
        LazyColumn(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.SpaceBetween,
        ) {
            // With no items, the pager is skipped and the list holds only the button row.
            // currentShowingTicket then stays null.
            if (ticketUI.ticketUIItems.isNotEmpty()) {
                item {
                    // onTicketPageChanged keeps both state values in step. indexOf compares by
                    // equality. If the item is not found it returns -1, and the position falls
                    // back to initialTicketPosition; for example, with an initial position of 2,
                    // an unknown item gives position 2.
                    TicketsPager(
                        selectedTab = selectedTab,
                        ticketUIItems = ticketUI.ticketUIItems,
                        initialPage = initialTicketPosition,
                        image = null,
                        sensorDataUI = sensorDataUI,
                        shouldShowTmLogo = ticketUI.visualConfig.shouldShowTmLogo,
                        shouldShowAlternateDependentMessage = ticketUI.featureFlags.shouldShowAlternateDependentMessage,
                        vouchers = vouchers,
                        modifier = Modifier
                            .padding(top = TicketsSDKTheme.spacings.small)
                            .weight(1f),
                        onWayFindingClick = { ticketId ->
                            onIntent(TicketDetailsViewModel.Intent.OnWayfindingClick(ticketId))
                        },
                        onTicketPageChanged = {
                            currentShowingTicket.value = it
                            val index = ticketUI.ticketUIItems.indexOf(it)
                            currentTicketPosition.value = if (index < 0) initialTicketPosition else index
                        },
                        onIntent = onIntent
                    )
                }
            }

            // The button row is always composed, whether or not the pager is.
            item {
                // Buttons on the bottom
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = TicketsSDKTheme.spacings.xlarge,
                            vertical = TicketsSDKTheme.spacings.xsmall
                        ),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The info button appears alone if the current ticket is null, its
                    // androidWalletJwt is null or empty, or the Vouchers tab is selected. For
                    // example, a ticket with a JWT on the Vouchers tab still shows no wallet
                    // button. The empty Spacer gives SpaceBetween a first child, which pushes the
                    // info button to the right edge.
                    if (currentShowingTicket.value?.walletConfig?.androidWalletJwt.isNullOrEmpty() || selectedTab != TicketTabs.Tickets) {

                        Spacer(modifier = Modifier)

                        TicketInfoButton(onClick = { showTicketInformationSheet = true })
                    } else {
                        // "Add to Wallet" Button
                        WalletButton(
                            ticketUI = ticketUI,
                            ticketPosition = currentTicketPosition.value,
                            onAddToWalletClick = { showAddToWallet = true },
                            context = currentContext,
                            proxyAnalyticsApi = proxyAnalyticsApi,
                            isDeviceConnected = isDeviceConnected,
                            onNoInternet = { showNoInternetDialog = true }
                        )

                        TicketInfoButton(onClick = { showTicketInformationSheet = true })
                    }
                }
            }
        }
    }

    // The sheet needs both the flag and a current ticket. The null check here is what the !! on
    // the data argument relies on.
    if (showTicketInformationSheet && currentShowingTicket.value != null) {
        TicketInformationBottomSheet(
            modifier = Modifier.padding(top = 120.dp),
            data = currentShowingTicket.value!!.toTicketInformationSheetData(),
            onDismiss = { showTicketInformationSheet = false }
        )
    }

    if (showFaceValueSheet) {
        FaceValueDescriptionBottomSheet(onDismiss = { showFaceValueSheet = false })
    }

    // The host is always composed, and showSheet controls visibility. When online, onAddAllTickets
    // prefers Google Wallet over save-to-phone. This is the reverse of handleAddToWalletClick's
    // order. If neither flag is true it does nothing. When offline it opens the no-internet dialog
    // instead.
    AddToWalletBottomSheetHost(
        showSheet = showAddToWallet,
        onDismiss = { showAddToWallet = false },
        onAddAllTickets = {
            val currentItem = currentShowingTicket.value
            if (isDeviceConnected) {
                if (currentItem?.walletConfig?.canDisplayGoogleWallet == true) {
                    displayGoogleWallet(currentContext, ticketUI.eventInfo.eventId, proxyAnalyticsApi)
                } else if (currentItem?.walletConfig?.canDisplaySaveToPhone == true) {
                    displayAndroidPay(currentContext, currentItem.walletConfig.saveToWalletUri, ticketUI.eventInfo.eventId, proxyAnalyticsApi)
                }
            } else {
                showNoInternetDialog = true
            }
        },
        onAddMyTickets = {}
    )

    // The dialog is set from two places, WalletButton's offline path and the sheet's offline path.
    // Only its own dismiss clears it.
    if (showNoInternetDialog) {
        TMNoInternetDialog(onDismiss = { showNoInternetDialog = false })
    }


    // The targetState is item. A change between null and an item, or between two different items,
    // cross-fades. The null branch draws an invisible full-size Box so the fade has an empty
    // target.
    AnimatedContent(
        targetState = item,
        transitionSpec = {
            fadeIn().togetherWith(fadeOut())
        }
    ) { targetItem ->
        if (targetItem == null) {
            Box(
                Modifier
                    .fillMaxSize()
                    .alpha(0f)
            )
        } else {
            // Dismissing sends DismissWayfindingScreen through onIntent. The overlay stays until
            // the caller passes a null item.
            WayFindingOverlay(targetItem) {
                onIntent(TicketDetailsViewModel.Intent.DismissWayfindingScreen)
            }
        }
    }
}

// Composable for Ticket Info Button
@Composable
private fun TicketInfoButton(onClick: () -> Unit) {
    // A fixed 129x44 dp pill whose only behaviour is onClick; the caller decides what it opens.
    // The asymmetric content padding leaves less room before the icon than after the text.
    OutlinedButton(
        onClick = onClick,
        modifier = Modifier.width(129.dp).height(44.dp), // Apply fixed height
        shape = RoundedCornerShape(24.dp),
        border = BorderStroke(1.dp, Color(0xFF646464)),
        contentPadding = PaddingValues(start = 4.dp, end = 16.dp)
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_ticket_information),
            contentDescription = "ticket_information_button",
            tint = TicketsSDKTheme.colors.tertiary,
            modifier = Modifier.padding(1.dp).size(48.dp)
        )
        Text(
            text = "Ticket Info",
            style = TicketsSDKTheme.typography.labelLarge,
            color = TicketsSDKTheme.colors.tertiary,
            modifier = Modifier.padding(end = 4.dp),
        )
    }
}

// Composable for Wallet Button
@Composable
private fun WalletButton(
    modifier: Modifier = Modifier,
    ticketUI: TicketUI,
    ticketPosition: Int,
    onAddToWalletClick: () -> Unit,
    context: Context,
    proxyAnalyticsApi: AnalyticsApi,
    isDeviceConnected: Boolean,
    onNoInternet: () -> Unit,
) {
    // isDeviceConnected is the value from the last composition, read at tap time. Offline taps
    // call onNoInternet and send no analytics event.
    Button(
        onClick = {
            if (isDeviceConnected) {
                handleAddToWalletClick(ticketUI, ticketPosition, onAddToWalletClick, context, proxyAnalyticsApi)
            } else {
                onNoInternet()
            }
        },
        modifier = modifier.height(44.dp),
        colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
        contentPadding = PaddingValues(0.dp)
    ) {
        // In Compose, an end offset of Float.POSITIVE_INFINITY means the far edge of the drawn
        // area. The gradient therefore runs horizontally across the full width and is clipped to
        // the 24 dp rounded shape.
        Box(
            Modifier.background(
                brush = Brush.linearGradient(
                    colors = listOf(
                        Color(0xFF003469),
                        Color(0xFF005FB8),
                        Color(0xFF007DC9)
                    ),
                    start = Offset(0f, 0f),
                    end = Offset(Float.POSITIVE_INFINITY, 0f)
                ),
                shape = RoundedCornerShape(24.dp)
            )
                .fillMaxHeight()
        ) {
            Row(
                Modifier.padding(horizontal = 20.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_apple_wallet),
                    contentDescription = "Apple Wallet",
                    modifier = Modifier
                        .height(24.dp)
                        .width(34.dp)
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = "Add to Wallet",
                    color = Color.White
                )
            }
        }
    }
}

// Logic for handling the Add to Wallet click
private fun handleAddToWalletClick(
    ticketUI: TicketUI,
    ticketPosition: Int,
    onAddToWalletClick: () -> Unit,
    context: Context,
    proxyAnalyticsApi: AnalyticsApi
) {
    // The initiate event, with the event id in its bundle, is sent on every tap before any branch
    // is chosen. That includes taps that only open the sheet.
    UserAnalyticsDelegate.handler.sendAnalyticsEvent(
        UserAnalyticsDelegate.AnalyticsData(
            UserAnalyticsActions.Action.ACTION_ADD_TO_WALLET_INITIATE.actionName,
            Bundle().apply { putString(UserAnalyticsActions.ActionData.EVENT_ID.actionDataName, ticketUI.eventInfo.eventId) }
        )
    )

    // The sheet opens only when assign messaging is not disabled, assign is enabled, and the
    // ticket at ticketPosition is the sender; the early return skips the external flows and the
    // final log. Otherwise save-to-phone wins over Google Wallet. For example, disable=false,
    // assign=true, isSender=false and canDisplaySaveToPhone=true leads to displayAndroidPay.
    // ticketPosition indexes ticketUIItems directly, so it must lie within the list.
    if (!ticketUI.featureFlags.disableAddToWalletAssignMessaging && ticketUI.featureFlags.isAssignEnabled && ticketUI.ticketUIItems[ticketPosition].assignmentInfo.isSender) {
        onAddToWalletClick()
        return
    } else if (ticketUI.ticketUIItems[ticketPosition].walletConfig.canDisplaySaveToPhone) {
        displayAndroidPay(context, ticketUI.ticketUIItems[ticketPosition].walletConfig.saveToWalletUri, ticketUI.eventInfo.eventId, proxyAnalyticsApi)
        Log.d("TicketDetailsContent", "add to google wallet clicked")
    } else {
        displayGoogleWallet(context, ticketUI.eventInfo.eventId, proxyAnalyticsApi)
        Log.d("TicketDetailsContent", "displaygooglewallet: $")
    }
    Log.d("TicketDetailsContent", "displaygooglewallet: $")
}

/**
 * Opens the wallet URL with an ACTION_VIEW intent started from the given context. The wallet event
 * is tracked only after startActivity returns and only when eventId is non-null.
 */
fun displayAndroidPay(context: Context, url: String?, eventId: String?, proxyAnalyticsApi: AnalyticsApi) {
    val intent = Intent(Intent.ACTION_VIEW)
    intent.data = Uri.parse(url)
    context.startActivity(intent)
    eventId?.let {
        Log.d("TicketDetailsContent", "analytics event Id add to wallet")
        proxyAnalyticsApi.trackWallet(it)
    }
}

/**
 * Precondition: context must be an Activity, because it is cast before openTab is called.
 * Analytics follows the same rule as displayAndroidPay and is skipped for a null eventId.
 */
fun displayGoogleWallet(context: Context, eventId: String?, proxyAnalyticsApi: AnalyticsApi) {
    Log.d("TicketDetailsContent", "displayGoogleWalletFlow (requires binding) ")
    GoogleSignInClient().openTab(context as Activity)
    eventId?.let {
        Log.d("TicketDetailsContent", "analytics event Id add to wallet")
        proxyAnalyticsApi.trackWallet(it)
    }
}

/**
 * Renders one preview for each TicketUI the provider supplies. Each uses the first ticket, no
 * overlay, a connected device and no-op callbacks, so the wallet and info buttons show as they
 * would online.
 */
@Preview(showSystemUi = true, uiMode = UI_MODE_NIGHT_YES)
@Composable
fun TicketDetailsContentPreviewDarkMode(@PreviewParameter(TicketUIPreviewParameterProvider::class) ticket: TicketUI) {
    TicketsSDKTheme {
        TicketDetailsContent(
            ticketUI = ticket,
            initialTicketPosition = 0,
            item = null,
            isDeviceConnected = true,
            sensorDataUI = null,
            onIntent = {},
            onFinish = {},
        )
    }
}

/**
 * The same arguments in light mode. Only uiMode differs from the dark preview.
 */
@Preview(showSystemUi = true, uiMode = UI_MODE_NIGHT_NO)
@Composable
fun TicketDetailsContentPreviewLightMode(@PreviewParameter(TicketUIPreviewParameterProvider::class) ticket: TicketUI) {
    TicketsSDKTheme {
        TicketDetailsContent(
            ticketUI = ticket,
            initialTicketPosition = 0,
            item = null,
            isDeviceConnected = true,
            sensorDataUI = null,
            onIntent = {},
            onFinish = {},
        )
    }
}
