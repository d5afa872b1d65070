/*
 * Decides whether a sign-in pop-up should be shown and applies navigation-bar insets to a view as
 * a bottom margin. A pop-up is needed only when the user is logged out, the cool-down window
 * stored in preferences has passed, and the stored preference allows it. The two session flags are
 * mutable state kept here for callers to set and read.
 */
package com.dranotix.mobile.android.library.util

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.preferences.AppPreference
import com.dranotix.android.shared.retail.manager.TMAuthenticationManager

object SignInPopupManagement {
    var isCurrentSessionOnBoarding: Boolean = false
    var dontShowMoreThanOnceInASession: Boolean = false

    /**
     * True while the current time is within the frequency window of the stored timestamp. For
     * example, a stamp of 10,000 ms and a frequency of 30 s suppress the pop-up up to and
     * including 40,000 ms.
     */
    private fun isSignInPopUpSuppressed(): Boolean {
        val lastKnownTimeStamp = AppPreference.getSignInPopUpLastKnownTimeStamp(
            SharedToolkit.getApplicationContext()
        )
        val freqInSeconds = AppPreference.getFrequencyOfSignInPopUp(
            SharedToolkit.getApplicationContext()
        )
        val freqInMilli = (freqInSeconds * 1000).toLong()
        val now = System.currentTimeMillis()
        return now <= lastKnownTimeStamp + freqInMilli
    }

    fun signInPopUpNeeded(): Boolean {
        val context = SharedToolkit.getApplicationContext()
        // The checks short-circuit, so a null context returns false before the login or preference
        // checks run.
        return context != null &&
                !TMAuthenticationManager.getInstance().isLoggedIntoHost() &&
                !isSignInPopUpSuppressed() &&
                AppPreference.shouldShowSignInPopUp(context)
    }

    fun fitSystemUI(view: View) {
        // The view's layout params must be MarginLayoutParams, or the cast inside
        // updateLayoutParams fails. The listener returns CONSUMED, so child views receive no
        // insets.
        ViewCompat.setOnApplyWindowInsetsListener(view) { view, windowInsets ->
            val systemInsets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
            view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = systemInsets.bottom
            }
            WindowInsetsCompat.CONSUMED
        }
    }

    const val DELAY_SIGN_IN_POP_UP_MILLIS = 2000
}
