package com.dranotix.authenticationsdk.internal.di.koin

import org.koin.core.Koin
import org.koin.core.component.KoinComponent

/**
 * A KoinComponent that resolves from the SDK's own Koin container ([AuthSdkKoinContext]) instead
 * of the host app's global one.
 */
abstract class AuthSdkKoinComponent : KoinComponent {
    override fun getKoin(): Koin = AuthSdkKoinContext.koin
}
