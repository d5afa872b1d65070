package com.dranotix.purchase.internal

import android.content.Context
import com.dranotix.purchase.internal.di.checkoutDI
import com.dranotix.purchase.internal.ui.checkout.di.checkoutViewModelModule
import com.dranotix.purchase.internal.util.utilDI
import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.dsl.koinApplication
import org.koin.dsl.module

/**
 * Private Koin container of the purchase SDK, built with koinApplication so that it never becomes
 * the global Koin of the host app.
 */
internal object MarketPlaceSdkKoinContext {
    private val koinApp: KoinApplication = koinApplication {
        modules(utilDI, checkoutDI, checkoutViewModelModule)
    }

    val koin: Koin = koinApp.koin

    fun setContext(context: Context) {
        val appContext = context.applicationContext ?: context
        koin.loadModules(listOf(module { single<Context> { appContext } }), allowOverride = true)
    }
}
