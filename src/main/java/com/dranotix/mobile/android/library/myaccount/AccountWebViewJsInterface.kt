/*
 * Exposes two web-page events to JavaScript and hands each one to a Kotlin callback. Each event
 * has an overload with a payload and one without, so the page may call either form. The payload is
 * only logged and is never passed on.
 */
package com.dranotix.mobile.android.library.myaccount

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface

import timber.log.Timber

class AccountWebViewJsInterface(
    private val onPasswordResetLogout: () -> Unit,
    private val onPasskeyRequest: () -> Unit
) {
    /**
     * WebView calls these methods off the UI thread, so each callback is posted here to run on the
     * main looper.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    @JavascriptInterface
    fun onPasswordResetLogout(payload: String?) {
        Timber.i("onPasswordResetLogout received from web: %s", payload)
        mainHandler.post { onPasswordResetLogout.invoke() }
    }

    @JavascriptInterface
    fun onPasswordResetLogout() {
        Timber.i("onPasswordResetLogout received from web (no payload)")
        mainHandler.post { onPasswordResetLogout.invoke() }
    }

    @JavascriptInterface
    fun onPasskeyRequest(payload: String?) {
        Timber.i("onPasskeyRequest received from web: %s", payload)
        mainHandler.post { onPasskeyRequest.invoke() }
    }

    @JavascriptInterface
    fun onPasskeyRequest() {
        Timber.i("onPasskeyRequest received from web (no payload)")
        mainHandler.post { onPasskeyRequest.invoke() }
    }
}
