/*
 * Builds a standalone Koin container from the default module and the signing feature module, kept
 * apart from any global Koin instance. A Context binding exists only after loadModules is called.
 */
package com.dranotix.presence

import android.content.Context
import com.dranotix.presence.signing.di.SigningModule
import org.koin.core.Koin
import org.koin.core.module.Module
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import com.dranotix.presence.di.defaultModule
import com.dranotix.presence.signing.di.module

object SecureEntryKoinContext {
    private val featureModules = module {
        includes(SigningModule().module)
    }

    val modules: List<Module> = listOf(
        defaultModule,
        featureModules,
    )

    /**
     * koinApplication creates the container without starting it globally, so only callers using
     * this object's koin can resolve from it.
     */
    private val koinApp = koinApplication {
        modules(modules)
    }

    val koin: Koin = koinApp.koin

    // Registers the given context as a singleton so modules can resolve it.
    fun loadModules(context: Context) {
        koin.loadModules(
            listOf(
                module {
                    single<Context> { context }
                }
            )
        )
    }
}
