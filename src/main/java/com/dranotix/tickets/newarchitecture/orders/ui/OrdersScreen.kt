package com.dranotix.tickets.newarchitecture.orders.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dranotix.core.arch.presentation.state.ContentState
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.ErrorUI
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.EventUIItem
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.toEventOrders

/**
 * HTTP 429 Too Many Requests, compared against the error response status code after conversion to
 * Int.
 */
private const val ERROR_RATE_LIMITED = 429
private val COLLAPSED_TOP_BAR_CONTENT_HEIGHT = 64.dp

/**
 * Chooses what to show from eventState. Data shows LoadedContent, Loading shows the skeleton, and
 * Error shows ErrorContent. innerPadding is passed only to the loaded content.
 */
@Composable
fun OrdersScreen(
    onBackClicked: () -> Unit,
    innerPadding: PaddingValues,
    modifier: Modifier = Modifier,
    viewModel: OrdersViewModel,
) {

    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so
    // uiState holds its last value in the background.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle().value
    val context = LocalContext.current

    // Keyed on eventState alone, so the list is rebuilt only when the event content changes, not
    // when other uiState fields such as the loading overlay or transferred ticket ids change. Any
    // state other than Data yields an empty list.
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

    Box(
        modifier = Modifier.semantics {
            // Exposes Compose test tags as resource ids for everything inside this Box, so UI
            // automation tools can locate them.
            testTagsAsResourceId = true
        },
        contentAlignment = Alignment.TopStart
    ) {
        when (uiState.eventState) {
            is ContentState.Data -> {
                val eventUIItem = (uiState.eventState as ContentState.Data<EventUIItem>).value
                // Several callbacks share one intent. onRefreshed and both retry callbacks send
                // OnRefreshRequested, and both link callbacks send OnParkingLinkClick. Changing
                // one intent changes all of them.
                LoadedContent(
                    actionBarState = eventUIItem.actionBarState,
                    eventInfo = eventUIItem.eventInfo,
                    orders = eventUIItem.orders,
                    orderListItems = orderListItems,
                    eventOrders = uiState.currentEventInfo?.eventInfo.toEventOrders(),
                    onBackClicked = onBackClicked,
                    onRefreshed = { viewModel.invoke(OrdersViewModel.Intent.OnRefreshRequested) },
                    onAction = { viewModel.invoke(it) },
                    openOrderInModal = { viewModel.invoke(OrdersViewModel.Intent.OpenOrderDetailsSheet(it.id)) },
                    onActionButtonClick = { viewModel.invoke(OrdersViewModel.Intent.OnClickAction(it)) },
                    paddingValues = innerPadding,
                    canShowHelp = TicketsSDKSingleton.canShowHelp,
                    shouldShowLoadingOverlay = uiState.shouldShowLoadingOverlay,
                    transferredTicketIds = uiState.transferredTicketIds,
                    showTicketsErrorBanner = uiState.showTicketsErrorBanner,
                    modifier = modifier,
                    onTicketsClick = { viewModel.invoke(OrdersViewModel.Intent.OnViewTicketsClick) },
                    onHelpButtonClick = {
                        TicketsSDKSingleton.contextMenuListener?.let {
                            // The help intent is sent whenever a listener is registered, even when
                            // get() returns null and no help screen opens. The event id is read
                            // from the Data state captured when this lambda was composed.
                            it.get()
                                ?.openHelp(
                                    context,
                                    (uiState.eventState as ContentState.Data<EventUIItem>).value.eventInfo.id
                                )
                            viewModel.invoke(OrdersViewModel.Intent.OnHelpButtonClick)
                        }
                    },
                    onLinkOpenRequested = { viewModel.invoke(OrdersViewModel.Intent.OnParkingLinkClick(it)) },
                    onSoftRedirectRequested = {
                        viewModel.invoke(
                            OrdersViewModel.Intent.OnSoftRedirectClick(
                                it
                            )
                        )
                    },
                    onMyTicketsLinkOpenRequested = {
                        viewModel.invoke(
                            OrdersViewModel.Intent.OnParkingLinkClick(
                                it
                            )
                        )
                    },
                    onOrdersRetryClicked = { viewModel.invoke(OrdersViewModel.Intent.OnRefreshRequested) },
                    onMyTicketsRetryClicked = { viewModel.invoke(OrdersViewModel.Intent.OnRefreshRequested) },
                    onClearTransferredTickets = { viewModel.invoke(OrdersViewModel.Intent.ClearTransferredTickets) },
                    onAnalyticsRequested = { collectionType, cta ->
                        viewModel.invoke(OrdersViewModel.Intent.OnAnalyticsRequested(collectionType, cta, uiState.currentEventInfo?.eventInfo))
                    }
                )
            }

            // The loading state shows only placeholder boxes, with no top bar or back button.
            ContentState.Loading -> LoadingSkeleton()

            is ContentState.Error -> {
                // Built inside composition because stringResource and isSystemInDarkTheme are
                // composable calls. The choice is redone on each recomposition of the error state.
                val errorUIItem = when {
                    // A 429 response gets a null buttonText, so ErrorContent draws no action
                    // button and the empty action is never reached. A null errorResponse or
                    // statusCode falls through to the generic error, which offers a refresh.
                    uiState.errorResponse?.statusCode?.toInt() == ERROR_RATE_LIMITED -> {
                        val errorImage =
                            if (isSystemInDarkTheme()) Icons.tickets else Icons.ticketsDark

                        ErrorUI(
                            title = stringResource(R.string.orders_screen_429_error_title).uppercase(),
                            subtitle = stringResource(R.string.orders_screen_429_error_subtitle),
                            buttonText = null,
                            icon = errorImage,
                            action = { }
                        )
                    }

                    else -> {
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
                ErrorContent(
                    title = errorUIItem.title,
                    subtitle = errorUIItem.subtitle,
                    icon = errorUIItem.icon,
                    buttonText = errorUIItem.buttonText,
                    onBackClicked = onBackClicked,
                    onRetry = {
                        TicketsSDKSingleton.contextMenuListener?.let {
                            // On the error path the event id comes from currentEventInfo instead.
                            // If it is null, help is not opened, but OnHelpButtonClick is still
                            // sent.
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

@Composable
internal fun LoadingSkeleton() {
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        // The 72dp spacer sits above the placeholders. Then come five boxes of 100, 36, 108, 36
        // and 116dp, giving 468dp of content in total.
        Spacer(modifier = Modifier.height(72.dp))
        // Padding follows height, so it insets each placeholder only horizontally and the box
        // keeps its full stated height.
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
 * Shows a centered error with icon, title and subtitle. An action button appears when buttonText
 * is given, and a report-issue row that calls onRetry appears when canShowHelp is true.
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
        // Decorative icon with no content description. The title and subtitle carry the message
        // for accessibility.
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
        // The two padding calls stack. The first adds 32dp below the subtitle and the second
        // indents it 48dp on each side, which keeps the centered text narrower than the title.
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
        // The action button appears only when buttonText is non-null, so the caller decides
        // whether a retry is offered. In the rate-limited case no button is shown.
        if (buttonText != null) {
            // The background comes after the padding, so the rounded primary fill is drawn inside
            // the 48dp side and 32dp vertical margins rather than filling them.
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
        if (canShowHelp) {
            Row(
                Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                TicketsSDKSingleton.contextMenuListener?.get()
                    ?: return
                ReportIssueButton(
                    onClick = onRetry,
                    modifier = Modifier
                        .padding(horizontal = 4.dp)
                )
            }
        }
    }


    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        "",
                        style = tmDXType.d4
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
                    // return@Row leaves only this Row, so the report button is skipped when no
                    // listener is set or its get() returns null. The rest of the layout is
                    // unaffected.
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
