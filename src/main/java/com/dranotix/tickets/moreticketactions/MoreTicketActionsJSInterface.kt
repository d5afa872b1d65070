package com.dranotix.tickets.moreticketactions

import android.content.Context
import android.webkit.JavascriptInterface
import org.json.JSONArray
import org.json.JSONException

/**
 * The object that the "more ticket actions" page calls (as "Android"); each call becomes an event
 * of [MoreTicketActionsFlow]. Calls arrive on a background thread of the web view.
 */
class MoreTicketActionsJSInterface(@Suppress("UNUSED_PARAMETER") context: Context) {

    /** An SMS the page asks the app to send. */
    data class SmsData(val phoneNumber: String, val message: String)

    @JavascriptInterface
    fun startTransferSell() = MoreTicketActionsFlow.dispatch(MoreTicketActionsEvent.OnStartTransferSell)

    @JavascriptInterface
    fun close() = MoreTicketActionsFlow.dispatch(MoreTicketActionsEvent.OnClose)

    @JavascriptInterface
    fun closeWithDeeplink(deeplink: String) =
        MoreTicketActionsFlow.dispatch(MoreTicketActionsEvent.OnCloseWithDeeplink(deeplink))

    /** [selectedEventIds] is a JSON array of ticket ids; anything else selects none. */
    @JavascriptInterface
    fun transferViaSms(selectedEventIds: String) {
        val ids = try {
            JSONArray(selectedEventIds).let { array -> List(array.length()) { array.getString(it) } }
        } catch (e: JSONException) {
            emptyList()
        }
        MoreTicketActionsFlow.dispatch(MoreTicketActionsEvent.OnTransferViaSMS(ids))
    }

    @JavascriptInterface
    fun sendSms(phoneNumber: String, message: String) =
        MoreTicketActionsFlow.sendSms(SmsData(phoneNumber, message))
}
