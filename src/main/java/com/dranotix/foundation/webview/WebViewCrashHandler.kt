package com.dranotix.foundation.webview

import android.view.ViewGroup
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebView
import kotlin.jvm.JvmStatic
import timber.log.Timber

/**
 * Shared handling for WebView renderer termination.
 *
 * Tears down the broken WebView and lets the host release its own references.
 */
object WebViewCrashHandler {

    /**
     * Invoked when the WebView renderer process is gone.
     *
     * @param view The WebView whose renderer died. May be null.
     * @param detail Callback metadata describing why the renderer exited.
     * @param onGracefulTeardown Called after the WebView has been detached and
     * destroyed so the host can release any additional references.
     * @return always `true`, marking the renderer loss as handled.
     */
    fun handleRenderProcessGone(
        view: WebView?,
        detail: RenderProcessGoneDetail?,
        onGracefulTeardown: () -> Unit = {},
    ): Boolean {
        // A null detail is reported as no crash, with priority -1.
        val didCrash = detail?.didCrash() == true
        val priority = detail?.rendererPriorityAtExit() ?: -1
        Timber.e(
            "WebView renderer gone (didCrash=%b, priority=%d, url=%s)",
            didCrash,
            priority,
            view?.url,
        )
        // Detaches before destroying. Both steps are wrapped so a failure is logged and the
        // callback still runs.
        runCatching {
            (view?.parent as? ViewGroup)?.removeView(view)
            view?.destroy()
        }.onFailure { Timber.e(it, "WebView destroy failed") }
        // Callback errors are logged, not rethrown, so the method still returns.
        runCatching { onGracefulTeardown() }
            .onFailure { Timber.e(it, "WebView teardown callback failed") }
        // Returning true tells the WebView the app handled renderer loss, so the app process is
        // not killed.
        return true
    }

    /**
     * Java-friendly overload of [handleRenderProcessGone].
     */
    @JvmStatic
    fun handleRenderProcessGone(
        view: WebView?,
        detail: RenderProcessGoneDetail?,
        onGracefulTeardown: Runnable,
    ): Boolean = handleRenderProcessGone(view, detail) { onGracefulTeardown.run() }
}
