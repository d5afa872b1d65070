/*
 * Handles the sign-in and login paths for both app and web deep links, and records a page view on
 * every resume. On navigation it checks the host login state: a signed-out user is sent into the
 * sign-in flow through the signInActivityLauncher inherited from DeeplinkBaseActivity, while a
 * signed-in user goes straight to the Home tab of the bottom-navigation screen. Only the signed-in
 * branch finishes this activity.
 */
package com.dranotix.mobile.android.library.ui.activity.deeplink

import android.content.Intent
import android.os.Bundle
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.retail.manager.TMAuthenticationManager
import com.dranotix.android.shared.tracking.TrackerParams
import com.dranotix.mobile.android.library.deeplink.AppDeepLink
import com.dranotix.mobile.android.library.deeplink.TmWebDeepLink
import com.dranotix.mobile.android.library.ui.bottomNavigation.BottomNavigationActivity
import com.dranotix.mobile.android.library.util.LoginUtil

@AppDeepLink(SignInDeeplink.SIGN_IN, SignInDeeplink.LOGIN)
@TmWebDeepLink(SignInDeeplink.SIGN_IN, SignInDeeplink.LOGIN)
class SignInDeeplinkActivity: DeeplinkBaseActivity(), DeeplinkNavigationProvider {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        SharedToolkit.getTracker().pageViewed(this::class.java, TrackerParams())
    }

    override fun navigateToDestination() {
        if (!TMAuthenticationManager.getInstance().isLoggedIntoHost()) {
            // This branch does not call finish, so the activity stays alive while the sign-in flow
            // runs.
            signInActivityLauncher.launch(LoginUtil.getSignInIntent(applicationContext))
        } else {
            // Open the BottomNavigationActivity on the Home tab
            val intent = Intent(this, BottomNavigationActivity::class.java)
            intent.putExtra("BOTTOM_NAV_TAB_KEY", BottomNavigationActivity.BottomNavTab.Home.ordinal)
            startActivity(intent)
            finish()
        }
    }
}

object SignInDeeplink {
    const val SIGN_IN = "/signin"
    const val LOGIN = "/login"
}
