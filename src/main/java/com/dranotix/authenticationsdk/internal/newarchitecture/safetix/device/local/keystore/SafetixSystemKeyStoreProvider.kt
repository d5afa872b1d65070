package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore

import java.security.KeyStore

/**
 * The system key store that holds the device keys' private keys.
 */
internal class SafetixSystemKeyStoreProvider {
    fun getKeyStoreName(): String = ANDROID_KEY_STORE

    /** Not loaded yet; callers load it before use. */
    fun getKeyStore(): KeyStore = KeyStore.getInstance(ANDROID_KEY_STORE)

    private companion object {
        const val ANDROID_KEY_STORE = "AndroidKeyStore"
    }
}
