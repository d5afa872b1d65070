/*
 * Picks how a listing cancel proceeds. An Archtics event under an Archtics-only config gets a web
 * intent from TransferSellNAMHandler; every other case uses the native flow.
 */
package com.dranotix.tickets.newarchitecture.orders.domain.listing

import android.content.Context

import com.dranotix.tickets.event_tickets.NAMWebPageSettings
import com.dranotix.tickets.event_tickets.TransferSellNAMHandler
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.ConfigManager

import org.koin.core.annotation.Factory

@Factory
class GetCancelListingFlowTypeUseCase(
    private val configManager: ConfigManager,
    private val context: Context
) {
    operator fun invoke(
        eventId: String,
        eventSource: EventSource,
        postingId: String?
    ): ListingFlowType {
        return if (configManager.isArchticsOnly && eventSource == EventSource.ARCHTICS) {
            ListingFlowType.Web(
                TransferSellNAMHandler(
                    NAMWebPageSettings(context, eventSource)
                ).cancelPosting(eventId, postingId.orEmpty())
            )
        } else {
            ListingFlowType.Native
        }
    }
}
