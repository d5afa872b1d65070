/*
 * Refreshes the activity for a market change unless geCurrentActivity reports a
 * DeeplinkBaseActivity. It updates the bottom-main view model, rechecks the bottom navigation
 * items, then updates the screen.
 */
package com.dranotix.mobile.android.library.ui.bottomNavigation

import com.dranotix.mobile.android.library.extensions.CountryChangedHandler
import com.dranotix.mobile.android.library.ui.activity.deeplink.DeeplinkBaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class MarketChangeCollector(private val activity: BottomNavigationActivity) {
    suspend fun collect(scope: CoroutineScope) {
        CountryChangedHandler.marketChanged.collectLatest {
            // Market changes are ignored while a deeplink activity is in front
            if (activity.ameliaChatHelper.geCurrentActivity() !is DeeplinkBaseActivity) {
                // The emitted value is never read, so only the fact of a change triggers these
                // steps.
                activity.bottomMainViewModel.handleMarketChange()
                activity.navigationViewModel.bottomNavItemStateCheck()
                activity.updateScreenOnMarketChange()
            }
        }
    }
}
