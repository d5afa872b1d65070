/*
 * Holds the optional string fields for the "values" object of DataExtensionRequest. Each field
 * defaults to null, so a caller sets only the fields that one event needs. Every field is a
 * String, so the caller must format numbers, dates and counts before building it.
 */
package com.dranotix.android.shared.data.salesforce.dataextension.entity

import com.google.gson.annotations.SerializedName

data class DataExtensionValue(
    @SerializedName("artist_id") val artistId: String? = null,
    @SerializedName("artist_name") val artistName: String? = null,
    @SerializedName("browse_market") val browseMarket: String? = null,
    @SerializedName("event_id") val eventId: String? = null,
    @SerializedName("event_name") val eventName: String? = null,
    @SerializedName("event_date") val eventDate: String? = null,
    @SerializedName("delivery_option") val deliveryOption: String? = null,
    val idfa: String? = null,
    val idfv: String? = null,
    @SerializedName("tm_user") val user: String? = null,
    @SerializedName("device_name") val deviceName: String? = null,
    @SerializedName("safe_sfmc_id") val safeSmfcId: String? = null,
    val note: String? = null,
    val nid: String? = null,
    @SerializedName("url_path") val urlPath: String? = null,
    val timestamp: String? = null,
    @SerializedName("onsale_date") val onsaleDate: String? = null,
    @SerializedName("presale_Date") val presaleDate: String? = null,
    @SerializedName("optin_status") val optinStatus: String? = null,
    @SerializedName("ticket_type") val ticketType: String? = null,
    @SerializedName("ticket_value") val ticketValue: String? = null,
    @SerializedName("ticket_quantity") val ticketQuantity: String? = null,
    @SerializedName("method_of_pay") val methodOfPay: String? = null,
    @SerializedName("cc_type") val ccType: String? = null,
    val ni: String? = null,
    @SerializedName("delivery_type") val deliveryType: String? = null,
    @SerializedName("search_term") val searchTerm: String? = null,
    val tapId: String? = null,
    val eventID: String? = null,
    val triggerTimestamp: String? = null,
    val no_of_ticket: String? = null,
    val creditType: String? = null,
    val paymentMethod: String? = null,
    val nId: String? = null,
    val notificationID: String? = null,
    val pushType: String? = null,
    val onSaleFee: String? = null,
    val presaleStartDate: String? = null,
    val attrRefId: String? = null,
    val attrTitle: String? = null,
    val marketCode: String? = null
)
