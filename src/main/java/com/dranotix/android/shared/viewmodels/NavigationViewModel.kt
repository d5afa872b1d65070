/*
 * Exposes navigation state to the UI through flows fed by coroutines in viewModelScope: a
 * StateFlow of bottom-nav feature flags from AppConfigRepository, and replaying shared flows for
 * tab switches, retail screens and UI actions. The flags are read once at construction and re-read
 * only when bottomNavItemStateCheck runs. Callers record the market with snapshotMarket and later
 * ask hasMarketChanged whether the stored country has moved since.
 */
package com.dranotix.android.shared.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dranotix.android.shared.config.AppConfigRepository
import com.dranotix.android.shared.domain.NetworkMonitorRepository
import com.dranotix.android.shared.util.SingleEvent
import com.dranotix.android.shared.util.getCurrentMarketDomain
import com.dranotix.discoveryapi.enums.TMMarketDomain
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * ViewModel for the top-level navigation layer.
 *
 * Bottom-nav tab switches are emitted as one-shot [SingleEvent]s on [navigationFlow];
 * navigation into retail detail screens is emitted separately on [retailNavigationFlow].
 */
class NavigationViewModel @Inject constructor(
    val appConfigRepository: AppConfigRepository,
    val networkMonitorRepository: NetworkMonitorRepository,
) : ViewModel() {

    /**
     * Null until snapshotMarket runs; hasMarketChanged treats null as a change.
     */
    private var lastKnownMarket: TMMarketDomain? = null

    data class NavUiState(
        val fanSellEnabled: Boolean = false,
        val favouritesEnabled: Boolean = false,
        val homeExploreEnabled: Boolean = false
    )

    sealed class UiAction {
        object ResetBottomPadding : UiAction()
    }

    sealed class NavigationScreen {
        object Discover : NavigationScreen()
        object ForYou : NavigationScreen()
        object MyTickets : NavigationScreen()
        object Sell : NavigationScreen()
        object MyAccount : NavigationScreen()
    }

    /**
     * Seeded from the repository at construction, so collectors receive the flags before any check
     * runs.
     */
    private val _uiStateFlow: MutableStateFlow<SingleEvent<NavUiState>> =
        MutableStateFlow(
            SingleEvent(
                NavUiState(
                    appConfigRepository.isFanSellEnabled(),
                    appConfigRepository.isFavouritesEnabled(),
                    appConfigRepository.isHomeExploreEnabled()
                )
            )
        )
    val uiStateFlow = _uiStateFlow.asStateFlow()

    /**
     * Replay of one with DROP_OLDEST means emit never suspends and a late collector still gets the
     * newest screen, while an older one is replaced.
     */
    private val _navigationFlow = MutableSharedFlow<SingleEvent<NavigationScreen>>(1, extraBufferCapacity = 0, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val navigationFlow: SharedFlow<SingleEvent<NavigationScreen>> = _navigationFlow.asSharedFlow()

    fun resetBottomNavInsetPadding() {
        // _uiActionFlow is declared further down but is initialised during construction, before
        // any call can reach here.
        viewModelScope.launch {
            _uiActionFlow.emit(UiAction.ResetBottomPadding)
        }
    }

    // Emits a new state only when one of the bottom-nav flags differs from the current one.
    fun bottomNavItemStateCheck() {
        viewModelScope.launch {
            val newFanSellEnabled = appConfigRepository.isFanSellEnabled()
            val newFavouritesEnabled = appConfigRepository.isFavouritesEnabled()
            val newHomeExploreEnabled = appConfigRepository.isHomeExploreEnabled()

            val previous = _uiStateFlow.value
            // For example, if only favourites went from false to true, the other two flags are
            // copied unchanged and exactly one new event is emitted.
            if (previous.peekContent().fanSellEnabled != newFanSellEnabled ||
                previous.peekContent().favouritesEnabled != newFavouritesEnabled ||
                previous.peekContent().homeExploreEnabled != newHomeExploreEnabled
            ) {
                _uiStateFlow.emit(
                    SingleEvent(
                        previous.peekContent().copy(
                            fanSellEnabled = newFanSellEnabled,
                            favouritesEnabled = newFavouritesEnabled,
                            homeExploreEnabled = newHomeExploreEnabled
                        )
                    )
                )
            }
        }
    }

    /**
     * Delegates to the repository on each call; nothing is cached here.
     */
    fun isConnected() = networkMonitorRepository.isConnected()

    fun navigateTo(screen: NavigationScreen) {
        viewModelScope.launch {
            // Launched so callers need not be suspending; with this buffer setup the emit itself
            // does not suspend.
            _navigationFlow.emit(SingleEvent(screen))
        }
    }


    /**
     * Same replay-one, drop-oldest setup as the navigation flow, but carries bare UiAction values
     * without a SingleEvent wrapper.
     */
    private val _uiActionFlow = MutableSharedFlow<UiAction>(1, extraBufferCapacity = 0, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val uiActionFlow: SharedFlow<UiAction> = _uiActionFlow.asSharedFlow()

    /**
     * Reads the repository on every access, unlike uiStateFlow, which keeps the value from the
     * last check.
     */
    val isFanSellEnabled get() = appConfigRepository.isFanSellEnabled()

    // Separate one-shot flow for navigation into retail detail screens (event, venue, artist).
    private val _retailNavigationFlow = MutableSharedFlow<SingleEvent<RetailNavigationScreen>>(1, extraBufferCapacity = 0, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val retailNavigationFlow: SharedFlow<SingleEvent<RetailNavigationScreen>> = _retailNavigationFlow.asSharedFlow()

    /**
     * Retail requests use their own flow, so a pending tab switch and a pending retail screen each
     * replace only their own kind.
     */
    fun navigateToRetail(screen: RetailNavigationScreen) {
        viewModelScope.launch {
            _retailNavigationFlow.emit(SingleEvent(screen))
        }
    }

    fun snapshotMarket() {
        // Only this call updates the stored market; later preference changes show up solely
        // through hasMarketChanged.
        lastKnownMarket = getCurrentMarketDomain()
    }

    fun hasMarketChanged(): Boolean {
        // Before any snapshot the answer is always true.
        val known = lastKnownMarket ?: return true
        // Compared after the fallback in getCurrentMarketDomain: a snapshot of US followed by an
        // unparsable stored country still yields US here, so this returns false.
        return known != getCurrentMarketDomain()
    }
}
