/*
 * Routes a for-you deep link to the bottom-navigation screen, choosing the tab from the stored
 * global country.
 */
package com.dranotix.mobile.android.library.ui.activity.deeplink

import android.content.Intent
import android.os.Bundle
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.android.shared.tracking.TrackerParams
import com.dranotix.mobile.android.library.deeplink.AppDeepLink
import com.dranotix.mobile.android.library.ui.bottomNavigation.BottomNavigationActivity
import dagger.hilt.android.AndroidEntryPoint

@AppDeepLink("/foryou")
@AndroidEntryPoint
class ForYouDeeplinkActivity: DeeplinkBaseActivity(), DeeplinkNavigationProvider {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


    }

    override fun onResume() {
        super.onResume()
        SharedToolkit.getTracker().pageViewed( javaClass, TrackerParams() )
    }

    override fun navigateToDestination() {

        val market = UserPreference.getGlobalCountry(this)

        // Only the exact, case-sensitive values "ca" and "us" get ForYou; any other value, such as
        // "gb" or "US", falls through to Favorites.
        val index = if(market != "ca" && market != "us")
            BottomNavigationActivity.BottomNavTab.Favorites.ordinal
        else BottomNavigationActivity.BottomNavTab.ForYou.ordinal

        val intent = Intent(this, BottomNavigationActivity::class.java)
        intent.putExtra("BOTTOM_NAV_TAB_KEY", index)
        startActivity(intent)
        // Finishing keeps this loading activity off the back stack.
        finish()
    }
}
