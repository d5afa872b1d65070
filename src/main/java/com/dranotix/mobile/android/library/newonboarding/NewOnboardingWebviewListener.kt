/*
 * Declares the callbacks the onboarding WebView bridge drives, extending UnifiedWebListener with
 * activity dismissal and page-ready notifications while redeclaring its page-view, action and
 * sign-in callbacks.
 */
package com.dranotix.mobile.android.library.newonboarding

import com.dranotix.foundation.analytics.UnifiedWebListener

interface NewOnboardingWebviewListener : UnifiedWebListener {
    fun finishActivity(prefferedDestination: Int)
    override fun didViewPage(pageview: Map<String, String>)
    override fun didPerformActionWith(action: Map<String, String>)

    fun appviewDidBecomeReady(jsonString: String)

    override fun onShowSignIn(json: String)

    override fun onUpdateLogin()
}
