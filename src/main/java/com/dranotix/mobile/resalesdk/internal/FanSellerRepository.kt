package com.dranotix.mobile.resalesdk.internal

/**
 * Holds the state of the current resale flow: the access token set by the host app and the ids
 * that the sell web view was opened with.
 */
object FanSellerRepository {

    var oauthToken: String = ""

    var action: Action? = null
        private set

    var eventId: String = ""
        private set

    var orderId: String = ""
        private set

    var postingId: String = ""
        private set

    fun setAction(action: Action) {
        this.action = action
    }

    fun setEventId(eventId: String) {
        this.eventId = eventId
    }

    fun setOrderId(orderId: String) {
        this.orderId = orderId
    }

    fun setPostingId(postingId: String) {
        this.postingId = postingId
    }
}
