/*
 * Registers a Coil ImageLoader with Koin, built by ImageModule from the Android Context in the
 * container.
 */
package org.koin.ksp.generated

import android.content.Context
import coil.ImageLoader
import com.dranotix.tickets.newarchitecture.orders.ui.di.ImageModule
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

public val ImageModule.module: Module get() = getCom_ticketmaster_tickets_newarchitecture_orders_ui_di_ImageModule()

public fun getCom_ticketmaster_tickets_newarchitecture_orders_ui_di_ImageModule(): Module = module(createdAtStart=false) {
	val deImageModule: ImageModule = ImageModule()
	// Because this is a single definition and createdAtStart is false, one loader is created on
	// the first request and reused after that.
	single { deImageModule.provideImageLoader(get<Context>()) } bind ImageLoader::class
}
