/*
 * Runs the orders screen: it collects state from the orders, cancel-transfer and cancel-resale
 * view models and turns it into navigation, activity launches, bottom sheets, dialogs and a
 * progress overlay. One-shot values in the orders state, such as navigation, analytics data and
 * the error-toast flag, are acted on in effects or in composition. Each is then acknowledged with
 * an intent so the view model can clear it. Effects copy the cancel flows' loading, error and
 * completion states into the orders view model and reset those flows. Results from web views,
 * assign flows and opened apps come back through launchers that mostly request a refresh.
 */
package com.dranotix.tickets.newarchitecture.orders.ui

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent as AndroidIntent
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.rememberNavController
import com.dranotix.core.arch.presentation.state.ContentState
import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.installments.webview.InstallmentsWebViewActivity
import com.dranotix.tickets.eventanalytic.TmxProxyAnalyticsApi
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.network.TmxNetworkUtil
import com.dranotix.tickets.newarchitecture.assign.app.AssignSenderActivity
import com.dranotix.tickets.newarchitecture.assign.common.ui.CustomSnackbarHost
import com.dranotix.tickets.newarchitecture.mfa.ui.launch
import com.dranotix.tickets.newarchitecture.mfa.ui.rememberMfaActivityLauncher
import com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet.BoxOfficeBottomSheet
import com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet.CreditCardBottomSheet
import com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet.DelayedUPSBottomSheet
import com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet.FlashSeatsCompletedBottomSheet
import com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet.FlashSeatsInProgressBottomSheet
import com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet.FlashSeatsNotificationBottomSheet
import com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet.InstallmentsPaymentBottomSheet
import com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet.MobileTransferBottomSheetInProgress
import com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet.MobileTransferBottomSheetNotification
import com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet.OrderActionUnavailableBottomSheet
import com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet.OrderDetailsBottomSheet
import com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet.OrderSelectorBottomSheet
import com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet.PrintAtHomeBottomSheet
import com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet.SentByMailBottomSheet
import com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet.TrackingUPSBottomSheet
import com.dranotix.tickets.newarchitecture.orders.ui.listing.TicketsCancelListingScreen
import com.dranotix.tickets.newarchitecture.orders.ui.navigation.EmailScreen
import com.dranotix.tickets.newarchitecture.orders.ui.navigation.OrdersNavHost
import com.dranotix.tickets.newarchitecture.orders.ui.navigation.SmsScreen
import com.dranotix.tickets.newarchitecture.orders.ui.navigation.TicketsBarcodeScreenV1
import com.dranotix.tickets.newarchitecture.orders.ui.navigation.TicketsBarcodeScreenV2
import com.dranotix.tickets.newarchitecture.orders.ui.transfer.TicketsCancelTransferScreen
import com.dranotix.tickets.newarchitecture.orders.ui.transfer.TicketsTransferScreen
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel.Intent
import com.dranotix.tickets.newarchitecture.orders.ui.webview.orders.OrdersWebViewActivity
import com.dranotix.tickets.newarchitecture.orders.ui.webview.utils.rememberInstallmentsWebViewLauncher
import com.dranotix.tickets.newarchitecture.orders.ui.webview.utils.setupCookies
import com.dranotix.tickets.newarchitecture.resale.ui.CancelResaleViewModel
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.DeviceLimitReachedBottomSheet
import com.dranotix.tickets.newarchitecture.transfer.ui.CancelTransferViewModel
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import com.dranotix.tickets.ticketssdk.internal.components.TMNoInternetDialog
import com.dranotix.tickets.util.extensions.openWebView
import kotlinx.coroutines.launch
import org.koin.compose.viewmodel.koinViewModel

