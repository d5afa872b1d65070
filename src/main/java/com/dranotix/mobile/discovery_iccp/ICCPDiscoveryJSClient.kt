/*
 * Bridges JavaScript running in a WebView to native listeners: each @JavascriptInterface method is
 * callable from page scripts and forwards to the proxy. Two of the methods take a JSON string,
 * decode it with Gson into a string map and pass it on. Decoding failures are logged rather than
 * thrown back into the page.
 */
package com.dranotix.mobile.discovery_iccp

import android.util.Log
import android.webkit.JavascriptInterface

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

internal class ICCPDiscoveryJSClient(val name: String, private val proxy: ICCPDiscoveryListenerProxy) {

    private val tag = "ICCP-DiscoJSInterface"

    /**
     * WebView invokes bridge methods on its own background thread, not the main thread.
     */
    @JavascriptInterface
    fun displayNativeLocationSelector() {
        proxy?.onLocationChangeRequested()
    }

    @JavascriptInterface
    fun appviewLogPageView(json: String) {
        try {
            // The anonymous TypeToken subclass keeps the generic Map<String, String> type at
            // runtime so Gson builds a map, e.g. {"pageTitle":"Home"} becomes a one-entry map.
            val type = object : TypeToken<Map<String, String>>() {}.type
            proxy?.didViewPage(Gson().fromJson(json, type))
        } catch (e: Exception) {
            if (e is ClassCastException)
                Log.e(tag, "Invalid parameter type, web should return Map<String, String>")
            else
                Log.e(tag, e.message.orEmpty())
        }
    }

    @JavascriptInterface
    fun appviewLogAction(json: String) {
        try {
            val type = object : TypeToken<Map<String, String>>() {}.type
            proxy?.didPerformActionWith(Gson().fromJson(json, type))
        } catch (e: Exception) {
            if (e is ClassCastException)
                Log.e(tag, "Invalid parameter type, web should return Map<String, String>")
            else
                Log.e(tag, e.message.orEmpty())
        }
    }
}
