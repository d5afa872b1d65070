/*
 * Composables that each render one ViewType home-feed item as its UI component, adding padding and
 * wiring its callbacks to the given view models. Titles come from the literal string first, then
 * the string resource id, and fall back to empty text. Every card and carousel click goes to
 * HomeViewModel.handleClick with the Context. Favourite toggles, sign-in, favourites navigation
 * and the location rationale each go to their own view model. Every callback is wrapped in
 * remember, keyed on the objects it captures, so the same lambda instance is kept across
 * recompositions until one of those keys changes.
 */
package com.dranotix.mobile.feature.home.ui

import android.content.Context
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dranotix.android.shared.listeners.FavoritesNavigationViewModel
import com.dranotix.mobile.core.ui.component.AttractionRailCarouselView
import com.dranotix.mobile.core.ui.component.EventCardCarouselView
import com.dranotix.mobile.core.ui.component.EventCardView
import com.dranotix.mobile.core.ui.component.FavouriteBanner
import com.dranotix.mobile.core.ui.component.FavouriteCardCarouselView
import com.dranotix.mobile.core.ui.component.FavouriteCardView
import com.dranotix.mobile.core.ui.component.HeaderTextView
import com.dranotix.mobile.core.ui.component.HomeButtonsRowView
import com.dranotix.mobile.core.ui.component.LocationBanner
import com.dranotix.mobile.core.ui.component.ShimmerView
import com.dranotix.mobile.core.ui.component.SignInBanner
import com.dranotix.mobile.core.ui.utils.FavouriteClickActionResult
import com.dranotix.mobile.core.ui.utils.FavouriteClickData
import com.dranotix.mobile.core.ui.utils.UiDimens
import com.dranotix.mobile.core.ui.utils.ViewType
import com.dranotix.mobile.feature.location.ui.viewmodel.LocationPermissionViewModel

@Composable
fun HeaderTextItem(item: ViewType.HeaderText) {
    // The literal title wins over titleId. If title is null and titleId is set, the resource
    // string is looked up. If both are null, the result is null and orEmpty below passes an empty
    // string.
    val resolvedTitle = item.title ?: item.titleId?.let { stringResource(it) }
    HeaderTextView(
        text = resolvedTitle.orEmpty(),
        modifier = Modifier.padding(horizontal = UiDimens.padding16, vertical = 0.dp)
    )
}

@Composable
fun FavouriteCardItem(
    item: ViewType.FavouriteCard,
    homeViewModel: HomeViewModel,
    context: Context
) {
    // The 16dp padding applies on all sides here, while the header and banner items pad only
    // horizontally.
    FavouriteCardView(
        modifier = Modifier.padding(UiDimens.padding16),
        data = item.artist,
        onClick = remember(homeViewModel, context) {
            { clickType -> homeViewModel.handleClick(context, clickType) }
        }
    )
}

@Composable
fun EventCardItem(item: ViewType.EventCard, homeViewModel: HomeViewModel, context: Context) {
    // The remember is keyed on both homeViewModel and context, so a new Context rebuilds the
    // lambda instead of keeping the old one captured.
    EventCardView(
        data = item.event,
        onClick = remember(homeViewModel, context) {
            { clickType -> homeViewModel.handleClick(context, clickType) }
        },
        modifier = Modifier.padding(UiDimens.padding16)
    )
}

@Composable
fun EventCardCarouselItem(
    item: ViewType.EventCardCarousel,
    homeViewModel: HomeViewModel,
    context: Context
) {
    // This uses the same title-then-titleId resolution as the header item, and an unresolved title
    // renders as empty text.
    val resolvedTitle = item.title ?: item.titleId?.let { stringResource(it) }
    EventCardCarouselView(
        title = resolvedTitle.orEmpty(),
        events = item.events,
        onClick = remember(homeViewModel, context) {
            { clickType -> homeViewModel.handleClick(context, clickType) }
        }
    )
}

