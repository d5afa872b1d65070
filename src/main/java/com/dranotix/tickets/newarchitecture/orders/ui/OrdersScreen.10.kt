package com.dranotix.tickets.newarchitecture.orders.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.newarchitecture.orders.ui.preview.LoadedContentPreviewData
import com.dranotix.tickets.newarchitecture.orders.ui.preview.LoadedContentPreviewProvider
import com.dranotix.tickets.newarchitecture.orders.ui.preview.TopBarPreviewData
import com.dranotix.tickets.newarchitecture.orders.ui.preview.TopBarPreviewProvider
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * Passed to TopBar as collapsedContentHeight.
 */
private val COLLAPSED_TOP_BAR_CONTENT_HEIGHT = 64.dp

/**
 * Compose tooling renders one preview per value supplied by LoadedContentPreviewProvider.
 */
@Preview
@Composable
fun LoadedContentPreview(
    @PreviewParameter(LoadedContentPreviewProvider::class) previewData: LoadedContentPreviewData,
) = TicketsSDKTheme {
    // listItems is built from the same eventInfo, orders and cmsModules passed alongside it, so
    // the rendered list always matches the preview's orders. Every callback is a no-op lambda
    // because previews take no real interaction.
    LoadedContent(
        floatingActionBarState = previewData.floatingActionBarState,
        eventInfo = previewData.eventInfo,
        orders = previewData.orders,
        listItems = buildOrdersListItems(previewData.eventInfo, previewData.orders, previewData.cmsModules),
        mainEventDetails = null,
        onRefreshAll = {},
        onBackClick = {},
        onIntent = {},
        onOrderClick = {},
        onOrderActionClick = {},
        contentPadding = PaddingValues(0.dp),
        hasFloatingFooter = true,
        shouldShowLoadingOverlay = previewData.shouldShowLoadingOverlay,
        fullOrdersList = emptyList(),
        hasFreeSaleOrderInList = false,
        onPastEventsClick = {},
        onHelpClick = {},
        onLinkClick = {},
        onPhoneClick = {},
        onEmailClick = {},
        onCalendarClick = {},
        onShareClick = {},
        showUIPieceNotImplementedToast = {},
    )
}

@Preview
@Composable
fun LoadingSkeletonPreview() = TicketsSDKTheme {
    LoadingSkeleton()
}

@Preview
@Composable
fun TopBarPreview(
    @PreviewParameter(TopBarPreviewProvider::class) previewData: TopBarPreviewData,
) = TicketsSDKTheme {
    // Only title, subtitle and headerScrollAnimationPercentage come from the provider. Every other
    // input is fixed, so the rendered variants differ only in those three values.
    TopBar(
        title = previewData.title,
        subtitle = previewData.subtitle,
        isHeaderIconVisible = false,
        headerScrollAnimationPercentage = previewData.headerScrollAnimationPercentage,
        modifier = Modifier.fillMaxWidth(),
        isLoading = true,
        onCalendarClick = {},
        onBackClick = {},
        onRefreshAll = {},
        topBarHeight = 0.dp,
        collapsedContentHeight = COLLAPSED_TOP_BAR_CONTENT_HEIGHT,
    )
}
