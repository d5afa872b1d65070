package com.dranotix.purchase.internal

import android.content.Context
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

/**
 * A KoinComponent of the purchase screens: lookups go to the SDK's own Koin container
 * ([MarketPlaceSdkKoinContext]), not to the host app's global one.
 */
interface MarketPlaceSdkComponent : KoinComponent {
    override fun getKoin(): Koin = MarketPlaceSdkKoinContext.koin

    /**
     * Binds the application context of [context] into the SDK's container.
     */
    fun setContext(context: Context) {
        MarketPlaceSdkKoinContext.setContext(context)
    }
}
