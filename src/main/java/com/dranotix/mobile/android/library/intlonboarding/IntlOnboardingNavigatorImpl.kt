/*
 * Turns onboarding navigation requests into calls on the hosting activity. Opening my-events or
 * discovery starts MainActivity with a drawer key and then closes onboarding. Sign-in is started
 * for a result with request code 791 and leaves the activity open.
 */
package com.dranotix.mobile.android.library.intlonboarding

import android.app.Activity
import com.dranotix.mobile.android.library.activity.MainActivity
import com.dranotix.mobile.android.library.util.LoginUtil

class IntlOnboardingNavigatorImpl(
    private val activity: Activity
) : IntlOnboardingNavigator {

    override fun openMyEvents() {
        activity.apply {
            startActivity(MainActivity.prepareIntent("DRAWER_MAIN_ORDERLIST"))
            closeOnBoarding()
        }
    }

    override fun openDiscovery() {
        activity.apply {
            startActivity(MainActivity.prepareIntent("DRAWER_MAIN_EVENTLIST"))
            closeOnBoarding()
        }
    }

    override fun openSignIn() {
        activity.startActivityForResult(LoginUtil.getSignInIntent(activity), 791)
    }

    override fun closeOnBoarding() {
        activity.apply {
            // RESULT_OK is set before finish so the launching screen receives it.
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
