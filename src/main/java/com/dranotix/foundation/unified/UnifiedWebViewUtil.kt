/*
 * Builds JavaScript call strings for the page and runs each one on a WebView. When the caller is
 * already on the main looper the call runs at once; otherwise it is posted to the view's queue.
 * Every builder returns the string it built, and returns it even when the WebView is null, in
 * which case nothing runs. Text placed inside JS string literals goes through escapeForJson, which
 * doubles backslashes first so the backslashes added by the later replacements are not doubled
 * again. getMfaParams is separate: it parses a JSON string into a map.
 */
package com.dranotix.foundation.unified

import android.os.Looper
import android.webkit.WebView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlin.jvm.JvmStatic

object UnifiedWebViewUtil {

    /**
     * Helper to escape strings for embedding inside JS string literals.
     */
    private fun String.escapeForJson(): String =
        this
            .replace("\\", "\\\\")
            .replace("\"", "\\\"")
            .replace("\n", "\\n")
            .replace("\r", "\\r")
            .replace("\t", "\\t")

    @JvmStatic
    fun appviewLoginStatusUpdated(webView: WebView?, loggedIn: Boolean): String {
        // The Boolean turns into a bare true or false literal, giving for example
        // appviewLoginStatusUpdated(false).
        val functionCall = "appviewLoginStatusUpdated($loggedIn)"
        webView?.let { view ->
            if (Looper.myLooper() == Looper.getMainLooper()) {
                // WebView methods must run on the UI thread, hence the looper check.
                callJsMethod(view, functionCall)
            } else {
                view.post { callJsMethod(view, functionCall) }
            }
        }
        return functionCall
    }

    @JvmStatic
    fun appviewOpenPanel(webView: WebView?, panelId: String): String {
        // A panelId of a"b becomes window.appviewOpenPanel("a\"b").
        val functionCall = "window.appviewOpenPanel(\"${panelId.escapeForJson()}\")"
        webView?.let { view ->
            if (Looper.myLooper() == Looper.getMainLooper()) {
                callJsMethod(view, functionCall)
            } else {
                view.post { callJsMethod(view, functionCall) }
            }
        }
        return functionCall
    }

    @JvmStatic
    fun appviewClosePanel(webView: WebView?): String {
        val functionCall = "appviewClosePanel()"
        webView?.let { view ->
            if (Looper.myLooper() == Looper.getMainLooper()) {
                callJsMethod(view, functionCall)
            } else {
                view.post { callJsMethod(view, functionCall) }
            }
        }
        return functionCall
    }

    @JvmStatic
    fun appviewMfaCompletedSuccess(webView: WebView?, dvt: String): String {
        // A dvt of abc gives appviewInitMFACompleted({"success": true, "dvt": "abc"}).
        val sanitizedPayload = "{\"success\": true, \"dvt\": \"${dvt.escapeForJson()}\"}"
        val functionCall = "appviewInitMFACompleted($sanitizedPayload)"
        webView?.let { view ->
            if (Looper.myLooper() == Looper.getMainLooper()) {
                callJsMethod(view, functionCall)
            } else {
                view.post { callJsMethod(view, functionCall) }
            }
        }
        return functionCall
    }

    @JvmStatic
    fun appviewMfaCompletedFailure(webView: WebView?, errorString: String): String {
        // Text starting with a quote after trimming is inserted as-is, untrimmed, as the rest
        // of the object. Text starting with { is inserted as-is as the value of "error". Other
        // text goes under "error", e.g. timeout gives {"success": false, "error": "timeout"}.
        val trimmedError = errorString.trim()
        val rawContent =
            if (trimmedError.startsWith("\"")) errorString
            else if (trimmedError.startsWith("{")) "\"error\": $errorString"
            else "\"error\": \"${errorString.escapeForJson()}\""

        // In the quote case, an errorString of "code": 5 gives {"success": false, "code": 5}.
        // Neither of the first two branches escapes its input, so that text must already be valid
        // JSON.
        val sanitizedPayload = "{\"success\": false, $rawContent}"
        val functionCall = "appviewInitMFACompleted($sanitizedPayload)"

        webView?.let { view ->
            if (Looper.myLooper() == Looper.getMainLooper()) {
                callJsMethod(view, functionCall)
            } else {
                view.post { callJsMethod(view, functionCall) }
            }
        }
        return functionCall
    }

    @JvmStatic
    fun getMfaParams(mfaString: String): Map<String, Any> {
        val gson = Gson()
        val type = object : TypeToken<Map<String, Any>>() {}.type
        // The TypeToken keeps the generic Map type for Gson. Gson maps untyped JSON numbers to
        // Double. Malformed JSON throws JsonSyntaxException.
        return gson.fromJson(mfaString, type)
    }

    private fun callJsMethod(webView: WebView, method: String) {
        // The null callback discards whatever value the script returns.
        webView.evaluateJavascript(method, null)
    }
}
