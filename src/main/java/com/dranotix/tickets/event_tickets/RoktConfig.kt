package com.dranotix.tickets.event_tickets

import org.json.JSONObject

/**
 * The attributes of the event, the buyer and the account that the add-ons page's placement
 * reads. buildRoktJS turns them into the script that the add-ons web view runs once the page has
 * loaded.
 */
internal data class RoktConfig(
    val transactionId: String,
    val eventName: String,
    val eventDate: String,
    val eventQuantity: Int,
    val eventThirdPartyResale: Boolean,
    val eventVenueID: String,
    val eventVenueName: String,
    val eventVenueLocationCountry: String,
    val eventVenueLocationPostalCode: String,
    val eventVenueLocationCurrency: String,
    val eventAttractionID: String,
    val eventAttractionName: String,
    val tmPrefixedHmacPii: String,
    val email: String,
    val firstName: String,
    val lastName: String,
    val shippingPostalCode: String,
    val accountId: String,
    val lang: String,
    val platform: String
) {

    /**
     * A script that hands the attributes to the page: it stores them as window.roktConfig and
     * calls the page's window.initRokt with them when the page defines one. Every value goes
     * through JSONObject, so quotes in names are escaped.
     */
    fun buildRoktJS(): String {
        val attributes = JSONObject()
            .put("transactionId", transactionId)
            .put("eventName", eventName)
            .put("eventDate", eventDate)
            .put("eventQuantity", eventQuantity)
            .put("eventThirdPartyResale", eventThirdPartyResale)
            .put("eventVenueID", eventVenueID)
            .put("eventVenueName", eventVenueName)
            .put("eventVenueLocationCountry", eventVenueLocationCountry)
            .put("eventVenueLocationPostalCode", eventVenueLocationPostalCode)
            .put("eventVenueLocationCurrency", eventVenueLocationCurrency)
            .put("eventAttractionID", eventAttractionID)
            .put("eventAttractionName", eventAttractionName)
            .put("tmPrefixedHmacPii", tmPrefixedHmacPii)
            .put("email", email)
            .put("firstname", firstName)
            .put("lastname", lastName)
            .put("shippingPostalCode", shippingPostalCode)
        val config = JSONObject()
            .put("accountId", accountId)
            .put("lang", lang)
            .put("platform", platform)
            .put("attributes", attributes)
        return "(function() { window.roktConfig = $config; " +
            "if (typeof window.initRokt === 'function') { window.initRokt(window.roktConfig); } })();"
    }
}
