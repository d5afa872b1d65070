/*
 * Bridges the MFA web page and MFAViewModel: WebView's page-load and error hooks, plus the
 * @JavascriptInterface methods the page calls, each forward to one view model method. The widget
 * properties are built once at construction and spliced into the start script after each page
 * load.
 */
package com.dranotix.authenticationsdk.internal.mfa.presentation

import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.dranotix.authenticationsdk.MFAConfiguration
import com.dranotix.authenticationsdk.internal.mfa.domain.MFAJSConfigurationInteractor

/**
 * Starts the MFA widget once its page has loaded and passes the widget's callbacks (exposed to
 * page script as "PresenceSDK") to the view model.
 */
internal class MFAWebViewClient(
    private val viewModel: MFAViewModel,
    private val isSmartQueue: Boolean,
    mfaConfiguration: MFAConfiguration,
    extraProperties: Map<String, Any>,
    mfaToken: String
) : WebViewClient() {

    /**
     * Built once from the configuration, extra properties and client token; the result is placed
     * between braces in the start script, so it must be valid object-literal body text.
     */
    private val widgetProperties =
        MFAJSConfigurationInteractor(mfaConfiguration, extraProperties, mfaToken).getWidgetProperties()

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        // The adapter script loads asynchronously; the widget is started once it is there.
        view.evaluateJavascript(
            "(function start() { if (window.tmMfaAdapter) { window.tmMfaAdapter.init('mfaWidget', {$widgetProperties}); } else { setTimeout(start, 100); } })();",
            null
        )
        // Runs right after the script is queued, not when the widget has started, so loading ends
        // at page load.
        viewModel.onWidgetLoaded()
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        // A missing request counts as a sub-resource, so nothing is reported; a main-frame failure
        // with no error object becomes code 0 and thus Generic.
        viewModel.onWebViewError(request?.isForMainFrame == true, error?.errorCode ?: 0)
    }

    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        super.onReceivedHttpError(view, request, errorResponse)
        viewModel.onWebViewHttpError(request?.isForMainFrame == true, errorResponse?.statusCode ?: 0)
    }

    @JavascriptInterface
    fun onClose() {
        viewModel.onClose()
    }

    @JavascriptInterface
    fun onCancel() {
        viewModel.onClose()
    }

    @JavascriptInterface
    fun onError() {
        viewModel.onError()
    }

    @JavascriptInterface
    fun onDeviceVerified(verificationData: String?) {
        viewModel.onDeviceVerified(verificationData, isSmartQueue)
    }
}
