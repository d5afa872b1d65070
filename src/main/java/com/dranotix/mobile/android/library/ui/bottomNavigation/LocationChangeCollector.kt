/*
 * Reacts to each unhandled preferred-location event by updating the activity's favourites,
 * favourites-management, pre-purchase and account view models, in that order.
 */
package com.dranotix.mobile.android.library.ui.bottomNavigation

import com.dranotix.mobile.android.library.location.UserLocationPreferenceManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class LocationChangeCollector(private val activity: BottomNavigationActivity) {
    suspend fun collect(scope: CoroutineScope) {
        UserLocationPreferenceManager.preferredLocationFlow.collectLatest { event ->
            event.getContentIfNotHandled()?.let {
                // The user location is only forwarded for North America markets
                if (activity.bottomMainViewModel.isNorthAmericaMarket) {
                    activity.favoritesNavigationViewModel.setUserLocation(it)
                }
                // These three updates run in every market. This differs from the location
                // forwarding above, which depends on isNorthAmericaMarket.
                activity.favoritesManagementViewModel.handleLocationChange()
                activity.prePurchaseViewModel.updateLocation()
                activity.accountViewModel.updateLocationChange()
            }
        }
    }
}
