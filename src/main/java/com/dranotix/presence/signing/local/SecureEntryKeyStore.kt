package com.dranotix.presence.signing.local

import android.util.Base64
import com.dranotix.presence.signing.data.model.local.DbKeyStoreSignature
import com.dranotix.presence.signing.local.model.DbDeviceKey
import java.security.GeneralSecurityException
import java.security.KeyStore
import java.security.Signature
import org.koin.core.annotation.Factory

/**
 * Signs with the device's private key, which lives in the Android key store under the Base64 form
 * of the device key id.
 */
@Factory
class SecureEntryKeyStore {

    /**
     * Returns the signature of [data], or null when the key is missing or signing fails.
     */
    fun sign(key: DbDeviceKey, data: ByteArray): DbKeyStoreSignature? {
        return try {
            val keyStore = KeyStore.getInstance(ANDROID_KEY_STORE).apply { load(null) }
            val alias = Base64.encodeToString(key.deviceKeyId, Base64.NO_WRAP)
            val entry = keyStore.getEntry(alias, null) as? KeyStore.PrivateKeyEntry ?: return null
            val signature = Signature.getInstance(key.signatureAlgorithmName).run {
                initSign(entry.privateKey)
                update(data)
                sign()
            }
            DbKeyStoreSignature(signature = signature, signedData = data, key = key)
        } catch (e: GeneralSecurityException) {
            null
        } catch (e: java.io.IOException) {
            null
        }
    }

    private companion object {
        const val ANDROID_KEY_STORE = "AndroidKeyStore"
    }
}
