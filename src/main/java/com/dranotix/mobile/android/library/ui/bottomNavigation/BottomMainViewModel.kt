/*
 * Routes navigation requests from the bottom-navigation screen to fragment and retail helpers, and
 * reports results to the view as one-shot UiAction values and a UiState. Every navigation entry
 * point checks connectivity first; when offline it emits ShowNoNetworkDialog and does nothing
 * else. handleFavoritesNavigation calls handleFavouriteScreen for its favorites-screen cases, so
 * connectivity is checked twice on that path. The live-chat badge text is refreshed in
 * updateBadgeIndicators once the Marketing Cloud SDK callback delivers an instance. It is reset
 * through clearBadges.
 */
package com.dranotix.mobile.android.library.ui.bottomNavigation

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.domain.AnalyticRepository
import com.dranotix.android.shared.domain.NetworkMonitorRepository
import com.dranotix.android.shared.listeners.FavoritesNavigation
import com.dranotix.android.shared.listeners.ToScreen
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.android.shared.retail.manager.TMAuthenticationManager
import com.dranotix.android.shared.util.SingleEvent
import com.dranotix.android.shared.util.currentMarketDomain
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.discoveryapi.models.DiscoveryVenue
import com.dranotix.mobile.android.library.notification.badge.provider.impl.LiveChatBadgeDataProvider
import com.dranotix.mobile.android.library.ui.bottomNavigation.helper.FragmentNavigatorHelper
import com.dranotix.mobile.android.library.ui.bottomNavigation.helper.RetailNavigationHelper
import com.dranotix.mobile.android.library.ui.favorites.management.FavoritesManagementFragment
import com.dranotix.mobile.android.library.ui.favorites.management.Screen
import com.dranotix.mobile.android.library.ui.favorites.pager.FavoritesPagerFragment
import com.dranotix.mobile.android.library.ui.favorites.pager.FavoritesPagerTabs
import com.dranotix.mobile.android.library.ui.favorites.pager.FavoritesScreenNavType
import com.dranotix.mobile.android.library.ui.favorites.search.FavoritesSearchFragment
import com.dranotix.mobile.android.library.util.FavoritesFragmentTransactionListener
import com.dranotix.mobile.foryou.data.event.entity.ForYouEvent
import com.dranotix.mobile.foryou.ui.allevents.AllEventsFragment
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import timber.log.Timber

/**
 * Built by Hilt; the application context is used only to read the user's global country in
 * decideToShowInPrePurchase.
 */
class BottomMainViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val analyticRepository: AnalyticRepository,
    private val networkMonitorRepository: NetworkMonitorRepository
) : ViewModel() {

    companion object {
        /**
         * Counts above this limit are shown as MAX_DISPLAY, so 5 stays "5" while 6 becomes "5+".
         */
        private const val BADGE_DISPLAY_LIMIT = 5
        private const val MAX_DISPLAY = "5+"
    }

    /**
     * livaChatBadgeCount is null after clearBadges, or when getBadgeCountString returns null for a
     * zero count or a signed-out user.
     */
    data class UiState(
        val livaChatBadgeCount: String? = null,
    )

    /**
     * ShowSnackBarError carries a string resource id, not literal text.
     */
    sealed class UiAction {
        object ShowNoNetworkDialog : UiAction()
        object LaunchSignIn : UiAction()
        object LaunchLocationActivity: UiAction()
        data class ShowSnackBarError(val errorMsgId: Int) : UiAction()
    }

    /**
     * With replay = 1 and DROP_OLDEST, emit never suspends and only the newest action is kept; a
     * collector that subscribes later receives that last action again, and each action is wrapped
     * in SingleEvent.
     */
    private val _uiActionFlow = MutableSharedFlow<SingleEvent<UiAction>>(
        replay = 1,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val uiActionFlow: SharedFlow<SingleEvent<UiAction>> = _uiActionFlow.asSharedFlow()

    private val _uiStateFlow = MutableStateFlow(UiState())
    val uiStateFlow: StateFlow<UiState> = _uiStateFlow.asStateFlow()

    /**
     * The provider is created here rather than injected; its amount is read anew on each
     * updateBadgeIndicators callback.
     */
    private var liveChatBadgeDataProvider: LiveChatBadgeDataProvider = LiveChatBadgeDataProvider()

    /**
     * Re-read on every access, so it follows market changes; any domain other than US or CA gives
     * false.
     */
    val isNorthAmericaMarket: Boolean
        get() {
            val marketDomain = currentMarketDomain
            return marketDomain == TMMarketDomain.US || marketDomain == TMMarketDomain.CA
        }

    /**
     * Emits LaunchSignIn only when all three hold: the user has signed into some market, the
     * device is online, and there is no login for the current host. If any condition fails,
     * nothing is emitted.
     */
    fun handleMarketChange() {
        if (TMAuthenticationManager.getInstance().hasUserSignedIntoAnyMarket() &&
            networkMonitorRepository.isConnected() && !TMAuthenticationManager.getInstance()
                .isLoggedIntoHost()
        ) {
            viewModelScope.launch { _uiActionFlow.emit(SingleEvent(UiAction.LaunchSignIn)) }
        }
    }

    fun isSignedIn(): Boolean = TMAuthenticationManager.getInstance().isLoggedIntoHost()

    /**
     * logout is called before the emit in the same coroutine, so LaunchSignIn goes out only after
     * logout returns.
     */
    fun handleSessionExpired() {
        viewModelScope.launch {
            TMAuthenticationManager.getInstance().logout()
            _uiActionFlow.emit(SingleEvent(UiAction.LaunchSignIn))
        }
    }

    /**
     * The when is a statement, so a null screen or any other Screen subtype, such as
     * EventDetailsScreen, adds no fragment. The management screen receives showBackButton. The
     * pager screen takes the tab from the screen, and the search screen takes its nav type from
     * it.
     */
    fun handleFavouriteScreen(
        screen: Screen?,
        fragmentNavigatorHelper: FragmentNavigatorHelper,
        showBackButton: Boolean = false
    ) {
        if (!networkMonitorRepository.isConnected()) {
            viewModelScope.launch {
                _uiActionFlow.emit(SingleEvent(UiAction.ShowNoNetworkDialog))
            }
            return
        }
        when (screen) {
            is Screen.FavManagementScreen -> fragmentNavigatorHelper.add(
                FavoritesManagementFragment.newInstance(showBackButton,FavoritesScreenNavType
                    .DIRECT_FROM_OTHER_FRAGMENT_SCREEN)
            )

            is Screen.FavPagerScreen -> fragmentNavigatorHelper.add(
                FavoritesPagerFragment.newInstance(FavoritesScreenNavType
                    .DIRECT_FROM_OTHER_FRAGMENT_SCREEN,
                    screen.favoritesPagerTab)
            )

            is Screen.FavSearchScreen -> fragmentNavigatorHelper.add(
                FavoritesSearchFragment.newInstance(
                    screen.screenNavType
                )
            )

        }
    }


    /**
     * The connectivity check covers every branch, including ReturnToFavorites and SignIn, so
     * offline even a back-stack pop is replaced by the no-network dialog.
     */
    fun handleFavoritesNavigation(
        favoritesNavigation: FavoritesNavigation,
        fragmentNavigatorHelper: FragmentNavigatorHelper,
        manager: FavoritesFragmentTransactionListener,
        retailNavigationHelper: RetailNavigationHelper
    ) {
        Timber.d("fav -> %s", favoritesNavigation)
        val isConnected = networkMonitorRepository.isConnected()
        if (!isConnected) {
            viewModelScope.launch {
                _uiActionFlow.emit(SingleEvent(UiAction.ShowNoNetworkDialog))
            }
            return
        }
        when (favoritesNavigation) {

            is FavoritesNavigation.AddFavorites -> {
                // Analytics uses the "For You" category; the pager opens on the ALL tab with a
                // back button.
                analyticRepository.trackClick(
                    "For You",
                    "Add Favorites"
                )
                handleFavouriteScreen(
                    Screen.FavPagerScreen(
                        FavoritesPagerTabs.ALL,
                        FavoritesScreenNavType.DIRECT_FROM_OTHER_FRAGMENT_SCREEN
                    ),
                    fragmentNavigatorHelper, true
                )
            }

            is FavoritesNavigation.ManageFavorites -> {
                analyticRepository.trackClick(
                    "For You",
                    "View All Favorites"
                )
                // toScreen FavoritesAdd opens the pager on the ALL tab; any other value opens the
                // management screen; both show a back button.
                handleFavouriteScreen(
                    if (favoritesNavigation.toScreen == ToScreen.FavoritesAdd)
                        Screen.FavPagerScreen(
                            FavoritesPagerTabs.ALL,
                            FavoritesScreenNavType.DIRECT_FROM_OTHER_FRAGMENT_SCREEN
                        )
                    else Screen.FavManagementScreen(
                        FavoritesScreenNavType.DIRECT_FROM_OTHER_FRAGMENT_SCREEN
                    ),
                    fragmentNavigatorHelper,
                    true
                )
            }

            is FavoritesNavigation.ArtistDetailsPage -> {
                retailNavigationHelper.showArtistDetail(favoritesNavigation.artist)
            }

            is FavoritesNavigation.EventsDetailsPage -> {
                manager.openEventDetailsPage(favoritesNavigation.event)
            }

            is FavoritesNavigation.RecommendedEvents -> {
                analyticRepository.trackClick(
                    "For You",
                    "All Events"
                )
                // The list may be null or mixed. For example, three items of which two are
                // ForYouEvent give the fragment two events, and a null list gives an empty one.
                val recommendedList = favoritesNavigation.list?.filterIsInstance<ForYouEvent>()
                fragmentNavigatorHelper.add(AllEventsFragment.newInstance(recommendedList ?: emptyList()))
            }

            is FavoritesNavigation.OverFlowForYouPage -> {
                manager.openOverFlowMenuForYouScreen(
                    favoritesNavigation.event
                )

            }

            is FavoritesNavigation.OverFlowAllEventsPage -> {
                manager.openOverFlowMenuAllEventsScreen(
                    favoritesNavigation.event
                )

            }

            is FavoritesNavigation.ForYou -> {
                // no action
            }

            is FavoritesNavigation.SignIn -> {
                viewModelScope.launch {
                    _uiActionFlow.emit(SingleEvent(UiAction.LaunchSignIn))
                }
            }

            is FavoritesNavigation.LocationActivity -> {
                viewModelScope.launch {
                    _uiActionFlow.emit(SingleEvent(UiAction.LaunchLocationActivity))
                }
            }

            is FavoritesNavigation.ErrorEmptyEventID -> {
                // The message id comes from the shared module's resources.
                viewModelScope.launch {
                    _uiActionFlow.emit(SingleEvent(
                        UiAction.ShowSnackBarError(
                            com.dranotix.android.shared.R.string.error_loading_event
                    )))
                }

            }

            is FavoritesNavigation.SharePage -> {
                manager.openSharePage(favoritesNavigation.event)
            }

            is FavoritesNavigation.ReturnToFavorites -> {
                // Pops the helper's back stack; online only, because of the check above.
                fragmentNavigatorHelper.popBackStack()
            }

            // VenueDetailsPage is matched as an object by equality rather than with is, and does
            // nothing.
            FavoritesNavigation.VenueDetailsPage -> {
                // no action
            }
        }
    }

    /**
     * Offline emits ShowNoNetworkDialog and returns. A null screen or any favorites screen falls
     * through the when without effect.
     */
    fun handleEventNavigation(
        screen: Screen?,
        retailNavigationHelper: RetailNavigationHelper
    ) {
        if (!networkMonitorRepository.isConnected()) {
            viewModelScope.launch {
                _uiActionFlow.emit(SingleEvent(UiAction.ShowNoNetworkDialog))
            }
            return
        }
        when (screen) {
            is Screen.EventDetailsScreen -> {
                // Event details always go straight to the purchase flow.
                retailNavigationHelper.showPurchase(screen.discoveryEvent)
            }

            is Screen.ArtistOrVenueDetailScreen -> {
                val discoveryEntity = screen.discoveryAbstractEntity
                // When the market check fails, no navigation happens at all.
                if(decideToShowInPrePurchase(discoveryEntity)) {
                    retailNavigationHelper.showPrePurchase(discoveryEntity, true)
                }
            }
        }
    }

    /**
     * Category is fixed to "Navigation"; the caller supplies only the label.
     */
    fun trackClickEvent(categoryLabel: String) {
        analyticRepository.trackClick(
            "Navigation",
            categoryLabel
        )
    }

    /**
     * copy keeps the other UiState fields and nulls only the badge text.
     */
    fun clearBadges() {
        _uiStateFlow.value = _uiStateFlow.value.copy(livaChatBadgeCount = null)
    }

    /**
     * Works asynchronously: nothing changes until the SDK callback runs, and a null sdk leaves the
     * state untouched. Inside the callback passed to sdk.mp, the sdk and pushModuleInterface are
     * stored in SharedToolkit before the provider's amount is read and turned into badge text. The
     * StateFlow value may be assigned from whatever thread runs the callback.
     */
    fun updateBadgeIndicators() {
        SFMCSdk.requestSdk { sdk ->
            sdk?.let {
                sdk.mp { pushModuleInterface ->
                    SharedToolkit.setSFMCSdk(sdk)
                    SharedToolkit.setTmPushModuleInterface(pushModuleInterface)
                    _uiStateFlow.value = _uiStateFlow.value.copy(
                        livaChatBadgeCount = getBadgeCountString(liveChatBadgeDataProvider.amount)
                    )
                }
            }
        }
    }
    // Pre-purchase is shown only when the entity's market matches the user's selected country
    private fun decideToShowInPrePurchase(discoveryEntity: DiscoveryAbstractEntity) : Boolean {
        // A venue needs two case-insensitive matches: the global country equals the venue's market
        // domain name, and the venue's countryCode equals that same name. For example, global
        // "US", domain US and countryCode "us" give true, while countryCode "CA" gives false. A
        // null domain yields null, which never equals the lowercase country string.
        if (discoveryEntity is DiscoveryVenue) {
            val globalToolkitCountryShortName =
                UserPreference.getGlobalCountry(context).lowercase(Locale.ROOT)
            val venueCountryCode = discoveryEntity.tmMarketDomain?.name?.lowercase(Locale.ROOT)
            val factCodeCheck =
                globalToolkitCountryShortName == venueCountryCode && discoveryEntity.countryCode?.lowercase(
                    Locale.ROOT
                ) == discoveryEntity.tmMarketDomain?.name?.lowercase(Locale.ROOT)
            if (factCodeCheck) {
                return true
            }
        } else {
            // Non-venue entities only need the global country to equal the market domain name.
            val globalToolkitCountryShortName =
                UserPreference.getGlobalCountry(context).lowercase(Locale.ROOT)
            val artistCountryCode = discoveryEntity.tmMarketDomain?.name?.lowercase(Locale.ROOT)
            val factCodeCheck =
                globalToolkitCountryShortName == artistCountryCode
            if (factCodeCheck) {
                return true
            }
            return false
        }
        // Reached only by a venue that failed the double match.
        return false
    }

    /**
     * Example values: 0 gives null, 3 gives "3", 5 gives "5", 7 gives "5+". Any count gives null
     * while isSignedIn is false.
     */
    private fun getBadgeCountString(count: Int): String? {
        return if (count == 0 || !isSignedIn()) {
            null
        } else if (count > BADGE_DISPLAY_LIMIT) {
            MAX_DISPLAY
        } else {
            count.toString()
        }
    }
}