/**
 * The three view models default to Koin-provided instances, so callers normally pass only
 * eventInfo, fragmentManager and activity. eventInfo may be null, and then setupCookies receives a
 * null source. The activity is the host for the MFA launch and is finished when OrdersNavHost
 * calls onFinish.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
internal fun OrdersScaffold(
    viewModel: OrdersViewModel = koinViewModel(),
    cancelTransferViewModel: CancelTransferViewModel = koinViewModel(),
    cancelResaleViewModel: CancelResaleViewModel = koinViewModel(),
    eventInfo: TmxEventListModel.EventInfo?,
    fragmentManager: FragmentManager,
    activity: Activity
) {
    val context = LocalContext.current
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED. Changes
    // emitted while the screen is in the background are therefore seen only as the latest value on
    // return, and the keyed effects below react to that value alone.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val cancelTransferState by cancelTransferViewModel.uiState.collectAsStateWithLifecycle()
    val cancelResaleState by cancelResaleViewModel.uiState.collectAsStateWithLifecycle()
    // Read on every recomposition. bottomSheetState selects the single sheet composed further
    // down, and cmsAnalyticsData keys the analytics effect.
    val bottomSheetState = uiState.bottomSheetState
    val cmsAnalyticsData = uiState.cmsAnalyticsData

    // The controller is remembered here and handed to OrdersNavHost, so the navigation effect
    // below pushes SMS, email and barcode destinations onto the same back stack that the host
    // displays.
    val navController = rememberNavController()
    val snackbarHostState = remember { SnackbarHostState() }
    // Pending snackbar text. A non-empty value triggers the snackbar effect, which sets it back to
    // empty afterwards so the same text can be queued again later.
    var message by remember { mutableStateOf("") }
    val coroutineScope = rememberCoroutineScope()
    // Local flag for the no-internet dialog at the bottom of the scaffold. showNoInternetMessage
    // sets it, and the dialog's dismiss callback clears it, so the view model never sees it.
    var showNoInternetDialog: Boolean by remember { mutableStateOf(false) }

    // Handles the installments web view result. A true refresh flag asks the orders view model to
    // reload, and a non-empty message is queued for the snackbar. One result can do both.
    val installmentsWebViewLauncher = rememberInstallmentsWebViewLauncher { refresh, msg ->
        if (refresh) {
            viewModel(Intent.OnRefreshRequested)
        }
        if (!msg.isNullOrEmpty()) {
            message = msg
        }
    }

    // Remembered once so every caller, including DeviceLimitReachedBottomSheet, gets the same
    // lambda instance across recompositions instead of a new one each time.
    val showNoInternetMessage = remember { { showNoInternetDialog = true } }

    // Keyed on the text, so the effect restarts whenever a new message is set. showSnackbar
    // suspends until the snackbar is dismissed or times out, and only then is message cleared.
    // Clearing changes the key and reruns the effect with an empty string, which does nothing. A
    // new message arriving while one is showing cancels the running coroutine and shows the new
    // text.
    LaunchedEffect(message) {
        if (message.isNotEmpty()) {
            snackbarHostState.showSnackbar(message)
            message = ""
        }
    }

    // ── MFA result launcher ─────────────────────────────────────────────────
    val mfaLauncher = rememberMfaActivityLauncher(
        onSuccess = { viewModel(Intent.OnMfaSuccess) },
        onError = { }
    )

    // ── Cancel transfer result launcher ─────────────────────────────────────
    val cancelTransferResultLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        when (result.resultCode) {
            // This launcher is shared by the cancel-transfer web view, both assign flows and the
            // FlashSeats open-app action. Each of them ends in a refresh on RESULT_OK (sent from a
            // coroutine) or RESULT_CANCELED (sent directly). Any other result code leaves the list
            // as it is.
            Activity.RESULT_OK -> coroutineScope.launch {
                viewModel.invoke(Intent.OnRefreshRequested)
            }
            Activity.RESULT_CANCELED -> viewModel.invoke(Intent.OnRefreshRequested)
        }
    }

    // Handle cancel transfer state changes
    LaunchedEffect(cancelTransferState.cancelTransferred) {
        // Loading marks the orders state as cancelling. Error reports the failure and resets the
        // cancel-transfer view model, so a later attempt starts from the reset state. Success is
        // not reported here but through isCancelTransferCompleted in the next effect.
        when (cancelTransferState.cancelTransferred) {
            is ContentState.Loading -> viewModel.invoke(Intent.OnCancelTransferStarted)
            is ContentState.Error -> {
                viewModel.invoke(Intent.OnCancelTransferFailed)
                cancelTransferViewModel.invoke(CancelTransferViewModel.Intent.Reset)
            }
            else -> { /* Success is handled below */ }
        }
    }

    // Notify when the transfer cancellation completes
    LaunchedEffect(cancelTransferState.isCancelTransferCompleted) {
        // Keyed on the completion flag, so the effect runs each time the flag changes. Only a true
        // value notifies the orders view model, and the reset is sent right after that
        // notification.
        if (cancelTransferState.isCancelTransferCompleted) {
            viewModel.invoke(Intent.OnCancelTransferCompleted)
            // Reset transfer state
            cancelTransferViewModel.invoke(CancelTransferViewModel.Intent.Reset)
        }
    }

    // Handles a cancellation that has to finish in a web view. When an intent is present, the
    // orders view model is told a web view opened, and the intent goes through
    // cancelTransferResultLauncher so its result triggers a refresh. The web view data is then
    // cleared and the view model reset so the same data is not launched again. Data without an
    // intent is reported as a failure and cleared the same way.
    LaunchedEffect(cancelTransferState.cancelTransferViaWebViewData) {
        if (cancelTransferState.cancelTransferViaWebViewData == null) return@LaunchedEffect
        cancelTransferState.cancelTransferViaWebViewData?.intentWebView?.let {
            viewModel.invoke(Intent.OnCancelTransferWebViewLaunched)
            cancelTransferResultLauncher.launch(it)
            // Clearing changes this effect's key. If the data is left null, the rerun returns at
            // the null check above.
            cancelTransferViewModel.invoke(CancelTransferViewModel.Intent.ClearCancelTransferWebViewData)
            cancelTransferViewModel.invoke(CancelTransferViewModel.Intent.Reset)
        } ?: run {
            viewModel.invoke(Intent.OnCancelTransferFailed)
            cancelTransferViewModel.invoke(CancelTransferViewModel.Intent.ClearCancelTransferWebViewData)
            cancelTransferViewModel.invoke(CancelTransferViewModel.Intent.Reset)
        }
    }

    // Handle cancel resale state changes
    LaunchedEffect(cancelResaleState.cancelResaleState) {
        // Mirrors the transfer handling. Here, however, the error branch does not reset the
        // cancel-resale view model. Its Reset is sent only from the listing alert's dismiss
        // callback.
        when (cancelResaleState.cancelResaleState) {
            is ContentState.Loading -> viewModel.invoke(Intent.OnCancelResaleStarted)
            is ContentState.Error -> viewModel.invoke(Intent.OnCancelResaleFailed)
            else -> { /* Success is handled below */ }
        }
    }

    // Only a true completion flag notifies the orders view model. No reset is sent from this
    // effect.
    LaunchedEffect(cancelResaleState.isCancelResaleCompleted) {
        if (cancelResaleState.isCancelResaleCompleted) {
            viewModel.invoke(Intent.OnCancelResaleCompleted)
        }
    }

    // Reports a custom-module button press to the SDK module delegate, if one is set, and to the
    // proxy analytics API. It then sends ClearAnalyticsData so the same press is not reported
    // again when this effect reruns with a new key.
    LaunchedEffect(cmsAnalyticsData) {
        cmsAnalyticsData?.let { data ->
            TicketsSDKSingleton.moduleDelegate?.userDidPressActionButton(
                data.moduleId,
                data.buttonTitle,
                data.buttonTitle,
                data.eventOrders
            )
            TmxProxyAnalyticsApi.getInstance().trackCustomModules(
                data.moduleId,
                data.buttonTitle,
                data.eventOrders
            )
            viewModel.invoke(Intent.ClearAnalyticsData)
        }
    }

    // ── Legacy web view launcher ────────────────────────────────────────────
    val legacyWebViewLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Refreshes for RESULT_OK, RESULT_CANCELED or result code 5. Any other code returned by
        // the legacy web view leaves the list unchanged.
        it.resultCode.let { code ->
            if (code == Activity.RESULT_OK
                || code == Activity.RESULT_CANCELED
                || code == 5
            ) {
                viewModel.invoke(Intent.OnRefreshRequested)
            }
        }
    }

    // Used for URL-based web views. Unlike the legacy launcher, it refreshes after every result,
    // whatever its code.
    val webViewActivityLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            viewModel.invoke(Intent.OnRefreshRequested)
        }

    // ── Consume one-shot navigation events ──────────────────────────────────
    LaunchedEffect(uiState.navigation) {
        // Each navigation value is handled once. After the when, ConsumeNavigation is sent so the
        // view model can clear it. Clearing changes the key and reruns this effect. When the
        // cleared value is null, the rerun matches null and only sends ConsumeNavigation again.
        when (val nav = uiState.navigation) {
            is OrdersViewModel.Navigation.SmsScreen -> {
                navController.navigate(SmsScreen(nav.phoneNumber, nav.message))
            }

            is OrdersViewModel.Navigation.EmailScreen -> {
                navController.navigate(EmailScreen(nav.recipientName))
            }

            is OrdersViewModel.Navigation.MfaScreen -> {
                // MFA runs as a separate activity hosted by the passed activity. Success comes
                // back through mfaLauncher as OnMfaSuccess, and errors go to its empty onError
                // handler.
                mfaLauncher.launch(nav.memberId, activity)
            }

            is OrdersViewModel.Navigation.TicketsBarcodeScreen -> {
                // V1 carries only the dependent-messaging flag. V2 also carries eventInfo, which
                // comes from the navigation value, not from the scaffold's own eventInfo
                // parameter.
                when (val version = nav.screenVersion) {
                    is OrdersViewModel.Navigation.TicketsBarcodeScreen.Version.V1 -> {
                        navController.navigate(
                            TicketsBarcodeScreenV1(
                                version.shouldUseAlternateDependentMessaging
                            )
                        )
                    }

                    is OrdersViewModel.Navigation.TicketsBarcodeScreen.Version.V2 -> {
                        navController.navigate(
                            TicketsBarcodeScreenV2(
                                version.eventInfo,
                                version.shouldUseAlternateDependentMessaging
                            )
                        )
                    }
                }
            }

            is OrdersViewModel.Navigation.LegacyWebView.WithIntent -> {
                // Connectivity is checked before the launch. Without a connection, the no-internet
                // dialog is shown instead. The navigation is still consumed afterwards, so the
                // user has to trigger the action again.
                if (!TmxNetworkUtil.isDeviceConnected()) {
                    showNoInternetMessage?.let {
                        it()
                    } ?: Toast.makeText(
                        context,
                        R.string.tickets_error_no_connection,
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    // The legacy launcher's result callback decides from the result code whether
                    // to refresh.
                    legacyWebViewLauncher.launch(nav.intent)
                }
            }

            is OrdersViewModel.Navigation.LegacyWebView.WithUrl -> {
                if (!TmxNetworkUtil.isDeviceConnected()) {
                    showNoInternetMessage?.let {
                        it()
                    } ?: Toast.makeText(
                        context,
                        R.string.tickets_error_no_connection,
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    // Cookies are set up from the event source before the web view activity opens.
                    // With a null eventInfo, the source passed is null.
                    setupCookies(eventInfo?.mSource)
                    webViewActivityLauncher.launch(
                        OrdersWebViewActivity.newInstance(
                            context,
                            nav.url,
                            nav.title
                        )
                    )
                }
            }

            is OrdersViewModel.Navigation.StartAssignFlow -> {
                // Assign flows use the cancel-transfer launcher, so finishing or backing out of
                // the sender activity with OK or canceled refreshes the orders.
                cancelTransferResultLauncher.launch(
                    AssignSenderActivity.newAssign(
                        context = context,
                        event = nav.eventData
                    )
                )
            }

            is OrdersViewModel.Navigation.EditAssignFlow -> {
                // Uses the same launcher and refresh rules as a new assignment. The only
                // difference is that the existing editAssignData is passed to editAssign.
                cancelTransferResultLauncher.launch(
                    AssignSenderActivity.editAssign(
                        context = context,
                        event = nav.eventData,
                        assignInProgress = nav.editAssignData
                    )
                )
            }

            is OrdersViewModel.Navigation.ExternalApp -> {
                // Opens the URL with an ACTION_VIEW intent started directly, not through a
                // launcher, so no result or refresh follows. When no installed app handles the
                // URL, startActivity throws ActivityNotFoundException, and a short toast is shown
                // instead.
                try {
                    val intent = AndroidIntent(
                        "android.intent.action.VIEW",
                        Uri.parse(nav.url)
                    )
                    context.startActivity(intent)
                } catch (_: ActivityNotFoundException) {
                    Toast.makeText(
                        context,
                        R.string.tickets_sdk_events_redirect_unable_to_open_app,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            null -> Unit
        }
        // Sent after every branch, null included, so each key value ends with the view model being
        // asked to consume the navigation.
        viewModel.invoke(Intent.ConsumeNavigation)
    }

    // The Scaffold content stacks its children. The progress overlay is composed after the nav
    // host, so it draws above it.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        snackbarHost = {
            CustomSnackbarHost(hostState = snackbarHostState)
        }
    ) { innerPadding ->
        OrdersNavHost(
            navController = navController,
            innerPadding = innerPadding,
            snackbarHostState = snackbarHostState,
            onFinish = activity::finish
        )
        // At most one bottom sheet is composed, because the view model holds a single nullable
        // sheet state. Most sheets close by sending DismissSheet.
        bottomSheetState?.let { sheet ->
            when (sheet) {
                is OrdersViewModel.BottomSheetState.OrderDetails -> {
                    // Button labels are resolved here in composition, because stringResource
                    // cannot be called from the click lambdas. Each label is passed to the view
                    // model together with its URL.
                    val viewInvoiceText =
                        stringResource(R.string.orders_screen_order_details_sheet_view_invoice_button_text)
                    val viewReceiptText =
                        stringResource(R.string.orders_screen_order_details_sheet_view_receipt_button_text)
                    val viewOrderText =
                        stringResource(R.string.orders_screen_order_details_sheet_view_order_button_text)
                    // Each button callback is null when its URL is null, so the sheet receives no
                    // handler for a missing receipt, invoice or order link.
                    OrderDetailsBottomSheet(
                        orderNumber = sheet.orderNumber,
                        purchaseDate = sheet.purchaseDate,
                        onViewReceiptClick = sheet.receiptUrl?.let { url ->
                            {
                                viewModel(
                                    Intent.OnViewReceiptClick(
                                        url,
                                        viewReceiptText
                                    )
                                )
                            }
                        },
                        onViewInvoiceClick = sheet.invoiceUrl?.let { url ->
                            {
                                viewModel(
                                    Intent.OnViewInvoiceClick(
                                        url,
                                        viewInvoiceText
                                    )
                                )
                            }
                        },
                        onViewOrderClick = sheet.orderUrl?.let { url ->
                            {
                                viewModel(
                                    Intent.OnViewOrderClick(
                                        url,
                                        viewOrderText
                                    )
                                )
                            }
                        },
                        onDismiss = { viewModel(Intent.DismissSheet) }
                    )
                }

                is OrdersViewModel.BottomSheetState.OrderSelector -> {
                    // A single order with no ineligible ones skips the selector. The effect, keyed
                    // on the sheet value, picks that order once, after the same connectivity check
                    // used for clicks. No sheet UI is composed in this branch.
                    if (sheet.orders.size == 1 && sheet.ineligibleOrders.isEmpty()) {
                        LaunchedEffect(sheet) {
                            if (!TmxNetworkUtil.isDeviceConnected()) {
                                showNoInternetMessage?.let {
                                    it()
                                } ?: Toast.makeText(
                                    context,
                                    R.string.tickets_error_no_connection,
                                    Toast.LENGTH_LONG
                                ).show()
                            } else {
                                viewModel.invoke(
                                    Intent.OnOrderClickInSelector(
                                        sheet.orders.first().id
                                    )
                                )
                            }
                        }
                    } else {
                        // Connectivity is checked again on every click. If the device went offline
                        // after the sheet opened, the no-internet dialog is shown and the order id
                        // is not sent.
                        OrderSelectorBottomSheet(
                            title = sheet.eventName,
                            subtitle = sheet.eventDate,
                            orders = sheet.orders,
                            ineligibleOrders = sheet.ineligibleOrders,
                            onOrderClicked = {
                                if (!TmxNetworkUtil.isDeviceConnected()) {
                                    showNoInternetMessage?.let {
                                        it()
                                    } ?: Toast.makeText(
                                        context,
                                        R.string.tickets_error_no_connection,
                                        Toast.LENGTH_LONG
                                    ).show()
                                } else {
                                    viewModel.invoke(Intent.OnOrderClickInSelector(it))
                                }
                            },
                            onDismiss = { viewModel(Intent.DismissSheet) }
                        )
                    }
                }

                is OrdersViewModel.BottomSheetState.InstallmentPayment -> {
                    // The sheet is dismissed first. Then cookies are set up and the installments
                    // web view is launched. Its result callback near the top refreshes the list
                    // and/or queues a snackbar message.
                    InstallmentsPaymentBottomSheet(
                        onGoToInstallmentsClick = {
                            viewModel.invoke(Intent.DismissSheet)
                            setupCookies(eventInfo?.mSource)
                            installmentsWebViewLauncher.launch(
                                InstallmentsWebViewActivity.newInstance(
                                    context,
                                    sheet.installmentPlanManagementUrl
                                )
                            )
                        },
                        onDismiss = { viewModel(Intent.DismissSheet) }
                    )
                }

                is OrdersViewModel.BottomSheetState.TrackingUPS -> {
                    // Both shipping sheets hand the sheet's URL to the view model instead of
                    // opening it here.
                    TrackingUPSBottomSheet(
                        trackingNumber = sheet.trackingNumber,
                        onTrackingInfoClick = {
                            viewModel.invoke(Intent.OnUPSTrackingInfoClick(sheet.url))
                        },
                        onDismiss = { viewModel(Intent.DismissSheet) }
                    )
                }

                is OrdersViewModel.BottomSheetState.DelayedUPS -> {
                    DelayedUPSBottomSheet(
                        onContactClick = {
                            viewModel.invoke(Intent.OnUPSDelayedContactClick(sheet.url))
                        },
                        onDismiss = { viewModel(Intent.DismissSheet) }
                    )
                }

                is OrdersViewModel.BottomSheetState.FlashSeats -> {
                    // Opens the app URL through the cancel-transfer launcher, so coming back from
                    // the app with OK or canceled refreshes the orders.
                    val onOpenApp = {
                        cancelTransferResultLauncher.launch(
                            AndroidIntent(
                                "android.intent.action.VIEW",
                                Uri.parse(sheet.appUrl)
                            )
                        )
                    }
                    val onVisitCenter = {
                        viewModel.invoke(Intent.OnFlashSeatsVisitCenterClick(sheet.visitCenterUrl))
                    }
                    val onClose = { viewModel(Intent.DismissSheet) }
                    // The three FlashSeats variants receive the same three callbacks, in the same
                    // positional order. Only the sheet composable changes with the type.
                    when (sheet.type) {
                        Intent.OpenFlashSeatsSheet.Type.NOTIFICATION -> FlashSeatsNotificationBottomSheet(
                            onOpenApp,
                            onVisitCenter,
                            onClose
                        )
                        Intent.OpenFlashSeatsSheet.Type.IN_PROGRESS -> FlashSeatsInProgressBottomSheet(
                            onOpenApp,
                            onVisitCenter,
                            onClose
                        )
                        Intent.OpenFlashSeatsSheet.Type.COMPLETED ->  FlashSeatsCompletedBottomSheet(
                            onOpenApp,
                            onVisitCenter,
                            onClose
                        )
                    }
                }

                is OrdersViewModel.BottomSheetState.MobileTransfer -> {
                    // Both mobile transfer variants share the external-link and close callbacks,
                    // and the link is passed to the view model with the sheet's URL.
                    val onExternalLinkClick = {
                        viewModel.invoke(Intent.OnMobileTransferExternalClick(sheet.url))
                    }
                    val onClose = { viewModel(Intent.DismissSheet) }
                    when (sheet.type) {
                        Intent.OpenMobileTransferSheet.Type.IN_PROGRESS -> MobileTransferBottomSheetInProgress(
                            onExternalLinkClick,
                            onClose
                        )
                        Intent.OpenMobileTransferSheet.Type.NOTIFICATION -> MobileTransferBottomSheetNotification(
                            onExternalLinkClick,
                            onClose
                        )
                    }
                }

                is OrdersViewModel.BottomSheetState.DigitalTickets -> {
                    // Each digital-ticket variant is given only the close callback.
                    val onClose = { viewModel(Intent.DismissSheet) }
                    when (sheet.type) {
                        Intent.OpenDigitalTicketSheet.Type.PRINT_AT_HOME -> PrintAtHomeBottomSheet(
                            onClose
                        )
                        Intent.OpenDigitalTicketSheet.Type.SENT_BY_MAIL -> SentByMailBottomSheet(
                            onClose
                        )
                        Intent.OpenDigitalTicketSheet.Type.BOX_OFFICE -> BoxOfficeBottomSheet(onClose)
                        Intent.OpenDigitalTicketSheet.Type.CREDIT_CARD -> CreditCardBottomSheet(
                            onClose
                        )
                    }
                }

                is OrdersViewModel.BottomSheetState.LegacyNativeTransferFlow -> {
                    // The legacy transfer flow is hosted through the fragment manager. When its
                    // web view closes, the sheet is dismissed first and a refresh is requested
                    // second.
                    TicketsTransferScreen(
                        fragmentManager = fragmentManager,
                        isBulkTransferEnabled = sheet.isBulkTransferEnabled,
                        onWebViewClosed = {
                            viewModel(Intent.DismissSheet)
                            viewModel(Intent.OnRefreshRequested)
                        }
                    )
                }
            }
        }
        // The alert state is separate from the bottom sheet state, so an alert can be composed
        // alongside a sheet. Dismissing either alert first resets its own cancel view model and
        // then tells the orders view model to clear the alert.
        uiState.alertState?.let { alertState ->
            when(alertState) {
                is OrdersViewModel.AlertState.CancelTransfer -> {
                    TicketsCancelTransferScreen(
                        onDismissCancelTransfer = {
                            cancelTransferViewModel.invoke(CancelTransferViewModel.Intent.Reset)
                            viewModel.invoke(Intent.OnDismissAlert)
                        },
                        cancelTransferViewModel = cancelTransferViewModel,
                        fragmentManager = fragmentManager,
                        cancelTransferData = alertState.data
                    )

                }
                is OrdersViewModel.AlertState.CancelListing -> {
                    TicketsCancelListingScreen(
                        onDismissCancelResale = {
                            cancelResaleViewModel.invoke(CancelResaleViewModel.Intent.Reset)
                            viewModel.invoke(Intent.OnDismissAlert)
                        },
                        cancelResaleViewModel = cancelResaleViewModel,
                        fragmentManager = fragmentManager,
                        ticket = alertState.ticketInfo
                    )
                }
            }
        }
        // The unavailable-action sheet is another separate layer. It is composed whenever its
        // state is set, whatever the other sheets show.
        uiState.unavailableSheetState?.let { state ->
            OrderActionUnavailableBottomSheet(
                action = state.action,
                config = state.config,
                customDescriptionResId = state.customDescriptionResId,
                onDismiss = { viewModel.invoke(Intent.DismissUnavailableActionSheet) }
            )
        }
        // The toast is shown during composition. OnGenericErrorToastShown is sent right after so
        // the view model can drop the flag.
        if (uiState.shouldShowGenericErrorToast) {
            Toast.makeText(context, R.string.orders_screen_error_title, Toast.LENGTH_SHORT).show()
            viewModel.invoke(Intent.OnGenericErrorToastShown)
        }

        // Cancel transfer error dialog
        if (uiState.showCancelTransferErrorDialog) {
            // Theme colors are read outside the dialog lambdas and applied to the container, title
            // and text.
            val onSurface = TicketsSDKTheme.colors.onSurface
            val surfaceContainer = TicketsSDKTheme.colors.surfaceContainer
            // The OK button and an outside dismiss send the same intent. The dialog stays composed
            // until the view model clears showCancelTransferErrorDialog.
            AlertDialog(
                onDismissRequest = { viewModel.invoke(Intent.DismissCancelTransferErrorDialog) },
                confirmButton = {
                    TextButton(
                        onClick = { viewModel.invoke(Intent.DismissCancelTransferErrorDialog) }
                    ) {
                        Text(
                            text = stringResource(R.string.text_ok)
                        )
                    }
                },
                title = {
                    Text(
                        text = stringResource(R.string.tickets_sdk_orders_cancel_transfer_error_title),
                        style = orderCancelAlertHeadline
                    )
                },
                text = {
                    Text(
                        text = stringResource(R.string.tickets_sdk_orders_cancel_transfer_error_text),
                        style = orderCancelAlertMessage
                    )
                },
                containerColor = surfaceContainer,
                titleContentColor = onSurface,
                textContentColor = onSurface
            )
        }
        // Device limit reached bottom sheet
        if (uiState.shouldShowDeviceLimitBottomSheet) {
            // Contact-us opens a fixed help page and leaves the sheet open. The wallet option
            // opens uiState.walletJwtUrl and then dismisses the sheet. The sheet receives the
            // connection flag from state and the shared no-internet lambda, so it can show the
            // dialog itself.
            DeviceLimitReachedBottomSheet(
                onDismiss = { viewModel.invoke(Intent.DismissDeviceLimitSheet) },
                onContactUsClick = {
                    context.openWebView(
                        "https://help.sdk-support.example/contact-us"
                    )
                },
                onGoogleWalletClick = {
                    context.openWebView(uiState.walletJwtUrl)
                    viewModel.invoke(Intent.DismissDeviceLimitSheet)
                },
                isDeviceConnected = uiState.isDeviceConnected,
                showNoInternetDialog = showNoInternetMessage
            )
        }
        if (uiState.shouldShowDialogProgress) {
            // A full-screen scrim in half-opacity onSurface. The empty pointerInput makes the box
            // a hit target, so taps stop here instead of reaching the content beneath while
            // progress is shown.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        TicketsSDKTheme.colors.onSurface.copy(alpha = 0.5f)
                    )
                    .pointerInput(Unit) {}
            ) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(TicketsSDKTheme.spacings.huge)
                        .align(Alignment.Center),
                    color = TicketsSDKTheme.colors.onSurface
                )
            }
        }
        // The dialog is driven only by showNoInternetMessage. Its dismiss callback just clears the
        // local flag, without involving the view model.
        if (showNoInternetDialog) {
            TMNoInternetDialog(
                { showNoInternetDialog = false }
            )
        }
    }
}
