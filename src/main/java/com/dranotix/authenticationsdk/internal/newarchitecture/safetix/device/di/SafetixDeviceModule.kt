/*
 * Supplies the device binding feature's singletons to Koin: a preferences DataStore backed by the
 * "device_key" file and one SafetixSystemKeyStoreProvider. It also pulls in the definitions of
 * SafetixDeviceRemoteModule through includes.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.SafetixSystemKeyStoreProvider
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.remote.SafetixDeviceRemoteModule
import org.koin.core.annotation.Module
import org.koin.core.annotation.Provided
import org.koin.core.annotation.Single

/**
 * The device binding feature's own definitions: the "device_key" DataStore (deleted on logout),
 * the system key store provider, and the remote module's Retrofit service.
 */
@Module(includes = [SafetixDeviceRemoteModule::class])
internal class SafetixDeviceModule {

    /**
     * This is one instance per container, because DataStore allows only one active instance per
     * file; a second one for the same file fails once both are used.
     */
    @Single
    fun deviceKeyDataStore(@Provided context: Context): DataStore<Preferences> =
        PreferenceDataStoreFactory.create {
            // The context is supplied from outside this module (@Provided).
            // preferencesDataStoreFile places the file under the app's files/datastore directory.
            context.preferencesDataStoreFile(DEVICE_KEY_DATA_STORE)
        }

    @Single
    fun systemKeyStoreProvider(): SafetixSystemKeyStoreProvider = SafetixSystemKeyStoreProvider()

    private companion object {
        const val DEVICE_KEY_DATA_STORE = "device_key"
    }
}
