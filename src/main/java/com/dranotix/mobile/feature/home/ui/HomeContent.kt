/*
 * Renders the home screen as one vertically scrolling list. While the state reports loading, the
 * list holds a single placeholder item with the buttons row and a shimmer. Otherwise it emits one
 * item per entry of the state's item list and dispatches each entry by its ViewType to a matching
 * item composable. The view models and context pass down unchanged to the composables that need
 * them.
 */
package com.dranotix.mobile.feature.home.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranotix.android.shared.listeners.FavoritesNavigationViewModel
import com.dranotix.mobile.core.ui.component.HomeButtonsRowView
import com.dranotix.mobile.core.ui.component.HomeLoadingShimmerView
import com.dranotix.mobile.core.ui.utils.UiDimens
import com.dranotix.mobile.core.ui.utils.ViewType
import com.dranotix.mobile.feature.location.ui.viewmodel.LocationPermissionViewModel

@Composable
fun HomeContent(
    homeUiState: HomeViewModel.UiState,
    homeViewModel: HomeViewModel,
    favoritesNavigationViewModel: FavoritesNavigationViewModel,
    locationPermissionViewModel: LocationPermissionViewModel,
    context: Context
) {
    // Side padding is zero and top and bottom padding are 32 each, while spacedBy adds the same
    // gap only between items, never before the first one.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding =
            PaddingValues(
                start = 0.dp,
                top = UiDimens.spacer32,
                end = 0.dp,
                bottom = UiDimens.spacer32
            ),
        verticalArrangement = Arrangement.spacedBy(UiDimens.spacer32)
    ) {
        if (homeUiState.loading) {
            // During loading the list holds exactly this one item, and uiItems is ignored until
            // loading turns false.
            item {
                HomeLoadingView(favoritesNavigationViewModel)
            }
        } else {
            // No key is given, so items are identified by their position in uiItems.
            items(homeUiState.uiItems) { type ->
                HomeItemView(type, homeViewModel, favoritesNavigationViewModel, locationPermissionViewModel, context)
            }
        }
    }
}

@Composable
fun HomeLoadingView(favoritesNavigationViewModel: FavoritesNavigationViewModel) {
    // While loading, the watchlist button does nothing and only the favorites button responds.
    HomeButtonsRowView(
        onWatchlistClick = { },
        onFavoritesClick = { favoritesNavigationViewModel.openManageFavorites() }
    )
    Spacer(modifier = Modifier.height(32.dp))
    HomeLoadingShimmerView()
}

@Composable
fun HomeItemView(
    item: ViewType,
    homeViewModel: HomeViewModel,
    favoritesNavigationViewModel: FavoritesNavigationViewModel,
    locationPermissionViewModel: LocationPermissionViewModel,
    context: Context
) {
    when (item) {
        is ViewType.HeaderText -> HeaderTextItem(item)
        is ViewType.FavouriteCard -> FavouriteCardItem(item, homeViewModel, context)
        is ViewType.EventCard -> EventCardItem(item, homeViewModel, context)
        is ViewType.EventCardCarousel -> EventCardCarouselItem(item, homeViewModel, context)
        is ViewType.FavouriteCardCarousel -> FavouriteCardCarouselItem(item, homeViewModel, context)
        is ViewType.AttractionRail -> AttractionRailItem(item, homeViewModel, context)
        is ViewType.Spacer -> SpacerItem(item)
        // Shimmer and HomeButtonsRow are matched by equality rather than by type, so each is a
        // single object with no data of its own.
        ViewType.Shimmer -> ShimmerItem()
        ViewType.HomeButtonsRow -> HomeButtonsRowItem(favoritesNavigationViewModel)
        is ViewType.Banner -> BannerItem(item, homeViewModel, favoritesNavigationViewModel, locationPermissionViewModel)
    }
}
