/*
 * Declares the SDK's analytics calls. Most of them take plain ids, counts or flags. Event details,
 * posting details, account details and entry types use the types in AnalyticsConstants. The last
 * three calls control the queue that sends the events.
 */
package com.dranotix.tickets.eventanalytic

import com.dranotix.tickets.EventOrders
import com.dranotix.tickets.eventanalytic.AnalyticsConstants.AccountDetails
import com.dranotix.tickets.eventanalytic.AnalyticsConstants.EntryType
import com.dranotix.tickets.eventanalytic.AnalyticsConstants.EventDetails
import com.dranotix.tickets.eventanalytic.AnalyticsConstants.PostingDetails
import com.dranotix.tickets.login.TMLoginApi

/** The SDK's analytics events: what is tracked, and the control of the queue that sends them. */
interface AnalyticsApi {

    fun setApiKey(consumerKey: String)
    fun trackDevice()
    fun trackDatetimeChanged()
    fun trackNtpTimeSync(serverPool: String, syncSucceeded: Boolean, hasNetworkAccess: Boolean, offset: Long)
    fun trackSecureViewNotRefreshed()
    /**
     * entryType is one of AnalyticsConstants.EntryType, such as BARCODE or PDF.
     */
    fun trackEntryMethod(eventId: String, entryType: EntryType)
    fun trackCustomModules(moduleId: String, buttonTitle: String, eventOrders: EventOrders?)
    fun trackEventDetails(eventDetails: EventDetails)
    fun trackLogin(type: TMLoginApi.BackendName, teamClientId: String, success: Boolean)
    fun trackLogout(email: String, backendName: TMLoginApi.BackendName)
    fun trackWallet(eventId: String)
    /**
     * Transfers report only how many tickets were involved, not which ones.
     */
    fun trackTransferInit(ticketsNumber: Int)
    fun trackTransferCancel(ticketsNumber: Int)
    fun trackPostingInitiated(postingDetails: PostingDetails)
    fun trackPostingEdit(postingDetails: PostingDetails)
    /**
     * A cancelled posting reports a count and the posting id, while starting or editing a posting
     * passes a whole PostingDetails.
     */
    fun trackPostingCancelled(ticketsNumber: Int, postingId: String)
    /**
     * This call alone accepts a null ticketId and a null eventId.
     */
    fun renderBarcode(isFirstTime: Boolean, ticketId: String?, eventId: String?)
    fun trackAccountDetails(accountDetails: AccountDetails)
    fun trackTicketDetails(eventId: String)
    fun screenshotTaken()
    fun clearCache()
    fun setBatchSize(batchSize: Int)
    fun forceSend()
}
