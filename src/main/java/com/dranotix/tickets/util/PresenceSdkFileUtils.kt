package com.dranotix.tickets.util

import android.content.Context
import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.datastore.file.FileHelper
import com.dranotix.tickets.datastore.file.FileHelperImpl
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody

/**
 * Ticket lists kept in files of the SDK cache, so that the screens opened next (barcodes, ticket
 * details, resale) read the tickets that the list screen showed.
 */
object PresenceSdkFileUtils {

    /** Replaces the file [fileName] with [tickets]; false when it could not be written. */
    fun storeTicketList(
        tickets: List<TmxEventTicketsResponseBody.EventTicket>,
        fileName: String
    ): Boolean = storage(TicketsSdkKoinContext.koin.get()).storeLatestDataToLocalFile(tickets, fileName)

    /** The tickets last stored under [fileName]; empty when there are none. */
    fun retrieveTicketList(context: Context?, fileName: String): List<TmxEventTicketsResponseBody.EventTicket> {
        val fileHelper: FileHelper = context?.let { FileHelperImpl(it) } ?: TicketsSdkKoinContext.koin.get()
        return storage(fileHelper).getLatestKnownDataFromLocalFile(fileName).orEmpty()
    }

    private fun storage(fileHelper: FileHelper) =
        TmxListDataStorage<TmxEventTicketsResponseBody.EventTicket>(fileHelper)
}
