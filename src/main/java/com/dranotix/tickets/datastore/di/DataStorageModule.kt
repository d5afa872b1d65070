/*
 * Declares Koin factories, each building a new file-backed storage around the injected FileHelper
 * and typed by the data it holds. One more factory builds the tickets local data source on top of
 * the event-ticket list storage. The storages share no state other than the FileHelper passed to
 * them and the file names their callers choose.
 */
package com.dranotix.tickets.datastore.di

import com.dranotix.presencesdk.login.TMLoginConfiguration
import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.datastore.TmxObjectDataStorage
import com.dranotix.tickets.datastore.file.FileHelper
import com.dranotix.tickets.event_tickets.TicketsLocalDataSource
import com.dranotix.tickets.event_tickets.TicketsLocalDataSourceImpl
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody
import com.dranotix.tickets.transfer.TmxTransferDetailsResponseBody
import org.koin.core.annotation.Factory
import org.koin.core.annotation.Module

/** The file-backed storages of the tickets SDK, one per kind of cached data. */
@Module
class DataStorageModule {

    @Factory
    fun provideTmEventListDataStorage(fileHelper: FileHelper): TmxListDataStorage<TmxEventListResponseBody.TmEvent> =
        TmxListDataStorage(fileHelper)

    @Factory
    fun provideEventTicketListDataStorage(fileHelper: FileHelper): TmxListDataStorage<TmxEventTicketsResponseBody.EventTicket> =
        TmxListDataStorage(fileHelper)

    /** The ids of the host orders that were voided. */
    @Factory
    fun provideHostVoidedOrderListDataStorage(fileHelper: FileHelper): TmxListDataStorage<String> =
        TmxListDataStorage(fileHelper)

    @Factory
    fun provideTmxTransferDetailItemListDataStorage(fileHelper: FileHelper): TmxListDataStorage<TmxTransferDetailsResponseBody.TmxTransferDetailItem> =
        TmxListDataStorage(fileHelper)

    @Factory
    fun provideTmxPostingItemListDataStorage(fileHelper: FileHelper): TmxListDataStorage<TmxPostingDetailsResponseBody.TmxPostingItem> =
        TmxListDataStorage(fileHelper)

    /**
     * For this factory and the next, storeLatestDataToLocalFile returns false and logs when Java
     * serialization cannot write the value, because NotSerializableException is an IOException.
     */
    @Factory
    fun provideStringObjectDataStorage(fileHelper: FileHelper): TmxObjectDataStorage<String> =
        TmxObjectDataStorage(fileHelper)

    @Factory
    fun provideTMLoginConfigurationObjectDataStorage(fileHelper: FileHelper): TmxObjectDataStorage<TMLoginConfiguration> =
        TmxObjectDataStorage(fileHelper)

    /**
     * Koin fills the parameter from the EventTicket list factory above, so each data source gets
     * its own new storage instance.
     */
    @Factory
    fun provideTicketsLocalDataSource(
        listDataStorage: TmxListDataStorage<TmxEventTicketsResponseBody.EventTicket>
    ): TicketsLocalDataSource = TicketsLocalDataSourceImpl(listDataStorage)
}
