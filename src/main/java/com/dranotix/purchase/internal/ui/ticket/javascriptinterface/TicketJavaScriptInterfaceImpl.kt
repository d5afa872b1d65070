/*
 * Concrete bridge for the ticket web page. Each call from the page's scripts is forwarded to the
 * matching callback property and is skipped if that property is null; most calls are also logged
 * through Timber. WebView runs these methods on its own background thread, not the main thread, so
 * callbacks run there too. Payloads pass through as raw JSON strings, with two exceptions: panel
 * lists are decoded with Gson into PanelListItem objects, and analytics events are flattened with
 * JsonFlattener into maps keyed by dotted paths. Action and page-view events run the base class
 * handler first, then send a cleaned map to the listener.
 */
package com.dranotix.purchase.internal.ui.ticket.javascriptinterface

import android.webkit.JavascriptInterface
import com.github.wnameless.json.flattener.JsonFlattener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dranotix.foundation.UalUtils
import com.dranotix.purchase.internal.ui.webview.data.PanelListItem
import timber.log.Timber

internal class TicketJavaScriptInterfaceImpl(ticketWebViewListener: TicketWebViewListener): TicketJavaScriptInterface(ticketWebViewListener) {

    /**
     * All callbacks start as null, so events the page sends before an owner assigns a handler are
     * dropped.
     */
    override var onError: ((String) -> Unit)? = null
    override var onShowSignInCallback: (() -> Unit)? = null
    override var onShowSignInWithJsonCallback: ((String) -> Unit)? = null
    override var onLoginStatusRequestedCallback: (() -> Unit)? = null
    override var onInitMFACallback: ((String) -> Unit)? = null
    override var onUpdateLoginCallback: (() -> Unit)? = null
    override var onSignOut: (() -> Unit)? = null
    override var didReceivePanelList: ((List<PanelListItem>) -> Unit)? = null
    override var didViewItem: ((Map<String, String>) -> Unit)? = null
    override var onStartAnimation: (() -> Unit)? = null
    override var onStopAnimation: (() -> Unit)? = null
    override var onViewMap: (() -> Unit)? = null
    override var onViewList: (() -> Unit)? = null
    override var onViewOfferCard: (() -> Unit)? = null
    override var didViewQueueIt: ((String) -> Unit)? = null
    override var appSpaLoaded: ((String) -> Unit)? = null

    @JavascriptInterface
    override fun viewQueueIt(json: String) {
        Timber.i("$TAG: viewQueueIt called")
        didViewQueueIt?.invoke(json)
    }

    @JavascriptInterface
    override fun appviewDisplayPanelList(json: String) {
        // The safe call evaluates its argument only when a callback is set, so the JSON is parsed
        // only if someone listens; Gson throws on malformed JSON, and nothing here catches it.
        didReceivePanelList?.invoke(parsePanelListJson(json))
    }

    @JavascriptInterface
    override fun didPresentError(error: String?) {
        Timber.i("$TAG: didPresentError called")
        // A null error from the page is passed on as an empty string, so the callback's parameter
        // can stay non-null.
        onError?.invoke(error ?: "")
    }

    @JavascriptInterface
    override fun stopAnimating() {
        Timber.i("$TAG: stopAnimating called")
        onStopAnimation?.invoke()
    }

    @JavascriptInterface
    override fun startAnimating() {
        Timber.i("$TAG: startAnimating called")
        onStartAnimation?.invoke()
    }

    @JavascriptInterface
    override fun onShowSignIn() {
        Timber.i("$TAG: onShowSignIn called")
        onShowSignInCallback?.invoke()
    }

    @JavascriptInterface
    override fun onShowSignIn(json: String) {
        Timber.i("$TAG: onShowSignIn(json) called")
        onShowSignInWithJsonCallback?.invoke(json)
    }

    @JavascriptInterface
    override fun didViewList() {
        Timber.i("$TAG: didViewList called")
        onViewList?.invoke()
    }

    @JavascriptInterface
    override fun didViewMap() {
        Timber.i("$TAG: didViewMap called")
        onViewMap?.invoke()
    }

    @JavascriptInterface
    override fun didViewOfferCard() {
        Timber.i("$TAG: didViewOfferCard called")
        onViewOfferCard?.invoke()
    }

    @JavascriptInterface
    override fun appviewLogViewItem(json: String) {
        // Nested JSON becomes one flat map, and its values are turned into strings; for example
        // {"item":{"id":5,"tag":null}} becomes item.id to "5" and item.tag to "null".
        didViewItem?.invoke(
            JsonFlattener.flattenAsMap(json)
                    .mapValues { it.value.toString() }
        )
    }

    @JavascriptInterface
    override fun appviewLogAction(json: String) {
        // The base handler runs before the listener is told, so whatever it does comes first.
        super.appviewLogAction(json)
        ticketWebViewListener.didPerformActionWith(
            UalUtils.cleanAction(
                JsonFlattener.flattenAsMap(json)
            )
        )
    }

    @JavascriptInterface
    override fun appviewLogPageView(json: String) {
        // Page views follow the same flatten-then-clean path as actions, but use cleanMap instead
        // of cleanAction.
        super.appviewLogPageView(json)
        ticketWebViewListener.didViewPage(
            UalUtils.cleanMap(
                JsonFlattener.flattenAsMap(json)
            )
        )
    }

    @JavascriptInterface
    override fun onLoginStatusRequested() {
        Timber.i("$TAG: onLoginStatusRequested called")
        onLoginStatusRequestedCallback?.invoke()
    }

    @JavascriptInterface
    override fun appviewInitMFA(json: String) {
        Timber.i("$TAG: appviewInitMFA called")
        onInitMFACallback?.invoke(json)
    }

    @JavascriptInterface
    override fun onUpdateLogin() {
        Timber.i("$TAG: onUpdateLogin called")
        onUpdateLoginCallback?.invoke()
    }

    @JavascriptInterface
    override fun appviewSignOut() {
        Timber.i("$TAG: appviewSignOut called")
        onSignOut?.invoke()
    }

    @JavascriptInterface
    override fun appviewSpaLoad(jsonString: String) {
        Timber.i("$TAG: appviewSpaLoad called $jsonString")
        // Calling through let does the same as a safe invoke: nothing happens when no handler is
        // set.
        appSpaLoaded?.let { it(jsonString) }
    }

    /**
     * The anonymous TypeToken subclass keeps the full List<PanelListItem> type at runtime. Without
     * it, erasure would let Gson build generic maps instead of PanelListItem elements.
     */
    fun parsePanelListJson(json: String): List<PanelListItem> = Gson()
            .fromJson(
                    json,
                    object : TypeToken<List<PanelListItem>>() {}.type
            )

    /**
     * This TAG is the same text as the parent's, so log lines from both classes share one prefix.
     */
    private companion object {
        private const val TAG = "TicketJavaScriptInterface"
    }
}
