/*
 * Handles the sell path for both app and web deep links. navigateToDestination opens
 * BottomNavigationActivity on its Sell tab and then finishes this activity. Each onResume reports
 * a page view for this class to the shared tracker.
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

/**
 * Opens the Sell tab. BottomNavigationActivity itself sends a Sell request to Home while fan sell
 * is disabled.
 */
@AppDeepLink("/sell")
@TmWebDeepLink("/sell")
@AndroidEntryPoint
class FanSellerDeeplinkActivity : DeeplinkBaseActivity(), DeeplinkNavigationProvider {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Fires on every resume, so coming back to this activity logs another page view.
        SharedToolkit.getTracker().pageViewed(javaClass, TrackerParams())
    }

    override fun navigateToDestination() {
        val intent = Intent(this, BottomNavigationActivity::class.java)
        // The tab is passed as its enum ordinal under BOTTOM_NAV_TAB_KEY, so the receiver must
        // read the same key and rely on the same BottomNavTab order.
        intent.putExtra("BOTTOM_NAV_TAB_KEY", BottomNavigationActivity.BottomNavTab.Sell.ordinal)
        startActivity(intent)
        // Finishing removes this activity from the back stack, so back from the tab screen does
        // not return here.
        finish()
    }
}
