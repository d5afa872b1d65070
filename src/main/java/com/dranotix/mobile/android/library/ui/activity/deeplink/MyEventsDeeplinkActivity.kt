/*
 * An activity reached through the order and orders deep-link paths that records a page view on
 * every resume and, when asked to navigate, opens the bottom-navigation screen on the My Tickets
 * tab, then closes itself. The tab is sent as the enum ordinal under a plain string key, so the
 * receiving screen must read that same key and keep the same enum order.
 */
package com.dranotix.mobile.android.library.ui.activity.deeplink

import android.content.Intent
import android.os.Bundle
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.tracking.TrackerParams
import com.dranotix.mobile.android.library.deeplink.AppDeepLink
import com.dranotix.mobile.android.library.ui.bottomNavigation.BottomNavigationActivity
import dagger.hilt.android.AndroidEntryPoint

@AppDeepLink(MyEventsDeeplink.ORDER, MyEventsDeeplink.ORDERS)
@AndroidEntryPoint
class MyEventsDeeplinkActivity: Hilt_MyEventsDeeplinkActivity(),
    DeeplinkNavigationProvider {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        SharedToolkit.getTracker().pageViewed(this::class.java, TrackerParams())
    }

    override fun navigateToDestination() {

        // Open the BottomNavigationActivity on the My Tickets tab
        val intent = Intent(this, BottomNavigationActivity::class.java)
        intent.putExtra(
            "BOTTOM_NAV_TAB_KEY", BottomNavigationActivity.BottomNavTab.MyTickets.ordinal)
        startActivity(intent)
        // Finishing removes this pass-through screen from the back stack, so Back does not return
        // to it.
        finish()
    }
}

object MyEventsDeeplink {
    const val ORDER = "/order"
    const val ORDERS = "/orders"
}
