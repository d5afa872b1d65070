/*
 * Registers the storage providers of DataStorageModule with Koin, so that list storages, object
 * storages and a tickets local data source can be injected. Every factory lambda captures the same
 * DataStorageModule instance. Each lambda runs its provider again on every lookup and fetches a
 * FileHelper from the container each time. The tickets data source comes last in the chain and is
 * built from a list storage of event tickets resolved through the same container.
 */
package org.koin.ksp.generated

import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.datastore.TmxObjectDataStorage
import com.dranotix.tickets.datastore.di.DataStorageModule
import com.dranotix.tickets.datastore.file.FileHelper
import com.dranotix.tickets.event_tickets.TicketsLocalDataSource
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The getter has no backing field, so each read builds a new Module.
 */
public val DataStorageModule.module: Module get() = getCom_ticketmaster_tickets_datastore_di_DataStorageModule()

public fun getCom_ticketmaster_tickets_datastore_di_DataStorageModule(): Module = module(createdAtStart=false) {
	// Created once each time the module is built, and shared by all the factories below.
	val deStorageModule: DataStorageModule = DataStorageModule()
	factory { deStorageModule.provideTmEventListDataStorage(get<FileHelper>()) } bind TmxListDataStorage::class
	factory { deStorageModule.provideEventTicketListDataStorage(get<FileHelper>()) } bind TmxListDataStorage::class
	factory { deStorageModule.provideHostVoidedOrderListDataStorage(get<FileHelper>()) } bind TmxListDataStorage::class
	factory { deStorageModule.provideTmxTransferDetailItemListDataStorage(get<FileHelper>()) } bind TmxListDataStorage::class
	factory { deStorageModule.provideTmxPostingItemListDataStorage(get<FileHelper>()) } bind TmxListDataStorage::class
	factory { deStorageModule.provideStringObjectDataStorage(get<FileHelper>()) } bind TmxObjectDataStorage::class
	factory { deStorageModule.provideTMLoginConfigurationObjectDataStorage(get<FileHelper>()) } bind TmxObjectDataStorage::class
	factory { deStorageModule.provideTicketsLocalDataSource(get<TmxListDataStorage<TmxEventTicketsResponseBody.EventTicket>>()) } bind TicketsLocalDataSource::class
}
