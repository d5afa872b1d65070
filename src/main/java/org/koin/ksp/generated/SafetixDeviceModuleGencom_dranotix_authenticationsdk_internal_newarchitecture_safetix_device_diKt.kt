/*
 * Declares two Koin modules for the Safetix device feature. The remote module turns the provided
 * AuthNetworkConfig into a Retrofit.Builder singleton, and builds a
 * SafetixDeviceBindingRemoteDataSource from that builder. The device module includes the remote
 * module and adds a preferences DataStore, built from the provided Context, and a system key-store
 * provider. The singles are created lazily on their first lookup, so AuthNetworkConfig and Context
 * must already be declared in the same Koin context by the time anything here is resolved.
 */
package org.koin.ksp.generated

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.dranotix.authenticationsdk.internal.newarchitecture.network.AuthNetworkConfig
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.api.SafetixDeviceBindingRemoteDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.di.SafetixDeviceModule
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.SafetixSystemKeyStoreProvider
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.remote.SafetixDeviceRemoteModule
import org.koin.dsl.bind
import org.koin.dsl.module
import retrofit2.Retrofit

// Written by hand in the form of the Koin annotation processor's output for SafetixDeviceModule and
// the SafetixDeviceRemoteModule that it includes.

internal val SafetixDeviceRemoteModule.module: org.koin.core.module.Module get() = com_dranotix_authenticationsdk_internal_newarchitecture_safetix_device_remote_SafetixDeviceRemoteModule

/**
 * This is a getter, so every read builds a new Module with a new resolver. The include on the
 * device module therefore gets its own copy, not one shared with other readers.
 */
internal val com_dranotix_authenticationsdk_internal_newarchitecture_safetix_device_remote_SafetixDeviceRemoteModule: org.koin.core.module.Module get() = module {
    // Created once per module build and captured by both definition lambdas, so every definition
    // in this module calls the same resolver instance.
    val localResolver = SafetixDeviceRemoteModule()
    // AuthNetworkConfig is @Provided: AuthSdkKoinContext.loadModules declares it.
    single<Retrofit.Builder>{ localResolver.retrofitBuilder(get<AuthNetworkConfig>()) } bind(Retrofit.Builder::class)
    // Resolved from the Retrofit.Builder singleton above, so the data source and any other user of
    // that type share one builder.
    single<SafetixDeviceBindingRemoteDataSource>{ localResolver.safetixDeviceBindingRemoteDataSource(get<Retrofit.Builder>()) } bind(SafetixDeviceBindingRemoteDataSource::class)
}

/**
 * Loading SafetixDeviceModule().module brings in the remote definitions as well, through the
 * include below.
 */
internal val SafetixDeviceModule.module: org.koin.core.module.Module get() = com_dranotix_authenticationsdk_internal_newarchitecture_safetix_device_di_SafetixDeviceModule

/**
 * Also a getter, so each read rebuilds the module, its include and its resolver.
 */
internal val com_dranotix_authenticationsdk_internal_newarchitecture_safetix_device_di_SafetixDeviceModule: org.koin.core.module.Module get() = module {
    // Loading only the device module still registers Retrofit.Builder and the remote data source,
    // which this module does not declare itself.
    includes(com_dranotix_authenticationsdk_internal_newarchitecture_safetix_device_remote_SafetixDeviceRemoteModule)
    // This resolver is separate from the one in the remote module; the two modules never share a
    // resolver instance.
    val localResolver = SafetixDeviceModule()
    // Context is @Provided: AuthSdkKoinContext.loadModules declares it.
    single<DataStore<Preferences>>{ localResolver.deviceKeyDataStore(get<Context>()) } bind(DataStore::class)
    // Takes no dependency from Koin, so it resolves even where neither Context nor
    // AuthNetworkConfig is declared.
    single<SafetixSystemKeyStoreProvider>{ localResolver.systemKeyStoreProvider() } bind(SafetixSystemKeyStoreProvider::class)
}