@Composable
fun FavouriteCardCarouselItem(
    item: ViewType.FavouriteCardCarousel,
    homeViewModel: HomeViewModel,
    context: Context
) {
    // The resolved title feeds the carousel heading, with an empty string when neither title nor
    // titleId is present.
    val resolvedTitle = item.title ?: item.titleId?.let { stringResource(it) }
    FavouriteCardCarouselView(
        title = resolvedTitle.orEmpty(),
        events = item.events,
        onClick = remember(homeViewModel, context) {
            { clickType -> homeViewModel.handleClick(context, clickType) }
        }
    )
}

@Composable
fun AttractionRailItem(item: ViewType.AttractionRail, homeViewModel: HomeViewModel, context: Context) {
    val resolvedTitle = item.title ?: item.titleId?.let { stringResource(it) }
    // The rail gets two handlers. Ordinary clicks go through handleClick, while favourite taps
    // call toggleFavorite with showToast set to true and pass the component's onResult callback
    // through.
    AttractionRailCarouselView(
        title = resolvedTitle.orEmpty(),
        categories = item.categories,
        initialSelectedCategoryId = item.selectedCategoryId,
        attractionUiState = item.attractionUiState,
        onClick = remember(homeViewModel, context) {
            { clickType -> homeViewModel.handleClick(context, clickType) }
        },
        onFavouriteClick = remember(homeViewModel) {
            { entity: FavouriteClickData, onResult: (FavouriteClickActionResult) -> Unit ->
                homeViewModel.toggleFavorite(
                    favouriteClickData = entity,
                    onResult = onResult,
                    showToast = true
                )
            }
        }
    )
}

@Composable
fun SpacerItem(item: ViewType.Spacer) {
    // The gap height comes from the item itself, so the feed data decides the spacing.
    Spacer(modifier = Modifier.height(item.height))
}

@Composable
fun ShimmerItem() {
    // Padding comes before height, so the shimmer box is 100dp tall inside 16dp padding, taking
    // 132dp of vertical space in total. Its width fills whatever is left after the horizontal
    // padding.
    ShimmerView(
        modifier = Modifier
            .padding(16.dp)
            .height(100.dp)
            .fillMaxWidth()
    )
}

@Composable
fun HomeButtonsRowItem(
    favoritesNavigationViewModel: FavoritesNavigationViewModel
) {
    // My Tickets click does nothing here
    val onMyTicketsClick: () -> Unit = remember {
        { }
    }

    // The callback is keyed on the navigation view model so it always calls the current instance.
    val onManageFavouritesClick = remember(favoritesNavigationViewModel) {
        { favoritesNavigationViewModel.openManageFavorites() }
    }

    // The no-op My Tickets handler is passed as the watchlist button's click.
    HomeButtonsRowView(
        onWatchlistClick = onMyTicketsClick,
        onFavoritesClick = onManageFavouritesClick
    )
}

@Composable
fun BannerItem(
    item: ViewType.Banner,
    homeViewModel: HomeViewModel,
    favoritesNavigationViewModel: FavoritesNavigationViewModel,
    locationPermissionViewModel: LocationPermissionViewModel
) {
    // A single horizontal-only padding modifier is shared by every banner variant.
    val modifier = Modifier.padding(horizontal = UiDimens.padding16, vertical = 0.dp)
    // The banner type picks the component, and each onClick goes to a different view model.
    when (item.bannerType) {
        ViewType.BannerType.SignIn -> SignInBanner(
            modifier = modifier,
            onClick = remember(homeViewModel) {
                { homeViewModel.startLoginFlow() }
            }
        )

        ViewType.BannerType.Favourite -> FavouriteBanner(
            modifier = modifier,
            onClick = remember(favoritesNavigationViewModel) {
                { favoritesNavigationViewModel.openAddFavorites() }
            }
        )

        ViewType.BannerType.Location -> LocationBanner(
            modifier = modifier,
            onClick = remember(locationPermissionViewModel) {
                { locationPermissionViewModel.showLocationRationale() }
            }
        )
    }
}
