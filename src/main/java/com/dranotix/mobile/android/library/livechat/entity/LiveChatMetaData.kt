package com.dranotix.mobile.android.library.livechat.entity

/**
 * What a live chat conversation carries about the order it is about: the order and its event,
 * venue, tickets (delivery, print and transfer state) and the app's language; multi-valued fields
 * hold the distinct values of the order's tickets joined into one string.
 */
data class LiveChatMetaData(
    val orderID: String,
    val hostEventID: String,
    val eventCode: String,
    val venueID: String,
    val eventName: String,
    val venueName: String,
    val venueCountry: String,
    val purchaseDateString: String,
    val eventDate: String,
    val eventStatus: String,
    val eventCPRStatus: String,
    val eventType: String,
    val deliveryType: String,
    val deliveryMethods: String,
    val deliveryDescription: String,
    val printStatus: String,
    val printEligibility: String,
    val transferEligibility: String,
    val orderSource: String,
    val language: String,
    val hostPlatform: String,
    val version: String
)
