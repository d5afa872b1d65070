/*
 * Bridges a WebView page's JavaScript calls to native code: each method annotated with
 * @JavascriptInterface logs its name with Timber, then either forwards to the listener, defers to
 * UnifiedJsInterface, or hands the JSON to UniversalWebViewUtils. Android invokes these methods on
 * a WebView thread rather than the main thread, so listener callbacks run there too.
 */
package com.dranotix.mobile.android.library.newonboarding

import android.webkit.JavascriptInterface
import com.dranotix.mobile.android.library.util.UniversalWebViewUtils
import com.dranotix.foundation.mapper.UALPageViewMapper
import com.dranotix.foundation.unified.UnifiedJsInterface
import timber.log.Timber

/**
 * The listener is kept as a property so onboarding-only callbacks such as finishActivity can be
 * reached, and it is also passed to the superclass.
 */
class NewOnboardingWebviewJsInterface(
    val listener: NewOnboardingWebviewListener,
    mapper: UALPageViewMapper
) : UnifiedJsInterface(listener, mapper) {

    @JavascriptInterface
    fun appviewSignIn(jsonString: String) {
        Timber.i("NewOnboardingWebviewJsInterface appviewSignIn")
        listener.onShowSignIn(UniversalWebViewUtils.getAnalyticsPrefix(jsonString))
    }

    @JavascriptInterface
    fun appviewCreateAccount(jsonString: String) {
        Timber.i("NewOnboardingWebviewJsInterface appviewCreateAccount")
        // Create-account goes to the same onShowSignIn callback as sign-in, receiving only the
        // analytics prefix extracted from the JSON.
        listener.onShowSignIn(UniversalWebViewUtils.getAnalyticsPrefix(jsonString))
    }

    /**
     * These overrides only add a log line; the behaviour comes from UnifiedJsInterface.
     */
    @JavascriptInterface
    override fun appviewShowSignIn(json: String) {
        Timber.i("NewOnboardingWebviewJsInterface appviewShowSignIn")
        super.appviewShowSignIn(json)
    }

    @JavascriptInterface
    override fun appviewGetLoginStatus() {
        Timber.i("NewOnboardingWebviewJsInterface appviewGetLoginStatus")
        super.appviewGetLoginStatus()
    }

    @JavascriptInterface
    override fun appviewUpdateLogin() {
        Timber.i("NewOnboardingWebviewJsInterface appviewUpdateLogin")
        super.appviewUpdateLogin()
    }

    @JavascriptInterface
    fun appviewLocationDidChange(jsonString: String) {
        Timber.i("NewOnboardingWebviewJsInterface appviewLocationDidChange")
        // The listener is not notified of location changes.
        UniversalWebViewUtils.updateUserLocation(jsonString)
    }

    @JavascriptInterface
    fun appviewDismiss(jsonString: String) {
        Timber.i("NewOnboardingWebviewJsInterface appviewDismiss()")
        // The JSON is reduced to an Int destination before the listener finishes the activity.
        listener.finishActivity(UniversalWebViewUtils.getPrefferedDestination(jsonString))
    }

    @JavascriptInterface
    fun appviewHandleError(error: String) {
        // Errors are only logged; nothing reaches the listener.
        Timber.tag("FAVORITES_WEBVIEW").i("error message = $error")
    }

    @JavascriptInterface
    fun appviewDidBecomeReady(jsonString: String) {
        Timber.i("NewOnboardingWebviewJsInterface appviewDidBecomeReady")
        listener.appviewDidBecomeReady(jsonString)
    }
}
