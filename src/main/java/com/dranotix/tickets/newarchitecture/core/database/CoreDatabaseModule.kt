package com.dranotix.tickets.newarchitecture.core.database

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The database definitions of the tickets SDK, loaded once the application context is bound
 * (TicketsSdkKoinContext.loadModules). The SDK keeps its caches in files (datastore), so no
 * database is declared here yet.
 */
val coreDatabaseModule: Module = module { }
