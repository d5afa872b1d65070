/*
 * Routes account deep links to the account tab of the bottom-navigation screen and logs a page
 * view on each resume.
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
 * All three paths, under either annotation, open this same activity and lead to the same tab.
 */
@AppDeepLink("/account", "/accounts", "/myaccount")
@TmWebDeepLink("/account", "/accounts", "/myaccount")
@AndroidEntryPoint
class MyAccountDeeplinkActivity : DeeplinkBaseActivity(), DeeplinkNavigationProvider {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        SharedToolkit.getTracker().pageViewed(javaClass, TrackerParams())
    }

    /**
     * No SUB_SCREEN_KEY is added, so only the Account tab is chosen, with no sub-screen.
     */
    override fun navigateToDestination() {
        val intent = Intent(this, BottomNavigationActivity::class.java)
        intent.putExtra("BOTTOM_NAV_TAB_KEY", BottomNavigationActivity.BottomNavTab.Account.ordinal)
        startActivity(intent)
        finish()
    }
}
