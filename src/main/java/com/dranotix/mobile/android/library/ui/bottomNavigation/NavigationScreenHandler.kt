/*
 * Turns a one-time navigation-screen event into a bottom navigation selection on the activity by
 * mapping each screen type to its menu item id.
 */
package com.dranotix.mobile.android.library.ui.bottomNavigation

import com.dranotix.android.shared.util.SingleEvent
import com.dranotix.android.shared.viewmodels.NavigationViewModel
import com.dranotix.mobile.android.library.R

internal class NavigationScreenHandler(private val activity: BottomNavigationActivity) {
    fun handle(event: SingleEvent<NavigationViewModel.NavigationScreen>) {
        // An event already consumed yields null and selects nothing.
        event.getContentIfNotHandled()?.let {
            // This when is used as an expression with no else, so it must cover every
            // NavigationScreen subtype, and a new screen type needs a branch here. For example,
            // Discover maps to home_menu.
            val homeMenu = when (it) {
                is NavigationViewModel.NavigationScreen.Discover -> R.id.home_menu
                is NavigationViewModel.NavigationScreen.ForYou -> R.id.for_you_menu
                is NavigationViewModel.NavigationScreen.MyTickets -> R.id.my_tickets_menu
                is NavigationViewModel.NavigationScreen.Sell -> R.id.sell_menu
                is NavigationViewModel.NavigationScreen.MyAccount -> R.id.my_account_menu
            }
            activity.setSelectedBottomNavItem(homeMenu)
        }
    }
}
