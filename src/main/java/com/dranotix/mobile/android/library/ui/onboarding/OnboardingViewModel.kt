/*
 * Drives the onboarding flow's navigation and analytics. Each show method emits a Navigate action
 * carrying a Screen onto a shared flow that the UI collects. The track methods forward onboarding
 * impressions and clicks to the analytics repository. The flow is seeded at construction with the
 * pager screen and replays one item, so a collector that subscribes late still gets the latest
 * navigation.
 */
package com.dranotix.mobile.android.library.ui.onboarding

import androidx.lifecycle.ViewModel
import com.dranotix.android.shared.domain.AnalyticRepository
import com.dranotix.mobile.android.library.ui.favorites.pager.FavoritesPagerTabs
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class OnboardingViewModel @Inject constructor(private val analyticRepository: AnalyticRepository) : ViewModel() {
    /**
     * With replay 1, no extra buffer and DROP_OLDEST, tryEmit never suspends or fails; each new
     * action replaces the replayed one, so a slow collector may see only the latest.
     */
    private val _uiActionFlow = MutableSharedFlow<UiAction>(replay = 1, extraBufferCapacity = 0, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val uiActionFlow: SharedFlow<UiAction> = _uiActionFlow.asSharedFlow()
    init {
        // Runs at construction, so the first collector starts on the pager screen.
        _uiActionFlow.tryEmit(UiAction.Navigate(Screen.OnboardingPagerScreen))
    }
    fun showFavoritesSearchScreen(favoritesPagerTabs: FavoritesPagerTabs) {
        _uiActionFlow.tryEmit(UiAction.Navigate(Screen.FavoritesSearchScreen(favoritesPagerTabs)))
    }
    fun showFavoritesSigninScreen() {
        _uiActionFlow.tryEmit(UiAction.Navigate(Screen.FavoritesSigninScreen))
    }
    fun showFavoritesOnboardingScreen() {
        _uiActionFlow.tryEmit(UiAction.Navigate(Screen.FavoritesOnboardingScreen))
    }
    fun showNotificationScreen() {
        _uiActionFlow.tryEmit(UiAction.Navigate(Screen.NotificationScreen))
    }
    fun showHomeScreen() {
        _uiActionFlow.tryEmit(UiAction.Navigate(Screen.HomeScreen))
    }
    fun showLocationScreen() {
        _uiActionFlow.tryEmit(UiAction.Navigate(Screen.LocationScreen))
    }
    fun showCountrySelectScreen() {
        _uiActionFlow.tryEmit(UiAction.Navigate(Screen.CountrySelectScreen))
    }
    interface UiAction {
        data class Navigate(val screen: Screen) : UiAction
    }
    sealed class Screen {
        object OnboardingPagerScreen : Screen()
        object HomeScreen : Screen()
        object LocationScreen : Screen()
        object NotificationScreen : Screen()
        object FavoritesOnboardingScreen : Screen()
        object FavoritesSigninScreen : Screen()
        /**
         * Unlike the other screens, which are singletons, this one carries the tab to open.
         */
        data class FavoritesSearchScreen(val favoritesPagerTabs: FavoritesPagerTabs) : Screen()
        object CountrySelectScreen : Screen()
    }
    fun trackStartImpression() {
        analyticRepository.trackImpression("Native Onboarding", "Welcome - Start")
    }
    fun trackEndImpression() {
        analyticRepository.trackImpression("Native Onboarding", "Welcome - Complete")
    }
    fun trackNextBtnClick(index: String) {
        // This is a plain text replace, not format specifiers, so index "2" yields "Welcome -
        // Slide 2 - Next"; the sign-in and skip labels follow the same rule.
        analyticRepository.trackClick("Native Onboarding", "Welcome - Slide %i - Next".replace("%i", index))
    }
    fun trackSignInClick(index: String) {
        analyticRepository.trackClick("Native Onboarding", "Welcome - Slide %i - Sign In or Create Account".replace("%i", index))
    }
    fun trackSkipBtnClick(index: String) {
        analyticRepository.trackClick("Native Onboarding", "Welcome - Slide %i - Skip".replace("%i", index))
    }
}
