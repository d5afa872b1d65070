/*
 * Bridges page-script calls from a WebView into a native onboarding listener. Each annotated
 * method logs the call with a fixed tag, then posts the matching listener method to a main-looper
 * Handler, so listener code runs on the main thread whichever thread the bridge call arrives on.
 * The two logging methods first parse a JSON string into a string-to-string map and forward that
 * map. Parse failures are logged and dropped, so the page gets no error back. The nested listener
 * interface defines the eight callbacks a host screen implements.
 */
package com.dranotix.mobile.android.library.intlonboarding

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dranotix.mobile.android.library.iccp.JSInterface
import timber.log.Timber

class IntlOnboardingJavaScriptInterface(
    private var listener: IntlOnBoardingWebListener
) : JSInterface {

    private val tag = "TMINTL-1448"
    private val gson = Gson()
    private val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Returns the fixed bridge name that JSInterface asks for.
     */
    override fun getName(): String {
        return "android"
    }

    @JavascriptInterface
    fun signIn() {
        Timber.d("$tag JavaScript.signIn()")
        handler.post { listener.openSignIn() }
    }

    @JavascriptInterface
    fun skipSignIn() {
        Timber.d("$tag JavaScript.skipSignIn()")
        handler.post { listener.skipSignIn() }
    }

    @JavascriptInterface
    fun enablePushNotification() {
        Timber.d("$tag JavaScript.enablePushNotification()")
        handler.post { listener.enablePush() }
    }

    @JavascriptInterface
    fun skipPushNotification() {
        Timber.d("$tag JavaScript.skipPushNotification()")
        handler.post { listener.skipPush() }
    }

    @JavascriptInterface
    fun enableLocation() {
        Timber.d("$tag JavaScript.enableLocation()")
        handler.post { listener.enableLocation() }
    }

    @JavascriptInterface
    fun skipLocation() {
        Timber.d("$tag JavaScript.skipLocation()")
        handler.post { listener.skipLocation() }
    }

    @JavascriptInterface
    fun appviewLogAction(json: String) {
        Timber.d("$tag JavaScript.appviewLogAction($json)")

        try {
            // The anonymous TypeToken subclass keeps the generic Map<String, String> type, so Gson
            // builds a map typed with string values rather than a raw map.
            val type = object : TypeToken<Map<String, String>>() {}.type
            // Parsing runs here on the calling thread; only the listener call is posted.
            val params = gson.fromJson<Map<String, String>>(json, type)
            handler.post { listener.logAction(params) }
        } catch (error: java.lang.Exception) {
            // A ClassCastException logs a fixed hint about the expected shape; any other failure,
            // such as malformed JSON, logs only its message. Nothing is posted in either case.
            if (error is java.lang.ClassCastException) {
                Timber.e("$tag Invalid parameter type, web should return Map<String, String>")
            } else {
                Timber.e("$tag ${error.message}")
            }
        }
    }

    @JavascriptInterface
    fun appviewLogPageView(json: String) {
        Timber.d("$tag JavaScript.appviewLogPageView($json)")

        try {
            val type = object : TypeToken<Map<String, String>>() {}.type
            val params = gson.fromJson<Map<String, String>>(json, type)
            handler.post { listener.logPageView(params) }
        } catch (error: java.lang.Exception) {
            if (error is java.lang.ClassCastException) {
                Timber.e("$tag Invalid parameter type, web should return Map<String, String>")
            } else {
                Timber.e("$tag, ${error.message}")
            }
        }
    }

    /**
     * Implemented by the host screen; the bridge methods call it only through the main-looper
     * handler.
     */
    interface IntlOnBoardingWebListener {

        fun openSignIn()

        fun skipSignIn()

        fun enablePush()

        fun skipPush()

        fun enableLocation()

        fun skipLocation()

        fun logAction(params: Map<String, String>)

        fun logPageView(params: Map<String, String>)
    }

}
