/*
 * Routes an inbox deep link to the account tab of the bottom-navigation screen with its inbox
 * sub-screen selected.
 */
package com.dranotix.mobile.android.library.ui.activity.deeplink

import android.content.Intent
import android.os.Bundle
import com.dranotix.mobile.android.library.deeplink.AppDeepLink
import com.dranotix.mobile.android.library.deeplink.TmMDotDeepLink
import com.dranotix.mobile.android.library.deeplink.TmWebDeepLink
import com.dranotix.mobile.android.library.ui.bottomNavigation.BottomNavigationActivity
import dagger.hilt.android.AndroidEntryPoint

@AppDeepLink("/inbox")
@TmMDotDeepLink("/inbox")
@TmWebDeepLink("/inbox")
@AndroidEntryPoint
class InboxDeeplinkActivity : DeeplinkBaseActivity(), DeeplinkNavigationProvider {
    /**
     * Adds nothing to the base onCreate, and unlike the other three deep-link activities here it
     * has no onResume page-view tracking.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun navigateToDestination() {
        val intent = Intent(this, BottomNavigationActivity::class.java)
        intent.putExtra("BOTTOM_NAV_TAB_KEY", BottomNavigationActivity.BottomNavTab.Account.ordinal)
        // The sub-screen is sent as an ordinal, so reordering SubScreen changes what this opens.
        intent.putExtra("SUB_SCREEN_KEY", BottomNavigationActivity.SubScreen.AccountInbox.ordinal)
        startActivity(intent)
        finish()
    }
}
