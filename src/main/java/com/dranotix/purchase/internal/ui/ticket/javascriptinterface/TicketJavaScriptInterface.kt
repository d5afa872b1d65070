/*
 * Declares the bridge contract between the ticket web page and native code: methods marked
 * @JavascriptInterface that the page's scripts can call, paired with nullable callback properties
 * an owner assigns to receive those events. A concrete subclass supplies each abstract bridge
 * method and the storage for each callback. Two sign-in calls are handled here by logging and then
 * delegating to UnifiedJsInterface.
 */
package com.dranotix.purchase.internal.ui.ticket.javascriptinterface

import android.webkit.JavascriptInterface
import com.dranotix.foundation.unified.UnifiedJsInterface
import com.dranotix.purchase.internal.ui.webview.data.PanelListItem
import timber.log.Timber

/**
 * The listener is passed to the base class and also kept as a property, so subclasses can report
 * events to it directly.
 */
internal abstract class TicketJavaScriptInterface(val ticketWebViewListener: TicketWebViewListener): UnifiedJsInterface(ticketWebViewListener) {

    /**
     * Each callback is a property rather than a constructor argument, so an owner can attach or
     * replace handlers after the bridge is created.
     */
    abstract var onError: ((String) -> Unit)?
    abstract var onShowSignInCallback: (() -> Unit)?
    abstract var onShowSignInWithJsonCallback: ((String) -> Unit)?
    abstract var onLoginStatusRequestedCallback: (() -> Unit)?
    abstract var onInitMFACallback: ((String) -> Unit)?
    abstract var onUpdateLoginCallback: (() -> Unit)?
    abstract var onSignOut: (() -> Unit)?
    abstract var onStartAnimation: (() -> Unit)?
    abstract var onStopAnimation: (() -> Unit)?
    abstract var onViewMap: (() -> Unit)?
    abstract var onViewList: (() -> Unit)?
    abstract var onViewOfferCard: (() -> Unit)?
    abstract var didReceivePanelList: ((List<PanelListItem>) -> Unit)?
    abstract var didViewItem: ((Map<String, String>) -> Unit)?
    abstract var didViewQueueIt: ((String) -> Unit)?
    abstract var appSpaLoaded: ((String) -> Unit)?

    @JavascriptInterface abstract fun didViewList()
    @JavascriptInterface abstract fun didViewMap()
    @JavascriptInterface abstract fun didViewOfferCard()
    @JavascriptInterface abstract fun appviewDisplayPanelList(json: String)
    @JavascriptInterface abstract fun appviewLogViewItem(json: String)
    @JavascriptInterface abstract fun appviewSignOut()
    @JavascriptInterface abstract fun didPresentError(error: String?)
    @JavascriptInterface abstract fun onShowSignIn()
    @JavascriptInterface abstract fun onShowSignIn(json: String)
    @JavascriptInterface abstract fun onLoginStatusRequested()
    /**
     * Redeclares a base-class member as abstract, so every concrete subclass must give its own
     * body.
     */
    @JavascriptInterface override abstract fun appviewInitMFA(json: String)
    @JavascriptInterface abstract fun onUpdateLogin()
    @JavascriptInterface abstract fun startAnimating()
    @JavascriptInterface abstract fun stopAnimating()
    @JavascriptInterface abstract fun viewQueueIt(json: String)
    @JavascriptInterface abstract fun appviewSpaLoad(jsonString: String)

    /**
     * The override must carry the annotation itself to stay callable from JavaScript, since the
     * annotation on an overridden method does not carry over.
     */
    @JavascriptInterface
    override fun appviewShowSignIn(json: String) {
        Timber.i("$TAG: appviewShowSignIn() called")
        super.appviewShowSignIn(json)
    }

    @JavascriptInterface
    override fun appviewGetLoginStatus() {
        Timber.i("$TAG: appviewGetLoginStatus called")
        super.appviewGetLoginStatus()
    }

    /**
     * TAG prefixes every log line from this class.
     */
    private companion object {
        private const val TAG = "TicketJavaScriptInterface"
    }
}
