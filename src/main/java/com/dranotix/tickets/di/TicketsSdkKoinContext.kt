/*
 * Builds a Koin container owned by the SDK and kept apart from any global Koin instance. It does
 * this by nesting the default, network, feature, older-feature and event-ticket data modules into
 * one module tree. The `koin` property exposes that container. Context and database definitions
 * are added only by `loadModules`, so it must run before anything that resolves them.
 */
package com.dranotix.tickets.di

import android.content.Context

import com.dranotix.tickets.datastore.di.DataStorageModule
import com.dranotix.tickets.newarchitecture.assign.core.di.AssignModule
import com.dranotix.tickets.newarchitecture.cmsmodules.di.CMSModuleModule
import com.dranotix.tickets.newarchitecture.core.database.coreDatabaseModule
import com.dranotix.tickets.newarchitecture.core.network.CoreNetworkModule
import com.dranotix.tickets.newarchitecture.orders.ui.di.ImageModule

import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import com.dranotix.tickets.di.defaultModule
import org.koin.ksp.generated.module

object TicketsSdkKoinContext {

    /**
     * Groups the feature modules so that `modules` includes them as a single entry.
     */
    private val featureModules = module {
        includes(
            AssignModule().module,
            CMSModuleModule().module,
            ImageModule().module
        )
    }

    private val oldFeatureModules = module {
        includes(
            AndroidInternalModule().module,
            DataStorageModule().module
        )
    }

    val modules = module {
        includes(
            defaultModule, CoreNetworkModule().module,
            featureModules,
            oldFeatureModules,
            eventTicketsDataModule

        )
    }

    // The SDK's own KoinApplication instance
    val koinApp: KoinApplication = koinApplication {
        modules(modules)
    }


    /**
     * The container is created when the object is first used, so it holds only the static tree
     * until `loadModules` runs.
     */
    val koin: Koin = koinApp.koin

    // The same instance for callers that ask for it as a function (the property's getter holds the
    // JVM name getKoin).
    @JvmName("koinInstance")
    fun getKoin(): Koin = koin

    fun loadModules(context: Context) {
        // The application context is registered rather than the given one, so the single never
        // keeps an Activity alive.
        koin.loadModules(listOf(module {
            single<Context> { context.applicationContext }
        }))
// Load the core database module
        koin.loadModules(listOf(
            coreDatabaseModule,
        ))

    }
}
