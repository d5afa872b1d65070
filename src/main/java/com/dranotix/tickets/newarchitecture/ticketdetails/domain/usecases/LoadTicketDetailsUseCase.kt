/*
 * Loads ticket details for one event by handing every argument straight to TicketDetailsRepository
 * and returning its result unchanged. Koin's Factory annotation means each injection gets a fresh
 * instance, which holds no state of its own.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.domain.usecases

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.TicketDetails
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.repositories.TicketDetailsRepository

import org.koin.core.annotation.Factory

@Factory
class LoadTicketDetailsUseCase(
    private val repository: TicketDetailsRepository
) {
    suspend operator fun invoke(
        eventInfo: TmxEventListModel.EventInfo,
        isNfcSupported: Boolean,
        storedTicketsFileName: String,
        filterForSuperbowlOnly: Boolean
    ): BaseResult<TicketDetails, Exception> {
        // No error handling is done here; success or failure comes from the repository's
        // BaseResult.
        return repository.loadTicketDetails(
            eventInfo = eventInfo,
            isNfcSupported = isNfcSupported,
            storedTicketsFileName = storedTicketsFileName,
            filterForSuperbowlOnly = filterForSuperbowlOnly,
        )
    }
}
