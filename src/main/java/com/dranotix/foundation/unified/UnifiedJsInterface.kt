/*
 * Exposes one object to page JavaScript whose bridge methods each pass the call straight to one of
 * two delegates. Cart, action, page view, promoted click, transaction and location selector calls
 * go to ualJsInterface. Login status, MFA, sign-in and login update calls go to ufcJsInterface.
 * One listener is cast to both delegate listener types, so it must implement both. setListener
 * swaps the listener in both delegates and then in the stored field.
 */
package com.dranotix.foundation.unified

import android.webkit.JavascriptInterface
import com.dranotix.foundation.analytics.IUnifiedAnalyticsJsInterface
import com.dranotix.foundation.analytics.UnifiedAnalyticsJsInterface
import com.dranotix.foundation.analytics.UnifiedAnalyticsListener
import com.dranotix.foundation.analytics.UnifiedFanCookiesListener
import com.dranotix.foundation.analytics.UnifiedWebListener
import com.dranotix.foundation.login.IUnifiedFanCookiesJsInterface
import com.dranotix.foundation.login.UnifiedFanCookiesJsInterface
import com.dranotix.foundation.mapper.UALPageViewMapper
import org.json.JSONException

/**
 * The primary constructor is private, so callers pass only a listener and optionally a mapper, and
 * the delegates are always built from them.
 */
open class UnifiedJsInterface private constructor(
    private var listener: UnifiedWebListener,
    private val ualJsInterface: UnifiedAnalyticsJsInterface,
    private val ufcJsInterface: UnifiedFanCookiesJsInterface,
) : IUnifiedAnalyticsJsInterface, IUnifiedFanCookiesJsInterface {

    /**
     * The two `as` casts throw ClassCastException unless the listener implements both
     * UnifiedAnalyticsListener and UnifiedFanCookiesListener.
     */
    constructor(listener: UnifiedWebListener, mapper: UALPageViewMapper) : this(
        listener,
        ualJsInterface = UnifiedAnalyticsJsInterface(listener as UnifiedAnalyticsListener, mapper),
        ufcJsInterface = UnifiedFanCookiesJsInterface(listener as UnifiedFanCookiesListener)
    )

    /**
     * Uses a new [UALPageViewMapper] for the page views.
     */
    constructor(listener: UnifiedWebListener) : this(listener, UALPageViewMapper())

    /**
     * The same cast rule applies here. The field is assigned only after both delegates have
     * accepted the new listener.
     */
    fun setListener(listener: UnifiedWebListener) {
        this.ualJsInterface.setListener(listener as UnifiedAnalyticsListener)
        this.ufcJsInterface.setListener(listener as UnifiedFanCookiesListener)
        this.listener = listener
    }

    @Suppress("unused")
    @JavascriptInterface
    override fun appviewAddToCartEvent(json: String) {
        ualJsInterface.appviewAddToCartEvent(json)
    }

    @Suppress("unused")
    @JavascriptInterface
    override fun appviewGetLoginStatus() {
        ufcJsInterface.appviewGetLoginStatus()
    }

    @Suppress("unused")
    @JavascriptInterface
    override fun appviewInitMFA(json: String) {
        ufcJsInterface.appviewInitMFA(json)
    }

    @Suppress("unused")
    @JavascriptInterface
    override fun appviewLogAction(json: String) {
        ualJsInterface.appviewLogAction(json)
    }

    @Suppress("unused")
    @JavascriptInterface
    @Throws(JSONException::class)
    override fun appviewLogPageView(json: String) {
        // JSONException is declared here so Java callers see it.
        ualJsInterface.appviewLogPageView(json)
    }

    @Suppress("unused")
    @JavascriptInterface
    override fun appviewShowSignIn() {
        ufcJsInterface.appviewShowSignIn()
    }

    @Suppress("unused")
    @JavascriptInterface
    override fun appviewShowSignIn(json: String) {
        ufcJsInterface.appviewShowSignIn(json)
    }

    @Suppress("unused")
    @JavascriptInterface
    override fun appviewTmPromotedClick(json: String) {
        ualJsInterface.appviewTmPromotedClick(json)
    }

    @Suppress("unused")
    @JavascriptInterface
    override fun appviewTransactionEvent(json: String) {
        ualJsInterface.appviewTransactionEvent(json)
    }

    @Suppress("unused")
    @JavascriptInterface
    override fun appviewUpdateLogin() {
        ufcJsInterface.appviewUpdateLogin()
    }

    @Suppress("unused")
    @JavascriptInterface
    override fun displayNativeLocationSelector(json: String) {
        ualJsInterface.displayNativeLocationSelector(json)
    }
}
