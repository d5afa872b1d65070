/*
 * Routes a favorites deep link to the bottom-navigation screen, opening the favorites tab when it
 * is enabled and otherwise the account tab with its favorites sub-screen.
 */
package com.dranotix.mobile.android.library.ui.activity.deeplink

import android.content.Intent
import android.os.Bundle
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.tracking.TrackerParams
import com.dranotix.mobile.android.library.deeplink.AppDeepLink
import com.dranotix.mobile.android.library.deeplink.TmWebDeepLink
import com.dranotix.mobile.android.library.ui.bottomNavigation.BottomNavigationActivity
import dagger.hilt.android.AndroidEntryPoint

@AppDeepLink("/favorites")
@TmWebDeepLink("/favorites")
@AndroidEntryPoint
class FavoritesDeeplinkActivity: DeeplinkBaseActivity(), DeeplinkNavigationProvider {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this activity logs another page view.
        SharedToolkit.getTracker().pageViewed( javaClass, TrackerParams() )
    }

    override fun navigateToDestination() {
        val intent = Intent(this, BottomNavigationActivity::class.java)
        // Both extras carry enum ordinals, so they keep their meaning only while the enum order
        // matches what the receiving screen expects; with favourites disabled the intent gets
        // Account plus AccountFavorites.
        intent.putExtra("BOTTOM_NAV_TAB_KEY",
            if (deeplinkViewModel.isBottomNavFavouritesEnabled()) BottomNavigationActivity.BottomNavTab.Favorites.ordinal
            else BottomNavigationActivity.BottomNavTab.Account.ordinal
        )
        if (!deeplinkViewModel.isBottomNavFavouritesEnabled())  {
            intent.putExtra("SUB_SCREEN_KEY", BottomNavigationActivity.SubScreen.AccountFavorites.ordinal)
        }
        startActivity(intent)
        // Finishing removes this loading screen, so Back does not return to it.
        finish()
    }
}
