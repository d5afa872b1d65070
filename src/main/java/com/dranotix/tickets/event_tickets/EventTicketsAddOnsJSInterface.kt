package com.dranotix.tickets.event_tickets

import android.webkit.JavascriptInterface

import org.json.JSONException
import org.json.JSONObject

internal class EventTicketsAddOnsJSInterface {

    /**
     * Extracts the order id sent from the JS interface and stores it
     * in the add-ons state flow
     *
     * @param json - page view payload holding the order id
     */
    @JavascriptInterface
    @Throws(JSONException::class)
    fun appviewLogPageView(json: String) {
        // Malformed JSON or a missing key throws JSONException before the flow is touched.
        val jsonObject = JSONObject(json)
        val page = jsonObject.getJSONObject("page")
        val attributes = page.getJSONObject("attributes")
        // The page's "eventID" attribute is what gets published as the order id.
        val orderId = attributes.getString("eventID")
        EventTicketsAddOnsFlow.updateOrderId(orderId)
    }

    /**
     * Updates the tickets' state when the web view is closed
     */
    @JavascriptInterface
    fun appviewCloseWebview() {
        // Called from the WebView's JavaScript bridge thread rather than the main thread.
        EventTicketsAddOnsFlow.ticketStateUpdated()
    }
}
