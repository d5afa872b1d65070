/*
 * Forwards each WebView bridge call to one matching listener method and passes string arguments
 * through unchanged. WebView runs these calls on its own background thread rather than the main
 * thread, so the listener methods run there too. While the listener is null, every call is dropped
 * without error.
 */
package com.dranotix.foundation.login

import android.webkit.JavascriptInterface
import com.dranotix.foundation.analytics.UnifiedFanCookiesListener

class UnifiedFanCookiesJsInterface(listener: UnifiedFanCookiesListener): IUnifiedFanCookiesJsInterface {
    /**
     * Kept nullable so setListener can detach it.
     */
    private var listener: UnifiedFanCookiesListener? = listener

    @JavascriptInterface
    override fun appviewShowSignIn(json: String) {
        listener?.onShowSignIn(json)
    }
    @JavascriptInterface
    override fun appviewShowSignIn() {
        listener?.onShowSignIn()
    }
    @JavascriptInterface
    override fun appviewUpdateLogin() {
        listener?.onUpdateLogin()
    }
    @JavascriptInterface
    override fun appviewGetLoginStatus() {
        listener?.onLoginStatusRequested()
    }
    @JavascriptInterface
    override fun appviewInitMFA(json: String) {
        listener?.onInitMFA(json)
    }

    /**
     * Passing null stops forwarding until another listener is set.
     */
    fun setListener(listener: UnifiedFanCookiesListener?) {
        this.listener = listener
    }
}
