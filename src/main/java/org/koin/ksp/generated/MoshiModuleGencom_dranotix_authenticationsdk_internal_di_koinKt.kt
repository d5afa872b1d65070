package org.koin.ksp.generated

import com.dranotix.authenticationsdk.internal.di.koin.MoshiModule
import com.squareup.moshi.Moshi
import org.koin.dsl.bind
import org.koin.dsl.module

// Written by hand in the form of the Koin annotation processor's output for MoshiModule.

internal val MoshiModule.module: org.koin.core.module.Module get() = com_dranotix_authenticationsdk_internal_di_koin_MoshiModule

internal val com_dranotix_authenticationsdk_internal_di_koin_MoshiModule: org.koin.core.module.Module get() = module {
    val localResolver = MoshiModule()
    single<Moshi>{ localResolver.moshi() } bind(Moshi::class)
}
