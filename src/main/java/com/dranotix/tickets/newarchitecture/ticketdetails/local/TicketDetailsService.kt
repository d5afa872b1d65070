/*
 * Loads ticket details saved on the device. A saved-tickets file is read through
 * PresenceSdkFileUtils and mapped with toData into LocalTicketDetails. Koin's @Factory builds a
 * new instance for each injection.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.local

import android.content.Context

import com.dranotix.tickets.newarchitecture.ticketdetails.data.datasources.TicketDetailsLocalDataSource
import com.dranotix.tickets.newarchitecture.ticketdetails.data.mappers.toData
import com.dranotix.tickets.newarchitecture.ticketdetails.data.models.LocalTicketDetails
import com.dranotix.tickets.util.PresenceSdkFileUtils

import org.koin.core.annotation.Factory

@Factory
internal class TicketDetailsService(
    val context: Context,
) : TicketDetailsLocalDataSource {
    /**
     * The file name and the superbowl flag pass straight through. Reading and mapping both use the
     * injected context.
     */
    override suspend fun loadTicketDetails(
        storedTicketsFileName: String,
        filterForSuperbowlOnly: Boolean
    ): LocalTicketDetails =
        PresenceSdkFileUtils.retrieveTicketList(context, storedTicketsFileName).toData(context, filterForSuperbowlOnly)
}
